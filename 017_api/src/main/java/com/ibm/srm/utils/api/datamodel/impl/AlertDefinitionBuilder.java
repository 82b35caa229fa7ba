/*
 * A mutable AlertDefinition that doubles as its own builder, filled field by field through chained
 * setters or by overlaying a Gson JsonObject. Every setter writes straight into the inherited
 * fields and returns this, so build() hands back this same object rather than a snapshot. The enum
 * setters replace null with the enum's number-0 constant. The list setters create the entities
 * list on first use. mergeJsonObject feeds each present, non-null JSON member through the matching
 * setter, so JSON input follows the same null and default rules as direct calls.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.AlertDefinition;
import com.ibm.srm.utils.api.datamodel.AlertResource;
import com.ibm.srm.utils.api.datamodel.EventCategory;
import com.ibm.srm.utils.api.datamodel.EventFrequencySettings;
import com.ibm.srm.utils.api.datamodel.EventNotificationSettings;
import com.ibm.srm.utils.api.datamodel.Role;
import com.ibm.srm.utils.api.datamodel.Severity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Because the class extends AlertDefinition, the builder and the finished message are one object:
 * a setter called after build() still changes the definition that build() returned.
 */
public final class AlertDefinitionBuilder extends AlertDefinition implements AlertDefinition.Builder {

    @Override
    public Builder setDefinitionUUID(String definitionUUID) {
        this.definitionUUID = definitionUUID;
        return this;
    }

    @Override
    public Builder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public Builder setTenantUUID(String tenantUUID) {
        this.tenantUUID = tenantUUID;
        return this;
    }

    @Override
    public Builder setRole(Role role) {
        // A null role becomes Role.forNumber(0), so after this setter the field holds an enum
        // constant; clear() is the only method here that stores a raw null.
        if (role == null) {
            this.role = Role.forNumber(0);
        }
        else {
            this.role = role;
        }
        return this;
    }

    @Override
    public Builder setEntities(List<AlertResource> entities) {
        // Stores the caller's list itself, so later addEntities or removeEntities calls change
        // that same list object.
        this.entities = entities;
        return this;
    }

    @Override
    public Builder addEntities(AlertResource value) {
        // Null values are dropped silently, so the list never gains null elements from this
        // method.
        if (value == null) {
            return this;
        }

        // The list is created lazily, so entities stays null until the first non-null add.
        if (this.entities == null) {
            this.entities = new ArrayList<AlertResource>();
        }
        this.entities.add(value);
        return this;
    }

    @Override
    public Builder addEntities(AlertResource.Builder value) {
        if (value == null) {
            return this;
        }

        if (this.entities == null) {
            this.entities = new ArrayList<AlertResource>();
        }
        // The nested builder is built at add time; later changes to that builder are not part of
        // this call.
        this.entities.add(value.build());
        return this;
    }

    @Override
    public Builder addAllEntities(Collection<AlertResource> entities) {
        // A null collection is a no-op; otherwise its elements are appended after any existing
        // entities, not swapped in for them.
        if (entities == null) {
            return this;
        }

        if (this.entities == null) {
            this.entities = new ArrayList<AlertResource>();
        }
        this.entities.addAll(entities);
        return this;
    }

    @Override
    public Builder removeEntities(AlertResource value) {
        // The guards skip the call when there is nothing to remove. List.remove takes out only the
        // first element equal to value, so with duplicates one copy stays.
        if (value != null && this.entities != null && this.entities.size() != 0) {
            this.entities.remove(value);
        }
        return this;
    }

    @Override
    public Builder removeEntities(AlertResource.Builder value) {
        if (value != null && this.entities != null && this.entities.size() != 0) {
            // The builder is built first so it can be matched by equality against the stored
            // AlertResource objects.
            this.entities.remove(value.build());
        }
        return this;
    }

