/*
 * Recomputes each SONAS parent logical disk's size, free space and status from its detectable
 * child disks, stores that parent, copies the sizes into its filesystem row and then refreshes the
 * cluster's capacity statistics. process covers every detectable cluster of a subsystem, and
 * processOnOneFilesystem covers one filesystem key. Both pass one connection through the helpers,
 * which commit their own work, so a later failure rolls back only what is not yet committed. The
 * entry methods own the connection and close it in finally.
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

/**
 * <b>Name</b> SONAS_LogicalDiskUpdatePostProcess
 * </p>
 * <p>
 * <b>Description</b> SONAS post processing that updates logical disk, filesystem
 * and computer capacities
 * </p>
 */
public class SONAS_LogicalDiskUpdatePostProcess extends DiscoverProcess {
   /**
    * Constant identifying the size attribute
    */
   private static final short SIZE = 1;

   /**
    * Constant identifying the available size attribute
    */
   private static final short AVAIL_SIZE = 2;

   /**
    * Constant identifying the consolidated status attribute
    */
   private static final short CSTATUS = 3;

   /**
    * Constant identifying the operational status attribute
    */
   private static final short OSTATUS = 4;

   /**
    * Creates a new instance of SONAS_LogicalDiskUpdatePostProcess
    */
   public SONAS_LogicalDiskUpdatePostProcess() {
      this("Sonas logical disk update Post Processing");
   }


   /**
    * Creates a new instance of SONAS_LogicalDiskUpdatePostProcess
    * @param pName process name
    */
   protected SONAS_LogicalDiskUpdatePostProcess(String pName) {
      // Declares the parameter names and, in matching positions, their type names. For example
      // CIMOM is a String array and TL_CS a CIMObjectPath. Of these, process reads only
      // SUBSYSTEMID.
      super(pName, false, new String[]{"DEVICEID", "SUBSYSTEMID",
                                       "CIMOM", "TL_CS",
                                       "MODEL", "VENDOR",
                                       "CIMOMSWLVL"},
            new String[]{String.class.getName(), String.class.getName(), String[].class.getName(),
                         CIMObjectPath.class.getName(), String.class.getName(), String.class.getName(), String.class.getName()});

      LogTraceHelper mLTH = LogTraceHelper.entry(this, "SONAS_LogicalDiskUpdatePostProcess", null);
      mLTH.exit(null);
   }

   /**
    * Gets the RegistrationData for this process.
    * 
    * @return an array of RegistrationData Objects
    */
   public static RegistrationData[] getRegistrationData() {
      // Registers this process under a single name, with every other registration field left null.
      RegistrationData[] mResult = new RegistrationData[]{new RegistrationData("SONASLogicalDiskUpdatePostProcess",
            null, null, null, null, null)};
      return mResult;
   }

   /**
    * @param pRequest specifies the request
    * @param pParameters parameters
    * @return TPCResult
    * @throws ParameterException thrown when parameter is bad
    */
   @Override
   public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {
      // Looks up the clusters of the subsystem. For each filesystem of a cluster it aggregates the
      // child disks of the filesystem's parent logical disk, persists the parent, updates the
      // filesystem row and its group entry. After the cluster's filesystems it updates the
      // cluster's computer statistics.
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[]{pRequest, pParameters});

      // Starts as failure code 1 and becomes 0 only after every cluster has been handled without
      // an exception.
      TPCResult mReturn = new TPCResult(1);
      DBConnection mCon = null;

      try {
         // Obtain a database connection and the subsystem id to look up its clusters.
         String mSSID = (String) pParameters.get("SUBSYSTEMID");
         mCon = ServiceUtils.getConnection();
         // The external subsystem key is resolved to the internal numeric id that the SQL queries
         // compare against.
         StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);
         int subsystemID = mStorageSubsystem.getSubsystemId();
         
