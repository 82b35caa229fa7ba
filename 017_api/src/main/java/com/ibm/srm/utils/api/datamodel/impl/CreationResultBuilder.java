/*
 * Builds CreationResult values, each holding an optional ComponentID, an optional Result and a
 * created object ID string. The builder is itself the CreationResult, so build() returns this, and
 * mergeJsonObject fills the fields from a Gson object, handing the two nested objects to their own
 * fromJsonObject methods.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.CreationResult;
import com.ibm.srm.utils.api.datamodel.Result;

import java.io.IOException;

/**
 * Builder for CreationResult value objects.
 */
public final class CreationResultBuilder extends CreationResult implements CreationResult.Builder {
    
    public CreationResultBuilder() {
    }
    
    @Override
    public ComponentID.Builder getComponentIDBuilder() {
        // Stores an empty ComponentID first when none is set, so after this call the field is
        // non-null and CreationResultSchema.writeTo will emit field 1 even if nothing is set on
        // the returned builder.
        if (componentID == null) {
            componentID = ComponentID.newBuilder().build();
        }
        return componentID.toBuilder();
    }
    
    @Override
    public Builder setComponentID(ComponentID componentID) {
        this.componentID = componentID;
        return this;
    }
    
    @Override
    public Builder setComponentID(ComponentID.Builder componentID) {
        // A null builder clears the field instead of throwing.
        this.componentID = (componentID == null) ? null : componentID.build();
        return this;
    }
    
    @Override
    public Result.Builder getResultBuilder() {
        if (result == null) {
            result = Result.newBuilder().build();
        }
        return result.toBuilder();
    }
    
    @Override
    public Builder setResult(Result result) {
        this.result = result;
        return this;
    }
    
    @Override
    public Builder setResult(Result.Builder result) {
        this.result = (result == null) ? null : result.build();
        return this;
    }
    
    @Override
    public Builder setCreatedObjectID(String createdObjectID) {
        this.createdObjectID = createdObjectID;
        return this;
    }
    
    @Override
    public CreationResult build() {
        return this;
    }
    
    @Override
    public Builder clear() {
        // All three fields go back to null, which CreationResultSchema.writeTo treats as absent.
        componentID = null;
        result = null;
        createdObjectID = null;
        return this;
    }
    
    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        try {
            // parse componentID
            JsonElement element = obj.get("componentID");
            if ((element != null) && (!element.isJsonNull())) {
                // A nested object replaces the current componentID as a whole rather than merging
                // into it; a non-object value makes getAsJsonObject throw, which the catch turns
                // into an IOException.
                setComponentID(ComponentID.fromJsonObject(element.getAsJsonObject()));
            }
            // parse result
            element = obj.get("result");
            if ((element != null) && (!element.isJsonNull())) {
                setResult(Result.fromJsonObject(element.getAsJsonObject()));
            }
            // parse createdObjectID
            element = obj.get("createdObjectID");
            if ((element != null) && (!element.isJsonNull())) {
                setCreatedObjectID(element.getAsString());
            }
        } catch (Throwable t) {
            throw new IOException(t);
        }
        return this;
    }
}
