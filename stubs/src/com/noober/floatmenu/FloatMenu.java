/*
 * Stand-in for FloatMenu (com.noober.floatmenu), which no registry serves: the pop-up menu this app
 * shows on long presses and from title-bar buttons, with the members it calls. It is a
 * PopupWindow holding a vertical list of the items' texts (with the item's icon on the left when it
 * has one), menuWidth dp wide when a width is given. show(Point) opens it at that screen point
 * (turned to the left / upwards where it would not fit), show() opens it below the target view.
 * Tapping an entry closes the menu and calls OnItemClickListener.onClick(view, position).
 */
package com.noober.floatmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FloatMenu {

    private final Activity activity;
    private final int menuWidthDp;
    private View targetView;
    private final List<MenuItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private PopupWindow popupWindow;

    public FloatMenu(Activity activity) {
        this(activity, null, 0);
    }

    public FloatMenu(Activity activity, int menuWidthDp) {
        this(activity, null, menuWidthDp);
    }

    public FloatMenu(Activity activity, View targetView, int menuWidthDp) {
        this.activity = activity;
        this.targetView = targetView;
        this.menuWidthDp = menuWidthDp;
    }

    public void items(List<MenuItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Opens the menu below the target view. */
    public void show() {
        PopupWindow window = build();
        if (targetView != null) {
            window.showAsDropDown(targetView);
        } else {
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
        }
    }

    /** Opens the menu with its corner at the given point of the screen. */
    public void show(Point point) {
        PopupWindow window = build();
        View content = window.getContentView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int widthSpec = menuWidthDp > 0
                ? View.MeasureSpec.makeMeasureSpec(dp(menuWidthDp), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST);
        content.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        int x = point == null ? 0 : point.x;
        int y = point == null ? 0 : point.y;
        if (x + content.getMeasuredWidth() > dm.widthPixels) {
            x = Math.max(0, x - content.getMeasuredWidth());
        }
        if (y + content.getMeasuredHeight() > dm.heightPixels) {
            y = Math.max(0, y - content.getMeasuredHeight());
        }
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, x, y);
    }

    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private PopupWindow build() {
        dismiss();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        list.setBackground(background);
        list.setPadding(0, dp(4), 0, dp(4));
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            MenuItem item = items.get(i);
            TextView text = new TextView(activity);
            text.setText(item.getItem());
            text.setTextColor(Color.BLACK);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setPadding(dp(16), dp(10), dp(16), dp(10));
            if (item.getItemResId() > 0) {
                text.setCompoundDrawablesWithIntrinsicBounds(item.getItemResId(), 0, 0, 0);
                text.setCompoundDrawablePadding(dp(10));
            }
            text.setOnClickListener(v -> {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position);
                }
            });
            list.addView(text, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int width = menuWidthDp > 0 ? dp(menuWidthDp) : ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(list, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(dp(4));
        return popupWindow;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    public interface OnItemClickListener {

        void onClick(View v, int position);
    }
}
