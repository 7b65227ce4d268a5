/*
 * Wraps a native video-editing engine in one eagerly created singleton: each public method logs,
 * picks a native overload by VEApp.getJNIVersion() and forwards the call. Under version 2.0 the
 * overloads that take an int receive playExportHandle, which applicationEntryPoint obtains; 0.0
 * and 1.0 use the handle-free forms. The static flag isInitFIMC, raised by _native_initfimc and
 * lowered by _native_terminate, gates the thumbnail, GPU, surface, preview-image and engine-start
 * calls, while thumbHandle tracks the single open thumbnail decoder. Engine events arrive through
 * postEventFromNative, become playerState values and reach the registered listener.
 */
package com.samsung.app.video.editor.external;

import android.content.res.AssetManager;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.common.MediaUtils;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;

public class NativeInterface {

    /**
     * Java-side names for player events. The constants are declared alphabetically, so ordinal()
     * does not match the engine's integer codes: VT_PREVIEW_PLAYER_CREATED has ordinal 2 but code
     * 0. Convert only through getMessageFromEngine.
     */
    public enum playerState {

        VT_PREVIEW_PLAYER_AUDIO_DECODE_FAIL,
        VT_PREVIEW_PLAYER_CLOSED,
        VT_PREVIEW_PLAYER_CREATED,
        VT_PREVIEW_PLAYER_DAM_CONFIGURE,
        VT_PREVIEW_PLAYER_DAM_DISPLAY,
        VT_PREVIEW_PLAYER_DAM_UNREGISTER,
        VT_PREVIEW_PLAYER_FILE_OPEN_FAIL,
        VT_PREVIEW_PLAYER_PAUSED,
        VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE,
        VT_PREVIEW_PLAYER_PLAYING,
        VT_PREVIEW_PLAYER_RESUMED,
        VT_PREVIEW_PLAYER_STOPED,
        VT_PREVIEW_PLAYER_STOPED_ON_ERROR,
        VT_PREVIEW_PLAYER_VIDEO_DECODE_FAIL,
    }

    /**
     * When thumbnailInit fails it returns THUMBINIT_NULL (0). The class then stores
     * THUMBINIT_ERROR (-1), which is the value in thumbHandle that means no decoder is open.
     */
    private static final int THUMBINIT_NULL = 0;
    public static final int THUMBINIT_ERROR = -1;

    /**
     * Integer event codes the engine passes to postEventFromNative; getMessageFromEngine maps them
     * to playerState one case at a time.
     */
    private static final int VT_PREVIEW_PLAYER_CREATED = 0;
    private static final int VT_PREVIEW_PLAYER_PLAYING = 1;
    private static final int VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE = 2;
    private static final int VT_PREVIEW_PLAYER_STOPED = 3;
    private static final int VT_PREVIEW_PLAYER_CLOSED = 4;
    private static final int VT_PREVIEW_PLAYER_PAUSED = 5;
    private static final int VT_PREVIEW_PLAYER_RESUMED = 6;
    private static final int VT_PREVIEW_PLAYER_STOPED_ON_ERROR = 7;
    private static final int VT_PREVIEW_PLAYER_VIDEO_DECODE_FAIL = 8;
    private static final int VT_PREVIEW_PLAYER_AUDIO_DECODE_FAIL = 9;
    private static final int VT_PREVIEW_PLAYER_FILE_OPEN_FAIL = 10;
    private static final int VT_PREVIEW_PLAYER_DAM_CONFIGURE = 11;
    private static final int VT_PREVIEW_PLAYER_DAM_DISPLAY = 12;
    private static final int VT_PREVIEW_PLAYER_DAM_UNREGISTER = 13;

    /**
     * Holds the handle of the decoder opened by initDecoderForFile, or THUMBINIT_ERROR when none
     * is open. previewFrame and deInitDecoderForFile do nothing while it is -1.
     */
    private static volatile int thumbHandle = THUMBINIT_ERROR;

    /**
     * Raised by _native_initfimc and lowered by _native_terminate. Most engine work below checks
     * it first and silently does nothing while it is false. It is public and non-final, so other
     * classes can read or change it without taking the class lock.
     */
    public static volatile boolean isInitFIMC = false;

    /**
     * Set once the GPU engine has been created on the current surface. _surfaceDestroyed and
     * _native_terminate clear it, so the next setEngineSurface creates the engine again.
     */
    private static volatile boolean mGPUCreated = false;

    /**
     * Static, so a single listener serves the whole process; setStackStateListener replaces it
     * rather than adding another.
     */
    private static previewPlayerStateListener mStackStateListener;

    /**
     * Receives translated engine events. It is called while postEventFromNative holds the
     * NativeInterface.class lock, so a slow implementation delays every later event.
     */
    public interface previewPlayerStateListener {
        public void onStateChanged(playerState state);
    }

