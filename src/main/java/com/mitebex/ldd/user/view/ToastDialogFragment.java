/*
 * Shows a short message in a dialog styled as a toast, which closes itself about three seconds
 * after show. newToast packs the layout id and message into the arguments, and onCreate reads them
 * back. onCreateView inflates that layout, binds the views and puts the message into tvContent;
 * onStart then centers the window without visible dimming. Both show overloads post a
 * DismissRunnable on the main looper, and it dismisses the fragment only if it still has a
 * FragmentManager.
 */
package com.mitebex.ldd.user.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitebex.ldd.user.R;

import java.lang.ref.WeakReference;

public class ToastDialogFragment extends DialogFragment {

    private static final String ARG_LAYOUT_ID = "toast_layout_id";
    private static final String ARG_LAYOUT_TITLE = "toast_layout_title";
    private static final String TAG = "ToastDialogFragment";

    @BindView(R.id.tv_mid_tip)
    TextView tvContent;
    @BindView(R.id.iv_login_ok)
    ImageView ivOk;

    private int layoutId;
    private String mTitle;

    //登录失败
    public static  void fail(Activity context, String msg) {
        // Same call as success: both inflate toast_layout with the message, and ivOk is never
        // changed here, so the two look alike.
        ToastDialogFragment.newToast(R.layout.toast_layout, msg).show(context.getFragmentManager(), TAG);
    }

    //登录成功
    public static void success(Activity context, String msg) {
        ToastDialogFragment.newToast(R.layout.toast_layout, msg).show(context.getFragmentManager(), TAG);
    }


    /**
     * Values go into arguments rather than fields so they are restored when the system recreates
     * the fragment through the public no-argument constructor.
     */
    public static ToastDialogFragment newToast(int layoutId, String msg) {

        ToastDialogFragment toast = new ToastDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_ID, layoutId);
        args.putString(ARG_LAYOUT_TITLE, msg);
        toast.setArguments(args);
        return toast;
    }

    public ToastDialogFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style has to be set before the dialog is built, so it runs ahead of the rest of
        // onCreate.
        this.setStyle(STYLE_NORMAL, R.style.ToastDialog);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments layoutId stays 0 and mTitle null; newToast always supplies both.
            layoutId = getArguments().getInt(ARG_LAYOUT_ID);
            mTitle = getArguments().getString(ARG_LAYOUT_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The dialog exists by now, but its content is not yet attached, so the title feature can
        // still be removed; the transparent window background lets the layout draw its own shape.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(layoutId, container, false);
        // Fills tvContent and ivOk through ToastDialogFragment_ViewBinding; tvContent is null
        // before this.
        ButterKnife.bind(this, view);
        tvContent.setText(mTitle);
        return view;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int backStackId = super.show(transaction, tag);
        // The three-second timer starts at show time, not when the dialog first appears on screen.
        delayDismiss();
        return backStackId;
    }

    private void delayDismiss() {
        Handler handler = new Handler(Looper.getMainLooper());
        // 3 * 1000 is 3000 ms. Posting to the main looper runs the dismissal on the UI thread
        // whichever thread called show.
        handler.postDelayed(new DismissRunnable(this), 3 * 1000);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        delayDismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView: ");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: ");
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Reapplies the window's current width and height as its layout size.
        getDialog().getWindow().setLayout(getDialog().getWindow().getAttributes().width, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Zero dim amount with FLAG_DIM_BEHIND set means dimming is on but fully transparent, so
        // the screen behind stays unchanged.
        params.dimAmount = 0.0f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private class DismissRunnable implements Runnable {
        private WeakReference<ToastDialogFragment> dialogFragment;

        public DismissRunnable(ToastDialogFragment fragment) {
            dialogFragment = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            // getFragmentManager is null once the fragment is detached, for example after the user
            // or another call has already dismissed it. dismissAllowingStateLoss avoids an
            // exception when this runs after the activity has saved its state.
            if (dialogFragment.get() != null && dialogFragment.get().getFragmentManager() != null) {
                dialogFragment.get().dismissAllowingStateLoss();
            }
        }
    }
}
