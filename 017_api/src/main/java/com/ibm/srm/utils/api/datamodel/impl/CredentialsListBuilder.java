/*
 * Builds CredentialsList values, a single list of Credentials, with the builder doubling as the
 * built value so build() returns this. Entries can be set as a whole list, added or removed one at
 * a time or in bulk, or appended from a JSON array whose objects are each parsed by
 * Credentials.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Credentials;
import com.ibm.srm.utils.api.datamodel.CredentialsList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builder for CredentialsList value objects.
 */
public final class CredentialsListBuilder extends CredentialsList implements CredentialsList.Builder {
    
    public CredentialsListBuilder() {
    }
    
    @Override
    public Builder setCredentialsList(List<Credentials> credentialsList) {
        // Stores the caller's list itself, so the add and remove methods below then modify that
        // list.
        this.credentialsList = credentialsList;
        return this;
    }
    
    @Override
    public Builder addCredentialsList(Credentials value) {
        if (value == null) {
            return this;
        }
        if (this.credentialsList == null) {
            this.credentialsList = new ArrayList<Credentials>();
        }
        this.credentialsList.add(value);
        return this;
    }
    
    @Override
    public Builder addCredentialsList(Credentials.Builder value) {
        if (value == null) {
            return this;
        }
        if (this.credentialsList == null) {
            this.credentialsList = new ArrayList<Credentials>();
        }
        // The builder is built before storing; when it is a CredentialsBuilder, build() returns
        // the builder itself, so later edits to it change the stored entry.
        this.credentialsList.add(value.build());
        return this;
    }
    
    @Override
    public Builder addAllCredentialsList(Collection<Credentials> credentialsList) {
        // A null collection is ignored, but null entries inside it are added.
        if (credentialsList == null) {
            return this;
        }
        if (this.credentialsList == null) {
            this.credentialsList = new ArrayList<Credentials>();
        }
        this.credentialsList.addAll(credentialsList);
        return this;
    }
    
    @Override
    public Builder removeCredentialsList(Credentials value) {
        if (value == null || this.credentialsList == null || this.credentialsList.size() == 0) {
            return this;
        }
        this.credentialsList.remove(value);
        return this;
    }
    
    @Override
    public Builder removeCredentialsList(Credentials.Builder value) {
        if (value == null || this.credentialsList == null || this.credentialsList.size() == 0) {
            return this;
        }
        // Removal goes by the list's equals test on the built value and drops only the first
        // match.
        this.credentialsList.remove(value.build());
        return this;
    }
    
    @Override
    public CredentialsList build() {
        return this;
    }
    
    @Override
    public Builder clear() {
        credentialsList = null;
        return this;
    }
    
    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        try {
            // parse credentialsList
            JsonElement element = obj.get("credentialsList");
            if ((element != null) && (!element.isJsonNull())) {
                JsonArray array = element.getAsJsonArray();
                // Parsed entries are appended to any existing list, so a repeated merge duplicates
                // them; an empty array changes nothing.
                if (array.size() > 0) {
                    if (this.credentialsList == null) {
                        this.credentialsList = new ArrayList<Credentials>();
                    }
                    for (JsonElement elem : array) {
                        // A non-object element makes getAsJsonObject throw; the catch wraps it as
                        // an IOException, leaving earlier elements already added.
                        this.credentialsList.add(Credentials.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }
        } catch (Throwable t) {
            throw new IOException(t);
        }
        return this;
    }
}
