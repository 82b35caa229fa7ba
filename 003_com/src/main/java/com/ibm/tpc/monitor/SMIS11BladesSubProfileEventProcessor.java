/*
 * Tells the CIMOMElementEventProcessor base which CIM indications about CIM_LogicalModule
 * instances to use, and names the queue "BladesSubProfile". The mandatory filters use the
 * one-argument query form. The other filters repeat the same three events but pin each one to the
 * WQL language and the root/mcdata namespace, and each carries a nested one-argument query.
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.io.IOException;

public class SMIS11BladesSubProfileEventProcessor extends CIMOMElementEventProcessor {

	public SMIS11BladesSubProfileEventProcessor(EventCorrelatorFactory ecf) throws IOException {
		super(ecf);
	}

	/**
	 * The modification filter passes only when OperationalStatus changed, so updates to other
	 * properties of a module match none of these filters.
	 */
	protected SMISQuery[] getMandatoryFilters() {
		SMISQuery[] ret =
		{
			    new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_LogicalModule"),
			    new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_LogicalModule"),
			    new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_LogicalModule AND SourceInstance.CIM_LogicalModule::OperationalStatus <> PreviousInstance.CIM_LogicalModule::OperationalStatus")
		};
	return ret;
	}

	/**
	 * The outer WQL modification query compares the unqualified SourceInstance.OperationalStatus.
	 * The nested query keeps the class-qualified CIM_LogicalModule::OperationalStatus form used in
	 * getMandatoryFilters. Both match only when the status differs from PreviousInstance.
	 */
	protected SMISQuery[] getOtherFilters() {
		SMISQuery[] ret =
		{
			    // Creation of instances with source = CIM_LogicalModule
			    new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_LogicalModule", 
			                  "WQL", 
			                  "root/mcdata",
			                  new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_LogicalModule")),
		
			    // Deletion of instances with source = CIM_LogicalModule
			    new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_LogicalModule", 
			                  "WQL", 
			                  "root/mcdata",
			                  new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_LogicalModule")),
		
			    // Modification of instances with source = CIM_LogicalModule
			    new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_LogicalModule AND SourceInstance.OperationalStatus <> PreviousInstance.OperationalStatus", 
			                  "WQL", 
			                  "root/mcdata",
			                  new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_LogicalModule AND SourceInstance.CIM_LogicalModule::OperationalStatus <> PreviousInstance.CIM_LogicalModule::OperationalStatus"))
			    };
			return ret;
	}

	public String getQueueName() {
		return "BladesSubProfile";
	}
}
