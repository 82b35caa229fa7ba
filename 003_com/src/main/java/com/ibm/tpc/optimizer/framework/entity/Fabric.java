/*
 * Fabric entity that adds a WWN and two sorted sets, one of switches and one of zonesets, to the
 * Entity base. It is registered in the map through the Entity constructor. Because the sets are
 * TreeSets, added members must be mutually comparable, and members that compare equal are kept
 * only once.
 */
package com.ibm.tpc.optimizer.framework.entity;

import java.util.Set;
import java.util.TreeSet;

public class Fabric
extends Entity

{
	public String getWwn()
    {
        return wwn;
    }

    public boolean migrationOngoing = false;
	private String wwn = "";
	
	
	private Set switchSet = null;
	private Set zonesetSet = null;

	public Fabric(long id, String name, short nameFormat, String wwn, double threshold, OptimizerEntityMap iDb)
	throws Exception
	{
		super(id, name, nameFormat, threshold, iDb);
		this.wwn = wwn;
		switchSet = new TreeSet();
		zonesetSet = new TreeSet();
	}

	protected void setId()
	{
	}

	public void validate() throws Exception
	{
	}

	public Set getSwitchSet() {
		return switchSet;
	}

	public void addSwitchSet(Switch switchIn) {
		if (switchSet!=null) {
			switchSet.add(switchIn);
		}
		
	}

	public Set getZonesetSet() {
		return zonesetSet;
	}

	public void addZonesetSet(Zoneset zset) {
		if (zonesetSet!=null){
			zonesetSet.add(zset);
		}
		
	}
}
