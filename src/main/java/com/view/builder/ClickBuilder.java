/*
 * Forwards each click passed to dispatchClick to the single listener stored by setListener, which
 * returns the builder so calls can be chained. newInstance and the Context constructor also call
 * setContext, while create and the plain constructor do not.
 */
package com.view.builder;

import android.content.Context;
import android.view.View;

public class ClickBuilder extends ViewBuilder<ClickBuilder> {

    public static ClickBuilder create() {
        return new ClickBuilder();
    }
    public static ClickBuilder newInstance(Context context) {
        return new ClickBuilder(context);
    }

    private ClickListener listener;

    public ClickBuilder() {
        super();
    }
    public ClickBuilder(Context context) {
        super();
        setContext(context);
    }

    @Override
    protected void onReset() {
        // doNothing
    }

    @Override
    protected void dispatchClick(View v) {
        // Before any listener is set, or after setListener(null), the click is dropped without
        // error.
        if (null != listener) {
            listener.onClick(v);
        }
    }

    public ClickBuilder setListener(ClickListener someListener) {
        listener = someListener;
        return this;
    }

    public interface ClickListener {
        void onClick(View v);
    }
}
