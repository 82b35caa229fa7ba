/*
 * Holds the settings of a metrics query over system components: a time window, a summarization
 * level, which systems to include, several filter lists, sort order, a row limit and a properties
 * map. Instances come from the builder returned by newBuilder(), and toBuilder() casts the
 * instance itself to that Builder. Reading JSON goes from fromJSON to fromJsonObject, then to
 * Builder.mergeJsonObject and build(). Reading protobuf builds an empty instance and lets the
 * registered schema fill it in place. getJsonObject writes only non-default values, and equals and
 * hashCode cover the same seventeen fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.ComponentsMetricsFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentsMetricsFilterSchema;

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

/**
 * The constructor and all fields are protected, so instances are created through newBuilder()
 * rather than with new, and the type that is built is the one that sets the fields.
 */
public class ComponentsMetricsFilter extends Message {


	/**
	 * The single schema used by getSchema() and by both fromProtobuf overloads to read fields into
	 * an instance.
	 */
	private static final Schema<ComponentsMetricsFilter> SCHEMA;
	static {
		// Registering with RuntimeSchema makes protostuff's runtime lookup for this class return
		// the hand-written schema instead of a reflective one. Doing it in the static initializer
		// means it runs once, when the class loads, before any fromProtobuf call can use SCHEMA.
		RuntimeSchema.register(ComponentsMetricsFilter.class, ComponentsMetricsFilterSchema.getInstance());
		// This cast is unchecked. It relies on ComponentsMetricsFilterSchema.getInstance()
		// returning a schema for this class, the same object just registered above.
		SCHEMA = (Schema<ComponentsMetricsFilter>) ComponentsMetricsFilterSchema.getInstance();
	}
	
	
	/**
	 * Zero and false are the defaults, and getJsonObject leaves such values out. So a timestamp
	 * set explicitly to 0 and one never set produce the same JSON.
	 */
	protected long startTimestamp = 0l;
	protected long endTimestamp = 0l;
	/**
	 * Unlike the other scalars, this default is written to JSON whenever the field is non-null,
	 * because getJsonObject checks only for null.
	 */
	protected MetricSummarizationLevel summarizationLevel = MetricSummarizationLevel.forNumber(0);
	protected boolean includeAllSystems = false;
	protected short systemPersonality = (short)0x0;
	protected short systemFamily = (short)0x0;
	/**
	 * List fields start as null, not empty. The list getters return that null, while the matching
	 * ...Count getters report 0.
	 */
	protected List<TopLevelSystemComponentsFilter> componentsFilters = null;
	protected List<Short> metricTypes = null;
	protected List<MetricValueFilter> metricValueFilters = null;
	protected boolean includePropertiesAndTags = false;
	protected List<String> propertiesAndTags = null;
	protected List<PropertyValueFilter> propertyValueFilters = null;
	protected List<ColumnSorter> columnSorters = null;
	/**
	 * As with the other numeric fields, 0 here is both the default and the value getJsonObject
	 * treats as unset.
	 */
	protected int limitRows = 0;
	protected int lastNMins = 0;
	protected boolean brief = false;
	/**
	 * Map values are nested messages. getJsonObject turns each one into a JSON object under its
	 * key.
	 */
	protected Map<String, PropertyValue> propertiesAndTagsMap = null;
	
	protected ComponentsMetricsFilter() {
	}
	
	public long getStartTimestamp() {
		return this.startTimestamp;
	}
	
	public long getEndTimestamp() {
		return this.endTimestamp;
	}
	
	public MetricSummarizationLevel getSummarizationLevel() {
		if (this.summarizationLevel == null) {
			// A null level is lazily replaced with number 0, so the getter never returns null.
			this.summarizationLevel = MetricSummarizationLevel.forNumber(0);
		}
		return this.summarizationLevel;
	}
	
	public boolean isIncludeAllSystems() {
		return this.includeAllSystems;
	}
	
	public short getSystemPersonality() {
		return this.systemPersonality;
	}
	
	public short getSystemFamily() {
		return this.systemFamily;
	}
	
	public List<TopLevelSystemComponentsFilter> getComponentsFilters() {
		return this.componentsFilters;
	}
	
