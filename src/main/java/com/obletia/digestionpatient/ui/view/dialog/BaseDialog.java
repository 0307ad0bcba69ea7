/*
 * Bottom-anchored, full-width dialog in the MyDialog style whose content comes from the subclass's
 * initViews.
 */
package com.obletia.digestionpatient.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.obletia.digestionpatient.R;

/**
 * Full-width dialog at the bottom of the screen; the subclass sets its content in initViews,
 * which runs from the constructor.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        // Runs before subclass field initialisers and constructor bodies, so initViews cannot rely
        // on subclass fields set there.
        initViews();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected abstract void initViews();
}
