/*
 * Serves as both the mutable builder and the finished SalesAlertDefinition. It extends the message
 * class and writes its fields directly, and build returns the same instance, so anything changed
 * on the builder after build shows through the returned object. Fields are filled either by the
 * fluent setters and list helpers or by mergeJsonObject, which sends the two enum fields through
 * the same setters so their null handling lives in one place. The two device UUID lists are
 * created only on the first add and stay null until then.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.SalesAlertDefinition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SalesAlertDefinitionBuilder extends SalesAlertDefinition implements SalesAlertDefinition.Builder {

  @Override
  public SalesAlertDefinition.Builder setType(SalesAlertDefinition.AlertType type) {
    if (type == null) {
      this.type = SalesAlertDefinition.AlertType.forNumber(0);
    } else {
      this.type = type;
    }
    return this;
  }
  
  
  
  
  @Override
  public SalesAlertDefinition.Builder setOperation(SalesAlertDefinition.SalesOperationType operation) {
    if (operation == null) {
      this.operation = SalesAlertDefinition.SalesOperationType.forNumber(0);
    } else {
      this.operation = operation;
    }
    return this;
  }
  
  
  
  
  @Override
  public SalesAlertDefinition.Builder setDeviceUuidsSuccess(List<String> deviceUuidsSuccess) {
    this.deviceUuidsSuccess = deviceUuidsSuccess;
    return this;
  }
  
  @Override
  public SalesAlertDefinition.Builder addDeviceUuidsSuccess(String value) {
    if (value == null) return this;
    if (deviceUuidsSuccess == null) {
      deviceUuidsSuccess = new ArrayList<String>();
    }
    deviceUuidsSuccess.add(value);
    return this;
  }
  
  @Override
  public SalesAlertDefinition.Builder addAllDeviceUuidsSuccess(Collection<String> deviceUuidsSuccess) {
    if (deviceUuidsSuccess == null) return this;
    if (this.deviceUuidsSuccess == null) {
      this.deviceUuidsSuccess = new ArrayList<String>();
    }
    this.deviceUuidsSuccess.addAll(deviceUuidsSuccess);
    return this;
  }
  
  @Override
  public SalesAlertDefinition.Builder removeDeviceUuidsSuccess(String value) {
    if (value == null) return this;
    if (deviceUuidsSuccess == null || deviceUuidsSuccess.size() == 0) return this;
    deviceUuidsSuccess.remove(value);
    return this;
  }
  
  @Override
  public SalesAlertDefinition.Builder setDeviceUuidsFailed(List<String> deviceUuidsFailed) {
    this.deviceUuidsFailed = deviceUuidsFailed;
    return this;
  }
  
  @Override
  public SalesAlertDefinition.Builder addDeviceUuidsFailed(String value) {
    if (value == null) return this;
    if (deviceUuidsFailed == null) {
      deviceUuidsFailed = new ArrayList<String>();
    }
    deviceUuidsFailed.add(value);
    return this;
  }
  
  @Override
  public SalesAlertDefinition.Builder addAllDeviceUuidsFailed(Collection<String> deviceUuidsFailed) {
    if (deviceUuidsFailed == null) return this;
    if (this.deviceUuidsFailed == null) {
      this.deviceUuidsFailed = new ArrayList<String>();
    }
    this.deviceUuidsFailed.addAll(deviceUuidsFailed);
    return this;
  }
  
  @Override
  public SalesAlertDefinition.Builder removeDeviceUuidsFailed(String value) {
    if (value == null) return this;
    if (deviceUuidsFailed == null || deviceUuidsFailed.size() == 0) return this;
    deviceUuidsFailed.remove(value);
    return this;
  }
  
  @Override
  public SalesAlertDefinition build() {
    return this;
  }
  
  @Override
  public SalesAlertDefinition.Builder clear() {
    this.type = null;
    this.operation = null;
    this.deviceUuidsSuccess = null;
    this.deviceUuidsFailed = null;
    return this;
  }
  
  @Override
  public SalesAlertDefinition.Builder mergeJsonObject(JsonObject obj) throws IOException {
    if ( obj == null ) return this;
    try {
      JsonElement element = null;
      
      element = obj.get("type");
      if ( element != null && !element.isJsonNull() ) {
        this.setType(SalesAlertDefinition.AlertType.forName(element.getAsString()));
      }
      
      element = obj.get("operation");
      if ( element != null && !element.isJsonNull() ) {
        this.setOperation(SalesAlertDefinition.SalesOperationType.forName(element.getAsString()));
      }
      
      element = obj.get("deviceUuidsSuccess");
      if ( element != null && !element.isJsonNull() ) {
        JsonArray array = element.getAsJsonArray();
        // An empty array does not allocate the list, so a null field stays null.
        if (array.size() > 0) {
          if (deviceUuidsSuccess == null) {
            deviceUuidsSuccess = new ArrayList<String>();
          }
          for (JsonElement elem : array) {
            // Elements go straight into the list, bypassing addDeviceUuidsSuccess and its null
            // check.
            deviceUuidsSuccess.add(elem.getAsString());
          }
        }
      }
      
      element = obj.get("deviceUuidsFailed");
      if ( element != null && !element.isJsonNull() ) {
        JsonArray array = element.getAsJsonArray();
        if (array.size() > 0) {
          if (deviceUuidsFailed == null) {
            deviceUuidsFailed = new ArrayList<String>();
          }
          for (JsonElement elem : array) {
            deviceUuidsFailed.add(elem.getAsString());
          }
        }
      }
      
    } catch (Throwable t) {
      // Any failure, such as a non-array value where an array is expected, surfaces as
      // IOException; fields merged before the failure keep their new values.
      throw new IOException(t);
    }
    return this;
  }
  
}
