/*
 * Mutable bean holding the fields every event DTO shares. EventsDtoFactory fills it, events fill
 * it when converting, and EventFactory reads it back into events. Nothing is validated, so any
 * field except the primitive code may be null.
 */
package com.landetia.jx.dto.event;

import com.landetia.jx.core.time.JxDateTime;

/**
 * Event DTO of the service layer.
 */
public abstract class AbstractEventDto {

    /**
     * Boxed, so a DTO built by hand has a null id; the conversion tests show EventFactory turning
     * that into id 0.
     */
    private Long id;
    /**
     * No EventsDtoFactory method sets the code, so it stays 0 unless set directly.
     */
    private long code;
    private Identifier message;
    private Identifier source;
    private JxDateTime timestamp;
    /**
     * Null until set; EventsDtoFactory always sets a wrapper over a copied list.
     */
    private Attributes attributes;
    private String referenceId;

    /** Returns the id, or null if it is not set. */
    public Long getId() {
        return id;
    }

    /** Sets the id. */
    public void setId(Long id) {
        this.id = id;
    }

    /** Returns the code. */
    public long getCode() {
        return code;
    }

    /** Sets the code. */
    public void setCode(long code) {
        this.code = code;
    }

    /** Returns the message. */
    public Identifier getMessage() {
        return message;
    }

    /** Sets the message. */
    public void setMessage(Identifier message) {
        this.message = message;
    }

    /** Returns the source. */
    public Identifier getSource() {
        return source;
    }

    /** Sets the source. */
    public void setSource(Identifier source) {
        this.source = source;
    }

    /** Returns the timestamp. */
    public JxDateTime getTimestamp() {
        return timestamp;
    }

    /** Sets the timestamp. */
    public void setTimestamp(JxDateTime timestamp) {
        this.timestamp = timestamp;
    }

    /** Returns the attributes. */
    public Attributes getAttributes() {
        return attributes;
    }

    /** Sets the attributes. */
    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /** Returns the reference id. */
    public String getReferenceId() {
        return referenceId;
    }

    /** Sets the reference id. */
    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
