package com.ibm.tpc.ats;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Dialog box to gather IBM/Partner information: country, contact, telephone and e-mail. 
 */

public final class ATSIBMDialog extends JDialog
{
    private static final long serialVersionUID = 3294016536700261499L;

    /** The Contact name entered by the user. */
    private JTextField m_tfContact;

    /** The country name entered by the user. */
    private JTextField m_tfCountry;

    /** The telephone number entered by the user. */
    private JTextField m_tfTelephone;

    /** The email entered by the user. */
    private JTextField m_tfEmail;

    /** Contact entered by the user. */
    private String m_sContact = "";

    /** Country entered by the user. */
    private String m_sCountry = "";

    /** Telephone entered by the user. */
    private String m_sTelephone = "";

    /** Email entered by the user. */
    private String m_sEmail = "";

    /** Whether user clicked "Continue." */
    private boolean m_bEntrySuccessful = false;

    /**
     * Constructor.
     *
     * @param ownerComponent - the owner frame.
     */
    public ATSIBMDialog(Frame ownerComponent)
    {
        // The dialog is modal, so a caller's setVisible(true) blocks until Continue or Cancel
        // disposes it; only then are the getters meaningful.
        super(ownerComponent, "IBM/Partner Information", true);

        /* Read in previous input */
        readIBMFile();

        /* Create text boxes for contact, country, telephone and e-mail */
        JPanel  panelTextFields     =  new JPanel(new ATSDialogLayout());

        panelTextFields.setBorder(new CompoundBorder(
            new EtchedBorder(EtchedBorder.RAISED),
            new EmptyBorder(5, 5, 5, 5)));

        panelTextFields.add( new JLabel("Contact:") );
        m_tfContact = new JTextField(30);
        m_tfContact.setText(m_sContact);
        panelTextFields.add(m_tfContact);

        panelTextFields.add( new JLabel("Country:") );
        m_tfCountry = new JTextField(30);
        m_tfCountry.setText(m_sCountry);
        panelTextFields.add(m_tfCountry);

        panelTextFields.add( new JLabel("Telephone:") );
        m_tfTelephone = new JTextField(30);
        m_tfTelephone.setText(m_sTelephone);
        panelTextFields.add(m_tfTelephone);

        panelTextFields.add( new JLabel("e-mail:") );
        m_tfEmail = new JTextField(30);
        m_tfEmail.setText(m_sEmail);
        panelTextFields.add(m_tfEmail);

        /* Create "Continue" and "Cancel" buttons */
        JPanel panelButtons = 
            new JPanel(new ATSDialogLayout());
        panelButtons.setBorder(new EmptyBorder(10, 10, 10, 10));
        panelButtons.add(panelTextFields);

        JButton continueButton = new JButton("Continue");

        ActionListener lsnrContinue = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Values are trimmed before storing and saving, so surrounding spaces never reach
                // ibm.dat or the getters.
                m_sContact = m_tfContact.getText().trim();
                m_sCountry = m_tfCountry.getText().trim();
                m_sTelephone = m_tfTelephone.getText().trim();
                m_sEmail = m_tfEmail.getText().trim();
                // Set before the write, so succeeded() returns true even if saving the file fails.
                m_bEntrySuccessful = true;
                writeIBMFile();
                ATSIBMDialog.this.dispose();
            }
        };
        continueButton.addActionListener(lsnrContinue);
        // Enter is bound twice, as the default button and as a window-wide key action, so it
        // triggers Continue even when focus is in a text field.
        getRootPane().setDefaultButton(continueButton);
        getRootPane().registerKeyboardAction(
            lsnrContinue,
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        panelButtons.add(continueButton);

        JButton cancelButton = new JButton("Cancel");

        ActionListener lsnrCancel = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Cancel leaves the loaded values and the file untouched, and succeeded() stays
                // false.
                ATSIBMDialog.this.dispose();
            }
        };
        cancelButton.addActionListener(lsnrCancel);
        getRootPane().registerKeyboardAction(
            lsnrCancel,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        panelButtons.add(cancelButton);

        getContentPane().add(panelButtons, BorderLayout.CENTER);
        pack();
        setResizable(false);
        setLocationRelativeTo( ownerComponent );
    }

    /**
     * This method reads in previous input when the dialog box opens. 
     *
     */
    public void readIBMFile()
    {
        try
        {    
            /** Initialize local variables for file I/O */
            File fileIBM = new File("ibm.dat");
            if ( !fileIBM.exists() ) {
                return;
            }

            // The file holds one line, "country ; contact ; telephone ; email", written by
            // writeIBMFile; only the first line is read.
            BufferedReader in = new BufferedReader( new FileReader( fileIBM ));
            String buffer = in.readLine();
            if ( buffer != null )
            {
                // A line with fewer than four ";" tokens makes nextToken throw
                // NoSuchElementException, which lands in the catch below. Fields read before the
                // failure keep their new values, the reader stays open and the dialog still opens.
                // An empty field written as "a ;  ; c ; d" still yields four tokens, because the
                // spaces form a token that trims to "".
                StringTokenizer tokenizer = new StringTokenizer( buffer, ";");
                m_sCountry = tokenizer.nextToken().trim();
                m_sContact = tokenizer.nextToken().trim();
                m_sTelephone = tokenizer.nextToken().trim();
                m_sEmail = tokenizer.nextToken().trim();
                in.close();
            }
            else
            {
                // An empty file resets all four values to "", so the fields open blank.
                m_sCountry = "";
                m_sContact = "";
                m_sTelephone = "";
                m_sEmail = "";
                in.close();
            }
        }
        catch (Exception exception)
        {
            // Any read failure is shown as a message and the dialog continues with whatever values
            // are already set; nothing is rethrown.
            JOptionPane.showMessageDialog(
                    this, exception.toString(),
                    "IBM/Partner Information", JOptionPane.INFORMATION_MESSAGE );
        }  
    }

    /**
     * This method writes to the data file when contact, country, telephone and e-mail are updated. 
     *
     */
    public void writeIBMFile()
    {
        try
        {   	
            /** Initialize local variables for file I/O */
            File fileIBM = new File("ibm.dat");
            // The old file is deleted and fully rewritten each time; only the latest entry is
            // kept.
            if ( fileIBM.exists() )
            {
                fileIBM.delete();
            }

            PrintWriter out = new PrintWriter( new FileOutputStream( fileIBM ));

            /** Print updated contact and country information to data file */
            out.println(m_sCountry + " ; " + m_sContact + " ; " + m_sTelephone + " ; " + m_sEmail);

            out.close();
        }
        catch (Exception exception)
        {
            JOptionPane.showMessageDialog(
                    this, exception.toString(),
                    "IBM/Partner Information", JOptionPane.INFORMATION_MESSAGE );
        }
    }

    /**
     * Whether the parameter selection was successful. 
     *
     * @return true if the user clicked "Continue." Otherwise, false.
     */
    public boolean succeeded()
    {
        return m_bEntrySuccessful;
    }

    /**
     * Return the contact entered by the user.
     *
     * @return the contact entered by the user.
     */
    public String getContact()
    {
        return m_sContact;
    }

    /**
     * Return the country entered by the user.
     *
     * @return the country entered by the user.
     */
    public String getCountry()
    {
        return m_sCountry;
    }

    /**
     * Return the telephone entered by the user.
     *
     * @return the telephone entered by the user.
     */
    public String getTelephone()
    {
        return m_sTelephone;
    }

    /**
     * Return the email entered by the user.
     *
     * @return the email entered by the user.
     */
    public String getEmail()
    {
        return m_sEmail;
    }
}
