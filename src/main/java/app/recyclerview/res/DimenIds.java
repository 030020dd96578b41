/*
 * Holds integer dimension resource ids as compile-time constants. By name they cover fast-scroll
 * sizes and item-touch-helper drag and swipe limits; this file contains no logic.
 */
package app.recyclerview.res;

public final class DimenIds {
  public static final int fastscroll_default_thickness = 0x7f0700b7;
  public static final int fastscroll_margin = 0x7f0700b8;
  public static final int fastscroll_minimum_range = 0x7f0700b9;
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700c6;
  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700c7;
  public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700c8;
}
