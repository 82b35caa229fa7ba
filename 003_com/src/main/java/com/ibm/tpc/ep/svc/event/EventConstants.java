package com.ibm.tpc.ep.svc.event;

/**
 * Constants and enumerations used in configuration event protocol.
 */
public interface EventConstants {
	/**
	 * Integer which indicates the port on which the server listens.
	 */
	public static final int EVENT_SOCKET_PORT = 50100;

	/**
	 * Protocol version these constants describe; the event classes here pass their own literal 1,
	 * not this field.
	 */
	public static final short PROTOCOL_VERSION = 1;

	/**
	 * Enumeration which indicates legal direction of a particular message.
	 */
	public static enum DeliveryDirection {
		/**
		 * Indicates that the message may be sent to the server from client.
		 */
		ToServer,

		/**
		 * Indicates that the message may be sent from server to client.
		 */
		ToClient
	};

	/**
	 * A fixed-width field of an event body, described by its byte width and whether it is a base
	 * or extended field.
	 */
	public interface EventField {
		public enum FieldContentType {
			/**
			 * Each content type carries its width on the wire in bytes: 1, 2 or 4.
			 */
			BYTE(1), SHORT(2), INTEGER(4);

			private final int size;
			
			public int getSize() {
				return size;
			}

			private FieldContentType(int size) {
				this.size = size;
			}
		};

		public enum FieldType {
			BASE_FIELD, EXTENDED_FIELD
		};

		public FieldContentType getContentType();

		public FieldType getFieldType();

		public int getSize();
	};
	
	/**
	 * The possible values of the field of a configuration event.
	 */
	public static enum ConfigEventCommand {
		/**
		 * Value of the subscribe event as defined in the IBM Tpc protocol.
		 */
		SUBSCRIBE(1, DeliveryDirection.ToServer),

		/**
		 * Value of the unsubscribe event as defined in the IBM Tpc protocol.
		 */
		UNSUBSCRIBE(2, DeliveryDirection.ToServer),

		/**
		 * Value of the flush event as defined in the IBM Tpc protocol.
		 */
		FLUSH(3, DeliveryDirection.ToServer),

		/**
		 * Value of the flush ack event as defined in the IBM Tpc protocol.
		 */
		FLUSH_ACK(4, DeliveryDirection.ToClient),

		/**
		 * Value of the notify event as defined in the IBM Tpc protocol.
		 */
		NOTIFICATION(5, DeliveryDirection.ToClient),

		/**
		 * Value of the pause event as defined in the IBM Tpc protocol.
		 */
		PAUSE(6, DeliveryDirection.ToServer),

		/**
		 * Value of the resume event as defined in the IBM Tpc protocol.
		 */
		RESUME(7, DeliveryDirection.ToServer),

		/**
		 * Value of the resync event as defined in the IBM Tpc protocol.
		 */
		RESYNC(8, DeliveryDirection.ToClient),

		/**
		 * Value of the bellwether event as defined in the IBM Tpc protocol.
		 */
		BELLWETHER(9, DeliveryDirection.ToClient),

		/**
		 * Value of the single event threshold config event
		 */
		CONFIG_SINGLE_EVENT_THRESHOLD(10, DeliveryDirection.ToServer);

		/**
		 * Numeric code of the command as it appears on the wire.
		 */
		private final int value;
		/**
		 * Which way the command may travel, to the server or to the client.
		 */
		private final DeliveryDirection direction;

		public int getValue() {
			return value;
		}

		public DeliveryDirection getDirection() {
			return this.direction;
		}

		/**
		 * @param commandCode
		 *            command code read from the protocol.
		 * @return ConfigEventCommand which matches the protocol code, or null.
		 */
		public static ConfigEventCommand findCommand(long commandCode) {
			// Linear scan of the ten commands; the long argument is compared with the int code, so
			// a code above the int range never matches.
			for (ConfigEventCommand cmd : ConfigEventCommand.values()) {
				if (cmd.getValue() == commandCode) {
					return cmd;
				}
			}
			// An unknown code yields null, so callers must check for it before use.
			return null;
		}

		private ConfigEventCommand(int value, DeliveryDirection direction) {
			this.value = value;
			this.direction = direction;
		}
	}
}
