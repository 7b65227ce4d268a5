/*
 * Static configuration values and device-capability checks for the editor. Size, time and path
 * limits are static fields; several are not final and can be reassigned at runtime. Launcher and
 * Ken Burns dimensions are read from resources through VEApp when the class initialises, so VEApp
 * must be able to serve resources before any field here is first used. Hover helpers gate view
 * state on a system feature flag, and isHoverSettingDisabled reads per-tool hover settings from
 * Settings.System.
 */
package com.sec.android.app.ve.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.sec.android.app.ve.R;
import com.sec.android.app.ve.VEApp;

public class ConfigUtils {
	public static final int MAX_NUMBER_OF_ELEMENTS = 32;
	public static final String VE_PKGNAME = "com.sec.android.app.vefull";
	/**
	 * Built once at class load from the external storage root R, giving R + "/Video
	 * Editor/Export/" with a trailing slash.
	 */
	public static String EXPORT_PATH = new StringBuilder(Environment
			.getExternalStorageDirectory().toString())
			.append("/Video Editor/Export/").toString();
	/**
	 * 40 minutes in milliseconds: 40 × 60 × 1000 = 2,400,000.
	 */
	public static int STORYBOARD_TIME_LIMIT = 40 * 60 * 1000;
	/**
	 * 2 GiB. The 2L literal keeps the product in long arithmetic, since 2 × 1024³ = 2,147,483,648
	 * is one more than Integer.MAX_VALUE.
	 */
	public static long MAX_SUPPORTED_VIDEO_FILE_SIZE = 2L * 1024 * 1024 * 1024;
	/**
	 * 50 MiB, that is 52,428,800 bytes.
	 */
	public static final long MAX_SUPPORTED_IMAGE_FILE_SIZE = 50L * 1024 * 1024;

	public static final int GLOBAL_THUMBNAIL_WIDTH = 640;
	public static final int GLOBAL_THUMBNAIL_HEIGHT = 360;
	/**
	 * Read from dimension resources in pixels at class initialisation.
	 */
	public static final int LAUNCHER_THUMB_WIDTH = VEApp
			.getPixDimen(R.dimen.launcher_unselitem_width);
	public static final int LAUNCHER_THUMB_HEIGHT = VEApp
			.getPixDimen(R.dimen.launcher_unselitem_height);
	public static int PREVIEW_WIDTH = 497;
	public static int PREVIEW_HEIGHT = 272;
	public static int FIXED_PREVIEW_WIDTH = 1280;
	public static int FIXED_PREVIEW_HEIGHT = 720;
	public static int KENBURN_WIDTH = VEApp
			.getPixDimen(R.dimen.PreviewGroup_width);
	public static int KENBURN_HEIGHT = VEApp
			.getPixDimen(R.dimen.PreviewGroup_height);

	/**
	 * 15 seconds in milliseconds.
	 */
	public static final int PROJECT_PREVIEW_MAX_TIME = 15 * 1000;

	public static final int MIN_RESOLUTION_FOR_THUMBNAILS = 70 * 1000;

	/**
	 * One second in milliseconds.
	 */
	public static final int TRANSITION_DURATION = 1 * 1000;
	public static boolean isHDMovieLockRequired=false;

	public static void setLockForHDMoviePlay(Context context,boolean isAquire){
	}
	


	public static void setHoveringPointerIcon(int type) {
		try {
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void setHovering(Context context,View view){
		if(isHoveringUI(context)){
            view.setHovered(true);
		}
	}
	
	public static void removeHovering(Context context,View view){
		if(isHoveringUI(context)){
            view.setHovered(false);
		}
	}
	
	/**
	 * A null context yields false; otherwise the answer comes from the package manager's list of
	 * system features.
	 */
	public static boolean isHoveringUI(Context context)
	{
		if(context == null)
		{
			return false;
		}
		PackageManager pm = context.getPackageManager();
		return pm.hasSystemFeature("com.sec.feature.hovering_ui");
	}
	
	/**
	 * Returns true when hover preview counts as off. Only the first pointer's tool type is
	 * checked. A stylus needs both pen settings equal to 1, and a finger needs both air-view
	 * settings equal to 1, or the result is true. Other tools and a null context also give true.
	 * Missing settings read as 0. Example: a stylus with pen_hovering=1 and
	 * pen_hovering_information_preview=0 gives !(true && false) = true.
	 */
	public static boolean isHoverSettingDisabled(Context context, MotionEvent event) {
		
		boolean bHover = false;
		if (context != null) {
			boolean PEN_HOVERING = Settings.System.getInt(context.getContentResolver(), "pen_hovering" , 0) == 1 ? true : false;
			boolean FINGER_AIR_VIEW = Settings.System.getInt(context.getContentResolver(), "finger_air_view" , 0) == 1 ? true : false;
			boolean PEN_HOVERING_INFORMATION_PREVIEW = Settings.System.getInt(context.getContentResolver(), "pen_hovering_information_preview", 0) == 1 ? true : false;
			boolean FINGER_AIR_VIEW_INFORMATION_PREVIEW = Settings.System.getInt(context.getContentResolver(), "finger_air_view_information_preview", 0)  == 1 ? true : false;			

			if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
				bHover = !(PEN_HOVERING && PEN_HOVERING_INFORMATION_PREVIEW);
			} else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
				bHover = !(FINGER_AIR_VIEW && FINGER_AIR_VIEW_INFORMATION_PREVIEW);
			} else {
				bHover = true;
			}
		} else {
			bHover = true;
		}
		return bHover;
	}
	
	/**
	 * True only when accessibility is enabled and touch exploration is on. The context must be
	 * non-null, since getSystemService is called on it directly.
	 */
	public static boolean isTalkBackModeOn(Context context) {
		boolean bTouchEnable = false;
		AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		if ((null != manager) && (manager.isEnabled())) {
			bTouchEnable = manager.isTouchExplorationEnabled();
		}
		return bTouchEnable;
	}
}
