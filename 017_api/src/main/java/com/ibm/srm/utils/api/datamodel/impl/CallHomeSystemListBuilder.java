/*
 * Builder that extends CallHomeSystemList itself and keeps its entries in the inherited
 * callHomeSystems list. The list stays null until the first add or a non-empty JSON array creates
 * an ArrayList, and clear sets it back to null rather than emptying it. build returns this, so the
 * built message and the builder share one list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.CallHomeSystem;
import com.ibm.srm.utils.api.datamodel.CallHomeSystemList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CallHomeSystemListBuilder
    extends CallHomeSystemList
    implements CallHomeSystemList.Builder
{
    /**
     * Keeps the caller's list reference without copying it. Later adds therefore go into that list
     * and throw if it is unmodifiable.
     */
    public Builder setCallHomeSystems(List<CallHomeSystem> callHomeSystems)
    {
        this.callHomeSystems = callHomeSystems;
        return this;
    }

    public Builder addCallHomeSystems(CallHomeSystem value)
    {
        if (value == null) {
            return this;
        }
        if (this.callHomeSystems == null) {
            this.callHomeSystems = new ArrayList();
        }
        this.callHomeSystems.add(value);
        return this;
    }

    public Builder addCallHomeSystems(CallHomeSystem.Builder value)
    {
        if (value == null) {
            return this;
        }
        if (this.callHomeSystems == null) {
            this.callHomeSystems = new ArrayList();
        }
        this.callHomeSystems.add(value.build());
        return this;
    }

    /**
     * A null collection is ignored, but null elements inside it are added, unlike the single-value
     * add.
     */
    public Builder addAllCallHomeSystems(Collection<CallHomeSystem> callHomeSystems)
    {
        if (callHomeSystems == null) {
            return this;
        }
        if (this.callHomeSystems == null) {
            this.callHomeSystems = new ArrayList();
        }
        this.callHomeSystems.addAll(callHomeSystems);
        return this;
    }

    public Builder removeCallHomeSystems(CallHomeSystem value)
    {
        if ((value == null) || (this.callHomeSystems == null) || (this.callHomeSystems.size() == 0)) {
            return this;
        }
        // List.remove deletes only the first element equal to value, so an entry added twice needs
        // two calls.
        this.callHomeSystems.remove(value);
        return this;
    }

    public Builder removeCallHomeSystems(CallHomeSystem.Builder value)
    {
        if ((value == null) || (this.callHomeSystems == null) || (this.callHomeSystems.size() == 0)) {
            return this;
        }
        // The builder is built first and the result is matched by equals. With
        // CallHomeSystemBuilder that result is the builder object itself.
        this.callHomeSystems.remove(value.build());
        return this;
    }

    public CallHomeSystemList build()
    {
        return this;
    }

    public Builder clear()
    {
        this.callHomeSystems = null;
        return this;
    }

    public Builder mergeJsonObject(JsonObject obj)
        throws IOException
    {
        if (obj == null) {
            return this;
        }
        try {
            // Entries are appended to any existing list rather than replacing it, and an empty
            // array leaves a null list null. An element that is not a JSON object throws, and
            // entries converted before it stay in the list.
            JsonElement element = obj.get("callHomeSystems");
            if ((element != null) && (!element.isJsonNull())) {
                JsonArray array = element.getAsJsonArray();
                if (array.size() > 0) {
                    if (this.callHomeSystems == null) {
                        this.callHomeSystems = new ArrayList();
                    }
                    for (JsonElement elem : array) {
                        this.callHomeSystems.add(CallHomeSystem.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }
        } catch (Throwable t) {
            throw new IOException(t);
        }
        return this;
    }
}
