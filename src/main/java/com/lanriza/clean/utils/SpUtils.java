package com.lanriza.clean.utils;

/**
 * Key names for stored values; interface fields are implicitly public static final.
 */
public  interface SpUtils {
    String SP_POWER_SAVING_LIST = "power_saving_list";
    String SP_SPEEDED_UP_LIST = "speeded_up_list";
    String SP_CPU_COOLING_TIME = "spu_cooling_time";
}
