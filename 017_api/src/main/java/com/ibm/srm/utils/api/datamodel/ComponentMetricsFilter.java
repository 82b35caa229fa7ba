package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ComponentMetricsFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentMetricsFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 *  Component metrics filter class
 */
public class ComponentMetricsFilter extends Message {
	
	/**
	 * Protobuf schema definition for ComponentMetricsFilter class
	 */
	private static final Schema<ComponentMetricsFilter> SCHEMA;
	
	static {
		// Custom schema is registered for runtime lookups; SCHEMA holds the same singleton.
		RuntimeSchema.register(ComponentMetricsFilter.class, ComponentMetricsFilterSchema.getInstance());
		SCHEMA = ComponentMetricsFilterSchema.getInstance();
	}
	
	protected MetricTypeFilter metricTypeFilter = null;
	
	/**
	 * Tells which oneof alternative componentIDFilter holds; the numbers match the values stored
	 * in componentIDFilterCase.
	 */
	public enum ComponentIDFilterCase {
		/**
		 * UNRECOGNIZED is never returned by forNumber or forName, which give null for unknown
		 * input instead.
		 */
		COMPONENTIDFILTER_NOT_SET(0), TYPEFILTER(1), IDFILTER(2), UNRECOGNIZED(-1);
		
		private int value;
		
		ComponentIDFilterCase(int value) {
			this.value = value;
		}
		
		public int getNumber() {
			return this.value;
		}
		
		/**
		 * Unknown numbers, including -1, map to null rather than UNRECOGNIZED.
		 */
		public static ComponentIDFilterCase forNumber(int value) {
			switch ( value ) {
				case 0:
				return ComponentIDFilterCase.COMPONENTIDFILTER_NOT_SET;
				
				case 1:
				return ComponentIDFilterCase.TYPEFILTER;
				
				case 2:
				return ComponentIDFilterCase.IDFILTER;
				
				default:
				return null;
			}
		}
		
		/**
		 * Case-sensitive exact match; a null name throws NullPointerException from the string
		 * switch.
		 */
		public static ComponentIDFilterCase forName(String name) {
			switch ( name ) {
				case "COMPONENTIDFILTER_NOT_SET":
				return ComponentIDFilterCase.COMPONENTIDFILTER_NOT_SET;
				
				case "TYPEFILTER":
				return ComponentIDFilterCase.TYPEFILTER;
				
				case "IDFILTER":
				return ComponentIDFilterCase.IDFILTER;
				
				default:
				return null;
			}
		}
	}
	
	/**
	 * Holds the one active alternative: a ComponentTypeFilter when the case is 1, a
	 * ComponentIDFilter when it is 2.
	 */
	protected Object componentIDFilter = null;
	/**
	 * Transient, so Java serialization drops it, while componentIDFilter is kept. Readers then see
	 * case 0 and the getters return null even though the field is set.
	 */
	protected transient byte componentIDFilterCase = (byte) 0;
	
	/**
	 * Protected constructor for ComponentMetricsFilter class. Users should use
	 * <code>ComponentMetricsFilter.newBuilder()</code> to create instances of
	 * ComponentMetricsFilter.
	 */
	protected ComponentMetricsFilter() {
		return;
	}
	
	
	/**
	 * Retrieve the metric filter
	 * @return the metric filter
	 */
	public MetricTypeFilter getMetricTypeFilter() {
		return this.metricTypeFilter;
	}
	
	/**
	 * Retrieve the component ID filter
	 * @return the component ID filter
	 */
	protected Object getComponentIDFilter() {
		return this.componentIDFilter;
	}
	
	/**
	 * Retrieve the component ID filter case
	 * @return the component ID filter case
	 */
	public ComponentIDFilterCase getComponentIDFilterCase() {
		// A null filter reports NOT_SET whatever the case byte says.
		if ( this.componentIDFilter == null ) {
			return ComponentIDFilterCase.COMPONENTIDFILTER_NOT_SET;
		}
		// A case byte outside 0 to 2 makes this return null.
		return ComponentIDFilterCase.forNumber(this.componentIDFilterCase);
	}
	
	/**
	 * Retrieve the component type filter if any 
	 * @return the component type filter if any
	 */
	public ComponentTypeFilter getTypeFilter() {
		ComponentTypeFilter result = null;
		// Both the case byte and a non-null value are required, so a stale case alone never causes
		// a cast.
		if (( this.componentIDFilter != null ) && ( this.componentIDFilterCase == 1 )) {
			result = (ComponentTypeFilter)this.componentIDFilter;
		}
		return result;
	}
	
