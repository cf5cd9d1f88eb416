/*
 * Lists the rule kinds; every constant except Blend holds a distinct single bit, and Blend holds
 * zero.
 */
package com.lanriza.clean.entity.rule;

public enum RuleType {
    Blend(0x0),
    FileType(0x1),
    FilePath(0x2),
    FileName(0x4),
    FileSize(0x8),
    FileCreateDate(0x10),
    DirPath(0x20),
    DirName(0x40);

    private int value;
    RuleType(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
