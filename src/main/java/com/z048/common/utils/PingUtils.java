package com.z048.common.utils;

import com.z048.common.bean.PingEntity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PingUtils {

    /**
     * Runs the system ping ("ping -c count -w timeout host") and blocks until it ends, so call it
     * off the main thread. The output lines go to the entity's buffer; success means ping exited
     * with 0, i.e. at least one reply came back.
     */
    public static PingEntity ping(PingEntity entity) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", String.valueOf(entity.getPingCount()),
                    "-w", String.valueOf(entity.getTimeOut()), entity.getHost()});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    entity.getResultBuffer().append(line).append("\n");
                }
            }
            entity.setSuccess(process.waitFor() == 0);
        } catch (Exception e) {
            e.printStackTrace();
            entity.setSuccess(false);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return entity;
    }
}
