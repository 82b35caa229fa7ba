/*
 * Models the fixed header that every event shares: a protocol version, a command code and a
 * remaining-length value, each held as a short field. BaseEventField fixes the field order and the
 * header size, BaseEventContents holds the values, and BaseEvent wraps them. readEvent parses the
 * header from a DataInputStream, then dispatches on the decoded command to a subclass that may
 * read more fields from the same stream, so the header is always consumed first. writeEvent emits
 * only the header, and subclasses append their own fields after it.
 */
package com.ibm.tpc.ep.svc.event;

import com.ibm.tpc.ep.svc.event.EventConstants.ConfigEventCommand;
import com.ibm.tpc.ep.svc.event.EventConstants.EventField;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

public class BaseEvent implements Event, BaseEventInterface {

    /**
     * Declaration order is the wire order: readFields and writeFields walk these constants in
     * sequence, so reordering them changes the encoding.
     */
    public static enum BaseEventField implements EventField {
        PROTCOL_VERSION(FieldContentType.SHORT, FieldType.BASE_FIELD),
        COMMAND_CODE(FieldContentType.SHORT, FieldType.BASE_FIELD),
        REMAINING__LENGTH(FieldContentType.SHORT, FieldType.BASE_FIELD),
        ;
        
        private final FieldContentType fieldClass;
        private final FieldType type;

        BaseEventField(FieldContentType fieldClass, FieldType type) {
            this.fieldClass = fieldClass;
            this.type = type;
        }
        
        @Override
        public FieldContentType getContentType() {
            return fieldClass;
        }

        @Override
        public FieldType getFieldType() {
            return type;
        }

        @Override
        public int getSize() {
            return fieldClass.getSize();
        }

        /**
         * Computed once at class initialisation by summing each field's size; the other field
         * enums start from this value to get a header-plus-body total.
         */
        private static final int length = populateLength();
        
        public static int getLength() {
            return length;
        }
        
        /**
         * Constants in declaration order; the list returned by Arrays.asList has a fixed size, so
         * fields cannot be added to or removed from it.
         */
        private static final List<? extends EventField> fields = Arrays.asList(BaseEventField.values());
        public static List<? extends EventField> getValues() {
            return fields;
        }
   
        private static int populateLength() {
            int size = 0; 
            for (EventField field : BaseEventField.values()) {
                size += field.getSize();
            }
            return size;
        }
    }

    public static class BaseEventContents extends EventContents {

        /**
         * Values are given in BaseEventField order and the command is stored by its numeric value,
         * so the size check in EventContents passes with three fields and three values.
         */
        public BaseEventContents(long protocolVersion, EventConstants.ConfigEventCommand command, long remainingBytes) throws InvalidEventException {
            super(BaseEventField.getValues(),  Arrays.asList(protocolVersion, (long) command.getValue(), remainingBytes));
        }
        
        /**
         * Reads three unsigned shorts in field order; any I/O failure surfaces as
         * InvalidEventException.
         */
        public BaseEventContents(DataInputStream in) throws InvalidEventException {
            super(BaseEventField.getValues(), in);
        }
        
        public Long getProtocolVersion() {
            return get(BaseEventField.PROTCOL_VERSION);
        }

        public Long getCommandCode() {
            return get(BaseEventField.COMMAND_CODE);
        }

        public Long getRemainingLength() {
            return get(BaseEventField.REMAINING__LENGTH);
        }

        /**
         * Callers in this class treat a null result as an unrecognised command code.
         */
        public ConfigEventCommand getCommand() {
            return EventConstants.ConfigEventCommand.findCommand(getCommandCode());
        }

        public String toString() {
            return MessageFormat.format("<prot={0}, cmd={1}, len={2}>: {3}", 
                    getProtocolVersion(), getCommandCode(), getRemainingLength(), getCommand() == null ? "**Unknown Code**" : getCommand().name());
        }
    }
    /**
     * The only version that the reading constructor accepts.
     */
    private final int PROTOCOL_VERSION = 1;
    
    private final BaseEventContents contents;

    
    /**
     * Used on the read path: the version check runs as soon as the header is attached, so a header
     * reporting version 2 throws before any subclass uses it.
     */
    protected BaseEvent(BaseEventContents contents) throws InvalidEventException {
        this.contents = contents;

        if (getProtocolVersion() != PROTOCOL_VERSION) {
            throw new InvalidEventException("Received event protocol version <" + getProtocolVersion() + "> expected <" + PROTOCOL_VERSION + ">");
        }
    }

    /**
     * Builds an outgoing header; unlike the protected constructor, this one does not compare the
     * version with PROTOCOL_VERSION.
     */
    public BaseEvent(long protocolVersion, ConfigEventCommand command, long remainingBytes) throws InvalidEventException {
        contents = new BaseEventContents(protocolVersion, command, remainingBytes);
    }


    /**
     * Writes only the three header fields; subclasses override this to append their body after the
     * header.
     */
    public void writeEvent(DataOutputStream out) throws InvalidEventException, IOException {
        contents.writeFields(out);
    }

    public int getProtocolVersion() {
        return contents.getProtocolVersion().intValue();
    }

    public int getCommandCode() {
        return contents.getCommandCode().intValue();
    }

    public Long getRemainingLength() {
        return contents.getRemainingLength();
    }

    public ConfigEventCommand getCommand() {
        return contents.getCommand();
    }

    /**
     * Consumes the header, then picks the event type from the command. NOTIFICATION and BELLWETHER
     * read a body from the same stream, while FLUSH_ACK and RESYNC are built from the header
     * alone. An unrecognised or unhandled code yields a plain BaseEvent, and any bytes its
     * remaining length counts are left unread in the stream.
     */
    public static BaseEvent readEvent(DataInputStream in) throws InvalidEventException {
        BaseEventContents baseContents = new BaseEventContents(in);
        ConfigEventCommand cmd = baseContents.getCommand();
        if (cmd == null) {
            return new BaseEvent(baseContents);
        }
        switch (cmd) {
            case NOTIFICATION :
                return NotificationEvent.readEvent(baseContents, in);
            case FLUSH_ACK :
                return new FlushAckEvent(baseContents);
            case RESYNC :
                return new ResyncEvent(baseContents);
            case BELLWETHER :
                return BellwetherEvent.readEvent(baseContents, in);
            default :
                // TODO We may want to add smarter handling of unknown and
                // not-interpreted events, other than ignore
                return new BaseEvent(baseContents);
        }
    }

    public String toString() {
        return getClass().getSimpleName() + " : " + contents.toString();
    }

    /**
     * A plain header has no object class, so it reports the Long.MIN_VALUE sentinel.
     */
    @Override
    public long getClassCode() {
        return NO_OBJECT_CLASS;
    }

    @Override
    public long getObjectIDCount() {
        return 0;
    }

    /**
     * Matches an identifier count of zero: there is no identifier to return.
     */
    @Override
    public Long getNextIdentifier() {
        return null;
    }
}
