/*
 * Base for every list row: it holds the bound item and the click listeners the owner supplies, and
 * routes a debounced click on the whole row to onSelected. Subclasses fill their views in
 * bindData, which setItem calls each time an item is given, and they pick listeners from the list
 * by index.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.RowAdapter;
import app.common.ClickUtils;

public abstract class BaseRow extends FrameLayout {

    public Object item;
    public List<RowAdapter.OnRowClickListener> listeners;


    public BaseRow(Context context) {
        super(context);
        this.init();
    }

    /**
     * Runs from the constructor, so subclass constructors build their own views only after this
     * returns.
     */
    public final void init() {
        this.listeners = new ArrayList<>();

        this.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT)
        );
        if (!this.hasOnClickListeners()) {
            ClickUtils.setDebouncedClickListener(this, this::onRootClick);
        }
    }

    /**
     * The item is stored before bindData so getItem returns it there; each call rebinds, even with
     * the same item.
     */
    public void setItem(Object item) {
        this.item = item;

        this.bindData();
    }

    public Object getItem() {
        return item;
    }


    private void onRootClick(View view) {
        onSelected();
    }

    abstract public void bindData();

    public void onSelected() {
    }


    /**
     * Replaces the list the constructor made; the row keeps the given list itself, so later
     * changes the caller makes to it are seen here.
     */
    public void setListenerList(List<RowAdapter.OnRowClickListener> listenerList) {
        this.listeners = listenerList;
    }
}
