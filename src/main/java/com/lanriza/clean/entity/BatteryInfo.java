/*
 * Plain holder for battery readings in public fields, plus a helper that renders them as
 * newline-separated key>value lines and logs that text at debug level.
 */
package com.lanriza.clean.entity;

import com.z048.common.utils.Logger;

public class BatteryInfo {

    public String temperature;
    public String voltage;
    public int level;
    public int trace;
    public int scale;
    public String health;
    public String technology;
    public String status;
    public String plugged;
    public boolean isCharing;

    /**
     * isCharing is left out. plugged is the last line and has no trailing newline, so the text
     * ends like "status>X\nplugged>Y".
     */
    public String getPrint() {
        String print = "temperature>" + temperature + "\n";
        print += "voltage>" + voltage + "\n";
        print += "level>" + level + "\n";
        print += "trace>" + trace + "\n";
        print += "scale>" + scale + "\n";
        print += "health>" + health + "\n";
        print += "technology>" + technology + "\n";
        print += "status>" + status + "\n";
        print += "plugged>" + plugged;

        return print;
    }

    public void print() {
        Logger.d("BatteryInfo print: " + getPrint());
    }
}
