/*
 * Connects KnowledgeListFragment's list, status and refresh-layout fields to views inside a root
 * view, and clears them again on unbind. The constructor looks up each view by its ID; unbind
 * nulls all three fields so the fragment keeps no reference to those views.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @ClassName KnowledgeListFragment_ViewBinding
 * KnowledgeListFragment的view注入
 */

public class KnowledgeListFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which makes a second unbind() call throw.
     */
    private KnowledgeListFragment target;

    @UiThread
    public KnowledgeListFragment_ViewBinding(KnowledgeListFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws when the ID is not found in source or the
        // view is not of the requested class; the description string names the field in that
        // error.
        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", RecyclerView.class);
        target.mMsvCommonList = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'mMsvCommonList'", MultipleStatusView.class);
        target.mSrlCommonList = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'mSrlCommonList'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Runs after target is cleared, so the check above already fails for any later unbind
        // call.
        target.mRvCommonList = null;
        target.mMsvCommonList = null;
        target.mSrlCommonList = null;
    }
}
