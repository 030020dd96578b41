/*
 * Integer constants for RecyclerView attributes. Every constant except recyclerViewStyle also
 * appears in StyleableIds.RecyclerView, where its position equals the matching RecyclerView_
 * index.
 */
package app.recyclerview.res;

public final class AttrIds {
  /**
   * The same value sits at index 3 of StyleableIds.RecyclerView, which is
   * RecyclerView_fastScrollEnabled.
   */
  public static final int fastScrollEnabled = 0x7f0401a7;
  public static final int fastScrollHorizontalThumbDrawable = 0x7f0401a8;
  public static final int fastScrollHorizontalTrackDrawable = 0x7f0401a9;
  public static final int fastScrollVerticalThumbDrawable = 0x7f0401aa;
  public static final int fastScrollVerticalTrackDrawable = 0x7f0401ab;
  public static final int layoutManager = 0x7f040246;
  public static final int recyclerViewStyle = 0x7f04035d;
  public static final int reverseLayout = 0x7f040367;
  public static final int spanCount = 0x7f0403b2;
  public static final int stackFromEnd = 0x7f0403f6;
}
