package com.samsung.app.video.editor.external;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.ConfigUtils;
import com.sec.android.app.ve.common.KenburnsDefault;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.common.MediaUtils;
import com.sec.android.app.ve.pm.ProjectManager;
import com.sec.android.app.ve.util.CommonUtils;

import java.io.File;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * TranscodeElement is the class which has all the information used to export a
 * movie to a video. After movie editing all the information related is taken
 * from Edit and Element classes and is set in this class. It has all the
 * information of the new movie (video clips, transitions, audio clips, clip art
 * items in the video, themes and effects etc.)
 */

public class TranscodeElement implements Serializable, Comparable<TranscodeElement> {
    /**
     * Plain holder of export settings; the fields are public and no values are checked.
     */
    public static class ExportParameters {
        public int exportWidth;
        public int exportHeight;
        public boolean isStabilizeOn;
        public boolean isAfterAutoEdit;
        public String outputFileName;
    }

    /**
     * Must stay fixed so that previously serialized projects still deserialize; a different value
     * makes Java serialization throw InvalidClassException.
     */
    private static final long serialVersionUID = -3316425420709800886L;

    /**
     * Orders by storyboard start, ascending. Collections.sort is stable, so items with equal
     * starts keep their insertion order.
     */
    static class DrawingListComparator implements Comparator<ClipartParams>, Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public int compare(ClipartParams object1, ClipartParams object2) {
            return Float.compare(object1.getStoryBoardStartTime(), object2.getStoryBoardStartTime());
        }

    }

    static class ElementListComparator implements Comparator<Element>, Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public int compare(Element object1, Element object2) {
            return Float.compare(object1.getStoryBoardStartTime(), object2.getStoryBoardStartTime());
        }
    }

    /**
     * Pairs an exported TranscodeElement with its output path. Entries live in exporthm, whose
     * values the copy constructor shares.
     */
    public static class ExportedTranscodeElement implements Serializable {
        private static final long serialVersionUID = 6708542688129561179L;

        private TranscodeElement exportedTE;

        private String exportedfilepath;

        public TranscodeElement getexportedTE() {
            return exportedTE;
        }

        public void setexportedTE(TranscodeElement exportedTranscode) {
            this.exportedTE = exportedTranscode;
        }

        public String getfilepath() {
            return exportedfilepath;
        }

        public void setfilePath(String exportedFilePath) {
            this.exportedfilepath = exportedFilePath;
        }
    }

    /**
     * Result of getStartPostTillPixelInGroup. inEleTime is in milliseconds into element, and
     * element is null when no position matched.
     */
    public static class GroupData {
        public Element element;
        public int inEleTime;
    }

    public interface Listener {
        public void applyTheme(TranscodeElement aTe, boolean aRenderingPending, boolean aRenderVideo);

        public void resetThemeToBasic(TranscodeElement aTe, boolean aRenderingPending);
    }

    static class TextListComparator implements Comparator<ClipartParams>, Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public int compare(ClipartParams object1, ClipartParams object2) {
            return Float.compare(object1.getStoryBoardStartTime(), object2.getStoryBoardStartTime());
        }

    }

    private boolean isAPreview;

    private int fullMovieDuration;

    private List<Element> additionlAudioEleList;

    private List<Element> tempAudioEleList;

    private List<Element> additionlSoundEleList;

    private List<Element> additionlNarrationEleList;

    private int resolutionEnumValue;

    private List<Element> elementList;

    private int mThemeName;

    private String lastModified;

    private String projectFileName;

    private long additionalAudioDuration;

    public String exportedVideoPath;

    /**
     * Stays -1 until setProjCreationTime or a copy sets it.
     */
    private long projectCreationTime = -1;

    private int TargetDispHeight = ConfigUtils.PREVIEW_HEIGHT;

    private int TargetDispWidth = ConfigUtils.PREVIEW_WIDTH;

    private boolean isMissingFileProject = false;

    /**
     * Transient, so null after a project is read back; getThumbnail(true) rebuilds it.
     */
    private transient Bitmap mThumbnail = null;

    private boolean isNewRecomProject = false;

    private boolean isSummaryProject = false;

    /**
     * Initialized here, but deserialization replaces it with the stored map.
     */
    private HashMap<Integer, ExportedTranscodeElement> exporthm = new HashMap<Integer, ExportedTranscodeElement>();

    private String projectName;

    private String mUniqueProjectID;

    private List<ClipartParams> drawingEleList, textEleList;

    private String mfilesPathforEngine;

    /**
     * Static, so shared by all instances and not part of the serialized state.
     */
    private static DrawingListComparator mDrawingListComparator = new DrawingListComparator();

    private static ElementListComparator mElementListComparator = new ElementListComparator();

    private static TextListComparator mTextListComparator = new TextListComparator();

    /**
     * Transient, so null after deserialization; getAssetManager reloads it from the theme manager
     * on first use.
     */
    private transient AssetManager mAssetManager;

    public TranscodeElement() {

    }

    /**
     * Instantiates a new transcode element.
     * 
     * @param tElement
     *            the transcode element
     */
    public TranscodeElement(TranscodeElement tElement) {
        // A null argument leaves all defaults. Element and clip art lists are copied item by item
        // through their copy constructors, while the exported map's values and the asset manager
        // are shared. The thumbnail and isNewRecomProject are not copied.
        if (tElement != null) {
            this.isAPreview = tElement.isAPreview;
            this.fullMovieDuration = tElement.fullMovieDuration;
            this.resolutionEnumValue = tElement.resolutionEnumValue;
            this.mThemeName = tElement.mThemeName;
            if (tElement.lastModified != null) {
                this.lastModified = new String(tElement.lastModified);
            }
            if (tElement.exportedVideoPath != null) {
                this.exportedVideoPath = new String(tElement.exportedVideoPath);
            }
            this.projectCreationTime = tElement.projectCreationTime;
            if (tElement.projectFileName != null) {
                this.projectFileName = new String(tElement.projectFileName);
            }
            if (tElement.projectName != null) {
                this.projectName = new String(tElement.projectName);
            }
            this.additionalAudioDuration = tElement.additionalAudioDuration;
            this.TargetDispWidth = tElement.TargetDispWidth;
            this.TargetDispHeight = tElement.TargetDispHeight;
            this.isSummaryProject = tElement.isSummaryProject;
            this.isMissingFileProject = tElement.isMissingFileProject;
            // This is a shared reference, so closeAssetManager on either object closes it for
            // both.
            this.mAssetManager = tElement.mAssetManager;

            int count = tElement.getElementCount();
            for (int i = 0; i < count; i++) {
                // A list is created only when the source has items, so an empty source list
                // becomes null here. The count getters treat null as 0.
                if (null == elementList) {
                    elementList = new Vector<Element>();
                }
                elementList.add(new Element(tElement.elementList.get(i)));
            }

            count = tElement.getAudioListCount();
            for (int i = 0; i < count; i++) {
                if (null == additionlAudioEleList) {
                    additionlAudioEleList = new Vector<Element>();
                }
                additionlAudioEleList.add(new Element(tElement.additionlAudioEleList.get(i)));
            }

            count = tElement.getTempAudioListCount();
            for (int i = 0; i < count; i++) {
                if (null == tempAudioEleList) {
                    tempAudioEleList = new Vector<Element>();
                }
                tempAudioEleList.add(new Element(tElement.tempAudioEleList.get(i)));
            }

            count = tElement.getSoundListCount();
            for (int i = 0; i < count; i++) {
                if (null == additionlSoundEleList) {
                    additionlSoundEleList = new Vector<Element>();
                }
                additionlSoundEleList.add(new Element(tElement.additionlSoundEleList.get(i)));
            }
            count = tElement.getRecordListCount();
            for (int i = 0; i < count; i++) {
                if (null == additionlNarrationEleList) {
                    additionlNarrationEleList = new Vector<Element>();
                }
                additionlNarrationEleList.add(new Element(tElement.additionlNarrationEleList.get(i)));
            }

            count = tElement.getTextEleListCount();
            for (int i = 0; i < count; i++) {
                if (null == textEleList) {
                    textEleList = new Vector<ClipartParams>();
                }
                textEleList.add(new ClipartParams(tElement.textEleList.get(i)));
            }

            count = tElement.getDrawingEleListCount();
            for (int i = 0; i < count; i++) {
                if (null == drawingEleList) {
                    drawingEleList = new Vector<ClipartParams>();
                }
                drawingEleList.add(new ClipartParams(tElement.drawingEleList.get(i)));
            }
            // The map itself is new, but its ExportedTranscodeElement values are the same objects
            // as in the source.
            if (tElement.exporthm != null) {
                if (null == exporthm)
                    exporthm = new HashMap<Integer, ExportedTranscodeElement>();
                exporthm.putAll(tElement.exporthm);
            }
            this.mfilesPathforEngine = tElement.mfilesPathforEngine;
            if (tElement.mUniqueProjectID != null) {
                this.mUniqueProjectID = new String(tElement.mUniqueProjectID);

            }
        }
    }

    /**
     * Adds the element to the background music list
     * 
     * @param element
     *            : {@link Element} object which is added to the background
     *            music list
     */
    public void addAdditionlAudioEleList(Element element) {
        // The list is cleared first, so after this call it holds exactly this one element.
        if (null == this.additionlAudioEleList) {
            this.additionlAudioEleList = new Vector<Element>();
            this.additionlAudioEleList.add(element);

        } else {
            this.additionlAudioEleList.clear();
            this.additionlAudioEleList.add(element);
        }
    }

    /**
     * Adds the element to the temporary background music list
     * 
     * @param element
     *            : {@link Element} object which is added to the temporary
     *            background music list
     */
    public void addATempAudioEleList(Element element) {
        // The list is cleared first, so after this call it holds exactly this one element.
        if (null == this.tempAudioEleList) {
            this.tempAudioEleList = new Vector<Element>();
            this.tempAudioEleList.add(element);

        } else {
            this.tempAudioEleList.clear();
            this.tempAudioEleList.add(element);
        }
    }

    /**
     * Adds the clip art parameter element to the drawing clip art list
     * 
     * @param element
     *            : {@link ClipartParams} object which is added to the drawing
     *            clip art list
     */
    public void addDrawingEleList(ClipartParams element) {
        addDrawingEleList(element, true);
    }

    /**
     * Adds the drawing element.
     * 
     * @param element
     *            the element
     * @param updateStoryboardFrames
     *            the update storyboard frames
     */
    @SuppressWarnings("deprecation")
    public void addDrawingEleList(ClipartParams element, boolean updateStoryboardFrames) {
        if (null == this.drawingEleList) {
            this.drawingEleList = new Vector<ClipartParams>();
            this.drawingEleList.add(element);

        } else {
            this.drawingEleList.add(element);
        }
        // When requested, the frames of all drawings are recomputed from the current element
        // positions, not only those of the new item.
        if (updateStoryboardFrames) {
            if (isSummaryProject)
                updateDrawingTimeinSummary();
            else
                updateDrawingTime();
        }

        // Sorted last, so lookups that stop at the first match see items in start order.
        Collections.sort(this.drawingEleList, mDrawingListComparator);
    }

    /**
     * Method which takes care of various changes to be done to the timeline
     * whenever a project is newly created. It can be a new project, or a new
     * theme applied.
     * 
     * @param element
     *            the element
     */
    public void addElement(Element element) {
        this.addElement(element, true);
    }

    /**
     * An element equal to one already in the list is not added, but the transition and overlap
     * passes below still run. recheckTranstionElements must come before
     * overlapTransitionsHandling, which reads the transition edits it creates.
     */
    @SuppressWarnings("deprecation")
    public void addElement(Element element, boolean applyCutTransition) {
        if (this.elementList == null) {
            this.elementList = new Vector<Element>();
        }

        if (false == this.elementList.contains(element)) {
            // With applyCutTransition the new element loses its transition. The appended element
            // then has none until a later element follows it and recheckTranstionElements adds an
            // empty one.
            if (applyCutTransition && element.getTransitionEdit() != null) {
                element.removetransitionEdit();
            }
            // UHD and WQHD flags are set from the file path only here; insertElement does not set
            // them.
            element.setUHDinfo(CommonUtils.isUHD(element.getFilePath()));
            element.setWQHDinfo(CommonUtils.isWQHD(element.getFilePath()));
            this.elementList.add(element);
            if (!isSummaryProject)
                setUniqueID(element);
        }

        recheckTranstionElements();
        overlapTransitionsHandling();
    }

    /**
     * Runs only for theme 0. It runs after the element is already in the list, so the element's
     * own ID counts toward the maximum. Example: with existing IDs 1 and 2, a new element carrying
     * 0 gets 3, but one carrying 7 gets 8.
     */
    private void setUniqueID(Element element) {
        if (getThemeName() == 0) {
            int id = getMaxGroupID() + 1;
            element.setGroupID(id);
        }
    }

    /**
     * Summary projects are left untouched. With two or more elements, overlap values are first
     * derived from the transitions and then cut back where a clip is too short. A single element
     * has all overlap and non-time-loss flags cleared. An empty list is left as is.
     */
    public void overlapTransitionsHandling() {

        if (!isSummaryProject) {
            if (getElementCount() > 1) {
                // Order matters: verifyOverlapAreaDuration checks the values this call has just
                // written.
                setOverLapTransitionFlag();
                verifyOverlapAreaDuration();
            } else if (getElementCount() == 1) {
                Element ele = this.elementList.get(0);
                ele.setOverLapAtStart(0);
                ele.setOverLapAtEnd(0);
                ele.setNonTimeLossTransitionAtStart(false);
                ele.setNonTimeLossTransitionAtEnd(false);
            }
        }

    }

    /**
     * Verify over all the elements are with sufficient length for overlap area.
     */
    public void verifyOverlapAreaDuration() {

        // Compares speed-adjusted, rounded clip lengths with the overlap each clip must give up.
        // On a shortfall it zeroes the current end overlap and the next start overlap and marks
        // the current element as not overlappable. Example: a 1500 ms clip at speed factor 1.0
        // with 1000 ms overlap at each end needs 2000, so its end overlap and the next start
        // overlap become 0.
        if (getElementCount() >= 2) {
            int overLapTime, i = 0, count;
            float currDuartion, nextDuration;
            Element currEle = this.elementList.get(i);
            Element nextElement = this.elementList.get(i + 1);
            overLapTime = (int) (currEle.getOverLapAtEnd() + currEle.getOverLapAtStart());
            currDuartion = Math.round((currEle.getEndTime() - currEle.getStartTime())
                    * CommonUtils.getSpeedFactor(currEle));
            nextDuration = Math.round((nextElement.getEndTime() - nextElement.getStartTime())
                    * CommonUtils.getSpeedFactor(nextElement));

            // The first pair checks both clips against the first clip's total overlap, because the
            // first clip's start overlap is always 0.
            if (currDuartion < overLapTime || nextDuration < overLapTime) {
                // 1st have smaller..
                currEle.setOverLapAtEnd(0);
                nextElement.setOverLapAtStart(0);
                currEle.isOverLapPossible = false;
            }

            for (i = 1, count = getElementCount() - 1; i < count; i++) {

                currEle = this.elementList.get(i);
                nextElement = this.elementList.get(i + 1);
                overLapTime = (int) (currEle.getOverLapAtEnd() + currEle.getOverLapAtStart());
                currDuartion = Math.round((currEle.getEndTime() - currEle.getStartTime())
                        * CommonUtils.getSpeedFactor(currEle));
                nextDuration = Math.round((nextElement.getEndTime() - nextElement.getStartTime())
                        * CommonUtils.getSpeedFactor(nextElement));

                // Later pairs check the next clip only against its start overlap. Its end overlap
                // is checked when it becomes the current clip in the next iteration, and a start
                // overlap zeroed here no longer counts toward that total.
                if (currDuartion < overLapTime || (nextDuration < nextElement.getOverLapAtStart())) {
                    // 1st have smaller..
                    currEle.setOverLapAtEnd(0);
                    nextElement.setOverLapAtStart(0);

                    currEle.isOverLapPossible = false;
                }

            }
        }
    }

    /**
     * Carries each element's end overlap over to the next element's start, so for every adjacent
     * pair the current end overlap equals the next start overlap. The first start and the last end
     * are always 0. Each value is what isOverLapTransitionEnabled returns, which is 0 on the path
     * for JNI version 2.0 and above.
     */
    private void setOverLapTransitionFlag() {
        if (this.elementList != null && this.elementList.size() > 1) {
            int i = 0, count;
            int overLapVal;
            Element nextElement;
            Element currElement = this.elementList.get(i);
            currElement.setNonTimeLossTransitionAtStart(false);
            currElement.setOverLapAtStart(0);

            overLapVal = isOverLapTransitionEnabled(currElement);
            currElement.setOverLapAtEnd(overLapVal);

            // isOverLapTransitionEnabled looks up the following element, so it is called only for
            // indices 0 to size - 2. The last element is handled after the loop.
            for (i = 1, count = getElementCount() - 1; i < count; i++) {
                nextElement = this.elementList.get(i);
                nextElement.setOverLapAtStart(overLapVal);
                overLapVal = isOverLapTransitionEnabled(nextElement);
                nextElement.setOverLapAtEnd(overLapVal);
            }

            // After the loop i equals size - 1, the last element. This also holds when size is 2
            // and the loop body never runs.
            nextElement = this.elementList.get(i);
            nextElement.setOverLapAtStart(overLapVal);
            nextElement.setOverLapAtEnd(0);
            nextElement.setNonTimeLossTransitionAtEnd(false);
        }
    }

    /**
     * Adds the element to the music element list
     * 
     * @param element
     *            : {@link Element} object which is added to the music list
     */
    public void addMusicEleList(Element element) {
        if (null == this.additionlAudioEleList) {
            this.additionlAudioEleList = new Vector<Element>();
            this.additionlAudioEleList.add(element);

        } else {
            this.additionlAudioEleList.add(element);
        }
        // Sorting must come before adjustMusicList, which compares each item only with the one
        // before it in list order.
        Collections.sort(this.additionlAudioEleList, mElementListComparator);
        adjustMusicList(this.additionlAudioEleList);
    }

    /**
     * Adds the music temporary list element to temp list.
     * 
     * @param element
     *            the element
     */
    public void addMusicTempEleList(Element element) {
        if (null == this.tempAudioEleList) {
            this.tempAudioEleList = new Vector<Element>();
            this.tempAudioEleList.add(element);

        } else {
            this.tempAudioEleList.add(element);
        }
        Collections.sort(this.tempAudioEleList, mElementListComparator);
        adjustMusicList(this.tempAudioEleList);
    }

    /**
     * Adds the record element to a list of elements.
     * 
     * @param element
     *            the element
     */
    public void addRecordEleList(Element element) {
        if (null == this.additionlNarrationEleList) {
            this.additionlNarrationEleList = new Vector<Element>();
            this.additionlNarrationEleList.add(element);

        } else {
            this.additionlNarrationEleList.add(element);
        }
        Collections.sort(this.additionlNarrationEleList, mElementListComparator);
        adjustMusicList(this.additionlNarrationEleList);
    }

    /**
     * Adds the sound element to sound element list.
     * 
     * @param element
     *            the element
     */
    public void addSoundEleList(Element element) {
        if (null == this.additionlSoundEleList) {
            this.additionlSoundEleList = new Vector<Element>();
            this.additionlSoundEleList.add(element);

        } else {
            this.additionlSoundEleList.add(element);
        }
        Collections.sort(this.additionlSoundEleList, mElementListComparator);
        adjustMusicList(this.additionlSoundEleList);
    }

    /**
     * Adds the text clip art parameter to the text element list
     * 
     * @param element
     *            : {@link ClipartParams} object which is added to the text clip
     *            art list
     */
    public void addTextEleList(ClipartParams element) {
        addTextEleList(element, true);
    }

    /**
     * Adds the text element.
     * 
     * @param element
     *            the element
     * @param updateStoryboardFrames
     *            the update storyboard frames
     */
    @SuppressWarnings("deprecation")
    public void addTextEleList(ClipartParams element, boolean updateStoryboardFrames) {

        if (null == this.textEleList) {
            this.textEleList = new Vector<ClipartParams>();
            this.textEleList.add(element);

        } else {
            this.textEleList.add(element);
        }
        if (updateStoryboardFrames) {
            if (isSummaryProject)
                updateCaptionsTimeinSummary();
            else
                updateCaptionsTime();
        }
        Collections.sort(this.textEleList, mTextListComparator);
    }

    /**
     * Deletes clip art based on {@link ClipartParams} object.
     * 
     * @param element
     *            the element
     */
    @SuppressWarnings("deprecation")
    public void deleteTextEleList(ClipartParams element) {
        if (null != this.textEleList) {
            if (this.textEleList.contains(element)) {
                this.textEleList.remove(element);
            }
            // The list is resorted even when the element was absent. Unlike removeTextEleList,
            // element.remove() is not called.
            Collections.sort(this.textEleList, mTextListComparator);
        }

    }

    // Trims the end time of the previous element when the next element
    // starts before the previous element ends.
    private void adjustMusicList(List<Element> list) {

        if (null != list) {
            int count = list.size();
            long preendTime = 0;
            for (int i = 0; i < count; i++) {
                Element ele = list.get(i);

                if (null != ele) {
                    if (i > 0) {
                        // Only the immediate predecessor is trimmed, and always so that it ends
                        // exactly where this element starts. Example: a previous item at 0–10000
                        // and a current one at 2000–3000 give 10000 - 8000, so the previous item
                        // now ends at 2000. The list must already be sorted by storyboard start.
                        if (preendTime > ele.getStoryBoardStartTime()) {
                            Element prevElement = list.get(i - 1);
                            long currentTimeDiffTime = preendTime - ele.getStoryBoardStartTime();
                            prevElement.setStoryBoardEndTime(prevElement.getStoryBoardEndTime() - currentTimeDiffTime);

                        }
                    }
                    // This element's end is remembered before any trim from the next iteration
                    // applies to it.
                    preendTime = ele.getStoryBoardEndTime();

                }
            }
        }
    }

    /**
     * Method which calculates the minimum time for a story creation.
     * 
     * @return the float
     */
    public float calculateMinTimeForAutomaking() {
        // Accumulates a lower bound in milliseconds from the narration list. Each narration's
        // length is added once, and each element and transition span gets extra time where
        // narration does not cover it. Element spans are speed-adjusted and overlap-trimmed, and
        // start at getStoryTimeTillElement. The narration list must be sorted by storyboard start,
        // as addRecordEleList and updateRecordEleList leave it, because index only moves forward
        // past narrations already counted.
        float minTime = 0;
        int index = 0;
        Element lastRecording = null;
        for (int i = 0, count = getElementCount(); i < count; i++) {
            Element ele = this.elementList.get(i);
            float eleStartTime = getStoryTimeTillElement(ele);
            float eleEndTime = eleStartTime
                    + (float) (Math
                            .round((ele.getEndTime() - ele.getStartTime()) * CommonUtils.getSpeedFactor(ele)))
            - ele.getOverLapAtStart() - ele.getOverLapAtEnd();
            // Only narrations from index onward are searched. A narration that starts before the
            // span and ends inside it is not matched, so a narration counted for an earlier span
            // is never added twice.
            Vector<Element> recordings = getRecordsBetween(index, eleStartTime, eleEndTime);

            int recCount = recordings.size();
            for (int j = 0; j < recCount; j++) {
                lastRecording = recordings.get(j);
                minTime += (lastRecording.getStoryBoardEndTime() - lastRecording.getStoryBoardStartTime());
                index++;
            }

            // With exactly one narration, at least 1000 ms must lie between its start and the
            // element end. Example: for an element at 0–4000 and a narration at 3500–6000, the
            // narration adds 2500; the 500 ms gap is then raised to 1000 by adding 500, giving
            // 3000.
            if ((recCount == 1) && ((eleEndTime - lastRecording.getStoryBoardStartTime()) < 1000.0f)) {
                minTime += (1000.0f - (eleEndTime - lastRecording.getStoryBoardStartTime()));
            }

            // lastRecording survives from earlier iterations. When nothing new starts in this
            // element but the previous narration runs into it, only the part short of 1000 ms is
            // added. Example: a narration ending 300 ms into the element adds 700.
            if (recCount == 0 && lastRecording != null && lastRecording.getStoryBoardStartTime() < eleStartTime
                    && lastRecording.getStoryBoardEndTime() > eleStartTime) {
                if ((lastRecording.getStoryBoardEndTime() - eleStartTime) < 1000.0f) {
                    minTime += (1000 - (lastRecording.getStoryBoardEndTime() - eleStartTime));
                }
            } else {
                // An element with no narration at all, and none running into it, counts a flat
                // 1000 ms. An element with two or more narrations adds nothing beyond their
                // lengths.
                if (recordings.size() == 0) {
                    minTime += (1000.0f);
                }
            }

            // The transition span follows the element span directly, from eleEndTime for
            // trans_duration milliseconds, and uses the same forward-only index.
            Edit edit = ele.getTransitionEdit();
            if (edit != null) {
                eleStartTime = eleEndTime;
                eleEndTime = eleStartTime + edit.getTrans_duration();
                Vector<Element> transRecordings = getRecordsBetween(index, eleStartTime, eleEndTime);

                int transRecordingCount = transRecordings.size();
                for (int j = 0; j < transRecordingCount; j++) {
                    lastRecording = transRecordings.get(j);
                    float tRecTime = (lastRecording.getStoryBoardEndTime() - lastRecording.getStoryBoardStartTime());
                    // Adds the part of the narration that runs past the transition end, plus the
                    // whole transition. Example: for a transition at 4000–4500 and a narration at
                    // 4200–5000, 800 - 300 = 500, plus 500, so 1000 is added.
                    minTime += (tRecTime - (eleEndTime - lastRecording.getStoryBoardStartTime()));
                    minTime += edit.getTrans_duration();
                    index++;
                }
                // A narration from an earlier span that covers the whole transition makes the
                // transition free, so nothing is added.
                if ((transRecordingCount == 0)
                        && ((lastRecording != null) && (lastRecording.getStoryBoardStartTime() < eleStartTime) && (lastRecording
                                .getStoryBoardEndTime() > eleEndTime))) {
                    continue;
                }

                // A narration from an earlier span that ends inside the transition leaves only the
                // uncovered tail to add. Example: one ending at 4200 in a 4000–4500 transition
                // adds 300.
                if (transRecordingCount == 0
                        && ((lastRecording != null) && (lastRecording.getStoryBoardStartTime() < eleStartTime)
                                && (lastRecording.getStoryBoardEndTime() < eleEndTime) && (lastRecording
                                .getStoryBoardEndTime() > eleStartTime))) {
                    minTime += (eleEndTime - lastRecording.getStoryBoardEndTime());
                    continue;
                }

                // Reached only when no narration touches the transition, so its full duration is
                // required.
                if (transRecordingCount == 0) {
                    minTime += edit.getTrans_duration();
                }
            }
        }
        return minTime;
    }

    /**
     * Clear the list of background music list
     */
    public void clearBGMMusic() {
        // Keeps the list object, so getAdditionlAudioEleList still returns it, now empty.
        if (null != this.additionlAudioEleList) {
            this.additionlAudioEleList.clear();
        }
    }

    /**
     * Copy data from temp list to background music.
     */
    public void commitTempAudioFiles() {
        // The old list is cleared before being dropped, so a caller still holding it from
        // getAdditionlAudioEleList sees it empty. The new list holds the same Element objects as
        // the temp list, which itself is kept. A null temp list leaves the background music list
        // null.
        if (null != this.additionlAudioEleList) {
            this.additionlAudioEleList.clear();
        }
        this.additionlAudioEleList = null;
        if (null != this.tempAudioEleList) {
            this.additionlAudioEleList = new Vector<Element>();
            for (int i = 0, count = this.tempAudioEleList.size(); i < count; i++) {
                this.additionlAudioEleList.add(this.tempAudioEleList.get(i));
            }
        }
    }

    /**
     * Every pair compares equal, so a stable sort such as Collections.sort leaves
     * TranscodeElements in their current order.
     */
    @SuppressWarnings("deprecation")
    @Override
    public int compareTo(TranscodeElement arg0) {

        return 0;
    }

    /**
     * Copy variables from transcode.
     * 
     * @param tElement
     *            the transcode element
     */
    public void copyVariablesFromTranscode(TranscodeElement tElement) {
        // Copies only scalar and string fields. Lists, the exported map, the engine path, the
        // unique ID and the asset manager are left as they are. A null string in the source leaves
        // this object's value unchanged rather than clearing it. tElement must not be null.
        this.isAPreview = tElement.isAPreview;
        this.fullMovieDuration = tElement.fullMovieDuration;
        this.resolutionEnumValue = tElement.resolutionEnumValue;
        this.mThemeName = tElement.mThemeName;
        if (tElement.lastModified != null) {
            this.lastModified = new String(tElement.lastModified);
        }
        if (tElement.exportedVideoPath != null) {
            this.exportedVideoPath = new String(tElement.exportedVideoPath);
        }
        this.projectCreationTime = tElement.projectCreationTime;
        if (tElement.projectFileName != null) {
            this.projectFileName = new String(tElement.projectFileName);
        }
        if (tElement.projectName != null) {
            this.projectName = new String(tElement.projectName);
        }
        this.additionalAudioDuration = tElement.additionalAudioDuration;
        this.TargetDispWidth = tElement.TargetDispWidth;
        this.TargetDispHeight = tElement.TargetDispHeight;
        this.isSummaryProject = tElement.isSummaryProject;
        this.isMissingFileProject = tElement.isMissingFileProject;
    }

    /**
     * Delete all clip arts.
     */
    public void deleteAllClipArts() {
        this.deleteAllClipArts(false);
    }

    /**
     * Calls remove on every clip art but leaves all lists populated.
     */
    public void deleteAllClipArts(boolean forcedDeletion) {
        for (int i = 0, count = this.getElementCount(); i < count; i++) {
            Element ele = this.elementList.get(i);
            ele.deleteAllClipArts();
        }

        for (int i = 0, count = getTextEleListCount(); i < count; i++) {
            ClipartParams ele = this.textEleList.get(i);
            ele.remove(forcedDeletion);
        }

        for (int i = 0, count = getDrawingEleListCount(); i < count; i++) {
            ClipartParams ele = this.drawingEleList.get(i);
            ele.remove(forcedDeletion);
        }
    }

    /**
     * Delete temporary audio files.
     */
    public void deleteTempAudioFiles() {
        if (null != this.tempAudioEleList) {
            this.tempAudioEleList.clear();
        }
        this.tempAudioEleList = null;
    }

    /**
     * Gets the additionl audio ele list.
     * 
     * @return the additionl audio ele list
     */
    public List<Element> getAdditionlAudioEleList() {
        return this.additionlAudioEleList;
    }

    /**
     * Gets the additionl record audio ele list.
     * 
     * @return the additionl record audio ele list
     */
    public List<Element> getAdditionlRecordEleList() {
        return this.additionlNarrationEleList;
    }

    /**
     * Gets the additional sound ele list.
     * 
     * @return the additionl sound ele list
     */
    public List<Element> getAdditionlSoundEleList() {
        return this.additionlSoundEleList;
    }

    /**
     * Gets the clip art parameters for all the elements.
     * 
     * @return the all clip art parameters
     */
    public Vector<ClipartParams> getAllClipArtParams() {
        Vector<ClipartParams> params = new Vector<ClipartParams>();
        int count = getElementCount();
        for (int i = 0; i < count; i++) {

            // Collects only the clip art held by the elements themselves; textEleList and
            // drawingEleList are not included.
            List<ClipartParams> texts_list = this.getElementList().get(i).getClipartList();
            if (null != texts_list && texts_list.size() > 0) {
                int textSize = texts_list.size();
                for (int j = 0; j < textSize; j++) {
                    params.add(texts_list.get(j));
                }
            }
        }

        return params;
    }

    /**
     * Get all elements in a group
     * 
     * @param groupID
     *            : group Id for which we want to get all elements from
     *            TranscodeElement
     * @return List of all elements
     */

    public List<Element> getAllElementsInGroup(int groupID) {
        // Returns null outside summary projects, and an empty list when no element matches.
        List<Element> elemList = new Vector<Element>();
        if (isSummaryProject) {
            if (elementList != null) {
                int id = groupID;
                Element lElement;
                for (int j = 0, count = getElementCount(); j < count; j++) {
                    lElement = this.elementList.get(j);
                    if (id == lElement.getGroupID()) {
                        elemList.add(lElement);
                    }
                }
            }

            return elemList;
        }

        return null;
    }

    /**
     * Get the count in the music clip art list.
     * 
     * @return the audio list count
     */
    public int getAudioListCount() {
        return (null != this.additionlAudioEleList) ? additionlAudioEleList.size() : 0;
    }

    /**
     * Gets the drawing element list.
     * 
     * @return the draw ele list
     */
    public List<ClipartParams> getDrawEleList() {
        return drawingEleList;
    }

    /**
     * Get the drawing present at a particular time instance.
     * 
     * @param time
     *            : Time in storyboard time reference in milliseconds
     * @return the clip art parameters {@link ClipartParams} if it exits or else
     *         return null
     */
    public ClipartParams getDrawingAt(float time) {

        // Returns the first match in list order. With the list sorted by start, a time on a shared
        // boundary returns the earlier drawing.
        if (null != this.drawingEleList) {

            ClipartParams element;
            float drawingStartBoardStartTime, drawingStartBoardEndTime;

            for (int i = 0, count = this.drawingEleList.size(); i < count; i++) {
                element = this.drawingEleList.get(i);
                drawingStartBoardStartTime = element.getStoryBoardStartTime();
                drawingStartBoardEndTime = element.getStoryBoardEndTime();
                if (time >= drawingStartBoardStartTime && time <= drawingStartBoardEndTime) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Gets the drawings overlapping the given storyboard time span.
     * 
     * @param time1
     *            : start time in storyboard time reference in milliseconds
     * @param time2
     *            : end time in storyboard time reference in milliseconds
     * @return the clip art parameters {@link ClipartParams} in the time span
     */
    public Vector<ClipartParams> getDrawingBetween(float time1, float time2) {

        // Inclusive overlap test: a drawing matches when either bound lies within it or when it
        // lies within [time1, time2]. Example: the span 1000–2000 matches drawings at 500–1000,
        // 1500–3000 and 1200–1800, but not one at 2001–2500.
        ClipartParams element;
        Vector<ClipartParams> drawings = new Vector<ClipartParams>();
        if (null != this.drawingEleList) {
            float drawingStartBoardStartTime, drawingStartBoardEndTime;

            for (int i = 0, count = this.drawingEleList.size(); i < count; i++) {
                element = this.drawingEleList.get(i);
                drawingStartBoardStartTime = element.getStoryBoardStartTime();
                drawingStartBoardEndTime = element.getStoryBoardEndTime();
                if (((time1 >= drawingStartBoardStartTime) && (time1 <= drawingStartBoardEndTime))
                        || ((time2 >= drawingStartBoardStartTime) && (time2 <= drawingStartBoardEndTime))
                        || ((time1 <= drawingStartBoardStartTime) && (time2 >= drawingStartBoardEndTime))) {
                    drawings.add(element);
                }
            }

            return drawings;
        }
        return drawings;
    }

    /**
     * Gets the drawing ele list count.
     * 
     * @return the drawing ele list count
     */
    public int getDrawingEleListCount() {
        return (null != this.drawingEleList) ? drawingEleList.size() : 0;
    }

    /**
     * Gets the element present at a particular position in {@link Element}
     * lists.
     * 
     * @param position
     *            : {@link Element} position
     * @return the element {@link Element} if it exists at particular position
     *         otherwise return null
     */
    public Element getElement(int position) {
        // Returns null instead of throwing for an out-of-range position.
        return (position < this.getElementCount() && position >= 0) ? this.elementList.get(position) : null;
    }

    /**
     * Retruns Element present at a particular storyboard time instance
     * 
     * @param time
     *            : Time in storyboard time reference in milliseconds
     * @return Element the {@link Element} if it exits at particular time
     *         instance otherwise return null
     */
    public Element getElementAt(long time) {
        // Returns the first element whose cumulative end is at or after time. A time on a boundary
        // therefore belongs to the earlier element, and a time past the end returns null. Example:
        // with elements of 3000 and 2000 ms, 3000 gives the first, 3001 the second and 5001 null.
        // Only transitions with a non-zero sub type add time here.
        Element ele;
        float eleTime = 0;
        if (null != this.elementList) {
            for (int i = 0, count = this.getElementCount(); i < count; i++) {
                ele = this.elementList.get(i);
                long overLapTime = (int) (ele.getOverLapAtEnd() + ele.getOverLapAtStart());
                eleTime += Math.round((ele.getEndTime() - ele.getStartTime()) * CommonUtils.getSpeedFactor(ele))
                        - overLapTime;
                Edit edit = ele.getTransitionEdit();
                if (edit != null && edit.getSubType() != 0) {
                    eleTime += edit.getTrans_duration();

                }

                if (eleTime >= time) {
                    return ele;
                }

            }
        }
        return null;
    }

    /**
     * Gets the element count.
     * 
     * @return the element count
     */
    public int getElementCount() {
        int count = 0;
        if (this.elementList != null) {
            count = this.elementList.size();
        } else if (this.elementList == null) {
            count = 0;
        }
        return count;
    }

    /**
     * Gets the number of groups in summary.
     * 
     * @return the element count in summary, 0 if the element list is null
     */
    public int getElementCountInSummary() {
        // Counts runs of consecutive equal group IDs, so a group split by another group counts
        // twice. Example: IDs [1, 1, 2, 1] give 3. A non-null empty list gives 1.
        int count = 0;
        if (this.elementList != null) {
            int groupsCount = 1;
            int nextEleGroupID, currentEleGroupID;
            for (int j = 0, loopCount = getElementCount() - 1; j < loopCount; j++) {
                currentEleGroupID = this.elementList.get(j).getGroupID();
                nextEleGroupID = this.elementList.get(j + 1).getGroupID();
                if (currentEleGroupID != nextEleGroupID) {
                    groupsCount += 1;
                }

            }
            count = groupsCount;
        } else if (this.elementList == null) {
            count = 0;
        }
        return count;
    }

    /**
     * Gets the element list.
     * 
     * @return the element list
     */
    public List<Element> getElementList() {
        // Creates the list on first call, so it never returns null; unlike getElementCount it has
        // this side effect.
        if (null == this.elementList)
            this.elementList = new Vector<Element>();
        return this.elementList;
    }

    /**
     * Get elements between the given time interval.
     * 
     * @param index
     *            the index
     * @param elementsList
     *            the elements list
     * @param startTime
     *            the start time in storyboard timeline
     * @param endTime
     *            the end time in storyboard timeline
     * @return the elements found in the time interval
     */
    public Vector<Element> getElementsBetween(int index, List<Element> elementsList, float startTime, float endTime) {
        // Unless startTime truncates to 0, it is lowered by 1 ms, so 2000 becomes 1999 while 0.6
        // stays 0.6. A child matches when endTime falls inside it or when it lies within the
        // widened span; one that covers only the start does not match. The search starts at index,
        // which must not be negative.
        int listSize, i;
        Element childElement;
        float childElementStartTime, childElementEndTime;
        Vector<Element> recordings = new Vector<Element>();
        if (((int) (startTime)) != 0) {
            startTime = startTime - 1.0f;
        }

        if (elementsList != null) {
            listSize = elementsList.size();
            for (i = index; i < listSize; i++) {
                childElement = elementsList.get(i);
                childElementStartTime = childElement.getStoryBoardStartTime();
                childElementEndTime = childElement.getStoryBoardEndTime();
                if (((endTime >= childElementStartTime) && (endTime <= childElementEndTime))
                        || ((startTime <= childElementStartTime) && (endTime >= childElementEndTime))) {
                    recordings.add(childElement);
                }
            }
            return recordings;
        }
        return recordings;
    }

    /**
     * get the list of elements between the given start and end time
     * 
     * @param elementsList
     *            the elements list
     * @param startTime
     *            the start time
     * @param endTime
     *            the endTime
     * @return the elements between
     */
    public Vector<Element> getElementsBetween(List<Element> elementsList, float startTime, float endTime) {
        // Full overlap test from the first item, with no widening. A child matches if either bound
        // falls inside it or if it lies inside the span.
        int listSize, i;
        Element childElement;
        float childElementStartTime, childElementEndTime;
        Vector<Element> recordings = new Vector<Element>();

        if (elementsList != null) {
            listSize = elementsList.size();
            for (i = 0; i < listSize; i++) {
                childElement = elementsList.get(i);
                childElementStartTime = childElement.getStoryBoardStartTime();
                childElementEndTime = childElement.getStoryBoardEndTime();
                if (((startTime >= childElementStartTime) && (startTime <= childElementEndTime))
                        || ((endTime >= childElementStartTime) && (endTime <= childElementEndTime))
                        || ((startTime <= childElementStartTime) && (endTime >= childElementEndTime))) {
                    recordings.add(childElement);
                }
            }
            return recordings;
        }
        return recordings;
    }

    /**
     * Get element in a Group
     * 
     * @param groupID
     *            : group Id for which we want to get elements from
     *            TranscodeElement
     * @return Element : It returns an element in {@link TranscodeElement}
     *         belonging to a group
     */

    public Element getElementWithID(int groupID) {
        // Searches only outside summary projects; in summary projects it always returns null.
        if (!isSummaryProject) {
            for (int i = 0, count = getElementCount(); i < count; i++) {
                Element ele = this.elementList.get(i);
                if (ele.getGroupID() == groupID) {
                    return ele;
                }
            }
        }

        return null;
    }

    /**
     * Method which takes care of calculating the total end time of the given
     * element position.
     * 
     * @param position
     *            the position
     * @return the end timetill the element of a particular
     */
    public long getEndTImeTillElement(int position) {
        // Unlike getStoryTimeTillElement, this includes the element at position itself, but not
        // that element's own transition. Example: for 3000 ms with a 500 ms transition followed by
        // 2000 ms, position 1 gives 3000 + 500 + 2000 = 5500. position must be below the element
        // count.
        long eleTime = 0;
        long totalEleDuration = 0;
        if (null != this.elementList) { // total of element start time and
                                        // duration till position element.
            for (int i = 0; i <= position; i++) {
                Element ele = this.elementList.get(i);
                eleTime = ele.getEndTime() - ele.getStartTime();
                long overLapTime = (int) (ele.getOverLapAtEnd() + ele.getOverLapAtStart());

                eleTime = Math.round(eleTime * CommonUtils.getSpeedFactor(ele)) - overLapTime;

                totalEleDuration += eleTime;
                Edit transitionEdit = ele.getTransitionEdit();
                if (null != transitionEdit && i != position) {
                    totalEleDuration += transitionEdit.getTrans_duration();
                }
            }
        }
        return totalEleDuration;
    }

    /**
     * Gets the exported video path.
     * 
     * @return the exported video path
     */
    public String getExportedVideoPath() {
        return this.exportedVideoPath;
    }

    /**
     * Get the first element in a group based on the first element group id.
     * 
     * @param elementGroupID
     *            the element group id
     * @return the first element in the group
     */
    public Element getFirstElementInGroup(int elementGroupID) {
        // Outside summary projects the argument is used as a list index rather than matched
        // against group IDs, and an out-of-range value throws.
        Element ele;
        if (isSummaryProject) {

            for (int j = 0, count = getElementCount(); j < count; j++) {
                ele = this.elementList.get(j);
                if (elementGroupID == ele.getGroupID()) {
                    return ele;
                }
            }
            return null;
        }

        ele = this.elementList.get(elementGroupID);
        return ele;

    }

    /**
     * Gets the full movie duration.
     * 
     * @return the full movie duration
     */
    public int getFullMovieDuration() {
        return this.fullMovieDuration;
    }

    /**
     * Get the last element in the group for a given element.
     * 
     * @param ele
     *            - element which is in the required group.
     * @return the last element in group, or the given element if none is found
     */
    public Element getLastElementInGroup(Element ele) {
        // Returns the given element itself outside summary projects, or when no element carries
        // its group ID.
        Element lElement;
        if (isSummaryProject) {
            int id = ele.getGroupID();
            for (int j = getElementCount() - 1; j >= 0; j--) {
                lElement = this.elementList.get(j);
                if (id == lElement.getGroupID()) {
                    return lElement;
                }
            }
        }

        return ele;
    }

    /**
     * Get the last element in the group for a given group id.
     * 
     * @param elementGroupID
     *            the element group id
     * @return the last element in the group
     */
    public Element getLastElementInGroup(int elementGroupID) {
        // Returns null outside summary projects or when no element carries the ID.
        Element lElement;
        if (isSummaryProject) {
            int id = elementGroupID;
            for (int j = getElementCount() - 1; j >= 0; j--) {
                lElement = this.elementList.get(j);
                if (id == lElement.getGroupID()) {
                    return lElement;
                }
            }
        }

        return null;
    }

    /**
     * Gets the max group id.
     * 
     * @return the max group id
     */
    public int getMaxGroupID() {
        // Returns 0 for an empty list and when all IDs are 0 or negative, so setUniqueID then
        // assigns 1.
        int maxGroupID = 0;
        for (int j = 0, count = getElementCount(); j < count; j++) {
            Element ele = this.elementList.get(j);
            if (ele.getGroupID() > maxGroupID) {
                maxGroupID = ele.getGroupID();
            }
        }

        return maxGroupID;

    }

    /**
     * Get the music present at a particular time instance.
     * 
     * @param time
     *            : Time in storyboard time reference in milliseconds
     * @return the element {@link Element} if it exits or else return null
     */
    public Element getMusicAt(float time) {

        for (int i = 0, count = getAudioListCount(); i < count; i++) {

            Element element = this.additionlAudioEleList.get(i);
            float drawingStartBoardStartTime = element.getStoryBoardStartTime();
            float drawingStartBoardEndTime = element.getStoryBoardEndTime();
            if (time >= drawingStartBoardStartTime && time <= drawingStartBoardEndTime) {
                return element;
            }

        }
        return null;
    }

    /**
     * Get the music present between particular time instances.
     * 
     * @param time1
     *            - start time
     * @param time2
     *            - end time
     * @return the elements in between the times in an ArrayList {@link Element}
     */
    public ArrayList<Element> getMusicInTimeRange(float time1, float time2) {

        // Inclusive: an item ending exactly at time1 or starting exactly at time2 is included. The
        // local list shadows the field of the same name.
        ArrayList<Element> elementList = new ArrayList<Element>();
        for (int i = 0, count = getAudioListCount(); i < count; i++) {

            Element element = this.additionlAudioEleList.get(i);

            boolean add = true;
            if (element.getStoryBoardEndTime() < time1) {
                add = false; // end time of element is earlier than start of
                             // range of interest
            } else if (element.getStoryBoardStartTime() > time2) {
                add = false; // start time of element is later than end of the
                             // range of interest
            }

            if (add) {
                elementList.add(element);
            }
        }

        return elementList;

    }

    /**
     * Gets the my position based on the TextClipArtParamter element.
     * 
     * @param element
     *            : Element {@link ClipartParams}
     * @return my position : returns position of the {@link ClipartParams}
     *         element in {@link TranscodeElement#textEleList} or else returns
     *         -1
     */
    public int getMyPosition(ClipartParams element) {

        for (int i = 0, count = getTextEleListCount(); i < count; i++) {
            ClipartParams element1 = this.textEleList.get(i);
            if (element1.equals(element)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Gets the my position based on the Element element.
     * 
     * @param element
     *            : Element {@link Element}
     * @return my position : returns position of the {@link Element} element in
     *         {@link TranscodeElement#elementList} or else returns -1
     */

    public int getMyPosition(Element element) {

        // Matching uses equals, so the first equal element wins. Returns -1 when the element is
        // absent or the list is null.
        for (int i = 0, count = getElementCount(); i < count; i++) {
            Element element1 = this.elementList.get(i);
            if (element1.equals(element)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Gets the my position in drawing based on the clip art parameter.
     * 
     * @param element
     *            : {@link ClipartParams} element
     * @return returns position of the {@link ClipartParams} element in
     *         {@link TranscodeElement#drawingEleList} or else returns -1
     */
    public int getMyPositionInDrawing(ClipartParams element) {

        for (int i = 0, count = getDrawingEleListCount(); i < count; i++) {
            ClipartParams element1 = this.drawingEleList.get(i);
            if (element1.equals(element)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Gets the my position in music list based on the {@link Element}.
     * 
     * @param element
     *            : {@link Element} element
     * @return position of the {@link Element} element in
     *         {@link TranscodeElement#additionlAudioEleList} or else returns -1
     */
    public int getMyPositionInMusicList(Element element) {

        for (int i = 0, count = getAudioListCount(); i < count; i++) {
            Element element1 = this.additionlAudioEleList.get(i);
            if (element1.equals(element)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Gets the my position in record list.
     * 
     * @param element
     *            the element
     * @return the my position in record list
     */
    public int getMyPositionInRecordList(Element element) {

        for (int i = 0, count = getRecordListCount(); i < count; i++) {
            Element element1 = this.additionlNarrationEleList.get(i);
            if (element1.equals(element)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Gets the my position in sound list.
     * 
     * @param element
     *            the element
     * @return the my position in sound list
     */
    public int getMyPositionInSoundList(Element element) {

        for (int i = 0, count = getSoundListCount(); i < count; i++) {
            Element element1 = this.additionlSoundEleList.get(i);
            if (element1.equals(element)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Gets the my position in temp music list.
     * 
     * @param element
     *            the element
     * @return the my position in temp music list
     */
    public int getMyPositionInTempMusicList(Element element) {
        for (int i = 0, count = getTempAudioListCount(); i < count; i++) {
            Element element1 = this.tempAudioEleList.get(i);
            if (element1.equals(element)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Gets the project creation time.
     * 
     * @return the project creation time
     */
    public long getProjCreationTime() {
        return this.projectCreationTime;
    }

    /**
     * Gets the project file name.
     * 
     * @return the project file name
     */
    public String getProjectFileName() {
        return this.projectFileName;
    }

    /**
     * Gets the project modified date. Uses CommonUtils.getDate to get the
     * formated string
     * 
     * @return the project modified date
     */
    public String getProjectModifiedDate() {
        // projectFileName must be set, because new File(null) throws NullPointerException before
        // the try. File.lastModified returns 0 for a missing file. The formatted result is cached
        // in lastModified, and after an exception the previous value is returned.
        long value = 0;
        File file = new File(getProjectFileName());
        try {
            value = file.lastModified();
            lastModified = CommonUtils.getDate(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastModified;
    }

    /**
     * Gets the project modified time.
     * 
     * @return the project modified time
     */
    public long getProjectModifiedTime() {
        // Returns 0 when the file does not exist, as File.lastModified does. A non-null file name
        // is required here too.
        long val = 0;
        File f = new File(getProjectFileName());
        try {
            val = f.lastModified();
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * Gets the record audio present at a particular time instance.
     * 
     * @param time
     *            : Time in storyboard time reference in milliseconds
     * @return the element {@link Element} if it exits or else return null
     */
    public Element getRecordAt(float time) {
        for (int i = 0, count = getRecordListCount(); i < count; i++) {

            Element element = this.additionlNarrationEleList.get(i);
            float drawingStartBoardStartTime = element.getStoryBoardStartTime();
            float drawingStartBoardEndTime = element.getStoryBoardEndTime();
            if (time >= drawingStartBoardStartTime && time <= drawingStartBoardEndTime) {
                return element;
            }

        }
        return null;

    }

    /**
     * Gets the recordings between the elements start and end.
     * 
     * @param startTime
     *            - Starting time of the required element
     * @return the recordings between the elements in between the times in an
     *         ArrayList {@link Element}
     */

    public Vector<Element> getRecordingElementsBetween(List<Element> elementsList, float startTime, float endTime) {
        // Matches by start time only, inclusive at both ends. A narration starting before
        // startTime does not match even if it runs into the span.
        int listSize, i;
        Element childElement;
        float childStartTime;
        Vector<Element> recordings = new Vector<Element>();

        if (elementsList != null) {
            listSize = elementsList.size();
            for (i = 0; i < listSize; i++) {
                childElement = elementsList.get(i);
                childStartTime = childElement.getStoryBoardStartTime();
                if (childStartTime >= startTime && childStartTime <= endTime) {
                    recordings.add(childElement);
                }
            }
            return recordings;
        }
        return recordings;
    }

    /**
     * Get the count in the music clip art list.
     * 
     * @return the music list count
     */
    public int getMusicListCount() {
        int count = 0;
        if (additionlAudioEleList != null) {
            count = this.additionlAudioEleList.size();
        } else if (additionlAudioEleList == null) {
            count = 0;
        }
        return count;
    }

    /**
     * Get the count in the record list.
     * 
     * @return the record list count
     */
    public int getRecordListCount() {
        int count = 0;
        if (additionlNarrationEleList != null) {
            count = this.additionlNarrationEleList.size();
        } else if (additionlNarrationEleList == null) {
            count = 0;
        }
        return count;
    }

    /**
     * Get recordings between the elements start and end time in overall
     * timeline.
     * 
     * @param time1
     *            - start time
     * @param time2
     *            - end time
     * @return the recordings in between the times in an ArrayList
     *         {@link Element}
     */
    public Vector<Element> getRecordsBetween(float time1, float time2) {
        Vector<Element> records = new Vector<Element>();
        Element element;
        float drawingStartBoardStartTime, drawingStartBoardEndTime;
        for (int i = 0, count = getRecordListCount(); i < count; i++) {

            element = this.additionlNarrationEleList.get(i);
            drawingStartBoardStartTime = element.getStoryBoardStartTime();
            drawingStartBoardEndTime = element.getStoryBoardEndTime();
            if (((time1 >= drawingStartBoardStartTime) && (time1 <= drawingStartBoardEndTime))
                    || ((time2 >= drawingStartBoardStartTime) && (time2 <= drawingStartBoardEndTime))
                    || ((time1 <= drawingStartBoardStartTime) && (time2 >= drawingStartBoardEndTime))) {
                records.add(element);
            }

        }

        return records;
    }

    /**
     * Get recordings between the elements start and end, starting the search
     * from the given index.
     * 
     * @param time1
     *            - start time
     * @param time2
     *            - end time
     * @return the recordings in between the times in an ArrayList
     *         {@link Element}
     */
    public Vector<Element> getRecordsBetween(int i, float time1, float time2) {
        // i is the first narration index searched. Unlike the two-argument version, a narration
        // that starts before time1 and ends inside the span is not matched.
        Vector<Element> records = new Vector<Element>();
        Element element;
        float drawingStartBoardStartTime, drawingStartBoardEndTime;
        for (int count = getRecordListCount(); i < count; i++) {

            element = this.additionlNarrationEleList.get(i);
            drawingStartBoardStartTime = element.getStoryBoardStartTime();
            drawingStartBoardEndTime = element.getStoryBoardEndTime();

            if (((time2 >= drawingStartBoardStartTime) && (time2 <= drawingStartBoardEndTime))
                    || ((time1 <= drawingStartBoardStartTime) && (time2 >= drawingStartBoardEndTime))) {
                records.add(element);
            }

        }

        return records;
    }

    /**
     * Gets the resolution enum value.
     * 
     * @return the resolution enum value
     */
    public int getResolutionEnumValue() {
        return this.resolutionEnumValue;
    }

    /**
     * Get the sound present at a particular time instance.
     * 
     * @param time
     *            : Time in storyboard time reference in milliseconds
     * @return the element {@link Element} if it exits or else return null
     */
    public Element getSoundAt(float time) {

        for (int i = 0, count = getSoundListCount(); i < count; i++) {

            Element element = this.additionlSoundEleList.get(i);
            float drawingStartBoardStartTime = element.getStoryBoardStartTime();
            float drawingStartBoardEndTime = element.getStoryBoardEndTime();
            if (time >= drawingStartBoardStartTime && time <= drawingStartBoardEndTime) {
                return element;
            }

        }
        return null;
    }

    /**
     * Get the size in the sound clip art list.
     * 
     * @return the sound list count
     */
    public int getSoundListCount() {
        int count = 0;
        if (additionlSoundEleList != null) {
            count = this.additionlSoundEleList.size();
        } else if (additionlSoundEleList == null) {
            count = 0;
        }
        return count;
    }

    /**
     * Method which takes care of calculating the total time till the specified
     * element id and position from the beginning of the timeline
     * 
     * @param currPixelInGroup
     *            : {@link Float}
     * @param e
     *            : {@link Element}
     * @return the start pos till position
     */
    public GroupData getStartPostTillPixelInGroup(float currPixelInGroup, Element e, int elementExecptedInGroupWidth) {
        // Maps a pixel offset inside a group's strip to an element and a time within it. Each
        // element's width is its elementRatioInGroup times the expected group width, so
        // updateTotalDurationForGroup must have set the ratios. Times use the raw trimmed length
        // minus overlap, without the speed factor.
        Element ele = null;
        float currentPix = 0f;
        float elementWidth;
        GroupData inElementData = new GroupData();
        List<Element> groupList = new Vector<Element>();

        for (int j = 0, count = getElementCount(); j < count; j++) {
            ele = this.elementList.get(j);
            if (e.getGroupID() == ele.getGroupID()) {
                groupList.add(ele);
            }
        }

        // An offset exactly equal to the full width selects the last element at its full length;
        // any other offset is searched.
        if (currPixelInGroup != elementExecptedInGroupWidth) {
            for (int j = 0, listCount = groupList.size(); j < listCount; j++) {
                ele = groupList.get(j);
                elementWidth = ele.getElementRatioInGroup() * elementExecptedInGroupWidth;
                currentPix = currentPix + elementWidth;
                if (currPixelInGroup <= currentPix) {
                    long eleDur, overLapTime;
                    float removeWidth, inElePix, inEleTime;
                    eleDur = ele.getEndTime() - ele.getStartTime();
                    overLapTime = (int) (ele.getOverLapAtEnd() + ele.getOverLapAtStart());
                    eleDur -= overLapTime;

                    removeWidth = currentPix - currPixelInGroup;
                    inElePix = elementWidth - removeWidth;
                    // Example: in a 300 px group with two elements at ratio 0.5, each is 150 px
                    // wide. Pixel 200 falls in the second: removeWidth is 100, inElePix is 50, and
                    // a 4000 ms element gives 4000 * 50 / 150, rounded to 1333.
                    inEleTime = (eleDur * inElePix) / elementWidth;
                    inElementData.element = ele;
                    inElementData.inEleTime = Math.round(inEleTime);

                    return inElementData;
                }
            }
        } else if (ele != null) {
            // ele is non-null here only if the element list has at least one item. The last group
            // member is used.
            ele = groupList.get(groupList.size() - 1);
            long eleDur, overLapTime;
            eleDur = ele.getEndTime() - ele.getStartTime();
            overLapTime = (int) (ele.getOverLapAtEnd() + ele.getOverLapAtStart());
            eleDur -= overLapTime;
            inElementData.element = groupList.get(groupList.size() - 1);
            inElementData.inEleTime = (int) eleDur;

            return inElementData;
        }

        // Reached when the offset lies beyond every element width. element is then null and
        // inEleTime is 0.
        return inElementData;
    }

    /**
     * Method which takes care of calculating the end time (start time + end
     * time) till the specified element index from the beginning of the timeline
     * 
     * @param e
     *            : {@link Element} has to be given
     * @return the end time till element
     */
    public long getStoryTimeTillElement(Element e) {
        return getStoryTimeTillElement(e, true);
    }

    /**
     * Method which takes care of calculating the end time (start time + end
     * time) till the specified element index from the beginning of the timeline
     * 
     * @param e
     *            : {@link Element} has to be given
     * @param addTransitionTime
     *            boolean value if the transition time should be considered
     * @return the end time till element
     */
    public long getStoryTimeTillElement(Element e, boolean addTransitionTime) {
        // Returns the storyboard start of e. This is the sum of every earlier element's
        // speed-adjusted, overlap-trimmed length plus its transition duration. With
        // addTransitionTime false, raw trimmed lengths are summed without speed factor, overlap or
        // transitions. If e is not in the list, the total over all elements is returned. Example:
        // earlier elements of 3000 ms with a 500 ms transition and 2000 ms with a 0 ms transition
        // give 5500.
        long t = 0;
        long trans_duration;
        if (null != this.elementList) { // total of element start time and
                                        // duration till position element.
            for (int i = 0, count = getElementCount(); i < count; i++) {
                Element ele = this.elementList.get(i);
                // Elements are matched with equals, so the first equal element ends the sum.
                if (ele.equals(e)) {
                    return t;
                }
                long eleDur = 0;
                eleDur += (long) ele.getEndTime() - (long) ele.getStartTime();
                if (addTransitionTime == true) {
                    long overLapTime = (long) (ele.getOverLapAtEnd() + ele.getOverLapAtStart());
                    eleDur = Math.round(eleDur * CommonUtils.getSpeedFactor(ele)) - overLapTime;
                    Edit edit = ele.getTransitionEdit();
                    if (edit != null) {
                        trans_duration = edit.getTrans_duration();
                        t += trans_duration;
                    }
                }
                t += eleDur;
            }
        }
        return t;
    }

    /**
     * Gets the story time till element.
     * 
     * @param pos
     *            the pos
     * @return the story time till element
     */
    public long getStoryTimeTillElement(int pos) {
        // Same sum over indices below pos. pos must not exceed the element count.
        long t = 0;
        Element ele;
        long eleDur;
        long trans_duration;
        if (null != this.elementList) { // total of element start time and
                                        // duration till position element.
            for (int i = 0; i < pos; i++) {
                ele = this.elementList.get(i);
                eleDur = 0;
                long overLapTime = (long) (ele.getOverLapAtEnd() + ele.getOverLapAtStart());
                eleDur += ele.getEndTime() - ele.getStartTime();
                eleDur = Math.round(eleDur * CommonUtils.getSpeedFactor(ele)) - overLapTime;
                t += eleDur;
                Edit edit = ele.getTransitionEdit();
                if (edit != null) {
                    trans_duration = edit.getTrans_duration();
                    t += trans_duration;
                }
            }
        }
        return t;
    }

    /**
     * this method returns the total time of the group from start time land in
     * time.
     * 
     * @param groupList
     *            group List consists of elements for the group Id
     * 
     * @return the Group total time from the start time of the Group till the
     *         input element which exists in the group
     */
    public long getSummaryGroupTotalTime(List<Element> groupList) {

        // Sums the group without the speed factor. Each element adds its raw trimmed length minus
        // overlap, and each element except the last also adds its transition. Returns 0 for a null
        // or empty group or when the element list is null.
        long requiredTotalTime = 0;

        if ((null != this.elementList) && (null != groupList && groupList.size() > 0)) {

            Element e;
            long time = 0;
            int count = groupList.size() - 1;
            for (int i = 0; i < count; i++) {
                e = groupList.get(i);
                time = (long) e.getEndTime() - (long) e.getStartTime();

                long overLapTime = (long) (e.getOverLapAtEnd() + e.getOverLapAtStart());

                time -= overLapTime;
                Edit edit = e.getTransitionEdit();
                if (edit != null) {
                    long trans_duration = edit.getTrans_duration();
                    time += trans_duration;
                }
                requiredTotalTime += time;

            }
            // no need to check for the transition effect over the last one
            e = groupList.get(count);

            time = (long) e.getEndTime() - (long) e.getStartTime();
            long overLapTime = (long) (e.getOverLapAtEnd() + e.getOverLapAtStart());

            time -= overLapTime;
            requiredTotalTime += time;

            return requiredTotalTime;
        }

        return requiredTotalTime;
    }

    /**
     * Gets the target disp height.
     * 
     * @return the target disp height
     */
    public int getTargetDispHeight() {
        return this.TargetDispHeight;
    }

    /**
     * Gets the target disp width.
     * 
     * @return the target disp width
     */
    public int getTargetDispWidth() {
        return this.TargetDispWidth;
    }

    /**
     * Gets the temp audio ele list.
     * 
     * @return the temp audio ele list
     */
    public List<Element> getTempAudioEleList() {
        return this.tempAudioEleList;
    }

    /**
     * Gets the temp audio list count.
     * 
     * @return the temp audio list count. Returns 0 if tempAudioEleList is null
     */
    public int getTempAudioListCount() {
        return (null != this.tempAudioEleList) ? tempAudioEleList.size() : 0;
    }

    /**
     * Get the temp music present at a particular time instance.
     * 
     * @param time
     *            : Time in storyboard time reference in milliseconds
     * @return the element {@link Element} if it exists or else return null
     */
    public Element getTempMusicAt(float time) {

        for (int i = 0, count = getTempAudioListCount(); i < count; i++) {

            Element element = this.tempAudioEleList.get(i);
            float drawingStartBoardStartTime = element.getStoryBoardStartTime();
            float drawingStartBoardEndTime = element.getStoryBoardEndTime();
            if (time >= drawingStartBoardStartTime && time <= drawingStartBoardEndTime) {
                return element;
            }

        }
        return null;
    }

    /**
     * Get the temp music present between particular time instances.
     * 
     * @param time1
     *            - start time
     * @param time2
     *            - end time
     * @return the temp elements between the times in an ArrayList
     *         {@link Element}
     */
    public ArrayList<Element> getTempMusicInTimeRange(float time1, float time2) {

        ArrayList<Element> elementList = new ArrayList<Element>();
        for (int i = 0, count = getTempAudioListCount(); i < count; i++) {
            Element element = this.tempAudioEleList.get(i);

            boolean add = true;
            if (element.getStoryBoardEndTime() < time1) {
                add = false;
            } else if (element.getStoryBoardStartTime() > time2) {
                add = false;
            }

            if (add) {
                elementList.add(element);
            }
        }

        return elementList;

    }

    /**
     * Get the text present at a particular time instance.
     * 
     * @param time
     *            : Time in storyboard time reference in milliseconds
     * @return the text clip art {@link ClipartParams} if it exists or else
     *         return null
     */
    public ClipartParams getTextAt(float time) {
        for (int i = 0, count = getTextEleListCount(); i < count; i++) {

            ClipartParams element = this.textEleList.get(i);
            float drawingStartBoardStartTime = element.getStoryBoardStartTime();
            float drawingStartBoardEndTime = element.getStoryBoardEndTime();
            if (time >= drawingStartBoardStartTime && time <= drawingStartBoardEndTime) {
                return element;
            }

        }

        return null;
    }

    /**
     * Gets the text list from {@link TranscodeElement#textEleList}.
     * 
     * @return the text element list
     */
    public List<ClipartParams> getTextEleList() {
        return this.textEleList;
    }

    /**
     * Gets the text ele list count.
     * 
     * @return the text ele list count
     */
    public int getTextEleListCount() {
        return (null != this.textEleList) ? textEleList.size() : 0;
    }

    /**
     * Get the text present between particular time instances.
     * 
     * @param time1
     *            - start time
     * @param time2
     *            - end time
     * @return the texts between the times in an ArrayList {@link Element}
     */
    public Vector<ClipartParams> getTextsBetween(float time1, float time2) {
        Vector<ClipartParams> texts = new Vector<ClipartParams>();
        for (int i = 0, count = getTextEleListCount(); i < count; i++) {

            ClipartParams element = this.textEleList.get(i);
            float drawingStartBoardStartTime = element.getStoryBoardStartTime();
            float drawingStartBoardEndTime = element.getStoryBoardEndTime();
            if (((time1 >= drawingStartBoardStartTime) && (time1 <= drawingStartBoardEndTime))
                    || ((time2 >= drawingStartBoardStartTime) && (time2 <= drawingStartBoardEndTime))
                    || ((time1 <= drawingStartBoardStartTime) && (time2 >= drawingStartBoardEndTime))) {
                texts.add(element);
            }

        }

        return texts;
    }

    /**
     * Gets the theme name.
     * 
     * @return the theme name
     */
    public int getThemeName() {
        return this.mThemeName;
    }

    /**
     * Method which takes care of calculating the total duration (start time +
     * end time + transition effect time) from the beginning of the timeline
     * 
     * @return the total duration
     */
    public long getTotalDuration() {
        long time = 0;
        long trans_duration;
        long eleDur;
        int overLapTime;
        Element ele;
        if (isSummaryProject) {
            Element e;
            // Summary projects add the groupDuration stored on each group's last element, plus
            // that element's transition. updateTotalDurationForGroup must have run for these
            // values to be current.
            for (int i = 0, count = getElementCount(); i < count; i++) {
                ele = this.elementList.get(i);
                e = getLastElementInGroup(ele);
                if (e.equals(ele)) {
                    time = time + e.getGroupDuration();
                    Edit edit = e.getTransitionEdit();

                    if (edit != null) {
                        trans_duration = edit.getTrans_duration();
                        time += trans_duration;
                    }
                }
            }
        } else {
            // Adds speed-adjusted, overlap-trimmed lengths, plus the duration of every type 6 edit
            // with a non-zero sub type. Example: 3000 and 2000 ms with a 500 ms transition on the
            // first and no overlap give 5500.
            for (int i = 0, count = getElementCount(); i < count; i++) {
                ele = this.elementList.get(i);
                eleDur = ele.getEndTime() - ele.getStartTime();
                // To handle overlap time in final movie duration
                // To add Transition duration by checking Transition Id
                overLapTime = (int) (ele.getOverLapAtEnd() + ele.getOverLapAtStart());
                eleDur = Math.round(eleDur * CommonUtils.getSpeedFactor(ele));
                eleDur -= overLapTime;
                time += eleDur;
                // The last element's edits are skipped, so a transition on it adds nothing.
                if (ele.getEditList() != null && ele.getEditListSize() != 0 && i != (getElementCount() - 1)) {
                    List<Edit> mEdits = ele.getEditList();
                    for (int j = 0, editSize = mEdits.size(); j < editSize; j++) {
                        if (mEdits.get(j).getType() == 6 && mEdits.get(j).getSubType() != 0) {
                            time += mEdits.get(j).getTrans_duration();
                        }
                    }
                }
            }
        }
        return time;
    }

    /**
     * Method which takes care of calculating the total duration from the
     * beginning of the timeline.
     * 
     * @return the total duration without transition
     */
    public long getTotalDurationWithoutTransition() {
        // Ignores overlaps as well as transitions, so the result can exceed getTotalDuration when
        // overlaps are set.
        long time = 0;
        long eleDur;
        int eleCount = this.getElementCount();
        Element ele;

        for (int i = 0; i < eleCount; i++) {
            ele = this.elementList.get(i);
            eleDur = ele.getEndTime() - ele.getStartTime();
            eleDur = Math.round(eleDur * CommonUtils.getSpeedFactor(ele));
            time += eleDur;

        }
        return time;
    }

    /**
     * Gets the tranistion time between the recording elements.
     * 
     * @return the tranistion time between the recording elements
     */
    public float getTranstionsTimeBetweenRecordings() {
        Element ele, nxtEle;
        float tranTime = 0;
        Edit transitionEdit;

        // Adds an element's transition duration once when at least one narration overlaps the
        // range from its getEndTime to the next element's getStartTime.
        for (int i = 0, count = getElementCount() - 1; i < count; i++) {
            ele = this.elementList.get(i);
            nxtEle = this.elementList.get(i + 1);
            Vector<Element> recordings = getRecordsBetween((ele.getEndTime()), (nxtEle.getStartTime()));
            if (recordings.size() > 0) {
                transitionEdit = ele.getTransitionEdit();
                if (null != transitionEdit) {
                    tranTime += transitionEdit.getTrans_duration();
                }
            }
        }

        return tranTime;
    }

    /**
     * Inserts the element to the TranscodeElement at particular position
     * 
     * @param element
     *            : {@link Element} object to be inserted to the
     *            {@link TranscodeElement} elements at particular position
     * @param position
     *            : position at which the specified {@link Element} has to be
     *            inserted at
     */
    @SuppressWarnings("deprecation")
    public void insertElement(Element element, int position) {
        // position must lie in 0..size, or Vector.add throws ArrayIndexOutOfBoundsException.
        // Unlike addElement, the group ID is assigned after the overlap pass.
        if (this.elementList == null)
            this.elementList = new Vector<Element>();
        if (false == this.elementList.contains(element))
            this.elementList.add(position, element);

        recheckTranstionElements();
        overlapTransitionsHandling();
        if (!isSummaryProject)
            setUniqueID(element);
    }

    /**
     * Checks if is a preview.
     * 
     * @return true, if is a preview
     */
    public boolean isAPreview() {
        return this.isAPreview;
    }

    /**
     * Checks if an element is used in the project or not.
     * 
     * @param element
     *            : {@link Element} object to check if it is used in
     *            TranscodeElement
     * @return true : if an element's is same as in the TranscodeElement else
     *         false.
     */
    public boolean isElementUsed(Element element) {
        Element mainElement;

        for (int i = 0, count = this.getElementCount(); i < count; i++) {
            mainElement = this.elementList.get(i);
            if (mainElement.equals(element)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks if is theme music present.
     * 
     * @return true, if is theme music present
     */
    public boolean isItGotThemeMusicOnly() {
        // True only with exactly one background track whose path starts with the app's files
        // directory path, as a plain string prefix.
        if (1 == getAudioListCount()) {
            Element element = null;
            if (null != getAdditionlAudioEleList()) {
                element = getAdditionlAudioEleList().get(0);
            }

            if (null != element
                    && element.getFilePath().startsWith(VEApp.getFilesDirectory().getAbsolutePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if is missing file project.
     * 
     * @return true, if is missing file project
     */
    public boolean isMissingFileProject() {
        return this.isMissingFileProject;
    }

    /**
     * Checks if is summary project.
     * 
     * @return true, if is summary project
     */
    public boolean isSummaryProject() {
        return this.isSummaryProject;
    }

    /**
     * Checks if is theme music present in temporary audio file list.
     * 
     * @return true, if is theme music present in temporary audio file
     */
    public boolean isTempGotThemeMusicOnly(Context context) {
        // A null context returns false.
        if (null != context) {
            if (1 == getTempAudioListCount()) {
                Element element = this.getTempAudioEleList().get(0);

                if (element.getFilePath().startsWith(context.getFilesDir().getAbsolutePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks if is there a video file present in the project.
     * 
     * @return true, if is there a video file present in the project
     */
    public boolean isVideoFilePresentInStory() {
        for (int i = 0, count = getElementCount(); i < count; i++) {
            // Only elements of type 1 count.
            if (this.elementList.get(i).getType() == 1) {
                return true;
            }
        }
        return false;
    }

    // Adds an empty transition edit to every element except the last one
    // that has none.
    @SuppressWarnings("deprecation")
    private void recheckTranstionElements() {
        int count, i;
        Edit transEdit;
        Element lElement;
        try {
            // The last element is skipped, so any transition it already has is kept. An exception
            // is printed and swallowed, and the elements before it keep their updates.
            for (i = 0, count = getElementCount() - 1; i < count; i++) {

                lElement = this.elementList.get(i);
                if (lElement.getTransitionEdit() == null) {
                    transEdit = new Edit();
                    transEdit.setType(6);
                    transEdit.setSubType(0);
                    transEdit.setTrans_duration(0);
                    lElement.addEdit(transEdit);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the element from the background music list.
     * 
     * @param element
     *            : {@link Element} object to be removed from the
     *            {@link TranscodeElement#additionlAudioEleList}
     */
    public void removeAdditionlAudioEleList(Element element) {
        if (null != this.additionlAudioEleList) {
            this.additionlAudioEleList.remove(element);
        }

    }

    /**
     * Clear the list of background music list
     */
    public void removeBGMMusic() {
        // Unlike clearBGMMusic, this also sets the field to null, so getAdditionlAudioEleList
        // returns null afterwards.
        if (null != this.additionlAudioEleList) {
            this.additionlAudioEleList.clear();
        }
        this.additionlAudioEleList = null;
    }

    /**
     * Removes the drawing element from the drawing elements list.
     * 
     * @param element
     *            the element
     */
    @SuppressWarnings("deprecation")
    public void removeDrawingEleList(ClipartParams element) {

        if (null != this.drawingEleList) {
            // remove() is called on the clip art before it is taken out of the list, and is called
            // even when the item is not in the list.
            element.remove();
            this.drawingEleList.remove(element);
        }

        if ((null != mDrawingListComparator) && (null != this.drawingEleList)) {
            Collections.sort(this.drawingEleList, mDrawingListComparator);
        }

    }

    /**
     * Removes all the drawing elements.
     */
    public void removeDrawingList() {
        ClipartParams clipartParam;
        // Counts down because every removal shrinks the list. The field is set to null afterwards,
        // so the next add starts a new list.
        for (int i = getDrawingEleListCount() - 1; i >= 0; i--) {
            clipartParam = this.drawingEleList.get(i);
            removeDrawingEleList(clipartParam);
        }
        this.drawingEleList = null;

    }

    /**
     * Removes the element and the associated transitions and other effects
     * 
     * @param element
     *            : {@link Element} object to be removed from the
     *            {@link TranscodeElement#elementList}
     */
    @SuppressWarnings("deprecation")
    public List<ClipartParams> removeElement(Element element) {

        // Always returns null. Text and drawing clip art tied to the element's group ID are
        // removed only for theme 0, and this happens before overlapTransitionsHandling recomputes
        // the neighbours.
        List<ClipartParams> paramList = null;
        if (null != this.elementList) {

            int groupID;
            this.elementList.remove(element);
            if (getElementCount() != 0) {
                recheckTranstionElements();

            }

            if (getThemeName() == 0) {

                groupID = element.getGroupID();
                removeTextClipartParamsForElement(groupID);

                removeDrawingClipartParamsForElement(groupID);

            }

            overlapTransitionsHandling();

        }
        return paramList;
    }

    private void removeTextClipartParamsForElement(int id) {

        List<ClipartParams> tempList;
        tempList = this.textEleList;

        ClipartParams param;
        // Counts down because removeTextEleList removes from this same list; a removal shifts only
        // items that were already visited.
        for (int i = getTextEleListCount() - 1; i >= 0; i--) {

            param = tempList.get(i);
            if (param.getElementID() == id) {

                removeTextEleList(param);

            }
        }
    }

    private void removeDrawingClipartParamsForElement(int id) {

        List<ClipartParams> tempList;
        tempList = this.drawingEleList;
        ClipartParams param;
        // Counts down for the same reason: removeDrawingEleList shrinks this list.
        for (int i = getDrawingEleListCount() - 1; i >= 0; i--) {

            param = tempList.get(i);
            if (param.getElementID() == id) {
                removeDrawingEleList(param);

            }
        }
    }

    /**
     * Remove elements in group from TranscodeElement
     * 
     * @param element
     * @return always null
     */

    public List<ClipartParams> removeElementInSummary(Element element) {

        // Removes every element with this group ID, wherever it sits in the list. Transitions are
        // not rechecked here, and null is always returned.
        if (null != this.elementList) {
            int id = element.getGroupID();
            Element lElement;

            for (int j = 0, count = getElementCount(); j < count; j++) {
                lElement = this.elementList.get(j);
                if (id == lElement.getGroupID()) {
                    this.elementList.remove(lElement);
                    // Setting -1 makes the loop start again at index 0 after each removal, so no
                    // element is skipped when indices shift.
                    j = -1;
                    count = getElementCount();

                }
            }

            overlapTransitionsHandling();
            List<ClipartParams> paramList = null;
            return paramList;
        }

        return null;

    }

    /**
     * Remove music element from music list
     * 
     * @param element
     */
    @SuppressWarnings("deprecation")
    public void removeMusicEleList(Element element) {
        if (null != this.additionlAudioEleList) {
            this.additionlAudioEleList.remove(element);
        }

        if ((null != mElementListComparator) && (null != this.additionlAudioEleList)) {
            Collections.sort(this.additionlAudioEleList, mElementListComparator);
        }
    }

    /**
     * Removes the specified element from the record list.
     * 
     * @param element
     *            the element
     */
    @SuppressWarnings("deprecation")
    public void removeRecordEleList(Element element) {
        if (null != this.additionlNarrationEleList) {
            this.additionlNarrationEleList.remove(element);
        }

        if ((null != mElementListComparator) && (null != this.additionlNarrationEleList)) {
            Collections.sort(this.additionlNarrationEleList, mElementListComparator);
        }
    }

    /**
     * Removes the specified element from the sound list.
     * 
     * @param element
     *            the element
     */
    @SuppressWarnings("deprecation")
    public void removeSoundEleList(Element element) {
        if (null != this.additionlSoundEleList) {
            this.additionlSoundEleList.remove(element);
        }
        if ((null != mElementListComparator) && (null != this.additionlSoundEleList)) {
            Collections.sort(this.additionlSoundEleList, mElementListComparator);
        }
    }

    /**
     * Remove the sound list .
     */
    public void removeSoundEleList() {
        if (null != this.additionlSoundEleList) {
            this.additionlSoundEleList.clear();
            this.additionlSoundEleList = null;

        }
    }

    /**
     * Remove the record list .
     */
    public void removeRecordEleList() {
        if (null != this.additionlNarrationEleList) {
            this.additionlNarrationEleList.clear();
            this.additionlNarrationEleList = null;
        }
    }

    /**
     * Removes the specified element from temporary audio list.
     * 
     * @param element
     *            the element
     */
    public void removeTempAudioEleList(Element element) {
        if (null != this.tempAudioEleList) {
            this.tempAudioEleList.remove(element);
        }
    }

    /**
     * Remove temporary audio list.
     */
    public void removeTempBGMMusic() {
        // Drops the reference without clearing it, unlike deleteTempAudioFiles, so holders of the
        // old list keep its contents.
        this.tempAudioEleList = null;
    }

    /**
     * Remove the text clip art parameters {@link ClipartParams} element from
     * {@link TranscodeElement#textEleList}
     * 
     * @param element
     *            : {@link ClipartParams} object to be removed from the
     *            {@link TranscodeElement#textEleList}
     */
    public void removeTextEleList(ClipartParams element) {

        if (null != this.textEleList) {

            element.remove();
            this.textEleList.remove(element);
        }

        if ((null != mTextListComparator) && (null != this.textEleList)) {
            Collections.sort(this.textEleList, mTextListComparator);
        }

    }

    /**
     * Removes all text element list from {@link ClipartParams} elements.
     */
    public void removeTextList() {

        ClipartParams clipartParam;
        for (int i = getTextEleListCount() - 1; i >= 0; i--) {
            clipartParam = this.textEleList.get(i);
            removeTextEleList(clipartParam);
        }
        this.textEleList = null;
    }

    /**
     * Sets the additionl audio ele list.
     * 
     * @param additionlAudioEleList
     *            the new additionl audio ele list
     */
    public void setAdditionlAudioEleList(List<Element> additionlAudioEleList) {
        // Stores the caller's list itself, so later sorting and trimming act on the caller's
        // object.
        this.additionlAudioEleList = additionlAudioEleList;
    }

    /**
     * Sets the boolean variable for preview.
     * 
     * @param isAPreview
     *            the new a preview
     */
    public void setAPreview(boolean isAPreview) {
        this.isAPreview = isAPreview;
    }

    /**
     * Marks all the elements of the project as auto edited.
     * 
     * @param value
     *            not used; the flag is always set to true
     */
    public void setAutoEditedToAllElements(boolean value) {
        Element element;

        List<Element> elements = this.getElementList();
        for (int i = 0, count = this.getElementCount(); i < count; i++) {
            element = elements.get(i);
            element.setAutoEdited(true);
        }

    }

    /**
     * Sets the exported video path.
     * 
     * @param exportedVideoPath
     *            the new exported video path
     */
    public void setExportedVideoPath(String exportedVideoPath) {
        if (null != exportedVideoPath) {
            this.exportedVideoPath = new String(exportedVideoPath);
        }
    }

    /**
     * Sets the full movie duration.
     * 
     * @param fullMovieDuration
     *            the new full movie duration
     */
    public void setFullMovieDuration(int fullMovieDuration) {
        this.fullMovieDuration = fullMovieDuration;
    }

    /**
     * Sets the missing file project variable based on the boolean value .
     * 
     * @param val
     *            - argument true | false
     */
    public void setMissingFileProject(boolean val) {
        this.isMissingFileProject = val;
    }

    /**
     * Sets the project creation time.
     * 
     * @param creation_time
     *            the new project creation time
     */
    public void setProjCreationTime(long creation_time) {
        this.projectCreationTime = creation_time;
    }

    /**
     * set the project file name
     * 
     * @param projectFileName
     */
    public void setProjectFileName(String projectFileName) {
        if (null != projectFileName) {
            this.projectFileName = new String(projectFileName);
        }
    }

    /**
     * Sets the resolution enum value. Values outside 0..7 fall back to 0.
     * 
     * @param val
     *            the new resolution enum value
     */
    public void setResolutionEnumValue(final int val) {
        this.resolutionEnumValue = (val < 0 || val > 7) ? 0 : val;

    }

    /**
     * Sets the boolean variable for summary based on the value.
     * 
     * @param val
     *            the new summary project
     */
    public void setSummaryProject(boolean val) {
        this.isSummaryProject = val;
    }

    /**
     * Sets the target disp height.
     * 
     * @param aTargetDispHeight
     *            the new target disp height
     */
    public void setTargetDispHeight(int aTargetDispHeight) {
        this.TargetDispHeight = aTargetDispHeight;
    }

    /**
     * Sets the target disp width.
     * 
     * @param aTargetDispWidth
     *            the new target disp width
     */
    public void setTargetDispWidth(int aTargetDispWidth) {
        this.TargetDispWidth = aTargetDispWidth;
    }

    /**
     * Sets the temporary recomm project.
     * 
     * @param value
     *            the new new recom project
     */
    public void setNewRecomProject(boolean value) {
        this.isNewRecomProject = value;
    }

    /**
     * Gets the temp recomm project.
     * 
     * @return isNewRecomm
     */
    public boolean getNewRecomProject() {
        return this.isNewRecomProject;
    }

    /**
     * Setfile path for engine
     * 
     * @param filePath
     *            file path
     */
    public void setfilePathforEngine(String filePath) {
        this.mfilesPathforEngine = filePath;
    }

    /**
     * Getfile path for engine.
     * 
     * @return mfilesPathforEngine
     */
    public String getfilePathforEngine() {
        return this.mfilesPathforEngine;
    }

    /**
     * Sets the unique project id.
     * 
     * @param projectID
     *            the unique project id
     */
    public void setUniqueProjectID(String projectID) {
        this.mUniqueProjectID = projectID;
    }

    /**
     * Gets the unique project id.
     * 
     * @return the unique project id
     */
    public String getUniqueProjectID() {
        return this.mUniqueProjectID;
    }

    /**
     * Set audio file list to temp file list. - To save the audio list and
     * remove on cancel
     * 
     * @param audioList
     *            the new temp audio ele list
     */
    public void setTempAudioEleList(List<Element> audioList) {
        // Do not pass the current temp list: it is cleared before the copy, so the result would be
        // empty. The copy is shallow, and the Element objects stay shared with audioList.
        if (null != this.tempAudioEleList) {
            this.tempAudioEleList.clear();
        }
        this.tempAudioEleList = null;
        if (null != audioList) {
            this.tempAudioEleList = new Vector<Element>();
            for (int i = 0, count = audioList.size(); i < count; i++) {
                this.tempAudioEleList.add(audioList.get(i));
            }

        }

    }

    /**
     * Sets the text list.
     * 
     * @param textlist
     *            the new text list
     */
    public void setTextList(List<ClipartParams> textlist) {
        // Stored as given, without sorting or recomputing frames. Lookups that stop at the first
        // match expect start order.
        this.textEleList = textlist;

    }

    /**
     * Sets the theme name.
     * 
     * @param aThemeName
     *            the new theme name
     */
    public void setThemeName(int aThemeName) {
        this.mThemeName = aThemeName;
    }

    /**
     * Update music element list.
     */
    public void updateMusicEleList() {
        // The list must not be null, because Collections.sort throws NullPointerException on null.
        // Sorting must precede adjustMusicList.
        Collections.sort(this.additionlAudioEleList, mElementListComparator);
        adjustMusicList(this.additionlAudioEleList);
    }

    /**
     * Update record element list.
     */
    public void updateRecordEleList() {
        // Same rules as updateMusicEleList: the list must be non-null, and sorting precedes
        // trimming.
        Collections.sort(this.additionlNarrationEleList, mElementListComparator);
        adjustMusicList(this.additionlNarrationEleList);
    }

    /**
     * Update sound element list after a sorting.
     */
    public void updateSoundEleList() {
        Collections.sort(this.additionlSoundEleList, mElementListComparator);
        adjustMusicList(this.additionlSoundEleList);

    }

    /**
     * Update temp music element list.
     */
    public void updateTempMusicEleList() {
        Collections.sort(this.tempAudioEleList, mElementListComparator);
        adjustMusicList(this.tempAudioEleList);
    }

    /**
     * When a video item gets spiltted the captions shall be aligned accordingly
     * 
     * @param selCaptionParam
     * @param captionDuration
     */
    public void updateTextElementAfterSplit(ClipartParams selCaptionParam, int captionDuration) {
        // Shifts captions that start strictly after the selected one by captionDuration. Only
        // storyboard times change; frame bounds are left as they are.
        if (null == this.textEleList || null == selCaptionParam)
            return;

        for (int i = 0, count = getTextEleListCount(); i < count; i++) {
            ClipartParams caption = this.textEleList.get(i);
            if (selCaptionParam.getStoryBoardStartTime() < caption.getStoryBoardStartTime()) {
                caption.setStoryBoardStartTime(caption.getStoryBoardStartTime() + captionDuration);
                caption.setStoryBoardEndTime(caption.getStoryBoardEndTime() + captionDuration);
            }
        }

    }

    /**
     * Setthe project name
     * 
     * @param projectName
     */
    public void setProjectName(String projectName) {
        if (null != projectName) {
            this.projectName = new String(projectName);
        }
    }

    /**
     * Returns project name .
     * 
     * @return projectName
     */
    public String getProjectName() {

        // When no name is set, a fresh name is requested from ProjectManager on every call and is
        // not stored, so two calls can return different names. Theme 0 passes null instead of a
        // theme title.
        return projectName != null ? projectName : ProjectManager.getInstance()
                .getProjectFileNameAvailableNext(
                        this.mThemeName == 0 ? null : CommonUtils.getThemeTitle(this));
    }

    /**
     * Add the {@link ClipartParams} to the {@link Element} based on
     * elementGroupID and elementDuration
     * 
     * @param element
     *            {@link Element}
     * @param params
     */
    public void addTextClipartParamsForElement(Element element, List<ClipartParams> params) {

        // Does nothing when the text list is null, and does not sort the list afterwards. Each
        // param is copied, so the caller's objects are neither changed nor stored. params must not
        // be null.
        if (null != this.textEleList) {

            long elementDuration = 0, overLapTime = 0, elementEndTime = 0, elementStartTime = 0;
            int elementGroupID;

            ClipartParams text;
            int count = params.size();
            for (int i = 0; i < count; i++) {
                text = new ClipartParams(params.get(i));
                elementStartTime = getStoryTimeTillElement(element);
                overLapTime = (long) ((element.getOverLapAtEnd() + element.getOverLapAtStart()));

                elementDuration = (long) (Math
                        .round((element.getEndTime() - element.getStartTime()) * CommonUtils.getSpeedFactor(element)));

                elementEndTime = elementStartTime + elementDuration - overLapTime;

                // Frames are milliseconds / 1000 * 30, rounded. Example: an element starting at
                // 2000 ms and lasting 4000 ms with no overlap gives frames 60 to 179.
                text.setStoryboardStartFrame(Math.round(((float) elementStartTime / 1000) * 30));
                // -1 required to overcome overlap at the cost of 1 frame
                text.setStoryboardEndFrame(Math.round(((float) elementEndTime / 1000) * 30) - 1);

                elementGroupID = element.getGroupID();
                text.setElementID(elementGroupID);
                updateAnimationsForCaptions(element, text);
                this.textEleList.add(text);
            }

        }

    }

    /**
     * Update Animation for Captions incase of group reposition etc.
     * 
     * @param element
     * @param text
     */
    public void updateAnimationsForCaptions(Element element, ClipartParams text) {
        // Replaces the caption's animations with a one-second fade-in at the element start and a
        // one-second fade-out ending at the element end, at 30 frames per second. Example: an
        // element from 2000 to 6000 ms gives frames 60–90 and 150–180. For elements shorter than
        // 2000 ms the two ranges overlap or cross.
        int firstAnimationStartFrame, firstAnimationEndFrame, secondAnimationStartFrame, secondAnimationEndFrame;
        if (getThemeName() != 0 || text.mAnimationList == null) // animation
            // is only
            // applicable
            // for
            // normal
            // themes
            return;
        long overLapTime, elementEndTime, elementStartTime, elementDuration;

        elementStartTime = getStoryTimeTillElement(element);
        overLapTime = (long) (element.getOverLapAtEnd() + element.getOverLapAtStart());

        elementDuration = (long) (Math.round((element.getEndTime() - element.getStartTime())
                * CommonUtils.getSpeedFactor(element)));

        elementEndTime = elementStartTime + elementDuration - overLapTime;
        firstAnimationStartFrame = Math.round(((float) elementStartTime / 1000) * 30);
        firstAnimationEndFrame = Math.round(((float) (elementStartTime + 1000) / 1000) * 30);

        secondAnimationStartFrame = Math.round(((float) (elementEndTime - 1000) / 1000) * 30);
        secondAnimationEndFrame = Math.round(((float) elementEndTime / 1000) * 30);
        TextAnimationData animationdatabegin = new TextAnimationData();
        TextAnimationData animationdataEnd = new TextAnimationData();

        animationdatabegin.setAnimationType(firstAnimationStartFrame, firstAnimationEndFrame, 1, 0);
        animationdatabegin.setAlphaRange(0.0f, 1.0f);
        animationdataEnd.setAnimationType(secondAnimationStartFrame, secondAnimationEndFrame, 1, 0);
        animationdataEnd.setAlphaRange(1.0f, 0.0f);

        text.mAnimationList.clear(); // new captions for the selected group
        // will be added, removing any
        // previous animations added
        text.addAnimationToList(animationdatabegin);
        text.addAnimationToList(animationdataEnd);

    }

    /**
     * Add the {@link ClipartParams} to the {@link Element} based on
     * elementGroupID and elementDuration
     * 
     * @param element
     *            {@link Element}
     * @param params
     */
    public void addDrawingClipartParamsForElement(Element element, List<ClipartParams> params) {

        // Same timing rules as for text, but no animations are set. Nothing happens when the
        // drawing list is null, and the list is not sorted afterwards.
        if (null != this.drawingEleList) {

            long elementDuration = 0, overLapTime = 0, elementEndTime = 0, elementStartTime = 0;
            int elementGroupID;

            ClipartParams drawingElement;
            int count = params.size();
            for (int i = 0; i < count; i++) {
                drawingElement = new ClipartParams(params.get(i));
                elementStartTime = getStoryTimeTillElement(element);
                overLapTime = (long) (element.getOverLapAtEnd() + element.getOverLapAtStart());

                elementDuration = (long) (Math
                        .round((element.getEndTime() - element.getStartTime()) * CommonUtils.getSpeedFactor(element)));

                elementEndTime = elementStartTime + elementDuration - overLapTime;

                drawingElement.setStoryboardStartFrame(Math.round(((float) elementStartTime / 1000) * 30));
                drawingElement.setStoryboardEndFrame(Math.round(((float) elementEndTime / 1000) * 30) - 1);

                elementGroupID = element.getGroupID();
                drawingElement.setElementID(elementGroupID);
                this.drawingEleList.add(drawingElement);
            }

        }

    }

    /**
     * Gets the list of captions currently present in the particular time. The
     * time passed in the function is critisized for second place in the
     * timeline. eg: 2nd second will have captions spawned between 30 to 59
     * frames.
     * 
     * @param currentStoryboardTime
     * @return
     */
    public List<ClipartParams> getCaptionsAtTimeFrame(float currentStoryboardTime) {
        // Here the time is in seconds. It is converted at 30 frames per second and compared
        // inclusively with the frame bounds; for example, 2.0 gives frame 60. getCaptionsAtTime
        // compares against storyboard times instead.
        int currentFrame;
        List<ClipartParams> currentClipartList = new ArrayList<ClipartParams>();
        currentFrame = Math.round(currentStoryboardTime * 30);
        ClipartParams captionParam;

        for (int i = 0, count = getTextEleListCount(); i < count; i++) {

            captionParam = this.textEleList.get(i);
            if (currentFrame >= captionParam.getStoryboardStartFrame()
                    && currentFrame <= captionParam.getStoryboardEndFrame()) {

                currentClipartList.add(captionParam);
            }
        }

        return currentClipartList;

    }

    /**
     * Gets the list of captions currently present in the particular time.
     * 
     * @param currentStoryboardTime
     * @return
     */
    public List<ClipartParams> getCaptionsAtTime(float currentStoryboardTime) {

        List<ClipartParams> currentClipartList = new ArrayList<ClipartParams>();
        ClipartParams captionParam;
        for (int i = 0, count = getTextEleListCount(); i < count; i++) {

            captionParam = this.textEleList.get(i);
            if ((currentStoryboardTime >= captionParam.getStoryBoardStartTime())
                    && (currentStoryboardTime <= captionParam.getStoryBoardEndTime())) {

                currentClipartList.add(captionParam);
            }
        }

        return currentClipartList;

    }

    /**
     * Gets the text clip parameter {@link ClipartParams} at a particular
     * {@link Element}.
     * 
     * @param element
     *            : Element {@link Element}
     * @return the text clip parameter list {@link ClipartParams} at a
     *         particular element
     */
    public List<ClipartParams> getTextClipartParamsListForElement(Element element) {

        if (null == element) {
            return null;
        }
        int id = element.getGroupID();
        ClipartParams param;

        List<ClipartParams> currentClipartList = new ArrayList<ClipartParams>();

        for (int i = 0, count = getTextEleListCount(); i < count; i++) {

            param = this.textEleList.get(i);
            if (param.getElementID() == id) {

                currentClipartList.add(param);
            }
        }

        return currentClipartList;

    }

    /**
     * Gets the clip art parameter at a particular {@link Element}.
     * 
     * @param element
     *            : {@link Element} where the clip art is present
     * @return the clip art parameter list {@link ClipartParams} at a particular
     *         element
     */
    public List<ClipartParams> getDrawClipartParamsListForElement(Element element) {

        if (null == element) {
            return null;
        }
        int id = element.getGroupID();
        ClipartParams param;

        List<ClipartParams> currentClipArtList = new ArrayList<ClipartParams>();

        for (int i = 0, count = getDrawingEleListCount(); i < count; i++) {

            param = this.drawingEleList.get(i);
            if (param.getElementID() == id) {

                currentClipArtList.add(param);
            }
        }

        return currentClipArtList;

    }

    /**
     * Copies a clip art parameter at a particular {@link Element}.
     * 
     * @param element
     *            : {@link Element} where the clip art is present
     * @return the clip art parameter list {@link ClipartParams} at a particular
     *         element
     */
    public List<ClipartParams> getCopiedTextClipartParamsListForElement(Element element) {

        int id = element.getGroupID();
        ClipartParams param;

        List<ClipartParams> currentClipartList = new ArrayList<ClipartParams>();

        for (int i = 0, count = getTextEleListCount(); i < count; i++) {

            param = this.textEleList.get(i);
            if (param.getElementID() == id) {

                currentClipartList.add(new ClipartParams(param));
            }
        }

        return currentClipartList;

    }

    /**
     * Copies clip art parameter list.
     * 
     * @param element
     *            : {@link Element} where the clip art is present
     * @return the clip art parameter list {@link ClipartParams} at a particular
     *         element
     */
    public List<ClipartParams> getCopiedDrawClipartParamsListForElement(Element element) {
        int id = element.getGroupID();
        ClipartParams param;

        List<ClipartParams> currentClipArtList = new ArrayList<ClipartParams>();

        for (int i = 0, count = getDrawingEleListCount(); i < count; i++) {

            param = this.drawingEleList.get(i);
            if (param.getElementID() == id) {

                currentClipArtList.add(new ClipartParams(param));
            }
        }

        return currentClipArtList;

    }

    /**
     * Reset an element based on the properties passed with the new filepath
     * type, start| endtimes and group information.
     * 
     * @param filePath
     *            the file path
     * @param startTime
     *            the start time
     * @param endTime
     *            the end time
     * @param existingEle
     *            the existing ele
     * @return the element
     */
    public Element resetElement(String filePath, long startTime, long endTime, int existingAudioVolume, Element existingEle) {
        // Works on a copy, and existingEle is not changed. Returns null when no retriever can be
        // created, discarding the copy. The new volume and effect edits are added on top of the
        // copied edits.
        Element ele = new Element(existingEle);
        ele.setAssetResource(false);
        ele.setFilePath(filePath);
        MediaMetadataRetriever retriever = CommonUtils.getRetrieverForSource(mAssetManager, filePath, false);
        if (null == retriever) {

            return null;
        }
        // The duration is read before the retriever is released.
        long duration = CommonUtils.getVideoDuration(false, null, retriever, filePath);

        ele.setType(1);
        ele.setStartTime(startTime);
        ele.setEndTime(endTime);
        ele.setDuration(duration);
        CommonUtils.releaseRetriever(retriever);
        Edit volume = new Edit();
        volume.setType(1);
        volume.setVolumeLevel(existingAudioVolume);
        ele.addEdit(volume);
        ele.setAutoEdited(false);

        Edit none_effect = new Edit();
        none_effect.setType(4);
        none_effect.setSubType(22);
        ele.addEdit(none_effect);
        return ele;
    }

    /**
     * Reset an element by replacing its file path, type and duration and its
     * existing properties retained.
     * 
     * @param filePath
     *            the file path
     * @param type
     *            the type
     * @param checkCABClip
     *            the check CAB clip
     * @param existingEle
     *            the existing ele
     * @return the element
     */
    public Element resetElement(String filePath, int type, boolean checkCABClip, Element existingEle) {
        Element ele = new Element(existingEle);
        ele.setAssetResource(false);
        ele.setFilePath(filePath);

        final Edit noEffect = new Edit();
        noEffect.setType(4);
        noEffect.setSubType(22);
        ele.addEdit(noEffect);

        // Type 2 reads no media: end time and duration are fixed at 6000 ms, and the copied start
        // time is kept. Other types take the file's full duration as end time and return null when
        // no retriever is available.
        if (type == 2) {
            if (checkCABClip) {
                final KenburnsDefault defKenburns = new KenburnsDefault();
                // applyDefaultKenburns returns the element used from here on, and the sub type 39
                // edit is added to that result.
                ele = defKenburns.applyDefaultKenburns(ele);
                final Edit ken_burn = new Edit();

                ken_burn.setType(4);
                ken_burn.setSubType(39);
                ele.addEdit(ken_burn);
            }
            ele.setEndTime(6000L);
            ele.setDuration(6000L);
        } else {
            MediaMetadataRetriever retriever = CommonUtils.getRetrieverForSource(mAssetManager, filePath,
                    false);
            if (null == retriever) {
                return null;
            }
            final long duration = CommonUtils.getVideoDuration(false, null, retriever, filePath);

            ele.setEndTime(duration);
            ele.setDuration(duration);
            CommonUtils.releaseRetriever(retriever);

        }
        ele.setType(type);
        final Edit volume = new Edit();
        volume.setType(1);
        volume.setVolumeLevel(0);
        ele.addEdit(volume);
        ele.setAutoEdited(false);

        return ele;
    }

    /**
     * Creates the element with a new filepath,time instances for start and end
     * times and the audio volume level.
     * 
     * @param filePath
     *            the file path
     * @param startTime
     *            the start time
     * @param endTime
     *            the end time
     * @return the element
     */
    public Element createElement(String filePath, long startTime, long endTime, int audioVolume) {
        // Returns null when no retriever can be created. The duration comes from the file, while
        // start and end are taken as given without being checked against it.
        Element ele = new Element();
        ele.setFilePath(filePath);
        MediaMetadataRetriever retriever = CommonUtils.getRetrieverForSource(mAssetManager, filePath, false);
        if (null == retriever) {

            return null;
        }
        long duration = CommonUtils.getVideoDuration(false, null, retriever, filePath);

        ele.setType(1);
        ele.setStartTime(startTime);
        ele.setEndTime(endTime);
        ele.setDuration(duration);
        ele.setRecordingMode(CommonUtils.getRecordedMode(ele));
        CommonUtils.releaseRetriever(retriever);

        Edit volume = new Edit();
        volume.setType(1);
        volume.setVolumeLevel(audioVolume);
        ele.addEdit(volume);
        ele.setAutoEdited(false);

        Edit none_effect = new Edit();
        none_effect.setType(4);
        none_effect.setSubType(22);
        ele.addEdit(none_effect);
        return ele;
    }

    /**
     * Method which creates a new {@link Element} for the given file path
     * 
     * @param path
     *            the path
     * @param type
     *            the type
     * @param checkCABClip
     *            the check CAB clip
     * @return the element
     */
    public Element createElement(String path, int type, boolean checkCABClip) {
        Element element = new Element();
        element.setFilePath(path);
        element.setType(type);
        Edit none_effect = new Edit();
        none_effect.setType(4);
        none_effect.setSubType(22);
        element.addEdit(none_effect);

        long eleDur;
        // Type 2 uses no retriever, so end time and duration keep the Element defaults. Other
        // types return null without a retriever.
        if (type == 2) {
            if (checkCABClip) {
                KenburnsDefault defKenburns = new KenburnsDefault();
                element = defKenburns.applyDefaultKenburns(element);
                Edit ken_burn = new Edit();

                ken_burn.setType(4);
                ken_burn.setSubType(39);
                element.addEdit(ken_burn);
            }
        } else {

            MediaMetadataRetriever retriever = CommonUtils.getRetrieverForSource(mAssetManager, path, false);
            if (null == retriever) {

                return null;
            }
            eleDur = CommonUtils.getVideoDuration(false, null, retriever, path);

            element.setEndTime(eleDur);
            element.setDuration(eleDur);
            element.setRecordingMode(CommonUtils.getRecordedMode(element));
            CommonUtils.releaseRetriever(retriever);

        }

        // The volume edit keeps the default level of a new Edit.
        Edit volume = new Edit();
        volume.setType(1);
        element.addEdit(volume);
        element.setAutoEdited(false);

        return element;
    }

    /**
     * Returns the status if the transition is applied for both the clips.
     * 
     * @param currElement
     * @return
     */
    public int isOverLapTransitionEnabled(Element currElement) {
        // Must not be called for the last element. The next element is looked up at position + 1,
        // and on the 2.0-and-above path it is dereferenced whether or not a transition exists. A
        // transition counts only when its sub type is non-zero.
        Element nxtElement;
        int trans_duration = 0;
        Edit transitionEdit;
        // On this path the return value is always 0, so no overlap time is taken; instead both
        // neighbours are flagged as having a non-time-loss transition.
        if (VEApp.getJNIVersion() >= 2.0) { // new formate is there or not
            transitionEdit = currElement.getTransitionEdit();
            // Reset before the check, so a transition that was removed clears an earlier true.
            currElement.isOverLapPossible = false;
            nxtElement = this.getElement(getMyPosition(currElement) + 1);
            if ((null != transitionEdit) && (transitionEdit.getSubType() != 0)) {

                currElement.setNonTimeLossTransitionAtEnd(true);
                nxtElement.setNonTimeLossTransitionAtStart(true);
                currElement.isOverLapPossible = true;

            } else {

                currElement.setNonTimeLossTransitionAtEnd(false);
                nxtElement.setNonTimeLossTransitionAtStart(false);

            }
        } else {
            // On this path the overlap is the transition duration, and the native check only
            // decides isOverLapPossible. The non-time-loss flags are left unchanged.
            transitionEdit = currElement.getTransitionEdit();
            if ((null != transitionEdit) && (transitionEdit.getSubType() != 0)) {
                nxtElement = this.getElement(getMyPosition(currElement) + 1);
                if (NativeInterface.getInstance().isOverlapPossible(currElement, nxtElement)) {
                    currElement.isOverLapPossible = true;
                } else {
                    currElement.isOverLapPossible = false;
                }
                trans_duration = transitionEdit.getTrans_duration();
            }

        }

        return trans_duration;
    }

    /**
     * Update caption time for the elements in a group, based on this we change
     * the start and end time of the captions
     */
    public void updateCaptionsTimeinSummary() {

        // A group's captions belong to its first element and span the group's groupDuration. Each
        // new run of a group ID is processed once. A theme other than 0, or an empty list, returns
        // at once.
        int count, j, k, groupID = -1;
        Element ele, groupFirstEle;
        ClipartParams caption;

        if (getThemeName() != 0 || getElementCount() <= 0)
            return;

        for (j = 0, count = getElementCount(); j < count; j++) {

            ele = this.elementList.get(j);
            if (groupID != ele.getGroupID()) {
                groupID = ele.getGroupID();
                groupFirstEle = getFirstElementInGroup(groupID);
                List<ClipartParams> captionList = getTextClipartParamsListForElement(groupFirstEle);
                if (null != captionList) {
                    for (k = 0; k < captionList.size(); k++) {
                        caption = captionList.get(k);

                        long elementStartTime = getStoryTimeTillElement(groupFirstEle);
                        long elementEndTime = elementStartTime + groupFirstEle.getGroupDuration();

                        caption.setStoryboardStartFrame(Math.round(((float) elementStartTime / 1000) * 30));
                        caption.setStoryboardEndFrame(Math.round(((float) elementEndTime / 1000) * 30) - 1);

                    }
                }
            }
        }

    }

    /**
     * Update caption time for the elements, based on this we change the start
     * and end time of the captions.
     */
    public void updateCaptionsTime() {

        // Every element except the last ends one frame early, so neighbouring captions never share
        // a frame. Animations are rebuilt for each caption.
        int i, count, j, k;
        Element ele;
        List<ClipartParams> captionList;
        ClipartParams caption;

        if (getThemeName() != 0 || getElementCount() <= 0) {
            return;
        }

        for (i = 0, count = getElementCount() - 1; i < count; i++) {

            ele = this.elementList.get(i);
            captionList = getTextClipartParamsListForElement(ele);
            if (null != captionList) {
                for (j = 0, k = captionList.size(); j < k; j++) {
                    caption = captionList.get(j);

                    long elementStartTime = getStoryTimeTillElement(ele);
                    long overLapTime = (long) (ele.getOverLapAtEnd() + ele.getOverLapAtStart());

                    long elementEndTime = Math.round((ele.getEndTime() - ele.getStartTime())
                            * CommonUtils.getSpeedFactor(ele))
                            - overLapTime + elementStartTime;

                    caption.setStoryboardStartFrame(Math.round(((float) elementStartTime / 1000) * 30));
                    caption.setStoryboardEndFrame(Math.round(((float) elementEndTime / 1000) * 30) - 1);

                    updateAnimationsForCaptions(ele, caption);

                }
            }
        }

        // to handle the last element separately
        ele = this.elementList.get(i);
        captionList = getTextClipartParamsListForElement(ele);
        if (null != captionList) {
            for (j = 0, k = captionList.size(); j < k; j++) {
                caption = captionList.get(j);

                long elementStartTime = getStoryTimeTillElement(ele);
                long overLapTime = (long) (ele.getOverLapAtEnd() + ele.getOverLapAtStart());

                long elementEndTime = Math.round((ele.getEndTime() - ele.getStartTime())
                        * CommonUtils.getSpeedFactor(ele))
                        - overLapTime + elementStartTime;

                caption.setStoryboardStartFrame(Math.round(((float) elementStartTime / 1000) * 30));
                // No -1 here, because no element follows the last one.
                caption.setStoryboardEndFrame(Math.round(((float) elementEndTime / 1000) * 30));

                updateAnimationsForCaptions(ele, caption);

            }
        }

    }

    /**
     * Update drawing time for the elements in a group, based on this we change
     * the start and end time of the elements
     */
    public void updateDrawingTimeinSummary() {

        int count, j, k, listSize, groupID = -1;
        Element ele, groupFirstEle;
        ClipartParams draw;

        if (getThemeName() != 0 || getElementCount() <= 0)
            return;

        for (j = 0, count = getElementCount(); j < count; j++) {

            ele = this.elementList.get(j);
            if (groupID != ele.getGroupID()) {
                groupID = ele.getGroupID();
                groupFirstEle = getFirstElementInGroup(groupID);
                List<ClipartParams> drawClipartList = getDrawClipartParamsListForElement(groupFirstEle);
                if (null != drawClipartList) {
                    for (k = 0, listSize = drawClipartList.size(); k < listSize; k++) {
                        draw = drawClipartList.get(k);

                        long elementStartTime = getStoryTimeTillElement(groupFirstEle);
                        long elementEndTime = elementStartTime + groupFirstEle.getGroupDuration();

                        draw.setStoryboardStartFrame(Math.round(((float) elementStartTime / 1000) * 30));
                        draw.setStoryboardEndFrame(Math.round(((float) elementEndTime / 1000) * 30) - 1);

                    }
                }
            }
        }

    }

    /**
     * Update drawing time for the elements in a group, based on this we change
     * the start and end time of the elements.
     */
    public void updateDrawingTime() {

        int i, count, j, k;
        Element ele;
        List<ClipartParams> drawClipartList;
        ClipartParams draw;

        // count is assigned inside the condition and bounds the loop. As in updateCaptionsTime,
        // only the last element keeps its full end frame.
        if (getThemeName() != 0 || (count = getElementCount()) <= 0) {
            // Text and drawing clip art are allowable only for normal theme.
            return;
        }

        for (i = 0; i < count - 1; i++) {

            ele = this.elementList.get(i);
            drawClipartList = getDrawClipartParamsListForElement(ele);
            if (null != drawClipartList) {
                for (j = 0, k = drawClipartList.size(); j < k; j++) {
                    draw = drawClipartList.get(j);

                    long elementStartTime = getStoryTimeTillElement(ele);
                    long overLapTime = (long) (ele.getOverLapAtEnd() + ele.getOverLapAtStart());

                    long elementEndTime = Math.round((ele.getEndTime() - ele.getStartTime())
                            * CommonUtils.getSpeedFactor(ele))
                            - overLapTime + elementStartTime;

                    draw.setStoryboardStartFrame(Math.round(((float) elementStartTime / 1000) * 30));
                    draw.setStoryboardEndFrame(Math.round(((float) elementEndTime / 1000) * 30) - 1);

                }
            }
        }

        // to handle the last element separately
        ele = this.elementList.get(i);
        drawClipartList = getDrawClipartParamsListForElement(ele);
        if (null != drawClipartList) {
            for (j = 0, k = drawClipartList.size(); j < k; j++) {
                draw = drawClipartList.get(j);

                long elementStartTime = getStoryTimeTillElement(ele);
                long overLapTime = (long) (ele.getOverLapAtEnd() + ele.getOverLapAtStart());

                long elementEndTime = Math.round((ele.getEndTime() - ele.getStartTime())
                        * CommonUtils.getSpeedFactor(ele))
                        - overLapTime + elementStartTime;

                draw.setStoryboardStartFrame(Math.round(((float) elementStartTime / 1000) * 30));
                draw.setStoryboardEndFrame(Math.round(((float) elementEndTime / 1000) * 30));

            }
        }

    }

    /**
     * Sets the asset manager.
     * 
     * @param am
     *            {@link AssetManager}
     */
    public void setAssetManager(AssetManager am) {
        this.mAssetManager = am;
    }

    /**
     * Gets the asset manager.
     * 
     * @return the asset manager
     */
    public AssetManager getAssetManager() {

        // Loaded lazily for the theme current at first use; a later theme change does not reload
        // it.
        if (null == this.mAssetManager)
            this.mAssetManager = VEApp.gThemeMgr.getThemeAssetManager(this.getThemeName());
        return this.mAssetManager;
    }

    /**
     * Close the asset manager.
     */
    public void closeAssetManager() {

        // The field is not cleared, so getAssetManager keeps returning the closed manager. Copies
        // made by the copy constructor share it.
        if (null != this.mAssetManager)
            this.mAssetManager.close();

    }

    /**
     * Gets the thumbnail bmp.
     * 
     * @param createIfRequired
     *            - boolean value to create the bmp if it is null
     * @return the bitmap of thumbnail
     */
    public Bitmap getThumbnail(boolean createIfRequired) {
        // The bitmap is cached but transient. Creation waits up to 15000 ms, and null is returned
        // when creation fails or is not requested.
        if ((null == this.mThumbnail) && createIfRequired) {
            LogUtils.criticalLog("VIDEO EDITOR", " Bitmap need to be created , call getBitmapFromEngine");
            mThumbnail = CommonUtils.getBitmapFromEngine(this, 15000);
        }

        if (null == this.mThumbnail) {
            LogUtils.log("getThumbnail returned null");
        }
        return this.mThumbnail;
    }

    /**
     * Gets the thumbnail bmp.
     * 
     * @param createIfRequired
     *            - boolean value to create the bmp if it is null
     * @param timeout
     *            time out value in ms
     * @return the bitmap of thumbnail
     */
    public Bitmap getThumbnail(boolean createIfRequired, int timeout) {
        if ((null == this.mThumbnail) && createIfRequired) {
            mThumbnail = CommonUtils.getBitmapFromEngine(this, timeout);
        }
        if (null == this.mThumbnail) {
            LogUtils.log("getThumbnail returned null");
        }
        return this.mThumbnail;
    }

    /**
     * Sets the thumbnail bmp.
     * 
     * @param bmp
     *            BMP to be set as a thumbnail.
     */
    public void setThumbnail(Bitmap bmp) {
        this.mThumbnail = bmp;
    }

    /**
     * Checks whether two timeline are the ending up with same timeline
     * 
     * @param transcodeOriginal
     *            The transcode to be compared.
     * 
     * @param transcodeCheck
     *            The transcode to compared with.
     * 
     * @return true if both are same or else false.
     */
    public static boolean isTranscodeSame(TranscodeElement transcodeOriginal, TranscodeElement transcodeCheck) {
        // Names are compared ignoring case before content is compared. Any exception, such as one
        // from a null argument, yields false.
        try {
            if (transcodeOriginal.getProjectName().equalsIgnoreCase(transcodeCheck.getProjectName())) {
                return isTranscodeContentSame(transcodeOriginal, transcodeCheck);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks whether two timeline are the ending up with same timeline.
     * 
     * @param transcodeOriginal
     *            The transcode to be compared.
     * @param transcodeCheck
     *            The transcode to compared with.
     * 
     * @return true if both are same or else false.
     */
    public static boolean isTranscodeContentSame(TranscodeElement transcodeOriginal, TranscodeElement transcodeCheck) {
        // Compares in a fixed order: theme, then elements pairwise by index, then the text, sound,
        // narration and background music lists. The same items in a different order compare as
        // different. Any exception yields false.
        try {
            if (transcodeOriginal.getThemeName() == transcodeCheck.getThemeName()
                    && transcodeOriginal.getElementCount() == transcodeCheck.getElementCount()) {
	            	for (int i = 0, count = transcodeOriginal.getElementCount(); i < count; i++) {
	                    if (!isElementSame(transcodeOriginal.getElementList().get(i), transcodeCheck.getElementList().get(i))) {
	                        return false;
	                    }
	                }
            	if (transcodeOriginal.getTextEleListCount() == transcodeCheck.getTextEleListCount()) {
            		for (int i = 0, count = transcodeOriginal.getTextEleListCount(); i < count; i++) {
            			if (!isCaptionItemSame(transcodeOriginal.getTextEleList().get(i), transcodeCheck.getTextEleList().get(i))) {
                            return false;
                        }
                    }
            		if (transcodeOriginal.getSoundListCount() == transcodeCheck.getSoundListCount()) {
	            		for (int i = 0, count = transcodeOriginal.getSoundListCount(); i < count; i++) {
	            			if (!isElementItemSame(transcodeOriginal.getAdditionlSoundEleList().get(i), transcodeCheck.getAdditionlSoundEleList().get(i))) {
	                            return false;
	                        }
	                    }
	            		if (transcodeOriginal.getRecordListCount() == transcodeCheck.getRecordListCount()) {
		            		for (int i = 0, count = transcodeOriginal.getRecordListCount(); i < count; i++) {
		            			if (!isElementItemSame(transcodeOriginal.getAdditionlRecordEleList().get(i), transcodeCheck.getAdditionlRecordEleList().get(i))) {
		                            return false;
		                        }
		                    }
		            		if (transcodeOriginal.getAudioListCount() == transcodeCheck.getAudioListCount()) {
			            		for (int i = 0, count = transcodeOriginal.getAudioListCount(); i < count; i++) {
			            			if (!isElementItemSame(transcodeOriginal.getAdditionlAudioEleList().get(i), transcodeCheck.getAdditionlAudioEleList().get(i))) {
			                            return false;
			                        }
			                    }
			                    return true;
		            		} else {
		            			return false;
		            		}
		            		
	            		} else {
                            return false;
                        }
	            		
            		}  else {
            			return false;
                    }
            		
            	}  else {
            		return false;
                }
               
                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks whether two element a equal.
     * 
     * Checks name of elements are same and its paremeters like
     * duration,trim,edits,cliparts and its parameter are same.
     * 
     * @param elementOriginal
     *            The element to be used to compare.
     * @param elementCheck
     *            Element to be compared.
     * @return true if both are same or else false.
     */
    public static boolean isElementSame(Element elementOriginal, Element elementCheck) {
        // File paths are compared ignoring case here, whereas isElementItemSame uses equals.
        if (elementOriginal.getFilePath().equalsIgnoreCase(elementCheck.getFilePath())) {
            if ((elementOriginal.getEndTime() == elementCheck.getEndTime())
                    && (elementOriginal.getStartTime() == elementCheck.getStartTime())
                    && (elementOriginal.getSpeedForElement() == elementCheck.getSpeedForElement())
                    && (elementOriginal.getStartRect().left == elementCheck.getStartRect().left)
                    && (elementOriginal.getStartRect().top == elementCheck.getStartRect().top)
                    && (elementOriginal.getStartRect().right == elementCheck.getStartRect().right)
                    && (elementOriginal.getStartRect().bottom == elementCheck.getStartRect().bottom)
                    && (elementOriginal.getEndRect().left == elementCheck.getEndRect().left)
                    && (elementOriginal.getEndRect().top == elementCheck.getEndRect().top)
                    && (elementOriginal.getEndRect().right == elementCheck.getEndRect().right)
                    && (elementOriginal.getEndRect().bottom == elementCheck.getEndRect().bottom)) {
                if (elementOriginal.getEditListSize() == elementCheck.getEditListSize()) {
                    for (int j = 0; j < (elementOriginal.getEditListSize()); j++) {
						if (isElementEditSame(elementOriginal.getEditList().get(j), elementCheck.getEditList().get(j)) == false) {
                            return false;
                        }
                    }
					
					if (elementOriginal.getDrawingEleListCount() == elementCheck.getDrawingEleListCount()) {
						for (int i = 0, count = elementOriginal.getDrawingEleListCount(); i < count; i++) {
							if (!isDrawingItemSame(elementOriginal.getDrawingEleList().get(i), elementCheck.getDrawingEleList().get(i))) {
								return false;
							}
						}

					}
					if (elementOriginal.getClipartListCount() == elementCheck.getClipartListCount()) {
						for (int i = 0, count = elementOriginal.getClipartListCount(); i < count; i++) {
							if (!isCaptionItemSame(elementOriginal.getClipartList().get(i), elementCheck.getClipartList().get(i))) {
								return false;
							}
						}

					}
					
                    return true;
                }
            }
        }
		return false;
    }

    /**
     * Checks two elements are equal.
     * 
     * Checks for same edit list based on the element information.
     * 
     * @param elementEditOriginal
     *            Element edit .
     * @param elementEditCheck
     *            Element edit to be compared.
     * @return true if both are same or else false.
     */
    public static boolean isElementEditSame(Edit elementEditOriginal, Edit elementEditCheck) {
        // Two null edits are equal, and one null edit against a non-null one is not. Edits of
        // different types are unequal. For equal types, sub type, transition duration and volume
        // level must all match.
        if (elementEditOriginal != null && elementEditCheck != null) {
            if (elementEditOriginal.getType() == elementEditCheck.getType()) {
                if (elementEditOriginal.getSubType() != (elementEditCheck.getSubType())) {
                    return false;
                } else if (elementEditOriginal.getTrans_duration() != (elementEditCheck.getTrans_duration())) {
                    return false;
                } else if (elementEditOriginal.getVolumeLevel() == elementEditCheck.getVolumeLevel()) {
                    return true;
                }
            }
        } else if (elementEditOriginal == null && elementEditCheck == null) {
            return true;
        }
        return false;
    }

    // Checks the clips have the same start and end timings.
    private static boolean isDrawingItemSame(ClipartParams eleItemOriginal, ClipartParams eleItemChecked) {
        if ((eleItemOriginal.getStoryBoardStartTime() == eleItemChecked.getStoryBoardStartTime())
                && (eleItemOriginal.getStoryBoardEndTime() == eleItemChecked.getStoryBoardEndTime())) {
            return true;
        }
        return false;
    }
    
    // Check captions are same
    private static boolean isCaptionItemSame(ClipartParams eleItemOriginal, ClipartParams eleItemChecked) {
        // data is compared ignoring case and must be non-null in the original.
        if ((eleItemOriginal.getStoryBoardStartTime() == eleItemChecked.getStoryBoardStartTime())
                && (eleItemOriginal.getStoryBoardEndTime() == eleItemChecked.getStoryBoardEndTime()) &&
                eleItemOriginal.themeId == eleItemChecked.themeId &&
                eleItemOriginal.data.equalsIgnoreCase(eleItemChecked.data) &&
                eleItemOriginal.mCaptionTextAlignment == eleItemChecked.mCaptionTextAlignment) {
            return true;
        }
        return false;
    }

    // Checks the sound and record elements
    private static boolean isElementItemSame(Element eleItemOriginal, Element eleItemChecked) {
        if (eleItemOriginal.getStoryBoardStartTime() == eleItemChecked.getStoryBoardStartTime()) {
            if (eleItemOriginal.getStoryBoardEndTime() == eleItemChecked.getStoryBoardEndTime()) {
                if (eleItemOriginal.getFilePath().equals(eleItemChecked.getFilePath())) {
                    if (eleItemOriginal.getEditListSize() == eleItemChecked.getEditListSize()) {
						for (int j = 0, count = eleItemOriginal.getEditListSize(); j < count; j++) {
                            if (isElementEditSame(eleItemOriginal.getEditList().get(j), eleItemChecked.getEditList().get(j)) == false) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return false;

    }

    public static boolean isClipartParamsSame(List<ClipartParams> eleOriginal, List<ClipartParams> eleChecked) {
        boolean bComparison = false;

        // Returns false when either list is null, even when both are.
        if ((null != eleOriginal) && (null != eleChecked) && (eleOriginal.size() == eleChecked.size())) {
            bComparison = true;
            for (int i = 0, count = eleOriginal.size(); i < count; i++) {
                if (isCaptionItemSame(eleOriginal.get(i), eleChecked.get(i)) == false) {
                    return false;
                }
            }
        }
        return bComparison;
    }

    public long getTotalDurationForSummary() {
        Element ele;
        long time = 0;
        for (int i = 0, count = getElementCount(); i < count; i++) {
            ele = this.elementList.get(i);
            // Sums raw trimmed lengths only, with no speed factor, overlap or transition.
            time += (ele.getEndTime()) - (ele.getStartTime());
        }
        return time;
    }

    public HashMap<Integer, TranscodeElement.ExportedTranscodeElement> getexportHM() {

        return this.exporthm;
    }

    public void updateTotalDurationForGroup() {
        // Group IDs are scanned from 0 to getMaxGroupID. Negative IDs are never visited, and
        // unused IDs give empty groups that change nothing. Ratios divide the raw trimmed length
        // by a group duration that includes transitions, so they sum to less than 1 in groups with
        // transitions. Example: 3000 ms with a 500 ms transition plus 1000 ms give 4500, with
        // ratios of about 0.667 and 0.222.
        for (int i = 0, max = getMaxGroupID(); i <= max; i++) {
            List<Element> groupList = new Vector<Element>();
            Element ele;
            for (int j = 0, count = getElementCount(); j < count; j++) {
                ele = this.elementList.get(j);
                if (i == ele.getGroupID()) {
                    groupList.add(ele);
                }
            }
            long currentGroupDuration = getSummaryGroupTotalTime(groupList);
            for (int j = 0, count = groupList.size(); j < count; j++) {
                ele = groupList.get(j);
                ele.setGroupDuration(currentGroupDuration);
                // A group duration of 0 makes this a float division by zero, which yields NaN or
                // Infinity rather than an exception.
                float elementRatioInGroup = (float) (ele.getEndTime() - ele.getStartTime()) / ele.getGroupDuration();
                ele.setElementRatioInGroup(elementRatioInGroup);
            }
        }
    }

    /**
     * RGB_565 uses 2 bytes per pixel, so a 1280×720 bitmap gives 1,843,200 bytes. The bitmap is
     * recycled after the copy, and null is returned when decoding fails. Rotation is skipped only
     * when the JNI version is exactly 2.0.
     */
    public static byte[] getBufferForEngineInitImage(String filepAth, int width, int height) {

        Bitmap bmp = null;
        byte[] buffer = null;
        int iBytes = 0;
        boolean needToApplyRotation = true;
        if (VEApp.getJNIVersion() == 2.0)
            needToApplyRotation = false;

        // need to use the config parameter from UI side in case need to choose
        // a Bitmap Pixel type for engine
        bmp = MediaUtils.getFitCenterBitmap(filepAth, width, height, 0xFF000000, Bitmap.Config.RGB_565, needToApplyRotation);
        if (null != bmp) {
            iBytes = bmp.getWidth() * bmp.getHeight() * 2; // 2 Bytes per pixel
            // for RGB_565
            ByteBuffer temp = ByteBuffer.allocate(iBytes);
            bmp.copyPixelsToBuffer(temp);
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
            buffer = temp.array();
        }
        return buffer;
    }

    /**
     * ARGB_8888 uses 4 bytes per pixel, so 640×360 gives 921,600 bytes. When EngineInitImageOnFly
     * is set, a timeline thumbnail keyed by the file name plus "_0" is tried first and rotated
     * here; the decoder path applies rotation itself.
     */
    public static byte[] getBufferForEngineInitImageARGB32(String filepAth, int width, int height) {
        int iBytes = 0;
        boolean needToApplyRotation = true;
        if (VEApp.getJNIVersion() == 2.0)
            needToApplyRotation = false;

        String path = filepAth.toString();
        // lastIndexOf returns -1 when there is no slash, so the whole path becomes the file name.
        int k = path.lastIndexOf("/");
        String filename = path.substring(k + 1);
        Bitmap temp = null;

        if (VEApp.EngineInitImageOnFly) {
            temp = VEApp.gThumbFetcher.getImageThumbnailForTimeline(filepAth, filename + "_" + 0, true);
        }
        if (temp == null) {
            temp = MediaUtils.getFitCenterBitmap(filepAth, width, height, 0xFF000000, Bitmap.Config.ARGB_8888,
                    needToApplyRotation);
        } else {
            if (needToApplyRotation) {
                int orientation = MediaUtils.getRotateDegree(filepAth, 2);
                temp = MediaUtils.getRotatedBitmap(temp, orientation);
            }
        }
        if (null != temp) {
            iBytes = temp.getWidth() * temp.getHeight() * (4); // 4 Bytes per
            // pixel for
            // ARGB_8888

            ByteBuffer temp2 = ByteBuffer.allocate(iBytes);
            temp.copyPixelsToBuffer(temp2);
            if (null != temp && !temp.isRecycled()) {
                temp.recycle();
            }
            return temp2.array();

        }

        return null;
    }

}
