/*
 * Binds the views of a KnowledgeFragment layout to the fragment's fields and sends clicks on two
 * of them to the fragment's onViewClicked method. The constructor looks up each view by id under
 * the given root view. A required view that is missing or of the wrong type fails with the quoted
 * field description. The two clickable views are kept so unbind can detach their listeners. unbind
 * may run only once: it clears every bound field and listener, and a second call throws.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class KnowledgeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as released,
     * which is why a second unbind throws.
     */
    private KnowledgeFragment target;

    /**
     * Kept only so unbind can remove the click listener installed on this view.
     */
    private View navRightView;
    private View actionbarPlus2View;

    @UiThread
    public KnowledgeFragment_ViewBinding(final KnowledgeFragment target, View source) {
        this.target = target;

        View view;
        target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'iv_Back'", ImageView.class);
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_Title'", TextView.class);
        target.toolbar_Plus = Utils.findRequiredViewAsType(source, R.id.actionbar_plus, "field 'toolbar_Plus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.actionbar_plus2, "field 'toolbar_Plus2' and method 'onViewClicked'");
        target.toolbar_Plus2 = Utils.castView(view, R.id.actionbar_plus2, "field 'toolbar_Plus2'", TextView.class);
        actionbarPlus2View = view;
        // Both clickable views share one onViewClicked handler, so that method must tell them
        // apart by the id of the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtSearchDiseaseKeywords = Utils.findRequiredViewAsType(source, R.id.et_search_disease_keywords, "field 'mEtSearchDiseaseKeywords'", EditText.class);
        target.mKnowTabLayout = Utils.findRequiredViewAsType(source, R.id.know_tab_layout, "field 'mKnowTabLayout'", TabLayout.class);
        target.mKnowViewPager = Utils.findRequiredViewAsType(source, R.id.know_view_pager, "field 'mKnowViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_nav_right, "field 'iv_Right' and method 'onViewClicked'");
        target.iv_Right = Utils.castView(view, R.id.iv_nav_right, "field 'iv_Right'", ImageView.class);
        navRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the bound fields can still be cleared
        // after this binding is marked released.
        KnowledgeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_Back = null;
        target.tv_Title = null;
        target.toolbar_Plus = null;
        target.toolbar_Plus2 = null;
        target.mEtSearchDiseaseKeywords = null;
        target.mKnowTabLayout = null;
        target.mKnowViewPager = null;
        target.iv_Right = null;

        // The listeners capture the fragment, so removing them stops the views from keeping the
        // fragment reachable.
        actionbarPlus2View.setOnClickListener(null);
        actionbarPlus2View = null;
        navRightView.setOnClickListener(null);
        navRightView = null;
    }
}
