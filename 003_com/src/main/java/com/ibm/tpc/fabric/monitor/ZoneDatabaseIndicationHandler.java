package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.cim.CIMInstance;

/**
 * This class takes appropriate actions in response to a CIM alert indication event.
 * It starts a zoning probe through the CIM agents for the fabric named by the 
 * indication's source instance.
 *
 */
public class ZoneDatabaseIndicationHandler extends FabricCIMIndicationHandler
        implements ICIMIndicationHandler {

    /**
     * This method returns a RegistrationData object for each of the CIM Events that this class
     * is interested in receiving. This class grabs the following events:
     *  1. CIM_AlertIndication
     *  2. Brocade_AlertIndication
     *  3. IBM_AlertIndication
     * 
     * @return RegistrationData objects, one for each alert indication.
     */
    public static CIMIndicationHandler.RegistrationData[] getRegistrationData() {
        // All three alert indications are registered under the same "SNIA:FC1" key and are handled
        // alike.
        CIMIndicationHandler.RegistrationData mR1 = new CIMIndicationHandler.RegistrationData("SNIA:FC1", "CIM_AlertIndication");
        CIMIndicationHandler.RegistrationData mR2 = new CIMIndicationHandler.RegistrationData("SNIA:FC1", "Brocade_AlertIndication");
        CIMIndicationHandler.RegistrationData mR3 = new CIMIndicationHandler.RegistrationData("SNIA:FC1", "IBM_AlertIndication");
        return new CIMIndicationHandler.RegistrationData[] {mR1, mR2, mR3};
    }

    public ZoneDatabaseIndicationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);  
    }   

    /**
     * This is the method that is called to cause this class to perform its function.<br><br>
     * 
     * For each alert indication, a zoning probe of the fabric is started in the background.
     * 
     * @param pLTH
     * @param pProcessID
     * @return HandlingResult.SUCCESS
     */
    @Override
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {

        String method = "handle";
        mLTH.traceEntry(this, method);

        CIMInstance mFabricInst = null;
        CIMOM mCimom = null;
        String mCimNamespace = null;

        try {
            mFabricInst = getEvent().getSourceInstance();
            // The source instance's "Name" is taken as the fabric WWN to probe.
            String mFwwn = (String)CIMInstanceHelper.getCIMProperyValue(mFabricInst, "Name");
            
            Hashtable properties = new Hashtable();
            ArrayList agent_types = new ArrayList();
            // Only CIM agents are selected; the agent list is left empty, in contrast to the
            // legacy agent probe in the switch deletion handler.
            agent_types.add(new Integer(FabricManagerConstants.CIMType));			
            properties.put("AGENT_TYPES", agent_types);
            properties.put("AGENTS", new ArrayList());
            properties.put("FABRICS", new String[] {mFwwn});
            // The scope is limited to zoning, since an alert indication here leads to a fresh read
            // of zoning data only.
            properties.put("PROBE_SCOPE", "ZONING");
            properties.put("SMISFabricProbe", "SMISFabricProbe");
            // No logger is passed to the waiting thread; the probe runs in the background and this
            // method does not wait for it.
            FabricCIMIndicationHandler.WaitTilComplete waitThread = new FabricCIMIndicationHandler.WaitTilComplete(Discover.probeFabricAgents, properties, null);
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
