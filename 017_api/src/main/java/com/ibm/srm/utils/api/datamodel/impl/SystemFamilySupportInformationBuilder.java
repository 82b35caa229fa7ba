/*
 * Builds a SystemFamilySupportInformation in place. The builder extends the message class, so the
 * setters write the inherited systemType and support fields, and build returns this same object.
 * mergeJsonObject reads systemType as an int and reads the support entries as strings, turning
 * each into a constant with CollectionSupportInformation.forName.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.SystemFamilySupportInformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SystemFamilySupportInformationBuilder extends SystemFamilySupportInformation implements SystemFamilySupportInformation.Builder {

  @Override
  public Builder setSystemType(final int systemType) {
    this.systemType = systemType;
    return this;
  }

  /**
   * Stores the caller's list itself, not a copy, so later add and remove calls change that list.
   */
  @Override
  public Builder setSupport(final List<CollectionSupportInformation> support) {
    this.support = support;
    return this;
  }

  /**
   * A null value is ignored, the list is created on first use, and duplicates are kept.
   */
  public Builder addSupport(final CollectionSupportInformation value) {
    if(value == null) {
      return this;
    }
    if(this.support == null) {
      this.support = new ArrayList<CollectionSupportInformation>();
    }
    this.support.add(value);
    return this;
  }

  /**
   * Null elements inside the collection are not filtered out. The schema's writeTo skips them
   * later.
   */
  public Builder addAllSupport(final Collection<CollectionSupportInformation> support) {
    if(support == null) {
        return this;
    }
    if(this.support == null) {
      this.support = new ArrayList<CollectionSupportInformation>();
    }
    this.support.addAll(support);
    return this;
  }

  /**
   * Removes only the first element equal to value. A null value, a null list or an empty list
   * leaves everything unchanged.
   */
  public Builder removeSupport(final CollectionSupportInformation value) {
    if(value == null || this.support == null || this.support.size() == 0) {
      return this;
    }
    this.support.remove(value);
    return this;
  }

  @Override
  public SystemFamilySupportInformation build() {
    return this;
  }

  @Override
  public Builder clear() {
    // Resets both fields to 0 and null, which are the values the schema's writeTo leaves out.
    this.systemType = 0;
    this.support = null;
    return this;
  }

  /**
   * A key that is missing or JSON null leaves its field unchanged. Any failure, including one from
   * forName or from an element that is not a string, is rethrown wrapped in IOException, and
   * values merged before it stay set.
   */
  @Override
  public Builder mergeJsonObject(final JsonObject obj) throws IOException {
    if(obj == null) {
      return this;
    }
    try {
      JsonElement element = obj.get("systemType");
      if(element!=null && !element.isJsonNull()) {
        setSystemType(element.getAsInt());
      }
      element = obj.get("support");
      if(element != null && !element.isJsonNull()) {
        final JsonArray array = element.getAsJsonArray();
        // An empty array changes nothing. A non-empty array's constants are appended after the
        // existing support entries.
        if(array.size()>0) {
          if(this.support==null) {
            this.support = new ArrayList<CollectionSupportInformation>();
          }
          for(final JsonElement elem : array) {
            this.support.add(CollectionSupportInformation.forName(elem.getAsString()));
          }
        }
      }
    } catch(final Throwable t) {
      throw new IOException(t);
    }
    return this;
  }

}
