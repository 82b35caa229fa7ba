/*
 * Builder for DataCollectorManagement that is itself the message: setters write the inherited
 * fields and return this, and build returns the same object. The nested values are the collector
 * list and the two PropertyValue flags. Each can be set either as a built object or as a builder,
 * which is built at the time of the call. mergeJsonObject fills fields from a Gson JsonObject
 * through the same setters.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.DataCollectorList;
import com.ibm.srm.utils.api.datamodel.DataCollectorManagement;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import java.io.IOException;

public final class DataCollectorManagementBuilder extends DataCollectorManagement implements DataCollectorManagement.Builder {
	
	@Override
	public Builder setTenantUUID(String tenantUUID) {
		this.tenantUUID = tenantUUID;
		return this;
	}
	
	/**
	 * Creates and stores an empty DataCollectorList if none is set, so the collectors field is
	 * non-null after this call even if the returned builder is never used. The result is whatever
	 * toBuilder gives for the stored list.
	 */
	@Override
	public DataCollectorList.Builder getCollectorsBuilder() {
		if( this.collectors == null ){ this.collectors = DataCollectorList.newBuilder().build(); }
		return this.collectors.toBuilder();
	}
	
	@Override
	public Builder setCollectors(DataCollectorList collectors) {
		this.collectors = collectors;
		return this;
	}
	
	@Override
	public Builder setCollectors(DataCollectorList.Builder collectors) {
		// A null builder clears the field; otherwise build is called once here and its result is
		// stored.
		this.collectors = (collectors==null? null : collectors.build());
		return this;
	}
	
	@Override
	public PropertyValue.Builder getAutoUpgradeEnabledBuilder() {
		// Same lazy pattern as getCollectorsBuilder: autoUpgradeEnabled becomes a new empty
		// PropertyValue if it was null, and stays set afterwards.
		if( this.autoUpgradeEnabled == null ){ this.autoUpgradeEnabled = PropertyValue.newBuilder().build(); }
		return this.autoUpgradeEnabled.toBuilder();
	}
	
	@Override
	public Builder setAutoUpgradeEnabled(PropertyValue autoUpgradeEnabled) {
		this.autoUpgradeEnabled = autoUpgradeEnabled;
		return this;
	}
	
	@Override
	public Builder setAutoUpgradeEnabled(PropertyValue.Builder autoUpgradeEnabled) {
		this.autoUpgradeEnabled = (autoUpgradeEnabled==null? null : autoUpgradeEnabled.build());
		return this;
	}
	
	@Override
	public PropertyValue.Builder getAffinityEnabledBuilder() {
		if( this.affinityEnabled == null ){ this.affinityEnabled = PropertyValue.newBuilder().build(); }
		return this.affinityEnabled.toBuilder();
	}
	
	@Override
	public Builder setAffinityEnabled(PropertyValue affinityEnabled) {
		this.affinityEnabled = affinityEnabled;
		return this;
	}
	
	@Override
	public Builder setAffinityEnabled(PropertyValue.Builder affinityEnabled) {
		this.affinityEnabled = (affinityEnabled==null? null : affinityEnabled.build());
		return this;
	}
	
	@Override
	public Builder setUpgradeAvailable(boolean upgradeAvailable) {
		this.upgradeAvailable = upgradeAvailable;
		return this;
	}
	
	@Override
	public Builder setDcConnectionURL(String dcConnectionURL) {
		this.dcConnectionURL = dcConnectionURL;
		return this;
	}
	
	@Override
	public Builder setDcConnectionPort(int dcConnectionPort) {
		this.dcConnectionPort = dcConnectionPort;
		return this;
	}
	
	@Override
	public DataCollectorManagement build() {
		return this;
	}
	
	/**
	 * Resets to Java defaults, including null for the nested list and both PropertyValue fields.
	 */
	@Override
	public Builder clear() {
		
		this.tenantUUID = null;
		this.collectors = null;
		this.autoUpgradeEnabled = null;
		this.affinityEnabled = null;
		this.upgradeAvailable = false;
		this.dcConnectionURL = null;
		this.dcConnectionPort = 0;
		
		return this;
	}
	
	/**
	 * Only keys that are present and not JSON null are applied. Unlike the list builder's merge,
	 * collectors here replaces the whole stored DataCollectorList with the parsed one instead of
	 * appending to it. Any failure, such as a non-object value for a nested field, is wrapped in
	 * an IOException, and fields applied earlier remain set.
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
			
			element = obj.get("collectors");
			if( element != null && !element.isJsonNull() ) {
				setCollectors(DataCollectorList.fromJsonObject(element.getAsJsonObject()));
			}
			
			element = obj.get("autoUpgradeEnabled");
			if( element != null && !element.isJsonNull() ) {
				setAutoUpgradeEnabled(PropertyValue.fromJsonObject(element.getAsJsonObject()));
			}
			
			element = obj.get("affinityEnabled");
			if( element != null && !element.isJsonNull() ) {
				setAffinityEnabled(PropertyValue.fromJsonObject(element.getAsJsonObject()));
			}
			
			element = obj.get("upgradeAvailable");
			if( element != null && !element.isJsonNull() ) {
				setUpgradeAvailable(element.getAsBoolean());
			}
			
			element = obj.get("dcConnectionURL");
			if( element != null && !element.isJsonNull() ) {
				setDcConnectionURL(element.getAsString());
			}
			
			element = obj.get("dcConnectionPort");
			if( element != null && !element.isJsonNull() ) {
				setDcConnectionPort(element.getAsInt());
			}
			
			return this;
		}
		catch(Throwable t)
		{
			throw new IOException(t);
		}
	}
}
