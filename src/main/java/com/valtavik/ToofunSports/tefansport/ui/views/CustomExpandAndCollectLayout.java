/*
 * Shows a block of text cut to a set number of lines with an expand/collapse toggle. setContent
 * strips newlines and breaks the text into lines by summing per-character widths against the
 * view's measured width. It stores the lines in lineMap under string keys "0", "1" and so on. When
 * there are more lines than maxLines, collapse() shows the first maxLines lines, trims enough
 * trailing characters to fit the expand label, and pins the toggle over the end of the last line.
 * expand() shows the full text with the toggle below it, and `expanded` records which state the
 * next tap leaves.
 */
package com.valtavik.ToofunSports.tefansport.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.valtavik.ToofunSports.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.ExpandAndCollectItemBinding;
import app.common.ClickUtils;
import app.common.ResourceUtils;

/**
 * Expand and Collapse Layout
 */
public class CustomExpandAndCollectLayout extends ConstraintLayout {
    /**
     * Used to resolve strings and colours and read by the view setup.
     */
    public Context context;
    /**
     * text list array
     */
    public Map<String, List<String>> lineMap;
    /**
     * specified content
     */
    public String content;

    /**
     * content color
     */
    public int contentColor;

    /**
     * Text size
     */
    public int textSize;

    /**
     * The maximum number of rows displayed when collapsed
     */
    public int maxLines = 4;

    /**
     * Key of the line splitLines is currently filling. setContent resets it to "0" and each wrap
     * advances it by one.
     */
    public String lineIndex = "0";

    public int actionTextColor;

    /**
     * True while the full text is shown.
     */
    public boolean expanded = false;

    /**
     * Set by init() and used by every later method.
     */
    public ExpandAndCollectItemBinding binding;
    /**
     * Constructor
     *
     * @param context android context
     */
    public CustomExpandAndCollectLayout(Context context) {
        super(context);
        this.context = context;
        // Without attributes every field takes its attribute default.
        init(null);
    }

