/*
 * processJob only delegates to the subclass's parse.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.discovery.interfaces.JobInfo;

public abstract class Parser 
{		
	public void processJob(JobInfo job)
	{
		parse(job);
	}
	
	protected abstract void parse(JobInfo job);
}
