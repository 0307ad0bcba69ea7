/*
 * Ties a CustomDialog and its window to the ViewHolder that owns the content views, and defines
 * Params, the settings a Builder collects. Params.apply picks the content from a layout id or a
 * View and puts it in the window. It then pushes every stored text and click listener to the views
 * and sets animation, gravity, width and height. setText, setOnClickListener and findViewById
 * delegate to the ViewHolder, so they work only after apply has set it.
 */
package com.obletia.digestionpatient.ui.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obletia.digestionpatient.utils.ScreenUtils;

/**
 *
 * 构造CustomDialog的辅助类，拆分构造方法中的一些参数 
 * 
 */
class DialogController {
    private CustomDialog dialog;
    private Window window;
    private ViewHolder viewHolder;

    public DialogController(CustomDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    /**
     * 将创建的ViewHolder传递进来，作用和相关操作移交到ViewHolder
     */
    public void setViewHolder(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public CustomDialog getDialog() {
        return dialog;
    }

    public Window getWindow() {
        return window;
    }

    /**
     * Throws NullPointerException if called before apply has set the ViewHolder.
     */
    public void setText(int viewId, CharSequence text) {
        viewHolder.setText(viewId, text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        viewHolder.setOnClickListener(viewId, listener);
    }

    public <T extends View> T findViewById(int viewId) {
        return viewHolder.findViewById(viewId);
    }

    /**
     * Params参数封装类
     *
     */
    public static class Params {
        /**
         * Used to inflate layoutId and to measure the screen width in apply.
         */
        public Context context;
        public int theme;
        /**
         * 布局id
         */
        public int layoutId;
        /**
         * 布局View
         */
        public View customView;
        /**
         * 文字集合
         */
        public SparseArray<CharSequence> textResources = new SparseArray<>();
        /**
         * 点击事件集合
         */
        public SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        /**
         * 是否能够取消
         */
        public boolean cancelable = true;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;
        /**
         * Window width and height, WRAP_CONTENT unless the Builder changes them. They are written
         * to the window attributes at the end of apply.
         */
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int gravity = Gravity.CENTER;
        public int animationRes = 0;

        public Params(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /**
         * 将属性应用到Controller中，即应用到Dialog中，为Dialog设置参数
         */
        public void apply(DialogController controller) {
            ViewHolder viewHolder = null;
            if (layoutId != 0) {
                viewHolder = new ViewHolder(context, layoutId);
            }
            // If both are set, customView wins, because it replaces the holder built from
            // layoutId.
            if (customView != null) {
                viewHolder = new ViewHolder();
                viewHolder.setView(customView);
            }
            if (viewHolder == null) {
                throw new IllegalArgumentException("请设置布局setContentView()");
            }
            // The content view gets three quarters of the screen width with wrapped height, so
            // 1080 px gives 810 px. The window's own width and height are set afterwards.
            controller.getWindow().setContentView(viewHolder.getView(), new LinearLayout.
                    LayoutParams(ScreenUtils.getScreenWidth(context) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
            controller.setViewHolder(viewHolder);

            // Stored texts and listeners are applied once the holder exists. Ids missing from the
            // content are skipped by ViewHolder.
            int textArraySize = textResources.size();
            for (int i = 0; i < textArraySize; i++) {
                viewHolder.setText(textResources.keyAt(i), textResources.valueAt(i));
            }

            int clickArraySize = clickListeners.size();
            for (int i = 0; i < clickArraySize; i++) {
                viewHolder.setOnClickListener(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }

            Window window = controller.getWindow();
            if (animationRes != 0) {
                window.setWindowAnimations(animationRes);
            }
            window.setGravity(gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
    }
}
