/*
 * Gathers fabric, switch, blade, port, trunk and zoning data from CIM object managers during a
 * fabric probe and hands it to the mapper layer for storage. The static block registers named
 * query processes with the Router singleton. Collectors run such names through getEntityFromCIM or
 * Router.perform, block until the job ends, and read a CloseableIterator from the JobEngine
 * response; the caller must close that iterator. Collected instances are stored on
 * FabricEntityData objects under string keys such as "PHYSICALPACKAGING_FAB", "PRODUCT_FAB" or
 * "LOGICALPORTGROUP". The persist methods read those keys back and call
 * FabricCIMProcessor.handleEntity in a fixed order, so ids returned by one row, such as
 * ref_port_id or ref_node_id, feed the link rows written after it. Timeouts travel as a fifth
 * element of the "CIMOM" String array that the methods build from a SwitchConnectionData: URL,
 * namespace, user, encrypted password, then timeout.
 */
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
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import java.util.ArrayList;
import javax.cim.CIMObjectPath;
import javax.cim.CIMDataType;
import javax.cim.CIMProperty;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import javax.cim.UnsignedInteger16;
import java.util.Vector;
import java.util.Enumeration;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CimomAndDeviceStatus;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.disk.SubprofileConstants;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.FabswCapabilityData;
import com.ibm.tpc.infrastructure.database.objects.ZoneDatasource;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import javax.cim.UnsignedInteger32;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset;
import com.syrerio.srm.util.SRMCrypto;
import java.util.HashSet;
import javax.cim.UnsignedInteger64;

/**
 * The trace helper is the only instance state, so the throwaway instances created in
 * persistFabSWCapabilityData and isZoneDBChecksumsMatch behave exactly like the caller's own
 * object.
 */
public class FabricProbeUtility implements CIMNames {

  /**
   * Joins registered subprofile names in getSubProfileString; each name has this character
   * stripped first, so the joined text splits back into the same names in convertSubProfile.
   */
  protected static final String SEPARATOR  = ",";
  protected static final String CLASS_NAME = "FabricProbeUtility";
  public static final String ARG_USER = "USERID";
  public static final String ARG_PW = "PASSWORD";
  public static final String ARG_URL = "URL";
  public static final String ARG_NS = "NAMESPACE";

  /**
   * Trace helper used by most methods for entry, exit, warning and exception records;
   * setProbeTimeout also receives one as an argument for its warning.
   */
  private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();

