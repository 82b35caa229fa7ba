package com.ibm.tpc.gui.common;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds a bordered one-line message area for a password confirmation field and fills it with a
 * mismatch or a confirmed message. The panel must be built by getMessagePanel before either
 * message setter is called, because both setters write to msgText.
 */
public class PasswordConfirm {

	private JPanel msgPanel;
	private JLabel msgText;
	private JPanel msgPanel2;
	private int messageSize;

	/**
	 * Constructor
	 */
	public PasswordConfirm() {
		msgPanel = null;
		msgText = null;
		msgPanel2 = null;
		// The default text width is 360 pixels; the height is always fixed at 20 in
		// getMessagePanel.
		messageSize = 360;
	}
	
	/**
	 * Constructor
	 * @param size  the width of the text part for the message(JLabel msgText)
	 */
	public PasswordConfirm(int size) {
		msgPanel = null;
		msgText = null;
		msgPanel2 = null;
		messageSize = size;
	}

	/**
	 * get the passwordconfirm message panel
	 * @return  the passwordconfirm message panel
	 */
	public JPanel getMessagePanel() {

		// Each call builds a new panel and label and replaces the stored ones, so the setters only
		// update the label from the latest call.
		msgPanel = new JPanel();
		msgPanel.setLayout(new BorderLayout());
		msgPanel2 = new JPanel();
		msgPanel2.setLayout(new BorderLayout());
		// Create the text part of the messagePanel
		msgText = new JLabel("      ");
		msgText.setOpaque(true);
		msgText.setPreferredSize(new Dimension(messageSize, 20));
		msgText.setMaximumSize(new Dimension(messageSize, 20));
		// Set border for msgPanel
		msgPanel.setBorder(BorderFactory.createLineBorder(Color.black));
		msgPanel2.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Add the text to the inner panel and the inner panel to the message panel
		msgPanel2.add(msgText, BorderLayout.CENTER);
		msgPanel.add(msgPanel2, BorderLayout.CENTER);
		return msgPanel;
	}

	/**
	 * Set the message shown when the passwords do not match,
	 * with a hint if Caps Lock and/or Num Lock are on.
	 */
	public void setNoMatchMsg() {

		boolean capslock;
		boolean numlock;
		// Checks the lock keys at the moment the message is set, so the hint follows the current
		// keyboard state. On platforms that cannot report a locking key state, getLockingKeyState
		// throws UnsupportedOperationException.
		capslock = (Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK)) ? true
				: false;
		numlock = (Toolkit.getDefaultToolkit()
				.getLockingKeyState(KeyEvent.VK_NUM_LOCK)) ? true : false;
		if (capslock && numlock) {
			msgText.setText(GuiUtil.getString("PASSWORD_CONFIRM_MUST_MATCH", GuiUtil.getString("PASSWORD_CONFIRM_CAPSNUM_LOCK")));
		} else if (capslock) {
			msgText.setText(GuiUtil.getString("PASSWORD_CONFIRM_MUST_MATCH", GuiUtil.getString("PASSWORD_CONFIRM_CAPS_LOCK")));
		} else if (numlock) {
			msgText.setText(GuiUtil.getString("PASSWORD_CONFIRM_MUST_MATCH", GuiUtil.getString("PASSWORD_CONFIRM_NUM_LOCK")));
		} else {
			// An empty hint is passed so the same message key is used whether or not a lock key is
			// on.
			msgText.setText(GuiUtil.getString("PASSWORD_CONFIRM_MUST_MATCH", ""));
		}
	}

	/**
	 * Set caution Message while password and confirm password matches.
	 * @param pswd the password; if empty, the message is cleared
	 */
	public void setMatchMsg(String pswd) {
		// A null password throws NullPointerException here.
		if (pswd.equals("")) {
			msgText.setText("     ");
		} else {
			msgText.setText(GuiUtil.getString("PASSWORD_CONFIRM_CONFIRMED"));
		}
	}
}
