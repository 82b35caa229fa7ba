package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.discovery.BasicDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.DiscoveryModuleDefinition;
import com.ibm.usmi.services.discovery.DiscoveryProtocol;
import com.ibm.usmi.services.discovery.IDiscoveryModule;
import com.ibm.usmi.services.discovery.IDiscoveryStatusListener;
import com.syrerio.twg.libs.QueueElement;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class TpcDiscoveryModule implements IDiscoveryModule {
	
	private final static String CLASSNAME = TpcDiscoveryModule.class.getName();
	
	//implement TPC specific DiscoveryProtocol extensions where necessary
	private static DiscoveryProtocol[] protocols_m = { new TPCDiscoveryProtocol() };
	
	//define ESDTREsourceTypes and ESDComponentTypes
	private static final String[] resourceTypes_m = new String[] {"OperatingSystem"};
	private static final String[] componentTypes_m = new String[] {"com.ibm.usmi.systems.discovery.agentless"};
	
	private static final String applianceDiscoveryThreadName_m = "TPCDiscoveryThread";
	
	//the array of TPCDiscoveryProcess references
	private static ArrayList<TpcDiscoveryProcess> TPCDiscoveryReferences_m = new ArrayList<TpcDiscoveryProcess>(); 
	
	//a reference to the module definition necessary for this module
	private DiscoveryModuleDefinition moduleDefinition_m = null;
	
	//static logger
	private static final Logger logger_m = Logger.getLogger(CLASSNAME);
	
	//a reference to the IDiscoveryStatusListener
	private IDiscoveryStatusListener listener_m = null;
	
	//public constructor
	public TpcDiscoveryModule() {
		//load the module definition
		moduleDefinition_m = new DiscoveryModuleDefinition(CLASSNAME,
				protocols_m, resourceTypes_m, componentTypes_m);
	
		instantiateApplianceExtensions();
	}
	
	@Override
	public void cancel(String discoveryID) {
		//does not stop running discovery processes; only removes their
		//references from the TPCDiscoveryReferences_m array
		
		if (TPCDiscoveryReferences_m!=null && TPCDiscoveryReferences_m.size() > 0) {
			// The index is stepped back after a removal so the element that shifted into slot i is
			// not skipped.
			for(int i=0;i<TPCDiscoveryReferences_m.size();i++) {
				TpcDiscoveryProcess next = TPCDiscoveryReferences_m.get(i);
				String nextID = next.getDiscoveryID();
				if (nextID != null && nextID.equals(discoveryID)) {
					TPCDiscoveryReferences_m.remove(next);
					i--;
				}
			}
		}
		//4 = discovery canceled
		listener_m.discoveryComplete(discoveryID, 4);
	}

	@Override
	public String discover(String[] discoveryAddresses,
			BasicDiscoveryModuleAttributes discoveryAttributes,
			IDiscoveryStatusListener listener) {
		//log that you are entering the discover method
		logger_m.entering(CLASSNAME, "discover");
		
		//assign the listener reference
		listener_m = listener;
		
		//generate and assign an ID for the discovery process unique to this
		//process instantiation
		String discoveryID = "AEMApplianceDiscovery_PerformedAt:" + System.currentTimeMillis();
		
		//if no addresses were given, look for them in the selected protocol's properties
		if (discoveryAddresses == null) {
			//check in the protocol specific property for an array of addresses...
			DiscoveryProtocol[] p = discoveryAttributes.getSelectedProtocols();
			if (p!=null && p.length > 0) {
				Property[] props = p[0].getProperties();
				if (props!=null && props.length >0) {
					// The loop stops at the first IPv4Address property; the cast assumes its value
					// object is a String array.
					for(int i=0;discoveryAddresses == null && i<props.length;i++) {
						Property next = props[i];
						if (next.getName().equals("IPv4Address")) {
							discoveryAddresses = (String[])next.getValueObject();
						}
					}
				}
			}
		}
		// An empty address array is handled the same as no addresses, reporting status 1.
		if (discoveryAddresses != null && discoveryAddresses.length > 0) {
			//create a TPCDiscoveryFrameworkProcess for the addresses provided
			new TPCDiscoveryFrameworkProcess(
					Arrays.asList(discoveryAddresses), discoveryAttributes, listener, discoveryID);
		}
		else {
			logger_m.log(Level.WARNING, "No IP addresses were specified for discovery.");
			//1 = no addresses provided
			listener.discoveryComplete(discoveryID, 1);
		}
		logger_m.exiting(CLASSNAME, "discover");
		
		//return the discoveryID so that the caller can match completion or
		//status messages reported via the listener
		return discoveryID;
	}

	@Override
	public DiscoveryModuleDefinition getModuleDefinition() {
		return moduleDefinition_m;
	}

	private void instantiateApplianceExtensions() {
	}

	//a QueueElement that creates a discovery process for each IP address provided
	class TPCDiscoveryFrameworkProcess implements QueueElement {

		private List discoveryAddressList_m = null;
		private BasicDiscoveryModuleAttributes attributes_m = null;
		private IDiscoveryStatusListener listener_m = null;
		private String discoveryID_m = null;
		
		public TPCDiscoveryFrameworkProcess(List addressList,
				BasicDiscoveryModuleAttributes discoveryAttributes,
				IDiscoveryStatusListener listener,
				String discoveryID) {
			discoveryAddressList_m = addressList;
			attributes_m = discoveryAttributes;
			listener_m = listener;
			discoveryID_m = discoveryID;
		}
		
		@Override
		public void process(int arg0) {
			//create a TpcDiscoveryProcess for each address that can be resolved
			int total = discoveryAddressList_m.size();
			for(int index=0;index<total;index++) {
				String nextAddress = (String)discoveryAddressList_m.get(index);
				try {
					// Host names are replaced by their resolved textual IP address before a
					// process is created.
					nextAddress = InetAddress.getByName(nextAddress).getHostAddress();
				} catch (UnknownHostException uhe) {
					logger_m.logp(Level.SEVERE, CLASSNAME, "getHostIpAddress", "UnknownHostException occurred while trying to resolve address: "+nextAddress);
					// An address that cannot be resolved is skipped without a process being
					// created, and the final completion status below is still 0.
					continue;
				}
				// Integer division: with 3 addresses this gives 0, 0, 0 and then 1 only for the
				// last, so the value is either 0 or 1, never a percentage between.
				int percentComplete = (index+1)/total;
				TpcDiscoveryProcess p = new TpcDiscoveryProcess(nextAddress, attributes_m, listener_m, discoveryID_m, percentComplete);
				TPCDiscoveryReferences_m.add(p);
			}
			//report success at the end of the list
			//of all addresses that will be processed (0 = completed successfully)
			listener_m.discoveryComplete(discoveryID_m, 0);
		}

		public String getDiscoveryID() {
			return discoveryID_m;
		}
		
	}
	
	class TpcDiscoveryProcess implements QueueElement {

		//available attributes
		private String discoveryAddress_m = null;
		private BasicDiscoveryModuleAttributes attributes_m = null;
		private IDiscoveryStatusListener listener_m = null;
		private String discoveryID_m = null;
		private int percentComplete_m = 0;
		
		public TpcDiscoveryProcess(String discoveryAddress,
				BasicDiscoveryModuleAttributes discoveryAttributes,
				IDiscoveryStatusListener listener,
				String discoveryID, int percentComplete) {
			discoveryAddress_m = discoveryAddress;
			attributes_m = discoveryAttributes;
			listener_m = listener;
			discoveryID_m = discoveryID;
			percentComplete_m = percentComplete;
		}
		
		@Override
		public void process(int arg0) {
			logger_m.log(Level.FINE, "Loading all TPC appliance extensions for discovery of address: "+discoveryAddress_m+".");
		}

		public String getDiscoveryID() {
			return discoveryID_m;
		}
	}
}
