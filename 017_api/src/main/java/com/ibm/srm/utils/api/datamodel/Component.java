/*
 * Carries one component record: its identifiers, a timestamp, an operation type and several maps.
 * Properties and tags are keyed by name; counters, metrics and metric statistics by short id; and
 * related components by int. Objects come from the builder, filled by hand, from JSON via
 * mergeJsonObject, or from protobuf through the schema the static block registers with protostuff.
 * getJsonObject writes each set field back and turns each map into a nested JSON object keyed by
 * the text of the map key. equals and hashCode cover all ten fields in the same order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Objects;

/** 
 * A description of an SRM component.
 * Components have a unique identifier and a list of properties, represented by a map of string values to fields
 * of various types. 
 */
public class Component extends Message
{
	
	/** Helper schema */
	private final static Schema<Component> SCHEMA;
	
	/**
	 * Runs once when the class loads, so protostuff's runtime registry resolves this class to the
	 * hand-written schema before any protobuf read. SCHEMA keeps the instance that getSchema and
	 * fromProtobuf use.
	 */
	static
	{
		RuntimeSchema.register(Component.class, ComponentSchema.getInstance());
		SCHEMA = ComponentSchema.getInstance();
	}


	/** Unique ID that identifies the component */
	protected ComponentID componentID = null;
	/** Optional detailed identification information for a component */
	protected CompoundComponentID compoundComponentID = null;
	/** Timestamp of the Component record */
	protected long timestamp = 0L;
	/** List of properties for the component */
	protected Map<String, PropertyValue> properties = null;
	/** List of tags for the component */
	protected Map<String, PropertyValue> tags = null;
	/** List of counters for the component */
	protected Map<Short, Counter> counters = null;
	/** List of metrics for the component */
	protected Map<Short, Metric> metrics = null;
	/** List of Components related to the current Component */
	protected Map<Integer, RelatedComponents> relatedComponents = null;
	/** List of metrics statistics for the component */
	protected Map<Short, MetricStatistics> metricStatistics = null;
	/** Operation that will be performed on the component */
	protected OperationType opType = OperationType.forNumber(0);
	
	
	protected Component()
	{
	}
	
	public ComponentID getComponentID()
	{
		return this.componentID;
	}

	public CompoundComponentID getCompoundComponentID()
	{
		return this.compoundComponentID;
	}

	public long getTimestamp()
	{
		return this.timestamp;
	}

	public Map<String, PropertyValue> getProperties()
	{
		return this.properties;
	}
	
	public Map<String, PropertyValue> getPropertiesMap()
	{
		return getProperties();
	}
	
	/**
	 * Each count method treats a null map as empty and returns 0, so callers need no null check.
	 * The map getters themselves still return null when a map is unset.
	 */
	public int getPropertiesCount()
	{
		if(getProperties() != null)
		{
			return getProperties().size();
		}
		return 0;
	}
	
	public Map<String, PropertyValue> getTags()
	{
		return this.tags;
	}
	
	public Map<String, PropertyValue> getTagsMap()
	{
		return getTags();
	}
	
	public int getTagsCount()
	{
		if(getTags() != null)
		{
			return getTags().size();
		}
		return 0;
	}
	
	public Map<Short, Counter> getCounters()
	{
		return this.counters;
	}
	
	public Map<Short, Counter> getCountersMap()
	{
		return getCounters();
	}
	
	public int getCountersCount()
	{
		if(getCounters() != null)
		{
			return getCounters().size();
		}
		return 0;
	}
	
	public Map<Short, Metric> getMetrics()
	{
		return this.metrics;
	}
	
	public Map<Short, Metric> getMetricsMap()
	{
		return getMetrics();
	}
	
	public int getMetricsCount()
	{
		if(getMetrics() != null)
		{
			return getMetrics().size();
		}
		return 0;
	}
	
	public Map<Integer, RelatedComponents> getRelatedComponents()
	{
		return this.relatedComponents;
	}
	
	public Map<Integer, RelatedComponents> getRelatedComponentsMap()
	{
		return getRelatedComponents();
	}
	
	public int getRelatedComponentsCount()
	{
		if(getRelatedComponents() != null)
		{
			return getRelatedComponents().size();
		}
		return 0;
	}
	
