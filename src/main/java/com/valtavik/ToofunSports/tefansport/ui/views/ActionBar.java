/*
 * A title bar view with a back area, a title and a right slot that shows either text or an image.
 * In XML, attributes are read into public fields and refresh() applies them to the inflated views.
 * The setters mostly change the views directly and leave the fields alone, so a later refresh()
 * re-applies the field values. Taps on the back area and the right text go through private
 * handlers that read listener fields at click time. The right image listener is bound directly
 * instead. With no back listener, the back tap calls onBackPressed on the context, which must be
 * an Activity.
 */
package com.valtavik.ToofunSports.tefansport.ui.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valtavik.ToofunSports.R;

import app.binding.ActionBarBinding;
import app.common.ClickUtils;
import app.common.ResourceUtils;

/**
 * Custom title layout
 */
public class ActionBar extends FrameLayout {
    /**
     * Kept for inflating, for resource lookups, and for the Activity cast in onBackClicked.
     */
    public Context context;
    /**
     * Define styleable attributes
     */
    public String title;

    /**
     * A Boolean that stays null for views made in code; refresh() treats null as hidden.
     */
    public Boolean showBack;

    public String rightText;

    /**
     * -1 means no right image, matching the getResourceId default used in init.
     */
    public int rightImageResId = -1;

    /**
     * Stays 0 when the attribute is absent, and colour int 0 is fully transparent.
     */
    public int rightTextColor;

    /**
     * When null, a back tap falls through to the Activity's onBackPressed.
     */
    public OnClickListener leftClickListener;

    public OnClickListener rightTextClickListener;

    public ActionBarBinding binding;
    /**
     * Constructor
     */
    public ActionBar(Context context) {
        super(context);
        this.context = context;

        // With null attributes the fields keep their defaults, so refresh() hides the title and
        // the back area and leaves the right slot as inflated.
        init(null);     // Ensure to initialize the view
    }

