/*
 * Connects ChatActivity's annotated fields to the views of its layout and routes taps on six views
 * to onViewClicked. The constructor looks up each required view by id and casts it into the
 * matching field. It also keeps the clickable views, so unbind can later detach their listeners
 * and clear every field. unbind may run only once per binding.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private ChatActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View etSendmessageView;
    private View btnSendView;
    private View fabRewardView;
    private View fabCommentView;
    private View btnMoreView;
    private View tvConfirmCompleteView;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        // Uses the window's decor view as the root, so each id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;
        // Throws, naming the quoted field, if the id is missing or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.et_sendmessage, "field 'mEtSendmessage' and method 'onViewClicked'");
        target.mEtSendmessage = Utils.castView(view, R.id.et_sendmessage, "field 'mEtSendmessage'", EditText.class);
        etSendmessageView = view;
        // The debouncing listener ignores taps until a re-enable it posts to the main thread has
        // run, then forwards the tapped view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", TextView.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdittextLayout = Utils.findRequiredViewAsType(source, R.id.edittext_layout, "field 'mEdittextLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.fab_reward, "field 'mFabReward' and method 'onViewClicked'");
        target.mFabReward = Utils.castView(view, R.id.fab_reward, "field 'mFabReward'", TextView.class);
        fabRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_comment, "field 'mFabComment' and method 'onViewClicked'");
        target.mFabComment = Utils.castView(view, R.id.fab_comment, "field 'mFabComment'", FloatingActionButton.class);
        fabCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'll_bottom'", LinearLayout.class);
        // btn_more and tv_confirm_complete have no fields; they are looked up only to attach the
        // click handler.
        view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
        btnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_complete, "method 'onViewClicked'");
        tvConfirmCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        // A second unbind throws, since the target reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.mRecyclerView = null;
        target.mEtSendmessage = null;
        target.mBtnSend = null;
        target.mEdittextLayout = null;
        target.mFabReward = null;
        target.mFabComment = null;
        target.mSmartRefreshLayout = null;
        target.ll_bottom = null;

        // Listeners are removed from the six stored views before the references themselves are
        // dropped.
        etSendmessageView.setOnClickListener(null);
        etSendmessageView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        fabRewardView.setOnClickListener(null);
        fabRewardView = null;
        fabCommentView.setOnClickListener(null);
        fabCommentView = null;
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
        tvConfirmCompleteView.setOnClickListener(null);
        tvConfirmCompleteView = null;
    }
}
