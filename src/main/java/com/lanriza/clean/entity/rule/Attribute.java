package com.lanriza.clean.entity.rule;

/**
 * One key/value pair of a rule's attrs, e.g. key "size" with value "1024". Like Rule, it has no
 * setters or constructor: its values come only from parsed rule JSON ("key", "value").
 */
public class Attribute {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
