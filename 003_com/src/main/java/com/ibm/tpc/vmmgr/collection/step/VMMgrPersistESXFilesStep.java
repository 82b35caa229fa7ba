/*
 * Turns the datastore-browser search results held on one datastore container into FileInfo
 * property containers, registers them in a shared lookup map and persists them. process takes the
 * hypervisor, the datastore container, the database-reference table and the file-info map from the
 * parameter map. For each search result it trims a trailing slash from the folder path and builds
 * one container per file with path, size, modification time, copied database references and a
 * numeric type code from getTypeByInstance. Each container is entered in the shared map under two
 * keys, folder and path joined by "/" and by a space, so later lookups can use either form.
 */
package com.ibm.tpc.vmmgr.collection.step;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.vmmgr.collection.VMMgrBaseProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrProcessor;
import com.ibm.tpc.vmmgr.collection.object.Datastore;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ArrayOfHostDatastoreBrowserSearchResults;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.FileInfo;
import com.vmware.vim25.FloppyImageFileInfo;
import com.vmware.vim25.FolderFileInfo;
import com.vmware.vim25.HostDatastoreBrowserSearchResults;
import com.vmware.vim25.IsoImageFileInfo;
import com.vmware.vim25.VmConfigFileInfo;
import com.vmware.vim25.VmDiskFileInfo;
import com.vmware.vim25.VmLogFileInfo;
import com.vmware.vim25.VmNvramFileInfo;
import com.vmware.vim25.VmSnapshotFileInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This step collects the files found by the datastore browser search
 * of a datastore and persists them.
 */
public class VMMgrPersistESXFilesStep extends VMMgrDiscoverStep
{
    /** this classes name */
    protected String className = VMMgrPersistESXFilesStep.class.getName();

    /** the delimiter between folderpath an path used for the fileinfomap */
    protected final String cDelim = "/";
    
    /** another delimiter between folderpath an path used for the fileinfomap */
    protected final String cOtherDelim = " ";

    /**
     * Both constructors pass null for the first two base-class arguments; only the processor, and
     * optionally a progress logger, come from the caller.
     */
    public VMMgrPersistESXFilesStep(GenericProcessor pProcessor)
    {
        super(null, null, pProcessor);
    }

    public VMMgrPersistESXFilesStep(GenericProcessor pProcessor, IProgressLogger pProgressLogger)
    {
        super(null, null, pProcessor, pProgressLogger);
    }

