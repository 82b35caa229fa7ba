/*
 * Builds an outgoing configuration event that sets a single-event threshold. The header carries
 * the CONFIG_SINGLE_EVENT_THRESHOLD command and a remaining length equal to the size of one
 * integer field, and the threshold value follows it. writeEvent emits the header through BaseEvent
 * and then the threshold. Instances come only from the constructors, and an omitted or negative
 * threshold becomes the default of 10.
 */
package com.ibm.tpc.ep.svc.event;

import com.ibm.tpc.ep.svc.event.EventConstants.ConfigEventCommand;
import com.ibm.tpc.ep.svc.event.EventConstants.EventField;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ConfigSingleEventThresholdEvent extends BaseEvent {

    private static final int PROTOCOL_VERSION = 1;

    public static enum ConfigSingleEventThresholdEventField implements EventField {
        /**
         * Sole body field; because its content is INTEGER, writeFields writes it with writeInt and
         * readFields would decode it as an unsigned 32-bit value.
         */
        SINGLE_EVENT_THRESHOLD(FieldContentType.INTEGER, FieldType.BASE_FIELD);
       
        public static final long DEFAULT_SINGLE_EVENT_THRESHOLD = 10;
        
        private final FieldContentType fieldClass;
        private final FieldType type;

        ConfigSingleEventThresholdEventField(FieldContentType fieldClass, FieldType type) {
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
         * Header size plus the threshold field.
         */
        private static final int length = populateLength();

        public static int getBaseSize() {
            return length;
        }

        private static final List<? extends EventField> fields = Arrays
                .asList(values());

        public static List<? extends EventField> getValues() {
            return fields;
        }

        private static int populateLength() {
            int length = BaseEvent.BaseEventField.getLength();

            for (EventField field : values()) {
                length += field.getSize();
            }
            return length;
        }
    }

    public static class ConfigSingleEventThresholdEventContents extends
            EventContents {
        private static final List<? extends EventField> fields = ConfigSingleEventThresholdEventField
                .getValues();

        /**
         * Body holding DEFAULT_SINGLE_EVENT_THRESHOLD.
         */
        private ConfigSingleEventThresholdEventContents()
                throws InvalidEventException {
            super(
                    fields,
                    Collections.singletonList(ConfigSingleEventThresholdEventField.DEFAULT_SINGLE_EVENT_THRESHOLD)); /** Just list the single fields **/
        }
        
        /**
         * Values above the int range lose their high bits when written through intValue, so
         * 4294967301 goes onto the wire as 5.
         */
        private ConfigSingleEventThresholdEventContents(long singleEventThreshold)
                throws InvalidEventException {
            super(
                    fields,
                    Collections.singletonList(singleEventThreshold)); /** Just list the single fields **/
        }
    }

    private final ConfigSingleEventThresholdEventContents contents;
    
    /**
     * Header first and then the threshold, so the bytes after the header match the remaining
     * length it declares.
     */
    public void writeEvent(DataOutputStream out) throws InvalidEventException, IOException {
        super.writeEvent(out);
        contents.writeFields(out);
    }
    
    public ConfigSingleEventThresholdEvent() throws InvalidEventException {
        // The third argument becomes the header's remaining-length field, and it has to match the
        // body that contents writes.
        super(PROTOCOL_VERSION, ConfigEventCommand.CONFIG_SINGLE_EVENT_THRESHOLD, ConfigSingleEventThresholdEventField.SINGLE_EVENT_THRESHOLD.getSize());
        contents = new ConfigSingleEventThresholdEventContents();
    }
    
    public ConfigSingleEventThresholdEvent(long singleEventThreshold) throws InvalidEventException {
        super(PROTOCOL_VERSION, ConfigEventCommand.CONFIG_SINGLE_EVENT_THRESHOLD, 
                ConfigSingleEventThresholdEventField.SINGLE_EVENT_THRESHOLD.getSize());
        // Negative values are replaced by the default, so -1 becomes 10, while 0 passes through
        // unchanged.
        singleEventThreshold = (singleEventThreshold < 0) ? ConfigSingleEventThresholdEventField.DEFAULT_SINGLE_EVENT_THRESHOLD : singleEventThreshold;
        contents = new ConfigSingleEventThresholdEventContents(singleEventThreshold);
    }
}
