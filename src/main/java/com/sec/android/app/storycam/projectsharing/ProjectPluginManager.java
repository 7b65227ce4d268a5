/*
 * Converts integer type codes for project content (media elements and sub-types, visual effects,
 * media transitions, audio effects and transitions, captions, themes and animations) between the
 * app's internal values and a generic numbering, in both directions. The constructor fills the
 * plugin fields inherited from ProjectPluginFramework with one nested implementation of each of
 * the eight plugins. Every mapper is a stateless switch over fixed pairs, so calls can come in any
 * order. Inputs with no case fall back to the method's starting value, which is 0 in most methods,
 * 3 in mapThemeCaptionAlignmentFromGeneric and 22 in mapEffectTypeFromGeneric.
 */
package com.sec.android.app.storycam.projectsharing;

import com.sec.android.app.ve.projectsharing.ProjectPluginFramework;

public class ProjectPluginManager extends ProjectPluginFramework {

    /**
     * Sets each inherited plugin field to a new, stateless instance. Because the mappers keep no
     * state, two managers built this way give identical results for every call.
     */
    public ProjectPluginManager() {
        mMediaElementPlugin = new MediaElementPluginImpl();
        mMediaEffectsPlugin = new MediaEffectsPluginImpl();
        mMediaTransitionPlugin = new MediaTransitionPluginImpl();
        mAudioEffectPlugin = new AudioEffectPluginImpl();
        mAudioTransitionPlugin = new AudioTransitionPluginImpl();
        mCaptionPlugin = new CaptionPluginImpl();
        mThemesPlugin = new ThemesPluginImpl();
        mAnimationPlugin = new AnimationPluginImpl();
    }

    /**
     * Passes animation types through unchanged in both directions, so internal and generic
     * animation codes are the same numbers and any value round-trips as itself, including unknown
     * or negative ones.
     */
    public static class AnimationPluginImpl implements AnimationPlugin {

        @Override
        public int mapAnimationTypeToGeneric(int animationType) {
            return animationType;
        }

        @Override
        public int mapAnimationTypeFromGeneric(int genericAnimationType) {
            return genericAnimationType;
        }

    }

    /**
     * Internal and generic theme codes coincide for 1 to 5; anything else, such as 0 or 6, becomes
     * 0 in both directions. A round trip keeps 1 to 5 and turns every other value into 0.
     */
    public static class ThemesPluginImpl implements ThemesPlugin {

        @Override
        public int mapThemeToGeneric(int internalTheme) {
            // 0 is the result for any theme outside the five listed cases; the switch only ever
            // overwrites it with the same number it was given.
            int generic = 0;
            switch (internalTheme) {
                case 1:
                    generic = 1;
                    break;
                case 2:
                    generic = 2;
                    break;
                case 3:
                    generic = 3;
                    break;
                case 4:
                    generic = 4;
                    break;
                case 5:
                    generic = 5;
                    break;
                default:
                    break;
            }
            return generic;
        }

        @Override
        public int mapThemeFromGeneric(int genericTheme) {
            int internal = 0;
            switch (genericTheme) {
                case 1:
                    internal = 1;
                    break;
                case 2:
                    internal = 2;
                    break;
                case 3:
                    internal = 3;
                    break;
                case 4:
                    internal = 4;
                    break;
                case 5:
                    internal = 5;
                    break;
                default:
                    break;
            }
            return internal;
        }

    }

    /**
     * Maps three kinds of caption codes: caption themes (identity for 1 to 3), caption alignment
     * (identity for 1 and 2) and theme caption alignment, whose internal values 17 and 5 differ
     * from their generic codes 1 and 2. Unmatched inputs give 0, except in
     * mapThemeCaptionAlignmentFromGeneric, which gives 3.
     */
    public static class CaptionPluginImpl implements CaptionPlugin {

        @Override
        public int mapCaptionThemeToGeneric(int internalTheme) {
            int generic = 0;
            switch (internalTheme) {
                case 1:
                    generic = 1;
                    break;
                case 2:
                    generic = 2;
                    break;
                case 3:
                    generic = 3;
                    break;
                default:
                    break;
            }
            return generic;
        }

        @Override
        public int mapCaptionThemeFromGeneric(int genericTheme) {
            int internal = 0;
            switch (genericTheme) {
                case 1:
                    internal = 1;
                    break;
                case 2:
                    internal = 2;
                    break;
                case 3:
                    internal = 3;
                    break;
                default:
                    break;
            }
            return internal;
        }

