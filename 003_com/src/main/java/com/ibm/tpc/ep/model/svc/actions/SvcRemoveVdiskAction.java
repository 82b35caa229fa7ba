package com.ibm.tpc.ep.model.svc.actions;

import com.ibm.tpc.ep.emulation.ConfigData;
import com.ibm.tpc.ep.model.actions.ModelAction;
import com.ibm.tpc.ep.model.actions.RemoveAction;
import com.ibm.tpc.ep.model.components.ModelComponent;
import com.ibm.tpc.ep.model.components.StorageContainerModelComponent;
import com.ibm.tpc.ep.model.svc.SvcFcPortComponent;
import com.ibm.tpc.ep.model.svc.SvcHostComponent;
import com.ibm.tpc.ep.model.svc.SvcIoGroupComponent;
import com.ibm.tpc.ep.model.svc.SvcLdiskComponent;
import com.ibm.tpc.ep.model.svc.SvcMdiskComponent;
import com.ibm.tpc.ep.model.svc.SvcMdiskGroupComponent;
import com.ibm.tpc.ep.model.svc.SvcNodeComponent;
import com.ibm.tpc.ep.model.svc.SvcStorageSystemComponent;
import com.ibm.tpc.ep.model.svc.SvcVCopyComponent;
import com.ibm.tpc.ep.model.svc.SvcVdiskComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes vdisks chosen by target component, host name, WWPN and filter, up to the "count" option.
 * It succeeds only if at least one vdisk was removed.
 */
public class SvcRemoveVdiskAction extends RemoveAction {
	public SvcRemoveVdiskAction() {
	}

	public boolean performAction(ModelComponent modelComponent, ConfigData configDataRequest) {
		boolean actionSucceeded = false;

		if (!configDataRequest.getAction().equals(ModelAction.Action.REMOVE)) {
			System.out.println("This is not a remove action.");
			return false;
		} else if (modelComponent == null) {
			System.out.println("Remove action requires a model where a vdisk will be removed.");
			return false;
		}
			
		// modelComponent is the target of the remove action - could be anything
		// from a storage system to a fc port
		ModelComponent component = modelComponent;
		String removeComponentType = null;
		int numVdisks = 1;
		String wwpn = null;
		String hostName = null;

		// Process the options
		for (String configOption : configDataRequest.getOptions().keySet()) {
			String value = configDataRequest.getOptions().get(configOption);

          if (configOption.equals("type")) {
            removeComponentType = value;
          } else if (configOption.equals("count")) {
            numVdisks = Integer.parseInt(value);
          } else if (configOption.equals("assignWWPN")) {
            wwpn = value;
          } else if (configOption.equals("assignHostName")) {
            hostName = value;
          }
        }

		
		// Verify a component type was specified
		if (removeComponentType == null) {
			System.out.println("The type of component to remove is required.");
			return false;
		} else if (!removeComponentType.equalsIgnoreCase("volume")
				   && !removeComponentType.equalsIgnoreCase("vdisk")
				   && !removeComponentType.matches("storage_*volume")) {
			System.out.println("The component type to remove is invalid: " + removeComponentType);
			return false;
		}

		// A count of 0 removes one vdisk; a negative count uses its absolute value
		if (numVdisks == 0) {
			numVdisks = 1;
		} else if (numVdisks < 0) {
			numVdisks = Math.abs(numVdisks);
		}
		
		List<SvcVdiskComponent> vdisksToRemove = null;
		List<SvcVdiskComponent> vdisksFromHost = null;
		List<SvcVdiskComponent> vdisksFromWwpn = null;

		/*
		 * Look for vdisks by host and/or wwpn. If neither is given, look for
		 * vdisks by component.
		 */
		if (hostName != null) {
			vdisksFromHost = findVdiskByHostname(component, hostName);
			if (vdisksFromHost == null) {
				vdisksFromHost = new ArrayList<SvcVdiskComponent>();
			}
		} 
		
		if (wwpn != null) {
			vdisksFromWwpn = findVdisksByWwpn(component, wwpn);
		}

		// With a host or WWPN given, the target component only narrows those lookups; it no longer
		// selects vdisks by itself.
		if (hostName == null && wwpn == null) {
			vdisksToRemove = findVdisksByComponent(component);
		} else {
			// One of these will be null if only wwpn or hostname is specified
			// as an option - this is how we know it wasn't specified
			vdisksToRemove = findCommonVdisks(vdisksFromHost, vdisksFromWwpn);
		}
		
		// If there's a filter, iterate through the list and only keep vdisks than
		// meet the filter criteria
		if (configDataRequest.getFilter() != null) {
			vdisksToRemove = filterVdisks(configDataRequest, vdisksToRemove);
		}

		// No matching host or port yields no list - treat it as no vdisks
		if (vdisksToRemove == null) {
			vdisksToRemove = new ArrayList<SvcVdiskComponent>();
		}
		
		if (vdisksToRemove.size() > numVdisks) {
			// subList is a view of the found list, which may be a list owned by a model component.
			// Removal below changes those components while this view is iterated.
			vdisksToRemove = vdisksToRemove.subList(0, numVdisks);
		}
		
		// Log the returned vdisks
		logVdisks(vdisksToRemove);

		// Remove the vdisks
		int numRemoved = removeVdisks(vdisksToRemove);
		// An empty selection reports failure even though nothing went wrong.
		if (numRemoved > 0) {
			actionSucceeded = true;
			System.out.println("Removed " + numRemoved + " vdisks.");
		}		

		return actionSucceeded;
	}

