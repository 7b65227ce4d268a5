/*
 * Runs a video export through the native engine as a small state machine behind the
 * PlayerInterface play, pause, resume and stop calls. The constructor builds the export
 * parameters: the output name with ".tmp" appended and a width and height taken from
 * Constants.EXPORT_RESOLUTIONS. Each action sets mNextState, calls the engine, then a
 * handle...Completion method moves the result into mCurrentState and posts an Adapter callback to
 * the main looper. Engine events arrive through mEngineListener. On playback completion or an
 * error while playing, it posts a _stop, and the stop path reports completed, error or stopped. A
 * screen wake lock is held while the export runs.
 */
package com.sec.android.app.ve.export;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.samsung.app.video.editor.external.Constants;
import com.samsung.app.video.editor.external.NativeInterface;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.PlayerInterface;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.LogUtils;

public class ExportInterface implements PlayerInterface {
	
	/**
	 * mCurrentState holds the confirmed state and mNextState the requested or observed one; each
	 * completion handler reconciles the two and usually leaves both equal.
	 */
	private static final int EXPORT_STATE_IDLE = 0;
	private static final int EXPORT_STATE_INIT = 1;
    private static final int EXPORT_STATE_PLAYING = 2;
    private static final int EXPORT_STATE_PAUSED = 5;
    private static final int EXPORT_STATE_ERROR = -1;
	
	
	public Adapter mAdapter;
	private int mCurrentState = EXPORT_STATE_IDLE;
    private int mNextState = EXPORT_STATE_IDLE;
	/**
	 * Set only by the playback-complete event while playing; the stop completion reads and clears
	 * it to choose onExportCompleted over onExportStopped.
	 */
	private boolean isCompleted = false;
	/**
	 * Position returned by the native pause; used as the progress position while paused and as the
	 * point passed to the native resume.
	 */
	private int mLastPausedTime = 0;
	
	/**
	 * Only getCurrentTranscodeElement must be implemented; the callbacks default to doing nothing
	 * and are always delivered through mBackendHandler posts, so they run on the main looper after
	 * the triggering call has returned.
	 */
	public static abstract class Adapter {
		
		public abstract TranscodeElement getCurrentTranscodeElement();
		
		public void onExportStarted() {
		}
		
		public void onExportCompleted() {
		}
		
		public void onExportStopped() {			
		}

		public void onExportResumed() {
		}

		public void onExportPaused() {
		}
		
		public void onError() {
		}
		
	}
	
