/*
 * Key plus value holder for one DTO attribute. It shares its simple name with the core Attribute,
 * which is why the conversion test spells out its package.
 */
package com.landetia.jx.dto.event;

/**
 * DTO attribute, a key with a value.
 */
public class Attribute {

    private String key;
    private AttributeValue value;

    /** Returns the key. */
    public String getKey() {
        return key;
    }

    /** Sets the key. */
    public void setKey(String key) {
        this.key = key;
    }

    /** Returns the value. */
    public AttributeValue getValue() {
        return value;
    }

    /** Sets the value. */
    public void setValue(AttributeValue value) {
        this.value = value;
    }
}
