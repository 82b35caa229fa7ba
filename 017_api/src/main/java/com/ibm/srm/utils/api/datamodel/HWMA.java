/*
 * Holds one optional ServiceAgreements value and converts it to and from JSON and protobuf.
 * Instances are made through a builder from newBuilder(). The JSON readers parse text into a Gson
 * JsonObject and merge it into that builder. The protobuf readers build an empty instance and let
 * protostuff merge the encoded fields into it through the schema registered when the class loads.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.HWMABuilder;
import com.ibm.srm.utils.api.datamodel.impl.HWMASchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * SRM Utils datamodel for a HWMA Detail
 * 
 *
 */
public class HWMA extends Message {
	
	 static {
		 // Registering the schema makes protostuff's runtime schema lookup for HWMA use HWMASchema
		 // rather than one derived by reflection.
		 RuntimeSchema.register(HWMA.class, HWMASchema.getInstance());
	 }
	private static final io.protostuff.Schema<HWMA> SCHEMA = HWMASchema.getInstance();

	 /**
	  * Null stands for no agreements, and getJsonObject then leaves the key out of the JSON
	  * entirely.
	  */
	 protected ServiceAgreements serviceAgreements = null;

	protected HWMA() {
	}

	public ServiceAgreements getServiceAgreements() {
		return serviceAgreements;
	}

	/**
	 * The cast succeeds only when this object's runtime class also implements Builder; otherwise
	 * it throws ClassCastException.
	 */
	public Builder toBuilder() {
		return (Builder) this;
	}

	public static Builder newBuilder() {
		return new HWMABuilder();
	}

	/**
	 * Any failure while merging or building, including unchecked exceptions, is wrapped in an
	 * IOException, so callers handle a single checked type.
	 */
	public static HWMA fromJsonObject(JsonObject obj) throws IOException {
		if (obj == null)
			return null; 
		try {
			return newBuilder().mergeJsonObject(obj).build();
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * A null stream throws, but a JSON null literal returns null. A top-level array or primitive
	 * makes getAsJsonObject throw, which is rewrapped as IOException. The reader decodes with the
	 * platform default charset because none is passed.
	 */
	public static HWMA fromJSON(InputStream in) throws IOException {
		if (in == null) throw new IOException("InputStream is null");
    	try {
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
				return null;
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Unlike the stream overload, a null string returns null instead of throwing.
	 */
	public static HWMA fromJSON(String json) throws IOException {
		if (json == null) return null;
		try {
			JsonElement elem = new JsonParser().parse(json);
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
				return null;
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	public static HWMA fromProtobuf(InputStream in) throws IOException {
		if (in == null) throw new IOException("InputStream is null");
        // Merging into a freshly built instance means any field absent from the input keeps the
        // value the builder gave it.
        HWMA instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
	}

	public static HWMA fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) throw new IOException("Protobuf array is null");
        HWMA instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
	}

	@Override
	protected io.protostuff.Schema<HWMA> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
    	if (serviceAgreements != null)
    		json.add("serviceAgreements", serviceAgreements.getJsonObject());
		return json;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof HWMA)) return false;
		if (obj == this) return true;
		boolean equal = true;
    	equal = equal ? Objects.equals(serviceAgreements, ((HWMA)obj).getServiceAgreements()) : false;
		return equal;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// The hash uses the same single field that equals compares, so equal objects hash alike.
		hash = 31 * hash + Objects.hashCode(serviceAgreements);
		return hash;
	}
	
	public interface Builder {
		public ServiceAgreements getServiceAgreements();
		public ServiceAgreements.Builder getServiceAgreementsBuilder();
		public Builder setServiceAgreements(ServiceAgreements agreements);
		public Builder setServiceAgreements(ServiceAgreements.Builder agreements);
		public HWMA build();
		public Builder clear();
		public Builder mergeJsonObject(JsonObject json) throws IOException;
	}

}
