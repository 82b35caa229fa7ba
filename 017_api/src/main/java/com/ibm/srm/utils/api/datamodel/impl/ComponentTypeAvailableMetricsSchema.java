/*
 * Protostuff schema for ComponentTypeAvailableMetrics. The component type goes in field 1 and each
 * metric type goes in its own repeated field 2, both encoded as zigzag sint32. Reading narrows the
 * values back to short and appends metric types one at a time through the builder.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentTypeAvailableMetrics;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

//CHECKSTYLE:OFF

/*
 * Protostuff runtime schema for the ComponentTypeAvailableMetrics class.
 */
public class ComponentTypeAvailableMetricsSchema implements Schema<ComponentTypeAvailableMetrics> {

	private static ComponentTypeAvailableMetricsSchema instance = new ComponentTypeAvailableMetricsSchema();
	
	

	private ComponentTypeAvailableMetricsSchema() { }

	public static ComponentTypeAvailableMetricsSchema getInstance() {
		return instance;
	}

	/**
	 * Numbers other than 1 and 2 give null.
	 */
	public String getFieldName(int number) {
		switch (number) {
			case 1: return "componentType";
			case 2: return "metricTypes";
			default: return null;
		}
	}

	/**
	 * An unknown name gives 0; a null name throws NullPointerException from the String switch.
	 */
	public int getFieldNumber(String name) {
		switch (name) {
			case "componentType": return 1;
			case "metricTypes": return 2;
			default: return 0;
		}
	}

	@Override
	public boolean isInitialized(ComponentTypeAvailableMetrics reference) {
		return true;
	}

	@Override
	public ComponentTypeAvailableMetrics newMessage() {
		return ComponentTypeAvailableMetrics.newBuilder().build();
	}

	public String messageName() {
		return ComponentTypeAvailableMetrics.class.getSimpleName();
	}

	public String messageFullName() {
		return ComponentTypeAvailableMetrics.class.getName();
	}

	public Class<? super ComponentTypeAvailableMetrics> typeClass() {
		return ComponentTypeAvailableMetrics.class;
	}

	@Override
	public void mergeFrom(Input inp, ComponentTypeAvailableMetrics reference) throws IOException {
		ComponentTypeAvailableMetrics.Builder builder = reference.toBuilder();
		// Loops until readFieldNumber returns 0, which marks the end of the message.
		for(int number=inp.readFieldNumber(this); ; number=inp.readFieldNumber(this)){
			switch (number) {
				case 0: return;
				

				case 1:
					// The narrowing cast wraps a value outside the short range; for example, 40000
					// becomes -25536.
					builder.setComponentType((short)inp.readSInt32());
					break;

				case 2:
					// Each occurrence appends one element, so the list follows wire order and any
					// elements already in the reference are kept ahead of it.
					builder.addMetricTypes((short)inp.readSInt32());
					break;

				default:
					// Unrecognised fields go to the input's unknown-field handling instead of
					// stopping the read.
					inp.handleUnknownField(number, this);
			}   
		}
	}

	@Override
	public void writeTo(Output output, ComponentTypeAvailableMetrics reference) throws IOException {
		// A 0 is not written, so the reader keeps whatever component type its reference already
		// had.
		if (reference.getComponentType() != 0) {
			output.writeSInt32(1, reference.getComponentType(), false);
		}


		if (reference.getMetricTypes() != null && reference.getMetricTypes().size() != 0) {
			for (Short obj : reference.getMetricTypes()) {
				if(obj == null) {
					continue;
				}
				// Null elements are skipped, so [1, null, 2] is read back as [1, 2]; the true flag
				// marks the field as repeated.
				output.writeSInt32(2, obj, true);
			}
		}

	}

}
//CHECKSTYLE:ON
