package com.ibm.tpc.sra.client;

/**
 * ExecResult. This class holds the data returned (if any) by an exec command.
 * */

public class ExecResult
{
	/**
	 * Only the return code is printed by toString; the output buffers may stay null when a command
	 * produced nothing.
	 */
	public short sReturnValue;
	public StringBuffer strStdout;
	public StringBuffer strStderr;
	public byte[] byteStdout;
	public byte[] byteStderr;


	public String toString()
	{
		return (Short.toString(sReturnValue));
	}
}
