/*
 * Reports one MemoryGarbage sized as RAM in use, total minus available, then signals completion;
 * e.g. a total of 8000 and 3000 available gives 5000.
 */
package com.lanriza.clean.entity.garbage.scan;

import android.content.Context;

import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.MemoryGarbage;
import com.lanriza.clean.utils.DeviceUtil;
import com.z048.common.utils.Utils;

class ScannerMemoryGarbage extends BaseScanGarbage {

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        mContext = Utils.getApplicationByReflection();
        this.setListener(listener);
        // 获取系统总内存
        long totalMemorySize = DeviceUtil.getRAMTotalMemorySize(mContext);
        // 获取系统剩余内存
        long availableMemorySize = DeviceUtil.getRAMAvaialbeMemorySize(mContext);
        // Both sizes come from DeviceUtil in the same unit, so the difference stays in that unit.
        MemoryGarbage memoryGarbage = new MemoryGarbage(totalMemorySize - availableMemorySize);

        getListener().onScanGarbage(memoryGarbage);
        listener.onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Memory;
    }
    Context mContext;
}
