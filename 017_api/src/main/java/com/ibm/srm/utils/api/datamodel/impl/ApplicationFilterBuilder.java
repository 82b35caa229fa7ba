/*
 * Holds the settable state of one application filter and serves as its own builder: each setter
 * writes straight into the inherited fields and returns the same object, and build() hands back
 * that object unchanged. Values arrive either from setter calls or from mergeJsonObject.
 * mergeJsonObject reads a Gson object key by key and routes each present value through the
 * matching setter. clear() returns every field to its Java default.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ApplicationFilter;
import com.ibm.srm.utils.api.datamodel.ComponentIDs;

import java.io.IOException;

@SuppressWarnings("serial")
public final class ApplicationFilterBuilder extends ApplicationFilter implements ApplicationFilter.Builder {

  
  @Override
  public Builder setApplicationUUID(String applicationUUID) {
    this.applicationUUID = applicationUUID;
    return this;
  }
  
  @Override
  public Builder setFilterUUID(String filterUUID) {
    this.filterUUID = filterUUID;
    return this;
  }
  
  @Override
  public Builder setFilterCompType(short filterCompType) {
    this.filterCompType = filterCompType;
    return this;
  }
  
  @Override
  public Builder setFilter(String filter) {
    this.filter = filter;
    return this;
  }
  
  @Override
  public Builder setBelongsTo(boolean belongsTo) {
    this.belongsTo = belongsTo;
    return this;
  }
  
  @Override
  public Builder setBelongsToCompType(short belongsToCompType) {
    this.belongsToCompType = belongsToCompType;
    return this;
  }
  
  @Override
  public Builder setBelongsToFilter(String belongsToFilter) {
    this.belongsToFilter = belongsToFilter;
    return this;
  }
  
  @Override
  public Builder setFilterMatches(int filterMatches) {
    this.filterMatches = filterMatches;
    return this;
  }
  
  /**
   * When no value is set, an empty ComponentIDs is stored first. After this call the field is no
   * longer null, so ApplicationFilterSchema.writeTo emits field 9 even if nothing is ever added.
   */
  @Override
  public ComponentIDs.Builder getFilterComponentIDsBuilder() {
    if (this.filterComponentIDs == null) {
      this.filterComponentIDs = ComponentIDs.newBuilder().build();
    }
    return this.filterComponentIDs.toBuilder();
  }
  
  @Override
  public Builder setFilterComponentIDs(ComponentIDs filterComponentIDs) {
    this.filterComponentIDs = filterComponentIDs;
    return this;
  }
  
  /**
   * A null builder clears the field instead of throwing; otherwise the builder's build() result is
   * stored.
   */
  @Override
  public Builder setFilterComponentIDs(com.ibm.srm.utils.api.datamodel.ComponentIDs.Builder filterComponentIDs) {
    this.filterComponentIDs = (filterComponentIDs == null)? null: filterComponentIDs.build();
    return this;
  }
  
  /**
   * Returns this same instance, so setter calls made after build() still change the object that
   * was returned.
   */
  @Override
  public ApplicationFilter build() {
    return this;
  }
  
  /**
   * Each value reset here is one that ApplicationFilterSchema.writeTo skips (null, 0 or false), so
   * a cleared filter serializes to no fields at all.
   */
  @Override
  public Builder clear() {
    this.applicationUUID = null;
    
    this.filterUUID = null;
    
    this.filterCompType = (short)0;
    
    this.filter = null;
    
    this.belongsTo = false;
    
    this.belongsToCompType = (short)0;
    
    this.belongsToFilter = null;
    
    this.filterMatches = 0;
    
    this.filterComponentIDs = null;
    
    return this;
  }
  
  
  /**
   * Overwrites only keys that are present and not JSON null; absent keys keep their current
   * values. For example, {"filterCompType": 3, "filter": null} sets filterCompType to 3 and leaves
   * filter as it was.
   */
  @Override
  public Builder mergeJsonObject(JsonObject obj) throws IOException {
    if( obj == null ) {
      return this; // nothing to merge
    }
    // Any failure, such as getAsShort on non-numeric text or getAsJsonObject on an array, is
    // rethrown as IOException. Fields set from keys read before the failing one stay changed.
    try {
      JsonElement element;
      
      element = obj.get( "applicationUUID");
      if( element != null && !element.isJsonNull() ) {
        setApplicationUUID( element.getAsString());
      }
			
      element = obj.get( "filterUUID");
      if( element != null && !element.isJsonNull() ) {
        setFilterUUID( element.getAsString());
      }
			
      element = obj.get( "filterCompType");
      if( element != null && !element.isJsonNull() ) {
        setFilterCompType( element.getAsShort());
      }
			
      element = obj.get( "filter");
      if( element != null && !element.isJsonNull() ) {
        setFilter( element.getAsString());
      }
			
      element = obj.get( "belongsTo");
      if( element != null && !element.isJsonNull() ) {
        setBelongsTo( element.getAsBoolean());
      }
			
      element = obj.get( "belongsToCompType");
      if( element != null && !element.isJsonNull() ) {
        setBelongsToCompType( element.getAsShort());
      }
			
      element = obj.get( "belongsToFilter");
      if( element != null && !element.isJsonNull() ) {
        setBelongsToFilter( element.getAsString());
      }
			
      element = obj.get( "filterMatches");
      if( element != null && !element.isJsonNull() ) {
        setFilterMatches( element.getAsInt());
      }
			
      // The parsed object replaces any existing filterComponentIDs rather than being merged into
      // it.
      element = obj.get("filterComponentIDs");
      if( element != null && !element.isJsonNull() ) {
        setFilterComponentIDs(ComponentIDs.fromJsonObject(element.getAsJsonObject()));
      }
      
      return this;
    } catch(Throwable t) {
      throw new IOException(t);
    }
  
  }
}
