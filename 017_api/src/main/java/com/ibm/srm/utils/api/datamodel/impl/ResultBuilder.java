/*
 * Lets callers fill in a Result field by field, where the builder object is itself the Result.
 * Every setter writes straight into the inherited fields and returns this, and build hands back
 * the same instance. Scalar setters overwrite. The list and map fields are created on the first
 * add or put and are then appended to. mergeJsonObject reads a Gson object key by key through the
 * same setters, so JSON input follows the same null and defaulting rules. clear resets every field
 * so the object can be refilled.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetricsList;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.Result;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no state of its own and works only on fields declared by Result, so a field added there
 * also needs a setter, a line in clear and a JSON branch in mergeJsonObject here.
 */
public final class ResultBuilder extends Result implements Result.Builder {

	@Override
    public Builder setStatus(
            Status status
            ) {
        // A null status is not stored; the value for number 0 is used instead, whereas clear sets
        // the field to null outright.
        if (status == null) {
            this.status = Status.forNumber(0);
        } else {
            this.status = status;
        }
        return this;
    }

    @Override
    public Builder setTimestamp(
            long timestamp
            ) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public Builder setCode(
            int code
            ) {
        this.code = code;
        return this;
    }

    @Override
    public Builder setTraceMessage(
            String traceMessage
            ) {
        this.traceMessage = traceMessage;
        return this;
    }

    @Override
    public Builder setLogMessageID(
            String logMessageID
            ) {
        this.logMessageID = logMessageID;
        return this;
    }

    @Override
    public Builder setLogMessageParams(
            List<String> logMessageParams
            ) {
        // The list is kept by reference, not copied, so later add and remove calls change the
        // caller's list, and passing null discards the current entries.
        this.logMessageParams = logMessageParams;
        return this;
    }

    @Override
    public Builder addLogMessageParams(
            String value
            ) {
        // Null elements are ignored here, but nulls inside a collection given to
        // addAllLogMessageParams or setLogMessageParams are kept as they are.
        if (value == null) {
            return this;
        }

        // The list is created on first use, so a field that was never added to stays null rather
        // than empty.
        if (logMessageParams == null) {
            logMessageParams = new ArrayList<>();
        }
        logMessageParams.add(value);

        return this;
    }

    @Override
    public Builder addAllLogMessageParams(
            Collection<String> logMessageParams
            ) {
        if (logMessageParams == null) {
            return this;
        }

        if (this.logMessageParams == null) {
            this.logMessageParams = new ArrayList<>();
        }
        // Appends in the collection's iteration order; a null collection leaves the field
        // untouched, but an empty one still creates an empty list.
        this.logMessageParams.addAll(logMessageParams);

        return this;
    }

    @Override
    public Builder removeLogMessageParams(
            String value
            ) {
        // There is nothing to remove when the value is null or the list is absent or empty.
        if ((value == null) || (logMessageParams == null) || (logMessageParams.size() == 0)) {
            return this;
        }
        // List.remove(Object) drops only the first equal element: for [a, b, a], removing a leaves
        // [b, a].
        logMessageParams.remove(value);
        return this;
    }

    @Override
    public Builder setTaskUUID(
            String taskUUID
            ) {
        this.taskUUID = taskUUID;
        return this;
    }

    @Override
    public Builder setStartTimestamp(
            long startTimestamp
            ) {
        this.startTimestamp = startTimestamp;
        return this;
    }

    @Override
    public Builder setOutput(
            List<String> output
            ) {
        this.output = output;
        return this;
    }

    @Override
    public Builder addOutput(
            String value
            ) {
        if (value == null) {
            return this;
        }

        // Uses the same lazy creation and null skipping as addLogMessageParams, so output stays
        // null until its first non-null add.
        if (output == null) {
            output = new ArrayList<>();
        }
        output.add(value);

        return this;
    }

