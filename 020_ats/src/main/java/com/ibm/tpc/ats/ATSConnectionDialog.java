package com.ibm.tpc.ats;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Dialog box to gather the server connection: host name, port, user name and password.
 */
public final class ATSConnectionDialog extends JDialog
{
    private static final long serialVersionUID = 5106239978411270635L;

    private JTextField m_tfHostname;
    private JTextField m_tfPortnum;
    private JTextField m_tfUsername;
    private JPasswordField m_pfPassword;

    /**
     * These start empty, so the getters never return null when the dialog is cancelled or closed.
     */
    private String m_sHostname = "";
    private String m_sPortnum = "";
    private String m_sUsername = "";
    private String m_sPassword = "";

    /** Whether user clicked "Connect." */
    private boolean m_bEntrySuccessful = false;

    /**
     * Constructor.
     *
     * @param ownerComponent - the owner frame.
     */
    public ATSConnectionDialog(Frame ownerComponent)
    {
        // Modal, so setVisible(true) blocks until the dialog is disposed; the caller reads
        // succeeded() and the getters afterwards.
        super(ownerComponent, "Server Connection", true);

        // ATSDialogLayout pairs each label with the component added right after it, so every label
        // must come directly before its field.
        JPanel panelTextFields = new JPanel(new ATSDialogLayout());
        panelTextFields.setBorder(new CompoundBorder(
            new EtchedBorder(EtchedBorder.RAISED),
            new EmptyBorder(5, 5, 5, 5)));

        panelTextFields.add(new JLabel("Host name:"));
        m_tfHostname = new JTextField(30);
        panelTextFields.add(m_tfHostname);

        panelTextFields.add(new JLabel("Port:"));
        // the server's default port, as ServiceRegistry takes it
        m_tfPortnum = new JTextField("9550", 30);
        panelTextFields.add(m_tfPortnum);

        panelTextFields.add(new JLabel("User name:"));
        m_tfUsername = new JTextField(30);
        panelTextFields.add(m_tfUsername);

        panelTextFields.add(new JLabel("Password:"));
        m_pfPassword = new JPasswordField(30);
        panelTextFields.add(m_pfPassword);

        JPanel panelButtons = new JPanel(new ATSDialogLayout());
        panelButtons.setBorder(new EmptyBorder(10, 10, 10, 10));
        // The text-field panel is neither a label nor a button, so it takes a full-width row of
        // its own; the two buttons after it share one centred row.
        panelButtons.add(panelTextFields);

        JButton connectButton = new JButton("Connect");
        ActionListener lsnrConnect = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_sHostname = m_tfHostname.getText().trim();
                m_sPortnum = m_tfPortnum.getText().trim();
                m_sUsername = m_tfUsername.getText().trim();
                // The password is kept as typed, without trimming, unlike the other three fields.
                m_sPassword = new String(m_pfPassword.getPassword());
                try
                {
                    // This only checks that the text parses as an int; getPortnum still returns
                    // the trimmed text, not a number.
                    Integer.parseInt(m_sPortnum);
                }
                catch (NumberFormatException e)
                {
                    JOptionPane.showMessageDialog(ATSConnectionDialog.this, "Please enter a port number.", "Server Connection", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                // The port check runs first, so with both errors only the port message shows;
                // either way the dialog stays open.
                if (m_sHostname.length() == 0 || m_sUsername.length() == 0)
                {
                    JOptionPane.showMessageDialog(ATSConnectionDialog.this, "Please enter host name and user name.", "Server Connection", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                // Set only after both checks pass; Cancel, Escape and closing the window leave it
                // false.
                m_bEntrySuccessful = true;
                ATSConnectionDialog.this.dispose();
            }
        };
        connectButton.addActionListener(lsnrConnect);
        getRootPane().setDefaultButton(connectButton);
        // Enter anywhere in the window runs the same listener as Connect, including the same
        // checks.
        getRootPane().registerKeyboardAction(
            lsnrConnect,
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        panelButtons.add(connectButton);

        JButton cancelButton = new JButton("Cancel");
        ActionListener lsnrCancel = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                ATSConnectionDialog.this.dispose();
            }
        };
        cancelButton.addActionListener(lsnrCancel);
        // Escape disposes without setting the flag, the same as Cancel.
        getRootPane().registerKeyboardAction(
            lsnrCancel,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        panelButtons.add(cancelButton);

        getContentPane().add(panelButtons, BorderLayout.CENTER);
        // pack() must come before setLocationRelativeTo, so centring on the owner uses the final
        // size.
        pack();
        setResizable(false);
        setLocationRelativeTo(ownerComponent);
    }

    /**
     * @return true if the user clicked "Connect." Otherwise, false.
     */
    public boolean succeeded()
    {
        return m_bEntrySuccessful;
    }

    public String getHostname()
    {
        return m_sHostname;
    }

    public String getPortnum()
    {
        return m_sPortnum;
    }

    public String getUsername()
    {
        return m_sUsername;
    }

    public String getPassword()
    {
        return m_sPassword;
    }
}
