/*
 * Titled tag block: the two-argument constructor inflates item_tag_view into a vertical
 * LinearLayout, styles a one- or two-part title from ItemTagView attributes, and configures a
 * TagContainerLayout from the androidtagview library. Callers then fill the tags with setTagList,
 * which clears the container first, or empty it with clearTag. The one-argument constructor
 * inflates nothing, so the title and tag container exist only when the view comes from XML.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;

import co.lujun.androidtagview.TagContainerLayout;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.utils.DensityUtils;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.List;

public class ItemTagView extends LinearLayout {
    private static final String TAG = "ItemTagView";
    private TextView tvItemTitle;
    /**
     * Default sizes in SP for the first and second title parts.
     */
    private float leftTitleSize = 16.0f;
    private float secondTitleSize = 14.0f;
    private TagContainerLayout tagContainerLayout;
    private EditText etNote;
    private int tagChildBg;

    public ItemTagView(Context context) {
        super(context);
    }

    public ItemTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag_view, this, true);
        tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
        tagContainerLayout = (TagContainerLayout) view.findViewById(R.id.tag_view);

        // Tags are clickable but cannot be dragged to reorder, and each shows the library's cross
        // icon.
        tagContainerLayout.setFocusable(true);
        tagContainerLayout.setDragEnable(false);
        tagContainerLayout.setIsTagViewClickable(true);
        tagContainerLayout.setClickable(true);
        tagContainerLayout.setEnabled(true);
        tagContainerLayout.setEnableCross(true);//-号

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemTagView);
        if (a != null) {
            setBackgroundResource(a.getResourceId(0, R.drawable.shape_bg_default_wihte));
            // A fixed 15dp padding, converted to pixels, is applied on all four sides and
            // overrides any padding given in XML.
            setPadding(DensityUtils.dp2px(context, 15.0f), DensityUtils.dp2px(context, 15.0f),
                    DensityUtils.dp2px(context, 15.0f), DensityUtils.dp2px(context, 15.0f));
            int leftTextColor = a.getColor(4, getResources().getColor(R.color.c_et_gray));
            int secondColor = a.getColor(1, getResources().getColor(R.color.c_et_gray));
            String firstTextTitle = a.getString(6);
            String secondTextTitle = a.getString(3);
            // Pixel sizes from XML go through px2dp; a zero or unset value keeps 16 for the first
            // part and 14 for the second.
            if (a.getDimension(5, 0) > 0) {
                leftTitleSize = DensityUtils.px2dp(context, a.getDimension(5, 0));
            }
            if (a.getDimension(2, 0) > 0) {
                secondTitleSize = DensityUtils.px2dp(context, a.getDimension(2, 14.0f));
            }

            // A non-empty second title hands both strings, each with its own size and color, to
            // StringUtil.getDoubleStyle, whose result becomes the whole text; otherwise only the
            // first title is shown, with its color and size.
            if (!TextUtils.isEmpty(secondTextTitle))
                tvItemTitle.setText(StringUtil.getDoubleStyle(context, firstTextTitle, secondTextTitle,
                        leftTitleSize, secondTitleSize, leftTextColor, secondColor));
            else {
                tvItemTitle.setTextColor(leftTextColor);
                tvItemTitle.setText(firstTextTitle);
                tvItemTitle.setTextSize(Dimension.SP, leftTitleSize);
            }

            tagChildBg = a.getResourceId(8, getResources().getColor(R.color.c_tag_child_bg));
            int textColot = a.getColor(7, getResources().getColor(R.color.c_tag_text));
            tagContainerLayout.setTagTextColor(textColot);
            // The tag text size changes only when the attribute is set; otherwise the library's
            // default stays.
            if (a.getDimension(9, 0) > 0) {
                tagContainerLayout.setTagTextSize(DensityUtils.px2dp(context, a.getDimension(9, 0)));
            }
            a.recycle();
        }

    }

    public void setTagList(List<String> list) {
        // Clearing first makes each call replace the tags rather than add to them, and a null list
        // leaves the container empty.
        clearTag();
        if (list != null) {
            tagContainerLayout.setTags(list);
        }
    }

    public void clearTag() {
        tagContainerLayout.removeAllTags();
    }
}
