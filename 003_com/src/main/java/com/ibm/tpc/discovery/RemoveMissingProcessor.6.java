package com.ibm.tpc.discovery;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.IRemoveMissingProcessor;
import com.ibm.tpc.disk.api.IDiskManagamentService;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.tape.common.model.TapeLibraryDBHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Hypervisor;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.rollup.RUProcessingInfoSS;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class RemoveMissingProcessor implements IRemoveMissingProcessor {

	private static final String className = RemoveMissingProcessor.class.getName();
	private static ILogger traceLogger = null;

	private IDiskManagamentService cMgmtOps = null;
	private TapeLibraryDBHelper cTapeDBHelper = null;
	private static boolean TRACE = TraceLogger.enableTrace;

	/**
	 * Removes only the cimkey rows for the fabric's zones, aliases and zone sets, including cimkey
	 * zone members. The zone, alias and zone set rows themselves stay, so the id lookups still
	 * find them.
	 */
	public void removeFabricZoningCimkeys(DBConnection dbConn, String fabricWWN) {
		/*
		 * this method removes the cimkey records related to the zones, aliases
		 * and zone sets of the fabricWWN, including the cimkey zone members.
		 */
		String methodName = "removeFabricZoning";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, fabricWWN);
		}
		
		Vector zoneIDs = RemoveMissingUtils.getZoneIds(dbConn, fabricWWN);
		Iterator zoneIdIterator = zoneIDs.iterator();
		while (zoneIdIterator.hasNext()) {
			String zoneId = (String)zoneIdIterator.next();
			
			Vector zoneMemberIds = RemoveMissingUtils.getZoneMemberIds(dbConn,zoneId);
			Iterator zoneMemberIdIterator = zoneMemberIds.iterator();
			while (zoneMemberIdIterator.hasNext()) {
				String zoneMemberId = (String)zoneMemberIdIterator.next();
				// This form takes no fabricWWN, so it removes the member's cimkey rows whatever
				// fabric they belong to.
				RemoveMissingUtils.removeCimkeyZoneMembers(dbConn, zoneMemberId);
			}
			
			Vector cimkeyZoneIds = RemoveMissingUtils.getCimkeyZoneIds(dbConn, zoneId);
			Iterator cimkeyZoneIdIterator = cimkeyZoneIds.iterator();
			while (cimkeyZoneIdIterator.hasNext()) {
				String cimkeyZoneId = (String)cimkeyZoneIdIterator.next();
				RemoveMissingUtils.removeCimkeyZone2Aliases(dbConn, cimkeyZoneId);
				RemoveMissingUtils.removeCimkeyZone2Members(dbConn, cimkeyZoneId);
				RemoveMissingUtils.removeCimkeyZone(dbConn, cimkeyZoneId);
			}
		}
		
		Vector aliasIDs = RemoveMissingUtils.getAliasIds(dbConn, fabricWWN);
		Iterator aliasIdIterator = aliasIDs.iterator();
		while (aliasIdIterator.hasNext()) {
			String aliasId = (String)aliasIdIterator.next();
			
			Vector aliasMemberIds = RemoveMissingUtils.getAliasMemberIds(dbConn, aliasId);
			Iterator aliasMemberIdIterator = aliasMemberIds.iterator();
			while (aliasMemberIdIterator.hasNext()) {
				String aliasMemberId = (String)aliasMemberIdIterator.next();
				RemoveMissingUtils.removeCimkeyZoneMembers(dbConn, aliasMemberId);
			}
			
			Vector cimkeyAliasIds = RemoveMissingUtils.getCimkeyAliasIds(dbConn, aliasId);
			Iterator cimkeyAliasIdIterator = cimkeyAliasIds.iterator();
			while (cimkeyAliasIdIterator.hasNext()) {
				String cimkeyAliasId = (String)cimkeyAliasIdIterator.next();
				RemoveMissingUtils.removeCimkeyAlias2Members(dbConn, cimkeyAliasId);
				RemoveMissingUtils.removeCimkeyAlias(dbConn, cimkeyAliasId);
			}
		}
		
		Vector zsetIDs = RemoveMissingUtils.getZsetIds(dbConn, fabricWWN);
		Iterator zsetIdIterator = zsetIDs.iterator();
		while (zsetIdIterator.hasNext()) {
			String zsetId = (String)zsetIdIterator.next();
			
			Vector cimkeyZsetIds = RemoveMissingUtils.getCimkeyZsetIds(dbConn, zsetId);
			Iterator cimkeyZsetIdIterator = cimkeyZsetIds.iterator();
			while (cimkeyZsetIdIterator.hasNext()) {
				String cimkeyZsetId = (String)cimkeyZsetIdIterator.next();
				RemoveMissingUtils.removeCimkeyZset2Zones(dbConn, cimkeyZsetId);
				RemoveMissingUtils.removeCimkeyZset(dbConn, cimkeyZsetId);
			}
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * Deletes the zoning of one fabric: zones, aliases and zone sets with their link rows, cimkey
	 * rows and attribute snapshots. Link rows are removed before the row they point to, so no link
	 * outlives its parent.
	 */
	public void removeFabricZoning(DBConnection dbConn, String devClass, String fabricWWN) {
		String methodName = "removeFabricZoning"; 
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, fabricWWN);
		}
		
		//get all the zone member ids that are also present in different fabrics.  
		//those ids should not be deleted
		Vector memberIDsInDifferentFabric = RemoveMissingUtils.getZoneMemberIdsFrmDifferentFabric(dbConn, fabricWWN);
		
		Vector zoneIDs = RemoveMissingUtils.getZoneIds(dbConn, fabricWWN);
		Iterator zoneIdIterator = zoneIDs.iterator();
		while (zoneIdIterator.hasNext()) {
			String zoneId = (String)zoneIdIterator.next();
			
			RemoveMissingUtils.removeZone2Aliases(dbConn, zoneId);
			
			// remove members
			Vector zoneMemberIds = RemoveMissingUtils.getZoneMemberIds(dbConn,zoneId);
			Iterator zoneMemberIdIterator = zoneMemberIds.iterator();
			while (zoneMemberIdIterator.hasNext()) {
				String zoneMemberId = (String)zoneMemberIdIterator.next();
				//we should not delete zonemember ids that are found in different fabrics
				if (!memberIDsInDifferentFabric.contains(zoneMemberId)) {
					RemoveMissingUtils.removeZoneMember(dbConn, zoneMemberId);
				}
				//but remove zone member from t_res_cimkey_zone_members if any
				RemoveMissingUtils.removeCimkeyZoneMembers(dbConn, zoneMemberId, fabricWWN);
			}
			// Called only after each member has been handled, because the member ids are read
			// through this zone's member links.
			RemoveMissingUtils.removeZone2Members(dbConn, zoneId);
			
			// remove cimkeys
			Vector cimkeyZoneIds = RemoveMissingUtils.getCimkeyZoneIds(dbConn, zoneId);
			Iterator cimkeyZoneIdIterator = cimkeyZoneIds.iterator();
			while (cimkeyZoneIdIterator.hasNext()) {
				String cimkeyZoneId = (String)cimkeyZoneIdIterator.next();
				RemoveMissingUtils.removeCimkeyZone2Aliases(dbConn, cimkeyZoneId);
				RemoveMissingUtils.removeCimkeyZone2Members(dbConn, cimkeyZoneId);
				RemoveMissingUtils.removeCimkeyZone(dbConn, cimkeyZoneId);
			}
			// The zone row goes only after its alias links, member links and cimkey rows are gone.
			RemoveMissingUtils.removeZone(dbConn, zoneId);
			RemoveMissingUtils.deleteAttributeSnapshot("zone", zoneId, dbConn);
		}
		
		Vector aliasIDs = RemoveMissingUtils.getAliasIds(dbConn, fabricWWN);
		Iterator aliasIdIterator = aliasIDs.iterator();
		while (aliasIdIterator.hasNext()) {
			String aliasId = (String)aliasIdIterator.next();
			
			// remove members
			Vector aliasMemberIds = RemoveMissingUtils.getAliasMemberIds(dbConn, aliasId);
			Iterator aliasMemberIdIterator = aliasMemberIds.iterator();
			while (aliasMemberIdIterator.hasNext()) {
				String aliasMemberId = (String)aliasMemberIdIterator.next();
				//we should not delete zonemember ids that are found in different fabrics
				if (!memberIDsInDifferentFabric.contains(aliasMemberId)) {
					RemoveMissingUtils.removeZoneMember(dbConn, aliasMemberId);
				}
				//but remove zone member from t_res_cimkey_zone_members if any
				RemoveMissingUtils.removeCimkeyZoneMembers(dbConn, aliasMemberId, fabricWWN);
			}
			RemoveMissingUtils.removeAlias2Members(dbConn, aliasId);
			//remove cimkeys
			Vector cimkeyAliasIds = RemoveMissingUtils.getCimkeyAliasIds(dbConn, aliasId);
			Iterator cimkeyAliasIdIterator = cimkeyAliasIds.iterator();
			while (cimkeyAliasIdIterator.hasNext()) {
				String cimkeyAliasId = (String)cimkeyAliasIdIterator.next();
				RemoveMissingUtils.removeCimkeyAlias2Members(dbConn, cimkeyAliasId);
				RemoveMissingUtils.removeCimkeyAlias(dbConn, cimkeyAliasId);
			}
			
			RemoveMissingUtils.removeAlias(dbConn, aliasId);			
		}
		
		Vector zsetIDs = RemoveMissingUtils.getZsetIds(dbConn, fabricWWN);
		Iterator zsetIdIterator = zsetIDs.iterator();
		while (zsetIdIterator.hasNext()) {
			String zsetId = (String)zsetIdIterator.next();
			// The zone set's links to zones are dropped before its cimkey rows and the zone set
			// row itself.
			RemoveMissingUtils.removeZset2Zones(dbConn, zsetId);
			//remove cimkeys		
			Vector cimkeyZsetIds = RemoveMissingUtils.getCimkeyZsetIds(dbConn, zsetId);
			Iterator cimkeyZsetIdIterator = cimkeyZsetIds.iterator();
			while (cimkeyZsetIdIterator.hasNext()) {
				String cimkeyZsetId = (String)cimkeyZsetIdIterator.next();
				RemoveMissingUtils.removeCimkeyZset2Zones(dbConn, cimkeyZsetId);
				RemoveMissingUtils.removeCimkeyZset(dbConn, cimkeyZsetId);
			}

			RemoveMissingUtils.removeZset(dbConn, zsetId);
			RemoveMissingUtils.deleteAttributeSnapshot("zset", zsetId, dbConn);
			
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
    /**
     * Synchronized on this processor, so that no two hypervisor deletions run through it at the
     * same time.
     */
    public synchronized void performHypervisorDeletionIfHostIsHypervisor(String pDevKey, DBConnection pConn, boolean deleteTopLevel) throws SQLException {
        String methodName= "performHypervisorDeletionIfHostIsHypervisor";
        if (traceLogger.isLogging()) 
        	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        //Check whether the key belongs to a hypervisor
        DBResultSet mRS = null;
        try {
        	// Only the existence of a row matters, so an empty literal is selected instead of real
        	// columns.
        	String mSql = "select '' from t_res_hypervisor where hypervisor_id = ?";
        	//Build the where clause as a hashtable keyed by column object.
        	Hashtable<Object, Object> mHtWhereClause = new Hashtable<Object, Object>(1);
        	mHtWhereClause.put(Hypervisor.getColumnInfo("HYPERVISOR_ID"),pDevKey);
        	mRS = ComplexQuery.sqlQuery(pConn,mSql,mHtWhereClause);
        	if (mRS.next()) {
        		// Builds the object name as "hypervisor:" followed by the key. For example, key 42
        		// gives "hypervisor:42".
        		StringBuffer mBuffer = new StringBuffer("hypervisor");
        		mBuffer.append(':');
        		mBuffer.append(pDevKey);
        		String[] mObjectName = new String[1];
        		mObjectName[0] = mBuffer.toString();
        		this.performHypervisorsDeletion(mObjectName, deleteTopLevel);
        	}
        } catch (SQLException e) {
        	traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
        	throw e;
        } finally {
        	if (mRS != null) {
        		try {
        			mRS.close();
        		} catch (SQLException ignore) {}
        			// Cleared whether or not close succeeded.
        			mRS = null;
        	}
        }
        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, (short) 0);
    }
 	
	/**
	 * Finds the subsystem whose numeric id equals devKey, deletes it, and marks it missing when
	 * the delete succeeds.
	 */
	private void handleSubsystem(String devClass, String devKey){
		String[] subsystemIDs = null;
		TPCResult[] mResult = null;
		DBConnection mConnection = null;
		String methodName="handleSubsystem";
		try
		{
			mConnection = (DBConnection) DBConnPoolDataSource.getInstance(). getPooledConnection();
			StorageSubsystem.StorageSubsystemCursor mSubsystemCursor = StorageSubsystem.getCursor(mConnection, null, null);
			StorageSubsystem mSubsystem=null;
			while( mSubsystemCursor.next()){
			
			   mSubsystem =  mSubsystemCursor.getObject();
			   
		  	   // Linear scan over all subsystems; the first match ends the loop.
		  	   if(mSubsystem.getSubsystemId()==new Integer(devKey).intValue()){
		  		   subsystemIDs = new String[1];
			       subsystemIDs[0] =  (String)ExternalKeyConverter.getStorageSubsystemKey(mSubsystem);
			       break;
   			    }
			}  
			// nothing to delete when no subsystem has this key
			if (subsystemIDs != null) {
		      // Only the first result is inspected, since exactly one id is passed.
		      mResult = cMgmtOps.deleteStorageSubsystems(subsystemIDs, false, true);
		            if(mResult[0].getRc() == 0){
		               for( int i=0; i < (subsystemIDs.length); i++){
			  	           //mark this subsystem as "MISSING"
			  	          RUProcessingInfoSS.markSubSystemMissing(subsystemIDs[i]);
			  	           if (TRACE) {
			  	        	   String msg = "Device Information Removed: removing data for subsystems: "
			  	        			   + subsystemIDs[i].toString();
							   TraceLogger.traceMessage(1, className,
									   methodName, msg);
							   TraceLogger.auditMessage(className, methodName, msg);
			  	           }
			         }
		           }
			}
		 }catch(SQLException e){
			 
			 traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, devClass+devKey+e.getStackTrace().toString());
			
		}finally{
			if(mConnection!=null){
				try{
				    // The commit runs in finally, so it also happens after an SQLException in the
				    // query or the delete.
				    mConnection.commit();
					mConnection.close();
				}catch(SQLException e){
					traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, devClass+devKey+e.getStackTrace().toString());
				}
			}
		}
	}
	private void handleTape(String devClass, String devKey){
	    int mResult;
	    String methodName="handleTape";
	    // Now let the tape library DB helper class take care of it.
	    mResult=cTapeDBHelper.deleteLibraryByID(Integer.parseInt(devKey), true);
	    
	    // Tracing happens only when the helper returns 0, and only when logging is enabled.
	    if (mResult == 0 && traceLogger.isLogging())
	    {
	        StringBuffer mBuffer = new StringBuffer("Device Information Removed: removed data for tape library: ");
	        mBuffer.append(devKey);
			TraceLogger.traceMessage(1, className,methodName,mBuffer.toString()); 
			TraceLogger.auditMessage(className,methodName,mBuffer.toString());
	    }
	}
	

	/**
	 * Maps a device class to the set of sub-entities to remove. Unknown classes give an empty set,
	 * never null.
	 */
	private HashSet determineMissingSubEntityCollection(String devClass, String devKey, DBConnection dbConn) {
		String methodName = "determineMissingSubEntityCollection"; 
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, new Object[]{devClass, devKey}); 
		}

		HashSet underlyingObjects = new HashSet();
		if (devClass.equals("port")) {
			underlyingObjects = getMissingSubEntitiesForPort(devKey, dbConn);
		}
		else if (devClass.equals("node")) {
			// Long.MIN_VALUE is passed as given; the same value is used for hosts.
			underlyingObjects = getMissingSubEntitiesForNode(devKey, dbConn, Long.MIN_VALUE);
		}
		else if (devClass.equals("switch")) {
			underlyingObjects = getMissingSubEntitiesForSwitch(devKey, dbConn);
		}
		else if (devClass.equals("fabric")) {
			underlyingObjects = getMissingSubEntitiesForFabric(devKey, dbConn);							
		}		
		else if (devClass.equals("pe")) {
			underlyingObjects = getMissingSubEntitiesForPE(devKey, dbConn);										
		}		
		else if (devClass.equals("hba")) {
			underlyingObjects = getMissingSubEntitiesForHBA(devKey, dbConn);
		}
		else if (devClass.equals("host")) {
			underlyingObjects = getMissingSubEntitiesForHost(devKey, dbConn, Long.MIN_VALUE);
		}
		else if (devClass.equals("port2port") || devClass.equals("blade2port")) {
			//these devices are only connected to one device
			underlyingObjects = new HashSet();
			// Entries are written as class:key, for example "port2port:5".
			underlyingObjects.add(devClass + ':' + devKey);
		}
		//else, if it is neither of types listed above, then we have no interest in it, so no sub entities to delete		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, underlyingObjects); 
		}
		return underlyingObjects;	
	}

	/**
	 * Calls deleteEntity up to three times in all, with a 300 ms pause between tries. For example,
	 * three SQLExceptions in a row give two pauses, and the third exception is rethrown. The
	 * method returns true only when a delete succeeded, so a false result never reaches the
	 * caller.
	 */
	private boolean deleteEntityWithRetry(String deviceType, String deviceId, DBConnection dbConn) throws SQLException {
		String methodName = "deleteEntityWithRetry";
		boolean bool = false;
    	boolean toRetry = false;
    	int numRetries = 3;
    	do {
	        try {
		deleteEntity(dbConn, deviceType, deviceId);
	        	toRetry = false;
	        	bool = true;
			} catch (SQLException e) {
				toRetry = true;	
		        // The counter is decremented before the test, so values 2 and 1 allow another try
		        // and 0 ends the loop by rethrowing.
		        if (--numRetries > 0) {
		        	//wait .3 seconds
		        	try { Thread.sleep(300); } catch (Exception ee) {}
			        if (TRACE) {
			        	TraceLogger.traceMessage(1, className,methodName, "Unable to delete " + deviceType + deviceId + ". Retying..." );
			        }
		        }
		        else {
			        if (TRACE) {
			        	TraceLogger.traceMessage(1, className,methodName, "Unable to delete " + deviceType + deviceId + ". " + numRetries + " retry attemped."); 
			        }
			        throw e;
		        }
	        }
		} while(toRetry && numRetries > 0);
        if (bool){
            if (TRACE) {
                StringBuffer mBuffer = new StringBuffer("Device Information Removed: removing data for ");
                mBuffer.append(deviceType);
                mBuffer.append(" : ");
                mBuffer.append(deviceId);
        		TraceLogger.traceMessage(1,className,methodName, mBuffer.toString());
        		TraceLogger.auditMessage(className, methodName, mBuffer.toString());
            }
        }
        return bool;
	}
	
	/**
	 * Returns the switch's fabric id only when the fabric's state is 0 and no other switch id is
	 * listed for it. Otherwise it returns null, and errors are logged and also give null. A fabric
	 * whose switch list comes back empty counts as holding only this switch.
	 */
	private String getFabricIdOnlyHasThisSwitch(String switchId) {
		String methodName = "getfabricIdOnlyHasThisSwitch";
		String myFabricId = null;
		DBResultSet fabricRS = null;
		DBConnection dbConn = null;
		try {
			dbConn = RemoveMissingUtils.getDBConnection();
			fabricRS = RemoveMissingUtils.getFabricForSwitch(switchId, dbConn);
			if (fabricRS.next()) {
				String fabricId = ""+fabricRS.getInt("fabricId");
				int state = fabricRS.getInt("state");
				if (state == 0) {
					boolean needToRemoveFabric = true;
					DBResultSet switchRS = null;
					try {
						switchRS = RemoveMissingUtils.getSwitchesForFabric(fabricId, dbConn); 
						while (switchRS.next()) {
							// Switch ids are compared as decimal strings, so switchId must be
							// given in the same form, for example "17" and not "017".
							String tmpSwitchId = "" + switchRS.getInt("switchId");
							if (!tmpSwitchId.equals(switchId)) {
								needToRemoveFabric = false;
								break;
							}
						}
						if (needToRemoveFabric) {
							myFabricId = fabricId;
						}
					}
					catch (Exception ep) {
						if (traceLogger.isLogging()) {
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
						}						
					}
					finally {
						if (switchRS != null) {
							try {
								// Closing the statement is meant to release its result set as
								// well. Failures here are ignored so the outer cleanup still runs.
								switchRS.getStatement().close();
							}
							catch (Exception ex) {}
						}
					}
				}				
			}
		}
		catch (Exception ep) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
			}						
		}
		finally {
			if (fabricRS != null) {
				try {
					fabricRS.getStatement().close();
				}
				catch (Exception ex) {}
			}	
			// The connection is opened here, so it is closed here, on success and on failure.
			RemoveMissingUtils.closeConnection(dbConn);
		}	
		return myFabricId;
	}
}
