/*
 * Builds a ZoneSet by changing a ZoneSet subclass in place: each setter or adder changes the
 * inherited fields and returns the same object, and build hands back that very object. Zones come
 * from direct calls or from mergeJsonObject, which converts each JSON element through
 * Zone.fromJsonObject. clear resets all three fields to their defaults so the object can be
 * reused.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Zone;
import com.ibm.srm.utils.api.datamodel.ZoneSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ZoneSetBuilder extends ZoneSet implements ZoneSet.Builder {

  @Override
  public Builder setName(String name) {
    this.name = name;
    return this;
  }

  @Override
  public Builder setIsActive(boolean isActive) {
    this.isActive = isActive;
    return this;
  }

  @Override
  public Builder setZones(List<Zone> zones) {
    // Keeps the caller's list reference itself, so later addZones or removeZones calls change that
    // list too, and an unmodifiable list would make them throw.
    this.zones = zones;
    return this;
  }

  @Override
  public Builder addZones(Zone value) {
    if (value == null) {
      return this;
    }

    if (zones == null) {
      // The list is created lazily on the first add; until then zones stays null.
      zones = new ArrayList<Zone>();
    }
    zones.add(value);
    return this;
  }

  @Override
  public Builder addZones(Zone.Builder value) {
    if (value == null) {
      return this;
    }

    if (zones == null) {
      zones = new ArrayList<Zone>();
    }
    // The Zone.Builder is built before storing, so the list holds only Zone values.
    zones.add(value.build());
    return this;
  }

  @Override
  public Builder addAllZones(Collection<Zone> zones) {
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
  public Builder removeZones(Zone value) {
    if ((value == null) || (zones == null) || (zones.size() == 0)) {
      return this;
    }

    // Removes only the first element equal to value; a value that is absent leaves the list as it
    // is.
    zones.remove(value);
    return this;
  }

  @Override
  public Builder removeZones(Zone.Builder value) {
    if ((value == null) || (zones == null) || (zones.size() == 0)) {
      return this;
    }

    // The builder is built first and matched by equality against the stored zones, so removal
    // depends on how Zone defines equality.
    zones.remove(value.build());
    return this;
  }

  @Override
  public ZoneSet build() {
    // Returns this same instance, so setters called after build still change the returned ZoneSet.
    return this;
  }

  @Override
  public Builder clear() {
    name = null;
    isActive = false;
    zones = null;
    return this;
  }

  @Override
  public Builder mergeJsonObject(JsonObject obj) throws IOException {
    if (obj == null) {
      return this;
    }

    // Any failure, such as a non-array zones value or a non-object element, is rethrown as
    // IOException; fields set before the failure stay set.
    try {

      JsonElement element = obj.get("name");
      // An absent key or a JSON null leaves the current value unchanged.
      if ((element != null) && (!element.isJsonNull())) {
        setName(element.getAsString());
      }

      element = obj.get("isActive");
      if ((element != null) && (!element.isJsonNull())) {
        setIsActive(element.getAsBoolean());
      }

      element = obj.get("zones");
      if ((element != null) && (!element.isJsonNull())) {
        JsonArray array = element.getAsJsonArray();
        // Zones are appended rather than replaced: with [a] already held and a JSON array [b, c],
        // the result is [a, b, c]; an empty array leaves zones untouched, even when it is null.
        if (array.size() > 0) {
          if (zones == null) {
            zones = new ArrayList<Zone>();
          }
          for (JsonElement elem : array) {
            zones.add(Zone.fromJsonObject(elem.getAsJsonObject()));
          }
        }
      }

      return this;
    } catch (Throwable t) {
      throw new IOException(t);

    }

  }
}
