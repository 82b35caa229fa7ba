package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.HostId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Reads device configuration from the database. Every method opens its own connection with
 * dbConnect() and releases it in a finally block, so no connection is held between calls.
 */
public class ConfigDataServiceTpc 
    implements IConfigDataService
{
	
	// private data member definitions.
    private static final ILoggingService logging =
            LoggingServiceFactory.getInstance();

	/**
	 * Description copied from IConfigDataService.
	 */
	public Object[][] getUnsupportedSwitches()
			throws TPCServerException
    {
        // Initialize the return value to null.
        Object[][] aobjRetVal = null;
	
		    // alDevIds and alReasons are filled together, one entry per row. Index i in both lists
		    // always refers to the same switch.
		    ArrayList alDevIds = new ArrayList();
            ArrayList alReasons = new ArrayList();

            // Define method data members.
            String strSql = null;
            DBConnection con = null;
            DBPreparedStatement ps = null;
            DBResultSet rs = null;

            // Define the method name.
            final String METHOD = "getUnsupportedSwitches()";
            logging.traceEntry(this, METHOD);

            // Define the query to get the switches that are not supported,
            // together with the reason code.
            strSql =
                "(SELECT S.SWITCH_ID, S.SWITCH_WWN, 1 as REASON " +
                        "FROM T_RES_SWITCH S " +
                        "LEFT OUTER JOIN T_RES_CIMKEY_SWITCH CKS " +
                                "ON S.SWITCH_WWN = CKS.SWITCH_WWN " +
                        "WHERE CKS.SWITCH_WWN IS NULL" +
                ")" +
                "UNION " +
                "(SELECT S.SWITCH_ID, S.SWITCH_WWN, 2 as REASON " +
                        "FROM T_RES_SWITCH S " +
                        "INNER JOIN T_RES_CIMKEY_SWITCH CKS0 " +
                                "ON S.SWITCH_WWN = CKS0.SWITCH_WWN " +
                                "AND CKS0.OWN_EMBED_CIMOM = 0 " +
                        "LEFT OUTER JOIN T_RES_CIMKEY_SWITCH CKS1 " +
                                "ON S.SWITCH_WWN = CKS1.SWITCH_WWN " +
                                "AND CKS1.OWN_EMBED_CIMOM = 1 " +
                        "WHERE CKS1.SWITCH_WWN IS NULL" +
                ")";

            // Log the query string.
            logging.debugMax(this, METHOD, "strSql=" + strSql);

            // Connect to the database.
            con = dbConnect();
            try
            {
                try
                {
                    // Prepare and execute the query.
                    ps = con.prepareStatement(strSql);

                    // Each row carries a reason code. Reason 1 means the switch WWN has no row in
                    // T_RES_CIMKEY_SWITCH. Reason 2 means it has at least one row with
                    // OWN_EMBED_CIMOM = 0 but none with OWN_EMBED_CIMOM = 1. The first branch
                    // needs no key row at all and the second needs one, so a switch appears under
                    // only one reason.
                    rs = ps.executeQuery();

                    // For each row in the result set.
                    while (rs.next())
                    {
                        // Create the device identifier for the switch and add
                        // to the collection.
                        alDevIds.add(new SwitchId(-1, rs.getInt("SWITCH_ID"),
                                rs.getString("SWITCH_WWN"), null));

                        // Add the reason for not supported too.
                        alReasons.add(new Integer(rs.getInt("REASON")));
                    }
                }
                catch (SQLException se)
                {
                    // Log the error and throw a TPC Server exception.
                    throwServerException(
                        METHOD, "HWNPM3002E", "Query failed: " +
                        strSql, con, se);
                }
            }

            finally
            {
                // Close the result set if opened.
                if (rs != null)
                {
                    // Closing happens in the order result set, statement, connection. Close
                    // failures are ignored so that an exception from the try block is the one that
                    // propagates.
                    try { rs.close(); }
                    catch (Exception E) { }
                }
                // Close the prepare statement if opened.
                if (ps != null)
                {
                    try { ps.close(); }
                    catch (Exception E) { }
                }
                // Close the connection if opened.
                try { if (con != null && !con.isClosed())
                    con.close(); }
                catch (Exception E) { }
            }

            // Convert the lists into an array of device id and reason pairs.
            aobjRetVal = new Object[alDevIds.size()][2];
            // Each row of the result is a {SwitchId, Integer reason} pair. Three matching switches
            // give a 3 x 2 array. No matches give a 0 x 2 array rather than null.
            for (int i = 0; i < alDevIds.size(); i++)
            {
            	// The switch id is built with snapshot -1 and a null display name. Only SWITCH_ID
            	// and SWITCH_WWN are read from the row.
            	aobjRetVal[i][0] = alDevIds.get(i);
            	aobjRetVal[i][1] = alReasons.get(i);
            }

            // The count is taken from alDevIds, which always has the same size as the returned
            // array.
            logging.traceExit(this, METHOD, "Returning " + alDevIds.size() +
                " switches.");

            // Return the value.
            return aobjRetVal;
		
	}
	
    /**
     * Description copied from com.ibm.tpc.perf.config.IConfigDataService.
     */
    public int getSnapshotId(int deviceKey, Calendar timestamp)
        throws IllegalArgumentException, TPCServerException
    {
        // Define the method name, the return value and the result set to null.
        String METHOD = "getSnapshotId()";
        DBResultSet rs = null;
        // -1 means no snapshot. It is returned unchanged when no row is read.
        int nRetVal = -1;

        // Define the date format.
        SimpleDateFormat sdf = null;

        // Log the entry into this method and the parameters passed.
        logging.traceEntry(this, METHOD,
                "deviceKey=" + deviceKey + ",timestamp=" + timestamp);

        // Define the query to get the most recent snapshotId by default.
        String strSql = "SELECT MAX(SNAPSHOT_ID) AS SNAPSHOT_ID " +
                        "FROM T_PRF_TIMESTAMP " +
                        "WHERE DEV_ID = " + deviceKey;

        // If the timestamp passed in is not null.
        if (timestamp != null)
        {
            // Get the date string from the passed in timestamp, in UTC.
            sdf = new SimpleDateFormat("yyyyMMdd");
            // Both formatters use UTC so the strings match the START_DATE_UTC and START_TIME_UTC
            // columns whatever the server time zone is. The date becomes eight digits (yyyyMMdd)
            // and the time six digits (HHmmss). Both are appended unquoted, so they are compared
            // as numbers.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String strDate = sdf.format(timestamp.getTime());

            // Get the time string from the passed in timestamp, in UTC.
            sdf = new SimpleDateFormat("HHmmss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // With a null timestamp this block is skipped and the query returns the newest
            // snapshot for the device.
            String strTime = sdf.format(timestamp.getTime());

            // Modify the query to use the date and time passed in.
            strSql+= " AND START_DATE_UTC = " +
                         strDate +
                     " AND START_TIME_UTC = " +
                         strTime;
        }

        // Initialize the connection to null.
        DBConnection con = null;

        // Try to get a database connection.
        con = dbConnect();

        // Log the query being built.
        logging.debugMax(this, METHOD, "Query: " + strSql);

        // Try to retrieve the current snapshotId from the database.
        try
        {
            // Initialize the SQL complex query.
            try
            {
                // The query text is built by concatenating deviceKey and the formatted digits. No
                // parameters are bound, hence the null argument.
                rs = ComplexQuery.sqlQuery(con,strSql,null);
            }

            catch (SQLException se)
            {
                // Log the SQL error and throw a server failed exception.
                throwServerException(
                    METHOD, "HWNPM3002E",
                    "Timestamp ComplexQuery.sqlQuery() failed", con, se);
            }

            try
            {
                // The column is always returned even if there are no results
                // so need to check rs.next().
                if (rs != null
                    && rs.next())
                {
                    // MAX over no matching rows still yields one row holding SQL NULL. getInt
                    // returns 0 for a NULL value, so without the next step "no snapshot" would
                    // come back as id 0.
                    nRetVal = rs.getInt("SNAPSHOT_ID");
                    if(nRetVal==0)
                    {
                    	// Maps 0 to the -1 sentinel, so callers can never tell a real snapshot id
                    	// of 0 apart from "none".
                    	nRetVal = -1;
                    }
                }
            }

            catch (SQLException se)
            {
                // Log the SQL error and throw a server failed exception.
                throwServerException(
                    METHOD, "HWNPM3002E",
                    "Timestamp resultSet.next() failed", con, se);
            }
        }

        finally
        {
            try
            {
                if (rs != null)
                {
                    // ComplexQuery hands back only the result set, so the statement is reached
                    // through it in order to close it. The connection is released separately by
                    // dbDisconnect.
                    rs.getStatement().close();
                }
            }

            catch (SQLException se)
            {
                // Just log the error.
                logging.traceException(this, METHOD, se);
            }

            // Disconnect from the database.
            dbDisconnect(con);
        }

        // Log the method exit and return the values.
        logging.traceExit(this, METHOD, "snapshotId=" + nRetVal);
        return nRetVal;
    }
    
 
    /**
     * Description copied from 
     * com.ibm.tpc.perf.config.IConfigDataService.
     */
    public int getSnapshotId(int deviceId, short sDevCat)
    {
        // Define the method name, and the return value.
    	String METHOD = "getSnapshotId";
    	// Unlike the timestamp overload, this method reports database failures by returning -1
    	// instead of throwing TPCServerException. The one exception is an invalid category, which
    	// still throws IllegalArgumentException.
    	logging.traceEntry(this, METHOD, "DeviceId = " + deviceId +
                           ", devcat=" + sDevCat);
        int nRetVal = -1;

        // Define the result set variable.
        DBResultSet rs = null;
        DBConnection con = null;

        // Convert the device category to T_RES_SNAPSHOT_METADATA SYSTEM_TYPE.
        int nSystemType = 1;
        // Device category 1 maps to SYSTEM_TYPE 1 and category 2 maps to SYSTEM_TYPE 2. Any other
        // value is rejected before a connection is opened.
        if (sDevCat == 2)
        {
            nSystemType = 2;
        }
        // If the device category is invalid.
        else if (sDevCat != 1)
        {
            // Exit is traced before throwing so the trace log shows the failed call.
            logging.traceExit(
                this, METHOD, "Error Exit - throwing IllegalArgumentException");

            // Throw the exception.
            throw new IllegalArgumentException("Unknown device category " +
                sDevCat + ".");
        }
            
        // Construct the query to get the MAX snapshot_id to determine most
        // recent snapshot for the given device.
        String strSql = "SELECT MAX(SNAPSHOT_ID) AS SNAPSHOT_ID " +
                        "FROM   T_RES_SNAPSHOT_METADATA" +
                        " WHERE  SYSTEM_ID = " + deviceId + " AND " +
                        "       SYSTEM_TYPE = " + nSystemType + " AND " +
                        "       SNAPSHOT_TYPE = " +
                            1 + " AND " +
                        "       SNAPSHOT_CONSISTENT = 1 ";

        // Log the query.
        logging.debugMax(this, METHOD, "Query = " + strSql);

        // Get database connection.
        try
        {
            // A failed connect is logged only as an exit with -1. The caller sees the same result
            // as "no snapshot found".
            con = dbConnect();
        }

        catch (Exception e)
        {
        	// con is still null here, because dbConnect threw before assignment.
        	dbDisconnect(con);
        	logging.traceExit(this, METHOD, "" + nRetVal);
        	return nRetVal;
        }
        
        // Attempt to run the query and get the results.
        try
        {
            // Run the query.
            rs = ComplexQuery.sqlQuery(con,strSql,null);

            // If not null and the next row exists.
            if (rs != null
                && rs.next())
            {
                // Get the snapshot id.
                nRetVal = rs.getInt("SNAPSHOT_ID");
            }

            // As in the other overload, a NULL MAX read through getInt gives 0, which is turned
            // into -1.
            if(nRetVal==0)
            	nRetVal = -1;

        }

        catch (Exception e)
        {
            // Any failure while querying is only traced. nRetVal keeps whatever it held, so it is
            // -1 unless the row had already been read.
            logging.traceException(this, METHOD, e);
        }

        finally
        {
            // Try to close the result set statement.
            try
            {
                // Runs on every path, including after the exception above was swallowed.
                if (rs != null)
                    rs.getStatement().close();
            }
            catch (SQLException se)
            {
                // Just log the error.
                logging.traceException(this, METHOD, se);
            }

            // Disconnect from the database.
            dbDisconnect(con);
        }

        // Log the return value.
        logging.traceExit(this, METHOD, "" + nRetVal);
        return nRetVal;
    }

    
    /**
     * Description copied from com.ibm.tpc.perf.config.IConfigDataService.
     */
    public DeviceId createDeviceId(int deviceKey, short deviceCategory,
                                   int deviceSnapshot, Calendar timestamp)
        throws IllegalArgumentException, TPCServerException
    {
        // Define the return value as null.
        String METHOD = "createDeviceId()";
        // Categories 1 to 4 pass validation, but only 1 (subsystem) and 2 (switch) can return a
        // non-null id. Category 3 builds a HostId that is not returned, and category 4 runs no
        // query.
        DeviceId deviceId = null;

        // Start with the snapshot passed in.
        int deviceSnapshotId = deviceSnapshot;

        // Define the result set.
        DBResultSet rs = null;

        // Log the method entry and parameters.
        logging.traceEntry(this, METHOD, "deviceKey=" + deviceKey +
            ",deviceCategory=" + deviceCategory + ",deviceSnapshot=" +
                deviceSnapshot + ",timestamp=" + timestamp);

        // If the deviceCategory is not valid.
        if (deviceCategory <= 0 || deviceCategory > 4)
        {
            // Log the invalid category exception value being thrown.
            logging.traceExit(this, METHOD, deviceCategory +
                " is an unknown deviceCategory.");

            // Throw the exception.
            throw new IllegalArgumentException(
                "createDeviceId(): " + deviceCategory +
                " is an unknown deviceCategory.");
        }

        // If the snapshotId is -1.
        if (deviceSnapshotId == -1)
        {
            // Retrieve the snapshotId from the timestamp.
            deviceSnapshotId = getSnapshotId(deviceKey, timestamp);
        }

        // If no snapshot was found, return null.
        if (deviceSnapshotId == -1)
        {
            // Log the method exit.
            logging.traceExit(this, METHOD, "DeviceId=" + deviceId);

            // Return the value.
            return deviceId;
        }

        // Connect to the database.
        DBConnection con = dbConnect();

        // When deviceSnapshot is -1 the snapshot is looked up from the timestamp, and a null
        // timestamp takes the newest one. If none is found the method returns null before any
        // connection is opened.
        try
        {
            // If the subsystem category is requested.
            if (deviceCategory == 1)
            {
                // Define the sql to retrieve the subsystem values, preferring
                // the current names over the snapshot names.
            	String strSql =
                    "SELECT " +
                        " SS.TYPE, " +
                        " SS.OS_TYPE, " +
                        " COALESCE(S.NAME, SS.NAME) AS NAME, " +
                        " COALESCE(S.DISPLAY_NAME, SS.DISPLAY_NAME) AS DISPLAY_NAME, " +
                        " COALESCE(S.USER_PROVIDED_NAME, SS.USER_PROVIDED_NAME) AS USER_PROVIDED_NAME, " +
                        " COALESCE(S.NAME_FORMAT, SS.NAME_FORMAT) AS NAME_FORMAT" +
                    " FROM " +
                        " T_RES_STORAGE_SUBSYSTEM_SNAPSHOT SS " +
                    " LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM S " +
                        "   ON S.SUBSYSTEM_ID = SS.SUBSYSTEM_ID" +
                    " WHERE " +
                        " SS.SUBSYSTEM_ID = ? " +
                    "ORDER BY SS.SNAPSHOT_ID DESC";

                // Log the query.
                logging.debugMax(this, METHOD, strSql);

                // Try to run the sql to create the subsystem value.
                try
                {
                	// The WHERE clause filters only on the device key. The snapshot id is not used
                	// to pick the row; it is only stored in the returned id. Rows are ordered by
                	// SNAPSHOT_ID descending and only the first is read, so the newest snapshot
                	// row supplies TYPE and OS_TYPE. The COALESCE calls prefer the live table's
                	// names whenever the device still exists there.
                	DBPreparedStatement preparedStatementSubsystem = con.
                        prepareStatement(strSql);
                    preparedStatementSubsystem.setInt(1, deviceKey);
                    rs = preparedStatementSubsystem.executeQuery();

                    // If a row exists in the result set.
                    if (rs.next())
                    {
                        // Retrieve the display name which could be the name or
                        // logical name.
                        String strDisplayName = rs.getString(
                            "DISPLAY_NAME");

                        // If we have a custom name.
                        String strUserProvidedName = rs.getString(
                            "USER_PROVIDED_NAME");
                        // A non-blank user-provided name replaces the display name. A blank one,
                        // such as all spaces, is ignored.
                        if (strUserProvidedName != null &&
                            strUserProvidedName.trim().length() != 0)
                        {
                            // Set the display name to the user provided value.
                            strDisplayName = strUserProvidedName;
                        }

                        // Construct a subsystemId from the result set values.
                        deviceId = new SubsystemId(deviceSnapshotId,
                            ConversionUtil.getInternalSubsystemType(
                            rs.getString("TYPE")),
                            deviceKey,
                            rs.getShort("OS_TYPE"),
                            rs.getString("NAME"),
                            strDisplayName,
                            rs.getShort("NAME_FORMAT"));
                    }
                }

                catch (SQLException se)
                {
                    // Log the debug log using the query.
                    logging.debugMin(this, METHOD, strSql);

                    // Log the error.
                    throwServerException(
                        METHOD, "HWNPM3002E",
                        "Problem with the subsystem query.", con, se);
                }
            }
            // Else if the switch category is requested.
            else if (deviceCategory == 2)
            {
                // Define the sql to retrieve the switch values.
            	String strSql =
                    "SELECT " +
                        " SS.SWITCH_WWN, " +
                        " COALESCE(S.DISPLAY_NAME, SS.DISPLAY_NAME) AS DISPLAY_NAME, " +
                        " COALESCE(S.LOGICAL_NAME, SS.LOGICAL_NAME) AS LOGICAL_NAME " +
                    " FROM " +
                        " T_RES_SWITCH_SNAPSHOT SS " +
                    " LEFT OUTER JOIN T_RES_SWITCH S " +
                        "   ON S.SWITCH_ID = SS.SWITCH_ID" +
                    " WHERE " +
                    " SS.SWITCH_ID = ? " +
                    "ORDER BY SS.SNAPSHOT_ID DESC";

                // Log the query.
                logging.debugMax(this, METHOD, strSql);

                // Try to run the sql to create the switch value.
                try
                {
                    // The same newest-snapshot-first rule applies here. Current names from
                    // T_RES_SWITCH win over the snapshot's names through COALESCE.
                    DBPreparedStatement preparedStatementSwitch =
                        con.prepareStatement(strSql);
                    preparedStatementSwitch.setInt(1, deviceKey);
                    rs = preparedStatementSwitch.executeQuery();

                    // If a row exists in the result set.
                    if (rs.next())
                    {                       
                    	// Retrieve the display name which could be the name or
                        // logical name.
                        String strDisplayName = rs.getString(
                            "DISPLAY_NAME");

                        // If the display name is null or empty.
                        if (strDisplayName == null ||
                            strDisplayName.trim().length() == 0)
                        {
                            // Retrieve the logical name.
                            strDisplayName = rs.getString(
                                "LOGICAL_NAME");
                        }

                        // Use null when both the display and logical names
                        // are null or empty.
                        if (strDisplayName == null ||
                            strDisplayName.trim().length() == 0)
                        {
                        	// Blank names are collapsed to null, so the SwitchId never carries a
                        	// whitespace-only display name.
                        	strDisplayName = null;
                        }
                        
                        // Construct a switchId from the result set values.
                        deviceId = new SwitchId(deviceSnapshotId, deviceKey,
                            rs.getString("SWITCH_WWN"),
                            strDisplayName);
                    }
                }
                catch (SQLException se)
                {
                    // Log the debug log using the query.
                    logging.debugMin(this, METHOD, strSql);

                    // Log the error.
                    throwServerException(
                        METHOD, "HWNPM3002E",
                        "Problem with the switch query.", con, se);
                }
            }
            // Else if the Host category is requested. The deviceSnapshotId is
            // ignored for hosts.
            else if (deviceCategory == 3)
            {
                // Define the sql to retrieve the host values.
            	String strSql =
                    "SELECT " +
                    	" COMPUTER_ID, OS_TYPE, IP_ADDRESS, HOST_NAME" +
                    " FROM " +
                        " T_RES_HOST" +
                    " WHERE " +
                    	" COMPUTER_ID = ?";

                // Log the query.
                logging.debugMax(this, METHOD, strSql);

                // Try to run the sql to create the host value.
                try
                {
                	// The host id takes no snapshot id. deviceSnapshotId only gates whether this
                	// query runs at all.
                	DBPreparedStatement preparedStatementHost =
                        con.prepareStatement(strSql);
                    preparedStatementHost.setInt(1, deviceKey);
                    rs = preparedStatementHost.executeQuery();

                    // For each row in the result set.
                    while (rs.next())
                    {                       
                        // Construct a hostId from the result set values.
                        deviceId = new HostId(deviceKey,
                                rs.getShort("OS_TYPE"),
                                rs.getString("IP_ADDRESS"),
                                rs.getString("HOST_NAME"));
                    }
                }
                catch (SQLException se)
                {
                    // Log the debug log using the query.
                    logging.debugMin(this, METHOD, strSql);

                    // Log the error.
                    throwServerException(
                        METHOD, "HWNPM3002E",
                        "Problem with the host query.", con, se);
                }
            }
        }

        finally
        {
            // Try to close the result set statement.
            try
            {
                if (rs != null)
                    rs.getStatement().close();
            }

            catch (SQLException se)
            {
                // Just log the error.
                logging.traceException(this, METHOD, se);
            }

            // Disconnect from the database.
            dbDisconnect(con);
        }

        // Log the return value.
        logging.traceExit(this, METHOD, "DeviceId=" + deviceId);

        // Return the value.
        if (deviceCategory == 1)
        {
            // deviceId can be null here when no row matched; the cast leaves null as null.
            return (SubsystemId)deviceId;
        }

        if (deviceCategory == 2)
        {
            return (SwitchId)deviceId;
        }

        // Reached for categories 3 and 4.
        return null;
    }

    /**
     * Description copied from com.ibm.tpc.perf.config.IConfigDataService.
     */
    public DeviceId createDeviceId(int deviceKey, short deviceCategory)
        throws IllegalArgumentException, TPCServerException
    {
        // Define the return value and the method name.
        String METHOD = "createDeviceId()";
        // Looks in the live tables first and falls back to the snapshot tables. The returned id
        // always carries snapshot -1 when it comes from the live tables.
        DeviceId deviceId = null;
        // Define the result set.
        DBResultSet rs = null;

        // Log the method entry and parameters.
        logging.traceEntry(this, METHOD, "deviceKey=" + deviceKey +
            ",deviceCategory=" + deviceCategory);

        // If the deviceCategory is not valid.
        if (deviceCategory <= 0 || deviceCategory > 4)
        {
            // Log the invalid category exception value being thrown.
            logging.traceExit(this, METHOD, deviceCategory +
                " is an unknown deviceCategory.");

            // Throw the exception.
            throw new IllegalArgumentException(
                "createDeviceId(): " + deviceCategory +
                " is an unknown deviceCategory.");
        }

        // Connect to the database.
        DBConnection con = dbConnect();

        // Category 3 and 4 pass validation but run no query here. deviceId stays null and the
        // fallback below handles them.
        try
        {
            // If the subsystem category is requested.
            if (deviceCategory == 1)
            {
                // Define the sql to retrieve the subsystem values.
                String strSql =
                    "SELECT " +
                        "TYPE, " +
                        "NAME, " +
                        "DISPLAY_NAME, " +
                        "USER_PROVIDED_NAME, " +
                        "NAME_FORMAT, " +
                        "OS_TYPE " +
                    "FROM " +
                        "T_RES_STORAGE_SUBSYSTEM " +
                    "WHERE " +
                        "SUBSYSTEM_ID = ?";

                // Log the query.
                logging.debugMax(this, METHOD, strSql);

                // Try to run the sql to create the subsystem value.
                try
                {
                	// SUBSYSTEM_ID is expected to match at most one row. If more match, the last
                	// row read wins, because the loop overwrites deviceId.
                	DBPreparedStatement preparedStatementSubsystem =
                        con.prepareStatement(strSql);
                    preparedStatementSubsystem.setInt(1, deviceKey);
                    rs = preparedStatementSubsystem.executeQuery();

                    // For each row in the result set.
                    while (rs.next())
                    {
                        // Retrieve the display name which could be the name or
                        // logical name.
                        String strDisplayName = rs.getString(
                            "DISPLAY_NAME");

                        // If we have a custom name.
                        String strUserProvidedName = rs.getString(
                            "USER_PROVIDED_NAME");
                        // Same override rule as the snapshot path: a non-blank user-provided name
                        // replaces DISPLAY_NAME.
                        if (strUserProvidedName != null &&
                            strUserProvidedName.trim().length() != 0)
                        {
                            // Set the display name to the user provided value.
                            strDisplayName = strUserProvidedName;
                        }

                        // Construct a subsystemId from the result set values.
                        deviceId = new SubsystemId(-1,
                            ConversionUtil.getInternalSubsystemType(
                            rs.getString("TYPE")),
                            deviceKey,
                            rs.getShort("OS_TYPE"),
                            rs.getString("NAME"),
                            strDisplayName,
                            rs.getShort("NAME_FORMAT"));
                    }
                }

                catch (SQLException se)
                {
                    // Log the debug log using the query.
                    logging.debugMin(this, METHOD, strSql);

                    // Log the error.
                    throwServerException(
                        METHOD, "HWNPM3002E",
                        "Problem with the subsystem query.", con, se);
                }
            }
            // Else if the switch category is requested.
            else if (deviceCategory == 2)
            {
                // Define the sql to retrieve the switch values.
                String strSql =
                    "SELECT " +
                        "SWITCH_WWN, " +
                        "DISPLAY_NAME, " +
                        "LOGICAL_NAME " +
                    "FROM " +
                        "T_RES_SWITCH " +
                    "WHERE " +
                        "SWITCH_ID = ?";

                // Log the query.
                logging.debugMax(this, METHOD, strSql);

                // Try to run the sql to create the switch value.
                try
                {
                    // Display name falls back to LOGICAL_NAME. If both are blank the display name
                    // becomes null, the same as in the snapshot path.
                    DBPreparedStatement preparedStatementSwitch =
                        con.prepareStatement(strSql);
                    preparedStatementSwitch.setInt(1, deviceKey);
                    rs = preparedStatementSwitch.executeQuery();

                    // For each row in the result set.
                    while (rs.next())
                    {                       
                    	// Retrieve the display name which could be the name or
                        // logical name.
                        String strDisplayName = rs.getString(
                            "DISPLAY_NAME");

                        // If the display name is null or empty.
                        if (strDisplayName == null ||
                            strDisplayName.trim().length() == 0)
                        {
                            // Retrieve the logical name.
                            strDisplayName = rs.getString(
                                "LOGICAL_NAME");
                        }

                        // Use null when both the display and logical names
                        // are null or empty.
                        if (strDisplayName == null ||
                            strDisplayName.trim().length() == 0)
                        {
                        	// Keeps whitespace-only names out of the SwitchId.
                        	strDisplayName = null;
                        }

                        // Construct a switchId from the result set values.
                        deviceId = new SwitchId(-1, deviceKey,
                            rs.getString("SWITCH_WWN"),
                            strDisplayName);
                    }
                }
                catch (SQLException se)
                {
                    // Log the debug log using the query.
                    logging.debugMin(this, METHOD, strSql);

                    // Log the error.
                    throwServerException(
                        METHOD, "HWNPM3002E",
                        "Problem with the switch query.", con, se);
                }
            }
        }

        finally
        {
            // Try to close the result set statement.
            try
            {
                if (rs != null)
                    rs.getStatement().close();
            }

            catch (SQLException se)
            {
                // Just log the error.
                logging.traceException(this, METHOD, se);
            }

            // Disconnect from the database.
            dbDisconnect(con);
        }

        // If the return value is null.
        if (deviceId == null)
        {
            // Log the information that the device does not
            // exist in the normal tables we will look into the snapshot tables.
            logging.debugMin(this, METHOD, "Device " + deviceKey +
                    " not found in regular table...looking in snapshot table.");

            // Falls back using snapshot -1 and a null timestamp, so the newest snapshot row is
            // used. Recursion cannot go deeper, because the four-argument overload never calls
            // back into this method. The connection above is already released before this call
            // opens its own.
            deviceId = createDeviceId(deviceKey, deviceCategory, -1, null);
        }

        // Log the return value.
        logging.traceExit(this, METHOD, "DeviceId=" + deviceId);

        // Return the value.
        if (deviceCategory == 1)
            return (SubsystemId)deviceId;
        // Categories 3 and 4 always end with null, even after the fallback.
        if (deviceCategory == 2)
            return (SwitchId)deviceId;
    
        return null;
    }
    
    /**
     * This method is similar to the <tt>createDeviceId(int, short)</tt>
     * method, but retrieves a set of <tt>DeviceId</tt>s based on SQL for a
     * given device category.
     * 
     * A snapshot ID of -1 is used in every case.
     * 
     * @param sql String containing the sql to run.
     * @param deviceCategory The short referring to a device category
     *        (i.e. StorageDevice).
     * 
     * @return Array of DeviceIds for specified device Category.
     * 
     * @throws IllegalArgumentException If the <tt>deviceCategory</tt> isn't
     *         recognized.
     * @throws TPCServerException If communication issues or data issues arise
     * when retrieving this information.
     */
    private DeviceId[] createDeviceId(String sql, short deviceCategory)
        throws IllegalArgumentException, TPCServerException
    {
        // Define the return value and the method name.
        String METHOD = "createDeviceId()";
        // Holds the last id built. It is used only in the exit trace, so the trace shows null when
        // no rows were returned.
        DeviceId deviceId = null;
        List deviceIdList = new ArrayList();
        // Define the result set.
        DBResultSet rs = null;

        // Log the method entry and parameters.
        logging.traceEntry(this, METHOD, "sql,deviceCategory=" + deviceCategory);

        // If the deviceCategory is not a valid deviceCategory.
        if (deviceCategory != 1 &&
                deviceCategory != 2)
        {
            // Log the invalid category exception value being thrown.
            logging.traceExit(this, METHOD, deviceCategory +
                " is an invalid deviceCategory.");

            // Throw the exception.
            throw new IllegalArgumentException(
                "createDeviceId(): " + deviceCategory +
                " is an invalid deviceCategory.");
        }
        
        // Log the query.
        logging.debugMax(this, METHOD, sql);

        // Connect to the database.
        DBConnection con = dbConnect();

        // The caller's SQL must return the columns read below. For subsystems these are
        // SUBSYSTEM_ID, TYPE, OS_TYPE, NAME, DISPLAY_NAME, USER_PROVIDED_NAME and NAME_FORMAT. For
        // switches they are SWITCH_ID, SWITCH_WWN, DISPLAY_NAME and LOGICAL_NAME. A missing column
        // raises SQLException, which surfaces as TPCServerException. The SQL is run with no bound
        // parameters.
        try
        {
            // If the subsystem category is requested.
            if (deviceCategory == 1)
            {
                // Try to run the sql to create the subsystem value.
                    DBPreparedStatement preparedStatementSubsystem =
                        con.prepareStatement(sql);
                    // Each row becomes one id, taking the device key from the row rather than from
                    // an argument.
                    rs = preparedStatementSubsystem.executeQuery();

                    // For each row in the result set.
                    while (rs.next())
                    {
                        // Retrieve the display name which could be the name or
                        // logical name.
                        String strDisplayName = rs.getString(
                            "DISPLAY_NAME");

                        // If we have a custom name.
                        String strUserProvidedName = rs.getString(
                            "USER_PROVIDED_NAME");
                        // Same rule as the single-device lookup: a non-blank user-provided name
                        // wins over DISPLAY_NAME.
                        if (strUserProvidedName != null &&
                            strUserProvidedName.trim().length() != 0)
                        {
                            // Set the display name to the user provided value.
                            strDisplayName = strUserProvidedName;
                        }

                        // Construct a subsystemId from the result set values.
                        deviceId = new SubsystemId(-1,
                            ConversionUtil.getInternalSubsystemType(
                            rs.getString("TYPE")),
                            rs.getInt("SUBSYSTEM_ID"),
                            rs.getShort("OS_TYPE"),
                            rs.getString("NAME"),
                            strDisplayName,
                            rs.getShort("NAME_FORMAT"));
                       
                        // Rows are appended in result-set order, so the array order follows the
                        // caller's ORDER BY, if any.
                        deviceIdList.add(deviceId);
                    }
                }
            // Else if the switch category is requested.
            else if (deviceCategory == 2)
            {
                    // Try to run the sql to create the switch value.
                    DBPreparedStatement preparedStatementSwitch =
                        con.prepareStatement(sql);
                    // The switch rows are read into the list in the same way as the subsystem
                    // rows.
                    rs = preparedStatementSwitch.executeQuery();

                    // For each row in the result set.
                    while (rs.next())
                    {                       
                    	// Retrieve the display name which could be the name or
                        // logical name.
                        String strDisplayName = rs.getString(
                            "DISPLAY_NAME");

                        // If the display name is null or empty.
                        if (strDisplayName == null ||
                            strDisplayName.trim().length() == 0)
                        {
                            // Retrieve the logical name.
                            strDisplayName = rs.getString(
                                "LOGICAL_NAME");
                        }

                        // Use null when both the display and logical names
                        // are null or empty.
                        if (strDisplayName == null ||
                            strDisplayName.trim().length() == 0)
                        {
                        	// Blank display and logical names give a null display name, matching
                        	// the single-switch lookups.
                        	strDisplayName = null;
                        }
                        
                        // Construct a switchId from the result set values.
                        deviceId = new SwitchId(-1, 
                                rs.getInt("SWITCH_ID"),
                                rs.getString("SWITCH_WWN"),
                                strDisplayName);
                        
                        // Duplicate rows produce duplicate ids. The list does not filter them.
                        deviceIdList.add(deviceId);
                    }
                
            }
        }        
        catch (SQLException se)
        {
            // Log the debug log using the query.
            logging.debugMin(this, METHOD, sql);

            // Log the error.
            throwServerException(
                METHOD, "HWNPM3002E",
                "Problem with the subsystem query.", con, se);
        }
        finally
        {
            // Try to close the result set statement.
            try
            {
                // Runs even after throwServerException, so the statement and connection are
                // released on every path.
                if (rs != null)
                    rs.getStatement().close();
            }
            catch (SQLException se)
            {
                // Just log the error.
                logging.traceException(this, METHOD, se);
            }

            // Disconnect from the database.
            dbDisconnect(con);
        }

        // Log the return value.
        logging.traceExit(this, METHOD, "DeviceId=" + deviceId);

        // No matching rows give an empty array, never null.
        return (DeviceId[])deviceIdList.toArray(
                new DeviceId[deviceIdList.size()]);
    }    
	
}
