/*
 * Tests the path from core events to service DTOs and back. Events convert into an
 * EventsDtoBuilder, EventsDtoFactory builds DTOs directly, and EventFactory.create turns DTOs into
 * events. Round-trip and serialization results are compared through JxEvent getters in
 * assertSameContent.
 */
package com.landetia.jx.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.dto.event.AbstractEventDto;
import com.landetia.jx.dto.event.AckEventDto;
import com.landetia.jx.dto.event.AlertEventDto;
import com.landetia.jx.dto.event.AttributeValue;
import com.landetia.jx.dto.event.CorrectionEventDto;
import com.landetia.jx.dto.event.CrudEventDto;
import com.landetia.jx.dto.event.EventsDtoBuilder;
import com.landetia.jx.dto.event.EventsDtoFactory;
import com.landetia.jx.dto.event.Operation;
import com.landetia.jx.dto.event.ProcessingEventDto;
import com.landetia.jx.dto.event.SystemEventDto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class EventConversionTest {

    private static final EventsDtoFactory FACTORY = EventsDtoFactory.getInstance();

    /**
     * Converts one event of each kind into a shared builder. Checks every field of the alert DTO,
     * the type-specific fields of the others, and what the builder ends up holding.
     */
    @Test
    public void eventsConvertIntoTheBuilder() {
        EventsDtoBuilder builder = new EventsDtoBuilder();
        AlertEvent alert = alertEvent();
        // Assigned without a cast, so AlertEvent's convert returns AlertEventDto.
        AlertEventDto alertDto = alert.convert(builder);
        assertEquals(Long.valueOf(11), alertDto.getId());
        assertEquals(3, alertDto.getSeverity());
        assertEquals("overheat", alertDto.getMessage().getId());
        assertEquals("MSG", alertDto.getMessage().getCategory());
        assertEquals("robot-1", alertDto.getSource().getId());
        // Same instance: the timestamp is passed through, not copied.
        assertSame(alert.getTimestamp(), alertDto.getTimestamp());
        assertEquals(alert.getReferenceId(), alertDto.getReferenceId());
        Map<String, AttributeValue> values = new HashMap<>();
        for (com.landetia.jx.dto.event.Attribute attribute : alertDto.getAttributes().getAttributes()) {
            values.put(attribute.getKey(), attribute.getValue());
        }
        assertEquals("arm", values.get("name").getStringValue());
        assertEquals(Long.valueOf(2), values.get("count").getLongValue());
        assertEquals(Double.valueOf(81.5), values.get("temp").getDoubleValue());
        assertNull(values.get("count").getStringValue());

        AckEvent ack = new AckEvent("ack");
        ack.setReferenceId("r1");
        assertEquals("r1", ((AckEventDto) ack.convert(builder)).getReferenceId());
        CorrectionEvent correction = new CorrectionEvent("fix");
        assertEquals("fix", ((CorrectionEventDto) correction.convert(builder)).getMessage().getId());
        // Every operation type must exist in Operation under the same name, and the subject keeps
        // both its id and its category.
        for (CrudEvent.OperationType op : CrudEvent.OperationType.values()) {
            CrudEvent crud = new CrudEvent(op, new Identity("part", "PART"));
            CrudEventDto crudDto = (CrudEventDto) crud.convert(builder);
            assertEquals(op.name(), crudDto.getOperation().name());
            assertEquals("part", crudDto.getSubject().getId());
            assertEquals("PART", crudDto.getSubject().getCategory());
        }
        // A plain SystemEvent has no DTO, so convert returns null.
        assertNull(new SystemEvent().convert(builder));
        assertEquals(7, builder.getEvents().size());
        // Same instance as convert returned, so the builder stores the DTO itself.
        assertSame(alertDto, builder.getEvents().get(0));
    }

    /**
     * An attribute whose value fits no DTO slot makes convert throw IllegalArgumentException
     * before anything is added to the builder.
     */
    @Test
    public void unconvertibleAttributeFailsAndAddsNothing() {
        EventsDtoBuilder builder = new EventsDtoBuilder();
        AckEvent ack = new AckEvent("ack");
        // The int 1 boxes to Integer, which is neither String, Long nor Double.
        ack.addAttribute(Attribute.create("n", 1));
        assertThrows(IllegalArgumentException.class, () -> ack.convert(builder));
        // Built from a key alone, it replaces the first attribute under key "n", and conversion
        // still fails.
        ack.addAttribute(new Attribute<String>("n"));
        assertThrows(IllegalArgumentException.class, () -> ack.convert(builder));
        assertTrue(builder.getEvents().isEmpty());
    }

    /**
     * Builds DTOs by hand or through EventsDtoFactory and checks that EventFactory.create rebuilds
     * the matching event type with each field carried over.
     */
    @Test
    public void factoryCreatesTheEventOfEachDtoType() throws Exception {
        JxDateTime timestamp = JxDateTimeBuilder.fromNow();
        AlertEventDto alertDto = FACTORY.createAlertEventDto(7, FACTORY.createIdentity("m", "MSG"),
                FACTORY.createIdentity("s", "SRC"), timestamp, 4, Arrays.asList(
                        FACTORY.createAttribute("name", "arm"),
                        FACTORY.createAttribute("count", 2L),
                        FACTORY.createAttribute("temp", 81.5)), "ref");
        // The factory has no code parameter, so the code is set afterwards.
        alertDto.setCode(8);
        // The cast binds the call to the create that takes the base DTO type.
        AlertEvent alert = (AlertEvent) EventFactory.create((AbstractEventDto) alertDto);
        assertEquals(7, alert.getId());
        assertEquals(8, alert.getCode());
        assertEquals(4, alert.getSeverity());
        assertSame(timestamp, alert.getTimestamp());
        assertEquals("ref", alert.getReferenceId());
        // Identifiers come back as Identity values that are equal by id and category.
        assertEquals(new Identity("m", "MSG"), alert.getMessage());
        assertEquals(new Identity("s", "SRC"), alert.getSource());
        assertEquals("arm", alert.getStringAttribute("name").getValue());
        // Values keep their boxed type: 2L returns as Long and 81.5 as Double.
        assertEquals(2L, alert.getAttribute("count").getValue());
        assertEquals(81.5, alert.getAttribute("temp").getValue());

        SystemEventDto systemDto = new SystemEventDto();
        systemDto.setSeverity(2);
        SystemEvent system = (SystemEvent) EventFactory.create(systemDto);
        assertEquals(SystemEvent.class, system.getClass());
        assertEquals(2, system.getSeverity());
        // The hand-made DTO's id is null, and the event reports 0.
        assertEquals(0, system.getId());

        ProcessingEventDto processingDto = new ProcessingEventDto();
        processingDto.setTargetTopologyId("topology");
        processingDto.setSourceTaskId("task");
        ProcessingEvent processing = (ProcessingEvent) EventFactory.create((AbstractEventDto) processingDto);
        assertEquals("topology", processing.getTopologyId());
        assertEquals("task", processing.getTaskId());

        // A null message and source and an empty attribute list are accepted.
        CrudEventDto crudDto = FACTORY.createCrudEventDto(1, null, null,
                FACTORY.createIdentity("part", "PART"), timestamp, Operation.DELETE, Arrays.asList());
        CrudEvent crud = (CrudEvent) EventFactory.create((AbstractEventDto) crudDto);
        assertEquals(CrudEvent.OperationType.DELETE, crud.getOperation());
        assertEquals(new Identity("part", "PART"), crud.getSubject());
        // A null DTO yields a null event rather than an exception.
        assertNull(EventFactory.create((AbstractEventDto) null));
    }

    /**
     * Converts three events into one builder and rebuilds each from the DTO at the same index,
     * which assumes convert adds one DTO per event, in order.
     */
    @Test
    public void eventsSurviveARoundTripThroughOneBuilder() {
        AckEvent ack = new AckEvent(new Identity("ack", "MSG"));
        ack.setId(21);
        ack.setReferenceId("r2");
        ack.addAttribute(Attribute.create("count", 5L));
        // The correction has only its message set, so default field values must survive too.
        List<AbstractEvent> events = Arrays.asList(alertEvent(), ack, new CorrectionEvent("fix"));
        EventsDtoBuilder builder = new EventsDtoBuilder();
        for (AbstractEvent event : events) {
            event.convert(builder);
        }
        for (int i = 0; i < events.size(); i++) {
            assertSameContent(events.get(i), EventFactory.create(builder.getEvents().get(i)));
        }
    }

    /**
     * Writes an alert with Java serialization and reads it back; the event, its identities,
     * timestamp and attribute values must all be serializable.
     */
    @Test
    public void alertEventSurvivesJavaSerialization() throws Exception {
        AlertEvent alert = alertEvent();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes its buffer; reading the byte array before that could miss
        // data.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(alert);
        }
        AlertEvent copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (AlertEvent) in.readObject();
        }
        assertSameContent(alert, copy);
        // Checked on its own because assertSameContent compares only JxEvent getters.
        assertEquals(3, copy.getSeverity());
    }

    /**
     * Fixture the first test asserts against: id 11, severity 3, message overheat[MSG], source
     * text robot-1, and one attribute per value type.
     */
    private static AlertEvent alertEvent() {
        AlertEvent alert = new AlertEvent(new Identity("overheat", "MSG"));
        alert.setId(11);
        alert.setSource("robot-1");
        alert.setSeverity(3);
        alert.addAttribute(Attribute.create("name", "arm"));
        alert.addAttribute(Attribute.create("count", 2L));
        alert.addAttribute(Attribute.create("temp", 81.5));
        return alert;
    }

    /**
     * Compares class, id, message, source, timestamp, reference id and attributes; code and
     * type-specific fields are left to callers. Attributes are looked up by key, so order does not
     * matter. Equal sizes plus a hit for every expected key mean both sides hold the same keys.
     */
    private static void assertSameContent(JxEvent expected, JxEvent actual) {
        assertEquals(expected.getClass(), actual.getClass());
        assertEquals(expected.getId(), actual.getId());
        assertEquals(expected.getMessage(), actual.getMessage());
        assertEquals(expected.getSource(), actual.getSource());
        assertEquals(expected.getTimestamp(), actual.getTimestamp());
        assertEquals(expected.getReferenceId(), actual.getReferenceId());
        assertEquals(expected.getAttributes().size(), actual.getAttributes().size());
        for (Attribute<?> attribute : expected.getAttributes()) {
            assertEquals(attribute.getValue(), actual.getAttribute(attribute.getKey()).getValue());
        }
    }
}