	/**
	 * Retrieve the component ID filter if any
	 * @return the component ID filter if any
	 */
	public ComponentIDFilter getIdFilter() {
		ComponentIDFilter result = null;
		if (( this.componentIDFilter != null ) && ( this.componentIDFilterCase == 2 )) {
			result = (ComponentIDFilter)this.componentIDFilter;
		}
		return result;
	}
	
	/**
	 * Create a builder based upon the current instance contents
	 * @return the builder
	 */
	public ComponentMetricsFilter.Builder toBuilder() {
		// A cast, not a copy; the builder and this filter are the same object.
		return (Builder)this;
	}
	
	
	/**
	 * Create a ComponentMetricsFilter instance builder
	 * @return the ComponentMetricsFilter instance builder
	 */
	public static ComponentMetricsFilter.Builder newBuilder() {
		return new ComponentMetricsFilterBuilder();
	}
	
	/**
	 * Create a ComponentMetricsFilter instance from a JSON object
	 * @param obj the JSON object
	 * @return the ComponentMetricsFilter instance
	 */
	public static ComponentMetricsFilter fromJsonObject(JsonObject obj) throws IOException {
		// Null input yields null.
		ComponentMetricsFilter result = null;
		if ( obj != null ) {
			try {
				result = newBuilder()
						.mergeJsonObject(obj)
						.build();
			} catch (Throwable t) {
				// All failures surface as IOException.
				throw new IOException(t);
			}
		}
		return result;
	}
	
	/**
	 * Create a ComponentMetricsFilter instance from an JSON input stream
	 * @param in the JSON input stream
	 * @return the ComponentMetricsFilter instance
	 * @throws IOException
	 */
	public static ComponentMetricsFilter fromJSON(InputStream in) throws IOException {
		ComponentMetricsFilter result = null;
		if ( in != null ) {
			try {
				final JsonParser parser = new JsonParser();
				JsonElement elem = parser.parse(new InputStreamReader(in));
				if ( elem != null ) {
					// A root JSON null gives null; a non-object root fails and is wrapped as
					// IOException.
					if (!JsonNull.class.isAssignableFrom(elem.getClass())) {
						result = fromJsonObject(elem.getAsJsonObject());
					}
				}
			} catch (Throwable t) {
				throw new IOException(t);
			}
		} else {
			// A null stream throws; a null String returns null.
			throw new IOException("InputStream is null");
		}
		return result;
	}
	
	/**
	 * Create a ComponentMetricsFilter instance from a JSON string
	 * @param json the JSON string
	 * @return the ComponentMetricsFilter instance
	 * @throws IOException
	 */
	public static ComponentMetricsFilter fromJSON(String json) throws IOException {
		ComponentMetricsFilter result = null;
		if ( json != null ) {
			try {
				final JsonParser parser = new JsonParser();
				JsonElement elem = parser.parse(json);
				if ( elem != null ) {
					if (!JsonNull.class.isAssignableFrom(elem.getClass())) {
						result = fromJsonObject(elem.getAsJsonObject());
					}
				}
			} catch (Throwable t) {
				throw new IOException(t);
			}
		}
		return result;
	}
	
	/**
	 * Create a ComponentMetricsFilter instance from protobuf byte stream
	 * @param in
	 * @return the ComponentMetricsFilter instance
	 * @throws IOException
	 */
	public static ComponentMetricsFilter fromProtobuf(InputStream in) throws IOException {
		ComponentMetricsFilter result = null;
		if ( in != null ) {
			// Merges wire data into an empty instance; absent fields keep defaults, with no
			// component filter set.
			result = newBuilder().build();
			ProtobufIOUtil.mergeFrom(in, result, SCHEMA);
		} else {
			throw new IOException("InputStream is null");
		}
		return result;
	}
	
