/*
 * Fills the five list fields of an AlertDefinitionAction in place. Two lists hold AlertDefinition
 * objects (to add and to update), and three hold definition UUID strings (to enable, disable and
 * delete). Each list starts null and becomes an ArrayList on the first add, addAll or JSON merge
 * that brings elements; set methods swap in the caller's list instead. The builder is the message
 * itself, so build hands back the same object and later calls keep changing it. mergeJsonObject
 * appends JSON array contents to these lists, and AlertDefinitionActionSchema drives the add
 * methods when decoding.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.AlertDefinition;
import com.ibm.srm.utils.api.datamodel.AlertDefinitionAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builder to build a message AlertDefinitionAction.
 */
public final class AlertDefinitionActionBuilder extends AlertDefinitionAction implements AlertDefinitionAction.Builder {
    /**
     * builder the addAlertDefinitions
     *
     * @param addAlertDefinitions The addAlertDefinitions.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder setAddAlertDefinitions(List<AlertDefinition> addAlertDefinitions) {
        // Stores the given list itself, not a copy. Later edits by the caller show up here, and
        // null clears the field. With a fixed-size or unmodifiable list, later add or remove calls
        // may throw UnsupportedOperationException.
        this.addAlertDefinitions = addAlertDefinitions;
        return this;
    }

    /**
     * add the alertDefinition to addAlertDefinitions
     *
     * @param alertDefinition The alertDefinition.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder addAddAlertDefinitions(AlertDefinition alertDefinition) {
        // A null definition is dropped silently, so it never lands in the list.
        if (alertDefinition == null) {
            return this;
        }
        // Created lazily, so a field that was never touched stays null, which writeTo treats the
        // same as empty.
        if (this.addAlertDefinitions == null) {
            this.addAlertDefinitions = new ArrayList<>();
        }
        this.addAlertDefinitions.add(alertDefinition);
        return this;
    }

    /**
     * add the alertDefinition to addAlertDefinitions
     *
     * @param builder The alertDefinition Builder
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder addAddAlertDefinitions(AlertDefinition.Builder builder) {
        if (builder == null) {
            return this;
        }
        if (this.addAlertDefinitions == null) {
            this.addAlertDefinitions = new ArrayList<>();
        }
        // Stores the value build() returns at this moment, not the builder.
        this.addAlertDefinitions.add(builder.build());
        return this;
    }

    /**
     * add all alertDefinitions to addAlertDefinitions
     *
     * @param alertDefinitions The alertDefinitions.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder addAllAddAlertDefinitions(Collection<AlertDefinition> alertDefinitions) {
        // Only a null collection is skipped; null elements inside it are added as they are, and
        // the schema writer later skips them.
        if (alertDefinitions == null) {
            return this;
        }
        if (this.addAlertDefinitions == null) {
            this.addAlertDefinitions = new ArrayList<AlertDefinition>();
        }
        // Appends after existing elements in iteration order and keeps duplicates: with [a]
        // already present, adding [a, b] gives [a, a, b].
        this.addAlertDefinitions.addAll(alertDefinitions);
        return this;
    }

    /**
     * remove the alertDefinition from addAlertDefinitions
     *
     * @param alertDefinition The alertDefinition.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder removeAddAlertDefinitions(AlertDefinition alertDefinition) {
        // There is nothing to remove when the list is absent or empty. The list stays non-null
        // even after its last element is removed.
        if (alertDefinition == null || addAlertDefinitions == null || addAlertDefinitions.size() == 0) {
            return this;
        }
        // List.remove drops only the first element equal to the argument under equals, so one of
        // two duplicates remains.
        addAlertDefinitions.remove(alertDefinition);
        return this;
    }

    /**
     * remove the alertDefinition from addAlertDefinitions
     *
     * @param builder The alertDefinition Builder
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder removeAddAlertDefinitions(AlertDefinition.Builder builder) {
        if (builder == null || addAlertDefinitions == null || addAlertDefinitions.size() == 0) {
            return this;
        }
        // Matching uses AlertDefinition equals against the value this builder builds now.
        addAlertDefinitions.remove(builder.build());
        return this;
    }

    /**
     * builder the enableDefinitionUUIDs
     *
     * @param enableDefinitionUUIDs enableDefinitionUUIDs.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder setEnableDefinitionUUIDs(List<String> enableDefinitionUUIDs) {
        // Same sharing rule as setAddAlertDefinitions: the list is stored by reference and null
        // clears it.
        this.enableDefinitionUUIDs = enableDefinitionUUIDs;
        return this;
    }

    /**
     * add the enableDefinitionUUID to enableDefinitionUUIDs.
     *
     * @param enableDefinitionUUID enableDefinitionUUID.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder addEnableDefinitionUUIDs(String enableDefinitionUUID) {
        // Null UUIDs are ignored; the string gets no format check, and duplicates are kept.
        if (enableDefinitionUUID == null) {
            return this;
        }
        if (this.enableDefinitionUUIDs == null) {
            this.enableDefinitionUUIDs = new ArrayList<String>();
        }
        this.enableDefinitionUUIDs.add(enableDefinitionUUID);
        return this;
    }

    /**
     * add all enableDefinitionUUIDs to this.enableDefinitionUUIDs.
     *
     * @param enableDefinitionUUIDs The enableDefinitionUUIDs.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder addAllEnableDefinitionUUIDs(Collection<String> enableDefinitionUUIDs) {
        if (enableDefinitionUUIDs == null) {
            return this;
        }
        if (this.enableDefinitionUUIDs == null) {
            this.enableDefinitionUUIDs = new ArrayList<>();
        }
        // Null elements in the collection are copied in; the schema writer skips them when
        // serializing.
        this.enableDefinitionUUIDs.addAll(enableDefinitionUUIDs);
        return this;
    }

    /**
     * remove the enableDefinitionUUID from enableDefinitionUUIDs.
     *
     * @param enableDefinitionUUID enableDefinitionUUID.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder removeEnableDefinitionUUIDs(String enableDefinitionUUID) {
        if (enableDefinitionUUID == null || enableDefinitionUUIDs == null || enableDefinitionUUIDs.size() == 0) {
            return this;
        }
        // Removes one occurrence only: [x, y, x] minus x becomes [y, x].
        enableDefinitionUUIDs.remove(enableDefinitionUUID);
        return this;
    }

    /**
     * builder the disableDefinitionUUIDs
     *
     * @param disableDefinitionUUIDs disableDefinitionUUIDs.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder setDisableDefinitionUUIDs(List<String> disableDefinitionUUIDs) {
        this.disableDefinitionUUIDs = disableDefinitionUUIDs;
        return this;
    }

    /**
     * add the disableDefinitionUUID to disableDefinitionUUIDs.
     *
     * @param disableDefinitionUUID disableDefinitionUUID.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder addDisableDefinitionUUIDs(String disableDefinitionUUID) {
        // A null UUID leaves the list untouched, and does not create it either.
        if (disableDefinitionUUID == null) {
            return this;
        }
        if (this.disableDefinitionUUIDs == null) {
            this.disableDefinitionUUIDs = new ArrayList<String>();
        }
        this.disableDefinitionUUIDs.add(disableDefinitionUUID);
        return this;
    }

    /**
     * add all disableDefinitionUUIDs to this.disableDefinitionUUIDs.
     *
     * @param disableDefinitionUUIDs The disableDefinitionUUIDs.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder addAllDisableDefinitionUUIDs(Collection<String> disableDefinitionUUIDs) {
        if (disableDefinitionUUIDs == null) {
            return this;
        }
        if (this.disableDefinitionUUIDs == null) {
            this.disableDefinitionUUIDs = new ArrayList<>();
        }
        // Appends in iteration order: with [a] present, adding [b, c] yields [a, b, c].
        this.disableDefinitionUUIDs.addAll(disableDefinitionUUIDs);
        return this;
    }

    /**
     * remove the disableDefinitionUUID from disableDefinitionUUIDs.
     *
     * @param disableDefinitionUUID disableDefinitionUUID.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder removeDisableDefinitionUUIDs(String disableDefinitionUUID) {
        if (disableDefinitionUUID == null || disableDefinitionUUIDs == null || disableDefinitionUUIDs.size() == 0) {
            return this;
        }
        // If the UUID is not present, the list is left unchanged and no error is raised.
        disableDefinitionUUIDs.remove(disableDefinitionUUID);
        return this;
    }

    /**
     * builder the deleteDefinitionUUIDs
     *
     * @param deleteDefinitionUUIDs deleteDefinitionUUIDs.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder setDeleteDefinitionUUIDs(List<String> deleteDefinitionUUIDs) {
        // Stored by reference, so the caller and this message share one list from here on.
        this.deleteDefinitionUUIDs = deleteDefinitionUUIDs;
        return this;
    }

    /**
     * add the deleteDefinitionUUID to deleteDefinitionUUIDs
     *
     * @param deleteDefinitionUUID deleteDefinitionUUID.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder addDeleteDefinitionUUIDs(String deleteDefinitionUUID) {
        if (deleteDefinitionUUID == null) {
            return this;
        }
        // Created only when the first non-null UUID arrives.
        if (this.deleteDefinitionUUIDs == null) {
            this.deleteDefinitionUUIDs = new ArrayList<String>();
        }
        this.deleteDefinitionUUIDs.add(deleteDefinitionUUID);
        return this;
    }

    /**
     * add all deleteDefinitionUUIDs to this.deleteDefinitionUUIDs
     *
     * @param deleteDefinitionUUIDs The deleteDefinitionUUIDs.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder addAllDeleteDefinitionUUIDs(Collection<String> deleteDefinitionUUIDs) {
        if (deleteDefinitionUUIDs == null) {
            return this;
        }
        if (this.deleteDefinitionUUIDs == null) {
            this.deleteDefinitionUUIDs = new ArrayList<String>();
        }
        // Existing entries are kept; this never replaces the list, unlike
        // setDeleteDefinitionUUIDs.
        this.deleteDefinitionUUIDs.addAll(deleteDefinitionUUIDs);
        return this;
    }

    /**
     * remove the deleteDefinitionUUID from deleteDefinitionUUIDs
     *
     * @param deleteDefinitionUUID deleteDefinitionUUID.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder removeDeleteDefinitionUUIDs(String deleteDefinitionUUID) {
        if (deleteDefinitionUUID == null || deleteDefinitionUUIDs == null || deleteDefinitionUUIDs.size() == 0) {
            return this;
        }
        this.deleteDefinitionUUIDs.remove(deleteDefinitionUUID);
        return this;
    }

    /**
     * builder the updateAlertDefinitions
     *
     * @param updateAlertDefinitions The updateAlertDefinitions.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder setUpdateAlertDefinitions(List<AlertDefinition> updateAlertDefinitions) {
        // Entries may also arrive through addUpdateAlertDefinitions or mergeJsonObject, and both
        // append to whatever list is set here.
        this.updateAlertDefinitions = updateAlertDefinitions;
        return this;
    }

    /**
     * add the alertDefinition to updateAlertDefinitions
     *
     * @param alertDefinition The alertDefinition.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder addUpdateAlertDefinitions(AlertDefinition alertDefinition) {
        if (alertDefinition == null) {
            return this;
        }
        if (this.updateAlertDefinitions == null) {
            this.updateAlertDefinitions = new ArrayList<AlertDefinition>();
        }
        // Insertion order is kept, and writeTo emits the entries in that order under tag 5.
        this.updateAlertDefinitions.add(alertDefinition);
        return this;
    }

    /**
     * add the alertDefinition to updateAlertDefinitions
     *
     * @param builder The alertDefinition Builder
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder addUpdateAlertDefinitions(AlertDefinition.Builder builder) {
        if (builder == null) {
            return this;
        }
        if (this.updateAlertDefinitions == null) {
            this.updateAlertDefinitions = new ArrayList<AlertDefinition>();
        }
        // Builds the value now, so the stored element reflects the builder's state at this call.
        this.updateAlertDefinitions.add(builder.build());
        return this;
    }

    /**
     * add all updateAlertDefinitions to this.updateAlertDefinitions
     *
     * @param updateAlertDefinitions The updateAlertDefinitions.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder addAllUpdateAlertDefinitions(Collection<AlertDefinition> updateAlertDefinitions) {
        if (updateAlertDefinitions == null) {
            return this;
        }
        if (this.updateAlertDefinitions == null) {
            this.updateAlertDefinitions = new ArrayList<AlertDefinition>();
        }
        // Appends every element, nulls included, after those already present.
        this.updateAlertDefinitions.addAll(updateAlertDefinitions);
        return this;
    }

    /**
     * remove the alertDefinition from updateAlertDefinitions
     *
     * @param alertDefinition The alertDefinition.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder removeUpdateAlertDefinitions(AlertDefinition alertDefinition) {
        if (alertDefinition == null || updateAlertDefinitions == null || updateAlertDefinitions.size() == 0) {
            return this;
        }
        // Removes only the first element equal to the argument; if none matches, the list is
        // unchanged.
        this.updateAlertDefinitions.remove(alertDefinition);
        return this;
    }

    /**
     * remove the alertDefinition from updateAlertDefinitions
     *
     * @param builder The alertDefinition builder
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder removeUpdateAlertDefinitions(AlertDefinition.Builder builder) {
        if (builder == null || updateAlertDefinitions == null || updateAlertDefinitions.size() == 0) {
            return this;
        }
        this.updateAlertDefinitions.remove(builder.build());
        return this;
    }

    /**
     * build.
     *
     * @return AlertDefinitionAction
     */
    public AlertDefinitionAction build() {
        // Returns this same object, not a copy, so an action already built keeps changing if the
        // builder is used again.
        return this;
    }

