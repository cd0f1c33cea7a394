package com.landetia.jx.core.event;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.dto.event.AbstractEventDto;
import com.landetia.jx.dto.event.EventsDtoBuilder;
import com.landetia.jx.dto.event.EventsDtoFactory;
import com.landetia.jx.dto.event.Identifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Abstract feed event.
 */
@SuppressWarnings("unchecked")
public abstract class AbstractEvent implements JxEvent, Serializable {

    /**
     * Primitive, so an event whose id was never set reports 0. EventFactory leaves it at 0 when
     * the DTO carries no id.
     */
    private long id;
    private long code;
    private Identity message;
    /**
     * Starts as an Identity with a null id rather than null. So setSource(String) on a fresh event
     * edits this object, and getSource returns null only after setSource(null).
     */
    private Identity source = new Identity(null);
    private JxDateTime timestamp;

    /**
     * Keyed by attribute key, so each key holds at most one attribute. HashMap keeps no order, so
     * getAttributes and toString list attributes in unspecified order.
     */
    private final Map<String, Attribute<?>> attributes;

    private String referenceId;

    private static final long serialVersionUID = 748971398105474L;

    protected static final String TOSTRING_SEPARATOR = ",";
    private static final String TOSTRING_ATTRIBUTES_START = "ATTRIBUTES:{";
    private static final String TOSTRING_ATTRIBUTES_END = "}";

    /**
     * Returns the event id.
     *
     * @return the event id
     */
    @Override
    public long getId() {
        return id;
    }

    /**
     * Sets the event id.
     *
     * @param id the event id to set
     */
    @Override
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the event code.
     *
     * @return the event code
     */
    @Override
    public long getCode() {
        return code;
    }

    /**
     * Sets the event code.
     *
     * @param code the event code to set
     */
    @Override
    public void setCode(long code) {
        this.code = code;
    }

    /**
     * Returns the event message.
     *
     * @return the event message
     */
    @Override
    public Identity getMessage() {
        return message;
    }

    @Override
    public String getMessageAsString() {
        if (this.message != null) {
            return this.message.getId();
        }
        return null;
    }

    /**
     * Sets the event message.
     *
     * @param message the event message to set
     */
    @Override
    public void setMessage(Identity message) {
        this.message = message;
    }

    /**
     * Sets the event message.
     *
     * @param message the event message to set
     */
    @Override
    public void setMessage(String message) {
        // The current Identity is changed in place, so any other holder of the same Identity
        // object sees the new id. A new Identity is created only when there is no message yet.
        if (this.message != null) {
            this.message.setId(message);
        } else {
            this.message = new Identity(message);
        }
    }

    /**
     * Returns the event source.
     *
     * @return the event source
     */
    @Override
    public Identity getSource() {
        return source;
    }

    @Override
    public String getSourceAsString() {
        if (source != null) {
            return source.getId();
        }
        return null;
    }

    /**
     * Sets the event source.
     *
     * @param source the event source to set
     */
    @Override
    public void setSource(Identity source) {
        this.source = source;
    }

    /**
     * Sets the event source.
     *
     * @param source the event source to set
     */
    @Override
    public void setSource(String source) {
        // Same in-place rule as setMessage(String). On a fresh event this edits the Identity
        // created by the field initialiser.
        if (this.source != null) {
            this.source.setId(source);
        } else {
            this.source = new Identity(source);
        }
    }

