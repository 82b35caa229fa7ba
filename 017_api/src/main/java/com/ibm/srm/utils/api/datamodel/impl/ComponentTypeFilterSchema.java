/*
 * Protostuff schema for ComponentTypeFilter. The all-types flag is field 1, sent as a uint32, and
 * each component type is a repeated field 2 sent as zigzag sint32. Reading adds component types to
 * the builder one at a time, in wire order.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

//CHECKSTYLE:OFF

/*
 * Protostuff runtime schema for the ComponentTypeFilter class.
 */
public class ComponentTypeFilterSchema implements Schema<ComponentTypeFilter> {

	private static ComponentTypeFilterSchema instance = new ComponentTypeFilterSchema();
	
	

	private ComponentTypeFilterSchema() { }

	public static ComponentTypeFilterSchema getInstance() {
		return instance;
	}

	/**
	 * Numbers other than 1 and 2 give null.
	 */
	public String getFieldName(int number) {
		switch (number) {
			case 1: return "allComponentTypes";
			case 2: return "componentTypes";
			default: return null;
		}
	}

	/**
	 * An unknown name gives 0; a null name throws NullPointerException because the switch is on a
	 * String.
	 */
	public int getFieldNumber(String name) {
		switch (name) {
			case "allComponentTypes": return 1;
			case "componentTypes": return 2;
			default: return 0;
		}
	}

	@Override
	public boolean isInitialized(ComponentTypeFilter reference) {
		return true;
	}

	@Override
	public ComponentTypeFilter newMessage() {
		return ComponentTypeFilter.newBuilder().build();
	}

	public String messageName() {
		return ComponentTypeFilter.class.getSimpleName();
	}

	public String messageFullName() {
		return ComponentTypeFilter.class.getName();
	}

	public Class<? super ComponentTypeFilter> typeClass() {
		return ComponentTypeFilter.class;
	}

	@Override
	public void mergeFrom(Input inp, ComponentTypeFilter reference) throws IOException {
		ComponentTypeFilter.Builder builder = reference.toBuilder();
		// Reads until readFieldNumber yields 0, the end of the message.
		for(int number=inp.readFieldNumber(this); ; number=inp.readFieldNumber(this)){
			switch (number) {
				case 0: return;
				

				case 1:
					// Any non-zero value reads as true, although writeTo only ever emits 1.
					builder.setAllComponentTypes(inp.readUInt32() != 0);
					break;

				case 2:
					// A value outside the short range wraps when narrowed; for example, 32768
					// becomes -32768.
					builder.addComponentTypes((short)inp.readSInt32());
					break;

				default:
					// Unrecognised field numbers are passed to the input's handler instead of
					// being rejected here.
					inp.handleUnknownField(number, this);
			}   
		}
	}

	@Override
	public void writeTo(Output output, ComponentTypeFilter reference) throws IOException {
		// A false flag is not written, so the reader keeps whatever flag its reference held.
		if (reference.isAllComponentTypes()) {
			output.writeUInt32(1, 1, false);
		}


		if (reference.getComponentTypes() != null && reference.getComponentTypes().size() != 0) {
			for (Short obj : reference.getComponentTypes()) {
				if(obj == null) {
					continue;
				}
				// Null entries are skipped; each remaining entry becomes one repeated field 2.
				output.writeSInt32(2, obj, true);
			}
		}

	}

}
//CHECKSTYLE:ON