        /**
         * Only alignments 1 and 2 are carried over as they are; for example 3 maps to generic 0,
         * and generic 0 maps back to internal 0, not to 3.
         */
        @Override
        public int mapCaptionAlignmentToGeneric(int captionAlignment) {
            int generic = 0;
            switch (captionAlignment) {
                case 1:
                    generic = 1;
                    break;
                case 2:
                    generic = 2;
                    break;
                default:
                    break;
            }
            return generic;
        }

        @Override
        public int mapCaptionAlignmentFromGeneric(int genericAlignment) {
            int internal = 0;
            switch (genericAlignment) {
                case 1:
                    internal = 1;
                    break;
                case 2:
                    internal = 2;
                    break;
                default:
                    break;
            }
            return internal;
        }

        /**
         * Internal 17 becomes generic 1 and internal 5 becomes generic 2; any other internal
         * alignment, including 3, becomes 0.
         */
        @Override
        public int mapThemeCaptionAlignmentToGeneric(int internalAlignment) {
            int generic = 0;
            switch (internalAlignment) {
                case 17:
                    generic = 1;
                    break;
                case 5:
                    generic = 2;
                    break;
                default:
                    break;
            }
            return generic;
        }

        /**
         * This is the one caption mapper whose fallback is not 0: generic 1 gives 17, generic 2
         * gives 5, and anything else, such as 0, gives 3. So an internal 3 round-trips as 3 → 0 →
         * 3, while an unknown internal 9 comes back as 3 instead of 9.
         */
        @Override
        public int mapThemeCaptionAlignmentFromGeneric(int genericAlignment) {
            int internal = 3;
            switch (genericAlignment) {
                case 1:
                    internal = 17;
                    break;
                case 2:
                    internal = 5;
                    break;
                default:
                    break;
            }
            return internal;
        }

    }

    /**
     * Maps three internal audio transition codes to generic 1 to 3. The generic order differs from
     * the internal one: 20 → 1, 21 → 2, 19 → 3, and the reverse method mirrors exactly these
     * pairs.
     */
    public static class AudioTransitionPluginImpl implements
            AudioTransitionPlugin {

        @Override
        public int mapAudioTransitionToGeneric(int internalAudioTransition) {
            // The switch has no default branch, so an unlisted internal value, for example 22,
            // leaves this at 0.
            int generic = 0;
            switch (internalAudioTransition) {
                case 20:
                    generic = 1;
                    break;
                case 21:
                    generic = 2;
                    break;
                case 19:
                    generic = 3;
                    break;
            }
            return generic;
        }

        @Override
        public int mapAudioTransitionFromGeneric(int genericAudioTransition) {
            // Generic values outside 1 to 3 return internal 0; for example generic 3 gives 19, and
            // 19 then maps back to 3.
            int internal = 0;
            switch (genericAudioTransition) {
                case 1:
                    internal = 20;
                    break;
                case 2:
                    internal = 21;
                    break;
                case 3:
                    internal = 19;
                    break;
            }
            return internal;
        }

    }

    /**
     * Maps four internal audio effect codes (59, 63, 66 and 67) to generic 1 to 4 in ascending
     * order; every other value, in either direction, becomes 0.
     */
    public static class AudioEffectPluginImpl implements AudioEffectPlugin {

        @Override
        public int mapEffectToGeneric(int internalAudioEffect) {
            // Without a default branch an unknown effect such as 60 keeps the initial 0 and is
            // exported as generic 0, which mapEffectFromGeneric turns into internal 0.
            int generic = 0;
            switch (internalAudioEffect) {
                case 59:
                    generic = 1;
                    break;
                case 63:
                    generic = 2;
                    break;
                case 66:
                    generic = 3;
                    break;
                case 67:
                    generic = 4;
                    break;
            }
            return generic;
        }

        @Override
        public int mapEffectFromGeneric(int genericAudioEffect) {
            int internal = 0;
            switch (genericAudioEffect) {
                case 1: 
                    internal = 59;
                    break;
                case 2: 
                    internal = 63;
                    break;
                case 3: 
                    internal = 66;
                    break;
                case 4: 
                    internal = 67;
                    break;
            }
            return internal;
        }

    }

    /**
     * Element type is an identity mapping for 1 and 2 with 0 for anything else. Sub-types are
     * handled asymmetrically: export always yields 0, while import maps generic 1 to 4 onto the
     * same internal numbers.
     */
    public static class MediaElementPluginImpl implements MediaElementPlugin {

