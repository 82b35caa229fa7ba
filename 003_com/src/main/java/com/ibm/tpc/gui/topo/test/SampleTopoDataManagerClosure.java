/*
 * Background test thread that sleeps ten seconds, then asks the manager's data object to simulate
 * a status change for subsystem0.
 */
package com.ibm.tpc.gui.topo.test;

class SampleTopoDataManagerClosure extends Thread
{
  private final SampleTopoDataManager manager;

  SampleTopoDataManagerClosure(SampleTopoDataManager manager)
  {
    this.manager = manager;
  }

  public void run()
  {
    try
    {
      System.out.println("Thread 'simulateDataChange_SubsystemStatus' sleep!");
      Thread.sleep(10000L);
      System.out.println("Thread 'simulateDataChange_SubsystemStatus' wake up!");
      String[] str = { "subsystem0" };
      this.manager.data.simulateDataChange_SubsystemStatus(str);
    }
    catch (Exception e)
    {
      // An interrupt during the sleep also lands here, so the simulated change is skipped and the
      // thread just ends.
      e.printStackTrace();
    }
  }
}
