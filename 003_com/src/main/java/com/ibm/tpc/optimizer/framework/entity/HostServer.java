/*
 * Models a host's storage layout as two string-keyed maps: volume group to physical volumes, and
 * physical volume to storage volumes. The add methods create a list the first time a key is used
 * and then append to it. The lookup methods scan the maps to answer reverse questions, such as
 * which physical volume holds a storage volume. The constructor seeds volumeGroup with "default",
 * the same name addPhyVol2VolGrp uses when given a null group. The switch and port lists are only
 * stored and returned.
 */
package com.ibm.tpc.optimizer.framework.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

/**
 * Class to define a host server, of any type.
 *
 */
public class HostServer
extends Entity
implements HasPorts
{
	/**
	 * Starts as a one-element list. setVolumeGroup appends rather than replaces, so repeated names
	 * are kept.
	 */
	private List volumeGroup = null;
	private HashMap volGrp2PhyVolMap = new HashMap();
	private HashMap phyVol2StgVolMap = new HashMap();
	private List switchList = null;
	private List portList = null;


	public HostServer(long id, String name, short nameFormat, double threshold, OptimizerEntityMap iDb)
	throws Exception
	{
		super(id, name, nameFormat, threshold, iDb);
		String volGrp = new String("default");
		volumeGroup = new LinkedList();
		volumeGroup.add(volGrp);
	}

	public String getNodeType()
	{
		// Returns null for every host.
		return null;
	}

	public Iterator iterator()
	{
		//FYI, no need to implement this
		return null;
	}

	public void addPort(Port p)
	{
	}

	public List getVolumeGroup() {
		return volumeGroup;
	}

	public void setVolumeGroup(String volumeGroupName) {
		if (volumeGroup==null) {
			volumeGroup = new LinkedList();
		}
		volumeGroup.add(volumeGroupName);
	}

	public HashMap getVolGrp2PhyVolMap() {
		return volGrp2PhyVolMap;
	}

	//return all phyVol in a volGrp
	public List getPhyVolListFromVolGrp(String volGrp) {
		// Returns null, not an empty list, for a group that was never added.
		return (List) volGrp2PhyVolMap.get(volGrp);
	}

	public void setVolGrp2PhyVolMap(HashMap volGrp2PhyVolMap) {
		this.volGrp2PhyVolMap = volGrp2PhyVolMap;
	}

	public void addPhyVol2VolGrp(String phyVolStr, String volGrpStr) {
		if (volGrpStr ==null){
			volGrpStr = new String("default");
		}
		// A second add of the same physical volume to a group appends it again, so "hdisk1" added
		// twice to "vg1" appears twice.
		List phyVolList =(List)volGrp2PhyVolMap.get(volGrpStr);
		if (phyVolList==null)
		{
			phyVolList = new LinkedList();
			volGrp2PhyVolMap.put(volGrpStr,phyVolList);
		}
		phyVolList.add(phyVolStr);
	}

	public HashMap getPhyVol2StgVolMap() {
		return phyVol2StgVolMap;
	}

	//return all storage volumes attached to a phyVol
	public List getStgVolListFromPhyVol(String  phyVol) {
		// Returns null for an unknown physical volume.
		return (List)phyVol2StgVolMap.get( phyVol);
	}

	public void setPhyVol2StgVolMap(HashMap phyVol2StgVolMap) {
		this.phyVol2StgVolMap = phyVol2StgVolMap;
	}

	public void addStgVol2PhyVol(String stgVol, String phyVol) {
		List stgVolList = (List) phyVol2StgVolMap.get(phyVol);
		if (stgVolList==null)
		{
			stgVolList = new LinkedList();
			phyVol2StgVolMap.put(phyVol, stgVolList);
		}
		stgVolList.add(stgVol);
	}

	/*
	 * check whether a storageVol is attached to any physicalVolume of this host
	 * return true if found it.
	 */
	public boolean containsStgVol(String stgVol) {
		Iterator iter = phyVol2StgVolMap.keySet().iterator();
		while (iter.hasNext()) {
			String phyVol = (String)iter.next();
			List stgVolList = (List)phyVol2StgVolMap.get(phyVol);
			// Stops at the first physical volume whose list holds the name; the order of the scan
			// does not matter for a yes-or-no answer.
			if (stgVolList.contains(stgVol)) {
				return true;
			}
		}
		return false;
	}

	public List getSwitchList() {
		return switchList;
	}

	public void setSwitchList(List switchList) {
		this.switchList = switchList;
	}

	public List getPortList() {
		return portList;
	}

	public void setPortList(List portList) {
		this.portList = portList;
	}

	public TreeSet getAllStorageVolume() {
		TreeSet retSet = new TreeSet();
		Iterator iter = phyVol2StgVolMap.keySet().iterator();
		while (iter.hasNext()) {
			String phyVol = (String)iter.next();
			// The TreeSet sorts the names and drops duplicates, so a storage volume listed under
			// two physical volumes appears once.
			retSet.addAll((Collection)phyVol2StgVolMap.get(phyVol));
		}
		return retSet;
	}

	/*
	 * get physicalvolume associated with the given storage volume
	 */
	public String getPhysicalVolumeFromStorageVolume(String srcVol) {
		// HashMap iteration order is unspecified, so if a storage volume sits under several
		// physical volumes, which one is returned is not fixed. A result of null means it was not
		// found; getVolGrpFromPhyVol below behaves the same way.
		Iterator iter = phyVol2StgVolMap.keySet().iterator();
		while (iter.hasNext()) {
			String phyVol = (String)iter.next();
			if (((List)phyVol2StgVolMap.get(phyVol)).contains(srcVol)) {
				return phyVol;
			}
		}
		return null;
	}

	/*
	 * get volumegroup associated with given physicalVolume
	 */
	public String getVolGrpFromPhyVol(String phyVol) {
		Iterator iter = volGrp2PhyVolMap.keySet().iterator();
		while (iter.hasNext()) {
			String volGrp = (String)iter.next();
			if (((List)volGrp2PhyVolMap.get(volGrp)).contains(phyVol)) {
				return volGrp;
			}
		}
		return null;
	}

}//end HostServer
