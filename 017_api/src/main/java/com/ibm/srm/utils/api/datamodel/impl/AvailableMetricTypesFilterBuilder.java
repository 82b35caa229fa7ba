/*
 * Holds two independent lists, system UUID strings and short component type codes, and acts as its
 * own builder, with build() returning the same instance. Both lists follow the same rules: each
 * starts null, set stores the given list by reference, and add and addAll create an ArrayList on
 * first use. Null arguments are ignored, and mergeJsonObject appends array elements to the
 * existing list. clear() returns both lists to null.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.AvailableMetricTypesFilter;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("serial")
public final class AvailableMetricTypesFilterBuilder extends AvailableMetricTypesFilter implements AvailableMetricTypesFilter.Builder {

  
  @Override
  public Builder setSystemUUIDs(List<String> systemUUIDs) {
    this.systemUUIDs = systemUUIDs;
    return this;
  }
  
  /**
   * Duplicates are kept; adding the same UUID twice stores it twice.
   */
  @Override
  public Builder addSystemUUIDs(String systemUUIDs) {
    if (systemUUIDs == null) {
      return this;
    }
    if (this.systemUUIDs == null) {
      this.systemUUIDs = new java.util.ArrayList<>();
    }
    this.systemUUIDs.add(systemUUIDs);
    return this;
  }
  
  @Override
  public Builder addAllSystemUUIDs(Collection<String> systemUUIDs) {
    if (systemUUIDs == null) {
      return this;
    }
    if (this.systemUUIDs == null) {
      this.systemUUIDs = new java.util.ArrayList<>();
    }
    this.systemUUIDs.addAll(systemUUIDs);
    return this;
  }
  
  /**
   * Removes only the first matching string; any other copies remain.
   */
  @Override
  public Builder removeSystemUUIDs(String systemUUIDs) {
    if (systemUUIDs == null || this.systemUUIDs == null || this.systemUUIDs.size() == 0) {
      return this;
    }
    this.systemUUIDs.remove(systemUUIDs);
    return this;
  }
  
  
  @Override
  public Builder setComponentTypes(List<Short> componentTypes) {
    this.componentTypes = componentTypes;
    return this;
  }
  
  @Override
  public Builder addComponentTypes(Short componentTypes) {
    if (componentTypes == null) {
      return this;
    }
    if (this.componentTypes == null) {
      this.componentTypes = new java.util.ArrayList<>();
    }
    this.componentTypes.add(componentTypes);
    return this;
  }
  
  @Override
  public Builder addAllComponentTypes(Collection<Short> componentTypes) {
    if (componentTypes == null) {
      return this;
    }
    if (this.componentTypes == null) {
      this.componentTypes = new java.util.ArrayList<>();
    }
    this.componentTypes.addAll(componentTypes);
    return this;
  }
  
  /**
   * The parameter's static type is Short, so List.remove(Object) is chosen and removal goes by
   * value, never by index. For example, with [5, 7], removing 7 leaves [5].
   */
  @Override
  public Builder removeComponentTypes(Short componentTypes) {
    if (componentTypes == null || this.componentTypes == null || this.componentTypes.size() == 0) {
      return this;
    }
    this.componentTypes.remove(componentTypes);
    return this;
  }
  
  
  @Override
  public AvailableMetricTypesFilter build() {
    return this;
  }
  
  @Override
  public Builder clear() {
    this.systemUUIDs = null;
    
    this.componentTypes = null;
    
    return this;
  }
  
  
  @Override
  public Builder mergeJsonObject(JsonObject obj) throws IOException {
    if( obj == null ) {
      return this; // nothing to merge
    }
    try {
      JsonElement element;
      
      element = obj.get( "systemUUIDs");
      if( element != null && !element.isJsonNull() ) {
        JsonArray array = element.getAsJsonArray();
        // An empty array leaves the list untouched, including when it is null.
        if( array.size() > 0 ) {
          if( this.systemUUIDs == null ) {
            this.systemUUIDs = new java.util.ArrayList<>();
          }
          for( JsonElement elem : array ) {
            this.systemUUIDs.add(elem.getAsString());
          }
        }
      }
			
      element = obj.get( "componentTypes");
      if( element != null && !element.isJsonNull() ) {
        JsonArray array = element.getAsJsonArray();
        if( array.size() > 0 ) {
          if( this.componentTypes == null ) {
            this.componentTypes = new java.util.ArrayList<>();
          }
          for( JsonElement elem : array ) {
            // An element that cannot be read as a short, such as an object or non-numeric text,
            // makes getAsShort throw. The error surfaces as IOException after the earlier
            // elements, and any systemUUIDs merged above, have already been added.
            this.componentTypes.add(elem.getAsShort());
          }
        }
      }
			
      return this;
    } catch(Throwable t) {
      throw new IOException(t);
    }
  
  }
}
