/*
 * Optimization job handler that only sets its resource type to "z".
 */
package com.syrerio.itsrm.TStorm.server.svp;

import java.sql.Connection;

public class VolumeReclamationAnalysisJobHndlr extends OptimizationJobHndlr {
	
	public VolumeReclamationAnalysisJobHndlr(Connection dbc) {
		super(dbc);
		resourceType = "z";
	}

}
