/*
 * Builds a Component message by extending Component itself, so every setter writes straight into
 * the inherited fields and build() hands back this same object. Six keyed maps (properties, tags,
 * counters, metrics, related components, metric statistics) follow one pattern: set replaces the
 * whole map reference, put and putAll create a HashMap on first use, and remove does nothing until
 * a map exists. mergeJsonObject reads a Gson object key by key and feeds each value through the
 * same setters and maps, wrapping any failure in an IOException. Because build() returns this, a
 * setter called after build() also changes the Component already handed out.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.CompoundComponentID;
import com.ibm.srm.utils.api.datamodel.Counter;
import com.ibm.srm.utils.api.datamodel.Metric;
import com.ibm.srm.utils.api.datamodel.MetricStatistics;
import com.ibm.srm.utils.api.datamodel.OperationType;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.RelatedComponents;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Component protocol message object builder implementation class.
 */
@SuppressWarnings("serial")
public final class ComponentBuilder extends Component implements Component.Builder {

    /**
     * Side effect: a null componentID is first replaced by an empty ComponentID and stored, so the
     * field is non-null after this call even if the returned builder is never used. The builder
     * comes from toBuilder() on the stored value, so pass it back through
     * setComponentID(ComponentID.Builder) to store its result.
     */
    @Override
    public ComponentID.Builder getComponentIDBuilder() {
        if(componentID == null) {
            componentID = ComponentID.newBuilder().build();
        }
        return componentID.toBuilder();
    }

    @Override
    public Component.Builder setComponentID(ComponentID componentID) {
        this.componentID = componentID;
        return this;
    }

    /**
     * A null builder clears the field. Otherwise the builder is built once here, so later edits to
     * the same builder are not seen unless it is passed in again.
     */
    @Override
    public Component.Builder setComponentID(ComponentID.Builder componentID) {
        this.componentID = (componentID == null) ? null : componentID.build();
        return this;
    }

    /**
     * Same lazy-default rule as getComponentIDBuilder: a null compoundComponentID becomes an empty
     * one and stays stored.
     */
    @Override
    public CompoundComponentID.Builder getCompoundComponentIDBuilder() {
        if(compoundComponentID == null) {
            compoundComponentID = CompoundComponentID.newBuilder().build();
        }
        return compoundComponentID.toBuilder();
    }

    @Override
    public Component.Builder setCompoundComponentID(CompoundComponentID compoundComponentID) {
        this.compoundComponentID = compoundComponentID;
        return this;
    }

    @Override
    public Component.Builder setCompoundComponentID(CompoundComponentID.Builder compoundComponentID) {
        this.compoundComponentID = (compoundComponentID == null) ? null : compoundComponentID.build();
        return this;
    }

    @Override
    public Component.Builder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Stores the caller's map reference as is, without copying it, so later put and remove calls
     * on this builder modify that same map object. Passing null drops all properties.
     */
    @Override
    public Component.Builder setProperties(Map<String, PropertyValue> properties) {
        this.properties = properties;
        return this;
    }

    /**
     * A null key or null value is silently ignored rather than stored. A repeated key replaces the
     * earlier value, e.g. putting "a"->x and then "a"->y leaves one entry "a"->y.
     */
    @Override
    public Component.Builder putProperties(String key, PropertyValue value) {
        if((key == null) || (value == null)) { return this; }
        if(properties == null) { properties = new HashMap<String, PropertyValue>(); }
        properties.put(key, value);
        return this;
    }

    /**
     * Same rules as the PropertyValue overload, but the value is built from the builder at the
     * time of the call.
     */
    @Override
    public Component.Builder putProperties(String key, PropertyValue.Builder value) {
        if((key == null) || (value == null)) { return this; }
        if(properties == null) { properties = new HashMap<String, PropertyValue>(); }
        properties.put(key, value.build());
        return this;
    }

    /**
     * Entries of the argument overwrite existing ones with equal keys. They are copied with
     * HashMap.putAll, without the per-entry null checks that putProperties applies.
     */
    @Override
    public Component.Builder putAllProperties(Map<String, PropertyValue> properties) {
        if(properties == null) { return this; }
        if(this.properties == null) { this.properties = new HashMap<String, PropertyValue>(); }
        this.properties.putAll(properties);
        return this;
    }

