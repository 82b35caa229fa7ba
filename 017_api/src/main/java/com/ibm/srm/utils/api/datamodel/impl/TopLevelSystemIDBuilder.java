/*
 * Builds TopLevelSystemID messages in place: setters write the inherited fields and return this,
 * and build() returns the same object. mergeJsonObject copies each present, non-null JSON key
 * through the matching setter.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

import java.io.IOException;

public final class TopLevelSystemIDBuilder extends TopLevelSystemID implements TopLevelSystemID.Builder {

    @Override
    public TopLevelSystemID.Builder setSystemType(short systemType) {
        this.systemType = systemType;
        return this;
    }

    @Override
    public TopLevelSystemID.Builder setSystemUUID(String systemUUID) {
        this.systemUUID = systemUUID;
        return this;
    }

    @Override
    public TopLevelSystemID.Builder setNaturalKey(String naturalKey) {
        this.naturalKey = naturalKey;
        return this;
    }

    @Override
    public TopLevelSystemID.Builder setOsType(int osType) {
        this.osType = osType;
        return this;
    }

    @Override
    public TopLevelSystemID build() {
        return this;
    }

    @Override
    public TopLevelSystemID.Builder clear() {
        // Restores the defaults, which the schema's writeTo leaves out of the output.
        systemType = 0;
        systemUUID = null;
        naturalKey = null;
        osType = 0;
        return this;
    }

    @Override
    public TopLevelSystemID.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        
        // A key whose JSON type does not fit, for example a text systemType, makes getAsShort
        // throw; the exception is wrapped in an IOException, and keys read earlier stay set.
        try {
            JsonElement element = obj.get("systemType");
            if (element != null && element.isJsonNull() == false) {
                setSystemType(element.getAsShort());
            }
        
            element = obj.get("systemUUID");
            if (element != null && element.isJsonNull() == false) {
                setSystemUUID(element.getAsString());
            }
        
            element = obj.get("naturalKey");
            if (element != null && element.isJsonNull() == false) {
                setNaturalKey(element.getAsString());
            }
        
            element = obj.get("osType");
            if (element != null && element.isJsonNull() == false) {
                // osType is read as a full int, unlike systemType, which is narrowed to a short.
                setOsType(element.getAsInt());
            }
        } catch (Throwable t) {
            throw new IOException(t);
        }
        
        return this;
    }

}
