/*
 * Holds the editing state of one timeline element. This covers its file and audio paths, its times
 * in milliseconds, the Ken Burns start, end and reference rectangles and matrices, a list of
 * edits, two overlay lists (cliparts and drawings) and its bitmap animation entries. The copy
 * constructor rebuilds every list entry through that entry's copy constructor, so the copy's lists
 * can change without touching the source's lists. Edits are found by numeric type, and by default
 * addEdit keeps one edit per type; for type 2 elements it also moves the Ken Burns edit (type 4,
 * sub type 39) to the end. Setting the start or end time shifts the bitmap animation frames and
 * the fade-in and fade-out edit windows to match. Adding an overlay sorts its list and then trims
 * overlapping neighbours, and the sort must come before the trim.
 */
package com.samsung.app.video.editor.external;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.ConfigUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class Element implements Serializable {
    private static final long serialVersionUID = -5555112953761847475L;

    /**
     * Public and null after the no-arg constructor; the lookup methods check for null, while
     * removeEdit, returnEffectEdit and addKenburnsEdit expect it to be non-null.
     */
    public List<Edit> editList;
    /**
     * Created lazily by getClipartList or addClipartList; getClipartListCount reports 0 while it
     * is null and does not create it.
     */
    private List<ClipartParams> clipartList;
    /**
     * Drawing overlays, sorted by the same comparator as clipartList and trimmed by the same
     * overlap rule.
     */
    private List<ClipartParams> clipartListDrawing;

    private List<BitmapAnimationData> bitmapAnimationsDataList;

    /**
     * getOverLapAtStart and getOverLapAtEnd return this in place of the stored overlap whenever
     * the matching non-time-loss flag is set.
     */
    public static final int NON_TIME_LOSS_TRANSITION_PERIOD = 500; // in msec
    private int overLapAtStart = 0;
    private int overLapAtEnd = 0;
    public boolean isOverLapPossible = true;
    private boolean nonTimeLossTransitionAtStart = false;
    private boolean nonTimeLossTransitionAtEnd = false;

    public int type;
    public int subType;
    public int Video_Template;
    public String audFilePath1;
    public String audFilePath2;
    private String audioDisplayName;
    public int audVidType = 3;
    public int audVidStripConstant;
    public int ID = 0;
    public String alphaImageFileName = "";
    public String alphaImageFileName_q = "";
    public boolean autoEdited = false;
    
    /**
     * Milliseconds, matching the default endTime of 6000; setDuration narrows a long to int, so
     * values beyond the int range wrap.
     */
    private int duration = 6000;
    public float elementScale = 58.666668f;
    private int start_frame_x1 = 0;
    /**
     * The start, end and reference rectangles all default to the full area from 0,0 to
     * KENBURN_WIDTH,KENBURN_HEIGHT.
     */
    private int start_frame_x2 = ConfigUtils.KENBURN_WIDTH;
    private int start_frame_y1 = 0;
    private int start_frame_y2 = ConfigUtils.KENBURN_HEIGHT;
    private int end_frame_x1 = 0;
    private int end_frame_x2 = ConfigUtils.KENBURN_WIDTH;  
    private int end_frame_y1 = 0; 
    private int end_frame_y2 = ConfigUtils.KENBURN_HEIGHT;  
    /**
     * Nine row-major 3x3 values that getMatrix(true) hands to Matrix.setValues; end_values serves
     * getMatrix(false) in the same way.
     */
    private float[] start_values = new float[] {
            1.000001f, 0, 0, 0, 1.000001f, 0, 0, 0, 1
    };
    private float[] end_values = new float[] {
            1.000001f, 0, 0, 0, 1.000001f, 0, 0, 0, 1
    };
    private int startTime;
    private int endTime = 6000;
    /**
     * Kept as a float, but setSplitTime casts its argument to int and getSplitTime truncates to
     * long, so no fraction survives a set and get.
     */
    private float splitTime;
    public int splitReplaceSeq;
    private int groupID = 0;
    /**
     * Kept as int; the storyboard setters narrow their long argument and the getters widen it
     * back.
     */
    private int storyboardStartTime;
    private int storyboardEndTime;
    private long groupStartTime;
    private long groupEndTime;
    private long groupDuration;
    public String filePath;
    public String templateFileName = "";
    public String templateFileName_q = "";
    public boolean isMergeFullFile = false;
    public boolean isStartElement;
    public boolean isEndElement;
    public int speed = Constants.SLOW_MOTION_SPEED.SPEED_NORMAL;
    private float ratioInGroup = 1.0f;
    
    private int recordingMode = Constants.VIDEO_RECORD_MODE.NORMAL;
    private boolean recordSuccess = false;
    private boolean mAssetResource = false;
    private boolean isUHD = false;
    private boolean isWQHD = false;

    public int ref_frame_x1 = 0;
    public int ref_frame_x2 = ConfigUtils.KENBURN_WIDTH;
    public int ref_frame_y1 = 0;
    public int ref_frame_y2 = ConfigUtils.KENBURN_HEIGHT;

    private int orientation = 0;

    /**
     * Static, so one comparator instance is shared by every Element and orders both the clipart
     * list and the drawing list.
     */
    private static TranscodeElement.DrawingListComparator mDrawingListComparator = new TranscodeElement.DrawingListComparator();

    public Element() {

    }

    /**
     * Copies scalar fields one by one. start_values and end_values are assigned by reference, so
     * the copy shares those arrays with sElement until setMatrix gives it fresh ones; each list is
     * rebuilt from copies of its entries.
     */
    public Element(Element sElement) {
        isOverLapPossible = sElement.isOverLapPossible;
        overLapAtStart = sElement.overLapAtStart;
        overLapAtEnd = sElement.overLapAtEnd;
        nonTimeLossTransitionAtStart = sElement.nonTimeLossTransitionAtStart;
        nonTimeLossTransitionAtEnd = sElement.nonTimeLossTransitionAtEnd;
        audFilePath1 = sElement.audFilePath1;
        audFilePath2 = sElement.audFilePath2;
        audioDisplayName = sElement.audioDisplayName;
        audVidStripConstant = sElement.audVidStripConstant;
        speed = sElement.speed;
        recordingMode = sElement.recordingMode;
        orientation = sElement.orientation;
        duration = sElement.duration;
        endTime = sElement.endTime;
        filePath = sElement.filePath;
        isMergeFullFile = sElement.isMergeFullFile;
        splitReplaceSeq = sElement.splitReplaceSeq;
        startTime = sElement.startTime;
        type = sElement.type;
        splitTime = sElement.splitTime;
        audVidType = sElement.audVidType;
        templateFileName = sElement.templateFileName;
        alphaImageFileName = sElement.alphaImageFileName;
        Video_Template = sElement.Video_Template;
        alphaImageFileName_q = sElement.alphaImageFileName_q;
        templateFileName_q = sElement.templateFileName_q;

        start_frame_x1 = sElement.start_frame_x1;
        start_frame_y1 = sElement.start_frame_y1;
        start_frame_x2 = sElement.start_frame_x2;
        start_frame_y2 = sElement.start_frame_y2;

        end_frame_x1 = sElement.end_frame_x1;
        end_frame_y1 = sElement.end_frame_y1;
        end_frame_x2 = sElement.end_frame_x2;
        end_frame_y2 = sElement.end_frame_y2;

        ref_frame_x1 = sElement.ref_frame_x1;
        ref_frame_y1 = sElement.ref_frame_y1;
        ref_frame_x2 = sElement.ref_frame_x2;
        ref_frame_y2 = sElement.ref_frame_y2;

        start_values = sElement.start_values;
        end_values = sElement.end_values;

        this.storyboardStartTime = sElement.storyboardStartTime;
        this.storyboardEndTime = sElement.storyboardEndTime;

        // Always created, even when the source's editList is null; in that case getEditListSize
        // returns 0 and the loop adds nothing.
        editList = new Vector<Edit>();
        this.ID = sElement.ID;

        this.groupID = sElement.groupID;
        this.groupStartTime = sElement.groupStartTime;
        this.groupEndTime = sElement.groupEndTime;
        this.groupDuration = sElement.groupDuration;
        this.ratioInGroup = sElement.ratioInGroup;
        this.autoEdited = sElement.autoEdited;
        this.recordSuccess = sElement.recordSuccess;
        this.subType = sElement.subType;
        this.mAssetResource = sElement.mAssetResource;
        this.isUHD = sElement.isUHD;
        this.isWQHD = sElement.isWQHD;

        // Locks the element being built, not sElement; the source list is read through its
        // getters.
        synchronized (this) {
            int size = sElement.getEditListSize();
            for (int i = 0; i < size; i++) {
                editList.add(new Edit(sElement.getEditList().get(i)));
            }
        }

        clipartList = new Vector<ClipartParams>();
        synchronized (this) {
            // The size comes from the null-safe count, so a null source list copies nothing, and
            // getClipartList is reached only when entries exist.
            int size = sElement.getClipartListCount();
            for (int i = 0; i < size; i++) {
                clipartList.add(new ClipartParams(sElement.getClipartList().get(i)));
            }
        }

        bitmapAnimationsDataList = new Vector<BitmapAnimationData>();
        synchronized (this) {
            int size = sElement.getBitmapAnimationsDataListCount();
            for (int i = 0; i < size; i++) {
                bitmapAnimationsDataList.add(new BitmapAnimationData(sElement.getBitmapAnimationsDataList()
                        .get(i)));
            }
        }

        clipartListDrawing = new Vector<ClipartParams>();
        synchronized (this) {
            int size = sElement.getDrawingEleListCount();
            for (int i = 0; i < size; i++) {
                clipartListDrawing.add(new ClipartParams(sElement.getDrawingEleList().get(i)));
            }
        }
    }

    /**
     * Sets the recording mode.
     *
     * @param recordingmode the new recording mode
     */
    public void setRecordingMode(int recordingmode) {
        this.recordingMode = recordingmode;
    }

    public int getRecordingMode() {
        return this.recordingMode;
    }

    /**
     * Sets the orientation.
     *
     * @param orientation the new orientation
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;

    }

    public int getOrientation() {
        return this.orientation;
    }

    public void setSpeedForElement(int speed) {
        this.speed = speed;
    }

    public int getSpeedForElement() {
        return this.speed;
    }

    /**
     * Adds a drawing element and keeps the drawing list sorted.
     *
     * @param clipParams
     */
    public void addDrawingEleList(ClipartParams clipParams) {
        if (this.clipartListDrawing == null) {
            this.clipartListDrawing = new Vector<ClipartParams>();
            this.clipartListDrawing.add(clipParams);
        } else {
            this.clipartListDrawing.add(clipParams);
        }
        // Sorting must run first, because adjustDrawingEleList compares each entry only with the
        // entry just before it in list order.
        Collections.sort(this.clipartListDrawing, mDrawingListComparator);
        adjustDrawingEleList();
    }

    /**
     * Adds a clipart and keeps the clipart list sorted.
     *
     * @param clipParams
     */
    public void addClipartList(ClipartParams clipParams) {
        if (this.clipartList == null) {
            this.clipartList = new Vector<ClipartParams>();
            this.clipartList.add(clipParams);
        } else {
            this.clipartList.add(clipParams);
        }

        // Same order as for drawings: sort, then trim each overlap against the previous neighbour.
        Collections.sort(this.clipartList, mDrawingListComparator);
        adjustClipartList();
    }

    public void addEdit(Edit edit) {
        // By default any existing edit of the same type is replaced.
        addEdit(edit, true);
    }

    /**
     * Adds the new edit to editlist with uniqueness
     * Uniqueness is configurable using parameter
     * removeEditIfExist
     * @param edit
     * @param removeEditIfExist
     */
    public void addEdit(Edit edit, boolean removeEditIfExist) {

        if (edit == null) {
            return;
        }
        if (this.editList == null) {
            editList = new Vector<Edit>();
        }

        // Only the first edit with a matching type is removed. If the list already holds two of
        // that type (added with the flag false, or through setEditList), one of them stays; for
        // example [vol, vol] plus a new vol gives [vol, vol].
        if (removeEditIfExist) {
            // editList should contain only one object of same type
            // so checking the same type here and removing the edit if already
            // added
            int count = this.editList.size();

            for (int i = 0; i < count; i++) {
                Edit cedit = (Edit) editList.get(i);
                if (edit.getType() == cedit.getType()) {
                    editList.remove(i);
                    break;
                }
            }
        }

        // Appended, so a replacing edit ends up at the end of the list, not where the old one was.
        this.editList.add(edit);
        // element type 2 with JNI version 2.0 or later keeps Ken Burns edit last
        if( type == 2
                && VEApp.getJNIVersion() >= 2.0f) {
            moveKenburnsEditToLast();
        }
    }

    /**
     * Finds the first type 4 edit. If its sub type is not 39, the method returns with no change;
     * otherwise it copies that edit, removes it and re-adds the copy through addKenburnsEdit,
     * which appends it. Example: [K(4/39), T(6)] becomes [T, copy of K].
     */
    private void moveKenburnsEditToLast() {
        Edit tempEdit = null;
        loop:
        for (Edit edit : editList) {
            switch(edit.getType()) {
                // edit type 4, Ken Burns when sub type is 39
                case 4:
                    if(edit.getSubType() != 39) {
                        // first type 4 edit is not Ken Burns, nothing to move
                        return;
                    }

                    if(edit.getSubType() == 39) {
                        tempEdit = new Edit(edit);
                        editList.remove(edit);
                        // Leaving the loop straight after the removal stops the for-each iterator
                        // from advancing over a Vector it has just changed, which could throw
                        // ConcurrentModificationException.
                        break loop;
                    }
            }
        }
        if(tempEdit != null) {
            addKenburnsEdit(tempEdit);
        }
    }

    /**
     * Adds or replaces the existing kenburns edit with the one passed
     * @param kenBurnsEdit An edit of type 4 and sub type 39
     */
    public void addKenburnsEdit(Edit kenBurnsEdit) {
        // The iterator's own remove drops every type 4, sub type 39 edit in one pass without
        // ConcurrentModificationException; the edit passed in is then appended last.
        Iterator<Edit> iter = editList.iterator();

        while(iter.hasNext()) {
            Edit edit = iter.next();

            //is KENBURN edit added
            if(edit.getType() == 4 &&
                    edit.getSubType() == 39) {
                iter.remove();
            }
        }

        this.editList.add(kenBurnsEdit);
    }

    // adjust the time of contigious elements
    // in case start time of two is same Display its old data
    private void adjustDrawingEleList() {
        if (this.clipartListDrawing != null) {
            // preendTime holds the previous entry's end time, read before any trim. When it is
            // greater than the current start, the previous entry's end is pulled back by the
            // overlap. Example: previous 0 to 3000 ms, current starts at 2000, so overlap 1000 and
            // the previous entry now ends at 2000. Only the immediate predecessor is changed.
            long preendTime = 0;
            int count = getDrawingEleListCount();
            for (int i = 0; i < count; i++) {
                ClipartParams clipParams = (ClipartParams) this.clipartListDrawing.get(i);
                if (preendTime > clipParams.getStartTime()) {
                    // preendTime starts at 0, so the first entry can trigger this only with a
                    // negative start; the guard keeps get(i - 1) in range.
                    if (i > 0) {
                        ClipartParams prevClipParams = (ClipartParams) this.clipartListDrawing
                                .get(i - 1);
                        long currentTimeDiffTime = preendTime - clipParams.getStartTime();
                        prevClipParams.setEndTime(prevClipParams.getEndTime()
                                - currentTimeDiffTime);
                    }
                }
                preendTime = clipParams.getEndTime();
            }
        }
    }

    // adjust the time of contigious elements
    // in case start time of two is same Display its old data
    private void adjustClipartList() {
        if (this.clipartList != null) {
            // Same trimming rule as adjustDrawingEleList, applied to the clipart list.
            long preendTime = 0;
            int count = getClipartListCount();
            for (int i = 0; i < count; i++) {
                ClipartParams clipParams = (ClipartParams) this.clipartList.get(i);
                if (preendTime > clipParams.getStartTime()) {
                    if (i > 0) {
                        ClipartParams prevClipParams = (ClipartParams) this.clipartList.get(i - 1);
                        long currentTimeDiffTime = preendTime - clipParams.getStartTime();
                        prevClipParams.setEndTime(prevClipParams.getEndTime()
                                - currentTimeDiffTime);
                    }
                }
                preendTime = clipParams.getEndTime();
            }
        }
    }

    /** Deletes all overlay clips from base trancode. */
    public void deleteAllClipArts() {
        // Walks from the last entry to the first, calling each overlay's remove(); this method
        // itself does not take entries out of clipartList.
        int count = getClipartListCount() - 1;

        for (int i = count; i >= 0; i--) {
            ClipartParams cliparts = this.clipartList.get(i);
            cliparts.remove();
        }
    }

    /** Deletes all overlay Draws from base trancode. */
    public void deleteAllDrawings() {
        // Same backward walk for drawings, calling remove() on each entry without this method
        // touching clipartListDrawing itself.
        int count = getDrawingEleListCount() - 1;

        for (int i = count; i >= 0; i--) {
            ClipartParams cliparts = this.clipartListDrawing.get(i);
            cliparts.remove();
        }
    }

    public String getAudFilePath1() {
        return audFilePath1;
    }

    public String getAudFilePath2() {
        return audFilePath2;
    }

    public String getAudioDisplayName() {
        return this.audioDisplayName;
    }

    public int getAudVidStripConstant() {
        return audVidStripConstant;
    }

    /** Gets the drawing element list. */
    public List<ClipartParams> getDrawingEleList() {
        // Never returns null: the first call creates and keeps an empty Vector, unlike
        // getDrawingEleListCount, which leaves the field null.
        if (this.clipartListDrawing == null) {
            this.clipartListDrawing = new Vector<ClipartParams>();
        }
        return this.clipartListDrawing;
    }

    public int getDrawingEleListCount() {
        return this.clipartListDrawing != null ? this.clipartListDrawing.size() : 0;
    }

    /**
     * Gets the overlay list.
     *
     * @return the list of overlay objects , if there is no overlay , empty list
     */
    public List<ClipartParams> getClipartList() {
        // Creates and keeps an empty list on first use, so callers can add to the result directly.
        if (this.clipartList == null) {
            this.clipartList = new Vector<ClipartParams>();
        }
        return this.clipartList;
    }

    public int getClipartListCount() {
        return this.clipartList != null ? this.clipartList.size() : 0;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * Returns the first edit of the given type in list order, or null when there is none or the
     * list is null; with several type 4 edits, the earliest one wins.
     */
    public Edit getEdit(int type) {
        if (this.editList != null) {
            int count = this.editList.size();

            for (int i = 0; i < count; i++) {
                Edit edit = editList.get(i);
                if (type == edit.getType()) {
                    return edit;
                }
            }
        }
        return null;
    }

    /**
     * May return null; updateFadeEffectData checks for this before iterating.
     */
    public List<Edit> getEditList() {
        return this.editList;
    }

    public int getEditListSize() {
        return editList != null ? editList.size() : 0;
    }

    public float getElementRatioInGroup() {
        return this.ratioInGroup;
    }

    public RectF getEndRect() {
        return new RectF(this.end_frame_x1, this.end_frame_y1, this.end_frame_x2, this.end_frame_y2);
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Lookup for type 7: the first match, or null.
     */
    public Edit getFadInFadOutEdit() {
        if (this.editList != null) {
            int count = this.editList.size();

            for (int i = 0; i < count; i++) {
                if (this.editList.get(i).getType() == 7) {
                    return this.editList.get(i);
                }
            }
        }
        return null;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getGroupDuration() {
        return this.groupDuration;
    }

    public long getGroupEndTime() {
        return this.groupEndTime;
    }

    public int getGroupID() {
        return this.groupID;
    }

    public int getID() {
        return this.ID;
    }

    public long getGroupStartTime() {
        return this.groupStartTime;
    }

    /**
     * true gives the start matrix and false the end matrix; a new Matrix is built on each call, so
     * changing it has no effect here until it is passed back to setMatrix.
     */
    public Matrix getMatrix(boolean value) {
        if (value) {
            Matrix m = new Matrix();
            m.setValues(this.start_values);
            return m;
        } else {
            Matrix m = new Matrix();
            m.setValues(this.end_values);
            return m;
        }

    }

    public RectF getRefRect() {
        return new RectF(this.ref_frame_x1, this.ref_frame_y1, this.ref_frame_x2, this.ref_frame_y2);
    }

    /**
     * Returns the first type 4 edit, which may be the Ken Burns edit (sub type 39) rather than
     * another type 4 effect; isKenburnsApplied also checks the sub type.
     */
    public Edit getRetouchEdit() {
        if (this.editList != null) {
            int count = this.editList.size();

            for (int i = 0; i < count; i++) {
                if (this.editList.get(i).getType() == 4) {
                    return this.editList.get(i);
                }
            }
        }
        return null;
    }

    public long getSplitReplaceSeq() {
        return splitReplaceSeq;
    }

    /**
     * The cast truncates toward zero.
     */
    public long getSplitTime() {
        return (long) splitTime;
    }

    public RectF getStartRect() {
        return new RectF(this.start_frame_x1, this.start_frame_y1, this.start_frame_x2,
                this.start_frame_y2);
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getStoryBoardEndTime() {
        return this.storyboardEndTime;
    }

    public long getStoryBoardStartTime() {
        return this.storyboardStartTime;
    }

    public Edit getTransitionEdit() {
        if (this.editList != null) {
            int count = this.editList.size();

            for (int i = 0; i < count; i++) {
                if (this.editList.get(i).getType() == 6) {
                    return this.editList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The duration of the first type 6 edit, or 0 when there is no such edit or the list is null.
     */
    public int getTransitionTime() {
        if (this.editList != null) {
            int count = this.editList.size();

            for (int i = 0; i < count; i++) {
                if (this.editList.get(i).getType() == 6) {
                    return this.editList.get(i).getTrans_duration();
                }
            }
        }
        return 0;
    }

    /**
     * Unlike the getters, this updates every edit of the given type, not just the first.
     */
    public void setEffectEndTime(int endtime, int type) {
        if (this.editList != null) {
            int count = this.editList.size();

            for (int i = 0; i < count; i++) {
                if (this.editList.get(i).getType() == type) {
                    this.editList.get(i).setEffectEndTime(endtime);
                }
            }
        }

    }

    public int getType() {
        return this.type;
    }

    public Edit getVolumeEdit() {
        if (this.editList != null) {
            int count = this.editList.size();

            for (int i = 0; i < count; i++) {
                if (this.editList.get(i).getType() == 1) {
                    return this.editList.get(i);
                }
            }
        }
        return null;
    }

    /* Returns the first edit of the audio effect type (10), or null. */
    public Edit getAudioEffectEdit() {
        if (editList != null) {
            int count = this.editList.size();

            for (int i = 0; i < count; i++) {
                if (editList.get(i).getType() == 10) {
                    return editList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Checks if is auto edited.
     *
     * @return true, if is auto edited
     */
    public boolean isAutoEdited() {
        return this.autoEdited;
    }

    /** Marks this element as the end element if it is the last one in the trans. */
    public void isEndElement(TranscodeElement trans) {
        // The position comes from trans.getMyPosition; the flag is true only when it equals the
        // last index of trans's element list, and it is reset to false otherwise.
        int ind = trans.getMyPosition(this);
        if (ind == (trans.getElementList().size() - 1)) {
            this.isEndElement = true;
        } else {
            this.isEndElement = false;
        }
    }

    /**
     * Returns the edit itself, not a boolean: the first type 4 edit whose sub type is 39, or null.
     */
    public Edit isKenburnsApplied() {
        if (this.editList != null) {
            int count = this.editList.size();

            for (int i = 0; i < count; i++) {
                if ((this.editList.get(i).getType() == 4)
                        && (this.editList.get(i).getSubType() == 39)) {
                    return this.editList.get(i);
                }
            }
        }
        return null;
    }

    public boolean isMergeFullFile() {
        return isMergeFullFile;
    }

    /** Marks this element as the start element if it is the first one in the trans. */
    public void isStartElement(TranscodeElement trans) {
        // True only at position 0; any other position, including after a reorder, clears the flag.
        int ind = trans.getMyPosition(this);
        if (ind == 0) {
            this.isStartElement = true;
        } else {
            this.isStartElement = false;
        }
    }

    /**
     * The overlay's own remove() runs before it leaves the list, and neither happens when the list
     * is null. The list is sorted again afterwards, but no overlap trim runs on removal.
     */
    public void removeDrawingEleList(ClipartParams clipParams) {
        if (this.clipartListDrawing != null) {
            clipParams.remove();
            this.clipartListDrawing.remove(clipParams);
        }
        if (mDrawingListComparator != null && this.clipartListDrawing != null) {
            Collections.sort(this.clipartListDrawing, mDrawingListComparator);
        }
    }

    public void removeClipartList(ClipartParams clipParams) {

        // The clipart counterpart: remove() is called on the overlay, then it is dropped and the
        // list is sorted again, with no trim.
        if (this.clipartList != null) {
            clipParams.remove();
            this.clipartList.remove(clipParams);
        }
        if (mDrawingListComparator != null && this.clipartList != null) {
            Collections.sort(this.clipartList, mDrawingListComparator);
        }

    }

    /**
     * Removes first occurence of passed edit type
     *
     * @param edittype
     */
    public synchronized void removeEdit(int edittype) {
        // Removes the first matching edit; breaking straight after the removal keeps the iterator
        // from advancing over the changed list. editList must be non-null here.
        for (Edit e : editList) {
            if (e.getType() == edittype) {
                this.editList.remove(e);
                break;
            }
        }
    }

    synchronized public void removeRetouchEdit() {
        if (this.editList != null) {
            // Scans from the end, so the last type 4 edit is removed, while getRetouchEdit returns
            // the first; when there are two type 4 edits, these are different edits.
            int count = this.editList.size() - 1;

            for (int i = count; i >= 0; i--) {
                if (this.editList.get(i).getType() == 4) {
                    editList.remove(this.editList.get(i));
                    break;
                }
            }
        }
    }

    synchronized public void removetransitionEdit() {
        if (this.editList != null) {
            // Also scans from the end, so the last type 6 edit is removed, while getTransitionEdit
            // and getTransitionTime read the first.
            int count = this.editList.size() - 1;

            for (int i = count; i >= 0; i--) {
                if (this.editList.get(i).getType() == 6) {
                    editList.remove(this.editList.get(i));
                    break;
                }
            }
        }
    }

    public Edit returnEffectEdit() {
        // Gives the same result as getRetouchEdit, but expects editList to be non-null.
        for (Edit delEdit : editList) {
            if (delEdit.getType() == 4) {
                return delEdit;
            }
        }

        return null;
    }

    public void setAudFilePath1(String audFilePath1) {
        this.audFilePath1 = audFilePath1;
    }

    public void setAudFilePath2(String audFilePath2) {
        this.audFilePath2 = audFilePath2;
    }

    public void setAudioDisplayName(String name) {
        this.audioDisplayName = name;
    }

    public void setAudVidStripConstant(int audVidStripConstant) {
        this.audVidStripConstant = audVidStripConstant;

    }

    public void setAutoEdited(boolean mAutoEdited) {
        this.autoEdited = mAutoEdited;
    }

    public void setDuration(long duration) {
        // Narrowing cast: a long outside the int range wraps and does not clamp.
        this.duration = (int) duration;
    }

    public void setEditList(List<Edit> editList) {
        // Replaces the reference; addEdit and the remove methods then change the given list in
        // place.
        this.editList = editList;
    }

    public void setElementRatioInGroup(float ratio) {
        this.ratioInGroup = ratio;
    }

    public void setEndRect(RectF end) {
        // The int casts truncate toward zero, so for example a left edge of 10.7 is stored as 10.
        this.end_frame_x1 = (int) end.left;
        this.end_frame_y1 = (int) end.top;
        this.end_frame_x2 = (int) end.right;
        this.end_frame_y2 = (int) end.bottom;
    }

    public void setEndTime(long endTime) {
        // endTime is stored first so that updateFadeEffectData reads the new value when placing
        // the fade-out window; the bitmap update reads only the start time.
        this.endTime = (int) endTime;
        updateBitmapAnimationData();
        updateFadeEffectData();
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setGroupDuration(long duration) {
        this.groupDuration = duration;
    }

    public void setGroupEndTime(long endTime) {
        this.groupEndTime = endTime;
    }

    public void setGroupID(int value) {
        this.groupID = value;
    }

    public void setID(int value) {
        this.ID = value;
    }

    public void setGroupStartTime(long startTime) {
        this.groupStartTime = startTime;
    }

    public void setMatrix(Matrix m, boolean value) {
        if (value) {
            // For the start matrix, start_values is replaced with a fresh array only when m is
            // non-null; for the end matrix, end_values is always replaced and m must be non-null.
            // Fresh arrays also end any sharing with the element this one was copied from.
            if (m != null && this.start_values != null) {
                this.start_values = new float[9];
                m.getValues(this.start_values);
            }
        } else {
            this.end_values = new float[9];
            m.getValues(this.end_values);
        }

    }

    public void setMergeFullFile(boolean isMergeFullFile) {
        this.isMergeFullFile = isMergeFullFile;

    }

    public void setRefRect(RectF ref) {
        this.ref_frame_x1 = (int) ref.left;
        this.ref_frame_y1 = (int) ref.top;
        this.ref_frame_x2 = (int) ref.right;
        this.ref_frame_y2 = (int) ref.bottom;
    }

    public void setSplitReplaceSeq(int splitReplaceSeq) {
        this.splitReplaceSeq = splitReplaceSeq;
    }

    public void setSplitTime(long splitTime) {
        this.splitTime = (int) splitTime;
    }

    public void setStartRect(RectF start) {
        this.start_frame_x1 = (int) start.left;
        this.start_frame_y1 = (int) start.top;
        this.start_frame_x2 = (int) start.right;
        this.start_frame_y2 = (int) start.bottom;
    }

    public void setStartTime(long startTime) {
        // The new start is stored before both updates, which shift the animation frames and the
        // fade-in window from it.
        this.startTime = (int) startTime;
        updateBitmapAnimationData();
        updateFadeEffectData();
    }

    public void setStoryBoardEndTime(long storyBoardEndTime) {
        this.storyboardEndTime = (int) storyBoardEndTime;
    }

    public void setStoryBoardStartTime(long storyBoardStartTime) {
        this.storyboardStartTime = (int) storyBoardStartTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return this.subType;
    }

    public void setSubType(int type) {
        this.subType = type;
    }

    public void updateClipart() {
        // Stretches only the first clipart, whichever sorts first, to run from 0 to the element
        // duration; other entries keep their times. getClipartList creates the list if it is null,
        // so the size check never meets a null.
        if (getClipartList().size() > 0) {
            List<ClipartParams> list = getClipartList();
            list.get(0).setStartTime(0);
            list.get(0).setEndTime(getDuration());
        }
    }

    public void updateDrawingElement() {
        // Same as updateClipart, applied to the first drawing entry.
        if (getDrawingEleList().size() > 0) {
            List<ClipartParams> list = getDrawingEleList();
            list.get(0).setStartTime(0);
            list.get(0).setEndTime(getDuration());
        }
    }

    public ClipartParams insertDrawingElement(String drawing) {

        ClipartParams clipParams = new ClipartParams();
        clipParams.setStoryBoardStartTime(0);

        clipParams.setStoryBoardEndTime(this.getDuration());
        // The label is the given text plus the drawing count before this insert; for example "pen"
        // with two existing drawings gives "pen 2". addDrawingEleList then sorts the list and
        // trims overlaps.
        clipParams.data = drawing + " " + this.getDrawingEleListCount();
        addDrawingEleList(clipParams);

        return clipParams;
    }

    public void deleteDrawingElement() {
        // Removes whichever entry sorts first; at least one drawing must exist.
        removeDrawingEleList(clipartListDrawing.get(0));
    }

    public List<BitmapAnimationData> getBitmapAnimationsDataList() {
        if (this.bitmapAnimationsDataList == null) {
            this.bitmapAnimationsDataList = new Vector<BitmapAnimationData>();
        }
        return this.bitmapAnimationsDataList;
    }

    /**
     * No of items in bitmapAnimationsDataList.
     *
     * @return the int
     */
    public int getBitmapAnimationsDataListCount() {
        return this.bitmapAnimationsDataList != null ? this.bitmapAnimationsDataList.size() : 0;
    }

    /**
     * Adds the the bitmapAnimationsDataList.
     *
     * @param bitmapAnimations the bitmap animations
     */
    public void addBitmapAnimationsData(BitmapAnimationData bitmapAnimations) {
        if (this.bitmapAnimationsDataList == null) {
            this.bitmapAnimationsDataList = new Vector<BitmapAnimationData>();
        }
        this.bitmapAnimationsDataList.add(bitmapAnimations);
    }

    /**
     * Update bitmap animation data.
     * <p>
     * Recalculates the bitmap animation startFrame and endFrame
     * corresponding to element start and end time.
     * </p>
     */
    public void updateBitmapAnimationData() {
        // Each entry keeps its original frames within the element, and the shift is recomputed
        // from them on every call, so repeated calls do not add up.
        int count = getBitmapAnimationsDataListCount();
        for (int i = 0; i < count; i++) {
            BitmapAnimationData data = this.bitmapAnimationsDataList.get(i);
            int startframe = data.getOriginalStartFrameWithinElement();
            int endFrame = data.getOriginalEndFrameWithinElement();
            int totalFrames = endFrame - startframe;

            // Converts the start time in ms to frames at 30 per second. Example: startTime 2000
            // gives round(2.0 * 30) = 60, so original frames 10 to 40 become 70 to 100 and the
            // length of 30 is kept.
            startframe += Math.round((this.getStartTime() / 1000f) * 30f);// 30 frames per second
            data.setStartFrameWithinElement(startframe);
            data.setEndFrameWithinElement(startframe + totalFrames);
        }
    }

    /**
     * Update fade effect data.
     * <p>
     * Re-calculates the fade edit startTime and endTime
     * corresponding to element start time and end time.
     */
    public void updateFadeEffectData() {
        // Same reference as the field, taken through the getter and null-checked.
        List<Edit> editList = this.getEditList();
        if (null != editList) {
            for (Edit edit : editList) {
                if (edit.getType() == 4) {
                    // Sub type 53 gets the last second before endTime and sub type 51 the first
                    // second after startTime. Example: start 3000 and end 9000 give a fade-in of
                    // 3000 to 4000 and a fade-out of 8000 to 9000. Other type 4 edits are left
                    // alone.
                    if (edit.getSubType() == 53) {// fade out effect
                        edit.setEffectStartTime((int) (this.getEndTime() - 1000));
                        edit.setEffectEndTime((int) this.getEndTime());

                    } else if (edit.getSubType() == 51) {// fade in effect
                        edit.setEffectStartTime((int) this.getStartTime());
                        edit.setEffectEndTime((int) (this.getStartTime() + 1000));
                    }
                }
            }
        }
    }

    /**
     * Return if the element recording success or not
     *
     * @return true if the record was success
     */
    public boolean isRecordSuccess() {
        return recordSuccess;
    }

    /**
     * Set whether the recording was success or not
     *
     * @param recordSuccess status of the recording
     */
    public void setRecordSuccess(boolean recordSuccess) {
        this.recordSuccess = recordSuccess;
    }

    public int getOverLapAtStart() {
        // The flag wins over the stored overlap: while it is set, 500 is returned even when
        // overLapAtStart is 0.
        if(nonTimeLossTransitionAtStart) {
            return NON_TIME_LOSS_TRANSITION_PERIOD;
        }
        return overLapAtStart;
    }

    public void setOverLapAtStart(int flag) {
        // Setting the flag does not change this value, so clearing the flag makes the stored
        // overlap visible again.
        overLapAtStart = flag;
    }

    public int getOverLapAtEnd() {
        // Same precedence at the end: the flag returns 500 in place of overLapAtEnd.
        if(nonTimeLossTransitionAtEnd) {
            return NON_TIME_LOSS_TRANSITION_PERIOD;
        }
        return overLapAtEnd;
    }

    public void setOverLapAtEnd(int flag) {
        overLapAtEnd = flag;
    }

    public boolean hasNonTimeLossTransitionAtStart() {
        return nonTimeLossTransitionAtStart;
    }

    public boolean hasNonTimeLossTransitionAtEnd() {
        return nonTimeLossTransitionAtEnd;
    }

    public void setNonTimeLossTransitionAtStart(boolean set) {
        nonTimeLossTransitionAtStart = set;
    }

    public void setNonTimeLossTransitionAtEnd(boolean set) {
        nonTimeLossTransitionAtEnd = set;
    }

    /**
     * Flag true for library assets and to be used when
     * constructing TranscodeElement with this Element obj
     * @return  The location flag
     */
    public boolean isAssetResource() {
        return mAssetResource;
    }

    /**
     * Set location flag true for library assets else External file
     * @param flag
     */
    public void setAssetResource(boolean flag) {
        mAssetResource = flag;
    }

    /**
     * The UHD and WQHD flags are independent fields, and nothing here keeps both from being true.
     */
    public void setUHDinfo(boolean uhd) {
        isUHD = uhd;
    }

    public boolean isUHD() {
        return isUHD;
    }

    public void setWQHDinfo(boolean wqhd) {
        isWQHD = wqhd;
    }

    public boolean isWQHD() {
        return isWQHD;
    }
}
