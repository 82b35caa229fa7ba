/*
 * Dispatches a list of agent descriptors to other discovery processes through the router, chosen
 * by the type code in element 0. Each call carries the discover request id as a string. SNMP codes
 * pass elements 1, 4 and 5 as IPADDRESS, inband codes pass elements 1 and 2 as AGENT, and DF1
 * passes elements 1 to 4 as CIMOM.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

class ProbeFabricWithAgents extends DiscoverProcess {
	public ProbeFabricWithAgents() {
		super("Probe Fabric With Agents", false,
				new String[] {"AGENTS"},
				new String[] {ArrayList.class.getName()});
	}
	
	public TPCResult process(Request discoverRequest, Map parameters)
	throws ParameterException {
		ArrayList agents = (ArrayList)getParameter(parameters, "AGENTS", ArrayList.class.getName());
		Iterator i = agents.iterator();
		while(i.hasNext()) {
			// Each list entry must be a String[] with enough elements for its code. An entry whose
			// code matches none of the branches is skipped without notice.
			String[] agent = (String[])i.next();
			Hashtable parms = new Hashtable();
			// PO2 and PO4 differ only in the SNMP scanner they pass: topology versus Cisco.
			if(agent[0].equals("PO2")) {
				parms.put("IPADDRESS", new String[] {agent[1], agent[4], agent[5]});
				parms.put("SCANNER", Discover.snmpTopology);
				Router.getRouter().perform(Discover.discoverViaSNMP, parms, (new Integer(discoverRequest.getId())).toString());
			}else if(agent[0].equals("PO4")) {
				parms.put("IPADDRESS", new String[] {agent[1], agent[4], agent[5]});
				parms.put("SCANNER", Discover.snmpCisco);
				Router.getRouter().perform(Discover.discoverViaSNMP, parms, (new Integer(discoverRequest.getId())).toString());
			}else if(agent[0].equals("PI1")) {
				parms.put("AGENT", new String[] {agent[1], agent[2]});
				parms.put("SCANNER", "Topology");
				Router.getRouter().perform(Discover.discoverViaInband, parms, (new Integer(discoverRequest.getId())).toString());
			}else if(agent[0].equals("PI2")) {
				parms.put("AGENT", new String[] {agent[1], agent[2]});
				parms.put("SCANNER", "AttributePEOnly");
				Router.getRouter().perform(Discover.discoverViaInband, parms, (new Integer(discoverRequest.getId())).toString());
			}else if(agent[0].equals("SRAT")) {
				parms.put("AGENT", new String[] {agent[1], agent[2]});
				parms.put("SCANNER", "TopologyOnly");
				Router.getRouter().perform(Discover.discoverViaInband, parms, (new Integer(discoverRequest.getId())).toString());
			}else if(agent[0].equals("SRAZ")) {
				parms.put("AGENT", new String[] {agent[1], agent[2]});
				parms.put("SCANNER", "ZoningOnly");
				Router.getRouter().perform(Discover.discoverViaInband, parms, (new Integer(discoverRequest.getId())).toString());
			}else if(agent[0].equals("DF1")) {
				parms.put("CIMOM", new String[] {agent[1], agent[2], agent[3], agent[4]});
				String[] requestIds = Router.getRouter().perform(Discover.discoverCimomMetadata, parms, (new Integer(discoverRequest.getId())).toString());
				// The SMIS fabric probe below is routed only after waitTilComplete returns for the
				// metadata request ids, reusing the same CIMOM parms.
				Router.getRouter().waitTilComplete(requestIds);

				Router.getRouter().perform(Discover.discoverFabricViaSMIS, parms, (new Integer(discoverRequest.getId())).toString());
			}
		}
		// The result is 0 whatever the routed requests return.
		return new TPCResult(0);
	}
}
