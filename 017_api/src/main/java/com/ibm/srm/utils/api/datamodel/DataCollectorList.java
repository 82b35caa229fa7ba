package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectorListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectorListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * List of data collectors.
 */
public class DataCollectorList extends Message {
	
	/**
	 * Protostuff schema for this class. It is set in the static block at the end of the class.
	 */
	private static final Schema<DataCollectorList> SCHEMA;
	
	protected List<DataCollector> collectors = null;
	
	
	protected DataCollectorList() {
		
	}
	
	/**
	 * Get current list of collectors as a list of DataCollector.
	 * @return
	 */
	public List<DataCollector> getCollectors() { return collectors; }
	
	/**
	 * Protobuf-style alias that returns the same list reference.
	 */
	public List<DataCollector> getCollectorsList() { return getCollectors();}
	/**
	 * Returns 0 when the collectors list is null.
	 */
	public int getCollectorsCount() { return getCollectors() == null ? 0 : getCollectors().size();}
	
	/**
	 * Get builder object for current DataCollectorList that is initialized with current values
	 * @return
	 */
	public Builder toBuilder() { return (Builder)this; }
	
	
	/**
	 * Creates a new builder for DataCollectorList.
	 * @return
	 */
	public static Builder newBuilder() { return new DataCollectorListBuilder(); }
	
	/**
	 * Get a DataCollectorList object from a JSON representation in the form of a JsonObject.
	 * @param obj
	 * @return
	 * @throws IOException
	 */
	public static DataCollectorList fromJsonObject(JsonObject obj) throws IOException {
		DataCollectorList result = null;
		
		if(obj != null) {
			try {
				// Any failure while merging or building is wrapped in an IOException.
				result = DataCollectorList.newBuilder().mergeJsonObject(obj).build();
			}
			catch(Throwable t) {
				throw new IOException(t);
			}
		}
		
		return result;
	}
	
	/**
	 * Get a DataCollectorList object from a JSON representation in the form of an InputStream.
	 * @param in
	 * @return
	 * @throws IOException
	 */
	public static DataCollectorList fromJSON(InputStream in) throws IOException {
		// A null stream throws, while the String overload returns null for null input.
		if(in == null) throw new IOException("InputStream is null");
		
		DataCollectorList result = null;
		try {
			// Decodes with the platform default charset and leaves the stream open.
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			// A JSON null gives a null result. A non-object top level throws, and that is wrapped
			// in an IOException.
			if(elem != null && !JsonNull.class.isAssignableFrom(elem.getClass())) result = DataCollectorList.fromJsonObject(elem.getAsJsonObject());
		}
		catch(Throwable t) {
			throw new IOException(t);
		}
		
		return result;
	}
	
	/**
	 * Get a DataCollectorList object from a JSON representation in the form of a String.
	 * @param json
	 * @return
	 * @throws IOException
	 */
	public static DataCollectorList fromJSON(String json) throws IOException {
		DataCollectorList result = null;
		
		if(json != null) {
			try {
				JsonElement elem = new JsonParser().parse(json);
				if(elem != null && !JsonNull.class.isAssignableFrom(elem.getClass())) result = DataCollectorList.fromJsonObject(elem.getAsJsonObject());
			}
			catch(Throwable t) {
				throw new IOException(t);
			}
		}
		
		return result;
	}
	
	/**
	 * Get a DataCollectorList object from a Protobuf representation in the form of an InputStream.
	 * @param in
	 * @return
	 * @throws IOException
	 */
	public static DataCollectorList fromProtobuf(InputStream in) throws IOException  {
		if(in == null) throw new IOException("InputStream is null");
		
		// Decoded fields are merged into an empty built instance.
		DataCollectorList instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, DataCollectorList.SCHEMA);
		
		return instance;
	}
	
	/**
	 * Get a DataCollectorList object from a Protobuf representation in the form of a byte array.
	 * @param protobuf
	 * @return
	 * @throws IOException
	 */
	public static DataCollectorList fromProtobuf(byte[] protobuf) throws IOException  {
		if(protobuf == null) throw new IOException("Protobuf array is null");
		
		DataCollectorList instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, DataCollectorList.SCHEMA);
		
		return instance;
	}
	
	@Override
	protected Schema<DataCollectorList> getSchema() {
		return SCHEMA;
	}
	
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		
		// A null list is omitted from the JSON output; an empty list is written as [].
		if(collectors != null) {
			JsonArray jsonArray = new JsonArray();
			for(DataCollector obj : collectors) {
				// Each element is written with DataCollector's own JSON rules. A null element
				// throws NullPointerException.
				jsonArray.add(obj.getJsonObject());
			}
			
			json.add("collectors",jsonArray);
		}
		
		return json;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof DataCollectorList)) return false;
		if(obj == this) return true;
		
		boolean equal = true;
		
		// Equality depends only on the collectors list, compared in order with
		// DataCollector.equals.
		equal = equal ? Objects.equals(collectors, ((DataCollectorList)obj).getCollectors()) : false;
		
		return equal;
	}
	
	@Override
	public int hashCode() {
		int hash = 7;
		// Consistent with equals because it hashes only the collectors list.
		hash = 31 * hash + Objects.hashCode(collectors);
		
		return hash;
	}
	
	
	/**
	 * Builder of DataCollectorList objects.
	 *
	 */
	public static interface Builder {
		public List<DataCollector> getCollectors();
		public List<DataCollector> getCollectorsList();
		public int getCollectorsCount();
		public Builder setCollectors(List<DataCollector> collectors);
		public Builder addCollectors(DataCollector collector);
		public Builder addCollectors(DataCollector.Builder collectorBuilder);
		public Builder addAllCollectors(Collection<DataCollector> collectors);
		public Builder removeCollectors(DataCollector collector);
		public Builder removeCollectors(DataCollector.Builder collectorBuilder);
		
		public DataCollectorList build();
		public Builder clear();
		public Builder mergeJsonObject(JsonObject obj) throws IOException;
	}
	
	
	static {
		// Registers the custom schema with protostuff so that runtime lookups of DataCollectorList
		// use it.
		RuntimeSchema.register(DataCollectorList.class, DataCollectorListSchema.getInstance());
		SCHEMA = DataCollectorListSchema.getInstance();
	}
	
}
