/*
 * Serializes and deserializes ComponentFilter with protostuff, using field numbers 1 to 5. Fields
 * 1 and 2 are the oneof members, and 3 to 5 are the independent nested filters. Reading maps each
 * field number to a builder setter and delegates nested messages to their own schema singletons.
 * Writing emits the non-null independent filters first, then whichever oneof member the message's
 * case selects.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentFilter;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;
import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;
import com.ibm.srm.utils.api.datamodel.MetricTypeFilter;
import com.ibm.srm.utils.api.datamodel.PropertiesAndTagsFilter;
import com.ibm.srm.utils.api.datamodel.RelationshipTypeFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ComponentFilterSchema implements Schema<ComponentFilter> {

	/**
	 * A single shared instance is created eagerly. The nested-filter schemas are likewise obtained
	 * through getInstance().
	 */
	private static ComponentFilterSchema instance = new ComponentFilterSchema();
	
	private ComponentFilterSchema() {}

	public static ComponentFilterSchema getInstance() { return instance; }
	
	/**
	 * These numbers must agree with getFieldNumber, and 1 and 2 must agree with the oneof case
	 * values that ComponentFilterBuilder sets.
	 */
	public String getFieldName(int number) {
		switch (number) {
		    case 1:
		        return "typeFilter";
		    case 2:
		        return "idFilter";
		    case 3:
		        return "propertiesAndTagsFilter";
		    case 4:
		        return "relationshipTypeFilter";
		    case 5:
		        return "metricTypeFilter";
		    default:
		        return null;
		}
	}

	public int getFieldNumber(String name) {
		switch (name) {
		    case "propertiesAndTagsFilter":
		        return 3;
		    case "relationshipTypeFilter":
		        return 4;
		    case "metricTypeFilter":
		        return 5;
		    case "typeFilter":
		        return 1;
		    case "idFilter":
		        return 2;
		    default:
		        // 0 marks an unknown name. Zero is not used as a field number.
		        return 0;
		}
	}

	public boolean isInitialized(ComponentFilter message) {
		// No field is required, so every message counts as initialized.
		return true;
	}

	public ComponentFilter newMessage() {
		return ComponentFilter.newBuilder().build();
	}

	public String messageName() {
		return ComponentFilter.class.getSimpleName();
	}

	public String messageFullName() {
		return ComponentFilter.class.getName();
	}

	public Class<? super ComponentFilter> typeClass() {
		return ComponentFilter.class;
	}

	public void mergeFrom(Input input, ComponentFilter message) throws IOException {
		ComponentFilter.Builder builder = message.toBuilder();
		// readFieldNumber returns 0 once the message ends, which is what terminates this otherwise
		// unbounded loop.
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch (number) {
			    case 0:
					return;
	            
	            case 1: {
	                // Passing null to mergeObject makes the nested schema create a fresh message.
	                // If fields 1 and 2 both appear, the later one replaces the earlier in the
	                // shared oneof slot.
	                builder.setTypeFilter(input.mergeObject(null, ComponentTypeFilterSchema.getInstance()));
	                break;
	            }
	            case 2: {
	                builder.setIdFilter(input.mergeObject(null, ComponentIDFilterSchema.getInstance()));
	                break;
	            }
	            case 3: {
	                builder.setPropertiesAndTagsFilter(input.mergeObject(null, PropertiesAndTagsFilterSchema.getInstance()));
	                break;
	            }
	            case 4: {
	                builder.setRelationshipTypeFilter(input.mergeObject(null, RelationshipTypeFilterSchema.getInstance()));
	                break;
	            }
	            case 5: {
	                builder.setMetricTypeFilter(input.mergeObject(null, MetricTypeFilterSchema.getInstance()));
	                break;
	            }
			    default:
			        // Unrecognized field numbers are passed to protostuff to skip, so data that
			        // carries extra fields still reads.
			        input.handleUnknownField(number, this); 
			        break;
			}
		}
	}

	public void writeTo(Output output, ComponentFilter message) throws IOException {
		// write the foreign objects first

        if (message.getPropertiesAndTagsFilter() != null) {
            // The final false marks each of these as a non-repeated field.
            output.writeObject(3, message.getPropertiesAndTagsFilter(), PropertiesAndTagsFilterSchema.getInstance(), false);
        }
        if (message.getRelationshipTypeFilter() != null) {
            output.writeObject(4, message.getRelationshipTypeFilter(), RelationshipTypeFilterSchema.getInstance(), false);
        }
        if (message.getMetricTypeFilter() != null) {
            output.writeObject(5, message.getMetricTypeFilter(), MetricTypeFilterSchema.getInstance(), false);
        }
        
        // if there is a oneof case, write that object out last
        if (message.getComponentIDFilterCase() != ComponentFilter.ComponentIDFilterCase.COMPONENTIDFILTER_NOT_SET) {
        	// Only the member selected by the case is written, so a stream contains at most one of
        	// fields 1 and 2.
        	switch (message.getComponentIDFilterCase()) {
	            case TYPEFILTER:
	                output.writeObject(1, message.getTypeFilter(), ComponentTypeFilterSchema.getInstance(), false);
	                break;
	            case IDFILTER:
	                output.writeObject(2, message.getIdFilter(), ComponentIDFilterSchema.getInstance(), false);
	                break;
	            default:
	                // Reached only if the case enum holds a value other than the two members and
	                // NOT_SET.
	                throw new IOException("The oneof is setup incorrectly");
        	}
        }
	}

}
