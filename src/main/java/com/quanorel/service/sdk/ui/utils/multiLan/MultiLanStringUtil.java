package com.quanorel.service.sdk.ui.utils.multiLan;

import com.quanorel.service.sdk.IngageIM;

/**
 * The SDK's texts in the language of the device.
 */
public class MultiLanStringUtil {
    public static String getString(int resId) {
        return IngageIM.getInstance().context().getString(resId);
    }
}
