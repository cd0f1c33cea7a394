package com.landetia.jx.dto.event;

/**
 * Acknowledgement event DTO.
 */
public class AckEventDto extends AbstractEventDto {
}
