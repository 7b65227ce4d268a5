/*
 * Holds the shared ids, codes and sizes that the video editor passes around as plain ints and
 * strings. Nested static classes group related values: engine operation types and sub-types,
 * transcoder result codes, image size and format ids, caption styles, element types and
 * priorities. Four static methods translate between these values: getTransitionSubType sorts
 * sub-type ids into two classes, getTransPosition and getTransType map eight transitions to
 * positions 1 to 8 and back, and getVideoBitRate picks a bit rate for an ImageSize id. ImageSize
 * ids also index the rows of EXPORT_RESOLUTIONS. Many fields are public static but not final, so
 * they are mutable state shared by every caller in the process.
 */
package com.samsung.app.video.editor.external;

/**
 * Every member, nested classes included, is static, so the class works as a namespace. Fields
 * without final can be reassigned at run time, and every reader sees the new value from then on.
 */
public class Constants {

    /**
     * Fields that are static final primitives or strings are compile-time constants, so the
     * compiler copies their values into the code that uses them; changing one here needs that code
     * recompiled too.
     */
    public static final int AUTO_MAKING_LIMIT = 180;
    /**
     * SUPPORTED_BY_ENGINE and NOT_SUPPORTED_BY_ENGINE are 1 and 0, so an int flag can be compared
     * directly against either one.
     */
    public static final int SUPPORTED_BY_ENGINE = 1;
    public static final int NOT_SUPPORTED_BY_ENGINE = 0;

    /**
     * LESS_THAN_15 through GREATER_THAN_900 run from 0 to 4 with no gaps, in ascending order of
     * the bound in their names. They can index a five-slot array, and comparing them with < keeps
     * the order of the ranges.
     */
    public static final int LESS_THAN_15 = 0;
    public static final int LESS_THAN_60 = 1;
    public static final int LESS_THAN_180 = 2;
    public static final int LESS_THAN_900 = 3;
    public static final int GREATER_THAN_900 = 4;

    /**
     * The ids are 1, 2, 4 and 5, and 3 is not used, so they are not a dense range; an array
     * indexed by them would need six slots.
     */
    public static class ThumbnailIcons {
        public static final int TEXT_ICON = 1;
        public static final int EFFECT_ICON = 2;
        public static final int AUTOEDIT_ICON = 4;
        public static final int DRAW_ICON = 5;
    }

    /**
     * Not final, so code elsewhere may reassign it, and readers always see the current value.
     */
    public static int KENBURN_EFFECTS_COUNT = 10;

    /**
     * The thumbnail sizes below are not final, so the layout values they feed can change at run
     * time.
     */
    public static int THUMBNAIL_IMAGE_SIZE = 176;
    public static int THUMBNAIL_IMAGE_INTERNAL_PADDING = 2;
    public static int THUMBNAIL_IMAGE_HEIGHT = 99;
    /**
     * Computed once when the class is initialized: 176 / 2 = 88. Reassigning THUMBNAIL_IMAGE_SIZE
     * later leaves this field at 88 unless it is reassigned as well.
     */
    public static int THUMBNAIL_HALF_IMAGE_SIZE = THUMBNAIL_IMAGE_SIZE / 2;

    public static int AUTOEDIT_MODE_AUTO = 50;

    public static String DIALOG_TAG = "dialog";

    public static final String SPEN_FILE_EXTENSION = ".ves";
    public static final String ACTION_CLEAR_COVER_OPEN = "com.samsung.cover.OPEN";
    public static final String STR_SAMSUNG_APPS_DETAIL_URI = "samsungapps://ProductDetail/";
    public static final String STR_SAMSUNG_APPS_SRC = "";
    /**
     * The prefix ends with "id=", so the package name to show must be appended to form a full
     * market URI.
     */
    public static final String STR_GOOGLE_PLAY_DOWNLOAD_APPDETAIL_URI = "market://details?id=";
    /**
     * Unlike the prefix above, this URI already carries its package id and is used as it stands.
     */
    public static final String STR_FEMALE_GOOGLE_PLAY_DOWNLOAD_APPDETAIL_URI = "market://details?id=com.sec.android.app.vefull";

    /**
     * The export durations hold the same counts their names carry, 30 and 60.
     */
    public static final int EXPORT_DURATION_30SECS = 30;
    public static final int EXPORT_DURATION_60SECS = 60;
    /**
     * MODE_NORMAL and MODE_TRIM are 0 and 1, so an int mode that was never set reads as
     * MODE_NORMAL.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_TRIM = 1;
    /**
     * START_POS, END_POS and VOLUME are plain string keys whose text is the lowercase name.
     * Writers and readers of a value must use the same constant, or the lookup finds nothing.
     */
    public static final String START_POS = "start_pos";
    public static final String END_POS = "end_pos";
    public static final String VOLUME = "volume";

