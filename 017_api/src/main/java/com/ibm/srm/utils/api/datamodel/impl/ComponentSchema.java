package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.CompoundComponentID;
import com.ibm.srm.utils.api.datamodel.Counter;
import com.ibm.srm.utils.api.datamodel.Metric;
import com.ibm.srm.utils.api.datamodel.MetricStatistics;
import com.ibm.srm.utils.api.datamodel.OperationType;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.RelatedComponents;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * This is the schema defining how to write and read components. The reading and writing of maps
 * and collections are hand coded here. 
 */
public class ComponentSchema implements Schema<Component> {
    
    /**
     * Eagerly created singleton, so getInstance never returns null and needs no locking; the
     * constructor is private so this is the only instance.
     */
    private static ComponentSchema instance = new ComponentSchema();
    
    /**
     * One shared entry schema per map field; each must agree with the field number passed to
     * writeObject and read in mergeFrom (4 through 9).
     */
    private static final Schema<Tuple> propertiesSchema = new PropertiesSchema();
    private static final Schema<Tuple> tagsSchema = new TagsSchema();
    private static final Schema<Tuple> countersSchema = new CountersSchema();
    private static final Schema<Tuple> metricsSchema = new MetricsSchema();
    private static final Schema<Tuple> relatedComponentsSchema = new RelatedComponentsSchema();
    private static final Schema<Tuple> metricStatisticsSchema = new MetricStatisticsSchema();
    
    private ComponentSchema() {
        
    }
    
    public static ComponentSchema getInstance() {
        return instance;        
    }
    
	//  Schema side methods
	public String getFieldName(int number) {
		// Must stay the exact inverse of getFieldNumber; a name or number changed in one switch
		// and not the other breaks name-based formats.
		switch (number) {
			case 1: return "componentID";
			case 2: return "compoundComponentID"; 
			case 3: return "timestamp";
			case 4: return "properties";
			case 5: return "tags";
			case 6: return "counters";
			case 7: return "metrics";
			case 8: return "relatedComponents";
			case 9: return "metricStatistics";
			case 10: return "opType";
			default: return null;
		}		
	}
	
	/**
	 * Returns 0 for an unknown name, which mergeFrom treats as the end of the message rather than
	 * as an unknown field.
	 */
	public int getFieldNumber(String name) {
		switch (name) {
			case "componentID": return 1;
			case "compoundComponentID": return 2;
			case "timestamp": return 3;
			case "properties": return 4;
            case "tags": return 5; 
            case "counters": return 6;
            case "metrics": return 7;
            case "relatedComponents": return 8;
            case "metricStatistics": return 9;
            case "opType": return 10;
			default: return 0;
		}
	}
	
	/**
	 * No required fields, so any Component, including one built from an empty stream, counts as
	 * complete.
	 */
	public boolean isInitialized(Component message) {
		return true;
	}
	
	public Component newMessage() {
		return Component.newBuilder().build();
	}
	
	public String messageName() {
		return Component.class.getSimpleName();
	}

	public String messageFullName() {
		return Component.class.getName();
	}

	public Class<? super Component> typeClass() {
		return Component.class;
	}
		

