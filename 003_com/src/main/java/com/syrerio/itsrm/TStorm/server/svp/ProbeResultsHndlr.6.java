package com.syrerio.itsrm.TStorm.server.svp;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.monitor.eventcorrelator.PropagateStatus;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.EntityWWPN;
import com.syrerio.itsrm.TStorm.common.ExtAccess;
import com.syrerio.itsrm.TStorm.repository.TResController;
import com.syrerio.itsrm.TStorm.repository.TResDevAccess;
import com.syrerio.itsrm.TStorm.repository.TResEntityWWPN;
import com.syrerio.itsrm.TStorm.repository.TResExtCtrlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResHBA;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ProbeResultsHndlr implements RequestHandler
{

    /**************************************************************************
     * class variables
     **************************************************************************/
    static final String className = ProbeResultsHndlr.class.getName();

    /**************************************************************************
     * instance variables
     **************************************************************************/
    /**DB connection */

    private Connection dbc;

    /**Computer entity being probed. */
    private Computer computer;

    /** DevAccess entity. Discovered devices list. */
    private DevAccess discoveredDAList = null;

    /** DevAccess entity. Missing devices list. */
    private DevAccess missingDAList = null;

    /** DevAccess entity. Re-discovered devices list. */
    private DevAccess rediscoveredDAList = null;

    /** DevAccess entity. Previous stats for re-discovered devices list. */
    private DevAccess previousDAList = null;

    /***********************************************************************
     * Update the DevAccess table for a set of controllers.
     *
     * @throws GeneralException
     ***********************************************************************/
    private void saveCtlrDevAccess() throws GeneralException
    {
        String methodName = "saveCtlrDevAccess";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(),methodName,"");  

        // First, retrieve agent address.
        AgentManager.AgentAddress agent = Server.agentMgr.getAgent(computer.cmpID);
        // HBAs are saved first, for native agents only. If that fails the whole controller save is
        // dropped: the error is logged and no controller, device or extent rows change.
        try
        {
            // Save the HBAs before the controllers are processed.
            if (AgentManager.isNativeAgent(agent))
              saveHBA(computer);
        }
        catch (GeneralException e)
        {
            MessageLog.logException(e);
            return;        	
        }

        Controller addedCtlrList = null;
        Controller removedCtlrList = null;
        Controller updatedCtlrList = null;
        Controller staticCtlrList = null;
        DevAccess addedDAList = null;
        DevAccess removedDAList = null;
        DevAccess updatedDAList = null;
        DevAccess prevUpdatedDAList = null;
        DevAccess removedByCtrlDAList = null;
        ExtAccess addedEAList = null;
        ExtAccess removedEAList = null;


        TResDevAccess daAccessor = new TResDevAccess(dbc);
        TResExtCtrlr eaAccessor = new TResExtCtrlr(dbc);

        TResController ctlrAccessor = new TResController(dbc);
        TResEntityWWPN wwpnAccessor = new TResEntityWWPN(dbc);
        Controller oldCtlrList = ctlrAccessor.getControllers(computer.cmpID);
        Controller ctlr = computer.cmpController;
        Controller oldCtlr = oldCtlrList;

        int cmp;

        // This is a merge walk, and it assumes both the probed list and the stored list are in
        // ascending compareKeys order. A key found only in the new list counts as added, one found
        // only in the old list counts as removed, and a key found in both is either static or
        // updated.
        while (ctlr != null && oldCtlr != null)
        {
            cmp = ctlr.compareKeys(oldCtlr);
            if (cmp < 0)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeResultsHndlr.class.getName(),
                        methodName, ">> Adding current ctlr to addedCtlrList...");
                // The successor is read before the node is handed to addToList, so the walk does
                // not depend on the node's link once it sits on another list.
                Controller nextCtlr = ctlr.ctlrNext;
                addedCtlrList = addToList(ctlr, addedCtlrList);
                ctlr = nextCtlr;
            }  // end if cmp < 0
            else if (cmp > 0)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeResultsHndlr.class.getName(),
                        methodName, ">> Adding old ctlr to removedCtlrList...");
                Controller nextCtlr = oldCtlr.ctlrNext;
                removedCtlrList = addToList(oldCtlr, removedCtlrList);
                oldCtlr = nextCtlr;
            }  // end if cmp > 0
            else
            {
                // The matched controller takes the stored ID, so later updates, WWPN rows and
                // device rows attach to the existing row and no new one is created.
                ctlr.ctlrID = oldCtlr.ctlrID;
                Controller nextCtlr = ctlr.ctlrNext;
                if (ctlr.equals(oldCtlr))
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, ProbeResultsHndlr.class.getName(),
                            methodName, ">> Adding current ctlr to staticCtlrList...");
                    staticCtlrList = addToList(ctlr, staticCtlrList);
                }  // end if no difference
                else
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, ProbeResultsHndlr.class.getName(),
                            methodName, ">> Adding current ctlr to updatedCtlrList...");
                    updatedCtlrList = addToList(ctlr, updatedCtlrList);
                }  // end if difference
                ctlr = nextCtlr;
                oldCtlr = oldCtlr.ctlrNext;
            }  // end if cmp == 0
        }  // end while ()

        // Once either list runs out, the rest of the new list are additions and the rest of the
        // old list are removals.
        addedCtlrList = concatLists(ctlr, addedCtlrList);
        removedCtlrList = concatLists(oldCtlr, removedCtlrList);

        // Only the head of the added list has its type checked here. Other added controllers get
        // no port entry in this branch.
        if (addedCtlrList != null)
        {
          ctlrAccessor.insertControllers(computer.cmpID, addedCtlrList);
          //add Port and element_probe_status entries for the first added controller
          //if its CtlrType is 5

          if (5 == addedCtlrList.ctlrType)
          {
        	  //add port
        	  String wwn_str = Long.toHexString(addedCtlrList.ctlrHBAPortWWN).toUpperCase();		
        	  insertPortAndElementProbeStatusWrapper(wwn_str);
         } 
                
        }  // end if added


        TResHBA tResHBA = new TResHBA(dbc);
        Vector hbaIdVector = tResHBA.getHBAID(computer.cmpID, -1L);
        int len = hbaIdVector.size();
        String sraHostIpAddress = null;
        try {        	
        	// The host name is resolved first, and the agent's own IP is the fallback. If both
        	// fail the address stays null, and then the residual HBA processing below is skipped.
        	sraHostIpAddress = InetAddress.getByName(computer.cmpHostName).getHostAddress();
        } catch (UnknownHostException uhe) {
            try {
            	sraHostIpAddress = Server.getAgentManager().getAgent(computer.cmpID).getIpAddress();
            }
            catch (Throwable t) {
            // no op
            }
        }           

        // No HBA is stored for the computer being probed
        if (len < 1)
        {        	
            // This flag is reset for each old controller in the second pass and read only there.
            boolean currentCtrlrEqualsOfTypeMax = false;
            Controller crtNewCtlr = computer.cmpController;
            //insert the new controllers that match none of the old ones
           
            while (crtNewCtlr != null) 
            {
          	 Controller crtOldCtlr = oldCtlrList;
               	 while (crtOldCtlr != null)
           	 {
                	 // When the old and new controller are both of type 5 then use the HBA port WWN
                	 // as unique criteria to manage discovery of a system with multiple HBA adapters 	 
                	 if (crtNewCtlr.ctlrType == 5
                			 && crtOldCtlr.ctlrType == 5
                			 && (crtNewCtlr.ctlrType != 5
                					 || crtOldCtlr.ctlrType != 5
                					 || crtOldCtlr.ctlrHBAPortWWN != crtNewCtlr.ctlrHBAPortWWN)
                	 		)
                	 {
                		 //not this is the "current" controller, go to the next one...
                		 crtOldCtlr = crtOldCtlr.ctlrNext;
                	 }
                	 else
                	 {
                		 break;
                	 }
         	 }
         	 // This runs only when stored controllers already exist. On a first probe the added
         	 // list was inserted above and is not inserted again.
         	 if (crtOldCtlr == null && oldCtlrList != null)
         	 {
        		 ctlrAccessor.insertControllers(computer.cmpID, crtNewCtlr);                    
	                  //Also add it to the port and the element_probe_status
				String newWwnStr = Long.toHexString(crtNewCtlr.ctlrHBAPortWWN).toUpperCase();	
        		 insertPortAndElementProbeStatusWrapper(newWwnStr);
         	 }
         	 crtNewCtlr = crtNewCtlr.ctlrNext;
            }	

            // old controllers that match none of the new ones get their
            // port related elements deleted
            Controller crtOldCtlr = oldCtlrList;
            // Old controllers without a match get their port-related elements deleted under this
            // computer's address and their WWN string, formatted as at the insertion.
            while (crtOldCtlr != null)
            {
                currentCtrlrEqualsOfTypeMax = false;
                Controller crtNewCtlr1 = computer.cmpController;
                while (crtNewCtlr1 != null)
                {
                    // When the old and new controller are both of type 5 then use the HBA port WWN
                	// as unique criteria to manage discovery of a system with multiple HBA adapters 
         	 if (crtNewCtlr1.ctlrType == 5
         	     && crtOldCtlr.ctlrType == 5
         	     && (crtNewCtlr1.ctlrType != 5
         			 || crtOldCtlr.ctlrType != 5
         			 || crtOldCtlr.ctlrHBAPortWWN != crtNewCtlr1.ctlrHBAPortWWN)
         	 	)
         	 {
          	 crtNewCtlr1 = crtNewCtlr1.ctlrNext;
         	 }
         	 else
         	 {
         		 currentCtrlrEqualsOfTypeMax = true;
         		 break;
         	 }
              }	
              if (!currentCtrlrEqualsOfTypeMax)
              {
            	  //delete the port related elements for the disappearing WWN
                  String oldWwnStr = Long.toHexString(crtOldCtlr.ctlrHBAPortWWN).toUpperCase();
                  deleteResidualPortRelatedElements(sraHostIpAddress, oldWwnStr);
              }
                crtOldCtlr = crtOldCtlr.ctlrNext;
            }
        }

        if (updatedCtlrList != null)
        {
          ctlrAccessor.updateControllers(computer.cmpID, updatedCtlrList);
        }  // end if updated


        // Devices under removed controllers are marked undetectable, not deleted, before the
        // extent, WWPN and controller rows go. They are gathered first because the lookup is by
        // controller ID, and that ID goes away once the controllers are deleted.
        if (removedCtlrList != null)
        {
          daAccessor.prepSelectByCtlr();
          for (ctlr = removedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
          {
            DevAccess deletedByCtrlDA = daAccessor.getDevAccess(ctlr.ctlrID);
            if(deletedByCtrlDA != null)
                removedByCtrlDAList = DevAccess.concatLists(removedByCtrlDAList, deletedByCtrlDA);
          }
          // The select prepared by prepSelectByCtlr is closed before the detectability update uses
          // the same accessor.
          daAccessor.closeSelect();
          daAccessor.updateDevAccessDetectability(removedByCtrlDAList, false);
   
          eaAccessor.deleteExtCtrlr(removedCtlrList);
          for (ctlr = removedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
          {
            wwpnAccessor.deleteByEntity_ID(ctlr.ctlrID);
          }  // end loop on removed controllers - WWPNs
          wwpnAccessor.closeDelete();
          // Controller rows are deleted last, after their dependent extent and WWPN rows.
          ctlrAccessor.deleteControllers(computer.cmpID, removedCtlrList);
        }  // end if removed

        // From here on, "updated" means every matched controller, changed or not. That way WWPNs,
        // devices and extents are compared for all of them.
        updatedCtlrList = concatLists(staticCtlrList, updatedCtlrList);


        //here we process the relations between hbas and controllers
        if (len > 0 && sraHostIpAddress != null)
        {
        	// This needs both stored HBAs and a resolved address.
        	processResidualHba(hbaIdVector, sraHostIpAddress);
        }


        //here we process the relations between wwpns and controllers
        EntityWWPN oldWwpnList = null;
        EntityWWPN removedWwpnList = null;
        EntityWWPN wwpn;
        EntityWWPN wwpnHead;
        EntityWWPN wwpnPrevious;
        EntityWWPN oldWwpn;
        EntityWWPN nextOldWwpn;
        boolean found = false;
        String sWwpn = null;
        String oldsWwpn = null;

        if (updatedCtlrList != null)
        {
          for (ctlr = updatedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
          {
            oldWwpnList = wwpnAccessor.getEntityWWPNs(ctlr.ctlrID);
            wwpnHead = ctlr.ctlrWWPNs;

            for (oldWwpn = oldWwpnList; oldWwpn != null; oldWwpn = nextOldWwpn)
            {
              // keep the successor, the link is reused when moved to the removed list
              nextOldWwpn = oldWwpn.entityWWPNNext;
              found = false;
              oldsWwpn = oldWwpn.sWWPN;
              wwpnPrevious = wwpnHead;
              wwpn = wwpnHead;
              while (wwpn != null)
              {
                sWwpn = wwpn.sWWPN;
                if ((oldsWwpn != null && sWwpn != null) && (oldsWwpn.equals(sWwpn)))
                {
                  found = true;

                  // A matched WWPN is unlinked from the new list, so whatever is left in wwpnHead
                  // afterwards is the set to insert.
                  if (wwpn.equals(wwpnHead))
                    wwpnHead = wwpnHead.entityWWPNNext;
                  else
                    wwpnPrevious.entityWWPNNext = wwpn.entityWWPNNext;

                  break;
                }

                wwpnPrevious = wwpn;
                wwpn = wwpn.entityWWPNNext;

              }

              if (!found)
              {
                oldWwpn.entityWWPNNext = removedWwpnList;
                removedWwpnList = oldWwpn;
              }
            }

            for (wwpn = removedWwpnList; wwpn != null; wwpn = wwpn.entityWWPNNext)
              wwpnAccessor.deleteByEntity_ID(ctlr.ctlrID);
            
            for (wwpn = wwpnHead; wwpn != null; wwpn = wwpn.entityWWPNNext)
            {
	            // OS types 21, 38 and 54 store WWPN type 3, and every other OS stores type 1. The
	            // same rule is applied to added controllers below.
	            if ((computer.cmpOSType == 21) || 
	            	(computer.cmpOSType == 38) || 
	            	(computer.cmpOSType == 54))
	            {
	               wwpnAccessor.insert(ctlr.ctlrID, (byte) 3, wwpn.sWWPN);
	            }
	            else
	               wwpnAccessor.insert(ctlr.ctlrID, (byte) 1, wwpn.sWWPN);
            }
          }  // end loop on updated controllers

          // The delete, insert and select statements are closed once, after all controllers, not
          // per controller.
          wwpnAccessor.closeDelete();
          wwpnAccessor.closeInsert();
          wwpnAccessor.closeSelect();
        }  // end if update


        DevAccess da;
        DevAccess nextDA;
        DevAccess oldDA;
        DevAccess oldDAList;
        int newDATarget;
        int newDALUN;
        int oldDATarget;
        int oldDALUN;
        if (updatedCtlrList != null)
        {
          daAccessor.prepSelectByCtlr();

          for (ctlr = updatedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
          {
            // IDs are set on the probed devices before the comparison, so updated rows carry the
            // right keys.
            setDevAccessIDs(ctlr);
            oldDAList = daAccessor.getDevAccess(ctlr.ctlrID);
            da = ctlr.ctlrDevices;
            oldDA = oldDAList;
            while (da != null && oldDA != null)
            {
              // -999 marks an unset target or LUN, and then the daNew value is used. Stored
              // devices are always compared by their daNew values. Both lists must be ordered by
              // (target, LUN) for this merge, for example (0,1) < (0,2) < (1,0).
              if (da.daTarget == -999)
                newDATarget = da.daNewTarget;
              else
                newDATarget = da.daTarget;

              if (da.daLUN == -999)
                newDALUN = da.daNewLUN;
              else
                newDALUN = da.daLUN;

              oldDATarget = oldDA.daNewTarget;
              oldDALUN = oldDA.daNewLUN;

              if (newDATarget < oldDATarget || (newDATarget == oldDATarget
                  && newDALUN < oldDALUN))
              {
                nextDA = da.daNextDevice;
                addedDAList = DevAccess.addToList(da, addedDAList);
                da = nextDA;
              }
              else if (newDATarget > oldDATarget || (newDATarget == oldDATarget
                  && newDALUN > oldDALUN))
              {
                nextDA = oldDA.daNextDevice;
                removedDAList = DevAccess.addToList(oldDA, removedDAList);
                oldDA = nextDA;
              }
              else
              {
                nextDA = da.daNextDevice;

                if (!da.equals(oldDA))
                {
                  // The stored state is cloned before the new device takes its place, so
                  // previousDAList keeps the prior values for reporting.
                  DevAccess clonedDA = DevAccess.cloneDevAccess(oldDA);
                  prevUpdatedDAList = DevAccess.addToList(clonedDA, prevUpdatedDAList);

                  // The acknowledgement status is not reported by the probe, so it is carried over
                  // from the stored row or it would be lost on update.
                  da.ackStatus = oldDA.ackStatus;  // save ack status

                  updatedDAList = DevAccess.addToList(da, updatedDAList);
                }
                da = nextDA;
                oldDA = oldDA.daNextDevice;
              }
            }
            // Leftovers after either list ends are additions or removals, as in the controller
            // merge.
            addedDAList = DevAccess.concatLists(da, addedDAList);
            removedDAList = DevAccess.concatLists(oldDA, removedDAList);
          }

          daAccessor.closeSelect();
        }  // end if updated

        // Preferred paths are set on the lists before they are written, so both inserts and
        // updates store them.
        if (addedDAList != null || updatedDAList != null)
          setDevAccessPreferredPaths(addedDAList, updatedDAList);

        // All devices of newly added controllers count as discovered. setDevAccessIDs runs first
        // so they get IDs.
        for (ctlr = addedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
        {
          setDevAccessIDs(ctlr);
          addedDAList = DevAccess.concatLists(ctlr.ctlrDevices, addedDAList);

          wwpn = ctlr.ctlrWWPNs;
          while (wwpn != null)
          {
            if ((computer.cmpOSType == 21) || 
            	(computer.cmpOSType == 38) || 
            	(computer.cmpOSType == 54))

              wwpnAccessor.insert(ctlr.ctlrID, (byte) 3,
                                  wwpn.sWWPN);
            else
              wwpnAccessor.insert(ctlr.ctlrID, (byte) 1,
                                  wwpn.sWWPN);
            wwpn = wwpn.entityWWPNNext;
          }  // end loop on wwpn's

        }  // end loop on added controllers


        // This closes the insert statement used by the added-controller WWPN loop. It is needed
        // even when no controllers were updated.
        wwpnAccessor.closeInsert();
        if (addedDAList != null)
        {
          // Added devices are filtered against the updated list, and the updated list is filtered
          // on its own below.
          addedDAList = filterDevAccess(daAccessor, addedDAList, updatedDAList);
          daAccessor.insertDevAccess(addedDAList);
        }  // end if added

        if (updatedDAList != null)
        {
          updatedDAList = filterDevAccess(daAccessor, updatedDAList, null);
          daAccessor.updateDevAccess(updatedDAList);
        }  // end if updated


        if (removedDAList != null)
          daAccessor.updateDevAccessDetectability(removedDAList, false);

        // These fields are the per-probe outputs. Discovered devices are a clone, while the
        // rediscovered and previous lists share nodes with the lists just written. Missing devices
        // combine those gone from a matched controller with those under a removed controller.
        discoveredDAList = DevAccess.cloneDevAccess(addedDAList);
        rediscoveredDAList = updatedDAList;
        previousDAList = prevUpdatedDAList;
        missingDAList = DevAccess.concatLists(removedDAList, removedByCtrlDAList);

        // save multipath devices under the new or updated daList
        DevAccess allDevAccess = DevAccess.concatLists(addedDAList, updatedDAList);
        // Multipath devices are saved from the added and updated devices together.
        this.saveMultipathDevice(allDevAccess, computer.cmpID); 

        ExtAccess ea;
        ExtAccess oldEA;
        ExtAccess oldEAList;
        ExtAccess nextEA;
        if (updatedCtlrList != null)
        {
          eaAccessor.prepSelectByCtlr();

          for (ctlr = updatedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
          {
            setExtAccessIDs(ctlr);
            oldEAList = eaAccessor.getExtAccess(ctlr.ctlrID);
            ea = ctlr.ctlrExtents;
            oldEA = oldEAList;
            // Extents are matched by rank ID only. New extents with no stored rank become
            // additions.
            while (ea != null)
            {
              boolean isfound = false;
              while (oldEA != null && !isfound)
              {
                if (ea.eaRankID == oldEA.eaRankID)
                  isfound = true;
                else
                  oldEA = oldEA.eaNextExtent;
              }
              nextEA = ea.eaNextExtent;
              if (!isfound)
              {
                addedEAList = addToList(ea, addedEAList);
              }
              ea = nextEA;
            }

            // The stored extents are read again for the reverse pass, which finds stored ranks no
            // longer reported.
            oldEAList = eaAccessor.getExtAccess(ctlr.ctlrID);
            ea = ctlr.ctlrExtents;
            oldEA = oldEAList;
            while (oldEA != null)
            {
              boolean isfound = false;
              while (ea != null && !isfound)
              {
                if (oldEA.eaRankID == ea.eaRankID)
                  isfound = true;
                else
                  ea = ea.eaNextExtent;
              }
              if (!isfound)
              {
                removedEAList = addToList(oldEA, removedEAList);
              }
              oldEA = oldEA.eaNextExtent;
            }

          }
          eaAccessor.closeSelect();
        }  // end if updated

        // Extents of added controllers are all new. Their IDs are set before they are queued.
        for (ctlr = addedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
        {
          setExtAccessIDs(ctlr);
          addedEAList = concatLists(ctlr.ctlrExtents, addedEAList);
        }

        // The computer keeps only the matched controllers, both static and updated. Added
        // controllers are not part of this list.
        computer.cmpController = updatedCtlrList;

        if (addedEAList != null)
          eaAccessor.insertExtCtrlr(addedEAList);

        if (removedEAList != null)
          eaAccessor.deleteExtAccess(removedEAList);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(),methodName); 
        
        //to propagate devAccess status
        try
        {
           // Status propagation runs after every write. Any failure is ignored, so it cannot undo
           // the save.
           PropagateStatus.propagateDevAccessStatus();
        }	 
        catch (Exception ex)
        { }   

    }  // end saveCtlrDevAccess()
	
    /***********************************************************************
     * Checks if port for a certain wwn exists, then add the port if needed, add the 
     * element_probe_entry into the element for the specified port wwn
     * 
     * @param wwn_str port WWN in hex string format
     */
    private void insertPortAndElementProbeStatusWrapper(String wwn_str)
    {
    	final String methodName = "insertPortAndElementProbeStatusWrapper";
    	if (TraceLogger.enableTrace)
    		   TraceLogger.entry(className, methodName, wwn_str);   
    	
    	// The port is looked up by name, which is the upper-case hex WWN built by the callers.
    	final String getPortIdStmt =
    	     "select port_id from t_res_port"
    	     +" where name = ?";
    	DBConnection con = null;
    	ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {  	
			DBConnPoolDataSource ds =  DBConnPoolDataSource.getInstance();
			// This uses its own pooled connection and not dbc, so its writes do not go through the
			// handler's connection.
			con = (DBConnection) ds.getPooledConnection();
			ps = con.getConnection().prepareStatement(getPortIdStmt);
				  
			ps.setString(1, wwn_str);
	        rs = ps.executeQuery();
	        if (rs != null)
	        {
	              int portId;
	              if (!rs.next())
	              {           		  
	            	  // A new port ID is allocated only when no port row has this name.
	            	  portId = AutoIdentifier.getIdentifier(1, 1);
	            	  insertPort(con, wwn_str, portId);
	              }
	              else // if port already exists, we still need to add element probe status
	              {
	        	      portId = rs.getInt(1);          	  
	              }
	              // The probe-status entry is added whether the port was just created or already
	              // existed.
	              insertElementProbeStatus(con, portId);	
	        }             
        }
        catch (SQLException sqle)
        {
            // An SQL failure is only traced, and the caller goes on as if the port were added.
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(ProbeResultsHndlr.class.getName(),
                                   methodName, sqle);
            }
        }
        finally
        {
			// Each close is guarded separately, so a failure closing the statement still lets the
			// connection return to the pool.
			try
			{
				if (ps != null)
					ps.close();
			}
		    catch (SQLException e) {}
			
			try
		    {
				if (con != null)
				   con.close();
		    }
		    catch (Exception e) {}
        }
        	    
    	if (TraceLogger.enableTrace)
    		   TraceLogger.exit(ProbeResultsHndlr.class.getName(), methodName);              
    }

} // end class
