/*
 * Adds the operation and subject of a create, update or delete. EventsDtoFactory sets both after
 * the common fields and leaves the reference id null.
 */
package com.landetia.jx.dto.event;

/**
 * Create/update/delete event DTO.
 */
public class CrudEventDto extends AbstractEventDto {

    private Operation operation;
    private Identifier subject;

    /** Returns the operation. */
    public Operation getOperation() {
        return operation;
    }

    /** Sets the operation. */
    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    /** Returns the subject. */
    public Identifier getSubject() {
        return subject;
    }

    /** Sets the subject. */
    public void setSubject(Identifier subject) {
        this.subject = subject;
    }
}
