/*
 * Mutable builder for Domain holding an id, name, description, tenant id, a global-domain flag and
 * a list of License values; each setter returns this for chaining. build returns the same object,
 * so the builder and the built Domain are one instance. mergeJsonObject reads the same fields from
 * a Gson JsonObject, overwriting scalars and appending licenses. clear resets everything to its
 * unset value.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Domain;
import com.ibm.srm.utils.api.datamodel.License;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * a SRM domain
 * 
 */
public final class DomainBuilder extends Domain implements Domain.Builder {


	@Override
	public Domain.Builder setId(String id) {
		this.id = id;
		return this;		
	}

	@Override
	public Domain.Builder setName(String name) {
		this.name = name;
		return this;		
	}

	@Override
	public Domain.Builder setDescription(String description) {
		this.description = description;
		return this;		
	}

	@Override
	public Domain.Builder setTenantId(String tenantId) {
		this.tenantId = tenantId;
		return this;		
	}

	@Override
	public Domain.Builder setGlobalDomain(boolean globalDomain) {
		this.globalDomain = globalDomain;
		return this;		
	}

	@Override
	public Domain.Builder setLicenses(List<License> licenses) {
		// Keeps the caller's list reference rather than a copy, and accepts null.
		this.licenses = licenses;
		return this;		
	}

	@Override
	public Domain.Builder addLicenses(License value) {
		// A null license is dropped, so a single add never puts null in the list.
		if (value == null) {
			return this;		
		}
		if (this.licenses==null) {
			this.licenses=new ArrayList<License>();
		}
		this.licenses.add(value);
		return this;
	}



	@Override
	public Domain.Builder addAllLicenses(Collection<License> value) {
		if (value == null) {
			return this;
		}
		if (this.licenses==null) {
			this.licenses=new ArrayList<License>();
		}
		// Null entries in the collection are copied in as they are; an empty collection still
		// creates an empty list in place of null.
		this.licenses.addAll(value);
		return this;
	}


	@Override
	public Domain.Builder removeLicenses(License value) {
		// Removes only the first equal license; with a null value, or a null or empty list,
		// nothing changes.
		if (value != null && this.licenses != null && this.licenses.size() != 0) {
			this.licenses.remove(value);
			return this;
		}
		else {
			return this;
		}
	}


	@Override
	public Domain build() {
		// No copy is made, so later setter calls also change the Domain returned here.
		return this;
	}


	@Override
	public Domain.Builder clear() {
		this.id = null;
		this.name = null;
		this.description = null;
		this.tenantId = null;
		// The flag is reset to false, the primitive's default, because a boolean field cannot be
		// null like the others.
		this.globalDomain = false;
		this.licenses = null;
		return this;
	}

	@Override
	public Domain.Builder mergeJsonObject(JsonObject jsonObject) throws IOException { 
		if (jsonObject == null) {
			return this; 
		}
		try {
			JsonElement element = null;
			//process the field id
			element = jsonObject.get("id");
			// Missing keys and JSON nulls leave the current value in place, and present values
			// overwrite it; a value of the wrong kind throws, and that failure surfaces as an
			// IOException.
			if (element != null && !element.isJsonNull()) {
				setId(element.getAsString());
			}
			//process the field name
			element = jsonObject.get("name");
			if (element != null && !element.isJsonNull()) {
				setName(element.getAsString());
			}
			//process the field description
			element = jsonObject.get("description");
			if (element != null && !element.isJsonNull()) {
				setDescription(element.getAsString());
			}
			//process the field tenantId
			element = jsonObject.get("tenantId");
			if (element != null && !element.isJsonNull()) {
				setTenantId(element.getAsString());
			}
			//process the field globalDomain
			element = jsonObject.get("globalDomain");
			if (element != null && !element.isJsonNull()) {
				setGlobalDomain(element.getAsBoolean());
			}
			//process the field licenses
			element = jsonObject.get("licenses");
			if (element != null && !element.isJsonNull()) {
				JsonArray jarr = element.getAsJsonArray();
				// An empty array leaves licenses as they were; otherwise each entry is read as a
				// string, passed to License.forName, and appended after any existing licenses.
				if (jarr.size() > 0) { 
					if (this.licenses == null) {
						this.licenses = new ArrayList<License>();
					}		
					for (JsonElement arrayElem: jarr) { 
						this.licenses.add(License.forName(arrayElem.getAsString()));
					}
				}
			}
		}
		catch(Throwable e) {
			// Every failure is wrapped in an IOException; fields set before the failing one keep
			// their new values, so a bad licenses array still leaves id, name and the other
			// scalars updated.
			throw new IOException(e);
		}

		return this;
	}

}
