/*
 * A LinearLayoutManager that catches an IndexOutOfBoundsException thrown while laying out
 * children, logs it, and lets the layout pass return instead of crashing. The constructors pass
 * straight through.
 */
package com.obletia.digestionpatient.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 数据刷新时 RecyclerView 偶发的 IndexOutOfBoundsException（Inconsistency detected）不再使应用崩溃
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    public RecyclerViewNoBugLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only this exception type is caught; anything else still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e, "RecyclerView 布局异常");
        }
    }
}
