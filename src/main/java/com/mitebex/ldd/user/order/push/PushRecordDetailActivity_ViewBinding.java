/*
 * Binds the views of a push-record detail layout to the matching fields of a
 * PushRecordDetailActivity, looking each one up by resource ID and casting it to the field's type.
 * Two of them, the title's left text and the card name, also get debounced click listeners that
 * forward to the activity's onClick. Construct it on the UI thread after the layout is set. Call
 * unbind once during teardown: it nulls every bound field and detaches both listeners, and a
 * second call throws.
 */
package com.mitebex.ldd.user.order.push;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.wideget.CornerImageView;

public class PushRecordDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. unbind sets it to null, so a second unbind call is
     * caught and throws.
     */
    private PushRecordDetailActivity target;

    /**
     * Kept apart from the activity's field so that unbind can still reach this view to remove its
     * listener after that field has been cleared.
     */
    private View titleLeftTextView;
    /**
     * Plays the same role as titleLeftTextView, for the card name view, which also forwards
     * clicks.
     */
    private View cardNameView;

    @UiThread
    public PushRecordDetailActivity_ViewBinding(PushRecordDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushRecordDetailActivity_ViewBinding(final PushRecordDetailActivity target, View source) {
        this.target = target;

        View view;
        //title
        view = Utils.findRequiredView(source, R.id.title_left_text, "field 'titleLeftText' and method 'onClick'");
        target.titleLeftText = Utils.castView(view, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
        titleLeftTextView = view;
        // The debouncing listener drops repeat clicks that arrive too quickly, then calls
        // target.onClick with the clicked view. The card name listener calls the same method, so
        // onClick gets both views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no listener are found and cast in one call. A missing ID, or a view of
        // another class, throws, so a change to any of these IDs in the layout must be copied
        // here.
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
        target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
        target.titleRightFrag = Utils.findRequiredViewAsType(source, R.id.title_right_frag, "field 'titleRightFrag'", FrameLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.clickImage = Utils.findRequiredViewAsType(source, R.id.click_image, "field 'clickImage'", ImageView.class);
        target.titleClickView = Utils.findRequiredViewAsType(source, R.id.title_click_view, "field 'titleClickView'", RelativeLayout.class);
        target.parentLayouts = Utils.findRequiredViewAsType(source, R.id.parent_layouts, "field 'parentLayouts'", RelativeLayout.class);
        // The second clickable view, handled the same way as the title text: found, cast, stored
        // for unbind, then given a debounced listener.
        view = Utils.findRequiredView(source, R.id.tv_push_record_detail_cardName, "field 'tvPushRecordDetailCardName' and method 'onClick'");
        target.tvPushRecordDetailCardName = Utils.castView(view, R.id.tv_push_record_detail_cardName, "field 'tvPushRecordDetailCardName'", TextView.class);
        cardNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPushRecordDetailCardType = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_cardType, "field 'tvPushRecordDetailCardType'", TextView.class);
        target.tvPushRecordDetailData = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_data, "field 'tvPushRecordDetailData'", TextView.class);
        target.tvPushRecordDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_status, "field 'tvPushRecordDetailStatus'", TextView.class);
        target.tvPushRecordDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_price, "field 'tvPushRecordDetailPrice'", TextView.class);
        target.tvPushRecordDetailPushPrice = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_pushPrice, "field 'tvPushRecordDetailPushPrice'", TextView.class);
        target.tvPushRecordDetailXiaoshou = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_xiaoshou, "field 'tvPushRecordDetailXiaoshou'", TextView.class);
        target.tvPushRecordDetailPushInfo = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_pushInfo, "field 'tvPushRecordDetailPushInfo'", TextView.class);
        target.tvPushRecordDetailMemberName = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_memberName, "field 'tvPushRecordDetailMemberName'", TextView.class);
        target.tvPushRecordDetailMemberMobile = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_memberMobile, "field 'tvPushRecordDetailMemberMobile'", TextView.class);
        target.tvPushRecordDetailGuwen = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_guwen, "field 'tvPushRecordDetailGuwen'", TextView.class);
        target.tvPushRecordDetailQuantity = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_quantity, "field 'tvPushRecordDetailQuantity'", TextView.class);
        target.tvPushRecordDetailAwardQuantity = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_awardQuantity, "field 'tvPushRecordDetailAwardQuantity'", TextView.class);
        target.llPushRecordDetailSijiao = Utils.findRequiredViewAsType(source, R.id.ll_push_record_detail_sijiao, "field 'llPushRecordDetailSijiao'", LinearLayout.class);
        target.tvPushRecordDetailCoach = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_coach, "field 'tvPushRecordDetailCoach'", TextView.class);
        target.llPushOrderDetailCoach = Utils.findRequiredViewAsType(source, R.id.ll_push_order_detail_coach, "field 'llPushOrderDetailCoach'", LinearLayout.class);
        // The cast needs the layout to declare CornerImageView, or a subclass of it, at this ID. A
        // plain ImageView there fails the type check and throws.
        target.itemBaseMyOrderListIvCover = Utils.findRequiredViewAsType(source, R.id.item_base_my_order_list_iv_cover, "field 'itemBaseMyOrderListIvCover'", CornerImageView.class);
        target.tvPushRecordDetailPushMixPrice = Utils.findRequiredViewAsType(source, R.id.tv_push_record_detail_pushMixPrice, "field 'tvPushRecordDetailPushMixPrice'", TextView.class);
        target.rvApprovalStep = Utils.findRequiredViewAsType(source, R.id.rv_approval_step, "field 'rvApprovalStep'", RecyclerView.class);
    }

    /**
     * Releases the view references held by the activity. It must run at most once, because the
     * null check below turns a repeat call into an IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Keeps a local copy so the activity's fields can still be cleared after this.target is
        // set to null.
        PushRecordDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here. A field added to one list must
        // be added to the other, or it keeps its view after unbind.
        target.titleLeftText = null;
        target.rightImage = null;
        target.titleRightText = null;
        target.titleRightFrag = null;
        target.titleText = null;
        target.clickImage = null;
        target.titleClickView = null;
        target.parentLayouts = null;
        target.tvPushRecordDetailCardName = null;
        target.tvPushRecordDetailCardType = null;
        target.tvPushRecordDetailData = null;
        target.tvPushRecordDetailStatus = null;
        target.tvPushRecordDetailPrice = null;
        target.tvPushRecordDetailPushPrice = null;
        target.tvPushRecordDetailXiaoshou = null;
        target.tvPushRecordDetailPushInfo = null;
        target.tvPushRecordDetailMemberName = null;
        target.tvPushRecordDetailMemberMobile = null;
        target.tvPushRecordDetailGuwen = null;
        target.tvPushRecordDetailQuantity = null;
        target.tvPushRecordDetailAwardQuantity = null;
        target.llPushRecordDetailSijiao = null;
        target.tvPushRecordDetailCoach = null;
        target.llPushOrderDetailCoach = null;
        target.itemBaseMyOrderListIvCover = null;
        target.tvPushRecordDetailPushMixPrice = null;
        target.rvApprovalStep = null;

        // The listeners are removed through the saved View references, because the activity's
        // fields that point to the same views were nulled above.
        titleLeftTextView.setOnClickListener(null);
        titleLeftTextView = null;
        cardNameView.setOnClickListener(null);
        cardNameView = null;
    }
}
