/*
 * Stand-in for the JClass Swing components (com.klg.jclass.swing), which no public registry serves.
 */
package com.klg.jclass.swing;

import java.awt.Component;

/** A step of a wizard: the page it starts from and the page it goes to. */
public class JCWizardEvent extends java.util.EventObject {

	private final Component currentPage;
	private Component newPage;
	private final boolean forward;
	private boolean allowChange;

	public JCWizardEvent(Object source, Component currentPage, Component newPage, boolean forward,
			boolean allowChange) {
		super(source);
		this.currentPage = currentPage;
		this.newPage = newPage;
		this.forward = forward;
		this.allowChange = allowChange;
	}

	public Component getCurrentPage() {
		return currentPage;
	}

	public Component getNewPage() {
		return newPage;
	}

	public void setNewPage(Component page) {
		newPage = page;
	}

	public void setAllowChange(boolean allow) {
		allowChange = allow;
	}

	boolean isAllowChange() {
		return allowChange;
	}
}
