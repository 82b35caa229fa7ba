package com.ibm.tpc.gui.perf.monitor;

import com.syrerio.itsrm.gui.CreateOrEditDDI;

public class FabricPMCreateMonitor extends PMCreateMonitor {

	/**
	 * Constructor for a switch monitor
	 * 
	 * @param pDDI
	 */
	public FabricPMCreateMonitor(CreateOrEditDDI pDDI) {

		super(pDDI);
		// Set after super() so this device type takes the place of any value the base constructor
		// left; build(int) reads DDI.devType.
		DDI.devType = 2;
	}
}
