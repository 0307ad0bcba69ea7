// Stand-in for EasyPopup (com.zyyoona7:EasyPopup), which no registry serves: only the members this app calls.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow around an inflated layout, shown beside an anchor view; while it shows, the
 * activity behind can be dimmed.
 */
public class EasyPopup {

    private static final int Y_ABOVE = 1;
    private static final int Y_BELOW = 2;
    private static final int Y_ALIGN_TOP = 3;
    private static final int Y_ALIGN_BOTTOM = 4;
    private static final int X_LEFT = 1;
    private static final int X_RIGHT = 2;
    private static final int X_ALIGN_LEFT = 3;
    private static final int X_ALIGN_RIGHT = 4;

    private Context context;
    private View contentView;
    private PopupWindow popupWindow;
    private boolean dimEnable;
    private float dimValue = 0.7f;
    private boolean focusAndOutsideEnable = true;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean dimEnable) {
        this.dimEnable = dimEnable;
        return this;
    }

    /** How dark the dimming is, from 0 (none) to 1 (black). */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    /** Whether the popup takes focus and closes on a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (context instanceof Activity) {
                    ((Activity) context).getWindow().getDecorView().getOverlay().clear();
                }
            }
        });
        return this;
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /** Shows the popup placed by yGravity (center, above, below, align top, align bottom) and xGravity (center, left, right, align left, align right) against the anchor. */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int y = yGravity == Y_ABOVE ? -(anchor.getHeight() + height)
                : yGravity == Y_BELOW ? 0
                : yGravity == Y_ALIGN_TOP ? -anchor.getHeight()
                : yGravity == Y_ALIGN_BOTTOM ? -height
                : -(anchor.getHeight() + height) / 2;
        int x = xGravity == X_LEFT ? -width
                : xGravity == X_RIGHT ? anchor.getWidth()
                : xGravity == X_ALIGN_LEFT ? 0
                : xGravity == X_ALIGN_RIGHT ? anchor.getWidth() - width
                : (anchor.getWidth() - width) / 2;
        if (dimEnable && context instanceof Activity) {
            View decor = ((Activity) context).getWindow().getDecorView();
            ColorDrawable dim = new ColorDrawable(Color.BLACK);
            dim.setBounds(0, 0, decor.getWidth(), decor.getHeight());
            dim.setAlpha((int) (255 * dimValue));
            decor.getOverlay().add(dim);
        }
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
