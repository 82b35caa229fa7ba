/*
 * This builder is itself the UUID pair: setters write the inherited fields and build returns the
 * same object, so changes made after build still show in the built value. mergeJsonObject copies
 * the two string keys from a Gson object and leaves absent or JSON-null keys untouched.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.UuidPair;

import java.io.IOException;

public final class UuidPairBuilder extends UuidPair implements UuidPair.Builder
{
    @Override
	public Builder setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
		return this;
	}

	@Override
	public Builder setSystemUUID(String systemUUID) {
		this.systemUUID = systemUUID;
		return this;
	}

	
	@Override
	public UuidPair build() {
		return this;
	}

	@Override
	public Builder clear() {
		deviceUUID = null;
		systemUUID = null;
		return this;
	}

	/**
	 * Any Gson failure, such as a key holding an array that cannot be read as a string, is
	 * rethrown as IOException. By then deviceUUID may already be set.
	 */
	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return this;
		}
		
		try {
			JsonElement element = null;
			
			element = obj.get("deviceUUID");
			if (element != null && !element.isJsonNull() ) {
				setDeviceUUID(element.getAsString());
			}
			
			element = obj.get("systemUUID");
			if (element != null && !element.isJsonNull() ) {
				setSystemUUID(element.getAsString());
			}
			
		} catch (Throwable t) {
			throw new IOException(t);
		}
		
		return this;
	}

}
