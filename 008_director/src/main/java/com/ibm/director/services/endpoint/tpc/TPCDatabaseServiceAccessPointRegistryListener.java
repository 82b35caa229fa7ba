package com.ibm.director.services.endpoint.tpc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.accesspoint.ServiceAccessPointRegistryListener;

/**
 * 
 * 
 *         Listener class for the TPC service access point
 * 
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n"
         + "(C) Copyright Example Systems Inc. 2009, 2010 All Rights Reserved.\n\n"
         + "US Government Users Restricted Rights - Use, duplication or\n"
         + "disclosure restricted by GSA ADP Schedule Contract with\n"
         + "Example Systems Inc.\n\n\n")
public class TPCDatabaseServiceAccessPointRegistryListener extends
         ServiceAccessPointRegistryListener {

   /**
    * Create the registry listener for the TPC Service Access Point.
    */
   public TPCDatabaseServiceAccessPointRegistryListener() {
      //
      // initialize the base registry listener...
      initialize();
   }

   /**
    * Get the extension id of the service access point extension.
    * 
    * @return extension id
    */
   public String getExtensionID() {
      // This registry listener is tied to the extension id and namespace returned here. Changing
      // either string changes which service access point extensions it tracks.
      return "switchaccesspoint";
   }

   /**
    * Get the namespace of the service access point extension.
    * 
    * @return namespace
    */
   public String getExtensionNamespace() {
      // Returned together with getExtensionID to identify the extension point this listener reads.
      return "com.ibm.sysmgt.nwswitch";
   }

   static String copyright() {
      return "\n\nLicensed Materials - Property of Example Systems\n\n"
               + "(C) Copyright Example Systems Inc. 2000, 2010 All Rights Reserved.\n\n"
               + "US Government Users Restricted Rights - Use, duplication or\n"
               + "disclosure restricted by GSA ADP Schedule Contract with\n"
               + "Example Systems Inc.\n\n\n";
   }
}
