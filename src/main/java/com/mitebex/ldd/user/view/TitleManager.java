/*
 * Wraps a screen's shared title bar views so callers can set the title, show or hide the left and
 * right actions as text or image, and recolor the bar. Each constructor looks up the same view
 * ids, either in an Activity or in an inflated View, and keeps them in public fields. When a
 * listener is given, one listener receives clicks from several bar views and must tell them apart
 * by view. The side methods pick a side with LEFT_INDEX or RIGHT_INDEX. On the right, showTextView
 * and showImageView swap between the text and the image inside title_right_frag, so the later call
 * wins.
 */
package com.mitebex.ldd.user.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.utils.LOG;

public class TitleManager {
    /**
     * Root passed to the View constructor; it stays null when the manager is built from an
     * Activity.
     */
    View view;
    public View parent_layouts;
    public TextView title_left_image, title_right_image, title_text;
    public View title_click_view;  //title点击view
    public ImageView click_image;  //title点击后imagview
    public View splitBorder;   //分割线
    public FrameLayout title_right_frag;//头部右侧最外层pr-主要是控制右上角的开关，是否显示按钮
    public ImageView right_image;//右上角imageview

    /**
     * Looked up only by the Activity constructor; setTitleBarVisible uses it.
     */
    public LinearLayout llTitleBar;

    /**
     * Assigned only by the Activity constructor; showImageViewLeft, setHeaderBgColor and
     * setTextColor read resources through it.
     */
    Activity context;

    /**
     * Side selectors for the position arguments; any other value makes those methods do nothing.
     */
    public static final int LEFT_INDEX = 0;//左侧标题位置
    public static final int RIGHT_INDEX = 1;//右侧标题位置



    /**
     * findViewById searches the activity's current content, so setContentView with a layout
     * holding these ids must come first.
     */
    public TitleManager(Activity context, String title, @Nullable View.OnClickListener listener) {
        this.context = context;
        llTitleBar= context.findViewById(R.id.ll_title_bar);
        parent_layouts = context.findViewById(R.id.parent_layouts);
        title_left_image = (TextView) context.findViewById(R.id.title_left_text);
        title_right_image = (TextView) context.findViewById(R.id.title_right_text);
        title_text = (TextView) context.findViewById(R.id.title_text);
        title_text.setText(title);
        title_click_view = context.findViewById(R.id.title_click_view);
        click_image = (ImageView) context.findViewById(R.id.click_image);
        splitBorder = context.findViewById(R.id.split_border);
        title_right_frag = (FrameLayout) context.findViewById(R.id.title_right_frag);
        right_image = (ImageView) context.findViewById(R.id.right_image);

        if (null != listener) {
            title_left_image.setOnClickListener(listener);
            title_right_image.setOnClickListener(listener);
            title_click_view.setOnClickListener(listener);
            right_image.setOnClickListener(listener);
            title_right_frag.setOnClickListener(listener);
        }
        // The title click area starts disabled even when a listener is attached, so it ignores
        // taps until setTitleIsClick(true).
        title_click_view.setEnabled(false);
    }

    /**
     * Same lookups inside an inflated view, for fragments or custom layouts; unlike the Activity
     * variant it leaves title_click_view enabled state untouched and sets neither context nor
     * llTitleBar.
     */
    public TitleManager(View view, String title, View.OnClickListener listener) {
        this.view = view;
        parent_layouts = view.findViewById(R.id.parent_layouts);
        title_left_image = (TextView) view.findViewById(R.id.title_left_text);
        title_right_image = (TextView) view.findViewById(R.id.title_right_text);
        title_text = (TextView) view.findViewById(R.id.title_text);
        title_text.setText(title);
        title_click_view = view.findViewById(R.id.title_click_view);
        click_image = (ImageView) view.findViewById(R.id.click_image);
        splitBorder = view.findViewById(R.id.split_border);
        title_right_frag = (FrameLayout) view.findViewById(R.id.title_right_frag);
        right_image = (ImageView) view.findViewById(R.id.right_image);

        if (null != listener) {
            title_click_view.setOnClickListener(listener);
            title_left_image.setOnClickListener(listener);
            title_right_image.setOnClickListener(listener);
            right_image.setOnClickListener(listener);
            title_right_frag.setOnClickListener(listener);
        }
    }


    /**
     * 隐藏有图片的控件
     *
     * @param position 0--左侧标题
     *                 1--右侧标题
     */
    public void hideImageView(int position) {
        if (position == LEFT_INDEX) {
            if (title_left_image != null) {
                // INVISIBLE rather than GONE, so the hidden side still takes up its width in the
                // bar.
                title_left_image.setVisibility(View.INVISIBLE);
            }
        } else if (position == RIGHT_INDEX) {
            if (null != title_right_image) {
                // The right side hides its container and both children, whichever one was last
                // shown.
                title_right_frag.setVisibility(View.INVISIBLE);
            }
            title_right_image.setVisibility(View.INVISIBLE);
            right_image.setVisibility(View.INVISIBLE);
        }
    }

    //只显示标题
    public void onlyTitle() {
        // Hides both side actions but keeps their space, leaving only the title text visible.
        title_left_image.setVisibility(View.INVISIBLE);
        title_right_frag.setVisibility(View.INVISIBLE);
    }

