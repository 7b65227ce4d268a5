/*
 * Builds a shortened summary project on a background thread. run holds a screen wake lock and asks
 * the native engine to analyse the current project; on success, createNoneThemeSummaryProject
 * pulls each summary clip from the engine into summaryTranscodeElement. Each clip is then filled
 * in from the source project by group ID, in a fixed order: per-clip edits, transitions, group
 * timing and fades, then recordings and sound effects placed through SummaryBit offsets, then
 * captions, drawings and background music. The outcome goes to the caller's Handler as a message,
 * and stopSummary may be called from another thread to abort the engine and report a stop instead
 * of a failure.
 */
package com.sec.android.app.ve.thread;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.Constants;
import com.samsung.app.video.editor.external.Edit;
import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.NativeInterface;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.common.LogUtils;

import java.util.List;
import java.util.Vector;

@SuppressWarnings("deprecation")
public class SummaryThread extends Thread {

    /**
     * Receives every outcome message; run assumes it is non-null once mContext is non-null.
     */
    Handler mHandler;

    private int mode;

    /**
     * Operation code from the constructor; run does work only when it equals VIDEO_SUMMARY.
     */
    int mOperation;

    public static final int VIDEO_SUMMARY = 1003;

    /**
     * Value that createSummaryInstance must return before any summary clips are requested from the
     * engine.
     */
    public static final int SUMMARY_ANALYSIS_SUCCESS = 1;

    /**
     * Message posted 3000 ms after a successful summary while the wake lock is still held; it is
     * also removed at the start of run so a pending one from an earlier run does not fire
     * mid-analysis.
     */
    public static final int MSG_DELAY_SUMMARY_WAKELOCK = 121;

    /**
     * Sent when the summary could not be built and no stop was requested.
     */
    public static final int MSG_SUMMARY_FAILURE        = 122;

    /**
     * Sent on success with the Boolean result as the message object.
     */
    public static final int MSG_REMOVE_SUMMARY_DIALOG  = 123;

    /**
     * Sent instead of MSG_SUMMARY_FAILURE when stopSummary set mForceStop before the failure.
     */
    public static final int MSG_SUMMARY_STOPPED        = 124;

    private Context mContext;

    /**
     * Source project the summary is taken from; also the source of sound effects in
     * addSoundEffectList.
     */
    private TranscodeElement mCurrentTranscodeElement;

    /**
     * Destination project that the engine and this class fill with summary clips; it is marked as
     * a summary project even when the engine returns no output.
     */
    private TranscodeElement summaryTranscodeElement;

    /**
     * Target summary length passed straight to createSummaryFromEngine together with mode.
     */
    long mSummaryDuration;

    /**
     * Set by stopSummary on another thread and read once the engine returns, to tell a user stop
     * from a real failure; reset after the failure message is sent.
     */
    private boolean mForceStop;

    static final int SUMMARY_SUCCESS = 0;

    static final int SUMMARY_ERROR = 1;

    private String[] path = new String[1];

    /**
     * Created and acquired in run; on success it stays held after run returns, so it must be
     * released through releaseWakelock.
     */
    PowerManager.WakeLock wakelock;

    /**
     * Only stores references; no engine work starts until the thread runs.
     */
    public SummaryThread(Handler hd, int operation, Context context, TranscodeElement mCurTransEle,
            long videoSummaryTime, Bundle bundle, int iMode, TranscodeElement srcTranscodeElement) {
        mHandler = hd;
        mOperation = operation;
        mContext = context;
        mCurrentTranscodeElement = mCurTransEle;
        mSummaryDuration = videoSummaryTime;
        mode = iMode;
        summaryTranscodeElement = srcTranscodeElement;
        mForceStop = false;
    }

