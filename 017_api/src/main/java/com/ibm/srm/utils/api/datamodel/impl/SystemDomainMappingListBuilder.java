/*
 * Builds a SystemDomainMappingList in place. The builder extends the message class, so build
 * returns this same object. Entries can be added as messages or as builders, in which case the
 * builder's build result is stored. mergeJsonObject turns each element of a "systems" JSON array
 * into a mapping through SystemDomainMapping.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.SystemDomainMapping;
import com.ibm.srm.utils.api.datamodel.SystemDomainMappingList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SystemDomainMappingListBuilder extends SystemDomainMappingList implements SystemDomainMappingList.Builder {

  @Override
  public Builder setSystems(final List<SystemDomainMapping> systems) {
    this.systems = systems;
    return this;
  }

  public Builder addSystems(final SystemDomainMapping value) {
    if(value == null) {
      return this;
    }
    if(this.systems == null) {
      this.systems = new ArrayList<SystemDomainMapping>();
    }
    this.systems.add(value);
    return this;
  }

  /**
   * For a SystemDomainMappingBuilder, build returns the builder itself, so later setter calls on
   * that builder change the entry already stored here.
   */
  public Builder addSystems(final SystemDomainMapping.Builder value) {
    if(value == null) {
      return this;
    }
    if(this.systems == null) {
      this.systems = new ArrayList<SystemDomainMapping>();
    }
    this.systems.add(value.build());
    return this;
  }

  public Builder addAllSystems(final Collection<SystemDomainMapping> systems) {
    if(systems == null) {
        return this;
    }
    if(this.systems == null) {
      this.systems = new ArrayList<SystemDomainMapping>();
    }
    this.systems.addAll(systems);
    return this;
  }

  /**
   * List.remove matches by equals and removes only the first match.
   */
  public Builder removeSystems(final SystemDomainMapping value) {
    if(value == null || this.systems == null || this.systems.size() == 0) {
      return this;
    }
    this.systems.remove(value);
    return this;
  }

  /**
   * Removes the first element equal to the built message.
   */
  public Builder removeSystems(final SystemDomainMapping.Builder value) {
    if(value == null || this.systems == null || this.systems.size() == 0) {
      return this;
    }
    this.systems.remove(value.build());
    return this;
  }

  @Override
  public SystemDomainMappingList build() {
    return this;
  }

  @Override
  public Builder clear() {
    this.systems = null;
    return this;
  }

  /**
   * Elements are appended after any systems already present, and a missing, null or empty array
   * leaves the list alone. An element that is not an object makes getAsJsonObject throw. That
   * error reaches the caller as IOException, and the elements added before it stay in the list.
   */
  @Override
  public Builder mergeJsonObject(final JsonObject obj) throws IOException {
    if(obj == null) {
      return this;
    }
    try {
      JsonElement element = obj.get("systems");
      if(element != null && !element.isJsonNull()) {
        final JsonArray array = element.getAsJsonArray();
        if(array.size()>0) {
          if(this.systems==null) {
            this.systems = new ArrayList<SystemDomainMapping>();
          }
          for(final JsonElement elem : array) {
            this.systems.add(SystemDomainMapping.fromJsonObject(elem.getAsJsonObject()));
          }
        }
      }
    } catch(final Throwable t) {
      throw new IOException(t);
    }
    return this;
  }

}
