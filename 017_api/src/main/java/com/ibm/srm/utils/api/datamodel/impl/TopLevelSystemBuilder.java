/*
 * Provides a mutable builder that is itself the TopLevelSystem it produces: it extends
 * TopLevelSystem, writes the inherited fields directly, and build returns the same object. Setters
 * for lists and maps store the caller's collection reference, while the add, put and remove
 * methods create an ArrayList or HashMap on first use and change it in place. Nested values arrive
 * either as finished objects or as builders, which are built at once. mergeJsonObject fills the
 * same fields from a Gson tree, either through these setters or by appending to the collections,
 * so JSON input follows the same null rules as direct calls.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics;
import com.ibm.srm.utils.api.datamodel.ComponentTypeResourceSummary;
import com.ibm.srm.utils.api.datamodel.HWMA;
import com.ibm.srm.utils.api.datamodel.MetricSummarizationLevel;
import com.ibm.srm.utils.api.datamodel.SWMA;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.api.datamodel.WarrantyList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Default implementation of {@link TopLevelSystem.Builder}.
 */
public final class TopLevelSystemBuilder extends TopLevelSystem implements TopLevelSystem.Builder {

    /**
     * The first call stores an empty TopLevelSystemID in the field, so systemID is non-null
     * afterwards even if the returned builder is never used; the builder itself comes from
     * toBuilder on the stored value.
     */
    @Override
    public TopLevelSystemID.Builder getSystemIDBuilder() {
        if (this.systemID == null) {
            this.systemID = TopLevelSystemID.newBuilder().build();
        }
        return this.systemID.toBuilder();
    }

    @Override
    public TopLevelSystem.Builder setSystemID(TopLevelSystemID systemID) {
        this.systemID = systemID;
        return this;
    }

    @Override
    public TopLevelSystem.Builder setSystemID(TopLevelSystemID.Builder systemID) {
        // A null builder clears the field instead of failing; otherwise the value is built at this
        // call.
        this.systemID = systemID == null ? null : systemID.build();
        return this;
    }

