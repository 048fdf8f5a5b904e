/*
 * Shows a fixed set of text labels as selectable chips in a drag-select RecyclerView. Each chip's
 * colour and border come from the base adapter's selection state. Taps and long presses on a row
 * go back to the caller's ClickListener as the row position plus the type value given at
 * construction. setALPHABET swaps the label array and rebinds every row.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.mitebex.ldd.user.R;

public class MainAdapter extends DragSelectRecyclerViewAdapter<MainAdapter.MainViewHolder> {
    /**
     * Copied into every holder and echoed back in each callback, so one listener can serve several
     * adapters.
     */
    public int type;

    public MainAdapter(ClickListener callback, String[] labels, int type) {
        this.ALPHABET = labels;
        this.type = type;
        mCallback = callback;

    }

    /**
     * Replaces the labels and rebinds all rows; selection state kept by the base class is left as
     * it is.
     */
    public void setALPHABET(String[] sortNameArr) {
        this.ALPHABET = sortNameArr;
        notifyDataSetChanged();

    }

    public interface ClickListener {
        void onClick(int index, int type);

        void onLongClick(int index, int type);
    }

    private final ClickListener mCallback;

    private String
            ALPHABET[];

    /**
     * Indexes the array directly; an index outside 0..length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getItem(int index) {
        return ALPHABET[index];
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_select, parent, false);
        return new MainViewHolder(view, mCallback, type);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // The base class call comes first; the styling below depends on its isIndexSelected answer
        // for this position.
        super.onBindViewHolder(holder, position);
        holder.label.setText(getItem(position));
        Context context = holder.itemView.getContext();
        // Selected chips get green text and a green border; all others get grey text and a grey
        // border.
        if (isIndexSelected(position)) {
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.c_btn_green_n));
            holder.label.setBackgroundResource(R.drawable.shape_btn_border_green);
        } else {
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.c_et_gray));
            holder.label.setBackgroundResource(R.drawable.shape_btn_border_gray_select);
        }
    }

    @Override
    public int getItemCount() {

        // Returns the array length; an empty array gives 0.
        if (ALPHABET.length > 0) {
            return ALPHABET.length;
        }
        return 0;

    }

    /**
     * A simple {@link RecyclerView.ViewHolder} subclass.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final TextView label;
        private final ClickListener mCallback;
        public final int type;

        public MainViewHolder(View itemView, ClickListener callback, int type) {
            super(itemView);
            mCallback = callback;
            this.type = type;
            label = (TextView) itemView.findViewById(R.id.tv_label);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mCallback != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is
                // pending, and that value is passed on unchanged.
                mCallback.onClick(getAdapterPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mCallback != null) {
                mCallback.onLongClick(getAdapterPosition(), type);
            }
            // Returning true consumes the long press, so a normal click does not also fire for the
            // same touch.
            return true;
        }
    }
}
