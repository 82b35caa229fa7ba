/*
 * Mutable builder for DeviceSnapFileInformation holding a file name and a display name. It extends
 * the message class, so build returns this same object. mergeJsonObject fills either string from
 * Gson and leaves absent or null keys unchanged.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DeviceSnapFileInformation;

@SuppressWarnings("all")
public final class DeviceSnapFileInformationBuilder extends DeviceSnapFileInformation implements DeviceSnapFileInformation.Builder {
	
	@Override
	public Builder setFileName(String value) {
		this.fileName = value;
		return this;
	}
	
	@Override
	public Builder setDisplayname(String value) {
		this.displayname = value;
		return this;
	}
	
	@Override
	public DeviceSnapFileInformation build() {
		return this;
	}
	
	@Override
	public Builder clear() {
		// Resets both names to null, their Java default.
		this.fileName = null;
		this.displayname = null;
		return this;
	}
	
	@Override
	public Builder mergeJsonObject(com.google.gson.JsonObject obj) throws java.io.IOException {
	
	if (obj == null)
	{
		return this;
	}
	
	try
	{
		com.google.gson.JsonElement _tempExec = null;
		_tempExec = obj.get("fileName");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			// getAsString also turns a JSON number such as 42 into "42"; a JSON object throws, and
			// the catch wraps that as an IOException.
			setFileName(_tempExec.getAsString());
		}
		
		_tempExec = obj.get("displayname");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setDisplayname(_tempExec.getAsString());
		}
		
		return this;
	} catch (Throwable t) {
		throw new java.io.IOException(t);
	}
	}
}