        @Override
        public int mapElementTypeToGeneric(int internalType) {
            int generic = 0;
            switch (internalType) {
                case 1:
                    generic = 1;
                    break;
                case 2:
                    generic = 2;
                    break;
                default:
                    break;
            }
            return generic;
        }

        @Override
        public int mapElementTypeFromGeneric(int genericType) {
            int internal = 0;
            switch (genericType) {
                case 1:
                    internal = 1;
                    break;
                case 2:
                    internal = 2;
                    break;
                default:
                    break;
            }
            return internal;
        }

        /**
         * Returns 0 for every input; the parameter is not read. A sub-type exported here therefore
         * comes back through mapElementSubTypeFromGeneric as internal 0.
         */
        @Override
        public int mapElementSubTypeToGeneric(int internalSubType) {
            int generic = 0;
            return generic;
        }

        /**
         * Accepts generic sub-types 1 to 4 and keeps their numbers; values outside that range,
         * such as 0 or 5, give 0.
         */
        @Override
        public int mapElementSubTypeFromGeneric(int genericSubType) {
            int internal = 0;
            switch (genericSubType) {
                case 1:
                    internal = 1;
                    break;
                case 2:
                    internal = 2;
                    break;
                case 3:
                    internal = 3;
                    break;
                case 4:
                    internal = 4;
                    break;
                default:
                    break;
            }
            return internal;
        }

    }

    /**
     * Pairs 25 internal visual effect codes with generic codes 1 to 25. The generic numbers do not
     * follow internal order (for example 39 → 8 but 43 → 6, and 91 → 25), so both switches must be
     * edited together when adding or changing a pair.
     */
    public static class MediaEffectsPluginImpl implements MediaEffectsPlugin {

        public MediaEffectsPluginImpl() {

        }

        /**
         * Each listed internal code has exactly one generic partner, and mapEffectTypeFromGeneric
         * holds the reverse pair; for example 98 → 13 here and 13 → 98 there.
         */
        @Override
        public int mapEffectTypeToGeneric(int internalType) {
            // 0 marks an internal effect with no generic code. It is also the value the reverse
            // method turns into internal 22, so 22 survives a round trip as 22 → 0 → 22.
            int generic = 0;
            switch (internalType) {
                case 23:
                    generic = 1;
                    break;
                case 24:
                    generic = 2;
                    break;
                case 27:
                    generic = 3;
                    break;
                case 28:
                    generic = 4;
                    break;
                case 31:
                    generic = 5;
                    break;
                case 39:
                    generic = 8;
                    break;
                case 43:
                    generic = 6;
                    break;
                case 44:
                    generic = 7;
                    break;
                case 91:
                    generic = 25;
                    break;
                case 93:
                    generic = 9;
                    break;
                case 94:
                    generic = 19;
                    break;
                case 95:
                    generic = 10;
                    break;
                case 96:
                    generic = 23;
                    break;
                case 97:
                    generic = 11;
                    break;
                case 98:
                    generic = 13;
                    break;
                case 99:
                    generic = 12;
                    break;
                case 108:
                    generic = 24;
                    break;
                case 109:
                    generic = 17;
                    break;
                case 110:
                    generic = 16;
                    break;
                case 111:
                    generic = 21;
                    break;
                case 112:
                    generic = 18;
                    break;
                case 113:
                    generic = 20;
                    break;
                case 114:
                    generic = 15;
                    break;
                case 115:
                    generic = 14;
                    break;
                case 116:
                    generic = 22;
                    break;
            }
            return generic;
        }

        /**
         * Covers generic 1 to 25 with no gaps, each returning the internal code that
         * mapEffectTypeToGeneric maps to it. Any other generic value returns 22.
         */
        @Override
        public int mapEffectTypeFromGeneric(int genericType) {
            // Unlike the other mappers, the fallback here is 22. This means an unknown internal
            // effect, for example 25, is exported as 0 and re-imported as 22, not as 25.
            int internal = 22;
            switch (genericType) {
                case 1:
                    internal = 23;
                    break;
                case 2:
                    internal = 24;
                    break;
                case 3:
                    internal = 27;
                    break;
                case 4:
                    internal = 28;
                    break;
                case 5:
                    internal = 31;
                    break;
                case 6:
                    internal = 43;
                    break;
                case 7:
                    internal = 44;
                    break;
                case 8:
                    internal = 39;
                    break;
                case 9:
                    internal = 93;
                    break;
                case 10:
                    internal = 95;
                    break;
                case 11:
                    internal = 97;
                    break;
                case 12:
                    internal = 99;
                    break;
                case 13:
                    internal = 98;
                    break;
                case 14:
                    internal = 115;
                    break;
                case 15:
                    internal = 114;
                    break;
                case 16:
                    internal = 110;
                    break;
                case 17:
                    internal = 109;
                    break;
                case 18:
                    internal = 112;
                    break;
                case 19:
                    internal = 94;
                    break;
                case 20:
                    internal = 113;
                    break;
                case 21:
                    internal = 111;
                    break;
                case 22:
                    internal = 116;
                    break;
                case 23:
                    internal = 96;
                    break;
                case 24:
                    internal = 108;
                    break;
                case 25:
                    internal = 91;
                    break;
            }
            return internal;
        }

    }

