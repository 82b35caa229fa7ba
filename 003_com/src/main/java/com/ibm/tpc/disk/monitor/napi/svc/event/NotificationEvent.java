/*
 * Reads and writes notification events that carry a 2-byte object class, a 4-byte id count and a
 * list of 4-byte object ids after the base header. On read, the count field is only checked
 * against the header's remaining length, and a mismatch is logged; the number of ids actually read
 * comes from the remaining length. On a locally built event, the header length is computed from
 * the id list, and writeEvent rebuilds the header from the ids held so that the length written
 * matches the ids written. Callers step through the ids with getNextIdentifier, which advances one
 * shared iterator.
 */
package com.ibm.tpc.disk.monitor.napi.svc.event;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.ep.svc.common.SVCEventConstants.SVCEventType;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The notification class reports an event to the client<br/>
 * <tt>[object class (2 bytes), object id count (4 bytes), object ids (4 bytes each)]</tt>
 *
 */
public class NotificationEvent extends BaseEvent implements EventConstants
{
	private static final String className = NotificationEvent.class.getName();
	protected final NotificationEventContents contents;

	static protected class NotificationEventContents extends EventContents
	{
		/**
		 * Ids are kept in received order as unsigned 32-bit values held in longs.
		 */
		private final Vector<Long> ids;
        /**
         * Created once after the list is filled and never reset, so each id can be handed out only
         * once.
         */
        private final Iterator<Long> idPosition;
		private final long eventClass;

		public NotificationEventContents(BaseEventContents baseContents, DataInputStream in, ILoggerAndITracer tracer) throws InvalidEventException
		{
			// The class and count fields are read first, in enum declaration order.
			super(NotificationEventField.getValues(), in);

			String methodName = "NotificationEventContents";

			eventClass = getObjectClassCode();
			long expected = expectedRemainingLength(getObjectIDCount());
			// For example, a count of 3 expects 6 + 3*4 = 18 bytes; any other length is logged as
			// an error, except for the CLUSTER class, and reading still goes on.
			if (expected != baseContents.getRemainingLength()) {
				if (eventClass != SVCEventType.CLUSTER.getObjectId()) {
					tracer.error(className,methodName,"Remaining message length is <" + baseContents.getRemainingLength() + "> expected <"
					             + expected + "> : " + MessageFormat.format("<object class code={0}, object count={1}> class={2}>", getObjectClassCode(), getObjectIDCount(), getObjectName()));
				}
			}

			// The id bytes come from the header length, not the count: remaining 14 gives 8 bytes
			// and 2 ids, 13 gives 7 bytes and throws, and 5 gives -1 and throws.
			final long idLength = idFieldsLength(baseContents.getRemainingLength());
			if (idLength < 0 || idLength % NotificationEventField.OBJECT_ID_SIZE != 0) {
				throw new InvalidEventException("Id fields length % " + NotificationEventField.OBJECT_ID_SIZE + " ! = 0");
			}

			long idCount = idLength / NotificationEventField.OBJECT_ID_SIZE; // use this because we don't know if the record is valid

			// Logged only when more than one id follows.
			if (baseContents.getRemainingLength() > 1 && idCount > 1)
				tracer.debug(className,methodName,"Remaining length "+baseContents.getRemainingLength()+" holds "+idCount+" ids");


			ids = new Vector<Long>();
			for (long i = 0; i < idCount; i++) {
				try {
					int idInt = in.readInt();
					// Masking keeps the id unsigned, so an int of -1 becomes 4294967295.
					long idLong = (idInt) & 0xffffffffL;
					ids.add(idLong);
				} catch (IOException e) {
					throw new InvalidEventException(e);
				}
			}
			idPosition = ids.iterator();
		}

		@Override
		public void   writeFields(DataOutputStream out) throws InvalidEventException, IOException
		{
			// Writes the class (2 bytes) and count (4 bytes), then each id as 4 bytes; the cast
			// keeps the low 32 bits, so ids read as unsigned are written back as the same bytes.
			super.writeFields(out);
			for (long id : getIds()) {
				out.writeInt((int)id);
			}
		}

