/*
 * Defines the shared integer codes and JSON key strings for the video editor's themes. It covers
 * element sub-types, animation types, interpolation modes, theme identifiers, and the key names
 * used in theme JSON data. No methods run here; all members are compile-time constants that other
 * code compares against or passes as map keys. Several groups build their values by chaining each
 * constant to the previous one plus one, so their order fixes their numbers.
 */
package com.sec.android.app.ve.theme;

/**
 * Only nested classes group the constants, so callers qualify them, for example
 * ThemeConstants.Themes.THEME_ACTION, instead of importing one flat list.
 */
public class ThemeConstants {

    /**
     * The five sub-type codes run from 0 to 4 with no gaps or repeats, so each value maps to
     * exactly one kind of clip.
     */
    public static class ElementSubType {
        public static final int CLIP_TYPE_DEFAULT_NONE_THEME = 0;
        public static final int CLIP_TYPE_DEFAULT_THEME_VIDEO = 1;
        public static final int CLIP_TYPE_CHANGE_MEDIA_FILLED = 2;
        public static final int CLIP_TYPE_CHANGE_MEDIA_EMPTY = 3;
        public static final int CLIP_TYPE_CREDITS = 4;
    }

    public static class AnimationTypes {
        public static final int ANIMATION_TYPE_NONE = 0;
        public static final int ANIMATION_TYPE_FADE = 1;
        public static final int ANIMATION_TYPE_SCALE = 2;
        public static final int ANIMATION_TYPE_ROTATE = 3;
        public static final int ANIMATION_TYPE_TRANSLATE = 4;
        /**
         * ANIMATION_TYPE_MAX equals the count of real types, since NONE through TRANSLATE take 0
         * to 4. A check such as type < ANIMATION_TYPE_MAX accepts every defined type and rejects 5
         * and above.
         */
        public static final int ANIMATION_TYPE_MAX = 5;
    }

    /**
     * Every mode after LINEAR is the previous one plus one, so the values run 0 through 18. For
     * example, CUSTOM is 8, QUINTOUT50 is 9 and SINEINOUT90 is 18. Inserting or reordering a line
     * here renumbers every mode below it.
     */
    public static class AnimationInterpolations {

        /*** Linear interpolation */
        public static final int VE_INTR_LINEAR = 0;

        /*** Ease In */
        public static final int VE_INTR_EASEIN = VE_INTR_LINEAR + 1;

        /*** Ease Out */
        public static final int VE_INTR_EASEOUT = VE_INTR_EASEIN + 1;

        /*** Exponential Slow In */
        public static final int VE_INTR_EXPIN = VE_INTR_EASEOUT + 1;

        /*** Exponential Slow Out */
        public static final int VE_INTR_EXPOUT = VE_INTR_EXPIN + 1;

        /*** Ease Out then Ease In */
        public static final int VE_INTR_EASEOUTIN = VE_INTR_EXPOUT + 1;

        /*** Ease In then Ease Out */
        public static final int VE_INTR_EASEINOUT = VE_INTR_EASEOUTIN + 1;

        /*** Oscillatory */
        public static final int VE_INTR_OSCILLATORY = VE_INTR_EASEINOUT + 1;

        /*** Custom */
        public static final int VE_INTR_CUSTOM = VE_INTR_OSCILLATORY + 1;

        /*** Quint out */
        public static final int VE_INTR_QUINTOUT50 = VE_INTR_CUSTOM + 1;

        /*** Quint out */
        public static final int VE_INTR_QUINTOUT80 = VE_INTR_QUINTOUT50 + 1;

        /*** Sine in */
        public static final int VE_INTR_SINEIN33 = VE_INTR_QUINTOUT80 + 1;

        /*** Sine Out */
        public static final int VE_INTR_SINEOUT33 = VE_INTR_SINEIN33 + 1;

        /*** Sine In-Out */
        public static final int VE_INTR_SINEINOUT33 = VE_INTR_SINEOUT33 + 1;

        /*** Sine In-Out */
        public static final int VE_INTR_SINEINOUT50 = VE_INTR_SINEINOUT33 + 1;

        /*** Sine In-Out */
        public static final int VE_INTR_SINEINOUT60 = VE_INTR_SINEINOUT50 + 1;

        /*** Sine In-Out */
        public static final int VE_INTR_SINEINOUT70 = VE_INTR_SINEINOUT60 + 1;

        /*** Sine In-Out */
        public static final int VE_INTR_SINEINOUT80 = VE_INTR_SINEINOUT70 + 1;

        /*** Sine In-Out */
        public static final int VE_INTR_SINEINOUT90 = VE_INTR_SINEINOUT80 + 1;

        /**
         * The value -1 lies outside the chained range 0 to 18, so it cannot clash with a real
         * interpolation mode.
         */
        public static final int VE_INTR_INVALID = -1;
    }

