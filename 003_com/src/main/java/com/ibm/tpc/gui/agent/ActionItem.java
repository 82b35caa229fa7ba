/*
 * Pairs any object with an enabled flag, enabled by default, and shows the object's own text.
 */
package com.ibm.tpc.gui.agent;

class ActionItem {

	Object obj;
	boolean enabled;

	ActionItem(Object o, boolean isEnable) {
		obj = o;
		enabled = isEnable;
	}

	ActionItem(Object o) {
		this(o, true);
	}

	public Object getObj() {
		return obj;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(boolean isEnable) {
		enabled = isEnable;
	}

	/**
	 * Replaces the held object with the string, so getObj then returns it.
	 */
	public void setText(String s) {
		obj = s;
	}

	public String toString() {
		return obj.toString();
	}
}
