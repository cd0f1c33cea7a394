/*
 * Holds one attribute value in the slot matching its type. EventsDtoFactory sets exactly one slot,
 * and readers tell the type by which slot is non-null. No check stops a caller from setting two.
 */
package com.landetia.jx.dto.event;

/**
 * Value of a DTO attribute; one of its values is set, the others stay null.
 */
public class AttributeValue {

    private String stringValue;
    /**
     * Integral values such as 1200L; an int has no slot.
     */
    private Long longValue;
    private Double doubleValue;

    /** Returns the String value. */
    public String getStringValue() {
        return stringValue;
    }

    /** Sets the String value. */
    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    /** Returns the Long value. */
    public Long getLongValue() {
        return longValue;
    }

    /** Sets the Long value. */
    public void setLongValue(Long longValue) {
        this.longValue = longValue;
    }

    /** Returns the Double value. */
    public Double getDoubleValue() {
        return doubleValue;
    }

    /** Sets the Double value. */
    public void setDoubleValue(Double doubleValue) {
        this.doubleValue = doubleValue;
    }
}
