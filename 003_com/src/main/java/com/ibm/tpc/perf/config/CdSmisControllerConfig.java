/*
 * Holds configuration for one controller: the constructor builds a SmisControllerId from the
 * device, redundancy id, name, display name and name format, and keeps the instance id, IP address
 * and name as fields for the getters.
 */
package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SmisControllerId;

/**
 * Container for configuration info about a given Controller.
 *
 */
public class CdSmisControllerConfig
    extends CdConfigObjects
  {
   protected String instanceId;
   protected String ipAddress;

   protected String name;

   //=================
   // constructor

   public CdSmisControllerConfig(DeviceId deviceId,
                              int redundancyId, String name, String displayName,
                              short nameFormat, String instanceId, String ipAddress)
    {
     // displayName and nameFormat go only into the identifier and are not kept as fields, so this
     // class has no getters for them.
     super.setComponentId(new SmisControllerId (deviceId,
                                                redundancyId, name, displayName, nameFormat));
     this.instanceId = instanceId;
     this.ipAddress = ipAddress;
     this.name = name;
    }

   //=================

    public final String getInstanceId()
     { return instanceId; }

    public final String getIpAddress()
     { return ipAddress; }

    /**
     * Unlike the other getters this one is not final, so a subclass may override it, and the
     * protected fields can likewise be changed by subclasses.
     */
    public String getName() {
        return name;
    }

   //=================

  } // end of CdSmisControllerConfig
