/*
 * Attaches FeedActivity's confirm button, input box and word counter to its fields and sends
 * confirm clicks to onViewClicked(View). The constructor taking a source view does the lookups,
 * and Utils throws if an id is missing or has the wrong type. unbind clears the three fields and
 * the confirm listener, and throws if it is called a second time.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;

public class FeedActivity_ViewBinding implements Unbinder {
    private FeedActivity target;

    /**
     * Kept only so that unbind can remove the confirm button's listener.
     */
    private View confirmView;

    @UiThread
    public FeedActivity_ViewBinding(FeedActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedActivity_ViewBinding(final FeedActivity target, View source) {
        this.target = target;

        // The button is found once and then cast to SuperButton. That single instance serves as
        // the field, the stored view and the listener owner.
        View bt_feed_confirm = Utils.findRequiredView(source, R.id.bt_feed_confirm, "field 'btFeedConfirm' and method 'onViewClicked'");
        target.btFeedConfirm = Utils.castView(bt_feed_confirm, R.id.bt_feed_confirm, "field 'btFeedConfirm'", SuperButton.class);
        confirmView = bt_feed_confirm;
        bt_feed_confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view is passed along so that the switch on view.getId() in onViewClicked
                // matches bt_feed_confirm.
                target.onViewClicked(v);
            }
        });

        // These two views are bound as fields only. Their behaviour comes from the TextWatcher
        // that the activity attaches.
        target.etInputGoodAt = Utils.findRequiredViewAsType(source, R.id.et_input_good_at, "field 'etInputGoodAt'", EditText.class);
        target.tvSelfIntroductionWordNumber = Utils.findRequiredViewAsType(source, R.id.tv_self_introduction_word_number, "field 'tvSelfIntroductionWordNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before being nulled, so a repeated unbind throws while
        // the first one can still clear the fields.
        FeedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btFeedConfirm = null;
        target.etInputGoodAt = null;
        target.tvSelfIntroductionWordNumber = null;

        // Removing the listener releases the anonymous class that captured the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
