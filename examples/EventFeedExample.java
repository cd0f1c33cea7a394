/*
 * Builds an alert event with three typed attributes and a CRUD event, converts both into one
 * EventsDtoBuilder, then prints each event beside the event EventFactory recreates from its DTO.
 * Pairing by index assumes the builder keeps DTOs in the order convert adds them, one per event.
 */
import com.landetia.jx.core.event.AlertEvent;
import com.landetia.jx.core.event.Attribute;
import com.landetia.jx.core.event.CrudEvent;
import com.landetia.jx.core.event.EventFactory;
import com.landetia.jx.core.event.Identity;
import com.landetia.jx.core.event.JxEvent;
import com.landetia.jx.dto.event.EventsDtoBuilder;

/**
 * Converts two events into DTOs and recreates them from the DTOs.
 */
public class EventFeedExample {

    public static void main(String[] args) {
        AlertEvent alert = new AlertEvent(new Identity("overheat", AlertEvent.CATEGORY_APPLICATION_MODULE));
        alert.setId(1);
        alert.setSource(new Identity("robot-7", AlertEvent.CATEGORY_DATA_SOURCE_ID));
        alert.setSeverity(2);
        // One String, one double and one long value, so the DTO fills each of the three
        // AttributeValue slots once.
        alert.addAttribute(Attribute.create("joint", "elbow"));
        alert.addAttribute(Attribute.create("temperature", 81.5));
        alert.addAttribute(Attribute.create("cycles", 1200L));

        CrudEvent crud = new CrudEvent(CrudEvent.OperationType.UPDATE, new Identity("gripper", "PART"));
        crud.setId(2);
        crud.setMessage("part replaced");
        crud.setSource("robot-7");

        EventsDtoBuilder builder = new EventsDtoBuilder();
        JxEvent[] events = {alert, crud};
        for (JxEvent event : events) {
            event.convert(builder);
        }
        for (int i = 0; i < events.length; i++) {
            System.out.println("before: " + events[i]);
            System.out.println("after:  " + EventFactory.create(builder.getEvents().get(i)));
        }
    }
}
