package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * A class to record the install/uninstall messages.  The messages are
 * kept in a static text area, so they can be added from anywhere with
 * {@link #addMessage(String)}.
 */
public class InstallLog extends JPanel {
    /**
     * A text area to hold the install messages.
     */
    private static JTextArea textArea = new JTextArea();
    /**
     * INSTALL log constructor.
     */
    public InstallLog() {
        // The text area is static and shared, so every InstallLog shows the same messages and each
        // construction adds key listeners to it again.
        JScrollPane sp = new JScrollPane(textArea);
        //==============================================================
        // The text area only shows information: Tab and any key other
        // than the navigation keys move the focus on.
        //==============================================================
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        // Tab is bound to move focus on, because otherwise a text area takes Tab as input.
        textArea.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                textArea.transferFocus();
            }
        },
            KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),
            JComponent.WHEN_FOCUSED
        );
        textArea.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                // Navigation and Control keys fall through to the default handling so the log can
                // still be scrolled; any other key moves focus away.
                switch (evt.getKeyCode()) {
                    case KeyEvent.VK_CONTROL :
                    case KeyEvent.VK_PAGE_UP :
                    case KeyEvent.VK_PAGE_DOWN :
                    case KeyEvent.VK_END :
                    case KeyEvent.VK_HOME :
                    case KeyEvent.VK_LEFT :
                    case KeyEvent.VK_UP :
                    case KeyEvent.VK_RIGHT :
                    case KeyEvent.VK_DOWN :
                        return;
                }
                textArea.transferFocus();
            }
        });
        JLabel title = new JLabel(MessageLog.getMessageNoID("INS0001I"));
        title.setForeground(Color.black);
        //==============================================================
        // Maximum size of log window.
        //==============================================================
        this.setMaximumSize(new Dimension(800, 150));
        this.setLayout(new BorderLayout());
        this.add(title, BorderLayout.NORTH);
        this.add(sp, BorderLayout.CENTER);
    }
    //==============================================================
    // addMessage - append a message to the log and scroll to it.
    //==============================================================
    static void addMessage(String msg) {
        String convMsg = null;
        try {
            // Encoding to UTF-8 and back gives the same characters; if the encoding is not
            // available, the message is used unchanged.
            convMsg = new String(msg.getBytes("UTF-8"), "UTF-8");
        } catch (Exception e) {
            convMsg = msg;
        }
        // Each message begins with a newline, so the log starts with one empty line.
        textArea.append("\n");
        textArea.append(convMsg);
        // Moving the caret to the end of the document scrolls the newest message into view.
        textArea.setCaretPosition(textArea.getDocument().getLength());
    }
}
