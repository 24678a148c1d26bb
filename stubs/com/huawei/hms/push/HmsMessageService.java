/*
 * Stand-in for the base service of Huawei's push SDK, which no registry here serves. Huawei's push
 * service is a host and is not rebuilt: this is a plain service that binds to nothing and
 * delivers no messages.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