    /**
     * 右侧标题不显示
     */
    public void hintRightTitle() {
        title_right_frag.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示控件有文字的view
     */
    public void showTextView(int position, String text) {
        // On the left, only visibility changes and the text argument is ignored; use changeText to
        // set left text.
        if (position == LEFT_INDEX) {
            if (title_left_image != null) {
                title_left_image.setVisibility(View.VISIBLE);
            }
        } else if (position == RIGHT_INDEX) {
            if (title_right_image != null) {
                title_right_image.setVisibility(View.VISIBLE);
            }
            // The right side shows text by making the container visible and removing the image
            // with GONE. For example, showImageView(RIGHT_INDEX, id) followed by
            // showTextView(RIGHT_INDEX, "Save") leaves only "Save" visible.
            title_right_frag.setVisibility(View.VISIBLE);
            right_image.setVisibility(View.GONE);
            title_right_image.setText(text);
            LOG.INFO("设置有标题",text);
        }
    }

    /**
     * 显示有图片的控件
     *
     * @param position 左侧标题 0 右侧标题 1
     */
    public void showImageView(int position, int drawableId) {
        // On the left, drawableId is ignored; a left icon is set through showImageViewLeft
        // instead.
        if (position == LEFT_INDEX) {
            if (title_left_image != null) {
                title_left_image.setVisibility(View.VISIBLE);
            }
        } else if (position == RIGHT_INDEX) {
            if (title_right_image != null) {
                // The right text becomes GONE so the image alone fills the right container.
                title_right_image.setVisibility(View.GONE);
            }
            title_right_frag.setVisibility(View.VISIBLE);
            right_image.setVisibility(View.VISIBLE);
            right_image.setImageResource(drawableId);
        }
    }

    /**
     * 显示左侧图片，Drawable
     */
    public void showImageViewLeft(int drawableId) {
        if (title_left_image != null) {
            title_left_image.setVisibility(View.VISIBLE);
        }
        Drawable leftImage = context.getResources().getDrawable(drawableId);
        // setCompoundDrawables draws a drawable only within bounds already set on it, so the
        // bounds are sized here before attaching it to the left of the text.
        leftImage.setBounds(0, 0, leftImage.getMinimumWidth(), leftImage.getMinimumHeight()); // 设置左边图片显示的大小
        title_left_image.setCompoundDrawables(leftImage, null, null, null);
    }


    /**
     * 动态修改title
     */
    public void setTitleText(String text) {
        if (title_text != null) {
            title_text.setText(text);
        }
    }

    public CharSequence getTitleText(){
        // Returns an empty string instead of null when no title view was found.
        CharSequence title="";

        if (title_text != null) {
            title=title_text.getText();
        }
        return title;

    }

    /**
     * @Description 设置右部文字是否显示
     */
    public void setRightTitleIsShow(boolean isShow) {
        if (title_click_view != null) {
            if (isShow) {
                // Toggles only the right text, not its container or the right image.
                title_right_image.setVisibility(View.VISIBLE);
            } else {
                title_right_image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 给click_image设置图标 并显示click_image
     */
    public void setTitleIamge(int icon) {
        if (click_image != null) {
            // Shows click_image along with setting its icon; setTitleIamgeGone is the counterpart.
            click_image.setVisibility(View.VISIBLE);
            click_image.setImageResource(icon);
        }
    }

    /**
     * 设置title是否可点击
     */
    public void setTitleIsClick(boolean isClick) {
        if (title_click_view != null) {
            // A disabled view ignores clicks, so the listener attached in the constructor fires
            // only after this is called with true.
            title_click_view.setEnabled(isClick);
        }
    }

    public void setTitleIamgeGone() {
        if (click_image != null) {
            click_image.setVisibility(View.GONE);
        }
    }

    /**
     * 修改文字
     * 0 左边进行修改  1 右边进行修改
     */
    public void changeText(int position, String text) {
        // Changes the text only; visibility is left as it is.
        if (position == LEFT_INDEX) {
            if (title_left_image != null) {
                title_left_image.setText(text);
            }
        } else if (position == RIGHT_INDEX) {
            if (title_right_image != null) {
                title_right_image.setText(text);
            }
        }
    }

    /**
     * @Description 修改右侧图片
     */
    public void changeRightImageRes(int resId) {
        if (null != right_image)
            right_image.setImageResource(resId);
    }

    /**
     * 修改文字带下划线
     */
    public void changeTextUnderLine(int position, String text) {
        if (position == LEFT_INDEX) {
            if (title_left_image != null) {
                title_left_image.setText(text);
            }
            // Clears any left drawable set by showImageViewLeft, leaving the left side as plain
            // text. Only the right text is underlined.
            title_left_image.setCompoundDrawables(null, null, null, null);
        } else if (position == RIGHT_INDEX) {
            if (title_right_image != null) {
                // The underline comes from an HTML <u> tag. The text is concatenated unescaped, so
                // any markup it holds is parsed too.
                title_right_image.setText(Html.fromHtml("<u>" + text + "</u>"));
            }
        }
    }


    /**
     * 设置背景颜色
     *
     * @param color 颜色资源
     */
    public void setHeaderBgColor(int color) {
        // color is a color resource id, not an ARGB value; it is resolved through the resources.
        parent_layouts.setBackgroundColor(context.getResources().getColor(color));
    }

    /**
     * 设置文字颜色
     *
     * @param color 颜色资源
     */
    public void setTextColor(int color) {
        // The same color goes to the title and the right text; the left text keeps its color.
        title_text.setTextColor(context.getResources().getColor(color));
        title_right_image.setTextColor(context.getResources().getColor(color));
    }

    /**
     * 设置标题显示隐藏
     */
    public void setTitleBarVisible(int visible) {
        // Takes View.VISIBLE, INVISIBLE or GONE and applies it to the whole bar.
        llTitleBar.setVisibility(visible);
    }

}
