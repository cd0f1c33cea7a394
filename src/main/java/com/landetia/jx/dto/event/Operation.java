/*
 * CRUD operations of a DTO; CrudEvent operation types map onto these by name.
 */
package com.landetia.jx.dto.event;

/**
 * Operation of a CRUD event DTO.
 */
public enum Operation {
    UNDEFINED, CREATE, DELETE, UPDATE
}
