/*
 * Loads app rules asynchronously, then calls doScan with a null reaper on each rule, which returns
 * without scanning.
 */
package com.lanriza.clean.entity.rule;

import android.content.Context;

import java.util.List;

public class AppsScannerUseDemo {

    public void doScan(final Context context) {
        AppsRuleHelper.getAppRules(context, list -> {
            for (AppsRule rule : list) {
                rule.doScan(null);
            }
        });
    }
}
