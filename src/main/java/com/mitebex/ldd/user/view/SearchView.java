/*
 * A search bar built from activity_search: an input, a back button, and a history panel whose tags
 * come from UserConfig's search list under saveKey. Typing toggles the history panel: it hides
 * while the input has text and shows when the input is empty, and empty input also calls
 * onRefreshAutoComplete. A search starts from the keyboard search action or a tap on a history
 * tag. Both paths go through notifyStartSearching, which passes the input text to onSearch and
 * hides the soft keyboard. setSaveKey selects which stored list the tags show.
 */
package com.mitebex.ldd.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;

public class SearchView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "SearchView";
    private Context mContext;
    //搜索的 view
    private LinearLayout llSearch;
    /**
     * Key for UserConfig.getSearchList; null until setSaveKey runs, which is the value setTag uses
     * during initViews.
     */
    public String saveKey;
    private TagContainerLayout tag;
    private TextView tvSearchTip;
    private Button btnBack;
    private EditText etInput;
    private SearchViewListener mListener;
    private String mContent;

    //回调
    public interface SearchViewListener {

        /**
         * 点击搜索
         */
        public void onSearch(String content);

        /**
         * 当输入内容为空时
         */
        public void onRefreshAutoComplete(String text);
    }

    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.activity_search, this);
        initViews();
    }

    /**
     * 关联缓存数据的唯一标志
     *
     * @param
     */
    public void setSaveKey(String keyWord) {
        saveKey = keyWord;
        // Reloads the tags right away for the new key.
        setTag();
    }

    /**
     * 设置搜索提示文字
     *
     * @param str
     */
    public void setLlSearchTip(String str) {
        // Null or empty text keeps the current tip.
        if (!TextUtils.isEmpty(str))
            tvSearchTip.setText(str);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        tag = (TagContainerLayout) findViewById(R.id.tag);
        tvSearchTip = (TextView) findViewById(R.id.tv_search_tip);
        if (tag != null) {
            tag.setGravity(Gravity.CENTER_VERTICAL);
            tag.setBackgroundColor(getResources().getColor(R.color.c_f4));
            // Color.alpha(0) evaluates to 0, a fully transparent border color.
            tag.setBorderColor(Color.alpha(0)); // Set border color
            tag.setOnTagClickListener(new TagView.OnTagClickListener() {

                @Override
                public void onTagLongClick(final int position, String text) {
                }

                @Override
                public void onTagCrossClick(int position) {
                }

                @Override
                public void onTagClick(int position, String text) {
                    LOG.INFO(TAG, "tag=" + text);
                    // Setting the text fires EditChangedListener, which hides the history panel
                    // because the text is not empty; the cursor then moves to the end.
                    etInput.setText(text);
                    etInput.setSelection(text.length());
                    // notifyStartSearching reads etInput rather than its argument, and etInput now
                    // holds the tag text.
                    notifyStartSearching(text);
                    llSearch.setVisibility(GONE);
                }

                @Override
                public void onSelectedTagDrag(int position, String text) {
                }
            });

            setTag();
        }

        etInput = (EditText) findViewById(R.id.search_et_input);
        btnBack = (Button) findViewById(R.id.search_btn_back);
        llSearch = (LinearLayout) findViewById(R.id.ll_search_record);
        btnBack.setOnClickListener(this);
        etInput.addTextChangedListener(new EditChangedListener());
        etInput.setOnClickListener(this);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search, but returning true consumes every editor
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    llSearch.setVisibility(GONE);
                    LOG.INFO(TAG, "手动搜索");
                    notifyStartSearching(etInput.getText().toString());
                }
                return true;
            }
        });

    }

    /**
     * 设置缓存数据
     */
    private void setTag() {
        LOG.INFO(TAG, "saveKey=" + saveKey);
        // A null list leaves the existing tags in place.
        if (UserConfig.getInstance().getSearchList(saveKey) != null) {
            tag.setTags(UserConfig.getInstance().getSearchList(saveKey));
        }
    }

    /**
     * 设置输入框提示
     *
     * @param strHint
     */
    public void setHintEditText(String strHint) {
        SpannableString ss = new SpannableString(strHint);// 定义hint的值
        etInput.setHint(ss);
    }

    /**
     * 是否可见返回按钮
     *
     * @param flag
     */
    public void setCancelVisible(int flag) {
        // flag is a View visibility constant such as VISIBLE or GONE.
        btnBack.setVisibility(flag);
    }

    /**
     * 通知监听者 进行搜索操作
     *
     * @param text
     */
    private void notifyStartSearching(String text) {
        // Sends the input's current text, not the text argument, and hides the keyboard even
        // without a listener.
        if (mListener != null)
            mListener.onSearch(etInput.getText().toString());
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 输入监听器
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // The text is not trimmed, so a single space counts as content and hides the panel.
            mContent = etInput.getText().toString();
            LOG.INFO(TAG, "mContent=" + mContent);
            if (!TextUtils.isEmpty(mContent)) {
//                俩个view 交互显示
                llSearch.setVisibility(GONE);
            } else {
                llSearch.setVisibility(VISIBLE);
            }
            //输入内容为空时通知监听者刷新
            if (mListener != null && TextUtils.isEmpty(mContent)) {
                Log.i(TAG, "mContent=更新数据");
                mListener.onRefreshAutoComplete(mContent);
            }


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn_back:// 返回
                ((Activity) mContext).finish();
                break;
            case R.id.search_et_input:// 输入框
                mContent = etInput.getText().toString();
                LOG.INFO(TAG, "mContent=" + mContent);
                // Tapping an empty input shows the history again and reloads the tags for saveKey.
                if (!StringUtil.isEmpty(mContent)) {
                    llSearch.setVisibility(GONE);
                } else {
                    llSearch.setVisibility(VISIBLE);
                    setTag();
                }
                break;
        }
    }


}