    /**
     * Runs the whole summary on this thread: acquire lock, analyse, build, report, and always
     * clear the native summary instance at the end, provided context is set.
     */
    @Override
    public void run() {
        LogUtils.log("Inside SummaryThread run method");
        if (mOperation == VIDEO_SUMMARY) {
            if (mContext != null) {
                // Drops a delayed wake-lock message left over from an earlier summary before a new
                // lock is made.
                mHandler.removeMessages(MSG_DELAY_SUMMARY_WAKELOCK);
                PowerManager pm = (PowerManager) mContext
                        .getSystemService(Context.POWER_SERVICE);
                wakelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                        "VE Export Thread");
                wakelock.acquire();

                int result = NativeInterface.getInstance()
                        .createSummaryInstance(mCurrentTranscodeElement,
                                Constants.AUTOEDIT_MODE_AUTO, 0);

                boolean isSummarySuccess = false;

                // Any result other than SUMMARY_ANALYSIS_SUCCESS skips building and falls into the
                // failure branch below.
                if (result == SUMMARY_ANALYSIS_SUCCESS) {
                    isSummarySuccess = createNoneThemeSummaryProject();

                }
                // On failure the lock is released at once; on success it stays held and the
                // delayed message is re-posted 3 s out, which keeps the screen on for a short
                // while after the summary is ready.
                if (wakelock.isHeld() && isSummarySuccess == false) {
                    wakelock.release();
                } else {
                    mHandler.removeMessages(MSG_DELAY_SUMMARY_WAKELOCK);
                    mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_DELAY_SUMMARY_WAKELOCK),
                                                3000);
                }

