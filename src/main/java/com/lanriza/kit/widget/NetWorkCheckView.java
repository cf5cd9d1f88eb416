/*
 * Runs a two-stage connectivity check and shows its progress in images. Stage 0 checks for an open
 * Wi-Fi or Ethernet link, and stage 1 pings URLs from a string array. Each stage runs on the io
 * scheduler and delivers its result on the main thread. While a stage runs, a shared runnable
 * cycles that stage's connecting image. Success moves to the next stage or reports true after the
 * last one; failure reports false and stops. Detaching disposes a running check, and reattaching
 * restarts the same stage. The caller begins the check with start.
 */
package com.lanriza.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanriza.kit.R;
import com.z048.common.bean.PingEntity;
import com.z048.common.utils.NetWorkUtils;
import com.z048.common.utils.PingUtils;
import com.z048.common.utils.ResourceUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NetWorkCheckView extends ConstraintLayout {
    public NetWorkCheckView(Context context) {
        super(context);
        init(context);
    }

    public NetWorkCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetWorkCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    ImageView station1View;
    ImageView station2View;
    ImageView station3View;
    ImageView connecting1View;
    ImageView connecting2View;
    /**
     * This is the stage whose image the animation updates; each success moves it to
     * stationViews[stationIndex].
     */
    StationView currentStationView;

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_network_check, this);
        station1View = findViewById(R.id.station1View);
        station2View = findViewById(R.id.station2View);
        station3View = findViewById(R.id.station3View);
        connecting1View = findViewById(R.id.connecting1View);
        connecting2View = findViewById(R.id.connecting2View);
        // The array order sets the stage order, and its length of 2 is what isComplete compares
        // against.
        stationViews[0] = new ToWifiStationView(station2View, connecting1View);
        stationViews[1] = new ToInternetStationView(station3View, connecting2View);
        currentStationView = stationViews[stationIndex];
    }

    /**
     * sv is the station image that becomes activated on success; cv shows the animation frames and
     * then the success or fail icon.
     */
    private abstract class StationView {
        private ImageView sv;
        private ImageView cv;

        public StationView(ImageView sv, ImageView cv) {
            this.sv = sv;
            this.cv = cv;
        }

        public void stopConnectingAnimate() {
            removeCallbacks(playConnectingAnimateRunnable);
        }

        /**
         * Removing the shared runnable first keeps a single self-reposting chain instead of
         * stacking several.
         */
        public void playConnectingAnimate() {
            stopConnectingAnimate();
            post(playConnectingAnimateRunnable);
        }

        /**
         * Example: stage 0 succeeds, stationIndex becomes 1, and stage 1 starts; when stage 1
         * succeeds, stationIndex becomes 2, which equals the length, so the listener gets true.
         * connectingIndex resets so the next stage's frames start at 1.
         */
        public void setSuccess() {
            sv.setActivated(true);
            cv.setImageResource(R.drawable.ic_connection_success);
            stationIndex++;
            connectingIndex = 1;
            // The outer isComplete is named explicitly because StationView declares its own
            // isComplete.
            if (!NetWorkCheckView.this.isComplete()) {
                currentStationView = stationViews[stationIndex];
                start();
            } else {
                if (listener != null) listener.onNetworkCheckResult(true);
            }
        }

        /**
         * Failure does not advance stationIndex, so calling start again reruns the same stage.
         */
        public void setFail() {
            sv.setActivated(false);
            cv.setImageResource(R.drawable.ic_connection_fail);
            if (listener != null) listener.onNetworkCheckResult(false);
        }

        public void startCheck() {
            playConnectingAnimate();
        }

        public boolean isComplete() {
            return false;
        }
    }

    /**
     * This frame counter runs from 1 to CONNECTING_MAX and is shared by both stages.
     */
    private int connectingIndex = 1;
    public static final int CONNECTING_MAX = 7;

    /**
     * The runnable reposts itself first, so it runs every 500 ms until removeCallbacks. Drawables
     * are looked up by name, from ic_connection_1 to ic_connection_7; after frame 7 the counter
     * reaches 8 and wraps to 1.
     */
    Runnable playConnectingAnimateRunnable = new Runnable() {
        @Override
        public void run() {
            postDelayed(this, 500);
            if (currentStationView != null)
                currentStationView.cv.setImageResource(ResourceUtil.getDrableId(getContext(), "ic_connection_" + connectingIndex));
            connectingIndex++;
            if (connectingIndex > CONNECTING_MAX) {
                connectingIndex = 1;
            }
        }
    };

    StationView[] stationViews = new StationView[2];
    private int stationIndex = 0;
    private Disposable checkDisposable;
    /**
     * This is set only when a detach disposes a check that was still running.
     */
    private boolean checkInterrupted;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The interrupted stage starts again from the beginning, with a new subscription and
        // animation.
        if (checkInterrupted) {
            checkInterrupted = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a running check counts as interrupted; a finished or failed check is not resumed on
        // reattach.
        if (checkDisposable != null && !checkDisposable.isDisposed()) {
            checkDisposable.dispose();
            checkInterrupted = true;
            if (currentStationView != null) currentStationView.stopConnectingAnimate();
        }
        super.onDetachedFromWindow();
    }

    public class ToWifiStationView extends StationView {
        public ToWifiStationView(ImageView sv, ImageView cv) {
            super(sv, cv);
        }

        /**
         * The result is true only when the network is open and either Wi-Fi or Ethernet is
         * connected. The 2 second sleep runs on the io thread after that, so the result arrives no
         * sooner and the animation keeps cycling meanwhile.
         */
        private boolean checkToWifi() throws InterruptedException {
            boolean b = NetWorkUtils.isNetworkOpen(getContext()) ? NetWorkUtils.isWifiConnect(getContext()) ? true : NetWorkUtils.isEthernetConnect(getContext()) : false;
            Thread.sleep(2000);
            return b;
        }

        @Override
        public void startCheck() {
            super.startCheck();
            // The animation stops before setSuccess or setFail so the next frame does not
            // overwrite the result icon on cv.
            checkDisposable = Observable.just(getContext())
                    .map(context -> checkToWifi())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((b) -> {
                        stopConnectingAnimate();
                        if (b != null && b) {
                            setSuccess();
                        } else {
                            setFail();
                        }
                    });

        }
    }

    public class ToInternetStationView extends StationView {

        public ToInternetStationView(ImageView sv, ImageView cv) {
            super(sv, cv);
        }

        @Override
        public void startCheck() {
            super.startCheck();
            checkDisposable = Observable.just(getContext())
                    .map(context -> checkToInternet())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((b) -> {
                        stopConnectingAnimate();
                        if (b != null && b) {
                            setSuccess();
                        } else {
                            setFail();
                        }
                    });
        }

        /**
         * URLs are tried in array order and the loop stops at the first successful ping; an empty
         * array gives false.
         */
        private boolean checkToInternet() {
            boolean connectInternet = false;
            String[] urls = getResources().getStringArray(R.array.network_ping_urls);
            for (String url : urls)
                if (ping(url)) {
                    connectInternet = true;
                    break;
                }
            return connectInternet;
        }

        private boolean ping(String url) {
            StringBuffer sb = new StringBuffer();
            return PingUtils.ping(new PingEntity(url, 3, 5, sb)).isSuccess();
        }
    }

    /**
     * The caller starts stage 0; setSuccess calls this again for each later stage.
     */
    public void start() {
        if (currentStationView != null) {
            currentStationView.startCheck();
        }
    }

    /**
     * This becomes true only after both stages succeed, when stationIndex reaches 2.
     */
    public boolean isComplete() {
        return stationIndex == stationViews.length;
    }

    private NetworkCheckResultListener listener;

    public void setListener(NetworkCheckResultListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called once, with true after the last stage or false at the first failed
     * stage; an interrupted check does not call it.
     */
    public interface NetworkCheckResultListener {
        void onNetworkCheckResult(boolean networkConnect);
    }
}
