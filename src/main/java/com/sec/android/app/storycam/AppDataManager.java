package com.sec.android.app.storycam;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.NativeInterface;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.common.MediaUtils;
import com.sec.android.app.ve.pm.ProjectManager;
import com.sec.android.app.ve.thread.AsyncTaskPool;
import com.sec.android.app.ve.thread.ImageThumbnailFetcherTask;
import com.sec.android.app.ve.thread.LibraryInitDeinitFacade;
import com.sec.android.app.ve.thread.VideoImageThumbFetcher;
import com.sec.android.app.ve.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * <code>AppDataManager</code> is used as an application level data manager
 * object. It can be used by any of the activities
 * <p>
 */
public class AppDataManager
{
    /**
     * Package-private and not freed by recycle. It holds both the intent's elements and files
     * added later.
     */
    TranscodeElement mEditSessionTranscodeElement;

    /** Storage holding the original transcode element. Need to use setter and getter to access */
    private TranscodeElement mOriginalTranscodeElement;
    /** Storage to hold the summarized transcode element. Need to use getter and setter methods to access */
    private TranscodeElement mSummarizedTranscodeElement = null;
    /** Storage to hold the initial transcode element. */
    private TranscodeElement mInitialTranscodeElement = null;

    /** Holds the listeners for changes to the Transcode element */
    private ArrayList<TranscodeElementChangeListener> mTranscodeElementChangedListeners;

    /******************************************************************************
     ********************* Thumbnail Caching and Management ************************
     ******************************************************************************/
    /** Holds the Thumbnail Cache */
    private LinkedHashMap<String, ThumbnailCacheItem> mThumbnailCache;
    /** Lock object for Thumbnail Cache access */
    private final Object mThumbnailCacheLock = new Object();
    /** Holds the AsyncTaskPool that is used for Thumbnail Fetching */
    private AsyncTaskPool mTaskPool;
    private ArrayList<ThumbnailCacheUpdateListener> mThumbnailCacheUpdateListeners;

    /**
     * Preferred output duration of the Edited Video
     */
    private long mOutputDuration = 30000;

    /**
     * Set only by setIsUHDFileInTranscodeElement. True if any element is UHD or WQHD.
     */
    private boolean isUHDContentInTranscode = false;
    private LibraryInitDeinitFacade mLibraryInitDeinitFacade;

    public enum IntentErrors
    {
        ALL_FILES_SUPPORTED, SOME_FILES_SUPPORTED, NONE_SUPPORTED,
        /** Specified if the count of files exceeds VideoMaker max limit (15) */
        COUNT_EXCEEDS_LIMIT,
        /** Specified if the resulting Transcode length is less than minimum duration */
        MIN_DURATION_NOT_REACHED,
        /** Specified if the resulting Transcode length exceeds maximum duration */
        DURATION_EXCEEDS_LIMIT

    }

    public AppDataManager() {
        super();
    }

    //Parse Input Intent for Files to be added.
    public IntentErrors validateIntentAndAddToTranscodeElement(
            Intent intent) {
        IntentErrors status = IntentErrors.NONE_SUPPORTED;
        if (intent != null) {
            IntentErrors returnVal = IntentErrors.ALL_FILES_SUPPORTED;
            ArrayList<MediaFile> mediaFiles = new ArrayList<MediaFile>();
            returnVal = validateVideoEditIntent(intent, mediaFiles, "selectedItems");
            // Start from the highest ID and group ID already in the edit session so that new valid
            // elements continue above them. For example, existing IDs 3 and 5 with group IDs 1 and
            // 4 give the next valid file ID 6 and group ID 5. Invalid files get -1 and consume no
            // number.
            int uniqueID = 0, uniqueGID = 0;
            // The edit session element must be set before this is called, since it is dereferenced
            // without a null check.
            for (Element ele : mEditSessionTranscodeElement.getElementList()) {
                if (ele.getID() > uniqueID) {
                    uniqueID = ele.getID();
                }
                if (ele.getGroupID() > uniqueGID) {
                    uniqueGID = ele.getGroupID();
                }
            }

            for (int i = 0, countOfElements = mediaFiles.size(); i < countOfElements; i++) {
                MediaFile mediaFile = mediaFiles.get(i);
                Element element;
                element = mEditSessionTranscodeElement.createElement(mediaFile.getPath(), mediaFile.getType(),
                        false);
                if (element != null) {
                    if (mediaFile.isValid()) {
                        element.setID(++uniqueID);
                        element.setGroupID(++uniqueGID);

                    } else {
                        element.setID(-1);
                        element.setGroupID(-1);

                    }
                    mEditSessionTranscodeElement.addElement(element);
                }
            }
            // This counts the whole edit session, including elements that were there before this
            // intent, so zero means the session is still empty after the add.
            if (mEditSessionTranscodeElement.getElementCount() == 0) {
                status = IntentErrors.NONE_SUPPORTED;
                return status;
            }

            // The limit of 15 applies to every element in the session, including the invalid ones
            // marked -1. Exceeding it overrides the support status returned by validation.
            status = mEditSessionTranscodeElement.getElementCount() > 15 ? IntentErrors.COUNT_EXCEEDS_LIMIT
                    : returnVal;
            return status;
        }
        return status;
    }