    public static final String KENBURN_ALERT_REQD = "KENBURN_ALERT_REQD";
    public static final String FILE_PATH = "file_path";
    /**
     * EDIT_MODE_THUMB_COUNT is final, so the thumbnail count cannot be changed at run time, unlike
     * the mutable sizes above.
     */
    public static final int EDIT_MODE_THUMB_COUNT = 6;
    public static final String DURATION = "duration";

    /**
     * getVideoBitRate reads these three fields on each call, so reassigning one changes what it
     * returns from then on. D1 and VGA both start at 5000.
     */
    public static int HD_BITRATE = 8000; // kbps
    public static int D1_BITRATE = 5000; // kbps
    public static int VGA_BITRATE = 5000; // kbps

    /**
     * ROTATE_LEFT and ROTATE_RIGHT are not final, so Java does not accept them as switch case
     * labels; callers have to compare them with ==.
     */
    public static int ROTATE_LEFT = 1;
    public static int ROTATE_RIGHT = 2;

    /**
     * The values step by 90 from 0 to 270, one per quarter turn. Like the fields above, they are
     * not final and cannot be case labels.
     */
    public static class ROTATION_DEGREES {
        public static int ZERO = 0;
        public static int NINETY = 90;
        public static int ONE_EIGHTY = 180;
        public static int TWO_SEVENTY = 270;
    }

    /**
     * VIDEO_RECORD_MODE ids start at 1, so an int left at its default of 0 matches none of them.
     */
    public static class VIDEO_RECORD_MODE {

        public static int NORMAL = 1;
        public static int SLOW = 2;
        public static int SMOOTH = 3;

    }

    /**
     * SPEED_NORMAL (0) and SPEED_X1 (1) are separate ids. Ids 3 to 5 name fractions that halve at
     * each step (1/2, 1/4, 1/8), so the id is not the rate: id 5 names 1/8.
     */
    public static class SLOW_MOTION_SPEED {

        public static int SPEED_NORMAL = 0;
        public static int SPEED_X1 = 1;
        public static int SPEED_X2 = 2;
        public static int SPEED_X_1_BY_2 = 3;
        public static int SPEED_X_1_BY_4 = 4;
        public static int SPEED_X_1_BY_8 = 5;
    }

    /**
     * The three audio track ids are consecutive, 250 to 252, well above the small ids used
     * elsewhere, so they can't be mistaken for an ordinary index.
     */
    public static class AUDIO_TRACKS {

        public static int BGM = 250;
        public static int SOUNDEFFECT = 251;
        public static int RECORD = 252;
    }

    /**
     * STRIP_NONE is 0, so an int left unset reads as no strip selected.
     */
    public static class AudioVideoStrip {
        public static final int STRIP_NONE = 0;
        public static final int AUDIO_STRIP = 1;
        public static final int VIDEO_STRIP = 2;
    }

    /**
     * PREVIEW_TYPE_NONE is 2, not 0, so a default int of 0 selects PREVIEW_DETAILED_FRAME.
     */
    public static class PreviewType {

        public static final int PREVIEW_DETAILED_FRAME = 0;
        public static final int PREVIEW_ONLY_IFRAME = 1;
        public static final int PREVIEW_TYPE_NONE = 2;
    }

    /**
     * ImageSize ids run 0 to 7 and each one indexes the matching row of EXPORT_RESOLUTIONS: for
     * example, VE_D1 = 3 selects {720, 480}. VE_NHD = 7 is the last row even though it is smaller
     * than VE_HD, so ids are not ordered by size.
     */
    public static class ImageSize {

        public static final int VE_QCIF = 0;
        public static final int VE_QVGA = 1;
        public static final int VE_VGA = 2;
        public static final int VE_D1 = 3; // 720x480
        public static final int VE_HD = 4; // 1280*720
        public static final int VE_FULL_HD = 5; // 1920x1080
        public static final int VE_UHD = 6; // 3840x2160
        public static final int VE_NHD = 7; // 640*360
    }

    /**
     * IC_FORMAT_MAX is 6, one past the last format id 5, so it can bound a loop or size a table.
     * IC_FORMAT_NONE (0) marks no format.
     */
    public static class ImageFormat {

        public static final int IC_FORMAT_NONE = 0;
        public static final int IC_FORMAT_RGB565 = 1; /* 16 Bits per pixel */
        public static final int IC_FORMAT_RGB888 = 2; /* 24 Bits per pixel */
        public static final int IC_FORMAT_YCbCr420_lp = 3;
        public static final int IC_FORMAT_YCbCr = 4;
        public static final int IC_FORMAT_YCbCr420_FRAME_PK = 5;
        public static final int IC_FORMAT_MAX = 6;
    }

    public static class SplitReplace {

        public static final int VT_SPLIT_REPLACE = 1; /* Split among Transition and Replace */
        public static final int VT_REPLACE_SPLIT = 2; /* Transition and Split among Replaced */
    }

