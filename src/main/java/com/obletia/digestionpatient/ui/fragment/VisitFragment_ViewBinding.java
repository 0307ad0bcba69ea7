package com.obletia.digestionpatient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's views and the two toolbar click handlers. unbind reverses all of this and
 * can run only once.
 */
public class VisitFragment_ViewBinding implements Unbinder {
  private VisitFragment target;

  private View plus2View;

  private View rightView;

  @UiThread
  public VisitFragment_ViewBinding(final VisitFragment target, View source) {
    this.target = target;

    View view;
    target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'iv_Back'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_Title'", TextView.class);
    target.toolbar_Plus = Utils.findRequiredViewAsType(source, R.id.actionbar_plus, "field 'toolbar_Plus'", TextView.class);
    // Looked up as a required view because it serves as both a field and a click target; the
    // debounced listener below sends it to onViewClicked.
    view = Utils.findRequiredView(source, R.id.actionbar_plus2, "field 'toolbar_Plus2' and method 'onViewClicked'");
    target.toolbar_Plus2 = Utils.castView(view, R.id.actionbar_plus2, "field 'toolbar_Plus2'", TextView.class);
    plus2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", RecyclerView.class);
    target.mMsvCommonList = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'mMsvCommonList'", MultipleStatusView.class);
    target.mSrlCommonList = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'mSrlCommonList'", SmartRefreshLayout.class);
    // Handled the same way as actionbar_plus2: required lookup, field cast, then a debounced click
    // sent to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_nav_right, "field 'iv_Right' and method 'onViewClicked'");
    target.iv_Right = Utils.castView(view, R.id.iv_nav_right, "field 'iv_Right'", ImageView.class);
    rightView = view;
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
    VisitFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, so double teardown is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Back = null;
    target.tv_Title = null;
    target.toolbar_Plus = null;
    target.toolbar_Plus2 = null;
    target.mRvCommonList = null;
    target.mMsvCommonList = null;
    target.mSrlCommonList = null;
    target.iv_Right = null;

    // Listeners are removed before the view references are dropped, so the detached views no
    // longer call into the fragment.
    plus2View.setOnClickListener(null);
    plus2View = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
