/*
 * Clears "found" and detection flags in the database for hypervisor-related data, with each method
 * doing its work as one transaction. Both methods take a connection from ServiceUtils, run their
 * updates, commit, roll back on SQLException and close the connection in the finally block. If no
 * connection is returned, the method only traces error BTAVM2004E and changes nothing. The two
 * static loggers are shared by both methods and are set up once when the class loads.
 */
package com.ibm.tpc.vmmgr.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Hypervisor;
import com.ibm.tpc.infrastructure.database.sql.SqlHost;
import com.ibm.tpc.infrastructure.database.sql.SqlStatComputer;
import com.ibm.tpc.infrastructure.database.sql.SqlVmwareVm;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class VMMgrPropagateDetectableHelper {
  private static final String cClassName = "VMMgrPropagateDetectableHelper";

	protected static ILogger cMsgLogger = null;
	protected static ILogger cTraceLogger =  null;
 
	/**
	 * Binds the message logger to its resource bundle before any method of this class can run.
	 */
	static 
	{
	  cMsgLogger = LogManagerFactory.getMessageLogger("san.VMManagerMsgLogger");
	  cTraceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.VMManagerTraceLogger");
	  cMsgLogger.setMessageFile("com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");
	}

	public static void propagateNotDetected()
	{
    final String mMethodName = "propagateNotDetected";
    
    if(cTraceLogger.isLogging())
      cTraceLogger.entry(IRecordType.TYPE_ENTRY,cClassName,mMethodName);
    
    DBConnection mCon = null;
    mCon = ServiceUtils.getConnection();
    
    if(mCon == null){
      if(cTraceLogger.isLogging()){
        TPCMessage mTpcMsg = new TPCMessage("BTAVM2004E", null);
        cTraceLogger.text(IRecordType.TYPE_ERROR, cClassName, mMethodName, mTpcMsg.getMessage());
      }
    }
    else{      
      try {
        // These three updates share one transaction and run in this order, so a failure in any of
        // them undoes the earlier ones through the rollback below.
        SqlHost.sqlUpdate(mCon, 3, "", null);
        SqlStatComputer.sqlUpdate(mCon, SqlStatComputer.propagateDetectableFromHypervior2StatComputer, "", null);
        SqlVmwareVm.sqlUpdate(mCon, 0, "", null);
                 
        // Nothing is visible to other connections until this commit succeeds.
        mCon.commit(); 
      }
      catch (SQLException e) {
        if (cTraceLogger.isLogging()){
          TPCMessage mTpcMsg = new TPCMessage("BTAVM2003E", null);
        cTraceLogger.text(IRecordType.TYPE_ERROR,cClassName,mMethodName,mTpcMsg.getMessage());
        }	
        try {
          // A failing rollback is ignored so that the finally block still closes the connection.
          mCon.rollback();
        } catch (SQLException ex1) {
          
        }          
      }
      finally {
        if(cTraceLogger.isLogging())
          cTraceLogger.exit(IRecordType.TYPE_EXIT,cClassName,mMethodName);
        try {
          if (mCon != null)
            mCon.close();
        } catch (SQLException ex1) {
          
        }
      } 
    }
	}
	
	public static void updateFoundForHypervisor(String pHypervisorId)
  {
    final String mMethodName = "updateFoundForDiscovery";
    
    if(cTraceLogger.isLogging())
      cTraceLogger.entry(IRecordType.TYPE_ENTRY,cClassName,mMethodName);
    
    DBConnection mCon = null;
    mCon = ServiceUtils.getConnection();
    
    if(mCon == null){
      if(cTraceLogger.isLogging()){
        TPCMessage mTpcMsg = new TPCMessage("BTAVM2004E", null);
        cTraceLogger.text(IRecordType.TYPE_ERROR, cClassName, mMethodName, mTpcMsg.getMessage());
      }
    }
    else{      
      try {
        
        // The statement below has two placeholders, and both take the hypervisor id. The keys and
        // values are therefore added twice, in placeholder order.
        Vector hashKeys = new Vector();
        hashKeys.add(Hypervisor.getColumnInfo("HYPERVISOR_ID"));
        hashKeys.add(Hypervisor.getColumnInfo("HYPERVISOR_ID"));
        Vector hashValues = new Vector();
        hashValues.add(pHypervisorId);
        hashValues.add(pHypervisorId);
        Hashtable params = ComplexQuery.generateHashtable(hashKeys, hashValues);
        
        // For id 7, this resets found to 0 for every data-source link row of hypervisor 7 and for
        // element 7 itself, which the union adds as a literal. Only rows whose scanner_id starts
        // with "DVM:" change.
        String statement = "update t_res_element_probe_status set found = 0 where element_id in (" +
        		"   select hypervisor2_vmw_data_source_id   from t_res_hypervisor2_vmware_data_source h2ds   where h2ds.hypervisor_id = ?" +
            "   union all   " +
            "values(cast(? as integer))" +
            " ) and scanner_id like 'DVM:%'";
        // The helper binds the params hashtable to the two placeholders. On SQLException, control
        // goes to the rollback below.
        ComplexQuery.sqlUpdate(mCon, statement, params);
        
        mCon.commit(); 
      }
      catch (SQLException e) {
        if (cTraceLogger.isLogging()){
          TPCMessage mTpcMsg = new TPCMessage("BTAVM2003E", null);
        cTraceLogger.text(IRecordType.TYPE_ERROR,cClassName,mMethodName,mTpcMsg.getMessage());
        }  
        try {
          mCon.rollback();
        } catch (SQLException ex1) {
          
        }          
      }
      finally {
        if(cTraceLogger.isLogging())
          cTraceLogger.exit(IRecordType.TYPE_EXIT,cClassName,mMethodName);
        try {
          if (mCon != null)
            mCon.close();
        } catch (SQLException ex1) {
          
        }
      } 
    }
  }
}
