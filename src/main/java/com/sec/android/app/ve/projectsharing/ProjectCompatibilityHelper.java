/*
 * Converts an editor project held as a TranscodeElement into a VEJSONProjectRoot saved as a
 * ".vejson" file, and rebuilds a TranscodeElement from such a file. Every internal type, subtype,
 * theme, alignment and animation id passes through the plugins in VEApp.gProjectPluginManager,
 * with the ToGeneric mapping on export and the FromGeneric mapping on import. For transfer to
 * another device there is a three-step metadata exchange. The sender lists the project's files
 * with sizes, the receiver marks files it already holds under PATH_FOR_SHARED_PRJ_CONTENTS and
 * maps sender paths to local ones, and the sender then keeps only the unmarked files. That path
 * map is later fed to createTranscodeFromJSON, which rewrites non-asset file paths before the
 * project is saved through ProjectManager. Dialog, service and activity helpers start the sharing
 * flow, and deleteMediaFromProjects removes shared media that no saved project still uses.
 */
package com.sec.android.app.ve.projectsharing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Matrix;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.samsung.app.video.editor.external.BitmapAnimationData;
import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.Edit;
import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.TextAnimationData;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.R;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.AndroidUtils;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.pm.ProjectManager;
import com.sec.android.app.ve.projectcompatibility.VEJSONAnimation;
import com.sec.android.app.ve.projectcompatibility.VEJSONAudioEffect;
import com.sec.android.app.ve.projectcompatibility.VEJSONAudioElement;
import com.sec.android.app.ve.projectcompatibility.VEJSONAudioTransition;
import com.sec.android.app.ve.projectcompatibility.VEJSONBitmapBlendAnimation;
import com.sec.android.app.ve.projectcompatibility.VEJSONCaption;
import com.sec.android.app.ve.projectcompatibility.VEJSONMediaEffect;
import com.sec.android.app.ve.projectcompatibility.VEJSONMediaElement;
import com.sec.android.app.ve.projectcompatibility.VEJSONMediaTransition;
import com.sec.android.app.ve.projectcompatibility.VEJSONProjectHelper;
import com.sec.android.app.ve.projectcompatibility.VEJSONProjectRoot;
import com.sec.android.app.ve.theme.ThemeDataManager;
import com.sec.android.app.ve.util.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectCompatibilityHelper {

    public static final String EXTRA_PROJECT_SHARE_NOTIFICATION = "EXTRA_PROJECT_SHARE_NOTIFICATION";

    /**
     * It stores all the shared projects files imported and shared with other devices.
     */
    public static final String PATH_FOR_SHARED_PRJ_CONTENTS = VEApp.getFullySpecifiedExternalFilesPath();

    /**
     * Key under which the TranscodeElement to share travels, both in the info dialog's argument
     * Bundle and in the intent sent to the share-handler activity, so both sides must use this
     * same string.
     */
    public static final String EXTRA_TO_SHARE_TE = "EXTRA_TO_SHARE_TE";

    /**
     * Intent extra that launchProjectSharingHandler always sets to true on the intent it starts.
     */
    public static final String EXTRA_SHOW_NEARBY_DEVICES = "EXTRA_SHOW_NEARBY_DEVICES";

    /**
     * Suffix of exported project files; createProjectJSONFile appends it and scanForSharedProjects
     * lists only directory entries ending with it.
     */
    public static final String SHARED_PROJ_FORMAT = ".vejson";

    public static final String TEMP_FILES_LIST_FORMAT = ".flist";

    /**
     * The JSON_KEY constants name the fields of the metadata object exchanged during sharing: a
     * project name, a unique ID, and a files list whose entries each hold a sender path, a byte
     * size and an exists flag; sender and receiver code below must agree on these strings.
     */
    private static final String JSON_KEY_PROJECT_NAME = "JSON_KEY_PROJECT_NAME";

    private static final String JSON_KEY_FILES_LIST = "JSON_KEY_FILES_LIST";

    private static final String JSON_KEY_FILE_NAME = "JSON_KEY_FILE_NAME";

    private static final String JSON_KEY_FILE_SIZE = "JSON_KEY_FILE_SIZE";

    private static final String JSON_KEY_FILE_EXISTS = "JSON_KEY_FILE_EXISTS";

    /**
     * Read back by getProjectIDFromMetaData to pick the project ID out of a received metadata
     * payload.
     */
    private static final String JSON_KEY_UNIQUE_PROJECT_ID = "JSON_KEY_UNIQUE_PROJECT_ID";

    public static final String TAG = "ProjectSharing";

    /**
     * Selects which of the three project audio lists an element is read from or written to; both
     * audio conversion helpers branch on it, so the export and import sides keep the lists apart.
     */
    private enum AudioListType {
        BGM,
        SOUND_EFFECTS,
        VOICE_OVER
    }

    /**
     * Converts each audio Element of one list into a VEJSONAudioElement and appends it to the
     * matching list of projectRoot, in list order; a null list adds nothing. Times and duration
     * are narrowed to int, and edits are folded in as effects, a transition and a volume level.
     */
    private static void addAudioToProjectRoot(List<Element> audioList, VEJSONProjectRoot projectRoot, AudioListType audioType) {
        if (audioList != null) {
            ProjectPluginFramework projectPlugin = VEApp.gProjectPluginManager;
            for (int k = 0; k < audioList.size(); k++) {
                VEJSONAudioElement audioElemJson = new VEJSONAudioElement();
                Element audioEle = audioList.get(k);
                audioElemJson.setFilePath(audioEle.getFilePath());
                audioElemJson.setDuration((int) audioEle.getDuration());
                audioElemJson.setStoryboardEndTime((int) audioEle.getStoryBoardEndTime());
                audioElemJson.setStoryboardStartTime((int) audioEle.getStoryBoardStartTime());
                audioElemJson.setDisplayName(audioEle.getAudioDisplayName());
                List<Edit> editList = audioEle.getEditList();
                // Every edit is scanned: each type 10 edit becomes its own audio effect entry,
                // while type 7 and type 1 edits set a single field, so if several are present the
                // last one in the list wins.
                for (int i = 0; i < editList.size(); i++) {
                    Edit audioEffect = editList.get(i);
                    if (audioEffect != null) {
                        int type = audioEffect.getType();
                        if (type == 10) {
                            VEJSONAudioEffect audioEffectInJson = new VEJSONAudioEffect();
                            audioEffectInJson.setEffectStartTime(audioEffect.getEffectStartTime());
                            audioEffectInJson.setEffectEndTime(audioEffect.getEffectEndTime());
                            // The internal subtype is turned into the generic value by the audio
                            // effect plugin; the import side reverses this with
                            // mapEffectFromGeneric.
                            audioEffectInJson.setEffectType(projectPlugin.mAudioEffectPlugin.mapEffectToGeneric(audioEffect
                                    .getSubType()));
                            audioElemJson.addAudioEffect(audioEffectInJson);
                        } else if (type == 7) {
                            VEJSONAudioTransition audioTransJson = new VEJSONAudioTransition();
                            audioTransJson.setDuration(audioEffect.getTrans_duration());
                            audioTransJson
                                    .setType(projectPlugin.mAudioTransitionPlugin.mapAudioTransitionToGeneric(audioEffect
                                            .getSubType()));
                            audioElemJson.setAudioTransition(audioTransJson);

                        } else if (type == 1) {
                            audioElemJson.setVolumeLevel(audioEffect.getVolumeLevel());
                        }
                    }
                }
                // The three enum values cover all branches, so each converted element lands in
                // exactly one root list.
                if (audioType == AudioListType.BGM) {
                    projectRoot.addBGMAudioElement(audioElemJson);
                } else if (audioType == AudioListType.SOUND_EFFECTS) {
                    projectRoot.addSoundEffectAudioElement(audioElemJson);
                } else if (audioType == AudioListType.VOICE_OVER) {
                    projectRoot.addVoiceOverAudioElement(audioElemJson);
                }
            }
        }
    }

    /**
     * Rebuilds audio Elements from a JSON array and appends them to transcodeElement's BGM, sound
     * or record list, in array order. File paths of user media are rewritten through
     * receivedFilesMap when one is given, and every element gets one volume edit plus optional
     * transition and effect edits.
     */
    private static void addAudioToTranscodeElement(JSONArray audioArray, TranscodeElement transcodeElement,
            AudioListType audioType, HashMap<String, String> receivedFilesMap) {
        try {
            if (audioArray != null) {
                ProjectPluginFramework projectPlugin = VEApp.gProjectPluginManager;
                for (int y = 0; y < audioArray.length(); y++) {
                    // Entries must already be VEJSONAudioElement objects as produced by
                    // VEJSONProjectRoot; any other type throws ClassCastException, which is not
                    // caught here and reaches the caller.
                    VEJSONAudioElement bgmJson = (VEJSONAudioElement) audioArray.getJSONObject(y);
                    Element lMusicElement = new Element();
                    lMusicElement.setType(0);
                    lMusicElement.setStoryBoardStartTime(bgmJson.getStoryboardStartTime());
                    lMusicElement.setStoryBoardEndTime(bgmJson.getStoryboardEndTime());
                    int bgmDuration = bgmJson.getDuration();
                    // The clip always plays from 0 to its full stored duration: a duration of 5000
                    // gives start 0, end 5000 and duration 5000.
                    lMusicElement.setStartTime(0L);
                    lMusicElement.setEndTime(bgmDuration);
                    lMusicElement.setDuration(bgmDuration);
                    lMusicElement.setAudioDisplayName(bgmJson.getDisplayName());
                    int theme = transcodeElement.getThemeName();
                    // Only when the project theme is 0 and the path is outside the theme data
                    // directory is the file treated as user media and looked up in
                    // receivedFilesMap; with a null map the stored path is kept.
                    if ((theme == 0)
                            && !bgmJson.getFilePath().startsWith(ThemeDataManager.getInstance().getThemeDataDir())) {
                        lMusicElement
                                .setFilePath(receivedFilesMap != null ? receivedFilesMap.get(bgmJson.getFilePath()) : bgmJson
                                        .getFilePath());
                    } else {
                        // Any other case, including all audio of a non-zero theme, is marked as an
                        // asset resource and keeps the path exactly as written in the JSON.
                        lMusicElement.setAssetResource(true);
                        lMusicElement.setFilePath(bgmJson.getFilePath());
                    }
                    // At most one transition exists per audio element; it becomes a type 7 edit
                    // with the subtype mapped back from the generic value.
                    VEJSONAudioTransition audioTransJson = bgmJson.getAudioTransition();
                    if (audioTransJson != null) {
                        Edit edi = new Edit();
                        edi.setTrans_duration(audioTransJson.getDuration());
                        edi.setType(7);
                        edi.setSubType(projectPlugin.mAudioTransitionPlugin.mapAudioTransitionFromGeneric(audioTransJson
                                .getType()));
                        lMusicElement.addEdit(edi);
                    }
                    // Each stored effect becomes a type 10 edit, the same type the export side
                    // reads, so a round trip keeps the effect count.
                    JSONArray effectList = bgmJson.getAudioEffectList();
                    if (effectList != null) {
                        for (int i = 0; i < effectList.length(); i++) {
                            VEJSONAudioEffect effectJson = (VEJSONAudioEffect) effectList.getJSONObject(i);
                            Edit edit = new Edit();
                            edit.setType(10);
                            edit.setSubType(projectPlugin.mAudioEffectPlugin.mapEffectFromGeneric(effectJson.getEffectType()));
                            edit.setEffectStartTime(effectJson.getEffectStartTime());
                            edit.setEffectEndTime(effectJson.getEffectEndTime());
                            lMusicElement.addEdit(edit);
                        }

                    }
                    // A volume edit is added even when the JSON had no explicit level, so each
                    // rebuilt audio element carries exactly one type 1 edit.
                    Edit volumeEdit = new Edit();
                    volumeEdit.setType(1);
                    volumeEdit.setVolumeLevel(bgmJson.getVolumeLevel());
                    lMusicElement.addEdit(volumeEdit);
                    // VOICE_OVER falls to the final else and goes into the record list, matching
                    // how export reads getAdditionlRecordEleList for voice-over.
                    if (audioType == AudioListType.BGM) {
                        transcodeElement.addAdditionlAudioEleList(lMusicElement);
                    } else if (audioType == AudioListType.SOUND_EFFECTS) {
                        transcodeElement.addSoundEleList(lMusicElement);
                    } else {
                        transcodeElement.addRecordEleList(lMusicElement);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * Deletes the shared media of the permanently deleted projects that is not used by any of the saved projects.
     */
    public static void deleteMediaFromProjects(List<TranscodeElement> permanentlyDeltedProjects,
            List<TranscodeElement> savedProjects) {

        // With no deleted projects there is nothing to remove, so the saved-project file list is
        // not even built.
        if (permanentlyDeltedProjects == null || permanentlyDeltedProjects.isEmpty()) {
            return;
        }
        /*
         * iterate over the files list of each project and delete all the media files from this user checks
         * Making a projectList to filesList conversion here
         */

        ArrayList<String> filesFromDeletedProjects = getListOfFilesFromThisProjectList(permanentlyDeltedProjects);
        // This list is null when savedProjects is null or empty, and the check below then treats
        // every file as unused.
        ArrayList<String> filesFromSavedProjects = getListOfFilesFromThisProjectList(savedProjects);
        if (filesFromDeletedProjects != null && !filesFromDeletedProjects.isEmpty()) {
            int totalCountOfFiles = filesFromDeletedProjects.size();
            // Example: deleted project uses SHARED/a.mp4 and /DCIM/b.mp4, saved projects use
            // SHARED/c.mp4; a.mp4 is removed, b.mp4 is kept because it lies outside the shared
            // directory.
            for (int j = 0; j < totalCountOfFiles; j++) { // delete each media file from this project that is not part of
                                                          // any other projects from this app
                String filePath = filesFromDeletedProjects.get(j);
                // Both rules must hold: no saved project references the exact path string, and the
                // path starts with PATH_FOR_SHARED_PRJ_CONTENTS, so media the user had on the
                // device before sharing is never touched here.
                if ((filesFromSavedProjects == null || filesFromSavedProjects.isEmpty() || !filesFromSavedProjects
                        .contains(filePath)) && filePath.startsWith(PATH_FOR_SHARED_PRJ_CONTENTS)) { // so in our app, the
                    // only media files that
                    // will be deleted by
                    // user will be shared ones
                    File file = new File(filePath);
                    // The same path can appear twice when two deleted projects share it; the
                    // exists check makes the second pass a no-op.
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }

    }

    /**
     * Concatenates the per-project file lists; returns null for a null or empty input, otherwise a
     * list that is possibly empty. Paths are unique only within each project, so a file used by
     * two projects appears twice.
     */
    private static ArrayList<String> getListOfFilesFromThisProjectList(List<TranscodeElement> projectList) {
        ArrayList<String> listOfMedia = null;
        if (projectList != null && !projectList.isEmpty()) {
            listOfMedia = new ArrayList<String>();
            int count = projectList.size();
            for (int i = 0; i < count; i++) { // collecting media files from each project.
                TranscodeElement transcodeElement = projectList.get(i);
                ArrayList<String> filesInThisProject = getListOfFilesInTranscodeElement(transcodeElement);
                if (filesInThisProject != null && !filesInThisProject.isEmpty()) {
                    listOfMedia.addAll(filesInThisProject);
                }
            }
        }
        return listOfMedia;
    }

    /**
     * Collects the distinct file paths a project depends on, in the order media, BGM, record,
     * sound, captions; addUniqueStringToList drops repeats. Never returns null: a null project
     * gives an empty list.
     */
    public static ArrayList<String> getListOfFilesInTranscodeElement(TranscodeElement transcodeElement) {
        ArrayList<String> fileList = new ArrayList<String>();
        if (transcodeElement != null) {

            int elementCount = transcodeElement.getElementCount();
            for (int i = 0; i < elementCount; i++) {
                Element element = transcodeElement.getElement(i);
                // Media elements, BGM and captions flagged as asset resources are left out, since
                // they ship with the theme data rather than being user files.
                if (!element.isAssetResource()) {
                    CommonUtils.addUniqueStringToList(fileList, element.getFilePath()); // duplicate filenames will be
                                                                                        // removed here
                }
            }
            List<Element> audioEleList = transcodeElement.getAdditionlAudioEleList();
            if (audioEleList != null) {
                int bgmCount = audioEleList.size();
                for (int i = 0; i < bgmCount; i++) {
                    Element audioElement = audioEleList.get(i);
                    if (!audioElement.isAssetResource()) {
                        CommonUtils.addUniqueStringToList(fileList, audioElement.getFilePath()); // duplicate filenames
                                                                                                 // will be removed here
                    }
                }
            }
            // Record and sound lists are added without an asset check, so every one of their paths
            // is included.
            List<Element> recordEleList = transcodeElement.getAdditionlRecordEleList();
            if (recordEleList != null) {
                int recordCount = recordEleList.size();
                for (int i = 0; i < recordCount; i++) {
                    CommonUtils.addUniqueStringToList(fileList, recordEleList.get(i).getFilePath()); // duplicate filenames
                                                                                                      // will be removed
                                                                                                      // here
                }
            }
            List<Element> soundEleList = transcodeElement.getAdditionlSoundEleList();
            if (soundEleList != null) {
                int soundCount = soundEleList.size();
                for (int i = 0; i < soundCount; i++) {
                    CommonUtils.addUniqueStringToList(fileList, soundEleList.get(i).getFilePath()); // duplicate filenames
                                                                                                    // will be removed here
                }
            }
            List<ClipartParams> clipartList = transcodeElement.getTextEleList();
            if (clipartList != null) {
                int captionCount = clipartList.size();
                for (int i = 0; i < captionCount; i++) {
                    ClipartParams caption = clipartList.get(i);
                    if (!caption.isAssetResource()) {
                        CommonUtils.addUniqueStringToList(fileList, caption.getFilePath()); // duplicate filenames will
                                                                                            // be removed here
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * Serializes listOfFiles with Java object serialization into absFilePath; the file can be read
     * back with ObjectInputStream.readObject and a cast to ArrayList. IO errors are only printed,
     * so the caller gets no signal of failure.
     */
    public static void createTempFilesList(String jsonFilePath, ArrayList<String> listOfFiles, String absFilePath) {
        ObjectOutputStream tmpFilesListOutFile = null;
        File tmpFileList = new File(absFilePath);
        try {
            // createNewFile returns false for an existing file, and the FileOutputStream then
            // truncates and overwrites it.
            tmpFileList.createNewFile();
            tmpFilesListOutFile = new ObjectOutputStream(new FileOutputStream(absFilePath));
            tmpFilesListOutFile.writeObject(listOfFiles);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally runs whether or not writing failed; a null stream means opening
            // failed and there is nothing to close.
            if (tmpFilesListOutFile != null) {
                try {
                    tmpFilesListOutFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the project json file. If the project is valid (non-empty) returns the JSON file absolute path.
     * Incase of error or invalid project(no content) returns null.
     * 
     * @param transcodeElement
     * @return 'null' - Error creating project file.
     */
    public static String createProjectJSONFile(TranscodeElement transcodeElement) {

        String absPathToJSON = null;

        try {
            // An empty project (zero elements) is rejected before any plugin or file work,
            // matching the null contract in the comment above.
            if ((transcodeElement == null) || (transcodeElement.getElementCount() <= 0)) {
                return null;
            }
            // All internal ids written below go through this plugin set so the file holds generic
            // values that createTranscodeFromJSON maps back.
            ProjectPluginFramework projectPlugin = VEApp.gProjectPluginManager;
            VEJSONProjectRoot rootJson = new VEJSONProjectRoot();
            rootJson.setProjectDuration(transcodeElement.getFullMovieDuration());
            rootJson.setProjectName(transcodeElement.getProjectName());
            int theme = transcodeElement.getThemeName();
            rootJson.setTheme(projectPlugin.mThemesPlugin.mapThemeToGeneric(theme));
            // One VEJSONMediaElement per timeline element, added to the root in timeline order so
            // the importer can rebuild the same sequence.
            for (int k = 0; k < transcodeElement.getElementCount(); k++) {
                VEJSONMediaElement mediaElementJSON = new VEJSONMediaElement();
                Element elem = transcodeElement.getElement(k);
                mediaElementJSON.setFilePath(elem.filePath);
                mediaElementJSON.setElementType(projectPlugin.mMediaElementPlugin.mapElementTypeToGeneric(elem.type));
                mediaElementJSON.setElementSubType(projectPlugin.mMediaElementPlugin.mapElementSubTypeToGeneric(elem.subType));
                // Start, end, duration and split time are long values narrowed to int here.
                mediaElementJSON.setElementStartTime((int) elem.getStartTime());
                mediaElementJSON.setElementEndTime((int) elem.getEndTime());
                mediaElementJSON.setElementDuration((int) elem.getDuration());
                mediaElementJSON.setSplitPosTime((int) elem.getSplitTime());
                mediaElementJSON.setGroupID(elem.getGroupID());
                mediaElementJSON.setRotationOrientation(elem.getOrientation());
                // The transition is read through getTransitionEdit and written as its own object,
                // separate from the effect list below.
                Edit edit = elem.getTransitionEdit();
                if (edit != null) {
                    VEJSONMediaTransition mediaTransitionJson = new VEJSONMediaTransition();
                    mediaTransitionJson.setType(projectPlugin.mMediaTransitionPlugin.mapTransitionToGeneric(edit.getSubType()));
                    mediaTransitionJson.setDuration(edit.getTrans_duration());
                    mediaTransitionJson.setEffectResourcePath(edit.getEffectResourceFile());
                    mediaElementJSON.setMediaTransition(mediaTransitionJson);
                }
                List<Edit> editList = elem.getEditList();
                if (editList != null) {
                    for (int i = 0; i < editList.size(); i++) {
                        VEJSONMediaEffect mediaEffectJSON = new VEJSONMediaEffect();
                        Edit edi = editList.get(i);
                        int effectType = edi.getType();
                        int effectSubType = edi.getSubType();
                        // Only type 4 edits become media effects and type 1 edits set the volume
                        // level; edits of any other type are not exported.
                        if (effectType == 4) {
                            mediaEffectJSON.setEffectType(projectPlugin.mMediaEffectsPlugin
                                    .mapEffectTypeToGeneric(effectSubType));
                            mediaEffectJSON.setEffectEndTime(edi.getEffectEndTime());
                            mediaEffectJSON.setEffectStartTime(edi.getEffectStartTime());
                            mediaEffectJSON.setEffectResourcePath(edi.getEffectResourceFile());
                            // for kenburns only.
                            if (effectSubType == 39) {
                                // Matrix.getValues fills the 3x3 matrix row by row, so index 0 and
                                // 4 are the X and Y scale and 2 and 5 the X and Y translation; the
                                // getMatrix(true) result feeds the start values and
                                // getMatrix(false) the end values.
                                Matrix startM = elem.getMatrix(true);
                                if (startM != null) {
                                    float startValues[] = new float[9];
                                    startM.getValues(startValues);
                                    mediaEffectJSON.setScaleStartValues(startValues[0], startValues[4]);
                                    mediaEffectJSON.setTranslateStartValues(startValues[2], startValues[5]);
                                }
                                Matrix endM = elem.getMatrix(false);
                                if (endM != null) {
                                    float endValues[] = new float[9];
                                    endM.getValues(endValues);
                                    mediaEffectJSON.setScaleEndValues(endValues[0], endValues[4]);
                                    mediaEffectJSON.setTranslateEndValues(endValues[2], endValues[5]);
                                    LogUtils.criticalLog(TAG, "end rectangle " + elem.getEndRect());
                                    LogUtils.criticalLog(TAG, "end matrix " + endM);
                                }
                            }
                            mediaElementJSON.addMediaEffect(mediaEffectJSON);
                        } else if (effectType == 1) {
                            mediaElementJSON.setVolumeLevel(edi.getVolumeLevel());
                        }
                    }
                }

                // Each bitmap animation keeps both its current and its original frame range, plus
                // the PNG template name and index range, so the importer can restore them.
                List<BitmapAnimationData> bitmapAnimationList = elem.getBitmapAnimationsDataList();
                if (bitmapAnimationList != null) {

                    for (int p = 0; p < bitmapAnimationList.size(); p++) {
                        VEJSONBitmapBlendAnimation bitmapAnimationJson = new VEJSONBitmapBlendAnimation();
                        BitmapAnimationData bitmapAnimation = bitmapAnimationList.get(p);
                        bitmapAnimationJson.setStartFrameWithinElement(bitmapAnimation.getStartFrameWithinElement(),
                                bitmapAnimation.getOriginalStartFrameWithinElement());
                        bitmapAnimationJson.setEndFrameWithinElement(bitmapAnimation.getEndFrameWithinElement(),
                                bitmapAnimation.getOriginalEndFrameWithinElement());
                        bitmapAnimationJson.setFilenameTemplateForBlendingBitmap(bitmapAnimation.pngTemplateFileName);
                        bitmapAnimationJson.setStartIndexInTemplate(bitmapAnimation.startIndexInTemplate);
                        bitmapAnimationJson.setEndIndexInTemplate(bitmapAnimation.endIndexInTemplate);

                        mediaElementJSON.addBitmapBlendAnimation(bitmapAnimationJson);
                    }
                }
                rootJson.addMediaElement(mediaElementJSON);
            }

            // Captions are exported after all media elements; each carries text, rectangle,
            // timing, alignment, theme, optional font data, default transform and animations.
            List<ClipartParams> clipartList = transcodeElement.getTextEleList();

            if (clipartList != null) {
                for (int j = 0; j < clipartList.size(); j++) {
                    VEJSONCaption captionElementJson = new VEJSONCaption();
                    ClipartParams clipParam = clipartList.get(j);
                    captionElementJson.setCaptionRawFilePath(clipParam.getFilePath());
                    captionElementJson.setCaptionText(clipParam.data);
                    // The rect is given as left, top, right, bottom with right = x + width and
                    // bottom = y + height, plus the fixed 1280.0 and 720.0; x 100 and width 200
                    // give left 100 and right 300.
                    captionElementJson.setCaptionRect(clipParam.clipart_x_pos, clipParam.clipart_y_pos, clipParam.clipart_x_pos
                            + clipParam.clipart_width, clipParam.clipart_y_pos + clipParam.clipart_height,
                            1280.0, 720.0);
                    captionElementJson.setEditable(clipParam.isEditable());
                    captionElementJson.setStoryboardStartFrame(clipParam.getStoryboardStartFrame());
                    captionElementJson.setStoryboardEndFrame(clipParam.getStoryboardEndFrame());
                    captionElementJson.setElementID(clipParam.getElementID());
                    // This alignment is overwritten below when font params exist, where the theme
                    // alignment mapping of mAlignFlag is used instead.
                    captionElementJson.setCaptionAlignment(projectPlugin.mCaptionPlugin
                            .mapCaptionAlignmentToGeneric(clipParam.getCaptionTextAlignment()));
                    captionElementJson.setCaptionTheme(projectPlugin.mCaptionPlugin.mapCaptionThemeToGeneric(clipParam.themeId));
                    ClipartParams.FontParams fontParams = clipParam.getFontParams();
                    if (fontParams != null) {
                        captionElementJson.setFontFilePath(fontParams.mFontAssetFilePath);
                        captionElementJson.setFontSize(fontParams.mFontSize);
                        captionElementJson.setFontColor(fontParams.mFontColor);
                        captionElementJson.setFontShadow(fontParams.mShadowX, fontParams.mShadowY, fontParams.mShadowR,
                                fontParams.mShadowColor);
                        captionElementJson.setCaptionAlignment(projectPlugin.mCaptionPlugin
                                .mapThemeCaptionAlignmentToGeneric(fontParams.mAlignFlag));
                    }

                    captionElementJson.setDefaultTranslations(clipParam.mDefaultTranslateX, clipParam.mDefaultTranslateY);
                    captionElementJson.setDefaultAlpha(clipParam.mDefaultAlpha);
                    // One scale value is written for both X and Y; the importer reads only the X
                    // value back.
                    captionElementJson.setDefaultScale(clipParam.mDefaultScale, clipParam.mDefaultScale);
                    captionElementJson.setDefaultRotation(clipParam.mDefaultRotate);
                    captionElementJson.setPivotPoints(clipParam.mPivotX, clipParam.mPivotY);

                    // Each text animation becomes one VEJSONAnimation with start and end pairs for
                    // translation, scale, alpha and rotation.
                    if (clipParam.mAnimationList != null) {
                        for (int x = 0; x < clipParam.mAnimationList.size(); x++) {
                            TextAnimationData animation = clipParam.mAnimationList.get(x);
                            VEJSONAnimation animationJson = new VEJSONAnimation();
                            animationJson.setAnimationType(projectPlugin.mAnimationPlugin.mapAnimationTypeToGeneric(animation.mAnimationType));
                            animationJson.setAnimationStartFrame(animation.mStartFrame);
                            animationJson.setAnimationEndFrame(animation.mEndFrame);
                            animationJson.setTranslations(animation.mStartTranslateX, animation.mEndTranslateX,
                                    animation.mStartTranslateY, animation.mEndTranslateY);
                            animationJson.setScale(animation.mStartScaleX, animation.mEndScaleX, animation.mStartScaleY,
                                    animation.mEndScaleY);
                            animationJson.setAlpha(animation.mStartAlpha, animation.mEndAlpha);
                            animationJson.setRotation(animation.mStartRotate, animation.mEndRotate);
                            captionElementJson.addAnimation(animationJson);
                        }
                    }
                    rootJson.addCaption(captionElementJson);
                }
            }

            // The three audio lists are written in BGM, voice-over, sound order; the importer
            // reads them back by list name, so order does not matter there.
            List<Element> audioEleList = transcodeElement.getAdditionlAudioEleList();
            addAudioToProjectRoot(audioEleList, rootJson, AudioListType.BGM);
            List<Element> recordEleList = transcodeElement.getAdditionlRecordEleList();
            addAudioToProjectRoot(recordEleList, rootJson, AudioListType.VOICE_OVER);
            List<Element> soundEleList = transcodeElement.getAdditionlSoundEleList();
            addAudioToProjectRoot(soundEleList, rootJson, AudioListType.SOUND_EFFECTS);

            // mkdir creates only the last directory level, so the parent of the shared path must
            // already exist.
            File f = new File(PATH_FOR_SHARED_PRJ_CONTENTS);
            if (!f.exists()) {
                f.mkdir();
            }
            // The file name comes from the project name: a project called Trip becomes
            // PATH_FOR_SHARED_PRJ_CONTENTS + "Trip.vejson".
            absPathToJSON = PATH_FOR_SHARED_PRJ_CONTENTS + transcodeElement.getProjectName() + SHARED_PROJ_FORMAT;
            VEJSONProjectHelper.saveProject(rootJson, absPathToJSON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return absPathToJSON;
    }

    /**
     * Starts ChordChannelService only if it is not already running, passing fromBR as an extra;
     * returns true only when this call started it.
     */
    public static boolean startChordService(Context context, boolean fromBR) {
        boolean ret = false;
        if (!CommonUtils.isServiceRunning(context, ChordChannelService.class.getName())) {
            Intent chordServiceIntent = new Intent(context, ChordChannelService.class);
            chordServiceIntent.putExtra("INTENT_EXTRA_FROM_BROADCASTRECEIVER", fromBR);
            context.startService(chordServiceIntent);
            ret = true;
        }
        return ret;
    }

    /**
     * Info dialog shown before sharing; its arguments Bundle must hold the project under
     * EXTRA_TO_SHARE_TE, which launchProjectSharingInfoDialog sets.
     */
    public static class ProjectShareInfoDialog extends AndroidUtils.DlgFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            // The full display name of the current locale is compared against several Chinese
            // locale names and languages; any match selects the China-specific message.
            String lLocale = getResources().getConfiguration().locale.getDisplayName();
            if (lLocale.equals(Locale.SIMPLIFIED_CHINESE.getDisplayLanguage())
                    || lLocale.equals(Locale.CHINESE.getDisplayLanguage())
                    || lLocale.equals(Locale.TRADITIONAL_CHINESE.getDisplayLanguage())
                    || lLocale.equals(Locale.TAIWAN.getDisplayLanguage())
                    || lLocale.equals(Locale.CHINA.getDisplayLanguage())
                    || lLocale.equals(Locale.CHINA.getDisplayName())
                    || lLocale.equals(Locale.SIMPLIFIED_CHINESE.getDisplayName())
                    || lLocale.equals(Locale.CHINESE.getDisplayName())
                    || lLocale.equals(Locale.TRADITIONAL_CHINESE.getDisplayName())
                    || lLocale.equals(Locale.TAIWAN.getDisplayName())) {
                dialogBuilder.setMessage(R.string.prj_sharing_connect_msg_china);
            } else {
                dialogBuilder.setMessage(R.string.prj_sharing_connect_msg);
            }

            dialogBuilder.setTitle(R.string.prj_sharing_menu)
                    .setPositiveButton(R.string.ok, new OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The project is read from the dialog arguments at click time, so it
                            // survives fragment recreation through the Bundle.
                            TranscodeElement mTranscodeElement = null;
                            Bundle bundle = getArguments();

                            if (bundle != null) {
                                mTranscodeElement = (TranscodeElement) bundle.getSerializable(EXTRA_TO_SHARE_TE);
                            }

                            Activity activity = getActivity();
                            boolean fromBR = false;
                            // The service is started before the null check, so it runs even when
                            // no project is available to share.
                            startChordService(activity, fromBR);

                            if (mTranscodeElement == null) {
                                Toast.makeText(activity, "NULL Project to share. Can not Export project", Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                // Only a non-null project opens the share-handler activity.
                                ProjectCompatibilityHelper.launchProjectSharingHandler(activity, mTranscodeElement);
                            }
                        }
                    }).setNegativeButton(R.string.cancel, new OnClickListener() {
                        // Cancel needs no work; AlertDialog dismisses itself when a button is
                        // pressed.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            AlertDialog dialog = dialogBuilder.create();
            return dialog;
        }

    }

    /**
     * Builds an ID by appending the current time in milliseconds to the device's ANDROID_ID, e.g.
     * ID X at time 12345 gives X12345, so two calls on the same device differ when made at
     * different milliseconds.
     */
    public static String generateUniqueProjectID(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        android_id = android_id + System.currentTimeMillis();
        return android_id;
    }

    /**
     * Opens the share-handler activity whose class name comes from VEApp.gAdaper, passing the
     * project and the nearby-devices flag; context.startActivity is used as is.
     */
    static void launchProjectSharingHandler(Context context, TranscodeElement transcodeElement) {
        Intent intent = new Intent();
        intent.setClassName(context, VEApp.gAdaper.getProjectShareHandlerActivity());

        intent.putExtra(ProjectCompatibilityHelper.EXTRA_SHOW_NEARBY_DEVICES, true);
        intent.putExtra(ProjectCompatibilityHelper.EXTRA_TO_SHARE_TE, transcodeElement);
        context.startActivity(intent);

    }

    /**
     * context must be an Activity, because it is cast for AndroidUtils.showDialog; any other
     * Context throws ClassCastException.
     */
    public static void launchProjectSharingInfoDialog(Context context, TranscodeElement transcodeElement) {

        ProjectShareInfoDialog dialog = new ProjectShareInfoDialog();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TO_SHARE_TE, transcodeElement);
        dialog.setArguments(args);
        AndroidUtils.showDialog(dialog, (Activity) context);
    }

    /**
     * Parses a metadata payload and returns its unique project ID, or null when the bytes are not
     * valid JSON or the key is absent, since getString throws JSONException in that case.
     */
    public static String getProjectIDFromMetaData(byte[] metaDataArray) {
        JSONObject metaDataJSONObj = null;
        String uniqueID = null;

        try {
            // new String(byte[]) decodes with the platform default charset, so sender and receiver
            // must encode the payload compatibly.
            metaDataJSONObj = new JSONObject(new String(metaDataArray));
            uniqueID = metaDataJSONObj.getString(JSON_KEY_UNIQUE_PROJECT_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uniqueID;
    }

    /**
     * First step of the exchange: builds the metadata object with project name, unique ID and one
     * entry per project file that exists on disk. A JSON error is printed and the partly filled
     * object is still returned.
     */
    public static JSONObject prepareProjectMetaDataAtSender(TranscodeElement transcodeElement) {
        JSONArray jsonfileList = new JSONArray();
        JSONObject metaDataJSONObj = new JSONObject();
        try {
            metaDataJSONObj.put(JSON_KEY_PROJECT_NAME, transcodeElement.getProjectName());
            metaDataJSONObj.put(JSON_KEY_UNIQUE_PROJECT_ID, transcodeElement.getUniqueProjectID());

            /*
             * get the list of the files of this project and prepare jsonobjects for each file in list
             */

            ArrayList<String> fileList = getListOfFilesInTranscodeElement(transcodeElement);
            if (fileList != null && !fileList.isEmpty()) {
                int size = fileList.size();
                for (int i = 0; i < size; i++) {
                    String filePath = fileList.get(i);
                    File file = new File(filePath);
                    // Files missing on this device are left out, so the receiver is never asked
                    // about media the sender cannot send.
                    if (file.exists()) {
                        JSONObject fileObj = new JSONObject();
                        fileObj.put(JSON_KEY_FILE_NAME, filePath);
                        fileObj.put(JSON_KEY_FILE_SIZE, file.length());
                        // Every entry starts as not existing; prepareProjectResponseAtReceiver
                        // flips the flag for files already present.
                        fileObj.put(JSON_KEY_FILE_EXISTS, false);
                        jsonfileList.put(fileObj);
                    }
                }
            }
            // The files list is always added, even when empty, so the receiver's getJSONArray call
            // finds the key.
            metaDataJSONObj.put(JSON_KEY_FILES_LIST, jsonfileList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return metaDataJSONObj;
    }

    /**
     * Second step, on the receiver: for each listed file, looks for a file with the same name and
     * byte size in PATH_FOR_SHARED_PRJ_CONTENTS. On a match it records sender path to local
     * absolute path in sessionHashMap and sets the entry's exists flag to true, then returns the
     * edited object as the reply.
     */
    public static JSONObject prepareProjectResponseAtReceiver(byte[] payload, HashMap<String, String> sessionHashMap) {
        JSONObject metaDataJsonObj = null;
        try {
            metaDataJsonObj = new JSONObject(new String(payload));
            // A missing files list throws JSONException, which ends processing and returns the
            // object as parsed so far, or null if the payload itself was not JSON.
            JSONArray fileListJsonObj = metaDataJsonObj.getJSONArray(JSON_KEY_FILES_LIST);
            int count = fileListJsonObj.length();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    JSONObject fileJSONObj = fileListJsonObj.getJSONObject(i);
                    String filePathAtSender = fileJSONObj.getString(JSON_KEY_FILE_NAME);
                    File file = new File(filePathAtSender);
                    // Only the file name is kept; the sender's directory is discarded and the
                    // lookup is always in the shared directory.
                    String fileName = file.getName();
                    File file1 = new File(PATH_FOR_SHARED_PRJ_CONTENTS + fileName);
                    // Example: sender lists /DCIM/clip.mp4 with size 2048; a local SHARED/clip.mp4
                    // of 2048 bytes matches, while one of 1000 bytes does not and the file will be
                    // sent again.
                    if (file1.exists() && (file1.length() == fileJSONObj.getLong(JSON_KEY_FILE_SIZE))) {
                        // sessionHashMap must be non-null whenever a match can occur; this map is
                        // what createTranscodeFromJSON later uses to rewrite paths.
                        sessionHashMap.put(filePathAtSender, file1.getAbsolutePath());
                        fileJSONObj.put(JSON_KEY_FILE_EXISTS, true);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return metaDataJsonObj;
    }

    /**
     * Third step, back on the sender: returns the sender paths whose exists flag is still false,
     * i.e. the files the receiver lacks. A JSON error returns whatever was gathered before it,
     * possibly an empty list.
     */
    public static ArrayList<String> prepareFinalListOfFilesToTransferAtSender(byte[][] payload) {
        ArrayList<String> finalList = new ArrayList<String>();
        try {
            // Only the first byte array of payload is read; any further arrays are ignored.
            JSONObject metaDataJsonObj = new JSONObject(new String(payload[0]));
            JSONArray fileListJsonObj = metaDataJsonObj.getJSONArray(JSON_KEY_FILES_LIST);
            int count = fileListJsonObj.length();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    JSONObject fileJSONObj = fileListJsonObj.getJSONObject(i);
                    // getBoolean throws when the flag is missing, which stops the loop at that
                    // entry.
                    if (fileJSONObj.getBoolean(JSON_KEY_FILE_EXISTS) == false) {
                        finalList.add(fileJSONObj.getString(JSON_KEY_FILE_NAME));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalList;
    }

    /**
     * Loads a saved .vejson, rebuilds media, captions and audio into a new TranscodeElement under
     * a unique "Imported_" name, and returns it, or null on any exception. The JSON file is
     * deleted in every case, so each file can be imported only once.
     */
    public static TranscodeElement createTranscodeFromJSON(String jsonFilePath, HashMap<String, String> receivedPathMap) {
        TranscodeElement transcodeElement = null;

        try {
            VEJSONProjectRoot rootJson = VEJSONProjectHelper.openSavedProject(jsonFilePath);
            transcodeElement = new TranscodeElement();

            ProjectPluginFramework projectPlugin = VEApp.gProjectPluginManager;

            // The imported name must not clash with an existing project name in ProjectManager's
            // list.
            String tmpName = "Imported_" + rootJson.getProjectName();
            List<TranscodeElement> projectList = ProjectManager.getInstance().getProjectList();
            if (CommonUtils.isProjectNameDuplicate(projectList, tmpName)) {// check the list of projects for existing name
                int count = 0;

                // Suffixes are tried from _0 upward: if Imported_Trip and Imported_Trip_0 exist,
                // the loop stops at count 1 and the project becomes Imported_Trip_1.
                while (CommonUtils.isProjectNameDuplicate(projectList, tmpName + "_" + count))// check for every name, if
                                                                                              // exists, if yes, increase the
                                                                                              // counter for name as
                    // _0, _1 and so on
                {
                    count++;
                }
                transcodeElement.setProjectName(tmpName + "_" + count);
            } else {
                transcodeElement.setProjectName(tmpName);
            }

            transcodeElement.setFullMovieDuration(rootJson.getProjectDuration());
            // The theme id is mapped back first because both the asset manager below and the
            // caption branch depend on it.
            int theme = projectPlugin.mThemesPlugin.mapThemeFromGeneric(rootJson.getTheme());
            transcodeElement.setThemeName(theme);
            AssetManager assetManager = VEApp.gThemeMgr.getThemeAssetManager(theme);
            transcodeElement.setAssetManager(assetManager);
            JSONArray mediaList = rootJson.getMediaElementList();

            if (mediaList != null) {
                for (int k = 0; k < mediaList.length(); k++) {
                    Element element = new Element();
                    // Entries must be VEJSONMediaElement instances; a cast failure is caught by
                    // the outer Exception handler, which returns null.
                    VEJSONMediaElement mediaElementJson = (VEJSONMediaElement) mediaList.get(k);
                    int elementSubType = projectPlugin.mMediaElementPlugin.mapElementSubTypeFromGeneric(mediaElementJson
                            .getElementSubType());
                    element.setType(projectPlugin.mMediaElementPlugin.mapElementTypeFromGeneric(mediaElementJson
                            .getElementType()));
                    element.setSubType(elementSubType);
                    // Mapped subtypes 3 and 1 are treated as asset resources whose stored path is
                    // used unchanged, without a receivedPathMap lookup.
                    if ((elementSubType == 3) || (elementSubType == 1)) {
                        element.setAssetResource(true);
                        element.setFilePath(mediaElementJson.getFilePath());
                    } else {

                        // With a map, the path is replaced by the local copy's path; a sender path
                        // that has no entry yields a null file path.
                        if (receivedPathMap != null) {
                            element.setFilePath(receivedPathMap.get(mediaElementJson.getFilePath()));
                        } else {
                            element.setFilePath(mediaElementJson.getFilePath());
                        }

                    }

                    element.setStartTime(mediaElementJson.getElementStartTime());
                    element.setEndTime(mediaElementJson.getElementEndTime());
                    element.setDuration(mediaElementJson.getElementDuration());
                    element.setSplitTime(mediaElementJson.getSplitPosTime());
                    VEJSONMediaTransition transitionJson = mediaElementJson.getMediaTransition();
                    // A transition whose generic type is 0 is skipped, so no type 6 edit is added
                    // for it.
                    if (transitionJson != null && transitionJson.getType() != 0) {
                        Edit edit = new Edit();
                        edit.setType(6);
                        edit.setSubType(projectPlugin.mMediaTransitionPlugin.mapTransitionFromGeneric(transitionJson.getType()));
                        edit.setTrans_duration(transitionJson.getDuration());
                        edit.setEffectResourceFile(transitionJson.getEffectResourcePath());
                        element.addEdit(edit);
                    }
                    // The check uses the raw generic element type from the JSON, not the mapped
                    // one, so only elements stored with type 1 get a volume edit.
                    if (mediaElementJson.getElementType() == 1) {
                        Edit edit = new Edit();
                        edit.setType(1);
                        edit.setVolumeLevel(mediaElementJson.getVolumeLevel());
                        element.addEdit(edit);
                    }
                    JSONArray effectList = mediaElementJson.getEffectList();
                    if (effectList != null) {
                        for (int j = 0; j < effectList.length(); j++) {
                            VEJSONMediaEffect effectJson = (VEJSONMediaEffect) effectList.getJSONObject(j);
                            int effectTypeJson = effectJson.getEffectType();
                            Edit edit = new Edit();
                            edit.setType(4);
                            edit.setSubType(projectPlugin.mMediaEffectsPlugin.mapEffectTypeFromGeneric(effectTypeJson));

                            edit.setEffectStartTime(effectJson.getEffectStartTime());
                            edit.setEffectEndTime(effectJson.getEffectEndTime());
                            edit.setEffectResourceFile(effectJson.getEffectResourcePath());
                            // Generic effect type 8 also carries scale and translation ranges;
                            // only the X scale pair is read, and
                            // CommonUtils.applyKenburnsToElement applies them to the element.
                            if (effectTypeJson == 8) {
                                float startScale = (float) effectJson.getScaleStartX();
                                float endScale = (float) effectJson.getScaleEndX();
                                float startTranslateX = (float) effectJson.getTranslateStartX();
                                float endTranslateX = (float) effectJson.getTranslateEndX();
                                float startTranslateY = (float) effectJson.getTranslateStartY();
                                float endTranslateY = (float) effectJson.getTranslateEndY();

                                CommonUtils.applyKenburnsToElement(element, startScale, endScale, startTranslateX, endTranslateX,
                                        startTranslateY, endTranslateY);
                            }
                            // Effects are added with the two-argument addEdit passing false,
                            // unlike the transition and volume edits above.
                            element.addEdit(edit, false);
                        }
                    } else {
                        // When the JSON has no effect list, one type 4 edit with subtype 22 is
                        // added, so each rebuilt element ends up with a type 4 edit either way.
                        Edit none_effect = new Edit();
                        none_effect.setType(4);
                        none_effect.setSubType(22);
                        element.addEdit(none_effect);
                    }

                    JSONArray bitmapAnimationListJSON = mediaElementJson.getBitmapBlendAnimationList();
                    if (bitmapAnimationListJSON != null) {
                        for (int p = 0; p < bitmapAnimationListJSON.length(); p++) {
                            VEJSONBitmapBlendAnimation bitmapAnimationJson = (VEJSONBitmapBlendAnimation) bitmapAnimationListJSON
                                    .get(p);
                            BitmapAnimationData bmpAnimationData = new BitmapAnimationData();
                            // Bitmap animations are always flagged as asset resources and keep
                            // their PNG template name unmapped.
                            bmpAnimationData.setAssetResource(true);
                            bmpAnimationData.setStartFrameWithinElement(bitmapAnimationJson
                                    .getCurrentStartFrameWithinElement()); // current start frame
                            bmpAnimationData.setEndFrameWithinElement(bitmapAnimationJson
                                    .getCurrentEndFrameWithinElement());
                            bmpAnimationData.setOriginalStartFrameWithinElement(bitmapAnimationJson
                                    .getOriginalStartFrameWithinElement());
                            bmpAnimationData.setOriginalEndFrameWithinElement(bitmapAnimationJson
                                    .getOriginalEndFrameWithinElement());
                            bmpAnimationData.setStartIndexInTemplate(bitmapAnimationJson.getStartIndexInTemplate());
                            bmpAnimationData.setEndIndexInTemplate(bitmapAnimationJson.getEndIndexInTemplate());
                            bmpAnimationData.setPNGTemplate(bitmapAnimationJson.getFilenameTemplateForBlendingBitmap());
                            element.addBitmapAnimationsData(bmpAnimationData);
                        }
                    }
                    // The element is added to the project before group ID and orientation are set
                    // on it; both setters act on the same object, so the stored element still
                    // receives them.
                    transcodeElement.addElement(element, false);
                    element.setGroupID(mediaElementJson.getGroupID());
                    element.setOrientation(mediaElementJson.getRotationOrientation());
                }
            }

            JSONArray captionList = rootJson.getCaptionList();
            if (captionList != null) {
                for (int y = 0; y < captionList.length(); y++) {
                    VEJSONCaption captionJson = (VEJSONCaption) captionList.getJSONObject(y);
                    ClipartParams clipParams = new ClipartParams();
                    String captionRawFilePath = captionJson.getRawFilePath();
                    // Captions whose raw file lies under the theme data directory are assets and
                    // keep their path; all others go through receivedPathMap when one is given.
                    if (captionRawFilePath.startsWith(ThemeDataManager.getInstance().getThemeDataDir())) { // this is
                                                                                                           // asset
                                                                                                           // resource
                        clipParams.setAssetResource(true);
                        clipParams.setRawFilePath(captionRawFilePath, true);
                    } else {
                        clipParams.setAssetResource(false);
                        clipParams.setRawFilePath(receivedPathMap != null ? receivedPathMap.get(captionRawFilePath)
                                : captionRawFilePath, false);
                    }

                    clipParams.data = captionJson.getCaptionText();
                    // The stored rect is turned back into size and position: left 100, right 300
                    // gives x 100 and width 200, and fractions are dropped by the int cast.
                    clipParams.clipart_width = (int) (captionJson.getCaptionRightCoordinate() - captionJson
                            .getCaptionLeftCoordinate());
                    clipParams.clipart_height = (int) (captionJson.getCaptionBottomCoordinate() - captionJson
                            .getCaptionTopCoordinate());
                    clipParams.clipart_x_pos = (int) captionJson.getCaptionLeftCoordinate();
                    clipParams.clipart_y_pos = (int) captionJson.getCaptionTopCoordinate();
                    clipParams.setStoryboardStartFrame(captionJson.getStoryboardStartFrame());
                    clipParams.setStoryboardEndFrame(captionJson.getStoryboardEndFrame());
                    clipParams.setEditable(captionJson.isEditable());
                    clipParams.setElementID(captionJson.getElementID());

                    clipParams.mCaptionTextAlignment = projectPlugin.mCaptionPlugin.mapCaptionAlignmentFromGeneric(captionJson
                            .getCaptionAlignment());
                    clipParams.themeId = projectPlugin.mCaptionPlugin.mapCaptionThemeFromGeneric(captionJson.getCaptionTheme());

                    // Font, default transform and animation data are restored only for a non-zero
                    // theme; with theme 0 the caption keeps just text, rect, timing, alignment and
                    // caption theme.
                    if (theme != 0) {
                        float pivotX = captionJson.getPivotX();
                        float pivotY = captionJson.getPivotY();
                        // The font alignment is derived from the caption alignment mapped a few
                        // lines above, not read separately from the JSON.
                        clipParams.setFontParams(captionJson.getFontFilePath(), projectPlugin.mCaptionPlugin
                                .mapThemeCaptionAlignmentFromGeneric(clipParams.mCaptionTextAlignment), captionJson.getFontSize(),
                                captionJson.getFontColor(), captionJson.getShadowColor(), captionJson.getShadowX(), captionJson
                                        .getShadowY(), captionJson.getShadowRadius());

                        clipParams.setThemeDefaultText(true);
                        clipParams.setDefaultTransformations(captionJson.getDefaultAlpha(), captionJson.getDefaultScaleX(),
                                captionJson.getDefaultTranslationX(), captionJson.getDefaultTranslationY(), captionJson
                                        .getDefaultRotation(), pivotX, pivotY);

                        JSONArray animationlist = captionJson.getAnimationList();
                        // The stored pivot point is reused for both the rotation and the scale
                        // range of every animation.
                        if ((animationlist != null) && (animationlist.length() > 0)) {
                            for (int z = 0; z < animationlist.length(); z++) {
                                VEJSONAnimation animationJson = (VEJSONAnimation) animationlist.get(z);
                                TextAnimationData textAnimation = new TextAnimationData();
                                textAnimation.setAnimationType(animationJson.getAnimationStartFrame(),
                                        animationJson.getAnimationEndFrame(), projectPlugin.mAnimationPlugin
                                                .mapAnimationTypeFromGeneric(animationJson.getAnimationType()),
                                        0);
                                textAnimation.setAlphaRange(animationJson.getStartAlpha(), animationJson.getEndAlpha());
                                textAnimation.setRotationRange(animationJson.getRotationStart(), animationJson.getRotationEnd(),
                                        pivotX, pivotY);
                                textAnimation.setTranslateRange(animationJson.getTranslateStartX(),
                                        animationJson.getTranslateEndX(), animationJson.getTranslateStartY(), animationJson
                                                .getTranslateEndY());
                                textAnimation.setScaleRange(animationJson.getScaleStartX(), animationJson.getScaleEndX(),
                                        animationJson.getScaleStartY(), animationJson.getScaleEndY(), pivotX, pivotY);
                                clipParams.addAnimationToList(textAnimation);
                            }
                        }
                    }

                    transcodeElement.addTextEleList(clipParams);
                }
            }

            // Audio is restored last, into the BGM, sound and record lists, with the same path map
            // used for media.
            JSONArray bgmList = rootJson.getBGMAudioElementList();
            addAudioToTranscodeElement(bgmList, transcodeElement, AudioListType.BGM, receivedPathMap);
            JSONArray soundEffectList = rootJson.getSoundEffectAudioElementList();
            addAudioToTranscodeElement(soundEffectList, transcodeElement, AudioListType.SOUND_EFFECTS, receivedPathMap);
            JSONArray voiceOverList = rootJson.getVoiceOverAudioElementList();
            addAudioToTranscodeElement(voiceOverList, transcodeElement, AudioListType.VOICE_OVER, receivedPathMap);

        } catch (Exception e) {
            // On failure the clip arts added so far are removed from the partial project before it
            // is dropped, and the caller gets null.
            if (transcodeElement != null) {
                transcodeElement.deleteAllClipArts();
            }
            transcodeElement = null;
            e.printStackTrace();
        } finally {
            // The JSON file is removed whether the import succeeded or failed.
            File file = new File(jsonFilePath);
            if (file.exists()) {
                file.delete();
            }

        }

        return transcodeElement;
    }

    /**
     * Imports one .vejson file and saves it as a new project; returns true only when the import
     * produced a project and saveProject completed without IOException.
     */
    public static boolean scanThisSharedProject(String jsonFilePath, HashMap<String, String> receivedPathMap) {
        boolean success = false;
        try {
            TranscodeElement trans = createTranscodeFromJSON(jsonFilePath, receivedPathMap);
            if (trans != null) {
                // Clearing the file name before saving lets ProjectManager assign one, which the
                // log line then reports.
                trans.setProjectFileName(null);
                ProjectManager.getInstance().saveProject(trans);
                success = true;
                LogUtils.criticalLog(TAG, "Succesfully created vep file @ " + trans.getProjectFileName());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Imports every .vejson file found in the shared directory and returns true if at least one
     * import succeeded. Because createTranscodeFromJSON deletes each file, a second scan finds
     * only newly arrived files.
     */
    public static boolean scanForSharedProjects() {
        boolean success = false;
        File vePrjDir = new File(PATH_FOR_SHARED_PRJ_CONTENTS);
        // The filter accepts exactly the names ending with SHARED_PROJ_FORMAT; list returns null
        // if the directory does not exist.
        String vejsonFileList[] = vePrjDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (true == filename.endsWith(SHARED_PROJ_FORMAT)) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        if (vejsonFileList != null && vejsonFileList.length > 0) {
            for (int i = 0; i < vejsonFileList.length; i++) {
                // A null path map means every stored path is used as written in the file.
                boolean ret = scanThisSharedProject(PATH_FOR_SHARED_PRJ_CONTENTS + vejsonFileList[i], null);
                // A later failure does not reset success, so the result is an OR over all files.
                if (!success && ret) {
                    success = true;
                }
            }
        }
        return success;
    }

    /**
     * DEMO CODE
     */
    public static void exportProject(TranscodeElement project, Context context) {
        // Writes the project JSON and, if that returned a path, shows it in a toast and logs every
        // file the project depends on.
        String demo = createProjectJSONFile(project);
        if (demo != null) {
            Toast
                    .makeText(context,
                            "Project json File is created for DEMO ONLY @ " + demo
                                    + " check LOGS with TAG ProjectSharing for files used in this project", Toast.LENGTH_LONG)
                    .show();
            ArrayList<String> fileList = getListOfFilesInTranscodeElement(project);
            if (fileList != null && !fileList.isEmpty()) {
                LogUtils
                        .criticalLog(TAG,
                                "-------------Begin List of files in this exported Project-------------------");
                // The paths are joined into one newline-separated string so the whole list goes
                // out in a single log call.
                String fileListStr = "";
                for (int j = 0; j < fileList.size(); j++) {
                    fileListStr = fileListStr + fileList.get(j) + "\n";
                }
                LogUtils.criticalLog(TAG, fileListStr);
                LogUtils.criticalLog(TAG,
                        "-------------End List of files in this exported Project-------------------");
            }

        } else {
            // A null path from createProjectJSONFile covers both a null or empty project and an
            // earlier failure.
            Toast.makeText(context, "Error creating Project File", Toast.LENGTH_SHORT).show();
        }
    }

}
