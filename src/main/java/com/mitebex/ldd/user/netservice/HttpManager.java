/*
 * Builds and holds the single Retrofit instance that services are created from. initRetrofit
 * assembles an OkHttp client whose DNS puts IPv4 addresses ahead of others. Its first interceptor
 * rewrites every request URL through ApplicationInfo.toServer and appends signing and user query
 * parameters, and its network interceptor logs each response code. The base URL is read from
 * HttpKit when getInstance first loads the class, and changeHost rebuilds everything against the
 * current base URL.
 */
package com.mitebex.ldd.user.netservice;

import android.text.TextUtils;
import android.util.Log;

import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.netservice.log.FileLogger;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.ToolBox;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpManager {
    private static final String TAG = HttpManager.class.getSimpleName();
    private static final HttpManager ourInstance = new HttpManager();
    /**
     * Seconds, used alike for the connect, read and write timeouts.
     */
    private static final int CONNECT_TIME = 15;
    private Retrofit mRetrofit;

    public static HttpManager getInstance() {
        return ourInstance;
    }

    private HttpManager() {
        // The eager instance runs this during class initialisation, so the base URL must already
        // be set in ApplicationInfo before the first getInstance call.
        this(HttpKit.getInstance().getBaseUrl());
    }

    private HttpManager(String baseUrl) {
        initRetrofit(baseUrl);
    }

    private void initRetrofit(String baseUrl) {
        if (mRetrofit != null) {
            mRetrofit = null;
        }
        Dns dns = new Dns() {
            @Override
            public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                Platform.get().log(Platform.INFO, "lookup: start" + System.nanoTime(), null);
                if (hostname == null) {
                    throw new UnknownHostException("hostname == null");
                }
                try {
                    List<InetAddress> address = Arrays.asList(InetAddress.getAllByName(hostname));
                    // IPv4 addresses first
                    Collections.sort(address, new Comparator<InetAddress>() {
                        @Override
                        public int compare(InetAddress o1, InetAddress o2) {
                            // The result is -1 when only o1 is IPv4, which puts it first;
                            // Collections.sort is stable, so resolver order is kept within each
                            // family. Example: [v6a, v4b, v6c, v4d] becomes [v4b, v4d, v6a, v6c].
                            return Boolean.compare(o2 instanceof Inet4Address, o1 instanceof Inet4Address);
                        }
                    });
                    Platform.get().log(Platform.INFO, "lookup: end" + System.nanoTime(), null);
                    Platform.get().log(Platform.INFO, "lookup:address: " + address, null);
                    return address;
                } catch (NullPointerException e) {
                    UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                    unknownHostException.initCause(e);
                    throw unknownHostException;
                }

            }
        };
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder();
                // The URL returned by ApplicationInfo.toServer replaces the original one before
                // any parameters are added.
                HttpUrl.Builder modifiedUrlBuilder = ApplicationInfo.toServer(originalRequest.url()).newBuilder();

                requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
                requestBuilder.addHeader(ConfigVariable.HEADER,ConfigVariable.VALUE);


                String time = System.currentTimeMillis() + "";
                // Math.random() * 9000 + 1000 lies in [1000, 10000), so the cast gives a
                // four-digit number from 1000 to 9999.
                String req = ((int) (Math.random() * 9000 + 1000)) + "";
                // req_no is time followed by req: time "1234567890123" and req "4821" give
                // "12345678901234821". getSignParam receives these same two strings, so the sign
                // matches the values sent.
                modifiedUrlBuilder.addQueryParameter(ConfigVariable.SIGN, getSignParam(req, time))
                        .addQueryParameter(ConfigVariable.REQ_NO, time + req)
                        .addQueryParameter(ConfigVariable.REQ_TIME, time + "")
                        .addQueryParameter(ConfigVariable.SAAS, UserConfig.getInstance().getUserinfo().getSaas())
                        .addQueryParameter(ConfigVariable.SIGN_TYPE, "md5");

                // When the user id is empty or null, no userid parameter is added.
                if (!TextUtils.isEmpty(UserConfig.getInstance().getUserID())) {
                    modifiedUrlBuilder.addQueryParameter("userid", UserConfig.getInstance().getUserID());
                }
                HttpUrl httpUrl = modifiedUrlBuilder.build();
                Log.e(TAG, "intercept: " + requestBuilder.toString());
                // Method and body are copied from the original request, so only the URL and the
                // two added headers differ.
                requestBuilder.method(originalRequest.method(), originalRequest.body()).url(modifiedUrlBuilder.build());

                return chain.proceed(requestBuilder.build());
            }
        };

        // Interceptors added with addInterceptor run once per call in the order added, header
        // interceptor first; AuthInterceptor is a network interceptor, so it runs for each network
        // attempt and sees the final request.
        okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addNetworkInterceptor(new AuthInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(new FileLogger()).setLevel(HttpLoggingInterceptor.Level.NONE))
                .connectTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                .readTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .writeTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                .dns(dns)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

    }

    /**
     * 生成验签
     *
     * @param req
     * @param time
     */
    private String getSignParam(String req, String time) {
        // The signature covers only req_no and req_time; ToolBox.getSign turns this map into the
        // value sent as sign.
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put(ConfigVariable.REQ_NO, time + req);
        keyMap.put(ConfigVariable.REQ_TIME, time);
        return ToolBox.getSign(keyMap);
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * Replaces mRetrofit with a freshly built one; services already created through
     * HttpKit.getService stay bound to the previous instance.
     */
    public void changeHost() {
        initRetrofit(HttpKit.getInstance().getBaseUrl());
    }

    private class AuthInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request newRequest = chain.request();
            Response response = chain.proceed(newRequest);
            Log.e(TAG, "intercept: code--->" + response.code() + ",message:" + response.message() + ",response:" + response.toString());
            // 401 and 403 only add a second log line; the response is returned unchanged in every
            // case.
            if (response.code() == 401 || response.code() == 403) {
                Log.e(TAG, "intercept: code--->" + response.code());
            }
            return response;
        }
    }
}
