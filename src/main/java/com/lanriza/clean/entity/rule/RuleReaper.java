package com.lanriza.clean.entity.rule;

import java.util.List;
import java.util.Map;

/**
 * 刷子，提供刷规则的接口，用于刷出符合特定规则的文件
 */
public interface RuleReaper {
    /**
     * 根据规则表刷出文件
     * @param path 待刷查的目录
     * @param ruleTable 规则表
     */
    public void reape(List<String> path, Map<String, List<Rule>> ruleTable);
}