    @Override
    public Builder addAllOutput(
            Collection<String> output
            ) {
        if (output == null) {
            return this;
        }

        if (this.output == null) {
            this.output = new ArrayList<>();
        }
        this.output.addAll(output);

        return this;
    }

    @Override
    public Builder removeOutput(
            String value
            ) {
        if ((value == null) || (output == null) || (output.size() == 0)) {
            return this;
        }
        // Removes only the first equal string, as removeLogMessageParams does.
        output.remove(value);
        return this;
    }

    @Override
    public ComponentTimeSeriesMetricsList.Builder getComponentMetricListBuilder() {
        // If no list is set yet, an empty one is built and stored, so calling this getter also
        // leaves the field non-null.
        if (componentMetricList == null) {
            componentMetricList = ComponentTimeSeriesMetricsList.newBuilder().build();
        }
        return componentMetricList.toBuilder();
    }

    @Override
    public Builder setComponentMetricList(
            ComponentTimeSeriesMetricsList componentMetricList
            ) {
        this.componentMetricList = componentMetricList;
        return this;
    }

    @Override
    public Builder setComponentMetricList(
            ComponentTimeSeriesMetricsList.Builder componentMetricList
            ) {
        // A null builder clears the field instead of failing; otherwise the result of its build()
        // is stored.
        this.componentMetricList = (componentMetricList==null) ? null : componentMetricList.build();
        return this;
    }

    @Override
    public Builder setPropertiesAndTagsMap(
            Map<String, PropertyValue> propertiesAndTagsMap
            ) {
        this.propertiesAndTagsMap = propertiesAndTagsMap;
        return this;
    }

    @Override
    public Builder putPropertiesAndTagsMap(
            String key,
            PropertyValue value
            ) {
        // Entries with a null key or value are dropped without error, which matches
        // ResultSchema.writeTo skipping such entries.
        if ((key == null) || (value == null)) {
            return this;
        }
        if (propertiesAndTagsMap == null) {
            propertiesAndTagsMap = new HashMap<>();
        }
        // An existing key is overwritten: putting key k twice keeps only the second value.
        propertiesAndTagsMap.put(key, value);
        return this;
    }

    @Override
    public Builder putPropertiesAndTagsMap(
            String key,
            PropertyValue.Builder value
            ) {
        if ((key == null) || (value == null)) {
            return this;
        }
        if (propertiesAndTagsMap == null) {
            propertiesAndTagsMap = new HashMap<>();
        }
        // The builder is built before storing, so the map holds PropertyValue objects and never
        // builders.
        propertiesAndTagsMap.put(key, value.build());
        return this;
    }

    @Override
    public Builder putAllPropertiesAndTagsMap(
            Map<String, PropertyValue> propertiesAndTagsMap
            ) {
        if (propertiesAndTagsMap == null) {
            return this;
        }
        if (this.propertiesAndTagsMap == null) {
            this.propertiesAndTagsMap = new HashMap<>();
        }
        // Keys already present take the incoming map's values; unlike the single put, null keys or
        // values in the argument are copied as they are.
        this.propertiesAndTagsMap.putAll(propertiesAndTagsMap);
        return this;
    }

    @Override
    public Builder removePropertiesAndTagsMap(
            String key
            ) {
        if ((key == null) || (propertiesAndTagsMap == null)) {
            return this;
        }
        propertiesAndTagsMap.remove(key);
        return this;
    }

    @Override
    public Result build() {
        // Returns this same object, not a copy, so setters called after build keep changing the
        // Result already handed out.
        return this;
    }

    @Override
    public Builder clear() {
        // status goes back to null here, not to the number-0 value that setStatus(null) would
        // store; ResultSchema.writeTo does not write a null status.
        status = null;
        timestamp = 0;
        code = 0;
        traceMessage = null;
        logMessageID = null;
        logMessageParams = null;
        taskUUID = null;
        startTimestamp = 0;
        output = null;
        componentMetricList = null;
        propertiesAndTagsMap = null;
        return this;
    }

