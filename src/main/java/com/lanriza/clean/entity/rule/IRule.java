/*
 * Read-only rule view; AppsRule.init matches getBelong against scan directories.
 */
package com.lanriza.clean.entity.rule;

import java.util.List;

public interface IRule {
    String getName();
    List<Attribute> getAttrs();
    Attribute getAttribute();
    String getSuggest();
    int getRuleType();
    String getBelong();
}
