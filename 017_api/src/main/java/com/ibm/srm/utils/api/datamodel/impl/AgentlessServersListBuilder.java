/*
 * Builder for AgentlessServersList that is itself the list message: build() returns this, and
 * every mutator edits the inherited servers field in place. The list starts null and becomes an
 * ArrayList only when something is first added. A null list therefore means nothing was added
 * since creation or since clear().
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.AgentlessServer;
import com.ibm.srm.utils.api.datamodel.AgentlessServersList;

import java.util.ArrayList;
import java.util.List;

public final class AgentlessServersListBuilder extends AgentlessServersList implements AgentlessServersList.Builder {

    /**
     * Stores the caller's list reference as-is. Later changes to that list show up here, and add
     * and remove calls act on the caller's list.
     */
    public AgentlessServersList.Builder setServers(List<AgentlessServer> servers) {
        this.servers = servers;
        return this;
    }

    /**
     * Null values are ignored rather than added.
     */
    public AgentlessServersList.Builder addServers(AgentlessServer value) {
        if (value == null) {
            return this;
        }
        if (servers == null) {
            servers = new ArrayList<AgentlessServer>();
        }
        servers.add(value);
        return this;
    }

    public AgentlessServersList.Builder addServers(AgentlessServer.Builder value) {
        if (value == null) {
            return this;
        }
        if (servers == null) {
            servers = new ArrayList<AgentlessServer>();
        }
        servers.add(value.build());
        return this;
    }

    /**
     * Unlike the single-value adders, this does not filter out null elements inside values.
     */
    public AgentlessServersList.Builder addAllServers(java.util.Collection<AgentlessServer> values) {
        if (values == null) {
            return this;
        }
        if (servers == null) {
            servers = new ArrayList<AgentlessServer>();
        }
        servers.addAll(values);
        return this;
    }

    /**
     * Removes only the first element that equals value. The Builder overload below builds its
     * value first and then compares the same way.
     */
    public AgentlessServersList.Builder removeServers(AgentlessServer value) {
        if (value == null || servers == null || servers.size() == 0) {
            return this;
        }
        servers.remove(value);
        return this;
    }

    public AgentlessServersList.Builder removeServers(AgentlessServer.Builder value) {
        if (value == null || servers == null || servers.size() == 0) {
            return this;
        }
        servers.remove(value.build());
        return this;
    }

    public AgentlessServersList build() {
        return this;
    }

    public AgentlessServersList.Builder clear() {
        servers = null;
        return this;
    }

    /**
     * Appends to any existing servers instead of replacing them. For example, two current servers
     * plus a three-element array give five. An empty array leaves a null list null.
     */
    public AgentlessServersList.Builder mergeJsonObject(JsonObject obj) throws java.io.IOException {
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element = null;
            element = obj.get("servers");
            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                if (array.size() > 0) {
                    if (servers == null) {
                        servers = new ArrayList<AgentlessServer>();
                    }
                    for (JsonElement elem : array) {
                        servers.add(AgentlessServer.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }
            return this;
        } catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }

}
