/*
 * Holds one data collector's attributes as a message that can be read from JSON (a string, a
 * stream or a Gson object) or from protobuf (a stream or bytes), and written back to JSON. JSON
 * input goes through a Builder from newBuilder, which merges the object and then builds. Protobuf
 * input builds an empty instance and merges the bytes into it using SCHEMA, which the static
 * initializer sets when the class loads. The JSON writer skips null, zero and false values, and
 * equals and hashCode cover the same 22 fields in the same order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectorBuilder;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectorSchema;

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
 * Representation of a data collector.
 */
public class DataCollector extends Message {
	
	/**
	 * Final but assigned only in the static block at the end of the class, which also registers
	 * the same instance with RuntimeSchema.
	 */
	private static final Schema<DataCollector> SCHEMA;
	
	/**
	 * Fields start at null, 0 or false, and getJsonObject omits exactly those values, so an unset
	 * field and a field set to its default look the same in JSON.
	 */
	protected String tenantUUID = null;
	protected String dcUUID = null;
	protected String displayName = null;
	/**
	 * forNumber(0) is unknown, so a new instance starts in the unknown state rather than null.
	 */
	protected State state = State.forNumber(0);
	protected String dcVersion = null;
	protected String hostName = null;
	protected String ipAddress = null;
	protected String installationDirectory = null;
	protected long lastContact = 0;
	protected long lastStartTime = 0;
	protected long lastUpgradeTime = 0;
	protected String lastUpgradeStatus = null;
	protected String timezone = null;
	protected String osArch = null;
	protected String osType = null;
	protected String osVersion = null;
	protected boolean autoUpgradeEnabled = false;
	protected int monitoredSystemCount = 0;
	protected int candidateSystemCount = 0;
	protected int unreachableSystemCount = 0;
	protected int status = 0;
	/**
	 * A null list writes no systemSupportInfo key, while an empty list writes an empty array;
	 * getSystemSupportInfoCount returns 0 for both.
	 */
	protected List<SystemFamilySupportInformation> systemSupportInfo = null;
	
	
	/**
	 * Protected, so outside code gets instances through newBuilder and build or the from* readers.
	 */
	protected DataCollector() {
		
	}
	
	/**
	 * Get tenant UUID
	 * @return
	 */
	public String getTenantUUID() { return tenantUUID; }
	
	/**
	 * Get DC UUID
	 * @return
	 */
	public String getDcUUID() { return dcUUID; }
	
	/**
	 * Get display name
	 * @return
	 */
	public String getDisplayName() { return displayName; }
	
	/**
	 * Get state
	 * @return
	 */
	public State getState() {
		// Replaces a null state with unknown on read, so callers never see null from this getter.
		if(state == null) state = State.forNumber(0);
		// The null check writes unknown into the field itself, so after this call getJsonObject
		// emits "state":"unknown" instead of leaving the key out.
		return state;
	}
	
	/**
	 * Get DC version
	 * @return
	 */
	public String getDcVersion() { return dcVersion; }
	
	/**
	 * Get host name
	 * @return
	 */
	public String getHostName() { return hostName; }
	
	/**
	 * Get IP address
	 * @return
	 */
	public String getIpAddress() { return ipAddress; }
	
	/**
	 * Get installation directory
	 * @return
	 */
	public String getInstallationDirectory() { return installationDirectory; }
	
	/**
	 * Get last contact timestamp
	 * @return
	 */
	public long getLastContact() { return lastContact; }
	
	/**
	 * Get last start timestamp
	 * @return
	 */
	public long getLastStartTime() { return lastStartTime; }
	
	/**
	 * Get last upgrade timestamp
	 * @return
	 */
	public long getLastUpgradeTime() { return lastUpgradeTime; }
	
	/**
	 * Get last upgrade status
	 * @return
	 */
	public String getLastUpgradeStatus() { return lastUpgradeStatus; }
	
	/**
	 * Get timezone
	 * @return
	 */
	public String getTimezone() { return timezone; }
	
	/**
	 * Get OS architecture
	 * @return
	 */
	public String getOsArch() { return osArch; }
	
	/**
	 * Get OS type
	 * @return
	 */
	public String getOsType() { return osType; }
	
	/**
	 * Get OS version
	 * @return
	 */
	public String getOsVersion() { return osVersion; }
	
	/**
	 * Indicate whether or not auto-upgrade is enabled for this DC
	 * @return
	 */
	public boolean isAutoUpgradeEnabled() { return autoUpgradeEnabled; }
	
