/*
 * Keeps a static reference count per image path so the native engine initialises each path once
 * through EngineInitImage and deinitialises it once through EngineDeinitImage. The first add
 * creates an entry at count 0 and each later add raises it. removeImageReference lowers the count
 * and deinitialises only when it is already 0, so a path added three times (count 2) needs three
 * removals.
 */
package com.samsung.app.video.editor.external;

import java.util.List;
import java.util.Vector;

public class EngineFlawCoverUp {
    static List<ImageReference> mImageList =new Vector<ImageReference>();

    public static void addNewImageRefernce(String path) {
        ImageReference ir = checkNames(path);
        if (ir == null){
            NativeInterface.getInstance().EngineInitImage(path);
            mImageList.add(new ImageReference(path));
        }else{
            ir.addRef();
        }
    }
    /**
     * Linear scan comparing paths with equals; it returns the first match or null, and a null path
     * throws once the list is non-empty.
     */
    private static ImageReference checkNames(String path) {
        if (mImageList != null) {
            int count = mImageList.size();
            for(int i=0; i< count; i++){
                if(path.equals(mImageList.get(i).mFilePath)){
                    return mImageList.get(i);
                }
            }
        }
        return null;
    }
    /**
     * Only decrements and never deinitialises or drops the entry; deleteRef itself stops at 0.
     */
    public static void removeWeakImageReference(String path) {
        ImageReference ir = checkNames(path);
        if (ir != null){
            if(ir.getCount()>=0){
                ir.deleteRef();
            }
        }        
    }
    public static void removeImageReference(String path) {
        ImageReference ir = checkNames(path);
        if (ir != null){
            if(ir.getCount()>0){
                ir.deleteRef();
            }else{
                NativeInterface.getInstance().EngineDeinitImage(path);
                mImageList.remove(ir);
            }
        }
    }
    /**
     * Each pass goes through removeImageReference, so an entry with count n is visited n+1 times:
     * n decrements, then deinit and removal.
     */
    public static void clearImageReferences() {
        if(mImageList!= null){
            while(!mImageList.isEmpty()){
                ImageReference ir = mImageList.get(0);
                removeImageReference(ir.mFilePath);
            }
            mImageList.clear();
        }
    }

    public static class ImageReference {
        private int mRefCount = 0;

        private String mFilePath = null;

        public ImageReference(String path) {
            mFilePath = path;
        }

        public int deleteRef() {
            if (mRefCount > 0){
                mRefCount--;
            }
            return mRefCount;
        }

        public int addRef() {
            mRefCount++;
            return mRefCount;
        }

        public int getCount() {
            return mRefCount;
        }
    }
 }