    /**
     * Constructor used when the view is inflated from a layout file.
     *
     * @param context android context
     * @param attrs   the layout's attributes
     */
    public CustomExpandAndCollectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    /**
     * Initialize Layout
     *
     * @param attrs Layout entity
     */
    public final void init(AttributeSet attrs) {
        // Null attributes read as all absent, so a view made in code gets the defaults too.
        Resources.Theme theme = context.getTheme();
        // The styleable and its attribute names come from the app's resources.
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.CustomExpandAndCollectLayout, 0, 0);
        // Text size defaults to 12 px.
        textSize = ta.getDimensionPixelSize(R.styleable.CustomExpandAndCollectLayout_expandTextSize, 12);
        content = ta.getString(R.styleable.CustomExpandAndCollectLayout_expandContent);
        // Missing colour attributes fall back to the two app colours shown here.
        contentColor = ta.getColor(R.styleable.CustomExpandAndCollectLayout_expandContentColor, ResourceUtils.getColor(context, R.color.tefan_grey_66));
        actionTextColor = ta.getColor(R.styleable.CustomExpandAndCollectLayout_expandToggleColor, ResourceUtils.getColor(context, R.color.tefan_black));
        // Defaults to 4 lines when the attribute is absent.
        maxLines = ta.getInteger(R.styleable.CustomExpandAndCollectLayout_expandMaxLines, 4);
        ta.recycle();
        // Inflation must come before applyStyle(), which styles the bound views.
        binding = ExpandAndCollectItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        applyStyle();
    }

    /**
     * Refresh styles
     */
    public final void applyStyle() {
        // Pixel units, because textSize comes from getDimensionPixelSize.
        binding.contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        binding.contentTextView.setTextColor(contentColor);
        // Line spacing
        binding.contentTextView.setLineSpacing(8.0f, 1.0f);
        binding.expandAndCollectTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        binding.expandAndCollectTextView.setTextColor(actionTextColor);
        // The toggle view also gets the content size, and its taps are routed through the
        // debounced handler.
        ClickUtils.setDebouncedClickListener(binding.expandAndCollectTextView, this::onToggleClicked);
    }

    public void setContent(String text) {
        // Null becomes empty text, which stores no line and leaves the toggle hidden.
        content = (text == null) ? "" : text;
        // Newlines are removed so splitLines makes every break from measured width alone.
        content = content.replaceAll("\n", "");
        // Cleared because splitLines adds into the existing map.
        if (lineMap != null) {
            lineMap.clear();
        }
        lineIndex = "0";
        // New content starts collapsed, so the next toggle tap expands it.
        expanded = false;
        // The split uses getMeasuredWidth(), so this needs a measured view. At width 0 every
        // character becomes its own line.
        splitLines(content);
        // For example, with maxLines 4, six stored lines collapse, while four lines show in full
        // with the toggle hidden.
        if (lineMap.size() > maxLines) {
            collapse();
        }else{
            binding.expandAndCollectTextView.setVisibility(GONE);
            binding.contentTextView.setText(content);
        }
    }

    public void setContentTextColor(@ColorInt int color) {
        // Only the content view is recoloured; the toggle keeps actionTextColor.
        contentColor = color;
        binding.contentTextView.setTextColor(color);
    }

    public void setTextSize(int size) {
        // The toggle's size and the stored lines are not updated until the next setContent.
        textSize = size;
        binding.contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * This is a greedy split. Characters are added while their summed width fits, and the
     * overflowing character starts the next line through recursion, one level per line. Example:
     * with width 100 and 30 px characters, each line holds 3 (90 px), because a fourth would make
     * 120. A line always takes its first character, even one wider than the view. Empty input
     * stores no line.
     */
    public final void splitLines(String s) {
        // Created lazily on the first split and reused after that.
        if (lineMap == null) {
            lineMap = new HashMap<>();
        }
        List<String> lineList = new ArrayList<>();
        int widthTemp = 0;
        for (int i = 0; i < s.length(); i++) {
            String charAt = s.substring(i, i + 1);
            widthTemp += measureTextWidth(charAt);
            // i > 0 makes sure a line takes at least its first character.
            if (widthTemp > getMeasuredWidth() && i > 0) {
                // The finished line is stored, the key advances, and the rest of the text is split
                // by recursion. The break stops this level from reading further.
                lineMap.put(lineIndex, lineList);
                lineIndex = String.valueOf(Integer.parseInt(lineIndex) + 1);
                splitLines(s.substring(i));
                break;
            } else {
                lineList.add(charAt);
                // The last character closes the final line, which never overflowed.
                if (i == s.length() - 1) {
                    lineMap.put(lineIndex, lineList);
                }
            }
        }
    }

    public final float measureTextWidth(String text) {
        int size = text.length();
        float[] widths = new float[size];
        // Uses the content view's paint, so widths match its current text size and font.
        binding.contentTextView.getPaint().getTextWidths(text, 0, text.length(), widths);
        float sum = 0f;
        for (int i = 0; i < size; i++) {
            sum += widths[i];
        }
        return sum;
    }

    /**
     * Reads keys "0" to maxLines-1 and is reached from setContent only when more lines than that
     * exist.
     */
    public final void showCollapsed() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < maxLines; i++) {
            for (int j = 0; j < lineMap.get(String.valueOf(i)).size(); j++) {
                stringBuilder.append(lineMap.get(String.valueOf(i)).get(j));
            }
        }
        String shownText = stringBuilder.toString();
        String expandText = getResources().getString(R.string.expand_text);
        StringBuilder collapsedText = new StringBuilder();
        float expandTextWidth = measureTextWidth(expandText);
        float droppedWidth = 0;

        // Walks back from the end, summing widths until they pass the expand label's width, and
        // keeps the text before that character. For example, with a 40 px label and 15 px
        // characters, the sum reaches 45 at the third character from the end, so three characters
        // are dropped.
        for (int j = shownText.length(); j > 0; j--) {
            String charAt = shownText.substring(j - 1, j);
            droppedWidth += measureTextWidth(charAt);
            if (droppedWidth > expandTextWidth) {
                collapsedText.append(shownText.substring(0, j-1));
                break;
            }
        }
        binding.contentTextView.setText(collapsedText);
    }

    /**
     * Collapse content
     */
    public final void collapse() {
        // The trimmed text is set before the toggle is repositioned.
        showCollapsed();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.rootLayout);
        // Clearing drops all of the toggle's constraints, so only the ones set below apply.
        constraintSet.clear(binding.expandAndCollectTextView.getId());
        constraintSet.constrainWidth(binding.expandAndCollectTextView.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(binding.expandAndCollectTextView.getId(), ConstraintSet.WRAP_CONTENT);
        // Bottom-to-bottom and end-to-end place the toggle over the space freed at the end of the
        // last shown line.
        constraintSet.connect(binding.expandAndCollectTextView.getId(), ConstraintSet.BOTTOM, binding.contentTextView.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(binding.expandAndCollectTextView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.applyTo(binding.rootLayout);
        // The label uses the same string whose width was measured in showCollapsed.
        binding.expandAndCollectTextView.setText(context.getString(R.string.expand_text));
    }

    /**
     * Expand toggle
     */
    public final void expand() {
        resetContent();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.rootLayout);
        constraintSet.clear(binding.expandAndCollectTextView.getId());
        constraintSet.constrainWidth(binding.expandAndCollectTextView.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(binding.expandAndCollectTextView.getId(), ConstraintSet.WRAP_CONTENT);
        // Top-to-bottom places the toggle under the full text.
        constraintSet.connect(binding.expandAndCollectTextView.getId(), ConstraintSet.TOP, binding.contentTextView.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(binding.expandAndCollectTextView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.applyTo(binding.rootLayout);
        binding.expandAndCollectTextView.setText(context.getString(R.string.collect_text));
    }

    public final void resetContent() {
        // Shows the newline-stripped content in full.
        binding.contentTextView.setText(content);
    }

    private void onToggleClicked(View view) {
        // The flag flips after the layout change, so a tap while collapsed expands.
        if (expanded) {
            collapse();
            expanded = false;
        } else {
            expand();
            expanded = true;
        }
    }
}
