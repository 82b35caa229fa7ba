/*
 * Converts ComponentTimeSeriesMetrics to and from protostuff field streams. Field 1 holds the
 * component ID as a nested message. Fields 2 and 3 carry the two maps, with one repeated nested
 * message per entry that has both a key and a value. Each entry travels inside a Tuple, with the
 * key in obj1 and the value in obj2, and is encoded by one of two private tuple schemas. writeTo
 * and mergeFrom use the same tuple schema for a given field, so the key and value layout matches
 * in both directions.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics;
import com.ibm.srm.utils.api.datamodel.Metrics;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

//CHECKSTYLE:OFF

/*
 * Protostuff runtime schema for the ComponentTimeSeriesMetrics class.
 */
public class ComponentTimeSeriesMetricsSchema implements Schema<ComponentTimeSeriesMetrics> {

	/**
	 * One shared instance; the private constructor leaves getInstance as the only way to get a
	 * schema.
	 */
	private static ComponentTimeSeriesMetricsSchema instance = new ComponentTimeSeriesMetricsSchema();
	
	/**
	 * The tuple schemas are shared by every call and are passed for fields 2 and 3 both when
	 * writing and when reading.
	 */
	private final static Schema<com.ibm.srm.utils.api.datamodel.impl.Tuple> metricsSchema = new MetricsSchema();

	private final static Schema<com.ibm.srm.utils.api.datamodel.impl.Tuple> propertiesAndTagsSchema = new PropertiesAndTagsSchema();

	private ComponentTimeSeriesMetricsSchema() { }

	public static ComponentTimeSeriesMetricsSchema getInstance() {
		return instance;
	}

	/**
	 * Numbers outside 1 to 3 give null.
	 */
	public String getFieldName(int number) {
		switch (number) {
			case 1: return "componentID";
			case 2: return "metrics";
			case 3: return "propertiesAndTags";
			default: return null;
		}
	}

	/**
	 * An unknown name gives 0. A null name throws NullPointerException, because the switch is on a
	 * String.
	 */
	public int getFieldNumber(String name) {
		switch (name) {
			case "componentID": return 1;
			case "metrics": return 2;
			case "propertiesAndTags": return 3;
			default: return 0;
		}
	}

	@Override
	public boolean isInitialized(ComponentTimeSeriesMetrics reference) {
		return true;
	}

	@Override
	public ComponentTimeSeriesMetrics newMessage() {
		return ComponentTimeSeriesMetrics.newBuilder().build();
	}

	public String messageName() {
		return ComponentTimeSeriesMetrics.class.getSimpleName();
	}

	public String messageFullName() {
		return ComponentTimeSeriesMetrics.class.getName();
	}

	public Class<? super ComponentTimeSeriesMetrics> typeClass() {
		return ComponentTimeSeriesMetrics.class;
	}

	@Override
	public void mergeFrom(Input inp, ComponentTimeSeriesMetrics reference) throws IOException {
		ComponentTimeSeriesMetrics.Builder builder = reference.toBuilder();
		// Reads field numbers until the input reports 0, which ends this message; each case hands
		// its field to the builder.
		for(int number=inp.readFieldNumber(this); ; number=inp.readFieldNumber(this)){
			switch (number) {
				case 0: return;
				

				case 1:
					// Passing null as the target makes each field 1 decode into a new ComponentID,
					// which replaces the earlier one instead of merging into it.
					builder.setComponentID(inp.mergeObject(null, com.ibm.srm.utils.api.datamodel.impl.ComponentIDSchema.getInstance()));
					break;

				case 2:
					// Each field 2 occurrence is one map entry. The tuple schema fills obj1 and
					// obj2, and an entry that is missing either half is dropped without error.
					com.ibm.srm.utils.api.datamodel.impl.Tuple tpl = inp.mergeObject(null, metricsSchema);
					if (tpl != null && tpl.obj1 != null && tpl.obj2 != null) {
						//NOTE: the key was read back as a short, so the map gets Short keys
						builder.putMetrics((Short)tpl.obj1, (Metrics)tpl.obj2);
					}
					break;

				case 3:
					// Same entry handling as field 2, with a String key and a PropertyValue value.
					com.ibm.srm.utils.api.datamodel.impl.Tuple tpl2 = inp.mergeObject(null, propertiesAndTagsSchema);
					if (tpl2 != null && tpl2.obj1 != null && tpl2.obj2 != null) {
						builder.putPropertiesAndTags((String)tpl2.obj1, (PropertyValue)tpl2.obj2);
					}
					break;

				default:
					// Unrecognised field numbers go to the input's unknown-field handling instead
					// of ending the loop.
					inp.handleUnknownField(number, this);
			}   
		}
	}

