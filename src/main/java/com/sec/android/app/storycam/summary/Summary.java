/*
 * Drives automatic summarization of the original clip project into a theme project and then
 * carries over the user's caption, drawing and background music. Callers use startSummary or
 * summarize to start a HybridSummaryThread, then showSummary to take its result, or stopSummary
 * and deinit to cancel. Projects whose total duration is below the minimum input limit are not
 * summarized: the theme slots are filled by repeating the original clips instead. The static
 * thread, progress dialog and analysis flag are shared by every method, so only one summary can be
 * in progress at a time.
 */
package com.sec.android.app.storycam.summary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;

import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.Constants;
import com.samsung.app.video.editor.external.Edit;
import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.NativeInterface;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.R;
import com.sec.android.app.storycam.Utils;
import com.sec.android.app.storycam.VEAppSpecific;
import com.sec.android.app.storycam.interfaces.UIManagerInterface;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.theme.ThemeDataManager;
import com.sec.android.app.ve.thread.HybridSummaryThread;
import com.sec.android.app.ve.util.CommonUtils;

import java.util.List;

public class Summary {

    // summary param
    private static HybridSummaryThread summaryThread;
    /**
     * Passed to each new HybridSummaryThread; it is set true by deinit and cleared after a stop or
     * a shown summary.
     */
    private static boolean analysisRequired;
    /**
     * Progress dialog opened by summarize; it is dismissed by stopSummary or after showSummary
     * prepares playback.
     */
    private static ProgressDialog pd = null;


    static {
        summaryThread = null;
        analysisRequired = false;
    }

    public static void setAnalysisRequired(boolean required) {
        // Requesting analysis first tears down any running summary and the native summary instance
        // through deinit.
        if (required == true) {
            deinit();
        }
        analysisRequired = required;
    }

