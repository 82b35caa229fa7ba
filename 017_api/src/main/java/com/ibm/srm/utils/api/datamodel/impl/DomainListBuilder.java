/*
 * Mutable builder for DomainList that holds one list of Domain values, created lazily on the first
 * add, addAll or non-empty JSON array. Every method returns this for chaining. build hands back
 * the same object, so the builder and the built list share state. mergeJsonObject turns each
 * object in the domains array into a Domain through Domain.fromJsonObject and appends it.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Domain;
import com.ibm.srm.utils.api.datamodel.DomainList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * a list of Domains.
 * 
 */
public final class DomainListBuilder extends DomainList implements DomainList.Builder {


	@Override
	public DomainList.Builder setDomains(List<Domain> domains) {
		// Stores the given reference rather than a copy; null is accepted and means unset.
		this.domains = domains;
		return this;		
	}

	@Override
	public DomainList.Builder addDomains(Domain value) {
		// Null domains are ignored, which keeps nulls out of the list on single adds.
		if (value == null) {
			return this;		
		}
		if (this.domains==null) {
			this.domains=new ArrayList<Domain>();
		}
		this.domains.add(value);
		return this;
	}

	@Override
	public DomainList.Builder addDomains(Domain.Builder value) {
		if (value == null) {
			return this;		
		}
		if (this.domains==null) {
			this.domains=new ArrayList<Domain>();
		}
		this.domains.add(value.build());
		return this;
	}

	@Override
	public DomainList.Builder addAllDomains(Collection<Domain> value) {
		if (value == null) {
			return this;
		}
		if (this.domains==null) {
			this.domains=new ArrayList<Domain>();
		}
		// addAll copies null entries as they are, and an empty collection still replaces a null
		// list with an empty one.
		this.domains.addAll(value);
		return this;
	}


	@Override
	public DomainList.Builder removeDomains(Domain value) {
		if (value != null && this.domains != null && this.domains.size() != 0) {
			this.domains.remove(value);
			return this;
		}
		else {
			return this;
		}
	}

	@Override
	public DomainList.Builder removeDomains(Domain.Builder value) {
		if (value != null && this.domains != null && this.domains.size() != 0) {
			// The builder is built first, and the first domain equal to that result is removed.
			this.domains.remove(value.build());
			return this;
		}
		else {
			return this;
		}
	}



	@Override
	public DomainList build() {
		return this;
	}


	@Override
	public DomainList.Builder clear() {
		// Sets the list back to null rather than emptying it, so any list passed to setDomains
		// keeps its contents.
		this.domains = null;
		return this;
	}

	@Override
	public DomainList.Builder mergeJsonObject(JsonObject jsonObject) throws IOException { 
		if (jsonObject == null) {
			return this; 
		}
		try {
			JsonElement element = null;
			//process the field domains
			element = jsonObject.get("domains");
			// A missing key, a JSON null or an empty array leaves domains unchanged; other arrays
			// append, so two existing domains plus a three-element array give five.
			if (element != null && !element.isJsonNull()) {
				JsonArray jarr = element.getAsJsonArray();
				if (jarr.size() > 0) { 
					if (this.domains == null) {
						this.domains = new ArrayList<Domain>();
					}		
					for (JsonElement arrayElem: jarr) { 
						this.domains.add(Domain.fromJsonObject(arrayElem.getAsJsonObject()));
					}
				}
			}
		}
		catch(Throwable e) {
			// Any failure, such as an array item that is not an object, becomes an IOException;
			// domains appended before the failure remain.
			throw new IOException(e);
		}

		return this;
	}

}
