package com.syrerio.itsrm.gui;

import com.klg.jclass.swing.JCWizard;
import com.klg.jclass.swing.JCWizardEvent;
import com.klg.jclass.swing.JCWizardListener;
import com.klg.jclass.swing.JCWizardPage;

import java.awt.BorderLayout;

/**
 * Subclasses JCWizard to provide some more functionality. Automatically
 * initializes the wizard pages with BorderLayout and with the given names,
 * and forwards wizard events to the current TJCWizardPage.
 * 
 */
public class TJCWizard extends JCWizard implements JCWizardListener {
	/**
	 * @param numOfPages
	 *            the number of pages in the wizard
	 * @param names
	 *            the names for the pages
	 */
	public TJCWizard(int numOfPages, String[] names) {
		// names must hold at least numOfPages entries.
		for (int i = 0; i < numOfPages; i++) {
			JCWizardPage page = new JCWizardPage(15);
			page.getContentPane().setLayout(new BorderLayout());
			page.setName(names[i]);
			add(page);
		}

	}

	/**
	 * Creates a wizard without pages; this wizard is not registered as its own listener here.
	 */
	public TJCWizard() {
		super();
	}

	/**
	 * Each callback casts the current page to TJCWizardPage, so every page reached through these
	 * events must be one; the page's return value decides whether the step is allowed.
	 */
	public void nextBegin(JCWizardEvent e) {
		e.setAllowChange(((TJCWizardPage) e.getCurrentPage()).nextBegin());
	}

	public void previousBegin(JCWizardEvent e) {
		e.setAllowChange(((TJCWizardPage) e.getCurrentPage()).previousBegin());
	}

	public void finished(JCWizardEvent e) {
		e.setAllowChange(((TJCWizardPage) e.getCurrentPage()).finished());
	}

	public void previousComplete(JCWizardEvent e) {
		e.setAllowChange(((TJCWizardPage) e.getCurrentPage()).previousComplete());
	}

	public void nextComplete(JCWizardEvent e) {
		e.setAllowChange(((TJCWizardPage) e.getCurrentPage()).nextComplete());
	}

	public void canceled(JCWizardEvent e) {
		e.setAllowChange(((TJCWizardPage) e.getCurrentPage()).canceled());
	}

	public void help(JCWizardEvent e) {
		e.setAllowChange(((TJCWizardPage) e.getCurrentPage()).help());
	}
}