    @Override
    public Builder mergeJsonObject(
            JsonObject pObj
            ) throws IOException {
        // A null object is a no-op, so callers can pass an optional sub-object straight through.
        if (pObj == null) {
            return this;
        }
        // Any failure inside, such as a Gson getAs call meeting the wrong JSON type, is rethrown
        // as an IOException; fields applied before the failure stay applied.
        try {
            JsonElement element;

            element = pObj.get("status");
            // Absent keys and JSON null are both skipped, so merging never clears a field that is
            // already set; only present values overwrite.
            if ((element != null) && !element.isJsonNull()) {
                // The status arrives by name, not by number, and passes through setStatus, so if
                // forName yields null the number-0 value is stored.
                setStatus(Status.forName(element.getAsString()));
            }

            element = pObj.get("timestamp");
            if ((element != null) && !element.isJsonNull()) {
                setTimestamp(element.getAsLong());
            }

            element = pObj.get("code");
            if ((element != null) && !element.isJsonNull()) {
                setCode(element.getAsInt());
            }

            element = pObj.get("traceMessage");
            if ((element != null) && !element.isJsonNull()) {
                setTraceMessage(element.getAsString());
            }

            element = pObj.get("logMessageID");
            if ((element != null) && !element.isJsonNull()) {
                setLogMessageID(element.getAsString());
            }

            element = pObj.get("logMessageParams");
            if ((element != null) && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                    // An empty array changes nothing, not even creating the list; a non-empty one
                    // is appended to the existing entries rather than replacing them, so merging
                    // [x] into [a] gives [a, x].
                    if (array.size() > 0) {
                    if (this.logMessageParams == null) {
                        this.logMessageParams = new ArrayList<>();
                    }
                    for (JsonElement elem : array) {
                        // Elements are added directly rather than through addLogMessageParams, and
                        // each one must be readable by getAsString or the merge fails with an
                        // IOException.
                        this.logMessageParams.add(elem.getAsString());
                    }
                }
            }

            element = pObj.get("taskUUID");
            if ((element != null) && !element.isJsonNull()) {
                setTaskUUID(element.getAsString());
            }

            element = pObj.get("startTimestamp");
            if ((element != null) && !element.isJsonNull()) {
                setStartTimestamp(element.getAsLong());
            }

            element = pObj.get("output");
            if ((element != null) && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                    if (array.size() > 0) {
                    if (this.output == null) {
                        this.output = new ArrayList<>();
                    }
                    for (JsonElement elem : array) {
                        // Appends in the same way as logMessageParams, keeping any entries that
                        // were already present.
                        this.output.add(elem.getAsString());
                    }
                }
            }

            element = pObj.get("componentMetricList");
            if ((element != null) && !element.isJsonNull()) {
                // A nested object replaces any existing metric list as a whole; it is not merged
                // into it.
                setComponentMetricList(ComponentTimeSeriesMetricsList.fromJsonObject(element.getAsJsonObject()));
            }

            element = pObj.get("propertiesAndTagsMap");
            if ((element != null) && !element.isJsonNull()) {
                JsonObject jobj = element.getAsJsonObject();
                // Unlike the arrays, the map is created even when the JSON object is empty, and
                // keys already present are overwritten by incoming ones.
                if (propertiesAndTagsMap == null) {
                    propertiesAndTagsMap = new HashMap<>();
                }
                Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
                for (Map.Entry<String, JsonElement> entry : entries) {
                    String key = entry.getKey();
                    // Each map value must itself be a JSON object; a string or number value makes
                    // getAsJsonObject throw, which ends the merge.
                    PropertyValue value = PropertyValue.fromJsonObject(entry.getValue().getAsJsonObject());
                    propertiesAndTagsMap.put(key, value);
                }
            }

            return this;

        } catch (Throwable t) {
            // Because Throwable is caught, every failure reaches the caller as an IOException with
            // the original failure as its cause.
            throw new IOException(t);
        }
    }

}
