/*
 * Reads, checks and writes the fixed header that starts every config event: protocol version,
 * command code and remaining length, each a SHORT field. BaseEventField lists these fields in
 * declaration order and sums their sizes once. BaseEventContents reads or encodes the values
 * through EventContents, using that list. The static readEvent reads a header, looks up its
 * command and passes the same stream to the matching subclass to read the body. It falls back to a
 * plain BaseEvent for unknown or unhandled codes. The protected constructor throws when the
 * protocol version is not 1.
 */
package com.ibm.tpc.disk.monitor.napi.svc.event;

import com.ibm.srm.utils.logging.ILoggerAndITracer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

public class BaseEvent implements Event, BaseEventInterface {

	/**
	 * getValues returns the constants in declaration order, and BaseEventContents passes that list
	 * to EventContents for both reading and writing.
	 */
	public enum BaseEventField implements EventConstants.EventField {
        // The protocol version of the event:
        PROTCOL_VERSION     (FieldContentType.SHORT, FieldType.BASE_FIELD),

        COMMAND_CODE		(FieldContentType.SHORT, FieldType.BASE_FIELD),

        REMAINING__LENGTH   (FieldContentType.SHORT, FieldType.BASE_FIELD);

        private final FieldContentType fieldClass;
        private final FieldType type;
        private static final int length;
        private static final List<? extends EventConstants.EventField> fields;

        static {
        	// Both values are built from values(), so they are computed here, once all constants
        	// exist.
        	length = populateLength();
        	fields = Arrays.asList(BaseEventField.values());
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

        public static int getLength() {
        	return length;
        }

        static public List<? extends EventConstants.EventField> getValues() {
            return fields;
        }

        /**
         * Sums each field's content-type size; with three SHORT fields the header length is three
         * times the SHORT size.
         */
        private static int populateLength() {
        	int size = 0;
            for (EventConstants.EventField field : BaseEventField.values()) {
            	size += field.getSize();
            }
        	return size;
        }

        BaseEventField(FieldContentType fieldClass, FieldType type) {
            this.fieldClass = fieldClass;
            this.type = type;
        }
    }


    /*
     * Class to allow for easy access to the contents fields
     */
    static public class BaseEventContents extends Event.EventContents {
        /**
         * The command is stored as its numeric code from getValue, and the values are listed in
         * the same order as BaseEventField so each one lines up with its field.
         */
        public BaseEventContents(long protocolVersion, EventConstants.ConfigEventCommand command, long remainingBytes)
        		throws InvalidEventException {
        	super(BaseEventField.getValues(),
        			Arrays.asList(protocolVersion, Long.valueOf(command.getValue()), remainingBytes));
        }

        public BaseEventContents(DataInputStream in)
        		throws InvalidEventException {
        	// Reads the header fields from the stream; readEvent then passes that same stream on,
        	// so a body is read after the header.
        	super(BaseEventField.getValues(), in);
        }

        public Long getProtocolVersion() {return get(BaseEventField.PROTCOL_VERSION);}
        public Long getCommandCode() {return get(BaseEventField.COMMAND_CODE);}
        public Long getRemainingLength() {return get(BaseEventField.REMAINING__LENGTH);}

        /**
         * A null result marks a command code with no known command; toString and readEvent both
         * test for it.
         */
        public EventConstants.ConfigEventCommand getCommand() {
        	return EventConstants.ConfigEventCommand.findCommand(getCommandCode());
        }

        @Override
		public String toString() {
        	// Example: version 1, code 3 and length 2 with no matching command produce <prot=1,
        	// cmd=3, len=2>: **Unknown Code**.
        	return MessageFormat.format("<prot={0}, cmd={1}, len={2}>: {3}",
        			getProtocolVersion(),
        			getCommandCode(),
        			getRemainingLength(),
        			(getCommand() == null) ? "**Unknown Code**" : getCommand().name());
        }
	}

    /**
     * Used for headers read from a stream; the check comes after contents is assigned because
     * getProtocolVersion reads from it.
     */
    protected BaseEvent(BaseEventContents contents, ILoggerAndITracer eventsLoggerAndTracer)
            throws InvalidEventException {
    	this.contents = contents;

    	this.eventsLoggerAndTracer = eventsLoggerAndTracer;

    	if (getProtocolVersion() != PROTOCOL_VERSION) {
            throw new InvalidEventException("Received event protocol version <" +
            		getProtocolVersion() + "> expected <" + PROTOCOL_VERSION + ">");
    	}
    }

