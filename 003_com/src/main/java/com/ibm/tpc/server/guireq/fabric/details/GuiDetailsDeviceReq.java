/*
 * Carries an entity type and id for a details request, passing two fixed short codes to the base
 * request.
 */
package com.ibm.tpc.server.guireq.fabric.details;

import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;

public class GuiDetailsDeviceReq extends DeviceRequest {

	String entityType;
	String entityId;

	public GuiDetailsDeviceReq(String entityType, String entityId) {
		super((short)5, (short)72);
		this.entityType = entityType;

		this.entityId = entityId;
	}

}
