/*
 * Pairs each balancing state with a short code (0, 1 or 2) and converts codes back to states.
 */
package com.ibm.srm.dc.runtime.schedulebalancer;

/**
 * ScheduledJob extension enums
 *
 */
public class ScheduledJobEnums {

	
	public static enum AutomaticState {
		NOT_BALANCED((short) 0),
		BALANCED((short) 1),
		BALANCING((short) 2);
		
		private short value;

		private AutomaticState(short value) {
			this.value = value;
		}

		public short getValue() {
			return this.value;
		}
			
		
		/**
		 * Any code other than 0, 1 or 2, such as 5 or -1, matches no case and yields the
		 * NOT_BALANCED default.
		 */
		public static AutomaticState getStateFromValue(short value) {
			
			AutomaticState rez = AutomaticState.NOT_BALANCED;
			
			switch(value) {
				case 0:
					rez = AutomaticState.NOT_BALANCED;
					break;
				case 1:
					rez = AutomaticState.BALANCED;
					break;
				case 2:
					rez = AutomaticState.BALANCING;
					break;
			}
			
            return rez;
        }
	
	}
	
}
