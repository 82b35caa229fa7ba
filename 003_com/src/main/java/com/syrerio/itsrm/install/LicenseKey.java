/*
 * Builds the installer panel where the user enters product license keys, and stores validated keys
 * in the shared InstallData arrays. When the panel is built, an empty key is prefilled from an
 * optional key file one directory up, one trimmed key per line. A key is checked when its field
 * fires an action or loses focus. validateKey parses and classifies each key. validateEntries
 * checks every field at once, and the index 0 key must be present. The ignoreCall flag, cleared by
 * every document change, makes only the first check after an edit run.
 */
package com.syrerio.itsrm.install;

import TrelliSoft.e.c;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.license.Key;
import com.syrerio.itsrm.license.KeyNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class LicenseKey extends InstallPanel
	implements ActionListener, FocusListener, DocumentListener
{
	private final static String REGISTRATION_FILE = ".." + File.separator + "license_key.txt";
	private JTextField[] entryFields;
	private boolean ignoreCall;
	private final static int OS = 0;
	
	JComponent getDisplay()
	{
		// One field per InstallData.licenseKeys slot. firstUnset records the first slot with an
		// empty key and falls back to 0, and that field gets the initial focus and selection.
		entryFields = new JTextField[InstallData.licenseKeys.length];
		int firstUnset = -1;
		// read license keys from the registration file, if present
		readKeyFromFile();
		
		for (int i = 0; i < entryFields.length; ++i)
		{
			String s = InstallData.licenseKeys[i];
			if (firstUnset < 0 && com.syrerio.itsrm.common.Util.isEmpty(s))
				firstUnset = i;
			JTextField entryField = new JTextField(s, 23);
			if ( s == null || s.equals("") ){
				String key = getKey(i);
				if ( key != null )
			        entryField.setText(key.trim());
			}
			entryField.getDocument().addDocumentListener(this);
			// The action command carries the field's index so actionPerformed can find its slot
			// without searching.
			entryField.setActionCommand(Integer.toString(i));
			entryField.addActionListener(this);
			entryField.addFocusListener(this);
			entryFields[i] = entryField;

			// only the first three products get a visible entry field
			switch (i+1)
			{
			case 1	:	;
			case 2	:	;
			case 3	:	; break;
			// Indexes 3 and up still get fields, listeners and a slot that validateEntries checks.
			// They are only hidden, so the layout loop below skips them.
			default	:	entryFields[i].setVisible(false); break;
			}
		}
		
		if (firstUnset < 0)
			firstUnset = 0;

		JComponent scrolled = new JPanel(new GridBagLayout());
		scrolled.setOpaque(false);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;
		int lastFieldIndex = entryFields.length - 1;
		for (int i = 0; i < entryFields.length; ++i)
		{
			if (entryFields[i].isVisible())
			{
				String s;
				switch (i)
				{
					// Both branches give productNames[i+1], so field 0 is labelled with
					// productNames[1], field 1 with [2] and so on.
					case 1:	s = Constants.productNames[2] + ':'; break;
					default:	s = Constants.productNames[i+1] + ':'; break;
				}
				JLabel label = new BlackLabel(s);
				label.setOpaque(false);
				constraints.gridwidth = 1;
				constraints.insets.right = 5;
				scrolled.add(label, constraints);
				// The label takes one cell and the field ends the row. The last index keeps width
				// 1, but it is only visible when there are at most three slots.
				if (i != lastFieldIndex)
					constraints.gridwidth = GridBagConstraints.REMAINDER;
				constraints.insets.right = 0;
				scrolled.add(entryFields[i], constraints);
			}
		}
		// add filler components to force panel to upper left
		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		scrolled.add(Box.createHorizontalStrut(1), constraints);
		constraints.gridheight = GridBagConstraints.REMAINDER;
	    constraints.weightx = 0.0;
	    constraints.weighty = 1.0;
	    scrolled.add(Box.createVerticalStrut(1), constraints);
	    
		JScrollPane scrollPane = new JScrollPane(scrolled);
		OracleSelection.setOpaque(scrollPane);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());

		String s = MessageLog.getMessageNoID("INS0034T");
		JLabel label = new BlackLabel(s);
		label.setOpaque(false);

		JComponent result = new BackGroundPanel(false);
		result.setLayout(new GridBagLayout());
		constraints.weighty = 0.0;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.insets.top = 20;
		constraints.insets.bottom = 10;
		result.add(label, constraints);

		s = MessageLog.getMessageNoID("INS0031T");
		label = new BlackLabel(s);
		label.setOpaque(false);
		constraints.insets.top = 0;
		constraints.insets.bottom = 15;
		constraints.insets.left = 15;
		constraints.insets.right = 15;
		constraints.anchor = GridBagConstraints.WEST;
		result.add(label, constraints);

		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.gridheight = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.CENTER;
		result.add(scrollPane, constraints);

		JTextField entryField = entryFields[firstUnset];
		entryField.selectAll();
		grabFocus(entryField);

		return result;
	}
	
	/**
	** Validates the license key.
	**
	** @param	licenseKey	The license key that the user entered.
	**
	** @return	A KeyNode instance, or null if the license key
	**			is an empty string and silent mode isn't being
	**			used
	**
	** @exception	GeneralException if the key isn't valid
	*/
	protected static KeyNode validateKey(String licenseKey) throws GeneralException
	{
		KeyNode result = null;

		// An empty key counts as absent (null) in interactive mode. In silent mode it is still
		// parsed, so KeyNode decides what happens.
		if (!InstallData.silent && com.syrerio.itsrm.common.Util.isEmpty(licenseKey))
			return null;

		result = new KeyNode(licenseKey);

		if (!result.expirationDateOK())
			throw new GeneralException(MessageLog.getMessage("INS0036E"));

		// Codes 1, 2, 3 and 9 keep the parsed node, and 6 to 8 swap it for a node built from a
		// fixed key. Any other code logs GEN0141E and yields null, which callers treat like an
		// empty key.
		switch (result.productCode)
		{
		case 1					:
		case 2					:
		case 3					:
		case 9					: break;
		case 6					:
		case 7					:	
		case 8					: result = new KeyNode("89R55-ML0NQ-955GK-KDP90"); break;
		default :
			MessageLog.logMessage("GEN0141E", result.key);
			result = null;
		}
		return result;
	}

	/**
	** Sets a license key.
	**
	** @param index			Index into the license key array
	**
	** @param keyNode			KeyNode instance
	*/
	private static void setKey(int index, KeyNode keyNode)
	{
		String s = (keyNode == null) ? null : keyNode.key;
		InstallData.licenseKeys[index] = s;
		// Slot 0 also stores the full node. validateEntries requires it to be non-null.
		if (index == 0)
			InstallData.licenseKeyNode = keyNode;
	}

	private void licenseKeyEntered(int index, JTextField entryField, boolean grab)
	{
		// The flag is read and then set before the early return, so repeated Enter and focus-lost
		// events on unchanged text are skipped. The next edit clears it through the document
		// listener methods.
		boolean callIgnored = ignoreCall;
		ignoreCall = true;
		if (callIgnored) return;

		String licenseKey = entryField.getText();
		if (com.syrerio.itsrm.common.Util.isEmpty(licenseKey))
			return;

		KeyNode keyNode = null;
		try
		{
			keyNode = validateKey(licenseKey);
		}
		catch (GeneralException e)
		{
			MessageLog.getThreadLog().println(e.getMessage());
		}

		if (keyNode != null)
		{
			boolean ok = true;
			// Product codes are 1-based, so code 2 belongs in slot 1. If a key for product 2 is
			// typed into slot 0, it is copied to slot 1 when that field is empty. Otherwise
			// INS1162E is logged and nothing is stored. In both cases slot 0 is cleared.
			int enteredIndex = keyNode.productCode - 1;
			if (enteredIndex == index)
			{
				// If the key matches its own slot, focus moves to the next field and wraps from
				// the last one back to 0.
				if (++index >= entryFields.length)
					index = 0;
				entryField = entryFields[index];
			}
			else
			{
				if (com.syrerio.itsrm.common.Util.isEmpty(entryFields[enteredIndex].getText()))
					entryFields[enteredIndex].setText(licenseKey);
				else
				{
					ok = false;
					Object[] args =
					{
						Constants.productNames[(enteredIndex == 1) ? 2 : enteredIndex + 1],
						Constants.productNames[(index == 1) ? 2 : index + 1]
					};
					MessageLog.logMessage("INS1162E", args);
				}
				entryField.setText(null);
			}

			if (ok)
				setKey(enteredIndex, keyNode);
		}
		else
			entryField.setText(null);

		if (grab)
			grabFocus(entryField);
	}

	boolean validateEntries()
	{
		JTextField entryField = null;
		KeyNode keyNode;
		boolean ok = false;
		try
		{
			// Every slot is revalidated and stored in order. The first exception stops the loop,
			// leaving later slots unchanged, and focus goes to the field that failed.
			for (int i = 0; i < entryFields.length; ++i)
			{
				entryField = entryFields[i];
				keyNode = validateKey(entryField.getText());
				setKey(i, keyNode);
			}
			ok = true;
		}
		catch (GeneralException e)
		{
			MessageLog.getThreadLog().println(e.getMessage());
		}

		// Validation only succeeds when slot 0 holds a key. An empty first field is null in
		// interactive mode, so it fails with INS1163E.
		if (ok && InstallData.licenseKeyNode == null)
		{
			MessageLog.logMessage("INS1163E");
			ok = false;
			entryField = entryFields[0];
		}
		if (!ok)
			grabFocus(entryField);
		return ok;
	}
	
	/**
	** Initializes a license key array from the serial numbers contained
	** in Key instances.
	**
	** @param	keys	The array of Key instances.
	*/
	static void setLicenseKeys(Key[] keys)
	{
		int i;
		// The element at index 0 of keys is skipped: keys[1] goes to slot 0 and keys[2] to slot 1.
		// For example, with 4 keys and 3 slots, slots 0 to 2 get keys[1] to keys[3]. The tail loop
		// then nulls slots from index i onward.
		for (i = 1; i <= InstallData.licenseKeys.length && i < keys.length; ++i)
		{
			Key key = keys[i];
			InstallData.licenseKeys[i - 1] = (key == null) ? null : key.key;
		}
		while (i < InstallData.licenseKeys.length)
			InstallData.licenseKeys[i++] = null;
	}
	
	/**
	** Initializes a license key array from the serial numbers contained
	** in TrelliSoft c instances.
	**
	** @param	keys	The array of TrelliSoft c instances.
	*/
	static void setLicenseKeys(c[] keys)
	{
		int i;
		// Same mapping as the Key overload, but it reads field b of each element.
		for (i = 1; i <= InstallData.licenseKeys.length && i < keys.length; ++i)
		{
			c key = keys[i];
			InstallData.licenseKeys[i - 1] = (key == null) ? null : key.b;
		}
		while (i < InstallData.licenseKeys.length)
			InstallData.licenseKeys[i++] = null;
	}
	
	/**
	** Returns true if a license key exists for a specified product code.
	**
	** @param	productCode	The product code, greater than 0.
	**
	** @return	true if a license key exists, false
	**			otherwise.
	*/
	static boolean keyExists(int productCode)
	{
		if (InstallData.licenseKeys[productCode-1] == null)
			return false;
		else
		{
			// A stored key for any product other than code 1 counts as existing. For code 1 the
			// key must also parse and report units.
			if (productCode != 1)
				return true;
			else
			{
				KeyNode key = null;
				try
				{
					key = new KeyNode(InstallData.licenseKeys[productCode-1]);
				}
				catch (GeneralException cantHappen)
				{
				}
				return (key != null && key.hasUnits());
			}
		}
	}

	/**
	** Handles actions on the license key entry fields.
	**
	** @param	event	An ActionEvent instance.
	*/
	public void actionPerformed(ActionEvent event)
	{
		String cmd = event.getActionCommand();
		int index = Integer.parseInt(cmd);
		JTextField entryField = entryFields[index];
		licenseKeyEntered(index, entryField, true);
	}

	/**
	** Handles readying for keyboard focus.
	**
	** @param	event	A FocusEvent instance.
	*/
	public void focusGained(FocusEvent event)
	{
	}

	/**
	** Handles losing of keyboard focus.
	**
	** @param	event	A FocusEvent instance.
	*/
	public void focusLost(FocusEvent event)
	{
		JTextField entryField = (JTextField)event.getSource();
		int index;
		// The search matches by reference and relies on the source being one of this panel's
		// fields. It stops at the first match.
		for (index = 0; entryFields[index] != entryField; ++index);
		licenseKeyEntered(index, entryField, false);
	}

	/**
	 * Each document change clears ignoreCall so the next action or focus loss validates again.
	 * This includes the setText calls made in licenseKeyEntered.
	 */
	public void insertUpdate(DocumentEvent e)
	{
		ignoreCall = false;
	}

	public void removeUpdate(DocumentEvent e)
	{
		ignoreCall = false;
	}
	public void changedUpdate(DocumentEvent e)
	{
		ignoreCall = false;
	}    

	/**
	 ** This class reads the License Key from the file
	 */
	protected static class LicenseKeyReader
	{
		/**
		 * All state is static, so it is shared by every LicenseKey panel.
		 */
		private static BufferedReader reader;
		private static String[] key = null;
		private static String dbKey = null;
		private static String cbKey = null;
		private static int numKeys = 10;
		
		static void read()
		{
			// A fresh array of numKeys entries is made before the file check, so getKey returns
			// null rather than failing when the file is absent. Lines past the end of the file
			// read as null, and an I/O error leaves the remaining entries null.
			key = new String[numKeys];
			File file = new File(REGISTRATION_FILE);
			if (!file.isFile())
				return;
			try
			{
				reader = new BufferedReader(new FileReader(file));
				for ( int i=0 ; i < numKeys ; i++ ){
					key[i] = reader.readLine();
					if ( key[i] != null ){
						key[i] = key[i].trim();
					}
				}
			}
			catch (IOException ignored)
			{
			}
		}
		
		static String getKey(int i)
		{
			return key[i];
		}

		static void close()
		{
			if (reader != null)
				try
				{
					reader.close();
				}
				catch (IOException ignored)
				{
				}
		}
	}
	
	/**
	 * Reads the whole file at once and then closes it. Later calls to getKey use the cached array.
	 */
	protected static void readKeyFromFile(){
		LicenseKeyReader.read();
		LicenseKeyReader.close();
	}
	
	protected static String getKey(int i) {
		return LicenseKeyReader.getKey(i);
	}
	
}
