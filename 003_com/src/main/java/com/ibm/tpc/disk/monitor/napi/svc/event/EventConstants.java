/*
 * Holds the constants shared by the event protocol: the event socket port and the bounds of the
 * IANA dynamic port range, the protocol version, the EventField contract that message field enums
 * implement, and the command codes with the direction each one travels. FieldContentType supplies
 * the byte widths that event classes add up to get their message lengths.
 */
package com.ibm.tpc.disk.monitor.napi.svc.event;

public interface EventConstants
{
    /**
     * 50100 lies inside the 49152 to 65535 range defined below.
     */
    static final int EVENT_SOCKET_PORT     = 50100;
    
    static final int IANA_PORT_START_RANGE = 49152;
    static final int IANA_PORT_END_RANGE   = 65535;

    static final short PROTOCOL_VERSION    = 1;
    
    public interface EventField {

    	public enum FieldType {
    		BASE_FIELD, EXTENDED_FIELD;
    	}
    	public enum FieldContentType {
    		/**
    		 * These widths are the byte counts that EventContents reads and writes for each type.
    		 */
    		BYTE(1), SHORT(2), INTEGER(4);
    		private final int size;
    		public int getSize () {
    			return size;
    		}
    		private FieldContentType(int size) {
    			this.size = size;
    		}
    	}

    	public int getSize();

    	public FieldContentType getContentType();

    	public FieldType getFieldType();
    }

    public enum DeliveryDirection
    {
        ToServer, ToClient
    }

    public enum ConfigEventCommand
    {
        /**
         * The codes run from 1 to 10 with none repeated, which findCommand relies on when it
         * returns the first match.
         */
        SUBSCRIBE(1, DeliveryDirection.ToServer), UNSUBSCRIBE(2, DeliveryDirection.ToServer), FLUSH(3, DeliveryDirection.ToServer), FLUSH_ACK(4,
                DeliveryDirection.ToClient), NOTIFICATION(5, DeliveryDirection.ToClient), PAUSE(6, DeliveryDirection.ToServer), RESUME(7,
                DeliveryDirection.ToServer), RESYNC(8, DeliveryDirection.ToClient), BELLWETHER(9, DeliveryDirection.ToClient),
                CONFIG_SINGLE_EVENT_THRESHOLD(10, DeliveryDirection.ToServer);

        private final int value;
        private final DeliveryDirection direction;

        public int getValue()
        {
            return this.value;
        }

        public DeliveryDirection getDirection()
        {
            return this.direction;
        }

        /**
         * Scans every command in turn and returns null for an unknown code such as 0 or 11, so
         * callers must check the result.
         */
        public static ConfigEventCommand findCommand(long commandCode)
        {
            for (ConfigEventCommand cmd : ConfigEventCommand.values()) {
                if (cmd.getValue() == commandCode)
                    return cmd;
            }
            return null;
        }

        private ConfigEventCommand(int value, DeliveryDirection direction)
        {
            this.value = value;
            this.direction = direction;
        }
    }

}
