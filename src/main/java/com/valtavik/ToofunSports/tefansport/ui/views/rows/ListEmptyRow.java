/*
 * Builds a full-size placeholder for a list with nothing in it: a vertically centred column with a
 * drawable icon above one line of text. All views are created in code during construction, so the
 * public fields emptyIcon and contentText are set once the constructor returns, and setIconSize
 * and setContentText can then adjust them. bindData does nothing, so the row looks the same
 * whatever item is bound to it.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavik.ToofunSports.R;

import app.common.DensityUtils;

public class ListEmptyRow extends BaseRow {

    public ImageView emptyIcon;
    public TextView contentText;
    public String contentString;
    public Context context;

    public ListEmptyRow(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // MATCH_PARENT in both directions lets the centred container sit in the middle of whatever
        // space the parent gives this row.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        container.setOrientation(LinearLayout.VERTICAL);

        emptyIcon = new ImageView(context);
        emptyIcon.setImageResource(R.drawable.icon_list_empty_placeholder);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        container.addView(emptyIcon, params);

        contentText = new TextView(context);
        contentText.setGravity(Gravity.CENTER_HORIZONTAL);
        // This runs inside the constructor, before any caller could set contentString, so the text
        // here comes from the string resource; later text arrives through setContentText.
        if (TextUtils.isEmpty(contentString)) {
            contentText.setText(getResources().getString(R.string.no_class_data));
        } else {
            contentText.setText(contentString);
        }
        // getDimensionPixelSize already returns pixels, so the size is passed as COMPLEX_UNIT_PX
        // to keep it from being scaled a second time.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small_text_size));
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dpToPx(context, 12.0F);
        container.addView(contentText, params);

        addView(container);

    }

    /**
     * The cast holds because initViews added the icon to a LinearLayout. Width and height are in
     * pixels and replace the WRAP_CONTENT values set at creation.
     */
    public void setIconSize(int width, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyIcon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        emptyIcon.setLayoutParams(layoutParams);
    }

    /**
     * Writes both the field and the visible text, so the two stay in step after construction.
     */
    public void setContentText(String contentString) {
        this.contentString = contentString;
        contentText.setText(contentString);
    }

    @Override
    public void bindData() {

    }
}
