/*
 * Represents the bellwether command: after the common header it carries one short field, an object
 * class code, which is mapped to an SVC event type name for display. BaseEvent.readEvent passes in
 * the parsed header and a stream positioned at the body. readEvent reads that body and then builds
 * the event. The event reports exactly one object identifier, the fixed BELLWETHER_OBJECT_ID
 * sentinel, and takes its class code from the body rather than the header.
 */
package com.ibm.tpc.ep.svc.event;

import com.ibm.tpc.ep.svc.common.SVCEventConstants.SVCEventType;

import java.io.DataInputStream;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

class BellwetherEvent extends BaseEvent implements EventConstants {
    /**
     * Holds only the body fields; creating an instance reads them and so advances the stream.
     */
    protected static class BellwetherEventContents extends EventContents {
        private final long eventClass;
        
        /**
         * The header is accepted but not read here; eventClass caches the class code once the body
         * has been read.
         */
        public BellwetherEventContents(BaseEventContents base, DataInputStream in) throws InvalidEventException {
            super(BellwetherEventField.getValues(), in);
            eventClass = getObjectClassCode();
            expectedRemainingLength();
        }
        
        private static long FIXED_FIELD_LENGTH = BellwetherEventField.OBJECT_CLASS.getSize();
        private static long expectedRemainingLength() {
            return FIXED_FIELD_LENGTH;
        }
        
        public Long getObjectClassCode() {
            return get(BellwetherEventField.OBJECT_CLASS);
        }
        
        /**
         * Falls back to a placeholder name when the code matches no SVC event type.
         */
        public String getObjectName() {
            SVCEventType eventType = SVCEventType.getSVCEventTypeForId(eventClass);
            return eventType == null ? "** unknown type **" : eventType.toString();
        }

        public String toString() {
            StringBuilder sb = new StringBuilder(MessageFormat.format("<class code={0}, class={1}>", getObjectClassCode(), getObjectName()));
            return sb.toString();
        }
    }


    public static enum BellwetherEventField implements EventField {
        OBJECT_CLASS(FieldContentType.SHORT, FieldType.BASE_FIELD),
        ;

        private final FieldContentType fieldClass;
        private final FieldType type;

        BellwetherEventField(FieldContentType fieldClass, FieldType type) {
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
         * Header size plus the object class field, which gives the size of a whole bellwether
         * event.
         */
        private static final int length = populateLength();

        public static int getBaseSize() {
            return length;
        }

        private static final List<? extends EventField> fields = Arrays.asList(values());

        public static List<? extends EventField> getValues() {
            return fields;
        }

        private static int populateLength() {
            int length = BaseEventField.getLength();
            for (EventField field : values()) {
                length += field.getSize();
            }
            return length;
        }
    }

    /**
     * Holds the body only; the header stays in BaseEvent's private contents.
     */
    protected final BellwetherEventContents contents;
    
    @Override
    public long getClassCode() {
        return contents.getObjectClassCode(); 
    }
    
    /**
     * The header's version is checked in super before the body is read from the stream.
     */
    public BellwetherEvent(BaseEventContents baseContents, DataInputStream in) throws InvalidEventException {
        super(baseContents);
        contents = new BellwetherEventContents(baseContents, in);
    }
    
 
    public BellwetherEvent(BaseEventContents baseContents, BellwetherEventContents bellwetherContents) throws InvalidEventException {
        super(baseContents);
        contents = bellwetherContents;
    }
    
    public String toString() {
        return super.toString() + " : " + contents.toString();
    }

    public String getContentsAsString() {
        return contents.toString();
    }
    
    /**
     * The body is read before the constructor checks the header's version, so a header with the
     * wrong version still consumes the body bytes before the exception is thrown.
     */
    public static BellwetherEvent readEvent(BaseEventContents base, DataInputStream in) throws InvalidEventException {
        BellwetherEventContents contents = new BellwetherEventContents(base, in);
        return new BellwetherEvent(base, contents);
    }

    @Override
    public long getObjectIDCount() {
        return 1;
    }
    
    /**
     * Every bellwether yields the same sentinel identifier, matching the count of one above.
     */
    public Long getNextIdentifier() {
        return BELLWETHER_OBJECT_ID;
    }
}
