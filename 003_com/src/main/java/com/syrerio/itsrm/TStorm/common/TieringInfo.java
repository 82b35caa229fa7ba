/*
 * Holds the tiering details of one entity of a subsystem (Easy Tier setting and status, tier, disk
 * count and capacities) and chains entries through tiNext into a singly linked list, which
 * Packable code walks with getNext and setNext. equals compares only the value fields of one node,
 * while clone copies the node and every node after it.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packable;

import java.io.Serializable;

public class TieringInfo implements Serializable, Packable, Cloneable {

    private static final long serialVersionUID = -9215410854168121923L;
    
    /**
     * Link to the next entry; null marks the end of the list.
     */
    public TieringInfo tiNext;
    public int subsystemId;
    public int entityId;
    public String easyTier;
    public String easyTierStatus;
    public String tier;
    public int diskCounts;
    /**
     * Boxed, so these capacities may be null; toString then prints "null" for them.
     */
    public Long tierCapacity;
    public Long tierFreeCapacity;
    
    /**
     * Writes each field on its own line, each followed by a newline; tiNext is not followed, so
     * only this node is shown.
     */
    public String toString(){
    	StringBuffer tieringInfoString = new StringBuffer();
    	tieringInfoString.append(subsystemId);
    	tieringInfoString.append("\n");
    	tieringInfoString.append(entityId);
    	tieringInfoString.append("\n");
    	tieringInfoString.append(easyTier);
    	tieringInfoString.append("\n");
    	tieringInfoString.append(easyTierStatus);
    	tieringInfoString.append("\n");
    	tieringInfoString.append(tier);
    	tieringInfoString.append("\n");
    	tieringInfoString.append(diskCounts);
    	tieringInfoString.append("\n");
    	tieringInfoString.append(tierCapacity);
    	tieringInfoString.append("\n");
    	tieringInfoString.append(tierFreeCapacity);
    	tieringInfoString.append("\n");
    	return tieringInfoString.toString();
    }
    
    public boolean equals(Object that) {
		if (this == that)
			return true;
		if (that == null)
			return false;
		// Exact class match, so a subclass instance never equals a TieringInfo.
		if (this.getClass() != that.getClass())
			return false;
	
		TieringInfo other = (TieringInfo) that;
		// subsystemId, entityId and tiNext are not compared, so two nodes for different entities
		// with the same tier data are equal.
		if (diskCounts != other.diskCounts) {
			return false;
		}
		
		// Null-safe comparison: two nulls count as equal, but null against a value does not.
		if (easyTier == null) {
			if (other.easyTier != null)
				return false;
		} else if (!easyTier.equals(other.easyTier))
			return false;
		if (easyTierStatus == null) {
			if (other.easyTierStatus != null)
				return false;
		} else if (!easyTierStatus.equals(other.easyTierStatus))
			return false;
		if (tier == null) {
			if (other.tier != null)
				return false;
		} else if (!tier.equals(other.tier))
			return false;
		if (tierCapacity == null) {
			if (other.tierCapacity != null)
				return false;
		} else if (!tierCapacity.equals(other.tierCapacity))
			return false;
		if (tierFreeCapacity == null) {
			if (other.tierFreeCapacity != null)
				return false;
		} else if (!tierFreeCapacity.equals(other.tierFreeCapacity))
			return false;
		return true;
    	
	}
    
    /**
     * Returns the next element in the linked list.
     * 
     * @return the next element in the linked list.
     */
    public Packable getNext() {
        return tiNext;
    }

    /**
     * Sets the next linked list element.
     * 
     * @param next
     *            the next linked list element.
     */
    public void setNext(Packable next) {
        // Casts, so passing a Packable that is not a TieringInfo throws ClassCastException.
        tiNext = (TieringInfo) next;
    }
    
    /**
     * Clones this TieringInfo object together with the rest of the linked list.
     * 
     * @return a clone
     */

    public Object clone() {
        TieringInfo copy = null;
        try {
            // super.clone copies fields shallowly; the Strings and Longs are immutable, so sharing
            // them is harmless.
            copy = (TieringInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this exception cannot occur here; it is rethrown
            // unchecked to keep the signature free of it.
            throw new InternalError(e.toString());
        }
        if (tiNext != null) {
            // Clones the rest of the chain recursively, so the copy never shares nodes with the
            // original; a list of n nodes recurses n levels deep.
            copy.tiNext = (TieringInfo) tiNext.clone();
        }
        return copy;
    }

}
