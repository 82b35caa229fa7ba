/*
 * Defines the event contract of writing to a stream, and EventContents, an ordered list of
 * protocol fields with one Long value for each. The list fixes the order on the wire and the map
 * holds the values, so reading and writing both walk the list and switch on each field's content
 * type. Reads widen bytes, shorts and ints to unsigned longs. Writes narrow the values back
 * through intValue.
 */
package com.ibm.tpc.disk.monitor.napi.svc.event;

import com.ibm.tpc.disk.monitor.napi.svc.event.BaseEventInterface.InvalidEventException;
import com.ibm.tpc.disk.monitor.napi.svc.event.EventConstants.EventField;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface Event
{
    public static class EventContents
    {
        private final List<EventField> fields = new ArrayList<EventField>();
        /**
         * Keyed by field, so a field listed twice keeps only the last value given, and writeFields
         * writes that value once for each listing.
         */
        private final Map<EventField, Long> map = new HashMap<EventField, Long>();

        public List<EventField> getFields()
        {
            return fields;
        }

        public Long get(EventField ef)
        {
            return map.get(ef);
        }

        public EventContents(List<? extends EventField> l, List<Long> values) throws InvalidEventException
        {
            // A count mismatch throws before any field is stored.
            if (l.size() != values.size())
                throw new InvalidEventException("fields.size <" + l.size() + "> != values.size <" + values.size() + ">");
            fields.addAll(l);
            for (int i = 0; i < l.size(); i++) {
                map.put(l.get(i), values.get(i));
            }
        }

        /**
         * readFields fills the map while it reads and returns the same list, which then becomes
         * the field order.
         */
        public EventContents(List<? extends EventField> l, DataInputStream in) throws InvalidEventException
        {
            fields.addAll(readFields(l, in));
        }

        /**
         * Copies the entries of the list and map into new containers; the field and Long objects
         * themselves are shared.
         */
        public EventContents(EventContents other)
        {
            this.fields.addAll(other.fields);
            this.map.putAll(other.map);
        }

        public static EventContents readContents(List<EventField> fields, DataInputStream in) throws InvalidEventException
        {
            return new EventContents(fields, in);
        }

        private List<? extends EventField> readFields(List<? extends EventField> l, DataInputStream in) throws InvalidEventException
        {
            try {
                for (EventField field : l) {
                    switch (field.getContentType()) {
                    case BYTE:
                        map.put(field, Long.valueOf(in.readUnsignedByte()));
                        break;
                    case SHORT:
                        map.put(field, Long.valueOf(in.readUnsignedShort()));
                        break;
                    case INTEGER:
                        // The mask keeps the int unsigned: the bytes FF FF FF FF read as
                        // 4294967295, not -1.
                        map.put(field, Long.valueOf(in.readInt() & 0xFFFFFFFFL));
                        break;
                    default:
                        throw new InvalidEventException("Unsupported field type <" + field.getContentType() + ">");
                    }
                }
                return l;
            }
            catch (IOException e) {
                throw new InvalidEventException(e);
            }
        }

        public void writeFields(DataOutputStream out) throws InvalidEventException, IOException
        {
            for (EventField field : fields) {
                switch (field.getContentType()) {
                case BYTE:
                    // writeByte and writeShort keep only the low 8 or 16 bits; for example, 300
                    // written as a BYTE becomes 44.
                    out.writeByte(get(field).intValue());
                    break;
                case SHORT:
                    out.writeShort(get(field).intValue());
                    break;
                case INTEGER:
                    out.writeInt(get(field).intValue());
                    break;
                default:
                    throw new InvalidEventException("Unsupported field type <" + field.getContentType() + ">");
                }
            }
        }

    }

    public abstract void writeEvent(DataOutputStream out) throws InvalidEventException, IOException;
}
