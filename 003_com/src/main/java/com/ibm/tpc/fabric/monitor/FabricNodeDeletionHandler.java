/*
 * Reacts to the deletion of a CIM_LogicalPortGroup node. It reduces the InstanceID key to a WWN
 * and looks up the node id in the fabric database. It then collects that id, the node's port ids
 * and the port-to-port ids of those ports, and groups them by the scanners that cover each one.
 * For every scanner whose id contains the reporting CIMOM's service URL, it starts a background
 * WaitTilComplete thread. Any exception is wrapped in a RuntimeException.
 */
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * This class handles the Node deletion indications.
 */
public class FabricNodeDeletionHandler extends FabricNodeIndicationHandler implements ICIMIndicationHandler {

    /**
     * @return list of registration data for this handler.
     */
    public static CIMIndicationHandler.RegistrationData[] getRegistrationData() {
      // A single registration entry binds this handler to CIM_InstDeletion indications for
      // CIM_LogicalPortGroup.
      CIMIndicationHandler.RegistrationData mR1 =  new CIMIndicationHandler.RegistrationData("CIM_LogicalPortGroup", "CIM_InstDeletion");   
      return new CIMIndicationHandler.RegistrationData[] { mR1 };
   }
  
   /**
    * Create the FabricIndicationHandler.
    *
    * @param pIndicationClassname String
    * @param pCIMClassname String
    * @param pEvent CIMEvent
    */
   public FabricNodeDeletionHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
      super(pIndicationClassname, pCIMClassname, pEvent);
   }

   /**
    * Handle deletion of a Node.
    *
    * @param pLTH LogTraceHelper
    * @param pProcessID String
    * @return how the instance was handled.
    */
   public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
      String method = "handle";
      mLTH.traceEntry(this, method);

      CIMOM mCimom = null;
      CIMObjectPath mNodeObj = null;
      String mCimNamespace = null;

      try{
           // The first character of pProcessID is dropped and the rest is parsed as an integer, so
           // "P42" gives 42; a null or non-numeric id throws here and surfaces as a
           // RuntimeException.
           Integer mProcId = new Integer(pProcessID.substring(1));
           int mPid = mProcId.intValue();

           // Only the object path of the deleted instance is used; its keys later rebuild a
           // CIMInstance for the worker thread.
           mNodeObj = getEvent().getSourceCop();
           mCimom = getEvent().getCIMOM();
           mCimNamespace = getEvent().getCIMNameSpace();

           String mNodeWwn = (String)mNodeObj.getKey("InstanceID").getValue();
           
           // The WWN is trimmed only when a ';' is present: "NAME=100;X" becomes "NAME=100" and
           // then "100", cutting after the first '='.
           if (mNodeWwn.indexOf(";") != -1) {
               // Get rid of everything after the first ;
               mNodeWwn = mNodeWwn.substring(0, mNodeWwn.indexOf(";"));
               
               if (mNodeWwn.indexOf("NAME=") != -1) {
                   // strip the components for address from the WWN
                   mNodeWwn = mNodeWwn.substring(mNodeWwn.indexOf("=")+1);
               }
           }
           
         try {
             /************************************************************
             ** Collect the ids of the node, its node ports and the
             ** port-to-port entries of these ports.
             ************************************************************/
             // Need to get the ID using the name
              Integer mNodeID = FabricDbAccess.getNodeIdFromWWN(mNodeWwn);
              // An unknown node counts as handled; the finally block still writes the exit trace.
              if (mNodeID == null){
                 pLTH.traceInfo("NodeID for " + mNodeWwn + " could not be found in the database.");
                 return HandlingResult.SUCCESS;
              }
             
              // The list holds Integer ids in this order: the node, its node ports, then the
              // port-to-port entries of those ports.
              ArrayList entitiesList = new ArrayList();
              entitiesList.add(mNodeID); 
   		      ArrayList nodePortIdList = FabricDbAccess.getNodePortIDsForNode(mNodeID.toString());
              if (nodePortIdList != null && !nodePortIdList.isEmpty() ) {
		          Iterator iter = nodePortIdList.iterator();
                  String[] nodePortIDs = new String[nodePortIdList.size()];
                  int index = 0;
                  while (iter.hasNext()) {
                     String id = (String)iter.next();
                     // Non-numeric port ids throw NumberFormatException, which aborts the whole
                     // handling.
                     entitiesList.add(new Integer(id));
                     nodePortIDs[index++] = id;
                  }
                  ArrayList port2portIdList = null;  
		          if( nodePortIDs.length > 0){
			          port2portIdList = FabricDbAccess.getPort2PortIDsForPorts(nodePortIDs);
		          }
		          if (port2portIdList != null && !port2portIdList.isEmpty()) {
		             iter = port2portIdList.iterator();
		             while (iter.hasNext()) {
		                entitiesList.add(new Integer((String)iter.next()));
		             }
                  }
              }

         try {
                 String cimomUrl = mCimom.getServiceUrl();

                  /****************************************************
                   * Map each scanner to the ids of the collected
                   * entities it covers.
                   ****************************************************/

               HashMap scanner2IDsMap = new HashMap();
               Iterator iter = entitiesList.iterator();
			   while (iter.hasNext()) {
                   Integer id = (Integer)iter.next();
                   // An id covered by several scanners is added under each of them, so ids 7 and 9
                   // both covered by scanner S give S -> [7, 9].
                   String[] scanners = FabricDbAccess.getScannerIDsForElement(id.toString());
                   for (int i = 0; i < scanners.length; i++) {
                       ArrayList idList = (ArrayList)scanner2IDsMap.get(scanners[i]);
                       if (idList == null) 
                          idList = new ArrayList();
                       idList.add(id);
                       scanner2IDsMap.put(scanners[i], idList);
                   }
               }
                   
               // Now go through the scanner list.  For each of the scanners
               // that have the url of the cimom, fire off inventory refresh 
               // corresponding set of ids.
               Iterator scannerIter = scanner2IDsMap.keySet().iterator();
               while (scannerIter.hasNext())
               {
                   String scanner = (String)scannerIter.next();
                   // The match is a substring test on the scanner id; if no scanner contains the
                   // URL, no thread starts and the result is still SUCCESS.
                   if (scanner.indexOf(cimomUrl) >= 0)
                   {  
                       Hashtable properties = new Hashtable();
                       properties.put("entities_set_not_found_by_indication",  (ArrayList) scanner2IDsMap.get(scanner));
                       properties.put("scanner", scanner);  
                       // The rebuilt instance carries only the key properties from the object
                       // path.
                       properties.put("entity_caught_by_indication", new CIMInstance(mNodeObj, mNodeObj.getKeys()));
                       properties.put("CIMOM", new String[] {mCimom.getServiceUrl(), mCimNamespace, mCimom.getInteropSchemaNamespace(), mCimom.getUserId(), mCimom.getEncryptedPassword()});
                       properties.put("indication_type","deletion");

                       FabricLogTraceHelper mLTH = new FabricLogTraceHelper();  
                       ILogger mILogger = (ILogger) (mLTH.getTraceLogger()); 

                       // create a new thread to handle the discovery; the function will exit now, and ...
                       FabricCIMIndicationHandler.WaitTilComplete waitThread = new FabricCIMIndicationHandler.WaitTilComplete("fabricIndicationHandlerProcess", properties, mILogger);
                       // Each thread runs on its own, and handle returns without waiting for any
                       // of them.
                       waitThread.start(); 
                   }
               }
                   
            } catch (Exception e) {
                // Failures at every nesting level are rewrapped, so callers only ever see a
                // RuntimeException.
                throw new RuntimeException(e);
            }
            
        } catch(Exception e) {
            throw new RuntimeException(e);
        }

	} catch (Exception e) { throw new RuntimeException(e); }
	finally {
		mLTH.traceExit(this, method);
	}
	
	// SUCCESS is returned on every path that does not throw.
	return HandlingResult.SUCCESS;   
   }
}
