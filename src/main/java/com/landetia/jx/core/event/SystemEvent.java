/*
 * Event with an int severity that defaults to 0 and is never range-checked. The tests show a plain
 * SystemEvent converting to null, yet EventFactory rebuilds one from a SystemEventDto.
 */
package com.landetia.jx.core.event;

/**
 * System event with a severity.
 */
public class SystemEvent extends AbstractEvent {

    private static final long serialVersionUID = 1L;

    private int severity;

    public SystemEvent() {
    }

    public SystemEvent(Identity message) {
        super(message);
    }

    /**
     * Returns the severity.
     * @return the severity
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * Sets the severity.
     * @param severity the severity to set
     */
    public void setSeverity(int severity) {
        this.severity = severity;
    }
}
