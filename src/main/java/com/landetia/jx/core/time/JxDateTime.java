/*
 * Wraps an Instant with value equality; toString yields text that Instant.parse reads back, which
 * the event tests rely on.
 */
package com.landetia.jx.core.time;

import java.io.Serializable;
import java.time.Instant;
import java.util.Objects;

/**
 * Immutable point in time of an event.
 */
public final class JxDateTime implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Instant instant;

    /**
     * Package-private, so code outside the package gets instances through JxDateTimeBuilder.
     */
    JxDateTime(Instant instant) {
        this.instant = instant;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(instant);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null.
        return obj instanceof JxDateTime && Objects.equals(instant, ((JxDateTime) obj).instant);
    }

    /**
     * Returns the time in ISO-8601 form, e.g. "2026-12-15T12:00:00Z".
     */
    @Override
    public String toString() {
        return instant.toString();
    }
}
