/*
 * Shows licence text in a modal dialog and records whether the user accepted it. The constructor
 * loads a logo and two text resources for the default locale's language, with an English fallback.
 * It throws GeneralException if any of them is missing or unreadable. The button handler sets
 * licenceAccepted, which callers read through isLicenced once the dialog is gone.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SSPCLicense extends JDialog implements ActionListener {

	private boolean licenceAccepted = false;

	private static boolean agreed = false;

	private JCheckBox aBox;

	private JPanel panel = new JPanel();
	private JPanel panelLicense = new JPanel();
	private JPanel panelButton = new JPanel();
	private JPanel panelImage = new JPanel();

	private JButton buttonAccept;
	private JButton buttonDecline;

	private ImageIcon icon;
	private JLabel label;

	public SSPCLicense() throws GeneralException {

		// Modal with no owner, so a caller's setVisible(true) blocks until a button disposes the
		// dialog.
		super((JFrame)null, true);

		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		panelLicense.setLayout(new BoxLayout(panelLicense, BoxLayout.X_AXIS));
		panelButton.setLayout(new BoxLayout(panelButton, BoxLayout.X_AXIS));
		panelImage.setLayout(new BoxLayout(panelImage, BoxLayout.X_AXIS));

		buttonAccept = new JButton("Accept License");
		buttonDecline = new JButton("Decline License");

		URL iURL = GuiMain.class.getResource("images/TPC_logo.gif");
		// A missing logo, or licence text that cannot be found or read below, ends construction
		// with a GeneralException carrying message GUI8266E.
		if (iURL == null) {
			String s = MessageLog.getMessageNoTS("GUI8266E", null);
			throw new GeneralException(s);
		}

		JLabel latitle = new JLabel(MessageLog.getMessageNoID("INS0013I"));
		latitle.setForeground(Color.black);

		new SSPCLicenseText();

		icon = new ImageIcon(iURL);
	    label = new JLabel(icon);

	    panelImage.add(label);

	    String la = null;
		String li = null;
		try {
			Locale locale = Locale.getDefault();
			String language = locale.getLanguage();
			// Resource names are the prefix plus the locale's language code, e.g. LA_fr for
			// French, falling back to the en file.
			InputStream input = getStreamForLicence("/com/syrerio/itsrm/gui/license/LA_", language);
			la = process(input);
			InputStream input2 = getStreamForLicence("/com/syrerio/itsrm/gui/license/LI_", language);
			li = process(input2);
		} catch (IOException e) {
			String s = MessageLog.getMessageNoTS("GUI8266E", null);
			throw new GeneralException(s);
		}

		if (la == null || li == null) {
			String s = MessageLog.getMessageNoTS("GUI8266E", null);
			throw new GeneralException(s);
		}

		// The area is 23 rows by 65 columns with word wrap, and the caret at 0 opens the scroll
		// pane at the top.
		JTextArea ta = new JTextArea(23, 65);
		ta.setText(la + "\n\n" + li);
		ta.setLineWrap(true);
		ta.setWrapStyleWord(true);
		ta.setCaretPosition(0);
		panelLicense.add(ta);

		JScrollPane sp = new JScrollPane(ta);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		panelLicense.add(sp);

		panelButton.add(buttonAccept);
		panelButton.add(buttonDecline);

		// Title, text and buttons stack in column 1, rows 0 to 2, with the logo in column 0 beside
		// the text.
		c.gridx = 1;
		c.gridy = 0;
		panel.add(latitle, c);

		c.gridx = 1;
		c.gridy = 1;
		panel.add(panelLicense, c);

		c.gridx = 1;
		c.gridy = 2;
		panel.add(panelButton, c);

		c.gridx = 0;
		c.gridy = 1;
		panel.add(panelImage, c);

		buttonAccept.addActionListener(this);
		buttonDecline.addActionListener(this);

		getContentPane().add(panel);
		setResizable(false);
		pack();
		setLocationRelativeTo(null);
	}

	public void actionPerformed(ActionEvent e) {
		// Accept closes only when GuiClient.deleteLicence() returns true; otherwise the dialog
		// stays open with the flag false. Decline always closes with false.
		if (e.getSource() == buttonAccept) {
			if (GuiClient.deleteLicence()) {
				licenceAccepted = true;
				dispose();
			} else {
				licenceAccepted = false;
			}
		}

		if (e.getSource() == buttonDecline) {
			licenceAccepted = false;
			dispose();
		}
	}

	public boolean isLicenced() {
		return licenceAccepted;
	}

	/**
	 * Returns null for null input or an unsupported UnicodeLittle charset; otherwise returns the
	 * stream decoded into a 65536-char buffer.
	 */
	private static String process(InputStream input) throws IOException {

		String text = null;
	    BufferedReader in = null;

	    if (input != null) {

	      try {
	        in = new BufferedReader(new InputStreamReader(input, "UnicodeLittle"));

	        char[] buffer = new char[65536];

	        int count = 99999;
	        int offset = 0;

	        while (count > 0) {
	          count = in.read(buffer, offset, buffer.length - offset);
	          // At end of stream read returns -1, which is added to offset; the increment below
	          // restores it, e.g. 100 chars then -1 gives 99, back to 100.
	          offset = offset + count;
	        }

	        if (count < 0) {
	        	offset++;
	        }

	        text = new String(buffer, 0, offset);

	      } catch (UnsupportedEncodingException e) {
	      } finally {
	        if (in != null) {
	          try {
	            in.close();
	          } catch (Exception e) {
	          }
	        }
	      }
	    }

	    return text;
	  }

	private InputStream getStreamForLicence(String resource, String language) {
		InputStream is = GuiMain.class.getResourceAsStream(resource + language);
		// Falls back to the English file when none exists for the language.
		if (is == null) {
			is = GuiMain.class.getResourceAsStream(resource + "en");
		}
		return is;
	}
}
