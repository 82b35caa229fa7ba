/*
 * Answers a context-menu request. It reads the schema name over a short-lived DBConnection,
 * borrows a Connection from Server, and passes the schema and four request strings to
 * ContextMenuGenerator. The returned tree goes into a Response created with code 0. Each retrieval
 * failure is logged under its own message key and turned into a small LICMenuDataNode tree holding
 * that message's text, so the client still gets menu-shaped data. After the connection is rolled
 * back and returned, a start time shared through ContextMenuCache decides whether
 * LICBackgroundCacher runs again: when no stamp exists or the last one is over an hour old.
 */
package com.ibm.tpc.server.lic.request.handler;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.lic.cms.ContextMenuCache;
import com.ibm.tpc.lic.cms.ContextMenuGenerator;
import com.ibm.tpc.lic.cms.LICBackgroundCacher;
import com.ibm.tpc.lic.cms.LICInvalidDeviceTypeException;
import com.ibm.tpc.lic.cms.LICNullContextException;
import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.cms.LICNullDeviceTypeException;
import com.ibm.tpc.lic.cms.UnableToRetrieveTIPInfoException;
import com.ibm.tpc.lic.contextmenuclient.CMSWSAuthException;
import com.ibm.tpc.lic.model.LICMenuData;
import com.ibm.tpc.lic.model.LICMenuDataNode;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;

import javax.xml.rpc.soap.SOAPFaultException;

public class SystemElementManagersHandler implements RequestHandler, ThrowAway 
{
	/**
	 * Trace source name used by initateLICCaching; handle passes literal class names to the tracer
	 * instead.
	 */
	private static final String className = SystemElementManagersHandler.class.getName();
	
	/**
	 * Created once per handler and used by every handle call on this instance.
	 */
	private ContextMenuGenerator contextMenuGenerator = new ContextMenuGenerator();
	
	/**
	 * Set by getSchemaName at the start of each handle call; it keeps the last value read.
	 */
	private String schema = null;
	
	/**
	 * Uses its own DBConnection, separate from the Server connection used in handle, only to read
	 * the schema name into the field; the finally block closes it even when getSchema throws, and
	 * the SQLException then propagates to handle.
	 */
	private void getSchemaName() throws SQLException
	{
		DBConnection db = null;
		try
		{
			db = ServiceUtils.getConnection();
			this.schema = db.getSchema();
		}
		finally
		{
			if (db != null)
			{
				// Rolling back before close ends whatever transaction the lookup opened, so
				// nothing is left pending when the connection is closed.
				db.rollback();
				db.close();
			}
		}
	}

    /**
     * Returns the same Response object on every path; the three early returns below leave
     * responseData unset and skip both the retrieval and the background caching.
     */
    public Response handle(Request request, Transceiver transceiver) 
    {
        String [] reqDataArr = null;
        
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry("SystemElementManagersHandler", "handle", "request, transceiver");
        }
        
        // assume all will be ok hence generic response with a zero
        // response code
		Response response = Response.getResponse( (short) 0, null);

		// Borrowed from Server below; the finally block after retrieval hands it back.
		Connection dbc = null;
		
        try
        {
           // The schema must be known first because retrieveContextMenus takes it as an argument.
           this.getSchemaName();
        }
        catch (SQLException sqle)
        {
        	MessageLog.logMessage("GEN0050E"); // db error
        	if (TraceLogger.enableTrace)
            {
        		TraceLogger.exception("SystemElementManagerURLFormatterHandler", "buildSubsystemContext", sqle);
            }   
            // The response goes back as created, still with code 0 and no data.
            return response;
        }
        if (schema == null)
        {
        	MessageLog.logMessage("GEN0050E"); // db error
        	if (TraceLogger.enableTrace)
            {
                TraceLogger.exit("SystemElementManagerURLFormatterHandler", "handle", response);
            }   
            return response;
        }
        
