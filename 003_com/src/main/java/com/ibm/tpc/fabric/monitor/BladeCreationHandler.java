package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.fabric.FabricManagerService;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.syrerio.sanmgmt.logging.ILogger;

import java.util.Hashtable;

import javax.cim.CIMInstance;

/**
 * This handler handles creation indications associated with the blade (LogicalModule) entity.
 * @see FabricCIMIndicationHandler The super class that owns the class variable where subscription data is stored.
 */
@SuppressWarnings("unchecked")
public class BladeCreationHandler extends BladeIndicationHandler implements ICIMIndicationHandler {

  /**
   * This Method returns the registration data for the indications that this handler can deal with.
   * @return RegistrationData[] The (possibly more than one) registration data that defines this indication.
   */
  public static RegistrationData[] getRegistrationData() {
    // Registers for creation of CIM_LogicalModule instances, which this handler treats as blades.
    RegistrationData mR1 = new RegistrationData("CIM_LogicalModule", "CIM_InstCreation");
    return new RegistrationData[] { mR1 };
  }

  /**
   * The constructor
   * @param pIndicationClassname The className of the indication that was received.
   * @param pCIMClassname The class of the entity that the indication was about.
   * @param pEvent The indication that was received.
   */
  public BladeCreationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
    super(pIndicationClassname, pCIMClassname, pEvent);
  }

  /**
   * Handles the indication.
   * @param pLTH The LogTraceHelper that can be used to write to the logfile.
   * @param pProcessID The ID of the process that is handling this indication.
   * @return HandlingResult The result of the handling.
   */
  public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
    String method = "handle";
    mLTH.traceEntry(this, method);
    
    CIMInstance mBladeInst = null;
    CIMOM mCimom = null;
    String mCimNamespace = null;
    try {
	    
      mBladeInst = getEvent().getSourceInstance();
      mCimom = getEvent().getCIMOM();
      mCimNamespace = getEvent().getCIMNameSpace();
	    
	    
	  Hashtable properties = new Hashtable();
	  // The full source instance is passed on, so the process can read any property the indication
	  // carried.
	  properties.put("entity_caught_by_indication", mBladeInst);
	  // Order matters to the consumer: URL, namespace, interop namespace, user ID, encrypted
	  // password.
	  properties.put("CIMOM", new String[] {
                           mCimom.getServiceUrl(),
                           mCimNamespace,
                           mCimom.getInteropSchemaNamespace(),
                           mCimom.getUserId(),
                           mCimom.getEncryptedPassword()
                         });
	  properties.put("indication_type", "blade_creation");
	  
	  // This local mLTH shadows the inherited field from here to the end of the try block;
	  // traceExit in finally still uses the inherited one.
	  FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
	  ILogger mILogger = (ILogger) mLTH.getTraceLogger();
	  WaitTilComplete waitThread = new WaitTilComplete("fabricIndicationHandlerProcess", properties, mILogger);
	  waitThread.start();

      //Invoke SRA for all agents currently managing the fabric and then
      //start CIMOM discovery.
      String switchWWN = (String)CIMInstanceHelper.getCIMKeyValue(mBladeInst.getObjectPath(), "SystemName");
      // A null result means the switch maps to no known fabric, and SRA invocation is skipped.
      String SAN = FabricDbAccess.getFabricWWNForSwitchWWN(switchWWN);
      if(SAN != null) {
        String[] fabricWWN = new String[1];
        fabricWWN[0] = SAN;
        String[] ipAddress = FabricDbAccess.getSRAs(fabricWWN);
        //Only invoke SRA when there are agents for the fabric.
        if(ipAddress != null) {
          for(int i=0; i<ipAddress.length; i++) {
            FabricManagerService.invokeFabricDiscovery(ipAddress[i]);
          }//End for
        }//End if
      }//End if


    } catch (DiskManagerTimeoutException dmt) {
      throw new RuntimeException(dmt);
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      mLTH.traceExit(this, method);
    }
    return HandlingResult.SUCCESS;
  }
}
