/*
 * Collects customer details in a modal form and keeps them between runs in a one-line file named
 * customer.dat in the working directory. The constructor first loads that file, so the fields open
 * with the last saved values, and then builds the form. Continue copies the trimmed entries into
 * fields and insists on a company name. It then marks success, rewrites the file and closes the
 * dialog. Callers read the results through succeeded and the getters once the modal dialog
 * returns. Cancel or Escape closes the dialog without writing.
 */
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
import javax.swing.JComboBox;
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

public final class ATSCustomerDialog extends JDialog
{
	private static final long serialVersionUID = -8391304658997956509L;
	private JTextField m_tfCompany;
	private JComboBox m_cbIndustry;
	private JTextField m_tfCountry;
	private JTextField m_tfContact;
	private JTextField m_tfTelephone;
	private JTextField m_tfEmail;
	/**
	 * These start empty, so a missing file gives blank fields. After Cancel, the getters return
	 * whatever these last held, whether loaded from the file or captured by a rejected Continue.
	 */
	private String m_sCompany = "";
	private String m_sIndustry = "";
	private String m_sCountry = "";
	private String m_sContact = "";
	private String m_sTelephone = "";
	private String m_sEmail = "";
	private boolean m_bEntrySuccessful = false;
	
	public ATSCustomerDialog(Frame parent)
	{
        super(parent, "Customer Information", true);

        // Must run before the fields are built, because each field is seeded from the values it
        // loads.
        readCustomerFile();
        
    	final JPanel panelTextFields = new JPanel(new ATSDialogLayout());
    	panelTextFields.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.RAISED), new EmptyBorder(5,5,5,5)));

    	panelTextFields.add(new JLabel("Company:"));
    	m_tfCompany = new JTextField(30);
    	m_tfCompany.setText(m_sCompany);
    	panelTextFields.add(m_tfCompany);

    	panelTextFields.add(new JLabel("Industry:"));
    	m_cbIndustry = new JComboBox();
    	// The empty first item is the default selection and stands for no industry chosen.
    	m_cbIndustry.addItem("");
    	m_cbIndustry.addItem("Aerospace");
    	m_cbIndustry.addItem("Automotive");
    	m_cbIndustry.addItem("Banking");
    	m_cbIndustry.addItem("Chemical");
    	m_cbIndustry.addItem("Construction");
    	m_cbIndustry.addItem("Consumer Products");
    	m_cbIndustry.addItem("Defense");
    	m_cbIndustry.addItem("Distribution");
    	m_cbIndustry.addItem("Electrical");
    	m_cbIndustry.addItem("Engineering");
    	m_cbIndustry.addItem("Fabrication & Assembly");
    	m_cbIndustry.addItem("Finance");
    	m_cbIndustry.addItem("Forest");
    	m_cbIndustry.addItem("Government");
    	m_cbIndustry.addItem("Healthcare");
    	m_cbIndustry.addItem("High Technology");
    	m_cbIndustry.addItem("Higher Education");
    	m_cbIndustry.addItem("Insurance");
    	m_cbIndustry.addItem("Manufacturing");
    	m_cbIndustry.addItem("Media");
    	m_cbIndustry.addItem("Metals");
    	m_cbIndustry.addItem("Mining");
    	m_cbIndustry.addItem("Petroleum (Oil & Gas)");
    	m_cbIndustry.addItem("Pharmaceutical");
    	m_cbIndustry.addItem("Process");
    	m_cbIndustry.addItem("Public Sector");
    	m_cbIndustry.addItem("Publishing");
    	m_cbIndustry.addItem("Retail");
    	m_cbIndustry.addItem("Rubber");
    	m_cbIndustry.addItem("Telecommunications");
    	m_cbIndustry.addItem("Textiles");
    	m_cbIndustry.addItem("Transportation");
    	m_cbIndustry.addItem("Travel");
    	m_cbIndustry.addItem("Utilities");
    	
    	// The combo box is not editable, so a stored industry that is not one of the listed items
    	// leaves the empty item selected.
    	if(m_sIndustry.length() > 0)
    		m_cbIndustry.setSelectedItem(m_sIndustry);
    	    	
    	panelTextFields.add(m_cbIndustry);
    	
    	panelTextFields.add(new JLabel("Country:"));
    	m_tfCountry = new JTextField(30);
    	m_tfCountry.setText(m_sCountry);
    	panelTextFields.add(m_tfCountry);

    	panelTextFields.add(new JLabel("Contact:"));
    	m_tfContact = new JTextField(30);
    	m_tfContact.setText(m_sContact);
    	panelTextFields.add(m_tfContact);

    	panelTextFields.add(new JLabel("Telephone:"));
    	m_tfTelephone = new JTextField(30);
    	m_tfTelephone.setText(m_sTelephone);
    	panelTextFields.add(m_tfTelephone);

    	panelTextFields.add(new JLabel("e-mail:"));
    	m_tfEmail = new JTextField(30);
    	m_tfEmail.setText(m_sEmail);
    	panelTextFields.add(m_tfEmail);

    	final JPanel panelButtons = new JPanel(new ATSDialogLayout());
    	panelButtons.setBorder(new EmptyBorder(10,10,10,10));
    	panelButtons.add(panelTextFields);

        final JButton continueButton = new JButton("Continue");
        final ActionListener lsnrContinue = new ActionListener()
        {
			public void actionPerformed(ActionEvent evt)
			{
				// All six values are captured before validation, so a rejected attempt still
				// overwrites the stored strings even though nothing is saved.
				m_sCompany = m_tfCompany.getText().trim();
				m_sIndustry = (String)m_cbIndustry.getSelectedItem();
				m_sCountry = m_tfCountry.getText().trim();
				m_sContact = m_tfContact.getText().trim();
				m_sTelephone = m_tfTelephone.getText().trim();
				m_sEmail = m_tfEmail.getText().trim();
				
				if(m_sCompany.length() == 0)
				{
					JOptionPane.showMessageDialog(ATSCustomerDialog.this, "Please enter company name.", "Customer Information", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				
				// The flag is set before the write, so succeeded reports true even when
				// writeCustomerFile fails and only shows its error.
				m_bEntrySuccessful = true;
				writeCustomerFile();
				dispose();
			}
        };
		continueButton.addActionListener(lsnrContinue);
		getRootPane().setDefaultButton(continueButton);
        getRootPane().registerKeyboardAction(lsnrContinue, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        panelButtons.add(continueButton);
        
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
        setLocationRelativeTo(parent);
	}

	/**
	 * Reads only the first line and splits it on ';' into six trimmed values: company, industry,
	 * country, contact, telephone, e-mail. A line with fewer tokens makes nextToken throw
	 * NoSuchElementException, which is shown in a message box after the earlier values have
	 * already been assigned. Extra tokens are ignored. An existing but empty file resets all six
	 * values to empty strings.
	 */
	public void readCustomerFile()
	{
		try
		{
			final File fileCustomer = new File("customer.dat");
			if(!fileCustomer.exists())
				return;

			final BufferedReader in = new BufferedReader(new FileReader(fileCustomer));
			final String line = in.readLine();
			if(line != null)
			{
				// Empty saved values still count as tokens. An empty industry is written as "X ;
				// ; ...", the token between the two semicolons is two spaces, and trim turns it
				// into an empty string.
				final StringTokenizer tokenizer = new StringTokenizer(line, ";");
				m_sCompany = tokenizer.nextToken().trim();
				m_sIndustry = tokenizer.nextToken().trim();
				m_sCountry = tokenizer.nextToken().trim();
				m_sContact = tokenizer.nextToken().trim();
				m_sTelephone = tokenizer.nextToken().trim();
				m_sEmail = tokenizer.nextToken().trim();
				in.close();
				return;
			}
			
			m_sCompany = "";
			m_sIndustry = "";
			m_sCountry = "";
			m_sContact = "";
			m_sTelephone = "";
			m_sEmail = "";
			in.close();
		}
		catch(Exception exception)
		{
			JOptionPane.showMessageDialog(this, exception.toString(), "Customer Information", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Replaces the file with a single line holding the six current values joined by " ; ", the
	 * format readCustomerFile expects. Any I/O error is reported in a message box rather than
	 * thrown.
	 */
	public void writeCustomerFile()
	{
		try
		{
			final File fileCustomer = new File("customer.dat");
			if(fileCustomer.exists())
				fileCustomer.delete();

			final PrintWriter out = new PrintWriter(new FileOutputStream(fileCustomer));
			out.println(m_sCompany + " ; " + m_sIndustry + " ; " + m_sCountry + " ; " + m_sContact + " ; " + m_sTelephone + " ; " + m_sEmail);
			out.close();
		}
		catch(Exception exception)
		{
			JOptionPane.showMessageDialog(this, exception.toString(), "Customer Information", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	public boolean succeeded()
	{
		return m_bEntrySuccessful;
	}

	public String getCompany()
	{
		return m_sCompany;
	}

	public String getIndustry()
	{
		return m_sIndustry;
	}

	public String getCountry()
	{
		return m_sCountry;
	}

	public String getContact()
	{
		return m_sContact;
	}

	public String getTelephone()
	{
		return m_sTelephone;
	}

	public String getEmail()
	{
		return m_sEmail;
	}

}
