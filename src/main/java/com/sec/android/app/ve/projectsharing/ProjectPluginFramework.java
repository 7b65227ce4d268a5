/*
 * Base for project plugins that translate integer codes between a plugin's own values and generic
 * values. Each nested interface pairs a ToGeneric mapping with its FromGeneric inverse for one
 * kind of value: themes, media element types and subtypes, animations, audio and media
 * transitions, captions, media effects and audio effects. The protected fields hold one
 * implementation per interface; nothing here assigns them, so they stay null until a subclass sets
 * them.
 */
package com.sec.android.app.ve.projectsharing;

/**
 * This class is the root class for Project Plugin Framework
 */
public abstract class ProjectPluginFramework {

	public interface ThemesPlugin {
		int mapThemeToGeneric(int pluginThemeValue);
		int mapThemeFromGeneric(int genericThemeValue);
	}

	/**
	 * Element type and element subtype are mapped by separate method pairs.
	 */
	public interface MediaElementPlugin {
		int mapElementTypeToGeneric(int pluginElementType);
		int mapElementTypeFromGeneric(int genericElementType);
		int mapElementSubTypeToGeneric(int pluginElementSubType);
		int mapElementSubTypeFromGeneric(int genericElementSubType);
	}

	public interface AnimationPlugin {
		int mapAnimationTypeToGeneric(int pluginAnimationType);
		int mapAnimationTypeFromGeneric(int genericAnimationType);
	}

	public interface AudioTransitionPlugin {
		int mapAudioTransitionToGeneric(int pluginTransitionType);
		int mapAudioTransitionFromGeneric(int genericTransitionType);
	}

	public interface MediaTransitionPlugin {
		int mapTransitionToGeneric(int pluginTransitionType);
		int mapTransitionFromGeneric(int genericTransitionType);
	}

	/**
	 * Caption theme, theme caption alignment and caption alignment each get their own pair of
	 * mappings.
	 */
	public interface CaptionPlugin {
		int mapCaptionThemeToGeneric(int pluginCaptionTheme);
		int mapCaptionThemeFromGeneric(int genericCaptionTheme);
		int mapThemeCaptionAlignmentToGeneric(int pluginThemeCaptionAlignment);
		int mapThemeCaptionAlignmentFromGeneric(int genericThemeCaptionAlignment);
        int mapCaptionAlignmentToGeneric(int pluginCaptionAlignment);
        int mapCaptionAlignmentFromGeneric(int genericCaptionAlignment);
	}

	public interface MediaEffectsPlugin {
		int mapEffectTypeToGeneric(int pluginEffectType);
		int mapEffectTypeFromGeneric(int genericEffectType);
	}

	public interface AudioEffectPlugin {
		int mapEffectToGeneric(int pluginEffectType);
		int mapEffectFromGeneric(int genericEffectType);
	}

	protected ThemesPlugin mThemesPlugin;
	protected MediaElementPlugin mMediaElementPlugin;
	protected AnimationPlugin mAnimationPlugin;
	protected AudioTransitionPlugin mAudioTransitionPlugin;
	protected MediaTransitionPlugin mMediaTransitionPlugin;
	protected CaptionPlugin mCaptionPlugin;
	protected MediaEffectsPlugin mMediaEffectsPlugin;
	protected AudioEffectPlugin mAudioEffectPlugin;

}