    public static class Themes {
        /**
         * THEME_NONE through THEME_OUTING chain from 0 to 5.
         */
        public static final int THEME_NONE = 0;
        public static final int THEME_ROMANCE = THEME_NONE + 1;
        public static final int THEME_ACTION = THEME_ROMANCE + 1;
        public static final int THEME_TRAVEL = THEME_ACTION + 1;
        public static final int THEME_HOME = THEME_TRAVEL + 1;
        public static final int THEME_OUTING = THEME_HOME + 1;

        /**
         * These values are set by hand and not in line order: NORMAL is 6, BW 7, JAZZ 8, SIMPLE 9,
         * SOFT 10, ACTION 11, VINTAGE 12 and ORIGINAL 13. Together they fill 6 to 13, directly
         * after THEME_OUTING at 5, so no two themes share an id.
         */
        public static final int THEME_VELITE_NORMAL = 6;
        public static final int THEME_VELITE_ACTION = 11;
        public static final int THEME_VELITE_VINTAGE = 12;
        public static final int THEME_VELITE_BW = 7;
        public static final int THEME_VELITE_JAZZ = 8;
        public static final int THEME_VELITE_SIMPLE = 9;
        public static final int THEME_VELITE_SOFT = 10;
        public static final int THEME_VELITE_ORIGINAL = 13;
        public static final int THEME_VELITE_GREYSCALE = 14; // 14
        /**
         * From here each id is the previous one plus one, starting after GREYSCALE at 14. SEPIA is
         * 15, NEW_VINTAGE 16, and so on.
         */
        public static final int THEME_VELITE_SEPIA = THEME_VELITE_GREYSCALE + 1;
        public static final int THEME_VELITE_NEW_VINTAGE = THEME_VELITE_SEPIA + 1;
        public static final int THEME_VELITE_CARTOON = THEME_VELITE_NEW_VINTAGE + 1;
        public static final int THEME_VELITE_FADEDCOLORS = THEME_VELITE_CARTOON + 1;
        public static final int THEME_VELITE_SHINING = THEME_VELITE_FADEDCOLORS + 1;
        public static final int THEME_VELITE_OUTFOCUS = THEME_VELITE_SHINING + 1;
        public static final int THEME_VELITE_VIGNETTE = THEME_VELITE_OUTFOCUS + 1; // 21
        public static final int THEME_VELITE_OIL_PASTEL = THEME_VELITE_VIGNETTE + 1;
        public static final int THEME_VELITE_MOSAIC = THEME_VELITE_OIL_PASTEL + 1;
        public static final int THEME_VELITE_TINT = THEME_VELITE_MOSAIC + 1;
        public static final int THEME_VELITE_RUGGED = THEME_VELITE_TINT + 1;
        public static final int THEME_VELITE_THERMAL = THEME_VELITE_RUGGED + 1;
        public static final int THEME_VELITE_MIRROR = THEME_VELITE_THERMAL + 1;
        public static final int THEME_VELITE_OLD_FILM = THEME_VELITE_MIRROR + 1;
        /**
         * TURQUOISE ends the chain at 29, so a new id must be 30 or higher to stay unique.
         */
        public static final int THEME_VELITE_TURQUOISE = THEME_VELITE_OLD_FILM + 1;
    }

    /**
     * Most keys here are strings equal to their constant names. The few whose text differs are
     * noted at their own lines, so search theme data by the string value, not the constant name.
     */
    public static class ThemeJSONDefinitions {
        public static final String CAPTION_LIST = "CAPTION_LIST";
        public static final String CAPTION_RAW_FILE = "CAPTION_RAW_FILE";
        public static final String CAPTION_EDITABLE = "CAPTION_EDITABLE";
        public static final String CAPTION_TEXT = "CAPTION_TEXT";
        public static final String CAPTION_ID = "CAPTION_ID";

        public static final String TOP = "TOP";
        public static final String BOTTOM = "BOTTOM";
        public static final String LEFT = "LEFT";
        public static final String RIGHT = "RIGHT";

        public static final String ELEMENT_ARRAY = "ELEMENT_ARRAY";
        public static final String ELEMENT = "ELEMENT";

        public static final String BLENDING_FILES_ELEMENT_INDEX = "BLENDING_FILES_ELEMENT_INDEX";
        public static final String BLENDING_FILES_START_INDEX = "BLENDING_FILES_START_INDEX";
        public static final String BLENDING_FILES_END_INDEX = "BLENDING_FILES_END_INDEX";
        /**
         * The constants say FRAME but the key text says TIME. Data must use
         * BLENDING_FILES_START_TIME and BLENDING_FILES_END_TIME to match.
         */
        public static final String BLENDING_FILES_START_FRAME = "BLENDING_FILES_START_TIME";
        public static final String BLENDING_FILES_END_FRAME = "BLENDING_FILES_END_TIME";
        public static final String BLENDING_FILES_PNG_FILE_NAME = "BLENDING_FILES_PNG_FILE_NAME";

        public static final String STORYBOARD_ELEMENT_INDEX = "STORYBOARD_ELEMENT_INDEX";
        public static final String STORYBOARD_START_FRAME = "STORYBOARD_START_FRAME";
        public static final String STORYBOARD_END_FRAME = "STORYBOARD_END_FRAME";

