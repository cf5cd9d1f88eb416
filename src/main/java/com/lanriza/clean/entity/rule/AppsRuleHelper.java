/*
 * Loads the per-app rule list from JSON cached in MMKV, falling back to the bundled rule/apps.json
 * asset and caching its text. The synchronous getAppRules does the loading. The Consumer overload
 * runs it on the io scheduler and delivers the result on the Android main thread.
 */
package com.lanriza.clean.entity.rule;

import android.content.Context;
import android.text.TextUtils;

import com.z048.common.utils.FileUtil;
import com.z048.common.utils.GsonTools;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class AppsRuleHelper {
    /**
     * MMKV key under which the raw rule JSON text is stored.
     */
    private static final String APPS_RULE = "apps_rule_v_3";

    public static List<AppsRule> getAppRules(Context context) {
        String rulerJson = MmkvUtil.getString(APPS_RULE);
        List<AppsRule> rules = null;
        // The asset is read only while the key holds no text; its content is stored before
        // parsing, so later calls reuse it.
        if (TextUtils.isEmpty(rulerJson)) {
            try {
                InputStream inputStream = context.getAssets().open("rule/apps.json");
                if (inputStream != null) {
                    rulerJson = FileUtil.inputStream2String(inputStream);
                    MmkvUtil.put(APPS_RULE, rulerJson);
                    rules = onGetRule(rulerJson);
                } else {
                    rules = onGetRule(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                rules = onGetRule(null);
            }
        } else {
            rules = onGetRule(rulerJson);
        }
        return rules;
    }

    public static void getAppRules(Context context, Consumer<List<AppsRule>> se) {
        // If parsing yields null, RxJava's map rejects the null value and se is never called.
        Observable.just(context)
                .map(c -> getAppRules(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(se);
    }

    private static List<AppsRule> onGetRule(String rulerJson) {
        Logger.e("RuleMatcher onGetRule=%s", rulerJson);
        // Null or empty text gives an immutable empty list; otherwise the parse result is returned
        // as is and may be null.
        if (!TextUtils.isEmpty(rulerJson)) {
            List<AppsRule> rules = GsonTools.getDatas(rulerJson, AppsRule.class);
            if (rules != null) {
                Logger.e("RuleMatcher ruleList.size=%d", rules.size());
            }
            return rules;
        } else {
            Logger.e("RuleMatcher 未配置任何专清规则");
            return Collections.emptyList();
        }
    }

}
