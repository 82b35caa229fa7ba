/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

/**
 * A mouse gesture of a chart: modifier keys (0 none, 1 Shift, 2 Ctrl) and the action it starts: 4
 * picks a data item (the pick listeners are told), 5 zooms by dragging, 0 turns a pie.
 */
public class EventTrigger {

	final int modifiers;
	final int action;

	public EventTrigger(int modifiers, int action) {
		this.modifiers = modifiers;
		this.action = action;
	}
}
