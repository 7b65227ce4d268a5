/*
 * Shows the available themes as a grid of thumbnails and switches the current project to the
 * tapped theme. init runs after inflation: it creates the adapter, reads the device name into
 * isM2Model and registers a listener on the shared data manager. That listener, and configuration
 * changes, reapply the grid width and column count and rebind the cells. The adapter builds each
 * cell from the theme manager and marks the cell whose mapped theme id equals the current
 * transcode element's theme. Both click paths end in clickOperation, which stops preview, builds a
 * new theme project and hands it to Summary.summarize with the prior play state and position.
 */
package com.sec.android.app.storycam.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemProperties;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.app.video.editor.external.NativeInterface;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.AppDataManager;
import com.sec.android.app.storycam.R;
import com.sec.android.app.storycam.Utils;
import com.sec.android.app.storycam.VEAppSpecific;
import com.sec.android.app.storycam.interfaces.UIManagerInterface;
import com.sec.android.app.storycam.summary.Summary;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.theme.ThemeDataManager;

public class ThemeSelectionGridView extends GridView {

    /**
     * Created in init; the same instance is set again on configuration change so the cells are
     * rebuilt with orientation-specific sizes.
     */
    private ThemeSelectionAdapter mAdapter;

    /**
     * Cast from the hosting Context in init, so the view must be inflated in a context that
     * implements UIManagerInterface or init throws ClassCastException.
     */
    private UIManagerInterface mUIMgr;
    /**
     * True when the device property is missing or starts with "m2"; it selects which width and
     * column resources isM2ModelAdjustLayout applies.
     */
    private boolean isM2Model = false;