	/**
	 * Returns the same list reference as getComponentsFilters(). It exists so the class offers
	 * both the plain getter name and the ...List getter name.
	 */
	public List<TopLevelSystemComponentsFilter> getComponentsFiltersList() {
		return this.getComponentsFilters();
	}
	
	/**
	 * Returns 0 for a null list and size() otherwise. For example, a null field gives 0 and a
	 * three-element list gives 3.
	 */
	public int getComponentsFiltersCount() {
		if (this.getComponentsFilters() != null) {
			return this.getComponentsFilters().size();
		}
		return 0;
	}
	public List<Short> getMetricTypes() {
		return this.metricTypes;
	}
	
	public List<Short> getMetricTypesList() {
		return this.getMetricTypes();
	}
	
	/**
	 * Same null-to-zero rule as getComponentsFiltersCount.
	 */
	public int getMetricTypesCount() {
		if (this.getMetricTypes() != null) {
			return this.getMetricTypes().size();
		}
		return 0;
	}
	public List<MetricValueFilter> getMetricValueFilters() {
		return this.metricValueFilters;
	}
	
	public List<MetricValueFilter> getMetricValueFiltersList() {
		return this.getMetricValueFilters();
	}
	
	public int getMetricValueFiltersCount() {
		if (this.getMetricValueFilters() != null) {
			return this.getMetricValueFilters().size();
		}
		return 0;
	}
	
	public boolean isIncludePropertiesAndTags() {
		return this.includePropertiesAndTags;
	}
	
	public List<String> getPropertiesAndTags() {
		return this.propertiesAndTags;
	}
	
	public List<String> getPropertiesAndTagsList() {
		return this.getPropertiesAndTags();
	}
	
	/**
	 * Same null-to-zero rule. An empty list and a null list both count as 0, yet they serialize
	 * differently in getJsonObject.
	 */
	public int getPropertiesAndTagsCount() {
		if (this.getPropertiesAndTags() != null) {
			return this.getPropertiesAndTags().size();
		}
		return 0;
	}
	public List<PropertyValueFilter> getPropertyValueFilters() {
		return this.propertyValueFilters;
	}
	
	public List<PropertyValueFilter> getPropertyValueFiltersList() {
		return this.getPropertyValueFilters();
	}
	
	public int getPropertyValueFiltersCount() {
		if (this.getPropertyValueFilters() != null) {
			return this.getPropertyValueFilters().size();
		}
		return 0;
	}
	
	public List<ColumnSorter> getColumnSorters() {
		return this.columnSorters;
	}
	
	public List<ColumnSorter> getColumnSortersList() {
		return this.getColumnSorters();
	}
	
	public int getColumnSortersCount() {
		if (this.getColumnSorters() != null) {
			return this.getColumnSorters().size();
		}
		return 0;
	}
	public int getLimitRows() {
		return this.limitRows;
	}
	
	public int getLastNMins() {
		return this.lastNMins;
	}
	
	public boolean isBrief() {
		return this.brief;
	}
	
	public Map<String, PropertyValue> getPropertiesAndTagsMap() {
		return this.propertiesAndTagsMap;
	}
	
	/**
	 * Returns the same map reference as getPropertiesAndTagsMap(), under the ...MapMap name.
	 */
	public Map<String, PropertyValue> getPropertiesAndTagsMapMap() {
		return this.getPropertiesAndTagsMap();
	}
	
	/**
	 * Gives 0 for a null map, otherwise the number of keys.
	 */
	public int getPropertiesAndTagsMapCount() {
		if (this.getPropertiesAndTagsMap() != null) {
			return this.getPropertiesAndTagsMap().size();
		}
		return 0;
	}
	
	/**
	 * Convert this ComponentsMetricsFilter to a ComponentsMetricsFilter builder
	 */
	public Builder toBuilder() {
		/**
		 * UNCHECKED CAST
		 * The Builder interface is expected to be implemented by the concrete subclass of this instance.
		 */
		return (Builder) this;
	}
	
