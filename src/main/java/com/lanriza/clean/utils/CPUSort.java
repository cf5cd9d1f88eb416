/*
 * Lists the CPU info rows in display order; each pairs the lower-case /proc/cpuinfo key used by
 * CPUMgr's lookups, empty for rows read from other sources, with a string resource id for its
 * label.
 */
package com.lanriza.clean.utils;

import com.lanriza.clean.R;

public enum CPUSort {
    Processor("processor",R.string.cpu_processor),
    Hareware("hardware",R.string.cpu_hardware),
    SupportedAbis("",R.string.cpu_supported_abis),
    Temperature("",R.string.cpu_temperature),
    Cores("",R.string.cpu_cores),
    MaxFreq("",R.string.cpu_max_freq),
    MinFreq("",R.string.cpu_min_freq),
    RunningCores("",R.string.cpu_running_cores),
    Bogomips("bogomips",R.string.cpu_bogomips),
    Features("features",R.string.cpu_features),
    Governor("",R.string.cpu_current_governor),
    AvailableGovernors("",R.string.cpu_available_governors);
    String key;
    int name;

    public int getName() {
        return name;
    }

    CPUSort(String key, int name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }
}
