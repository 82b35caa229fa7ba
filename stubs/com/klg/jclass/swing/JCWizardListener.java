/*
 * Stand-in for the JClass Swing components (com.klg.jclass.swing), which no public registry serves.
 */
package com.klg.jclass.swing;

/**
 * Told of a wizard's steps. In the Begin calls and finished, canceled and help a listener may refuse
 * with setAllowChange(false); in nextBegin it may choose another page with setNewPage.
 */
public interface JCWizardListener extends java.util.EventListener {

	void nextBegin(JCWizardEvent event);

	void nextComplete(JCWizardEvent event);

	void previousBegin(JCWizardEvent event);

	void previousComplete(JCWizardEvent event);

	void finished(JCWizardEvent event);

	void canceled(JCWizardEvent event);

	void help(JCWizardEvent event);
}
