package com.ibm.tpc.ats;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Dialog box to choose the components of the subsystem to report. A SAN Volume Controller
 * (device type 4) offers I/O groups, nodes, MD groups and VDisks; other subsystems offer ports,
 * arrays (not on a DS4000, type 7) and volumes. All are chosen at first. The choice is kept as a
 * mask (the -comp option of batch mode): the sum of the chosen components' bits.
 */
public final class ATSComponentDialog extends JDialog
{
	private static final long serialVersionUID = -2446920466871826245L;

	/**
	 * Each component has its own bit, and the bit's position is its slot in m_cbComponents. A new
	 * component needs a new power of two and a larger array.
	 */
	static final int PORTS = 1;
	static final int ARRAYS = 2;
	static final int VOLS = 4;
	static final int IOGRPS = 8;
	static final int NODES = 16;
	static final int MDGRPS = 32;

	/**
	 * Slots of components that this subsystem does not offer stay null.
	 */
	private final JCheckBox[] m_cbComponents = new JCheckBox[6];
	private boolean m_bSelectionSuccessful = false;

	/**
	 * The dialog is modal with the collector as its owner, so showing it blocks until it is
	 * closed.
	 */
	public ATSComponentDialog(ATSCollector collector, short devtype)
	{
		super(collector, "Select Components", true);

		final JPanel panelList = new JPanel();
		panelList.setLayout(new BoxLayout(panelList, BoxLayout.Y_AXIS));
		panelList.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.RAISED), new EmptyBorder(5,5,5,5)));
		if (devtype == 4) {
			addComponent(panelList, IOGRPS, "I/O Groups");
			addComponent(panelList, NODES, "Nodes");
			addComponent(panelList, MDGRPS, "MD Groups");
			addComponent(panelList, VOLS, "VDisks");
		}
		else {
			addComponent(panelList, PORTS, "Ports");
			if (devtype != 7)
				addComponent(panelList, ARRAYS, "Arrays");
			addComponent(panelList, VOLS, "Volumes");
		}

		final JPanel panelButtons = new JPanel(new ATSDialogLayout());
		panelButtons.setBorder(new EmptyBorder(10,10,10,10));
		panelButtons.add(panelList);

		final JButton selectButton = new JButton("Select");
		final ActionListener lsnrSelect = new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// Only Select sets success; Cancel, Escape and closing the window all leave it
				// false.
				m_bSelectionSuccessful = true;
				dispose();
			}
		};
		selectButton.addActionListener(lsnrSelect);
		getRootPane().setDefaultButton(selectButton);
		// Enter selects wherever focus is in the dialog, not only when the default button handles
		// it.
		getRootPane().registerKeyboardAction(lsnrSelect, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		panelButtons.add(selectButton);

		final JButton cancelButton = new JButton("Cancel");
		final ActionListener lsnrCancel = new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				dispose();
			}
		};
		cancelButton.addActionListener(lsnrCancel);
		getRootPane().registerKeyboardAction(lsnrCancel, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		panelButtons.add(cancelButton);

		getContentPane().add(panelButtons, BorderLayout.CENTER);
		pack();
		setResizable(false);
		setLocationRelativeTo(collector);
	}

	private void addComponent(JPanel panel, int bit, String label)
	{
		JCheckBox cb = new JCheckBox(label, true);
		// For example, bit 8 (IOGRPS) has three trailing zeros and goes into slot 3.
		m_cbComponents[Integer.numberOfTrailingZeros(bit)] = cb;
		panel.add(cb);
	}

	private boolean isSelected(int bit)
	{
		JCheckBox cb = m_cbComponents[Integer.numberOfTrailingZeros(bit)];
		// A null slot means the component is not offered, and it reads as not selected.
		return cb != null && cb.isSelected();
	}

	public boolean succeeded()
	{
		return m_bSelectionSuccessful;
	}

	/** The chosen components as a mask; the components this subsystem lacks are never in it. */
	public String getMask()
	{
		// With everything chosen, an SVC gives 8+16+32+4 = 60, another subsystem gives 1+2+4 = 7,
		// and a DS4000 gives 1+4 = 5.
		int mask = 0;
		for (int i = 0; i < m_cbComponents.length; i++)
			if (m_cbComponents[i] != null && m_cbComponents[i].isSelected())
				mask |= 1 << i;
		return Integer.toString(mask);
	}

	/** Chooses the components of a mask; an empty or null mask leaves all chosen. */
	public void setMask(String mask)
	{
		if (mask == null || mask.trim().length() == 0)
			return;
		// A non-numeric mask throws NumberFormatException. Bits of components that are not offered
		// are ignored, and an offered component whose bit is missing is unchecked.
		int bits = Integer.parseInt(mask.trim());
		for (int i = 0; i < m_cbComponents.length; i++)
			if (m_cbComponents[i] != null)
				m_cbComponents[i].setSelected((bits & (1 << i)) != 0);
	}

	public boolean isPortsSelected()
	{
		return isSelected(PORTS);
	}

	public boolean isArraysSelected()
	{
		return isSelected(ARRAYS);
	}

	public boolean isVolsSelected()
	{
		return isSelected(VOLS);
	}

	public boolean isIOGrpsSelected()
	{
		return isSelected(IOGRPS);
	}

	public boolean isNodesSelected()
	{
		return isSelected(NODES);
	}

	public boolean isMDGrpsSelected()
	{
		return isSelected(MDGRPS);
	}
}
