/*
 * Holds a Vsan's name, index, fabric WWN and switch WWN together with its active ZSet and a list
 * of inactive ones. The inactive list is created lazily on first read or add, and getAllZSets puts
 * both into one array. Equality and hashing use only the four identity fields, so two Vsan objects
 * with different zone sets can still be equal.
 */
package com.ibm.tpc.ep.snmp.bean;

import java.util.ArrayList;

public class Vsan {
	String name;
	int index;
	private String fabricWwn;
	private String switchWWN;

	ZSet activeZSet;
	/**
	 * Null until getInactiveZSets or setInactiveZSet creates it; setInactivezZSets assigns the
	 * caller's list to this field.
	 */
	ArrayList<ZSet> inactivezZSets;

	public String getFABRIC_WWN() {
		return this.fabricWwn;
	}

	public void setFABRIC_WWN(String fABRIC_WWN) {
		this.fabricWwn = fABRIC_WWN;
	}

	public ZSet getActiveZSet() {
		return activeZSet;
	}

	public void setActiveZSet(ZSet zSet) {
		this.activeZSet = zSet;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setInactivezZSets(ArrayList<ZSet> zSets) {
		this.inactivezZSets = zSets;
	}

	public ArrayList<ZSet> getInactiveZSets() {
		if (inactivezZSets == null)
			inactivezZSets = new ArrayList<ZSet>();
		return this.inactivezZSets;
	}

	/**
	 * Appends to the inactive list, creating the list if needed, rather than replacing anything.
	 */
	public void setInactiveZSet(ZSet zSet) {
		getInactiveZSets().add(zSet);
	}

	public String getSwitchWWN() {
		return switchWWN;
	}

	public void setSwitchWWN(String switchWWN) {
		this.switchWWN = switchWWN;
	}

	/**
	 * The active set is placed first, followed by the inactive sets in list order, so two inactive
	 * sets give a length-3 array. With no list, or an empty one, the array has one element, and
	 * that element is null when no active set was given.
	 */
	public ZSet[] getAllZSets() {
		ZSet[] allZSets = null;
		if (null == inactivezZSets) {
			allZSets = new ZSet[1];
		} else
		{
			allZSets = new ZSet[inactivezZSets.size()+1];
			System.arraycopy(inactivezZSets.toArray(),0,allZSets,1,(inactivezZSets.toArray()).length);
		}
		allZSets[0] = activeZSet;
		return allZSets;

	}
	/**
	 * Mixes the same four fields that equals compares, so equal objects hash alike; zone sets are
	 * left out of both.
	 */
	@Override 
	  public int hashCode() {
	     final int prime = 31;
	     int result = 1;
	     result = prime * result + ((fabricWwn == null) ? 0 : fabricWwn.hashCode());
	     result = prime * result + index;
	     result = prime * result + ((name == null) ? 0 : name.hashCode());
	     result = prime * result + ((switchWWN == null) ? 0 : switchWWN.hashCode());
	     return result;
	 } 
	 @Override 
	 public boolean equals(Object obj) {
	     if (this == obj)
	         return true;
	     if (obj == null)
	     return false;
	     if (getClass() != obj.getClass())
	         return false;
	     Vsan other = (Vsan) obj;
	     if (fabricWwn == null) {
	         if (other.fabricWwn != null)
	            return false;
	     } else if (!fabricWwn.equals(other.fabricWwn))
	         return false;
	     if (index != other.index)
	         return false;
	     if (name == null) {
	         if (other.name != null)
	            return false;
	     } else if (!name.equals(other.name))
	         return false;
	     if (switchWWN == null) {
	         if (other.switchWWN != null)
	             return false;
	     } else if (!switchWWN.equals(other.switchWWN))
	         return false;
	     return true;
	 }
	  @Override
	  public String toString() {
		   return "Index: "+index+" name: "+name+" fabricWwn"+fabricWwn+" switchWWN:"+switchWWN;
  }
}
