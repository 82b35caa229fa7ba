/*
 * Maps MetricValueFilter messages to and from the protostuff wire format through one shared schema
 * instance. Field numbers 1 to 4 carry metric as sint32, statistic and condition as enum numbers,
 * and value as a nested message handled by PropertyValueSchema. writeTo skips fields holding
 * defaults: a metric of 0, enums numbered 0 and a null value. mergeFrom reads until field number 0
 * and passes unknown numbers to the input's handler.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ConditionOperator;
import com.ibm.srm.utils.api.datamodel.MetricStatisticsType;
import com.ibm.srm.utils.api.datamodel.MetricValueFilter;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class MetricValueFilterSchema implements Schema<MetricValueFilter>{
	
	private static MetricValueFilterSchema instance = new MetricValueFilterSchema();
	
	private MetricValueFilterSchema(){}
	
	public static MetricValueFilterSchema getInstance() {
		return instance;
	}
	
	@Override
	public String getFieldName(int number) {
		String fieldName;
		switch(number) {
			case 1:
				fieldName = "metric";
				break;
			case 2:
				fieldName = "statistic";
				break;
			case 3:
				fieldName = "condition";
				break;
			case 4:
				fieldName = "value";
				break;
			default:
				fieldName = null;
		}
		return fieldName;
	}
	@Override
	public int getFieldNumber(String name) {
		// Unknown names return 0, the number mergeFrom takes as the end of input.
		int fieldNumber = 0;
		switch(name) {
			case "metric":
				fieldNumber = 1;
				break;
			case "statistic":
				fieldNumber = 2;
				break;
			case "condition":
				fieldNumber = 3;
				break;
			case "value":
				fieldNumber = 4;
				break;
		}
		return fieldNumber;
	}
	@Override
	public boolean isInitialized(MetricValueFilter message) {
		return true;
	}
	@Override
	public MetricValueFilter newMessage() {
		return MetricValueFilter.newBuilder().build();
	}
	@Override
	public String messageName() {
		return MetricValueFilter.class.getSimpleName();
	}
	@Override
	public String messageFullName() {
		return MetricValueFilter.class.getName();
	}
	@Override
	public Class<? super MetricValueFilter> typeClass() {
		return MetricValueFilter.class;
	}
	@Override
	@SuppressWarnings("unchecked")
	public void mergeFrom(Input input, MetricValueFilter message) throws IOException {
		MetricValueFilter.Builder builder = message.toBuilder();
		
		// field number 0 marks the end of the input
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					return;
				case 1:
					// Narrowing to short wraps out-of-range values; for example, -40000 becomes
					// -40000 + 65536 = 25536.
					builder.setMetric((short) input.readSInt32());
					break;
				case 2:
					builder.setStatistic(MetricStatisticsType.forNumber(input.readEnum()));
					break;
				case 3:
					builder.setCondition(ConditionOperator.forNumber(input.readEnum()));
					break;
				case 4:
					// Passing null makes the input build a new PropertyValue, so a repeated field
					// 4 replaces the earlier value instead of merging into it.
					builder.setValue(input.mergeObject(null, PropertyValueSchema.getInstance()));
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}
	@Override
	public void writeTo(Output output, MetricValueFilter message) throws IOException {
		
		// A metric of 0 is not written, so a reader cannot tell it apart from an absent field 1.
		if(message.getMetric() != 0) {
			output.writeSInt32(1, message.getMetric(), false);
		}
		if(message.getStatistic() != null && message.getStatistic().getNumber() != 0) {
			output.writeEnum(2, message.getStatistic().getNumber(), false);
		}
		if(message.getCondition() != null && message.getCondition().getNumber() != 0) {
			output.writeEnum(3, message.getCondition().getNumber(), false);
		}
		// The nested value is written once as a non-repeated message under number 4.
		if(message.getValue() != null) {
			output.writeObject(4, message.getValue(), PropertyValueSchema.getInstance(), false);
		}
	}

}
