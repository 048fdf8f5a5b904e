package com.mitebex.ldd.user;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.listener.NetStateBroadcast;
import com.mitebex.ldd.user.netservice.HttpKit;
import com.mitebex.ldd.user.utils.ActsUtils;

/**
 * Description:应用入口，启动时初始化网络、图片加载和页面栈
 */
public class BaseApp extends ApplicationInfo {
    public static Context mContext;

    public static Context getmContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        mContext = this;
        super.onCreate();
        HttpKit.init(baseUrl);
        // Without native code: Java memory and transcoding.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build(), null, false);
        ActsUtils.init();
        NetStateBroadcast.registerNetstateListener(this);
    }
}
