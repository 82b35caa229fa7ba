package com.ibm.tpc.fabric.collection;

import com.ibm.log.FileHandler;
import com.ibm.log.LogEventListener;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.SimpleCIMDiscoverProcess;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.util.Hashtable;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import javax.cim.CIMInstance;
import javax.wbem.CloseableIterator;

/**
 * Utility for fabric probes: registers the CIM discovery processes used by fabric collection and
 * offers helpers for job log names, probe policy, timeouts and running a registered process.
 */
public class FabricProbeUtility implements CIMNames {

  protected static final String SEPARATOR  = ",";
  protected static final String CLASS_NAME = "FabricProbeUtility";
  public static final String ARG_USER = "USERID";
  public static final String ARG_PW = "PASSWORD";
  public static final String ARG_URL = "URL";
  public static final String ARG_NS = "NAMESPACE";

  private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();

  static {
    // Runs once when the class loads, so every process name below is registered with the shared
    // Router before any instance can call getEntityFromCIM with it. A name that is not registered
    // here cannot be performed through this class.
    Router
        .getRouter()
        .addProcess(
            "collectFabricFrmSwitch",
            new AssociatorCIMQuery(
                "Collect AdminDomain from ComputerSystem",
                Query.associators(
                    "CIM_ComputerSystem",
                    "CIM_Component",
                    "CIM_AdminDomain",
                    null,
                    null),
                "IN_SYSTEM_COMPUTERSYSTEM",
                CIMInstance.class.getName(), false));

    Router
        .getRouter()
        .addProcess(
            "collectRegisteredSubProfileFromRegisteredProfile",
            new AssociatorCIMQuery(
                "Collect RegisteredSubProfile from RegisteredProfile",
                Query.associators(
                    "CIM_RegisteredProfile",
                    "CIM_SubProfileRequiresProfile",
                    "CIM_RegisteredSubProfile",
                    null,
                    null),
                "IN_SYSTEM_PROFILE",
                CIMInstance.class.getName(), false));

    // get physicalpackage for switch
    Router.getRouter().addProcess(
        "PHYSICALPACKAGING_FAB",
        new AssociatorCIMQuery(
            "Collect PhysicalPackage from ComputerSystem(Switch)",
            Query.associators("CIM_ComputerSystem",
                "CIM_ComputerSystemPackage", "CIM_PhysicalPackage", null, null),
            "IN_SYSTEM_COMPUTERSYSTEM",
            CIMInstance.class.getName(), false));

    // get product for physicalpackage
    Router
        .getRouter()
        .addProcess(
            "PRODUCT_FAB",
            new AssociatorCIMQuery(
                "Collect Product from PhysicalPackage",
                Query
                    .associators(
                        "CIM_PhysicalPackage",
                        "CIM_ProductPhysicalComponent",
                        "CIM_Product",
                        null, null),
                "IN_SYSTEM_PHYSICALPACKAGING_FAB",
                CIMInstance.class.getName(), false));

    // get Remote access info for switch
    Router
        .getRouter()
        .addProcess(
            "REMOTESERVICE_FAB",
            new AssociatorCIMQuery(
                "Collect Remote Access from ComputerSystem(Switch)",
                Query
                    .associators(
                        "CIM_ComputerSystem",
                        "CIM_SAPAvailableForElement",
                        "CIM_RemoteServiceAccessPoint",
                        null,
                        null),
                "IN_SYSTEM_COMPUTERSYSTEM",
                CIMInstance.class.getName(), false));

    // get software identity for switch
    Router
        .getRouter()
        .addProcess(
            "SOFTWAREIDENTITY_FAB",
            new AssociatorCIMQuery(
                "Collect Software Identity from ComputerSystem(Switch)",
                Query
                    .associators(
                        "CIM_ComputerSystem",
                        "CIM_InstalledSoftwareIdentity",
                        "CIM_SoftwareIdentity",
                        null,
                        null),
                "IN_SYSTEM_COMPUTERSYSTEM",
                CIMInstance.class.getName(), false));

    // The ENUM_ processes enumerate a whole class at once instead of following associations from
    // one input instance, so they take no IN_SYSTEM_ parameter.
    Router.getRouter().addProcess("ENUM_PHYSICALPACKAGE",
        new SimpleCIMDiscoverProcess(
        "Collect PhysicalPackage",
            false,
            new Query[] { Query.enumerateInstancesQuery("CIM_PhysicalPackage") },
        false));

    Router
        .getRouter()
        .addProcess(
            "ENUM_COMPUTERSYSTEMPACKAGE",
        new SimpleCIMDiscoverProcess(
                "Collect ComputerSystemPackage",
            false,
                new Query[] { Query
                    .enumerateInstancesQuery("CIM_ComputerSystemPackage") },
        false));

    Router
        .getRouter()
        .addProcess(
            "ENUM_PRODUCTPHYSICALCOMPONENT",
        new SimpleCIMDiscoverProcess(
                "Collect ProductPhysicalComponent",
            false,
                new Query[] { Query
                    .enumerateInstancesQuery("CIM_ProductPhysicalComponent") },
        false));

    Router
        .getRouter()
        .addProcess(
            "ENUM_REMOTESERVICEACCESSPOINT",
        new SimpleCIMDiscoverProcess(
                "Collect RemoteAccessPoint",
            false,
                new Query[] { Query
                    .enumerateInstancesQuery("CIM_RemoteServiceAccessPoint") },
        false));

    Router
        .getRouter()
        .addProcess(
            "ENUM_SAPAVAILABLEFORELEMENT",
        new SimpleCIMDiscoverProcess(
                "Collect SapAvailableForElement",
            false,
                new Query[] { Query
                    .enumerateInstancesQuery("CIM_SAPAvailableForElement") },
        false));

    // get all the software identity instances at once
    Router.getRouter().addProcess("ENUM_SOFTWAREIDENTITY",
        new SimpleCIMDiscoverProcess(
            "Collect SoftwareIdentity",
            false,
            new Query[] { Query.enumerateInstancesQuery("CIM_SoftwareIdentity") },
            false));

    Router
        .getRouter()
        .addProcess(
            "ENUM_INSTALLEDSOFTWAREIDENTITY",
        new SimpleCIMDiscoverProcess(
            "Collect InstalledSoftwareIdentity",
            false,
            new Query[] { Query
                    .enumerateInstancesQuery("CIM_InstalledSoftwareIdentity") },
            false));

    // Both ends are CIM_AdminDomain, so the roles are given explicitly to walk from the
    // PartComponent side to the GroupComponent side of CIM_ContainedDomain.
    Router
        .getRouter()
        .addProcess(
            "collectVSANFromFabric",
            new AssociatorCIMQuery(
                "Collect VSAN from Fabric",
                Query.associators(
                    "CIM_AdminDomain",
                    "CIM_ContainedDomain",
                    "CIM_AdminDomain",
                    "PartComponent",
                    "GroupComponent"),
                "IN_SYSTEM_ADMINDOMAIN",
                CIMInstance.class.getName(), false));

    // This and collectZoneCapabilityFromComputerSystem read the same IN_SYSTEM_TOPENTITY key, so
    // the caller picks the process that matches the class of the instance it passes.
    Router
        .getRouter()
        .addProcess(
            "collectZoneCapabilityFromAdminDomain",
            new AssociatorCIMQuery(
                "Collect ZoneCapability from AdminDomain",
                Query.associators(
                    "CIM_AdminDomain",
                    "CIM_ElementCapabilities",
                    "CIM_ZoneCapabilities",
                    "ManagedElement",
                    "Capabilities"),
                "IN_SYSTEM_TOPENTITY",
                CIMInstance.class.getName(), false));

    Router
        .getRouter()
        .addProcess(
            "collectZoneCapabilityFromComputerSystem",
            new AssociatorCIMQuery(
                "Collect ZoneCapability from ComputerSystem",
                Query.associators(
                    "CIM_ComputerSystem",
                    "CIM_ElementCapabilities",
                    "CIM_ZoneCapabilities",
                    "ManagedElement",
                    "Capabilities"),
                "IN_SYSTEM_TOPENTITY",
                CIMInstance.class.getName(), false));

    // get all the elementcapabilities instances at once
    Router.getRouter().addProcess("ENUM_ELEMENTCAPABILITIES_B",
        new SimpleCIMDiscoverProcess("Collect Brocade ElementCapabilities",
      false, new Query[] {Query
          .enumerateInstanceNamesQuery("Brocade_ZoneCapabilitiesInFabric")}, false));

    // The vendor-specific ElementCapabilities processes enumerate instance names only, not full
    // instances.
    Router.getRouter().addProcess("ENUM_ELEMENTCAPABILITIES_I",
        new SimpleCIMDiscoverProcess("Collect IBM ElementCapabilities",
      false, new Query[] {Query
          .enumerateInstanceNamesQuery("IBM_ZoneCapabilitiesInFabric")}, false));

    Router.getRouter().addProcess("ENUM_ELEMENTCAPABILITIES_M",
        new SimpleCIMDiscoverProcess("Collect McData ElementCapabilities",
      false, new Query[] {Query
          .enumerateInstanceNamesQuery("McDATA_FabricZoneCapabilities")}, false));

    Router.getRouter().addProcess("ENUM_ELEMENTCAPABILITIES_Q",
        new SimpleCIMDiscoverProcess("Collect QLogic ElementCapabilities",
      false, new Query[] {Query
          .enumerateInstanceNamesQuery("QLGC_FCSwitchZoningCapabilities")}, false));

    Router.getRouter().addProcess("ENUM_ELEMENTCAPABILITIES_C",
        new SimpleCIMDiscoverProcess("Collect Cisco ElementCapabilities",
      false, new Query[] {Query
          .enumerateInstanceNamesQuery("CISCO_ElementCapabilities")}, false));

    // get all the zonecapabilities instances at once
    Router.getRouter().addProcess("ENUM_ZONECAPABILITIES",
        new SimpleCIMDiscoverProcess("Collect Zone Capabilities",
            false,
            new Query[] {Query
            .enumerateInstancesQuery("CIM_ZoneCapabilities")},
        false));

      // The three FCPort and LogicalModule processes let a port be traced to its switch either
      // directly or through the blade that holds it.
      Router
              .getRouter()
              .addProcess(
                      "collectComputerSystemFromFCPort",
                      new AssociatorCIMQuery(
                              "Collect ComputerSystem (Switch) from FCPort",
                              Query.associators(
                                      "CIM_FCPort",
                                      "CIM_SystemDevice",
                                      "CIM_ComputerSystem",
                                      "PartComponent",
                                      "GroupComponent"),
                              "IN_SYSTEM_FCPORT",
                              CIMInstance.class.getName(), false));
      Router
              .getRouter()
              .addProcess(
                      "collectLogicalModuleFromFCPort",
                      new AssociatorCIMQuery(
                              "Collect LogicalModule (Blade) from FCPort",
                              Query.associators(
                                      "CIM_FCPort",
                                      "CIM_ModulePort",
                                      "CIM_LogicalModule",
                                      "PartComponent",
                                      "GroupComponent"),
                              "IN_SYSTEM_FCPORT",
                              CIMInstance.class.getName(), false));

      Router
              .getRouter()
              .addProcess(
                      "collectComputerSystemFromLogicalModule",
                      new AssociatorCIMQuery(
                              "Collect ComputerSystem (Switch) from LogicalModule (Blade)",
                              Query.associators(
                                      "CIM_LogicalModule",
                                      "CIM_SystemDevice",
                                      "CIM_ComputerSystem",
                                      "PartComponent",
                                      "GroupComponent"),
                              "IN_SYSTEM_LOGICALMODULE",
                              CIMInstance.class.getName(), false));

    // Reads the same IN_SYSTEM_PROFILE key as collectRegisteredSubProfileFromRegisteredProfile.
    Router
        .getRouter()
            .addProcess(
                    "collectSwitchFromRegisteredProfile",
                    new AssociatorCIMQuery(
                            "Collect ComputerSystem from RegisteredProfile",
                            Query.associators(
                                    "CIM_RegisteredProfile",
                                    "CIM_ElementConformsToProfile",
                                    "CIM_ComputerSystem",
                                    null,
                                    null),
                            "IN_SYSTEM_PROFILE",
                            CIMInstance.class.getName(), false));

        // Uses IN_SYSTEM_TOPENTITY, the same key as the zone capability processes.
        Router
                .getRouter()
                .addProcess(
                        "collectZoneServiceFromAdminDomain",
                        new AssociatorCIMQuery(
                                "Collect ZoneService from AdminDomain",
                                Query.associators(
                                        "CIM_AdminDomain",
                                        "CIM_HostedService",
                                        "CIM_ZoneService",
                                        null,
                                        null),
                                "IN_SYSTEM_TOPENTITY",
                                CIMInstance.class.getName(), false));
  }

