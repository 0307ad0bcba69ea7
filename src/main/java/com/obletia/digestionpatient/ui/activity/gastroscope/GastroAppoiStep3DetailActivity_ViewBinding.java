/*
 * Looks up the four views used by GastroAppoiStep3DetailActivity by id under a root view and
 * stores them in its fields, then sets them back to null on unbind. The one-argument constructor
 * uses the activity window's decor view as that root.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class GastroAppoiStep3DetailActivity_ViewBinding implements Unbinder {
    private GastroAppoiStep3DetailActivity target;

    @UiThread
    public GastroAppoiStep3DetailActivity_ViewBinding(GastroAppoiStep3DetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GastroAppoiStep3DetailActivity_ViewBinding(GastroAppoiStep3DetailActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent or the view is not of the given
        // type, and the quoted field name goes into that message.
        target.imgCheckReport = Utils.findRequiredViewAsType(source, R.id.img_check_report, "field 'imgCheckReport'", ImageView.class);
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        target.btnShowReport = Utils.findRequiredViewAsType(source, R.id.btn_show_report, "field 'btnShowReport'", Button.class);
        target.btnIntoComment = Utils.findRequiredViewAsType(source, R.id.btn_into_comment, "field 'btnIntoComment'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GastroAppoiStep3DetailActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what marks this binding as used for the check
        // above.
        this.target = null;

        target.imgCheckReport = null;
        target.hint = null;
        target.btnShowReport = null;
        target.btnIntoComment = null;
    }
}
