/*
 * A started service that polls once a second on the main thread until usage access is granted,
 * then opens the home screen and stops itself; onStartCommand restarts the poll and onDestroy
 * cancels it.
 */
package app.love.applock.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.love.applock.ui.activity.NewUiAppListActivity;
import app.love.applock.utils.AppUtils;

/**
 * Started when usage-access settings open: checks each second whether the user gave usage access,
 * then brings the home back to the front and stops.
 */
public class Stepup extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (AppUtils.hasUsageStatsPermission(Stepup.this)) {
                startActivity(new Intent(Stepup.this, NewUiAppListActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                stopSelf();
            } else {
                // Access is not granted yet, so the runnable posts itself again and polling goes
                // on until stopSelf or onDestroy.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Dropping a pending check first keeps a single polling chain when the service is started
        // again.
        handler.removeCallbacks(check);
        handler.postDelayed(check, 1000);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
