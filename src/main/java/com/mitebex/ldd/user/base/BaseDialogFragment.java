package com.mitebex.ldd.user.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitebex.ldd.user.view.NetDialog;

/**
 * 底部弹出的对话框基类：布局由子类给出，视图绑定后依次调用 initView 和 loadData。
 * Shown with the activity's platform FragmentManager.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private Unbinder unbinder;
    private NetDialog netDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        loadData();
        return view;
    }

    /** The dialog spans the screen width at its bottom edge. */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        dismissNetDialog();
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    public void showNetDialog(String tip) {
        if (netDialog == null) {
            netDialog = new NetDialog(getActivity());
        }
        netDialog.setCancelable(false);
        netDialog.setTip(tip);
        netDialog.show();
    }

    public void dismissNetDialog() {
        if (netDialog != null && netDialog.isShowing()) {
            netDialog.stopLoading();
            netDialog.dismiss();
        }
    }
}
