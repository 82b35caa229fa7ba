/*
 * Serializable record of one agent's network address, listener port, computer ID, state, error
 * counters, install location, time zone and upgrade flag, held as public fields with no behavior.
 */
package com.syrerio.itsrm.server.guireq;

import java.io.Serializable;
import java.util.TimeZone;

public class AgentInfo implements Serializable {
	static final long serialVersionUID = 7241373515288964356L;

	public String hostAddress;
	public int listenerPort;
	public int computerID;
	public long timestamp;
	public byte state;
    public short connectionErrors;
	public String installLoc;
	public TimeZone timezone;
	public boolean upgradeRequired;
    public short consecutiveErrors;
}
