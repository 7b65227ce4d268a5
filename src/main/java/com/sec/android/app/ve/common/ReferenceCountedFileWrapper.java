package com.sec.android.app.ve.common;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * A wrapper around the delete method for a file.<br>
 * The wrapper keeps track of the number of references/uses to the file
 * and deletes the file only when there are no references.
 */
public class ReferenceCountedFileWrapper implements Serializable {

    private static final long serialVersionUID = 4304616220313234294L;
    private transient int mRefCount = 1;
    private boolean mDeleteGaurd;
    private String mFilePath;

    public ReferenceCountedFileWrapper(String filepath) {
        this.mFilePath = new String(filepath);
        mRefCount = 1;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // A transient field is restored as zero because field initializers don't run during
        // deserialization, so reset it to one and give the restored copy a single owner.
        mRefCount = 1;
    }

    /**
     * Call this to increment the number of references.
     *
     * @return the current number of refs
     */
    public int addRef() {
        mRefCount++;
        return mRefCount;
    }

    /**
     * Drops one reference and deletes the file when none are left or when forced,
     * unless deletion is guarded.
     *
     * @param forceDelete boolean
     */
    public void delete(boolean forceDelete) {
        // The count drops even while the guard is on, so a guarded call still uses up its
        // reference.
        mRefCount--;

        if (mDeleteGaurd) {
            return;
        }

        // Calls made after the count passes zero also delete, because the check is <= 0.
        if (mRefCount <= 0 || forceDelete) {
            File f = new File(mFilePath);
            if (f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * Call this to turn the guard against deletion on or off.
     */
    public void preventDeletionOfFile(boolean b) {
        mDeleteGaurd = b;
    }
}
