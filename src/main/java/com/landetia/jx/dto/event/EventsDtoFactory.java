/*
 * Stateless singleton that builds every service-layer DTO. Identifiers and attributes are plain
 * bean fills. Each event DTO goes through fill, which sets the shared fields and copies the
 * attribute list, and then the type-specific fields are set. No method sets the code, and CRUD
 * DTOs always get a null reference id.
 */
package com.landetia.jx.dto.event;

import com.landetia.jx.core.time.JxDateTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the DTOs of the service layer.
 */
public final class EventsDtoFactory {

    /**
     * Eager singleton; the class keeps no state, so one instance serves all callers.
     */
    private static final EventsDtoFactory INSTANCE = new EventsDtoFactory();

    private EventsDtoFactory() {
    }

    /**
     * Returns the factory.
     *
     * @return the single factory instance
     */
    public static EventsDtoFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Creates an identifier.
     *
     * @param id the id
     * @param category the category
     * @return the identifier
     */
    public Identifier createIdentity(String id, String category) {
        // Neither argument is checked; nulls are stored as is.
        Identifier ret = new Identifier();
        ret.setId(id);
        ret.setCategory(category);
        return ret;
    }

    /**
     * Creates an attribute with a String value.
     *
     * @param key the key
     * @param value the value
     * @return the attribute
     */
    public Attribute createAttribute(String key, String value) {
        // Only the String slot is filled: createAttribute("name", "arm") yields stringValue "arm"
        // with the long and double slots null.
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.setStringValue(value);
        return createAttribute(key, attributeValue);
    }

    /**
     * Creates an attribute with a Double value.
     *
     * @param key the key
     * @param value the value
     * @return the attribute
     */
    public Attribute createAttribute(String key, Double value) {
        // A double literal boxes to Double and picks this overload, e.g. createAttribute("temp",
        // 81.5).
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.setDoubleValue(value);
        return createAttribute(key, attributeValue);
    }

    /**
     * Creates an attribute with a Long value.
     *
     * @param key the key
     * @param value the value
     * @return the attribute
     */
    public Attribute createAttribute(String key, Long value) {
        // Chosen for a long such as 2L. An int literal like 2 matches no overload, because Java
        // will not widen and box in one step. A bare null is ambiguous between the public
        // overloads.
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.setLongValue(value);
        return createAttribute(key, attributeValue);
    }

    /**
     * Creates an acknowledgement event DTO.
     *
     * @return the DTO
     * @throws IOException if the DTO cannot be created
     */
    public AckEventDto createAckEventDto(long id, Identifier message, Identifier source,
            JxDateTime timestamp, List<Attribute> attributes, String referenceId) throws IOException {
        return fill(new AckEventDto(), id, message, source, timestamp, attributes, referenceId);
    }

    /**
     * Creates a correction event DTO.
     *
     * @return the DTO
     * @throws IOException if the DTO cannot be created
     */
    public CorrectionEventDto createCorrectionEventDto(long id, Identifier message, Identifier source,
            JxDateTime timestamp, List<Attribute> attributes, String referenceId) throws IOException {
        return fill(new CorrectionEventDto(), id, message, source, timestamp, attributes, referenceId);
    }

    /**
     * Creates an alert event DTO.
     *
     * @return the DTO
     * @throws IOException if the DTO cannot be created
     */
    public AlertEventDto createAlertEventDto(long id, Identifier message, Identifier source,
            JxDateTime timestamp, int severity, List<Attribute> attributes, String referenceId)
            throws IOException {
        // fill returns the concrete type, so severity can be set without a cast; fill itself sets
        // no severity.
        AlertEventDto ret = fill(new AlertEventDto(), id, message, source, timestamp, attributes,
                                 referenceId);
        ret.setSeverity(severity);
        return ret;
    }

    /**
     * Creates a create/update/delete event DTO.
     *
     * @return the DTO
     * @throws IOException if the DTO cannot be created
     */
    public CrudEventDto createCrudEventDto(long id, Identifier message, Identifier source,
            Identifier subject, JxDateTime timestamp, Operation operation,
            List<Attribute> attributes) throws IOException {
        // There is no reference id parameter, so every CRUD DTO made here carries null.
        CrudEventDto ret = fill(new CrudEventDto(), id, message, source, timestamp, attributes, null);
        ret.setSubject(subject);
        ret.setOperation(operation);
        return ret;
    }

    /**
     * Shared tail of the three public overloads, which differ only in the slot they fill.
     */
    private static Attribute createAttribute(String key, AttributeValue value) {
        Attribute ret = new Attribute();
        ret.setKey(key);
        ret.setValue(value);
        return ret;
    }

    private static <T extends AbstractEventDto> T fill(T dto, long id, Identifier message,
            Identifier source, JxDateTime timestamp, List<Attribute> attributes, String referenceId) {
        // Autoboxes, so a DTO from this factory never has a null id; e.g. 7 becomes Long 7.
        dto.setId(id);
        dto.setMessage(message);
        dto.setSource(source);
        dto.setTimestamp(timestamp);
        Attributes dtoAttributes = new Attributes();
        // A new ArrayList keeps the DTO list mutable even when the caller passes a fixed-size
        // Arrays.asList, and later changes to the caller's list do not reach it. The Attribute
        // objects themselves are shared. A null list throws NullPointerException.
        dtoAttributes.setAttributes(new ArrayList<>(attributes));
        dto.setAttributes(dtoAttributes);
        dto.setReferenceId(referenceId);
        return dto;
    }
}
