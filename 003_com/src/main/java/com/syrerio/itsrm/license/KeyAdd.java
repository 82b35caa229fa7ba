package com.syrerio.itsrm.license;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * CLI Key Administration application: add a customer.
 * 
 */
public class KeyAdd {

	Connection connection;

	ResultSet results;

	Statement statement;

	CustomerNode customer;

	int customerNumber;

	int index;


	/**
	 * constructor
	 *  
	 */
	public KeyAdd(Connection connection) {
		this.connection = connection;
	}


	/**
	 * add
	 *  
	 */
	public CustomerNode add(String name, CustomerNode[] names) {

		/*
		 * verify that the name does not exist in the given list
		 */
		for(index=0; index<names.length; ++index) {

			// Names are compared without case, so adding "Acme" fails when "ACME" exists; a null
			// entry name never matches.
			if ( name.equalsIgnoreCase( names[index].name ) ) {
				GuiMain.displayErrorMessage(MessageLog.getMessageNoTS("KEY5002E"));
				return null;
			}
		}

		/*
		 * get the customerNumber of max customer
		 */
		customerNumber = 0;

		if (statement == null) { 
			try { 
				statement = connection.createStatement();
			} catch (SQLException exception) {
				System.out.println("KeyAdd: create statement failed");
				System.out.println(exception);
				return null;
			}
		}

		String sql = null;
		// Optimistic allocation: the update below only succeeds if the counter still holds the
		// value read, so two concurrent adds cannot get the same number. If the counter row is
		// missing, customerNumber stays 0 and this loops forever.
		while (customerNumber == 0) { //repeat until the counter row was updated by us
			try {
				sql = "select customer_number from  keyadmin.l_customers where " +
						"customer_name = '******* MAX CUSTOMER NUMBER *******'";
				results = statement.executeQuery(sql);
				// Committing after the select ends the read transaction so the next pass sees
				// fresh values.
				connection.commit();
			} catch (SQLException exception) {
				System.out.println("KeyAdd: customer number execute query failed");
				System.out.println(exception);
				return null;
			}

			try {
				//there is only 1 row being selected
				if (results.next())
					customerNumber = results.getInt(1);
			} catch (SQLException exception) {
				System.out.println("KeyAdd: customer number fetch failed");
				System.out.println(exception);
				return null;
			}

			try {
				results.close();
			} catch (SQLException exception) {
			}

			try {
				sql = "update keyadmin.l_customers " + 
					"set   customer_number = customer_number + 1 " +
					"where customer_number = " + customerNumber + "   and customer_name   = '******* MAX CUSTOMER NUMBER *******'";

				int i = statement.executeUpdate(sql);
				connection.commit();
				//there is only 1 row in table that can be updated, row must still exist
				if (i == 0)
					customerNumber = 0; //try the select again
				else
					customerNumber++; //on to the next one!
				
			} catch (SQLException exception) {
				System.out.println("KeyAdd: customer number update failed");
				System.out.println(exception);
				return null;
			}
		} // end while -- get the customerNumber of max customer

		/*
		 * customerNumber is now just one more than the maximum in use:
		 * insert the new customer
		 */
		customer = new CustomerNode();
		customer.number = customerNumber;
		customer.name = name;

		PreparedStatement insert = null;
		try {
			// Column order is customer number, then name, matching the table's two columns.
			insert = connection.prepareStatement("insert into keyadmin.l_customers values (?,?)");
			insert.setInt(1, customer.number);
			insert.setString(2, customer.name);
			insert.executeUpdate();
			connection.commit();
		} catch (SQLException exception) {
			System.out.println("KeyAdd: customer insert failed");
			System.out.println(exception);
			return null;
		} finally {
			if (insert != null) {
				try {
					insert.close();
				} catch (SQLException exception) {
				}
			}
		}

		try {
			// The statement is closed only on success; early returns leave it open for reuse by a
			// later call.
			statement.close();
		} catch (SQLException exception) {
		}

		return customer;
	}
}
