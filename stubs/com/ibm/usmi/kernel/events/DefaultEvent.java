// Stand-in for DefaultEvent of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.kernel.events;

import java.util.List;

/** An event for the event router: what sent it, its severity, the managed object and the text. */
public class DefaultEvent {

    private final String[] componentCategory;
    private final String componentType;
    private final String messageId;
    private final short severity;
    private final int priority;
    private final int status;
    private final long sequence;
    private final long objectId;
    private final String text;
    private final List<?> extendedData;
    private final String[] componentInstance;
    private final String sender;
    private final String family;
    private long date;

    public DefaultEvent(String[] componentCategory, String componentType, String messageId, short severity,
            int priority, int status, long sequence, long objectId, String text, List<?> extendedData,
            String[] componentInstance, String sender, String family) {
        this.componentCategory = componentCategory;
        this.componentType = componentType;
        this.messageId = messageId;
        this.severity = severity;
        this.priority = priority;
        this.status = status;
        this.sequence = sequence;
        this.objectId = objectId;
        this.text = text;
        this.extendedData = extendedData;
        this.componentInstance = componentInstance;
        this.sender = sender;
        this.family = family;
    }

    public void setDate(long date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "event " + messageId + " (severity " + severity + ") on object " + objectId + " at " + date + ": " + text;
    }
}
