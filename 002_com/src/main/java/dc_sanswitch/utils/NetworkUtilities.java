package dc_sanswitch.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The IPv4 addresses of this system that a switch may reach, less those put in the filter.
 */
public class NetworkUtilities
{
	/**
	 * Static and shared by every caller. Addresses stay filtered for the life of the process, and
	 * duplicates are harmless.
	 */
	private static final List<String> FILTER = new ArrayList<String>();

	public static void addIPAddressesToFilter(List<String> addresses)
	{
		FILTER.addAll(addresses);
	}

	/**
	 * @return the IPv4 addresses of the interfaces that are up, in the system's order, without
	 *         the filtered ones
	 */
	public static ArrayList<String> getIPV4IPAddresses() throws SocketException
	{
		ArrayList<String> addresses = new ArrayList<String>();
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
		{
			// Only interfaces that are down are skipped. Loopback addresses stay unless they are
			// filtered.
			if (!ni.isUp())
			{
				continue;
			}
			for (InetAddress address : Collections.list(ni.getInetAddresses()))
			{
				if (address instanceof Inet4Address && !FILTER.contains(address.getHostAddress()))
				{
					addresses.add(address.getHostAddress());
				}
			}
		}
		return addresses;
	}
}