        public static final String ELEMENT_TYPE = "ELEMENT_TYPE";
        public static final String ELEMENT_FILE_PATH = "ELEMENT_FILE_PATH";
        public static final String ELEMENT_DURATION = "ELEMENT_DURATION";
        public static final String TRANSITION_TYPE = "TRANSITION_TYPE";
        public static final String FADE_TRANS_TYPE = "FADE_TRANS_TYPE";
        public static final String TRANSLATION_FROM_X = "TRANSLATION_FROM_X";
        public static final String TRANSLATION_FROM_Y = "TRANSLATION_FROM_Y";
        public static final String TRANSLATION_TO_X = "TRANSLATION_TO_X";
        public static final String TRANSLATION_TO_Y = "TRANSLATION_TO_Y";
        public static final String TRANSITION_DURATION = "TRANSITION_DURATION";
        public static final String PAINT_FLAGS = "PAINT_FLAGS";
        public static final String ELEMENT_SUB_TYPE = "ELEMENT_SUB_TYPE";
        public static final String EFFECTS_ARRAY = "EFFECTS_ARRAY";

        // Fonts
        public static final String FONT = "FONT";
        public static final String FONT_FILE = "FONT_FILE";
        public static final String IS_PLATFORM_FONT = "IS_PLATFORM_FONT";
        public static final String FONT_COLOR = "FONT_COLOR";
        public static final String FONT_SIZE = "FONT_SIZE";
        public static final String FONT_TEXT_STYLE = "FONT_TEXT_STYLE";
        public static final String FONT_ALIGN = "FONT_ALIGN";
        /**
         * Unlike their neighbours, these three are int codes, not string keys: LEFT is 0, CENTER
         * is 1 and RIGHT is 2.
         */
        public static final int FONT_RIGHT = 2;
        public static final int FONT_CENTER = 1;
        public static final int FONT_LEFT = 0;

        public static final String PIVOT_X = "PIVOT_X";
        public static final String PIVOT_Y = "PIVOT_Y";

        // Effects
        public static final String EFFECT_RESOURCE_PATH = "EFFECT_RESOURCE_PATH";
        /**
         * The key text is EFFECT_TYPE, not EFFECT_SUB_TYPE, so a lookup with the constant reads a
         * field named EFFECT_TYPE.
         */
        public static final String EFFECT_SUB_TYPE = "EFFECT_TYPE";
        public static final String EFFECT_START_TIME = "EFFECT_START_TIME";
        public static final String EFFECT_END_TIME = "EFFECT_END_TIME";

        // Animation
        public static final String DEFAULT_ROTATE = "DEFAULT_ROTATE";
        /**
         * The key text has no underscore before X or Y (DEFAULT_TRANSLATEX, DEFAULT_TRANSLATEY),
         * unlike the constant names.
         */
        public static final String DEFAULT_TRANSLATE_X = "DEFAULT_TRANSLATEX";
        public static final String DEFAULT_TRANSLATE_Y = "DEFAULT_TRANSLATEY";
        public static final String DEFAULT_SCALE = "DEFAULT_SCALE";
        public static final String DEFAULT_ALPHA = "DEFAULT_ALPHA";
        public static final String SCALE_START_X = "SCALE_START_X";
        public static final String SCALE_END_X = "SCALE_END_X";
        public static final String SCALE_START_Y = "SCALE_START_Y";
        public static final String SCALE_END_Y = "SCALE_END_Y";
        public static final String ROTATION_START = "ROTATION_START";
        public static final String ROTATION_END = "ROTATION_END";
        public static final String ALPHA_START = "ALPHA_START";
        public static final String ALPHA_END = "ALPHA_END";
        public static final String ANIM_ARRAY = "ANIM_ARRAY";
        public static final String ANIM_START = "ANIM_START";
        public static final String ANIM_END = "ANIM_END";
        public static final String ANIM_TYPE = "ANIM_TYPE";
        public static final String ANIM_INTERPOLATION = "ANIM_INTERPOLATION";
        public static final String BITMAP_ANIM_ARRAY = "BITMAP_ANIM_ARRAY";

        // BGM
        public static final String THEME_BGM = "THEME_BGM";
        public static final String THEME_BGM_DURATION = "THEME_BGM_DURATION";

        // Filter
        public static final String THEME_FILTER = "THEME_FILTER";

        /**
         * This BGM key sits apart from the other BGM keys above, but it is an ordinary string key
         * like them.
         */
        public static final String THEME_BGM_DISPLAY_NAME = "THEME_BGM_DISPLAY_NAME";

        /**
         * The four shadow keys are plain strings equal to their names.
         */
        public static final String SHADOW_R = "SHADOW_R";
        public static final String SHADOW_X = "SHADOW_X";
        public static final String SHADOW_Y = "SHADOW_Y";
        public static final String SHADOW_COLOR = "SHADOW_COLOR";
    }

}