	private void logVdisks(List<SvcVdiskComponent> vdisks) {
		if (vdisks == null || vdisks.isEmpty()) {
			System.out.println("There are no vdisks.");
		} else {
			System.out.println("\nThere are " + vdisks.size() + " vdisks.");
			for (SvcVdiskComponent vdisk : vdisks) {
				System.out.println(vdisk.toString());
			}
		}
	}

    /*
     * Find vdisks assigned to the specified host and to the same 
     * component (io group, node or pool).
     */
    private List<SvcVdiskComponent> findVdiskByHostname(ModelComponent component, String hostName) {
        List<SvcVdiskComponent> hostVdisks = new ArrayList<SvcVdiskComponent>();

        // Find the host
        SvcHostComponent host = null;
        if (component instanceof SvcHostComponent) {
        	String name = ((SvcHostComponent) component).getName();
        	if (name != null && name.equals(hostName)) {
            	host = (SvcHostComponent) component;
        	}
        } else if (component instanceof SvcStorageSystemComponent) {
        	host = ((SvcStorageSystemComponent) component).getHost(hostName);
        } else if (component instanceof StorageContainerModelComponent) {
            StorageContainerModelComponent storageContainer = (StorageContainerModelComponent)component;
            // A storage container here is assumed to belong to an SVC storage system; the cast
            // fails otherwise.
            SvcStorageSystemComponent storageSystem = (SvcStorageSystemComponent)storageContainer.getTopLevelParentModelComponent();
            host = storageSystem.getHost(hostName);
        }

        if (host != null) {
        	// The host's own list is pruned in place below, so if getAllVdisks returns a live list
        	// this detaches vdisks from the host.
        	hostVdisks = host.getAllVdisks();

            // Remove vdisks that are not associated with the requested component
            if (!hostVdisks.isEmpty()) {
                // find out what component type if any we're looking for
                if (component instanceof SvcIoGroupComponent) {
                    // remove host vdisks associated with different io groups
                    for (int i = hostVdisks.size() - 1; i >= 0; i--) {
                        SvcIoGroupComponent vdiskIoGroup = (hostVdisks.get(i)).getIoGroup();
                        // Matching is by identity, not equals, so the component must be the same
                        // model object the vdisk refers to.
                        if (vdiskIoGroup != component) {
                            hostVdisks.remove(i);
                        }
                    }
                } else if (component instanceof SvcNodeComponent) {
                    // remove host vdisks associated with different node
                    for (int i = hostVdisks.size() - 1; i >= 0; i--) {
                        SvcNodeComponent vdiskNode = (hostVdisks.get(i)).getNode();
                        if (vdiskNode != component) {
                            hostVdisks.remove(i);
                        }
                    }
                } else if (component instanceof SvcMdiskGroupComponent) {
                    // remove host vdisks associated with different mdiskgroup
                    for (int i = hostVdisks.size() - 1; i >= 0; i--) {
                        List<SvcMdiskGroupComponent> vdiskMdiskGroups = (hostVdisks.get(i)).getAllMdiskGroups();
                        boolean foundMdiskGroup = false;
                        for (SvcMdiskGroupComponent mdiskgroup : vdiskMdiskGroups) {
                            if (mdiskgroup == component) {
                                foundMdiskGroup = true;
                                break;
                            }
                        }
                        if (!foundMdiskGroup) {
                            hostVdisks.remove(i);
                        }
                    }
                }
            }
        } else {
        	return null;
        }

        return hostVdisks;
    }
    