  /**
   * @param mRequest
   * @param mJobLogName
   * @param mDeviceServerRunNumber
   * @return The schedule id found in the job log name, or -1
   */
  public int retrieveScheduleIdFromJobLogName(Request mRequest,
      String mJobLogName, String mDeviceServerRunNumber) {
    // Returns -1 when the name is null, lacks the run number or the marker, or no token holds the
    // marker.
    String method = "retrieveScheduleIdFromJobLogName";
    mLTH.traceEntry(this, method, new Object[] { mRequest, mJobLogName,
        mDeviceServerRunNumber });
    int mScheduleId = -1;
    // The marker is matched case-insensitively as a guard, but each token is then searched
    // case-sensitively, so a name with only an upper-case marker yields -1. Example:
    // "12_probe_fabric.RUN7.log" with run number "RUN7" gives 12.
    String mMarker = "_probe_fabric";
    // The job log name is split at "." and the schedule id is the part of
    // the token that precedes the marker.
    if (mJobLogName != null) {
      int mMarkerIndex = mJobLogName.toLowerCase().indexOf(mMarker);
      // mDeviceServerRunNumber must not be null here once the name is non-null, or indexOf throws.
      if (mJobLogName.indexOf(mDeviceServerRunNumber) != -1
          && mMarkerIndex != -1) {
        // need to get scheduleid
        StringTokenizer st = new StringTokenizer(mJobLogName, ".");
        try {
          while (st.hasMoreTokens()) {
            String mToken = st.nextToken();
            int mMarkerInt = mToken.indexOf(mMarker);
            if (mMarkerInt != -1) {
              // contains marker, need to retrieve scheduleid
              String mNeed = mToken.substring(0, mMarkerInt);
              // A prefix that is not a number throws NumberFormatException, which is not caught
              // here.
              mScheduleId = new Integer(mNeed).intValue();
              break;
            }
          }
        } catch (NoSuchElementException e) {
          // hasMoreTokens guards nextToken, so this handler returns the still-unset -1 without
          // tracing the exit.
          mLTH.traceException(this, method, e, "Cannot retrieve scheduleId");
          if (Configuration.debug) {
            System.err.println("Cannot retrieve scheduleId");
          }
          return mScheduleId;
        }
      }
    }
    mLTH.traceExit(this, method, Integer.valueOf(mScheduleId));
    return mScheduleId;
  }
  /**
   * @param mRequest
   * @param mJobLogger
   * @return A String containing JobLogName
   */
  public String retrieveJobLogName(Request mRequest, ILogger mJobLogger) {
    // Returns the first non-empty file name among the logger's listeners, or the last one checked
    // (possibly null or empty) if none qualifies. Every listener must be a FileHandler or the cast
    // throws ClassCastException.
    String method = "retrieveJobLogName";
    mLTH.traceEntry(this, method);
    String mJobLogName = null;
    if (mJobLogger != null) {
      LogEventListener[] listeners = mJobLogger.getLogEventListeners();
      for (int i = 0; i < listeners.length; i++) {
        FileHandler handler = (FileHandler) listeners[i];
        mJobLogName = handler.getFileName();
        if (mJobLogName != null && !mJobLogName.equals("")) {
          break;
        }
      }
    }
    mLTH.traceExit(this, method, mJobLogName);
    return mJobLogName;
  }

