/*
 * Implements a one-line caption editor that passes every insertion through four chained input
 * filters: a character cap, emoji rejection, forbidden-character removal and a pixel-width limit.
 * It writes the committed text into the first caption of both the original and the current
 * transcode element. Gaining focus rebuilds the measuring paint and width limit from the current
 * element's first caption, so the width filter matches how the caption is drawn. The Done key, the
 * back key and an action-bar tap all commit through updateTitle, which notifies AppDataManager
 * listeners; this view's own listener then reloads the shown text. The hosting Context must
 * implement UIManagerInterface, because init casts it.
 */
package com.sec.android.app.storycam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.storycam.AppDataManager;
import com.sec.android.app.storycam.R;
import com.sec.android.app.storycam.Utils;
import com.sec.android.app.storycam.VEAppSpecific;
import com.sec.android.app.storycam.activity.VideoEditorLiteActivity;
import com.sec.android.app.storycam.interfaces.UIManagerInterface;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.common.AndroidUtils;
import com.sec.android.app.ve.util.CommonUtils;

import java.util.List;

/**
 * Single-line EditText for the video title caption; it also receives activity events so an
 * action-bar tap can save the caption.
 */
public class Caption1Line extends EditText implements VideoEditorLiteActivity.ActivityEventsCallback {

    /**
     * Used only to measure candidate text in pixelBasedWidthFilter; init gives it defaults and
     * each focus gain replaces it with a paint built from the caption's font parameters.
     */
    private Paint canvasPaint;

    /**
     * Both toasts are created once in init and reused, so showToastMessage can check whether the
     * same toast is already on screen before showing it again.
     */
    private Toast charLenToast;
    private Toast invalidCharToast;

    private UIManagerInterface mUIMgr;
    /**
     * Grid view that is disabled while the keyboard is up and re-enabled when editing ends; it may
     * be null until setScroll is called.
     */
    private ThemeSelectionGridView hView;

    /**
     * Maximum text width in pixels; on focus it becomes the caption's clipart_width minus 60, so a
     * clipart 1280 wide allows 1220.
     */
    private int CANVAS_MAX_WIDTH = 1100;
    /**
     * Character cap handed to the LengthFilter below.
     */
    private final int maxCharacter = 80;

