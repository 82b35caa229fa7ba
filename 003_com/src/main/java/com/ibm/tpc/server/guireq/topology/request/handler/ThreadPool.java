package com.ibm.tpc.server.guireq.topology.request.handler;

import java.util.Iterator;
import java.util.Vector;

/**
 * Implementation of a thread pool class.
 */
public class ThreadPool
{

  /**
   * This holds the pool of available threads.
   */
  private Vector idleThreads = new Vector();
  
  /**
   * List of all threads, idle and busy.
   */
  private Vector threadPool = new Vector();
  
  /**
   * Queue of tasks waiting to be executed.
   */
  private Vector queue = new Vector();
  
  /**
   * The threads will be owned by a special 'ThreadPoolGroup'.
   * 
   */
  private static ThreadGroup group = new ThreadGroup("ThreadPoolGroup");
  
  /**
   * Defines time out for idle threads in this pool. When it is less or equal to 0, the idle threads won't be destroyed.
   */
  private long idleTimeout = 5*1000;

  /**
   * Maximum size of alive threads in this pool.
   */
  private int maxPoolSize = 5;
  
  /**
   * Minimum number of alive threads in this pool. Threads in this pool will continue to be kept after being idling until the idle timeout happens.
   */
  private int minPoolSize = 2;

  /**
   * Current threads counter in this pool
   */
  private int threadCounter = 0;
  
  /**
   * Priority of newly created threads.
   */
  private int priority = 5;
  
  /**
   * Internal counter which is used as ID for new threads.
   */
  private int cntr = 0;
  
  /**
   * Flag if this pool is already shut down.
   */
  private boolean shutdown = false;
  
  /**
   * The static instance of the default ThreadPool.
   */
  private static ThreadPool instance;
  
  /**
   * The default constructor.
   */
  public ThreadPool()
  {
    // Defaults: 2 threads kept, growth up to 5, idle timeout 5000 ms.
    this(2, 5);
  }

  /**
   * Return new internal ID for a new thread in this pool.
   * 
   * @return The new internal ID for a new thread in this pool.
   */
  private int getID()
  {
    // The ID only feeds thread names. After 1000000 it restarts at 0, so a later thread can repeat
    // an earlier name.
    cntr++;
    if (cntr > 1000000)
    {
      cntr = 0;
    }
    return cntr;
  }

  /**
   * Constructor.
   * 
   * @param minPoolSize minimum number of alive threads in this pool. Threads in this pool will continue to be kept after being idling until the idle timeout happens.
   * @param maxPoolSize maximum number of  alive threads in this pool.
   */
  public ThreadPool(int minPoolSize, int maxPoolSize) 
  {
    this(minPoolSize, maxPoolSize, 5000); // default idle timeout: 5sec. 
  }

  /**
   * Constructor.
   * 
   * @param minPoolSize minimum number of alive threads in this pool. Threads in this pool will continue to be kept after being idling until the idle timeout happens.
   * @param maxPoolSize maximum number of alive threads in this pool.
   * @param idleTimeout time out for idle threads in this pool. When it is less or equal to 0, the idle threads won't be destroyed.
   */
  public ThreadPool(int minPoolSize, int maxPoolSize, int idleTimeout) 
  {
    this.idleTimeout = idleTimeout;
    this.minPoolSize = minPoolSize;
    this.maxPoolSize = maxPoolSize;
    // minPoolSize workers start at once and sit idle, so the first tasks need not wait for a
    // thread to start.
    for (int i = 0 ; i < minPoolSize ; i++)
    {
      Worker worker = new Worker(this, "ThreadPool " + getID());
      idleThreads.add(worker);
      threadPool.add(worker);
      worker.start();
    }
  }
  
  /** 
   * How long will idle thread live?
   * 
   * @return time out value for idling threads in ms. -1 if they won't be removed at all.
   */
  public long getIdleTimeOutMs()
  {
    // Idle threads at or below minPoolSize wait with no timeout; only surplus idle threads time
    // out. With min 2 and 3 idle, each waits idleTimeout ms.
    return idleThreads.size() <= minPoolSize ? -1 : idleTimeout;
  }


