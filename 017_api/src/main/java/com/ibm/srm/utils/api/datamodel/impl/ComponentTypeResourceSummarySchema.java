/*
 * Protostuff schema for ComponentTypeResourceSummary. Fields 1 to 4 carry the two short status and
 * type values and the two int counts as zigzag sint32. Field 5 carries the nested status summary
 * through its own schema. writeTo omits zero and null values, and mergeFrom sends each field it
 * reads to the builder, so omitted fields keep the values the reference already had.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentTypeResourceSummary;
import com.ibm.srm.utils.api.datamodel.ComponentTypeStatusSummary;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

//CHECKSTYLE:OFF

/*
 * Protostuff runtime schema for the ComponentTypeResourceSummary class.
 */
public class ComponentTypeResourceSummarySchema implements Schema<ComponentTypeResourceSummary> {

	private static ComponentTypeResourceSummarySchema instance = new ComponentTypeResourceSummarySchema();
	
	

	private ComponentTypeResourceSummarySchema() { }

	public static ComponentTypeResourceSummarySchema getInstance() {
		return instance;
	}

	/**
	 * Numbers outside 1 to 5 give null.
	 */
	public String getFieldName(int number) {
		switch (number) {
			case 1: return "componentType";
			case 2: return "componentCount";
			case 3: return "worstStatus";
			case 4: return "worstStatusCount";
			case 5: return "componentTypeStatusSummary";
			default: return null;
		}
	}

	/**
	 * An unknown name gives 0; a null name throws NullPointerException from the String switch.
	 */
	public int getFieldNumber(String name) {
		switch (name) {
			case "componentType": return 1;
			case "componentCount": return 2;
			case "worstStatus": return 3;
			case "worstStatusCount": return 4;
			case "componentTypeStatusSummary": return 5;
			default: return 0;
		}
	}

	@Override
	public boolean isInitialized(ComponentTypeResourceSummary reference) {
		return true;
	}

	@Override
	public ComponentTypeResourceSummary newMessage() {
		return ComponentTypeResourceSummary.newBuilder().build();
	}

	public String messageName() {
		return ComponentTypeResourceSummary.class.getSimpleName();
	}

	public String messageFullName() {
		return ComponentTypeResourceSummary.class.getName();
	}

	public Class<? super ComponentTypeResourceSummary> typeClass() {
		return ComponentTypeResourceSummary.class;
	}

	@Override
	public void mergeFrom(Input inp, ComponentTypeResourceSummary reference) throws IOException {
		ComponentTypeResourceSummary.Builder builder = reference.toBuilder();
		// Reads until readFieldNumber returns 0, the end of this message.
		for(int number=inp.readFieldNumber(this); ; number=inp.readFieldNumber(this)){
			switch (number) {
				case 0: return;
				

				case 1:
					// Short fields are narrowed from 32 bits, so a value outside the short range
					// wraps; for example, 65535 becomes -1.
					builder.setComponentType((short)inp.readSInt32());
					break;

				case 2:
					// Counts are read as full ints with no narrowing.
					builder.setComponentCount(inp.readSInt32());
					break;

				case 3:
					builder.setWorstStatus((short)inp.readSInt32());
					break;

				case 4:
					builder.setWorstStatusCount(inp.readSInt32());
					break;

				case 5:
					// A new nested summary is decoded and replaces any earlier one instead of
					// being merged into it.
					builder.setComponentTypeStatusSummary(inp.mergeObject(null, ComponentTypeStatusSummarySchema.getInstance()));
					break;

				default:
					// Unrecognised field numbers go to the input's unknown-field handling instead
					// of failing.
					inp.handleUnknownField(number, this);
			}   
		}
	}

	@Override
	public void writeTo(Output output, ComponentTypeResourceSummary reference) throws IOException {
		// Zero values are never written, so an all-zero summary sends no fields 1 to 4.
		if (reference.getComponentType() != 0) {
			output.writeSInt32(1, reference.getComponentType(), false);
		}

		if (reference.getComponentCount() != 0) {
			// Zigzag encoding keeps small negative counts short on the wire; for example, -1 is
			// sent as 1.
			output.writeSInt32(2, reference.getComponentCount(), false);
		}

		if (reference.getWorstStatus() != 0) {
			output.writeSInt32(3, reference.getWorstStatus(), false);
		}

		if (reference.getWorstStatusCount() != 0) {
			output.writeSInt32(4, reference.getWorstStatusCount(), false);
		}

		// Only a non-null summary is written, as a nested message encoded by
		// ComponentTypeStatusSummarySchema.
		if (reference.getComponentTypeStatusSummary() != null) {
			
			output.writeObject(5, reference.getComponentTypeStatusSummary(), ComponentTypeStatusSummarySchema.getInstance(), false);
		}


	}

}
//CHECKSTYLE:ON
