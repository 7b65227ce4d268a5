/*
 * Wraps a platform MediaSession so that play, pause and stop commands from transport controls and
 * media buttons reach the app's VEMediaSessionCallback. Calls must go in order: createSession,
 * then activateSession, which also binds the session's controller to the given Activity, then
 * deactivateSession, which releases it.
 */
package com.sec.android.app.storycam;

import android.app.Activity;
import android.content.Context;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;

public class VEMediaSession {

    private MediaSession session;
    private VEMediaSessionCallback veCallback;

    /**
     * Only play, pause and stop are forwarded; the other actions advertised in activateSession
     * reach the base Callback's default methods.
     */
    private MediaSession.Callback mediaSessionCallback = new MediaSession.Callback() {
        @Override
        public void onPlay() {
            veCallback.onPlay();
        }

        @Override
        public void onPause() {
            veCallback.onPause();
        }

        @Override
        public void onStop() {
            veCallback.onStop();
        }
    };

    /**
     * Must run before the other methods, which use the session it creates.
     */
    public void createSession(Context context, String tag, VEMediaSessionCallback callBacks) {
        this.veCallback = callBacks;
        session = new MediaSession(context, tag);
        session.setCallback(mediaSessionCallback);
        session.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS |
                MediaSession.FLAG_HANDLES_MEDIA_BUTTONS);
    }

    /**
     * The context must be an Activity, since it is cast to one to receive the session's
     * controller.
     */
    public void activateSession(Context context) {
        PlaybackState.Builder state = new PlaybackState.Builder();
        state.setActions(PlaybackState.ACTION_STOP | PlaybackState.ACTION_PAUSE
                | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_REWIND
                | PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_SKIP_TO_NEXT
                | PlaybackState.ACTION_FAST_FORWARD | PlaybackState.ACTION_SEEK_TO
                | PlaybackState.ACTION_PLAY_PAUSE);
        session.setPlaybackState(state.build());
        ((Activity) context).setMediaController(session.getController());
        session.setActive(true);
    }

    public void deactivateSession() {
        // After release the session cannot be reused; createSession must be called again.
        session.release();
    }

    public interface VEMediaSessionCallback {
        public void onPlay();

        public void onPause();

        public void onStop();
    }

}
