package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.HostScsiDisk;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.collection.object.VIMethodInvocationSpec;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectResultContainer;
import com.ibm.tpc.vmmgr.scanner.ScannerOperation;
import com.ibm.tpc.vmmgr.util.VersionHelper;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ArrayOfHostMultipathInfoLogicalUnit;
import com.vmware.vim25.ArrayOfHostPlugStoreTopologyPlugin;
import com.vmware.vim25.ArrayOfScsiLun;
import com.vmware.vim25.HostDiskPartitionInfo;
import com.vmware.vim25.HostMultipathInfoLogicalUnit;
import com.vmware.vim25.HostMultipathInfoLogicalUnitPolicy;
import com.vmware.vim25.HostMultipathInfoLogicalUnitStorageArrayTypePolicy;
import com.vmware.vim25.HostMultipathInfoPath;
import com.vmware.vim25.HostPlugStoreTopologyPlugin;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ScsiLun;
import com.vmware.vim25.ScsiLunDurableName;
import com.vmware.vim25.ScsiLunState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects the SCSI disks of one hypervisor and then retrieves their partition information in a
 * single method call; an instance keeps the device-name map between buildScannerOperation and
 * handleResult.
 */
public class VMMgrProbeESXDiskProcess extends VMMgrCollectWithMethodInvocationProcess {

  /**
   * Mappt the HostScsiDisk container by its device name. Needed, because the disk itself does not
   * contain any unique id in te propertycollector result. But the PartitionInfo query returns only
   * this deviceName instead of the key. To map the partition information to the right disk object
   * this map is needed.
   */
  protected Map cHostScsiDiskMapByDeviceName = new HashMap();

  /**
   * A map of known path selection policy names indexed by their `official' codes as returned by the
   * vSphere API.
   */
  private static final Map<String, String> pathSelectionPolicyNames
    = new HashMap<String, String>(4, 0.5f);
  static {
    /* Initial capacity and load factor are chosen for the small number of expected entries. */
    pathSelectionPolicyNames.put("VMW_PSP_FIXED", "Fixed");
    pathSelectionPolicyNames.put("VMW_PSP_RR", "Round Robin");
    pathSelectionPolicyNames.put("VMW_PSP_MRU", "Most Recently Used");
    pathSelectionPolicyNames.put("VMW_PSP_FIXED_AP", "Fixed with Array Preference");
  }
  
