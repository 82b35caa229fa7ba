/*
 * Handles modification indications on CIM_LogicalModule (blade) instances by starting two
 * discoveries. First, handle packs the changed instance and the CIMOM connection data into a
 * property map and runs a fabric indication process on a separate WaitTilComplete thread. Then it
 * maps the switch WWN from the instance's SystemName key to its fabric and triggers fabric
 * discovery for each address returned for that fabric.
 */
package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.fabric.FabricManagerService;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.syrerio.sanmgmt.logging.ILogger;

import java.util.Hashtable;

import javax.cim.CIMInstance;

/**
 * This is the class that handles a blade Modification event
 */
public class BladeModificationHandler
	extends BladeIndicationHandler
	implements ICIMIndicationHandler
{
	/**
	 * Get the registration data for this handler
	 * @return the registration data
	 */
	public static CIMIndicationHandler.RegistrationData[] getRegistrationData() {
		// Only one registration is returned, and it pairs the blade class with
		// CIM_InstModification.
		CIMIndicationHandler.RegistrationData mR1 =
			new CIMIndicationHandler.RegistrationData(
				GENERIC_CLASS,
				"CIM_InstModification");

		return new CIMIndicationHandler.RegistrationData[] {mR1};
	}

	public BladeModificationHandler(
		String pIndicationClassname,
		String pCIMClassname,
		CIMIndicationEvent pEvent) {
		super(pIndicationClassname, pCIMClassname, pEvent);
	}

	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {

		final String method = "handle";
        
        // Tracing uses the inherited mLTH field. The local mLTH declared inside the try shadows it
        // only within that block, so the finally block exits on the same field.
        mLTH.traceEntry(this,method);

			CIMInstance mBladeInst = null;
			CIMOM mCimom = null;
			String mCimNamespace = null;
            
            try {
                
                // get the instance
                mBladeInst = getEvent().getSourceInstance();
                mCimom = getEvent().getCIMOM();
                mCimNamespace = getEvent().getCIMNameSpace();
                
                // run the switch discovery
                Hashtable properties = new Hashtable();
				properties.put("entity_caught_by_indication", mBladeInst);
				// The CIMOM entry is a five-element array in fixed order: service URL, the event's
				// namespace, interop namespace, user ID and encrypted password.
				properties.put(
					"CIMOM",
					new String
						[] { mCimom.getServiceUrl(), 
                             mCimNamespace, 
							 mCimom.getInteropSchemaNamespace(),
							 mCimom.getUserId(), mCimom.getEncryptedPassword()});
				properties.put("indication_type", "blade_modification");
	       
	            FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
	            ILogger mILogger = (ILogger)mLTH.getTraceLogger(); 
                
				// The thread is started but never joined, so the switch-to-fabric discovery below
				// begins without waiting. Its non-null logger selects the logging discover
				// overload.
				WaitTilComplete waitThread = new WaitTilComplete("fabricIndicationHandlerProcess", properties, mILogger);
				waitThread.start();
				
				//------------------------------- Trigger Switch and Host Discovery ---------------------------------//

				String switchWWN= (String) CIMInstanceHelper.getCIMKeyValue(mBladeInst.getObjectPath(), "SystemName");
				
				// A null fabric WWN means the switch has no known fabric, and the discovery below
				// is skipped.
				String SAN = FabricDbAccess.getFabricWWNForSwitchWWN(switchWWN);
				
				if (SAN != null)
				{
					
					String[] fabricWWN= new String[1];
					fabricWWN[0]= SAN;					
					String[] ipAddress = FabricDbAccess.getSRAs(fabricWWN);
					// Each returned entry gets its own invokeFabricDiscovery call, run in order,
					// so two entries mean two calls.
					if (ipAddress != null)
					{
																			
						for (int i=0; i<ipAddress.length; i++)
						{
							FabricManagerService.invokeFabricDiscovery(ipAddress[i]);
						}
						
					}
					
				}
				
				//---------------------------------------------------------------------------------------------------//
            } catch (DiskManagerTimeoutException e) {
                // Every failure, timeouts included, is rethrown unchecked, so SUCCESS is returned
                // only after all steps complete.
                throw new RuntimeException(e);
            } catch ( Exception e ) {
                throw new RuntimeException(e);
            } finally {
                mLTH.traceExit(this,method);
            }
        
        return HandlingResult.SUCCESS;
	}
}
