/*
 * Represents a notification event that reports changed object ids for one object class, either
 * parsed from a stream or built for sending. The nested contents class holds the object class code
 * and the id count, checks them against the header's remaining length, and keeps the ids with a
 * single iterator. The nested field enum gives the sizes that both the parser and the length
 * arithmetic use.
 */
package com.ibm.tpc.ep.svc.event;

import com.ibm.tpc.ep.svc.common.SVCEventConstants;

import java.io.DataInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Notification event: signals that objects of one class have changed.
 * After the base fields it carries the object class code (2 bytes), the
 * object id count (4 bytes) and then the object ids, each 4 bytes.
 */
class NotificationEvent extends BaseEvent implements EventConstants {
    protected final NotificationEventContents contents;

	/**
	 * Delegates to the contents, so the count is the value carried in the OBJECT_ID_COUNT field,
	 * not the size of the id list.
	 */
	@Override
	public long getObjectIDCount() {
		return contents.getObjectIDCount();
	}

	@Override
	public long getClassCode() {
		return contents.getObjectClassCode();
	}

	/**
	 * Each call advances the one iterator that the contents share, so the ids can be walked only
	 * once per event.
	 */
	@Override
	public Long getNextIdentifier() {
		return contents.getNextIdentifier();
	}

	protected static class NotificationEventContents extends EventContents {
		private final Vector<Long> ids;
		private final Iterator<Long> idPosition;
		/**
		 * Instance initializers run right after the superclass constructor returns, so this takes
		 * the class code from the fields the superclass set up, before the constructor body runs.
		 */
		private final long eventClass = (long) getObjectClassCode();

		public NotificationEventContents(final BaseEventContents baseContents,
				final DataInputStream in) throws InvalidEventException {
			super(NotificationEventField.getValues(), in);
			// The header length must equal 6 fixed bytes plus 4 per id; for example, a count of 3
			// requires a remaining length of 18.
			final long expectedLength = expectedRemainingLength(getObjectIDCount());
			if (baseContents.getRemainingLength() != expectedLength) {
				throw new InvalidEventException("Remaining length " + baseContents.getRemainingLength()
						+ " does not match object id count " + getObjectIDCount());
			}
			final long idLength = idFieldsLength(baseContents.getRemainingLength());
			// The id bytes are the remaining length minus the 6 fixed bytes, and they must form a
			// non-negative whole number of 4-byte ids.
			if(idLength < 0 || (idLength % NotificationEventField.OBJECT_ID_SIZE != 0)) {
				throw new InvalidEventException("Id fields length % " + NotificationEventField.OBJECT_ID_SIZE + " ! = 0");
			}
			final long idCount = idLength / NotificationEventField.OBJECT_ID_SIZE;
			ids = new Vector<Long>();
			// each id is an unsigned 32-bit value, so mask it into a long
			for (long i = 0; i < idCount; ++i) {
				try {
					final int idInt = in.readInt();
					// Masking keeps the low 32 bits as a positive long, so a readInt of -1 becomes
					// 4294967295.
					final long idLong = idInt & (0xffffffffl);
					ids.add(idLong);
				} catch (IOException e) {
					throw new InvalidEventException(e);
				}
			}

			// The iterator is created only after every id has been added, so getNextIdentifier
			// sees the complete list.
			this.idPosition = ids.iterator();
		}

		public NotificationEventContents(final long remainingLength, final long objectClass,
				final List<Long> objectIds) throws InvalidEventException {
			// The count field is taken from the list size, so it always matches the ids that are
			// stored.
			super(Arrays.asList(new NotificationEventField[] { NotificationEventField.OBJECT_CLASS,
							NotificationEventField.OBJECT_ID_COUNT }), Arrays.asList(new Long[] {
							new Long(objectClass), new Long(objectIds.size()) }));
			
			final long expectedIdCount = idFieldsLength(remainingLength) / NotificationEventField.OBJECT_ID_SIZE;
			ids = new Vector<Long>();
			ids.addAll(objectIds);
			this.idPosition = ids.iterator();
		}

		/**
		 * This is OBJECT_CLASS (2 bytes) plus OBJECT_ID_COUNT (4 bytes), which is 6.
		 */
		private static long FIXED_FIELD_LENGTH = NotificationEventField.OBJECT_CLASS.getSize()
				+ NotificationEventField.OBJECT_ID_COUNT.getSize();

		private static long expectedRemainingLength(long objectIdCount) {
			return FIXED_FIELD_LENGTH + (objectIdCount * NotificationEventField.OBJECT_ID_SIZE);
		}

		private static long idFieldsLength(long remainingLength) {
			return remainingLength - FIXED_FIELD_LENGTH;
		}

