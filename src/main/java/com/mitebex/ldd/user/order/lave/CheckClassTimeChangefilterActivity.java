/*
 * Filter screen for the class-time list. Two DragSelectRecyclerView grids offer single choices for
 * order source and purchase type, and an optional coach row opens a salesperson picker. Grid taps
 * arrive in onClick(int, int), which keeps one selection per grid and maps the tapped index to the
 * platform or fromType string. The picker's result fills coachId. OK returns classTimeType,
 * platform, fromType and coachId under result code 10017 and closes the screen; back clears both
 * selections and both strings before closing.
 */
package com.mitebex.ldd.user.order.lave;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.work.adapter.MainAdapter;
import com.mitebex.ldd.user.modules.work.bean.CustomerStatusBean;
import com.mitebex.ldd.user.order.seller.PushOrderChangeSelectSalespersonActivity;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

public class CheckClassTimeChangefilterActivity extends BaseActivity implements MainAdapter.ClickListener,
    DragSelectRecyclerViewAdapter.SelectionListener {

  private static final String TAG = CheckClassTimeChangefilterActivity.class.getName();
  @BindView(R.id.title_left_text)
  TextView titleLeftText;
  @BindView(R.id.right_image)
  ImageView rightImage;
  @BindView(R.id.title_right_text)
  TextView titleRightText;
  @BindView(R.id.title_right_frag)
  FrameLayout titleRightFrag;
  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.click_image)
  ImageView clickImage;
  @BindView(R.id.title_click_view)
  RelativeLayout titleClickView;
  @BindView(R.id.parent_layouts)
  RelativeLayout parentLayouts;
  @BindView(R.id.tv_member_sex)
  TextView tvMemberSex;
  @BindView(R.id.dsr_range_time)
  DragSelectRecyclerView dsrRangeTime;
  @BindView(R.id.tv_approval_status)
  TextView tvApprovalStatus;
  @BindView(R.id.rv_approval_type)
  DragSelectRecyclerView rvApprovalType;
  @BindView(R.id.btn_reset)
  Button btnReset;
  @BindView(R.id.btn_ok)
  Button btnOk;
  @BindView(R.id.tv_item_select_activity_class_coach)
  TextView tvItemSelectActivityClassCoach;
  @BindView(R.id.item_select_active_coach)
  ItemBarView itemSelectActiveCoach;
  /**
   * The grids show these labels, and onClick(int, int) maps fixed indexes to fixed strings, so the
   * order of these arrays must match that mapping.
   */
  private String[] ORDER_SOURCE = Constants.OrderSource;
  private String[] BUY_STATUS = Constants.ClassTypeStatus;
  private TitleManager titleManaget;
  private MainAdapter orderSource;
  private MainAdapter buyStatus;
  /**
   * classStoreId is passed on to the coach picker. classTimeType is only handed back unchanged on
   * OK.
   */
  private String classStoreId;
  private int classTimeType;
  private String coachId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_check_class_change_filter;
  }

  @Override
  protected void otherViewClick(View view) {

  }

  /**
   * An empty string is what index 0 of each grid produces, and it is also what OK returns when no
   * other option was chosen.
   */
  private String fromType = "";
  private String platform = "";
  private List<CustomerStatusBean> userTypeList = new ArrayList<>();
  private int pushOrderType;

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    // The shared layout has a reset button, but this screen hides it.
    btnReset.setVisibility(View.GONE);
    titleManaget = new TitleManager(this, "筛选", this);
    orderSource = new MainAdapter(this, ORDER_SOURCE, 0);
    // The third argument is the type value later passed to onClick(int, int): 0 for order source
    // and 1 for purchase type.
    buyStatus = new MainAdapter(this, BUY_STATUS, 1);
    orderSource.setSelectionListener(this);
    buyStatus.setSelectionListener(this);
    // Both grids start with their first option selected, which matches the empty-string defaults
    // of platform and fromType.
    orderSource.toggleSelected(0);
    buyStatus.toggleSelected(0);
    if (getIntent().getExtras() != null) {
      classStoreId = getIntent().getStringExtra("classStoreId");
      // classTimeType becomes -1 if the intent has extras but lacks this int. If there are no
      // extras at all, it stays 0.
      classTimeType = getIntent().getIntExtra("classTimeType", -1);
      LOG.ERROR(TAG,"classStoreId == "+classStoreId+"classTimeType == "+classTimeType);
    }

    // The column count for both grids comes from an integer resource, so it can differ by
    // configuration.
    dsrRangeTime.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_width)));
    rvApprovalType.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_width)));
    dsrRangeTime.setAdapter(orderSource);
    rvApprovalType.setAdapter(buyStatus);

    // The coach row and its label appear only when UserPermissionsUtil reports the permission for
    // this key. Otherwise coachId can only stay null.
    if (UserPermissionsUtil.isSamePermission("ffe5c914b84f11e5b84ff03a4fdd6a7a8943")){
      tvItemSelectActivityClassCoach.setVisibility(View.VISIBLE);
      itemSelectActiveCoach.setVisibility(View.VISIBLE);
    }else {
      tvItemSelectActivityClassCoach.setVisibility(View.GONE);
      itemSelectActiveCoach.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }


  @Override
  @OnClick({R.id.title_left_text, R.id.btn_ok, R.id.item_select_active_coach})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.title_left_text:
        // Closing from the title bar sets no result.
        finish();
        break;
      //选择
      case R.id.btn_ok:
        setSelectData();
        break;
      case R.id.item_select_active_coach:
        Bundle bundle = new Bundle();
        bundle.putInt("fromType",3);
        bundle.putString("classStoreId",classStoreId);
        // The picker is started with request code 10017, fromType 3 and the store id.
        JumpUtils.JumpToForResult(CheckClassTimeChangefilterActivity.this, PushOrderChangeSelectSalespersonActivity.class, 10017, bundle);
        break;
      default:
        break;
    }
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // This tests the result code, not the request code, so any result returned with code 10017 and
    // non-null data is accepted. The name is shown on the coach row and the id is kept for OK.
    if (resultCode == 10017 && data != null) {
        itemSelectActiveCoach.setRightTitle(data.getStringExtra("coachName"));
        coachId = data.getStringExtra("coachId");
    }
  }

  private void setData(List<CustomerStatusBean> userTypeList) {
    this.userTypeList = userTypeList;
    ORDER_SOURCE = new String[userTypeList.size()];
    for (int i = 0; i < userTypeList.size(); i++) {
      ORDER_SOURCE[i] = userTypeList.get(i).name;
    }
    buyStatus.setALPHABET(ORDER_SOURCE);
    buyStatus.notifyDataSetChanged();
  }

  private void setSelectData() {
    Intent intent = new Intent();
    // The extras carry the current state. A grid left at index 0 returns an empty string, and an
    // untouched coach returns a null coachId.
    intent.putExtra("classTimeType", classTimeType);
    intent.putExtra("platform", platform);
    intent.putExtra("fromType", fromType);
    intent.putExtra("coachId",coachId);
    setResult(10017, intent);
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Both grids write their selection into the same state bundle.
    buyStatus.saveInstanceState(outState);
    orderSource.saveInstanceState(outState);
  }

  @Override
  public void onClick(int index, int type) {
    //订单来源
    if (type == 0) {
      // Clearing before toggling makes each grid single-choice. For example, tapping index 2 in
      // the source grid sets platform to "app", and an index above 3 leaves platform unchanged.
      orderSource.clearSelected();
      orderSource.toggleSelected(index);
      if (index == 0) {
        platform = "";
      } else if (index == 1) {
        platform = "employee";
      } else if (index == 2) {
        platform = "app";
      } else if (index == 3) {
        platform = "saas";
      }
    }
    LOG.INFO(TAG, "index: =" + index + "type: =" + type);
    //购买状态
    if (type == 1) {
      buyStatus.clearSelected();
      buyStatus.toggleSelected(index);
      // An index above 2 leaves fromType unchanged.
      if (index == 0) {
        fromType = "";
      } else if (index == 1) {
        fromType = "personal";
      } else if (index == 2) {
        fromType = "group";
      }
    }
  }

  @Override
  public void onDragSelectionChanged(int count) {
  }

  @Override
  public void onLongClick(int index, int type) {
  }

  /**
   * Back clears the selections and closes the screen.
   */
  @Override
  public void onBackPressed() {
    // Selections and strings are reset before super.onBackPressed closes the screen. No result is
    // set here, so the caller receives no filter data.
    if (orderSource.getSelectedCount() > 0) {
      orderSource.clearSelected();
    }
    platform = "";
    if (buyStatus.getSelectedCount() > 0) {
      buyStatus.clearSelected();
    }
    fromType = "";
    super.onBackPressed();
  }
}
