/*
 * Accumulates event DTOs in add order; callers pair the i-th event they converted with the i-th
 * DTO.
 */
package com.landetia.jx.dto.event;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the DTOs that events convert into it.
 */
public class EventsDtoBuilder {

    private final List<AbstractEventDto> events = new ArrayList<>();

    /**
     * Adds an event DTO.
     *
     * @param event the DTO to add
     * @throws IOException if the DTO cannot be added
     */
    public void addEvent(AbstractEventDto event) throws IOException {
        // Appends as given, so duplicates and nulls are kept.
        events.add(event);
    }

    /**
     * Returns the DTOs added so far, in order.
     *
     * @return the event DTOs
     */
    public List<AbstractEventDto> getEvents() {
        // The live list, not a copy.
        return events;
    }
}
