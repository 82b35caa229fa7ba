/*
 * Probes each given address with one shared TopologyScanner and returns only the addresses whose
 * scan result is 1, kept in input order. A scan that throws counts as 0, so one failing address
 * does not stop the loop.
 */
package com.ibm.tpc.snmpagent.manager;

import com.ibm.tpc.discovery.snmp.scanner.TopologyScanner;

import java.net.UnknownHostException;
import java.util.Vector;

public class DiscoverAgents {
	
	public static String[] scan(String[] ipAddressesToScan, int timeout, boolean switchFilterOn) throws UnknownHostException {
		
		TopologyScanner st = new TopologyScanner();
		
		Vector outbandAgents = new Vector();
		int capability;
		
		for(int i=0; i<ipAddressesToScan.length; i++) {
			capability = topologyCapabilityScan(st, ipAddressesToScan[i], timeout, switchFilterOn);
			
			if (capability == 1) {
				outbandAgents.add(ipAddressesToScan[i]);
			}
		}	
		
		// The array is sized to the matches, so a scan with no hits returns an empty array, not
		// null.
		String [] agents = new String[outbandAgents.size()];
		outbandAgents.toArray(agents);
		
		return agents ;
	}	
	
	
	// Returns the topology scan result for the address, or 0 if the scan fails
	private static int topologyCapabilityScan(TopologyScanner st, String ipAddress, int timeout, boolean switchFilterOn) {
		int alive = 0;
		try {
			alive = st.isTopology(ipAddress, 0 , 0, timeout, 0,false,switchFilterOn);
		} catch (Exception e) {
			return 0;
		}

		return alive;
	}
}
