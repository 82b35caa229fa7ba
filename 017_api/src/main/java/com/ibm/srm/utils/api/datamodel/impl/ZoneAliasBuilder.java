/*
 * Assembles a zone alias, made of a name and a list of alias members, either through setters or by
 * merging a Gson JSON object. The builder is itself a ZoneAlias subclass, and build returns the
 * same instance, so any change made through the builder after build shows up in the returned
 * object. The member list starts out null. The first add, or a merge with a non-empty array,
 * creates it lazily, and setMembers replaces it with the caller's list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.AliasMember;
import com.ibm.srm.utils.api.datamodel.ZoneAlias;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builder extension for {@link com.ibm.srm.utils.api.datamodel.ZoneAlias}
 */
public final class ZoneAliasBuilder extends ZoneAlias implements ZoneAlias.Builder {

    @Override
    public ZoneAlias.Builder setName(String name) {
        this.name = name;
        return this;

    }

    @Override
    public ZoneAlias.Builder setMembers(List<AliasMember> members) {
        // Keeps the caller's list reference rather than a copy, so later addMembers and
        // removeMembers calls change that same list.
        this.members = members;
        return this;

    }

    @Override
    public ZoneAlias.Builder addMembers(AliasMember value) {
        // A null value is ignored rather than stored, so this method never puts a null entry into
        // the list.
        if (value == null) {
            return this;
        }
        if (this.members == null) {
            this.members = new ArrayList<AliasMember>();
        }
        this.members.add(value);
        return this;

    }

    @Override
    public ZoneAlias.Builder addMembers(AliasMember.Builder value) {
        if (value == null) {
            return this;
        }
        if (this.members == null) {
            this.members = new ArrayList<AliasMember>();
        }
        // The builder is built before it is stored, so the list holds AliasMember objects and
        // never builder instances.
        this.members.add(value.build());
        return this;

    }

    @Override
    public ZoneAlias.Builder addAllMembers(Collection<AliasMember> members) {
        if (members == null) {
            return this;
        }
        if (this.members == null) {
            this.members = new ArrayList<AliasMember>();
        }
        this.members.addAll(members);
        return this;

    }

    @Override
    public ZoneAlias.Builder removeMembers(AliasMember value) {
        // A null or empty list has nothing to remove, so the call does nothing there. Otherwise
        // List.remove drops only the first element equal to value.
        if (value == null || this.members == null || this.members.size() == 0) {
            return this;
        }
        this.members.remove(value);
        return this;

    }

    @Override
    public ZoneAlias.Builder removeMembers(AliasMember.Builder value) {
        if (value == null || this.members == null || this.members.size() == 0) {
            return this;
        }
        this.members.remove(value.build());
        return this;

    }

    @Override
    public ZoneAlias build() {
        return this;

    }

    @Override
    public ZoneAlias.Builder clear() {
        // Both fields go back to null, not to an empty list, so the next add or merge recreates
        // the list.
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

            // A missing key or an explicit JSON null leaves the current name untouched.
            if (element != null && !element.isJsonNull()) {
                setName(element.getAsString());

            }
            element = obj.get("members");

            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                // JSON members are appended to the existing ones, not substituted: one existing
                // member plus a two-element array gives three. An empty array leaves the list as
                // it was, even when it is null.
                if (array.size() > 0) {
                    if (members == null) {
                        this.members = new ArrayList<AliasMember>();

                    }
                    for (JsonElement elem : array) {
                        members.add(AliasMember.fromJsonObject(elem.getAsJsonObject()));

                    }

                }

            }
        } catch (Throwable t) {
            // Any failure, such as an array element that is not a JSON object, is rethrown as
            // IOException. Fields merged before the failure stay changed.
            throw new IOException(t);
        }
        return this;

    }
}
