package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.common.helper.IpAddressHelper;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.EditableList;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.IPScanElementEditor;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.math.BigInteger;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * A class to edit a list of IP address ranges.
 */

class IPScanListEditor extends EditableList implements DocumentListener {

	/** The panel. */
	private JComponent panel;

	/** The list of IPs. */
	private NameList ips;

	/** The description. */
	private String desc;

	/** IP address editor component */
	private static IPScanElementEditor ipEditor = new IPScanElementEditor();

	/** The invalid format title. */
	private static String invalidFormatTitle = MessageLog
			.getMessageNoID("GUI8214T");

	/**
	 * Constructs an IP range list editor for the given ranges and description.
	 */
	public IPScanListEditor(NameList plist, String descStr) {
		super(" ", ipEditor, null, 5);
		ips = plist;
		desc = descStr;
		Document startAddressDoc = ipEditor.getIpDocumentOne();
		Document endAddressDoc = ipEditor.getIpDocumentTwo();
		if (startAddressDoc != null) {
			startAddressDoc.addDocumentListener(this);
		}
		if (endAddressDoc != null) {
			endAddressDoc.addDocumentListener(this);
		}
	}

	public JComponent getComponent() {
		while (ips != null) {
			// Each stored range is shown as "start,end". With a null nlName2 the text becomes
			// "start,null".
			addObject(ips.nlName + "," + ips.nlName2);
			ips = ips.nlNext;
		}
		// Determine if the add button should be enabled since the lists items
		// may have been
		// initialized and the add has not been recalculated
		if (ipEditor != null && ipEditor.allIpFieldsFull()) {
			setAddEnabled(true);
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
	 * Makes a <code>NameList</code> from the specified object.
	 */
	private static NameList makeNameList(Object o) {
		NameList result = new NameList();
		StringTokenizer tokens = new StringTokenizer(o.toString(), ",");
		String startAddressStr = null;
		String endAddressStr = null;
		// One token fills only nlName; two or more fill nlName and nlName2, and extra tokens are
		// ignored.
		if (tokens.countTokens() == 1) {
			startAddressStr = tokens.nextToken();
			result.nlName = startAddressStr;
		}
		if (tokens.countTokens() >= 2) {
			startAddressStr = tokens.nextToken();
			result.nlName = startAddressStr;
			endAddressStr = tokens.nextToken();
			result.nlName2 = endAddressStr.toString();
		}
		return result;
	}

	/**
	 * Gets the data from the editor.
	 */
	public NameList getData() {
		NameList head = null;
		Object[] array = getElements();
		if (array != null && array.length > 0) {
			head = makeNameList(array[0]);
			NameList last = head;
			for (int i = 1; i < array.length; i++) {
				NameList element = makeNameList(array[i]);
				last.nlNext = element;
				last = element;
			}
		}
		return head;
	}

	/**
	 * Called when an attribute or set of attributes changes. Enables the add
	 * button when all IP fields are full.
	 */
	public void changedUpdate(DocumentEvent de) {
		if (ipEditor != null && ipEditor.allIpFieldsFull()) {
			setAddEnabled(true);
		}
	}

	/**
	 * Called when text is added to the IP field. Enables the add button when
	 * all IP fields are full.
	 */
	public void insertUpdate(DocumentEvent de) {
		if (ipEditor != null && ipEditor.allIpFieldsFull()) {
			setAddEnabled(true);
		}
	}

	/**
	 * Called when text is removed from the IP field. Disable the add box if the
	 * entire IP field is blank, i.e. edited to empty.
	 */
	public void removeUpdate(DocumentEvent de) {
		if (ipEditor != null && ipEditor.allIpFieldsEmpty()) {
			setAddEnabled(false);
		}
	}

	/**
	 * Validates the list entry.
	 */
	protected void actionAdd() {
		String ip = String.valueOf(ipEditor.getObject());
		if (isIpFieldsValidRange(ip)) {
			addObject(ip);
			// The fields are cleared only after a valid range is added.
			ipEditor.emptyAllIpFields();
		}
	}

	private boolean isIpFieldsValidRange(String ip) {
		StringTokenizer tokens = new StringTokenizer(ip, ",");
		String startAddressStr = null;
		String endAddressStr = null;
		boolean rc = true;
		if (tokens.countTokens() == 1) {
			startAddressStr = tokens.nextToken();
		}
		if (tokens.countTokens() >= 2) {
			startAddressStr = tokens.nextToken();
			endAddressStr = tokens.nextToken();
		}
		// Addresses that are not numeric give null and are reported as invalid.
		byte[] start = IpAddressHelper
				.getAddrByteArrayForNumericIP(startAddressStr);
		byte[] end = IpAddressHelper
				.getAddrByteArrayForNumericIP(endAddressStr);
		String msg = null;
		long warningLimitAddressesToScan = 256;
		long maxAddressesToScan = 4096;
		if (start == null) {
			msg = MessageLog.getMessageNoID("GUI8215E", startAddressStr);
		} else if (end == null) {
			msg = MessageLog.getMessageNoID("GUI8215E", endAddressStr);
		} else if (start.length != end.length) {
			msg = MessageLog.getMessageNoID("GUI8260E");
		} else {
			// Sign 1 reads the bytes as unsigned, so high octets do not give negative numbers.
			BigInteger startAddress = new BigInteger(1, start); // 1 = positive sign
			BigInteger endAddress = new BigInteger(1, end); // 1 = positive sign
			BigInteger count = endAddress.subtract(startAddress)
					.add(BigInteger.ONE);
			if (startAddress.compareTo(endAddress) > 0) {
				msg = MessageLog.getMessageNoID("GUI8261E");
			} else if (IpAddressHelper.compareBigIntegerWithLong(count,
					maxAddressesToScan) == 1) {
				msg = MessageLog.getMessageNoID("GUI8263E", count.toString(),
						Long.toString(maxAddressesToScan));
			} else {
				if (IpAddressHelper.compareBigIntegerWithLong(count,
						warningLimitAddressesToScan) == 1) {
					String msg1 = MessageLog.getMessageNoID("GUI8263W", count
							.toString());
					int choice = JOptionPane.showOptionDialog(null, msg1, "",
							JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.WARNING_MESSAGE, null, null, null);

					if (choice == JOptionPane.CANCEL_OPTION) {
						return false;
					}
				}

				// Reject a start address that is already in the list
				int n = listModel.size();
				boolean going = true;
				while (going && n > 0) {
					n--;
					String p = listModel.get(n).toString();
					tokens = new StringTokenizer(p, ",");
					if (startAddressStr.equals(tokens.nextToken())) {
						going = false;
						msg = MessageLog.getMessageNoID("GUI8262E",
								startAddressStr);
					}
				}
			}
		}

		// Any message set along the way shows one error dialog and rejects the range.
		if (msg != null) {
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, "",
					JOptionPane.ERROR_MESSAGE);
			rc = false;
		}
		return rc;
	}

}
