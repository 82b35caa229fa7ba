/*
 * Defines a command contract: its INapiData parameter is set, fetched or parsed from Properties,
 * then execute runs the command and returns a String.
 */
package com.ibm.tpc.ep.common.command;

import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.model.INapiData;

import java.util.Properties;

public interface INAPICommand {
	public String execute() throws CommandFailedException, NAPIConnectionException;
	public void setParameter(INapiData parm);
	public INapiData getParameter(INapiData parm);
	/**
	 * Builds an INapiData from the given Properties for one task number, reporting failures as
	 * EPHdlrRunException.
	 */
	public INapiData parseInputParameter(Properties props, int taskNumber) throws EPHdlrRunException;
}
