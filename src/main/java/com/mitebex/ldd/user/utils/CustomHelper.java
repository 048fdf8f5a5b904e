/*
 * Sets up the TakePhoto library to pick images from the gallery or the camera, and feeds a
 * separate face-capture screen into TakePhoto's result callback. Each pick path first applies the
 * same compression and option settings, then starts the pick. Face capture takes two steps:
 * capture asks for permissions and starts MemberFaceProcessActivity with request code 20010.
 * convertCaptureResult must later receive the matching onActivityResult arguments and turns the
 * returned file paths into a TResult.
 */
package com.mitebex.ldd.user.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.work.face.MemberFaceProcessActivity;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoFragment;
import com.luck.picture.lib.permissions.RxPermissions;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

/**
 * 业务操作
 */
public class CustomHelper {
    public static CustomHelper of(){
        return new CustomHelper();
    }
    /**
     * @Description takePhoto 初始化入口
     **/
    private CustomHelper() {
        init();
    }
    /**
     * @Description 初始化
     **/
    private void init() {
    }
    /**
     * @Description 配置 gallery 参数, 默认没有裁剪
     **/
    public void gallery(TakePhoto takePhoto, int cnt) {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        takePhoto.onPickMultiple(cnt);
    }
    public void gallery(TakePhoto takePhoto) {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        takePhoto.onPickFromGallery();
    }
    /**
     * @Description 将face拍照返回的结果转换为 TakePhoto 的结果
     **/
    public void convertCaptureResult(TakePhoto.TakeResultListener takeResultListener, int requestCode, int resultCode, Intent data) {

        // Any other request code, or a result that is not RESULT_OK, is ignored and the listener
        // is not called. When both match, data must be non-null, because its extras are read
        // directly.
        if (requestCode == 20010 && resultCode == Activity.RESULT_OK) {    //当前返回标识是否为拍照

            //原图片路径
            String original_img_local_path = data.getStringExtra("original_img_local_path");
            //压缩路径
            String compress_img_local_path = data.getStringExtra("compress_img_local_path");

            TImage originalImage=TImage.of(original_img_local_path, TImage.FromType.CAMERA);
            // The compressed path comes from the capture screen, and the result goes straight to
            // the listener, so TakePhoto's own compression does not run for this image.
            originalImage.setCompressPath(compress_img_local_path);

            takeResultListener.takeSuccess(TResult.of(originalImage));

        }
    }
    /**
     * @Description 调用face拍照
     **/
    @SuppressLint("CheckResult")
    public void capture(UserBaseInfoFragment userBaseInfoFragment) {
        new RxPermissions(userBaseInfoFragment.getActivity())
                .request(Manifest.permission.CAMERA)
                .doOnNext(aBoolean -> {
                    if (!aBoolean) {
                        ToastUtil.setToast("权限不足!");
                        return;
                    }
                    // Starting from the fragment delivers the result to the fragment's
                    // onActivityResult, where convertCaptureResult can match 20010.
                    userBaseInfoFragment.startActivityForResult(MemberFaceProcessActivity.Companion.obtain(userBaseInfoFragment.getContext(), true), 20010);
                })
                .doOnError(throwable -> ToastUtil.setToast("权限请求异常!"))
                .subscribe();
    }
    /**
     * @Description 调用face拍照
     **/
    @SuppressLint("CheckResult")
    public void capture(Activity activity, TakePhoto takePhoto) {
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(aBoolean -> {
                    if (!aBoolean) {
                        ToastUtil.setToast("权限不足!");
                        return;
                    }
                    activity.startActivityForResult(MemberFaceProcessActivity.Companion.obtain(activity, false), 20010);
                })
                .doOnError(throwable -> ToastUtil.setToast("权限请求异常!"))
                .subscribe();
    }
    /**
     * @Description 回调入口
     **/
    public void onClick(int type, TakePhoto takePhoto) {
        //使用应用私有目录暂存图片
        File file=new File(ApplicationInfo.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES),"/" + System.currentTimeMillis() + ".jpg");
        // The capture file is named by the current time in milliseconds, inside the app's external
        // Pictures directory, which is created here if it does not exist.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();

        Uri imageUri = Uri.fromFile(file);

        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        // Type 1 opens the gallery and type 2 opens the camera, writing to imageUri. Any other
        // type starts nothing, though the file object and the compression settings are still
        // prepared.
        switch (type) {
            case 1:
                takePhoto.onPickFromGallery();
                break;

            case 2:
                takePhoto.onPickFromCapture(imageUri);
                break;
            default:
                break;
        }
    }

    private void configTakePhotoOption(TakePhoto takePhoto){
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void configCompress(TakePhoto takePhoto){
        Integer.parseInt("102400");
        //对尺寸进行大小约束
        int width = 500;
        width = Integer.parseInt("500");
        int height = 500;
        height = Integer.parseInt("500");

        boolean showProgressBar = false;
        boolean enableRawFile = true;
        CompressConfig config;
        // Luban compresses to at most 500 by 500 pixels and 256 * 1024 = 262144 bytes.
        // enableReserveRaw(true) keeps the uncompressed file as well, and compression runs without
        // a progress bar.
        LubanOptions option = new LubanOptions.Builder()
                .setMaxHeight(height)
                .setMaxWidth(width)
                .setMaxSize(256 * 1024)
                .create();
        config = CompressConfig.ofLuban(option);
        config.enableReserveRaw(enableRawFile);
        takePhoto.onEnableCompress(config,showProgressBar);
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(500).setAspectY(500);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

}