    /**
     * Translates an engine event code into a playerState; for example, code 5 returns
     * VT_PREVIEW_PLAYER_PAUSED. Any code without a case here returns null, which
     * postEventFromNative treats as no notification.
     */
    private static playerState getMessageFromEngine(int eventType) {
        playerState state = null;
        switch (eventType) {
            case VT_PREVIEW_PLAYER_CREATED:
                state = playerState.VT_PREVIEW_PLAYER_CREATED;
                break;
            case VT_PREVIEW_PLAYER_PLAYING:
                state = playerState.VT_PREVIEW_PLAYER_PLAYING;
                break;
            case VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE:
                state = playerState.VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE;
                break;
            case VT_PREVIEW_PLAYER_STOPED:
                state = playerState.VT_PREVIEW_PLAYER_STOPED;
                break;
            case VT_PREVIEW_PLAYER_CLOSED:
                state = playerState.VT_PREVIEW_PLAYER_CLOSED;
                break;
            case VT_PREVIEW_PLAYER_PAUSED:
                state = playerState.VT_PREVIEW_PLAYER_PAUSED;
                break;
            case VT_PREVIEW_PLAYER_RESUMED:
                state = playerState.VT_PREVIEW_PLAYER_RESUMED;
                break;
            case VT_PREVIEW_PLAYER_STOPED_ON_ERROR:
                state = playerState.VT_PREVIEW_PLAYER_STOPED_ON_ERROR;
                break;
            case VT_PREVIEW_PLAYER_VIDEO_DECODE_FAIL:
                state = playerState.VT_PREVIEW_PLAYER_VIDEO_DECODE_FAIL;
                break;
            case VT_PREVIEW_PLAYER_AUDIO_DECODE_FAIL:
                state = playerState.VT_PREVIEW_PLAYER_AUDIO_DECODE_FAIL;
                break;
            case VT_PREVIEW_PLAYER_FILE_OPEN_FAIL:
                state = playerState.VT_PREVIEW_PLAYER_FILE_OPEN_FAIL;
                break;
            case VT_PREVIEW_PLAYER_DAM_CONFIGURE:
                state = playerState.VT_PREVIEW_PLAYER_DAM_CONFIGURE;
                break;
            case VT_PREVIEW_PLAYER_DAM_UNREGISTER:
                state = playerState.VT_PREVIEW_PLAYER_DAM_UNREGISTER;
                break;
        }
        return state;
    }

    /**
     * Engine handle from NewVideoEditorLaunch, passed to every version-2.0 native call. It stays 0
     * under the other versions and when the launch returns 0.
     */
    private static volatile int playExportHandle = 0;

    /**
     * Counts nested applicationEntryPoint calls. The engine is launched on the first call and
     * terminated only when applicationExitPoint brings the count back to 0.
     */
    private volatile int mAppEntryPointRefCount = 0;

    /**
     * The last valid Surface handed to the engine. _surfaceDestroyed compares holders against it
     * by reference, so only the destruction of this exact surface tears down native display state.
     */
    private Surface mSurface;

    /**
     * Built during class initialization, so the native libraries are loaded when the class is
     * first initialised.
     */
    private final static NativeInterface nativeInterface = new NativeInterface();

    /**
     * Loads the native libraries through the application adapter. When VEApp.gAdaper is null
     * nothing is loaded here, and the native methods stay unlinked unless the libraries are loaded
     * elsewhere; calling one would then throw UnsatisfiedLinkError.
     */
    private NativeInterface() {
        if (VEApp.gAdaper != null) {
            VEApp.gAdaper.loadNativeLibraries();
        }
    }

    /**
     * Returns the instance of this singleton.
     */
    public static NativeInterface getInstance() {
        return nativeInterface;
    }

    /**
     * A callback into Java: no Java code here calls it, so it is reached from the native side.
     * vt_ref is expected to be the singleton; a null reference is logged and dropped. Because the
     * method is static synchronized it locks NativeInterface.class, not the instance monitor the
     * public methods use, so it can run while one of them is in progress.
     */
    @SuppressWarnings("unused")
    private static synchronized void postEventFromNative(Object vt_ref,
            int eventType, int arg1, int arg2, Object obj) {
        NativeInterface classRef = (NativeInterface) vt_ref;
        if (classRef == null) {
            LogUtils.criticalLog("LIBRARY", "Object reference is NULL");
            return;
        }
        LogUtils.criticalLog("LIBRARY", "<<<<<<<<<<<<<<<<<< Event from Native : " + eventType);
        playerState state = getMessageFromEngine(eventType);
        // Events are dropped when the code maps to null or when no listener is registered.
        if (mStackStateListener != null && state != null) {
            mStackStateListener.onStateChanged(state);
        }
    }

    @SuppressWarnings("unused")
    private static synchronized ByteBuffer postEventForExport(Object vt_ref, float progress) {
        return null;
    }

