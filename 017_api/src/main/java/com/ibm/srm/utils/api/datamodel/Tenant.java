/*
 * Tenant is a data record that can be read from JSON or protobuf and turned back into JSON. Static
 * factories build instances through the Builder returned by newBuilder. JSON text or a stream is
 * parsed with Gson, and the resulting object is merged into a fresh builder. Protobuf input is
 * merged into an empty instance through the protostuff schema registered when the class loads.
 * getJsonObject writes only fields that differ from their defaults. equals and hashCode cover the
 * same thirteen fields, so equal tenants hash alike.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.TenantBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TenantSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;

public class Tenant extends Message {
	
	/**
	 * Each constant carries a numeric code, from INVALID = 0 to AP = 3. UNRECOGNIZED holds -1, but
	 * neither lookup method below ever returns it.
	 */
	public enum Geography {
		INVALID(0),
		US(1),
		EU(2),
		AP(3),
		UNRECOGNIZED(-1);
		
		private int value;
		
		Geography (int iVal) {
			value = iVal;
		}
		
		public int getNumber () {
			return value;
		}

		/**
		 * Maps a numeric code back to a constant, for example 2 gives EU. Any other code,
		 * including -1, gives null, so callers must handle a null result.
		 */
		public static Geography forNumber (int iVal) {
			switch (iVal) {
			case 0:
				return INVALID;
			case 1:
				return US;
			case 2:
				return EU;
			case 3:
				return AP;
			default:
				return null;
			}
		}
		
		/**
		 * Matches the constant names exactly and is case sensitive, so "eu" gives null. Switching
		 * on a null String throws NullPointerException.
		 */
		public static Geography forName (String strVal) {
			switch (strVal) {
			case "INVALID":
				return INVALID;
			case "US":
				return US;
			case "EU":
				return EU;
			case "AP":
				return AP;
			default:
				return null;
			}
		}
	};
	
	/**
	 * fromJsonObject relies on mergeJsonObject returning the same builder, so that build() can be
	 * chained on it.
	 */
	public static interface Builder {
		public String getId ();
		public Builder setId (String value);
		public String getName ();
		public Builder setName (String value);
		public String getDescription ();
		public Builder setDescription (String value);
		public Geography getGeo ();
		public Builder setGeo (Geography value);
		public String getIBlock ();
		public Builder setIBlock (String value);
		public boolean isLocal ();
		public Builder setLocal (boolean value);
		public String getGlobalDomainId ();
		public Builder setGlobalDomainId (String value);
		public List<License> getGlobalDomainLicenses ();
		public List<License> getGlobalDomainLicensesList ();
		public int getGlobalDomainLicensesCount ();
		public Builder setGlobalDomainLicenses (List<License> values);
		public Builder addGlobalDomainLicenses (License value);
		public Builder addAllGlobalDomainLicenses (Collection<License> values);
		public Builder removeGlobalDomainLicenses (License value);
		public long getTrialEndDate ();
		public Builder setTrialEndDate (long value);
		public long getTrialStartDate ();
		public Builder setTrialStartDate (long value);
		public long getCreationDate ();
		public Builder setCreationDate (long value);
		public String getBssSubscriptionID ();
		public Builder setBssSubscriptionID (String value);
		public String getUrl ();
		public Builder setUrl (String value);
		
		// Standard builder items
		public Tenant build ();
		public Builder clear ();
		public Builder mergeJsonObject (JsonObject jsonObject) throws IOException;
	}
	
	/**
	 * The class loader runs the static block once, before any factory can use SCHEMA. Registering
	 * the schema with RuntimeSchema makes protostuff's runtime lookups for Tenant resolve to
	 * TenantSchema as well.
	 */
	private static final Schema<Tenant> SCHEMA;
	static {
		RuntimeSchema.register (Tenant.class, TenantSchema.getInstance());
		SCHEMA = TenantSchema.getInstance();
	}
	
	protected String id = null;
	protected String name = null;
	protected String description = null;
	/**
	 * geo is the one field whose default is not null, zero or false, and getJsonObject writes it
	 * even when it is INVALID.
	 */
	protected Geography geo = Geography.INVALID;
	protected String iBlock = null;
	protected boolean local = false;
	protected String globalDomainId = null;
	/**
	 * Stays null until it is set. getGlobalDomainLicensesCount and getJsonObject both check for
	 * null before using it.
	 */
	protected List<License> globalDomainLicenses = null;
	protected long trialEndDate = 0;
	protected long trialStartDate = 0;
	protected long creationDate = 0;
	protected String bssSubscriptionID = null;
	protected String url = null;
	
	protected Tenant () {
		super ();
	}
	
	public String getId () {
		return id;
	}
	
	public String getName () {
		return name;
	}
	
	public String getDescription () {
		return description;
	}
	
	/**
	 * Replaces a null geo with INVALID in the field itself, so callers never get null back. equals
	 * and hashCode read the field directly, though, so this defaulting does not apply there.
	 */
	public Geography getGeo () {
		if (geo == null) {
			geo = Geography.INVALID;
		}
		
		return geo;
	}
	
	public String getIBlock () {
		return iBlock;
	}
	
	public boolean isLocal () {
		return local;
	}
	
	public String getGlobalDomainId () {
		return globalDomainId;
	}
	
	public List<License> getGlobalDomainLicenses () {
		return globalDomainLicenses;
	}
	
	public List<License> getGlobalDomainLicensesList () {
		return getGlobalDomainLicenses ();
	}
	
	/**
	 * Reports 0 both when the list is null and when it is empty.
	 */
	public int getGlobalDomainLicensesCount () {
		if (getGlobalDomainLicenses () != null) {
			return getGlobalDomainLicenses ().size ();
		}
		
		return 0;
	}
	
	public long getTrialEndDate () {
		return trialEndDate;
	}
	
	public long getTrialStartDate () {
		return trialStartDate;
	}
	
	public long getCreationDate () {
		return creationDate;
	}
	
	public String getBssSubscriptionID () {
		return bssSubscriptionID;
	}
	
	public String getUrl () {
		return url;
	}
	
	/**
	 * Casts this to Builder, so it succeeds only when the runtime class of the instance also
	 * implements Builder. Otherwise the cast throws ClassCastException.
	 */
	public Builder toBuilder () {
		return (Builder) this;
	}
	
	public static Tenant.Builder newBuilder () {
		return new TenantBuilder ();
	}
	
	/**
	 * Returns null for a null argument. Any Throwable from merging or building is wrapped in an
	 * IOException.
	 */
	public static Tenant fromJsonObject (JsonObject jsonObject) throws IOException {
		Tenant rc = null;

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
	 * A null stream throws, unlike the String overload. The reader is never closed here, so the
	 * caller keeps ownership of the stream.
	 */
	public static Tenant fromJSON (InputStream in) throws IOException {
		Tenant rc = null;

		if (in != null) {
			try {
				JsonElement jsonElem = new JsonParser ().parse (new InputStreamReader (in));

				// JSON text that is exactly null yields a null Tenant. A non-object element such
				// as an array fails in getAsJsonObject, and that failure is rethrown as an
				// IOException.
				if (jsonElem != null && !JsonNull.class.isAssignableFrom (jsonElem.getClass ())) {
					rc = Tenant.fromJsonObject (jsonElem.getAsJsonObject ());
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
	 * A null string returns null instead of throwing. Apart from that, parsing works the same as
	 * the stream overload.
	 */
	public static Tenant fromJSON (String json) throws IOException {
		Tenant rc = null;

		if (json != null) {
			try {
				JsonElement jsonElem = new JsonParser ().parse (json);

				if (jsonElem != null && !JsonNull.class.isAssignableFrom (jsonElem.getClass ())) {
					rc = Tenant.fromJsonObject (jsonElem.getAsJsonObject ());
				}
			}
			catch (Throwable t) {
				throw new IOException (t);
			}
		}

		return rc;
	}
	
	/**
	 * Builds an empty Tenant first, then lets ProtobufIOUtil fill its fields from the stream
	 * through SCHEMA.
	 */
	public static Tenant fromProtobuf (InputStream protobufStream) throws IOException {
		if (protobufStream != null) {
			Tenant o = Tenant.newBuilder().build ();
			ProtobufIOUtil.mergeFrom (protobufStream, o, SCHEMA);

			return o;
		}
		else {
			throw new IOException ("InputStream is null");
		}
	}
	
	public static Tenant fromProtobuf (byte[] protobufBytes) throws IOException {
		if (protobufBytes != null) {
			Tenant o = Tenant.newBuilder().build ();
			ProtobufIOUtil.mergeFrom (protobufBytes, o, SCHEMA);

			return o;
		}
		else {
			throw new IOException ("Protobuf array is null");
		}
	}

	@Override
	protected Schema<Tenant> getSchema () {
		return SCHEMA;
	}

	/**
	 * Omits null strings and the null license list, a local flag of false, and dates of 0. A
	 * timestamp of 0 therefore cannot be told apart from an absent one in the output.
	 */
	@Override
	protected JsonObject getJsonObject () {
		JsonObject rc = new JsonObject ();

		if (id != null) {
			rc.addProperty ("id", id);
		}

		if (name != null) {
			rc.addProperty ("name", name);
		}

		if (description != null) {
			rc.addProperty ("description", description);
		}

		if (geo != null) {
			// Writes geo by constant name, for example "US", not by its numeric code.
			rc.addProperty ("geo", geo.name ());
		}

		if (iBlock != null) {
			rc.addProperty ("iBlock", iBlock);
		}

		// false is the default, so only true is written.
		if (local != false) {
			rc.addProperty ("local", local);
		}

		if (globalDomainId != null) {
			rc.addProperty ("globalDomainId", globalDomainId);
		}

		if (globalDomainLicenses != null) {
			JsonArray jsonArray = new JsonArray ();

			for (License obj: globalDomainLicenses) {
				// Each license becomes a JSON string taken from its name(), in list order.
				jsonArray.add (new JsonPrimitive (obj.name ()));
			}

			rc.add ("globalDomainLicenses", jsonArray);
		}

		if (trialEndDate != 0) {
			rc.addProperty ("trialEndDate", trialEndDate);
		}

		if (trialStartDate != 0) {
			rc.addProperty ("trialStartDate", trialStartDate);
		}

		if (creationDate != 0) {
			rc.addProperty ("creationDate", creationDate);
		}

		if (bssSubscriptionID != null) {
			rc.addProperty ("bssSubscriptionID", bssSubscriptionID);
		}

		if (url != null) {
			rc.addProperty ("url", url);
		}

		return rc;
	}
	
	/**
	 * Each comparison runs only while all earlier ones matched.
	 */
	@Override
	public boolean equals (Object o) {
		if (!(o instanceof Tenant)) {
			return false;
		}
		else if (o == this) {
			return true;
		}

		boolean rc = true;

		rc = rc ? java.util.Objects.equals (id, ((Tenant) o).getId ()) : false;
		rc = rc ? java.util.Objects.equals (name, ((Tenant) o).getName ()) : false;
		rc = rc ? java.util.Objects.equals (description, ((Tenant) o).getDescription ()) : false;
		// Reads the other tenant's geo field directly, so a null geo and INVALID compare as
		// different.
		rc = rc ? java.util.Objects.equals (geo, ((Tenant) o).geo) : false;
		rc = rc ? java.util.Objects.equals (iBlock, ((Tenant) o).getIBlock ()) : false;
		// Objects.equals boxes local and the three long dates on both sides, so values compare by
		// content.
		rc = rc ? java.util.Objects.equals (local, ((Tenant) o).isLocal ()) : false;
		rc = rc ? java.util.Objects.equals (globalDomainId, ((Tenant) o).getGlobalDomainId ()) : false;

		if (rc) {
			rc = java.util.Objects.equals (globalDomainLicenses, ((Tenant) o).getGlobalDomainLicenses ());
		}

		rc = rc ? java.util.Objects.equals (trialEndDate, ((Tenant) o).getTrialEndDate ()) : false;
		rc = rc ? java.util.Objects.equals (trialStartDate, ((Tenant) o).getTrialStartDate ()) : false;
		rc = rc ? java.util.Objects.equals (creationDate, ((Tenant) o).getCreationDate ()) : false;
		rc = rc ? java.util.Objects.equals (bssSubscriptionID, ((Tenant) o).getBssSubscriptionID ()) : false;
		rc = rc ? java.util.Objects.equals (url, ((Tenant) o).getUrl ()) : false;

		return rc;
	}
	
	/**
	 * Starts at 7 and folds in each field as hash = 31 * hash + h, letting int overflow wrap.
	 * Boxed primitives add their wrapper hash, for example 1237 for local == false.
	 */
	@Override
	public int hashCode () {
		int hash = 7;

		hash = 31 * hash + java.util.Objects.hashCode (id);
		hash = 31 * hash + java.util.Objects.hashCode (name);
		hash = 31 * hash + java.util.Objects.hashCode (description);
		hash = 31 * hash + java.util.Objects.hashCode (geo);
		hash = 31 * hash + java.util.Objects.hashCode (iBlock);
		hash = 31 * hash + java.util.Objects.hashCode (local);
		hash = 31 * hash + java.util.Objects.hashCode (globalDomainId);
		hash = 31 * hash + java.util.Objects.hashCode (globalDomainLicenses);
		hash = 31 * hash + java.util.Objects.hashCode (trialEndDate);
		hash = 31 * hash + java.util.Objects.hashCode (trialStartDate);
		hash = 31 * hash + java.util.Objects.hashCode (creationDate);
		hash = 31 * hash + java.util.Objects.hashCode (bssSubscriptionID);
		hash = 31 * hash + java.util.Objects.hashCode (url);

		return hash;
	}
}
