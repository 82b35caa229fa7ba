package com.ibm.srm.utils.logging.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Factory to manage usage of shared {@link ReusableCloseableFileHandler} instances across multiple loggers
 */
public class CloseableFileHandlerFactory {
	
	/**
	 * One lock per handler ID, created on demand; the concurrent map makes creating the lock
	 * itself thread-safe.
	 */
	private static final Map<String, Lock> lockMap = new ConcurrentHashMap<String, Lock>();
	
	/**
	 * Concurrent maps, since locks for different handler IDs do not exclude each other: every
	 * read and write of these two maps happens while holding the lock for that handler ID.
	 */
	private static final Map<String, CloseableFileHandler> handlerMap = new ConcurrentHashMap<String, CloseableFileHandler>();
	
	private static final Map<String, Integer> handlerUseCount = new ConcurrentHashMap<String, Integer>();
	
	/**
	 * Get a handler lazily after incrementing usage count
	 * @param handlerID
	 * @param trace
	 * @param pattern
	 * @return {@link ReusableCloseableFileHandler}
	 */
	public static CloseableFileHandler get(String handlerID, boolean trace, String pattern)
	{
		// Trace handlers get a "T" prefix so a trace and a log handler with the same ID never
		// share one file handler.
		String _handlerID = trace ? new StringBuilder("T").append(handlerID).toString() : handlerID; 
		return get(_handlerID, pattern, null, null, null, (filePattern, fileAppend, fileLimit, fileCount) -> {
			
			try
			{
				return new ReusableCloseableFileHandler(_handlerID, filePattern);
			}
			catch(IOException e)
			{
				// The lambda cannot throw a checked exception, so the IOException is wrapped and
				// reaches the caller unchecked.
				throw new UncheckedIOException(e);
			}
		});
	}
	
	/**
	 * Get a handler lazily after incrementing usage count
	 * @param handlerID
	 * @param trace
	 * @param pattern
	 * @param append
	 * @return {@link ReusableCloseableFileHandler}
	 */
	public static CloseableFileHandler get(String handlerID, boolean trace, String pattern, boolean append)
	{
		String _handlerID = trace ? new StringBuilder("T").append(handlerID).toString() : handlerID; 
		return get(_handlerID, pattern, append, null, null, (filePattern, fileAppend, fileLimit, fileCount) -> {
			
			try
			{
				return new ReusableCloseableFileHandler(_handlerID, filePattern, fileAppend);
			}
			catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
		});
	}
	
	/**
	 * Get a handler lazily after incrementing usage count
	 * @param handlerID
	 * @param trace
	 * @param pattern
	 * @param limit
	 * @param count
	 * @param append
	 * @return {@link ReusableCloseableFileHandler}
	 */
	public static CloseableFileHandler get(String handlerID, boolean trace, String pattern, int limit, int count, boolean append)
	{
		String _handlerID = trace ? new StringBuilder("T").append(handlerID).toString() : handlerID; 
		return get(_handlerID, pattern, append, limit, count, (filePattern, fileAppend, fileLimit, fileCount) -> {
			
			try
			{
				return new ReusableCloseableFileHandler(_handlerID, filePattern, fileLimit, fileCount, fileAppend);
			}
			catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
		});
	}
	
	/**
	 * Get {@link CloseableFileHandler} instance lazily after incrementing usage count
	 * @param handlerID
	 * @param pattern
	 * @param append
	 * @param limit
	 * @param count
	 * @param fileHandlerConstructor 
	 * @return {@link CloseableFileHandler}
	 */
	private static CloseableFileHandler get(String handlerID, String pattern, Boolean append, Integer limit, Integer count, FileHandlerConstructor fileHandlerConstructor)
	{
		// Only the first caller for an ID creates the handler, so later callers share it even if
		// they pass a different pattern, append, limit or count.
		CloseableFileHandler handler = null;
		Lock lock = lockMap.computeIfAbsent(handlerID, (k) -> new ReentrantLock());
		
		try 
		{
			lock.lock();

			// The use count starts at 1 for a new handler and goes up by 1 for each later caller;
			// a missing count is treated as 0 before adding 1.
			if(!handlerMap.containsKey(handlerID))
			{
				// If construction throws, nothing is stored and the lock is still released by the
				// finally block.
				handler = fileHandlerConstructor.createCloseableFileHandler(pattern, append, limit, count);
				handlerMap.put(handlerID, handler);
				handlerUseCount.put(handlerID, 1);
			}
			else 
			{
				int cnt = (handlerUseCount.get(handlerID) != null) ? (handlerUseCount.get(handlerID) + 1) : 1;
				handlerUseCount.replace(handlerID, cnt);
				handler = handlerMap.get(handlerID);
			}
		}
		finally
		{
			lock.unlock();
		}

		return handler;
	}
	
	/**
	 * @return true if all handler usage has ended i.e. handler instance should be closed, false otherwise
	 */
	public static boolean returnHandler(ReusableCloseableFileHandler handler)
	{
		// With no lock for the ID (never handed out, or already fully returned) the count is not
		// touched and false is returned.
		String handlerID = handler.getHandlerID();
		boolean closeHandler = false;
		
		Lock lock = lockMap.get(handlerID);
		if(lock != null)
		{
			try 
			{
				lock.lock();

				// Example: three users take the handler, so the count is 3; the first two returns
				// leave 2 and then 1, and the third reaches 0 and removes every entry for the ID.
				int cnt = (handlerUseCount.get(handlerID) != null) ? (handlerUseCount.get(handlerID) - 1) : 0;
				if(cnt == 0)
				{
					handlerMap.remove(handlerID);
					handlerUseCount.remove(handlerID);
					// After the lock is removed, a new get for the same ID creates a fresh lock
					// and a fresh handler.
					lockMap.remove(handlerID);
					
					closeHandler = true;
				}
				else 
				{
					handlerUseCount.replace(handlerID, cnt);
				}
			}
			finally
			{
				lock.unlock();
			}
		}
		
		return closeHandler;
	}	
	
	@FunctionalInterface
	private interface FileHandlerConstructor
	{
		public CloseableFileHandler createCloseableFileHandler(String pattern, Boolean append, Integer limit, Integer count);
	}
}
