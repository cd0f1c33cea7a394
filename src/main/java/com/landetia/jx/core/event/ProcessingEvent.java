/*
 * Event carrying a topology id and a task id on top of the common event fields. The conversion
 * tests show EventFactory filling topologyId from a DTO's targetTopologyId and taskId from its
 * sourceTaskId.
 */
package com.landetia.jx.core.event;

/**
 * Event of a processing task within a topology.
 */
public class ProcessingEvent extends AbstractEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Neither id is checked; both stay null until set.
     */
    private String topologyId;
    private String taskId;

    /**
     * Returns the topology id.
     * @return the topology id
     */
    public String getTopologyId() {
        return topologyId;
    }

    /**
     * Sets the topology id.
     * @param topologyId the topology id to set
     */
    public void setTopologyId(String topologyId) {
        this.topologyId = topologyId;
    }

    /**
     * Returns the task id.
     * @return the task id
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * Sets the task id.
     * @param taskId the task id to set
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
