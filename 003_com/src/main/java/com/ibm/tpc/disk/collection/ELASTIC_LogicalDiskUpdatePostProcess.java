/*
 * Propagates status from child logical disks up to the parent logical disk behind each file
 * system, then recalculates a cluster's capacity and free-space figures in the database. process
 * covers every detectable cluster of one subsystem, and processOnOneFilesystem covers one file
 * system named by a three-part key. Both follow the same path: read the highest consolidated
 * status of the detectable children, persist it through the mapper (which commits), record the
 * file system with helper code 2, and finally run the stat-computer updates. Each entry point
 * opens its own connection, rolls back and rethrows on failure, and closes it in finally. Work is
 * committed step by step, so steps that finished before a failure stay committed.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.api.impl.NASReportingOperationsHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.StatComputer;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Volgroup;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.SONAS_NSDToLogicalDiskDBMapper;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import javax.cim.CIMObjectPath;

public class ELASTIC_LogicalDiskUpdatePostProcess extends DiscoverProcess
{
    /**
     * Selector codes for the type argument of getLogicalDiskStatus. OSTATUS picks the operational
     * status column; any other value, CSTATUS included, picks the consolidated status column.
     */
    private static final short SIZE = 1;
    private static final short AVAIL_SIZE = 2;
    private static final short CSTATUS = 3;
    private static final short OSTATUS = 4;

  
    /**
     * Creates new ELASTIC_LogicalDiskUpdatePostProcess.
     */
    public ELASTIC_LogicalDiskUpdatePostProcess()
    {
        // Delegates to the protected constructor with a fixed process name.
        this("ELASTIC logical disk update Post Processing");
    }
   

    /**
     * Creates new ELASTIC_LogicalDiskUpdatePostProcess.
     * 
     * @param pName The process name
     */
    protected ELASTIC_LogicalDiskUpdatePostProcess(String pName)
    {
        // The name array and the type array are parallel: the i-th parameter name expects the i-th
        // type. For example, CIMOM expects a String[] and TL_CS a CIMObjectPath.
        super(pName, false,
                new String[]
                        { "DEVICEID", "SUBSYSTEMID", "CIMOM", "TL_CS", "MODEL", "VENDOR", "CIMOMSWLVL" },
                new String[]
                        { String.class.getName(),
                          String.class.getName(), 
                          String[].class.getName(),
                          CIMObjectPath.class.getName(),
                          String.class.getName(),
                          String.class.getName(),
                          String.class.getName()});
        // The trace entry and exit pair only logs construction and does no other work.
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "ELASTIC_LogicalDiskUpdatePostProcess", null);
        mLTH.exit(null);
    }
    
    /**
     * Returns the registration data of this process.
     */
    public static RegistrationData[] getRegistrationData() {
        // Registers exactly one entry under a fixed name, with all five remaining arguments null.
        return new RegistrationData[] {
            new RegistrationData(
                "ELASTICLogicalDiskUpdatePostProcess", //$NON-NLS-1$
                null,
                null,
                null,
                null,
                null)
        };
    }
    
    /**
     * Runs the status and capacity update for every detectable cluster of one subsystem. Returns
     * code 0 only when all clusters were handled; on any exception it throws instead of returning.
     */
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {        
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[]{
            pRequest, pParameters});
        // Starts as failure code 1, so the trace exit in finally reports failure if anything
        // throws before success is set.
        TPCResult mReturn = new TPCResult(1);
        
        DBConnection mCon = null;
        
        try
        {

            // The serial is needed only when neither DEVICEID nor the thread-local cache yields a
            // numeric subsystem id.
            String mSSID = (String)pParameters.get("SUBSYSTEMID");
            
            mCon = ServiceUtils.getConnection();
            
            // try to get the top level subsystem ID from request
            String mSubsystemIDString = (String)pParameters.get("DEVICEID");
            int subsystemID;
            
            // Resolution order is DEVICEID, then the cached "ref_toplevelsystem_id", then a lookup
            // by serial. For example, DEVICEID "42" gives 42; without it, a cached "17" gives 17.
            // A non-numeric string makes parseInt throw, which the generic catch turns into a
            // server exception.
            if(mSubsystemIDString == null) {
                mSubsystemIDString = (String)DBAttributeMapper.getThreadLocalCache().get("ref_toplevelsystem_id");
                
                // try to get the top level subsystem ID from serial
                if(mSubsystemIDString == null) {
                    StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);

                    // If the lookup returns null, the dereference throws NullPointerException,
                    // which also ends in the generic catch.
                    subsystemID = mStorageSubsystem.getSubsystemId();
                }
                else
                    subsystemID = Integer.parseInt(mSubsystemIDString);
            }
            else
                subsystemID = Integer.parseInt(mSubsystemIDString);
            
            // Cluster ids are the COMPUTER_ID values of detectable device rows for the subsystem.
            // If the list is empty the loop does nothing and the method still reports success.
            Vector<Integer> clusters = getClusters(mLTH, mCon, subsystemID);
            
            Iterator<Integer> itr = clusters.iterator();
            
            // for every cluster update logical disk status and cluster capacity
            while(itr.hasNext()) {
                int clusterId = itr.next();
                
                // Each row is keyed by lowercase column names, which is why the keys below are
                // lowercased before lookup.
                ArrayList<Hashtable<String, String>> fsTable = SONASDBHelper.getFilesystemsForCluster(mCon, clusterId);
                
                // A cluster without file systems skips not only the per-file-system work but also
                // updateComputerCapacity, so its capacity figures are left as they were.
                if(fsTable==null || fsTable.isEmpty())
                	continue;

                for(Hashtable<String, String> fs : fsTable) {
                    String parentLogDiskIDString = fs.get("LOGICAL_DISK_ID".toLowerCase());
                    // A missing or non-numeric logical disk id makes parseInt throw and aborts the
                    // whole run, including clusters not yet visited.
                    int parentLogDiskID = Integer.parseInt(parentLogDiskIDString);
                    
                    String fsID = fs.get("FILESYSTEM_ID".toLowerCase());
                    
                    // write curent status
                    String ldName = SONASDBHelper.getLogicalDiskName(mCon, parentLogDiskID);
                    
                    // The highest consolidated status among the detectable children of the parent
                    // disk, or 0 when no row is read.
                    short cstatus = getLogicalDiskStatus(mLTH, mCon, CSTATUS, parentLogDiskID);
                    
                    // Only name, id and propagated status are set, because those are the only
                    // values persistLogicalDisk hands to the mapper.
                    LogicalDisk ld = new LogicalDisk();
                    ld.setName(ldName);
                    ld.setLogicalDiskId(parentLogDiskID);
                    ld.setPropagatedStatus(cstatus);
                    
                    // Commits on success, so each file system's status update is durable before
                    // the next one starts.
                    persistLogicalDisk(mLTH, mCon, ld);
                    
                    // Uses the same file system id read from the row, with the fixed code 2, after
                    // the parent disk has been persisted.
                    SONASDBHelper.insertUpdateTGroup2Res(mCon, Integer.parseInt(fsID), (short)2); //$non-sla$                    
                }
                
                // Runs once per cluster, after all of its file systems are processed, so the sums
                // read their latest state.
                updateComputerCapacity(mLTH, mCon, clusterId);
            }
       
            // Reached only when every cluster completed without an exception.
            mReturn = new TPCResult(0); 
        }
        catch (Exception pEx)
        {
            // The rollback discards only uncommitted work; disk status and capacity updates
            // already committed for earlier clusters remain.
            if (mCon != null)
            {
                try
                {
                    mCon.rollback();
                }
                catch(SQLException pInnerEx)
                {
                    // Never mind
                }
            }
            mReturn = new TPCResult(1);
            // Because this throws, the return at the end is skipped on failure, though finally
            // still closes the connection and traces the code 1.
            throw DiskMessageHelper.getTPCServerException(
                "HWN021503E",//$NON-NLS-1$
                pEx.getMessage(),
                pEx,
                mLTH);
        }
        finally
        {
            // Close failures are swallowed so they cannot hide the result or the exception already
            // in flight.
            if (mCon != null)
            {
                try
                {
                    mCon.close();
                }
                catch(SQLException pInnerEx)
                {
                    // Never mind
                }
            }
            
            mLTH.exit(mReturn);
        }
        
        return mReturn;
    }
    
    
    /**
     * Updates the logical disk status and the capacity data for one file system
     * and its cluster.
     * 
     * @param filesystemTPCKey the key of the file system
     * @return the result of the processing
     * @throws ParameterException
     */
    public TPCResult processOnOneFilesystem(String filesystemTPCKey) throws ParameterException {        
        // Same steps as process but for one file system. Before recalculating capacity it also
        // overwrites that file system's capacity fields with -1.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "processOnOneFilesystem", new Object[]{
        		filesystemTPCKey});
        TPCResult mReturn = new TPCResult(1);
        
        DBConnection mCon = null;
        
        try
        {
        	// Part 0 is the file system name, part 2 the subsystem serial, and parts 1 and 2
        	// joined by "+" form the cluster key. For example, parts "fs1", "c1", "s1" give the
        	// cluster key "c1+s1".
        	String[] mKey = NASReportingOperationsHelper.splitKey(filesystemTPCKey, 3);            
            mCon = ServiceUtils.getConnection();
            StorageSubsystem system = ExternalKeyManager.getStorageSubsystem(mKey[2], mCon);
            int systemID = system.getSubsystemId();
            int clusterID = ExternalKeyManager.getClusterId(systemID, mKey[1] + "+" + mKey[2], mCon);
            // This lookup takes no connection, unlike the other helper calls here.
            int filesystemID = SONASDBHelper.getFilesystemID(mKey[0], clusterID);
            
            // if filesystem no longer exists, we can not do anything
            if(filesystemID > 0) {
                // The file system's own LOGICAL_DISK_ID is the parent whose children are
                // aggregated below.
                int parentLogDiskID = SONASDBHelper.getFileSystemLogDiskID(mCon, filesystemID);

                // Held as a string and parsed back to the same integer for the two calls below.
                String fsID = ""+filesystemID;

                // write curent status
                String ldName = SONASDBHelper.getLogicalDiskName(mCon, parentLogDiskID);
                
                short cstatus = getLogicalDiskStatus(mLTH, mCon, CSTATUS, parentLogDiskID);
                
                LogicalDisk ld = new LogicalDisk();
                ld.setName(ldName);
                ld.setLogicalDiskId(parentLogDiskID);
                ld.setPropagatedStatus(cstatus);
                
                persistLogicalDisk(mLTH, mCon, ld);
                
                // Writes -1 to CAPACITY and FREE_SPACE, so the follow-up update sets USED_SPACE to
                // -1 - (-1) = 0 and PHYSICAL_SIZE to -1.
                updateFSLogicalDiskID(mLTH, mCon, Integer.parseInt(fsID), -1d, -1d);
                
                SONASDBHelper.insertUpdateTGroup2Res(mCon, Integer.parseInt(fsID), (short)2); //$non-sla$
            }
            
            // Runs even when the file system was not found, so cluster figures are refreshed
            // either way.
            updateComputerCapacity(mLTH, mCon, clusterID);
            
            // Success is set even when the file system id was not positive and only the capacity
            // update ran.
            mReturn = new TPCResult(0); 
        }
        catch (Exception pEx)
        {
            if (mCon != null)
            {
                try
                {
                    mCon.rollback();
                }
                catch(SQLException pInnerEx)
                {
                    // Never mind
                }
            }
            mReturn = new TPCResult(1);
            throw DiskMessageHelper.getTPCServerException(
                "HWN021503E",//$NON-NLS-1$
                pEx.getMessage(),
                pEx,
                mLTH);
        }
        finally
        {
                // Closes only a connection that is still open; close errors are ignored.
                if (mCon != null)
                    try
                    {
                        if(!mCon.isClosed())
                            mCon.close();
                    }
                    catch(SQLException pInnerEx)
                    {
                        // Never mind
                    }
            
            mLTH.exit(mReturn);
        }
        
        return mReturn;
    }
    
    
    /**
     * Aggregates with MAX over child rows whose PARENT_LOGDISK_ID equals the given id and whose
     * DETECTABLE is 1. The result stays 0 unless a row is read.
     */
    protected short getLogicalDiskStatus(LogTraceHelper mLTH, DBConnection mCon, short type, int parentLogDiskID) throws SQLException {
        short result = 0;
        try {
            String column;
            
            // Any type other than OSTATUS, including SIZE and AVAIL_SIZE, falls back to the
            // consolidated status column.
            if(type==OSTATUS)
                column = "OPERATIONAL_STATUS"; //$NON-NLS-1$
            else
                column = "CONSOLIDATED_STATUS"; //$NON-NLS-1$
            
            // get data from database
            String mSQL = "select MAX("+column+") " +
            		"from "+LogicalDisk.getTablename()+ //$NON-NLS-1$ 
            		" where "+"PARENT_LOGDISK_ID"+" = "+parentLogDiskID +  //$NON-NLS-1$ //$NON-NLS-2$
            		" and "+"DETECTABLE"+" = 1"; //$NON-NLS-1$ //$NON-NLS-2$

            mLTH.traceInfo("Sending DB2 query for logical disk status: "+mSQL);
            
            // The id is concatenated into the SQL as an int, so only numeric text reaches the
            // statement.
            DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);
            
            if(mDBR.next()) {
                result = mDBR.getShort(1);
            }
        }
        finally {
            mLTH.exit(null);
        }
        
        return result;
    }
    
    
    /**
     * Collects cluster ids in result-set order; the vector is empty when the subsystem has no
     * detectable device rows.
     */
    protected Vector<Integer> getClusters(LogTraceHelper mLTH, DBConnection mCon, int subsystemID) throws SQLException {
        Vector<Integer> clusters = new Vector<Integer>();
        
        // get data from database
        String mSQL = "select "+"COMPUTER_ID"+" from "+DevicePersonality.getTablename()+ //$NON-NLS-1$ //$NON-NLS-2$
                " where "+"SUBSYSTEM_ID"+" = "+subsystemID + " and "+ //$NON-NLS-1$ //$NON-NLS-2$
                "DETECTABLE"+" = 1"; //$NON-NLS-1$
        mLTH.traceInfo("Sending DB2 query for clusters in Sonas: "+mSQL);
        
        DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);
        
        while(mDBR.next()) {
            clusters.add(mDBR.getInt(1));
        }
        
        // The result set is closed only after the loop finishes reading normally.
        mDBR.close();
        
        return clusters;
    }
    
    
    /**
     * Persists the three disk values through the mapper and commits. A deadlock is retried after a
     * random wait; any other failure rolls back and is rethrown as a server exception.
     */
    protected MapperResult persistLogicalDisk(LogTraceHelper mLTH, DBConnection mCon, LogicalDisk ld) throws SQLException {
        MapperResult mRes = null;
        
        try {
            // Build the mapper parameters
            Hashtable<String, String> mParams = new Hashtable<String, String>();
            // The mapper receives exactly these three entries, and the key strings must match what
            // it looks up.
            mParams.put("NAME".toLowerCase(), ld.getName());
            mParams.put("LOGICAL_DISK_ID", ""+ld.getLogicalDiskId());
            mParams.put("PROPAGATED_STATUS".toLowerCase(), Short.toString(ld.getPropagatedStatus()));
            
    
            try {
                SONAS_NSDToLogicalDiskDBMapper mMapper =
                    new SONAS_NSDToLogicalDiskDBMapper(false);
                
                int mRetries = 0;
                // With the defaults of 2 attempts and 5000 ms, the first deadlock waits 0 to 4999
                // ms and the second is rethrown. A configured count of 0 or less skips the loop
                // and returns null with nothing persisted.
                int mDeadlockRetries = DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetries", 2);
                int mMaxRetryInterval = DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetryInterval", 5000); //$non-sla$
                
                // Each deadlock uses up one attempt. The deadlock on the last attempt is
                // rethrown.
                while(mRetries < mDeadlockRetries)
                {
                    try
                    {
                        mRes = mMapper.persistParent(mCon, mParams, null);
                        
                        mCon.commit();               

                        // Returning here still runs the finally below, which traces the mapper
                        // result.
                        return mRes;
                    }
                    catch (SQLException exp)
                    {
                        // A non-deadlock error, or a deadlock on the last allowed attempt, is
                        // rethrown at once to the outer catch.
                        if (SQLExceptionHelper.isDeadlock(mCon, exp) && mRetries + 1 < mDeadlockRetries)
                        {
                            // Deadlock retry
                            Random mRandomGen = new Random();
                            mLTH.traceWarning("Deadlock during retry ("+mRetries+"/"+mDeadlockRetries+")"); //$NON-NLS-1$
                            mRetries++;
                            
                            // And wait for a while
                            try
                            {
                               // The random part is multiplied by the retry number, so the n-th
                               // wait can reach n times the interval. A configured interval of 0
                               // or less makes nextInt throw IllegalArgumentException.
                               long mWaitInt = (long) mRandomGen.nextInt(mMaxRetryInterval)*
                               mRetries;
                                mLTH.traceHigh("Waiting for "+
                                        mWaitInt+"msecs before retrying deadlocked operations"); //$NON-NLS-1$ //$NON-NLS-2$
                                // An interrupt during the wait is ignored and the retry goes ahead
                                // immediately.
                                Thread.sleep(mWaitInt);
                            }
                            catch (InterruptedException pIE)
                            {
                                // Ignore
                            }
                        }
                        else
                        {
                            throw exp;
                        }
                    }                
                }
            }catch (Exception pE) {
                // Catches the rethrown SQLException as well as any other exception, rolls back,
                // then wraps it.
                try
                {
                    if (mCon != null)
                        mCon.rollback();
                }
                catch (SQLException pIE)
                {
                    // A failure of the rollback itself propagates in place of the wrapped server
                    // exception.
                    throw pIE;
                }
                
                throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pE, mLTH);  //$non-sla$
            }
        }
        finally {
            mLTH.exit(mRes);
        }
        return mRes;
    }
    
    /**
     * Sets a file system's capacity and free space, then derives its used space and physical size
     * from them. Each of the two updates is committed separately.
     */
    protected void updateFSLogicalDiskID(LogTraceHelper mLTH, DBConnection pCon, int fsID, double size, double avail_size) throws SQLException {
        try {
            // set the file system capacity and free space to the given values
            String mSQLStatement = "update "+Filesystem.getTablename()+" set "+"CAPACITY" + " = "+size + ", "+ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    "FREE_SPACE" + " = "+avail_size + " where "+ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    "FILESYSTEM_ID"+" = "+fsID; //$NON-NLS-1$
            
            mLTH.traceHigh("Invoking query "+mSQLStatement); //$non-sla$
            
            // The returned value is traced as the number of updated rows.
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
            mLTH.traceInfo("Updated rows : "+mReturn); //$non-sla$
            
            // Committing here makes the new capacity and free space permanent even if the second
            // update fails.
            pCon.commit();
            
            // Must run after the first update, because it reads CAPACITY and FREE_SPACE as just
            // written. For example, size 100 and free 30 give USED_SPACE 70 and PHYSICAL_SIZE 100.
            mSQLStatement = "update "+Filesystem.getTablename()+" set "+"USED_SPACE" + " = "+ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    Filesystem.getTablename()+"."+"CAPACITY" + " - "+ //$NON-NLS-1$ //$NON-NLS-2$
                    Filesystem.getTablename()+"."+"FREE_SPACE" + ", " + //$NON-NLS-1$ //$NON-NLS-2$
                    "PHYSICAL_SIZE" + " = "+Filesystem.getTablename()+"."+"CAPACITY" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    " where "+"FILESYSTEM_ID"+" = "+fsID; //$NON-NLS-1$ //$NON-NLS-2$
            
            mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
            mLTH.traceInfo("Updated rows : "+mReturn); //$non-sla$
            
            pCon.commit();
        }
        finally {
            mLTH.exit(null);
        }
        
    }
    
    /**
     * Recalculates the cluster's stat-computer row in three statements, whose order matters, and
     * commits them together at the end.
     */
    protected void updateComputerCapacity(LogTraceHelper mLTH, DBConnection mCon, int clusterId) throws SQLException {
        // update capacity for the cluster
        // first calculate DISK_CAPACITY for the cluster
        String mSQLStatement = "update "+StatComputer.getTablename()+" set "+"DISK_CAPACITY" + //$NON-NLS-1$ //$NON-NLS-2$ 
        " =  coalesce((select SUM(nsd."+"PHYSICAL_SIZE"+") "+ //$NON-NLS-1$ //$NON-NLS-2$
        " from "+LogicalDisk.getTablename()+" nsd, "+Volgroup.getTablename()+" vol, "+DevicePersonality.getTablename()+ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        " dp "+" where nsd."+"DETECTABLE"+" = 1 "+" and nsd."+"VOLGROUP_ID"+" = vol."+"VOLGROUP_ID"+" and vol. "+  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        "COMPUTER_ID"+" = dp."+"COMPUTER_ID"+ " and dp."+ //$NON-NLS-1$ //$NON-NLS-2$
        "COMPUTER_ID"+" = "+clusterId+ //$NON-NLS-1$
        "), 0), "; //$non-sla$

        // Free space is the available size of all detectable NSDs in the cluster minus the
        // available size of the NSDs that back detectable file systems. For example, 800 - 300
        // gives 500. The outer coalesce wraps the whole difference. If the cluster has no such file
        // systems, the second SUM is taken as 0, so the first sum is stored.
        mSQLStatement+= "DISK_FREE_SPACE" + " = coalesce((select SUM(nsd."+"AVAILABLE_SIZE"+") "+ //$NON-NLS-1$ //$NON-NLS-2$
                    " from "+LogicalDisk.getTablename()+" nsd, "+Volgroup.getTablename()+" vol, "+DevicePersonality.getTablename()+ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    " dp "+" where nsd."+"DETECTABLE"+" = 1 "+" and nsd."+"VOLGROUP_ID"+" = vol."+"VOLGROUP_ID"+" and vol. "+   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                    "COMPUTER_ID"+" = dp."+"COMPUTER_ID"+ " and dp."+ //$NON-NLS-1$ //$NON-NLS-2$
                    "COMPUTER_ID"+" = "+clusterId+")"+" - " +  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    "coalesce((select SUM(nsd."+"AVAILABLE_SIZE"+") " + //$NON-NLS-1$ //$NON-NLS-2$ 
                    " from "+LogicalDisk.getTablename()+" nsd, "+DevicePersonality.getTablename()+" dp, "+Filesystem.getTablename()+" fs "+ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    " where nsd."+"LOGICAL_DISK_ID"+" = fs."+"LOGICAL_DISK_ID"+" and fs."+"DETECTABLE"+" = 1 "+" and fs. "+"COMPUTER_ID"+" = dp."+"COMPUTER_ID"+ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    " and dp."+"COMPUTER_ID"+" = "+clusterId+"), 0)" +  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            ", 0) "+ //$non-sla$
            " where "+"COMPUTER_ID"+" = "+clusterId;             //$non-sla$
        
        mLTH.traceHigh("Invoking query "+mSQLStatement); //$non-sla$
        
        // Sets both DISK_CAPACITY and DISK_FREE_SPACE in one statement.
        int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQLStatement, null);
        mLTH.traceInfo("Updated rows : "+mReturn); //$non-sla$
       
        
        // calculate FS_FREE_SPACE for this cluster

        mSQLStatement = "update "+StatComputer.getTablename()+" set "+"FS_FREE_SPACE" + //$NON-NLS-1$ //$NON-NLS-2$
                " =  coalesce((select SUM(fs."+"FREE_SPACE"+") "+ //$NON-NLS-1$ //$NON-NLS-2$
                "from "+Filesystem.getTablename()+" fs "+" where fs."+"DETECTABLE"+" = 1 " +  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                " and "+"COMPUTER_ID"+" = "+clusterId+"), 0)"+ //$NON-NLS-1$ //$NON-NLS-2$
                " where "+"COMPUTER_ID"+" = "+clusterId;             //$non-sla$
        
        mLTH.traceHigh("Invoking query "+mSQLStatement); //$non-sla$
        
        mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQLStatement, null);
        mLTH.traceInfo("Updated rows : "+mReturn); //$non-sla$

        
        
        // and now store this capacity and free space in owned capacity and free space
        mSQLStatement = "update "+StatComputer.getTablename()+" set "+"OWNED_DISK_CAP" + //$NON-NLS-1$ //$NON-NLS-2$
                " =  "+"DISK_CAPACITY"+", "+ //$NON-NLS-1$ //$NON-NLS-2$
                "OWNED_DISK_FREE_SP" + " = "+"DISK_FREE_SPACE"+ //$NON-NLS-1$ //$NON-NLS-2$
                " where "+"COMPUTER_ID"+" = "+clusterId; //$non-sla$
        
        mLTH.traceHigh("Invoking query "+mSQLStatement); //$non-sla$
        
        mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQLStatement, null);
        mLTH.traceInfo("Updated rows : "+mReturn); //$non-sla$
        
        // One commit covers all three statements, so a failure in a later one leaves all of them
        // to the caller's rollback.
        mCon.commit();
    }
}
