package com.landetia.jx.core.event;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.dto.event.AbstractEventDto;
import com.landetia.jx.dto.event.EventsDtoBuilder;

import java.util.List;

/**
 * Feed event.
 */
public interface JxEvent {

    /** Returns the event id. */
    long getId();

    /** Sets the event id. */
    void setId(long id);

    /** Returns the event code. */
    long getCode();

    /** Sets the event code. */
    void setCode(long code);

    /** Returns the event message. */
    Identity getMessage();

    /** Returns the id of the event message, or null if there is no message. */
    String getMessageAsString();

    /** Sets the event message. */
    void setMessage(Identity message);

    /** Sets the id of the event message. */
    void setMessage(String message);

    /** Returns the event source. */
    Identity getSource();

    /** Returns the id of the event source, or null if there is no source. */
    String getSourceAsString();

    /** Sets the event source. */
    void setSource(Identity source);

    /** Sets the id of the event source. */
    void setSource(String source);

    /** Returns the event timestamp. */
    JxDateTime getTimestamp();

    /** Sets the event timestamp. */
    void setTimestamp(JxDateTime timestamp);

    /** Returns the event's reference id. */
    String getReferenceId();

    /** Sets the event's reference id. */
    void setReferenceId(String referenceId);

    /**
     * Converts this event into a DTO of the service layer and adds it to the builder.
     *
     * @param builder the builder that collects the DTOs
     * @return the DTO, or null if this event type has no DTO
     */
    AbstractEventDto convert(EventsDtoBuilder builder);

    /** Adds an attribute, replacing any attribute with the same key. */
    void addAttribute(Attribute<?> attribute);

    /** Removes the attribute with the given key. */
    void removeAttribute(String key);

    /** Returns a copy of the list of attributes. */
    List<Attribute<?>> getAttributes();

    /** Returns the attribute with the given name, or null. */
    <T> Attribute<T> getAttribute(String name);

    /** Returns the attribute with the given name, whose value must be a String. */
    Attribute<String> getStringAttribute(String name);

    /** Removes all attributes. */
    void removeAllAttributes();
}
