/*
 * Holds a list of ApplicationFilter objects and acts as its own builder, with build() returning
 * the same instance. The list starts null and is created as an ArrayList on the first add, addAll
 * or non-empty JSON merge. Null arguments are ignored by every add and remove method.
 * mergeJsonObject appends parsed elements rather than replacing the list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ApplicationFilter;
import com.ibm.srm.utils.api.datamodel.ApplicationFilters;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("serial")
public final class ApplicationFiltersBuilder extends ApplicationFilters implements ApplicationFilters.Builder {

  
  /**
   * The given list is kept by reference, not copied, so later add and remove calls change that
   * same list and need it to be mutable. Passing null resets the field.
   */
  @Override
  public Builder setApplicationFilters(List<ApplicationFilter> applicationFilters) {
    this.applicationFilters = applicationFilters;
    return this;
  }
  
  @Override
  public Builder addApplicationFilters(ApplicationFilter applicationFilters) {
    if (applicationFilters == null) {
      return this;
    }
    if (this.applicationFilters == null) {
      this.applicationFilters = new java.util.ArrayList<>();
    }
    this.applicationFilters.add(applicationFilters);
    return this;
  }
  
  @Override
  public Builder addApplicationFilters( ApplicationFilter.Builder applicationFilters) {
    if (applicationFilters == null) {
      return this;
    }
    if (this.applicationFilters == null) {
      this.applicationFilters = new java.util.ArrayList<>();
    }
    this.applicationFilters.add(applicationFilters.build());
    return this;
  }
  
  @Override
  public Builder addAllApplicationFilters(Collection<ApplicationFilter> applicationFilters) {
    if (applicationFilters == null) {
      return this;
    }
    if (this.applicationFilters == null) {
      this.applicationFilters = new java.util.ArrayList<>();
    }
    this.applicationFilters.addAll(applicationFilters);
    return this;
  }
  
  /**
   * Removes only the first element equal to the argument under equals; nothing happens when the
   * list is null or empty.
   */
  @Override
  public Builder removeApplicationFilters(ApplicationFilter applicationFilters) {
    if (applicationFilters == null || this.applicationFilters == null || this.applicationFilters.size() == 0) {
      return this;
    }
    this.applicationFilters.remove(applicationFilters);
    return this;
  }
  
  @Override
  public Builder  removeApplicationFilters( ApplicationFilter.Builder applicationFilters) {
    if (applicationFilters == null || this.applicationFilters == null || this.applicationFilters.size() == 0) {
      return this;
    }
    // The builder is built first, and that result is the value compared against the list.
    this.applicationFilters.remove(applicationFilters.build());
    return this;
  }
  
  @Override
  public ApplicationFilters build() {
    return this;
  }
  
  @Override
  public Builder clear() {
    this.applicationFilters = null;
    
    return this;
  }
  
  
  @Override
  public Builder mergeJsonObject(JsonObject obj) throws IOException {
    if( obj == null ) {
      return this; // nothing to merge
    }
    try {
      JsonElement element;
      
      element = obj.get( "applicationFilters");
      if( element != null && !element.isJsonNull() ) {
        JsonArray array = element.getAsJsonArray();
        // An empty array leaves the field as it was, including null. With an existing list of one
        // filter and a two-element array, the list ends with three filters, the existing one
        // first.
        if( array.size() > 0 ) {
          if( this.applicationFilters == null ) {
            this.applicationFilters = new java.util.ArrayList<>();
          }
          for( JsonElement elem : array ) {
            this.applicationFilters.add(ApplicationFilter.fromJsonObject(elem.getAsJsonObject()));
          }
        }
      }
			
      return this;
    } catch(Throwable t) {
      // A non-object element aborts the merge with IOException, but elements appended before it
      // remain in the list.
      throw new IOException(t);
    }
  
  }
}
