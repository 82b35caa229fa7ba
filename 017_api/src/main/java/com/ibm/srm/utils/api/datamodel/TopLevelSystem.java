/*
 * Carries one system's data for a time range and converts it to and from JSON through Gson and
 * protobuf through protostuff. That data is an identifier, start and end timestamps, a time zone,
 * a keyed map of components, three lists of summaries or metrics, a summarization level, and
 * warranty, hwma and swma records. Construction goes through newBuilder(): JSON factories merge a
 * parsed object into a builder, and protobuf factories merge bytes into an empty built instance
 * using SCHEMA, which the static block registers first. Nested values write themselves through
 * their own getJsonObject, so one call here serializes the whole tree. Collections stay null until
 * set; count getters and getJsonObject treat null as absent, while equals and hashCode treat null
 * as different from empty.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TopLevelSystem extends Message {

    private static final Schema<TopLevelSystem> SCHEMA;
    protected TopLevelSystemID systemID = null;
    /**
     * A timestamp of 0 counts as unset and is left out of the JSON output.
     */
    protected long startTimestamp = 0;
    protected long endTimestamp = 0;
    protected String timeZone = null;
    /**
     * Collections and nested messages start null; their plain getters hand back that null, so
     * callers must check for it or use the Count getters.
     */
    protected Map<String,Component> components = null;
    protected List<ComponentTimeSeriesMetrics> componentTimeSeriesMetrics = null;
    protected List<ComponentTypeResourceSummary> componentTypeResourceSummary = null;
    /**
     * The enum's number 0 is the default, and getSummarizationLevel substitutes the same value
     * when the field is null.
     */
    protected MetricSummarizationLevel summarizationLevel = MetricSummarizationLevel.forNumber(0);
    protected List<ComponentTypeResourceSummary> relatedResourcesSummary = null;
    protected WarrantyList warranty = null;
    protected HWMA hwma = null;
    protected SWMA swma = null;

    static {
        // Registering with RuntimeSchema makes runtime-registry lookups of this class resolve to
        // the same schema instance held in SCHEMA.
        RuntimeSchema.register(TopLevelSystem.class, TopLevelSystemSchema.getInstance());
        SCHEMA = TopLevelSystemSchema.getInstance();
    }

    protected TopLevelSystem() {}

// getters

    public TopLevelSystemID getSystemID() {return systemID;}
    public long getStartTimestamp() {return startTimestamp;}
    public long getEndTimestamp() {return endTimestamp;}
    public String getTimeZone() {return timeZone;}
    public Map<String,Component> getComponents() {return components;}
    /**
     * The Map and List suffixed getters are aliases returning the same reference, matching names
     * declared on the Builder interface.
     */
    public Map<String,Component> getComponentsMap() {return this.getComponents();}
    /**
     * A null collection reports 0, so a collection never set and an empty one give the same count.
     */
    public int getComponentsCount() {return ((this.getComponents() != null) ? this.getComponents().size() : 0);}
    public List<ComponentTimeSeriesMetrics> getComponentTimeSeriesMetrics() {return componentTimeSeriesMetrics;}
    public List<ComponentTimeSeriesMetrics> getComponentTimeSeriesMetricsList() {return this.getComponentTimeSeriesMetrics();}
    public int getComponentTimeSeriesMetricsCount() {return ((this.getComponentTimeSeriesMetrics() != null) ? this.getComponentTimeSeriesMetrics().size() : 0);}
    public List<ComponentTypeResourceSummary> getComponentTypeResourceSummary() {return componentTypeResourceSummary;}
    public List<ComponentTypeResourceSummary> getComponentTypeResourceSummaryList() {return this.getComponentTypeResourceSummary();}
    public int getComponentTypeResourceSummaryCount() {return ((this.getComponentTypeResourceSummary() != null) ? this.getComponentTypeResourceSummary().size() : 0);}
    public MetricSummarizationLevel getSummarizationLevel() {
        // The repair writes the field, so the first read of a null level changes the object's
        // state.
        if (this.summarizationLevel == null) 
            this.summarizationLevel = MetricSummarizationLevel.forNumber(0);
        return summarizationLevel;
    }
    public List<ComponentTypeResourceSummary> getRelatedResourcesSummary() {return relatedResourcesSummary;}
    public List<ComponentTypeResourceSummary> getRelatedResourcesSummaryList() {return this.getRelatedResourcesSummary();}
    public int getRelatedResourcesSummaryCount() {return ((this.getRelatedResourcesSummary() != null) ? this.getRelatedResourcesSummary().size() : 0);}
    public WarrantyList getWarranty() {return warranty;}
    public HWMA getHwma() {return hwma;}
    public SWMA getSwma() {return swma;}

