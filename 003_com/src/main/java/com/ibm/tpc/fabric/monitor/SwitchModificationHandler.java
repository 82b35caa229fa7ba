package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.syrerio.sanmgmt.logging.ILogger;

import java.util.Hashtable;

import javax.cim.CIMInstance;

/**
 * This class takes appropriate actions in response to a CIM switch modification event.<br>
 * If the switch is known in the database, the modified instance is handed to the 
 * fabric indication handler process.
 *   
 */
public class SwitchModificationHandler extends SwitchIndicationHandler 
        implements ICIMIndicationHandler {

    /**
     * This method returns a RegistrationData object for each of the CIM Events that this class
     * is interested in receiving. This class needs the following events:
     *  1. CIM_InstModification (when a CIM_ComputerSystem is modified, generate this event)
     * 
     * @return RegistrationData objects, one for each CIM Modification event.
     */
    public static CIMIndicationHandler.RegistrationData[] getRegistrationData() {
        CIMIndicationHandler.RegistrationData mR1 = new CIMIndicationHandler.RegistrationData("CIM_ComputerSystem", "CIM_InstModification");
        return new CIMIndicationHandler.RegistrationData[] {mR1};
    }

    public SwitchModificationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);  
    }   

    /**
     * This is the method that is called to cause this class to perform its function.<br><br>
     * 
     * For each switch modification detected, the switch is looked up in the database and,
     * if found, the modified instance is passed on to the fabric indication handler process.
     * 
     * @param pLTH
     * @param pProcessID
     * @return HandlingResult.FAILURE if the switch is unknown, otherwise HandlingResult.SUCCESS
     */
    @Override
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {

        String method = "handle";
        mLTH.traceEntry(this, method);

        CIMInstance mSwitchInst = null;
        CIMOM mCimom = null;
        String mCimNamespace = null;

        try {
            // The switch WWN is taken from the instance's "Name" property; a missing property
            // throws and is rethrown as a RuntimeException.
            mSwitchInst = getEvent().getSourceInstance();
	        //======================================================================
            // 1. Verify that the switch is in the TPC database. If it isn't then we
            //    ignore the CIM indication.
	        //======================================================================
            String mSwitchWwn = (String)mSwitchInst.getProperty("Name").getValue();
			Integer mSwitchID = FabricDbAccess.getSwitchIdFromWWN(mSwitchWwn);
			// A switch not yet in the database is not handed on; FAILURE is returned without
			// starting any background work.
			if (mSwitchID == null) {
				mLTH.traceWarning(this, method, "CIM Modification Indication for switch " +mSwitchWwn+ " is ignored because this switch is not in the TPC database.");
                return HandlingResult.FAILURE;
			}
			
	        //======================================================================
			// 2. Hand the modified instance to the fabric indication handler process.
	        //======================================================================
            mCimom = getEvent().getCIMOM();
            mCimNamespace = getEvent().getCIMNameSpace();

            Hashtable properties = new Hashtable();
            properties.put("entity_caught_by_indication", mSwitchInst);
            properties.put("CIMOM",
                             new String[] {mCimom.getServiceUrl(), mCimNamespace, mCimom.getInteropSchemaNamespace(), 
                                           mCimom.getUserId(), mCimom.getEncryptedPassword()});
            // The indication type tells the handler process that a switch was modified, unlike
            // "deletion" from the switch deletion handler.
            properties.put("indication_type", "switch_modification");
            
            // This local trace helper shadows the field mLTH, which is still used for the exit
            // trace in the finally block.
            FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
            ILogger mILogger = (ILogger)mLTH.getTraceLogger();
            FabricCIMIndicationHandler.WaitTilComplete waitThread = new FabricCIMIndicationHandler.WaitTilComplete("fabricIndicationHandlerProcess", properties, mILogger); 
            // The handler process runs on its own thread, so SUCCESS means only that it was
            // started, not that it finished.
            waitThread.start();                               
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
        finally {
            mLTH.traceExit(this, method);
        }

        return HandlingResult.SUCCESS;
    }
}
