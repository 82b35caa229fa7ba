/*
 * Registers a weak reference to each Logger and Tracer with the shared LeakTracker queue; once the
 * object is garbage collected, the reference's close closes any resource still open and reports a
 * leak once for each distinct creation stack. The resources, the closed flag and a creation stack
 * are captured when the reference is built, because the object itself can no longer be reached
 * when close runs.
 */
package com.ibm.srm.utils.logging.impl;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.leaktracker.CloseableResource;
import com.ibm.srm.utils.runtime.leaktracker.CloseableWeakReference;
import com.ibm.srm.utils.runtime.leaktracker.LeakTracker;

import java.lang.ref.ReferenceQueue;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * {@link LoggerAndTracerLeakTracker} is responsible for tracking garbage collection of loggers and tracers and making sure
 * their resources are all closed. This prevents file write handle and memory leaks.
 */
public class LoggerAndTracerLeakTracker 
{	
	private static final String className = LoggerAndTracerLeakTracker.class.getSimpleName();
	/**
	 * Leak reports are written through this component tracer.
	 */
	private static ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.LEAK_TRACKER);
	
	private static class LoggerWeakReference<T extends Logger> extends CloseableWeakReference<T>
	{
		/**
		 * Creation stacks of logger leaks already reported; shared by all logger references so
		 * that each creation site is reported only once.
		 */
		private static HashSet<Throwable> loggerLeaks = new HashSet<Throwable>();
		
		private CloseableResource[] closeables = null;
		private Throwable stackTrace = null;
		private AtomicBoolean closed;
	
		public LoggerWeakReference(T logger, ReferenceQueue<? super T> queue)
		{
			super(logger, queue);
			// Captured now because the logger is unreachable by close time; handlers added to it
			// later are not seen.
			this.closeables = logger.getCloseableResources();
			this.closed = logger.isClosed();
			// Records the call stack of this construction, which for a Logger runs inside its
			// constructor and so points at the code that created it.
			this.stackTrace = new Throwable("Logger creation stack trace " );
		}
		
		public void close()
		{
			String methodName = "close";
			if(closeables != null)
			{
				boolean leaked = false;
				for(CloseableResource closeable:closeables)
				{
					// A shared handler is judged by its owner's closed flag, because its own
					// isClosed turns true only after its last user returns it; closing it here
					// returns this owner's use. Other resources are judged by their own state.
					if((closeable instanceof ReusableCloseableFileHandler && !this.closed.get()) || 
							(!(closeable instanceof ReusableCloseableFileHandler) && !closeable.isClosed()) )
					{
						leaked = true;
						try
						{
							closeable.close();
						}
						catch(Throwable t)
						{
	
						}
					}
				}
				
				
				// encountered also records this stack, so later leaks from the same creation site
				// are not reported again.
				if(leaked && !encountered(loggerLeaks, stackTrace))
				{
					tracer.error(className, methodName, "Logger leak detected", stackTrace);
				}
			}
		}
	}
	
	private static class TracerWeakReference<T extends Tracer> extends CloseableWeakReference<T>
	{	
		private static HashSet<Throwable> tracerLeaks = new HashSet<Throwable>();
		
		private CloseableResource[] closeables = null;
		private Throwable stackTrace = null;
		private AtomicBoolean closed;
		
		public TracerWeakReference(T tracer, ReferenceQueue<? super T> queue)
		{
			super(tracer, queue);
			this.closed = tracer.isClosed();
			this.closeables = tracer.getCloseableResources();
			this.stackTrace = new Throwable("Tracer creation stack trace " );
		}
		
		public void close()
		{
			String methodName = "close";
			
			if(closeables != null)
			{
				boolean leaked = false;
				for(CloseableResource closeable:closeables)
				{
					// Same test as for loggers: the tracer's closed flag for shared handlers, each
					// resource's own state otherwise.
					if((closeable instanceof ReusableCloseableFileHandler && !this.closed.get()) || 
							(!(closeable instanceof ReusableCloseableFileHandler) && !closeable.isClosed()) )
					{
						leaked = true;
						
						try
						{
							closeable.close();
						}
						catch(Throwable t)
						{
	
						}
					}
				}
				
				if(leaked && !encountered(tracerLeaks, stackTrace))
				{
					tracer.error(className, methodName, "Tracer leak detected", stackTrace);
				}
			}
		}
	}

	/**
	 * Track {@link Logger} for leaks when it is garbage collected
	 * @param logger
	 */
	protected static void track(Logger logger)
	{
		LoggerWeakReference<Logger> reference = new LoggerWeakReference<Logger>(logger, LeakTracker.getReferenceQueue());
		LeakTracker.track(reference);
	}
	
	/**
	 * Track {@link Tracer} for leaks when it is garbage collected
	 * @param tracer
	 */
	protected static void track(Tracer tracer)
	{
		TracerWeakReference<Tracer> reference = new TracerWeakReference<Tracer>(tracer, LeakTracker.getReferenceQueue());
		LeakTracker.track(reference);
	}
	
	/**
	 * Compares stack frames rather than identity because each reference makes its own Throwable,
	 * and objects created at the same call site yield equal frames; the stack is added when no
	 * match is found, null input returns false, and the set is locked because HashSet is not
	 * thread-safe.
	 */
	private static boolean encountered(HashSet<Throwable> set, Throwable t)
	{
		if(set!=null && t!=null)
		{
			StackTraceElement[] stack = t.getStackTrace();
			
			synchronized(set)
			{
				for(Throwable leak:set)
				{
					if(Arrays.equals(leak.getStackTrace(), stack))
						return true;
				}
				
				//Add if not already present
				set.add(t);
			}
		}
		
		return false;
	}
}