    /**
     * Idempotent: while isInitFIMC is true a second call does nothing. Under version 2.0 it
     * initialises the engine instance that applicationEntryPoint created, so that method has to
     * run first. The flag is set only after the native call returns, so an exception thrown there
     * leaves isInitFIMC false.
     */
    public synchronized void _native_initfimc() {
        if (!isInitFIMC) {
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< INIT FIMC >>>>>>>>>>");
            if (VEApp.getJNIVersion() == 2.0F) {
                LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< Native Handle : " +
                        playExportHandle);
                native_initfimc(playExportHandle);
            } else {
                native_initfimc();
            }
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER INIT FIMC >>>>>>>>>>");
            isInitFIMC = true;
        }
    }

    /**
     * The reverse of _native_initfimc, and it acts only when the engine is initialised. Clearing
     * mGPUCreated here means that a later init followed by setEngineSurface recreates the GPU
     * engine instead of assuming the old one still exists.
     */
    public synchronized void _native_terminate() {
        if (isInitFIMC) {
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< TERMINATE FIMC >>>>>>>>>>");
            if (VEApp.getJNIVersion() == 2.0F) {
                LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< Native Handle : " +
                        playExportHandle);
                native_terminate(playExportHandle);
            } else {
                native_terminate();
            }
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER TERMINATE FIMC >>>>>>>>>>");
            isInitFIMC = false;
            mGPUCreated = false;
        }
    }

    /**
     * In paired overloads like this one, the int form receives playExportHandle under JNI version
     * 2.0 and the plain form serves the other versions.
     */
    private synchronized native int CreateGPUEngine();

    private synchronized native int CreateGPUEngine(int instance);

    private synchronized native int FindIfJPEG(String inputFilePath);

    private synchronized native int GetCodecFileProperties(String file);

    private synchronized native int GetEstimatedTime();

    private synchronized native int Height();

    private synchronized native int ImageHeight();

    private synchronized native int ImageWidth();

    private synchronized native byte[] JpegtoRGB565(String path, int cWidth, int cHeight);

    private synchronized native int NewVideoEditorLaunch();

    private synchronized native void PauseVEEditExportFunction();

    private synchronized native int PauseVeEngine(int instance);

    private native synchronized void PinchDeInit(String inputFilePath);

    private native synchronized int PinchInit(String inputFilePath);

    private native synchronized byte[] PinchVEGetFrameRGB565Buffer(int nCurrentClippedTime, int cWidth, int cHeight);

    private native synchronized void PlayerDeinitImage(int instance, String inputFilePath);

    private native synchronized void PlayerDeinitImage(String inputFilePath);

    private native synchronized void PlayerInitImage(int instance, String inputFilePath);

    private native synchronized void PlayerInitImage(String inputFilePath);

    @SuppressWarnings("unused")
    private native synchronized int ReadJpegHeader(String path);

    private synchronized native void ResumeVEEditExportFunction();

    private synchronized native void ResumeVeEngine(int instance, int pausePosition);

    private synchronized native void StopVEEditExportFunction();

    /**
     * Not synchronized, unlike most of the natives here. An export running through exportProject
     * therefore holds no instance lock, and stopExport, pauseExport and resumeExport can enter
     * while it runs.
     */
    private native int VEEdit(TranscodeElement TEInstance, final String audioPath, final boolean faceDetect);

    private synchronized native byte[] VEGetFrameRGB565Buffer(String filepath,
            int timeOfRequest, int videoWidth, int videoHeight);

    private synchronized native byte[] VEGetKenburnsFrame(String filepath, Element currentElem,
            Element nextElem, int timeOfRequest, int videoWidth, int videoHeight, int storyboardTime);

    private synchronized native void VideoEditorLaunch();

    private synchronized native void VideoEditorTerminate();

    private synchronized native void VideoEditorTerminate(int instance);

    private synchronized native int Width();

    private synchronized native byte[] applyEffectToVideoThumbnail(byte[] image, int videoWidth,
            int videoHeight, int effect, int effectValue);

    /**
     * createInstanceSummary and both createSummary overloads are also unsynchronized, and their
     * Java callers do not take the lock either.
     */
    private native int createInstanceSummary(TranscodeElement teInstance, int rotation, int summaryVersion);

    private synchronized native void createPreviewPlayer();

    private synchronized native void createPreviewPlayer(TranscodeElement teInstance);

    private native int createSummary(TranscodeElement teInstanceSrc,
            TranscodeElement teInstanceDst, double mSummaryDuration,
            int rotation);

    private native int createSummary(TranscodeElement teInstanceSrc,
            TranscodeElement teInstanceDst, double mSummaryDuration,
            int rotation, int summaryVersion);

    private synchronized native void currentBinaryType(int type);

    private synchronized native void currentBinaryType(int instance, int type);

    private synchronized native int deleteSummaryInstance();

    private synchronized native int deleteSummaryInstance(int version);

    private synchronized native void denit();

    private synchronized native int freeSummaryOutput(int editPtr);

    private native int getClipArtParamsAtParamsList(ClipartParams paramsPtr, int pos);

    /**
     * The position queries are unsynchronized, so getCurrentPosition can be answered while another
     * thread holds the instance lock.
     */
    private native int getCurrentPositionOfPreviewPlayer();

    private native int getCurrentPositionOfVeEngine(int instance);

    private native int getEditInEditListAt(Edit editPtr, int editListPtr, int pos);

    private synchronized native long getEstimatedSize(TranscodeElement TEInstance, int duration,
            int iNumberOfRetries);

    private synchronized native int getMetadataOfPreviewPlayer();

    private synchronized native boolean getOverlapCondition(Element leftElement, Element rightElement);

    private synchronized native byte[] getProjectPreviewImage(AssetManager assetManager,
            Element ele, int projectPreviewTime, int videoWidth,
            int videoHeight, int isThemeRequired, int isEffectRequired, int ifCaptionRequired,
            int ifDrawingRequired);

    private native int getSummaryElementInElementListAt(Element elePtr, int teInstancePtr, int pos);

    private synchronized native int getSummaryInstance();

    private synchronized native void getThumbnail(Element current, Element next,
            int timeOfRequest, int intervalFactor, int videoWidth, int videoHeight, int storyboardTime,
            List<ClipartParams> paramsList, float lastcurrenttime);

    private synchronized native void getThumbnail(Element current, Element next,
            int handle, int timeOfRequest, int videoWidth, int videoHeight, int storyboardTime,
            List<ClipartParams> paramsList, List<ClipartParams> drawPathList, float lastcurrenttime);

    private synchronized native int getVideoType();

    private synchronized native final void native_initfimc();

    private synchronized native final void native_initfimc(int instance);

    private synchronized native final void native_setup();

    private synchronized native final void native_setup(int instance);

    private synchronized native final void native_terminate();

    private synchronized native final void native_terminate(int instance);

    private synchronized native void pausePreviewPlayer();

    private synchronized native void pauseVeEngine(int instance);

    @SuppressWarnings("unused")
    private native synchronized final void playbackCompleted();

    private synchronized native void previewFrame(Element element, Element nextElement, int seektime,
            int mThumbnailWidth, int mThumbnailHeight);

    private synchronized native int release();

    private synchronized native void resumePreviewPlayer();

    private synchronized native void resumeVeEngine(int instance);

    private synchronized native void seekPreviewPlayer(int seektime);

    private synchronized native void setAR(int width, int height);

    private synchronized native void setDisplayForPreviewPlayer(TranscodeElement teInstance);

    private synchronized native final void setPreviewDisplay(int instance, Surface surface);

    private synchronized native final void setPreviewDisplay(Surface surface);

    private synchronized native int startPreviewPlayer(TranscodeElement slotInfo,
            int previewStartTime);

    private synchronized native final void startPreviewPlayer();

    private synchronized native int startVeEngine(int instance, TranscodeElement while1,
            int startTime, TranscodeElement.ExportParameters ex);

    private synchronized native void stopPreviewPlayer();

    private synchronized native void stopSummary();

    private synchronized native void stopSummary(int version);

    private synchronized native void stopVeEngine(int instance);

    private synchronized native void surfaceDestroyed();

    private synchronized native void surfaceDestroyed(int instance);

    private synchronized native void terminatePreviewPlayer();

    private synchronized native int thumbnailDeinit(int instance);

    private synchronized native int thumbnailInit(AssetManager mgr, String inputPath);

    private synchronized native void updatePackagePath(String packagePath);

    private synchronized native void updatePreviewDisplay(Element currentElem, int displayValue);

    private synchronized native void ve_appexitfromJNI();

    private synchronized native void ve_appexitfromJNI(int instance);

    private synchronized native int waveformDeinit(int instance);

    private synchronized native int waveformInit(String inputFilePath);

    private synchronized native int waveformProcess(int instance, int waveFormIndex);

    private synchronized native int waveformSampleCount(int instance);

    private synchronized native int waveformSetFrequency(int instance, int freq);

    // LIBRARY FUNCTIONS STARTS HERE

    public final int getCurrentPosition() {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< getCurrentPositionOfPreviewPlayer >>>>>>>>>>  ");
        int res = -1;
        // Both branches overwrite res, so the method always returns the native position. Under
        // version 2.0 it asks the engine instance; under the other versions it asks the preview
        // player.
        if (VEApp.getJNIVersion() == 2.0F) {
            res = getCurrentPositionOfVeEngine(playExportHandle);
        } else {
            res = getCurrentPositionOfPreviewPlayer();
        }
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER getCurrentPositionOfPreviewPlayer >>>>>>>>>>  " + res);
        return res;
    }

    /**
     * Accepts a path only when three tests pass: its name ends in the right extension,
     * MediaUtils.isImageLarger13MP reports false, and the native FindIfJPEG returns 1. Version 0.0
     * accepts names ending in jpeg or jpg. Versions 1.0 and 2.0 also accept .png, so "photo.PNG"
     * passes the name test there if the native check agrees. Any other version returns false. The
     * suffix test lowercases with Locale.US, and a null path throws NullPointerException.
     */
    public boolean isJPG(String filePath) {
        boolean isJPG = false;
        if (VEApp.getJNIVersion() == 0.0F) {
            if ((filePath.toLowerCase(Locale.US).endsWith("jpeg") || filePath.toLowerCase(Locale.US)
                    .endsWith("jpg")) && MediaUtils.isImageLarger13MP(filePath) != true
                    && _FindIfJPEG(filePath) == 1) {
                isJPG = true;
            }
        } else if (VEApp.getJNIVersion() == 1.0F
                || VEApp.getJNIVersion() == 2.0F) {
            if ((filePath.toLowerCase(Locale.US).endsWith("jpeg") ||
                    filePath.toLowerCase(Locale.US).endsWith("jpg") || filePath.toLowerCase(Locale.US)
                        .endsWith(".png")) && MediaUtils.isImageLarger13MP(filePath) != true
                        && _FindIfJPEG(filePath) == 1) {
                isJPG = true;
            }
        }
        return isJPG;
    }

    /**
     * Under version 2.0 it returns the pause position reported by the engine instance. For the
     * other versions the preview-player pause reports nothing, so the result is 0.
     */
    public final synchronized int pause() {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< pausePreviewPlayer >>>>>>>>>>  ");
        int pausePos = 0;
        if (VEApp.getJNIVersion() == 2.0F) {
            pausePos = PauseVeEngine(playExportHandle);
        } else {
            pausePreviewPlayer();
        }
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER pausePreviewPlayer >>>>>>>>>>  ");
        return pausePos;
    }

    private final synchronized void resume() {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< resumePreviewPlayer >>>>>>>>>>  ");
        resumePreviewPlayer();
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER resumePreviewPlayer >>>>>>>>>>  ");
    }

    /**
     * Resumes the engine instance at seekTime through playExportHandle. ResumeVeEngine is void, so
     * the method returns 0 in every case.
     */
    public final synchronized int resume(int seekTime) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< resumePreviewPlayer >>>>>>>>>>  ");
        int res = 0;
        ResumeVeEngine(playExportHandle, seekTime);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER resumePreviewPlayer >>>>>>>>>>  ");
        return res;
    }

    /**
     * Seeks the preview player through the handle-free native; the JNI version is not consulted.
     */
    public final synchronized void seek(int seekTime) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< seekPreviewPlayer >>>>>>>>>>  " +
                seekTime);
        seekPreviewPlayer(seekTime);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER seekPreviewPlayer >>>>>>>>>>  ");
    }

    /**
     * @param surfaceHolder : VideoEditor calls this method to set the surface
     */
    public final synchronized void setPreviewDisplay(SurfaceHolder surfaceHolder) {
        // A null holder, a null surface or a surface that is not yet valid is ignored, and
        // mSurface is left as it was. The previous surface stays current until a later call
        // supplies a valid one.
        if (surfaceHolder == null || surfaceHolder.getSurface() == null
                || !surfaceHolder.getSurface().isValid()) {
            LogUtils.criticalLog("LIBRARY",
                    " <<<<<<<<<<<< Ignored setPreviewDisplay since the surface is invalid. Subsequent call should update the surface >>>>>>>>>>");
            return;
        }
        // Remembered so that _surfaceDestroyed can tell whether a destroyed surface is the one the
        // engine draws on.
        mSurface = surfaceHolder.getSurface();
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< setPreviewDisplay >>>>>>>>>> and is surface Valid? " +
                mSurface.isValid());
        if (VEApp.getJNIVersion() == 2.0F) {
            setPreviewDisplay(playExportHandle, mSurface);
        } else {
            setPreviewDisplay(mSurface);
        }
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER setPreviewDisplay >>>>>>>>>>");
    }

    /**
     * Replaces the static listener; passing null stops event delivery. This method locks the
     * instance while postEventFromNative reads the field under the class lock, so the two do not
     * exclude each other.
     */
    public synchronized void setStackStateListener(previewPlayerStateListener listener) {
        LogUtils.criticalLog("LIBRARY", "Setting mStackStateListener");
        mStackStateListener = listener;
    }

    /**
     * Ends the preview player through the handle-free native for every JNI version.
     */
    public final synchronized void terminate() {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< terminatePreviewPlayer >>>>>>>>>>  ");
        terminatePreviewPlayer();
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER terminatePreviewPlayer >>>>>>>>>>  ");
    }

    public final int exportProject(TranscodeElement teInstance,
            final String audioPath, final boolean faceDetect) {
        int res;
        // An empty synchronized block on the singleton (getInstance() returns this). It waits
        // until any thread inside a synchronized method has left, then releases the lock before
        // the long export starts.
        synchronized (getInstance()) {
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< VEEdit - Wait Done >>>>>>>>>>  ");
        }
        // Closes any open thumbnail decoder before the export. deInitDecoderForFile ignores its
        // path argument, so null is passed.
        this.deInitDecoderForFile(null);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< VEEdit >>>>>>>>>>  ");
        // Runs without the instance lock so that the stop, pause and resume export calls can reach
        // the engine meanwhile. The native result is returned unchanged.
        res = VEEdit(teInstance, audioPath, faceDetect);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER VEEdit >>>>>>>>>>  " + res);
        return res;
    }

    /**
     * Releases the image that EngineInitImage set up. Unlike EngineInitImage, it is not gated on
     * isInitFIMC.
     */
    public final synchronized void EngineDeinitImage(String inputFilePath) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< PlayerDeinitImage >>>>>>>>>>  ");
        if (VEApp.getJNIVersion() == 2.0F) {
            PlayerDeinitImage(playExportHandle, inputFilePath);
        } else {
            PlayerDeinitImage(inputFilePath);
        }
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER PlayerDeinitImage >>>>>>>>>>  ");
    }

    /**
     * Returns true only when the engine is initialised and the native init has been issued. The
     * native call reports no status, so true does not show that the image loaded.
     */
    public final synchronized boolean EngineInitImage(String inputPath) {
        boolean res = false;
        if (isInitFIMC) {
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< PlayerInitImage >>>>>>>>>>  " +
                    inputPath);
            if (VEApp.getJNIVersion() == 2.0F) {
                PlayerInitImage(playExportHandle, inputPath);
            } else {
                PlayerInitImage(inputPath);
            }
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER PlayerInitImage >>>>>>>>>>  ");
            res = true;
        }
        return res;
    }

    /**
     * Hands the raw image bytes to the engine and returns what it gives back. The log line records
     * whether that result is non-null.
     */
    public final synchronized byte[] applyEffectToMediaThumbnail(byte[] image, int videoWidth, int videoHeight,
            int effect, int effectValue) {
        byte[] res;
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< applyEffectToVideoThumbnail >>>>>>>>>>  ");
        res = applyEffectToVideoThumbnail(image, videoWidth, videoHeight, effect, effectValue);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER applyEffectToVideoThumbnail >>>>>>>>>>  " + (res != null));
        return res;
    }

    /**
     * Opens a waveform analyser for the file and returns its handle. The other waveformEngine
     * methods take this handle as inputHandle, and waveformEngineDeinit releases it.
     */
    public final synchronized int waveformEngineInit(String inputFilePath) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< waveformInit >>>>>>>>>>  ");
        int res = waveformInit(inputFilePath);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER waveformInit >>>>>>>>>>  " + res);
        return res;
    }

    public final synchronized int waveformEngineSampleCount(int inputHandle) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< waveformEngineSampleCount >>>>>>>>>>  ");
        int res = waveformSampleCount(inputHandle);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER waveformEngineSampleCount >>>>>>>>>>  " + res);
        return res;
    }

    public final synchronized int waveformEngineSetFrequency(int inputHandle, int samperClk) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< waveformSetFrequency >>>>>>>>>>  ");
        int res = waveformSetFrequency(inputHandle, samperClk);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER waveformSetFrequency >>>>>>>>>>  " + res);
        return res;
    }

    public final synchronized int waveformEngineDeinit(int inputHandle) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< waveformDeinit >>>>>>>>>>  ");
        int res = waveformDeinit(inputHandle);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER waveformDeinit >>>>>>>>>>  " + res);
        return res;
    }

    /**
     * The only waveform wrapper that writes no log lines. inLen is forwarded as the native
     * waveFormIndex argument.
     */
    public final synchronized int waveformEngineProcess(int inputHandle, int inLen) {
        int res = waveformProcess(inputHandle, inLen);
        return res;
    }

    /**
     * Stops summary creation through the handle-free native overload.
     */
    public final synchronized void stopEngineSummary() {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< stopSummary >>>>>>>>>>  ");
        stopSummary();
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER stopSummary >>>>>>>>>>  ");
    }

    /**
     * Not synchronized, so building a summary does not block other callers of the singleton. mode
     * is forwarded as the native rotation argument.
     */
    public final int createSummaryFromEngine(TranscodeElement instance,
            TranscodeElement instance2, double mSummaryDuration, int mode) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< createSummary >>>>>>>>>>  ");
        int res = createSummary(instance, instance2, mSummaryDuration, mode);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER createSummary >>>>>>>>>>  " + res);
        return res;
    }

    /**
     * Forwards every argument unchanged to VEGetKenburnsFrame. The second log line records whether
     * a frame came back.
     */
    public final synchronized byte[] VEGetKenburnsFrameFromEngine(String filepath, Element currentElem,
            Element nextElem, int timeOfRequest, int videoWidth, int videoHeight, int storyboardTime) {
        byte[] res;
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< VEGetKenburnsFrame >>>>>>>>>>  ");
        res = VEGetKenburnsFrame(filepath, currentElem, nextElem, timeOfRequest, videoWidth,
                videoHeight, storyboardTime);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< VEGetKenburnsFrame >>>>>>>>>>  " +
                (res != null));
        return res;
    }

    public final synchronized void applicationEntryPoint() {
        // Only an entry made at count 0 launches the engine; nested entries just raise the count.
        // A negative count, left by an extra applicationExitPoint, is reset to 0 before the
        // launch.
        if (mAppEntryPointRefCount > 0) {
        } else {
            mAppEntryPointRefCount = 0;
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< VideoEditorLaunch >>>>>>>>>>  ");
            LogUtils.criticalLog("LIBRARY", "<<<<<<<<<<<<<<<<Application making Entry point, going to use "
                    +
                    (VEApp.getJNIVersion() == 2.0F ? "New Libs(new player) provided"
                            : "old libs only"));
            // Only version 2.0 creates an engine instance. If NewVideoEditorLaunch returns 0, the
            // failure is logged but setup continues with handle 0.
            if (VEApp.getJNIVersion() == 2.0F) {
                playExportHandle = NewVideoEditorLaunch();
                if (playExportHandle == 0)
                    LogUtils.criticalLog("LIBRARY", "<<<<<<<<<<<< VideoEditorLaunch >>>>>>>>>>  returns null, so failed");
            }
            LogUtils.criticalLog("LIBRARY", "<<<<<<<<<<<< VideoEditorLaunch >>>>>>>>>>  returns : " +
                    playExportHandle);
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER VideoEditorLaunch >>>>>>>>>>  ");
            // Binary type 1 and native_setup run after the handle exists, so version 2.0 can pass
            // the handle to both.
            _currentBinaryType(1);
            _native_setup();
        }
        // For example, entry, entry, exit, exit moves the count 0 to 1 to 2 to 1 to 0. Only the
        // first entry launches the engine, and only the last exit terminates it.
        mAppEntryPointRefCount++;
    }

    /**
     * Under versions other than 2.0, reaching 0 only writes log lines, because no native terminate
     * is issued. An extra call pushes the count below 0, and the next applicationEntryPoint resets
     * it.
     */
    public final synchronized void applicationExitPoint() {
        mAppEntryPointRefCount--;
        if (mAppEntryPointRefCount == 0) {
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< VideoEditorTerminate >>>>>>>>>>  ");
            if (VEApp.getJNIVersion() == 2.0F) {
                VideoEditorTerminate(playExportHandle);
            }
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER VideoEditorTerminate >>>>>>>>>>  ");
        }
    }

    /**
     * Tells the native side that the edit activity is leaving, passing the engine handle under
     * version 2.0.
     */
    public final synchronized void EditActivityExit() {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< ve_appexitfromJNI >>>>>>>>>>  ");
        if (VEApp.getJNIVersion() == 2.0F) {
            ve_appexitfromJNI(playExportHandle);
        } else {
            ve_appexitfromJNI();
        }
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER ve_appexitfromJNI >>>>>>>>>>  ");
    }

    /**
     * This method and the pause and resume export methods can run during exportProject, because
     * VEEdit holds no lock.
     */
    public final synchronized void stopExport() {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< StopVEEditExportFunction >>>>>>>>>>  ");
        StopVEEditExportFunction();
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER StopVEEditExportFunction >>>>>>>>>>  ");
    }

    public final synchronized void pauseExport() {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< PauseVEEditExportFunction >>>>>>>>>>  ");
        PauseVEEditExportFunction();
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER PauseVEEditExportFunction >>>>>>>>>>  ");
    }

    public final synchronized void resumeExport() {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< ResumeVEEditExportFunction >>>>>>>>>>  ");
        ResumeVEEditExportFunction();
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER ResumeVEEditExportFunction >>>>>>>>>>  ");
    }

    /**
     * Returns the native properties code for the file unchanged.
     */
    public final synchronized int GetCodecFilePropertiesFromEngine(String filepath) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< GetCodecFileProperties >>>>>>>>>>  ");
        int res = GetCodecFileProperties(filepath);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER GetCodecFileProperties >>>>>>>>>>  " + res);
        return res;
    }

    /**
     * Forwards the element to setDisplayForPreviewPlayer for every JNI version.
     */
    public final synchronized void setTranscodeElementForEngine(TranscodeElement transcodeElement) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< setDisplayForPreviewPlayer >>>>>>>>>>  ");
        setDisplayForPreviewPlayer(transcodeElement);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER setDisplayForPreviewPlayer >>>>>>>>>>  ");
    }

    /**
     * Version 0.0 creates the player without the element and version 1.0 passes it in. Under 2.0
     * neither branch runs, so only the log lines are written.
     */
    public final synchronized void createMediaPlayer(TranscodeElement transcodeElement) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< createPreviewPlayer >>>>>>>>>>  ");
        if (VEApp.getJNIVersion() == 0.0F) {
            createPreviewPlayer();
        } else if (VEApp.getJNIVersion() == 1.0F) {
            createPreviewPlayer(transcodeElement);
        }
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER createPreviewPlayer >>>>>>>>>>  ");
    }

    /**
     * Returns 0 without starting anything when the engine is not initialised. startTime is
     * narrowed to int, so any value beyond Integer.MAX_VALUE wraps.
     */
    public final synchronized int startVeEngine(TranscodeElement transcodeElement, long startTime,
            TranscodeElement.ExportParameters expParams) {
        if (!isInitFIMC) {
            return 0;
        }
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< startVEEngine >>>>>>>>>>  ");
        int res = startVeEngine(playExportHandle, transcodeElement, (int) startTime, expParams);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER startVEEngine >>>>>>>>>>  ");
        return res;
    }

    /**
     * Stops the engine instance identified by playExportHandle.
     */
    public final synchronized void stopVeEngine() {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< stopVEEngine >>>>>>>>>>  ");
        stopVeEngine(playExportHandle);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER stopVEEngine >>>>>>>>>>  ");
    }

    /**
     * setEngineSurface calls this with the fixed preview size from ConfigUtils before it attaches
     * the surface.
     */
    public final synchronized void setDisplayAspectRatio(int prevWidth, int prevHeight) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< setAR >>>>>>>>>>  ");
        setAR(prevWidth, prevHeight);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER setAR >>>>>>>>>>  ");
    }

    /**
     * Stops the preview player through the handle-free native.
     */
    public final synchronized void stop() {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< stopPreviewPlayer >>>>>>>>>>  ");
        stopPreviewPlayer();
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER stopPreviewPlayer >>>>>>>>>>  ");
    }

    /**
     * Creates the GPU engine at most once per surface. The flag is set before the native call, so
     * a repeated setEngineSurface does not recreate the engine. The method returns 0 in every
     * case, not the native result.
     */
    private synchronized int _createGPUEngine() {
        if (isInitFIMC && !mGPUCreated) {
            mGPUCreated = true;
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< CreateGPUEngine >>>>>>>>>>  ");
            if (VEApp.getJNIVersion() == 2.0F) {
                CreateGPUEngine(playExportHandle);
            } else {
                CreateGPUEngine();
            }
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER CreateGPUEngine >>>>>>>>>>  ");
        }
        return 0;
    }

    /**
     * The order matters: the fixed preview aspect ratio is set first, then the surface is
     * attached, and only then is the GPU engine created on that surface.
     */
    public synchronized void setEngineSurface(SurfaceHolder sh) {
        if (isInitFIMC) {
            setDisplayAspectRatio(ConfigUtils.FIXED_PREVIEW_WIDTH,
                    ConfigUtils.FIXED_PREVIEW_HEIGHT);
            setPreviewDisplay(sh);
            _createGPUEngine();//creating the native surface
        }
    }

    /**
     * Closes any decoder that is still open before opening one for inputPath, so at most one
     * thumbnail decoder is tracked. Returns false without native work when the engine is not
     * initialised.
     */
    public synchronized boolean initDecoderForFile(AssetManager mgr, String inputPath) {
        boolean res = false;
        if (isInitFIMC) {
            deInitDecoderForFile(inputPath);
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< thumbnailInit >>>>>>>>>>  ");
            thumbHandle = thumbnailInit(mgr, inputPath);
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER thumbnailInit >>>>>>>>>>  " +
                    thumbHandle);
            // For example, a native handle of 0 becomes -1 and the method returns false. Any other
            // handle, say 7, is kept and true is returned.
            if (thumbHandle == THUMBINIT_NULL) {
                thumbHandle = THUMBINIT_ERROR;
            } else {
                res = true;
            }
        }
        return res;
    }

    /**
     * Does nothing unless the engine is initialised and a decoder is open. Version 0.0 calls the
     * nine-argument overload without drawPathList, while 1.0 and 2.0 call the ten-argument one
     * with both lists. Any other version does nothing.
     */
    public synchronized void previewFrame(Element currentElem, Element nextElem,
            int timeOfRequest, int videoWidth, int videoHeight, int storyboardTime,
            List<ClipartParams> paramList, List<ClipartParams> drawPathList, float lastcurrenttime) {
        if (isInitFIMC && thumbHandle != THUMBINIT_ERROR) {
            LogUtils.criticalLog("LIBRARY",
                    " <<<<<<<<<<<< getThumbnail : time >>>>>>>>>>  "
                            + timeOfRequest + "StoryBoardTime = " + lastcurrenttime);
            if (VEApp.getJNIVersion() == 0.0F) {
                getThumbnail(currentElem, nextElem, thumbHandle, timeOfRequest, videoWidth,
                        videoHeight,
                        storyboardTime, paramList, lastcurrenttime);
            } else if (VEApp.getJNIVersion() == 1.0F
                    || VEApp.getJNIVersion() == 2.0F) {
                getThumbnail(currentElem, nextElem, thumbHandle, timeOfRequest, videoWidth,
                        videoHeight,
                        storyboardTime, paramList, drawPathList, lastcurrenttime);
            }
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER getThumbnail >>>>>>>>>>  ");
        }
    }

    /**
     * filepath is not used. Whichever decoder thumbHandle names is closed and the handle reset to
     * -1, so a second call does nothing.
     */
    public synchronized void deInitDecoderForFile(String filepath) {
        if (isInitFIMC && thumbHandle != THUMBINIT_ERROR) {
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< thumbnailDeinit >>>>>>>>>>  " +
                    thumbHandle);
            thumbnailDeinit(thumbHandle);
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER thumbnailDeinit >>>>>>>>>>  ");
            thumbHandle = THUMBINIT_ERROR;
        }
    }

    /**
     * Opens a temporary decoder with a null input path and closes it before returning, leaving
     * thumbHandle untouched. A frame is drawn from it only under version 2.0 or later with no
     * AssetManager, using null elements and zero sizes. A returned handle of 0 skips both the draw
     * and the close.
     */
    public synchronized void makeSurfaceBlack(AssetManager mgr) {
        if (isInitFIMC) {
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< makeSurfaceBlack thumbnailInit >>>>>>>>>>  ");
            int resHandle = thumbnailInit(mgr, null);
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER makeSurfaceBlack thumbnailInit >>>>>>>>>>  " +
                    resHandle);
            if (resHandle != THUMBINIT_NULL) {
                if (VEApp.getJNIVersion() >= 2.0F && mgr == null) {
                    LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< makeSurfaceBlack getThumbnail >>>>>>>>>>  ");
                    getThumbnail(null, null, resHandle, 0, 0, 0, 1, null, null, 0);
                    LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER makeSurfaceBlack getThumbnail >>>>>>>>>>  ");
                }
                LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< makeSurfaceBlack thumbnailDeinit >>>>>>>>>>  " +
                        resHandle);
                thumbnailDeinit(resHandle);
                LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER makeSurfaceBlack thumbnailDeinit >>>>>>>>>>  ");
            }
        }
    }

    /**
     * The same as makeSurfaceBlack(null). Because it passes no AssetManager, it is the form that
     * draws the frame under version 2.0 and later.
     */
    public synchronized void makeSurfaceBlack() {
        makeSurfaceBlack(null);
    }

    /**
     * Returns null without native work when the engine is not initialised. The int flags are
     * forwarded exactly as given.
     */
    public synchronized byte[] _getProjectPreviewImage(AssetManager jpegmgr, Element ele,
            int projectPreviewTime, int videoWidth, int videoHeight, int isThemeRequired,
            int isEffectRequired, int ifCaptionRequired, int ifDrawingRequired) {
        byte[] screennail = null;
        if (!isInitFIMC) {
            return screennail;
        }
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< getProjectPreviewImage >>>>>>>>>>  ");
        screennail = getProjectPreviewImage(jpegmgr, ele, projectPreviewTime, videoWidth,
                videoHeight,
                isThemeRequired, isEffectRequired, ifCaptionRequired, ifDrawingRequired);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER getProjectPreviewImage >>>>>>>>>>  " +
                (screennail != null));
        return screennail;
    }

    /**
     * Ignores holders whose surface is not the exact object last accepted by setPreviewDisplay, so
     * a late callback from an older surface does not tear down the current one. Clearing
     * mGPUCreated lets the next setEngineSurface create the GPU engine again. mSurface itself is
     * kept.
     */
    public synchronized void _surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null || mSurface != surfaceHolder.getSurface())
            return;
        mGPUCreated = false;
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< surfaceDestroyed >>>>>>>>>>  ");
        if (VEApp.getJNIVersion() == 2.0F) {
            surfaceDestroyed(playExportHandle);
        } else {
            surfaceDestroyed();
        }
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER surfaceDestroyed >>>>>>>>>>  ");
    }

    /**
     * applicationEntryPoint calls this with 1 after the version-2.0 handle has been created.
     */
    public synchronized void _currentBinaryType(int type) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< currentBinaryType >>>>>>>>>>  ");
        if (VEApp.getJNIVersion() == 2.0F) {
            currentBinaryType(playExportHandle, type);
        } else {
            currentBinaryType(type);
        }
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER currentBinaryType >>>>>>>>>>  ");
    }

    /**
     * Returns the native verdict that isJPG uses; there only a result of 1 counts as a match.
     */
    private synchronized int _FindIfJPEG(String inputimagepath) {
        int res;
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< FindIfJPEG >>>>>>>>>>  ");
        res = FindIfJPEG(inputimagepath);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER FindIfJPEG >>>>>>>>>>  ");
        return res;
    }

    /**
     * The initial -1 is always replaced by the native result for the given summary output.
     */
    public synchronized int _freeSummaryOutput(int instance) {
        int res = -1;
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< freeSummaryOutput >>>>>>>>>>  ");
        res = freeSummaryOutput(instance);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER freeSummaryOutput >>>>>>>>>>  ");
        return res;
    }

    /**
     * Returns the native result unchanged; the initial -1 is never returned.
     */
    public synchronized int _getSummaryElementInElementListAt(Element ele,
            int teInstance, int pos) {
        int res = -1;
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< getSummaryElementInElementListAt >>>>>>>>>>  ");
        res = getSummaryElementInElementListAt(ele, teInstance, pos);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER getSummaryElementInElementListAt >>>>>>>>>>  ");
        return res;
    }

    /**
     * Called only from applicationEntryPoint on the first entry, after playExportHandle is set.
     */
    private final synchronized void _native_setup() {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< native_setup >>>>>>>>>>  ");
        if (VEApp.getJNIVersion() == 2.0F) {
            native_setup(playExportHandle);
        } else {
            native_setup();
        }
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER native_setup >>>>>>>>>>  ");
    }

    /**
     * Returns the engine's verdict on whether the two elements can overlap.
     */
    public synchronized boolean isOverlapPossible(Element currentElem,
            Element nextElem) {
        boolean res = false;
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< getOverlapCondition >>>>>>>>>>  ");
        res = getOverlapCondition(currentElem, nextElem);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER getOverlapCondition >>>>>>>>>>  " + res);
        return res;
    }

    /**
     * Returns 1 without native work under version 0.0 or before initialisation, and otherwise
     * returns the native result. Like createSummaryFromEngine it is unsynchronized, and mode is
     * forwarded as the native rotation argument.
     */
    public final int createSummaryInstance(TranscodeElement instance,
            int mode, int summaryVersion) {
        int res = 1;
        if ((VEApp.getJNIVersion() == 1.0F || VEApp.getJNIVersion() == 2.0F) && isInitFIMC)
        {
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< createInstanceSummary >>>>>>>>>>  ");
            res = createInstanceSummary(instance, mode,
                    summaryVersion);
            LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER createInstanceSummary >>>>>>>>>>  " + res);
        }
        return res;
    }

    /**
     * No native call is made under version 0.0; only the log lines are written.
     */
    public final synchronized void clearSummaryInstance() {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< deleteSummaryInstance >>>>>>>>>>  ");
        if (VEApp.getJNIVersion() == 1.0F
                || VEApp.getJNIVersion() == 2.0F) {
            deleteSummaryInstance();
        }
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER deleteSummaryInstance >>>>>>>>>>  ");
    }

    /**
     * Forwards the package path to the engine for every JNI version.
     */
    public synchronized void updatePackageforEngine(String packagePath) {
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< UpdatePackagePath >>>>>>>>>>  ");
        updatePackagePath(packagePath);
        LogUtils.criticalLog("LIBRARY", " <<<<<<<<<<<< AFTER UpdatePackagePath >>>>>>>>>>  ");
    }

}
