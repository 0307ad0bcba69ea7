/*
 * Colours four step labels and the three lines between them from a single step number. The public
 * show methods only pick that number. The labels and lines are bound from view_visit_step by
 * ButterKnife in the constructor.
 */
package com.obletia.digestionpatient.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obletia.digestionpatient.R;

/**
 * Progress of an outpatient visit in four steps (describe, pay, visit, comment); the current step
 * and those before it, with the lines between them, are drawn in the main colour.
 */
public class VisitStepView extends LinearLayout {

    @BindView(R.id.tv_step1)
    TextView mTvStep1;
    @BindView(R.id.view_1)
    View mView1;
    @BindView(R.id.tv_step2)
    TextView mTvStep2;
    @BindView(R.id.view_2)
    View mView2;
    @BindView(R.id.tv_step3)
    TextView mTvStep3;
    @BindView(R.id.view_3)
    View mView3;
    @BindView(R.id.tv_step4)
    TextView mTvStep4;

    public VisitStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_visit_step, this);
        ButterKnife.bind(this);
    }

    public void resetSteps() {
        showStep(0);
    }

    public void showDescStep() {
        showStep(1);
    }

    public void showPayStep() {
        showStep(2);
    }

    public void showWaitStep() {
        // Waiting and visiting both use step 3, so the view shows them the same way.
        showStep(3);
    }

    public void showVisitStep() {
        showStep(3);
    }

    public void showCommentStep() {
        // Comment and finish both use step 4, which colours every label and line.
        showStep(4);
    }

    public void showFinishStep() {
        showStep(4);
    }

    private void showStep(int step) {
        TextView[] labels = {mTvStep1, mTvStep2, mTvStep3, mTvStep4};
        View[] lines = {mView1, mView2, mView3};
        int done = ContextCompat.getColor(getContext(), R.color.colorMain);
        int todo = ContextCompat.getColor(getContext(), R.color.colorGrayLight);
        for (int i = 0; i < labels.length; i++) {
            labels[i].setTextColor(i < step ? done : todo);
        }
        for (int i = 0; i < lines.length; i++) {
            lines[i].setBackgroundColor(i < step - 1 ? done : todo);
        }
    }
}
