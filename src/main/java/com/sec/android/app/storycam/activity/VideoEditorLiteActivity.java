/*
 * Hosts the lightweight story-editing screen. It turns the launching intent's media into the data
 * manager's original transcode element, shows a summarized, themed preview with a one-line
 * caption, and switches between a default view, a clip-edit grid and a background-music list
 * through changeActivityState. Setup runs only once storage permission is held, either from
 * onCreate or later from onResume, and isAppInit keeps the other lifecycle callbacks idle until
 * then. Edits work on the edit-session copy of the original element; committing copies it back,
 * rebuilds a theme project and re-runs Summary, whose results arrive through mSummaryHandler.
 * Saving goes from ExportResDialog to beginexport and ExportWrapper, and ExpAdapter hands the
 * exported file's URI back as the activity result; the nested dialog fragments report limits,
 * unsupported content, name clashes and storage space, and handle passing the project to a full
 * editor app.
 */
package com.sec.android.app.storycam.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.LayoutDirection;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.cover.Scover;
import com.samsung.android.sdk.cover.ScoverManager;
import com.samsung.android.sdk.cover.ScoverState;
import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.Constants;
import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.NativeInterface;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.AppDataManager;
import com.sec.android.app.storycam.R;
import com.sec.android.app.storycam.Utils;
import com.sec.android.app.storycam.VEAppSpecific;
import com.sec.android.app.storycam.VEMediaSession;
import com.sec.android.app.storycam.exportwrapper.ExportWrapper;
import com.sec.android.app.storycam.interfaces.UIManagerInterface;
import com.sec.android.app.storycam.projectsharing.ProjectPluginManager;
import com.sec.android.app.storycam.summary.Summary;
import com.sec.android.app.storycam.view.BGMView;
import com.sec.android.app.storycam.view.Caption1Line;
import com.sec.android.app.storycam.view.ExportResolutionItemView;
import com.sec.android.app.storycam.view.MediaEditGridView;
import com.sec.android.app.storycam.view.PreviewViewGroup;
import com.sec.android.app.ve.AppLifeCycleHandler;
import com.sec.android.app.ve.PreviewPlayerInterface;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.bgm.BGM;
import com.sec.android.app.ve.common.AndroidUtils;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.export.Export;
import com.sec.android.app.ve.projectsharing.ProjectCompatibilityHelper;
import com.sec.android.app.ve.theme.ThemeDataManager;
import com.sec.android.app.ve.util.CommonUtils;
import com.sec.android.app.ve.util.RuntimePermissionUtils;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * VideoEditorLiteActivity is top most activity for this application. It decides according to intent from user input
 *
 */

public class VideoEditorLiteActivity extends VideoEditorBaseActivity implements UIManagerInterface {

	private static final String SHOW_LAUNCH_VIDEO_EDITOR = "SHOW_LAUNCH_VIDEO_EDITOR";
	/**
	 * Bundle keys for the original and current transcode elements; prepareApplication restores
	 * from the bundle only when both keys give back a non-null element, otherwise it validates the
	 * intent again.
	 */
	private static final String ORIGINAL_TRANSCODE_ELEMENT = "OriginalTranscodeElement";
	private static final String CURRENT_TRANSCODE_ELEMENT = "CurrentTranscodeElement";
	/**
	 * Bundle key for the font scale at save time; onRestoreInstanceState copies it into
	 * fontScale_value so the dialogs can tell whether the scale changed.
	 */
	private static final String FONTSCALE_VALUE = "font_scale_value";
	/**
	 * Set only when the caption had focus at pause time; restoring it marks wasEditing again so
	 * the uncommitted caption text is saved once more on the next save.
	 */
	private static final String KEYBOARD_WAS_VISIBLE = "KEYBOARD_WAS_VISIBLE";
	/**
	 * Request codes told apart in onActivityResult: the gallery pick adds clips to the edit
	 * session, and the other refreshes the preview when its activity does not return RESULT_OK.
	 */
	private static final int GALLERY_REQUEST_CODE = 255;
	private static final int PEN_DRAW_ACTIVITY = 254;
	/**
	 * Bundle key for the caption text that was being typed; written only while wasEditing is true
	 * and put back into captionText on restore.
	 */
	private static final String UNCOMMITED_TITLE = "UNCOMMITED_TITLE";
	/**
	 * Default-preferences flag written by DialogHelpPage.onDismiss; while it is false, entering
	 * the edit state shows the help overlay again.
	 */
	private static final String OVERLAY_HELP_SHOWN = "OVERLAY_HELP_SHOWN";
	/**
	 * Delayed message sent from onRestart; mSummaryHandler rebuilds the options menu on it so the
	 * full-editor button becomes usable again.
	 */
	private static final int MSG_ENABLE_EDITOR_PRO_BUTTON_CLICK = 1004;

	public static final String EXPORT_RESOLUTION = "EXPORT_RESOLUTION";

	/**
	 * Read by DialogSaveChanges to pick the order of its neutral and negative buttons (21 and
	 * above swaps them).
	 */
	public static int VERSION_CODE = Build.VERSION.SDK_INT;
	private ActionBar mActionBar;
	/**
	 * Font scale shared by the activity and all its static dialog fragments; every dialog compares
	 * the new configuration against it and dismisses itself when the scale differs, then stores
	 * the new value.
	 */
	private static float fontScale_value = 0;
	/**
	 * Current screen mode; changeActivityState moves it only to a different state, and
	 * initActionBar, onConfigurationChanged, handleBackPressed and recheckFiles all branch on it.
	 */
	private UIManagerInterface.ActivityState mCurrentActivityState = UIManagerInterface.ActivityState.STATE_DEFAULT;
	/**
	 * Created lazily by addActivityStateChangedListener, so notifyActivityStateListeners has to
	 * allow for null before the first registration.
	 */
	private ArrayList<UIManagerInterface.ActivityStateChangedListener> mActivityStateListeners;

	private PreviewPlayerInterface mPreviewPlayer;
	private BGMView mBgmInstance;
	/**
	 * Static lists filled by updateBGMDurationList for BGMModesDialog: the display strings in list
	 * order, and a map from each list position to the BGM mode it stands for.
	 */
	private static ArrayList<String> mBGMDurationList = new ArrayList<String>();
	static Map<Integer, BGM.BGMModes> bgmsAvailable = new HashMap<Integer, BGM.BGMModes>();

	private Configuration mConfig;
	/**
	 * True when the caption had input focus at pause or restore time; onSaveInstanceState saves
	 * the uncommitted caption only in that case.
	 */
	private boolean wasEditing;

	private ExportWrapper mExportWrapper = new ExportWrapper();
	/**
	 * Local handle to the data manager's edit-session element, taken on entering the edit state;
	 * its cliparts are deleted and the handle cleared when edits are discarded or the activity is
	 * torn down.
	 */
	private TranscodeElement mEditSessionTranscodeElement = null;
	/**
	 * Sticky "unsaved changes" flag. isSaveNeeded and a committed BGM change can set it, and
	 * handleBackPressed clears it after showing the save dialog; it is static, so it lives beyond
	 * a single activity instance.
	 */
	static boolean saveNeeded = false;
	/**
	 * Path argument passed to recheckFiles for every recheck that is not tied to a removed volume
	 * (resume, focus change, media scan, leaving edit mode).
	 */
	private String spaceString = " ";
	private Caption1Line captionText = null;
	/**
	 * Caption text as it was on entering the edit state; restored into the current element and
	 * captionText when the edit is left without committing.
	 */
	private String mBeforeEditCaptionString;
	private MediaEditGridView mediaEditGrid;
    /**
     * Views register through setActivityEventsCallback (no duplicates) and are told about pause,
     * resume and each action-bar tap.
     */
    private ArrayList<ActivityEventsCallback> mActivityEventCallbacks = new ArrayList<ActivityEventsCallback>();
    private VEMediaSession mediaSession;
    private Scover mScover;
    private ScoverManager mCoverManager;
    /**
     * Hard-keyboard state from the previous configuration, so onConfigurationChanged can detect a
     * change from shown to hidden and stop the preview.
     */
    private int mHardKeyboardHidden;
    /**
     * Checked by the delayed task in onResume; export is resumed there only when this is true and
     * the export reports a default pause, and the flag is then cleared.
     */
    private volatile boolean isOkToResumeExport = false;
    /**
     * BGM choices that the views store and read back through the UIManagerInterface accessors;
     * onNewIntent resets the on/off and user-selected flags for new content.
     */
    private int mSelectedBGMPos = -1;
    private boolean isUserSelected=false;
    private boolean mIsBgmOn=true;
    /**
     * Set when a project is handed to a full editor app; initActionBar disables that menu button
     * once while it is set and then clears it, and mSummaryHandler re-enables the button only
     * after it is cleared.
     */
    private boolean launchingEditorPro = false;

	protected ArrayList<String> mWaitingForPermissions = new ArrayList<String>();
	protected final int PERMISSION_REQ_ID_STORAGE = 1001;
	protected final int KNOX_MODE_ID = 100;

	/**
	 * Becomes true only at the end of prepareApplication; onPause, onDestroy, onCreateOptionsMenu
	 * and onConfigurationChanged do nothing of their own until then, because the views and native
	 * engine are not set up yet.
	 */
	private boolean isAppInit =false;

    /**
     * Static flag for the save-changes dialog; handleBackPressed dismisses the shown dialog before
     * showing a new one, and it is cleared whenever dialogs are dismissed for new content or a
     * restore.
     */
    private static boolean mIsCancelDialogShown = false;

    /**
     * Hooks for child views that must react to activity pause, resume or action-bar taps, such as
     * stopping their own playback.
     */
    public interface ActivityEventsCallback
    {
        public void onActivityPaused();
        public void onActivityResumed();
        public void onActivityActionBarTapped();
    }

    /**
     * The layout root from activity_storycam_edit; the edit grid and BGM list are inflated into it
     * and removed again when leaving those states.
     */
    RelativeLayout mRootView;

    /**
     * Maps media-session transport commands onto the preview group: stop and pause both pause the
     * player, play starts it; nothing happens before the content view exists.
     */
    private VEMediaSession.VEMediaSessionCallback veMediaSessionCallback = new VEMediaSession.VEMediaSessionCallback() {
        @Override
        public void onStop() {
            if (mRootView != null) {
                PreviewViewGroup pvg = (PreviewViewGroup) mRootView.findViewById(R.id.preview_parent);
                if (pvg != null) {
                    pvg.pause_player();
                }
            }
        }

        @Override
        public void onPlay() {
            if (mRootView != null) {
                PreviewViewGroup pvg = (PreviewViewGroup) mRootView.findViewById(R.id.preview_parent);
                if (pvg != null) {
                    pvg.start_play();
                }
            }
        }

        @Override
        public void onPause() {
            if (mRootView != null) {
                PreviewViewGroup pvg = (PreviewViewGroup) mRootView.findViewById(R.id.preview_parent);
                if (pvg != null) {
                    pvg.pause_player();
                }
            }
        }
    };

	/**
	 * Sets up the application only when storage permission is already granted; otherwise onResume
	 * runs prepareApplication with no saved state once permission arrives, and
	 * onStoragePermissionDenied finishes the activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VEAppSpecific.init(false);
		final boolean hasStoragePermission = RuntimePermissionUtils.hasStoragePermissions(this);
		if(hasStoragePermission) {
            prepareApplication(savedInstanceState,false);
        }
	}

	/**
	 * Builds the screen and the shared transcode data, either from a saved bundle or by validating
	 * the launch intent, then picks the starting state from the validation result. reloadLibs is
	 * not read here.
	 */
	private void prepareApplication(Bundle savedInstanceState, boolean reloadLibs) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        TranscodeElement savedCurrentTElement = null;
        TranscodeElement savedOriginalTElement = null;
        mActionBar = getActionBar();
        mediaSession = new VEMediaSession();
        // Clears any leftover export notification, since a new session starts here.
        CommonUtils.clearExportNotification(this);
        // On restore, dialogs left from before are dismissed and the cancel-dialog flag reset so
        // handleBackPressed does not think one is still showing; on a fresh start the BGM manager
        // is set back to its default mode and position.
        if (savedInstanceState != null) {
            savedCurrentTElement = (TranscodeElement) savedInstanceState.getSerializable(CURRENT_TRANSCODE_ELEMENT);
            savedOriginalTElement = (TranscodeElement) savedInstanceState.getSerializable(ORIGINAL_TRANSCODE_ELEMENT);
            AndroidUtils.dismissDialog(this);
            mIsCancelDialogShown = false;
        } else {
            BGMModesDialog.BGMmode = 1;
            VEApp.gBGMManager.setThemeDefaultBGM(true);
            VEApp.gBGMManager.setSavedBGMPos(15);
            VEApp.gBGMManager.setBgmMode(BGM.BGMModes.MEDIUM);
        }

