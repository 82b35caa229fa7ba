/*
 * Builds a titled form panel for one database connection, with component and vendor combo boxes,
 * host, database name, schema, user ID, password and port fields, and a JDBC driver path field
 * with a browse button, all stacked in a SpringLayout column. When panelID is 0, choosing a
 * component fills a default schema and may rebuild the vendor list through resetDBComponent.
 * Choosing a vendor fills the default port, switches the database-name label and enables or
 * disables the driver controls. Driver paths are remembered per vendor code in mssqlDriver and
 * oracleDriver, fed by the file chooser and by typed text saved on focus loss, and restored when
 * the driver controls are re-enabled. Callers read the entered values through the getters.
 */
package com.ibm.tpc.infrastructure.database.migration.gui;

import com.ibm.tpc.infrastructure.database.migration.MigrationMain;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiDefaultTextAndTemplatesConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;
import com.ibm.tpc.infrastructure.database.migration.util.ConfigMgr;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

public class GuiDatabasePanel extends JPanel implements GuiSizeConstants,
                                                        GuiLabelConstants,
                                                        GuiDefaultTextAndTemplatesConstants,
                                                        ItemListener, ActionListener,
                                                        DocumentListener, FocusListener {
   private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Systems\n(C)Copyright Example Systems 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";

   /**
    * Both combo boxes are public, so callers can reach them directly as well as through the setter
    * and getter methods.
    */
   public JComboBox        databaseVendor = new JComboBox();
   public JComboBox        tpcComponent = new JComboBox();

   private JLabel        databaseUserIDLabel = new JLabel(GuiUtilities.getStringKey("DATABASE_USERID_LABEL"));
   private JLabel        databaseVendorComponentLabel = new JLabel(GuiUtilities.getStringKey("DATABASE_VENDOR"));
   private JLabel        passwordLabel = new JLabel(GuiUtilities.getStringKey("PASSWORD_LABEL"));
   private JLabel        schemaNameLabel = new JLabel(GuiUtilities.getStringKey("SCHEMA_NAME_LABEL"));
   private JLabel        tpcComponentLabel = new JLabel(GuiUtilities.getStringKey("TPC_COMPONENT_LABEL"));

   private JPasswordField  passwordField = new JPasswordField();
   private JTextField      schemaNameField = new JTextField();

   private JLabel          hostLabel = new JLabel(GuiUtilities.getStringKey("HOST_NAME_LABEL"));
   private JTextField      hostField = new JTextField();
   
   /**
    * This is the database-name label text for every vendor code except 4, which switches the label
    * to dbNameLabel3 in itemStateChanged.
    */
   private String dbNameLabel2 = GuiUtilities.getStringKey("DEFAULT_DB_NAME_LABEL");
   private String dbNameLabel3 = GuiUtilities.getStringKey("ORACLE_DB_NAME_LABEL");
   private JLabel          dbNameLabel = new JLabel(dbNameLabel2);
   private JTextField      dbNameField = new JTextField();

   private JLabel          portLabel = new JLabel(GuiUtilities.getStringKey("PORT_LABEL"));
   private JTextField      portField = new JTextField();

   /**
    * One chooser and one filter are built once and reused for every browse, so the chooser keeps
    * the last directory visited between openings.
    */
   private JFileChooser fc = new JFileChooser();
   private JdbcFileFilter ff = new JdbcFileFilter();
   private String fcDialogTitle = GuiUtilities.getStringKey("JDBC_DRIVER_SELECTION_TITLE");
   private String fcSelectLabel = GuiUtilities.getStringKey("JDBC_SELECT_LABEL");
   private JTextField jdbcDriverField = new JTextField();
   /**
    * Set to true by any insert or remove in the driver field's document, including setText calls
    * made by this class, and reset only when the driver controls are disabled; focusLost saves the
    * field text only while it is true.
    */
   private boolean jdbcDriverInput = false;
   private JLabel jdbcDriverLabel = new JLabel(GuiUtilities.getStringKey("JDBC_DRIVER_LABEL"));
   private JButton jdbcDriverLoadButton = new JButton(GuiUtilities.getStringKey("JDBC_DRIVER_LOAD_LABEL"));

   /**
    * These hold the last driver path for vendor codes 3 and 4 respectively. Each is null until a
    * path is chosen or typed, and both survive vendor switches so the path can be restored later.
    */
   private String mssqlDriver = null;
   private String oracleDriver = null;

   private JTextField userIDField = new JTextField();

   /**
    * Only the panel whose ID is 0 reacts to combo selections in itemStateChanged; the ID stays 0
    * if setPanelID is never called.
    */
   private int panelID;

   public GuiDatabasePanel(String title) {
      final SpringLayout spLayout = new SpringLayout();

      this.setBorder(new TitledBorder(title));
      this.setLayout(spLayout);

      final int horzOffset = 5;
      final int vertOffset = 2;

      tpcComponent.setPreferredSize(new Dimension(180, 23));
      databaseVendor.setPreferredSize(new Dimension(180, 23));
      userIDField.setPreferredSize(new Dimension(180, 23));
      passwordField.setPreferredSize(new Dimension(180, 23));
      schemaNameField.setPreferredSize(new Dimension(180, 23));
      hostField.setPreferredSize(new Dimension(180, 23));
      dbNameField.setPreferredSize(new Dimension(180, 23));
      portField.setPreferredSize(new Dimension(180, 23));

      // The button is forced to 23x23, so the driver field gets 180 - 23 = 157 pixels of width,
      // which makes the field plus the button as wide as the 180-pixel fields above. If the button
      // reports no size, the field keeps the full 180.
      jdbcDriverLoadButton.setPreferredSize(new Dimension(23, 23));
      Dimension buttonSize = jdbcDriverLoadButton.getPreferredSize();
      int buttonWidth = 0;
      if(buttonSize != null && buttonSize.width != 0) {
        buttonWidth = buttonSize.width;
      }
      jdbcDriverField.setPreferredSize(new Dimension(180 - buttonWidth, 23));

      this.add(tpcComponentLabel);
      this.add(tpcComponent);
      this.add(databaseVendorComponentLabel);
      this.add(databaseVendor);
      this.add(hostLabel);
      this.add(hostField);
      this.add(dbNameLabel);
      this.add(dbNameField);
      this.add(schemaNameLabel);
      this.add(schemaNameField);
      this.add(userIDField);
      this.add(databaseUserIDLabel);
      this.add(passwordField);
      this.add(passwordLabel);
      this.add(portLabel);
      this.add(portField);
      this.add(jdbcDriverLabel);
      this.add(jdbcDriverField);
      this.add(jdbcDriverLoadButton);

      // Item listeners are added only after both combo boxes are placed, so that filling them
      // later drives the schema and port defaults.
      tpcComponent.addItemListener(this);
      databaseVendor.addItemListener(this);

      jdbcDriverField.addFocusListener(this);
      jdbcDriverField.getDocument().addDocumentListener(this);
      jdbcDriverLoadButton.addActionListener(this);
     
      spLayout.putConstraint(SpringLayout.WEST, tpcComponentLabel, 5,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, tpcComponentLabel, 10,
                             SpringLayout.NORTH, this);
      spLayout.putConstraint(SpringLayout.WEST, tpcComponent, 5,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, tpcComponent, 0,
                             SpringLayout.SOUTH, tpcComponentLabel);

      spLayout.putConstraint(SpringLayout.WEST, databaseVendorComponentLabel, 5,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, databaseVendorComponentLabel, 10,
                             SpringLayout.SOUTH, tpcComponent);
      spLayout.putConstraint(SpringLayout.WEST, databaseVendor, 5,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, databaseVendor, 0,
                             SpringLayout.SOUTH, databaseVendorComponentLabel);

      // max_size is the widest of the password, user ID and schema labels. Every input field
      // starts at 5 * 5 + max_size from the left edge, so a widest label of 90 puts all the fields
      // at x = 115. The host, database-name, port and driver labels are not counted in this
      // maximum.
      int max_size_aux = (passwordLabel.getPreferredSize().width >
                          databaseUserIDLabel.getPreferredSize().width) ?
                          passwordLabel.getPreferredSize().width :
                          databaseUserIDLabel.getPreferredSize().width;
      int max_size = (max_size_aux >
                     schemaNameLabel.getPreferredSize().width) ?
                     max_size_aux :
                     schemaNameLabel.getPreferredSize().width;

      spLayout.putConstraint(SpringLayout.WEST, hostLabel, 5,
                             SpringLayout.WEST, this);
      // Labels sit 12 below the row above while fields sit 10 below, which drops the label text 2
      // pixels to line it up with the text inside the field.
      spLayout.putConstraint(SpringLayout.NORTH, hostLabel, 10+vertOffset,
                             SpringLayout.SOUTH, databaseVendor);
      spLayout.putConstraint(SpringLayout.WEST, hostField, horzOffset*5 +max_size,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, hostField, 10,
                             SpringLayout.SOUTH, databaseVendor);

      spLayout.putConstraint(SpringLayout.WEST, dbNameLabel, 5,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, dbNameLabel, 10+vertOffset,
                             SpringLayout.SOUTH, hostField);
      spLayout.putConstraint(SpringLayout.WEST, dbNameField, horzOffset*5 +max_size,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, dbNameField, 10,
                             SpringLayout.SOUTH, hostField);

      spLayout.putConstraint(SpringLayout.WEST, schemaNameLabel, 5,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, schemaNameLabel, 10+vertOffset,
                             SpringLayout.SOUTH, dbNameField);
      spLayout.putConstraint(SpringLayout.WEST, schemaNameField, horzOffset*5 +max_size,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, schemaNameField, 10,
                             SpringLayout.SOUTH, dbNameField);

      spLayout.putConstraint(SpringLayout.WEST, databaseUserIDLabel, 5,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, databaseUserIDLabel, 10+vertOffset,
                             SpringLayout.SOUTH, schemaNameField);
      spLayout.putConstraint(SpringLayout.WEST, userIDField, horzOffset*5 +max_size,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, userIDField, 10,
                             SpringLayout.SOUTH, schemaNameField);

      spLayout.putConstraint(SpringLayout.WEST, passwordLabel, 5, 
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, passwordLabel, 10+vertOffset,
                             SpringLayout.SOUTH, userIDField);
      spLayout.putConstraint(SpringLayout.WEST, passwordField, horzOffset*5 +max_size,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, passwordField, 10,
                             SpringLayout.SOUTH, userIDField);

      spLayout.putConstraint(SpringLayout.WEST, portLabel, 5,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, portLabel, 10+vertOffset,
                             SpringLayout.SOUTH, passwordField);
      spLayout.putConstraint(SpringLayout.WEST, portField, horzOffset*5 +max_size,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, portField, 10,
                             SpringLayout.SOUTH, passwordField);

      spLayout.putConstraint(SpringLayout.WEST, jdbcDriverLabel, 5,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, jdbcDriverLabel, 10+vertOffset,
                             SpringLayout.SOUTH, portField);
      spLayout.putConstraint(SpringLayout.WEST, jdbcDriverField, horzOffset*5 +max_size,
                             SpringLayout.WEST, this);
      spLayout.putConstraint(SpringLayout.NORTH, jdbcDriverField, 10,
                             SpringLayout.SOUTH, portField);

      // The browse button is pinned to the driver field's right edge with the same top, so the two
      // read as one control.
      spLayout.putConstraint(SpringLayout.WEST, jdbcDriverLoadButton, 0,
                             SpringLayout.EAST, jdbcDriverField);
      spLayout.putConstraint(SpringLayout.NORTH, jdbcDriverLoadButton, 0,
                             SpringLayout.NORTH, jdbcDriverField);

      fc.setDialogTitle(fcDialogTitle);
      fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
      fc.setFileFilter(ff);
      // Removing the accept-all filter leaves only the .jar/.zip filter to choose from in the
      // dialog.
      fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());

      // The chooser starts in the parent of the configured base directory. If the configuration
      // lookup throws, the exception is swallowed so the panel is still built, and the chooser
      // keeps its default directory; the same happens when there is no parent.
      try {
          String baseDir = ConfigMgr.getConfigMgr().getBaseDirectory().trim();
          File file = new File(baseDir);
          File parentFile = file.getParentFile();
          if (parentFile != null) {
            fc.setCurrentDirectory(parentFile);
          }
      } catch (Exception ignore) {}
   }

   public void setDBVendorEnable(boolean enable) {
       databaseVendor.setEnabled(enable);
   }

   /**
    * The label, field and button are always switched together, which is what
    * isJDBCDriverSelectionEnabled relies on.
    */
   public void setJDBCDriverComponents(boolean enable) {
       jdbcDriverLabel.setEnabled(enable);
       jdbcDriverField.setEnabled(enable);
       jdbcDriverLoadButton.setEnabled(enable);

       if(enable) {
         // if enabling the JDBC Driver selection components,
         // then set the JDBC driver field to the last used JDBC driver
         // (if available) for the given database vendor
         String selectionString = databaseVendor.getSelectedItem().toString();
         short vendorType = GuiUtilities.getDBVendorFromString(selectionString);
         // Only codes 3 and 4 restore a stored path, or a blank when none is stored yet; for any
         // other code the field text is left as it was.
         switch(vendorType) {
            case 3:
               if(mssqlDriver != null)
                 jdbcDriverField.setText(mssqlDriver);
               else
                 jdbcDriverField.setText(GuiUtilities.getStringKey("BLANK_LINE"));
               break;
            case 4:
               if(oracleDriver != null)
                 jdbcDriverField.setText(oracleDriver);
               else
                 jdbcDriverField.setText(GuiUtilities.getStringKey("BLANK_LINE"));
               break;
            default:
               break;
         }
       }
       else {
         // if disabling the JDBC Driver selection components, blank out
         // the JDBC driver field
         jdbcDriverField.setText(GuiUtilities.getStringKey("BLANK_LINE"));
         // The flag must be cleared after setText, because that setText fires removeUpdate, which
         // sets the flag back to true.
         jdbcDriverInput = false;
       }
   }

   /**
    * True only when all three driver controls are enabled; resetDBComponent uses this to avoid
    * re-enabling them, which would also reload the field text.
    */
   public boolean isJDBCDriverSelectionEnabled() {
       boolean isEnabled = jdbcDriverLabel.isEnabled() && 
                           jdbcDriverField.isEnabled() &&
                           jdbcDriverLoadButton.isEnabled();
       return isEnabled;
   }

   public void setDBVendorSelectedItem(String itemName) {
       databaseVendor.setSelectedItem(itemName);
   }

   /**
    * Selects by position: -1 clears the selection, and any other index outside the list makes
    * JComboBox throw IllegalArgumentException.
    */
   public void setDBVendorSelectedItem(int dbVendor) {
      databaseVendor.setSelectedIndex(dbVendor);
   }

   /**
    * Returns null when nothing is selected.
    */
   public String getDatabaseVendorSelectedItem() {
       return (String)databaseVendor.getSelectedItem();
   }

   public void setPanelID(int panelID) {
      this.panelID = panelID;
   }
   /**
    * Returns the password as a char array from JPasswordField rather than as a String.
    */
   public char[] getPasswordField() {
       return passwordField.getPassword();
   }

   public void setSchemaNameField(String text) {
       schemaNameField.setText(text);
   }

   public String getSchemaNameField() {
       return schemaNameField.getText();
   }

   public String getTpcComponentSelectedItem() {
       return (String)tpcComponent.getSelectedItem();
   }

   public void setHostField(String text) {
      hostField.setText(text);
   }

   public String getHostField() {
      return hostField.getText();
   }

   public void setDBNameField(String text) {
       dbNameField.setText(text);
   }

   public String getDBNameField() {
       return dbNameField.getText();
   }

   public void setPortField(String text) {
       portField.setText(text);
   }

   public String getPortField() {
       return(portField.getText());
   }

   public String getJDBCDriverField() {
      return jdbcDriverField.getText();
   }

   public String getUserIDField() {
      return userIDField.getText();
   }

   public void clearPasswordField() {
       passwordField.setText(GuiUtilities.getStringKey("BLANK_LINE"));
   }

   /**
    * Each selection change also fires a DESELECTED event, and only the SELECTED one is handled.
    * Panels with a nonzero ID ignore all selections.
    */
   public void itemStateChanged(ItemEvent e) {
      if((e.getStateChange() == ItemEvent.SELECTED) &&
         (this.panelID == 0)) {
          if(e.getSource() == tpcComponent) {
              String selectionString = tpcComponent.getSelectedItem().toString();
              short component = GuiUtilities.getComponentFromString(selectionString);
              // Codes 1, 2, 3, 4 and 10 get a fixed default schema and then a possible vendor-list
              // rebuild. Any other code blanks the schema and leaves the vendor list untouched.
              switch(component) {
                  case 1:
                      this.setSchemaNameField("DMEJB");
                      resetDBComponent(component);
                      break;
                  case 2:
                      this.setSchemaNameField("DB2ADMIN");
                      resetDBComponent(component);
                      break;
                  case 3:
                      this.setSchemaNameField("DB2ADMIN");
                      resetDBComponent(component);
                      break;
                  case 4:
                      this.setSchemaNameField("ITSANM");
                      resetDBComponent(component);
                      break;
                  case 10:
                      this.setSchemaNameField("TIVOLISRM");
                      resetDBComponent(component);
                      break;
                  default:
                      this.setSchemaNameField(GuiUtilities.getStringKey("BLANK_LINE"));
                      break;
              }
          }
          else if(e.getSource() == databaseVendor) {
              String selectionString = databaseVendor.getSelectedItem().toString();
              short vendor = GuiUtilities.getDBVendorFromString(selectionString);

              // Besides filling the default port, this decides whether the driver controls are
              // shown as enabled; only codes 3 and 4 turn them on and restore their stored path.
              switch(vendor) {
                  case 1: // DB2
                      this.setPortField(DEFAULT_DB2_PORT_STRING);
                      setJDBCDriverComponents(false);
                      break;
                  case 2: // DB2 v7.2
                      this.setPortField(DEFAULT_DB2_PORT_STRING);
                      setJDBCDriverComponents(false);
                      // Code 2 additionally shows an information message over the parent
                      // container; the dialog blocks until it is dismissed.
                      JOptionPane.showMessageDialog(this.getParent(), GuiUtilities.getStringKey("DB2V7_2_INFO"));
                      break;
                  case 3: // MS SQL Server
                      this.setPortField(DEFAULT_MSSQL_PORT_STRING);
                      setJDBCDriverComponents(true);
                      break;
                  case 4: // Oracle
                      this.setPortField(DEFAULT_ORACLE_PORT_STRING);
                      setJDBCDriverComponents(true);
                      break;
                  default:
                      setJDBCDriverComponents(false);
                      this.setPortField(GuiUtilities.getStringKey("BLANK_LINE"));
                      break;
              }
              // A second switch sets the database-name label: code 4 gets dbNameLabel3, and every
              // other code, including unknown ones, gets dbNameLabel2.
              switch(vendor){
                  case 4:
                      dbNameLabel.setText(dbNameLabel3);
                      break;
                  default:
                      dbNameLabel.setText(dbNameLabel2);
                      break;
              }
          }
      }
    }
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if(source == jdbcDriverLoadButton) {
          // set file description filter
          String selectionString = databaseVendor.getSelectedItem().toString();
          short vendorType = GuiUtilities.getDBVendorFromString(selectionString);
          ff.setDescription(vendorType);

          selectJDBCDialog();
        }
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Typed text is saved only when the driver field loses focus after an edit, and only into the
     * slot for vendor code 3 or 4; the flag is not cleared, so later focus losses keep saving the
     * current text.
     */
    public void focusLost(FocusEvent e) {
      if(e.getComponent() == jdbcDriverField) {
        if(jdbcDriverInput) {
          String jDriver = jdbcDriverField.getText().trim();
          if(jDriver != null) {
            String selectionString = databaseVendor.getSelectedItem().toString();
            short vendorType = GuiUtilities.getDBVendorFromString(selectionString);
            switch(vendorType) {
            case 3:
               mssqlDriver = jDriver;
               break;
            case 4:
               oracleDriver = jDriver;
               break;
            default:
               break;
            }
          }
        }
      }
    }

  public void changedUpdate(DocumentEvent e) {
        // nothing to do
  }

  /**
   * Programmatic setText calls also arrive here, so the flag marks any change to the text, not
   * only typing.
   */
  public void insertUpdate(DocumentEvent e) {
        if(e.getDocument() == jdbcDriverField.getDocument()) {
           jdbcDriverInput = true;
        }
  }

  public void removeUpdate(DocumentEvent e) {
        if(e.getDocument() == jdbcDriverField.getDocument()) {
           jdbcDriverInput = true;
        }
  }

    /**
     * Appends the items after the existing entries: with 2 entries present and 3 new items, i runs
     * from 2 to 4 while itemIndex runs from 0 to 2, adding items[0..2] in order. An empty array
     * adds nothing.
     */
    public void populateDBComponent(String[] items) {
        int i = 0;
        int insertIndex = 0;
        int itemIndex = 0;
        int upperIndex = 0;

        insertIndex = databaseVendor.getItemCount();
        upperIndex = items.length+insertIndex;
        for(i = insertIndex, itemIndex=0; i < upperIndex; i++, itemIndex++) {
            databaseVendor.addItem(items[itemIndex]);
        }
    }

    /**
     * Removes each matching entry; names that are not in the list are skipped.
     */
    public void unpopulateDBComponent(String[] items) {
        for(int i=0; i < items.length; i++) {
            databaseVendor.removeItem(items[i]);
        }
    }

    /**
     * Decides whether the vendor list must be rebuilt for a component by sampling the second entry
     * of the current list. getItemAt(1) returns null when fewer than two entries exist, and that
     * null is passed on to getDBVendorFromString.
     */
    public void resetDBComponent(short component) {
       String vendorString =(String)databaseVendor.getItemAt(1);
       short vendor = GuiUtilities.getDBVendorFromString(vendorString);
       
       switch(component) {
          // For component 10, a sampled vendor of 3 or 4 keeps the list as it is. The driver
          // controls are enabled only if they are currently disabled and the selection is a real
          // entry past index 0.
          case 10:
            switch(vendor) {
                case 3:
                case 4:
                boolean jdbcEnabled = isJDBCDriverSelectionEnabled();
                if(!jdbcEnabled && (this.databaseVendor != null)) {
                  int selectedIdx = databaseVendor.getSelectedIndex();
                  if((selectedIdx != -1) && (selectedIdx != 0)) {
                    setJDBCDriverComponents(true);
                  }
                }
                  return;
                default:
                  break;
            }
            break;
          default:
            // For every other component, a sampled vendor of 1 or 2 keeps the list and disables
            // the driver controls.
            switch(vendor) {
               case 1:
               case 2:
                  setJDBCDriverComponents(false);
                  return;
               default:
                  break;
            }
       }
       
       // Rebuilding fires item events while the list is emptied and refilled. Selecting index 0
       // then runs the vendor branch of itemStateChanged, which sets the port and driver controls.
       // The new list must not be empty, or setSelectedIndex(0) throws.
       this.databaseVendor.removeAllItems();
       populateDBComponent(GuiUtilities.getDBVendorByComponent(component));
       this.databaseVendor.setSelectedIndex(0);
    }

    /**
     * Appends in order. Adding the first item to an empty box selects it, which fires
     * itemStateChanged and, for panel 0, fills the schema default.
     */
    public void populateTpcComponent(String[] items) {
        for(int i=0; i < items.length; i++) {
            tpcComponent.addItem(items[i]);
        }
    }

    /**
     * The parameter shadows the field, so the combo box itself is reached through
     * this.tpcComponent.
     */
    public void showTpcCombobox(boolean tpcComponent) {
        tpcComponentLabel.setVisible(tpcComponent);
        this.tpcComponent.setVisible(tpcComponent);
    }

    public void selectJDBCDialog() {
        // resetChoosableFileFilters brings back the accept-all filter, so the .jar/.zip filter is
        // reapplied and the accept-all filter removed again before each showing.
        fc.resetChoosableFileFilters();
        fc.setFileFilter(ff);
        fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());
        // The dialog is parented to MigrationMain.gui and blocks until the user approves or
        // cancels; a cancel changes nothing.
        int status= fc.showDialog(MigrationMain.gui, fcSelectLabel);
        if (status == JFileChooser.APPROVE_OPTION) {
          try {
             // The canonical path goes into both the field and the slot for the current vendor
             // code. If getCanonicalPath throws IOException, the field and both slots stay
             // unchanged. This setText also sets jdbcDriverInput.
             String jDriver = fc.getSelectedFile().getCanonicalPath();
             if(jDriver != null && jDriver.length() > 0) {
               jdbcDriverField.setText(jDriver);

               String selectionString = databaseVendor.getSelectedItem().toString();
               short vendorType = GuiUtilities.getDBVendorFromString(selectionString);
               switch(vendorType) {
               case 3:
                  mssqlDriver = jDriver;
                  break;
               case 4:
                  oracleDriver = jDriver;
                  break;
               default:
                  break;
               }
             }
          }
          catch(IOException ignored) {}
       }
    }

    /**
     * Lists directories so the user can navigate, and files whose names end in .jar or .zip. The
     * match is case-sensitive, so a name ending in .JAR is hidden.
     */
    private class JdbcFileFilter extends FileFilter {
       private String description;
       private static final String jdbcSuffix = ".jar";
       private static final String jdbcSuffix2 = ".zip";

       public JdbcFileFilter() {
       }

       /**
        * Only codes 3 and 4 change the description; any other code keeps whatever was set before.
        */
       public void setDescription(short vendorType) {
          switch(vendorType) {
          case 3:
             description = GuiUtilities.getStringKey("MSSQL_JDBC_DRIVERS");
             break;
          case 4:
             description = GuiUtilities.getStringKey("ORACLE_JDBC_DRIVERS");
             break;
          default:
             break;
          }
       }
    
        public String getDescription() {
            return description;
        }
    
        public boolean accept(File file) {
            String name = file.getName();
            return( file.isDirectory() || 
                   (name.endsWith(jdbcSuffix) || name.endsWith(jdbcSuffix2)));
        }
    }
}
