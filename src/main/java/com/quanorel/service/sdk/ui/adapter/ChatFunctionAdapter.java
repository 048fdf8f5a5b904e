/*
 * Shows the chat function grid, with one cell per JsonChatFunctionItem showing its name and icon,
 * and handles taps itself by registering as its own item click listener. Each tap is routed by the
 * item's click flag. The photo flag starts the camera and the album flag opens the picture
 * chooser, each only once both camera and write-storage permissions are granted. When either
 * permission is missing, the request goes through the hosting fragment, so the permission result
 * arrives at the fragment, not here. The camera path keeps the returned capture Uri in a public
 * field.
 */
package com.quanorel.service.sdk.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quanorel.service.sdk.model.out.JsonChatFunctionItem;
import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.module.picture.ImagesActivity;
import com.quanorel.service.sdk.ui.utils.EasyIntent;
import com.quanorel.service.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatFunctionAdapter extends BaseQuickAdapter<JsonChatFunctionItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = "ChatFunctionAdapter";
    /**
     * Used for the permission checks and passed to the picture chooser.
     */
    private Context mContext;
    public Uri imageUri;
    /**
     * Permission requests, camera launches and chooser launches all go through this fragment, so
     * their results come back to it.
     */
    private Fragment chatFunctionFragment;

    public ChatFunctionAdapter(Context context, List<JsonChatFunctionItem> datas, Fragment fragment) {
        super(R.layout.xsy_item_chat_function, datas);
        this.mContext = context;
        this.chatFunctionFragment = fragment;
        // Registers this adapter as its own click listener, so onItemClick below receives every
        // tap.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonChatFunctionItem item) {
        // Called for each bound row; the item layout must contain tv_name and iv_inner_icon.
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageResource(R.id.iv_inner_icon, item.getDrawableId());
    }

    /**
     * 检查权限是否都获得
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // An empty array returns true, since the loop never runs.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any flag other than the two cases below falls through to default and does nothing.
        String clickFlag = mData.get(position).getClickFlag();
        switch (clickFlag) {
            case "take_a_photo":
                LogUtils.e(TAG, "onClick: 拍照");
                // Request code 2 marks a camera request and code 1 marks an album request, so the
                // fragment's result handler can tell which action asked.
                if (checkPermissionAllGranted(
                                new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                }
                        )
                ) {
                    // 执行拍照
                    takePhoto();
                } else {
                    // 检测权限
                    chatFunctionFragment.requestPermissions(
                                new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                },
                                2
                    );
                }
                break;
            case "photo_album":
                LogUtils.e(TAG, "onClick: 相册");
                // The album path checks the same pair of permissions, including the camera
                // permission.
                if (checkPermissionAllGranted(
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }
                )
                ) {
                    // Starts the chooser with an empty preselection.
                    ImagesActivity.goToChoosePictures(
                            chatFunctionFragment,
                            mContext,
                            new ArrayList<>(),
                            false,
                            true
                    );
                } else {
                    chatFunctionFragment.requestPermissions(
                            new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            1
                    );
                }
                break;
            default:
                break;
        }
    }



    /**
     *
     *  拍照
     */
    public void takePhoto(){
        // Each capture overwrites imageUri with the Uri returned by takePicture, so the value
        // stays readable after this call returns.
        imageUri = EasyIntent.takePicture(chatFunctionFragment, 64, "take photo", "nothing");

    }
}