    /**
     * Builds and persists one container per file found on the datastore in parameters and returns
     * true once persisting completes. parameters must hold PARAM_DBREFERENCES,
     * PARAM_DATASTORE_CONTAINER whose INFO is a DatastoreInfo and whose SCAN_STATE names a
     * ScanState constant, and a writable map under PARAM_FILEINFO_CONTAINER_MAP, which this method
     * fills. ClassCastException is traced and rethrown.
     */
    @SuppressWarnings("unchecked")
    public boolean process(String discoverRequest, Map parameters) throws Exception
    {
        final String methodName = "process";
        // Set true only after persisting; it is returned after the finally block has closed
        // progress and trace.
        boolean mResult = false;

        try
        {

            if (traceLogger.isLogging())
            {
                traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, new Object[] {discoverRequest, parameters});
            }

            progressLogger.entry();

            Router.getRouter().getRequest(discoverRequest).getScannerId();

            HypervisorContainer mHypervisor = (HypervisorContainer) parameters.get("PARAM_HYPERVISOR_CONTAINER");
            // No filtering for Files within any Container ...

            Map mKeyReferences = (Map) parameters.get("PARAM_DBREFERENCES");
            ObjectPropertyContainer mDatastore = (ObjectPropertyContainer) parameters.get("PARAM_DATASTORE_CONTAINER");
            String mDSName = ((DatastoreInfo) mDatastore.getAllProperties().get(Datastore.INFO.name())).getName();
            Map mFileInfoMap = (Map) parameters.get("PARAM_FILEINFO_CONTAINER_MAP");

            // The database references are looked up under a key derived from the datastore
            // container; when none are found, files get no reference entries copied in.
            Hashtable mFilesystemDBReferences = (Hashtable) mKeyReferences.get(VMMgrProcessor.getDBReferenceKey(mDatastore));
            
            // valueOf throws IllegalArgumentException if the stored string names no ScanState
            // constant, and NullPointerException if the property is missing.
            Datastore.ScanState scanSt = Datastore.ScanState.valueOf((String) mDatastore.getProperty(Datastore.SCAN_STATE.name()));
            HostDatastoreBrowserSearchResults[] mSearchResults = null;
            ArrayOfHostDatastoreBrowserSearchResults arraySearchResults = 
               (ArrayOfHostDatastoreBrowserSearchResults) mDatastore.getAllProperties()
                .get(Datastore.HOSTDATASTOREBROWSER_SEARCHRESULT.name());
            // Search results are optional; when they are absent mSearchResults stays null, the
            // loop below runs zero times and an empty list is persisted.
            if ( arraySearchResults != null )
            {
               List<HostDatastoreBrowserSearchResults> listSearchResults =
                  arraySearchResults.getHostDatastoreBrowserSearchResults();
               mSearchResults = listSearchResults.toArray(new HostDatastoreBrowserSearchResults[0]);
            }

            // Missing results are traced as an error only when the scan state is not SKIPPED; a
            // skipped datastore without results, or any datastore with results, takes the info
            // branch.
            if ( mSearchResults == null && scanSt != Datastore.ScanState.SKIPPED )
            {
               if (traceLogger.isLogging())
               {
                   traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, "No HostDatastoreBrowserSearchResults available for hypervisor {0}, Datastore {1}. ", new Object[] {mHypervisor, mDSName});
               }
            }
            else
            {
               if (traceLogger.isLogging())
               {
                   traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName, "Determing Datastore Fileinfos for hypervisor {0}, datastore {1}. ", 
                                    new Object[] {mHypervisor.getName(), mDSName});
               }
            }

            List mFileInfoList = new ArrayList();
            FileInfo bCurrentFileInfo;
            String bFolderPath, bFilePath;
            Long bFileSize;
            XMLGregorianCalendar bFileModification;
            // The null check sits in the loop condition, so a null result array ends the loop at
            // once.
            for (int bBrowserCtr = 0; mSearchResults != null && bBrowserCtr < mSearchResults.length; bBrowserCtr++)
            {
               bFolderPath = mSearchResults[bBrowserCtr].getFolderPath();
               // Trims one trailing "/" so joining with cDelim never doubles it: folder "a/b/"
               // becomes "a/b". A null folder path is kept and is joined as the text "null".
               if ( bFolderPath != null && bFolderPath.endsWith(cDelim))
               {
                  bFolderPath = bFolderPath.substring(0, bFolderPath.length()-cDelim.length());
               }

               List<FileInfo> bFileInfoList =  mSearchResults[bBrowserCtr].getFile();
               if ( bFileInfoList != null )
               {
                  for ( int bFileCtr=0; bFileCtr<bFileInfoList.size(); bFileCtr++ )
                  {
                     bCurrentFileInfo = bFileInfoList.get(bFileCtr);

                     bFilePath = bCurrentFileInfo.getPath();
                     bFileSize = bCurrentFileInfo.getFileSize();
                     bFileModification = bCurrentFileInfo.getModification();

                     // The object value is folder and path joined by "/", e.g. "a/b" and "c.vmx"
                     // give "a/b/c.vmx".
                     ObjectPropertyContainer bCont = new ObjectPropertyContainer("FileInfo", bFolderPath + cDelim + bFilePath);

                     // OID -> FOLDERPATH->PATH

                     bCont.addProperty(com.ibm.tpc.vmmgr.collection.object.FileInfo.FOLDER_PATH.name(), bFolderPath);
                     bCont.addProperty(com.ibm.tpc.vmmgr.collection.object.FileInfo.PATH.name(), bFilePath);
                     /* absence of information has to be treated differently than "filesize==0" */
                     if ( bFileSize != null )
                     {
                        // A size of 1024 is stored as "1024"; a null size leaves FILESIZE unset
                        // and only traces a warning.
                        bCont.addProperty(com.ibm.tpc.vmmgr.collection.object.FileInfo.FILESIZE.name(), bFileSize.toString());
                     }
                     else
                     {
                        if (traceLogger.isLogging())
                        {
                            traceLogger.text(IRecordType.TYPE_WARNING, this.getClass().getName(), methodName, "No filesize available for hypervisor {0}, datastore {1}, file {2} ", 
                                             new Object[] {mHypervisor.getName(), mDSName, bCont.getObjValue()});
                        }
                     }
                     if ( bFileModification != null )
                     {
                        // The timestamp is turned into text by
                        // VMMgrBaseProcess.convertObjectToString; a missing one leaves
                        // MODIFICATION unset and only traces a warning.
                        String bTime = VMMgrBaseProcess.convertObjectToString(bFileModification);
                        bCont.addProperty(com.ibm.tpc.vmmgr.collection.object.FileInfo.MODIFICATION.name(), bTime);
                     }
                     else
                     {
                        if (traceLogger.isLogging())
                        {
                            traceLogger.text(IRecordType.TYPE_WARNING, this.getClass().getName(), methodName, "No file modification available for hypervisor {0}, datastore {1}, file {2} ", 
                                             new Object[] {mHypervisor.getName(), mDSName, bCont.getObjValue()});
                        }
                     }
                     if (mFilesystemDBReferences != null)
                     {
                         // Every file of this datastore receives the same reference entries;
                         // putAll runs after the file's own properties, so a reference key equal
                         // to one of them overwrites it.
                         bCont.getAllProperties().putAll(mFilesystemDBReferences);
                     }
                     
                     // TYPE is added after the references are copied in.
                     bCont.addProperty(com.ibm.tpc.vmmgr.collection.object.FileInfo.TYPE.name(), getTypeByInstance(bCurrentFileInfo));

                     mFileInfoList.add(bCont);
                     if (traceLogger.isLogging())
                     {
                         traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName, "Adding FileInfo for hypervisor {0}, datastore {1}: {2} ", 
                                          new Object[] {mHypervisor.getName(), mDSName, bCont});
                     }
                     // Both keys point at the same container; the second joins folder and path
                     // with a space, e.g. "a/b" and "c.vmx" give "a/b c.vmx". An entry already
                     // under either key is replaced, while mFileInfoList keeps every container.
                     mFileInfoMap.put(bCont.getObjValue(), bCont); // <FolderPath>/<Path>
                     mFileInfoMap.put(bFolderPath + cOtherDelim + bFilePath, bCont);
                  }
               }
               else
               {
                  if (traceLogger.isLogging())
                  {
                      traceLogger.text(IRecordType.TYPE_WARNING, this.getClass().getName(), methodName, "No FileInfo available for Hypervisor {0}, Datasource {1}, folder {2}. ", 
                                       new Object[] {mHypervisor.getName(), mDSName, bFolderPath});
                  }
               }
            }

            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName, 
                                 "Persisting FileInfos for hypervisor {0}: {1} ", new Object[] {mHypervisor.getName(), mFileInfoList});
            }

            // The whole list for this datastore is persisted in one call, which also runs when the
            // list is empty.
            persistDataWithProcessor(mFileInfoList, discoverRequest, parameters);

            mResult = true;
        }
        catch (DiscoveryException bEx)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
            }
            try {
				throw bEx;
			} catch (DiscoveryException e) {
				e.printStackTrace();
			}
        }
        catch (ClassCastException bEx)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
            }
            // Rethrown unchanged after tracing.
            throw bEx;
        }
        finally
        {
            progressLogger.exit();
            if (traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mResult);
            }
        }

        return mResult;
    }
    
    /** maps the kind of file info to its type code, "0" when unknown */
    private String getTypeByInstance(FileInfo pFileInfo)
    {
       // Codes by subtype: floppy image 1, folder 2, ISO image 3, VM config 4, VM disk 5, VM log
       // 6, NVRAM 7, snapshot 8. Any other FileInfo, including the base type itself, keeps "0";
       // the checks run in this order and the first match wins.
       String mResult = "0";
       if ( pFileInfo instanceof FloppyImageFileInfo )
       {
          mResult = "1";
       }
       else if ( pFileInfo instanceof FolderFileInfo )
       {
          mResult = "2";
       }
       else if ( pFileInfo instanceof IsoImageFileInfo )
       {
          mResult = "3";
       }
       else if ( pFileInfo instanceof VmConfigFileInfo )
       {
          mResult = "4";
       }
       else if ( pFileInfo instanceof VmDiskFileInfo )
       {
          mResult = "5";
       }
       else if ( pFileInfo instanceof VmLogFileInfo )
       {
          mResult = "6";
       }
       else if ( pFileInfo instanceof VmNvramFileInfo )
       {
          mResult = "7";
       }
       else if ( pFileInfo instanceof VmSnapshotFileInfo )
       {
          mResult = "8";
       }
       return mResult;
    }

}
