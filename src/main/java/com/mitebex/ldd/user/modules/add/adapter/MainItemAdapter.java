/*
 * Plain RecyclerView adapter for the add-menu grid, built on the item_main_select layout. Each
 * bind sets the title, picks an icon by type and attaches a click handler. That handler forwards
 * the view and position to an optional ItemClickListener set by the caller. The listener field is
 * read at click time, so it can be set or replaced after binding.
 */
package com.mitebex.ldd.user.modules.add.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.entry.AddItemBean;

import java.util.List;

public class MainItemAdapter extends RecyclerView.Adapter<MainItemAdapter.ViewHolder> {

    /**
     * Kept by reference, so changes to the caller's list show only after a notify call; it must
     * not be null, because getItemCount reads its size.
     */
    private List<AddItemBean> dataList;
    private ItemClickListener itemClickListener;

    public MainItemAdapter(List<AddItemBean> dataList){
        this.dataList = dataList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only for layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_select,parent,false);
        return new ViewHolder(view);
    }

    private AddItemBean getItem(int position){
        return dataList.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AddItemBean item = getItem(position);
        holder.tvTitle.setText(item.title);
        // Handles types 1 to 4 only; type 5, which MainAddItemAdapter supports, keeps whatever
        // icon the recycled view had.
        switch (item.type) {
            case 1:
                holder.icon.setBackgroundResource(R.drawable.ic_contract_record);
                break;
            case 2:
                holder.icon.setBackgroundResource(R.drawable.ic_appont_course);
                break;
            case 3:
                holder.icon.setBackgroundResource(R.drawable.ic_schedule_plan);
                break;
            case 4:
                holder.icon.setBackgroundResource(R.drawable.ic_add_user);
                break;
        }
        // A new handler is set on every bind and carries the position it was bound with.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(v,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView tvTitle;
        private View root;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_content);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_content);
            // The layout must contain an R.id.root view, or the click setup in onBindViewHolder
            // fails.
            root = itemView.findViewById(R.id.root);
        }
    }

    public interface ItemClickListener {
        void onItemClicked(View view, int position);
    }
}
