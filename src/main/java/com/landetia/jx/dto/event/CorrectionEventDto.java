package com.landetia.jx.dto.event;

/**
 * Correction event DTO.
 */
public class CorrectionEventDto extends AbstractEventDto {
}
