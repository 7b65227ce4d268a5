/*
 * Groups the integer codes that project data uses for interpolation, themes, animation, sound,
 * media, captions and transitions. Each set is held as public static final ints in its own nested
 * class that serves as an enum. Nothing here holds state or runs logic; callers pass and compare
 * the bare ints. Codes repeat across groups, so 1 can be a fade sound transition, a video media
 * type or a fade media transition. Only the field or argument where a value sits tells which group
 * it belongs to.
 */
package com.sec.android.app.ve.projectcompatibility;

/**
 * This class contains all the constants that will be used while creating the project
 */
public class VEGlobalConstants {

    /**
     * This enum specifies the interpolation types
     */
    public static class VEInterpolationType {
        /**
         * The only negative code in the file; the real interpolation codes run from 0 to 18, so a
         * test such as value >= 0 tells any of them apart from this one.
         */
        public static final int VEINTERPOLATIONTYPE_INVALID     = -1;
        /**
         * From here the codes are contiguous and unique within this group, so a range check of 0
         * to 18 covers every defined interpolation; a type appended at the end would take 19 to
         * keep that true.
         */
        public static final int VEINTERPOLATIONTYPE_LINEAR      = 0;
        public static final int VEINTERPOLATIONTYPE_EASEIN      = 1;
        public static final int VEINTERPOLATIONTYPE_EASEOUT     = 2;
        public static final int VEINTERPOLATIONTYPE_EXPIN       = 3;
        public static final int VEINTERPOLATIONTYPE_EXPOUT      = 4;
        public static final int VEINTERPOLATIONTYPE_EASEOUTIN   = 5;
        public static final int VEINTERPOLATIONTYPE_EASEINOUT   = 6;
        public static final int VEINTERPOLATIONTYPE_OSCILLATORY = 7;
        /**
         * Like every constant here this is a compile-time constant, so Java inlines its value into
         * each class that reads it, and a renumbering only takes effect in those classes once they
         * are rebuilt.
         */
        public static final int VEINTERPOLATIONTYPE_CUSTOM      = 8;
        /**
         * The numeric suffixes in these names are part of the names only; the codes themselves
         * just count up from 9 to 18 and carry no parameter that a caller could read from the
         * number.
         */
        public static final int VEINTERPOLATIONTYPE_QUINTOUT50  = 9;
        public static final int VEINTERPOLATIONTYPE_QUINTOUT80  = 10;
        public static final int VEINTERPOLATIONTYPE_SINEIN33    = 11;
        public static final int VEINTERPOLATIONTYPE_SINEOUT33   = 12;
        public static final int VEINTERPOLATIONTYPE_SINEINOUT33 = 13;
        public static final int VEINTERPOLATIONTYPE_SINEINOUT50 = 14;
        public static final int VEINTERPOLATIONTYPE_SINEINOUT60 = 15;
        public static final int VEINTERPOLATIONTYPE_SINEINOUT70 = 16;
        public static final int VEINTERPOLATIONTYPE_SINEINOUT80 = 17;
        public static final int VEINTERPOLATIONTYPE_SINEINOUT90 = 18;
    }
    
    /**
     * This enum specifies the themes
     */
    public static class VEThemes {
        /**
         * Zero is the no-theme code, as in several groups below where 0 is the empty choice, so a
         * zero-initialised int field reads as none by default.
         */
        public static final int VETHEME_NONE                    = 0;
        public static final int VETHEME_ROMANCE                 = 1;
        public static final int VETHEME_ACTION                  = 2;
        public static final int VETHEME_TRAVEL                  = 3;
        public static final int VETHEME_FAMILY                  = 4;
        public static final int VETHEME_PARTY                   = 5;
    }

    /**
     * This enum specifies the animation types
     */
    public static class VEAnimationType {
        /**
         * Values run 0 to 4; an int outside that range names no animation type here.
         */
        public static final int VEANIMATIONTYPE_NONE            = 0;
        public static final int VEANIMATIONTYPE_FADE            = 1;
        public static final int VEANIMATIONTYPE_SCALE           = 2;
        public static final int VEANIMATIONTYPE_ROTATE          = 3;
        public static final int VEANIMATIONTYPE_TRANSLATE       = 4;
    }

    /**
     * This enum specifies the sound transitions
     */
    public static class VESoundTransitions {
        /**
         * The order does not follow a bit pattern: fade-in is 1, both is 2 and fade-out is 3, so
         * combining in and out as 1 | 3 gives 3, which is fade-out, not both.
         */
        public static final int VESOUNDTRANSITIONS_NONE              = 0;
        public static final int VESOUNDTRANSITIONS_FADE_IN           = 1;
        public static final int VESOUNDTRANSITIONS_FADE_IN_OUT_BOTH  = 2;
        public static final int VESOUNDTRANSITIONS_FADE_OUT          = 3;
    }

