/*
 * Builds one message table at class load by merging eleven other resource bundles, so that a
 * single bundle answers lookups for messages from several components. The static initializer loads
 * each bundle by base name and fetches its getContents method through reflection. It then copies
 * all their key/value rows back to back into stContents, and getContents returns that array. The
 * copy order differs from the load order: discovery, control, disk manager, fabric manager, fabric
 * zone, VM manager, resource manager UI, native API, planner, optimizer, then SMAC.
 */
package com.ibm.tpc.disk.resources;

import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;

import java.lang.reflect.Method;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This class maps job message identifiers to message text by merging the
 * contents of several resource bundles loaded at run time.
 */
public class DMJobMessages extends ListResourceBundle
{
	// merged message list
	private static Object[][] stContents = null;

	static
	{
		// One try covers all the bundles, so a failure in any one of them leaves stContents empty
		// and getContents returns an empty table.
		try
		{
			// Discovery Job messages
			ResourceBundle bStdDiscoveryLogInst = ResourceBundle.getBundle("com.ibm.tpc.discovery.resources.JobLoggingTMS");
			// The class is resolved by the name of the loaded bundle's runtime class. Reflection
			// is needed because getContents is protected on ListResourceBundle, and getMethod
			// finds only public methods. Each loaded bundle class must therefore declare
			// getContents public, or this lookup throws NoSuchMethodException.
			Class bStdDiscoveryJobClass = Class.forName(bStdDiscoveryLogInst.getClass().getName());
	        // A null parameter-type array selects the no-argument getContents.
	        Method bDiscoveryContentMethod = bStdDiscoveryJobClass.getMethod("getContents", null);
	        // Invoking with null arguments calls getContents with none. The result is cast to
	        // Object[][], one key/text pair per row, as ListResourceBundle requires.
	        Object[][] bStdDiscoveryJobContent = (Object[][])bDiscoveryContentMethod.invoke(bStdDiscoveryLogInst, null);

	        // Control Job messages
			ResourceBundle bStdControlLogInst = ResourceBundle.getBundle("com.ibm.tpc.control.resources.JobLoggingTMS");
			Class bStdControlJobClass = Class.forName(bStdControlLogInst.getClass().getName());
	        Method bControlContentMethod = bStdControlJobClass.getMethod("getContents", null);
	        Object[][] bStdControlJobContent = (Object[][])bControlContentMethod.invoke(bStdControlLogInst, null);

			// Fabric Manager messages
			ResourceBundle bFabricManagerMessagesInst = ResourceBundle.getBundle(FabricManagerConstants.MSG_FILE);
			Class bFabricManagerMessagesClass = Class.forName(bFabricManagerMessagesInst.getClass().getName());
	        Method bFabricManagerGetContentsMethod = bFabricManagerMessagesClass.getMethod("getContents", null);
	        Object[][] bFabricManagerMessageContent = (Object[][])bFabricManagerGetContentsMethod.invoke(bFabricManagerMessagesInst, null);

	        // Fabric Zone messages
			ResourceBundle bFabricZoneMessagesInst = ResourceBundle.getBundle(ZoneConstants.MSG_FILE);
			Class bFabricZoneMessagesClass = Class.forName(bFabricZoneMessagesInst.getClass().getName());
	        Method bFabricZoneGetContentsMethod = bFabricZoneMessagesClass.getMethod("getContents", null);
	        Object[][] bFabricZoneMessageContent = (Object[][])bFabricZoneGetContentsMethod.invoke(bFabricZoneMessagesInst, null);

	        // VM Manager messages
			ResourceBundle bVMMessagesInst = ResourceBundle.getBundle("com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");
			Class bVMMessagesClass = Class.forName(bVMMessagesInst.getClass().getName());
	        Method bVMGetContentsMethod = bVMMessagesClass.getMethod("getContents", null);
	        Object[][] bVMMessageContent = (Object[][])bVMGetContentsMethod.invoke(bVMMessagesInst, null);

	        // Disk Manager messages
			ResourceBundle bDMJobInst = ResourceBundle.getBundle("com.ibm.tpc.disk.resources.APIMessages");
			Class bDMJobClass = Class.forName(bDMJobInst.getClass().getName());
	        Method bDMGetContentsMethod = bDMJobClass.getMethod("getContents", null);
	        Object[][] bDMJobContent = (Object[][])bDMGetContentsMethod.invoke(bDMJobInst, null);
	        
	        // Resource Manager UI error messages
			ResourceBundle bRMJobInst = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.RmUIErrorMessages");
			Class bRMJobClass = Class.forName(bRMJobInst.getClass().getName());
	        Method bRMGetContentsMethod = bRMJobClass.getMethod("getContents", null);
	        Object[][] bRMJobContent = (Object[][])bRMGetContentsMethod.invoke(bRMJobInst, null);

	        // Native API messages
			ResourceBundle bNAPIInst = ResourceBundle.getBundle("com.ibm.tpc.ep.logging.NativeAPIMsgs");
			Class bNAPIClass = Class.forName(bNAPIInst.getClass().getName());
	        Method bNAPIContentMethod = bNAPIClass.getMethod("getContents", null);
	        Object[][] bNAPIContent = (Object[][])bNAPIContentMethod.invoke(bNAPIInst, null);

	        // Planner Manager messages
			ResourceBundle bPMInst = ResourceBundle.getBundle("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
			Class bPMClass = Class.forName(bPMInst.getClass().getName());
	        Method bPMContentMethod = bPMClass.getMethod("getContents", null);
	        Object[][] bPMContent = (Object[][])bPMContentMethod.invoke(bPMInst, null);
	        
	        // Optimizer Manager messages
			ResourceBundle bOptInst = ResourceBundle.getBundle("com.ibm.tpc.optimizer.api.resources.OptimizerManagerMsgs");
			Class bOptClass = Class.forName(bOptInst.getClass().getName());
	        Method bOptContentMethod = bOptClass.getMethod("getContents", null);
	        Object[][] bOptContent = (Object[][])bOptContentMethod.invoke(bOptInst, null);

	        // SMAC messages
			ResourceBundle bSmacInst = ResourceBundle.getBundle("com.ibm.tpc.smac.resources.SMACMessages");
			Class bSmacClass = Class.forName(bSmacInst.getClass().getName());
	        Method bSmacContentMethod = bSmacClass.getMethod("getContents", null);
	        Object[][] bSmacContent = (Object[][])bSmacContentMethod.invoke(bSmacInst, null);

	        // The row count is the sum of all eleven lengths, so every copy below fits exactly.
	        // The [2] dimension allocates placeholder pairs that the copies overwrite with
	        // references to the source rows. The rows are therefore shared with the arrays the
	        // source bundles returned, not duplicated.
	        stContents = new Object[    bStdDiscoveryJobContent.length + bDMJobContent.length + bStdControlJobContent.length
                                     + bFabricManagerMessageContent.length + bFabricZoneMessageContent.length + bVMMessageContent.length
                                     + bRMJobContent.length + bNAPIContent.length
                                     + bPMContent.length + bOptContent.length + bSmacContent.length][2];

			// Each copy's destination offset is the sum of the lengths of all tables copied before
			// it. With 10 discovery, 5 control and 20 disk manager rows, the fabric manager rows
			// start at index 35.
			System.arraycopy(bStdDiscoveryJobContent, 0, stContents, 0, bStdDiscoveryJobContent.length);
			System.arraycopy(bStdControlJobContent, 0, stContents, bStdDiscoveryJobContent.length, bStdControlJobContent.length);
			System.arraycopy(bDMJobContent, 0, stContents, bStdDiscoveryJobContent.length + bStdControlJobContent.length, bDMJobContent.length);
			System.arraycopy(bFabricManagerMessageContent, 0, stContents,
							 bStdDiscoveryJobContent.length + bStdControlJobContent.length + bDMJobContent.length,
							 bFabricManagerMessageContent.length);
			System.arraycopy(bFabricZoneMessageContent, 0, stContents,
					 bStdDiscoveryJobContent.length + bStdControlJobContent.length + bDMJobContent.length + bFabricManagerMessageContent.length,
					 bFabricZoneMessageContent.length);
			System.arraycopy(bVMMessageContent, 0, stContents,
					 bStdDiscoveryJobContent.length + bStdControlJobContent.length + bDMJobContent.length
					                                + bFabricManagerMessageContent.length + bFabricZoneMessageContent.length,
					 bVMMessageContent.length);
			System.arraycopy(bRMJobContent, 0, stContents,
					 bStdDiscoveryJobContent.length + bStdControlJobContent.length + bDMJobContent.length
							                        + bFabricManagerMessageContent.length + bFabricZoneMessageContent.length
							                        + bVMMessageContent.length,
					 bRMJobContent.length);
			System.arraycopy(bNAPIContent, 0, stContents,
					 bStdDiscoveryJobContent.length + bStdControlJobContent.length + bDMJobContent.length
							                        + bFabricManagerMessageContent.length + bFabricZoneMessageContent.length
							                        + bVMMessageContent.length + bRMJobContent.length,
					 bNAPIContent.length);
			System.arraycopy(bPMContent, 0, stContents,
					 bStdDiscoveryJobContent.length + bStdControlJobContent.length + bDMJobContent.length
							                        + bFabricManagerMessageContent.length + bFabricZoneMessageContent.length
							                        + bVMMessageContent.length + bRMJobContent.length + bNAPIContent.length,
					 bPMContent.length);
			System.arraycopy(bOptContent, 0, stContents,
					 bStdDiscoveryJobContent.length + bStdControlJobContent.length + bDMJobContent.length
							                        + bFabricManagerMessageContent.length + bFabricZoneMessageContent.length
							                        + bVMMessageContent.length + bRMJobContent.length + bNAPIContent.length + bPMContent.length,
					 bOptContent.length);
			// The SMAC rows go last, at an offset equal to the total of the other ten lengths, and
			// end exactly at stContents.length. If two bundles share a key, both rows stay in the
			// array. ListResourceBundle builds its lookup map in array order, so the later row
			// wins.
			System.arraycopy(bSmacContent, 0, stContents,
					 bStdDiscoveryJobContent.length + bStdControlJobContent.length + bDMJobContent.length
							                        + bFabricManagerMessageContent.length + bFabricZoneMessageContent.length
							                        + bVMMessageContent.length + bRMJobContent.length + bNAPIContent.length + bPMContent.length + bOptContent.length,
					 bSmacContent.length);
		}
		catch ( Exception pEx )
		{
			// The failure is printed, and class loading goes on with an empty stContents.
			pEx.printStackTrace();
			stContents = new Object[0][2];
		}
	}
	
	/**
	 * Returns the shared static array, built once per class load. Both the success path and the
	 * failure path assign it, so it is never null here. A caller that changes it changes it for
	 * every instance.
	 */
	public Object[][] getContents()
	{
		return stContents;
	} 
}
