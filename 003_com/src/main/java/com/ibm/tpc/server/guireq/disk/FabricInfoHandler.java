/*
 * Answers read-only fabric queries from the GUI. handle dispatches on the action id (71 to 74) to
 * a helper that reads its parameters from the request and puts the matching GUIEntityFactory
 * result into the response. Failures are caught in handle, logged with a per-action cause message
 * and reported through the response's status, error message and data.
 */
package com.ibm.tpc.server.guireq.disk;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.gui.disk.common.model.GUIEntityFactory;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;

public class FabricInfoHandler implements RequestHandler, ThrowAway {

	/**
	 * Refreshed from GUIEntityFactory.getInstance() at the start of each handle call; the helpers
	 * use it, so they must only run from handle.
	 */
	GUIEntityFactory entityFactory = null;

	// action id -> cause message id
	private static HashMap errorMsgMap = new HashMap();
	
	static{
		// Keys are action ids as strings; an id with no entry gives a null cause id when an error
		// is reported.
		errorMsgMap.put( Integer.toString(71), "SRV085464L");
		errorMsgMap.put( Integer.toString(72), "SRV085465L");
		errorMsgMap.put( Integer.toString(73), "SRV085466L");		
		errorMsgMap.put( Integer.toString(74), "SRV085467L");		
	}
	
	public Response handle( Request request, Transceiver xcvr )
	{
		if( TraceLogger.enableTrace )
			TraceLogger.entry( FabricInfoHandler.class.getName(), "handle", "request, transceiver");

		GUIRequestData reqData = (GUIRequestData)request.requestData;
		// Starts with status 0 and no data; an action id outside 71 to 74 returns it unchanged.
		Response response = Response.getResponse( (short) 0, null );
		
		// initialize some components
		entityFactory = GUIEntityFactory.getInstance();

		try {
			if ( reqData.getActionId()== 71 ) {
				getFabrics( reqData, response );
			}
			else if ( reqData.getActionId() == 72 ) {
				getActiveZoneSet( reqData, response );
			}
			else if ( reqData.getActionId() == 73 ) {
				getZones( reqData, response );
			}
			else if ( reqData.getActionId() == 74 ) {
				getPortsByZone( reqData, response );
			}
		} 
		catch( Throwable t ) {
			if( TraceLogger.enableTrace )
				TraceLogger.exception( FabricInfoHandler.class.getName(), "handle", t );

			// Same error shape as FabricActionHandler.deviceAPI: status 12, the exception's
			// localized text for TPCRuntimeException or an HWN021503E message with the exception
			// message as its only insert, and an SRV085400E message keyed by the cause id, for
			// example SRV085466L for action 73.
			response.status = 12;
			if( t instanceof TPCRuntimeException )
				response.errorMessage = ((TPCRuntimeException)t).getLocalizedMessage(); 
			else {
				String [] args = new String[0];
				String msg = t.getMessage();
				if( msg != null )
					args = new String[]{ msg };
		        response.errorMessage = new TPCMessage("HWN021503E", args).getLocalizedMessage();
			}
			String causeID = (String)errorMsgMap.get( Integer.toString( reqData.getActionId() ));
	        MessageLog.logThrowableWithStackAndKeyedInserts( "SRV085400E", t, causeID );
			response.responseData = new GuiTranslatableMessage( "SRV085400E", causeID );
		}

		if( TraceLogger.enableTrace )
			TraceLogger.exit( FabricInfoHandler.class.getName(), "handle", response );
		
		return response;
	}

	private void getFabrics(GUIRequestData reqData, Response response)
	throws Exception {

		// Needs no request parameters.
		response.responseData = entityFactory.getFabrics();	

	}

	private void getActiveZoneSet(GUIRequestData reqData, Response response)
	throws Exception {	
		
		// A "fabric.id" value that is not a String makes this cast throw ClassCastException, which
		// handle reports as a failure.
		String fabricId = (String)reqData.getParameter( "fabric.id" ); 
		TraceLogger.traceMessage( 1, FabricInfoHandler.class.getName(), "getActiveZoneSet", "fabricId: " +fabricId );
		response.responseData = entityFactory.getActiveZoneSet(fabricId);

	}

	private void getZones(GUIRequestData reqData, Response response)
	throws Exception {			
		String fabricId = (String)reqData.getParameter( "fabric.id" ); 
		TraceLogger.traceMessage( 1, FabricInfoHandler.class.getName(), "getZones", "fabricId: " +fabricId );
		String zoneSetId = (String)reqData.getParameter( "zoneset.id" ); 
		TraceLogger.traceMessage( 1, FabricInfoHandler.class.getName(), "getZones", "zoneSetId: " +zoneSetId );
		response.responseData = entityFactory.getZones(fabricId, zoneSetId);
	}

	/**
	 * Needs "fabric.id", "zoneset.id" and "zone.id"; all three are passed to the factory as read,
	 * null included.
	 */
	private void getPortsByZone(GUIRequestData reqData, Response response)
	throws Exception {		
		String fabricId = (String)reqData.getParameter( "fabric.id" ); 
		TraceLogger.traceMessage( 1, FabricInfoHandler.class.getName(), "getPortsByZone", "fabricId: " +fabricId );
		String zoneSetId = (String)reqData.getParameter( "zoneset.id" ); 
		TraceLogger.traceMessage( 1, FabricInfoHandler.class.getName(), "getPortsByZone", "zoneSetId: " +zoneSetId );
		String zoneId = (String)reqData.getParameter( "zone.id" ); 
		TraceLogger.traceMessage( 1, FabricInfoHandler.class.getName(), "getPortsByZone", "zoneId: " +zoneId );
		response.responseData = entityFactory.getPortsByZone(fabricId, zoneSetId, zoneId);
	}
	
	/**
	 * Loads a class by name, converting ClassNotFoundException into NoClassDefFoundError with the
	 * same message.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