    /**
     * Maps internal transition codes to generic ones. Export recognises 13 internal values from 82
     * to 107, giving generic 11 to 23. Import covers generic 1 to 7 and 9 to 23, so it handles
     * more generic codes than export produces.
     */
    public static class MediaTransitionPluginImpl implements
            MediaTransitionPlugin {

        public MediaTransitionPluginImpl() {

        }

        /**
         * Only the thirteen listed internal codes produce a non-zero result. For example internal
         * 101 gives 11, internal 1 gives 0, and generic 8 is never produced.
         */
        @Override
        public int mapTransitionToGeneric(int internalTransitionType) {
            int generic = 0;
            switch (internalTransitionType) {
                case 82:
                    generic = 20;
                    break;
                case 84:
                    generic = 22;
                    break;
                case 87:
                    generic = 19;
                    break;
                case 88:
                    generic = 21;
                    break;
                case 89:
                    generic = 14;
                    break;
                case 100:
                    generic = 15;
                    break;
                case 101:
                    generic = 11;
                    break;
                case 102:
                    generic = 23;
                    break;
                case 103:
                    generic = 17;
                    break;
                case 104:
                    generic = 16;
                    break;
                case 105:
                    generic = 13;
                    break;
                case 106:
                    generic = 12;
                    break;
                case 107:
                    generic = 18;
                    break;
            }
            return generic;
        }

        /**
         * Generic 11 to 23 reverse the pairs in mapTransitionToGeneric, for example 20 → 82 and 82
         * → 20. Generic 1 to 7, 9 and 10 map to internal values (1, 3, 41, 2, 42, 40, 57, 9 and 5)
         * that the export method returns as 0, so those round-trip to 0.
         */
        @Override
        public int mapTransitionFromGeneric(int genericTransitionType) {
            // Stays 0 for generic 8, for 0 and for any value outside 1 to 23, because the switch
            // has no case or default for them.
            int internalTransitiontype = 0;
            switch (genericTransitionType) {
                case 1:
                    internalTransitiontype = 1;
                    break;
                case 2:
                    internalTransitiontype = 3;
                    break;
                case 3:
                    internalTransitiontype = 41;
                    break;
                case 4:
                    internalTransitiontype = 2;
                    break;
                case 5:
                    internalTransitiontype = 42;
                    break;
                case 6:
                    internalTransitiontype = 40;
                    break;
                case 7:
                    internalTransitiontype = 57;
                    break;
                // Generic 9 keeps the number 9 internally; this and generic 1 → 1 are the only
                // import pairs that keep their number.
                case 9:
                    internalTransitiontype = 9;
                    break;
                case 10:
                    internalTransitiontype = 5;
                    break;
                case 11:
                    internalTransitiontype = 101;
                    break;
                case 12:
                    internalTransitiontype = 106;
                    break;
                case 13:
                    internalTransitiontype = 105;
                    break;
                case 14:
                    internalTransitiontype = 89;
                    break;
                case 15:
                    internalTransitiontype = 100;
                    break;
                case 16:
                    internalTransitiontype = 104;
                    break;
                case 17:
                    internalTransitiontype = 103;
                    break;
                case 18:
                    internalTransitiontype = 107;
                    break;
                case 19:
                    internalTransitiontype = 87;
                    break;
                case 20:
                    internalTransitiontype = 82;
                    break;
                case 21:
                    internalTransitiontype = 88;
                    break;
                case 22:
                    internalTransitiontype = 84;
                    break;
                case 23:
                    internalTransitiontype = 102;
                    break;
            }
            return internalTransitiontype;
        }

    }

}
