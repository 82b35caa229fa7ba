/*
 * Associates one IO group with one SVC. Both fields can be replaced through the setters.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class with IO group to SVC association
 * 
 *
 */
public class Planner_Iogroup2SVC implements Serializable {
    /**
     * Serialization id
     */
    static final long serialVersionUID = -8598588001819847905L;
    
    
    private Planner_SVC svc;
    private Planner_Iogroup iogrp;
    
    /**
     * Leaves both fields null, so callers must set them before reading.
     */
    public Planner_Iogroup2SVC()
    {
    	
    }

    /**
     * Takes the IO group first and the SVC second, which is the reverse of the field order.
     */
    public Planner_Iogroup2SVC(Planner_Iogroup ig, Planner_SVC s) {
        svc = s;
        iogrp = ig;
    }


	public Planner_Iogroup getIogrp() {
		return iogrp;
	}


	public void setIogrp(Planner_Iogroup iogrp) {
		this.iogrp = iogrp;
	}


	public Planner_SVC getSvc() {
		return svc;
	}


	public void setSvc(Planner_SVC svc) {
		this.svc = svc;
	}

    
}
