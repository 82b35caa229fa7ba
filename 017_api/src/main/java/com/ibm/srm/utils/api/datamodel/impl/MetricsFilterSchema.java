/*
 * Maps MetricsFilter messages to and from the protostuff wire format through one shared schema
 * instance. Fields 1 and 2 carry the start and end timestamps as zigzag sint64. Field 3 carries
 * each component filter as its own nested message through ComponentMetricsFilterSchema. mergeFrom
 * loops over field numbers until 0, and writeTo leaves out zero timestamps, empty lists and null
 * list entries.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentMetricsFilter;
import com.ibm.srm.utils.api.datamodel.MetricsFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class MetricsFilterSchema implements Schema<MetricsFilter>{
	
	private static MetricsFilterSchema instance = new MetricsFilterSchema();
	
	private MetricsFilterSchema(){}
	
	public static MetricsFilterSchema getInstance() {
		return instance;
	}
	
	@Override
	public String getFieldName(int number) {
		String fieldName;
		switch(number) {
			case 1:
				fieldName = "startTimestamp";
				break;
			case 2:
				fieldName = "endTimestamp";
				break;
			case 3:
				fieldName = "componentFilters";
				break;
			default:
				fieldName = null;
		}
		return fieldName;
	}
	@Override
	public int getFieldNumber(String name) {
		// Names other than the three known ones yield 0, the end-of-input marker in mergeFrom.
		int fieldNumber = 0;
		switch(name) {
			case "startTimestamp":
				fieldNumber = 1;
				break;
			case "endTimestamp":
				fieldNumber = 2;
				break;
			case "componentFilters":
				fieldNumber = 3;
				break;
		}
		return fieldNumber;
	}
	@Override
	public boolean isInitialized(MetricsFilter message) {
		return true;
	}
	@Override
	public MetricsFilter newMessage() {
		return MetricsFilter.newBuilder().build();
	}
	@Override
	public String messageName() {
		return MetricsFilter.class.getSimpleName();
	}
	@Override
	public String messageFullName() {
		return MetricsFilter.class.getName();
	}
	@Override
	public Class<? super MetricsFilter> typeClass() {
		return MetricsFilter.class;
	}
	@Override
	@SuppressWarnings("unchecked")
	public void mergeFrom(Input input, MetricsFilter message) throws IOException {
		MetricsFilter.Builder builder = message.toBuilder();
		
		// field number 0 marks the end of the input
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					return;
				case 1:
					// sint64 uses zigzag encoding, so a negative value such as -1 is written
					// compactly as 1 rather than as a ten-byte varint.
					builder.setStartTimestamp(input.readSInt64());
					break;
				case 2:
					builder.setEndTimestamp(input.readSInt64());
					break;
				case 3:
					// Each occurrence of field 3 becomes one new element, appended after those
					// already present in the message.
					builder.addComponentFilters(input.mergeObject(null, ComponentMetricsFilterSchema.getInstance()));
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}
	@Override
	public void writeTo(Output output, MetricsFilter message) throws IOException {
		
		if(message.getStartTimestamp() != 0) {
			output.writeSInt64(1, message.getStartTimestamp(), false);
		}
		if(message.getEndTimestamp() != 0) {
			output.writeSInt64(2, message.getEndTimestamp(), false);
		}
		if(message.getComponentFilters() != null && message.getComponentFilters().size() != 0) {
			for(ComponentMetricsFilter obj : message.getComponentFilters()) {
				if(obj != null) {
					// The repeated flag is true because field 3 is written once per element.
					output.writeObject(3, obj, ComponentMetricsFilterSchema.getInstance(), true);
				}
			}
		}
	}

}
