/*
 * A serializable holder for one edit's settings: type, subtype, transition duration, caption flag,
 * clipart parameters, effect time window, effect resource file, opacity range and volume. A caller
 * fills it through setters or copies an existing one through the copy constructor.
 */
package com.samsung.app.video.editor.external;

import java.io.Serializable;

public class Edit implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized Edit objects still load after compatible changes to
     * the class, instead of failing on a mismatched computed ID.
     */
    private static final long serialVersionUID = 425333203122752509L;

    private int               subType;
    private int               trans_duration;
    private int               type;

    public int                addcaption;    

    private ClipartParams     editParams;

    private int effectStartTime;
    private int effectEndTime;
    
    private String resourceFileName;
    
    private float opacityFrom;
    private float opacityTo;
    
    public static final int   DEFAULT_VOLUME = 100;

    /**
     * Both constructors end with this value unless it is changed: the no-argument one uses 100,
     * and the copy constructor takes the source's level.
     */
    private int volumeLevel = DEFAULT_VOLUME;

    
    public Edit() {
        addcaption = 0;
    }

    /**
     * Primitive fields are copied by value, so changing them on the copy leaves the source as it
     * is.
     */
    public Edit(Edit srcEdit) {
        subType = srcEdit.subType;
        trans_duration = srcEdit.trans_duration;
        type = srcEdit.type;
        volumeLevel = srcEdit.volumeLevel;
        addcaption = srcEdit.addcaption;

        // The parameters are built anew through ClipartParams' copy constructor rather than
        // shared; a null source leaves the copy's field null.
        if (srcEdit.editParams != null) {
            editParams = new ClipartParams(srcEdit.editParams);
        }

        effectStartTime = srcEdit.effectStartTime;
        effectEndTime = srcEdit.effectEndTime;
        
        if(srcEdit.resourceFileName != null)
            resourceFileName = new String(srcEdit.resourceFileName);
        
        opacityFrom = srcEdit.opacityFrom;
        opacityTo = srcEdit.opacityTo;
    }

    public int getAddcaption() {
        return addcaption;
    }

    // Caption Param data
    public ClipartParams getEditParams() {
        return this.editParams;
    }

    public int getSubType() {
        return this.subType;
    }

    public int getTrans_duration() {
        return this.trans_duration;
    }

    public int getType() {
        return this.type;
    }

    public int getVolumeLevel() {
        return this.volumeLevel;
    }

    public void setAddcaption(int addcaption) {
        this.addcaption = addcaption;
    }

    // Caption Param data
    public void setEditParams(ClipartParams editParams) {
        this.editParams = editParams;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTrans_duration(int trans_duration) {
        this.trans_duration = trans_duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVolumeLevel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
    }

    /**
     * Start and end are stored as given, with no check that start comes before end.
     */
    public void setEffectStartTime(int startTime) {
    	effectStartTime = startTime;
    }
    
    public int getEffectStartTime() {
    	return effectStartTime;
    }
    
    public void setEffectEndTime(int endTime) {
    	effectEndTime = endTime;
    }

    public void setEffectResourceFile(String filepath) {
    	resourceFileName = filepath;
    }
    
    public String getEffectResourceFile() {
    	return resourceFileName;
    }
    
    /**
     * Opacity is set as a from/to pair in one call, so the two values are always updated together.
     */
    public void setEffectAlpha(float startAlpha, float endAlpha) {
    	opacityFrom = startAlpha;
    	opacityTo = endAlpha;
    }
    
    public int getEffectEndTime() {
    	return effectEndTime;
    }
}
