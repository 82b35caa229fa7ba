/*
 * Builds a tab with a Refresh button row and a separator at the top, then one collapsible
 * container for each section that initSections registers. Everything is stacked vertically in the
 * top region. Subclasses call addSection from initSections. initSections runs inside this
 * constructor, before the subclass's field initializers, so it cannot rely on them.
 */
package com.ibm.tpc.gui.config.common;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * An abstract class for configuration tab panel.
 */
public abstract class ConfigTab extends JPanel implements ActionListener {
	private ArrayList sections = null;
	private JButton refreshBtn = null;

	/**
	 * constructor. Sections for the tab panel are ready-for-use.
	 */
	public ConfigTab() {
		// create layout
		setLayout(new BorderLayout());

		JPanel bpanel = new JPanel();

		// add refresh button
		JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
		refreshBtn = new JButton(GuiUtil.getString("CONFIG_COMMON_BUTTON_REFRESH"));
		refreshBtn.addActionListener(this);
		GuiUtil.setAccessible(refreshBtn, refreshBtn.getText(), refreshBtn.getText());
		btnpane.add(refreshBtn);
		btnpane.setAlignmentX(Component.LEFT_ALIGNMENT);
		bpanel.add(btnpane);
		bpanel.add(new JSeparator(JSeparator.HORIZONTAL));

		// stack the button row and the sections vertically
		bpanel.setLayout(new BoxLayout(bpanel, BoxLayout.Y_AXIS));

		// create sections
		initSections();

		// add sections to the controller panel.
		for (int i = 0; sections != null && i < sections.size(); i++) {
			// sections stays null when initSections adds nothing, which is why the loop condition
			// checks for null.
			ConfigSection section = (ConfigSection) sections.get(i);
			ConfigSectionContainer container = new ConfigSectionContainer(
					section);
			// The Y-axis BoxLayout honours alignmentX, so left alignment keeps each container
			// flush with the button row.
			container.setAlignmentX(Component.LEFT_ALIGNMENT);
			bpanel.add(container);
		}

		add(bpanel, BorderLayout.PAGE_START);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == refreshBtn) {
			refresh(true);
		}
	}

	/**
	 * Passes the flag to each section in the order it was added; the Refresh button always passes
	 * true.
	 */
	public void refresh(boolean enforce) {
		for (int i = 0; sections != null && i < sections.size(); i++) {
			ConfigSection section = (ConfigSection) sections.get(i);
			section.refresh(enforce);
		}
	}

	public ArrayList getSections() {
		return sections;
	}

	/**
	 * Sections added after the constructor are refreshed but get no container, so they are never
	 * displayed.
	 */
	public void addSection(ConfigSection section) {
		if (sections == null) {
			sections = new ArrayList();
		}
		sections.add(section);
	}

	public abstract void initSections();
}
