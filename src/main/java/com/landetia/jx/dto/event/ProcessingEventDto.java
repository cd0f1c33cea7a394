/*
 * Adds a target topology id and a source task id. No EventsDtoFactory method builds it, and
 * EventFactory maps these fields to a ProcessingEvent's topologyId and taskId.
 */
package com.landetia.jx.dto.event;

/**
 * Processing event DTO.
 */
public class ProcessingEventDto extends AbstractEventDto {

    /**
     * Either id may be null.
     */
    private String targetTopologyId;
    private String sourceTaskId;

    /** Returns the target topology id. */
    public String getTargetTopologyId() {
        return targetTopologyId;
    }

    /** Sets the target topology id. */
    public void setTargetTopologyId(String targetTopologyId) {
        this.targetTopologyId = targetTopologyId;
    }

    /** Returns the source task id. */
    public String getSourceTaskId() {
        return sourceTaskId;
    }

    /** Sets the source task id. */
    public void setSourceTaskId(String sourceTaskId) {
        this.sourceTaskId = sourceTaskId;
    }
}
