/*
 * Debounces clicks with one shared timestamp, so a click on any view within 500 ms of the last
 * accepted click is dropped.
 */
package app.common;

import android.view.View;

public class ClickUtils {
    /**
     * Set when the class loads, so clicks in the first 500 ms after first use are also dropped.
     */
    public static long lastClickTime = System.currentTimeMillis();

    public static void dispatchDebouncedClick(View.OnClickListener listener, View view) {
        long current = System.currentTimeMillis();
        //1.完成按钮连续点击的问题
        long time = current - lastClickTime;
        if (time > 500) {
            listener.onClick(view);
            // Taken after the listener returns, so the window counts from the end of a slow
            // handler.
            lastClickTime = System.currentTimeMillis();
        }
    }

    public static void setDebouncedClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener((v) -> {
            dispatchDebouncedClick(listener, v);
        });
    }
}