    /**
     * Success is 1, not 0, and the failure codes run 2 to 43 with no gaps, so results must be
     * compared against TRANCODER_SUCCESS rather than tested for zero. The names mix the spellings
     * TRANCODER and TRANSCODER, so each one has to be referenced exactly as written.
     */
    public static class VTError {

        public static final int TRANCODER_SUCCESS = 1;
        public static final int TRANCODER_INVALID_ARGUMENT = 2;
        public static final int TRANCODER_NULL_POINTER_ERR = 3;
        public static final int TRANCODER_ERROR_INVALID_FILE = 4; /* Bad input file */

        public static final int TRANCODER_ERROR_INVALID_FORMAT = 5; /* Do not support */
        public static final int TRANCODER_ERROR_INVALID_USER_TIME = 6;
        public static final int TRANCODER_FILE_WRITE_ERROR = 7; /* Disk is full or write error */
        public static final int TRANCODER_ERROR_TRACKS = 8;
        public static final int TRANCODER_ERROR_AUDIO_ONLY = 9;
        public static final int TRANCODER_FILE_OPEN_ERR = 10;
        public static final int TRANCODER_FILE_READ_ERROR = 11;
        public static final int TRANCODER_NO_AUDIO_TRACK = 12;
        public static final int TRANCODER_NO_VIDEO_TRACK = 13;
        public static final int TRANCODER_ERROR_INVALID_RESOLUTION = 14;
        public static final int TRANCODER_ERROR_MULTI_TRAK_VIDEO = 15;
        public static final int TRANCODER_ERROR_MULTI_TRAK_AUDIO = 16;
        public static final int TRANCODER_ERROR_LOW_MEMORY = 17;
        public static final int TRANCODER_DECODE_ERROR = 18;
        public static final int TRANCODER_ENCODE_ERROR = 19;
        public static final int TRANSCODER_READ_FAIL = 20;
        public static final int TRANSCODER_WRITE_FAIL = 21;
        public static final int TRANSCODER_INIT_READER_FAIL = 22;
        public static final int TRANSCODER_INIT_WRITER_FAIL = 23;
        public static final int TRANSCODER_INIT_CODEC_FAIL = 24;
        public static final int TRANSCODER_DINIT_CODEC_FAIL = 25;
        public static final int TRANSCODER_READFILE_DONE = 26;
        public static final int TRANSCODER_SEEK_FAIL = 27;
        public static final int TRANCODER_OPERATION_CANCELLED = 28;
        public static final int TRANCODER_VTRANSITION_FAILED = 29;
        public static final int TRANSCODER_AUD_NOMORE_FRAMES = 30;
        public static final int TRANSCODER_VT_LIB_ERROR = 31;
        public static final int TRANSCODER_DINIT_WRITER_FAIL = 32;
        public static final int TRANSCODER_DINIT_READER_FAIL = 33;
        public static final int TRANSCODER_MERGE_FAILED = 34;
        public static final int TRANSCODER_CREATEDIR_FAILED = 35;
        public static final int TRANSCODER_REMOVEDIR_FAILED = 36;
        public static final int TRANSCODER_INSERT_TEXT_FAILED = 37;
        public static final int TRANSCODER_ADD_EFFECT_FAILED = 38;
        public static final int TRANSCODER_AUD_POSTPROCRESS_FAIL = 39;
        public static final int TRANSCODER_AUD_APPLYEFFECT_FAIL = 40;
        public static final int TRANSCODER_VID_SETFILEPROPERTY_FAIL = 41;
        public static final int TRANSCODER_AUD_REPEATFILE_FAIL = 42;
        public static final int TRANSCODER_FORMAT_CONVERSION_FAILED = 43;
    }

    /**
     * AutoEdit states run 1 to 3, so 0 matches none of them.
     */
    public static class AutoEdit {

        public static final int MIN_TIME_NOT_MET = 1;
        public static final int RECORDING_EXCEED_80_PERCENT = 2;
        public static final int MIN_CONDITION_MET = 3;
    }

    /**
     * Main types run 0 to 10 with no gaps, and VT_NONE is 0.
     */
    public static class OperationMaintype {

        public static final int VT_NONE = 0;
        public static final int VT_VOLUME_ADJUST = 1;
        public static final int VT_INSERT_TEXT = 2;
        public static final int VT_INSERT_MOVIE_WIZARD = 3;
        public static final int VT_ADD_EFFECTS = 4;
        public static final int VT_CHANGE_FILE_PROP = 5;
        public static final int VT_VIDEO_TRANSITION = 6;
        public static final int VT_AUDIO_TRANSITION = 7;
        public static final int VT_TEMPLETE = 8;
        public static final int VT_VIDEO_FADE = 9;
        public static final int VT_AUDIO_EFFECTS = 10;
    }

    /**
     * Ids are grouped by meaning, not by value. Values are unsorted and have gaps (47 to 50, 58,
     * 60 to 62, 64 and 65 are absent), so a sub-type id can't serve as a dense array index without
     * sizing the array by EDIT_SUB_TYPE_MAX.
     */
    public static class OperationSubType {

