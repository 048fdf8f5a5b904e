/*
 * Sends analytics events through the Piwik TrackHelper and sets the tracker's user id. Each event
 * uses the current user's club name as category and store name as name, both read from UserConfig
 * when the event is sent.
 */
package com.mitebex.ldd.user.statistics;

import androidx.annotation.NonNull;

import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.StringUtil;

import org.piwik.sdk.Tracker;
import org.piwik.sdk.extra.TrackHelper;

public class StatisticsUtils {
    private static final String TAG ="StatisticsUtils";

    /**
     * A new track builder is created on every call and sent to the application's shared Tracker.
     */
    public static void setComEnvent(@NonNull String action){
        TrackHelper.track().event(getCategory(), action).name(getName()).with(getTracker());
    }

    private static Tracker getTracker() {
        return ApplicationInfo.getInstance().getTracker();
    }

    private static String getCategory() {
        return UserConfig.getInstance().getUserinfo().getClubName();
    }
    private static String getName(){
        return UserConfig.getInstance().getUserinfo().storename;
    }

    /**
     * Leaves the tracker's user id unchanged when no nickname is found in memory or in stored
     * preferences.
     */
    public static void setUserId(){
        if(!StringUtil.isEmpty(UserConfig.getInstance().getNickName())) {
            getTracker().setUserId(UserConfig.getInstance().getNickName());
        }
    }
}
