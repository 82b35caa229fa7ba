package com.ibm.tpc.ep.base;

/**
 * launch may throw any Throwable, so callers must catch broadly.
 */
public interface IEPLauncher
{	
	/**
	 * Runs the whole EP handler.
	 */
	public void launch() throws Throwable;
}
