/*
 * Stand-in for the JClass Swing components (com.klg.jclass.swing), which no public registry serves.
 */
package com.klg.jclass.swing;

import com.klg.jclass.util.swing.JCBrace;
import com.klg.jclass.util.swing.JCSpring;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 * A page of a JCWizard: a content pane above a row of wizard buttons. The page's children are the
 * content pane, a separator, a gap and the button box (named "buttonbox"), in that order; the box
 * holds a brace, a spring that pushes the buttons right, then each button followed by a brace.
 * Button flags, added together: 1 Previous, 2 Next, 4 Finish, 8 Cancel, 16 Help.
 */
public class JCWizardPage extends JPanel {

	private static final int ALL_BUTTONS = 31;

	protected JPanel buttonBox;
	protected JButton nextButton;
	private JButton previousButton;
	private JButton finishButton;
	private JButton cancelButton;
	private JButton helpButton;

	public JCWizardPage() {
		this(ALL_BUTTONS);
	}

	public JCWizardPage(int buttonFlags) {
		super(new GridBagLayout());
		add(new JPanel(), constraints(0), 0);
		add(new JSeparator(), constraints(1));
		add(Box.createVerticalStrut(5), constraints(2));
		buttonBox = new JPanel();
		buttonBox.setName("buttonbox");
		buttonBox.setLayout(new BoxLayout(buttonBox, BoxLayout.X_AXIS));
		buttonBox.add(new JCBrace(5, 0));
		buttonBox.add(JCSpring.createHorizontalSpring());
		previousButton = button(buttonFlags & 1, "< Back", JCWizard::previous);
		nextButton = button(buttonFlags & 2, "Next >", JCWizard::next);
		finishButton = button(buttonFlags & 4, "Finish", JCWizard::finish);
		cancelButton = button(buttonFlags & 8, "Cancel", JCWizard::cancel);
		helpButton = button(buttonFlags & 16, "Help", JCWizard::help);
		add(buttonBox, constraints(3));
	}

	private static GridBagConstraints constraints(int row) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.weightx = 1.0;
		gbc.weighty = row == 0 ? 1.0 : 0.0;
		gbc.fill = row == 0 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
		gbc.insets = row == 3 ? new Insets(0, 0, 5, 0) : new Insets(0, 0, 0, 0);
		return gbc;
	}

	/** A button that steps the wizard holding this page, when its flag is set. */
	private JButton button(int flag, String text, Consumer<JCWizard> step) {
		if (flag == 0) {
			return null;
		}
		JButton button = new JButton(text);
		button.addActionListener(event -> {
			JCWizard wizard = (JCWizard) SwingUtilities.getAncestorOfClass(JCWizard.class, this);
			if (wizard != null) {
				step.accept(wizard);
			}
		});
		buttonBox.add(button);
		buttonBox.add(new JCBrace(5, 0));
		return button;
	}

	public Container getContentPane() {
		return (Container) getComponent(0);
	}

	public void setContentPane(Container pane) {
		remove(0);
		add(pane, constraints(0), 0);
		revalidate();
	}

	public JButton getPreviousButton() {
		return previousButton;
	}

	public JButton getNextButton() {
		return nextButton;
	}

	public JButton getFinishButton() {
		return finishButton;
	}

	public JButton getCancelButton() {
		return cancelButton;
	}

	public JButton getHelpButton() {
		return helpButton;
	}
}
