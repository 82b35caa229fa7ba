/*
 * Builds a SystemDomainMapping in place. The builder extends the message class, so the setters
 * write the inherited fields directly and build returns this same object instead of a copy. Values
 * come from the fluent setters, from the personalities list helpers, or from a Gson JsonObject
 * through mergeJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.SystemDomainMapping;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SystemDomainMappingBuilder extends SystemDomainMapping implements SystemDomainMapping.Builder {

  @Override
  public Builder setSystemType(final short systemType) {
    this.systemType = systemType;
    return this;
  }

  @Override
  public Builder setSystemId(final String systemId) {
    this.systemId = systemId;
    return this;
  }

  @Override
  public Builder setDomainId(final String domainId) {
    this.domainId = domainId;
    return this;
  }

  @Override
  public Builder setTenantId(final String tenantId) {
    this.tenantId = tenantId;
    return this;
  }

  @Override
  public Builder setFamilyType(final short familyType) {
    this.familyType = familyType;
    return this;
  }

  /**
   * Stores the caller's list itself, not a copy, so later add and remove calls change that list.
   */
  @Override
  public Builder setPersonalities(final List<Short> personalities) {
    this.personalities = personalities;
    return this;
  }

  /**
   * A null value is ignored, and the list is created on first use. Duplicates are kept: adding 3
   * twice gives [3, 3].
   */
  public Builder addPersonalities(final Short value) {
    if(value == null) {
      return this;
    }
    if(this.personalities == null) {
      this.personalities = new ArrayList<Short>();
    }
    this.personalities.add(value);
    return this;
  }

  /**
   * Unlike addPersonalities, this does not filter out null elements inside the collection.
   * SystemDomainMappingSchema.writeTo skips them later.
   */
  public Builder addAllPersonalities(final Collection<Short> personalities) {
    if(personalities == null) {
        return this;
    }
    if(this.personalities == null) {
      this.personalities = new ArrayList<Short>();
    }
    this.personalities.addAll(personalities);
    return this;
  }

  /**
   * Because value is a Short object, List.remove(Object) runs, not remove(int index). Only the
   * first equal element is removed, so [3, 3] becomes [3].
   */
  public Builder removePersonalities(final Short value) {
    if(value == null || this.personalities == null || this.personalities.size() == 0) {
      return this;
    }
    this.personalities.remove(value);
    return this;
  }

  /**
   * Returns this object, so setter calls made after build still change the message it returned.
   */
  @Override
  public SystemDomainMapping build() {
    return this;
  }

  @Override
  public Builder clear() {
    this.systemType = 0;
    this.systemId = null;
    this.domainId = null;
    this.tenantId = null;
    this.familyType = 0;
    this.personalities = null;
    return this;
  }

  @Override
  public Builder mergeJsonObject(final JsonObject obj) throws IOException {
    if(obj == null) {
      return this;
    }
    try {
      JsonElement element = obj.get("systemType");
      if(element!=null && !element.isJsonNull()) {
        setSystemType(element.getAsShort());
      }
      element = obj.get("systemId");
      if(element!=null && !element.isJsonNull()) {
        setSystemId(element.getAsString());
      }
      element = obj.get("domainId");
      if(element!=null && !element.isJsonNull()) {
        setDomainId(element.getAsString());
      }
      element = obj.get("tenantId");
      if(element!=null && !element.isJsonNull()) {
        setTenantId(element.getAsString());
      }
      element = obj.get("familyType");
      if(element!=null && !element.isJsonNull()) {
        setFamilyType(element.getAsShort());
      }
      element = obj.get("personalities");
      if(element != null && !element.isJsonNull()) {
        final JsonArray array = element.getAsJsonArray();
        // An empty array changes nothing. A non-empty array is appended to the existing
        // personalities, so merging [1, 2] into [5] gives [5, 1, 2].
        if(array.size()>0) {
          if(this.personalities==null) {
            this.personalities = new ArrayList<Short>();
          }
          for(final JsonElement elem : array) {
            this.personalities.add(elem.getAsShort());
          }
        }
      }
    } catch(final Throwable t) {
      throw new IOException(t);
    }
    return this;
  }

}
