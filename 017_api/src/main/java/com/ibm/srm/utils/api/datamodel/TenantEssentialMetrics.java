/*
 * TenantEssentialMetrics is a record of a tenant id, two short type codes, an update time, a
 * creator and a metrics string. It can be read from JSON or protobuf and written back as JSON.
 * JSON input is merged into a Builder from newBuilder and then built. Protobuf input fills an
 * empty instance through the schema registered when the class loads. getJsonObject skips fields at
 * their default, and equals and hashCode both cover all six fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TenantEssentialMetricsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TenantEssentialMetricsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TenantEssentialMetrics extends Message {
	
	/**
	 * mergeJsonObject must return the builder so that fromJsonObject can call build() on it.
	 */
	public static interface Builder {
		public String getTenantId ();
		public Builder setTenantId (String value);
		public short getFamilyType ();
		public Builder setFamilyType (short value);
		public short getComponentType ();
		public Builder setComponentType (short value);
		public long getLastUpdateTime ();
		public Builder setLastUpdateTime (long value);
		public String getCreator ();
		public Builder setCreator (String value);
		public String getTenantEssentialMetrics ();
		public Builder setTenantEssentialMetrics (String value);
		
		// Standard builder items
		public TenantEssentialMetrics build ();
		public Builder clear ();
		public Builder mergeJsonObject (JsonObject jsonObject) throws IOException;
	}
	
	/**
	 * Registration happens once, in the static block, before SCHEMA is assigned and before any
	 * factory can run.
	 */
	private static final Schema<TenantEssentialMetrics> SCHEMA;
	static {
		RuntimeSchema.register (TenantEssentialMetrics.class, TenantEssentialMetricsSchema.getInstance());
		SCHEMA = TenantEssentialMetricsSchema.getInstance();
	}
	
	protected String tenantId = null;
	/**
	 * familyType and componentType are shorts, so they hold values from -32768 to 32767. A value
	 * of 0 is treated as unset when writing JSON.
	 */
	protected short familyType = 0;
	protected short componentType = 0;
	protected long lastUpdateTime = 0;
	protected String creator = null;
	protected String tenantEssentialMetrics = null;
	
	protected TenantEssentialMetrics () {
		super ();
	}
	
	public String getTenantId () {
		return tenantId;
	}
	
	public short getFamilyType () {
		return familyType;
	}
	
	public short getComponentType () {
		return componentType;
	}
	
	public long getLastUpdateTime () {
		return lastUpdateTime;
	}
	
	public String getCreator () {
		return creator;
	}
	
	public String getTenantEssentialMetrics () {
		return tenantEssentialMetrics;
	}
	
	/**
	 * The cast succeeds only for instances whose runtime class also implements Builder. Any other
	 * instance makes it throw ClassCastException.
	 */
	public Builder toBuilder () {
		return (Builder) this;
	}
	
	public static TenantEssentialMetrics.Builder newBuilder () {
		return new TenantEssentialMetricsBuilder ();
	}
	
	/**
	 * A null argument gives null. Any Throwable from mergeJsonObject or build() comes back as an
	 * IOException with the original as its cause.
	 */
	public static TenantEssentialMetrics fromJsonObject (JsonObject jsonObject) throws IOException {
		TenantEssentialMetrics rc = null;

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
	 * A null stream throws. The JSON literal null gives a null result. This method never closes
	 * the stream it reads.
	 */
	public static TenantEssentialMetrics fromJSON (InputStream in) throws IOException {
		TenantEssentialMetrics rc = null;

		if (in != null) {
			try {
				JsonElement jsonElem = new JsonParser ().parse (new InputStreamReader (in));

				if (jsonElem != null && !JsonNull.class.isAssignableFrom (jsonElem.getClass ())) {
					rc = TenantEssentialMetrics.fromJsonObject (jsonElem.getAsJsonObject ());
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
	
	/**
	 * A null string returns null without parsing. Parse errors, and input that is not a JSON
	 * object, surface as IOException.
	 */
	public static TenantEssentialMetrics fromJSON (String json) throws IOException {
		TenantEssentialMetrics rc = null;

		if (json != null) {
			try {
				JsonElement jsonElem = new JsonParser ().parse (json);

				if (jsonElem != null && !JsonNull.class.isAssignableFrom (jsonElem.getClass ())) {
					rc = TenantEssentialMetrics.fromJsonObject (jsonElem.getAsJsonObject ());
				}
			}
			catch (Throwable t) {
				throw new IOException (t);
			}
		}

		return rc;
	}
	
	/**
	 * Builds an empty instance and merges the stream into it through SCHEMA, so a field missing
	 * from the input keeps its default of null or 0.
	 */
	public static TenantEssentialMetrics fromProtobuf (InputStream protobufStream) throws IOException {
		if (protobufStream != null) {
			TenantEssentialMetrics o = TenantEssentialMetrics.newBuilder().build ();
			ProtobufIOUtil.mergeFrom (protobufStream, o, SCHEMA);

			return o;
		}
		else {
			throw new IOException ("InputStream is null");
		}
	}
	
	public static TenantEssentialMetrics fromProtobuf (byte[] protobufBytes) throws IOException {
		if (protobufBytes != null) {
			TenantEssentialMetrics o = TenantEssentialMetrics.newBuilder().build ();
			ProtobufIOUtil.mergeFrom (protobufBytes, o, SCHEMA);

			return o;
		}
		else {
			throw new IOException ("Protobuf array is null");
		}
	}

	@Override
	protected Schema<TenantEssentialMetrics> getSchema () {
		return SCHEMA;
	}

	/**
	 * A familyType of 0, a componentType of 0 or a lastUpdateTime of 0 is left out, just like a
	 * null string. For example, familyType 3 with every other field at its default gives
	 * {"familyType":3}.
	 */
	@Override
	protected JsonObject getJsonObject () {
		JsonObject rc = new JsonObject ();

		if (tenantId != null) {
			rc.addProperty ("tenantId", tenantId);
		}

		if (familyType != 0) {
			rc.addProperty ("familyType", familyType);
		}

		if (componentType != 0) {
			rc.addProperty ("componentType", componentType);
		}

		if (lastUpdateTime != 0) {
			rc.addProperty ("lastUpdateTime", lastUpdateTime);
		}

		if (creator != null) {
			rc.addProperty ("creator", creator);
		}

		if (tenantEssentialMetrics != null) {
			rc.addProperty ("tenantEssentialMetrics", tenantEssentialMetrics);
		}

		return rc;
	}
	
	@Override
	public boolean equals (Object o) {
		if (!(o instanceof TenantEssentialMetrics)) {
			return false;
		}
		else if (o == this) {
			return true;
		}

		boolean rc = true;

		rc = rc ? java.util.Objects.equals (tenantId, ((TenantEssentialMetrics) o).getTenantId ()) : false;
		// The short getters are boxed to Short on both sides, so Objects.equals compares them by
		// value.
		rc = rc ? java.util.Objects.equals (familyType, ((TenantEssentialMetrics) o).getFamilyType ()) : false;
		rc = rc ? java.util.Objects.equals (componentType, ((TenantEssentialMetrics) o).getComponentType ()) : false;
		rc = rc ? java.util.Objects.equals (lastUpdateTime, ((TenantEssentialMetrics) o).getLastUpdateTime ()) : false;
		rc = rc ? java.util.Objects.equals (creator, ((TenantEssentialMetrics) o).getCreator ()) : false;
		rc = rc ? java.util.Objects.equals (tenantEssentialMetrics, ((TenantEssentialMetrics) o).getTenantEssentialMetrics ()) : false;

		return rc;
	}
	
	/**
	 * Folds each field in as hash = 31 * hash + h, with int overflow wrapping. A boxed short adds
	 * its own value, so familyType 3 contributes 3 at its step.
	 */
	@Override
	public int hashCode () {
		int hash = 7;

		hash = 31 * hash + java.util.Objects.hashCode (tenantId);
		hash = 31 * hash + java.util.Objects.hashCode (familyType);
		hash = 31 * hash + java.util.Objects.hashCode (componentType);
		hash = 31 * hash + java.util.Objects.hashCode (lastUpdateTime);
		hash = 31 * hash + java.util.Objects.hashCode (creator);
		hash = 31 * hash + java.util.Objects.hashCode (tenantEssentialMetrics);

		return hash;
	}
}