        public static final int EDIT_SUB_TYPE_NONE = 0;
        public static final int EDIT_SUB_TYPE_EFFECT_NOISE = 29;
        public static final int EDIT_SUB_TYPE_EFFECT_EMBOSS = 30;
        public static final int EDIT_SUB_TYPE_EFFECT_NEGATIVE = 31;
        public static final int EDIT_SUB_TYPE_EFFECT_BACKLIGHT = 32;
        public static final int EDIT_SUB_TYPE_PNG_TEXTURE_BLEND = 80;
        public static final int EDIT_SUB_TYPE_TR_HOMEVIDEO = 33;
        public static final int EDIT_SUB_TYPE_EFFECT_SEPIA_VIGNETTE = 72;
        public static final int EDIT_SUB_TYPE_EFFECT_BLACK_VIGNETTE = 108;
        public static final int EDIT_SUB_TYPE_EFFECT_WHITE_VIGNETTE = 92;
        public static final int EDIT_SUB_TYPE_EFFECT_ZOOM = 39;
        /**
         * This has the same value as EDIT_SUB_TYPE_VID_TR_MOVIE (34), so any code that compares
         * raw ints can't tell them apart; getTransitionSubType returns 1 for either.
         */
        public static final int EDIT_SUB_TYPE_EFFECT_KENBURN = 34;
        public static final int EDIT_SUB_TYPE_EFFECT_BLACK_AND_WHITE = 23;
        public static final int EDIT_SUB_TYPE_EFFECT_SEPIA = 24;
        public static final int EDIT_SUB_TYPE_EFFECT_POSTERISE = 25;
        public static final int EDIT_SUB_TYPE_EFFECT_SOLARISE = 26;
        public static final int EDIT_SUB_TYPE_EFFECT_BLUR = 27;
        public static final int EDIT_SUB_TYPE_EFFECT_SHARPEN = 28;
        public static final int EDIT_SUB_TYPE_FADE_IN_BLACK = 51;
        public static final int EDIT_SUB_TYPE_FADE_IN_WHITE = 52;
        public static final int EDIT_SUB_TYPE_FADE_OUT_BLACK = 53;
        public static final int EDIT_SUB_TYPE_FADE_OUT_WHITE = 54;
        public static final int EDIT_SUB_TYPE_FADE_IN_OUT_BOTH_BLACK = 55;
        public static final int EDIT_SUB_TYPE_FADE_IN_OUT_BOTH_WHITE = 56;
        public static final int EDIT_SUB_TYPE_EFFECT_CARTOON = 44;
        public static final int EDIT_SUB_TYPE_EFFECT_BLACK_AND_WHITE_K = 93;
        public static final int EDIT_SUB_TYPE_EFFECT_SEPIA_K = 94;
        public static final int EDIT_SUB_TYPE_EFFECT_CARTOON_K = 95;
        public static final int EDIT_SUB_TYPE_EFFECT_VINTAGE_K = 96;
        public static final int EDIT_SUB_TYPE_EFFECT_FADEDCOLOR = 97;
        public static final int EDIT_SUB_TYPE_EFFECT_LINEAR_DODGE_BLEND_TEXTURE = 98;
        public static final int EDIT_SUB_TYPE_EFFECT_GAUSSIAN_BLUR = 99;
        public static final int EDIT_SUB_TYPE_EFFECT_MOSAIC = 110;
        public static final int EDIT_SUB_TYPE_EFFECT_MIRROR_LEFT = 115;
        public static final int EDIT_SUB_TYPE_EFFECT_MIRROR_RIGHT = 114;
        public static final int EDIT_SUB_TYPE_EFFECT_PASTEL_SKETCH = 109;
        public static final int EDIT_SUB_TYPE_EFFECT_TINT = 111;
        public static final int EDIT_SUB_TYPE_EFFECT_THERMAL = 113;
        public static final int EDIT_SUB_TYPE_EFFECT_SAND_STONE = 112;
        public static final int EDIT_SUB_TYPE_EFFECT_TURQUOISE = 116;
        public static final int EDIT_SUB_TYPE_EFFECT_VINTAGE = 43;
        public static final int EDIT_SUB_TYPE_EFFECT_NE_AUTUMN_LEAF = 117;// autumnleaf
        public static final int EDIT_SUB_TYPE_EFFECT_NE_SPRING_PETAL = 118; // springpall
        public static final int EDIT_SUB_TYPE_EFFECT_NE_RAINFALL = 119;
        public static final int EDIT_SUB_TYPE_EFFECT_NE_SNOWFALL = 120; // vus snow
        public static final int EDIT_SUB_TYPE_EFFECT_NE_RAINBOW = 121;// particle rainbow
        public static final int EDIT_SUB_TYPE_EFFECT_NE_FOG = 122; // light rolling fog - fog
        public static final int EDIT_SUB_TYPE_EFFECT_NE_THUNDER = 123; // thunder region effect
        public static final int EDIT_SUB_TYPE_EFFECT_NE_FALLING_STARS = 153; // falling starts
        public static final int EDIT_SUB_TYPE_EFFECT_CITRUS = 127; // CITRUS VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_HEAT = 126; // HEAT VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_ROSE = 128; // ROSE VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_RAINBOW_V = 129; // RAINBOW V VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_RAINBOW_H = 130;// RAINBOW H VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_PASTEL = 131;// Pastel VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_POSTER = 132;// POSTER VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_HALF_TONE = 133;// Half TONE VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_OLD_TV = 134;// OLD TV VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_MINT = 135;// MINT VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_SPY_CAM = 136;// SPY_CAM VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_MIRROR_H = 137; // MIRROR_H VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_PRISM = 138;// PRISM VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_FISH_EYE = 139;// FISH_EYE VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_ILLUMINATION = 140;// ILLUMINATION VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_DYNAMIC_RAINBOW = 141;// DYNAMIC_RAINBOW VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_LENS_FLARE = 154;// LENS FLARE VUS_EFFECT
        public static final int EDIT_SUB_TYPE_EFFECT_DIAGONAL_VIEW = 165; // DIAGONAL_VIEW
        public static final int EDIT_SUB_TYPE_EFFECT_RGBSHIFT = 155; // RGB_SHIFT
        public static final int EDIT_SUB_TYPE_EFFECT_CIRCLE_ZOOM_IN = 160; // CIRCLE_ZOOM_IN
        /**
         * Only eight of the VID_TR_ ids have a position in getTransPosition and getTransType:
         * FADE, DISSOLVE, BARS, WHEEL, WIPE_RIGHT, SWAP, BLOCK and ORIGAMI.
         */
        public static final int EDIT_SUB_TYPE_VID_TR_DISSOLVE = 2;
        public static final int EDIT_SUB_TYPE_VID_TR_FADE = 1;
        public static final int EDIT_SUB_TYPE_VID_TR_BARS = 3;
        public static final int EDIT_SUB_TYPE_VID_TR_CHECKER_BOARD = 4;
        public static final int EDIT_SUB_TYPE_VID_TR_WHEEL = 5;
        public static final int EDIT_SUB_TYPE_VID_TR_REVEAL_DOWN = 6;
        public static final int EDIT_SUB_TYPE_VID_TR_REVEAL_RIGHT = 7;
        public static final int EDIT_SUB_TYPE_VID_TR_WIPE_DOWN = 8;
        public static final int EDIT_SUB_TYPE_VID_TR_WIPE_RIGHT = 9;
        public static final int EDIT_SUB_TYPE_VID_TR_RECTANGLE = 10;
        public static final int EDIT_SUB_TYPE_VID_TR_CIRCLE = 11;
        public static final int EDIT_SUB_TYPE_VID_TR_HEART = 12;
        public static final int EDIT_SUB_TYPE_VID_TR_INSERT_DOWN_LEFT = 13;
        public static final int EDIT_SUB_TYPE_VID_TR_INSERT_DOWN_RIGHT = 14;
        public static final int EDIT_SUB_TYPE_VID_TR_INSERT_UP_LEFT = 15;
        public static final int EDIT_SUB_TYPE_VID_TR_INSERT_UP_RIGHT = 16;
        public static final int EDIT_SUB_TYPE_VID_TR_SPLIT_VERTICAL = 17;
        public static final int EDIT_SUB_TYPE_VID_TR_SPLIT_HORIZONTAL = 18;
        public static final int EDIT_SUB_TYPE_VID_TR_SWAP = 40;
        public static final int EDIT_SUB_TYPE_VID_TR_BLOCK = 41;
        public static final int EDIT_SUB_TYPE_VID_TR_ORIGAMI = 42;
        public static final int EDIT_SUB_TYPE_AUD_TR_FADE_OUT = 19;
        public static final int EDIT_SUB_TYPE_AUD_TR_FADE_IN = 20;
        public static final int EDIT_SUB_TYPE_AUD_TR_FADE_IN_OUT_BOTH = 21;
        public static final int EDIT_SUB_TYPE_EFFECT_NO_EFFECT = 22;
        /**
         * CONFERENCE, MOVIE, PARTY, STAGE and TRAVEL, with TR_HOMEVIDEO (33), fill the contiguous
         * range 33 to 38 that getTransitionSubType treats as themes.
         */
        public static final int EDIT_SUB_TYPE_VID_TR_CONFERENCE = 38;
        public static final int EDIT_SUB_TYPE_VID_TR_MOVIE = 34;
        public static final int EDIT_SUB_TYPE_VID_TR_PARTY = 35;
        public static final int EDIT_SUB_TYPE_VID_TR_STAGE = 37;
        public static final int EDIT_SUB_TYPE_VID_TR_TRAVEL = 36;
        public static final int EDIT_SUB_TYPE_VID_TR_DECLUTTER = 46;
        public static final int EDIT_SUB_TYPE_VID_TR_WEAVE = 45;
        public static final int EDIT_SUB_TYPE_VID_TR_TWO_BUFFER = 124; // Two buffer transition
        public static final int EDIT_SUB_TYPE_VID_TR_THREE_BUFFER = 125; // Three buffer transition
        public static final int EDIT_SUB_TYPE_VID_MIX_MULTIPLE_TEXTURE = 91;
        public static final int EDIT_SUB_TYPE_VID_TR_BLEND_IN_WITH_TEXTURE = 90;
        public static final int EDIT_SUB_TYPE_VID_TR_DIAGONAL_TRANSLATE_BLEND_WITH_TEXTURE = 89;
        public static final int EDIT_SUB_TYPE_VID_TR_TRANSLATE_RIGHT_WITH_TEXTURE = 88;
        public static final int EDIT_SUB_TYPE_VID_TR_TRANSLATE_BOTTOM_WITH_TEXTURE = 87;
        public static final int EDIT_SUB_TYPE_VID_TR_DIAGONAL_TRANSLATE_BLEND = 86;
        public static final int EDIT_SUB_TYPE_VID_TR_TRANSLATE_BOTTOM = 85;
        public static final int EDIT_SUB_TYPE_VID_TR_TRANSLATE_TOP = 84;
        public static final int EDIT_SUB_TYPE_VID_TR_TRANSLATE_RIGHT = 83;
        public static final int EDIT_SUB_TYPE_VID_TR_BLEND_IN = 71;
        public static final int EDIT_SUB_TYPE_VID_TR_TRANSLATE_LEFT = 82;
        public static final int EDIT_SUB_TYPE_VID_TR_2STEP_SLIDE_LEFT = 81;
        public static final int EDIT_SUB_TYPE_VID_TR_ALPHA_BLEND = 79;
        public static final int EDIT_SUB_TYPE_VID_TR__BLUR_TRANSLATE_LEFT = 73;
        public static final int EDIT_SUB_TYPE_VID_TR__BLUR_TRANSLATE_RIGHT = 74;
        public static final int EDIT_SUB_TYPE_VID_TR__BLUR_TRANSLATE_TOP = 75;
        public static final int EDIT_SUB_TYPE_VID_TR__BLUR_TRANSLATE_BOTTOM = 76;
        public static final int EDIT_SUB_TYPE_EFFECT_SNAPSHOT = 77;
        public static final int EDIT_SUB_TYPE_VID_TEXTURE_BLEND = 78;
        public static final int EDIT_SUB_TYPE_VID_TR_GAUSSIAN_BLUR = 104;
        public static final int EDIT_SUB_TYPE_VID_TR_FADE_IN_OUT = 100;
        public static final int EDIT_SUB_TYPE_VID_TR_BLACK_TRANSITION = 101;
        public static final int EDIT_SUB_TYPE_VID_TR_WHITE_TRANSITION = 102;
        public static final int EDIT_SUB_TYPE_VID_TR_LINEAR_DODGE_BLEND_TEXTURE = 103;
        public static final int EDIT_SUB_TYPE_VID_TR_CUBE_TURN_B = 105;
        public static final int EDIT_SUB_TYPE_VID_TR_CUBE_TURN_A = 106;
        public static final int EDIT_SUB_TYPE_VID_TR_PIXELISE = 107;
        public static final int EDIT_SUB_TYPE_VID_TR_KNOCKASIDE = 142; /* Knock aside transition */
        public static final int EDIT_SUB_TYPE_VID_TR_SPIN = 143; /* Spin transition */
        public static final int EDIT_SUB_TYPE_VID_TR_CORNER = 144; /* Corner transition */
        public static final int EDIT_SUB_TYPE_VID_TR_TILE_FLIP = 145; /** Tile flip transition */
        public static final int EDIT_SUB_TYPE_VID_TR_WIPE_WAVE = 146; /** Wave Wipe transion */
        public static final int EDIT_SUB_TYPE_VID_TR_CLOCK_WIPE = 147; /** Clock Wipe transition */
        public static final int EDIT_SUB_TYPE_VID_TR_COLLAGE1 = 148; /** Collagee transition 1 */
        public static final int EDIT_SUB_TYPE_VID_TR_COLLAGE2 = 149; /** Collage transition 2 */
        public static final int EDIT_SUB_TYPE_VID_TR_TEXTURE_TRANSLATE = 150; /** Texture based direction transition */
        public static final int EDIT_SUB_TYPE_VID_TR_TEXSPLIT = 151; /** Texsplit transition */
        public static final int EDIT_SUB_TYPE_VID_TR_SLIDE_FROM_RIGHT = 152; /** Slide From Right transition */
        public static final int EDIT_SUB_TYPE_VID_TR_CRICLE_SCALE_UP = 156; // Circle Scale Up Transition
        public static final int EDIT_SUB_TYPE_VID_TR_CIRCLE_SCALE_DOWN = 157; // Circle Scale Down Transition
        public static final int EDIT_SUB_TYPE_VID_TR_COLOR_CIRCLE_SCALE = 158; // Color Circle Scale Transition
        public static final int EDIT_SUB_TYPE_VID_TR_MULTILAYER_FRAME = 159; // Multi Layer Frame Transition
        public static final int EDIT_SUB_TYPE_VID_TR_WARM_COOL_LIGHTING = 161; // Warm Cool Lighting Transition
        public static final int EDIT_SUB_TYPE_VID_TR_PARTICLE_LIGHTING = 162; // Particle Lighting Transition
        public static final int EDIT_SUB_TYPE_VID_TR_RGB_SLIDING = 163; // RGB Sliding Transition
        public static final int EDIT_SUB_TYPE_VID_TR_DIAGONALSLIDE_BEGIN = 166; // Slide Transition starting from Diagonal
        public static final int EDIT_SUB_TYPE_VID_TR_DIAGONALSLIDE_END = 167; // Slide Transition ending from Diagonal
        public static final int EDIT_SUB_TYPE_VID_EFFECT_RGB_SLIDING = 168; // Effect RGB Sliding
        public static final int EDIT_SUB_TYPE_VID_EFFECT_ANALOGTV_SCRAMBLE = 164; // Effect Analog TV Scramble

