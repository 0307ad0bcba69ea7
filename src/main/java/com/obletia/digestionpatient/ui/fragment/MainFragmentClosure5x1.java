package com.obletia.digestionpatient.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.google.a.a.a.a.a.a_2;
import com.obletia.digestionpatient.bean.KnowledgeListBean;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.utils.IntentUtils;

/**
 * Click listener that opens WebActivity for one KnowledgeListBean, using the activity of the
 * fragment reached through outer.this$0.
 */
class MainFragmentClosure5x1 implements View.OnClickListener {
    final MainFragment$5 outer;
    final KnowledgeListBean bean;

    MainFragmentClosure5x1(MainFragment$5 outer, KnowledgeListBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Unlike the knowledge rows, the bundle allows collect but not share, leaves webType
        // empty, passes the bean's collected state and puts the title under both "title" and
        // "UApp". Any exception is caught and handed to a_2.b rather than thrown.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("title", this.bean.getTitle());
            bundle.putBoolean("collect", true);
            bundle.putBoolean("share", false);
            bundle.putString("imageUrl", this.bean.getImage());
            bundle.putString("url", this.bean.getArticleUrl());
            bundle.putString("articleId", this.bean.getArticleId());
            bundle.putString("content", this.bean.getSummary());
            bundle.putString("isCollected", this.bean.getIsCollected());
            bundle.putString("webType", "");
            bundle.putString("UApp", this.bean.getTitle());
            IntentUtils.startActivity(this.outer.this$0.getActivity(), WebActivity.class, bundle);
        } catch (Exception e) {
            a_2.b(e);
        }
    }
}
