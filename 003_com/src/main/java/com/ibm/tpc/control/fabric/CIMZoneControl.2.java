package com.ibm.tpc.control.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset;
import com.ibm.tpc.infrastructure.database.objects.ZoneDatasource;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public class CIMZoneControl extends ZoneControlAgent{
    static final String className = CIMZoneControl.class.getName();
    protected Vector openTxns;
    protected Object openTxnsVectorLock = null;

    private CIMZoneManagement cimZoning = null;
    
    private static int ZSET_ACTIVATION_RETRY_INTERVAL_DEFAULT = 20000; //millisecs
    private static int ZSET_ACTIVATION_RETRY_MAX_COUNT_DEFAULT = 9;
    

    // Key is zoneset name.
    // Value is an instance of CIMObjectPath.
    public static HashMap createdZoneSetCOPs = new HashMap();


    /**
     * Command fan-out from the task flows down through the layers and is
     * executed by calling "sendCommandsToSwitch".
     * This override sends the commands specific to CIM zone control.
     *
     * @param SAN Fabric name
     * @param newZSetsZones  New zone definition
     * @param oldZSetsZones Initial zone definition
     * @param zone_db_code
     *            Type of updates to write to the database
     * @return 0 if successful, otherwise error code..
     */
    @Override
    protected int sendCommandsToSwitch(String SAN, ZoneDefinition newZSetsZones, ZoneDefinition oldZSetsZones,
            int zone_db_code)
    {
        String methodName = "sendCommandsToSwitch";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        // Check of the desired Zone Definition is valid
        int rc = checkDesiredZoneDefinition(SAN, oldZSetsZones, newZSetsZones);
        // The capabilities map is cleared even when the check fails, before the early return.
        this.clearCapabilitiesMap(SAN);

        // The check failed
        if (rc != 0) {
            return rc;
        }

        int retVal = 0;
 
        DBConnection mDBC = ServiceUtils.getConnection();
        CIMOMSelector.FabricConnectionData handle = null;

        handle = (CIMOMSelector.FabricConnectionData) SANtoHandle.get(SAN);

        /*
         * If an active zone set has been defined in the new zone definition,
         * it is activated after the transaction has been committed.
         */

        ZoneSet currentActZSet = oldZSetsZones.getActiveZoneSet();
        ZoneSet desiredActZSet = newZSetsZones.getActiveZoneSet();

        boolean apply_active = false;
        
        // Only codes 1 and 2 allow the active zone set to change.
        if (zone_db_code == 1 || zone_db_code == 2) {
            apply_active = true;
        }

        try {
            // Attempt to deactivate the existing zone set if necessary
            rc = deactivateIfNecessary(oldZSetsZones, newZSetsZones, SAN, handle, mDBC);

            if (rc != 0) {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                            "Error occurred while sending zoning commands to SAN " + SAN + ".");
                }
                return rc;
            }

            /*
             * Cycle through the newZSetsZones data and set each zoneset
             */
            rc = this.setZoneData(SAN, newZSetsZones, zone_db_code);

            if (rc != 0) {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                            "Error occurred while sending zoning commands to SAN " + SAN + ".");
                }
                return rc;
            }

            int commit_err = 0;
            // A failed commit returns at once, so no activation is attempted on a fabric whose
            // transaction did not commit.
            commit_err = this.commitCIMTransaction(handle);

            if (commit_err != 0) {
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Unable to commit transaction to SAN "
                            + SAN + ".  Err = " + commit_err);

                msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimCommitTransaction",
                        new Object[] { SAN });

                retVal = commit_err;
                return retVal;
            }

            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Commited transaction with SAN: " + SAN);
            }


            // Activation and deactivation happen only after a successful commit, and only for
            // zone_db_code 1 or 2; any other code leaves the active zone set unchanged on the
            // switch.
            if (apply_active && (desiredActZSet != null || currentActZSet != null)) {
                // Handle the case where a new zone set should be activated
                if (desiredActZSet != null) {
                    // The last argument selects which zone set record is read; 0 is used for the
                    // set to activate, 1 for the currently active set.
                    Zset mZS = getZoneSetFromDB(mDBC, desiredActZSet.getName(), handle.getFabricWwn(), (short) 0);
                    CIMObjectPath mActZoneSetPath = null;
                    try {
                        CimkeyZset mActZoneSetKey = ExternalKeyManager.getZsetCIM(mZS.getZsetId(), handle.getConnData()
                                .getCimNamespaceId(), mDBC);
                        mActZoneSetPath = ExternalKeyManager.getCIMObjectPath(mActZoneSetKey, handle.getConnData()
                                .getCimNamespace());
                    }
                    catch (Exception e) {
                        // When the zone set has no stored CIM key yet, the path cached in
                        // createdZoneSetCOPs under its name is used; that may be null if the set
                        // was never cached.
                        mActZoneSetPath = (CIMObjectPath) createdZoneSetCOPs.get(desiredActZSet.getName());
                    }

                    rc = this.activateZoneSetCIM(handle, mActZoneSetPath);
                    
                    // Retry activation while it fails with CIM error 8776
                    if ( (rc % 10000 == 8776) && (FabricDbAccess.isBrocadeWWN(SAN) || FabricDbAccess.isIBMWWN(SAN)) && (!FabricDbAccess.isHeterogeneousFabricWWN(SAN)) ) {
                   
                        int retryCount = 0;
                        int retry_interval = ZSET_ACTIVATION_RETRY_INTERVAL_DEFAULT;
                        int retry_max = ZSET_ACTIVATION_RETRY_MAX_COUNT_DEFAULT;
                        // retry is performed only on Brocade and IBM switches of non-heterogeneous fabrics
                      
                        // read the configuration settings for the max zoneset activation retry count and retry interval from T_RES_CONFIG_DATA
                        
                        ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal(
                                "ConfigService", ISANDBParmsServiceR2.class);
                        
                        // If the config service cannot be bound, the class defaults are used
                        // without any trace.
                        if (configSvcProxy != null) {
                            try { 
                                // Both settings are parsed in one try block, so if the count fails
                                // to parse the interval already read is kept while the count stays
                                // at its default.
                                String mDBConfigRetryInterval = configSvcProxy.getProperty("FabricCIMZSetActivationRetryInterval", "CIM");
                                retry_interval = Integer.parseInt(mDBConfigRetryInterval);

                                String mDBConfigRetryCount = configSvcProxy.getProperty("FabricCIMZSetActivationRetryMaxCount", "CIM");
                                retry_max = Integer.parseInt(mDBConfigRetryCount);

                            } catch (Exception e) {
                                if (traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_WARN, this, methodName, "Unable to parse Zone Control interval " +
                                           "and retry settings from T_RES_CONFIG_DATA. Using TPC's defaults for " + SAN, e);
                                }
                            }   
                        }
                      
                        // The loop runs while the result's last four digits are 8776 and at most
                        // retry_max more attempts have been made; retryCount is already
                        // incremented when the trace runs, so the logged retry number is one
                        // higher than the attempts made so far. With the defaults this is up to 9
                        // retries 20000 ms apart, about 3 minutes of waiting.
                        while ((rc % 10000 == 8776) && (retryCount++ < retry_max)) {
                            // wait the configured retry interval
                            try {
                            Thread.sleep(retry_interval);
                            } catch (InterruptedException ie) { }
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                                        "Retrying zoneset activation.  Fabric: " + SAN + "; Retry number: " + (retryCount+1));
                            } 
                            rc = this.activateZoneSetCIM(handle, mActZoneSetPath);
                        }
                    
                    }

                    if (rc != 0) {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Unable to activate ZoneSet "
                                    + desiredActZSet.getName() + " on SAN " + SAN + ".  Err = " + rc);

                        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                                "ZoneControl_ErrBrocadeActivateZoneSet", desiredActZSet.getName(), SAN);

                        // Activation failure is stored in retVal rather than returned, so the
                        // connection is still closed in the finally block.
                        retVal = rc;
                    }
                    else if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "Activated ZoneSet: " + desiredActZSet.getName() + ", SAN: " + SAN);
                    }
                }
                else if (desiredActZSet == null) {
                    Zset mZS = getZoneSetFromDB(mDBC, currentActZSet.getName(), handle.getFabricWwn(), (short) 1);
                    CIMObjectPath mActZoneSetPath = null;
                    try {
                        CimkeyZset mActZoneSetKey = ExternalKeyManager.getZsetCIM(mZS.getZsetId(), handle.getConnData()
                                .getCimNamespaceId(), mDBC);
                        mActZoneSetPath = ExternalKeyManager.getCIMObjectPath(mActZoneSetKey, handle.getConnData()
                                .getCimNamespace());
                    }
                    catch (Exception e) {
                        mActZoneSetPath = (CIMObjectPath) createdZoneSetCOPs.get(currentActZSet.getName());
                    }

                    // Only directly deactivate the current zone set if
                    // it is still in the newZDef
                    if ((newZSetsZones.getZoneSet(currentActZSet.getName()) != null))
                    {
                        rc = this.deactivateZoneSetCIM(handle, mActZoneSetPath);
                        
                        // Retry deactivation while it fails with CIM error 8776
                        if ( (rc % 10000 == 8776) && (FabricDbAccess.isBrocadeWWN(SAN)) && (!FabricDbAccess.isHeterogeneousFabricWWN(SAN)) ) {
                       
                            int retryCount = 0;
                            int retry_interval = ZSET_ACTIVATION_RETRY_INTERVAL_DEFAULT;
                            int retry_max = ZSET_ACTIVATION_RETRY_MAX_COUNT_DEFAULT;
                            // retry is performed only on Brocade switches of non-heterogeneous fabrics
                          
                            // read the configuration settings for the max zoneset activation retry count and retry interval from T_RES_CONFIG_DATA
                            
                            ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal(
                                    "ConfigService", ISANDBParmsServiceR2.class);
                                    
                            if (configSvcProxy != null) {
                                try { 
                                    String mDBConfigRetryInterval = configSvcProxy.getProperty("FabricCIMZSetActivationRetryInterval", "CIM");
                                    retry_interval = Integer.parseInt(mDBConfigRetryInterval);
    
                                    String mDBConfigRetryCount = configSvcProxy.getProperty("FabricCIMZSetActivationRetryMaxCount", "CIM");
                                    retry_max = Integer.parseInt(mDBConfigRetryCount);
    
                                } catch (Exception e) {
                                    if (traceLogger.isLogging()) {
                                        traceLogger.text(IRecordType.TYPE_WARN, this, methodName, "Unable to parse Zone Control interval " +
                                                "and retry settings from T_RES_CONFIG_DATA. Using TPC's defaults for " + SAN, e);
                                    }
                                 }   
                             }
                          
                            // Same bounded retry as for activation: at most retry_max further
                            // deactivation calls, each after sleeping retry_interval milliseconds;
                            // an interrupt during the sleep is swallowed and the retry goes ahead.
                            while ((rc % 10000 == 8776) && (retryCount++ < retry_max)) {
                                // wait the configured retry interval
                                try {
                                Thread.sleep(retry_interval);
                                } catch (InterruptedException ie) { }
                                if (traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                                            "Retrying zoneset deactivation.  Fabric: " + SAN + "; Retry number: " + (retryCount+1));
                                } 
                                rc = this.deactivateZoneSetCIM(handle, mActZoneSetPath);
                             }
                        
                        } 
                        
                         if (rc != 0) {
                            

                            if (traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                                        "Unable to deactivate ZoneSet " + currentActZSet.getName() + " on SAN "
                                                + SAN + ".  Err = " + rc);

                            msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                                    "ZoneControl_ErrCIMDeactivateZoneSet", currentActZSet.getName(), SAN);

                            retVal = rc;
                        }
                        else if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "Deactivated ZoneSet: " + currentActZSet.getName() + ", SAN: " + SAN);
                        }
                    }
                }
            }
            // The commit and the zone data were already applied, so a nonzero value here reports
            // only an activation or deactivation failure.
            return retVal;
        }
        finally {
            // The connection is always closed, including on the early returns above; close errors
            // do not change the return code.
            try {
                if (mDBC != null) {
                    mDBC.close();
                }
            }
            catch (Exception e) {
                // Close failures are only traced
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
                }
            }
        }
    }

    /**
     * Records the handle as an open transaction.
     */
    @Override
    protected int activateTransactionNative(int fab_ws_handle)
    {
        String methodName = "activateTransactionNative";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        int rc = 0;

        // The handle is added under the lock, and notifyAll wakes any threads waiting on the
        // open-transaction list.
        synchronized (openTxnsVectorLock) {
            openTxns.add(new Integer(fab_ws_handle));
            openTxnsVectorLock.notifyAll();
        }

        // rc is always 0 here, so no error code is ever produced.
        if (rc != 0) {
            rc = getCIMErr(rc) + 10000;
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return rc;
    }

    /**
     * Records the handle as an open transaction and begins a CIM transaction
     * on the fabric's zone service.
     */
    @Override
    protected int activateTransactionNative(CIMOMSelector.FabricConnectionData fab_ws_handle)
    {
        String methodName = "activateTransactionNative";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        int rc;

        synchronized (openTxnsVectorLock) {
            openTxns.add(fab_ws_handle);
            openTxnsVectorLock.notifyAll();
            // rc is overwritten by the begin call below; 1111 is never returned.
            rc = 1111;
        }

        try
        {
            rc = cimZoning.activateTransaction(fab_ws_handle.getZoneServiceCop(),
                    fab_ws_handle.getFabricWwn());
            if (rc != 0) {
                msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimStartTransaction",
                        new Object[] { fab_ws_handle.getFabricWwn() });
                // Transaction start errors are reported as the CIM error plus 10000.
                rc = getCIMErr(rc) + 10000;
            }
        }
        catch (Exception exception)
        {
            // Any exception while beginning the transaction maps to CIM error 8004 in the 10000
            // range, and the exit trace is skipped. The handle stays in openTxns.
            return getCIMErr(8004) + 10000;
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return rc;
    }

    /**
     * SMIS: This gets called, but does nothing. We don't have this information
     * readily available.
     */
    @Override
    protected String getCurrentZoningInfoNative(int fab_ws_handle)
    {
        String methodName = "getCurrentZoningInfoNative";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        // Returns a fixed marker string and never queries the fabric.
        String currentZoningInfo = "not used for SMIS Zone Control";

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return currentZoningInfo;
    }

    /**
     * Closes the connection between the Fabric Manager and the
     * switch; there is nothing to close for a numeric handle.
     */
    @Override
    protected int closeSessionNative(int fab_ws_handle)
    {
        String methodName = "closeSessionNative";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        int rc = 0; // Success
        // rc is always 0, so this branch never runs.
        if (rc != 0) {
            rc = getCIMErr(rc) + 240000;
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return rc;
    }

    /**
     * Closes the connection between the Fabric Manager and the fabric.
     */
    @Override
    protected int closeSessionNative(CIMOMSelector.FabricConnectionData fab_conn_handle)
    {
        String methodName = "closeSessionNative";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        int rc = cimZoning.closeSession(fab_conn_handle.getFabricWwn(), fab_conn_handle
                .getZoneServiceCop());
        if (rc != 0) {
            msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimCloseSession", new Object[] {
                    fab_conn_handle.getFabricWwn() });
            // Close-session errors are reported in the 240000 range.
            rc = getCIMErr(rc) + 240000;
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return rc;
    }

    /**
     * Creates a CIM session for the fabric through its SMI-S agent.
     * 
     * @return the result code of the session, or 1111 if none was obtained.
     */
    private int establishCIMSession(String fabricWWN, CIMOMSelector.FabricConnectionData handle)
    {
        String methodName = "establishCIMSession";
        int result = 1111;
        CIMOMSelector.SwitchConnectionData switchConn = null;

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "wwn = " + fabricWWN);
        }
        try
        {
            // get the base cimom, the namespace and the switch to build
            // switchConnectionData
            ZoneDatasource bSmisAgent = this.getZoneDataSource(fabricWWN);
            String bNameSpace = CimomDbAccess.getNamespaceFrmCimom2Namespace(bSmisAgent.getNamespaceId(), bSmisAgent
                    .getDataSourceId(), null);
            CIMOM bCimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(bSmisAgent.getDataSourceId());

            // ArrayList stores the switches of the SAN, queried by wwn
            ArrayList bSwitchList = FabricDbAccess.getSwitchFrmCimkeyswitch(bSmisAgent.getNamespaceId(), fabricWWN,
                    (short) -1);
            // Only the first switch is used
            String bSwitch = null;
            // If the fabric has no switches, bSwitch stays null and that null is passed to the
            // mapping lookup.
            if (bSwitchList != null && bSwitchList.size() > 0)
                bSwitch = ((String[]) bSwitchList.get(0))[0];
            CimkeySwitch bSwitchMapping = CIMOMSelectorDbHelper.Switch.getCimNamespaceMapping(bSwitch, bSmisAgent
                    .getNamespaceId());
            CIMObjectPath bPath = ExternalKeyManager.getCIMObjectPath(bSwitchMapping, bNameSpace);

            switchConn = new CIMOMSelector.SwitchConnectionData(bCimom, bSwitch, bNameSpace, bSmisAgent.getNamespaceId(), bPath);
        }
        catch (Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }

        try
        {
            TPCResult mResult = cimZoning.establishSession(switchConn, handle, fabricWWN);

            // A null result leaves the 1111 return value.
            if (mResult != null)
                result = mResult.getRc();
        }
        catch (Exception e)
        {
            msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimEstablishSession",
                    new Object[] { fabricWWN });
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return result;
    }

    private int commitCIMTransaction(CIMOMSelector.FabricConnectionData fab_ws_handle)
    {
        String methodName = "commitCIMTransaction";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        // A failed commit is rolled back only for DCFM integrated agents;
        // if the agent type can't be determined, it is assumed to be one
        boolean isDCFMIA=true;
        try {
                String cimomlevel=fab_ws_handle.getCimom().getSoftwareLevel();
                CIMObjectPath zscop=fab_ws_handle.getZoneServiceCop();
                // The instance is built only from the key properties of the zone service path, so
                // CreationClassName has to be one of those keys; otherwise the lookup throws and
                // the default above is kept.
                CIMInstance zsinst=new CIMInstance(zscop,zscop.getKeys());
                String ccname = zsinst.getProperty("CreationClassName").getValue().toString();
                isDCFMIA=FabricDbAccess.isDCFMIntegratedAgent(cimomlevel, ccname, null); 
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            isDCFMIA = true;
        }

        int rc = 1111;

        try {
            rc = this.cimZoning.commitTransaction(fab_ws_handle.getZoneServiceCop());
        } catch (Exception e) {
            msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimCommitTransaction",
                    new Object[] { fab_ws_handle.getFabricWwn() });
            // Roll back to free the lock on the transaction
            if (isDCFMIA) {
                try {
                    this.cimZoning.rollbackTransaction(fab_ws_handle.getZoneServiceCop());
                } catch (Exception exe) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, exe);
                }
            }
            // A commit exception maps to CIM error 8004 in the 230000 range; the handle is left in
            // openTxns.
            return getCIMErr(8004) + 230000;
        }

        
        // On failure, roll back to free the lock on the transaction
        if (rc == 0) {
            synchronized (openTxnsVectorLock) {
                // The handle passed in is removed as soon as any non-null entry is seen, by
                // equality rather than by identity.
                for (Iterator iter = openTxns.iterator(); iter.hasNext();)
                {
                    CIMOMSelector.FabricConnectionData test_handle = (CIMOMSelector.FabricConnectionData) iter.next();

                    if (test_handle != null) {
                        openTxns.remove(fab_ws_handle);
                        break;
                    }
                }
                openTxnsVectorLock.notifyAll();
            }
        } else {
            // Rollback after a failed commit happens only for DCFM integrated agents; its own
            // failure is only logged and the commit error is still returned.
            if (isDCFMIA) {
                try {
                    this.cimZoning.rollbackTransaction(fab_ws_handle.getZoneServiceCop());
                } catch (Exception exe) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, exe);
                }
            }

            rc = getCIMErr(rc) + 230000;
        }    
        
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return rc;
    }

    private int rollbackCIMTransaction(CIMOMSelector.FabricConnectionData fab_ws_handle)
    {
        String methodName = "rollbackCIMTransaction";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        int rc = 1111;

        try {
            rc = this.cimZoning.rollbackTransaction(fab_ws_handle.getZoneServiceCop());
            if (rc != 0) {
                msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimRollbackTransaction",
                        new Object[] { fab_ws_handle.getFabricWwn() });
                // Rollback errors use the 20000 range; on success the handle is removed only if it
                // is the same object reference.
                rc = getCIMErr(rc) + 20000;
            } else {
                synchronized (openTxnsVectorLock) {
                    for (Iterator iter = openTxns.iterator(); iter.hasNext();)
                    {
                        CIMOMSelector.FabricConnectionData test_handle = (CIMOMSelector.FabricConnectionData) iter.next();

                        if (test_handle != null) {
                            if (test_handle == fab_ws_handle) {
                                openTxns.remove(test_handle);
                                break;
                            }
                        }
                    }
                    openTxnsVectorLock.notifyAll();
                    if (traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Rolled back transaction.");
                }
            }

        } catch (Exception e) {
            msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimRollbackTransaction",
                    new Object[] { fab_ws_handle.getFabricWwn() });
            // A rollback exception maps to CIM error 8004 plus 20000 and leaves openTxns
            // unchanged.
            return getCIMErr(8004) + 20000;
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return rc;
    }

    @Override
    public int readCurrentZoneDefinition(String SANWwn, ZoneDefinition currentZDef) throws Exception
    {
        // This always returns 1111 and leaves currentZDef unchanged.
        int status = 1111;

        String methodName = "readCurrentZoneDefiniton";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_API, className, methodName);

        return status;
    }

}
