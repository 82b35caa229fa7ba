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
 * This class handles the FC Port creation indications.
 */
public class FabricPortCreationHandler extends FabricPortIndicationHandler implements ICIMIndicationHandler {

   /**
    * @return list of registration data for this handler.
    */
   public static CIMIndicationHandler.RegistrationData[] getRegistrationData() {
      // Registers for CIM_FCPort creations only; the class check below separates node ports from
      // switch ports.
      CIMIndicationHandler.RegistrationData mR1 =  new CIMIndicationHandler.RegistrationData("CIM_FCPort", "CIM_InstCreation");   
      return new CIMIndicationHandler.RegistrationData[] { mR1 };
   }

   /**
    * Create the FabricIndicationHandler.
    *
    * @param pIndicationClassname String
    * @param pCIMClassname String
    * @param pEvent CIMEvent
    */
   public FabricPortCreationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
      super(pIndicationClassname, pCIMClassname, pEvent);
   }

    /**
    * Handle creation of a FC Port.
    *
    * @param pLTH LogTraceHelper
    * @param pProcessID String
    * @return how the instance was handled.
    */
   public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
      String method = "handle";
      mLTH.traceEntry(this, method);

      CIMInstance mPortInst = null;
      CIMOM  mCimom = null;
      String mCimNamespace = null;

      try
      {
          mPortInst = getEvent().getSourceInstance();
          mCimom = getEvent().getCIMOM();
          mCimNamespace = getEvent().getCIMNameSpace();

          Hashtable properties = new Hashtable();
          properties.put("entity_caught_by_indication", mPortInst);
          properties.put("CIMOM", new String[] {mCimom.getServiceUrl(), mCimNamespace, mCimom.getInteropSchemaNamespace(), mCimom.getUserId(), mCimom.getEncryptedPassword()});
          boolean isDCFMIA = false;
          try {
              // Any failure while detecting the integrated agent is treated as "not integrated
              // agent".
              isDCFMIA = FabricDbAccess.isDCFMIntegratedAgent(mCimom.getSoftwareLevel(), null, mCimNamespace);
          } catch (Exception e) {
              isDCFMIA = false;
          }
          if (isDCFMIA && mPortInst.getClassName().equalsIgnoreCase("Brocade_NodeFCPort")) {
              // Only a Brocade_NodeFCPort reported by the DCFM integrated agent is marked as a
              // node port creation; IBM_NodeFCPort always gets "port_creation".
              properties.put("indication_type","node_port_creation");
          } else {
              properties.put("indication_type","port_creation");
          }

          FabricLogTraceHelper mLTH = new FabricLogTraceHelper();  
          ILogger mILogger = (ILogger) (mLTH.getTraceLogger()); 

          // create a new thread to handle the discovery; the function will exit now, and ...
          FabricCIMIndicationHandler.WaitTilComplete waitThread = new FabricCIMIndicationHandler.WaitTilComplete("fabricIndicationHandlerProcess", properties, mILogger);
          waitThread.start();

          Hashtable mCimProperties = CIMInstanceHelper.getAllPropertiesIntoHashTable(mPortInst);

          // node ports are recognized by their CIM class name
          boolean isNodePort =  (mPortInst.getClassName().equalsIgnoreCase("Brocade_NodeFCPort"))
          || (mPortInst.getClassName().equalsIgnoreCase("IBM_NodeFCPort")); 
          String SAN = null;

          if (!isNodePort) {
              // The keys in the property table are looked up in lower case, for example
              // "systemname".
              String switchWWN = (String) mCimProperties.get("SystemName".toLowerCase());

              // get the fabric for the switch of this port
              SAN = FabricDbAccess.getFabricWWNForSwitchWWN(switchWWN);

          } else {
              // For the DCFM integrated agent the SystemName is used as the fabric WWN.
              if (isDCFMIA) {
                  SAN = (String) mCimProperties.get("SystemName".toLowerCase());
              } else {   //Node port and not from DCFM IA
                  // The mixed-case key is tried first and the lower-case key second, so either
                  // form of the table is handled.
                  String mPortName = (String)mCimProperties.get("PermanentAddress");
                  if (mPortName == null)
                  {
                      mPortName = (String)mCimProperties.get("PermanentAddress".toLowerCase());
                  }

                  if (mPortName != null)
                  {
                      Integer mPortID = FabricDbAccess.getPortIdFromName(mPortName);
                      if (mPortID != null) {
                          SAN = FabricDbAccess.getFabricFrmNodePort(mPortID.toString());
                      }
                  }
              }
          }
           
           // When no fabric can be resolved, discovery is skipped, although the background thread
           // has already been started.
           if (SAN != null) {
              String[] fabricWWN = new String[1];
              fabricWWN[0]=SAN;
                
              // This block of code will go to the DB and find the SRAs of the fabric of this port.
              String[] ipAddress = null;

              ipAddress = FabricDbAccess.getSRAs(fabricWWN);
           
              if (ipAddress != null) {
                  for (int i = 0; i < ipAddress.length; i++) {
                      FabricManagerService.invokeFabricDiscovery(ipAddress[i]);
                  }
              }
           }
       } catch (DiskManagerTimeoutException e) { throw new RuntimeException(e); 
       } catch (Exception e) { throw new RuntimeException(e); }
       finally {
          mLTH.traceExit(this, method);
       }
       return HandlingResult.SUCCESS;
    }
}