	/**
	 * Get number of monitored systems for this DC
	 * @return
	 */
	public int getMonitoredSystemCount() { return monitoredSystemCount; }
	
	/**
	 * Get number of candidate systems for this DC
	 * @return
	 */
	public int getCandidateSystemCount() { return candidateSystemCount; }
	
	/**
	 * Get number of unreachable systems for this DC
	 * @return
	 */
	public int getUnreachableSystemCount() { return unreachableSystemCount; }
	
	/**
	 * Get status of this DC
	 * @return
	 */
	public int getStatus() { return status; }
	
	/**
	 * List of system family data collection support
	 * @return
	 */
	public List<SystemFamilySupportInformation> getSystemSupportInfo() { return systemSupportInfo; }
	
	/**
	 * Returns the same list reference as getSystemSupportInfo, not a copy made here.
	 */
	public List<SystemFamilySupportInformation> getSystemSupportInfoList() { return getSystemSupportInfo();}
	public int getSystemSupportInfoCount() { return getSystemSupportInfo() == null ? 0 : getSystemSupportInfo().size();}
	
	/**
	 * Get builder object for current DataCollector that is initialized with current values
	 * @return
	 */
	public Builder toBuilder() { return (Builder)this; }
	
	
	/**
	 * Creates a new builder for DataCollector.
	 * @return
	 */
	public static Builder newBuilder() { return new DataCollectorBuilder(); }
	
	/**
	 * Get a DataCollector object from a JSON representation in the form of a Json Object.
	 * @param obj
	 * @return
	 * @throws IOException
	 */
	public static DataCollector fromJsonObject(JsonObject obj) throws IOException {
		// A null input object yields a null result, not an exception.
		DataCollector result = null;
		
		if(obj != null) {
			try {
				// Merging and building happen in one chain; any Throwable from either step,
				// including runtime errors, is rethrown wrapped in an IOException.
				result = DataCollector.newBuilder().mergeJsonObject(obj).build();
			}
			catch(Throwable t) {
				throw new IOException(t);
			}
		}
		
		return result;
	}
	
	/**
	 * Get a DataCollector object from a JSON representation in the form of an InputStream.
	 * @param in
	 * @return
	 * @throws IOException
	 */
	public static DataCollector fromJSON(InputStream in) throws IOException {
		// Unlike the String overload, which returns null for null input, a null stream is an error
		// here.
		if(in == null) throw new IOException("InputStream is null");
		
		DataCollector result = null;
		try {
			// The InputStreamReader is created without a charset, so the platform default charset
			// decodes the bytes; the stream is not closed by this method.
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			// A JSON literal null gives a null result; a non-object top level such as an array
			// makes getAsJsonObject throw, and that is wrapped below.
			if(elem != null && !JsonNull.class.isAssignableFrom(elem.getClass())) result = DataCollector.fromJsonObject(elem.getAsJsonObject());
		}
		catch(Throwable t) {
			// IOExceptions from fromJsonObject are wrapped a second time here, so the original
			// cause sits two levels down.
			throw new IOException(t);
		}
		
		return result;
	}
	
	/**
	 * Get a DataCollector object from a JSON representation in the form of a String.
	 * @param json
	 * @return
	 * @throws IOException
	 */
	public static DataCollector fromJSON(String json) throws IOException {
		// Null input returns null rather than throwing.
		DataCollector result = null;
		
		if(json != null) {
			try {
				JsonElement elem = new JsonParser().parse(json);
				// Same null and non-object handling as the stream overload: a JSON null yields
				// null, and an array or primitive ends up as a wrapped IOException.
				if(elem != null && !JsonNull.class.isAssignableFrom(elem.getClass())) result = DataCollector.fromJsonObject(elem.getAsJsonObject());
			}
			catch(Throwable t) {
				throw new IOException(t);
			}
		}
		
		return result;
	}
	
	/**
	 * Get a DataCollector object from a Protobuf representation in the form of an InputStream.
	 * @param in
	 * @return
	 * @throws IOException
	 */
	public static DataCollector fromProtobuf(InputStream in) throws IOException  {
		// A null stream is rejected before any building happens.
		if(in == null) throw new IOException("InputStream is null");
		
		// Fields missing from the protobuf input keep the builder's defaults, for example state
		// stays unknown; exceptions from mergeFrom are not wrapped here, unlike the JSON readers.
		DataCollector instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, DataCollector.SCHEMA);
		
