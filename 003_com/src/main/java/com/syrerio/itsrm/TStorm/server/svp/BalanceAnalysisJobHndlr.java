package com.syrerio.itsrm.TStorm.server.svp;

import java.sql.Connection;

/**
 * Performs balance analysis. Uses OptimizationJobHndlr.
 *
 */
public class BalanceAnalysisJobHndlr extends OptimizationJobHndlr {

	/*
	 * Constructors.
	 */

	/**
	 * Constructor. Creates a job handler for a balance analysis job.
	 *
	 * @param	dbc				A connection to the storage repository.
	 */
	public BalanceAnalysisJobHndlr(Connection dbc) {
		super(dbc);
		// Replaces the resource type set by the parent constructor, so this job runs under its own
		// resource type.
		resourceType = "x";
	}

}
