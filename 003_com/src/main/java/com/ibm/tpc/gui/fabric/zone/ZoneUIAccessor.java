/*
 * Builds the zoning requests of the GUI and hands each one to GuiClient.doRequest together with
 * the GuiRequestor supplied by the caller. Each public instance method fills a fresh HashMap whose
 * keys name the operation and its arguments. It then passes that map to one of three static
 * senders: sendGuiRequest wraps it in a two-phase STORM_GUI Request, while sendJobRequest and
 * sendDeviceRequest wrap it in a DeviceRequest. Apart from the lazily created single instance,
 * nothing is kept between calls.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.control.data.Token;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;

import java.util.HashMap;

/**
 * Sends the zoning requests of the GUI to the server.
 */
public class ZoneUIAccessor
{
	/**
	 * The single shared instance, created on the first getInstance call and reused after that.
	 */
	private static ZoneUIAccessor zoneAccessor = null;

	public static ZoneUIAccessor getInstance()
	{
		if (zoneAccessor == null)
			zoneAccessor = new ZoneUIAccessor();

		return zoneAccessor;
	}

	/**
	 * Static, so it can be called without an instance. The service name is looked up in
	 * RequestCode.serviceNames using the type code as the index, so typeCode must be set before
	 * that lookup. The map is assigned by reference to the Request.
	 */
	public static void sendGuiRequest(GuiRequestor requestor, short requestSubType, HashMap requestData)
	{
		Request request = new Request();
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = requestSubType;
		request.requestData = requestData;
		request.flags = Request.TWO_PHASE;
		GuiClient.doRequest(requestor, request);
	}

	/**
	 * Differs from sendDeviceRequest only in the first short passed to the DeviceRequest
	 * constructor. No two-phase flag is set on this path, unlike sendGuiRequest.
	 */
	public static void sendJobRequest(GuiRequestor requestor, short requestSubType, short managerType, HashMap requestData)
	{
		// send net request
		DeviceRequest request = new DeviceRequest((short) 3, requestSubType, managerType);
		request.requestData = requestData;
		GuiClient.doRequest(requestor, request);
	}

	public static void sendDeviceRequest(GuiRequestor requestor, short requestSubType, short managerType, HashMap requestData)
	{
		// send net request
		DeviceRequest request = new DeviceRequest((short) 5, requestSubType, managerType);
		request.requestData = requestData;
		GuiClient.doRequest(requestor, request);
	}

 	/**
 	 * Every GUI-path method here uses sub-type 68, so the operation is told apart only by which
 	 * keys the map carries. This method sends the same single key as populateActiveZoneDefinition.
 	 */
 	public void getActiveZoneDefinition( GuiRequestor requestor, String sanWWN )
	{
		HashMap data = new HashMap();
		data.put( GuiZoneConstants.POPULATE_ACTIVEZONEDEF, sanWWN );
		sendGuiRequest( requestor, (short) 68, data );
	}
	
	public void getZoneSetDataSources( GuiRequestor requestor, String sanWWN )
	{
		HashMap dsMap = new HashMap();
		dsMap.put( GuiZoneConstants.GET_ZONESET_DATA_SOURCES, sanWWN );
		sendGuiRequest( requestor, (short) 68, dsMap );
	}
	
	/**
	 * Unlike the getter, the WWN goes under SAN_WWN and the chosen source goes under
	 * SET_ZONESET_DATA_SOURCE.
	 */
	public void setZoneSetDataSources( GuiRequestor requestor, String sanWWN, String dataSource )
	{
		HashMap dsMap = new HashMap();
		dsMap.put( GuiZoneConstants.SAN_WWN, sanWWN );
		dsMap.put( GuiZoneConstants.SET_ZONESET_DATA_SOURCE, dataSource );
		sendGuiRequest( requestor, (short) 68, dsMap );
	}
	
	public void populateActiveZoneDefinition( GuiRequestor requestor, String sanWWN )
	{
		HashMap data = new HashMap();
		data.put( GuiZoneConstants.POPULATE_ACTIVEZONEDEF, sanWWN );
		sendGuiRequest( requestor, (short) 68, data );
	}

	/**
	 * The flag is boxed into an Integer because the map holds objects. The current GUI user name
	 * is sent under RESERVE_BY_USER, alongside the token.
	 */
	public void populateFabricZoneDefinition( 	GuiRequestor requestor,
												String sanWWN,
												int flag,
												Token token )
	{
		HashMap data = new HashMap();
		data.put( GuiZoneConstants.POPULATE_FABRICZONEDEF, sanWWN );
		data.put( GuiZoneConstants.FLAG, new Integer(flag) );
		data.put( GuiZoneConstants.RESERVE_BY_USER, GuiMain.getUserName() );
		data.put( GuiZoneConstants.TOKEN, token );
		sendGuiRequest( requestor, (short) 68, data );
	}

