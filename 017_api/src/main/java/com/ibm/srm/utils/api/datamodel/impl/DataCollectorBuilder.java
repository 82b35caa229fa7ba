/*
 * Mutable implementation of the DataCollector builder interface that is itself a DataCollector.
 * Each setter writes straight into the inherited fields and returns the same object, and build
 * hands back that object rather than a copy. Values arrive in two ways: through the setters and
 * the add/remove helpers for the systemSupportInfo list, or through mergeJsonObject, which reads a
 * Gson JsonObject key by key and routes each present value through the matching setter. clear
 * resets the fields so one instance can be reused for a fresh record.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.SystemFamilySupportInformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DataCollectorBuilder extends DataCollector implements DataCollector.Builder {
	
	@Override
	public Builder setTenantUUID(String tenantUUID) {
		this.tenantUUID = tenantUUID;
		return this;
	}
	
	@Override
	public Builder setDcUUID(String dcUUID) {
		this.dcUUID = dcUUID;
		return this;
	}
	
	@Override
	public Builder setDisplayName(String displayName) {
		this.displayName = displayName;
		return this;
	}
	
	/**
	 * A null state is replaced with whatever State.forNumber(0) returns instead of being stored as
	 * null; clear, by contrast, sets state to null directly without going through this method.
	 */
	@Override
	public Builder setState(DataCollector.State state) {
		if( state==null ) { this.state = DataCollector.State.forNumber(0); }
		else { this.state = state; }
		return this;
	}
	
	@Override
	public Builder setDcVersion(String dcVersion) {
		this.dcVersion = dcVersion;
		return this;
	}
	
	@Override
	public Builder setHostName(String hostName) {
		this.hostName = hostName;
		return this;
	}
	
	@Override
	public Builder setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
		return this;
	}
	
	@Override
	public Builder setInstallationDirectory(String installationDirectory) {
		this.installationDirectory = installationDirectory;
		return this;
	}
	
	@Override
	public Builder setLastContact(long lastContact) {
		this.lastContact = lastContact;
		return this;
	}
	
	@Override
	public Builder setLastStartTime(long lastStartTime) {
		this.lastStartTime = lastStartTime;
		return this;
	}
	
	@Override
	public Builder setLastUpgradeTime(long lastUpgradeTime) {
		this.lastUpgradeTime = lastUpgradeTime;
		return this;
	}
	
	@Override
	public Builder setLastUpgradeStatus(String lastUpgradeStatus) {
		this.lastUpgradeStatus = lastUpgradeStatus;
		return this;
	}
	
	@Override
	public Builder setTimezone(String timezone) {
		this.timezone = timezone;
		return this;
	}
	
	@Override
	public Builder setOsArch(String osArch) {
		this.osArch = osArch;
		return this;
	}
	
	@Override
	public Builder setOsType(String osType) {
		this.osType = osType;
		return this;
	}
	
	@Override
	public Builder setOsVersion(String osVersion) {
		this.osVersion = osVersion;
		return this;
	}
	
	@Override
	public Builder setAutoUpgradeEnabled(boolean autoUpgradeEnabled) {
		this.autoUpgradeEnabled = autoUpgradeEnabled;
		return this;
	}
	
	@Override
	public Builder setMonitoredSystemCount(int monitoredSystemCount) {
		this.monitoredSystemCount = monitoredSystemCount;
		return this;
	}
	
	@Override
	public Builder setCandidateSystemCount(int candidateSystemCount) {
		this.candidateSystemCount = candidateSystemCount;
		return this;
	}
	
	@Override
	public Builder setUnreachableSystemCount(int unreachableSystemCount) {
		this.unreachableSystemCount = unreachableSystemCount;
		return this;
	}
	
	@Override
	public Builder setStatus(int status) {
		this.status = status;
		return this;
	}
	
	/**
	 * Stores the given list itself, without copying, so later add and remove calls change the
	 * caller's list. A null argument empties the field, and the next add then starts a new
	 * ArrayList.
	 */
	@Override
	public Builder setSystemSupportInfo(List<SystemFamilySupportInformation> systemSupportInfo) {
		this.systemSupportInfo = systemSupportInfo;
		return this;
	}
	
	/**
	 * Null values are ignored rather than stored. The list is created lazily on the first add, so
	 * a builder that never receives an element keeps systemSupportInfo null rather than empty.
	 */
	@Override
	public Builder addSystemSupportInfo(SystemFamilySupportInformation value) {
		if( value == null ){ return this; }
		if( systemSupportInfo == null ){ systemSupportInfo = new ArrayList<SystemFamilySupportInformation>(); }
		this.systemSupportInfo.add(value);
		return this;
	}
	
	/**
	 * Calls value.build() once, at the moment of adding, and stores that result.
	 */
	@Override
	public Builder addSystemSupportInfo(SystemFamilySupportInformation.Builder value) {
		if( value == null ){ return this; }
		if( systemSupportInfo == null ){ systemSupportInfo = new ArrayList<SystemFamilySupportInformation>(); }
		this.systemSupportInfo.add(value.build());
		return this;
	}
	
	/**
	 * Only a null collection is ignored; its elements are appended as they are, null entries
	 * included, unlike the single-value add which skips null.
	 */
	@Override
	public Builder addAllSystemSupportInfo(Collection<SystemFamilySupportInformation> systemSupportInfo) {
		if( systemSupportInfo == null ){ return this; }
		if( this.systemSupportInfo == null ){ this.systemSupportInfo = new ArrayList<SystemFamilySupportInformation>(); }
		this.systemSupportInfo.addAll(systemSupportInfo);
		return this;
	}
	
	/**
	 * List.remove(Object) drops only the first element that equals value. Nothing happens when
	 * value is null or the list is null or empty, and no exception is thrown when no element
	 * matches.
	 */
	@Override
	public Builder removeSystemSupportInfo(SystemFamilySupportInformation value) {
		if( value == null || systemSupportInfo == null || systemSupportInfo.size() == 0 ){ return this; }
		this.systemSupportInfo.remove(value);
		return this;
	}
	
	@Override
	public Builder removeSystemSupportInfo(SystemFamilySupportInformation.Builder value) {
		if( value == null || systemSupportInfo == null || systemSupportInfo.size() == 0 ){ return this; }
		this.systemSupportInfo.remove(value.build());
		return this;
	}
	
	/**
	 * Returns this very instance, not a snapshot, so setters called after build still change the
	 * DataCollector already handed out.
	 */
	@Override
	public DataCollector build() {
		return this;
	}
	
	/**
	 * Resets every field to its Java default: null for references, 0 for numbers and false for
	 * autoUpgradeEnabled. state ends up null here, not the forNumber(0) value that setState(null)
	 * would store.
	 */
	@Override
	public Builder clear() {
		
		this.tenantUUID = null;
		this.dcUUID = null;
		this.displayName = null;
		this.state = null;
		this.dcVersion = null;
		this.hostName = null;
		this.ipAddress = null;
		this.installationDirectory = null;
		this.lastContact = 0;
		this.lastStartTime = 0;
		this.lastUpgradeTime = 0;
		this.lastUpgradeStatus = null;
		this.timezone = null;
		this.osArch = null;
		this.osType = null;
		this.osVersion = null;
		this.autoUpgradeEnabled = false;
		this.monitoredSystemCount = 0;
		this.candidateSystemCount = 0;
		this.unreachableSystemCount = 0;
		this.status = 0;
		this.systemSupportInfo = null;
		
		return this;
	}
	
	/**
	 * Applies only the keys that are present in obj and not JSON null. Absent keys leave the
	 * current values untouched, so merging into a partly filled builder overlays it rather than
	 * replacing it. A null obj returns the builder unchanged.
	 */
	@Override
	public Builder mergeJsonObject( JsonObject obj ) throws IOException {
		
		if( obj == null ) {
			return this;
		}
		
		try
		{
			JsonElement element;
			
			element = obj.get("tenantUUID");
			if( element != null && !element.isJsonNull() ) {
				setTenantUUID(element.getAsString());
			}
			
			element = obj.get("dcUUID");
			if( element != null && !element.isJsonNull() ) {
				setDcUUID(element.getAsString());
			}
			
			element = obj.get("displayName");
			if( element != null && !element.isJsonNull() ) {
				setDisplayName(element.getAsString());
			}
			
			// state is read as a name string and mapped with State.forName. The result goes
			// through setState, so a null result becomes the forNumber(0) constant.
			element = obj.get("state");
			if( element != null && !element.isJsonNull() ) {
				setState(DataCollector.State.forName(element.getAsString()));
			}
			
			element = obj.get("dcVersion");
			if( element != null && !element.isJsonNull() ) {
				setDcVersion(element.getAsString());
			}
			
			element = obj.get("hostName");
			if( element != null && !element.isJsonNull() ) {
				setHostName(element.getAsString());
			}
			
			element = obj.get("ipAddress");
			if( element != null && !element.isJsonNull() ) {
				setIpAddress(element.getAsString());
			}
			
			element = obj.get("installationDirectory");
			if( element != null && !element.isJsonNull() ) {
				setInstallationDirectory(element.getAsString());
			}
			
			// Timestamps are read with getAsLong, so a JSON number 1500 sets lastContact to 1500.
			// A non-numeric string makes Gson throw, and the catch below turns that into an
			// IOException.
			element = obj.get("lastContact");
			if( element != null && !element.isJsonNull() ) {
				setLastContact(element.getAsLong());
			}
			
			element = obj.get("lastStartTime");
			if( element != null && !element.isJsonNull() ) {
				setLastStartTime(element.getAsLong());
			}
			
			element = obj.get("lastUpgradeTime");
			if( element != null && !element.isJsonNull() ) {
				setLastUpgradeTime(element.getAsLong());
			}
			
			element = obj.get("lastUpgradeStatus");
			if( element != null && !element.isJsonNull() ) {
				setLastUpgradeStatus(element.getAsString());
			}
			
			element = obj.get("timezone");
			if( element != null && !element.isJsonNull() ) {
				setTimezone(element.getAsString());
			}
			
			element = obj.get("osArch");
			if( element != null && !element.isJsonNull() ) {
				setOsArch(element.getAsString());
			}
			
			element = obj.get("osType");
			if( element != null && !element.isJsonNull() ) {
				setOsType(element.getAsString());
			}
			
			element = obj.get("osVersion");
			if( element != null && !element.isJsonNull() ) {
				setOsVersion(element.getAsString());
			}
			
			element = obj.get("autoUpgradeEnabled");
			if( element != null && !element.isJsonNull() ) {
				setAutoUpgradeEnabled(element.getAsBoolean());
			}
			
			element = obj.get("monitoredSystemCount");
			if( element != null && !element.isJsonNull() ) {
				setMonitoredSystemCount(element.getAsInt());
			}
			
			element = obj.get("candidateSystemCount");
			if( element != null && !element.isJsonNull() ) {
				setCandidateSystemCount(element.getAsInt());
			}
			
			element = obj.get("unreachableSystemCount");
			if( element != null && !element.isJsonNull() ) {
				setUnreachableSystemCount(element.getAsInt());
			}
			
			element = obj.get("status");
			if( element != null && !element.isJsonNull() ) {
				setStatus(element.getAsInt());
			}
			
			// Entries are appended to any list already present instead of replacing it: merging
			// [a, b] into a builder holding [c] gives [c, a, b]. Each array element must be a JSON
			// object, since getAsJsonObject is called on it.
			element = obj.get("systemSupportInfo");
			if( element != null && !element.isJsonNull() ) {
				JsonArray array = element.getAsJsonArray();
				// An empty array is skipped, so it neither clears the existing list nor creates an
				// empty one.
				if( array.size() > 0 ) {
					if( this.systemSupportInfo==null ){ this.systemSupportInfo = new ArrayList<SystemFamilySupportInformation>(); }
					for( JsonElement elem: array ) {
						this.systemSupportInfo.add(SystemFamilySupportInformation.fromJsonObject( elem.getAsJsonObject() ));
					}
				}
			}
			
			return this;
		}
		catch(Throwable t)
		{
			// Any failure during the merge, including Gson type errors, is wrapped in an
			// IOException. Fields applied before the failing key keep their new values, so a
			// failed merge can leave the builder partly updated.
			throw new IOException(t);
		}
	}
}
