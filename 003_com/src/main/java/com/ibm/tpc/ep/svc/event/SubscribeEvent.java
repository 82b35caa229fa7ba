/*
 * Builds the client's subscribe request: a base header with command SUBSCRIBE and a remaining
 * length of 2, followed by a single 2-byte CLIENT_TYPE field whose value is fixed at 3. The nested
 * contents class holds that value, and the nested field enum supplies the field list and sizes.
 */
package com.ibm.tpc.ep.svc.event;

import com.ibm.tpc.ep.svc.event.EventConstants.ConfigEventCommand;
import com.ibm.tpc.ep.svc.event.EventConstants.EventField;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Message sent by a client to subscribe to event notifications. After the
 * base fields it carries a 2-byte client type.
 */

public class SubscribeEvent extends BaseEvent {
	/**
	 * The base header, which includes the remaining length, must be written before the client type
	 * bytes that it counts.
	 */
	public void writeEvent(DataOutputStream out) throws InvalidEventException, IOException {

		super.writeEvent(out);
		contents.writeFields(out);
	}

	/**
	 * Every instance gets its own contents with the same fixed field list and value.
	 */
	private final SubscriptionEventContents contents = new SubscriptionEventContents();

	public static class SubscriptionEventContents extends EventContents {
		private SubscriptionEventContents() throws InvalidEventException {
			super(fields, values);
		}

		private final static List<? extends EventField> fields = SubscriptionEeventField.getValues();
		// client type is always TPC_CLIENT_TYPE
		private final static List<Long> values = Collections.singletonList(3l);
	}

	public static enum SubscriptionEeventField implements EventField {
		CLIENT_TYPE(FieldContentType.SHORT, FieldType.BASE_FIELD);

		public static final int GUI_CLIENT_TYPE = 1;
		public static final int TPC_CLIENT_TYPE = 3;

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
		 * This is the base header length plus the 2-byte client type field.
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

		private final static List<SubscriptionEeventField> fields = Arrays.asList(values());

		private SubscriptionEeventField(FieldContentType fieldClass, FieldType type) {
			this.fieldClass = fieldClass;
			this.type = type;
		}
	}

	public SubscribeEvent() throws InvalidEventException {
		// The remaining length equals the size of the one SHORT field, which is 2 bytes.
		super(1, ConfigEventCommand.SUBSCRIBE, SubscriptionEeventField.CLIENT_TYPE.getSize());
	}
}