	//  Read all fields
    public void mergeFrom(Input input, Component message) throws IOException {
    	// The incoming message is not changed; fields go into a copy through its builder, so an
    	// existing component is only a starting point.
    	Component.Builder builder = message.toBuilder();
        // Field number 0 marks the end of input, so the loop exits only through case 0 or an
        // exception.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                // The return also drops the builder, so the merged result is never built or passed
                // back through the message argument.
                case 0:
                	return;
                case 1:
                    builder.setComponentID(input.mergeObject(null, ComponentIDSchema.getInstance()));
                    break;
                case 2:
                    builder.setCompoundComponentID(input.mergeObject(null, CompoundComponentIDSchema.getInstance()));
                    break;
                case 3:
                    builder.setTimestamp(input.readSInt64());
                    break;
                // Each map entry arrives as its own field-4 record, so a map with N entries shows
                // field 4 N times; an entry with a missing key or value is dropped.
                case 4:
                	// Properties map - just get the entry
                	Tuple propertiesEntry = input.mergeObject(null, propertiesSchema);
                	if (propertiesEntry != null && propertiesEntry.obj1 != null && propertiesEntry.obj2 != null) {
                		// Add the entry unless it is null                		
                		builder.putProperties((String)propertiesEntry.obj1, (PropertyValue)propertiesEntry.obj2);
                	}
                	break;
                case 5:
                	// Tags map - just get the entry
                    Tuple tagsEntry = input.mergeObject(null, tagsSchema);
                    if (tagsEntry != null && tagsEntry.obj1 != null && tagsEntry.obj2 != null) {
                    	// Add the entry unless it is null
                    	builder.putTags((String)tagsEntry.obj1, (PropertyValue)tagsEntry.obj2);
                    }
                    break;
                case 6:
                	// Counters map - just get the entry
                    Tuple countersEntry = input.mergeObject(null, countersSchema);
                    if (countersEntry != null && countersEntry.obj1 != null && countersEntry.obj2 != null) {
                    	// Add the entry unless it is null
                    	builder.putCounters((Short)countersEntry.obj1, (Counter)countersEntry.obj2);
                    }
                    break;
                case 7:
                	// Metrics map - just get the entry
                    Tuple metricsEntry = input.mergeObject(null, metricsSchema);
                    if (metricsEntry != null && metricsEntry.obj1 != null && metricsEntry.obj2 != null) {
                    	// Add the entry unless it is null
                    	builder.putMetrics((Short)metricsEntry.obj1, (Metric)metricsEntry.obj2);
                    }
                    break;                                                            
                case 8:
                	// Related components map - just get the entry
                    Tuple relatedComponentsEntry = input.mergeObject(null, relatedComponentsSchema);
                    if (relatedComponentsEntry != null && relatedComponentsEntry.obj1 != null && relatedComponentsEntry.obj2 != null) {
                    	// Add the entry unless it is null
                    	builder.putRelatedComponents((Integer)relatedComponentsEntry.obj1, (RelatedComponents)relatedComponentsEntry.obj2);
                    }
                    break;                                                            
                case 9:
                	// Metric statistics map - just get the entry
                    Tuple metricStatisticsEntry = input.mergeObject(null, metricStatisticsSchema);
                    if (metricStatisticsEntry != null && metricStatisticsEntry.obj1 != null && metricStatisticsEntry.obj2 != null) {
                    	// Add the entry unless it is null
                    	builder.putMetricStatistics((Short)metricStatisticsEntry.obj1, (MetricStatistics)metricStatisticsEntry.obj2);
                    }
                    break;                                                            
                case 10:
                	// Operation Type enum is the last field
                	builder.setOpType(OperationType.forNumber(input.readEnum()));
                	break;
                // Unknown numbers go to the input, so data from a newer writer with extra fields
                // is skipped rather than failing the read.
                default:
                    input.handleUnknownField(number, this);
           }
        }        
	}

	//  Write all fields
    public void writeTo(Output output, Component message) throws IOException {
    	// Write the component ID if present
    	ComponentID componentID = message.getComponentID();
    	// Fields 1 and 2 are written only when set, and readers must accept a message that has
    	// either one, both or neither.
    	if (componentID != null) {
    		output.writeObject(1, message.getComponentID(), ComponentIDSchema.getInstance(), false);
    	}
    	// Write the compound component ID if present
    	CompoundComponentID compoundComponentID = message.getCompoundComponentID();
    	if (compoundComponentID != null) {
    		output.writeObject(2, message.getCompoundComponentID(), CompoundComponentIDSchema.getInstance(), false);
    	}
    	// Write the timestamp if not 0
    	long timestamp = message.getTimestamp();
    	// Zero is the default and is left out; a reader sees an absent field 3 as timestamp 0, so
    	// the round trip holds.
    	if (timestamp != 0) {
    		output.writeSInt64(3, message.getTimestamp(), false);
    	}
    	// Write the properties map    	
    	if (message.getProperties() != null && message.getProperties().size() != 0) {
    		// Each entry is written as its own Tuple object.
	    	for(Object key : message.getProperties().keySet()) {
	    		if (key != null) {
	    			Object value = message.getProperties().get(key);
	    			if (value != null) {
		    			Tuple tuple = new Tuple();
		    			tuple.obj1 = key;
		    			tuple.obj2 = value;
		    			// The last argument marks the field as repeated, since field 4 comes up
		    			// once per entry.
		    			output.writeObject(4, tuple, propertiesSchema, true);
	    			}
	    		}
	    	}
    	}
    	// Write the tags map
    	if (message.getTags() != null && message.getTags().size() != 0) {
    		// Each entry is written as its own Tuple object.
	    	for(Object key : message.getTags().keySet()) {
	    		if (key != null) {
	    			Object value = message.getTags().get(key);
	    			if (value != null) {
		    			Tuple tuple = new Tuple();
		    			tuple.obj1 = key;
		    			tuple.obj2 = value;
		    			output.writeObject(5, tuple, tagsSchema, true);
	    			}
	    		}
	    	}
    	}
    	// Write the counters map
    	if (message.getCounters() != null && message.getCounters().size() != 0) {
    		// Each entry is written as its own Tuple object.
	    	for(Object key : message.getCounters().keySet()) {
	    		if (key != null) {
	    			Object value = message.getCounters().get(key);
	    			if (value != null) {
		    			Tuple tuple = new Tuple();
		    			tuple.obj1 = key;
		    			tuple.obj2 = value;
		    			output.writeObject(6, tuple, countersSchema, true);
	    			}
	    		}
	    	}
    	}
    	// Write the metrics map
    	if (message.getMetrics() != null && message.getMetrics().size() != 0) {
    		// Each entry is written as its own Tuple object.
	    	for(Object key : message.getMetrics().keySet()) {
	    		if (key != null) {
	    			Object value = message.getMetrics().get(key);
	    			if (value != null) {
		    			Tuple tuple = new Tuple();
		    			tuple.obj1 = key;
		    			tuple.obj2 = value;
		    			output.writeObject(7, tuple, metricsSchema, true);
	    			}
	    		}
	    	}
    	}
    	// Write the related components map
    	if (message.getRelatedComponents() != null && message.getRelatedComponents().size() != 0) {
    		// Each entry is written as its own Tuple object.
	    	for(Object key : message.getRelatedComponents().keySet()) {
	    		if (key != null) {
	    			Object value = message.getRelatedComponents().get(key);
	    			if (value != null) {
		    			Tuple tuple = new Tuple();
		    			tuple.obj1 = key;
		    			tuple.obj2 = value;
		    			output.writeObject(8, tuple, relatedComponentsSchema, true);
	    			}
	    		}
	    	}
    	}
    	// Write the metric statistics map
    	if (message.getMetricStatistics() != null && message.getMetricStatistics().size() != 0) {
    		// Each entry is written as its own Tuple object.
	    	for(Object key : message.getMetricStatistics().keySet()) {
	    		if (key != null) {
	    			Object value = message.getMetricStatistics().get(key);
	    			if (value != null) {
		    			Tuple tuple = new Tuple();
		    			tuple.obj1 = key;
		    			tuple.obj2 = value;
		    			output.writeObject(9, tuple, metricStatisticsSchema, true);
	    			}
	    		}
	    	}
    	}
    	// Write the operation type enum unless it is the default value
    	if (message.getOpType() != null && message.getOpType().getNumber() != 0) {
    		output.writeEnum(10, message.getOpType().getNumber(), false);
    	}
	}	
	
	/**
	 * This is the tuple schema for serializing PropertyValue maps
	 */
	private static class PropertiesSchema extends TupleSchemaBase {
	
		/**
		 * The entry's fields may come in any order; the tuple is complete only when case 0 is
		 * reached.
		 */
		public void mergeFrom(Input input, Tuple tuple) throws IOException {
			for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
	        {
	            switch(number)
	            {
	                case 0:
	                	// End of the entry
	                    return;
	                case 1:
	                    tuple.obj1 = input.readString();
	                    break;
	                case 2:
	                    tuple.obj2 = input.mergeObject(null, PropertyValueSchema.getInstance());
	                    break;
	                // Unlike the outer message, an unknown field number here fails the whole read.
	                default:
	                	// Map field must contain only entry - anything else
	                	// means the map was serialized incorrectly.
	                    throw new IOException("The map was incorrectly serialized");
           }
        }        
		}
	
	    public void writeTo(Output output, Tuple tuple) throws IOException {
	    	// Writes nothing for an incomplete tuple, so the reader gets an empty entry that
	    	// mergeFrom drops.
	    	if (tuple.obj1 != null && tuple.obj2 != null) {
	    		output.writeString(1, (String)tuple.obj1, false);
	    		output.writeObject(2, (PropertyValue)tuple.obj2, PropertyValueSchema.getInstance(), false);
	    	}
		}	
	}
	
	/**
	 * This is the tuple schema for serializing PropertyValue maps
	 */
	private static class TagsSchema extends TupleSchemaBase {
	
		public void mergeFrom(Input input, Tuple tuple) throws IOException {
			for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
	        {
	            switch(number)
	            {
	                case 0:
	                	// End of the entry
	                    return;
	                case 1:
	                    tuple.obj1 = input.readString();
	                    break;
	                case 2:
	                    tuple.obj2 = input.mergeObject(null, PropertyValueSchema.getInstance());
	                    break;
	                default:
	                	// Map field must contain only entry - anything else
	                	// means the map was serialized incorrectly.
	                    throw new IOException("The map was incorrectly serialized");
           }
        }        
		}
	
	    public void writeTo(Output output, Tuple tuple) throws IOException {
	    	if (tuple.obj1 != null && tuple.obj2 != null) {
	    		output.writeString(1, (String)tuple.obj1, false);
	    		output.writeObject(2, (PropertyValue)tuple.obj2, PropertyValueSchema.getInstance(), false);
	    	}
		}	
	}
	
	/**
	 * This is the tuple schema for serializing Counter maps
	 */
	private static class CountersSchema extends TupleSchemaBase {
	
		public void mergeFrom(Input input, Tuple tuple) throws IOException {
			for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
	        {
	            switch(number)
	            {
	                case 0:
	                	// End of the entry
	                    return;
	                case 1:
	                    // Keys travel as zigzag sint32 and are cut to short on read; a value
	                    // outside -32768..32767 wraps, e.g. 40000 becomes -25536.
	                    tuple.obj1 = (short)input.readSInt32();
	                    break;
	                case 2:
	                    tuple.obj2 = input.mergeObject(null, CounterSchema.getInstance());
	                    break;
	                default:
	                	// Map field must contain only entry - anything else
	                	// means the map was serialized incorrectly.
	                    throw new IOException("The map was incorrectly serialized");
           }
        }        
		}
	
	    public void writeTo(Output output, Tuple tuple) throws IOException {
	    	if (tuple.obj1 != null && tuple.obj2 != null) {
	    		// The cast unboxes a Short key, so the map key must really be a Short, or a
	    		// ClassCastException follows.
	    		output.writeSInt32(1, (short)tuple.obj1, false);
	    		output.writeObject(2, (Counter)tuple.obj2, CounterSchema.getInstance(), false);
	    	}
		}	
	}
	
	/**
	 * This is the tuple schema for serializing Metric maps
	 */
	private static class MetricsSchema extends TupleSchemaBase {
	
		public void mergeFrom(Input input, Tuple tuple) throws IOException {
			for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
	        {
	            switch(number)
	            {
	                case 0:
	                	// End of the entry
	                    return;
	                case 1:
	                    tuple.obj1 = (short)input.readSInt32();
	                    break;
	                case 2:
	                    tuple.obj2 = input.mergeObject(null, MetricSchema.getInstance());
	                    break;
	                default:
	                	// Map field must contain only entry - anything else
	                	// means the map was serialized incorrectly.
	                    throw new IOException("The map was incorrectly serialized");
           }
        }        
		}
	
	    public void writeTo(Output output, Tuple tuple) throws IOException {
	    	if (tuple.obj1 != null && tuple.obj2 != null) {
	    		output.writeSInt32(1, (short)tuple.obj1, false);
	    		output.writeObject(2, (Metric)tuple.obj2, MetricSchema.getInstance(), false);
	    	}
		}	
	}
	
	/**
	 * This is the tuple schema for serializing Related Components maps
	 */
	private static class RelatedComponentsSchema extends TupleSchemaBase {
	
		public void mergeFrom(Input input, Tuple tuple) throws IOException {
			for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
	        {
	            switch(number)
	            {
	                case 0:
	                	// End of the entry
	                    return;
	                case 1:
	                    tuple.obj1 = input.readSInt32();
	                    break;
	                case 2:
	                    // Full name needed, since this nested class hides the top-level
	                    // RelatedComponentsSchema of the same name.
	                    tuple.obj2 = input.mergeObject(null, com.ibm.srm.utils.api.datamodel.impl.RelatedComponentsSchema.getInstance());
	                    break;
	                default:
	                	// Map field must contain only entry - anything else
	                	// means the map was serialized incorrectly.
	                    throw new IOException("The map was incorrectly serialized");
           }
        }        
		}
	
	    public void writeTo(Output output, Tuple tuple) throws IOException {
	    	if (tuple.obj1 != null && tuple.obj2 != null) {
	    		// The key must be a boxed Integer; it is written as its full int value with no
	    		// narrowing.
	    		output.writeSInt32(1, (int)tuple.obj1, false);
	    		output.writeObject(2, (RelatedComponents)tuple.obj2, com.ibm.srm.utils.api.datamodel.impl.RelatedComponentsSchema.getInstance(), false);
	    	}
		}	
	}
	
	/**
	 * This is the tuple schema for serializing Metric Statistics maps
	 */
	private static class MetricStatisticsSchema extends TupleSchemaBase {
	
		public void mergeFrom(Input input, Tuple tuple) throws IOException {
			for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
	        {
	            switch(number)
	            {
	                case 0:
	                	// End of the entry
	                    return;
	                case 1:
	                    tuple.obj1 = (short)input.readSInt32();
	                    break;
	                case 2:
	                    // Full name used because the nested MetricStatisticsSchema hides the
	                    // top-level class of the same name.
	                    tuple.obj2 = input.mergeObject(null, com.ibm.srm.utils.api.datamodel.impl.MetricStatisticsSchema.getInstance());
	                    break;
	                default:
	                	// Map field must contain only entry - anything else
	                	// means the map was serialized incorrectly.
	                    throw new IOException("The map was incorrectly serialized");
           }
        }        
		}
	
	    public void writeTo(Output output, Tuple tuple) throws IOException {
	    	if (tuple.obj1 != null && tuple.obj2 != null) {
	    		output.writeSInt32(1, (short)tuple.obj1, false);
	    		output.writeObject(2, (MetricStatistics)tuple.obj2, com.ibm.srm.utils.api.datamodel.impl.MetricStatisticsSchema.getInstance(), false);
	    	}
		}	
	}	
}
