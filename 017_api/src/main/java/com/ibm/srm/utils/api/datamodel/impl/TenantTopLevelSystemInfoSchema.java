/*
 * Protostuff schema for TenantTopLevelSystemInfo with five fields: three strings, a nested
 * ComponentTimeSeriesMetricsList at 4, and a map from String to PropertyValue at 5. The map
 * travels as repeated field-5 entries, each a Tuple encoded by the nested PropertiesSchema.
 * writeTo builds one Tuple per map entry, and mergeFrom decodes each one and puts it through the
 * builder from message.toBuilder(). Entries with a null key or value are skipped both when writing
 * and when reading.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetricsList;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TenantTopLevelSystemInfo;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TenantTopLevelSystemInfoSchema implements Schema<TenantTopLevelSystemInfo> {
	//
	// Singleton
	//

	private static TenantTopLevelSystemInfoSchema instance = new TenantTopLevelSystemInfoSchema();
	/**
	 * One entry schema, holding no per-call state, is shared by all reads and writes.
	 */
	private static final Schema<Tuple> propertiesSchema = new PropertiesSchema(); 

	private TenantTopLevelSystemInfoSchema() {
	}

	public static TenantTopLevelSystemInfoSchema getInstance() {
		return instance;
	}

	//
	// Schema<TenantTopLevelSystemInfo> methods
	//
	@Override
	public String getFieldName(int number) {

		switch (number) {
		case 1:
			return "tenantID";
		case 2:
			return "tenantUrl";
		case 3:
			return "deviceUrl";
		case 4:
			return "componentTimeSeriesMetrics";
		case 5:
			return "properties";
		default:
			return null;
		}
	}

	@Override
	public int getFieldNumber(String name) {
		switch (name) {
		case "tenantID":
			return 1;
		case "tenantUrl":
			return 2;
		case "deviceUrl":
			return 3;
		case "componentTimeSeriesMetrics":
			return 4;
		case "properties":
			return 5;
		default:
			return 0;
		}
	}

	@Override
	public boolean isInitialized(TenantTopLevelSystemInfo message) {
		// No field is required, so every message passes.
		return true;
	}

	@Override
	public TenantTopLevelSystemInfo newMessage() {
		return TenantTopLevelSystemInfo.newBuilder().build();
	}

	@Override
	public String messageName() {
		return TenantTopLevelSystemInfo.class.getSimpleName();
	}

	@Override
	public String messageFullName() {
		return TenantTopLevelSystemInfo.class.getName();
	}

	@Override
	public Class<? super TenantTopLevelSystemInfo> typeClass() {
		return TenantTopLevelSystemInfo.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void mergeFrom(Input input, TenantTopLevelSystemInfo message) throws IOException {
		TenantTopLevelSystemInfo.Builder builder = message.toBuilder();
		for (int number = input.readFieldNumber(this);; number = input
				.readFieldNumber(this)) {
			// Reset for each field, so an earlier entry's tuple is never reused.
			Tuple propertiesTuple = null;
			switch (number) {
			case 0:
				return;
			case 1:
				builder.setTenantID(input.readString());
				break;
			case 2:
				builder.setTenantUrl(input.readString());
				break;
			case 3:
				builder.setDeviceUrl(input.readString());
				break;
			case 4:
				// Field 4 replaces any existing metrics list rather than merging into it.
				builder.setComponentTimeSeriesMetrics(input.mergeObject(null, ComponentTimeSeriesMetricsListSchema.getInstance()));
				break;
			case 5:
				// NOTE: protostuff map format is repeated message (entry) where the properties tuple has the
				// key object at position 1 and value object at position 2.
				propertiesTuple = input.mergeObject(null, propertiesSchema);
				// An entry that lacks its key or its value is dropped without error.
				if(propertiesTuple != null && propertiesTuple.obj1 != null && propertiesTuple.obj2 != null)
					builder.putProperties((String)propertiesTuple.obj1, (PropertyValue)propertiesTuple.obj2);
				break;
			default:
				// Unknown top-level fields are handed to the input, unlike inside
				// PropertiesSchema, which rejects them.
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void writeTo(Output output, TenantTopLevelSystemInfo message) throws IOException {
		if (message.getTenantID() != null)
			output.writeString(1, message.getTenantID(), false);

		if (message.getTenantUrl() != null)
			output.writeString(2, message.getTenantUrl(), false);

		if (message.getDeviceUrl() != null)
			output.writeString(3, message.getDeviceUrl(), false);

		if (message.getComponentTimeSeriesMetrics() != null)
			output.writeObject(4, message.getComponentTimeSeriesMetrics(), ComponentTimeSeriesMetricsListSchema.getInstance(), false);
			
		if (message.getProperties() != null && message.getProperties().size() != 0) {	
			for(Object keyObject : message.getProperties().keySet()){
				// NOTE: protostuff map format is repeated message (entry) where the properties tuple has the
				// key object at position 1 and value object at position 2.
				if(keyObject != null){
					Object valueObject = message.getProperties().get(keyObject);
					if(valueObject == null)
						continue;
					else{
						Tuple tp = new Tuple();
						tp.obj1 = keyObject;
						tp.obj2 = valueObject;
						// The true flag marks each entry as one element of repeated field 5.
						output.writeObject(5, tp, propertiesSchema, true);
					}
				}
			}
		}
	}

	/**
	 * Entry schema for one map element; it casts obj1 to String and obj2 to PropertyValue, so only
	 * such pairs can pass through it.
	 */
	private static class PropertiesSchema extends TupleSchemaBase {
		@Override
		public void mergeFrom(Input input, Tuple message) throws IOException {
			for (int number = input.readFieldNumber(this);; number = input
					.readFieldNumber(this)) {
				switch (number) {
				case 0:
					return;
				case 1:
					// If field 1 appears twice in one entry, the later key wins.
					message.obj1 = input.readString();
					break;
				case 2:
					message.obj2 = input.mergeObject(null, PropertyValueSchema.getInstance());
					break;
				default:
					// Any number other than 1 or 2 inside an entry aborts the whole read with an
					// IOException.
					throw new IOException("The map was incorrectly serialized");
				}
			}
		}

		@Override
		public void writeTo(Output output, Tuple message) throws IOException {
			// If either side is null, nothing is written. That leaves an empty entry, which the
			// outer mergeFrom then drops.
			if (message.obj1 != null && message.obj2 != null) {
				output.writeString(1, (String) message.obj1, false);
				output.writeObject(2, (PropertyValue) message.obj2, PropertyValueSchema.getInstance(), false);
			}
		}
	}
}
