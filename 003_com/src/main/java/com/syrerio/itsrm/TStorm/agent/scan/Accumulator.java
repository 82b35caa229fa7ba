/*
 * Defines one per-file statistics step. CuStatAccum chains these through ListElement.nextElement,
 * calls accumulate for each counted file, and calls finish once the scan root is left.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.common.ListElement;

public abstract class Accumulator extends ListElement 
{
	/**
	 * Constructor for Accumulator.
	 */
	public Accumulator() 
    {
        super();
    }

	public abstract void accumulate(Scanner scanner, FileAttributes info);
	
	public abstract void finish(CuStatResults results);
}
