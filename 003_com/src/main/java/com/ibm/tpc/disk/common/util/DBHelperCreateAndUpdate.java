package com.ibm.tpc.disk.common.util;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.api.ExtendedVolumeAssignments;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.monitor.DiskMonitorHelper;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.infrastructure.database.objects.MaskingInfo;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

public class DBHelperCreateAndUpdate extends DBHelper {
    private static final short FCPORT_NAMEFORMAT = 1;
    private static final String PROCESSID_PREFIX = "C"; //$NON-NLS-1$
    private static IEventMonitorService eventMonitor = null;

    /**
     * Constructor.
     * 
     * @param pToken Credentials of the logged in user
     */
    public DBHelperCreateAndUpdate(Token pToken) {
        super(pToken);
    }

    
    /**
     * Creates the data path for each volume assignment with successfull result
     * found in the given asynchronous result. Furthermore, if a unknown Host Port for these new data
     * path is needed, this FCPort is created too. The created data paths get the values for the
     * host (port) and volume and are filled with the VolumeDeviceNumber that is found in the
     * VolumeAssignments.
     *
     * @param pAsyncResult result of assigning volumes
     * @param pParameter volume assignment parameter
     */
    public void createMappings(TPCAsyncResult pAsyncResult, AssignmentParameter pParameter) {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createMappings",  //$NON-NLS-1$
                                                   new Object[] {pAsyncResult, pParameter});
        try {
            updateMappings(pAsyncResult, pParameter, true);
        } finally {
            mLTH.exit(null);
        }
    }
    
    /**
     * Creates or deletes the data paths for each volume assignment with successful result.
     *
     * @param pAsyncResult result of assigning or unassigning volumes
     * @param pParameter volume assignment parameter
     * @param pCreate true to create the data paths, false to delete them
     */
    public void updateMappings(TPCAsyncResult pAsyncResult, AssignmentParameter pParameter, boolean pCreate) {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "updateMappings",  //$NON-NLS-1$
                                                   new Object[] {pAsyncResult,
                                                                 pParameter,
                                                                 new Boolean(pCreate)});
        //for saving data for necessary discoveries concerning updated objects and relations
        DiskCIMProcessor mProcessor = new DiskCIMProcessor(null);

        try {
            //set up the mapper for this subsystem's type
            mProcessor.setSMISVersion(pParameter.getCapability().getSmisVersion());
            mProcessor.setDeviceModel(pParameter.getStorageSubsystem().getModel());
            mProcessor.setInstrumentationVersion(pParameter.getCimom().getSoftwareLevel());
            mProcessor.setCIMNamespace(pParameter.getCIMClientWrapper().getNamespace());
            mProcessor.setCIMServiceURL(pParameter.getCimom().getServiceUrl());
            CIMOMManager.getCIMOMManager().registerCIMOMUsage(pParameter.getCimom().getServiceUrl());
            
            //setup resource ID in the process info object to specify it
            JobInfo mJobInfo = new JobInfo();
            mJobInfo.setResourceId(pParameter.getCimom().getServiceUrl());
            
            /*the ArrayList contains all volumes, that are included in a VolumeAssignments object*/
            ArrayList mSuccessResults = TPCResultHelper.getSuccessfulSubResults(pAsyncResult);
            ArrayList mVolumeCOPsToUpdate = new ArrayList();
            /*create storage hardware IDs*/
            
            if(pParameter.getCreatedStorageHardwareID().size()>0 && mSuccessResults.size()==0) {
                for(Iterator<StorageHardwareID> st= pParameter.getCreatedStorageHardwareID().iterator();st.hasNext();) {
                	 
                    StorageHardwareID shid = st.next();
                    mLTH.traceInfo("Insert into T_RES_MASKING_INFO: " + shid.getWWPN()); //$NON-NLS-1$
                    try {
                        // Each hardware ID is handled on its own so that one failing entry is only
                        // traced and does not stop the rest from being written.
                        createMaskingInfo(pParameter,shid,mProcessor, mJobInfo);
                    } catch (Exception e) {
                        mLTH.traceError("Internal error: ", e);
                    } 
                }
                for (int i = 0; i < pParameter.getInitiatorWWPNs().size(); i++) {
                    // These initiator ports are looked up, or created when pCreate is true; the
                    // returned ports are not used here.
                    getPort(pParameter.getInitiatorWWPNs().get(i).toString(), pParameter.getStorageSubsystem().getSubsystemId(), pCreate, mLTH);
                }
            }
            
            //for each volume that was assigned with success
            for(int i = 0; i < mSuccessResults.size(); i++) {
                      VolumeAssignments mAssignment = (VolumeAssignments)mSuccessResults.get(i);
                      //Get the COP for the modified volume
                      CIMObjectPath mVolumeCOPForID = pParameter.getVolumeCOPForID(mAssignment.getStorageVolumeID());
                      //Add it to the list for future updates, if not yet existing in the list
                      if(!mVolumeCOPsToUpdate.contains(mVolumeCOPForID)) {
                          mVolumeCOPsToUpdate.add(mVolumeCOPForID);
                      }
                      
                      //Create/update data paths for all assignments of all volumes of the array                      
                      String mPortKey = mAssignment.getStorageID();                      
                      
                      Port mInitiatorPort = getPort(mPortKey, 
                              pParameter.getStorageSubsystem().getSubsystemId(), pCreate, mLTH);
                      // The initiator port ID is the key shared by all data paths written or
                      // deleted for this assignment.
                      Integer portKey = new Integer(mInitiatorPort.getPortId());
                      
                      int bVolumeID = pParameter.getIDOfVolume(mAssignment.getStorageVolumeID());
                      
                      //Call the create or delete function
                      if(pCreate) {
                          createDataPathAndMaskingInfo(pParameter,mProcessor,mJobInfo, mAssignment, portKey,bVolumeID);
                      } else {
                          List<Integer> maskingInfoIdList = deleteDataPath(portKey, bVolumeID,
                                  pParameter.getStorageSubsystem().getSubsystemId());
                          
                          // If the property is set, delete the host name if this data 
                          // path was the last one to that host
                          for (int maskingInfoId : maskingInfoIdList) {
                              if (maskingInfoId > 0) {
                                  if (pParameter.getHostCleanupSetting().equals(
                                          AssignmentParameter.CONFIG_SSHOST_ALIAS_CLEANUP.all)) {
                                      // A host entry is removed only once it has no data paths
                                      // left. With the "tpconly" setting only entries flagged as
                                      // created here are removed; with any other setting than
                                      // "all" or "tpconly" no host entry is removed.
                                      if (getCountDataPaths(maskingInfoId) == 0) {
                                          deleteHosts(maskingInfoId, false);
                                      }
                                  } else if (pParameter.getHostCleanupSetting().equals(
                                          AssignmentParameter.CONFIG_SSHOST_ALIAS_CLEANUP.tpconly)) {
                                      if (getCountDataPaths(maskingInfoId) == 0) {
                                          deleteHosts(maskingInfoId, true);
                                      }
                                  }
                              }
                          }
                      }
                                
            }
     
            //update the volumes that had been added to the list for future updates
            //with the help of the mapper
            updateEntity(mVolumeCOPsToUpdate, "CIM_StorageVolume", pParameter, mProcessor, mJobInfo); //$NON-NLS-1$
            
            // The assignment flag for the whole subsystem is recomputed once, after all data paths
            // have been written.
            ISAssignedGenericUpdatePostProcess.setIS_ASSIGNED(Integer.toString(pParameter
                    .getStorageSubsystem().getSubsystemId()), cDBConnection);
            
        } catch (Exception e) {
            // Failures are not thrown to the caller; a failed sub result is added to pAsyncResult
            // instead, so callers must inspect it.
            mLTH.traceError("Internal error: Exception", e); //$NON-NLS-1$
            //issue a warning message and add a failed sub result to indicate the failure
            DiskMessageHelper.getTPCMessage("HWN021693W",null,null,mLTH); //$NON-NLS-1$
            //rollback previously written data paths with successful result to stay in a consistent state for TPC
            rollback();
            // This empty sub result with the status value 3 marks the operation as failed inside
            // pAsyncResult.
            TPCAsyncResult bAsyncRes = new TPCAsyncResult(0, 3);
            TPCResultHelper.addAsyncSubResults(pAsyncResult, new TPCAsyncResult[] {bAsyncRes});
            rollback();
            return;
            
        } finally {
            //release the processor
            if (mProcessor != null) { 
                // The processor is always shut down, on success and on failure alike.
                mProcessor.shutdown(); 
                mProcessor = null; 
            }
            
            mLTH.exit(null);    
        }        
    }
    
    /**
     * Creates a port.
     *  
     * @param pPortKey the unique key of the FC port
     * @param subsysId Id of the subsystem the port belongs to.
     * 
     * @return the created FC port
     * @throws SQLException 
     */
    public Port createPort(String pPortKey, int subsysId) throws SQLException{
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createPort", //$NON-NLS-1$
                                                     new Object[] {pPortKey});        
        
        Port mPortToCreate = new Port();
        try {
            mPortToCreate.setName(pPortKey); 
            mPortToCreate.setNameFormat(FCPORT_NAMEFORMAT); 

            mLTH.traceInfo("Port " + pPortKey + " not found in DB, creating"); //$NON-NLS-1$ //$NON-NLS-2$
            //set the topology to unknown
            mPortToCreate.setType((short) 0);
                    
            //generate auto identifier to write it into the DB
            mPortToCreate.setPortId(AutoIdentifier.getIdentifier(1, 1));
            
            // The timestamp is read from the database connection so it uses the database clock,
            // not the JVM clock.
            mPortToCreate.setUpdateTimestamp(CurrentTime.getTimestamp(cDBConnection));
            
            // The insert result is stored under the name mPortExist, but false means the row was
            // not written.
            boolean mPortExist = mPortToCreate.insert(cDBConnection);
            
            if (!mPortExist) {
                //Port for this ID could not be created
                TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH); //$NON-NLS-1$
                //write error trace to log with information that the port for this ID could not be created in the DB
                mLTH.traceError("Failed to create port for WWPN " + pPortKey, //$NON-NLS-1$
                                bEx);
                throw bEx;
            }
            
            indicateCreatedEntity(TResPortTable.getTablename(),
                                  (new Integer(mPortToCreate.getPortId())).toString(),
                                  AlertTopLevelType.STORAGESYSTEM,
                                  subsysId,
                                  AlertCat.STORAGESYSTEM);
            indicateModifiedEntity(TResPortTable.getTablename(),
                                     (new Integer(mPortToCreate.getPortId())).toString());
            
            ChangeDetection mChangeDetection = new ChangeDetection(cDBConnection);
            HashMap mTouchedEntities = new HashMap();
            LinkedList list = new LinkedList();
            // Change detection is told about exactly one touched row, keyed by the port table
            // name.
            list.add(String.valueOf(mPortToCreate.getPortId()));
            mTouchedEntities.put(TResPortTable.getTablename(), list);
            
            // Commit to allow the change detection to see the entity
            commit();
            mChangeDetection.complete(cDBConnection, mTouchedEntities, PROCESSID_PREFIX
                    + CIMOMManager.getUniqueNumberString(), AlertTopLevelType.STORAGESYSTEM,
                    subsysId, AlertCat.STORAGESYSTEM);
            
        }finally {
            mLTH.exit(mPortToCreate);
        }
        return mPortToCreate;
    }
    
    /** 
     * Creates only one data path from the given assignment result for the
     * given volume to the created or found host port. 
     */   
    private void createDataPathAndMaskingInfo(AssignmentParameter pParameter,
            DiskCIMProcessor pProcessor, JobInfo pJobInfo, VolumeAssignments pAssignment, 
            Integer pInitiatorPortID, int pVolumeID)throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createDataPathAndMaskingInfo",  //$NON-NLS-1$
                new Object[]{pParameter, pProcessor, pJobInfo, pInitiatorPortID,new Integer(pVolumeID)});
        
        try {
            ChangeDetection mChangeDetection = new ChangeDetection(cDBConnection);
            String bScannerID = null;
            ILogger jobLogger= null;
            Request request = Router.getRouter().getRequest(pJobInfo.getDiscoverRequest());
            if (request != null) {
                bScannerID= request.getScannerId();
                jobLogger = request.getJobLogger();
            }
            
            ExtendedVolumeAssignments mExtendedAssignment = (ExtendedVolumeAssignments)pAssignment;
            //construct properties table for the masking info object
            Hashtable mProperties = new Hashtable();            
            
            putObjectIntoHashtable(mProperties, "ref_toplevelsystem_id", //$NON-NLS-1$
                    new Integer(pParameter.getStorageSubsystem().getSubsystemId()));
            putObjectIntoHashtable(mProperties, "SUBSYSTEM_ID", new Integer(pParameter.getStorageSubsystem().getSubsystemId()).toString()); //$NON-NLS-1$
            //same existing masking info should be updated
            MaskingInfo existingMInfo = getMaskingInfo(mExtendedAssignment.getId(), pParameter
                    .getStorageSubsystem().getSubsystemId());
            
            // A masking info row that already exists keeps its stored controller path, so a later
            // assignment through another controller does not overwrite it.
            if (existingMInfo != null ) {
                // If already exist, then should not update the cop.
                // Hence set the existing value of CONTROLLER_COP into hashtable
                putObjectIntoHashtable(mProperties, "CONTOLLER_COP",existingMInfo.getContollerCop());  //$NON-NLS-1$
            } else {                    
                putObjectIntoHashtable(mProperties, "CONTOLLER_COP",mExtendedAssignment.getProtocolControllerCOP());  //$NON-NLS-1$
            }

            // The collection name and ID are written only when the assignment has a collection.
            if (mExtendedAssignment.getCollection() != null) {
                 putObjectIntoHashtable(mProperties, "COLLECTION_NAME",mExtendedAssignment.getCollection().getName()); //$NON-NLS-1$
                 putObjectIntoHashtable(mProperties, "COLLECTION_ID",mExtendedAssignment.getCollection().getID()); //$NON-NLS-1$
            }
            
            putObjectIntoHashtable(mProperties, "HOST_ID",mExtendedAssignment.getId()); //$NON-NLS-1$
            putObjectIntoHashtable(mProperties, "HOST_ELEMENT_NAME",mExtendedAssignment.getName()); //$NON-NLS-1$
            putObjectIntoHashtable(mProperties, "HOST_CAPTION",mExtendedAssignment.getCaption()); //$NON-NLS-1$
            // A blank or all-whitespace storage ID leaves the WWPN property unset.
            if (pAssignment.getStorageID()!=null && pAssignment.getStorageID().trim().length()>0) {
                   putObjectIntoHashtable(mProperties, "WWPN",mExtendedAssignment.getStorageID()); //$NON-NLS-1$
            }
            if (pParameter.getCreatedStorageHardwareID()!=null) {
                for (Iterator<StorageHardwareID> iterator = pParameter.getCreatedStorageHardwareID().iterator(); iterator.hasNext();) {
                    StorageHardwareID st = iterator.next();
                    // The entry is marked as created here only when a hardware ID created in this
                    // run has the same WWPN as the assignment; the first match is enough.
                    if (st.getWWPN()!=null && mExtendedAssignment.getStorageID()!=null && st.getWWPN().equals(mExtendedAssignment.getStorageID()) && st.isCreatedInTPC()){
                       putObjectIntoHashtable(mProperties, "TPC_CREATED",new Short((short)1)); //$NON-NLS-1$
                       break;
                    }
                }
            } 
            
            //call the mapper to try to put this MaskingInfo into the DB
            MapperResult mRes = pProcessor.handleEntity(bScannerID, "MaskingInfo", mProperties, jobLogger); //$NON-NLS-1$
            HashMap mTouchedEntities = new HashMap();
            DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                    MapperResult.convertRowsToIdentifiers(mRes.getInsertedRows()));
            DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                    MapperResult.convertRowsToIdentifiers(mRes.getUpdatedRows()));
            
            // The masking info is read again after the mapper call because its ID may have just
            // been assigned by the insert.
            MaskingInfo mInfo = getMaskingInfo(mExtendedAssignment.getId(), pParameter
                    .getStorageSubsystem().getSubsystemId());
            indicateModifiedEntity(TResMaskingInfoTable.getTablename(), (new Integer(
                    mInfo.getMaskingInfoId())).toString());
            //create the data paths
            //get the target port for each subsystem port wwpn and add a data path entry
            //for this target port
            String[] mTargetPortWWPNs = mExtendedAssignment.getSubsystemPorts();
            // One data path is written for each subsystem target port listed in the assignment; an
            // empty list writes none but still commits the masking info.
            for (int j = 0; j < mTargetPortWWPNs.length; j++) {
            Port mTargetPort = ExternalKeyManager.getPort(mTargetPortWWPNs[j], pParameter
                        .getStorageSubsystem().getSubsystemId(), cDBConnection);
                //construct properties table for the data path object
                mProperties = new Hashtable();
                putObjectIntoHashtable(mProperties, "INITIATOR_PORT_ID", pInitiatorPortID); //$NON-NLS-1$
                putObjectIntoHashtable(mProperties, "TARGET_PORT_ID", new Integer(mTargetPort.getPortId())); //$NON-NLS-1$
            
                //get VolumeDeviceNumber from the VolumeAssignments and write it to the DataPath
                String bLUNID = mExtendedAssignment.getVolumeDeviceNumber();
                
                //strip a leading "0x", the rest is parsed as hexadecimal number
                if (bLUNID != null && bLUNID.toLowerCase().startsWith("0x")) { //$NON-NLS-1$
                    bLUNID = bLUNID.substring(2);
                }
                if (bLUNID != null && bLUNID.length() > 0) {
                    // The volume device number is read as hexadecimal with or without a leading
                    // "0x", so "0x1A" and "1A" both become 26; any other non-hex text makes
                    // parseInt throw, which the catch below turns into a rollback and a
                    // TPCServerException. The same value goes into both DEVICE_LUN_ID and
                    // HOST_LUN_ID.
                    putObjectIntoHashtable(mProperties, "DEVICE_LUN_ID", new Integer(Integer.parseInt(bLUNID, 16))); //$NON-NLS-1$
                    putObjectIntoHashtable(mProperties, "HOST_LUN_ID", new Integer(Integer.parseInt(bLUNID, 16)));//$NON-NLS-1$           
                }
            
                //the mapping is independent and valid for all created data paths
                putObjectIntoHashtable(mProperties, "VOLUME_ID", new Integer(pVolumeID)); //$NON-NLS-1$
                putObjectIntoHashtable(mProperties, "MASKING_INFO_ID", new Integer(mInfo
                        .getMaskingInfoId()));//$NON-NLS-1$
                //call the mapper to try to put this DataPath into the DB
                mRes = pProcessor.handleEntity(bScannerID, "DataPath", mProperties, jobLogger); //$NON-NLS-1$
                Hashtable mInsertedRows = mRes.getInsertedRows();
                // A created-entity event is sent only when the mapper actually inserted a data
                // path row, not when it updated one.
                if (mInsertedRows.size() >0 && mInsertedRows.get(TResDataPathTable.getTablename())!=null) {
                    indicateCreatedEntity(TResDataPathTable.getTablename(),
                            (String) ((Hashtable) mInsertedRows.get(TResDataPathTable.getTablename())).get("DATA_PATH_ID"), AlertTopLevelType.STORAGESYSTEM, pParameter.getStorageSubsystem().getSubsystemId(), AlertCat.STORAGESYSTEM);
                }
                DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                        MapperResult.convertRowsToIdentifiers(mRes.getInsertedRows()));
                DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                        MapperResult.convertRowsToIdentifiers(mRes.getUpdatedRows()));
            }
            
            // Commit to allow the change detection to see the entity
            commit();
            mChangeDetection.complete(cDBConnection, mTouchedEntities, PROCESSID_PREFIX
                    + CIMOMManager.getUniqueNumberString(), AlertTopLevelType.STORAGESYSTEM,
                    pParameter.getStorageSubsystem().getSubsystemId(), AlertCat.STORAGESYSTEM);
            
        } catch (Exception e) {
            mLTH.traceError("Internal Error: Exception", e); //$NON-NLS-1$
            //rollback previously written data paths with successful result to stay in a consistent state for TPC
            rollback();
            throw DiskMessageHelper.getTPCServerException("HWN021503E", e, mLTH);                   //$NON-NLS-1$
            
        } finally {
            mLTH.exit(null);    
        }
    }
       
    
    /**
     * Updates a list of entries in the database using a TPC DiskCIMProcessor. 
     * 
     * @param pCOPs the list of CIMObjectPaths
     * @param pType the name of the entity type (CIM class name) represented by the passed COPs
     * @param pParameter the common parameter object
     * @param pProcessor the diskCIMProcessor that is used to update the database
     * @param pJobInfo information about the discover job calling the method
     * @throws DiskManagerTimeoutException 
     * @throws DiscoveryException
     */
    public void updateEntity(ArrayList pCOPs, String pType, ConfigurationParameter pParameter, DiskCIMProcessor pProcessor, JobInfo pJobInfo)
    throws DiskManagerTimeoutException, DiscoveryException {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "updateEntity",  //$NON-NLS-1$
                                             new Object[] {pCOPs, pParameter, pProcessor, pJobInfo});
        
        try {

            ChangeDetection mChangeDetection = new ChangeDetection(cDBConnection);
            HashMap mTouchedEntities = new HashMap();
            // An empty list writes nothing but still commits and runs change detection.
            for(int i = 0; i < pCOPs.size(); i++) {
                //get the cim Object path out of the list
                CIMObjectPath mCOP = (CIMObjectPath)pCOPs.get(i);
                
                //get the corresponding instance out of the CIM
                CIMInstance mInstance = pParameter.getCIMClientWrapper().getInstance(mCOP, false, true, null, mLTH);
                
                //convert the instance into a property hashtable
                Hashtable mProperties = 
                    CIMInstanceHelper.changeCIMInstanceToHashtable(mInstance);
                //Add the original CIM class name as property to the hashtable
                mProperties.put("originalcimclassname", //$NON-NLS-1$
                        pType);
                
                //call the mapper to try to put or update the instance into the DB
                String bScannerID = null;
                ILogger jobLogger= null;
                Request request = Router.getRouter().getRequest(pJobInfo.getDiscoverRequest());
                if (request != null) {
                    bScannerID= request.getScannerId();
                    jobLogger = request.getJobLogger();
                }
                
                // Every row is tagged with the subsystem ID so the mapper links it to the right
                // top-level system.
                putObjectIntoHashtable(mProperties, "ref_toplevelsystem_id", new Integer(pParameter.getStorageSubsystem() //$NON-NLS-1$ 
                                       .getSubsystemId()));    
                MapperResult mRes = pProcessor.handleEntity(bScannerID, mCOP.getObjectName(),mProperties,jobLogger);
                
                DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, 
                                                MapperResult.convertRowsToIdentifiers(mRes.getInsertedRows()));	
                DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, 
                                                MapperResult.convertRowsToIdentifiers(mRes.getUpdatedRows()));	
                
    		}
            
            // Commit to allow the change detection to see the entity
            commit();
            mChangeDetection.complete(cDBConnection, mTouchedEntities, PROCESSID_PREFIX
                    + CIMOMManager.getUniqueNumberString(), AlertTopLevelType.STORAGESYSTEM,
                    pParameter.getStorageSubsystem().getSubsystemId(), AlertCat.STORAGESYSTEM);
            
        } catch(WBEMException e) {
            // Only WBEMException is turned into a TPCServerException here; other exceptions pass
            // unchanged to the caller.
            e.printStackTrace();
            mLTH.traceError("Internal error: WBEMException", e); //$NON-NLS-1$
            throw DiskMessageHelper.getTPCServerException("HWN021503E", //$NON-NLS-1$
                                          "getCIMClientWrapper().getInstance", //$NON-NLS-1$
                                          e.toString(),
                                          e,
                                          mLTH);
        } finally {
            mLTH.exit(null);    
        }
    }

    /**
     * Deletes the data paths for each volume assignment with successfull result
     * found in the given asynchronous result.
     * @param pAsyncResult Asynchronous result of assigning volumes.
     * @param pParameter Volume assignment parameter
     */
    public void deleteMappings(TPCAsyncResult pAsyncResult, AssignmentParameter pParameter) {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteMappings",  //$NON-NLS-1$
                new Object[] {pAsyncResult});
        try {
            updateMappings(pAsyncResult, pParameter, false);
        } finally {
            mLTH.exit(null);
        }
    }
    
    /**
     * Deletes data paths of the given volume and initiator port.
     * @param pHostID
     * @param pVolumeID
     * @param pSubSystemId 
     * @return the masking info IDs of the deleted data paths
     * @throws SQLException
     */
    public List<Integer> deleteDataPath(Integer pHostID, int pVolumeID, int pSubSystemId)
            throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken,
                                                   this,
                                                   "deleteDataPath",
                                                   new Object[] {pHostID, new Integer(pVolumeID)});
        List<Integer> maskingInfoId = new ArrayList<Integer>();
        try {
            //construct a filter to delete the DataPath from the DB
            Hashtable mFilterHash = new Hashtable();
            // A null port ID deletes nothing and returns an empty list without committing.
            if(pHostID == null) {
                return maskingInfoId;
            }
            ColumnInfo mColumnInfoIPID = DataPath.getColumnInfo("INITIATOR_PORT_ID"); //$NON-NLS-1$
            putObjectIntoHashtable(mFilterHash, mColumnInfoIPID, pHostID);
            ColumnInfo mColumnInfoVID = DataPath.getColumnInfo("VOLUME_ID"); //$NON-NLS-1$
            // The filter matches every data path between this initiator port and this volume,
            // whatever the target port, so one call can remove several rows.
            putObjectIntoHashtable(mFilterHash, mColumnInfoVID, Integer.toString(pVolumeID));
            
            // Get the data_path_id to generate change detection
            DataPath.DataPathCursor mDPCursor = DataPath.getCursor(cDBConnection, mFilterHash, null);
            if (mDPCursor != null) {
                while (mDPCursor.next()) {
                    int mDataPathID = mDPCursor.getObject().getDataPathId();
                    // A masking info ID appears once for each deleted data path, so the list may
                    // hold duplicates.
                    maskingInfoId.add(mDPCursor.getObject().getMaskingInfoId());
                    indicateRemovedEntity(DataPath.getTablename(),
                                          String.valueOf(mDataPathID),
                                          AlertTopLevelType.STORAGESYSTEM,
                                          pSubSystemId,
                                          AlertCat.STORAGESYSTEM);
                }
                try {
                    // A failure while closing the cursor is ignored so the delete still runs.
                    mDPCursor.close();
                } catch (SQLException e) {
                    // ignore
                }
            }
            
            DataPath.deletes(cDBConnection, mFilterHash);

            // Commit to allow the change detection to see the entity
            commit();
        } finally {
            mLTH.exit(maskingInfoId);
        }
        return maskingInfoId;
    }

    
    /**
     * Rollbacks the current transaction on this connection.
     */
    protected void rollback() {
        // Without a connection, nothing is rolled back and nothing is reported.
        if (cDBConnection != null) {
            LogTraceHelper mLTH = null;
            try {
                cDBConnection.rollback();
            } catch (SQLException e) {
                // Tracing starts only when the rollback fails, so a successful rollback leaves no
                // trace entry.
                mLTH = LogTraceHelper.entry(cToken, this, "rollback", null); //$NON-NLS-1$
                mLTH.traceError("Internal error: SQLException", e);//$NON-NLS-1$
                throw DiskMessageHelper.getTPCServerException(
                        "HWN021503E", null, e, mLTH); //$NON-NLS-1$
            } finally {
                if (mLTH != null) {
                    mLTH.exit(null);
                }
            }
        }
    }
      
    /**
     * Retrieves the proxy object for the Event Monitor Service provided by the 
     * event correlator.
     *
     * @return the interface that provides the event correlator API
     */
    protected static IEventMonitorService getEventMonitorProxy() {
        // The proxy is bound once and then shared by all instances through the static field; the
        // check is not synchronized.
        if (eventMonitor == null) {
               eventMonitor = (IEventMonitorService) ServiceRegistry.bindLocal(
                       "SANEventCorrelatorFactory", //$NON-NLS-1$
                       IEventMonitorService.class);
        }
        return eventMonitor;
    }
    
    protected void indicateCreatedEntity(String pTableName, String pAutoID, 
    		AlertTopLevelType toplevelType, int toplevelId, AlertCat alertCat) {
    	// A new entity is reported as new, then as changing from state 0 to 1, then as a model
    	// update.
    	getEventMonitorProxy().handleNewDevice(cToken.getJobId(), pTableName, pAutoID, toplevelType, toplevelId, alertCat);
        getEventMonitorProxy().handleDeviceStateChange(cToken.getJobId(), pTableName, pAutoID, 0, 1, toplevelType, toplevelId, alertCat);
        getEventMonitorProxy().handleModelUpdate(cToken.getJobId());
    }
    
    protected void indicateRemovedEntity(String pTableName, String pAutoID, 
    		AlertTopLevelType toplevelType, int toplevelId, AlertCat alertCat) {
        // A removed entity is reported as changing from state 1 to 0, followed by a model update.
        getEventMonitorProxy().handleDeviceStateChange(cToken.getJobId(), pTableName, pAutoID, 1, 0, toplevelType, toplevelId, alertCat);
        getEventMonitorProxy().handleModelUpdate(cToken.getJobId());
    }    
    
    /**
     * Only a model update is sent; the table name and ID are not passed on.
     */
    protected void indicateModifiedEntity(String pTableName, String pAutoID) {
        getEventMonitorProxy().handleModelUpdate(cToken.getJobId());
    }
    
    /**
     * This overload is private and only forwards to the map-based updateMappings.
     */
    private void deleteMappings(String subsytemId, Map<Integer, Set<String>> unassignMapping) {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteMappings", //$NON-NLS-1$
                                                   new Object[] {subsytemId, unassignMapping});
        try {
            updateMappings(subsytemId, unassignMapping);
        } finally {
            mLTH.exit(null);
        }
    }

    

    /**
     * Updates the mappings form given unassignment mapping
     * @param subsytemId
     * @param unassignMapping
     */
    public void updateMappings(String subsytemId, Map<Integer, Set<String>> unassignMapping) {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "updateMappings", //$NON-NLS-1$
                new Object[] {unassignMapping});
        try {
            Set<Integer> keys = unassignMapping.keySet();
            // Each map key is a volume ID and its set holds host names; data paths are deleted for
            // every port of every host.
            for (Integer volSvid : keys) {
                Set<String> hostList = unassignMapping.get(volSvid);
                for (String host : hostList) {
                    List<Integer> portIDs = getPortIdsForHost(subsytemId, host);
                    for (Integer port : portIDs) {
                        // subsytemId must be a decimal integer string; otherwise parseInt throws
                        // and the catch rolls back.
                        deleteDataPath(port, volSvid, Integer.parseInt(subsytemId));
                    }
                }
            }
        } catch (Exception e) {
            mLTH.traceError("Internal error: Exception", e); //$NON-NLS-1$
            //issue a warning message to indicate the failure
            DiskMessageHelper.getTPCMessage("HWN021693W",null,null,mLTH); //$NON-NLS-1$
            //rollback previously written data paths with successful result to stay in a consistent state for TPC
            rollback();
        } finally {           
            mLTH.exit(null);    
        }    
    }
    
    /**
     * Deletes the Host which is no more present in TPC.
     * @param subsystemId
     * @param hostName
     */
    public void deleteHosts(String subsystemId, String hostName) {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteHosts()", //$NON-NLS-1$
                                                   new Object[] {subsystemId, hostName});
        Hashtable params = new Hashtable();
        ColumnInfo colInfo = TResMaskingInfoTable.getColumnInfo("HOST_ELEMENT_NAME"); //$NON-NLS-1$
        params.put(colInfo, hostName);
        colInfo = TResMaskingInfoTable.getColumnInfo("SUBSYSTEM_ID"); //$NON-NLS-1$
        params.put(colInfo, subsystemId);
        
        try {
            // Only host entries that no data path still refers to are deleted, so hosts that are
            // still in use stay in place.
            String mSQL = "delete FROM T_RES_MASKING_INFO where HOST_ELEMENT_NAME = ? and SUBSYSTEM_ID = ? and " +
               		"masking_info_id not in (select masking_info_id from t_res_data_path)"; //$NON-NLS-1$
            int mDBResult = ComplexQuery.sqlUpdate(cDBConnection, mSQL, params);
            mLTH.traceInfo("Deleted " + String.valueOf(mDBResult) + " rows from t_res_maskingInfo"); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (SQLException e) {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException(  
                    "HWN021503E", null, e, mLTH);  //$NON-NLS-1$
        } finally {
            // The commit in finally also runs after a failed delete, committing whatever else is
            // pending on the connection.
            commit();
            mLTH.exit(null);
        }
    }

    
    /**
     * Deletes the host which is no more present in TPC.
     * @param maskingInfoId
     * @param tpcOnly
     */
    public int deleteHosts(int maskingInfoId, boolean tpcOnly) {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteHosts()", //$NON-NLS-1$
                                                   new Object[] {maskingInfoId, tpcOnly});
        int mDBResult = 0;
        Hashtable<ColumnInfo, Object> params = new Hashtable<ColumnInfo, Object>();
        ColumnInfo colInfo = TResMaskingInfoTable.getColumnInfo("MASKING_INFO_ID"); //$NON-NLS-1$
        params.put(colInfo, maskingInfoId);
        // With tpcOnly set, only entries flagged as created here (TPC_CREATED = 1) can be removed.
        if (tpcOnly) {
            colInfo = TResMaskingInfoTable.getColumnInfo("TPC_CREATED"); //$NON-NLS-1$
            params.put(colInfo, (short) 1);
        }
        
        String mSQL = null;
        try {
            if (tpcOnly) {
                mSQL = "delete FROM T_RES_MASKING_INFO where MASKING_INFO_ID = ? " + //$NON-NLS-1$
                        "and TPC_CREATED = ? and MASKING_INFO_ID not in (select masking_info_id from t_res_data_path)"; //$NON-NLS-1$
            } else {
                mSQL = "delete FROM T_RES_MASKING_INFO where MASKING_INFO_ID = ? and MASKING_INFO_ID not in " + //$NON-NLS-1$
                        "(select masking_info_id from t_res_data_path)"; //$NON-NLS-1$
            }
            mLTH.traceHigh("Invoking query " + mSQL); //$NON-NLS-1$
            mDBResult = ComplexQuery.sqlUpdate(cDBConnection, mSQL, params);
            mLTH.traceInfo("Deleted " + String.valueOf(mDBResult) + " rows " // $NON-NLS-1$ //$NON-NLS-2$
                    + "from t_res_maskingInfo with masking_info_id="  // $NON-NLS-1$
                    + String.valueOf(maskingInfoId) + " and tpcOnly=" + String.valueOf(tpcOnly)); //$NON-NLS-1$
        } catch (SQLException e) {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException(  
                    "HWN021503E", null, e, mLTH);  //$NON-NLS-1$
        } finally {
            // The commit runs even when the delete threw.
            commit();
            mLTH.exit(mDBResult);
        }
        return mDBResult;
    }
    
    /**
     * Creates the masking info entry for the given storage hardware ID.
     * @param pParameter
     * @param st
     * @param pProcessor
     * @param pJobInfo
     * @throws SQLException
     */
    public MaskingInfo createMaskingInfo(AssignmentParameter pParameter, StorageHardwareID st, DiskCIMProcessor pProcessor, JobInfo pJobInfo)
            throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createMaskingInfo",
                                                   new Object[] {pParameter, st}); //$NON-NLS-1$ 
        // The hardware ID's InstanceID becomes the host ID that later lookups of this masking info
        // use.
        String hostId = (String) CIMInstanceHelper.getCIMProperyValue(st.getStorageHardwareIDInstance(), "InstanceID"); //$NON-NLS-1$
        int subsystemId = new Integer(pParameter.getStorageSubsystem().getSubsystemId());
        String hostElementName = (String) CIMInstanceHelper.getCIMProperyValue(st.getStorageHardwareIDInstance(), "ElementName"); //$NON-NLS-1$
        Short tpcCreated = null;
        if (st.isCreatedInTPC()) {
            tpcCreated = (short) 1;
        }
        MaskingInfo maskingInfo = null;
        try {           
            ChangeDetection mChangeDetection = new ChangeDetection(cDBConnection);
            maskingInfo = new MaskingInfo();
            maskingInfo.setSubsystemId(subsystemId);
            maskingInfo.setContollerCop(null);
            if (st.getWWPN() != null) {
                maskingInfo.setWwpn(st.getWWPN());
            }
            maskingInfo.setHostId(hostId);
            maskingInfo.setHostElementName(hostElementName);
            maskingInfo.setContollerCop(null);
            
            maskingInfo.setHostCaption((String)CIMInstanceHelper.getCIMProperyValue(st
                    .getStorageHardwareIDInstance(), "Caption")); //$NON-NLS-1$
            maskingInfo.setTpcCreated(tpcCreated);
            maskingInfo.setUpdateTimestamp(new Timestamp(new Date().getTime()));          
           
            // A new MaskingInfo always has an ID of zero or less, so this path always inserts.
            if (maskingInfo.getMaskingInfoId() <= 0) {
                //generate auto identifier to write it into the DB
                maskingInfo.setMaskingInfoId(AutoIdentifier.getIdentifier(1, 1));
                maskingInfo.insert(cDBConnection);                                          
            } else {
                maskingInfo.update(cDBConnection);
           }
           
            mChangeDetection = new ChangeDetection(cDBConnection);
            HashMap mTouchedEntities = new HashMap();       
            // Commit to allow the change detection to see the entity
            commit();
            // The row is read back by host ID and subsystem after the commit to get its stored ID.
            maskingInfo = getMaskingInfo(hostId,subsystemId);            
            indicateModifiedEntity(TResMaskingInfoTable.getTablename(), (new Integer(
                    maskingInfo.getMaskingInfoId())).toString());
            LinkedList list = new LinkedList();
            list.add(String.valueOf(maskingInfo.getMaskingInfoId()));
            // The masking info ID is listed under the port table name for change detection.
            mTouchedEntities.put(TResPortTable.getTablename(), list);
            mChangeDetection.complete(cDBConnection, mTouchedEntities, PROCESSID_PREFIX
                    + CIMOMManager.getUniqueNumberString(), AlertTopLevelType.STORAGESYSTEM,
                    subsystemId, AlertCat.STORAGESYSTEM);
        } catch (Exception e) {
          // Failures are traced and rolled back but not thrown; the returned object may then be
          // null or not yet stored.
          mLTH.traceError("Internal Error: Exception", e);
          rollback();            
        }
        mLTH.exit(maskingInfo);
        return maskingInfo;
    }
    
    /**
     * Looks up the port with the given key and creates it if it is not found and creation is allowed.
     */
    private Port getPort(String mPortKey, int subsysId, boolean pCreate, LogTraceHelper mLTH) throws SQLException {
        Port mInitiatorPort = null;
        try {
            /*Try to find the port with the given WWPN, ignoring the case*/
            String bPort = ParameterHelper.getPortIgnoreCase(mPortKey, cDBConnection);
            mInitiatorPort = ExternalKeyManager.getPort(bPort, subsysId, cDBConnection);                      
        } catch(EntityNotFoundException e) {
            // During deletion a missing port is an error; during creation it is created instead.
            if(!pCreate) {
                TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);//$NON-NLS-1$
                //write error trace to log with information that the port for this ID could not be found in the DB, maybe has been removed
                mLTH.traceError("Port " + mPortKey + "was not found in the database.",//$NON-NLS-1$ //$NON-NLS-2$
                                bEx);
                throw bEx;
            }
             //The port could not be found and must be created
            mInitiatorPort = createPort(mPortKey, subsysId);
        }
        return mInitiatorPort;
    }

}