	@Override
	public void writeTo(Output output, ComponentTimeSeriesMetrics reference) throws IOException {
		// Only a non-null ID is written, so a reader that sees no field 1 keeps the component ID
		// its reference already had.
		if (reference.getComponentID() != null) {
			
			output.writeObject(1, reference.getComponentID(), com.ibm.srm.utils.api.datamodel.impl.ComponentIDSchema.getInstance(), false);
		}


		// Entries with a null key or value are skipped and do not survive a round trip. For
		// example, the map {3 -> m} writes a single field 2 tuple with obj1 = 3 and obj2 = m.
		if (reference.getMetrics() != null && reference.getMetrics().size() != 0) {
			for (Object ok : reference.getMetrics().keySet()) {
				if (ok != null) {
					Object ov = reference.getMetrics().get(ok);
					if (ov != null) {
						com.ibm.srm.utils.api.datamodel.impl.Tuple t2 = new com.ibm.srm.utils.api.datamodel.impl.Tuple();
						t2.obj1 = ok;
						t2.obj2 = ov;
						output.writeObject(2, t2, metricsSchema, true);
					}
				}
			}
		}

		// Same per-entry encoding as the metrics map, but under field 3.
		if (reference.getPropertiesAndTags() != null && reference.getPropertiesAndTags().size() != 0) {
			for (Object ok : reference.getPropertiesAndTags().keySet()) {
				if (ok != null) {
					Object ov = reference.getPropertiesAndTags().get(ok);
					if (ov != null) {
						com.ibm.srm.utils.api.datamodel.impl.Tuple t2 = new com.ibm.srm.utils.api.datamodel.impl.Tuple();
						t2.obj1 = ok;
						t2.obj2 = ov;
						output.writeObject(3, t2, propertiesAndTagsSchema, true);
					}
				}
			}
		}

	}
	
	
	
	/**
	 * Encodes one metrics map entry. Field 1 holds the short key and field 2 holds the Metrics
	 * value as a nested message. Any other field number fails with IOException, unlike the outer
	 * schema, which passes unknown fields on.
	 */
	private static class MetricsSchema extends TupleSchemaBase {
		@Override
		public void mergeFrom(Input inp, com.ibm.srm.utils.api.datamodel.impl.Tuple tpl) throws IOException {
			for(int number=inp.readFieldNumber(this); ; number=inp.readFieldNumber(this)){
				switch (number) {
					case 0: return;
					
					// The narrowing cast wraps any value outside the short range; for example,
					// 70000 becomes 4464.
					case 1: tpl.obj1 = (short)inp.readSInt32(); break;
					case 2:	tpl.obj2 = inp.mergeObject(null, com.ibm.srm.utils.api.datamodel.impl.MetricsSchema.getInstance()); break;
					default: throw new IOException("The map was incorrectly serialized");
				}   
			}
		}
		
		@Override
		//NOTE: the short key is written as sint32, matching the readSInt32 on the reading side
		public void writeTo(Output output, com.ibm.srm.utils.api.datamodel.impl.Tuple tpl) throws IOException {
			// An incomplete tuple writes nothing, so it arrives as an empty nested message whose
			// halves stay null and that the reader drops.
			if (tpl.obj1 == null || tpl.obj2 == null) {
				return;
			}
			output.writeSInt32(1, (short)tpl.obj1, false);
			output.writeObject(2, (Metrics)tpl.obj2, 
					com.ibm.srm.utils.api.datamodel.impl.MetricsSchema.getInstance(), false);
		}
	}

	/**
	 * Uses the same tuple layout for the properties map, with a String key in field 1 and a
	 * PropertyValue in field 2; unexpected fields throw.
	 */
	private static class PropertiesAndTagsSchema extends TupleSchemaBase {
		@Override
		public void mergeFrom(Input inp, com.ibm.srm.utils.api.datamodel.impl.Tuple tpl) throws IOException {
			for(int number=inp.readFieldNumber(this); ; number=inp.readFieldNumber(this)){
				switch (number) {
					case 0: return;
					
					case 1: tpl.obj1 = inp.readString(); break;
					case 2:	tpl.obj2 = inp.mergeObject(null, PropertyValueSchema.getInstance()); break;
					default: throw new IOException("The map was incorrectly serialized");
				}   
			}
		}
		
		@Override
		public void writeTo(Output output, com.ibm.srm.utils.api.datamodel.impl.Tuple tpl) throws IOException {
			if (tpl.obj1 == null || tpl.obj2 == null) {
				return;
			}
			output.writeString(1, ((String)tpl.obj1), false);
			output.writeObject(2, (PropertyValue)tpl.obj2, 
					PropertyValueSchema.getInstance(), false);
		}
	}
	
	


}
//CHECKSTYLE:ON
