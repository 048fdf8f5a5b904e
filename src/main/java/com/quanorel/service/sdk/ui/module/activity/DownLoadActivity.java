/*
 * Shows one file attachment passed as a JsonDialogMsg under "data", and lets the user start or
 * pause its download through the shared DownLoaderManger. The record DbFileHelper stores for the
 * file's URL is loaded, then its name, id, URL and size are overwritten from the message. The
 * button label tracks state: stop 0 shows "download", anything else shows "pause". Progress from
 * the downloader arrives in updateProgress, which opens the file and closes once it is complete
 * and saved. The activity registers with IngageUtil in onCreate and unregisters in onDestroy,
 * around onEventMainThread, which handles DownProgressEvent for this URL.
 */
package com.quanorel.service.sdk.ui.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.quanorel.service.sdk.IngageUtil;
import com.quanorel.service.sdk.model.out.JsonDialogMsg;
import com.quanorel.service.sdk.model.out.JsonResource;
import com.quanorel.service.sdk.other.event.EventBus;
import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.module.messageList.file.DbFileHelper;
import com.quanorel.service.sdk.ui.module.messageList.file.DownLoaderManger;
import com.quanorel.service.sdk.ui.module.messageList.file.DownProgressEvent;
import com.quanorel.service.sdk.ui.module.messageList.file.OnProgressListener;
import com.quanorel.service.sdk.ui.module.messageList.file.ResFileHelper;
import com.quanorel.service.sdk.ui.utils.ChatUtils;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;

//添加任务，开始任务，暂停任务
//下载完成可以打开

/**
 * 文件下载页
 */
public class DownLoadActivity extends AppCompatActivity implements View.OnClickListener, OnProgressListener {
    //下载的文件
    private JsonResource fileInfo;
    private TextView title;
    private ImageView img_down;
    private TextView name_down;
    private Button btn_down;
    //设置最大文件
    private int size;
    //设置已下载进度为0
    private int progress;
    //下载栏显示的
    private ProgressBar progressbar_down;
    //下载管理器
    private DownLoaderManger downLoader = null;
    /**
     * The database helper is the source of the saved record on open and the place where progress
     * is written when back is pressed.
     */
    private DbFileHelper helper;
    //判断是否是返回键按下
    private boolean isBack;
    public static final String TAG = "DownLoadActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xsy_activity_down_load);
        IngageUtil.getInstance().register(DownLoadActivity.this);
        Intent intent = getIntent();
        JsonDialogMsg jsonDialogMsgDTO = intent.getParcelableExtra("data");
        helper = new DbFileHelper(this);
        downLoader = DownLoaderManger.getInstance(helper);
        // The record is looked up by URL, so its stop and finished values come from the database
        // while the other fields come from the message. Long.valueOf and parseLong throw if sTime
        // or fSize are not numeric.
        fileInfo = helper.queryData(jsonDialogMsgDTO.fPath);
        fileInfo.name = jsonDialogMsgDTO.fName;
        fileInfo.id = Long.valueOf(jsonDialogMsgDTO.sTime);
        fileInfo.url = jsonDialogMsgDTO.fPath;
        fileInfo.size = Long.parseLong(jsonDialogMsgDTO.fSize);
        initView();
        if (fileInfo.stop == 0) {
            btn_down.setBackgroundColor(ContextCompat.getColor(DownLoadActivity.this, R.color.xsy_tv_1cabec));
            btn_down.setTextColor(ContextCompat.getColor(DownLoadActivity.this, R.color.xsy_white_fff));
            btn_down.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_download));
        } else {
            btn_down.setBackgroundColor(ContextCompat.getColor(DownLoadActivity.this, R.color.xsy_tv_e9edf2));
            btn_down.setTextColor(ContextCompat.getColor(DownLoadActivity.this, R.color.xsy_tv_8899a6));
            btn_down.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_pause));
        }
        // The file size is cast to int for the bar, which is in the same units as the stored
        // finished count.
        progressbar_down.setMax((int) fileInfo.size);
        progressbar_down.setProgress(fileInfo.finished);
    }

    private void downLoad() {
        // State is read from the button label by comparing it with the localized pause string. The
        // label and the stop flag must therefore stay in step.
        if (btn_down.getText().equals(MultiLanStringUtil.getString(R.string.xsycscsdk_pause))) {
            btn_down.setBackgroundColor(ContextCompat.getColor(DownLoadActivity.this, R.color.xsy_tv_1cabec));
            btn_down.setTextColor(ContextCompat.getColor(DownLoadActivity.this, R.color.xsy_white_fff));
            btn_down.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_download));
            downLoader.stop(fileInfo.url);
            fileInfo.stop = 0;
        } else {
            // The task is registered with the manager before start is called for the same URL,
            // with this activity as the progress listener.
            downLoader.addTask(fileInfo);
            btn_down.setBackgroundColor(ContextCompat.getColor(DownLoadActivity.this, R.color.xsy_tv_e9edf2));
            btn_down.setTextColor(ContextCompat.getColor(DownLoadActivity.this, R.color.xsy_tv_8899a6));
            btn_down.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_pause));
            downLoader.start(fileInfo.url, DownLoadActivity.this);
            fileInfo.stop = 1;
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        img_down = (ImageView) findViewById(R.id.img_down);
        name_down = (TextView) findViewById(R.id.name_down);
        title = (TextView) findViewById(R.id.title_down);
        img_down.setImageResource(ChatUtils.getNewResourceId(fileInfo.name));
        btn_down = (Button) findViewById(R.id.btn_down);
        name_down.setText(fileInfo.name);
        btn_down.setOnClickListener(this);
        title.setText(fileInfo.name);
        progressbar_down = (ProgressBar) findViewById(R.id.progressbar_down);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_down) {
            // 下载逻辑
            downLoad();
        }
    }

    /**
     * 更新下载进度
     */
    @Override
    public void updateProgress(int maxSize, final int curSize) {
        // Once back has been pressed, each update is also reposted as a DownProgressEvent keyed by
        // the file URL.
        if (isBack) {
            //发射下载进度 post一个下载进度的event
            EventBus.getDefault().post(new DownProgressEvent(curSize, fileInfo.url));
        }
        progressbar_down.setMax(maxSize);
        progressbar_down.setProgress(curSize);
        // For example, with maxSize 5000 and curSize 5000, the file is opened and the page closes
        // only if ResFileHelper reports it saved; otherwise the page stays open.
        if (curSize >= maxSize) {
            if (ResFileHelper.isFileSaved(this, fileInfo)) {
                ResFileHelper.openFile(this, fileInfo);
                finish();
            }
        }
    }


    /**
     * 物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current bar progress is copied into finished and persisted, so reopening restores
        // the bar. The download itself is not stopped here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBack = true;
            int progress = progressbar_down.getProgress();
            fileInfo.finished = progress;
            helper.updateData(fileInfo);


        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 下载进度回调方法
     */
    public void onEventMainThread(DownProgressEvent downProgress) {

        String url = downProgress.getUrl();
        // Events for other URLs are ignored. The maximum comes from fileInfo.size rather than from
        // the event.
        if (url.equals(fileInfo.url)) {
            size = (int) fileInfo.size;
            progress = downProgress.getProgress();
            progressbar_down.setMax(size);
            progressbar_down.setProgress(progress);
            // On completion this path just closes the page, without opening the file.
            if (progress >= size) {
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        IngageUtil.getInstance().unRegister(DownLoadActivity.this);
    }


}