    //Parse Input Intent for Files to be added.
    public IntentErrors validateIntentAndCreateTranscodeElement(
            Intent intent) {
        IntentErrors status = IntentErrors.NONE_SUPPORTED;
        if (intent != null) {
            String lAction = intent.getAction();
            // Only ACTION_EDIT intents are parsed. Any other action returns NONE_SUPPORTED and
            // leaves the original element untouched.
            if (Intent.ACTION_EDIT.equals(lAction)) { //Validate intent format for Edit action
                IntentErrors returnVal = IntentErrors.ALL_FILES_SUPPORTED;
                ArrayList<MediaFile> mediaFiles = new ArrayList<MediaFile>();
                returnVal = validateVideoEditIntent(intent, mediaFiles, Intent.EXTRA_STREAM);

                // A new original element is built for each edit intent, replacing any previous
                // one.
                mOriginalTranscodeElement = new TranscodeElement();
                for (int i = 0, countOfElements = mediaFiles.size(); i < countOfElements; i++) {
                    MediaFile mediaFile = mediaFiles.get(i);
                    Element element;
                    element = mOriginalTranscodeElement.createElement(mediaFile.getPath(), mediaFile.getType(),
                            false);
                    if (element != null) {
                        // The ID is the file's position in the validated list, so IDs have gaps
                        // wherever createElement returned null. Unsupported files are kept with ID
                        // -1 and no group ID.
                        if(mediaFile.isValid()) element.setID(i);
                        else element.setID(-1);
                        mOriginalTranscodeElement.addElement(element);
                    }
                }
                if (mOriginalTranscodeElement.getElementCount() == 0) {
                    status = IntentErrors.NONE_SUPPORTED;
                    return status;
                }

                status = mOriginalTranscodeElement.getElementCount() > 15 ? IntentErrors.COUNT_EXCEEDS_LIMIT
                        : returnVal;
                return status;

            }
        }

        return status;
    }

