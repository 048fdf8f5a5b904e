/*
 * Turns the follow-up step constants into StoreSelectBean entries and hands them to the parent
 * drop-down.
 */
package com.mitebex.ldd.user.view;

import android.app.Activity;

import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of the follow-up states (Constants.mStepTitle, "all" first); a tap reports the state's
 * title and its id from Constants.mStepTitleId ("" for all).
 */
public class CoachFollowPopwindow extends StoreNamePopwindow {

    public CoachFollowPopwindow(Activity activity, ChooseInterface chooseInterface) {
        super(activity, chooseInterface, steps());
    }

    private static List<StoreSelectBean> steps() {
        List<StoreSelectBean> steps = new ArrayList<>();
        // Titles and ids pair by index, so mStepTitleId needs at least as many entries as
        // mStepTitle or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < Constants.mStepTitle.length; i++) {
            StoreSelectBean step = new StoreSelectBean();
            step.id = Constants.mStepTitleId[i];
            step.storeName = Constants.mStepTitle[i];
            steps.add(step);
        }
        return steps;
    }

    /**
     * Redeclares the parent callback so callers can name it through this class.
     */
    public interface ChooseInterface extends StoreNamePopwindow.ChooseInterface {
        @Override
        void getTitleData(String title, String tag);
    }
}
