/*
 * Test thread that sleeps ten seconds, then simulates an invalid change for other0 through the
 * manager's data object.
 */
package com.ibm.tpc.gui.topo.test;

class SampleTopoDataManagerClosure8 extends Thread
{
  private final SampleTopoDataManager manager;

  SampleTopoDataManagerClosure8(SampleTopoDataManager manager)
  {
    this.manager = manager;
  }

  public void run()
  {
    try
    {
      System.out.println("Thread 'simulateDataChange_InvalidOther' sleep!");
      Thread.sleep(10000L);
      System.out.println("Thread 'simulateDataChange_InvalidOther' wake up!");
      String[] str = { "other0" };
      // The manager's data field is read only after the sleep, so it must be set by then.
      this.manager.data.simulateDataChange_InvalidOther(str);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
