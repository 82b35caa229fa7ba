/*
 * Turns the VMware datastores gathered by earlier discovery steps into HostFilesystemVolume
 * property containers, publishes them for later steps and hands them to persistence. The process
 * method reads the hypervisor container, the datastore container map and the datastore-to-cluster
 * map from the shared parameter map. It builds one container per VMFS or NAS datastore whose
 * volume data is present and collects them in a map keyed by the container's object value. That
 * map is written back into the parameters before persisting, so steps started afterwards by
 * processSteps can read it.
 */
package com.ibm.tpc.vmmgr.collection.step;

import com.ibm.log.Level;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.vmmgr.collection.VMMgrBaseProcess;
import com.ibm.tpc.vmmgr.collection.object.Datastore;
import com.ibm.tpc.vmmgr.collection.object.HostFilesystemVolume;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.HostNasVolume;
import com.vmware.vim25.HostVmfsVolume;
import com.vmware.vim25.NasDatastoreInfo;
import com.vmware.vim25.VmfsDatastoreInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VMMgrPersistESXVolumeStep
                                      extends VMMgrDiscoverStep
{
    /**
     * Used as the source of the persist and error trace records, while the other records use
     * getClass().getName(), which names the runtime subclass instead.
     */
    protected String className = VMMgrPersistESXVolumeStep.class.getName();

    public VMMgrPersistESXVolumeStep (GenericProcessor pProcessor)
    {
        super(null, null, pProcessor);
    }

    public VMMgrPersistESXVolumeStep (GenericProcessor pProcessor, IProgressLogger pProgressLogger)
    {
        super(null, null, pProcessor, pProgressLogger);
    }

    /**
     * Either returns true after persisting and running the follow-up steps or ends with an
     * exception, so false is never returned here. DiscoveryException and ClassCastException are
     * traced before they are rethrown.
     */
    @Override
    public boolean process (String discoverRequest, Map pParameters) throws Exception
    {
        String methodName = "process";
        boolean mResult = false;

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName, new Object[] { discoverRequest, pParameters });
        }

        // The job logger is fetched before the try block, so a failure in looking up the request
        // skips both progressLogger.entry and the finally block's exit call.
        ILogger mJobLogger = Router.getRouter().getRequest(discoverRequest).getJobLogger();
        // Paired with progressLogger.exit in the finally block, so every run that gets past this
        // line reports its exit, even when an exception propagates.
        progressLogger.entry();

        try
        {
            Router.getRouter().getRequest(discoverRequest).getScannerId();

            // Get Hypervisor
            HypervisorContainer mHypervisor =  (HypervisorContainer) pParameters.get("PARAM_HYPERVISOR_CONTAINER");
            // Prepare Map
            Map mHostFilesysteVolumeMap = new HashMap();

            // Get Datastores
            Map mDatastoreMap =  (Map) pParameters.get("PARAM_DATASTORE_CONTAINER_MAP");
            
            //get the clustermap here as well
            HashMap<String, String> mDatastoreClusterMap = (HashMap<String, String>) pParameters.get("PARAM_DATASTORE_CLUSTER_MAP");

            // The datastore map and the cluster map must both be present in pParameters, since
            // each is dereferenced without a null check. An empty datastore map yields zero
            // volumes, which are still persisted, and the method still returns true.
            Iterator bIt = mDatastoreMap.values().iterator();
            while (bIt.hasNext())
            {
                ObjectPropertyContainer mDatastore = (ObjectPropertyContainer) bIt.next();
                // The runtime subclass of this DatastoreInfo decides which branch below fills the
                // container.
                DatastoreInfo mDSInfo = (DatastoreInfo) mDatastore.getAllProperties().get(Datastore.INFO.name()); 

                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Processing HostFilesystemVolume for Hypervisor {0}, Datastore {1} of type {2}: {3} ",
                                     new Object[] { mHypervisor.getName(), mDSInfo.getName(), mDSInfo.getClass().getName(), mDatastore });
                }

                // A fresh container is built for every datastore, but it is stored in the result
                // map only in the VMFS or NAS branch when volume data exists; otherwise it is
                // dropped.
                ObjectPropertyContainer mCont = new ObjectPropertyContainer("HostFilesystemVolume", mDSInfo.getName());
                
                // The lookup is keyed by the datastore container's object value. Datastores
                // outside any cluster get an empty string, so DATASTORECLUSTER is always set.
                String datastoreClusterName = mDatastoreClusterMap.get(mDatastore.getObjValue());
                if(datastoreClusterName != null)
                    mCont.addProperty(HostFilesystemVolume.DATASTORECLUSTER.name(), datastoreClusterName);
                else
                    mCont.addProperty(HostFilesystemVolume.DATASTORECLUSTER.name(), "");
                
                mCont.addProperty(HostFilesystemVolume.NAME.name(), mDSInfo.getName());
                // Free space is stored as the decimal text of the byte count, e.g. 1073741824
                // becomes "1073741824".
                mCont.addProperty(HostFilesystemVolume.FREESPACE.name(), new Long(mDSInfo.getFreeSpace()).toString());

                // get specific data for VMFS or NAS Datastores
                if (mDSInfo instanceof com.vmware.vim25.VmfsDatastoreInfo)
                {
                    // For VMFS datastores, NAME is added a second time with the value passed
                    // through VMMgrBaseProcess.replaceEscapeSequences.
                    mCont.addProperty(HostFilesystemVolume.NAME.name(), VMMgrBaseProcess.replaceEscapeSequences(mDSInfo.getName()));

                    // A VmfsDatastoreInfo without VMFS volume data produces no entry; only an
                    // error trace records it.
                    HostVmfsVolume mVmfsVol =  ((VmfsDatastoreInfo) mDSInfo).getVmfs();
                    if (mVmfsVol != null)
                    {
                        if (traceLogger.isLogging())
                        {
                            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Preparing VMFS HostFilesystemVolume for Hypervisor {0}, Datastore {1}", new Object[] {
                                             mHypervisor.getName(), mDSInfo.getName() });
                        }

                        // Capacity and block size are stored as strings, e.g. a block size of 8
                        // becomes "8". UUID, version, type and extent are copied as the volume
                        // returns them.
                        mCont.addProperty(HostFilesystemVolume.CAPACITY.name(), new Long(mVmfsVol.getCapacity()).toString());
                        mCont.addProperty(HostFilesystemVolume.BLOCKSIZEMB.name(), new Integer(mVmfsVol.getBlockSizeMb()).toString());
                        mCont.addProperty(HostFilesystemVolume.UUID.name(), mVmfsVol.getUuid());
                        mCont.addProperty(HostFilesystemVolume.VERSION.name(), mVmfsVol.getVersion());
                        mCont.addProperty(HostFilesystemVolume.TYPE.name(), mVmfsVol.getType());
                        mCont.addProperty(HostFilesystemVolume.EXTENT.name(), mVmfsVol.getExtent());

                        if (traceLogger.isLogging())
                        {
                            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Adding VMFS HostFilesystemVolume for Hypervisor {0}, Datastore {1}: {2}", new Object[] {
                                             mHypervisor.getName(), mDSInfo.getName(), mCont });
                        }
                        // Because the map is keyed by the container's object value, two datastores
                        // with the same key leave only the later one in the map and in the
                        // persisted list.
                        mHostFilesysteVolumeMap.put(mCont.getObjValue(), mCont);
                    }
                    else
                    {
                        if (traceLogger.isLogging())
                        {
                            traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, "No VMFS HostFilesystemVolume available for Hypervisor {0}, Datastore {1}. ", new Object[] {
                                             mHypervisor.getName(), mDSInfo.getName() });
                        }
                    }
                }
                else if (mDSInfo instanceof com.vmware.vim25.NasDatastoreInfo)
                {
                    // NAS containers get an empty UUID and version, an Integer 0 block size and no
                    // EXTENT. The remote host and path of the share are added instead.
                    HostNasVolume mNasVol =  ((NasDatastoreInfo) mDSInfo).getNas();
                    if (mNasVol != null)
                    {
                        if (traceLogger.isLogging())
                        {
                            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Preparing NAS HostFilesystemVolume for Hypervisor {0}, Datastore {1} pointing to {2}:{3}",
                                             new Object[] { mHypervisor.getName(), mDSInfo.getName(), mNasVol.getRemoteHost(), mNasVol.getRemotePath() });
                        }

                        mCont.addProperty(HostFilesystemVolume.CAPACITY.name(), new Long(mNasVol.getCapacity()).toString());
                        mCont.addProperty(HostFilesystemVolume.UUID.name(), "");
                        mCont.addProperty(HostFilesystemVolume.VERSION.name(), "");
                        mCont.addProperty(HostFilesystemVolume.BLOCKSIZEMB.name(), new Integer(0));
                        mCont.addProperty(HostFilesystemVolume.REMOTEHOST.name(), mNasVol.getRemoteHost());
                        mCont.addProperty(HostFilesystemVolume.REMOTEPATH.name(), mNasVol.getRemotePath());
                        mCont.addProperty(HostFilesystemVolume.TYPE.name(), mNasVol.getType());

                        if (traceLogger.isLogging())
                        {
                            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Adding NAS HostFilesystemVolume for Hypervisor {0}, Datastore {1}: {2}", new Object[] {
                                             mHypervisor.getName(), mDSInfo.getName(), mCont });
                        }
                        mHostFilesysteVolumeMap.put(mCont.getObjValue(), mCont);
                    }
                    else
                    {
                        if (traceLogger.isLogging())
                        {
                            traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, "No NAS HostFilesystemVolume available for Hypervisor {0}, Datastore {1}. ", new Object[] {
                                             mHypervisor.getName(), mDSInfo.getName() });
                        }
                    }
                }
                else
                {
                    // Any other DatastoreInfo subclass is skipped and only traced.
                    if (traceLogger.isLogging())
                    {
                        traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "Ignoring HostFilesystemVolume of {2} for Hypervisor {0}, Datastore {1}. ", new Object[] {
                                         mHypervisor.getName(), mDSInfo.getName(), mDSInfo.getClass().getName() });
                    }
                }
            } //while

            // Make info available for next processing steps
            pParameters.put("PARAM_HOSTFILESYSTEMVOLUME_CONTAINER_MAP", mHostFilesysteVolumeMap);

            // Trigger persisting
            List mHostFilesystemVolumeList = new ArrayList(mHostFilesysteVolumeMap.values());
            // Counts only the volumes actually collected. With three datastores, where one is of
            // another type and one VMFS datastore lacks volume data, the message reports 1.
            Integer mNoOfvolumes = new Integer(mHostFilesystemVolumeList.size());
            mJobLogger.message(Level.INFO, getClass(), methodName, "BTAVM0022I", new Object[] { mHypervisor.getName(), mNoOfvolumes });

            msgLogger.message(Level.INFO, getClass(), methodName, "BTAVM0022I", new Object[] { mHypervisor.getName(), mNoOfvolumes });

            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Persisting HostFilesystemVolumes of Hypervisor {0}: {1}. ", new Object[] { mHypervisor.getName(),
                                 mHostFilesystemVolumeList });
            }
            // Persists all collected containers. The same list then goes to the follow-up steps,
            // after the map has already been published in pParameters.
            persistDataWithProcessor(mHostFilesystemVolumeList, discoverRequest, pParameters);

            processSteps(discoverRequest, pParameters, mHostFilesystemVolumeList);

            mResult = true;
        } catch (DiscoveryException bEx)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
            }
            // Rethrown unchanged after tracing, so the caller sees the original exception; the
            // finally block still logs the progress exit.
            throw bEx;
        } catch (ClassCastException bEx)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
            }
            throw bEx;
        } finally
        {
            progressLogger.exit();

            if (traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mResult);
            }
        }

        return mResult;
    }
}
