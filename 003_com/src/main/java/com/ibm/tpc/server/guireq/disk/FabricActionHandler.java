/*
 * Runs zoning changes on a fabric for GUI requests. deviceAPI binds the fabric manager service for
 * the request's device server, sends action 30 to createZone or action 31 to updateZone, and turns
 * the committed transaction's asynchronous result into a numeric job ID. Both helpers read the
 * fmService and userName fields that deviceAPI sets first, and make their changes between one
 * startTransaction and commitTransaction on the fabric. Any failure, whether thrown or carried
 * back in the asynchronous result, is caught in deviceAPI, logged with a per-action cause message
 * and written into the response.
 */
package com.ibm.tpc.server.guireq.disk;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.gui.disk.common.model.DiskDataController;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.HashMap;

public class FabricActionHandler extends DeviceJobHndlr {

	/**
	 * Bound anew by each deviceAPI call; createZone and updateZone use it, so they must run only
	 * after deviceAPI has assigned it.
	 */
	private IFabricManagerService fmService = null;
	/**
	 * Copied from the request in deviceAPI and used only as the first line of the audit text.
	 */
	private String userName = null;

	// action id -> cause message id
	private static HashMap errorMsgMap = new HashMap();
	
	static{
		
		// Keys are action ids as strings, so lookups must also use Integer.toString; an action id
		// with no entry gives a null cause id in the error path.
		errorMsgMap.put( Integer.toString(30), "SRV085462L");
		errorMsgMap.put( Integer.toString(31), "SRV085463L");
	}

	/**
	 * Returns the job ID of the started zoning job, or DiskDataController.INVALID_JOBID when the
	 * action id matches neither branch or anything fails; errors go into the response and are not
	 * thrown.
	 */
	public int deviceAPI( DeviceRequest request, Response response )
	{
		if( TraceLogger.enableTrace )
			TraceLogger.entry( FabricActionHandler.class.getName(), "deviceAPI", "request, response");
		
		int ret = DiskDataController.INVALID_JOBID;

		GUIRequestData reqData = (GUIRequestData)request.requestData;
		TPCAsyncResult asyncResult = null;
		
		userName = request.userName;

		try {
			
			// Initialize the StorageManagement services
			DeviceRequestHndlr.initDeviceServerComm(request);
			
			// access the Storage Management services
			fmService = (IFabricManagerService) ServiceRegistry.bind(request.deviceServerHost,
					request.deviceServerPort, "FabricManagerService", IFabricManagerService.class);
			
			// Only ids 30 and 31 start work; any other id leaves asyncResult null, so ret keeps
			// its invalid value.
			if ( reqData.getActionId() == 30 )
				asyncResult = createZone( reqData, response );
			else if ( reqData.getActionId() == 31 )
				asyncResult = updateZone( reqData, response );
			
			// A job ID such as "1234" becomes 1234; a non-numeric ID makes parseInt throw, and the
			// catch block reports that like any other failure.
			if ( asyncResult != null )
			{
				// This request returns an asynchronous job. Need to check the return
				// aysncResult.  If non-null, the action throws an exception and we report
				// it as one.
				if ( asyncResult.getReturnException() != null )
				{
					// Rethrowing sends an error the service placed in its result through the same
					// catch block as a thrown one, so the caller sees one error format.
					throw asyncResult.getReturnException();
				}
				
				// the action ended up returning a job ID
				ret = Integer.parseInt(asyncResult.getJobId());
			}
			
		} 
		catch( Throwable e) {
			if( TraceLogger.enableTrace )
				TraceLogger.exception( FabricActionHandler.class.getName(), "deviceAPI", e);
			
			// Every failure sets status 12; errorMessage is the exception's own localized text for
			// TPCRuntimeException, otherwise an HWN021503E message whose only insert is the
			// exception message, or with no inserts when that message is null.
			response.status = 12;
			if( e instanceof TPCRuntimeException )
				response.errorMessage = ((TPCRuntimeException)e).getLocalizedMessage(); 
			else {
				String [] args = new String[0];
				String msg = e.getMessage();
				if( msg != null )
					args = new String[]{ msg };
		        response.errorMessage = new TPCMessage("HWN021503E", args).getLocalizedMessage();
			}

			// For action 31 the key "31" gives SRV085463L, which becomes the keyed insert of both
			// the logged SRV085400E entry and the translatable message returned to the GUI.
			String causeID = (String)errorMsgMap.get( Integer.toString( reqData.getActionId() ));
	        MessageLog.logThrowableWithStackAndKeyedInserts( "SRV085400E", e, causeID );
			response.responseData = new GuiTranslatableMessage( "SRV085400E", causeID );
		}

		if( TraceLogger.enableTrace )
			TraceLogger.exit( FabricActionHandler.class.getName(), "deviceAPI", ret);

		return ret;
	}
	
