package com.ibm.tpc.optimizer.analysis.collector;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.api.OptimizerService;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Reads storage configuration for the optimizer through the shared connection in conn. Every query
 * method closes its own result set and statement, rolls the connection back on failure and
 * rethrows the original exception.
 */
public class OptimizerCollectorDBConfiguration {
    /**
     * Trace records from this class are filed under the OptimizerService class name, not this
     * class's name.
     */
    public static String className = OptimizerService.class.getName();
	protected static ILogger traceLogger = OptimizerConstants.traceLogger;
	/**
	 * Must be assigned before any query method is called; every method uses it without a null
	 * check.
	 */
	protected DBConnection conn = null;

    /**
     * Counts physical disks behind the volumes of one pool. An empty result returns 0.
     */
    public int getNumOfPhyDisksInArray(long poolId) throws Exception {
       
        String methodName = "getNumOfPhyDisksInArray";
       
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
       
        DBPreparedStatement stmtSelectConfig = null;
       
        DBResultSet dbrRuns = null;
       
        int iNumOfPhyDisks = 0;
       
        try {         
            // GROUP BY VOL.SVID yields one count per volume in the pool. ORDER BY makes the lowest
            // SVID come first, so the returned number is that volume's disk count.
            stmtSelectConfig = conn.prepareStatement(
                    "SELECT COUNT(*) AS NUM_OF_DISKS FROM T_RES_PHYSICAL_VOLUME " +
                            "PVOL, T_RES_PHYSICALVOLUME2EXTENT " +
                            "PVOL2EXT, T_RES_STORAGE_EXTENT " +
                            "EXT, T_RES_VOLUME2EXTENT " +
                            "VOL2EXT, T_RES_STORAGE_VOLUME " +
                            "VOL WHERE PVOL.PHYSICAL_VOLUME_ID " +
                            "= PVOL2EXT.PHYSICAL_VOLUME_ID AND PVOL2EXT.STORAGE_EXTENT_ID " +
                            "= VOL2EXT.STORAGE_EXTENT_ID AND PVOL2EXT.STORAGE_EXTENT_ID " +
                            "= EXT.STORAGE_EXTENT_ID AND VOL2EXT.VOLUME_ID " +
                            "= VOL.SVID AND VOL.POOL_ID = ? GROUP BY VOL.SVID ORDER BY VOL.SVID");
            stmtSelectConfig.setLong(1, poolId);
           
            dbrRuns = stmtSelectConfig.executeQuery();
           
            // Only the first row is read; counts for other volumes in the pool are ignored.
            if (dbrRuns.next()) {
                iNumOfPhyDisks = dbrRuns.getInt(1); // From DB: NUM_OF_DISKS
            }
           
        } catch (SQLException e) {
            // On a SQL failure the connection is rolled back and the same exception is rethrown.
            // If the rollback also fails, that failure is logged and the original exception is
            // still the one thrown.
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                conn.rollback();
            } catch (SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);

            try {
                conn.rollback();
            } catch (SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        } finally {
            // Closing runs on success and failure alike, result set before statement. An
            // SQLException thrown here replaces any exception already leaving the try block.
            try {
                if (dbrRuns != null) {
                    dbrRuns.closeAll();
                }
               
                if (stmtSelectConfig != null) {
                    stmtSelectConfig.close();
                }
               
                // The exit trace is written even when the query failed, unless a close above
                // throws first.
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT,
                            className,
                            methodName);
                }
               
            } catch (SQLException e) {
                e.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);

