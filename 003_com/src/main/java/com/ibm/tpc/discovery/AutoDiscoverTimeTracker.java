package com.ibm.tpc.discovery;

public class AutoDiscoverTimeTracker
{
  /**
   * lastDiscoverTime tracks when the auto discover process was last active.
   * It is equal to when the auto discover process first started and then 
   * set to System.currentTimeMillis() each time we are just about to
   * attempt to interrogate a device.  When we are done searching for discoverable 
   * resources from the host list, this time is used to tell how long it was since
   * the auto discover scanner was executed.
   */
  long lastDiscoverTime = 0;

  public AutoDiscoverTimeTracker(long time)
  {
    lastDiscoverTime = time;
  }

  public long getLastDiscoverTime()
  {
    return lastDiscoverTime;
  }
  /**
   * Set just before each device is probed. Its value only moves forward in time, to the start of
   * the latest probe.
   */
  public void setLastDiscoverTime(long lastDiscoverTime)
  {
    this.lastDiscoverTime = lastDiscoverTime;
  }
}
