/*
 * Builder for TelemetrySystem that is also the TelemetrySystem instance, holding a user id and a
 * list of page names. Setters and add/remove calls change this object, and build returns it
 * unchanged, so any change made after build is visible through the built value. mergeJsonObject
 * fills both fields from a Gson object.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.TelemetrySystem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TelemetrySystemBuilder extends TelemetrySystem implements TelemetrySystem.Builder {

    @Override
    public Builder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public Builder setPageNames(List<String> pageNames) {
        // Stores the caller's list reference as it is, so later add calls mutate that same list.
        this.pageNames = pageNames;
        return this;
    }

    @Override
    public Builder addPageNames(String value) {
        // Null names are ignored; the list is created as an ArrayList on the first add.
        if (value==null) return this;
        if (this.pageNames==null) this.pageNames = new ArrayList<>();
        this.pageNames.add(value);
        return this;
    }

    @Override
    public Builder addAllPageNames(Collection<String> pageNames) {
        if (pageNames==null) return this;
        if (this.pageNames==null) this.pageNames = new ArrayList<>();
        this.pageNames.addAll(pageNames);
        return this;
    }

    @Override
    public Builder removePageNames(String value) {
        if (value==null || this.pageNames==null || this.pageNames.size()==0)
            return this;
        // Removes only the first equal page name; nothing happens when the list is null or empty.
        this .pageNames.remove(value);
        return this;
    }

    @Override    
    public TelemetrySystem build() {
        return this;
    }

    @Override    
    public Builder clear() {        
        // Both fields return to null, so the next add creates a fresh ArrayList.
        this.userId = null;
        this.pageNames = null;
        return this;
    }

    @SuppressWarnings("Duplicates")
    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj==null) return this;
        try {
            JsonElement el = obj.get("userId");        
            // An absent or JSON-null userId leaves the current value unchanged.
            if (el!=null && !el.isJsonNull()) this.setUserId(el.getAsString());
            el = obj.get("pageNames");        
            if (el!=null && !el.isJsonNull()) {
                        JsonArray array = el.getAsJsonArray();
                        // Page names from JSON are appended to any already held; an empty array
                        // leaves a null list null.
                        if (array.size()>0) {
                            if (this.pageNames==null) this.pageNames = new ArrayList<String>();        
                            for (JsonElement elem : array) {
                                this.pageNames.add( elem.getAsString() );
                            }
                        }
            }
        } catch (Throwable t)  {
            throw new IOException(t);
        }        
        return this;
    }
}
