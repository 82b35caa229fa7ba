/*
 * Assembles a zone, made of a name and a list of zone members, through chained setters or by
 * merging a Gson JSON object. Because the builder extends Zone and build returns this same object,
 * the builder and the built zone share all state. The member list is null until the first add or a
 * non-empty JSON merge creates an ArrayList, while setMembers installs the caller's list as is.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Zone;
import com.ibm.srm.utils.api.datamodel.ZoneMember;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builder extension for {@link com.ibm.srm.utils.api.datamodel.Zone}
 */
public final class ZoneBuilder extends Zone implements Zone.Builder {

    @Override
    public Zone.Builder setName(String name) {
        this.name = name;
        return this;

    }

    @Override
    public Zone.Builder setMembers(List<ZoneMember> members) {
        // Stores the given list itself, so later adds and removes act on the caller's list, and
        // passing null resets the field.
        this.members = members;
        return this;

    }

    @Override
    public Zone.Builder addMembers(ZoneMember value) {
        // Null values are dropped silently, so no null entry is added through this overload.
        if (value == null) {
            return this;
        }
        if (this.members == null) {
            this.members = new ArrayList<ZoneMember>();
        }
        this.members.add(value);
        return this;

    }

    @Override
    public Zone.Builder addMembers(ZoneMember.Builder value) {
        if (value == null) {
            return this;
        }
        if (this.members == null) {
            this.members = new ArrayList<ZoneMember>();
        }
        // The builder is built first so the list only ever holds ZoneMember objects.
        this.members.add(value.build());
        return this;

    }

    @Override
    public Zone.Builder addAllMembers(Collection<ZoneMember> members) {
        // A null collection is a no-op. A non-null one is appended in its iteration order.
        if (members == null) {
            return this;
        }
        if (this.members == null) {
            this.members = new ArrayList<ZoneMember>();
        }
        this.members.addAll(members);
        return this;

    }

    @Override
    public Zone.Builder removeMembers(ZoneMember value) {
        // Removal is skipped when there is nothing to search. Otherwise only the first equal
        // element is removed.
        if (value == null || this.members == null || this.members.size() == 0) {
            return this;
        }
        this.members.remove(value);
        return this;

    }

    @Override
    public Zone.Builder removeMembers(ZoneMember.Builder value) {
        if (value == null || this.members == null || this.members.size() == 0) {
            return this;
        }
        this.members.remove(value.build());
        return this;

    }

    @Override
    public Zone build() {
        return this;

    }

    @Override
    public Zone.Builder clear() {
        // Fields are nulled rather than emptied, so a list is only recreated by the next add or
        // merge.
        name = null;
        members = null;

        return this;

    }

    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element = null;
            element = obj.get("name");

            // Only a present, non-null JSON value overwrites the name.
            if (element != null && !element.isJsonNull()) {
                setName(element.getAsString());

            }
            element = obj.get("members");

            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                // Array elements are appended after any existing members: two existing plus three
                // from JSON gives five. An empty array changes nothing and does not create the
                // list.
                if (array.size() > 0) {
                    if (members == null) {
                        this.members = new ArrayList<ZoneMember>();

                    }
                    for (JsonElement elem : array) {
                        members.add(ZoneMember.fromJsonObject(elem.getAsJsonObject()));

                    }

                }

            }
        } catch (Throwable t) {
            // Errors such as a non-array members value are rethrown as IOException after earlier
            // fields have already been set.
            throw new IOException(t);
        }
        return this;

    }
}
