package com.landetia.jx.dto.event;

/**
 * Alert event DTO.
 */
public class AlertEventDto extends SystemEventDto {
}
