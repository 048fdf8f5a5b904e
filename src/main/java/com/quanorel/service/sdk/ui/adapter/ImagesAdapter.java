/*
 * Backs a four-column grid of local pictures for the picture chooser. getView recycles one
 * ViewHolder per cell. Its show method sizes the cell to a square a quarter of the screen wide,
 * loads the picture with a placeholder and draws the selected or unselected badge from the item's
 * selected flag. Taps go one of two ways. In single-select mode the whole cell reports to the
 * OnItemClickClass callback. Otherwise the badge reports to the callback and a tap on the cell
 * opens the preview screen. The context must be an Activity, and it must be an ImagesActivity for
 * the preview path.
 */
package com.quanorel.service.sdk.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanorel.service.sdk.model.out.PictureContent;
import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.glide.LoadImageUtils;
import com.quanorel.service.sdk.ui.module.picture.ImagesActivity;
import com.quanorel.service.sdk.ui.module.picture.PreviewActivityGlide;

import java.io.File;
import java.util.ArrayList;

public class ImagesAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
	/**
	 * Cell side in pixels, equal to screen width divided by four; it is recomputed on every bind.
	 */
	int width;
	/**
	 * Read on every bind, so a change takes effect as cells are redrawn.
	 */
	public boolean isSingleSelect = false;

	public int MAX_LIMIT = 9;


	Context context;
	/**
	 * The caller's list is stored as it is given; items are read by position, and their selected
	 * flags drive the badge.
	 */
	ArrayList<PictureContent> data;
	OnItemClickClass onItemClickClass;
	public ImagesAdapter(Context context, int selectMaxCount,
						 ArrayList data, OnItemClickClass clickClass) {
		this.context = context;
		this.data = data;
		// This cast throws unless the context is an Activity.
		WindowManager wm = ((Activity) context).getWindowManager();
		width = wm.getDefaultDisplay().getWidth() / 4;
		int margin_2_5 = context.getResources().getDimensionPixelSize(R.dimen.xsy_dp_2_5);
		this.onItemClickClass = clickClass;
	}


	/**
	 * The first decode only reads the bounds and returns no bitmap. picHeight and picWidth are each
	 * compared with its matching limit. Example: 4000 high by 3000 wide with
	 * 1000 x 1000 limits gives ratios of 4 and 3, and the smaller one, 3, is used. A zero limit
	 * decodes at full size.
	 */
	private Bitmap sizeCompres(String path, int maxSizeW, int maxSizeH) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		int picHeight = opts.outHeight;
		int picWidth = opts.outWidth;
		// Checked first, which also keeps the divisions below from dividing by zero.
		if (maxSizeW == 0 || maxSizeH == 0) {
			opts.inSampleSize = 1;
		} else if (picHeight > maxSizeH || picWidth > maxSizeW) {
			int heightRatio = Math.round((float) picHeight / maxSizeH);
			int widthRatio = Math.round((float) picWidth / maxSizeW);
			// Rounding can give 1 even when a limit is exceeded; for example, 1400 over a 1000
			// limit rounds to 1. If the picture fits both limits, inSampleSize keeps its default.
			opts.inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return BitmapFactory.decodeFile(path, opts);
	}

	@Override
	public int getCount() {
		// Same as data.size(), so an empty list gives zero cells.
		return data.size() > 0 ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Neither getItem nor getItemId identifies items; the rest of the adapter works with
		// positions.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// On first use a cell inflates the layout and stores its holder in the view's tag;
		// recycled views reuse that holder.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.xsy_image_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Setting index on every bind makes the holder's preview click open the cell's current
		// picture rather than the one it held before recycling.
		holder.index = position;
		holder.show(position);

		return convertView;
	}

	class ViewHolder implements View.OnClickListener{
		ImageView imageView;
		ImageView selectedImage;
		View view;
		int index;
		public ViewHolder(View v) {
			view = v;
			imageView = v.findViewById(R.id.imageView);
			selectedImage = v.findViewById(R.id.selected);

		}

		public void show(final int position) {
			// Reset to visible because single-select mode hides the badge and the view may be
			// recycled.
			selectedImage.setVisibility(View.VISIBLE);
			final boolean check ;
			WindowManager wm = ((Activity) context).getWindowManager();
			int screenWidth = wm.getDefaultDisplay().getWidth();
			// Example: a screen 1080 px wide gives square cells of 270 px.
			width = screenWidth / 4;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
			params.width = width;
			params.height = width;
			imageView.setLayoutParams(params);

			LoadImageUtils.loadImageViewDefault(context, data.get(position).path, imageView, R.drawable.xsy_default_img);
			check = data.get(position).selected;
			if (check) {
				selectedImage.setImageResource(R.drawable.xsy_picture_selected);
			} else {
				selectedImage.setImageResource(R.drawable.xsy_picture_unselected);
			}

			if(isSingleSelect){
				// Clearing listeners first keeps a recycled cell from holding handlers from the
				// other mode.
				view.setOnClickListener(null);
				selectedImage.setOnClickListener(null);
				selectedImage.setVisibility(View.GONE);
				// A new OnPhotoClick captures the position for this bind.
				view.setOnClickListener(new OnPhotoClick(position,selectedImage));
			}else{
				selectedImage.setOnClickListener(new OnPhotoClick(position,selectedImage));
				view.setOnClickListener(this);
			}
		}

		@Override
		public void onClick(View view) {
			Log.e("item", "onClick: ");
			File file = new File(data.get(index).path);
			// Only an existing, non-empty file opens the preview; a tap on a missing or empty file
			// is ignored.
			if(file.exists() && file.length() > 0){
				// Passes index + 1 rather than the zero-based position, along with the activity's
				// current selection.
				PreviewActivityGlide.goToPreviewPictures(context,data,index + 1,PreviewActivityGlide.CAN_SELECT,((ImagesActivity)context).selectedPictures,true);
			}
		}
	}

	class OnPhotoClick implements View.OnClickListener{

		int position = 0;
		ImageView selectedImage;

		public OnPhotoClick(int position, ImageView selectedImage) {
			this.position = position;
			this.selectedImage = selectedImage;
		}

		@Override
		public void onClick(View v) {
			// Passes the badge view along with the position; nothing happens when no callback was
			// supplied.
			if (data != null) {
				if (onItemClickClass != null) {
					onItemClickClass.OnItemClick(v, position, selectedImage);
					Log.e("item", "onClick: ");
				}
			}
		}
	}

	public interface OnItemClickClass {
		public void OnItemClick(View v, int Position, ImageView selectedImage);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
