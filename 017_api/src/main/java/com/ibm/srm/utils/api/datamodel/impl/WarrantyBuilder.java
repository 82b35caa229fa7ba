/*
 * This builder is also the warranty it builds: setters change the inherited id, type and
 * expiration, and build returns this. mergeJsonObject reads the three keys from a Gson object and
 * skips missing or JSON-null ones.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Warranty;

import java.io.IOException;

public final class WarrantyBuilder extends Warranty implements Warranty.Builder
{
    @Override
	public Builder setId(String id)
	{
	    this.id = id;
	    return this;
	}
	
	@Override
	public Builder setType(String type)
	{
	    this.type = type;
	    return this;
	}
	
	@Override
	public Builder setExpiration(long expiration)
	{
	    this.expiration = expiration;
	    return this;
	}
	
	@Override
	public Warranty build()
	{
	    return this;
	}

	/**
	 * Returns to the unset state that WarrantySchema omits on write: null strings and an
	 * expiration of 0.
	 */
	@Override
	public Builder clear() {
		this.id = null;
		this.type = null;
		this.expiration = 0L;
		return this;
	}

	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return this;
		}
		
		try {
			JsonElement element = null;
			
			element = obj.get("id");
			if (element != null && !element.isJsonNull() ) {
				setId(element.getAsString());
			}
			
			element = obj.get("type");
			if (element != null && !element.isJsonNull() ) {
				setType(element.getAsString());
			}
			
			// getAsLong needs a number or numeric string. For example, "abc" throws
			// NumberFormatException, which is rethrown below as IOException after id and type were
			// already set.
			element = obj.get("expiration");
			if (element != null && !element.isJsonNull() ) {
				setExpiration(element.getAsLong());
			}
			
		} catch (Throwable t) {
			throw new IOException(t);
		}
		
		return this;
	}

}
