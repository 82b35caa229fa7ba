/*
 * Builds SalesAlertDefinitionList in place: the builder subclasses the list message, edits its
 * salesAlert field, and build returns itself. Entries come in as finished definitions, as
 * definition builders that are built on the spot, or from a JSON array whose objects are each
 * parsed by SalesAlertDefinition.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.SalesAlertDefinition;
import com.ibm.srm.utils.api.datamodel.SalesAlertDefinitionList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SalesAlertDefinitionListBuilder
    extends SalesAlertDefinitionList
    implements SalesAlertDefinitionList.Builder {

  @Override
  public SalesAlertDefinitionList.Builder setSalesAlert(List<SalesAlertDefinition> salesAlert) {
    // Keeps the caller's list itself; null resets the field to unallocated, and the next add
    // creates a fresh list.
    this.salesAlert = salesAlert;
    return this;
  }
  
  @Override
  public SalesAlertDefinitionList.Builder addSalesAlert(SalesAlertDefinition value) {
    if (value == null) return this;
    if (salesAlert == null) {
      salesAlert = new ArrayList<SalesAlertDefinition>();
    }
    salesAlert.add(value);
    return this;
  }
  
  @Override
  public SalesAlertDefinitionList.Builder addSalesAlert(SalesAlertDefinition.Builder value) {
    if (value == null) return this;
    if (salesAlert == null) {
      salesAlert = new ArrayList<SalesAlertDefinition>();
    }
    salesAlert.add(value.build());
    return this;
  }
  
  @Override
  public SalesAlertDefinitionList.Builder addAllSalesAlert(Collection<SalesAlertDefinition> salesAlert) {
    if (salesAlert == null) return this;
    if (this.salesAlert == null) {
      this.salesAlert = new ArrayList<SalesAlertDefinition>();
    }
    this.salesAlert.addAll(salesAlert);
    return this;
  }
  
  @Override
  public SalesAlertDefinitionList.Builder removeSalesAlert(SalesAlertDefinition value) {
    if (value == null) return this;
    if (salesAlert == null || salesAlert.size() == 0) return this;
    salesAlert.remove(value);
    return this;
  }
  
  @Override
  public SalesAlertDefinitionList.Builder removeSalesAlert(SalesAlertDefinition.Builder value) {
    if (value == null) return this;
    if (salesAlert == null || salesAlert.size() == 0) return this;
    salesAlert.remove(value.build());
    return this;
  }
  
  @Override
  public SalesAlertDefinitionList build() {
    return this;
  }
  
  @Override
  public SalesAlertDefinitionList.Builder clear() {
    // Only drops the reference; a list earlier passed to setSalesAlert is not emptied.
    this.salesAlert = null;
    return this;
  }
  
  @Override
  public SalesAlertDefinitionList.Builder mergeJsonObject(JsonObject obj) throws IOException {
    if ( obj == null ) return this;
    try {
      JsonElement element = null;
      
      element = obj.get("salesAlert");
      if ( element != null && !element.isJsonNull() ) {
        JsonArray array = element.getAsJsonArray();
        if (array.size() > 0) {
          if (salesAlert == null) {
            salesAlert = new ArrayList<SalesAlertDefinition>();
          }
          for (JsonElement elem : array) {
            salesAlert.add(SalesAlertDefinition.fromJsonObject(elem.getAsJsonObject()));
          }
        }
      }
      
    } catch (Throwable t) {
      throw new IOException(t);
    }
    return this;
  }
  
}