        public static final int EDIT_SUB_TYPE_AUD_DJ_ECHO = 59;
        public static final int EDIT_SUB_TYPE_AUD_DJ_REVERBERATION = 63;
        public static final int EDIT_SUB_TYPE_AUD_DJ_ALIEN = 67;
        public static final int EDIT_SUB_TYPE_AUD_DJ_MONSTER = 66;
        public static final int EDIT_SUB_TYPE_EFFECT_GRESYSCALE_CONTRAST_VIGNETTE = 70;
        public static final int EDIT_SUB_TYPE_VID_TR_ROTATION_270RIGHT_Y = 68;
        public static final int EDIT_SUB_TYPE_VID_TR_ROTATION_270LEFT_Y = 69;
        public static final int EDIT_SUB_TYPE_VID_TR_ROTATION_AROUND_Y = 57;
        /**
         * EDIT_SUB_TYPE_MAX is 169, one above the largest id 168
         * (EDIT_SUB_TYPE_VID_EFFECT_RGB_SLIDING). A new id must stay below it, or the bound must
         * be raised.
         */
        public static final int EDIT_SUB_TYPE_MAX = 169;

    }

    /**
     * Caption themes run 0 to 3, so 0 (transparent background, white text) is what an unset int
     * selects.
     */
    public static class CaptionThemes {

