/*
 * Declares what a UI manager offers the editor activity: it tracks one of three activity states,
 * lets listeners follow state changes through add, remove and notify methods, holds a preview
 * player, and keeps background-music flags and a selected position.
 */
package com.sec.android.app.storycam.interfaces;

import android.content.res.Configuration;
import android.os.Handler;

import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;
import com.sec.android.app.ve.PreviewPlayerInterface;

public interface UIManagerInterface {

    /**
     * The three modes the screen can be in; getCurrentState reports one and changeActivityState
     * moves between them.
     */
    public enum ActivityState {
        STATE_DEFAULT,
        STATE_EDIT,
        STATE_BGM
    }

    /**
     * Receives both the previous and the new state, so a listener can react to one specific
     * transition.
     */
    public interface ActivityStateChangedListener {
        void onActivityStateChaged(ActivityState oldState,
                ActivityState newState);
    }

    ActivityState getCurrentState();

    void setPreviewPlayer(PreviewPlayerInterface previewPlayer);

    PreviewPlayerInterface getPreviewPlayer();

    /**
     * The meaning of refreshActionBar and force is left to each implementation.
     */
    void changeActivityState(ActivityState newState, boolean refreshActionBar,
            boolean force);

    void launchGalleryForAddMedia();

    void requestFocusForMainActivity(boolean hasFocus);

    void requestForOptionMenuRefresh();

    void showMaxItemsDialog();

    void launchDialog(int dialogID);

    Configuration getCurrentConfig();

    void addActivityStateChangedListener(ActivityStateChangedListener listener);

    void removeActivityStateChangedListener(
            ActivityStateChangedListener listener);

    void notifyActivityStateListeners(ActivityState oldState,
            ActivityState newState);

    void setBgmState(boolean isOn);

    boolean isBgmStateOn();

    void setUserSelectedBgmPos(int position);

    int getUserSelectedBgmpos();
    
    void setUserSelectedBgm(boolean isUserSelectedBgm);

    boolean isUserSelectedBgm();
    /**
     * Register and remove are paired, so a callback added here should be removed with the same
     * object.
     */
    void setActivityEventsCallback(VideoEditorLiteActivity.ActivityEventsCallback callback);
    void removeActivityEventsCallback(VideoEditorLiteActivity.ActivityEventsCallback callback);
    Handler getSummaryHandler();
    void saveCaption();
}
