/*
 * Builds a GroupDefinition and is itself the GroupDefinition: setters write the inherited fields
 * directly, and build() returns this object. Most fields are independent values. existingGroupIDs
 * and properties share one groupID slot, and groupIDCase records which of the two it holds (2 or
 * 3, the same as their schema field numbers), so setting one discards the other. The get...Builder
 * methods first store an empty nested value if none is present, then return that value's
 * toBuilder(). mergeJsonObject replaces each field that appears in the JSON and wraps any failure
 * in an IOException.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ApplicationFilters;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilters;
import com.ibm.srm.utils.api.datamodel.GroupDefinition;
import com.ibm.srm.utils.api.datamodel.GroupProperties;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemIDs;

import java.io.IOException;

/**
 * Builder pattern implementation of GroupDefinition, which is the definition for a group.
 */
public final class GroupDefinitionBuilder extends GroupDefinition implements GroupDefinition.Builder {

    public GroupDefinitionBuilder() {
        super();
    }

    @Override
    public GroupDefinition.Builder setGroupComponentType(short groupComponentType) {
        this.groupComponentType = groupComponentType;
        return this;
    }

    @Override
    public ApplicationFilters.Builder getApplicationFiltersBuilder() {
        // Calling this getter alone leaves applicationFilters non-null, because an empty value is
        // stored before its builder is returned.
        if (this.applicationFilters == null) {
            this.applicationFilters = ApplicationFilters.newBuilder().build();
        }
        return this.applicationFilters.toBuilder();
    }

    @Override
    public GroupDefinition.Builder setApplicationFilters(ApplicationFilters applicationFilters) {
        this.applicationFilters = applicationFilters;
        return this;
    }

    @Override
    public GroupDefinition.Builder setApplicationFilters(ApplicationFilters.Builder applicationFilters) {
        // A null builder clears the field instead of being ignored.
        this.applicationFilters = applicationFilters == null ? null : applicationFilters.build();
        return this;
    }

    @Override
    public ComponentIDFilters.Builder getComponentIDFiltersBuilder() {
        // Works like getApplicationFiltersBuilder: an empty ComponentIDFilters is stored first if
        // none is present.
        if (this.componentIDFilters == null) {
            this.componentIDFilters = ComponentIDFilters.newBuilder().build();
        }
        return this.componentIDFilters.toBuilder();
    }

    @Override
    public GroupDefinition.Builder setComponentIDFilters(ComponentIDFilters componentIDFilters) {
        this.componentIDFilters = componentIDFilters;
        return this;
    }

    @Override
    public GroupDefinition.Builder setComponentIDFilters(ComponentIDFilters.Builder componentIDFilters) {
        // A null builder clears componentIDFilters.
        this.componentIDFilters = componentIDFilters == null ? null : componentIDFilters.build();
        return this;
    }

