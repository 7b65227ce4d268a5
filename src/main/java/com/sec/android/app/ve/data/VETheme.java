/*
 * Packages a theme's asset paths with a preset transition edit, effect edit and background-music
 * element, all built once in the constructor. Three alpha paths, three template paths and six more
 * strings are stored as given and returned unchanged. getTransitionEdit and getThemeBGM each
 * return a fresh copy made with the copy constructor, so callers can change what they receive
 * without affecting the theme. getEffectEdit instead returns the stored instance itself.
 */
package com.sec.android.app.ve.data;

import com.samsung.app.video.editor.external.Edit;
import com.samsung.app.video.editor.external.Element;

public class VETheme {
	private String mAlphaPath = null;
	private String mAlphaPath1 = null;
	private String mAlphaPath2 = null;
	private String mTemplatePath = null;

	private String mTemplatePath1 = null;
	private String mTemplatePath2 = null;

	private String maAlphaq;
	private String mbAlphaq;
	private String mcAlphaq;

	private String maTemepleteq;
	private String mbTemepleteq;
	private String mcTemepleteq;

	private Edit mTransitionEdit = null;
	private Edit mEffectEdit = null;
	private Element lMusicElement = null;

	/**
	 * Builds the theme's background-music element, a type 0 Element whose end time is
	 * aBGMDuration, holding one type 1 Edit and the display name. The constructor calls it once,
	 * and it replaces lMusicElement.
	 */
	private void createBGMElement(String aFilePath, String aDisplayName, int aBGMDuration) {
		
		lMusicElement = new Element();
		lMusicElement.setType(0);
		lMusicElement.setFilePath(aFilePath);
		lMusicElement.setEndTime(aBGMDuration);
		
		Edit edit = new Edit();
		edit.setType(1);
		
		lMusicElement.addEdit(edit);
		lMusicElement.setAudioDisplayName(aDisplayName);
		
	}
	
	/**
	 * Stores the twelve strings as passed, then builds the transition edit, the effect edit and
	 * the music element. No argument is checked, so null paths stay null.
	 */
	public VETheme(String aAlphapath, String aAlphapath1, String aAlphapath2,
			String aTemplatepath, String aTemplatepath1, String aTemplatepath2,
			String aAlphaq, String bAlphaq, String cAlphaq, String aTempleteq,
			String bTempleteq, String cTempleteq, String aBGMPath, String aBGMName, int aSubType, int aBGMDuration) {
	
		this.mAlphaPath = aAlphapath;
		this.mAlphaPath1 = aAlphapath1;
		this.mAlphaPath2 = aAlphapath2;
		this.mTemplatePath = aTemplatepath;
		this.mTemplatePath1 = aTemplatepath1;
		this.mTemplatePath2 = aTemplatepath2;
		this.maAlphaq = aAlphaq;
		this.mbAlphaq = bAlphaq;
		this.mcAlphaq = cAlphaq;
		this.maTemepleteq = aTempleteq;
		this.mbTemepleteq = bTempleteq;
		this.mcTemepleteq = cTempleteq;
		
		mTransitionEdit = new Edit();
		mTransitionEdit.setType(6);
		// Every theme's transition duration is fixed at 1000, and only the subtype varies, taken
		// from aSubType.
		mTransitionEdit.setTrans_duration(1000);
		mTransitionEdit.setSubType(aSubType);
		
		mEffectEdit = new Edit();
		mEffectEdit.setType(4);
		// The effect subtype is fixed at 23 for every theme, whatever the constructor receives.
		mEffectEdit.setSubType(23);
		
		createBGMElement(aBGMPath, aBGMName, aBGMDuration);
	}

	/**
	 * Each caller gets its own copy, so lMusicElement itself is never handed out.
	 */
	public Element getThemeBGM() {
		return new Element(lMusicElement);
	}
	public String getAlphaPath() {
		return mAlphaPath;
	}

	public String getAlphaPath1() {
		return mAlphaPath1;
	}

	public String getAlphaPath2() {
		return mAlphaPath2;
	}

	public String getTemplatePath() {
		return mTemplatePath;
	}

	public String getTemplatePath1() {
		return mTemplatePath1;
	}

	public String getTemplatePath2() {
		return mTemplatePath2;
	}

	public String getA_Alpha_q() {
		return maAlphaq;
	}

	public String getB_Alpha_q() {
		return mbAlphaq;
	}

	public String getC_Alpha_q() {
		return mcAlphaq;
	}

	public String getA_Temeplete_q() {
		return maTemepleteq;
	}

	public String getB_Temeplete_q() {
		return mbTemepleteq;
	}

	public String getC_Temeplete_q() {
		return mcTemepleteq;
	}
	
	public Edit getTransitionEdit() {
		return new Edit(mTransitionEdit);
	}
	
	/**
	 * Unlike getTransitionEdit, this returns the stored Edit, so a change made by one caller is
	 * seen by every later caller.
	 */
	public Edit getEffectEdit() {
		return mEffectEdit;
	}
}