		public NotificationEventContents(long remainingLength, long objectClass, List<Long> objectIds, ILoggerAndITracer tracer)
		throws InvalidEventException
		{
			// The count is taken from the list size, so here the stored count always equals the
			// number of ids.
			super(Arrays.asList(NotificationEventField.OBJECT_CLASS, NotificationEventField.OBJECT_ID_COUNT),
			      Arrays.asList(new Long(objectClass), new Long(objectIds.size())));

			String methodName = "NotificationEventContents";
			eventClass = getObjectClassCode();

			// For example, remaining 18 gives (18 - 6) / 4 = 3; a list of 2 ids is then logged as
			// an error unless the class is CLUSTER, but it is still accepted.
			long expectedIdCount = idFieldsLength(remainingLength) / NotificationEventField.OBJECT_ID_SIZE;
			if (objectIds.size() != expectedIdCount
			    && eventClass != SVCEventType.CLUSTER.getObjectId()) {
				tracer.error(className,methodName,"Invalid id count for remainingLength <" + remainingLength + "> expected <" + expectedIdCount + "> but given <" + objectIds.size());
			}

			ids = new Vector<Long>();
			ids.addAll(objectIds);
			idPosition = ids.iterator();
		}

		/**
		 * The length for an event is : 2 bytes for the class, 4 bytes for the id count, and each id takes 4 bytes in NAPI
		 */
		private static long FIXED_FIELD_LENGTH = NotificationEventField.OBJECT_CLASS.getSize() + NotificationEventField.OBJECT_ID_COUNT.getSize();
		/**
		 * Computes 6 + 4n; for 3 ids this gives 18.
		 */
		private static long expectedRemainingLength(long objectIdCount) {
			return FIXED_FIELD_LENGTH + objectIdCount*NotificationEventField.OBJECT_ID_SIZE;
		}

		/**
		 * Inverse of expectedRemainingLength; a remaining length below 6 gives a negative result,
		 * which the reading constructor rejects.
		 */
		private static long idFieldsLength(long remainingLength) {
			return remainingLength - FIXED_FIELD_LENGTH;
		}

		public Long getObjectIDCount()
		{
			return get(NotificationEventField.OBJECT_ID_COUNT);
		}

		public Long getObjectClassCode()
		{
			return get(NotificationEventField.OBJECT_CLASS);
		}

		public String getObjectName()
		{
			// Class codes that have no SVCEventType get a placeholder name instead of null.
			SVCEventType eventType = SVCEventType.getSVCEventTypeForId(eventClass);
			return eventType == null ? "** unknown type **" : eventType.toString();
		}
		/**
		 * Returns the ids in order and then null once they run out; each call consumes one id.
		 */
		public Long getNextIdentifier() {
			if (!idPosition.hasNext()) {
				return null;
			}
			Long lsb = idPosition.next();
			return lsb;
		}

		protected List<Long> getIds()
		{
			return ids;
		}

		public String toString()
		{
			return toString(true);
		}

		/**
		 * Without details, the numeric codes are dropped and only the type name and the ids are
		 * shown.
		 */
		public String toString(boolean details)
		{
			StringBuilder sb = new StringBuilder();

			if (details) {
				sb.append(MessageFormat.format("<class code={0}, count={1}> class={2}, id [", getObjectClassCode(), getObjectIDCount(), getObjectName()));
			} else {
				sb.append(getObjectName()); sb.append(" [");
			}

			for (long id : getIds()) {
				sb.append(id+" ");
			}
			sb.append("]");
			return sb.toString();
		}
	}

	/**
	 * Fields for the notification event
	 */
	public enum NotificationEventField implements EventField {

		// base fields
		OBJECT_CLASS(EventField.FieldContentType.SHORT, EventField.FieldType.BASE_FIELD),
		OBJECT_ID_COUNT(EventField.FieldContentType.INTEGER, EventField.FieldType.BASE_FIELD);

