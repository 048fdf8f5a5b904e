/*
 * Generic list-row holder: getHolder inflates a new row for a null view, or reads the holder from
 * a recycled row's tag and updates its position. getView finds child views by id once and caches
 * them in a SparseArray, and the setters return the holder so calls can be chained.
 */
package com.mitebex.ldd.user.modules.add.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	private SparseArray<View> mViews;
	private int mPosition;
	private View mConvertView;
	private Context mContext;

	public ViewHolder(Context context, int layoutId, ViewGroup parent,
					  int position) {
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		mViews = new SparseArray<View>();
		mPosition = position;
		// Tagging the row with its holder is what lets getHolder recover it when the row is
		// recycled.
		mConvertView.setTag(this);
	}

	public static ViewHolder getHolder(Context context, View view,
									   int layoutId, ViewGroup parent, int position) {
		if (view == null) {
			return new ViewHolder(context, layoutId, parent, position);
		} else {
			// Assumes the recycled view was created by this class; a tag of any other type throws
			// ClassCastException.
			ViewHolder holder = (ViewHolder) view.getTag();
			holder.mPosition = position;
			return holder;
		}
	}

	public View getConvertView() {
		return mConvertView;
	}

	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			// A null result is cached too, and since get returns null for it, a missing id is
			// looked up again on each call.
			mViews.put(viewId, view);
		}
		// Unchecked cast: asking for the wrong view type fails with ClassCastException at the
		// caller's assignment.
		return (T) view;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView textView = getView(viewId);
		textView.setText(text);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView imageView = getView(viewId);
		imageView.setImageResource(resId);
		return this;
	}

	public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
		ImageView imageView = getView(viewId);
		imageView.setImageBitmap(bitmap);
		return this;
	}
}