	/**
	 * Create a ComponentMetricsFilter instance from protobuf byte array
	 * @param protobuf
	 * @return the ComponentMetricsFilter instance
	 * @throws IOException
	 */
	public static ComponentMetricsFilter fromProtobuf(byte[] protobuf) throws IOException {
		ComponentMetricsFilter result = null;
		if ( protobuf != null ) {
			result = newBuilder().build();
			// An empty array gives a filter with nothing set.
			ProtobufIOUtil.mergeFrom(protobuf, result, SCHEMA);
		} else {
			throw new IOException("Protobuf array is null");
		}
		return result;
	}
	
	
	@Override
	protected Schema<ComponentMetricsFilter> getSchema() {
		return SCHEMA;
	}
	
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		// An unset metric filter is left out of the JSON.
		if ( metricTypeFilter != null ) {
			json.add("metricTypeFilter", metricTypeFilter.getJsonObject());
		}
		// Chooses the JSON key from the case byte: 1 writes "typeFilter", 2 writes "idFilter", and
		// any other value writes neither. With case 1 and a null filter, calling getJsonObject on
		// it throws.
		switch ( this.componentIDFilterCase ) {
			case 1:
			json.add("typeFilter", ((ComponentTypeFilter)componentIDFilter).getJsonObject());
			break;
			
			case 2:
			json.add("idFilter", ((ComponentIDFilter)componentIDFilter).getJsonObject());
			break;
		}
		return json;
	}
	
	@Override
	public boolean equals(Object obj) {
		if ( !(obj instanceof ComponentMetricsFilter) ) {
			return false;
		} else if ( obj == this ) {
			return true;
		} else {
			boolean equal = true;
			equal = equal ? Objects.equals(metricTypeFilter, ((ComponentMetricsFilter)obj).getMetricTypeFilter()) : false;
			// The case byte is not compared, so equality depends on the stored object's own equals
			// across the two filter types.
			equal = equal ? Objects.equals(componentIDFilter, ((ComponentMetricsFilter)obj).getComponentIDFilter()) : false;
			return equal;
		}
	}
	
	@Override
	public int hashCode() {
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(metricTypeFilter);
		// Hashes the same two fields that equals compares and ignores the case byte, keeping
		// hashCode consistent with equals.
		hash = 31 * hash + Objects.hashCode(componentIDFilter);
		return hash;
	}
	
	
	/**
	 * Builder interface for a ComponentMetricsFilter instance
	 */
	public static interface Builder {
		
		/**
		 * Retrieve the metric type filter
		 * @return the metric type filter
		 */
		public MetricTypeFilter getMetricTypeFilter();
		
		/**
		 * Retrieve the metric type filter builder
		 * @return the metric type filter builder
		 */
		public MetricTypeFilter.Builder getMetricTypeFilterBuilder();
		
		/**
		 * Set the metric type filter
		 * @param metricTypeFilter the metric type filter
		 * @return the builder
		 */
		public ComponentMetricsFilter.Builder setMetricTypeFilter(MetricTypeFilter metricTypeFilter);
		
		/**
		 * Set the metric type filter
		 * @param metricTypeFilterBuilder the metric type filter builder
		 * @return the builder
		 */
		public ComponentMetricsFilter.Builder setMetricTypeFilter(MetricTypeFilter.Builder metricTypeFilterBuilder);
		
		/**
		 * Clear the component ID filter
		 * @return the builder
		 */
		public ComponentMetricsFilter.Builder clearComponentIDFilter();
		
		/**
		 * Retrieve the component type filter if any
		 * @return the component type filter if any
		 */
		public ComponentTypeFilter getTypeFilter();
		
		/**
		 * Retrieve the component type filter builder if used
		 * @return the component type filter builder if used
		 */
		public ComponentTypeFilter.Builder getTypeFilterBuilder();
		
		/**
		 * Set the component type filter
		 * @param typeFilter the component type filter
		 * @return the builder
		 */
		public ComponentMetricsFilter.Builder setTypeFilter(ComponentTypeFilter typeFilter);
		
		/**
		 * Set the component type filter
		 * @param typeFilterBuilder the component type filter builder
		 * @return the builder
		 */
		public ComponentMetricsFilter.Builder setTypeFilter(ComponentTypeFilter.Builder typeFilterBuilder);
		
		/**
		 * Retrieve the component ID filter if any
		 * @return the component ID filter if any
		 */
		public ComponentIDFilter getIdFilter();
		
		/**
		 * Retrieve the component ID filter builder if used
		 * @return the component ID filter builder if used
		 */
		public ComponentIDFilter.Builder getIdFilterBuilder();
		
		/**
		 * Set the component ID filter
		 * @param idFilter the component ID filter to set
		 * @return the builder
		 */
		public ComponentMetricsFilter.Builder setIdFilter(ComponentIDFilter idFilter);
		
		/**
		 * Set the component ID filter builder
		 * @param idFilterBuilder the component ID filter builder to set
		 * @return the builder
		 */
		public ComponentMetricsFilter.Builder setIdFilter(ComponentIDFilter.Builder idFilterBuilder);
		
		/**
		 * Build the ComponentMetricsFilter instance
		 * @return the ComponentMetricsFilter instance
		 */
		public ComponentMetricsFilter build();
		
		/**
		 * Clear all field of the builder
		 * @return the builder
		 */
		public ComponentMetricsFilter.Builder clear();
		
		/**
		 * Merge a JsonObject into the builder
		 * @param json the JsonObject to merge
		 * @return the builder
		 * @throws IOException
		 */
		public ComponentMetricsFilter.Builder mergeJsonObject(JsonObject json) throws IOException;
	}
}