  /**
   * Executes the given task, either directly, queued or blocked.
   * 
   * @param task Runnable task object.
   * @return true if task was executed.
   */
  public boolean execute(Runnable task)
  {
    return execute(task, true);
  }

  /**
   * Executes the given task, either directly, queued or blocked (depends on parameter).
   * 
   * @param task Runnable task object.
   * @return true if task was executed or queued.
   */
  public boolean execute(Runnable task, boolean enqueue)
  {
    return execute(task, enqueue, false);
  }

  /**
   * Executes the given task, either directly, queued, high priorized or blocked (depends on parameters).
   * 
   * @param task Runnable task object.
   * @return true if task was executed or queued.
   */
  public boolean execute(Runnable task, boolean enqueue, boolean highPriority)
  {
    // After shutdown no task is accepted, queued or not.
    if (shutdown)
    {
      return false;
    }
    
    synchronized (queue)
    {
      int totalIdle = idleThreads.size();

      // if at least one thread is idle and less than idleCount threads waiting, bind this request to some thread
      if (totalIdle > 0 && queue.size() < totalIdle)
      {
        queue.add(task);
        queue.notifyAll();
        return true;
      }

      // ok, all threads are busy, is there still enough threads left in the pool (dynamically grow)
      // maxPoolSize -1 means have no limit
      if (maxPoolSize == -1 || threadPool.size() <= maxPoolSize || highPriority)
      {
        Worker worker = new Worker(this, "ThreadPool " + getID());
        // The task is set before start, so the new worker runs it at once without touching the
        // queue. The worker is never put in idleThreads here.
        worker.task = task;
        worker.start();
        threadPool.add(worker);
        return true;
      }
      
      // enqueue on request of the calling method
      if (enqueue)
      {
        queue.add(task);
        // Wake waiters only if some are idle. Busy workers take queued tasks in taskCompleted when
        // they finish.
        if (totalIdle > 0)
        {
          queue.notifyAll();
        }
        return true;
      }
      
      // over max, no enqueueing allowed --> no execution
      return false;
    }
  }

  /**
   * Return the thread group used in this pool.
   * 
   * @return The thread group used in this pool.
   */
  public ThreadGroup getGroup()
  {
    return group;
  }
  
  
  /**
   * This method is called by a completed task. If there is a waiting
   * thread it wakes it and returns true else it puts it back in the
   * queue of waiting threads.
   */
  public boolean taskCompleted(Worker worker, boolean timeout)
  {
    // After shutdown every worker gets false and ends its loop.
    if (shutdown)
    {
      return false;
    }
    
    synchronized (queue)
    {
      // Tasks in queue anyway?
      if (queue.size() > 0)
      {
        // The worker leaves the idle list and gets the oldest queued task handed to it directly.
        idleThreads.remove(worker);
        worker.task = (Runnable) queue.remove(0);
        return true;
      }

      // no more tasks in queue
      // Should we destroy the thread because of idle-timeout and minPoolSize?
      if (timeout && threadPool.size() > minPoolSize)
      {
        idleThreads.remove(worker);
        threadPool.remove(worker);
        return false;
      }

      // ok, thread goes into idle pool
      // maxPoolSize -1 means have no limit
      if (maxPoolSize == -1 || threadPool.size() <= maxPoolSize)
      {
        // A waiting worker calls this again and again, so it is added only once.
        if (!idleThreads.contains(worker))
        {
          idleThreads.add(worker);
          return true;
        }
        return true;
      }
      
      // false makes the calling worker stop.
      return false;
    }
  }


  /**
   * Removes a thread from the threadPool.
   *
   * @param worker The thread to remove from the threadPool.
   */
  private void removeThread(Worker worker)
  {
    synchronized (queue)
    {
      if (worker != null && threadPool != null)
      {
        threadPool.remove(worker);
      }
    }
  }


