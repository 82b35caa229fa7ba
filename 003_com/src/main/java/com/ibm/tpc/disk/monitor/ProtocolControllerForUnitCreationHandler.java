/*
 * Handles the creation or modification of a CIM_ProtocolControllerForUnit association. It takes
 * the controller from the association's Antecedent key and finds that controller's top-level
 * system. It persists the system as a storage subsystem and commits. It then queues the controller
 * with IndicationThrottling under a key built from the subsystem's name and name format. The
 * controller itself is not written to the database here.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.collection.IndicationThrottling;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.Dedicated;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public class ProtocolControllerForUnitCreationHandler
    extends ProtocolControllerForUnitIndicationHandler
    implements ICIMIndicationHandler {

  public static final String COPYRIGHT = "\n" +
      "    Licensed Materials - Property of IBM\n" + "    5608-VC4\n" +
      "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
      "    US Government Users Restricted Rights - Use, duplication or\n" +
      "    disclosure restricted by GSA ADP Schedule Contract with\n" +
      "    IBM Corp.\n";

  /**
   * Creation and modification both go to this same handler.
   */
  public static CIMIndicationHandler.RegistrationData[] getRegistrationData() {
    RegistrationData mR1, mR2;

    mR1 = new CIMIndicationHandler.RegistrationData("CIM_ProtocolControllerForUnit",
                                                    "CIM_InstCreation");
    mR2 = new CIMIndicationHandler.RegistrationData("CIM_ProtocolControllerForUnit",
                                                    "CIM_InstModification");

    return new CIMIndicationHandler.RegistrationData[] {mR1, mR2};
  }

  /**
   *
   *
   * @param pIndicationClassname String
   * @param pCIMClassname String Is of ProtocolControllerForUnit
   * @param pEvent CIMIndicationEvent
   */
  public ProtocolControllerForUnitCreationHandler(final String pIndicationClassname, final String pCIMClassname, final CIMIndicationEvent pEvent) {
    super(pIndicationClassname, pCIMClassname, pEvent);
  }

  @Override
  public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
    CIMInstance mTopLevelCS;
    CIMObjectPath mControllerCOP;
    try {
      // The source is the association's object path; its keys hold references to both ends.
      CIMObjectPath mProConForUnit = getEvent().getSourceCop();

      // the Antecedent key refers to the protocol controller
      Object mController = mProConForUnit.getKey("Antecedent").getValue();
      // The reference text is turned back into an object path, which getAttachedTopLevelSystem
      // uses to find the owning system.
      mControllerCOP = CIMIndicationEvent.parseWithoutHTTP(mController.toString());

      mTopLevelCS = getAttachedTopLevelSystem(mControllerCOP);

    }
    catch (Exception e) {
      // Any failure in resolving the controller or its system stops handling before a connection
      // is taken.
      throw new RuntimeException(e);
    }

    try {
      DBConnection mConnection = (DBConnection)DBConnPoolDataSource.getInstance().
          getPooledConnection();
      try {
        DBResultSet mDbResult = null;

        try {

          // 1. to persist subsystem
          DBAttributeMapper mAttributeMapperStorageSubsystem =
              MapperRouter.getMapperRouter().findMapper(mTopLevelCS.getClassName(),
              mSMISVersion, null, null,
              Dedicated.getValue(Dedicated.BLOCK_SERVER),
              "CIM_ComputerSystem");

          String mServiceUrl = getEvent().getCIMOM().getServiceUrl();

          Hashtable mParamsStorageSystem =
              CIMInstanceHelper.getAllPropertiesIntoHashTable(mTopLevelCS);
          mParamsStorageSystem.put("ref_serviceurl", mServiceUrl);
          mParamsStorageSystem.put("ref_namespace", mTopLevelCS.getObjectPath().getNamespace());

          MapperResult mSubsystemMapperResult = mAttributeMapperStorageSubsystem.persist(
              mConnection, mParamsStorageSystem, pProcessID);

          // The subsystem's key references supply its id, name and name format; the name and name
          // format are used for the throttling key.
          Hashtable mSubsystemKeyRefs = mSubsystemMapperResult.getKeyReferences();
          String mSubsystemID = (String) (mSubsystemKeyRefs.get("ref_toplevelsystem_id"));

          String mSubsystemName = (String) (mSubsystemKeyRefs.get("ref_toplevelsystem_name"));
          String mSubsystemNameFormat = (String) (mSubsystemKeyRefs.get(
              "ref_toplevelsystem_nameformat"));

          // The subsystem is committed before throttling, so a later failure, for example
          // parseShort on a missing or non-numeric name format, cannot roll it back.
          mConnection.commit();

          // 2. hand the controller over to indication throttling
          IndicationThrottling mThrottling = IndicationThrottling.get();
          // The frame key identifies the subsystem; the throttling component receives the
          // controller path to process later.
          mThrottling.addSingleSPCIndication(ExternalKeyConverter.frameKeyStorageSubsystem(
              mSubsystemName,
              (Short.parseShort(mSubsystemNameFormat))), mControllerCOP);

        }
        catch (Exception e) {
          // The transaction is rolled back and the failure is rethrown unchecked, so handle does
          // not return SUCCESS.
          try {
            // If the rollback fails, its exception propagates in place of the original one, and
            // the outer SQLException catch wraps it.
            mConnection.rollback();
          }
          catch (Throwable e1) {
            throw e1;
          }
          throw new RuntimeException(e);
        }
        finally {
          if (mDbResult != null) {
            mDbResult.closeAll();
          }

        }

      }
      finally {
        // The pooled connection is closed on every path, including after a rethrow.
        if (mConnection != null) {
          mConnection.close();
        }
      }

    }
    catch (SQLException mEx1) {
      throw new RuntimeException(mEx1);
    }
    // SUCCESS only means the subsystem was committed and the controller was queued; any failure
    // leaves as a RuntimeException.
    return HandlingResult.SUCCESS;
  }
}
