/*
 * Assembles a zone member, which holds an optional alias plus wwpn and domainPortIndex strings,
 * through setters or by merging a Gson JSON object. The builder extends ZoneMember and build
 * returns the same instance, so the builder and the built member share state. mergeJsonObject only
 * overwrites fields whose keys hold non-null values.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ZoneAlias;
import com.ibm.srm.utils.api.datamodel.ZoneMember;

import java.io.IOException;

/**
 * Builder extension for {@link com.ibm.srm.utils.api.datamodel.ZoneMember}
 */
public final class ZoneMemberBuilder extends ZoneMember implements ZoneMember.Builder {

    @Override
    public ZoneAlias.Builder getAliasBuilder() {
        // This getter stores an empty alias when none is set, so afterwards getAlias no longer
        // returns null.
        if (alias == null) {
            alias = ZoneAlias.newBuilder().build();

        }
        return alias.toBuilder();

    }

    @Override
    public ZoneMember.Builder setAlias(ZoneAlias alias) {
        this.alias = alias;
        return this;

    }

    @Override
    public ZoneMember.Builder setAlias(ZoneAlias.Builder alias) {
        // A null builder clears the alias, and anything else is built before it is stored.
        this.alias = alias == null ? null : alias.build();
        return this;

    }

    @Override
    public ZoneMember.Builder setWwpn(String wwpn) {
        this.wwpn = wwpn;
        return this;

    }

    @Override
    public ZoneMember.Builder setDomainPortIndex(String domainPortIndex) {
        this.domainPortIndex = domainPortIndex;
        return this;

    }

    @Override
    public ZoneMember build() {
        return this;

    }

    @Override
    public ZoneMember.Builder clear() {
        // All three fields return to null.
        alias = null;
        wwpn = null;
        domainPortIndex = null;

        return this;

    }

    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element = null;
            element = obj.get("alias");

            // An alias in the JSON replaces the current one instead of being merged into it.
            if (element != null && !element.isJsonNull()) {
                setAlias(ZoneAlias.fromJsonObject(element.getAsJsonObject()));

            }
            element = obj.get("wwpn");

            // Missing or null keys leave wwpn and domainPortIndex as they were.
            if (element != null && !element.isJsonNull()) {
                setWwpn(element.getAsString());

            }
            element = obj.get("domainPortIndex");

            if (element != null && !element.isJsonNull()) {
                setDomainPortIndex(element.getAsString());

            }
        } catch (Throwable t) {
            // Any failure is rethrown as IOException, and fields set before it remain changed.
            throw new IOException(t);
        }
        return this;

    }
}
