package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_PortConnection implements Serializable {
	static final long serialVersionUID =  8384444936287802523L;

	private Planner_Port port = null;

	private String switchWWN = null;

	public Planner_PortConnection() {
		super();
	}

	public void setPort(Planner_Port newPort) {
		port = newPort;
	}

	public Planner_Port getPort() {
		return port;
	}

	public void setSwitchWWN(String switchWWN) {
		this.switchWWN = switchWWN;
	}

	public String getSwitchWWN() {
		return switchWWN;
	}

	/**
	 * Equality compares the port WWN and the switch WWN without regard to case; hashCode is
	 * consistent with it.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Planner_PortConnection))
			return false;
		// A null port, WWN or switch WWN equals only a null on the other side.
		Planner_PortConnection that = (Planner_PortConnection) o;
		return (sameIgnoreCase(wwnOf(this.port), wwnOf(that.port)) && sameIgnoreCase(this.switchWWN,
				that.switchWWN));
	}

	@Override
	public int hashCode() {
		return 31 * hashIgnoreCase(wwnOf(port)) + hashIgnoreCase(switchWWN);
	}

	private static String wwnOf(Planner_Port p) {
		return p == null ? null : p.getWWN();
	}

	private static boolean sameIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	private static int hashIgnoreCase(String s) {
		if (s == null)
			return 0;
		int h = 0;
		for (int i = 0; i < s.length(); i++)
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		return h;
	}
}
