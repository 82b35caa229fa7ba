package com.syrerio.itsrm.install;

import java.util.List;

/******************************************************************************
 * This abstract class is designed to hold code relating to a generic
 * remote operation on a List of items.
 * 
 ******************************************************************************/
public abstract class RemoteOperation implements Runnable
{
	protected List computers;

	/**
	 * Constructor 
	 * 
	 * Set up the list which is being operated on
	 */
	public RemoteOperation(List pComputers)
	{
		computers = pComputers;	
	}

	/**
	 * Do something on a computer.  To be implemented by subclasses.
	 */
	protected abstract void operateOn(RemoteComputer computer);

	/**
	 * Get the next computer in the list to do something on.  Removes
	 * the computer from the list.  Supports multi-threaded access.
	 */
	private RemoteComputer dequeue()
	{
		RemoteComputer result = null;

		synchronized(computers) // Only one thread can do this at the same time
		{
			// Checking the size and removing happen under one lock, so two threads can never take
			// the same computer.
			if (computers.size() > 0)
				result = (RemoteComputer)computers.remove(0);
		}
		
		return(result);
	}

	/**
	 * Work through the computers list dequeueing
	 * computers and operating on them until there are
	 * none left.
	 */
	public void run()
	{
		// General loop for operating on list elements
		RemoteComputer computer;
	    while ((computer = dequeue()) != null)
			operateOn(computer);
	}
}
