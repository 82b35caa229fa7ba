/*
 * Serializable pair of an array of DeviceInfo and a Result.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class DevicesList implements Serializable
{
	public DeviceInfo[] deviceInfo;

	public Result       result;
}
