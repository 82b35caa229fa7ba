/*
 * Turns logical-disk events into alerts, but only for disks whose type column reads "N" and only
 * when the matching alert condition is defined. Each alerting entry point follows the same path:
 * check the condition with SonasAlertingHelper, parse the string ID, confirm the disk type with
 * isNSD, load name, subsystem name and computer ID with getLogicalDiskInfo, then build probe
 * parameters and an AlertDefinition and hand them, with the alert IDs found by TPCEventDBAccessor,
 * to SonasAlertingHelper.createAlerts. Both database helpers borrow a pooled connection and
 * release it in their finally block, so no connection or statement outlives a call. Property
 * changes yield no alert, and the attribute-map overload of populateStateChange delegates to the
 * plain one.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;
import com.syrerio.itsrm.TStorm.server.svp.BaseAlerter;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class LogicalDiskAlertPopulator 
implements IPopulator{


	
	/**
	 * SQL statement to select NSD information from the database given the logical disk id.
	 */
	public static final String SQL_SELECT_NSD = 
        "select nsd.NAME, nsd.OPERATIONAL_STATUS, snsd.SUBSYSTEM_ID, " +
        "COALESCE(NULLIF(SS.USER_PROVIDED_NAME, '') , NULLIF(SS.DISPLAY_NAME, '') , SS.NAME) AS SS_NAME, " +
        "dp.COMPUTER_ID from " +
        "T_RES_LOGICAL_DISK nsd, T_RES_SONAS_NSD snsd, T_RES_DEVICE_PERSONALITY dp, T_RES_STORAGE_SUBSYSTEM ss " +
        "where nsd.LOGICAL_DISK_ID = snsd.LOGICAL_DISK_ID and " +
        "snsd.SUBSYSTEM_ID = dp.SUBSYSTEM_ID and " +
        "snsd.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and " +
        "nsd.LOGICAL_DISK_ID = ?";	
    
	/**
	 * Reads only the disk's type code; isNSD trims it and treats exactly "N" as an NSD, so any
	 * other value or a missing row means no alert.
	 */
	public static final String SQL_IS_NSD = 
        "SELECT LOGICAL_DISK_TYPE FROM T_RES_LOGICAL_DISK WHERE LOGICAL_DISK_ID = ?";	

	/**
	 * No state is kept; every populate call reads what it needs from the database at call time.
	 */
	public LogicalDiskAlertPopulator()
	{
		
	}
	
	public Alert populateNew(String deviceId,
			TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
			throws AlertCreationException 
	{
        //trace entry
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew",
                new Object[]{deviceId});
        
        //make sure devices of this type are allowed to generate alerts
                Alert alert = null;
        // Condition 281 is checked before parsing or querying, so an undefined condition returns
        // null without either helper query running.
        if (!SonasAlertingHelper.isAlertDefined((short)281, mLTH)) {
            return null;
        }
        // deviceId must hold a decimal int; for text such as "abc" Integer.parseInt throws
        // NumberFormatException, which leaves this method as an unchecked exception rather than an
        // AlertCreationException.
        int logicalDiskID = Integer.parseInt(deviceId);
        
        //check to see if an alert is necessary
        if(false == isNSD(logicalDiskID)) return null;
        
        // isNSD and getLogicalDiskInfo each borrow their own pooled connection, so reaching this
        // point costs two queries; if the detail query finds no row the info object still comes
        // back, with null name and subsystem name and a zero computer ID.
        LogicalDiskInfo logicalDiskInfo = getLogicalDiskInfo(logicalDiskID);
        //Probe variable definitions
	    String[] parms = new String[3];
	    // Three probe values in fixed order: disk name, the literal "NAS", subsystem name.
	    parms[0] = logicalDiskInfo.name;
	    parms[1] = "NAS";
	    parms[2] = logicalDiskInfo.subsystemDisplayName;
  
        //trap definition parameters
	    int trapType = 91;
	    
	    byte productID = 3;
	    byte aldType = 45;
	    int alertCondition = 281;
	   
	    // The condition value appears both in this definition and in the alert-ID lookup below, so
	    // the two must be changed together.
	    AlertDefinition alertDef = new AlertDefinition();
	    alertDef.aldCondition = (short)alertCondition;
	    alertDef.aldProductID = productID;
	    alertDef.aldType = aldType;
	    
	    //retrieves a list of the alertIDs bound to the specified alertCondition/resource type and resource id
	    ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(
	    		alertCondition, (short)205, logicalDiskInfo.computerID, 
	    		(short)11, logicalDiskID );

	    // varBindOIDs and tecSlots list the same three fields in the same order: resource name,
	    // device type, device name.
	    int [][] varBindOIDs = {
	    		BaseAlerter.RESOURCE_NAME_OID, 
	    		BaseAlerter.DEVICE_TYPE_OID, 
	    		BaseAlerter.DEVICE_NAME_OID
	    		};
	    
	    String [] tecSlots = {
	    		"resourceName", 
	    		"deviceType", 
	    		"deviceName"
	    		};
    
	    // The lookup above pairs the computer ID with type 205 and the disk ID with type 11;
	    // createAlerts receives that ID list plus the probe data, and its result is what this
	    // method returns.
	    alert = SonasAlertingHelper.createAlerts(alertIDs, 
                logicalDiskInfo.computerID, logicalDiskID, (short)11,
                parms, trapType, varBindOIDs, tecSlots, 
                alertDef, logicalDiskInfo.name, topLvlType, topLvlId, alertCat);

        
        mLTH.exit(alert);      
        return alert;
	}

	
	@Override
	public Alert populateOperationalStatusChange(String ID, int oldStatus,
			int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) throws AlertCreationException
	{
        //trace entry
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"populateOperationalStatusChange",
                new Object[]{ID, newStatus, oldStatus});
                        
        //ensure that we're interested in this event.
        Alert alert = null;
        // Condition 283 governs status-change alerts; if it is undefined, null comes back before
        // any lookup.
        if(false == SonasAlertingHelper.isAlertDefined((short)283, mLTH))
        {
            return null;
        }
        
    	int logicaldiskID = Integer.parseInt(ID);

        //check to see if the logical disk is an NSD
        if(false == isNSD(logicaldiskID)) return null;        
	    
        
        LogicalDiskInfo logicalDiskInfo = getLogicalDiskInfo(logicaldiskID);
	    //Probe variable definitions
	    String oldStatusString = (oldStatus == 0) ? 
	    		"online" : "offline";
	    // Status 0 maps to "online" and every other value to "offline"; for example old 0 and new
	    // 2 give "online" and "offline".
	    String newStatusString = (newStatus == 0) ? 
	    		"online" : "offline";
	    
	    // Five values here, unlike the three of the other alerts: disk name, old status, new
	    // status, "NAS", subsystem name.
	    String[] parms = new String[5];
	    parms[0] = logicalDiskInfo.name;
	    parms[1] = oldStatusString;
	    parms[2] = newStatusString;
	    parms[3] = "NAS";
	    parms[4] = logicalDiskInfo.subsystemDisplayName;
  
        //trap definition parameters
	    short alertCondition = 283;
	    // Trap 93 pairs with condition 283, against 91/281 for new disks and 92/282 for state
	    // changes; product ID 3 and type 45 stay the same across all three.
	    short trapType = 93;
	    
	    byte productID = 3;
	    byte aldType = 45;
	    
	    AlertDefinition alertDef = new AlertDefinition();
	    alertDef.aldCondition = alertCondition;
	    alertDef.aldProductID = productID;
	    alertDef.aldType = aldType;
	    
	    //retrieves a list of the alertIDs bound to the specified alertCondition/resource type and resource id   
	    ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(	
	    		alertCondition, (short)205, logicalDiskInfo.computerID, 
	    		(short)11, logicaldiskID );

	    int [][] varBindOIDs = {
	    		BaseAlerter.RESOURCE_NAME_OID, 
	    		BaseAlerter.DEVICE_TYPE_OID, 
	    		BaseAlerter.DEVICE_NAME_OID
	    		};
	    
	    String [] tecSlots = {
	    		"resourceName", 
	    		"deviceType", 
	    		"deviceName"
	    		};
    
	    alert = SonasAlertingHelper.createAlerts(alertIDs, 
                logicalDiskInfo.computerID, logicaldiskID, (short)11,
                parms, trapType, varBindOIDs, tecSlots, 
                alertDef, logicalDiskInfo.name, topLvlType, topLvlId, alertCat);
        
        mLTH.exit(alert);      
        return alert;
	}// end populateOperationalStatusChange
	

	@Override
	public Alert populatePropertyChange(String ID,
			Hashtable<String, Object> oldValues,
			Hashtable<String, Object> newValues, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException 
	{
		  // Property changes on logical disks never produce an alert.
		  return null;
	}
	

	public Alert populateStateChange(String ID, int newState, int oldState, 
			TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) 
	    throws AlertCreationException 
	{
	    //trace entry
	    LogTraceHelper mLTH = LogTraceHelper.entry(this,"populateStateChange", 
	    		new Object[]{ID, newState, oldState});

	    //make sure devices of this type are allowed to generate alerts
	    //ensure that we're interested in this event.
	    Alert alert = null;
	    // Condition 282 must be defined, and a newState of 1 is filtered out whatever oldState is,
	    // so such calls return null at once.
	    if(false == SonasAlertingHelper.isAlertDefined((short)282, mLTH) ||
	    		newState == 1)
	    {
	        return null;
	    }
		
	    // Parsing comes after the state filter, so a newState of 1 returns null even when the ID
	    // is not numeric.
	    int logicaldiskID = Integer.parseInt(ID);
	    
	    //check to see if the logical disk is an NSD
	    if(false == isNSD(logicaldiskID)) return null;
	    
	    //set probe variables
	    LogicalDiskInfo logicalDiskInfo = getLogicalDiskInfo(logicaldiskID);
	    
	    String[] parms = new String[3];
	    parms[0] = logicalDiskInfo.name;
	    parms[1] = "NAS";
	    parms[2] = logicalDiskInfo.subsystemDisplayName;

	    //trap definition parameters
	    short alertCondition = 282;
	    short trapType = 92;

	    byte productID = 3;
	    byte aldType = 45;

	    //create the alert definition to be bound to the TPCEvent upon instantiation.
	    AlertDefinition alertDef = new AlertDefinition();
	    alertDef.aldCondition = alertCondition;
	    alertDef.aldProductID = productID;
	    alertDef.aldType = aldType;

	    //Here we are retrieving a list of the alertIDs bound to 
	    //the specified alertCondition/resource type and resource id.   
	    ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(
	    		alertCondition, (short)205, logicalDiskInfo.computerID, 
	    		(short)11, logicaldiskID );

	    int [][] varBindOIDs = {
	    		BaseAlerter.RESOURCE_NAME_OID, 
	    		BaseAlerter.DEVICE_TYPE_OID, 
	    		BaseAlerter.DEVICE_NAME_OID
	    		};
	    String [] tecSlots = {
	    		"resourceName", 
	    		"deviceType", 
	    		"deviceName"
	    		};

	    
	    alert = SonasAlertingHelper.createAlerts(alertIDs, 
                logicalDiskInfo.computerID, logicaldiskID, (short)11,
                parms, trapType, varBindOIDs, tecSlots, 
                alertDef, logicalDiskInfo.name, topLvlType, topLvlId, alertCat);
	    
        mLTH.exit(alert);       
        return alert;
      
	}
	
	@Override
	public Alert populateStateChange(String ID, int newState, int oldState,
			HashMap<String, Object> attributeMap, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException 
	{
		
		// attributeMap is dropped; the result depends only on the ID and the two states.
		return populateStateChange(ID, newState, oldState, topLvlType, topLvlId, alertCat);
	}
	
	
    private LogicalDiskInfo getLogicalDiskInfo(int logicalDiskId) throws AlertCreationException 
	{

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNSDInfo", new Object[]{logicalDiskId});
        // Created before the query so that a no-row result still returns an object with default
        // fields instead of null.
        LogicalDiskInfo logicalDiskInfo = new LogicalDiskInfo();
        
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection dbc = null;
        DBPreparedStatement statement = null;
        DBResultSet resultSet = null;

        try {

            // Each call borrows its own pooled connection; a null from the pool is turned into an
            // AlertCreationException.
            dbc = (DBConnection) ds.getPooledConnection();
            if (dbc == null) {
                throw new AlertCreationException("Failed to open database connection.");
            }

            // SQL_SELECT_NSD inner-joins the SONAS NSD, device personality and subsystem tables,
            // so a disk missing from any of them yields no row; SS_NAME takes the user-provided
            // name if non-empty, else the display name if non-empty, else NAME.
            statement = dbc.prepareStatement(SQL_SELECT_NSD);
            statement.setInt(1, logicalDiskId);            

            resultSet = statement.executeQuery();

            // Only the first row is read; if the joins return several, for example more than one
            // device personality row for the subsystem, the rest are ignored.
            if (resultSet.next()) {
                logicalDiskInfo.name = resultSet.getString("NAME");
                logicalDiskInfo.status = resultSet.getShort("OPERATIONAL_STATUS");
                logicalDiskInfo.subsystemID = resultSet.getInt("SUBSYSTEM_ID");
                logicalDiskInfo.subsystemDisplayName = resultSet.getString("SS_NAME");
                logicalDiskInfo.computerID = resultSet.getInt("COMPUTER_ID");
                
                if (mLTH.isTraceHighEnabled())
                    mLTH.traceHigh("Subsystem: " + logicalDiskInfo.subsystemDisplayName + " name: " +  
                		 logicalDiskInfo.name + " status: " + 
                		 logicalDiskInfo.status + " cluster: " + logicalDiskInfo.computerID);

                
            }
        } catch (SQLException sqle) {
            String traceMsg = "Failed to retrieve file set information for file set ID "
                + logicalDiskId + ".";

            mLTH.traceError(traceMsg, sqle);
            // An SQL failure is traced with its cause and rethrown as AlertCreationException, so
            // callers never receive partly filled info.
            logicalDiskInfo = null;
            throw new AlertCreationException(
                "Failed to retrieve detailed information for alerting resource from the database.\n" +
                traceMsg);

        } finally {
            // Resources close in reverse order of opening, and close failures are swallowed so
            // they cannot replace the returned value or an exception already in flight.
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException sqle) {
                }
            }
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException sqle) {
                }
            }
            if (dbc != null) {
                try {
                    dbc.close();
                } catch (SQLException sqle) {
                }
            }
        }                
        
        mLTH.exit(null);
        return logicalDiskInfo;                
	}
	
    private boolean isNSD(int logicalDiskId) throws AlertCreationException 
	{

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "isNSD", new Object[]{logicalDiskId});
        
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection dbc = null;
        DBPreparedStatement statement = null;
        DBResultSet resultSet = null;
        // Stays false when no row matches, so an unknown disk ID is treated as not an NSD.
        boolean isNSD = false;

        try {

            dbc = (DBConnection) ds.getPooledConnection();
            if (dbc == null) {
                throw new AlertCreationException("Failed to open database connection.");
            }

            statement = dbc.prepareStatement(SQL_IS_NSD);
            statement.setInt(1, logicalDiskId);                       
            resultSet = statement.executeQuery();

            if (resultSet.next()) {
            	String nsdType = resultSet.getString(1);
            	nsdType = nsdType.trim();
            	// Blanks are trimmed first, so a padded value such as "N " still counts, while the
            	// comparison is case-sensitive and "n" does not.
            	if(nsdType.compareTo("N")==0) isNSD = true;
                
                
            }
        } catch (SQLException sqle) {
            String traceMsg = "Failed to retrieve logical disk type " 
                + logicalDiskId + ".";

            mLTH.traceError(traceMsg, sqle);
            throw new AlertCreationException(
                "Failed to retrieve detailed information for alerting resource from the database.\n" +
                traceMsg);

        } finally {
            // Same reverse-order, failure-ignoring cleanup as in getLogicalDiskInfo.
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException sqle) {
                }
            }
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException sqle) {
                }
            }
            if (dbc != null) {
                try {
                    dbc.close();
                } catch (SQLException sqle) {
                }
            }
        }                
        
        mLTH.exit(null);
        return isNSD;                
	}
	
	
	/**
	 * Logical disk details used for alerting:
	 * <ul>
	 * <li>subsystemID</li>
	 * <li>computerID</li>
	 * <li>subsystemDisplayName</li>
	 * <li>status</li>
	 * <li>name</li>
	 * </ul>
	 */
	private class LogicalDiskInfo
	{
		/**
		 * Holds one query row; name and subsystemDisplayName stay null and the numbers zero when
		 * no row matched.
		 */
		int subsystemID;
		int computerID;
		String subsystemDisplayName = null;
		short status;
		String name = null;
	}

	/**
	 * Function used to parse the String to integer value 
	 */
	private int parseIntString(String numericalString) throws AlertCreationException 
	{
        int returnValue = 0;
		try
		{
			// Wraps the unchecked NumberFormatException so a bad string surfaces as
			// AlertCreationException carrying the parse message.
			returnValue = Integer.parseInt(numericalString);
		} catch (NumberFormatException e)
		{
            throw new AlertCreationException(e.getMessage());
		}
		return returnValue;
	}

}
