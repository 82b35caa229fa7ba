package com.ibm.tpc.gui.fabric.zone;

import java.util.TimerTask;

/**
 * Periodically refreshes the token; cancels the timer once a refresh has failed.
 */
class ZoneCNSClosure13 extends TimerTask {
	
    private final ZoneCNS zoneCNS;

	/**
	 * Task run by the ZoneCNS refresh timer.
	 */
	ZoneCNSClosure13(ZoneCNS zoneCNS) {
        this.zoneCNS = zoneCNS;
    }

    public void run() {

    	// Once a refresh has failed, the whole timer is cancelled instead of only this task, so no
    	// further refresh attempts are made.
    	if (zoneCNS.refreshFailed) {
        	zoneCNS.refreshTimer.cancel();
        } else {
        	zoneCNS.refreshToken();
        }

    }

}
