/*
 * Wraps a logical disk for getAB: the disk type picks an evaluator, which is given this holder.
 * getNext walks the disk's ChunkCollection chain through ccNext, wrapping each entry in a
 * ChunkCollectionHolder and returning null once the chain ends. The position is kept in the
 * collection field, so each call consumes one entry and nothing resets it.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

public class SimpleLogicalDiskHolder implements ReturnsABHolder
{
	private byte logicalDiskType;
	private ChunkCollection collection;

	public SimpleLogicalDiskHolder(LogicalDisk ld)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SimpleLogicalDiskHolder.class.getName(), "SimpleLogicalDiskHolder", "ld");

		logicalDiskType = ld.ldType;
		collection = ld.ldCollectionList;
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SimpleLogicalDiskHolder.class.getName(), "SimpleLogicalDiskHolder");
	}

	public ReturnsAB getNext()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SimpleLogicalDiskHolder.class.getName(), "getNext", "");
		
		ReturnsAB result;
		if (collection == null)
		{
			result = null;
		}
		else
		{
			result = new ChunkCollectionHolder(collection);
			// Moving the field forward means later getNext calls continue with the next entry
			// rather than restarting.
			collection = collection.ccNext;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(SimpleLogicalDiskHolder.class.getName(), "getNext", result);

		return result;
	}

	public int[] getAB() throws StorageException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SimpleLogicalDiskHolder.class.getName(), "getAB", "");
		
		ReturnsAB result = null;

		// Type 2 uses MirrorEvaluator, type 8 uses StripeSetEvaluator, and types 0 and 1 share
		// ConcatenationEvaluator. Any other value, such as 4, raises STA0293E with the type as its
		// argument.
		switch (logicalDiskType)
		{
			case 2:
				result = new MirrorEvaluator(this);
				
				break;

			case 8:
				result = new StripeSetEvaluator(this);
				
				break;

			case 0:
			case 1:
				result = new ConcatenationEvaluator(this);
				
				break;

			default:
			{
				Object[] args = { new Integer(logicalDiskType) };

				if (TraceLogger.enableTrace)
					TraceLogger.exit(SimpleLogicalDiskHolder.class.getName(), "getAB");

				throw new StorageException("STA0293E", args);
			}
		}

		int[] ab = result.getAB();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SimpleLogicalDiskHolder.class.getName(), "getAB", ab);

		return ab;
	}
}
