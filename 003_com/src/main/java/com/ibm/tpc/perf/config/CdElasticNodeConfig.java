/*
 * Holds configuration for one elastic node: the constructor builds the base-class component
 * identifier from the device, redundancy id, IP address and node name, then keeps the raw strings
 * for the getters, which only read them.
 */
package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.ElasticNodeId;

public class CdElasticNodeConfig
    extends CdConfigObjects
  {
   //===========================

   private String nodename;
   private String ip_address;
   private String hostname;

   //=================
   // constructor

    public CdElasticNodeConfig( DeviceId deviceId, int redundancy_id,
                              String nodename, String ip_address, String hostname)
     {
      // The hostname is not passed to the identifier, so two nodes differing only in hostname get
      // identifiers built from the same inputs.
      super.setComponentId(new ElasticNodeId( deviceId, redundancy_id, ip_address, nodename));

      this.nodename = nodename;
      this.ip_address = ip_address;
      this.hostname = hostname;

     }

    //=================

   public final String getNodeName()
    {
     return nodename;
    }

   // node name up to the first '.'
   public final String getShortName() {
	   int idx;
		// For nodename "n1.site.local" this returns "n1"; a name without a dot comes back whole, a
		// leading dot yields an empty string, and a null nodename throws NullPointerException.
		if((idx = nodename.indexOf('.')) != -1) {
	        return nodename.substring(0,idx);
	    }
		return nodename;
	}

   public final String getIPAddress()
    {
     return ip_address;
    }

   public final String getHostName()
    {
     return hostname;
    }

   //=================

  } // end class CdElasticNodeConfig