        public static final int TRANSPARENT_BG_WHITE_TEXT = 0;
        public static final int BLACK_BG_WHITE_TEXT = 1;
        public static final int TRANSPARENT_BG_BLACK_TEXT = 2;
        public static final int SEMI_TRANSPARENT_BG_WHITE_TEXT = 3;
    }

    /**
     * Alignment runs 0 to 2 from left to right; the names are mixed case, unlike the other
     * constants.
     */
    public static class CaptionTextAlignment {

        public static final int Left = 0;
        public static final int Center = 1;
        public static final int Right = 2;

    }

    /**
     * ELM_TYPE_NONE is 0, so an unset element type means neither movie nor image.
     */
    public static class ElementType {

        public static final int ELM_TYPE_NONE = 0;
        public static final int ELM_TYPE_MOVIE = 1;
        public static final int ELM_TYPE_IMG = 2;
    }

    /**
     * ET_PRIORITY_NONE is 0, and priorities 1 and 2 follow.
     */
    public static class Priority {

        public static final int ET_PRIORITY_NONE = 0;
        public static final int ET_PRIORITY_1 = 1;
        public static final int ET_PRIORITY_2 = 2;
    }

    /**
     * The six ids that return 1 are exactly 33 to 38. For example, 36 (TRAVEL) returns 1, while 2
     * (DISSOLVE), 0 or a negative id all return 2. Because EDIT_SUB_TYPE_EFFECT_KENBURN is also
     * 34, it returns 1 as well.
     */
    public static int getTransitionSubType(int themeid) {
        // Theme transitions map to 1, every other id to 2
        return themeid != OperationSubType.EDIT_SUB_TYPE_TR_HOMEVIDEO
                && themeid != OperationSubType.EDIT_SUB_TYPE_VID_TR_CONFERENCE
                && themeid != OperationSubType.EDIT_SUB_TYPE_VID_TR_TRAVEL
                && themeid != OperationSubType.EDIT_SUB_TYPE_VID_TR_MOVIE
                && themeid != OperationSubType.EDIT_SUB_TYPE_VID_TR_PARTY
                && themeid != OperationSubType.EDIT_SUB_TYPE_VID_TR_STAGE ? 2 : 1;
    }

