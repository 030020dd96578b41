/*
 * An attribute array paired with index constants: index constant N selects element N of
 * RecyclerView. For example, RecyclerView_spanCount is 10, which selects the same value as
 * AttrIds.spanCount. The array is in ascending order, and every index must stay in step with it.
 */
package app.recyclerview.res;

public final class StyleableIds {
  /**
   * Twelve entries in ascending order. Indices 0 to 2 belong to the android_ constants, and
   * indices 3 to 11 hold the AttrIds values.
   */
  public static final int[] RecyclerView = {
    0x010100c4, 0x010100eb, 0x010100f1, 0x7f0401a7, 0x7f0401a8,
    0x7f0401a9, 0x7f0401aa, 0x7f0401ab, 0x7f040246, 0x7f040367,
    0x7f0403b2, 0x7f0403f6
  };
  public static final int RecyclerView_android_clipToPadding = 1;
  public static final int RecyclerView_android_descendantFocusability = 2;
  /**
   * Orientation is at index 0 even though it is declared third. Only the numeric index decides
   * which element is read.
   */
  public static final int RecyclerView_android_orientation = 0;
  public static final int RecyclerView_fastScrollEnabled = 3;
  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
  public static final int RecyclerView_layoutManager = 8;
  public static final int RecyclerView_reverseLayout = 9;
  public static final int RecyclerView_spanCount = 10;
  public static final int RecyclerView_stackFromEnd = 11;
}
