package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * This class provides a framework for the primitive condition editor. It
 * handlees the standard method required by a dialog, layout of the widgets and
 * initialization of the JDialog, layout, and help ID.
 */
public class PrimitiveConditionEditor implements ActionListener,
		ComponentListener {

	/** Dialog used to display the editor */
	public JDialog dialog;

	/** Prompt for the primitive condition */
	public JLabel text;

	/** Choice to select an attribute for the condition */
	public JComboBox column;

	/** Choice to select a comparison operator */
	public JComboBox operator;

	/** The panel where the value selection can be displayed */
	public Container valuePanel;

	/** Button used to accept the condition definition */
	public JButton okButton;

	/**
	 * Set to true once the condition has been accepted.
	 */
	public boolean accepted = false;

	/**
	 * Closes the dialog without accepting the condition.
	 */
	public void actionPerformed(ActionEvent ae) {
		// This is registered only on the cancel button, so closing through it leaves accepted
		// false.
		dialog.dispose();
	}

	/**
	 * This accepts the current operation by disposing of the dialog.
	 * 
	 */
	public void accept() {
		// accepted is set before dispose, so a caller that is blocked on the modal dialog sees
		// true once it resumes.
		accepted = true;
		dialog.dispose();
	}

	/** Unused */
	public void componentHidden(ComponentEvent ce) {
	}

	/** Unused */
	public void componentShown(ComponentEvent ce) {
	}

	/** Unused */
	public void componentMoved(ComponentEvent ce) {
	}

	/** Minimum size for the dialog */
	private Dimension minimumSize;

	/** Override method to insure window doesn't get smaller than minimum size. */
	public void componentResized(ComponentEvent ce) {
		// minimumSize must be set first; this listener is added only by enforceMinimumSize.
		Component comp = ce.getComponent();
		Dimension size = comp.getSize();
		boolean adjusted = false;
		if (size.width < minimumSize.width) {
			adjusted = true;
			size.width = minimumSize.width;
		}
		if (size.height < minimumSize.height) {
			adjusted = true;
			size.height = minimumSize.height;
		}
		if (adjusted) {
			// setSize is called only when a dimension was below the minimum, to avoid resize
			// events calling back into this method.
			comp.setSize(size);
		}
	}

	/** Button used to launch the help dialog */
	private JButton helpButton;

	/**
	 * Create and lay out the widgets for the primitive condition editor.
	 */
	public PrimitiveConditionEditor(String title) {
		String temp = MessageLog.getMessageNoID("GUI0113L");
		okButton = new JButton(temp);
		GuiUtil.setAccessible(okButton, temp, temp);
		temp = MessageLog.getMessageNoID("GUI0114L");
		JButton cancelButton = new JButton(temp);
		GuiUtil.setAccessible(cancelButton, temp, temp);
		temp = MessageLog.getMessageNoID("GUI0072L");
		helpButton = new JButton(temp);
		GuiUtil.setAccessible(helpButton, temp, temp);
		cancelButton.addActionListener(this);
		text = new JLabel();
		// The dialog is modal, so showing it blocks the caller until it is disposed.
		dialog = new JDialog(GuiMain.pGuiMain, title, true);
		GuiUtil.setAccessible(dialog, title, title);
		dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		Container top = dialog.getContentPane();
		Color background = top.getBackground();
		Container panel = new JPanel(new GridBagLayout());
		// Initialize constraints
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		// gridwidth REMAINDER places each component added to this panel on its own row.
		panel.add(text, gbc);
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(new HorizontalSeparator(background), gbc);
		gbc.fill = GridBagConstraints.NONE;
		panel.add(Box.createVerticalStrut(10), gbc);
		Container p1 = new JPanel(new GridBagLayout());
		column = new TComboBox();
		gbc.gridwidth = 1;
		gbc.weightx = 0.5;
		gbc.anchor = GridBagConstraints.EAST;
		p1.add(column, gbc);
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.weightx = 0.0;
		p1.add(Box.createHorizontalStrut(10), gbc);
		operator = new TComboBox();
		gbc.weightx = 0.5;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		p1.add(operator, gbc);
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.weightx = 0.0;
		panel.add(p1, gbc);
		panel.add(Box.createVerticalStrut(10), gbc);
		valuePanel = new JPanel();
		valuePanel.setLayout(new GridBagLayout());
		// Only the value panel receives vertical weight, so it takes up any extra height when the
		// dialog grows.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 1.0;
		panel.add(valuePanel, gbc);
		gbc.weighty = 0.0;
		gbc.insets.top = 5;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(new HorizontalSeparator(background), gbc);
		gbc.insets.top = 0;
		gbc.fill = GridBagConstraints.NONE;
		panel.add(Box.createVerticalStrut(10), gbc);
		p1 = new JPanel();
		p1.setLayout(new BoxLayout(p1, BoxLayout.X_AXIS));
		p1.add(okButton);
		p1.add(Box.createHorizontalStrut(10));
		p1.add(cancelButton);
		p1.add(Box.createHorizontalStrut(10));
		p1.add(helpButton);
		// REMAINDER height makes the button row the last row of the panel.
		gbc.gridheight = GridBagConstraints.REMAINDER;
		panel.add(p1, gbc);
		top.setLayout(new GridBagLayout());
		// Together with the 0 top inset, this gives a 10-pixel margin on the left, right and
		// bottom only.
		gbc.insets = new Insets(0, 10, 10, 10);
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		top.add(panel, gbc);
		// The OK button is made the default, so Enter triggers it. Its listener is attached by the
		// caller, because only cancel is wired here.
		dialog.getRootPane().setDefaultButton(okButton);
		// This is a placeholder help ID; subclasses or callers replace it through setHelpID.
		setHelpID("welcome_htm");
		helpButton.addActionListener(Help.getDisplayHelpFromSource());
		// help: to display help for this window
		dialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		// f1: to display help for this window
		dialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * This inner class implements a horizontal separator
	 */
	public static class HorizontalSeparator extends Separator {
		public HorizontalSeparator(Color background) {
			super(background);
			// The separator is a fixed 2 pixels high: one line for the shadow and one for the
			// highlight. It may stretch to any width.
			reqMax = new Dimension(32767, 2);
			reqMin = new Dimension(0, 2);
			reqPreferred = new Dimension(0, 2);
		}

		public void paint(Graphics gc) {
			// Only the clipped area is drawn, starting at the top of the clip rather than at y 0.
			Rectangle clip = gc.getClipBounds();
			int x0 = clip.x;
			int y0 = clip.y;
			int x1 = x0 + clip.width;
			Color pastColor = gc.getColor();
			gc.setColor(shadow);
			gc.drawLine(x0, y0, x1, y0);
			gc.setColor(highlight);
			gc.drawLine(x0, y0 + 1, x1, y0 + 1);
			// The previous color is restored so that later painting with the same Graphics is
			// unaffected.
			gc.setColor(pastColor);
		}
	}

	/**
	 * Base class for separators; holds their colors and the size constraints
	 * used for widget layout.
	 */
	public static abstract class Separator extends Component {
		protected Color shadow;
		protected Color highlight;
		protected Dimension reqMax;
		protected Dimension reqMin;
		protected Dimension reqPreferred;

		public Separator(Color background) {
			// The shadow and highlight are derived from the container background, so the separator
			// matches it.
			shadow = background.darker();
			highlight = background.brighter();
		}

		public Dimension getMaximumSize() {
			return reqMax;
		}

		public Dimension getMinimumSize() {
			return reqMin;
		}

		public Dimension getPreferredSize() {
			return reqPreferred;
		}
	}

	/**
	 * Enforces a minimum size for the dialog.
	 * 
	 * @param minimumSize
	 *            the smallest size the dialog may be resized to
	 */
	public void enforceMinimumSize(Dimension minimumSize) {
		this.minimumSize = minimumSize;
		// The minimum must be set before the listener is added, because componentResized reads it.
		dialog.addComponentListener(this);
	}

	/**
	 * Method to set the real help ID.
	 * 
	 * @param helpID
	 *            the help ID for the help button and the dialog
	 */
	public void setHelpID(String helpID) {
		Help.setHelpID(helpButton, helpID);
		Help.setHelpID(dialog.getRootPane(), helpID);
	}
}
