/*
 * Keeps the app's saved video-editing projects as an in-memory list of TranscodeElement objects,
 * read from and written to `.vep` files in the app's files directory with Java object
 * serialization. The process-wide singleton's list is filled by init or recheckProjects;
 * saveProject, renameProject and deleteProject keep list entries and files in step. After adds and
 * reloads the list is sorted newest-first by creation time. A batch of deleted projects is held
 * for undo together with deep copies of their text and drawing cliparts, so undoTheDeletedproject
 * can put them back in the list and re-save them on a background thread.
 */
package com.sec.android.app.ve.pm;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.samsung.app.video.editor.external.VEVector;
import com.sec.android.app.ve.R;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.projectsharing.ProjectCompatibilityHelper;
import com.sec.android.app.ve.util.CommonUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

/**
 * The single instance is created eagerly; the project and undo state are instance fields, while
 * cloneTE and mTempMMSImage are static.
 */
public class ProjectManager {
    /**
     * Used both to pick project files out of the directory listing and to build each project's
     * path as files-directory/name.vep.
     */
    public static final String                                                          PROJECT_EXT = ".vep";

    private boolean                                                                     isFileCreated;

    /**
     * Null until init, getProjectList or recheckProjects creates it; methods that check for null
     * do nothing with the list before then.
     */
    private Vector<TranscodeElement>                                                    mProjectList;

    /**
     * Holds the batch passed to the latest setUndoDeleteList until the next batch replaces it or
     * an undo finishes.
     */
    private List<TranscodeElement>                                                      mDeleteProjectList = new VEVector<TranscodeElement>();                                        // Store the deleted project for undo

    /**
     * Keys are the deleted project objects and values are deep copies of their text cliparts taken
     * when the batch was stored, so later lookups need the same objects.
     */
    private HashMap<TranscodeElement, ArrayList<ClipartParams>>                         mTextClipartsMap   = new HashMap<TranscodeElement, ArrayList<ClipartParams>>();              // backup the text file
                                                                                                                                                                                        // for undo in trash box

    private HashMap<TranscodeElement, ArrayList<ClipartParams>>                         mDrawingClipartsMap = new HashMap<TranscodeElement, ArrayList<ClipartParams>>();                                                                                                // deleted files

    private ProjectManager() {

    }

    private static ProjectManager instance                                          = new ProjectManager();

    public static ProjectManager getInstance() {
        return instance;
    }

    /**
     * The name test is case-sensitive, so "a.vep" is listed but "A.VEP" and "a.txt" are not.
     * Returns null if the directory cannot be listed or the listing throws.
     */
    public File[] getProjectFileList() {
        File[] loProjectList = null;

        File loProjectDirectory = VEApp.getFilesDirectory();

        try {
            FilenameFilter fileNameFilter = new FilenameFilter() {

                @Override
                public boolean accept(File pDir, String filename) {
                    return filename.endsWith(PROJECT_EXT);
                }
            };
            loProjectList = loProjectDirectory.listFiles(fileNameFilter);
        } catch (Exception e) {
            e.printStackTrace();
            loProjectList = null;
        }

        return loProjectList;
    }

