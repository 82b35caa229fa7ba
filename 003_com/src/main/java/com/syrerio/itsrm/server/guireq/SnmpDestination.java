package com.syrerio.itsrm.server.guireq;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

public class SnmpDestination implements Serializable, Cloneable {

	/**
	 * Same serialVersionUID value as SmtpSettings.
	 */
	static final long serialVersionUID = 9202222120889413319L;

	public String csSnmpServer; // SNMP server
	public int csSnmpPort; // port number
	public String csSnmpCommunity; // SNMP community


	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// A null argument throws NullPointerException here, and another type throws
		// ClassCastException.
		SnmpDestination other = (SnmpDestination) obj;
		// Server names match without regard to case, but community strings must match exactly.
		boolean result = Util.stringsEqualIgnoreCase(this.csSnmpServer, other.csSnmpServer) && 
				Util.stringsEqual(this.csSnmpCommunity, other.csSnmpCommunity) && 
				(this.csSnmpPort == other.csSnmpPort);
		return result;
	}
	
	/**
	 * Create a clone. Since the String members are immutable,
	 * a shallow clone suffices.  
	 *
	 * {@inheritDoc}
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (final CloneNotSupportedException e) {
			throw new RuntimeException(); // should not happen
		}
	}
}