  static {
    // Runs once at class load and registers each named query with the Router singleton. The names
    // registered here must match the strings later passed to Router.perform or getEntityFromCIM.
    // The third AssociatorCIMQuery argument is the parameter-map key under which the caller must
    // put the source CIMInstance, e.g. getFabricFrmSwitch puts the switch under
    // IN_SYSTEM_COMPUTERSYSTEM before running collectFabricFrmSwitch.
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

    // Run by getSubProfileString, which puts the registered profile instance under
    // IN_SYSTEM_PROFILE and joins the RegisteredName of each result.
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

    // The ENUM_ processes enumerate a whole class on the CIMOM instead of following an association
    // from one instance. The ...ViaCIMEnum methods run them and join the results in memory by
    // comparing object path strings.
    Router.getRouter().addProcess("ENUM_PHYSICALPACKAGE",
        new SimpleCIMDiscoverProcess(
        "Collect PhysicalPackage",
            false,
            new Query[] { Query.enumerateInstancesQuery("CIM_PhysicalPackage") },
        false));

    // Its Dependent and Antecedent references link a switch to its physical package in
    // getProductOfSwitchViaCIMEnum and getProductOfProxySwitchViaCIMEnum.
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

    // Its PartComponent references a physical package and its GroupComponent references the
    // product; the product is rebuilt from that GroupComponent path.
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

    // All remote access points of the namespace; the SAPAvailableForElement instances enumerated
    // next decide which one belongs to a switch.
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

    // Its ManagedElement and AvailableSAP references tie a switch to one remote access point.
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

    // Its System and InstalledSoftware references tie a device to a software identity from
    // ENUM_SOFTWAREIDENTITY.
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

    // Run from both getTopFabricEntity4ZoneProbe variants with the fabric domain under
    // IN_SYSTEM_ADMINDOMAIN; the two role names fix which end of CIM_ContainedDomain the fabric
    // plays.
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

    // Both zone-capability association processes read their source from IN_SYSTEM_TOPENTITY, so
    // getZoneCapability can run either one with the same parameter map.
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

    // Same query as the domain variant, but with a switch ComputerSystem as the source instance.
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

    // The ENUM_ELEMENTCAPABILITIES_ processes enumerate instance names only, so their iterators
    // yield CIMObjectPath objects; getZoneCap rebuilds an instance from each path's keys to read
    // ManagedElement and Capabilities.
    Router.getRouter().addProcess("ENUM_ELEMENTCAPABILITIES_I",
        new SimpleCIMDiscoverProcess("Collect IBM ElementCapabilities",
      false, new Query[] {Query
          .enumerateInstanceNamesQuery("IBM_ZoneCapabilitiesInFabric")}, false));

    Router.getRouter().addProcess("ENUM_ELEMENTCAPABILITIES_M",
        new SimpleCIMDiscoverProcess("Collect McData ElementCapabilities",
      false, new Query[] {Query
          .enumerateInstanceNamesQuery("McDATA_FabricZoneCapabilities")}, false));

    // getZoneCapabilityFrmComputerSystemViaCIMEnum runs this _Q process;
    // getZoneCapabilityFrmAdminDomainViaCIMEnum chooses among the _B, _M, _C and _I processes.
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

      // The next three processes map an FCPort to its switch, an FCPort to its blade module and a
      // blade module to its switch; callers supply the source under IN_SYSTEM_FCPORT or
      // IN_SYSTEM_LOGICALMODULE.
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

    // Finds the ComputerSystem instances that declare conformance to a registered profile given
    // under IN_SYSTEM_PROFILE.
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

        // Run by isZoneDBChecksumsMatch through getZoneService, which puts the fabric instance
        // under IN_SYSTEM_TOPENTITY.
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
    // Derives the schedule id from a job log file name. The name must contain the run number
    // anywhere and the marker in any letter case; then the dot-separated token holding the marker
    // yields the digits before it. Example: name "42.17_probe_fabric.log" with run number "42"
    // splits into "42", "17_probe_fabric" and "log", and the second token gives 17. With no match,
    // or a null name, the result stays -1.
    String method = "retrieveScheduleIdFromJobLogName";
    mLTH.traceEntry(this, method, new Object[] { mRequest, mJobLogName,
        mDeviceServerRunNumber });
    // -1 is also the value getProbePolicyAndApproach reads as an unscheduled, ad-hoc probe.
    int mScheduleId = -1;
    String mMarker = "_probe_fabric";
    // The job log name is split at "." and the schedule id is the part of
    // the token that precedes the marker.
    if (mJobLogName != null) {
      // Lowercasing here makes the presence test for the marker case-insensitive.
      int mMarkerIndex = mJobLogName.toLowerCase().indexOf(mMarker);
      // Both conditions must hold; a name with the marker but without this run's number keeps -1.
      if (mJobLogName.indexOf(mDeviceServerRunNumber) != -1
          && mMarkerIndex != -1) {
        // need to get scheduleid
        StringTokenizer st = new StringTokenizer(mJobLogName, ".");
        try {
          while (st.hasMoreTokens()) {
            String mToken = st.nextToken();
            int mMarkerInt = mToken.indexOf(mMarker);
            // The first token containing the marker decides the result; later tokens are not
            // examined because of the break below.
            if (mMarkerInt != -1) {
              // contains marker, need to retrieve scheduleid
              String mNeed = mToken.substring(0, mMarkerInt);
              // The prefix before the marker is parsed as a decimal integer, e.g. "17" gives 17.
              mScheduleId = new Integer(mNeed).intValue();
              break;
            }
          }
        } catch (NoSuchElementException e) {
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
    // Returns the file name of the first listener of the job logger whose name is non-empty, or
    // null when the logger is null or has no listeners. Each listener is cast to FileHandler, so
    // the logger must carry only FileHandler listeners.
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
    // Returns {policy, approach} as code strings. Policy "0" means discover fabric segmentation
    // and "1" not; approach "0" means CIM association traversal and "1" whole-class enumeration,
    // as the display texts below show. Scheduled probes read both from the stored policy row;
    // unscheduled ones, marked by schedule id -1, keep policy "0" and use association only for
    // fabrics listed in the config property.
    String method = "getProbePolicyAndApproach";
    mLTH.traceEntry(this, method, new Object[] { "" + mScheduleId,
        "" + mFabrics });

    // Replaced by the database result below when there is a schedule id; the returned array is
    // built separately at the end.
    String[] mPolicyResult = new String[2];
    String mProbePolicy = "0"; // discover fabric segmentation
    String mProbeApproach = "1"; // enumeration

    // Depends on the selected policy
    if (mScheduleId != -1) {
      // A null result or a row with both fields null means no policy is stored yet: a row is added
      // and this run keeps the defaults. A row with only one field set overrides only that field.
      mPolicyResult = FabricDbAccess.getProbePolicy(mScheduleId);
      boolean needInsert = false;
      if (mPolicyResult == null) {
        needInsert = true;
      } else if (mPolicyResult != null && mPolicyResult[0] == null
          && mPolicyResult[1] == null) {
        needInsert = true;
      }

      if (needInsert == false) {
        if (mPolicyResult[0] != null) {
          mProbePolicy = mPolicyResult[0];
        }
        if (mPolicyResult[1] != null) {
          mProbeApproach = mPolicyResult[1];
        }
      } else { // add to DB
        try {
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
      // Without the config service the default enumeration approach stays.
      if (configSvcProxy != null) {
        // The property holds fabric names. Each requested fabric name is trimmed, uppercased and
        // searched as a substring of the uppercased property. Example: property "FAB_A,FAB_B" and
        // requested fabric " fab_b" match, so the approach becomes "0"; one match sets it for the
        // whole request.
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

    // The returned array carries the raw codes; the texts built below only feed the exit trace,
    // and a code other than "0" or "1" is traced as it is.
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
    // Reads http.timeout from the CIM section of the config service and stores it on the CIMOM
    // target through setProbeTimeout. The map must already hold a "CIMOM" String array; its slot 0
    // is read for the trace when tracing level 4 is on. A missing property or a value of 0 or less
    // makes setProbeTimeout clear slot 4. A value that is not a whole number makes Long.parseLong
    // throw out of this method.
    String method = "setTimeout";
    mLTH.traceEntry(this, method);

    if (mLTH.isTracing(4))
      mLTH.traceInfo(this, method, "Set time out for CIMOM "
          + ((String[]) pParameters.get("CIMOM"))[0]);

    // Set timeout for cimproxy call
    long timeout = 0;

    ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry
        .bindLocal("ConfigService", ISANDBParmsServiceR2.class);
    // Without the config service, or with the property absent, the timeout stays 0.
    if (configSvcProxy != null) {
      String mVal = configSvcProxy.getProperty(
          "http.timeout",
          "CIM");
      if (mVal != null)
        timeout = Long.parseLong(mVal);
    }

    // setProbeTimeout changes the map in place, so callers that ignore the returned map still see
    // the widened array.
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
    // Same as setTimeout but reads Probe.Timeout.FabricEnum from the DeviceServer section, so
    // whole-class enumerations get their own timeout. It leaves a five-element target, and
    // getEntityFromCIM then skips its own setTimeout call, so the enumeration timeout is the one
    // used.
    String method = "setEnumTimeOut";
    mLTH.traceEntry(this, method);

    if (mLTH.isTracing(4))
      mLTH.traceInfo(this, method, "Set time out for CIMOM "
          + ((String[]) pParameters.get("CIMOM"))[0]);

    // Gets the timeout for fabric enumeration
    long timeout = 0;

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
    // Runs the named Router process synchronously: perform starts it under the request id,
    // waitTilComplete blocks, and the first job under the id in mManager[1] holds the result. If
    // the job failed with an Exception as data, that exception is rethrown after a trace.
    // Otherwise the response data is returned as a CloseableIterator that the caller owns and must
    // close, usually through closeEnumeration.
    String method = "getEntityFromCIM";
    mLTH.traceEntry(this, method, pCmd);
    final CloseableIterator mObjMgrEnum;
    // get the switch and manager attributes

    String[] mTarget = ((String[]) pParameters.get("CIMOM"));
    // A four-element target has had no timeout applied yet, so the HTTP timeout is added here; a
    // five-element one already carries a timeout from setTimeout or setEnumTimeout and is left
    // unchanged.
    if (mTarget.length == 4) {
      setTimeout(pDiscoverRequest, pParameters);
    }

    String[] mManager = Router.getRouter().perform(pCmd, pParameters,
        new Integer(pDiscoverRequest.getId()).toString());

    Router.getRouter().waitTilComplete(mManager);
    // Only the first job of the manager's job list is read.
    JobInfo mObjectJob = (JobInfo) JobEngine.getInstance().getJobs(mManager[1])
        .get(0);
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
    // Builds the comma-separated short subprofile keys for one registered profile. It runs
    // collectRegisteredSubProfileFromRegisteredProfile against the interop namespace, joins each
    // RegisteredName, and convertSubProfile maps the names to short keys and drops unknown ones.
    // Example: names "X" and "Y" where only "X" appears in SUBPROFILEKEYS, at index i, give
    // SHORT_SUBPROFILEKEYS[i] alone.
    String method = "getSubProfileString";
    mLTH.traceEntry(this, method);
    String mReturn = null;

    if (pProfile != null) {
      CIMInstance mInstance = null;
      StringBuffer mBuffer = new StringBuffer();
      Hashtable<String,Object> mParams = new Hashtable<String,Object>();
      // Uses the interop namespace, the same one getFabricProfiles queries for the registered
      // profiles.
      mParams
          .put(
              "CIMOM",
              new String[] { pCIMOM.getCimom().getServiceUrl(),
                  pCIMOM.getCimom().getInteropSchemaNamespace(),
                  pCIMOM.getCimom().getUserId(),
                  pCIMOM.getCimom().getEncryptedPassword() });
      // The subprofile process reads its source profile from this key.
      mParams.put("IN_SYSTEM_PROFILE", pProfile);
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
      // Drops the final separator, e.g. "A,B," becomes "A,B".
      mReturn = mReturn.endsWith(SEPARATOR) ? mReturn.toString().substring(0,
          mReturn.length() - 1) : mReturn;
    }
    mReturn = convertSubProfile(mReturn);
    // convertSubProfile appends a comma after every key it keeps, so the last one is removed here.
    if (mReturn.endsWith(SEPARATOR)) {
      mReturn = mReturn.substring(0, mReturn.length() - 1);
    }
    mLTH.traceExit(this, method, mReturn);
    return mReturn;
  }

    /**
     * Get a attribute mapper by a CIM class name
     */
    public DBAttributeMapper getMapper(Request mRequest, String mCIMClassNameToPersist, String mSMISVersion, String mDeviceModel, String mInstrumentationVersion, String mDedicated,
                                       String mOriginalCIMClassName) {
        // Looks up the attribute mapper for a class and version context through the MapperRouter
        // singleton. A null result is only traced, so callers must check for null themselves, as
        // persistFabSWCapabilityData does.
        final String method = "getMapper";
        mLTH.traceEntry(this, method, new Object[] {mCIMClassNameToPersist, mSMISVersion, mDeviceModel, mInstrumentationVersion, mDedicated, mOriginalCIMClassName});
        DBAttributeMapper mMapper = MapperRouter.getMapperRouter().findMapper(mCIMClassNameToPersist, mSMISVersion, mDeviceModel, mInstrumentationVersion, mDedicated, mOriginalCIMClassName);
        if (mMapper == null) {
            mLTH.traceWarning(this, method, "Cannot find mapper for " + mCIMClassNameToPersist);
            if (Configuration.debug)
                System.err.println("Cannot find mapper for " + mCIMClassNameToPersist);
        }
        mLTH.traceExit(this, method);
        return mMapper;
    }

    /**
     * Get the registered profiles from the interop namespace of the CIMOM
     *
     * @param mRequest
     * @param mCimom
     * @return list of registered profile instances
     */
    public ArrayList getFabricProfiles(Request mRequest, CIMOMSelector.SwitchConnectionData mCimom) throws Exception {
        // Collects every instance returned by the RegisteredProfile process against the CIMOM
        // interop namespace. A failed job rethrows its stored exception after a trace. The
        // iterator is drained into a list and closed in a finally block, so the returned list can
        // be used after the iterator is closed.
        final String method = "getFabricProfiles";
        mLTH.traceEntry(this, method);
        ArrayList<CIMInstance> mList = new ArrayList<>();
        Hashtable<String, String[]> mParam = new Hashtable<>();
        mParam.put("CIMOM", new String[] {mCimom.getCimom().getServiceUrl(), mCimom.getCimom().getInteropSchemaNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword()});
        // Applied before perform because this call goes to the Router directly rather than through
        // getEntityFromCIM.
        setTimeout(mRequest, mParam);
        String mRegProfiles[] = Router.getRouter().perform("RegisteredProfile", mParam, new Integer(mRequest.getId()).toString());
        Router.getRouter().waitTilComplete(mRegProfiles);
        JobInfo mJob = (JobInfo) JobEngine.getInstance().getJobs(mRegProfiles[1]).get(0);
        if (!mJob.isSuccessful()) {
            mLTH.traceException(this, method, (Exception) mJob.getResponse().getData(), "Exception in getting Fabric Profile");
            if (Configuration.debug)
                System.err.println("Exception in getting Fabric Profile");
            throw (Exception) mJob.getResponse().getData();
        }
        Response mResponse = mJob.getResponse();
        if (mResponse instanceof Response) {
            CloseableIterator mRegProfEnum = (CloseableIterator) mResponse.getData();
            try {
                CIMInstance mProfInst = null;
                while (mRegProfEnum.hasNext()) {
                    mProfInst = (CIMInstance) mRegProfEnum.next();
                    mList.add(mProfInst);
                }
            } finally {
                closeEnumeration(mRegProfEnum);
            }
        }
        mLTH.traceExit(this, method);
        return mList;
    }

    /**
     * Get product information of switch via cim association
     *
     * @param mSData
     * @param mRequest
     * @throws Exception
     */
    public void getProductOfSwitchViaCIMAssoc(FabricEntityData mSData, Request mRequest) throws Exception {
        // Follows switch to physical package to product with two association calls and stores the
        // first result of each under "PHYSICALPACKAGING_FAB" and "PRODUCT_FAB" on the switch data;
        // persistSwitch reads both later. A missing switch instance or connection data throws. No
        // package means nothing is stored and no product call is made.
        final String mMethodName = "getProductOfSwitchViaCIMAssoc";
        mLTH.traceEntry(this, mMethodName);
        CIMInstance mInstance = mSData.getInstance("");// get
        // CIMInstance
        // of
        // switch
        if (mInstance == null) {
            mLTH.traceWarning(this, mMethodName, "Cannot get CIMInstance of Switch");
            throw new Exception("Cannot get CIMInstance of Switch");
        }
        CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
        if (mCimom == null) {
            mLTH.traceWarning(this, mMethodName, "Cannot get SwitchConnectionData");
            throw new Exception("Cannot get SwitchConnectionData");
        }
        Hashtable<String, Object> mParam = new Hashtable<>();
        // Uses the switch namespace from getCimNamespace, unlike the interop namespace used for
        // profiles.
        mParam.put("CIMOM", new String[] {mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword()});
        setTimeout(mRequest, mParam);
        // Add switch CIMInstance into the pass-in hashtable
        mParam.put("IN_SYSTEM_COMPUTERSYSTEM", mInstance);
        String[] mProductManager = null;
        Response mProductResponse = null;
        // Get PhysicalPackage
        String mManager[] = Router.getRouter().perform("PHYSICALPACKAGING_FAB", mParam, new Integer(mRequest.getId()).toString());
        Router.getRouter().waitTilComplete(mManager);
        JobInfo mObjectJob = (JobInfo) JobEngine.getInstance().getJobs(mManager[1]).get(0);
        if (!mObjectJob.isSuccessful()) {
            mLTH.traceException(this, mMethodName, (Exception) mObjectJob.getResponse().getData(), "Exception in getting PhysicalPackage");
            if (Configuration.debug)
                System.err.println("Exception in getting PhysicalPackage");
            throw (Exception) mObjectJob.getResponse().getData();
        }
        Response mResponse = mObjectJob.getResponse();
        CloseableIterator mObjMgrEnum = (CloseableIterator) mResponse.getData();
        try {
            // Only the first package is used when the CIMOM returns several.
            if (mObjMgrEnum.hasNext()) {
                mInstance = (CIMInstance) mObjMgrEnum.next();
                mSData.setDataFromInstance("PHYSICALPACKAGING_FAB", mInstance);
                // PRODUCT_FAB reads its source from IN_SYSTEM_PHYSICALPACKAGING_FAB, so the
                // package must be put here before that process runs.
                mParam.put("IN_SYSTEM_PHYSICALPACKAGING_FAB", mInstance);
                // Get Product list
                mProductManager = Router.getRouter().perform("PRODUCT_FAB", mParam, new Integer(mRequest.getId()).toString());
                Router.getRouter().waitTilComplete(mProductManager);
                JobInfo mProductJob = (JobInfo) JobEngine.getInstance().getJobs(mProductManager[1]).get(0);
                if (!mProductJob.isSuccessful()) {
                    mLTH.traceException(this, mMethodName, (Exception) mProductJob.getResponse().getData(), "Exception in getting Product");
                    if (Configuration.debug)
                        System.err.println("Exception in getting Product");
                    throw (Exception) mProductJob.getResponse().getData();
                }
                mProductResponse = mProductJob.getResponse();
                CloseableIterator mProductEnum = (CloseableIterator) mProductResponse.getData();
                try {
                    if (mProductEnum.hasNext()) {
                        CIMInstance mProductInstance = (CIMInstance) mProductEnum.next();
                        mSData.setDataFromInstance("PRODUCT_FAB", mProductInstance);
                    }
                } finally {
                    // The nested finally blocks close the product iterator before the package
                    // iterator, also when the product job throws.
                    closeEnumeration(mProductEnum);
                }
            }
        } finally {
            closeEnumeration(mObjMgrEnum);
        }
        mLTH.traceExit(this, mMethodName);
    }

    /**
     * Get product information of switch via cim Enum
     *
     * @param mSData
     * @param mRequest
     * @throws Exception
     */
    public void getProductOfSwitchViaCIMEnum(FabricEntityData mSData, Request mRequest) throws Exception {
        // Gives the same result as getProductOfSwitchViaCIMAssoc by enumerating three classes and
        // joining them in memory by object path strings. A ComputerSystemPackage whose Dependent
        // is the switch gives an Antecedent package; a ProductPhysicalComponent whose
        // PartComponent is that package gives the product path. The product is stored as an
        // instance built from the GroupComponent path keys, so it carries only the path's key
        // properties.
        final String mMethodName = "getProductOfSwitchViaCIMEnum";
        mLTH.traceEntry(this, mMethodName);

        CloseableIterator mPhyPkgEnum = null;
        CloseableIterator mComputerSystemPkgEnum = null;
        CloseableIterator mProductPhysicalComponentEnum = null;
        try {
            // The switch path is compared as a string against the association references below.
            CIMObjectPath mOpt = mSData.getInstance("").getObjectPath();// get
            // CIMInstance
            // of
            // switch
            if (mOpt == null) {
                mLTH.traceWarning(this, mMethodName, "Cannot get CIMInstance of Switch");
                throw new Exception("Cannot get CIMInstance of Switch");
            }
            CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
            if (mCimom == null) {
                mLTH.traceWarning(this, mMethodName, "Cannot get SwitchConnectionData");
                throw new Exception("Cannot get SwitchConnectionData");
            }
            Hashtable<String, String[]> mParam = new Hashtable<>();
            mParam.put("CIMOM", new String[] {mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword()});
            // setEnumTimeout leaves a five-element target, so the three getEntityFromCIM calls
            // below keep the enumeration timeout.
            setEnumTimeout(mRequest, mParam);
            // Get PhysicalPackage
            try {
                mPhyPkgEnum = getEntityFromCIM(mRequest, mParam, "ENUM_PHYSICALPACKAGE");
            } catch (Exception e) {
                mLTH.traceWarning(this, mMethodName, "Cannot get PhysicalPackage via ENUM");
                throw e;
            }
            // Get ComputerSystemPackage
            try {
                mComputerSystemPkgEnum = getEntityFromCIM(mRequest, mParam, "ENUM_COMPUTERSYSTEMPACKAGE");
            } catch (Exception e) {
                mLTH.traceWarning(this, mMethodName, "Cannot get ComputerSystemPackage via ENUM");
                throw e;
            }
            // Get ProductPhysicalComponent
            try {
                mProductPhysicalComponentEnum = getEntityFromCIM(mRequest, mParam, "ENUM_PRODUCTPHYSICALCOMPONENT");
            } catch (Exception e) {
                mLTH.traceWarning(this, mMethodName, "Cannot get ProductPhysicalComponent via ENUM");
                throw e;
            }
            CIMInstance mCSPInst = null;
            CIMInstance mPhyPkgInst = null;
            CIMInstance mPPCInst = null;
            CIMObjectPath mDependent = null;
            CIMObjectPath mAntecedent = null;
            CIMObjectPath mGroup = null;
            CIMObjectPath mPart = null;
            boolean found = false;
            // Each iterator is read once: the inner scans resume where they stopped rather than
            // restarting, and found stops the outer loop after the first package match.
            while (mComputerSystemPkgEnum.hasNext()) {
                if (!found) {
                    mCSPInst = (CIMInstance) mComputerSystemPkgEnum.next();
                    mDependent = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mCSPInst, "Dependent");
                    if (mDependent.toString().equals(mOpt.toString())) {
                        mAntecedent = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mCSPInst, "Antecedent");
                        while (mPhyPkgEnum.hasNext()) {
                            mPhyPkgInst = (CIMInstance) mPhyPkgEnum.next();
                            if (mPhyPkgInst.getObjectPath().toString().equals(mAntecedent.toString())) {
                                mSData.setDataFromInstance("PHYSICALPACKAGING_FAB", mPhyPkgInst);
                                while (mProductPhysicalComponentEnum.hasNext()) {
                                    mPPCInst = (CIMInstance) mProductPhysicalComponentEnum.next();
                                    mPart = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mPPCInst, "PartComponent");
                                    if (mPart.toString().equals(mPhyPkgInst.getObjectPath().toString())) {
                                        mGroup = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mPPCInst, "GroupComponent");
                                        // The product instance carries only the key properties of
                                        // the GroupComponent path, which is what persistSwitch
                                        // later reads Name and Vendor from.
                                        CIMInstance mProductInst = new CIMInstance(mGroup, mGroup.getKeys());
                                        mSData.setDataFromInstance("PRODUCT_FAB", mProductInst);
                                        break;
                                    }
                                }
                                found = true;
                                break;
                            }
                        }
                    }
                } else
                    break;
            }
        } finally {
            // All three are closed even when an earlier enumeration threw; closeEnumeration
            // accepts the ones still null.
            closeEnumeration(mPhyPkgEnum);
            closeEnumeration(mComputerSystemPkgEnum);
            closeEnumeration(mProductPhysicalComponentEnum);
            mLTH.traceExit(this, mMethodName);
        }
    }

    /**
     * Get Service Access Point of switch via cim association
     *
     * @param mSData
     * @param mRequest
     * @throws Exception
     */
    public void getSAPForSystemViaCIMAssoc(FabricEntityData mSData, Request mRequest) throws Exception {
        // Does nothing unless the switch subprofile string contains "AP". Otherwise stores the
        // first remote service access point associated with the switch under "REMOTESERVICE_FAB",
        // which persistSwitch turns into AccessInfo and InfoFormat. A missing switch instance or
        // connection data throws.
        final String mMethodName = "getSAPForSystemViaCIMAssoc";
        mLTH.traceEntry(this, mMethodName);
        if (!supportsSubProfile(mSData.getSubProfile(), "AP"))
            return;
        CIMInstance mInstance = mSData.getInstance("");// get
        // CIMInstance
        // of
        // switch
        if (mInstance == null) {
            mLTH.traceWarning(this, mMethodName, "Cannot get CIMInstance of Switch");
            throw new Exception("Cannot get CIMInstance of Switch");
        }
        CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
        if (mCimom == null) {
            mLTH.traceWarning(this, mMethodName, "Cannot get SwitchConnectionData");
            throw new Exception("Cannot get SwitchConnectionData");
        }
        Hashtable<String, Object> mParam = new Hashtable<>();
        mParam.put("CIMOM", new String[] {mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword()});
        mParam.put("IN_SYSTEM_COMPUTERSYSTEM", mInstance);
        // The HTTP timeout is set after the switch instance is added; setTimeout only touches the
        // "CIMOM" entry.
        setTimeout(mRequest, mParam);
        // Get ServiceAccessPoint
        String mManager[] = Router.getRouter().perform("REMOTESERVICE_FAB", mParam, new Integer(mRequest.getId()).toString());
        Router.getRouter().waitTilComplete(mManager);
        JobInfo mObjectJob = (JobInfo) JobEngine.getInstance().getJobs(mManager[1]).get(0);
        if (!mObjectJob.isSuccessful()) {
            mLTH.traceException(this, mMethodName, (Exception) mObjectJob.getResponse().getData(), "Exception in getting RemoteAccessInfo");
            if (Configuration.debug)
                System.err.println("Exception in getting RemoteAccessInfo");
            throw (Exception) mObjectJob.getResponse().getData();
        }
        Response mResponse = mObjectJob.getResponse();
        CloseableIterator mObjMgrEnum = (CloseableIterator) mResponse.getData();
        try {
            if (mObjMgrEnum.hasNext()) {
                mInstance = (CIMInstance) mObjMgrEnum.next();
                mSData.setDataFromInstance("REMOTESERVICE_FAB", mInstance);
            }
        } finally {
            closeEnumeration(mObjMgrEnum);
        }
        mLTH.traceExit(this, mMethodName);

    }

    /**
     * Get Service Access Point of switch via Enumeration
     *
     * @param mSData
     * @param mRequest
     * @throws Exception
     */
    public void getSAPForSystemViaCIMEnum(FabricEntityData mSData, Request mRequest) throws Exception {
        // Enumeration counterpart of getSAPForSystemViaCIMAssoc. The first SAPAvailableForElement
        // whose ManagedElement equals the switch path gives AvailableSAP, which is looked up among
        // all remote access points by path string. The outer loop stops after the first matching
        // association even if its access point is not found.
        final String mMethodName = "getSAPForSystemViaCIMEnum";
        mLTH.traceEntry(this, mMethodName);
        if (!supportsSubProfile(mSData.getSubProfile(), "AP"))
            return;

        CloseableIterator mRmtAccessEnum = null;
        CloseableIterator mSapAvailElmtEnum = null;
        try {
            CIMObjectPath mOpt = mSData.getInstance("").getObjectPath();// get
            // CIMInstance
            // of
            // switch
            if (mOpt == null) {
                mLTH.traceWarning(this, mMethodName, "Cannot get CIMInstance of Switch");
                throw new Exception("Cannot get CIMInstance of Switch");
            }
            CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
            if (mCimom == null) {
                mLTH.traceWarning(this, mMethodName, "Cannot get SwitchConnectionData");
                throw new Exception("Cannot get SwitchConnectionData");
            }
            Hashtable<String, String[]> mParam = new Hashtable<>();
            mParam.put("CIMOM", new String[] {mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword()});
            setEnumTimeout(mRequest, mParam);
            // Get RemoteServiceAccessPoint
            try {
                mRmtAccessEnum = getEntityFromCIM(mRequest, mParam, "ENUM_REMOTESERVICEACCESSPOINT");
            } catch (Exception e) {
                mLTH.traceWarning(this, mMethodName, "Cannot get remoteaccesspoint via ENUM");
                throw e;
            }
            // Get SAPAvailableForElement
            try {
                mSapAvailElmtEnum = getEntityFromCIM(mRequest, mParam, "ENUM_SAPAVAILABLEFORELEMENT");
            } catch (Exception e) {
                mLTH.traceWarning(this, mMethodName, "Cannot get sapavailableforelement via ENUM");
                throw e;
            }
            CIMInstance mSapInst = null;
            CIMInstance mRmtAccessInst = null;
            CIMObjectPath mMgtElement = null;
            CIMObjectPath mAvailSap = null;
            while (mSapAvailElmtEnum.hasNext()) {
                mSapInst = (CIMInstance) mSapAvailElmtEnum.next();
                mMgtElement = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mSapInst, "ManagedElement");
                // References are compared as path strings, so both sides must print identically
                // for a match.
                if (mMgtElement.toString().equals(mOpt.toString())) {
                    mAvailSap = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mSapInst, "AvailableSAP");
                    while (mRmtAccessEnum.hasNext()) {
                        mRmtAccessInst = (CIMInstance) mRmtAccessEnum.next();
                        if (mRmtAccessInst.getObjectPath().toString().equals(mAvailSap.toString())) {
                            mSData.setDataFromInstance("REMOTESERVICE_FAB", mRmtAccessInst);
                            break;
                        }
                    }
                    break;
                }
            }
        } finally {
            closeEnumeration(mRmtAccessEnum);
            closeEnumeration(mSapAvailElmtEnum);
            mLTH.traceExit(this, mMethodName);
        }

    }

    /**
     * Get Software of device via cim association.
     *
     * @param mSData
     * @param mRequest
     */
    public void getSoftwareOfDeviceViaCIMAssoc(FabricEntityData mSData, Request mRequest) throws Exception {
        // Runs only when the subprofile string contains "S". Every associated software identity is
        // passed to setDataFromInstance under "SOFTWAREIDENTITY_FAB", in the order the CIMOM
        // returns them. A missing device instance or connection data throws.
        final String mMethodName = "getSoftwareOfDeviceViaCIMAssoc";
        mLTH.traceEntry(this, mMethodName);
        if (!supportsSubProfile(mSData.getSubProfile(), "S"))
            return;
        CIMInstance mInstance = mSData.getInstance("");// get
        // CIMInstance
        // of
        // device
        if (mInstance == null) {
            mLTH.traceWarning(this, mMethodName, "Cannot get CIMInstance");
            throw new Exception("Cannot get CIMInstance");
        }
        CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
        if (mCimom == null) {
            mLTH.traceWarning(this, mMethodName, "Cannot get SwitchConnectionData");
            throw new Exception("Cannot get SwitchConnectionData");
        }
        Hashtable<String, Object> mParam = new Hashtable<>();
        mParam.put("CIMOM", new String[] {mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword()});
        mParam.put("IN_SYSTEM_COMPUTERSYSTEM", mInstance);
        setTimeout(mRequest, mParam);
        // Get SoftwareIdentity
        String mManager[] = Router.getRouter().perform("SOFTWAREIDENTITY_FAB", mParam, new Integer(mRequest.getId()).toString());
        Router.getRouter().waitTilComplete(mManager);
        JobInfo mObjectJob = (JobInfo) JobEngine.getInstance().getJobs(mManager[1]).get(0);
        if (!mObjectJob.isSuccessful()) {
            mLTH.traceException(this, mMethodName, (Exception) mObjectJob.getResponse().getData());
            if (Configuration.debug)
                System.err.println("Exception in getting RemoteAccessInfo");
            throw (Exception) mObjectJob.getResponse().getData();
        }
        Response mResponse = mObjectJob.getResponse();
        CloseableIterator mObjMgrEnum = (CloseableIterator) mResponse.getData();
        try {
            while (mObjMgrEnum.hasNext()) {
                mInstance = (CIMInstance) mObjMgrEnum.next();
                mSData.setDataFromInstance("SOFTWAREIDENTITY_FAB", mInstance);
            }
        } finally {
            closeEnumeration(mObjMgrEnum);
        }
        mLTH.traceExit(this, mMethodName);
    }
    
    public void getSoftwareOfDeviceViaCIMEnum(FabricEntityData mSData, Request mRequest) throws Exception
    {
        // Enumeration counterpart of getSoftwareOfDeviceViaCIMAssoc: the first
        // InstalledSoftwareIdentity whose System is this device gives InstalledSoftware, and that
        // path selects one SoftwareIdentity. At most one identity is stored, unlike the
        // association variant which passes every result.
        String mMethodName = "getSoftwareOfDeviceViaCIMEnum";
        mLTH.traceEntry(this,mMethodName);
        if(!this.supportsSubProfile(mSData.getSubProfile(),"S")){return;}
        CloseableIterator mInstalledSoftwareEnum = null;
        CloseableIterator mSoftwareEnum = null;
        try
        {
            CIMObjectPath mOpt = mSData.getInstance("").getObjectPath();
            if(mOpt == null)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get CIMInstance");
                throw (new Exception("Cannot get CIMInstance"));
            }
            //cimom
            CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
            if(mCimom == null)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get SwitchConnectionData");
                throw (new Exception("Cannot get SwitchConnectionData"));
            }
            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put("CIMOM",new String[]{mCimom.getCimom().getServiceUrl(),
                                            mCimom.getCimNamespace(),
                                            mCimom.getCimom().getUserId(),
                                            mCimom.getCimom().getEncryptedPassword()});
            this.setEnumTimeout(mRequest,mParam);
            //CIM Command
            try
            {
                mSoftwareEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_SOFTWAREIDENTITY");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get softwareidentity via ENUM");
                throw (e);
            }
            try
            {
                mInstalledSoftwareEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_INSTALLEDSOFTWAREIDENTITY");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get installedsoftwareidentity via ENUM");
                throw (e);
            }
            CIMInstance mInstalledSftwInst = null,mSftInst = null;
            CIMObjectPath mSystem = null, mInstalledSoftware = null;
            while (mInstalledSoftwareEnum.hasNext())
            {
                mInstalledSftwInst = (CIMInstance)(mInstalledSoftwareEnum.next());
                mSystem = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mInstalledSftwInst,"System"));
                // A device with no installed-software association leaves the entity unchanged
                // without error.
                if(mSystem.toString().equals(mOpt.toString()))
                {
                    mInstalledSoftware = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mInstalledSftwInst,"InstalledSoftware"));
                    while (mSoftwareEnum.hasNext())
                    {
                        mSftInst = (CIMInstance)(mSoftwareEnum.next());
                        if(mSftInst.getObjectPath().toString().equals(mInstalledSoftware.toString()))
                        {
                            mSData.setDataFromInstance("SOFTWAREIDENTITY_FAB",mSftInst);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        finally
        {
            this.closeEnumeration(mSoftwareEnum);
            this.closeEnumeration(mInstalledSoftwareEnum);
            mLTH.traceExit(this,mMethodName);
        }
    }
    
    public void getProductOfProxySwitchViaCIMEnum(ArrayList mSList, Request mRequest) throws Exception
    {
        // Batch form of getProductOfSwitchViaCIMEnum. The connection data of the first list
        // element is used for all switches, so the list must be non-empty and its switches must
        // share that CIMOM and namespace. Each enumeration is read into a list once so it can be
        // scanned again for every switch. A switch whose object path is null is only traced.
        String mMethodName = "getProductOfProxySwitchViaCIMEnum";
        mLTH.traceEntry(this,mMethodName);
        CloseableIterator mPhyPkgEnum = null;
        CloseableIterator mComputerSystemPkgEnum = null;
        CloseableIterator mProductPhysicalComponentEnum = null;
        try
        {
            CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData)(mSList.get(0))).getCIMOM();
            if(mCimom == null)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get SwitchConnectionData");
                throw (new Exception("Cannot get SwitchConnectionData"));
            }
            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put("CIMOM",new String[]{mCimom.getCimom().getServiceUrl(),
                                            mCimom.getCimNamespace(),
                                            mCimom.getCimom().getUserId(),
                                            mCimom.getCimom().getEncryptedPassword()});
            this.setEnumTimeout(mRequest,mParam);
            try
            {
                mPhyPkgEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_PHYSICALPACKAGE");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get PhysicalPackage via ENUM");
                throw (e);
            }
            // Copying to a list makes the enumeration reusable across the switch loop, unlike the
            // single-pass iterators of the single-switch variant.
            ArrayList mPhyPkgList = this.convertCIMInstEnumToCIMInstList(mPhyPkgEnum);
            try
            {
               mComputerSystemPkgEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_COMPUTERSYSTEMPACKAGE");
            }
            catch(Exception e)
            {
               mLTH.traceWarning(this,mMethodName,"Cannot get ComputerSystemPackage via ENUM");
               throw (e);
            }
            ArrayList mComputerSystemPkgList = this.convertCIMInstEnumToCIMInstList(mComputerSystemPkgEnum);
            try
            {
             mProductPhysicalComponentEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_PRODUCTPHYSICALCOMPONENT");
            }
            catch(Exception e)
            {
             mLTH.traceWarning(this,mMethodName,"Cannot get ProductPhysicalComponent via ENUM");
             throw (e);
            }
            ArrayList mProductPhysicalComponentList = this.convertCIMInstEnumToCIMInstList(mProductPhysicalComponentEnum);
            CIMInstance mCSPInst = null, mPhyPkgInst = null, mProductInst = null, mPPCInst = null;
            CIMObjectPath mDependent = null,mAntecedent = null,mGroup = null,mPart = null;
            boolean found = false;
            for(int i=0;i<mSList.size();i++)
            {
                FabricEntityData mSData = (FabricEntityData)(mSList.get(i));
                CIMObjectPath mOpt = mSData.getInstance("").getObjectPath();
                if(mOpt != null)
                {
                    // found is reset per switch so each switch gets its own package search; the
                    // first matching package ends that switch's search.
                    found = false;
                    for(int j=0;j<mComputerSystemPkgList.size();j++)
                    {
                        if(found){break;}
                        mCSPInst = (CIMInstance)(mComputerSystemPkgList.get(j));
                        mDependent = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mCSPInst,"Dependent"));
                        if(mDependent.toString().equals(mOpt.toString()))
                        {
                            mAntecedent = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mCSPInst,"Antecedent"));
                            for(int k=0;k<mPhyPkgList.size();k++)
                            {
                                mPhyPkgInst = (CIMInstance)(mPhyPkgList.get(k));
                                if(mPhyPkgInst.getObjectPath().toString().equals(mAntecedent.toString()))
                                {
                                    mSData.setDataFromInstance("PHYSICALPACKAGING_FAB",mPhyPkgInst);
                                    found = true;
                                    for(int m=0;m<mProductPhysicalComponentList.size();m++)
                                    {
                                        mPPCInst = (CIMInstance)(mProductPhysicalComponentList.get(m));
                                        mPart = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mPPCInst,"PartComponent"));
                                        if(mPart.toString().equals(mPhyPkgInst.getObjectPath().toString()))
                                        {
                                            mGroup = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mPPCInst,"GroupComponent"));
                                            mProductInst = new CIMInstance(mGroup,mGroup.getKeys());
                                            mSData.setDataFromInstance("PRODUCT_FAB",mProductInst);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                else
                {
                    mLTH.traceWarning(this,mMethodName,"Cannot get CIMInstance of Switch");
                }
            }
        }
        finally
        {
            this.closeEnumeration(mPhyPkgEnum);
            this.closeEnumeration(mComputerSystemPkgEnum);
            this.closeEnumeration(mProductPhysicalComponentEnum);
            mLTH.traceExit(this,mMethodName);
        }
    }
    
    public void getSAPForProxySystemViaCIMEnum(ArrayList mSList, Request mRequest) throws Exception
    {
        // Batch form of getSAPForSystemViaCIMEnum. The "AP" check uses only the first switch's
        // subprofile, so the whole list is skipped or processed together; the first element also
        // supplies the connection.
        String mMethodName = "getSAPForProxySystemViaCIMEnum";
        mLTH.traceEntry(this,mMethodName);
        if(!this.supportsSubProfile(((FabricEntityData)(mSList.get(0))).getSubProfile(),"AP")){return;}
        CloseableIterator mRmtAccessEnum = null;
        CloseableIterator mSapAvailElmtEnum = null;
        try
        {
            CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData)(mSList.get(0))).getCIMOM();
            if(mCimom == null)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get SwitchConnectionData");
                throw (new Exception("Cannot get SwitchConnectionData"));
            }
            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put("CIMOM",new String[]{mCimom.getCimom().getServiceUrl(),
                                            mCimom.getCimNamespace(),
                                            mCimom.getCimom().getUserId(),
                                            mCimom.getCimom().getEncryptedPassword()});
            this.setEnumTimeout(mRequest,mParam);
            try
            {
                mRmtAccessEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_REMOTESERVICEACCESSPOINT");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get remoteaccesspoint via ENUM");
                throw (e);
            }
            ArrayList mRmtAccessList = this.convertCIMInstEnumToCIMInstList(mRmtAccessEnum);
            try
            {
                mSapAvailElmtEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_SAPAVAILABLEFORELEMENT");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get sapavailableforelement via ENUM");
                throw (e);
            }
            ArrayList mSapAvailElmtList = this.convertCIMInstEnumToCIMInstList(mSapAvailElmtEnum);
            CIMInstance mSapInst = null,mRmtAccessInst = null;
            CIMObjectPath mMgtElement = null,mAvailSap = null;
            for(int i=0;i<mSList.size();i++)
            {
                FabricEntityData mSData = (FabricEntityData)(mSList.get(i));
                CIMObjectPath mOpt = mSData.getInstance("").getObjectPath();
                if(mOpt != null)
                {
                    // Per switch, the first SAPAvailableForElement naming it decides, and its
                    // AvailableSAP is looked up among the remote access points.
                    for(int j=0;j<mSapAvailElmtList.size();j++)
                    {
                        mSapInst = (CIMInstance)(mSapAvailElmtList.get(j));
                        mMgtElement = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mSapInst,"ManagedElement"));
                        if(mMgtElement.toString().equals(mOpt.toString()))
                        {
                            mAvailSap = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mSapInst,"AvailableSAP"));
                            for(int m=0;m<mRmtAccessList.size();m++)
                            {
                                mRmtAccessInst = (CIMInstance)(mRmtAccessList.get(m));
                                if(mRmtAccessInst.getObjectPath().toString().equals(mAvailSap.toString()))
                                {
                                    mSData.setDataFromInstance("REMOTESERVICE_FAB",mRmtAccessInst);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                else
                {
                    mLTH.traceWarning(this,mMethodName,"Cannot get CIMInstance of Switch "+mSData.getName());
                }
            }
        }
        finally
        {
            this.closeEnumeration(mRmtAccessEnum);
            this.closeEnumeration(mSapAvailElmtEnum);
            mLTH.traceExit(this,mMethodName);
        }
    }
    
    public void getSoftwareOfProxyDeviceViaCIMEnum(ArrayList mSList, Request mRequest) throws Exception
    {
        // Batch form of getSoftwareOfDeviceViaCIMEnum; the "S" check and the connection data come
        // from the first list element only, and at most one software identity is stored per
        // device.
        String mMethodName = "getSoftwareOfProxyDeviceViaCIMEnum";
        mLTH.traceEntry(this,mMethodName);
        if(!this.supportsSubProfile(((FabricEntityData)(mSList.get(0))).getSubProfile(),"S")){return;}
        CloseableIterator mSoftwareEnum = null;
        CloseableIterator mInstalledSoftwareEnum = null;
        try
        {
            CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData)(mSList.get(0))).getCIMOM();
            if(mCimom == null)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get SwitchConnectionData");
                throw (new Exception("Cannot get SwitchConnectionData"));
            }
            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put("CIMOM",new String[]{mCimom.getCimom().getServiceUrl(),
                                            mCimom.getCimNamespace(),
                                            mCimom.getCimom().getUserId(),
                                            mCimom.getCimom().getEncryptedPassword()});
            this.setEnumTimeout(mRequest,mParam);
            mSoftwareEnum = null;
            try
            {
                mSoftwareEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_SOFTWAREIDENTITY");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get softwareidentity via ENUM");
                throw (e);
            }
            ArrayList mSoftwareList = this.convertCIMInstEnumToCIMInstList(mSoftwareEnum);
            try
            {
                mInstalledSoftwareEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_INSTALLEDSOFTWAREIDENTITY");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get installedsoftwareidentity via ENUM");
                throw (e);
            }
            ArrayList mInstalledSoftwareList = this.convertCIMInstEnumToCIMInstList(mInstalledSoftwareEnum);
            CIMInstance mInstalledSftwInst = null,mSftInst = null;
            CIMObjectPath mSystem = null, mInstalledSoftware = null;
            for(int i=0;i<mSList.size();i++)
            {
                FabricEntityData mSData = (FabricEntityData)(mSList.get(i));
                CIMObjectPath mOpt = mSData.getInstance("").getObjectPath();
                if(mOpt != null)
                {
                    for(int j=0;j<mInstalledSoftwareList.size();j++)
                    {
                        mInstalledSftwInst = (CIMInstance)(mInstalledSoftwareList.get(j));
                        mSystem = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mInstalledSftwInst,"System"));
                        if(mSystem.toString().equals(mOpt.toString()))
                        {
                            mInstalledSoftware = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mInstalledSftwInst,"InstalledSoftware"));
                            for(int m=0;m<mSoftwareList.size();m++)
                            {
                                mSftInst = (CIMInstance)(mSoftwareList.get(m));
                                if(mSftInst.getObjectPath().toString().equals(mInstalledSoftware.toString()))
                                {
                                    mSData.setDataFromInstance("SOFTWAREIDENTITY_FAB",mSftInst);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                else
                {
                    mLTH.traceWarning(this,mMethodName,"Cannot get CIMInstance of Switch "+mSData.getName());
                }
            }
        }
        finally
        {
            this.closeEnumeration(mSoftwareEnum);
            this.closeEnumeration(mInstalledSoftwareEnum);
            mLTH.traceExit(this,mMethodName);
        }
    }

    /**
     * Plain substring test on the short-key list: "S" is found in "ZC,S,AP", and a key that is
     * part of a longer key also matches. A null list means unsupported.
     */
    private boolean supportsSubProfile(String pSource, String pSubProfileName)
    {
        boolean mReturn = false;
        if(pSource != null)
        {
            if(pSource.indexOf(pSubProfileName) >= 0)
            {
                mReturn = true;
            }
        }
        return mReturn;
    }
    
    /**
     * Builds an object path with two string keys, Name and CreationClassName, the creation class
     * also serving as the path's class. It only builds the path; no CIMOM call is made.
     */
    public CIMObjectPath getFabricOrSwitchCOP(String pCreationClassName, String pNamespace, String pName)
    {
        CIMProperty[] mKeys = new CIMProperty[2];
        CIMProperty<String> mName = new CIMProperty("Name", CIMDataType.STRING_T, pName);
        mKeys[0] = mName;
        CIMProperty<String> mCreationClassName = new CIMProperty("CreationClassName", CIMDataType.STRING_T, pCreationClassName);
        mKeys[1] = mCreationClassName;
        CIMObjectPath mCop = new CIMObjectPath(pCreationClassName, pNamespace, mKeys);
        return mCop;
    }
    
    /**
     * Linear search by object path string; returns the first list element whose path text equals
     * the given path, or null for no match, a null list or an empty list.
     */
    public CIMInstance getInstance(CIMObjectPath mCop, ArrayList mCIMInstList)
    {
        CIMInstance minst = null;
        CIMObjectPath mcop = null;
        if(mCIMInstList != null && mCIMInstList.size() > 0)
        {
            for(int i=0;i<mCIMInstList.size();i++)
            {
                minst = (CIMInstance)(mCIMInstList.get(i));
                mcop = minst.getObjectPath();
                if(mcop.toString().equals(mCop.toString()))
                {
                    return minst;
                }
            }
        }
        return null;
    }

    /**
     * This method issues enumInstance request for one class
     * 
     * @param mCmd
     *        - CIM constant string to be passed to CIM enumerateInstances().
     *        For some old CIMOM, the string needs to be like:
     *        ROOT\\Brocade2:Brocade_SwitchModule
     * @param mCimomInfo
     *        - SwitchConnectionData object
     * @return List - CIMInstance list
     */
    public ArrayList/* CIMInstance */enumInstance(String mCimClassName,
            ArrayList<CIMInstance> mHostStorageList, String mCmd, CIMOMSelector.SwitchConnectionData mCimomInfo,
            Request mRequest) throws DiscoveryException {
        // Runs one enumeration process under the switch namespace with the enumeration timeout and
        // collects the CIMInstances. A failure or a null iterator is logged to the job log and
        // becomes DiscoveryException BTAFM5009E naming the class. For CIM_ComputerSystem only
        // switches are kept in the result; other systems whose class name contains the platform
        // substring tested below go to mHostStorageList when one is given.
        String method = "enumInstance";
        mLTH.traceEntry(this, method, mCimClassName, mCmd);
        ILogger mJobLogger = mRequest.getJobLogger();
        ArrayList<CIMInstance> mList = new ArrayList<CIMInstance>();
        CloseableIterator mEnum = null;
        try {
            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put(
                    "CIMOM",
                    new String[] { mCimomInfo.getCimom().getServiceUrl(), mCimomInfo.getCimNamespace(),
                            mCimomInfo.getCimom().getUserId(), mCimomInfo.getCimom().getEncryptedPassword() });

            setEnumTimeout(mRequest, mParam);
            try {
                mEnum = getEntityFromCIM(mRequest, mParam, mCmd);
            } catch (Exception e) {
                mLTH.traceInfo(this, method, "Failed to enumerate " + mCimClassName);
                if (Configuration.debug)
                    System.out.println("Failed to enumerate " + mCimClassName);
                if (mJobLogger != null)
                    mJobLogger.exception(IRecordType.TYPE_ERROR, this.getClass().getName(), method, e);
                throw new DiscoveryException(new TPCMessage("BTAFM5009E", new String[] { mCimClassName }).getMessage(),
                        "BTAFM5009E", e);
            }
            if (mEnum == null) {
                mLTH.traceInfo(this, method, "Failed to enumerate " + mCimClassName);
                if (Configuration.debug)
                    System.out.println("Failed to enumerate " + mCimClassName);
                if (mJobLogger != null)
                    mJobLogger.message(IRecordType.TYPE_ERROR, this.getClass().getName(), method, "BTAFM5009E",
                            mCimClassName);
                throw new DiscoveryException(new TPCMessage("BTAFM5009E", new String[] { mCimClassName }).getMessage(),
                        "BTAFM5009E");
            }
            // Also find hosts in the ComputerSystems
            if (mCimClassName.equals("CIM_ComputerSystem")) {
                while (mEnum.hasNext()) {
                    CIMInstance minst = (CIMInstance) mEnum.next();
                    List<UnsignedInteger16> mDedicated = null;
                    // Dedicated is a uint16 array; its absence leaves mDedicated null.
                    UnsignedInteger16[] mDedicatedArray = (UnsignedInteger16[]) CIMInstanceHelper.getCIMProperyValue(
                            minst, "Dedicated");
                    if (mDedicatedArray != null)
                        mDedicated = Arrays.asList(mDedicatedArray);
                    // A system with no Dedicated array is kept as a switch, as is one whose array
                    // contains DEDICATED_SWITCH.
                    if (mDedicated == null || mDedicated.contains(DiscoveryConstants.DEDICATED_SWITCH)) {
                        mList.add(minst);
                    }
                    else {
                        String className = minst.getClassName();
                        // Non-switch systems are sorted out by a lowercase class-name substring;
                        // systems of other classes are dropped.
                        if (className != null && minst.getClassName().toLowerCase().indexOf("brocade_platform") != -1) {
                            if (mHostStorageList != null)
                                mHostStorageList.add(minst);
                        }
                    }
                }
            }
            else {
                while (mEnum.hasNext()) {
                    mList.add((CIMInstance) mEnum.next());
                }
            }
            // An empty result is only a warning; callers get an empty list, not an exception.
            if (mList.size() == 0) {
                mLTH.traceWarning(this, method, "Zero instances returned on enum request for " + mCimClassName);
                if (Configuration.debug)
                    System.out.println("Zero instances returned on enum request for " + mCimClassName);
            }
        }
        finally {
            // Runs on every path, including the DiscoveryExceptions thrown above, and
            // closeEnumeration accepts the null iterator.
            closeEnumeration(mEnum);
            mLTH.traceExit(this, method);
        }
        return mList;
    }

    /**
     * This method issues enumInstanceNames request for one class
     * 
     * @param mCmd
     *        - CIM constant string to be passed to CIM enumerateInstanceNames().
     *        For some old CIMOM, the string needs to be like:
     *        ROOT\\Brocade2:Brocade_SwitchModule
     * @param mCimomInfo
     *        - SwitchConnectionData object
     * @return List - CIMObjectPath list
     */
    public ArrayList/* CIMObjectPath */enumInstanceNames(String mCimClassName, ArrayList mHostStorageList, String mCmd,
            CIMOMSelector.SwitchConnectionData mCimomInfo, Request mRequest) throws DiscoveryException {
        // Same flow as enumInstance but for instance-name processes, so the list holds
        // CIMObjectPath values and no class-specific filtering is done. Failures and a null
        // iterator raise DiscoveryException BTAFM5009E after job logging.
        String method = "enumInstanceNames";
        mLTH.traceEntry(this, method, mCimClassName, mCmd);
        ILogger mJobLogger = mRequest.getJobLogger();
        ArrayList<CIMObjectPath> mList = new ArrayList<CIMObjectPath>();
        CloseableIterator mEnum = null;
        try {
            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put(
                    "CIMOM",
                    new String[] { mCimomInfo.getCimom().getServiceUrl(), mCimomInfo.getCimNamespace(),
                            mCimomInfo.getCimom().getUserId(), mCimomInfo.getCimom().getEncryptedPassword() });

            setEnumTimeout(mRequest, mParam);
            try {
                mEnum = getEntityFromCIM(mRequest, mParam, mCmd);
            } catch (Exception e) {
                mLTH.traceInfo(this, method, "Failed to enumerate " + mCimClassName);
                if (Configuration.debug)
                    System.out.println("Failed to enumerate " + mCimClassName);
                if (mJobLogger != null)
                    mJobLogger.exception(IRecordType.TYPE_ERROR, this.getClass().getName(), method, e);
                throw new DiscoveryException(new TPCMessage("BTAFM5009E", new String[] { mCimClassName }).getMessage(),
                        "BTAFM5009E", e);
            }
            if (mEnum == null) {
                mLTH.traceInfo(this, method, "Failed to enumerate " + mCimClassName);
                if (Configuration.debug)
                    System.out.println("Failed to enumerate " + mCimClassName);
                if (mJobLogger != null)
                    mJobLogger.message(IRecordType.TYPE_ERROR, this.getClass().getName(), method, "BTAFM5009E",
                            mCimClassName);
                throw new DiscoveryException(new TPCMessage("BTAFM5009E", new String[] { mCimClassName }).getMessage(),
                        "BTAFM5009E");
            }
            while (mEnum.hasNext()) {
                mList.add((CIMObjectPath) mEnum.next());
            }
            if (mList.size() == 0) {
                mLTH.traceWarning(this, method, "Zero instances returned on enum request for " + mCimClassName);
                if (Configuration.debug)
                    System.out.println("Zero instances returned on enum request for " + mCimClassName);
            }
        }
        finally {
            closeEnumeration(mEnum);
            mLTH.traceExit(this, method);
        }
        return mList;
    }

    /**
     * This method persist ZoneCapabilityInformation into TPC DB
     * 
     * @param mRequest
     *        - Request
     * @param mSData
     *        - FabricEntityData
     * @param mZoneCapabilityInst
     *        - Instance of CIM_ClassName: ZoneCapabilityInformation
     * @return int - the autoidentifier of the entity in FABRICSWITCHCAPABILITYDATA
     */
    public int persistFabSWCapabilityData(Request mRequest, FabricEntityData mSData, CIMInstance mZoneCapabilityInst)
            throws Exception { // FabswCapabilityData shares the isNew state of the switch
        // Creates the capability row for a switch seen for the first time and returns its new id,
        // or -1 for a known switch, in which case nothing is written. The row combines the zone
        // capability properties with the SMIS version, profiles and two flags from the short
        // subprofile keys: "ZC" sets Zone Control to "1" and "ZA" sets the enhanced zoning column
        // to "1". Example: subprofile "ZC,AP" gives "1" and "0". Failures to get an id, mapper,
        // connection or to persist are rethrown.
        String mMethod = "persistFabSWCapabilityData";
        mLTH.traceEntry(this, mMethod);
        int mFabSWCapDataId = -1;
        String mZoningSupport = "0";
        String mZoneAliasSupport = "0";
        // All capabilities are stored in the fabswcapabilitydata, so an autoidentifier is generated for it.
        // The switch entity refers to fabswcapabilitydata through this autoidentifier.
        boolean mIsNew = mSData.isNewEntity();
        if (mIsNew) {
            String mSMISVersion = mSData.getSMISVersion();
            String mProfile = mSData.getProfile();
            String mSubProfile = mSData.getSubProfile();
            if (mSubProfile != null) {
                if (mSubProfile.indexOf("ZC") != -1) // ZoneControl
                    mZoningSupport = "1";// 1 means true, therefore support true
                if (mSubProfile.indexOf("ZA") != -1) // ZoneAlias
                    mZoneAliasSupport = "1"; // 1 means true, therefore support true
            }
            // get an autoidentifier first
            try {
                // The id is taken before writing so persistSwitch can store it on the switch as
                // ref_fabsw_capability_data.
                mFabSWCapDataId = AutoIdentifier.getIdentifier(1, 1);
            } catch (Exception e) {
                mLTH.traceWarning(this, mMethod, "ProbeFabricSingletonProcess:" + mMethod
                        + ":Exception in getting autoidenitifer of FabSWCapDataId");
                throw e;
            }
            if (mFabSWCapDataId != -1) { // persist only if autoid is successful.
                // Persist CapabilityInformation into the database
                Hashtable<String, String> mParam = new Hashtable<String, String>();
                // Capability properties go in first so the fixed keys put below override any
                // property of the same name.
                if (mZoneCapabilityInst != null) {
                    Hashtable<String, String> mCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(
                            mZoneCapabilityInst.getProperties(), new Hashtable());
                    mParam.putAll(mCIMPropertiesToPersist);
                }
                // The same class name is used for originalcimclassname and for the getMapper
                // lookup below.
                mParam.put("originalcimclassname", "FABSWCAPABILITYDATA");
                mParam.put("capabilitydataid", mFabSWCapDataId + "");
                if (mSMISVersion != null)
                    mParam.put("Version", mSMISVersion);
                if (mProfile != null)
                    mParam.put("SMISProfiles", mProfile);
                if (mSubProfile != null)
                    mParam.put("SMISSubProfiles", mSubProfile);
                mParam.put("Zone Control", mZoningSupport);
                mParam.put("Enhanced Zoning and Enhanced Zoning Control", mZoneAliasSupport);

                // Get the mapper
                FabricProbeUtility mFPU = new FabricProbeUtility();
                // The fresh FabricProbeUtility is used only to reach getMapper.
                DBAttributeMapper mMapper = mFPU.getMapper(mRequest, "FABSWCAPABILITYDATA", null, null, null, null,
                        "FABSWCAPABILITYDATA");
                if (mMapper == null) {
                    mLTH.traceWarning(this, mMethod, "ProbeFabricSingletonProcess:" + mMethod
                            + ":Cannot get SMISFabswCapabilityToDBMapper");
                    throw new Exception("No Mapper found for FabswCapabilityData");
                }
                // Get DBConnection
                DBConnection con = ServiceUtils.getConnection();
                if (con == null) {
                    mLTH.traceWarning(this, mMethod, "ProbeFabricSingletonProcess:" + mMethod
                            + ":Cannot get DBConnection");
                    throw new Exception("No DBConnection retrieved");
                }
                try {
                    // The raw cast passes the String-typed table where the mapper takes a plain
                    // Hashtable.
                    mMapper.persist(con, (Hashtable) mParam, null);
                } catch (Exception e) {
                    mLTH.traceWarning(this, mMethod, "ProbeFabricSingletonProcess:" + mMethod
                            + ":Cannot persist FABSW_CAPABILITY_DATA for Switch" + mSData.getName());
                    throw e;
                }
            } // end if(mFabSWCapDataId != -1)
        } // end if(mIsNew)

        mLTH.traceExit(this, mMethod, mFabSWCapDataId);
        return mFabSWCapDataId;
    }

    /**
     * This method collects switch level information persists it into DB
     * 
     * @param mRequest
     *        - Request
     * @param mSData
     *        - FabricEntityData
     * @param mFabricWWN
     *        - Fabric wwn; if null, no fabric reference is persisted
     * @param mFabswCapId
     *        - swcapabilitydata id
     * @param mScanId
     *        - scan id
     * @return MapperResult describing the persisted entity
     * @throws Exception
     *         - if persisting one of the entities fails
     */
    public MapperResult persistSwitch(Request mRequest, FabricEntityData mSData, String mFabricWWN, int mFabswCapId,
            String mScanId, FabricCIMProcessor mProcessor) throws Exception {
        // Persists a switch and its related rows in order: the switch first, then, with the key
        // references it returns merged into the same property table, the software identity, the
        // product and the fabric-to-switch link. Each follow-up result is added to the switch
        // MapperResult, which is returned. A missing switch instance or connection returns null,
        // and persist failures are rethrown after a trace.
        String mMethod = "persistSwitch";
        mLTH.traceEntry(this, mMethod);
        MapperResult mMapperRst = null;
        // Get the instances required to persist
        CIMInstance mSwitchInst = mSData.getInstance("");
        if (mSwitchInst == null) {
            mLTH.traceWarning(this, mMethod, "No switch Inst");
            return mMapperRst;
        }
        CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
        if (mCimom == null) {
            mLTH.traceWarning(this, mMethod, "Cannot get SwitchConnectionData");
            return mMapperRst;
        }
        // Switch properties arrive with lowercase names, so the extra values below are also put
        // under lowercase keys.
        Hashtable<String, String> pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(
                mSwitchInst.getProperties(), new Hashtable());
        // Get Switch related instances
        // PhysicalPackaging
        CIMInstance mPPInst = mSData.getInstance("PHYSICALPACKAGING_FAB");
        if (mPPInst != null) {
            Object mSerialNum = CIMInstanceHelper.getCIMProperyValue(mPPInst, "SerialNumber");
            if (mSerialNum != null)
                pCIMPropertiesToPersist.put("SerialNumber".toLowerCase(), (String) mSerialNum);
        }
        // RemoteServiceAccessPoint
        CIMInstance mRAInst = mSData.getInstance("REMOTESERVICE_FAB");
        if (mRAInst != null) {
            Object mAccessInfo = CIMInstanceHelper.getCIMProperyValue(mRAInst, "AccessInfo");
            Object mInfoFormat = CIMInstanceHelper.getCIMProperyValue(mRAInst, "InfoFormat");
            if (mAccessInfo != null && mInfoFormat != null) {
                pCIMPropertiesToPersist.put("AccessInfo".toLowerCase(), (String) mAccessInfo);
                // InfoFormat is stored as the text of its UnsignedInteger16 value; both values are
                // required, otherwise neither is stored.
                pCIMPropertiesToPersist.put("InfoFormat".toLowerCase(), "" + (UnsignedInteger16) mInfoFormat);
            }
        }
        // Also put the fabswcap autoid
        if (mFabswCapId != -1)
            pCIMPropertiesToPersist.put("ref_fabsw_capability_data", "" + mFabswCapId);
        // Also put the cimom information
        pCIMPropertiesToPersist.put("ref_serviceurl", mCimom.getCimom().getServiceUrl());
        pCIMPropertiesToPersist.put("ref_namespace", mCimom.getCimNamespace());

        pCIMPropertiesToPersist.put("originalcimclassname", "CIM_ComputerSystem");
        // Marks the row with the same dedicated value enumInstance filters switches by; it is
        // removed again before the product row is written.
        pCIMPropertiesToPersist.put("dedicated", DiscoveryConstants.DEDICATED_SWITCH.toString());
        // Persist the switch
        try {
            mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId,
                    mSwitchInst.getClassName(), pCIMPropertiesToPersist, mRequest.getJobLogger());
        } catch (Exception e) {
            mLTH.traceWarning(this, mMethod, "Exception in persist Switch");
            throw e;
        }
        if (mMapperRst != null) {
            // Key references from the switch row let the software identity and product rows point
            // at the switch.
            pCIMPropertiesToPersist.putAll(mMapperRst.getKeyReferences());
            // SoftwareIdentity
            CIMInstance mSIInst = mSData.getInstance("SOFTWAREIDENTITY_FAB");
            if (mSIInst != null) {
                Object mVersionStr = CIMInstanceHelper.getCIMProperyValue(mSIInst, "VersionString");
                // A software identity row is written only when VersionString is present.
                if (mVersionStr != null) {
                    pCIMPropertiesToPersist.put("VersionString".toLowerCase(), (String) mVersionStr);
                    MapperResult mMrst = null;
                    try {
                        mMrst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId,
                                "CIM_SoftwareIdentity", pCIMPropertiesToPersist, mRequest.getJobLogger());
                    } catch (Exception e) {
                        mLTH.traceWarning(this, mMethod, "Exception in persist Switch softwareIdentity");
                        throw e;
                    }
                    if (mMrst != null) {
                        mMapperRst.addMapperResult(mMrst);
                    }
                }
            }
            pCIMPropertiesToPersist.remove("dedicated");
            // Product
            CIMInstance mPInst = mSData.getInstance("PRODUCT_FAB");
            if (mPInst != null) {
                Object mModel = CIMInstanceHelper.getCIMProperyValue(mPInst, "Name");
                Object mVendor = CIMInstanceHelper.getCIMProperyValue(mPInst, "Vendor");
                if (mModel != null)
                    pCIMPropertiesToPersist.put("Name".toLowerCase(), (String) mModel);
                if (mVendor != null)
                    pCIMPropertiesToPersist.put("Vendor".toLowerCase(), (String) mVendor);
                // A product row is written if either Name or Vendor is known.
                if (mVendor != null || mModel != null) {
                    MapperResult mMrst = null;
                    try {
                        mMrst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId,
                                "CIM_Product", pCIMPropertiesToPersist, mRequest.getJobLogger());
                    } catch (Exception e) {
                        mLTH.traceWarning(this, mMethod, "Exception in persist Switch Product");
                        throw e;
                    }
                    if (mMrst != null) {
                        mMapperRst.addMapperResult(mMrst);
                    }
                }
            }
            // Fabric2Switch
            if (mFabricWWN != null) {
                // The switch WWN comes from the entity name and the fabric WWN from the caller;
                // without a fabric WWN the link is skipped with a warning.
                Hashtable<String, String> mParm = new Hashtable<String, String>();
                mParm.put("ref_fabric_wwn", mFabricWWN);
                mParm.put("ref_switch_wwn", mSData.getName());
                mParm.put("originalcimclassname", "FABRIC2SWITCH");
                MapperResult mMrst = null;
                try {
                    mMrst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId,
                            "FABRIC2SWITCH", mParm, mRequest.getJobLogger());
                } catch (Exception e) {
                    mLTH.traceWarning(this, mMethod, "Exception in persist Fabric2Switch");
                    throw e;
                }
                if (mMrst != null)
                    mMapperRst.addMapperResult(mMrst);
            }
            else {
                mLTH.traceWarning(this, mMethod, "No FabricWWN passed in. No Fabric/Switch pair persisted into TPC DB.");
            }
        }

        mLTH.traceExit(this, mMethod);
        return mMapperRst;
    }

    /**
     * Returns a list of FabricEntityData entities for all blades that belong to the specified Switch.
     * Matches are found by looking at the list of SystemDevice and LogModule entities, which are related by
     * Group- and PartComponent attributes.
     *
     * @param mRequest
     * @param mSwitchWWN
     * @param mSwitchInst
     * @param mLogModuleList
     * @param mSystemDeviceList
     * @param mCPBladeHash
     * @param isDCFMIA
     * @return A list of entities that contain all required information for each switch blades belonging to this Switch
     */
    public ArrayList/* FabricEntityData */getSwitchBlade(Request mRequest, String mSwitchWWN, CIMInstance mSwitchInst,
            ArrayList/* Instance */mLogModuleList, ArrayList/* Instance */mSystemDeviceList, HashMap mCPBladeHash,
            boolean isDCFMIA) {
        // Returns one FabricEntityData per blade of the switch. A SystemDevice association whose
        // GroupComponent is the switch gives a PartComponent that is matched against the logical
        // module list. Each blade entry holds the module under "" and the switch under "SWITCH".
        // With isDCFMIA set, blades whose tag is listed for this switch in mCPBladeHash are left
        // out; an empty result is logged as BTAFM5011E at info level.
        String mMethodName = "getSwitchBlade";
        mLTH.traceEntry(this, mMethodName, mSwitchWWN);
        ILogger mJobLogger = mRequest.getJobLogger();
        ArrayList<FabricEntityData> mBladeRst = new ArrayList<FabricEntityData>();
        CIMInstance mSystemDeviceInst = null;
        CIMInstance mLogModuleInst = null;
        CIMObjectPath mGroup = null;
        CIMObjectPath mPart = null;
        // For DCFM IA, if a blade contains control path card, need to get tag to persist the blade information
        ArrayList mCPBladeList = null;
        ArrayList mCPTag = new ArrayList();
        // mCPBladeHash maps a switch WWN to a list of instances whose Tag values name blades to
        // leave out.
        if (isDCFMIA && mCPBladeHash != null && mCPBladeHash.containsKey(mSwitchWWN)) {
            mCPBladeList = (ArrayList) mCPBladeHash.get(mSwitchWWN);
            Iterator cpit = mCPBladeList.iterator();
            while (cpit.hasNext()) {
                mCPTag.add((String) CIMInstanceHelper.getCIMProperyValue((CIMInstance) cpit.next(), "Tag"));
            }
        }
        boolean persist = false;
        try {
            for (int j = 0; j < mSystemDeviceList.size(); j++) {
                mSystemDeviceInst = (CIMInstance) mSystemDeviceList.get(j);
                mGroup = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mSystemDeviceInst, "GroupComponent");
                // Object paths are compared as strings throughout this class, so both sides must
                // print identically.
                if (mGroup.toString().equals(mSwitchInst.getObjectPath().toString())) {
                    mPart = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mSystemDeviceInst, "PartComponent");
                    String mPartStr = mPart.toString();
                    for (int k = 0; k < mLogModuleList.size(); k++) {
                        mLogModuleInst = (CIMInstance) mLogModuleList.get(k);
                        if (mLogModuleInst.getObjectPath().toString().equals(mPartStr)) {
                            persist = false;
                            if (!isDCFMIA) {
                                persist = true;
                            }
                            else {
                                // For DCFM IA, need check whether the blade has control path card
                                if (mCPTag != null && mCPTag.size() > 0) {
                                    // The tag is rebuilt from the module as
                                    // "NAME=<SystemName>;SLOT=<DeviceID>", e.g. SystemName "SW1"
                                    // and DeviceID "3" give "NAME=SW1;SLOT=3"; a module with a
                                    // listed tag is not added.
                                    String tag = "NAME="
                                            + CIMInstanceHelper.getCIMProperyValue(mLogModuleInst, "SystemName") + ";"
                                            + "SLOT=" + CIMInstanceHelper.getCIMProperyValue(mLogModuleInst, "DeviceID");
                                    if (!mCPTag.contains(tag))
                                        persist = true;
                                }
                                else {
                                    // No tag, maybe an exception, ignore it
                                    persist = true;
                                }
                            }
                            if (persist) {
                                FabricEntityData mBladeData = new FabricEntityData();
                                mBladeData.setDataFromInstance("", mLogModuleInst);
                                mBladeData.setDataFromInstance("SWITCH", mSwitchInst);
                                mBladeRst.add(mBladeData);
                                // Stops at the first module added for this association; a module
                                // skipped by the tag test lets the scan continue with later
                                // modules.
                                break;
                            }
                        }
                    }
                }
            }
            if (mBladeRst.size() == 0) {
                // Didn't retrieve blades for this switch
                mLTH.traceWarning(this, mMethodName, "Didn't get blade for switch " + mSwitchWWN);
                if (Configuration.debug)
                    System.out.println("Didn't get blade for switch " + mSwitchWWN);
                if (mJobLogger != null)
                    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, "BTAFM5011E",
                            mSwitchWWN);
            }
        }
        finally {
            mLTH.traceExit(this, mMethodName);
        }
        return mBladeRst;
    }

    public boolean getPhyPkgForBlade(Request mRequest, String mSwitchWWN,
            FabricEntityData mBladeData, ArrayList mPhyPkgList,
            ArrayList mRealizesList) {
        // Finds a blade's physical package through mRealizesList: the first association whose
        // Dependent is the blade module gives an Antecedent that is looked up in mPhyPkgList. On
        // success the package is stored under "PHYSICALPACKAGING_FAB", where persistBlade reads
        // the serial number, and true is returned; otherwise a BTAFM5012E info message names the
        // blade's ModuleNumber.
        String mMethodName = "getPhyPkgForBlade";
        mLTH.traceEntry(this, mMethodName);
        boolean mRc = false;
        ILogger mJobLogger = mRequest.getJobLogger();
        CIMObjectPath mAntecedent, mDependent;
        CIMInstance mPhyPkgInst, mRealizesInst;
        CIMInstance mLogModuleInst = mBladeData.getInstance("");

        // ModuleNumber is used only in messages; the blade instance must carry it because toString
        // is called on the value.
        String mSlotNum = ((UnsignedInteger16) CIMInstanceHelper.getCIMProperyValue(
                mLogModuleInst, "ModuleNumber")).toString();

        mRealizesInst = null;
        mPhyPkgInst = null;
        mAntecedent = null;
        mDependent = null;

        try {
            for (int j = 0; j < mRealizesList.size(); j++) {
                mRealizesInst = (CIMInstance) (mRealizesList.get(j));
                mDependent = (CIMObjectPath) CIMInstanceHelper
                        .getCIMProperyValue(mRealizesInst,
                                "Dependent");
                if (mDependent.toString().equals(
                        mLogModuleInst.getObjectPath().toString())) {

                    mAntecedent = (CIMObjectPath) CIMInstanceHelper
                            .getCIMProperyValue(mRealizesInst,
                                    "Antecedent");
                    for (int k = 0; k < mPhyPkgList.size(); k++) {
                        mPhyPkgInst = (CIMInstance) (mPhyPkgList.get(k));
                        if (mPhyPkgInst.getObjectPath().toString().equals(
                                mAntecedent.toString())) {
                            mBladeData.setDataFromInstance(
                                    "PHYSICALPACKAGING_FAB", mPhyPkgInst);
                            mRc = true;
                            break;
                        }
                    }
                    // Only the first association for the blade is followed, even if its Antecedent
                    // is not in the package list.
                    break;
                }
            }
            if (!mRc) {
                mLTH.traceWarning(
                        this,
                        mMethodName,
                        "Didn't get physicalpackage for Blade with Slot Number "
                                + mSlotNum + " for switch " + mSwitchWWN);
                if (Configuration.debug) {
                    System.out.println("Didn't get physicalpackage for Blade"
                            + " with Slot Number " + mSlotNum + " for switch "
                            + mSwitchWWN);
                }
                if (mJobLogger != null)
                    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass()
                            .getName(), mMethodName, "BTAFM5012E", mSlotNum);

            }

        } finally {

            mLTH.traceExit(this, mMethodName);
        }

        return mRc;
    }

    public void getFCPortForBlade(Request mRequest ,FabricEntityData mBladeData,
            ArrayList mFCPortList, ArrayList mModulePortList,
            ArrayList mDevSapList, ArrayList mActiveConnectList,
            ArrayList mMemCollectList, ArrayList mPortGrpList,
            ArrayList mHostCollectionList, ArrayList mHostStgList, ArrayList mOutArgNodePortList) {
        // Attaches the blade's ports as sub-entities. Each ModulePort association whose
        // GroupComponent is the blade gives a PartComponent matched to an FCPort instance, and
        // getPortTargetPort supplies the remote ports as that port's own sub-entities. Remote port
        // instances are also appended to mOutArgNodePortList; when the caller passes null, they go
        // to a local list the caller does not receive. Sub-entities are set only when at least one
        // port matched.
        String mMethodName = "getFCPortForBlade";
        mLTH.traceEntry(this, mMethodName);

        CIMInstance mLogModuleInst = mBladeData.getInstance("");
        ArrayList mSubEntityList = new ArrayList();
        CIMInstance mModulePortInst, mFCPortInst;
        CIMObjectPath mGroup, mPart;

        mModulePortInst = null;
        mFCPortInst = null;
        mGroup = null;
        mPart = null;

        ArrayList<FabricEntityData> mTgtPortDataList = new ArrayList<FabricEntityData>();
        FabricEntityData mPortData;
        if(mOutArgNodePortList == null){
            mOutArgNodePortList = new ArrayList<CIMInstance>();
        }
        try {
            for (int j = 0; j < mModulePortList.size(); j++) {
                mModulePortInst = (CIMInstance) (mModulePortList.get(j));
                mGroup = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(
                        mModulePortInst, "GroupComponent");
                if (!mGroup.toString().equals(
                        mLogModuleInst.getObjectPath().toString())) {
                    continue;
                }
                mPart = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(
                        mModulePortInst, "PartComponent");

                for (int k = 0; k < mFCPortList.size(); k++) {
                    mFCPortInst = (CIMInstance) (mFCPortList.get(k));
                    if (mFCPortInst.getObjectPath().toString().equals(
                            mPart.toString())) {
                        mPortData = new FabricEntityData();
                        mPortData.setDataFromInstance("",
                                mFCPortInst);

                        // Each switch port gets its own list of remote port entries from
                        // getPortTargetPort.
                        mTgtPortDataList = getPortTargetPort(mRequest, mFCPortInst.getObjectPath(),
                                mFCPortList, mDevSapList,
                                mActiveConnectList, mMemCollectList,
                                mPortGrpList, mHostCollectionList, mHostStgList);
                        for(int m=0; m<mTgtPortDataList.size(); m++){
                            mOutArgNodePortList.add(mTgtPortDataList.get(m).getInstance(""));
                        }
                        mPortData.setSubEntities(mTgtPortDataList);
                        mSubEntityList.add(mPortData);
                        break;
                    }
                }
            }
            if (mSubEntityList.size() > 0) {
                mBladeData.setSubEntities(mSubEntityList);
            }
        } finally {
            mLTH.traceExit(this,mMethodName);
        }
    }

    public ArrayList getPortTargetPort(Request mRequest, CIMObjectPath mFCPortOpt,
            ArrayList mFCPortList, ArrayList mDevSapList,
            ArrayList mActiveConnectList, ArrayList mMemCollectList,
            ArrayList mPortGrpList, ArrayList mHostCollectionList,
            ArrayList mHostStgList) {
        // Finds the ports on the far end of links from one switch port. A mDevSapList association
        // with the port as Antecedent gives its access point as Dependent; an active connection
        // naming that access point on either end gives the remote access point; a second
        // mDevSapList association with that Dependent gives the remote port as Antecedent, looked
        // up in mFCPortList. When the member, group and host lists are all non-empty, the remote
        // port's node group and hosting system are attached under "LOGICALPORTGROUP" and
        // "COMPUTERSYSTEM".
        String mMethodName = "getPortTargetPort";
        mLTH.traceEntry(this,mMethodName);

        ArrayList<FabricEntityData> mPortList=new ArrayList<FabricEntityData>();
        CIMInstance mDevSapInst1, mDevSapInst2, mActCInst;
        CIMObjectPath mAntecedent1, mDependent1, mAntecedent3, mDependent3,
                mDependent2;
        CIMObjectPath mTemp;
        try{
            FabricEntityData mTgtPortData=null;
            CIMInstance mPortInst=null;
            CIMInstance mNodeInst=null;
            CIMInstance mHostStgInst=null;
            CIMObjectPath mAntecedent4=null;
            CIMObjectPath mDependent4=null;
            CIMObjectPath mCollection=null;
            CIMObjectPath mMember=null;

            for (int i = 0; i < mDevSapList.size(); i++) {
                mDevSapInst1 = (CIMInstance) mDevSapList.get(i);
                mAntecedent1 = (CIMObjectPath) CIMInstanceHelper
                        .getCIMProperyValue(mDevSapInst1,
                                "Antecedent");
                if (!mAntecedent1.toString().equals(mFCPortOpt.toString())) {
                    continue;
                }
                mDependent1 = (CIMObjectPath) CIMInstanceHelper
                        .getCIMProperyValue(mDevSapInst1,
                                "Dependent");

                for (int j = 0; j < mActiveConnectList.size(); j++) {
                    mDependent2 = null;
                    mActCInst = (CIMInstance) mActiveConnectList.get(j);

                    mTemp = (CIMObjectPath) CIMInstanceHelper
                            .getCIMProperyValue(mActCInst,
                                    "Antecedent");
                    // Connections are treated as undirected: the access point may be the
                    // Antecedent or the Dependent, and the opposite end is the remote point.
                    // Example: connection Antecedent S2, Dependent S1 with our point S1 yields S2.
                    if (mDependent1.toString().equals(mTemp.toString())) {
                        mDependent2 = (CIMObjectPath) CIMInstanceHelper
                                .getCIMProperyValue(mActCInst,
                                        "Dependent");
                    } else {
                        mTemp = (CIMObjectPath) CIMInstanceHelper
                                .getCIMProperyValue(mActCInst,
                                        "Dependent");
                        if (mDependent1.toString().equals(mTemp.toString())) {
                            mDependent2 = (CIMObjectPath) CIMInstanceHelper
                                    .getCIMProperyValue(mActCInst,
                                            "Antecedent");
                        }
                    }
                    if (mDependent2 == null) {
                        continue;
                    }
                    for (int k = 0; k < mDevSapList.size(); k++) {
                        mDevSapInst2 = (CIMInstance) mDevSapList.get(k);
                        mDependent3 = (CIMObjectPath) CIMInstanceHelper
                                .getCIMProperyValue(mDevSapInst2,
                                        "Dependent");
                        if (mDependent2.toString().equals(
                                mDependent3.toString())) {
                            mAntecedent3 = (CIMObjectPath) CIMInstanceHelper
                                    .getCIMProperyValue(mDevSapInst2,
                                            "Antecedent");
                            for (int m = 0; m < mFCPortList.size(); m++) {
                                mPortInst = (CIMInstance) mFCPortList.get(m);
                                if (mPortInst.getObjectPath().toString().equals(
                                        mAntecedent3.toString())) {
                                    mTgtPortData=new FabricEntityData();
                                    mTgtPortData.setDataFromInstance("",
                                            mPortInst);
                                    // Node and host data are attached only when all three lists
                                    // have entries; otherwise the remote entry carries the port
                                    // instance alone.
                                    if(mMemCollectList!=null && mMemCollectList.size()>0
                                            && mPortGrpList!=null && mPortGrpList.size()>0
                                            && mHostCollectionList!=null && mHostCollectionList.size()>0){
                                        for(int n=0;n<mMemCollectList.size();n++){
                                            mMember=(CIMObjectPath)CIMInstanceHelper.getCIMProperyValue((CIMInstance)(mMemCollectList.get(n)), "Member");
                                            // The remote port's first membership decides its node
                                            // group, and the group's first host collection entry
                                            // decides its hosting system.
                                            if(mMember.toString().equals(mAntecedent3.toString())){
                                                mCollection=(CIMObjectPath)CIMInstanceHelper.getCIMProperyValue((CIMInstance)(mMemCollectList.get(n)), "Collection");
                                                for(int o=0;o<mPortGrpList.size();o++){
                                                    mNodeInst=(CIMInstance)mPortGrpList.get(o);
                                                    if(mNodeInst.getObjectPath().toString().equals(mCollection.toString())){
                                                        mTgtPortData.setDataFromInstance("LOGICALPORTGROUP",mNodeInst);
                                                        for(int p=0; p<mHostCollectionList.size(); p++){
                                                            // Host collection entries are object paths, so the
                                                            // references are read as key values rather than
                                                            // properties.
                                                            mDependent4=(CIMObjectPath)CIMInstanceHelper.getCIMKeyValue((CIMObjectPath)mHostCollectionList.get(p),"Dependent");
                                                            if(mDependent4.toString().equals(mCollection.toString())){
                                                                mAntecedent4=(CIMObjectPath)CIMInstanceHelper.getCIMKeyValue((CIMObjectPath)mHostCollectionList.get(p),"Antecedent");
                                                                for(int q=0; q<mHostStgList.size(); q++){
                                                                    mHostStgInst=(CIMInstance)mHostStgList.get(q);
                                                                    if(mAntecedent4.toString().equals(mHostStgInst.getObjectPath().toString())){
                                                                        mTgtPortData.setDataFromInstance("COMPUTERSYSTEM",mHostStgInst);
                                                                        break;
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    // Each matching active connection contributes at most one
                                    // remote port, so a port on several connections yields several
                                    // entries.
                                    mPortList.add(mTgtPortData);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                // Stops after the first access point association of the port has been processed,
                // so one access point per port is followed.
                break;
                }
        }finally{

            mLTH.traceExit(this,mMethodName);
        }
        return mPortList;
    }


    public int persistTopologyBladePlatForm(Request mRequest,FabricCIMProcessor mProcessor, String mScanId, String mSwitchWWN,
            FabricEntityData mBladeData, HashMap<String,Integer> mPortWWNToTrunkIdMap) throws Exception{
        // Persists one blade and, for each of its ports, the port, the blade-to-port link and
        // every remote port with its node and hosting system. Per-item failures set rc to 1 and
        // processing moves on; rc 0 means every step produced its id. If persistBlade gives no
        // blade id, no ports are written. The blade must carry a numeric numports property because
        // parseInt is called on it.
        String mMethodName="persistTopologyBladePlatForm";
        mLTH.traceEntry(this,mMethodName);

        ILogger mJobLogger=mRequest.getJobLogger();
        int rc=0;

        Hashtable pCIMPropertiesToPersist;
        CIMInstance mBladeInst;

        MapperResult mMapperRst=null;
        String mBladeId=null;

        int mNumOfPortPerBlade=0;
        String mStartAreaIndex=null;
        String mSlotNum=null;
        try{
            mBladeInst=mBladeData.getInstance("");
            pCIMPropertiesToPersist=CIMProcessor.convertPropertiesToHashtable(mBladeInst.getProperties(),new Hashtable());
            mNumOfPortPerBlade=Integer.parseInt((String)pCIMPropertiesToPersist.get("numports"));
            mStartAreaIndex=(String)pCIMPropertiesToPersist.get("startswitchportindex");
            mSlotNum=(String)pCIMPropertiesToPersist.get("modulenumber");
            mMapperRst=this.persistBlade(mRequest, mBladeData, mSwitchWWN, mProcessor, mScanId);
            if(mMapperRst!=null){
                // The blade id links each port row and each Blade2Port row below.
                mBladeId=mMapperRst.getKeyReferences().get("ref_switch_blade_id");
            }
            if (mBladeId == null) {
                mLTH.traceWarning(
                        this,
                        mMethodName,
                        "REF_SWITCH_BLADE_ID is null from persisting T_RES_SWITCH_BLADE "
                                + "for Blade  with SlotNum " + mSlotNum);

                if (Configuration.debug) {
                    System.err
                            .println("REF_SWITCH_BLADE_ID is null from persisting T_RES_SWITCH_BLADE "
                                    + "for Blade  with SlotNum " + mSlotNum);
                }
                rc = 1;
            }else{
                CIMOMSelector.SwitchConnectionData mCimom=mBladeData.getCIMOM();
                // The ports are the sub-entities set by getFCPortForBlade, each carrying its
                // remote ports as its own sub-entities.
                ArrayList mBladePortList=mBladeData.getSubEntities();
                FabricEntityData mPortData=null;
                String mPortId=null;
                String mPortName;
                ArrayList mTgtPortList=null;
                FabricEntityData mTgtPortData=null;
                CIMInstance mHostStgInst=null;
                CIMInstance mNodeInst=null;
                CIMInstance mStgPortInst=null;
                String mNodeId=null;
                for(int i=0; i<mBladePortList.size(); i++){
                    mPortId=null;
                    mPortData=(FabricEntityData)mBladePortList.get(i);
                    mPortName=(String)CIMInstanceHelper.getCIMProperyValue(mPortData.getInstance(""), "PermanentAddress");

                    try{
                        mMapperRst=null;
                        mMapperRst=this.persistBladePort(mRequest, mPortData, mSwitchWWN, mBladeId, mCimom, mNumOfPortPerBlade, mStartAreaIndex
                                ,mProcessor, mScanId, mPortWWNToTrunkIdMap);
                    }catch(Exception e){
                        rc = 1;
                        // A port whose persist threw is skipped entirely, including its links and
                        // remote ports.
                        continue;
                    }
                    if(mMapperRst!=null){
                        mPortId=mMapperRst.getKeyReferences().get("ref_port_id");
                    }
                    if(mPortId==null){
                        mLTH.traceWarning(
                                this,
                                mMethodName,
                                "REF_PORT_ID is null from persisting T_RES_PORT for port "
                                        + mPortName);
                        if (Configuration.debug) {
                            System.err
                                    .println("REF_PORT_ID is null from persisting T_RES_PORT for port "
                                            +  mPortName);
                        }
                        rc = 1;
                    }else{
                        try{
                            this.persistBlade2Port(mRequest, mBladeId, mPortId, mProcessor, mScanId);
                        }catch(Exception e){
                            rc = 1;
                        }
                        mTgtPortList= mPortData.getSubEntities();
                        // The test amounts to a non-null, non-empty list.
                        if(mTgtPortList!=null && (mTgtPortList==null || mTgtPortList.size()!=0)){
                            for(int j=0; j<mTgtPortList.size(); j++){
                                mTgtPortData=(FabricEntityData)mTgtPortList.get(j);
                                mHostStgInst=mTgtPortData.getInstance("COMPUTERSYSTEM");
                                mNodeInst=mTgtPortData.getInstance("LOGICALPORTGROUP");
                                mStgPortInst=mTgtPortData.getInstance("");
                                mNodeId=null;
                                if(mHostStgInst!=null && mNodeInst!=null){
                                    try{
                                        // A node is persisted only when both the host system and
                                        // the node group are known; its id then links the remote
                                        // port through Node2Port in persistTgtPort.
                                        mNodeId=this.persistNodeAndHostStg(mRequest, mHostStgInst, mNodeInst, mProcessor, mScanId);
                                    }catch(Exception e){
                                        mLTH.traceWarning(
                                                this,
                                                mMethodName,
                                                "Exception in Persist data to NodeAndHostStg.");
                                        if (Configuration.debug) {
                                            System.err
                                                    .println("Exception in Persist data to NodeAndHostStg.");
                                        }
                                        if(mJobLogger!=null){
                                            mJobLogger.exception(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, e);
                                        }
                                        rc = 1;
                                        // A failed node skips that remote port, so neither its
                                        // port row nor its Port2Port row is written.
                                        continue;
                                    }

                                }
                                try{
                                    this.persistTgtPort(mRequest, mStgPortInst, mPortId, mPortName, mNodeId, mProcessor, mScanId, mPortWWNToTrunkIdMap);
                                }catch(Exception e){
                                    mLTH.traceWarning(
                                            this,
                                            mMethodName,
                                            "Exception in Persist target port of "
                                            + CIMInstanceHelper.getCIMProperyValue(
                                                    mStgPortInst, "PermanentAddress"));
                                    if (Configuration.debug) {
                                        System.err
                                                .println("Exception in Persist target port of "
                                                + CIMInstanceHelper.getCIMProperyValue(
                                                            mStgPortInst, "PermanentAddress"));
                                    }
                                    if(mJobLogger!=null){
                                        mJobLogger.exception(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, e);
                                    }
                                    rc = 1;
                                }
                            }
                            // When NPIV ports are among the remote ports, the physical port's WWN
                            // is recorded as the parent of this switch port.
                            String parentPortWWN = handleParentPhysicalPortWWN(mTgtPortList);
                            if(null != parentPortWWN){
                               try {
                                   FabricDbAccess.setParentPort2PortID(parentPortWWN, mPortId);
                               } catch(Exception e) {
                                mLTH.traceWarning(
                                        this,
                                        mMethodName,
                                        "Exception in saving parent_por2port_id "
                                        + parentPortWWN);
                               if(mJobLogger!=null){
                                   mJobLogger.exception(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, e);
                               }
                               rc = 1;
                               }
                            }
                        }
                    }
                }
            }
        }finally{
            mLTH.traceExit(this,mMethodName,rc);
        }
        return rc;
    }

    private ArrayList convertCIMInstEnumToCIMInstList(
            CloseableIterator mSourceEnum) {
        // Drains an iterator into a list without closing it; the caller still owns and closes the
        // iterator. A null iterator gives an empty list.
        ArrayList<CIMInstance> mRst = new ArrayList<CIMInstance>();
        if (mSourceEnum != null) {
            while (mSourceEnum.hasNext())
                mRst.add((CIMInstance) (mSourceEnum.next()));
        }
        return mRst;
    }

    /**
     * This method will convert the String representation of a cim array value
     * into a java Vector.
     *
     * @param value
     *            The String value of a cim array.
     * @return Vector containing the String values of the objects in the array.
     */
    public Vector processArrayvalues(String value) {
        // Parses the text form of a CIM array, e.g. "[1, 2,3]", into trimmed elements "1", "2",
        // "3". Exactly "[]" returns null, as does any exception inside the try. Text without "]"
        // runs to the end, and text without "[" starts at index 0 because indexOf gives -1.
        // StringTokenizer skips empty elements, so "[a,,b]" gives a and b.
        if (value.equals("[]")) {
            return null;
        }
        Vector<String> result = new Vector<String>();
        try {
            int lastBracket=value.indexOf("]");
            if(lastBracket==-1){
                lastBracket=value.length();
            }
            value = value.substring(value.indexOf("[") + 1,
                    lastBracket);
            StringTokenizer tokens = new StringTokenizer(value, ",");

            while (tokens.hasMoreTokens()) {
                result.add(tokens.nextToken().trim());
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

	public MapperResult persistBlade(Request mRequest,
			FabricEntityData mBladeData, String mSwitchWWN,
			FabricCIMProcessor mProcessor, String mScanId) throws Exception {

		// Persists one blade module with the serial number, vendor and model taken from the
		// package stored under "PHYSICALPACKAGING_FAB" by getPhyPkgForBlade. Without a serial
		// number it logs BTAFM5013E and returns null, so callers see no ref_switch_blade_id. The
		// switch WWN ties the blade to its switch; a persist failure is logged and rethrown.
		String mMethodName = "persistBlade";
		mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		MapperResult mMapperRst = null;

		try {

			CIMInstance mBladeInst = mBladeData.getInstance("");
			Hashtable<String, String> pCIMPropertiesToPersist = CIMProcessor
					.convertPropertiesToHashtable(mBladeInst.getProperties(),
							new Hashtable());
			pCIMPropertiesToPersist.put(
					"originalcimclassname",
					"CIM_LogicalModule");

			// get serial number
			CIMInstance mPhyPkgInst = mBladeData
					.getInstance("PHYSICALPACKAGING_FAB");
			Object mSerialNumber = null;
			if (mPhyPkgInst != null) {
				mSerialNumber = CIMInstanceHelper.getCIMProperyValue(
						mPhyPkgInst, "SerialNumber");
			}

			// A missing package and a package without SerialNumber end the same way.
			if (mSerialNumber == null) {

				mLTH.traceWarning(this, mMethodName,
						"SerialNumber from Blade PhysicalPackage is null");
				if (Configuration.debug)
					System.err
							.println("SerialNumber from Blade PhysicalPackage is null");

				if (mJobLogger != null)
					mJobLogger.message(IRecordType.TYPE_INFO, this.getClass()
							.getName(), mMethodName,
							"BTAFM5013E");
				return mMapperRst;
			}

			pCIMPropertiesToPersist.put("serialnumber", (String) mSerialNumber);

			// manufacture refers to vendor
			String mManufactureobj = (String) CIMInstanceHelper
					.getCIMProperyValue(mPhyPkgInst, "Manufacturer");

			pCIMPropertiesToPersist.put("ref_vendor_id", mManufactureobj);

			Object mModel = CIMInstanceHelper.getCIMProperyValue(mPhyPkgInst,
					"Model");
			// A model text of "undefined", in any letter case, is treated as no model.
			if (mModel != null
					&& !((String) mModel).equalsIgnoreCase("undefined"))
				pCIMPropertiesToPersist.put("ref_model_id", (String) mModel);

			pCIMPropertiesToPersist.put(
					"ref_switch_wwn",
					mSwitchWWN);

			try {
				mMapperRst = mProcessor.handleEntity(new Integer(mRequest
						.getId()).toString(), mScanId, mBladeInst
						.getClassName(), pCIMPropertiesToPersist,
						mRequest.getJobLogger());
			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName,
						"Exception in persist Switch2Blade");
				if (Configuration.debug)
					System.err.println("Exception in persist Switch2Blade");
				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
							.getClass().getName(), mMethodName, e);
				}
				throw e;
			}

		} finally {

			mLTH.traceExit(this, mMethodName);

		}

		return mMapperRst;

	}

	public MapperResult persistBladePort(Request mRequest,
			FabricEntityData mPortData, String mSwitchWWN, String mBladeId,
			CIMOMSelector.SwitchConnectionData mCimom, int mNumOfPortPerBlade,
			String mStartAreaIndex, FabricCIMProcessor mProcessor,
			String mScanId, HashMap<String, Integer> mPortWWNToTrunkIdMap)
			throws Exception {

		// Persists one switch port with references to its switch, the CIMOM service URL and
		// namespace, and optionally a blade id and a trunk id. Callers pass null for mBladeId when
		// the port has no blade, as persistTopology does. A persist failure is logged to the job
		// log and rethrown.
		String mMethodName = "persistBladePort";
		mLTH.traceEntry(this, mMethodName);

		ILogger mJobLogger = mRequest.getJobLogger();
		MapperResult mMapperRst = null;
		try {

			// SwitchPort data
			CIMInstance mPortInst = mPortData.getInstance("");
			Hashtable<String, String> pCIMPropertiesToPersist = CIMProcessor
					.convertPropertiesToHashtable(mPortInst.getProperties(),
							new Hashtable());

			pCIMPropertiesToPersist.put(
					"originalcimclassname",
					"CIM_FCPort");
			pCIMPropertiesToPersist.put(
					"ref_switch_wwn",
					mSwitchWWN);

			// set blade id only if it is not null
			if (mBladeId != null)
				pCIMPropertiesToPersist.put(
						"ref_switch_blade_id",
						mBladeId);

			pCIMPropertiesToPersist.put(
					"ref_serviceurl",
					mCimom.getCimom().getServiceUrl());

			pCIMPropertiesToPersist.put(
					"ref_namespace",
					mCimom.getCimNamespace());

			String portWWN = (String) CIMInstanceHelper.getCIMProperyValue(
					mPortInst, "PermanentAddress");

			// The map is filled by persistTrunk, keyed by port WWN, so trunks must be persisted
			// first for ports to get ref_trunk_id. Example: map {P1 → 5} and PermanentAddress P1
			// put "5".
			if (mPortWWNToTrunkIdMap != null
					&& mPortWWNToTrunkIdMap.size() != 0) {
				Integer trunkId = mPortWWNToTrunkIdMap.get(portWWN);
				if (trunkId != null)
					pCIMPropertiesToPersist.put(
							"ref_trunk_id",
							"" + trunkId);
			}

			try {

				mMapperRst = mProcessor.handleEntity(new Integer(mRequest
						.getId()).toString(), mScanId, mPortInst
						.getClassName(), pCIMPropertiesToPersist,
						mRequest.getJobLogger());
			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName,
						"Exception in persist port");
				if (Configuration.debug)
					System.err.println("Exception in persist port");

				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
							.getClass().getName(), mMethodName, e);
				}
				throw e;
			}

		} finally {
			mLTH.traceExit(this, mMethodName);
		}
		return mMapperRst;
	}

	public MapperResult persistBlade2Port(Request mRequest, String mBladeId,
			String mPortId, FabricCIMProcessor mProcessor, String mScanId)
			throws Exception {

		// Writes the Blade2Port link from ids produced earlier by persistBlade and
		// persistBladePort; a failure is logged and rethrown.
		String mMethodName = "persistBlade2Port";
		mLTH.traceEntry(this, mMethodName);

		ILogger mJobLogger = mRequest.getJobLogger();
		MapperResult mMapperRst = null;

		try {
			Hashtable<String, String> mParam = new Hashtable<>();

			mParam
					.put("ref_switch_blade_id",
							mBladeId);
			mParam.put("ref_port_id",
					mPortId);

			mParam.put("originalcimclassname",
					"Blade2Port");

			// persist Blade2Port relation
			try {

				mMapperRst = mProcessor.handleEntity(new Integer(mRequest
						.getId()).toString(), mScanId, "Blade2Port", mParam,
						mRequest.getJobLogger());

			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName,
						"Exception in persist blade2port");
				if (Configuration.debug)
					System.err.println("Exception in persist blade2port");

				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
							.getClass().getName(), mMethodName, e);
				}
				throw e;
			}
		} finally {

			mLTH.traceExit(this, mMethodName);
		}

		return mMapperRst;
	}

	public String persistNodeAndHostStg(Request mRequest,
			CIMInstance mHostStgInst, CIMInstance mNodeInst,
			FabricCIMProcessor mProcessor, String mScanId) throws Exception {

		// Persists a node group and returns its ref_node_id, copying the host system's management
		// address list onto the node. With a null processor it creates and starts its own and ends
		// and shuts it down in the finally block, so it can run outside a probe; a supplied
		// processor is left running for its owner. Returns null when no node id comes back.
		String mMethodName = "persistNodeAndHostStg";
		mLTH.traceEntry(this, mMethodName);

		ILogger mJobLogger = mRequest.getJobLogger();
		MapperResult mMapperRst = null;
		String mSystemId = null;
		String mNodeId = null;
		boolean not_part_of_probe = false;
		boolean status = false;
		try {
			if (mProcessor == null) {
			not_part_of_probe = true;
			// The temporary processor gets no fabric context, and the detectability service is
			// prepared for the scan before any write.
			mProcessor = new FabricCIMProcessor(mScanId);
			mProcessor.initializeForFabric(null, null, null);
			mProcessor.start(mRequest.getId());
			FabricSMISInquiryDispatcher.prepareDetectabilityService(mScanId, mLTH, null);
			}
			// read the management address list from the host storage
			Hashtable<String, String> pCIMPropertiesToPersist = CIMProcessor
					.convertPropertiesToHashtable(mHostStgInst.getProperties(),
							new Hashtable());

			// Only mgmtaddresslist is taken from the host system; the table is then cleared and
			// rebuilt from the node group.
			String mMgmtUrlAddr = pCIMPropertiesToPersist.get("mgmtaddresslist");
			pCIMPropertiesToPersist.clear();

			// persist Node
			pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(
					mNodeInst.getProperties(), new Hashtable());

			pCIMPropertiesToPersist.put(
					"originalcimclassname",
					"CIM_LogicalPortGroup");
			// carry the host storage's management addresses over to the node
			if (mMgmtUrlAddr != null && !mMgmtUrlAddr.equals("[]")) {
				pCIMPropertiesToPersist
						.put("mgmtaddresslist", mMgmtUrlAddr);
			}
			try {
				mMapperRst = null;
				mMapperRst = mProcessor.handleEntity(new Integer(mRequest
						.getId()).toString(), mScanId, mNodeInst
						.getClassName(), pCIMPropertiesToPersist, mRequest
						.getJobLogger());
			} catch (Exception e) {
				mLTH
						.traceWarning(this, mMethodName,
								"Exception in persist node "
										+ pCIMPropertiesToPersist.get("name"));
				if (Configuration.debug)
					System.err
					.println("Exception in persist node "
							+ pCIMPropertiesToPersist.get("name"));

				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
							.getClass().getName(), mMethodName, e);
				}
				throw e;
			}

			if (mMapperRst != null) {
				Hashtable arguments_table = mMapperRst.getKeyReferences();
				mNodeId = (String) arguments_table
						.get("ref_node_id");
			}

			if (mNodeId == null) {

				mLTH.traceWarning(this, mMethodName,
						"REF_NODE_ID is null for Node "
								+ pCIMPropertiesToPersist.get("name"));
				if (Configuration.debug)
					System.err.println("REF_NODE_ID is null for Node "
							+ pCIMPropertiesToPersist.get("name"));

				// status flag is used for completely or part of the process
				// finished
				status = true;

				return null;
			}
			status = true;

	    } finally {
	    	// status is true unless an exception escaped, so a temporary processor reports success
	    	// even when no node id was returned.
	    	if (not_part_of_probe && mProcessor != null) {
				mProcessor.end(status, mRequest.getId());
				mProcessor.shutdown();
				mProcessor = null;
			}
			mLTH.traceExit(this, mMethodName, mNodeId);
	    }
	    return mNodeId;

	}

	public void persistTgtPort(Request mRequest, CIMInstance mStgPortInst,
			String mBladePortId, String mBladePortWwn, String mNodeId,
			FabricCIMProcessor mProcessor, String mScanId,
			HashMap<String, Integer> mPortWWNToTrunkIdMap) throws Exception {

		// Persists a remote port seen through a switch port, then its Node2Port link when a node
		// id is given, then the Port2Port link to the switch port. A null processor is created and
		// closed here as in persistNodeAndHostStg. Returns early, without links, when the port
		// gets no ref_port_id.
		String mMethodName = "persistTgtPort";
		mLTH.traceEntry(this, mMethodName);

		ILogger mJobLogger = mRequest.getJobLogger();
		boolean not_part_of_probe = false;
		boolean status = false;
		try {
			if (mProcessor == null) {
			not_part_of_probe = true;
			mProcessor = new FabricCIMProcessor(mScanId);
			mProcessor.initializeForFabric(null, null, null);
			mProcessor.start(mRequest.getId());
			FabricSMISInquiryDispatcher.prepareDetectabilityService(mScanId, mLTH, null);
			}
			MapperResult mRst = null;

			Hashtable<String, String> pCIMPropertiesToPersist = CIMProcessor
					.convertPropertiesToHashtable(mStgPortInst.getProperties(),
							new Hashtable());

			pCIMPropertiesToPersist.put(
					"originalcimclassname",
					"CIM_FCPort");
			String mPermanentaddress = pCIMPropertiesToPersist
					.get("permanentaddress");

			// Ports whose WWN passes one of the FabricDbAccess vendor checks keep their SystemName
			// as ref_switch_wwn and may get a trunk id; all other ports get an empty
			// ref_switch_wwn.
			if (mPermanentaddress != null
					&& (FabricDbAccess.isBrocadeWWN(mPermanentaddress) || FabricDbAccess
							.isMcDataWWN(mPermanentaddress) || FabricDbAccess
							.isIBMWWN(mPermanentaddress))) {
				String switchWWN = pCIMPropertiesToPersist
						.get("systemname");
				if (switchWWN != null) {
					pCIMPropertiesToPersist
							.put("ref_switch_wwn",
									switchWWN);
				} else {
					// else put an empty string instead of null
					pCIMPropertiesToPersist
							.put("ref_switch_wwn",
									"");
				}

				if (mPortWWNToTrunkIdMap != null
						&& mPortWWNToTrunkIdMap.size() != 0) {
					Integer trunkId = mPortWWNToTrunkIdMap
							.get(mPermanentaddress);
					if (trunkId != null)
						pCIMPropertiesToPersist
								.put("ref_trunk_id",
										"" + trunkId);
				}
			} else {

				pCIMPropertiesToPersist
						.put("ref_switch_wwn",
								"");

			}

			// Every remote port gets an empty switchnodeport value; persistPortWithNodeID and
			// persistNodeAndPortAndTgtPort set the same.
			pCIMPropertiesToPersist.put("switchnodeport", "");

			String mNameFormat = null;
			String mName = null;
			// The WWN and name format are saved now because the table is cleared and reused for
			// the link rows below.
			mName = pCIMPropertiesToPersist.get("permanentaddress");

			if (mNodeId != null) {
				mNameFormat = pCIMPropertiesToPersist
						.get("nameformat");

			}

			// read the portDiscriminator before the property table is reused
			String portDiscriminator = pCIMPropertiesToPersist
					.get("portdiscriminator");

			try {
				mRst = mProcessor.handleEntity(new Integer(mRequest.getId())
						.toString(), mScanId, mStgPortInst.getClassName(),
						pCIMPropertiesToPersist, mRequest.getJobLogger());
			} catch (Exception e) {
				mLTH
						.traceWarning(this, mMethodName,
								"Exception in persist target port "
										+ pCIMPropertiesToPersist.get("permanentaddress"));
				if (Configuration.debug) {
					System.err
							.println("Exception in persist target port "
									+ pCIMPropertiesToPersist
											.get("permanentaddress"));
				}

				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
							.getClass().getName(), mMethodName, e);
				}
				throw e;
			}

			String mTgtPortId = null;

			if (mRst != null) {
				mTgtPortId = mRst.getKeyReferences()
						.get("ref_port_id");
			}
			if (mTgtPortId == null) {

				mLTH.traceWarning(this, mMethodName,
						"REF_PORT_ID is null for port "
								+ pCIMPropertiesToPersist.get("permanentaddress"));
				if (Configuration.debug)
					System.err.println("REF_PORT_ID is null for port "
							+ pCIMPropertiesToPersist.get("permanentaddress"));

				// status flag is used for completely or part of the process
				// finished
				status = true;

				return;
			}

			// Node2Port carries only the node id, the port WWN and an optional name format; the
			// port is identified by its WWN.
			if (mNodeId != null) {
				pCIMPropertiesToPersist.clear();
				pCIMPropertiesToPersist
						.put("ref_node_id",
								mNodeId);

				if (mNameFormat != null) {
					pCIMPropertiesToPersist.put("nameformat", mNameFormat);
				}

				pCIMPropertiesToPersist.put("permanentaddress", mName);
				// set CIM_ORIGINAL_CLASS_NAME
				pCIMPropertiesToPersist.put(
						"originalcimclassname",
						"Node2Port");

				// persist NODE2PORT relation
				try {
					mProcessor.handleEntity(new Integer(mRequest.getId())
							.toString(), mScanId, "Node2Port",
							pCIMPropertiesToPersist, mRequest.getJobLogger());

				} catch (Exception e) {
					mLTH.traceWarning(this, mMethodName,
							"Exception in persist port with portid " + mTgtPortId
									+ " nodeid " + mNodeId);
					if (Configuration.debug)
						System.err
								.println("Exception in persist port with portid "
										+ mTgtPortId + " nodeid " + mNodeId);

					if (mJobLogger != null) {
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
								.getClass().getName(), mMethodName, e);
					}
					throw e;
				}

			}

			pCIMPropertiesToPersist.clear();

			pCIMPropertiesToPersist.put(
					"originalcimclassname",
					"Port2Port");
			pCIMPropertiesToPersist.put(
					"port_id1", mBladePortId);
			pCIMPropertiesToPersist.put(
					"port_id2", mTgtPortId);

			// port_name1 is the switch port WWN passed by the caller and port_name2 this remote
			// port's WWN.
			pCIMPropertiesToPersist
					.put("port_name1", mBladePortWwn);
			pCIMPropertiesToPersist.put(
					"port_name2", mName);

			// NPIV ports are recorded as non-physical
			if (isNPIVPort(portDiscriminator))
				pCIMPropertiesToPersist.put(
						"is_physical", "0");
			else
				pCIMPropertiesToPersist.put(
						"is_physical", "1");

			try {
				mProcessor.handleEntity(new Integer(mRequest.getId())
						.toString(), mScanId, "Port2Port", pCIMPropertiesToPersist,
						mRequest.getJobLogger());
				// status becomes true only after the last write succeeds or on the early return
				// above.
				status = true;
			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName,
						"Exception in persist port2port with portid1 " + mBladePortId
								+ " portid2 " + mTgtPortId);
				if (Configuration.debug)
					System.err.println("Exception in persist port2port with portid1 "
							+ mBladePortId + " portid2 " + mTgtPortId);

				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
							.getClass().getName(), mMethodName, e);
				}
				throw e;
			}
		} finally {
			if (not_part_of_probe && mProcessor != null) {
				mProcessor.end(status, mRequest.getId());
				mProcessor.shutdown();
				mProcessor = null;
			}

			mLTH.traceExit(this, mMethodName);
		}
	}

	public ArrayList getFCPortForSwitch(Request mRequest,
			FabricEntityData mSData, ArrayList mSystemDeviceList,
			ArrayList mFCPortList, ArrayList mDevSapList,
			ArrayList mActiveConnectList, ArrayList mMemCollectList,
			ArrayList mPortGrpList, ArrayList mHostCollectionList,
			ArrayList mOutArgNodePortList) {

		// Switch-level counterpart of getFCPortForBlade. Ports are the FCPorts whose SystemDevice
		// GroupComponent is the switch; remote ports come from getPortTargetPort. The port entries
		// are returned instead of being set on the switch.
		String mMethodName = "getFCPortForSwitch";
		mLTH.traceEntry(this, mMethodName);

		CIMInstance mSwitchInst = mSData.getInstance("");

		// The switch's sub-entities are passed to getPortTargetPort as the host system list, so
		// whatever the caller stored there is searched for hosting systems.
		ArrayList mHostStgList = mSData.getSubEntities();

		// port list of switch
		ArrayList<FabricEntityData> mPortList = new ArrayList<>();
		// switch -> port list, taken from the SystemDevice associations
		CIMInstance mSysDevInst = null;
		CIMInstance mFCPortInst = null;
		CIMObjectPath mGroup = null;
		CIMObjectPath mPart = null;
		ArrayList mTgtPortDataList = new ArrayList<>();

		if (mOutArgNodePortList == null) {
			mOutArgNodePortList = new ArrayList<>();
		}
		try {
			for (int j = 0; j < mSystemDeviceList.size(); j++) {

				mSysDevInst = (CIMInstance) mSystemDeviceList.get(j);
				mGroup = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(
						mSysDevInst, "GroupComponent");
				if (mGroup.toString().equals(
						mSwitchInst.getObjectPath().toString())) {
					mPart = (CIMObjectPath) CIMInstanceHelper
							.getCIMProperyValue(mSysDevInst, "PartComponent");
					for (int k = 0; k < mFCPortList.size(); k++) {
						mFCPortInst = (CIMInstance) mFCPortList.get(k);
						if (mFCPortInst.getObjectPath().toString().equals(
								mPart.toString())) {
							FabricEntityData mPortData = new FabricEntityData();
							mPortData.setDataFromInstance("", mFCPortInst);

							mTgtPortDataList = this.getPortTargetPort(mRequest,
									mFCPortInst.getObjectPath(), mFCPortList,
									mDevSapList, mActiveConnectList,
									mMemCollectList, mPortGrpList,
									mHostCollectionList, mHostStgList);
							for (int m = 0; m < mTgtPortDataList.size(); m++)
								mOutArgNodePortList
										.add(((FabricEntityData) mTgtPortDataList
												.get(m)).getInstance(""));
							mPortData.setSubEntities(mTgtPortDataList);
							mPortList.add(mPortData);
							break;
						}
					}
				}
			}
		} finally {
			mLTH.traceExit(this, mMethodName);
		}
		return mPortList;
	}
	
	/**
	 * Saves the node and then its port. When no processor is given, a temporary one is started and shut down here.
	 * @throws Exception 
	 */
	public String persistNodeAndPort(Request mRequest, CIMInstance mPortInst, CIMInstance mNodeInst, FabricCIMProcessor mProcessor, String mScanId) throws Exception {
		// Persists a node group, then, when it got a node id, the port with that id through
		// persistPortWithNodeID, and returns the node id or null. Unlike persistNodeAndHostStg it
		// copies no management addresses and writes the port too. A null processor is replaced by
		// a temporary one that is ended and shut down here.
		String mMethodName = "persistNodeAndPort";
		mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		MapperResult mMapperRst = null;
		String mNodeId = null;
		boolean not_part_of_probe = false;
		boolean status = false;
		
		try {
			if (mProcessor == null)
			{
				not_part_of_probe=true;
				mProcessor = new FabricCIMProcessor(mScanId);
				mProcessor.initializeForFabric(null, null, null);
				mProcessor.start(mRequest.getId());
				FabricSMISInquiryDispatcher.prepareDetectabilityService(mScanId,mLTH,null);
			}
			Hashtable<String,String> pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(mNodeInst.getProperties(), new Hashtable());
			pCIMPropertiesToPersist.put("originalcimclassname","CIM_LogicalPortGroup");
				
			try {
				mMapperRst = null;
				mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, mNodeInst.getClassName(), pCIMPropertiesToPersist,mRequest.getJobLogger());
			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName, "Exception in persist node " + pCIMPropertiesToPersist.get("name"));
				if (Configuration.debug) System.err.println("Exception in persist node " + pCIMPropertiesToPersist.get("name"));
				if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), mMethodName, e);
				throw e;
			}
			if (mMapperRst != null)
				mNodeId = mMapperRst.getKeyReferences().get("ref_node_id");
			if (mNodeId == null) {
				mLTH.traceWarning(this, mMethodName, "REF_NODE_ID is null for Node " + pCIMPropertiesToPersist.get("name"));
				if (Configuration.debug) System.err.println("REF_NODE_ID is null for Node " + pCIMPropertiesToPersist.get("name"));
			} else {
				persistPortWithNodeID(mRequest, mPortInst, mNodeId, mProcessor, mScanId);
			}
			// Reached even when the node id is null, so a temporary processor still reports
			// success.
			status=true;
		} finally {
			if (not_part_of_probe) {
				if (mProcessor != null) {
					mProcessor.end(status,mRequest.getId());
					mProcessor.shutdown();
					mProcessor=null;
				}
			}
			mLTH.traceExit(this, mMethodName, mNodeId);
		}
		return mNodeId;
	}

	/**
	 * Saves the port with a reference to the given node id.
	 * @throws Exception 
	 */
	public String persistPortWithNodeID(Request mRequest, CIMInstance mPortInst, String nodeID, FabricCIMProcessor mProcessor, String mScanId) throws Exception {		
		// Persists a port carrying a reference to its node and returns ref_port_id, or null when
		// none comes back. When the port has no WWN, the text of its DeviceID is used as
		// permanentaddress. The caller's processor is used directly, so it must not be null.
		String mMethodName = "persistPortWithNodeID";
		mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		String portID = null;
		
		try {
			Hashtable<String,String> pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(mPortInst.getProperties(), new Hashtable());
			if (pCIMPropertiesToPersist.get("permanentaddress") == null)
				pCIMPropertiesToPersist.put("permanentaddress", "" + pCIMPropertiesToPersist.get("deviceid"));
			pCIMPropertiesToPersist.put("originalcimclassname","CIM_FCPort");
			pCIMPropertiesToPersist.put("ref_node_id",nodeID);
			pCIMPropertiesToPersist.put("switchnodeport","");
	
			MapperResult  mMapperRst = null;
			try {
				mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, mPortInst.getClassName(), pCIMPropertiesToPersist, mRequest.getJobLogger());
			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName, "Exception in persist target port " + pCIMPropertiesToPersist.get("permanentaddress"));
				if (Configuration.debug) System.err.println("Exception in persist target port " + pCIMPropertiesToPersist.get("permanentaddress"));
				if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), mMethodName, e);
				throw e;
			}
			if (mMapperRst != null) {
				portID = mMapperRst.getKeyReferences().get("ref_port_id");
			}
		} finally {
			mLTH.traceExit(this, mMethodName, portID);
		}
		return portID;
	}
	
	public int persistNodeEntries(Request requestInfo, FabricCIMProcessor mProcessor, String mScanId, Hashtable[] mRelevantLogicalPortGroupInfo) {
		// Persists node data from two maps: element 0 maps FCPort instances to node groups and
		// must be present, element 1 maps node groups to host systems and may be null. Host
		// systems without a Dedicated property are skipped. Each failure is logged and sets rc to
		// 1 without stopping the loop; the result is 0 or 1.
		String mMethodName = "persistNodeEntries";
		mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = requestInfo.getJobLogger();
		int rc =0;
		try {
			// Save Node information
			Hashtable fcP2lpgI = mRelevantLogicalPortGroupInfo[0];
			Hashtable lpgI2CS = mRelevantLogicalPortGroupInfo[1];
			Iterator i;
			
			// Save stg host. This include stg node and host port
			if (lpgI2CS != null ) {
				CIMInstance lpgI;
				CIMInstance inst;
				Object dedicated;
				for (i = lpgI2CS.keySet().iterator();i.hasNext();) {
					lpgI = (CIMInstance)i.next();
					inst = (CIMInstance) lpgI2CS.get(lpgI);
					dedicated = inst.getProperty("Dedicated");
					// A host system lacking Dedicated is passed over without error and without
					// writing its node here.
					if (dedicated == null) continue;
					try {
						persistNodeAndHostStg(requestInfo,inst,lpgI,mProcessor,mScanId);
					} catch(Exception e) {
						mLTH.traceWarning(this, mMethodName, "Exception in Persisting data via persistNodeAndHostStg.");
						if (Configuration.debug) System.err.println("Exception in Persisting data via persistNodeAndHostStg.");
						if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
						rc = 1;
					}
				}
			}

			// Save node and port
			CIMInstance fcPI;
			CIMInstance lpgI;
			for (i = fcP2lpgI.keySet().iterator(); i.hasNext();)
			{
				fcPI = (CIMInstance) i.next();
				lpgI = (CIMInstance) fcP2lpgI.get(fcPI);

				try {
					// Each FCPort gets its node and a port row linked to it; an exception for one
					// pair does not stop the others.
					persistNodeAndPort(requestInfo,fcPI,lpgI,mProcessor,mScanId);
				} catch(Exception e) {
					mLTH.traceWarning(this, mMethodName, "Exception in Persisting data via persistNodeAndPort.");
					if (Configuration.debug) System.err.println("Exception in Persisting data via persistNodeAndPort.");
					if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
					rc = 1;
				}
			}
		}
		finally {
			mLTH.traceExit(this, mMethodName, rc);
		}
		return rc;
	}
	
     /**
     * 
     * @param mScanId
     * @param mSData
     * @param mPortData
     * @throws Exception
     * 
     * rc=0: everything goes fine
     * rc=1: something is wrong
     */
	public int persistTopologyPlatForm(Request mRequest, FabricCIMProcessor mProcessor, String mScanId, 
	        FabricEntityData mSData, FabricEntityData mPortData, HashMap<String,Integer> mPortWWNToTrunkIdMap) 
	throws Exception
	{
	    // Persists one switch port with no blade, then its remote ports with node and host data,
	    // then the parent physical port link. Unlike the blade variants it returns 1 at the first
	    // node or remote port failure, leaving later remote ports unwritten. rc 1 also results
	    // from a failed port persist, a missing port id or a failed parent-port update.
	    String mMethodName = "persistTopologyPlatForm";
		mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		int rc = 0;
		MapperResult  mMapperRst = null;
		
		String mPortId = null;
		
		try {
			String mPortName = (String)CIMInstanceHelper.getCIMProperyValue(mPortData.getInstance(""), "PermanentAddress");
			String mSwitchWWN = mSData.getName(); 
			CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
			try {
				// Ports persisted here have no blade, so the blade id, port count and start index
				// are passed as null and -1.
				mMapperRst = persistBladePort(mRequest, mPortData, mSwitchWWN, null, mCimom, -1, null, mProcessor, mScanId, mPortWWNToTrunkIdMap);
			} catch (Exception e) {
				rc = 1;
				return rc;
			}
			if (mMapperRst != null) 
				mPortId = mMapperRst.getKeyReferences().get("ref_port_id");
			if (mPortId == null) {
				mLTH.traceWarning(this, mMethodName, "REF_PORT_ID is null from persisting T_RES_PORT for port "+mPortName);
				if (Configuration.debug) System.err.println("REF_PORT_ID is null from persisting T_RES_PORT for port "+mPortName);
				rc = 1;
			} else {
				ArrayList<FabricEntityData> mTgtPortList = mPortData.getSubEntities();
				if (mTgtPortList != null) {
					if (mTgtPortList != null && mTgtPortList.size() != 0)
					{
						CIMInstance mHostStgInst;
						CIMInstance mNodeInst;
						CIMInstance mStgPortInst;

	 					String mNodeId = null;
	 					FabricEntityData mTgtPortData;
						for(Iterator tgtPortIter = mTgtPortList.iterator();tgtPortIter.hasNext();)
						{
							mTgtPortData = (FabricEntityData)tgtPortIter.next();
						   	mHostStgInst = mTgtPortData.getInstance("COMPUTERSYSTEM");
						    mNodeInst = mTgtPortData.getInstance("LOGICALPORTGROUP");
							mStgPortInst = mTgtPortData.getInstance("");					 
							mNodeId = null;
							if(mHostStgInst != null && mNodeInst !=null)
							{
	
								try
								{
									mNodeId = persistNodeAndHostStg(mRequest, mHostStgInst,mNodeInst,mProcessor,mScanId);
								}
								catch(Exception e)
								{
									mLTH.traceWarning(this, mMethodName, "Exception in Persist data to NodeAndHostStg.");
									if (Configuration.debug) System.err.println("Exception in Persist data to NodeAndHostStg.");
									if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
									rc = 1;
									return rc;
								}                        
							}
							try {
								persistTgtPort(mRequest, mStgPortInst, mPortId, mPortName, mNodeId, mProcessor, mScanId, mPortWWNToTrunkIdMap);
							} catch (Exception e) {
								mLTH.traceWarning(this, mMethodName, "Exception in Persist target port of "+CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
								if (Configuration.debug) System.err.println("Exception in Persist target port of "+CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
								if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
								rc = 1;
								return rc;
							}
		
						}//for(Iterator tgtPortIter = mTgtPortList.iterator();tgtPortIter.hasNext();)
			
						String parentPortWWN = handleParentPhysicalPortWWN(mTgtPortList); 
						if(parentPortWWN != null )//If there is a parent port, 
						{
							try
							{
								FabricDbAccess.setParentPort2PortID(parentPortWWN, mPortId );
							}
							catch(Exception e)
							{
								mLTH.traceWarning(this, mMethodName, "Exception in saving parent_por2port_id "+parentPortWWN);
								if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
								rc = 1;
							}                        
						}
					} // if (mTgtPortList != null)
				}
			}//else									
		} finally {
			mLTH.traceExit(this, mMethodName, rc);
		}
		return rc;
	}
	
	
    /**
     * Save BLADE and all target ports of the blade
     * 
     * @param mScanId
     * @param mSwitchWWN
     * @param mBladeData
     * @throws Exception
     * 
     * rc=0: everything goes fine
     * rc=1: something is wrong
     */
    public int persistTopologyBlade(Request mRequest, FabricCIMProcessor mProcessor, String mScanId, String mSwitchWWN,
    		FabricEntityData mBladeData, HashMap<String,Integer> mPortWWNToTrunkIdMap) throws Exception
    {
    	// Persists a blade, its ports, the blade-to-port links and the remote ports without node
    	// data. numports and startswitchportindex are optional here, unlike in
    	// persistTopologyBladePlatForm. A blade without an id returns 1 at once; per-port and
    	// per-remote-port failures set rc to 1 and the loops continue.
    	String mMethodName = "persistTopologyBlade";
    	mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		int rc = 0;
		MapperResult  mMapperRst = null;
		
		CIMInstance mBladeInst;
		FabricEntityData mPortData;
		String mPortId = null;
		
		String mBladeId = null;
		int mNumOfPortPerBlade = 0;
		String mStartAreaIndex = null;
		String mSlotNum = null;
		
		try {
		    mBladeInst = mBladeData.getInstance("");
			// Get number of ports per area which will be used to match up bladid with port.
			Hashtable pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(mBladeInst.getProperties(), new Hashtable());
			if (pCIMPropertiesToPersist.containsKey("numports"))
			    mNumOfPortPerBlade = Integer.parseInt((String)pCIMPropertiesToPersist.get("numports"));
			if (pCIMPropertiesToPersist.containsKey("startswitchportindex")) 
			    mStartAreaIndex = (String)pCIMPropertiesToPersist.get("startswitchportindex");
			mSlotNum = (String) pCIMPropertiesToPersist.get("modulenumber");
			mMapperRst = persistBlade(mRequest, mBladeData, mSwitchWWN, mProcessor, mScanId);
			if (mMapperRst != null)
			    mBladeId = mMapperRst.getKeyReferences().get("ref_switch_blade_id");
			if (mBladeId == null) 
			{
				mLTH.traceWarning(this, mMethodName, "REF_SWITCH_BLADE_ID is null from persisting T_RES_SWITCH_BLADE for Blade  with SlotNum "+mSlotNum);
				if (Configuration.debug) System.err.println("REF_SWITCH_BLADE_ID is null from persisting T_RES_SWITCH_BLADE for Blade  with SlotNum "+mSlotNum);
				rc = 1;
				return rc;
			}
			
			CIMOMSelector.SwitchConnectionData mCimom = mBladeData.getCIMOM();
			
			ArrayList mBladePortList = mBladeData.getSubEntities();
    		mPortData = null;
			
			mPortId = null;
			for (int i=0;i<mBladePortList.size();i++) 
			{
			    mPortId = null;
			    mPortData = (FabricEntityData) mBladePortList.get(i);
				String mPortName = (String)CIMInstanceHelper.getCIMProperyValue(mPortData.getInstance(""), "PermanentAddress");
				try {
					mMapperRst = null;
					mMapperRst = persistBladePort(mRequest, mPortData, mSwitchWWN, mBladeId, mCimom, mNumOfPortPerBlade, mStartAreaIndex, mProcessor, mScanId, mPortWWNToTrunkIdMap);
				} catch (Exception e) {
					rc = 1;
					continue;
				}
				if (mMapperRst != null) 
					mPortId = mMapperRst.getKeyReferences().get("ref_port_id");
				if (mPortId == null) {
				    mLTH.traceWarning(this, mMethodName, "REF_PORT_ID is null from persisting T_RES_PORT for port "+mPortName);
					if (Configuration.debug) System.err.println("REF_PORT_ID is null from persisting T_RES_PORT for port "+mPortName);
					rc = 1;
				} else {
					try {
						persistBlade2Port(mRequest, mBladeId, mPortId, mProcessor, mScanId);
					} catch(Exception e) {
						rc = 1;
					}
					// Don't save node information here because it is saved in method persistNodeEntries 
					ArrayList<FabricEntityData> mTgtPortList = mPortData.getSubEntities();
					if (mTgtPortList != null && (mTgtPortList != null && mTgtPortList.size() != 0))
					{
					    CIMInstance mStgPortInst;
				    
						for(FabricEntityData mTgtPortData : mTgtPortList)
						{
						    mStgPortInst = mTgtPortData.getInstance("");
							try {
								// The node id is passed as null, so persistTgtPort writes no
								// Node2Port link.
								persistTgtPort(mRequest, mStgPortInst,mPortId,mPortName,null,mProcessor,mScanId, mPortWWNToTrunkIdMap);
							} catch (Exception e) {
							    mLTH.traceWarning(this, mMethodName, "Exception in Persist target port of "+CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
								if (Configuration.debug) System.err.println("Exception in Persist target port of "+CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
								if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
								rc = 1;
							}
						}
						String parentPortWWN = handleParentPhysicalPortWWN(mTgtPortList); 
						if(parentPortWWN != null )//If there is a parent port, 
						{
							try {
								FabricDbAccess.setParentPort2PortID(parentPortWWN, mPortId );
							} catch(Exception e) {
								mLTH.traceWarning(this, mMethodName, "Exception in saving parent_por2port_id "+parentPortWWN);
								if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
								rc = 1;
							}                        
						}
					} // if (mTgtPortList != null)
				}//else						
			}//for (int i=0;i<mBladePortList.size();i++) 
		} finally {
			mLTH.traceExit(this, mMethodName, rc);
		}
		return rc;
    }
		
	public int persistTopology(Request mRequest, FabricCIMProcessor mProcessor, String mScanId, FabricEntityData mSData, FabricEntityData mPortData, HashMap<String, Integer> mPortWWNToTrunkIdMap) throws Exception
	{		
		// Non-blade switch port variant: persists the port, then each remote port with a null node
		// id, then the parent physical port link. It returns 1 at the first failure of the port or
		// of any remote port. An empty remote list returns 0 right after the port is written.
		String mPortName = null;
		MapperResult mMapperRst = null; 
		String mPortId = null;
		String mSwitchWWN = null;
		final String mMethodName = "persistTopology";

        mLTH.traceEntry(this, mMethodName);
            
		final ILogger mJobLogger = mRequest.getJobLogger();

		int rc = 0;
		
		try
		{					
			//Get port perm (wwn) address or port name
			mPortName = (String)CIMInstanceHelper.getCIMProperyValue(mPortData.getInstance(""), "PermanentAddress");

			mSwitchWWN = mSData.getName();
			CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
			
			//Persist BLADE_PORT
			try
			{
				mMapperRst = persistBladePort(mRequest, mPortData, mSwitchWWN, null, mCimom, -1, 
											  null, mProcessor, mScanId, mPortWWNToTrunkIdMap);
			}
			catch(Exception mex)
			{
				rc = 1;
				return rc;
			}	
			
			if(mMapperRst!=null)
			{
				mPortId = mMapperRst.getKeyReferences().get("ref_port_id");
			}
				
			if(mPortId == null)
			{
				mLTH.traceWarning(this, mMethodName,"REF_PORT_ID is null from persisting T_RES_PORT for port "+mPortName);
				if(Configuration.debug)
					System.err.println("REF_PORT_ID is null from persisting T_RES_PORT for port "+mPortName);
				
				rc = 1;
				return rc;
			}

			ArrayList<FabricEntityData> mTgtPortList = mPortData.getSubEntities();	
			
			//No logged in devices/targets
			if(mTgtPortList==null || (mTgtPortList!=null && mTgtPortList.size()==0))
				return rc;
		
			//get Target Port info
			for(Iterator<FabricEntityData> tgtIterator = mTgtPortList.iterator(); tgtIterator.hasNext();)
			{
				FabricEntityData mTgtPortData = tgtIterator.next();
				CIMInstance mStgPortInst = mTgtPortData.getInstance("");

				//Persist TARGET data into T_RES_PORT, T_RES_HOST_PORT
				try
				{
					persistTgtPort(mRequest, mStgPortInst, mPortId, mPortName, null, mProcessor, mScanId,mPortWWNToTrunkIdMap);
				}
				catch(Exception mex)
				{
					mLTH.traceWarning(this, mMethodName,"Exception in Persist target port of "+CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
					if(Configuration.debug)
						System.err.println("Exception in Persist target port of "+CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
					
					if(mJobLogger!=null)
					{
                        mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),mMethodName,mex);
					}
								
					rc = 1;
					return rc;
				}
			}		

			String parentPortWWN=handleParentPhysicalPortWWN(mTgtPortList);
			if (parentPortWWN!=null){
			try {
					FabricDbAccess.setParentPort2PortID(parentPortWWN,mPortId);
				} catch (Exception e) {
					mLTH.traceWarning(this, mMethodName, "Exception in saving parent_por2port_id "+ parentPortWWN);
				if (mJobLogger!=null)
					mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),mMethodName,e);
				rc = 1;
				}	
			}
		}
		finally
		{
            mLTH.traceExit(this, mMethodName, rc);
		}

		return rc;
	}

	public int populateEmbedSingleSwitch(Request pRequest, FabricEntityData mSData, String mFabricWWN, FabricCIMProcessor mProcessor)
	{		
		// Collects and persists one switch by enumeration: product, access point and software are
		// gathered, then the zone capability is found or generated, the capability row created or
		// updated, and the switch persisted under the given fabric. Each step runs even after
		// earlier failures, which only set rc to 1, so a switch may be stored with partial data;
		// rc 0 means every step passed.
		String method = "populateEmbedSingleSwitch";
		
		mLTH.traceEntry(this, method);
		
		ILogger mJobLogger = pRequest.getJobLogger();
		
		int rc = 0;
		
		try
		{		
		
			try
			{
				getProductOfSwitchViaCIMEnum(mSData, pRequest);
			}			
			catch(Exception me)
			{
				mLTH.traceWarning(this, method,"Cannot get PhysicalPackage/Product for Switch "+mSData.getName());
				if(Configuration.debug)
					System.out.println("Cannot get PhysicalPackage/Product for Switch "+mSData.getName());
				
				if(mJobLogger!=null)
				{
                    mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),method,me);
				}				
				
				rc = 1;
			}
		
			try
			{				
				getSAPForSystemViaCIMEnum(mSData, pRequest);
			}
			catch(Exception mep)
			{
				mLTH.traceWarning(this, method,"Cannot get RemoteAccessPoint for Switch "+mSData.getName());
				if(Configuration.debug)
					System.out.println("Cannot get RemoteAccessPoint for Switch "+mSData.getName());
				
				if(mJobLogger!=null)
				{
                    mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),method,mep);
				}
								
				rc = 1;
			}
		
		
			try
			{
				getSoftwareOfDeviceViaCIMEnum(mSData, pRequest);
			}
			catch(Exception mep)
			{
				mLTH.traceWarning(this, method,"Cannot get softwareidentity for Switch "+mSData.getName());
				if(Configuration.debug)
					System.out.println("Cannot get softwareidentity for Switch "+mSData.getName());
				
				if(mJobLogger!=null)
				{
                    mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),method,mep);
				}	
				
				rc = 1;
			}		
		
