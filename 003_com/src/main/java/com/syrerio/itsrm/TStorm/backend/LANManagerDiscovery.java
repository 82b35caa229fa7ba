package com.syrerio.itsrm.TStorm.backend;

import com.syrerio.itsrm.TStorm.common.FoundComputer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 This class finds computers on the LAN using an LAN Manager query and correlates
 each computer with an IP address.
 */
public class LANManagerDiscovery
{
	/**
	 * The static initializer runs initIDs once at class load, before any native query can be
	 * reached through the public methods.
	 */
	static
	{
	    initIDs();
	}

	// This method must be called before any other method is called.
	private static native void initIDs();
	
	//Static declares
	private static String domain;
	  /**
	 This method uses LAN Manager functions to search for computers
	 in the selected domain.
	 <br>
	 @param pDomain      The domain to search, can be a null pointer.
	 @param excludeWorkstations Indicates whether workstations and domain controllers
	 in a domain are excluded.
	 <br>
	 @return a linked list of the computers found. The list can be empty if the
	 discovery failed.
	 @throws LocalizableException if an error occurs
	 */
	
	private static native FoundComputer queryLANManager(String pDomain, boolean excludeWorkstations)
	throws LocalizableException;

	/**
	 * Returns the raw string array from the native workstation query for one server; manualQuery
	 * passes it through unchanged.
	 */
	private static native String[] queryWorkstation(String serverName) throws LocalizableException;

	/**
	 This method searches for computers and workstations in the selected
	 domain, and finds an IP address for the systems.
	 <br>
	 @param pDomain              The domain to search, can be a null pointer.
	 @param excludeWorkstations Indicates whether workstations and domain controllers
	 in a domain are excluded.
	 <br>
	 @return a list of all computers and workstations found. The list can be
	 empty if the discovery failed.
	 @throws LocalizableException if an error occurs
	 */
	public static FoundComputer findComputers(String pDomain, boolean excludeWorkstations)
	throws LocalizableException
	{
		final String            METHOD = "findComputers";
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(LANManagerDiscovery.class.getName(), METHOD, "pDomain, excludeWorkstations");
		}
		FoundComputer       ret;
		FoundComputer       comp;
		InetAddress             addr;

		// Issue native call.
		if (TraceLogger.enableTrace) 
		{
			TraceLogger.traceMessage(2, LANManagerDiscovery.class.getName(), METHOD, ">> Calling queryLANManager()...");
		}
		ret = queryLANManager(pDomain, excludeWorkstations);
		if (TraceLogger.enableTrace) 
		{
			TraceLogger.traceMessage(2, LANManagerDiscovery.class.getName(), METHOD, ">> Returned from queryLANManager()...");
		}

		// Walks the singly linked list through fcNext; a null head from the native query means
		// nothing was found and null is returned.
		for (comp = ret; comp != null; comp = comp.fcNext)
		{
			// Try to resolve the IP address for each server.
			if (TraceLogger.enableTrace) 
			{
				TraceLogger.traceMessage(2, LANManagerDiscovery.class.getName(), METHOD, ">> Processing computer " + comp.fcName + " in domain " + comp.fcDomain);
			}
			// Every computer found by this path is tagged with discovery method 0, whether or not
			// its address resolves.
			comp.fcDiscoveryMethod = 0;
			addr = null;
			// A name that cannot be resolved is traced and skipped rather than failing the whole
			// discovery; the rest of the list is still processed.
			try
			{
				// Use the name of the computer to get it's address
				addr = InetAddress.getByName(comp.fcName);
			}
			catch (UnknownHostException e)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(LANManagerDiscovery.class.getName(), METHOD, e);

			}
			if (addr == null)
			{
				// A single space marks an unresolved address, and fcAddress is left as it was;
				// callers should test for this value, not null.
				comp.fcIPAddress = " ";
			}
			else
			{
				// Address exists; update info.
				comp.fcIPAddress = addr.getHostAddress();
				// The InetAddress object is kept alongside its text form so later code can use it
				// without a second lookup.
				comp.fcAddress = addr;
			}

			// Force the computer names to lower case.
			comp.fcName = comp.fcName.toLowerCase();

			if (TraceLogger.enableTrace) 
			{
				// The name is lowercased after resolution, so the lookup uses the name exactly as
				// the native query returned it.
				TraceLogger.traceMessage(2, LANManagerDiscovery.class.getName(), METHOD, ">> Got IP address " + comp.fcIPAddress + " for computer " + comp.fcName + " in domain " + comp.fcDomain);
			}
		}
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(LANManagerDiscovery.class.getName(), METHOD, ret);
		}
		return ret;
	}
	/**
	 This method searches for computers in the selected
	 domain, and finds an IP address for the computers.
     Workstations and domain controllers are not excluded.
	 <br>
	 @param pDomain              The domain to search, can be a null pointer.
	 <br>
	 @return a list of all computers found. The list
	 can be empty if the discovery failed.
	 @throws LocalizableException if an error occurs
	 */
	public static FoundComputer findComputers(String pDomain)
	throws LocalizableException
	{
		final String            METHOD = "findComputers";
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(LANManagerDiscovery.class.getName(), METHOD, "pDomain");
		}
		FoundComputer       ret;
		// The second parameter indicates that workstations and
		// domain controllers are not excluded
		ret = findComputers(pDomain, false);
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(LANManagerDiscovery.class.getName(), METHOD, ret);
		}
		return ret;
	}

	/**
	 This method queries all the computers on the LAN and finds their
	 IP addresses.
	 <br>
	 @return a list of all computers found on the LAN. The list
	 can be empty if the discovery failed.
	 @throws LocalizableException if an error occurs
	 */
	public static FoundComputer findComputers()
	throws LocalizableException
	{
		final String            METHOD = "findComputers";
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(LANManagerDiscovery.class.getName(), METHOD, "");
		}
		FoundComputer       ret;
        // The domain is set to null to get all computers on the LAN.
		// Second parameter indicates that workstations and domain
		// controllers are not excluded
		ret = findComputers(null, false);
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(LANManagerDiscovery.class.getName(), METHOD, ret);
		}
		return ret;
	}

	/**
	 * Unlike findComputers, this does no address resolution or tracing.
	 */
	public static String[] manualQuery(String serverName) 
	throws LocalizableException
	{
		String[]       ret = null;

		ret = queryWorkstation(serverName );

		return ret;
	}


}
