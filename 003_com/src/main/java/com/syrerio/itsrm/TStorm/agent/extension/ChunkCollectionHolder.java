package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

/**
 * Utility class which provides the visibility for {@link ChunkCollection}.
 * It is really just a wrapper class to make the ChunkCollection information
 * available through the protocol that {@link ReturnsAB} specifies.
 */
public class ChunkCollectionHolder implements ReturnsABHolder
{
	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.agent.extension.ReturnsABHolder#getNext()
	 */
	public ReturnsAB getNext()
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ChunkCollectionHolder.class.getName(), "getNext", "");
		}
		ReturnsAB result;
		// Once the end of the chain is reached, every later call returns null.
		if (chunk == null)
		{
			result = null;
		}
		else
		{
			// Every chunk is represented by the same shared instance, so callers can only count
			// chunks, not tell them apart.
			result = ChunkReturnsAB.singleton;
			chunk = chunk.chkNextInCollection;
		}
		ReturnsAB traceResult = result;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ChunkCollectionHolder.class.getName(), "getNext", traceResult);
		}
		return traceResult;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.agent.extension.ReturnsABHolder#getAB()
	 */
	public int[] getAB() throws StorageException
	{		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ChunkCollectionHolder.class.getName(), "getAB", "");
		}
		ReturnsAB evaluator = null;
		// Types 2, 3 and 4 all share the RAID evaluator; any other type leaves evaluator null.
		switch (collectionType)
		{
			case 0:
				evaluator = new ConcatenationEvaluator(this);
				break;
			case 1:
				evaluator = new StripeSetEvaluator(this);
				break;
			case 2:
				/* fall through */
			case 3:
				/* fall through */
			case 4:
				evaluator = new Raid45Evaluator(this);
				break;
			case 5:
				evaluator = new MirrorEvaluator(this);
				break;
		}
		// An unknown collection type is reported as STA0292E together with the type value.
		if (evaluator == null)
		{
			Object[] args = { new Integer(collectionType) };
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ChunkCollectionHolder.class.getName(), "getAB");
			}
			throw new StorageException("STA0292E", args);
		}
		// The evaluator is given this holder and advances its chunk cursor, so getAB works only
		// once per holder.
		int[] traceResult = evaluator.getAB();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ChunkCollectionHolder.class.getName(), "getAB", traceResult);
		}
		return traceResult;
	}


	/**
	 * Constructor.
	 * @param cc the {@link ChunkCollection} to be held by this object.
	 */
	public ChunkCollectionHolder(ChunkCollection cc)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ChunkCollectionHolder.class.getName(),
							  "ChunkCollectionHolder", "cc");
		}
		// If there is no explicit chunk list, get one from the packed list.
		if (cc.ccChunkList == null && cc.ccPackedChunkList != null)
		{
			cc.ccChunkList = Chunk.unpackByCollection(cc.ccPackedChunkList);
			cc.ccPackedChunkList = null;
		}
		collectionType = cc.ccType;
		chunk = cc.ccChunkList;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ChunkCollectionHolder.class.getName(),
							 "ChunkCollectionHolder");
		}
	}


	private byte  collectionType;
	private Chunk chunk;
}
