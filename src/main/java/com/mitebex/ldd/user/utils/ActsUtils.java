/*
 * Keeps one process-wide list of live activities so they can be finished together, and offers a
 * helper that adds a fragment to a container. init() must run once before instance() is used,
 * because instance() returns whatever init() stored, which is null before that. Activities enter
 * through attachAct2List, which admits a class only while no live instance of it is listed. They
 * leave through removeAct4List or through the two methods that empty the whole list.
 */
package com.mitebex.ldd.user.utils;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 任务栈管理工具
 */
public class ActsUtils {
    private static final String TAG = "ActsUtils";
    
    //单例设计模式
    private static ActsUtils actsUtils;
    
    //声明存储activity的集合并初始化
    private CopyOnWriteArrayList<Activity> activities = new CopyOnWriteArrayList<>();
    
    
    /**
     * 初始化单例中的实例
     */
    public static void init() {
        // Double-checked lazy creation: the outer test skips the lock once the instance exists,
        // and the inner test stops a thread that waited on the lock from building a second one.
        if (actsUtils == null) {
            synchronized (ActsUtils.class) {
                if (actsUtils == null) {
                    actsUtils = new ActsUtils();
                }
            }
        }
    }
    
    //提供一个公共方法供外界获取该工具类
    public static ActsUtils instance() {
        return actsUtils;
    }
    
    
    /**
     * @Param 第一个参数为宿主的FragmentManager, 第二个参数为要被添加的fragment, 第三个参数则为希望添加到的ViewGroup的id
     * @Return void
     **/
    public void fragment2Activity(FragmentManager fragmentManager, Fragment fragment, int containViewId) {
        if (fragment == null) {
            throw new NullPointerException("Fragment is null!");
        }
        // commit() schedules the transaction, so the fragment is attached when the FragmentManager
        // runs its pending transactions, not when this method returns.
        fragmentManager.beginTransaction().add(containViewId, fragment).commit();
    }
    
    
    /**
     * @Description 保存Activity到Activity列表中,用于在后面对Activity进行管理
     **/
    public void attachAct2List(Activity activity) {
        // Uniqueness is by class, not by instance. A new activity is dropped if a live one of the
        // same class is listed, but a finishing or destroyed one does not block it, so the list
        // can then hold two entries of that class.
        boolean actExist = isActivityExist(activity.getClass());
        Log.d(TAG, "attachAct2List: 在加入list时判断此activity是否在list中\n" + actExist + "   class=" + activity);
        if (!actExist) {
            /** 不存在才添加, 才能保证activity在list中的唯一性 **/
            activities.add(activity);
        }
    }
    
    /**
     * @Description 移除activity
     **/
    public void removeAct4List(Activity activity) {
        try {
            /** foreach循环遍历activity列表, 判断是否与要移除的相同 **/
            for (Activity activityTemp : activities) {
                Log.d(TAG, "removeAct4List: 移除\nhash=" + activityTemp.hashCode() + "\n是否相同 -> " + activityTemp.equals(activity) + "\nclass=" + activityTemp);
                // Removing inside the loop does not disturb it, because the CopyOnWriteArrayList
                // iterator walks the snapshot taken when the loop began.
                if (activityTemp.equals(activity)) {
                    activities.remove(activity);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "移除 activities list 异常 -> " + e.getMessage());
            
            boolean actExist = isActivityExist(activity.getClass());
            if (actExist) {
                activities.remove(activity);
            }
            
        }
    }
    
    
    /**
     * @return <p>为 true 则存在, false 则不存在</p>
     */
    public boolean isActivityExist(Class<? extends Activity> actClz) {
        boolean isPresent = false;
        
        Activity activity = null;
        for (Activity activityTemp : activities) {
            
            Log.d(TAG, "遍历任务栈 -> " + activityTemp.getClass().toString() + "\n任务栈hash -> " + activities.hashCode() + "  " + actsUtils.hashCode());
            
            // There is no break, so when several entries share the class, the last one found is
            // the one tested below. The result is true only if that entry is neither finishing nor
            // destroyed.
            if (actClz.equals(activityTemp.getClass()))
                activity = activityTemp;
        }
        
        if (activity != null) {
            if (!activity.isFinishing() && !activity.isDestroyed())
                for (Activity act : activities) {
                    if (activity.equals(act))
                        isPresent = true;
                }
        }
        
        return isPresent;
    }
    
    /**
     * 不做任何处理
     */
    public void exitActAfterPay() {
    }
    
    /**
     * 结束列表中所有未结束的activity并清空列表
     */
    public void exitActList() {
        if (!activities.isEmpty()) {
            for (Activity activityTemp : activities) {
                //判断当前activity是否已经有finish标志，或者已经销毁成功
                if (activityTemp != null && !activityTemp.isFinishing() && !activityTemp.isDestroyed())
                    activityTemp.finish();
            }
        }
        
        // The list is cleared even of entries that were skipped because they were already
        // finishing or destroyed.
        activities.clear();
    }
    
    /**
     * 清空activity列表, 不结束其中的activity
     */
    public void exitSettingActList() {
        if (!activities.isEmpty()) {
            for (Activity activityTemp : activities) {
                if (activityTemp != null && !activityTemp.isFinishing())
                    activityTemp.isDestroyed();
            }
        }
        
        activities.clear();
    }
    
    
    public CopyOnWriteArrayList<Activity> list() { return activities; }
    
    
}
