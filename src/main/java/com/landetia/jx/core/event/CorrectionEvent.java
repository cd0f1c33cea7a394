/*
 * Represents a correction event and builds a CorrectionEventDto from the inherited id, message,
 * source, timestamp, attributes and reference id. The public convert builds the DTO first, then
 * adds it to the given EventsDtoBuilder and returns it. An IOException from either step is wrapped
 * in a RuntimeException.
 */
package com.landetia.jx.core.event;

import com.landetia.jx.dto.event.AbstractEventDto;
import com.landetia.jx.dto.event.CorrectionEventDto;
import com.landetia.jx.dto.event.EventsDtoBuilder;
import com.landetia.jx.dto.event.EventsDtoFactory;

import java.io.IOException;
import java.security.InvalidParameterException;

/**
 * Correction event.
 */
public class CorrectionEvent extends AbstractEvent {

    private static final long serialVersionUID = 8387607323884L;
    /**
     * Sets the event message.
     *
     * @param message
     * @throws <code>InvalidParameterException</code> if message is null
     */

    @Override
    public final void setMessage(Identity message) {
        // A null Identity is refused here. A CorrectionEvent made with the no-argument constructor
        // still starts with a null message, because AbstractEvent sets that field without calling
        // this method.
        if(message == null) {
            throw new InvalidParameterException("Message can't be null.");
        }
        super.setMessage(message);
    }

    public CorrectionEvent() {
    }

    public CorrectionEvent(Identity message) {
        setMessage(message);
    }

    public CorrectionEvent(String message) {
        // The String overload is inherited. With the message still null after construction, it
        // creates a fresh Identity from the text, even when the text is null.
        setMessage(message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AbstractEventDto convert(EventsDtoBuilder builder) {
        CorrectionEventDto dto = this.convert();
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
    protected CorrectionEventDto convert() {
        EventsDtoFactory factory = EventsDtoFactory.getInstance();
        CorrectionEventDto ret = null;
        try {
            // The message, source and attribute list go through the static base-class helpers, and
            // a null message or source becomes a null Identifier.
            ret = factory.createCorrectionEventDto(this.getId(),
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
