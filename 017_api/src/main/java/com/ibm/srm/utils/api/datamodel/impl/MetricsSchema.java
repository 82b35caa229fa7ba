/*
 * Maps Metrics messages to and from the protostuff wire format through one shared schema instance.
 * Field 1 repeats once per Metric, each written by MetricSchema. Field 2 holds a single
 * MetricStatistics written by MetricStatisticsSchema. mergeFrom reads field numbers until 0,
 * appending metrics and replacing statistics, and hands unknown numbers to the input.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Metric;
import com.ibm.srm.utils.api.datamodel.MetricStatistics;
import com.ibm.srm.utils.api.datamodel.Metrics;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class MetricsSchema implements Schema<Metrics>{
	
	private static MetricsSchema instance = new MetricsSchema();
	
	private MetricsSchema(){}
	
	public static MetricsSchema getInstance() {
		return instance;
	}
	
	@Override
	public String getFieldName(int number) {
		String fieldName;
		switch(number) {
			case 1:
				fieldName = "metrics";
				break;
			case 2:
				fieldName = "statistics";
				break;
			default:
				fieldName = null;
		}
		return fieldName;
	}
	@Override
	public int getFieldNumber(String name) {
		int fieldNumber = 0;
		// Unknown names return 0, the number mergeFrom treats as the end of input.
		switch(name) {
			case "metrics":
				fieldNumber = 1;
				break;
			case "statistics":
				fieldNumber = 2;
				break;
		}
		return fieldNumber;
	}
	@Override
	public boolean isInitialized(Metrics message) {
		return true;
	}
	@Override
	public Metrics newMessage() {
		return Metrics.newBuilder().build();
	}
	@Override
	public String messageName() {
		return Metrics.class.getSimpleName();
	}
	@Override
	public String messageFullName() {
		return Metrics.class.getName();
	}
	@Override
	public Class<? super Metrics> typeClass() {
		return Metrics.class;
	}
	@Override
	@SuppressWarnings("unchecked")
	public void mergeFrom(Input input, Metrics message) throws IOException {
		Metrics.Builder builder = message.toBuilder();
		
		// field number 0 marks the end of the input
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
				case 0:
					return;
				case 1:
					// Each occurrence of field 1 is decoded into a new Metric and appended, so the
					// order on the wire becomes the list order.
					builder.addMetrics(input.mergeObject(null, MetricSchema.getInstance()));
					break;
				case 2:
					// Passing null builds a fresh MetricStatistics, so a later field 2 replaces an
					// earlier one rather than merging into it.
					builder.setStatistics(input.mergeObject(null, MetricStatisticsSchema.getInstance()));
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}
	@Override
	public void writeTo(Output output, Metrics message) throws IOException {
		
		if(message.getMetrics() != null && message.getMetrics().size() != 0) {
			for(Metric obj : message.getMetrics()) {
				// Null entries are skipped, so a list containing nulls reads back shorter.
				if(obj != null) {
					output.writeObject(1, obj, MetricSchema.getInstance(), true);
				}
			}
		}
		if(message.getStatistics() != null) {
			output.writeObject(2, message.getStatistics(), MetricStatisticsSchema.getInstance(), false);
		}
	}

}