    /**
     * Builds a header for sending; unlike the protected constructor it makes no version check, so
     * the caller supplies the version.
     */
    public BaseEvent(long protocolVersion, EventConstants.ConfigEventCommand command, long remainingBytes, ILoggerAndITracer eventsLoggerAndTracer) throws InvalidEventException
    {
        contents = new BaseEventContents(protocolVersion, command, remainingBytes);
    	this.eventsLoggerAndTracer = eventsLoggerAndTracer;
    }

    private ILoggerAndITracer eventsLoggerAndTracer = null;
    /**
     * Incoming headers are compared with this value, so only protocol version 1 passes the
     * protected constructor.
     */
    private final int PROTOCOL_VERSION = 1;
    private final BaseEventContents contents;

    @Override
    public void writeEvent(DataOutputStream out) throws InvalidEventException, IOException {
    	// Writes only the header fields; subclasses with a body override this to write it too.
    	contents.writeFields(out);
    }

    @Override
	public int getProtocolVersion() {return contents.getProtocolVersion().intValue();};
    @Override
	public int getCommandCode() {return contents.getCommandCode().intValue();};
    @Override
	public Long getRemainingLength() {return contents.getRemainingLength();};
    @Override
	public EventConstants.ConfigEventCommand getCommand() {return contents.getCommand();};

    /**
     * The stream must be positioned at the start of an event. For the plain BaseEvent and
     * BELLWETHER paths, a header whose version is not 1 makes the BaseEvent constructor throw
     * InvalidEventException.
     */
    static public BaseEvent readEvent(DataInputStream in, ILoggerAndITracer eventsLoggerAndTracer)
    		throws InvalidEventException {

    	final BaseEventContents baseContents = new BaseEventContents(in);

        /*
         * We will switch on the command type and then construct the appropriate event
         * and pass it along the processing chain. If we do not recognize the command code
         * then just return a base event without specific event data
         */
        final EventConstants.ConfigEventCommand cmd = baseContents.getCommand();
        if (cmd == null) {
    		// The logger is used on this path and in the RESYNC case, so it must be non-null for
    		// those events.
    		eventsLoggerAndTracer.debug(BaseEvent.class.getName(), "readEvent", "Received unknown config event command in message {0}", 
				new Object[]{baseContents.toString()});
            return new BaseEvent(baseContents, eventsLoggerAndTracer);
        }

    	switch(cmd) {
    	case NOTIFICATION:
    		return NotificationEvent.readEvent(baseContents, in, eventsLoggerAndTracer);

        case FLUSH_ACK:
        	return new FlushAckEvent(baseContents, eventsLoggerAndTracer);

        case RESYNC:
        {
            eventsLoggerAndTracer.info(BaseEvent.class.getName(), "readEvent", BaseEvent.class.getName(),
                new Object[]{"readEvent", "Read ResyncEvent event."}); 
            return new ResyncEvent(baseContents, eventsLoggerAndTracer);
        }
        case BELLWETHER:
            return BellwetherEvent.readEvent(baseContents, in, eventsLoggerAndTracer);

        // All other command codes are not actively listened for/looked at
        default:
            // Known commands with no dedicated class get a header-only event; no body bytes are
            // read here.
            return new BaseEvent(baseContents, eventsLoggerAndTracer);
    	}
    }

    @Override
	public String toString() {
    	// The runtime class name tells subclasses apart, e.g. "BaseEvent : <prot=1, ...>" for a
    	// header-only event.
    	return this.getClass().getSimpleName() + " : " + contents.toString();
    }

    /**
     * @see com.ibm.tpc.disk.monitor.napi.svc.event.BaseEventInterface#getClassCode()
     */
    @Override
    public long getClassCode()
    {
        // Header-only events have no object class, so they return the NO_OBJECT_CLASS marker.
        return NO_OBJECT_CLASS;
    }

    /**
     * @see com.ibm.tpc.disk.monitor.napi.svc.event.BaseEventInterface#getObjectIDCount()
     */
    @Override
    public long getObjectIDCount()
    {
        // Zero identifiers, so callers should not call getNextIdentifier for this event.
        return 0;
    }

    /**
     * @see com.ibm.tpc.disk.monitor.napi.svc.event.BaseEventInterface#getNextIdentifier()
     */
    @Override
    public Long getNextIdentifier()
    {
        // Returns null because there is no identifier table.
        return null;
    }
}
