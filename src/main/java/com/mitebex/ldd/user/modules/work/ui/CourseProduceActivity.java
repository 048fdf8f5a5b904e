/*
 * Loads one bought course, named by the "buyid" intent extra, and shows its image, name, type,
 * description and a five-row table of details. initView sets up the table's adapter over
 * courseContent, initData sends the request, and setCourseData fills the views when a non-null
 * course arrives. Each table row pairs a label from mCourseContent with the value at the same
 * index in mCourseValue, using "--" where a value is missing.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.adapter.CourseContentAdapter;
import com.mitebex.ldd.user.modules.work.bean.CourseContent;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */
public class CourseProduceActivity extends BaseActivity {
    private static final String TAG = CourseProduceActivity.class.getName();


    /**
     * Row labels for duration, calories burned, motion type, strength and course type; their order
     * must match the indexes that setCourseData writes into mCourseValue.
     */
    private static final String[] mCourseContent = new String[]{"课程时长", "燃脂卡路里", "运动类型", "运动强度", "课程类型"};


    private TitleManager titleManaget;


    private String buyId;//购买的课程id


    @BindView(R.id.iv_course_bg)
    SimpleDraweeView ivCourseBg;

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;

    @BindView(R.id.tv_course_type)
    TextView tvCourseType;

    @BindView(R.id.tv_course_detail)
    TextView tvCourseDetail;

    @BindView(R.id.rv_course_detail)
    RecyclerView rvCourseDetail;

    private List<NewDataInfo> courseContent = new ArrayList<>();
    private CourseContentAdapter courseContentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_introduce;
    }

    @Override
    protected void initView() {

        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_course_product), this);
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras with a "buyid" string; without extras this line throws.
        buyId = extras.getString("buyid");


        LOG.INFO(TAG, "buyId=" + buyId);
        rvCourseDetail.setItemViewCacheSize(10);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCourseDetail.setLayoutManager(manager);
        rvCourseDetail.setHasFixedSize(true);
        rvCourseDetail.setNestedScrollingEnabled(false);


        //分割线
        rvCourseDetail.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        courseContentAdapter = new CourseContentAdapter(courseContent);
        rvCourseDetail.setAdapter(courseContentAdapter);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Values for the five rows, rewritten on each setCourseData call; index i belongs to
     * mCourseContent[i].
     */
    String[] mCourseValue = new String[5];


    private void setCourseData(CourseContent data) {

        //图片显示
        String bgUrl = data.courseImage;
        // The image URL is loaded together with the current user's saas value, so UserConfig must
        // already hold user info at this point.
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), bgUrl, ivCourseBg, R.drawable.bg_course, true, false);


        //设置课程名
        tvCourseName.setText(data.courseName);


        //设置课程详情
        boolean notEmpty = !StringUtil.isEmpty(data.memo);
        // An empty memo shows a fixed "no course introduction yet" text instead.
        tvCourseDetail.setText(notEmpty ? data.memo : "暂无课程介绍");


        // A zero duration shows "--"; otherwise it is shown in minutes, so 45 becomes "45分钟".
        // Calories gain "千卡" the same way, and empty text fields show "--".
        mCourseValue[0] = (data.duration == 0) ? "--" : String.valueOf(data.duration) + "分钟";
        mCourseValue[1] = (StringUtil.isEmpty(data.calorie)) ? "--" : data.calorie + "千卡";
        mCourseValue[2] = (StringUtil.isEmpty(data.motionType)) ? "--" : data.motionType;
        mCourseValue[3] = (StringUtil.isEmpty(data.strength)) ? "--" : data.strength;
        // An empty type shows "--"; exactly "团操课" is shown as "收费团操课", and any other type is shown
        // as it is.
        mCourseValue[4] = (StringUtil.isEmpty(data.courseType)) ? "--" : data.courseType.equals("团操课") ? "收费团操课" : data.courseType;

        tvCourseType.setText(mCourseValue[4]);


        NewDataInfo newDataInfo;
        // Appends one row per label to courseContent, then hands that list to the adapter.
        for (int i = 0; i < mCourseContent.length; i++) {
            newDataInfo = new NewDataInfo();
            newDataInfo.left = mCourseContent[i];
            newDataInfo.right = mCourseValue[i];
            courseContent.add(newDataInfo);
        }
        courseContentAdapter.setNewData(courseContent);
    }

    @Override
    protected void initData() {
        // Starts the request for the course named by buyId.
        getData();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    private void getData() {
        //显示加载框
        showNetDialog(getResources().getString(R.string.tv_loading));

        CustomerService.getCourseDetail(RequestParams.getCourseContent(buyId))
                .subscribe(new DefaultHttpSubscriber<CourseContent>() {
                    @Override
                    public void onComplete(CourseContent data, ApiException error) {
                        super.onComplete(data, error);
                        dismissNetDialog();
                        // A failure shows only the error message and fills no views; a null course
                        // on success is skipped as well.
                        if (error != null) {
                            toast(error.getMessage());
                        } else {
                            if (data != null)
                                setCourseData(data);
                        }
                    }
                });
    }


    @Override
    @OnClick({R.id.title_left_text})
    public void onClick(View v) {
        int i = v.getId();
        // Only the title's left text is bound here, and it closes the screen.
        if (i == R.id.title_left_text) {
            this.finish();
        }
    }

}
