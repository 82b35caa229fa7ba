/*
 * Mutable builder for DeviceSnapFileInformationList, which holds one list field,
 * DeviceLogFileList. The list starts null and is created lazily by the add methods or by
 * mergeJsonObject. mergeJsonObject appends entries parsed from a Gson array through
 * DeviceSnapFileInformation.fromJsonObject. Because the class extends the message type, build
 * returns this instance, and the list stays live and editable after building.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DeviceSnapFileInformation;
import com.ibm.srm.utils.api.datamodel.DeviceSnapFileInformationList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("all")
public final class DeviceSnapFileInformationListBuilder extends DeviceSnapFileInformationList implements DeviceSnapFileInformationList.Builder {
	
	@Override
	public Builder setDeviceLogFileList(List<DeviceSnapFileInformation> value) {
		// Stores the caller's list reference itself, so later add or remove calls here change that
		// same list; passing null resets the field.
		this.DeviceLogFileList = value;
		return this;
	}
	
	@Override
	public Builder addDeviceLogFileList(DeviceSnapFileInformation value) {
		// Null values are ignored instead of being stored as null entries.
		if(value == null) {
			return this;
		}
		if(this.DeviceLogFileList == null) {
			this.DeviceLogFileList = new ArrayList<DeviceSnapFileInformation>();
		}
		this.DeviceLogFileList.add(value);
		return this;
	}
	
	@Override
	public Builder addDeviceLogFileList(DeviceSnapFileInformation.Builder value) {
		if(value == null) {
			return this;
		}
		if(this.DeviceLogFileList == null) {
			this.DeviceLogFileList = new ArrayList<DeviceSnapFileInformation>();
		}
		// value.build() is called now, so this appends whatever the builder produces at this
		// moment.
		this.DeviceLogFileList.add(value.build());
		return this;
	}
	
	@Override
	public Builder addAllDeviceLogFileList(Collection<DeviceSnapFileInformation> value) {
		if(value == null) {
			return this;
		}
		if(this.DeviceLogFileList == null) {
			this.DeviceLogFileList = new ArrayList<DeviceSnapFileInformation>();
		}
		// Elements are added as given, without the per-item null check that the single add
		// performs.
		this.DeviceLogFileList.addAll(value);
		return this;
	}
	
	@Override
	public Builder removeDeviceLogFileList(DeviceSnapFileInformation value) {
		// With no list or an empty one there is nothing to remove, so the call returns early
		// without creating a list.
		if(value == null || this.DeviceLogFileList == null || this.DeviceLogFileList.size() == 0) {
			return this;
		}
		// List.remove drops only the first element equal to value, so if an entry appears twice,
		// one copy stays.
		this.DeviceLogFileList.remove(value);
		return this;
	}
	
	@Override
	public Builder removeDeviceLogFileList(DeviceSnapFileInformation.Builder value) {
		if(value == null || this.DeviceLogFileList == null || this.DeviceLogFileList.size() == 0) {
			return this;
		}
		this.DeviceLogFileList.remove(value.build());
		return this;
	}
	
	@Override
	public DeviceSnapFileInformationList build() {
		return this;
	}
	
	@Override
	public Builder clear() {
		this.DeviceLogFileList = null;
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
		_tempExec = obj.get("DeviceLogFileList");
		
		// Appends to any existing entries rather than replacing them; a missing, null or empty
		// array leaves the list unchanged, possibly still null.
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			com.google.gson.JsonArray _tempExecArray = _tempExec.getAsJsonArray();
			
			if (_tempExecArray.size() > 0) {
				if(DeviceLogFileList == null) {
					DeviceLogFileList = new java.util.ArrayList<>();
				}
				
				for (com.google.gson.JsonElement _tempExecElement : _tempExecArray)
				{
					// Each element must be a JSON object; any other kind throws and is wrapped
					// below, while entries appended before it remain.
					DeviceLogFileList.add(
						DeviceSnapFileInformation.fromJsonObject(_tempExecElement.getAsJsonObject()));
				}
			}
		}
		
		return this;
	} catch (Throwable t) {
		throw new java.io.IOException(t);
	}
	}
}
