package com.syrerio.itsrm.license;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//
//////////////////////////////////////////////////////////////////////////////
//
//    The panel used to select or choose the customer
//
//////////////////////////////////////////////////////////////////////////////
//
public class KeyCustomer extends JPanel implements ActionListener, ListSelectionListener, MouseListener
{
	// interface components
	JButton newCustomerButton;
	JButton oldCustomerButton;
	JList oldCustomerList;
	JScrollPane scrollPane;
	JLabel newCustomerLabel;
	JLabel oldCustomerLabel;
	JTextField customerName;
	SizeLimitedDocument doc50;

	CustomerNode customerArray[];    //list of all customers
	CustomerNode customerList;       //list of all customers
	CustomerNode customer;           //the current customer
	long customerNumber;             //the current customer number
	Connection connection;

	GridBagConstraints gbcIndent = new GridBagConstraints();
	GridBagConstraints gbcLast = new GridBagConstraints();
	Insets insetA = new Insets(5, 6, 6, 10);
	Insets insetB = new Insets(5, 0, 6, 0);

//    constructor
//
	public KeyCustomer (Connection connection)
	{
		super();
		this.connection = connection;

		setLayout(new BorderLayout());
		gbcIndent.anchor = GridBagConstraints.WEST;
		gbcIndent.insets = insetA;
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;    //last item in row
		gbcLast.insets = insetB;

		// create components
		newCustomerButton = new JButton("Add customer");     //button to add new customer

		newCustomerLabel = new JLabel("New customer name:"); //label to prompt for new customer name

		customerName = new JTextField(40);                   //New Customer name field
		// New customer names are limited to 50 characters by the document installed on the field.
		doc50 = new SizeLimitedDocument(50, false);
		customerName.setDocument(doc50);

		oldCustomerButton = new JButton("Update customer"); //button to choose old customer

		oldCustomerLabel = new JLabel("Existing customer name:"); //label to prompt for old customer name

		// The list is built from the database here, before its selection mode is set and before it
		// is placed in the scroll pane.
		oldCustomerList = getCustomers();                    //Old Customer selection list
		oldCustomerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		scrollPane = new JScrollPane();                      //scroll pane for the customer list
		// Adding the list to the viewport makes it the scrolled view, so a long customer list
		// scrolls inside the update panel.
		scrollPane.getViewport().add(oldCustomerList);

		// layout components
		JPanel addPanel = new JPanel();                  //add a new customer
		addPanel.setLayout(new BorderLayout());

		JPanel buttonPanel = GuiMain.getPanel();         //button panel for customer add
		buttonPanel.add(newCustomerButton, gbcLast);
		GuiMain.completePanel(buttonPanel);

		JPanel namePanel = GuiMain.getPanel();           //attribute panel for customer add
		namePanel.add(newCustomerLabel, gbcIndent);
		namePanel.add(customerName, gbcIndent);
		namePanel.add(new JLabel(" "), gbcLast);
		GuiMain.completePanel(namePanel);

		addPanel.add(buttonPanel, BorderLayout.CENTER);
		addPanel.add(namePanel, BorderLayout.SOUTH);

		JPanel updatePanel = GuiMain.getPanel();         //display update panel
		updatePanel.add(oldCustomerButton, gbcLast);
		updatePanel.add(oldCustomerLabel, gbcLast);
		updatePanel.add(scrollPane, gbcLast);
		GuiMain.completePanel(updatePanel);

		add(addPanel, BorderLayout.NORTH);
		add(updatePanel, BorderLayout.CENTER);

		// add Listeners to all components
		newCustomerButton.addActionListener(this);
		oldCustomerButton.addActionListener(this);
		oldCustomerList.addListSelectionListener(this);
	}

//    Load the existing customers
//
//    on return:
//        the returned JList contains the sorted list of customers
//        customerArray contains a sorted array of customers
//        customerList   contains the pointer to the head of the customer list
//
	private JList getCustomers()
	{
		ResultSet rs = null;
		Statement st = null;
		String customerName;
		int number = 0;
		int index = 0;

		// create SQL JDBC statement
		try { st = connection.createStatement(); }
		catch (SQLException e)
		{
			System.out.println("KeyCustomer: customer create statement failed");
			System.out.println(e);
		} //end catch

		// execute SQL statement
		if (st != null) try { rs = st.executeQuery("select customer_name, " +
			"        customer_number from   keyadmin.l_customers"); }
		catch(SQLException e)
		{
			System.out.println("KeyCustomer: customer execute query failed");
			System.out.println(e);
		}   //end catch

		// load the arrays
		try
		{
			while (rs != null && rs.next())
			{
				customerName = rs.getString(1);
				// The row with this exact name is a marker row, not a customer. It is skipped, so
				// it never appears in the list, the array or the count.
				if (!customerName.equals("******* MAX CUSTOMER NUMBER *******"))
				{
					customer = new CustomerNode();
					// The stored number is read as a long and narrowed to int.
					customer.number = (int) rs.getLong(2);
					customer.name   = customerName;

					// load customer into the list of customers
					if (customerList == null)       //first customer
					{
						// On the first insert customerList is null, so the new node becomes a
						// one-element list ending in null.
						customer.next  = customerList;
						customerList = customer;
					}
					else if ((customerName.compareToIgnoreCase(customerList.name) < 1))
					{
						// INSERT AT FRONT OF LIST
						customer.next  = customerList;
						// A name that compares less than or equal to the current head, ignoring
						// case, becomes the new head.
						customerList = customer;
					}

					else         // find proper location in list
					{
						// Walk to the last node whose successor still sorts before the new name.
						// This keeps the list ascending, ignoring case, and puts an equal name
						// ahead of the existing one. For example, inserting "beta" into Acme,
						// Delta stops at Acme and gives Acme, beta, Delta.
						CustomerNode search = customerList;
						while (true)
						{
							if (search.next == null) break;
							else if (customerName.compareToIgnoreCase(search.next.name)
									<= 0) break;
							else search = search.next;
						} //end while
						customer.next = search.next;              //insert the new entry
						search.next   = customer;
					} //end if

					// Only inserted nodes are counted, so number always equals the list length and
					// sizes customerArray exactly.
					number++;                                   //track the number of customers
				} //end if
			} //end while
		}
		catch(SQLException e)
		{
			System.out.println("KeyCustomer: customer fetch failed");
			System.out.println(e);
		}

		// close the SQL statement
		if (rs != null) try {   rs.close();  } catch (SQLException e) { }
		if (st != null) try {   st.close();  } catch (SQLException e) { }

		// create customerArray and JList containing all customers
		customerArray = new CustomerNode[number];     //sorted customer array
		customer = customerList;
		while (customer != null)
		{
			customerArray[index] = customer;
			customer = customer.next;
			index++;
		} //end while
		// The JList holds the CustomerNode objects themselves, so getSelectedValue later returns a
		// node that can be cast back.
		return new JList(customerArray);
	} //end getCustomers

//    implementation of mouseListener methods
//
	public void mouseClicked(MouseEvent e) { }

