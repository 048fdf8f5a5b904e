/*
 * Starts other screens through explicit intents built from a Context or Activity and a target
 * class, optionally adding a Bundle, name and id strings, a go_home extra or a request code, and
 * opens a web address through an implicit view intent. Every method wraps building and starting
 * the intent in a try block that swallows ActivityNotFoundException and NullPointerException. A
 * target missing from the manifest or a null argument therefore makes the call return silently,
 * with no signal to the caller. The methods share no state and can be called in any order.
 */
package com.mitebex.ldd.user.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mitebex.ldd.user.MainActivity;

public class JumpUtils {

    public JumpUtils() {

    }


    /**
     * 跳转页面
     *
     * @param mActivity
     * @param mClass
     */
    public static void JumpTo(Activity mActivity, Class<?> mClass) {
        try {
            Intent i = null;
            i = new Intent(mActivity, mClass);
            // Starting from an Activity keeps the new screen in the caller's task, so no flags are
            // needed here, unlike the Context variants below.
            mActivity.startActivity(i);
        } catch (ActivityNotFoundException | NullPointerException ignore) {

        }
    }


    /**
     * 跳转页面
     *
     * @param mContext
     * @param mClass
     */
    public static void JumpToActivity(Context mContext, Class<?> mClass) {
        try {
            Intent i = null;
            i = new Intent(mContext, mClass);
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity Context such as
            // the application. CLEAR_TOP finishes any activities above an existing instance of the
            // target in that task, so returning to a screen already on the stack drops the ones
            // opened after it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(i);

        } catch (ActivityNotFoundException | NullPointerException ignore) {

        }
    }

    /**
     * 跳转页面
     *
     * @param mContext
     * @param mClass
     */
    public static void JumpToTagActivity(Context mContext, Class<?> mClass) {
        try {
            Intent i = null;
            i = new Intent(mContext, mClass);
            // Same intent and flags as JumpToActivity(Context, Class), so the same task and
            // back-stack behaviour applies.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(i);
        } catch (ActivityNotFoundException | NullPointerException ignore) {

        }
    }

    /**
     * 跳转到登录页面
     *
     * @param mContext
     * @param mClass
     */
    public static void JumpToLoginActivity(Context mContext, Class<?> mClass) {
        try {
            Intent i = null;
            i = new Intent(mContext, mClass);
            // Same flags as above: callable from any Context, and screens stacked above an
            // existing instance of the target are cleared.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(i);

        } catch (ActivityNotFoundException | NullPointerException ignore) {

        }
    }


    /**
     * 跳转页面
     *
     * @param mContext
     * @param mClass
     */
    public static void JumpToTagWithParamActivity(Context mContext, Class<?> mClass, Bundle mBundle) {
        try {
            Intent i = null;
            i = new Intent(mContext, mClass);
            // The Bundle's entries become intent extras that the target reads from
            // getIntent().getExtras().
            i.putExtras(mBundle);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(i);
        } catch (ActivityNotFoundException | NullPointerException ignore) {

        }
    }

    /**
     * 跳转页面
     */
    public static void JumpTo(Activity mActivity, Class<?> mClass, Bundle mBundle) {
        try {
            Intent i = null;
            i = new Intent(mActivity, mClass);
            i.putExtras(mBundle);
            mActivity.startActivity(i);
        } catch (ActivityNotFoundException | NullPointerException ignore) {

        }
    }

    /**
     * 跳转页面
     */
    public static void JumpToChild(Activity mActivity, Class<?> mClass, Bundle mBundle) {
        try {
            Intent i = null;
            i = new Intent(mActivity, mClass);
            i.putExtras(mBundle);
            mActivity.startActivity(i);
        } catch (ActivityNotFoundException | NullPointerException ignore) {

        }
    }


    /**
     * 携带 name 和 id 跳转页面
     *
     * @param mActivity
     * @param name
     * @param id
     */
    public static void JumpToActivity(Activity mActivity, Class<?> mClass,
                                      String name, String id) {
        try {
            Intent i = null;
            i = new Intent(mActivity, mClass);
            // With SINGLE_TOP and CLEAR_TOP, an existing instance of the target receives the
            // intent through onNewIntent instead of being recreated once the screens above it are
            // cleared. The receiver must therefore read name and id there as well.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("name", name);
            i.putExtra("id", id);

            mActivity.startActivity(i);
        } catch (ActivityNotFoundException | NullPointerException ignore) {
        }
    }

    /**
     * 跳转首页
     */
    public static void JumpToMainActivity(Activity mActivity) {
        try {
            Intent i = null;
            i = new Intent(mActivity, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // go_home is stored as the String "true" here but as an int in JumpToModelTask, so the
            // main screen must read it with the getter matching the sender.
            i.putExtra("go_home", "true");
            mActivity.startActivity(i);
        } catch (ActivityNotFoundException | NullPointerException ignore) {
        }
    }


    /**
     * 跳转首页
     */
    public static void JumpToMainActivityTask(Activity mActivity) {
        try {
            Intent i = null;
            i = new Intent(mActivity, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("go_home", "true");
            mActivity.startActivity(i);
        } catch (ActivityNotFoundException | NullPointerException ignore) {
        }
    }


    /**
     * 跳转首页
     */
    public static void JumpToModelTask(Activity mActivity, int model) {
        try {
            Intent i = null;
            i = new Intent(mActivity, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("go_home", model);
            mActivity.startActivity(i);
        } catch (ActivityNotFoundException | NullPointerException ignore) {
        }
    }


    public static void JumpToForResult(Activity mActivity, Class<?> mClass, int requestCode) {
        try {
            Intent i = null;
            i = new Intent(mActivity, mClass);
            // The result comes back to mActivity's onActivityResult with this requestCode.
            mActivity.startActivityForResult(i, requestCode);

        } catch (ActivityNotFoundException | NullPointerException ignore) {

        }
    }

    /**
     * 在fragment跳转跳转页面
     *
     * @param mActivity
     * @param mClass
     * @param requestCode
     */

    public static void JumpToForResult(Activity mActivity, Fragment fragment, Class<?> mClass, int requestCode) {
        try {
            Intent i = null;
            i = new Intent(mActivity, mClass);
            // mActivity only serves as the Context for the intent; starting through the fragment
            // routes the result to the fragment's onActivityResult.
            fragment.startActivityForResult(i, requestCode);
        } catch (ActivityNotFoundException | NullPointerException ignore) {

        }
    }

    public static void JumpToForResult(Activity mActivity, Class<?> mClass, int requestCode, Bundle mBundle) {
        try {
            Intent i = null;
            i = new Intent(mActivity, mClass);
            i.putExtras(mBundle);
            mActivity.startActivityForResult(i, requestCode);

        } catch (ActivityNotFoundException | NullPointerException ignore) {

        }
    }

    /**
     * 使用系统默认浏览器打开网页
     *
     * @param mActivity
     * @param url
     */
    public static void JumpTo(Activity mActivity, String url) {
        try {
            Uri u = Uri.parse(url);
            // The implicit ACTION_VIEW intent goes to whatever installed app handles the URL's
            // scheme; with none installed, ActivityNotFoundException is thrown and ignored, so
            // nothing happens.
            Intent intent = new Intent(Intent.ACTION_VIEW, u);
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException | NullPointerException ignore) {

        }
    }

}
