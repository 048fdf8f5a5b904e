package com.quanorel.service.sdk.utils;

import com.google.gson.Gson;
import com.quanorel.service.sdk.model.out.User;

/**
 * The visitor and its current chat, kept in the SDK's settings.
 */
public class UserControl {
    private static final Gson GSON = new Gson();

    public static User getCurrentUser() {
        User user = GSON.fromJson(SPUtils.getInstance().getString("user", "{}"), User.class);
        return user == null ? new User() : user;
    }

    public static void updateUser(User user) {
        SPUtils.getInstance().putString("user", GSON.toJson(user));
    }

    /** The topic the support side sends the current agent chat's messages on. */
    public static String getChatVisitorTid() {
        return "chat/" + getCurrentUser().getChatId() + "/visitor";
    }
}
