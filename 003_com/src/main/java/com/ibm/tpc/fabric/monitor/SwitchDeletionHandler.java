package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.fabric.FabricManagerService;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CimkeyPort;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * This class takes appropriate actions in response to a CIM switch deletion event.<br> 
 * It probes the legacy agents of the switch's fabric, rediscovers the CIMOM, hands the 
 * entities related to the deleted switch to the scanners of this CIMOM and notifies 
 * the SRAs for topology discovery. 
 */
public class SwitchDeletionHandler extends SwitchIndicationHandler implements ICIMIndicationHandler {

    /**
     * This method returns a RegistrationData object for each of the CIM Events that this class
     * is interested in receiving. This class needs the following events:
     *  1. CIM_InstDeletion (when a CIM_ComputerSystem is deleted, generate this event)
     * 
     * @return RegistrationData objects, one for each CIM Deletion event.
     */
    public static CIMIndicationHandler.RegistrationData[] getRegistrationData() {
        CIMIndicationHandler.RegistrationData mR1 = new CIMIndicationHandler.RegistrationData("CIM_ComputerSystem", "CIM_InstDeletion");
        return new CIMIndicationHandler.RegistrationData[] {mR1};
    }

    public SwitchDeletionHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);  
    }   

    /**
     * This is the method that is called to cause this class to perform its function.<br><br>
     * 
     * For each switch deletion detected, it collects the ids of the blades, ports, 
     * port2ports, cimkeyports, nodeports and nodes related to the switch and hands them 
     * to the scanners of the CIMOM that sent the indication.
     * 
     * @param pLTH
     * @param pProcessID
     * @return HandlingResult.SUCCESS
     */
    @Override
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {

        String method = "handle";
        mLTH.traceEntry(this, method);
        
        CIMObjectPath mSwitchCop = null;
        CIMOM mCimom = null;
        String mCimNamespace = null;


        mSwitchCop = getEvent().getSourceCop();
        mCimom = getEvent().getCIMOM();
        mCimNamespace = getEvent().getCIMNameSpace();
        
        // The switch WWN is read from the "Name" key of the deleted instance's object path; a
        // missing key throws here, before the try block, so the exception escapes unwrapped.
        String mSwitchWwn = (String)mSwitchCop.getKey("Name").getValue();
        
        String mFabricWwn = null;
        
        try {
			// A lookup failure is only traced, leaving the fabric WWN null, which skips the legacy
			// agent probe but not the rest of the handling.
			mFabricWwn = FabricDbAccess.getFabricWWNForSwitchWWN(mSwitchWwn);
		} catch (Exception dbe) {
			pLTH.traceError("SwitchDeletionHandler did not get fabric for switch.", dbe);
		}
		
        ArrayList legacyAgents = null;
        if (mFabricWwn != null) {
			legacyAgents = FabricDbAccess.getLegacyAgentsForFabric(mFabricWwn);
        }
        // Legacy agents are probed only when the fabric has at least one; a null or empty list
        // means the fabric is left to the CIMOM alone.
        boolean is_managed_by_legacy_agents = (legacyAgents == null || legacyAgents.isEmpty()) ? false: true;
		if (is_managed_by_legacy_agents) {
			// Stays -1 when the fabric id lookup fails or returns null, and the probe is still
			// requested with that id.
			int fabricId = -1;
			if (mFabricWwn != null) {
				try {
					Integer integerFabID = FabricDbAccess.getFabricIdFromWWN(mFabricWwn);
					if (integerFabID != null)
						fabricId = integerFabID.intValue();
				}
				catch (Exception e) {
				}
			}
       		// discover the legacy agents
        	ArrayList agentTypeList = new ArrayList();
        	Hashtable properties = new Hashtable();
        	properties.put("AGENTS", legacyAgents);
        	properties.put("AGENT_TYPES", agentTypeList);
        	properties.put("FABRICS", new String[] {mFabricWwn});
        	properties.put("PROBE_SCOPE", "TOPOLOGY_ZONING");
        	properties.put("DEVICEID", fabricId);
        	properties.put("RESOURCE_TYPE", (short) 114);
        	// The probe covers topology and zoning of this single fabric, using the agents found
        	// above.
        	Router.getRouter().perform(Discover.probeFabricAgents, properties);
        }

        // Rediscover the devices of the CIMOM in the background.
        WaitTilCIMOMDiscoveryComplete waitThread = new WaitTilCIMOMDiscoveryComplete(mCimom.getServiceUrl());
        // The CIMOM rediscovery runs on its own thread, so this method neither waits for it nor
        // sees its outcome.
        waitThread.start(); 


        try {
	        //======================================================================
			// 1. Go get the switch id from the database
	        //======================================================================
			FabricDbAccess.getSwitchIdFromWWN(mSwitchWwn);

			//======================================================================
			// 2. Collect the ids of all entities related to this switch
			//======================================================================
			ArrayList entitiesList = new ArrayList();

			//======================================================================
			// 3. Get blade ids for this switch
			//======================================================================
			String[] bladeIdList = FabricDbAccess.getBladeIdsFromSwitch(mSwitchWwn);
			if (bladeIdList != null && bladeIdList.length > 0) {
				for (int i = 0; i < bladeIdList.length; i++) {
					// Each id comes back as a string; a non-numeric value throws
					// NumberFormatException and aborts the handling.
					Integer bladeId = new Integer(bladeIdList[i]);
					entitiesList.add(bladeId);
					//=============================================================
					// 4. Get blade2port ids for this blade
					//=============================================================
					String[] blade2portIdList = FabricDbAccess.getBlade2PortIdsFromBlade(bladeId);
					if (blade2portIdList != null && blade2portIdList.length > 0) {
						for (int j = 0; j < blade2portIdList.length; j++) 
							entitiesList.add(new Integer(blade2portIdList[j]));
					}
				}
			}

			//======================================================================
			// 5. Add the switch2ports of this switch
			//======================================================================
			ArrayList s2pIdList = FabricDbAccess.getSwitch2PortIDsForSwitch(mSwitchWwn);
			if (s2pIdList != null && !s2pIdList.isEmpty()) {
				Iterator iter = s2pIdList.iterator();
				while (iter.hasNext()) {
					String id = (String)iter.next();
					entitiesList.add(new Integer(id));
				}
			}

			//======================================================================
			// 6. Add the ports of this switch
			//======================================================================
			ArrayList switchPortIdList = FabricDbAccess.getSwitchPortIDsForSwitch(mSwitchWwn);
			String[] switchPortIDs = null;
			if (switchPortIdList != null && !switchPortIdList.isEmpty()) {
				Iterator iter = switchPortIdList.iterator();
				// The ids are also kept as an array because the port2port query in step 7 takes
				// them in that form.
				switchPortIDs = new String[switchPortIdList.size()];
				int index = 0;
				while (iter.hasNext()) {
					String id = (String)iter.next();
					entitiesList.add(new Integer(id));
					switchPortIDs[index++] = id;
				}
			}

			//======================================================================
			// 7. Add the port2ports linked to those ports
			//======================================================================
			ArrayList port2PortIdList = new ArrayList();
			String[] port2PortIDs = null;
			// With no switch ports, steps 7 and 9 are skipped, and step 10 then receives a null
			// node port array.
			if (switchPortIDs != null && switchPortIDs.length > 0) {
		        port2PortIdList = FabricDbAccess.getPort2PortIDsForPorts(switchPortIDs);
		        if (port2PortIdList != null && !port2PortIdList.isEmpty()) {
		            Iterator iter = port2PortIdList.iterator();
		            port2PortIDs = new String[port2PortIdList.size()];
		            int index = 0;
		            while (iter.hasNext()) {
		                String id = (String)iter.next();
		                entitiesList.add(new Integer(id));
		                port2PortIDs[index++] = id;
		            }
		        }
			}

			DBConnection con = null;
			try {
				// The pooled connection is used only for the cimkeyport lookups and is closed in
				// the finally block, even when a lookup fails.
				con = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();

				String nspaceId = CimomDbAccess.getCIMNamespaceID(mCimom.getServiceUrl(),
						mCimNamespace,
						LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger"));

				//======================================================================
				// 8. Now add the corresponding cimkeyports
				//======================================================================
				if (switchPortIdList != null && !switchPortIdList.isEmpty()) {
					Iterator iter = switchPortIdList.iterator();
					// One CimkeyPort object is reused; its namespace and port id are reset before
					// each retrieve, so no value carries over from the previous port.
					CimkeyPort cimkeyPort = new CimkeyPort();
					while (iter.hasNext()) {
						cimkeyPort.setCimNamespaceId(new Integer(nspaceId));
						cimkeyPort.setPortId(new Integer((String)iter.next()));
						if (cimkeyPort.retrieve(con)){
							// Only ports that have a cimkeyport row in this namespace add an id;
							// the others are skipped without error.
							entitiesList.add(new Integer(cimkeyPort.getCimkeyPortId()));
						}
					}
				}

			}
			catch (Exception e) {
				// A failure here is only traced, so the handling goes on without the cimkeyport
				// ids rather than aborting.
				mLTH.traceException(this, method, e);
			}   
			finally {
				if (con != null) {
					con.close();
				}
			}

			//======================================================================
			// 9. Next, add the nodeports attached to the port2ports queried
			//======================================================================
			ArrayList nodePortIdList = new ArrayList();
			String[] nodePortIds = null;
			if (port2PortIDs != null && port2PortIDs.length > 0) {
		        nodePortIdList = FabricDbAccess.getNodePortIDsForPort2Ports(port2PortIDs);
		        if (nodePortIdList != null && !nodePortIdList.isEmpty()) {
		            nodePortIds = new String[nodePortIdList.size()];
		            Iterator iter = nodePortIdList.iterator();
		            int index = 0;
		            while (iter.hasNext()) {
		                String id = (String)iter.next();
		                entitiesList.add(new Integer(id));
						nodePortIds[index++] = id;
					}
		        }
			}

			//======================================================================
			// 10. Add the nodes that are only connected to this switch
			//======================================================================
			ArrayList nodeIdList = FabricDbAccess.getNodeIDsForNodesAttachedToOnlyThisSwitch(mSwitchWwn, nodePortIds);
			if (nodeIdList != null && !nodeIdList.isEmpty()) {
				Iterator iter = nodeIdList.iterator();
				while (iter.hasNext()) {
					String id = (String)iter.next();
					entitiesList.add(new Integer(id));
				}
			}
			// 11. Call fabric scanner for all entities collected for this
			//     switch event
			String cimomUrl = mCimom.getServiceUrl();
			//---------------------------------------------------------------------------------------
	        //Here is the algorithm used to figure out which scanners to call
	        //for a given set of resources 

	        //   for each resource, get the list of scanners which have the resource
	        //      for all the scanners associated with the resource
	        //          fetch already assigned resources from the map (use scanner as lookup)
	        //          add resource to arraylist of resources
	        //          put arraylist of resources back to the map  
	        //  go through the map and invoke scanners with corresponding resources
	        //
	        //-----------------------------------------------------------------------------------------
			// 1) map each scanner (as key) to its resources
			HashMap scanner2IDsMap = new HashMap();

			//   for each resource, get list of scanners which have the resource
			Iterator iter2 = entitiesList.iterator();
			// An entity held by several scanners is added to the list of each of them; for
			// example, port 7 held by scanners A and B gives A=[7] and B=[7].
			while (iter2.hasNext()) {
				Integer id2 = (Integer)iter2.next();
				String[] scanners = FabricDbAccess.getScannerIDsForElement(id2.toString());

				//for all the scanners associated with the resource
				for (int i = 0; i < scanners.length; i++) {

					// fetch already assigned resources from the map (use scannerIds as lookup)
					ArrayList idList = (ArrayList)scanner2IDsMap.get(scanners[i]);
					if (idList == null) {
						idList = new ArrayList();
					}

					// add resource to arraylist of resources
					idList.add(id2);

					//put arraylist of resources back to the map
					scanner2IDsMap.put(scanners[i], idList);
				}
			}

			// 2) go through the map and invoke scanners with corresponding resources
			Iterator scannerIter = scanner2IDsMap.keySet().iterator();
			while (scannerIter.hasNext()) {
				String scanner = (String)scannerIter.next();
				// Only scanners whose id contains this CIMOM's URL are invoked; scanners owned by
				// other CIMOMs are ignored.
				if (scanner.indexOf(cimomUrl) >= 0) {  // scanner of this CIMOM
					Hashtable properties = new Hashtable();
					properties.put("entities_set_not_found_by_indication", (ArrayList)scanner2IDsMap.get(scanner));
					properties.put("scanner", scanner);
					// The deleted instance has only its object path, so an instance is built from
					// the path's keys alone.
					properties.put("entity_caught_by_indication", new CIMInstance(mSwitchCop, mSwitchCop.getKeys()));
					properties.put("CIMOM",
							             new String[] {mCimom.getServiceUrl(), mCimNamespace, mCimom.getInteropSchemaNamespace(), 
					                               mCimom.getUserId(), mCimom.getEncryptedPassword()});
					properties.put("indication_type", "deletion");
		            FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
		            ILogger mILogger = (ILogger)mLTH.getTraceLogger();
		            FabricCIMIndicationHandler.WaitTilComplete waitThread2 = new FabricCIMIndicationHandler.WaitTilComplete("fabricIndicationHandlerProcess", properties, mILogger); 
		            // One background thread is started per matching scanner; the method returns
		            // without waiting for any of them.
		            waitThread2.start();                               
				}
			}

			//send sra notification for topology discovery
			String[] fabricWWN = new String[1];
			// The SRA lookup is given the fabric WWN found above.
			fabricWWN[0] = mFabricWwn;
			String[] ipAddress = FabricDbAccess.getSRAs(fabricWWN);
			if (ipAddress != null){
				for (int i=0; i<ipAddress.length; i++){
					FabricManagerService.invokeFabricDiscovery(ipAddress[i]);
				}
			}
		}
		catch (Exception e) {
			// Any failure in steps 1 to 11 is rethrown unchecked, so SUCCESS is returned only
			// after a complete pass.
			throw new RuntimeException(e);
		}
		finally {
			mLTH.traceExit(this, method);
		}

        return HandlingResult.SUCCESS;
    }
}