    /**
     * This enum specifies the sound effects
     */
    public static class VESoundEffects {
        /**
         * 0 is the no-effect code and the other four are distinct, so one int holds exactly one
         * sound effect and effects cannot be combined in a single value.
         */
        public static final int VESOUNDEFFECTS_NONE                  = 0;
        public static final int VESOUNDEFFECTS_ECHO                  = 1;
        public static final int VESOUNDEFFECTS_REVERBERATION         = 2;
        public static final int VESOUNDEFFECTS_MONSTER               = 3;
        public static final int VESOUNDEFFECTS_ALIEN                 = 4;
    }

    /**
     * This enum specifies the media types
     */
    public static class VEMediaType {
        /**
         * One int holds one type: 1 and 2 are separate choices, and 3 is not defined here.
         */
        public static final int VEMEDIATYPE_NONE               = 0;
        public static final int VEMEDIATYPE_VIDEO              = 1;
        public static final int VEMEDIATYPE_IMAGE              = 2;
    }

    /**
     * This enum specifies the media sub types
     */
    public static class VEMediaSubType {
        /**
         * Sub types run 0 to 4 and form a numbering separate from VEMediaType above, so 1 here and
         * 1 there name different things.
         */
        public static final int VEMEDIASUBTYPE_NONE                  = 0;
        public static final int VEMEDIASUBTYPE_DEFAULT_THEME_VIDEO   = 1;
        public static final int VEMEDIASUBTYPE_CHANGE_MEDIA_FILLED   = 2;
        public static final int VEMEDIASUBTYPE_CHANGE_MEDIA_EMPTY    = 3;
        public static final int VEMEDIASUBTYPE_CREDITS               = 4;
    }

    /**
     * This enum specifies the media rotation angles in degrees
     */
    public static class VEMediaRotationOrientation {
        /**
         * Unlike every other group these values are angles, not ordinals: they step by 90 from 0
         * to 270, so rotations can be added and reduced modulo 360, for example 270 + 90 = 360,
         * which wraps to ROTATION_ZERO.
         */
        public static final int ROTATION_ZERO                   = 0;
        public static final int ROTATION_NINETY                 = 90;
        public static final int ROTATION_ONE_EIGHTY             = 180;
        public static final int ROTATION_TWO_SEVENTY            = 270;
    }

    /**
     * This enum specifies the caption alignment
     */
    public static class VECaptionAlignment {
        /**
         * Alignment starts at 0 for left and this group has no none code, so a zero-initialised
         * value is left-aligned rather than unset.
         */
        public static final int VECAPTIONALIGNMENT_LEFT                 = 0;
        public static final int VECAPTIONALIGNMENT_CENTER               = 1;
        public static final int VECAPTIONALIGNMENT_RIGHT                = 2;
    }

    /**
     * This enum specifies the caption style
     */
    public static class VECaptionTheme {
        /**
         * Four styles, 0 to 3, with no none code; 0, a transparent background with white text, is
         * what an unset int reads as.
         */
        public static final int VECAPTIONTHEME_TRANSPARENT_BG_WHITE_TEXT              = 0;
        public static final int VECAPTIONTHEME_BLACK_BG_WHITE_TEXT                    = 1;
        public static final int VECAPTIONTHEME_TRANSPARENT_BG_BLACK_TEXT              = 2;
        public static final int VECAPTIONTHEME_SEMI_TRANSPARENT_BLACK_BG_WHITE_TEXT   = 3;
    }

    /**
     * This enum specifies the media transitions
     */
    public static class VEMediaTransitions {
        /**
         * Codes 0 to 23 with 0 as no transition; the list is contiguous, so the highest code plus
         * one, 23 + 1 = 24, is the number of defined transitions.
         */
        public static final int VEMEDIATRANSITIONS_NONE                             = 0;
        public static final int VEMEDIATRANSITIONS_FADE                             = 1;
        public static final int VEMEDIATRANSITIONS_BARS                             = 2;
        public static final int VEMEDIATRANSITIONS_BLOCK                            = 3;
        public static final int VEMEDIATRANSITIONS_DISSOLVE                         = 4;
        public static final int VEMEDIATRANSITIONS_ORIGAMI                          = 5;
        public static final int VEMEDIATRANSITIONS_SWAP                             = 6;
        public static final int VEMEDIATRANSITIONS_ROTATION_Y_AXIS                  = 7;
        public static final int VEMEDIATRANSITIONS_DICEROLL                         = 8;
        public static final int VEMEDIATRANSITIONS_WIPE_RIGHT                       = 9;
        public static final int VEMEDIATRANSITIONS_WHEEL                            = 10;
        public static final int VEMEDIATRANSITIONS_BLACK                            = 11;
        public static final int VEMEDIATRANSITIONS_CUBE_TURN_A                      = 12;
        public static final int VEMEDIATRANSITIONS_CUBE_TURN_B                      = 13;
        public static final int VEMEDIATRANSITIONS_TRANSLATE_DIAGONAL_BLEND_WITH_TEXTURE = 14;
        public static final int VEMEDIATRANSITIONS_FADE_IN_OUT                      = 15;
        public static final int VEMEDIATRANSITIONS_GAUSSIAN_BLUR                    = 16;
        public static final int VEMEDIATRANSITIONS_LINEAR_DODGE_BLEND_TEXTURE       = 17;
        public static final int VEMEDIATRANSITIONS_PIXELISE                         = 18;
        public static final int VEMEDIATRANSITIONS_TRANSLATE_BOTTOM_WITH_TEXTURE    = 19;
        public static final int VEMEDIATRANSITIONS_TRANSLATE_LEFT                   = 20;
        public static final int VEMEDIATRANSITIONS_TRANSLATE_RIGHT_WITH_TEXTURE     = 21;
        public static final int VEMEDIATRANSITIONS_TRANSLATE_TOP                    = 22;
        public static final int VEMEDIATRANSITIONS_WHITE_TRANSITION                 = 23;
    }

