/*
 * Serves the disk reporting service as a thin layer over the database and the storage devices.
 * Most public methods take a fresh DBConnection from ServiceUtils, hand it with a LogTraceHelper
 * to a static method of DiskReportingOperationsBase or DiskReportingOperationsExtended, and close
 * it in a finally block. The connection is never kept in a field. The volume size range methods
 * read the subsystem and pool behind a pool ID first. They then compute the range over the native
 * connection (NAPI) when the subsystem uses one, and otherwise through SMI-S: the base class for
 * supported ranges, or a storage configuration plugin over a CIM client for default ranges. A few
 * lookups turn numeric OS, port, vendor and model codes into names.
 */
package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.DiskManagerFilterKeys;
import com.ibm.tpc.disk.api.HostType;
import com.ibm.tpc.disk.api.IDiskReportingService;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.VolumeModificationOD;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.disk.control.IStorageConfigurationPlugin;
import com.ibm.tpc.disk.control.StorageConfigurationPluginFactory;
import com.ibm.tpc.disk.control.napi.essni.ESSNIVolModificationOD;
import com.ibm.tpc.disk.control.napi.xiv.XIVVolModificationOD;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.Model;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Vendor;
import com.ibm.tpc.smac.api.ISMACManagerService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

/**
 * This implementation class extends DiskOperations to provide the reporting methods of the Disk service
 * (IDiskReportingService). Each method obtains a database connection, delegates to DiskReportingOperationsBase
 * and translates database errors into TPC server exceptions.
 *
 * @see DiskOperations
 */
