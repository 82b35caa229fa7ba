/*
 * Defines the writable-event contract and EventContents, the generic field store that each event
 * part uses. EventContents keeps an ordered list of field descriptors and a map from each
 * descriptor to its value. The list order drives both decoding and encoding, so values are read
 * and written in the same sequence. Values are held as longs whatever their wire width, and each
 * descriptor's content type selects the DataInput or DataOutput call.
 */
package com.ibm.tpc.ep.svc.event;

import com.ibm.tpc.ep.svc.event.EventConstants.EventField;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface Event {
    public void writeEvent(DataOutputStream out) throws BaseEventInterface.InvalidEventException, IOException;

    static class EventContents {
        private final List<EventField> fields = new ArrayList<EventField>();
        /**
         * Keyed by field constant; get returns null for a field with no entry.
         */
        private final Map<EventField, Long> map = new HashMap<EventField, Long>();

        /** This is intended for external users to get an orderd list of the fields**/
        public List<EventField> getFields() {
            return fields;
        }
        public Long get(EventField field) {
            return map.get(field);
        }

        /**
         * Pairs fields and values by position, so fields [A, B] with values [5, 7] map A to 5 and
         * B to 7; a length mismatch throws before anything is stored.
         */
        public EventContents(List<? extends EventField> fields, List<Long> values) throws BaseEventInterface.InvalidEventException {
            if (fields.size() != values.size()) {
                throw new BaseEventInterface.InvalidEventException("fields.size <" + fields.size() + "> != values.size <" + values.size() + ">");
            }
            this.fields.addAll(fields);
            for (int i = 0; i < fields.size(); i++) {
                map.put(fields.get(i), values.get(i));
            }
        }

        /**
         * readFields fills the map before the list is populated, and a read failure throws out of
         * the constructor.
         */
        public EventContents(List<? extends EventField> fields, DataInputStream in) throws BaseEventInterface.InvalidEventException {
            this.fields.addAll(readFields(fields, in));
        }
        
        /**
         * Copies the other instance's list and map entries; the descriptors and Long values
         * themselves are shared.
         */
        public EventContents(EventContents other) {
            this.fields.addAll(other.fields);
            this.map.putAll(other.map);
        }

        public static EventContents readContents(List<EventField> fields, DataInputStream in) throws BaseEventInterface.InvalidEventException {
            return new EventContents(fields, in);
        }

        /**
         * Each field is read as unsigned: a byte gives 0 to 255, a short 0 to 65535, and an int is
         * masked with 0xffffffffL, so a wire value of -1 becomes 4294967295. End of stream and
         * other I/O errors are rethrown as InvalidEventException with the cause kept.
         */
        private List<? extends EventField> readFields(List<? extends EventField> fields, DataInputStream in) throws BaseEventInterface.InvalidEventException {
            try {
                for (EventField field : fields) {
                    switch(field.getContentType()) {
                        case BYTE:
                            map.put(field, (long)(in.readUnsignedByte()));
                            break;
                        case SHORT:
                            map.put(field, (long)in.readUnsignedShort());
                            break;
                        case INTEGER:
                            map.put(field, ((long)in.readInt()) & 0xffffffffL);
                            break;
                        default:
                            throw new BaseEventInterface.InvalidEventException("Unsupported field type <" + field.getContentType() + ">");
                    }
                }
            } catch (IOException e) {
                throw new BaseEventInterface.InvalidEventException(e);
            }
            return fields;
        }

        /**
         * Each value is narrowed through intValue before it is written, so only its low bits reach
         * the stream; writeShort of 65535 emits the two bytes that readUnsignedShort turns back
         * into 65535. A field with no stored value makes get(field).intValue() throw
         * NullPointerException.
         */
        public void writeFields(DataOutputStream out) throws BaseEventInterface.InvalidEventException, IOException {
            for (EventField field : fields) {
                switch(field.getContentType()) {
                    case BYTE:
                        out.writeByte(get(field).intValue());
                        break;
                    case SHORT:
                        out.writeShort(get(field).intValue());
                        break;
                    case INTEGER:
                        out.writeInt(get(field).intValue());
                        break;
                    default:
                        throw new BaseEventInterface.InvalidEventException("Unsupported field type <" + field.getContentType() + ">");
                }
            }
        }
    }
}
