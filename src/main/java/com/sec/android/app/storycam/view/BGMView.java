/*
 * Shows a background-music picker for the current story: an on/off toggle icon, a grid of 25
 * colored tiles, and a title line naming the chosen track. Tapping a tile previews its track
 * through a MediaPlayer and records its index in mSelectedPos, which the grid adapter reads to
 * draw the highlight. saveBgm writes that choice into the current transcode element, while
 * discardBgm puts back the on/off state captured when the view was attached. init runs from
 * onAttachedToWindow, so saveBgm and discardBgm need the view to be attached first, because mUIMgr
 * is only set there. On detach the player is stopped and released.
 */
package com.sec.android.app.storycam.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.app.video.editor.external.Edit;
import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.R;
import com.sec.android.app.storycam.VEAppSpecific;
import com.sec.android.app.storycam.interfaces.UIManagerInterface;
import com.sec.android.app.storycam.summary.Summary;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.theme.ThemeDataManager;

import java.io.IOException;

public class BGMView extends RelativeLayout {

	/**
	 * Reads mSelectedPos on every redraw, so any change to the selection must be followed by
	 * notifyDataSetChanged.
	 */
	private BGMmBgmIconAdapter mListAdapter = new BGMmBgmIconAdapter();

	private RelativeLayout mBgmLayout;
	private GridView mBgmGridView;
	private UIManagerInterface mUIMgr;
	private LayoutInflater mInflater;
	private AudioManager mAudioManager;
	private MediaPlayer mMediaPlayer;
	private ImageView mBgmIcon;
	private TextView mBgmText;

	private String mBgmName = " ";
	/**
	 * Grid index of the chosen track, or -1 for none; setBGMVisibility forces -1 whenever BGM is
	 * off.
	 */
	private int mSelectedPos = -1;
	/**
	 * Keeps the last selection while BGM is off, so switching it back on restores the same tile;
	 * e.g. off at 4 gives mPrevSelPos 4 and mSelectedPos -1, and back on gives mSelectedPos 4.
	 */
	private int mPrevSelPos = -1;
	/**
	 * Snapshot of the on/off state taken in init; discardBgm restores it so toggling without
	 * saving has no lasting effect.
	 */
	private boolean mInitialBGMOnState = true;
	/**
	 * Set true by the toggle and by a tile click outside a call; nothing here clears it.
	 */
	private boolean mBGMChanged = false;

	private TextView mBgmTitle;


	public BGMView(Context context) {
		super(context);
	}

