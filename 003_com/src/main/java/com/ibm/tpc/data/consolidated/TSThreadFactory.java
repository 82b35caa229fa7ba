package com.ibm.tpc.data.consolidated;

import com.syrerio.itsrm.common.TSThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory that creates TSThreads named with a prefix followed by a serial number.
 */
public class TSThreadFactory implements ThreadFactory
{
	/** The thread name prefix with a serial number to follow */
	private String prefix = null;

	/**
	 * An integer value to be appended to the tail of the naming prefix to be used
	 * to identify this thread.
	 */
	private AtomicInteger count = new AtomicInteger(0);
	
	/**
	 * Constructs an instance of TSThreadFactory
	 * 
	 * prfx  thread name prefix to be used by the factory to identify its threads
	 */
	public TSThreadFactory(String prfx)
	{
		prefix = prfx;
	}
	
	@Override
	public Thread newThread(Runnable r)
	{
		TSThread thread = new TSThread(r);
		StringBuilder sb = new StringBuilder(prefix);
		sb.append("-");
		// addAndGet is atomic, so numbering starts at 1 and threads created concurrently still get
		// distinct numbers.
		sb.append(count.addAndGet(1));
		thread.setName(sb.toString());
		
		return thread;
	}
}
