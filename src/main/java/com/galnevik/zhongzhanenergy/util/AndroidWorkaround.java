/*
 * Makes a content view's first child follow the visible window height. assistActivity attaches a
 * global-layout listener, and on each layout pass the child's height is set to the bottom of the
 * window's visible display frame whenever that value changes. checkDeviceHasNavigationBar
 * separately reads the system's config_showNavigationBar boolean resource.
 */
package com.galnevik.zhongzhanenergy.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidWorkaround {

    private final View childOfContent;
    private int usableHeightPrevious;

    private AndroidWorkaround(View content) {
        childOfContent = ((ViewGroup) content).getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    public static void assistActivity(View content) {
        // Only ViewGroups with at least one child are handled, because the constructor reads child
        // 0; anything else is ignored.
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            new AndroidWorkaround(content);
        }
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        // getIdentifier returns 0 when the resource does not exist, which yields false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && rs.getBoolean(id);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge, not the frame height, is used. A visible frame from y=24 to y=1200
        // gives 1200, which includes the area above the frame's top.
        int usableHeight = r.bottom;
        // Skips zero and unchanged values, so the layout pass that requestLayout triggers does not
        // resize again in a loop.
        if (usableHeight > 0 && usableHeight != usableHeightPrevious) {
            ViewGroup.LayoutParams lp = childOfContent.getLayoutParams();
            // Only FrameLayout params are resized; with other params the height is still recorded,
            // so later passes skip the same value.
            if (lp instanceof FrameLayout.LayoutParams) {
                lp.height = usableHeight;
                childOfContent.requestLayout();
            }
            usableHeightPrevious = usableHeight;
        }
    }
}