		return instance;
	}
	
	/**
	 * Get a DataCollector object from a Protobuf representation in the form of a byte array.
	 * @param protobuf
	 * @return
	 * @throws IOException
	 */
	public static DataCollector fromProtobuf(byte[] protobuf) throws IOException  {
		// An empty array is valid protobuf, so it returns an instance with every field at its
		// default.
		if(protobuf == null) throw new IOException("Protobuf array is null");
		
		DataCollector instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, DataCollector.SCHEMA);
		
		return instance;
	}
	
	@Override
	protected Schema<DataCollector> getSchema() {
		// The same instance that fromProtobuf passes to ProtobufIOUtil.
		return SCHEMA;
	}
	
	@Override
	protected JsonObject getJsonObject() {
		// Keys match the field names; state is written by enum name, such as "running_downlevel",
		// which State.forName maps back to the constant.
		JsonObject json = new JsonObject();
		
		if(tenantUUID != null) json.addProperty("tenantUUID", tenantUUID);
		if(dcUUID != null) json.addProperty("dcUUID", dcUUID);
		if(displayName != null) json.addProperty("displayName", displayName);
		if(state != null) json.addProperty("state", state.name());
		if(dcVersion != null) json.addProperty("dcVersion", dcVersion);
		if(hostName != null) json.addProperty("hostName", hostName);
		if(ipAddress != null) json.addProperty("ipAddress", ipAddress);
		if(installationDirectory != null) json.addProperty("installationDirectory", installationDirectory);
		// Timestamps and counts equal to 0 are left out; for example lastContact 0 produces no
		// lastContact key.
		if(lastContact != 0) json.addProperty("lastContact", lastContact);
		if(lastStartTime != 0) json.addProperty("lastStartTime", lastStartTime);
		if(lastUpgradeTime != 0) json.addProperty("lastUpgradeTime", lastUpgradeTime);
		if(lastUpgradeStatus != null) json.addProperty("lastUpgradeStatus", lastUpgradeStatus);
		if(timezone != null) json.addProperty("timezone", timezone);
		if(osArch != null) json.addProperty("osArch", osArch);
		if(osType != null) json.addProperty("osType", osType);
		if(osVersion != null) json.addProperty("osVersion", osVersion);
		// Only true is written; false is left out, the same as unset.
		if(autoUpgradeEnabled) json.addProperty("autoUpgradeEnabled", autoUpgradeEnabled);
		if(monitoredSystemCount != 0) json.addProperty("monitoredSystemCount", monitoredSystemCount);
		if(candidateSystemCount != 0) json.addProperty("candidateSystemCount", candidateSystemCount);
		if(unreachableSystemCount != 0) json.addProperty("unreachableSystemCount", unreachableSystemCount);
		if(status != 0) json.addProperty("status", status);
		
		// Each element is serialized through its own getJsonObject, so a null element in the list
		// throws NullPointerException here.
		if(systemSupportInfo != null) {
			JsonArray jsonArray = new JsonArray();
			for(SystemFamilySupportInformation obj : systemSupportInfo) {
				jsonArray.add(obj.getJsonObject());
			}
			
			json.add("systemSupportInfo",jsonArray);
		}
		
		return json;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Returns false for null or for any object that is not a DataCollector.
		if(!(obj instanceof DataCollector)) return false;
		// The identity check comes after instanceof, so a null argument still returns false.
		if(obj == this) return true;
		
		// Once a comparison fails, the ternaries skip the remaining Objects.equals calls and keep
		// false.
		boolean equal = true;
		
		equal = equal ? Objects.equals(tenantUUID, ((DataCollector)obj).getTenantUUID()) : false;
		equal = equal ? Objects.equals(dcUUID, ((DataCollector)obj).getDcUUID()) : false;
		equal = equal ? Objects.equals(displayName, ((DataCollector)obj).getDisplayName()) : false;
		// Reads the other object's state field directly rather than through getState, so a null
		// state on one side and unknown on the other compare unequal, and the other object is not
		// changed.
		equal = equal ? Objects.equals(state, ((DataCollector)obj).state) : false;
		equal = equal ? Objects.equals(dcVersion, ((DataCollector)obj).getDcVersion()) : false;
		equal = equal ? Objects.equals(hostName, ((DataCollector)obj).getHostName()) : false;
		equal = equal ? Objects.equals(ipAddress, ((DataCollector)obj).getIpAddress()) : false;
		equal = equal ? Objects.equals(installationDirectory, ((DataCollector)obj).getInstallationDirectory()) : false;
		// Primitive fields are autoboxed for Objects.equals, which compares them by value.
		equal = equal ? Objects.equals(lastContact, ((DataCollector)obj).getLastContact()) : false;
		equal = equal ? Objects.equals(lastStartTime, ((DataCollector)obj).getLastStartTime()) : false;
		equal = equal ? Objects.equals(lastUpgradeTime, ((DataCollector)obj).getLastUpgradeTime()) : false;
		equal = equal ? Objects.equals(lastUpgradeStatus, ((DataCollector)obj).getLastUpgradeStatus()) : false;
		equal = equal ? Objects.equals(timezone, ((DataCollector)obj).getTimezone()) : false;
		equal = equal ? Objects.equals(osArch, ((DataCollector)obj).getOsArch()) : false;
		equal = equal ? Objects.equals(osType, ((DataCollector)obj).getOsType()) : false;
		equal = equal ? Objects.equals(osVersion, ((DataCollector)obj).getOsVersion()) : false;
		equal = equal ? Objects.equals(autoUpgradeEnabled, ((DataCollector)obj).isAutoUpgradeEnabled()) : false;
		equal = equal ? Objects.equals(monitoredSystemCount, ((DataCollector)obj).getMonitoredSystemCount()) : false;
		equal = equal ? Objects.equals(candidateSystemCount, ((DataCollector)obj).getCandidateSystemCount()) : false;
		equal = equal ? Objects.equals(unreachableSystemCount, ((DataCollector)obj).getUnreachableSystemCount()) : false;
		equal = equal ? Objects.equals(status, ((DataCollector)obj).getStatus()) : false;
		// Uses List.equals, so lists with the same elements in a different order are unequal.
		equal = equal ? Objects.equals(systemSupportInfo, ((DataCollector)obj).getSystemSupportInfo()) : false;
		
		return equal;
	}
	
	@Override
	public int hashCode() {
		// Starts at 7 and folds each field in with multiplier 31, in the same order as equals;
		// with only tenantUUID set to a string of hash h, the first step gives 31*7+h = 217+h,
		// then each null or zero field multiplies by 31 and adds 0.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(tenantUUID);
		hash = 31 * hash + Objects.hashCode(dcUUID);
		hash = 31 * hash + Objects.hashCode(displayName);
		// The enum's hashCode is identity based, so this hash can differ between JVM runs even for
		// equal objects.
		hash = 31 * hash + Objects.hashCode(state);
		hash = 31 * hash + Objects.hashCode(dcVersion);
		hash = 31 * hash + Objects.hashCode(hostName);
		hash = 31 * hash + Objects.hashCode(ipAddress);
		hash = 31 * hash + Objects.hashCode(installationDirectory);
		// A long is boxed, and Long.hashCode folds the high and low 32 bits with XOR; 0
		// contributes 0.
		hash = 31 * hash + Objects.hashCode(lastContact);
		hash = 31 * hash + Objects.hashCode(lastStartTime);
		hash = 31 * hash + Objects.hashCode(lastUpgradeTime);
		hash = 31 * hash + Objects.hashCode(lastUpgradeStatus);
		hash = 31 * hash + Objects.hashCode(timezone);
		hash = 31 * hash + Objects.hashCode(osArch);
		hash = 31 * hash + Objects.hashCode(osType);
		hash = 31 * hash + Objects.hashCode(osVersion);
		// Boolean.hashCode gives 1231 for true and 1237 for false, so false still changes the
		// hash.
		hash = 31 * hash + Objects.hashCode(autoUpgradeEnabled);
		hash = 31 * hash + Objects.hashCode(monitoredSystemCount);
		hash = 31 * hash + Objects.hashCode(candidateSystemCount);
		hash = 31 * hash + Objects.hashCode(unreachableSystemCount);
		hash = 31 * hash + Objects.hashCode(status);
		hash = 31 * hash + Objects.hashCode(systemSupportInfo);
		
		return hash;
	}
	
	
	/**
	 * Builder of DataCollector objects.
	 *
	 */
	public static interface Builder {
		/**
		 * Getters mirror DataCollector, and each setter returns the builder so calls can be
		 * chained; toBuilder casts the instance to this type, so the cast only succeeds when the
		 * runtime object also implements Builder.
		 */
		public String getTenantUUID();
		public Builder setTenantUUID(String tenantUUID);
		
		public String getDcUUID();
		public Builder setDcUUID(String dcUUID);
		
		public String getDisplayName();
		public Builder setDisplayName(String displayName);
		
		public State getState();
		public Builder setState(State state);
		
		public String getDcVersion();
		public Builder setDcVersion(String dcVersion);
		
		public String getHostName();
		public Builder setHostName(String hostName);
		
		public String getIpAddress();
		public Builder setIpAddress(String ipAddress);
		
		public String getInstallationDirectory();
		public Builder setInstallationDirectory(String installationDirectory);
		
		public long getLastContact();
		public Builder setLastContact(long lastContact);
		
		public long getLastStartTime();
		public Builder setLastStartTime(long lastStartTime);
		
		public long getLastUpgradeTime();
		public Builder setLastUpgradeTime(long lastUpgradeTime);
		
		public String getLastUpgradeStatus();
		public Builder setLastUpgradeStatus(String lastUpgradeStatus);
		
		public String getTimezone();
		public Builder setTimezone(String timezone);
		
		public String getOsArch();
		public Builder setOsArch(String osArch);
		
		public String getOsType();
		public Builder setOsType(String osType);
		
		public String getOsVersion();
		public Builder setOsVersion(String osVersion);
		
		public boolean isAutoUpgradeEnabled();
		public Builder setAutoUpgradeEnabled(boolean autoUpgradeEnabled);
		
		public int getMonitoredSystemCount();
		public Builder setMonitoredSystemCount(int monitoredSystemCount);
		
		public int getCandidateSystemCount();
		public Builder setCandidateSystemCount(int candidateSystemCount);
		
		public int getUnreachableSystemCount();
		public Builder setUnreachableSystemCount(int unreachableSystemCount);
		
		public int getStatus();
		public Builder setStatus(int status);
		
		public List<SystemFamilySupportInformation> getSystemSupportInfo();
		public List<SystemFamilySupportInformation> getSystemSupportInfoList();
		public int getSystemSupportInfoCount();
		public Builder setSystemSupportInfo(List<SystemFamilySupportInformation> systemSupportInfo);
		/**
		 * Elements can be added as built objects or as builders, and removed the same two ways.
		 */
		public Builder addSystemSupportInfo(SystemFamilySupportInformation systemSupportInfo);
		public Builder addSystemSupportInfo(SystemFamilySupportInformation.Builder systemSupportInfoBuilder);
		public Builder addAllSystemSupportInfo(Collection<SystemFamilySupportInformation> systemSupportInfo);
		public Builder removeSystemSupportInfo(SystemFamilySupportInformation systemSupportInfo);
		public Builder removeSystemSupportInfo(SystemFamilySupportInformation.Builder systemSupportInfoBuilder);
		
		/**
		 * fromJsonObject calls mergeJsonObject then build on a fresh builder; mergeJsonObject
		 * declares IOException.
		 */
		public DataCollector build();
		public Builder clear();
		public Builder mergeJsonObject(JsonObject obj) throws IOException;
	}
	
	/**
	 * Each constant carries a number that forNumber maps back to it.
	 */
	public static enum State {
		unknown(0),
		running(1),
		running_downlevel(2),
		upgrading(3),
		missing(4),
		stopped(5),
		pending_upgrade(6),
		/**
		 * Neither lookup returns this constant: forNumber(-1) and forName("UNRECOGNIZED") both
		 * return null.
		 */
		UNRECOGNIZED(-1);
		
		private int value;
		private State(int value) { this.value = value; }
		public int getNumber() { return this.value; }
		
		/**
		 * For example, 2 returns running_downlevel and 7 returns null; the field initializer
		 * relies on 0 returning unknown.
		 */
		public static State forNumber(int value) {
			switch(value) {
				case 0: return unknown;
				case 1: return running;
				case 2: return running_downlevel;
				case 3: return upgrading;
				case 4: return missing;
				case 5: return stopped;
				case 6: return pending_upgrade;
				default: return null;
			}
		} 
		
		/**
		 * Matching is exact and case-sensitive, so "Running" returns null; a null name throws
		 * NullPointerException from the String switch.
		 */
		public static State forName(String name) {
			switch(name) {
				case "unknown": return unknown;
				case "running": return running;
				case "running_downlevel": return running_downlevel;
				case "upgrading": return upgrading;
				case "missing": return missing;
				case "stopped": return stopped;
				case "pending_upgrade": return pending_upgrade;
				default: return null;
			}
		}
		
	}
	
	
	static {
		// Runs once when the class loads, so protostuff's runtime lookups for DataCollector use
		// this custom schema rather than a reflected one.
		RuntimeSchema.register(DataCollector.class, DataCollectorSchema.getInstance());
		// Must be set here before any from* reader or getSchema uses SCHEMA.
		SCHEMA = DataCollectorSchema.getInstance();
	}
	
}
