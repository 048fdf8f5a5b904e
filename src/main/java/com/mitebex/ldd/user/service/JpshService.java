/*
 * Subclasses JPush's JCommonService without adding or overriding any behaviour.
 */
package com.mitebex.ldd.user.service;

import cn.jpush.android.service.JCommonService;

public class JpshService extends JCommonService {
}
