/*
 * Collects the key strings under which the project-compatibility JSON wrappers store and read each
 * value, so a writer and a reader share one spelling.
 */
package com.sec.android.app.ve.projectcompatibility;

/**
 * The class is package-private, so these constants are reachable only from code in this package
 * despite the protected modifier.
 */
class VEJSONKeyDefinitions  {
	/**
	 * Each value is the text written into the JSON, so renaming a constant is harmless but
	 * changing its string changes the key that is written and looked up.
	 */
	protected static final String PROJECT_NAME = "PROJECT_NAME";
	protected static final String PROJECT_DURATION = "PROJECT_DURATION";
	protected static final String PROJECT_UNIQUE_ID = "PROJECT_UNIQUE_ID";
	/**
	 * Unlike most entries, the stored string differs from the constant name: it is THEME_NAME
	 * without the PROJECT_ prefix.
	 */
	protected static final String PROJECT_THEME_NAME = "THEME_NAME";
	protected static final String AUDIO_DISPLAY_NAME = "AUDIO_DISPLAY_NAME";

	protected static final String ELEMENT_TYPE = "ELEMENT_TYPE";
	protected static final String ELEMENT_SUB_TYPE = "ELEMENT_SUB_TYPE";
	protected static final String ELEMENT_FILE_PATH = "ELEMENT_FILE_PATH";
	protected static final String ELEMENT_DURATION = "ELEMENT_DURATION";
	protected static final String ELEMENT_START_TIME = "ELEMENT_START_TIME";
	protected static final String ELEMENT_END_TIME = "ELEMENT_END_TIME";
	/**
	 * Both time-based and frame-based storyboard keys exist; VEJSONCaption uses only the
	 * frame-based start, end and reference frame rate keys.
	 */
	protected static final String STORYBOARD_START_TIME = "STORYBOARD_START_TIME";
	protected static final String STORYBOARD_END_TIME = "STORYBOARD_END_TIME";
	protected static final String STORYBOARD_START_FRAME = "STORYBOARD_START_FRAME";
	protected static final String STORYBOARD_END_FRAME = "STORYBOARD_END_FRAME";
	protected static final String STORYBOARD_REF_FRAMERATE = "STORYBOARD_REF_FRAMERATE";

	/**
	 * Array-valued keys; ANIM_ARRAY further down is the one VEJSONCaption builds and reads.
	 */
	protected static final String ELEMENT_ARRAY = "ELEMENT_ARRAY";
	protected static final String SOUND_ARRAY = "SOUND_ARRAY";
	protected static final String VOICEOVER_ARRAY = "VOICEOVER_ARRAY";
	protected static final String BGM_ARRAY = "BGM_ARRAY";
	protected static final String CAPTION_LIST = "CAPTION_LIST";
	protected static final String CAPTION_TEXT = "CAPTION_TEXT";
	protected static final String CAPTION_COORDINATE_REF_X = "CAPTION_COORDINATE_REF_X";
	protected static final String CAPTION_COORDINATE_REF_Y = "CAPTION_COORDINATE_REF_Y";
	/**
	 * LEFT, RIGHT, TOP and BOTTOM hold a caption rectangle's edges as doubles, stored alongside
	 * CAPTION_COORDINATE_REF_X and CAPTION_COORDINATE_REF_Y by a single setter.
	 */
	protected static final String RIGHT = "RIGHT";
	protected static final String LEFT = "LEFT";
	protected static final String TOP = "TOP";
	protected static final String BOTTOM = "BOTTOM";
	protected static final String CAPTION_ELEMENT_ID = "CAPTION_ELEMENT_ID";
	protected static final String CAPTION_RAW_FILE = "CAPTION_RAW_FILE";
	protected static final String CAPTION_ALIGNMENT = "CAPTION_ALIGNMENT";
	protected static final String CAPTION_THEME = "CAPTION_THEME";
	protected static final String CAPTION_EDITABLE = "CAPTION_EDITABLE";
	protected static final String FONT_FILE = "FONT_FILE";
	protected static final String FONT_SIZE = "FONT_SIZE";
	protected static final String FONT_COLOR = "FONT_COLOR";
	/**
	 * Shadow offsets, radius and color are written together by VEJSONCaption.setFontShadow.
	 */
	protected static final String SHADOW_X = "SHADOW_X";
	protected static final String SHADOW_Y = "SHADOW_Y";
	protected static final String SHADOW_R = "SHADOW_R";
	protected static final String SHADOW_COLOR = "SHADOW_COLOR";
	protected static final String ELEMENT_GRP_ID = "ELEMENT_GRP_ID";

