// Stand-in for drag-select-recyclerview's old adapter API (com.afollestad.dragselectrecyclerview): an adapter that
// keeps a set of selected positions and reports its size.
package com.afollestad.dragselectrecyclerview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.TreeSet;

public abstract class DragSelectRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final String KEY = "selected_indices";
    private final TreeSet<Integer> selected = new TreeSet<>();
    private SelectionListener selectionListener;

    public interface SelectionListener {
        void onDragSelectionChanged(int count);
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    /** Subclasses call this first when binding a row. */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }

    public boolean isIndexSelected(int index) {
        return selected.contains(index);
    }

    public void setSelected(int index, boolean select) {
        if (select ? selected.add(index) : selected.remove(index)) {
            notifyItemChanged(index);
            changed();
        }
    }

    public boolean toggleSelected(int index) {
        setSelected(index, !isIndexSelected(index));
        return isIndexSelected(index);
    }

    /** During a drag: selects from..to (inclusive); rows in min..max outside it, reached earlier in the drag, are deselected. */
    void selectRange(int from, int to, int min, int max) {
        for (int i = min; i <= max; i++) setSelected(i, i >= Math.min(from, to) && i <= Math.max(from, to));
    }

    public void clearSelected() {
        if (selected.isEmpty()) return;
        selected.clear();
        notifyDataSetChanged();
        changed();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public Integer[] getSelectedIndices() {
        return selected.toArray(new Integer[0]);
    }

    public void saveInstanceState(Bundle out) {
        saveInstanceState(KEY, out);
    }

    /** Two adapters saved into one bundle keep apart under their own keys. */
    public void saveInstanceState(String key, Bundle out) {
        if (out != null) out.putIntegerArrayList(key, new ArrayList<>(selected));
    }

    public void restoreInstanceState(Bundle in) {
        restoreInstanceState(KEY, in);
    }

    public void restoreInstanceState(String key, Bundle in) {
        ArrayList<Integer> saved = in == null ? null : in.getIntegerArrayList(key);
        if (saved == null) return;
        selected.clear();
        selected.addAll(saved);
        notifyDataSetChanged();
        changed();
    }

    private void changed() {
        if (selectionListener != null) selectionListener.onDragSelectionChanged(selected.size());
    }
}
