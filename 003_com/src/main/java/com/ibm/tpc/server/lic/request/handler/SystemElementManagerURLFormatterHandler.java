/*
 * Builds a formatted launch URL for a system element manager from the client's request fields and
 * returns it in the response. handle first reads the database schema name over a separate
 * short-lived connection in getSchemaName. It then borrows a server connection, reads an optional
 * XIV flag and hands the fields, schema and connection to URLFormatter.retrieveFormattedURL. Each
 * exception type the formatter can throw is mapped to a message code with status 12. The schema is
 * kept in a field that every handle call overwrites, and the borrowed connection is rolled back
 * and returned on every path after it is obtained.
 */
package com.ibm.tpc.server.lic.request.handler;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.lic.cms.LICInvalidDeviceTypeException;
import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.cms.LICNullDeviceTypeException;
import com.ibm.tpc.lic.cms.UnableToRetrieveDeviceServerInfoException;
import com.ibm.tpc.lic.cms.UnableToRetrieveTIPInfoException;
import com.ibm.tpc.lic.cms.UnableToRetrieveTPCRInfoException;
import com.ibm.tpc.lic.contextmenuclient.CMSWSAuthException;
import com.ibm.tpc.lic.contextmenuclient.NoURLFoundException;
import com.ibm.tpc.lic.model.LICURLDataModel;
import com.ibm.tpc.lic.urlformatter.LICLaunchEntryNotInCacheException;
import com.ibm.tpc.lic.urlformatter.LICNullParametersException;
import com.ibm.tpc.lic.urlformatter.LICNullUniqueIdException;
import com.ibm.tpc.lic.urlformatter.URLFormatter;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Request handler that retrieves a formatted launch URL for a system element
 * manager and returns it in the Response object.
 *
 * @see RequestHandler
 */