// Builder

    public Builder toBuilder() {
        // The cast succeeds only when this object's runtime class also implements Builder;
        // otherwise it throws ClassCastException.
        return (Builder)this;
    }

    public static Builder newBuilder() {
        return new TopLevelSystemBuilder();
    }

    public static TopLevelSystem fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null) return null;
        else
        try {
            // Any failure from merging or building, including unchecked exceptions and errors, is
            // wrapped so callers see only IOException.
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static TopLevelSystem fromJSON(final InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");
        try {
            // InputStreamReader without a charset decodes with the platform default, and a
            // non-object root makes getAsJsonObject throw, which is wrapped below.
            JsonElement elem = (new JsonParser()).parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
            else return TopLevelSystem.fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static TopLevelSystem fromJSON(final String json) throws IOException {  // if json string is null, return null
        // A null string returns null, whereas the stream overload throws for a null stream.
        if (json == null) return null;
        try {
            JsonElement elem = (new JsonParser()).parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
            else return TopLevelSystem.fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }        
    }

    public static TopLevelSystem fromProtobuf(final InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");
        // Fields absent from the input keep their defaults (nulls, zeros and level 0); read errors
        // propagate as IOException without wrapping.
        TopLevelSystem instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static TopLevelSystem fromProtobuf(final byte[] protobuf) throws IOException {
        if (protobuf == null) throw new IOException("Protobuf array is null");
        TopLevelSystem instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

// getSchema

    @Override
    protected Schema<TopLevelSystem> getSchema() {
        return SCHEMA;
    }

// getJsonObject

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        // Nested messages are embedded as full JSON objects built by their own getJsonObject.
        if (this.systemID != null) json.add("systemID", this.systemID.getJsonObject());
        // Zero timestamps are skipped, so a range starting at 0 loses its start property.
        if (this.startTimestamp != 0) json.addProperty("startTimestamp", this.startTimestamp);
        if (this.endTimestamp != 0) json.addProperty("endTimestamp", this.endTimestamp);
        if (this.timeZone != null) json.addProperty("timeZone", this.timeZone);
        if (this.components != null) {
            JsonObject jsonObject = new JsonObject();
            // Each map key becomes a property name, and "" + obj turns a null key into the text
            // "null". Every value must be non-null because its getJsonObject is called, and
            // property order follows the map's iteration order.
            for (String obj : this.components.keySet()) 
                jsonObject.add("" + obj, this.components.get(obj).getJsonObject());
            json.add("components", jsonObject);
        }
        if (this.componentTimeSeriesMetrics != null) {
            // Lists become arrays in list order, and each element must be non-null. An empty list
            // writes [], while a null list is left out, so JSON keeps the two apart.
            JsonArray jsonArray = new JsonArray();
            for (ComponentTimeSeriesMetrics obj : this.componentTimeSeriesMetrics) 
                jsonArray.add(obj.getJsonObject());
            json.add("componentTimeSeriesMetrics", jsonArray);
        }
        if (this.componentTypeResourceSummary != null) {
            JsonArray jsonArray = new JsonArray();
            for (ComponentTypeResourceSummary obj : this.componentTypeResourceSummary) 
                jsonArray.add(obj.getJsonObject());
            json.add("componentTypeResourceSummary", jsonArray);
        }
        // The level is written by enum name whenever the field is non-null, even at its default.
        if (this.summarizationLevel != null) json.addProperty("summarizationLevel", this.summarizationLevel.name());
        if (this.relatedResourcesSummary != null) {
            JsonArray jsonArray = new JsonArray();
            for (ComponentTypeResourceSummary obj : this.relatedResourcesSummary) 
                jsonArray.add(obj.getJsonObject());
            json.add("relatedResourcesSummary", jsonArray);
        }
        if (this.warranty != null) json.add("warranty", this.warranty.getJsonObject());
        if (this.hwma != null) json.add("hwma", this.hwma.getJsonObject());
        if (this.swma != null) json.add("swma", this.swma.getJsonObject());
        return json;
    }

// equals

    @Override
    public boolean equals(Object obj) {
        // An argument that is null or not a TopLevelSystem returns false before the casts below.
        if (!(obj instanceof TopLevelSystem))
            return false;
        else if (obj == this) 
            return true;
        else {

            boolean equal = true;

            // This side is read through fields and the other through getters, which return their
            // fields unchanged. Lists must match element by element in order, while the components
            // maps compare by entries.
            equal = (equal ? Objects.equals(this.systemID, ((TopLevelSystem)obj).getSystemID()) : false);
            equal = (equal ? Objects.equals(this.startTimestamp, ((TopLevelSystem)obj).getStartTimestamp()) : false);
            equal = (equal ? Objects.equals(this.endTimestamp, ((TopLevelSystem)obj).getEndTimestamp()) : false);
            equal = (equal ? Objects.equals(this.timeZone, ((TopLevelSystem)obj).getTimeZone()) : false);
            equal = (equal ? Objects.equals(this.components, ((TopLevelSystem)obj).getComponents()) : false);
            equal = (equal ? Objects.equals(this.componentTimeSeriesMetrics, ((TopLevelSystem)obj).getComponentTimeSeriesMetrics()) : false);
            equal = (equal ? Objects.equals(this.componentTypeResourceSummary, ((TopLevelSystem)obj).getComponentTypeResourceSummary()) : false);
            // The raw level is read on both sides, so the getter's default changes neither object.
            equal = (equal ? Objects.equals(this.summarizationLevel, ((TopLevelSystem)obj).summarizationLevel) : false);
            equal = (equal ? Objects.equals(this.relatedResourcesSummary, ((TopLevelSystem)obj).getRelatedResourcesSummary()) : false);
            equal = (equal ? Objects.equals(this.warranty, ((TopLevelSystem)obj).getWarranty()) : false);
            equal = (equal ? Objects.equals(this.hwma, ((TopLevelSystem)obj).getHwma()) : false);
            equal = (equal ? Objects.equals(this.swma, ((TopLevelSystem)obj).getSwma()) : false);

            return equal;
        }
    }

// hashCode

    @Override
    public int hashCode() {
        int hash = 7;

        // Hashes the same twelve fields as equals, keeping equal objects on equal hashes. Each
        // long is boxed to Long, whose hash is (int)(v ^ (v >>> 32)), so a startTimestamp of 1
        // contributes 1.
        hash = 31 * hash + Objects.hashCode(this.systemID);
        hash = 31 * hash + Objects.hashCode(this.startTimestamp);
        hash = 31 * hash + Objects.hashCode(this.endTimestamp);
        hash = 31 * hash + Objects.hashCode(this.timeZone);
        hash = 31 * hash + Objects.hashCode(this.components);
        hash = 31 * hash + Objects.hashCode(this.componentTimeSeriesMetrics);
        hash = 31 * hash + Objects.hashCode(this.componentTypeResourceSummary);
        hash = 31 * hash + Objects.hashCode(this.summarizationLevel);
        hash = 31 * hash + Objects.hashCode(this.relatedResourcesSummary);
        hash = 31 * hash + Objects.hashCode(this.warranty);
        hash = 31 * hash + Objects.hashCode(this.hwma);
        hash = 31 * hash + Objects.hashCode(this.swma);

        return hash;
    }

// Builder (interface)

    public interface Builder {

        /**
         * Mirrors the message's getters and adds setters that return the builder so calls can be
         * chained. Nested messages can be supplied either as built values or as their own
         * builders.
         */
        public TopLevelSystemID getSystemID();
        public TopLevelSystemID.Builder getSystemIDBuilder();
        public Builder setSystemID(TopLevelSystemID systemID);
        public Builder setSystemID(TopLevelSystemID.Builder builder);

        public long getStartTimestamp(); public Builder setStartTimestamp(long timestamp);
        public long getEndTimestamp(); public Builder setEndTimestamp(long timestamp);
        public String getTimeZone(); public Builder setTimeZone(String tz);
        public Map<String,Component> getComponents(); 
        public Map<String,Component> getComponentsMap(); 
        public int getComponentsCount();
        public Builder setComponents(Map<String,Component> components);
        /**
         * Components can be replaced as a whole map, put one key at a time from a value or a
         * builder, merged from another map, or removed by key.
         */
        public Builder putComponents(String key, Component value);
        public Builder putComponents(String key, Component.Builder builder);
        public Builder putAllComponents(Map<String,Component> map);
        public Builder removeComponents(String key);
        public List<ComponentTimeSeriesMetrics> getComponentTimeSeriesMetrics(); 
        public List<ComponentTimeSeriesMetrics> getComponentTimeSeriesMetricsList();        
        public int getComponentTimeSeriesMetricsCount();
        public Builder setComponentTimeSeriesMetrics(List<ComponentTimeSeriesMetrics> values);
        public Builder addComponentTimeSeriesMetrics(ComponentTimeSeriesMetrics value);
        public Builder addComponentTimeSeriesMetrics(ComponentTimeSeriesMetrics.Builder builder);
        public Builder addAllComponentTimeSeriesMetrics(Collection<ComponentTimeSeriesMetrics> collection);
        /**
         * Removal is offered both by value and by builder, matching the two add overloads.
         */
        public Builder removeComponentTimeSeriesMetrics(ComponentTimeSeriesMetrics value);
        public Builder removeComponentTimeSeriesMetrics(ComponentTimeSeriesMetrics.Builder builder);
        public List<ComponentTypeResourceSummary> getComponentTypeResourceSummary(); 
        public List<ComponentTypeResourceSummary> getComponentTypeResourceSummaryList();        
        public int getComponentTypeResourceSummaryCount();
        public Builder setComponentTypeResourceSummary(List<ComponentTypeResourceSummary> values);
        public Builder addComponentTypeResourceSummary(ComponentTypeResourceSummary value);
        public Builder addComponentTypeResourceSummary(ComponentTypeResourceSummary.Builder builder);
        public Builder addAllComponentTypeResourceSummary(Collection<ComponentTypeResourceSummary> collection);
        public Builder removeComponentTypeResourceSummary(ComponentTypeResourceSummary value);
        public Builder removeComponentTypeResourceSummary(ComponentTypeResourceSummary.Builder builder);
        public MetricSummarizationLevel getSummarizationLevel(); public Builder setSummarizationLevel(MetricSummarizationLevel value);
        public List<ComponentTypeResourceSummary> getRelatedResourcesSummary(); 
        public List<ComponentTypeResourceSummary> getRelatedResourcesSummaryList();        
        public int getRelatedResourcesSummaryCount();
        public Builder setRelatedResourcesSummary(List<ComponentTypeResourceSummary> values);
        public Builder addRelatedResourcesSummary(ComponentTypeResourceSummary value);
        public Builder addRelatedResourcesSummary(ComponentTypeResourceSummary.Builder builder);
        public Builder addAllRelatedResourcesSummary(Collection<ComponentTypeResourceSummary> collection);
        public Builder removeRelatedResourcesSummary(ComponentTypeResourceSummary value);
        public Builder removeRelatedResourcesSummary(ComponentTypeResourceSummary.Builder builder);
        public WarrantyList getWarranty();
        public WarrantyList.Builder getWarrantyBuilder();
        public Builder setWarranty(WarrantyList warrantyList);
        public Builder setWarranty(WarrantyList.Builder builder);
        public HWMA getHwma(); 
        public HWMA.Builder getHwmaBuilder();
        public Builder setHwma(HWMA hwma);    
        public Builder setHwma(HWMA.Builder builder);    
        public SWMA getSwma();
        public SWMA.Builder getSwmaBuilder();
        public Builder setSwma(SWMA swma);
        public Builder setSwma(SWMA.Builder builder);
        /**
         * fromJsonObject calls mergeJsonObject and then build, so the IOException that
         * mergeJsonObject may throw reaches callers wrapped in another IOException.
         */
        public TopLevelSystem build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject json) throws IOException;

    }

}
