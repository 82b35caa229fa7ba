/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/** A mouse button with modifier keys (InputEvent masks) that starts a table action. */
public class MouseActionInitiator {

	private final int button;
	private final int modifiers;

	public MouseActionInitiator(int button, int modifiers) {
		this.button = button;
		this.modifiers = modifiers;
	}

	boolean matches(MouseEvent event) {
		int keys = InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.META_MASK | InputEvent.ALT_MASK;
		int pressed = event.getModifiers();
		return (pressed & button) != 0 && (pressed & keys) == modifiers;
	}
}
