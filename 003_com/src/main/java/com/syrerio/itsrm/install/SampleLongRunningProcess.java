/*
 * Runs a fixed ten-step fake task. process starts a LongRunningProcess and returns false; go steps
 * value from 1 to 10 with 40 ms pauses, updating ProgressPanel, then waits 500 ms and sets the
 * success flag that status returns.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

public class SampleLongRunningProcess extends InstallProcess implements LongRunner
{
	private  static int iteration = 0;
    private boolean success = false;
	private static int max = 0;
	private static int value = 0;

	boolean process()
	{
		new LongRunningProcess(this, this);
		return false;
	}

    public void go()
    {
		success = false;
		max = 10;
		ProgressPanel.setMaximum(max);
		value = 0;
		while(++value <= max)
		{
			MessageLog.logMessage("INS9901A", new Integer(value), new Integer(max));
            ProgressPanel.setValue(value);
		    try{
			    Thread.sleep(40);
		    } catch(InterruptedException e) {}
		}
        try{
           Thread.sleep(500L);
        }catch(InterruptedException ie){}
    	success = true;
    }

    public boolean status()
    {
      return success;
	}
}