    /**
     * Whole-cell click path, registered only by the transcode element listener; until the first
     * element change, taps are handled only through the border's click listener.
     */
    private AdapterView.OnItemClickListener mItemClickListener  = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ThemeSelectionGridView.this.clickOperation(position);
        }
        
    };
    
    /**
     * Click path for the thumbnail border, which is clickable only in portrait; the position comes
     * from the tag set in getView, so that tag must be an Integer.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ThemeSelectionGridView.this.clickOperation((Integer) v.getTag());
        }
        
    };

    /**
     * Runs when the data manager's current element changes: it enables item clicks, reapplies
     * width and columns, and rebinds every cell so the selection check moves to the new theme.
     */
    private AppDataManager.TranscodeElementChangeListener mTranscodeElementListener = new AppDataManager.TranscodeElementChangeListener() {

        @Override
        public void onTranscodeElementChanged(TranscodeElement transcodeElement) {
            ThemeSelectionGridView.this.setOnItemClickListener(ThemeSelectionGridView.this.mItemClickListener);
            isM2ModelAdjustLayout(isM2Model);
            mAdapter.notifyDataSetChanged();
        }
        
    };

    public ThemeSelectionGridView(Context context) {
        super(context);
    }

    public ThemeSelectionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeSelectionGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters so the data manager stops calling back into a detached view; guarded for
        // null, unlike init, which dereferences gDataMgr directly.
        if (VEAppSpecific.gDataMgr != null)
            VEAppSpecific.gDataMgr.removeTranscodeElementChangeListener(mTranscodeElementListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // init must run before the column count is set; this applies the default column resource,
        // and the m2 variant is applied only later by isM2ModelAdjustLayout.
        init();
        this.setNumColumns(VEApp.getIntegerValue(R.integer.theme_gallery_column_num));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The grid's parent must be a RelativeLayout; this params object is edited in place,
        // including the width set by isM2ModelAdjustLayout, and is pushed back with
        // setLayoutParams below.
        RelativeLayout.LayoutParams tempParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        isM2ModelAdjustLayout(isM2Model);
        tempParams.height = VEApp.getPixDimen(R.dimen.themeGalleryHeight);
        tempParams.rightMargin = VEApp.getPixDimen(R.dimen.lite_themeSelector_margin_r);
        this.setPadding(VEApp.getPixDimen(R.dimen.lite_themeSelector_padding_l), 
                        VEApp.getPixDimen(R.dimen.lite_themeSelector_padding_t), 
                        VEApp.getPixDimen(R.dimen.lite_themeSelector_padding_r), 
                        VEApp.getPixDimen(R.dimen.lite_themeSelector_padding_b));
        ((RelativeLayout) this.getParent()).setPadding(VEApp.getPixDimen(R.dimen.theme_gallery_parent_padding_l),
                                                       VEApp.getPixDimen(R.dimen.theme_gallery_parent_padding_T),
                                                       VEApp.getPixDimen(R.dimen.theme_gallery_parent_padding_r),
                                                       0);
        setLayoutParams(tempParams);
        
        // need apply for orientation change
        this.setAdapter(mAdapter);
    }

    private void init() {
        mAdapter = new ThemeSelectionAdapter();
        // A null property is treated the same as an m2 device.
        String modelName = SystemProperties.get("ro.product.device");
        isM2Model = (modelName == null) || modelName.startsWith("m2");
        setAdapter(mAdapter);
        mUIMgr = (UIManagerInterface) getContext();

        // Registered here and removed in onDetachedFromWindow.
        VEAppSpecific.gDataMgr.addTranscodeElementChangeListener(mTranscodeElementListener);

        // When the UHD check flag is set, a toast with "UHD/WQHD" substituted into the message is
        // shown at inflation; the same flag locks out every theme but position 0 in getView and
        // clickOperation.
        if (VEAppSpecific.gDataMgr.getUHDCheckFlag()) {
            VEApp.showToast(getContext(), String
                    .format(VEApp.getStringValue(R.string.ve_lite_unable_to_change_theme_general),
                            "UHD/WQHD"), Toast.LENGTH_SHORT);
        }

    }

    /**
     * Binds one cell per theme from the global theme manager; getItem and getItemId return
     * placeholders, so the grid's item and id APIs carry no meaning here.
     */
    public class ThemeSelectionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return VEApp.gThemeMgr.getThemeCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout layout;
            // Reuses the recycled cell when given; all visibility, size and selection state below
            // is rewritten on each bind, so state from another position does not leak through.
            if (convertView == null) {
                layout = (RelativeLayout) LayoutInflater.from(ThemeSelectionGridView.this.getContext()).inflate(R.layout.themeselection_item, null);
            } else {
                layout = (RelativeLayout) convertView;
            }

            // Grid positions are indices, while the theme manager and transcode element use ids,
            // so each lookup goes through this mapping.
            final int themeId = Utils.mapThemeIndexToID(position);

            ImageView themeThumbnail = (ImageView) layout.findViewById(R.id.theme_thumbnail);
            ImageView themeThumbnailBorder = (ImageView) layout.findViewById(R.id.theme_thumbnail_border);
            ImageView themeThumbnailSelected = (ImageView) layout.findViewById(R.id.theme_thumbnail_selected);
            TextView themeName = (TextView) layout.findViewById(R.id.theme_name);
            ImageView backgroundImage = (ImageView) layout.findViewById(R.id.background_image_view);
            ImageView themeCoverUHD = (ImageView) layout.findViewById(R.id.theme_thumbnail_coverUHD);
            ImageView themeBackgroundEndL = (ImageView) layout.findViewById(R.id.background_image_view_end);
            final TranscodeElement transcodeElement = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
            themeThumbnailBorder.setOnClickListener(clickListener);
            themeThumbnailBorder.setTag(position);

            // A new listener is set on each bind; any focus change rebinds all cells so focus and
            // selection visuals stay in step.
            themeThumbnailBorder.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasfocus) {
                    ThemeSelectionGridView.this.mAdapter.notifyDataSetChanged();
                }
            });

            AbsListView.LayoutParams themeItemLayoutParams = (AbsListView.LayoutParams) layout.getLayoutParams();
            if (themeItemLayoutParams == null)
                themeItemLayoutParams = new AbsListView.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams bgdIamgeLayoutParams = (RelativeLayout.LayoutParams) backgroundImage
                    .getLayoutParams();
            if (bgdIamgeLayoutParams == null)
                bgdIamgeLayoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);

            // Portrait sizes the cell width and makes the border the click target; landscape sizes
            // the height instead and leaves the border unfocusable and unclickable. Example: with
            // 5 themes, position 4 is last and gets the last-item dimension plus the visible end
            // image, while positions 0 to 3 get the regular item dimension with the end image
            // hidden.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (position == (VEApp.gThemeMgr.getThemeCount() - 1)) {
                    themeBackgroundEndL.setVisibility(View.VISIBLE);
                    themeItemLayoutParams.width = VEApp.getPixDimen(R.dimen.theme_list_last_item_width);
                    bgdIamgeLayoutParams.width = VEApp.getPixDimen(R.dimen.theme_list_last_item_width);
                } else {
                    themeItemLayoutParams.width = VEApp.getPixDimen(R.dimen.theme_list_item_width);
                    bgdIamgeLayoutParams.width = VEApp.getPixDimen(R.dimen.theme_list_item_width);
                    themeBackgroundEndL.setVisibility(View.INVISIBLE);
                }
                themeThumbnailBorder.setFocusable(true);
                themeThumbnailBorder.setClickable(true);
            } else {
                if (position == (VEApp.gThemeMgr.getThemeCount() - 1)) {
                    themeItemLayoutParams.height = VEApp.getPixDimen(R.dimen.theme_list_last_item_width);
                    themeBackgroundEndL.setVisibility(View.VISIBLE);
                } else {
                    themeItemLayoutParams.height = VEApp.getPixDimen(R.dimen.theme_list_item_width);
                    themeBackgroundEndL.setVisibility(View.INVISIBLE);
                }
                themeThumbnailBorder.setFocusable(false);
                themeThumbnailBorder.setClickable(false);
            }

            layout.setLayoutParams(themeItemLayoutParams);
            backgroundImage.setLayoutParams(bgdIamgeLayoutParams);

            themeThumbnail.setImageDrawable(VEApp.gThemeMgr.getThemeDrawable(themeId, true));
            themeThumbnailBorder.setContentDescription(VEApp.gThemeMgr.getThemeDisplayName(themeId));

            themeName.setText(VEApp.gThemeMgr.getThemeDisplayName(themeId));
            themeName.setSelected(true);

            // A null current element leaves every cell unselected.
            if (transcodeElement != null && (transcodeElement.getThemeName() == themeId)) {
                themeThumbnailSelected.setVisibility(View.VISIBLE);
                
                themeThumbnailSelected.setImageResource(R.drawable.videoclip_edit_selected_check);
                themeThumbnailBorder.setSelected(true);
            } else {
                themeThumbnailSelected.setVisibility(View.INVISIBLE);
                themeThumbnailBorder.setSelected(false);
            }
                    
            // With the UHD flag set, every cell except position 0 gets the cover, matching the
            // positions clickOperation ignores.
            if (VEAppSpecific.gDataMgr.getUHDCheckFlag() && (position != 0))
                themeCoverUHD.setVisibility(View.VISIBLE);
            else
                themeCoverUHD.setVisibility(View.INVISIBLE);
            
            return layout;
        }
    }

    /**
     * Accepts position 0 always, and other positions only when the UHD flag is clear. Returns
     * early when the mapped theme already equals the current element's theme, before any caption
     * save or preview stop.
     */
    private void clickOperation(int position) {
        if (!VEAppSpecific.gDataMgr.getUHDCheckFlag() || position == 0) {
            TranscodeElement tElement = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
            if (tElement != null) {
                int newThemeID = Utils.mapThemeIndexToID(position);
                if (newThemeID == tElement.getThemeName())
                    return;
            }

            mUIMgr.saveCaption();
            mUIMgr.requestFocusForMainActivity(false);

            // The previous play state and position are passed to Summary.summarize; pos stays 0
            // when preview was not playing or an export is running.
            boolean wasPreviewPlaying = false;
            long pos = 0;
            if (mUIMgr != null &&
                    mUIMgr.getPreviewPlayer() != null){
                if (mUIMgr.getPreviewPlayer().isPlaying()) {
                    wasPreviewPlaying = true;
                    if (VEApp.gExport.isExportRunning())
                        pos = 0;//invalid position
                    else{
                        pos = NativeInterface.getInstance().getCurrentPosition();
                    }
                }
                // The player is stopped whether or not it was playing.
                mUIMgr.getPreviewPlayer().stop();
            }
            // When there is no current element, the caption is still saved and preview stopped,
            // but no new project is built.
            if (tElement != null) {
                int theme = tElement.getThemeName();
                int newThemeID = Utils.mapThemeIndexToID(position);
                TranscodeElement origTransElement = VEAppSpecific.gDataMgr.getOriginalTranscodeElement();
                if (theme != newThemeID) {
                    if (origTransElement != null) {
                        // Keeps the original element's theme in step with the new project built
                        // just below from the same theme id.
                        origTransElement.setThemeName(newThemeID);
                    }
                    TranscodeElement newTElement = ThemeDataManager.getInstance().createThemeProject(
                            getContext(), newThemeID);
                    // The saved BGM moves to the new theme's mapped track only when the
                    // theme-default BGM is in use; the slot adjustment then runs on the new
                    // element in either case.
                    if (VEApp.gBGMManager.isThemeDefaultBGM())
                        VEApp.gBGMManager.setSavedBGMPos(
                                VEApp.gBGMManager.mapThemeToBGM(newThemeID));
                    ThemeDataManager.getInstance().modifyTranscodeWithBGMTranstionSlots(newTElement, VEApp.gBGMManager);
                    Summary.summarize(mUIMgr, mUIMgr.getSummaryHandler(), newTElement, wasPreviewPlaying, // isPlaying
                            pos); // pos

                }
            }
        }
    }

    /**
     * Edits the existing RelativeLayout params in place without calling setLayoutParams, and takes
     * the width and column count from either the m2 or the default resources.
     */
    private void isM2ModelAdjustLayout(Boolean isM2Model) {
        RelativeLayout.LayoutParams tempParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        
        if (isM2Model){
            tempParams.width = VEApp.getPixDimen(R.dimen.theme_gallery_width_m2);
            
            this.setNumColumns(VEApp.getIntegerValue(R.integer.theme_gallery_column_num_m2));
        }
        else{
            tempParams.width = VEApp.getPixDimen(R.dimen.theme_gallery_width);
            
            this.setNumColumns(VEApp.getIntegerValue(R.integer.theme_gallery_column_num));
        }
    }
}
