/*
 * Carries an int index together with a Bitmap as one event object; the constructor sets both, and
 * either can be replaced later through its setter.
 */
package com.obletia.digestionpatient.event;

import android.graphics.Bitmap;

public class QrCodeEvent {

    private int index;
    private Bitmap bitmap;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the same index field as getIndex, so the two getters always agree.
     */
    public int getType() {
        return index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public QrCodeEvent(int index, Bitmap bitmap) {
        this.index = index;
        this.bitmap = bitmap;
    }
}
