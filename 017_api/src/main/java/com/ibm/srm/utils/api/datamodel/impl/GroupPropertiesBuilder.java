/*
 * Mutable builder for GroupProperties that is also the GroupProperties object itself. Each setter
 * stores its value straight into the inherited field and returns this. build returns the same
 * instance, so calling a setter after build changes the message already handed out. clear puts
 * every field back to null or 0. mergeJsonObject copies values from a Gson JsonObject over the
 * current ones, one field at a time.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.GroupProperties;

import java.io.IOException;

public final class GroupPropertiesBuilder extends GroupProperties implements
		GroupProperties.Builder {

    @Override
    public Builder setName(String name) {
        this.name = name;
        return this;
    }
    
    @Override
    public Builder setDescription(String description) {
        this.description = description;
        return this;
    }
    
    @Override
    public Builder setType(String type) {
        this.type = type;
        return this;
    }
    
    @Override
    public Builder setSubType(String subType) {
        this.subType = subType;
        return this;
    }
    
    @Override
    public Builder setIcon(short icon) {
        this.icon = icon;
        return this;
    }
    
    @Override
    public Builder setSubscriptionTerm(short subscriptionTerm) {
        this.subscriptionTerm = subscriptionTerm;
        return this;
    }
    
    @Override
    public Builder setTier(short tier) {
        this.tier = tier;
        return this;
    }
    
    @Override
    public Builder setSubscriptionStartDate(String subscriptionStartDate) {
        this.subscriptionStartDate = subscriptionStartDate;
        return this;
    }
    
    @Override
    public Builder setBaseCapacity(int baseCapacity) {
        this.baseCapacity = baseCapacity;
        return this;
    }
    
    @Override
    public Builder setStorageSystemFamilyType(short storageSystemFamilyType) {
        this.storageSystemFamilyType = storageSystemFamilyType;
        return this;
    }

	@Override
	public GroupProperties build() {
		// No copy is made; the caller gets this builder, typed as GroupProperties.
		return this;
	}

	@Override
	public Builder clear() {
		name = null;
		description = null;
		type = null;
		subType = null;
		icon = 0;
		subscriptionTerm = 0;
		tier = 0;
		subscriptionStartDate = null;
		baseCapacity = 0;
		storageSystemFamilyType = 0;
		return this;
	}
	/**
	 * Keys are matched by exact name. A key that is absent or holds JSON null leaves the current
	 * value alone, so merging {"tier":3} changes only tier. Text fields use getAsString,
	 * baseCapacity uses getAsInt and the other numbers use getAsShort.
	 */
	public Builder mergeJsonObject(JsonObject json) throws IOException {
		if (json == null) return this;
		try {
			JsonElement elem = null;
			
			elem = json.get("name");
			if (elem != null && !elem.isJsonNull()) setName(elem.getAsString());
			
			elem = json.get("description");
			if (elem != null && !elem.isJsonNull()) setDescription(elem.getAsString());
			
			elem = json.get("type");
			if (elem != null && !elem.isJsonNull()) setType(elem.getAsString());
			
			elem = json.get("subType");
			if (elem != null && !elem.isJsonNull()) setSubType(elem.getAsString());
			
			elem = json.get("icon");
			if (elem != null && !elem.isJsonNull()) setIcon(elem.getAsShort());
			
			elem = json.get("subscriptionTerm");
			if (elem != null && !elem.isJsonNull()) setSubscriptionTerm(elem.getAsShort());
			
			elem = json.get("tier");
			if (elem != null && !elem.isJsonNull()) setTier(elem.getAsShort());
			
			elem = json.get("subscriptionStartDate");
			if (elem != null && !elem.isJsonNull()) setSubscriptionStartDate(elem.getAsString());
			
			elem = json.get("baseCapacity");
			if (elem != null && !elem.isJsonNull()) setBaseCapacity(elem.getAsInt());
			
			elem = json.get("storageSystemFamilyType");
			if (elem != null && !elem.isJsonNull()) setStorageSystemFamilyType(elem.getAsShort());
			
			return this;
			
		} catch (Throwable e) {
			// A conversion failure, such as a non-numeric string for icon, is rethrown as an
			// IOException wrapping the cause. Setters run for keys before the failing one stay
			// applied.
			throw new IOException(e);
		}
	}
	
}
