/*
 * A one-line label row for a VideoModel: padded text on a rounded background drawable. The text
 * takes the highlight colour when the model's isSelected flag is set. bindData always calls one of
 * the two colour setters, so a reused row shows the colour of its current item. The setters are
 * public so callers can change the highlight without rebinding.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.VideoModel;

import app.common.DensityUtils;

public class VideoRow extends BaseRow {

    public TextView nameView;
    public Context context;

    public VideoRow(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        nameView = new TextView(context);
        // 10 dp at the sides and 12 dp at top and bottom, converted to pixels for the screen
        // density.
        int padding = DensityUtils.dpToPx(context, 10.0F);
        int paddingVertical = DensityUtils.dpToPx(context, 12.0F);
        nameView.setPadding(padding, paddingVertical, padding, paddingVertical);
        // The starting colour matches setNormalColor, so an unbound row looks unselected.
        nameView.setTextColor(getResources().getColor(R.color.white));
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_default_text_size));
        nameView.setMaxLines(1);
        nameView.setBackgroundResource(R.drawable.background_black_30_rounded_corners_8);

        addView(nameView);
    }

    @Override
    public void bindData() {
        VideoModel model = (VideoModel) getItem();
        nameView.setText(model.name);
        if (model.isSelected) {
            setSelectedColor();
        } else {
            setNormalColor();
        }
    }

    public void setNormalColor() {
        nameView.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Only the text colour changes. isSelected on the model is not touched, so it has to be
     * updated separately for the highlight to survive the next bind.
     */
    public void setSelectedColor() {
        nameView.setTextColor(getResources().getColor(R.color.tefan_green));
    }
}