	/**
	 * Sends the WWN under RESERVE_TOKEN plus the current user name. The method returns nothing;
	 * the request is only handed to GuiClient.
	 */
	public void reserveToken( GuiRequestor requestor, String sanWWN )
	{
		HashMap data = new HashMap();
		data.put( GuiZoneConstants.RESERVE_TOKEN, sanWWN );
		data.put( GuiZoneConstants.RESERVE_BY_USER, GuiMain.getUserName() );
		sendGuiRequest( requestor, (short) 68, data );
	}

	/**
	 * No WWN is sent. The literal refreshtoken key marks the request, and the token itself goes
	 * under TOKEN.
	 */
	public void refreshToken( GuiRequestor requestor, Token token )
	{
		HashMap data = new HashMap();
		data.put( GuiZoneConstants.TOKEN, token );
		data.put( "refreshtoken", "refreshtoken");
		sendGuiRequest( requestor, (short) 68, data );
	}

	public void unlock( GuiRequestor requestor, String sanWWN )
	{
		HashMap data = new HashMap();
		data.put( GuiZoneConstants.UNLOCK_FABRIC, sanWWN );
		sendGuiRequest( requestor, (short) 68, data );
	}

	public void releaseToken( GuiRequestor requestor, String sanWWN, Token token )
	{
		HashMap data = new HashMap();
		data.put( GuiZoneConstants.RELEASE_TOKEN, sanWWN );
		data.put( GuiZoneConstants.TOKEN, token );
		sendGuiRequest( requestor, (short) 68, data );
	}

	/**
	 * Same shape as releaseToken, but the WWN goes under ROLLBACK_TOKEN instead of RELEASE_TOKEN.
	 */
	public void rollbackToken( GuiRequestor requestor, String sanWWN, Token token )
	{
		HashMap data = new HashMap();
		data.put( GuiZoneConstants.ROLLBACK_TOKEN, sanWWN );
		data.put( GuiZoneConstants.TOKEN, token );
		sendGuiRequest( requestor, (short) 68, data );
	}
	
	public void saveDescriptions( GuiRequestor requestor, 
								  ZoneDefinition zDef, String sanWWN )	
	{
		HashMap data = new HashMap();
		data.put( GuiZoneConstants.SAVE_ZONE_DESCRIPTIONS, zDef );
		data.put( GuiZoneConstants.SAN_WWN, sanWWN );
		sendGuiRequest( requestor, (short) 68, data );
	}

	/**
	 * Uses the literal key pingZoneAgent rather than a GuiZoneConstants entry.
	 */
	public void ping( GuiRequestor requestor, String sanWWN )
	{
		HashMap data = new HashMap();
		data.put("pingZoneAgent", sanWWN );
		sendGuiRequest( requestor, (short) 68, data );
	}
	
	/**
	 * The only method here that goes through sendJobRequest, using sub-type 8 and the DR_FABRIC
	 * manager type. It carries the definition, flag, token and user name in one map.
	 */
	public void saveZoneDefinition( GuiRequestor requestor, 
								  String sanWWN,
								  int flag,
								  ZoneDefinition zDef,
								  Token token )
	{
		HashMap data = new HashMap();
		data.put( GuiZoneConstants.SAVE_ZONEDEF, sanWWN );
		data.put( GuiZoneConstants.FLAG, new Integer(flag) );
		data.put( GuiZoneConstants.ZONE_DEFINITION, zDef );
		data.put( GuiZoneConstants.TOKEN, token );
		data.put( GuiZoneConstants.RESERVE_BY_USER, GuiMain.getUserName() );
		sendJobRequest( requestor, (short) 8, DeviceRequest.DR_FABRIC, data );
	}

	/**
	 * Sends the same WWN, flag and definition keys as saveZoneDefinition, but over the two-phase
	 * GUI path and without a token or user name.
	 */
	public void originalSaveZoneDefinition( GuiRequestor requestor, String sanWWN, int flag, ZoneDefinition zDef )
	{
		HashMap data = new HashMap();
		data.put( GuiZoneConstants.SAVE_ZONEDEF, sanWWN );
		data.put( GuiZoneConstants.FLAG, new Integer(flag) );
		data.put( GuiZoneConstants.ZONE_DEFINITION, zDef );
		sendGuiRequest( requestor, (short) 68, data );
	}
}
