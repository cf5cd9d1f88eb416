/*
 * Holds one package's scan directories and rules, expands them into a per-directory rule map, and
 * hands both to a RuleReaper. Instances come from GsonTools.getDatas in AppsRuleHelper, and init
 * resolves the directories inside doScan before the reaper sees them.
 */
package com.lanriza.clean.entity.rule;

import com.z048.common.utils.DirectoryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsRule {
    private String packageName;
    private List<String> scanDirs;
    List<Rule> rules;
    Map<String, List<Rule>> stringRuleMap = new HashMap<>();

    public String getPackageName() {
        return packageName;
    }

    public List<Rule> getRules() {
        return rules;
    }

    /**
     * Replaces %s in each scan directory with the storage root, so "%s/cache" becomes root +
     * "/cache". It also puts root + "/Android/data/" + packageName first when that entry is
     * absent.
     */
    private void init() {
        String rootDir = DirectoryUtils.getExternalStorageDirectory();
        if (scanDirs == null) {
            scanDirs = new ArrayList<>();
        } else {
            for (int i = 0; i < scanDirs.size(); i++) {
                if (scanDirs.get(i).contains("%s")) {
                    scanDirs.set(i, String.format(scanDirs.get(i), rootDir));
                }
            }
        }
        String dedicatedDir = rootDir + "/Android/data/" + packageName;
        if (!scanDirs.contains(dedicatedDir)) {
            scanDirs.add(0, dedicatedDir);
        }

        for (String dir : scanDirs) {
            List<Rule> rules = stringRuleMap.get(dir);
            if (rules == null) {
                rules = new ArrayList<>();
                stringRuleMap.put(dir, rules);
            }
            // Rules with no belong go to every directory; the others go only to the directory
            // equal to their belong. The map persists, so each init appends the rules again to the
            // lists it already holds.
            for (Rule rule : this.rules) {
                if (rule.getBelong() != null) {
                    if (!dir.equals(rule.getBelong())) {
                        continue;
                    }
                }
                rules.add(rule);
            }
        }
    }

    public void doScan(RuleReaper ruleReaper) {
        // A null reaper skips init entirely.
        if (ruleReaper != null) {
            init();
            ruleReaper.reape(scanDirs, stringRuleMap);
        }
    }
}