	/**
	 * Instantiate a new ComponentsMetricsFilter builder
	 */
	public static Builder newBuilder() {
		// Each call returns a new, separate builder.
		return new ComponentsMetricsFilterBuilder();
	}
	
	/**
	 * A null object gives null rather than an error. Any Throwable raised while merging or
	 * building, runtime errors included, is wrapped in an IOException, so callers handle one
	 * checked type.
	 */
	public static ComponentsMetricsFilter fromJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return null;
		}
		
		try{
			return newBuilder().mergeJsonObject(obj).build();
		} catch (Throwable t ) {
			throw new IOException(t);
		}
	}
	
	/**
	 * A null stream is an IOException here, while the String overload returns null for null input.
	 * The stream is read but not closed, so closing it is up to the caller.
	 */
	public static ComponentsMetricsFilter fromJSON(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		
		try {
			// Parses the whole stream. A parse failure is caught below and rethrown as an
			// IOException.
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			// The JSON literal null parses to a JsonNull and gives a null result. Any other
			// non-object, such as [1] or 5, makes getAsJsonObject throw, which becomes an
			// IOException.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * Null input returns null. For example, "null" also returns null, "{}" returns a filter with
	 * all defaults, and "[1]" throws an IOException.
	 */
	public static ComponentsMetricsFilter fromJSON(String json) throws IOException {
		if (json == null) {
			return null;
		}
		
		try {
		JsonElement elem = new JsonParser().parse(json);
		if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
			return null;
		}
		return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}
	
	/**
	 * A null stream throws an IOException before any instance is built.
	 */
	public static ComponentsMetricsFilter fromProtobuf(InputStream in)  throws IOException{
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		/**
		 * Initialize an empty objects, then fill in the fields
		 */
		ComponentsMetricsFilter instance = newBuilder().build();
		// Merges in place: fields present in the stream overwrite the defaults of the empty
		// instance, and absent fields keep them. So the built instance must stay writable through
		// SCHEMA.
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}
	
	public static ComponentsMetricsFilter fromProtobuf(byte[] protobuf)  throws IOException{
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}
		// Same empty-then-merge sequence as the stream overload, reading from the byte array
		// instead.
		ComponentsMetricsFilter instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}
	
	@Override
   	protected Schema<ComponentsMetricsFilter> getSchema() {
		// Returns the static schema shared with fromProtobuf, so writing and reading use one field
		// layout.
		return SCHEMA;
	}
	
	/**
	 * Builds JSON with only the non-default values. For example, endTimestamp=500, limitRows=10
	 * and everything else at its default give endTimestamp, limitRows and summarizationLevel (by
	 * enum name), since that level is non-null by default. Nested messages are written through
	 * their own getJsonObject.
	 */
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		if (this.startTimestamp != 0) {
			json.addProperty("startTimestamp", this.startTimestamp);
		}
		if (this.endTimestamp != 0) {
			json.addProperty("endTimestamp", this.endTimestamp);
		}
		if (this.summarizationLevel != null) {
			json.addProperty("summarizationLevel", this.summarizationLevel.name());
		}
		if (this.includeAllSystems) {
			json.addProperty("includeAllSystems", this.includeAllSystems);
		}
		if (this.systemPersonality != 0) {
			json.addProperty("systemPersonality", this.systemPersonality);
		}
		if (this.systemFamily != 0) {
			json.addProperty("systemFamily", this.systemFamily);
		}
		if (this.componentsFilters != null) {
			// A non-null but empty list becomes an empty array, while a null list leaves the key
			// out entirely.
			com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
			for (TopLevelSystemComponentsFilter obj : this.componentsFilters) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("componentsFilters", jsonArray);
		}
		if (this.metricTypes != null) {
			com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
			for (Short obj : this.metricTypes) {
				// Short values are written as JSON numbers, one per element, in list order.
				jsonArray.add(new JsonPrimitive(obj));
			}
			json.add("metricTypes", jsonArray);
		}
		if (this.metricValueFilters != null) {
			com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
			for (MetricValueFilter obj : this.metricValueFilters) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("metricValueFilters", jsonArray);
		}
		if (this.includePropertiesAndTags) {
			json.addProperty("includePropertiesAndTags", this.includePropertiesAndTags);
		}
		if (this.propertiesAndTags != null) {
			com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
			for (String obj : this.propertiesAndTags) {
				// Each string becomes a JSON string element, in list order.
				jsonArray.add(new JsonPrimitive(obj));
			}
			json.add("propertiesAndTags", jsonArray);
		}
		if (this.propertyValueFilters != null) {
			com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
			for (PropertyValueFilter obj : this.propertyValueFilters) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("propertyValueFilters", jsonArray);
		}
		if (this.columnSorters != null) {
			com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
			for (ColumnSorter obj : this.columnSorters) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("columnSorters", jsonArray);
		}
		if (this.limitRows != 0) {
			json.addProperty("limitRows", this.limitRows);
		}
		if (this.lastNMins != 0) {
			json.addProperty("lastNMins", this.lastNMins);
		}
		if (this.brief) {
			json.addProperty("brief", this.brief);
		}
		if (this.propertiesAndTagsMap != null) {
			// The map becomes a JSON object, not an array, with one member per key.
			com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
			for (String obj : this.propertiesAndTagsMap.keySet()) {
				// Appending "" turns the key into a String member name.
				jsonObject.add(obj + "", this.propertiesAndTagsMap.get(obj).getJsonObject());
			}
			json.add("propertiesAndTagsMap", jsonObject);
		}
		return json;
	}
	
	@Override
	public boolean equals(Object obj) {
		// The instanceof test also makes equals(null) return false. It runs before the identity
		// check.
		if (!(obj instanceof ComponentsMetricsFilter)) {
			return false;
		}
		
		if (obj == this) {
			return true;
		}
		
		// Once equal turns false, each later ternary picks false without calling Objects.equals.
		// So the result is true only if all seventeen fields match.
		boolean equal = true;
		equal = equal ? Objects.equals(this.startTimestamp, ((ComponentsMetricsFilter)obj).getStartTimestamp()) : false;
		equal = equal ? Objects.equals(this.endTimestamp, ((ComponentsMetricsFilter)obj).getEndTimestamp()) : false;
		// Reads the other object's field directly instead of its getter. This avoids the lazy null
		// replacement in getSummarizationLevel on the other object.
		equal = equal ? Objects.equals(this.summarizationLevel, ((ComponentsMetricsFilter)obj).summarizationLevel) : false;
		equal = equal ? Objects.equals(this.includeAllSystems, ((ComponentsMetricsFilter)obj).isIncludeAllSystems()) : false;
		equal = equal ? Objects.equals(this.systemPersonality, ((ComponentsMetricsFilter)obj).getSystemPersonality()) : false;
		equal = equal ? Objects.equals(this.systemFamily, ((ComponentsMetricsFilter)obj).getSystemFamily()) : false;
		// Lists compare with List.equals, so element order matters. A null list does not equal an
		// empty list.
		equal = equal ? Objects.equals(this.componentsFilters, ((ComponentsMetricsFilter)obj).getComponentsFilters()) : false;
		equal = equal ? Objects.equals(this.metricTypes, ((ComponentsMetricsFilter)obj).getMetricTypes()) : false;
		equal = equal ? Objects.equals(this.metricValueFilters, ((ComponentsMetricsFilter)obj).getMetricValueFilters()) : false;
		equal = equal ? Objects.equals(this.includePropertiesAndTags, ((ComponentsMetricsFilter)obj).isIncludePropertiesAndTags()) : false;
		equal = equal ? Objects.equals(this.propertiesAndTags, ((ComponentsMetricsFilter)obj).getPropertiesAndTags()) : false;
		equal = equal ? Objects.equals(this.propertyValueFilters, ((ComponentsMetricsFilter)obj).getPropertyValueFilters()) : false;
		equal = equal ? Objects.equals(this.columnSorters, ((ComponentsMetricsFilter)obj).getColumnSorters()) : false;
		equal = equal ? Objects.equals(this.limitRows, ((ComponentsMetricsFilter)obj).getLimitRows()) : false;
		equal = equal ? Objects.equals(this.lastNMins, ((ComponentsMetricsFilter)obj).getLastNMins()) : false;
		equal = equal ? Objects.equals(this.brief, ((ComponentsMetricsFilter)obj).isBrief()) : false;
		// Map equality ignores entry order but needs equal keys and equal values.
		equal = equal ? Objects.equals(this.propertiesAndTagsMap, ((ComponentsMetricsFilter)obj).getPropertiesAndTagsMap()) : false;
		return equal;
	}
	
	@Override
	public int hashCode() {
		// Combines the same seventeen fields as equals with the multiply-by-31 pattern, starting
		// from 7, so equal filters get equal hashes. Primitives are boxed for Objects.hashCode.
		int hash = 7;
		hash = 31*hash + Objects.hashCode(this.startTimestamp);
		hash = 31*hash + Objects.hashCode(this.endTimestamp);
		// Hashes the field as it is. A null level hashes to 0, as Objects.hashCode does for null.
		hash = 31*hash + Objects.hashCode(this.summarizationLevel);
		hash = 31*hash + Objects.hashCode(this.includeAllSystems);
		hash = 31*hash + Objects.hashCode(this.systemPersonality);
		hash = 31*hash + Objects.hashCode(this.systemFamily);
		hash = 31*hash + Objects.hashCode(this.componentsFilters);
		hash = 31*hash + Objects.hashCode(this.metricTypes);
		hash = 31*hash + Objects.hashCode(this.metricValueFilters);
		hash = 31*hash + Objects.hashCode(this.includePropertiesAndTags);
		hash = 31*hash + Objects.hashCode(this.propertiesAndTags);
		hash = 31*hash + Objects.hashCode(this.propertyValueFilters);
		hash = 31*hash + Objects.hashCode(this.columnSorters);
		hash = 31*hash + Objects.hashCode(this.limitRows);
		hash = 31*hash + Objects.hashCode(this.lastNMins);
		hash = 31*hash + Objects.hashCode(this.brief);
		hash = 31*hash + Objects.hashCode(this.propertiesAndTagsMap);
		return hash;
	}
	
	/**
	 * The write side of the filter. Getters mirror the outer class, setters and add, remove and
	 * put methods return the builder for chaining, and the nested-builder overloads accept element
	 * builders directly.
	 */
	public interface Builder {
	
		public long getStartTimestamp();
		public Builder setStartTimestamp(long startTimestamp);
		public long getEndTimestamp();
		public Builder setEndTimestamp(long endTimestamp);
		public MetricSummarizationLevel getSummarizationLevel();
		public Builder setSummarizationLevel(MetricSummarizationLevel summarizationLevel);
		public boolean isIncludeAllSystems();
		public Builder setIncludeAllSystems(boolean includeAllSystems);
		public short getSystemPersonality();
		public Builder setSystemPersonality(short systemPersonality);
		public short getSystemFamily();
		public Builder setSystemFamily(short systemFamily);
		public List<TopLevelSystemComponentsFilter> getComponentsFilters();
		public List<TopLevelSystemComponentsFilter> getComponentsFiltersList();
		public int getComponentsFiltersCount();
		public Builder setComponentsFilters(List<TopLevelSystemComponentsFilter> componentsFilters);
		/**
		 * Two overloads accept either a built element or its Builder. The same pair appears for
		 * each message-typed list below.
		 */
		public Builder addComponentsFilters(TopLevelSystemComponentsFilter componentsFilter);
		public Builder addComponentsFilters(TopLevelSystemComponentsFilter.Builder componentsFilter);
		public Builder addAllComponentsFilters(Collection<TopLevelSystemComponentsFilter> componentsFilters);
		public Builder removeComponentsFilters (TopLevelSystemComponentsFilter componentsFilter);
		public Builder removeComponentsFilters (TopLevelSystemComponentsFilter.Builder componentsFilter);
		public List<Short> getMetricTypes();
		public List<Short> getMetricTypesList();
		public int getMetricTypesCount();
		public Builder setMetricTypes(List<Short> metricTypes);
		public Builder addMetricTypes(Short metricType);
		public Builder addAllMetricTypes(Collection<Short> metricTypes);
		public Builder removeMetricTypes (Short metricType);
		public List<MetricValueFilter> getMetricValueFilters();
		public List<MetricValueFilter> getMetricValueFiltersList();
		public int getMetricValueFiltersCount();
		public Builder setMetricValueFilters(List<MetricValueFilter> metricValueFilters);
		public Builder addMetricValueFilters(MetricValueFilter metricValueFilter);
		public Builder addMetricValueFilters(MetricValueFilter.Builder metricValueFilter);
		public Builder addAllMetricValueFilters(Collection<MetricValueFilter> metricValueFilters);
		public Builder removeMetricValueFilters (MetricValueFilter metricValueFilter);
		public Builder removeMetricValueFilters (MetricValueFilter.Builder metricValueFilter);
		public boolean isIncludePropertiesAndTags();
		public Builder setIncludePropertiesAndTags(boolean includePropertiesAndTags);
		public List<String> getPropertiesAndTags();
		public List<String> getPropertiesAndTagsList();
		public int getPropertiesAndTagsCount();
		public Builder setPropertiesAndTags(List<String> propertiesAndTags);
		public Builder addPropertiesAndTags(String propertyOrTag);
		public Builder addAllPropertiesAndTags(Collection<String> propertiesAndTags);
		public Builder removePropertiesAndTags (String propertyOrTag);
		public List<PropertyValueFilter> getPropertyValueFilters();
		public List<PropertyValueFilter> getPropertyValueFiltersList();
		public int getPropertyValueFiltersCount();
		public Builder setPropertyValueFilters(List<PropertyValueFilter> propertyValueFilters);
		public Builder addPropertyValueFilters(PropertyValueFilter propertyValueFilter);
		public Builder addPropertyValueFilters(PropertyValueFilter.Builder propertyValueFilter);
		public Builder addAllPropertyValueFilters(Collection<PropertyValueFilter> propertyValueFilters);
		public Builder removePropertyValueFilters (PropertyValueFilter propertyValueFilter);
		public Builder removePropertyValueFilters (PropertyValueFilter.Builder propertyValueFilter);
		public List<ColumnSorter> getColumnSorters();
		public List<ColumnSorter> getColumnSortersList();
		public int getColumnSortersCount();
		public Builder setColumnSorters(List<ColumnSorter> columnSorters);
		public Builder addColumnSorters(ColumnSorter columnSorter);
		public Builder addColumnSorters(ColumnSorter.Builder columnSorter);
		public Builder addAllColumnSorters(Collection<ColumnSorter> columnSorters);
		public Builder removeColumnSorters (ColumnSorter columnSorter);
		public Builder removeColumnSorters (ColumnSorter.Builder columnSorter);
		public int getLimitRows();
		public Builder setLimitRows(int limitRows);
		public int getLastNMins();
		public Builder setLastNMins(int lastNMins);
		public boolean isBrief();
		public Builder setBrief(boolean brief);
		public Map<String, PropertyValue> getPropertiesAndTagsMap();
		public Map<String, PropertyValue> getPropertiesAndTagsMapMap();
		public int getPropertiesAndTagsMapCount();
		public Builder setPropertiesAndTagsMap(Map<String, PropertyValue> propertiesAndTagsMap);
		/**
		 * Puts one entry into the properties map under the given key, either as a built value or
		 * as its builder.
		 */
		public Builder putPropertiesAndTagsMap(String key, PropertyValue value);
		public Builder putPropertiesAndTagsMap(String key, PropertyValue.Builder value);
		public Builder putAllPropertiesAndTagsMap(Map<String, PropertyValue> propertiesAndTagsMap);
		public Builder removePropertiesAndTagsMap(String key);
		
		/**
		 * Called by fromJsonObject after merging, and by both fromProtobuf overloads to get the
		 * empty instance that the schema then fills.
		 */
		public ComponentsMetricsFilter build();

		/**
		 * Declared to return the builder, so it can be chained.
		 */
		public Builder clear();
		
		/**
		 * Called by fromJsonObject. Anything it throws is wrapped there in an IOException.
		 */
		public Builder mergeJsonObject(JsonObject jsonObject) throws IOException;
	}

}