		public Long getObjectIDCount() {
			return get(NotificationEventField.OBJECT_ID_COUNT);
		}

		public Long getObjectClassCode() {
			return get(NotificationEventField.OBJECT_CLASS);
		}

		/**
		 * Unknown class codes fall back to a placeholder instead of failing.
		 */
		public String getObjectName() {
			final SVCEventConstants.SVCEventType eventType = SVCEventConstants.SVCEventType
					.getSVCEventTypeForId(eventClass);
			if(eventType == null) return "** unknown type **";
			return eventType.toString();
		}

		public Long getNextIdentifier() {
			if (!idPosition.hasNext()) {
				return null;
			}
			final Long lsb = idPosition.next();

			return lsb;
		}

		protected List<Long> getIds() {
			return ids;
		}

		public String toString() {
			return toString(true);
		}

		/**
		 * With details the output looks like "<class code=5, count=2> class=NAME, id [7 9 ]";
		 * without them it shows only the name and the ids.
		 */
		public String toString(boolean details) {
            StringBuilder sb = new StringBuilder();
            if(details) {
                sb.append(MessageFormat.format("<class code={0}, count={1}> class={2}, id [",
                        getObjectClassCode(), getObjectIDCount(), getObjectName()));
                
            } else {
                sb.append(getObjectName()); sb.append(" [");
            }
            //append ids to string builder...
			for (Long v : getIds()) {
			    sb.append(v + " ");
			}
            sb.append("]");
			return sb.toString();
		}
	}

	static public enum NotificationEventField implements EventField {
		/**
		 * Each constant is in wire order: a 2-byte class code, then a 4-byte id count.
		 */
		OBJECT_CLASS(FieldContentType.SHORT, FieldType.BASE_FIELD), OBJECT_ID_COUNT(
				FieldContentType.INTEGER, FieldType.BASE_FIELD);

		public static final int OBJECT_ID_SIZE = FieldContentType.INTEGER.getSize();

		private final FieldContentType fieldClass;
		private final FieldType type;

		public FieldContentType getContentType() {
			return fieldClass;
		}

		public FieldType getFieldType() {
			return type;
		}

		public int getSize() {
			return fieldClass.getSize();
		}

		/**
		 * This is the base header length plus 6. It uses values() rather than the fields list,
		 * which is declared later.
		 */
		private final static int length = populateLength();

		public static int getBaseSize() {
			return length;
		}

		public static List<? extends EventField> getValues() {
			return fields;
		}

		private static int populateLength() {
			int length = BaseEventField.getLength();
			for (EventField field : values()) {
				length = length + field.getSize();
			}
			return length;
		}

		private final static List<? extends EventField> fields = Arrays.asList(values());

		private NotificationEventField(FieldContentType fieldClass, FieldType type) {
			this.fieldClass = fieldClass;
			this.type = type;
		}
	}
	
	public NotificationEvent(final BaseEventContents baseContents, final DataInputStream in)
	throws InvalidEventException
	{
		super(baseContents);
		contents = new NotificationEventContents(baseContents, in);
	}
	
	/**
	 * Wraps contents that were already parsed and reads nothing more from the stream.
	 */
	public NotificationEvent(final BaseEventContents baseContents,
			final NotificationEventContents notificationContents,
			final DataInputStream in)
	throws InvalidEventException
	{
		super(baseContents);
		contents = notificationContents;
	}
	
    public NotificationEvent(long objectEventCode, List<Long> objectIds)
    throws InvalidEventException
    {
        // The remaining length comes from the id count; for example, 2 ids give 6 + 8 = 14 bytes.
        super(PROTOCOL_VERSION, ConfigEventCommand.NOTIFICATION,
                NotificationEventContents.expectedRemainingLength(objectIds.size()));
        contents = new NotificationEventContents(getRemainingLength(), objectEventCode, objectIds);
    }

    public String toString() {
		return super.toString() + " : " + contents.toString();
	}
	/**
	 * @return String representation of event contents (items in list)
	 **/
	public String getContentsAsString() {
		return contents.toString(false);
	}
	
    /**
     * Create a notification event from the bit stream (after parsing of
     * the base fields).
     * 
     * @param base
     *            base event object.
     * @param in
     *            stream which with pointer in it between events.
     * @return Notification event.
     * @throws InvalidEventException
     */
    public static NotificationEvent readEvent(final BaseEventContents base, final DataInputStream in)
    throws InvalidEventException 
    {
        // Parses the payload before building the event, so a length or id mismatch throws before
        // any event object exists.
        final NotificationEventContents contents = new NotificationEventContents(base, in);
        return new NotificationEvent(base, contents, in);
    }

}