    /**
     * Validate if a Intent from a given action passes validation by VideoMaker<br>
     * In case of edit action the extraString passed will be Intent.EXTRA_STREAM. In case of addingFiles, the
     * extraString is "selectedItems"
     *
     * @param aIntent
     * @param mediaFiles - OUT - list filled with the media files found in the intent
     * @param extraString
     *
     * @return IntentErrors - one of the enumeration values
     */
    private IntentErrors validateVideoEditIntent(Intent aIntent,ArrayList<MediaFile> mediaFiles, String extraString)
    {
        IntentErrors aReturn = IntentErrors.NONE_SUPPORTED;
        boolean someUnSupportedFilesFound = false, allFilesUnSupported = true;
        // A null intent leaves mediaFiles unchanged.
        if (aIntent == null) return aReturn;
        ArrayList<Uri> mediaList = aIntent.getParcelableArrayListExtra(extraString);

        // When the named extra is absent, fall back to the single URI in the intent data. An
        // intent with neither yields an empty list and NONE_SUPPORTED.
        if (mediaList == null) {
            mediaList = new ArrayList<Uri>();
            Uri mediaUri = aIntent.getData();
            if (mediaUri != null) {
                mediaList.add(mediaUri);
            }
        }
        ArrayList<String> mediaFilesPath = getFilePathsFromUri(mediaList);
        if (mediaFilesPath.size() == 0) {
            aReturn = IntentErrors.NONE_SUPPORTED;
            return aReturn;
        } else {
            for (String lFile : mediaFilesPath) {
                MediaFile mediaFile;
                // A JPG is accepted as a valid image (type 2) without going through the media
                // support check used for videos.
                if (NativeInterface.getInstance().isJPG(lFile)) {
                    mediaFile = new MediaFile(lFile,2,true);
                    mediaFiles.add(mediaFile);
                    allFilesUnSupported = false;
                    continue;
                }

                int returnVal = MediaUtils.checkIfMediaSupported(lFile, false);
                if ( returnVal == MediaUtils.FILE_CHECK_STATUS.VALID_FILE) {
                    LogUtils.log("Video is supported for Editing by VideoMaker");
                    mediaFile = new MediaFile(lFile,1,true);
                    mediaFiles.add(mediaFile);
                    allFilesUnSupported = false;

                    continue;
                }else{
                    // Unsupported files are still added, marked invalid and typed as image or
                    // video, so callers can keep them in the list as unsupported entries.
                    if(Utils.isImage(lFile)) mediaFile = new MediaFile(lFile,2,false);
                    else mediaFile = new MediaFile(lFile,1,false);
                    mediaFiles.add(mediaFile);
                    someUnSupportedFilesFound = true;
                }
            }
        }
        // The result is NONE_SUPPORTED when no file is valid, SOME_FILES_SUPPORTED when valid and
        // invalid files are mixed, and ALL_FILES_SUPPORTED otherwise.
        aReturn = IntentErrors.ALL_FILES_SUPPORTED;

        if (allFilesUnSupported) {
            aReturn = IntentErrors.NONE_SUPPORTED;
        }else if (someUnSupportedFilesFound) {
            aReturn = IntentErrors.SOME_FILES_SUPPORTED;
        }

        return aReturn;
    }

