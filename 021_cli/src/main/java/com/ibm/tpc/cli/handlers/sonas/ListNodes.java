/*
 * Lists the nodes of a cluster as output rows, either for node ids the user names or for every
 * detectable node the disk service reports for a given cluster. execute asks getInstances for the
 * rows, adds them to the client's formatter, runs the generic options over them and then emits
 * output. getInstances reads the connection, quoting and selection parameters and calls the disk
 * service proxy. It then builds one MetaInstance per node, with full attributes in long mode and
 * dashes in short mode.
 */
package com.ibm.tpc.cli.handlers.sonas;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is used to handle meta client requests that list the nodes of a cluster.
 */
public class ListNodes extends BasicHandler implements CustomHandler {

	/**
	 * Each of these strings is both the key read from a node's attribute map and the name of the
	 * matching output property; DETECTABLE is only sent as a key in the lookup properties.
	 */
	private static final String ID= "ID";
	private static final String HOSTNAME= "HOSTNAME";
	private static final String DESCRIPTION= "DESCRIPTION";
	private static final String IPADDRESS= "IPADDRESS";
	private static final String ROLE= "ROLE";
	private static final String STATUS= "STATUS";
	private static final String DETECTABLE= "DETECTABLE";
	private static final String ISCACHE= "ISCACHE";
	
	/**
	 * Bit flags tested against the ROLE attribute, so one node can carry several roles at once.
	 */
	public static final short ROLE_INTERFACE= 1;
	public static final short ROLE_STORAGE= 2;
	public static final short ROLE_MANAGEMENT= 4;
    
	/**
	 * The formatter must hold all rows before the generic options run, because those options work
	 * on the items already collected.
	 */
	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc= (TpcCliClient) mm.getMotherProvider().getMetaClient();
		Formatter frm= tpcc.getFormatterObject();

