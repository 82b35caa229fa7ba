/*
 * TenantConfigurationProperty is a key/value pair of strings that can be read from JSON or
 * protobuf and written back as JSON. JSON input goes through the Builder from newBuilder, while
 * protobuf input is merged into an empty instance with the schema registered at class load. JSON
 * output includes only non-null fields, and equals and hashCode both use the key and the value.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TenantConfigurationPropertyBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TenantConfigurationPropertySchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TenantConfigurationProperty extends Message {
	
	/**
	 * fromJsonObject chains build() on the builder that mergeJsonObject returns.
	 */
	public static interface Builder {
		public String getKey ();
		public Builder setKey (String value);
		public String getValue ();
		public Builder setValue (String value);
		
		// Standard builder items
		public TenantConfigurationProperty build ();
		public Builder clear ();
		public Builder mergeJsonObject (JsonObject jsonObject) throws IOException;
	}
	
	/**
	 * The static block registers the schema with RuntimeSchema before assigning SCHEMA, so every
	 * factory below sees a registered schema.
	 */
	private static final Schema<TenantConfigurationProperty> SCHEMA;
	static {
		RuntimeSchema.register (TenantConfigurationProperty.class, TenantConfigurationPropertySchema.getInstance());
		SCHEMA = TenantConfigurationPropertySchema.getInstance();
	}
	
	protected String key = null;
	protected String value = null;
	
	protected TenantConfigurationProperty () {
		super ();
	}
	
	public String getKey () {
		return key;
	}
	
	public String getValue () {
		return value;
	}
	
	/**
	 * The cast works only if the runtime instance also implements Builder. Otherwise it throws
	 * ClassCastException.
	 */
	public Builder toBuilder () {
		return (Builder) this;
	}
	
	public static TenantConfigurationProperty.Builder newBuilder () {
		return new TenantConfigurationPropertyBuilder ();
	}
	
	/**
	 * A null object yields null. Any failure while merging or building is rethrown as an
	 * IOException.
	 */
	public static TenantConfigurationProperty fromJsonObject (JsonObject jsonObject) throws IOException {
		TenantConfigurationProperty rc = null;

		try {
			if (jsonObject != null) {
				rc = newBuilder().mergeJsonObject (jsonObject).build ();
			}
		}
		catch (Throwable t) {
			throw new IOException (t);
		}

		return rc;
	}
	
	/**
	 * A null stream throws, while the string overload returns null. The JSON literal null yields
	 * null, and a non-object element fails inside getAsJsonObject and is wrapped.
	 */
	public static TenantConfigurationProperty fromJSON (InputStream in) throws IOException {
		TenantConfigurationProperty rc = null;

		if (in != null) {
			try {
				JsonElement jsonElem = new JsonParser ().parse (new InputStreamReader (in));

				if (jsonElem != null && !JsonNull.class.isAssignableFrom (jsonElem.getClass ())) {
					rc = TenantConfigurationProperty.fromJsonObject (jsonElem.getAsJsonObject ());
				}
			}
			catch (Throwable t) {
				throw new IOException (t);
			}
		}
		else {
			throw new IOException ("InputStream is null");
		}

		return rc;
	}
	
	public static TenantConfigurationProperty fromJSON (String json) throws IOException {
		TenantConfigurationProperty rc = null;

		if (json != null) {
			try {
				JsonElement jsonElem = new JsonParser ().parse (json);

				if (jsonElem != null && !JsonNull.class.isAssignableFrom (jsonElem.getClass ())) {
					rc = TenantConfigurationProperty.fromJsonObject (jsonElem.getAsJsonObject ());
				}
			}
			catch (Throwable t) {
				throw new IOException (t);
			}
		}

		return rc;
	}
	
	/**
	 * Protobuf fields are merged into a freshly built empty instance, so anything absent from the
	 * input stays null.
	 */
	public static TenantConfigurationProperty fromProtobuf (InputStream protobufStream) throws IOException {
		if (protobufStream != null) {
			TenantConfigurationProperty o = TenantConfigurationProperty.newBuilder().build ();
			ProtobufIOUtil.mergeFrom (protobufStream, o, SCHEMA);

			return o;
		}
		else {
			throw new IOException ("InputStream is null");
		}
	}
	
	public static TenantConfigurationProperty fromProtobuf (byte[] protobufBytes) throws IOException {
		if (protobufBytes != null) {
			TenantConfigurationProperty o = TenantConfigurationProperty.newBuilder().build ();
			ProtobufIOUtil.mergeFrom (protobufBytes, o, SCHEMA);

			return o;
		}
		else {
			throw new IOException ("Protobuf array is null");
		}
	}

	@Override
	protected Schema<TenantConfigurationProperty> getSchema () {
		return SCHEMA;
	}

	/**
	 * When both fields are null the result is an empty JSON object.
	 */
	@Override
	protected JsonObject getJsonObject () {
		JsonObject rc = new JsonObject ();

		if (key != null) {
			rc.addProperty ("key", key);
		}

		if (value != null) {
			rc.addProperty ("value", value);
		}

		return rc;
	}
	
	@Override
	public boolean equals (Object o) {
		if (!(o instanceof TenantConfigurationProperty)) {
			return false;
		}
		else if (o == this) {
			return true;
		}

		boolean rc = true;

		rc = rc ? java.util.Objects.equals (key, ((TenantConfigurationProperty) o).getKey ()) : false;
		rc = rc ? java.util.Objects.equals (value, ((TenantConfigurationProperty) o).getValue ()) : false;

		return rc;
	}
	
	/**
	 * With both fields null the hash is 31 * (31 * 7 + 0) + 0 = 6727.
	 */
	@Override
	public int hashCode () {
		int hash = 7;

		hash = 31 * hash + java.util.Objects.hashCode (key);
		hash = 31 * hash + java.util.Objects.hashCode (value);

		return hash;
	}
	
}
