/*
 * Holds the mutable state of a ComponentTypeStatusSummary and doubles as its builder: the class
 * extends the data type, so every setter writes the inherited fields directly and build() hands
 * back this same instance. Later setter calls therefore also change any object already returned by
 * build(). The list field starts as null and is created lazily by whichever add or merge call
 * first needs it. mergeJsonObject fills the same fields from Gson JSON, reusing the setters for
 * scalars and appending to the list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentTypeStatusSummary;
import com.ibm.srm.utils.api.datamodel.StatusSummary;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

public final class ComponentTypeStatusSummaryBuilder extends ComponentTypeStatusSummary implements ComponentTypeStatusSummary.Builder {

  @Override
  public Builder setComponentType(short componentType) {
    this.componentType = componentType;
    return this;
  }

  @Override
  public Builder setStatusSummary(List<StatusSummary> statusSummary) {
    this.statusSummary = statusSummary;
    return this;
  }

  @Override
  public Builder addStatusSummary(StatusSummary value) {
    // Null arguments are ignored rather than stored, so the list never gains a null element
    // through this path.
    if (value == null) return this;
    if (this.statusSummary == null)
      this.statusSummary = new java.util.ArrayList<StatusSummary>();
    this.statusSummary.add(value);
    return this;
  }

  @Override
  public Builder addStatusSummary(StatusSummary.Builder value) {
    if (value == null) return this;
    if (this.statusSummary == null)
      this.statusSummary = new java.util.ArrayList<StatusSummary>();
    // The nested builder is built at the moment it is added, so later changes made through that
    // builder are not picked up here.
    this.statusSummary.add(value.build());
    return this;
  }
  
  @Override
  public Builder addAllStatusSummary(Collection<StatusSummary> statusSummary) {
    if (statusSummary == null) return this;
    if (this.statusSummary == null) this.statusSummary = new java.util.ArrayList<StatusSummary>();
    this.statusSummary.addAll(statusSummary);
    return this;
  }

  @Override
  public Builder removeStatusSummary(StatusSummary value) {
    // The early return also avoids a NullPointerException when the list was never created.
    // Otherwise List.remove drops only the first element equal to the value.
    if (value == null || this.statusSummary == null || this.statusSummary.size() == 0) return this;
    this.statusSummary.remove(value);
    return this;
  }
   
  @Override
  public Builder removeStatusSummary(StatusSummary.Builder value) {
    if (value == null || this.statusSummary == null || this.statusSummary.size() == 0) return this;
    this.statusSummary.remove(value.build());
    return this;
  }
  
  @Override
  public Builder setComponentCount(int componentCount) {
    this.componentCount = componentCount;
    return this;
  }

  
  @Override
  public ComponentTypeStatusSummary build() {
    return this;
  }
  @Override
  public Builder clear() {
    // These are the same zero and null defaults that the schema's writeTo skips, so a cleared
    // instance serializes to no fields.
    this.componentType = 0;
    this.statusSummary = null;
    this.componentCount = 0;
    return this;
  }
  
  @Override
  public Builder mergeJsonObject(JsonObject obj) throws IOException {
    if (obj == null) return this;
    try {
      JsonElement json = obj.get("componentType");
      if (json != null && !json.isJsonNull()) {
        setComponentType( json.getAsShort());
      }
    
      // Entries are appended to any existing list rather than replacing it, and an empty array
      // leaves a null list null.
      json = obj.get("statusSummary");
      if (json != null && !json.isJsonNull()) {
        JsonArray into = json.getAsJsonArray();
        if (into.size() > 0) {
          if (this.statusSummary == null)
            this.statusSummary = new java.util.ArrayList<StatusSummary>();
          for (JsonElement e : into) {
            this.statusSummary.add(StatusSummary.fromJsonObject(e.getAsJsonObject()));
          }
        }
      }
    
      json = obj.get("componentCount");
      if (json != null && !json.isJsonNull()) {
        setComponentCount( json.getAsInt());
      }
    
    } catch (Throwable t) {
      // Any failure, such as a non-object array element or a non-numeric count, becomes an
      // IOException. Fields merged before the failing one stay set.
      throw new IOException(t);
    }
    return this;
  }
  
}