    /*
     * Find vdisks assigned to the specified wwpn and, for a pool,
     * to the same pool.
     */
    private List<SvcVdiskComponent> findVdisksByWwpn(ModelComponent component, String wwpn) {
        List<SvcVdiskComponent> wwpnVdisks = new ArrayList<SvcVdiskComponent>();

        // Find component's storage system
        SvcStorageSystemComponent storageSystem = null;
        SvcFcPortComponent fcPort = null;
        SvcNodeComponent node = null;
        if (component instanceof SvcStorageSystemComponent) {
            storageSystem = (SvcStorageSystemComponent) component;
        } else {
            // Any non-system component must sit under an SVC storage system, or this cast throws.
            storageSystem = (SvcStorageSystemComponent) component.getTopLevelParentModelComponent();
        }

        if (storageSystem != null) {
            fcPort = storageSystem.getFcPort(wwpn);
        }

        if (fcPort != null) {
        	node = fcPort.getNode();
        }

        if (node != null) {
        	wwpnVdisks = node.getAllVdisks();
        }
       
        // if the component is a pool, only keep vdisks in that pool
        if (component instanceof SvcMdiskGroupComponent && !wwpnVdisks.isEmpty()) {
            // remove vdisks associated with a different mdiskgroup
            for (int i = wwpnVdisks.size() - 1; i >= 0; i--) {
                List<SvcMdiskGroupComponent> vdisksMdiskGroups = (wwpnVdisks.get(i)).getAllMdiskGroups();
                boolean foundMdiskGroup = false;
                for (SvcMdiskGroupComponent mdiskgroup : vdisksMdiskGroups) {
                    if (mdiskgroup == component) {
                        foundMdiskGroup = true;
                        break;
                    }
                }
                if (!foundMdiskGroup) {
                    wwpnVdisks.remove(i);
                }
            }
        }

        return wwpnVdisks;
    }
    
    /*
     * Return the common members of two lists. If the host list is null, return
     * the wwpn list; if the wwpn list is null or empty, return the host list.
     */
    private List<SvcVdiskComponent> findCommonVdisks(List<SvcVdiskComponent> vdisksFromHost,
    		                                         List<SvcVdiskComponent> vdisksFromWwpn) {
    	List<SvcVdiskComponent> commonVdisks =  null;
    	
    	// If list1 is null, return list2. If list2 is null or empty,
    	// return list1.
    	if (vdisksFromHost == null) {
    		return vdisksFromWwpn;
    	} else if (vdisksFromWwpn == null || vdisksFromWwpn.isEmpty()) {
    		return vdisksFromHost;
    	}
    	
    	// Return the members of list1 contained in list2
    	commonVdisks = new ArrayList<SvcVdiskComponent>();
    	for (SvcVdiskComponent vdisk : vdisksFromHost) {
    		// contains uses equals; the result keeps the host list's order.
    		if (vdisksFromWwpn.contains(vdisk)) {
    	    	commonVdisks.add(vdisk);
    		}
    	}
    	
    	return commonVdisks;
    }

