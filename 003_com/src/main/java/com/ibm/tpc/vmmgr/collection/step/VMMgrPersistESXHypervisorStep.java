/*
 * Enriches and stores one discovered ESX hypervisor, which it takes from the step's parameter map.
 * process first adds cluster identity and a formatted time zone. Unless the host's overall status
 * is red, it then runs a chain of helpers that fill collections the caller owns: local
 * parallel-SCSI adapter names, all and adapter-owned disk device paths, and the LUN UUIDs
 * raw-mapped into virtual machines. Those collections feed calculateTotalSectors, whose byte
 * totals, together with the summed disk capacity, give the capacity and free-space properties.
 * Helpers report failure by returning false, null or Long.MIN_VALUE rather than throwing, and
 * process turns each failure into an abort flag that skips the later steps. If nothing aborted,
 * the hypervisor and one record per physical NIC MAC address are persisted.
 */
package com.ibm.tpc.vmmgr.collection.step;

import com.ibm.log.Level;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.vmmgr.collection.VMMgrProcessor;
import com.ibm.tpc.vmmgr.collection.object.Cluster;
import com.ibm.tpc.vmmgr.collection.object.Datastore;
import com.ibm.tpc.vmmgr.collection.object.HostFilesystemVolume;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.collection.object.VirtualMachine;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.ibm.tpc.vmmgr.util.VersionHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ArrayOfHostHostBusAdapter;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.ArrayOfPhysicalNic;
import com.vmware.vim25.ArrayOfScsiLun;
import com.vmware.vim25.ArrayOfVirtualDevice;
import com.vmware.vim25.HostDiskPartitionAttributes;
import com.vmware.vim25.HostDiskPartitionBlockRange;
import com.vmware.vim25.HostDiskPartitionInfo;
import com.vmware.vim25.HostDiskPartitionLayout;
import com.vmware.vim25.HostDiskPartitionSpec;
import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.HostParallelScsiHba;
import com.vmware.vim25.HostScsiDisk;
import com.vmware.vim25.HostScsiDiskPartition;
import com.vmware.vim25.ManagedEntityStatus;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.PhysicalNic;
import com.vmware.vim25.ScsiLun;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Step class for ESX hosts. Its static helpers work only on their arguments plus the static trace
 * logger and className, so data passes between them only through the sets and maps the caller
 * hands in. className gives the static helpers a class name for trace records, because they have
 * no instance to call getClass() on.
 */
public class VMMgrPersistESXHypervisorStep extends VMMgrDiscoverStep {
    
    //variables for tracing
    protected static String className  = VMMgrPersistESXHypervisorStep.class.getName();
    
    //
    // Constructors
    //
    public VMMgrPersistESXHypervisorStep(GenericProcessor pProcessor) {
        // Both constructors pass null for the superclass's two leading arguments and forward the
        // processor. The second constructor also forwards the progress logger.
        super(null, null, pProcessor);
    }

    public VMMgrPersistESXHypervisorStep(Processor pProcessor, IProgressLogger pProgressLogger) {
        super(null, null, pProcessor, pProgressLogger);
    }
    
    /**
     * Processes the discovered hypervisor, calculates its capacity fields and stores
     * the hypervisor and its MAC addresses in the data repository.
     * 
     * @param discoverRequest Id of the discovery request
     * 
     * @param pParameters A <code>Map</code> with optional process step parameters
     * 
     * @return A <code>boolean</code> result, <i>true</i> means success, otherwise
     *         it is <i>false</i>
     * 
     * @throws Exception if an unexpected processing error occured
     */
    @Override
    public boolean process(String discoverRequest, Map pParameters)
            throws Exception {
        // mResult stays false until the last MAC has been persisted, so every earlier failure or
        // exception leaves it false for the finally block.
        String methodName = "process";
        boolean mResult = false;
        if (this.traceLogger.isLogging()) {
            this.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass()
                    .getName(), methodName, new Object[] {discoverRequest,
                    pParameters});
        }
        // The DB reference map is shared through the parameter map. When it is absent, a new one
        // is stored under PARAM_DBREFERENCES and also passed to the processor through
        // setDBReferences, so this step and the processor hold the same map object. The step later
        // reads the hypervisor's id from this map after persisting.
        Map mDBReferences = (Map)pParameters.get("PARAM_DBREFERENCES");
        if (mDBReferences == null) {
            mDBReferences = new HashMap();
            pParameters.put("PARAM_DBREFERENCES", mDBReferences);
            ((VMMgrProcessor)this.processor).setDBReferences(mDBReferences); 
        }
        // Probe mode is recognised only by the presence of the host filesystem volume map. Only in
        // that mode are device paths, VM LUN UUIDs, partition byte totals and disk free space
        // computed; disk capacity and filesystem free space are computed in both modes.
        boolean inProbeProcess = ((pParameters.get("PARAM_HOSTFILESYSTEMVOLUME_CONTAINER_MAP") != null) ? true : false);
        
        //Determine all structures specially needed for ESX hypervisors
        Set mHypervisorHostBusAdapterNames = new HashSet();
        // Both maps hold device name to device path. mAllDeviceMap gets every HostScsiDisk, while
        // mOwnedDeviceMap gets only the disks reached through a local adapter whose name is in
        // mHypervisorHostBusAdapterNames.
        Map mAllDeviceMap = new HashMap();
        Map mOwnedDeviceMap = new HashMap();
        // Holds the LUN UUIDs of disks raw-mapped into virtual machines. Such disks are left out
        // of the partition totals and are instead subtracted as VM-used space when free space is
        // computed.
        Set mLunUuidSet = new HashSet();
        // Despite the names, both hold byte counts returned by calculateTotalSectors, where
        // Long.MIN_VALUE marks a failed calculation.
        long mAllHostDiskPartitionTotalSectors = 0, mOwnedHostDiskPartitionTotalSectors = 0;
        // mLastStatus holds the result of the most recent helper. Once mAbort is set, every later
        // block is skipped, and the hypervisor is not persisted.
        boolean mLastStatus = false;
        boolean mAbort = false;
        
        HypervisorContainer mHypervisor = null;
        // Fetched before the try so that the finally block can still write the failure message
        // after an exception.
        ILogger mJobLogger = Router.getRouter().getRequest(discoverRequest).getJobLogger();
            
