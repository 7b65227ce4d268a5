/*
 * Builds video-editor project data for a theme from a JSON description that is read through the
 * theme's AssetManager. createThemeProject is the main path: it loads the JSON, turns each
 * ELEMENT_ARRAY entry into an Element with its edits, adds captions from CAPTION_LIST, attaches
 * PNG blending animations to elements by index, and installs a background music element.
 * getDefaultThemeElement and getCreditsElement rebuild a single element from the same JSON, and
 * modifyTranscodeWithBGMTranstionSlots refills an existing project's elements to match slot
 * durations from a BGMManager. The one shared instance holds themeSlotGlobalDuration; when it is
 * not -1 it overrides element and effect end times, so it must be set before elements are built.
 * When the system language is Korean, caption text is drawn into raw pixel files under the app's
 * files directory; otherwise the theme's prebuilt raw file is used.
 */
package com.sec.android.app.ve.theme;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;

import com.samsung.app.video.editor.external.BitmapAnimationData;
import com.samsung.app.video.editor.external.ClipartParams;
import com.samsung.app.video.editor.external.Edit;
import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.TextAnimationData;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.VEApp;
import com.sec.android.app.ve.bgm.BGMManager;
import com.sec.android.app.ve.common.LogUtils;
import com.sec.android.app.ve.util.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeDataManager {


	/**
	 * Eagerly created single instance returned by getInstance, so themeSlotGlobalDuration is
	 * shared by every caller.
	 */
	private static final ThemeDataManager _instance	 = new ThemeDataManager();
	/**
	 * Serves two purposes: it is the prefix that marks a JSON path as already complete, and it is
	 * the top folder name for rendered caption files under the app's files directory.
	 */
	private static final String THEME_DATA_DIR = "themedata";
	private static final String RAW_FILES_DIR = "raw_files";
	/**
	 * -1 means no override; any other value replaces element durations and effect end times in
	 * createThemeDefaultElement.
	 */
	private int themeSlotGlobalDuration = -1;

	private ThemeDataManager() {
		super();
	}

	/**
	 * Gets the JSON file path for the theme from the theme manager, opens it through the given
	 * AssetManager and parses the whole stream. Any failure, such as a missing file or bad JSON,
	 * is printed and null is returned, and every caller checks for that null.
	 */
	private JSONObject getThemeJSONObject(AssetManager mgr, int themeId) {
		FileInputStream input = null;
		boolean bAssetResource = true;
		
		JSONObject themeJSONObj = null;
		try {
			String themeJsonFileName = VEApp.gThemeMgr.getThemeJSONFilePath(themeId);
			// Start of File operations
			InputStream jStream = mgr.open(themeJsonFileName);
			String jSonString = CommonUtils.convertStreamToString(jStream);
			themeJSONObj = new JSONObject(jSonString);
			// End of File operations

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if ( !bAssetResource ) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return themeJSONObj;
	}

	/**
	 * Builds one storyboard Element that runs from 0 to its duration. Edits are added in a fixed
	 * order: fade transition, effects, transition, then slot filter. If a required key (type, sub
	 * type or duration) is missing, the remaining steps are skipped, but the partly filled element
	 * is still returned rather than null.
	 */
	private Element createThemeDefaultElement(AssetManager assetManager, JSONObject jsonElement, int themeID, int slotFilter) {
		String path = null;
		Element theme_element = new Element();
		int subType, type;
		long duration;

		try {
			String file_path = jsonElement.getString("ELEMENT_FILE_PATH");
			// A path that already starts with the theme data folder is kept as it is; any other
			// path gets the theme's data path in front. For example, "clip.png" becomes the theme
			// data path followed by "clip.png".
			if (file_path.startsWith(getThemeDataDir())) {
				path =  file_path;
			} else {
				path =  VEApp.gThemeMgr.getThemeDataPath(themeID) + file_path;
			}
		} catch (JSONException e) {
			// path stays null here, which later marks the element as not an asset resource.
			LogUtils.log("This theme does not support ELEMENT_FILE_PATH");
		}

		try {

			//set element prooperties
			type = jsonElement.getInt("ELEMENT_TYPE");
			subType = jsonElement.getInt("ELEMENT_SUB_TYPE");
			duration = jsonElement.getInt("ELEMENT_DURATION");
			// Example: ELEMENT_DURATION 3000 with a global duration of 2000 gives an end time and
			// duration of 2000.
			if(themeSlotGlobalDuration != -1 ){
				duration = themeSlotGlobalDuration ;
			}

			theme_element.setFilePath(path);
			theme_element.setType(type);
			theme_element.setSubType(subType);
			theme_element.setStartTime(0);
			theme_element.setEndTime(duration);
			theme_element.setDuration(duration);
			
			// The asset flag follows only whether a file path was found.
			if (path == null) {
				theme_element.setAssetResource(false);
			} else {
				theme_element.setAssetResource(true);
			}

			// set Filter/Effect times n stuff
			try {
				int fadeTransType = jsonElement.getInt("FADE_TRANS_TYPE");
				// 0 means no fade transition, so no Edit is added.
				if (fadeTransType != 0) {
					Edit e_fadetrans = new Edit();
					e_fadetrans.setType(9);
					e_fadetrans.setSubType(fadeTransType);
					theme_element.addEdit(e_fadetrans);
				}

			} catch (JSONException ee) {
				LogUtils.log("This theme does not support FADE_TRANS_TYPE");
			}

			// Get array of effects on this clip if any.
			try {
				JSONArray effectJSONArray = jsonElement
						.getJSONArray("EFFECTS_ARRAY");
				int nfx = effectJSONArray.length();
				for (int effCount = 0; effCount < nfx; effCount++) {
					JSONObject effItem = effectJSONArray.getJSONObject(effCount);
					// Construct Edit.
					Edit e = new Edit();
					e.setType(4);
					e.setSubType(effItem.getInt("EFFECT_TYPE"));
					e.setEffectStartTime(effItem.getInt("EFFECT_START_TIME"));
					// Only the end time is overridden; the start time always comes from the JSON.
					if(themeSlotGlobalDuration != -1 ){
						e.setEffectEndTime(themeSlotGlobalDuration);
					}
					else{
						e.setEffectEndTime(effItem.getInt("EFFECT_END_TIME"));
					}
					try {
						String themeDataPath = VEApp.gThemeMgr.getThemeDataPath(themeID);
						String res_file_path = effItem.getString("EFFECT_RESOURCE_PATH");
						e.setEffectResourceFile(themeDataPath+res_file_path);
					} catch (JSONException je) {
						LogUtils.log("This effect does not support EFFECT_RESOURCE_PATH");
					}
					// ALPHA_START and ALPHA_END are required. If either is missing, the
					// JSONException leaves the whole loop through the catch below, so this effect
					// and all later ones are dropped while earlier ones stay attached.
					e.setEffectAlpha((float) effItem.getDouble("ALPHA_START"),
							(float) effItem.getDouble("ALPHA_END"));

					// Ken Burns style effects also carry scale and translation ranges
					if(e.getSubType() == 39 ||e.getSubType() == 77 ){
						float scaleStartX = (float) effItem.getDouble("SCALE_START_X");
						float scaleEndX =   (float) effItem.getDouble("SCALE_END_X");
						
						float translateFromX = (float) effItem.getDouble("TRANSLATION_FROM_X");
						float translateToX = (float) effItem.getDouble("TRANSLATION_TO_X");
						float translateFromY = (float) effItem.getDouble("TRANSLATION_FROM_Y");
						float translateToY = (float) effItem.getDouble("TRANSLATION_TO_Y");
						
						CommonUtils.applyKenburnsToElement(theme_element, scaleStartX, scaleEndX, translateFromX,translateToX, translateFromY, translateToY);
					}
					
					theme_element.addEdit(e, false);
				}

			} catch (JSONException ee) {
				LogUtils.log("This theme does not support EFFECTS_ARRAY");
			}

			// Get the transition on this clip (if any).
			try {
				// A type of 0 adds no transition. Once the type is nonzero, TRANSITION_DURATION
				// becomes required, and the resource path is read from the element-level
				// EFFECT_RESOURCE_PATH key, not from an effect item.
				int TransType = jsonElement.getInt("TRANSITION_TYPE");

				if (TransType != 0) {
					Edit e_trans = new Edit();
					e_trans.setType(6);

					e_trans.setSubType(TransType);
					e_trans.setTrans_duration(jsonElement.getInt("TRANSITION_DURATION"));
					try {
						String themeDataPath = VEApp.gThemeMgr.getThemeDataPath(themeID);
						String res_file_path = jsonElement.getString("EFFECT_RESOURCE_PATH");
						e_trans.setEffectResourceFile(themeDataPath+res_file_path);
					} catch (JSONException je) {
						LogUtils.log("this transition doesnt support EFFECT_RESOURCE_PATH");
					}
					theme_element.addEdit(e_trans);
				}

			} catch (JSONException ee) {
				LogUtils.log("This theme does not support TRANSITION_TYPE");
			}
			// Add the filter set from the slot to each element
			if(slotFilter != 0) {
				Edit editFilter = new Edit();
				editFilter.setType(4);
				editFilter.setSubType(slotFilter);
				editFilter.setEffectStartTime((int)theme_element.getStartTime());
				editFilter.setEffectEndTime((int)theme_element.getEndTime());
				theme_element.addEdit(editFilter,false);
			}			

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return theme_element;

	}
	
	/**
	 * Copies the current configuration, changes only its locale and builds a configuration context
	 * from it. The string resource is then resolved in that locale while the app's own
	 * configuration stays untouched.
	 */
	private String translate(Context context, Locale locale, int id) {
		Configuration cfgCurrentLocale = new Configuration(context.getResources().getConfiguration());
		cfgCurrentLocale.setLocale(locale);
		Context localeContext = context.createConfigurationContext(cfgCurrentLocale);
		return localeContext.getText(id).toString();
	}

	/**
	 * Builds a caption from one CAPTION_LIST entry. Text and colors are resolved from app
	 * resources by name; the raw image is either the theme's prebuilt file or a file rendered for
	 * the current language; then font, default transforms, box, storyboard frames and animations
	 * are set. Any exception is printed and the partly filled ClipartParams is returned.
	 */
	private ClipartParams createDefaultCaption(Context context, JSONObject jsonElement, int themeID, AssetManager assetMgr) {

		ClipartParams cP = new ClipartParams();

		try {

			// get captionType and build clipart string id to fetch from resources;
			Resources res   = context.getResources();
			String resPkg   = context.getPackageName();
			String id       = jsonElement.getString("CAPTION_TEXT") ;
			// getIdentifier returns 0 for an unknown name; the lookup that follows then throws,
			// and the outer catch handles it.
			int idNumber    = context.getResources().getIdentifier(id, "string", resPkg);
			
			final Configuration configuration = context.getResources().getConfiguration();
			Locale locale = configuration.locale;
			String lang = locale.getLanguage();
			String stringID = null;
			// getLanguage yields only a language code such as "fr", so in practice only "en" and
			// "ko" read the string in the current locale. Every other language gets the English
			// text through translate.
			if ((!lang.equals(Locale.ENGLISH.toString())) &&
					(!lang.equals(Locale.US.toString())) &&
					(!lang.equals(Locale.UK.toString())) &&
					(!lang.equals(Locale.KOREA.toString())) &&
					(!lang.equals(Locale.KOREAN.toString()))
					) {
				stringID = translate(context, Locale.ENGLISH, idNumber);
			} else {
				stringID = res.getString(idNumber);
			}

			// get pos
			int c_top       = jsonElement.getInt("TOP");
			int c_left      = jsonElement.getInt("LEFT");
			int c_bottom    = jsonElement.getInt("BOTTOM");
			int c_right     = jsonElement.getInt("RIGHT");

			String fontFile =  jsonElement.getString("FONT_FILE");
			// Same prefix rule as element file paths.
			if (!fontFile.startsWith(getThemeDataDir())) {
				fontFile = VEApp.gThemeMgr.getThemeDataPath(themeID) + fontFile;
			}
			boolean isSystemFont 	= false;
			int textStyle 			= 0;
			// Both keys share one try. If IS_PLATFORM_FONT is present but FONT_TEXT_STYLE is
			// missing, isSystemFont keeps the value it read and textStyle stays 0.
			try{
				isSystemFont 	= jsonElement.getBoolean("IS_PLATFORM_FONT");
				textStyle 		= jsonElement.getInt("FONT_TEXT_STYLE");
			}catch(JSONException js){
				LogUtils.log("This caption doesn't support platform fonts data");
			}

			// Anti-aliasing is the default when the theme gives no PAINT_FLAGS.
			int paintFlags  = Paint.ANTI_ALIAS_FLAG ;
			try{
				paintFlags 	    = jsonElement.getInt("PAINT_FLAGS");
			}catch(JSONException js){
				LogUtils.log("This caption does not support paintFlags");
			}

			int fontSize    = jsonElement.getInt("FONT_SIZE");
			
			// FONT_COLOR and SHADOW_COLOR are resource names, resolved to color values from the
			// app package.
			int idNum       = res.getIdentifier((String)jsonElement.getString("FONT_COLOR"), "color", resPkg);
			int fontColor   = res.getColor(idNum);
			
			idNum           = res.getIdentifier((String)jsonElement.getString("SHADOW_COLOR"), "color", resPkg);
			int shadowColor = res.getColor(idNum);
			
			int shadowX     = jsonElement.getInt("SHADOW_X");
			int shadowY     = jsonElement.getInt("SHADOW_Y");
			int shadowR     = jsonElement.getInt("SHADOW_R");

			int fontAlign   = jsonElement.getInt("FONT_ALIGN");
			int gravity 	= Gravity.LEFT;
			float x_origin  = 0; 
			float y_origin  = 0;

			float defaultTranslateX =(float) jsonElement.getDouble("DEFAULT_TRANSLATEX");
			float defaultTranslateY =(float) jsonElement.getDouble("DEFAULT_TRANSLATEY");
			float defaultAlpha =(float) jsonElement.getDouble("DEFAULT_ALPHA");
			float defaultScale = (float) jsonElement.getDouble("DEFAULT_SCALE");
			float defaultRotate = (float) jsonElement.getDouble("DEFAULT_ROTATE");
			float defaulPivotX =(float) jsonElement.getDouble("PIVOT_X");
			float defaulPivotY =(float) jsonElement.getDouble("PIVOT_Y");
			
			String rawFileName = null;
					
			// The raw file is optional. If it is missing, rawFileName stays null and neither raw
			// branch below runs, so the caption gets no raw path.
			try {
				rawFileName = jsonElement.getString("CAPTION_RAW_FILE");
				rawFileName = VEApp.gThemeMgr.getThemeDataPath(themeID) + rawFileName;

			} catch (JSONException je) {
				LogUtils.log("This Caption does not have precreated raw file");
			}
			
			// check if provided strings match with system locale and act accordingly, instead of creating raws for 2 languages. 
			String currSystemLangStr = Locale.getDefault().getLanguage();
			// Languages other than English or Korean are mapped to English so they reuse the
			// prebuilt raw file instead of needing their own render.
			if ((!currSystemLangStr.equals(Locale.ENGLISH.toString())) &&
					(!currSystemLangStr.equals(Locale.US.toString())) &&
					(!currSystemLangStr.equals(Locale.UK.toString())) &&
					(!currSystemLangStr.equals(Locale.KOREA.toString())) &&
					(!currSystemLangStr.equals(Locale.KOREAN.toString())) ) {
				currSystemLangStr = Locale.ENGLISH.toString();
			}
			
				
			if (  (currSystemLangStr.equals(Locale.ENGLISH.toString()) || currSystemLangStr.equals(Locale.UK.toString()) || currSystemLangStr.equals(Locale.US.toString()))
						&&  ( rawFileName != null ) ) {
				cP.setRawFilePath(rawFileName, true);
				cP.setAssetResource(true);
			}else if (rawFileName != null) {
				Bitmap bgBitmap = null;
				
				String paentDirPath = context.getFilesDir().getAbsolutePath();
				// Layout is files/themedata/<theme name>/raw_files/<language>/<raw file name>. For
				// example, a raw file "cap1.raw" under Korean ends at .../raw_files/ko/cap1.raw.
				String themeDataParentDir = paentDirPath  + File.separator + getThemeDataDir();
				String currThemeDirectory = themeDataParentDir + File.separator + VEApp.gThemeMgr.getThemeName(themeID);
				String rawsParentDirectory = currThemeDirectory + File.separator + RAW_FILES_DIR;
				String langDirectory = rawsParentDirectory  + File.separator + currSystemLangStr;

				File tempRawFilePath = new File(rawFileName);
				String thisRawFileName = langDirectory + File.separator+  tempRawFilePath.getName();
				File themeDataParent = new File(themeDataParentDir);
				// Each folder is made one level at a time, parent first, because File.mkdir does
				// not create missing parents.
				if (themeDataParent != null && !themeDataParent.exists()) {
					themeDataParent.mkdir();
				}

				File themeDirectory = new File(currThemeDirectory);
				if (themeDirectory != null && !themeDirectory.exists()) {
					themeDirectory.mkdir();
				}

				File rawsDir = new File(rawsParentDirectory);
				if (rawsDir != null && !rawsDir.exists()) {
					rawsDir.mkdir();
				}

				File langDir = new File(langDirectory);
				if (langDir != null && !langDir.exists()) {
					langDir.mkdir();
				}

				File thisRawFile = new File(thisRawFileName);
				
				// Drawing happens only when the file is missing, so later calls reuse the existing
				// file. Changing the text or font needs that file deleted first.
				if (thisRawFile != null && !thisRawFile.exists()) {


					Paint.Align mAlign   = Paint.Align.LEFT;

					// Alignment 1 anchors text at half the box width, 2 at the full width, and
					// anything else at 0 with left alignment. Example: LEFT 100 and RIGHT 500 give
					// a width of 400 and a centered x of 200.
					if( fontAlign == 1){
						mAlign = Paint.Align.CENTER;
						x_origin = (float)(c_right-c_left)/2;
					}else if(fontAlign == 2){
						mAlign = Paint.Align.RIGHT;
						x_origin = (float)(c_right-c_left);
					}


					// The bitmap is exactly the caption box size, so the raw file holds width ×
					// height ARGB_8888 pixels.
					bgBitmap    = Bitmap.createBitmap((int)(c_right-c_left), (int)(c_bottom-c_top), Bitmap.Config.ARGB_8888);
					Canvas tmpCanvas = new Canvas(bgBitmap);
					Paint pt = CommonUtils.createTextPaint(context,fontFile, isSystemFont, textStyle, fontSize, fontColor, shadowR, shadowX, shadowY, shadowColor,mAlign, assetMgr,paintFlags);
					// Centers the baseline vertically; ascent is negative. Example: box height
					// 100, ascent -30, descent 8 gives (100 - (-22)) / 2 = 61.
					y_origin =  (float)((c_bottom-c_top) - (pt.ascent()+pt.descent()))/2;
					tmpCanvas.drawText(stringID, x_origin, y_origin, pt);
					dumpRAWFile(bgBitmap, thisRawFileName);
					bgBitmap.recycle();
					bgBitmap = null;

				}
				// Points at the per-language file in app storage, so the asset flag is cleared.
				cP.setRawFilePath(thisRawFile.getAbsolutePath(), true);
				cP.setAssetResource(false);

			}

			// Gravity follows the same 1 = center, 2 = right, otherwise left mapping as the
			// drawing alignment.
			if( fontAlign == 1){
				gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;
			}else if(fontAlign == 2){
				gravity    = Gravity.RIGHT;
			}

			cP.setFontParams(fontFile, isSystemFont, textStyle, gravity, fontSize, fontColor, shadowColor, shadowX, shadowY, shadowR, paintFlags);
			cP.setDefaultTransformations(defaultAlpha,defaultScale, defaultTranslateX, defaultTranslateY, defaultRotate, defaulPivotX, defaulPivotY);
			cP.data = stringID;
			// The box comes from the four JSON edges: width is RIGHT - LEFT and height is BOTTOM -
			// TOP.
			cP.clipart_width    = c_right - c_left;
			cP.clipart_height   = c_bottom - c_top;
			cP.clipart_x_pos    = c_left;
			cP.clipart_y_pos    = c_top;
			cP.setStoryboardStartFrame(jsonElement.getInt("STORYBOARD_START_FRAME"));
			cP.setStoryboardEndFrame(jsonElement.getInt("STORYBOARD_END_FRAME"));
			cP.setThemeDefaultText(true);
			cP.setEditable( jsonElement.getBoolean("CAPTION_EDITABLE") );
			try{
				cP.setCaptionID(jsonElement.getInt("CAPTION_ID"));
			}catch(JSONException js){
				LogUtils.log("This caption does not support ID");
			}
			JSONArray jArray = null;
			// ANIM_ARRAY is required. If it is missing, the exception goes to the outer catch
			// after everything above is set, so the caption is returned with no animations.
			jArray = jsonElement.getJSONArray("ANIM_ARRAY");

			if ( (jArray != null) && jArray.length() > 0) {
				int nAnimations = jArray.length();
				for (int animCount = 0; animCount < nAnimations; ++animCount) {
					// Construct Animation.
					TextAnimationData tD = new TextAnimationData();

					//get the JSON Element item
					JSONObject jElement = jArray.getJSONObject(animCount);

					//get the animation type
					int animType = jElement.getInt("ANIM_TYPE");

					// Get Animation Timings
					int animStartTime = jElement.getInt( "ANIM_START");
					int animEndTime = jElement.getInt( "ANIM_END");

					//get animation interpolation
					int animInterpolation = 0;
					try{
						animInterpolation  = jElement.getInt("ANIM_INTERPOLATION");
					}catch(JSONException js){
						LogUtils.log("This theme does not support interpolation for animations, so linear by default");
					}
					// Interpolation defaults to 0 when the key is absent.
					tD.setAnimationType(animStartTime, animEndTime, animType, animInterpolation);

					// 1 = alpha, 2 = scale, 3 = rotation, 4 = translation
					switch (animType) {

					// Any type outside 1 to 4 matches no case; it is still added below, with
					// timings only and no range.
					case 1:
						float alphaStart = (float) jElement.getDouble("ALPHA_START");
						float alphaEnd = (float) jElement.getDouble("ALPHA_END");
						tD.setAlphaRange(alphaStart, alphaEnd);
						break;

					case 2:
						float scaleStartX = (float) jElement.getDouble("SCALE_START_X");
						float scaleEndX  =   (float) jElement.getDouble("SCALE_END_X");
						float scaleStartY  = (float) jElement.getDouble("SCALE_START_Y");
						float scaleEndY =  (float) jElement.getDouble("SCALE_END_Y");
						float scale_px = (float) jElement.getDouble("PIVOT_X");
						float scale_py = (float) jElement.getDouble("PIVOT_Y");
						tD.setScaleRange(scaleStartX, scaleEndX, scaleStartY, scaleEndY,scale_px, scale_py);
						break;

					case 3:
						float rotationStart = (float) jElement.getDouble("ROTATION_START");
						float rotationEnd = (float) jElement.getDouble("ROTATION_END");
						float rotate_px = (float) jElement.getDouble("PIVOT_X");
						float rotate_py = (float) jElement.getDouble("PIVOT_Y");
						tD.setRotationRange(rotationStart, rotationEnd, rotate_px, rotate_py);
						break;

					case 4:
						float translateFromX = (float) jElement.getDouble("TRANSLATION_FROM_X");
						float translateToX = (float) jElement.getDouble("TRANSLATION_TO_X");
						float translateFromY = (float) jElement.getDouble("TRANSLATION_FROM_Y");
						float translateToY =   (float) jElement.getDouble("TRANSLATION_TO_Y");
						tD.setTranslateRange(translateFromX, translateToX, translateFromY, translateToY);
						break;

					}
					cP.addAnimationToList(tD);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cP;
	}

	/**
	 * Reads the element-relative frame range and the index range of a PNG template. Both the
	 * original and the current frame range start out equal. A missing key prints the error and
	 * returns partly filled data.
	 */
	private BitmapAnimationData createBitmapAnimationData(JSONObject jObject, int themeID) {
		BitmapAnimationData bData = new BitmapAnimationData();

		try {
			int start = jObject.getInt("BLENDING_FILES_START_TIME");
			int end = jObject.getInt("BLENDING_FILES_END_TIME");
			bData.setOriginalStartFrameWithinElement(start);
			bData.setOriginalEndFrameWithinElement(end);
			// the current frame range starts out equal to the original one
			bData.setStartFrameWithinElement(start);
			bData.setEndFrameWithinElement(end);

			bData.setStartIndexInTemplate(jObject.getInt("BLENDING_FILES_START_INDEX"));
			bData.setEndIndexInTemplate(jObject.getInt("BLENDING_FILES_END_INDEX"));
			// Unlike element paths, this name always gets the theme data path in front, with no
			// prefix check.
			String filePath = VEApp.gThemeMgr.getThemeDataPath(themeID)
					+ jObject.getString("BLENDING_FILES_PNG_FILE_NAME");
			bData.setPNGTemplate(filePath);
			bData.setAssetResource(true);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return bData;
	}

	/**
	 * Builds a music element of type 0 that runs from 0 to bgmDur. It carries one Edit of type 1
	 * and the display name from the theme, and is marked as an asset resource.
	 */
	private Element createBGMElement(String bgmFile, String thmDBDispName, long bgmDur, AssetManager asstMgr) {

		Element lMusicElement       = new Element();
		lMusicElement.setType(0);
		lMusicElement.setFilePath(bgmFile);

		lMusicElement.setStartTime(0);
		lMusicElement.setEndTime(bgmDur);

		lMusicElement.setDuration(bgmDur);

		Edit audioFade      = new Edit();
		audioFade.setType(1);
		lMusicElement.addEdit(audioFade);
		lMusicElement.setAudioDisplayName(thmDBDispName);
		lMusicElement.setAssetResource(true);

		return lMusicElement;
	}

	/**
	 * Copies the bitmap's pixels into a byte array of getByteCount bytes and writes them with no
	 * header. For example, a 400×100 ARGB_8888 bitmap gives 160000 bytes. Errors are printed and
	 * not passed on.
	 */
	private void dumpRAWFile(Bitmap b, String file_name){
		// write the bitmap's raw pixel bytes to the file
		try{
			int bytecount = b.getByteCount();
			byte[] array = new byte[bytecount];
			ByteBuffer buf = ByteBuffer.wrap(array);
			b.copyPixelsToBuffer(buf);
			File fdest = new File(file_name);
			// Has no effect if the file already exists; the stream below then overwrites its
			// contents.
			fdest.createNewFile();
			FileOutputStream out = new FileOutputStream(fdest);
			// rewind returns a Buffer, so the cast back to ByteBuffer is needed to reach array(),
			// which is the wrapped array of length bytecount.
			out.write(((ByteBuffer) buf.rewind()).array());
			out.close();
		}catch(Exception ee){
			ee.printStackTrace();
		}
	}

	public static ThemeDataManager getInstance(){
		return _instance;
	}

	/**
	 * Replaces the project's elements with copies of its original slots, cycling through them by
	 * modulo, each given the next slot duration. Example: 3 slots and 5 durations give slots
	 * 0,1,2,0,1. If the BGMManager returns null durations, the project is left as it is.
	 */
	public void modifyTranscodeWithBGMTranstionSlots(TranscodeElement te, BGMManager lBGMMan){
		// The snapshot is needed because te's list is cleared before the old slots are read back.
		TranscodeElement temp = new TranscodeElement(te);
		int[] durations = lBGMMan.calculateSlotDurations(lBGMMan.getBgmMode(),lBGMMan.getSavedBGMPos());
		if(durations != null){
			int numOfSlots = te.getElementCount();
			te.getElementList().clear();
			for(int ii=0;ii<durations.length;ii++){
				// With no slots there is nothing to cycle through, and the modulo below would
				// divide by zero.
				if(numOfSlots == 0){
					break;
				}
				Element tm = temp.getElement(ii%numOfSlots);

				if(tm != null){
					Element fill = new Element(tm);
					fill.setDuration(durations[ii]);
					te.addElement(fill,false);
				}

			}

		}
		// Acts only on the temporary copy; te keeps its clip arts.
		temp.deleteAllClipArts();
	}

	/**
	 * Builds a whole project from the theme JSON. An id of 0 or less, a null AssetManager or a
	 * null JSON gives a project with only the theme name set. Elements are added before captions
	 * and bitmap animations because both look up elements by index.
	 */
	public TranscodeElement createThemeProject(Context context,int iThemeID) {

		TranscodeElement trans = new TranscodeElement();
		trans.setThemeName(iThemeID);

		if (iThemeID > 0) {
			try{
				AssetManager mgr = VEApp.gThemeMgr.getThemeAssetManager(iThemeID);
				if(mgr == null){
					return trans;
				}
				JSONObject jObj = getThemeJSONObject(mgr, iThemeID);
				if(jObj == null){
					return trans;
				}
				JSONArray jArray = null;
				int themeFilter = 0;
				try{
					themeFilter = jObj.getInt("THEME_FILTER");
				}catch(JSONException jE){
					LogUtils.log("This theme does not support THEME_FILTER");
				}
				jArray = jObj.getJSONArray("ELEMENT_ARRAY");

				trans.setAssetManager(mgr);
				// Produce the jsonObject and create the elements.
				int nElements = jArray.length();
				for (int elementCount = 0; elementCount < nElements; ++elementCount) {

					JSONObject jElement = jArray.getJSONObject(elementCount);
					int subType = jElement.getInt("ELEMENT_SUB_TYPE");
					// sub type 4 elements are not added to the storyboard here
					if (subType == 4) {
						continue;
					}
					// The group ID set next is the JSON array index, and captions later link to an
					// element through it.
					Element lElement = createThemeDefaultElement(trans.getAssetManager(), jElement, iThemeID, themeFilter);
					lElement.setGroupID(elementCount);
					trans.addElement(lElement,false);
				}
				try{
					// CAPTION_LIST is optional. A JSONException inside the loop, such as a missing
					// STORYBOARD_ELEMENT_INDEX, stops the remaining captions. The caption being
					// processed is already added, but it stays unlinked.
					JSONArray captionArray = jObj.getJSONArray("CAPTION_LIST");

					int nCaptionElements = captionArray.length();
					for (int elementCount = 0; elementCount < nCaptionElements; ++elementCount) {
						JSONObject jElement = captionArray.getJSONObject(elementCount);


						ClipartParams textElement = createDefaultCaption(context,jElement, iThemeID, mgr);
						trans.addTextEleList(textElement);

						// link the caption to its storyboard element
						int elementIndex = jElement.getInt("STORYBOARD_ELEMENT_INDEX");
						Element fetchedElement = trans.getElement(elementIndex);
						if (fetchedElement != null && textElement != null) {
							textElement.setElementID(fetchedElement.getGroupID());
						}
					}

				}catch(JSONException js){
					LogUtils.log("This theme does not support CAPTION_LIST");
				}
				/* Parse the array of PNG animations defined for any element in the theme */
				try {
					// Optional. Each animation goes to the element at its index, and is dropped
					// when getElement returns null.
					jArray = jObj.getJSONArray("BITMAP_ANIM_ARRAY");

					if (jArray != null) {
						int nBitmapAnimElements = jArray.length();
						for (int elementCount = 0; elementCount < nBitmapAnimElements; ++elementCount) {

							//get the JSON Element item
							JSONObject jElement = jArray.getJSONObject(elementCount);
							BitmapAnimationData bData = createBitmapAnimationData(jElement,iThemeID);

							//set this data within the storyboard element based on the index specified for which the animation is associated w/
							int element_index = jElement.getInt("BLENDING_FILES_ELEMENT_INDEX");
							Element fetchedElement = trans.getElement(element_index);

							if (fetchedElement != null) {
								fetchedElement.addBitmapAnimationsData(bData);
							}
						}
					}
				} catch (JSONException js) {
					LogUtils.log("This theme does not support BITMAP_ANIM_ARRAYs");
				}

				try{
					//parse the BGM file for theme
					String bgm_file = VEApp.gThemeMgr.getThemeDataPath(iThemeID) + jObj.getString("THEME_BGM");
					String thmDBDispName = jObj.getString("THEME_BGM_DISPLAY_NAME");
					long bgm_duration  = jObj.getLong("THEME_BGM_DURATION");


					Element bgmElement = createBGMElement(bgm_file,thmDBDispName,bgm_duration, mgr);
					applyThemeBGMMusic(bgmElement,trans);
				}catch(JSONException js){
					LogUtils.log("This theme does not support THEME_BGM");
				}


			}catch(Exception ee){
				// Any other failure prints the error and returns the project as built so far.
				ee.printStackTrace();
			}
		}
		return trans;
	}


	/**
	 * Replaces any existing music with the theme track and places it from 0 to its own duration on
	 * the storyboard.
	 */
	private void applyThemeBGMMusic(Element bgmElement, TranscodeElement trans) {
		trans.removeBGMMusic();
		bgmElement.setStoryBoardStartTime(0);
		bgmElement.setStoryBoardEndTime(bgmElement.getDuration());
		trans.addMusicEleList(bgmElement);
	}

	/**
	 * Rebuilds one element from its JSON index, with the theme filter and its matching bitmap
	 * animations. An out-of-range index throws a JSONException before the element exists, so null
	 * is returned. If BITMAP_ANIM_ARRAY is missing, the element is returned without animations.
	 */
	public Element getDefaultThemeElement(AssetManager mgr, Context context, int themeid,
			int index) {
		JSONObject jObj = getThemeJSONObject(mgr,themeid);
		JSONArray jArray = null;

		Element return_ele = null;

		if (jObj == null) {
			return return_ele;
		}

		try {
			jArray = jObj.getJSONArray("ELEMENT_ARRAY");
			int slotFilter = 0;
			try{
				slotFilter = jObj.getInt("THEME_FILTER");
			}catch(JSONException js){
				LogUtils.log("This theme does not support THEME_FILTER");
			}
			JSONObject jElement = jArray.getJSONObject(index);

			return_ele = createThemeDefaultElement(mgr, jElement, themeid, slotFilter);
			return_ele.setGroupID(index);
			
			
			//Get Png animations if any in the element 
			JSONArray bitmapAnimArray = null;
			bitmapAnimArray = jObj.getJSONArray("BITMAP_ANIM_ARRAY");
			if (bitmapAnimArray != null){
			int nBitmapAnimElements = bitmapAnimArray.length();
			for (int elementCount = 0; elementCount < nBitmapAnimElements; ++elementCount) {

				//get the JSON Element item
				JSONObject jElement1 = bitmapAnimArray.getJSONObject(elementCount);

				//set this data within the storyboard element based on the index specified for which the animation is associated w/
				int element_index = jElement1
						.getInt("BLENDING_FILES_ELEMENT_INDEX");

				// Only animations tied to the requested index are attached.
				if (element_index == index) {
					BitmapAnimationData bData = createBitmapAnimationData(jElement1,
							themeid);
					return_ele.addBitmapAnimationsData(bData);

					}
			}
			} 
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return return_ele;
	}
	
	/**
	 * Takes the last ELEMENT_ARRAY entry, built without a slot filter. If its sub type is 4, the
	 * path is rewritten to the same file name in the app's files directory and marked as not an
	 * asset. Example: .../credit.png becomes <files dir>/credit.png. Any other sub type, or an
	 * empty array (index -1 throws), gives null.
	 */
	public Element getCreditsElement(AssetManager mgr, int theme){
		JSONObject jObj = getThemeJSONObject(mgr,theme);		
		JSONArray jArray = null;
		Element img_element = null;
		if (jObj == null) {
			return img_element;
		}
		try{
			jArray = jObj.getJSONArray("ELEMENT_ARRAY");


			// Produce the jsonObject and create the elements.
			int nElements = jArray.length();
			//Last element is the credits element
			JSONObject jElement = jArray.getJSONObject(nElements - 1);
			img_element = createThemeDefaultElement(mgr,jElement, theme, 0);
			//If its a sticker(overlay) element then change the filePath to file in app directory
			if(img_element.getSubType() == 4){
				String fileName = img_element.getFilePath();
				fileName = fileName.substring(fileName.lastIndexOf(File.separator)+1,fileName.length());
				img_element.setFilePath(VEApp.getFilesDirectory()+ File.separator + fileName);
				img_element.setAssetResource(false);
				img_element.setGroupID(nElements - 1);
			}else{
				img_element = null;
			}
		}catch(JSONException e){
			e.printStackTrace();
		}

		return img_element;
	}

	public int getThemeSlotGlobalDuration() {
		return themeSlotGlobalDuration;
	}


	/**
	 * Affects only elements built after the call; pass -1 to turn the override off.
	 */
	public void setThemeSlotGlobalDuration(int themeSlotGlobalDuration) {
		this.themeSlotGlobalDuration = themeSlotGlobalDuration;
	}	
	
	/**
	 * Used both as the path prefix checked for element and font paths and as the folder name for
	 * rendered captions.
	 */
	public String getThemeDataDir() {
		return THEME_DATA_DIR;
	}

}