        // Both saved elements are needed; if either is missing the intent path runs as if there
        // were no saved state.
        if (savedCurrentTElement != null && savedOriginalTElement != null) {
            LogUtils.log("summarized transcode element is saved, restoring it from the bundle");
            // prepareContentView must come first because it sets mRootView, mConfig and
            // captionText, which later steps and changeActivityState use.
            prepareContentView();
            VEAppSpecific.gDataMgr.setCurrentTranscodeElement(savedCurrentTElement);
            VEAppSpecific.gDataMgr.setOriginalTranscodeElement(savedOriginalTElement);
            // Marks the restored project for analysis again so that Summary re-summarizes it when
            // it next starts.
            Summary.setAnalysisRequired(true);
            if (captionText != null) {
                captionText.setText(savedInstanceState.getString(UNCOMMITED_TITLE));
            }
        } else {
            // Validation creates a new original element from the intent's media and updates the
            // export path; a missing or empty element afterwards means nothing usable came in, so
            // the activity shows a toast and finishes.
            AppDataManager.IntentErrors intentResult = validateIncomingIntent(getIntent(),
                    true);
            if (VEAppSpecific.gDataMgr.getOriginalTranscodeElement() == null || VEAppSpecific.gDataMgr.getOriginalTranscodeElement().getElementCount() == 0) {
                VEApp.showToast(this, R.string.invalid, Toast.LENGTH_LONG);
                finish();
                return;
            }

            // Nothing in the intent is supported: the all-unsupported dialog is shown and the user
            // is put in the edit grid to add or remove clips instead of a summarized preview.
            if (intentResult == AppDataManager.IntentErrors.NONE_SUPPORTED) {
                prepareContentView();
                UnsupportedContentsDialog unsupportedDialog = new UnsupportedContentsDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean(UnsupportedContentsDialog.ALL_UNSUPPORTED, true);
                unsupportedDialog.setArguments(bundle);
                AndroidUtils.showDialog(unsupportedDialog, this);
                Summary.setAnalysisRequired(true);
                changeActivityState(UIManagerInterface.ActivityState.STATE_EDIT, false, true);
            } else if (intentResult == AppDataManager.IntentErrors.ALL_FILES_SUPPORTED && !VEAppSpecific.gDataMgr.are2UHDFilesInTransElement(VEAppSpecific.gDataMgr.getOriginalTranscodeElement())){
                if (VEAppSpecific.gDataMgr.getOriginalTranscodeElement().getElementCount() >= 1) {
                    VEAppSpecific.gDataMgr.setIsUHDFileInTranscodeElement(VEAppSpecific.gDataMgr.getOriginalTranscodeElement());
                    prepareContentView();
                } else {
                    prepareContentView();
                    Summary.setAnalysisRequired(true);
                    changeActivityState(UIManagerInterface.ActivityState.STATE_EDIT, false, true);
                }
            } else {
                // Remaining results (too many items, some unsupported, or two UHD files) open the
                // edit grid with either the max-limit dialog or the general unsupported dialog.
                prepareContentView();
                if (intentResult == AppDataManager.IntentErrors.COUNT_EXCEEDS_LIMIT) {
                    Summary.setAnalysisRequired(true);
                    changeActivityState(UIManagerInterface.ActivityState.STATE_EDIT, false, true);
                    DialogInputMaxLimit maxLimitDialog = new DialogInputMaxLimit();
                    AndroidUtils.showDialog(maxLimitDialog, this);
                } else{
                    UnsupportedContentsDialog unsupportedDialog = new UnsupportedContentsDialog();
                    AndroidUtils.showDialog(unsupportedDialog, this);
                    Summary.setAnalysisRequired(true);
                    changeActivityState(UIManagerInterface.ActivityState.STATE_EDIT, false, true);
                }
            }

        }
        // Records the starting element that isSaveNeeded compares the current element against when
        // deciding whether to ask about unsaved changes.
        VEAppSpecific.gDataMgr.setInitialTransocdeElement(VEAppSpecific.gDataMgr.getOriginalTranscodeElement());
        isAppInit = true;
    }

    /**
     * Export callbacks for ExportWrapper: they return the result to the caller, keep the native
     * engine started or stopped around export pauses, and restore the preview when an export fails
     * or is stopped.
     */
    class ExpAdapter extends Export.Adapter{
		private ExpAdapter() {}

		/**
		 * Puts the exported file URI in the result under "ve_expfilepath", finishes with
		 * RESULT_OK, then cleans up the raw files; withError is not checked.
		 */
		@Override
		public void onExportFinished(boolean withError, Uri uri) {
			Intent data = new Intent();
			data.putExtra("ve_expfilepath", uri);
			setResult(RESULT_OK, data);
			finish();
            CommonUtils.cleanupRAWFiles(null);
		}

		@Override
		public boolean isShareViaCall(){
			return false;
		}

		@Override
		public boolean isPlayRequiredAfterExport(){
			return false;
		}

		/**
		 * Native engine is started again before an export resumes and stopped after it pauses,
		 * pairing with onPause, which leaves the engine running while an export is in progress.
		 */
		@Override
		public void nativeProcBeforeExportResume(){
            NativeInterface.getInstance()._native_initfimc();
		}

		@Override
		public void nativeProcAfterExportPause(){
            NativeInterface.getInstance()._native_terminate();
        }

		/**
		 * Lets the preview group clear its pending native work before export starts; with no
		 * preview group it reports false.
		 */
		@Override
		public boolean clearNativeJobBeforeExport(){
			PreviewViewGroup pvg = (PreviewViewGroup)mRootView.findViewById(R.id.preview_parent);
			return pvg!=null?pvg.clearNativeJobBeforeExport():false;
		}

		@Override
		public void onExportFailed() {
			refreshPreviewAfterExport();
		}

		@Override
		public void onExportStopped() {
			refreshPreviewAfterExport();
		}

		/**
		 * A finished export stops the native engine only when the app is in the background; in the
		 * foreground the preview keeps using it.
		 */
		@Override
		public void onExportCompleted() {
		    if(!AppLifeCycleHandler.isApplicationInForeground()) {
                NativeInterface.getInstance()._native_terminate();
            }
		}

		/**
		 * Either stops the engine (app in background) or restarts it, then re-attaches the preview
		 * surface and redraws at the current seek position.
		 */
		private void refreshPreviewAfterExport(){
            if (!AppLifeCycleHandler.isApplicationInForeground()) {
                NativeInterface.getInstance()._native_terminate();
            }else{
                NativeInterface.getInstance()._native_initfimc();
            }
            if(mRootView!=null){
                PreviewViewGroup pvg = (PreviewViewGroup)mRootView.findViewById(R.id.preview_parent);
                PreviewPlayerInterface player = (PreviewPlayerInterface)pvg.findViewById(R.id.previewlayout);
                player.setEngineSurface();
                if(pvg!=null)
                pvg.refreshPreviewToCurrentSeekBar();
	        }
		}
	}

	/**
	 * Full teardown, including unregistering the broadcast receiver and cover listener, runs only
	 * when setup completed.
	 */
	@Override
	protected void onDestroy() {
        if(isAppInit) {
            handleActivityDestruction(true);
            launchingEditorPro = false;
            if (mCoverManager != null)
                mCoverManager.unregisterListener(mCoverStateListener);
        }
		super.onDestroy();
	}


    /**
     * Pauses playback and summarizing and notifies child views; skipped entirely before setup
     * completes because captionText and mediaSession are not set yet.
     */
    @Override
	protected void onPause() {
        if(isAppInit) {
            // Remembering caption focus lets onSaveInstanceState keep the typed but uncommitted
            // caption.
            if (captionText.hasFocus()) {
                wasEditing = true;
            }
            Summary.stopSummary(false);
            // invoking callback so that views can perform their action
            for (ActivityEventsCallback callback : mActivityEventCallbacks) {
                LogUtils.log("notifying keyEvents callaback listeners");
                callback.onActivityPaused();
            }
            // The native engine is stopped on pause only when no export is running, since a
            // running export still needs it.
            if (NativeInterface.getInstance() != null && mExportWrapper != null && !mExportWrapper.isExportRunning()) {
                NativeInterface.getInstance()._native_terminate();
            }
            if (getPreviewPlayer() != null) {
                getPreviewPlayer().stop();
                // Black background covers the surface while paused; onResume makes it transparent
                // again a second later.
                getPreviewPlayer().getSurfaceView().setBackgroundColor(Color.BLACK);
            }
            if (mBgmInstance != null && mBgmInstance.isMediaplayerPlaying()) {
                mBgmInstance.stopMediaPlayer();
            }
            // The session is deactivated here and created and activated again on each resume.
            mediaSession.deactivateSession();

        }
		super.onPause();
	}

    /**
     * Restores caption-editing state and the saved font scale, which the dialogs use to detect a
     * later font change.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.getBoolean(KEYBOARD_WAS_VISIBLE)) {
           wasEditing = true;
        }
        fontScale_value = savedInstanceState.getFloat(FONTSCALE_VALUE);
    }



    /**
     * Finishes delayed setup if permission came late, restarts the native engine and preview
     * surface, rechecks files, then schedules three delayed tasks: surface background reset (1000
     * ms), summary start in the default state (50 ms) and export resume (500 ms). The code uses
     * mRootView directly, so setup must have succeeded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        final boolean hasStoragePermission = RuntimePermissionUtils.hasStoragePermissions(this);
        if(hasStoragePermission && hasStoragePermission) {
            // Covers the case where onCreate ran without permission: setup happens here with no
            // saved state.
            if(!isAppInit)
                prepareApplication(null,true);
            handleActivityInit();
            recheckFiles(spaceString, true);
            // Clears the black background set in onPause once the surface has had a second to show
            // content again.
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getPreviewPlayer()!=null) {
                        getPreviewPlayer().getSurfaceView().setBackgroundColor(0);
                    }
                }
            }, 1000);
            // Summary only runs in the default state; the edit and BGM states show no summarized
            // preview.
            if (UIManagerInterface.ActivityState.STATE_DEFAULT.equals(mCurrentActivityState)!= false){
                mRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Summary.startSummary(VideoEditorLiteActivity.this, mSummaryHandler);
                    }
                }, 50);
            }
            // invoking callback so that views can perform their action
            for (ActivityEventsCallback callback : mActivityEventCallbacks) {
                callback.onActivityResumed();
            }
            // Delayed so the engine and surface are ready before an export paused by the system is
            // resumed.
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isOkToResumeExport) {
                        if (VEApp.gExport.isDefaultPause()) {
                            isOkToResumeExport = false;
                            VEApp.gExport.resumeExport();
                        }
                    }
                }
            }, 500);
            // A new media session is created on every resume so transport commands reach
            // veMediaSessionCallback.
            mediaSession.createSession(this,VideoEditorLiteActivity.class.getSimpleName(), veMediaSessionCallback);
            mediaSession.activateSession(this);
        }
    }

    /**
     * Handles a new launch into the running activity. Intents from history or without the
     * fromNotification extra replace the project; a notification tap is passed to the export
     * wrapper.
     */
    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        final boolean hasStoragePermission = RuntimePermissionUtils.hasStoragePermissions(this);
        if(hasStoragePermission) {
            // Example: an intent with fromNotification=true and no history flag goes to the
            // notification branch; the same intent relaunched from recents carries
            // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY and is treated as new content.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
                    || !intent.getBooleanExtra("fromNotification", false)) {
                wasEditing = false;
                setIntent(intent);
                mIsBgmOn = true;
                isUserSelected = false;
				BGMModesDialog.BGMmode = 1;
				VEApp.gBGMManager.setThemeDefaultBGM(true);
				VEApp.gBGMManager.setSavedBGMPos(15);
				VEApp.gBGMManager.setBgmMode(BGM.BGMModes.MEDIUM);
                // Resets all per-project state as on a fresh start, including stopping a running
                // export before the old data is recycled.
                saveNeeded = false;
                if (mExportWrapper.isExportRunning()) {
                    mExportWrapper.stopExport();
                }
                // Returns to the default state without notifying listeners, then recycles the old
                // data while keeping the broadcast receiver registered
                // (handleActivityDestruction(false)).
                changeActivityState(UIManagerInterface.ActivityState.STATE_DEFAULT, false, false);
                handleActivityDestruction(false);
                AndroidUtils.dismissDialog(this);
                mIsCancelDialogShown = false;
                EditText et = (EditText) findViewById(R.id.captionEditText);
                if (et != null) {
                    et.setText("");
                }
                // Same validation and empty check as prepareApplication, but the content view
                // already exists, so the outcome branches only change state and show dialogs.
                AppDataManager.IntentErrors intentResult = validateIncomingIntent(intent,
                        true);
                if (VEAppSpecific.gDataMgr.getOriginalTranscodeElement() == null || VEAppSpecific.gDataMgr.getOriginalTranscodeElement().getElementCount() == 0) {
                    VEApp.showToast(this, R.string.invalid, Toast.LENGTH_LONG);
                    finish();
                    return;
                }

				if (intentResult == AppDataManager.IntentErrors.NONE_SUPPORTED) {
					UnsupportedContentsDialog unsupportedDialog = new UnsupportedContentsDialog();
					Bundle bundle = new Bundle();
					bundle.putBoolean(UnsupportedContentsDialog.ALL_UNSUPPORTED, true);
					unsupportedDialog.setArguments(bundle);
					AndroidUtils.showDialog(unsupportedDialog, this);
					Summary.setAnalysisRequired(true);
					changeActivityState(UIManagerInterface.ActivityState.STATE_EDIT, false, true);
					return;
				} else if (intentResult == AppDataManager.IntentErrors.ALL_FILES_SUPPORTED && !VEAppSpecific.gDataMgr.are2UHDFilesInTransElement(VEAppSpecific.gDataMgr.getOriginalTranscodeElement())) {
					changeActivityState(UIManagerInterface.ActivityState.STATE_DEFAULT, false, true);
				} else {
                    Summary.setAnalysisRequired(true);
                    // Portrait and landscape layouts use different grid view ids, so the grid is
                    // looked up by the current orientation before refreshing.
                    if (mConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        mediaEditGrid = (MediaEditGridView) findViewById(R.id.mediaEditGridView);
                    } else {
                        mediaEditGrid = (MediaEditGridView) findViewById(R.id.mediaEditGridView1);
                    }
                    if (mediaEditGrid != null) {
                        mediaEditGrid.refresh();
                        invalidateOptionsMenu();
                    }
                    if (intentResult == AppDataManager.IntentErrors.COUNT_EXCEEDS_LIMIT) {
                        Summary.setAnalysisRequired(true);
                        changeActivityState(UIManagerInterface.ActivityState.STATE_EDIT, false, true);
                        DialogInputMaxLimit maxLimitDialog = new DialogInputMaxLimit();
                        AndroidUtils.showDialog(maxLimitDialog, this);
                    } else{
                        // some of the files are Unsupported / Some are UHD/WQHD & and can't summarize
                        UnsupportedContentsDialog unsupportedDialog = new UnsupportedContentsDialog();
                        AndroidUtils.showDialog(unsupportedDialog, this);
                        Summary.setAnalysisRequired(true);
                        changeActivityState(UIManagerInterface.ActivityState.STATE_EDIT, false, true);
                    }
                }

                // Clears the preview's progress and current element so the next summary result
                // replaces the previous project's preview.
                PreviewViewGroup pvg = (PreviewViewGroup) (mRootView.findViewById(R.id.preview_parent));
                if (pvg != null) {
                    pvg.setProgressBar(0);
                    pvg.setCurrentTranscodeElement(null);
                }
                // The new original becomes the baseline for isSaveNeeded, and the UHD flag is
                // recomputed for it.
                VEAppSpecific.gDataMgr.setInitialTransocdeElement(VEAppSpecific.gDataMgr.getOriginalTranscodeElement());
                VEAppSpecific.gDataMgr.setIsUHDFileInTranscodeElement(VEAppSpecific.gDataMgr.getOriginalTranscodeElement());
            } else {
                // Notification tap: lets the export wrapper handle it, or finishes when there is
                // no wrapper.
                if (mExportWrapper == null) {
                    finish();
                    return;
                }
                mExportWrapper.onNotificationClick();
            }
            // Clears the editor-launch flag so the full-editor menu button is enabled on the next
            // menu build.
            launchingEditorPro = false;
        }
	}

	/**
	 * Returning false before setup means no menu is shown; without permission an empty menu is
	 * still accepted by returning true.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        final boolean hasStoragePerms = RuntimePermissionUtils.hasStoragePermissions(this);
        if (hasStoragePerms) {
            if (!isAppInit)
                return false;
            initActionBar(menu);
        }
		return true;
	}

	/**
	 * Builds the action bar for the current state: the normal menu in the default state, or a
	 * custom cancel/done bar in the edit and BGM states, both wired to mViewClickListener.
	 */
	private void initActionBar(Menu menu) {
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
		if (UIManagerInterface.ActivityState.STATE_DEFAULT.equals(mCurrentActivityState)) {
			getMenuInflater().inflate(R.menu.edit_activity_menu, menu);
			// Android uids are split into ranges of 100000 per user, so this division gives the
			// user id; e.g. uid 10012345 gives 100, which equals KNOX_MODE_ID and disables the
			// full-editor button.
			int userId = android.os.Process.myUid() / 100000;
            // Also disables the button once right after a project was handed to a full editor;
            // clearing the flag here lets the delayed message from onRestart enable it again.
            if(launchingEditorPro || userId == KNOX_MODE_ID) {
                //Knox mode not supported
                launchingEditorPro = false;
                MenuItem videoEditorBtn = menu.findItem(R.id.lite_edit_custom);
                videoEditorBtn.setEnabled(false);
                videoEditorBtn.getIcon().setAlpha(60);
            }
			MenuItem saveItem = menu.findItem(R.id.saveitem);
			saveItem.setEnabled(true);
			mActionBar.setTitle("");
		} else if (UIManagerInterface.ActivityState.STATE_EDIT.equals(mCurrentActivityState)) {
			// Edit state replaces the title area with the cancel/done bar inflated from
			// bgm_edit_mode_actionbar.
			getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			View customView = getLayoutInflater().inflate(R.layout.bgm_edit_mode_actionbar, null);
			ActionBar.LayoutParams actionBarLayoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
			getActionBar().setCustomView(customView, actionBarLayoutParams);

			TextView cancelText = (TextView) customView.findViewById(R.id.cancel_text);
			TextView doneText = (TextView) customView.findViewById(R.id.done_text);

			doneText.setOnClickListener(mViewClickListener);
			cancelText.setOnClickListener(mViewClickListener);
			// Done is dimmed to 0.4 alpha and disabled when the edit session has two UHD files, is
			// not valid, or has no clips, so an unusable project cannot be committed.
			if (VEAppSpecific.gDataMgr.are2UHDFilesInTransElement(VEAppSpecific.gDataMgr.getEditSessionTranscodeElement())  || !Utils.isTranscodeElementValid(VEAppSpecific.gDataMgr.getEditSessionTranscodeElement())
					|| VEAppSpecific.gDataMgr.getEditSessionTranscodeElement().getElementCount() < 1) {
				doneText.setAlpha((float) 0.4);
				doneText.setEnabled(false);
			} else {
				doneText.setAlpha(1);
				doneText.setEnabled(true);
			}

		} else if (UIManagerInterface.ActivityState.STATE_BGM.equals(mCurrentActivityState)) {
			// The BGM state uses the same cancel/done bar, but done is always enabled.
			getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			View customView = getLayoutInflater().inflate(R.layout.bgm_edit_mode_actionbar, null);
			ActionBar.LayoutParams actionBarLayoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
			getActionBar().setCustomView(customView, actionBarLayoutParams);

			TextView cancelText = (TextView) customView.findViewById(R.id.cancel_text);
			TextView doneText = (TextView) customView.findViewById(R.id.done_text);

			doneText.setEnabled(true);
			doneText.setOnClickListener(mViewClickListener);
			cancelText.setOnClickListener(mViewClickListener);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}



	/**
	 * Ignores taps too close to the previous one. Otherwise it notifies child views, moves focus
	 * off the caption and dispatches by item id; it always reports the event as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        if(!CommonUtils.isUserEventTooSoonAfterPrev()) {
			for (ActivityEventsCallback callback : mActivityEventCallbacks) {
				callback.onActivityActionBarTapped();
			}
			requestFocusForMainActivity(false);
			switch (item.getItemId()) {
				case android.R.id.home:
					handleBackPressed();
					break;
				// The caption is committed before switching to BGM, because that switch hides the
				// caption view.
				case R.id.lite_bgm_menuitem:
					if (captionText != null) {
						captionText.saveCaption();
					}
					changeActivityState(UIManagerInterface.ActivityState.STATE_BGM, false, true);
					break;
				case R.id.lite_edit_menuitem:
					// Hides the keyboard before the edit grid replaces the default view.
					AndroidUtils.hideSoftKeyboard(getCurrentFocus());
					changeActivityState(UIManagerInterface.ActivityState.STATE_EDIT, false, true);
					break;
				case R.id.lite_edit_custom:
                    checkVEFullAndProceed();
					break;
				case R.id.cancelitem:
					handleBackPressed();
					break;

				case R.id.saveitem:

					// Save opens the resolution picker with the current element's total duration
					// for size estimates, or 0 when there is no current element.
					TranscodeElement trans = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
					DialogFragment exportdialog = ExportResDialog.newInstance(trans != null ? trans.getTotalDuration() : 0);
					AndroidUtils.showDialog(exportdialog, this);
					break;

				default:
					// No default handler for now
					break;
			}
		}
		return true;
	}

	/**
	 * Without storage access the activity cannot work, so it finishes.
	 */
	@Override
	protected void onStoragePermissionDenied() {
		finish();
	}

	@Override
	protected void onStoragePermissionApproved() {
        RuntimePermissionUtils.hasStoragePermissions(this);
	}

	/**
	 * Starts export of the current element at the chosen resolution index and maps the start
	 * status to a dialog: no file name, name already exists (which can retry with the same
	 * wrapper, adapter and index), or not enough storage. Any other status needs no dialog here.
	 */
	public void beginexport(int expResIndex) {

        if (VEAppSpecific.gDataMgr.getCurrentTranscodeElement() == null) {
            LogUtils.criticalLog("VE_LITE", " TRANSCODE NULL EXPORT CANNOT BE STARTED");
            return;
        }

        ExportWrapper.ExportStartStatus status = mExportWrapper.startExport(this, VEAppSpecific.gDataMgr.getCurrentTranscodeElement(), new ExpAdapter(), expResIndex);
        if(status == ExportWrapper.ExportStartStatus.FILENAME_NULL){
            DialogFragment dialog = DialogFileNameNull.newInstance();
            AndroidUtils.showDialog(dialog,this);
        }else if(status == ExportWrapper.ExportStartStatus.FILENAME_EXISTS) {
            DialogFragment dialog = new DialogFileNameExist(this, mExportWrapper, new ExpAdapter(), expResIndex);
            AndroidUtils.showDialog(dialog, this);
        }
        else if(status == ExportWrapper.ExportStartStatus.EXPORT_NO_MEMORY) {
            // Estimate passed as the required size: ((bitrate + 64) × duration) / 8.192e6, plus
            // 0.5, rounded. E.g. bitrate 12000 and duration 60000 give 720,000,000+ ... 12064 ×
            // 60000 / 8.192e6 ≈ 88.36, plus 0.5 → 88.86, rounded → 89.
            int expectedOutputSizeBytes = Math.round( ( ( Constants.getVideoBitRate(ExportWrapper.EXPORT_RES[expResIndex]) + 64) * ( VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getTotalDuration() ) )/(8.192e6f)+0.5f);
            DialogFragment dialog = DeviceStorageFullDialog.newInstance(expectedOutputSizeBytes, expResIndex);
            AndroidUtils.showDialog(dialog, this);
        }
    }


	/**
	 * Sets the sticky saveNeeded flag when the current element differs from the starting element
	 * recorded at setup; it never clears the flag, so an earlier BGM commit still counts.
	 */
	private boolean isSaveNeeded() {
		TranscodeElement initialTrans = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
		TranscodeElement origiTrans = VEAppSpecific.gDataMgr.getInitialTranscodeElement();
        if (initialTrans != null && origiTrans != null) {
            if (!TranscodeElement.isTranscodeSame(initialTrans, origiTrans)) {
                // If Current Transcode is different from Original Transcode, We
                // need to save it
                saveNeeded = true;
            }
        }
		return saveNeeded;
	}

	/**
	 * In the BGM state, Back leaves with commitSession=true, so a changed BGM is saved; other
	 * states go through handleBackPressed.
	 */
	@Override
	public void onBackPressed() {
		if (UIManagerInterface.ActivityState.STATE_BGM.equals(mCurrentActivityState)) {
			changeActivityState(UIManagerInterface.ActivityState.STATE_DEFAULT, true, true);
		} else {
			handleBackPressed();
		}
	}


    /**
     * Stops the preview when a hard keyboard goes from shown to hidden, stores the new
     * configuration, then relays it to the BGM view, the edit layout or the default layout
     * depending on state.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // mConfig is null until prepareContentView runs, so the keyboard check is skipped before
        // setup.
        if (mConfig != null && mHardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO && newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES && getPreviewPlayer() != null) {
            getPreviewPlayer().stop();
        }
        mConfig = newConfig;
        mHardKeyboardHidden = mConfig.hardKeyboardHidden;
        // After setup exactly one of the three layout handlers runs; the BGM one also needs
        // mBgmInstance, otherwise the edit or default check follows.
        if (isAppInit && UIManagerInterface.ActivityState.STATE_BGM.equals(mCurrentActivityState) && mBgmInstance != null)
            mBgmInstance.handleOrientationChangeBGM(newConfig);
        else if (isAppInit && UIManagerInterface.ActivityState.STATE_EDIT.equals(mCurrentActivityState))
            handleOrientationChangeEdit(newConfig);
        else if (isAppInit)
            handleOrientationChange(newConfig, false);

    }

	/**
	 * Swaps the edit grid between the horizontal scroller (landscape) and the vertical scroller
	 * (portrait), sizing the containers from the device width and height dimensions; in portrait
	 * those dimensions are swapped for the edit layout.
	 */
	private void handleOrientationChangeEdit(Configuration newConfig) {
		RelativeLayout editMediaLayout = (RelativeLayout) findViewById(R.id.editMediaLayout);
		RelativeLayout.LayoutParams editMediaLayoutparams = (RelativeLayout.LayoutParams) editMediaLayout.getLayoutParams();
		HorizontalScrollView horizontalLayout = (HorizontalScrollView) findViewById(R.id.horizontal_scroll_view);
		RelativeLayout.LayoutParams horizontalLayoutParams = (RelativeLayout.LayoutParams) horizontalLayout.getLayoutParams();
		ScrollView verticalLayout = (ScrollView) findViewById(R.id.vertical_scroll_view);
		GridLayout gridMediaLayout = (GridLayout) findViewById(R.id.mediaEditGridView1);
		FrameLayout.LayoutParams gridLayoutParams = (FrameLayout.LayoutParams) gridMediaLayout.getLayoutParams();
		RelativeLayout captionLayout = (RelativeLayout) findViewById(R.id.caption_container);
		RelativeLayout.LayoutParams captionLayoutparams = (RelativeLayout.LayoutParams) captionLayout.getLayoutParams();

		// Landscape: the horizontal scroller, grid and edit layout all take device_w by device_h.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			horizontalLayout.setVisibility(View.VISIBLE);
			verticalLayout.setVisibility(View.GONE);
			captionLayoutparams.width = VEApp.getPixDimen(R.dimen.device_w);
			editMediaLayoutparams.width = VEApp.getPixDimen(R.dimen.device_w);
			editMediaLayoutparams.height = VEApp.getPixDimen(R.dimen.device_h);
			horizontalLayoutParams.width = VEApp.getPixDimen(R.dimen.device_w);
			horizontalLayoutParams.height = VEApp.getPixDimen(R.dimen.device_h);
			gridLayoutParams.width = VEApp.getPixDimen(R.dimen.device_w);
			gridLayoutParams.height = VEApp.getPixDimen(R.dimen.device_h);
			gridMediaLayout.setLayoutParams(gridLayoutParams);
			horizontalLayout.setLayoutParams(horizontalLayoutParams);
		} else {
			// Portrait: the edit layout takes device_h by device_w and layout is requested again
			// on the root and edit views.
			horizontalLayout.setVisibility(View.GONE);
			verticalLayout.setVisibility(View.VISIBLE);
			captionLayoutparams.width = VEApp.getPixDimen(R.dimen.caption_container_width);
			editMediaLayoutparams.width = VEApp.getPixDimen(R.dimen.device_h);
			editMediaLayoutparams.height = VEApp.getPixDimen(R.dimen.device_w);
			captionLayout.setLayoutParams(captionLayoutparams);
			editMediaLayout.setLayoutParams(editMediaLayoutparams);
			mRootView.requestLayout();
			editMediaLayout.requestLayout();
		}
	}

	/**
	 * Resets the caption container to its standard width after leaving the edit grid, which may
	 * have widened it in landscape.
	 */
	private void changeCaptionDividerWidth() {
		RelativeLayout captionLayout = (RelativeLayout) findViewById(R.id.caption_container);
		RelativeLayout.LayoutParams captionLayoutparams = (RelativeLayout.LayoutParams) captionLayout.getLayoutParams();
		captionLayoutparams.width = VEApp.getPixDimen(R.dimen.caption_container_width);
		captionLayout.setLayoutParams(captionLayoutparams);
	}

	/**
	 * Saves both transcode elements so prepareApplication can restore the project without
	 * validating the intent again, plus the font scale and, while editing, the uncommitted
	 * caption.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (wasEditing) {
			outState.putBoolean(KEYBOARD_WAS_VISIBLE, true);
			outState.putString(UNCOMMITED_TITLE, captionText.getText().toString());
		}
		outState.putFloat(FONTSCALE_VALUE, getResources().getConfiguration().fontScale);
		// Both elements are written even when null; on restore a null one makes prepareApplication
		// fall back to the intent.
		outState.putSerializable(CURRENT_TRANSCODE_ELEMENT, VEAppSpecific.gDataMgr.getCurrentTranscodeElement());
		outState.putSerializable(ORIGINAL_TRANSCODE_ELEMENT, VEAppSpecific.gDataMgr.getOriginalTranscodeElement());
		LogUtils.log("saved the current transcode element inside onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	public ActivityState getCurrentState(){
		return mCurrentActivityState;
	}

    /**
     * When true, the next entry into the edit state keeps the edit-session element (already
     * extended from a gallery pick) instead of copying the original into it; that entry resets it
     * to false.
     */
    boolean isFromGallery = false;

	/**
	 * Sets isFromGallery to true and performs the normal state change.
	 */
	public void changeActivityState(UIManagerInterface.ActivityState state, boolean commitSession, boolean notifyListeners, boolean isFromGallery){
        this.isFromGallery = true;
        changeActivityState(state, commitSession, notifyListeners);
    }


	/**
	 * Applies a state change once, building or tearing down that state's views: entering EDIT or
	 * BGM inflates their layouts over the default view; leaving EDIT or BGM for DEFAULT commits or
	 * discards the session. The menu is rebuilt afterwards and listeners are told when
	 * notifyListeners is set. Requests for the state already active do nothing.
	 */
	@Override
	public void changeActivityState(UIManagerInterface.ActivityState state, boolean commitSession, boolean notifyListeners) {

		if (!state.equals(mCurrentActivityState)) {
			UIManagerInterface.ActivityState previousState = mCurrentActivityState;
			mCurrentActivityState = state;
			// Entering the edit grid: focus moves off the caption, the edit session starts from
			// the original element unless the gallery just extended it, and the caption text is
			// remembered so a cancel can put it back.
			if (mCurrentActivityState.equals(UIManagerInterface.ActivityState.STATE_EDIT)) {
				requestFocusForMainActivity(false);
                if(!isFromGallery) {
                    VEAppSpecific.gDataMgr.setEditSessionTranscodeElement(
                            VEAppSpecific.gDataMgr.getOriginalTranscodeElement());
                }
                this.isFromGallery = false;
                mEditSessionTranscodeElement = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
				TranscodeElement currentTranscodeElement = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
                // Only the first text element's data is kept as the caption; a project with no
                // text elements leaves the previous value.
                if(currentTranscodeElement!= null && currentTranscodeElement.getTextEleListCount() > 0)
                    mBeforeEditCaptionString = ((ClipartParams) currentTranscodeElement.getTextEleList().get(0)).data;
				// The default view is hidden, not removed, because leaving edit mode shows it
				// again.
				mRootView.findViewById(R.id.lite_defaultview).setVisibility(View.INVISIBLE);

				LayoutInflater inflater = LayoutInflater.from(this);
				inflater.inflate(R.layout.media_edit_grid, mRootView);

				// The help overlay appears on every edit entry until DialogHelpPage has been
				// dismissed once and has stored the flag.
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				if(!prefs.getBoolean(OVERLAY_HELP_SHOWN, false)){
					DialogHelpPage helplDialog = new DialogHelpPage();
					AndroidUtils.showDialog(helplDialog, this);
				}

				// The grid layout is built for portrait, so landscape needs the resize step at
				// once.
				if (mConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
					handleOrientationChangeEdit(mConfig);
				}
				if (mActionBar != null) {
					int options = mActionBar.getDisplayOptions();
					mActionBar.setDisplayOptions(options | ActionBar.DISPLAY_SHOW_TITLE);
					if (VEAppSpecific.gDataMgr.getOriginalTranscodeElement() != null) {
						NumberFormat numberFormat = NumberFormat.getInstance();
						mActionBar.setTitle(VEApp.getStringValue(R.string.edit) + " (" + numberFormat.format(VEAppSpecific.gDataMgr.getOriginalTranscodeElement().getElementCount()) + "/"
								+ numberFormat.format(15) + ")");
					}
				}

			} else if (mCurrentActivityState.equals(UIManagerInterface.ActivityState.STATE_BGM)) {
				// Entering BGM: the default view and caption are hidden and the BGM list is
				// inflated; mBgmInstance is what the BGM-to-default branch later saves or
				// discards.
				requestFocusForMainActivity(false);
				mRootView.findViewById(R.id.lite_defaultview).setVisibility(View.INVISIBLE);
				mRootView.findViewById(R.id.caption_container).setVisibility(View.INVISIBLE);
				LayoutInflater inflater = LayoutInflater.from(this);
				inflater.inflate(R.layout.bgmlist_layout, mRootView);
				mBgmInstance = (BGMView) findViewById(R.id.bgmLayout);
				if (mActionBar != null) {
					int options = mActionBar.getDisplayOptions();
					mActionBar.setDisplayOptions(options | ActionBar.DISPLAY_SHOW_TITLE);
					if (VEAppSpecific.gDataMgr.getOriginalTranscodeElement() != null) {
						mActionBar.setTitle(VEApp.getStringValue(R.string.bgm_sound));
					}
				}
                if (captionText != null) {
                    captionText.setVisibility(View.INVISIBLE);
                }

            } else if (mCurrentActivityState.equals(UIManagerInterface.ActivityState.STATE_DEFAULT) && previousState.equals(UIManagerInterface.ActivityState.STATE_EDIT)) {
				// Leaving the edit grid for the default view. The work happens only if the grid
				// layout is present; either way the title is cleared.
				requestFocusForMainActivity(false);
				RelativeLayout editMediaScroll = (RelativeLayout) findViewById(R.id.editMediaLayout);
				if (editMediaScroll != null) {

					AndroidUtils.hideSoftKeyboard(getCurrentFocus()); // hide keyboard when done from grid mode
					// Commit: the edit session becomes the original, the UHD flag is recomputed,
					// and a new theme project is built from the current theme (or theme 13 when
					// there is no current element or the UHD flag is set) and summarized again.
					if (commitSession) {
						mRootView.removeView(editMediaScroll);
						VEAppSpecific.gDataMgr.setOriginalTranscodeElement(VEAppSpecific.gDataMgr.getEditSessionTranscodeElement());
						VEAppSpecific.gDataMgr.setIsUHDFileInTranscodeElement(VEAppSpecific.gDataMgr.getOriginalTranscodeElement());
						// A UHD/WQHD clip keeps the project from changing theme, so the user is
						// told and the fallback theme is used below.
						if (VEAppSpecific.gDataMgr.getUHDCheckFlag()) {
							VEApp.showToast(
									VideoEditorLiteActivity.this,
									String.format(VEApp.getStringValue(R.string.ve_lite_unable_to_change_theme_general),
											"UHD/WQHD"), Toast.LENGTH_SHORT);
						}
                        TranscodeElement tCurrentElement = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
                        int theme = 13;
                        if (tCurrentElement != null && !VEAppSpecific.gDataMgr.getUHDCheckFlag()) {
                            theme = tCurrentElement.getThemeName();
                        }
                        updateExportPath(VEAppSpecific.gDataMgr.getOriginalTranscodeElement());
                        // The caption is committed before the theme project is rebuilt from the
                        // current data.
                        saveCaption();
						TranscodeElement newTElement = ThemeDataManager.getInstance().createThemeProject(this, theme);
						ThemeDataManager.getInstance().modifyTranscodeWithBGMTranstionSlots(newTElement,VEApp.gBGMManager);
						Summary.setAnalysisRequired(true);
						Summary.summarize(this, mSummaryHandler, newTElement, false, 0);
					} else {
						// Discard: the original stays as it was, files are rechecked (with
						// exit-on-empty when listeners are to be notified), and the caption saved
						// on entry is written back into the current element and the caption view.
						updateExportPath(VEAppSpecific.gDataMgr.getOriginalTranscodeElement());
                        if (notifyListeners) {
                            recheckFiles(spaceString,true);
                        } else {
                            recheckFiles(spaceString,false);
                        }
						TranscodeElement currentTranscodeElement = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
						if (currentTranscodeElement != null) {
                            // Reads text element 0 without checking the list size, so the current
                            // element must carry a caption entry here.
                            ClipartParams currentCaption = (ClipartParams) currentTranscodeElement.getTextEleList().get(0);
							NinePatchDrawable npd = (NinePatchDrawable) getResources().getDrawable(R.drawable.videoclip_screen_title_bg);
							currentCaption.changeCaptionData(mBeforeEditCaptionString, getApplicationContext(), getAssets(), npd, VEApp.getPixDimen(R.dimen.lite_caption_rawbuffer_paddingLR));

                            if (captionText != null) {
                                if (mBeforeEditCaptionString != null) {
                                    captionText.setText(mBeforeEditCaptionString);
								} else {
                                    captionText.setText("");
                                }
                            }
                        }



                        // The grid is removed only after the caption is restored, then the edit
                        // session's cliparts are freed.
                        mRootView.removeView(editMediaScroll);
                        if (mEditSessionTranscodeElement != null) {
							mEditSessionTranscodeElement.deleteAllClipArts();
						}
						mEditSessionTranscodeElement = null;
					}
					// The caption view is looked up again because the default layout may hold a
					// new instance, then the default layout is redone for the current orientation.
					mRootView.findViewById(R.id.lite_defaultview).setVisibility(View.VISIBLE);
                    changeCaptionDividerWidth();
                    captionText = (Caption1Line) findViewById(R.id.captionEditText);
                    if (captionText != null) {
                        captionText.setVisibility(View.VISIBLE);
                    }
                    handleOrientationChange(mConfig,false);
                }
				if (mActionBar != null) {
					mActionBar.setTitle(null);
				}
			} else if (mCurrentActivityState.equals(UIManagerInterface.ActivityState.STATE_DEFAULT) && previousState.equals(UIManagerInterface.ActivityState.STATE_BGM)) {
			    // Leaving BGM: the list layout is removed and the default view, caption and layout
			    // restored; then the BGM choice is saved when committing with a change (which also
			    // marks the project as needing save), otherwise discarded.
			    requestFocusForMainActivity(false);
				RelativeLayout bgmParent = (RelativeLayout) findViewById(R.id.bgmLayoutParent);
				if (bgmParent != null) {
					mRootView.removeView(bgmParent);
					mRootView.findViewById(R.id.lite_defaultview).setVisibility(View.VISIBLE);
					mRootView.findViewById(R.id.caption_container).setVisibility(View.VISIBLE);
                    if (captionText != null) {
                        captionText.setVisibility(View.VISIBLE);
                    }
                    if (mActionBar != null) {
						mActionBar.setTitle(null);
					}
					handleOrientationChange(mConfig, false);
				}
				if(commitSession && mBgmInstance.isBGMChanged()) {
					saveNeeded=true;
					mBgmInstance.saveBgm();
				}else{
					mBgmInstance.discardBgm();
				}
			}
			// The menu is rebuilt for every real state change because initActionBar builds a
			// different bar per state.
			invalidateOptionsMenu();
			if (notifyListeners) {
				notifyActivityStateListeners(previousState, mCurrentActivityState);
			}
		}

	}

	@Override
	public void requestForOptionMenuRefresh(){
		invalidateOptionsMenu();
	}

	/**
	 * Ignores null and duplicate listeners, so each listener is called at most once per
	 * notification.
	 */
	@Override
	public void addActivityStateChangedListener(UIManagerInterface.ActivityStateChangedListener listener) {
		if (mActivityStateListeners == null) {
			mActivityStateListeners = new ArrayList<UIManagerInterface.ActivityStateChangedListener>();
		}
		if (listener != null && !mActivityStateListeners.contains(listener)) {
			mActivityStateListeners.add(listener);
		}
	}

	/**
	 * Safe to call before any listener was added, because the list may still be null.
	 */
	@Override
	public void removeActivityStateChangedListener(UIManagerInterface.ActivityStateChangedListener listener) {
		if (mActivityStateListeners != null) {
			mActivityStateListeners.remove(listener);
		}
	}

	/**
	 * Calls each registered listener in registration order; with no list created yet nothing
	 * happens.
	 */
	@Override
	public void notifyActivityStateListeners(UIManagerInterface.ActivityState oldState, UIManagerInterface.ActivityState currentState) {
		if (mActivityStateListeners != null) {
			for (UIManagerInterface.ActivityStateChangedListener callback : mActivityStateListeners) {
				callback.onActivityStateChaged(oldState, currentState);
			}
		} else {
			return;
		}
	}

	@Override
	public void setPreviewPlayer(PreviewPlayerInterface preview) {
		mPreviewPlayer = preview;
	}

	@Override
	public PreviewPlayerInterface getPreviewPlayer() {
		return mPreviewPlayer;
	}

	/**
	 * Opens the gallery for picking more clips, allowing up to the number of slots left under 15.
	 * E.g. 12 clips allow 3; with 15 clips or no edit-session element the count is 0 and nothing
	 * is launched.
	 */
	@Override
	public void launchGalleryForAddMedia() {
        TranscodeElement trans = VEAppSpecific.gDataMgr.getEditSessionTranscodeElement();
        int count = 15 - (trans == null ? 15 : trans.getElementCount());

        if (count > 0) {
            try {
                Intent intent = new Intent();
                intent.setType("*/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Multi-pick extras bound the gallery selection from 1 to the remaining slot
                // count; only local content is requested.
                intent.putExtra("multi-pick", true );
                intent.putExtra("pick-max-item", count);
                intent.putExtra("pick-min-item", 1);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                // Targets one specific gallery activity; when it is missing, the
                // ActivityNotFoundException below shows a not-supported toast.
                intent.setClassName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.Gallery");
                startActivityForResult(intent, GALLERY_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                VEApp.showToast(R.string.hq_notsupport_app, Toast.LENGTH_LONG);
            }
        }
	}

	/**
	 * One receiver for the storage and system events registered in prepareContentView: low battery
	 * shows a toast; storage removal or a finished media scan rechecks the project's files; an
	 * alarm, an incoming call or a closed cover stops playback.
	 */
	private BroadcastReceiver mGlobalBroadcastReceiver = new android.content.BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                LogUtils.criticalLog("VE_LITE", "onReceive " + action);
                if (action != null) {
                    // Battery low only warns; playback continues.
                    if (action.equals(Intent.ACTION_BATTERY_LOW)) {
                        VEApp.showToast(VideoEditorLiteActivity.this, R.string.battery_low,Toast.LENGTH_SHORT);
                    } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED) || action.equals(Intent.ACTION_MEDIA_EJECT)
                            || action.equals(Intent.ACTION_MEDIA_REMOVED)) {

						if (mPreviewPlayer != null) {
							mPreviewPlayer.stop();
						}
						// The removed volume's path is passed to recheckFiles so only clips under
						// that path are rechecked; the preview is stopped first.
						recheckFiles(intent.getData().getPath(), true);
                    } else if (action.equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
						// After a scan every file is rechecked; playback stops only if the project
						// changed, and the activity finishes if no clips remain.
						boolean isChanged = recheckFiles(spaceString,true);
						if( isChanged && mPreviewPlayer != null){
							mPreviewPlayer.stop();
						}
						TranscodeElement originalTEle = VEAppSpecific.gDataMgr.getOriginalTranscodeElement();
                        // Finishes only when a preview player exists, so a project emptied before
                        // the preview was attached is not closed here.
                        if (originalTEle != null && originalTEle.getElementCount() <= 0 && mPreviewPlayer != null) {
                            VEApp.showToast(VideoEditorLiteActivity.this, R.string.invalid, Toast.LENGTH_LONG);
                            finish();
                        }
                    } else if ("com.samsung.sec.android.clockpackage.alarm.ALARM_ALERT".equals(action)) {
						// Alarm alert stops both the preview and the BGM preview player.
						if (mPreviewPlayer != null) {
							mPreviewPlayer.stop();
						}
						if (mBgmInstance != null && mBgmInstance.isMediaplayerPlaying()) {
							mBgmInstance.stopMediaPlayer();
						}
					} else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
						// Only the ringing state stops playback; other phone-state changes are
						// ignored.
						final String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
						if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
							if (mPreviewPlayer != null) {
								mPreviewPlayer.stop();
							}
							if (mBgmInstance != null && mBgmInstance.isMediaplayerPlaying()) {
								mBgmInstance.stopMediaPlayer();
							}
						}
					} else if ("com.samsung.cover.OPEN".equals(action)) {
						// A closed cover (coverOpen false) stops the preview; the BGM player is
						// stopped on any cover event.
						boolean isCoverOpen = intent.getBooleanExtra("coverOpen", false);
						LogUtils.criticalLog("VE_LITE", "onReceive cover open intent isCoverOpen = " + isCoverOpen);

						if (!isCoverOpen) {
							if (mPreviewPlayer != null) {
								mPreviewPlayer.stop();
							}
						}
						if (mBgmInstance != null && mBgmInstance.isMediaplayerPlaying()) {
							mBgmInstance.stopMediaPlayer();
						}
					}
                }
            } else {
                LogUtils.criticalLog("VE_LITE", "onReceive Intent is null");
            }

		}
	};

	/**
	 * isNew=true builds a fresh original element from the intent; false adds the intent's items to
	 * the existing element (gallery pick). Either way the export path is updated for the resulting
	 * original element.
	 */
	private AppDataManager.IntentErrors validateIncomingIntent(Intent intent,boolean isNew) {
		AppDataManager.IntentErrors intentResult;
		if(isNew) {
            intentResult = VEAppSpecific.gDataMgr.validateIntentAndCreateTranscodeElement(intent);
        }else{
            intentResult = VEAppSpecific.gDataMgr.validateIntentAndAddToTranscodeElement(intent);
        }
        updateExportPath(VEAppSpecific.gDataMgr.getOriginalTranscodeElement());
		return intentResult;

	}

	/**
	 * Releases project resources: engine image caches, data-manager state, edit-session cliparts,
	 * a running export with its native engine, and Summary. clearListeners=true (onDestroy) also
	 * recycles listeners and unregisters the broadcast receiver; onNewIntent passes false to keep
	 * both.
	 */
	private void handleActivityDestruction(boolean clearListeners) {
		if (VEAppSpecific.gDataMgr != null) {
			VEAppSpecific.gDataMgr.clearAllImageCachesInEngine();
			VEAppSpecific.gDataMgr.recycle(clearListeners);
		}
        if (mEditSessionTranscodeElement != null) {
			mEditSessionTranscodeElement.deleteAllClipArts();
		}
		mEditSessionTranscodeElement = null;

		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// which is caught here.
		if (clearListeners) {
			if (mGlobalBroadcastReceiver != null) {
				try {
					unregisterReceiver(mGlobalBroadcastReceiver);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
			}
		}
		// A running export is stopped and the engine terminated, because the data it reads is
		// being recycled.
		if (mExportWrapper.isExportRunning()) {
			mExportWrapper.stopExport();
			NativeInterface.getInstance()._native_terminate();
		}
        // Summary is shut down last, after the data it uses has been recycled.
        Summary.deinit();
	}

	/**
	 * Readies the engine and data on resume: starts the native engine, attaches the preview
	 * surface if it exists, finishes when there is no root view, resets the edit session in the
	 * default state and starts thumbnail fetching.
	 */
	private void handleActivityInit() {
        if (NativeInterface.getInstance() != null) {
            NativeInterface.getInstance()._native_initfimc();
        }
        if (mRootView != null) {
            PreviewViewGroup pvg = ((PreviewViewGroup) mRootView.findViewById(R.id.preview_parent));
            PreviewPlayerInterface player = (PreviewPlayerInterface)pvg.findViewById(R.id.previewlayout);
            // The surface may not exist yet after a resume; attaching happens only when it does.
            if(player.isSurfaceAvailable()) {
                player.setEngineSurface();
            }
        } else {
            finish();
        }

        if (VEAppSpecific.gDataMgr != null) {
            // In the default state the edit session is reset to the original; in the edit or BGM
            // state the ongoing session is kept.
            VEAppSpecific.gDataMgr.setEditSessionTranscodeElement(mCurrentActivityState.equals(UIManagerInterface.ActivityState.STATE_DEFAULT) ? VEAppSpecific.gDataMgr.getOriginalTranscodeElement() : VEAppSpecific.gDataMgr.getEditSessionTranscodeElement());
            VEAppSpecific.gDataMgr.startFetchingThumbnails();
        }

	}
    /**
     * Every focus change rechecks the project's files, catching clips deleted while another window
     * had focus; the superclass method is not called.
     */
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
		recheckFiles(spaceString,true);
	}

	/**
	 * Resets the theme list, caption container and caption to their standard sizes, then moves the
	 * controls next to the preview: to its right in landscape (left in right-to-left layouts) or
	 * below it in portrait. forceConfigChange also re-sends the configuration to the whole view
	 * tree.
	 */
	private void handleOrientationChange(Configuration config, boolean forceConfigChange) {
		RelativeLayout repositionLayout = (RelativeLayout) findViewById(R.id.layoutNeedingRepositioning);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) repositionLayout.getLayoutParams();
		RelativeLayout themeLayout = (RelativeLayout) findViewById(R.id.themelist_layout);
		RelativeLayout.LayoutParams themeLayoutParams = (RelativeLayout.LayoutParams) themeLayout.getLayoutParams();

        // Theme list height and bottom margin are set the same for both orientations.
        themeLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        themeLayoutParams.bottomMargin = VEApp.getPixDimen(R.dimen.themelist_layout_margin_b);
        themeLayout.setLayoutParams(themeLayoutParams);

		RelativeLayout captionContainer = (RelativeLayout) findViewById(R.id.caption_container);
		RelativeLayout.LayoutParams tempParam = (RelativeLayout.LayoutParams) captionContainer.getLayoutParams();
		tempParam.width = VEApp.getPixDimen(R.dimen.caption_container_width);
		captionContainer.setLayoutParams(tempParam);
		// The caption view itself gets fixed width and margins each time, since the edit grid may
		// have changed them.
		RelativeLayout.LayoutParams tempParam1 = (RelativeLayout.LayoutParams) captionText.getLayoutParams();
		tempParam1.width = VEApp.getPixDimen(R.dimen.lite_caption_width);
		tempParam1.topMargin = VEApp.getPixDimen(R.dimen.lite_caption_marginTop);
		tempParam1.leftMargin = VEApp.getPixDimen(R.dimen.lite_caption_marginLeft);
		tempParam1.rightMargin = VEApp.getPixDimen(R.dimen.lite_caption_marginRight);
		captionText.setLayoutParams(tempParam1);

		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// No changes in Layout direction
			if (config.getLayoutDirection() != LayoutDirection.RTL && getResources().getConfiguration().getLayoutDirection() != LayoutDirection.RTL) {
				params.removeRule(RelativeLayout.BELOW);
				params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.addRule(RelativeLayout.RIGHT_OF, R.id.preview_parent);

			} else {
				params.removeRule(RelativeLayout.BELOW);
				params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.addRule(RelativeLayout.LEFT_OF, R.id.preview_parent);

			}
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait removes both side rules so the controls sit left-aligned under the preview.
			params.removeRule(RelativeLayout.RIGHT_OF);
			params.removeRule(RelativeLayout.LEFT_OF);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.BELOW, R.id.preview_parent);

		}
		repositionLayout.setLayoutParams(params);
		// Only callers passing true re-dispatch the configuration; all shown callers pass false.
		if (mRootView != null && forceConfigChange)
    			mRootView.dispatchConfigurationChanged(config);

	}

	/**
	 * Back handling per state. Default: stop the preview and either ask about unsaved changes or
	 * stop Summary and finish. Edit: finish when a clip is marked failed or the project is
	 * unusable, otherwise return to default without committing. BGM: finish with no current
	 * element, otherwise commit and return to default.
	 */
	private void handleBackPressed() {
		if (UIManagerInterface.ActivityState.STATE_DEFAULT.equals(mCurrentActivityState)) {


			if (mPreviewPlayer != null) {
				mPreviewPlayer.stop();
			}
			// saveNeeded may already be set by a BGM commit; otherwise isSaveNeeded compares the
			// current element with the starting one.
			if (saveNeeded || isSaveNeeded()) {
                    DialogSaveChanges cancelDialog = new DialogSaveChanges(this);
					// An already showing save dialog is dismissed before the new one is shown, so
					// only one stays up; the flag is true afterwards either way.
					if(mIsCancelDialogShown) {
                        AndroidUtils.dismissDialog(this);
                        mIsCancelDialogShown = true;
						AndroidUtils.showDialog(cancelDialog, this);
					} else {
                        mIsCancelDialogShown = true;
						AndroidUtils.showDialog(cancelDialog, this);
					}

				// Cleared after showing so the next Back recomputes it; the dialog's own buttons
				// decide what happens.
				saveNeeded = false;
			} else {

				Summary.stopSummary();
				if(this!=null)
					finish();
			}
		} else if (UIManagerInterface.ActivityState.STATE_EDIT.equals(mCurrentActivityState)) {
			TranscodeElement transElem = VEAppSpecific.gDataMgr.getOriginalTranscodeElement();
			if (transElem != null) {
				// ID -1 is set by mSummaryHandler on a clip that failed summarizing; such a
				// project is closed rather than returned to the default view.
				for (int i = 0; i < transElem.getElementCount(); i++) {
					if (transElem.getElement(i).getID() == -1) {
						finish();
						return;
					}
				}
				// The condition passes when the original is valid and has no two UHD files, or
				// when a current element exists; with zero clips the activity still finishes.
				if ((!VEAppSpecific.gDataMgr.are2UHDFilesInTransElement(transElem) && Utils.isTranscodeElementValid(transElem))
						&& transElem != null || VEAppSpecific.gDataMgr.getCurrentTranscodeElement() != null) {

					if (transElem.getElementCount() == 0) {
						finish();
					} else if (VEAppSpecific.gDataMgr.getCurrentTranscodeElement() != null) {
						changeActivityState(UIManagerInterface.ActivityState.STATE_DEFAULT,false,true);
					} else {
						changeActivityState(UIManagerInterface.ActivityState.STATE_DEFAULT,false,true);
					}
				} else {
					finish();
				}
			} else {

                finish();
            }
		} else if (UIManagerInterface.ActivityState.STATE_BGM.equals(mCurrentActivityState)) {
			// BGM Back commits the choice, like done; without a current element there is no
			// preview to return to.
			if (VEAppSpecific.gDataMgr.getCurrentTranscodeElement() == null) {
				finish();
			} else {
				changeActivityState(UIManagerInterface.ActivityState.STATE_DEFAULT,true,true);
			}
		}
	}
	/**
	 * Starts the native engine, inflates the main layout and caches its views and configuration,
	 * adjusts for landscape, then registers the broadcast receiver twice (storage events and other
	 * system events) and the cover listener. Called once per setup, before any state change.
	 */
	private void prepareContentView() {
		// The engine is started before the layout so the preview views inflated next can use it.
		NativeInterface.getInstance()._native_initfimc();

		setContentView(R.layout.activity_storycam_edit);
        mRootView = (RelativeLayout)findViewById(R.id.lite_rootview);
        captionText = (Caption1Line) findViewById(R.id.captionEditText);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.themelist_layout);
		// The drag listener keeps image drags out of the caption field.
		captionText.setOnDragListener(mDragListener);
		Configuration config = getResources().getConfiguration();
		// Records the starting font scale that the dialogs compare configuration changes against.
		fontScale_value = config.fontScale;
        mConfig = config;
        mHardKeyboardHidden = mConfig.hardKeyboardHidden;
        // The layout is portrait by default, so only other orientations need the reposition step.
        if (config != null && config.orientation != Configuration.ORIENTATION_PORTRAIT) {
            handleOrientationChange(config, false);
        }
		// Tells any listeners already registered that the screen is in the default state.
		this.notifyActivityStateListeners(UIManagerInterface.ActivityState.STATE_DEFAULT, UIManagerInterface.ActivityState.STATE_DEFAULT);

        // Media mount and scan broadcasts carry a file URI, so this filter needs the "file" data
        // scheme; the other actions go in a second filter without a scheme, since a scheme would
        // stop them matching.
        IntentFilter mediaVolumeIntentFilter = new IntentFilter();
        mediaVolumeIntentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaVolumeIntentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        mediaVolumeIntentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaVolumeIntentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
        mediaVolumeIntentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        mediaVolumeIntentFilter.addDataScheme("file");
        registerReceiver(mGlobalBroadcastReceiver, mediaVolumeIntentFilter);

        IntentFilter otherFilters = new IntentFilter();
        otherFilters.addAction(Intent.ACTION_BATTERY_LOW);
        otherFilters.addAction("com.samsung.sec.android.clockpackage.alarm.ALARM_ALERT");
        otherFilters.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        otherFilters.addAction("com.samsung.cover.OPEN");
        registerReceiver(mGlobalBroadcastReceiver, otherFilters);

		// The cover listener is registered after the receiver; onDestroy unregisters it when the
		// manager was created.
		registerforSCover();
        invalidateOptionsMenu();
	}
	

	/**
	 * Returning false on ACTION_DRAG_STARTED for an image drag tells the framework that the
	 * caption field takes no further events from that drag; all other drags are accepted.
	 */
	private final View.OnDragListener mDragListener = new View.OnDragListener() {

		@Override
		public boolean onDrag(View view, DragEvent event) {
			switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				if (event.getClipDescription().hasMimeType("image/*")) {
					return false;
				}
				break;
			}
			return true;
		}
	};

	/**
	 * Sets up the cover SDK and registers mCoverStateListener only when isFeatureEnabled(1)
	 * reports the feature; initialization failures are printed and do not stop setup.
	 */
	private void registerforSCover() {
		mScover = new Scover();
		try {
			mScover.initialize(this);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SsdkUnsupportedException e) {
			e.printStackTrace();
		}

		if (mScover.isFeatureEnabled(1)) {
			mCoverManager = new ScoverManager(this);
			mCoverManager.registerListener(mCoverStateListener);
		}
	}

	/**
	 * Stops the preview when the cover switch state turns false; other state changes are ignored.
	 */
	private ScoverManager.StateListener mCoverStateListener = new ScoverManager.StateListener() {

		@Override
		public void onCoverStateChanged(ScoverState state) {
			if (!state.getSwitchState()) {
				if (mPreviewPlayer != null) {
					mPreviewPlayer.stop();
				}
			}
		}
	};

	/**
	 * Moves focus to the dummy layout to take it away from the caption: always when verify is
	 * false, and only when the caption has focus when verify is true.
	 */
	@Override
	public void requestFocusForMainActivity(boolean verify)
	{

		if (!verify)
		{
			findViewById(R.id.dummy_layout).requestFocus();
		}

		else if (captionText != null && captionText.hasFocus())
		{
			findViewById(R.id.dummy_layout).requestFocus();
		}

	}

	/**
	 * Handler that views and Summary use to post summary results back to this activity.
	 */
	@Override
	public Handler getSummaryHandler() {
		return mSummaryHandler;
	}

	/**
	 * Receives Summary's messages by code. 111 shows the remove-clips dialog, 124 shuts Summary
	 * down, the enable message rebuilds the menu, 122 handles a failure, 123 shows the result and
	 * starts or refreshes the preview, and 255 acts as Back. Any exception while handling finishes
	 * the activity.
	 */
	private Handler mSummaryHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try{
			if (msg.what == 111) {
				DialogFragment dialog = new DialogRemoveClips();
				AndroidUtils.showDialog(dialog, VideoEditorLiteActivity.this);
			}
			if (msg.what == 124) {
				Summary.deinit();
			}

			// Rebuilds the menu only after initActionBar has cleared launchingEditorPro, which
			// enables the full-editor button again.
			if(msg.what == MSG_ENABLE_EDITOR_PRO_BUTTON_CLICK){
				// Invalidate options menu to make edit pro menu icon usable again
				if(!launchingEditorPro)
					invalidateOptionsMenu();
			}

			// Code 122 is logged as a summary failure and finishes the activity unless arg1 is 126
			// with a valid clip index in arg2.
			if (msg.what == 122) {
				LogUtils.criticalLog("LIBRARY", "MSG_SUMMARY_FAILURE");
				// With arg1 126 and arg2 inside the clip range, e.g. arg2=2 with 5 clips, clip 2
				// is marked with ID -1, summarizing stops and the edit grid opens so the user can
				// remove it; an out-of-range index such as 5 finishes the activity.
				if (msg.arg1 == 126) {
					TranscodeElement tElement = VEAppSpecific.gDataMgr.getOriginalTranscodeElement();
					if (tElement != null && msg.arg2 < tElement.getElementCount()) {
						Summary.stopSummary();
						UnsupportedContentsDialog unsupportedDialog = new UnsupportedContentsDialog();
						AndroidUtils.showDialog(unsupportedDialog, VideoEditorLiteActivity.this);
						tElement.getElement(msg.arg2).setID(-1);
						changeActivityState(UIManagerInterface.ActivityState.STATE_EDIT,false,true);
					} else {
					    finish();
					}
				} else {
					finish();
				}
			}

			// Code 123 shows the summary result; msg.obj must be a Boolean: true starts playback,
			// false shows the first frame at the seek bar with the play button visible.
			if (msg.what == 123) {
				Summary.showSummary(VideoEditorLiteActivity.this);
				PreviewViewGroup pvg = (PreviewViewGroup)mRootView.findViewById(R.id.preview_parent);
				if ((Boolean)msg.obj) {
					if(pvg != null){
						pvg.start_play();
					}
				}
				else {
					if(pvg != null){
						pvg.refreshPreviewToCurrentSeekBar();
						pvg.setPlayButtonVisibility(View.VISIBLE);
					}
				}
			}
			// Code 255 is logged as a summary failure and treated like Back, which may finish or
			// ask about saving.
			if (msg.what == 255) {
				LogUtils.criticalLog("LIBRARY", "MSG_SUMMARY_FAILURE");
				handleBackPressed();
			}

			}catch(Exception e){
				// A handling error, such as a non-Boolean msg.obj or a missing root view, ends the
				// activity.
				e.printStackTrace();
				finish();
			}
		}
	};

	/**
	 * Handles the custom action bar's done and cancel in the edit and BGM states, notifying child
	 * views of the tap first.
	 */
	private View.OnClickListener mViewClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
            for (ActivityEventsCallback callback : mActivityEventCallbacks) {
                callback.onActivityActionBarTapped();
            }
            switch (v.getId()) {
                case R.id.done_text:
                    donePressed();
                    break;
                case R.id.cancel_text:
                    // Cancel finishes when the original element has two UHD files, is invalid,
                    // missing or empty, since the default view would have nothing to show;
                    // otherwise it returns to default without committing.
                    if (VEAppSpecific.gDataMgr.are2UHDFilesInTransElement(VEAppSpecific.gDataMgr.getOriginalTranscodeElement()) || !Utils.isTranscodeElementValid(VEAppSpecific.gDataMgr.getOriginalTranscodeElement())
                            || VEAppSpecific.gDataMgr.getOriginalTranscodeElement() == null
                            || VEAppSpecific.gDataMgr.getOriginalTranscodeElement().getElementCount() == 0) {
                        finish();
                    } else {
                        changeActivityState(UIManagerInterface.ActivityState.STATE_DEFAULT, false, true);
                    }
                    break;
                default:
                    break;
            }
		}
	};

	/**
	 * In BGM, done always commits. In the edit grid it commits only when the edit session differs
	 * from the original, so an unchanged grid returns without rebuilding the theme project.
	 */
	public void donePressed()
	{
		if (mCurrentActivityState == UIManagerInterface.ActivityState.STATE_BGM) {
			changeActivityState(UIManagerInterface.ActivityState.STATE_DEFAULT,true,true);
			return;
		}
		if (!TranscodeElement.isTranscodeSame(VEAppSpecific.gDataMgr.getEditSessionTranscodeElement(), VEAppSpecific.gDataMgr.getOriginalTranscodeElement()))
		{
			changeActivityState(UIManagerInterface.ActivityState.STATE_DEFAULT, true, true);
		}
		else
			changeActivityState(UIManagerInterface.ActivityState.STATE_DEFAULT, false, true);

	}

	/**
	 * Handles the gallery pick and the result of the activity started with PEN_DRAW_ACTIVITY;
	 * nothing happens without storage permission.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
        final boolean hasStoragePermission = RuntimePermissionUtils.hasStoragePermissions(this);
        if (hasStoragePermission) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE: {
                    if (resultCode == Activity.RESULT_OK) {
                        // isNew=false adds the picked items to the existing element instead of
                        // replacing the project.
                        AppDataManager.IntentErrors intentResult = validateIncomingIntent(data, false);
                        Summary.setAnalysisRequired(true);
                        // Uses the gallery overload so entering the edit state keeps the extended
                        // edit session; when the edit state is already active the change does
                        // nothing and the grid refresh below updates the view.
                        changeActivityState(UIManagerInterface.ActivityState.STATE_EDIT, false, true,true);
                        if (mConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            mediaEditGrid = (MediaEditGridView) findViewById(R.id.mediaEditGridView);
                        } else {
                            mediaEditGrid = (MediaEditGridView) findViewById(R.id.mediaEditGridView1);
                        }
                        if (mediaEditGrid != null) {
                            mediaEditGrid.refresh();
                            invalidateOptionsMenu();
                        }
                        // Too many picked items show the limit dialog; some or no supported items
                        // show the unsupported dialog; otherwise only two UHD files in the edit
                        // session show that dialog.
                        if (intentResult == AppDataManager.IntentErrors.COUNT_EXCEEDS_LIMIT) {
                            DialogInputMaxLimit maxLimitDialog = new DialogInputMaxLimit();
                            AndroidUtils.showDialog(maxLimitDialog, this);
                        } else if (intentResult == AppDataManager.IntentErrors.SOME_FILES_SUPPORTED || intentResult == AppDataManager.IntentErrors.NONE_SUPPORTED) {
                            // some of the files are Unsupported
                            UnsupportedContentsDialog unsupportedDialog = new UnsupportedContentsDialog();
                            AndroidUtils.showDialog(unsupportedDialog, this);
                        } else{
                            if(VEAppSpecific.gDataMgr.are2UHDFilesInTransElement(VEAppSpecific.gDataMgr.getEditSessionTranscodeElement())) {
                                UnsupportedContentsDialog unsupportedDialog = new UnsupportedContentsDialog();
                                AndroidUtils.showDialog(unsupportedDialog, this);
                            }
                        }
                    }
                    break;
                }
                case PEN_DRAW_ACTIVITY:
                    // A cancelled or failed result redraws the preview at the current seek
                    // position.
                    if (resultCode != Activity.RESULT_OK && mRootView != null) {
                        PreviewViewGroup pvg = (PreviewViewGroup)mRootView.findViewById(R.id.preview_parent);
                        if(pvg != null)
                            pvg.refreshPreviewToCurrentSeekBar();
                    }
            }
        }
	}


	/**
	 * Commits the typed caption through the caption view; does nothing before the view exists.
	 */
	@Override
	public void saveCaption()
	{
        if (captionText != null) {
			captionText.saveCaption();
		}
	}

	/**
	 * Dialog telling the user to remove extra clips, the same one mSummaryHandler shows for code
	 * 111.
	 */
	@Override
	public void showMaxItemsDialog()
	{
		DialogFragment dialog = new DialogRemoveClips();
		AndroidUtils.showDialog(dialog, VideoEditorLiteActivity.this);
	}

	/**
	 * Tells the user some or all chosen content cannot be used. The positive button's handler is a
	 * separate closure class.
	 */
	public static class UnsupportedContentsDialog extends AndroidUtils.DlgFragment
	{
		public static final String ALL_UNSUPPORTED = "ALL_UNSUPPORTED";

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}
		/**
		 * Like every dialog here, it dismisses itself when the font scale changes while it is
		 * showing and stores the new scale in fontScale_value.
		 */
		@Override
		public void onConfigurationChanged(Configuration newConfig) {

			super.onConfigurationChanged(newConfig);
			if (getDialog() != null && getDialog().isShowing() && newConfig.fontScale != fontScale_value) {
				fontScale_value = newConfig.fontScale;
				AndroidUtils.dismissDialog(this.getActivity());
			}

		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the Builder class for convenient dialog construction
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			// The message depends on the ro.product.device system property: devices whose name
			// does not start with "m2" get the UHD/WQHD message, the rest get the other message.
			String modelName = SystemProperties.get("ro.product.device");
			if(modelName != null && !modelName.startsWith("m2")) {
				builder.setMessage(String.format(VEApp.getStringValue(R.string.lite_unsupported_dialog_msg_3), "UHD/WQHD"));
			}else{
				builder.setMessage(R.string.lite_unsupported_dialog_msg_2);
			}
			builder.setTitle(R.string.lite_unsupported_dialog_title)
					.setPositiveButton(R.string.ok, new VideoEditorLiteActivityUnsupportedContentsDialogClosure(this));

			// Create the AlertDialog object and return it
			return builder.create();
		}
	}


	/**
	 * Tells the user the clip limit was reached; the message is formatted with 15.
	 */
	public static class DialogInputMaxLimit extends AndroidUtils.DlgFragment
	{
		@Override
		public void onDestroyView() {
            super.onDestroyView();
		}
		@Override
		public void onConfigurationChanged(Configuration newConfig) {

			super.onConfigurationChanged(newConfig);
			if (getDialog() != null && getDialog().isShowing() && newConfig.fontScale != fontScale_value) {
				fontScale_value = newConfig.fontScale;
				AndroidUtils.dismissDialog(this.getActivity());
			}

		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the Builder class for convenient dialog construction
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(String.format(VEApp.getStringValue(R.string.input_limitation_msg),15))
					.setTitle(R.string.reach_max_contents)
					.setPositiveButton(R.string.ok,new VideoEditorLiteActivityDialogInputMaxLimitClosure(this));
			// Create the AlertDialog object and return it
			return builder.create();
		}

	}



	/**
	 * Shown when more clips are present than can be used; triggered by mSummaryHandler code 111 or
	 * showMaxItemsDialog.
	 */
	public static class DialogRemoveClips extends AndroidUtils.DlgFragment
	{
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the Builder class for convenient dialog construction
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(R.string.remove_extra_clips)
					.setTitle(R.string.reach_max_contents)
					.setPositiveButton(R.string.ok,new VideoEditorLiteActivityDialogRemoveClipsClosure(this));

			// Create the AlertDialog object and return it
			return builder.create();
		}
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			if (getDialog() != null && getDialog().isShowing() && newConfig.fontScale != fontScale_value) {
				fontScale_value = newConfig.fontScale;
				AndroidUtils.dismissDialog(this.getActivity());
			}
		}
	}

	/**
	 * Builds a copy of tElement for a full editor: each copied clip gets its duration from the
	 * matching original clip and a group id, and the caption is moved onto the first clip or
	 * removed when empty.
	 */
	public TranscodeElement getShareableTranscode(TranscodeElement tElement) {
		// Works on a new TranscodeElement built from tElement; the changes below go to that
		// element's lists.
		TranscodeElement shareableTranscode = new TranscodeElement(tElement);

		List<Element> shareableElementList = shareableTranscode.getElementList();

		// copy the original durations and assign group ids
		int groupId = 0;
		TranscodeElement originalTranscode = VEAppSpecific.gDataMgr.getOriginalTranscodeElement();
		// Clips are matched to originals by file path; group ids count up only for matched clips,
		// e.g. three copied clips where only the first and third match get group ids 0 and 1.
		for(Element element : shareableElementList) {
			for(Element origEle : originalTranscode.getElementList()) {
				if(element.filePath.equals(origEle.getFilePath())) {
					element.setDuration(origEle.getDuration());
					element.setGroupID(groupId++);
					break;
				}
			}
		}
		// Text element 0 is taken as the caption; a non-empty caption is deep-copied and placed on
		// the first clip's group id.
		ClipartParams caption = (ClipartParams) shareableTranscode.getTextEleList().get(0);
		if(caption.data != null && caption.data.length() != 0){
			ClipartParams shareableCaption = ClipartParams.getDeepCopyOf(caption);
			Element ele = shareableElementList.get(0);//Add only to first element for now
			shareableCaption.setStoryboardStartFrame(0);//Add new caption/replace existing caption
			long endTime = (ele.getEndTime() - ele.getStartTime()) - (ele.getOverLapAtEnd() + ele.getOverLapAtStart());//Considering trimmed and overlapped duration
			// Example: start 0, end 5000, no overlaps: 5000 / 1000 × 30 = 150, rounded 150, end
			// frame 149.
			shareableCaption.setStoryboardEndFrame(Math.round((endTime / 1000f) * 30) - 1);//consuming 1 frame as buffer
			shareableCaption.setElementID(ele.getGroupID());
			shareableCaption.themeId = 3;
			shareableTranscode.removeTextEleList(caption);
			shareableTranscode.addTextEleList(shareableCaption);
		}else{
			//remove caption from transcode
			shareableTranscode.removeTextList();
		}
		return shareableTranscode;
	}



	/**
	 * Offers to get the full editor app when neither editor package is installed but the app store
	 * is available (launchDialog id 101).
	 */
	public static class LaunchVideoEditorFullDialog extends AndroidUtils.DlgFragment
	{
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the Builder class for convenient dialog construction

			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View checkboxWithTextLayout = inflater.inflate(R.layout.checkbox_withtext, null);
			String strDownload = getResources().getString(R.string.accessibility_download);
			// The positive button uses the download string in upper case.
			strDownload = strDownload.toUpperCase();
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.launch_video_editor)
					.setView(checkboxWithTextLayout)
					.setPositiveButton(strDownload, new VideoEditorLiteActivityLaunchVideoEditorFullDialogClosure(this))
					.setNegativeButton(R.string.cancel, new VideoEditorLiteActivityLaunchVideoEditorFullDialogClosure2(this));
			// Create the AlertDialog object and return it
			return builder.create();
		}
		@Override
		public void onConfigurationChanged(Configuration newConfig) {

			super.onConfigurationChanged(newConfig);
			if (getDialog() != null && getDialog().isShowing() && newConfig.fontScale != fontScale_value) {
				fontScale_value = newConfig.fontScale;
				AndroidUtils.dismissDialog(this.getActivity());
			}

		}

	}

	/**
	 * Shown when the app store is installed but disabled, offering to open settings or cancel.
	 */
	public static class EnableAppDialog extends AndroidUtils.DlgFragment
	{
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the Builder class for convenient dialog construction
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.settings)
					.setMessage(R.string.samsung_apps_disabled_pop_up_message)
					.setPositiveButton(R.string.settings, new VideoEditorLiteActivityEnableAppDialogClosure(this))
					.setNegativeButton(R.string.cancel, new VideoEditorLiteActivityEnableAppDialogClosure2(this));
			return builder.create();
		}

		@Override
		public void onConfigurationChanged(Configuration newConfig) {

			super.onConfigurationChanged(newConfig);
			if (getDialog() != null && getDialog().isShowing() && newConfig.fontScale != fontScale_value) {
				fontScale_value = newConfig.fontScale;
				AndroidUtils.dismissDialog(this.getActivity());
			}

		}
	}

    /**
     * Ignores duplicates so each view is called at most once per event; removal takes out one
     * matching entry.
     */
    @Override
    public void setActivityEventsCallback(ActivityEventsCallback aActivityEventsCallback) {
        if(!mActivityEventCallbacks.contains(aActivityEventsCallback))
            mActivityEventCallbacks.add(aActivityEventsCallback);
    }

    @Override
    public void removeActivityEventsCallback(ActivityEventsCallback aActivityEventsCallback) {
        mActivityEventCallbacks.remove(aActivityEventsCallback);
    }

    /**
     * Asks the data manager to recheck the original element's files under fPath. When nothing
     * changed it returns false. When something changed it updates the export path, then either
     * finishes on an empty project (when exit is set) or refreshes the edit grid, builds a new
     * theme project and summarizes again; both cases return true.
     */
    private boolean recheckFiles(String fPath,boolean exit) {
		boolean filesChanged = false;
		if (VEAppSpecific.gDataMgr != null) {
			TranscodeElement originalTEle = VEAppSpecific.gDataMgr.getOriginalTranscodeElement();
			if (originalTEle != null && VEAppSpecific.gDataMgr.recheckFilesInTranscodeElement(originalTEle,fPath)) {
                updateExportPath(originalTEle);
                // With exit=false an emptied project is not closed, and the summarizing path below
                // still runs.
                if (originalTEle.getElementCount() <= 0 && exit) {
					VEApp.showToast(VideoEditorLiteActivity.this, R.string.invalid, Toast.LENGTH_LONG);
					finish();
					filesChanged = true;
				}else {
                    // In the edit grid the edit session is rechecked against the same path, so
                    // removed files also leave the grid.
                    if(mCurrentActivityState.equals(UIManagerInterface.ActivityState.STATE_EDIT)) {
                        VEAppSpecific.gDataMgr.recheckFilesInTranscodeElement(mEditSessionTranscodeElement,fPath);
                        if (mConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            mediaEditGrid = (MediaEditGridView) findViewById(R.id.mediaEditGridView);
                        } else {
                            mediaEditGrid = (MediaEditGridView) findViewById(R.id.mediaEditGridView1);
                        }
                        if (mediaEditGrid != null) {
                            mediaEditGrid.refresh();
                            invalidateOptionsMenu();
                        }
                    }
                    Summary.setAnalysisRequired(true);
                    // Falls back to theme 13 when there is no current element; otherwise the
                    // current theme is kept.
                    int theme = 13;
                    if(VEAppSpecific.gDataMgr.getCurrentTranscodeElement() != null) {
                        theme=VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getThemeName();
                    }
                    TranscodeElement newTElement = ThemeDataManager.getInstance().createThemeProject(this, theme);
                    ThemeDataManager.getInstance().modifyTranscodeWithBGMTranstionSlots(newTElement,VEApp.gBGMManager);
                    Summary.summarize(VideoEditorLiteActivity.this, mSummaryHandler, newTElement, false, 0);
                    // Notifies the library to refresh internal caches (if any)
                    VEAppSpecific.gDataMgr.notifyTranscodeElementChanges();
                    filesChanged = true;
				}
			}
		}
		return filesChanged;
	}

	/**
	 * Opens dialog 100 (BGM length modes, after committing the caption and clearing focus) or 101
	 * (get the full editor); other ids are ignored. Shown dialogs are dismissed first.
	 */
	@Override
	public void launchDialog(int id) {

		switch (id) {
		case 100: {
			saveCaption();
			requestFocusForMainActivity(false);
			AndroidUtils.dismissDialog(VideoEditorLiteActivity.this);
			AndroidUtils.showDialog(new BGMModesDialog(), VideoEditorLiteActivity.this);
			break;
		}
		case 101: {
			AndroidUtils.dismissDialog(VideoEditorLiteActivity.this);
			AndroidUtils.showDialog(new LaunchVideoEditorFullDialog(), VideoEditorLiteActivity.this);
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Fills the static lists for BGMModesDialog: for FAST, MEDIUM and SLOW it sums the slot
	 * durations over the current clip count, formats them, and lists each distinct length once.
	 * Returns the list position of the current mode.
	 */
	private static int updateBGMDurationList() {

		mBGMDurationList.clear();
		bgmsAvailable.clear();

		int elements = 0;
		// Without a current element the count is 0, so all three sums are 0 and the list holds
		// only the current mode's entry.
		if(VEAppSpecific.gDataMgr.getCurrentTranscodeElement() != null)
		 elements = VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getElementCount();
		long[] modeDuration = new long[3];
		String[] mmssString = new String[3];

		// Slot durations repeat cyclically over the clips; e.g. 4 slots [a,b,c,d] and 6 clips give
		// a+b+c+d+a+b.
		int[] elementSlotDurations = VEAppSpecific.gBGMManager.calculateSlotDurations(BGM.BGMModes.FAST, VEAppSpecific.gBGMManager.getSavedBGMPos());
		for (int count = 0; count < elements; count++)
			modeDuration[0] += elementSlotDurations[count % elementSlotDurations.length];

		mmssString[0] = CommonUtils.getTimeInText(modeDuration[0], CommonUtils.TimeInTextUnits.MMSS);

		elementSlotDurations = VEAppSpecific.gBGMManager.calculateSlotDurations(BGM.BGMModes.MEDIUM, VEAppSpecific.gBGMManager.getSavedBGMPos());
		for (int count = 0; count < elements; count++)
			modeDuration[1] += elementSlotDurations[count % elementSlotDurations.length];

		mmssString[1] = CommonUtils.getTimeInText(modeDuration[1], CommonUtils.TimeInTextUnits.MMSS);

		elementSlotDurations = VEAppSpecific.gBGMManager.calculateSlotDurations(BGM.BGMModes.SLOW, VEAppSpecific.gBGMManager.getSavedBGMPos());
		for (int count = 0; count < elements; count++)
			modeDuration[2] += elementSlotDurations[count % elementSlotDurations.length];

		mmssString[2] = CommonUtils.getTimeInText(modeDuration[2], CommonUtils.TimeInTextUnits.MMSS);


		// Any mode other than FAST or MEDIUM counts as SLOW.
		BGM.BGMModes currentMode = VEAppSpecific.gBGMManager.getBgmMode();
		BGM.BGMModes[] bgmModes = {BGM.BGMModes.FAST, BGM.BGMModes.MEDIUM, BGM.BGMModes.SLOW};
		int curModeIndex = 0;
		if (currentMode == BGM.BGMModes.FAST) {
			curModeIndex = 0;
		} else if (currentMode == BGM.BGMModes.MEDIUM){
			curModeIndex = 1;
		} else {
			curModeIndex = 2;
		}

		ArrayList<String> durAdded = new ArrayList<String>();
		int bgmIndex = 0;

		int selectedIndex = 0;
		// The current mode is always listed; other modes are skipped when their text equals the
		// current mode's or one already listed. E.g. FAST 00:20, MEDIUM 00:30, SLOW 00:30 with
		// MEDIUM current gives [FAST, MEDIUM] and returns 1.
		for(int i = 0; i < 3; i++) {
			boolean addToList = true;
			if (i == curModeIndex) {
				selectedIndex = bgmIndex;
			} else if (mmssString[i].equals(mmssString[curModeIndex]) || durAdded.contains(mmssString[i])) {
				addToList = false;
			}

			if (addToList) {
				bgmsAvailable.put(bgmIndex++, bgmModes[i]);
				durAdded.add(mmssString[i]);
				String[] duration = CommonUtils.getTimeInText(modeDuration[i], CommonUtils.TimeInTextUnits.MMSS).split(":");
				// "mm:ss" is split; e.g. "01:05" uses the minutes-and-seconds string with 1 and 5,
				// "00:40" uses the seconds string with 40.
				String s =  Integer.parseInt(duration[0])>0 ? String.format(VEAppSpecific.getStringValue(R.string.mins_secs), Integer.parseInt(duration[0]), Integer.parseInt(duration[1])) : String.format(VEAppSpecific.getStringValue(R.string.secs), Integer.parseInt(duration[1]));
				mBGMDurationList.add(s);
			}
		}

		return selectedIndex;
	}

	/**
	 * List dialog for choosing the video length mode. The static fields hold the choice shared
	 * with its closure handlers, which are separate classes.
	 */
	public static class BGMModesDialog extends AndroidUtils.DlgFragment {
		/**
		 * Static, so they survive dialog re-creation; prepareApplication and onNewIntent reset
		 * BGMmode to 1 for a new project.
		 */
		static int itemSelected = 1;
		static int BGMmode = 1;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// The lists are rebuilt every time the dialog is created, so they follow the current
			// clip count and BGM position.
			int selectedIndex = VideoEditorLiteActivity.updateBGMDurationList();
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.bgm_modes_layout, null);
			ListView listView = (ListView) view.findViewById(R.id.bgm_duration_list);

			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			ListAdapter adapter = new VideoEditorLiteActivityBGMModesDialogClosure(this, getActivity(), android.R.layout.simple_list_item_single_choice, mBGMDurationList);

			listView.setAdapter(adapter);

			builder.setView(view);
			// The row for the current mode starts checked and is also the initial itemSelected.
			BGMmode = selectedIndex;
            builder.setTitle(R.string.theme_video_length);
			builder.setNegativeButton(R.string.cancel, new VideoEditorLiteActivityBGMModesDialogClosure2(this));
			listView.setOnItemClickListener(new VideoEditorLiteActivityBGMModesDialogClosure3(this));
			builder.setPositiveButton(R.string.ok, new VideoEditorLiteActivityBGMModesDialogClosure4(this, listView));
			itemSelected = BGMmode;
			listView.setItemChecked(BGMmode, true);
			return builder.create();
		}

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

            super.onConfigurationChanged(newConfig);
            if (getDialog() != null && getDialog().isShowing() && newConfig.fontScale != fontScale_value) {
                fontScale_value = newConfig.fontScale;
                AndroidUtils.dismissDialog(this.getActivity());
            }
        }
    }


    /**
     * Returns the configuration stored by prepareContentView or onConfigurationChanged; null
     * before setup.
     */
    @Override
    public Configuration getCurrentConfig() {
        return mConfig;
    }

    /**
     * Sets the global export path and folder name: if any clip's path starts with the
     * personal-page path, output goes to a Studio folder under it with folder name
     * "Private/Studio"; otherwise to the default path and "Studio". A null element or clip list
     * leaves both unchanged.
     */
    public void updateExportPath(TranscodeElement tElement) {
        boolean personalPagePresent = false;
        if (tElement != null) {
            if (tElement.getElementList() != null) {
                for (Element ele : tElement.getElementList()) {
                    if (ele.getFilePath().startsWith(VEAppSpecific.EXPORT_PATH_PERSONALPAGE)) {
                        personalPagePresent = true;
                        break;
                    }
                }
                if (personalPagePresent) {
                    ConfigUtils.EXPORT_PATH = VEAppSpecific.EXPORT_PATH_PERSONALPAGE + "Studio" + File.separator;
                    mExportWrapper.setExportFolderName("Private/Studio");
                } else {
                    ConfigUtils.EXPORT_PATH = VEAppSpecific.EXPORT_PATH_DEFAULT;
                    mExportWrapper.setExportFolderName("Studio");
                }
            }
        }
    }

    /**
     * Sends the project to the first editor package found installed out of two; failing both, it
     * offers to get one: a download dialog if the store app is enabled, an enable dialog if it is
     * disabled, or a web page if the store app is absent.
     */
    public void checkVEFullAndProceed(){
        if(CommonUtils.isPackageInstalled(this, "com.sec.android.app.ve")) {
            launchVideoEditor("com.sec.android.app.ve");
        } else if(CommonUtils.isPackageInstalled(this, "com.sec.android.app.vefull")) {
            launchVideoEditor("com.sec.android.app.vefull");
        } else {
            // go to the app store
            try {
                // isPackageEnabled is only checked after the store app is known to be installed.
                if (CommonUtils.isPackageInstalled(this, "com.sec.android.app.samsungapps")){
                    if(CommonUtils.isPackageEnabled(this, "com.sec.android.app.samsungapps")){
                        launchDialog(101);
                    }else{
                        AndroidUtils.dismissDialog(VideoEditorLiteActivity.this);
                        AndroidUtils.showDialog(new EnableAppDialog(), this);
                    }
                } else {
                    // Without the store app a web page is opened by ACTION_VIEW; with no browser
                    // the catch shows the not-supported toast.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://apps.samsung.com/mw/apps311.as"));
                    startActivity(i);
                }
            } catch (ActivityNotFoundException e) {
                VEApp.showToast(R.string.hq_notsupport_app, Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * PROJECT SHARING
     */
    public void launchVideoEditor(String packageName) {
        // Writes the shareable copy of the current element to a JSON project file and starts the
        // target package's ProjectEditActivity with it; nothing is launched if the file path is
        // null.
        if(VEApp.gProjectPluginManager==null) {
            VEApp.gProjectPluginManager = new ProjectPluginManager();
        }
        TranscodeElement shareableTranscode = getShareableTranscode(VEAppSpecific.gDataMgr.getCurrentTranscodeElement());
        if (shareableTranscode != null) {
            // The JSON file's path is what the target activity receives under JSON_FILEPATH, with
            // FROM_VE_CLIP set to true.
            String jsonFilePath = ProjectCompatibilityHelper.createProjectJSONFile(shareableTranscode);
            if (jsonFilePath != null) {
                Intent videoEditorIntent = new Intent(Intent.ACTION_EDIT);
                videoEditorIntent.setClassName(packageName,packageName +".activity.ProjectEditActivity");
                videoEditorIntent.putExtra("FROM_VE_CLIP", true);
                videoEditorIntent.putExtra("JSON_FILEPATH", jsonFilePath);
                // Set before launching so onRestart and initActionBar disable the full-editor
                // button until the delayed re-enable message.
                launchingEditorPro = true;
                startActivity(videoEditorIntent);
            }
        }
    }

    /**
     * Plain accessors for the BGM choices that views store here across state changes.
     */
    @Override
    public void setUserSelectedBgmPos(int pos) {
        mSelectedBGMPos = pos;
    }

    @Override
    public int getUserSelectedBgmpos() {
        return mSelectedBGMPos;
    }

    @Override
    public void setUserSelectedBgm(boolean val){
        isUserSelected = val;
    }

    @Override
    public boolean isUserSelectedBgm() {
        return isUserSelected;
    }

    @Override
    public void setBgmState(boolean val) {
        mIsBgmOn = val;
    }

    @Override
    public boolean isBgmStateOn() {
        return mIsBgmOn;
    }

    /**
     * Back from a full editor: rebuilding the menu disables the button once (and clears the flag),
     * then the message 2000 ms later enables it again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(launchingEditorPro){
            invalidateOptionsMenu();
            mSummaryHandler.sendEmptyMessageDelayed(MSG_ENABLE_EDITOR_PRO_BUTTON_CLICK, 2000);
        }
    }

    /**
     * Resolution picker for saving: each row shows a resolution label and an estimated size
     * computed from the total duration passed in newInstance. The save, cancel and selection
     * handlers are closure classes.
     */
    public static class ExportResDialog extends AndroidUtils.DlgFragment {
        private String[] exportResOptionsText;
        private String[] exportResOptionsTextDesc;


        /**
         * Row 1 is checked by default, matching the preselected index passed to
         * setSingleChoiceItems.
         */
        int selectedResIndex = 1; //default resolution

        //m2 model specific code
        int m2Model = 0;

        /**
         * The duration goes in the arguments bundle so it survives the fragment being re-created.
         */
        public static ExportResDialog newInstance(long totalDuration){
            ExportResDialog frag = new ExportResDialog();
            Bundle args = new Bundle();
            args.putLong("totalDuration", totalDuration);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            if (getDialog() != null && getDialog().isShowing() && newConfig.fontScale != fontScale_value) {
                fontScale_value = newConfig.fontScale;
                AndroidUtils.dismissDialog(this.getActivity());
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            long totalDuration = getArguments().getLong("totalDuration");
            //m2 model specific code
            String modelName = SystemProperties.get("ro.product.device");
            // m2Model is 1 for devices whose name starts with "m2" (or a null name) and 0
            // otherwise; it picks the label array and shifts the size estimates by one resolution.
            m2Model = ((modelName != null && !modelName.startsWith("m2")) ? 0 : 1);
            if(m2Model == 1) {
                exportResOptionsText = VEApp.getresource().getStringArray(R.array.lite_m2_export_resolution);
            }else {
                exportResOptionsText = VEApp.getresource().getStringArray(R.array.lite_export_resolution);
            }
            exportResOptionsTextDesc = new String[ExportWrapper.EXPORT_RES.length];
            // With m2Model 1, row i uses EXPORT_RES[i+1] and one fewer row is computed; e.g. with
            // three resolutions rows 0 and 1 use resolutions 1 and 2.
            for(int i=0;i < ExportWrapper.EXPORT_RES.length-m2Model;i++){
                //m2 model specific code
                float expectedOutputSize = ((Constants.getVideoBitRate(ExportWrapper.EXPORT_RES[i+m2Model]) + 64) * (totalDuration ))/(8.192e6f);
                // Same estimate as beginexport: e.g. bitrate 12000, duration 60000 gives about
                // 88.36, plus 0.5 → 88.86, rounded → 89 in the approx string.
                int expectedOutputsizeRound = Math.round(expectedOutputSize+0.5f);
                exportResOptionsTextDesc[i] = String.format(VEApp.getStringValue(R.string.approx_percent_mb), expectedOutputsizeRound);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Row 1 is preselected in the list as well.
            builder.setTitle(R.string.save_as)
                    .setSingleChoiceItems(new ExportResolutionAdapter(),1,
                            new VideoEditorLiteActivityExportResDialogClosure(this)
                    )
                    .setPositiveButton(R.string.save, new VideoEditorLiteActivityExportResDialogClosure2(this))
                    .setNegativeButton(R.string.cancel, new VideoEditorLiteActivityExportResDialogClosure3(this));
            // Create the AlertDialog object and return it
           return builder.create();
        }

        /**
         * One row per label; the matching size text comes from exportResOptionsTextDesc at the
         * same position.
         */
        private class ExportResolutionAdapter extends BaseAdapter{

            @Override
            public int getCount() {
                return exportResOptionsText == null? 0 : exportResOptionsText.length;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position){
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent){

                // Reuses convertView when the list passes one, otherwise inflates a new row.
                ExportResolutionItemView itemView = convertView == null ?
                        (ExportResolutionItemView)View.inflate(getActivity(), R.layout.export_resolution_item, null) :
                        (ExportResolutionItemView)convertView;
                TextView reslnText = (TextView)itemView.findViewById(R.id.resolution_text);
                TextView reslnTextDesc = (TextView)itemView.findViewById(R.id.resolution_text_desc);
                reslnText.setText(exportResOptionsText[position]);
                reslnTextDesc.setText(exportResOptionsTextDesc[position]);
                return itemView;
            }

        }
    }
    /**
     * Asks whether to save changes on Back; its three buttons are handled by closure classes.
     */
    public static class DialogSaveChanges extends AndroidUtils.DlgFragment
    {
        Activity activity;

        public DialogSaveChanges()
        {
        }

        public DialogSaveChanges(Activity acvt)
        {
            activity = acvt;
        }
        @Override
        public void onDestroyView()
        {
            super.onDestroyView();
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

            super.onConfigurationChanged(newConfig);
            if (getDialog() != null && getDialog().isShowing() && newConfig.fontScale != fontScale_value) {
                fontScale_value = newConfig.fontScale;
                AndroidUtils.dismissDialog(this.getActivity());
            }

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.lite_save_changes_dialog_title);
            builder.setMessage(R.string.lite_save_changes_dialog_desc);
            int mDoPositiveButton, mDoNeutralButton, mDoNegativeButton;
            // From API 21 the neutral slot holds cancel and the negative slot the "neutral" text;
            // below 21 the two are the other way round. The positive button is the same either
            // way.
            if(VERSION_CODE >= 21)
            {
                mDoPositiveButton = R.string.lite_save_changes_dialog_positive;
                mDoNeutralButton = R.string.cancel;
                mDoNegativeButton = R.string.lite_save_changes_dialog_neutral;
            }
            else
            {
                mDoPositiveButton = R.string.lite_save_changes_dialog_positive;
                mDoNeutralButton = R.string.lite_save_changes_dialog_neutral;
                mDoNegativeButton = R.string.cancel;
            }
            builder.setPositiveButton(mDoPositiveButton, new VideoEditorLiteActivityDialogSaveChangesClosure(this))
                    .setNeutralButton(mDoNeutralButton, new VideoEditorLiteActivityDialogSaveChangesClosure2(this))
                    .setNegativeButton(mDoNegativeButton, new VideoEditorLiteActivityDialogSaveChangesClosure3(this));
            return builder.create();
        }
    }

    /**
     * Shown when an export file with the caption's name already exists; keeps the wrapper, adapter
     * and resolution so its handlers can start export again.
     */
    public static class DialogFileNameExist extends AndroidUtils.DlgFragment
    {
        Activity activity;
        ExportWrapper expWrapper;
        ExpAdapter expAdapter;
        int expRes;

        public DialogFileNameExist()
        {
        }

        public DialogFileNameExist(Activity acvt, ExportWrapper expWrap, ExpAdapter expAdap,int expRes)
        {
            activity = acvt;
            expWrapper = expWrap;
            expAdapter = expAdap;
            this.expRes=expRes;
        }

        @Override
        public void onDestroyView()
        {
            super.onDestroyView();
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

            super.onConfigurationChanged(newConfig);
            if (getDialog() != null && getDialog().isShowing() && newConfig.fontScale != fontScale_value) {
                fontScale_value = newConfig.fontScale;
                AndroidUtils.dismissDialog(this.getActivity());
            }

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            AlertDialog dialog = null;
            String exportFilename = "";
            String exportFilenameWithQuotes = "";
            TranscodeElement trans = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();

            // Uses the current element's first clip; with no element or no caption text for that
            // clip the fragment dismisses itself and returns no dialog.
            if (trans != null && trans.getElementCount() >= 0)
            {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The name is the first clip's first caption; e.g. caption "Trip" gives the quoted
                // name "\"Trip.mp4\"" in the message.
                List<ClipartParams> clipartList = trans.getTextClipartParamsListForElement(trans.getElement(0));
                if(clipartList != null && clipartList.size() > 0) {

                    exportFilename = (clipartList.get(0)).data;
                    exportFilenameWithQuotes = "\"" + exportFilename + ".mp4\"";

                    builder.setMessage(String.format(VEApp.getStringValue(R.string.project_name_exists), exportFilenameWithQuotes)).setTitle(R.string.new_video)
                            .setPositiveButton(R.string.done, new VideoEditorLiteActivityDialogFileNameExistClosure(this, exportFilename, trans))
                            .setNegativeButton(R.string.cancel, new VideoEditorLiteActivityDialogFileNameExistClosure2(this));

                    dialog = builder.create();

                }
                else {
                    // Dismissing here, and returning a null dialog, ends the fragment when there
                    // is no name to show.
                    dismiss();
                }
            }
            else {
                dismiss();
            }

            return dialog;
        }
    }
    /**
     * Shown when export cannot start because there is no file name.
     */
    public static class DialogFileNameNull extends AndroidUtils.DlgFragment
    {
        static DialogFileNameNull newInstance(){
            DialogFileNameNull dialog = new DialogFileNameNull();
            return dialog;
        }
        @Override
        public void onDestroyView()
        {
            super.onDestroyView();
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

            super.onConfigurationChanged(newConfig);
            if (getDialog() != null && getDialog().isShowing() && newConfig.fontScale != fontScale_value) {
                fontScale_value = newConfig.fontScale;
                AndroidUtils.dismissDialog(this.getActivity());
            }

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.project_name_null).setTitle(R.string.new_video)
                    .setPositiveButton(R.string.ok, new VideoEditorLiteActivityDialogFileNameNullClosure(this));
            return builder.create();
        }
    }
    /**
     * Full-screen help overlay shown on entering the edit grid; dismissing it stores
     * OVERLAY_HELP_SHOWN so it is not shown again.
     */
    public static class DialogHelpPage extends AndroidUtils.DlgFragment
    {
        Activity activity = null;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The activity is kept here because onDismiss needs a context for the preferences.
            activity = getActivity();
        }


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(VEApp.getPixDimen(R.dimen.overlay_w), VEApp.getPixDimen(R.dimen.overlay_h));
            // Changes the activity window's flags too, not just the dialog's, before the dialog
            // window is made full screen with no title.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setCancelable(true);
            dialog.setContentView(R.layout.overlay_help_page_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            // Key and button handlers are closure classes; the button is wired only if the layout
            // has it.
            dialog.setOnKeyListener(new VideoEditorLiteActivityDialogHelpPageClosure(this));

            Button img = (Button) dialog.findViewById(R.id.overlay_help_button);
            if (img != null) {
                img.setOnClickListener(new VideoEditorLiteActivityDialogHelpPageClosure2(this, dialog));
            }

            return dialog;
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            if (getDialog() != null && getDialog().isShowing() && newConfig.fontScale != fontScale_value) {
                fontScale_value = newConfig.fontScale;
                AndroidUtils.dismissDialog(this.getActivity());
            } else {
                // Without a font-scale change the overlay layout is set again so it matches the
                // new orientation, and the button handler is attached again.
                getDialog().setContentView(R.layout.overlay_help_page_layout);
                Button img = (Button) getDialog().findViewById(R.id.overlay_help_button);
                if (img != null) {
                    img.setOnClickListener(new VideoEditorLiteActivityDialogHelpPageClosure3(this));
                }
            }
        }

        /**
         * Stores the flag on every dismissal, including the font-scale dismissal, so the overlay
         * appears at most until it has been dismissed once.
         */
        @Override
        public void onDismiss(DialogInterface dialog) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(VideoEditorLiteActivity.OVERLAY_HELP_SHOWN, true);
            editor.commit();
            super.onDismiss(dialog);
        }
    }


    /**
     * Tells the user there is not enough storage for the export and offers to delete projects; the
     * size and resolution index come from beginexport's estimate.
     */
    public static class DeviceStorageFullDialog extends AndroidUtils.DlgFragment
    {

        public static DeviceStorageFullDialog newInstance(int sizeInMB, int expResIndex)
        {
            DeviceStorageFullDialog frag = new DeviceStorageFullDialog();
            Bundle args = new Bundle();
            args.putInt("sizeInMB", sizeInMB);
            args.putInt("expResIndex", expResIndex);
            frag.setArguments(args);
            return frag;
        }

        /**
         * Returns true when the file-manager package is installed; a missing package gives false,
         * and any other error is printed and also gives false.
         */
        final boolean checkMyfiles() {
            PackageInfo info;
            boolean flag = false;
            try {
                info = getActivity().getPackageManager().getPackageInfo("com.sec.android.app.myfiles", 0);
                if (info != null) {
                    flag = true;
                }
            } catch (PackageManager.NameNotFoundException e1) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return flag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // The size read from the arguments is put into the storage-full message.
            int sizeInMB = getArguments().getInt("sizeInMB");
            String sizeInMBString = VEApp.getStringValue(R.string.storage_full_dialog_desc);
            String message = String.format(sizeInMBString, sizeInMB);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.device_storage_full_title)
            .setMessage(message)
            .setPositiveButton(R.string.deleteProject, new VideoEditorLiteActivityDeviceStorageFullDialogClosure(this))
            .setNegativeButton(R.string.cancel, new VideoEditorLiteActivityDeviceStorageFullDialogClosure2(this));
            return builder.create();
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig)
        {
            super.onConfigurationChanged(newConfig);
            if (getDialog() != null && getDialog().isShowing() && newConfig.fontScale != fontScale_value) {
                fontScale_value = newConfig.fontScale;
                AndroidUtils.dismissDialog(this.getActivity());
            }

        }
    }

}