  /**
   * Given a schedule and Fabric returns the probe policy and approach.
   * 
   * @param mRequest
   * @param mScheduleId
   * @param mFabrics
   * @return A String[] with 2 elements: [0] => probe policy [1] => probe approach
   */
  public String[] getProbePolicyAndApproach(Request mRequest, int mScheduleId,
      String[] mFabrics) {
    String method = "getProbePolicyAndApproach";
    mLTH.traceEntry(this, method, new Object[] { "" + mScheduleId,
        "" + mFabrics });

    // Defaults are policy "0" and approach "1"; they hold whenever the schedule has no stored
    // values.
    String[] mPolicyResult = new String[2];
    String mProbePolicy = "0"; // discover fabric segmentation
    String mProbeApproach = "1"; // enumeration

    // Depends on the selected policy
    if (mScheduleId != -1) {
      // A null result, or one with both entries null, means no row exists yet, so a default row is
      // added and the defaults are used for this run.
      mPolicyResult = FabricDbAccess.getProbePolicy(mScheduleId);
      boolean needInsert = false;
      if (mPolicyResult == null) {
        needInsert = true;
      } else if (mPolicyResult != null && mPolicyResult[0] == null
          && mPolicyResult[1] == null) {
        needInsert = true;
      }

      if (needInsert == false) {
        // Each entry overrides its default on its own, so one stored value with one null keeps the
        // default for the other.
        if (mPolicyResult[0] != null) {
          mProbePolicy = mPolicyResult[0];
        }
        if (mPolicyResult[1] != null) {
          mProbeApproach = mPolicyResult[1];
        }
      } else { // add to DB
        try {
          // A failed insert is ignored; the defaults still apply.
          FabricDbAccess.addProbePolicy(mScheduleId);
        } catch (Exception ignore) {
        }// if fails goes with default
      }

    } else {// Assuming mySchedule id = -1 means ad-hoc/non-scheduled
      // discovery

      // Check if entry in server properties
      // If yes -> mProbeApproach = 0 (ASSOCIATOR)
      // Else -> mProbeApproach = 1 (ENUMERATION)

      ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry
          .bindLocal("ConfigService", ISANDBParmsServiceR2.class);
      // For an unscheduled probe the approach switches to "0" when any fabric name is a
      // case-insensitive substring of the property value. This is a substring test, not a list
      // match: fabric "AB" matches a property of "XABY". A null entry in mFabrics throws.
      if (configSvcProxy != null) {
        String fabricsViaAssoc = configSvcProxy.getProperty(
            "FabricNonScheduledProbeViaCIMAssoc",
            "CIM");
        if (mFabrics != null && fabricsViaAssoc != null) {
          for (int i = 0; i < mFabrics.length; i++) {
            if (fabricsViaAssoc.toUpperCase().indexOf(
                mFabrics[i].toUpperCase().trim()) >= 0) {
              mProbeApproach = "0";
              break;
            }
          }
        }
      }
    }

    // mRst holds the raw codes that callers use; the display strings below only go into the trace.
    String[] mRst = new String[] { mProbePolicy, mProbeApproach };

    // Set to display values
    String mppolicy = null;
    String mpapproach = null;
    if (mProbePolicy.equals("0")) {
      mppolicy = "Discover Fabric Segmentation";
    } else if (mProbePolicy
        .equals("1")) {
      mppolicy = "Not Discover Fabric Segmentation";
    }

    if (mProbeApproach.equals("0")) {
      mpapproach = "Associator Approach";
    } else if (mProbeApproach.equals("1")) {
      mpapproach = "Enumeration Approach";
    }

    // Unknown codes fall back to tracing the raw values.
    if (mppolicy != null && mpapproach != null)
      mLTH.traceExit(this, method, "Probe Policy=" + mppolicy
          + ", Probe Approach=" + mpapproach);
    else
      mLTH.traceExit(this, method, "Probe Policy=" + mRst[0]
          + ", Probe Approach=" + mRst[1]);
    return mRst;
  }