		/**
		 * Each id takes 4 bytes, the width of INTEGER.
		 */
		public static final int OBJECT_ID_SIZE = FieldContentType.INTEGER.getSize(); // the id in the message is an integer
		private final FieldContentType fieldClass;
		private final FieldType type;

		// these must be populated after the enum values above
		private static final int length = populateLength();
		/**
		 * Declaration order sets the wire order: class first, then count.
		 */
		private static final List<? extends EventField> fields = Arrays.asList(NotificationEventField.values());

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

		public static int getBaseSize() {
			return length;
		}

		public static List<? extends EventField> getValues() {
			return fields;
		}

		/**
		 * The base header length plus 2 + 4 = 6 bytes for the class and count fields.
		 */
		private static int populateLength() {
			int length = BaseEventField.getLength();
			for (EventField field : NotificationEventField.values()) {
				length += field.getSize();
			}
			return length;
		}

		private NotificationEventField(FieldContentType fieldClass, FieldType type) {
			this.fieldClass = fieldClass;
			this.type = type;
		}
	}



	/**
	 * Get the number of objects reported in this event
	 * @return The number of objects on the event, literally the number of ids
	 */
	public long getObjectIDCount() {
		return contents.getObjectIDCount();
	}

	public long getClassCode()
	{
		return contents.getObjectClassCode();
	}

	/**
	 * Get the next identifier on the event (if there are more)
	 * @return The next object identifier. If no more identifiers a null is returned
	 */
	public Long getNextIdentifier() {
		return contents.getNextIdentifier();
	}

	/**
	 * The contents are read from the stream right after the base header, then logged at debug
	 * level.
	 */
	public NotificationEvent(BaseEventContents baseContents, DataInputStream in, ILoggerAndITracer tracer) throws InvalidEventException {
		super(baseContents, tracer);
		String methodName = "NotificationEvent";

		contents = new NotificationEventContents(baseContents, in, tracer);
		tracer.debug(className, methodName, "NotificationEvent", new Object[] { "Read notification event: ",
            contents.toString() });
	}

	/**
	 * Takes contents that were already read, as readEvent does, and stores them as they are.
	 */
	public NotificationEvent(BaseEventContents baseContents, NotificationEventContents notificationContents, DataInputStream in, ILoggerAndITracer tracer) throws InvalidEventException {
		super(baseContents, tracer);
		contents = notificationContents;
	}


	public NotificationEvent(long objectEventCode, List<Long> objectIds, ILoggerAndITracer tracer) throws InvalidEventException {
		// The header's remaining length is computed from the ids, so 2 ids give 14, and the
		// contents check against that same value logs nothing.
		super(PROTOCOL_VERSION, ConfigEventCommand.NOTIFICATION,
		      NotificationEventContents.expectedRemainingLength(objectIds.size()), tracer);
		contents = new NotificationEventContents(getRemainingLength(), objectEventCode, objectIds, tracer);
	}

	public String toString()
	{
		return super.toString() + " : " + contents.toString();
	}

    public String getContentsAsString()
    {
        return contents.toString(false);
    }

	@Override
	public void writeEvent(DataOutputStream out) throws InvalidEventException, IOException {
		// The header is rebuilt from the ids held rather than from the header given at
		// construction, so the written length always matches the ids that follow.
		BaseEventContents bec = new BaseEventContents(PROTOCOL_VERSION, ConfigEventCommand.NOTIFICATION,
		                                              NotificationEventContents.expectedRemainingLength(contents.getIds().size()));
		bec.writeFields(out);
		contents.writeFields(out);
	}

	/**
	 * Reads the contents before building the event; unlike the reading constructor, this path
	 * writes no debug log.
	 */
	public static NotificationEvent readEvent(BaseEventContents base, DataInputStream in, ILoggerAndITracer tracer) throws InvalidEventException {
		NotificationEventContents contents = new NotificationEventContents(base, in, tracer);
		return new NotificationEvent(base, contents, in, tracer);
	}


}
