package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.common.api.IMQTRefresherService;

import java.util.TimerTask;

/**
 * Class for the task the task scheduler should execute.
 */
class MQTRefreshTask extends TimerTask 
{
    private IMQTRefresherService.MQTRefreshType mqtType;

    public MQTRefreshTask(IMQTRefresherService.MQTRefreshType mqtType) 
    {
        this.mqtType = mqtType;
    }

    /**
     * On timer expiry, this will execute and perform MQT refreshes of type mqtType
     */
    public void run()
    {
        // Runs on the Timer thread and goes through the shared MQTRefresher instance.
        MQTRefresher.getInstance().performMQTRefresh(mqtType);
    }
}
