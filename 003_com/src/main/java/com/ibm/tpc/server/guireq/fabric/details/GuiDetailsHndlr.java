/*
 * Serves GUI requests for fabric entity details. It checks the request type, opens a database
 * connection, and branches on the request's entity type and mode. Depending on the branch it
 * either reads rows into the request's own data table or writes edited labels, icons and user
 * attributes back. The read helpers run a FabricDbAccess query, copy each row's columns into the
 * caller's Hashtable under GUI keys and close the statement, while getSwitchBlades builds one
 * table per blade, including a port index range. The same request object goes back as response
 * data, so the GUI receives its own table filled in, and the connection is committed and closed in
 * handle's finally block.
 */
package com.ibm.tpc.server.guireq.fabric.details;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class GuiDetailsHndlr
    implements RequestHandler
{
	/**
	 * Set from request.userName at the start of each handled request and read only when audit
	 * messages are built, so a later request handled by the same instance overwrites it.
	 */
	public String m_userName = null;	// use by audit logging
    // operating status reported for blades that are not detectable
    public static String FABRIC_STATUS_MISSING
        = "199";



    /**
     * Returns the response with the request object as its data when a branch succeeds. Exceptions
     * raised inside a branch are recorded on the response with Server.setResponseError rather than
     * thrown. Entity types outside the listed ones fall to the final else, which hands the request
     * back unchanged.
     */
    public Response handle(Request request, Transceiver transceiver)
    {
        if (TraceLogger.enableTrace)
                  TraceLogger.entry(GuiDetailsHndlr.class.getName(), "handle",
                                 "request, transceiver");

        // Every early return and every error path reuses this one response object, so errors are
        // attached to it rather than to a new response.
        Response response = Response.getResponse(
                (short) 0, null);

        // check the request type
        if (!RequestChecker.isDesiredType(GuiDetailsReq.class, request,
                response))
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GuiDetailsHndlr.class.getName(), "handle", response);

            // The response passed to isDesiredType is returned with no further change, so whatever
            // that check recorded on it reaches the caller, and no connection has been opened yet.
            return response;
        }

        // Cast the request data to "GuiDetailsReq"
        GuiDetailsReq gdr = (GuiDetailsReq) request.requestData;
        
        // Captured before the connection is opened so that the audit messages written in the
        // update branches can name the requesting user.
        m_userName = request.userName;
    	// Stays null unless an update branch runs while auditing is enabled; each such branch
    	// builds a fresh buffer.
    	StringBuffer auditMsgBuffer = null;
    	// Method name passed to TraceLogger.auditMessage by the computer, port, node and switch
    	// update branches.
    	String methodName = "handle()";
        // get a connection and run the query
        DBConnection con = null;

        // Each entity branch catches its own exceptions, so this outer catch handles failures
        // outside them, such as a null entityType or an SQLException from the final else branch.
        try
        {
            // get a connection
            con = ServiceUtils.getConnection();
            // A null connection ends the request with error GEN0050E; the finally block skips a
            // null connection, so there is nothing to commit or close on this path.
            if( con==null)
            {
                // unable to get database connection
                Server.setResponseError(response, "GEN0050E");
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GuiDetailsHndlr.class.getName(), "handle",
                                     response);

                return response;
            }

            // Key of the entity to read or update, passed unchanged to every FabricDbAccess and
            // reader call in the branches below.
            String id = gdr.entityID;
            // Mode 0 reads details and mode 1 writes edited values taken from gdr.data; mode 2 is
            // handled only for switches, where it reloads the blade list. Any other mode matches
            // no block, so the branch leaves responseData unassigned. The cluster and hba branches
            // ignore the mode and always read.
            int detailMode = gdr.mode;

            // String.equals matches the entity type exactly and case-sensitively; a null
            // entityType throws here and ends up in the outer catch.
            if (gdr.entityType.equals("cluster"))
            {
                try
                {
                    // The cluster reader receives the label and ID key names along with the
                    // request's table and returns the table to store back; because the mode is
                    // never checked, a cluster request always reads.
                    gdr.data
                        = FabricDbAccess.getClusterDetail(con, id,
                            "FabricDetails_Label",
                            "FabricDetails_ID",
                            gdr.data);
                    // Response data is set only after the read returns; if the read throws, this
                    // line is skipped and the catch records the error instead.
                    response.responseData = gdr;
                }
                catch (Exception ex)
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(GuiDetailsHndlr.class.getName(),
                            "handle", ex);

                    // After the error is recorded, control continues to the finally block, which
                    // still commits and closes the connection.
                    Server.setResponseError(response, ex);
                }
            }
            else if (gdr.entityType.equals("server"))
            {
                try
                {
                    // The mode checks are separate if statements, but a single mode value can
                    // match at most one of them, so one request either reads or writes, never
                    // both.
                    if (detailMode == 0)
                    {
                        gdr.data
                            = getComputerDetail(con, id, gdr.data);
                        response.responseData = gdr;
                    }

                    if (detailMode == 1)
                    {
                        // Update values come from the table the GUI sends back, keyed by the same
                        // names that getComputerDetail fills on a read.
                        String label
                            = (String)gdr.data.get(
                                "FabricDetails_Label");
                        
                        if (label == null)
                        {
                            // The computer update turns a missing label into an empty string,
                            // while the other update branches pass the label exactly as read,
                            // which may be null.
                            label = "";
                        }
                        
                        // The three user attributes are passed to setComputerDetail as read from
                        // the table and may be null if the GUI did not send them.
                        String userAttrib1
                            = (String)gdr.data.get(
                                "FabricDetails_UserAttrib1");
                        String userAttrib2
                            = (String)gdr.data.get(
                                "FabricDetails_UserAttrib2");
                        String userAttrib3
                            = (String)gdr.data.get(
                                "FabricDetails_UserAttrib3");

                        // Writes through the shared connection; handle runs commit on that
                        // connection in its finally block once the branch has finished.
                        FabricDbAccess.setComputerDetail(con, id, label,
                            userAttrib1, userAttrib2, userAttrib3);
                        response.responseData = gdr;
						 // write audit message if requested
						if( TraceLogger.enableAudit)
						{
							// gather all details into the audit message buffer
							auditMsgBuffer
								= new StringBuffer("User: " 
									+ m_userName + "\n");
							auditMsgBuffer.append("update computer details: " 
								+ "\n");
							
							// Each attribute becomes its own line in the message. For example,
							// with id A and label L the text reads "User: name", then "update
							// computer details: ", then " id=[A]" and " label=[L]", followed by
							// one line for each user attribute.
							addDetailAttribute(auditMsgBuffer,
								"id", id);
							addDetailAttribute(auditMsgBuffer,
								"label", label);
							addDetailAttribute(auditMsgBuffer,
								"userAttrib1", userAttrib1);
							addDetailAttribute(auditMsgBuffer,
								"userAttrib2", userAttrib2);
							addDetailAttribute(auditMsgBuffer,
								"userAttrib3", userAttrib3);
							
							// write audit message
							TraceLogger.auditMessage(
								GuiDetailsDeviceHndlr.class.getName(),
								methodName, auditMsgBuffer.toString());
						}
                   }
                }
                catch (Exception ex)
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(GuiDetailsHndlr.class.getName(),
                            "handle", ex);

                    Server.setResponseError(response, ex);
                }
            }
            else if (gdr.entityType.equals("pe"))
            {
                try
                {
                    if (detailMode == 0)
                    {
                        gdr.data
                            = getPhyPeDetail(con, id, gdr.data);
                        response.responseData = gdr;
                    }

                    if (detailMode == 1)
                    {
                        String label
                            = (String)gdr.data.get(
                                "FabricDetails_Label");

                        // Only the label is written for this entity type; a missing label reaches
                        // setPhyPeDetail as null, and this branch writes no audit message.
                        FabricDbAccess.setPhyPeDetail(con, id, label);
                        response.responseData = gdr;					
                    }
                }
                catch (Exception ex)
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(GuiDetailsHndlr.class.getName(),
                            "handle", ex);

                    Server.setResponseError(response, ex);
                }
            }
            else if (gdr.entityType.equals("hba"))
            {
                try
                {
                    // HBA details are only read here: every mode value, including 1, runs the same
                    // read and returns the filled table.
                    gdr.data = getHBADetail(con, id, gdr.data);
                    response.responseData = gdr;
                }
                catch (Exception ex)
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(GuiDetailsHndlr.class.getName(),
                            "handle", ex);

                    Server.setResponseError(response, ex);
                }
            }
            else if (gdr.entityType.equals("port"))
            {
                try
                {
                	if (detailMode == 0)
                	{
                        // Port reads and node reads both store the icon and type as decimal text,
                        // which is the form the update path below sends back.
                        gdr.data = getPortDetail(con, id, gdr.data);
                        response.responseData = gdr;	                		
                	}

                	if (detailMode == 1)
                	{
                        String label
                            = (String)gdr.data.get(
                                "FabricDetails_Label");
                        // The icon travels as the decimal string that getPortDetail produced from
                        // the ICON short and is passed to setPortDetail as a String.
                        String icon
                        = (String)gdr.data.get(
                            "FabricDetails_icon");
                        FabricDbAccess.setPortDetail(con, id,
                            label, icon);
                        response.responseData = gdr;

						// write audit message if requested
						if( TraceLogger.enableAudit)
						{
							// gather all details into the audit message buffer
							auditMsgBuffer
								= new StringBuffer("User: " 
									+ m_userName + "\n");
							auditMsgBuffer.append("update port details:" 
								+ "\n");
							
							// The port and node audit messages list only id, label and icon,
							// because these are the only values those updates write.
							addDetailAttribute(auditMsgBuffer,
								"id", id);
							addDetailAttribute(auditMsgBuffer,
								"label", label);
							addDetailAttribute(auditMsgBuffer,
								"icon", icon);
							
							// write audit message
							TraceLogger.auditMessage(
								GuiDetailsDeviceHndlr.class.getName(),
								methodName, auditMsgBuffer.toString());
						}
                    }
                }
                catch (Exception ex)
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(GuiDetailsHndlr.class.getName(),
                            "handle", ex);

                    Server.setResponseError(response, ex);
                }
            }
            else if (gdr.entityType.equals("node"))
            {
                try
                {
                	if (detailMode == 0)
                	{
                        // Same two-mode shape as the port branch, with its read and write going
                        // through the node reader and FabricDbAccess.setNodeDetail.
                        gdr.data = getNodeDetail(con, id, gdr.data);
                        response.responseData = gdr;                		
                	}

                	if (detailMode == 1)
                	{
                        String label
                            = (String)gdr.data.get(
                                "FabricDetails_Label");
                        String icon
                        = (String)gdr.data.get(
                            "FabricDetails_icon");
                        // Label and icon go to setNodeDetail as read from the table, so either may
                        // be null if the GUI omitted it.
                        FabricDbAccess.setNodeDetail(con, id,
                            label, icon);
                        response.responseData = gdr;
						// write audit message if requested
						if( TraceLogger.enableAudit)
						{
							// gather all details into the audit message buffer
							auditMsgBuffer
								= new StringBuffer("User: " 
									+ m_userName + "\n");
							auditMsgBuffer.append("update node details:" 
								+ "\n");
							
							addDetailAttribute(auditMsgBuffer,
								"id", id);
							addDetailAttribute(auditMsgBuffer,
								"label", label);
							addDetailAttribute(auditMsgBuffer,
								"icon", icon);
							
							// write audit message
							TraceLogger.auditMessage(
								GuiDetailsDeviceHndlr.class.getName(),
								methodName, auditMsgBuffer.toString());
						}

                	}}
                catch (Exception ex)
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(GuiDetailsHndlr.class.getName(),
                            "handle", ex);

                    Server.setResponseError(response, ex);
                }
            }
            else if (gdr.entityType.equals("switch"))
            {
                try
                {
                    if (detailMode == 0)
                    {
                        // The two switch queries run in a fixed order, because the blade list is
                        // keyed by the FabricDetails_WWN value that the detail read has just
                        // stored in gdr.data. If no detail row was found, that key is absent and
                        // the blade lookup receives null.
                        gdr.data
                            = getSwitchDetail(con, id, gdr.data);
                        gdr.blades
                            = getSwitchBlades(con,
                                (String)gdr.data.get(
                                    "FabricDetails_WWN"));
                                    
                        response.responseData = gdr;
                    }
                                
                    // Mode 2 refreshes only the blades and relies on gdr.data already holding
                    // FabricDetails_WWN, for example from an earlier mode 0 response.
                    if (detailMode == 2)
                    {
                        gdr.blades
                            = getSwitchBlades(con,
                                (String)gdr.data.get(
                                    "FabricDetails_WWN"));
                                    
                        response.responseData = gdr;
                    }
                                
                    if (detailMode == 1)
                    {
                        String label
                            = (String)gdr.data.get(
                                "FabricDetails_Label");
                        String userAttrib1
                            = (String)gdr.data.get(
                                "FabricDetails_UserAttrib1");
                        String userAttrib2
                            = (String)gdr.data.get(
                                "FabricDetails_UserAttrib2");
                        String userAttrib3
                            = (String)gdr.data.get(
                                "FabricDetails_UserAttrib3");

                        // The switch update writes the label and three user attributes; the WWN
                        // and the other read-only fields in the table are not sent.
                        FabricDbAccess.setSwitchDetail(con, id,
                            label, userAttrib1, userAttrib2, userAttrib3);
                        response.responseData = gdr;
						// write audit message if requested
						if( TraceLogger.enableAudit)
						{
							// gather all details into the audit message buffer
							auditMsgBuffer
								= new StringBuffer("User: " 
									+ m_userName + "\n");
							auditMsgBuffer.append("update switch details:" 
								+ "\n");
							
							addDetailAttribute(auditMsgBuffer,
								"id", id);
							addDetailAttribute(auditMsgBuffer,
								"label", label);
							addDetailAttribute(auditMsgBuffer,
								"userAttrib1", userAttrib1);
							addDetailAttribute(auditMsgBuffer,
								"userAttrib2", userAttrib2);
							addDetailAttribute(auditMsgBuffer,
								"userAttrib3", userAttrib3);
							
							// write audit message
							TraceLogger.auditMessage(
								GuiDetailsDeviceHndlr.class.getName(),
								methodName, auditMsgBuffer.toString());
						}
                    }
                }
                catch (Exception ex)
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(GuiDetailsHndlr.class.getName(),
                            "handle", ex);

                    Server.setResponseError(response, ex);
                }
            }
            else if (gdr.entityType.equals("fabric"))
            {
                try
                {
                    if (detailMode == 0)
                    {
                        // Fabric reads return the label, the mapped type, the fabric WWN and the
                        // three user attributes, which are the values this branch's update path
                        // writes back together with the id.
                        gdr.data
                            = getFabricDetail(con, id, gdr.data);
                        response.responseData = gdr;
                    }

                    if (detailMode == 1)
                    {
                        String label
                            = (String)gdr.data.get(
                                "FabricDetails_Label");
                        String userAttrib1
                            = (String)gdr.data.get(
                                "FabricDetails_UserAttrib1");
                        String userAttrib2
                            = (String)gdr.data.get(
                                "FabricDetails_UserAttrib2");
                        String userAttrib3
                            = (String)gdr.data.get(
                                "FabricDetails_UserAttrib3");

                        // Same four edited values as the switch update, passed to setFabricDetail
                        // as read from the table.
                        FabricDbAccess.setFabricDetail(con, id,
                            label, userAttrib1, userAttrib2, userAttrib3);
                        response.responseData = gdr;
						// write audit message if requested
						if( TraceLogger.enableAudit)
						{
							// gather all details into the audit message buffer
							auditMsgBuffer
								= new StringBuffer("User: " 
									+ m_userName + "\n");
							auditMsgBuffer.append("update fabric details:" 
								+ "\n");
							
							addDetailAttribute(auditMsgBuffer,
								"id", id);
							addDetailAttribute(auditMsgBuffer,
								"label", label);
							addDetailAttribute(auditMsgBuffer,
								"userAttrib1", userAttrib1);
							addDetailAttribute(auditMsgBuffer,
								"userAttrib2", userAttrib2);
							addDetailAttribute(auditMsgBuffer,
								"userAttrib3", userAttrib3);
							
							// write audit message
							TraceLogger.auditMessage(
								GuiDetailsDeviceHndlr.class.getName(),
								"handle()", auditMsgBuffer.toString());
						}
                    }
                }
                catch (Exception ex)
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(GuiDetailsHndlr.class.getName(),
                            "handle", ex);

                    Server.setResponseError(response, ex);
                }
            }
            else
            {
                // Unknown entity types get the request back unchanged as response data, without
                // any query being run.
                response.responseData = gdr;
                // Autocommit is switched on and the connection closed here; the finally block then
                // also calls commit and close on this connection, and any SQLException there is
                // printed.
                con.setAutoCommit(true);
                con.close();
            }
        }
        catch (Exception ex)
        {
            // Prints the message and closes the connection if one was opened, then records the
            // error on the response so the caller still gets a reply.
            System.out.println(ex.getMessage());
            try
            {
                if (con != null)
                {
                    con.close();
                }
            }
            catch (SQLException sqle)
            {
                System.out.println(sqle.getMessage());
            }
            if (TraceLogger.enableTrace)
                TraceLogger.exception(GuiDetailsHndlr.class.getName(), "handle", ex);

            Server.setResponseError(response, ex);
        }
        finally
        {
            // Runs on every path, including the early return when no connection was obtained.
            // Commit runs before close so that work done on this connection in a branch is
            // committed before the connection is released.
            if (con != null)
                try
                {
                    con.commit();
                    con.close();
                }
                catch (SQLException e1)
                {
                    // Failures during the final commit or close are only printed; they do not
                    // change the response already built.
                    e1.printStackTrace();
                }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiDetailsHndlr.class.getName(), "handle", response);

        // The response carries either the request object as data or an error set by one of the
        // catch blocks.
        return response;
    }
    
	/**
	 * Method to add a device detail attribute to audit message buffer
	 */
    private void addDetailAttribute(StringBuffer buffer, String name, String value)
    {
    	// Each attribute is written as " name=[value]" followed by a newline; a null value
    	// produces " name=[]", so a missing value and an empty one look the same in the audit
    	// text.
    	buffer.append(" ");
    	buffer.append(name);
    	buffer.append("=[");
    	if (null != value)
    	{
    		buffer.append(value);
    	}
    	buffer.append("]" + "\n");
    }  

    /**
     * Hashtable throws NullPointerException on a null value, so null is replaced with an empty
     * string. Keys are not checked, but every caller passes a literal key.
     */
    static void safeHashPut(Hashtable hash, String key, String value)
    {
        if (value == null)
            value = "";
        
        hash.put(key, value);
    }

    /**
     * Starts from an empty string, so a read that throws SQLException yields "" after the
     * exception is printed. A successful read returns whatever the result set gives, which may
     * still be null, and callers pass that result through safeHashPut.
     */
    static String safeRsGetString(DBResultSet rs, String label)
    {
        String res = "";
        
        try
        {
        	res = rs.getString(label);
        }
        catch (SQLException sqle)
        {
            System.out.println(sqle);
        }
        return res;
    }

    /**
     * Returns 0 when the read throws; otherwise the short column value is widened to int, so
     * callers get either the value or 0.
     */
    static int safeRsGetShort(DBResultSet rs, String label)
    {
        int res = 0;
        
        try
        {
        	res = rs.getShort(label);
        }
        catch (SQLException sqle)
        {
            System.out.println(sqle);
        }
        return res;
    }

    /**
     * Fills detailTable from the fabric query for id and returns the same table. When several rows
     * come back, later rows overwrite earlier values; with no rows, the table is returned
     * unchanged.
     */
    public static Hashtable getFabricDetail(
        DBConnection con, String id, Hashtable detailTable)
    {
        DBResultSet rs
            = FabricDbAccess.getFabricDetail(con, id);

        try
        {
            // The null check on rs makes a query that returned no result set skip the loop, so the
            // table comes back unchanged.
            while ((rs != null) && rs.next())
            {
                safeHashPut(detailTable, "FabricDetails_Label",
                    safeRsGetString(rs, "Label"));

                // TYPE "1" maps to the localized physical text and "0" to the virtual text; any
                // other value is shown as is after trimming. For example, " 1 " trims to "1" and
                // becomes the physical text, while "2" stays "2".
                String type = safeRsGetString(rs, "TYPE");
                if (type == null)
                {
                    type = "";
                }
                else
                {
                    type = type.trim();
                }
                
                if (type.equals("1"))
                {
                    safeHashPut(detailTable, "FabricDetails_Type",
                        FabricGuiUtil.getString("FabricDetails_PhysicalType"));
                }
                else
                {
                    if (type.equals("0"))
                    {
                        safeHashPut(detailTable, "FabricDetails_Type",
                        FabricGuiUtil.getString("FabricDetails_VirtualType"));
                    }
                    else
                    {
                        safeHashPut(detailTable, "FabricDetails_Type",
                            type);
                    }
                }

                safeHashPut(detailTable, "FabricDetails_WWN",
                    safeRsGetString(rs, "FWWN"));
                safeHashPut(detailTable, "FabricDetails_UserAttrib1",
                    safeRsGetString(rs, "USER_ATTRIB1"));
                safeHashPut(detailTable, "FabricDetails_UserAttrib2",
                    safeRsGetString(rs, "USER_ATTRIB2"));
                safeHashPut(detailTable, "FabricDetails_UserAttrib3",
                    safeRsGetString(rs, "USER_ATTRIB3"));
            }
        }
        catch (SQLException e)
        {
            // An SQL error stops the loop but is only traced, so the caller still receives any
            // keys set before the failure.
            if (TraceLogger.enableTrace)
                TraceLogger.exception(FabricDbAccess.class.getName(),
                    "getFabricDetail", e);
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    // Only the statement is closed here; the connection stays open so that handle
                    // can commit and close it.
                    rs.getStatement().close();
                }
            }
            catch (Exception e)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                        "getFabricDetail", e);
            }
        }

        return detailTable;
    }

    /**
     * Fills detailTable with the computer's label, status, type, address, host name, GUID and user
     * attributes, and returns the same table.
     */
    public static Hashtable getComputerDetail(
        DBConnection con, String id, Hashtable detailTable)
    {
        DBResultSet rs
            = FabricDbAccess.getComputerDetail(con, id);

        try
        {
            while ((rs != null) && rs.next())
            {
                safeHashPut(detailTable, "FabricDetails_Label",
                    safeRsGetString(rs, "Label"));

                // STATUS and TYPE are read directly with getInt and getShort, so a failure on
                // either throws out of the row and ends the loop in the catch below, where the
                // safe readers would have stored a default. The status is stored as decimal text,
                // so 3 becomes "3".
                int statusInt = rs.getInt("STATUS");
                safeHashPut(detailTable, "FabricDetails_State",
                    "" + statusInt);

                safeHashPut(detailTable, "FabricDetails_Type",
                    String.valueOf(rs.getShort("TYPE")));

                safeHashPut(detailTable, "FabricDetails_IPAddress",
                    safeRsGetString(rs, "IP"));

                safeHashPut(detailTable, "FabricDetails_Hostname",
                    safeRsGetString(rs, "URL"));

                safeHashPut(detailTable, "FabricDetails_Guid",
                    safeRsGetString(rs, "GUID"));

                safeHashPut(detailTable, "FabricDetails_UserAttrib1",
                    safeRsGetString(rs, "USER_ATTRIB1"));
                safeHashPut(detailTable, "FabricDetails_UserAttrib2",
                    safeRsGetString(rs, "USER_ATTRIB2"));
                safeHashPut(detailTable, "FabricDetails_UserAttrib3",
                    safeRsGetString(rs, "USER_ATTRIB3"));
            }
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(FabricDbAccess.class.getName(),
                    "getComputerDetail", e);
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.getStatement().close();
                }
            }
            catch (Exception e)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                        "getComputerDetail", e);
            }
        }

        return detailTable;
    }

    /**
     * Copies six text columns per row; TYPE is kept as raw text, without the physical and virtual
     * mapping that getFabricDetail applies.
     */
    public static Hashtable getPhyPeDetail(
        DBConnection con, String id, Hashtable detailTable)
    {
        DBResultSet rs
            = FabricDbAccess.getPhyPeDetail(con, id);

        try
        {
            while ((rs != null) && rs.next())
            {
                safeHashPut(detailTable, "FabricDetails_Type",
                    safeRsGetString(rs, "TYPE"));

                safeHashPut(detailTable, "FabricDetails_Label",
                    safeRsGetString(rs, "LABEL"));

                safeHashPut(
                    detailTable, "FabricDetails_SerialNumber",
                    safeRsGetString(rs, "NUM"));

                safeHashPut(detailTable, "FabricDetails_VendorID",
                    safeRsGetString(rs, "VNAME"));

                safeHashPut(detailTable, "FabricDetails_Revision",
                    safeRsGetString(rs, "REV"));

                safeHashPut(detailTable,
                    "FabricDetails_ManagementURLAddress",
                    safeRsGetString(rs, "ADDR"));
            }
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(FabricDbAccess.class.getName(),
                    "getPhyPeDetail", e);
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.getStatement().close();
                }
            }
            catch (Exception e)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                        "getPhyPeDetail", e);
            }
        }

        return detailTable;
    }

    /**
     * Copies eleven text columns describing the adapter, its driver and its firmware into
     * detailTable, each through safeRsGetString, so a single failed column does not stop the loop.
     */
    public static Hashtable getHBADetail(
        DBConnection con, String id, Hashtable detailTable)
    {
        DBResultSet rs
            = FabricDbAccess.getHBADetail(con, id);

        try
        {
            while ((rs != null) && rs.next())
            {
                // places the attributes in the hashtable
                safeHashPut(detailTable, "FabricDetails_Label",
                    safeRsGetString(rs, "LABEL"));

                safeHashPut(detailTable, "FabricDetails_SerialNumber",
                    safeRsGetString(rs, "NUM"));

                safeHashPut(detailTable, "FabricDetails_Manufacturer",
                    safeRsGetString(rs, "VNAME"));

                safeHashPut(detailTable, "FabricDetails_Model",
                    safeRsGetString(rs, "MNAME"));

                safeHashPut(detailTable, "FabricDetails_ModelDescription",
                    safeRsGetString(rs, "MDES"));

                safeHashPut(detailTable, "FabricDetails_DriverName",
                    safeRsGetString(rs, "DNAME"));

                safeHashPut(detailTable, "FabricDetails_DriverVersion",
                    safeRsGetString(rs, "DVER"));

                safeHashPut(detailTable, "FabricDetails_OptionROMVersion",
                    safeRsGetString(rs, "ROMVER"));

                safeHashPut(detailTable, "FabricDetails_HardwareVersion",
                    safeRsGetString(rs, "HWVER"));

                safeHashPut(detailTable, "FabricDetails_FirmwareVersion",
                    safeRsGetString(rs, "FWVER"));

                safeHashPut(detailTable, "FabricDetails_APIVersion",
                    safeRsGetString(rs, "AVER"));
            }
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(FabricDbAccess.class.getName(),
                    "getHBADetail", e);
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.getStatement().close();
                    // Unlike most readers here, this one commits on the connection right after
                    // closing the statement, so work pending on con is committed before handle's
                    // own final commit.
                    con.commit();
                }
            }
            catch (SQLException e1)
            {
                e1.printStackTrace();
            }
           
        }

        return detailTable;
    }

    public static Hashtable getPortDetail(
        DBConnection con, String id, Hashtable detailTable)
    {
        DBResultSet rs
            = FabricDbAccess.getPortDetail(con, id);

        try
        {
            while ((rs != null) && rs.next())
            {
                safeHashPut(detailTable, "FabricDetails_Label",
                    safeRsGetString(rs, "LABEL"));
                // ICON and TYPE are short values turned into text, so a failed read stores "0"
                // rather than an empty string; NAME is stored under the WWN key.
                safeHashPut(detailTable, "FabricDetails_icon",
                    "" + safeRsGetShort(rs, "ICON"));
                safeHashPut(detailTable, "FabricDetails_Type",
                    "" + safeRsGetShort(rs, "TYPE"));
                safeHashPut(detailTable, "FabricDetails_WWN",
                    safeRsGetString(rs, "NAME"));
            }
        }
        catch (SQLException e)
        {
            // Besides the trace entry, SQL errors from the port query are printed to standard
            // output.
            System.out.println(e);
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(FabricDbAccess.class.getName(),
                    "getPortDetail", e);
            }
        }
        finally
        {
        	try
            {
                if (rs != null)
                {
                    rs.getStatement().close();
                    // Same early commit as the HBA reader, done only when a result set was
                    // returned.
                    con.commit();
                }
            }
            catch (SQLException e1)
            {
                e1.printStackTrace();
            }
           
        }

        return detailTable;
    }

    public static Hashtable getNodeDetail(
        DBConnection con, String id, Hashtable detailTable)
    {
        // Same column set and key names as getPortDetail, read from the node query; unlike the
        // port reader, this one does not commit after closing the statement.
        DBResultSet rs
            = FabricDbAccess.getNodeDetail(con, id);

        try
        {
            while ((rs != null) && rs.next())
            {
                safeHashPut(detailTable, "FabricDetails_Label",
                    safeRsGetString(rs, "LABEL"));
                safeHashPut(detailTable, "FabricDetails_icon",
                    "" + safeRsGetShort(rs, "ICON"));
                safeHashPut(detailTable, "FabricDetails_Type",
                    "" + safeRsGetShort(rs, "TYPE"));
                safeHashPut(detailTable, "FabricDetails_WWN",
                    safeRsGetString(rs, "NAME"));
            }
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(FabricDbAccess.class.getName(),
                    "getNodeDetail", e);
            }
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.getStatement().close();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return detailTable;
    }

    // read details from switch
    public static Hashtable getSwitchDetail(
        DBConnection con, String id, Hashtable detailTable)
    {
        DBResultSet rs
            = FabricDbAccess.getSwitchDetail(con, id);

        try
        {
            while ((rs != null) && rs.next())
            {
                safeHashPut(detailTable, "FabricDetails_Label",
                    safeRsGetString(rs, "Label"));
                safeHashPut(detailTable, "FabricDetails_Description",
                    safeRsGetString(rs, "DES"));
                // The state comes from the DEC column and the object id from ID. Both are read
                // directly with getInt, so an error on either ends the loop through the catch
                // below.
                int statusInt = rs.getInt("DEC");

                safeHashPut(detailTable, "FabricDetails_State",
                    "" + statusInt);

                safeHashPut(detailTable, "FabricDetails_LogicalName",
                    safeRsGetString(rs, "LNAME"));
                safeHashPut(detailTable, "FabricDetails_IPAddress",
                    safeRsGetString(rs, "IP"));
                
                safeHashPut(detailTable, "FabricDetails_VendorID",
                    safeRsGetString(rs, "VNAME"));
                safeHashPut(detailTable, "FabricDetails_Model",
                    safeRsGetString(rs, "MNAME"));
                
                safeHashPut(detailTable, "FabricDetails_Version",
                    safeRsGetString(rs, "VER"));
                safeHashPut(
                    detailTable, "FabricDetails_SerialNumber",
                    safeRsGetString(rs, "SNUM"));
                
                safeHashPut(detailTable, "FabricDetails_ObjectID",
                    String.valueOf(rs.getInt("ID")));
                
                safeHashPut(detailTable,
                    "FabricDetails_ManagementID",
                    safeRsGetString(rs, "MID"));
                safeHashPut(detailTable,
                    "FabricDetails_ManagementAddress",
                    safeRsGetString(rs, "MUA"));
                safeHashPut(detailTable, "FabricDetails_Domain",
                    safeRsGetString(rs, "DOM"));
                safeHashPut(detailTable, "FabricDetails_Contact",
                    safeRsGetString(rs, "CON"));

                safeHashPut(detailTable, "FabricDetails_WWN",
                    safeRsGetString(rs, "WWN"));

                safeHashPut(detailTable, "FabricDetails_Location",
                    safeRsGetString(rs, "LOC"));
                safeHashPut(detailTable,
                    "FabricDetails_PhysicalSwitchWWN",
                    safeRsGetString(rs, "PWWN"));
                
                // WWN and PWWN are read a second time only to decide the switch type below.
                String sWWN = safeRsGetString(rs, "WWN");
                String sPWWN = safeRsGetString(rs, "PWWN");

               // The switch counts as physical when PWWN is null, blank, or equal to WWN ignoring
               // case. For example, WWN "ab" with PWWN "AB" is physical, while any other non-blank
               // PWWN makes the switch virtual.
               if ((sPWWN == null)
                    || sPWWN.trim().equals("")
                    || sPWWN.equalsIgnoreCase(sWWN))
                {
                    safeHashPut(detailTable,
                        "FabricDetails_SwitchType",
                        FabricGuiUtil.getString("FabricDetails_Physical"));
                }
                else
                {
                    safeHashPut(detailTable,
                        "FabricDetails_SwitchType",
                        FabricGuiUtil.getString("FabricDetails_Virtual"));
                }

                safeHashPut(detailTable, "FabricDetails_UserAttrib1",
                    safeRsGetString(rs, "USER_ATTRIB1"));
                safeHashPut(detailTable, "FabricDetails_UserAttrib2",
                    safeRsGetString(rs, "USER_ATTRIB2"));
                safeHashPut(detailTable, "FabricDetails_UserAttrib3",
                    safeRsGetString(rs, "USER_ATTRIB3"));
            }
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(FabricDbAccess.class.getName(),
                    "getSwitchDetail", e);
            }
           
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.getStatement().close();
                }
            }
            catch (Exception e)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                        "getSwitchDetail", e);
                }
            }
        }


        return detailTable;
    }

    // get switch blades details
    public static Vector getSwitchBlades(DBConnection con, String switchWWN)
        throws Exception
    {
        // Holds one Hashtable per blade row, in result set order; it stays empty if the query
        // returned null or no rows.
        Vector hashArray = new Vector();
        
        // Get the result set
        DBResultSet rs = FabricDbAccess.getSwitchBlades(con, switchWWN);
        String bladeIndex = new String();
        
        try
        {
            if (rs != null)
            {
                // place the search results in the return hashtable
                while ( rs.next() )
                {
                    Hashtable h = new Hashtable();
                    String detectableStr = new String();
                    String[] rsPorts = null;
                    // Reset for each row so that one blade's index text never carries over to the
                    // next.
                    bladeIndex = new String();
                    
                    // get the search results from the result set
                    String vendor = new String();
                    String serial_number = new String();
                    
                    safeHashPut(h, "FabricBladeTable_Slot",
                        safeRsGetString(rs, "SLOT"));
                    
                    safeHashPut(h, "FabricBladeTable_Vendor",
                        safeRsGetString(rs, "VNAME"));
                    
                    safeHashPut(h, "FabricBladeTable_SwitchWWN",
                        safeRsGetString(rs, "SWWN"));
                    
                    vendor = safeRsGetString(rs, "VNAME");
                    serial_number = safeRsGetString(rs, "SERNUM");
                    // A DETECTABLE value of "0" marks a missing blade. Its port count and index
                    // become "NA", and its status is FABRIC_STATUS_MISSING instead of the STATUS
                    // column.
                    detectableStr = safeRsGetString(rs, "DETECTABLE");
                    
                    // if blade is missing
                    if (detectableStr.equals("0"))
                    {
                        safeHashPut(h,
                            "FabricBladeTable_NoOfPorts", "NA");
                        
                        safeHashPut(h, "FabricBladeTable_Index", "NA");
                        
                        // use missing as the status info 
                        safeHashPut(h, 
                            "FabricBladeTable_OperatingStatus", 
                            FABRIC_STATUS_MISSING);
                    }
                    else
                    {
                        safeHashPut(h,
                            "FabricBladeTable_OperatingStatus",
                            safeRsGetString(rs, "STATUS"));

                        // Ports are looked up by the blade's serial number and vendor, not by the
                        // switch WWN passed to this method.
                        rsPorts =
                            FabricDbAccess.getPortsForSwitchBlade(
                               serial_number, vendor, null);
                        
                        // When the lookup returns no ports, the else branch below stores "NA" for
                        // both the port count and the index.
                        if (rsPorts != null && rsPorts.length > 0)
                        {
                            safeHashPut(h,
                                "FabricBladeTable_NoOfPorts",
                                String.valueOf(rsPorts.length));
                            
                            // Only the INDEX attribute is requested, so each returned map is
                            // expected to carry at most that one key per port.
                            String[] portAttribList = {"INDEX"};
                            
                            HashMap[] areaMap = FabricDbAccess.getPortAttributes(rsPorts, portAttribList);
                            
                            // Ports whose INDEX is null or empty keep the array's default 0, which
                            // then sorts to the front. An INDEX that is not numeric makes
                            // Integer.valueOf throw NumberFormatException, which this method does
                            // not catch, so it reaches handle's switch branch as a response error.
                            int[] areas = new int[areaMap.length];
                            
                            Integer aint = new Integer(0);
                            
                            for ( int i=0; i < areaMap.length; i++ )
                            {
                                Object index = areaMap[i].get("INDEX");
                                
                                if ((index != null) && (("" + index).length() > 0))
                                {    
                                    aint = Integer.valueOf("" + index);
                                    areas[i] = aint.intValue();
                                }
                            }
                            
                            //  sort from the smallest to the largest
                            Arrays.sort(areas);

                            //  now check if it is a sequential set
                            boolean seq = true;
                            
                            // After sorting, the loop only checks that each index is strictly
                            // greater than the one before it, so duplicates fail but gaps pass.
                            // For example, 4,5,6,7 and 0,2,9 both count as sequential, while 3,3,4
                            // does not.
                            for (int i =1; i < areas.length; i++)
                            {
                                if (areas[i] > areas[i - 1])
                                {
                                    continue;
                                }
                                else
                                {
                                    seq = false;
                                    break;
                                }
                            }
                        
                        if (seq == false)
                        {
                            // When the check fails, the key text itself is stored as the blade's
                            // index value.
                            bladeIndex = "FabricBladeType_Unknown";
                        }
                        else
                        {
                          // The range text is built from the first and last sorted values. For
                          // example, indexes 4 through 7 give "4 - 7", and a single port with
                          // index 5 gives "5 - 5".
                          bladeIndex = String.valueOf(areas[0]) + " - "
                                       + String.valueOf(areas[areas.length - 1]);
                        }

                        safeHashPut(h, "FabricBladeTable_Index", 
                            bladeIndex);

                        }
                        else
                        {
                            safeHashPut(h,
                                "FabricBladeTable_NoOfPorts", "NA");
                            safeHashPut(h, "FabricBladeTable_Index", "NA");
                            
                        }
                    }
                    // add the Hashtable to the hashArray vector
                    hashArray.addElement(h);
                }
            }
        }
        catch (SQLException sqle)
        {
            // An SQL error ends the loop and is only traced; blades read before the failure are
            // still returned.
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(FabricDbAccess.class.getName(),
                    "getSwitchBlades", sqle);
            }
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    // The statement is closed even when the loop ended early, including when a
                    // NumberFormatException is on its way out to handle.
                    rs.getStatement().close();
                }
            }
            catch (SQLException sqle)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                        "getSwitchBlades", sqle);
                }
            }
        }

        return hashArray;
    }
}
