/*
 * Describes a create, update or delete of a subject identity and maps it to a CrudEventDto. The
 * operation is kept non-null and defaults to UNDEFINED, which the switch in convert relies on when
 * it translates the value to the DTO Operation enum. Equality, hashing and the string form extend
 * the base-class versions with the operation and subject.
 */
package com.landetia.jx.core.event;

import com.landetia.jx.dto.event.AbstractEventDto;
import com.landetia.jx.dto.event.CrudEventDto;
import com.landetia.jx.dto.event.EventsDtoBuilder;
import com.landetia.jx.dto.event.EventsDtoFactory;
import com.landetia.jx.dto.event.Operation;

import java.io.IOException;
import java.util.Objects;

/**
 * Create/update/delete event.
 */
public class CrudEvent extends AbstractEvent {

    public enum OperationType {
        UNDEFINED, CREATE, DELETE, UPDATE
    }

    /**
     * Starts as UNDEFINED, and both the setter and the constructor map null to UNDEFINED. As a
     * result, getOperation never returns null and the switch in convert cannot fail on it.
     */
    private OperationType op = OperationType.UNDEFINED;
    private Identity subject;

    private static final long serialVersionUID = 819907823774L;

    /**
     * Getter for subject
     *
     * @return subject which is the object that has changed
     */
    public Identity getSubject() {
        return subject;
    }

    /**
     * Setter for subject
     *
     * @param subject the object that has changed
     */
    public void setSubject(Identity subject) {
        this.subject = subject;
    }

    /**
     * Getter for operation type
     *
     * @return one of the <code>OperationType</code> enum values
     */
    public OperationType getOperation() {
        return op;
    }

    /**
     * Setter for operation type
     *
     * @param operation to set
     */
    public void setOperation(OperationType operation) {
        this.op = (operation == null ? OperationType.UNDEFINED : operation);
    }

    /**
     * Constructor
     *
     * @param operation type
     * @param subject object that has changed
     */
    public CrudEvent(OperationType operation, Identity subject) {
        // Assigns the field directly instead of calling setOperation. The implicit base
        // constructor has already set a null message and the current timestamp.
        this.op = (operation == null ? OperationType.UNDEFINED : operation);
        this.subject = subject;
    }

    /**
     * Seeds the hash with 7, then folds in the base hash of the shared fields, the operation and
     * the subject, multiplying by 19 at each step. These are the same fields that equals compares,
     * so equal events hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 19 * hash + super.hashCode();
        hash = 19 * hash + Objects.hashCode(this.op);
        hash = 19 * hash + Objects.hashCode(this.subject);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CrudEvent other = (CrudEvent) obj;
        // The base equals repeats the class check and compares id, code, message, source,
        // timestamp, attributes and reference id before the operation and subject are compared.
        if (super.equals(obj)
             && Objects.equals(this.op, other.op)
             && Objects.equals(this.subject, other.subject)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Appends the operation and subject after the base text. For example, an UPDATE with no
        // attributes and a null subject ends in "ATTRIBUTES:{},UPDATE,null".
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(TOSTRING_SEPARATOR);
        sb.append(op);
        sb.append(TOSTRING_SEPARATOR);
        sb.append(subject);
        return sb.toString();
    }

    @Override
    public AbstractEventDto convert(EventsDtoBuilder builder) {
        CrudEventDto dto = this.convert();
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
     * @return CRUD event DTO
     */
    @Override
    protected CrudEventDto convert() {
        EventsDtoFactory factory = EventsDtoFactory.getInstance();
        Operation operation;
        // Maps each local operation to the DTO Operation of the same name, and UNDEFINED takes the
        // default branch. EventFactory maps the values back the same way.
        switch (this.getOperation()) {
            case CREATE:
                operation = Operation.CREATE;
                break;
            case UPDATE:
                operation = Operation.UPDATE;
                break;
            case DELETE:
                operation = Operation.DELETE;
                break;
            default:
                operation = Operation.UNDEFINED;
                break;
        }
        CrudEventDto ret = null;
        try {
            // The subject is converted like the message and source, so a null subject yields a
            // null Identifier. Attribute values must be String, Double or Long, or an
            // IllegalArgumentException escapes this method.
            ret = factory.createCrudEventDto(this.getId(),
                                             this.convert(this.getMessage()),
                                             this.convert(this.getSource()),
                                             this.convert(this.getSubject()),
                                             this.getTimestamp(),
                                             operation,
                                             this.convert(this.getAttributes()));
        } catch (IOException e) {
            throw new RuntimeException("Cannot convert this event into a DTO",e);
        }
        return ret;
    }
}
