/*
 * Mutable counterpart of Identity for the service layer. It defines no equals or hashCode, so two
 * identifiers are compared through their id and category, as the tests do.
 */
package com.landetia.jx.dto.event;

/**
 * Identifier of the service layer: an id within a category.
 */
public class Identifier {

    private String id;
    private String category;

    /** Returns the id. */
    public String getId() {
        return id;
    }

    /** Sets the id. */
    public void setId(String id) {
        this.id = id;
    }

    /** Returns the category. */
    public String getCategory() {
        return category;
    }

    /** Sets the category. */
    public void setCategory(String category) {
        this.category = category;
    }
}
