package com.ibm.srm.dc.sanswitch;

import com.ibm.srm.utils.logging.ITracer;

public class SANSwitchFactory
{
	/**
	 * Shared static field; each call replaces it, so concurrent discoveries overwrite one another.
	 */
	static SANSwitchCollector collector = null;
	private static String CLASSNAME="SANSwitchFactory";
		
	public static SANSwitchCollector DiscoverSwitch(String ip, String username, String passwd, String switchtype, ITracer tracer)
	{
		String method = "DiscoverSwitch";
		
		// Only "CISCO" and "BROADCOM" are recognised, in any case; any other value leaves the
		// collector at null.
		switch (switchtype.toUpperCase())
		{
		case "CISCO":
			//create a new instance of CiscoSwitchCollector		
			collector = new CiscoSwitchCollector(ip, username, passwd, tracer);
			break;
		case "BROADCOM":
			//create a new instance of BrocadeSwitchCollector
			collector= new BrocadeSwitchCollector(ip, username, passwd, tracer);
			break;
		default:
			collector = null;
			break;
		}
		
		try
		{
			// testConnection exits the process on its own failures, so this catch mostly handles a
			// null collector.
			collector.testConnection();
		} catch (Exception e)
		{
			System.out.println("Discovering the switch failed, cannot continue");
			System.out.println("Check for valid IP address and correct username and password");

			System.exit(-1);	
		}		
		
		try
		{
			//try parsing the switch name
			collector.SetSwitchName(collector.parseSwitchName());
		} catch (Exception e)
		{
			
			System.out.println("Error discovering switch, exiting\n");
			tracer.error(CLASSNAME, method, "error parsing switch name", e.getMessage());
			System.exit(-1);
		}
		
		// An empty version is stored when "show version" gives no match; discovery carries on.
		collector.setFirmwareVersion(collector.parseFirmwareVersion());
				
		collector.parseWarrantyData();
	
		return collector;
	}
}
