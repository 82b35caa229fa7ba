/*
 * Swing form for editing one database connection: a combo of preset ConnInfo entries above text
 * fields for user, password, driver class, URL, database, creator and classpath. The constructor
 * builds the rows, then populateDatabases fills the combo, selects an entry from the incoming DBMS
 * type, lets changecp compute that entry's classpath and copies the entry into the fields with
 * setConnInfo; a combo listener repeats these two steps on every selection. getConnInfo reads the
 * fields back into a new ConnInfo, and changecp draws JDBC jar lists from static ImportExport
 * arrays, which buildcp joins after the configured classpath.
 */
package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ConnectPanel extends JPanel {

  private JComboBox dbCombo;
  private ConnInfo cInfo;
  private JTextField userField;
  private JPasswordField passwordField;
  private JTextField driverField;
  private JTextField urlField;
  private JTextField dbField;
  private JTextField creatorField;
  private JTextField cpField;
  /**
   * DBMS type of the last ConnInfo passed to setConnInfo; getConnInfo copies it into its result,
   * since no field shows the type.
   */
  private int dbmsType;
  /**
   * DBMS type of the ConnInfo given to the constructor, used by populateDatabases to pick the
   * preset and the combo index.
   */
  private int selItem;
  /**
   * Static, but every constructor call replaces it, so all panels use the discovery object of the
   * most recently built one.
   */
  private static JdbcDiscovery jdbcDis;

  public ConnectPanel(ConnInfo pcInfo) {
    jdbcDis = new JdbcDiscovery();
    cInfo = pcInfo;
    dbCombo = new JComboBox();
    userField = new JTextField();
    passwordField = new JPasswordField();
    driverField = new JTextField();
    urlField = new JTextField();
    dbField = new JTextField();
    creatorField = new JTextField();
    cpField = new JTextField();
    JLabel userLabel;
    JPanel userPane;
    JLabel passwordLabel;
    JPanel passwordPane;
    JPanel dbPane;
    JLabel dbLabel;
    JLabel creatorLabel;
    JPanel creatorPane;
    JLabel cpLabel;
    JPanel cpPane;
    JLabel driverLabel;
    JPanel driverPane;
    JLabel urlLabel;
    JPanel urlPane;


    // A missing ConnInfo becomes the default one, whose DBMS type is 1, so populateDatabases then
    // takes the fixed preset rather than a copy.
    if (cInfo == null) {
      cInfo = new ConnInfo();
    }

    /* Add a JComboBox for database selection */
    JPanel database = new JPanel();
    // Each row below follows the same pattern: a horizontal BoxLayout places label, 10-pixel gap
    // and field in the order they are added, with a 2-pixel left inset.
    database.setLayout(new BoxLayout(database, BoxLayout.X_AXIS));
    database.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
    JLabel dbcombo = new JLabel(GuiUtil.getString("LABEL_REPOCOPY_DATABASETYPES"));
    database.add(dbcombo, BorderLayout.WEST);
    database.add(Box.createRigidArea(new Dimension(10, 0)));
    database.add(dbCombo, BorderLayout.EAST);

    userPane = new JPanel();
    userPane.setLayout(new BoxLayout(userPane, BoxLayout.X_AXIS));
    userPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
    userLabel = new JLabel(GuiUtil.getString("LABEL_USERNAME"));
    userPane.add(userLabel, BorderLayout.WEST);
    userPane.add(Box.createRigidArea(new Dimension(10, 0)));
    userPane.add(userField, BorderLayout.EAST);
    // The label shows the mnemonic underlined, and the focus accelerator lets Alt plus that key
    // move focus into the field.
    userLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_USERNAME"));
    userField.setFocusAccelerator(GuiUtil.getMnemonic("MNEMONIC_USERNAME"));

    passwordPane = new JPanel();
    passwordPane.setLayout(new BoxLayout(passwordPane, BoxLayout.X_AXIS));
    passwordPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
    passwordLabel = new JLabel(GuiUtil.getString("LABEL_PASSWORD"));
    passwordPane.add(passwordLabel, BorderLayout.WEST);
    passwordPane.add(Box.createRigidArea(new Dimension(10, 0)));
    passwordPane.add(passwordField, BorderLayout.EAST);
    passwordLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_PASSWORD"));
    passwordField.setFocusAccelerator(GuiUtil.getMnemonic("MNEMONIC_PASSWORD"));

    driverPane = new JPanel();
    driverPane.setLayout(new BoxLayout(driverPane, BoxLayout.X_AXIS));
    driverPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
    driverLabel = new JLabel(GuiUtil.getString("LABEL_REPOCOPY_DRIVERCLASS"));
    driverPane.add(driverLabel, BorderLayout.WEST);
    driverPane.add(Box.createRigidArea(new Dimension(10, 0)));
    driverPane.add(driverField, BorderLayout.EAST);
    driverLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_REPOCOPY_DRIVERCLASS"));
    driverField.setFocusAccelerator(GuiUtil.getMnemonic("MNEMONIC_REPOCOPY_DRIVERCLASS"));

    urlPane = new JPanel();
    urlPane.setLayout(new BoxLayout(urlPane, BoxLayout.X_AXIS));
    urlPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
    urlLabel = new JLabel(GuiUtil.getString("LABEL_REPOCOPY_DRIVERURL"));
    urlPane.add(urlLabel, BorderLayout.WEST);
    urlPane.add(Box.createRigidArea(new Dimension(10, 0)));
    urlPane.add(urlField, BorderLayout.EAST);
    urlLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_REPOCOPY_DRIVERURL"));
    urlField.setFocusAccelerator(GuiUtil.getMnemonic("MNEMONIC_REPOCOPY_DRIVERURL"));

    dbPane = new JPanel();
    dbPane.setLayout(new BoxLayout(dbPane, BoxLayout.X_AXIS));
    dbPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
    dbLabel = new JLabel(GuiUtil.getString("LABEL_DATABASE"));
    dbPane.add(dbLabel, BorderLayout.WEST);
    dbPane.add(Box.createRigidArea(new Dimension(10, 0)));
    dbPane.add(dbField, BorderLayout.EAST);
    dbLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_REPOCOPY_DATABASE"));
    dbField.setFocusAccelerator(GuiUtil.getMnemonic("MNEMONIC_REPOCOPY_DATABASE"));

    creatorPane = new JPanel();
    creatorPane.setLayout(new BoxLayout(creatorPane, BoxLayout.X_AXIS));
    creatorPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
    creatorLabel = new JLabel(GuiUtil.getString("LABEL_REPOCOPY_DATABASECREATOR"));
    creatorPane.add(creatorLabel, BorderLayout.WEST);
    creatorPane.add(Box.createRigidArea(new Dimension(10, 0)));
    creatorPane.add(creatorField, BorderLayout.EAST);
    creatorLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_REPOCOPY_DATABASECREATOR"));
    creatorField.setFocusAccelerator(GuiUtil.getMnemonic("MNEMONIC_REPOCOPY_DATABASECREATOR"));

    cpPane = new JPanel();
    cpPane.setLayout(new BoxLayout(cpPane, BoxLayout.X_AXIS));
    cpPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
    cpLabel = new JLabel(GuiUtil.getString("LABEL_REPOCOPY_CLASSPATH"));
    cpPane.add(cpLabel, BorderLayout.WEST);
    cpPane.add(Box.createRigidArea(new Dimension(10, 0)));
    cpPane.add(cpField, BorderLayout.EAST);
    cpLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_REPOCOPY_CLASSPATH"));
    cpField.setFocusAccelerator(GuiUtil.getMnemonic("MNEMONIC_REPOCOPY_CLASSPATH"));


    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    this.add(database);
    this.add(userPane);
    this.add(passwordPane);
    this.add(driverPane);
    this.add(urlPane);
    this.add(dbPane);
    this.add(creatorPane);
    this.add(cpPane);

    // Must be set before populateDatabases, which reads it.
    selItem = cInfo.getDbmsType();
    populateDatabases();
    setMaximumSize(new Dimension(1000, 250));

  }// end constructor

  /**
   * Builds a fresh object on each call; text fields are trimmed but the password is kept exactly
   * as typed, and the name shown in the combo is not carried over.
   */
  public ConnInfo getConnInfo() {
    return new ConnInfo(driverField.getText().trim(),
      urlField.getText().trim(),
      userField.getText().trim(),
      new String(passwordField.getPassword()),
      dbField.getText().trim(),
      creatorField.getText().trim(),
      cpField.getText().trim(),
      this.dbmsType);
  }

  /**
   * Copies every value into its field and adopts the DBMS type; setting selection start and end to
   * 0 leaves the caret at the start with nothing selected, so long values show from their
   * beginning. The combo selection is not changed.
   */
  public void setConnInfo(ConnInfo pcInfo) {
    userField.setText(pcInfo.getUser());
    userField.setSelectionStart(0);
    userField.setSelectionEnd(0);
    passwordField.setText(pcInfo.getPassword());
    passwordField.setSelectionStart(0);
    passwordField.setSelectionEnd(0);
    driverField.setText(pcInfo.getDriverClass());
    driverField.setSelectionStart(0);
    driverField.setSelectionEnd(0);
    urlField.setText(pcInfo.getDriverURL());
    urlField.setSelectionStart(0);
    urlField.setSelectionEnd(0);
    dbField.setText(pcInfo.getDatabase());
    dbField.setSelectionStart(0);
    dbField.setSelectionEnd(0);
    creatorField.setText(pcInfo.getCreator());
    creatorField.setSelectionStart(0);
    creatorField.setSelectionEnd(0);
    cpField.setText(pcInfo.getClassPath());
    cpField.setSelectionStart(0);
    cpField.setSelectionEnd(0);
    this.dbmsType = pcInfo.getDbmsType();
  }

  /**
   * Add the databases to the JComboBox.
   */
  private void populateDatabases() {
    ConnInfo ciInfo;
    // For type 0 the preset copies the caller's ConnInfo, so saved values show up, and the later
    // classpath change lands on the copy, not on the caller's object. Any other type gets fixed
    // defaults of type UDB.
    if (selItem == 0) {
      ciInfo = new ConnInfo(this.cInfo);
    } else
      ciInfo = new ConnInfo("com.ibm.db2.jcc.DB2Driver", "jdbc:db2://localhost:50000/TPCDB", "db2admin", "", "TPCDB", "TPC", "", DbmsType.UDB);
    // ConnInfo.toString returns the name when one is set, so this text is what the combo displays.
    ciInfo.setName("IBM DB2");
    dbCombo.addItem(ciInfo);

    // Type 6 (JDBC) and any type beyond the combo's entries fall back to the first entry.
    if (selItem == 6 || selItem >= dbCombo.getItemCount()) {
      // Only one entry is added here, so type 0 and every positive type end up at index 0.
      dbCombo.setSelectedIndex(0);
    } else
      dbCombo.setSelectedIndex(selItem);
    // Fill connection info with defaults
    changecp((ConnInfo) dbCombo.getSelectedItem());
    // changecp has already written the computed classpath into the entry, so the classpath field
    // shows it; swapping these two calls would show the entry's previous classpath.
    setConnInfo((ConnInfo) dbCombo.getSelectedItem());
    // Registered after the initial selection so addItem and setSelectedIndex do not trigger it; on
    // each later selection the entry's values overwrite whatever the user typed in the fields.
    dbCombo.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        changecp((ConnInfo) dbCombo.getSelectedItem());
        setConnInfo((ConnInfo) dbCombo.getSelectedItem());

      }
    });
  }

  /**
   * Sets the classpath of c from the jar list cached for its DBMS type. ORACLE, SYBASE and UDB
   * lists are discovered only while the cached array is null or empty, then stored back for later
   * calls; SQLSERVER and INTERBASE lists are used as they are. Other types, such as CLOUDSCAPE or
   * JDBC, leave the classpath untouched.
   */
  public void changecp(ConnInfo c) {
    String cp = null;
    if (c.getDbmsType() == ((int) DbmsType.ORACLE)) {
      if (ImportExport.oraJdbc == null || ImportExport.oraJdbc.length < 1) {
        ImportExport.oraJdbc = jdbcDis.getOracle();
      }
      cp = buildcp(ImportExport.oraJdbc);
      c.setClassPath(cp);
    } else if (c.getDbmsType() == ((int) DbmsType.SQLSERVER)) {
      cp = buildcp(ImportExport.sqlJdbc);
      c.setClassPath(cp);
    } else if (c.getDbmsType() == ((int) DbmsType.SYBASE)) {
      if (ImportExport.sybJdbc == null || ImportExport.sybJdbc.length < 1) {
        ImportExport.sybJdbc = jdbcDis.getSybase();
      }
      cp = buildcp(ImportExport.sybJdbc);
      c.setClassPath(cp);
    } else if (c.getDbmsType() == ((int) DbmsType.UDB)) {
      // The native library is loaded before getUdb; if loading fails the message is shown and the
      // method returns with the classpath unchanged and the cache still empty, so the next call
      // tries again.
      if (ImportExport.udbJdbc == null || ImportExport.udbJdbc.length < 1) {
        try {
          System.loadLibrary("TSRMinsudb");
        } catch (UnsatisfiedLinkError ule) {
          JOptionPane.showMessageDialog(null, "Import/Export: " + ule.getMessage() + " for library TSRMinsudbl");
          System.out.println(ule.getMessage() + " for library TSRMinsudb");
          //Give up
          return;
        }
        ImportExport.udbJdbc = jdbcDis.getUdb();
      }
      cp = buildcp(ImportExport.udbJdbc);
      c.setClassPath(cp);
    } else if (c.getDbmsType() == ((int) DbmsType.INTERBASE)) {
      cp = buildcp(ImportExport.intJdbc);
      c.setClassPath(cp);
    }
  }

  /**
   * Build the classpath string
   *
   * @param jdbcJarFile JAR path or file names
   * @return the classpath
   */
  public String buildcp(String[] jdbcJarFile) {
    // Starts from the configured classpath, adds a separator only if it is non-empty, then appends
    // each jar followed by a separator. With config "a.jar" and jars {"b.jar","c.jar"} on a ':'
    // platform the result is "a.jar:b.jar:c.jar:"; with config "" it is "b.jar:c.jar:"; a null
    // config with a null list gives null.
    String cp = ImportExport.config.getdbClassPath();

    if (cp != null && cp.length() > 0) {
      cp = cp + File.pathSeparator;
    }
    if (jdbcJarFile != null) {
      for (int i = 0; i < jdbcJarFile.length; i++) {
        if (cp != null) {
          cp = cp + jdbcJarFile[i].toString() + File.pathSeparator;
        } else {
          cp = jdbcJarFile[i].toString() + File.pathSeparator;
        }
      }
    }
    return cp;
  }
}