	protected static final String EFFECTS_LIST = "EFFECTS_LIST";
	protected static final String EFFECT_TYPE = "EFFECT_TYPE";
	protected static final String EFFECT_RESOURCE_PATH = "EFFECT_RESOURCE_PATH";
	protected static final String EFFECT_START_TIME = "EFFECT_START_TIME";
	protected static final String EFFECT_END_TIME = "EFFECT_END_TIME";

	/**
	 * Default transform keys, read back as floats with fallbacks of 1 for the scales and alpha and
	 * 0 for translation, rotation and pivot.
	 */
	protected static final String DEFAULT_SCALEX = "DEFAULT_SCALEX";
	protected static final String DEFAULT_SCALEY = "DEFAULT_SCALEY";
	protected static final String DEFAULT_TRANSLATE_X = "DEFAULT_TRANSLATE_X";
	protected static final String DEFAULT_TRANSLATE_Y = "DEFAULT_TRANSLATE_Y";
	protected static final String DEFAULT_ALPHA = "DEFAULT_ALPHA";
	protected static final String DEFAULT_ROTATION = "DEFAULT_ROTATION";
	protected static final String PIVOT_X = "PIVOT_X";
	protected static final String PIVOT_Y = "PIVOT_Y";
	/**
	 * ANIM_ARRAY holds a caption's animation list; VEJSONCaption creates it on the first
	 * addAnimation call.
	 */
	protected static final String ANIM_ARRAY = "ANIM_ARRAY";
	protected static final String ANIM_START = "ANIM_START";
	protected static final String ANIM_END = "ANIM_END";
	protected static final String TRANSLATION_FROM_X = "TRANSLATION_FROM_X";
	protected static final String TRANSLATION_FROM_Y = "TRANSLATION_FROM_Y";
	protected static final String TRANSLATION_TO_X = "TRANSLATION_TO_X";
	protected static final String TRANSLATION_TO_Y = "TRANSLATION_TO_Y";
	protected static final String ROTATION_START = "ROTATION_START";
	protected static final String ROTATION_END = "ROTATION_END";
	protected static final String ALPHA_START = "ALPHA_START";
	protected static final String ALPHA_END = "ALPHA_END";
	protected static final String SCALE_START_X = "SCALE_START_X";
	protected static final String SCALE_START_Y = "SCALE_START_Y";
	protected static final String SCALE_END_X = "SCALE_END_X";
	protected static final String SCALE_END_Y = "SCALE_END_Y";
	protected static final String ANIM_TYPE = "ANIM_TYPE";
	protected static final String ANIM_INTERPOLATION = "ANIM_INTERPOLATION";
	protected static final String BITMAP_ANIM_ARRAY = "BITMAP_ANIM_ARRAY"; 
	/**
	 * The blending keys belong to VEJSONBitmapBlendAnimation: a PNG filename template with start
	 * and end indices, and start and end frames each kept in an original and a current version.
	 */
	protected static final String BLENDING_FILES_PNG_FILE_NAME = "BLENDING_FILES_PNG_FILE_NAME";
	protected static final String BLENDING_FILES_START_INDEX = "BLENDING_FILES_START_INDEX";
	protected static final String BLENDING_FILES_END_INDEX = "BLENDING_FILES_END_INDEX";
	protected static final String BLENDING_FILES_ORIG_START_FRAME = "BLENDING_FILES_ORIG_START_FRAME";
	protected static final String BLENDING_FILES_CURRENT_START_FRAME = "BLENDING_FILES_CURRENT_START_FRAME";
	protected static final String BLENDING_FILES_ORIG_END_FRAME = "BLENDING_FILES_ORIG_END_FRAME";
	protected static final String BLENDING_FILES_CURRENT_END_FRAME = "BLENDING_FILES_CURRENT_END_FRAME";

		protected final static String VOLUME_LEVEL = "VOLUME_LEVEL";

		protected final static String TRANSITION = "TRANSITION";
		/**
		 * Another entry whose string differs from its name: the stored key is ELEMENT_SPLIT_TIME,
		 * without POS.
		 */
		protected final static String ELEMENT_SPLIT_POS_TIME = "ELEMENT_SPLIT_TIME";
		protected final static String ELEMENT_ROTATION_ORIENTATION = "ELEMENT_ROTATION_ORIENTATION";
		protected final static String TRANSITION_TYPE = "TRANSITION_TYPE";
		protected final static String TRANSITION_DURATION = "TRANSITION_DURATION";

}
