package app.common;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * All state is static, so only one activity's keyboard can be tracked at a time.
 */
public final class SystemBarUtils {
    public static String TAG = "----";
    // keyboard listener
    public static ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    // we callback this for the last valid keyboard height we figured out
    public static int lastHeight = 0;
    // bottom offset subtracted from the computed keyboard height
    public static int baseOffset = 0;

    public static void registerKeyboardListener(Activity activity, KeyboardHeightListener listener) {
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        FrameLayout layout = activity.findViewById(android.R.id.content);
        // The initial height is taken before the nav bar offset is set, so it uses whatever
        // baseOffset a previous registration left, 0 at first.
        lastHeight = computeKeyboardHeight(activity);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is told only when the height differs from the last one reported.
                int keyboardHeight = computeKeyboardHeight(activity);
                Log.e("----", "4===: " + keyboardHeight);
                // did we finally arrive at a real keyboardHeight that differs from the last we reported?
                if (lastHeight != keyboardHeight) {
                    listener.onKeyboardHeightChanged(keyboardHeight);
                    lastHeight = keyboardHeight;
                }

            }
        };

        // the layout listener is attached once the navigation bar height is known
        observeNavBarHeight(activity, new NavBarHeightListener() {
            @Override
            public void onNavBarHeightChanged(int height, boolean isVisible) {
                // The offset is set before the layout listener is attached, so the first layout
                // pass already subtracts it. Each registration adds another listener. A bar that
                // is not shown (hidden, or gesture navigation) takes no room, so it gives no offset.
                SystemBarUtils.setBaseOffset(isVisible ? height : 0);
                layout.getViewTreeObserver().addOnGlobalLayoutListener(SystemBarUtils.getLayoutListener());
            }
        });

    }

    public static void unregisterKeyboardListener(Activity activity) {
        // The field is cleared even when no content view is found below.
        ViewTreeObserver.OnGlobalLayoutListener registered = layoutListener;
        layoutListener = null;
        // Remove our captured layoutListener, else we are still holding on to our activity references...
        View decorView = activity.getWindow().getDecorView();
        View content = decorView.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // make sure we unregister in the same object in which we registered
        content.getViewTreeObserver().removeOnGlobalLayoutListener(registered);
    }

    // computes the keyboard height, returning just the pixels to pad the bottom by to accomodate
    public static int computeKeyboardHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView == null) {
            // return the last height to be accurate
            return lastHeight;
        }
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The result goes negative if the offset exceeds the gap.
        int screenHeight = decorView.getBottom();
        int keyboardHeight = Math.abs(screenHeight - rect.bottom);
        keyboardHeight -= baseOffset;
        return keyboardHeight;
    }

    public static int setBaseOffset(int baseOffset) {
        SystemBarUtils.baseOffset = baseOffset;
        return baseOffset;
    }

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener getLayoutListener() {
        return layoutListener;
    }

    // get the virtual navigation bar height if present, or just zero
    public static int getNavigationBarHeight() {
        // Gives 0 only when the system defines no such dimension, whether or not a bar is shown.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    /**
     * Reports at once if the decor view is attached, otherwise once on first attach. A measured
     * height of 0 falls back to the system dimension.
     */
    public static void observeNavBarHeight(Activity activity, NavBarHeightListener heightListener) {
        View view = activity.getWindow().getDecorView();
        if (view.isAttachedToWindow()) {
            WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(view);
            int visibleHeight = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            // isVisible is false whenever the measured height is 0, including when the fallback
            // height is reported.
            boolean isVisible = windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars()) && windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0;
            if (visibleHeight > 0) {
                Log.e(TAG, "111==: " + visibleHeight);
                heightListener.onNavBarHeightChanged(visibleHeight, isVisible);
            } else {
                Log.e(TAG, "222==: " + getNavigationBarHeight());
                heightListener.onNavBarHeightChanged(getNavigationBarHeight(), isVisible);
            }
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(v);
                int visibleHeight = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                boolean isVisible = windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars()) && windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0;
                if (visibleHeight > 0) {
                    heightListener.onNavBarHeightChanged(visibleHeight, isVisible);
                } else {
                    heightListener.onNavBarHeightChanged(SystemBarUtils.getNavigationBarHeight(), isVisible);
                }
                // Removed after the first attach so later re-attaches do not attach the keyboard
                // listener again.
                view.removeOnAttachStateChangeListener(this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface NavBarHeightListener {
        void onNavBarHeightChanged(int height, boolean isVisible);
    }

}
