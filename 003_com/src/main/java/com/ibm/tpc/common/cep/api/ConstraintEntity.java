/*
 * Groups a list of ConsolidatedConstraint objects under a type string; toString prints them
 * comma-separated in brackets, and clone copies the list deeply by cloning each constraint.
 */
package com.ibm.tpc.common.cep.api;

import com.ibm.tpc.util.json.JSONAbleFields;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConstraintEntity implements JSONAbleFields, Serializable 
{
	private String type;
	private List<ConsolidatedConstraint> consolidatedConstraints = null;
	
	public ConstraintEntity()
    {
	}
	
	/**
	 * The list is stored as given, not copied, so later changes to it show through this entity.
	 */
	public ConstraintEntity(String type, List<ConsolidatedConstraint> consolidatedConstraints)
    {
		this.type = type;
		this.consolidatedConstraints = consolidatedConstraints;
	}

	public String getType() 
    {
		return type;
	}

	public void setType(String type) 
    {
		this.type = type;
	}

	public List<ConsolidatedConstraint> getConsolidatedConstraints() 
    {
		return consolidatedConstraints;
	}

	public void setConsolidatedConstraints(List<ConsolidatedConstraint> consolidatedConstraints) 
    {
		this.consolidatedConstraints = consolidatedConstraints;
	}

	/**
	 * With type "pool" and two constraints the output is "pool:[a,b]", where a and b are their
	 * toString results; a null or empty list gives "pool:[]".
	 */
	public String toString()
    {
		String string = type + ":[";
		
		int i = 0;
		if (consolidatedConstraints != null) {
			for (ConsolidatedConstraint c : consolidatedConstraints) {
				// i counts the constraints written so far, so a comma goes before each one but the
				// first.
				if (i != 0)	string += ",";
				string += c.toString();
				i++;
			}
		}
		
		string += "]";
		
		return string;
	}
	
	public ConstraintEntity clone()
    {
		ConstraintEntity entity = new ConstraintEntity();
		
		entity.setType(getType());
		
		List<ConsolidatedConstraint> consolidatedConstraints = new ArrayList<ConsolidatedConstraint>();
		// When the source list is null the new list is dropped and the clone's list stays null, so
		// null and empty stay distinct.
		if (getConsolidatedConstraints() != null) {
			for (ConsolidatedConstraint constraint : getConsolidatedConstraints()) {
				consolidatedConstraints.add(constraint.clone());
			}
			entity.setConsolidatedConstraints(consolidatedConstraints);
		}
		
		return entity;
	}
}
