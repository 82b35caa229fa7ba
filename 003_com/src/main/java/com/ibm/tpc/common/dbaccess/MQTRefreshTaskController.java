package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.common.api.IMQTRefresherService;

import java.util.Timer;

/**
 * Class for controlling the timer that schedules execution of a MQT refresh.
 */
class MQTRefreshTaskController
{
    private IMQTRefresherService.MQTRefreshType mqtType;
    private Timer mainMQTtimer = null;

    private MQTRefreshTaskController()
    {
        //this constructor is disallowed.
    }

    /**
     * On instantiation, a timer is tied to a particular type of MQT.
     * @param type
     */
    public MQTRefreshTaskController(IMQTRefresherService.MQTRefreshType type)
    { 
       this.mqtType = type;
    } 

    /**
     * @param delay In milliseconds
     */
    public void schedule(int delay) 
    {
        // A second call while a refresh is pending is ignored, so only one refresh runs per
        // controller until cancel() is called.
        if (mainMQTtimer == null)
        {
        	mainMQTtimer = new Timer();
        	mainMQTtimer.schedule(new MQTRefreshTask(mqtType), delay);
        }
        return;
    }

    public void cancel()
    {
        if (mainMQTtimer != null)
        {
            // Cancelling drops any refresh not yet run and ends the timer thread; a fresh Timer is
            // made on the next schedule().
            mainMQTtimer.cancel();
            mainMQTtimer.purge();
            mainMQTtimer = null;
        }
        return;
    }

    /**
     * Is there currently a MQT refresh scheduled for the MQT refresh task timer
     * tied to this object?
     * @return if an MQT refresh has been scheduled... returns true. Else false.
     */
    public boolean isScheduled()
    {
        // Stays true after the one-shot task has run, until cancel() is called.
        return (mainMQTtimer != null) ? true : false;
    }

}