    /**
     * Returns without error when the key is null or no properties map has been created yet.
     */
    @Override
    public Component.Builder removeProperties(String key) {
        if((key == null) || (properties == null)) { return this; }
        properties.remove(key);
        return this;
    }

    /**
     * Tags are kept in a separate map from properties but follow exactly the same set, put, putAll
     * and remove rules, with String keys.
     */
    @Override
    public Component.Builder setTags(Map<String, PropertyValue> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public Component.Builder putTags(String key, PropertyValue value) {
        if((key == null) || (value == null)) { return this; }
        if(tags == null) { tags = new HashMap<String, PropertyValue>(); }
        tags.put(key, value);
        return this;
    }

    @Override
    public Component.Builder putTags(String key, PropertyValue.Builder value) {
        if((key == null) || (value == null)) { return this; }
        if(tags == null) { tags = new HashMap<String, PropertyValue>(); }
        tags.put(key, value.build());
        return this;
    }

    @Override
    public Component.Builder putAllTags(Map<String, PropertyValue> tags) {
        if(tags == null) { return this; }
        if(this.tags == null) { this.tags = new HashMap<String, PropertyValue>(); }
        this.tags.putAll(tags);
        return this;
    }

    @Override
    public Component.Builder removeTags(String key) {
        if((key == null) || (tags == null)) { return this; }
        tags.remove(key);
        return this;
    }

    /**
     * Counters, metrics and metric statistics are keyed by Short. Their put, putAll and remove
     * methods behave like the property ones: nulls are ignored and the map is created lazily.
     */
    @Override
    public Component.Builder setCounters(Map<Short, Counter> counters) {
        this.counters = counters;
        return this;
    }

    @Override
    public Component.Builder putCounters(Short key, Counter value) {
        if((key == null) || (value == null)) { return this; }
        // Created only when the first non-null entry arrives, so a component with no counters
        // keeps a null map rather than an empty one.
        if(counters == null) { counters = new HashMap<Short, Counter>(); }
        counters.put(key, value);
        return this;
    }

    @Override
    public Component.Builder putCounters(Short key, Counter.Builder value) {
        if((key == null) || (value == null)) { return this; }
        if(counters == null) { counters = new HashMap<Short, Counter>(); }
        counters.put(key, value.build());
        return this;
    }

    @Override
    public Component.Builder putAllCounters(Map<Short, Counter> counters) {
        if(counters == null) { return this; }
        if(this.counters == null) { this.counters = new HashMap<Short, Counter>(); }
        this.counters.putAll(counters);
        return this;
    }

    @Override
    public Component.Builder removeCounters(Short key) {
        if((key == null) || (counters == null)) { return this; }
        counters.remove(key);
        return this;
    }

    @Override
    public Component.Builder setMetrics(Map<Short, Metric> metrics) {
        this.metrics = metrics;
        return this;
    }

    @Override
    public Component.Builder putMetrics(Short key, Metric value) {
        if((key == null) || (value == null)) { return this; }
        if(metrics == null) { metrics = new HashMap<Short, Metric>(); }
        metrics.put(key, value);
        return this;
    }

    @Override
    public Component.Builder putMetrics(Short key, Metric.Builder value) {
        if((key == null) || (value == null)) { return this; }
        if(metrics == null) { metrics = new HashMap<Short, Metric>(); }
        metrics.put(key, value.build());
        return this;
    }

    @Override
    public Component.Builder putAllMetrics(Map<Short, Metric> metrics) {
        if(metrics == null) { return this; }
        if(this.metrics == null) { this.metrics = new HashMap<Short, Metric>(); }
        this.metrics.putAll(metrics);
        return this;
    }

    @Override
    public Component.Builder removeMetrics(Short key) {
        if((key == null) || (metrics == null)) { return this; }
        metrics.remove(key);
        return this;
    }

    /**
     * Related components are keyed by Integer rather than Short; otherwise they follow the same
     * map rules.
     */
    @Override
    public Component.Builder setRelatedComponents(Map<Integer, RelatedComponents> relatedComponents) {
        this.relatedComponents = relatedComponents;
        return this;
    }

    @Override
    public Component.Builder putRelatedComponents(Integer key, RelatedComponents value) {
        if((key == null) || (value == null)) { return this; }
        if(relatedComponents == null) { relatedComponents = new HashMap<Integer, RelatedComponents>(); }
        relatedComponents.put(key, value);
        return this;
    }

    @Override
    public Component.Builder putRelatedComponents(Integer key, RelatedComponents.Builder value) {
        if((key == null) || (value == null)) { return this; }
        if(relatedComponents == null) { relatedComponents = new HashMap<Integer, RelatedComponents>(); }
        relatedComponents.put(key, value.build());
        return this;
    }

    @Override
    public Component.Builder putAllRelatedComponents(Map<Integer, RelatedComponents> relatedComponents) {
        if(relatedComponents == null) { return this; }
        if(this.relatedComponents == null) { this.relatedComponents = new HashMap<Integer, RelatedComponents>(); }
        this.relatedComponents.putAll(relatedComponents);
        return this;
    }

    @Override
    public Component.Builder removeRelatedComponents(Integer key) {
        if((key == null) || (relatedComponents == null)) { return this; }
        relatedComponents.remove(key);
        return this;
    }

    @Override
    public Component.Builder setMetricStatistics(Map<Short, MetricStatistics> metricStatistics) {
        this.metricStatistics = metricStatistics;
        return this;
    }

    @Override
    public Component.Builder putMetricStatistics(Short key, MetricStatistics value) {
        if((key == null) || (value == null)) { return this; }
        if(metricStatistics == null) { metricStatistics = new HashMap<Short, MetricStatistics>(); }
        metricStatistics.put(key, value);
        return this;
    }

    @Override
    public Component.Builder putMetricStatistics(Short key, MetricStatistics.Builder value) {
        if((key == null) || (value == null)) { return this; }
        if(metricStatistics == null) { metricStatistics = new HashMap<Short, MetricStatistics>(); }
        metricStatistics.put(key, value.build());
        return this;
    }

    @Override
    public Component.Builder putAllMetricStatistics(Map<Short, MetricStatistics> metricStatistics) {
        if(metricStatistics == null) { return this; }
        if(this.metricStatistics == null) { this.metricStatistics = new HashMap<Short, MetricStatistics>(); }
        this.metricStatistics.putAll(metricStatistics);
        return this;
    }

    @Override
    public Component.Builder removeMetricStatistics(Short key) {
        if((key == null) || (metricStatistics == null)) { return this; }
        metricStatistics.remove(key);
        return this;
    }

    /**
     * This setter never stores null: a null argument is replaced by the constant
     * OperationType.forNumber(0) returns. clear() is the only method here that leaves opType null.
     */
    @Override
    public Component.Builder setOpType(OperationType opType) {
        if(opType == null) {
            this.opType = OperationType.forNumber(0);
        } else {
            this.opType = opType;
        }
        return this;
    }

    /**
     * No copy is made; the returned Component is this builder.
     */
    @Override
    public Component build() {
        return this;
    }

    /**
     * Resets every field to its unset state (null, or 0 for timestamp). Note the difference from
     * setOpType(null), which stores forNumber(0) instead of null.
     */
    @Override
    public Component.Builder clear() {
        componentID = null;
        compoundComponentID = null;
        timestamp = 0L;
        properties = null;
        tags = null;
        counters = null;
        metrics = null;
        relatedComponents = null;
        metricStatistics = null;
        opType = null;
        return this;
    }

    /**
     * Merges rather than replaces: keys missing from obj or set to JSON null leave the current
     * field untouched, and map entries are added to any existing map. Fields are applied in order,
     * so if a later key fails, the earlier fields and map entries are already changed when the
     * IOException is thrown.
     */
    @Override
    public Component.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if(obj == null) { return this; }

        try {
            JsonElement element = obj.get("componentID");
            // Recursively merge the embedded object
            if((element != null) && !element.isJsonNull()) {
                // The parsed ComponentID replaces the current one as a whole; its sub-fields are
                // not combined with the old value.
                setComponentID(ComponentID.fromJsonObject(element.getAsJsonObject()));
            }

            element = obj.get("compoundComponentID");
            // Recursively merge the embedded object
            if((element != null) && !element.isJsonNull()) {
                setCompoundComponentID(CompoundComponentID.fromJsonObject(element.getAsJsonObject()));
            }

            element = obj.get("timestamp");
            // Merge the plain field
            if((element != null) && !element.isJsonNull()) {
                // Overwrites the timestamp only when the key is present and not JSON null, so a
                // missing timestamp keeps the previous value, not 0.
                setTimestamp(element.getAsLong());
            }

            element = obj.get("properties");
            // Merge the map entries, parsing each embedded value
            if((element != null) && !element.isJsonNull()) {
                JsonObject jobj = element.getAsJsonObject();
                if(properties == null) { properties = new HashMap<String, PropertyValue>(); }

                Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
                for(Map.Entry<String, JsonElement> entry : entries) {
                    String key = entry.getKey();
                    // Each map value must itself be a JSON object; getAsJsonObject on any other
                    // element type throws, and the catch below turns that into an IOException.
                    PropertyValue value = PropertyValue.fromJsonObject(entry.getValue().getAsJsonObject());
                    properties.put(key, value);
                }
            }

            element = obj.get("tags");
            // Merge the map entries, parsing each embedded value
            if((element != null) && !element.isJsonNull()) {
                JsonObject jobj = element.getAsJsonObject();
                if(tags == null) { tags = new HashMap<String, PropertyValue>(); }

                Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
                for(Map.Entry<String, JsonElement> entry : entries) {
                    String key = entry.getKey();
                    PropertyValue value = PropertyValue.fromJsonObject(entry.getValue().getAsJsonObject());
                    tags.put(key, value);
                }
            }

            element = obj.get("counters");
            // Merge the map entries, parsing each embedded value
            if((element != null) && !element.isJsonNull()) {
                JsonObject jobj = element.getAsJsonObject();
                if(counters == null) { counters = new HashMap<Short, Counter>(); }

                Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
                for(Map.Entry<String, JsonElement> entry : entries) {
                    // JSON object keys are strings, so counter keys are parsed back to Short, e.g.
                    // "12" becomes 12. A key such as "70000" is outside the short range, so
                    // parseShort throws and the merge fails with an IOException.
                    Short key = Short.parseShort(entry.getKey());
                    Counter value = Counter.fromJsonObject(entry.getValue().getAsJsonObject());
                    counters.put(key, value);
                }
            }

            element = obj.get("metrics");
            // Merge the map entries, parsing each embedded value
            if((element != null) && !element.isJsonNull()) {
                JsonObject jobj = element.getAsJsonObject();
                if(metrics == null) { metrics = new HashMap<Short, Metric>(); }

                Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
                for(Map.Entry<String, JsonElement> entry : entries) {
                    Short key = Short.parseShort(entry.getKey());
                    Metric value = Metric.fromJsonObject(entry.getValue().getAsJsonObject());
                    metrics.put(key, value);
                }
            }

            element = obj.get("relatedComponents");
            // Merge the map entries, parsing each embedded value
            if((element != null) && !element.isJsonNull()) {
                JsonObject jobj = element.getAsJsonObject();
                if(relatedComponents == null) { relatedComponents = new HashMap<Integer, RelatedComponents>(); }

                Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
                for(Map.Entry<String, JsonElement> entry : entries) {
                    // Related-component keys are parsed as int, so any value up to 2147483647 is
                    // accepted, unlike the Short-keyed maps.
                    Integer key = Integer.parseInt(entry.getKey());
                    RelatedComponents value = RelatedComponents.fromJsonObject(entry.getValue().getAsJsonObject());
                    relatedComponents.put(key, value);
                }
            }

            element = obj.get("metricStatistics");
            // Merge the map entries, parsing each embedded value
            if((element != null) && !element.isJsonNull()) {
                JsonObject jobj = element.getAsJsonObject();
                if(metricStatistics == null) { metricStatistics = new HashMap<Short, MetricStatistics>(); }

                Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
                for(Map.Entry<String, JsonElement> entry : entries) {
                    Short key = Short.parseShort(entry.getKey());
                    MetricStatistics value = MetricStatistics.fromJsonObject(entry.getValue().getAsJsonObject());
                    metricStatistics.put(key, value);
                }
            }

            element = obj.get("opType");
            // Merge the enum field instance
            if((element != null) && !element.isJsonNull()) {
                // The enum is read by name, not by number. If forName yields null for the string,
                // setOpType stores forNumber(0) instead.
                setOpType(OperationType.forName(element.getAsString()));
            }
        } catch(Throwable t) {
            // Catching Throwable turns every parse error, including runtime ones such as
            // NumberFormatException or IllegalStateException, into the checked IOException this
            // method declares.
            throw new IOException(t);
        }

        return this;
    }
}
