package com.mitebex.ldd.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over a caller-owned list: every row is inflated from one layout and bound by
 * convert; a tap on a row goes to itemClickObtain.
 */
public abstract class UnicoRecyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    /** The caller's list itself, so the caller adds and removes rows and then notifies. */
    protected List<T> list;
    @LayoutRes
    protected int layoutId;

    public UnicoRecyAdapter(Context context, List<T> list, @LayoutRes int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void convert(UnicoViewsHolder holder, T item, int position);

    /**
     * Row tap; does nothing unless overridden.
     */
    public void itemClickObtain(View view, T item, int position) {
    }

    /**
     * View type of a row; 0 unless overridden.
     */
    public int itemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UnicoViewsHolder(
                LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UnicoViewsHolder) {
            bind((UnicoViewsHolder) holder, position, null);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (holder instanceof UnicoViewsHolder) {
            bind((UnicoViewsHolder) holder, position, payloads);
        }
    }

    /**
     * The row's tap goes to itemClickObtain with the position it is bound at. (Taken at binding:
     * inside a list with header rows whose getAdapter() answers the caller's adapter, such as
     * XRecyclerView, a holder's binding-adapter position would count the header too.)
     */
    void listen(UnicoViewsHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < list.size()) {
                    itemClickObtain(v, list.get(position), position);
                }
            }
        });
    }

    /**
     * Hands the row to convert; the list-with-empty-row subclass also passes the payloads on.
     */
    void bind(UnicoViewsHolder holder, int position, List<Object> payloads) {
        listen(holder, position);
        convert(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
