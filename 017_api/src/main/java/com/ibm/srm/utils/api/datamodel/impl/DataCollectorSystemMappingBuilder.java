/*
 * Mutable implementation of DataCollectorSystemMapping that acts as its own builder. Setters
 * assign the inherited fields and return this, build returns the same object, and mergeJsonObject
 * applies a JSON object's keys through those setters. Because build hands out this object,
 * changing the builder after build also changes the message it returned.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.DataCollectorSystemMapping;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

import java.io.IOException;

public final class DataCollectorSystemMappingBuilder
  extends DataCollectorSystemMapping
  implements DataCollectorSystemMapping.Builder
{
  /**
   * Creates and stores a default TopLevelSystemID when none is set, then returns toBuilder() of
   * the stored value; this method stores nothing besides that default, so pass the edited builder
   * to setSystemID to keep its result.
   */
  public TopLevelSystemID.Builder getSystemIDBuilder()
  {
    if (this.systemID == null) {
      this.systemID = TopLevelSystemID.newBuilder().build();
    }
    return this.systemID.toBuilder();
  }
  
  public DataCollectorSystemMapping.Builder setSystemID(TopLevelSystemID systemID)
  {
    this.systemID = systemID;
    return this;
  }
  
  public DataCollectorSystemMapping.Builder setSystemID(TopLevelSystemID.Builder systemID)
  {
    // A null builder clears the system ID rather than throwing.
    this.systemID = (systemID == null ? null : systemID.build());
    return this;
  }
  
  public DataCollectorSystemMapping.Builder setConnState(DataCollectorSystemMapping.ConnectionState connState)
  {
    // Null maps to the enum constant numbered 0, so the setters never store null; only clear()
    // leaves connState or connRole null.
    if (connState == null) {
      this.connState = DataCollectorSystemMapping.ConnectionState.forNumber(0);
    } else {
      this.connState = connState;
    }
    return this;
  }
  
  public DataCollectorSystemMapping.Builder setConnRole(DataCollectorSystemMapping.ConnectionRole connRole)
  {
    if (connRole == null) {
      this.connRole = DataCollectorSystemMapping.ConnectionRole.forNumber(0);
    } else {
      this.connRole = connRole;
    }
    return this;
  }
  
  public DataCollectorSystemMapping.Builder setLastContact(long lastContact)
  {
    this.lastContact = lastContact;
    return this;
  }
  
  public DataCollectorSystemMapping.Builder setConnectionStateIcon(short connectionStateIcon)
  {
    this.connectionStateIcon = connectionStateIcon;
    return this;
  }
  
  public DataCollectorSystemMapping.Builder setConnectionRoleIcon(short connectionRoleIcon)
  {
    this.connectionRoleIcon = connectionRoleIcon;
    return this;
  }
  
  /**
   * Returns this builder itself, not a copy.
   */
  public DataCollectorSystemMapping build()
  {
    return this;
  }
  
  /**
   * Resets every field to null or 0, all of which the schema's writeTo omits, so a cleared mapping
   * serializes to no fields.
   */
  public DataCollectorSystemMapping.Builder clear()
  {
    this.systemID = null;
    this.connState = null;
    this.connRole = null;
    this.lastContact = 0L;
    this.connectionStateIcon = 0;
    this.connectionRoleIcon = 0;
    
    return this;
  }
  
  /**
   * Applies only keys that are present and not JSON null, and leaves other fields at their current
   * values; any failure, such as a systemID that is not an object or a lastContact that is not
   * numeric, is wrapped in IOException, and fields set before the failure stay set.
   */
  public DataCollectorSystemMapping.Builder mergeJsonObject(JsonObject obj)
    throws IOException
  {
    if (obj == null) {
      return this;
    }
    try
    {
      JsonElement element = obj.get("systemID");
      if ((element != null) && (!element.isJsonNull())) {
        // The nested object is converted whole and replaces any existing system ID rather than
        // being merged into it.
        setSystemID(TopLevelSystemID.fromJsonObject(element
          .getAsJsonObject()));
      }
      
      element = obj.get("connState");
      if ((element != null) && (!element.isJsonNull())) {
        setConnState(
          DataCollectorSystemMapping.ConnectionState.forName(element
          .getAsString()));
      }
      
      element = obj.get("connRole");
      if ((element != null) && (!element.isJsonNull())) {
        setConnRole(DataCollectorSystemMapping.ConnectionRole.forName(element
          .getAsString()));
      }
      
      element = obj.get("lastContact");
      if ((element != null) && (!element.isJsonNull())) {
        setLastContact(element.getAsLong());
      }
      
      element = obj.get("connectionStateIcon");
      if ((element != null) && (!element.isJsonNull())) {
        setConnectionStateIcon(element.getAsShort());
      }
      
      element = obj.get("connectionRoleIcon");
      if ((element != null) && (!element.isJsonNull())) {
        setConnectionRoleIcon(element.getAsShort());
      }
      
      return this;
    }
    catch (Throwable t)
    {
      throw new IOException(t);
    }
  }
}