  /**
   * Sets the timeout to the parameters being passed to make any request.
   * This timeout value if not configured defaults to 0.
   * 
   * @param pDiscoverRequest
   * @param pParameters
   *        keys of parameters specifying how to contact the CIMOM Thru this
   *        the defined timeout value will be used. The parameter is an Array of
   *        4 String elements defined as <cimom url> = [0]<interop namespace> =
   *        [1]<userid> = [2]<encryptedPassword> = [3]
   */
  public Map setTimeout(Request pDiscoverRequest, Map pParameters) {
    // Reads "http.timeout" from the CIM property group. A non-numeric value throws
    // NumberFormatException, and with no service or no value the timeout stays 0.
    String method = "setTimeout";
    mLTH.traceEntry(this, method);

    // pParameters must hold a non-empty String[] under "CIMOM" or this trace line throws.
    if (mLTH.isTracing(4))
      mLTH.traceInfo(this, method, "Set time out for CIMOM "
          + ((String[]) pParameters.get("CIMOM"))[0]);

    // Set timeout for cimproxy call
    long timeout = 0;

    ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry
        .bindLocal("ConfigService", ISANDBParmsServiceR2.class);
    if (configSvcProxy != null) {
      String mVal = configSvcProxy.getProperty(
          "http.timeout",
          "CIM");
      if (mVal != null)
        timeout = Long.parseLong(mVal);
    }

    // setProbeTimeout's result replaces pParameters, so callers must use the returned map.
    pParameters = this.setProbeTimeout(pParameters, timeout, mLTH);
    mLTH.traceExit(this, method);
    return pParameters;
  }