	public Map<Short, MetricStatistics> getMetricStatistics()
	{
		return this.metricStatistics;
	}
	
	public Map<Short, MetricStatistics> getMetricStatisticsMap()
	{
		return getMetricStatistics();
	}
	
	public int getMetricStatisticsCount()
	{
		if(getMetricStatistics() != null)
		{
			return getMetricStatistics().size();
		}
		return 0;
	}
	
	/**
	 * A null opType is replaced in place by the entry for number 0, so later reads of the field,
	 * including getJsonObject, also see that default.
	 */
	public OperationType getOpType()
	{
		if(this.opType == null)
		{
			this.opType = OperationType.forNumber(0);
		}
		return this.opType;
	}
	
	
	/**
	 * This is only a cast. It succeeds when the runtime object also implements Builder and
	 * otherwise throws ClassCastException. No copy is made, so edits through the result act on
	 * this same object.
	 */
	public Builder toBuilder()
	{
		return (Builder) this;
	}
	
	
	/**
	 * Each static reader below starts from a fresh builder obtained here.
	 */
	public static Builder newBuilder()
	{
		return new ComponentBuilder();
	}
	
	
	/**
	 * Null input yields null. Any Throwable from mergeJsonObject or build, checked or not, is
	 * wrapped in an IOException so that callers handle a single exception type.
	 */
	public static Component fromJsonObject(JsonObject obj) throws IOException
	{
		if(obj == null)
		{
			return null;
		}

		try
		{
			return newBuilder().mergeJsonObject(obj).build();
		}
		catch(Throwable t)
		{
			throw new IOException(t);
		}
	}
	
	
	public static Component fromJSON(InputStream in) throws IOException
	{
		// A null stream throws, whereas the String overload returns null for a null string.
		if(in == null)
		{
			throw new IOException("InputStream is null");
		}

		try
		{
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			// A JSON null literal gives null. A top-level array or primitive makes getAsJsonObject
			// throw, which the catch turns into an IOException.
			if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
			{
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		}
		catch(Throwable t)
		{
			throw new IOException(t);
		}
	}
	
	
	/**
	 * Follows the same rules as the stream overload; only the parse source differs.
	 */
	public static Component fromJSON(String json) throws IOException
	{
		if(json == null)
		{
			return null;
		}

		try
		{
			JsonElement elem = new JsonParser().parse(json);
			if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
			{
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		}
		catch(Throwable t)
		{
			throw new IOException(t);
		}
	}
	
	
	public static Component fromProtobuf(InputStream in) throws IOException
	{
		if(in == null)
		{
			throw new IOException("InputStream is null");
		}

		// Unlike the JSON path, data is merged straight into an already built empty instance
		// through SCHEMA, and IOExceptions from mergeFrom pass through unwrapped.
		Component instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}
	
	
	public static Component fromProtobuf(byte[] protobuf) throws IOException
	{
		if(protobuf == null)
		{
			throw new IOException("Protobuf array is null");
		}

		// Behaves like the stream overload, and a null array likewise throws instead of returning
		// null.
		Component instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}
	
	
	@Override
	protected Schema<Component> getSchema()
	{
		return SCHEMA;
	}

	
	@Override
	protected JsonObject getJsonObject()
	{
		JsonObject json = new JsonObject();
		
		// Unset fields are left out: null references and null maps produce no key, while an empty
		// map yields an empty object.
		if(this.componentID != null)
		{
			json.add("componentID", this.componentID.getJsonObject());
		}
		if(this.compoundComponentID != null)
		{
			json.add("compoundComponentID", this.compoundComponentID.getJsonObject());
		}
		// A timestamp of exactly 0 is treated as unset and omitted, so in the JSON it looks the
		// same as a missing timestamp.
		if(this.timestamp != 0L)
		{
			json.addProperty("timestamp", timestamp);
		}
		if(this.properties != null)
		{
			JsonObject jsonObject = new JsonObject();
			// Property values nest as objects under their own key. For example, key "size" gives
			// "properties": {"size": {...}}.
			for(String obj : this.properties.keySet())
			{
				jsonObject.add(obj+"", this.properties.get(obj).getJsonObject());
			}
			json.add("properties", jsonObject);
		}
		if(this.tags != null)
		{
			JsonObject jsonObject = new JsonObject();
			for(String obj : this.tags.keySet())
			{
				jsonObject.add(obj+"", this.tags.get(obj).getJsonObject());
			}
			json.add("tags", jsonObject);
		}
		if(this.counters != null)
		{
			JsonObject jsonObject = new JsonObject();
			// Numeric keys become member names by string concatenation, so a Short key 12 appears
			// as "12" under "counters". Entries follow the map's own keySet order.
			for(Short obj : this.counters.keySet())
			{
				jsonObject.add(obj+"", this.counters.get(obj).getJsonObject());
			}
			json.add("counters", jsonObject);
		}
		if(this.metrics != null)
		{
			JsonObject jsonObject = new JsonObject();
			for(Short obj : this.metrics.keySet())
			{
				jsonObject.add(obj+"", this.metrics.get(obj).getJsonObject());
			}
			json.add("metrics", jsonObject);
		}
		if(this.relatedComponents != null)
		{
			JsonObject jsonObject = new JsonObject();
			// Integer keys are handled the same way; for example, key 3 becomes member "3".
			for(Integer obj : this.relatedComponents.keySet())
			{
				jsonObject.add(obj+"", this.relatedComponents.get(obj).getJsonObject());
			}
			json.add("relatedComponents", jsonObject);
		}
		if(this.metricStatistics != null)
		{
			JsonObject jsonObject = new JsonObject();
			for(Short obj : this.metricStatistics.keySet())
			{
				jsonObject.add(obj+"", this.metricStatistics.get(obj).getJsonObject());
			}
			json.add("metricStatistics", jsonObject);
		}
		// opType is written by enum name whenever it is non-null, including at its default.
		// timestamp, by contrast, is skipped at 0.
		if(this.opType != null)
		{
			json.addProperty("opType", this.opType.name());
		}
		
		return json;
	}


	@Override
	public boolean equals(Object obj)
	{
		if(obj == null)
		{
			return false;
		}
		
		if(obj == this)
		{
			return true;
		}
		
		boolean equal = true;
		
		if(!(obj instanceof Component))
		{
			return false;
		}
		
		// Fields are compared in declaration order and stop at the first mismatch. An object of
		// another type is never equal.
		equal = equal ? Objects.equals(this.componentID, ((Component) obj).getComponentID()) : false;
		equal = equal ? Objects.equals(this.compoundComponentID, ((Component) obj).getCompoundComponentID()) : false;
		// The long timestamps are boxed and compared by value.
		equal = equal ? Objects.equals(this.timestamp, ((Component) obj).getTimestamp()) : false;
		// Maps compare by contents, so two components holding the same entries are equal
		// regardless of the map implementation or insertion order.
		equal = equal ? Objects.equals(this.properties, ((Component) obj).getProperties()) : false;
		equal = equal ? Objects.equals(this.tags, ((Component) obj).getTags()) : false;
		equal = equal ? Objects.equals(this.counters, ((Component) obj).getCounters()) : false;
		equal = equal ? Objects.equals(this.metrics, ((Component) obj).getMetrics()) : false;
		equal = equal ? Objects.equals(this.relatedComponents, ((Component) obj).getRelatedComponents()) : false;
		equal = equal ? Objects.equals(this.metricStatistics, ((Component) obj).getMetricStatistics()) : false;
		equal = equal ? Objects.equals(this.opType, ((Component) obj).opType) : false;
		
		return equal;
	}
	
	
	@Override
	public int hashCode()
	{
		// Uses the same fields as equals, so equal components hash alike. Each step multiplies the
		// running total by 31 before adding, so the order of the steps affects the result.
		int hash = 7;
		
		hash = 31 * hash + Objects.hashCode(this.componentID);
		hash = 31 * hash + Objects.hashCode(this.compoundComponentID);
		// Objects.hashCode of a boxed long is (int)(v ^ (v >>> 32)), so a timestamp of 0
		// contributes 0.
		hash = 31 * hash + Objects.hashCode(this.timestamp);
		hash = 31 * hash + Objects.hashCode(this.properties);
		hash = 31 * hash + Objects.hashCode(this.tags);
		hash = 31 * hash + Objects.hashCode(this.counters);
		hash = 31 * hash + Objects.hashCode(this.metrics);
		hash = 31 * hash + Objects.hashCode(this.relatedComponents);
		hash = 31 * hash + Objects.hashCode(this.metricStatistics);
		hash = 31 * hash + Objects.hashCode(this.opType);
		
		return hash;
	}
	
	
	/**
	 * Component builder
	 */
	public interface Builder
	{
		
		public ComponentID getComponentID();
		/**
		 * Builder accessors mirror the getters of Component. The overloads that take nested
		 * Builder types accept a builder in place of a built value.
		 */
		public ComponentID.Builder getComponentIDBuilder();
		public Builder setComponentID(ComponentID componentID);
		public Builder setComponentID(ComponentID.Builder componentID);
		public CompoundComponentID getCompoundComponentID();
		public CompoundComponentID.Builder getCompoundComponentIDBuilder();
		public Builder setCompoundComponentID(CompoundComponentID compoundComponentID);
		public Builder setCompoundComponentID(CompoundComponentID.Builder compoundComponentID);
		public long getTimestamp();
		public Builder setTimestamp(long timestamp);
		public Map<String, PropertyValue> getProperties();
		public Map<String, PropertyValue> getPropertiesMap();
		public int getPropertiesCount();
		public Builder setProperties(Map<String, PropertyValue> properties);
		public Builder putProperties(String key, PropertyValue property);
		public Builder putProperties(String key, PropertyValue.Builder propertyBuilder);
		public Builder putAllProperties(Map<String, PropertyValue> properties);
		public Builder removeProperties(String key);
		public Map<String, PropertyValue> getTags();
		public Map<String, PropertyValue> getTagsMap();
		public int getTagsCount();
		public Builder setTags(Map<String, PropertyValue> tags);
		public Builder putTags(String key, PropertyValue tag);
		public Builder putTags(String key, PropertyValue.Builder tagBuilder);
		public Builder putAllTags(Map<String, PropertyValue> tags);
		public Builder removeTags(String key);
		public Map<Short, Counter> getCounters();
		public Map<Short, Counter> getCountersMap();
		public int getCountersCount();
		public Builder setCounters(Map<Short, Counter> counters);
		public Builder putCounters(Short key, Counter counter);
		public Builder putCounters(Short key, Counter.Builder counterBuilder);
		public Builder putAllCounters(Map<Short, Counter> counters);
		public Builder removeCounters(Short key);
		public Map<Short, Metric> getMetrics();
		public Map<Short, Metric> getMetricsMap();
		public int getMetricsCount();
		public Builder setMetrics(Map<Short, Metric> metrics);
		public Builder putMetrics(Short key, Metric metric);
		public Builder putMetrics(Short key, Metric.Builder metricBuilder);
		public Builder putAllMetrics(Map<Short, Metric> metrics);
		public Builder removeMetrics(Short key);
		public Map<Integer, RelatedComponents> getRelatedComponents();
		public Map<Integer, RelatedComponents> getRelatedComponentsMap();
		public int getRelatedComponentsCount();
		public Builder setRelatedComponents(Map<Integer, RelatedComponents> components);
		public Builder putRelatedComponents(Integer key, RelatedComponents components);
		public Builder putRelatedComponents(Integer key, RelatedComponents.Builder componentsBuilder);
		public Builder putAllRelatedComponents(Map<Integer, RelatedComponents> components);
		public Builder removeRelatedComponents(Integer key);
		public Map<Short, MetricStatistics> getMetricStatistics();
		public Map<Short, MetricStatistics> getMetricStatisticsMap();
		public int getMetricStatisticsCount();
		public Builder setMetricStatistics(Map<Short, MetricStatistics> metricStatistics);
		public Builder putMetricStatistics(Short key, MetricStatistics metricStatistics);
		public Builder putMetricStatistics(Short key, MetricStatistics.Builder metricStatisticsBuilder);
		public Builder putAllMetricStatistics(Map<Short, MetricStatistics> metricStatistics);
		public Builder removeMetricStatistics(Short key);
		public OperationType getOpType();
		public Builder setOpType(OperationType opType);
		
		/**
		 * build returns the Component, while clear and mergeJsonObject return the builder for
		 * chaining. mergeJsonObject is declared to throw IOException.
		 */
		public Component build();
		public Builder clear();
		public Builder mergeJsonObject(JsonObject json) throws IOException;
	};

}