    /**
     * Maps each of the eight listed transitions to a position from 1 to 8 and anything else to 0.
     * For example, WHEEL (5) returns 4 and ORIGAMI (42) returns 8. getTransType undoes this
     * mapping, so adding a transition means editing both switches together.
     */
    public static int getTransPosition(int type) {
        switch (type) {
            case OperationSubType.EDIT_SUB_TYPE_VID_TR_DISSOLVE:
                return 2;
            case OperationSubType.EDIT_SUB_TYPE_VID_TR_WHEEL:
                return 4;
            case OperationSubType.EDIT_SUB_TYPE_VID_TR_WIPE_RIGHT:
                return 5;
            case OperationSubType.EDIT_SUB_TYPE_VID_TR_ORIGAMI:
                return 8;
            case OperationSubType.EDIT_SUB_TYPE_VID_TR_SWAP:
                return 6;
            case OperationSubType.EDIT_SUB_TYPE_VID_TR_BARS:
                return 1;
            case OperationSubType.EDIT_SUB_TYPE_VID_TR_FADE:
                return 3;
            case OperationSubType.EDIT_SUB_TYPE_VID_TR_BLOCK:
                return 7;
            default: {
                return 0;
            }
        }
    }

    /**
     * Inverse of getTransPosition: positions 1 to 8 return the transition id, 0 returns
     * EDIT_SUB_TYPE_NONE, and any other value returns -1. Round trip:
     * getTransType(getTransPosition(5)) gives 4, then 5 again. Any id without a position comes
     * back as 0.
     */
    public static int getTransType(int position) {
        switch (position) {
            case 1:
                return OperationSubType.EDIT_SUB_TYPE_VID_TR_BARS;
            case 2:
                return OperationSubType.EDIT_SUB_TYPE_VID_TR_DISSOLVE;
            case 3:
                return OperationSubType.EDIT_SUB_TYPE_VID_TR_FADE;
            case 4:
                return OperationSubType.EDIT_SUB_TYPE_VID_TR_WHEEL;
            case 5:
                return OperationSubType.EDIT_SUB_TYPE_VID_TR_WIPE_RIGHT;
            case 6:
                return OperationSubType.EDIT_SUB_TYPE_VID_TR_SWAP;
            case 7:
                return OperationSubType.EDIT_SUB_TYPE_VID_TR_BLOCK;
            case 8:
                return OperationSubType.EDIT_SUB_TYPE_VID_TR_ORIGAMI;
            case 0:
                return OperationSubType.EDIT_SUB_TYPE_NONE;
            default:
                return -1;

        }

    }

