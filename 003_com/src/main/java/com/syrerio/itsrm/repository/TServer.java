/*
 * Records a server and the computer it runs on in the repository table t_res_server, and registers
 * that server at startup. The public constructor gathers the local host's name, IP address,
 * hardware ID and time zone into a TComputer, and registerServer then uses that TComputer.
 * registerServer looks the server up with getServer, which tries the lowercased name first and
 * then matches canonical host names through getServerWithoutUsingName. If no row is found,
 * addServer stores the computer and then renames or inserts a server row; if one is found,
 * updateServer refreshes the computer and the port. The lookup helpers build partial TServer
 * objects from rows, and the register path copies their ids, token and computer id into the
 * calling object.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.rollup.RULatestPostProcessingInfo;
import com.ibm.tpc.rollup.RUPostProcessingManager;
import com.ibm.tpc.rollup.RUProcessingInfoComputer;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.TimeZone;

//
//  This class is a representation of a server in the repository.
//

public class TServer {

    // Instance data

    public String  serverName;      // Name of the server
    /**
     * Computer the server runs on: built from local identity by the public constructor, or read
     * from the repository by getServer; getServerByType leaves it null.
     */
    public TComputer computer;
    /**
     * Set only on objects built from repository rows; registerServer passes the repository value
     * to the roll-up step.
     */
    public int     computerID = -1; // Id of the computer the server runs on
    /**
     * Stays -1 until registerServer copies it from an existing row, addServer draws a new one from
     * AutoIdentifier, or updateServerName adopts the row it renamed.
     */
    public int     serverID = -1;   // Id of the server
    public int     serverPort = -1; // Port number server is listening on
    /**
     * Milliseconds value taken from getTime() on the database timestamp when a row is inserted, or
     * copied from an existing row.
     */
    public long    serverToken = -1;// Token of the server, set from a database timestamp
    /**
     * Every lookup except getServerByType filters on server_type = 0, so only rows inserted with
     * this default are found by registerServer.
     */
    public int     serverType = 0;  // Type of server
    /**
     * Assigned only in registerServer's existing-row branch; it stays false after a new
     * registration.
     */
    public boolean serverRelocated; // True if the port or the computer running server has changed
    /**
     * Set in registerServer whenever addServer returns 0, which includes the case where addServer
     * renamed an existing row for the same computer.
     */
    public boolean initialRegisitration = false; // If the server is being registered for the first time

    /**
     * Bound with the lowercased name; ordering by computer_id descending makes getServer use the
     * row with the highest computer id when several rows share a name.
     */
    private static final String SELECT_SQL_TEXT =
        "select server_id, server_token, port_number, computer_id from t_res_server " +
            "where lower(server_name) = ? and server_type = 0 order by computer_id desc";

    /**
     * Returns every type-0 row so getServerWithoutUsingName can compare host names in Java; the
     * fifth column is read by its label "server_name".
     */
    private static final String SELECT_SQL_TEXT2 =
        "select server_id, server_token, port_number, computer_id, server_name  from t_res_server " +
            "where server_type = 0 order by computer_id desc";

    /**
     * Joins t_res_host so only servers whose computer has a host row qualify; there is no
     * ordering, so getServerByType takes whichever row the database returns first.
     */
    private static final String SELECT_BY_TYPE_SQL_TEXT =
        "select distinct server_id, server.server_name, server_token, port_number, server.computer_id from " +
            "t_res_server server, t_res_host host where server_type = ? and server.computer_id = host.computer_id";

    /**
     * Column 4 here is server_name, not computer_id as in SELECT_SQL_TEXT; getServerByID reads the
     * columns in this order.
     */
    private static final String SELECT_BY_ID_SQL_TEXT =
        "select server_id, server_token, port_number, server_name from t_res_server " +
            "where computer_id = ? and server_type=0";

    /**
     * Placeholder order must match the six setter calls in addServer.
     */
    private static final String INSERT_SQL_TEXT =
        "insert into t_res_server (server_id, server_token, server_name, port_number, " +
          "computer_id, server_type) values (?,?,?,?,?,?)";

    /**
     * Used by updateServer only when the port or computer id differs from the stored row.
     */
    private static final String UPDATE_SQL_TEXT =
        "update t_res_server set port_number = ?, computer_id = ? where server_id = ?";

    /**
     * updateServerName binds the computer's hwID host name here, not the serverName field.
     */
    private static final String UPDATE_NAME_SQL_TEXT =
        "update t_res_server set server_name = ?  where server_id = ?";


    // Constructor
    // ===========

    public TServer(String hostAlias, int port, String serverName, HardwareID hwID, String guid) throws GeneralException {
        // Sets serverName; every other field keeps its default until assigned below or by
        // registerServer.
        this(serverName);

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TServer.class.getName(), "TServer", "hostAlias, port, serverName, hwID, guid");
        }

        // Kept as given; registerServer compares it with the stored port to decide relocation and
        // whether to update the row.
        serverPort = port;

        // Get the server's identity
        // =========================
        String hardwareId = null;
        String localHostName = null;
        // Both failure kinds are held in locals so that one logging path below handles either of
        // them.
        UnknownHostException excptn = null;
        LocalizableException lExcptn = null;
        try {
            localHostName = HardwareID.getLocalHostName();
            // Lowercased before it becomes the default alias and the HardwareID name, so those
            // values do not depend on the case the platform reports.
            localHostName = localHostName.toLowerCase();
            InetAddress agentInetAddress = InetAddress.getByName(localHostName);
            // hardwareId holds the textual IP address of the local host and is passed to
            // TComputer.
            hardwareId = agentInetAddress.getHostAddress();  // get IP address
        }
        catch (UnknownHostException e) {
            excptn = e;
        }
        catch (LocalizableException e2) {
            lExcptn = e2;
        }

        // Either failure aborts construction with GeneralException after logging, so no TServer is
        // built without a resolved local address.
        if (excptn != null || lExcptn != null) {

            // At most one of the two is non-null, because the try block stops at the first
            // exception.
            Exception e = (excptn == null) ? lExcptn : excptn;

            MessageLog.logException("GEN0042E", e);
            MessageLog.logMessage("SRV0051E");
            throw new GeneralException();
        }

        // Default to the local host
        // =========================
        if (hostAlias == null) {
            hostAlias = localHostName;
        }
        // A caller-supplied hwID is kept; one is created from the local host name only when none
        // is given.
        if (hwID == null) {
            hwID = new HardwareID(localHostName);
        }
        // A HardwareID without a value is given a substitute derived from the alias, so later
        // equality checks against repository computers have something to compare.
        if (hwID.hardwareID == null) {
            hwID.setBogusHardwareID(hostAlias);
        }


        // Use the default TimeZone ID, or its short display name
        // if it is a custom timezone
        TimeZone    tZone = TimeZone.getDefault();
        String      timezoneID = tZone.getID();

        // IDs containing "Custom" are replaced by the short display name, in its daylight form
        // when the zone observes daylight time.
        if (timezoneID.indexOf("Custom") != -1) {
            timezoneID = tZone.getDisplayName(tZone.useDaylightTime(), TimeZone.SHORT);
        }
        // The remaining arguments are null; the guid is passed through, and registerServer
        // compares it with the stored guid.
        computer = new TComputer(hostAlias, hwID, null, null, hardwareId, timezoneID, null, guid);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TServer.class.getName(), "TServer");
        }
    }

    // Create a TServer object for 'serverName'.
    //
    // Note:  This method is protected so users must use one of the public
    //        constuctors.
    //
    protected TServer(String serverName) {
        // Sets only the name and leaves computer null; the static lookups use it to build objects
        // from rows and then fill in the ids themselves.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TServer.class.getName(), "TServer", "serverName");
        }

        this.serverName = serverName;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TServer.class.getName(), "TServer");
        }
    }


    /**
     * Returns true only when the add or update path ends with status 0; every other outcome logs
     * SRV0056E through registrationError and returns false.
     */
    public boolean registerServer() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TServer.class.getName(), "registerServer", "");
        }

        // If we cannot register, we will return false;
        int status = 16;

        Connection dbConnection = null;
        try {
            // On a connect failure the method returns early and calls no returnConnection, since
            // no connection was obtained.
            dbConnection = Server.getConnection();      // obtain a database connection from the server
        } catch (DBConnectRuntimeException dbce) {
            boolean traceResult = registrationError();
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TAgent.class.getName(), "registerAgent", dbce);
                TraceLogger.exit(TServer.class.getName(), "registerServer", traceResult);
            }
            return(traceResult);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(3, TServer.class.getName(), "registerServer",
                "Got a dbConnection");
        }

        try {

            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, TServer.class.getName(), "registerServer",
                        "Calling getServer with " + serverName + ".");
            }
            // getServer throws SQLException when the query fails or when the stored computer row
            // is missing, and such an exception leaves status at 16.
            TServer repoServer = getServer(serverName, dbConnection);
            if (repoServer == null) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, TServer.class.getName(), "registerServer",
                            "Did not get an entry for the server from the repository");
                }
                // addServer reports its own failures as 16, so the status feeds the final success
                // test directly.
                status = addServer(dbConnection);
                if (status == 0) {
                    initialRegisitration = true;
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(3, TServer.class.getName(),
                                "registerServer", "Successfully created a new entry for the server");
                    }
                }
            }
            else {
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, TServer.class.getName(), "registerServer",
                            "Successfully found a server and computer entry for " + serverName);
                }
                // Adopting the stored id and token makes updateServer's UPDATE target the existing
                // row instead of a new one.
                serverID = repoServer.serverID;
                serverToken = repoServer.serverToken;
                TComputer c = repoServer.computer;
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, TServer.class.getName(), "registerServer",
                            "Name of server computer, as obtained from repository: "+c.tsName);
                    TraceLogger.traceMessage(3, TServer.class.getName(), "registerServer",
                            "Name of server computer, as obtained during TServer()initialization - getLocalHostName(): "+computer.tsName);
                    TraceLogger.traceMessage(3, TServer.class.getName(), "registerServer",
                            "Contents of hwID for server computer obtained from repository - name: "+c.hwID.hostName+", hardwareID: "+c.hwID.hardwareID.toString());
                    TraceLogger.traceMessage(3, TServer.class.getName(), "registerServer",
                            "Contents of hwID obtained during TServer() initialization - name: "+computer.hwID.hostName+", hardwareID: "+computer.hwID.hardwareID.toString());
                }
                // The computer entry of the server found in the repository
                // is returned by getServer.
                // If its host name (tsName), hwID or guid matches the
                // computer obtained during initialization, we'll directly
                // set the id of the server computer to that of the
                // matching computer object.
                if (   computer.tsName.compareToIgnoreCase(c.tsName) == 0
                    || computer.hwID.equals(c.hwID)
                    || computer.guid.compareToIgnoreCase(c.guid.trim()) == 0)
                {
                    // Any one match is enough: a local tsName "hostA" against a stored "HOSTA"
                    // matches ignoring case, and the stored computer id is adopted. With no match,
                    // computer.computerID keeps the value TComputer gave it, and updateServer
                    // compares that value with the stored one.
                    computer.computerID = c.computerID;
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(3, TServer.class.getName(), "registerServer",
                                "Server computer's id was set to: " + computer.computerID);
                    }
                }

                // The server is relocated if its port number differs from
                // the one in the repository or if its computer's host name
                // has changed.

                serverRelocated = ((serverPort != repoServer.serverPort) ||
                                   (computer.tsName.compareToIgnoreCase(c.tsName) != 0));
                // For example, local port 9549 against stored 9550 gives true even when the host
                // name is unchanged.
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, TServer.class.getName(), "registerServer",
                            "Value of serverRelocated is: " + (serverRelocated ? "true":"false"));
                }

                // The status returned by updateServer becomes the overall result; the roll-up step
                // below does not change it.
                status = updateServer(repoServer, dbConnection);

                // Run the roll-up post processing for the server computer
                RULatestPostProcessingInfo info =  new RUProcessingInfoComputer(repoServer.computerID);
                if (info != null) {
                    RUPostProcessingManager ruppm = RUPostProcessingManager.getInstance();
                    info = ruppm.processAfterRegularProbe(info);
                }
            }
        }
        catch (SQLException e) {
            // status keeps whatever value it had when the exception was thrown; the failure
            // message is logged afterwards through registrationError.
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TServer.class.getName(), "registerServer", e);
            }
            // don't log message here.  It is handled below
        }

        // Return the connection to the pool.
        Server.returnConnection(dbConnection);

        // Look for an unexpected error.
        boolean traceResult = false;
        if (status == 0) {
            traceResult = true;
        } else {
            traceResult = registrationError();
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TServer.class.getName(), "registerServer", traceResult);
        }
        return(traceResult);
    }


    /**
     * Logs SRV0056E with the server name and always returns false, so callers can return its
     * result directly as the failure value.
     */
    private boolean registrationError() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TServer.class.getName(), "registrationError", "");
        }

        MessageLog.logMessage("SRV0056E", serverName);
        boolean traceResult = false;

        if (TraceLogger.enableTrace) {
               TraceLogger.exit(TServer.class.getName(), "registrationError", traceResult);
        }
        return(traceResult);
    }


    // Retrieve the TServer for the server 'name'.
    //
    // If the server 'name' is not in the repository, null return.
    //
    public static TServer getServer(String name, Connection dbConnection) throws SQLException {
        // Tries an exact lowercased name match first and then the canonical host name match. It
        // returns null when neither finds a row, and otherwise a TServer with its computer loaded.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TServer.class.getName(), "getServer", "name, dbConnection");
        }

        TServer repoServer = null;
        PreparedStatement select = null;

        try {
            select = dbConnection.prepareStatement(SELECT_SQL_TEXT);
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1, TServer.class.getName(), "getServer",
                    "SQL select string = '" + SELECT_SQL_TEXT + "' with parameter = '" + name.toLowerCase() + "'");
            }
            // The query lowercases the stored name, so the parameter must be lowercased too;
            // "HostA" and "hosta" then find the same row.
            select.setString(1, name.toLowerCase());
            ResultSet rs = select.executeQuery();
            if (rs.next()) {
                // Only the first row is used, which is the highest computer_id because of the
                // query's ordering; the object carries the lowercased name.
                repoServer = new TServer(name.toLowerCase());
                repoServer.serverID = rs.getInt(1);
                repoServer.serverToken = rs.getLong(2);
                repoServer.serverPort = rs.getInt(3);
                repoServer.computerID = rs.getInt(4);
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(1, TServer.class.getName(), "getServer",
                            "Found an entry for the server: " +
                                      "serverName =  " + name.toLowerCase() +
                                      " serverID = " + repoServer.serverID +
                                      " serverPort = " + repoServer.serverPort +
                                      " server computer ID = " + repoServer.computerID);
                }
            }
            else
            {
            	if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(1, TServer.class.getName(), "getServer",
                            "Unable to retrieve the server using '" +
                                      name.toLowerCase() + ".  Trying to compare short name and long name");
                }
            	//Try to retrieve TServer without using the server name
            	repoServer = getServerWithoutUsingName(name, dbConnection);

            }

            select.close();

            // A null result returns before the computer lookup, so callers can tell "not
            // registered" apart from the SQLException that follows a missing computer row.
            if (repoServer == null) {
                TServer traceResult = null;
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TServer.class.getName(), "getServer", traceResult);
                }
                return(traceResult);
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TServer.class.getName(), "getServer", e);
            }
            // Cleanup and logging happen before the rethrow, so registerServer only has to trace
            // the exception.
            SQLUtil.errorCleanup(dbConnection, select);           // clean up on error
            SQLUtil.logSQLException("SRV0052E", e, new Object[] {name});
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TServer.class.getName(), "getServer");
            }
            throw(e);
        }

        // Get the computer the server is running on.
        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(3, TServer.class.getName(), "getServer", "Calling getComputer with "+repoServer.computerID);
        }
        // Loads the computer by the stored id alone; a missing computer row logs SRV0058E and
        // throws a bare SQLException outside the try above, so it is not logged with SRV0052E.
        repoServer.computer = TComputer.getComputer(null, null, repoServer.computerID, null, dbConnection);
        if (repoServer.computer == null) {
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, TServer.class.getName(), "getServer",
                    "Did not find a matching entry for repoServer.computerID = "+repoServer.computerID+" in the repository");
            }
            MessageLog.logMessage("SRV0058E", new Integer(repoServer.computerID));
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TServer.class.getName(), "getServer");
            }
            throw(new SQLException());
        }
        TServer traceResult = repoServer;
        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(3, TServer.class.getName(), "getServer",
                    "Found a matching entry for computerID = "+repoServer.computerID);
        }
        if (TraceLogger.enableTrace) {
               TraceLogger.exit(TServer.class.getName(), "getServer", traceResult);
        }
        return(traceResult);
    }



    // Retrieve the TServer for the server 'name' when
    // the serverName is not in the repository.
    // We'll try out to see if the serverName is in-fact
    // in the repository in a different format, for example
    // as a short host name instead of the fully qualified one.

    private static TServer getServerWithoutUsingName(String name, Connection dbConnection) throws SQLException {
        // Resolves the given name and each stored name to their canonical host names through DNS
        // and compares them ignoring case. A short name and a fully qualified name of the same
        // host therefore match. Returns the first match, or null.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TServer.class.getName(), "getServerWithoutUsingName", "name, dbConnection");
        }

        TServer repoServer = null;
        PreparedStatement select = null;
        ResultSet rs = null;

        try {
            select = dbConnection.prepareStatement(SELECT_SQL_TEXT2);
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1, TServer.class.getName(), "getServerWithoutUsingName",
                    "SQL select string = '" + SELECT_SQL_TEXT2 );
            }
	        InetAddress	serverInet = null;
	        String	serverName = "";
            boolean found = false;

	        // If the given name cannot be resolved, the generic catch below ends the method with
	        // null before any row is read.
	        serverInet = InetAddress.getByName(name) ;
	        serverName = serverInet.getCanonicalHostName() ;


            rs = select.executeQuery();
            // Rows arrive in descending computer_id order and the loop stops after the first
            // match, so the highest matching computer id wins.
            while (rs.next() && !found)
            {

						// Each row costs a name lookup; an exception on any row ends the scan
						// through the catch, and the result is then whatever was found so far.
						InetAddress repoServerInet = InetAddress.getByName(rs.getString("server_name"));
						String repoServerName = repoServerInet.getCanonicalHostName();
						if( serverName.compareToIgnoreCase(repoServerName) == 0 )
						{
							// Unlike the exact-name path, the given name is kept here without
							// lowercasing.
							repoServer = new TServer(name);
							repoServer.serverID = rs.getInt(1);
							repoServer.serverToken = rs.getLong(2);
							repoServer.serverPort = rs.getInt(3);
							repoServer.computerID = rs.getInt(4);
							if (TraceLogger.enableTrace) {
								TraceLogger.traceMessage(1, TServer.class.getName(), "getServerWithoutUsingName",
										"Found an entry for the server: " +
												  "serverName =  " + name.toLowerCase() +
												  " serverID = " + repoServer.serverID +
												  " serverPort = " + repoServer.serverPort +
												  " server computer ID = " + repoServer.computerID);
							}
							found = true;
						}
             }
        }
        catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TServer.class.getName(), "getServerWithoutUsingName", e);
            }
        }
        finally {
        	// Both the result set and the statement are closed here, and close errors are ignored
        	// so that they cannot replace the result.
        	if (rs != null) try {
        		rs.close();
        	}catch(Exception e){ }
        	if (select != null)	try {
        		select.close();
        	} catch (Exception e) { }
        }

        return repoServer;
    }






    // Retrieve the TServer for a server of type 'sType'.
    //
    // If a server is not in the repository, null return.
    //
    public static TServer getServerByType(short sType, Connection dbConnection) throws SQLException {
        // Returns the first row of the given type whose computer has a host entry, or null; unlike
        // getServer, the computer object is not loaded.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TServer.class.getName(), "getServerByType", "sType, dbConnection");
        }

        TServer repoServer = null;
        PreparedStatement select = null;
        try {
            select = dbConnection.prepareStatement(SELECT_BY_TYPE_SQL_TEXT);
            select.setInt(1, sType);
            ResultSet rs = select.executeQuery();
            if (rs.next()) {
                // Starts with an empty name, which is replaced right away from column 2 of the
                // row.
                repoServer = new TServer("");
                repoServer.serverID = rs.getInt(1);
                repoServer.serverName = rs.getString(2);
                repoServer.serverToken = rs.getLong(3);
                repoServer.serverPort = rs.getInt(4);
                repoServer.computerID = rs.getInt(5);
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, TServer.class.getName(), "getServerByType",
                            "Found an entry for the server: " +
                                      "serverType =  " + sType +
                                      " serverID = " + repoServer.serverID +
                                      " serverName = " + repoServer.serverName +
                                      " serverPort = " + repoServer.serverPort +
                                      " server computer ID = " + repoServer.computerID);
                }
            }

            // The null return runs inside the try, so the finally below still closes the
            // statement.
            if (repoServer == null) {
                TServer traceResult = null;
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TServer.class.getName(), "getServerByType", traceResult);
                }
                return(traceResult);
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TServer.class.getName(), "getServerByType", e);
            }
            // After errorCleanup has run, the finally block still calls close on the same
            // statement.
            SQLUtil.errorCleanup(dbConnection, select);           // clean up on error
            SQLUtil.logSQLException("SRV0082E", e, new Object[] {" t_res_server by serverType"});
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TServer.class.getName(), "getServerByType");
            }
            throw(e);
        }
        finally {
            if (select != null) select.close();
        }

        // The computer field of the result stays null; callers needing it must look it up by
        // computerID.
        TServer traceResult = repoServer;
        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(3, TServer.class.getName(), "getServerByType",
                    "Found a matching entry for computerID = "+repoServer.computerID);
        }
        if (TraceLogger.enableTrace) {
               TraceLogger.exit(TServer.class.getName(), "getServerByType", traceResult);
        }
        return(traceResult);
    }


    // Retrieve the TServer for the computer ID.
    //
    // If no server for the computer ID is in the repository, null return.
    //
    public TServer getServerByID(int ID, Connection dbConnection) throws SQLException {
        // An instance method because the result shares this object's computer instead of reading
        // the computer row; it finds the type-0 server on the given computer, or returns null.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TServer.class.getName(), "getServerByID", "ID, dbConnection");
        }

        TServer repoServer = null;
        PreparedStatement select = null;

        try {
            select = dbConnection.prepareStatement(SELECT_BY_ID_SQL_TEXT);


            select.setInt(1, ID);
            ResultSet rs = select.executeQuery();
            if (rs.next()) {
                // The name comes from column 4 in this query; the row's id, token and port are
                // read next.
                String repoName = rs.getString(4);
                repoServer = new TServer(repoName);

                repoServer.serverID = rs.getInt(1);
                repoServer.serverToken = rs.getLong(2);
                repoServer.serverPort = rs.getInt(3);
                // The computer id is taken from the argument, since the query's filter already
                // guarantees it.
                repoServer.computerID = ID;
                repoServer.computer = this.computer;
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, TServer.class.getName(), "getServer",
                            "Found an entry for the server: " +
                                      "serverName =  " + repoName +
                                      " serverID = " + repoServer.serverID +
                                      " serverPort = " + repoServer.serverPort +
                                      " server computer ID = " + ID);
                }
            }

            select.close();

            if (repoServer != null) {
                return repoServer;
            }
            else {
                TServer traceResult = null;
                if (TraceLogger.enableTrace) {
                       TraceLogger.exit(TServer.class.getName(), "getServer", traceResult);
                }
                return(traceResult);
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TServer.class.getName(), "getServer", e);
            }
            SQLUtil.errorCleanup(dbConnection, select);           // clean up on error
            SQLUtil.logSQLException("SRV0052E", e, new Object[] {"rd"});
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TServer.class.getName(), "getServer");
            }
            throw(e);
        }
    }




    // Add a new server to the repository
    // ====================================
    public int addServer(Connection dbConnection) {
        // Returns 0 on success and 16 on any failure. The computer must be stored first, because
        // its id is needed both to look for an existing row and to insert a new one.
        PreparedStatement insert = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TServer.class.getName(), "addServer", "dbConnection");
        }

        // First thing is to add the server's computer to the repository.
        if (computer.addComputer(dbConnection) != 0) {
            int traceResult = 16;
            if (TraceLogger.enableTrace) {
                   TraceLogger.exit(TServer.class.getName(), "addServer", traceResult);
            }
            return(traceResult);
        }

        try {
            // If a type-0 server row already exists for this computer, it is renamed instead of a
            // second row being inserted. For example, a row on computer 7 stored under an old name
            // is reused, and updateServerName copies its id and token into this object.
            TServer repoServerByID = getServerByID(computer.computerID, dbConnection);

            if (repoServerByID != null) {
                if (updateServerName(repoServerByID, dbConnection) != 0) {
                    int traceResult = 16;
                    if (TraceLogger.enableTrace) {
                           TraceLogger.exit(TServer.class.getName(), "addServer", traceResult);
                    }
                    return(traceResult);
                }
            }
            else
            {
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, TServer.class.getName(), "addServer", "Did not get an entry for the server from the repository by ID");
                }
                // A new row gets a fresh id from AutoIdentifier and a token set to the database
                // timestamp in milliseconds.
                serverID = AutoIdentifier.getIdentifier(1, 1);
                serverToken = (SQLUtil.getTimestamp(dbConnection)).getTime();
                insert = dbConnection.prepareStatement(INSERT_SQL_TEXT);
                insert.setInt(1, serverID);
                insert.setLong(2, serverToken);
                insert.setString(3, serverName);
                insert.setInt(4, serverPort);
                insert.setInt(5, computer.computerID);
                insert.setInt(6, serverType);
                insert.executeUpdate();
                // Each insert is committed at once, so the row persists even if later registration
                // steps fail.
                dbConnection.commit();
                insert.close();
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TServer.class.getName(), "addServer", e);
            }
            SQLUtil.errorCleanup(dbConnection, insert);           // clean up on error
            SQLUtil.logSQLException("SRV0057E", e, new Object[] {serverName, new Integer(serverID)});
            int traceResult = 16;
            if (TraceLogger.enableTrace) {
                   TraceLogger.exit(TServer.class.getName(), "addServer", traceResult);
            }
            return(traceResult);
        }

        int traceResult = 0;
        if (TraceLogger.enableTrace) {
               TraceLogger.exit(TServer.class.getName(), "addServer", traceResult);
        }
        return(traceResult);
    }



    // Update a server
    // ===========================
    public int updateServer(TServer repoServer, Connection dbConnection) {
        // Expects repoServer to come from getServer, with its computer loaded, and serverID
        // already copied from it. Returns 0 on success and 16 on failure.
        PreparedStatement update = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TServer.class.getName(), "updateServer", "repoServer, dbConnection");
        }

        // Differing ids mean the server now runs on a computer other than the stored one, so that
        // computer is added first.
        if (computer.computerID != repoServer.computer.computerID) {
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, TServer.class.getName(), "updateServer", "Calling addCommputer() to add new entry for server computer");
            }
            // The server runs on a different computer, so add that computer
            // to the repository.
            if (computer.addComputer(dbConnection) != 0) {
                int traceResult = 16;
                if (TraceLogger.enableTrace) {
                       TraceLogger.exit(TServer.class.getName(), "updateServer", traceResult);
                }
                return(traceResult);
            }
        }
        else {
            // If the computers are the same, then the computer's details
            // may have changed.
            if (!computer.equalsRepositoryComputer(repoServer.computer)) {
                if (computer.updateComputer(repoServer.computer, dbConnection, true) != 0) {
                    int traceResult = 16;
                    if (TraceLogger.enableTrace) {
                           TraceLogger.exit(TServer.class.getName(), "updateServer", traceResult);
                    }
                    return(traceResult);
                }
            }
        }

        // The row is written only when something moved: with the same port and the same computer
        // id, no SQL runs and 0 is returned.
        if (serverPort != repoServer.serverPort ||
            computer.computerID != repoServer.computer.computerID) {
            try {
                //prepare update sql string
                String updateSql = UPDATE_SQL_TEXT;

                update = dbConnection.prepareStatement(updateSql);
                update.setInt(1, serverPort);
                update.setInt(2, computer.computerID);
                update.setInt(3, serverID);

                update.executeUpdate();
                // Committed right away, like every other write in this class.
                dbConnection.commit();
                update.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(TServer.class.getName(), "updateServer", e);
                }
                SQLUtil.errorCleanup(dbConnection, update);           // clean up on error
                SQLUtil.logSQLException("SRV0054E", e, new Object[] {serverName, new Integer(serverID)});
                int traceResult = 16;
                if (TraceLogger.enableTrace) {
                       TraceLogger.exit(TServer.class.getName(), "updateServer", traceResult);
                }
                return(traceResult);
            }
        }

        int traceResult = 0;
        if (TraceLogger.enableTrace) {
               TraceLogger.exit(TServer.class.getName(), "updateServer", traceResult);
        }
        return(traceResult);
    }



    // Update a server when just the server name
    // may have changed
    // ===========================
    public int updateServerName(TServer repoServer, Connection dbConnection) {
        // Renames the given stored row to the computer's hwID host name; on success this object
        // adopts that row's id and token. Returns 0 or 16.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TServer.class.getName(), "updateServerName", "repoServer, dbConnection");
        }

        PreparedStatement update = null;


        try {
            //prepare update sql
            String updateSql = UPDATE_NAME_SQL_TEXT ;

		    update = dbConnection.prepareStatement(updateSql);
		    // The value written is the hostName of computer.hwID, which can differ from this
		    // object's serverName.
		    update.setString(1, computer.hwID.hostName);
		    update.setInt(2, repoServer.serverID);
		    update.executeUpdate();
		    dbConnection.commit();
		    update.close();
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TServer.class.getName(), "updateServerName", e);
            }
            SQLUtil.errorCleanup(dbConnection, update);           // clean up on error
            SQLUtil.logSQLException("SRV0054E", e, new Object[] {serverName, new Integer(serverID)});
            int traceResult = 16;
            if (TraceLogger.enableTrace) {
                   TraceLogger.exit(TServer.class.getName(), "updateServerName", traceResult);
            }
            return(traceResult);
        }


        int traceResult = 0;
        // The id and token are copied only after the commit succeeds; on failure the object keeps
        // its previous values.
        serverID = repoServer.serverID;
    	serverToken = repoServer.serverToken;

        if (TraceLogger.enableTrace) {
               TraceLogger.exit(TServer.class.getName(), "updateServerName", traceResult);
        }
        return(traceResult);
    }
    
    //method to determine if the server has been registered for the first time
    public boolean getInitialRegistration()
    {
    	// Reflects the last registerServer call: true when it added or renamed a row instead of
    	// finding one by name.
    	return initialRegisitration;
    }
}
