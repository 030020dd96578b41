/*
 * Builds one row view per item through reflection in onCreateViewHolder and fills it in
 * onBindViewHolder. At bind time each row gets the shared listener list and its item, and then the
 * bind listener is called. getItemCount and getItemViewType follow the same rule: position 0 is
 * the empty row only while the list is empty and an empty row was given. addItems picks a full
 * refresh or a range insertion depending on whether that empty row may have been on screen.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavik.ToofunSports.tefansport.ui.views.rows.BaseRow;

import java.util.ArrayList;
import java.util.List;

import app.common.ClickUtils;

/**
 * RecyclerView adapter whose items are shown by rows of one BaseRow class, each made through its
 * (Context) constructor. Every row gets the adapter's list of row listeners; a row's root click
 * goes to the single row listener when one is set, else to the row's own onSelected. With no
 * items an optional empty row is shown.
 */
public class RowAdapter<R extends BaseRow, T> extends RecyclerView.Adapter<RowAdapter.RowHolder> {

    /**
     * View type of a data row, returned whenever the empty row is not in use.
     */
    public static final int TYPE_ROW = 0;
    public static final int TYPE_EMPTY = 1;

    public Context context;
    public Class<R> rowClass;
    public BaseRow emptyRow;
    /**
     * Replaced by setItems, not copied; a null list becomes a new empty one so the size checks do
     * not meet null.
     */
    public List<T> items = new ArrayList<>();
    /**
     * One list object is handed to every row at bind time.
     */
    public List<OnRowClickListener> rowClickListeners = new ArrayList<>();
    public OnRowClickListener rowClickListener;
    public OnBindRowListener bindRowListener;

    public RowAdapter(Context context, Class<R> rowClass) {
        this(context, rowClass, null);
    }

    public RowAdapter(Context context, Class<R> rowClass, BaseRow emptyRow) {
        this.context = context;
        this.rowClass = rowClass;
        this.emptyRow = emptyRow;
    }

    /**
     * Keeps the given list itself, so callers that change it and notify see their changes.
     */
    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        // When the list was empty, the adapter may have been showing the empty row at position 0,
        // so a range insertion from 0 would misreport the change and a full refresh is used
        // instead. Otherwise, with 5 items and 3 more, positions 5 to 7 are reported as inserted.
        int start = items.size();
        items.addAll(more);
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, more.size());
        }
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Refreshes all rows because rows receive the list only in onBindViewHolder.
     */
    public void setOnRowClickListeners(List<OnRowClickListener> listeners) {
        this.rowClickListeners = listeners == null ? new ArrayList<>() : listeners;
        notifyDataSetChanged();
    }

    /**
     * No refresh is needed, because onRowRootClick reads this field at click time and so the new
     * listener applies to rows already created.
     */
    public void setOnRowClickListener(OnRowClickListener listener) {
        this.rowClickListener = listener;
    }

    /**
     * Takes effect from the next bind; rows already on screen are not bound again here.
     */
    public void setOnBindRowListener(OnBindRowListener listener) {
        this.bindRowListener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list with an empty row gives 1, an empty list without one gives 0, and three
        // items give 3.
        return items.isEmpty() && emptyRow != null ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.isEmpty() && emptyRow != null ? TYPE_EMPTY : TYPE_ROW;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // A View can have only one parent, and the same emptyRow instance is reused for every
            // empty holder, so it is first detached from wherever it was attached.
            if (emptyRow.getParent() != null) {
                ((ViewGroup) emptyRow.getParent()).removeView(emptyRow);
            }
            return new RowHolder(emptyRow);
        }
        R row;
        try {
            // getConstructor finds only a public constructor taking a Context; any failure to find
            // or run it becomes an IllegalStateException naming the row class.
            row = rowClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make row " + rowClass.getName(), e);
        }
        // The click handler is set once per created row, not per bind, and it goes through
        // onRowRootClick so the listener is chosen at click time.
        ClickUtils.setDebouncedClickListener(row, view -> onRowRootClick(row));
        return new RowHolder(row);
    }

    private void onRowRootClick(BaseRow row) {
        if (rowClickListener != null) {
            rowClickListener.onRowClick(row);
        } else {
            row.onSelected();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // The empty row has no item, so it skips setItem and the bind listener.
        if (holder.getItemViewType() == TYPE_EMPTY) {
            return;
        }
        BaseRow row = holder.row;
        // The listener list and the item are set before the bind listener runs, so that listener
        // sees an already filled row.
        row.setListenerList(rowClickListeners);
        row.setItem(items.get(position));
        if (bindRowListener != null) {
            bindRowListener.onBindRow(row);
        }
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final BaseRow row;

        public RowHolder(@NonNull BaseRow row) {
            super(row);
            this.row = row;
        }
    }

    public interface OnRowClickListener {
        void onRowClick(BaseRow row);
    }

    public interface OnBindRowListener {
        void onBindRow(BaseRow row);
    }
}
