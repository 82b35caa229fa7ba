/*
 * Serializes and deserializes ComponentConfigurationHistoryFilter for protostuff, mapping the
 * JSON-style field names to field numbers 1 to 4. Numbers 1 and 2 are the two members of the
 * componentIDFilter one-of, and 3 and 4 are the plain embedded filters, each handled by its own
 * schema singleton. mergeFrom feeds every field it reads into the message's builder, and writeTo
 * emits the plain fields first and then whichever one-of member is set.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentConfigurationHistoryFilter;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;
import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;
import com.ibm.srm.utils.api.datamodel.PropertiesAndTagsFilter;
import com.ibm.srm.utils.api.datamodel.RelationshipTypeFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Google protobuf/protostuff compliant Schema for ComponentConfigurationHistoryFilter.
 */
public class ComponentConfigurationHistoryFilterSchema implements Schema<ComponentConfigurationHistoryFilter> {

    /**
     * Created once when the class loads. The private constructor below keeps getInstance the only
     * way to reach it.
     */
    private static ComponentConfigurationHistoryFilterSchema instance = new ComponentConfigurationHistoryFilterSchema();

    // Singleton; obtain through getInstance().
    private ComponentConfigurationHistoryFilterSchema() {
    }

    public static ComponentConfigurationHistoryFilterSchema getInstance() {
        return instance;
    }

    /**
     * Inverse of getFieldNumber; numbers outside 1 to 4 yield null.
     */
    @Override
    public String getFieldName(int number) {
        switch(number) {
            case 1: return "typeFilter";
            case 2: return "idFilter";
            case 3: return "propertiesAndTagsFilter";
            case 4: return "relationshipTypeFilter";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Unknown names return 0, which protostuff treats as no field. A null name makes the
        // String switch throw NullPointerException.
        switch (name) {
            case "typeFilter": return 1;
            case "idFilter": return 2;
            case "propertiesAndTagsFilter": return 3;
            case "relationshipTypeFilter": return 4;
            default: return 0;
        }
    }

    @Override
    public boolean isInitialized(ComponentConfigurationHistoryFilter message) {
        // No field is required, so every message counts as initialized.
        return true;
    }

    @Override
    public ComponentConfigurationHistoryFilter newMessage() {
        return ComponentConfigurationHistoryFilter.newBuilder().build();
    }

    @Override
    public String messageName() {
        return ComponentConfigurationHistoryFilter.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return ComponentConfigurationHistoryFilter.class.getName();
    }

    @Override
    public Class<? super ComponentConfigurationHistoryFilter> typeClass() {
        return ComponentConfigurationHistoryFilter.class;
    }

    @Override
    public void mergeFrom(Input input, ComponentConfigurationHistoryFilter message) throws IOException {
        // All fields read below are applied through this builder, so a field appearing twice in
        // the input keeps the last value read.
        ComponentConfigurationHistoryFilter.Builder builder = message.toBuilder();

        // readFieldNumber returns 0 at the end of the message, and that is the only exit from this
        // loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 3:
                    // Read, and if necessary merge, the plain embedded field
                    builder.setPropertiesAndTagsFilter(input.mergeObject(null, PropertiesAndTagsFilterSchema.getInstance()));
                    break;
                case 4:
                    // Read, and if necessary merge, the plain embedded field
                    builder.setRelationshipTypeFilter(input.mergeObject(null, RelationshipTypeFilterSchema.getInstance()));
                    break;
                case 1:
                    // Read, and if necessary merge, the embedded one-of member field
                    builder.setTypeFilter(input.mergeObject(null, ComponentTypeFilterSchema.getInstance()));
                    break;
                case 2:
                    // Read, and if necessary merge, the embedded one-of member field
                    builder.setIdFilter(input.mergeObject(null, ComponentIDFilterSchema.getInstance()));
                    break;
                default:
                    // Unrecognised field numbers are handed to the input to skip or keep, so data
                    // from a wider schema does not stop the read.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, ComponentConfigurationHistoryFilter message) throws IOException {
        // Write the plain embedded field
        if(message.getPropertiesAndTagsFilter() != null) {
            // The false argument marks a non-repeated field. Fields 3 and 4 are written before 1
            // and 2, and protobuf readers accept fields in any order.
            output.writeObject(3, message.getPropertiesAndTagsFilter(), PropertiesAndTagsFilterSchema.getInstance(), false);
        }
        // Write the plain embedded field
        if(message.getRelationshipTypeFilter() != null) {
            output.writeObject(4, message.getRelationshipTypeFilter(), RelationshipTypeFilterSchema.getInstance(), false);
        }

        // Write the embedded one-of member field, if one is set
        if(message.getComponentIDFilterCase() != ComponentConfigurationHistoryFilter.ComponentIDFilterCase.COMPONENTIDFILTER_NOT_SET) {
            switch(message.getComponentIDFilterCase()) {
                case TYPEFILTER:
                    output.writeObject(1, message.getTypeFilter(), ComponentTypeFilterSchema.getInstance(), false);
                    break;
                case IDFILTER:
                    output.writeObject(2, message.getIdFilter(), ComponentIDFilterSchema.getInstance(), false);
                    break;
                default:
                    // Reached only when the case is neither unset nor one of the two known
                    // members; it fails the write instead of silently dropping the value.
                    throw new IOException("The oneof is setup incorrectly");
            }
        }
    }
}
