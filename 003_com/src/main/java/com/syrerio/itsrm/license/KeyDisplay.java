package com.syrerio.itsrm.license;

import com.syrerio.itsrm.gui.GuiMain;

import java.awt.GridBagConstraints;
import java.sql.Connection;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Key administration panel that shows a customer's product key: the customer, the product and
 * version, the key text and its expiration and maintenance dates.
 */
class KeyDisplay extends JPanel {
  static final long serialVersionUID = 1L;

  Connection connection;
  CustomerNode customer;
  ProductNode product;
  boolean isUpdate;

  KeyDisplay(Connection connection, CustomerNode customer, ProductNode product, boolean isUpdate) {
    super(new java.awt.GridBagLayout());
    this.connection = connection;
    this.customer = customer;
    this.product = product;
    this.isUpdate = isUpdate;
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.WEST;
    // The customer is shown through its toString.
    add(new JLabel("Customer: " + customer), gbc);
    add(new JLabel("Product: " + KeyMain.getProductName(product.productCode)
        + " " + product.version + "." + product.release), gbc);
    add(new JLabel("Key: " + product.key), gbc);
    // Key.NO_EXPIRATION shows as never. Any other value is read by Date as milliseconds since the
    // epoch.
    add(new JLabel("Expires: " + (product.expirationTime == Key.NO_EXPIRATION ? "never"
        : new Date(product.expirationTime).toString())), gbc);
    // A maintenance time of 0 shows as none rather than as the epoch date.
    add(new JLabel("Maintenance: " + (product.maintenanceTime == 0 ? "none"
        : new Date(product.maintenanceTime).toString())), gbc);
    GuiMain.completePanel(this);
  }
}
