package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.ibm.tpc.discovery.interfaces.IRemoveMissingProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TAlertDefinitionTable;
import com.ibm.tpc.infrastructure.database.tables.TAlertEmailTable;
import com.ibm.tpc.infrastructure.database.tables.TAlertLogTable;
import com.ibm.tpc.infrastructure.database.tables.TResAttributeTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TRunJobsTable;
import com.ibm.tpc.infrastructure.database.tables.TRunsTable;
import com.ibm.tpc.infrastructure.database.tables.TScheduleTable;
import com.ibm.tpc.policy.changerover.EventSnapshotProcessor;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import javax.jms.MessageListener;

public class FabricManagerService implements IService, IFabricInternalService, ICliDispatcher, MessageListener
{
	private static ILogger msgLogger;
	private static ILogger traceLogger;
	static final String className;

		
	/**
	 * Resets the probe status of every fabric row in one update. Returns false if there is no
	 * connection, if the update fails, or if closing the connection fails, even after a successful
	 * update.
	 */
	private boolean resetProbeStatus() 
    {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "resetProbeStatus", null);
        boolean mResult = false;
        DBConnection con = ServiceUtils.getConnection();
        if (con == null)
        {
            mLTH.traceError("No DB connection received", null);
            mLTH.exit(new Boolean(false));
            return false;
        }

        // Only rows with probe status '0' are switched to '1'. Rows already at '1' or any other
        // value are left untouched, so running this twice changes nothing more.
        String mUpdateSQL = "UPDATE " + TResFabricTable.getTablename() + " SET " +
			"PROBE_STATUS" + " = '"+"1"+"'" +
            " WHERE " +
			"PROBE_STATUS" + " = '"+"0"+"'" ;

        mLTH.traceHigh(mUpdateSQL);

        try
        {
        	int mNumberUpdated = ComplexQuery.sqlUpdate(con, mUpdateSQL, new Hashtable());
        
    		mLTH.traceInfo("Cleared running status from " + mNumberUpdated + " fabric records.");
    		mResult = true;
        }
        catch (Exception e)
        {
        	mLTH.traceError("Error cleaning probe status. Query issued: " + mUpdateSQL, e);
        }
        finally
        {
            try
            {
                if (con != null) con.close();
            }
            catch (Exception mE)
            {
            	mLTH.traceError("Error closing DB connection: ", mE);
            	// A close failure overrides an earlier success, so a true result means both the
            	// update and the close succeeded.
            	mResult = false;
            }
        }

