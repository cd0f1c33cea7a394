package com.landetia.jx.core.event;

import com.landetia.jx.dto.event.AbstractEventDto;
import com.landetia.jx.dto.event.AckEventDto;
import com.landetia.jx.dto.event.AlertEventDto;
import com.landetia.jx.dto.event.AttributeValue;
import com.landetia.jx.dto.event.Attributes;
import com.landetia.jx.dto.event.CorrectionEventDto;
import com.landetia.jx.dto.event.CrudEventDto;
import com.landetia.jx.dto.event.Identifier;
import com.landetia.jx.dto.event.ProcessingEventDto;
import com.landetia.jx.dto.event.SystemEventDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventFactory {
    /**
     * Fully qualified class names, e.g. "com.landetia.jx.core.event.AlertEvent". Renaming or moving
     * a class changes these strings.
     */
    public static final String ALERT_EVENT = AlertEvent.class.getName();
    public static final String ACK_EVENT = AckEvent.class.getName();
    public static final String CORRECTION_EVENT = CorrectionEvent.class.getName();
    public static final String SYSTEM_EVENT = SystemEvent.class.getName();
    public static final String CRUD_EVENT = CrudEvent.class.getName();

    public static final List<String> platformEvents = new ArrayList<String>(
        Arrays.asList( 
            ALERT_EVENT,
            ACK_EVENT,
            CORRECTION_EVENT,
            SYSTEM_EVENT,
            CRUD_EVENT
       )
    );

    /**
     * Returns null for a null DTO or one of none of these types. AlertEventDto is tested before
     * SystemEventDto, so an alert DTO that is also a system DTO still becomes an AlertEvent. Keep
     * specific types ahead of their supertypes.
     */
    public static JxEvent create(AbstractEventDto dto){
        JxEvent event = null; 
        if (dto instanceof AlertEventDto) { 
            event = EventFactory.create((AlertEventDto)dto);
        } else if (dto instanceof SystemEventDto) { 
            event = EventFactory.create((SystemEventDto)dto);
        } else if (dto instanceof ProcessingEventDto) {
            event = EventFactory.create((ProcessingEventDto)dto);
        } else if (dto instanceof CorrectionEventDto) { 
            event = EventFactory.create((CorrectionEventDto)dto);
        } else if (dto instanceof AckEventDto) {  
            event = EventFactory.create((AckEventDto)dto);
        } else if (dto instanceof CrudEventDto) {  
            event = EventFactory.create((CrudEventDto) dto);
        }
        return event;
    } 

    /**
     * Each typed create returns null for a null DTO rather than throwing.
     */
    public static SystemEvent create(SystemEventDto dto) {
        SystemEvent event = null;
        if (dto != null) {
            //instantiate systemEvent
            event = new SystemEvent();
            //set severity
            event.setSeverity(dto.getSeverity());
            //fill abstract event fields
            fillAbstractEventFields(event, dto);
        }
        return event;
    }

    public static AlertEvent create(AlertEventDto dto) {
        AlertEvent event = null;
        if (dto != null) {
            //instantiate alertEvent
            event = new AlertEvent();
            //set severity
            event.setSeverity(dto.getSeverity());
            //fill abstract event fields
            fillAbstractEventFields(event, dto);
        }
        return event;
    }

    public static ProcessingEvent create(ProcessingEventDto dto) {
        ProcessingEvent event = null;
        if (dto != null) {
            //instantiate processingEvent
            event = new ProcessingEvent();
            //set target topology id
            event.setTopologyId(dto.getTargetTopologyId());
            //set source task id
            event.setTaskId(dto.getSourceTaskId());
            //fill abstract event fields
            fillAbstractEventFields(event, dto);
        }
        return event;
    }

    public static CorrectionEvent create(CorrectionEventDto dto) {
        CorrectionEvent event = null;
        if (dto != null) {
            //instantiate correctionEvent
            event = new CorrectionEvent();
            //fill abstract event fields
            fillAbstractEventFields(event, dto);
        }
        return event;
    }

    public static AckEvent create(AckEventDto dto) {
        AckEvent event = null;
        if (dto != null) {
            //instantiate ackEvent
            event = new AckEvent();
            //fill abstract event fields
            fillAbstractEventFields(event, dto);
        }
        return event;
    }

    public static CrudEvent create(CrudEventDto dto) {
        CrudEvent event = null;
        if (dto != null) {
            //map the DTO operation to the event operation type
            CrudEvent.OperationType op = null;
            // Switching requires a non-null operation. The default maps UNDEFINED, and any
            // constant without a case, to UNDEFINED.
            switch(dto.getOperation()) {
                case UPDATE: op = CrudEvent.OperationType.UPDATE;
                    break;
                case DELETE: op = CrudEvent.OperationType.DELETE;
                    break;
                case CREATE: op = CrudEvent.OperationType.CREATE;
                    break;
                default: op = CrudEvent.OperationType.UNDEFINED;
            }
            Identity subject = null;
            Identifier subjectIdentifier = dto.getSubject();
            if (subjectIdentifier != null) {
                subject = new Identity(subjectIdentifier.getId(),
                                       subjectIdentifier.getCategory());
            }
            //instantiate crudEvent
            event = new CrudEvent(op, subject);
            //fill abstract event fields
            fillAbstractEventFields(event, dto);
        }
        return event;
    }

    /**
     * Private method for setting AbstractEvent fields.
     *
     * @param event Event to be completed.
     * @param dto Data transfer object instance in service layer to represent an
     * event.
     */
    private static void fillAbstractEventFields(JxEvent event, AbstractEventDto dto) {
        // Without a DTO id the event keeps its default id of 0.
        if (dto.getId() != null) {
            event.setId(dto.getId());
        }
        event.setCode(dto.getCode());
        // Overwrites the construction-time timestamp and any reference id generated by AlertEvent,
        // even with null.
        event.setTimestamp(dto.getTimestamp());
        event.setReferenceId(dto.getReferenceId());
        Identifier message = dto.getMessage();
        // Message and source are set only when present, so the null checks in AckEvent and
        // CorrectionEvent setMessage are not reached. Without them the event keeps a null message
        // and its default source.
        if (message != null) {
            event.setMessage(new Identity(message.getId(), message.getCategory()));
        }
        Identifier source = dto.getSource();
        if (source != null) {
            event.setSource(new Identity(source.getId(), source.getCategory()));
        }
        Attributes attributes = dto.getAttributes();
        if (attributes != null) {
            for (com.landetia.jx.dto.event.Attribute attribute : attributes.getAttributes()) {
                // addAttribute replaces by key, so the last DTO attribute with a given key wins. A
                // null result from convert is rejected by addAttribute with
                // IllegalArgumentException.
                event.addAttribute(convert(attribute));
            }
        }
    }

    /**
     * Private method to create an event Attribute object from the given dto object
     *
     * @param dtoAttribute Data transfer object instance in service layer to
     * represent an attribute.
     * @return the attribute, or null if the dto attribute is null or has no value
     */
    private static Attribute<?> convert(com.landetia.jx.dto.event.Attribute dtoAttribute) {
        Attribute<?> jxAttribute = null;
        // A null DTO attribute yields null.
        if (dtoAttribute != null) {
            AttributeValue value = dtoAttribute.getValue();
            // Checked as string, then long, then double, and the first non-null value wins. If
            // none is set, the result stays null.
            if (value.getStringValue() != null) {
                jxAttribute = new Attribute<String>(dtoAttribute.getKey(), value.getStringValue());
            } else if (value.getLongValue() != null) {
                jxAttribute = new Attribute<Long>(dtoAttribute.getKey(), value.getLongValue());
            } else if (value.getDoubleValue() != null) {
                jxAttribute = new Attribute<Double>(dtoAttribute.getKey(), value.getDoubleValue());
            }
        }
        return jxAttribute;
    }
}
