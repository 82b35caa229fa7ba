/*
 * Persists one datastore found on an ESX hypervisor, working on the datastore container passed in
 * the parameter map. The step first fills in the container: it sets the filesystem type from the
 * DatastoreInfo subtype and copies database references from the host filesystem volume of the same
 * name. It then sets the mount point of this hypervisor's mount and, unless the scan state is
 * SKIPPED, the directory and file counts taken from the datastore browser search results. It
 * finally adds the probe time and hands the container to the processor. A DiscoveryException is
 * traced and makes the step return false, while a ClassCastException is traced and rethrown.
 */
package com.ibm.tpc.vmmgr.collection.step;

import com.ibm.log.Level;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.vmmgr.collection.VMMgrProcessor;
import com.ibm.tpc.vmmgr.collection.object.Datastore;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ArrayOfDatastoreHostMount;
import com.vmware.vim25.ArrayOfHostDatastoreBrowserSearchResults;
import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.FileInfo;
import com.vmware.vim25.FolderFileInfo;
import com.vmware.vim25.HostDatastoreBrowserSearchResults;
import com.vmware.vim25.NasDatastoreInfo;
import com.vmware.vim25.VmfsDatastoreInfo;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The Class VMMgrPersistESXFilesystemStep get the filesystem information
 * from given HostDatastoreBrowserSearchResults and puts them into the database.
 */
public class VMMgrPersistESXFilesystemStep extends VMMgrDiscoverStep
{

    /**
     * Used only in the catch traces and always names this class, whereas the other traces use
     * getClass().getName(), which reports a subclass's name when a subclass runs the step.
     */
    protected String className = VMMgrPersistESXFilesystemStep.class.getName();

    /**
     * instantiates a new vM inventory persist esx filesystem step with given
     * processor.
     * 
     * @param pProcessor
     *            the p processor
     */
    public VMMgrPersistESXFilesystemStep(GenericProcessor pProcessor)
    {
        super(null, null, pProcessor);
    }

    /**
     * instantiates a new vM inventory persist esx filesystem step with given
     * processor and progress logger.
     * 
     * @param pProcessor
     *            the p processor
     * @param pProgressLogger
     *            the p progress logger
     */
    public VMMgrPersistESXFilesystemStep(GenericProcessor pProcessor,
            IProgressLogger pProgressLogger)
    {
        super(null, null, pProcessor, pProgressLogger);
    }

    /**
     * Expects the map to hold the hypervisor container, the DB reference map, the volume-by-name
     * map and the datastore container under their PARAM_ keys. The datastore container is changed
     * in place before it is persisted.
     */
    @SuppressWarnings({ "rawtypes" })
    public boolean process(String discoverRequest, Map parameters)
            throws Exception
    {
        final String methodName = "process";
        // Stays false until persistence has returned, so both the exit trace and the
        // DiscoveryException path report false for any earlier failure.
        boolean mResult = false;

        //Trace entry of method with parameters
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY,
            this.getClass().getName(),
            methodName, new Object[]
        { discoverRequest, parameters });

        progressLogger.entry();

        try
        {
            Router.getRouter().getRequest(discoverRequest)
                    .getScannerId();
            // The job logger is used once, for the BTAVM2257I file count message.
            ILogger mJobLogger = Router.getRouter().getRequest(discoverRequest)
                .getJobLogger();
                       
            HypervisorContainer mHypervisor = (HypervisorContainer) parameters
                .get("PARAM_HYPERVISOR_CONTAINER");

            Map mKeyReferences = (Map) parameters
                .get("PARAM_DBREFERENCES");
            
            // Keyed by volume name; the lookup below uses the datastore info's name, so the two
            // names must match for a volume to be found.
            Map<String, ObjectPropertyContainer> mHostFilesystemVolumeMap = (Map<String, ObjectPropertyContainer>) parameters
                .get("PARAM_HOSTFILESYSTEMVOLUME_CONTAINER_MAP");         
   		 
            ObjectPropertyContainer mDatastore = (ObjectPropertyContainer) parameters
                .get("PARAM_DATASTORE_CONTAINER");
            
            // The concrete DatastoreInfo subtype, not a stored string, decides the filesystem
            // type.
            DatastoreInfo mDSInfo =
                    (DatastoreInfo) mDatastore.getAllProperties().get(
                            Datastore.INFO
                                                .name());
            // Only VMFS and NAS are recognised; any other subtype leaves FILESYSTEM_TYPE unset and
            // is only traced.
            if (mDSInfo instanceof VmfsDatastoreInfo )
            {
                mDatastore.addProperty(Datastore.FILESYSTEM_TYPE.name(),
                        "FILESYSTEM_TYPE_VMFS");
            }
            else if (mDSInfo instanceof NasDatastoreInfo )
            {
                mDatastore.addProperty(Datastore.FILESYSTEM_TYPE.name(),
                        "FILESYSTEM_TYPE_NAS");
            }
            else
            {
                // unknown filesystem type, only traced
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_ERROR, this.getClass()
                            .getName(), methodName,
                            "Unknown DatastoreInfo {0} with Classname {1} for hypervisor {2}", 
                            new Object[] { mDSInfo.getName(), mDSInfo.getClass().getName(), mHypervisor.getName()});
            }   
  
