package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.fabric.FabricManagerService;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * This handler handles deletion indications associated with the blade (LogicalModule) entity.
 * @see FabricCIMIndicationHandler The super class that owns the class variable where subscription data is stored.
 */
@SuppressWarnings("unchecked")
public class BladeDeletionHandler extends BladeIndicationHandler implements ICIMIndicationHandler {

  /**
   * This Method returns the registration data for the indications that this handler can deal with.
   * @return RegistrationData[] The (possibly more than one) registration data that defines this indication.
   */
  public static RegistrationData[] getRegistrationData() {
    RegistrationData mR1 = new RegistrationData("CIM_LogicalModule", "CIM_InstDeletion");
    return new RegistrationData[] { mR1 };
  }

  /**
   * The constructor
   * @param pIndicationClassname The className of the indication that was received.
   * @param pCIMClassname The class of the entity that the indication was about.
   * @param pEvent The indication that was received.
   */
  public BladeDeletionHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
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

    CIMObjectPath mBladeCop = null;
    CIMOM mCimom = null;
    String mCimNamespace = null;

    mBladeCop = getEvent().getSourceCop();
    mCimom = getEvent().getCIMOM();
    mCimNamespace = getEvent().getCIMNameSpace();
    DBConnection mConnection = null;
    try {
      // The deletion event has only an object path, so an instance is built from its keys alone.
      CIMInstance mInst = new CIMInstance(mBladeCop, mBladeCop.getKeys());
      //Instance properties are all set to key properties
      //because the event had none to offer.
      Hashtable mInstanceProperties = CIMInstanceHelper.getAllPropertiesIntoHashTable(mInst);
      // Property names are looked up in lower case, matching how the helper keys the table.
      String mSwitchWWN = (String) mInstanceProperties.get("SystemName".toLowerCase());
      String mSlot = null;
      // The slot (DeviceID) narrows the blade lookup only for this agent kind; otherwise it stays
      // null.
      if (FabricDbAccess.isDCFMIntegratedAgent(mCimom.getSoftwareLevel(), null, mCimNamespace)) {
        mSlot = (String) mInstanceProperties.get("DeviceID".toLowerCase());
      }
      try {
        mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

        Integer mBladeID = FabricDbAccess.getBladeIdFromSwitch(mSwitchWWN, mSlot);
        if (mBladeID == null) {
          // If no blade matches, the handler returns FAILURE and starts no process; the finally
          // block still closes the connection.
          return HandlingResult.FAILURE;
        }
        // The list collects the blade, its Blade2Port and port IDs, and for each port its
        // Port2Port and node IDs, so all of them are handled as deleted.
        ArrayList entitiesList = new ArrayList();
        entitiesList.add(mBladeID);
        //=========================================================
        //Get all Blade2Ports on blade so they can be handled too.
        //=========================================================
        DBResultSet rs = FabricDbAccess.getPortConnectionInfoForBladeID(mConnection, mBladeID);
        while ((rs != null) && (rs.next())) {
          entitiesList.add(new Integer(rs.getInt("BLADE2PORT_ID")));
          int blade_port_id = rs.getInt("BLADE_PORT_ID");
          entitiesList.add(new Integer(blade_port_id));

          //========================
          //Get all nodes.
          //========================
          DBResultSet rs2 = FabricDbAccess.getPortConnectionInfoForPortID(mConnection, blade_port_id);
          while (rs2 != null && rs2.next()) {
            entitiesList.add(new Integer(rs2.getInt("PORT2PORT_ID")));
            Integer mNodeID = new Integer(rs2.getInt("NODE_ID"));
            // This check is always true, because a new Integer is never null.
            if (mNodeID != null) {
              entitiesList.add(mNodeID);
            }
          }
        }

        try {

        String cimomUrl = mCimom.getServiceUrl();
        HashMap scanner2IDsMap = new HashMap();
        //Group the entities by the scanners that are involved in them.

        Iterator iter = entitiesList.iterator();
        while (iter.hasNext()) {
          Integer id = (Integer) iter.next();
          // An element may belong to several scanners; each scanner collects its own list of IDs.
          String[] scanners = FabricDbAccess.getScannerIDsForElement(id.toString());
          for (int i = 0; i < scanners.length; i++) {
            ArrayList idList = (ArrayList) scanner2IDsMap.get(scanners[i]);
            if (idList == null) {
              idList = new ArrayList();
            }
            idList.add(id);
            scanner2IDsMap.put(scanners[i], idList);
          }
        }

        Iterator scannerIter = scanner2IDsMap.keySet().iterator();
        while (scannerIter.hasNext()) {
          String scanner = (String) scannerIter.next();
          //Only handle scanners of the cimom that was involved in the indication.
          if (scanner.indexOf(cimomUrl) >= 0) {

	        Hashtable properties = new Hashtable();
		    // Each scanner gets its own thread, carrying only the IDs that belong to it.
		    properties.put("entities_set_not_found_by_indication", (ArrayList)scanner2IDsMap.get(scanner));
		    properties.put("scanner", scanner);
		    properties.put("entity_caught_by_indication", new CIMInstance(mBladeCop, mBladeCop.getKeys()));
            properties.put("CIMOM", new String[] {
		    	 mCimom.getServiceUrl(),
                 mCimNamespace,
                 mCimom.getInteropSchemaNamespace(),
                 mCimom.getUserId(),
                 mCimom.getEncryptedPassword()
               });
            properties.put("indication_type", "deletion");
		    
		    WaitTilComplete waitThread = new WaitTilComplete("fabricIndicationHandlerProcess", properties, null);
		    waitThread.start();
          }
        }
        } catch (Exception e) {
        	try {
        		pLTH.traceError("Database update failed, calling rollback()", e);
        		// The rollback targets the pooled connection; a failure during rollback is
        		// rethrown in place of the original exception.
        		mConnection.rollback();
        	} catch (Throwable e1) {
        		throw e1;
        	}
        	throw new RuntimeException(e);
        }

        //======================================================================
        //Invoke SRA for all agents currently managing the fabric and then
        //start CIMOM discovery.
        //======================================================================
        String SAN = FabricDbAccess.getFabricWWNForSwitchWWN(mSwitchWWN);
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
        }//end if


      } catch (Exception e) {
        throw new RuntimeException(e);
      } finally {
        if (mConnection != null) {
          // The connection is always returned here, including after the early FAILURE return.
          mConnection.close();
        }
      }
    } catch (Exception pE) {
      // The outer catch wraps again, so a RuntimeException from the inner catch ends up nested
      // twice.
      throw new RuntimeException(pE);
    }
    return HandlingResult.SUCCESS;
  }
}