    @Override
    public GroupDefinition.Builder setTimeZone(String timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    @Override
    public TopLevelSystemID.Builder getParentGroupBuilder() {
        // Stores an empty TopLevelSystemID as parentGroup if none is set, so the field is non-null
        // after this call.
        if (this.parentGroup == null) {
            this.parentGroup = TopLevelSystemID.newBuilder().build();
        }
        return this.parentGroup.toBuilder();
    }

    @Override
    public GroupDefinition.Builder setParentGroup(TopLevelSystemID parentGroup) {
        this.parentGroup = parentGroup;
        return this;
    }

    @Override
    public GroupDefinition.Builder setParentGroup(TopLevelSystemID.Builder parentGroup) {
        // A null builder clears parentGroup.
        this.parentGroup = parentGroup == null ? null : parentGroup.build();
        return this;
    }

    @Override
    public GroupDefinition.Builder setHierarchyType(HierarchyType hierarchyType) {
        // Null is replaced by the constant numbered 0, and writeTo omits number 0, so null and
        // that constant serialize the same way. clear() stores a real null instead.
        if (hierarchyType == null) {
            this.hierarchyType = HierarchyType.forNumber(0);
        } else {
            this.hierarchyType = hierarchyType;
        }
        return this;
    }

    @Override
    public GroupDefinition.Builder clearGroupID() {
        // Resets the slot and its case number together, as clear() does, so the two never
        // disagree.
        this.groupID = null;
        this.groupIDCase = 0;
        return this;
    }

    @Override
    public TopLevelSystemIDs.Builder getExistingGroupIDsBuilder() {
        // When getExistingGroupIDs reports null, an empty value is stored through
        // setExistingGroupIDs. That sets groupIDCase to 2 and replaces any properties value held
        // in the shared slot.
        if (getExistingGroupIDs() == null) {
            setExistingGroupIDs(TopLevelSystemIDs.newBuilder().build());
        }
        return getExistingGroupIDs().toBuilder();
    }

    @Override
    public GroupDefinition.Builder setExistingGroupIDs(TopLevelSystemIDs existingGroupIDs) {
        // Writing the shared slot drops any properties value, and case 2 matches schema field 2.
        this.groupID = existingGroupIDs;
        this.groupIDCase = 2;
        return this;
    }

    @Override
    public GroupDefinition.Builder setExistingGroupIDs(TopLevelSystemIDs.Builder existingGroupIDs) {
        // A null builder still records case 2, leaving that member selected with a null value.
        if (existingGroupIDs != null) {
            this.groupID = existingGroupIDs.build();
        } else {
            this.groupID = null;
        }
        this.groupIDCase = 2;
        return this;
    }

    @Override
    public GroupProperties.Builder getPropertiesBuilder() {
        if (getProperties() == null) {
            // Like getExistingGroupIDsBuilder, but it selects case 3 and can replace a stored
            // existingGroupIDs value.
            setProperties(GroupProperties.newBuilder().build());
        }
        return getProperties().toBuilder();
    }

    @Override
    public GroupDefinition.Builder setProperties(GroupProperties properties) {
        // Case 3 matches schema field 3, and the existingGroupIDs value that was in the slot is
        // dropped.
        this.groupID = properties;
        this.groupIDCase = 3;
        return this;
    }

    @Override
    public GroupDefinition.Builder setProperties(GroupProperties.Builder properties) {
        // A null builder still records case 3 with a null slot.
        if (properties != null) {
            this.groupID = properties.build();
        } else {
            this.groupID = null;
        }
        this.groupIDCase = 3;
        return this;
    }

    @Override
    public GroupDefinition build() {
        return this;
    }

    @Override
    public GroupDefinition.Builder clear() {
        // Every field returns to zero or null, including hierarchyType. This differs from
        // setHierarchyType(null), which stores the constant numbered 0.
        this.groupComponentType = (short)0;
        this.applicationFilters = null;
        this.componentIDFilters = null;
        this.timeZone = null;
        this.parentGroup = null;
        this.hierarchyType = null;
        this.groupID = null;
        this.groupIDCase = 0;
        return this;
    }

    @Override
    public GroupDefinition.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        try {
            // fields to merge: groupComponentType
            JsonElement element = obj.get("groupComponentType");
            if (element != null && !element.isJsonNull()) {
                // getAsShort throws on a value that cannot be read as a number, and the catch
                // below wraps it.
                setGroupComponentType(element.getAsShort());
            }
            // fields to merge: applicationFilters
            element = obj.get("applicationFilters");
            if (element != null && !element.isJsonNull()) {
                // The whole nested value is replaced by the decoded object, not merged field by
                // field.
                setApplicationFilters(ApplicationFilters.fromJsonObject(element.getAsJsonObject()));
            }
            // fields to merge: componentIDFilters
            element = obj.get("componentIDFilters");
            if (element != null && !element.isJsonNull()) {
                setComponentIDFilters(ComponentIDFilters.fromJsonObject(element.getAsJsonObject()));
            }
            // fields to merge: timeZone
            element = obj.get("timeZone");
            if (element != null && !element.isJsonNull()) {
                setTimeZone(element.getAsString());
            }
            // fields to merge: parentGroup
            element = obj.get("parentGroup");
            if (element != null && !element.isJsonNull()) {
                setParentGroup(TopLevelSystemID.fromJsonObject(element.getAsJsonObject()));
            }
            // fields to merge: hierarchyType
            element = obj.get("hierarchyType");
            if (element != null && !element.isJsonNull()) {
                // The enum is read by name, not by number. If forName yields null,
                // setHierarchyType stores the zero-numbered constant.
                setHierarchyType(HierarchyType.forName(element.getAsString()));
            }
            // fields to merge: existingGroupIDs
            element = obj.get("existingGroupIDs");
            // existingGroupIDs is applied before properties. If the JSON has both, properties is
            // set last and wins the shared slot with case 3.
            if (element != null && !element.isJsonNull()) {
                setExistingGroupIDs(TopLevelSystemIDs.fromJsonObject(element.getAsJsonObject()));
            }
            // fields to merge: properties
            element = obj.get("properties");
            if (element != null && !element.isJsonNull()) {
                setProperties(GroupProperties.fromJsonObject(element.getAsJsonObject()));
            }
            return this;
        } catch (Throwable t) {
            // Any failure, including a wrong JSON type, becomes an IOException, and fields merged
            // before it stay set.
            throw new IOException(t);
        }
    }
}
