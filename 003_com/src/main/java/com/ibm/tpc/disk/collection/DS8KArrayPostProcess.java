/*
 * Copies each disk group's current array name onto every snapshot row of that disk group whose
 * stored array name differs, for one subsystem. process reads DEVICEID from the parameter map,
 * opens a database connection and hands both to updateArrayNames. updateArrayNames selects the
 * mismatched snapshot rows and updates and commits them one at a time. If the inner block of
 * process throws, the connection is rolled back when one exists and the error is rethrown as a
 * server exception. The connection is closed whether or not the work succeeds.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelperFactory;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

public class DS8KArrayPostProcess {
    
    /**
     * Class identifier passed to every log call and to the exception helper.
     */
    private static final String CLASSNAME = DS8KArrayPostProcess.class.getName();
    

    /**
     * Concrete main entry point of the process.
     * 
     * @param pDiscoverRequest Discover Request
     * @param pParameters Discover Parameters
     * @param loggerAndTracer The logger and tracer
     * @return TPC Server error code
     * @throws ParameterException on parameter errors
     * @throws Exception on processing errors
     */
    public TPCResult process(Request pDiscoverRequest, Map pParameters, ILoggerAndITracer loggerAndTracer) throws ParameterException,
                                                                                                    Exception
    {
        // Default return value
        TPCResult mReturn = new TPCResult(0);
        
        // Database connection object
        DBConnection mCon = null;
        try
        {
            // Get the calling parameters
            int mDeviceID = Integer.parseInt((String) pParameters.get("DEVICEID"));
            String mSSID = (String) pParameters.get("SUBSYSTEMID");
            
            try
            {
                mCon = ServiceUtils.getConnection();                
                // The device id is bound as subsystem_id in both the select and the update.
                updateArrayNames(mCon, mDeviceID, loggerAndTracer);  
                
             } catch (Exception pEx)
            {
                // Rollback is attempted only if a connection was obtained; rollback errors are
                // swallowed so the original exception is the one reported.
                if (null != mCon)
                {
                    try
                    {
                        // Roll back when exception occurs
                        mCon.rollback();
                    } catch (SQLException e1)
                    {
                        // Ignore warnings
                    }
                }
                mReturn = new TPCResult(1);
                throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx
                        .getMessage(), pEx, LogTraceHelperFactory.getLTHelper((String) null, this, "process", null, null), loggerAndTracer,
                        CLASSNAME, "process");
            }
        } finally
        {
            // Runs on success and failure alike, so the connection is always released; close
            // errors are ignored.
            if (null != mCon)
            {
                try
                {
                    // Close connection
                    mCon.close();
                } catch (SQLException e)
                {
                    // Ignore warnings
                }
            }
        }
        return mReturn;
    }
    
    
    
    /**
     * Every exception is caught and logged here rather than thrown, so process completes normally
     * even if the select or an update fails.
     */
    private void updateArrayNames(DBConnection conn, int ssID, ILoggerAndITracer loggerAndTracer){
        
        String methodName= "updateArrayName";
        
        // Joins snapshots to their disk group within the subsystem and keeps only rows whose names
        // differ, returning the disk group's array name as the new value, in ascending snapshot_id
        // order.
        String SELECT_DIFF_NAMES = " select snapshot_id,s.disk_group_id, b.array " +
                                    " from t_res_disk_group_snapshot s, t_res_disk_group b " +
                                    " where b.subsystem_id = ?" +
                                    " and b.disk_group_id = s.disk_group_id"+
                                    " and s.array != b.array "+
                                    " order by snapshot_id ";
        
        // Matches on subsystem, snapshot and disk group together, so only the row just read is
        // changed.
        String UPDATE_SNAPSHOT_NAME = "update t_res_disk_group_snapshot set array= ? " +
                                        " where subsystem_id = ?" +
                                        " and snapshot_id = ? "+
                                        " and disk_group_id = ? ";
               
        DBPreparedStatement  ps = null;
        DBResultSet rs = null;
        DBPreparedStatement updatePS = null;
        
        int snap_id = -1;
        int dg_id = -1;
        String newArrayName = ""; 
       try{
           
           ps = conn.prepareStatement(SELECT_DIFF_NAMES);
           ps.setInt(1, ssID);
           rs = ps.executeQuery();
           
           while(rs.next()){
                              
               // Columns are read by position 1 to 3, so they must stay in the order of the select
               // list.
               int i = 1;
               snap_id = rs.getInt(i++);
               dg_id = rs.getInt(i++);
               newArrayName = rs.getString(i);
               
               /*
                * update snapshot
                */
               i=1;
               // The previous row's statement is closed before a new one is prepared, so at most
               // one update statement is open at a time.
               if (updatePS != null){
                   try{updatePS.close();}catch(Exception e){}
               }
               updatePS = conn.prepareStatement(UPDATE_SNAPSHOT_NAME);
               
               // Binding order (array, subsystem_id, snapshot_id, disk_group_id) follows the
               // placeholder order in UPDATE_SNAPSHOT_NAME.
               updatePS.setString(i++, newArrayName);
               updatePS.setInt(i++, ssID);
               updatePS.setInt(i++, snap_id);     
               updatePS.setInt(i++,dg_id);
               
               
               try{
                   String tempStr = "name = "+newArrayName +  " ssid = "+ssID+" snapID = "+snap_id+" dg_id = "+dg_id; 
                   
                   loggerAndTracer.debug(CLASSNAME, methodName, tempStr);
    
                   
                   updatePS.execute();
             
                   // Committing per row means rows updated before a later failure stay committed.
                   conn.commit();
               }catch (Exception e){
                   loggerAndTracer.error(CLASSNAME,methodName, "Update SQL failed." +
                           " SQL = "+UPDATE_SNAPSHOT_NAME,
                           newArrayName,
                           String.valueOf(ssID),
                           String.valueOf(snap_id),
                           String.valueOf(dg_id));
        
                   loggerAndTracer.error(CLASSNAME,methodName,"Exception ", e);
                  // The first failed update stops the loop; remaining mismatched rows are left for
                  // a later run.
                  break;
               }
 
           }// end select
           
       } catch (Exception e){
           loggerAndTracer.error(CLASSNAME,methodName,"Exception ", e);
       }finally{
           // Resources are closed in reverse order of creation, and close errors are ignored so
           // each close is still attempted.
           if (updatePS != null){
               try{updatePS.close();}catch(Exception e){}
           }
           if (rs != null){
               try{rs.close();}catch(Exception e){}
           }
           if (ps != null){
               try{ps.close();}catch(Exception e){}
           }
       }
        
        
        
        
    }

}