	public BGMView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BGMView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs init on every attach, so a re-attached view gets a fresh MediaPlayer and re-reads the
	 * selection from the UI manager.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		init();
	}

	/**
	 * Stops any preview, then releases the native player and nulls the field so
	 * isMediaplayerPlaying reports false afterwards.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.stop();
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	private void init() {
		// The hosting context must implement UIManagerInterface, otherwise this cast throws
		// ClassCastException.
		mUIMgr = (UIManagerInterface) getContext();
		mBgmLayout = (RelativeLayout) findViewById(R.id.bgm_layout_cover);
		mBgmIcon = (ImageView) findViewById(R.id.add_bgm_icon);
		mBgmText = (TextView) findViewById(R.id.bgm_icon_text);

		mBgmGridView = (GridView) findViewById(R.id.bgmGridView);

		mBgmTitle = (TextView) findViewById(R.id.music_title);
		mBgmGridView.setAdapter(mListAdapter);
		mBgmIcon.setOnClickListener(listener);
		mBgmIcon.setBackgroundResource(R.drawable.ripple_effect);
		mMediaPlayer = new MediaPlayer();
		mInflater = LayoutInflater.from(getContext());
		mAudioManager = (AudioManager) getContext().getSystemService(
				Context.AUDIO_SERVICE);

		// A track the user picked earlier wins; otherwise the theme of the current transcode
		// element is mapped to its default track; if there is no element, the selection stays at
		// its current value (-1 on first attach).
		if (mUIMgr.isUserSelectedBgm() && mUIMgr.getUserSelectedBgmpos() != -1) {
			mSelectedPos = mUIMgr.getUserSelectedBgmpos();
		} else {

			if (VEAppSpecific.gDataMgr.getCurrentTranscodeElement() != null) {
				int themePos = VEAppSpecific.gDataMgr
						.getCurrentTranscodeElement().getThemeName();
				mSelectedPos = VEApp.gBGMManager.mapThemeToBGM(themePos);
			}
		}

		// Seeds the restore slot so a first off-then-on toggle brings back this starting track.
		mPrevSelPos = mSelectedPos;
		mInitialBGMOnState = mUIMgr.isBgmStateOn();
		setBGMVisibility();
		handleOrientationChangeBGM(mUIMgr.getCurrentConfig());
	}


	/**
	 * When BGM is on, hides the cover over the grid, enables tile clicks and shows the selected
	 * track's name; when off, shows the cover, detaches the click listener so tiles can't be
	 * tapped, and clears the selection and title.
	 */
	private void setBGMVisibility() {
		if (mUIMgr.isBgmStateOn()) {
			
			mBgmLayout.setVisibility(View.GONE);
			mBgmGridView.setOnItemClickListener(mBgmItemClickListener);
			mBgmIcon.setImageResource(R.drawable.bgm_on_selector);
			mBgmIcon.setContentDescription(VEApp.getStringValue(R.string.bgm_on));
			mBgmText.setText(R.string.bgm_on);
			mBgmName = VEApp.gBGMManager.getBGMName(mSelectedPos);
		} else {

			mBgmLayout.setVisibility(View.VISIBLE);
			mBgmGridView.setOnItemClickListener(null);
			mBgmIcon.setImageResource(R.drawable.bgm_off_selector);
			mBgmIcon.setContentDescription(VEApp.getStringValue(R.string.bgm_off));
			mBgmText.setText(R.string.bgm_off);
			mSelectedPos = -1;
			mBgmName = "";
		}
		mBgmTitle.setText(mBgmName);
		mListAdapter.notifyDataSetChanged();
	}

	/**
	 * Needs a non-null current transcode element on both branches.
	 */
	public void saveBgm() {

		TranscodeElement curTransElement = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();

		if (mUIMgr.isBgmStateOn()) {

			VEApp.gBGMManager.setThemeDefaultBGM(false);

			Element bgmElement = createBGMElement(
					VEApp.gBGMManager.getBGMFilePath(mSelectedPos),
					VEApp.gBGMManager.getBGMName(mSelectedPos),
					VEApp.gBGMManager.getTotalDurationBGM(mSelectedPos));
			// Clears any earlier additional audio so the story ends up with just the newly added
			// track.
			if (curTransElement.getAdditionlAudioEleList() != null) {
				curTransElement.getAdditionlAudioEleList().clear();
			}
			curTransElement.addMusicEleList(bgmElement);
			VEApp.gBGMManager.setSavedBGMPos(mSelectedPos);

			// Runs after the music element is added, so both the slot adjustment and the summary
			// get the element already holding the new track.
			ThemeDataManager.getInstance().modifyTranscodeWithBGMTranstionSlots(curTransElement, VEApp.gBGMManager);

			Summary.summarize(mUIMgr, mUIMgr.getSummaryHandler(),
					curTransElement, false, 0l);

			// The position is saved only for a track the user picked, so a theme-derived default
			// never counts as a user choice when init runs again.
			if (mUIMgr.isUserSelectedBgm()) {

				mUIMgr.setUserSelectedBgmPos(mSelectedPos);
			}
		} else {
			curTransElement.removeBGMMusic();
		}

	}

	/**
	 * The clip covers the whole track, from 0 to its duration, and its storyboard span runs from 0
	 * to the story's total duration; e.g. a track of 120000 in a story of 30000 gets end time
	 * 120000 and storyboard end 30000.
	 */
	private static Element createBGMElement(String bgmPath, String bgmName,
			long duration) {
		Element lMusicElement = new Element();
		lMusicElement.setType(0);
		lMusicElement.setFilePath(bgmPath);
		lMusicElement.setStartTime(0);
		lMusicElement.setEndTime(duration);
		lMusicElement.setDuration(duration);

		lMusicElement.setStoryBoardStartTime(0);
		lMusicElement.setStoryBoardEndTime(VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getTotalDuration());

		lMusicElement.setAudioDisplayName(bgmName);
		lMusicElement.setAssetResource(true);

		// Attaches two edits with fixed type codes to every BGM element built here.
		Edit edit = new Edit();
		edit.setType(1);
		lMusicElement.addEdit(edit);

		Edit edit1 = new Edit();
		edit1.setType(7);
		edit1.setSubType(21);
		lMusicElement.addEdit(edit1);

		return lMusicElement;
	}


	/**
	 * Toggles BGM. Turning it off stores mSelectedPos in mPrevSelPos before setBGMVisibility
	 * resets it to -1, then stops any preview; turning it on restores mPrevSelPos first, so
	 * setBGMVisibility looks up the right track name.
	 */
	private OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View view) {

			mBGMChanged = true;

			boolean lIsBgmOn = mUIMgr.isBgmStateOn();

			if (lIsBgmOn == true) {

				mUIMgr.setBgmState(false);

				mPrevSelPos = mSelectedPos;
				setBGMVisibility();

				if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
					mMediaPlayer.stop();
				}
			} else {

				mUIMgr.setBgmState(true);
				mSelectedPos = mPrevSelPos;

				setBGMVisibility();
			}

			mBgmTitle.setText(mBgmName);

			// The options menu is refreshed because its contents may depend on the BGM state.
			mUIMgr.requestForOptionMenuRefresh();
			mListAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Stops the preview only on a permanent focus loss; transient losses and ducking are ignored.
	 */
	private AudioManager.OnAudioFocusChangeListener mAudioChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int lFocusChange) {
			if (lFocusChange == AudioManager.AUDIOFOCUS_LOSS) {
				if (mMediaPlayer != null) {
					if (mMediaPlayer.isPlaying()) {
						mMediaPlayer.stop();
					}
				}
			}
		}
	};

	// Handle BGM grid item click: preview the selected track

	private AdapterView.OnItemClickListener mBgmItemClickListener = new AdapterView.OnItemClickListener() {
		// A call state other than 0 (CALL_STATE_IDLE) means ringing or off-hook, so a toast is
		// shown and neither playback nor the selection changes.
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {


			// An IOException from openFd, setDataSource or prepare skips the selection update
			// below, so a failed preview leaves the previous tile selected.
			try {
				TelephonyManager telephonyManager = (TelephonyManager) getContext()
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager.getCallState() != 0) {
					VEApp.showToast(R.string.toast_unable_play, Toast.LENGTH_SHORT);
				} else {
					mBGMChanged = true;

					int lAudioFocus = mAudioManager.requestAudioFocus(
							mAudioChangeListener, AudioManager.STREAM_MUSIC,
							AudioManager.AUDIOFOCUS_GAIN);

					// 1 is AUDIOFOCUS_REQUEST_GRANTED; only then is the track played.
					if (lAudioFocus == 1) {

						AssetFileDescriptor afd = VEAppSpecific.getAppAssets()
								.openFd(VEApp.gBGMManager.getBGMFilePath(position));

						// reset puts the player back in its idle state, which setDataSource
						// requires when a previous preview was loaded; prepare is synchronous, so
						// start can follow directly.
						mMediaPlayer.reset();
						mMediaPlayer.setDataSource(afd.getFileDescriptor(),
								afd.getStartOffset(), afd.getLength());

						mMediaPlayer.prepare();
						mMediaPlayer.setVolume(0.5f, 0.5f);
						mMediaPlayer.start();
					}
					else{
						if (mMediaPlayer != null) {
							if (mMediaPlayer.isPlaying()) {
								mMediaPlayer.stop();
							}
						}
					}


					mUIMgr.setUserSelectedBgm(true);
					mSelectedPos = position;
					mBgmTitle.setText(VEApp.gBGMManager.getBGMName(mSelectedPos));
					
					mListAdapter.notifyDataSetChanged();
					mUIMgr.requestForOptionMenuRefresh();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Tile colors in grid order; the array length sets the tile count, and each index is the
	 * position passed to gBGMManager.
	 */
	private Integer[] mThumbIds = { R.color.bgmitem1, R.color.bgmitem2,
			R.color.bgmitem3, R.color.bgmitem4, R.color.bgmitem5,
			R.color.bgmitem6, R.color.bgmitem7, R.color.bgmitem8,
			R.color.bgmitem9, R.color.bgmitem10, R.color.bgmitem11,
			R.color.bgmitem12, R.color.bgmitem13, R.color.bgmitem14,
			R.color.bgmitem15, R.color.bgmitem16, R.color.bgmitem17,
			R.color.bgmitem18, R.color.bgmitem19, R.color.bgmitem20,
			R.color.bgmitem21, R.color.bgmitem22, R.color.bgmitem23,
			R.color.bgmitem24, R.color.bgmitem25 };

	public class BGMmBgmIconAdapter extends BaseAdapter {
		public int getCount() {
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses convertView when given. The selected tile shows the select icon and its overlay;
		 * other tiles show their own color.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			RelativeLayout layout;

			if (convertView == null) {
				layout = (RelativeLayout) mInflater.inflate(
						R.layout.bgmselection_item, null);
			}

			else {
				layout = (RelativeLayout) convertView;
			}

			ImageView bgmthumbnail = (ImageView) layout
					.findViewById(R.id.bgm_thumbnail);
			ImageView bgmthumbnailBorder = (ImageView) layout
					.findViewById(R.id.bgm_thumbnail_border);
			ImageView bgmthumbnailSelected = (ImageView) layout
					.findViewById(R.id.bgm_thumbnail_selected);

			bgmthumbnail.setBackgroundResource(mThumbIds[position]);
			bgmthumbnailBorder.setImageResource(R.drawable.bgm_item_selector);
			bgmthumbnailSelected.setBackgroundResource(R.drawable.videoclip_bgm_select);

			if (position == mSelectedPos) {
				bgmthumbnail.setImageResource(R.drawable.videoclip_bgm_select_icon);
				bgmthumbnailSelected.setVisibility(View.VISIBLE);
			} else {
				bgmthumbnail.setImageResource(mThumbIds[position]);
				bgmthumbnailSelected.setVisibility(View.GONE);
			}
			// The track name serves as the accessibility label for each tile.
			bgmthumbnail.setContentDescription(VEApp.gBGMManager.getBGMName(position));
			ConfigUtils.setHovering(getContext(),bgmthumbnail);
			
			// The same params object is set on all three images, so thumbnail, border and overlay
			// share one square of bgm_grid_item_width on each side.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgmthumbnail
					.getLayoutParams();

			params.width = VEApp.getPixDimen(R.dimen.bgm_grid_item_width);
			params.height = VEApp.getPixDimen(R.dimen.bgm_grid_item_width);

			bgmthumbnail.setLayoutParams(params);

			bgmthumbnailBorder.setLayoutParams(params);
			bgmthumbnailSelected.setLayoutParams(params);

			return layout;
		}
	}

	/**
	 * In landscape the icon block sits beside the grid, to its left in RTL and to its right
	 * otherwise, with left-aligned text. In portrait it goes below the grid with centered text.
	 */
	public void handleOrientationChangeBGM(Configuration config) {

		RelativeLayout bgmLayout = (RelativeLayout) this
				.findViewById(R.id.bgm_layout);

		RelativeLayout.LayoutParams bgmLayoutParams = (RelativeLayout.LayoutParams) bgmLayout
				.getLayoutParams();

		FrameLayout bgmIconLayoutParent = (FrameLayout) this
				.findViewById(R.id.add_bgm_icon_layout_parent);
		RelativeLayout.LayoutParams bgmIconLayoutParentParams = (RelativeLayout.LayoutParams) bgmIconLayoutParent
				.getLayoutParams();

		TextView bgmTopTextView = (TextView) this.findViewById(R.id.bgm_top_text);
		RelativeLayout.LayoutParams bgmTopTextParams = (RelativeLayout.LayoutParams) bgmTopTextView
				.getLayoutParams();

		bgmTopTextParams.setMargins(VEApp.getPixDimen(R.dimen.bgm_text_padding_left),
				VEApp.getPixDimen(R.dimen.lite_bgm_text_top_margin), 0,
				VEApp.getPixDimen(R.dimen.lite_bgm_text_bottom_margin));

		TextView bgmBottomTextView = (TextView) this
				.findViewById(R.id.bgm_bottom_text);
		RelativeLayout.LayoutParams bgmBottomTextParams = (RelativeLayout.LayoutParams) bgmBottomTextView
				.getLayoutParams();

		bgmBottomTextParams.setMargins(VEApp.getPixDimen(R.dimen.bgm_text_padding_left),
				VEApp.getPixDimen(R.dimen.lite_bgm_text_bottom_margin), 0, 0);

		TextView bgmLeftTextView = (TextView) this
				.findViewById(R.id.bgm_left_text);
		RelativeLayout.LayoutParams bgmLeftTextParams = (RelativeLayout.LayoutParams) bgmLeftTextView
				.getLayoutParams();

		bgmLeftTextParams.setMargins(VEApp.getPixDimen(R.dimen.lite_bgm_left_text_margin_left),
				VEApp.getPixDimen(R.dimen.lite_bgm_text_margin_top), 0, 0);

		bgmLeftTextView.setPadding(VEApp.getPixDimen(R.dimen.lite_bgm_left_text_margin_left), 0, 0, 0);

		TextView bgmRightTextView = (TextView) this
				.findViewById(R.id.bgm_right_text);
		RelativeLayout.LayoutParams bgmRightTextParams = (RelativeLayout.LayoutParams) bgmRightTextView
				.getLayoutParams();

		bgmRightTextParams.setMargins(0,
				VEApp.getPixDimen(R.dimen.lite_bgm_text_margin_top),
				VEApp.getPixDimen(R.dimen.lite_bgm_right_text_margin_right), 0);

		bgmLeftTextView.setPadding(VEApp.getPixDimen(R.dimen.lite_bgm_right_text_margin_right), 0, 0, 0);

		RelativeLayout bgmLayoutCover = (RelativeLayout) this
				.findViewById(R.id.bgm_layout_cover);

		RelativeLayout.LayoutParams bgmLayoutCoverParams = (RelativeLayout.LayoutParams) bgmLayoutCover
				.getLayoutParams();

		GridView bgmGridView = (GridView) this
				.findViewById(R.id.bgmGridView);

		RelativeLayout.LayoutParams bgmGridViewParams = (RelativeLayout.LayoutParams) bgmGridView
				.getLayoutParams();

		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			if(config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
				bgmLayoutParams.width = VEApp.getPixDimen(R.dimen.bgm_layout_width);
				// Rules persist on the params between calls, so the opposite placement rule is
				// removed before the new one is added; e.g. portrait to landscape must drop BELOW.
				bgmIconLayoutParentParams.removeRule(RelativeLayout.BELOW);
				bgmIconLayoutParentParams.addRule(RelativeLayout.LEFT_OF, R.id.bgm_layout);
				bgmTopTextView.setGravity(Gravity.LEFT);
				bgmBottomTextView.setGravity(Gravity.LEFT);
			}
			else{
				bgmLayoutParams.width = VEApp.getPixDimen(R.dimen.bgm_layout_width);
				bgmIconLayoutParentParams.removeRule(RelativeLayout.BELOW);
				bgmIconLayoutParentParams.addRule(RelativeLayout.RIGHT_OF, R.id.bgm_layout);
				bgmTopTextView.setGravity(Gravity.LEFT);
				bgmBottomTextView.setGravity(Gravity.LEFT);
			}


		} else {
			bgmLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			bgmIconLayoutParentParams.removeRule(RelativeLayout.RIGHT_OF);
			bgmIconLayoutParentParams.removeRule(RelativeLayout.LEFT_OF);
			bgmIconLayoutParentParams.addRule(RelativeLayout.BELOW, R.id.bgm_layout);
			bgmTopTextView.setGravity(Gravity.CENTER_HORIZONTAL);
			bgmBottomTextView.setGravity(Gravity.CENTER_HORIZONTAL);

		}

		bgmLayoutParams.height = VEApp.getPixDimen(R.dimen.bgm_layout_height);
		bgmLayoutParams.setMargins(VEApp.getPixDimen(R.dimen.bgm_layout_padding_left), 0, 0, 0);

		// Only landscape RTL adds a right margin, taken from bgm_grid_right_margin, on top of the
		// left margin set just above.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {

			bgmLayoutParams.setMargins(VEApp.getPixDimen(R.dimen.bgm_layout_padding_left), 0, VEApp.getPixDimen(R.dimen.bgm_grid_right_margin), 0);
		}

		bgmLayout.setLayoutParams(bgmLayoutParams);

		// Cover and grid get the same square size, so the cover shown while BGM is off lies
		// exactly over the tiles.
		bgmLayoutCoverParams.width = VEApp.getPixDimen(R.dimen.bgm_grid_width);
		bgmLayoutCoverParams.height = VEApp.getPixDimen(R.dimen.bgm_grid_width);

		bgmLayoutCover.setLayoutParams(bgmLayoutCoverParams);

		bgmGridViewParams.width = VEApp.getPixDimen(R.dimen.bgm_grid_width);
		bgmGridViewParams.height = VEApp.getPixDimen(R.dimen.bgm_grid_width);
		bgmGridView.setLayoutParams(bgmGridViewParams);
		bgmTopTextView.setLayoutParams(bgmTopTextParams);
		bgmIconLayoutParent.setLayoutParams(bgmIconLayoutParentParams);
		mListAdapter.notifyDataSetChanged();
	}

	public boolean isMediaplayerPlaying(){
		if(mMediaPlayer != null){
			return mMediaPlayer.isPlaying();
		}
		return false;
	}
	
	public void stopMediaPlayer() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
	}

	/**
	 * Reverts the on/off state to its value at attach. A user-selected flag with no saved position
	 * (-1) is cleared, so the next init falls back to the theme's default track.
	 */
	public void discardBgm() {

		if (mUIMgr.isUserSelectedBgm()) {
			if (mUIMgr.getUserSelectedBgmpos() == -1) {
				mUIMgr.setUserSelectedBgm(false);
			}
		}
		mUIMgr.setBgmState(mInitialBGMOnState);
	}

	public boolean isBGMChanged() {
		return mBGMChanged;
	}


}
