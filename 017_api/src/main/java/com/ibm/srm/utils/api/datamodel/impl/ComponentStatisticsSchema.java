/*
 * Encodes ComponentStatistics for protostuff: field 1 is the nested component ID, fields 2 and 3
 * carry the two maps, and field 4 repeats relationship-type integers. Each map entry is wrapped in
 * a Tuple whose obj1 is the key and obj2 the value. It is written as one occurrence of a repeated
 * nested message through one of two private tuple schemas, which put the key in field 1 and the
 * value in field 2. Reading reverses this: each decoded tuple becomes one put on the builder taken
 * from the message, and field-4 values are appended one by one.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.ComponentStatistics;
import com.ibm.srm.utils.api.datamodel.MetricStatistics;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ComponentStatisticsSchema implements Schema<ComponentStatistics> {
    private static ComponentStatisticsSchema instance = new ComponentStatisticsSchema();
    /**
     * Both tuple schemas keep no state, so one instance of each serves every read and write.
     */
    private static final Schema<Tuple> statisticsSchema = new StatisticsSchema();
    private static final Schema<Tuple> propertiesAndTagsSchema = new PropertiesAndTagsSchema();
    
    private ComponentStatisticsSchema() {}
    public static ComponentStatisticsSchema getInstance() { return instance; }

    public String getFieldName(int number) {
        switch(number) {
            case 1:
                return "componentID";
            case 2:
                return "statistics";
            case 3:
                return "propertiesAndTags";
            case 4:
                return "relationshipTypes";
            default:
                return null;
        }
    }

    public int getFieldNumber(String name) {
        switch (name) {
            case "componentID":
                return 1;
            case "statistics":
                return 2;
            case "propertiesAndTags":
                return 3;
            case "relationshipTypes":
                return 4;
            default:
                return 0;
        }
    }

    public boolean isInitialized(ComponentStatistics message) { return true; }

    public ComponentStatistics newMessage() { return ComponentStatistics.newBuilder().build(); }
    
    public String messageName() { return ComponentStatistics.class.getSimpleName(); }

    public String messageFullName() { return ComponentStatistics.class.getName(); }

    public Class<? super ComponentStatistics> typeClass() { return ComponentStatistics.class; }

    public void mergeFrom(Input input, ComponentStatistics message) throws IOException {
        ComponentStatistics.Builder builder = message.toBuilder();
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:    
                    builder.setComponentID((ComponentID) input.mergeObject(null, ComponentIDSchema.getInstance()));
                    break;
                case 2:
                    Tuple statisticsEntry = (Tuple) input.mergeObject(null, statisticsSchema);
                    // A tuple that lacks its key or value, for example one whose nested message
                    // held only field 1, is dropped instead of stored.
                    if (statisticsEntry != null && statisticsEntry.obj1 != null && statisticsEntry.obj2 != null) {
                        builder.putStatistics((Short)statisticsEntry.obj1,(MetricStatistics)statisticsEntry.obj2);        
                    }
                    break;
                case 3:
                    Tuple propertiesAndTagsEntry = (Tuple) input.mergeObject(null, propertiesAndTagsSchema);
                    if (propertiesAndTagsEntry != null && propertiesAndTagsEntry.obj1 != null && propertiesAndTagsEntry.obj2 != null) {
                        builder.putPropertiesAndTags((String)propertiesAndTagsEntry.obj1,(PropertyValue)propertiesAndTagsEntry.obj2);        
                    }
                    break;
                case 4:
                    // Each field-4 occurrence appends one value, so stream order and duplicates
                    // are kept.
                    builder.addRelationshipTypes(input.readSInt32());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }
    
    public void writeTo(Output output, ComponentStatistics message) throws IOException {
        // The component ID is written with the repeated flag false because it appears at most
        // once; map entries and relationship types pass true because they may occur many times.
        if (message.getComponentID() != null) {
            output.writeObject(1, message.getComponentID(), ComponentIDSchema.getInstance(), false);
        }
        if (message.getStatistics() != null && message.getStatistics().size() != 0) {
            Tuple entry;
            // Entries with a null key or a null value are skipped, so they are missing after a
            // round trip. Entries go out in the map's own iteration order.
            for( Object key : message.getStatistics().keySet() ) {
                if ( key == null ) {
                    continue;
                }
                Object value = message.getStatistics().get(key);
                if ( value != null ) {
                    entry = new Tuple();
                    entry.obj1 = key;
                    entry.obj2 = value;
                    output.writeObject(2, entry, statisticsSchema, true);
                } 
            }
        }
        if (message.getPropertiesAndTags() != null && message.getPropertiesAndTags().size() != 0) {
            Tuple entry;
            for( Object key : message.getPropertiesAndTags().keySet() ) {
                if ( key == null ) {
                    continue;
                }
                Object value = message.getPropertiesAndTags().get(key);
                if ( value != null ) {
                    entry = new Tuple();
                    entry.obj1 = key;
                    entry.obj2 = value;
                    output.writeObject(3, entry, propertiesAndTagsSchema, true);
                } 
            }
        }
        if (message.getRelationshipTypes() != null && message.getRelationshipTypes().size() != 0) {
            for( Integer obj : message.getRelationshipTypes()) {
                if (obj != null) {
                    output.writeSInt32(4, obj, true);
                }
            }
        }
    }
    
    /**
     * Encodes a statistics entry: the Short key travels as a zigzag sint32 and the value as a
     * nested MetricStatistics message. Any field other than 1 or 2 throws, unlike the outer
     * schema, which passes unknown fields to handleUnknownField.
     */
    private static class StatisticsSchema extends TupleSchemaBase {
        public void mergeFrom(Input input, Tuple message) throws IOException {
            for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
                switch (number) {
                    case 0:
                        return;
                    case 1:    
                        // Narrowing to short is exact for values written by writeTo, since they
                        // came from a Short; key -3 is written as sint32 -3 and read back as
                        // (short)-3, then boxed to Short.
                        message.obj1 = (short)input.readSInt32();   
                        break;
                    case 2:
                        message.obj2 = (MetricStatistics) input.mergeObject(null, MetricStatisticsSchema.getInstance());
                        break;
                    default:
                        throw new IOException("The map was incorrectly serialized");
                }
            }
        }
        
        public void writeTo(Output output, Tuple message) throws IOException {
            // An incomplete tuple writes an empty nested message, which mergeFrom turns into a
            // tuple with nulls that the outer reader then drops.
            if ( message.obj1 == null || message.obj2 == null ) {
                return;
            }
            output.writeSInt32(1, (short)message.obj1, false);
            output.writeObject(2, (MetricStatistics)message.obj2, MetricStatisticsSchema.getInstance(), false);
        }
    }
    
    /**
     * Same layout for the properties map, with a String key in field 1 and a nested PropertyValue
     * in field 2, and the same rejection of other field numbers.
     */
    private static class PropertiesAndTagsSchema extends TupleSchemaBase {
        public void mergeFrom(Input input, Tuple message) throws IOException {
            for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
                switch (number) {
                    case 0:
                        return;
                    case 1:    
                        message.obj1 = (String)input.readString();   
                        break;
                    case 2:
                        message.obj2 = (PropertyValue) input.mergeObject(null, PropertyValueSchema.getInstance());
                        break;
                    default:
                        throw new IOException("The map was incorrectly serialized");
                }
            }
        }
        
        public void writeTo(Output output, Tuple message) throws IOException {
            if ( message.obj1 == null || message.obj2 == null ) {
                return;
            }
            output.writeString(1, (String)message.obj1, false);
            output.writeObject(2, (PropertyValue)message.obj2, PropertyValueSchema.getInstance(), false);
        }
    }

}
