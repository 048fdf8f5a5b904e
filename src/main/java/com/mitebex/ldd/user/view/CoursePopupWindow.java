/*
 * Shows a bottom popup that lists bookable courses. generateCustomView inflates the layout and
 * builds a vertical RecyclerView with dashed dividers, backed by CourseInfoAdapter. When the list
 * is null or empty, the popup shows a no-course placeholder instead. A tap marks that course
 * selected and refreshes its row. It then hands the course to the ItemCallBack only when its
 * status is 0, and dismisses the popup. The constructor writes the type name into the title only
 * if tvTitle has already been found in the inflated layout.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.add.adapter.CourseInfoAdapter;
import com.mitebex.ldd.user.modules.add.entry.AppointCourseBean;
import com.mitebex.ldd.user.utils.DensityUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.view.decoration.DashlineItemDivider;

import java.util.List;

public class CoursePopupWindow extends BottomPushPopupWindow<List<AppointCourseBean>> {
    private TextView tvTitle;
    private CourseInfoAdapter courseAdapter;
    /**
     * Set through setItemLisener. It must be set before a course with status 0 is tapped, because
     * the click handler calls it without a null check.
     */
    ItemCallBack mLisenerData;
    public CoursePopupWindow(Context mContext, List<AppointCourseBean> datas, String typeName) {
        super(mContext, datas);
        // tvTitle is assigned only in generateCustomView, so the title is filled in only when the
        // view was built before this point.
        if(tvTitle!=null){
            tvTitle.setText("可为"+typeName+"预约以下课程");
        }
    }
    private ItemNoDataView adapterEmptyView;
    @Override
    protected View generateCustomView(List<AppointCourseBean> data) {
        LOG.INFO("BottomPopupWindow", "data=" + data);
        View inflate = View.inflate(context, R.layout.popwindow_course_type, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.rv_course_list);
        tvTitle = inflate.findViewById(R.id.tv_title);
        recyclerView.setItemViewCacheSize(10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DashlineItemDivider());
        // Fixes the list height at 55% of the screen height, so a long list scrolls inside the
        // popup. For example, a 2000 px screen gives (int)(2000 * 0.55) = 1100 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenHeight(context) * 0.55f));
        recyclerView.setLayoutParams(layoutParams);
        // Must run before setEmptyView below, which calls a method on adapterEmptyView and would
        // fail if the view were not yet created.
        getEmptyView();
        courseAdapter = new CourseInfoAdapter(data);
        recyclerView.setAdapter(courseAdapter);
        // A null or empty list gets the no-course icon and text. courseAdapter already exists
        // here, which setEmptyView needs because it attaches the view to the adapter.
        if(data==null||data.size()==0){
            setEmptyView(R.drawable.ic_no_course,context.getResources().getString(R.string.tv_no_course));
            courseAdapter.setEmptyView(adapterEmptyView);
        }
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the adapter was built from, so it picks the
                // tapped course.
                AppointCourseBean appointCourseBean = data.get(position);
                appointCourseBean.isSelected = true;
                courseAdapter.notifyItemChanged(position,appointCourseBean);
                // Only courses with status 0 are passed on. Any other status just marks the row
                // and closes the popup.
                if (appointCourseBean.status==0){
                    mLisenerData.dataCallBack(appointCourseBean);
                }
                dismiss();
            }
        });
        return inflate;
    }
    private  void getEmptyView(){
        adapterEmptyView = new ItemNoDataView(context);
    }
    /**
     * Fills the placeholder with an icon and text, attaches it to the adapter, and redraws the
     * list so the placeholder shows.
     */
    private void setEmptyView(int icon,String content){
        adapterEmptyView.setEmptyView(icon,content,1,true);
        courseAdapter.setEmptyView(adapterEmptyView);
        courseAdapter.notifyDataSetChanged();
    }

    public void setItemLisener(ItemCallBack mLisenerData) {
        this.mLisenerData = mLisenerData;

    }

    public interface ItemCallBack{
        void dataCallBack(AppointCourseBean appointCourseBean);
    }
}
