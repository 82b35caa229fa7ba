/*
 * Shows a note as a panel with a bullet icon on the left and the text in the center. A positive
 * width gives a fixed-width HTML label. Otherwise the text goes in a read-only text pane that
 * follows the size of the configuration panel. The note registers itself as a component listener
 * on ConfigPanel.self, so each resize of that panel calls fitWidth, which works out the text
 * pane's preferred height and limits the note's width.
 */
package com.ibm.tpc.gui.config.common;

import com.ibm.tpc.gui.config.ConfigPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

/**
 * A bulleted note shown on a configuration panel.
 */
public class ConfigNote extends JPanel implements ComponentListener {
	private static ImageIcon bulletIcon = GuiUtil
			.createImageIcon("statusRunning.gif");
	private JComponent parent = null;

	public ConfigNote(String text, JComponent parent) {
		this(text, parent, 0);
	}

	public ConfigNote(String text, JComponent parent, int width) {
		this.parent = parent;

		setLayout(new BorderLayout());

		// create icon
		JLabel icon = new JLabel(" ");
		icon.setIcon(bulletIcon);
		JPanel ipane = new JPanel(new BorderLayout());
		ipane.add(icon, BorderLayout.PAGE_START);
		add(ipane, BorderLayout.LINE_START);

		// create the note
		if (width > 0) {
			// fixed width
			JLabel textLabel = new JLabel("<html><table width=" + width + ">" + text);
			add(textLabel, BorderLayout.CENTER);
		} else {
			// adjust to fit the width
			JTextPane textp = new JTextPane();
			textp.setText(text + "\n");
			textp.setEditable(false);
			// The parent is only read in this branch, so it must be non-null when width is zero or
			// less; with opaque off, the parent's background shows through anyway.
			textp.setBackground(parent.getBackground());
			textp.setOpaque(false);
			add(textp, BorderLayout.CENTER);
		}

		// ConfigPanel.self must already be set when any note is built, or there is no panel to
		// listen to.
		ConfigPanel.self.addComponentListener(this);
	}

	public void fitWidth() {
		// change width to fit in parent panel
		JComponent cp = ConfigPanel.self;
		if (cp != null && cp instanceof ConfigPanel) {
			Rectangle visible = cp.getVisibleRect();

			Component component = null;
			Component[] componentList = getComponents();
			for (int i = 0; i < componentList.length; i++) {
				component = componentList[i];
				if (component != null && component instanceof JTextPane) {
					// Only text panes are resized; the icon panel and a fixed-width label keep
					// their own sizes.
					JTextPane textpanel = ((JTextPane) component);
					((JComponent) component).setPreferredSize(calculateOptimalJPaneSize(
							textpanel,visible));
				}
			}

			// restrict the width not to exceed the parent
			setMaximumSize(new Dimension((int) visible.getWidth() - 60, 0));
			((JComponent) getParent()).updateUI();
		}
	}

	public void componentResized(ComponentEvent e) {
		fitWidth();
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
	}

	public void componentHidden(ComponentEvent e) {
	}

	/**
	 * The width is the full screen width, so only the height matters here. Height = (text pixel
	 * width / visible width + 3) × line height. For example, a 1500-pixel string in a 600-pixel
	 * view gives 2 + 3 = 5 lines, and at 16 pixels per line that is 80 pixels.
	 */
	private Dimension calculateOptimalJPaneSize(JTextPane textPane, Rectangle visibleRectangle) {
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		FontMetrics fontMetrics=textPane.getFontMetrics(textPane.getFont());
		int stringWidth = fontMetrics.stringWidth(textPane.getText());
		int heightTextLine = fontMetrics.getHeight();
		int textLines = stringWidth/(int)visibleRectangle.getWidth()+3;
		d.height = textLines*heightTextLine;
		return d;
	}
}
