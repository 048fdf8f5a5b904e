// Stand-in for the JPush/JCore SDK (cn.jpush.android.service): the service class an app extends to host push work.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