	/**
	 * For an unlisted component type, all vdisks of its top-level storage system are returned.
	 */
	private List<SvcVdiskComponent> findVdisksByComponent(ModelComponent component) {
		List<SvcVdiskComponent> vdisks = null;

        if (component instanceof SvcStorageSystemComponent) {

        	vdisks = ((SvcStorageSystemComponent) component).getAllVdisks();

        } else if (component instanceof SvcIoGroupComponent) {

        	vdisks = ((SvcIoGroupComponent) component).getAllVdisks();

        } else if (component instanceof SvcNodeComponent) {

        	vdisks = ((SvcNodeComponent) component).getAllVdisks();

        } else if (component instanceof SvcMdiskGroupComponent) {

        	vdisks = ((SvcMdiskGroupComponent) component).getAllVdisks();

        } else if (component instanceof SvcHostComponent) {

        	vdisks = ((SvcHostComponent) component).getAllVdisks();

        } else if (component instanceof SvcVdiskComponent) {

        	vdisks = new ArrayList<SvcVdiskComponent>();
        	vdisks.add((SvcVdiskComponent) component);
        	
        } else if (component instanceof SvcVCopyComponent) {
        	
        	vdisks = new ArrayList<SvcVdiskComponent>();
        	vdisks.add(((SvcVCopyComponent) component).getVdisk());
        	
        } else if (component instanceof SvcFcPortComponent) {

        	SvcNodeComponent node = ((SvcFcPortComponent) component).getNode();
        	// Assumes every port has a node; a port without one throws NullPointerException.
        	vdisks = node.getAllVdisks();

		} else {
            SvcStorageSystemComponent system = (SvcStorageSystemComponent)component.getTopLevelParentModelComponent();
            vdisks = system.getAllVdisks();
        }

        return vdisks;
	}
	
