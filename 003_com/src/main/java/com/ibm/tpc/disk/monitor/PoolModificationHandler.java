/*
 * Persists a modified storage pool and its surroundings when a CIM_InstModification indication
 * arrives for one of the registered pool classes. It first reads everything it needs from the CIM
 * server: the pool, its top-level system, that system's SMI-S version and the pool's storage
 * extents. Then, on one pooled connection, it persists the subsystem, the pool and each extent
 * through mappers. Each step passes key references to the next. The ids of all inserted and
 * updated rows are collected and given to ChangeDetection, and the event monitor is told that the
 * model changed.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.Dedicated;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.wbem.WBEMException;

public class PoolModificationHandler
    extends PoolIndicationHandler
    implements ICIMIndicationHandler {

  public static final String COPYRIGHT = "\n" +
      "    Licensed Materials - Property of IBM\n" + "    5608-VC4\n" +
      "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
      "    US Government Users Restricted Rights - Use, duplication or\n" +
      "    disclosure restricted by GSA ADP Schedule Contract with\n" +
      "    IBM Corp.\n";

  /**
   * Three pool classes are registered, all for modification indications only.
   */
  public static CIMIndicationHandler.RegistrationData[] getRegistrationData() {
    RegistrationData mR1, mR2, mR3;

    mR1 = new CIMIndicationHandler.RegistrationData("CIM_StoragePool",
                                                    "CIM_InstModification");

    mR2 = new CIMIndicationHandler.RegistrationData("IBMTSESS_VolumeSpace",
                                                    "CIM_InstModification");

    mR3 = new CIMIndicationHandler.RegistrationData("IBMTSSVC_StoragePool",
                                                    "CIM_InstModification");

    return new CIMIndicationHandler.RegistrationData[] {mR1, mR2, mR3};

  }

  // PUBLIC CONSTRUCTOR.
  // *******************
  public PoolModificationHandler(final String pIndicationClassname, final String pCIMClassname, final CIMIndicationEvent pEvent) {
    super(pIndicationClassname, pCIMClassname, pEvent);
  }

  @Override
  public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
    CIMInstance mPool, mStorageSystem;
    Vector mStorageExtents;
    try {
      // All CIM reads happen before a database connection is taken. WBEM errors and timeouts are
      // rethrown unchecked.
      mPool = getEvent().getSourceInstance();

      mStorageSystem = getTopLevelSystemInstance(mPool);

      // The version is stored in the inherited mSMISVersion field, which every findMapper call
      // below uses.
      mSMISVersion = getSMISVersion(mStorageSystem);

      mStorageExtents = getStorageExtentInstances(mPool);

    } catch (WBEMException mEx1) {
      throw new RuntimeException(mEx1);
    } catch (DiskManagerTimeoutException mTimeout) {
      throw new RuntimeException(mTimeout);
    }

    // The subsystem mapper is chosen by the system's own class name and is restricted to block
    // servers.
    DBAttributeMapper mAttributeMapperStorageSubsystem =
        MapperRouter.getMapperRouter().findMapper(mStorageSystem.getClassName(),
                                                  mSMISVersion,
                                                  null,
                                                  null,
                                                  Dedicated.getValue(Dedicated.BLOCK_SERVER),
                                                  "CIM_ComputerSystem");

    // The pool mapper is chosen by the registered CIM class name of this handler, not by the pool
    // instance's class name.
    DBAttributeMapper mAttributeMapperPool =
        MapperRouter.getMapperRouter().findMapper(getCIMClassname(),
                                                  mSMISVersion,
                                                  null,
                                                  null,
                                                  null,
                                                  "CIM_StoragePool");

    String mServiceUrl = getEvent().getCIMOM().getServiceUrl();

    Hashtable mParamsStorageSystem =
        CIMInstanceHelper.getAllPropertiesIntoHashTable(mStorageSystem);
    // The ref_ entries give the mapper the CIMOM service URL and namespace, alongside the
    // instance's own properties.
    mParamsStorageSystem.put("ref_serviceurl", mServiceUrl);
    mParamsStorageSystem.put("ref_namespace", mStorageSystem.getObjectPath().getNamespace());

    Hashtable mParamsPool = CIMInstanceHelper.getAllPropertiesIntoHashTable(mPool);
    mParamsPool.put("ref_serviceurl", mServiceUrl);
    mParamsPool.put("ref_namespace", mPool.getObjectPath().getNamespace());
    mParamsPool.put("ref_classname", getCIMClassname());

    try {
      DBConnection mConnection = (DBConnection)DBConnPoolDataSource.getInstance().
          getPooledConnection();
      ChangeDetection mChangeDetection = null;
      try {

        mChangeDetection = new ChangeDetection(mConnection);
        try {
          // Maps table names to lists of row identifiers for every inserted or updated row;
          // ChangeDetection.complete receives it.
          Map mTouchedEntities = new HashMap();

          MapperResult mMapperResult = mAttributeMapperStorageSubsystem.persist(mConnection,
              mParamsStorageSystem, pProcessID);
          DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                             MapperResult.convertRowsToIdentifiers(mMapperResult.getInsertedRows()));
          DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                             MapperResult.convertRowsToIdentifiers(mMapperResult.getUpdatedRows()));

          // The subsystem's key references, such as ref_toplevelsystem_id, are merged into the
          // pool parameters so the pool row links to its subsystem. The subsystem must therefore
          // be persisted first.
          mParamsPool.putAll(mMapperResult.getKeyReferences());

          MapperResult mMapperResultPool = mAttributeMapperPool.persist(mConnection, mParamsPool,
              pProcessID);

          DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                      MapperResult.convertRowsToIdentifiers(mMapperResultPool.getInsertedRows()));
          DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                      MapperResult.convertRowsToIdentifiers(mMapperResultPool.getUpdatedRows()));

          // Only the first touched pool id is used. If the pool row was neither inserted nor
          // updated, the list is absent and existing extent links are left as they are.
          LinkedList mPoolIDs = (LinkedList)mTouchedEntities.get(StoragePool.getTablename());
          if ( (mPoolIDs != null) && (mPoolIDs.isEmpty() == false)) {
            Object mPoolID = mPoolIDs.getFirst();
            // Unlinks all extents from the pool first, so after the loop only the extents the CIM
            // server still associates carry this pool id.
            detachExtents(mConnection, Integer.parseInt(mPoolID.toString()));
          }
          for (int i = 0; i < mStorageExtents.size(); i++) {
            CIMInstance mActualStorageExtent = (CIMInstance)mStorageExtents.elementAt(i);
            DBAttributeMapper mAttributeMapperExtent =
                MapperRouter.getMapperRouter().findMapper(mActualStorageExtent.getClassName(),
                mSMISVersion, null, null, null, "CIM_StorageExtent");
            Hashtable mParamsStorageExtent = CIMInstanceHelper.getAllPropertiesIntoHashTable(
                mActualStorageExtent);

            mParamsStorageExtent.put("ref_classname", mActualStorageExtent.getClassName());
            mParamsStorageExtent.put("ref_serviceurl", mServiceUrl);
            mParamsStorageExtent.put("ref_namespace",
                                     mActualStorageExtent.getObjectPath().getNamespace());
            mParamsStorageExtent.putAll(mMapperResult.getKeyReferences());
            // Pool key references are merged after the subsystem's, so the pool's value wins for
            // any key that appears in both.
            mParamsStorageExtent.putAll(mMapperResultPool.getKeyReferences());

            MapperResult mMapperResultExtent = mAttributeMapperExtent.persist(mConnection,
                mParamsStorageExtent, pProcessID);

            DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                        MapperResult.convertRowsToIdentifiers(mMapperResultExtent.getInsertedRows()));
            DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                        MapperResult.convertRowsToIdentifiers(mMapperResultExtent.getUpdatedRows()));

          }

          // The model changes are committed before change detection runs, so a failure after this
          // point cannot roll them back.
          mConnection.commit();
          // This id came into mParamsPool from the subsystem key references. If it is missing or
          // not numeric, parseInt throws, and the catch below rolls back.
          String mSubsystemID = (String)mParamsPool.get("ref_toplevelsystem_id");
          mChangeDetection.complete(mConnection,
                                    mTouchedEntities,
                                    pProcessID,
                                    TPCEvent.AlertTopLevelType.STORAGESYSTEM,
                                    Integer.parseInt(mSubsystemID),
                                    TPCEvent.AlertCat.STORAGESYSTEM);

          // A second commit saves whatever change detection wrote.
          mConnection.commit();
          Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);

        } catch (Exception e) {
          // The rollback happens first, and cancel sits in a finally block so change detection is
          // cancelled even if the rollback itself fails.
          try {
            mConnection.rollback();
          } finally {
            mChangeDetection.cancel();
          }
          throw new RuntimeException(e);
        }

      } finally {
        // The connection is returned whether persistence succeeded or failed.
        if (mConnection != null) {
          mConnection.close();
        }
      }

    } catch (SQLException mEx1) {
      throw new RuntimeException(mEx1);
    }

    // Only reached when nothing above threw; every failure leaves as a RuntimeException.
    return HandlingResult.SUCCESS;
  }

}
