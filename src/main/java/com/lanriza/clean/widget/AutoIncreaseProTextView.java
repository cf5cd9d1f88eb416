/*
 * Text view showing a percentage that creeps up on its own while real progress can push it ahead.
 * startAuto runs a Handler loop that adds 0.01 every 2 seconds until limitMax (98 by default).
 * release stops the loop for good by nulling the handler. setProgress accepts only values above
 * the current one and releases the handler at 100.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.z048.common.utils.Logger;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class AutoIncreaseProTextView extends AppCompatTextView {
    public AutoIncreaseProTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    /**
     * Rounding down keeps the shown value from running ahead: 12.349 is shown as "12.34".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    private float limitMax=98.00f;
    private float currentPro=0.00f;
    public AutoIncreaseProTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        df.setRoundingMode(RoundingMode.DOWN);
    }

    public void startAuto(float limitMax){
        this.limitMax =limitMax;
        // After release the handler is null, so auto-increase cannot be restarted.
        if (handler!=null) {
            handler.sendEmptyMessage(0);
        }
    }

    public void startAuto(){
        if (handler!=null) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the view.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (currentPro<limitMax){
                currentPro+=0.01f;
                setText(df.format(currentPro)+"");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0,2000);
                }
            } else {
                release();
            }
        }
    };

    public void release(){
        if (handler!=null){
            Logger.e("release AutoIncreaseProTextView");
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }

    public void setProgress(float progress){
        // Lower or equal values are ignored, so the shown progress never goes backwards.
        if (progress<=currentPro)return;
        currentPro= progress;
        // 100 or more is shown as "100", with no decimals.
        setText(currentPro>=100?100+"": df.format(currentPro) +"");
        if (progress>=100){
            release();
        }
    }

    public float getCurrentPro() {
        return currentPro;
    }
}