	// Iterate through the specified list and only keep vdisks that
	// meet the filter criteria
	private List<SvcVdiskComponent> filterVdisks(ConfigData config, List<SvcVdiskComponent> vdisksToFilter) {
		List<SvcVdiskComponent> filteredVdisks = null;
		
		if (vdisksToFilter == null) {
			return null;
		}
		
		filteredVdisks = new ArrayList<SvcVdiskComponent>();
		String filter = config.getFilter();
		for (SvcVdiskComponent vdisk : vdisksToFilter) {
			// Match against the selected component 
            if (config.getComponent().equals(ConfigData.Component.DELIVERYUNIT)) {
            	// Check vdisk
            	if (vdisk.matchesFilter(filter)) {
            		filteredVdisks.add(vdisk);
            		continue;
            	}
            } else if (config.getComponent().equals(ConfigData.Component.STORAGESYSTEM)) {
            	// Check the vdisk's storage system
            	SvcStorageSystemComponent system = (SvcStorageSystemComponent) vdisk.getTopLevelParentModelComponent();
            	if (system.matchesFilter(filter)) {
            		filteredVdisks.add(vdisk);
            		continue;
            	}
            } else if (config.getComponent().equals(ConfigData.Component.STORAGECONTAINER)) {
            	// Check this vdisk's io group
            	SvcIoGroupComponent ioGroup = vdisk.getIoGroup();
            	if (ioGroup.matchesFilter(filter)) {
            		filteredVdisks.add(vdisk);
            		continue;
            	}
            	
            	// Check all of the io group's nodes
            	List<SvcNodeComponent> nodes = ioGroup.getAllNodes();
            	for (SvcNodeComponent node : nodes) {
                	if (node.matchesFilter(filter)) {
                		filteredVdisks.add(vdisk);
                		break;
                	}
            	}
            	// This detects a node match from the loop above, so the pool check is skipped and
            	// no duplicate is added.
            	if (filteredVdisks.contains(vdisk)) {
            		continue;
            	}
            	
            	// Check all of this vdisk's pools
            	List<SvcMdiskGroupComponent> mdiskGroups = vdisk.getAllMdiskGroups();
            	for (SvcMdiskGroupComponent mdiskGroup : mdiskGroups) {
            		if (mdiskGroup.matchesFilter(filter)) {
                		filteredVdisks.add(vdisk);
                		break;
            		}
            	}
            } else if (config.getComponent().equals(ConfigData.Component.STORAGEPORT)) {
            	// Check all of this vdisk's ports
            	SvcIoGroupComponent ioGroup = vdisk.getIoGroup();
            	List<SvcNodeComponent> nodes = ioGroup.getAllNodes();
            	List<SvcFcPortComponent> ports = null;
            	for (SvcNodeComponent node : nodes) {
            		boolean vdiskAdded = false;
            		ports = node.getAllFcPorts();
            		for (SvcFcPortComponent port : ports) {
            			if (port.matchesFilter(filter)) {
            				filteredVdisks.add(vdisk);
            				vdiskAdded = true;
            				break;
            			}
            		}
            		if (vdiskAdded) {
            			break;
            		}
            	}
            } else if (config.getComponent().equals(ConfigData.Component.STORAGEUNIT)) {
            	/*
            	 * Check all mdisks and ldisks - mdisks belong to pools as well and ldisks belong to mdisks.
            	 */
            	SvcMdiskComponent mdisk = vdisk.getMdisk();
            	if (mdisk != null && mdisk.matchesFilter(filter)) {
            		filteredVdisks.add(vdisk);
            		continue;
            	}

            	List<SvcLdiskComponent> ldisks = null;
            	if (mdisk != null) {
                	ldisks = mdisk.getAllLdisks();
                	for (SvcLdiskComponent ldisk : ldisks) {
                		if (ldisk.matchesFilter(filter)) {
                    		filteredVdisks.add(vdisk);
                    		break;
                		}
                	}
            	}
            	if (filteredVdisks.contains(vdisk)) {
            		continue;
            	}

            	List<SvcMdiskGroupComponent> mdiskgroups = vdisk.getAllMdiskGroups();
            	List<SvcMdiskComponent> mdisks = null;
            	for (SvcMdiskGroupComponent mdiskgroup : mdiskgroups) {
            		// Examine this mdiskgroup's mdisks
            		mdisks = mdiskgroup.getAllMdisks();
            		boolean vdiskAdded = false;
            		for (SvcMdiskComponent mdisk2 : mdisks) {
            			if (mdisk2.matchesFilter(filter)) {
            				filteredVdisks.add(vdisk);
            				vdiskAdded = true;
            				break;
            			} else {
            				// Go to the ldisk level
            				ldisks = mdisk2.getAllLdisks();
            				for (SvcLdiskComponent ldisk : ldisks) {
            					if (ldisk.matchesFilter(filter)) {
            						filteredVdisks.add(vdisk);
            						vdiskAdded = true;
            						break;
            					}
            				}
            				if (vdiskAdded) {
                				break;
            				}
            			}
            		}
            		if (vdiskAdded) {
            			break;
            		}
            	}
            }
		}
		
		return filteredVdisks;
	}
	
	// Remove the vdisks in the list
	private int removeVdisks(List<SvcVdiskComponent> vdisks) {
		int vdisksRemoved = 0;
		SvcStorageSystemComponent system = null;
		SvcIoGroupComponent ioGroup = null;
		SvcNodeComponent node = null;
		List<SvcMdiskGroupComponent> mdiskGroups = null;
		List<SvcHostComponent> hosts = null;
		
		for (SvcVdiskComponent vdisk : vdisks) {
			// All links are read before any removal, since removing the vdisk from a component may
			// clear the vdisk's back-references.
			system = vdisk.getSystem();
			ioGroup = vdisk.getIoGroup();
			node = vdisk.getNode();
			mdiskGroups = vdisk.getAllMdiskGroups();
			hosts = vdisk.getAllHosts();

			// Remove the vdisk from all hosts, node, iogroup, mdiskgroup and the system
			for (SvcHostComponent host : hosts) {
				host.removeVdisk(vdisk);
			}
			
			for (SvcMdiskGroupComponent mdiskGroup : mdiskGroups) {
				mdiskGroup.removeVdisk(vdisk);
			}
			
			if (node != null) {
				node.removeVdisk(vdisk);
			}
			
			if (ioGroup != null) {
				ioGroup.removeVdisk(vdisk);
			}
			
			if (system != null) {
				system.removeVdisk(vdisk);
			}
			
			vdisksRemoved++;
		}
		
		return vdisksRemoved;
	}
}
