/*
 * Base for a preview player view: a RelativeLayout that also fulfils PlayerInterface and reports
 * playback and surface events to an Adapter given through setAdapter. Subclasses supply timeline
 * updates, surface access and clearing of pending preview requests, while the remaining hooks here
 * default to doing nothing.
 */
package com.sec.android.app.ve;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.TranscodeElement;

import java.util.List;

public abstract class PreviewPlayerInterface extends RelativeLayout implements PlayerInterface {

	/**
	 * Starts false; only subclasses change it, and isSurfaceAvailable just reads it back.
	 */
	protected boolean isSurfaceAvailable = false;

	/**
	 * Callback set for the player: every event hook is an empty method by default, so a listener
	 * overrides only the events it cares about, but it must always supply the current
	 * TranscodeElement.
	 */
	public abstract static class Adapter {

		public void onPlayed() {
		}

		public void onCompleted() {
		}

		public void onStopped() {
		}

		public void onAudioFocusLost() {
		}

		public void onSeeked(long pos) {
		}

		public void onError() {
		}

		public void onSurfaceCreated() {
		}

		public void onSurfaceChanged() {
		}

		public abstract TranscodeElement getCurrentTranscodeElement();
	}

	public PreviewPlayerInterface(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PreviewPlayerInterface(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PreviewPlayerInterface(Context context) {
		super(context);
	}

	public abstract void update(Element previousEl, Element element, long seektime, int previousElIndex, float prevSpeed, List<ClipartParams> clipartRenderPrev, List<ClipartParams> clipartRender);

	public abstract void clearPendingPreviewRequest();

	public abstract SurfaceView getSurfaceView();

	public abstract void setAdapter(Adapter adapter);

	public boolean isSurfaceAvailable() {
		return this.isSurfaceAvailable;
	}

	public void setUIThreadIsLoaded(boolean isLoaded) {
	}

	public void setEngineSurface() {
	}

	/**
	 * By default this reports success without doing any work; a subclass that holds native jobs
	 * overrides it.
	 */
	public boolean clearNativeJobBeforeExport() {
		return true;
	}

	public abstract void setFixedSurfaceRect(Rect r);

	public void removePreviewCover() {
	}

}
