/*
 * Shows one common phrase on a single line with an expand label beside it, and shows that label
 * only when the phrase does not fit. Whether it fits depends on the text view's measured width.
 * bindData therefore runs the check from a global layout listener that it installs once per row,
 * and that listener always reads the item bound at the time. Tapping the label lets the text grow
 * to many lines and hides the label until the next bind resets both.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity;

import app.common.ClickUtils;
import app.common.DensityUtils;
import app.common.ResourceUtils;

public class CommonlyWordsRow extends BaseRow {
    public TextView textView;
    public TextView expandLabel;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;


    public CommonlyWordsRow(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // 定义整个布局的 padding
        int padding = DensityUtils.dpToPx(getContext(), 12);
        this.setPadding(0, padding, 0, padding);

        // 内容 (内容文本 + 展开文本)
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 定义内容文本
        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small_text_size));
        textView.setTextColor(ResourceUtils.getColor(getContext(), R.color.tefan_black));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);

        // 定义展开文本
        expandLabel = new TextView(getContext());
        expandLabel.setText(getContext().getString(R.string.expand_text));
        expandLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small_text_size));
        expandLabel.setTextColor(ResourceUtils.getColor(getContext(), R.color.tefan_black));
        ClickUtils.setDebouncedClickListener(expandLabel, this::onExpandClick);

        // Zero width with weight 1 gives the text all the space left after the label.
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        contentLayout.addView(textView, textViewLayoutParams);

        LinearLayout.LayoutParams expandLabelLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 20dp gap between the phrase and the expand label.
        expandLabelLayoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 20);
        contentLayout.addView(expandLabel, expandLabelLayoutParams);

        addView(contentLayout);
    }


    private void onExpandClick(View view) {
        // 999 lines is far more than a phrase needs, so the whole text shows once expanded.
        textView.setMaxLines(999);
        expandLabel.setVisibility(GONE);
    }

    /**
     * Measures how much of the phrase fits in the inner width minus room for three characters, and
     * shows the label only if the text would be cut. For example, a 300px view with no padding and
     * 30px text leaves 300 - 90 = 210px on one line, so a phrase wider than 210px keeps the label
     * visible.
     */
    private void updateExpandVisibility(String item) {
        int paddingStart = textView.getPaddingLeft();
        int paddingEnd = textView.getPaddingRight();
        // 预留三个字宽度的空间
        float characterWidth = textView.getTextSize() * 3.0F;
        // Once the label is hidden, the room is multiplied by 9999 lines, so the text always
        // counts as fitting and later layouts keep the label hidden after an expand.
        int lineCount = expandLabel.getVisibility() == VISIBLE ? 1 : 9999;
        CharSequence ellipsizedText = TextUtils.ellipsize(item, textView.getPaint(), ((textView.getWidth() - paddingStart - paddingEnd) * lineCount) - characterWidth, TextUtils.TruncateAt.END);
        // ellipsize returns shorter text only when it had to cut, so comparing lengths tells
        // whether the phrase fits.
        if (ellipsizedText.length() < item.length()) {
            expandLabel.setVisibility(VISIBLE);
        } else {
            expandLabel.setVisibility(GONE);
        }
    }

    @Override
    public void bindData() {
        CommonlyWordEntity.DataBean.RecordsBean item = (CommonlyWordEntity.DataBean.RecordsBean) this.getItem();
        String content = item.value;
        textView.setText(content);
        // A rebound row starts on one line with its label, so the check measures the new text
        // afresh.
        textView.setMaxLines(1);
        expandLabel.setVisibility(VISIBLE);

        // The width is 0 before layout, so the check runs from a global layout listener. The row
        // adds one, once, and it reads the text the row is bound to now.
        if (layoutListener == null) {
            layoutListener = () -> this.updateExpandVisibility(((CommonlyWordEntity.DataBean.RecordsBean) getItem()).value);
            textView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

}