		MetaClass mc= (MetaClass) mm.getParent();
		MetaMessageListener mml= tpcc.getListener();
		MetaInstance[] oinst= getInstances(mc, mml, mm, tpcc);
		if (oinst != null) {
			for (int i= 0; i < oinst.length; i++) {
				frm.addItem(oinst[i]);
			}
		}
		// if the user specified a filter parameter, filter the info objects
		processGenericOptions(mm, tpcc);
		// Output is produced only after filtering, and the success message is turned off
		// afterwards so only the listing is shown.
		tpcc.output();
		tpcc.setShowSuccess(false);
	}

	/**
	 * Returns null when no nodes or no attributes are found, so execute adds no rows; service
	 * errors are rethrown as MetaProcessException.
	 */
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {

		boolean longFlag= false;
		boolean nodeFlag = false;

		String password = mm.getParamByName("pwd").getValue();
		String userid = mm.getParamByName("user").getValue();
		String url = mm.getParamByName("url").getValue();
               
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		String cluster = mm.getParamByName("Cluster").getValue();
		String[] nodeArray= mm.getParamByName("Node").toArray();

		// If validation returns null, nodeArray becomes null and nodeFlag stays false, so the
		// cluster branch below is used instead.
		if ((nodeArray != null) && (nodeArray.length > 0)) {
			nodeArray= validateNodeIds(nodeArray, mm);
			if (nodeArray != null)
				nodeFlag= true;
		}

		// Only the exact string "true" selects long mode; any other value switches the command to
		// short mode.
		if ((mm.getParamByName("long").getValue()).equals("true")) {
			longFlag= true;
		} else {
			setShortMode(mm, tpcc);
		}

		String[] nodes= null;
		HashMap[] attMap= null;
		IDiskManagerService proxy= getDiskProxy(url, userid, password);
		try {
	    	// Explicit node ids take precedence over a cluster name; with neither given the
	    	// command fails with the generic no-arguments error.
	    	if ((nodeArray != null) && (nodeArray.length > 0)) {
	    		nodes= nodeArray;
	    	} else if ((cluster != null) && (cluster.length() > 0)) {
	    		HashMap nodeProps = new HashMap();
	    		// DETECTABLE set to 1 is passed as a lookup property when asking the service for
	    		// the cluster's nodes.
	    		nodeProps.put(DETECTABLE, new Short((short) 1));
	        	nodes = proxy.getNodesForCluster(cluster, nodeProps);
	    	} else {
	    		throw createMetaProcessException("generic.no_args", 14, tpcc);
	    	}
	    	if ((nodes == null) || (nodes.length == 0))
	    		return null;

        	// Attributes are also fetched for explicitly named nodes in short mode, where they
        	// serve only to drop nodes the service returned no attributes for.
        	if (longFlag || nodeFlag) {
           		attMap= proxy.getNodeAttributes(nodes);
        	}
        } catch (Exception e) {
           	throw createMetaProcessException(e, tpcc);
        }

        // attMap[i] is read as the attributes of nodes[i], so the returned array is treated as
        // index-aligned with the node list.
        if ((longFlag || nodeFlag) && (attMap == null)) {
        	return null;
        }

        ArrayList mises= new ArrayList(nodes.length);
        for (int i= 0; i < nodes.length; i++) {
        	// skip the entry if the given attribute was not found
        	if ((nodeFlag || longFlag) && attMap[i] == null) 
        		continue;
        	
    		// Every row gets the quoted node id; the remaining columns depend on the mode.
    		MetaInstance mis= new MetaInstance(mc, null, mml);
    		mis.addProperty(mc.getPropertyByName(ID), wrapString(nodes[i], qsch));
    		if (longFlag) {
    			String hostname = (String)attMap[i].get(HOSTNAME);
    			mis.addProperty(mc.getPropertyByName(HOSTNAME), wrapString(hostname, qsch));
    			String display_name = (String)attMap[i].get(DESCRIPTION);
    			mis.addProperty(mc.getPropertyByName(DESCRIPTION), wrapString(display_name, qsch));
    			String ipaddress = (String)attMap[i].get(IPADDRESS);
    			mis.addProperty(mc.getPropertyByName(IPADDRESS), wrapString(ipaddress, qsch));

    			Short roleInt = (Short)attMap[i].get(ROLE);
    			// A missing ROLE attribute counts as 0, which sets no bit and yields an empty role
    			// text.
    			short role = (roleInt != null) ? roleInt.shortValue() : 0;
    			StringBuffer roleString = new StringBuffer();
    			// Roles are joined with commas in the order interface, storage, management; for
    			// example role 5 (1 + 4) gives the interface and management messages separated by
    			// a comma.
    			if ((role & ROLE_INTERFACE) == ROLE_INTERFACE) {
    				roleString.append(tpcc.getMessage("sonas.interface"));
    			}
    			if ((role & ROLE_STORAGE) == ROLE_STORAGE) {
    				if (roleString.length() != 0) {
    					roleString.append(",");
    				}
    				roleString.append(tpcc.getMessage("sonas.storage"));
    			}
    			if ((role & ROLE_MANAGEMENT) == ROLE_MANAGEMENT) {
    				if (roleString.length() != 0) {
    					roleString.append(",");
    				}
    				roleString.append(tpcc.getMessage("sonas.management"));
    			}
    			mis.addProperty(mc.getPropertyByName(ROLE), wrapString(roleString.toString(), qsch));
    			
    			StringBuffer statusString = new StringBuffer();
       			Short statusInt = (Short)attMap[i].get(STATUS);
    			short status = (statusInt != null) ? statusInt.shortValue() : 0;
    			// Status 0, 1 and 2 map to the NORMAL, WARNING and ERROR messages, any other value
    			// to UNKNOWN; a missing status counts as 0 and shows as NORMAL.
    			switch (status) {
    			case 0:
    				statusString.append(tpcc.getMessage("NORMAL"));
    				break;
    			case 1:
    				statusString.append(tpcc.getMessage("WARNING"));
    				break;
    			case 2:
    				statusString.append(tpcc.getMessage("ERROR"));
    				break;
    			default:
    				statusString.append(tpcc.getMessage("UNKNOWN"));
					break;
    			}
    			mis.addProperty(mc.getPropertyByName(STATUS), statusString.toString());
    			
    			Short isCacheInt = (Short)attMap[i].get(ISCACHE);
    			// A missing ISCACHE attribute defaults to -1, which falls to the "-" branch just
    			// like any value other than 0 or 1.
    			short isCache = (isCacheInt != null) ? isCacheInt.shortValue() : -1;
    			StringBuffer isCacheString = new StringBuffer();
    			if (isCache == 0) {
    				isCacheString.append(tpcc.getMessage("LONG_NO"));
      			} else if (isCache == 1) {
      				isCacheString.append(tpcc.getMessage("LONG_YES"));
      			} else {
      				isCacheString.append("-");
      			}
      				
    			mis.addProperty(mc.getPropertyByName(ISCACHE), isCacheString.toString());
    		} else {
    			// In short mode every attribute column is a dash so each row still has the same
    			// set of properties.
    			mis.addProperty(mc.getPropertyByName(HOSTNAME), "-");
    			mis.addProperty(mc.getPropertyByName(DESCRIPTION), "-");
    			mis.addProperty(mc.getPropertyByName(IPADDRESS), "-");
    			mis.addProperty(mc.getPropertyByName(ROLE), "-");
    			mis.addProperty(mc.getPropertyByName(STATUS), "-");
    			mis.addProperty(mc.getPropertyByName(ISCACHE), "-");
    		}
    		mises.add(mis);
        }
        return (MetaInstance[]) mises.toArray(new MetaInstance[mises.size()]);
	}
	
	/**
	 * Delegates to the shared target validation of the base handler.
	 */
	private String[] validateNodeIds(String[] targets, MetaMethod mm) throws MetaProcessException {
		return validateTargets(targets, mm);
	}

}
