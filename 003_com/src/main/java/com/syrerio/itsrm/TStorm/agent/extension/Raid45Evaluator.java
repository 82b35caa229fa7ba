/*
 * Produces the getAB result like the other evaluators, but decrements n after setAandN. If that
 * leaves zero, it throws StorageException STA0291E instead of calling secondPass.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

public class Raid45Evaluator extends DisjointEvaluator
{
	public Raid45Evaluator(ReturnsABHolder pHolder)
	{
		super(pHolder);
	}

	public int[] getAB() throws StorageException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Raid45Evaluator.class.getName(), "getAB", "");
		
		setAandN();

		n--;
		// Zero here means setAandN left 1, so secondPass is never reached with zero.
		if (n == 0)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(Raid45Evaluator.class.getName(), "getAB");

			throw new StorageException("STA0291E", (Object[])null);
		}

		int[] ab = secondPass();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Raid45Evaluator.class.getName(), "getAB", ab);

		return ab;
	}
}
