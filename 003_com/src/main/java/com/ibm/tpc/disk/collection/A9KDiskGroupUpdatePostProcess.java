/*
 * Computes a drive capacity in GiB for each disk group of one storage subsystem and writes it to
 * DDM_CAP in the disk group table. process resolves the SUBSYSTEMID parameter and gets a map from
 * disk group id to physical volume capacity from getFlashEnclosure2DriveBlocksCount. It converts
 * each value to GiB and hands it to setDDM_CAP, all on one connection that process opens and
 * closes.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelperFactory;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

public class A9KDiskGroupUpdatePostProcess extends DiscoverProcess {
	private final String CLASS_NAME  = getClass().getName();
    /**
     * Used as the method name in the trace and error calls of process and setDDM_CAP;
     * getFlashEnclosure2DriveBlocksCount shadows it with a local.
     */
    private final String methodName = "A9KDiskGroupUpdatePostProcess";
    
    /**
     * Yields one row per distinct pair of disk group id and volume capacity for the subsystem
     * whose integer id binds the placeholder; only subsystems with OS_TYPE 58 match, so others
     * yield no rows.
     */
    private final String GET_DDM_BLOCKS = 
	"SELECT DISTINCT DG.DISK_GROUP_ID, PV.CAPACITY "
    + "FROM TPC.T_RES_PHYSICAL_VOLUME PV "
    + "INNER JOIN TPC.T_RES_PHYSICALVOLUME2EXTENT PV2E ON PV2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID "
    + "INNER JOIN TPC.T_RES_DISK_GROUP DG ON DG.STORAGE_EXTENT_ID = PV2E.STORAGE_EXTENT_ID "
    + "INNER JOIN TPC.T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID = DG.SUBSYSTEM_ID "
	+ "WHERE SS.OS_TYPE = 58 "
		+ "\t\tAND SS.SUBSYSTEM_ID = ? ";
    
	/**
	 * Divisor of 2,097,152 that turns the capacity column into GiB; for example 4,194,304 gives
	 * 2.0.
	 */
	private final static int BlksPerGiB = 2*1024*1024;
	
	public A9KDiskGroupUpdatePostProcess(){
        this("A9000 Disk Group Update Post Processing");
    }
    
    /**
     * Gives the superclass the parameter names and, in a parallel array matched by index, their
     * Java type names, so CIMOM pairs with String[] and TL_CS with CIMObjectPath; process itself
     * reads only SUBSYSTEMID.
     */
    protected A9KDiskGroupUpdatePostProcess(String pName){
        super(pName, false, 
        		new String[]{
	        		"DEVICEID",
	                "SUBSYSTEMID",
	                "CIMOM",
	                "TL_CS",
	                "MODEL",
	                "VENDOR",
	                "CIMOMSWLVL"
                },
                new String[]{
                	java.lang.String.class.getName(),
                    java.lang.String.class.getName(),
                    java.lang.String[].class.getName(),
                    javax.cim.CIMObjectPath.class.getName(),
                    java.lang.String.class.getName(),
                    java.lang.String.class.getName(),
                    java.lang.String.class.getName()
                }
        );
    }
    
    
    @Override
    public TPCResult process(Request pRequest, Map pParameters)throws ParameterException {
        ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest(pRequest, pParameters);
        TPCResult mReturn = new TPCResult(1);
        DBConnection mCon = null;
        try {
            String mSSID = (String)pParameters.get("SUBSYSTEMID");
            mCon = ServiceUtils.getConnection();
            
            // The helper traces its own failures and returns an empty or partial map, so the loop
            // may write nothing while the job still returns 0.
            Hashtable<String, Long> diskGroups2BlocksCount = getFlashEnclosure2DriveBlocksCount(mCon, mSSID, loggerAndTracer);
            for (String dgID : diskGroups2BlocksCount.keySet()) {
            	long blocks = diskGroups2BlocksCount.get(dgID);
            	// Rounds half-up to one decimal place: 3,000,000 / 2,097,152 = 1.43... becomes
            	// "1.4".
            	BigDecimal ddmCapGiB = 	(new BigDecimal(blocks)).divide(new BigDecimal(BlksPerGiB), 1, BigDecimal.ROUND_HALF_UP);
            	setDDM_CAP(mCon, dgID, ddmCapGiB.toString(), loggerAndTracer);
            }
            mReturn = new TPCResult(0);
            mCon.commit();
        }catch (Exception pEx) {
            if(mCon!=null){
                try {
                    mCon.rollback();
                } catch (SQLException e) {
                }
            }
            mReturn = new TPCResult(1);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(),
                    pEx, LogTraceHelperFactory.getLTHelper(null,this,methodName,null,null), 
                    loggerAndTracer, CLASS_NAME, methodName);
        }finally {
            if(mCon!=null){
                try {
                    mCon.close();
                } catch (SQLException e) {
                }
            }
            closeJobLoggerAndTracerWhenNotFromRequest(pRequest, loggerAndTracer);
        }
        return mReturn;
    }
    
    /**
     * Splices the group id and capacity text into the UPDATE, runs it through the
     * deadlock-retrying helper and commits at once, so each group's value persists even if a later
     * one fails.
     */
    private void setDDM_CAP(DBConnection pCon, String dgID, String ddmCap, ILoggerAndITracer loggerAndTracer) throws SQLException{
    	String mSQLStatement = "UPDATE T_RES_DISK_GROUP "
                            + "SET DDM_CAP = " + ddmCap
                            + " WHERE DISK_GROUP_ID = " + dgID;

        ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "Invoking query " + mSQLStatement ); 
        int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
        pCon.commit();
        
        ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "Updated rows : " + mReturn);
    }
    

    /**
     * If a disk group has rows with more than one distinct capacity, the row read last overwrites
     * the others in the map. Any exception, including a failed subsystem lookup, is traced rather
     * than thrown, and the finally block closes the result set and statement.
     */
    private Hashtable<String, Long> getFlashEnclosure2DriveBlocksCount(DBConnection pConn, String subsystemId,
		    ILoggerAndITracer loggerAndTracer) throws SQLException {
		String methodName = "getFlashEnclosure2DriveBlocksCount";
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		Hashtable<String, Long> dg2Blocks = new Hashtable<String, Long>();
	
		try {
		    // Resolves the string id into the stored subsystem so that its integer id can bind the
		    // query.
		    StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(subsystemId, pConn);
	
		    ps = pConn.prepareStatement(GET_DDM_BLOCKS);
		    ps.setInt(1, mStorageSubsystem.getSubsystemId());
	
		    rs = ps.executeQuery();
	
		    while (rs.next()){
		    	dg2Blocks.put(rs.getString(1), rs.getLong(2));
		    }
	
		} catch (Exception pEx) {
		    ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error getting A9K Drive Capacity", pEx);
		} finally {
		    if (rs != null) {
		    	try{rs.close();} catch(Exception e){}
		    }
		    if (ps != null) {
		    	try{ps.close();} catch(Exception e){}
		    }
		}
	
		return dg2Blocks;
    }
    
    
}
