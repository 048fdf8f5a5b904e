/*
 * Shows a list of picked media for a service case, either images or videos depending on mimeType.
 * The list is backed by the caller's datas list, which the delete buttons edit in place. When
 * isNeedNormalLayout is false, an extra insert tile follows the last item. getItemViewType picks
 * each row's layout and onBindViewHolder fills it, hiding the insert tile once the count limit is
 * reached. Taps on that tile go to callback, so they do nothing until callback is set.
 */
package com.mitebex.ldd.user.modules.servicecase.create

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.bean.GzPair
import com.mitebex.ldd.user.modules.work.ui.ImageViewActivity
import com.mitebex.ldd.user.utils.LddImgLoader
import com.mitebex.ldd.user.utils.ViewUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class ServiceCaseCreateMediaListAdapter(
    val context: Activity,
    val datas: ArrayList<GzPair<String, Uri>>,
    /** 1：图，2：视频*/
    val mimeType: Int,
    var isNeedNormalLayout: Boolean=false,
    var imgSize: Float = 80f+16+8+8
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var callback: IClickAddMediaCallback? = null

    interface IClickAddMediaCallback {
        /**
         * Called with the insert tile's holder each time that tile is tapped.
         */
        fun onClickAddMedia(holder: VhInsert)
    }

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var LAYOUT_TYPE_ADDED = 0
    private val LAYOUT_TYPE_IMAGE = 1
    private val LAYOUT_TYPE_VIDEO = 2


    /**
     * Any view type other than image or video, in practice LAYOUT_TYPE_ADDED, inflates the insert
     * tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == LAYOUT_TYPE_IMAGE)
            VhImage(
                layoutInflater.inflate(
                    R.layout.item_moment_publish_media_image,
                    parent,
                    false
                )
            ) else if (viewType == LAYOUT_TYPE_VIDEO)
            VhVideo(
                layoutInflater.inflate(
                    R.layout.item_moment_publish_media_video,
                    parent,
                    false
                )
            )
        else
            VhInsert(
                layoutInflater.inflate(
                    R.layout.item_moment_publish_media_insert,
                    parent,
                    false
                )
            )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VhInsert) {
            var lp = holder.itemView.layoutParams
            // Image lists allow up to 3 items and video lists 1. For example, with mimeType 1 and
            // three images the tile is hidden and its height set to 0 so it takes no space;
            // deleting one shows it again on the next bind.
            val maxsize: Int = if (mimeType == 1) 3 else 1
            if (datas.size >= maxsize) {
                holder.itemView.visibility = View.GONE
                lp.height = 0
            } else {
                holder.itemView.visibility = View.VISIBLE
                lp.height = ViewUtils.dp2px(context, imgSize)
            }
            holder.itemView.setOnClickListener {
                callback?.onClickAddMedia(holder)
            }
        } else {
            // The insert tile is handled above, so position here is always below datas.size.
            var item = datas[position]
            Log.e("ServiceCaseCMAdapter", "item: $item")
            if (holder is VhImage) {
                LddImgLoader.instance()
                    .display(item.second, holder.image, R.drawable.image_placeholder)
                holder.btnDel.visibility = if (isNeedNormalLayout)View.GONE else View.VISIBLE
                holder.btnDel.setOnClickListener {
                    // Removes by equality rather than by position, then rebinds every row, which
                    // also refreshes the insert tile's visibility.
                    datas.remove(item)
                    notifyDataSetChanged()
                }
                holder.image.setOnClickListener {
                    context.startActivity(ImageViewActivity.obtain(context, item.second.toString()))
                }
            } else if (holder is VhVideo) {
                // The frame is read on the io scheduler and set as the cover on the main thread.
                // Errors reach only the empty handlers, so the cover is not set then.
                Observable.create<Bitmap> {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(item.second.toString())
                        it.onNext(retriever.frameAtTime)
                    } finally {
                        retriever.release()
                    }
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        holder.cover.setImageBitmap(it)
                    }
                    .doOnError {
                    }
                    .subscribe({}, {})
                // Same removal as for images; there is no isNeedNormalLayout check here, so the
                // video delete button keeps its layout's visibility.
                holder.btnDel.setOnClickListener {
                    datas.remove(item)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra slot is the insert tile. For example, two items give a count of 3, with the
        // tile at position 2.
        return datas.size + if (isNeedNormalLayout) 0 else 1
    }

    override fun getItemViewType(position: Int): Int {
        // In normal layout every position is a media row. Otherwise the slot at datas.size is the
        // insert tile, and the rest follow mimeType (2 for video, anything else for image).
        return if(isNeedNormalLayout)if(mimeType==2) LAYOUT_TYPE_VIDEO else LAYOUT_TYPE_IMAGE else if (position == datas.size) LAYOUT_TYPE_ADDED else if (mimeType == 2) LAYOUT_TYPE_VIDEO else LAYOUT_TYPE_IMAGE
    }

    inner class VhImage(v: View) : RecyclerView.ViewHolder(v) {
        val image = v.findViewById<ImageView>(R.id.item_diary_publish_iv)
        val btnDel = v.findViewById<ImageView>(R.id.item_diary_publish_btn_del)
    }

    inner class VhVideo(v: View) : RecyclerView.ViewHolder(v) {
        val cover = v.findViewById<ImageView>(R.id.item_publish_video_cover)
        val btnDel = v.findViewById<ImageView>(R.id.item_publish_btn_del)
    }

    /**
     * Holds no views of its own; only itemView's layout params, visibility and click listener are
     * used.
     */
    inner class VhInsert(v: View) : RecyclerView.ViewHolder(v)

}
