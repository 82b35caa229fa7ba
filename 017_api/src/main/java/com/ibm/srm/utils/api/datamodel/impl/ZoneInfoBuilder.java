/*
 * Assembles zoning information, made of one effective zone set plus lists of inactive zone sets,
 * zones and zone aliases, from setters or from a Gson JSON object. The builder extends ZoneInfo
 * and build returns this, so building never copies state. Each of the three lists follows the same
 * rules. It starts null and is created on the first add or non-empty merge. Null arguments to add
 * and remove are ignored. A set call stores the caller's list directly. Nested values given as
 * builders are built before they are stored, so only data objects end up in the fields.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Zone;
import com.ibm.srm.utils.api.datamodel.ZoneAlias;
import com.ibm.srm.utils.api.datamodel.ZoneInfo;
import com.ibm.srm.utils.api.datamodel.ZoneSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builder extension for {@link com.ibm.srm.utils.api.datamodel.ZoneInfo}
 */
public final class ZoneInfoBuilder extends ZoneInfo implements ZoneInfo.Builder {

    @Override
    public ZoneSet.Builder getEffectiveConfigurationBuilder() {
        // This getter has a side effect: a null effective configuration is replaced by a stored
        // empty zone set, so afterwards the field is never null.
        if (effectiveConfiguration == null) {
            effectiveConfiguration = ZoneSet.newBuilder().build();

        }
        // Callers edit the returned builder and can pass the result back through
        // setEffectiveConfiguration.
        return effectiveConfiguration.toBuilder();

    }

    @Override
    public ZoneInfo.Builder setEffectiveConfiguration(ZoneSet effectiveConfiguration) {
        this.effectiveConfiguration = effectiveConfiguration;
        return this;

    }

    @Override
    public ZoneInfo.Builder setEffectiveConfiguration(ZoneSet.Builder effectiveConfiguration) {
        // A null builder clears the field instead of being built.
        this.effectiveConfiguration = effectiveConfiguration == null ? null : effectiveConfiguration.build();
        return this;

    }

    @Override
    public ZoneInfo.Builder setInactiveZoneSets(List<ZoneSet> inactiveZoneSets) {
        // The caller's list is kept by reference, and null resets the field.
        this.inactiveZoneSets = inactiveZoneSets;
        return this;

    }

    @Override
    public ZoneInfo.Builder addInactiveZoneSets(ZoneSet value) {
        // A null zone set is ignored, so no null entry enters the list this way.
        if (value == null) {
            return this;
        }
        if (this.inactiveZoneSets == null) {
            this.inactiveZoneSets = new ArrayList<ZoneSet>();
        }
        this.inactiveZoneSets.add(value);
        return this;

    }

    @Override
    public ZoneInfo.Builder addInactiveZoneSets(ZoneSet.Builder value) {
        if (value == null) {
            return this;
        }
        if (this.inactiveZoneSets == null) {
            this.inactiveZoneSets = new ArrayList<ZoneSet>();
        }
        this.inactiveZoneSets.add(value.build());
        return this;

    }

    @Override
    public ZoneInfo.Builder addAllInactiveZoneSets(Collection<ZoneSet> inactiveZoneSets) {
        // A null collection changes nothing, while a non-null one is appended after the existing
        // entries.
        if (inactiveZoneSets == null) {
            return this;
        }
        if (this.inactiveZoneSets == null) {
            this.inactiveZoneSets = new ArrayList<ZoneSet>();
        }
        this.inactiveZoneSets.addAll(inactiveZoneSets);
        return this;

    }

    @Override
    public ZoneInfo.Builder removeInactiveZoneSets(ZoneSet value) {
        // Nothing happens for a null value or an absent or empty list. Otherwise only the first
        // equal zone set is removed.
        if (value == null || this.inactiveZoneSets == null || this.inactiveZoneSets.size() == 0) {
            return this;
        }
        this.inactiveZoneSets.remove(value);
        return this;

    }

    @Override
    public ZoneInfo.Builder removeInactiveZoneSets(ZoneSet.Builder value) {
        if (value == null || this.inactiveZoneSets == null || this.inactiveZoneSets.size() == 0) {
            return this;
        }
        // The builder is built first so the removal compares a ZoneSet, not a builder.
        this.inactiveZoneSets.remove(value.build());
        return this;

    }

    @Override
    public ZoneInfo.Builder setZones(List<Zone> zones) {
        // Stores the caller's list itself, with no copy.
        this.zones = zones;
        return this;

    }

    @Override
    public ZoneInfo.Builder addZones(Zone value) {
        // Null zones are skipped, and the list is created lazily on the first real add.
        if (value == null) {
            return this;
        }
        if (this.zones == null) {
            this.zones = new ArrayList<Zone>();
        }
        this.zones.add(value);
        return this;

    }