        // Paired with the exit call in finally, which runs on every path, including a thrown
        // exception.
        this.progressLogger.entry();
        try {
            Router.getRouter().getRequest(discoverRequest).getScannerId();
            
            //get hypervisor
            mHypervisor = (HypervisorContainer)pParameters.get("PARAM_HYPERVISOR_CONTAINER");
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                        "Handling HypervisorContainer {0}", new Object[] {mHypervisor});
            }
            
            //determine cluster name/uuid
            String vCenterIP = (String)mHypervisor.getAllProperties().get(HostSystem.VC_SERVER_IP.name());
            // The cluster lookup runs only when VC_SERVER_IP is set, because the cluster UUID is
            // built from it. Without it, or without a cluster list in the parameters, no cluster
            // properties are added.
            if (vCenterIP != null) {
                String hypervisorObjectValue = mHypervisor.getObjValue();
                List clusters = (List)pParameters.get("PARAM_CLUSTER_LIST");
                boolean found = false;
                if (clusters != null) {
                    for (Iterator it = clusters.iterator(); it.hasNext(); ) {
                        ObjectPropertyContainer cluster = (ObjectPropertyContainer) it.next();
                        ManagedObjectReference[] hosts = null;
                        //check array of hosts
                        ArrayOfManagedObjectReference arrayHosts = (ArrayOfManagedObjectReference) cluster.getAllProperties().get(Cluster.HOST.name());
                        // A cluster with no host array leaves hosts null and is skipped without
                        // error.
                        if (arrayHosts != null) {
                            List<ManagedObjectReference> listHosts = arrayHosts.getManagedObjectReference();
                            hosts = (ManagedObjectReference[]) listHosts.toArray(new ManagedObjectReference[0]);
                        }
                        //check host
                        if (hosts != null && hosts.length > 0) {
                            for (int i = 0; i < hosts.length; i++) {
                                // A host matches when its reference value, trimmed, equals the
                                // hypervisor's object value lowercased and trimmed. Only the
                                // hypervisor side is lowercased before the case-sensitive
                                // compareTo.
                                if (hosts[i].getValue().trim().compareTo(hypervisorObjectValue.toLowerCase().trim()) == 0) {
                                    // The UUID joins the cluster's object value and the vCenter IP
                                    // with "+", so cluster value "c1" and IP "ip1" give "c1+ip1".
                                    // Because both loops stop on the first match, the first
                                    // cluster listing this host wins.
                                    String clusterUuid = cluster.getObjValue() + "+" + vCenterIP;
                                    mHypervisor.addProperty("PARAM_CLUSTER_UUID", clusterUuid);
                                    String clusterName = (String) cluster.getAllProperties().get(Cluster.NAME.name());
                                    mHypervisor.addProperty("PARAM_CLUSTER_NAME", clusterName);
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (found) {
                            break;
                        }
                    }
                }
            }
            
            // make the time zone string from the offset in seconds
            Integer gmtOffset = (Integer) mHypervisor.getAllProperties().get(HostSystem.CONFIG_DATETIMEINFO_TIMEZONE_GMTOFFSET.name());
            // Turns an offset given in seconds into a GMT string that replaces the Integer under
            // the same key, so later readers see a String. For example, 19800 gives hour 5 and
            // minutes |19800-18000|/60 = 30, which formats as "GMT+05:30". An offset of -12600
            // gives hour -3, because integer division truncates toward zero, and minutes
            // |-12600+10800|/60 = 30, which formats as "GMT-03:30".
            if (gmtOffset != null) {
                int hour = (gmtOffset / 3600);
                // Math.abs keeps the minutes positive when the offset and hour are negative, since
                // the sign is already carried by the hour.
                int min  = (Math.abs(gmtOffset - hour * 3600) / 60);
                StringWriter writerBuf = new StringWriter();
                PrintWriter writer = new PrintWriter(writerBuf);
                // %+03d always prints the sign and pads to width three including it, so 5 becomes
                // "+05"; %02d pads the minutes, so 0 becomes "00".
                writer.printf("GMT%+03d:%02d", hour, min);
                mHypervisor.addProperty(HostSystem.CONFIG_DATETIMEINFO_TIMEZONE_GMTOFFSET.name(), writerBuf.toString());
            }
            
            //check hypervisor status, calculate special fields
        
            ManagedEntityStatus mManagedEntityStatus = (ManagedEntityStatus) mHypervisor.getAllProperties().get(HostSystem.OVERALLSTATUS.name());
            // OVERALLSTATUS must be present, since its value() is read directly. For a red host,
            // all capacity work is skipped, but mLastStatus is still set to true, so the
            // hypervisor and its MACs are persisted without capacity fields.
            if (!ManagedEntityStatus.RED.value().equals(mManagedEntityStatus.value())) {
                //only if used hypervisor respond
                
                if (!mAbort) {
                    //determine name of local HostBusAdapter
                    mLastStatus = determineLocalHostBusAdapterKeyName(mHypervisor, mHypervisorHostBusAdapterNames);
                    // The adapter names collected here are matched as substrings against disk keys
                    // or device paths in determineOwnedDevicePaths.
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
                            "Found local hostbusadapter names for hypervisor {0}: {1}. ",
                            new Object[] {mHypervisor.getName(), mHypervisorHostBusAdapterNames});
                    }
                    // This lookup runs in both modes, so a failure here also stops the non-probe
                    // capacity fields and the persistence of the hypervisor.
                    if (!mLastStatus) {
                        String bMsg = "Failed to aquire hypervisors local HostBusAdapter. ";
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, 
                                bMsg + mHypervisor);
                        }
                        //abort
                        mAbort = true;
                    }
                }
                
                // The order of the probe blocks matters. The owned device paths need the adapter
                // names found above, and both sector totals need their device map and the LUN UUID
                // set filled first.
                if (!mAbort && inProbeProcess) {
                    //determine all devicePaths/uids 
                    mLastStatus = determineAllDevicePaths(mHypervisor, mAllDeviceMap);
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
                            "Found all device paths for hypervisor {0}: {1}. ",
                            new Object[] {mHypervisor.getName(), mAllDeviceMap});
                    }
                    if (!mLastStatus) {
                        String bMsg = "Failed to aquire all devicePaths. ";
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, 
                                bMsg + mHypervisor);
                        }
                        //abort
                        mAbort = true;
                    }
                }
                // Fills mOwnedDeviceMap with the subset of disks that a local parallel-SCSI
                // adapter reaches, identified by adapter name inside the disk's key or path.
                if (!mAbort && inProbeProcess) {
                    //determine owned devicePaths/uids (these are owned by the local HostBusAdapter)
                    mLastStatus = determineOwnedDevicePaths(mHypervisor, mHypervisorHostBusAdapterNames, mOwnedDeviceMap);
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
                            "Found owned device paths for hypervisor {0}: {1}. ",
                            new Object[] {mHypervisor.getName(), mOwnedDeviceMap});
                    }
                    if (!mLastStatus) {
                        String bMsg = "Failed to aquire owned devicePaths. ";
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, 
                                bMsg + mHypervisor);
                        }
                        //abort
                        mAbort = true;
                    }
                }
                // The LUN UUIDs come from every virtual machine in
                // PARAM_VIRTUALMACHINE_CONTAINER_MAP, not from this hypervisor's properties.
                if (!mAbort && inProbeProcess) {
                    //find LunUuids of all attached virtual machines
                    mLastStatus = determineVMLunUuids(pParameters, mLunUuidSet);
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
                                "Found LUN uuids of Virtual Machines for hypervisor {0}: {1} ",
                                new Object[] {mHypervisor.getName(), mLunUuidSet});
                    }
                    if (!mLastStatus) {
                        String bMsg = "Failed to aquire VirtualMachines LunUUIDs. ";
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, 
                                bMsg + mHypervisor);
                        }
                        //abort
                        mAbort = true;
                    }
                }
                // Sums the partition bytes of all disks backing host filesystem volumes, excluding
                // raw-mapped VM disks. The result later becomes the allocated part subtracted from
                // disk capacity.
                if (!mAbort && inProbeProcess) {
                    //calculate VMFS capacity using all HostScsiDisks of the hypervisor
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
                                      "Calculating the number of totalSectors for all HostScsiDisks for " +
                                      mHypervisor.getName());
                        }
                    // No result map is passed, so no per-device breakdown is produced here.
                    mAllHostDiskPartitionTotalSectors = calculateTotalSectors(mHypervisor, pParameters, mAllDeviceMap, mLunUuidSet, null);
                    // Only Long.MIN_VALUE is treated as failure. The -1 result for a missing
                    // volume map cannot occur here, because probe mode requires that map.
                    if (mAllHostDiskPartitionTotalSectors == Long.MIN_VALUE) {
                        mAbort = true;
                        String bMsg = "Failed to collect all HostScsiDisks size. ";
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, bMsg + mHypervisor);
                        }
                    } else {
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Collected all HostScsiDisks size for hypervisor {0}: {1}.",
                                        new Object[] {mHypervisor.getName(), new Long(mAllHostDiskPartitionTotalSectors)});
                        }
                    }
                }
                if (!mAbort && inProbeProcess) {
                    //calculate VMFS capacity using all HostScsiDisks of the hypervisor, which are owned by the local HostBusAdapter
                    if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
                                      "Calculating the number of totalSectors for owned HostScsiDisks for " +
                                      mHypervisor.getName());
                        }
                    // Runs the same calculation restricted to mOwnedDeviceMap, so only extents on
                    // disks reached through local adapters are counted.
                    mOwnedHostDiskPartitionTotalSectors = calculateTotalSectors(mHypervisor, pParameters, mOwnedDeviceMap, mLunUuidSet, null);
                    // A failure here aborts just as one for all disks does, so no capacity fields
                    // are written and nothing is persisted.
                    if (mOwnedHostDiskPartitionTotalSectors == Long.MIN_VALUE) {
                        mAbort = true;
                        String bMsg = "Failed to collect owned HostScsiDisks size. ";
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, bMsg + mHypervisor);
                        }
                    } else {
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Collected owned HostScsiDisks size for hypervisor {0}: {1}.",
                                        new Object[] {mHypervisor.getName(), new Long(mOwnedHostDiskPartitionTotalSectors)});
                        }
                    }
                }
                
                // The final values are computed whenever nothing aborted, in probe and non-probe
                // mode alike. Only disk free space depends on probe mode.
                if (!mAbort) {
                    String mDiskCapacity;
                    String mFsFreeSpace;
                    String mOwnedDiskCapacity;
                    String mDiskFreeSpace;
                    String mOwnedDiskFreeSpace;
                    
                    //calculate values for fields
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
                                      "Calculating final values for " +
                                      mHypervisor.getName());
                        }
                    
                    // The capacity is the sum of block count times block size over all
                    // HostScsiDisks. A null return, which signals an exception, leaves
                    // DISK_CAPACITY unset.
                    mDiskCapacity = calculateDiskCapacity(mHypervisor, null);
                    if (mDiskCapacity != null) {
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
                                          "DISK_CAPACITY for {0}: {1}", new Object[] {mHypervisor.getName(), mDiskCapacity});
                            }
                        mHypervisor.getAllProperties().put(HostSystem.DISK_CAPACITY.name(), mDiskCapacity);
                    }
                    // This never returns null. If a datastore cannot be read, the sum gathered up
                    // to that point is returned.
                    mFsFreeSpace = calculateFsFreeSpace(pParameters);
                    if (mFsFreeSpace != null) {
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
                                          "FS_FREE_SPACE for {0}: {1}", new Object[] {mHypervisor.getName(), mFsFreeSpace});
                            }
                        mHypervisor.getAllProperties().put(HostSystem.FS_FREE_SPACE.name(), mFsFreeSpace);
                    }

                    // OWNED_DISK_CAP receives the same string as DISK_CAPACITY.
                    mOwnedDiskCapacity = mDiskCapacity;
                    if (mOwnedDiskCapacity != null) {
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
                                          "OWNED_DISK_CAPACITY for {0}: {1}", new Object[] {mHypervisor.getName(), mOwnedDiskCapacity});
                            }
                        mHypervisor.getAllProperties().put(HostSystem.OWNED_DISK_CAP.name(), mOwnedDiskCapacity);
                    }
                    
                    if (inProbeProcess) {
                        // Free space is the total disk capacity minus the merged partition bytes
                        // minus the capacity of disks raw-mapped into VMs. For example, 500000 -
                        // 300000 - 50000 gives "150000". The String capacity is converted back to
                        // a long for the call.
                        mDiskFreeSpace = calculateDiskFreeSpace(new Long(mDiskCapacity), mAllHostDiskPartitionTotalSectors, mHypervisor, mLunUuidSet);
                        if (mDiskFreeSpace != null) {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
                                              "DISK_FREE_SPACE for {0}: {1}", new Object[] {mHypervisor.getName(), mDiskFreeSpace});
                                }
                            mHypervisor.getAllProperties().put(HostSystem.DISK_FREE_SPACE.name(), mDiskFreeSpace);
                        }
                        
                        // OWNED_DISK_FREE_SP receives the same string as DISK_FREE_SPACE.
                        mOwnedDiskFreeSpace = mDiskFreeSpace;
                        if (mOwnedDiskFreeSpace != null) {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
                                              "OWNED_DISK_FREE_SPACE for {0}: {1} ", new Object[] {mHypervisor.getName(), mOwnedDiskFreeSpace});
                                }
                            mHypervisor.getAllProperties().put(HostSystem.OWNED_DISK_FREE_SP.name(), mOwnedDiskFreeSpace);
                        }
                    }
                    
                    // This branch is reached only without an abort, which enables persistence
                    // below.
                    mLastStatus = true;
                } else {
                    mLastStatus = false;
                }
            } else {
                //host hypervisor does not respond
                mLastStatus = true;
            }
            
            
            //if all calculations went well, persist the hypervisor
            if (mLastStatus) {
                //save Hypervisor
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "Persisting Hypervisor {0} ", new Object[] {mHypervisor});
                }
                
                // The hypervisor is persisted before its MACs, because the MAC records need the
                // reference entries that are looked up from mDBReferences under this hypervisor's
                // key afterwards.
                persistDataWithProcessor(mHypervisor, discoverRequest, pParameters);
                mLastStatus = true;
            }
            // The MAC phase runs only after the hypervisor itself has been persisted.
            if (mLastStatus) {
                //save Hypervisor MACs
                ArrayOfPhysicalNic arrayPhysicalNics = (ArrayOfPhysicalNic) mHypervisor.getAllProperties().get(HostSystem.CONFIG_NETWORK_PNIC.name());
                // CONFIG_NETWORK_PNIC is read without a null check, so the hypervisor properties
                // are expected to carry the NIC array.
                List<PhysicalNic> listPhysicalNics = arrayPhysicalNics.getPhysicalNic();
                PhysicalNic[] mPhysicalNics = listPhysicalNics.toArray(new PhysicalNic[0]);
                // The hypervisor's reference table is found by its DB reference key. Its id,
                // stored under the lower-cased key "hypervisor_id", is published as
                // PARAM_HYPERVISOR_ID in the parameter map for later consumers.
                Hashtable mHypervisorReferences = (Hashtable)mDBReferences.get(VMMgrProcessor.getDBReferenceKey(mHypervisor));
                String mHypervisorId = (String)mHypervisorReferences.get("HYPERVISOR_ID".toLowerCase());
                pParameters.put("PARAM_HYPERVISOR_ID", mHypervisorId);
                if (mPhysicalNics != null) {
                    for (int i = 0; i < mPhysicalNics.length; i++) {
                        // A null MAC, or one that is blank after trimming, produces no record.
                        String macAdr = mPhysicalNics[i].getMac();
                        if (macAdr != null) {
                            macAdr = macAdr.trim();
                            if (macAdr.length() > 0) {
                                // Each MAC becomes its own "PhysicalNic" container. All of the
                                // hypervisor's reference entries are copied into it before
                                // persisting, which links the stored NIC to the hypervisor.
                                ObjectPropertyContainer mPhysicalNic = new ObjectPropertyContainer("PhysicalNic");
                                mPhysicalNic.addProperty(com.ibm.tpc.vmmgr.collection.object.PhysicalNic.mac.name(), macAdr);
                                //save MAC
                                if (traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                            "Persisting MAC {0} of Hypervisor {1} ", new Object[] {macAdr, mHypervisor});
                                }
                                if (mHypervisorReferences != null) {
                                    mPhysicalNic.getAllProperties().putAll(mHypervisorReferences);
                                }
                                persistDataWithProcessor(mPhysicalNic, discoverRequest, pParameters);
                            }
                        }
                    }
                }
                
                // Success is reported only after the hypervisor and all its MACs have been handed
                // to persistDataWithProcessor.
                mResult = true;
            }
        } catch (DiscoveryException bEx) {
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                                    "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
                        }
            throw bEx;
        } catch (ClassCastException bEx) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
            }
            throw bEx;
        } finally {
            this.progressLogger.exit();
            
            // The error message goes to both the job logger and the message logger whenever the
            // step did not succeed, including on a thrown exception. It is only written when the
            // hypervisor container was obtained, because its name is part of the message.
            if (!mResult && mHypervisor != null) {
                mJobLogger.message(Level.ERROR, this.getClass(), methodName,
                    "BTAVM2207E", new Object[] { mHypervisor.getName() }); //status = error
                this.msgLogger.message(Level.ERROR, getClass(), methodName,
                    "BTAVM2207E", new Object[] { mHypervisor.getName() });
            }
            
            if (this.traceLogger.isLogging()) {
                this.traceLogger.exit(IRecordType.TYPE_EXIT, getClass()
                        .getName(), methodName, mResult);
            }
        }
        
        return mResult;
    }
    
    /**
     * Provides a LocalHostBusAdapterKeyName.
     * 
     * @param pHypervisor HypervisorContainer of hypervisor 
     * 
     * @param pNameSet Set which should contain the name of all local HostBusAdapters
     * 
     * @return A <code>boolean</code> result, <i>true</i> means success, otherwise <i>false</i> means problem occurred
     */
    public static boolean determineLocalHostBusAdapterKeyName(HypervisorContainer pHypervisor, Set pNameSet) {
        // Static, so it uses className instead of getClass() in its trace records.
        String methodName = "determineLocalHostBusAdapterKeyName";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                new Object[] { pHypervisor, pNameSet });
        }
        boolean mSuccess = false;
        
        try {
            //determine HostBusAdapter
            ArrayOfHostHostBusAdapter arrayHostHostBusAdapters = ((ArrayOfHostHostBusAdapter) pHypervisor.getAllProperties().get(HostSystem.CONFIG_STORAGEDEVICE_HOSTBUSADAPTER.name()));
            // An absent HOSTBUSADAPTER property makes this call throw, which the catch turns into
            // a false result.
            List<HostHostBusAdapter> listHostHostBusAdapters = arrayHostHostBusAdapters.getHostHostBusAdapter();
            HostHostBusAdapter[] bHostBusAdapers = listHostHostBusAdapters.toArray(new HostHostBusAdapter[0]);
            // Only parallel SCSI adapters are counted as local. Every other adapter type is
            // ignored.
            for (int i = 0; bHostBusAdapers != null && i < bHostBusAdapers.length; i++) {
                if (bHostBusAdapers[i] instanceof HostParallelScsiHba) {
                    HostParallelScsiHba bHBA = (HostParallelScsiHba)bHostBusAdapers[i];
                    // The adapter's device name goes into the set, so an adapter reported twice is
                    // stored once.
                    pNameSet.add(bHBA.getDevice());
                }
            }
            // Success does not require a match. When no parallel SCSI adapter exists, the set
            // stays empty and determineOwnedDevicePaths then selects no disks.
            mSuccess = true;
        } catch (Exception bEx) {
            // Any exception, including a failed cast of the property, is reported only through the
            // false result and the trace.
            mSuccess = false;
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Exception occured: " + TraceHelper.getStackTraceMsg(bEx));
            }
        }
        
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mSuccess);
        }
        return mSuccess;
    }
    
    /**
     * Provides a all devicePaths/uids.
     * 
     * @param pHypervisor HypervisorContainer of hypervisor 
     * 
     * @param pDeviceMap Map which should contain all devicePaths (device name as key, devicePath as value)
     * 
     * @return A <code>boolean</code> result, <i>true</i> means success, otherwise <i>false</i> means problem occurred
     */
    protected boolean determineAllDevicePaths(HypervisorContainer pHypervisor, Map pDeviceMap) {
        String methodName = "determineAllDevicePaths";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                new Object[] { pHypervisor, pDeviceMap });
        }
        boolean mSuccess = false;
        
        try {
            //determine HostSCSILUNList
            ArrayOfScsiLun arrayScsiLuns = (ArrayOfScsiLun) pHypervisor.getAllProperties().get(HostSystem.CONFIG_STORAGEDEVICE_SCSILUN.name());
            // A missing SCSILUN property throws here, and the catch turns that into false.
            List<ScsiLun> listScsiLuns = arrayScsiLuns.getScsiLun();
            ScsiLun[] mScsiLuns = listScsiLuns.toArray(new ScsiLun[0]);
            for (int i = 0; mScsiLuns != null && i < mScsiLuns.length; i++) {
                // LUNs that are not HostScsiDisk are skipped, so other device types never reach
                // the device maps.
                if ((mScsiLuns[i]) instanceof HostScsiDisk) {
                    HostScsiDisk bDisk = (HostScsiDisk)mScsiLuns[i];
                    // Keyed by device name, so a second disk with the same device name replaces
                    // the earlier path.
                    pDeviceMap.put(bDisk.getDeviceName(), bDisk.getDevicePath());
                }
            }
            mSuccess = true;
        } catch (Exception bEx) {
            mSuccess = false;
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Exception occured: " + TraceHelper.getStackTraceMsg(bEx));
            }
        }
        
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mSuccess);
        }
        return mSuccess;
    }
    
    /**
     * Provides all devicePaths/uids owned by local HostBusAdapter.
     * 
     * @param pHypervisor HypervisorContainer of hypervisor 
     * 
     * @param pAdapterNames names of the local HostBusAdapters
     * 
     * @param pDeviceMap Map which should contain all devicePaths (device name as key, devicePath as value)
     * 
     * @return A <code>boolean</code> result, <i>true</i> means success, otherwise <i>false</i> means problem occurred
     */
    public static boolean determineOwnedDevicePaths(HypervisorContainer pHypervisor, Set pAdapterNames, Map pDeviceMap) {
        String methodName = "determineOwnedDevicePaths";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                new Object[] { pHypervisor, pDeviceMap });
        }
        boolean mSuccess = false;
        boolean is4Version = false;
            
        // The version check runs outside the try, so an exception from VersionHelper propagates to
        // the caller instead of returning false.
        if (VersionHelper.is4HypervisorVersion(pHypervisor)) {
            is4Version = true;
        }
        
        try {
            //determine HostSCSILUNList
            ArrayOfScsiLun arrayScsiLuns = (ArrayOfScsiLun) pHypervisor.getAllProperties().get(HostSystem.CONFIG_STORAGEDEVICE_SCSILUN.name());
            List<ScsiLun> listScsiLuns = arrayScsiLuns.getScsiLun();
            ScsiLun[] mScsiLuns = listScsiLuns.toArray(new ScsiLun[0]);
            for (int i = 0; mScsiLuns != null && i < mScsiLuns.length; i++) {
                if ((mScsiLuns[i]) instanceof HostScsiDisk) {
                    HostScsiDisk bDisk = (HostScsiDisk)mScsiLuns[i];
                    // On a version-4 hypervisor a disk is owned when its device path contains a
                    // local adapter name. If that test fails, or the hypervisor is not version 4,
                    // the disk's key is tested the same way. For example, with adapter name "A", a
                    // path "x/A/y" matches on version 4, while otherwise the key must contain "A".
                    if (is4Version && isStringContained(bDisk.getDevicePath(), pAdapterNames)) {
                        pDeviceMap.put(bDisk.getDeviceName(), bDisk.getDevicePath());
                    } else if (isStringContained(bDisk.getKey(), pAdapterNames)) {
                        pDeviceMap.put(bDisk.getDeviceName(), bDisk.getDevicePath());
                    }
                    
                    
                }
            }
            // Returns true even when no disk matched, which leaves the owned map empty.
            mSuccess = true;
        } catch (Exception bEx) {
            mSuccess = false;
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Exception occured: " + TraceHelper.getStackTraceMsg(bEx));
            }
        }
        
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mSuccess);
        }
        return mSuccess;
    }
    
    /**
     * Provides all LunUuids of devices, which are assigned to virtual machines.
     * 
     * @param pParameters Map which should contain all virtual machines
     * 
     * @param pLunUuidSet Set which should contain all LunUuids
     * 
     * @return A <code>boolean</code> result, <i>true</i> means success, otherwise <i>false</i> means problem occurred
     */
    public static boolean determineVMLunUuids(Map pParameters, Set pLunUuidSet) {
        String methodName = "determineVMLunUuids";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                new Object[] { pParameters, pLunUuidSet });
        }
        boolean mSuccess = false;
        
        try {
            // The virtual machine map must be present; a null map throws on values() and the
            // method returns false.
            Map bHelperMap = (Map)pParameters.get("PARAM_VIRTUALMACHINE_CONTAINER_MAP");
            for (Iterator VMIt = bHelperMap.values().iterator(); VMIt.hasNext(); ) {
                
                ObjectPropertyContainer bVirtualMachine = (ObjectPropertyContainer) VMIt.next();
                VirtualDevice[] bVirtualDevices = null;
                //check VirtualDevice array
                ArrayOfVirtualDevice arrayVirtualDevices = (ArrayOfVirtualDevice) bVirtualMachine.getAllProperties().get(VirtualMachine.CONFIG_HARDWARE_DEVICE.name());
                // A virtual machine without a device array contributes nothing and does not fail
                // the method.
                if (arrayVirtualDevices != null) {
                    List<VirtualDevice> listVirtualDevices = arrayVirtualDevices.getVirtualDevice();
                    bVirtualDevices = listVirtualDevices.toArray(new VirtualDevice[0]);
                }
                for (int i = 0; bVirtualDevices != null && i < bVirtualDevices.length; i++) {
                    if (bVirtualDevices[i] instanceof VirtualDisk) {
                        VirtualDisk bDisk = (VirtualDisk)bVirtualDevices[i];
                        // Only virtual disks backed by raw disk mapping contribute a LUN UUID.
                        // Disks backed by files are ignored.
                        if (bDisk.getBacking() instanceof VirtualDiskRawDiskMappingVer1BackingInfo) {
                            VirtualDiskRawDiskMappingVer1BackingInfo bInfo = (VirtualDiskRawDiskMappingVer1BackingInfo)bDisk.getBacking();
                            // UUIDs collect across every virtual machine, so a LUN mapped into
                            // several VMs appears once.
                            pLunUuidSet.add(bInfo.getLunUuid());
                        }
                    }
                }
            }
            mSuccess = true;
        } catch (Exception bEx) {
            mSuccess = false;
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Exception occured: " + TraceHelper.getStackTraceMsg(bEx));
            }
        }
        
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mSuccess);
        }
        return mSuccess;
    }
    
    /**
     * calculate the totalSectors of all datastores of hypervisor based on hostScsiDisks
     * 
     * @param pParameters Map which should contain all datastores and partitions
     * 
     * @param pDeviceMap Map which should contain all devicePaths/uids (subset of pAllDeviceMap)
     * 
     * @param pLunUUidSet Set of LunUuids
     * 
     * @param pHypervisor HypervisorContainer of hypervisor 
     * 
     * @return calculated value as long, -1 if no host filesystem volumes are given, 
     *         if an error occurred the value Long.MIN_VALUE is returned
     * 
     */
    public static long calculateTotalSectors(HypervisorContainer pHypervisor, Map pParameters, Map pDeviceMap, Set pLunUUidSet, Map resultAllocatedSpaceMap) {
        // Despite its name, the method returns bytes: sector numbers are multiplied by 512. It
        // returns -1 when no volume map is given, and Long.MIN_VALUE when any exception occurs,
        // including a failed cast of one of the properties.
        String methodName = "calculateTotalSectors";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {pHypervisor, pParameters, pDeviceMap});
        }
        long mResult, mAfterEndByte, mStartByte;
        String mDevicePath, mCanonicalName;
        HashMap mDiscAlloc, mDeviceMap;
        HostDiskPartitionInfo mPartInfo;
        HostDiskPartitionLayout mLayout;
        Integer bPart;
        List<HostDiskPartitionBlockRange> mBlockRange;
        List<HostDiskPartitionAttributes> mAttributes;
        HostDiskPartitionSpec mSpec;
        Long aEB1;
        TreeMap mRangesTreeMap;
        
        
        try {
            mResult = 0;
            
            // mDiscAlloc maps a disk's canonical name to a TreeMap from a range's start byte to
            // the byte just after its end. Keeping the ranges sorted by start lets the merge loop
            // below count overlaps once.
            mDiscAlloc = new HashMap();
            // Re-keys the selected disks by canonical name, because volume extents name their disk
            // by canonical name, not by the device name that pDeviceMap uses.
            mDeviceMap = new HashMap();
            //get devices/luns
            ArrayOfScsiLun arrayScsiLuns = (ArrayOfScsiLun) pHypervisor.getAllProperties().get(HostSystem.CONFIG_STORAGEDEVICE_SCSILUN.name());
            
            List<ScsiLun> listScsiLuns = arrayScsiLuns.getScsiLun();
            ScsiLun[] mScsiLuns = listScsiLuns.toArray(new ScsiLun[0]);
            
            for (int i = 0; mScsiLuns != null && i < mScsiLuns.length; i++) {
                if ((mScsiLuns[i]) instanceof HostScsiDisk) {
                    HostScsiDisk bDisk = (HostScsiDisk)mScsiLuns[i];
                    //check if device belongs to the given device map and should be used
                    if (pDeviceMap.get(bDisk.getDeviceName()) != null) {
                        mDeviceMap.put(bDisk.getCanonicalName(), bDisk);
                    }
                }
            }
            
            // The disk list is built before this check, but the -1 return skips all of its use.
            Map mHostFilesystemVolumeMap = (Map)pParameters.get("PARAM_HOSTFILESYSTEMVOLUME_CONTAINER_MAP");
            if (mHostFilesystemVolumeMap == null) {
                return -1;
            }
            
            // Partition info is keyed by device path. No null check is made here, so its presence
            // is needed once a matching disk is found.
            Map mHostDiskPartitionInfoMap = (Map)pParameters.get("PARAM_HOSTDISKPARTITIONINFO_CONTAINER_MAP");
            
            //process all host filesystem volumes
            for (Iterator mVolumeIt = mHostFilesystemVolumeMap.values().iterator(); mVolumeIt.hasNext(); ) {
                //get volume
                ObjectPropertyContainer mHostFilesystemVolume = (ObjectPropertyContainer)mVolumeIt.next();
                
                HostScsiDiskPartition[] mPartitions = null;
                // A volume without an EXTENT list gets a null array, and the loop below runs zero
                // times for it.
                List<HostScsiDiskPartition> listPartitions = (List<HostScsiDiskPartition>) mHostFilesystemVolume.getAllProperties().get(HostFilesystemVolume.EXTENT.name());
                if (listPartitions != null) {
                    mPartitions = listPartitions.toArray(new HostScsiDiskPartition[0]);
                }
                
                //cycle all partitions of the volume
                for (int bPartCtr = 0; bPartCtr < ((mPartitions != null)?mPartitions.length:0); bPartCtr++) {
                    // Each extent names the disk it lives on, which links a volume to a
                    // HostScsiDisk through mDeviceMap.
                    mCanonicalName = mPartitions[bPartCtr].getDiskName();
                    
                    // Extents on disks outside the selected device map are skipped, which is how
                    // the all and owned totals differ.
                    HostScsiDisk bDisk = (HostScsiDisk)mDeviceMap.get(mCanonicalName);
                    if (bDisk != null) {
                        //skip disks which are raw mapped to virtual machines
                        if ((bDisk.getUuid() == null) || (!pLunUUidSet.contains(bDisk.getUuid()))) {
                            mDevicePath = bDisk.getDevicePath();
                            // A disk without partition info adds nothing.
                            mPartInfo = (HostDiskPartitionInfo)mHostDiskPartitionInfoMap.get(mDevicePath);
                            if (mPartInfo != null) {
                                //get Ranges
                                mBlockRange = null;
                                mAttributes = null;
                                // A missing layout or spec is replaced by an empty list, so such a
                                // disk adds no ranges rather than failing.
                                mLayout = mPartInfo.getLayout();
                                mSpec = mPartInfo.getSpec();
                                if (mLayout != null) {
                                    mBlockRange = mLayout.getPartition();
                                }
                                if (mBlockRange == null) {
                                    mBlockRange = new ArrayList<HostDiskPartitionBlockRange>();
                                }
                                if (mSpec != null) {
                                    mAttributes = mSpec.getPartition();
                                }
                                if (mAttributes == null) {
                                    mAttributes = new ArrayList<HostDiskPartitionAttributes>();
                                }
                                
                                //create map of partitions
                                Map mBlockRangeMap = new HashMap();
                                // Indexes the layout's block ranges by partition number, so spec
                                // entries can be checked against the layout.
                                for (int i = 0; i < mBlockRange.size(); i++) {
                                    bPart = mBlockRange.get(i).getPartition();
                                    mBlockRangeMap.put(bPart, mBlockRange.get(i));
                                }
                                // The range tree is shared by every extent that names the same
                                // disk. Extents of one disk therefore accumulate, and a disk
                                // reached twice still has its overlapping ranges counted once.
                                mRangesTreeMap = (TreeMap)mDiscAlloc.get(mCanonicalName);
                                if (mRangesTreeMap == null) {
                                    mRangesTreeMap = new TreeMap();
                                }
                                //collect attribute ranges, but only from partitions which are contained in the map
                                for (int i = 0; i < mAttributes.size(); i++) {
                                    int bPart1 = mAttributes.get(i).getPartition();
                                    // Only partitions present in both the spec and the layout
                                    // contribute a range.
                                    if (mBlockRangeMap.get(new Integer(bPart1)) != null) {
                                        //partition is contained in layout
                                        mStartByte = mAttributes.get(i).getStartSector() * 512L;
                                        mAfterEndByte = (mAttributes.get(i).getEndSector() + 1L) * 512L;
                                        // Empty or inverted ranges, where the end lies before the
                                        // start, are dropped.
                                        if (mAfterEndByte > mStartByte) {
                                            aEB1 = (Long)mRangesTreeMap.get(new Long(mStartByte));
                                            // When two partitions start at the same byte, the
                                            // longer one is kept.
                                            if ((aEB1 == null) || (aEB1 < mAfterEndByte)) {
                                                mRangesTreeMap.put(new Long(mStartByte), new Long(mAfterEndByte));
                                            }
                                        }
                                    }
                                }
                                mBlockRangeMap = null;
                                // Only disks that produced at least one range are recorded, so the
                                // result map below holds just those devices.
                                if (!mRangesTreeMap.isEmpty()) {
                                    mDiscAlloc.put(mCanonicalName, mRangesTreeMap);
                                }
                            }
                        }
                    }
                }
            }
            Long bStartByteL, bAfterEndByteL;
            long bCurrentMax;
            //process allocated ranges
            for (Iterator mIter = mDiscAlloc.keySet().iterator(); mIter.hasNext(); ) {
                mCanonicalName = (String)mIter.next();
                mRangesTreeMap = (TreeMap)mDiscAlloc.get(mCanonicalName);
                long bDeviceAllocatedSpace = 0;
                bCurrentMax = 0;
                //determine final values, counting overlapping ranges only once
                for (Iterator mIter1 = mRangesTreeMap.keySet().iterator(); mIter1.hasNext(); ) {
                    bStartByteL = (Long)mIter1.next();
                    bAfterEndByteL = (Long)mRangesTreeMap.get(bStartByteL);
                    mStartByte = bStartByteL.longValue();
                    mAfterEndByte = bAfterEndByteL.longValue();
                    
                    // For example, with ranges [0,100), [50,150) and [200,250): the first adds
                    // 100, making the maximum 100. The second starts inside it, so only 150-100 =
                    // 50 is added, making the maximum 150. The third lies beyond it and adds 50.
                    // The total is 200.
                    if (mStartByte >= bCurrentMax) {
                        bDeviceAllocatedSpace += mAfterEndByte - mStartByte;
                        bCurrentMax = mAfterEndByte;
                    } else if (mAfterEndByte > bCurrentMax) {
                        bDeviceAllocatedSpace += mAfterEndByte - bCurrentMax;
                        bCurrentMax = mAfterEndByte;
                    }
                }
                // Per-disk totals are summed into the result. When a map is supplied, each disk's
                // total is also stored under its device name.
                mResult += bDeviceAllocatedSpace;
                if (resultAllocatedSpaceMap != null) {
                    String bDeviceName = ((HostScsiDisk)mDeviceMap.get(mCanonicalName)).getDeviceName();
                    resultAllocatedSpaceMap.put(bDeviceName, new Long(bDeviceAllocatedSpace));
                }
            }
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mResult);
            }
            return mResult;
        } catch (Exception bEx) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Exception occured: " + TraceHelper.getStackTraceMsg(bEx));
            }
            // The sentinel Long.MIN_VALUE cannot be confused with a real total, since real totals
            // are at least 0.
            return Long.MIN_VALUE;
        }
    }
    
    /**
     * calculate the disk capacity of hypervisor
     * 
     * @param pHypervisor HypervisorContainer of hypervisor
     * 
     * @return calculated value as String, if an error occurred the return value is <i>null</i>
     * 
     */
    public static String calculateDiskCapacity(HypervisorContainer pHypervisor, Map resultCapacityMap) {
        // The trace name differs from the method name, so trace records for this method appear as
        // calculateDiskCapacityVim.
        String methodName = "calculateDiskCapacityVim";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {pHypervisor});
        }
        long mValue, bNoOfBlocks;
        int bBlockSize;
        
        mValue = 0;
        try {
            ArrayOfScsiLun arrayScsiLuns = (ArrayOfScsiLun) pHypervisor.getAllProperties().get(HostSystem.CONFIG_STORAGEDEVICE_SCSILUN.name());
            List<ScsiLun> listScsiLuns = arrayScsiLuns.getScsiLun();
            ScsiLun[] mScsiLuns = listScsiLuns.toArray(new ScsiLun[0]);
            for (int i = 0; mScsiLuns != null && i < mScsiLuns.length; i++) {
                if ((mScsiLuns[i]) instanceof HostScsiDisk) {
                    HostScsiDisk bDisk = (HostScsiDisk)mScsiLuns[i];
                    // The capacity is the block count times the block size, computed in long
                    // arithmetic. For example, 2097152 blocks of 512 bytes give 1073741824.
                    bNoOfBlocks = bDisk.getCapacity().getBlock();
                    bBlockSize = bDisk.getCapacity().getBlockSize();
                    mValue += bNoOfBlocks * bBlockSize;
                    // When a map is given, each disk's capacity is stored under its device name,
                    // and the same device name overwrites an earlier entry.
                    if (resultCapacityMap != null) {
                        resultCapacityMap.put(bDisk.getDeviceName(), new Long(bNoOfBlocks * bBlockSize));
                    }
                }
            }
        } catch (Exception bEx) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Exception occured: " + TraceHelper.getStackTraceMsg(bEx));
            }
            
            // Any exception discards the partial sum and returns null, which the caller treats as
            // no value.
            return null;
        }
        
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mValue);
        }
        return (new Long(mValue)).toString();
    }
    
    /**
     * calculate the disk capacity of hypervisor, which are owned by the hypervisor
     * 
     * @param pHypervisor HypervisorContainer of hypervisor
     * 
     * @return calculated value as String
     * 
     */
    protected String calculateOwnedDiskCapacity(HypervisorContainer pHypervisor, Set pAdapterNames) {
        String methodName = "calculateOwnedDiskCapacity";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {pHypervisor});
        }
        long mValue, bNoOfBlocks;
        int bBlockSize;
        
        mValue = 0;
        try {
            ArrayOfScsiLun arrayHostScsiDisks = (ArrayOfScsiLun) pHypervisor.getAllProperties().get(HostSystem.CONFIG_STORAGEDEVICE_SCSILUN.name());
            List<ScsiLun> listHostScsiDisks = arrayHostScsiDisks.getScsiLun();
            ScsiLun[] mScsiLuns = listHostScsiDisks.toArray(new ScsiLun[0]);
            for (int i = 0; mScsiLuns != null && i < mScsiLuns.length; i++) {
                if ((mScsiLuns[i]) instanceof HostScsiDisk) {
                    HostScsiDisk bDisk = (HostScsiDisk)mScsiLuns[i];
                    // Counts only disks whose key contains a local adapter name, using the same
                    // substring test as determineOwnedDevicePaths.
                    if (isStringContained(bDisk.getKey(), pAdapterNames)) {
                        bNoOfBlocks = bDisk.getCapacity().getBlock();
                        bBlockSize = bDisk.getCapacity().getBlockSize();
                        mValue += bNoOfBlocks * bBlockSize;
                    }
                }
            }
        } catch (Exception bEx) {
            // Unlike calculateDiskCapacity, an exception here keeps and returns the sum gathered
            // so far.
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Exception occured: " + TraceHelper.getStackTraceMsg(bEx));
            }
        }
        
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mValue);
        }
        return (new Long(mValue)).toString();
    }
    
    /**
     * calculate the free space of the hypervisor based on the sum of the datastores
     * 
     * @param pParameters Map which should contain all datastores
     * 
     * @return calculated value as String
     */
    protected String calculateFsFreeSpace(Map pParameters) {
        String methodName = "calculateFsFreeSpace";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {pParameters});
        }
        long mValue;
        
        mValue = 0;
        try {
            // A missing datastore map throws on values(), so the result is "0".
            Map bDatastoreMap = (Map)pParameters.get("PARAM_DATASTORE_CONTAINER_MAP");
            
            Long bFreeSpace;
            //sum up the free space of all datastores
            for (Iterator it = bDatastoreMap.values().iterator(); it.hasNext(); ) {
                ObjectPropertyContainer mDatastore = (ObjectPropertyContainer)it.next();
                // SUMMARY_FREESPACE is expected as a decimal String. A missing or non-numeric
                // value throws NumberFormatException, which ends the loop, and the sum gathered so
                // far is returned.
                bFreeSpace = new Long((String)mDatastore.getAllProperties().get(Datastore.SUMMARY_FREESPACE.name()));
                if (bFreeSpace != null) {
                    mValue += bFreeSpace.longValue();
                }
            }
        } catch (Exception bEx) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Exception occured: " + TraceHelper.getStackTraceMsg(bEx));
            }
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mValue);
        }
        
        return (new Long(mValue)).toString();
    }
    
    /**
     * calculate the free space of the hypervisor disks based on the HostScsiDisks of the hypervisor and the total sectors of the hostScsiDisks
     * 
     * @param pHypervisor HypervisorContainer of hypervisor
     * 
     * @param pLunUUidSet Set Containing all LunUuids of all attached virtual machines of all hypervisors
     * 
     * @param pAllHostDiskPartitionTotalSectors long contains the total sectors of all HostScsiDisks
     * 
     * @param pDiskCapacity long contains the diskCapacity
     * 
     * @return calculated value as String
     * 
     */
    protected String calculateDiskFreeSpace(long pDiskCapacity, long pAllHostDiskPartitionTotalSectors, HypervisorContainer pHypervisor, Set pLunUUidSet) {
        String methodName = "calculateDiskFreeSpace";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] { pHypervisor, pLunUUidSet});
        }
        long mTotalValue, mVMUsedSpace;
        mVMUsedSpace = 0;
        mTotalValue = 0;
        
        // No try block here, so a missing SCSILUN property or a failed cast propagates to process.
        ArrayOfScsiLun arrayScsiLuns = (ArrayOfScsiLun) pHypervisor.getAllProperties().get(HostSystem.CONFIG_STORAGEDEVICE_SCSILUN.name());
        List<ScsiLun> listScsiLuns = arrayScsiLuns.getScsiLun();
        ScsiLun[] mScsiLuns = listScsiLuns.toArray(new ScsiLun[0]);
        for (int i = 0; mScsiLuns != null && i < mScsiLuns.length; i++) {
            if ((mScsiLuns[i]) instanceof HostScsiDisk) {
                HostScsiDisk bDisk = (HostScsiDisk)mScsiLuns[i];
                // Only disks whose UUID is in the VM LUN set are counted, as whole-disk capacity,
                // because calculateTotalSectors left exactly those disks out.
                if (pLunUUidSet.contains(bDisk.getUuid())) {
                    mVMUsedSpace += bDisk.getCapacity().getBlock() * bDisk.getCapacity().getBlockSize();
                }
            }
        }
        
        // For example, capacity 1000, allocated partition bytes 600 and raw-mapped VM disks 100
        // give "300".
        mTotalValue = pDiskCapacity - pAllHostDiskPartitionTotalSectors - mVMUsedSpace;
        
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mTotalValue);
        }
        return (new Long(mTotalValue)).toString();
    }
    
    /**
     * calculate the free space of the hypervisor, which are owned by the local HostBusAdapter
     * 
     * @param pHypervisor HypervisorContainer of hypervisor
     * 
     * @param pLunUUidSet Set Containing all LunUuids of all attached virtual machines of all hypervisors
     * 
     * @param pOwnedHostDiskPartitionTotalSectors long contains the total sectors of all HostScsiDisks owned by the hypervisor
     * 
     * @param pOwnedDiskCapacity long contains the owned diskCapacity
     * 
     * @return calculated value as String
     * 
     */
    protected String calculateOwnedDiskFreeSpace(long pOwnedDiskCapacity, long pOwnedHostDiskPartitionTotalSectors, HypervisorContainer pHypervisor, Set pLunUUidSet, Set pAdapterNames) {
        String methodName = "calculateOwnedDiskFreeSpace";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] { pHypervisor, pLunUUidSet, pAdapterNames });
        }
        long mTotalValue, mVMUsedSpace;
        mVMUsedSpace = 0;
        mTotalValue = 0;
        
        ArrayOfScsiLun arrayHostScsiDisks = (ArrayOfScsiLun) pHypervisor.getAllProperties().get(HostSystem.CONFIG_STORAGEDEVICE_SCSILUN.name());
        List<ScsiLun> listHostScsiDisks = arrayHostScsiDisks.getScsiLun();
        ScsiLun[] mScsiLuns = listHostScsiDisks.toArray(new ScsiLun[0]);
        for (int i = 0; mScsiLuns != null && i < mScsiLuns.length; i++) {
            if ((mScsiLuns[i]) instanceof HostScsiDisk) {
                HostScsiDisk bDisk = (HostScsiDisk)mScsiLuns[i];
                // This applies the adapter filter before the LUN check, so only owned disks that
                // are also raw-mapped are subtracted.
                if (isStringContained(bDisk.getKey(), pAdapterNames)) {
                    if (pLunUUidSet.contains(bDisk.getUuid())) {
                        mVMUsedSpace += bDisk.getCapacity().getBlock() * bDisk.getCapacity().getBlockSize();
                    }
                }
            }
        }

        // The formula is the same as in calculateDiskFreeSpace, applied to the owned capacity and
        // the owned partition total.
        mTotalValue = pOwnedDiskCapacity - pOwnedHostDiskPartitionTotalSectors - mVMUsedSpace;
        
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mTotalValue);
        }
        return (new Long(mTotalValue)).toString();
    }
    

    /**
     * checks if mString is contained within mSet. Also contained in String is valid (e.g. if Set contains '0000:d7:06.0' and mString is '[A00000000:00] 0000:d7:06.0' then this will return <i>true</i>) 
     * 
     * @param mString String
     * 
     * @param mSet Set
     * 
     * @return contained as boolean, an error return value is: (isContained == false)
     * 
     */
    private static boolean isStringContained(String mString, Set mSet) {
        boolean mIsContained = false;
        // A null string or set yields false, and an empty set does too, because the loop never
        // runs.
        if ((mString != null) && (mSet != null)) {
            for (Iterator it = mSet.iterator(); it.hasNext(); ) {
                String bSubString = (String)it.next();
                // This is a substring test, not equality, so a set entry anywhere in the string
                // counts as a match. The first hit stops the loop.
                if (mString.indexOf(bSubString) != -1) {
                    mIsContained = true;
                    break;
                }
            }
        }
        return mIsContained;
    }
    
    
}
