/*
 * Vector that, before an element is removed by index or through removeElement, tells a
 * TranscodeElement or Element to delete all its clip arts, so removal also releases them.
 */
package com.samsung.app.video.editor.external;

import java.util.Collection;
import java.util.Vector;

public class VEVector<E> extends Vector<E> {

    /**
     * Vector for maintaining TranscodeElement and its associated ClipArt.
     */
    private static final long serialVersionUID = 1L;

    public VEVector() {
        super();
    }

    public VEVector(int startCapacity) {
        super(startCapacity);
    }

    private void doDeleteInternally(E elm) {
        // TranscodeElement is tested first and gets the true argument; other objects are ignored.
        if (elm instanceof TranscodeElement) {
            ((TranscodeElement) elm).deleteAllClipArts(true);
        } else if (elm instanceof Element) {
            ((Element) elm).deleteAllClipArts();
        }
    }

    private void doDeleteInternallyForObject(Object elm) {
        if (elm instanceof TranscodeElement) {
            ((TranscodeElement) elm).deleteAllClipArts(true);
        } else if (elm instanceof Element) {
            ((Element) elm).deleteAllClipArts();
        }
    }
    
    @Override
    public synchronized boolean removeAll(Collection<?> arg0) {
        // Only delegates, so elements removed this way keep their clip arts.
        return super.removeAll(arg0);
    }
    
    @Override
    public synchronized boolean removeElement(Object obj) {
        // Cleanup runs before the removal, even when obj is not in the vector.
        doDeleteInternallyForObject(obj);
        return super.removeElement(obj);
    }

    
    @Override
    public synchronized E remove(int index) {
        E elm = get(index);
        doDeleteInternally(elm);
        return super.remove(index);
    }

}
