package com.syrerio.itsrm.request;

/**
 * This class is a way of speeding up reuse of certain objects.
 */
public class ReusableObjectPool {

	/**
	 * The pool is used as a stack. Slots below poolIndex hold returned objects, getObject pops the
	 * newest one, and returnObject ignores objects once every slot is full.
	 */
	private Object[] pool;
	private int poolIndex;
	
	public ReusableObjectPool( int poolSize )
	{
		pool = new Object[poolSize];
	}
	
	public synchronized Object getObject()
	{
		if ( poolIndex == 0 )
		{
			return null;
		}
		--poolIndex;
		return pool[poolIndex];
	}
	
	public synchronized void returnObject( Object object )
	{
		if ( poolIndex < pool.length )
		{
			pool[poolIndex] = object;
			++poolIndex;
		}
	}
}
