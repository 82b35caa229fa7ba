package com.ibm.tpc.control;

import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.util.pool.IPoolableObjectFactory;

/**
 * This is a simple, generic implementer of IPoolableObjectFactory that provides
 * lifecycle support for a pooled ControlThread object.  Extension of this class is permitted to support custom object factories.
 */
public class ControlThreadFactory implements IPoolableObjectFactory
{
	
	protected TPCThreadPool ttpPool;
	
	/**
	 * One counter for each STATS_ index, 0 through 6. The array length must stay in step with
	 * those constants.
	 */
	protected long[] alRunStats = { 0, 0, 0, 0, 0, 0, 0 };
	
	/**
	 * Record the number of instances created.
	 */
	public final static short STATS_CREATE          = 0;
	
	/**
	 * Record the number of instances initialized.
	 */
	public final static short STATS_INITIALIZE      = 1;
	
	/**
	 * Record the number of instances activated.
	 */
	public final static short STATS_ACTIVATE        = 2;
	
	/**
	 * Record the number of instances validated, and validated successfully.
	 */
	public final static short STATS_VALIDATE_SUCC   = 3;

	/**
	 * Record the number of instances validated, but failed.
	 */
	public final static short STATS_VALIDATE_FAIL   = 4;

	/**
	 * Record the number of instances deactivated.
	 */
	public final static short STATS_DEACTIVATE      = 5;

	/**
	 * Record the number of instances closed.
	 */
	public final static short STATS_CLOSE           = 6;
	
	/**
	 * Constructor
	 * 
	 * @param pool TPCThreadPool that this factory is managing objects for.
	 */
	public ControlThreadFactory(TPCThreadPool pool)
	{
		this.ttpPool = pool;
	}

    /**
     * Allows users to set the pool to which the API objects will be returned. This method can be
     * used to initialize or change the pool for the factory. If users wish to replace a pool with a
     * new one, they should deactivate all objects from the old pool, set the new pool with this
     * method and then activate all the objects in the new pool.
     * 
     * @param pool the pool managing objects handled by this factory.
     */		
    public synchronized void setPool(TPCThreadPool pool)
    {
        this.ttpPool = pool;
    }

	/**
	 * Creates an instance of a TPCThread.
	 * 
	 * @return A newly created TPCThread.
	 */
	public Object create() 
	{
		// This test is always true, because a constructor never returns null.
		Object objRet = new ControlThread(this.ttpPool);
		if ( objRet != null )
			incrementRunStats(STATS_CREATE);
		return objRet;
	}

	/**
	 * Initializes a pooled TPCThread.
	 */
	public void initialize(Object poolableObj) 
	{
		((TPCThread) poolableObj).initialize();
		incrementRunStats(STATS_INITIALIZE);
	}

	/**
	 * Activates a pooled TPCThread.
	 */
	public void activate(Object poolableObj) 
	{
		incrementRunStats(STATS_ACTIVATE);
	}

	/**
	 * Validates that the pooled TPCThread is, in fact, still valid.
	 */
	public boolean validate(Object poolableObj) 
	{
		boolean bRet = ((TPCThread) poolableObj).validate();
		if ( bRet )
			incrementRunStats(STATS_VALIDATE_SUCC);
		else
			incrementRunStats(STATS_VALIDATE_FAIL);
		return bRet;
	}

	/**
	 * Deactivates a pooled TPCThread.
	 */
	public void deactivate(Object poolableObj) 
	{
		incrementRunStats(STATS_DEACTIVATE);
	}

	/**
	 * Closes a pooled TPCThread.
	 */
	public void close(Object poolableObj) 
	{
		((TPCThread) poolableObj).shutdown();
		incrementRunStats(STATS_CLOSE);
	}

	/**
	 * Returns running statistics for all objects managed by this factory.
	 * 
	 * @param bReset If true, the running statistics are reset.
	 * @return A long[] containing the running totals.  The elements are: 
	 *      <ol start="0">
	 *        <li>objects created
	 *        <li>objects initialized
	 *        <li>objects activated
	 *        <li>objects validated (success)
	 *        <li>objects validated (fail)
	 *        <li>objects deactivated
	 *        <li>objects closed
	 *      </ol>
	 */
	public synchronized long[] getRunningStatistics(boolean bReset) 
	{
		// The copy is taken before the reset, so the caller gets the totals as they were before
		// they were zeroed.
		long[] alTemp = alRunStats.clone();
		if ( bReset )
		{
			for (int i=alRunStats.length-1; i>=0; i--)
				alRunStats[i] = 0;
		}
	
		return alTemp;
	}

	/**
	 * Increments the specified running statistic.
	 * 
	 * @param sIndex Index of the statistic to be modified (0 - 6, inclusive).
	 */
	protected synchronized void incrementRunStats(short sIndex)
	{
		// An index outside 0..6 throws ArrayIndexOutOfBoundsException.
		this.alRunStats[sIndex]++;
	}

}
