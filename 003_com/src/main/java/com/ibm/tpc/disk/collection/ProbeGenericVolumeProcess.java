/*
 * Probes a single storage volume of a subsystem through a CIM server and hands what it finds to a
 * DiskCIMProcessor for persistence. registerSteps adds four association queries to the Router
 * under the COLLECT_* names, and process later builds DiscoverSteps that refer to them by those
 * names. process first reads database rows to rebuild the volume's CIM object path and reference
 * keys from the stored internal volume ID. It then runs the pool, settings and optional extent
 * phases in order, each only if the previous one succeeded, and commits after each. The shared
 * pParameters map carries the volume and subsystem references that the steps and the two
 * post-processes read.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * Probe process for one volume; it implements CIMNames and DiscoveryConstants only to take on
 * their constants.
 */
public class ProbeGenericVolumeProcess extends DiscoverProcess
                                                           implements
                                                               CIMNames,
                                                               DiscoveryConstants {

  /**
   * Each COLLECT_* value is both the key registerSteps registers a query under and the name a
   * DiscoverStep in process uses to find it, so the two must stay equal.
   */
  protected final static String COLLECT_POOL_FROM_VOLUME =
      "collectPoolFromVolume";

  protected final static String COLLECT_EXTENTPOOL_FROM_VIRTUALPOOL =
      "collectExtentPoolFromVirtualPool";

  protected final static String COLLECT_VOLUMESETTINGS_FROM_VOLUME =
      "collectVolumeSettingsFromVolume";

  protected final static String COLLECT_EXTENTDATA_FROM_STORAGEVOLUME =
      "collectExtentDataFromStorageVolume";

  /*
   * Method declared public static. It must return an array of RegistrationData
   * objects.
   */
  public static RegistrationData[] getRegistrationData() {
    // The result joins three groups in order: DS8k entries for version 1.0.2, then for 1.0.3, then
    // one entry carrying only the process name with every other field null.
    RegistrationData[] mRD1 = IBMDeviceRegistrationDataHelper
        .generateDS8kRegistrationData("probeVolumeProcessName", "1.0.2");
    RegistrationData[] mRD2 = IBMDeviceRegistrationDataHelper
        .generateDS8kRegistrationData("probeVolumeProcessName", "1.0.3");
    RegistrationData[] mRD3 = new RegistrationData[] { new RegistrationData(
        "probeVolumeProcessName", null, null, null, null, null) };
    // Sized to hold all three groups; for example, with 2, 2 and 1 entries the array has 5 slots,
    // and the copies below start at offsets 0, 2 and 4.
    RegistrationData[] mReturn = new RegistrationData[mRD1.length
        + mRD2.length + mRD3.length];
    System.arraycopy(mRD1, 0, mReturn, 0, mRD1.length);
    System.arraycopy(mRD2, 0, mReturn, mRD1.length, mRD2.length);
    System.arraycopy(mRD3, 0, mReturn, mRD1.length + mRD2.length, mRD3.length);
    return mReturn;
  }

  /**
   * Adds the association queries that the steps in process look up by name, so it has to run
   * before any such step is processed.
   */
  public static void registerSteps() {

    // Pool collected for/with Volumes
    Router.getRouter().addProcess(
                    COLLECT_POOL_FROM_VOLUME,
                    new AssociatorCIMQuery(
                                    "Collect Pool from Volume",
                                    Query.associators("CIM_StorageVolume",
                                                      "CIM_AllocatedFromStoragePool",
                                                      "CIM_StoragePool", null,
                                                      null),
                                    "CIM_StorageVolume",
                                    javax.cim.CIMInstance.class.getName(),
                                    false));
    // ExtentPool from SE Volume's VirtualPool
    Router.getRouter().addProcess(
                    COLLECT_EXTENTPOOL_FROM_VIRTUALPOOL,
                    new AssociatorCIMQuery(
                                    "Collect ExtentPool from VirtualPool",
                                    Query.associators(
                                                    "IBMTSDS_VirtualPool",
                                                    "IBMTSDS_VirtualPoolAllocatedFromExtentPool",
                                                    "IBMTSDS_ExtentPool", null,
                                                    null), "CIM_StoragePool",
                                    javax.cim.CIMInstance.class.getName(),
                                    false));
    // Setting collected for/with Volumes
    Router.getRouter().addProcess(
                    COLLECT_VOLUMESETTINGS_FROM_VOLUME,
                    new AssociatorCIMQuery(
                                    "Collect StorageSettings from Volume",
                                    Query.associators("CIM_StorageVolume",
                                                      "CIM_ElementSettingData",
                                                      "CIM_StorageSetting",
                                                      null, null),
                                    "CIM_StorageVolume",
                                    javax.cim.CIMInstance.class.getName(),
                                    false));
    // Extents collected for/with Volumes
    Router.getRouter().addProcess(
                    COLLECT_EXTENTDATA_FROM_STORAGEVOLUME,
                    new AssociatorCIMQuery(
                                    "Collect ExtentData from Volume",
                                    Query.associatorNames("CIM_StorageVolume",
                                                          "CIM_BasedOn",
                                                          "CIM_StorageExtent",
                                                          null, null),
                                    "CIM_StorageVolume",
                                    javax.cim.CIMInstance.class.getName(),
                                    false));
  }

  /**
   * Create a new collector instance.
   */
  public ProbeGenericVolumeProcess() {
    // The two arrays run in parallel: the type at index i belongs to the parameter named at index
    // i. For example, CIMOM is a String[] whose element 0 is read as the service URL and element 1
    // as the namespace.
    super("probeVolumeProcessName",
          false, new String[] {
              "DEVICEID", "SUBSYSTEMID", "CIMOM", "CAPABILITY", "TL_CS",
              "MODEL", "VENDOR", "CIMOMSWLVL" }, new String[] {
              String.class.getName(), String.class.getName(),
              String[].class.getName(), CapabilityData.class.getName(),
              CIMObjectPath.class.getName(), String.class.getName(),
              String.class.getName(), String.class.getName() });
  }

  /**
   * Same parameter declaration as the no-argument constructor, but the caller chooses the
   * description and whether this is a main process.
   */
  public ProbeGenericVolumeProcess(String description,
      boolean mainProcess) {
    super(description, mainProcess, new String[] { "DEVICEID", "SUBSYSTEMID",
        "CIMOM", "CAPABILITY", "TL_CS", "MODEL", "VENDOR",
        "CIMOMSWLVL" }, new String[] { String.class.getName(),
        String.class.getName(), String[].class.getName(),
        CapabilityData.class.getName(), CIMObjectPath.class.getName(),
        String.class.getName(), String.class.getName(),
        String.class.getName() });
  }

  /**
   * Override from DiscoverProcess.
   */
  public TPCResult process(Request pDiscoverRequest, Map pParameters)
      throws ParameterException {
    // create helper object for easier handling of errors
    LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, this,
                                               "ProbeGenericVolumeProcess.process", new Object[] { pParameters });
    // Read only for the log messages; the same key is read again inside the try for the subsystem
    // ID.
    String mSubSystemLogName = (String) pParameters.get("SUBSYSTEMID");
    mLTH.logMsg("HWN021708I", new Object[] { mSubSystemLogName });
    // create the helper that does all persistence for discovered objects
    DiskCIMProcessor mProcessor =
        new DiskCIMProcessor(pDiscoverRequest.getScannerId());

    // configure our helper for a subsystem probe
    mProcessor.initializeForSubsystemProbe(pParameters);

    // Stays true only while every phase succeeds; it decides which later phases run, the
    // processor's end status and the result code.
    boolean status = true;
    try {
      CapabilityData mCapabData =
          (CapabilityData) pParameters.get("CAPABILITY");
      String mSubsystemID = (String) pParameters.get("SUBSYSTEMID");
      CIMObjectPath mSubsystemCOP =
          (CIMObjectPath) pParameters.get("TL_CS");
      // Obtain the TopLevelSubsystem_Identifier using the
      // Internal VolumeId;
      // VOLUMEID_PARAM has the internalID stored in the database
      String mVolumeID = (String) pParameters.get("VOLUMEID_PARAM");

      // One connection serves the three lookups below and is closed before any CIM step runs.
      DBConnection con = ServiceUtils.getConnection();
      // Held as Object so it can be indexed as Object[] below: element 0 is the CIMOM service URL
      // and element 1 the namespace.
      Object obj = pParameters.get("CIMOM");
      // The -1 defaults remain whenever a lookup finds no row. The next query then filters on
      // "-1", and the reference keys carry "-1" as their values.
      int mNamespaceID = -1;

      CIMInstance mCIMVolume = null;
      String mName = null;
      int mSVID = -1;
      int mFormat = -1;
      int mSubSystemID = -1;

      try {
        // Area of obtaining the database Ids for Cimom and Namespace
        Hashtable mWhereClause = new Hashtable();
        Vector bColums = new Vector();
        int mCimomID = -1;

        // First lookup: the registered CIMOM's ID, matched by its service URL.
        bColums.add(new String("REG_CIMOM_ID"));
        mWhereClause.put(TResRegisteredCimomTable.getColumnInfo("SERVICE_URL"),
                         (String) ((Object[]) obj)[0]);

        DBResultSet bDBRes =
            DBQueryAssistant.performRetrieve(
                                             TResRegisteredCimomTable.getTablename(), con,
                                             mWhereClause, bColums);

        // Only the first matching row is used; any further rows are ignored.
        if (bDBRes.next()) {
          mCimomID = bDBRes.getInt("REG_CIMOM_ID");
        }
        bDBRes.closeAll();

        // Each read is committed right away, which ends the transaction before the next query.
        con.commit();

        // Obtaining the CIM_NAMESPACE_ID

        mWhereClause.clear();
        bColums.clear();
        bColums.add(new String("CIM_NAMESPACE_ID"));

        // Second lookup: the namespace ID, matched by CIMOM ID and namespace name together.
        mWhereClause.put(TResCimom2namespaceTable.getColumnInfo("CIMOM_ID"),
                         String.valueOf(mCimomID));
        mWhereClause.put(TResCimom2namespaceTable.getColumnInfo("NAMESPACE"),
                         (String) ((Object[]) obj)[1]);

        bDBRes =
            DBQueryAssistant.performRetrieve(
                                             TResCimom2namespaceTable.getTablename(), con,
                                             mWhereClause, bColums);

        if (bDBRes.next()) {
          mNamespaceID = bDBRes.getInt("CIM_NAMESPACE_ID");
        }
        bDBRes.closeAll();

        con.commit();

        // Extracting the Key volume row with PKEYs made of internal ID
        // and the Namespace Id.
        CimkeyVolume mCimVolume =
            ExternalKeyManager.getStorageVolumeCIM(
                                                   Integer.parseInt(mVolumeID), mNamespaceID, con);

        // Third lookup: the volume's name, name format, SVID and owning subsystem, found by the
        // volume ID held in the key row.
        mWhereClause.clear();
        bColums.clear();
        bColums.add(new String("NAME_FORMAT"));
        bColums.add(new String("SVID"));
        bColums.add(new String("NAME"));
        bColums.add(new String("SUBSYSTEM_ID"));

        mWhereClause.put(TResStorageVolumeTable.getColumnInfo("SVID"),
                         String.valueOf(mCimVolume.getVolumeId()));

        bDBRes =
            DBQueryAssistant.performRetrieve(
                                             TResStorageVolumeTable.getTablename(), con,
                                             mWhereClause, bColums);

        // If no row matches, the name stays null and the numeric fields stay -1.
        if (bDBRes.next()) {
          mName = bDBRes.getString("NAME");
          mFormat = bDBRes.getInt("NAME_FORMAT");
          mSVID = bDBRes.getInt("SVID");
          mSubSystemID = bDBRes.getInt("SUBSYSTEM_ID");
        }
        bDBRes.closeAll();

        con.commit();

        // The object path is rebuilt from the stored keys in the namespace, and the instance is
        // seeded with those keys as its only properties.
        CIMObjectPath mCOP =
            ExternalKeyManager.getCIMObjectPath(mCimVolume,
                                                (String) ((Object[]) obj)[1]);
        mCIMVolume = new CIMInstance(mCOP, mCOP.getKeys());

        // now that we have our starting resources... let's get running...

        DiscoverStep collectPool = null;
        // The settings step and the step built next persist through mProcessor.
        DiscoverStep collectVolumeSettings =
            new DiscoverStep(COLLECT_VOLUMESETTINGS_FROM_VOLUME, null,
                             mProcessor);

        // The step is obtained through an overridable method so that a subclass can substitute its
        // own extent-data step.
        IStep collectExtentData =
            getStepExtentDataForVolume(mProcessor, mCapabData);
        // Space-efficient volumes take a two-hop route. The pool step gets no processor and
        // instead chains a step that follows the VirtualPool to its ExtentPool, and that chained
        // step holds mProcessor. All other volumes get a single pool step that holds the processor
        // directly.
        if (mCIMVolume.getClassName().equals("IBMTSDS_SEVolume")) {
          // SE volumes: follow the virtual pool on to its extent pool
          collectPool =
              new DiscoverStep(COLLECT_POOL_FROM_VOLUME, "CIM_StoragePool",
                               null);
          collectPool.addNextStep(new DiscoverStep(
                                                   COLLECT_EXTENTPOOL_FROM_VIRTUALPOOL,
                                                   null, mProcessor));
        } else {
          collectPool =
              new DiscoverStep(COLLECT_POOL_FROM_VOLUME, null, mProcessor);
        }

        // store this in pParameters to be used for later lookups
        CIMInstance mCIMSubsystem = new CIMInstance(mSubsystemCOP, null);
        pParameters.put("CIM_ComputerSystem", mCIMSubsystem);
        pParameters.put("CIM_StorageVolume", mCIMVolume);

        Hashtable mRefDBKeys = mProcessor.getDBReferences();
        // now create the reference in our helper for later writes.
        // REFERENCE: Hashtable for both the volume and subsystem added to the
        // params
        // in the hash map and is later used in queries to the database.
        CIMInstanceHelper.changeCIMInstanceToHashtable(mCIMVolume);
        Hashtable mHashSubsystem = CIMInstanceHelper.changeCIMInstanceToHashtable(mCIMSubsystem);

        // Every value is stored as a String, so keys that were never found appear as "-1" and the
        // name may be null.
        Hashtable mRefVolumeDBKeys = new Hashtable();
        mRefVolumeDBKeys.put("ref_name", mName);
        mRefVolumeDBKeys.put("ref_name_format", String.valueOf(mFormat));
        mRefVolumeDBKeys.put("ref_storagevolume_id", String.valueOf(mSVID));
        mRefVolumeDBKeys.put("ref_toplevelsystem_id",
                             String.valueOf(mSubSystemID));
        // The same key table is registered with the processor for later writes and placed in
        // pParameters under the volume's class name for the steps.
        mRefDBKeys.put(mCIMVolume.getClassName(), mRefVolumeDBKeys);
        pParameters.put(mCIMVolume.getClassName(), mRefVolumeDBKeys);
        pParameters.put(mCIMSubsystem.getClassName(), mHashSubsystem);

        // The connection is closed before the steps run and set to null, so the finally block
        // below does not close it again.
        con.commit();
        con.close();
        con = null;

        // now that we have our starting resources... let's get running...

        mProcessor.start(pDiscoverRequest.getId());

        // Every phase passes the request ID as a string along with the shared parameter map. Each
        // phase commits through the processor right after it runs, so results of earlier phases
        // are kept even if a later one fails.
        if (status) {
          mLTH.logMsg("HWN021716I", new Object[] { mSubSystemLogName });
          status = collectPool.process(new Integer(
                                                   pDiscoverRequest.getId()).toString(),
                                       pParameters);
          mProcessor.doCommit(mLTH);
        }

        if (status) {
          mLTH.logMsg("HWN021717I", new Object[] { mSubSystemLogName });

          status = collectVolumeSettings.process(new Integer(
                                                             pDiscoverRequest.getId()).toString(),
                                                 pParameters);
          mProcessor.doCommit(mLTH);
        }

        // Extent data is collected only when the capability's extent-data flag equals 1, and only
        // if both earlier phases succeeded.
        if (status && mCapabData.getExtentData() == 1) {
          mLTH.logMsg("HWN021700I", new Object[] { mSubSystemLogName });
          status = collectExtentData.process(new Integer(
                                                         pDiscoverRequest.getId()).toString(),
                                             pParameters);
          mProcessor.doCommit(mLTH);
        }
      } catch (SQLException e) {
        // The rollback is attempted in its own try; if the rollback fails, that failure is ignored
        // so the original SQL error is still logged.
        try {
          con.rollback();
        } catch (SQLException bInnerEx) {
          // no action required at this point
        }
        mLTH.traceError("HWN021503E", e);
        status = false;
      } catch (Throwable bEx) {
        checkException(bEx, mLTH, pParameters);
        status = false;
      }

      try {
        // Both post-processes run only after a fully successful collection, and always in this
        // order: the storage pool update first, then the subsystem post-collection.
        if (status) {
          mLTH.logMsg("HWN021719I", new Object[] { mSubSystemLogName });

          Router.getRouter().perform("StoragePoolUpdatePostProcess",
                                     pParameters,
                                     new Integer(pDiscoverRequest.getId()).toString());
          Router.getRouter().perform("SubsystemPostCollectionProcess",
                                     pParameters,
                                     new Integer(pDiscoverRequest.getId()).toString());
        }
      } catch (Throwable bEx) {
        checkException(bEx, mLTH, pParameters);
        status = false;
      } finally {
        // The connection is still open here only when a failure happened before it was closed
        // above.
        try {
          if (con != null && !con.isClosed()) {
            con.close();
          }
        } catch (SQLException e) {
          mLTH.traceError("HWN021503E", e);
          status = false;
        }
      }
    } finally {
      // Runs even when an exception escapes, so the processor is always ended with the final
      // status and shut down.
      if (mProcessor != null) {
        mProcessor.end(status, pDiscoverRequest.getId());
        mProcessor.shutdown(pDiscoverRequest.getId());
        mProcessor = null;
      }
    }

    // The result code is 0 on success and 1 on any failure.
    mLTH.logMsg("HWN021709I", new Object[] { mSubSystemLogName });
    mLTH.exit(new TPCResult((status) ? 0 : 1));
    return new TPCResult((status) ? 0 : 1);
  }

  /**
   * Get the Step for collecting ExtentData on Volume level.
   */
  protected IStep getStepExtentDataForVolume(DiskCIMProcessor mProcessor,
      CapabilityData mCapability) {
    // The default ignores the capability data and always returns the plain extent-data step backed
    // by mProcessor.
    return new DiscoverStep(COLLECT_EXTENTDATA_FROM_STORAGEVOLUME, null,
                            mProcessor);
  }

  /**
   * Compute and return the ID that will be used for routing.
   */
  public String getScannerId(Map pParameters)
      throws ParameterException {

    // The scanner ID is the prefix, then ":", the CIMOM service URL, "+" and the device ID. For
    // example, CIMOM {"svc", "ns"} with DEVICEID "dev1" gives "IV1:svc+dev1".
    String prefix = "IV1";

    String[] mCIMOM = (String[]) pParameters.get("CIMOM");

    // A missing or empty CIMOM array is rejected here, before element 0 is read.
    if (mCIMOM == null || mCIMOM.length < 1) {
      throw new ParameterException("Missing parameter: CIMOM");
    }
    String mCIMOMServiceURL = mCIMOM[0];

    String mDeviceID = (String) pParameters.get("DEVICEID");
    if (mDeviceID == null) {
      throw new ParameterException("Missing parameter: DEVICEID");
    }

    String mScannerId = prefix + ":" + mCIMOMServiceURL + "+" + mDeviceID;
    return mScannerId;
  }
}
