/*
 * A self-building AlertDefinitionList that holds one list of AlertDefinition objects. As with
 * AlertDefinitionBuilder, build() returns this, so the builder and the list message are one
 * object. Adds create the list lazily and ignore nulls. mergeJsonObject appends the elements of
 * the JSON "alertDefinitions" array, converting each through AlertDefinition.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.AlertDefinition;
import com.ibm.srm.utils.api.datamodel.AlertDefinitionList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AlertDefinitionListBuilder extends AlertDefinitionList implements AlertDefinitionList.Builder {

    @Override
    public Builder setAlertDefinitions(List<AlertDefinition> alertDefinitions) {
        // Keeps the caller's list reference; later adds and removes go into that same list.
        this.alertDefinitions = alertDefinitions;
        return this;
    }

    @Override
    public Builder addAlertDefinitions(AlertDefinition value) {
        // Null definitions are ignored, so the list never gains nulls from this method.
        if (value == null) {
            return this;
        }

        if (this.alertDefinitions == null) {
            this.alertDefinitions = new ArrayList<AlertDefinition>();
        }
        this.alertDefinitions.add(value);
        return this;
    }

    @Override
    public Builder addAlertDefinitions(AlertDefinition.Builder value) {
        if (value == null) {
            return this;
        }

        if (this.alertDefinitions == null) {
            this.alertDefinitions = new ArrayList<AlertDefinition>();
        }
        // The nested builder is built here. Since AlertDefinitionBuilder.build() returns itself,
        // the stored element is that builder object.
        this.alertDefinitions.add(value.build());
        return this;
    }

    @Override
    public Builder addAllAlertDefinitions(Collection<AlertDefinition> alertDefinitions) {
        // A null collection does nothing; otherwise its elements are appended after the current
        // ones.
        if (alertDefinitions == null) {
            return this;
        }

        if (this.alertDefinitions == null) {
            this.alertDefinitions = new ArrayList<AlertDefinition>();
        }
        this.alertDefinitions.addAll(alertDefinitions);
        return this;
    }

    @Override
    public Builder removeAlertDefinitions(AlertDefinition value) {
        // Removes only the first element equal to value, and only when the list exists and is
        // non-empty.
        if (value != null && this.alertDefinitions != null && this.alertDefinitions.size() != 0) {
            this.alertDefinitions.remove(value);
        }
        return this;
    }

    @Override
    public Builder removeAlertDefinitions(AlertDefinition.Builder value) {
        if (value != null && this.alertDefinitions != null && this.alertDefinitions.size() != 0) {
            this.alertDefinitions.remove(value.build());
        }
        return this;
    }

    @Override
    public AlertDefinitionList build() {
        return this;
    }

    @Override
    public Builder clear() {
        // Resets to null rather than an empty list, so a later add creates a fresh list.
        this.alertDefinitions = null;
        return this;
    }

    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }

        try {
            JsonElement element;

            element = obj.get("alertDefinitions"); //$NON-NLS-1$
            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                // Elements are appended rather than replacing existing ones. An empty array leaves
                // alertDefinitions untouched, null included. Any non-object element throws and is
                // wrapped as an IOException below.
                if (array.size() > 0) {
                    if (this.alertDefinitions == null) {
                        this.alertDefinitions = new ArrayList<AlertDefinition>();
                    }
                    for (JsonElement elem : array) {
                        this.alertDefinitions.add(AlertDefinition.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }
        }
        catch (Throwable t) {
            throw new IOException(t);
        }

        return this;
    }
}
