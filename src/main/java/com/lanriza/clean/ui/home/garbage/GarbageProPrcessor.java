/*
 * Counts deletion steps and posts each new count on the LiveEventBus channel named by
 * deleteOrdinal, until release stops any further posts.
 */
package com.lanriza.clean.ui.home.garbage;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.z048.common.utils.Logger;

public class GarbageProPrcessor  {

    int current;
    int max;
    long maxInterval;
    public String deleteOrdinal = "DeleteOrdinal";
    boolean released;
    /**
     * The interval splits 1600 across max items by integer division: max 10 gives 160, max 1600 or
     * more gives 0, and a result of 800 or more, from max 1 or 2, becomes 533. max must not be 0,
     * since the division would throw ArithmeticException.
     */
    public GarbageProPrcessor(int max) {
        this.max = max ;
        maxInterval =(max>=1600)?0: (1600/max);
        if(maxInterval >=800) maxInterval = 533;
        Logger.e("interval==="+maxInterval);
    }

    public void setCurrentBy() {
        if(released) return;
        current +=1;
        LiveEventBus.get(deleteOrdinal).post(current);
    }

    public void release(){
        released = true;
    }
}