	/**
	 * BackEndHandler adds nothing to Handler, so posts simply queue runnables on the main looper.
	 */
	private Handler mBackendHandler = new BackEndHandler(Looper.getMainLooper());
	private NativeInterface.previewPlayerStateListener mEngineListener =
			new NativeInterface.previewPlayerStateListener() {

				@Override
				public void onStateChanged(NativeInterface.playerState state) {
					// Audio decode, file open, stopped-on-error and video decode events fall
					// through to one shared error branch.
					switch(state) {
					case VT_PREVIEW_PLAYER_AUDIO_DECODE_FAIL:
						// Audio decode failures are handled the same way as video decode failures
					case VT_PREVIEW_PLAYER_FILE_OPEN_FAIL:
						
					case VT_PREVIEW_PLAYER_STOPED_ON_ERROR:
					case VT_PREVIEW_PLAYER_VIDEO_DECODE_FAIL:
						LogUtils.criticalLog("EXPORT_PLAYER_STATE",
								"VT_PREVIEW_PLAYER_STOPED_ON_ERROR ==> NextState = "
										+ mNextState + " CurrentState = "
										+ mCurrentState);
						// Errors are acted on only while playing; otherwise they are just logged.
						// Marking mNextState as ERROR before the queued stop makes _stop keep it,
						// so the stop completion posts onError.
						if (mCurrentState == EXPORT_STATE_PLAYING) {
							mNextState = EXPORT_STATE_ERROR;
							handleExportTimeError();
						}
						LogUtils.criticalLog("EXPORT_PLAYER_STATE",
								"VT_PREVIEW_PLAYER_STOPED_ON_ERROR ==> NextState = "
										+ mNextState + " CurrentState = "
										+ mCurrentState);
						break;
					case VT_PREVIEW_PLAYER_DAM_CONFIGURE:
							LogUtils.criticalLog("EXPORT_PLAYER_STATE",
									"VT_PREVIEW_PLAYER_DAM_CONFIGURE");
							break;
					case VT_PREVIEW_PLAYER_DAM_DISPLAY:
							LogUtils.criticalLog("EXPORT_PLAYER_STATE",
									"VT_PREVIEW_PLAYER_DAM_DISPLAY");
							break;

					case VT_PREVIEW_PLAYER_DAM_UNREGISTER:
							LogUtils.criticalLog("EXPORT_PLAYER_STATE",
									"VT_PREVIEW_PLAYER_DAM_UNREGISTER");
							break;

					case VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE:
						LogUtils.criticalLog("EXPORT_PLAYER_STATE",
								"VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE ==> NextState = "
										+ mNextState + " CurrentState = "
										+ mCurrentState);
						// Completion counts only while playing; the flag plus the queued stop lead
						// handleExportStopEventCompletion to post onExportCompleted.
						if (mCurrentState == EXPORT_STATE_PLAYING) {
							isCompleted = true;
							handleExportCompletedEvent();
						}
						LogUtils.criticalLog("PLAYER_STATE",
								"VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE ==> NextState = "
										+ mNextState + " CurrentState = "
										+ mCurrentState);
					default:
						break;
					}									
				}
			}; // mEngineListener  
			
	/**
	 * Field initializers run before the constructor body, so these references are taken from
	 * VEApp.gExport once, when the instance is created.
	 */
	private TranscodeElement mTranscodeElement = VEApp.gExport.getTranscodeElement();
	private String fileName = VEApp.gExport.getFileName();
	private TranscodeElement.ExportParameters mExpParams;
			
