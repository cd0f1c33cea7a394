package com.landetia.jx.core.event;

import java.io.Serializable;

/**
 * Attribute of an event object, a key with a value of any type.
 *
 * @param <T> java Object type for value.
 */
public class Attribute<T> implements Serializable {

    /**
     * equals and hashCode are not overridden. Two attributes with the same key and value are still
     * unequal, and so are events holding them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * May be null here, but AbstractEvent.addAttribute rejects an attribute with a null key.
     */
    private String key;
    private T value;

    private static final String TOSTRING_SEPARATOR = ",";
    private static final String TOSTRING_KEY = "K";
    private static final String TOSTRING_VALUE = "V";

    /**
     * Returns a newly created attribute with the given key and value
     *
     * @param <V> the type of value; the value type can vary
     * @param key the name of the attribute
     * @param value attribute value; note <code>null</code> is allowed
     * @return newly created attribute
     */
    public static <V> Attribute<V> create(String key, V value) {
        // V is inferred from the argument, e.g. create("count", 5L) gives an Attribute<Long>.
        // create("x", null) gives a null value, for which getValueType returns null.
        return new Attribute<V>(key, value);
    }

    /**
     * Create an attribute with the given key and <code>null</code> value.
     *
     * @param key the name of the attribute
     */
    public Attribute(String key) {
        this(key, null);
    }

    /**
     * Create an attribute with the given key and value.
     *
     * @param key the name of the attribute
     * @param value attribute value; note <code>null</code> is allowed
     */
    public Attribute(String key, T value) {
        this.setKey(key);
        this.setValue(value);
    }

    /**
     * Returns the key of this attribute.
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the key of this attribute.
     * @param key the key to set
     */
    public final void setKey(String key) {
        this.key = key;
    }

    /**
     * The value converted into <code>String</code> by its {@code toString} method.
     *
     * @return string representation of the value, null if value is null
     */
    public String getValueAsString() {
        String ret = null;
        if (this.value != null) {
            ret = this.value.toString();
        }
        return ret;
    }

    /**
     * Returns the value of this attribute.
     * @return the value
     */
    public T getValue() {
        return value;
    }

    /**
     * Sets the value of this attribute.
     * @param value the value to set
     */
    public final void setValue(T value) {
        this.value = value;
    }

    /**
     * Returns the type of the value. If the value is null , then null is returned.
     *
     * @return Class representing the value type or null if current value of the attribute is
     * null
     */
    public Class<?> getValueType() {
        Class<?> clazz = null;
        if (this.value != null) {
            // This is the runtime class, not T. An Attribute<Object> holding "a" reports
            // String.class, so AbstractEvent rejects only values whose class is exactly Object.
            clazz = this.value.getClass();
        }
        return clazz;
    }

    /**
     * Returns the <code>String</code> representation of an Attribute object.
     *
     * @return string representation of the attribute
     */
    @Override
    public String toString() {
        // Format is "K:key,V:value", e.g. "K:count,V:5". A null key or value prints as "null".
        StringBuilder sb = new StringBuilder();
        sb.append(TOSTRING_KEY);
        sb.append(":");
        sb.append(this.key);
        sb.append(TOSTRING_SEPARATOR);
        sb.append(TOSTRING_VALUE);
        sb.append(":");
        sb.append(this.value);
        return sb.toString();
    }
}
