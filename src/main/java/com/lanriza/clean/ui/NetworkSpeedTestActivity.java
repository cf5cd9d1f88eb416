/*
 * Measures download speed by streaming a remote file on a single-thread executor while the
 * connection-class bandwidth sampler records throughput, and passes the results to the subclass
 * through showSpeed. initView must run before onResume or testStart, because it fetches the
 * manager and sampler singletons and creates the listener those methods use. A main-thread handler
 * polls the manager's current rate every 500 ms during a run. When a download ends, updateUi stops
 * sampling and restarts the test, up to 10 times, while the quality is still UNKNOWN. Once the
 * sampler reports it is idle, updateUi calls testFinish and stops polling. The listener is
 * registered only between onResume and onPause; it records each quality change, shows the rate and
 * cancels the polling.
 */
package com.lanriza.clean.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.lanriza.kit.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class NetworkSpeedTestActivity extends BaseActivity {
    public static final int MIN_HOLD_ON_DURING = 15 * 1000;
    private static final String TAG = "ConnectionClass-Sample";
    private ConnectionClassManager mConnectionClassManager;
    private ConnectionQuality mConnectionClass;
    private ConnectionChangedListener mListener;
    private DeviceBandwidthSampler mDeviceBandwidthSampler;

    private String mURL = "https://dldir1.qq.com/qqtv/TencentVideo11.32.2015.0.exe";

    private int mTries = 0;

    /**
     * Posts itself again every 500 ms, so polling continues until updateUi, the listener or
     * onDestroy removes it from mHandler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            double downloadKBitsPerSecond = mConnectionClassManager.getDownloadKBitsPerSecond();
            showSpeed(downloadKBitsPerSecond, getFormatSize(downloadKBitsPerSecond));
            mHandler.postDelayed(this, 500);
        }
    };
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Only one worker thread, so a retry from updateUi queues its download behind any running one
     * instead of running in parallel.
     */
    final ExecutorService executorService = Executors.newFixedThreadPool(1);

    @Override
    public void initView() {
        mConnectionClassManager = ConnectionClassManager.getInstance();
        mDeviceBandwidthSampler = DeviceBandwidthSampler.getInstance();
        mConnectionClass = mConnectionClassManager.getCurrentBandwidthQuality();
        mListener = new ConnectionChangedListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mConnectionClassManager.remove(mListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mConnectionClassManager.register(mListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a download still in progress, so its thread does not keep reading
        // after the screen is gone.
        if (!executorService.isShutdown()) {
            executorService.shutdownNow();
        }
        mConnectionClassManager.reset();
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Treats the rate as kilobits per second and divides by 1024 to one decimal, e.g. 2048 gives
     * "2.0M"; any negative value shows "0M".
     */
    private String getFormatSize(double size) {
        if(size < 0){
            return "0M";
        }
        return String.format("%.1fM",(size/1024));
    }

    public void testStart() {
        // The sampler starts before the download is submitted so that every byte read is counted,
        // and the first poll comes 500 ms in.
        mHandler.postDelayed(runnable, 500);
        mDeviceBandwidthSampler.startSampling();
        executorService.submit(() -> {
            try {
                URL url = new URL(mURL);
                URLConnection connection = url.openConnection();
                connection.setUseCaches(false);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    // The loop reads and discards 1 KB chunks until end of stream; only the
                    // traffic matters to the sampler, not the content.
                    byte[] buffer = new byte[1024];
                    while (input.read(buffer) != -1) ;
                } finally {
                    input.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Error while downloading image.");
            }
            // Runs after both a finished download and an IOException, so a failed download still
            // ends the run or triggers a retry.
            updateUi();
        });
    }

    private void updateUi() {
        // Checked again inside the UI runnable, since the activity can be destroyed between
        // posting and running.
        if (isDestroyed()) return;
        runOnUiThread(() -> {
            mDeviceBandwidthSampler.stopSampling();
            if (isDestroyed()) return;
            // mConnectionClass is set in initView and updated by the listener; while it stays
            // UNKNOWN, mTries caps retries at 10 (0 through 9 each allow one more run).
            if (mConnectionClass == ConnectionQuality.UNKNOWN) {
                if (mTries < 10) {
                    mTries++;
                    testStart();
                }
            }
            // A retry has just called startSampling again, so this check skips finishing while
            // that new run is still in progress.
            if (!mDeviceBandwidthSampler.isSampling()) {
                testFinish();
                mHandler.removeCallbacks(runnable);
            }
        });
    }

    /**
     * Hook called when sampling has stopped; it does nothing unless overridden.
     */
    protected void testFinish() {

    }

    private class ConnectionChangedListener
            implements ConnectionClassManager.ConnectionClassStateChangeListener {

        @Override
        public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
            // Reads the latest rate before posting, so the UI shows the value current when the
            // state changed.
            double downloadKBitsPerSecond = mConnectionClassManager.getDownloadKBitsPerSecond();
            mConnectionClass = bandwidthState;
            runOnUiThread(() -> {
                showSpeed(downloadKBitsPerSecond, getFormatSize(downloadKBitsPerSecond));
                mHandler.removeCallbacks(runnable);
            });
        }
    }

    /**
     * Receives the raw rate in kilobits per second and the formatted megabit string from
     * getFormatSize.
     */
    public abstract void showSpeed(double dld,String unit);
}