    /**
     * fetches the File Paths from the list of Uris provided
     *
     * @param mediaUriList - IN - array list of Uri to be converted
     *
     * @return list of String corresponding to each of the file path
     */
    private ArrayList<String> getFilePathsFromUri(
            ArrayList<Uri> mediaUriList) {
        ArrayList<String> mediaFileList = new ArrayList<String>();
        String lEditPath = null;

        int count = mediaUriList.size();
        for (int i = 0; i < count; i++) {
            Uri lEditUri = mediaUriList.get(i);
            lEditPath = null;
            // Null or empty URIs are skipped. URIs that resolve to no path are dropped too, so the
            // result can be shorter than the input and indices no longer line up.
            if (lEditUri != null && lEditUri.toString().length() > 0) {
                String lFileName = lEditUri.toString();
                if (lFileName
                        .startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                .toString())
                        || lFileName
                                .startsWith(MediaStore.Video.Media.INTERNAL_CONTENT_URI
                                        .toString())) {
                    // Video content URIs are resolved through the DATA column of the first
                    // matching row. No row gives no path.
                    Cursor lCursor = MediaUtils.getVideoFileInfoByUri(lEditUri);
                    if (lCursor != null) {
                        if (lCursor.getCount() > 0) {
                            lCursor.moveToFirst();
                            lEditPath = lCursor
                                    .getString(lCursor
                                            .getColumnIndex(MediaStore.Video.Media.DATA));
                        }
                        // The cursor is closed whether or not a row was found.
                        lCursor.close();
                    }
                } else if (lFileName
                        .startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                .toString())
                        || lFileName
                                .startsWith(MediaStore.Images.Media.INTERNAL_CONTENT_URI
                                        .toString())) {
                    lEditPath = MediaUtils.getImageFilePathByUri(lEditUri);
                } else if (lFileName.startsWith("content://mms/part")) {
                    lEditPath = ProjectManager
                            .getMMSImagePath(lEditUri);
                }else if (lFileName.startsWith("file://")) {
					 // For file URIs, only the path part is kept, without the scheme.
					 lEditPath = lEditUri.getPath();
                }
                else {
                    // Any URI string not matching a known prefix is used verbatim as a file path.
                    lEditPath = lFileName;
                }
                if (lEditPath != null) {
                    mediaFileList.add(lEditPath);
                }
            }
        }

        return mediaFileList;
    }

    /**
     * returns the current transcode element from the Object of <code><AppDataManager</code>
     *
     * @return - Currently mantained {@link com.samsung.app.video.editor.external.TranscodeElement}
     * object
     */
    public TranscodeElement getCurrentTranscodeElement() {
        return mSummarizedTranscodeElement;
    }

    /**
     * returns the initial transcode element from the Object of <code><AppDataManager</code>.
     *
     * @return - Very first TranscodeElement object which has all the elements
     */
    public TranscodeElement getInitialTranscodeElement() {
        return mInitialTranscodeElement;
    }

    /**
     * API to specify the initial TranscodeElement
     *
     * @param  initialTrans - TranscodeElement to become the new Initial TranscodeElement.
     */
    public void setInitialTransocdeElement(TranscodeElement initialTrans) {
        // A null argument is ignored and keeps the current initial element. Otherwise the old
        // one's clip art is deleted before it is replaced.
        if (initialTrans != null) {
            if (mInitialTranscodeElement != null) {
                mInitialTranscodeElement.deleteAllClipArts();
                mInitialTranscodeElement = null;
            }
            // A new instance is constructed from the argument. The argument itself is not stored.
            mInitialTranscodeElement = new TranscodeElement(initialTrans);
        }
    }


    /**
     * sets the supplied <code>TranscodeElement</code> as the current
     * <code>TranscodeElement</code> in this object of <code>AppDataManager</code>.<br>
     * It frees any other <code>TranscodeElement</code> already held in
     * AppDataManager
     *
     * @param newTrans - New TranscodeElement to be set as Current TranscodeElement
     */
    public void setCurrentTranscodeElement(TranscodeElement newTrans) {
        if (newTrans != null) {
            // Free the ClipArt and FX data in the existing transcode element sitting in the memory
            if (mSummarizedTranscodeElement != null) {
                mSummarizedTranscodeElement.deleteAllClipArts();
                mSummarizedTranscodeElement = null;
            }
            // Listeners receive the newly constructed instance, not the argument.
            mSummarizedTranscodeElement = new TranscodeElement(newTrans);

            // Listeners are called on the caller's thread. They must not add or remove listeners
            // inside the callback, because the list is iterated directly.
            notifyTranscodeElementChanges();
        }
    }

    /**
     * returns the backup transcode element from the Object of <code>AppDataManager</code>.<br>
     *
     * @return - Originally created TranscodeElement for the current session
     * of editing a set of input video/image gallery items
     */
    public TranscodeElement getOriginalTranscodeElement() {
        return mOriginalTranscodeElement;
    }

    /**
     * Sets the TranscodeElement as the Original TranscodeElement for the current session.<br>
     *
     * @param origTrans - New TranscodeElement to be set as the Original TranscodeElement
     */
    public void setOriginalTranscodeElement(TranscodeElement origTrans) {
        // A null argument is ignored. The previous original element's clip art is deleted before
        // replacement.
        if (origTrans != null) {
            if (mOriginalTranscodeElement != null) {
                mOriginalTranscodeElement.deleteAllClipArts();
                mOriginalTranscodeElement = null;
            }
            mOriginalTranscodeElement = new TranscodeElement(origTrans);
        }
    }

    public TranscodeElement getEditSessionTranscodeElement() {
        return mEditSessionTranscodeElement;
    }

    /**
     * Sets the TranscodeElement as the Edit Session TranscodeElement for the current session.<br>
     * This TranscodeElement will hold all the elements of the current session of edit. This also includes
     * the elements from the input intent and the new files added to the Original Transcode Element
     * after creation of the Editor
     *
     * @param origTrans - New TranscodeElement to be set as the Edit Session TranscodeElement
     */
    public void setEditSessionTranscodeElement(TranscodeElement origTrans) {
        // A null argument is ignored. The previous edit session element's clip art is deleted
        // before replacement.
        if (origTrans != null) {
            if (mEditSessionTranscodeElement != null) {
                mEditSessionTranscodeElement.deleteAllClipArts();
                mEditSessionTranscodeElement = null;
            }
            mEditSessionTranscodeElement = new TranscodeElement(origTrans);
        }
    }

    /**
     * API to add a listener to the callbacks for changes to the Transcode element
     *
     * @param listener
     */
    public void addTranscodeElementChangeListener(
            TranscodeElementChangeListener listener) {
        if (mTranscodeElementChangedListeners == null) {
            mTranscodeElementChangedListeners = new ArrayList<AppDataManager.TranscodeElementChangeListener>();
        }
        // Null and duplicate listeners are ignored. The list is created on first use.
        if (listener != null
                && !mTranscodeElementChangedListeners.contains(listener)) {
            mTranscodeElementChangedListeners.add(listener);
        }
    }

    /**
     * API to remove a listener from the registered callbacks to get notified for
     * changes to the Transcode element
     *
     * @param listener
     */
    public void removeTranscodeElementChangeListener(
            TranscodeElementChangeListener listener) {
        if (mTranscodeElementChangedListeners != null) {
            mTranscodeElementChangedListeners.remove(listener);
        }
    }

    /**
     * API to notify all listeners on changes to the Transcode element
     */
    public void notifyTranscodeElementChanges() {
        if (mTranscodeElementChangedListeners != null) {
            for (TranscodeElementChangeListener callback : mTranscodeElementChangedListeners) {
                callback.onTranscodeElementChanged(mSummarizedTranscodeElement);
            }
        }
    }


    /**
     * This is a callback interface to be implemented by any class that wants to be notified of
     * events happening for a TranscodeElement
     *
     */
    public static interface TranscodeElementChangeListener {
        /**
         * Callback on changes to TranscodeElement is done
         *
         * @param updatedElement - Updated TranscodeElement instance
         */
        public void onTranscodeElementChanged(TranscodeElement updatedElement);
    }


    /**
     * Checks for UHD file in <code>TranscodeElement</code>
     *
     * @param tElement - TranscodeElement object
     */

    public void setIsUHDFileInTranscodeElement(TranscodeElement tElement) {
        // The flag is reset first so that a result from an earlier element list does not carry
        // over.
        isUHDContentInTranscode = false;
        for (int i = 0, count = tElement.getElementCount(); i < count; i++) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Element element = tElement.getElement(i);

            try {
                retriever.setDataSource(element.getFilePath());
                // WQHD counts the same as UHD. The loop stops at the first match, releasing the
                // retriever before breaking.
                if (CommonUtils.isUHD(retriever) ||
                        CommonUtils.isWQHD(retriever)) {
                    isUHDContentInTranscode = true;
                    if (null != retriever) {
                        retriever.release();
                        retriever = null;
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (null != retriever) {
                MediaUtils.releaseRetriever(retriever);
                retriever = null;
            }
        }

    }

    /**
     * Checks if two UHD clips are present in Transcdoe element
     *
     * @param tElement - Transcode element object
     */
    public boolean are2UHDFilesInTransElement(TranscodeElement tElement) {
        // The whole list is scanned, since the count is needed. The result is true for two or more
        // UHD or WQHD files, and the shared UHD flag is not changed.
        boolean are2UHDContentInTranscode = false;
        int UHDCount = 0;
        for (int i = 0; i < tElement.getElementCount(); i++) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Element element = tElement.getElement(i);

            try {
                retriever.setDataSource(element.getFilePath());
                if (CommonUtils.isUHD(retriever) ||
                        CommonUtils.isWQHD(retriever)) {
                    UHDCount++;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != retriever) {
                MediaUtils.releaseRetriever(retriever);
                retriever = null;
            }
        }
        if (UHDCount >= 2) {
            are2UHDContentInTranscode = true;
        }
        return are2UHDContentInTranscode;
    }

    /**
     * Returns wheather UHD file present in <code>TranscodeElement</code>
     *
     * @return true even if a single UHD file is there in list otherwise false.
     */
    public boolean getUHDCheckFlag() {
        return isUHDContentInTranscode;
    }


    public void prepareEngineForPlayback() {
        List<Element> eleList;

        if (mOriginalTranscodeElement != null && (eleList = mOriginalTranscodeElement.getElementList()) != null) {
            for (int i = 0, count = eleList.size(); i < count; i++) {
                Element element = eleList.get(i);

                // image elements only
                if (element.getType() == 2) {
                    doLibInitForElement(element);
                }
            }

        }

    }

    public void doLibInitForElement(Element element) {
        // The facade is created on first use. Deinit does nothing if no init has happened yet.
        if(mLibraryInitDeinitFacade==null){
            mLibraryInitDeinitFacade = new LibraryInitDeinitFacade();
        }
        mLibraryInitDeinitFacade.elementInit(element);

    }

    public void doLibDeinitForElement(Element element) {
        if (mLibraryInitDeinitFacade != null) {
            mLibraryInitDeinitFacade.elementDeInit(element,mOriginalTranscodeElement);
        }
    }

    public void clearAllImageCachesInEngine() {
        if (mLibraryInitDeinitFacade != null) {
            mLibraryInitDeinitFacade.destroy();
        }
    }

    /**
     * Creates the ThumnailCache that can be queried for Thumbnails for an Element
     *
     */
    public void startFetchingThumbnails() {

        // The cache and pool are created lazily, so this also works after recycle has set them to
        // null.
        if (mThumbnailCache == null) {
            mThumbnailCache = new LinkedHashMap<String, ThumbnailCacheItem>();
        }

        if (mTaskPool == null) {
            mTaskPool = new AsyncTaskPool(
                    10);
        }

        List<Element> eleList;
        // Thumbnails are requested only for file paths that have no cache entry yet. Elements
        // sharing a file therefore share one thumbnail.
        if (mEditSessionTranscodeElement != null
                && (eleList = mEditSessionTranscodeElement.getElementList()) != null) {
            synchronized (mThumbnailCacheLock) {
                for (int i = 0, count = eleList.size(); i < count; i++) {
                    Element element = eleList.get(i);
                    String filePath = element.getFilePath();

                    if (!mThumbnailCache.containsKey(filePath)
                            || mThumbnailCache.get(filePath) == null) {
                        // Requests a 640x360 thumbnail. The last argument is true only for valid
                        // elements, whose ID is not -1.
                        ImageThumbnailFetcherTask task = new ImageThumbnailFetcherTask(
                                filePath, 0, mTaskPool,
                                mThumbnailCbk, 640, 360,
                                null, element.getType(), element.getID()!=-1);
                        mTaskPool.addUniqueTask(task);
                    }
                }
            }
        }
    }
    /**
     * Frees any of the resources held by the <code>AppDataManager</code> object.
     * This includes the TranscodeElement objects and the anyother class object associated.
     *
     * @param clearListenersAndExit - boolean determines if all listeners has to be cleared
     */
    public void recycle(boolean clearListenersAndExit) {

        // The native exit call is made only when fully exiting, not on a partial recycle.
        if(NativeInterface.getInstance()!=null && clearListenersAndExit)
        NativeInterface.getInstance().EditActivityExit();

        // Pending fetches are cancelled before the cache is torn down. Any bitmap that still
        // arrives finds the cache null and is recycled.
        if (mTaskPool != null) {
            mTaskPool.clearOrCancelTasks();
        }

        if (mThumbnailCache != null) {

            synchronized (mThumbnailCacheLock) {

                Set<String> lKeySet = mThumbnailCache.keySet();
                String[] lKeys = new String[lKeySet.size()];
                lKeySet.toArray(lKeys);

                for (int i = 0, count = mThumbnailCache.size(); i < count; i++) {

                    ThumbnailCacheItem item = mThumbnailCache.get(lKeys[i]);
                    Bitmap bitmap = null;

                    if (item != null)
                        bitmap = item.mBitmap;

                    // Cached bitmaps are recycled before the map is cleared so their pixel memory
                    // is released now.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                }

                mThumbnailCache.clear();
                mThumbnailCache = null;
            }

        }


        // Summarized, original and initial elements are freed and nulled here. The edit session
        // element is left as it is.
        if (mSummarizedTranscodeElement != null) {
            mSummarizedTranscodeElement.deleteAllClipArts();
        }
            mSummarizedTranscodeElement = null;


        if (mOriginalTranscodeElement != null) {
            mOriginalTranscodeElement.deleteAllClipArts();
        }
        mOriginalTranscodeElement = null;

        if (mInitialTranscodeElement != null) {
            mInitialTranscodeElement.deleteAllClipArts();
        }
        mInitialTranscodeElement = null;

        // A new pool is created on the next startFetchingThumbnails.
        mTaskPool = null;

        //------------------------recycle interfaces/callbacks/observers----------------------------------//
        if (clearListenersAndExit)
         {

            if (mTranscodeElementChangedListeners != null) {
                mTranscodeElementChangedListeners.clear();
                mTranscodeElementChangedListeners = null;
            }

            if (mThumbnailCacheUpdateListeners != null)
            {
                mThumbnailCacheUpdateListeners.clear();
                mThumbnailCacheUpdateListeners = null;
            }

        }

        // Restores the default output duration for the next project.
        mOutputDuration = 30000;
    }

    /**
     * This is a callback interface to be implemented by any class that wants to be notified when the
     * Thumbnail Cache is Updated
     *
     */
    public static interface ThumbnailCacheUpdateListener {
        /**
         * Callback when the Thumbnail Cache is updated
         */
        public void onThumbnailCacheUpdated();
    }

    /**
     * Add a callback listener for Thumbnail Cache Updates
     * @param listener
     */
    public void addThumbnailCacheUpdateListener(
            ThumbnailCacheUpdateListener listener) {
        if (mThumbnailCacheUpdateListeners == null) {
            mThumbnailCacheUpdateListeners = new ArrayList<AppDataManager.ThumbnailCacheUpdateListener>();
        }
        // Null and duplicate listeners are ignored. The list is created on first use.
        if (listener != null
                && !mThumbnailCacheUpdateListeners.contains(listener)) {
            mThumbnailCacheUpdateListeners.add(listener);
        }
    }

    /**
     * Removes the callback listener for the Thumbnail Cache Updates
     * @param listener
     */
    public void removeThumbnailCacheUpdateListener(
            ThumbnailCacheUpdateListener listener) {
        if (mThumbnailCacheUpdateListeners != null) {
            mThumbnailCacheUpdateListeners.remove(listener);
        }
    }

    /**
     * Notifies all the listeners about the Thumbnail Cache Updates
     */
    public void notifyThumbnailCacheUpdated() {
        if (mThumbnailCacheUpdateListeners != null) {
            // The list is iterated directly, so listeners must not add or remove themselves from
            // inside the callback.
            for (ThumbnailCacheUpdateListener callback : mThumbnailCacheUpdateListeners) {
                callback.onThumbnailCacheUpdated();
            }
        }
    }

    /**
     * API to fetch the Thumbnail for a particular Element
     *
     * @param filePath - FilePath of the Elements
     * @return {@link android.graphics.Bitmap} corresponding to the Element asked for
     */
    public Bitmap getThumbnail(String filePath) {
        // This returns null until the fetch for this path has finished, or when no cache exists.
        Bitmap lBitmap = null;
        if (mThumbnailCache != null) {
            synchronized (mThumbnailCacheLock) {
                ThumbnailCacheItem aItem = mThumbnailCache.get(filePath);
                if (aItem != null) {
                    lBitmap = aItem.mBitmap;
                }
            }
        }
        return lBitmap;
    }

    /**
     * A media file found in an input intent, with its type (1 video, 2 image) and
     * whether it is supported for editing
     */
    private static class MediaFile {
        private boolean valid = true;
        private String path;
        private int type;

        private MediaFile(String path, int type, boolean valid) {
            this.path = path;
            this.type = type;
            this.valid = valid;
        }

        public String getPath() {
            return path;
        }

        public int getType() {
            return type;
        }

        public boolean isValid() {
            return valid;
        }
    }

    private static class ThumbnailCacheItem {
        private Bitmap mBitmap;
        private RectF mRefRect, mStartRect, mEndRect;
        private Matrix mStartMatrix, mEndMatrix;

        public ThumbnailCacheItem(Bitmap bitmap, boolean engineCacheDone) {
            mBitmap = bitmap;
        }

        public ThumbnailCacheItem(Bitmap bitmap, boolean engineCacheDone, RectF refRect, RectF startRect, RectF endRect, Matrix startMatrix, Matrix endMatrix) {
            mBitmap = bitmap;
            mRefRect = refRect;
            mStartRect = startRect;
            mEndRect = endRect;
            mStartMatrix = startMatrix;
            mEndMatrix = endMatrix;
        }
    }

    /**
     * Bitmaps arriving after recycle has set the cache to null are recycled at once rather than
     * stored.
     */
    private VideoImageThumbFetcher.VideoImageThumbnaiFetcherCallbak mThumbnailCbk = new VideoImageThumbFetcher.VideoImageThumbnaiFetcherCallbak() {

        @Override
        public boolean isTargetViewExist(int pos, String aFilePath, Object aTag) {
            // Always true, so every fetched bitmap is delivered to the cache.
            return true;
        }

        @Override
        public void bitmapCreated(int pos, Bitmap aBmp, String aFilePath, Object aTag) {
            if (mThumbnailCache != null && (aBmp != null)) {
                synchronized (mThumbnailCacheLock) {
                    ThumbnailCacheItem ti = mThumbnailCache.get(aFilePath);
                    if (ti == null) {
                        ti = new ThumbnailCacheItem(aBmp, false);
                        mThumbnailCache.put(aFilePath, ti);
                    } else {
                        // An existing entry only has its bitmap replaced. The Ken Burns rects and
                        // matrices stored when it was created are kept.
                        ti.mBitmap = aBmp;
                    }
                }
                // Listeners are notified after the lock is released, so their work does not hold
                // the cache lock.
                notifyThumbnailCacheUpdated();
            } else {
                if (aBmp != null && !aBmp.isRecycled()) aBmp.recycle();
                aBmp = null;
            }
        }

        @Override
        public void bitmapCreated(int pos, Bitmap aBmp, String aFilePath, Object aTag, RectF refRect, RectF startRect, RectF endRect, Matrix startM, Matrix endM) {
            if (mThumbnailCache != null && aBmp != null) {
                synchronized (mThumbnailCacheLock) {
                    ThumbnailCacheItem ti = mThumbnailCache.get(aFilePath);
                    if (ti == null) {
                        // Only this variant stores the rects and matrices that
                        // updateDefaultKenburns needs. Entries created by the other variant have
                        // no start rect and are skipped there.
                        ti = new ThumbnailCacheItem(aBmp, false, refRect, startRect, endRect, startM, endM);
                        mThumbnailCache.put(aFilePath, ti);
                    } else {
                        ti.mBitmap = aBmp;
                    }
                }
                notifyThumbnailCacheUpdated();
            } else {
                if (aBmp != null && !aBmp.isRecycled()) aBmp.recycle();
                aBmp = null;
            }
        }
    };



    public boolean recheckFilesInTranscodeElement(TranscodeElement tElement,String fPath) {
        boolean elmntsRemoved = false;
        // A null element yields false.
        if (tElement != null){
            List<Element> elementList = tElement.getElementList();
            // Walks from the last index down, so a removal that shortens the list leaves the lower
            // indices still to be visited in place.
            for (int i = elementList.size() - 1; i >=0; i--) {
                Element element = elementList.get(i);
                if (element != null) {
                    File eleFile = new File(element.getFilePath());
                    // Asset resources are never removed. Other elements are removed when their
                    // file is missing, is not a regular file, or lies under the fPath prefix.
                    // fPath must not be null.
                    if (!element.isAssetResource()&&(!eleFile.exists() || !eleFile.isFile()||element.getFilePath().startsWith(fPath))) {
                        tElement.removeElement(element);
                        elmntsRemoved = true;
                    }
                }
            }
        }
        return elmntsRemoved;
    }

    /**
     * Sets the Output duration for the Project
     * @param duration
     */
    public void setOutputDuration(long duration) {
        this.mOutputDuration = duration;
    }

    /**
     * Gets the Output Duration for the Project
     * @return
     */
    public long getOutputDuration() {
        return mOutputDuration;
    }

    /**
     * Clips alternate pan direction: even indices run start to end and odd indices run end to
     * start, with the matrix flags swapped to match. For example, indices 0 and 2 run forward and
     * indices 1 and 3 run in reverse.
     */
    public void updateDefaultKenburns(TranscodeElement newTranscodeElement) {
        for (int i = 0, count = newTranscodeElement.getElementCount(); i < count; i++) {
            Element element = newTranscodeElement.getElementList().get(i);

            // The cache must exist, meaning startFetchingThumbnails was called and recycle has not
            // been called since. Entries are looked up by file path.
            ThumbnailCacheItem item = mThumbnailCache.get(element.filePath);
            if (item != null && item.mStartRect != null) {
                if (i % 2 == 0) {
                    element.setStartRect(item.mStartRect);
                    element.setEndRect(item.mEndRect);
                    element.setMatrix(item.mStartMatrix, true);
                    element.setMatrix(item.mEndMatrix, false);
                } else {
                    element.setStartRect(item.mEndRect);
                    element.setEndRect(item.mStartRect);
                    element.setMatrix(item.mStartMatrix, false);
                    element.setMatrix(item.mEndMatrix, true);
                }
                element.setRefRect(item.mRefRect);
            }
        }
    }

}
