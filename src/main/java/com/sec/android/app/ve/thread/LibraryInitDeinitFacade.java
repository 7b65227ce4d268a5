package com.sec.android.app.ve.thread;

import com.samsung.app.video.editor.external.Element;
import com.samsung.app.video.editor.external.NativeInterface;
import com.samsung.app.video.editor.external.TranscodeElement;
import com.sec.android.app.ve.common.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps the images of image elements initialised in the engine. Each file is
 * initialised once and counted per element that asked for it; destroy()
 * deinitialises all of them. The calls run on the caller's thread (the first
 * one comes from a worker thread without a Looper).
 */
public class LibraryInitDeinitFacade {

    private final HashMap<String, Integer> mImageRefs = new HashMap<String, Integer>();

    public LibraryInitDeinitFacade() {
    }

    public synchronized void elementInit(Element element) {
        String path = element.getFilePath();
        Integer count = mImageRefs.get(path);

        if (count != null) {
            mImageRefs.put(path, count + 1);
        } else if (NativeInterface.getInstance().EngineInitImage(path)) {
            mImageRefs.put(path, 1);
        } else {
            LogUtils.log("engine not ready, image not initialised: " + path);
        }
    }

    /**
     * Releases the element's image, unless the original project still has an
     * element with the same file (the edit session works on a copy of it).
     */
    public synchronized void elementDeInit(Element element, TranscodeElement original) {
        String path = element.getFilePath();
        Integer count = mImageRefs.get(path);

        if (count == null || isUsedIn(original, path)) {
            return;
        }

        if (count > 1) {
            mImageRefs.put(path, count - 1);
        } else {
            NativeInterface.getInstance().EngineDeinitImage(path);
            mImageRefs.remove(path);
        }
    }

    public synchronized void destroy() {
        for (String path : mImageRefs.keySet()) {
            NativeInterface.getInstance().EngineDeinitImage(path);
        }
        mImageRefs.clear();
    }

    private static boolean isUsedIn(TranscodeElement transcode, String path) {
        List<Element> elements = transcode != null ? transcode.getElementList() : null;
        if (elements != null) {
            for (Element e : elements) {
                if (path.equals(e.getFilePath())) {
                    return true;
                }
            }
        }
        return false;
    }
}
