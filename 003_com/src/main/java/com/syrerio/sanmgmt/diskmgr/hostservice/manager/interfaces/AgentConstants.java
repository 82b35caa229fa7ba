/*
 * Holds the agent table name and its column names as shared string constants, so code that builds
 * agent queries spells each column the same way. The table name is read from DeviceAgent when the
 * interface is initialised.
 */
package com.syrerio.sanmgmt.diskmgr.hostservice.manager.interfaces;

import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;

public interface AgentConstants  {
   /**
    * Agent table name
    */
   static public final String HOST_TABLE_NAME = 
                        DeviceAgent.getTablename();
   
   /**
    * Agent table attribute names
    */
   static public final String AGENT_ID              = "DEVICE_AGENT_ID";
   static public final String AGENT_NAME            = "NAME";
   static public final String AGENT_PORT            = "PORT";
   static public final String AGENT_PDID            = "POLICY_DOMAIN_ID";
   static public final String AGENT_STATUS_CHANGED  = "STATUS_LAST_CHANGED";
   static public final String AGENT_STATUS          = "STATUS";
   static public final String AGENT_VERSION         = "VERSION";
   static public final String AGENT_HOST_ID         = "HOST_ID";

   /**
    * Unlike the AGENT_ names above, nothing in this interface ties the HOST_ column names below to
    * HOST_TABLE_NAME or to any other table.
    */
   static public final String HOST_GUID             = "GUID";
   static public final String HOST_IPADDR           = "IP_ADDRESS";
   static public final String HOST_OS_TYPE          = "OS_TYPE";

}
