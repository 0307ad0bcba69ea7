package com.obletia.digestionpatient.ui.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Image getter for row HTML, where each img source must be a decimal drawable resource id.
 */
class AllOrderActivityClosure3x7 implements Html.ImageGetter {
    final AllOrderActivityClosure3 binder;

    AllOrderActivityClosure3x7(AllOrderActivityClosure3 binder) {
        this.binder = binder;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A source that is not a number throws NumberFormatException.
        int id = Integer.parseInt(source);
        Drawable d = binder.activity.getResources().getDrawable(id);
        // Bounds must be set or the drawable draws with zero size; here it uses its own intrinsic
        // size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
