/*
 * Plain rule data with no setters or constructor, implementing IRule by returning its fields.
 */
package com.lanriza.clean.entity.rule;

import java.util.List;

public class Rule implements IRule{
    private String name;
    private List<Attribute> attrs;
    private String suggest;
    private int type;
    private String belong;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Attribute> getAttrs() {
        return attrs;
    }

    @Override
    public Attribute getAttribute() {
        // Returns the first attribute, or null when attrs is null or empty.
        if(attrs!=null && attrs.size()>0) return attrs.get(0);
        return null;
    }

    public String getSuggest() {
        return suggest;
    }

    /**
     * Exposes the type field under the IRule name getRuleType.
     */
    public int getRuleType() {
        return type;
    }

    @Override
    public String getBelong() {
        return belong;
    }

}