//			If no zone capabilities instance is held for the switch yet, either generate a default one
//			or retrieve it from the switch, depending on the firmware level.
			CIMInstance mZoneCap = mSData.getInstance("ZONECAPABILITY");
			
			// A capability already stored on the switch under "ZONECAPABILITY" is reused without a
			// CIM call.
			if (mZoneCap == null)
			{
				try
				{
//					Don't try to do this on firmware levels < v5.2.1b
					
					if (!FabricDbAccess.verifySwitchFirmwareInFabric(mFabricWWN, "5", "2", "1", "b", true))
					{
						// When verifySwitchFirmwareInFabric returns false, a default capability
						// instance is built for the switch name and namespace instead of asking
						// the agent.
						mZoneCap = FabricDbAccess.createDefaultBrocadeSMISZoneCapabilityInstance(mSData.getName(), mSData.getInstance("").getObjectPath().getNamespace());
						mLTH.traceWarning(this, method, "Using a generated zone capabilities instance for fabric "+mFabricWWN +" and switch " + mSData.getName());
					}
					else
					{
						mZoneCap = getZoneCapabilityFrmComputerSystemViaCIMEnum(pRequest, mSData);
					}
				}
				catch(Exception mep)
				{
					mLTH.traceWarning(this, method,"Cannot get zone capabilities");
					if(Configuration.debug)
						System.out.println("Cannot get zone capabilities");
					
					if(mJobLogger!=null)
					{
                        mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),method,mep);
					}	
					
					rc = 1;
				}
			}

			int mFabswCapId = -1;
		
			try
			{
				// New switches get a capability row and its id; known ones have their row updated
				// and keep mFabswCapId at -1, so persistSwitch adds no capability reference.
				if(mSData.isNewEntity())
				{
					mFabswCapId = persistFabSWCapabilityData(pRequest, mSData, mZoneCap);
				}	
				else
				{
					updateFabSWCapabilityData(pRequest, mSData, mZoneCap);
				}
			}
			catch(Exception mfsw)
			{
				mLTH.traceWarning(this, method,"Cannot set FabSwCapabilityData for Switch "+mSData.getName());
				if(Configuration.debug)
					System.out.println("Cannot set FabSwCapabilityData for Switch "+mSData.getName());
				
				if(mJobLogger!=null)
				{
                    mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),method,mfsw);
				}	
				
				rc = 1;
			}
			
			try
			{
				// The scan id is passed as null to persistSwitch here.
				persistSwitch(pRequest, mSData, mFabricWWN, mFabswCapId, null, mProcessor);
			}
			catch(Exception mth)
			{
				mLTH.traceWarning(this, method,"Failed to persist data for Switch "+mSData.getName());
				if(Configuration.debug)
					System.out.println("Failed to persist data for Switch for Switch "+mSData.getName());	
				
				if(mJobLogger!=null)
				{
                    mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),method,mth);
				}					
				
				rc = 1;
			}
		}
		finally
		{
            mLTH.traceExit(this, method, rc);
		}
		return rc;
	}
	
	public Hashtable getTopFabricEntity4ZoneProbe(Request mRequest, Hashtable mFList, ArrayList mTopEntityList)
	{
            // Chooses the entities a zone probe starts from and returns a map from each one's
            // object path string to the list of fabric path strings it covers. Fabrics whose
            // lowercased class name contains the substring tested below are replaced by the first
            // VSAN from collectVSANFromFabric; every other fabric is its own top entity. Top
            // entities are appended to mTopEntityList. Example: fabrics F1 and F2 both returning
            // VSAN V give one entry, V mapped to [F1, F2].
            String method = "getTopFabricEntity4ZoneProbe (Hashtable)";
            
            mLTH.traceEntry(this, method);
            
            ArrayList mvlist = new ArrayList();
            try
            {	
		CIMInstance mFInst = null;
		FabricEntityData mFData = null;
		ArrayList mFablist = null;
		String mSubProfile=null;
		Hashtable mTopEntity2Fabric = new Hashtable();
		for(Enumeration mFinalFabs = mFList.elements(); mFinalFabs.hasMoreElements();)
		{
                    mFablist = new ArrayList();
                    mFData = (FabricEntityData)mFinalFabs.nextElement();
                    mFInst = mFData.getInstance("");

                    String mCName = mFInst.getClassName().toLowerCase();

                    if(mCName.indexOf("cisco")!=-1)
                    {
                        //Get the VSan
			CIMOMSelector.SwitchConnectionData mCimomInfo = mFData.getCIMOM();
			Hashtable mParam = new Hashtable();
			mParam.put("IN_SYSTEM_ADMINDOMAIN", mFInst);
			String[] cimomString = {mCimomInfo.getCimom().getServiceUrl(),mCimomInfo.getCimNamespace(),
                                                                mCimomInfo.getCimom().getUserId(),mCimomInfo.getCimom().getEncryptedPassword()};
			mParam.put("CIMOM",cimomString); 
			// The HTTP timeout is set before the association call; getEntityFromCIM would
			// otherwise add the same one.
			setTimeout(mRequest, mParam);
			try{
                            CloseableIterator mVsanEnum = getEntityFromCIM(mRequest, mParam,"collectVSANFromFabric");
                            if(mVsanEnum.hasNext())
                            {
				CIMInstance mVsanInst = (CIMInstance)mVsanEnum.next();
                                String mKey = mVsanInst.getObjectPath().toString();
                                // mvlist deduplicates VSANs by path string, so a VSAN shared by
                                // several fabrics is added to mTopEntityList once and collects
                                // every fabric in its list.
                                if(!mvlist.contains(mKey))
				{	
                                    FabricEntityData mVsanData = new FabricEntityData();
                                    mVsanData.setDataFromInstance("", mVsanInst);
                                    mVsanData.setCIMOM(mCimomInfo);
                                    mSubProfile=mFData.getSubProfile();
                                    if (mSubProfile == null)
                                    {
                                        try 
                                        {
                                            mSubProfile=FabricDbAccess.getSupportedSubProfile(mFData.getName());
                                        }
                                        catch(Exception ex) {}
					}
                                    // The VSAN gets the fabric's subprofile, read from the
                                    // database when the fabric has none, so supportsSubProfile
                                    // checks work on it.
                                    if (mSubProfile!=null)
                                        mVsanData.setSubProfile(mSubProfile);
                                    mTopEntityList.add(mVsanData);
                                    mvlist.add(mKey);
                                    //Map the top entity to Fabric
                                    mFablist.add(mFInst.getObjectPath().toString());
                                    mTopEntity2Fabric.put(mKey, mFablist);		                                                                
				}
				else //if instance is already there we should still map the top entity to Fabric
                                {
                                    ArrayList mflist = (ArrayList)mTopEntity2Fabric.get(mKey);
                                    mflist.add(mFInst.getObjectPath().toString());
				}
			}
			closeEnumeration(mVsanEnum);	
			} 
				
			catch(Exception ml)
			{
                            mLTH.traceWarning(this, method,"Failed to retrieve VSAN for Fabric "+mFData.getName());
                            if(Configuration.debug)
                                System.out.println("Failed to retrieve VSAN for Fabric "+mFData.getName());
			}
                    }
                    else
                    {
			mSubProfile=mFData.getSubProfile();
			if (mSubProfile == null)
			{
                            try 
                            {
                                mSubProfile=FabricDbAccess.getSupportedSubProfile(mFData.getName());
                            }
                            catch(Exception ex) {}
                            // For other fabrics a subprofile read from the database is stored on
                            // the fabric entity itself.
                            if (mSubProfile!=null)
                                mFData.setSubProfile(mSubProfile);
			}	
			mTopEntityList.add(mFData);
			mFablist.add(mFInst.getObjectPath().toString());
			//map the top entity to fabric
			mTopEntity2Fabric.put(mFInst.getObjectPath().toString(), mFablist);
                }		
            }
            return mTopEntity2Fabric;
            }
        finally
            {
                mLTH.traceExit(this, method);
            }
	}
	
	public Hashtable getTopFabricEntity4ZoneProbe(Request mRequest, ArrayList mFList, ArrayList mTopEntityList)
	 {
		// Same logic as the Hashtable variant but iterates a list, so top entities are added in
		// list order.
		String method = "getTopFabricEntity4ZoneProbe (ArrayList)";
		
		mLTH.traceEntry(this, method);
		
        ArrayList mvlist = new ArrayList();
		Hashtable mTopEntity2Fabric = new Hashtable();
		try
		{
		FabricEntityData mFData = null;
		CIMInstance mFInst = null;
		ArrayList mFablist = null;
		String mSubProfile=null;
		for(int i=0; i<mFList.size(); i++)
		{
			mFablist = new ArrayList();
			mFData = (FabricEntityData)mFList.get(i);
			
			mFInst = mFData.getInstance("");
			String mCName = mFInst.getClassName().toLowerCase();
			
			if(mCName.indexOf("cisco")!=-1)
			{
				//Get the VSan
				CIMOMSelector.SwitchConnectionData mCimomInfo = mFData.getCIMOM();
				Hashtable mParam = new Hashtable();
				mParam.put("IN_SYSTEM_ADMINDOMAIN", mFInst);
				String[] cimomString = {mCimomInfo.getCimom().getServiceUrl(),mCimomInfo.getCimNamespace(),mCimomInfo.getCimom().getUserId(),mCimomInfo.getCimom().getEncryptedPassword()};
				mParam.put("CIMOM",cimomString); 
				setTimeout(mRequest, mParam);

				try{
				CloseableIterator mVsanEnum = getEntityFromCIM(mRequest, mParam,"collectVSANFromFabric");
				if(mVsanEnum.hasNext())
				{
					CIMInstance mVsanInst = (CIMInstance)mVsanEnum.next();
					String mKey = mVsanInst.getObjectPath().toString();
					if(!mvlist.contains(mKey))
					{
					FabricEntityData mVsanData = new FabricEntityData();
					mVsanData.setDataFromInstance("", mVsanInst);
					mVsanData.setCIMOM(mCimomInfo);
					mSubProfile=mFData.getSubProfile();
					if (mSubProfile == null)
					{
						try 
						{
							mSubProfile=FabricDbAccess.getSupportedSubProfile(mFData.getName());
						}
						catch(Exception ex) {}
					}
					if (mSubProfile!=null)
						mVsanData.setSubProfile(mSubProfile);
					mTopEntityList.add(mVsanData);
					mvlist.add(mKey);
					//Map the top entity to Fabric
					mFablist.add(mFInst.getObjectPath().toString());
					mTopEntity2Fabric.put(mKey, mFablist);		                                                                
				    }
					//if instance is already there we should still map the top entity to Fabric
					else 
                    {
                        ArrayList mflist = (ArrayList)mTopEntity2Fabric.get(mKey);
                        mflist.add(mFInst.getObjectPath().toString());
                    }
				}
				
				closeEnumeration(mVsanEnum);	
				} 
				catch(Exception ml)
				{
					mLTH.traceWarning(this, method,"Failed to retrieve VSAN for Fabric "+mFData.getName());
					if(Configuration.debug)
						System.out.println("Failed to retrieve VSAN for Fabric "+mFData.getName());
				}
				
			}
			else
			{
				mSubProfile=mFData.getSubProfile();
				if (mSubProfile == null)
				{
					try 
					{
						mSubProfile=FabricDbAccess.getSupportedSubProfile(mFData.getName());
					}
					catch(Exception ex) {}
					if (mSubProfile!=null)
						mFData.setSubProfile(mSubProfile);
				}	
				
				mTopEntityList.add(mFData);
				mFablist.add(mFInst.getObjectPath().toString());
				//map the top entity to fabric
				mTopEntity2Fabric.put(mFInst.getObjectPath().toString(), mFablist);	
			}
			
		}
		

		}
		finally
		{
            mLTH.traceExit(this, method);
		}
		
		return mTopEntity2Fabric;
	}
	
	public CIMInstance getZoneCapability(Request mRequest, FabricEntityData mTopEntityData, String mCmd)
	{
		// Runs the association process named by mCmd, such as
		// collectZoneCapabilityFromAdminDomain, with the top entity under IN_SYSTEM_TOPENTITY and
		// returns the first zone capability or null. CIM failures are logged as BTAFM5007E and
		// swallowed; the iterator is closed in every case.
		String method = "getZoneCapability";
		mLTH.traceEntry(this, method);
		
		CIMInstance mZoneCapabilityInst = null;
		
		try
		{
			ILogger mJobLogger = mRequest.getJobLogger();
		
			CIMOMSelector.SwitchConnectionData mCimomInfo = mTopEntityData.getCIMOM();
			CIMInstance mTopInst = mTopEntityData.getInstance("");
			Hashtable mParam = new Hashtable();
			mParam.put("IN_SYSTEM_TOPENTITY", mTopInst);
			String[] cimomString = {mCimomInfo.getCimom().getServiceUrl(),
									mCimomInfo.getCimNamespace(),
									mCimomInfo.getCimom().getUserId(),
									mCimomInfo.getCimom().getEncryptedPassword()
									};
			mParam.put("CIMOM",cimomString); 
			setTimeout(mRequest, mParam);
	
			CloseableIterator mZCEnum = null;
			
			try
			{
				mZCEnum = getEntityFromCIM(mRequest, mParam, mCmd);
				if(mZCEnum.hasNext())
				{
					mZoneCapabilityInst = (CIMInstance)mZCEnum.next();
				}
			}
			catch (Exception e)
			{
				mLTH.traceWarning(this, method, "Failed to retrieve ZoneCapability for TopEntity "+mTopInst.getObjectPath());
				if(Configuration.debug)
					System.out.println("Failed to retrieve ZoneCapability for Fabric "+mTopInst.getObjectPath());
				
				if(mJobLogger!=null)
					mJobLogger.message(IRecordType.TYPE_ERROR, getClass().getName(), method, "BTAFM5007E", "CIM_ZoneCapabilities");
			}
			finally
			{
				closeEnumeration(mZCEnum);
			}
		}
		finally
		{
			if (mLTH.isTracing(4))	
				mLTH.traceExit(this, method, mZoneCapabilityInst);
			else
				mLTH.traceExit(this, method);
		}

		return mZoneCapabilityInst;
	}

    /**
     * Update Fabric Switch Capability Data after probing FC Fabric
     * 
     * @param mRequest
     *            Discovery job request
     * @param mSData
     *            Fabric data
     * @param mZoneCapabilityInst
     *            ZoneCapability CIM instance
     * @exception Exception
     */

    public void updateFabSWCapabilityData(Request mRequest,
                                          FabricEntityData mSData,
                                          CIMInstance mZoneCapabilityInst) throws Exception
    {
        // Updates the capability row of a known switch. The row id comes from the switch's CIM key
        // record for its namespace id, and profiles, subprofile flags, SMIS version and the zone
        // capability numbers are copied when present. Nothing is written if no key record exists.
        // Numeric properties arrive as text and are parsed, so non-numeric text throws out of the
        // method.
        final String mMethod = "updateFabSWCapabilityData";
        mLTH.traceEntry(this, mMethod);
        String mSName = mSData.getName();
        CIMOMSelector.SwitchConnectionData mCIMOM = mSData.getCIMOM();
        // update fabswcapabilitydata
        CimkeySwitch mCimkeySwitch = FabricDbAccess.retrieveCimkeySwitch(mSName, mCIMOM.getCimNamespaceId(), (short) -1);
        if (mCimkeySwitch != null)
        {
            int mFabSWCapDataId = mCimkeySwitch.getFabswCapabilityDataId();
            FabswCapabilityData mFCD = new FabswCapabilityData();
            mFCD.setFabswCapabilityDataId(mFabSWCapDataId);
            String mProfile = mSData.getProfile();
            if (mProfile != null)
            {
                mFCD.setSmisProfiles(mProfile);
            }
            String mSubProfile = mSData.getSubProfile();
            if (mSubProfile != null)
            {
                mFCD.setSmisSubProfiles(mSubProfile);
                // Flags follow the same rule as persistFabSWCapabilityData, "ZC" and "ZA" in the
                // short keys giving 1, and are set only when a subprofile string exists.
                short mZoningSupport = 0, mZoneAliasSupport = 0;
                if (mSubProfile.indexOf("ZC") != -1)
                    mZoningSupport = 1;
                if (mSubProfile.indexOf("ZA") != -1)
                    mZoneAliasSupport = 1;
                mFCD.setIsZoningSupported(mZoningSupport);
                mFCD.setIsZoneAliasSupported(mZoneAliasSupport);
            }
            String mSMISVersion = mSData.getSMISVersion();
            if (mSMISVersion != null)
                mFCD.setSmisVersion(mSMISVersion);
            if (mZoneCapabilityInst != null)
            {
                Hashtable mCIMProp = CIMProcessor.convertPropertiesToHashtable(mZoneCapabilityInst.getProperties(), new Hashtable());
                Object mZoneCap = mCIMProp.get("zonedbcapacity");
                if (mZoneCap != null)
                    mFCD.setZoneDbCapacity(Long.parseLong((String) mZoneCap));
                Object mZoneSize = mCIMProp.get("availablezonedbsize");
                if (mZoneSize != null)
                    mFCD.setAvailableZoneDbSize(Long.parseLong((String) mZoneSize));
                Object mZoneNmFmt = mCIMProp.get("zonenameformat");
                if (mZoneNmFmt != null)
                {
                    mFCD.setZoneNameFormat(Short.parseShort((String) mZoneNmFmt));
                }
                Object mZoneMaxLen = mCIMProp.get("zonenamemaxlen");
                if (mZoneMaxLen != null)
                {
                    mFCD.setZoneNameMaxLen(Short.parseShort((String) mZoneMaxLen));
                }
                Object mMaxZone = mCIMProp.get("maxnumzone");
                if (mMaxZone != null)
                    mFCD.setMaxNumZone(Integer.parseInt((String) mMaxZone));
                Object mMaxZoneAlias = mCIMProp.get("maxnumzonealiases");
                if (mMaxZoneAlias != null)
                    mFCD.setMaxNumZoneAlias(Integer.parseInt((String) mMaxZoneAlias));
                Object mMaxZoneMem = mCIMProp.get("maxnumzonemembers");
                if (mMaxZoneMem != null)
                    mFCD.setMaxNumZoneMembers(Integer.parseInt((String) mMaxZoneMem));
                Object mMaxZoneSet = mCIMProp.get("maxnumzonesets");
                if (mMaxZoneSet != null)
                    mFCD.setMaxNumZoneSets(Integer.parseInt((String) mMaxZoneSet));
                Object mMaxZonePerZoneSet = mCIMProp.get("maxnumzonesperzoneset");
                if (mMaxZonePerZoneSet != null)
                    mFCD.setMaxNumZonesPerZoneSet(Integer.parseInt((String) mMaxZonePerZoneSet));
                // Connectivity member types are copied even when absent.
                mFCD.setSupportedConnMemTypes((String) mCIMProp.get("supportedconnectivitymembertypes"));
            }
            FabricDbAccess.setFabSwCapability(mFCD);
        }
        mLTH.traceExit(this, mMethod);
    }

    /**
     * Add zone data source for the selected fabric.
     * 
     * @param mFabricWWN
     *            WWN for the selected fabric.
     * @exception Exception
     */

    public void upateZoneDataSourceTable(String mFabricWWN) throws Exception {
        // Records a zone data source for a fabric once; if one exists nothing changes. Otherwise a
        // CIMOM is chosen for the fabric WWN or, failing that, for the first other switch of the
        // fabric that has one, and its namespace id and numeric service id are stored. With no
        // CIMOM found only a trace is written; other exceptions propagate.
        final String method = "upateZoneDataSourceTable";
        mLTH.traceEntry(this, method, mFabricWWN);

        int mCimNamespaceId = -1;
        String mRegCimomId = null;
        try {
            if (FabricDbAccess.retrieveZoneDatasource(mFabricWWN) != null) {
                mLTH.traceInfo(this, method, "Found zone data source for Fabric " + mFabricWWN);
            } else {
                CIMOMSelector.SwitchConnectionData mCimomInfo = null;

                // try the fabric WWN first, then the other switches of the fabric
                try {
                    mCimomInfo = CIMOMSelector.getSelector().getCimomForSwitch(mFabricWWN);
                } catch (CIMOMSelector.NoCimomAvailableException e) {
                    mCimomInfo = null;
                }

                if (mCimomInfo == null) {
                    String[] mSwitchWWNs = FabricDbAccess.getSwitches(mFabricWWN, null);
                    for (int i = 0; i < mSwitchWWNs.length; i++) {
                        // The fabric WWN itself was tried above, so it is skipped in the switch
                        // list.
                        if (mSwitchWWNs[i].equals(mFabricWWN)) continue;
                        try {
                            mCimomInfo = CIMOMSelector.getSelector().getCimomForSwitch(mSwitchWWNs[i]);
                        } catch (CIMOMSelector.NoCimomAvailableException e) {
                            mCimomInfo = null;
                        }
                        if (mCimomInfo != null) break;
                    }
                }

                // create entry for zone data source
                if (mCimomInfo != null) {
                    mRegCimomId = mCimomInfo.getCimom().getServiceId();
                    mCimNamespaceId = mCimomInfo.getCimNamespaceId();
                    mLTH.traceInfo(this, method, "The chosen zone data source for Fabric " + mFabricWWN + " is CimomId=" + mRegCimomId + ", NamespaceId=" + mCimNamespaceId);
                    // The service id is parsed as an int; a null id writes nothing.
                    if (mRegCimomId != null)
                        FabricDbAccess.addZoneDataSource(mFabricWWN, mCimNamespaceId, Integer.parseInt(mRegCimomId));
                } else {
                    mLTH.traceInfo(this, method, "No zone data source added for Fabric " + mFabricWWN + " since no zone data source available. ");
                }

            }
        } catch (Exception e) {
            throw e;
        } finally {
            mLTH.traceExit(this, method);
        }
    }

    /**
     * Get CIMOM that can be used to retrieve zoneInfo by looking up zonedatasource
     * table on the fabric.
     * 
     * @param mFData
     *            Fabric data
     * @return Hashtable :
     * mRst.put(<CIMOM>, mSwitchCimomFrmFabric); 
     * mRst.put("probe_inactive_zone", "true");
     * mRst.put("fabric2probezone", "true");
     * 
     */

    public Hashtable getCimom4ZoneProbe(FabricEntityData mFData)
    {
        // Decides which CIMOM a zone probe of a fabric uses by comparing the fabric's own
        // connection with the stored zone data source. Null input, no data source or an unknown
        // data-source namespace return null. Same namespace id and CIMOM id: the fabric's
        // connection with probe_inactive_zone "true". Same namespace name on another CIMOM: the
        // data-source CIMOM if a connection test to the fabric's first switch there succeeds, else
        // the fabric's connection with probe_inactive_zone "false". A different namespace returns
        // only fabric2probezone "false".
        final String method = "getCimom4ZoneProbe";
        mLTH.traceEntry(this, method);

        Hashtable<String, Object> mRst = new Hashtable<String, Object>();
        try {
            if (mFData != null)
            {
                String mFWwn, mNamespaceFrmFabric;
                int mNamespaceIdFrmFabric, mCimomIdFrmFabric;

                mFWwn = mFData.getName();
                CIMOMSelector.SwitchConnectionData mSwitchCimomFrmFabric = mFData.getCIMOM();
                mNamespaceIdFrmFabric = mSwitchCimomFrmFabric.getCimNamespaceId();
                // The fabric's CIMOM service id must be numeric because it is parsed as an int.
                mCimomIdFrmFabric = Integer.parseInt(mSwitchCimomFrmFabric.getCimom().getServiceId());
                mNamespaceFrmFabric = mSwitchCimomFrmFabric.getCimNamespace();
                
                ZoneDatasource mZDataSrc = null;
                try {
                    mZDataSrc = FabricDbAccess.retrieveZoneDatasource(mFWwn);
                } catch (Exception e) {
                }
                if (mZDataSrc == null) 
                {
                    return null;
                }

                int mNamespaceIdFrmDataSrc = mZDataSrc.getNamespaceId();
                int mCimomIdFrmDataSrc = mZDataSrc.getDataSourceId();

                if (mNamespaceIdFrmFabric == mNamespaceIdFrmDataSrc &&
                    mCimomIdFrmFabric == mCimomIdFrmDataSrc)
                {
                    mRst.put("CIMOM", mSwitchCimomFrmFabric);
                    mRst.put("probe_inactive_zone", "true");
                    mRst.put("fabric2probezone", "true");
                    return mRst;
                }

                String namespaceFrmDataSrc = null;
                try {
                    namespaceFrmDataSrc = CimomDbAccess.getNamespaceFrmCimom2Namespace(mNamespaceIdFrmDataSrc, mCimomIdFrmDataSrc, null);                
                } catch (Exception e) {
                }
                if (namespaceFrmDataSrc == null) 
                {
                    return null;
                }

                if (namespaceFrmDataSrc.equals(mNamespaceFrmFabric))
                {
                    String mSWwn = null;
                    ArrayList mSwwnList = null;
                    try {
                        // Only the first switch recorded for the fabric in that namespace is used
                        // for the test; its WWN is element 0 of the returned array.
                        mSwwnList = FabricDbAccess.getSwitchFrmCimkeyswitch(mNamespaceIdFrmDataSrc, mFWwn, (short) -1);
                    } catch (Exception e) {
                    }
                    if (mSwwnList != null && mSwwnList.size() > 0)
                    {
                        String[] tmp = (String[]) mSwwnList.get(0);
                        mSWwn = tmp[0];
                    }

                    if (mSWwn != null) {                        
                        try
                        {
                            CIMOM bCimom = CIMOMSelectorDbHelper.getCimom(mCimomIdFrmDataSrc);
                            CimkeySwitch bSwitchMapping = CIMOMSelectorDbHelper.Switch.getCimNamespaceMapping(mSWwn, mNamespaceIdFrmDataSrc);
                            CIMObjectPath bPath = ExternalKeyManager.getJSR48CIMObjectPath(bSwitchMapping, namespaceFrmDataSrc);
                            CIMObjectPath bTestPath = ExternalKeyManager.getJSR48CIMObjectPath(bSwitchMapping, namespaceFrmDataSrc);

                            // The CIMOM must answer and the device must not be reported
                            // disconnected; any exception during the test falls through to the
                            // fabric's own CIMOM with inactive zones off.
                            CimomAndDeviceStatus bStatus = CIMOMManager.getCIMOMManager().testCIMOMConnection(new CIMOM[] { bCimom }, bTestPath);

                            if (bStatus.getCimomStatus(0).isSuccess() && !(bStatus.getDeviceStatus(0).isDisconnected()))
                            {
                                mRst.put("CIMOM", new CIMOMSelector.SwitchConnectionData(bCimom, mSWwn, namespaceFrmDataSrc, mNamespaceIdFrmDataSrc, bPath));
                                mRst.put("probe_inactive_zone", "true");
                                mRst.put("fabric2probezone", "true");
                                return mRst;
                            }
                        }
                        catch (Exception pEx)
                        {
                        }
                    }
                    mRst.put("CIMOM", mSwitchCimomFrmFabric);
                    mRst.put("probe_inactive_zone", "false");
                    mRst.put("fabric2probezone", "true");
                    return mRst;
                }
                else
                {
                    // No "CIMOM" key is put in this case, so callers must check for it before use.
                    mRst.put("fabric2probezone", "false");
                    return mRst;
                }
            }
            else
            {
                return null;
            }
        }
        finally
        {
            mLTH.traceExit(this, method);
        }
    }

    /**
     * Get Zone Capability via CIM enumeration. The chain from topEntity to element 
     * capability to zone capability. If this fails, it will return null.
     * 
     * @param mRequest
     *            Request Discovery job request
     * @param mTopEntityData
     *            Instance data
     * @param mCName
     *            name used to pick the vendor specific enumeration
     */
    public CIMInstance getZoneCapabilityFrmAdminDomainViaCIMEnum(Request mRequest,
        FabricEntityData mTopEntityData,
           String mCName) {
        // Finds a fabric's zone capability by enumeration: the element-capabilities names of the
        // vendor chosen from substrings of mCName, then all zone capabilities, joined in
        // getZoneCap on the entity's path. Returns null when connection data is missing, either
        // enumeration fails or no match exists. Both iterators are closed in the finally block.
        final String method = "getZoneCapabilityFrmAdminDomainViaCIMEnum";
        mLTH.traceEntry(this, method);

        String mCmd = null;
        String sCName = mCName.toLowerCase();
        CIMInstance mZoneCapInst = null;
        CloseableIterator mElmtCapEnum = null;
        CloseableIterator mZoneCapEnum = null;
        
        try {
            CIMOMSelector.SwitchConnectionData mCimom = mTopEntityData.getCIMOM();
            if ( mCimom == null )
            {
                mLTH.traceWarning(this, method, "Cannot get SwitchConnectionData");
                return null;
            }

            // The substrings are tested in this order on the lowercased name and the first hit
            // decides the process; no hit leaves mCmd null.
            if (sCName.indexOf("brocade") != -1)
                mCmd = "ENUM_ELEMENTCAPABILITIES_B"; 
            else if(sCName.indexOf("mcdata") != -1) 
                mCmd = "ENUM_ELEMENTCAPABILITIES_M"; 
            else if(sCName.indexOf("cisco") != -1) 
                mCmd = "ENUM_ELEMENTCAPABILITIES_C"; 
            else if(sCName.indexOf("ibm") != -1) 
                mCmd = "ENUM_ELEMENTCAPABILITIES_I"; 

            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put("CIMOM", new String[] { mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(),
                         mCimom.getCimom().getEncryptedPassword() });
            setEnumTimeout(mRequest, mParam);

            try {

                mElmtCapEnum = getEntityFromCIM(mRequest, mParam, mCmd);
            } catch ( Exception e )
            {
                mLTH.traceWarning(this, method, "Cannot get element capablities via ENUM");
                // A failed element enumeration returns at once, while a failed zone enumeration
                // falls through to the null check below; the result is null either way.
                return null;
            }
            try {
                mZoneCapEnum = getEntityFromCIM(mRequest, mParam, "ENUM_ZONECAPABILITIES");
            } catch ( Exception e )
            {
                mLTH.traceWarning(this, method, "Cannot get zone capabilities via ENUM");
            }

            if ( mElmtCapEnum == null || mZoneCapEnum == null )
                return null;

            mZoneCapInst = getZoneCap(mZoneCapEnum, mElmtCapEnum, mTopEntityData.getInstance(""));

            return mZoneCapInst;
        }
        finally
        {
            closeEnumeration(mElmtCapEnum);
            closeEnumeration(mZoneCapEnum);
            if (mLTH.isTracing(4))
                mLTH.traceExit(this, method, mZoneCapInst);
            else 
                mLTH.traceExit(this, method);
        }
    }

    /**
     * Get Zone Capability via CIM enumeration. The chain from topEntity to element 
     * capability to zone capability. If this fails, it will return null.
     * 
     * @param mRequest
     *            Request Discovery job request
     * @param mSData
     *            Discovered entity data
     */
    public CIMInstance getZoneCapabilityFrmComputerSystemViaCIMEnum(Request mRequest,
        FabricEntityData mSData) {
        // Switch-level form using the _Q element-capabilities process. On success the capability
        // is also stored under "ZONECAPABILITY" on the switch data, where
        // populateEmbedSingleSwitch looks first.
        final String method = "getZoneCapabilityFrmComputerSystemViaCIMEnum";
        mLTH.traceEntry(this, method);

        String mCmd = "ENUM_ELEMENTCAPABILITIES_Q";
        CIMInstance mZoneCapInst = null;
        CloseableIterator mElmtCapEnum = null;
        CloseableIterator mZoneCapEnum = null;

        try {
            CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
            if ( mCimom == null )
            {
                mLTH.traceWarning(this, method, "Cannot get SwitchConnectionData");
                return null;
            }

            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put("CIMOM", new String[] { mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(),
                         mCimom.getCimom().getEncryptedPassword() });
            setEnumTimeout(mRequest, mParam);

            try {
                // Unlike the domain variant, a failed element enumeration is only traced here and
                // the null check below returns null.
                mElmtCapEnum = getEntityFromCIM(mRequest, mParam, mCmd);
            } catch ( Exception e )
            {
                mLTH.traceWarning(this, method, "Cannot get element capablities via ENUM");
            }
            try {
                mZoneCapEnum = getEntityFromCIM(mRequest, mParam, "ENUM_ZONECAPABILITIES");
            } catch ( Exception e )
            {
                mLTH.traceWarning(this, method, "Cannot get zone capabilities via ENUM");
            }

            if ( mElmtCapEnum == null || mZoneCapEnum == null )
                return null;

            mZoneCapInst = getZoneCap(mZoneCapEnum, mElmtCapEnum, mSData.getInstance(""));
            if ( mZoneCapInst != null )
                mSData.setDataFromInstance( "ZONECAPABILITY", mZoneCapInst );
        }
        finally	
        {
            closeEnumeration(mElmtCapEnum);
            closeEnumeration(mZoneCapEnum);
            if (mLTH.isTracing(4))
                mLTH.traceExit(this, method, mZoneCapInst);
            else 
                mLTH.traceExit(this, method);
        }

        return mZoneCapInst;
    }

    private CIMInstance getZoneCap(CloseableIterator mZoneCapEnum,
                   CloseableIterator mElmtCapEnum, 
                   CIMInstance mMgmtElement) {
        // Joins element-capability names with zone capability instances: an element path, turned
        // into an instance from its keys, whose ManagedElement equals the given element gives the
        // Capabilities path, and the zone capability with that path is returned. Both iterators
        // are read in one forward pass, so zone capabilities passed over while searching for one
        // element are not revisited for the next. No match returns null.
        final String method = "getZoneCap";
        mLTH.traceEntry(this, method);

        CIMInstance mZoneCapInst = null;
        CIMObjectPath mElmtCapObj = null;
        CIMInstance mElmtCapInst = null;
        CIMObjectPath mMgmt = null;
        CIMObjectPath mCap = null;
        try
        {
            CIMObjectPath mMgmtElemntCop = mMgmtElement.getObjectPath();
            while(mElmtCapEnum.hasNext())
            {
                // Names-only enumeration yields paths; building an instance from the keys exposes
                // the two references as properties.
                mElmtCapObj = (CIMObjectPath)mElmtCapEnum.next();
                mElmtCapInst = new CIMInstance(mElmtCapObj,
                                               mElmtCapObj.getKeys());
                mMgmt = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mElmtCapInst,
                                                                             "ManagedElement");
                if(mMgmt.toString().equals(mMgmtElemntCop.toString()))
                {
                    mCap = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mElmtCapInst,
                                                                                "Capabilities"); 
                    // scan the remaining zone capabilities for the one this element points to
                    while(mZoneCapEnum.hasNext())
                    {
                        mZoneCapInst = (CIMInstance)mZoneCapEnum.next();
                        if(mZoneCapInst.getObjectPath().toString().equals(
                                                                          mCap.toString())) 
                            return mZoneCapInst;
                    }
                }
            }
        }
        finally
        {
            if (mLTH.isTracing(4))
                mLTH.traceExit(this, method, mZoneCapInst);
            else 
                mLTH.traceExit(this, method);
        }
        // On no match this returns null.
        return null;
    }

    /**
     * Convert a comma separated list of subprofile names to a comma separated
     * list of their short keys.
     * 
     * @param pSubProfile
     *            comma separated subprofile names
     * @return String
     */
    private String convertSubProfile(String pSubProfile)
    {
        // Maps full subprofile names to short keys through two parallel arrays in
        // SubprofileConstants: the index of a name in SUBPROFILEKEYS selects the entry in
        // SHORT_SUBPROFILEKEYS. Each kept key is followed by a comma, including the last; unknown
        // names are dropped with a warning. Example: "A, B" where A sits at index 3 and B is
        // unknown gives SHORT_SUBPROFILEKEYS[3] + ",".
        final String method = "convertSubProfile";
        mLTH.traceEntry(this, method, pSubProfile);
        StringBuffer mBuffer = new StringBuffer();
        String mKey = null;
        StringTokenizer mToken = new StringTokenizer(pSubProfile, ",");
        List mShortList = Arrays.asList(SubprofileConstants.SHORT_SUBPROFILEKEYS);
        List mKeyList = Arrays.asList(SubprofileConstants.SUBPROFILEKEYS);
        while (mToken.hasMoreElements())
        {
            mKey = mToken.nextToken();
            // Trimming lets "A, B" and "A,B" map alike.
            mKey = mKey.trim();
            if (mKeyList.contains(mKey))
            {
                mBuffer.append(mShortList.get(mKeyList.indexOf(mKey)) + ",");
                continue;
            }
            mLTH.traceWarning(this, method, "No Mapping found for :" + mKey);
        }
        mLTH.traceExit(this, method, mBuffer.toString());
        return mBuffer.toString();
    }

    /**
     * Set the probe timeout in the CIMOM target of the probe parameters.
     * 
     * @param pProbeParams
     *            parameters 
     * @param pTimeout
     *            timeout
     * @param pLTH
     *            logger
     * @return Map
     */

    private Map setProbeTimeout(Map pProbeParams, long pTimeout, FabricLogTraceHelper pLTH)
    {
        // Writes the timeout as text into slot 4 of the CIMOM target, first growing a shorter
        // array to five elements, and stores the array back into the map. A timeout of 0 or less
        // clears slot 4 to null. Example: a target of four strings and timeout 300 becomes five
        // strings ending in "300". A missing target or an exception returns the map as it stands.
        final String method = "setProbeTimeout";
        mLTH.traceEntry(this, method);
        Map mProbeParams = pProbeParams;

        try
        {
            String[] mTarget = (String[]) pProbeParams.get("CIMOM");
            if (mTarget == null)
            {
                pLTH.traceWarning(this, method, "Error setting probe timeout to " + pTimeout + ". No target.");
                return mProbeParams;
            }

            if (mTarget.length < 5)
            {
                // Copying keeps URL, namespace, user and encrypted password in slots 0 to 3.
                String[] bNewTarget = new String[5]; // make room for the
                // timeout
                System.arraycopy(mTarget, 0, bNewTarget, 0, mTarget.length);
                mTarget = bNewTarget;
            }

            if (pTimeout > 0)
            {
                mTarget[4] = "" + pTimeout;
                if (mLTH.isTracing(4))
                    mLTH.traceInfo(this, method, "Set probe timeout to " + pTimeout);
            }
            else
            {
                mTarget[4] = null;
                if (mLTH.isTracing(4))
                    mLTH.traceInfo(this, method, "Set probe timeout to default");
            }

            mProbeParams.put("CIMOM", mTarget);
            return mProbeParams;
        }
        catch (Exception pEx)
        {
            mLTH.traceException(this, method, pEx, "Error setting probe timeout to " + pTimeout);
            return mProbeParams;
        }
        finally
        {
            mLTH.traceExit(this, method);
        }
    }

  public String[] getProfileSubProfile(Request pRequest, CIMOMSelector.SwitchConnectionData mCimom, ArrayList mFabricProfileList, String mProfileName, FabricEntityData mSData)
  {
    // Returns {profile name, short subprofile keys} for the first registered profile whose
    // RegisteredName contains mProfileName, with nulls when none matches or the list is empty. A
    // failed subprofile lookup leaves element 1 null. For "Switch" the profile's RegisteredVersion
    // is also stored on mSData as its SMIS version.
    String method = "getProfileSubProfile";
    this.mLTH.traceEntry(this, method);
    String[] mRst = new String[2];
    try {
      if ((mFabricProfileList == null) || ((mFabricProfileList != null) && (mFabricProfileList.size() == 0)))
      {
        return mRst;
      }
      for (int i = 0; i < mFabricProfileList.size(); i++) {
        CIMInstance mProfileInstance = (CIMInstance)mFabricProfileList.get(i);
        if (mProfileInstance != null) {
          String mName = (String)CIMInstanceHelper.getCIMProperyValue(mProfileInstance, "RegisteredName");
          // Substring match, so the name is found inside any registered name that contains it.
          if (mName.indexOf(mProfileName) != -1) {
            mRst[0] = mProfileName;
            String mSubProfiles = null;
            try {
              mSubProfiles = getSubProfileString(pRequest, mProfileInstance, mCimom);
            } catch (Exception e) {
              this.mLTH.traceWarning(this, method, "Cannot retrieve RegisteredSubProfile for " + mProfileName);
              if (Configuration.debug) {
                System.err.println("Cannot retrieve RegisteredSubProfile for " + mProfileName); }
            }
            if (mSubProfiles != null) {
              mRst[1] = mSubProfiles;
            }

            if (mProfileName.equalsIgnoreCase("Switch")) {
              Object mSSVersion = CIMInstanceHelper.getCIMProperyValue(mProfileInstance, "RegisteredVersion");
              if ((mSSVersion != null) && (mSData != null)) {
                mSData.setSMISVersion((String)mSSVersion);
              }
            }
            return mRst;
          }
        }
      }
    } finally {
      if (mRst.length > 0)
        this.mLTH.traceExit(this, method, "Profile=" + mRst[0] + ", SubProfile=" + mRst[1]);
      else {
        this.mLTH.traceExit(this, method);
      }
    }
    return mRst;
  }

  public void setSwitchProfileSubProfileSMISVersion(Request mRequest, CIMOMSelector.SwitchConnectionData mCimom, FabricEntityData mSData, ArrayList mProfileList)
  {
    // Looks up the Fabric and Switch profiles in one profile list and merges them onto the switch;
    // only the Switch lookup receives mSData, so only it sets the SMIS version. A null or empty
    // list leaves the switch unchanged.
    String method = "setSwitchProfileSubProfileSMISVersion";
    this.mLTH.traceEntry(this, method);
    try {
      if ((mProfileList == null) || ((mProfileList != null) && (mProfileList.size() == 0))) {
        return;
      }
      String[] mFabricProfileSubProfile = getProfileSubProfile(mRequest, mCimom, mProfileList, "Fabric", null);
      String[] mSwitchProfileSubProfile = getProfileSubProfile(mRequest, mCimom, mProfileList, "Switch", mSData);
      setSwitchProfileSubProfile(mSData, mSwitchProfileSubProfile, mFabricProfileSubProfile);
    }
    finally {
      this.mLTH.traceExit(this, method);
    }
  }

  public void setSwitchProfileSubProfile(FabricEntityData mSData, String[] mSwitchProfileSubProfile, String[] mFabricProfileSubProfile)
  {
    // Merges profile names and subprofile keys, switch first then fabric, with a comma only when
    // both are present. Example: switch {"Switch","ZC,AP"} and fabric {"Fabric","ZA"} give profile
    // "Switch,Fabric" and subprofile "ZC,AP,ZA". An empty merged value leaves the entity's
    // existing value unchanged.
    String method = "setSwitchProfileSubProfile";
    this.mLTH.traceEntry(this, method);
    String mProfile = "";
    String mSubProfile = "";
    if (mSwitchProfileSubProfile[0] != null) {
      mProfile = mProfile + mSwitchProfileSubProfile[0];
    }
    if (mFabricProfileSubProfile[0] != null) {
      if (!mProfile.equals(""))
        mProfile = mProfile + "," + mFabricProfileSubProfile[0];
      else {
        mProfile = mProfile + mFabricProfileSubProfile[0];
      }
    }
    if (mSwitchProfileSubProfile[1] != null) {
      mSubProfile = mSubProfile + mSwitchProfileSubProfile[1];
    }
    if (mFabricProfileSubProfile[1] != null) {
      if (!mSubProfile.equals(""))
        mSubProfile = mSubProfile + "," + mFabricProfileSubProfile[1];
      else {
        mSubProfile = mSubProfile + mFabricProfileSubProfile[1];
      }
    }
    if (!mProfile.equals("")) {
      mSData.setProfile(mProfile);
    }
    if (!mSubProfile.equals("")) {
      mSData.setSubProfile(mSubProfile);
    }
    this.mLTH.traceExit(this, method);
  }

  public CIMInstance getFabricFrmSwitch(Request pRequest, CIMInstance mSwitchInst, CIMOMSelector.SwitchConnectionData mCimom)
  {
    // Returns the first AdminDomain associated with the switch through collectFabricFrmSwitch, or
    // null. The target is left at four elements, so getEntityFromCIM applies the HTTP timeout.
    // Failures never propagate: they are logged, and a null result also writes BTAFM5017E with the
    // switch Name.
    String method = "getFabricFrmSwitch";
    this.mLTH.traceEntry(this, method);
    ILogger mJobLogger = pRequest.getJobLogger();
    CIMInstance mFabric = null;
    try {
      Hashtable mParams = new Hashtable();
      mParams.put("CIMOM", new String[] { mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword() });
      mParams.put("IN_SYSTEM_COMPUTERSYSTEM", mSwitchInst);
      CloseableIterator mFabrics = getEntityFromCIM(pRequest, mParams, "collectFabricFrmSwitch");
      if ((mFabrics != null) && (mFabrics.hasNext())) {
        mFabric = (CIMInstance)mFabrics.next();
      }
      closeEnumeration(mFabrics);
    } catch (Exception e) {
      if (mJobLogger != null) {
        mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
      }
      this.mLTH.traceException(this, method, e, "Cannot retrieve Fabric for Switch " + CIMInstanceHelper.getCIMProperyValue(mSwitchInst, "Name"));
    }
    finally
    {
      if (mFabric == null) {
        if (mJobLogger != null) {
          mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5017E", (String)CIMInstanceHelper.getCIMProperyValue(mSwitchInst, "Name"));
        }

        this.mLTH.traceWarning(this, method, "No fabric retrieved via CIM associator call for Switch " + CIMInstanceHelper.getCIMProperyValue(mSwitchInst, "Name"));
      }

      this.mLTH.traceExit(this, method);
    }
    return mFabric;
  }

  public HashMap enumZoneInstance(String mCimClassName, String mCmd, CIMOMSelector.SwitchConnectionData mCimomInfo, Request mRequest) throws DiscoveryException {
    // Enumerates instances like enumInstance but returns them keyed by object path string, so
    // later lookups by reference path are direct map hits; instances with the same path text
    // overwrite each other. Failures become DiscoveryException BTAFM5009E, logged at info level
    // rather than error.
    String method = "enumZoneInstance";
    this.mLTH.traceEntry(this, method, mCimClassName, mCmd);
    ILogger mJobLogger = mRequest.getJobLogger();
    HashMap mMap = new HashMap();
    CloseableIterator mEnum = null;
    try {
      Hashtable mParam = new Hashtable();
      mParam.put("CIMOM", new String[] { mCimomInfo.getCimom().getServiceUrl(), mCimomInfo.getCimNamespace(), mCimomInfo.getCimom().getUserId(), mCimomInfo.getCimom().getEncryptedPassword() });
      setEnumTimeout(mRequest, mParam);
      try {
        mEnum = getEntityFromCIM(mRequest, mParam, mCmd);
      } catch (Exception e) {
        this.mLTH.traceInfo(this, method, "Failed to enumerate " + mCimClassName);
        if (Configuration.debug) {
          System.out.println("Failed to enumerate " + mCimClassName);
        }
        if (mJobLogger != null) {
          mJobLogger.exception(IRecordType.TYPE_INFO, getClass().getName(), method, e);
        }

        throw new DiscoveryException(new TPCMessage("BTAFM5009E", new String[] { mCimClassName }).getMessage(), "BTAFM5009E", e);
      }
      if (mEnum == null) {
        this.mLTH.traceInfo(this, method, "Failed to enumerate " + mCimClassName);
        if (Configuration.debug) {
          System.out.println("Failed to enumerate " + mCimClassName);
        }
        if (mJobLogger != null) {
          mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5009E", mCimClassName);
        }

        throw new DiscoveryException(new TPCMessage("BTAFM5009E", new String[] { mCimClassName }).getMessage(), "BTAFM5009E");
      }
      while (mEnum.hasNext()) {
        CIMInstance mInst = (CIMInstance)mEnum.next();
        mMap.put(mInst.getObjectPath().toString(), mInst);
      }
      if (mMap.size() == 0) {
        this.mLTH.traceWarning(this, method, "Zero instances returned on enum request for " + mCimClassName);
        if (Configuration.debug)
        {
          System.out.println("Zero instances returned on enum request for " + mCimClassName);
        }
      }
    }
    finally {
      closeEnumeration(mEnum);
      this.mLTH.traceExit(this, method);
    }
    return mMap;
  }

  public void closeEnumeration(CloseableIterator e)
  {
    // Closes an iterator if there is one; null is accepted so finally blocks can pass iterators
    // that were never assigned.
    String method = "closeEnumeration";
    this.mLTH.traceEntry(this, method);
    if (e != null) {
      e.close();
    }
    this.mLTH.traceExit(this, method);
  }

  public ArrayList populateCPBlade(Request mRequest, ArrayList mBladePhyPkgList, ArrayList mPCSOnBladeList, ArrayList mPhyscialCSList)
  {
    // Builds CP blade entries: for each blade package, the first association with the package on
    // either end gives the other end, which must match a physical computer system. The entry holds
    // the package under "" and that system under "PHYSICAL_CS". Packages without such a system are
    // left out, and each package yields at most one entry.
    String mMethodName = "getCPBlade";
    this.mLTH.traceEntry(this, mMethodName);
    ArrayList mCPBladeRst = new ArrayList();
    CIMInstance mPhyPkgInst = null;
    CIMInstance mPCSOnBladeInst = null;
    CIMInstance mPhyCSInst = null;
    CIMObjectPath mAntecedentPhy = null;
    CIMObjectPath mDependentPhy = null;
    CIMObjectPath mAntecedentPCS = null;
    CIMObjectPath mDependentPCS = null;
    try {
      for (int j = 0; j < mBladePhyPkgList.size(); j++) {
        mPhyPkgInst = (CIMInstance)mBladePhyPkgList.get(j);
        FabricEntityData mCPBladeData = new FabricEntityData();

        mCPBladeData.setDataFromInstance("", mPhyPkgInst);
        for (int i = 0; i < mPCSOnBladeList.size(); i++) {
          boolean foundBlade = false;
          mAntecedentPCS = null;
          mDependentPCS = null;
          mPCSOnBladeInst = (CIMInstance)mPCSOnBladeList.get(i);
          // The blade package may sit on either end of the association
          mAntecedentPhy = (CIMObjectPath)CIMInstanceHelper.getCIMProperyValue(mPCSOnBladeInst, "Antecedent");
          // The package may be the Antecedent or the Dependent of the association; whichever end
          // matches, the opposite end is kept as the system path.
          if (mPhyPkgInst.getObjectPath().toString().equals(mAntecedentPhy.toString())) {
            mDependentPCS = (CIMObjectPath)CIMInstanceHelper.getCIMProperyValue(mPCSOnBladeInst, "Dependent");
            foundBlade = true;
          }
          else {
            mDependentPhy = (CIMObjectPath)CIMInstanceHelper.getCIMProperyValue(mPCSOnBladeInst, "Dependent");
            if (mPhyPkgInst.getObjectPath().toString().equals(mDependentPhy.toString())) {
              mAntecedentPCS = (CIMObjectPath)CIMInstanceHelper.getCIMProperyValue(mPCSOnBladeInst, "Antecedent");
              foundBlade = true;
            }
          }
          if (foundBlade) {
            boolean found = false;
            for (int m = 0; m < mPhyscialCSList.size(); m++) {
              mPhyCSInst = (CIMInstance)mPhyscialCSList.get(m);
              if (((mAntecedentPCS != null) && (mPhyCSInst.getObjectPath().toString().equals(mAntecedentPCS.toString()))) || ((mDependentPCS != null) && (mPhyCSInst.getObjectPath().toString().equals(mDependentPCS.toString()))))
              {
                mCPBladeData.setDataFromInstance("PHYSICAL_CS", mPhyCSInst);
                mCPBladeRst.add(mCPBladeData);
                found = true;
                break;
              }
            }
            if (found) {
              break;
            }
          }
        }
      }
    }
    finally {
      this.mLTH.traceExit(this, mMethodName);
    }
    return mCPBladeRst;
  }

  public int persistCPBlade(Request mRequest, FabricCIMProcessor mProcessor, String mScanId, String mSwitchWWN, FabricEntityData mCPBladeData, boolean isDCFMIA) throws Exception
  {
    // Persists a CP blade as a CIM_LogicalModule row built from its package properties plus the
    // operational status of its system. The module number comes from the slotnumber property, or
    // with isDCFMIA from the Tag text. A persist failure is logged and returns 1 instead of
    // throwing.
    String mMethodName = "persistCPBlade";
    this.mLTH.traceEntry(this, mMethodName);
    ILogger mJobLogger = mRequest.getJobLogger();
    int rc = 0;
    try {
      CIMInstance mBladeInst = mCPBladeData.getInstance("");

      Hashtable pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(mBladeInst.getProperties(), new Hashtable());
      pCIMPropertiesToPersist.put("originalcimclassname", "CIM_LogicalModule");

      CIMInstance mPhysicalCSInst = mCPBladeData.getInstance("PHYSICAL_CS");
      Object mOperationalStatus = null;
      if (mPhysicalCSInst != null) {
        mOperationalStatus = CIMInstanceHelper.getCIMProperyValue(mPhysicalCSInst, "OperationalStatus");
      }
      if (mOperationalStatus == null) {
        this.mLTH.traceWarning(this, mMethodName, "OperationalStatus from PhysicalComputerSystem is null");
        if (Configuration.debug)
          System.err.println("OperationalStatus from PhysicalComputerSystem is null");
      }
      else {
        // The status array is stored as the text of a Vector, e.g. values 2 and 5 give "[2, 5]".
        UnsignedInteger16[] mOpVec = (UnsignedInteger16[])mOperationalStatus;
        Vector newV = new Vector();
        for (int i = 0; i < mOpVec.length; i++)
          newV.add(mOpVec[i] + "");
        pCIMPropertiesToPersist.put("operationalstatus", newV.toString());
      }

      if (!isDCFMIA) {
        pCIMPropertiesToPersist.put("modulenumber", pCIMPropertiesToPersist.get("slotnumber") + "");
      } else {
        // Slot number is the value after '=' in the part of the tag following ';'
        String tag = (String)pCIMPropertiesToPersist.get("Tag".toLowerCase());
        // Example: tag "NAME=sw1;SLOT=7" keeps "SLOT=7" after the semicolon and then "7" after the
        // equals sign.
        String slotnumber = tag.substring(tag.indexOf(";") + 1);
        slotnumber = slotnumber.substring(slotnumber.indexOf("=") + 1);
        pCIMPropertiesToPersist.put("modulenumber", slotnumber);
      }

      pCIMPropertiesToPersist.put("ref_switch_wwn", mSwitchWWN);

      // Concatenation with "" keeps a missing manufacturer from putting null into the Hashtable,
      // which would throw.
      pCIMPropertiesToPersist.put("ref_vendor_id", pCIMPropertiesToPersist.get("manufacturer") + "");

      Object mModel = pCIMPropertiesToPersist.get("model");
      if ((mModel != null) && (!((String)mModel).equalsIgnoreCase("undefined"))) {
        pCIMPropertiesToPersist.put("ref_model_id", (String)mModel);
      }
      try
      {
        mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, mBladeInst.getClassName(), pCIMPropertiesToPersist, mRequest.getJobLogger());
      }
      catch (Exception e) {
        this.mLTH.traceWarning(this, mMethodName, "Exception in persist Switch2Blade");
        if (Configuration.debug) {
          System.err.println("Exception in persist Switch2Blade");
        }
        if (mJobLogger != null) {
          mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), mMethodName, e);
        }
        rc = 1;
      }
    }
    finally {
      this.mLTH.traceExit(this, mMethodName);
    }
    return rc;
  }

  public int persistTopologyBlade2(Request mRequest, FabricCIMProcessor mProcessor, String mScanId, String mSwitchWWN, FabricEntityData mBladeData, HashMap<String, Integer> mPortWWNToTrunkIdMap)
    throws Exception
  {
    // Port-only blade variant: ports are persisted without a blade id, then each remote port
    // without node data, then the parent physical port link. Per-port and per-remote-port failures
    // set rc to 1 and the loops continue.
    String mMethodName = "persistTopologyBlade2";
    this.mLTH.traceEntry(this, mMethodName);
    ILogger mJobLogger = mRequest.getJobLogger();
    int rc = 0;
    MapperResult mMapperRst = null;
    try {
      CIMOMSelector.SwitchConnectionData mCimom = mBladeData.getCIMOM();

      ArrayList mBladePortList = mBladeData.getSubEntities();
      FabricEntityData mPortData = null;
      String mPortId = null;
      for (int i = 0; i < mBladePortList.size(); i++) {
        mPortId = null;
        mPortData = (FabricEntityData)mBladePortList.get(i);
        String mPortName = (String)CIMInstanceHelper.getCIMProperyValue(mPortData.getInstance(""), "PermanentAddress");
        try {
          mMapperRst = null;
          mMapperRst = persistBladePort(mRequest, mPortData, mSwitchWWN, null, mCimom, -1, null, mProcessor, mScanId, mPortWWNToTrunkIdMap);
        }
        catch (Exception e)
        {
          rc = 1;
          continue;
        }

        if (mMapperRst != null) {
          mPortId = mMapperRst.getKeyReferences().get("ref_port_id");
        }

        if (mPortId == null) {
          this.mLTH.traceWarning(this, mMethodName, "REF_PORT_ID is null from persisting T_RES_PORT for port " + mPortName);
          if (Configuration.debug) {
            System.err.println("REF_PORT_ID is null from persisting T_RES_PORT for port " + mPortName);
          }
          rc = 1;
        }
        else {
          ArrayList<FabricEntityData> mTgtPortList = mPortData.getSubEntities();
          if ((mTgtPortList == null) || ((mTgtPortList != null) && (mTgtPortList.size() == 0))) {
            continue;
          }
          for (FabricEntityData mTgtPortData : mTgtPortList) {
            CIMInstance mStgPortInst = mTgtPortData.getInstance("");
            try {
              persistTgtPort(mRequest, mStgPortInst, mPortId, mPortName, null, mProcessor, mScanId, mPortWWNToTrunkIdMap);
            } catch (Exception e) {
              this.mLTH.traceWarning(this, mMethodName, "Exception in Persist target port of " + CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
              if (Configuration.debug) {
                System.err.println("Exception in Persist target port of " + CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
              }

              if (mJobLogger != null) {
                mJobLogger.exception(IRecordType.TYPE_INFO, getClass().getName(), mMethodName, e);
              }

              rc = 1;
            }
          }

          String parentPortWWN = handleParentPhysicalPortWWN(mTgtPortList);

          if (parentPortWWN != null) {
            try {
              FabricDbAccess.setParentPort2PortID(parentPortWWN, mPortId);
            } catch (Exception e) {
              this.mLTH.traceWarning(this, mMethodName, "Exception in saving parent_por2port_id " + parentPortWWN);

              if (mJobLogger != null) {
                mJobLogger.exception(IRecordType.TYPE_INFO, getClass().getName(), mMethodName, e);
              }

              rc = 1;
            }
          }
        }
      }
    }
    finally {
      this.mLTH.traceExit(this, mMethodName, rc);
    }
    return rc;
  }
	
	/**
	 * Values of the FabricCIMZoneDBChecksumUsage setting: ALWAYS and TRUE both lead to the
	 * checksum comparison in isZoneDBChecksumsMatch, FALSE turns it off. Each constant keeps its
	 * lowercase text for tracing.
	 */
	static enum FabricCIMZoneDBChecksumUsage {
		
		TRUE("true"),
		ALWAYS("always"),
		FALSE("false");
		
		private String checkUsageType = "true";
		
		private FabricCIMZoneDBChecksumUsage() {
			
		}
		
		private FabricCIMZoneDBChecksumUsage(
				String pCheckUsageType) {
			this.checkUsageType = pCheckUsageType;
		}
		
		public String getCheckUsageType() {
			return this.checkUsageType;
		}
	}
	
	/**
	 * Persist the device as a Platform (from a BladeCenter)
	 * 
	 * @param mRequest
	 *            The Request associated with the data collection
	 * @param mProcessor
	 *            The FabricCIMProcessor created for this job
	 * @param mScanId
	 *            The ScanId associated with the job
	 * @param mSwitchWWN
	 *            The WWN of the switch that is associated with the device
	 * @param mBladeData
	 *            The FabricEntityData (holds CIMOM and CIM data) to be persisted
	 * @param mPortWWNToTrunkIdMap
	 *            Used to hold the map of port wwn to trunk id
	 * @return
	 * 	 		  0 - success 
	 * 			  1 - failure
	 * @throws Exception 
	 */
	public int persistTopologyBladePlatForm2(
			Request mRequest,
			FabricCIMProcessor mProcessor,
			String mScanId,
			String mSwitchWWN,
			FabricEntityData mBladeData, 
			HashMap<String, Integer> mPortWWNToTrunkIdMap) throws Exception {
		
		// Port-only form of persistTopologyBladePlatForm: no blade row or Blade2Port link, ports
		// saved without a blade id, and remote ports saved with node and host when both are known.
		// Failures set rc to 1 and move on to the next port or remote port.
		String mMethodName = "persistTopologyBladePlatForm2";
		this.mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		
		int rc = 0;
		
		MapperResult mMapperRst = null;
		
		try {
			CIMOMSelector.SwitchConnectionData mCimom = mBladeData.getCIMOM();
			
			ArrayList mBladePortList = mBladeData.getSubEntities();
			
			FabricEntityData mPortData = null;
			FabricEntityData mTgtPortData = null;
			
			CIMInstance mHostStgInst;
			CIMInstance mNodeInst;
			CIMInstance mStgPortInst;

			String mPortId = null;
			String mPortName;
			String mNodeId;

			for (int i = 0; i < mBladePortList.size(); i++) {
				mPortId = null;

				mPortData = (FabricEntityData) mBladePortList.get(i);
				mPortName = (String) CIMInstanceHelper.getCIMProperyValue(mPortData.getInstance(""),
						"PermanentAddress");

				try {
					mMapperRst = null;
					mMapperRst = persistBladePort(mRequest, mPortData, mSwitchWWN, null, mCimom, -1, null, mProcessor, mScanId,
							mPortWWNToTrunkIdMap);
				} catch (Exception e) {
					rc = 1;
					continue;
				}

				if (mMapperRst != null) {
					mPortId = mMapperRst.getKeyReferences().get("ref_port_id");
				}

				if (mPortId == null) {
					this.mLTH.traceWarning(this, mMethodName,
							"REF_PORT_ID is null from persisting T_RES_PORT for port " + mPortName);
					if (Configuration.debug)
						System.err.println("REF_PORT_ID is null from persisting T_RES_PORT for port " + mPortName);

					rc = 1;
					// Without a port id none of this port's remote ports can be linked, so they
					// are skipped.
					continue;
				}

				ArrayList<FabricEntityData> mTgtPortList = mPortData.getSubEntities();

				if (mTgtPortList == null || (mTgtPortList != null && mTgtPortList.size() == 0))
					continue;

				for (Iterator iterator = mTgtPortList.iterator(); iterator.hasNext();) {
					mTgtPortData = (FabricEntityData) iterator.next();

					mHostStgInst = mTgtPortData
							.getInstance("COMPUTERSYSTEM");
					mNodeInst = mTgtPortData.getInstance("LOGICALPORTGROUP");
					mStgPortInst = mTgtPortData.getInstance("");

					mNodeId = null;
					if (mHostStgInst != null && mNodeInst != null) {
						try {						
							mNodeId = persistNodeAndHostStg(mRequest, mHostStgInst, mNodeInst,
									mProcessor, mScanId);
						} catch (Exception e) {
							this.mLTH.traceWarning(this, mMethodName,
									"Exception in Persist data to NodeAndHostStg.");
							if (Configuration.debug)
								System.err.println("Exception in Persist data to NodeAndHostStg.");
							if (mJobLogger != null)
								mJobLogger.exception(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, e);
							rc = 1;
							// A failed node skips that remote port's own row and its links.
							continue;
						}
					}

					try {							
						persistTgtPort(mRequest, mStgPortInst, mPortId, mPortName, mNodeId,
								mProcessor, mScanId,mPortWWNToTrunkIdMap);
					} catch (Exception e) {
						this.mLTH.traceWarning(this, mMethodName,
								"Exception in Persist target port of "
										+ CIMInstanceHelper.getCIMProperyValue(mStgPortInst,
												"PermanentAddress"));
						if (Configuration.debug)
							System.err.println("Exception in Persist target port of "
									+ CIMInstanceHelper.getCIMProperyValue(mStgPortInst,
											"PermanentAddress"));
						if (mJobLogger != null)
							mJobLogger.exception(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, e);
						rc = 1;
						continue;
					}
				}
				String parentPortWWN = handleParentPhysicalPortWWN(mTgtPortList);
				if (parentPortWWN != null){
					try {
						FabricDbAccess.setParentPort2PortID(parentPortWWN, mPortId);
					} catch (Exception e) {
						this.mLTH.traceWarning(this, mMethodName, "Exception in saving parent_por2port_id " + parentPortWWN);
						if (mJobLogger != null)
							mJobLogger.exception(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, e);
						rc = 1;
					}
				}
			}			
		}finally {
			this.mLTH.traceExit(this, mMethodName, rc);
		}
		return rc;
	}
	
	/**
	 * This method is used to retrieve CIM_ZoneService from a Brocade agent, which is then used to pull the
	 * Zone Database checksums.
	 * 
	 * @param mRequest the request object
	 * @param mTopEntityData the FabricEntityData to get the CIMOM info
	 * @param mFabricInst the CIMInstance of the fabric
	 * @param mCmd the command invoking this method
	 * 
	 * @return the CIMInstance for the CIM_ZoneService object for the passed in mFabricInst parameter.
	 * 
	 * @see FabricDbAccess.getZoneDBChecksumsForFabric
	 */
	public CIMInstance getZoneService(Request mRequest, FabricEntityData mTopEntityData,
			CIMInstance mFabricInst, String mCmd) {
		
		// Fetches the first zone service associated with the fabric instance by running mCmd with
		// IN_SYSTEM_TOPENTITY, using mTopEntityData's connection and the HTTP timeout. Errors are
		// logged as BTAFM5007E and null is returned.
		String method = "getZoneService";
		
		this.mLTH.traceEntry(this, method);
		
		CIMInstance mZoneServiceInst = null;
		try {
			
			ILogger mJobLogger = mRequest.getJobLogger();
					
			CIMOMSelector.SwitchConnectionData mCimomInfo = mTopEntityData
			.getCIMOM();
			
			Hashtable<String, Object> mParam = new Hashtable<String, Object>();
			
			mParam.put("IN_SYSTEM_TOPENTITY",mFabricInst);
			mParam.put("CIMOM", new String[] { mCimomInfo.getCimom().getServiceUrl(), 
	    			   		mCimomInfo.getCimNamespace(), mCimomInfo.getCimom().getUserId(), 
	    			   		mCimomInfo.getCimom().getEncryptedPassword() });
	    	
	    	setTimeout(mRequest, mParam);
	    	
	    	CloseableIterator mZSEnum = null;
			try {
				
				mZSEnum = getEntityFromCIM(mRequest, mParam, mCmd);
				
				if (mZSEnum.hasNext())
					mZoneServiceInst  = ((CIMInstance) mZSEnum.next());
	
			} catch (Exception e) {
				this.mLTH.traceWarning(this, method, "Failed to retrieve ZoneService for TopEntity "
						+ mFabricInst.getObjectPath());
				if (Configuration.debug)
					System.out.println("Failed to retrieve ZoneService for Fabric "
							+ mFabricInst.getObjectPath());
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_ERROR, this.getClass().getName(),
							method, "BTAFM5007E", "CIM_ZoneService");
				}
			} finally {
				
				closeEnumeration(mZSEnum);
			}
			
		} finally {
			
			if (this.mLTH.isTracing(4)) {
				
				this.mLTH.traceExit(this, method, mZoneServiceInst);
			} else {
				
				this.mLTH.traceExit(this, method);	
			}
		}
		return mZoneServiceInst;
	}
	
    /**
     * This method compares the zoning database checksums for the specified fabric between what are in
     * the CIM_ZoneService instance retrieved from the Brocade SMI-S agent against what are in the
     * database.
     * 
     * @param pRequest the Request object
     * @param pParameters the parameters passed to this fabric job
     * 
     * @return boolean TRUE if the CIM_ZoneService checksums match what are in the database for the fabric
     * and the zone CIM key is found for the fabric; FALSE otherwise.
     * see FabricProbeUtility.getZoneService
     * see FabricDbAccess.getZoneDBChecksumsForFabric
     */
    public boolean isZoneDBChecksumsMatch(Request pRequest, Map pParameters) {
    	
		// Tells whether stored zone data still matches the agent: true only for a fabric that
		// passes the first FabricDbAccess vendor check and is not heterogeneous, when the setting
		// allows checking, the agent's active and defined zone database checksums equal the stored
		// pair, and the stored zone set key still resolves on the CIMOM. Any exception inside the
		// check gives false with a BTAFM0666I job log message.
		String method = "isZoneDBChecksumsMatch";
		
		this.mLTH.traceEntry(this, method);
		
		// The fabric entity must be in the job parameters under TOPENTITY_ADMINDOMAIN; the same
		// map's "CIMOM" array is later read by isCimkey4ZoneFound.
		FabricEntityData mFData = (FabricEntityData) pParameters.get("TOPENTITY_ADMINDOMAIN");
		String mFabricWWN = mFData.getName();
		
		boolean checksumsMatch = false;
		
		/*
		 * Only Brocade fabrics are checked; heterogeneous fabric WWNs are skipped.
		 */
		if ( FabricDbAccess.isBrocadeWWN(mFabricWWN) && !FabricDbAccess.isHeterogeneousFabricWWN(mFabricWWN) ) {
    	
			FabricProbeUtility mFPU = new FabricProbeUtility();
					
			try {				
				
				FabricCIMZoneDBChecksumUsage mZoneDBChecksumUsage = FabricCIMZoneDBChecksumUsage.TRUE;
				
				ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry
				.bindLocal("ConfigService", ISANDBParmsServiceR2.class);

				if (configSvcProxy != null) {
				
					try {
					    String mConfigDataZoneDBChecksumUsage = configSvcProxy.getProperty("FabricCIMZoneDBChecksumUsage", "CIM");
					    // The setting is trimmed and uppercased before valueOf, so " always "
					    // selects ALWAYS; missing or unknown text falls back to TRUE.
					    mZoneDBChecksumUsage = FabricCIMZoneDBChecksumUsage.valueOf(mConfigDataZoneDBChecksumUsage.trim().toUpperCase());
					} catch (Exception e) {
					    mZoneDBChecksumUsage = FabricCIMZoneDBChecksumUsage.TRUE;
						this.mLTH.traceWarning(this, method,
								"Unable to parse ZoneDB Checksum Usage setting from T_RES_CONFIG_DATA. Using TPC's default which is true.");
			            this.mLTH.traceException(this, method, e);
					} 
				}
				
				boolean mZoneDBChecksumUsageValidated = false;
				switch (mZoneDBChecksumUsage) {
				
				case ALWAYS:
					mZoneDBChecksumUsageValidated = true;
					break;
				case FALSE:			
					mZoneDBChecksumUsageValidated = false;
					break;
				case TRUE:
					// Check the switch firmware level (5.0.0) in the fabric
				    if (!FabricDbAccess.verifySwitchFirmwareInFabric(mFabricWWN, "5", "0", "0", null, true)){
				    	checksumsMatch = false;
				    }
					mZoneDBChecksumUsageValidated = true;
				    break;
				default :  mZoneDBChecksumUsageValidated = true;
				           break;
				}
				
				this.mLTH.traceInfo(this, method, "Value set from 'FabricCIMZoneDBChecksumUsage' is '" + mZoneDBChecksumUsage.getCheckUsageType() + "'");
				
				if ( !mZoneDBChecksumUsageValidated ) {
					checksumsMatch = false;
				} else {
				
					CIMInstance mZoneServiceInst = mFPU.getZoneService(pRequest, mFData,
							mFData.getInstance(""), "collectZoneServiceFromAdminDomain");
					
				    CIMOMSelector.SwitchConnectionData mCimomInfo = mFData.getCIMOM();
					
					String namespace = mCimomInfo.getCimNamespace();
					// The CIMOM software level decides below which type the agent returns
					// checksums in; when unset it is read from the registered CIMOM row found by
					// service URL.
					String cimversion = mCimomInfo.getCimom().getSoftwareLevel();
					
					/* If we could not derive cimversion here, try retrieving from db */
					if(cimversion == null) {
						String cimurl = mCimomInfo.getCimom().getServiceUrl();
						try {
							int mcimomID = CimomDbAccess.getRegCimomIDForCimomURL(cimurl, LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger"));
							RegisteredCimom mRC = FabricDbAccess.retrieveRegisteredCimom(mcimomID);
							cimversion = mRC.getSoftwareLevel();
						} catch (Exception e) {
							this.mLTH.traceException(this, method, e);
							cimversion = null;
						}
					}
					
					if (cimversion == null) {
						checksumsMatch = false;
						this.mLTH.traceWarning(this, method, "Failed to retrieve CIMOM version");
						return checksumsMatch;
					}else{
						boolean isDCFM = FabricDbAccess.isDCFMIntegratedAgent(cimversion, null, namespace);
						
						Object mActChecksum = null;
						Object mDefChecksum = null;
						
						if (!isDCFM){
							// For non-isDCFM agents the checksums are UnsignedInteger32, otherwise
							// Long; both are compared through longValue against the stored pair,
							// element 0 active and element 1 defined.
							mActChecksum = (UnsignedInteger32) CIMInstanceHelper.getCIMProperyValue(mZoneServiceInst,"ActiveZoneDBChecksum");
							mDefChecksum = (UnsignedInteger32) CIMInstanceHelper.getCIMProperyValue(mZoneServiceInst,"DefinedZoneDBChecksum");
						}else{
							mActChecksum = (Long) CIMInstanceHelper.getCIMProperyValue(mZoneServiceInst,"ActiveZoneDBChecksum");
							mDefChecksum = (Long) CIMInstanceHelper.getCIMProperyValue(mZoneServiceInst,"DefinedZoneDBChecksum");
						}
					
						long[] mDbChecksums = FabricDbAccess.getZoneDBChecksumsForFabric(mFabricWWN);
						
						// A null or empty stored array or a missing agent checksum cannot confirm
						// a match.
						if (mDbChecksums == null || (mDbChecksums != null && mDbChecksums.length == 0) || mActChecksum == null || mDefChecksum == null ) {
							/*
							 * The checksum values are missing from the database or from the agent.
							 */
							checksumsMatch = false;
						} else {
							if (
									(!isDCFM && ((UnsignedInteger32) mActChecksum).longValue() == mDbChecksums[0]) &&
									(!isDCFM && ((UnsignedInteger32) mDefChecksum).longValue() == mDbChecksums[1]) ||
									(isDCFM && ((Long) mActChecksum).longValue() == mDbChecksums[0]) &&
								    (isDCFM && ((Long) mDefChecksum).longValue() == mDbChecksums[1])
									   ) {
								/*
								 * Checksums from the agent match what are in the database.
								 * Additionally, the zone CIM key has to be found for the fabric.
								 */
								checksumsMatch = isCimkey4ZoneFound(mFabricWWN, pRequest, pParameters);
							} else {
								/*
								 * Checksums from the agent differ from what are in the database.
								 */
								checksumsMatch = false;
							}
						}
					}
				}
			} catch (Exception e1) {
				
				this.mLTH.traceException(this, method, e1);
				ILogger mJobLogger = pRequest.getJobLogger();
				if (mJobLogger != null) 
					mJobLogger.message(IRecordType.TYPE_INFO,this.getClass().getName(), method, "BTAFM0666I", mFabricWWN);
				checksumsMatch = false;
			} 
		}
		
		if (this.mLTH.isTracing(4)) {
			
			this.mLTH.traceExit(this, method, new Boolean(checksumsMatch).toString());
		} else {
			
			this.mLTH.traceExit(this, method);	
		}
    	return checksumsMatch;
    }
    	
    /**
     * Persisting data to node, port and target port
     * 
     * @param mRequest
     * @param mPortInst
     * @param mNodeInst
     * @param mBladePortId
     * @param mBladePortWwn
     * @param mScanId
     *            Scan ID
     * @throws Exception
     */
    public void persistNodeAndPortAndTgtPort(
		Request mRequest,
		CIMInstance mPortInst,
        CIMInstance mNodeInst, 
        String mBladePortId, 
        String mBladePortWwn,
        String mScanId)throws Exception {
 
		// Writes, with its own processor, a node group, the port linked to it, the same port again
		// as a target port, the Node2Port link and, when a blade port id is given, the Port2Port
		// link. The processor is initialised with the switch id found from the blade port id. A
		// missing node id skips the node-linked writes; a missing target port id returns before
		// the links. The processor is ended and shut down in every case.
		String mMethodName = "persistNodeAndPortAndTgtPort";
		this.mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		MapperResult mMapperRst = null;
		
		FabricCIMProcessor mProcessor = null;
		String mNodeId = null;
		boolean status = false;
		try {
			
			mProcessor = new FabricCIMProcessor(mScanId);			
			int topLvlId = 0;
			// topLvlId stays 0 when no blade port id is given.
			if (mBladePortId!=null)
				topLvlId = FabricDbAccess.getSwitchIdFromPort(mBladePortId);			
			mProcessor.initializeForFabric(null, null, null, TPCEvent.AlertTopLevelType.SWITCH, topLvlId);		  
			mProcessor.start(mRequest.getId());
			
	        FabricSMISInquiryDispatcher.prepareDetectabilityService(mScanId, this.mLTH, null);
	        
	        //First write node to db
	        Hashtable<String, String> pCIMPropertiesToPersist = CIMProcessor
					.convertPropertiesToHashtable(mNodeInst.getProperties(),
							new Hashtable<String, String>());
	        pCIMPropertiesToPersist.put("originalcimclassname", "CIM_LogicalPortGroup");
	        
			try {
				
				mMapperRst = null;
				
				mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId())
						.toString(), mScanId, mNodeInst.getClassName(),
						pCIMPropertiesToPersist, mRequest.getJobLogger());
			} catch (Exception e) {
				this.mLTH.traceWarning(this, mMethodName, "Exception in persist node "
						+ pCIMPropertiesToPersist.get("name"));
				if (Configuration.debug)
					System.err.println("Exception in persist node "
							+ pCIMPropertiesToPersist.get("name"));
				if (mJobLogger != null)
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), mMethodName, e);
				
				throw e;
			}
			
			if (mMapperRst != null) {
				
				mNodeId = mMapperRst.getKeyReferences().get("ref_node_id");
			}
			
			if (mNodeId == null) {
				
				this.mLTH.traceWarning(this, mMethodName, "REF_NODE_ID is null for Node "
						+ pCIMPropertiesToPersist.get("name"));
				if (Configuration.debug)
					System.err.println("REF_NODE_ID is null for Node "
						+ pCIMPropertiesToPersist.get("name"));			
				
			} else {
				
				persistPortWithNodeID( mRequest,  mPortInst,  mNodeId,  mProcessor,  mScanId);
			}
									
			
			//Second write target port to db
			MapperResult mRst = null;
			
			pCIMPropertiesToPersist.clear();
			pCIMPropertiesToPersist = CIMProcessor
						.convertPropertiesToHashtable(mPortInst.getProperties(),
								new Hashtable<String, String>());
			pCIMPropertiesToPersist.put("originalcimclassname", "CIM_FCPort");		
			pCIMPropertiesToPersist.put(
					"ref_switch_wwn", "");
			pCIMPropertiesToPersist.put("switchnodeport", "");

			String mNameFormat = null;
			
			// Kept before the table is reused for the link rows.
			String mName = pCIMPropertiesToPersist.get("permanentaddress");
						
			if (mNodeId!=null) { //Keep nameformat for the node-to-port relationship
				
				mNameFormat = pCIMPropertiesToPersist.get("nameformat");
			}						
			try {
					
				mRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(),
						mScanId, mPortInst.getClassName(),
						pCIMPropertiesToPersist,
						mRequest.getJobLogger());
				
			} catch (Exception e) {
				
				this.mLTH.traceWarning(this, mMethodName, "Exception in persist target port "
						+ pCIMPropertiesToPersist.get("permanentaddress"));
				
				if (Configuration.debug)
					System.err.println("Exception in persist target port "
						+ pCIMPropertiesToPersist.get("permanentaddress"));
				
				if (mJobLogger != null)
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), mMethodName, e);
				
				throw e;
			}
			
			String mTgtPortId = null;
			
			if (mRst != null) {
				
				mTgtPortId = mRst.getKeyReferences().get("ref_port_id");
			}
			
			if (mTgtPortId == null) {
				
				this.mLTH.traceWarning(this, mMethodName, "REF_PORT_ID is null for port "
						+ pCIMPropertiesToPersist.get("permanentaddress"));
				
				if (Configuration.debug)
					System.err.println("REF_PORT_ID is null for port "
						+ pCIMPropertiesToPersist.get("permanentaddress"));
				
				status = true;
				return;
			}					
			
			//Third write relationship between node and target port
			if (mNodeId!=null) {
				
				pCIMPropertiesToPersist.clear();
				pCIMPropertiesToPersist.put(
						"ref_node_id", mNodeId);
				
				if (mNameFormat!=null)
					pCIMPropertiesToPersist.put("nameformat", mNameFormat);
				
				pCIMPropertiesToPersist.put(
					"permanentaddress", mName);
				
				pCIMPropertiesToPersist.put(
					"originalcimclassname", "Node2Port");
				try {
					
					// Link rows are passed with the node group's class name and
					// originalcimclassname set to the link type.
					mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId())
						.toString(), mScanId, mNodeInst.getClassName(),
						pCIMPropertiesToPersist, mRequest.getJobLogger());
					
				} catch (Exception e) {
					
					this.mLTH.traceWarning(this, mMethodName, "Exception in persist port with portid "
						+ mTgtPortId + " nodeid " + mNodeId);
					
					if (Configuration.debug)
						System.err.println("Exception in persist port with portid "
						+ mTgtPortId + " nodeid " + mNodeId);
					
					if (mJobLogger != null)
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), mMethodName, e);
					
					throw e;
				}
			}
			
			//Fourth write Port2Port for the bladeport and physical port
			if (mBladePortId!=null && !mBladePortId.trim().startsWith("-")) {
			
				pCIMPropertiesToPersist.clear();
				pCIMPropertiesToPersist.put("originalcimclassname", "Port2Port");
				pCIMPropertiesToPersist.put("port_id1", mBladePortId);
				pCIMPropertiesToPersist.put("port_id2", mTgtPortId);
				//add port names
				pCIMPropertiesToPersist.put("port_name1", mBladePortWwn);
				pCIMPropertiesToPersist.put("port_name2", mName);
			
				try {
					
					mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId())
						.toString(), mScanId, mNodeInst.getClassName(),
						pCIMPropertiesToPersist, mRequest.getJobLogger());
				} catch (Exception e) {
					
					this.mLTH.traceWarning(this, mMethodName, "Exception in persist port2port with portid1 "
						+ mBladePortId + " portid2 " + mTgtPortId);
					
					if (Configuration.debug)
						System.err.println("Exception in persist port2port with portid1 "
						+ mBladePortId + " portid2 " + mTgtPortId);
					
					if (mJobLogger != null)
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), mMethodName, e);
					
					throw e;
				}
			}
			
			status = true;						
			
		} finally {
			
			if (mProcessor!=null)
			{
				mProcessor.end(status, mRequest.getId());
				mProcessor.shutdown();
				mProcessor = null;
			}
			this.mLTH.traceExit(this, mMethodName, mNodeId);
		}					
    }
	
	
	/**
	 * This returns blade package which has link to the Logical Module and is CP blade.
	 * 
	 * @param mRequest request
	 * @param mBladePhyPkgList Physical Package list
	 * @param mRealizesList Realizes list
	 * @param mLogModuleList LogicalModule list
	 * 
	 * 
	 * @return ArrayList containing blade list (FabricEntity Type)
	 */
	public ArrayList populateCPBladeVisDCFMIA(Request mRequest,
			ArrayList mBladePhyPkgList, ArrayList mRealizesList,
			ArrayList mLogModuleList) {
		// CP blade entries for the isDCFMIA case: a package is kept when some association in
		// mRealizesList has it as Antecedent and a logical module as Dependent. That module is
		// stored under "PHYSICAL_CS", the key persistCPBlade reads, and each package yields at
		// most one entry.
		String mMethodName = "populateCPBladeVisDCFMIA";
		mLTH.traceEntry(this, mMethodName);
		

		ArrayList mCPBladeRst = new ArrayList();
		CIMInstance mPhyPkgInst = null;
		CIMInstance mRealizeInst = null;
		CIMInstance mLogModuleInst = null;
		CIMObjectPath mAntecedentPhy = null;
		CIMObjectPath mDependentPhy = null;
		boolean found = false;

		try{
			for (int j = 0; j < mBladePhyPkgList.size(); j++) {

				mPhyPkgInst = (CIMInstance) mBladePhyPkgList.get(j);
				found = false;

				FabricEntityData mCPBladeData = new FabricEntityData();
				mCPBladeData.setDataFromInstance("", mPhyPkgInst);

				for (int i = 0; i < mRealizesList.size(); i++) {
					mRealizeInst = (CIMInstance) mRealizesList.get(i);
					mAntecedentPhy = (CIMObjectPath) CIMInstanceHelper
							.getCIMProperyValue(mRealizeInst,
									"Antecedent");

					if (mPhyPkgInst.getObjectPath().toString().equals(
							mAntecedentPhy.toString())) {

						// found physical package in realizes, look up its
						// logical module

						mDependentPhy = (CIMObjectPath) CIMInstanceHelper
								.getCIMProperyValue(mRealizeInst,
										"Dependent");

						// find the logical module matching the dependent

						for (int m = 0; m < mLogModuleList.size(); m++) {

							mLogModuleInst = (CIMInstance) mLogModuleList
									.get(m);

							if (mLogModuleInst.getObjectPath().toString()
									.equals(mDependentPhy.toString())) {
								mCPBladeData.setDataFromInstance("PHYSICAL_CS",
										mLogModuleInst);

								// Add to the CP blades list
								mCPBladeRst.add(mCPBladeData);
								found = true;
								break;
							}
						}
					}
					if (found == true)
						break; // logical module found for this package
				}
			}
			return mCPBladeRst;
		}finally{
			mLTH.traceExit(this, mMethodName);
		}
	}
	
	/**
	 * 
	 * This method checks if the CimKey is valid to be used for Zoning.
	 * 
	 * @param mFabricWWN WWN of the fabric
	 * @param pRequest Request
	 * @param pParameters Server related Parameters like,host,user,password
	 * 
	 * @return if valid then true else false
	 */
	public boolean isCimkey4ZoneFound(String mFabricWWN,Request pRequest,Map pParameters) {
		// Checks that the zone set key stored for the fabric still names an instance on the CIMOM:
		// a zone set class is chosen by WWN vendor check, an object path is built from the stored
		// InstanceID, and getInstance is called. A missing key row, an exception or a null
		// instance gives false. The CIM client is closed whenever one was created.
		String mMethodName = "isCimkey4ZoneFound";
		mLTH.traceEntry(this, mMethodName);

		boolean isCimkey4ZoneFound = false;

		new FabricProbeUtility();

		CimkeyZset mCimkeyZset = FabricDbAccess.getACimkeyZSet(mFabricWWN);

		if (mCimkeyZset == null) {
			isCimkey4ZoneFound = false;
			return isCimkey4ZoneFound;
		}

		CIMClientWrapper cimClient = null;

		try {
			String[] cimom = ((String[]) pParameters.get("CIMOM"));

			// Decrypting the encrypted cim password
			String pw = null;
			// Slot 3 of the CIMOM array holds the encrypted password; if decryption fails the
			// stored text is used as the password.
			if (cimom[3] != null) {
				try {
					pw = SRMCrypto.decrypt(cimom[3]);
				} catch (Exception e) {
					mLTH.traceException(this, mMethodName, e);
					pw = cimom[3];
				}
			}

			// The client gets the user from slot 2, the password, the URL from slot 0 and the
			// namespace from slot 1.
			cimClient = new CIMClientWrapper(cimom[2], pw, cimom[0], cimom[1]);

			// Prepare the CIMObjectPath
			CIMProperty[] mKeys = new CIMProperty[1];
			CIMProperty<String> mInstanceId = new CIMProperty(
					"InstanceID", CIMDataType.STRING_T,
					mCimkeyZset.getInstanceId());
			mKeys[0] = mInstanceId;

			String zsetClassName = "";
			if (FabricDbAccess.isBrocadeWWN(mFabricWWN)) {
				zsetClassName = "Brocade_ZoneSet";

			} else if (FabricDbAccess.isIBMWWN(mFabricWWN)) {
				zsetClassName = "IBM_ZoneSet";
			}

			CIMObjectPath mZSetCop = new CIMObjectPath(zsetClassName,
					cimom[1], mKeys);
			CIMInstance mZSetInst = cimClient.getInstance(mZSetCop,false, true, null, null);
			if (mZSetInst!=null) {				
				isCimkey4ZoneFound = true;				
			}			
		} catch (Exception e) {
			isCimkey4ZoneFound = false;
			mLTH.traceException(this, mMethodName, e);
		}finally{
			
			if (cimClient!=null){
				cimClient.close();
			}
		}
		mLTH.traceExit(this, mMethodName);
		return isCimkey4ZoneFound;

	}
		
		
		/**
		 * This is the method persists all required information for a FCPort connected computers system. The ID and NAME property of the switch port may be null.
		 * 
		 * @param mRequest Request
		 * @param mNodePortInst Instance of StorageHardwareID of Node
		 * @param mNodeId hardware ID of Node
		 * @param mSwitchPortId SwitchPort id
		 * @param mSwitchPortWWN SwitchPort WWN
		 * @param mScanId unique scan id
		 * 
		 * @exception Exception
		 */
	public void persistNodePortAndTgtPort(Request mRequest,
			CIMInstance mNodePortInst, String mNodeId, String mSwitchPortId,
			String mSwitchPortWWN, String mScanId) throws Exception {

		// With its own processor set up for the switch found from the switch port id, persists a
		// node port linked to an existing node id and a Port2Port row from the switch port to it.
		// port_name2 is the node port's WWN, or its DeviceID when the WWN is missing, as text. The
		// processor is ended with the final status and shut down in every case.
		String mMethodName = "persistNodePortAndTgtPort";

		mLTH.traceEntry(this, mMethodName);

		ILogger mJobLogger=mRequest.getJobLogger();

		FabricCIMProcessor mProcessor=null;

		boolean status = false;

		try {
			mProcessor = new FabricCIMProcessor(mScanId);

			int topLvlId=0;
			if (mSwitchPortId!=null) {
				topLvlId=FabricDbAccess.getSwitchIdFromPort(mSwitchPortId);
			}
			mProcessor.initializeForFabric(null, null, null, TPCEvent.AlertTopLevelType.SWITCH, topLvlId);

			mProcessor.start(mRequest.getId());

			FabricSMISInquiryDispatcher.prepareDetectabilityService(mScanId,mLTH,null);
			
			// {1} persist the node port and return its DB KEY ID

			String nodeportid = persistPortWithNodeID(mRequest,
					mNodePortInst, mNodeId, mProcessor, mScanId);


			// {2} persist the Port2Port Relationship
			Hashtable<String, String> pCIMPropertiesToPersist = new Hashtable<String, String>();

			pCIMPropertiesToPersist
			.put("originalcimclassname", "Port2Port");

			// Add the ids of both ports
			pCIMPropertiesToPersist.put("port_id1",
					mSwitchPortId);

			pCIMPropertiesToPersist.put("port_id2",
					nodeportid);

			// Add the switch port WWN
			pCIMPropertiesToPersist.put("port_name1",
					mSwitchPortWWN);


			// Add the node port WWN, falling back to its device id
			Object mNodePortWwn = CIMInstanceHelper.getCIMProperyValue(
					mNodePortInst, "PermanentAddress");

			// The fallback mirrors persistPortWithNodeID, which names a port without WWN by its
			// DeviceID.
			if (mNodePortWwn == null)
				mNodePortWwn = CIMInstanceHelper.getCIMProperyValue(
						mNodePortInst, "DeviceID");

			pCIMPropertiesToPersist.put("port_name2",
					mNodePortWwn + "");

			try {
				mProcessor.handleEntity((new Integer(mRequest.getId())).toString(),mScanId,
						"Port2Port", pCIMPropertiesToPersist,mRequest.getJobLogger());
				status = true;
			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName,"Exception in persist port2port with portid1 "+ mSwitchPortId + " portid2 " + nodeportid);
				if (Configuration.debug) {
					System.err
					.println("Exception in persist port2port with portid1 "+ mSwitchPortId + " portid2 "
							+ nodeportid);
				}
				if (mJobLogger!=null){
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), mMethodName, e);	
				}
				throw e;
			}
		} finally {
			if (mProcessor != null) {
				mProcessor.end(status, mRequest.getId());// end the database
				// processing using
				// the processor
				mProcessor.shutdown();
				mProcessor = null;
			}
			mLTH.traceExit(this, mMethodName, mNodeId);
		}

	}
	
	
	/**
	 * Gets the NPIV (N_Port ID virtualization) based state of port using portDiscriminator property
	 * 
	 * @param portDiscriminator The PortDiscriminator values as a list string
	 * @return true if NPIV port false otherwise
	 */
	private boolean isNPIVPort(String portDiscriminator) {
		// Parses the text form of the PortDiscriminator array and reports whether any element is
		// "7". Brackets and spaces are removed before splitting, so "[2, 7]" becomes "2" and "7"
		// and returns true; null or empty text returns false.
		String methodName = "isNPIVPort";
		mLTH.traceEntry(this, methodName, portDiscriminator);
		boolean retVal = false;
		if (portDiscriminator == null || portDiscriminator.length() == 0) {
			return retVal;
		}
		String[] portDiscrElements = portDiscriminator.replace("[", "")
				.replace("]", "").replace(" ", "").split(",");
		for (String elem : portDiscrElements) {
			if (elem.equals("7")) {
				retVal = true;
				break;
			}
		}
		mLTH.traceExit(this, methodName, retVal);
		return retVal;
	}
	
