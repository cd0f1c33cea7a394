/*
 * Value type naming the message, source or subject of an event: an id that can change and a
 * category fixed at construction, either of which may be null. Equality and hash code cover both
 * fields. Changing the id of an identity held in a hash-based collection therefore loses it there.
 */
package com.landetia.jx.core.event;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identity of an event part, an id within an optional category.
 */
public class Identity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private final String category;

    /**
     * Creates an identity with no category.
     *
     * @param id the id
     */
    public Identity(String id) {
        // A missing category prints as "null", e.g. "robot-7[null]".
        this(id, null);
    }

    /**
     * Creates an identity.
     *
     * @param id the id
     * @param category the category
     */
    public Identity(String id, String category) {
        this.id = id;
        this.category = category;
    }

    /**
     * Returns the id.
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the id.
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the category.
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, category);
    }

    @Override
    public boolean equals(Object obj) {
        // Exact class match: an instance of a subclass never equals a plain Identity.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final Identity other = (Identity) obj;
        return Objects.equals(this.id, other.id) && Objects.equals(this.category, other.category);
    }

    @Override
    public String toString() {
        // Format is "id[category]", e.g. "robot-7[DATA_SOURCE_ID]".
        return id + "[" + category + "]";
    }
}
