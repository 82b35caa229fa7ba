/*
 * Serializable pair of a device list and a Result.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class DeviceContainer implements Serializable
{
	public DevicesList listDevices;

	public Result      result;
}
