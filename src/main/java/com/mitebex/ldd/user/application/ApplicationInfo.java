package com.mitebex.ldd.user.application;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.modules.add.entry.StoreBean;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.login.LoginActivity;
import com.mitebex.ldd.user.modules.work.bean.MemberInfoBean;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.modules.work.bean.RepositoryBean;
import com.mitebex.ldd.user.netservice.ConfigVariable;
import com.mitebex.ldd.user.netservice.HttpManager;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.ActsUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.SharePreferenceUtil;

import com.quanorel.service.sdk.IngageIM;

import org.piwik.sdk.Tracker;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Description:应用全局信息：服务器地址、偏好存储、页面间共享的状态与退出登录
 */
public class ApplicationInfo extends Application {
    /**
     * The one setting that points the app at another server, e.g. -Dldd.server=http://127.0.0.1:8080/ .
     * While it is set, requests for the outside hosts go there too (same path and query).
     */
    public static final String SERVER_SETTING = "ldd.server";

    private static ApplicationInfo instance;
    private static SharePreferenceUtil preferences;

    public String baseUrl;
    private Tracker tracker;

    /** State the customer screens hand to one another: the customer picked, where it was opened from, the store shown. */
    public String mId, jumpCustomer, mStoreId, jumpDetailType, jumpReplaceCoach, orderType;
    private String id, name;
    /** The stores of the customer list's title menu, the user's own first. */
    public List<StoreSelectBean> datasBeenTitleList;
    /** The customer filter last chosen: business store, promotion, adviser, status ids, sexes. */
    public StoreBean data, activeData;
    public AdvisorBean adviserData;
    public List<String> userType, sexs;
    /** The customer the detail screen last showed, for the list row to update. */
    public MemberInfoBean memberInfoBean;
    /** The customer detail screens' shared state: the loaded member's rows, signing, the pool resource. */
    public int customerDetailSource;
    public boolean isSignSucessful;
    public RepositoryBean reSourceBean;
    public List<NewDataInfo> mTopListData = new ArrayList<>();
    public List<NewDataInfo> mMidListData = new ArrayList<>();
    private List<NewDataInfo> mListData = new ArrayList<>();
    private String remark;

    public static ApplicationInfo getInstance() {
        return instance;
    }

    public static Context getmContext() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static SharePreferenceUtil getPreferences() {
        return preferences;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = new SharePreferenceUtil(this);
        String server = System.getProperty(SERVER_SETTING);
        baseUrl = server != null ? server : ConfigVariable.RELEASE_URL;
        // The support chat talks to its channel (or the server of the setting).
        IngageIM.getInstance().init(this, toServer(HttpUrl.get(Constants.XSY_CHANNEL_SERVER)).toString(), Constants.XSY_CHAT_APP_KEY);
        // Glide's pictures go where the app's requests go.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new HttpGlideUrlLoader() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        return super.buildLoadData(new GlideUrl(toServer(url.toStringUrl())), width, height, options);
                    }
                };
            }
        });
    }

    /**
     * The url a request goes to: unchanged, or on the server of the setting when it is set.
     */
    public static HttpUrl toServer(HttpUrl url) {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /** A page address (for the web views): unchanged, or on the server of the setting when it is set. */
    public static String toServer(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : toServer(parsed).toString();
    }

    /** The usage tracker, created on first use for the tracking host (or the server of the setting). */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker(toServer(HttpUrl.get(ConfigVariable.STRACKER_URL)).toString(),
                    ConfigVariable.STRACKER_SITEID);
        }
        return tracker;
    }

    public void setDebugServerUrl() {
        changeServer(ConfigVariable.DEBUG_URL);
    }

    public void setReleaseServerUrl() {
        changeServer(ConfigVariable.RELEASE_URL);
    }

    public void setLocalServerUrl() {
        changeServer(ConfigVariable.LOCAL_URL);
    }

    public void setDebugReleaseServerUrl() {
        changeServer(ConfigVariable.DEBUG_RELEASE_URL);
    }

    private void changeServer(String url) {
        baseUrl = url;
        HttpManager.getInstance().changeHost();
    }

    public List<NewDataInfo> getmListData() {
        return mListData;
    }

    public void setmListData(List<NewDataInfo> mListData) {
        this.mListData = mListData;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Clears the saved user, closes the open screens and opens the login screen.
     */
    public void exitLogin() {
        UserConfig.getInstance().clearHistory();
        ActsUtils.instance().exitActList();
        JumpUtils.JumpToLoginActivity(this, LoginActivity.class);
    }
}