    @Override
    public ZoneInfo.Builder addZones(Zone.Builder value) {
        if (value == null) {
            return this;
        }
        if (this.zones == null) {
            this.zones = new ArrayList<Zone>();
        }
        this.zones.add(value.build());
        return this;

    }

    @Override
    public ZoneInfo.Builder addAllZones(Collection<Zone> zones) {
        if (zones == null) {
            return this;
        }
        if (this.zones == null) {
            this.zones = new ArrayList<Zone>();
        }
        this.zones.addAll(zones);
        return this;

    }

    @Override
    public ZoneInfo.Builder removeZones(Zone value) {
        // A null value, or a null or empty list, leaves the zones unchanged. Otherwise the first
        // equal zone is removed.
        if (value == null || this.zones == null || this.zones.size() == 0) {
            return this;
        }
        this.zones.remove(value);
        return this;

    }

    @Override
    public ZoneInfo.Builder removeZones(Zone.Builder value) {
        if (value == null || this.zones == null || this.zones.size() == 0) {
            return this;
        }
        this.zones.remove(value.build());
        return this;

    }

    @Override
    public ZoneInfo.Builder setAliases(List<ZoneAlias> aliases) {
        this.aliases = aliases;
        return this;

    }

    @Override
    public ZoneInfo.Builder addAliases(ZoneAlias value) {
        // Null aliases are ignored, and the list is created on the first accepted add.
        if (value == null) {
            return this;
        }
        if (this.aliases == null) {
            this.aliases = new ArrayList<ZoneAlias>();
        }
        this.aliases.add(value);
        return this;

    }

    @Override
    public ZoneInfo.Builder addAliases(ZoneAlias.Builder value) {
        if (value == null) {
            return this;
        }
        if (this.aliases == null) {
            this.aliases = new ArrayList<ZoneAlias>();
        }
        this.aliases.add(value.build());
        return this;

    }

    @Override
    public ZoneInfo.Builder addAllAliases(Collection<ZoneAlias> aliases) {
        if (aliases == null) {
            return this;
        }
        if (this.aliases == null) {
            this.aliases = new ArrayList<ZoneAlias>();
        }
        this.aliases.addAll(aliases);
        return this;

    }

    @Override
    public ZoneInfo.Builder removeAliases(ZoneAlias value) {
        // Removal is skipped for null input or a missing or empty list. Otherwise List.remove
        // drops the first equal alias.
        if (value == null || this.aliases == null || this.aliases.size() == 0) {
            return this;
        }
        this.aliases.remove(value);
        return this;

    }

    @Override
    public ZoneInfo.Builder removeAliases(ZoneAlias.Builder value) {
        if (value == null || this.aliases == null || this.aliases.size() == 0) {
            return this;
        }
        this.aliases.remove(value.build());
        return this;

    }

    @Override
    public ZoneInfo build() {
        return this;

    }

    @Override
    public ZoneInfo.Builder clear() {
        // All four fields return to null, so later adds recreate their lists from scratch.
        effectiveConfiguration = null;
        inactiveZoneSets = null;
        zones = null;
        aliases = null;

        return this;

    }

    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element = null;
            element = obj.get("effectiveConfiguration");

            // The effective configuration is replaced, not merged, whenever the key holds a
            // non-null value.
            if (element != null && !element.isJsonNull()) {
                setEffectiveConfiguration(ZoneSet.fromJsonObject(element.getAsJsonObject()));

            }
            element = obj.get("inactiveZoneSets");

            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                // Inactive zone sets from JSON are appended to the current list. An empty array
                // leaves the field unchanged, even when it is null.
                if (array.size() > 0) {
                    if (inactiveZoneSets == null) {
                        this.inactiveZoneSets = new ArrayList<ZoneSet>();

                    }
                    for (JsonElement elem : array) {
                        inactiveZoneSets.add(ZoneSet.fromJsonObject(elem.getAsJsonObject()));

                    }

                }

            }
            element = obj.get("zones");

            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                // Zones are appended the same way: one existing zone plus a two-element array
                // gives three.
                if (array.size() > 0) {
                    if (zones == null) {
                        this.zones = new ArrayList<Zone>();

                    }
                    for (JsonElement elem : array) {
                        zones.add(Zone.fromJsonObject(elem.getAsJsonObject()));

                    }

                }

            }
            element = obj.get("aliases");

            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                // Aliases are appended in array order after any existing ones.
                if (array.size() > 0) {
                    if (aliases == null) {
                        this.aliases = new ArrayList<ZoneAlias>();

                    }
                    for (JsonElement elem : array) {
                        aliases.add(ZoneAlias.fromJsonObject(elem.getAsJsonObject()));

                    }

                }

            }
        } catch (Throwable t) {
            // Any failure is wrapped in IOException. Keys processed before it, in the order
            // effectiveConfiguration, inactiveZoneSets, zones, aliases, keep their merged values.
            throw new IOException(t);
        }
        return this;

    }
}
