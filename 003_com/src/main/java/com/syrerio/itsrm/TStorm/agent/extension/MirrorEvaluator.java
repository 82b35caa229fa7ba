/*
 * Produces the getAB result used for logical disk type 2. It runs the inherited setAandN, sets n
 * to 1, and returns what secondPass gives.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

public class MirrorEvaluator extends DisjointEvaluator
{
	public MirrorEvaluator(ReturnsABHolder pHolder)
	{
		super(pHolder);
	}

	public int[] getAB() throws StorageException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(MirrorEvaluator.class.getName(), "getAB", "");
		
		setAandN();

		// Assigned after setAandN, so this fixed value, not whatever setAandN left, is in n when
		// secondPass runs.
		n = 1;

		int[] ab = secondPass();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(MirrorEvaluator.class.getName(), "getAB", ab);

		return ab;
	}
}