    public static boolean isSummaryRequired(UIManagerInterface activityContext,
            TranscodeElement summaryTranscodeElement) {
        // While a thread exists, this returns false with no side effects, so a second summary
        // cannot start.
        if (summaryThread == null) {
            TranscodeElement current = VEAppSpecific.gDataMgr.getOriginalTranscodeElement();

            if (current != null) {
                /* Calculate the current trascode total duration */
                long totalDuration = current.getTotalDuration();

                /* if the total duration is below the minimal input duration, repeat the items instead of summarizing */
                if (totalDuration < Utils.MINIMAL_INPUT_DURATION_LIMIT) {
                    current = createDefaultProjectWithRepeatItems(activityContext, summaryTranscodeElement);
                    // These helpers read the current project as the state from before the summary,
                    // so they must run before the current project is replaced.
                    addCaptionAfterSummary(current, activityContext);
                    updateDrawingAfterSummary(current);
                    updateBgmAfterSummary(current, activityContext);

                    VEAppSpecific.gDataMgr.setCurrentTranscodeElement(current);
                }
                // minimal duration check for summary.
                else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The project is filled in place and keeps its theme BGM, because updateBgmAfterSummary is not
     * called here.
     */
    public static void createRepeatItemSummaryTranscode(UIManagerInterface activityContext,
            TranscodeElement summarizedTrasncode) {
        createDefaultProjectWithRepeatItems(activityContext, summarizedTrasncode);
        addCaptionAfterSummary(summarizedTrasncode, activityContext);
        updateDrawingAfterSummary(summarizedTrasncode);
    }

    /**
     * Slot i*originalSize+j receives clip j, so the originals repeat in order. With 3 originals
     * and 7 slots, slots 0-2, 3-5 and 6 get clips 0,1,2 / 0,1,2 / 0. The loop ends at the first
     * slot for which getElement returns null, because the outer bound alone would reach index
     * count*originalSize-1.
     */
    private static TranscodeElement createDefaultProjectWithRepeatItems(UIManagerInterface activityContext,
            TranscodeElement summarized) {

        TranscodeElement current = VEAppSpecific.gDataMgr.getOriginalTranscodeElement();

        int originalSize = current.getElementCount();
        int count = summarized.getElementCount();
        for (int i = 0; i < count; i++) {
            boolean filled = false;

            for (int j = 0; j < originalSize; j++) {
                Element original = current.getElement(j);
                Element summary = summarized.getElement(i * originalSize + j);
                if (summary == null) {
                    filled = true;
                    break;
                }
                // Only the source file path and group ID are copied; the slot's theme duration and
                // edits are kept.
                summary.filePath = original.filePath;
                summary.setGroupID(original.getGroupID());
            }

            if (filled == true) {
                break;
            }
        }

        // The argument itself is returned after being modified, not a copy.
        return summarized;
    }

    /**
     * Acts only when no current project exists yet, so reopening an already edited project does
     * not restart summarization.
     */
    public static void startSummary(UIManagerInterface activityContext, Handler handler) {

        TranscodeElement summarized = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();

        if (summarized == null) {
            summarized = ThemeDataManager.getInstance().createThemeProject((Context) activityContext,
                    13);
            ThemeDataManager.getInstance().modifyTranscodeWithBGMTranstionSlots(summarized, VEApp.gBGMManager);

            if (Summary.isSummaryRequired(activityContext, summarized)) {
                // Stops any earlier thread and resets the native summary instance before the new
                // run.
                Summary.setAnalysisRequired(true);
                Summary.summarize(activityContext, handler, summarized, false, 0);
            }
        }
    }

    public static void summarize(UIManagerInterface activityContext, Handler handler,
            TranscodeElement summaryTranscodeElement, boolean previewPlay, long pos) {

        LogUtils.log(Summary.class.getSimpleName(), "Start Summary");

        TranscodeElement current = VEAppSpecific.gDataMgr.getOriginalTranscodeElement();

        long durationToSummarize;
        if (current == null) {
            return;
        } else if (isSummaryRequired(activityContext, summaryTranscodeElement) == false) {
            return;
        } else {
            durationToSummarize = Utils.AUTOSUMMARY_DURATION;
        }

        if (summaryTranscodeElement == null) {
            return;
        }

        // The dialog is opened before the thread starts so that the UI is blocked for the whole
        // analysis.
        pd = CommonUtils.showProgressDialog((Activity) activityContext, handler,
                R.string.auto_edit_progress_msg);

        // get the theme based summary duration
        long summaryDuration = 0;
        // The target length is the sum of the theme slot durations. For example, slots of 4000,
        // 3000 and 5000 give 12000.
        List<Element> elementList = summaryTranscodeElement.getElementList();
        int count = summaryTranscodeElement.getElementCount();
        for (int i = 0; i < count; i++) {
            Element element = elementList.get(i);
            summaryDuration = summaryDuration + element.getDuration();
        }

        // only one project and input stream for summarization at a time
        summaryThread = new HybridSummaryThread(handler, 1003, (Context) activityContext,
                current,
                summaryDuration, null, Constants.AUTOEDIT_MODE_AUTO, summaryTranscodeElement, analysisRequired,
                previewPlay, pos);
        // The result is not returned here; the handler is notified, and showSummary must then be
        // called to apply the result.
        summaryThread.start();

    }

    public static boolean isSummaryRunning() {
        // Checks the reference, not isAlive, so a finished thread whose result showSummary has not
        // yet taken still counts as running.
        if (summaryThread != null) {
            return true;
        }
        return false;
    }

    public static void stopSummary() {
        stopSummary(true);
    }

    public static void stopSummary(boolean killThread) {
        // The thread is stopped only while it is alive; a finished thread is left alone.
        if (summaryThread != null && summaryThread.isAlive()) {
            summaryThread.stopSummary();
            setAnalysisRequired(false);
        }

        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
        // With killThread false the reference is kept, so isSummaryRunning stays true and
        // showSummary can still read the thread's result.
        if (killThread == true) {
            summaryThread = null;
        }
    }

    /**
     *
     * @param activityContext
     *
     * @Purpose:This method is to merge the old transcode data like text overlay
     *                  text non-edit etc to the summaryTranscode.
     * @Note :Before adding the text please enure that you set theme before
     *          calling this method on summary transcode.
     * @precondition :Calling after summary transcode sucessfull action
     *
     */
    public static void showSummary(UIManagerInterface activityContext) {

        if (summaryThread != null) {

            TranscodeElement summarizedTElement = summaryThread.getSummaryTranscode();
            // The transition is removed from the last summarized clip before the credits element
            // is appended after it.
            if (summarizedTElement.getElementCount() > 0) {
                summarizedTElement.getElementList().get(summarizedTElement.getElementList().size() - 1)
                        .removetransitionEdit();
            }
            // BGM & Transition
            updateBGMData(summarizedTElement);

            addCaptionAfterSummary(summaryThread.getSummaryTranscode(), activityContext);
            updateDrawingAfterSummary(summaryThread.getSummaryTranscode());
            updateDefaultKenburns(summaryThread.getSummaryTranscode());
            updateBgmAfterSummary(summaryThread.getSummaryTranscode(), activityContext);

            // for the hybrid summary credits we need to add manually we cant expect from summary.
            Element credits = ThemeDataManager.getInstance().getCreditsElement(
                    summarizedTElement.getAssetManager(), summarizedTElement.getThemeName());
            if (credits != null) {
                summarizedTElement.addElement(credits, false);
            }

            // From here on the summarized project replaces the one the helpers above read from.
            VEAppSpecific.gDataMgr.setCurrentTranscodeElement(summaryThread.getSummaryTranscode());

            setAnalysisRequired(false);

            // Engine preparation runs off the calling thread, and the progress dialog stays up
            // until it finishes.
            new Thread(new Runnable() {
                        @Override
                        public void run() {
                            VEAppSpecific.gDataMgr.prepareEngineForPlayback();
                            if (pd != null) {
                                pd.dismiss();
                            }
                        }
                    }
                    ).start();
        }

        // The reference is cleared even when there was no thread, which frees isSummaryRequired
        // and summarize for the next run.
        summaryThread = null;

    }

    private static void updateBgmAfterSummary(TranscodeElement summaryTranscode, UIManagerInterface activityContext) {
        TranscodeElement oldTranscodeElement = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();

        // Only the first additional audio of the previous project is carried over, cloned and
        // stretched to end at the new total duration. It replaces any audio already in the
        // summary.
        if (activityContext.isUserSelectedBgm()) {
            List<Element> musicElemList = oldTranscodeElement.getAdditionlAudioEleList();
            if (musicElemList != null && musicElemList.size() > 0) {

                Element musicElement = musicElemList.get(0);

                if (musicElement != null) {
                    Element newMusicElement = new Element(musicElement);
                    newMusicElement.setStoryBoardEndTime(summaryTranscode.getTotalDuration());

                    summaryTranscode.getAdditionlAudioEleList().clear();
                    summaryTranscode.addMusicEleList(newMusicElement);
                }
            }
        }

        // With BGM switched off, the music is cleared even if a user track was copied just above.
        if ((activityContext.isBgmStateOn() == false)) {
            summaryTranscode.clearBGMMusic();
        }

    }

    private static void updateDefaultKenburns(TranscodeElement newTranscodeElement) {
        VEAppSpecific.gDataMgr.updateDefaultKenburns(newTranscodeElement);
    }

    private static void updateDrawingAfterSummary(TranscodeElement newTranscodeElement) {

        // Only the first drawing of the previous project is carried over, and it is attached to
        // the summary's first clip.
        TranscodeElement oldTranscodeElement = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();

        ClipartParams beforeSummaryDrawing = null;

        if ((oldTranscodeElement != null) && (oldTranscodeElement.getDrawingEleListCount() > 0)) {
            beforeSummaryDrawing = (ClipartParams) oldTranscodeElement.getDrawEleList().get(0);
        }

        if ((newTranscodeElement != null) && (beforeSummaryDrawing != null)) {

            ClipartParams newDrawClipart = new ClipartParams(beforeSummaryDrawing);

            newDrawClipart.setElementID(newTranscodeElement.getElement(0).getGroupID());

            // Align the drawing with the first summarized element
            long startTime = 0;
            long endTime = startTime + newTranscodeElement.getElement(0).getDuration();

            // Times in milliseconds become frames by dividing by 1000 and multiplying by 30. A
            // first clip of 4000 ms spans frames 0 to 120.
            newDrawClipart.setStoryboardStartFrame(Math.round((float) ((startTime / 1000f) * 30)));
            newDrawClipart.setStoryboardEndFrame(Math.round((float) ((endTime / 1000f) * 30)));

            newTranscodeElement.addDrawingEleList(newDrawClipart);
        }

    }

    private static void addCaptionAfterSummary(TranscodeElement transcodeElement, UIManagerInterface activityContext) {

        // The caption source is the first text of the current project. Only when there is no
        // current project at all does it fall back to the original project; a current project
        // without texts gives no source.
        TranscodeElement beforeSummaryTranscode = VEAppSpecific.gDataMgr.getCurrentTranscodeElement();
        ClipartParams beforeSummaryCaption = null;
        if ((beforeSummaryTranscode != null)
                && (beforeSummaryTranscode.getTextEleListCount() > 0)) {
            // Clip art for only one element is currently added.
            beforeSummaryCaption = (ClipartParams) beforeSummaryTranscode.getTextEleList().get(0);

        } else if (beforeSummaryTranscode == null) {
            TranscodeElement originalTranscodeElement = VEAppSpecific.gDataMgr.getOriginalTranscodeElement();

            if ((originalTranscodeElement != null)
                    && (originalTranscodeElement.getTextEleListCount() > 0)) {
                // Clip art for only one element is currently added like Studio Intro Title.
                beforeSummaryCaption = (ClipartParams) originalTranscodeElement.getTextEleList().get(0);
            }

        }

        if ((transcodeElement != null)
                && (transcodeElement.getTextEleListCount() > 0)) {

            List<ClipartParams> list = transcodeElement.getTextEleList();
            ClipartParams summaryCaption = list.get(0);

            int theme = transcodeElement.getThemeName();
            int elementID = transcodeElement.getElement(0).getGroupID();
            AssetManager assetManager = VEApp.gThemeMgr.getThemeAssetManager(theme);
            NinePatchDrawable npd;
            // A caption the user edited replaces the summary's first text and is marked as
            // non-default. A theme default caption, or no caption at all, leaves an empty string
            // instead.
            if ((beforeSummaryCaption != null) && !beforeSummaryCaption.isThemeDefaultText()) {

                npd = (NinePatchDrawable) ((Context) activityContext).getResources().getDrawable(
                        R.drawable.videoclip_screen_title_bg);

                summaryCaption.changeCaptionData(beforeSummaryCaption.data, (Context) activityContext, assetManager,
                        npd, VEApp.getPixDimen(R.dimen.lite_caption_rawbuffer_paddingLR));
                summaryCaption.setThemeDefaultText(false);
            } else {
                String name = "";

                npd = (NinePatchDrawable) ((Context) activityContext).getResources().getDrawable(
                        R.drawable.videoclip_screen_title_bg);
                summaryCaption.changeCaptionData(name, (Context) activityContext, assetManager, npd,
                        VEApp.getPixDimen(R.dimen.lite_caption_rawbuffer_paddingLR));

            }
            summaryCaption.setElementID(elementID);
            // The first text's content and element ID are pushed to every text that shares its
            // caption ID, so linked texts stay consistent.
            Utils.updateAllTextsWithSameCaptionID(list, summaryCaption.getCaptionID(), summaryCaption, elementID);
        }
    }

    public static void deinit() {
        stopSummary();
        NativeInterface.getInstance().clearSummaryInstance();
        // Set after stopSummary, which may have cleared the flag, so the next summary always
        // reruns the analysis.
        analysisRequired = true;
    }

    private static void updateBGMData(TranscodeElement summarizedTElement) {
        // Stretches the first additional audio to the summary's total duration. If it has no edit
        // of type 7, one is added with subtype 21.
        if (summarizedTElement != null && summarizedTElement.getAudioListCount() > 0) {
            Element bgmElement = summarizedTElement.getAdditionlAudioEleList().get(0);
            bgmElement.setStoryBoardEndTime(summarizedTElement.getTotalDuration());
            if (bgmElement.getEdit(7) == null) {
                Edit edit = new Edit();
                edit.setType(7);
                edit.setSubType(21);
                bgmElement.addEdit(edit);
            }
        }
    }
}
