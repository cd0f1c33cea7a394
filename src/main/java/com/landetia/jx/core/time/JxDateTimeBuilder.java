/*
 * Static factory stamping the current instant, for callers outside the package, where the
 * JxDateTime constructor is not visible.
 */
package com.landetia.jx.core.time;

import java.time.Instant;

/**
 * Creates JxDateTime instances.
 */
public final class JxDateTimeBuilder {

    private JxDateTimeBuilder() {
    }

    /**
     * Returns the current time.
     *
     * @return the current time
     */
    public static JxDateTime fromNow() {
        return new JxDateTime(Instant.now());
    }
}
