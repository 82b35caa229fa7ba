/*
 * Serializes ComponentIDFilter with protostuff. Field 1 holds the component type as a zigzag
 * sint32, field 2 is the repeated ComponentID list and field 3 is the system UUID. Reading
 * dispatches each field number to a builder call, and writing omits zero, empty and null values.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ComponentIDFilterSchema implements Schema<ComponentIDFilter> {

	private static ComponentIDFilterSchema instance = new ComponentIDFilterSchema();
	
	private ComponentIDFilterSchema() {}

	public static ComponentIDFilterSchema getInstance() { return instance; }
	
	public String getFieldName(int number) {
		switch (number) {
		    case 1:
		        return "componentType";
		    case 2:
		        return "componentIds";
		    case 3:
		        return "systemUUID";
		    default:
		        return null;
		}
	}

	public int getFieldNumber(String name) {
		switch (name) {
		    case "componentType":
		        return 1;
		    case "componentIds":
		        return 2;
		    case "systemUUID":
		        return 3;
		    default:
		        return 0;
		}
	}

	public boolean isInitialized(ComponentIDFilter message) {
		return true;
	}

	public ComponentIDFilter newMessage() {
		return ComponentIDFilter.newBuilder().build();
	}

	public String messageName() {
		return ComponentIDFilter.class.getSimpleName();
	}

	public String messageFullName() {
		return ComponentIDFilter.class.getName();
	}

	public Class<? super ComponentIDFilter> typeClass() {
		return ComponentIDFilter.class;
	}

	public void mergeFrom(Input input, ComponentIDFilter message) throws IOException {
		ComponentIDFilter.Builder builder = message.toBuilder();
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch (number) {
			    case 0:
					return;
	            
                case 1: {
                    // The wire value is cast to short, so anything outside the short range wraps.
                    // For example, 70000 reads back as 4464.
                    builder.setComponentType((short) input.readSInt32());
                    break;
                }
			    case 2: {
	                // Each occurrence of field 2 appends one ID, which rebuilds the list in stream
	                // order.
	                builder.addComponentIds(input.mergeObject(null, ComponentIDSchema.getInstance()));
			        break;
			    }
			    case 3: {
			        builder.setSystemUUID(input.readString());
			        break;
			    }
			    default:
			        input.handleUnknownField(number, this); 
			        break;
			}
		}
	}

	public void writeTo(Output output, ComponentIDFilter message) throws IOException {
		// A component type of 0 is not written at all.
		if (message.getComponentType() != 0) {
			output.writeSInt32(1, message.getComponentType(), false);
		}
		
		if (message.getComponentIds() != null && message.getComponentIds().size() != 0) {
        	for (ComponentID obj : message.getComponentIds()) {
        		if (obj != null) {
        			// The true flag marks field 2 as repeated, and null list entries are skipped.
        			output.writeObject(2, obj, ComponentIDSchema.getInstance(), true);
        		}
        	}
		}
		
		// A null UUID is omitted. The reader then simply never calls setSystemUUID.
		if (message.getSystemUUID() != null) {
			output.writeString(3, message.getSystemUUID(), false);
		}
		
	}

}