    /**
     * Resolutions in which the video should be encoded.
     */
    public static int EXPORT_RESOLUTIONS[][] = {
            {
                    176, 144
            },
            {
                    320, 240
            },
            {
                    640, 480
            },
            {
                    720, 480
            },
            {
                    1280, 720
            },
            {
                    1920, 1080
            },
            {
                    3840, 2160
            },
            {
                    640, 360
            }
    };
    /**
     * Five ascending values, so an index from 0 to 4 selects one; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static float[] clipLengths = {
            1.0f, 1.5f, 2.0f, 3.0f, 4.0f
    };

    /**
     * Picks the bit rate by ImageSize id. HD, VGA and D1 read the mutable fields at call time, and
     * the other ids use fixed literals. For example, VE_HD (4) returns HD_BITRATE, which starts at
     * 8000. VE_UHD (6) has no case, so like any unknown id it returns 0; callers get 0 when no
     * rate is mapped.
     */
    public static int getVideoBitRate(int enumVideoResolution) {
        // Define the video bit rate
        int videoBitRate = 0;
        switch (enumVideoResolution) {
            case (ImageSize.VE_HD):
                videoBitRate = HD_BITRATE;
                break;

            case (ImageSize.VE_FULL_HD):
                // A literal, so unlike HD, D1 and VGA, the full-HD rate cannot be changed through
                // a field at run time.
                videoBitRate = 10000;
                break;

            case (ImageSize.VE_VGA):
                videoBitRate = VGA_BITRATE;
                break;

            case (ImageSize.VE_D1):
                videoBitRate = D1_BITRATE;
                break;

            case (ImageSize.VE_QVGA):
                // The QVGA, QCIF and NHD rates are also fixed literals (512, 280 and 1200), and no
                // field can override them.
                videoBitRate = 512;
                break;

            case (ImageSize.VE_QCIF):
                videoBitRate = 280;
                break;

            case (ImageSize.VE_NHD):
                videoBitRate = 1200; // 640*360
                break;
            default:
                videoBitRate = 0;
                break;

        }
        return videoBitRate;

    }

    /**
     * Seven entries: index 0 holds no file name, and indexes 1 to 6 each hold a slash-prefixed
     * theme image name. Indexing past 6 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] mThemeNamePath = {
            "", "/homevideo_theme.jpg", "/party_theme.jpg", "/travel_theme.jpg",
            "/conference_theme.jpg", "/movie_theme.jpg", "/stageperformance_theme.jpg"
    };
}