    /**
     * Loads only while the list is null; once any call has created the list, even an empty one,
     * later calls do nothing. Each file is read on its own, so one unreadable file is logged and
     * skipped and the list can end up shorter than the file count.
     */
    public void init() {
        // if the project list is already loaded then return back
        if (mProjectList == null) {

            try {

                File[] aFiles = getProjectFileList();
                if (aFiles == null) {
                    mProjectList = new VEVector<TranscodeElement>(0);
                } else {
                    mProjectList = new VEVector<TranscodeElement>(aFiles.length);

                    if (null != aFiles) {
                        for (File aFile : aFiles) {
                            try {
                                FileInputStream fis = new FileInputStream(aFile);
                                BufferedInputStream bis = new BufferedInputStream(fis);
                                ObjectInputStream objInStream = new ObjectInputStream(bis);
                                TranscodeElement tElement = (TranscodeElement) objInStream.readObject();
                                // After deserialization each project gets the asset manager looked
                                // up by its stored theme name before it joins the list.
                                tElement.setAssetManager(VEApp.gThemeMgr.getThemeAssetManager(tElement.getThemeName()));
                                mProjectList.add(tElement);
                                objInStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes only when a file already exists at the element's path; otherwise nothing is created.
     * Rename calls it after moving the file to the new path.
     */
    private void overWriteTranscodeFileData(TranscodeElement pTe) {
        File loTempProject = new File(pTe.getProjectFileName());
        if (loTempProject.exists()) {
            ObjectOutputStream objOutStream;
            try {
                objOutStream = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(pTe.getProjectFileName())));
                objOutStream.writeObject(pTe);
                objOutStream.close();
            } catch (Exception lo) {
                lo.printStackTrace();
            }
        }
    }

    /**
     * Copy of the last project written by saveProject; addProject resets it to null and
     * saveDeletedProject replaces it.
     */
    static TranscodeElement cloneTE = null;

    /**
     * Two paths. A project with no file name gets its name, path and time stamped onto pTe, and a
     * new copy goes into the sorted list. A known project is copied and the copy takes the list
     * slot of the entry with the same path; the list is not re-sorted. Only the write step is
     * caught, so a write failure returns false while earlier exceptions propagate.
     */
    public boolean saveProject(TranscodeElement pTe) throws FileNotFoundException, IOException {

        clearTempMMSFileName();

        TranscodeElement loTe = pTe;

        // pTe itself receives the path, but the list and the file get the new copy. addProject
        // stamps the creation time a second time on that copy.
        if (pTe.getProjectFileName() == null) {
            setProjectDetails(loTe, pTe.getProjectName());
            // save a copy instead of the passed element
            loTe = new TranscodeElement(loTe);
            addProject(loTe, loTe.getProjectName());
        } else {
            loTe = new TranscodeElement(loTe);
            if (mProjectList != null) {
                // Path lookup ignores case; if no entry matches, the list is left as it is but the
                // file is still written.
                TranscodeElement te = getTranscodeElement(loTe.getProjectFileName());
                if (te != null && mProjectList.contains(te)) {
                    int index = getProjectList().lastIndexOf(te);
                    mProjectList.set(index, loTe);
                }
            }
        }

        // The thumbnail is rendered from the copy and stored on it before serialization, so the
        // written file carries it; the second argument is the long value 15000.
        Bitmap bitmap = CommonUtils.getBitmapFromEngine(loTe, 15 * 1000L);

        loTe.setThumbnail(bitmap);

        boolean isSuccess = false;

        try {

            // Writing project to file
            String pathToStore = loTe.getProjectFileName();

            File f = null;
            if (pathToStore == null) {
                f = new File(VEApp.getFilesDirectory() + "/VEFile." + System.currentTimeMillis() + ".vep");
            } else {
                f = new File(pathToStore);
            }

            if (!f.exists()) {
                f.createNewFile();

            }
            ObjectOutputStream objOutStream = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(pathToStore)));
            objOutStream.writeObject(loTe);
            objOutStream.close();
            // The previous clone's cliparts are removed before the clone is replaced by a copy of
            // what was just written.
            if (cloneTE != null)
                cloneTE.deleteAllClipArts();
            cloneTE = new TranscodeElement(loTe);
            isSuccess = true;
        } catch (Exception lo) {
            lo.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    public TranscodeElement getCloneTE() {
        return cloneTE;
    }
    
    /**
     * Any argument that is not a TranscodeElement (null aside) throws ClassCastException.
     */
    public void setCloneTE(Object te) {
        cloneTE = (TranscodeElement) te;
    }

    /**
     * Creates only an empty list sized to the file count and reads no files; because the list is
     * then non-null, init will not load afterwards, so init must run first when the files are
     * wanted.
     */
    public List<TranscodeElement> getProjectList() {
        if (mProjectList == null) {
            File[] aFiles = getProjectFileList();
            if (aFiles == null) {
                mProjectList = new Vector<TranscodeElement>(0);
            } else {
                mProjectList = new Vector<TranscodeElement>(aFiles.length);
            }
        }
        return mProjectList;
    }

    /**
     * Linear scan; the first entry whose path equals pPath ignoring case wins. Null entries are
     * logged and skipped, and a null pPath matches nothing, giving null.
     */
    public TranscodeElement getTranscodeElement(String pPath) {
        TranscodeElement loTE = null;
        if (mProjectList != null) {
            for (Iterator<TranscodeElement> itr = mProjectList.iterator(); itr.hasNext();) {
                TranscodeElement temp = itr.next();
                if (temp != null) {
                    if (temp.getProjectFileName().equalsIgnoreCase(pPath)) {
                        loTE = temp;
                        break;
                    }
                } else {
                    LogUtils.log("PM:::::temp  null");
                }
            }
        }
        return loTE;
    }

    /**
     * Returns pFileName if no listed project has exactly that name (case-sensitive); otherwise
     * tries the resource base name followed by 1, 2, 3... Example: "Trip" taken gives base+"1"; an
     * empty name first becomes base+"1" with n already 2, so if that is taken the result is
     * base+"2".
     */
    public String getProjectFileNameAvailableNext(String pFileName) {
        boolean bInvalidName = false;
        int n = 1;
        if (pFileName == null || pFileName.length() == 0) {
            pFileName = VEApp.getStringValue(R.string.project_name) + String.format("%d", n++);
        }
        List<TranscodeElement> lTeList = getProjectList();
        int lnSize = lTeList.size();
        if (lTeList != null) {
            // try numbered default names until one is not taken
            while (true) {
                for (int i = 0; i < lnSize; ++i) {
                    TranscodeElement lTe = lTeList.get(i);
                    if (lTe != null) {
                        if (lTe.getProjectName().equals(pFileName)) {
                            bInvalidName = true;
                            break;
                        }
                    }
                }
                if (!bInvalidName) {
                    return pFileName;
                }
                pFileName = VEApp.getStringValue(R.string.project_name) + String.format("%d", n++);
                bInvalidName = false;
            }
        }
        return pFileName;
    }

    /**
     * loOldTeFile is the renamed project's current file and loTeFile is pOldProject's file. If
     * pOldProject's file exists, pRenamedProject takes its name, pOldProject is deleted from disk
     * and list, and pRenamedProject is saved at its own file path. Otherwise its file is moved to
     * pOldProject's path and rewritten there with that path and name.
     */
    public void renameProject(TranscodeElement pOldProject, TranscodeElement pRenamedProject) {
        try {
            File loOldTeFile = null;
            if (pRenamedProject.getProjectFileName() != null) {
                loOldTeFile = new File(pRenamedProject.getProjectFileName());
            }

            File loTeFile = null;
            if (pOldProject.getProjectFileName() != null) {
                loTeFile = new File(pOldProject.getProjectFileName());
            }
            // overwrite the project that already has this name
            if ((loTeFile != null) && (loTeFile.exists())) {
                pRenamedProject.setProjectName(pOldProject.getProjectName());
                ProjectManager.getInstance().deleteProject(pOldProject);
                saveProject(pRenamedProject);
            } else {
                if ((loTeFile != null) && (loOldTeFile != null) && (loOldTeFile.exists())) {
                    // The result of renameTo is not checked; the following rewrite only writes if
                    // a file now exists at the new path.
                    loOldTeFile.renameTo(loTeFile);
                    pRenamedProject.setProjectFileName(pOldProject.getProjectFileName());
                    pRenamedProject.setProjectName(pOldProject.getProjectName());
                    overWriteTranscodeFileData(pRenamedProject);
                }
            }
        } catch (Exception lo) {
            lo.printStackTrace();
        }
    }

    /**
     * The target path is files-directory/pNewProjectName.vep. Example: renaming A to B while B.vep
     * exists and is listed deletes B, then saves A under the name B at A's own path. If B.vep does
     * not exist, A's file is moved to B.vep and rewritten with the new path and name.
     */
    public void renameProject(TranscodeElement pOldProject, String pNewProjectName) {
        try {
            File loOldTeFile = null;
            if (pOldProject.getProjectFileName() != null) {
                loOldTeFile = new File(pOldProject.getProjectFileName());
            }

            File loTeFile = new File(VEApp.getFilesDirectory() + "/" + pNewProjectName + PROJECT_EXT);

            if (loTeFile.exists()) {
                pOldProject.setProjectName(pNewProjectName);
                // The project at the target path is deleted only if the list holds it.
                TranscodeElement lTe = getTranscodeElement(loTeFile.getPath());
                if (lTe != null) {
                    deleteProject(lTe);
                }

                saveProject(pOldProject);
            } else {
                if (loOldTeFile != null && loOldTeFile.exists()) {
                    loOldTeFile.renameTo(loTeFile);
                    pOldProject.setProjectFileName(VEApp.getFilesDirectory() + "/" + pNewProjectName + PROJECT_EXT);
                    pOldProject.setProjectName(pNewProjectName);
                    overWriteTranscodeFileData(pOldProject);
                }
            }
        } catch (Exception lo) {
            lo.printStackTrace();
        }
    }

    /**
     * Resets cloneTE, stamps time, name and path, then adds through getProjectList so a null list
     * is created first, and re-sorts; returns the same object.
     */
    private TranscodeElement addProject(TranscodeElement pProject, String pProjectName) throws IOException {
        cloneTE = null;
        String lFileName = VEApp.getFilesDirectory() + "/" + pProjectName + PROJECT_EXT;
        pProject.setProjCreationTime(System.currentTimeMillis());
        pProject.setProjectName(pProjectName);
        pProject.setProjectFileName(lFileName);
        getProjectList().add(pProject);
        Collections.sort(mProjectList, CREATE_TIME_ORDER);
        return pProject;
    }

    /**
     * Same stamping as addProject, but the list and cloneTE are left untouched.
     */
    private void setProjectDetails(TranscodeElement pProject, String pProjectName) {
        String lFileName = VEApp.getFilesDirectory() + "/" + pProjectName + PROJECT_EXT;
        pProject.setProjCreationTime(System.currentTimeMillis());
        pProject.setProjectName(pProjectName);
        pProject.setProjectFileName(lFileName);
    }

    /**
     * Always returns true, whatever the file delete did; the log records whether the file remains.
     * The entry removed from the list is the one found by path, which need not be pProject itself.
     */
    public boolean deleteProject(TranscodeElement pProject) {

        String loFileName = pProject.getProjectFileName();

        File file = new File(loFileName);
        boolean loStatus = file.delete();

        if (file.exists()) {
            LogUtils.log("File Stilll Exists::PMFile Deleted = " + loStatus);
        } else {
            LogUtils.log("File Deleted::PMFile Deleted = " + loStatus);
        }
        if (mProjectList != null) {
            mProjectList.remove(getTranscodeElement(loFileName));
        }

        return true;
    }

    public boolean getIfFileCreatedNow() {
        return isFileCreated;
    }

    /**
     * Sorts newest first: creation times 100 and 200 put 200 ahead. It never returns 0, so equal
     * times give -1 in both orders.
     */
    private static final Comparator<TranscodeElement> CREATE_TIME_ORDER = new Comparator<TranscodeElement>() {
        @Override
        public int compare(TranscodeElement o1, TranscodeElement o2) {
            if (o2.getProjCreationTime() > o1.getProjCreationTime()) {
                return 1;
            } else {
                return -1;
            }
        }
    };

    /**
     * Expects the list to exist already.
     */
    public void sortList() {
        Collections.sort(mProjectList, CREATE_TIME_ORDER);
    }

    /**
     * Walks the MMS part rows, reading the content type ("ct") and content location ("cl"). The
     * last image row sets mTempMMSImage to EXPORT_PATH + location, while the returned path uses
     * the last row's location of any type with "/Videoeditor/" inserted. With a null cursor or no
     * rows it ends in "null".
     */
    public static String getMMSImagePath(Uri loTempUri) {
        String id = null;
        Cursor cPart = VEApp.getContentResolver().query(loTempUri, null, null, null, null);

        if (cPart != null) {
            if (cPart.moveToFirst()) {

                do {
                    String type = cPart.getString(cPart.getColumnIndex("ct"));
                    id = cPart.getString(cPart.getColumnIndex("cl"));
                    if ("image/jpeg".equals(type) || "image/bmp".equals(type) || "image/gif".equals(type) || "image/jpg".equals(type) || "image/png".equals(type)) {
                        mTempMMSImage = ConfigUtils.EXPORT_PATH + id;
                    }

                } while (cPart.moveToNext());
            }
            cPart.close();
        }
        return ConfigUtils.EXPORT_PATH + "/Videoeditor/" + id;
    }

    public static String mTempMMSImage = null;

    /**
     * saveProject calls this first on every save.
     */
    public static void clearTempMMSFileName() {
        mTempMMSImage = null;
    }

    
    /**
     * Puts the project back into the list and re-sorts; no file is written here.
     */
    public void addDeletedProject(TranscodeElement pProject) {
        getProjectList().add(pProject);
        Collections.sort(mProjectList, CREATE_TIME_ORDER);
    }


    /**
     * Restores the projects of the undo delete list.
     */
    public void undoTheDeletedproject() {

        // Cliparts are restored and projects re-added on the caller's thread; the thread, started
        // only after that, writes each project and then clears the undo state with false so media
        // is kept. By then restoreDeletedRawFiles has emptied every copied list, so the caption
        // cleanup removes nothing for these projects.
        if (mDeleteProjectList != null) {
             Thread loPj = new Thread() {

             @Override
             public void run() {
             for (int i = 0; i < mDeleteProjectList.size(); i++) {
             saveDeletedProject(mDeleteProjectList.get(i));
             }
             clearDeletedProjectList(false);// undo project - keep the media
             }
             };
             //Undo TranscodeElements
             if (mDeleteProjectList.size() != 0) {
             restoreDeletedRawFiles(); //Undo associated raw files.
             for (int i = 0; i < mDeleteProjectList.size(); i++) {
             addDeletedProject(mDeleteProjectList.get(i));
             }
             }
             // Started even for an empty batch, in which case it only clears the maps and list.
             loPj.start();
        }

    }

    /**
     * The project still has its file name, so saveProject replaces the list entry added by
     * addDeletedProject with a copy and writes the file; the clone set afterwards overrides the
     * one saveProject made.
     */
    private void saveDeletedProject(TranscodeElement pProject) {
        List<TranscodeElement> temp = ProjectManager.getInstance().getProjectList();
        if (temp != null) {
            boolean isFileExists = new File(VEApp.getFilesDirectory().getAbsolutePath() + File.separator + pProject.getProjectName() + PROJECT_EXT).exists();
            try {
                getInstance().saveProject(pProject);
                getInstance().setCloneTE(new TranscodeElement(pProject));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Leaves an empty but non-null list, so a later init will not reload from disk.
     */
    public void clearProjects() {
        if (mProjectList != null) {
            mProjectList.clear();
        }
    }

    /**
     * Passes true, so the media of the batch being dropped is deleted as well.
     */
    public void cleardeletelist() {
        clearDeletedProjectList(true);
    }
    
    //To save/restore raw files when delete/undo operations are done. 
    //Need to delete all associated raw files during this delete operation and add 
    //them back during undo of deleted project operation. 
    
    /**
     * Clean up the deleted project list and related caption files list
     * @param aMoveFromPrivateToPublic boolean value to indicate if the media of the deleted projects has to be deleted too.
     *        true - By default used with project deletion
     *        false - when undo is done for a deleted project
     */
    private void clearDeletedProjectList(boolean aMoveFromPrivateToPublic) {

        // Free up
        if (mTextClipartsMap != null) {
            // Stored caption copies are removed before the maps are emptied; with true, the media
            // step gets both the deleted batch and the current project list.
            forceDeleteCaptionFiles(mTextClipartsMap);
            mTextClipartsMap.clear();
        }

        if (mDrawingClipartsMap != null) {
            forceDeleteCaptionFiles(mDrawingClipartsMap);
            mDrawingClipartsMap.clear();
        }

        if (mDeleteProjectList != null) {
            if (aMoveFromPrivateToPublic) {
                ProjectCompatibilityHelper.deleteMediaFromProjects(mDeleteProjectList, getProjectList());
            }
            mDeleteProjectList.clear();
        }
    }

    /**
     * Calls remove(true) on every stored copy, then clears the map.
     */
    private void forceDeleteCaptionFiles(HashMap<TranscodeElement, ArrayList<ClipartParams>> pMap) {

        Set<Entry<TranscodeElement, ArrayList<ClipartParams>>> loSet = pMap.entrySet();
        Iterator<Entry<TranscodeElement, ArrayList<ClipartParams>>> lo = loSet.iterator();

        while (lo.hasNext()) {
            Entry<TranscodeElement, ArrayList<ClipartParams>> loEntry = lo.next();
            ArrayList<ClipartParams> loList = loEntry.getValue();

            if (loList != null && !loList.isEmpty()) {
                Iterator<ClipartParams> loListIterator = loList.iterator();
                while (loListIterator.hasNext()) {
                    ClipartParams loParam = loListIterator.next();
                    loParam.remove(true);
                }
            }
        }

        pMap.clear();

    }

    // Backup the deleted project's text clips with files
    public void setUndoDeleteList(List<TranscodeElement> deleteprojList) {
        // Only one batch can be undone: the previous batch and its clipart copies are discarded,
        // with media deletion, before the new one is stored. Project files themselves are not
        // deleted here.
        cleardeletelist();
        mDeleteProjectList.addAll(deleteprojList);
        storeTheRawFiles(mDeleteProjectList);
    }

    /**
     * Deep-copies each project's text and drawing clipart lists into the maps keyed by that
     * project; a null list gets no entry, an empty list gets an empty copy, and a project listed
     * twice keeps only the last copy.
     */
    private void storeTheRawFiles(List<TranscodeElement> deleteprojList) {

        // stores copies of the text and drawing cliparts of each TE

        Iterator<TranscodeElement> lTeIter = deleteprojList.iterator();

        while (lTeIter.hasNext()) {
            TranscodeElement lTe = lTeIter.next();
            // handle text element files here

            if (lTe.getTextEleList() != null) {
                ArrayList<ClipartParams> lTextClipartList = new ArrayList<ClipartParams>();
                Iterator<ClipartParams> lIter = lTe.getTextEleList().iterator();
                while (lIter.hasNext()) {
                    ClipartParams lParams = lIter.next();
                    ClipartParams copyObj = ClipartParams.getDeepCopyOf(lParams);
                    lTextClipartList.add(copyObj);
                }
                mTextClipartsMap.put(lTe, lTextClipartList);
            }

            // handle drawing element files here
            if (lTe.getDrawEleList() != null) {
                ArrayList<ClipartParams> lDrawingClipartList = new ArrayList<ClipartParams>();
                Iterator<ClipartParams> lIter = lTe.getDrawEleList().iterator();
                while (lIter.hasNext()) {
                    ClipartParams lParams = lIter.next();
                    ClipartParams copyObj = ClipartParams.getDeepCopyOf(lParams);
                    lDrawingClipartList.add(copyObj);
                }
                mDrawingClipartsMap.put(lTe, lDrawingClipartList);

            }

        } // while te

    }

    /**
     * Three passes in order: first every project's current cliparts are removed, so the re-added
     * ones do not sit beside them; then the text copies, then the drawing copies, are rebuilt as
     * new ClipartParams, added back, and each copy is removed and its list emptied.
     */
    private void restoreDeletedRawFiles() {

        // delete all existing Sr/raw instances for each TE and then restore the
        // related files.
        Iterator<TranscodeElement> lTeIter = mDeleteProjectList.iterator();
        while (lTeIter.hasNext()) {
            TranscodeElement lTe = lTeIter.next();
            lTe.deleteAllClipArts();
        }
        lTeIter = mDeleteProjectList.iterator();

        // restore text clips
        while (lTeIter.hasNext()) {
            TranscodeElement lTe = lTeIter.next();
            // Despite its name, this holds the text copies.
            ArrayList<ClipartParams> lDrawingFiles = mTextClipartsMap.get(lTe);
            if (lDrawingFiles != null) {
                Iterator<ClipartParams> lIter = lDrawingFiles.iterator();
                while (lIter.hasNext()) {
                    ClipartParams loParams = lIter.next();
                    ClipartParams lClip = new ClipartParams(loParams);
                    lTe.addTextEleList(lClip);
                    loParams.remove();
                }
                lDrawingFiles.clear();
            }
        }

        lTeIter = mDeleteProjectList.iterator();

        // restore Drawing clips
        while (lTeIter.hasNext()) {
            TranscodeElement lTe = lTeIter.next();
            ArrayList<ClipartParams> lDrawingFiles = mDrawingClipartsMap.get(lTe);
            if (lDrawingFiles != null) {
                Iterator<ClipartParams> lIter = lDrawingFiles.iterator();
                while (lIter.hasNext()) {
                    ClipartParams loParams = lIter.next();
                    ClipartParams lClip = new ClipartParams(loParams);
                    lTe.addDrawingEleList(lClip);
                    loParams.remove();
                }
                lDrawingFiles.clear();
            }
        }

    }

    /**
     * Returns the live list, not a copy, so callers' changes affect the undo batch.
     */
    public List<TranscodeElement> getUndoDeleteList() {

        return mDeleteProjectList;
    }
    
    
    // Reloads the projects from disk and drops elements whose media no longer exists
    public void recheckProjects(Context aContext){
        // Rebuilds the list from disk: thumbnails are saved by project name, the list is cleared
        // or created, and each file is read again. Projects with private-mode content are left out
        // while private mode is off, though their files remain. A project that lost media is
        // deleted if it has no elements left and otherwise saved again, which renders a new
        // thumbnail; other projects get their saved thumbnail back.
        ObjectInputStream objInStream = null;
          boolean isPrivateMode = CommonUtils.isPrivateModeON(aContext); 
          //Project thumb value has to be preserved across reloads
          HashMap<String, Bitmap> projectThumbMap = new HashMap<String, Bitmap>();
            if (mProjectList != null) {
                //Going thru the project list and checking for thumbnails
                for (int i = 0; i < mProjectList.size(); i++) {
                    TranscodeElement project =  mProjectList.get(i);
                    Bitmap thumb = project.getThumbnail(false);
                    if(thumb != null)
                    {
                        projectThumbMap.put(project.getProjectName(), thumb);
                    }
                }
                mProjectList.clear();
            } else {
                mProjectList = new VEVector<TranscodeElement>();
            }
            File[] files = getProjectFileList();
            if (files != null) {
                for (File file : files) {
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        BufferedInputStream bis = new BufferedInputStream(fis);
                        // Declared outside the loop so the finally block closes the stream of the
                        // current file, including after continue.
                        objInStream = new ObjectInputStream(bis);
                        TranscodeElement tElement = (TranscodeElement) objInStream.readObject();
                        if(CommonUtils.containsPrivateModeContents(tElement, aContext) && !isPrivateMode){
                            //Ignoring these projects.
                            LogUtils.log("Ignored a project because it contains private mode contents and currently private mode is OFF!");
                            continue;
                        }
                        else {
                        // The asset manager is set only when one is found for the theme name.
                        if (VEApp.gThemeMgr.getThemeAssetManager(tElement.getThemeName()) != null) {
                            tElement.setAssetManager(VEApp.gThemeMgr.getThemeAssetManager(tElement.getThemeName()));
                        }
                        // Only this call's result decides below; the second call's result is not
                        // used.
                        boolean isMediaDeleted = CommonUtils.removeNonExistentElements(tElement,aContext, tElement.getElementList(), tElement.getAssetManager(), true);
                        CommonUtils.removeNonExistentElements(tElement,aContext);
                        // Added before the delete or save below, since deleteProject removes it by
                        // path and saveProject replaces it in place with a copy.
                        mProjectList.add(tElement);
                        if (isMediaDeleted) {
                            if(tElement.getElementCount() == 0){
                                deleteProject(tElement);
                            }
                            else{
                            saveProject(tElement);
                            }
                        } else {
                            tElement.setThumbnail(projectThumbMap.get(tElement.getProjectName()));
                        }
                  
                        }

                    } catch (Exception e) {
                        // A failing file is logged and the loop moves on; an element already added
                        // stays in the list.
                        e.printStackTrace();
                    } finally {
                        if (objInStream != null) {
                            try {
                                objInStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
           
            // Sorted once after all files are read, since entries were appended in directory
            // order.
            sortList();     
    }
}
