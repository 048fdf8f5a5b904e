/*
 * Builds one OkGo HTTP request per instance. Callers chain form parameters, files, a JSON body, a
 * tag, a client and a multipart switch, then call post or get with a path relative to the fixed
 * API host. basePost and baseGet validate the path and copy the collected state onto the request.
 * execute then adds a user id parameter and device headers, logs the request and sends it with the
 * StringCallback. Because instance() returns a new builder each time, parameters never carry over
 * between requests.
 */
package com.mitebex.ldd.user.utils;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.ldd.user.netservice.ConfigVariable;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class LddOkgo {

    private static final String TAG = "GzOkgo";

    /**
     * 开关，区分不同参数条件下post
     */
    private boolean isMultipart = false;
    private String jsonContent;
    /**
     * params
     */
    private Map<String, String> maps = new LinkedHashMap<>();
    private Map<String, List<File>> fileMaps = new LinkedHashMap<>();
    private OkHttpClient client;
    private String tag;
    private String tip = "";

    LddOkgo() {
    }

    public static LddOkgo instance() {
        return new LddOkgo();
    }

    /**
     * Numbers are turned into text before storing; for example, 1.5 becomes "1.5" and 3 becomes
     * "3".
     */
    public LddOkgo params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public LddOkgo params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public LddOkgo params(String key, String value) {
        // Null or empty values are skipped, so the key is left out of the request rather than sent
        // blank. A repeated key overwrites the earlier value but keeps its original position in
        // the LinkedHashMap.
        if (TextUtils.isEmpty(value)) return this;
        maps.put(key, value);
        return this;
    }


    public LddOkgo params(String key, File... file) {
        if (file == null || file.length == 0) return this;
        // Arrays.asList wraps the array in a fixed-size list; a repeated key replaces the earlier
        // files.
        List<File> list = Arrays.asList(file);
        fileMaps.put(key, list);
        return this;
    }


    public LddOkgo params(String key, List<File> files) {
        if (files == null || files.isEmpty()) return this;
        fileMaps.put(key, files);
        return this;
    }


    /**
     * 上传 json
     * 注意：上传json时，使用此方法代替 {@link #params(String, String) }方法
     */
    public LddOkgo json(String jsonContent) {
        if (TextUtils.isEmpty(jsonContent)) return this;
        this.jsonContent = jsonContent;
        return this;
    }


    //打印请求参数和url时附带的提示
    public LddOkgo tips(String str) {
        this.tip = str;
        return this;
    }

    //请求标记，可用于取消请求
    public LddOkgo tag(String s) {
        tag = s;
        return this;
    }

    //设置请求client
    public LddOkgo client(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /**
     * 是否以 multipart 形式提交
     */
    public LddOkgo multipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }


    public void basePost(String baseUrl, String url, StringCallback callback) {

        if (TextUtils.isEmpty(url))
            throw new NullPointerException("url 为空");

        // A path containing "http" anywhere is rejected, not only a full URL, because baseUrl is
        // always prepended.
        if (url.contains("http"))
            throw new IllegalArgumentException("url 不必加域名");


        PostRequest request = OkGo.post(baseUrl + url);

        if (isMultipart) request.isMultipart(true);
        if (null != client) request.client(client);
        if (!TextUtils.isEmpty(tag)) request.tag(tag);

        request.params(maps, true);

        //上传 json
        if (!TextUtils.isEmpty(jsonContent)) request.upJson(jsonContent);
        if (fileMaps != null && !fileMaps.isEmpty()) {
            for (String k : fileMaps.keySet()) {
                List<File> files = fileMaps.get(k);
                // A key with one file is sent as a single file field, and a key with several as a
                // file list under the same name.
                if (files.size() == 1)
                    request.params(k, files.get(0));
                else
                    request.addFileParams(k, files);
            }
        }
        execute(request, callback);
    }

    public void post(String url, StringCallback callback) {
        basePost("http://api.gymapp.example", url, callback);
    }


    private void baseGet(String baseUrl, String url, StringCallback callback) {

        if (TextUtils.isEmpty(url))
            throw new NullPointerException("url 为空");

        if (url.contains("http"))
            throw new IllegalArgumentException("url 不必加域名");

        GetRequest request = OkGo.get(baseUrl + url);

        if (null != client) request.client(client);
        if (!TextUtils.isEmpty(tag)) request.tag(tag);

        /*params : 同post*/
        request.params(maps, true);

        execute(request, callback);
    }

    public void get(String url, StringCallback callback) {
        baseGet("http://api.gymapp.example", url, callback);
    }

    //=========================================================================

    /**
     * 执行
     */
    private void execute(Request request, @NonNull StringCallback callback) {
        // The user id is added after the caller's parameters, so it also appears in the printed
        // parameters.
        request.params("analysis4UserId", UserConfig.getInstance().getUserID());
        try {
            // Any exception while reading the ROM or config values is only logged. Headers set
            // before it stay, the rest are skipped, and the request is still sent.
            String[] romInfo = SysUtils.getRomInfo();
            request.headers("userProduct", Build.PRODUCT);                           //手机型号
            request.headers("userRomVer", romInfo[0] + "_" + romInfo[1]);               //ROM版本
            request.headers("userSysVer", "Android_" + Build.VERSION.RELEASE);    //手机系统版本
            request.headers("userNetworkType", ConfigVariable.instance().NETWORK_TYPE); //网络类型
            request.headers("appVersion", ConfigVariable.instance().APP_VERSION);           //APP版本号
        } catch (Exception e) {
            LOG.ERROR(TAG, "execute: 设置请求头异常\n" + e.getMessage());
        }
        // When a JSON body is present, its text is printed instead of the form parameters.
        if (!TextUtils.isEmpty(jsonContent))
            GzCharTool.printRequestJson(tip, request.getUrl(), jsonContent);
        else
            GzCharTool.printParams(tip, request.getUrl(), request.getParams());
        request.execute(callback);
    }


    /**
     * 根据tag取消访问
     */
    public void cancelWithTag(String t) {
        // An empty tag is ignored; otherwise every pending request carrying that tag is cancelled
        // through OkGo's shared instance.
        if (TextUtils.isEmpty(t))
            return;
        LOG.ERROR(TAG, "cancelWithTag: 根据tag取消请求\n" + t);
        OkGo.getInstance().cancelTag(t);
    }//end of cancelWithTag
}