    /**
     * Constructor
     *
     * @param context android context
     * @param attrs android packaged attributes
     */
    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init(attrs);    // Ensure to initialize the view
    }

    /**
     * Initialize Layout
     *
     * @param attrs provided attributes
     */
    @SuppressLint("Recycle")
    public final void init(AttributeSet attrs) {
        // Inflated straight into this FrameLayout, so the binding's root views become its
        // children.
        binding = ActionBarBinding.inflate(LayoutInflater.from(context), this, true);
        setFitsSystemWindows(true);
        // A background set in the layout is kept; white is used only when none was given.
        if (getBackground() == null) {
            setBackgroundColor(ResourceUtils.getColor(context, R.color.white));
        }
        if(attrs != null) {
            // The TypedArray is recycled right after the five reads.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleActionBar, 0, 0);

            title = ta.getString(R.styleable.TitleActionBar_actionBarTitle);
            showBack = ta.getBoolean(R.styleable.TitleActionBar_actionBarShowBack, false);
            rightImageResId = ta.getResourceId(R.styleable.TitleActionBar_actionBarRightImage, -1);
            rightText = ta.getString(R.styleable.TitleActionBar_actionBarRightText);
            rightTextColor = ta.getColor(R.styleable.TitleActionBar_actionBarRightTextColor, 0);
            ta.recycle();
        }
        // Both are bound once to private handlers, so a listener set later via the field setters
        // takes effect without rebinding.
        ClickUtils.setDebouncedClickListener(binding.backContainer, this::onBackClicked);
        ClickUtils.setDebouncedClickListener(binding.rightTextView, this::onRightTextClicked);
        // Runs after the attribute reads so the views reflect them.
        refresh();
    }

    /**
     * Refresh styles
     */
    public final void refresh() {
        binding.rightTextView.setTextColor(rightTextColor);
        if (!TextUtils.isEmpty(rightText)) {
            binding.rightImageView.setVisibility(View.GONE);
            binding.rightTextView.setVisibility(View.VISIBLE);
            binding.rightTextView.setText(rightText);
        }
        // The image check comes after the text check, so when both are set the image wins. For
        // example, with rightText "Save" and an image resource, the text is set but ends GONE.
        if (rightImageResId != -1) {
            binding.rightTextView.setVisibility(View.GONE);
            binding.rightImageView.setVisibility(View.VISIBLE);
            binding.rightImageView.setImageDrawable(ResourceUtils.getDrawable(context, rightImageResId));
        }
        if (!TextUtils.isEmpty(title)) {
            binding.titleTextView.setVisibility(View.VISIBLE);
            binding.titleTextView.setText(title);
        } else {
            binding.titleTextView.setVisibility(View.GONE);
        }
        // Boolean.TRUE.equals also covers the null left by the code-only constructor.
        binding.backContainer.setVisibility(Boolean.TRUE.equals(showBack) ? View.VISIBLE : View.GONE);
    }

    /**
     * Set text content
     *
     * @param textString content string
     */
    public void setTitleText(String textString) {
        // Only the view changes; the title field keeps its old value for the next refresh().
        binding.titleTextView.setVisibility(View.VISIBLE);
        binding.titleTextView.setText(textString);
    }

    /**
     * Set text content
     *
     * @param text content text
     */
    public void setRightTextContent(String text) {
        // Unlike setRightTextString, this leaves the image's visibility unchanged and shows the
        // text even when it is empty.
        binding.rightTextView.setVisibility(View.VISIBLE);
        binding.rightTextView.setText(text);
    }

    /**
     * Set right image content
     *
     * @param resId image resources id
     */
    public void setRightImageResources(int resId) {
        // -1 is ignored here, so hiding the image needs setRightImageViewVisibility.
        if (resId != -1) {
            binding.rightTextView.setVisibility(View.GONE);
            binding.rightImageView.setVisibility(View.VISIBLE);
            binding.rightImageView.setImageDrawable(ResourceUtils.getDrawable(context, resId));
        }
    }

    public void setRightTextString(String text) {
        // Null or empty text is ignored, so the right slot keeps its current state.
        if (!TextUtils.isEmpty(text)) {
            binding.rightImageView.setVisibility(View.GONE);
            binding.rightTextView.setVisibility(View.VISIBLE);
            binding.rightTextView.setText(text);
        }
    }

    public String getTitleText() {
        return binding.titleTextView.getText().toString();
    }

    /**
     * Set left image click event
     *
     * @param listener left image click listener
     */
    public void setLeftImageOnClickListener(OnClickListener listener) {
        // Only stored; onBackClicked reads it when the back area is tapped.
        leftClickListener = listener;
    }

    /**
     * Set right image click event
     *
     * @param listener right image click listener
     */
    public void setOnRightImageClickListener(OnClickListener listener) {
        // The method reference dereferences the listener now, so it must not be null. Each call
        // replaces the debounced listener on the image.
        ClickUtils.setDebouncedClickListener(binding.rightImageView, listener::onClick);
    }

    public void setOnRightTextViewClickListener(OnClickListener listener) {
        rightTextClickListener = listener;
    }

    /**
     * Set left image visibility
     *
     * @param visibility whether left image is visible
     */
    public void setBackViewVisibility(int visibility) {
        binding.backContainer.setVisibility(visibility);
    }

    public void setRightImageViewVisibility(int visibility) {
        binding.rightImageView.setVisibility(visibility);
    }

    public void setRightTextVisibility(int visibility) {
        binding.rightTextView.setVisibility(visibility);
    }

    private void onBackClicked(View view) {
        if (leftClickListener != null) {
            leftClickListener.onClick(view);
        } else {
            ((Activity) (context)).onBackPressed();
        }
    }


    private void onRightTextClicked(View view) {
        if (rightTextClickListener != null) {
            // With no listener set, a tap on the right text does nothing.
            rightTextClickListener.onClick(view);
        }
    }
}
