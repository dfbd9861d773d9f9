// Stand-in for SmartSwipe (not served): activitySlidingBack() gives every activity (or those the filter accepts) a left-edge strip; dragging it right slides the screen along and, past a third of the width, finishes the activity.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SmartSwipeBack {

    private static Application registeredOn;
    private static ActivitySwipeBackFilter activityFilter;

    public static void activitySlidingBack(Application application, ActivitySwipeBackFilter filter) {
        activityFilter = filter;
        if (registeredOn == application) {
            return;
        }
        registeredOn = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activityFilter == null || activityFilter.onFilter(activity)) {
                    EdgeStrip.attach(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface ActivitySwipeBackFilter {
        boolean onFilter(Activity activity);
    }

    private static class EdgeStrip extends View {

        private final Activity activity;
        private float downX;

        EdgeStrip(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        static void attach(Activity activity) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (decor.getChildAt(i) instanceof EdgeStrip) {
                    return;
                }
            }
            int width = (int) (16 * activity.getResources().getDisplayMetrics().density);
            decor.addView(new EdgeStrip(activity),
                    new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            View content = activity.findViewById(android.R.id.content);
            float dx = Math.max(0, event.getRawX() - downX);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(dx);
                    return true;
                // On release the content snaps back at once and fling speed is ignored, unlike the
                // library, which animates the page out or back.
                case MotionEvent.ACTION_UP:
                    content.setTranslationX(0);
                    if (dx > content.getWidth() / 3f) {
                        activity.finish();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    content.setTranslationX(0);
                    return true;
                default:
                    return true;
            }
        }
    }
}
