/*
 * Five-star rating row. Each star ImageView stores its selected state as an Integer tag, 0 or 1. A
 * click maps the view id to a star number. star_change then marks that many stars from the left
 * and reports the number to the OnStarClickListener, and notifyStar swaps each star's image to
 * match its tag. A listener must be set before the first click, because star_change calls it
 * unconditionally.
 */
package com.quanorel.service.sdk.ui.module.evaluateStar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.module.evaluateStar.listener.OnStarClickListener;

import java.util.ArrayList;

/**
 * 评价的 星星view
 */
public class EvaluateStar extends LinearLayout implements View.OnClickListener {

    private ImageView star_1, star_2, star_3, star_4, star_5;
    private ArrayList<ImageView> stars;
    private Context context;
    private OnStarClickListener onStarClickListener;

    public void setOnStarClickListener(OnStarClickListener onStarClickListener) {
        this.onStarClickListener = onStarClickListener;
    }

    public EvaluateStar(Context context) {
        super(context);
    }

    public EvaluateStar(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        context = mContext;
        LayoutInflater.from(mContext).inflate(R.layout.xsy_evaluate_star, this);

        star_1 = (ImageView) findViewById(R.id.star_1);
        star_1.setOnClickListener(this);
        star_2 = (ImageView) findViewById(R.id.star_2);
        star_2.setOnClickListener(this);
        star_3 = (ImageView) findViewById(R.id.star_3);
        star_3.setOnClickListener(this);
        star_4 = (ImageView) findViewById(R.id.star_4);
        star_4.setOnClickListener(this);
        star_5 = (ImageView) findViewById(R.id.star_5);
        star_5.setOnClickListener(this);
        stars = new ArrayList<>();
        stars.add(star_1);
        stars.add(star_2);
        stars.add(star_3);
        stars.add(star_4);
        stars.add(star_5);
        // Tags start at 0 so the (int) casts in star_change and notifyStar always unbox an
        // Integer.
        for (ImageView imageview : stars) {
            imageview.setTag(0);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.star_1) {
            star_change(1);
        } else if (id == R.id.star_2) {
            star_change(2);
        } else if (id == R.id.star_3) {
            star_change(3);
        } else if (id == R.id.star_4) {
            star_change(4);
        } else if (id == R.id.star_5) {
            star_change(5);
        }
        notifyStar();
    }


    //改变星星选中状态
    private void star_change(int i) {
        // Each star is cleared, then re-selected if its index is below i. For i=2 after an earlier
        // 4: j=0 and j=1 stay 1, while j=2 and j=3 are reset to 0.
        for (int j = 0; j < stars.size(); j++) {
            if ((int) stars.get(j).getTag() == 1) {
                stars.get(j).setTag(0);
            }
            if (i > j) {
                stars.get(j).setTag(1);
            }
        }
        // The listener is told before notifyStar redraws the images.
        onStarClickListener.onStarClick(i);
    }


    //换图片
    private void notifyStar() {
        for (ImageView imageView : stars) {
            if ((int) imageView.getTag() == 0) {
                imageView.setImageResource(R.drawable.xsy_star_unclick);
            } else {
                imageView.setImageResource(R.drawable.xsy_star_clicked);
            }
        }
    }

}
