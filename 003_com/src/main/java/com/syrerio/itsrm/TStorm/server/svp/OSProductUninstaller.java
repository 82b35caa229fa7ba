/*
 * Removes a computer's records for a product code: codes 0, -1 and 1 first call
 * Ping.deleteComputer, then every code goes to ProbeResultsHndlr.deleteComputer, whose result is
 * returned.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.common.ProductUninstaller;
import com.syrerio.itsrm.logging.TraceLogger;

/**
 * OSProductUninstaller
 *
 */
public class OSProductUninstaller extends ProductUninstaller{

	/**
	 * OSProductUninstaller constructor.
	 * 
	 */
	public OSProductUninstaller() {
		super();
	}

	@Override
	public boolean uninstall(int computerID,byte productCode) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(OSProductUninstaller.class.getName(), "uninstall", "computerID, productCode");

		boolean ok = true;
		if ((productCode == 0) ||
			(productCode == -1) ||
			(productCode == 1))
            Ping.deleteComputer(computerID);
		ProbeResultsHndlr handler = new ProbeResultsHndlr();
		// This runs after the Ping check, so code 4 skips Ping but is passed to the handler as 1.
		if (productCode == 4)
			productCode = 1;
		ok = handler.deleteComputer(computerID, productCode); 

		if(TraceLogger.enableTrace) {
			TraceLogger.exit(OSProductUninstaller.class.getName(), "uninstall", ok );
		}
		return ok;
	}

}  //End class
