/*
 * Connects MyBeansActivity to its inflated views. The constructor looks up each bound view by id
 * and assigns it to the activity's fields. It also wires three click views to onViewClicked, and
 * unbind later reverses all of it. The one-argument constructor searches from the window's decor
 * view, so the activity's content must already be set. Binding runs on the UI thread, and unbind
 * may run only once.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

public class MyBeansActivity_ViewBinding
        implements Unbinder
{
    /**
     * Set in the constructor and cleared by unbind; a null target marks the bindings as already
     * released.
     */
    private MyBeansActivity target;

    /**
     * Click views are kept in fields only so unbind can remove their listeners later.
     */
    private View detailView;//明细
    private View instructionsView;//胃豆说明
    private View navRightView;//胃豆说明

    @UiThread
    public MyBeansActivity_ViewBinding(MyBeansActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBeansActivity_ViewBinding(final MyBeansActivity target, View view)
    {
        this.target = target;
        /**
         * 绑定控件
         */
        target.tv_Beans = Utils.findRequiredViewAsType(view, R.id.tv_my_beans, "field 'tv_Beans'", TextView.class);
        target.tv_Login = Utils.findRequiredViewAsType(view, R.id.tv_my_beans_login, "field 'tv_Login'", SuperTextView.class);
        target.tv_Share = Utils.findRequiredViewAsType(view, R.id.tv_my_beans_share, "field 'tv_Share'", SuperTextView.class);
        target.rv_Everyday = Utils.findRequiredViewAsType(view, R.id.rv_beans_everyday, "field 'rv_Everyday'", RecyclerView.class);
        target.rv_Other = Utils.findRequiredViewAsType(view, R.id.rv_beans_other, "field 'rv_Other'", RecyclerView.class);
        /**
         * 绑定事件
         */
        this.detailView = Utils.findRequiredView(view, R.id.tv_my_beans_detail, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
        // tap does not open a screen twice.
        this.detailView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });

        this.instructionsView = Utils.findRequiredView(view, R.id.tv_my_beans_instructions, "method 'onViewClicked'");
        this.instructionsView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });

        // The nav icon goes to the same handler as the two text views; onViewClicked separates
        // them by the clicked view's id.
        this.navRightView = Utils.findRequiredView(view, R.id.iv_nav_right, "method 'onViewClicked'");
        this.navRightView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MyBeansActivity target = this.target;
        // A second unbind call throws rather than doing nothing, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Beans = null;
        target.tv_Login = null;
        target.tv_Share = null;
        target.rv_Everyday = null;
        target.rv_Other = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // into the activity after unbinding.
        this.detailView.setOnClickListener(null);
        this.detailView = null;
        this.instructionsView.setOnClickListener(null);
        this.instructionsView = null;
        this.navRightView.setOnClickListener(null);
        this.navRightView = null;
    }
}
