/*
 * Represents a bellwether config event: the shared header plus one SHORT body field holding an
 * object class code. BaseEvent.readEvent reads the header and calls readEvent here, which reads
 * that field. If the header's remaining length differs from the field size, the contents
 * constructor logs an error but does not throw. For sending, an event is built from a class code.
 * writeEvent then writes a fresh header with version 1, the BELLWETHER command and the body
 * length, followed by the body. Each event reports one identifier, the BELLWETHER_OBJECT_ID
 * marker, and uses the object class code as its class code.
 */
package com.ibm.tpc.disk.monitor.napi.svc.event;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.ep.svc.common.SVCEventConstants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

public class BellwetherEvent extends BaseEvent implements EventConstants {
    protected static class BellwetherEventContents extends Event.EventContents {
        public BellwetherEventContents(BaseEventContents baseContents, DataInputStream in, ILoggerAndITracer eventsLoggerAndTracer)
        		throws InvalidEventException {
            // The body is read before the length check, so on a mismatch the bytes are already
            // consumed and the event is still built.
            super(BellwetherEventField.getValues(), in);
            final String methodName = "BellwetherEventContents";
            // Cached first so getObjectName can use it in the error message below.
            eventClass = getObjectClassCode();
            long expected = expectedRemainingLength();
            // Example: with one SHORT field, a header must state a remaining length equal to the
            // SHORT size; any other value only produces this error log.
            if (expected != baseContents.getRemainingLength()) {
                eventsLoggerAndTracer.error(className, methodName, "Remaining message length is <" +
                        baseContents.getRemainingLength() + "> expected <" + expected + "> : " +
                        MessageFormat.format("<object class code={0}> class={1}>", getObjectClassCode(), getObjectName()), new Object[]{});
            }
        }

        /**
         * Builds contents for sending, with the OBJECT_CLASS field as the only field and the given
         * code as its value.
         */
        public BellwetherEventContents(long objectEventClassCode) throws InvalidEventException {
            super(Arrays.asList(BellwetherEventField.OBJECT_CLASS),
            		Arrays.asList(objectEventClassCode));
            eventClass = getObjectClassCode();
        }

        /* The event class instance is not changeable so we store copy here */
        private final long eventClass;

        /* Used for sanity checking the field length */
        private static long FIXED_FIELD_LENGTH = BellwetherEventField.OBJECT_CLASS.getSize();
        /**
         * Counts only the body field; the header size is not included, unlike getBaseSize.
         */
        private static long expectedRemainingLength() {return FIXED_FIELD_LENGTH;}

        public Long getObjectClassCode() {return get(BellwetherEventField.OBJECT_CLASS);}

        public String getObjectName() {
        	// Maps the cached code to an SVC event type name, falling back to a fixed placeholder
        	// when no type matches.
        	SVCEventConstants.SVCEventType eventType = SVCEventConstants.SVCEventType.getSVCEventTypeForId(eventClass);
        	return (eventType == null) ? "** unknown type **" : eventType.toString();
        }

        @Override
        public void writeFields(DataOutputStream out) throws InvalidEventException, IOException {
        	super.writeFields(out);
        }

        @Override
		public String toString() {
            StringBuilder sb = new StringBuilder(
            		MessageFormat.format("<class code={0}, class={1}>", getObjectClassCode(), getObjectName()));

            return sb.toString();
        }
    }

    public enum BellwetherEventField implements EventField {
        // The object class code of the event:
        OBJECT_CLASS     (FieldContentType.SHORT, FieldType.BASE_FIELD);

        private final FieldContentType fieldClass;
        private final FieldType type;
        private static final int length;
        private static final List<? extends EventField> fields;

        static {
        	length = populateLength();
        	fields = Arrays.asList(BellwetherEventField.values());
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
         * Returns the header length plus this body's field sizes, computed once in the static
         * initializer.
         */
        public static int getBaseSize() {
        	return length;
        }

        static public List<? extends EventField> getValues() {
            return fields;
        }

        private static int populateLength() {
        	// Starts from the header length, so the total covers the whole event and not just the
        	// body.
        	int length = BaseEvent.BaseEventField.getLength();
            for (EventField field : BellwetherEventField.values()) {
            	length += field.getSize();
            }
        	return length;
        }

        BellwetherEventField(FieldContentType fieldClass, FieldType type) {
            this.fieldClass = fieldClass;
            this.type = type;
        }
    }