  /**
   * Sets the timeout for enumeration.
   * 
   * @param pDiscoverRequest
   * @param pParameters
   *        keys of parameters specifying how to contact the CIMOM
   */
  public Map setEnumTimeout(Request pDiscoverRequest, Map pParameters) {
    String method = "setEnumTimeOut";
    mLTH.traceEntry(this, method);

    if (mLTH.isTracing(4))
      mLTH.traceInfo(this, method, "Set time out for CIMOM "
          + ((String[]) pParameters.get("CIMOM"))[0]);

    // Gets the timeout for fabric enumeration
    long timeout = 0;

    // Same flow as setTimeout, but reads "Probe.Timeout.FabricEnum" from the DeviceServer property
    // group.
    ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry
        .bindLocal("ConfigService", ISANDBParmsServiceR2.class);
    if (configSvcProxy != null) {
      String mVal = configSvcProxy.getProperty(
          "Probe.Timeout.FabricEnum",
          "DeviceServer");
      if (mVal != null)
        timeout = Long.parseLong(mVal);
    }

    pParameters = this.setProbeTimeout(pParameters, timeout, mLTH);
    mLTH.traceExit(this, method);
    return pParameters;
  }

  /**
   * Given a Opset name, calls performOperation.
   * 
   * @param pDiscoverRequest
   * @param pParameters
   *        Parameters needed by these op sets.
   * @param pCmd
   *        Actual Operation Name(Opset name)
   * @return CloseableIterator.
   */
  public CloseableIterator getEntityFromCIM(Request pDiscoverRequest,
      Map pParameters, String pCmd) throws Exception {
    String method = "getEntityFromCIM";
    mLTH.traceEntry(this, method, pCmd);
    final CloseableIterator mObjMgrEnum;
    // get the switch and manager attributes

    String[] mTarget = ((String[]) pParameters.get("CIMOM"));
    // The HTTP timeout is applied only when the CIMOM entry has the four-element
    // url/namespace/user/password form.
    if (mTarget.length == 4) {
      setTimeout(pDiscoverRequest, pParameters);
    }

    // perform is keyed by the request id, and waitTilComplete blocks until the job finishes. Only
    // the first job under mManager[1] is inspected.
    String[] mManager = Router.getRouter().perform(pCmd, pParameters,
        new Integer(pDiscoverRequest.getId()).toString());

    Router.getRouter().waitTilComplete(mManager);
    JobInfo mObjectJob = (JobInfo) JobEngine.getInstance().getJobs(mManager[1])
        .get(0);
    // A failed job whose data is an Exception is rethrown. A failure with other data falls
    // through, and that data is then cast as if it were a result, which throws ClassCastException
    // if it is not a CloseableIterator.
    if (!mObjectJob.isSuccessful()) {
      Object mObj = mObjectJob.getResponse().getData();
      if (mObj instanceof Exception) {
        mLTH.traceException(this, method, (Exception) mObj,
            "Exception in cim call");
        if (Configuration.debug) {
          System.err.println("Exception in cim call");
        }
        throw (Exception) mObj;
      }

    }
    Response mResponse = mObjectJob.getResponse();
    // The caller owns the iterator and must close it.
    mObjMgrEnum = (CloseableIterator) mResponse.getData();
    mLTH.traceExit(this, method);
    return mObjMgrEnum;
  }
  

