/*
 * Produces the getAB result used for logical disk type 8. It runs the inherited setAandN and then
 * secondPass, with no change in between.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

public class StripeSetEvaluator extends DisjointEvaluator
{
	public StripeSetEvaluator(ReturnsABHolder pHolder)
	{
		super(pHolder);
	}

	public int[] getAB() throws StorageException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StripeSetEvaluator.class.getName(), "getAB", "");
		
		setAandN();

		// n is used as set by setAandN()
		int[] ab = secondPass();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(StripeSetEvaluator.class.getName(), "getAB", ab);

		return ab;
	}
}