public class SystemElementManagerURLFormatterHandler implements
        RequestHandler, ThrowAway
{
    /**
     * One formatter per handler instance, created with the handler and reused by every request it
     * handles.
     */
    private URLFormatter urlFormatter = new URLFormatter();
    
    /**
     * Stays null until getSchemaName succeeds; handle rejects the request with GEN0050E if it is
     * still null after that call.
     */
    private String schema = null;
    
    /**
     * Opens its own DBConnection from ServiceUtils only to copy the schema name into the field; a
     * SQLException from getConnection or getSchema propagates to handle, which turns it into
     * GEN0050E.
     */
    private void getSchemaName() throws SQLException {
        DBConnection db = null;
        try {
            db = ServiceUtils.getConnection();
            schema = db.getSchema();
        }
        finally {
            // The finally block rolls back and closes the connection even when getSchema throws;
            // db is still null only when getConnection threw before the assignment, so there is
            // nothing to release.
            if (db != null) {
                db.rollback();
                db.close();
            }
        }
    }
    
    @Override
    public Response handle(Request request, Transceiver transceiver) {
        String[] reqDataArr = null;
        ReplicationManager.isReplicationManagerInstalled();
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry("SystemElementManagerURLFormatterHandler",
                              "handle", "request, transceiver");
        }
        
        Response response = Response.getResponse((short) 0, null);
        
        // The schema is read before a server connection is borrowed, so a failure here returns
        // early with nothing to give back to the pool.
        try {
            // the db schema is looked up when a request is handled
            getSchemaName();
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler",
                        "buildSubsystemContext", e);
            }
            
            Server.setResponseError(response, "GEN0050E");
            
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit("SystemElementManagerURLFormatterHandler",
                        "handle", response);
            }
            
            return response;
        }
        
        // getSchema can return null without throwing, and the formatter is always passed the
        // schema, so a null one ends the request with the same error as a failed lookup.
        if (schema == null) {
            Server.setResponseError(response, "GEN0050E");
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit("SystemElementManagerURLFormatterHandler",
                        "handle", response);
            }
            
            return response;
        }
        
        // From the point this connection is obtained, the finally block below is responsible for
        // rolling it back and returning it on every path.
        Connection dbc = Server.getConnection();
        
        if (dbc == null)
        {
            Server.setResponseError(response, "GEN0050E");
            
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit("SystemElementManagerURLFormatterHandler",
                        "handle", response);
            }
            
            return response;
        }
        
        try// to load the data
        {
            // Expected layout: indexes 0 to 4 go to the formatter in order, index 5 is the
            // username and index 6 is an optional flag. A payload that is not a String array, or
            // has fewer than six entries, throws here or in the call below and lands in the final
            // Exception catch as SRV0922E.
            reqDataArr = (String[]) request.requestData;
            
            //if a trailing param is passed in that isn't a Boolean, parseBoolean() will not throw an exception,
            //but instead simply return false, so this try/catch is to trap all and assign false. If nothing is
            //passed in, we'll get an ArrayIndexOutOfBounds exception which we will also catch.
            Boolean isXIVType = false;
            
            try {
                // parseBoolean ignores case, so "TRUE" and "true" both give true, while "yes" or
                // null give false.
                isXIVType = Boolean.parseBoolean(reqDataArr[6]);
            }
            catch(Exception ex) {}
            
            //index 5 is the username
            response.responseData = urlFormatter.retrieveFormattedURL(dbc, schema,
                    reqDataArr[0], reqDataArr[1], reqDataArr[2], reqDataArr[3],
                    reqDataArr[4], reqDataArr[5], isXIVType);

            // The cast assumes the formatter's result is a LICURLDataModel; the audit line is
            // written only when auditing is on and both the model and its URL are non-null.
            if (TraceLogger.enableAudit)
            {
                LICURLDataModel licURLDataModel = (LICURLDataModel)response.responseData;
                if ( licURLDataModel != null )
                {
                    String url = licURLDataModel.getLaunchURL();
                    if ( url != null )
                    {
                        StringBuffer auditMsgBuffer = new StringBuffer("Username = " + reqDataArr[5]);
                        auditMsgBuffer.append("launched application with URL "+url);
                        TraceLogger.auditMessage(SystemElementManagerURLFormatterHandler.class.getName(),
                                                 "handle",
                                                 String.valueOf(auditMsgBuffer));
                    }
                }
            }
        }
        
        catch (SQLException e1) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler", "handle", e1);
            }
            // Each catch passes the message text to setResponseError, then also sets status to 12
            // and errorMessage to the same text directly, so clients see identical error fields
            // whichever exception occurred.
            Server.setResponseError(response, MessageLog.getMessage("SRV0912E"));
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("SRV0912E");
        } catch (CMSWSAuthException e1) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler", "handle", e1);
            }
            Server.setResponseError(response, MessageLog.getMessage("SRV0913E"));
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("SRV0913E");
        } catch (UnableToRetrieveTIPInfoException e1) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler", "handle", e1);
            }
            Server.setResponseError(response, MessageLog.getMessage("SRV0914E"));
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("SRV0914E");
        } catch (UnableToRetrieveDeviceServerInfoException e1) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler", "handle", e1);
            }
            // Device-server and replication lookup failures report the same code as the TIP lookup
            // failure above, so the client cannot tell these three causes apart from the code
            // alone.
            Server.setResponseError(response, MessageLog.getMessage("SRV0914E"));
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("SRV0914E");
        } catch (UnableToRetrieveTPCRInfoException e1) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler", "handle", e1);
            }
            Server.setResponseError(response, MessageLog.getMessage("SRV0914E"));
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("SRV0914E");
        } catch (LICNullDeviceIdException e1) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler", "handle", e1);
            }
            // A null device id and a null device type are reported with separate codes, SRV0915E
            // and SRV0916E, so the client can tell which request field was missing.
            Server.setResponseError(response, MessageLog.getMessage("SRV0915E"));
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("SRV0915E");
        } catch (LICNullDeviceTypeException e1) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler", "handle", e1);
            }
            Server.setResponseError(response, MessageLog.getMessage("SRV0916E"));
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("SRV0916E");
        } catch (LICInvalidDeviceTypeException e1) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler", "handle", e1);
            }
            Server.setResponseError(response, MessageLog.getMessage("SRV0917E"));
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("SRV0917E");
        } catch (LICNullParametersException e1) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler", "handle", e1);
            }
            Server.setResponseError(response, MessageLog.getMessage("SRV0918E"));
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("SRV0918E");
        } catch (LICLaunchEntryNotInCacheException e1) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler", "handle", e1);
            }
            Server.setResponseError(response, MessageLog.getMessage("SRV0919E"));
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("SRV0919E");
        } catch (LICNullUniqueIdException e1) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler", "handle", e1);
            }
            Server.setResponseError(response, MessageLog.getMessage("SRV0920E"));
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("SRV0920E");
        } catch (NoURLFoundException e1) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler", "handle", e1);
            }
            Server.setResponseError(response, MessageLog.getMessage("SRV0921E"));
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("SRV0921E");
        } catch (Exception e1) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("SystemElementManagerURLFormatterHandler", "handle", e1);
            }
            // Catches anything not matched above, including a short request array, a wrong payload
            // type or a failed cast in the audit block, and reports it as SRV0922E.
            Server.setResponseError(response, MessageLog.getMessage("SRV0922E"));
            response.status = 12;
            response.errorMessage = MessageLog.getMessage("SRV0922E");
        }
        finally {
            try
            {
                // Rolling back before the connection returns to the pool discards anything the
                // formatter left uncommitted; a rollback failure is ignored so that
                // returnConnection still runs.
                dbc.rollback();
            }
            catch (Exception ignore)
            {
                
            }
            
            Server.returnConnection(dbc);
            dbc = null;
        }
        
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit("SystemElementManagerURLFormatterHandler",
                    "handle", response);
        }
        
        // On success the response carries the formatter's result with status 0 from getResponse;
        // on a caught exception it carries the error text and status 12.
        return response;
    }
}
