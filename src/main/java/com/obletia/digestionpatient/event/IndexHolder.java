/*
 * Mutable holder for a single int index, read and written through its getter and setter.
 */
package com.obletia.digestionpatient.event;

/**
 * 保存一个index值
 */
public class IndexHolder {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
