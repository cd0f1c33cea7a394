/*
 * Tests core events through their public setters. Covers the timestamp stamped at creation, text
 * setters that edit the held Identity, the rules on null messages, the attribute store and its
 * checks, and which fields equals, hashCode and toString cover.
 */
package com.landetia.jx.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.security.InvalidParameterException;
import java.time.Instant;

import org.junit.Test;

public class EventTest {

    @Test
    public void textSettersEditTheHeldIdentityInPlace() {
        // The creation timestamp must fall between the two clock reads; parsing works because
        // JxDateTime prints its Instant in ISO-8601.
        Instant before = Instant.now();
        SystemEvent event = new SystemEvent();
        Instant created = Instant.parse(event.getTimestamp().toString());
        assertTrue(!created.isBefore(before) && !created.isAfter(Instant.now()));

        Identity source = event.getSource();
        event.setSource("robot-1");
        // The text setter changed the id of the source the event already held instead of replacing
        // it.
        assertSame(source, event.getSource());
        assertEquals("robot-1", event.getSourceAsString());
        // The cast picks the Identity overload; with no source, the text getter returns null.
        event.setSource((Identity) null);
        assertNull(event.getSourceAsString());

        assertNull(event.getMessageAsString());
        // With no message yet, the text setter creates one with a null category.
        event.setMessage("created");
        assertEquals(new Identity("created"), event.getMessage());
        Identity message = new Identity("m", "MSG");
        event.setMessage(message);
        event.setMessage("m2");
        // With a message present, the same instance is kept and its category MSG survives.
        assertSame(message, event.getMessage());
        assertEquals("m2", event.getMessageAsString());
        assertEquals("MSG", event.getMessage().getCategory());

        // An AlertEvent gets a reference id at creation; an AckEvent does not.
        assertNotNull(new AlertEvent().getReferenceId());
        assertNull(new AckEvent().getReferenceId());
    }

    /**
     * Ack and correction events throw java.security.InvalidParameterException on a null message
     * identity, from the constructor and the setter alike, while an alert accepts null.
     */
    @Test
    public void ackAndCorrectionRejectNullMessageIdentity() {
        assertThrows(InvalidParameterException.class, () -> new AckEvent((Identity) null));
        assertThrows(InvalidParameterException.class,
                () -> new CorrectionEvent("fix").setMessage((Identity) null));
        AlertEvent alert = new AlertEvent("alert");
        alert.setMessage((Identity) null);
        assertNull(alert.getMessage());
    }

    @Test
    public void attributesAreAddedReplacedReadAndRemoved() {
        AckEvent event = new AckEvent("ack");
        event.addAttribute(Attribute.create("name", "arm"));
        event.addAttribute(Attribute.create("count", 1L));
        event.addAttribute(Attribute.create("count", 2L));
        assertEquals(2, event.getAttributes().size());
        assertEquals(Long.valueOf(2), event.<Long>getAttribute("count").getValue());
        assertEquals("arm", event.getStringAttribute("name").getValue());

        // getAttributes returns a copy; clearing it leaves the event's attributes as they were.
        event.getAttributes().clear();
        assertEquals(2, event.getAttributes().size());
        event.removeAttribute("name");
        assertNull(event.getAttribute("name"));
        // An absent key gives null from both getters rather than an exception.
        assertNull(event.getStringAttribute("name"));
        event.removeAllAttributes();
        assertTrue(event.getAttributes().isEmpty());
    }

    @Test
    public void invalidAttributesAreRejected() {
        AckEvent event = new AckEvent("ack");
        event.addAttribute(Attribute.create("count", 1L));
        assertThrows(IllegalArgumentException.class, () -> event.getStringAttribute("count"));
        // A null attribute, a null key and a plain Object value are all rejected.
        assertThrows(IllegalArgumentException.class, () -> event.addAttribute(null));
        assertThrows(IllegalArgumentException.class,
                () -> event.addAttribute(Attribute.create(null, "x")));
        assertThrows(IllegalArgumentException.class,
                () -> event.addAttribute(Attribute.create("count", new Object())));
        // The rejected ("count", Object) add did not replace the existing value.
        assertEquals(1L, event.getAttribute("count").getValue());
    }

    /**
     * Two CRUD events built alike are equal, with equal hash codes. Changing only the operation,
     * the subject or the code breaks equality; each field is restored before the next is changed.
     */
    @Test
    public void equalsHashCodeAndToStringCoverEveryField() {
        JxDateTime timestamp = JxDateTimeBuilder.fromNow();
        CrudEvent first = crudEvent(timestamp);
        CrudEvent second = crudEvent(timestamp);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        second.setOperation(CrudEvent.OperationType.UPDATE);
        assertNotEquals(first, second);
        second.setOperation(CrudEvent.OperationType.CREATE);
        second.setSubject(new Identity("other"));
        assertNotEquals(first, second);
        second.setSubject(new Identity("part", "PART"));
        second.setCode(4);
        assertNotEquals(first, second);

        AckEvent ack = new AckEvent();
        CorrectionEvent correction = new CorrectionEvent();
        correction.setTimestamp(ack.getTimestamp());
        assertNotEquals(ack, correction);

        first.addAttribute(Attribute.create("k", "v"));
        // Reads as the class name, then id 3, code 0, message m[MSG], source s[null], timestamp,
        // reference id null, the attributes, operation CREATE and subject part[PART].
        assertEquals("CrudEvent:3,0,m[MSG],s[null]," + timestamp
                + ",null,ATTRIBUTES:{K:k,V:v},CREATE,part[PART]", first.toString());
    }

    /**
     * A source given as the text "s" gets a null category, hence s[null] in toString.
     */
    private static CrudEvent crudEvent(JxDateTime timestamp) {
        CrudEvent event = new CrudEvent(CrudEvent.OperationType.CREATE, new Identity("part", "PART"));
        event.setId(3);
        event.setMessage(new Identity("m", "MSG"));
        event.setSource("s");
        event.setTimestamp(timestamp);
        return event;
    }
}
