/*
 * Predicate deciding whether one file satisfies one rule.
 */
package com.lanriza.clean.entity.rule;

import com.lanriza.clean.entity.filewalk.IFile;

public interface IRuleMatch {
    boolean match(IFile file,Rule rule);
}