  /**
   * @param pProfile
   *        CIMInstance
   * @return A Comma concatenated String representing Sub Profile of a specific
   *         Switch.
   */

  public String getSubProfileString(Request pDiscoverRequest,
      CIMInstance pProfile, CIMOMSelector.SwitchConnectionData pCIMOM)
      throws Exception {
    // With a null profile nothing is queried and null is passed to convertSubProfile. The iterator
    // is closed only on the normal path; an exception while iterating leaves it open.
    String method = "getSubProfileString";
    mLTH.traceEntry(this, method);
    String mReturn = null;

    if (pProfile != null) {
      CIMInstance mInstance = null;
      StringBuffer mBuffer = new StringBuffer();
      Hashtable<String,Object> mParams = new Hashtable<String,Object>();
      mParams
          .put(
              "CIMOM",
              (String[])new String[] { pCIMOM.getCimom().getServiceUrl(),
                  pCIMOM.getCimom().getInteropSchemaNamespace(),
                  pCIMOM.getCimom().getUserId(),
                  pCIMOM.getCimom().getEncryptedPassword() });
      mParams.put("IN_SYSTEM_PROFILE", (CIMInstance) pProfile);
      final CloseableIterator mObjMgrEnum = getEntityFromCIM(pDiscoverRequest,
              mParams, "collectRegisteredSubProfileFromRegisteredProfile");
      String mValue = null;
      while (mObjMgrEnum.hasNext()) {
        mInstance = (CIMInstance) mObjMgrEnum.next();
        mValue = (String) CIMInstanceHelper.getCIMProperyValue(
            mInstance, "RegisteredName");
        // strip separators so the joined list stays parseable
        mValue = mValue.replaceAll(SEPARATOR, "");
        mBuffer.append(mValue + SEPARATOR);
      }
      closeEnumeration(mObjMgrEnum);
      mReturn = mBuffer.toString();
      // Drops the trailing separator. Example: names "Zone Control" and "FDMI" give "Zone
      // Control,FDMI".
      mReturn = mReturn.endsWith(SEPARATOR) ? mReturn.toString().substring(0,
          mReturn.length() - 1) : mReturn;
    }
    mReturn = convertSubProfile(mReturn);
    // convertSubProfile may add a trailing separator, so it is trimmed again. A null result from
    // it would throw here.
    if (mReturn.endsWith(SEPARATOR)) {
      mReturn = mReturn.substring(0, mReturn.length() - 1);
    }
    mLTH.traceExit(this, method, mReturn);
    return mReturn;
  }

}