  /**
   * Completely shutdown this ThreadPool. All threads are destroyed, all queued tasks are ignored.
   */
  public void shutdown()
  {
    // Repeated calls return at once.
    if (shutdown)
    {
      return;
    }
    
    synchronized (queue)
    {
      shutdown = true;
      
      // Shutdown all threads softly
      if (threadPool != null)
      {
        Iterator iter = threadPool.iterator();
        while (iter.hasNext())
        {
          Worker worker = (Worker) iter.next();
          // Workers are only flagged. A running task is not interrupted, and each worker leaves
          // once it checks the flag.
          worker.alive = false;
        }
        
        // removeThread checks for null, because workers still call it after this point.
        threadPool = null;
      }
      
      // notify them, to ensure that they'll die
      if (idleThreads != null && idleThreads.size() > 0)
      {
        // Wake the waiting idle workers so they see alive false and leave.
        queue.notifyAll();
      }
      
      idleThreads = null;
    }
  }

  
  
  /**
   * This is a Worker thread which handles incomming tasks.
   */
  private class Worker extends Thread 
  {
    private boolean alive = true;
    private ThreadPool pool;
    private Runnable task;

    public Worker(ThreadPool owner)
    {
      this(owner, "ThreadPool");
    }

    public Worker(ThreadPool owner, String name)
    {
      super(owner.getGroup(), name);
      pool = owner;
      // Daemon threads, so the pool never keeps the JVM alive.
      setDaemon(true);
    }


    /**
     * Call this method to get a task from the queue.
     */
    private Runnable waitForTask()
    {
      // this is protecting the idle+busy thread pool collections
      synchronized (pool.queue)
      {
        // look for work if this thread is not shut down
        while (alive)
        {
          // first see if we have the condition that a new task
          // was pulled right from the pool (and stored in local variable). 
          if (task != null)
          {
            // This task was handed over directly by execute or taskCompleted. It is cleared so it
            // runs only once.
            Runnable tsk = task;
            task = null;
            return tsk;
          }

          // obtain a task from the queue
          alive = pool.taskCompleted(this, false);
        
          // if above statement failed, this thread is invalid from now
          if (alive)
          {
            if (task == null)
            {
              try
              {
                // about to wait for a task? Then maybe set up a timeout first, but only if
                // we have to care about the idle count.
                long idleTimeOut = pool.getIdleTimeOutMs();
                // A positive value means this thread is surplus to minPoolSize, so its wait is
                // bounded.
                if (idleTimeOut > 0)
                {
                  pool.queue.wait(idleTimeOut);
                  // Called with timeout true whether the wait ended by time or by notify. With an
                  // empty queue and more than minPoolSize threads, the worker is retired.
                  alive = pool.taskCompleted(this, true);
                }
                else
                {
                  // ok, ok, wait :)
                  pool.queue.wait();
                }

                // Loop back to pick up a task assigned while waiting.
                continue;
              }
              catch (InterruptedException e)
              {}
            }
          }
        } // while thread is alive
      } 
      // sync end

      return null;
    }


    /**
     * Here we execute the tasks.
     */    
    public void run()
    {
      // When ever a thread is available, take the task from somewhere and process. 
      while (alive)
      {
        // null comes back only when the worker is no longer alive.
        Runnable tsk = waitForTask();
        
        // no alive anymore because pool is shut down?
        if (!alive)
          break;
        
        // got a task?
        if (tsk != null)
        {
          // execute the task now
          try
          {
            tsk.run();
          }
          
          // throwable? That's quite bad, get the data please!
          catch (Throwable t)
          {
            // Any Throwable from a task is caught, so the worker survives and takes the next task.
            t.printStackTrace();
          }
        }
      }

      // An ending worker drops itself from the pool list.
      pool.removeThread(this);
    }
  }
}