  public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
    return new VMMgrDiscoverProcess.RegistrationData[] {
        new VMMgrDiscoverProcess.RegistrationData("PROCESS_PROBE_HYPERVISOR_DISKS", "VMware, Inc.",
                             "esx", "3.5u5"),
        new VMMgrDiscoverProcess.RegistrationData("PROCESS_PROBE_HYPERVISOR_DISKS", "VMware, Inc.",
                             "VC", "2.5u5"), };
  }

  /**
   * Standard Constructor
   */
  public VMMgrProbeESXDiskProcess() {
    this("PROCESS_PROBE_HYPERVISOR_DISKS", false);
  }

  /**
   * Constructor
   * 
   * @param pDescription
   * @param pIsMainProcess
   */
  public VMMgrProbeESXDiskProcess(String pDescription, boolean pIsMainProcess) {
    super(pDescription, pIsMainProcess);
  }

  /**
   * Uses the generic implementation of the VMMgrCollectWithMethodInvocationProcess. It collects the
   * HostDiskPartitionInfo object for each disk of the hypervisor Container. To create the needed
   * MethodInvocationSpec it needs the ConfigManager Storagesystem. The MethodInvocationSpec is
   * defined as:<br>
   * <ul>
   * <li>methodName: retrieveDiskPartitionInfo</li>
   * <li>startReference: ConfigManager Storagesystem Property of the hypervisor object</li>
   * <li>parameters: a list containing for each disk the path of the disk</li>
   * <li>parameterTypes: an Array containing the class of the parameter (java.util.List)</li>
   * </ul>
   * 
   * Furthermore it puts the information about all disks of the hypervisor in a map. This map is
   * used in the {@link #handleResult(List, Map)} method to map the {@link HostDiskPartitionInfo} to
   * the right disk (as it does not contain any unique key). 
   * 
   * @see com.ibm.tpc.vmmgr.collection.VMMgrCollectWithMethodInvocationProcess
   *      #buildScannerOperation(com.ibm.tpc.discovery.interfaces.Request, java.util.Map)
   */
  protected ScannerOperation buildScannerOperation(Request pRequest, Map pParameters) {
    String methodName = "buildScannerOperation";
    if (traceLogger.isLogging()) {
      traceLogger
          .entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, new Object[] {
              pRequest, pParameters });
    }

    HypervisorContainer mHypervisor =
        (HypervisorContainer)pParameters.get("PARAM_HYPERVISOR_CONTAINER");

    // Must run before the spec is built: it fills the device-name map that handleResult relies on
    // and returns the device paths passed as the method parameter.
    List<String> mDevicePathList = prepareHostScsiDiskMap(pParameters);

    if (traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
                       "Retrieving partition infos for the following devicePaths. "
                           + new Object[] { mHypervisor, mDevicePathList });
    }
    
    ObjectPropertyContainer mHostStorageSystemCont = createHostStorageSystemCont(mHypervisor);

    VIMethodInvocationSpec bSpec = new VIMethodInvocationSpec();
    bSpec.setMethodName("retrieveDiskPartitionInfo"); //$NON-NLS-1$
    bSpec.setStartReference(mHostStorageSystemCont);
    bSpec.setParameters(new Object[] { mDevicePathList });
    bSpec.setParameterTypes(new Class[] { List.class });

    // The generic parent implementation reads the spec from the parameters under this key.
    pParameters.put("PARAM_VI_INVOCATION_SPEC", bSpec);

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, pParameters);
    }

    return super.buildScannerOperation(pRequest, pParameters);
  }

  /**
   * The result is analyzed, in order to collect the received HostDiskPartitionInfo. It
   * extracts the HDPI and adds the information about heads, cylinders and sectors of the disk to
   * the HostScsiDisk container. Then the HDPI is added to the Map of HostDiskPartitionInfo, using
   * the deviceName of the disk as key. The created map is added to the pParameters, so the next
   * processes can access it. The disk containers are added to the job response.
   *  
   * @see com.ibm.tpc.vmmgr.collection.VMMgrCollectWithMethodInvocationProcess#
   *        handleResult(java.util.List, java.util.Map)
   */
  protected TPCResult handleResult(List pResult, Map pParameters) {
    String methodName = "handleResult";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, new Object[] {
          pResult, pParameters });
    }

    // Start with a failure return code, set to ok once the results are processed.
    TPCResult mResult = new TPCResult();
    // The rc stays 1 only if an exception leaves the method before processing ends.
    mResult.setRc(1);

    HypervisorContainer mHypervisor =
        (HypervisorContainer)pParameters.get("PARAM_HYPERVISOR_CONTAINER");

    // The invocation spec is removed so that it is not passed on to the following processes.
    pParameters.remove("PARAM_VI_INVOCATION_SPEC");

    // Log message to the logs
    Integer mNoOfHostScsiDisks = new Integer(cHostScsiDiskMapByDeviceName.size());
    cJobLogger
        .message(Level.INFO, this.getClass(), methodName,
                 "BTAVM0021I",
                 new Object[] { mHypervisor.getName(), mNoOfHostScsiDisks });
    msgLogger
        .message(Level.INFO, this.getClass(), methodName,
                 "BTAVM0021I",
                 new Object[] { mHypervisor.getName(), mNoOfHostScsiDisks });

    // The partitionInfo result may not contain an object for each disk, so
    // copy the disk map and remove the retrieved disks in the result loop
    // to be able to report the disks for which no partitioninfo was returned
    Set mMissingDeviceNameSet = new HashSet(cHostScsiDiskMapByDeviceName.keySet());

    // Partition infos by device name, handed on to the following processes
    Map mHostDiskPartitionInfoMap = new HashMap();

    // Analyse each result object
    Iterator mIt = pResult.iterator();
    while (mIt.hasNext()) {
      ObjectResultContainer bResultCont = (ObjectResultContainer)mIt.next();
      // Unpack HostDiskPartitionInfo
      if (bResultCont.getResult() instanceof HostDiskPartitionInfo) {
        HostDiskPartitionInfo bInfo = (HostDiskPartitionInfo)bResultCont.getResult();

        ObjectPropertyContainer mDisk =
            (ObjectPropertyContainer)cHostScsiDiskMapByDeviceName.get(bInfo.getDeviceName());

        if (mDisk != null) {
          if (traceLogger.isLogging()) {
            traceLogger.text(
                             IRecordType.TYPE_INFO,
                             this.getClass().getName(),
                             methodName,
                             "Mapping HostDiskPartitionInfo of hypervisor {0}, HostScsiDisk {1}",
                             new Object[] { mHypervisor.getName(), mDisk });
          }
          // Add CHS (heads/cylinders/sectors) based on result elements
          mDisk.addProperty(HostScsiDisk.HEADS.name(), new Integer(bInfo.getSpec().getChs()
              .getHead()).toString());
          mDisk.addProperty(HostScsiDisk.CYLINDERS.name(), new Long(bInfo.getSpec().getChs()
              .getCylinder()).toString());
          mDisk.addProperty(HostScsiDisk.SECTORS_AVG_TRACK.name(), new Integer(bInfo.getSpec()
              .getChs().getSector()).toString());
          // Remove the found disk to allow to report unmapped ones
          mMissingDeviceNameSet.remove(bInfo.getDeviceName());
        } else {
          if (traceLogger.isLogging()) {
            traceLogger
                .text(
                      IRecordType.TYPE_WARNING,
                      this.getClass().getName(),
                      methodName,
                      "Unable to find HostScsiDisk for hypervisor {0} with DeviceName {1}.",
                      new Object[] { mHypervisor.getName(), bInfo.getDeviceName() });

          }
        }

        // Map disk container to partitionInfo
        mHostDiskPartitionInfoMap.put(bInfo.getDeviceName(), bInfo);
      }
    }

    // Hand the partition infos on to the following processes
    pParameters.put("PARAM_HOSTDISKPARTITIONINFO_CONTAINER_MAP",
                    mHostDiskPartitionInfoMap);

    if (mMissingDeviceNameSet.size() > 0) {
      if (traceLogger.isLogging()) {
        // The count given is the total number of result objects, which may include objects that
        // were not partition info.
        traceLogger.text(IRecordType.TYPE_WARNING, this.getClass().getName(), methodName,
                         "Only retrieved for hypervisor {0} {1} HostDiskPartitionInfos for {2} HostScsiDisks.",
                         new Object[] { mHypervisor.getName(), new Integer(pResult.size()),
                             new Integer(cHostScsiDiskMapByDeviceName.size()), });
      }

      // Create a message per missing disk
      Iterator bIt = mMissingDeviceNameSet.iterator();
      while (bIt.hasNext()) {
        String bDeviceName = (String)bIt.next();
        if (traceLogger.isLogging()) {
          traceLogger.text(
                           IRecordType.TYPE_WARNING,
                           this.getClass().getName(),
                           methodName,
                           "No PartitionInfo for hypervisor {0}, disk with deviceName {1}",
                           new Object[] { mHypervisor.getName(), bDeviceName });
        }
        cJobLogger.message(Level.INFO, this.getClass(), methodName,
                           "BTAVM1301I",
                           new Object[] { mHypervisor.getName(), bDeviceName });
        msgLogger.message(Level.INFO, this.getClass(), methodName,
                          "BTAVM1301I",
                          new Object[] { mHypervisor.getName(), bDeviceName });
      }
    }

    // Now setting the rc to ok.
    mResult.setRc(0);

    // Add all collected disk containers to the job response
    List mHostScsiDiskList = new ArrayList(cHostScsiDiskMapByDeviceName.values());
    cJob.setResponse(new ObjectResponse(mHostScsiDiskList, cJob));

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, pResult);
    }

    return mResult;
  }

  /**
   * Creates an empty container, containing the objectType and the objectValue of the
   * ConfigManager HostStorageSystem for the given hypervisor. This containor is needed as the
   * start reference for the MethodInvocationSpec to retrieve the disk partition information
   * of the disks of the hypervisor.
   * 
   * @param pHypervisor - the hypervisor containing the properties
   * @return - the empty container only containing objectType and objectValue as properties.
   */
  private ObjectPropertyContainer createHostStorageSystemCont(HypervisorContainer pHypervisor) {
    String methodName = "createHostStorageSystemCont";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, pHypervisor);
    }

    // The hypervisor must carry the storage system reference; without it the method stops with an
    // exception.
    ManagedObjectReference bRef =
        (ManagedObjectReference)pHypervisor.getAllProperties().get(
                                                                   HostSystem.CONFIGMANAGER_STORAGESYSTEM.name());

    // Generate an empty container to represent the StorageSystem
    ObjectPropertyContainer mHostStorageSystemCont =
        new ObjectPropertyContainer(bRef.getType(), bRef.getValue());

    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, pHypervisor);
    }

    return mHostStorageSystemCont;
  }

  /**
   * Uses the ScsiLuns in the pHypervisor, to create a disk container containing all properties of a
   * disk and the key of the disk as the object value. These disk containers are put in a map using
   * the disk key as key. For further processing the map is also be added to the pParameters. The
   * list of all device paths is also generated.
   * 
   * @param pParameters Map containing all objects generated in the previous processes. This map
   *          must contain the PARAM_HYPERVISOR_CONTAINER.
   * @return - a list of all devicepaths
   */
  private List prepareHostScsiDiskMap(Map pParameters) {
    String methodName = "prepareHostScsiDiskMap";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, pParameters);
    }

    List mDevicePathList = new ArrayList();

    // With null parameters the method returns an empty path list and builds no maps.
    if (pParameters != null) {
      HypervisorContainer mHypervisor =
          (HypervisorContainer)pParameters.get("PARAM_HYPERVISOR_CONTAINER");

      boolean is4Version = VersionHelper.is4HypervisorVersion(mHypervisor);

      Map mDevice2PluginMap = new HashMap();

      if (is4Version) {
        
        // With 4.x, handle PlugStoreTopology.Plugin
        ArrayOfHostPlugStoreTopologyPlugin arrayPlugins =
            (ArrayOfHostPlugStoreTopologyPlugin)mHypervisor.getAllProperties().get(
                                                                                   HostSystem.CONFIG_STORAGEDEVICE_HOSTPLUGSTORETOPOLOGY_PLUGIN.name());

        if (arrayPlugins != null) {
          List<HostPlugStoreTopologyPlugin> listPlugins = arrayPlugins.getHostPlugStoreTopologyPlugin();
          Map mKeyReferences = (Map)pParameters.get("PARAM_DBREFERENCES");
          Map mPluginMap =
              (Map)pParameters.get("PARAM_HOSTPLUGSTORETOPOLOGYPLUGIN_MAP");

          if (listPlugins != null && !listPlugins.isEmpty() && mPluginMap != null) {
            HostPlugStoreTopologyPlugin[] mPlugins =
                (HostPlugStoreTopologyPlugin[])listPlugins.toArray(new HostPlugStoreTopologyPlugin[0]);

            // Now iterate list of PlugStoreTopologyPlugins, which shows association between
            // an application and devices, and place these in mDevice2PluginMap 
            String hostApplicationID = "";
            for (int x = 0; x < mPlugins.length; x++) {
              // Gather hostApplicationID from mPluginMap
              ObjectPropertyContainer mPluginCon = (ObjectPropertyContainer)mPluginMap
                  .get(mPlugins[x].getKey());
              Map<String, String> mPluginDBReferences = (Map<String, String>)mKeyReferences
                  .get(VMMgrProcessor.getDBReferenceKey(mPluginCon));

              // The DB reference map is read with the lower-cased column name; a plugin without a
              // container or without DB references here stops the whole method with an exception,
              // and a plugin without an id is skipped.
              hostApplicationID =
                  mPluginDBReferences.get("HOST_APPLICATION_ID"
                      .toLowerCase());

              // Retrieve device names to add to device to application map
              List<String> listDeviceNames = mPlugins[x].getDevice(); 

              if (hostApplicationID != null && !hostApplicationID.isEmpty() && (listDeviceNames != null && !listDeviceNames.isEmpty())) {
                for (int y = 0; y < listDeviceNames.size(); y++) {
                  // Put combination of device name and applicationID into mapping
                  mDevice2PluginMap.put(listDeviceNames.get(y).replaceAll("key-vim.host.PlugStoreTopology.Device-", ""), hostApplicationID);
                }
              }
            }
          }
        }
      }

      // Unlike the plugin array, this property and the multipath array below must be present; a
      // missing one stops the method with an exception.
      ArrayOfScsiLun arrayHostScsiDisks =
          (ArrayOfScsiLun)mHypervisor.getAllProperties().get(
                                                             HostSystem.CONFIG_STORAGEDEVICE_SCSILUN.name());

      List<ScsiLun> listHostScsiDisks = arrayHostScsiDisks.getScsiLun();
      ScsiLun[] mHostScsiDisks = listHostScsiDisks.toArray(new ScsiLun[0]);

      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
                         "Analyzing ScsiLuns of hypervisor {0} ", new Object[] { mHypervisor.getName() });
      }

      Map mHostScsiDiskMap = new HashMap();
      for (int i = 0; i < mHostScsiDisks.length; i++) {
        if (mHostScsiDisks[i] instanceof com.vmware.vim25.HostScsiDisk) {
          // create object property container
          com.vmware.vim25.HostScsiDisk mDisk = (com.vmware.vim25.HostScsiDisk)mHostScsiDisks[i];
          ObjectPropertyContainer mCont = new ObjectPropertyContainer("HostScsiDisk", mDisk.getKey());
          // Keyed by the LUN key so the multipath entries further down, which refer to a disk
          // through getLun(), can find their container.
          mHostScsiDiskMap.put(mCont.getObjValue(), mCont);

          if (mDisk.getDeviceName() != null && mDisk.getDeviceName().trim().length() > 0) {
            // Keyed by device name because the partition-info answer identifies a disk only by
            // this name; the canonical name below is used only when the device name is null or
            // blank, and a disk with neither stays out of this map and so never receives partition
            // data or appears in the job response.
            cHostScsiDiskMapByDeviceName.put(mDisk.getDeviceName(), mCont);
            if (traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName, 
                  "Found HostScsiDisk for hypervisor {0} with deviceName {1} ", new Object[] { mHypervisor.getName(), mDisk.getDeviceName() });
            }
          } else if (mDisk.getCanonicalName() != null
              && mDisk.getCanonicalName().trim().length() > 0) {
            cHostScsiDiskMapByDeviceName.put(mDisk.getCanonicalName(), mCont);
            if (traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
                  "Found HostScsiDisk for hypervisor {0} with canonicalName {1} ", new Object[] { mHypervisor.getName(), mDisk.getCanonicalName() });
            }
          } else {
            if (traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
                  "Found HostScsiDisk for hypervisor {0} with blank device and canonical name" );
            }
          }

          // add properties
          mCont.addProperty(HostScsiDisk.HYPERVISOR_NAME.name(), mHypervisor.getName());

          // Standard ScsiLun properties
          mCont.addProperty(HostScsiDisk.CANONICALNAME.name(), mDisk.getCanonicalName());
          mCont.addProperty(HostScsiDisk.VENDOR.name(), mDisk.getVendor());
          mCont.addProperty(HostScsiDisk.MODEL.name(), mDisk.getModel());
          mCont.addProperty(HostScsiDisk.REVISION.name(), mDisk.getRevision());
          mCont.addProperty(HostScsiDisk.UUID.name(), mDisk.getUuid());
          mCont.addProperty(HostScsiDisk.DEVICEPATH.name(), mDisk.getDevicePath());
          mCont.addProperty(HostScsiDisk.DEVICENAME.name(), mDisk.getDeviceName());
          
          if (mDisk.getDurableName() != null) {
            mCont.addProperty(HostScsiDisk.DURABLENAME.name(), mDisk.getDurableName());
          }
          if (mDisk.getSerialNumber() != null) {
            mCont.addProperty(HostScsiDisk.SERIALNUMBER.name(), mDisk.getSerialNumber());
          }

          // Failures while reading these optional properties are ignored
          try {
            List<ScsiLunDurableName> alternateName = mDisk.getAlternateName();
            if (alternateName != null) {
              mCont.addProperty(HostScsiDisk.ALTERNATENAME.name(), alternateName);
            }
          } catch (java.lang.Throwable e) {
          }

          try {
            List<Byte> standardInquiry = mDisk.getStandardInquiry();
            if (standardInquiry != null) {
              mCont.addProperty(HostScsiDisk.STANDARDINQUIRY.name(), standardInquiry);
            }
          } catch (java.lang.Throwable e) {
          }

          // this is the block number the disk provides / and the block size
          // physical block size is in bytes
          long mBlock = mDisk.getCapacity().getBlock();

          // add capacity as block value
          mCont.addProperty(HostScsiDisk.CAPACITY_BLOCK.name(), new Long(mBlock).toString());

          // set block size (512,1024,2048,..)
          int mBlockSize = mDisk.getCapacity().getBlockSize();
          mCont.addProperty(HostScsiDisk.CAPACITY_BLOCKSIZE.name(), new Integer(mBlockSize)
              .toString());

          // capacity as the number of 512 byte blocks
          long mCapacity = (mBlock * mBlockSize) / 512;

          mCont.addProperty(HostScsiDisk.CAPACITY.name(), new Long(mCapacity).toString());

          List<String> states = mDisk.getOperationalState();
          // A null operational state list stops the method with an exception; an empty one leaves
          // both state properties unset.
          setStates(mCont, states.toArray(new String[states.size()]));

          // add deviceID (uuid is unique and can be used for the disks)
          mCont.addProperty(HostScsiDisk.DEVICE_ID.name(), mCont.getAllProperties().get(
                                                                                        HostScsiDisk.UUID.name()));

          // Properties not yet set (setting to invalid values)
          mCont.addProperty(HostScsiDisk.HEADS.name(), "-1");
          mCont.addProperty(HostScsiDisk.CYLINDERS.name(), "-1");
          mCont.addProperty(HostScsiDisk.RPM.name(), "-1");

          if (traceLogger.isLogging()) {
            traceLogger.text(
                             IRecordType.TYPE_INFO,
                             this.getClass().getName(),
                             methodName,
                             "Collected HostScsiDisk for hypervisor {0}: {1} . ",
                             new Object[] { mHypervisor.getName(), mDisk });
          }

          // Device paths are collected in the same order as the disks and form the argument of
          // retrieveDiskPartitionInfo, including disks whose name left them out of the device-name
          // map.
          mDevicePathList.add(mDisk.getDevicePath());

        }
      }

      ArrayOfHostMultipathInfoLogicalUnit arrayUnitMultiPath =
          (ArrayOfHostMultipathInfoLogicalUnit)mHypervisor.getAllProperties().get(
                                                                                  HostSystem.CONFIG_STORAGEDEVICE_MULTIPATHINFO_LUN.name());

      List<HostMultipathInfoLogicalUnit> listUnitMultiPath = arrayUnitMultiPath.getHostMultipathInfoLogicalUnit();
      HostMultipathInfoLogicalUnit[] mUnitMultiPath = 
          (HostMultipathInfoLogicalUnit[])listUnitMultiPath
          .toArray(new HostMultipathInfoLogicalUnit[0]);

      // multipathInfoLogicalUnit are updating the Containers in the map
      // by adding the pathSelectionPolicy, multiPathUnitID and workingPaths properties
      if (mUnitMultiPath != null) {
        for (int bUnitPathCtr = 0; bUnitPathCtr < mUnitMultiPath.length; bUnitPathCtr++) {
          // get scsi disk container by key, this the id of the lun object itself
          String bDiskKey = mUnitMultiPath[bUnitPathCtr].getLun();
          ObjectPropertyContainer mHostScsiDisk =
              (ObjectPropertyContainer)mHostScsiDiskMap.get(bDiskKey);
          if (mHostScsiDisk != null) {
            // adding the actual pathSelectionPolicy to the disk properties
            HostMultipathInfoLogicalUnitPolicy mUnitPolicy = mUnitMultiPath[bUnitPathCtr].getPolicy();
            // Codes without an entry in the name table are stored unchanged, so unknown policies
            // still appear.
            String psPolicyName = pathSelectionPolicyNames.get(mUnitPolicy.getPolicy());
            
            mHostScsiDisk.addProperty(HostScsiDisk.PATH_SELECTION_POLICY.name(),
                                      psPolicyName != null ? psPolicyName
                                        : mUnitPolicy.getPolicy());
            // The storage array type policy and plugin mapping are read only for 4.x hypervisors;
            // mDevice2PluginMap stays empty otherwise.
            if (is4Version) {
              // adding the storageArrayType policy to the disk properties

              HostMultipathInfoLogicalUnitStorageArrayTypePolicy mUnitStorageArrayTypePolicy = 
                   mUnitMultiPath[bUnitPathCtr].getStorageArrayTypePolicy();
              
              mHostScsiDisk.addProperty(HostScsiDisk.STORAGE_ARRAY_TYPE_POLICY.name(),
                            mUnitStorageArrayTypePolicy.getPolicy());
              
              // adding hostApplicationID to the disk properties              
              if (mDevice2PluginMap != null && !mDevice2PluginMap.isEmpty() &&                     
                  mDevice2PluginMap.containsKey(mUnitMultiPath[bUnitPathCtr].getId()) ) {
                mHostScsiDisk.addProperty(HostScsiDisk.HOST_APPLICATION_ID.name(),
                                          mDevice2PluginMap.get(mUnitMultiPath[bUnitPathCtr].getId()));
              }
            }
            
            // adding the multiPathUnitID to the disk properties
            mHostScsiDisk.addProperty(HostScsiDisk.MULTIPATH_UNIT_ID.name(),
                                      mUnitMultiPath[bUnitPathCtr].getId());
            // adding the number of working paths to the disk properties
            List<HostMultipathInfoPath> mPaths = mUnitMultiPath[bUnitPathCtr].getPath();
            short workingPaths = 0;
            if (mPaths != null) {         
              for (HostMultipathInfoPath mPath : mPaths) {
                String mState = null;
                // The path state is read from a different field depending on the hypervisor
                // version, so the same count works for both.
                if (is4Version) {
                  // For 4.x, use getState()
                  mState = mPath.getState();
                } else {
                   // For 3.x, use getPathState()
                  mState = mPath.getPathState();
                }
                
                // Only the exact lower-case value "active" counts as working; a path whose state
                // is null stops the method with an exception.
                if (mState.equals("active")) {
                    workingPaths++;
                  }
              } 
            }              
            // Stored even when the unit has no paths, in which case the count is 0.
            mHostScsiDisk.addProperty(HostScsiDisk.WORKING_PATHS.name(), 
                                      Short.toString(workingPaths));             
          }
        }
      }
      // The LUN-keyed map is handed to the following processes; it also holds disks without a
      // usable device name.
      pParameters.put("PARAM_HOSTSCSIDISK_CONTAINER_MAP", mHostScsiDiskMap);

    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, 
          mDevicePathList);
    }
    return mDevicePathList;
  }

  /**
   * Based on the operations state the consolidation state and the operational detail state are
   * determined and set.
   * 
   * @param pCont
   * @param pOperationStates
   */
  private void setStates(ObjectPropertyContainer pCont, String[] pOperationStates) {

    // This method expects, that there is only one operationalState. Unable to find
    // definition about having more then one the operationState array could be NULL, in case
    // there are no details to report

    String mState = null;
    String mOperationalState = null;
    String mConsolidatedState = null;

    // Only the first state is used; a null or empty array adds no state properties, and an
    // unrecognised value also adds none.
    if (pOperationStates != null && pOperationStates.length > 0) {
      mState = pOperationStates[0];
      if (mState.equals(ScsiLunState.DEGRADED.value())) {
        mConsolidatedState = "1"; //$NON-NLS-1$
        mOperationalState = "3"; //$NON-NLS-1$
      } else if (mState.equals(ScsiLunState.ERROR.value())) {
        mConsolidatedState = "2"; //$NON-NLS-1$
        mOperationalState = "6"; //$NON-NLS-1$
      } else if (mState.equals(ScsiLunState.LOST_COMMUNICATION.value())) {
        mConsolidatedState = "2"; //$NON-NLS-1$
        mOperationalState = "13"; //$NON-NLS-1$
      } else if (mState.equals(ScsiLunState.OK.value())) {
        mConsolidatedState = "0"; //$NON-NLS-1$
        mOperationalState = "2"; //$NON-NLS-1$
      } else if (mState.equals(ScsiLunState.UNKNOWN_STATE.value())) {
        mConsolidatedState = "-1"; //$NON-NLS-1$
        mOperationalState = "0"; //$NON-NLS-1$
      }

      if (mOperationalState != null) {
        pCont.addProperty(HostScsiDisk.OPERATIONALSTATE.name(), mOperationalState);
      }

      if (mConsolidatedState != null) {
        pCont.addProperty(HostScsiDisk.CONSOLIDATEDSTATE.name(), mConsolidatedState);
      }
    }
  }

}