	public ExportInterface() {
		mExpParams = new TranscodeElement.ExportParameters();
		// Must match the name _play builds, fileName + ".tmp".
		mExpParams.outputFileName = fileName + ".tmp"; // The exported file is written with a .tmp extension
		mExpParams.isAfterAutoEdit = VEApp.gExport.isExportAfterAutoEdit();
		int expResEnumValue = mTranscodeElement.getResolutionEnumValue();
		// An index outside the table falls back to row 0; for example -1 or
		// EXPORT_RESOLUTIONS.length both become 0.
		if((expResEnumValue < 0) || (expResEnumValue >= Constants.EXPORT_RESOLUTIONS.length )) {
			expResEnumValue = 0;
			LogUtils.criticalLog("EXPORT_INTERFACE", "<<<<<< Wrong Export resolution selected: setting to default resolution: "
								+ Constants.EXPORT_RESOLUTIONS[0][0] + "x" + Constants.EXPORT_RESOLUTIONS[0][1]);
		}
		mExpParams.exportWidth = Constants.EXPORT_RESOLUTIONS[expResEnumValue][0];
		mExpParams.exportHeight = Constants.EXPORT_RESOLUTIONS[expResEnumValue][1];
	}

	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
	}
	
    @Override
    public void setDataSource(String path) {
    }

    @Override
    public void setDataSource(Uri Uri) {
    }

    @Override
    public void setActivity(Activity activity) {
    }
    
    private PowerManager.WakeLock wakelock;
	
	/**
	 * A new lock is created only when none exists or the old one is not held, so repeated calls
	 * while exporting don't stack acquisitions.
	 */
	private void acquireWakeLock() {
		// Acquire Wake lock
		if (wakelock == null || !wakelock.isHeld()) {
			// first time OR has been released :acquire the same
			PowerManager pMgr = (PowerManager) VEApp.getSystemService(Context.POWER_SERVICE);
			// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on during export; ON_AFTER_RELEASE lets it
			// stay on briefly after release.
			wakelock = pMgr.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "Video Editor - New Export Interface");
			LogUtils.criticalLog("PLAYER_STATE", "acquiring");
			wakelock.acquire();
		}
	}

	private void releaseWakeLock() {
		// Release WakeLock in order to save power.
		if (wakelock != null && wakelock.isHeld()) {
			wakelock.release();
		}
		// Cleared after release so the next acquireWakeLock creates a fresh lock.
		wakelock = null;
	}

	public int getExportProgress() {
		long totalDuration = mTranscodeElement.getTotalDuration();
		// While paused the stored pause position is used instead of asking the engine. Example:
		// position 15000 of total 60000 gives 15000 * 100f / 60000 = 25.0, rounded to 25. A total
		// of zero yields an infinite or NaN float, which Math.round turns into Integer.MAX_VALUE
		// or 0.
		int percentageCompleted = Math.round((mCurrentState == EXPORT_STATE_PAUSED ? mLastPausedTime : NativeInterface.getInstance().getCurrentPosition()) * 100f / totalDuration);
		return percentageCompleted;
	}

	@Override
	public void play(long whereTo) {
		// Starting is allowed only from idle, so a second play during an export does nothing.
		if (mCurrentState==EXPORT_STATE_IDLE) {
			_play(whereTo);
		}
	}
	
	private void _play(long whereTo) {
		// Dropping the reference makes acquireWakeLock create a new lock.
		wakelock = null;
		

		try {
			String[] outputFile = new String[1];
			outputFile[0] = fileName + ".tmp"; // The encoded stream should be written as  file with type .tmp
											
			// initial state
			acquireWakeLock();
			// The long total is truncated to int.
			mTranscodeElement.setFullMovieDuration((int) mTranscodeElement.getTotalDuration());
			mNextState = EXPORT_STATE_INIT;
			// first set state listener
			NativeInterface.getInstance().setStackStateListener(mEngineListener);
			int play_started = NativeInterface.getInstance().startVeEngine(mTranscodeElement, whereTo,
					mExpParams);
			LogUtils.criticalLog("DEV_TRACE", "********************Export Started? " + (play_started > 0));
			// A start counts only when the result is positive; zero or negative releases the lock
			// and ends in onError with both states reset to idle.
			if (play_started <= 0) {
				releaseWakeLock();
				mNextState = EXPORT_STATE_ERROR;
			} else {
				mNextState = EXPORT_STATE_PLAYING;
			}
			handleExportPlayEventCompletion();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	private void handleExportPlayEventCompletion() {
		LogUtils.criticalLog("EXPORT_PLAYER_STATE","handlePlayEventCompletion ==> NextState = "
				+ mNextState + " CurrentState = " + mCurrentState);

		// There is the case when we receive this callback when the error happened before Start of Playback
		// If such a case happens, do not execute the remaining code for play success
		if ((mCurrentState == EXPORT_STATE_IDLE) && (mNextState == EXPORT_STATE_IDLE)) {
			LogUtils.criticalLog("PLAYER_STATE","handlePlayEventCompletion ==> The error happend on App side before start of playback");
		} else {
			if (mNextState == EXPORT_STATE_PLAYING) {
				// Export requested has indeed started
				mCurrentState = EXPORT_STATE_PLAYING;
				//notify we have started
				mBackendHandler.post(new Runnable() {					
					@Override
					public void run(){
						if (mAdapter != null)
							mAdapter.onExportStarted();
					}
				});
			} else if (mNextState == EXPORT_STATE_ERROR) {
				//notify the error
				mBackendHandler.post(new Runnable() {					
					@Override
					public void run(){
						if (mAdapter != null)
							mAdapter.onError();
					}
				});
				// Resetting both to idle lets play be called again after a failed start.
				mNextState = EXPORT_STATE_IDLE;
				mCurrentState = EXPORT_STATE_IDLE;
			}
			LogUtils.criticalLog("EXPORT_PLAYER_STATE","handlePlayEventCompletion ==> NextState = "
					+ mNextState + " CurrentState = " + mCurrentState);	
		}
	}

	@Override
	public void pause() {
		if (mCurrentState==EXPORT_STATE_PLAYING) {
			_pause();			
		}
	}
	
	private void _pause() {
		LogUtils.criticalLog("EXPORT_PLAYER_STATE","_pause");
		// Release the wake lock
		releaseWakeLock();
		
		if (EXPORT_STATE_PLAYING == mCurrentState) {
			try {					
				LogUtils.criticalLog("EXPORT_PLAYER_STATE","calling native _stop");
				// The native pause result is stored as the position later used for progress and
				// resume.
				mLastPausedTime = NativeInterface.getInstance().pause();
				mNextState = EXPORT_STATE_PAUSED;
				handleExportPauseEventCompletion();
				LogUtils.criticalLog("PLAYER_STATE","calling wait done");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void handleExportPauseEventCompletion() {

		LogUtils.criticalLog("EXPORT_PLAYER_STATE","handleExportPauseEventCompletion ==> NextState = "
				+ mNextState + " CurrentState = " + mCurrentState);		
		if (mNextState == EXPORT_STATE_PAUSED) {
			mBackendHandler.post(new Runnable() {
				
				@Override
				public void run() {
					if (mAdapter != null)
						mAdapter.onExportPaused();
				}
			});
		}		
		// Both states become PAUSED whatever mNextState held, so resume and stop now accept this
		// state.
		mCurrentState = EXPORT_STATE_PAUSED;
		mNextState = EXPORT_STATE_PAUSED;
		LogUtils.criticalLog("EXPORT_PLAYER_STATE","handleExportPauseEventCompletion ==> NextState = "
				+ mNextState + " CurrentState = " + mCurrentState);		
	}	

	@Override
	public void resume(long whereTo) {
		if (mCurrentState==EXPORT_STATE_PAUSED){
			// The whereTo argument is ignored; resume always restarts from the stored pause
			// position.
			_resume(mLastPausedTime);
		}
		
	}

	private void _resume(long whereTo) {
		if (EXPORT_STATE_PAUSED == mCurrentState) {
			acquireWakeLock();			
			mNextState = EXPORT_STATE_INIT;
			
			LogUtils.criticalLog("DEV_TRACE",
					"*****************going to call resume: ");
		
			int resumedProperly = NativeInterface.getInstance().resume(
					(int) whereTo);
		
			LogUtils.criticalLog("DEV_TRACE", "********************Export resume? "
					+ (resumedProperly >= 0));

			// Here zero counts as success, unlike the start check, which requires a positive
			// result.
			if (resumedProperly < 0) {
				releaseWakeLock();
				mNextState = EXPORT_STATE_ERROR;
			} else {
				mNextState = EXPORT_STATE_PLAYING;
			}
			handleExportResumeEventCompletion();
		} 
	}
	
	private void handleExportResumeEventCompletion() {
		LogUtils.criticalLog("EXPORT_PLAYER_STATE","handleExportResumeEventCompletion ==> NextState = "
						+ mNextState + " CurrentState = " + mCurrentState);

		if (mNextState == EXPORT_STATE_PLAYING) {
			// Export requested has indeed resumed
			mCurrentState = EXPORT_STATE_PLAYING;
			// notify we have resumed
			mBackendHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mAdapter != null)
						mAdapter.onExportResumed();
				}
			});
		} else if (mNextState == EXPORT_STATE_ERROR) {
				mBackendHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mAdapter != null)
							mAdapter.onError();
					}
				});
				mCurrentState = EXPORT_STATE_IDLE;
				mNextState = EXPORT_STATE_IDLE;
		} 
			LogUtils.criticalLog("EXPORT_PLAYER_STATE",
			"handleExportResumeEventCompletion ==> NextState = "
					+ mNextState + " CurrentState = " + mCurrentState);
	}
	
	@Override
	public void stop() {
		if (mCurrentState==EXPORT_STATE_PLAYING||mCurrentState == EXPORT_STATE_PAUSED) {
			_stop(false);
		}
	}

	private void _stop(boolean isFromSeekEnd) {
		LogUtils.criticalLog("EXPORT_PLAYER_STATE","_stop");
		// Release the wake lock
		releaseWakeLock();

		// Every call in this class passes false, so only the playing and paused states reach the
		// native stop.
		if (isFromSeekEnd || EXPORT_STATE_PLAYING == mCurrentState || EXPORT_STATE_PAUSED == mCurrentState) {
			try {
				LogUtils.criticalLog("EXPORT_PLAYER_STATE","calling native _stop");
				NativeInterface.getInstance().stopVeEngine();
				// Keeps an ERROR set by the engine listener so the completion reports onError
				// instead of a plain stop.
				if (mNextState != EXPORT_STATE_ERROR)
					mNextState = EXPORT_STATE_IDLE;
				handleExportStopEventCompletion();
				LogUtils.criticalLog("PLAYER_STATE","calling wait done");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void handleExportStopEventCompletion() {

		LogUtils.criticalLog("EXPORT_PLAYER_STATE","handleStopEventCompletion ==> NextState = "
						+ mNextState + " CurrentState = " + mCurrentState);
		
		LogUtils.criticalLog("EXPORT_PLAYER_STATE","handleStopEventCompletion ==> isCompleted = "
				+ isCompleted);

		
		// Outcome choice: idle with the completed flag posts onExportCompleted, ERROR posts
		// onError, and anything else, such as a user stop, posts onExportStopped.
		if (mNextState == EXPORT_STATE_IDLE && isCompleted) {
			isCompleted = false;
			mBackendHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mAdapter != null)
						mAdapter.onExportCompleted();
				}
			});
		} else if (mNextState == EXPORT_STATE_ERROR) {
			mBackendHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mAdapter != null)
						mAdapter.onError();
				}
			});
		} else {

			mBackendHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mAdapter != null)
						mAdapter.onExportStopped();
				}
			});
		}
		// Resetting to idle after every stop is what lets play start a new export.
		mCurrentState = EXPORT_STATE_IDLE;
		mNextState = EXPORT_STATE_IDLE;
		//removing listener from stack!
		NativeInterface.getInstance().setStackStateListener(null);
		LogUtils.criticalLog("EXPORT_PLAYER_STATE","handleStopEventCompletion ==> NextState = "
						+ mNextState + " CurrentState = " + mCurrentState);
	}

	/**
	 * The stop is posted to the main looper rather than run inside the engine callback, so it
	 * happens after onStateChanged returns.
	 */
	private void handleExportCompletedEvent() {
		mBackendHandler.post(new Runnable() {
			@Override
			public void run() {
				_stop(false);
			}
		});
	}

	private void handleExportTimeError() {
		mBackendHandler.post(new Runnable() {
			@Override
			public void run() {
				_stop(false);
			}
		});
	}

	@Override
	public void seekTo(long whereTo) {
		// we are not allowed to seek
	}
	@Override
	public int getVolume() {
		return 0;
	}

	@Override
	public int getMaxVolume() {
		return 0;
	}
	
	@Override
	public void setVolume(int volume) {
	}

	@Override
	public boolean isPlaying() {
		// A paused export still counts as playing, matching the states in which stop acts.
		return (mCurrentState == EXPORT_STATE_PLAYING) || (mCurrentState == EXPORT_STATE_PAUSED);
	}
	
	public String getFileName(){
		// Keeps the part after the last '/'; for example "/a/b/clip" gives "clip". With no slash,
		// lastIndexOf returns -1 and the whole name is kept.
		String fName = fileName.substring(fileName.lastIndexOf('/')+1);
		return fName;
	}
	
	private class BackEndHandler extends Handler {

		public BackEndHandler(Looper looper) {
			super(looper);
		}
	}

}
