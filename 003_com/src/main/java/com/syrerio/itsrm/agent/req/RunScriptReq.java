/*
 * Script-run request that adds the arguments, a file extension and the script content as an array
 * of byte arrays.
 */
package com.syrerio.itsrm.agent.req;

public class RunScriptReq extends RunReq {
	/**
	 * The subtype is RUN_SCRIPT.
	 */
	
	static final long serialVersionUID = 7705088255178800362L;
	
	public String[] scrArgv;
	public String scrExtension;	
	public byte[][] scrData;
}