         // Each cluster is a COMPUTER_ID of a detectable device personality row. An empty result
         // means nothing is updated and success is still returned.
         Vector<Integer> clusters = getClusters(mLTH, mCon, subsystemID);
         Iterator<Integer> itr =  clusters.iterator();
         while(itr.hasNext()) {
        	int clusterId = itr.next();
            ArrayList<Hashtable<String,String>> fsTable = SONASDBHelper.getFilesystemsForCluster(mCon, clusterId);
            // A cluster with no filesystems is skipped entirely, including its computer capacity
            // update.
            if((fsTable != null) && !fsTable.isEmpty()) {
               for(Hashtable<String,String> fs : fsTable){
                  // Row keys are lowercase column names, so the upper-case names are lowered
                  // before lookup.
                  String parentLogDiskID = fs.get("LOGICAL_DISK_ID".toLowerCase());
                  String fsID = fs.get("FILESYSTEM_ID".toLowerCase());

                  // A null or non-numeric id makes parseInt throw NumberFormatException. The outer
                  // catch then rolls back and rethrows it as a server exception.
                  String ldName = SONASDBHelper.getLogicalDiskName(mCon, Integer.parseInt(parentLogDiskID));

                  // Four separate queries run over the detectable children whose PARENT_LOGDISK_ID
                  // equals this id. The sizes are sums and the statuses are maxima.
                  double size = getLogicalDiskInfo(mLTH, mCon, SIZE, parentLogDiskID);
                  double avail_size = getLogicalDiskInfo(mLTH, mCon, AVAIL_SIZE, parentLogDiskID);
                  short ostatus = getLogicalDiskStatus(mLTH, mCon, OSTATUS, parentLogDiskID);
                  short cstatus = getLogicalDiskStatus(mLTH, mCon, CSTATUS, parentLogDiskID);
                  // Only the name, the two sizes and the two statuses are set, because those are
                  // the only values persistLogicalDisk copies into its parameter table.
                  LogicalDisk ld = new LogicalDisk();
                  ld.setName(ldName);
                  ld.setPhysicalSize(size);
                  ld.setAvailableSize(avail_size);
                  ld.setOperationalStatus(ostatus);
                  ld.setConsolidatedStatus(cstatus);
                  
                  // The persist commits on its own, so disks and filesystems already handled stay
                  // saved if a later filesystem fails.
                  persistLogicalDisk(mLTH, mCon, ld);
                  // Sets the filesystem's capacity and free space to the parent's summed size and
                  // available size, committing separately from the persist above.
                  updateFSLogicalDiskID(mLTH, mCon, Integer.parseInt(fsID), size, avail_size);

                  // Add filesystem to group
                  SONASDBHelper.insertUpdateTGroup2Res(mCon,Integer.parseInt(fsID),(short) 2);
               }
               
               //Update computers table capacities
               updateComputerCapacity(mLTH, mCon, clusterId);
            }
         }
         
