/*
 * Wraps the attribute list of a DTO.
 */
package com.landetia.jx.dto.event;

import java.util.ArrayList;
import java.util.List;

/**
 * List of DTO attributes.
 */
public class Attributes {

    /**
     * Starts empty; the getter hands out this live list, and the setter stores its argument
     * without copying.
     */
    private List<Attribute> attributes = new ArrayList<>();

    /** Returns the attributes. */
    public List<Attribute> getAttributes() {
        return attributes;
    }

    /** Sets the attributes. */
    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }
}