            String mVolumeName = mDSInfo.getName();
            // Holds null when no volume of that name was collected.
            ObjectPropertyContainer mHostFilesystemVolume = mHostFilesystemVolumeMap.get(mVolumeName);
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, this.getClass()
                        .getName(), methodName,
                        "Found HostFilesystemVolume {0} for hypervisor {1} : {2}", new Object[] { mVolumeName,
                                mHypervisor.getName(), mHostFilesystemVolume });
            
            // The reference table is looked up under the key the processor derives from the volume
            // container. Since putAll overwrites entries with the same key, these references
            // replace any same-named properties already on the datastore.
            Hashtable<String, String> mVolumeDBReferences = (Hashtable<String, String>) mKeyReferences.get(VMMgrProcessor.getDBReferenceKey(mHostFilesystemVolume));
			if (mVolumeDBReferences != null)
			{
				//Add the references from the parent to the current instance
				mDatastore.getAllProperties().putAll(mVolumeDBReferences);
			}

            // Stays null when the datastore has no HOST property, and then the mount point loop is
            // skipped and MOUNT_POINT is not set.
            DatastoreHostMount[] mHostMounts = null;
          
            if (mDatastore.getAllProperties().get(Datastore.HOST.name()) != null)
            {
                ArrayOfDatastoreHostMount arrayDatastoreHostMounts = 
                        (ArrayOfDatastoreHostMount) mDatastore.getAllProperties()
                        .get(Datastore.HOST.name());
                List<DatastoreHostMount> listDatastoreHostMounts = arrayDatastoreHostMounts
                    .getDatastoreHostMount();
                mHostMounts = listDatastoreHostMounts.toArray(new DatastoreHostMount[0]);
           }
           else 
              if (traceLogger.isLogging())
                  traceLogger.text(IRecordType.TYPE_WARNING, this.getClass()
                            .getName(), methodName,
                            "No DatastoreHostMount for HostFilesystem {0}, hypervisor {1}.", new Object[] { mVolumeName, mHypervisor.getName() });
            
            if (mHostMounts != null)
            {
                for (int i = 0; i < mHostMounts.length; i++)
                {
                    // Matches the mount's host key against the hypervisor's object value. If no
                    // mount matches, MOUNT_POINT stays unset, and each matching mount calls
                    // addProperty again.
                    if (mHostMounts[i].getKey().getValue().equals(mHypervisor.getObjValue()))
                    {
                        //there can be multiple mounts of the datastore, we need to get the mount point
                        // of the datastore related to this scan, means for that particular host.
                        String bPath = mHostMounts[i].getMountInfo().getPath();
                        mDatastore.addProperty(Datastore.MOUNT_POINT.name(), bPath);                                                                               
                        
                    }
                }
            }
            
            // The search results are optional; when absent, the counting loop below runs zero
            // times.
            HostDatastoreBrowserSearchResults[] mSearchResults = null;  
            ArrayOfHostDatastoreBrowserSearchResults arraySearchResults = 
                    (ArrayOfHostDatastoreBrowserSearchResults) mDatastore.getAllProperties()
                    .get(Datastore.HOSTDATASTOREBROWSER_SEARCHRESULT.name());
            if (arraySearchResults != null)
            {
                List<HostDatastoreBrowserSearchResults> listSearchResults = arraySearchResults
                    .getHostDatastoreBrowserSearchResults();
                mSearchResults = listSearchResults.toArray(new HostDatastoreBrowserSearchResults[0]);               
            }
            
            if (mSearchResults == null)
            {
        
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_ERROR, this.getClass()
                            .getName(), methodName,
                            "HostDatastoreBrowserSearchResults not available for hypervisor {0}, Datastore {1}.", 
                            new Object[] { mHypervisor, mVolumeName});
            }
            else
            {
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO, this.getClass()
                            .getName(), methodName,
                            "Determing directory and file count for hypervisor {0}, Datastore {1}. ", 
                            new Object[] { mHypervisor, mVolumeName});
            }
            // Enum.valueOf throws IllegalArgumentException for an unknown name and
            // NullPointerException for a missing property. Neither exception is caught here, so it
            // propagates after the finally block runs.
            Datastore.ScanState scanSt = Datastore.ScanState.valueOf( (String)mDatastore.getProperty(Datastore.SCAN_STATE.name()));
            if( scanSt != Datastore.ScanState.SKIPPED)
            { 
                
               // determine no of files and directories of a  datastore from  all host browser search results and all files contained in them               
                long mNoOfFiles = 0;
                // Example: one search result holding two FolderFileInfo and three other FileInfo
                // entries gives DIRECTORY_COUNT "2" and FILE_COUNT "3". With no results both
                // counts are stored as "0".
                long mNoOfDirs = 0;
       
                for (int bBrowserCtr = 0; (mSearchResults != null) && (bBrowserCtr < mSearchResults.length); bBrowserCtr++)
                {           
                    // Folders and plain files come from the same list and are told apart only by
                    // whether the entry is a FolderFileInfo.
                    List<FileInfo> bFileInfo = mSearchResults[bBrowserCtr].getFile();
                    if (bFileInfo != null)
                    {
                        for (int bFileCtr = 0; bFileCtr < bFileInfo.size(); bFileCtr++)
                        {
                           // determine number of directories and files:
                           if( bFileInfo.get(bFileCtr) instanceof FolderFileInfo ) 
                               mNoOfDirs++;
                           else 
                               mNoOfFiles++;
                        }
                    }
                    else 
                    {                                  
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_WARNING, this.getClass()
                                    .getName(), methodName,
                                    "No fileInfo for hypervisor {0}, Datastore {1}. ", 
                                    new Object[] { mHypervisor, mVolumeName});                  
                    }
                }  
                // Reports only the file count; the directory count is persisted but not logged.
                mJobLogger.message(Level.INFO, this.getClass(), methodName,"BTAVM2257I",
                        new Object[]{mHypervisor.getName(),mDSInfo.getName(), mNoOfFiles});               
                
                //Persist directory and file count of scanned  
                mDatastore.addProperty(Datastore.DIRECTORY_COUNT.name(),  new Long(mNoOfDirs).toString());
                // Both counts are stored as decimal strings, like the other properties set in this
                // step.
                mDatastore.addProperty(Datastore.FILE_COUNT.name(),  new Long(mNoOfFiles).toString());
                
            }
            
            //Set the execution date/time of probe to the cofiguration
           String mTimestamp = (String) parameters
                    .get(Datastore.PROBE_TIME.name());
           // The probe time is read from the parameters under the same key name it is stored
           // under; if absent, the datastore keeps whatever PROBE_TIME it already has.
           if (mTimestamp != null)
           {
              mDatastore.addProperty(Datastore.PROBE_TIME.name(), mTimestamp);
           }
           if (traceLogger.isLogging())
               traceLogger.text(IRecordType.TYPE_INFO, this.getClass()
                       .getName(), methodName,
                       "Persisting Datastore for hypervisor {0}: {1}. ", 
                       new Object[] { mHypervisor.getName(), mDatastore});

            // Persistence happens only after every property above is set, so anything added later
            // would not be stored.
            this.persistDataWithProcessor(mDatastore, discoverRequest, parameters);           

            // Set only after persistDataWithProcessor returns, so true means the datastore was
            // handed to the processor.
            mResult = true;
        }
        catch (DiscoveryException bEx)
        {
            // Trace messages are built only when tracing is on, which avoids formatting the stack
            // trace otherwise.
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Discovery step failed. "+ TraceHelper.getStackTraceMsg( bEx ));
            // a discovery failure is only reported, the step returns false
            bEx.printStackTrace();
            // Returns false without rethrowing, so a caller sees a failed step rather than an
            // exception. The finally block still runs first.
            return mResult;
        }
        catch (ClassCastException bEx)
        {
            // A ClassCastException here typically comes from a parameter or property holding an
            // unexpected type. It is traced and then passed on to the caller.
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Discovery step failed. "+ TraceHelper.getStackTraceMsg( bEx ));
            throw bEx;
        }
        finally
        {

            //Finish the progress of this step
            progressLogger.exit();

            //Trace the exit of method with return value
            if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,
                getClass().getName(), methodName,
                mResult);
        }
        // Reached only when the try block completes normally, at which point mResult is true.
        return mResult;
    }
   
}
