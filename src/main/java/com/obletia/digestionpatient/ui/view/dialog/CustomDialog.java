/*
 * Builds dialogs from a layout id or a View through a Builder that only records settings in
 * DialogController.Params. create() constructs the dialog with the chosen theme, which also makes
 * its DialogController. Params.apply then installs the content, fills in texts and click
 * listeners, and sizes and places the window. Cancel, dismiss and key listeners are set after
 * that. Afterwards the dialog's setText, setOnClickListener and getView go through the controller
 * to cached views.
 */
package com.obletia.digestionpatient.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.obletia.digestionpatient.R;

/**
 *
 * 自定义Dialog 
 * 
 */
public class CustomDialog extends Dialog {

    private DialogController controller;

    /**
     * Creates no controller. setText, setOnClickListener and getView therefore work only on
     * dialogs made by the (Context, int) constructor, which the Builder uses.
     */
    protected CustomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        // Keeps the window so Params.apply can size and place it later.
        controller = new DialogController(this, getWindow());
    }

    public void setText(int viewId, CharSequence text) {
        controller.setText(viewId, text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        controller.setOnClickListener(viewId, listener);
    }

    /**
     * Returns null when the id is not in the content. The cast to T is unchecked, so a wrong type
     * fails where the result is used.
     */
    public <T extends View> T getView(int viewId) {
        return controller.findViewById(viewId);
    }

    public static class Builder {
        /**
         * 所有属性都在这，不用自己去设置
         */
        private final DialogController.Params params;

        public Builder(Context context) {
            // Falls back to the MyDialog style when no theme is given.
            this(context, R.style.MyDialog);
        }

        public Builder(Context context, int theme) {
            params = new DialogController.Params(context, theme);
        }

        public Builder setText(int viewId, CharSequence text) {
            // Texts are keyed by view id, so setting the same id twice keeps the last text.
            // Nothing reaches the views until create() runs.
            params.textResources.put(viewId, text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            params.clickListeners.put(viewId, listener);
            return this;
        }

        public CustomDialog create() {
            // Params.apply throws IllegalArgumentException if neither setLayout nor setView was
            // called.
            CustomDialog dialog = new CustomDialog(params.context, params.theme);
            //将用户设置的属性，应用到Controller中
            params.apply(dialog.controller);
            dialog.setCancelable(params.cancelable);
            // A cancelable dialog is also cancelled by a touch outside it.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(params.onCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            // A null key listener is skipped, leaving the dialog's default key handling.
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }
            return dialog;
        }

        public CustomDialog build() { return create(); }

        /**
         * Each call creates and shows a new dialog from the same params.
         */
        public CustomDialog show() {
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * 设置布局Id
         */
        public Builder setLayout(int layoutId) {
            // layoutId and customView are exclusive: each setter clears the other.
            params.customView = null;
            params.layoutId = layoutId;
            return this;
        }

        /**
         * 设置布局View
         */
        public Builder setView(View view) {
            params.customView = view;
            params.layoutId = 0;
            return this;
        }

        /**
         * 设置宽度全屏
         *
         */
        public Builder setFullWidth() {
            // Only stored here. apply writes it into the window attributes, replacing the
            // WRAP_CONTENT default.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * 设置在底部
         */
        public Builder setBottomGravity(boolean isAnimation) {
            // Applied in apply through window.setGravity. The default is CENTER.
            params.gravity = Gravity.BOTTOM;
            return this;
        }

        /**
         * 设置宽高
         */
        public Builder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        /**
         * 设置默认动画
         *
         */
        public Builder setDefaultAnimation() {
            params.animationRes = R.style.dialog_scale_anim;
            return this;
        }

        /**
         * 自定义动画
         *
         * @param animationRes 动画资源
         */
        public Builder setAnimation(int animationRes) {
            // A value of 0, which is also the default, makes apply set no window animation.
            params.animationRes = animationRes;
            return this;
        }

        /**
         * 设置cancelListener监听
         */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            params.onCancelListener = onCancelListener;
            return this;
        }

        /**
         * dismiss监听
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            params.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * 按键监听设置
         */
        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            params.onKeyListener = onKeyListener;
            return this;
        }


    }
}
