/*
 * Builds a panel for one customer that offers adding a new product key or deleting, templating or
 * updating an existing one. The constructor lays out three sub-panels and calls getProducts.
 * getProducts queries keyadmin.l_keys for the customer's rows ordered by key_number, links the
 * parsed ProductNode objects into a list, then copies them into productArray, which backs the
 * combo box. actionPerformed uses the combo box's selected index into productArray and hands a
 * KeyEdit, KeyEdit1 or KeyDisplay panel to KeyMain.addPanel. highKeyType, computed while loading,
 * decides which editor the add button opens.
 */
package com.syrerio.itsrm.license;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiMain;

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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class KeyUpdate extends JPanel implements ActionListener, MouseListener {
	
	/**
	 * Database connection supplied by the caller; used here for the product query and passed
	 * unchanged to every panel opened from this one.
	 */
	Connection connection; 
	
	JLabel customerLabel;
	
	JButton addButton;
	JButton templateButton;
	JButton updateButton;
	JButton deleteButton;
	JComboBox productBox;
	
	CustomerNode customer;
	/**
	 * Products in key_number order, built by getProducts; its indices match the combo box items,
	 * so the selected index picks the product directly.
	 */
	ProductNode[] productArray;
	ProductNode productList;
	/**
	 * Shared cursor: getProducts uses it while building and copying the list and leaves it null,
	 * then actionPerformed sets it to the chosen product.
	 */
	ProductNode product;
	
	int keyNumber;
	int productIndex;
	int inputIndex;
	/**
	 * Largest keyType among loaded rows, reset to 0 at the start of getProducts; if it stays 0,
	 * every loaded product has keyType 0, which the add button treats as old style keys only.
	 */
	int highKeyType;
	
	String prevProduct;
	String msgKey;
	
	boolean ok;
	
	/**
	 * Columns 1 to 3 are key string, key number and site license flag, followed by 64 intel and 64
	 * risc quantity columns; the customer number is appended after the trailing equals sign.
	 */
	String select = 
  	     "select key_key, key_number, site_license, " 
  	   + "intel1 , intel2 , intel3 , intel4 , intel5 , intel6 , intel7 , "
  	   + "intel8 , intel9 , intel10, intel11, intel12, intel13, intel14, "
  	   + "intel15, intel16, intel17, intel18, intel19, intel20, intel21, "
  	   + "intel22, intel23, intel24, intel25, intel26, intel27, intel28, "
  	   + "intel29, intel30, intel31, intel32, intel33, intel34, intel35, "
  	   + "intel36, intel37, intel38, intel39, intel40, intel41, intel42, "
  	   + "intel43, intel44, intel45, intel46, intel47, intel48, intel49, "
  	   + "intel50, intel51, intel52, intel53, intel54, intel55, intel56, "
  	   + "intel57, intel58, intel59, intel60, intel61, intel62, intel63, "
  	   + "intel64, "
  	   + "risc1  , risc2  , risc3  , risc4  , risc5  , risc6  , risc7  , "
  	   + "risc8  , risc9  , risc10 , risc11 , risc12 , risc13 , risc14 , "
  	   + "risc15 , risc16 , risc17 , risc18 , risc19 , risc20 , risc21 , "
  	   + "risc22 , risc23 , risc24 , risc25 , risc26 , risc27 , risc28 , "
  	   + "risc29 , risc30 , risc31 , risc32 , risc33 , risc34 , risc35 , "
  	   + "risc36, "
  	   + "risc37 , risc38 , risc39 , risc40, "
  	   + "risc41 , risc42 , risc43 , risc44, "
  	   + "risc45 , risc46 , risc47 , risc48, "
  	   + "risc49 , risc50 , risc51 , risc52, "
  	   + "risc53 , risc54 , risc55 , risc56, "
  	   + "risc57 , risc58 , risc59 , risc60, "
  	   + "risc61 , risc62 , risc63 , risc64  "
  	   + "from keyadmin.l_keys where customer_number = ";
	
	GridBagConstraints gbcIndent = new GridBagConstraints();
	/**
	 * gbcBig and gbcLast both end their grid row, so each component added with them sits on its
	 * own line; gbcBig gives 40 pixels above and below, gbcLast 10.
	 */
	GridBagConstraints gbcBig = new GridBagConstraints();
	GridBagConstraints gbcLast = new GridBagConstraints();
	
	Insets insetA = new Insets(10, 0, 10, 0);
	Insets insetB = new Insets(40, 0, 40, 0);
	Insets insetC = new Insets(10, 0, 10, 0);
	
	public KeyUpdate(Connection connection, CustomerNode customer) {

		this.connection = connection;
		this.customer = customer;
		
		gbcIndent.anchor = GridBagConstraints.WEST;
		gbcIndent.insets = insetA;
		
		gbcBig.gridwidth = GridBagConstraints.REMAINDER;
		gbcBig.insets = insetB;
		
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;
		gbcLast.insets = insetC;
		
		setLayout(new BorderLayout());
		
		JPanel customerPanel = GuiMain.getPanel();
		customerLabel = new JLabel("Options for customer:  " + customer.name);
		customerPanel.add(customerLabel, gbcLast);
		GuiMain.completePanel(customerPanel);
		add(customerPanel, BorderLayout.NORTH);
		
		JPanel addPanel = GuiMain.getTitledBorderedPanel("Process new products");
		addButton = new JButton("Add New Product");
		addPanel.add(addButton, gbcBig);
		GuiMain.completePanel(addPanel);
		add(addPanel, BorderLayout.CENTER);
		
		JPanel updatePanel = GuiMain.getTitledBorderedPanel("Process existing products");
		deleteButton = new JButton("Delete Existing Product");
		templateButton = new JButton("Template Existing Product");
		updateButton = new JButton("Update Existing Product");
		updatePanel.add(new JLabel(" "), gbcBig);
		updatePanel.add(deleteButton, gbcLast);
		updatePanel.add(templateButton, gbcLast);
		updatePanel.add(updateButton, gbcLast);
		// The query runs while the panel is being built, so the combo box shows the rows present
		// when this panel was created.
		productBox = getProducts();
		updatePanel.add(productBox, gbcLast);
		updatePanel.add(new JLabel(" "), gbcBig);
		GuiMain.completePanel(updatePanel);
	
		add(updatePanel, BorderLayout.SOUTH);
		
		addButton.addActionListener(this);
		deleteButton.addActionListener(this);
		templateButton.addActionListener(this);
		updateButton.addActionListener(this);
				
	} /*end constructor*/		

	private JComboBox getProducts() {
		 
		ResultSet results = null;
		Statement statement = null;
		int count = 0;
		int index = 0;
		
		// Tail of the list being built; this local shadows the String field of the same name.
		ProductNode prevProduct = null;
		
		try {	
			statement = connection.createStatement();
		} catch(SQLException e) {
		    System.out.println("KeyUpdate: update create statement failed");	    
			System.out.println(e);
		}
	
		try {
			results = statement.executeQuery( 
				select + Long.toString(customer.number) + " order by key_number");
		} catch(SQLException e) {
		    System.out.println("KeyUpdate: update execute query failed");
			System.out.println(e);
		}		

		try {
			highKeyType = 0;
			// loop through each product
			while(results.next()) {
				// ok turns false when the key string fails to parse; such a row is logged and left
				// out of both the list and the count.
				ok = true;
				// read product
				try {						
					product = new ProductNode(
							results.getString(1));
				} catch (GeneralException e) {
					System.out.println(e.getMessage());
					ok = false;
				}
				if (ok) {
					if (product.keyType > highKeyType) {
						highKeyType = product.keyType;
					}
					product.keyNumber = results.getLong(2);
					// Flag value 1 marks a site license and skips all quantity columns; otherwise
					// columns from 4 onward fill intelArray from index 1 and then riscArray from
					// index 1, so index 0 of each array is not set here. With 65-slot arrays,
					// intel values come from columns 4 to 67 and risc values from columns 68 to
					// 131.
					if (results.getByte(3) == 1) {
						// indicate site license available 
						product.siteLicense = true;
					} else {    
						// read actual site quantity keys
						int col = 4;
						for (int x = 1; x < product.intelArray.length; x++) {
							product.intelArray[x] = results.getInt(col);
							col++;
						}
						for (int x = 1; x < product.riscArray.length; x++) {
							product.riscArray[x] = results.getInt(col);
							col++;
						}
					}
					// link the previous product to the current product 
					if (prevProduct == null) {
						productList = product;
					} else {
						prevProduct.next = product;
					}
					prevProduct = product;
					count++;						 
				}	
			}
		} catch (SQLException e) {
			System.out.println("KeyUpdate: product fetch failed");
			System.out.println(e);
		}

		// Close failures are ignored.
		try {results.close();} catch(SQLException e) {}
		try {statement.close();} catch(SQLException e) {}
		/*create the productBox*/
		productArray = new ProductNode[count];
		product = productList;
		while (product != null) {
			productArray[index] = product;
			index++;
			product = (ProductNode) product.next;
		}
		return new JComboBox(productArray);
	}

private void windowClosing() {
		
}

public void mouseClicked(MouseEvent event) {

}

public void mouseEntered(MouseEvent event) {

}

public void mouseExited(MouseEvent event) {

}

public void mousePressed(MouseEvent event) {

}

public void mouseReleased(MouseEvent event) {

}

/* handle button pushes */
public void actionPerformed(ActionEvent event) {
	
	Object source = event.getSource();
	
	if (source == addButton) {
		// Three outcomes: Yes opens KeyEdit, No opens KeyEdit1, and Cancel or closing the dialog
		// opens nothing.
		if (highKeyType == 0) {
			int response = JOptionPane.showConfirmDialog(
				this, "Only old style keys exist for this " +
				"customer - do you want to continue creating old style keys?");
			if (response == JOptionPane.YES_OPTION) {
				// A null product means a new key with no existing product to start from.
				KeyMain.addPanel(new KeyEdit(connection, customer, null, false));
			} else if (response == JOptionPane.NO_OPTION) {
				KeyMain.addPanel(new KeyEdit1(connection, customer, null, false));
			}
		} else {
			KeyMain.addPanel(new KeyEdit1(connection, customer, null, false));
		}
	} else if (source == deleteButton) {
		// Deletion opens KeyDisplay rather than an editor, with true as the last argument.
		product = productArray[productBox.getSelectedIndex()];
		KeyMain.addPanel(new KeyDisplay(connection, customer, product, true));
	} else if (source == templateButton) {
		product = productArray[productBox.getSelectedIndex()];
		// keyType 0 selects KeyEdit and any other value selects KeyEdit1; template passes false as
		// the last argument, while the matching update branch passes true.
		if (product.keyType == 0) {
			KeyMain.addPanel(new KeyEdit(connection, customer, product, false));
		} else {
			KeyMain.addPanel(new KeyEdit1(connection, customer, product, false));
		}
	} else if (source == updateButton) {
		product = productArray[productBox.getSelectedIndex()];
		if (product.keyType == 0) {
			KeyMain.addPanel(new KeyEdit(connection, customer, product, true));
		} else {
			KeyMain.addPanel(new KeyEdit1(connection, customer, product, true));
		}
	}
}

}
