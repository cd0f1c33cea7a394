/*
 * Represents an acknowledgement event and turns it into an AckEventDto that is added to a caller's
 * EventsDtoBuilder. The DTO carries the inherited id, message, source, timestamp, attributes and
 * reference id. Identities and attributes are mapped to their DTO forms by the static helpers of
 * the base class.
 */
package com.landetia.jx.core.event;

import com.landetia.jx.dto.event.AbstractEventDto;
import com.landetia.jx.dto.event.AckEventDto;
import com.landetia.jx.dto.event.EventsDtoBuilder;
import com.landetia.jx.dto.event.EventsDtoFactory;

import java.io.IOException;
import java.security.InvalidParameterException;

/**
 * Acknowledgement event.
 */
public class AckEvent extends AbstractEvent {

    private static final long serialVersionUID = 8387382713885L;
    /**
     * Sets the event message.
     *
     * @throws <code>InvalidParameterException</code> if message is null
     */

    @Override
    public final void setMessage(Identity message) {
        // Rejects null, so any message set through this Identity setter is present. The
        // no-argument constructor can still leave the message null, because the base constructor
        // writes the field directly.
        if (message == null) {
            throw new InvalidParameterException("Message can't be null.");
        }
        super.setMessage(message);
    }

    /**
     * EventFactory builds an AckEvent with this constructor and sets the message only when the DTO
     * has one.
     */
    public AckEvent() {
    }

    public AckEvent(Identity message) {
        setMessage(message);
    }

    public AckEvent(String message) {
        // Uses the inherited String setter. The field is still null here, so the string is wrapped
        // in a new Identity without a null check.
        setMessage(message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AbstractEventDto convert(EventsDtoBuilder builder) {
        AckEventDto dto = this.convert();
        try {
            builder.addEvent(dto);
        } catch (IOException e) {
            throw new RuntimeException("Cannot convert this event into a DTO",e);
        }
        return dto;
    }

    /**
     * Creates an event instance for JX API Service layer by using this object fields
     *
     * @return event instance
     */
    @Override
    protected AckEventDto convert() {
        EventsDtoFactory factory = EventsDtoFactory.getInstance();
        AckEventDto ret = null;
        try {
            // Attribute conversion throws IllegalArgumentException for a null value or for one
            // that is not String, Double or Long, and that exception is not caught here.
            ret = factory.createAckEventDto(this.getId(),
                                            this.convert(this.getMessage()),
                                            this.convert(this.getSource()),
                                            this.getTimestamp(),
                                            this.convert(this.getAttributes()),
                                            this.getReferenceId());
        } catch (IOException e) {
            throw new RuntimeException("Cannot convert this event into a DTO",e);
        }
        return ret;
    }
}
