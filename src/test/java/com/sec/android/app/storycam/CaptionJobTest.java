package com.sec.android.app.storycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.android.app.storycam.view.Caption1Line;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptionJobTest extends JobTestBase {

    // Typing a caption and pressing the IME's Done sets the project's title caption.
    @Test
    public void doneSetsTitleCaption() {
        Caption1Line caption = openAndFocusCaption();
        InputConnection ime = caption.onCreateInputConnection(new EditorInfo());
        ime.commitText("Beach day", 1);
        ime.performEditorAction(EditorInfo.IME_ACTION_DONE);
        StoryCamHost.idle();

        assertEquals("Beach day", VEAppSpecific.gDataMgr.getCurrentTranscodeElement().getTextEleList().get(0).data);
        assertEquals("Beach day", VEAppSpecific.gDataMgr.getOriginalTranscodeElement().getTextEleList().get(0).data);
        assertEquals("Beach day", caption.getText().toString());
        // Done also drops the caption's focus.
        assertFalse(caption.hasFocus());
    }

    // Rules: a forbidden character is refused (invalid_character), text wider than the box is cut (toast_max_characters).
    @Test
    public void forbiddenCharacterAndTooWideTextAreRefused() {
        Caption1Line caption = openAndFocusCaption();
        InputConnection ime = caption.onCreateInputConnection(new EditorInfo());
        ime.commitText("My/trip", 1);
        // The slash is dropped and the rest of the text is kept.
        assertEquals("Mytrip", caption.getText().toString());
        assertEquals("Invalid character entered.", ShadowToast.getTextOfLatestToast());

        // Cleared so the width check starts from an empty box.
        caption.setText("");
        String wide = "W".repeat(40);
        ime.commitText(wide, 1);
        String kept = caption.getText().toString();
        // Only a leading part of the 40 characters is kept: never none and never all.
        assertTrue(kept.length() > 0 && kept.length() < wide.length() && wide.startsWith(kept));
        assertEquals("Maximum number of characters reached.", ShadowToast.getTextOfLatestToast());
    }

    /** Opens two photos, and the user taps the caption (it takes the focus, which sets up its measuring paint). */
    private Caption1Line openAndFocusCaption() {
        controller = StoryCamHost.launch(StoryCamHost.editIntent(new ArrayList<Uri>(Arrays.asList(
                StoryCamHost.media("beach.jpg"), StoryCamHost.media("park.jpg")))));
        assertTrue(StoryCamHost.awaitStory(controller.get(), 5000));
        Caption1Line caption = (Caption1Line) controller.get().findViewById(R.id.captionEditText);
        // The toast fields get their views before any typing can show a toast.
        giveToastsTheirViews(caption);
        assertTrue(caption.requestFocus());
        // Set after the focus, because the focus sets up the paint this copies.
        caption.setCanvasPaint(new GlyphMeasuringPaint(caption.getCanvasPaint()));
        return caption;
    }

    /**
     * The device's font engine measures glyphs; Robolectric's default (legacy) graphics gives every text
     * empty bounds. This stands in for it with a fixed advance of 0.6 em per character.
     */
    private static class GlyphMeasuringPaint extends Paint {
        private final float size;

        GlyphMeasuringPaint(Paint paint) {
            super(paint);
            size = paint.getTextSize();
        }

        @Override
        public void getTextBounds(String text, int start, int end, Rect bounds) {
            // Width is 0.6 em per character. For example, 5 characters at text size 40 give
            // round(5 * 40 * 0.6) = 120. Height is the text size.
            bounds.set(0, 0, Math.round((end - start) * size * 0.6f), Math.round(size));
        }
    }

    /** On the device Toast.makeText gives a targetSdk-23 app's toast its text view; Robolectric's leaves it null. */
    private static void giveToastsTheirViews(Object owner) {
        try {
            // Only fields declared on the owner's own class are looked at, not inherited ones.
            for (Field f : owner.getClass().getDeclaredFields()) {
                if (f.getType() == Toast.class) {
                    f.setAccessible(true);
                    Toast toast = (Toast) f.get(owner);
                    if (toast.getView() == null) {
                        toast.setView(new TextView(RuntimeEnvironment.getApplication()));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // A reflection failure fails the test.
            throw new AssertionError(e);
        }
    }
}