        mLTH.exit(new Boolean(mResult));
        return mResult;
    }

	/**
	 * Restricted to the TPC_ADMIN function group. The method is synchronized, so only one removal
	 * runs at a time on this instance. Each WWN gets its own result slot, and a failure for one
	 * fabric does not stop the others.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public synchronized TPCResult[] removeFabricMissingDevices(String[] fabricWWNset) throws
    	TPCServerException, InvalidParameterException
    {
		TPCResult[] mReturn = new TPCResult[fabricWWNset.length];
    	String methodName = "removeFabricMissingDevices";
        String entity = "";
        
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );   
        
        String[] msgInserts = new String[2];
        
        IRemoveMissingProcessor missP = new RemoveMissingProcessor();
        
        for( int bLoop = 0; bLoop < fabricWWNset.length; bLoop++) {
			try {
				if (traceLogger.isLogging())
					traceLogger
							.text(IRecordType.TYPE_MISC_DATA, className,
									methodName,
									"Calling Device Server delete missing.");
					
				TPCResult mResultOp = null;
				
				Integer fabricId = FabricDbAccess.getFabricIdFromWWN(fabricWWNset[bLoop]);
            	// If the WWN is unknown and the id comes back null, the entity becomes
            	// "fabric:null" and is still passed on for deletion.
            	entity = "fabric" + ":" + fabricId;
            	
            	String msg = methodName + "("+"fabric"+" " + fabricWWNset[bLoop] + ")";            
                                
				// The deletion processor returns 0 on success. Any other value maps to a failed
				// result with rc 0. Success uses rc 1.
				if( missP.performDeletionForSelectedMissingEntities(new String[] {entity})==0 ){
					mResultOp = new TPCResult( 1,
						new TPCMessage( FabricMsgConsts.OPERATION_SUCCESSFUL,
							new String[]{ msg } ) );
	            } else {
	                mResultOp = new TPCResult( 0,
	                    new TPCMessage( FabricMsgConsts.OPERATION_FAILED,
	                        new String[]{ msg } ) );
	            }

				mReturn[bLoop] = mResultOp;
			} catch (Exception exc) {

				msgInserts[0] = "FabricManagerService.deleteMissingDevices";

						
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
						FabricMsgConsts.OPERATION_FAILED, msgInserts);

				TPCResult mReturnError = new TPCResult(
						0, new TPCMessage(
								FabricMsgConsts.OPERATION_FAILED,
								new String[] { methodName }));

				mReturnError.setResults(new String[] { exc.toString() });
				
				mReturn[bLoop] = mReturnError;


				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR, className,
							methodName, exc);
			}
            
        }
        // Only the last fabric's entity is written to the audit log, because entity is overwritten
        // on each pass. With an empty input array it stays "".
        String inputParms = DiskMessageHelper.toMsgString(new Object[]{entity});        
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms,
    			"deleteMissingDevices");
        
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
        
		return mReturn;
    }

    /**
     * Returns whatever the database lookup gives, which may be null. Any lookup error is rethrown
     * through throwTPCServerException.
     */
    public String getMissingFabricWWNForSwitchWWN(String switchWWN)
    throws TPCServerException, MissingParameterException
    {
        String methodName = "getMissingFabricWWNForSwitchWWN";
        String fabricWWN = null;

        if (traceLogger!=null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );  
       
        checkMandatoryParam(switchWWN, "SwitchWWN", 1 , methodName);

        try
        {
            fabricWWN = FabricDbAccess.getMissingFabricWWNForSwitchWWN(switchWWN);
        }
        catch (Exception e)
        {
            throwTPCServerException(e, methodName);
        }
        finally
        {
            if (traceLogger!=null && traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
        }

        return fabricWWN;
    }

	/**
	 * With all five user properties null, nothing is written and the preset success result is
	 * returned without a results payload.
	 */
	public TPCResult setUserProvidedAttributes(String fabricWWN,
                                               UserProvidedDeviceProperties userProperties) throws TPCServerException
    {
        String methodName = "setUserProvidedAttributes";

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{fabricWWN, userProperties});

        TPCResult mReturn = new TPCResult();

        mReturn.setRc(1);
        mReturn.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, null);

        // The WWN check comes after the default result is built but before any write, so a null or
        // empty WWN never reaches the database.
        if (fabricWWN==null || fabricWWN.length()==0)
        {
            throw new MissingParameterException( 1,
                new TPCMessage( FabricMsgConsts.MISSING_PARAM,
                new String[] { DiskMessageHelper.toMsgString(fabricWWN)}));
        }

        boolean result = true;

        if (userProperties.getUserProvidedName()!=null ||
            userProperties.getUserProvidedLocation()!=null ||
            userProperties.getUserProvidedAttribute1()!=null ||
            userProperties.getUserProvidedAttribute2()!=null ||
            userProperties.getUserProvidedAttribute3()!=null)
        {
            result = FabricDbAccess.setUserProvidedAttributes(fabricWWN, userProperties);

			if (result) {
				mReturn = new TPCResult(1,
						new TPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL,
								null));
			} else {

				String msg = methodName + "("+"fabric"+" "+fabricWWN + ")";

				mReturn = new TPCResult(0,
						new TPCMessage(FabricMsgConsts.OPERATION_FAILED,
								new String[] { msg }));

			}
			mReturn.setResults(new Object[] { new Boolean(result) });
        }
        
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, mReturn);
            
        return mReturn;
    }

	public TPCResult setUserProvidedAttributesForSwitch(String switchWWN,
                                                        UserProvidedDeviceProperties userProperties) throws TPCServerException
    {
        String methodName = "setUserProvidedAttributesforSwitch";

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{switchWWN, userProperties});

        TPCResult mReturn = new TPCResult();

        mReturn.setRc(1);
        mReturn.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, null);

        if (switchWWN==null || switchWWN.length()==0)
        {
            throw new MissingParameterException( 1,
                new TPCMessage( FabricMsgConsts.MISSING_PARAM,
                new String[] { DiskMessageHelper.toMsgString(switchWWN)}));
        }

        boolean result = true;

        if (userProperties.getUserProvidedName()!=null ||
            userProperties.getUserProvidedLocation()!=null ||
            userProperties.getUserProvidedAttribute1()!=null ||
            userProperties.getUserProvidedAttribute2()!=null ||
            userProperties.getUserProvidedAttribute3()!=null)
        {
            result = FabricDbAccess.setUserProvidedAttributesforSwitch(switchWWN, userProperties);

			if (result) 
			{
				mReturn = new TPCResult(1, new TPCMessage(
								FabricMsgConsts.OPERATION_SUCCESSFUL, null));
				
				// Renaming a switch also refreshes the display names of its links: trunk names
				// unless the switch has a Cisco WWN, and ISL names unless the switch is virtual.
				if (userProperties.getUserProvidedName() != null) 
				{	
					boolean isCiscoWwn = FabricDbAccess.isCiscoWWN(switchWWN);
					boolean isVirtualSwitch = FabricDbAccess.isVirtualSwitch(switchWWN);
					
					if (!isCiscoWwn) {		
						FabricDbAccess.setFabricTrunkOrIslDisplayName(switchWWN,"Trunk");
					}
					if (!isVirtualSwitch) {								
							FabricDbAccess.setFabricTrunkOrIslDisplayName(switchWWN,"ISL");
					
					}
				}

                // Snapshot creation is best effort. Any failure here is swallowed so it cannot
                // turn a successful update into an error.
                try {
                    Integer switchId = FabricDbAccess
                            .getSwitchIdFromWWN(switchWWN);
                    if (switchId != null) {
                        EventSnapshotProcessor.createEventSnapshot(switchId,
                                2);
                    }
                } catch (Exception ignore) {                }
			} 
			else
			{
				String msg = methodName + "("+"fabric"+" "+switchWWN + ")";

				mReturn = new TPCResult(0,
						new TPCMessage(FabricMsgConsts.OPERATION_FAILED,
								new String[] { msg }));

			}
			mReturn.setResults(new Object[] { new Boolean(result) });
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, mReturn);

        return mReturn;
    }

	public TPCResult setUserProvidedAttributesForLink(int islOrTrunkId,
                                                      UserProvidedDeviceProperties userProperties) throws TPCServerException
    {
        String methodName = "setUserProvidedAttributesforLink";

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{Integer.valueOf(islOrTrunkId), userProperties});

        TPCResult mReturn = new TPCResult();

        mReturn.setRc(1);
        mReturn.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, null);

        // A link id of 0 is treated as missing. Negative ids are passed on to the database
        // unchecked.
        if (islOrTrunkId==0)
        {
            throw new MissingParameterException( 1,
                new TPCMessage( FabricMsgConsts.MISSING_PARAM,
                new String[] { DiskMessageHelper.toMsgString(Integer.valueOf(islOrTrunkId))}));
        }

        boolean result = true;

        // Links only carry a user-provided name. The location and attribute fields are ignored,
        // and without a name nothing is written.
        if (userProperties.getUserProvidedName()!=null)
        {
            result = FabricDbAccess.setUserProvidedAttributesforLink(islOrTrunkId, userProperties);

			if (result) 
			{
				mReturn = new TPCResult(1, new TPCMessage(
								FabricMsgConsts.OPERATION_SUCCESSFUL, null));
			} 
			else
			{
				String msg = methodName + "("+islOrTrunkId + ")";

				mReturn = new TPCResult(0,
						new TPCMessage(FabricMsgConsts.OPERATION_FAILED,
								new String[] { msg }));

			}
			mReturn.setResults(new Object[] { new Boolean(result) });
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, mReturn);

        return mReturn;
    }
    


	/**
	 * Decides whether a schedule is used solely by fabrics that are being deleted, so that it can
	 * be removed with them without affecting other fabrics.
	 */
	private Boolean checkScheduleCanBeDeleted(Set<String> fabricsToDeleteSchedules, String schedule) throws SQLException, TPCServerException
	{
		String methodName = "checkScheduleCanBeDeleted";
		Boolean scheduleCanBeDeleted = false;
		
		if (traceLogger.isLogging())
		{
			StringBuffer args = null;
			if(!fabricsToDeleteSchedules.isEmpty())
			{
				for(String fabric : fabricsToDeleteSchedules)
				{
					if(args == null)
					{
						args = new StringBuffer("Fabrics: " + fabric);
					}
					else
					{
						args.append(", ");
						args.append(fabric);
					}
				}
			}
			
			if(schedule!=null && !schedule.isEmpty())
			{
				if(args == null)
				{
					args = new StringBuffer("Fabrics: - , Schedule: " + schedule);
				}
				else
				{
					args.append(", Schedule: ");
					args.append(schedule);
				}
				
			}
			
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, "checkScheduleCanBeDeleted", 
					args!=null?args.toString():"Fabrics: - , Schedule: -.");
		}
		
		// Both a schedule id and at least one fabric are required. An empty fabric set could never
		// satisfy the containment test below, so it is rejected as a missing parameter.
		if(schedule== null || schedule.isEmpty() || fabricsToDeleteSchedules.isEmpty()) 
		{
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.MISSING_PARAM, null));
		}

		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "checkScheduleCanBeDeleted",
		   		"Cannot connect to the database.");
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.DBACCESS_ERR,null));	    
		}
		
		Set<String> fabricsFromAttributeTableSet = new HashSet<>();
		
		// The schedule id is concatenated into the SQL text unquoted, so a value that is not a
		// plain number can reach this string before the parse check below rejects it.
		String SQL = "SELECT RESOURCE_ID FROM T_RES_ATTRIBUTE WHERE ATTRIBUTE_ID = "+ schedule;
		DBResultSet rs = null;
		DBPreparedStatement pstmt = null;
		
		try 
		{
			// the schedule id goes into the SQL text unquoted, so only numeric ids are accepted
			Long.parseLong(schedule);
			pstmt = con.prepareStatement(SQL);
			rs = pstmt.executeQuery();

		    while(rs.next())
		    {
		    	// Resource ids are read as int and compared as strings, so the caller's fabric ids
		    	// must be plain decimal strings. For example, "42" matches but "042" does not.
		    	fabricsFromAttributeTableSet.add(String.valueOf(rs.getInt("RESOURCE_ID"))); 
		    }
		} 
		catch (Exception e)
		{
			traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "checkScheduleCanBeDeleted",
			   	   "Error executing query. Query issued: " + SQL + " " + e.getLocalizedMessage());
		}
		finally 
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException e) { }
			}
			if(pstmt != null)
			{			
				try
				{
					pstmt.close();
				}
				catch (SQLException e) { }
			}
			if( con != null) con.close();
		}
		
		// A schedule may be deleted only if at least one fabric references it and every
		// referencing fabric is in the set being deleted. If the query failed above, the set stays
		// empty and the answer is false, so a database error never causes a deletion.
		if(!fabricsFromAttributeTableSet.isEmpty() && fabricsToDeleteSchedules.containsAll(fabricsFromAttributeTableSet))
		{
			scheduleCanBeDeleted = true;
		}
		
		if (traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, "checkScheduleCanBeDeleted",
					"scheduleCanBeDeleted: " + String.valueOf(scheduleCanBeDeleted));
		}
	
		return scheduleCanBeDeleted;
	}
	
	/**
	 * Deletes each given schedule and its dependent rows on one connection, then removes this
	 * fabric's attribute links. The connection is always closed, even if a delete throws.
	 */
	private void deleteFabricSchedules(Set<String> scheduleIDs, String fabricId) throws SQLException, TPCServerException
	{
		String methodName = "deleteFabricSchedules";
		
		if (traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, "deleteFabricSchedules", fabricId);
		}
		
		// An empty schedule set is allowed and handled below, but a null set or a null fabric id
		// is rejected.
		if(fabricId==null || scheduleIDs==null) 
		{
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.MISSING_PARAM, null));
		}

		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "deleteFabricSchedules",
			   		"Cannot connect to the database.");
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.DBACCESS_ERR, null));	    
		}
		
		DBPreparedStatement pstmt = null;
		
		try 
		{
			Hashtable<ColumnInfo, String> mWhereClause = new Hashtable<ColumnInfo, String>();
			// An empty schedule set means the fabric owns no schedules of its own, so only its
			// attribute links are removed. A non-empty set removes each schedule together with its
			// runs, jobs and alert rows.
			if (!scheduleIDs.isEmpty())
			{
				for(String attributeID : scheduleIDs)
				{
					mWhereClause.clear();
					mWhereClause.put(TScheduleTable.getColumnInfo("SCHEDULE_ID"), attributeID);
					DBQueryAssistant.performDelete(TScheduleTable.getTablename(), con, mWhereClause);
	
					mWhereClause.clear();
					mWhereClause.put(TRunsTable.getColumnInfo("SCHEDULE_ID"), attributeID);
					DBQueryAssistant.performDelete(TRunsTable.getTablename(), con, mWhereClause);
	
					mWhereClause.clear();
					mWhereClause.put(TRunJobsTable.getColumnInfo("SCHEDULE_ID"), attributeID);
					DBQueryAssistant.performDelete(TRunJobsTable.getTablename(), con, mWhereClause);
					
					mWhereClause.clear();
					// Alert tables are keyed by the same id as the schedule, so ALERT_ID and
					// RESOURCE_ID are matched against the schedule id.
					mWhereClause.put(TAlertDefinitionTable.getColumnInfo("ALERT_ID"), attributeID);
					DBQueryAssistant.performDelete(TAlertDefinitionTable.getTablename(), con, mWhereClause);
						
					mWhereClause.clear();
					mWhereClause.put(TAlertEmailTable.getColumnInfo("ALERT_ID"), attributeID);
					DBQueryAssistant.performDelete(TAlertEmailTable.getTablename(), con, mWhereClause);
					
					mWhereClause.clear();
					mWhereClause.put(TAlertLogTable.getColumnInfo("RESOURCE_ID"), attributeID);
					DBQueryAssistant.performDelete(TAlertLogTable.getTablename(), con, mWhereClause);

					mWhereClause.clear();
					// Both ATTRIBUTE_ID and RESOURCE_ID restrict this delete, so only this
					// fabric's link to the schedule is dropped and links held by other fabrics are
					// left alone.
					mWhereClause.put(TResAttributeTable.getColumnInfo("ATTRIBUTE_ID"), attributeID);
					mWhereClause.put(TResAttributeTable.getColumnInfo("RESOURCE_ID"), fabricId);
					DBQueryAssistant.performDelete(TResAttributeTable.getTablename(), con, mWhereClause);				
				}			
			} 
			else 
			{
				mWhereClause.clear();
				mWhereClause.put(TResAttributeTable.getColumnInfo("RESOURCE_ID"), fabricId);
				DBQueryAssistant.performDelete(TResAttributeTable.getTablename(),con, mWhereClause);
			}
		} 
		finally 
		{
			if(pstmt != null)
			{			
				try
				{
					pstmt.close();
				}
				catch (SQLException e) { }
			}
			if( con != null) con.close();
			if (traceLogger.isLogging())
			{
				traceLogger.exit(IRecordType.TYPE_EXIT, className, "deleteFabricSchedules");
			}
		}
	}
	
}
