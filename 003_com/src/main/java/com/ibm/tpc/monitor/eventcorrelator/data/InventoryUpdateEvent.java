/*
 * Defines an entity event whose only addition is a fixed event name assigned when constructed.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

public class InventoryUpdateEvent extends EntityEvent {

	
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	// Constructors
	public InventoryUpdateEvent() {
		// Assigns the inherited name field directly, since this constructor takes no arguments.
		super.eventName = "TPC_Inventory_Update_Event";
	}

	
}
