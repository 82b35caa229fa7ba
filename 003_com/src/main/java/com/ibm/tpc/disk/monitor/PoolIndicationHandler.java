/*
 * Handles storage pool CIM indications by reading related data from the CIM server and updating
 * pool-related database rows. Subclasses such as PoolModificationHandler call
 * getTopLevelSystemInstance and getStorageExtentInstances to gather the hosting system and the
 * pool's extents over the event's CIM client. The static helpers run SQL through ComplexQuery on a
 * caller-supplied DBConnection: they look up a pool, list its volume SVIDs, unlink extents from a
 * pool, and set a pool's DETECTABLE flag. The helpers neither commit nor close the connection, so
 * the caller owns the transaction.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

public class PoolIndicationHandler
    extends CIMIndicationHandler {

  public static final String COPYRIGHT = "\n" +
      "    Licensed Materials - Property of IBM\n" + "    5608-VC4\n" +
      "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
      "    US Government Users Restricted Rights - Use, duplication or\n" +
      "    disclosure restricted by GSA ADP Schedule Contract with\n" +
      "    IBM Corp.\n";

  public static final String GENERIC_CLASS = "CIM_StoragePool";

  // PUBLIC CONSTRUCTOR.
  // *******************
  public PoolIndicationHandler(final String pIndicationClassname, final String pCIMClassname, final CIMIndicationEvent pEvent) {
    super(pIndicationClassname, pCIMClassname, pEvent);
  }

  @Override
  public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
    // This base implementation does no handling and returns no result; PoolModificationHandler
    // overrides it with the persistence logic.
    return null;
  }

  /**
   * Starts at the system that hosts the pool through CIM_HostedStoragePool. If that system is not
   * top-level, it climbs one CIM_ComponentCS level. Only the first associator at each level is
   * looked at, and at most two levels are checked. If no top-level system is found, a
   * RuntimeException is thrown.
   */
  protected CIMInstance getTopLevelSystemInstance(CIMInstance pPool) throws WBEMException,
                                                                     DiskManagerTimeoutException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTopLevelSystemInstance", new Object[]{pPool});
    CIMInstance mTLSInstance = null;
    CloseableIterator<CIMInstance> mComputerSystem = null;
    try {
      // The pool plays the PartComponent role and the hosting system plays the GroupComponent
      // role, so this returns the systems that contain the pool.
      mComputerSystem = getEvent().getCIMClient().associators(pPool.getObjectPath(),
                                                              "CIM_HostedStoragePool",
                                                              "CIM_System",
                                                              "PartComponent",
                                                              "GroupComponent",
                                                              false,
                                                              false,
                                                              null,
                                                              mLTH);
      if (mComputerSystem.hasNext()) {
        mTLSInstance = mComputerSystem.next();
        if (isTopLevelSystem(mTLSInstance)) {
          return mTLSInstance;
        }
        // if mTLSInstance is not a TopLevelSystem, look one level up via CIM_ComponentCS
        try {
          // The first iterator is closed before the variable is reassigned, because the finally
          // block only closes whichever iterator the variable holds last.
          mComputerSystem.close();
        }
        catch (Exception ignore) {
        }
        mComputerSystem =
            getEvent().getCIMClient().associators(mTLSInstance.getObjectPath(),
                                                  "CIM_ComponentCS",
                                                  "CIM_ComputerSystem",
                                                  "PartComponent",
                                                  "GroupComponent",
                                                  false,
                                                  false,
                                                  null,
                                                  mLTH);
        if (mComputerSystem.hasNext()) {
          mTLSInstance = mComputerSystem.next();
          if (isTopLevelSystem(mTLSInstance)) {
            return mTLSInstance;
          }
        }
      }
      // Reached when the pool has no hosting system, when the hosting system has no
      // CIM_ComponentCS parent, or when neither of the checked systems is top-level.
      throw new RuntimeException("Cannot detect TopLevelComputerSystem");
    } finally {
      if (mComputerSystem != null) {
        try {
          mComputerSystem.close();
        }
        catch (Exception ignore) {
        }
      }

      // Runs even when the exception above is thrown, so the trace can record a system that turned
      // out not to be top-level, or null.
      mLTH.exit(mTLSInstance);
    }
  }

  /**
   * Returns every CIM_StorageExtent linked to the pool by CIM_ConcreteComponent, with no role
   * filter. The elements are CIMInstance objects. The result is empty, never null, when there are
   * no extents.
   */
  protected Vector getStorageExtentInstances(CIMInstance pPool) throws WBEMException,
                                                                     DiskManagerTimeoutException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageExtentInstances", new Object[]{pPool});
    CloseableIterator mStorageExtents = null;
    Vector mReturnedExtents = new Vector();
    try {
      mStorageExtents = getEvent().getCIMClient().associators(pPool.getObjectPath(),
                                                              "CIM_ConcreteComponent",
                                                              "CIM_StorageExtent",
                                                              null,
                                                              null,
                                                              false,
                                                              false,
                                                              null,
                                                              mLTH);
      while (mStorageExtents.hasNext()) {
        mReturnedExtents.add(mStorageExtents.next());
      }
    } finally {
      if (mStorageExtents != null) {
        try {
          mStorageExtents.close();
        }
        catch (Exception ignore) {
        }
      }

      // Exit is traced in the finally block, so a failing call still logs the extents collected so
      // far.
      mLTH.exit(mReturnedExtents);
    }
    return mReturnedExtents;
  }

  // PROTECTED STATIC METHODS
  // ************************
  /**
   *
   * This method tries to find the pool by the combination of instance id and all subsystem ids
   * <br>
   *
   * @param pConnection {@link com.ibm.tpc.infrastructure.database.DBConnection}
   * @return Pool The pool or null
   */
  protected static StoragePool getPool(DBConnection pConnection, String pInstanceId,
                                       int[] pSubsystemIds, String mClassName) throws SQLException {
    StoragePool mResult;

    // Each subsystem id is tried in array order, and the first pool found by instance id,
    // subsystem id and class name is returned. An empty array returns null without any query.
    for (int i = 0; i < pSubsystemIds.length; i++) {
      mResult = new StoragePool();
      mResult.setInstanceId(pInstanceId);
      mResult.setSubsystemId(pSubsystemIds[i]);
      mResult.setClassName(mClassName);
      if (mResult.retrieve(pConnection)) {
        return mResult;
      }
    }

    return null;
  }

  /**
   *
   * <br>
   *
   * @param pConnection {@link com.ibm.tpc.infrastructure.database.DBConnection}
   * @return int[] The SVIDs
   */
  protected static int[] getAffectedVolumes(DBConnection pConnection,
                                            StoragePool pPool) throws SQLException {
    // Returns the SVID of every volume row whose POOL_ID equals the pool's id. The id is bound as
    // a string through the parameter table, keyed by column info.
    Hashtable mParameters = new Hashtable();

    mParameters.put(TResStorageVolumeTable.getColumnInfo("POOL_ID"),
                    new Integer(pPool.getPoolId()).toString());

    String mQueryString =
      "SELECT " + "SVID" + " FROM " + TResStorageVolumeTable.getTablename() + " WHERE " +
      "POOL_ID" + " = " + "(?)";
    DBResultSet mDbResult = ComplexQuery.sqlQuery(pConnection, mQueryString, mParameters);

    try {
      ArrayList mResult = new ArrayList();
      while (mDbResult.next()) {
        mResult.add(new Integer(mDbResult.getInt(1)));
      }

      // Copies the boxed list into a primitive array; no matching volumes gives a zero-length
      // array.
      int[] mReturn = new int[mResult.size()];
      for (int i = 0; i < mReturn.length; i++) {
        mReturn[i] = ((Integer)mResult.get(i)).intValue();
      }

      return mReturn;
    } finally {
      // closeAll runs even if reading a row fails, so the result set is always released.
      if (mDbResult != null) {
        mDbResult.closeAll();
      }
    }
  }

  /**
   *
   * <br>
   *
   * @param pConnection {@link com.ibm.tpc.infrastructure.database.DBConnection}
   */
  protected static void detachExtents(DBConnection pConnection, StoragePool pPool) throws SQLException {
    detachExtents(pConnection, pPool.getPoolId());
  }

  /**
   *
   * <br>
   *
   * @param pConnection {@link com.ibm.tpc.infrastructure.database.DBConnection}
   */
  protected static void detachExtents(DBConnection pConnection, int pPoolID) throws SQLException {
    // Sets POOL_ID to a typed SQL NULL on every extent row of the given pool, keeping the rows
    // themselves. PoolModificationHandler calls this before re-persisting the extents the CIM
    // server still reports.
    Hashtable mParameters = new Hashtable();
    mParameters.put(TResStorageExtentTable.getColumnInfo("POOL_ID"),
                    new Integer(pPoolID).toString());
    String mQueryString =
      "UPDATE " + TResStorageExtentTable.getTablename() + " SET " +
      "POOL_ID" +
      " = CAST(NULL AS INTEGER) WHERE " + "POOL_ID" +
      " = " + "(?)";
    ComplexQuery.sqlUpdate(pConnection, mQueryString, mParameters);
  }

  /**
   * Returns the number of updated rows. Any value other than "0" or "1" returns 0 without touching
   * the database. A null pValue or pIDvalue throws NullPointerException.
   */
  public static int changeDetectableAttributeForStoragePool(DBConnection pConn,
                                                            String pValue, Integer pIDvalue) throws SQLException {

    // only "0" and "1" are accepted, so pValue is safe to put into the statement
    if ( (pValue.equals("0") == false) && (pValue.equals("1") == false)) {
      return 0;
    }
    Hashtable mParams = new Hashtable();

    mParams.put(TResStoragePoolTable.getColumnInfo("POOL_ID"), pIDvalue.toString());

    // pValue is placed into the SQL text as a literal, while the pool id stays a bound parameter.
    String mSQL =
      "UPDATE " + TResStoragePoolTable.getTablename() +
      " SET " +
      "DETECTABLE" +
      " = " + pValue + " WHERE " +
      "POOL_ID" + " = " + "(?)";

    return ComplexQuery.sqlUpdate(pConn, mSQL, mParams);
  }
}