    private static final String className = BellwetherEvent.class.getName();
    /**
     * Holds only the body; the header stays in BaseEvent's own private contents field.
     */
    protected final BellwetherEventContents contents;

    @Override
    public long getClassCode() {return contents.getObjectClassCode();}

    /**
     * BellwetherEvent Event constructor
     * @param baseContents - the already read base event contents
     * @param in - the stream to read the bellwether contents from
     * @param eventsLoggerAndTracer - A ILoggerAndITracer instance which can be used to produce trace messages
     * @throws InvalidEventException
     */
    public BellwetherEvent(BaseEventContents baseContents, DataInputStream in, ILoggerAndITracer eventsLoggerAndTracer)
    		throws InvalidEventException {
    	// The superclass runs first and checks the protocol version, so a bad version throws
    	// before any body bytes are read.
    	super(baseContents, eventsLoggerAndTracer);
    	contents = new BellwetherEventContents(baseContents, in, eventsLoggerAndTracer);
    }

    /**
     * Stores contents that were already read by readEvent, without reading from a stream.
     */
    public BellwetherEvent(BaseEventContents baseContents, BellwetherEventContents bellwetherContents, ILoggerAndITracer eventsLoggerAndTracer)
    		throws InvalidEventException {
        super(baseContents, eventsLoggerAndTracer);
        contents = bellwetherContents;
    }

    /**
     * Constructor called by the bellwether generator code to write out
     * a bellwether event
     *
     * @param objectEventClassCode - the class code indicating the event type the bellwether is targeted to
     * @param eventsLoggerAndTracer - A ILoggerAndITracer instance which can be used to produce trace messages
     * @throws InvalidEventException
     */
    public BellwetherEvent(long objectEventClassCode, ILoggerAndITracer eventsLoggerAndTracer)
    		throws InvalidEventException {
        // Fixes the header at version 1, the BELLWETHER command and remaining length 2; writeEvent
        // builds its own header and does not use this one.
        super(1, ConfigEventCommand.BELLWETHER, 2, eventsLoggerAndTracer);
        contents = new BellwetherEventContents(objectEventClassCode);
    }

    @Override
	public String toString() {
    	return super.toString() + " : " + contents.toString();
    }

    @Override
    public void writeEvent(DataOutputStream out) throws InvalidEventException, IOException {
        // First define the base event
        BaseEventContents bec = new BaseEventContents(1, ConfigEventCommand.BELLWETHER,
        		BellwetherEventContents.expectedRemainingLength());

        bec.writeFields(out);
    	contents.writeFields(out);
    }

    public String getContentsAsString() {
    	return contents.toString();
    }

    static public BellwetherEvent readEvent(BaseEventContents base, DataInputStream in, ILoggerAndITracer eventsLoggerAndTracer)
    		throws InvalidEventException {
    	// Unlike the stream constructor, the body is read here before the constructor checks the
    	// header version.
    	BellwetherEventContents contents = new BellwetherEventContents(base, in, eventsLoggerAndTracer);
    	return new BellwetherEvent(base, contents, eventsLoggerAndTracer);
    }

    /**
     * @see com.ibm.tpc.disk.monitor.napi.svc.event.BaseEventInterface#getObjectIDCount()
     */
    @Override
    public long getObjectIDCount()
    {
        // Always one identifier; getNextIdentifier returns the same marker on every call, with no
        // table to step through.
        return 1;
    }

    /**
     * @see com.ibm.tpc.disk.monitor.napi.svc.event.BaseEventInterface#getNextIdentifier()
     */
    @Override
    public Long getNextIdentifier()
    {
        // The marker stands in for the real bellwether value, as described where
        // BELLWETHER_OBJECT_ID is declared.
        return BaseEventInterface.BELLWETHER_OBJECT_ID;
    }
}
