package com.ibm.srm.dc.common.util;

import com.google.common.net.InetAddresses;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

/***********************************************************************
 * Helper class for methods related to validating IP addresses
 **********************************************************************/
public class IpAddressHelper
{
	/**
	 * Check whether an InetAddress is an IPv4 address or an IPv6 address
	 * @param ia InetAddress to check
	 * @return true if the address is of the checked type, false otherwise
	 */
	public static boolean isIPv4Address( InetAddress ia )
	{
		if( ia instanceof Inet4Address )
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean isIPv6Address( InetAddress ia )
	{
		if( ia instanceof Inet6Address )
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean isIpAddress( String ipAddress )
	{
		boolean isIp = InetAddresses.isInetAddress( ipAddress );
		
		return isIp;
	}
	
	/**
	 * Return a substring of an IPv6 address without the scope ID (%+[0-9]), if present
	 * @param scopedIPv6Address IPv6 address, possibly with a scope ID
	 * @return the address without the scope ID
	 */
	public static String getBasicIPv6Address( String scopedIPv6Address )
	{
		String ret = scopedIPv6Address;
		
		// Everything from the first '%' onward is dropped, e.g. "fe80::1%2" gives "fe80::1"; input
		// without '%' comes back unchanged.
		int idx = scopedIPv6Address.indexOf('%');
        
        if( idx > -1 )
        	ret = scopedIPv6Address.substring( 0, idx );

		return ret;
	}
	
	/**
	 * Returns {address, port}; a null input throws on indexOf.
	 */
	public static String[] extractHitachiIpAddressPort( String ipAddressWithPort, boolean isAdministrator )
	{
		int idx = ipAddressWithPort.indexOf(':');
		
		String[] ipAddressPort = new String[ 2 ];
		
		// Only exactly one colon is taken as an address:port split; no colon or several colons (as
		// in IPv6 text) keep the whole string and use the default port.
		if( ( idx == -1 ) || ( ipAddressWithPort.indexOf(':', idx+1 ) != -1 ) )
		{
			// TODO: Need to handle m.m.m.m:n as well as IPv6 notation ::
			
			// no port, assume default
			ipAddressPort[0] = ipAddressWithPort;
			
			// The default port depends only on the isAdministrator flag.
			if ( isAdministrator )
				ipAddressPort[1] = "20961";
			else
				ipAddressPort[1] = "8443";
		} 
		else 
		{
			ipAddressPort[0] = ipAddressWithPort.substring( 0, idx );
			// The port is trimmed but the address part is not, and neither is checked to be
			// numeric.
			ipAddressPort[1] = ipAddressWithPort.substring( idx + 1, ipAddressWithPort.length() ).trim();
		}
		
		return ipAddressPort;
	}
	
	
}