    /**
     * Last filter in the chain: it trims the end of the inserted text until the whole resulting
     * line fits within CANVAS_MAX_WIDTH when measured with canvasPaint.
     */
    private InputFilter pixelBasedWidthFilter = new InputFilter() {
        private static final String SPACE_FIX = "x";

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // An empty source is a pure deletion, which can only make the text narrower, so it is
            // accepted unchanged.
            if (start == end) {
                return null;
            }

            // Rebuilds the text as it would look after the edit, by splicing the inserted range
            // over dest's replaced range.
            StringBuilder currentString = new StringBuilder(dest.toString());
            Rect bounds = new Rect();
            Rect spaceFixBounds = new Rect();
            Rect temp = new Rect();

            StringBuilder changesString = new StringBuilder(source.subSequence(start, end));
            currentString.replace(dstart, dend, changesString.toString());

            // pad with SPACE_FIX so leading and trailing spaces are measured too
            canvasPaint.getTextBounds(currentString.toString(), 0, currentString.length(),
                    bounds);
            canvasPaint.getTextBounds(SPACE_FIX + currentString.toString() + SPACE_FIX, 0,
                    currentString.length() + (SPACE_FIX.length() << 1), spaceFixBounds);
            canvasPaint.getTextBounds(SPACE_FIX, 0, SPACE_FIX.length(), temp);

            // Subtracting the width of the two padding characters leaves the width of the text
            // alone; for example, padded width 1150 with an x width of 40 gives 1150 - 80 = 1070,
            // which fits.
            int spaceFixWidth = temp.width() << 1;
            int actualWidth = spaceFixBounds.width() - spaceFixWidth;

            if (actualWidth <= CANVAS_MAX_WIDTH) {
                return null;
            }

            // Removes one character at a time from the end of the insertion, rebuilds the
            // candidate from dest and measures again, until it fits or nothing of the insertion is
            // left.
            for (; actualWidth > CANVAS_MAX_WIDTH && changesString.length() > 0; actualWidth = spaceFixBounds.width() - spaceFixWidth) {
                // A trailing low surrogate is the second half of a surrogate pair, so both halves
                // are removed together and no lone high surrogate is left.
                if (Character.isLowSurrogate(changesString.charAt(changesString.length() - 1))) {
                    changesString.deleteCharAt(changesString.length() - 1);
                }
                changesString.deleteCharAt(changesString.length() - 1);

                currentString.replace(0, currentString.length(), dest.toString());
                currentString.replace(dstart, dend, changesString.toString());
                canvasPaint.getTextBounds(SPACE_FIX + currentString.toString() + SPACE_FIX, 0,
                        currentString.length() + (SPACE_FIX.length() << 1), spaceFixBounds);
            }

            // Not even one character of the insertion fits, so the whole insertion is rejected and
            // the length toast is shown.
            if (changesString.length() == 0) {
                showToastMessage(charLenToast);
                return "";
            }

            // Only part of the insertion fits; the toast is shown, but the prefix that fits is
            // still inserted.
            if (changesString.length() != (end - start)) {
                showToastMessage(charLenToast);
            }

            // Returns a prefix of the original source rather than the StringBuilder, so any spans
            // on the source are kept.
            return source.subSequence(start, changesString.length() + start);
        }
    };

    /**
     * First filter in the chain; it defers entirely to LengthFilter, which keeps only as much of
     * the insertion as fits in 80 characters in total and returns an empty string when the field
     * is already full.
     */
    private InputFilter lengthBasedFilter = new InputFilter.LengthFilter(maxCharacter) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {

            CharSequence rst = super.filter(source, start, end, dest, dstart, dend);

            return rst;
        }
    };

    /**
     * Each entry is removed wherever it appears in typed or pasted text, and its full-width form
     * is also removed where it has one.
     */
    public static final String INVALID_CHAR[] = {"\\", "/", ":", "*", "?", "\"", "<", ">", "|",
            "\n",};

    /**
     * Third filter: it strips every INVALID_CHAR entry and its full-width form from the insertion
     * and shows the invalid-character toast when anything was removed.
     */
    private InputFilter invalidInputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence text, int start, int end, Spanned spanned,
                                   int dstStart, int dstEnd) {
            // Only the first 160 characters of the insertion are scanned, and when a character is
            // removed, only those characters make up the returned text.
            int fMaxLen = 160;
            if (end - start > fMaxLen) {
                end = start + fMaxLen;
            }
            String origTxt = text.subSequence(start, end).toString();
            String validTxt = origTxt;

            boolean invalidFlag = false;
            int index;
            int iDBC;
            char c;

            // For each forbidden string the inner loop runs as many times as the text had
            // characters when that string's turn began, and each pass removes at most one
            // occurrence, so repeated occurrences are all removed.
            for (int i = 0; i < INVALID_CHAR.length; i++) {
                int validTxtLength = validTxt.length();
                for (int j = 0; j < validTxtLength; j++) {
                    // Each pass removes an ASCII occurrence when there is one and checks the
                    // full-width form only when none is left.
                    index = validTxt.indexOf(INVALID_CHAR[i]);
                    //OneLine does not support full width \n
                    if (index >= 0) {
                        invalidFlag = true;
                        if (index < validTxt.length()) {
                            validTxt = validTxt.substring(0, index) + validTxt.substring(index + 1);
                        }
                    } else {
                        c = INVALID_CHAR[i].charAt(0);
                        // Only printable ASCII from 0x21 to 0x7D other than '?' gets a full-width
                        // check; for example '/' (0x2F) maps to 0x2F + 0xFEE0 = 0xFF0F, while '?'
                        // and newline get no full-width check.
                        if (c >= 0x21 && c < 0x7E && c != 0x3F) {
                            // full-width form of the ASCII character
                            c = (char) (c + 0xFEE0);
                            iDBC = validTxt.indexOf(c);
                            if (iDBC >= 0) {
                                invalidFlag = true;
                                if (iDBC < validTxt.length()) {
                                    validTxt = validTxt.substring(0, iDBC)
                                            + validTxt.substring(iDBC + 1);
                                }
                            }
                        }
                    }
                }
            }

            // Returning null accepts the insertion as it is; returning the reduced string replaces
            // the insertion with it.
            if (invalidFlag) {
                showToastMessage(invalidCharToast);
                return validTxt;
            } else {
                return null;
            }
        }
    };

    /**
     * Second filter: it rejects the whole insertion when it holds any supplementary-plane
     * character or any of the listed symbol code points.
     */
    private InputFilter emoticonFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence chars, int start, int end, Spanned dest,
                                   int dstart, int dend) {

            // check high surrogates and special symbols
            boolean hasEmoji = false;
            int cu;
            // The scan covers the entire source sequence, not just the start to end range.
            int count = chars.length();

            for (int i = 0; i < count; i++) {
                cu = chars.charAt(i);
                // Any high surrogate means a character outside the Basic Multilingual Plane, and
                // all of these are treated as emoji.
                if (cu >= 0xD800 && cu <= 0xDBFF) {
                    // high surrogate
                    hasEmoji = true;
                } else {
                    switch (cu) {
                        case 0x2049: // exclamation question mark
                        case 0x2139: // information source
                        case 0x2194: // left-right arrow
                        case 0x2195: // up-down arrow
                        case 0x2196: // up-left arrow
                        case 0x2197: // up-right arrow
                        case 0x2198: // down-right arrow
                        case 0x2199: // down-left arrow
                        case 0x219a: // leftwards arrow with stroke
                        case 0x21aa: // right arrow with hook
                        case 0x231b: // hour glass
                        case 0x23e9: // fast forward
                        case 0x23ea: // fast back
                        case 0x23eb: // up arrow
                        case 0x23ec: // down arrow
                        case 0x23f0: // alarm clock
                        case 0x23f3: // hour glass flowing
                        case 0x24c2: // M in circle
                        case 0x25ab: // small white square
                        case 0x25b6: // play
                        case 0x25c0: // reverse
                        case 0x25fb: // middle white square
                        case 0x25fc: // middle black square
                        case 0x25fd: // middle white square small
                        case 0x25fe: // middle black square small
                        case 0x2600: // sun
                        case 0x2601: // cloud
                        case 0x2611: // ballot box with check
                        case 0x2614: // umbrella with rain
                        case 0x2615: // hot beverage
                        case 0x261d: // index pointing up
                        case 0x263a: // smile face
                        case 0x2648: // aries
                        case 0x2649: // taurus
                        case 0x264a: // gemini
                        case 0x264b: // cancer
                        case 0x264c: // leo
                        case 0x264d: // virgo
                        case 0x264e: // libra
                        case 0x264f: // scorpius
                        case 0x2650: // sagittarius
                        case 0x2651: // capricorn
                        case 0x2652: // aquarius
                        case 0x2653: // pisces
                        case 0x2660: // spades
                        case 0x2663: // clubs
                        case 0x2665: // hearts
                        case 0x2666: // diamonds
                        case 0x2668: // hot springs
                        case 0x267b: // recycling symbol
                        case 0x267f: // wheelchair
                        case 0x26a0: // warning sign
                        case 0x26a1: // high voltage
                        case 0x26aa: // white circle
                        case 0x26ab: // black circle
                        case 0x26bd: // soccer ball
                        case 0x26be: // baseball
                        case 0x26c4: // snowman
                        case 0x26c5: // sun behind cloud
                        case 0x26ce: // ophiuchus
                        case 0x26d4: // no entry
                        case 0x26f3: // flag in hole
                        case 0x26f5: // sailboat
                        case 0x26fa: // tent
                        case 0x26fd: // fuel pump
                        case 0x2702: // scissors
                        case 0x2705: // tick in box
                        case 0x2708: // airplane
                        case 0x270a: // fist
                        case 0x270b: // hand
                        case 0x270c: // "v"
                        case 0x2712: // black nib
                        case 0x2714: // tick
                        case 0x2716: // multiplication
                        case 0x2728: // three sparkles
                        case 0x2733: // eight spoked asterisk
                        case 0x2734: // star eight
                        case 0x2744: // snowflake
                        case 0x2747: // sparkle
                        case 0x274c: // red X
                        case 0x274e: // red X in a square
                        case 0x2753: // question mark ornament
                        case 0x2754: // white question mark ornament
                        case 0x2755: // white exclamation mark ornament
                        case 0x2757: // exclamation mark
                        case 0x2764: // heavy black heart
                        case 0x2795: // plus in box
                        case 0x2796: // minus in box
                        case 0x2797: // division
                        case 0x27b0: // curly loop
                        case 0x27bf: // double curly loop
                        case 0x2934: // arrow pointed up and right
                        case 0x2935: // arrow pointed down and right
                        case 0x2b05: // left arrow in thick square
                        case 0x2b06: // up arrow in thick square
                        case 0x2b07: // down arrow in thick square
                        case 0x2b1b: // large black square
                        case 0x2b1c: // large white square
                        case 0x2b50: // star
                        case 0x2b55: // big red O
                        case 0x3030: // wavy dash
                        case 0x303d: // part alternation mark
                        case 0x3297: // circled ideograph congratulation
                        case 0x3299: // circled ideograph secret
                            hasEmoji = true;
                            break;
                        default:
                            break;
                    }
                }

                // One match is enough: the toast is shown, the insertion becomes empty and
                // scanning stops.
                if (hasEmoji) {
                    showToastMessage(invalidCharToast);
                    chars = "";
                    break;
                }
            }

            return chars;
        }
    };

    /**
     * Handles the keyboard's Done action by committing the text and closing the keyboard; other
     * actions are left to the default handling.
     */
    private OnEditorActionListener keyboardActionListener = new OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                updateTitle(getText().toString());

                // The keyboard is hidden and the grid re-enabled only when the input method is
                // active for this view; focus is handed back to the main activity in either case.
                InputMethodManager imm = InputMethodManager.peekInstance();
                if (imm != null && imm.isActive(v)) {
                    if (hView != null) {
                        hView.setEnabled(true);
                    }
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                mUIMgr.requestFocusForMainActivity(true);

                handled = true;
            }
            return handled;
        }
    };

    /**
     * On focus gain, shows the keyboard, locks the grid and prepares the width filter to measure
     * text as the current caption will draw it; losing focus does nothing here.
     */
    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                AndroidUtils.showSoftKeyboard(v);
                if (hView != null) {
                    hView.setEnabled(false);
                }
                TranscodeElement tElement = VEAppSpecific.gDataMgr.
                        getCurrentTranscodeElement();
                if (tElement != null) {
                    // Without a caption in the current element, the previous paint and width limit
                    // stay in place.
                    if (tElement.getTextEleListCount() > 0) {
                        ClipartParams caption = tElement.getTextEleList().get(0);
                        CANVAS_MAX_WIDTH = caption.clipart_width - 60;

                        ClipartParams.FontParams mFontparams = caption.mFontparams;
                        Paint.Align c = Paint.Align.LEFT;
                        // An align flag of 17 selects centered measuring, and every other value
                        // selects left alignment.
                        if (mFontparams.mAlignFlag == 17) {
                            c = Paint.Align.CENTER;
                        }
                        // The text size is fixed at 78, the same as the default paint from init,
                        // so only font, style, colour, shadow and alignment come from the caption.
                        canvasPaint = CommonUtils.createTextPaint(getContext(),
                                mFontparams.mFontAssetFilePath,
                                mFontparams.mIsPlatformFont,
                                mFontparams.mFontTextStyle,
                                78,
                                mFontparams.mFontColor,
                                mFontparams.mShadowR,
                                mFontparams.mShadowX,
                                mFontparams.mShadowY,
                                mFontparams.mShadowColor,
                                c,
                                tElement.getAssetManager(),
                                mFontparams.mPaintFlags);
                    }
                }

            }

        }
    };

    /**
     * Keeps the field in step with the data manager: when the current transcode element changes,
     * the shown text is reloaded from the first text clipart of the element's first element.
     */
    private AppDataManager.TranscodeElementChangeListener mTranscodeElementListener = new AppDataManager.TranscodeElementChangeListener() {
        @Override
        public void onTranscodeElementChanged(TranscodeElement transcodeElement) {

            // Nothing is reloaded when the element is null or its first element has no text
            // clipart.
            if (transcodeElement == null) {
                return;
            }

            List<ClipartParams> text = transcodeElement.getTextClipartParamsListForElement(transcodeElement.getElement(0));

            if (text == null || text.size() <= 0) {
                return;
            }

            // The original element's title is first pushed into the current element through
            // updateTitle, and only then is the current text shown.
            String newTitle = getNewTitle();
            if (newTitle != null && !newTitle.equals("")) {
                updateTitle(newTitle);
            }

            setText(text.get(0).data);

            // Places the cursor at the end of the reloaded text.
            setSelection(getText().length());
        }

        // Returns the first caption text of the original transcode element, or null when there is
        // no original element or it has no captions.
        private String getNewTitle() {
            TranscodeElement originalTranscode = VEAppSpecific.gDataMgr.
                    getOriginalTranscodeElement();
            List<ClipartParams> clipParams = null;
            String title = null;

            if (originalTranscode != null) {
                clipParams = originalTranscode.getTextEleList();
                if (clipParams != null && clipParams.size() > 0) {
                    title = clipParams.get(0).data;
                }
            }

            return title;
        }
    };

    /**
     * Every constructor runs init, so filters, listeners and the UI manager are set up however the
     * view is created.
     */
    public Caption1Line(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public Caption1Line(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Caption1Line(Context context) {
        super(context);
        init();
    }

    @SuppressLint("ShowToast")
    public void init() {
        // Default measuring paint, used until the first focus gain replaces it with one built from
        // the caption's font.
        canvasPaint = new Paint();
        canvasPaint.setAntiAlias(true);
        canvasPaint.setTextSize(78.0f);
        canvasPaint.setColor(Color.WHITE);
        canvasPaint.setTextAlign(Paint.Align.LEFT);

        charLenToast = Toast.makeText(getContext(), R.string.toast_max_characters,
                Toast.LENGTH_LONG);
        invalidCharToast = Toast.makeText(getContext(), R.string.invalid_character,
                Toast.LENGTH_LONG);

        // Filters run in array order, and each one receives the previous one's output: character
        // cap, then emoji rejection, then forbidden characters, then pixel width.
        setFilters(new InputFilter[]{lengthBasedFilter, emoticonFilter, invalidInputFilter, pixelBasedWidthFilter});

        setOnEditorActionListener(keyboardActionListener);
        setOnFocusChangeListener(focusChangeListener);

        // Throws ClassCastException when the Context is not a UIManagerInterface.
        mUIMgr = (UIManagerInterface) getContext();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Registers for activity events on attach; onDetachedFromWindow removes this registration.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mUIMgr != null) {
            mUIMgr.setActivityEventsCallback(this);
        }
    }

    /**
     * Removes both the transcode listener and the activity callback so the detached view stops
     * receiving updates.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (VEAppSpecific.gDataMgr != null) {
            VEAppSpecific.gDataMgr.removeTranscodeElementChangeListener(mTranscodeElementListener);
        }

        if (mUIMgr != null) {
            mUIMgr.removeActivityEventsCallback(this);
        }
    }

    /**
     * When the superclass has not consumed the back key, it is treated like Done: the text is
     * committed, focus returns to the main activity, the grid is unlocked and the keyboard is
     * hidden.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean rst = super.onKeyPreIme(keyCode, event);

        if (!rst) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                updateTitle(getText().toString());
                mUIMgr.requestFocusForMainActivity(true);
                if (hView != null) {
                    hView.setEnabled(true);
                }
                AndroidUtils.hideSoftKeyboard(Caption1Line.this);
            }
        }

        // Returns the superclass result, so the back key is never reported as consumed here.
        return rst;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The transcode listener is registered only here, so only an inflated view receives
        // element changes.
        VEAppSpecific.gDataMgr.addTranscodeElementChangeListener(mTranscodeElementListener);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting a finger on the field stops preview playback; returning false lets
                // EditText still handle the touch for focus and cursor placement.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mUIMgr.getPreviewPlayer().stop();
                }
                return false;
            }
        });
    }

    /**
     * Commits a title into the first caption of the original element and then of the current
     * element, creating either caption when missing, and notifies listeners when the current
     * caption changes.
     */
    public void updateTitle(String newTitle) {
        if (newTitle == null) {
            return;
        }

        // A title made only of whitespace becomes the empty string; any other title is kept with
        // its surrounding spaces.
        String trimmedNewTitle = newTitle.trim();
        newTitle = trimmedNewTitle.equalsIgnoreCase("") ?
                trimmedNewTitle : newTitle;

        TranscodeElement originalTranscodeElement = VEAppSpecific.gDataMgr.
                getOriginalTranscodeElement();
        if (originalTranscodeElement == null) {
            return;
        }

        // When the original element has no caption yet, one is created for element 0 with zero
        // start and end.
        if (originalTranscodeElement.getTextEleListCount() < 1) {
            ClipartParams originalCaption = new ClipartParams();
            originalCaption.data = newTitle;
            originalCaption.setElementID(0);
            originalCaption.setStoryboardStartFrame(0);
            originalCaption.setStoryBoardEndTime(0L);
            originalCaption.setThemeDefaultText(false);
            originalTranscodeElement.addTextEleList(originalCaption, false);
        } else {
            ClipartParams originalCaption = originalTranscodeElement.getTextEleList().get(0);
            originalCaption.data = newTitle;
        }

        TranscodeElement tElement = VEAppSpecific.gDataMgr.
                getCurrentTranscodeElement();
        if (tElement == null) {
            return;
        }

        List<ClipartParams> list = tElement.getTextEleList();
        ClipartParams caption;

        // A missing current caption is created to span the first element's duration at 30 frames
        // per second: 2000 ms gives round(2000 / 1000 * 30) = 60, stored as end frame 59.
        if (list == null || list.size() < 1) {
            caption = new ClipartParams();
            int elementID = tElement.getElement(0).getGroupID();

            caption.setElementID(elementID);
            long startTime = 0;
            long endTime = startTime + tElement.getElement(0).getDuration();
            int startFrame = Math.round(startTime / 1000.0f * 30.0f);
            caption.setStoryboardStartFrame(startFrame);
            int endFrame = Math.round(endTime / 1000.0f * 30.0f);
            caption.setStoryboardEndFrame(endFrame - 1);

            tElement.addTextEleList(caption, false);
        } else {
            caption = list.get(0);
        }

        // Stops when the caption already holds this title, or holds nothing and the title is
        // empty; the original element has been updated before this check.
        if ((caption.data == null && newTitle.length() == 0) || newTitle.equals(caption.data)) {
            return;
        }

        // The title background drawable and the padding are passed so that changeCaptionData can
        // rebuild the caption's rendered data.
        NinePatchDrawable npd = (NinePatchDrawable) getResources().
                getDrawable(R.drawable.videoclip_screen_title_bg);

        caption.setThemeDefaultText(false);
        caption.changeCaptionData(newTitle, getContext(), tElement.getAssetManager(),
                npd, VEApp.getPixDimen(R.dimen.lite_caption_rawbuffer_paddingLR));

        // Copies the change to the other texts in the list that share this caption's ID.
        Utils.updateAllTextsWithSameCaptionID(list, caption.getCaptionID(), caption,
                caption.getElementID());

        VEAppSpecific.gDataMgr.notifyTranscodeElementChanges();
        // The options menu is refreshed only for a non-empty title.
        if (!newTitle.equals("")) {
            mUIMgr.requestForOptionMenuRefresh();
        }
    }

    /**
     * Shows the toast only while its view is not visible, so repeated filter hits do not queue the
     * same message again.
     */
    public void showToastMessage(Toast toast) {
        if (toast.getView().getWindowVisibility() != VISIBLE) {
            toast.show();
        }
    }

    /**
     * Returns the character-length toast only, not the invalid-character toast.
     */
    public Toast getToast() {
        return charLenToast;
    }

    public Paint getCanvasPaint() {
        return canvasPaint;
    }

    public void setCanvasPaint(Paint paint) {
        canvasPaint = paint;
    }

    /**
     * Hides the keyboard and commits the current text; the action-bar tap calls this.
     */
    public void saveCaption() {

        AndroidUtils.hideSoftKeyboard(Caption1Line.this);
        updateTitle(getText().toString());
    }

    @Override
    public void onActivityPaused() {

    }

    @Override
    public void onActivityResumed() {

    }

    @Override
    public void onActivityActionBarTapped() {
        saveCaption();
    }

    /**
     * Stores the grid view that is disabled while editing and re-enabled when editing ends.
     */
    public void setScroll(ThemeSelectionGridView hScrollView) {
        this.hView = hScrollView;
    }
}
