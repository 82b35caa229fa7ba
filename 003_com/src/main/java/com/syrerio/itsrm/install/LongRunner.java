package com.syrerio.itsrm.install;

/**
** Interface for executing long-running processes, that is,
** processes that we want to let the user know are running.
**
** @see			com.syrerio.itsrm.install.LongRunningProcess
*/
interface LongRunner
{
	/**
	** Runs a long-running process.
	*/
	void go();
	
	/**
	** Returns the true if the long-running process ran
	** successfully and false otherwise.
	*/
	boolean status();
}
