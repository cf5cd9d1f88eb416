/*
 * Collects CPU details for display into a LinkedHashMap keyed by CPUSort, whose insertion order is
 * the row order. Static values come from parsing /proc/cpuinfo into a key/value map and from
 * Build.SUPPORTED_ABIS. Dynamic values come from sysfs cpufreq files for cpu0 or each core, a
 * thermal zone read through a cat process, and a count of cpuN directories. Each reader handles
 * its own failures, so an unreadable source yields "N/A", or 0 for temperature and core count,
 * instead of aborting the whole map.
 */
package com.lanriza.clean.utils;

import android.os.Build;
import android.text.TextUtils;

import com.z048.common.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CPUMgr {

    /**
     * Falls back to "N/A" when cpuinfo had no such line or could not be read.
     */
    private static Object getMapValue(Map<String, String> map, String key) {
        return map.containsKey(key) ? map.get(key) : "N/A";
    }

    /***
     * 获取设备cpu信息
     * @return
     */
    public static LinkedHashMap<CPUSort, Object> getDeviceCpuInfo() {
        Map<String, String> map = new HashMap<>();
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String line = "";
            while ((line = br.readLine()) != null) {
                String[] arrays;
                if (line.contains(":")) {
                    // split(":") cuts at every colon and drops trailing empty parts, so
                    // "features\t:" with no value has length 1 and is skipped, and for "a : b:c"
                    // only "b" is kept.
                    arrays = line.split(":");
                    Logger.e("CpuInfo==" + line + " ,split===" + arrays.length);
                    if (arrays.length > 1) {
                        // Keys are trimmed and lower-cased to match the lower-case keys in
                        // CPUSort, e.g. "Hardware\t: X" gives key "hardware" and value "X".
                        String key = arrays[0].trim().toLowerCase();
                        String value = arrays[1].trim();
                        // The first occurrence wins, so a key repeated in later per-core blocks
                        // keeps the value from the first block.
                        if (!map.containsKey(key)) {
                            map.put(key, value);
                        }

                    }

                }
            }
            // An IOException is swallowed; whatever was parsed so far is used and absent keys
            // become "N/A".
            br.close();
        } catch (IOException ex) {
        }
        //静态数据
        LinkedHashMap<CPUSort, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(CPUSort.Processor, getMapValue(map, CPUSort.Processor.getKey()));
        linkedHashMap.put(CPUSort.Hareware, getMapValue(map, CPUSort.Hareware.getKey()));
        String abis = "";
        // ABIs are joined with two spaces and the trailing gap trimmed, e.g.
        // {"arm64-v8a","armeabi-v7a"} gives "arm64-v8a  armeabi-v7a".
        if (Build.SUPPORTED_ABIS != null) {
            for (int i = 0; i < Build.SUPPORTED_ABIS.length; i++) {
                abis += Build.SUPPORTED_ABIS[i] + "  ";
            }
            linkedHashMap.put(CPUSort.SupportedAbis, abis.trim());
        } else {
            linkedHashMap.put(CPUSort.SupportedAbis, "N/A");
        }
        //动态数据
        linkedHashMap.put(CPUSort.Temperature, getCpuTemp());
        // Counted once and reused for RunningCores; a count of 0 makes that row "N/A".
        int cores = getNumberOfCPUCores();
        linkedHashMap.put(CPUSort.Cores, cores);
        linkedHashMap.put(CPUSort.MaxFreq, getMaxCpuFreq());
        linkedHashMap.put(CPUSort.MinFreq, getMinCpuFreq());
        linkedHashMap.put(CPUSort.RunningCores, getRunningProcessor(cores));
        linkedHashMap.put(CPUSort.Bogomips, getMapValue(map, CPUSort.Bogomips.getKey()));
        linkedHashMap.put(CPUSort.Features, getMapValue(map, CPUSort.Features.getKey()));
        // Both governor rows read cpu0 only.
        linkedHashMap.put(CPUSort.Governor, getCurrentGovernor(0));
        linkedHashMap.put(CPUSort.AvailableGovernors, getGovernors(0));
        return linkedHashMap;
    }


    /**
     * Builds one "Core j    <freq>" entry per core 0..cores-1, separated by a blank line; with
     * cores of 0 or less the result is "N/A".
     */
    public static String getRunningProcessor(int cores) {
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < cores; j++) {
            if (j == 0) {
                sb.append(getCoreCpuHz(j));
            } else {
                sb.append("\n\n" + getCoreCpuHz(j));
            }
        }
        String core = sb.toString();
        if (TextUtils.isEmpty(core)) {
            core = "N/A";
        }
        return core;
    }

    private static String getCoreCpuHz(int j) {
        // Returned unchanged when opening or reading the per-core file throws an IOException.
        String core = "Core " + j + "    N/A";
        try {
            String filePath = "/sys/devices/system/cpu/cpu" + j + "/cpufreq/scaling_cur_freq";
            RandomAccessFile reader = new RandomAccessFile(filePath, "r");
            // The value read is divided by 1000, e.g. "1804800" gives 1804.8MHz.
            double output = Double.parseDouble(reader.readLine()) / 1000;
            reader.close();
            core = "Core " + j + "    " + output + "MHz";
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return core;
    }

    public static float getCpuTemp() {
        float result;
        Process process = null;
        try {
            String path = "sys/class/thermal/thermal_zone0/temp";
            process = Runtime.getRuntime().exec("cat " + path);
            // waitFor makes the read start only after cat has exited; the single output line is
            // parsed as a float, e.g. "41000" yields 41.0 after the final division.
            process.waitFor();
            BufferedReader mReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            //result只获取一行因为也只有一行
            result = Float.parseFloat(mReader.readLine());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including unparsable or missing output, returns 0 rather than "N/A".
            return 0;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        //最后除以1000是将计算结果转为“度”
        return result / 1000;
    }

    private static int getNumberOfCPUCores() {
        // API level 10 and below report 1 without scanning.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1;
        }
        int cores;
        try {
            // Counts entries named "cpu" followed only by digits, so cpu0..cpu7 count while
            // cpufreq and cpuidle do not; a bare "cpu" entry would also pass because the digit
            // loop is empty.
            cores = (new File("/sys/devices/system/cpu/")).listFiles(new FileFilter() {
                public boolean accept(File pathname) {
                    String path = pathname.getName();
                    if (path.startsWith("cpu")) {
                        for (int i = 3; i < path.length(); i++) {
                            if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                                return false;
                            }
                        }
                        return true;
                    }
                    return false;
                }
            }).length;
        } catch (SecurityException ex) {
            cores = 0;
        } catch (NullPointerException ex) {
            cores = 0;
        }
        return cores;
    }

    /***
     * 返回最大CPU频率
     */
    private static String getMaxCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        Process proc = null;
        try {
            // Reads cpu0's maximum frequency through a cat process; the output is accumulated in
            // 24-byte reads and trimmed before parsing.
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);
            proc = cmd.start();
            InputStream in = proc.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (proc != null) {
                proc.destroy();
            }
        }
        String result2 = result.trim();

        String core = "N/A";
        try {
            // Same 1000 division as getCoreCpuHz; unparsable output leaves "N/A".
            core = Double.parseDouble(result2) / 1000 + "MHz";
        } catch (Exception e) {

        }
        return core;
    }

    /***
     * 返回最小CPU频率
     */
    private static String getMinCpuFreq() {
        // Same steps as getMaxCpuFreq on cpuinfo_min_freq, e.g. "300000" yields "300.0MHz";
        // unparsable output leaves "N/A".
        String result = "";
        ProcessBuilder cmd;
        Process proc = null;
        try {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            cmd = new ProcessBuilder(args);
            proc = cmd.start();
            InputStream in = proc.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (proc != null) {
                proc.destroy();
            }
        }
        String result2 = result.trim();
        String core = "N/A";
        try {
            core = Double.parseDouble(result2) / 1000 + "MHz";
        } catch (Exception e) {

        }
        return core;
    }

    /**
     * 获取可用的电源策略
     */
    private static String getGovernors(int j) {
        // Returns the first line of cpu j's available-governors file unchanged, or "N/A" when it
        // cannot be read.
        String filePath = "/sys/devices/system/cpu/cpu" + j + "/cpufreq/scaling_available_governors";
        RandomAccessFile reader = null;
        String op2 = null;
        try {
            reader = new RandomAccessFile(filePath, "r");
            op2 = reader.readLine();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return op2 != null ? op2 : "N/A";
    }

    /***
     * 获取当前档的电源策略
     */
    private static String getCurrentGovernor(int j) {
        // Same as getGovernors, but for the governor currently set on cpu j.
        String filePath = "/sys/devices/system/cpu/cpu" + j + "/cpufreq/scaling_governor";
        RandomAccessFile reader = null;
        String op2 = null;
        try {
            reader = new RandomAccessFile(filePath, "r");
            op2 = reader.readLine();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return op2 != null ? op2 : "N/A";
    }


}
