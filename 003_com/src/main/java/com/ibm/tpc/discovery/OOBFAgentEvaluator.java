package com.ibm.tpc.discovery;

/**
 * This class is used for evaluation and prioritization of Agent Data, retrieved for OOB Fabric Agent.
 * Two objects are compared by wwn first, then by mark, and at last by the
 * IP address of the agent.
 */

class OOBFAgentEvaluator implements Comparable {

	/** IP address of Fabric agent (actually SCSI/FC agent for OOB fabric agent) */
	private String IpAddress = null;
	/** wwn of node */
	private String wwn = null;
	/** type of node */
	private String type = null;
	/** ranking mark of this node, lower sorts first */
	private int mark;

	public OOBFAgentEvaluator(String IpAddress, String wwn, String type, int mark) {
		this.IpAddress = IpAddress;
		this.wwn = wwn;
		this.type = type;
		this.mark = mark;
	}

	public String getIpAddress() {
		return IpAddress;
	}

	public void setIpAddress(String address) {
		IpAddress = address;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public String getWwn() {
		return wwn;
	}

	public void setWwn(String wwn) {
		this.wwn = wwn;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Orders by wwn, then by mark with lower marks first, then by IP address. A null wwn or
	 * address throws NullPointerException, and so does passing anything other than this type, as a
	 * ClassCastException.
	 */
	public int compareTo(Object o) {
		OOBFAgentEvaluator agent = (OOBFAgentEvaluator) o;
		// evaluate wwn
		int rez = this.wwn.compareTo(agent.wwn);
		if (rez == 0) {
			// wwn equals - evaluate mark
			rez = (this.mark == agent.mark) ? 0 
				: ((this.mark < agent.mark) ? -1 : 1 );
			if (rez == 0) {
				// mark equals, evaluate IP address of the agent
				rez = this.IpAddress.compareTo(agent.IpAddress);	
			}
		}

		return rez;
	}
}
