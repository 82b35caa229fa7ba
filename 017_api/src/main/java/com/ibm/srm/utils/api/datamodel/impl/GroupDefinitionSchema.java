/*
 * Serializes GroupDefinition with protostuff. groupComponentType is field 1, the two groupID
 * members are fields 2 and 3, and applicationFilters, componentIDFilters, timeZone, parentGroup
 * and hierarchyType are fields 4 to 8. Callers share one instance from getInstance. mergeFrom
 * dispatches each field number to the matching builder setter, handing nested objects to their own
 * schema singletons. writeTo writes non-default plain fields in the order 1, 4, 5, 6, 7, 8, then
 * only the groupID member that is selected.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ApplicationFilters;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilters;
import com.ibm.srm.utils.api.datamodel.GroupDefinition;
import com.ibm.srm.utils.api.datamodel.GroupProperties;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemIDs;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Protostuff schema implementation for GroupDefinition, which is the definition for a group.
 */
public class GroupDefinitionSchema implements Schema<GroupDefinition> {
    
    /**
     * The instance is created eagerly, and the private constructor prevents others.
     */
    private static GroupDefinitionSchema instance = new GroupDefinitionSchema();
    
    private GroupDefinitionSchema() {
        super();
    }
    
    public static GroupDefinitionSchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        // Cases are grouped by field rather than by number, and this switch must stay the exact
        // inverse of getFieldNumber; unknown numbers give null.
        switch (number) {
            case 1:
                return "groupComponentType";
            case 4:
                return "applicationFilters";
            case 5:
                return "componentIDFilters";
            case 6:
                return "timeZone";
            case 7:
                return "parentGroup";
            case 8:
                return "hierarchyType";
            case 2:
                return "existingGroupIDs";
            case 3:
                return "properties";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Unknown names return 0, which is not a valid field number.
        switch (name) {
            case "groupComponentType":
                return 1;
            case "applicationFilters":
                return 4;
            case "componentIDFilters":
                return 5;
            case "timeZone":
                return 6;
            case "parentGroup":
                return 7;
            case "hierarchyType":
                return 8;
            case "existingGroupIDs":
                return 2;
            case "properties":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(GroupDefinition message) {
        // No field is required, so every message counts as complete.
        return true;
    }

    @Override
    public GroupDefinition newMessage() {
        // A new message is an empty GroupDefinition from a fresh builder.
        return GroupDefinition.newBuilder().build();
    }

    @Override
    public String messageName() {
        return GroupDefinition.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return GroupDefinition.class.getName();
    }

    @Override
    public Class<? super GroupDefinition> typeClass() {
        return GroupDefinition.class;
    }

    @Override
    public void mergeFrom(Input input, GroupDefinition message) throws IOException {
        GroupDefinition.Builder builder = message.toBuilder();
        int number;
        // The loop ends when readFieldNumber returns 0 at the end of the message.
        while ((number = input.readFieldNumber(this)) != 0) {
            switch (number) {
                case 1:
                    // The sint32 value is cast to short, which keeps only the low 16 bits; for
                    // example 70000 becomes 4464 (70000 − 65536).
                    builder.setGroupComponentType((short)input.readSInt32());
                    break;
                case 4:
                    // The null first argument makes mergeObject decode a new object, which
                    // replaces the current filters.
                    builder.setApplicationFilters(input.mergeObject(null, ApplicationFiltersSchema.getInstance()));
                    break;
                case 5:
                    builder.setComponentIDFilters(input.mergeObject(null, ComponentIDFiltersSchema.getInstance()));
                    break;
                case 6:
                    builder.setTimeZone(input.readString());
                    break;
                case 7:
                    builder.setParentGroup(input.mergeObject(null, TopLevelSystemIDSchema.getInstance()));
                    break;
                case 8:
                    // The number is mapped through forNumber. If that yields null,
                    // setHierarchyType stores the zero-numbered constant.
                    builder.setHierarchyType(GroupDefinition.HierarchyType.forNumber(input.readEnum()));
                    break;
                case 2:
                    // Fields 2 and 3 share one slot, so if both appear, the one read last decides
                    // the stored member and case.
                    builder.setExistingGroupIDs(input.mergeObject(null, TopLevelSystemIDsSchema.getInstance()));
                    break;
                case 3:
                    builder.setProperties(input.mergeObject(null, GroupPropertiesSchema.getInstance()));
                    break;
                default:
                    // Unrecognised numbers are passed to the Input implementation.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, GroupDefinition message) throws IOException {
        // A value of 0 is omitted; other values use zigzag encoding, so −1 is sent as 1.
        if (message.getGroupComponentType() != 0) {
            output.writeSInt32(1, message.getGroupComponentType(), false);
        }
        if (message.getApplicationFilters() != null) {
            output.writeObject(4, message.getApplicationFilters(), ApplicationFiltersSchema.getInstance(), false);
        }
        if (message.getComponentIDFilters() != null) {
            output.writeObject(5, message.getComponentIDFilters(), ComponentIDFiltersSchema.getInstance(), false);
        }
        if (message.getTimeZone() != null) {
            output.writeString(6, message.getTimeZone(), false);
        }
        if (message.getParentGroup() != null) {
            output.writeObject(7, message.getParentGroup(), TopLevelSystemIDSchema.getInstance(), false);
        }
        // non-repeated enum type field
        if (message.getHierarchyType() != null && message.getHierarchyType().getNumber() != 0) {
            output.writeEnum(8, message.getHierarchyType().getNumber(), false);
        }
        if (message.getGroupIDCase() != GroupDefinition.GroupIDCase.GROUPID_NOT_SET) {
            // Only the selected member is written, and its field number equals its groupIDCase
            // number.
            switch(message.getGroupIDCase()) {
                case EXISTINGGROUPIDS:
                    output.writeObject(2, message.getExistingGroupIDs(), TopLevelSystemIDsSchema.getInstance(), false);
                    break;
                case PROPERTIES:
                    output.writeObject(3, message.getProperties(), GroupPropertiesSchema.getInstance(), false);
                    break;
                default:
                    // Any other case value stops serialization with an IOException instead of
                    // writing a field.
                    throw new IOException("The oneof is setup incorrectly");
            }
        }
    }
}
