/*
 * Self-typed base for builders: a subclass passes its own type as T, gets its context through
 * setContext, and implements reset and click dispatch.
 */
package com.view.builder;

import android.content.Context;
import android.view.View;

/**
 * Base of the view builders: holds the context the built view uses; subclasses reset their state
 * and handle the view's clicks.
 */
public abstract class ViewBuilder<T extends ViewBuilder<T>> {

    protected Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    protected abstract void onReset();

    protected abstract void dispatchClick(View v);
}
