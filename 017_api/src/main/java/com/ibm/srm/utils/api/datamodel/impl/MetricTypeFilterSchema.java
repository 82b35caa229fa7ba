/*
 * Maps MetricTypeFilter messages to and from the protostuff wire format through one shared schema
 * instance. Field 1 carries the summarization level as an enum number, and field 2 carries each
 * metric type as its own zigzag-encoded sint32 entry. writeTo omits a level numbered 0 and skips
 * null list entries. mergeFrom reads fields until number 0 and hands unknown numbers back to the
 * input.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.MetricSummarizationLevel;
import com.ibm.srm.utils.api.datamodel.MetricTypeFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class MetricTypeFilterSchema implements Schema<MetricTypeFilter>{
	
	private static MetricTypeFilterSchema instance = new MetricTypeFilterSchema();
	
	private MetricTypeFilterSchema(){}
	
	public static MetricTypeFilterSchema getInstance() {
		return instance;
	}
	
	@Override
	public String getFieldName(int number) {
		String fieldName;
		switch(number) {
			case 1:
				fieldName = "summarizationLevel";
				break;
			case 2:
				fieldName = "metricTypes";
				break;
			default:
				fieldName = null;
		}
		return fieldName;
	}
	@Override
	public int getFieldNumber(String name) {
		// Unrecognized names fall through and return 0. mergeFrom treats 0 as the end of input, so
		// 0 never names a real field.
		int fieldNumber = 0;
		switch(name) {
			case "summarizationLevel":
				fieldNumber = 1;
				break;
			case "metricTypes":
				fieldNumber = 2;
				break;
		}
		return fieldNumber;
	}
	@Override
	public boolean isInitialized(MetricTypeFilter message) {
		return true;
	}
	@Override
	public MetricTypeFilter newMessage() {
		return MetricTypeFilter.newBuilder().build();
	}
	@Override
	public String messageName() {
		return MetricTypeFilter.class.getSimpleName();
	}
	@Override
	public String messageFullName() {
		return MetricTypeFilter.class.getName();
	}
	@Override
	public Class<? super MetricTypeFilter> typeClass() {
		return MetricTypeFilter.class;
	}
	@Override
	@SuppressWarnings("unchecked")
	public void mergeFrom(Input input, MetricTypeFilter message) throws IOException {
		MetricTypeFilter.Builder builder = message.toBuilder();
		
		// field number 0 marks the end of the input
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					return;
				case 1:
					builder.setSummarizationLevel(MetricSummarizationLevel.forNumber(input.readEnum()));
					break;
				case 2:
					// The sint32 is narrowed to short, so a value outside the short range wraps:
					// 70000 becomes 70000 − 65536 = 4464. Each occurrence of field 2 appends one
					// element.
					builder.addMetricTypes((short) input.readSInt32());
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}
	@Override
	public void writeTo(Output output, MetricTypeFilter message) throws IOException {
		
		// A level numbered 0 is not written, so a reader cannot tell it apart from an absent
		// field.
		if(message.getSummarizationLevel() != null && message.getSummarizationLevel().getNumber() != 0) {
			output.writeEnum(1, message.getSummarizationLevel().getNumber(), false);
		}
		if(message.getMetricTypes() != null && message.getMetricTypes().size() != 0) {
			for(Short obj : message.getMetricTypes()) {
				if(obj != null) {
					output.writeSInt32(2, obj, true);
				}
			}
		}
	}

}