    /**
     * Returns the event timestamp.
     *
     * @return the timestamp
     */
    @Override
    public JxDateTime getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the event timestamp.
     *
     * @param timestamp the timestamp to set
     */
    @Override
    public void setTimestamp(JxDateTime timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the event's reference id.
     * @return the reference id
     */
    @Override
    public String getReferenceId() {
        return referenceId;
    }

    /**
     * Sets the event's reference id.
     * @param referenceId the reference id to set
     */
    @Override
    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * Every field takes part, including mutable ones. Changing an event after it is stored in a
     * hash-based set, or used as a map key, makes it unreachable there.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 19 * hash + Objects.hashCode(this.id);
        hash = 19 * hash + Objects.hashCode(this.code);
        hash = 19 * hash + (this.message != null ? this.message.hashCode() : 0);
        hash = 19 * hash + (this.source != null ? this.source.hashCode() : 0);
        hash = 19 * hash + (this.timestamp != null ? this.timestamp.hashCode() : 0);
        hash = 19 * hash + (this.attributes != null ? this.attributes.hashCode() : 0);
        hash = 19 * hash + Objects.hashCode(this.referenceId);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so instances of different classes are never equal, even
        // with identical fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AbstractEvent other = (AbstractEvent) obj;
        // Attribute does not override equals. The attribute maps are equal only when they hold the
        // same Attribute instances under the same keys.
        if (Objects.equals(this.id, other.id)
             && Objects.equals(this.code, other.code)
             && Objects.equals(this.message, other.message)
             && Objects.equals(this.source, other.source)
             && Objects.equals(this.timestamp, other.timestamp)
             && Objects.equals(this.attributes, other.attributes)
             && Objects.equals(this.referenceId, other.referenceId)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Layout: class name and a colon, then id, code, message, source, timestamp and
        // referenceId joined by commas. The attributes follow inside ATTRIBUTES:{...}.
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append(":");
        sb.append(this.id);
        sb.append(TOSTRING_SEPARATOR);
        sb.append(this.code);
        sb.append(TOSTRING_SEPARATOR);
        sb.append(this.message);
        sb.append(TOSTRING_SEPARATOR);
        sb.append(this.source);
        sb.append(TOSTRING_SEPARATOR);
        sb.append(this.timestamp);
        sb.append(TOSTRING_SEPARATOR);
        sb.append(this.referenceId);
        sb.append(TOSTRING_SEPARATOR);
        sb.append(TOSTRING_ATTRIBUTES_START);
        // The separator goes only between entries, so two attributes print as "K:a,V:1,K:b,V:2".
        boolean isFirst = true;
        for (Attribute attr : this.attributes.values()) {
            if (!isFirst) {
                sb.append(TOSTRING_SEPARATOR);
            } else {
                isFirst = false;
            }
            sb.append(attr.toString());
        }
        sb.append(TOSTRING_ATTRIBUTES_END);
        return sb.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AbstractEventDto convert(EventsDtoBuilder builder) {
        // The base returns null and adds nothing to the builder. Subclasses that produce a DTO
        // override this.
        return null;
    }

    /**
     * Returns null unless a subclass overrides it with a concrete DTO type.
     */
    protected AbstractEventDto convert() {
        return null;
    }

    /**
     * Creates an identity instance for JX API Service layer by using this object
     * fields
     *
     * @param identity an identity object to be converted into Dto identity object
     * @return identity instance
     */
    protected static Identifier convert(Identity identity) {
        Identifier ret = null;
        // A null identity maps to a null Identifier instead of throwing.
        if (identity != null) {
            EventsDtoFactory factory = EventsDtoFactory.getInstance();
            ret = factory.createIdentity(identity.getId(), identity.getCategory());
        }
        return ret;
    }

    /**
     * Creates a list of attribute instance for JX API Service layer by using this
     * object fields
     *
     * @param attributes a list of attribute objects to be converted into Dto
     * attributes objects
     * @return a list of dto attributes
     */
    protected static List<com.landetia.jx.dto.event.Attribute> convert(List<Attribute<?>> attributes) {
        List<com.landetia.jx.dto.event.Attribute> dtoAttributes = new ArrayList<>();
        EventsDtoFactory factory = EventsDtoFactory.getInstance();
        // Only String, Double and Long values convert. addAttribute accepts other value types and
        // null values, so such attributes are rejected only here. The IllegalArgumentException
        // fails the whole conversion.
        for(Attribute attribute: attributes) {
            if(attribute.getValue() instanceof String) {
                dtoAttributes.add(factory.createAttribute(attribute.getKey(),
                                                          attribute.getValueAsString()));
            } else if(attribute.getValue() instanceof Double) {
                dtoAttributes.add(factory.createAttribute(attribute.getKey(),
                                                          (Double)attribute.getValue()));
            } else if(attribute.getValue() instanceof Long) {
                dtoAttributes.add(factory.createAttribute(attribute.getKey(),
                                                          (Long)attribute.getValue()));
            } else if(attribute.getValue() != null) {
                throw new IllegalArgumentException("Unsupported attribute type: " +
                                                   attribute.getValue().getClass().getName() +
                                                   " for key: " +
                                                   attribute.getKey());
            } else {
                throw new IllegalArgumentException("Unknown attribute type for key: " +
                                                   attribute.getKey());
            }
        }
        return dtoAttributes;
    }
    /**
     * Creates a new JX event.
     */
    protected AbstractEvent() {
        this((Identity) null);
    }

    /**
     * Creates a new JX event.
     *
     * @param message message identity of this event
     */
    protected AbstractEvent(Identity message) {
        // The source field initialiser has already run before this body. The timestamp is taken at
        // construction, and EventFactory overwrites it from the DTO.
        this.message = message;
        this.timestamp = JxDateTimeBuilder.fromNow();
        this.attributes = new HashMap<>();
    }

    /**
     * Creates a new JX event.
     *
     * @param message message identity of this event
     */
    protected AbstractEvent(String message) {
        // A null string still yields a non-null Identity, whose id is null.
        this(new Identity(message));
    }

    /**
     * Adds an attribute to the event instance, replacing any attribute with the
     * same key.
     *
     * @param attribute <code>Attribute</code> object
     */
    @Override
    public void addAttribute(Attribute<?> attribute) {
        // Validation runs before put, so a rejected attribute never replaces an existing one with
        // the same key.
        validateAttribute(attribute);
        attributes.put(attribute.getKey(), attribute);
    }

    /**
     * Removes an attribute from the event instance.
     *
     * @param key name of the attribute
     */
    @Override
    public void removeAttribute(String key) {
        attributes.remove(key);
    }

    /**
     * Returns a list of attributes for this event.
     *
     * @return list of attributes
     */
    @Override
    public List<Attribute<?>> getAttributes() {
        // Returns a copy of the values. Adding to or removing from the list leaves the event
        // unchanged, but the Attribute objects are shared, so setValue on one alters the event.
        return new ArrayList<>(attributes.values());
    }

    /**
     * Returns the attribute with the given name. No type check is done on the
     * value of the attribute.
     *
     * @param <T> return type
     * @param name the name of the attribute
     * @return T <code>Attribute</code> object or <code>null</code> if attribute is not found
     */
    @Override
    public <T> Attribute<T> getAttribute(String name) {
        // Unchecked cast. A wrong T surfaces as ClassCastException where the caller uses the
        // value, not here.
        return (Attribute<T>) attributes.get(name);
    }

    /**
     * Retrieves an attribute with the specified value type.
     *
     * @param name the name of the attribute
     * @return attribute
     */
    @Override
    public Attribute<String> getStringAttribute(String name) {
        Attribute<?> attribute = this.getAttribute(name);
        // A missing attribute returns null, and one with a null value is returned as is. Only a
        // non-null value that is not a String throws.
        if (attribute != null && attribute.getValue() != null) {
            if (!(attribute.getValue() instanceof String)) {
                throw new IllegalArgumentException(
                        "The type of attribute value returned by name "
                        + name + " is not a string");
            }
        }
        return (Attribute<String>) attribute;
    }

    /**
     * Removes all attributes from the event instance.
     *
     */
    @Override
    public void removeAllAttributes() {
        this.attributes.clear();
    }

    private void validateAttribute(Attribute attribute) {
        if (attribute == null) {
            throw new IllegalArgumentException("Event attribute must not be null.");
        }
        if (attribute.getKey() == null) {
            throw new IllegalArgumentException("Event attribute key must not be null.");
        }
        // This is the runtime class of the value. So only a value whose class is exactly Object is
        // rejected; a null value passes.
        Class<?> clazz = attribute.getValueType();
        if (clazz != null) {
            if (clazz.equals(Object.class)) {
                throw new IllegalArgumentException("Event attribute type can not be java.lang.Object");
            }
        }
    }

}
