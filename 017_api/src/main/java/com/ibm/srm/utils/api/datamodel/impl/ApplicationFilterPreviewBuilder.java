/*
 * Holds an optional ApplicationFilter and ConfigurationFilter pair and acts as its own builder:
 * setters assign the fields and return this, and build() returns the same instance.
 * mergeJsonObject fills either field from a Gson object by delegating to that nested type's
 * fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ApplicationFilter;
import com.ibm.srm.utils.api.datamodel.ApplicationFilterPreview;
import com.ibm.srm.utils.api.datamodel.ConfigurationFilter;

import java.io.IOException;

@SuppressWarnings("serial")
public final class ApplicationFilterPreviewBuilder extends ApplicationFilterPreview implements ApplicationFilterPreview.Builder {

  
  /**
   * Calling this with no filter set stores an empty ApplicationFilter first. The field then
   * becomes non-null, so ApplicationFilterPreviewSchema.writeTo will write field 1 from then on.
   */
  @Override
  public com.ibm.srm.utils.api.datamodel.ApplicationFilter.Builder getApplicationFilterBuilder() {
    if (this.applicationFilter == null) {
      this.applicationFilter = ApplicationFilter.newBuilder().build();
    }
    return this.applicationFilter.toBuilder();
  }
  
  @Override
  public Builder setApplicationFilter(ApplicationFilter applicationFilter) {
    this.applicationFilter = applicationFilter;
    return this;
  }
  
  /**
   * A null builder sets the field to null; otherwise its build() result is stored.
   */
  @Override
  public Builder setApplicationFilter( com.ibm.srm.utils.api.datamodel.ApplicationFilter.Builder applicationFilter) {
    this.applicationFilter = (applicationFilter == null)? null: applicationFilter.build();
    return this;
  }
  
  /**
   * Lazy creation works as in the application filter getter; afterwards field 2 is always written.
   */
  @Override
  public com.ibm.srm.utils.api.datamodel.ConfigurationFilter.Builder getConfigurationFilterBuilder() {
    if (this.configurationFilter == null) {
      this.configurationFilter = ConfigurationFilter.newBuilder().build();
    }
    return this.configurationFilter.toBuilder();
  }
  
  @Override
  public Builder setConfigurationFilter(ConfigurationFilter configurationFilter) {
    this.configurationFilter = configurationFilter;
    return this;
  }
  
  @Override
  public Builder setConfigurationFilter( com.ibm.srm.utils.api.datamodel.ConfigurationFilter.Builder configurationFilter) {
    this.configurationFilter = (configurationFilter == null)? null: configurationFilter.build();
    return this;
  }
  
  @Override
  public ApplicationFilterPreview build() {
    return this;
  }
  
  @Override
  public Builder clear() {
    this.applicationFilter = null;
    
    this.configurationFilter = null;
    
    return this;
  }
  
  
  /**
   * Absent or JSON-null keys leave a field untouched. A present key replaces the whole nested
   * object instead of merging into the one already held.
   */
  @Override
  public Builder mergeJsonObject(JsonObject obj) throws IOException {
    if( obj == null ) {
      return this; // nothing to merge
    }
    try {
      JsonElement element;
      
      element = obj.get("applicationFilter");
      if( element != null && !element.isJsonNull()) {
        setApplicationFilter(ApplicationFilter.fromJsonObject(element.getAsJsonObject()));
      }
			
      element = obj.get("configurationFilter");
      if( element != null && !element.isJsonNull()) {
        setConfigurationFilter(ConfigurationFilter.fromJsonObject(element.getAsJsonObject()));
      }
			
      
      return this;
    } catch(Throwable t) {
      throw new IOException(t);
    }
  
  }
}
