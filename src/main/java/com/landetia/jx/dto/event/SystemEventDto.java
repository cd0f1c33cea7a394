/*
 * Adds an int severity, default 0; it is the base of AlertEventDto, whose severity lives here.
 */
package com.landetia.jx.dto.event;

/**
 * System event DTO.
 */
public class SystemEventDto extends AbstractEventDto {

    private int severity;

    /** Returns the severity. */
    public int getSeverity() {
        return severity;
    }

    /** Sets the severity. */
    public void setSeverity(int severity) {
        this.severity = severity;
    }
}
