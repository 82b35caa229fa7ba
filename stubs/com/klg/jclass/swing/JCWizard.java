/*
 * Stand-in for the JClass Swing components (com.klg.jclass.swing), which no public registry serves.
 */
package com.klg.jclass.swing;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

/**
 * A wizard: pages (usually JCWizardPage) shown one at a time, in the order added, by name (the
 * page's name when it is added). The page buttons step through them, and the wizard listeners are
 * told of each step and may refuse it or choose the next page.
 */
public class JCWizard extends JPanel {

	private final CardLayout cards = new CardLayout();
	private final List<JCWizardListener> listeners = new CopyOnWriteArrayList<>();
	private final Map<Component, String> names = new HashMap<>();

	public JCWizard() {
		setLayout(cards);
	}

	protected void addImpl(Component page, Object constraints, int index) {
		String name = constraints instanceof String ? (String) constraints : page.getName();
		name = name != null ? name : "page" + System.identityHashCode(page);
		names.put(page, name);
		super.addImpl(page, name, index);
	}

	public void addWizardListener(JCWizardListener listener) {
		listeners.add(listener);
	}

	/** The page shown. */
	public Component getCurrentPage() {
		for (Component page : getComponents()) {
			if (page.isVisible()) {
				return page;
			}
		}
		return null;
	}

	private Component pageAfter(Component page, int step) {
		Component[] pages = getComponents();
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] == page) {
				int j = i + step;
				return j >= 0 && j < pages.length ? pages[j] : null;
			}
		}
		return null;
	}

	private void showPage(Component page) {
		cards.show(this, names.get(page));
	}

	/** Shows the page of the given name. */
	public void show(String name) {
		cards.show(this, name);
	}

	public void first() {
		cards.first(this);
	}

	/** Goes one page on (or to the page a listener chose), if no listener refuses. */
	public void next() {
		step(1);
	}

	/** Goes one page back, if no listener refuses. */
	public void previous() {
		step(-1);
	}

	private void step(int step) {
		Component current = getCurrentPage();
		JCWizardEvent begin = new JCWizardEvent(this, current, pageAfter(current, step), step > 0, true);
		for (JCWizardListener listener : listeners) {
			if (step > 0) {
				listener.nextBegin(begin);
			} else {
				listener.previousBegin(begin);
			}
		}
		Component target = begin.getNewPage();
		if (!begin.isAllowChange() || target == null || target.getParent() != this) {
			return;
		}
		showPage(target);
		JCWizardEvent complete = new JCWizardEvent(this, current, target, step > 0, true);
		for (JCWizardListener listener : listeners) {
			if (step > 0) {
				listener.nextComplete(complete);
			} else {
				listener.previousComplete(complete);
			}
		}
	}

	/** The Finish button: the listeners finish the work and close the wizard. */
	public void finish() {
		JCWizardEvent event = new JCWizardEvent(this, getCurrentPage(), null, true, true);
		for (JCWizardListener listener : listeners) {
			listener.finished(event);
		}
	}

	/** The Cancel button: the listeners undo and close the wizard. */
	public void cancel() {
		JCWizardEvent event = new JCWizardEvent(this, getCurrentPage(), null, false, true);
		for (JCWizardListener listener : listeners) {
			listener.canceled(event);
		}
	}

	/** The Help button. */
	public void help() {
		JCWizardEvent event = new JCWizardEvent(this, getCurrentPage(), null, false, true);
		for (JCWizardListener listener : listeners) {
			listener.help(event);
		}
	}
}
