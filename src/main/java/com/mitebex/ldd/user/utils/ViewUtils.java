/*
 * Groups view helpers: dp and sp conversion, a text colour cache kept in a view tag, ending
 * SwipeToLoadLayout states, compound drawables placed by position, list setup, an empty-list view
 * and the dialer. The drawable helpers all funnel into setAt, which sets all four sides on each
 * call.
 */
package com.mitebex.ldd.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;

/**
 * 视图工具：尺寸、四周图片、列表、空视图、拨号
 */
public class ViewUtils {

    public static int dp2px(Context context, float dp) {
        return dp2px(context.getResources(), dp);
    }

    public static int dp2px(Resources res, float dp) {
        // applyDimension multiplies by density and Math.round rounds half up, so 10 dp at density
        // 2.75 gives 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics()));
    }

    public static int sp2px(Context context, float sp) {
        return sp2px(context.getResources(), sp);
    }

    public static int sp2px(Resources res, float sp) {
        // sp uses scaledDensity, which includes the user's font scale, so the result grows with
        // larger system text.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics()));
    }

    /** 结束下拉刷新与上拉加载 */
    /** The text colours tv had when first asked (kept on its tag), so a recycled row can get its layout's colours back. */
    public static ColorStateList defaultColors(TextView tv) {
        // The first call stores the current ColorStateList under the R.id.tv_offer_name tag; later
        // calls return that stored object even after setTextColor, so the first call must come
        // before any recolouring. Another object under that tag causes a ClassCastException.
        Object saved = tv.getTag(R.id.tv_offer_name);
        if (saved == null) {
            saved = tv.getTextColors();
            tv.setTag(R.id.tv_offer_name, saved);
        }
        return (ColorStateList) saved;
    }

    public static void stopRefreshLayout(SwipeToLoadLayout layout) {
        // Only states that are on are turned off, so calling this on an idle layout changes
        // nothing.
        if (layout.isRefreshing()) layout.setRefreshing(false);
        if (layout.isLoadingMore()) layout.setLoadingMore(false);
    }

    /**
     * 在 position（0 左，1 上，2 右，3 下）放图片 res；position 或 res 为 -1 时清除四周图片
     */
    public static void setDrawables(TextView tv, int position, int res) {
        // The other three pairs are -1 and skipped, so tv ends with at most this one drawable.
        setDrawables(tv, position, -1, -1, -1, res, -1, -1, -1);
    }

    /** 四组 (位置, 图片资源)，位置或资源为 -1 的一组不放 */
    public static void setDrawables(TextView tv, int p1, int p2, int p3, int p4, int r1, int r2, int r3, int r4) {
        Context c = tv.getContext();
        setAt(tv, new int[]{p1, p2, p3, p4}, new Drawable[]{drawable(c, r1), drawable(c, r2), drawable(c, r3), drawable(c, r4)});
    }

    /** 四组 (位置, 图片)，位置为 -1 或图片为 null 的一组不放 */
    public static void setEtDrawables(EditText et, int p1, int p2, int p3, int p4, Drawable d1, Drawable d2, Drawable d3, Drawable d4) {
        setAt(et, new int[]{p1, p2, p3, p4}, new Drawable[]{d1, d2, d3, d4});
    }

    private static Drawable drawable(Context c, int res) {
        // Both -1 and 0 mean no image; any other id must exist or ContextCompat.getDrawable throws
        // Resources.NotFoundException.
        return res == -1 || res == 0 ? null : ContextCompat.getDrawable(c, res);
    }

    private static void setAt(TextView tv, int[] positions, Drawable[] drawables) {
        Drawable[] sides = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            // Positions outside 0..3 and null drawables are skipped; if two pairs share a position
            // the later wins, so (0, 0) with images A and B leaves B on the left.
            if (positions[i] >= 0 && positions[i] < 4 && drawables[i] != null) sides[positions[i]] = drawables[i];
        }
        // Every side not set above is passed as null, so drawables already on tv are removed; each
        // image keeps its intrinsic size.
        tv.setCompoundDrawablesWithIntrinsicBounds(sides[0], sides[1], sides[2], sides[3]);
    }

    /** 纵向列表 */
    public static void initRv(RecyclerView rv, RecyclerView.Adapter<?> adapter, Context context) {
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
    }

    /** 列表空视图：居中的图片与文字 */
    public static FrameLayout addListEmptyView(Context context, int drawableRes, String text) {
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setCompoundDrawablePadding(dp2px(context, 12));
        // drawableRes of -1 or 0 gives text with no image above it.
        tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable(context, drawableRes), null, null);
        root.addView(tv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /** 打开拨号界面 */
    public static void goCallPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no CALL_PHONE permission. With no dialer app startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