	public void mouseEntered(MouseEvent e) { }

	public void mouseExited(MouseEvent e) { }

	public void mousePressed(MouseEvent e) { }

	public void mouseReleased(MouseEvent e) { }

//    implementation of listSelectionListener methods
//
	public void valueChanged(ListSelectionEvent e)
	{
	}

//    implementation of actionListener methods
//
	public void actionPerformed(ActionEvent e)
	{
		// One listener serves both buttons, and the source is told apart by object identity.
		Object source = e.getSource();

		if (source == newCustomerButton)
		{
			// get new customer name
			String name = customerName.getText();
			// Only an empty name is rejected here. A name made only of spaces passes on to KeyAdd.
			if (name.length() < 1)
			{
				// get customer name error message
				GuiMain.displayErrorMessage (MessageLog.getMessageNoTS("KEY5000E"));
			} //end if
			else         // add a new customer node
			{
				KeyAdd addCustomer = new KeyAdd(connection);
				// The existing customers are passed along with the new name. A null result is
				// taken as failure, and the connection's uncommitted work is rolled back instead
				// of opening the product panel.
				customer = addCustomer.add(name, customerArray);
				if (customer == null)
				{
					try { connection.rollback(); }
					catch (SQLException ex) { }
				}

				else {
					// add a KeyEdit1 panel to enter product information
					KeyMain.addPanel(new KeyEdit1(connection, customer, null, false));
				}
			} //end if
		} //end if

		else if(source == oldCustomerButton)
		{
			// get customer node for old customer
			customer = (CustomerNode) oldCustomerList.getSelectedValue();
			// With no row selected, getSelectedValue returns null and only an error message is
			// shown.
			if (customer == null)
			{
				// put up warning concerning customer not selected
				GuiMain.displayErrorMessage (MessageLog.getMessageNoTS("KEY5001E"));
			} //end if
			else { KeyMain.addPanel(new KeyUpdate(connection, customer)); }
		} //end if
	} //end actionPerformed

} //end class
