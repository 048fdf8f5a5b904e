/*
 * Keeps the logged-in user's data as one shared instance: a UserData object is cached in memory
 * and persisted as JSON in shared preferences under a fixed key. Most readers try the cached copy
 * first and fall back to parsing the stored JSON, so the data outlives the process. Search history
 * lists are kept in the same preferences as JSON arrays, under keys given by the caller.
 */
package com.mitebex.ldd.user.usermanager;

import android.text.TextUtils;

import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.login.entry.UserData;
import com.mitebex.ldd.user.utils.FastJsonUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.SharePreferenceUtil;
import com.mitebex.ldd.user.utils.ToolBox;

import java.util.ArrayList;
import java.util.List;

public class UserConfig {
    private SharePreferenceUtil spu;
    private final String CONFIG = "userconfig";

    private final String SEARCH_HIS_CONFIG = "search_his";

    private static final String TAG = "UserConfig";

    private UserData udInfo;

    public UserConfig() {
        ApplicationInfo.getInstance();
        spu = ApplicationInfo.getPreferences();
    }

    /**
     * Holder idiom: INSTANCE is built once, when UserConfigHolder is first accessed here, without
     * explicit locking.
     */
    public static UserConfig getInstance() {
        return UserConfigHolder.INSTANCE;
    }

    /**
     * Null input is ignored. Otherwise the object becomes the cached copy and its JSON replaces
     * the stored value, but only when spu is present.
     */
    public void saveUserInfo(UserData udInfo) {
        if (udInfo != null) {
            this.udInfo = udInfo;
            String strJson = FastJsonUtils.toJSONString(udInfo);
            LOG.INFO("用户信息","strJson=" + strJson);
            if (spu != null) {
                spu.putString(CONFIG, strJson);
            }
        }
    }

    /**
     * Returns the cached object if one is set. Otherwise it parses the stored JSON on every call
     * without caching the result. It falls back to a new empty UserData when nothing is stored or
     * parsing yields null, so it never returns null.
     */
    public UserData getUserinfo() {
        if (udInfo != null) {
            return udInfo;
        } else {
            String strJson = null;
            if (spu != null) {
                strJson = spu.getString(CONFIG);
            }
            if (!ToolBox.isEmpty(strJson)) {
                UserData udInfo = FastJsonUtils.toBean(strJson, UserData.class);
                if (udInfo != null) {
                    return udInfo;
                } else {
                    return new UserData();
                }
            } else {
                return new UserData();
            }
        }
    }

    /**
     * Returns the stored JSON as it is, or an empty string when nothing is stored.
     */
    public String getUserinfoFromJson() {
        String strJson = spu.getString(CONFIG);
        if (strJson == null) {
            strJson = "";
        }
        return strJson;
    }

    /**
     * Uses the cached id only if it is non-empty. Otherwise it reads the id from the stored JSON
     * and returns null when spu, the JSON or the id is missing or empty.
     */
    public String getUserID() {
        if (udInfo != null && !ToolBox.isEmpty(udInfo.getUserid())) {
            return udInfo.getUserid();
        } else {
            if (spu != null) {
                String json = spu.getString(CONFIG);
                if (!ToolBox.isEmpty(json)) {
                    UserData udInfo = FastJsonUtils.toBean(json, UserData.class);
                    if (udInfo != null && !ToolBox.isEmpty(udInfo.getUserid())) {
                        return udInfo.getUserid();
                    } else {
                        return null;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Same two-step lookup as getUserID, applied to the username.
     */
    public String getNickName() {
        if (udInfo != null && !ToolBox.isEmpty(udInfo.getUsername())) {
            return udInfo.getUsername();
        } else {
            String json = spu.getString(CONFIG);
            if (!ToolBox.isEmpty(json)) {
                UserData udInfo = FastJsonUtils.toBean(json, UserData.class);
                if (udInfo != null && !ToolBox.isEmpty(udInfo.getUsername())) {
                    return udInfo.getUsername();
                } else {
                    return null;
                }
            }
            return null;
        }
    }

    public boolean exist(String userID) {
        String strJson = spu.getString(CONFIG);
        if (!ToolBox.isEmpty(strJson)) {
            UserData udInfo = FastJsonUtils.toBean(strJson, UserData.class);
        }
        return false;
    }

    /**
     * Returns getSaas() from the cached or stored user, with the same fallback and null results as
     * getUserID.
     */
    public String getUserImageUrl() {
        if (udInfo != null && !ToolBox.isEmpty(udInfo.getSaas())) {
            return udInfo.getSaas();
        } else {
            if (spu != null) {
                String json = spu.getString(CONFIG);
                if (!ToolBox.isEmpty(json)) {
                    UserData udInfo = FastJsonUtils.toBean(json, UserData.class);
                    if (udInfo != null && !ToolBox.isEmpty(udInfo.getSaas())) {
                        return udInfo.getSaas();
                    } else {
                        return null;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Drops the cached user too, so later reads see only what remains in preferences.
     */
    public void clearHistory() {
        spu.clearData();
        udInfo=null;
    }

    /**
     * 保存搜索历史记录
     *
     * @param value
     * @param key
     */
    public void saveHistorySearch(String value, String key) {
        // The list is rebuilt from the JSON array stored under key; an empty value changes
        // nothing.
        List<String> name_history = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            /***已经有缓存的数据*/
            if (!TextUtils.isEmpty(spu.getString(key))) {
                LOG.INFO(TAG, "历史及记录=" + FastJsonUtils.toList(spu.getString(key), String.class).toString());
                name_history.addAll(FastJsonUtils.toList(spu.getString(key), String.class));
            } else {
                // With no history yet, the value is added here, and the contains check below keeps
                // it from being added twice.
                name_history.add(value);
            }
            //缓存中不存在相同元素时才添加
            if (!name_history.contains(value)) {
                // A value already in the history is not moved; the list is written back in its old
                // order.
                name_history.add(value);
            }
            //最多缓存10条
            if (name_history.size() > 10) {
                // Only the oldest entry, at index 0, is removed. For example, 10 stored entries
                // plus a new value make 11, so the first is dropped and 10 remain.
                name_history.remove(0);
            }
            spu.putString(key, FastJsonUtils.toJSONString(name_history));
            LOG.INFO("UserConfig", "搜索历史记录=" + FastJsonUtils.toJSONString(name_history));
        }
    }

    /**
     * Returns null, not an empty list, when nothing is stored under key.
     */
    public List<String> getSearchList(String key) {
        if (!TextUtils.isEmpty(spu.getString(key))) {
            return FastJsonUtils.toList(spu.getString(key), String.class);
        }
        return null;
    }

    private static class UserConfigHolder {
        private static final UserConfig INSTANCE = new UserConfig();
    }
}