        dbc = Server.getConnection();
        if (dbc == null)
        {
            // Only this early exit marks the response with an error key; the two schema failures
            // above only log it.
            Server.setResponseError(response, "GEN0050E");
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit("SystemElementManagersHandler", "handle", response);
            }   
            return response;
        }
        
        try
        {
        	// requestData must be a String array with at least four entries, and entries 2 and 3
        	// are reused later as tipIP and locale for caching. With only three entries,
        	// reqDataArr[3] throws ArrayIndexOutOfBoundsException, which falls to the final
        	// Exception clause and yields the SRV0925E error tree.
        	reqDataArr = (String [])
        		(String[])request.requestData;
        	response.responseData = contextMenuGenerator.retrieveContextMenus(dbc, schema, reqDataArr[0], reqDataArr[1], reqDataArr[2], reqDataArr[3]);
        }
        catch(SQLException sqle)
        {
        	// Every catch clause below follows one pattern: log the key, trace the exception, then
        	// put that key's message text into responseData through setErrorMessage, leaving the
        	// response code untouched.
        	MessageLog.logMessage("SRV0923E"); // db error
        	if (TraceLogger.enableTrace)
            {
        		TraceLogger.exception("SystemElementManagersHandler", "handle", sqle);
            }       		
        	response.responseData = setErrorMessage(MessageLog.getMessage("SRV0923E"));
        }
        catch (CMSWSAuthException cmswsae)
        {
        	MessageLog.logMessage("SRV0913E"); // CMS authentication error.
        	if (TraceLogger.enableTrace)
            {
        		TraceLogger.exception("SystemElementManagersHandler", "handle", cmswsae);
            }   
        	response.responseData = setErrorMessage(MessageLog.getMessage("SRV0913E"));
        }
        catch (UnableToRetrieveTIPInfoException utiie)
        {
        	MessageLog.logMessage("SRV0914E"); // Unable to retrieve TIP info.
        	if (TraceLogger.enableTrace)
            {
        		TraceLogger.exception("SystemElementManagersHandler", "handle", utiie);
            }
        	response.responseData = setErrorMessage(MessageLog.getMessage("SRV0914E"));
        }
        catch (LICNullDeviceTypeException ldte)
        {
        	MessageLog.logMessage("SRV0916E");// Null device type for LIC.
        	if (TraceLogger.enableTrace)
            {
        		TraceLogger.exception("SystemElementManagersHandler", "handle", ldte);
            }           	
        	response.responseData = setErrorMessage(MessageLog.getMessage("SRV0916E"));
        }
        catch (LICNullDeviceIdException ldie)
        {
        	MessageLog.logMessage("SRV0915E");// Null device id for LIC.
        	if (TraceLogger.enableTrace)
            {
        		TraceLogger.exception("SystemElementManagersHandler", "handle", ldie);
            }      
        	response.responseData = setErrorMessage(MessageLog.getMessage("SRV0915E"));
        }
        catch (LICNullContextException lnce)
        {
        	MessageLog.logMessage("SRV0924E");// Null context for LIC.
        	if (TraceLogger.enableTrace)
            {
        		TraceLogger.exception("SystemElementManagersHandler", "handle", lnce);
            }   
        	response.responseData = setErrorMessage(MessageLog.getMessage("SRV0924E"));
        }
        catch (LICInvalidDeviceTypeException idte)
        {
        	MessageLog.logMessage("SRV0917E");// Invalid device type for LIC.
        	if (TraceLogger.enableTrace)
            {
        		TraceLogger.exception("SystemElementManagersHandler", "handle", idte);
            }
        	response.responseData = setErrorMessage(MessageLog.getMessage("SRV0917E"));
        }
        catch(RemoteException re)
        {
        	// RemoteException and SOAPFaultException share one message key, so the client receives
        	// the same text for both.
        	MessageLog.logMessage("SRV0938E");
        	if (TraceLogger.enableTrace)
            {
        		TraceLogger.exception("SystemElementManagersHandler", "handle", re);
            }        	
        	response.responseData = setErrorMessage(MessageLog.getMessage("SRV0938E"));
        }        
        catch(SOAPFaultException sfe)
        {
            MessageLog.logMessage("SRV0938E");
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception("SystemElementManagersHandler", "handle", sfe);
            }           
            response.responseData = setErrorMessage(MessageLog.getMessage("SRV0938E"));
        }
        catch(Exception exception)
        {
        	// Placed last so the specific types above are matched first; it also catches request
        	// data that is not a String array.
        	MessageLog.logMessage("SRV0925E");// Unexpected error retrieving context menu items.
        	if (TraceLogger.enableTrace)
            {
        		TraceLogger.exception("SystemElementManagersHandler", "handle", exception);
            }         	
        	response.responseData = setErrorMessage(MessageLog.getMessage("SRV0925E"));
        }        
        finally
        {
        	// dbc is non-null here because of the check above; a failing rollback is swallowed so
        	// that returnConnection still runs and the connection goes back to Server.
        	try {dbc.rollback(); } catch (Exception ignore) {}
            Server.returnConnection(dbc);
            dbc = null;
        }
        
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit("SystemElementManagersHandler", "handle", response);
        }  
        
       // Runs whether retrieval succeeded or not. Its own try keeps any failure here from changing
       // the response already built, such as reqDataArr still being null after a failed cast.
       try
       {
    	   // Stays 0 when no start time is recorded; in that case the null test alone triggers
    	   // caching.
    	   long elapsedTimeSinceLastCaching = 0;
    	   Calendar now = Calendar.getInstance();
    	   
    	   if (ContextMenuCache.getStartedCachingAt() != null)
    		   elapsedTimeSinceLastCaching = now.getTimeInMillis() - ContextMenuCache.getStartedCachingAt().getTimeInMillis();
    	   
    	   // 1000*60*60 is 3,600,000 ms. A stamp at 10:00:00 and a request at 10:59:00 give
    	   // 3,540,000, so caching is skipped; a request at 11:00:01 gives 3,601,000 and caching
    	   // runs. The stamp is written before caching is called, so a failed caching run still
    	   // counts for the next hour.
    	   if (ContextMenuCache.getStartedCachingAt() == null || elapsedTimeSinceLastCaching > 1000*60*60 )
    			{
    		       ContextMenuCache.setStartedCachingAt(now);
    		       initateLICCaching(reqDataArr[2],reqDataArr[3]);
    			}
       }
       catch (Exception ex)
       {
           if (TraceLogger.enableTrace)
           {
               TraceLogger.exception("SystemElementManagersHandler", "handle", ex);
           } 
       }
        
        return response;
    }
    
    /**
     * Calls LICBackgroundCacher for the "TPCR" context and then the "Subsystem" context, each with
     * a fresh cacher in its own try, so a failure in the first does not stop the second;
     * exceptions are only traced and never reach handle.
     */
    void initateLICCaching(String tipIP,String locale)
    {
    	try
	   	{
	   		LICBackgroundCacher licBackgroundCacher = new LICBackgroundCacher();  
	   		if (TraceLogger.enableTrace)
	            TraceLogger.traceMessage(3, className,
	             	 "initateLICCaching","Started caching for TPCR context\n");  
	   		licBackgroundCacher.initiateLICCaching("TPCR",tipIP,locale);
	   		if (TraceLogger.enableTrace)
	            TraceLogger.traceMessage(3, className,
	             	 "initateLICCaching","Done caching for TPCR context\n");  
	   	}
	    catch (Exception ex)
	    {
	        if (TraceLogger.enableTrace)
	        {
	            TraceLogger.exception("SystemElementManagersHandler", "handle", ex);
	        } 
	    }
	    
	    try
	   	{
	   		LICBackgroundCacher licBackgroundCacher = new LICBackgroundCacher();  
	   		if (TraceLogger.enableTrace)
	            TraceLogger.traceMessage(3, className,
	             	 "initateLICCaching","Started caching for Subsystem context\n");  
			licBackgroundCacher.initiateLICCaching("Subsystem",tipIP,locale);
	   		if (TraceLogger.enableTrace)
	            TraceLogger.traceMessage(3, className,
	             	 "initateLICCaching","Done caching for Subsystem context\n");  
	   	}
	    catch (Exception ex)
	    {
	        if (TraceLogger.enableTrace)
	        {
	            TraceLogger.exception("SystemElementManagersHandler", "handle", ex);
	        } 
	    }		
    }
    
    /**
     * Sets an error message in a LICMenuDataNode.
     * @param errorMessage The error message.
     * @return LICMenuDataNode containing the error message.
     */
    private LICMenuDataNode setErrorMessage(String errorMessage)
    {
        // Root and child wrap this same LICMenuData object, so the message is reachable from
        // either node; the four constructor arguments are left null.
        LICMenuData licMenuData = new LICMenuData(null, null, null, null);
        licMenuData.setErrorMessage(errorMessage);

    	LICMenuDataNode root = new LICMenuDataNode(licMenuData);
    	LICMenuDataNode child = new LICMenuDataNode(licMenuData);
       	
       	// Inserting at index 0 of a new node makes this child the root's only child.
       	root.insert(child,0);
        
        return root;
    }
}
