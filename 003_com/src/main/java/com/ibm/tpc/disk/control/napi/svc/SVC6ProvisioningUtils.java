package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;

import java.util.ArrayList;
import java.util.Map;

/**
 * SVC6 specific provisioning utilities class
 *
 *
 */
public class SVC6ProvisioningUtils extends SVCProvisioningUtils
{

	/**
	 * Returns the volume name
	 * @param volOD volume assignment operation data
	 * @return String
	 */
	@Override
	public String getVolumeName(VolumeAssignmentOD volOD)
	{
		// Escaping is not idempotent: a name that already holds "\ " gains a second backslash.
		String name = volOD.getStorageVolume().getElementName();
		String formattedName = name;
		
		// escape the spaces in the name
		formattedName = formatStringValue(formattedName);		
		return formattedName;
	}

	/**
	 * SVC_6 requires spaces in names to be escaped.
	 * Returns the string with every space preceded by a backslash.
	 * @param formattedName
	 * @return formattedName
	 */
	public String formatStringValue(String formattedName) 
	{
		// Null is returned as null; every space becomes backslash-space, so "my vol" becomes "my\
		// vol".
		if (null != formattedName)
		{
			formattedName = formattedName.replace(" ", "\\ ");
		}
		return formattedName;
	
	}

	/**
	 * Reverses formatStringValue by removing the backslash before each escaped space.
	 * @param formattedName string
	 * @return unformatted string
	 */
	public String unformatStringValue(String formattedName) 
	{
		if (null != formattedName)
		{
			// This only undoes the escape for a backslash that sits directly before a space; other
			// backslashes are left as they are.
			formattedName = formattedName.replace("\\ ", " ");
		}
		return formattedName;
	}

	/**
	 * Returns the subsystem name
	 * @param volAssignOD
	 * @return
	 */
	@Override
	public String getSubsystemName(VolumeAssignmentOD volAssignOD)
	{
		String formattedName = volAssignOD.getStorageSubsystem().getDisplayName(); 
				
		// escape the spaces in the subsystem name
		formattedName = formatStringValue(formattedName);		
		return formattedName;
	}

	/**
	 *
	 * @param port name of the port
	 * @param portToHostMap mapping between the device port and the host
	 * @return name of the host under which the port resides
	 */
	@Override
	public String getHost(String port, Map<String, String>portToHostMap)
	{
		// If the port is missing from the map, formattedName is null and indexOf throws a
		// NullPointerException.
		String formattedName = portToHostMap.get(port);
		// Names that already contain any backslash are treated as escaped and are not escaped
		// again.
		if (formattedName.indexOf("\\") < 0)
		{
			formattedName = formatStringValue(formattedName);
		}				
		return formattedName;
	}

	/**
	 *
	 * @param host name of the host
	 * @param hostToPortMap mapping between the host and the host port
	 * @return list of ports for  the specified host
	 */
	@Override
	public ArrayList<String> getPorts(String host, Map<String, ArrayList<String>> hostToPortMap)
	{
		// unformatting host name 
		host = unformatStringValue(host);
		// The map keys are unescaped host names, so an escaped host must be unformatted before the
		// lookup.
		return hostToPortMap.get(host);
	}

}