    /**
     * Timestamps are stored as given, with no range check and no ordering check against
     * endTimestamp; clear resets both to 0.
     */
    @Override
    public TopLevelSystem.Builder setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
        return this;
    }

    @Override
    public TopLevelSystem.Builder setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
        return this;
    }

    @Override
    public TopLevelSystem.Builder setTimeZone(String timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    @Override
    public TopLevelSystem.Builder setComponents(Map<String, Component> components) {
        // Stores the caller's map itself, not a copy, so later putComponents and removeComponents
        // calls change that same map; passing null clears the field.
        this.components = components;
        return this;
    }

    @Override
    public TopLevelSystem.Builder putComponents(String key, Component value) {
        // A null key or null value is ignored without error; the map is created on first use, and
        // an existing key is overwritten.
        if (key == null || value == null) return this;
        if (this.components == null) this.components = new HashMap<>();
        this.components.put(key, value);
        return this;
    }

    @Override
    public TopLevelSystem.Builder putComponents(String key, Component.Builder value) {
        if (key == null || value == null) return this;
        if (this.components == null) this.components = new HashMap<>();
        this.components.put(key, value.build());
        return this;
    }

    @Override
    public TopLevelSystem.Builder putAllComponents(Map<String, Component> components) {
        // Only a null argument is rejected; entries are copied with putAll, so a null value inside
        // the argument is stored, which putComponents would have refused.
        if (components == null) return this;
        if (this.components == null) this.components = new HashMap<>();
        this.components.putAll(components);
        return this;
    }

    @Override
    public TopLevelSystem.Builder removeComponents(String key) {
        // Removing with a null key, or when there is no map, does nothing and creates no empty
        // map.
        if (key == null || this.components == null) return this;
        this.components.remove(key);
        return this;
    }

    @Override
    public TopLevelSystem.Builder setComponentTimeSeriesMetrics(List<ComponentTimeSeriesMetrics> componentTimeSeriesMetrics) {
        // Keeps the caller's list reference; the add and remove methods below then modify that
        // list directly.
        this.componentTimeSeriesMetrics = componentTimeSeriesMetrics;
        return this;
    }

    @Override
    public TopLevelSystem.Builder addComponentTimeSeriesMetrics(ComponentTimeSeriesMetrics value) {
        // Null values are dropped, and the list is created only when something is added, so a
        // builder that never receives a value keeps a null list.
        if (value == null) return this;
        if (this.componentTimeSeriesMetrics == null) {
            this.componentTimeSeriesMetrics = new ArrayList<>();
        }
        this.componentTimeSeriesMetrics.add(value);
        return this;
    }

    @Override
    public TopLevelSystem.Builder addComponentTimeSeriesMetrics(ComponentTimeSeriesMetrics.Builder value) {
        if (value == null) return this;
        if (this.componentTimeSeriesMetrics == null) {
            this.componentTimeSeriesMetrics = new ArrayList<>();
        }
        this.componentTimeSeriesMetrics.add(value.build());
        return this;
    }

    @Override
    public TopLevelSystem.Builder addAllComponentTimeSeriesMetrics(Collection<ComponentTimeSeriesMetrics> componentTimeSeriesMetrics) {
        // A null collection is ignored, but its elements are appended unchecked, including any
        // nulls, unlike the single-value add methods.
        if (componentTimeSeriesMetrics == null) return this;
        if (this.componentTimeSeriesMetrics == null) {
            this.componentTimeSeriesMetrics = new ArrayList<>();
        }
        this.componentTimeSeriesMetrics.addAll(componentTimeSeriesMetrics);
        return this;
    }

    @Override
    public TopLevelSystem.Builder removeComponentTimeSeriesMetrics(ComponentTimeSeriesMetrics value) {
        // Removes only the first element that equals value, e.g. [a, b, a] minus a gives [b, a];
        // nothing happens for a null value or a null or empty list.
        if (value == null || this.componentTimeSeriesMetrics == null || this.componentTimeSeriesMetrics.size() == 0) return this;
        this.componentTimeSeriesMetrics.remove(value);
        return this;
    }

    @Override
    public TopLevelSystem.Builder removeComponentTimeSeriesMetrics(ComponentTimeSeriesMetrics.Builder value) {
        if (value == null || this.componentTimeSeriesMetrics == null || this.componentTimeSeriesMetrics.size() == 0) return this;
        // A new value is built from the builder and matched with equals, so removal succeeds only
        // if the element type treats the built value as equal to a stored one.
        this.componentTimeSeriesMetrics.remove(value.build());
        return this;
    }

    @Override
    public TopLevelSystem.Builder setComponentTypeResourceSummary(List<ComponentTypeResourceSummary> componentTypeResourceSummary) {
        // componentTypeResourceSummary follows the same rules as componentTimeSeriesMetrics: the
        // setter keeps the caller's list, adds skip nulls and create the list on first use, and
        // removes drop the first equal element.
        this.componentTypeResourceSummary = componentTypeResourceSummary;
        return this;
    }

    @Override
    public TopLevelSystem.Builder addComponentTypeResourceSummary(ComponentTypeResourceSummary value) {
        if (value == null) return this;
        if (this.componentTypeResourceSummary == null) {
            this.componentTypeResourceSummary = new ArrayList<>();
        }
        this.componentTypeResourceSummary.add(value);
        return this;
    }

    @Override
    public TopLevelSystem.Builder addComponentTypeResourceSummary(ComponentTypeResourceSummary.Builder value) {
        if (value == null) return this;
        if (this.componentTypeResourceSummary == null) {
            this.componentTypeResourceSummary = new ArrayList<>();
        }
        this.componentTypeResourceSummary.add(value.build());
        return this;
    }

    @Override
    public TopLevelSystem.Builder addAllComponentTypeResourceSummary(Collection<ComponentTypeResourceSummary> componentTypeResourceSummary) {
        if (componentTypeResourceSummary == null) return this;
        if (this.componentTypeResourceSummary == null) {
            this.componentTypeResourceSummary = new ArrayList<>();
        }
        this.componentTypeResourceSummary.addAll(componentTypeResourceSummary);
        return this;
    }

    @Override
    public TopLevelSystem.Builder removeComponentTypeResourceSummary(ComponentTypeResourceSummary value) {
        if (value == null || this.componentTypeResourceSummary == null || this.componentTypeResourceSummary.size() == 0) return this;
        this.componentTypeResourceSummary.remove(value);
        return this;
    }

    @Override
    public TopLevelSystem.Builder removeComponentTypeResourceSummary(ComponentTypeResourceSummary.Builder value) {
        if (value == null || this.componentTypeResourceSummary == null || this.componentTypeResourceSummary.size() == 0) return this;
        this.componentTypeResourceSummary.remove(value.build());
        return this;
    }

    @Override
    public TopLevelSystem.Builder setSummarizationLevel(MetricSummarizationLevel summarizationLevel) {
        // A null level is replaced by the constant for number 0, so this setter never leaves the
        // field null.
        if (summarizationLevel == null) {
            this.summarizationLevel = MetricSummarizationLevel.forNumber(0);
        } else {
            this.summarizationLevel = summarizationLevel;
        }
        return this;
    }

    @Override
    public TopLevelSystem.Builder setRelatedResourcesSummary(List<ComponentTypeResourceSummary> relatedResourcesSummary) {
        // Holds the same element type as componentTypeResourceSummary but is a separate list;
        // values added to one never appear in the other.
        this.relatedResourcesSummary = relatedResourcesSummary;
        return this;
    }

    @Override
    public TopLevelSystem.Builder addRelatedResourcesSummary(ComponentTypeResourceSummary value) {
        if (value == null) return this;
        if (this.relatedResourcesSummary == null) {
            this.relatedResourcesSummary = new ArrayList<>();
        }
        this.relatedResourcesSummary.add(value);
        return this;
    }

    @Override
    public TopLevelSystem.Builder addRelatedResourcesSummary(ComponentTypeResourceSummary.Builder value) {
        if (value == null) return this;
        if (this.relatedResourcesSummary == null) {
            this.relatedResourcesSummary = new ArrayList<>();
        }
        this.relatedResourcesSummary.add(value.build());
        return this;
    }

    @Override
    public TopLevelSystem.Builder addAllRelatedResourcesSummary(Collection<ComponentTypeResourceSummary> relatedResourcesSummary) {
        if (relatedResourcesSummary == null) return this;
        if (this.relatedResourcesSummary == null) {
            this.relatedResourcesSummary = new ArrayList<>();
        }
        this.relatedResourcesSummary.addAll(relatedResourcesSummary);
        return this;
    }

    @Override
    public TopLevelSystem.Builder removeRelatedResourcesSummary(ComponentTypeResourceSummary value) {
        if (value == null || this.relatedResourcesSummary == null || this.relatedResourcesSummary.size() == 0) return this;
        this.relatedResourcesSummary.remove(value);
        return this;
    }

    @Override
    public TopLevelSystem.Builder removeRelatedResourcesSummary(ComponentTypeResourceSummary.Builder value) {
        if (value == null || this.relatedResourcesSummary == null || this.relatedResourcesSummary.size() == 0) return this;
        this.relatedResourcesSummary.remove(value.build());
        return this;
    }

    @Override
    public WarrantyList.Builder getWarrantyBuilder() {
        // Like getSystemIDBuilder, the first call stores an empty WarrantyList, so the field stops
        // being null after any call.
        if (this.warranty == null) {
            this.warranty = WarrantyList.newBuilder().build();
        }
        return this.warranty.toBuilder();
    }

    @Override
    public TopLevelSystem.Builder setWarranty(WarrantyList warranty) {
        this.warranty = warranty;
        return this;
    }

    @Override
    public TopLevelSystem.Builder setWarranty(WarrantyList.Builder warranty) {
        // Null clears the warranty; the hwma and swma setters below follow the same pattern.
        this.warranty = warranty == null ? null : warranty.build();
        return this;
    }

    @Override
    public HWMA.Builder getHwmaBuilder() {
        if (this.hwma == null) {
            this.hwma = HWMA.newBuilder().build();
        }
        return this.hwma.toBuilder();
    }

    @Override
    public TopLevelSystem.Builder setHwma(HWMA hwma) {
        this.hwma = hwma;
        return this;
    }

    @Override
    public TopLevelSystem.Builder setHwma(HWMA.Builder hwma) {
        this.hwma = hwma == null ? null : hwma.build();
        return this;
    }

    @Override
    public SWMA.Builder getSwmaBuilder() {
        if (this.swma == null) {
            this.swma = SWMA.newBuilder().build();
        }
        return this.swma.toBuilder();
    }

    @Override
    public TopLevelSystem.Builder setSwma(SWMA swma) {
        this.swma = swma;
        return this;
    }

    @Override
    public TopLevelSystem.Builder setSwma(SWMA.Builder swma) {
        this.swma = swma == null ? null : swma.build();
        return this;
    }

    @Override
    public TopLevelSystem build() {
        // Returns this same object, not a copy, so setters called after build also change the
        // TopLevelSystem already handed out.
        return this;
    }

    @Override
    public TopLevelSystem.Builder clear() {
        // Resets each of the twelve fields the setters write: references go to null and both
        // timestamps to 0L. Collections passed in through setters are dropped, not emptied.
        this.systemID = null;
        this.startTimestamp = 0L;
        this.endTimestamp = 0L;
        this.timeZone = null;
        this.components = null;
        this.componentTimeSeriesMetrics = null;
        this.componentTypeResourceSummary = null;
        // Unlike setSummarizationLevel(null), this assignment leaves the field null.
        this.summarizationLevel = null;
        this.relatedResourcesSummary = null;
        this.warranty = null;
        this.hwma = null;
        this.swma = null;
        return this;
    }

    @Override
    public TopLevelSystem.Builder mergeJsonObject(JsonObject obj) throws IOException {
        // A null object leaves the builder unchanged; keys that are absent or JSON null are
        // skipped, so only keys present in the input overwrite or extend current values.
        if (obj == null) return this;
        try {
            JsonElement element = null;

            element = obj.get("systemID");
            if (element != null && !element.isJsonNull()) {
                // Nested objects are parsed by their type's own fromJsonObject and replace any
                // current value rather than merging into it.
                this.setSystemID(TopLevelSystemID.fromJsonObject(element.getAsJsonObject()));
            }

            element = obj.get("startTimestamp");
            if (element != null && !element.isJsonNull()) {
                // getAsLong fails on a value that is not a number; the catch at the end wraps that
                // failure as an IOException.
                this.setStartTimestamp(element.getAsLong());
            }

            element = obj.get("endTimestamp");
            if (element != null && !element.isJsonNull()) {
                this.setEndTimestamp(element.getAsLong());
            }

            element = obj.get("timeZone");
            if (element != null && !element.isJsonNull()) {
                this.setTimeZone(element.getAsString());
            }

            element = obj.get("components");
            if (element != null && !element.isJsonNull()) {
                // Entries are merged into any existing map: keys from the JSON overwrite matching
                // keys and other keys stay, e.g. current {a, b} plus JSON {b, c} yields {a, b, c}
                // with b replaced. Each entry's value must be a JSON object.
                JsonObject jobj = element.getAsJsonObject();
                if (this.components == null) this.components = new HashMap<>();
                Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
                for (Map.Entry<String, JsonElement> entry : entries) {
                    String key = entry.getKey();
                    Component value = Component.fromJsonObject(entry.getValue().getAsJsonObject());
                    this.components.put(key, value);
                }
            }

            element = obj.get("componentTimeSeriesMetrics");
            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                // An empty array leaves the list as it was, even if it is null; a non-empty array
                // is appended, so a current [x] plus a two-element array gives three elements.
                if (array.size() > 0) {
                    if (this.componentTimeSeriesMetrics == null) {
                        this.componentTimeSeriesMetrics = new ArrayList<>();
                    }
                    for (JsonElement elem : array) {
                        this.componentTimeSeriesMetrics.add(ComponentTimeSeriesMetrics.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }

            element = obj.get("componentTypeResourceSummary");
            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                if (array.size() > 0) {
                    if (this.componentTypeResourceSummary == null) {
                        this.componentTypeResourceSummary = new ArrayList<>();
                    }
                    for (JsonElement elem : array) {
                        this.componentTypeResourceSummary.add(ComponentTypeResourceSummary.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }

            element = obj.get("summarizationLevel");
            if (element != null && !element.isJsonNull()) {
                // The level is looked up by name; if forName returns null, the setter turns it
                // into the number-0 constant.
                this.setSummarizationLevel(MetricSummarizationLevel.forName(element.getAsString()));
            }

            element = obj.get("relatedResourcesSummary");
            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                if (array.size() > 0) {
                    if (this.relatedResourcesSummary == null) {
                        this.relatedResourcesSummary = new ArrayList<>();
                    }
                    for (JsonElement elem : array) {
                        this.relatedResourcesSummary.add(ComponentTypeResourceSummary.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }

            // warranty, hwma and swma are replaced whole, like systemID.
            element = obj.get("warranty");
            if (element != null && !element.isJsonNull()) {
                this.setWarranty(WarrantyList.fromJsonObject(element.getAsJsonObject()));
            }

            element = obj.get("hwma");
            if (element != null && !element.isJsonNull()) {
                this.setHwma(HWMA.fromJsonObject(element.getAsJsonObject()));
            }

            element = obj.get("swma");
            if (element != null && !element.isJsonNull()) {
                this.setSwma(SWMA.fromJsonObject(element.getAsJsonObject()));
            }
        } catch (final Throwable t) {
            // Any failure, including Gson type errors, becomes an IOException. Fields merged
            // before the failing key keep their new values, so a failed call can leave the builder
            // partly updated.
            throw new IOException(t);
        }
        return this;
    }

}
