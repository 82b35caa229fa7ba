/*
 * Deletes the probe records tied to a device named in a GUI request. handle collects the attribute
 * IDs of every type-16 resource attribute of the device. For each ID it then deletes the alert
 * definition, the probe-labelled schedule and the attribute-table entry, all on one connection
 * that is returned at the end. Each deletion step catches its own failure: it sets status 12 with
 * message SRV1034E and lets the remaining steps and IDs continue. A response can therefore report
 * failure after some deletions have gone through.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.gui.autosched.AutoSchedulerGuiConstants;
import com.syrerio.itsrm.TStorm.server.svp.GuiProbeHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DelDeviceProbeHndlr extends SchAccessor
                              implements RequestHandler, ThrowAway
{
	       private static String className = DelDeviceProbeHndlr.class.getName();
    private Response response = null;
    /**
     * Every failure path in this handler reports this one message ID.
     */
    private static String delProbeErrMsgID = "SRV1034E";

    public Response handle(Request request, Transceiver transceiver)
    {
    	String methodName = "handle";
    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(className, methodName, "request, transceiver");
		// Shared by every accessor created below and returned in the outer finally block.
		Connection con = getUniqueConnection();
        HashMap<String, Object> reqData = (HashMap<String, Object>)getRequestData(request);

		response = Response.getResponse((short) 0, null);

        try
    	{
			// DEVICE_ID must be a Long here; a missing key or a different type is caught by the
			// outer catch.
			long entityID = ((Long)reqData.get( AutoSchedulerGuiConstants.DEVICE_ID)).longValue();
			String entityTypeStr = (String)reqData.get( AutoSchedulerGuiConstants.DEVICE_TYPE);
			short entityType = transformDeviceType(entityTypeStr);

            /* 
			 * get a list of all alerts defined for the device so we can delete any 
             * associated schedules
			 */
            ResourceAttribute resAttr = new ResourceAttribute();
            // The int cast keeps only the low 32 bits of the id.
            resAttr.raResourceID = (int)entityID;
            resAttr.raResourceType = entityType;
            resAttr.raAttributeType = 16;
	     	TResAttr attrAccessor = getAttrAccessor(con);
            // prepQueryByRes comes before setQueryByRes and fetch; resAttr serves as both the
            // query key and the row buffer, and its raAttributeID is copied after each fetch.
            attrAccessor.prepQueryByRes();
            attrAccessor.setQueryByRes(resAttr);
            // All IDs are gathered and the select is closed before any delete starts.
            ArrayList<Integer> attIDList = new ArrayList<Integer>();
            while( attrAccessor.fetch(resAttr) )
            {
                attIDList.add( new Integer( resAttr.raAttributeID ));
            }
            try
            {
                // A close failure is only traced and does not change the response status.
                attrAccessor.closeSelect();        
            }
            catch( Exception e )
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception( getClass().getName(), methodName, e );            
            }
            attrAccessor = null;

    		for( Iterator<Integer> i = attIDList.iterator(); i.hasNext(); )
    		{
    			Integer idInt = i.next();

    		    /*
    		     * delete the alert definition 
    		     */
    		    TAlertDefinition alertAccessor = getAlertDefAccessor(con);
    		    try
    		    {
    		        alertAccessor.deleteByID(idInt);
    		    }
    		    catch( Exception e )
    		    {
    		        if (TraceLogger.enableTrace)
    		            TraceLogger.exception( getClass().getName(), methodName, e );
                    response.status = 12;
                    response.errorMessage = MessageLog.getMessage(delProbeErrMsgID);
    		    }
    		    finally
    		    {
    	            alertAccessor.closeDelete();
    	            alertAccessor = null;
    		    }
    		    
    			/* 
    			 * delete the alert schedule 
    			 */
    		    TSchedule schedAccessor = getSchedAccessor(con);
    		    try
    		    {
    		        // The schedule is deleted by the same ID under GuiProbeHndlr's probe job
    		        // label.
    		        schedAccessor.deleteByID( idInt.intValue(), GuiProbeHndlr.PROBE_JOB_TYPE_LABEL );
    		    }
    		    catch( Exception e )
    		    {
    		        if (TraceLogger.enableTrace)
    		            TraceLogger.exception( getClass().getName(), methodName, e );
                    response.status = 12;
                    response.errorMessage = MessageLog.getMessage(delProbeErrMsgID);
    		    }
    		    finally
    		    {
    	            schedAccessor.closeDelete();
    	            schedAccessor = null;
    		    }

    		    /*
    		     * delete the entry in the attribute table
    		     */
    		    attrAccessor = getAttrAccessor(con);
    		    try
    		    {
    				// This delete is keyed by the resource and attribute type held in resAttr, not
    				// by idInt.
    				attrAccessor.deleteByResAndAttrType(resAttr);
    		    }
    		    catch( Exception e )
    		    {
    		        if (TraceLogger.enableTrace)
    		            TraceLogger.exception( getClass().getName(), methodName, e );
                    response.status = 12;
                    response.errorMessage = MessageLog.getMessage(delProbeErrMsgID);
    		    }
    		    finally
    		    {
    	            attrAccessor.closeDelete();
    	            attrAccessor = null;
    		    }
    		}
    	} 
        catch (Throwable t)
        {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(), methodName, t);
            response.status = 12;
            response.errorMessage = MessageLog.getMessage(delProbeErrMsgID);
		}
		finally
		{
			// Runs on success and on failure, so the connection taken before the try is always
			// handed back.
			returnUniqueConnection(con);
		}
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, response);
        return response;
    }
	
	/*
	 * Accessor factories for the repository tables; subclasses may override them.
	 */
	public TSchedule getSchedAccessor( Connection dbc) {return new TSchedule( dbc);}
	/**
	 * Each call builds a new accessor bound to the given connection; handle asks for a new one for
	 * every delete step.
	 */
	public TResAttr getAttrAccessor( Connection dbc){return (new TResAttr( dbc));}
	public TAlertDefinition getAlertDefAccessor( Connection dbc){return (new TAlertDefinition( dbc));}
}
