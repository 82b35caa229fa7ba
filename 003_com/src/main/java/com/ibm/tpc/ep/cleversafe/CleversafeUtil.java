/*
 * Gives device statuses a text label and a severity number, maps labels back to statuses, and
 * compares severities.
 */
package com.ibm.tpc.ep.cleversafe;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class CleversafeUtil {

	public static enum Status {
		OK("ok", 0), UNKNOWN("unconfigured", 1), WARNING("warning", 2), ERROR("error", 3);
	
		private final String label;
	
		private final int status;
	
		/**
		 * Keyed by label, so get("error") returns ERROR and an unknown label gives null.
		 */
		private static final Map<String, Status> lookup = new HashMap<String, Status>();
	
		static {
			for (Status s : EnumSet.allOf(Status.class))
				lookup.put(s.getStatus(), s);
		}
	
		private Status(String label, int status) {
			this.label = label;
			this.status = status;
		}
	
		@Override
		public String toString() {
			return this.label;
		}
	
		public String getStatus() {
			return this.label;
		}
	
		public int getValue() {
			return this.status;
		}
	
		public static Status get(String code) {
			Status status = lookup.get(code);
			return status;
		}
	
		/**
		 * True only for a strictly higher number, e.g. ERROR (3) over WARNING (2); equal statuses
		 * give false.
		 */
		public boolean isWorseStatus(Status s) {
			boolean retVal = false;
			if (getValue() > s.getValue())
				retVal = true;
			return retVal;
		}
	}

}
