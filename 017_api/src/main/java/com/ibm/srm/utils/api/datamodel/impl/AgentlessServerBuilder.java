/*
 * Builder for AgentlessServer that is itself an AgentlessServer. Each setter writes the inherited
 * protected field on this object, and build() returns the same object. There is no copy step, so
 * later setter calls still change a message already returned by build(). mergeJsonObject maps the
 * JSON keys name and hostConnections onto the setters.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.AgentlessServer;
import com.ibm.srm.utils.api.datamodel.Components;

public final class AgentlessServerBuilder extends AgentlessServer implements AgentlessServer.Builder {

    public AgentlessServer.Builder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Creates an empty Components first when none is set, so the returned builder is never derived
     * from a null field.
     */
    public Components.Builder getHostConnectionsBuilder() {
        if (hostConnections == null) {
            hostConnections = Components.newBuilder().build();
        }
        return hostConnections.toBuilder();
    }

    public AgentlessServer.Builder setHostConnections(Components hostConnections) {
        this.hostConnections = hostConnections;
        return this;
    }

    public AgentlessServer.Builder setHostConnections(Components.Builder hostConnections) {
        this.hostConnections = hostConnections == null ? null : hostConnections.build();
        return this;
    }

    public AgentlessServer build() {
        return this;
    }

    public AgentlessServer.Builder clear() {
        name = null;
        hostConnections = null;
        return this;
    }

    /**
     * Missing keys and JSON nulls leave the current value untouched, so merging overwrites only
     * the fields present in obj. Any failure is rethrown as an IOException.
     */
    public AgentlessServer.Builder mergeJsonObject(JsonObject obj) throws java.io.IOException {
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element = null;
            element = obj.get("name");
            if (element != null && !element.isJsonNull()) {
                setName(element.getAsString());
            }
            element = obj.get("hostConnections");
            if (element != null && !element.isJsonNull()) {
                setHostConnections(Components.fromJsonObject(element.getAsJsonObject()));
            }
            return this;
        } catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }

}
