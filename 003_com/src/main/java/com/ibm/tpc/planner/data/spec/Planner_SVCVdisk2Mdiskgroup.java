package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * This class represents an association between a SVC virtual disk (vdisk) and a mdisk group   
 *
 */
public class Planner_SVCVdisk2Mdiskgroup  implements Serializable{ 

	static final long serialVersionUID = -8598583001819844905L;
	
	private Planner_SVCVdisk vdisk;
	private Planner_Mdiskgroup mdiskgroup;

	public Planner_SVCVdisk2Mdiskgroup(){
	}

	public Planner_SVCVdisk2Mdiskgroup(Planner_SVCVdisk vdisk, Planner_Mdiskgroup mdiskgroup) {
		this.vdisk = vdisk;
		this.mdiskgroup = mdiskgroup;
		
		// Here we deplete the usable space in the group
		//
		if( vdisk != null && vdisk.getState( ) == 2 )
		{
			mdiskgroup.setNumberOfVolumes( mdiskgroup.getNumberOfVolumes( ) + 1 );
	        
	        // If thin-provisioned we have to account for 
	        // size related consumption in virtual capacity
	        //
	        if( vdisk.isThinProvisioned( ) == true )
	        {
	        	mdiskgroup.setVirtualCapacity( mdiskgroup.getVirtualCapacity( ) - vdisk.getSize( ) );

	            // rsize is size times percent divided by 100 in long arithmetic and truncates, for
	            // example 1000 at 25% gives 250 and 999 at 33% gives 329.
	            long rsize = vdisk.getSize( ) * vdisk.getRsizePercent( ) / 100;
	        	mdiskgroup.setAvailableRealSpace( mdiskgroup.getAvailableRealSpace( ) - rsize );
	        }
	        // if thick-provisioned, take up real space
	        //
	        else
	        	mdiskgroup.setAvailableRealSpace( mdiskgroup.getAvailableRealSpace( ) - vdisk.getSize( ) );
		}
	}
	
	/**
	 * Returns the Mdiskgroup 
	 * @return
	 */
	public Planner_Mdiskgroup getMdiskgroup() {
		return mdiskgroup;
	}
	
	/**
	 * Returns the vdisk
	 * @return
	 */
	public Planner_SVCVdisk getVdisk() {
		return vdisk;
	}
	
}