                throw e;
            }
        }
       
        return iNumOfPhyDisks;
    }
    
    /**
     * Counts redundancy rows for one subsystem. No rows matched gives 0.
     */
    public short getNumOfDataModules(long lSubsystemID) throws Exception {
       
        String methodName = "getNumOfDataModules";
       
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
       
        DBPreparedStatement stmtSelectConfig = null;
       
        DBResultSet dbrRuns = null;
       
        short sNumOfDataModules = 0;
       
        try {
           
            stmtSelectConfig = conn.prepareStatement("SELECT  COUNT(REDUNDANCY.REDUNDANCY_ID) "
                    + "FROM T_RES_REDUNDANCY " + "REDUNDANCY "
                    + "WHERE REDUNDANCY.SUBSYSTEM_ID = ? ");

            stmtSelectConfig.setLong(1, lSubsystemID);

            dbrRuns = stmtSelectConfig.executeQuery();

            if (dbrRuns.next()) {
                // The count is narrowed to short, so a count above 32767 wraps to a negative
                // value.
                sNumOfDataModules = (short)(dbrRuns.getInt(1));
            }

        } catch (SQLException e) {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                conn.rollback();
            } catch (SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);

            try {
                conn.rollback();
            } catch (SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        } finally {
            try {
                if (dbrRuns != null) {
                    dbrRuns.closeAll();
                }

                if (stmtSelectConfig != null) {
                    stmtSelectConfig.close();
                }

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT,
						className,
						methodName);
                }

            } catch (SQLException e) {
                e.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);

                throw e;
            }
        }

        return sNumOfDataModules;
    }      
   
    /**
     * Returns one long[2] of {DDM_CAP, speed} per distinct capacity and speed pair among the
     * pool's disk groups. A pool with no disk groups gives an empty Vector.
     */
    public Vector getDiskGroupData(int poolId) throws Exception {
       
        String methodName = "getDiskGroupData";
       
        if(traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
       
        DBPreparedStatement stmtSelectConfig = null;
       
        DBResultSet dbrRuns = null;
               
        Vector hddArrValues = new Vector();
       
        try {
           
            stmtSelectConfig = conn
                    .prepareStatement("SELECT DISKGROUP.DDM_CAP, DISKGROUP.DDM_SPEED "
                            + "FROM T_RES_DISK_GROUP " + "DISKGROUP, T_RES_STORAGE_EXTENT "
                            + "STORAGE_EXTENT " + "WHERE DISKGROUP.STORAGE_EXTENT_ID = "
                            + "STORAGE_EXTENT.STORAGE_EXTENT_ID AND STORAGE_EXTENT.POOL_ID = ? "
                            + "GROUP BY DISKGROUP.DDM_CAP, DISKGROUP.DDM_SPEED ");
           
            // The pool id is bound as int here, while getNumOfPhyDisksInArray binds a long.
            stmtSelectConfig.setInt(1, poolId);
           
            dbrRuns = stmtSelectConfig.executeQuery();
           
            long hddCap = 0;
            long hddRpm = 0;
            while (dbrRuns.next()) {// For all disk drive types
               
                hddCap = dbrRuns.getLong("DDM_CAP");
               
                // The speed is taken from the current row of dbrRuns, so this call must stay
                // inside the loop, before the next next().
                hddRpm = getHddRpm(dbrRuns);
               
                long[] hddArr = new long[2];
                hddArr[0] = hddCap;
                hddArr[1] = hddRpm;
                hddArrValues.add(hddArr);
            }
           
        } catch (SQLException e) {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                conn.rollback();
            } catch (SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);

            try {
                conn.rollback();
            } catch (SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        } finally {
            try {
                if (dbrRuns != null) {
                    dbrRuns.closeAll();
                }

                if (stmtSelectConfig != null) {
                    stmtSelectConfig.close();
                }

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT,
                            className,
                            methodName);
                }

            } catch (SQLException e) {
                e.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);

                throw e;
            }
        }
       
        return hddArrValues;
       
    }   
   
    /**
     * Returns one long[2] of {capacity in GB, rpm} per distinct capacity, speed and solid-state
     * combination of the physical volumes in the pool. A pool with no volumes gives an empty
     * Vector.
     */
    public Vector getPhysicalVolumeData(int poolId) throws Exception {
       
        String methodName = "getPhysicalVolumeData";
       
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
       
        DBPreparedStatement stmtSelectConfig = null;
       
        DBResultSet dbrRuns = null;
       
        Vector hddArrValues = new Vector();
       
        try {
           
            stmtSelectConfig = conn.prepareStatement(
                    "SELECT PHY_VOLUME.CAPACITY, PHY_VOLUME.SPEED, PHY_VOLUME.IS_SOLID_STATE " +
                            "FROM T_RES_PHYSICAL_VOLUME PHY_VOLUME, " +
                            "T_RES_PHYSICALVOLUME2EXTENT VOL2EXTENT, " + 
                            "T_RES_STORAGE_EXTENT STORAGE_EXTENT " + 
                            "WHERE PHY_VOLUME.PHYSICAL_VOLUME_ID = " + 
                            "VOL2EXTENT.PHYSICAL_VOLUME_ID AND " + 
                            "VOL2EXTENT.STORAGE_EXTENT_ID = " + 
                            "STORAGE_EXTENT.STORAGE_EXTENT_ID AND " + 
                            "STORAGE_EXTENT.POOL_ID = ? " + 
                            "GROUP BY PHY_VOLUME.CAPACITY, " + 
                            "PHY_VOLUME.SPEED, " +
                            "PHY_VOLUME.IS_SOLID_STATE ");
           
            stmtSelectConfig.setInt(1, poolId);
           
            dbrRuns = stmtSelectConfig.executeQuery();
           
            long hddCap = 0;
            long hddRpm = 0;
            short sSSDType = 0;
            while (dbrRuns.next()) {// For all disk drive types
               
                hddCap = dbrRuns.getLong("CAPACITY");
               
                // A null SPEED defaults to 15000. A non-numeric SPEED throws
                // NumberFormatException, which lands in the generic catch: the connection is
                // rolled back and the exception is rethrown.
                hddRpm = Long.parseLong(dbrRuns.getString("SPEED") != null ? dbrRuns
                                .getString("SPEED")
                        : "15000");
               
                sSSDType = dbrRuns.getShort("IS_SOLID_STATE");
               
                // Solid-state drives are given at least 65000 rpm. For example, an SSD reporting 0
                // becomes 65000, while one reporting 70000 stays 70000. Other drives keep their
                // reported speed.
                if (sSSDType == 1 && hddRpm < 65000){
                    hddRpm = 65*1000;
                    
                }
                    
                // capacity is stored in 512-byte blocks; convert to GB
                hddCap = ((hddCap*512)/(1024*1024*1024));
               
                // Logged for every row, with the already converted capacity.
                traceLogger.message(IRecordType.TYPE_INFO,
                        className,
                        methodName,
                        "Cap = " + hddCap + " hddRPM = " + hddRpm + " Pool ID = " + poolId);
               
                // Index 0 is capacity and index 1 is rpm, the same layout as getDiskGroupData, so
                // callers can read both alike.
                long[] hddArr = new long[2];
                hddArr[0] = hddCap;
                hddArr[1] = hddRpm;
                hddArrValues.add(hddArr);
            }
           
        } catch (SQLException e) {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                conn.rollback();
            } catch (SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);

            try {
                conn.rollback();
            } catch (SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        } finally {
            try {
                if (dbrRuns != null) {
                    dbrRuns.closeAll();
                }

                if (stmtSelectConfig != null) {
                    stmtSelectConfig.close();
                }

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT,
                            className,
                            methodName);
                }

            } catch (SQLException e) {
                e.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);

                throw e;
            }
        }
       
        return hddArrValues;
    }
       
}
