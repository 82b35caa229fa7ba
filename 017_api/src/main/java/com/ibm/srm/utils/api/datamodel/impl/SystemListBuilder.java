/*
 * Collects SystemInformation elements into the list field inherited from SystemList, so the
 * builder is itself the finished object that build returns. The list starts null and is created as
 * an ArrayList only by the add and merge paths. setSystemList instead stores the caller's list
 * itself, so later adds and removes act on that same list. clear resets the field to null rather
 * than emptying it, which callers see as no list at all.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.SystemInformation;
import com.ibm.srm.utils.api.datamodel.SystemList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
 * Builder implementation that is reponsible for constructing
 * an instance of SystemList.
 *
 */
public final class SystemListBuilder extends SystemList implements SystemList.Builder {

    @Override
    public SystemList.Builder setSystemList(List<SystemInformation> systemList)
    {
        this.systemList = systemList;
        return this;
    }

    @Override
    public SystemList.Builder addSystemList(SystemInformation value)
    {
        // Null elements are ignored rather than stored.
        if (value == null) {
            return this;
        }

        if (this.systemList == null) {
            this.systemList = new ArrayList<SystemInformation>();
        }

        this.systemList.add(value);
        return this;
    }

    @Override
    public SystemList.Builder addSystemList(SystemInformation.Builder value)
    {
        if (value == null) {
            return this;
        }

        if (this.systemList == null) {
            this.systemList = new ArrayList<SystemInformation>();
        }

        this.systemList.add(value.build());
        return this;
    }

    @Override
    public SystemList.Builder addAllSystemList(Collection<SystemInformation> systemList)
    {
        // A null collection is ignored, but null elements inside a non-null collection are added
        // as they are.
        if (systemList == null) {
            return this;
        }

        if(this.systemList == null) {
            this.systemList = new ArrayList<SystemInformation>();
        }

        this.systemList.addAll(systemList);
        return this;
    }

    @Override
    public SystemList.Builder removeSystemList(SystemInformation value)
    {
        if (value == null) {
            return this;
        }

        // Removal from a null or empty list does nothing; otherwise List.remove drops only the
        // first element equal to value, going by that element type's equals.
        if (this.systemList == null || this.systemList.size() == 0) {
            return this;
        }

        this.systemList.remove(value);
        return this;
    }

    @Override
    public SystemList.Builder removeSystemList(SystemInformation.Builder value)
    {
        if (value == null) {
            return this;
        }

        if (this.systemList == null || this.systemList.size() == 0) {
            return this;
        }

        // The builder is built first, so the match is made against whatever object its build
        // returns.
        this.systemList.remove(value.build());
        return this;    
    }

    @Override
    public SystemList build()
    {
        return this;
    }

    @Override
    public SystemList.Builder clear()
    {
        this.systemList = null;
        return this;
    }


    @Override
    public SystemList.Builder mergeJsonObject(JsonObject obj) throws IOException {
        // A null object, a missing or JSON-null key, and an empty array all leave the list as it
        // was, possibly still null.
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element;
            element = obj.get("systemList");
            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                if (array.size() > 0) {
                    if (this.systemList == null) {
                        this.systemList = new ArrayList<SystemInformation>();
                    }
                    // Parsed elements are appended after any already present, so merging the same
                    // JSON twice doubles the list. Each entry must be a JSON object; anything
                    // else, or a non-array systemList, throws and is rethrown as an IOException,
                    // keeping elements already appended.
                    for (JsonElement elem : array) {
                        systemList.add(SystemInformation.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }
            return this;
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

}
