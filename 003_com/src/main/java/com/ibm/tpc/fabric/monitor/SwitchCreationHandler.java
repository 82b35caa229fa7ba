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
 * @see ICIMIndicationHandler 
 */
public class SwitchCreationHandler extends SwitchIndicationHandler implements ICIMIndicationHandler
{
	
	/**
	 * Get the registration data (i.e. those classes and indication types
	 * that this class is expected to handle). The EventMonitor checks this
	 * data to see if an incoming indication must be passed to this class here.
	 * 
	 * @return The RegistrationData[] which holds all the class and indication
	 * type pairs that this class is expected to handle
	 */
	public static CIMIndicationHandler.RegistrationData[] getRegistrationData()
	{
		CIMIndicationHandler.RegistrationData mR1 = new CIMIndicationHandler.RegistrationData("CIM_ComputerSystem",
				"CIM_InstCreation");
		return new CIMIndicationHandler.RegistrationData[] { 
					  mR1
					};
	}		
	
	/**
	 * The constructor for this instance.
	 *
	 * @param pIndicationClassname  Which kind of event (e.g. CIM_InstCreation)
	 * @param pCIMClassname Type of CIM CLASS (e.g. CIM_ComputerSystem) 
	 * 
	 * @param pEvent The CIMIndicationEvent containing the data
	 * of the full indication caught
	 */
	public SwitchCreationHandler(String pIndicationClassname,
			String pCIMClassname, CIMIndicationEvent pEvent)
	{
		super(pIndicationClassname, pCIMClassname, pEvent);
	}	
		
	
	/**
	 * This is the executing method of the Handler.
	 * 
	 * These methods should not operate too long, therefore should
	 * create their worker threads to do the real work.
	 *
	 * @param pLTH The LogTraceHelper instance
	 * @param pProcessID The name of the process under which this
	 * handling takes place. This ID is useful to pass forward to
	 * sub-methods, so they can trace / log under this ID.
	 * @return HandlingResult The result (see definitions there)
	 */
	@Override
	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
	{
		String method = "handle";
		mLTH.traceEntry(this,method);

		CIMInstance mSwitchInst = null;
		CIMOM mCimom = null;
		String mCimNamespace = null;
		
		try
		{
			// The switch instance is passed to the worker thread unchanged. Unlike the port
			// handler, it is not rebuilt from its keys.
			mSwitchInst = getEvent().getSourceInstance();
			mCimom = getEvent().getCIMOM();
			mCimNamespace = getEvent().getCIMNameSpace();
			
			Hashtable properties = new Hashtable();
			properties.put("entity_caught_by_indication", mSwitchInst);
			properties.put("CIMOM", 
					new String[] {mCimom.getServiceUrl(), 
					mCimNamespace, mCimom.getInteropSchemaNamespace(),
					mCimom.getUserId(), mCimom.getEncryptedPassword()});
			properties.put("indication_type", "switch_creation");
			
	 		FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
	 		ILogger mILogger = (ILogger)mLTH.getTraceLogger();
	 		
            FabricCIMIndicationHandler.WaitTilComplete waitThread = 
            new FabricCIMIndicationHandler.WaitTilComplete
            ("fabricIndicationHandlerProcess",
            		properties, mILogger);
             
            waitThread.start();
			
            //We only want to send this to the SRA's for the fabric that goes with this device
            String switchWWN = (String)CIMInstanceHelper.getCIMKeyValue(mSwitchInst.getObjectPath(),  
 			
            "Name");	
            
            // SAN can be null for a switch not yet in the db. It is still passed on in the
            // one-element array, and getSRAs decides what a null fabric yields.
            String SAN = FabricDbAccess.getFabricWWNForSwitchWWN(switchWWN);
            String fabricWWN[] = new String[1];
            fabricWWN[0] = SAN;
            String[] ipAddress = FabricDbAccess.getSRAs(fabricWWN);
            
            if(ipAddress !=null)
            {
            	for (int i=0; i<ipAddress.length; i++)                            	  
            	{		              
            		FabricManagerService.invokeFabricDiscovery (ipAddress[i]);
            	}
            }
		}
		catch (DiskManagerTimeoutException e)
		{
			// Timeouts are rethrown the same way as any other failure; the separate catch only
			// keeps the type visible.
			throw new RuntimeException(e);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		finally
		{
			mLTH.traceExit(this,method);
		}
		
		return HandlingResult.SUCCESS;
	}

}