public class DiskReportingOperations
  extends DiskOperations
  implements IDiskReportingService, DiskManagerFilterKeys
{
  /**
   * Works out to 30 * 10 * 1000 = 300000. It is handed to CIMClientWrapper.setTimeout only in
   * getDefaultSupportedVolumeSizeRange; the SMI-S branch of getSupportedVolumeSizeRange calls the
   * base class without it.
   */
  protected static final long VOL_SIZE_RANGE_OPERN_TIMEOUT = 30L * 10L * 1000L ; // 5 minutes
  // This constructor is intentionally hidden
  private DiskReportingOperations()
  {}

  /**
   * Passes the DiskManager to DiskOperations; this class adds no fields of its own, so nothing
   * else needs setting up.
   */
  public DiskReportingOperations(DiskManager pDiskManager)
  {
    super(pDiskManager);

  }

  /**
   * Releases nothing of its own, since every connection and CIM client opened here is closed
   * before its method returns; shutdown is left to DiskOperations.
   */
  public void handleServiceShutdown()
  {
    super.handleServiceShutdown();
  }

  /**
   * Empty because the methods here hold no per-instance resources and open what they need on each
   * call.
   */
  protected void initialize()
  {

  }

  /**
   * Returns the base method's key array as is. Java evaluates the return expression before the
   * finally block closes the connection, so the base call must have read everything it needs by
   * the time it returns. A failed close is only traced, so a read that succeeded is still returned
   * to the caller.
   */
  public String[] getStorageSubsystems(HashMap pAttributes)
    throws TPCServerException, InvalidParameterException
  {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageSubsystems", new Object[]
    { pAttributes });
    List mReturn = new LinkedList();

    // Taken before the try block, so an exception thrown by getConnection itself never reaches the
    // finally block or the SQLException mapping below.
    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      return DiskReportingOperationsBase.getStorageSubsystems(pAttributes, mLTH, mConn);
    }
    catch (SQLException pEx)
{
      // Only SQLException is mapped here; the database message becomes the argument of message
      // HWN021503E. InvalidParameterException and MissingParameterException from the base method
      // pass through unchanged, as the throws clause allows.
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        // A close failure is logged through the same trace helper instead of being thrown, so it
        // cannot replace the result or the exception already in flight.
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mReturn);
    }

  }

  /**
   * Returns one attribute map per requested subsystem key. The base method reads the attributes
   * named in pAttribList, using this call's connection and trace helper.
   */
  public HashMap[] getStorageSubsystemAttributes(String[] pSubsystemIDs, String[] pAttribList)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageSubsystemAttributes", new Object[]
    { pSubsystemIDs, pAttribList });
    // Reading pSubsystemIDs.length here means a null key array fails with a NullPointerException
    // before any connection is taken.
    HashMap[] mSSArray = new HashMap[pSubsystemIDs.length];

    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      return DiskReportingOperationsBase.getStorageSubsystemAttributes(pSubsystemIDs, pAttribList,
        mLTH, mConn);
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mSSArray);
    }
  }

  /**
   * Lists the port keys of one subsystem, filtered by pAttributes, through the base class on a
   * connection that lasts for this call only.
   */
  public String[] getPortsForSubsystem(String pSubsystemID, HashMap pAttributes)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPortsForSubsystem", new Object[]
    { pSubsystemID, pAttributes });

    List mReturn = new LinkedList();

    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      return DiskReportingOperationsBase.getPortsForSubsystem(pSubsystemID, pAttributes, mLTH, mConn);
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mReturn);
    }

  }

  /**
   * Returns one attribute map per port key. As in the other attribute readers, a null pPortIDs
   * fails on the length read below, before any connection is opened.
   */
  public HashMap[] getPortAttributes(String[] pPortIDs, String[] pAttribList)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPortAttributes", new Object[]
    { pPortIDs, pAttribList });
    HashMap[] mPortArray = new HashMap[pPortIDs.length];

    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      return (DiskReportingOperationsBase.getPortAttributes(pPortIDs, pAttribList, mLTH, mConn));
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mPortArray);
    }
  }

  /**
   * Lists the I/O group keys of one subsystem, filtered by pAttributes.
   */
  public String[] getIOGroupsForSVC(String pSubsystemID, HashMap pAttributes)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getIOGroupsForSVC", new Object[]
    { pSubsystemID, pAttributes });

    List mReturn = new LinkedList();

    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      return (DiskReportingOperationsBase.getIOGroupsForSVC(pSubsystemID, pAttributes, mLTH, mConn));
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        // Here a failed close is thrown as HWN021503E rather than traced. The caller therefore
        // gets an exception even when the query itself succeeded, and that exception replaces any
        // exception already on its way out of the try block.
        throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
      }
      mLTH.exit(mReturn);
    }
  }

  /**
   * Lists the extent keys of one subsystem, filtered by pAttributes; like getIOGroupsForSVC, it
   * turns a close failure into a thrown server exception.
   */
  public String[] getExtentsForSubsystem(String pSubsystemID, HashMap pAttributes)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExtentsForSubsystem", new Object[]
    { pSubsystemID, pAttributes });

    List mReturn = new LinkedList();

    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      return DiskReportingOperationsBase.getExtentsForSubsystem(pSubsystemID, pAttributes, mLTH, mConn);
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
      }
      mLTH.exit(mReturn);
    }

  }

  /**
   * Returns one attribute map per extent key through the base class. A close failure is thrown as
   * HWN021503E instead of being traced.
   */
  public HashMap[] getExtentAttributes(String[] extentKeys, String[] pAttribList)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExtentAttributes", new Object[]
    { extentKeys, pAttribList });
    HashMap[] mExtentArray = new HashMap[extentKeys.length];

    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      return (DiskReportingOperationsBase
        .getExtentAttributes(extentKeys, pAttribList, mLTH, mConn));
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
      }
      mLTH.exit(mExtentArray);
    }
  }

  /**
   * Lists the physical volume keys of one subsystem, filtered by pAttributes; close failures are
   * only traced.
   */
  public String[] getPhysicalVolumesForSubsystem(String pSubsystemID, HashMap pAttributes)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPhysicalVolumesForSubsystem", new Object[]
    { pSubsystemID, pAttributes });

    List mReturn = new LinkedList();
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      return (DiskReportingOperationsBase.getPhysicalVolumesForSubsystem(pSubsystemID, pAttributes,
        mLTH, mConn));
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mReturn);
    }
  }

  /**
   * Returns one attribute map per physical volume key; a null key array fails on the length read
   * below, before a connection is taken.
   */
  public HashMap[] getPhysicalVolumeAttributes(String[] physicalVolumeKeys, String[] pAttribList)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPhysicalVolumeAttributes", new Object[]
    { physicalVolumeKeys, pAttribList });
    HashMap[] mPVArray = new HashMap[physicalVolumeKeys.length];

    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      return (DiskReportingOperationsBase.getPhysicalVolumeAttributes(physicalVolumeKeys,
        pAttribList, mLTH, mConn));
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mPVArray);
    }
  }

  /**
   * Returns one attribute map per I/O group key. A close failure is rethrown as HWN021503E, like
   * the other I/O group and extent methods.
   */
  public HashMap[] getIOGroupAttributes(String[] pIOGroupKeys, String[] pAttribList)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getIOGroupAttributes", new Object[]
    { pIOGroupKeys, pAttribList });
    HashMap[] mIOGroupArray = new HashMap[pIOGroupKeys.length];

    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      return (DiskReportingOperationsBase.getIOGroupAttributes(pIOGroupKeys, pAttribList, mLTH, mConn));
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
      }
      mLTH.exit(mIOGroupArray);
    }
  }

  /**
   * Lists the storage pool keys of one subsystem, filtered by pAttributes, through the base class.
   */
  public String[] getStoragePoolsForSubsystem(String pSubsystemID, HashMap pAttributes)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStoragePoolsForSubsystem", new Object[]
    { pSubsystemID, pAttributes });

    List mReturn = new LinkedList();
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      return DiskReportingOperationsBase.getStoragePoolsForSubsystem(pSubsystemID, pAttributes,
        mLTH, mConn);
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mReturn);
    }
  }

  /**
   * Sets a STAR backend type.
   * 
   * @param attributes
   *          Attributes for the stored backend type.
   * @throws TPCServerException
   * @throws InvalidParameterException
   * @throws MissingParameterException
   */
  public boolean setSTARBackendType(Hashtable<String, Object> attributes) throws TPCServerException,
    InvalidParameterException, MissingParameterException
  {
    // The entry trace carries an empty argument array, so the attributes themselves never show up
    // in the trace. No commit is issued in this wrapper, unlike the STAR delete methods below.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "setSTARBackendType", new Object[0]);
    boolean retVal = false;
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      // The result is stored, not returned, inside the try block, so the return below runs only
      // when neither the base call nor the SQLException mapping threw.
      retVal = (DiskReportingOperationsBase.setSTARBackendType(mLTH, mConn, attributes));
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
      {
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(retVal);
    }
    return retVal;
  }

  /**
   * Sets a STAR backend RAID-type.
   * 
   * @param attributes
   *          Attributes for the stored RAID backend type.
   * @throws TPCServerException
   * @throws InvalidParameterException
   * @throws MissingParameterException
   */
  public boolean setSTARBackendRAIDType(Hashtable<String, Object> attributes)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    // Follows setSTARBackendType step for step, with the base method for RAID backend types; the
    // attributes are not traced and no commit is issued here.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "setSTARBackendRAIDType", new Object[0]);
    boolean retVal = false;
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      retVal = DiskReportingOperationsBase.setSTARBackendRAIDType(mLTH, mConn, attributes);
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
      {
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(retVal);
    }
    return retVal;
  }

  /**
   * Sets a STAR backend DISK-type.
   * 
   * @param attributes
   *          Attributes for the stored DISK backend type.
   * @throws TPCServerException
   * @throws InvalidParameterException
   * @throws MissingParameterException
   */
  public boolean setSTARBackendDiskType(Hashtable<String, Object> attributes)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    // Follows setSTARBackendType step for step, with the base method for disk backend types.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "setSTARBackendDiskType", new Object[0]);
    boolean retVal = false;
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      retVal = DiskReportingOperationsBase.setSTARBackendDiskType(mLTH, mConn, attributes);
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
      {
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(retVal);
    }
    return retVal;
  }

  /**
   * Returns the STAR backend types.
   * 
   * @throws TPCServerException
   * @throws InvalidParameterException
   * @throws MissingParameterException
   */
  public HashMap<Integer, HashMap<String, Object>> getSTARBackendTypes() throws TPCServerException,
    InvalidParameterException, MissingParameterException
  {
    // The outer map is keyed by Integer and holds one attribute map per backend type. The empty
    // map made here is what the exit trace records only if the base call throws before the
    // assignment.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSTARBackendTypes", new Object[0]);
    HashMap<Integer, HashMap<String, Object>> retVal = new HashMap<Integer, HashMap<String, Object>>();
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      retVal = (DiskReportingOperationsBase.getSTARBackendTypes(mLTH, mConn));
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
      {
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(retVal);
    }
    return retVal;
  }

  /**
   * Returns the STAR RAID-backend types.
   * 
   * @throws TPCServerException
   * @throws InvalidParameterException
   * @throws MissingParameterException
   */

  public HashMap<Integer, HashMap<String, Object>> getSTARBackendRAIDTypes()
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    // Same structure as getSTARBackendTypes, for RAID backend types; the empty map created below
    // stands only until the base call's result replaces it.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSTARBackendRAIDTypes", new Object[0]);
    HashMap<Integer, HashMap<String, Object>> retVal = null;
    retVal = new HashMap<Integer, HashMap<String, Object>>();
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      retVal = DiskReportingOperationsBase.getSTARBackendRAIDTypes(mLTH, mConn);
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
      {
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(retVal);
    }
    return retVal;
  }

  /**
   * Returns the STAR DISK-backend types.
   * 
   * @throws TPCServerException
   * @throws InvalidParameterException
   * @throws MissingParameterException
   */
  public HashMap<Integer, HashMap<String, Object>> getSTARBackendDiskTypes()
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    // Same structure as getSTARBackendTypes, for disk backend types.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSTARBackendDiskTypes", new Object[0]);
    HashMap<Integer, HashMap<String, Object>> retVal = null;
    retVal = new HashMap<Integer, HashMap<String, Object>>();
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      retVal = DiskReportingOperationsBase.getSTARBackendDiskTypes(mLTH, mConn);
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
      {
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(retVal);
    }
    return retVal;
  }

  /**
   * Deletes a STAR backend type and commits the change.
   * 
   * @param type
   * @throws TPCServerException
   * @throws InvalidParameterException
   * @throws MissingParameterException
   */
  public boolean deleteSTARBackendType(String type) throws TPCServerException,
    InvalidParameterException, MissingParameterException
  {
    // The commit runs whenever the base call returns normally, so it also runs when the base
    // method reports false. The returned flag alone tells the caller whether a type was removed.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteSTARBackendType", new Object[0]);
    boolean successful = false;
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      successful = DiskReportingOperationsBase.deleteSTARBackendType(mLTH, mConn, type);
      // Comes after the base call and is skipped when the call throws; in that case only the
      // rollback in the finally block acts on the transaction.
      mConn.commit();
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
      {
        // The delete commits in the try block; a delete that threw is rolled back here, so
        // close does not commit its first statements.
        mConn.rollback();
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
    }
    // Traced after the finally block, so the exit is recorded only on the success path; a thrown
    // exception leaves the trace without an exit entry.
    mLTH.exit(successful);
    return successful;
  }

  /**
   * Deletes a STAR backend RAID-type and commits the change.
   * 
   * @param type
   * @throws TPCServerException
   * @throws InvalidParameterException
   * @throws MissingParameterException
   */
  public boolean deleteSTARBackendRAIDType(String type) throws TPCServerException,
    InvalidParameterException, MissingParameterException
  {
    // Deletes a RAID backend type with the same commit and rollback order as
    // deleteSTARBackendType. Its trace entry and exit carry the name deleteSTARBackendType.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteSTARBackendType", new Object[0]);
    boolean successful = false;
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      successful = DiskReportingOperationsBase.deleteSTARBackendRAIDType(mLTH, mConn, type);
      mConn.commit();
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
      {
        // As in deleteSTARBackendType, a delete that threw is rolled back before the close.
        mConn.rollback();
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
    }
    mLTH.exit(successful);
    return successful;
  }

  /**
   * Deletes a STAR backend DISK-type and commits the change.
   * 
   * @param type
   * @throws TPCServerException
   * @throws InvalidParameterException
   * @throws MissingParameterException
   */
  public boolean deleteSTARBackendDiskType(String type) throws TPCServerException,
    InvalidParameterException, MissingParameterException
  {
    // Deletes a disk backend type with the same commit and rollback order as
    // deleteSTARBackendType, and it traces under that method's name as well.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteSTARBackendType", new Object[0]);
    boolean successful = false;
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      successful = DiskReportingOperationsBase.deleteSTARBackendDiskType(mLTH, mConn, type);
      mConn.commit();
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
      {
        // As in deleteSTARBackendType, a delete that threw is rolled back before the close.
        mConn.rollback();
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
    }
    mLTH.exit(successful);
    return successful;
  }

  /**
   * Returns one attribute map per pool key from the base class; a null pPoolIDs fails on the
   * length read below, before any connection is taken.
   */
  public HashMap[] getStoragePoolAttributes(String[] pPoolIDs, String[] pAttribList)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStoragePoolAttributes", new Object[]
    { pPoolIDs, pAttribList });

    HashMap[] mPortArray = new HashMap[pPoolIDs.length];
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      return DiskReportingOperationsBase.getStoragePoolAttributes(pPoolIDs, pAttribList, mLTH, mConn);
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mPortArray);
    }
  }

  /**
   * Both maps are keyed by pool ID with a long reservation amount, one for physical and one for
   * virtual capacity, tied to the given schedule. The trace helper is not passed to the base
   * method, and this wrapper issues no commit or rollback of its own.
   */
  public boolean storeOptimizationPoolReservations(int scheduleID,
    HashMap<Integer, Long> pool2PhysicalCapacityReservation,
    HashMap<Integer, Long> pool2VirtualCapacityReservation) throws TPCRemoteException,
    TPCServerException
  {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "storeOptimizationPoolReservations",
      new Object[]
      { scheduleID, pool2PhysicalCapacityReservation, pool2VirtualCapacityReservation });

    boolean successful = false;
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      successful = DiskReportingOperationsBase.storeOptimizationPoolReservations(scheduleID,
        pool2PhysicalCapacityReservation, pool2VirtualCapacityReservation, mConn);
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
      {
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
    }
    mLTH.exit(successful);
    return successful;
  }

  /**
   * Removes Optimization pool reservation of the provided schedule id
   * 
   * @param scheduleID
   *          given schedule id
   * 
   * @return true if successful in removing reservation of the provided schedule ID
   */
  public boolean removeOptimizationPoolReservations(int scheduleID) throws TPCRemoteException,
    TPCServerException
  {
    // Removes the reservations stored under the schedule ID and returns the base method's flag. As
    // with storing, the transaction is left as the base method handles it.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeOptimizationPoolReservations",
      new Object[]
      { scheduleID });

    boolean successful = false;
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      successful = DiskReportingOperationsBase.removeOptimizationPoolReservations(scheduleID, mConn);

    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
      {
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
    }
    mLTH.exit(successful);
    return successful;
  }

  /**
   * Applies the attribute map to every pool key in pPoolIDs in one base call on one connection.
   * The returned flag is traced after the finally block, so only successful calls trace an exit.
   */
  public boolean setStoragePoolAttributes(String[] pPoolIDs,
    HashMap<String, Integer> pAttribList) throws TPCServerException, InvalidParameterException,
    MissingParameterException
    {

      LogTraceHelper mLTH = LogTraceHelper.entry(this, "setStoragePoolAttributes", new Object[]
        { pPoolIDs, pAttribList });

      boolean successful = false;
      DBConnection mConn = ServiceUtils.getConnection();
      try
{
        successful = DiskReportingOperationsBase.setStoragePoolAttributes(pPoolIDs, pAttribList, mLTH,
          mConn);
      }
      catch (SQLException pEx)
{
        throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
      }
      finally
{
        try
{
          mConn.close();
        }
        catch (SQLException pEx)
        {
          mLTH.traceError(pEx.getMessage(), pEx);
        }
      }
      mLTH.exit(successful);
      return successful;

    }

  /**
   * Array overload: returns one STAR attribute map per pool key. The untyped HashMap array below
   * matches the declared generic return only through an unchecked conversion.
   */
  public HashMap<String, Integer>[] getStoragePoolSTARAttributes(String[] pPoolIDs)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStoragePoolSTARAttributes", new Object[]
      { pPoolIDs });

    HashMap[] mPortArray = new HashMap[pPoolIDs.length];
    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      return DiskReportingOperationsBase.getStoragePoolSTARAttributes(pPoolIDs, mLTH, mConn);
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mPortArray);
    }
  }

  /**
   * Single-pool overload of the method above. It is chosen by the String argument type and returns
   * one map instead of an array.
   */
  public HashMap<String, Integer> getStoragePoolSTARAttributes(String pPoolID)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStoragePoolSTARAttributes", new Object[]
      { pPoolID });

    HashMap mPortArray = new HashMap();
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      return DiskReportingOperationsBase.getStoragePoolSTARAttributes(pPoolID, mLTH, mConn);
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mPortArray);
    }
  }

  /**
   * Array overload that writes the same STAR attribute map to every listed pool and returns a
   * success flag. The String overload further down returns a computed int instead.
   */
  public boolean setStoragePoolSTARAttributes(String[] pPoolIDs,
    HashMap<String, Integer> pAttribList) throws TPCServerException, InvalidParameterException,
    MissingParameterException
    {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "setStoragePoolSTARAttributes", new Object[]
        { pPoolIDs, pAttribList });

      boolean successful = false;
      DBConnection mConn = ServiceUtils.getConnection();
      try
{
        successful = DiskReportingOperationsBase.setStoragePoolSTARAttributes(pPoolIDs, pAttribList,
          mLTH, mConn);
      }
      catch (SQLException pEx)
{
        throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
      }
      finally
{
        try
{
          mConn.close();
        }
        catch (SQLException pEx)
        {
          mLTH.traceError(pEx.getMessage(), pEx);
        }
      }
      mLTH.exit(successful);
      return successful;
    }

  /**
   * The outer key is an Integer pool identifier and the inner map holds the STAR attributes to
   * write for it, so several pools can get different values in one call and on one connection.
   */
  public boolean updateStoragePoolSTARAttributes(
    HashMap<Integer, HashMap<String, Integer>> updateList) throws TPCServerException,
    InvalidParameterException, MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateStoragePoolSTARAttributes", new Object[]
      { updateList });

    boolean successful = false;
    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      successful = DiskReportingOperationsBase.updateStoragePoolSTARAttributes(updateList, mLTH,
        mConn);
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
    }
    mLTH.exit(successful);
    return successful;
  }

  /**
   * Keys of updateList are handed on as pool IDs, first to the base update and then to the
   * compliance service. An empty map still makes both calls, the second with an empty list.
   */
  public boolean setStoragePoolTierID(HashMap<Integer, Integer> updateList)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "setStoragePoolTierID", new Object[]
      { updateList });

    boolean successful = false;
    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      successful = DiskReportingOperationsBase.setStoragePoolTierID(updateList, mLTH, mConn);
      // update the compliance status of the volumes in the changed pools
      ISMACManagerService bSCManager = (ISMACManagerService) ServiceRegistry.bindLocal(
        "SMACManagerService", ISMACManagerService.class);
      // Runs only after the base update returned without an SQLException. It takes a copy of the
      // key set, so the compliance service gets exactly the pools this call changed, on a service
      // looked up in the local registry on every call.
      bSCManager.updateComplianceStatusForVolumesFromStoragePools(new ArrayList<Integer>(
        updateList.keySet()));
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
    }
    mLTH.exit(successful);
    return successful;
  }

  /**
   * Returns the base method's list of Long subsystem identifiers behind one pool. The list stays
   * null in the exit trace if the base call throws.
   */
  public List<Long> retrieveBackendSubsystemsForStoragePool(int poolID)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "retrieveBackendSubsystemsForStoragePool",
      new Object[]
      { poolID });

    List<Long> subsystemList = null;
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      subsystemList = DiskReportingOperationsBase.retrieveBackendSubsystemsForStoragePool(poolID,
        mLTH, mConn);
    }
    catch (SQLException pEx)
    {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
    {
      try
      {
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
    }
    mLTH.exit(subsystemList);
    return subsystemList;
  }

  /**
   * Lists the volume keys in one pool, filtered by pAttributes, through the base class.
   */
  public String[] getStorageVolumesForPool(String poolID, HashMap pAttributes)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageVolumesForPool", new Object[]
      { poolID, pAttributes });

    List mReturn = new LinkedList();
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      return DiskReportingOperationsBase.getStorageVolumesForPool(poolID, pAttributes, mLTH, mConn);
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mReturn);
    }
  }

  /**
   * Lists the volume keys of one subsystem, filtered by pAttributes.
   */
  public String[] getStorageVolumesForSubsystem(String pSubsystemID, HashMap pAttributes)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageVolumesForSubsystem", new Object[]
      { pSubsystemID, pAttributes });

    List mReturn = new LinkedList();
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      return (DiskReportingOperationsBase.getStorageVolumesForSubsystem(pSubsystemID, pAttributes,
        mLTH, mConn));
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mReturn);
    }
  }

  /**
   * Returns one attribute map per volume key; a null key array fails on the length read below,
   * before a connection is taken.
   */
  public HashMap[] getStorageVolumeAttributes(String[] pStorageVolumeIDs, String[] pAttribList)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageVolumeAttributes", new Object[]
      { pStorageVolumeIDs, pAttribList });
    HashMap[] mVolumeArray = new HashMap[pStorageVolumeIDs.length];

    DBConnection mConn = ServiceUtils.getConnection();
    try
    {
      return DiskReportingOperationsBase.getStorageVolumeAttributes(pStorageVolumeIDs, pAttribList,
        mLTH, mConn);
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mVolumeArray);
    }

  }

  /**
   * Returns assignment data for each listed volume, narrowed by pFilters; the base method builds
   * the maps on this call's connection.
   */
  public HashMap[] getStorageVolumeAssignments(String[] pStorageVolumeIDs, HashMap pFilters)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageVolumeAssignments", new Object[]
      { pStorageVolumeIDs, pFilters });
    HashMap[] mVolumeAssignments = new HashMap[pStorageVolumeIDs.length];

    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      return DiskReportingOperationsBase.getStorageVolumeAssignments(pStorageVolumeIDs, pFilters,
        mLTH, mConn);
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mVolumeAssignments);
    }
  }

  /**
   * pIncludeVolumes reaches the base method but is left out of the entry trace. A close failure is
   * rethrown as HWN021503E rather than traced.
   */
  public HashMap getHostInfo(String pSubsystemID, HashMap pFilters, boolean pIncludeVolumes)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getHostInfo", new Object[]
      { pSubsystemID, pFilters });

    DBConnection mConn = ServiceUtils.getConnection();
    Map mHostInfoMap = new HashMap();
    try
    {

      return (DiskReportingOperationsBase.getHostInfo(pSubsystemID, pFilters, pIncludeVolumes, mLTH, mConn));
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
      }
      mLTH.exit(mHostInfoMap);
    }

  }

  /**
   * Reads the host types supported by one subsystem. As in getHostInfo, a failed close is thrown
   * to the caller.
   */
  public HostType[] getHostTypes(String pSubsystemID) throws TPCServerException,
    InvalidParameterException, MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getHostTypes", new Object[]
      { pSubsystemID });
    List mReturn = new LinkedList();
    DBConnection mConn = ServiceUtils.getConnection();
    try
    {

      return (DiskReportingOperationsBase.getHostTypes(pSubsystemID, mLTH, mConn));
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
      }
      mLTH.exit(mReturn);
    }
  }

  /**
   * Only the pool ID goes into the entry trace; the redundancy and delta reservation arguments are
   * passed on untraced. The pool ID must carry its subsystem, because the subsystem key is derived
   * from it before anything is read.
   */
  public long[] getSupportedVolumeSizeRange(String pStoragePoolID, int pDataRedundancy,
    int packageRedundancy, int pDeltaReservation) throws TPCServerException,
    InvalidParameterException, MissingParameterException
  {
     LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSupportedVolumeSizeRange", new Object[]
     { pStoragePoolID });

     long [] result = null;
     String storageSubsystemKey = null;
     StorageSubsystem storageSubsystem = null;
     StoragePool storagePool = null;
     DBConnection mConn = ServiceUtils.getConnection();
     try
     {
       // get storage subsystem from db that that owns the pool
       storageSubsystemKey =
         ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pStoragePoolID, mLTH);
       // The subsystem has to be loaded first, because the pool lookup below is scoped by the
       // subsystem's internal ID and the transport choice depends on the subsystem.
       storageSubsystem = ExternalKeyManager.getStorageSubsystem(storageSubsystemKey, mConn);
       // fetch storage pool object from db
       storagePool =
         ExternalKeyManager
           .getStoragePool(pStoragePoolID, storageSubsystem.getSubsystemId(), mConn);

       // if native API (NAPI) path is enabled for this subsystem, use NAPI to compute numbers
       if(DiskManagerOperation.usesNativeConnection(storageSubsystem)){
         // The NAPI result is returned directly; the finally block still closes the connection and
         // traces the array.
         result = getNAPISupportedVolumeSizes(storageSubsystem, storagePool, pDataRedundancy,
           packageRedundancy, pDeltaReservation);
         return result;
       }

       // SMIS path is enabled. So, use provided method without timeout
       result = DiskReportingOperationsBase.getSupportedVolumeSizeRange(pStoragePoolID, pDataRedundancy,
         packageRedundancy, pDeltaReservation, mLTH, mConn);
       return result;
     }
     catch (IDParseException mEx)
     {
       // pool ID could not be parsed
       throw DiskMessageHelper.getInvalidParameterException(1, "HWN020003E", pStoragePoolID, mLTH);
     }
     catch (EntityNotFoundException mEX)
     {
       // entity not found
       throw DiskMessageHelper.getInvalidParameterException(1, "HWN021654E", mEX.getID(), mLTH);
     }
     catch (SQLException e)
    {
      // By this point an unparsable pool ID has become an invalid-parameter error (HWN020003E) and
      // a missing subsystem or pool has become HWN021654E with the missing ID; only database
      // errors reach this server exception.
      throw DiskMessageHelper.getTPCServerException("HWN021503E", e.getMessage(), mLTH);
    }
     finally
     {
       // Guards the close even though the connection is obtained before the try block.
       if(mConn != null){
         try
         {
           mConn.close();
         }
         catch (SQLException pEx)
         {
           mLTH.traceError(pEx.getMessage(), pEx);
         }
       }
       mLTH.exit(result);
     }
  }

  // returns volume size info using native API connection rather than SMI-S
  private long[] getNAPISupportedVolumeSizes(StorageSubsystem pStorageSubsystem, StoragePool pStoragePool, int pDataRedundancy,
    int packageRedundancy, int pDeltaReservation)
  {
    // Chooses the calculator by the subsystem's OS type. Type 25 goes to ESSNIVolModificationOD
    // and type 36 to XIVVolModificationOD, and every other type falls through to the generic
    // VolumeModificationOD. All three get the same five arguments.
    long[] result = new long[3];
    short ssType = pStorageSubsystem.getOsType();
    if (ssType == 25)
      result =
        ESSNIVolModificationOD.getDefaultSupportedVolumeSizeRange(pStorageSubsystem,
          pStoragePool, pDataRedundancy, packageRedundancy, pDeltaReservation);
    else if (ssType == 36)
      result =
              XIVVolModificationOD.getDefaultSupportedVolumeSizeRange(pStorageSubsystem,
                pStoragePool, pDataRedundancy, packageRedundancy, pDeltaReservation);
    else
      result =
        VolumeModificationOD.getDefaultSupportedVolumeSizeRange(pStorageSubsystem,
          pStoragePool, pDataRedundancy, packageRedundancy, pDeltaReservation);
    return result ;
  }

  /**
   * Computes the default size range of one pool, either over NAPI or through an SMI-S storage
   * configuration plugin. Unlike getSupportedVolumeSizeRange, it checks that the pool ID is
   * present and opens the connection only after the pool ID has been parsed.
   */
  public long[] getDefaultSupportedVolumeSizeRange(String pStoragePoolID)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDefaultSupportedVolumeSizeRange",
      new Object[]
      { pStoragePoolID });

    // If an exception is thrown before a branch assigns a result, this three-zero array is what
    // the exit trace records.
    long[] result =
    { 0, 0, 0 };
    DBConnection mConn = null;
    CIMClientWrapper bCimClient = null;
    try
    {
      // Runs before any connection or parsing, so a missing pool ID costs no database access.
      ParameterChecker.assertMandatoryParameter(1, "StoragePoolID", pStoragePoolID, mLTH);

      StorageSubsystem storageSubsystem = null;
      StoragePool storagePool = null;

      CIMObjectPath storageSystemCIMOP = null;
      CIMObjectPath storagePoolCIMOP = null;

      String storageSubsystemKey = null;
      try
      {
        // An unparsable ID is the caller's error here and becomes HWN020003E; mConn is still null
        // at this point, which is why the finally block checks it.
        storageSubsystemKey =
          ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pStoragePoolID, mLTH);
      }
      catch (IDParseException mEx)
      {
        throw DiskMessageHelper.getInvalidParameterException(1, "HWN020003E", pStoragePoolID, mLTH);
      }

      // Opened only after the pool ID has parsed; the same connection is used for both lookups and
      // stays open until the finally block, including during the CIM call.
      mConn = ServiceUtils.getConnection();
      try
      {
        storageSubsystem = ExternalKeyManager.getStorageSubsystem(storageSubsystemKey, mConn);
        storagePool =
          ExternalKeyManager
            .getStoragePool(pStoragePoolID, storageSubsystem.getSubsystemId(), mConn);

        // On the NAPI path no CIM client is created, so the finally block finds bCimClient null
        // and closes only the connection.
        if(DiskManagerOperation.usesNativeConnection(storageSubsystem)){
          result = getNAPIDefaultVolumeSizes(storageSubsystem, storagePool);
          return result;
        }
      }
      catch (IDParseException mEx)
{
        // stored key could not be parsed
        throw DiskMessageHelper.getTPCServerException("HWN021503E", mEx.getMessage(), mLTH);
      }
      catch (EntityNotFoundException mEX)
{
        // entity not found
        throw DiskMessageHelper.getInvalidParameterException(1, "HWN021654E", mEX.getID(), mLTH);
      }

     // SMI-S path: the selector maps the subsystem's internal ID to connection data that supplies
     // the subsystem's CIM object path, the CIM namespace, the capability and the CIMOM account
     // used below.
     CIMOMSelector bCimomSelector = CIMOMSelector.getSelector();
     CIMOMSelector.SubsystemConnectionData bConData =
     bCimomSelector.getCimomForSubsystem(storageSubsystem.getSubsystemId());

     storageSystemCIMOP = bConData.getSubsystemCop();
     // The pool's object path is built in the namespace reported for this subsystem's CIMOM, so it
     // matches the server the client below connects to.
     storagePoolCIMOP =
       ExternalKeyManager.getCIMObjectPath(storagePool, bConData.getCimNamespace());

     // Collects everything the plugin factory needs: subsystem, subsystem object path, capability,
     // CIMOM and, once it is created, the CIM client.
     ConfigurationParameter mConfParam =
       new ConfigurationParameter(storageSubsystem, storageSystemCIMOP);
     mConfParam.setCapability(bConData.getCapability());
     mConfParam.setCimom(bConData.getCimom());
     // Built from the CIMOM's stored user ID, password, service URL and interop namespace; the
     // client is owned by this method and closed in the finally block.
     bCimClient =
      new CIMClientWrapper(bConData.getCimom().getUserId(),
        bConData.getCimom().getPassword(), bConData.getCimom().getServiceUrl(),
        bConData.getCimom().getInteropSchemaNamespace());
     // Set before the client is handed to the plugin, so every CIM request made for this range is
     // bounded by the 300000 value.
     bCimClient.setTimeout(VOL_SIZE_RANGE_OPERN_TIMEOUT);
     mConfParam.setCIMClientWrapper(bCimClient);

     // The factory picks the plugin from the configuration parameter, and the plugin computes the
     // range from the pool record and the pool's object path.
     IStorageConfigurationPlugin bPlugin = StorageConfigurationPluginFactory.getPlugin(mConfParam);
     result = bPlugin.getDefaultSupportedVolumeSizeRange(storagePool, storagePoolCIMOP);
     return result;
    }
    catch (MalformedURLException e)
{
      e.printStackTrace();
      throw DiskMessageHelper.getTPCServerException("HWN021503E", e.getMessage(), mLTH);
    }
    catch (WBEMException e)
{
      e.printStackTrace();
      throw DiskMessageHelper.getTPCServerException("HWN021503E", e.getMessage(), mLTH);
    }
    finally
{
      try
{
        // The connection is closed before the CIM client, and each close is skipped when its
        // resource was never created.
        if (mConn != null)
        {
          mConn.close();
        }
        if (bCimClient != null)
        {
          bCimClient.close();
        }
      }
      catch (SQLException pEx)
{
        mLTH.traceError(pEx.getMessage(), pEx);
      }

      mLTH.exit(result);
    }
  }

  // returns vol size range using native API (NAPI) connection rather than SMI-S
  private long[] getNAPIDefaultVolumeSizes(StorageSubsystem pStorageSubsystem, StoragePool pStoragePool){
    // NAPI counterpart of the SMI-S plugin path, dispatching on the same OS type values 25 and 36
    // as getNAPISupportedVolumeSizes.
    long[] result = new long[3];
    short ssType = pStorageSubsystem.getOsType();
    if(ssType == 25){
      result = ESSNIVolModificationOD.getDefaultSupportedVolumeSizeRange(pStorageSubsystem, pStoragePool);
    } else if(ssType == 36){
      // reduce XIV vol size ranges to block boundaries, if configured to do so
      XIVVolModificationOD.setUsageOfBlockSizeBoundary(DiskManagerConfigSvc.getBooleanConfigValue("Configuration.XIVVolumeSizeBlockBoundary", false));
      // The setter above is called on the class itself, each time right before this call, so every
      // XIV request picks up the current value of the configuration key, with false as the default
      // passed.
      result = XIVVolModificationOD.getDefaultSupportedVolumeSizeRange(pStorageSubsystem, pStoragePool);
    } else {
      result = VolumeModificationOD.getDefaultSupportedVolumeSizeRange(pStorageSubsystem, pStoragePool);
    }

    return result;
  }

  /**
   * Converts osTypeInt to string name
   */
  public String getOSNameFromOSType(int pOsType) throws TPCServerException
  {
    // Needs no connection. It maps the numeric OS type in two steps through DBConstants tables and
    // returns null when a lookup finds nothing or throws.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getOSNameFromOSType", new Object[]
      { new Integer(pOsType) });
    String mReturn = null;
    try
{
      // Reverse lookup: the number as a decimal string, for example 7 as "7", is searched among
      // the values of the OS_Type table to find its key.
      String mKey = DBConstants.getKeyFromValue("OS_Type", String.valueOf(pOsType));
      // That key is then looked up in the OS_Name_Type table, so both tables must use the same
      // keys for the name to be found.
      mReturn = DBConstants.getValueFromKey("OS_Name_Type", mKey);
    }
    finally
{
      mLTH.exit(mReturn);
    }
    return mReturn;

  }

  /**
   * Converts portTypeInt to string name
   */
  public String getPortNameFromPortType(int pPortType) throws TPCServerException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPortNameFromPortType", new Object[]
      { new Integer(pPortType) });
    String mReturn = null;
    try
{
      // Single reverse lookup: the port type number as a string is matched against the Port_Types
      // values, and the matching key itself is returned as the name.
      mReturn = DBConstants.getKeyFromValue("Port_Types", String.valueOf(pPortType));
    }
    finally
{
      mLTH.exit(mReturn);
    }
    return mReturn;

  }

  /**
   * Gets the vendor name from vendor ID
   */
  public String getVendorNameFromID(int pVendorID) throws TPCServerException
  {
    // Looks up the vendor record by its ID as a decimal string and returns its name. A record that
    // is not found becomes HWN021504E carrying the ID.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getVendorNameFromID", new Object[]
      { new Integer(pVendorID) });
    String mReturn = null;

    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      // A null connection is reported as HWN021800E before any lookup, and the null check in the
      // finally block then skips the close.
      if (mConn == null)
      {
        throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
      }
      Vendor mVendor = ExternalKeyManager.getVendor(String.valueOf(pVendorID), mConn);
      mReturn = mVendor.getVendorName();
    }
    catch (EntityNotFoundException e)
{
      throw DiskMessageHelper.getTPCServerException("HWN021504E", e.getID(), mLTH);
    }
    finally
{
      try
{
        if (mConn != null)
        {
          mConn.close();
        }
      }
      catch (SQLException e)
      {
        mLTH.traceError(e.getMessage(), e);
      }
      mLTH.exit(mReturn);
    }
    return mReturn;
  }

  /**
   * Gets the model name from model ID
   */
  public String getModelNameFromID(int pModelID) throws TPCServerException
  {
    // Same flow as getVendorNameFromID, reading the model record by its ID as a decimal string and
    // returning its model name.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getModelNameFromID", new Object[]
      { new Integer(pModelID) });
    String mReturn = null;

    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      if (mConn == null)
      {
        throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
      }

      Model mModel = ExternalKeyManager.getModel(String.valueOf(pModelID), mConn);
      mReturn = mModel.getModelName();

    }
    catch (EntityNotFoundException e)
{
      throw DiskMessageHelper.getTPCServerException("HWN021504E", e.getID(), mLTH);
    }

    finally
{
      try
{
        if (mConn != null)
        {
          mConn.close();
        }
      }
      catch (SQLException e)
      {
        mLTH.traceError(e.getMessage(), e);
      }
      mLTH.exit(mReturn);
    }
    return mReturn;
  }

  /**
   * This method retrieves Storage subsystem, pool, volume count and unassigned volume info for a list of storage
   * subsystems.
   * 
   * @param subsystemIDs
   *          List specifying key list for storage subsystem entities
   * @param attribList
   *          a List parameter specifying values for the key properties expected in the resulting HashMap array
   * @return a HashMap array of storage subsystem properties and associated values for the specified storage subsystems
   *         objects.
   */
  public HashMap[] getStorageSubsystemAggrInfo(String[] subsystemIDs, String[] attribList)
    throws TPCServerException, InvalidParameterException, MissingParameterException
  {
    // The only wrapper here that delegates to DiskReportingOperationsExtended. The array pre-sized
    // below is replaced by the returned array, so a successful call traces the real result.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageSubsystemAggrInfo", new Object[]
      { subsystemIDs, attribList });
    // A null subsystemIDs fails with a NullPointerException on this length read, before any
    // connection is taken.
    HashMap[] mSSArray = new HashMap[subsystemIDs.length];

    DBConnection mConn = ServiceUtils.getConnection();
    try
{
      // provide aggregated subsystem info
      mSSArray = DiskReportingOperationsExtended.getStorageSubsystemAggrInfo(subsystemIDs,
        attribList, mLTH, mConn);

      return mSSArray;
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
      mLTH.exit(mSSArray);
    }
  }

  /**
   * Single-pool overload that writes the STAR attributes and returns the int the base method
   * computes, held in theoreticalIOCap. The value is 0 only until the base call returns; a failing
   * call throws instead of returning 0.
   */
  public int setStoragePoolSTARAttributes(String poolId, HashMap<String, Integer> pAttribList)
    throws TPCRemoteException, TPCServerException, InvalidParameterException,
    MissingParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "setStoragePoolSTARAttributes", new Object[]
      { poolId, pAttribList });

    int theoreticalIOCap = 0;
    DBConnection mConn = ServiceUtils.getConnection();

    try
    {
      theoreticalIOCap = DiskReportingOperationsBase.setStoragePoolSTARAttributes(poolId,
        pAttribList, mLTH, mConn);
    }
    catch (SQLException pEx)
{
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
    }
    finally
{
      try
{
        mConn.close();
      }
      catch (SQLException pEx)
      {
        mLTH.traceError(pEx.getMessage(), pEx);
      }
    }

    mLTH.exit(theoreticalIOCap);
    return theoreticalIOCap;
  }

}