/**
 * Finds the WWN of the physical (non NPIV) port among the given target ports when NPIV ports
 * are present, and sets PortType 22222 on that port's instance.
 * @param mTgtPortList List of target port entities
 * @return the WWN of the physical port, or null if there is no NPIV port or no physical port
 */
private String handleParentPhysicalPortWWN(ArrayList<FabricEntityData> mTgtPortList) {
	// Among a switch port's remote ports, finds the physical port behind NPIV ports. Ports without
	// WWN or discriminator are ignored, a discriminator containing "7" marks a port as NPIV, and
	// any other port is a candidate parent, the last one seen winning. Only when both kinds exist
	// is the parent WWN returned and that port's instance given PortType 22222; otherwise null.
	// Example: P1 with [7] and P2 with [2] return P2's WWN.
	String methodName = "handleParentPhysicalPortWWN";	
	 if (mTgtPortList != null && mTgtPortList.size() != 0) {
		 String[] wwpnListToLog = new String[mTgtPortList.size()];
		 int i = 0;
		 
		 for(FabricEntityData mTgtPortData : mTgtPortList) {			 
			// Get the CIM Instance
			CIMInstance mStgPortInst = mTgtPortData.getInstance("");
		 
			String wwpn = (String) CIMInstanceHelper.getCIMProperyValue(mStgPortInst,
					"PermanentAddress");
			wwpnListToLog[i] = wwpn;
			i++;			
		 }
		 // The first loop only gathers the WWNs for the entry trace.
		 mLTH.traceEntry(this, methodName, wwpnListToLog);		 
	 
	 
	String parentPortWWN = null;
	
	boolean npivPresent = false;			
	CIMInstance proxyNodePortInstance = null;
	for(FabricEntityData mTgtPortData : mTgtPortList) {
		 // Get the CIM Instance
		CIMInstance mStgPortInst = mTgtPortData.getInstance("");
	 
		String portWWN = (String) CIMInstanceHelper.getCIMProperyValue(mStgPortInst,
				"PermanentAddress");
		
		Object [] discrArray =  (Object [])CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PortDiscriminator");
		
		if (portWWN == null || discrArray == null){
			continue; // only ports with WWN and discriminator are considered
		}
		
		// The array is rendered through a Vector, e.g. "[2, 7]", so isNPIVPort can parse it as
		// text.
		if(isNPIVPort(new Vector(Arrays.asList(discrArray)).toString())) {
			npivPresent = true;			
		} else {
			parentPortWWN = portWWN;
			proxyNodePortInstance  = mStgPortInst;
		}		
	 }
	// Null unless NPIV ports and a physical port are both present
	String retVal = null;
	if (npivPresent && parentPortWWN != null) {
		retVal = parentPortWWN;
		CIMProperty prop = new CIMProperty("PortType", CIMDataType.UINT16_T, new UnsignedInteger16(22222));
		CIMInstanceHelper.setInstanceProperty(proxyNodePortInstance, prop);		
	}
	mLTH.traceExit(this, methodName, retVal);
	return retVal;
   } else { // null or empty list
	mLTH.traceEntry(this, methodName, "null or emoty list provided");
	return null;
   }
}
	
	
	/**
	 * This method gets fabric trunk list based on the on RegisteredProfile ISL Trunks and FCPort1 from MemberOfCollection.
	 * 
	 * @param mRequest Request
	 * @param mSwitchList List containing switchWWN
	 * @param mFCPortList List containing FCport instances
	 * @param mTrunkList List containing trunk instances
	 * @param mMemCollectList List containing MemberOfCollection object paths
	 * @param mTrunkInSwitchList List containing Trunk in switch association instances
	 * @param mFabricTrunk2SwitchMap map of trunk object path to list of switchWWN.
	 * @param mFabricTrunk2SpeedMap map of trunk object path to the summed speed of its ports.
	 * 
	 * @return HashMap(mIslTrunk) map of CIMInstance (trunk instance) to a list of FCPort WWN
	 */
	public HashMap<CIMInstance, ArrayList<String>> getFabricTrunks(Request mRequest,
			ArrayList mSwitchList, ArrayList mFCPortList, ArrayList mTrunkList,
			ArrayList mMemCollectList, ArrayList mTrunkInSwitchList,HashMap<CIMObjectPath, ArrayList<String>> mFabricTrunk2SwitchMap,HashMap<CIMObjectPath, Long> mFabricTrunk2SpeedMap) {

		// Collects ISL trunks among the given switches and returns each trunk instance, tagged
		// with trunktpctype, mapped to its member port WWNs. First, trunk-in-switch associations
		// whose Antecedent Name is a listed switch select trunks from mTrunkList and fill
		// mFabricTrunk2SwitchMap with switch WWNs per trunk. Then membership paths add member
		// ports and sum their Speed into mFabricTrunk2SpeedMap. A trunk with any member that is
		// not an E port, or whose discriminator contains "9", is dropped with everything gathered
		// for it so far.
		String mMethodName = "getFabricTrunks";
		mLTH.traceEntry(this, mMethodName);

        HashSet<CIMObjectPath> mTrunkObjpath=new HashSet<CIMObjectPath>();
        HashSet<CIMObjectPath> mTruckObjpathTemp=new HashSet<CIMObjectPath>();
        HashMap<CIMObjectPath, CIMInstance> mTrunkObj2InstMap = new HashMap<CIMObjectPath, CIMInstance>();
        HashMap<CIMObjectPath, CIMInstance> mTrunkObj2InstMapTemp = new HashMap<CIMObjectPath, CIMInstance>();
        HashMap<CIMInstance, ArrayList<String>> mIslTrunk = new HashMap<CIMInstance, ArrayList<String>>();
		long portSpeed = 0;
		String E_PORT_NUMBER = DBConstants.getValueFromKey(
				"Port_Types", "E_PORT");
		String TYPE_ISL = DBConstants.getValueFromKey(
				"Trunk_Types", "ISL_TRUNK");
		int chassisIndex = -1;

		try{
			CIMObjectPath mTrunkAntecedent, mTrunkDependent, mTrunkCollection, mTrunkObjPath, mTrunkMember;
			String mSwitchWWN, portWWN;   
			CIMInstance trunkIn;
			

			ArrayList<String> mSwitchWWNList; 
			ArrayList<String> portList;

			for (int i = 0; i < mTrunkInSwitchList.size(); i++) {

				// 1. filter on switches

				mTrunkAntecedent = (CIMObjectPath) CIMInstanceHelper
				.getCIMProperyValue((CIMInstance) mTrunkInSwitchList
						.get(i), "Antecedent");

				mSwitchWWN = (String) CIMInstanceHelper.getCIMKeyValue(
						mTrunkAntecedent, "Name");    

				// A trunk reached from two listed switches gets both WWNs in its list, in
				// association order.
				if(mSwitchList.contains(mSwitchWWN)) {

					// 2. get trunk obj path from dependent

					mTrunkDependent = (CIMObjectPath) CIMInstanceHelper
					.getCIMProperyValue((CIMInstance) mTrunkInSwitchList
							.get(i), "Dependent"); 

					// 3. filter on this trunk id from ISL list

					for (int j = 0; j < mTrunkList.size(); j++) {

						mTrunkObjPath=((CIMInstance)mTrunkList.get(j)).getObjectPath();
						// Trunk paths are compared with equals here, not as strings, and serve as
						// keys in the sets and maps.
						if(mTrunkObjPath.equals(mTrunkDependent)) {

							mTrunkObj2InstMap.put(mTrunkObjPath,(CIMInstance)mTrunkList.get(j));

							mTrunkObjpath.add(mTrunkObjPath);
							if(!mFabricTrunk2SwitchMap.containsKey(mTrunkObjPath)){
								mSwitchWWNList = new ArrayList<String>();
								mSwitchWWNList.add(mSwitchWWN);
								mFabricTrunk2SwitchMap.put(mTrunkObjPath, mSwitchWWNList);	
							}
							else{
								mSwitchWWNList=mFabricTrunk2SwitchMap.get(mTrunkObjPath);
								mSwitchWWNList.add(mSwitchWWN);	
							}
							break;
						} 
					} // end of for filtering on mTrunkDependent
				} // end of if(mSwitchList.contains(mSwitchWWN))
			} // end of for trunk in switch list

			// 4. filter on trunk found, get its participating ports now

			for (int i = 0; i < mMemCollectList.size(); i++) {
				mTrunkCollection = (CIMObjectPath) CIMInstanceHelper
				.getCIMKeyValue((CIMObjectPath) mMemCollectList.get(i),
						"Collection");

				// mTrunkObjpath holds the surviving candidates; once a trunk is removed, its
				// remaining memberships fail this test.
				if (mTrunkObjpath.contains(mTrunkCollection)){
					
					mTrunkMember = (CIMObjectPath) CIMInstanceHelper
					.getCIMKeyValue((CIMObjectPath) mMemCollectList.get(i),
							"Member");
					
					// 5. filter on this FCPort

					for (int j = 0; j < mFCPortList.size(); j++) {
						CIMInstance mPortInst = (CIMInstance) mFCPortList
						.get(j);
						if (mPortInst.getObjectPath().equals(mTrunkMember)) {
							portWWN = (String) CIMInstanceHelper
							.getCIMProperyValue(mPortInst,
									"PermanentAddress");
							// 6. filter on non E_PORT
							UnsignedInteger16 portType = (UnsignedInteger16) CIMInstanceHelper
							.getCIMProperyValue(mPortInst,
									"PortType");
							// PortType is compared as text with the E_PORT value looked up in
							// DBConstants.
							if (!(portType+"").equals(E_PORT_NUMBER)) {
								mTrunkObjpath.remove(mTrunkCollection);
								if(mTruckObjpathTemp.contains(mTrunkCollection)){
									mIslTrunk.remove(mTrunkObj2InstMapTemp.get(mTrunkCollection));
									mFabricTrunk2SpeedMap.remove(mTrunkCollection);
								}
								mLTH.traceInfo(this, mMethodName, "Trunk "+mTrunkCollection+" is removed as its Port "+portWWN+" is not E-Port (Port type = "+portType+").");
								break;
							}	
							// 7. filter on Chassis type
							chassisIndex = -1;
							// Member ports must carry PortDiscriminator; its elements are compared
							// as text.
							Object[] portDiscriminator = ((Object[]) CIMInstanceHelper
								.getCIMProperyValue(mPortInst, "PortDiscriminator"));

							for (int index = 0; index < portDiscriminator.length; index++) {
								if ((portDiscriminator[index] + "").equals("9")) {
									chassisIndex = index;
									break;
								}
							}
							if (chassisIndex > -1) {
								mTrunkObjpath.remove(mTrunkCollection);
								if(mTruckObjpathTemp.contains(mTrunkCollection)){
									mIslTrunk.remove(mTrunkObj2InstMapTemp.get(mTrunkCollection));
									mFabricTrunk2SpeedMap.remove(mTrunkCollection);
								}
								mLTH.traceInfo(this, mMethodName, "Trunk "+mTrunkCollection+" is removed as it's not ISL trunk ("+portWWN+" portDiscriminator = 9).");
								break;
							}	
							
							trunkIn = mTrunkObj2InstMap.get(mTrunkCollection);
							
							// Add tpc customize properties: type
							trunkIn = CIMInstanceHelper.addInstanceProperty(trunkIn, new CIMProperty("trunktpctype", CIMDataType.STRING_T, TYPE_ISL));
							
							
							// mTruckObjpathTemp marks trunks that already have an accepted port,
							// so later ports append to the list and add to the speed.
							if (mTruckObjpathTemp.contains(mTrunkCollection)) {
								portList = mIslTrunk.get(trunkIn);
								if(!portList.contains(portWWN)){
									portList.add(portWWN);
								}
							} else {
								portList = new ArrayList<String>();
								portList.add(portWWN);
								mIslTrunk.put(trunkIn,portList);
							}
							portSpeed = ((UnsignedInteger64) CIMInstanceHelper.getCIMProperyValue(mPortInst, "Speed")).longValue();
							if(mTruckObjpathTemp.contains(mTrunkCollection)){
								// Example: member speeds 8 and 4, in the units of the Speed
								// property, give a trunk speed of 12.
								portSpeed+=mFabricTrunk2SpeedMap.get(mTrunkCollection);
							}
							mFabricTrunk2SpeedMap.put(mTrunkCollection,new Long(portSpeed));

							// The first accepted port's tagged instance is cached so a later
							// rejection can remove the mIslTrunk entry.
							if(!mTruckObjpathTemp.contains(mTrunkCollection)){
								mTruckObjpathTemp.add(mTrunkCollection);
								mTrunkObj2InstMapTemp.put(mTrunkCollection,trunkIn);
							}
						} // end of if (mPortInst.getObjectPath().equals(mTrunkMember)) 

					} // end of for (int j = 0; j < mFCPortList.size(); j++) 
				} // end of if (mTrunkObjpath.contains(mTrunkCollection)) 
			} // end of for (int i = 0; i < mMemCollectList.size(); i++)

		}finally{
			mLTH
			.traceExit(this, mMethodName, "trunk size is "
					+ (mIslTrunk == null ? 0 : mIslTrunk.size()));
		}
		return mIslTrunk;
	}
	
	
	/**
	 * This is the method persists a fabric trunk and maps its ports to the trunk id
	 * 
	 * @param mRequest Request
	 * @param mProcessor FabricCIMProcessor
	 * @param mScanId Scan ID
	 * @param mTrunkList trunk instance
	 * @param mSwitchListInTrunk SwitchWWN in trunk
	 * @param mPortListInTrunk PortWWN in trunk
	 * @param mTrunkSpeed TrunkSpeed
	 * @param mInstIdList TrunkDeviceId list in trunk
	 * @param mPortWWNToTrunkIdMap HashMap port WWN to the trunk id stored in database. 
	 * 
	 * @return 0 on success, 1 if no trunk id was returned
	 * @throws Exception
	 */

	public int persistTrunk(Request mRequest,
			FabricCIMProcessor mProcessor, String mScanId,
			CIMInstance mTrunkList,
			ArrayList<String> mSwitchListInTrunk, ArrayList<String> mPortListInTrunk,
			Long mTrunkSpeed, ArrayList<String> mInstIdList, HashMap<String, Integer> mPortWWNToTrunkIdMap) throws Exception {
		
		// Persists one trunk as a CIM_RedundancySet row with its total speed and its switch, port
		// and instance id lists, then maps each member port WWN to the returned ref_trunk_id in
		// mPortWWNToTrunkIdMap. persistBladePort and persistTgtPort read that map for
		// ref_trunk_id, so trunks must be persisted before ports. Returns 1 without touching the
		// map when no trunk id comes back.
		String mMethodName = "persistTrunk";
		mLTH.traceEntry(this, mMethodName);
		mRequest.getJobLogger();
		int rc = 0;
		String mSwitchWWN="";
		MapperResult mMapperRst=null;
		String mTrunkId=null;
		try {
			String mTrunkName = (String) CIMInstanceHelper
			.getCIMProperyValue(mTrunkList, "InstanceID");
			
			Hashtable pCIMPropertiesToPersist = CIMProcessor
			.convertPropertiesToHashtable(mTrunkList.getProperties(),
					new Hashtable());
			
			pCIMPropertiesToPersist.put("originalcimclassname",
					"CIM_RedundancySet");
			pCIMPropertiesToPersist.put("nominalspeed", mTrunkSpeed+"");
			
			// The three lists are stored as list objects rather than text in the raw Hashtable.
			pCIMPropertiesToPersist.put("displayname", mSwitchListInTrunk);
			
			pCIMPropertiesToPersist.put("ports", mPortListInTrunk);
			
			pCIMPropertiesToPersist.put("instidlist", mInstIdList);

			mMapperRst = mProcessor.handleEntity((new Integer(
					mRequest.getId())).toString(),mScanId,
					mTrunkList.getClassName(), pCIMPropertiesToPersist,mRequest.getJobLogger());
			
			if (mMapperRst!=null) {
				mTrunkId=mMapperRst.getKeyReferences()
				.get("ref_trunk_id");
			}
			
			if (mTrunkId==null) {
				mLTH.traceWarning(this, mMethodName, "REF_TRUNK_ID is null from persisting in T_RES_FABRIC_TRUNK for trunk "+mTrunkName);
				if (Configuration.debug) {
					System.err.println("REF_TRUNK_ID is null from persisting in T_RES_FABRIC_TRUNK for trunk "+mTrunkName);
				}
				rc = 1;
				return rc;
			}
			// if trunk persists, record them
			for(int i=0;i<mPortListInTrunk.size();i++){
				// The id text is parsed to an Integer, e.g. "12" maps every member port WWN to 12;
				// a port in two trunks keeps the later id.
				mPortWWNToTrunkIdMap.put(mPortListInTrunk.get(i),new Integer(mTrunkId));
			}
			return rc;			
		} finally {
			mLTH.traceExit(this, mMethodName, rc);
		}
	}

}