         mReturn = new TPCResult(0);
      } catch(Exception pEx) {
         // Rollback undoes only statements issued since the last commit. Because each helper
         // commits, earlier completed work remains.
         if(mCon != null) {
            try {
               mCon.rollback();
            } catch(SQLException pInnerEx) {
               //ignore
            }
         }
         // The failure code is never returned, because of the throw that follows, but finally
         // passes it to the trace exit.
         mReturn = new TPCResult(1);
         throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
      } finally {
         if (mCon!=null) {
        	 try {
        		 // The connection is closed on both success and failure. A close error is ignored
        		 // so that it cannot hide the result or exception.
        		 mCon.close();
        	 } catch (SQLException pInnerEx) {
        		 //ignore
        	 }
         }
         mLTH.exit(mReturn);
      }
      return mReturn;
   }

   /**
    * Applies the same per-filesystem update as process to one filesystem. The key is split into
    * three parts: the third is the subsystem key, the second and third joined by "+" identify the
    * cluster, and the first finds the filesystem within that cluster.
    */
   public TPCResult processOnOneFilesystem(String filesystemTPCKey)  throws ParameterException{
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "processOnOneFilesystem", new Object[]{filesystemTPCKey});

      TPCResult mReturn = new TPCResult(1);
      DBConnection mCon = null;

      try {
         // Obtain a database connection and resolve the filesystem key to its cluster.
         String[] mKey = NASReportingOperationsHelper.splitKey(filesystemTPCKey,3);
         mCon = ServiceUtils.getConnection();
         StorageSubsystem system = ExternalKeyManager.getStorageSubsystem(mKey[2], mCon);
         int systemID = system.getSubsystemId();

         // The cluster lookup key is built as the second key part, a plus sign, and then the third
         // key part.
         int clusterID = ExternalKeyManager.getClusterId(systemID,  mKey[1] + "+" + mKey[2], mCon);

         int filesystemID  = SONASDBHelper.getFilesystemID(mKey[0], clusterID);
         // An id of 0 or less skips the disk and filesystem update. The computer capacity of the
         // cluster is still recomputed below.
         if(filesystemID > 0) {
            // The ids are turned into strings because the shared helpers take the parent id as
            // text that they splice into SQL.
            String parentLogDiskID = ""+SONASDBHelper.getFileSystemLogDiskID(mCon, filesystemID);
            String fsID = ""+filesystemID;

            String ldName = SONASDBHelper.getLogicalDiskName(mCon, Integer.parseInt(parentLogDiskID));

            double size = getLogicalDiskInfo(mLTH, mCon, SIZE, parentLogDiskID);
            double avail_size = getLogicalDiskInfo(mLTH, mCon, AVAIL_SIZE, parentLogDiskID);
            short ostatus = getLogicalDiskStatus(mLTH, mCon, OSTATUS, parentLogDiskID);
            short cstatus = getLogicalDiskStatus(mLTH, mCon, CSTATUS, parentLogDiskID);
            LogicalDisk ld = new LogicalDisk();
            ld.setName(ldName);
            ld.setPhysicalSize(size);
            ld.setAvailableSize(avail_size);
            ld.setOperationalStatus(ostatus);
            ld.setConsolidatedStatus(cstatus);
            persistLogicalDisk(mLTH, mCon, ld);

            updateFSLogicalDiskID(mLTH, mCon, Integer.parseInt(fsID), size, avail_size);
            // Adds the filesystem to the group resource table with the same fixed type 2 that
            // process uses.
            SONASDBHelper.insertUpdateTGroup2Res(mCon,Integer.parseInt(fsID),(short) 2);
         } 
         //Update computers table capacities
         updateComputerCapacity(mLTH, mCon, clusterID);

         mReturn = new TPCResult(0);
      }catch(Exception pEx) {
         if(mCon != null) {
            try {
               mCon.rollback();
            } catch(SQLException pInnerEx) {
               //ignore
            }
         }
         mReturn = new TPCResult(1);
         throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
      } finally {
         if (mCon!=null) {
            try {
               // The connection is closed only if it is still open, and any close error is
               // ignored.
               if(!mCon.isClosed()) {
                  mCon.close();
               }
            } catch (SQLException pInnerEx) {
               //ignore
            }
         }
         mLTH.exit(mReturn);
      }
      return mReturn;
   }

   /**
    * Returns the SUM of one size column over the detectable children of the given parent. For
    * example, children of 100 and 50 give 150. If the query yields no row the result stays 0. The
    * exit is traced on the caller's helper.
    */
   protected double getLogicalDiskInfo(LogTraceHelper mLTH, DBConnection mCon, short type, String parentLogDiskID) throws SQLException {
      double result = 0;

      try {
         String column, mSQL;
         // Only SIZE selects PHYSICAL_SIZE. AVAIL_SIZE, or any other type value, selects
         // AVAILABLE_SIZE.
         if(type == SIZE) {
            column = "PHYSICAL_SIZE";
            mSQL = "select SUM("+column+") "+"from "+ LogicalDisk.getTablename() + " where " + "PARENT_LOGDISK_ID"+" = "+parentLogDiskID+
            " and "+ "DETECTABLE" + " = 1";      	
         } else {
            column = "AVAILABLE_SIZE";
            mSQL = "select SUM("+column+") "+"from "+ LogicalDisk.getTablename() + " where " + "PARENT_LOGDISK_ID"+" = "+parentLogDiskID+
            " and "+ "DETECTABLE" + " = 1";
         }

         mLTH.traceInfo("Sending DB2 query for logical disk size and available size: " + mSQL);
         DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);

         // An aggregate query returns one row, so only the first column of the first row is read.
         if(mDBR.next()) {
            result =  mDBR.getDouble(1);
         } 
      } finally {
         mLTH.exit(null);
      }
      return result;
   }

   /**
    * Returns the MAX of a status column over the detectable children of the parent. For example,
    * child statuses 2 and 6 give 6. OSTATUS selects OPERATIONAL_STATUS, and any other type selects
    * CONSOLIDATED_STATUS.
    */
   protected short getLogicalDiskStatus(LogTraceHelper mLTH, DBConnection mCon, short type, String parentLogDiskID) throws SQLException {
      short result = 0;

      try {
         String column, mSQL;
         if(type == OSTATUS) {
            column = "OPERATIONAL_STATUS";
         } else {
            column = "CONSOLIDATED_STATUS";
         }

         mSQL = "select MAX("+column+") "+"from "+ LogicalDisk.getTablename() + " where " + "PARENT_LOGDISK_ID"+" = "+parentLogDiskID+
         " and "+ "DETECTABLE" + " = 1";

         mLTH.traceInfo("Sending DB2 query for logical disk status: " + mSQL);
         DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);

         if(mDBR.next()) {
            result =  mDBR.getShort(1);
         } 
      } finally {
         mLTH.exit(null);
      }

      return result;
   }
   
   /**
    * Collects into a new Vector the COMPUTER_ID of every detectable device personality belonging
    * to the subsystem, in the order the database returns them.
    */
   protected Vector<Integer> getClusters(LogTraceHelper mLTH, DBConnection mCon, int subsystemID) throws SQLException{
	   Vector<Integer> clusters = new Vector<Integer>();
	   String mSQL = "select COMPUTER_ID from "+ DevicePersonality.getTablename() + " where " + "SUBSYSTEM_ID" +" = "+subsystemID+
       " and "+"DETECTABLE"+" = 1";         
	   mLTH.traceInfo("Sending DB2 query for clusters in Sonas: " + mSQL);
	   DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);
	   
       while(mDBR.next()) {
    	   clusters.add(mDBR.getInt(1));
       }
       mDBR.close();
       return clusters;
   }

   /**
    * Writes the aggregated parent disk through the NSD mapper and commits. A deadlock leads to a
    * randomized, growing wait and another try. Any other failure is rolled back and rethrown as
    * server exception HWN021503E.
    */
   protected MapperResult persistLogicalDisk(LogTraceHelper mLTH, DBConnection mCon, LogicalDisk ld)
   throws SQLException {
      MapperResult mRes = null;
      try
      {
         // Keys are the lowercase column names, and numbers are passed as their Java string form.
         Hashtable<String, String> mParams = new Hashtable<String, String>();
         mParams.put("NAME".toLowerCase(), ld.getName());
         mParams.put("PHYSICAL_SIZE".toLowerCase(), Double.toString(ld.getPhysicalSize()));
         mParams.put("AVAILABLE_SIZE".toLowerCase(), Double.toString(ld.getAvailableSize()));
         mParams.put("OPERATIONAL_STATUS".toLowerCase(),
               Short.toString(ld.getOperationalStatus()));
         mParams.put("CONSOLIDATED_STATUS".toLowerCase(),
               Short.toString(ld.getConsolidatedStatus()));
         try {
            SONAS_NSDToLogicalDiskDBMapper mMapper = new SONAS_NSDToLogicalDiskDBMapper(false);
            int mRetries = 0;
            // The attempt limit and the maximum wait in milliseconds come from configuration, with
            // defaults of 2 and 5000.
            int mDeadlockRetries = DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetries",
                  2);
            int mMaxRetryInterval = DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetryInterval",
                  5000);
            // Each deadlock rolls back only this persist and retries it, at most
            // Probe.Deadlock.MaxRetries times (default 2). If every attempt deadlocks, the last
            // deadlock is rethrown.
            while(mRetries < mDeadlockRetries){
               // retry statement
               try{
                  mRes = mMapper.persistParent(mCon, mParams, null);
                  mCon.commit();
                  return mRes;
               } catch (SQLException exp){
                  // A retry happens only for a deadlock with an attempt still left. With the
                  // default of 2, the first deadlock retries with the counter at 1, and the second
                  // deadlock fails 1+1<2 and is rethrown.
                  if (SQLExceptionHelper.isDeadlock(mCon, exp) && mRetries + 1 < mDeadlockRetries) {
                     // If we failed the statements due to deadlock, let's try our
                     // best to get the
                     // statement committed before the next resource is processed
                     Random mRandomGen = new Random();
                     mLTH.traceWarning("Deadlock during retry ("+mRetries+"/"+mDeadlockRetries+")");
                     mRetries++;
                     try {
                        // The wait is a random value from 0 to the interval minus one, multiplied
                        // by the attempt number. The first retry therefore waits up to 4999 ms by
                        // default, and later retries can wait longer. A non-positive interval
                        // makes nextInt throw, which the outer catch wraps.
                        long mWaitInt = (long) mRandomGen.nextInt(mMaxRetryInterval) * mRetries;
                        mLTH.traceHigh("Waiting for "+mWaitInt+"msecs before retrying deadlocked operations");
                        Thread.sleep(mWaitInt);
                     } catch (InterruptedException pIE) {
                        //keep retrying regardless if the sleep is interrupted
                     }
                  } else{
                     // Non-deadlock errors, and the deadlock on the final attempt, leave the loop
                     // here.
                     throw exp;
                  }
               }
            }
         } catch (Exception e){
            // Every exception from the persist loop is rolled back and wrapped. The caller's own
            // catch of Exception then receives the wrapped exception.
            try
            {
               if (mCon != null)
               {
                  mCon.rollback();
               }
            } finally
            {
            }

            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
         }
      } finally
      {
         mLTH.exit(mRes);
      }
      // Reached only when the configured attempt count is 0 or less. In that case the loop never
      // runs and null is returned without persisting anything.
      return mRes;
   }

   /**
    * Runs two updates on the filesystem row, committing after each. The second computes values
    * from the columns set by the first, so the two must run in this order.
    */
   protected void updateFSLogicalDiskID(LogTraceHelper mLTH, DBConnection pCon, 
		   int fsID, double size, double avail_size) throws SQLException {
      try {
   	   String mSQLStatement = "update "+Filesystem.getTablename()+" set "+"CAPACITY"+" = "+size+", " +
					"FREE_SPACE" + " = "+avail_size + " where " + "FILESYSTEM_ID"+" = "+fsID; 
				
		   mLTH.traceHigh("Invoking query " + mSQLStatement);
		
		   // The int result is traced as the number of updated rows.
		   int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
		
		   mLTH.traceInfo("Updated rows : " + mReturn);
         pCon.commit();
         
         
      	 // Computes used space and physical size from the stored values. For example, capacity
      	 // 1000 and free space 300 give used space 700 and physical size 1000.
      	 mSQLStatement = "update "+Filesystem.getTablename()+" set "+"USED_SPACE"+" = "+Filesystem.getTablename()+"."+"CAPACITY" + " - "+
      	 Filesystem.getTablename()+"."+"FREE_SPACE"+", "+"PHYSICAL_SIZE"+" = "+Filesystem.getTablename()+"."+"CAPACITY" + 
 		 " where " + "FILESYSTEM_ID"+" = "+fsID;
      	 mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
      	 mLTH.traceInfo("Updated rows : " + mReturn);
      	 pCon.commit();
      } finally {
      	mLTH.exit(null);
      }
   }
   
   
   /**
    * Recomputes the cluster's computer statistics row with three updates and commits them together
    * at the end. If any update throws, none of them is committed here, and the caller's catch
    * rolls them back.
    */
   protected void updateComputerCapacity(LogTraceHelper mLTH, DBConnection mCon, 
		   int clusterId) throws SQLException {
		   
	   // DISK_FREE_SPACE is the free space of all detectable disks in the cluster's volume groups,
	   // minus the free space of disks that back a detectable filesystem. For example, 500 free in
	   // total with 120 on filesystem disks gives 380. Without such filesystems the second sum
	   // counts as 0; without disks the whole subtraction is null, and coalesce stores 0.
	   String mSQLStatement = "update "+StatComputer.getTablename()+" set "+"DISK_CAPACITY"+" =  coalesce(" +
	   		"(select SUM(nsd."+"PHYSICAL_SIZE"+") " +				
	   		" from "+LogicalDisk.getTablename()+" nsd, "+Volgroup.getTablename()+" vol, "+
	   		DevicePersonality.getTablename()+" dp "+
	   		" where nsd."+"DETECTABLE"+" = 1  and nsd."+"VOLGROUP_ID"+" = vol."+"VOLGROUP_ID"+" and "+
	   		"vol. "+"COMPUTER_ID"+" = dp."+"COMPUTER_ID"+" and dp."+"COMPUTER_ID"+
	   		" = "+clusterId+"), 0), "+
			"DISK_FREE_SPACE" + " = coalesce(" +
			"(select SUM(nsd."+"AVAILABLE_SIZE"+") " +				
	   		" from "+LogicalDisk.getTablename()+" nsd, "+Volgroup.getTablename()+" vol, "+
	   		DevicePersonality.getTablename()+" dp "+
	   		" where nsd."+"DETECTABLE"+" = 1  and nsd."+"VOLGROUP_ID"+" = vol."+"VOLGROUP_ID"+" and "+
	   		"vol. "+"COMPUTER_ID"+" = dp."+"COMPUTER_ID"+" and dp."+"COMPUTER_ID"+
	   		" = "+clusterId+") - coalesce("+
	   		"(select SUM(nsd."+"AVAILABLE_SIZE"+") " +				
	   		" from "+LogicalDisk.getTablename()+" nsd, "+DevicePersonality.getTablename()+" dp, "+
	   		Filesystem.getTablename()+" fs "+
	   		" where nsd."+"LOGICAL_DISK_ID"+" = fs."+"LOGICAL_DISK_ID"+" and fs."+"DETECTABLE"+" = 1  and " +
	   		"fs. "+"COMPUTER_ID"+" = dp."+"COMPUTER_ID"+" and dp."+"COMPUTER_ID"+
	   		" = "+clusterId+"), 0)"+
	   		", 0) "+
	   		" where "+
	   		"COMPUTER_ID"+" = "+clusterId;
	   
	   mLTH.traceHigh("Invoking query " + mSQLStatement);
		
	   int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQLStatement, null);
		
	   mLTH.traceInfo("Updated rows : " + mReturn);
	   
	   // FS_FREE_SPACE becomes the summed free space of the cluster's detectable filesystems, or 0
	   // when there are none.
	   mSQLStatement = "update "+StatComputer.getTablename()+" set "+"FS_FREE_SPACE"+" =  coalesce(" +
	   		"(select SUM(fs."+"FREE_SPACE"+") " +				
	   		"from "+Filesystem.getTablename()+" fs "+
	   		" where fs."+"DETECTABLE"+" = 1  and "+"COMPUTER_ID"+" = "+
	   		clusterId+"), 0)"+
	   		" where "+
	   		"COMPUTER_ID"+" = "+clusterId;
	   
	   mLTH.traceHigh("Invoking query " + mSQLStatement);
		
	   mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQLStatement, null);
		
	   mLTH.traceInfo("Updated rows : " + mReturn);
	   
	   
	   // Owned capacity values mirror the disk capacity values.
	   mSQLStatement = "update "+StatComputer.getTablename()+" set "+"OWNED_DISK_CAP"+" =  "+"DISK_CAPACITY"+", "+
	   				"OWNED_DISK_FREE_SP"+" = "+"DISK_FREE_SPACE"+
	   				" where "+"COMPUTER_ID"+" = "+clusterId;
	   
	   mLTH.traceHigh("Invoking query " + mSQLStatement);
		
	   // This update must follow the first statement, because it copies the DISK_CAPACITY and
	   // DISK_FREE_SPACE values that statement wrote in the same uncommitted transaction.
	   mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQLStatement, null);
		
	   mLTH.traceInfo("Updated rows : " + mReturn);
	   
      // A single commit makes all three statistics updates visible together.
      mCon.commit();
   }
}
