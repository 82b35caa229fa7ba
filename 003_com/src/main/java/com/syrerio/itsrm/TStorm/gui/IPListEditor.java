package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.EditableList;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A class to edit a list of IP addresses.
 */

class IPListEditor extends EditableList {
	/** The panel. */
	private JComponent panel;

	/** The list of IPs. */
	private NameList ips;

	/** The description. */
	private String desc;

	/** The invalid format title. */
	private static String invalidFormatTitle =
	    MessageLog.getMessageNoID("GUI8214T");

	/**
	 * Constructs an IP list editor for the given addresses and description.
	 */
	public IPListEditor(NameList plist, String descStr) {
		super(" ", null, 5);
		ips = plist;
		desc = descStr;
	}

	public JComponent getComponent() {
		// Consumes the ips chain; after the first call ips is null, so later calls add nothing
		// from it.
		while (ips != null) {
			addObject(ips.nlName);
			ips = ips.nlNext;
		}

		panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		JLabel label = new JLabel(desc);
		c.insets.top = 10;
		c.insets.left = 10;
		c.insets.bottom = 6;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.NORTHWEST;
		panel.add(label, c);

		c.insets.top = 0;
		c.insets.left = 0;
		c.insets.bottom = 0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1;
		panel.add(Box.createHorizontalStrut(100), c);

		c.insets.left = 10;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.weightx = 0;
		c.weighty = 1;
		panel.add(this, c);

		return panel;
	}

	/**
	 * Add the specified object to the addrs list.
	 */
	public void addObject(Object o) {
		// The trimmed text is checked against every existing entry, scanning from the end; a
		// duplicate is silently dropped.
		String s = o.toString().trim();
		int n = listModel.size();
		boolean going = true;
		while (going && n > 0) {
			n--;
			String p = listModel.get(n).toString();
			if (p.equals(s)) going = false;
		}
		// Added only when not a duplicate and the validator accepts it.
		if (going && simpleIPValidator(s)) super.addObject(s);
	}

	/**
	 * Checks the validity of an IP address. Only host names that look like
	 * IP addresses are resolved with <code>InetAddress.getByName</code>;
	 * other names, for example one that ends with ".lab.example", are
	 * treated as valid.
	 *
	 * @param	hostName  IP address to check
	 * @return	True if valid IP address format
	 */
	private boolean simpleIPValidator(String hostName) {

		// Remove any leading or trailing whitespace
		if (hostName != null) {
			hostName = hostName.trim();
		}

		// A null or empty host name is considered valid.
		if ((hostName == null) || (hostName.length() <= 0)) {
			return true;

			// Host name is likely an IPv6 address.
		} else if ((hostName.startsWith("[")) ||

			// Host name is likely an IPv4 address.
		(Character.isDigit(hostName.charAt(0))) ||

			// Host name is likely an IPv6 address without brackets.
		(hostName.indexOf(":") >= 0)) {

			// Host name is likely an IP address.
			try {
				// A name that cannot be resolved shows an error dialog and is rejected.
				InetAddress.getByName(hostName);

				// Host name is invalid.
			} catch (UnknownHostException e) {
				// Set up message dialog
				String msg = MessageLog.getMessage("GUI8215E", hostName);
				JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg,
						invalidFormatTitle, JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		// Host name is considered valid by default.
		return true;
	}

	/**
	 * Makes a <code>NameList</code> from the specified object.
	 */
	private static NameList makeNameList(Object o) {
		NameList result = new NameList();
		result.nlName = o.toString();
		return result;
	}

	/**
	 * Gets the data from the editor.
	 */
	public NameList getData() {
		// Rebuilds a linked list in display order; returns null when the editor is empty.
		NameList head = null;
		Object[] array = getElements();
		if (array != null && array.length > 0) {
			head = makeNameList(array[0]);
			NameList last = head;
			for (int i=1; i<array.length; i++) {
				NameList element = makeNameList(array[i]);
				last.nlNext = element;
				last = element;
			}
		}
		return head;
	}

	/**
	 * Validates the list entry.
	 */
	protected void actionAdd() {
		String ip = String.valueOf(editor.getObject());
		// The format is checked here, before addObject applies the duplicate check and host
		// lookup.
		if (GuiUtil.isIPFormatValid(ip)) {
			addObject(ip);
		} else {
			String s = GuiUtil.getString("GUI8210E");
			String t = GuiUtil.getString("GUI8211T");
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, s, t,
			    JOptionPane.INFORMATION_MESSAGE);
		}
	}

}