    /**
     * clear value.
     *
     * @return AlertDefinitionActionBuilder
     */
    public AlertDefinitionAction.Builder clear() {
        // Fields are set to null rather than emptied, so lists handed in through set methods keep
        // their contents.
        this.addAlertDefinitions = null;
        this.enableDefinitionUUIDs = null;
        this.disableDefinitionUUIDs = null;
        this.deleteDefinitionUUIDs = null;
        this.updateAlertDefinitions = null;
        return this;
    }

    /**
     * merge JSON Object.
     *
     * @param obj JsonObject
     *
     * @return AlertDefinitionActionBuilder
     *
     * @throws IOException if any error occurs when build the AlertDefinitionAction
     */
    public AlertDefinitionAction.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        // Reused for each key in turn. A missing key and an explicit JSON null both leave that
        // field as it was.
        JsonElement element = null;
        try {
            // Arrays are appended to existing lists, not swapped in: with one definition already
            // held, a JSON array of two gives three.
            element = obj.get("addAlertDefinitions");
            if (element != null && !element.isJsonNull()) {
                JsonArray arr = element.getAsJsonArray();
                // An empty array neither creates the list nor changes it, so a null field stays
                // null.
                if (arr.size() > 0) {
                    if (this.addAlertDefinitions == null) {
                        this.addAlertDefinitions = new ArrayList<>();
                    }
                    for (JsonElement e : arr) {
                        // Each array element must be a JSON object; anything else throws inside
                        // the try and is rethrown as IOException.
                        AlertDefinition definition = AlertDefinition.fromJsonObject(e.getAsJsonObject());
                        addAlertDefinitions.add(definition);
                    }
                }
            }
            element = obj.get("enableDefinitionUUIDs");
            if (element != null && !element.isJsonNull()) {
                JsonArray arr = element.getAsJsonArray();
                if (arr.size() > 0) {
                    if (this.enableDefinitionUUIDs == null) {
                        this.enableDefinitionUUIDs = new ArrayList<>();
                    }
                    for (JsonElement e : arr) {
                        // Primitive elements are read as strings, so a JSON number 5 is stored as
                        // "5".
                        String uuid = e.getAsString();
                        this.enableDefinitionUUIDs.add(uuid);
                    }
                }
            }
            // Parsed like enableDefinitionUUIDs: appended after existing entries, and an empty
            // array changes nothing.
            element = obj.get("disableDefinitionUUIDs");
            if (element != null && !element.isJsonNull()) {
                JsonArray arr = element.getAsJsonArray();
                if (arr.size() > 0) {
                    if (this.disableDefinitionUUIDs == null) {
                        this.disableDefinitionUUIDs = new ArrayList<>();
                    }
                    for (JsonElement e : arr) {
                        String uuid = e.getAsString();
                        this.disableDefinitionUUIDs.add(uuid);
                    }
                }
            }
            element = obj.get("deleteDefinitionUUIDs");
            if (element != null && !element.isJsonNull()) {
                JsonArray arr = element.getAsJsonArray();
                if (arr.size() > 0) {
                    if (this.deleteDefinitionUUIDs == null) {
                        this.deleteDefinitionUUIDs = new ArrayList<>();
                    }
                    for (JsonElement e : arr) {
                        String uuid = e.getAsString();
                        this.deleteDefinitionUUIDs.add(uuid);
                    }
                }
            }
            // Parsed the same way as addAlertDefinitions, appending each decoded definition.
            element = obj.get("updateAlertDefinitions");
            if (element != null && !element.isJsonNull()) {
                JsonArray arr = element.getAsJsonArray();
                if (arr.size() > 0) {
                    if (this.updateAlertDefinitions == null) {
                        this.updateAlertDefinitions = new ArrayList<>();
                    }
                    for (JsonElement e : arr) {
                        AlertDefinition definition = AlertDefinition.fromJsonObject(e.getAsJsonObject());
                        updateAlertDefinitions.add(definition);
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure, including runtime errors from malformed input, surfaces as IOException
            // with the cause attached. Fields handled before the failure stay changed, so the
            // builder can be left partly merged.
            throw new IOException(t);
        }
        return this;
    }
}
