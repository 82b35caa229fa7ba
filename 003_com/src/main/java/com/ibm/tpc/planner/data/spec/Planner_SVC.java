package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.planner.data.PlannerData;

import java.io.Serializable;

/**
 * This class represents a SVC subsystem as a discoverable service  
 *
 */
public class Planner_SVC extends Planner_Subsystem implements Serializable {
	
	static final long serialVersionUID = -6856385624114593983L;
	
	/**
	 * @param id
	 */
	public Planner_SVC(int id) {
		super(id);
	}
	
	/**
	 * Retrieves the mdisk groups associated to this SVC from the Mdisks group
	 * elements in the planner lookup. The planner data for the SVC will not
	 * have the group elements associated with it : they will be in the
	 * lookup only 
	 * @param data - the PlannerData object containing all the data for this server
	 * @return the SVC's mdisk groups elements contained in the planner data's 
	 * lookup
	 */
	public Planner_Mdiskgroup [] getMdiskGroups( PlannerData data ) {
		// The groups are looked up in the given PlannerData rather than held by this object, so
		// the result depends on which data set is passed; a null data throws NullPointerException.
		return data.getAssociatedMdiskgroups( this );
	}
	
}
