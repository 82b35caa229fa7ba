package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.Dedicated;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;

/**
 * this handler deals with modification of top-level systems 
 *
 */
public class SubsystemModificationHandler           extends SubsystemIndicationHandler
                                                    implements ICIMIndicationHandler {
    public static final String COPYRIGHT =
      "\n    Licensed Materials - Property of Example\n    5608-VC4\n    (c) Copyright Example Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n";

    /**
     * the Registration Data for this CIM Indication Handler
     */
    public static RegistrationData[] getRegistrationData() {
        // set up the registration data
        RegistrationData mR1 = new RegistrationData("CIM_ComputerSystem", "CIM_InstModification");
        // These registrations route modification indications for vendor top-level and cluster
        // classes, as well as the generic CIM_ComputerSystem, to this handler.
        RegistrationData mR2 = new RegistrationData("IBMTSESS_StorageSystem", "CIM_InstModification");
        RegistrationData mR3 = new RegistrationData("IBMTSESS_Cluster", "CIM_InstModification");
        RegistrationData mR4 = new RegistrationData("IBMTSSVC_Node", "CIM_InstModification");
        RegistrationData mR5 = new RegistrationData("IBMTSSVC_Cluster", "CIM_InstModification");
        RegistrationData mR6 = new RegistrationData("CIM_Cluster", "CIM_InstModification");
        
        // build up the registration data
        return new RegistrationData[] {
                                       mR1, mR2, mR3, mR4, mR5, mR6
                                       };
    }

    public SubsystemModificationHandler(String pIndicationClassname,  String pCIMClassname, CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }


    /**
     * handler of the incoming cim indication: persists the top-level system and,
     * if the source instance is a subsystem of it, the subsystem as well, then
     * completes change detection for the touched entities.
     */
    @Override
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handle", null);
        try {

            // These are numeric codes for the CIM Dedicated property. Only Switch and
            // Media_Library are compared in this method.
            int DEDICATED_Storage = 3;
            int DEDICATED_Switch = 5;
            int DEDICATED_Block_Server = 15;
            int DEDICATED_Storage_Virtualizer = 21;
            int DEDICATED_Media_Library = 22;

            DBConnection mConn = null;
            
            CIMInstance mSubsystem;
            CIMInstance mToplevelSystem;
            try {
                // find top-level system instance 
                mSubsystem = getEvent().getSourceInstance();
                mToplevelSystem = getTopLevelSystemInstance(mSubsystem);
                // The SMI-S version is taken from the top-level system and then used to choose
                // both mappers below.
                mSMISVersion = getSMISVersion(mToplevelSystem);
            }
            catch (WBEMException pE) {
                // Checked CIM and timeout failures are wrapped unchecked, so the handler aborts
                // before any database work is done.
                throw new RuntimeException(pE);
            }
            catch (DiskManagerTimeoutException pE) {
                throw new RuntimeException(pE);
            }


            // see if the top-level system is a switch or a tape library
            boolean isSwitch = false;
            boolean isTape = false;
            // Dedicated is an array property. Its value is walked only when it arrives as a
            // Vector, and each element is cast to UnsignedInteger16.
            CIMProperty bDediV = mToplevelSystem.getProperty("Dedicated");
            Object bO = bDediV.getValue();
            if (bO instanceof Vector) {
                Vector bDedications = (Vector)bO;
                for (int bI = 0; bI < bDedications.size(); bI++) {
                    UnsignedInteger16 bUI16 = (UnsignedInteger16)bDedications.get(bI);
                    // The loop stops at the first Switch or Media_Library entry, so at most one of
                    // isSwitch and isTape becomes true. Neither flag is read later in this method.
                    if (bUI16.intValue() == DEDICATED_Switch) {
                        isSwitch = true;
                        mLTH.traceInfo("Found switch as top level system");
                        break;
                    } else if (bUI16.intValue() == DEDICATED_Media_Library) {
                        isTape = true;
                        mLTH.traceInfo("Found tape as top level system");
                        break;
                    }
                }
            }
            MapperRouter mRouter = MapperRouter.getMapperRouter();
            // collect the properties of the top-level system
            Hashtable mParamsToplevelSystem = CIMInstanceHelper.getAllPropertiesIntoHashTable(mToplevelSystem);
            // add information about source service url and namespace
            String mServiceUrl = getEvent().getCIMOM().getServiceUrl();
            // The service URL and namespace let the mapper record where the instance came from.
            mParamsToplevelSystem.put("ref_serviceurl", mServiceUrl);
            mParamsToplevelSystem.put("ref_namespace", mToplevelSystem.getObjectPath().getNamespace());

            Hashtable mParamsSubsystem = null;
            DBAttributeMapper mSubsystemMapper = null;

            // If the source instance is itself the top-level system, only one mapper runs and the
            // subsystem params and mapper stay null.
            if (!mToplevelSystem.equals(mSubsystem)) {
                // only create the Params and Mapper for the subsystem if it really is a subsystem and not the top-level system
                mParamsSubsystem = CIMInstanceHelper.getAllPropertiesIntoHashTable(mSubsystem);
                // add information about source service url and namespace
                mParamsSubsystem.put("ref_serviceurl", mServiceUrl);
                mParamsSubsystem.put("ref_namespace", mSubsystem.getObjectPath().getNamespace());
                mSubsystemMapper = mRouter.findMapper(getCIMClassname(), mSMISVersion, null, null, null, GENERIC_CLASS);
            }

            // the top-level system is mapped using Dedicated.BLOCK_SERVER
            DBAttributeMapper mToplevelSystemMapper = mRouter.findMapper(mToplevelSystem.getClassName(), mSMISVersion, null, null, Dedicated.getValue(Dedicated.BLOCK_SERVER), GENERIC_CLASS);
            
            ChangeDetection mChangeDetection = null;            

            try {
                // get a connection for (all) interactive mappers
                DBConnPoolDataSource mConnPool = DBConnPoolDataSource.getInstance();
                mConn = (DBConnection) mConnPool.getPooledConnection();
                // get a change detection object
                mChangeDetection = new ChangeDetection(mConn);
                // create containers for modifications to be handled
                Hashtable mTouchedEntities = new Hashtable();
                // now run all mappers for this CIMIndication
                MapperResult mMapperResult = mToplevelSystemMapper.persist(mConn, mParamsToplevelSystem, pProcessID);
                // indicate changed rows in that result
                DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mMapperResult.getInsertedRows()));
                DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mMapperResult.getUpdatedRows()));
                if (mSubsystemMapper!=null && mParamsSubsystem!=null) {
                    // putAll overwrites any subsystem property that has the same key as a
                    // top-level reference.
                    mParamsSubsystem.putAll(mMapperResult.getKeyReferences());
                    mMapperResult = mSubsystemMapper.persist(mConn, mParamsSubsystem, pProcessID);
                    // indicate changed rows in that result
                    DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mMapperResult.getInsertedRows()));
                    DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mMapperResult.getUpdatedRows()));
                }
                
                // This first commit makes the mapper writes durable before change detection runs
                // on the same connection.
                mConn.commit();
                
                // The top-level id is read from the subsystem params, which received it through
                // the putAll above, or else from the top-level key references, and is parsed as a decimal int.
                String mSubsystemID = (String) (mParamsSubsystem != null
                        ? mParamsSubsystem.get("ref_toplevelsystem_id")
                        : mMapperResult.getKeyReferences().get("ref_toplevelsystem_id"));
                // complete change detection for the touched entities
                mChangeDetection.complete(mConn,
                                          mTouchedEntities,
                                          pProcessID,
                                          TPCEvent.AlertTopLevelType.STORAGESYSTEM,
                                          Integer.parseInt(mSubsystemID),
                                          TPCEvent.AlertCat.STORAGESYSTEM);
                
                
                // A second commit is needed because change detection writes its own rows.
                mConn.commit();
                
                // now inform event monitor about changed model
                Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);

            }
            catch (SQLException e) {
                // rollback the database changes
                try {
                    if (mConn!=null) {
                        // Only SQLExceptions trigger a rollback. If the rollback itself fails, the
                        // original exception is still the one reported.
                        mConn.rollback();
                    }
                } catch (SQLException pE) {
                    throw new RuntimeException(e);
                }
                throw new RuntimeException(e);
            }
            finally {
                try {
                    // close any connections
                    if (mConn!=null) {
                        // The pooled connection is closed on every path. A failure while closing
                        // is also raised, and it replaces any exception already in flight.
                        mConn.close();
                    }
                }
                catch (SQLException pEx1) {
                    throw new RuntimeException(pEx1);
                }
            }
        }
        finally {
            mLTH.exit(null);
        }
        return HandlingResult.SUCCESS;
    }
}