                if (isSummarySuccess == false) {
                    int msg;
                    // A stop makes the engine return early, so the same false result is reported
                    // as stopped rather than failed.
                    if (mForceStop) {
                        msg = MSG_SUMMARY_STOPPED;
                    } else {
                        msg = MSG_SUMMARY_FAILURE;
                    }
                    mHandler.sendMessageDelayed(Message.obtain(mHandler, msg), 10);
                    mForceStop = false;
                } else {
                    if (mContext == null) {
                        LogUtils.log("context is null");
                    }
                    mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_REMOVE_SUMMARY_DIALOG,
                                                               isSummarySuccess), 10);
                }

                // Runs on every path through the context branch, success or not, so the next
                // summary starts from a fresh native instance.
                NativeInterface.getInstance().clearSummaryInstance();
            }
        }
    }

    /**
     * Can be called from any thread; it only flags the stop and tells the engine to stop, and run
     * then reports MSG_SUMMARY_STOPPED.
     */
    public void stopSummary() {
        mForceStop = true;
        NativeInterface.getInstance().stopEngineSummary();
    }

    /**
     * Returns the field's one-element array itself, so callers share its slot.
     */
    public String[] getFinalPath() {
        return path;
    }

    /**
     * Releases only a lock that is still held, then drops the reference, so a second call does
     * nothing.
     */
    public void releaseWakelock() {
        if (wakelock != null && wakelock.isHeld()) {
            wakelock.release();
            wakelock = null;
        }
    }

    /**
     * Fills summaryTranscodeElement from the engine output and copies edits, transitions, timing,
     * fades, audio, captions and drawings from the source project. Returns false only when the
     * engine produced no output handle (0); otherwise true.
     */
    private boolean createNoneThemeSummaryProject() {
        Vector<SummaryBit> summaryBitsList = new Vector<SummaryBit>();

        TranscodeElement oldTranscodeElement = mCurrentTranscodeElement;

        // Returns a native handle to the summary output; 0 means nothing was produced.
        int outProject = NativeInterface.getInstance().createSummaryFromEngine(oldTranscodeElement,
                                                                               summaryTranscodeElement,
                                                                               mSummaryDuration,
                                                                               mode);
        summaryTranscodeElement.setSummaryProject(true);
        if (outProject != 0) {

            // Unbounded loop: clip i is requested until the engine leaves filePath null, which
            // marks the end of the list.
            for (int i = 0;; i++) {
                Element elem = new Element();
                elem.filePath = null;

                // To Set the required params for the element object
                Edit volumeEdit = new Edit();
                // Pre-set type 1 edit with level -1 so that, after the native fill, a still -1
                // level shows the engine set no volume and the original clip's edit may be copied.
                volumeEdit.setType(1);
                volumeEdit.setVolumeLevel(-1);
                elem.addEdit(volumeEdit);

                NativeInterface.getInstance()._getSummaryElementInElementListAt(elem, outProject, i);

                // End of list: the native output is freed here, and the last clip loses its
                // transition edit because no clip follows it.
                if (elem.filePath == null) {
                    NativeInterface.getInstance()._freeSummaryOutput(outProject);

                    List<Element> list = summaryTranscodeElement.getElementList();
                    if (list != null && list.size() > 0) {
                        Element ele = list.get(list.size() - 1);
                        if (ele != null) {
                            ele.removetransitionEdit();
                        }
                    }
                    break;
                }
                // A SummaryBit records the clip's start and end as filled by the engine, before
                // any later edits, for the audio placement pass.
                SummaryBit currSummaryBit = new SummaryBit(elem);
                summaryBitsList.add(currSummaryBit);

                // Clips with zero or negative length are not added; their SummaryBit is still kept
                // in summaryBitsList.
                if (elem.getEndTime() <= elem.getStartTime()) {
                    summaryTranscodeElement.getElementList().remove(elem);
                    continue;
                }

                // Duration is derived from the engine's trim, e.g. start 2000 and end 5000 give
                // 3000 ms.
                elem.setDuration(elem.getEndTime() - elem.getStartTime());
                elem.setAutoEdited(true);
                summaryTranscodeElement.addElement(elem);

                // Summary clips carry the source clip's ID in their group ID, which links each
                // piece back to the clip it was cut from.
                Element originalEle = oldTranscodeElement.getElementWithID(elem.getGroupID());
                if (originalEle != null) {
                    if ((originalEle.getEdit(1) != null)
                            && (volumeEdit.getVolumeLevel() == -1)) {
                        Edit newEdit = new Edit(originalEle.getEdit(1));
                        elem.addEdit(newEdit);
                    }
                    List<Edit> originalEditList = originalEle.getEditList();
                    if (originalEditList != null && !originalEditList.isEmpty()) {
                        for (int n = 0; n < originalEditList.size(); n++) {
                            Edit originalEdit = originalEditList.get(n);
                            if (originalEdit.getType() == 4) {
                                // For subtype 39 the start, end and reference rects are copied
                                // first, and then the edit itself is copied like any other type 4
                                // edit.
                                if (originalEdit.getSubType() == 39) {
                                    copyKenburns(elem, originalEle);
                                }else if(originalEdit.getSubType() == 51 || originalEdit.getSubType() == 53){
                                    continue;
                                }
                                Edit newEdit = new Edit(originalEdit);
                                elem.addEdit(newEdit, false);
                            }
                        }
                    }
                    Edit curEdit = originalEle.getAudioEffectEdit();
                    if (curEdit != null) {
                        // Add edit
                        Edit newEdit = new Edit(curEdit);
                        elem.addEdit(newEdit);
                    }
                } else { // No original element: add a default volume edit
                    Edit edit = new Edit();
                    edit.setType(1);
                    elem.addEdit(edit);
                }

                // To set Transition to NONE
                Edit edit = new Edit();
                edit.setType(6);
                edit.setTrans_duration(0);
                edit.setSubType(0);
                elem.addEdit(edit);

            }
        } else {
            return false;
        }

        summaryTranscodeElement.setThemeName(oldTranscodeElement.getThemeName());

        // Transitions go first because timing and overlap handling below work on the transition
        // edits already in place.
        keepOriginalTranscodeTransition(summaryTranscodeElement, oldTranscodeElement);

        summaryTranscodeElement.overlapTransitionsHandling();

        // Must run before updateCaption and updateDrawing, which read the group durations set
        // here.
        updateTimingInfoForGroup(summaryTranscodeElement, oldTranscodeElement);

        addFadeEffects(summaryTranscodeElement, oldTranscodeElement);

        int count = summaryBitsList.size();
        for (int k = 0; k < count; k++) {
            SummaryBit currBit = summaryBitsList.get(k);
            // actualOccurance must be set before the two placement calls that read it, so the
            // three calls stay in this order for each bit.
            computeOccurance(currBit, oldTranscodeElement);
            addRecordingListToSummary(oldTranscodeElement, summaryTranscodeElement, currBit);
            addSoundEffectList(summaryTranscodeElement, summaryBitsList, currBit);
        }

        updateCaption(oldTranscodeElement, summaryTranscodeElement);

        updateDrawing(oldTranscodeElement, summaryTranscodeElement);

        // Only the first background music element is copied; its storyboard end is cut to the
        // summary's total length so the music covers the shorter project.
        if (oldTranscodeElement.getAudioListCount() > 0) {
            Element musicElement = oldTranscodeElement.getAdditionlAudioEleList().get(0);
            Element newMusicElement = new Element(musicElement);
            newMusicElement.setStoryBoardEndTime(summaryTranscodeElement.getTotalDuration());
            summaryTranscodeElement.addMusicEleList(newMusicElement);
        }
        return true;
    }

    /**
     * Copies the three Ken Burns rects from source to destination clip; setters receive the same
     * RectF objects that the getters returned.
     */
    private void copyKenburns(Element destEle, Element srcEle){
        RectF startRect = srcEle.getStartRect();
        RectF endRect = srcEle.getEndRect();
        RectF refRect = srcEle.getRefRect();

        destEle.setStartRect(startRect);
        destEle.setEndRect(endRect);
        destEle.setRefRect(refRect);
    }

    /**
     * Maps source recordings that overlap a summary clip's source time span onto the summary
     * timeline. E.g. clip at summary time 10000, actualOccurance 40000, recording 38000 to 45000:
     * it maps to 8000, which is more than 1000 ms early, so the recording is trimmed by 2000 ms
     * and placed at 10000 to 17000.
     */
    private void addRecordingListToSummary(TranscodeElement oldProject,
            TranscodeElement summaryTranscode, SummaryBit currBit) {

        int recordingsSize = 0;
        long summaryStartTime = summaryTranscode.getStoryTimeTillElement(currBit.summaryElement);
        long actualSummaryStartTime = currBit.actualOccurance;

        int newRecordListCnt = summaryTranscode.getRecordListCount();
        // The source window is actualOccurance plus the clip's length; newRecordListCnt is passed
        // along with the source recording list.
        Vector<Element> recordings = oldProject.getElementsBetween(newRecordListCnt,
                                                                   oldProject.getAdditionlRecordEleList(),
                                                                   currBit.actualOccurance,
                                                                   currBit.actualOccurance
                                                                           + currBit.endTime
                                                                           - currBit.startTime);

        if (recordings != null) {
            recordingsSize = recordings.size();
        }
        for (int j = 0; j < recordingsSize; j++) {

            Element origRecordEle = recordings.get(j);
            if (origRecordEle != null) {

                Element newRecordElement = new Element(origRecordEle);

                long startTime = origRecordEle.getStoryBoardStartTime();
                long endTime = origRecordEle.getStoryBoardEndTime();
                long duration = endTime - startTime;
                long SBstartTime = Long.MAX_VALUE;
                long currentRecEleStartTime = summaryStartTime + startTime - actualSummaryStartTime;
                // Up to 1000 ms of lead-in before the clip is allowed untrimmed; e.g. a mapped
                // start of 9500 against 10000 keeps start 0 and begins at 9500.
                if (currentRecEleStartTime < (summaryStartTime - 1000)) {
                    SBstartTime = summaryStartTime - currentRecEleStartTime;
                    newRecordElement.setStartTime(SBstartTime);
                } else {
                    SBstartTime = 0;
                    newRecordElement.setStartTime(SBstartTime);
                }
                if (currentRecEleStartTime < (summaryStartTime - 1000)) {
                    currentRecEleStartTime = summaryStartTime;
                }
                // The full source duration is kept even when the start is trimmed, so the
                // storyboard end is the shifted start plus the original length.
                newRecordElement.setDuration(duration);

                newRecordElement.setStoryBoardStartTime(currentRecEleStartTime);

                newRecordElement.setStoryBoardEndTime(currentRecEleStartTime + duration);

                // Recordings shorter than 1000 ms are dropped.
                if (newRecordElement.getDuration() >= 1000) {
                    summaryTranscode.addRecordEleList(newRecordElement);
                }
            }
        }

    }

    /**
     * Copies each source clip's text cliparts onto the span of its group in the summary,
     * converting milliseconds to frames at 30 per second; groups absent from the summary get no
     * text.
     */
    private void updateCaption(TranscodeElement oldTranscodeElement,
            TranscodeElement newTranscodeElement) {
        if (oldTranscodeElement.getTextEleListCount() == 0)
            return;

        for (Element oldEle : oldTranscodeElement.getElementList()) {
            int groupID = oldEle.getGroupID();
            Element groupFirstEle = newTranscodeElement.getFirstElementInGroup(groupID);

            List<ClipartParams> textListForEle = oldTranscodeElement.getTextClipartParamsListForElement(oldEle);
            if (textListForEle != null) {
                for (ClipartParams textClipart : textListForEle) {
                    ClipartParams newTextClipart = new ClipartParams(textClipart);
                    newTextClipart.setElementID(groupID);

                    if (groupFirstEle != null) {
                        // Time of group first element in newTranscodeElement is
                        // same as
                        // group in newTranscodeElement
                        long startTime = newTranscodeElement.getStoryTimeTillElement(groupFirstEle);
                        long endTime = startTime + groupFirstEle.getGroupDuration();

                        // Storyboard start and end frame is now in frame
                        newTextClipart.setStoryboardStartFrame(Math.round(startTime / 1000f * 30));
                        newTextClipart.setStoryboardEndFrame(Math.round(endTime / 1000f * 30));

                        newTranscodeElement.addTextEleList(newTextClipart);
                    }

                }
            }

        }

    }

    /**
     * Same mapping as updateCaption for drawing cliparts, but a missing group is checked once
     * before the loop instead of per clipart.
     */
    private void updateDrawing(TranscodeElement oldTranscodeElement,
            TranscodeElement newTranscodeElement) {
        if (oldTranscodeElement.getDrawingEleListCount() == 0)
            return;

        for (Element oldEle : oldTranscodeElement.getElementList()) {
            int groupID = oldEle.getGroupID();
            Element groupFirstEle = newTranscodeElement.getFirstElementInGroup(groupID);

            List<ClipartParams> drawListForEle = oldTranscodeElement
                    .getDrawClipartParamsListForElement(oldEle);
            if (drawListForEle != null && groupFirstEle != null) {
                for (ClipartParams drawClipart : drawListForEle) {
                    ClipartParams newDrawClipart = new ClipartParams(drawClipart);
                    newDrawClipart.setElementID(groupID);

                    // Time of group first element in newTranscodeElement is
                    // same as
                    // group in newTranscodeElement
                    long startTime = newTranscodeElement.getStoryTimeTillElement(groupFirstEle);
                    long endTime = startTime + groupFirstEle.getGroupDuration();

                    // Storyboard start and end frame is now in frame
                    newDrawClipart.setStoryboardStartFrame(Math.round(startTime / 1000f * 30));
                    newDrawClipart.setStoryboardEndFrame(Math.round(endTime / 1000f * 30));

                    newTranscodeElement.addDrawingEleList(newDrawClipart);
                }
            }
        }

    }

    /**
     * Walks group IDs 0 to the max ID and gives every piece of a group the group's start (first
     * piece), end (last piece), total duration and source split time. The ratio is the piece's
     * share of the group, e.g. 3000 ms in a 12000 ms group gives 0.25; an empty group does
     * nothing.
     */
    private void updateTimingInfoForGroup(TranscodeElement summaryProject,
            TranscodeElement origProject) {
        List<Element> list = summaryProject.getElementList();

        int count = summaryProject.getMaxGroupID();

        for (int i = 0; i <= count; i++) {
            List<Element> groupList = new Vector<Element>();

            int listSize = list.size();
            for (int l = 0; l < listSize; l++) {
                Element element = list.get(l);
                if (i == element.getGroupID()) {
                    groupList.add(element);
                }
            }

            long totalDuration = summaryProject.getSummaryGroupTotalTime(groupList);
            int groupSize = groupList.size();
            for (int m = 0; m < groupSize; m++) {
                Element element = groupList.get(m);
                Element groupFirstEle = groupList.get(0);
                Element groupLastEle = groupList.get(groupList.size() - 1);

                element.setGroupStartTime(groupFirstEle.getStartTime());
                element.setGroupDuration(totalDuration);

                Element elem = origProject.getElementWithID(element.getGroupID());
                if (elem != null) {
                    element.setSplitTime(elem.getSplitTime());
                }

                element.setGroupEndTime(groupLastEle.getEndTime());

                // Float division, so a zero group duration yields Infinity or NaN rather than an
                // exception.
                float ratio = (float) (element.getEndTime() - element.getStartTime())
                        / element.getGroupDuration();
                element.setElementRatioInGroup(ratio);

            }
        }
    }

    /**
     * For each adjacent pair of source clips, the left clip's end-transition flag and transition
     * edit go to the last summary piece of its group, and the right clip's start flag to the first
     * piece of its group. With fewer than two source clips nothing is copied.
     */
    public void keepOriginalTranscodeTransition(TranscodeElement newTranscode,
            TranscodeElement oldTranscode) {
        // Look for transitions at element's end and add them to new element
        // at end of group
        int count = oldTranscode.getElementCount() - 1;
        for (int i = 0; i < count; i++) {
            Element oldElement = oldTranscode.getElementList().get(i);
            Element nextToOldElement = oldTranscode.getElementList().get(i + 1);

            Element newElement = newTranscode.getLastElementInGroup(oldElement.getGroupID());
            Element nextToNewElement = newTranscode.getFirstElementInGroup(nextToOldElement
                    .getGroupID());

            if (newElement != null) {
                newElement.setNonTimeLossTransitionAtEnd(oldElement.hasNonTimeLossTransitionAtEnd());
            }
            if (nextToNewElement != null) {
                nextToNewElement.setNonTimeLossTransitionAtStart(nextToOldElement
                        .hasNonTimeLossTransitionAtStart());
            }

            Edit oldEdit = oldElement.getTransitionEdit();
            if (newElement != null && oldEdit != null) {
                Edit newEdit = new Edit(oldEdit);
                newElement.addEdit(newEdit);
            }
        }
    }

    /**
     * Fade edits of only the first and last source clips are carried over; an empty or null source
     * project is skipped.
     */
    private void addFadeEffects(TranscodeElement newTE, TranscodeElement oldTE) {

        if (oldTE == null || oldTE.getElementCount() <= 0)
            return;

        // copy effect of first element of primary track
        Element oldFirstElement = oldTE.getElement(0);
        List<Edit> oldElemEditList = oldFirstElement.getEditList();
        copyFadeEditFromOldElement(oldFirstElement.getGroupID(), oldElemEditList, newTE);

        // copy effect of last element of primary track
        Element oldLastElement = oldTE.getElement(oldTE.getElementCount() - 1);
        List<Edit> oldLastElementEditList = oldLastElement.getEditList();
        copyFadeEditFromOldElement(oldLastElement.getGroupID(), oldLastElementEditList, newTE);

    }

    /**
     * Subtype 51 is added to the first summary piece of the group and subtype 53 to the last, as
     * fade-in and fade-out; groups missing from the summary are skipped.
     */
    private void copyFadeEditFromOldElement(int groupID, List<Edit> oldEditList,
            TranscodeElement newTE) {

        if (oldEditList != null && !oldEditList.isEmpty()) {
            for (int n = 0; n < oldEditList.size(); n++) {
                Edit originalEdit = oldEditList.get(n);
                if (originalEdit.getType() == 4) {

                    // copy fadeIn to new element having same groupID
                    if (originalEdit.getSubType() == 51) {
                        Element newFirstElement = newTE.getFirstElementInGroup(groupID);
                        if (newFirstElement != null) {
                            Edit newEdit = new Edit(originalEdit);
                            newFirstElement.addEdit(newEdit, false);
                        }
                    }
                    // copy fadeOut to new element having same groupID
                    else if (originalEdit.getSubType() == 53) {
                        Element newLastElement = newTE.getLastElementInGroup(groupID);
                        if (newLastElement != null) {
                            Edit newEdit = new Edit(originalEdit);
                            newLastElement.addEdit(newEdit, false);
                        }

                    }
                }
            }
        }
    }

    /**
     * Sets where the bit's content sits on the source timeline: bit start plus the source clip's
     * storyboard offset minus its trim start. E.g. offset 30000, trim start 2000, bit start 5000
     * give 33000. Every matching clip overwrites it, so the last match wins; with no match it
     * stays -1.
     */
    public void computeOccurance(SummaryBit summary, TranscodeElement oldTransElement) {
        List<Element> list = oldTransElement.getElementList();
        if (list != null) {
            int listSize = list.size();
            for (int i = 0; i < listSize; i++) {
                Element element = list.get(i);
                if (element.getGroupID() == summary.summaryElement.getGroupID()) {
                    long elementStartTime = oldTransElement.getStoryTimeTillElement(element);
                    summary.actualOccurance = summary.startTime + elementStartTime
                            - element.getStartTime();
                }
            }
        }
    }

    /**
     * Like addRecordingListToSummary, but sound effects are clipped at both ends of the clip. E.g.
     * clip at 10000 to 14000 from source 40000, effect 39000 to 46000: mapped 9000 to 16000,
     * trimmed start 1000, clamped to 10000 to 14000, duration 4000, kept.
     */
    private void addSoundEffectList(TranscodeElement newTranscode, Vector<SummaryBit> summaryBits,
            SummaryBit currBit) {

        Vector<Element> soundEffectList = mCurrentTranscodeElement
                .getElementsBetween(mCurrentTranscodeElement.getAdditionlSoundEleList(),
                                    currBit.actualOccurance, currBit.actualOccurance + currBit.endTime
                                    - currBit.startTime);

        long summaryStartTime = newTranscode.getStoryTimeTillElement(currBit.summaryElement);
        // Summary end is the summary start plus the bit's length.
        long summaryEndTime = currBit.endTime + summaryStartTime - currBit.startTime;
        long actualSummaryStartTime = currBit.actualOccurance;
        int soundEffectListSize = soundEffectList.size();

        for (int i = 0; i < soundEffectListSize; i++) {

            Element actualSoundEffectElement = soundEffectList.get(i);
            if (actualSoundEffectElement != null) {

                Element newSoundEffectElement = new Element(actualSoundEffectElement);

                long actualSoundEffectElementStartTime = actualSoundEffectElement
                        .getStoryBoardStartTime();
                long actualSoundEffectElementEndTime = actualSoundEffectElement
                        .getStoryBoardEndTime();

                long currentSoundEffectElementStartTime = summaryStartTime
                        + actualSoundEffectElementStartTime - actualSummaryStartTime;
                long currentSoundEffectElementEndTime = currentSoundEffectElementStartTime
                        + actualSoundEffectElementEndTime - actualSoundEffectElementStartTime;

                if (currentSoundEffectElementStartTime < summaryStartTime) {
                    newSoundEffectElement
                            .setStartTime(summaryStartTime - currentSoundEffectElementStartTime);
                } else {
                    newSoundEffectElement.setStartTime(0);
                }

                if (currentSoundEffectElementStartTime < summaryStartTime) {
                    currentSoundEffectElementStartTime = summaryStartTime;
                }
                if (currentSoundEffectElementEndTime > summaryEndTime) {
                    currentSoundEffectElementEndTime = summaryEndTime;
                }
                // End and duration are recomputed from the clamped span, unlike recordings, which
                // keep their full source duration.
                newSoundEffectElement.setEndTime(newSoundEffectElement.getStartTime()
                        + currentSoundEffectElementEndTime - currentSoundEffectElementStartTime);
                newSoundEffectElement.setDuration(newSoundEffectElement.getEndTime()
                        - newSoundEffectElement.getStartTime());

                newSoundEffectElement.setStoryBoardStartTime(currentSoundEffectElementStartTime);

                newSoundEffectElement.setStoryBoardEndTime(currentSoundEffectElementEndTime);

                // Effects shorter than 1000 ms after clipping are dropped.
                if (newSoundEffectElement.getDuration() >= 1000) {
                    newTranscode.addSoundEleList(newSoundEffectElement);
                }

            }

        }

    }

    /**
     * Links a summary clip to its engine trim; actualOccurance stays -1 until computeOccurance
     * finds the source clip.
     */
    private static class SummaryBit {
        long actualOccurance = -1;

        Element summaryElement;

        long startTime;

        long endTime;

        SummaryBit(Element element) {
            summaryElement = element;
            startTime = element.getStartTime();
            endTime = element.getEndTime();
        }
    }

}
