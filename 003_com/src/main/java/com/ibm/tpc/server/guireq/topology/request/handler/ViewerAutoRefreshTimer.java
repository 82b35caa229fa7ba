package com.ibm.tpc.server.guireq.topology.request.handler;

import com.syrerio.itsrm.gui.GuiUtil;

/**
 * A timer which refreshes the whole viewer periodically.
 */ 
public class ViewerAutoRefreshTimer implements Runnable
{
  /**
   * Set to true when started.
   */
  private boolean alive = false;

  /**
   * Set to true when stopped.
   */
  private boolean stopped = false;

  /**
   * Timeout in ms. When this time is reached, a complete refresh occurs.
   */
  private int timeout = 60*1000;

  /**
   * The thread running this timer.
   */
  private Thread thread = null;

  /**
   * This is the requestor to use when auto-refresh fires.
   */
  private ViewerRequestDispatcher dispatcher;

  /**
   * Default constructor.
   * 
   * @param dispatcher The dispatcher calling the refreshes.
   */
  public ViewerAutoRefreshTimer(ViewerRequestDispatcher dispatcher)
  {
    this.dispatcher = dispatcher;
  }


  /**
   * Returns the current configured refresh timeout.
   * 
   * @return The current configured refresh timeout in seconds.
   */
  public int getTimeout()
  {
    // Stored in ms, returned in seconds: 60000 gives 60.
    return (timeout / 1000);
  }


  /**
   * Starts the thread used to run the timer.
   */
  public void start()
  {
    synchronized (this)
    {
      // alive stops a second timer thread from starting. It is cleared only when run ends.
      if (!alive)
      {
        alive = true;
        thread = new Thread(this);
        thread.setName(GuiUtil.getString("Topology Viewer - Autorefresh timer"));
        thread.setDaemon(true);
        thread.start();
      }
    }
  }


  /**
   * This is the main loop for this timer thread in which all refreshes are done.
   * This thread looks for notifications and than calls the refreshes.
   */
  public void run()
  {
    synchronized (this)
    {
      while (!stopped)
      {
        try
        {
          // wait releases the monitor. A notify from resetTimer or setTimeout ends it early, and a
          // refresh then runs at once unless stopped.
          wait(timeout);

          try
          {
            // timer is over, refresh now
            if (!stopped)
            {
              // The refresh runs while holding this monitor, so startTimer, stopTimer and
              // setTimeout block until it returns.
              dispatcher.refreshAllViews();
            }
          }
          catch (Throwable t)
          {
            // Errors from a refresh are caught so the timer thread keeps running.
            t.printStackTrace();
          }
        }
        catch (InterruptedException e)
        {
          // interrupted, check the stop flag again
        }
      }

      // Cleared under the lock, so a later start creates a fresh thread.
      alive = false;
    }
  }


  /**
   * Starts the timer.
   */
  public void startTimer()
  {
    synchronized (this)
    {
      stopped = false;
    }
    start();
  }


  /**
   * Restarts the timer.
   */
  public void resetTimer()
  {
    synchronized (this)
    {
      notify();
    }
    // Also clears stopped and starts the thread if it has ended.
    startTimer();
  }


  /**
   * Returns whether the timer is stopped.
   * 
   * @return true if the timer is stopped.
   */
  public boolean isStopped()
  {
    return stopped;
  }

  /**
   * Stops the timer.
   * <p>
   * This suspends the timer from auto-refreshing.
   */
  public void stopTimer()
  {
    // wake up the timer thread so that it ends its loop
    synchronized (this)
    {
      stopped = true;
      // Wakes the waiting timer thread, which sees stopped, skips the refresh and ends.
      notify();
    }
  }


  /**
   * Sets the current refresh timeout to a new value in seconds.
   * 
   * @param seconds the new timeout in seconds
   */
  public void setTimeout(int seconds)
  {
    synchronized (this)
    {
      // 30 seconds gives 30000 ms. 0 makes wait(0) block until notified, and a negative value
      // makes wait throw IllegalArgumentException.
      timeout = seconds * 1000;
      notify();
    }
  }
}