    /**
     * This enum specifies the media effects
     */
    public static class VEMediaEffects {
        /**
         * Codes 0 to 34 with 0 as no effect, contiguous within this group.
         */
        public static final int VEMEDIAEFFECTS_NONE                                 = 0;
        public static final int VEMEDIAEFFECTS_BLACK_AND_WHITE                      = 1;
        public static final int VEMEDIAEFFECTS_SEPIA                                = 2;
        public static final int VEMEDIAEFFECTS_BLUR                                 = 3;
        public static final int VEMEDIAEFFECTS_SHARPEN                              = 4;
        public static final int VEMEDIAEFFECTS_NEGATIVE                             = 5;
        public static final int VEMEDIAEFFECTS_VINTAGE                              = 6;
        public static final int VEMEDIAEFFECTS_CARTOON                              = 7;
        public static final int VEMEDIAEFFECTS_KENBURNS                             = 8;
        /**
         * Several effects appear twice, once plain and once with a _K suffix (1 and 9, 2 and 19, 6
         * and 23, 7 and 10); each pair uses two distinct codes, so the two compare as different
         * effects.
         */
        public static final int VEMEDIAEFFECTS_BLACK_AND_WHITE_K                    = 9;
        public static final int VEMEDIAEFFECTS_CARTOON_K                            = 10;
        public static final int VEMEDIAEFFECTS_FADEDCOLOR                           = 11;
        /**
         * This name is shared with transition code 16 but is 12 here, and the linear dodge blend
         * is 17 as a transition and 13 as an effect, so a value cannot be moved between the two
         * groups by name.
         */
        public static final int VEMEDIAEFFECTS_GAUSSIAN_BLUR                        = 12;
        public static final int VEMEDIAEFFECTS_LINEAR_DODGE_BLEND_TEXTURE           = 13;
        public static final int VEMEDIAEFFECTS_MIRROR_LEFT                          = 14;
        public static final int VEMEDIAEFFECTS_MIRROR_RIGHT                         = 15;
        public static final int VEMEDIAEFFECTS_MOSAIC                               = 16;
        public static final int VEMEDIAEFFECTS_PASTEL_SKETCH                        = 17;
        public static final int VEMEDIAEFFECTS_SAND_STONE                           = 18;
        public static final int VEMEDIAEFFECTS_SEPIA_K                              = 19;
        public static final int VEMEDIAEFFECTS_THERMAL                              = 20;
        public static final int VEMEDIAEFFECTS_TINT                                 = 21;
        public static final int VEMEDIAEFFECTS_TURQUOISE                            = 22;
        public static final int VEMEDIAEFFECTS_VINTAGE_K                            = 23;
        public static final int VEMEDIAEFFECTS_BLACK_VIGNETTE                       = 24;
        public static final int VEMEDIAEFFECTS_VID_MIX_MULTIPLE_TEXTURE             = 25;
        public static final int VEMEDIAEFFECTS_FADE_FROM_BLACK                      = 26;
        public static final int VEMEDIAEFFECTS_FADE_TO_BLACK                        = 27;
        /**
         * The nature codes run contiguously from 28 to 34, so a range test of 28 to 34 picks out
         * just that family.
         */
        public static final int VEMEDIAEFFECTS_NATURE_AUTUMN_LEAF                   = 28;
        public static final int VEMEDIAEFFECTS_NATURE_CHERRY_BLOSSOM                = 29;
        public static final int VEMEDIAEFFECTS_NATURE_RAINFALL                      = 30;
        public static final int VEMEDIAEFFECTS_NATURE_SNOWFALL                      = 31;
        public static final int VEMEDIAEFFECTS_NATURE_RAINBOW                       = 32;
        public static final int VEMEDIAEFFECTS_NATURE_FOG                           = 33;
        public static final int VEMEDIAEFFECTS_NATURE_THUNDER                       = 34;
    }

}
