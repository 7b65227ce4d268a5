package com.sec.android.app.ve.projectsharing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sec.android.app.ve.common.LogUtils;

/**
 * The service ProjectCompatibilityHelper.startChordService starts for project
 * sharing over Chord. It only has to be startable and stay running (the helper
 * checks that it runs before starting it again); it opens no Chord channel.
 */
public class ChordChannelService extends Service {

    private static final String INTENT_EXTRA_FROM_BROADCASTRECEIVER = "INTENT_EXTRA_FROM_BROADCASTRECEIVER";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean fromBR = intent != null && intent.getBooleanExtra(INTENT_EXTRA_FROM_BROADCASTRECEIVER, false);
        LogUtils.log("ChordChannelService started, from broadcast receiver: " + fromBR);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