	/**
	 * Reads the fabric, zone set, zone and port parameters, then in one transaction creates the
	 * zone, adds it to the zone set, adds every port as a member, activates the zone set and
	 * commits, returning the commit's asynchronous result.
	 */
	private TPCAsyncResult createZone(GUIRequestData reqData, Response response) throws Exception {
		// extract request parameters
		String fabricId = (String) reqData.getParameter( "fabric.id" );
		TraceLogger.traceMessage( 1, FabricActionHandler.class.getName(), "createZone", "fabricId: " +fabricId);
		// extract request parameters
		String zoneSetName = (String) reqData.getParameter( "zoneset.name" );
		TraceLogger.traceMessage( 1, FabricActionHandler.class.getName(), "createZone", "zoneSetName: " +zoneSetName);
		// extract request parameters
		String zoneName = (String) reqData.getParameter( "zone.name" );
		TraceLogger.traceMessage( 1, FabricActionHandler.class.getName(), "createZone", "zoneName: " +zoneName);
		// extract request parameters
		String[] portWwpns = (String[]) reqData.getParameter( "ports" );	
		TraceLogger.traceMessage( 1, FabricActionHandler.class.getName(), "createZone", "portWwpns: " + portWwpns);	
		// audit message


		StringBuffer auditMsgBuffer = new StringBuffer("Username = " + userName);
		auditMsgBuffer.append("\n Create Zone ");
		auditMsgBuffer.append("\n fabric ID = ");
		auditMsgBuffer.append(fabricId);

		auditMsgBuffer.append("\n zone name = ");
		auditMsgBuffer.append(zoneName);

		auditMsgBuffer.append("\n port wwpns = ");
		auditMsgBuffer.append(portWwpns);


		// every port is added with the same member type
		short[] zoneTypes = new short[portWwpns.length];
		for (int i = 0; i < portWwpns.length; i++)
			zoneTypes[i] = 11;

		// The audit text is built in every case but logged only when enableAudit is set.
		if( TraceLogger.enableAudit ) 
			TraceLogger.auditMessage( FabricActionHandler.class.getName(), "createZone()", String.valueOf( auditMsgBuffer ) );	


		// Order matters: members can only be added to the zone after it is created and placed in
		// the zone set, and activation comes after both.
		fmService.startTransaction(fabricId);
		fmService.createZone(fabricId, zoneName, 
				(short) 0, (short) 0);
		fmService.addZoneToZoneSet(fabricId, zoneSetName, zoneName);
		fmService.addZoneMembersToZone(fabricId, zoneName, portWwpns, zoneTypes);
		fmService.activateZoneSet(fabricId, zoneSetName);
		TPCAsyncResult asyncResult = fmService.commitTransaction(fabricId);
		return asyncResult;
	}

	/**
	 * Unlike createZone, creates no zone: it adds the given ports as members of the named zone,
	 * reactivates the zone set and commits, returning the commit's asynchronous result.
	 */
	private TPCAsyncResult updateZone(GUIRequestData reqData, Response response)
			throws Exception {
		TPCAsyncResult asyncResult = null;
		// extract request parameters
		String fabricId = (String) reqData.getParameter( "fabric.id" );	
		TraceLogger.traceMessage( 1, FabricActionHandler.class.getName(), "updateZone", "fabricId: " +fabricId);
		// extract request parameters
		String zoneSetName = (String) reqData.getParameter( "zoneset.name" );	
		TraceLogger.traceMessage( 1, FabricActionHandler.class.getName(), "updateZone", "zoneSetName: " +zoneSetName);
		// extract request parameters
		String zoneName = (String) reqData.getParameter( "zone.name" );
		TraceLogger.traceMessage( 1, FabricActionHandler.class.getName(), "updateZone", "zoneName: " +zoneName);
		// extract request parameters
		String[] portWwpns = (String[]) reqData.getParameter( "ports" );	
		TraceLogger.traceMessage( 1, FabricActionHandler.class.getName(), "updateZone", "portWwpns: " +portWwpns.toString());

		StringBuffer auditMsgBuffer = new StringBuffer("Username = " + userName);
		auditMsgBuffer.append("\n Update Zone ");		
		auditMsgBuffer.append("\n fabric ID = ");
		auditMsgBuffer.append(fabricId);
		auditMsgBuffer.append("\n zone set name= ");
		auditMsgBuffer.append(zoneSetName);
		auditMsgBuffer.append("\n zone name = ");
		auditMsgBuffer.append(zoneName);
		auditMsgBuffer.append("\n port wwpns = ");
		auditMsgBuffer.append(portWwpns);


		// every port is added with the same member type
		short[] zoneTypes = new short[portWwpns.length];
		for (int i = 0; i < portWwpns.length; i++)
			zoneTypes[i] = 11;

		// audit message
		if( TraceLogger.enableAudit ) 
			TraceLogger.auditMessage( FabricActionHandler.class.getName(), "updateZone()", String.valueOf( auditMsgBuffer ) );
		
		fmService.startTransaction(fabricId);
		fmService.addZoneMembersToZone(fabricId, zoneName, portWwpns, zoneTypes);
		fmService.activateZoneSet(fabricId, zoneSetName);
		asyncResult = fmService.commitTransaction(fabricId);
		
		return asyncResult;
	}

	/**
	 * Loads a class by name, turning a ClassNotFoundException into a NoClassDefFoundError that
	 * carries the same message.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
