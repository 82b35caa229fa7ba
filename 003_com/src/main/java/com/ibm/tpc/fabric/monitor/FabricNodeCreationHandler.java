package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.fabric.FabricManagerService;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.syrerio.sanmgmt.logging.ILogger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.cim.CIMInstance;

/**
* This class handles the Fabric Node creation indications.
*/
public class FabricNodeCreationHandler extends FabricNodeIndicationHandler implements ICIMIndicationHandler {

   /**
   * @return list of registration data for this handler.
   */
   public static CIMIndicationHandler.RegistrationData[] getRegistrationData() {
      // Registers for instance creations of CIM_LogicalPortGroup, the same generic class that the
      // node handler base uses.
      CIMIndicationHandler.RegistrationData mR1 =  new CIMIndicationHandler.RegistrationData("CIM_LogicalPortGroup", "CIM_InstCreation");   
      return new CIMIndicationHandler.RegistrationData[] { mR1 };
   }

   /**
   * Create the FabricIndicationHandler.
   *
   * @param pIndicationClassname String
   * @param pCIMClassname String
   * @param pEvent CIMEvent
   */
   public FabricNodeCreationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
      super(pIndicationClassname, pCIMClassname, pEvent);
   }

    /**
    * Handle creation of a Fabric Node.
    *
    * @param pLTH LogTraceHelper
    * @param pProcessID String
    * @return how the instance was handled.
    */
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
      String method = "handle";
      mLTH.traceEntry(this, method);

      CIMInstance mNodeInst = null;
      CIMOM  mCimom = null;
      String mCimNamespace = null;

      try
      {
          mNodeInst = getEvent().getSourceInstance();
          mCimom = getEvent().getCIMOM();
          mCimNamespace = getEvent().getCIMNameSpace();   

          Hashtable properties = new Hashtable();
          properties.put("entity_caught_by_indication", mNodeInst);
          // The CIMOM connection data is passed as a positional array: service URL, namespace,
          // interop namespace, user ID and encrypted password. Whoever reads it depends on this
          // order.
          properties.put("CIMOM", new String[] {mCimom.getServiceUrl(), mCimNamespace, mCimom.getInteropSchemaNamespace(), mCimom.getUserId(), mCimom.getEncryptedPassword()});
          properties.put("indication_type","node_creation");

          FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
          ILogger mILogger = (ILogger) (mLTH.getTraceLogger());

          // create a new thread to handle the discovery; the function will exit now, and ...
          FabricCIMIndicationHandler.WaitTilComplete waitThread = new FabricCIMIndicationHandler.WaitTilComplete("fabricIndicationHandlerProcess", properties, mILogger);
          // The background thread runs on its own while this method goes on to trigger fabric
          // discovery.
          waitThread.start();

          String SAN = null;
		  // The key value is cut at the first ";" and, if it then holds "NAME=", everything up to
		  // the first "=" is removed. For example, "NAME=X;Y" becomes "X".
		  String mNodeWwn = (String)mNodeInst.getObjectPath().getKey("InstanceID").getValue();

          // There is (or may be) something appended to the Node WWN.  But all we care about is the first part.. 
          // So strip out the first part that we do care about.
		  if (mNodeWwn.indexOf(";") != -1) {
             // Get rid of everything after the first ;
             mNodeWwn = mNodeWwn.substring(0, mNodeWwn.indexOf(";"));
                
             if (mNodeWwn.indexOf("NAME=") != -1) {
	            // strip the components for address from the WWN
	            mNodeWwn = mNodeWwn.substring(mNodeWwn.indexOf("=")+1);
              }
           }

           ArrayList fabricsFinal = new ArrayList();

           // This block of code will go to the DB and find the fabrics the ports of this node belong to.
           try
           {   
              // Need to get the ID using the name
               Integer mNodeID = FabricDbAccess.getNodeIdFromWWN(mNodeWwn);
               if (mNodeID != null)
               {
   		          ArrayList nodePortIdList = FabricDbAccess.getNodePortIDsForNode(mNodeID.toString());
		          if ((nodePortIdList != null) && (!nodePortIdList.isEmpty())) 
		          {
			          Iterator itr = nodePortIdList.iterator();
                      while (itr.hasNext())
                      {
                         String nodeportid = (String)itr.next();
                         String fabric = FabricDbAccess.getFabricFrmNodePort(nodeportid);
             
                         // Several node ports can sit in the same fabric, so each fabric is added
                         // only once.
                         if (!fabricsFinal.contains(fabric)) 
                         {
                            fabricsFinal.add(fabric);
                         }
                      }   
		          }
              }
            } catch (Exception ignore) {};

            String[] ipAddress = null;

            // find the SRAs of these fabrics
            if ((fabricsFinal != null) &&  (fabricsFinal.size() > 0)) {
                ipAddress = FabricDbAccess.getSRAs((String[]) fabricsFinal.toArray(new String[0]));
            }

            if (ipAddress != null) {
               for (int i = 0; i < ipAddress.length; i++) {
 	               // Discovery is invoked once for each SRA address returned for the node's
 	               // fabrics.
 	               FabricManagerService.invokeFabricDiscovery(ipAddress[i]);
               }
          }
   } catch (Exception e) { throw new RuntimeException(e); } 
       finally {
        mLTH.traceExit(this, method);
   }
   return HandlingResult.SUCCESS;
   }
   
}
