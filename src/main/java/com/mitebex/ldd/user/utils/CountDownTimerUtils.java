/*
 * Runs a countdown on a send button's TextView. Each tick shows the whole seconds left and blocks
 * clicks. Both onFinish and cancelTime restore the text to 发送 and make the view clickable again.
 */
package com.mitebex.ldd.user.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;


    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }


    /**
     * 计时过程
     */

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division drops the fraction: 59500 ms left shows 59秒, and 999 ms shows 0秒.
        mTextView.setText(millisUntilFinished / 1000 + "秒");

        //设置倒计时时间的颜色
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0A160B"));
        // Colors characters 0 to 2. The text is always at least one digit plus 秒, so the range
        // fits: it covers both digits of "59", or a single digit and 秒 in "5秒".
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mTextView.setText(spannableString);


    }

    /**
     * 计时完毕时触发
     */

    @Override
    public void onFinish() {
        mTextView.setText("发送");
        mTextView.setClickable(true);


    }

    public void cancelTime() {
        //计时器的取消
        cancel();
        mTextView.setText("发送");
        mTextView.setClickable(true);

    }
}
