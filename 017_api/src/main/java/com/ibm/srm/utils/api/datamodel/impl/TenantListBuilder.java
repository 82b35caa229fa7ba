/*
 * Builds a TenantList by changing the inherited tenants field of the same object it returns. So
 * build() hands back this very instance, and any later builder call changes the built list too.
 * Add methods ignore null arguments and create an ArrayList on first use. Remove methods do
 * nothing when there is nothing to remove. mergeJsonObject appends tenants parsed from a JSON
 * "tenants" array and reports any parse failure as an IOException.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Tenant;
import com.ibm.srm.utils.api.datamodel.TenantList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TenantListBuilder extends TenantList implements TenantList.Builder {
      
	@Override
	public Builder setTenants(List<Tenant> tenants) {
		// The given list is kept by reference, so later add and remove calls change the caller's
		// list.
		this.tenants = tenants;
		return this;
	}

	@Override
	public Builder addTenants(Tenant value) {
		if(value == null)
			return this;
		if(this.tenants == null)
			this.tenants = new ArrayList<Tenant>();
		this.tenants.add(value);
		return this;
	}

	@Override
	public Builder addTenants(Tenant.Builder value) {
		if(value == null)
			return this;
		if(this.tenants == null)
			this.tenants = new ArrayList<Tenant>();
		this.tenants.add(value.build());
		return this;
	}

	@Override
	public Builder addAllTenants(Collection<Tenant> tenants) {
		if(tenants == null)
			return this;
		if(this.tenants == null)
			this.tenants = new ArrayList<Tenant>();
		this.tenants.addAll(tenants);
		return this;
	}

	@Override
	public Builder removeTenants(Tenant value) {
		if(value == null || this.tenants == null || this.tenants.size() == 0)
			return this;
		// List.remove drops only the first element equal to value, so a tenant added twice needs
		// two removes.
		this.tenants.remove(value);
		return this;
	}

	@Override
	public Builder removeTenants(Tenant.Builder value) {
		if(value == null || this.tenants == null || this.tenants.size() == 0)
			return this;
		// The builder is built first and then matched with equals, so removal only finds a tenant
		// that compares equal by Tenant's equals.
		this.tenants.remove(value.build());
		return this;
	}

    @Override
    public TenantList build() {
        return this;
    }
    
    @Override
    public TenantList.Builder clear() {
    	// Resets to null rather than to an empty list, which is the same state as before any add.
    	this.tenants = null;
    	return this;
    }

    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null)
            return this;
        
        try{
        	JsonElement element = null;
        	
        	element = obj.get("tenants");
            if (element != null && !element.isJsonNull()){
            	JsonArray array = element.getAsJsonArray();
            	// An empty array leaves tenants as it was, null included; parsed entries are
            	// appended after existing ones and never replace them.
            	if(array.size() > 0){
            		if(this.tenants == null)
            			this.tenants = new ArrayList<>();
            		for(JsonElement elem : array){
            			this.tenants.add(Tenant.fromJsonObject(elem.getAsJsonObject()));
            		}
            	}
            }
            return this;
        }
        catch(Throwable t){
        	throw new IOException(t);
        }
    }
}