    @Override
    public Builder setSourceType(short sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    @Override
    public Builder setSourceUUID(String sourceUUID) {
        this.sourceUUID = sourceUUID;
        return this;
    }

    @Override
    public Builder setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    @Override
    public Builder setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public Builder setSeverity(Severity severity) {
        if (severity == null) {
            this.severity = Severity.forNumber(0);
        }
        else {
            this.severity = severity;
        }
        return this;
    }

    @Override
    public Builder setSeverityValue(short severityValue) {
        this.severityValue = severityValue;
        return this;
    }

    @Override
    public Builder setCategory(EventCategory category) {
        if (category == null) {
            this.category = EventCategory.forNumber(0);
        }
        else {
            this.category = category;
        }
        return this;
    }

    @Override
    public Builder setSubcategory(AlertSubcategory subcategory) {
        // As with role, severity and category, a null subcategory is stored as the number-0
        // constant of AlertDefinition.AlertSubcategory.
        if (subcategory == null) {
            this.subcategory = AlertSubcategory.forNumber(0);
        }
        else {
            this.subcategory = subcategory;
        }
        return this;
    }

    @Override
    public Builder setCreator(String creator) {
        this.creator = creator;
        return this;
    }

    @Override
    public EventNotificationSettings.Builder getAlertNotificationSettingsBuilder() {
        // A missing settings object is replaced with a default-built one and stored, so after this
        // call the field is no longer null even if the returned builder is never used.
        if (this.alertNotificationSettings == null) {
            this.alertNotificationSettings = EventNotificationSettings.newBuilder().build();
        }
        return this.alertNotificationSettings.toBuilder();
    }

    @Override
    public Builder setAlertNotificationSettings(EventNotificationSettings alertNotificationSettings) {
        this.alertNotificationSettings = alertNotificationSettings;
        return this;
    }

    @Override
    public Builder setAlertNotificationSettings(EventNotificationSettings.Builder alertNotificationSettings) {
        // A null builder clears the field to null instead of being built.
        this.alertNotificationSettings = alertNotificationSettings == null ? null : alertNotificationSettings.build();
        return this;
    }

    @Override
    public EventFrequencySettings.Builder getAlertFrequencySettingBuilder() {
        // Same lazy default as the notification settings: the field is filled before toBuilder()
        // is called on it.
        if (this.alertFrequencySetting == null) {
            this.alertFrequencySetting = EventFrequencySettings.newBuilder().build();
        }
        return this.alertFrequencySetting.toBuilder();
    }

    @Override
    public Builder setAlertFrequencySetting(EventFrequencySettings alertFrequencySetting) {
        this.alertFrequencySetting = alertFrequencySetting;
        return this;
    }

    @Override
    public Builder setAlertFrequencySetting(EventFrequencySettings.Builder alertFrequencySetting) {
        this.alertFrequencySetting = alertFrequencySetting == null ? null : alertFrequencySetting.build();
        return this;
    }

    @Override
    public Builder setArchived(boolean archived) {
        this.archived = archived;
        return this;
    }

    @Override
    public Builder setModifiedTimestamp(long modifiedTimestamp) {
        this.modifiedTimestamp = modifiedTimestamp;
        return this;
    }

    @Override
    public Builder setAlertSystemStatus(boolean alertSystemStatus) {
        this.alertSystemStatus = alertSystemStatus;
        return this;
    }

    @Override
    public AlertDefinition build() {
        // Returns this object unchanged; no validation or copying happens here.
        return this;
    }

    @Override
    public Builder clear() {
        // Resets every field to the Java default: null for objects and enums, false, or 0. This
        // differs from the enum setters, which never store null; the schema's writeTo skips both
        // null and number-0 enums, so either state serializes the same way.
        this.definitionUUID = null;
        this.enabled = false;
        this.tenantUUID = null;
        this.role = null;
        this.entities = null;
        this.sourceType = 0;
        this.sourceUUID = null;
        this.sourceName = null;
        this.name = null;
        this.severity = null;
        this.severityValue = 0;
        this.category = null;
        this.subcategory = null;
        this.creator = null;
        this.alertNotificationSettings = null;
        this.alertFrequencySetting = null;
        this.archived = false;
        this.modifiedTimestamp = 0L;
        this.alertSystemStatus = false;
        return this;
    }

    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException {
        // A null object leaves the definition as it was.
        if (obj == null) {
            return this;
        }

        try {
            JsonElement element;

            element = obj.get("definitionUUID"); //$NON-NLS-1$
            // A member that is absent or JSON null leaves the current value in place, so merging
            // {"name":"x"} changes only name and keeps everything else.
            if (element != null && !element.isJsonNull()) {
                setDefinitionUUID(element.getAsString());
            }

            element = obj.get("enabled"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setEnabled(element.getAsBoolean());
            }

            element = obj.get("tenantUUID"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setTenantUUID(element.getAsString());
            }

            element = obj.get("role"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                // The string goes through Role.forName and then setRole, so a null lookup result
                // ends up stored as Role.forNumber(0).
                setRole(Role.forName(element.getAsString()));
            }

            element = obj.get("entities"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                // Array elements are appended to any existing entities rather than replacing them.
                // An empty array changes nothing and does not even create the list.
                if (array.size() > 0) {
                    if (this.entities == null) {
                        this.entities = new ArrayList<AlertResource>();
                    }
                    for (JsonElement elem : array) {
                        // Each element must be a JSON object; a non-object element throws and is
                        // wrapped by the catch below.
                        this.entities.add(AlertResource.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }

            element = obj.get("sourceType"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                // sourceType is read as a Java short, so a JSON number that does not fit a short
                // fails or is narrowed by Gson, not range-checked here.
                setSourceType(element.getAsShort());
            }

            element = obj.get("sourceUUID"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setSourceUUID(element.getAsString());
            }

            element = obj.get("sourceName"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setSourceName(element.getAsString());
            }

            element = obj.get("name"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setName(element.getAsString());
            }

            element = obj.get("severity"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setSeverity(Severity.forName(element.getAsString()));
            }

            element = obj.get("severityValue"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setSeverityValue(element.getAsShort());
            }

            element = obj.get("category"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setCategory(EventCategory.forName(element.getAsString()));
            }

            element = obj.get("subcategory"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setSubcategory(AlertSubcategory.forName(element.getAsString()));
            }

            element = obj.get("creator"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setCreator(element.getAsString());
            }

            element = obj.get("alertNotificationSettings"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setAlertNotificationSettings(EventNotificationSettings.fromJsonObject(element.getAsJsonObject()));
            }

            element = obj.get("alertFrequencySetting"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setAlertFrequencySetting(EventFrequencySettings.fromJsonObject(element.getAsJsonObject()));
            }

            element = obj.get("archived"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setArchived(element.getAsBoolean());
            }

            element = obj.get("modifiedTimestamp"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                // modifiedTimestamp is taken as a JSON number read as a long, with no unit
                // conversion.
                setModifiedTimestamp(element.getAsLong());
            }

            element = obj.get("alertSystemStatus"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                setAlertSystemStatus(element.getAsBoolean());
            }
        }
        catch (Throwable t) {
            throw new IOException(t);
        }

        return this;
    }

}
