/*
 * Wraps one ConfigSection with a header row holding a toggle button and a bold title, a left
 * spacer, and a bottom separator. Pressing the button flips the section's expanded flag. update
 * then brings the icon, the title and the visibility of the spacer and the content into line with
 * that flag. The section keeps a link back to this container, so its own setExpanded also triggers
 * update.
 */
package com.ibm.tpc.gui.config.common;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * A container for config section.
 */
public class ConfigSectionContainer extends JPanel implements ActionListener {

	private static ImageIcon exIcon = GuiUtil.createImageIcon("expand.gif");
	private static ImageIcon clIcon = GuiUtil.createImageIcon("collapse.gif");

	public ConfigSectionContainer(ConfigSection contentpane) {
		this.contentpane = contentpane;
		// With this link in place, the section's setExpanded can call update on this container.
		contentpane.setContainer(this);

		setLayout(new BorderLayout());

		JPanel toppane = new JPanel(new BorderLayout());

		// create ctrl button
		ctrlBtn = new JButton(contentpane.isExpanded() ? clIcon : exIcon);
		ctrlBtn.setSize(12, 12);
		ctrlBtn.setBorderPainted(false);
		ctrlBtn.setContentAreaFilled(false);
		ctrlBtn.setFocusPainted(false);
		toppane.add(ctrlBtn, BorderLayout.LINE_START);

		// A single section gets no listener, so it cannot be collapsed. A 50×30 spacer takes the
		// hidden button's place in the header.
		if (contentpane.isSingleSection()) {
			ctrlBtn.setVisible(false);
			spacer = new JLabel();
			spacer.setPreferredSize(new Dimension(50, 30));
			toppane.add(spacer, BorderLayout.LINE_START);
		} else {
			// add event listener
			ctrlBtn.addActionListener(this);
		}

		// create title
		title = new JLabel(contentpane.getSectionTitle());
		Font boldFont = title.getFont().deriveFont(Font.BOLD);
		title.setFont(boldFont);
		toppane.add(title, BorderLayout.CENTER);
		add(toppane, BorderLayout.PAGE_START);

		// add spacer
		spacer = new JLabel();
		spacer.setPreferredSize(new Dimension(50, 30));
		add(spacer, BorderLayout.LINE_START);

		// add content pane
		add(contentpane, BorderLayout.CENTER);
		add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.PAGE_END);

		// update states
		update();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == ctrlBtn) {
			// setExpanded already calls update through the container link, so the next line runs
			// update a second time.
			contentpane.setExpanded(!contentpane.isExpanded());
			update();
		}
	}

	public void update() {
		// update image
		ctrlBtn.setIcon(contentpane.isExpanded() ? clIcon : exIcon);

		// update title
		title.setText(contentpane.getSectionTitle());

		// contract/expand
		spacer.setVisible(contentpane.isExpanded());
		contentpane.setVisible(contentpane.isExpanded());
	}

	public void updateSectionTitle() {
		title.setText(contentpane.getSectionTitle());
	}

	private JButton ctrlBtn = null;
	private JLabel title = null;
	private ConfigSection contentpane = null;

	// used to contract/expand
	private JLabel spacer = null;
}
