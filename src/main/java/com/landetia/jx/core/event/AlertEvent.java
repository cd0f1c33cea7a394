package com.landetia.jx.core.event;

import com.landetia.jx.dto.event.AlertEventDto;
import com.landetia.jx.dto.event.EventsDtoBuilder;
import com.landetia.jx.dto.event.EventsDtoFactory;

import java.io.IOException;
import java.util.UUID;

/**
 * Alert event.
 */
public class AlertEvent extends SystemEvent {

    /**
     * Acknowledgement policy of the Alert event
     */
    public enum AckPolicy {
        ACK_OPTIONAL, ACK_REQUIRED, ACK_FORBIDDEN
    }

    /**
     * Alert priority
     */
    public enum AlertPriority {
        /**
         * Declared in order, so PRIORITY_1 has ordinal 0 and PRIORITY_10 has ordinal 9. Reordering
         * changes ordinals and enum comparisons.
         */
        PRIORITY_1, PRIORITY_2, PRIORITY_3, PRIORITY_4, PRIORITY_5,
        PRIORITY_6, PRIORITY_7, PRIORITY_8, PRIORITY_9, PRIORITY_10
    }

    private AckPolicy ackPolicy;
    private AlertPriority priority;
    private long triggerId;
    private Identity target;

    /**
     * Data source id category value is typically <code>String</code>
     */
    public static final String CATEGORY_DATA_SOURCE_ID = "DATA_SOURCE_ID";

    /**
     * Application module category value is typically <code>String</code>
     */
    public static final String CATEGORY_APPLICATION_MODULE = "APPLICATION_MODULE";

    private static final long serialVersionUID = 819907823774L;

    /**
     * The allowed ack policy of the Alert event.
     *
     * @return allowed acknowledgement policy
     */
    public AckPolicy getAckPolicy() {
        return ackPolicy;
    }

    /**
     * Sets the allowed ack policy of the Alert event.
     * @param ackPolicy Alarm event acknowledge policy to set.
     */
    public void setAckPolicy(AckPolicy ackPolicy) {
        this.ackPolicy = ackPolicy;
    }

    /**
     * Gets the priority of an alert
     *
     * @return alert priority
     */
    public AlertPriority getPriority() {
        return priority;
    }

    /**
     * Sets the priority of an alert
     * @param priority Alarm event priority to set
     */
    public void setPriority(AlertPriority priority) {
        this.priority = priority;
    }

    /**
     * Gets the trigger id of the Alert event.
     *
     * @return the trigger event's id
     */
    public long getTriggerId() {
        return triggerId;
    }

    /**
     * Sets the trigger event id of the alert event
     * @param triggerId event id to set
     */
    public void setTrigger(long triggerId) {
        this.triggerId = triggerId;
    }

    /**
     * Gets the target of the Alert event.
     *
     * @return target identity
     */
    public Identity getTarget() {
        return target;
    }

    /**
     * Sets the target of the Alert event.
     * @param target Alarm event target to set
     */
    public void setTarget(Identity target) {
        this.target = target;
    }

    /**
     * Sets the event message.
     *
     * @param message the event message to set
     */
    @Override
    public final void setMessage(Identity message) {
        // Unlike AckEvent and CorrectionEvent, null is accepted here. Final so subclasses cannot
        // change it.
        super.setMessage(message);
    }

    public AlertEvent() {
        this((Identity) null);
    }

    public AlertEvent(Identity message) {
        super(message);
        // Each construction draws a fresh random reference id. Two alerts built with the same
        // message are therefore not equal until their reference ids match. EventFactory overwrites
        // this id with the DTO value, even when that value is null.
        this.setReferenceId(UUID.randomUUID().toString());
    }

    public AlertEvent(String message) {
        this(new Identity(message));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AlertEventDto convert(EventsDtoBuilder builder) {
        AlertEventDto dto = this.convert();
        try {
            // The DTO is built first, so a conversion failure leaves the builder untouched. An
            // IOException from the builder is rethrown unchecked.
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
    protected AlertEventDto convert() {
        EventsDtoFactory factory = EventsDtoFactory.getInstance();
        AlertEventDto ret = null;
        try {
            // The base identity fields, severity, attributes and reference id go into the DTO.
            // Attribute conversion throws IllegalArgumentException for values other than String,
            // Double or Long.
            ret = factory.createAlertEventDto(this.getId(),
                                              this.convert(this.getMessage()),
                                              this.convert(this.getSource()),
                                              this.getTimestamp(),
                                              this.getSeverity(),
                                              this.convert(this.getAttributes()),
                                              this.getReferenceId());
        } catch (IOException e) {
            throw new RuntimeException("Cannot convert this event into a DTO",e);
        }
        return ret;
    }
}
