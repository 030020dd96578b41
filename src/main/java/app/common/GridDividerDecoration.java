/*
 * RecyclerView decoration that reserves a gap after items and paints a solid Paint strip into it,
 * plus the divider Drawable if one is set. Orientation 0 puts the gap to the right of each item, 1
 * puts it below each item, and 2 does both for grids. getItemOffsets reserves the space. onDraw
 * then fills it through drawVerticalDivider, which paints the strip right of each child, and
 * drawHorizontalDivider, which paints the strip below it. getSpanCount and isLastRow read the
 * layout manager so the final row gets no bottom gap.
 */
package app.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    // 来自于系统锁需要使用到的属性
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Null unless assigned from outside; when null only the Paint rectangle is drawn, and when set
     * the Paint rectangle is drawn on top of it.
     */
    public Drawable divider;
    // 0：水平，1：垂直，2：两者
    public int orientation;
    public Paint paint;
    /**
     * Thickness in pixels, used both for the reserved offset and for the painted strip so the two
     * line up. The constructor overwrites this default of 2.
     */
    public int dividerSize = 2;

    public GridDividerDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        // Validation runs first, so an orientation outside 0..2 throws before any other field is
        // set.
        setOrientation(orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOrientation(int orientation) {
        // Only 0, 1 and 2 are accepted. onDraw treats anything other than 0 or 1 as both
        // directions.
        if (orientation < 0 || orientation > 2) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 获取child view在整个Adapter的position
        int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // 获取整个Adapter的数量
        int count = parent.getAdapter().getItemCount();

        switch (orientation) {
            case 0:
                // Horizontal list: every item except the adapter's last one gets a right gap. With
                // 5 items and size 2, the right offsets are 2, 2, 2, 2, 0.
                outRect.set(0, 0, index != count - 1 ? dividerSize : 0, 0);
                break;
            case 1:
                // Vertical list: same rule, with the gap below each item.
                outRect.set(0, 0, 0, index != count - 1 ? dividerSize : 0);
                break;
            case 2:
                // Grid: each item gets a right gap, and items in the last row get no bottom gap.
                // getSpanCount gives -1 for a layout manager that is not a grid, and isLastRow
                // then returns false.
                int spanCount = getSpanCount(parent);
                if (isLastRow(parent, index, spanCount, count)) {
                    // 如果是最后一行，则不绘制底部
                    outRect.set(0, 0, dividerSize, 0);
                } else if (isLastColumn(parent, index, spanCount, count)) {
                    outRect.set(0, 0, dividerSize, dividerSize);
                } else {
                    outRect.set(0, 0, dividerSize, dividerSize);
                }
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Item decorations draw under the children in onDraw, so the strips show only in the gaps
        // reserved by getItemOffsets.
        if (orientation == 1) {
            // 绘制水平方向的分割线
            drawHorizontalDivider(canvas, parent);
        } else if (orientation == 0) {
            // 绘制垂直方向的分割线
            drawVerticalDivider(canvas, parent);
        } else {
            // Mode 2 paints both the right and the bottom strip for each attached child.
            drawVerticalDivider(canvas, parent);
            drawHorizontalDivider(canvas, parent);
        }

    }

    /**
     * Loops only over the children currently laid out, not over the whole adapter. Each strip runs
     * from the child's right edge to right + dividerSize across the child's full height, with
     * margins ignored.
     */
    public final void drawVerticalDivider(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int right = child.getRight();
            final int end = right + dividerSize;
            final int top = child.getTop();
            final int bottom = child.getBottom();
            if (divider != null) {
                divider.setBounds(right, top, end, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(right, top, end, bottom, paint);
            }
        }
    }

    /**
     * 绘制水平方向的分割线
     */
    public final void drawHorizontalDivider(Canvas canvas, RecyclerView parent) {
        // Each strip runs from the child's bottom down by dividerSize, horizontally from its left
        // plus left margin to its right plus right margin.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            if (orientation == 1) {
                // Vertical list: the last attached child gets no strip.
                if (i == childCount - 1) {
                    break;
                }
            } else if (orientation == 2) {
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                    // Skips the last row of the attached children. With 3 spans and 7 children,
                    // line = 2 and y = 1, so i = 6 (row 2) stops the loop. With 6 children, y = 0
                    // and row 1 (i = 3..5) stops it. break is enough because every later index
                    // lies in that same row.
                    int line = childCount / spanCount;
                    // Staggered grids are not checked and draw under every child.
                    int y = childCount % spanCount;
                    // 最后一行不绘制分割线
                    if ((y == 0 && i / spanCount == line - 1) || (y != 0 && i / spanCount == line)) {
                        break;
                    }
                }
            }

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() + params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            final int top = child.getBottom();
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    // 获取列数
    public final int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Returns -1 for any layout manager other than the two grid types.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    //判断是否是最后一行
    public final boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        // Vertical grids: the last row starts at count minus the items in it, e.g. 7 items and 3
        // spans give cutoff 6, and 6 items give cutoff 3. A count at or below the span makes
        // everything the last row.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
                // 只有一行
                if (childCount <= spanCount) {
                    return true;
                }
                //获取总条目
                childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
                if (pos >= childCount) {//如果是最后一行，则不需要绘制底部
                    return true;
                }
            } else {
                // Horizontal grid: positions fill each column top to bottom, so the bottom row
                // holds every position that closes a span group. With 3 spans, those are 2, 5, 8
                // and so on.
                if ((pos + 1) % spanCount == 0) {//最后一行
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            // Staggered vertical uses the same cutoff without the single-row shortcut. A count at
            // or below the span still gives cutoff 0, so every position counts. For example, 2
            // items and 3 spans give 2 - 2 = 0.
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                //获取总条目
                if (pos >= childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount)) {//如果是最后一行，则不需要绘制底部
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {//最后一行
                    return true;
                }
            }
        }
        return false;
    }

    //判断是否是最后一列
    public final boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
                // Vertical grid: positions fill each row left to right, so the last column holds
                // every position that closes a span group. With 3 spans, those are 2, 5, 8.
                if ((pos + 1) % spanCount == 0) {//如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                //获取总条目
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {//如果是最后一列，则不需要绘制右边
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {//如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                //获取总条目
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {//如果是最后一列，则不需要绘制右边
                    return true;
                }
            }
        }
        return false;
    }


}
