/*
 * Holds configuration for one elastic filesystem: the constructor registers an ElasticFilesystemId
 * with the base class and keeps the filesystem name for later lookup through getFilesystemName.
 */
package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.ElasticFilesystemId;

public class CdElasticFilesystemConfig
    extends CdConfigObjects
  {
   //===========================

   private String fsName;

   //=================
   // constructor

    public CdElasticFilesystemConfig( DeviceId deviceId, int filesystem_id, String fsName)
     {
      // The same fsName string fills both name arguments of the identifier, so the identifier and
      // the stored field always start from one value.
      super.setComponentId(new ElasticFilesystemId( deviceId, filesystem_id, fsName, fsName));
      this.fsName = fsName;
     }

    //=================

   public final String getFilesystemName()
    {
     return fsName;
    }

   //=================

  } // end class CdElasticFilesystemConfig
