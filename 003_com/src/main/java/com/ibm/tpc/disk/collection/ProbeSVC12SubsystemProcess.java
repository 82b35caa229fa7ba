/*
 * Registers a subsystem probe for the collectDataFromStorageSubsystem request, and runs the
 * CIMOMUpgradePopProcessSVC11 process through the Router before the inherited processing.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;

import java.util.Map;

public class ProbeSVC12SubsystemProcess extends ProbeSVCNonLegacySubsystemProcess
{ public static DiscoverProcess.RegistrationData[] getRegistrationData()
   {  return new DiscoverProcess.RegistrationData[]
      {  new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null, "Storage Virtualizer", "IBM", null, null)
      };
   }
   
   protected boolean runPreprocess(Map pParameters, String pDiscoverRequestID)
	{	Router.getRouter().perform("CIMOMUpgradePopProcessSVC11", pParameters, pDiscoverRequestID);
   
	   // Returns true whatever the routed process did, since the result of perform is not checked.
	   return true;         
	}
   
}
