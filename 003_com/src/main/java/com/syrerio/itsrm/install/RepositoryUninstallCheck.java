package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Ask whether to drop the repository and for the DBA login to do it
 */
public class RepositoryUninstallCheck extends InstallPanel implements LongRunner, ActionListener {

  private JPanel panel;
  private JCheckBox doDrops;
  private TTextField dbaUser;
  private JPasswordField password;
  private JLabel dbaUserLabel;
  private JLabel passwordLabel;

  /**
   * Holds every component the checkbox enables or disables. The list ends at the first null, so
   * there are at most 16 entries.
   */
  private JComponent[] componentArray = new JComponent[16];
  private int caIndex;

  private String[] labelIDs;
  private int lIdIndex;
  private String host;
  private String sid;
  private String port;
  private String dbName;
  private Properties connectProperties = new Properties();
  
  private String lastUser;
  private String lastPasswd;

  private static final String[] oracleLabels = {
    "INS2049L",  // user
    "INS2050L",  // tablespace
    "INS2096L",  //   host name
    "INS2097L",  //   sid
    "INS2031L",  // DBA user
    "INS2032L"   // DBA password
    };
  private static final String[] mssqlLabels = {
    "INS2049L",  // user
    "INS2053L",  // database
    "INS2095L",  //   host name
    "INS0039L",  // DBA user
    "INS2032L"   // DBA password
    };
  private static final String[] sybaseLabels = {
    "INS2049L",  // user
    "INS2053L",  // database
    "INS2120L",  //   host name
    "INS2028L",  //   port
    "INS2124L",  // DBA user
    "INS2032L"   // DBA password
    };
  private static final String[] udbLabels = {
    "INS2221L",  // user
    "INS2050L",  // tablespace
    "INS2223L",  //   database
    "INS2211L",  // DBA user
    "INS2032L"   // DBA password
    };
  private static final int LEFT_MARGIN = 38;
  private static final int ORACLE_URL_PREFIX_LEN = 18;
  private static final int MSSQL_URL_PREFIX_LEN = 13;
  private static final int SYBASE_URL_PREFIX_LEN = 18;
  private static final int UDB_URL_PREFIX_LEN = 9;
  private boolean goStatus;

  /**
   * Default constructor
   */
  RepositoryUninstallCheck() {
    // set the default
    InstallData.uninstallRepository = true;
  }

  /**
   * This panel is only displayed for a non-Cloudscape repository when
   * uninstalling and the database server could be taken from the URL.
   * Set the database server host name at the same time
   */
  boolean shouldBeDisplayed() {
    if (InstallData.cancel)
      return false;

    // Once the panel has been built, or when it does not apply, the host found on an earlier call
    // decides the result, so the URL is parsed at most once per panel.
    if (panel != null || SQLUtil.isCloudscape() || SQLUtil.repositoryType <= 0 ||
        InstallData.install) 
      return host != null;

    String url = InstallData.repositoryURL;

    // Oracle has the following format:
    //    jdbc:oracle:thin:@<host>:<port>:<sid>
    if (SQLUtil.repositoryType == 1) {
      // Oracle: the host runs from the fixed prefix length up to the next ':'. With host "db1"
      // this gives url.substring(18, 21).
      int i = url.indexOf(':', ORACLE_URL_PREFIX_LEN);
      if (i > 0)
        host = url.substring(ORACLE_URL_PREFIX_LEN, i);
      // The sid is the part after the last ':'. If there is no ':', host is cleared and the panel
      // is not shown.
      i = url.lastIndexOf(':');
      if (i > 0)
        sid = url.substring(i+1);
      else
        host = null;

    } else if (SQLUtil.repositoryType == 5) {
      //  jcc format 
      if (url.length() > UDB_URL_PREFIX_LEN) {
        // UDB: the text after the prefix, up to an optional ':', is the database name, and it also
        // serves as host so the panel is shown.
        int i = url.indexOf(':', UDB_URL_PREFIX_LEN);
        if (i < 0) i = url.length();
        dbName = url.substring(UDB_URL_PREFIX_LEN, i);
        host = dbName;
      }
    } else if (SQLUtil.repositoryType == 4) {
      //  jdbc:sybase:Tds:<host>:<port>
      host = null;
      port = null;
      // Sybase: host and port are both reset first, so a URL without "Tds:" hides the panel.
      int prefix = url.indexOf("Tds:");
      if (prefix > 0) {
        int i = url.indexOf(':', prefix+4);
        if (i > 0)
          host = url.substring(prefix+4, i);
        i = url.lastIndexOf(':');
        if (i > 0)
          port = url.substring(i+1);
      }
    } else {
      // MSSQL: the host follows the URL prefix up to the next ':'
      if (url.length() > MSSQL_URL_PREFIX_LEN) {
        int i = url.indexOf(':', MSSQL_URL_PREFIX_LEN);
        if (i < 0) i = url.length();
        host = url.substring(MSSQL_URL_PREFIX_LEN, i);
      }
    }

    return host != null;
  }

  /**
   * Get UI component
   */
  JComponent getDisplay() {
    // The panel is built once. Later calls return the same components, so lIdIndex and caIndex are
    // never reused.
    if (panel == null) {
      panel = new BackGroundPanel(false);

      panel.setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;

      String defaultDBA;
      gbc.gridwidth = 4;
      gbc.insets.left = 20;
      gbc.insets.bottom = 6;
      doDrops = new JCheckBox(MessageLog.getMessageNoID("INS2093L"), true);
      doDrops.setOpaque(false);
      doDrops.addActionListener(this);
      panel.add(doDrops, gbc);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.weightx = 1.0;
      panel.add(Box.createGlue(), gbc);
      gbc.weightx = 0.0;

      JLabel label = new JLabel(MessageLog.getMessageNoID("INS2098L"));
      componentArray[caIndex++] = label;
      gbc.insets.left = LEFT_MARGIN;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      panel.add(label, gbc);

      // The label IDs are read in order through lIdIndex: user, tablespace or database, host, an
      // optional sid or port, DBA user, DBA password. Each array's length must match the number of
      // add calls below.
      if (SQLUtil.repositoryType == 1) {
        labelIDs = oracleLabels;
        defaultDBA = "system";
      } else if (SQLUtil.repositoryType == 4) {
        labelIDs = sybaseLabels;
        defaultDBA = "sa";
      } else if (SQLUtil.repositoryType == 5) {
        labelIDs = udbLabels;
        // UDB has no default DBA name, so the user must type one.
        defaultDBA = "";
      } else {
        labelIDs = mssqlLabels;
        defaultDBA = "sa";
      }
      
      addLabeledValue(labelIDs[lIdIndex++], InstallData.trellisoftUser, gbc);
      addLabeledValue(labelIDs[lIdIndex++], InstallData.databaseTablespace, gbc);

      label = new JLabel(MessageLog.getMessageNoID("INS2094L"));
      componentArray[caIndex++] = label;
      gbc.insets.left = LEFT_MARGIN;
      gbc.insets.top = 10;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      panel.add(label, gbc);
      gbc.insets.top = 0;

      addLabeledValue(labelIDs[lIdIndex++], host, gbc);
      // Only Oracle (sid) and Sybase (port) use an extra label slot. The other label arrays are
      // one entry shorter to match.
      if (SQLUtil.repositoryType == 1)
        addLabeledValue(labelIDs[lIdIndex++], sid, gbc);
      else if (SQLUtil.repositoryType == 4)
        addLabeledValue(labelIDs[lIdIndex++], port, gbc);

      dbaUser = TTextField.newTTextField(defaultDBA, 10, 30, false);
      dbaUserLabel = addLabeledField(labelIDs[lIdIndex++], dbaUser, gbc);
      password = new JPasswordField(10);
      passwordLabel = addLabeledField(labelIDs[lIdIndex++], password, gbc);
    }

    return panel;
  }

  /**
   * Validate entries on return from this panel
   */
  boolean validateEntries() {
    // The DBA login is only checked if the drops were requested
    if (doDrops.isSelected()) {
      // The properties are cleared each time, so a login left over from an earlier attempt is
      // never sent.
      connectProperties.clear();

      String passwd = null;
      String user = TextUtil.getTrimmedText(dbaUser);
      if (TextUtil.isNull(user)) {
        dbaUser.requestFocus();
        MessageLog.logMessage("INS2043E");
        return false;
      }
      // The Oracle user name is upper-cased before it is compared and sent.
      if (SQLUtil.repositoryType == 1)
        user = user.toUpperCase();
      char[] pArray = password.getPassword();
      // An empty password is allowed only for MSSQL and Sybase. It is then sent without a
      // "password" property.
      if (pArray == null || pArray.length == 0) {
        if (SQLUtil.repositoryType == 1 ||
            SQLUtil.repositoryType == 5) {
          password.requestFocus();
          MessageLog.logMessage("INS2044E");
          return false;
        }
      } else
        passwd = String.valueOf(pArray);

      // If the user or password have changed, try to connect with them
      if (!com.syrerio.itsrm.common.Util.stringsEqual(user, lastUser) ||
          !com.syrerio.itsrm.common.Util.stringsEqual(passwd, lastPasswd)) {
        connectProperties.put("user", user);
        if (passwd != null)
          connectProperties.put("password", passwd);
        if (SQLUtil.repositoryType == 4)
          connectProperties.put("charset", "iso_1");

        InstallData.connectProperties = connectProperties;
        lastUser = user;
        lastPasswd = passwd;
        // Returning false keeps the panel until the connection thread has reported its result.
        new LongRunningProcess(this, this);
        return false;
      }
    }
    // continue
    return true;
  }

  /**
   * Add a label/value to the panel
   */
  private void addLabeledValue(String labelID, String value,
      GridBagConstraints gbc) {
    JLabel label = new BlackLabel(MessageLog.getMessageNoID(labelID));
    componentArray[caIndex++] = label;
    JLabel lvalue = new BlackLabel(value);
    componentArray[caIndex++] = lvalue;
    lvalue.setFont(lvalue.getFont().deriveFont(Font.PLAIN));
    gbc.insets.left = LEFT_MARGIN + 10;
    gbc.gridwidth = 1;
    panel.add(label, gbc);
    gbc.insets.left = 4;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    panel.add(lvalue, gbc);
  }

  /**
   * Add a label and field to the panel
   * @param labelID the label to use
   * @param field the field
   * @param gbc the object constraints
   */
  private JLabel addLabeledField(String labelID, JComponent field,
      GridBagConstraints gbc) {
    JLabel label = new BlackLabel(MessageLog.getMessageNoID(labelID));
    componentArray[caIndex++] = label;
    componentArray[caIndex++] = field;
    gbc.insets.left = LEFT_MARGIN + 10;
    gbc.gridwidth = 1;
    panel.add(label, gbc);
    gbc.insets.left = 4;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    panel.add(field, gbc);
    return label;
  }

  /**
   * Process checkbox actions
   * @param e the action event
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();

    if (source == doDrops) {

      // Set uninstall status
      boolean selected = doDrops.isSelected();
      InstallData.uninstallRepository = selected;

      // Deselect/select fields
      for (int i = 0; i < componentArray.length; i++) {
        // The first null marks the end of the registered components.
        if (componentArray[i] == null)
          break;
        componentArray[i].setEnabled(selected);
      }
    }
  }

  /**
   * Connect to database
   */
  public void go() {
    // Connect to the database with the DBA login


    goStatus = false;

    Connection dbc = DbmsSelection.setRepositoryConnection();
    if (dbc != null) {
      goStatus = true;
      // The test connection is closed at once; it only proves the DBA login works.
      InstallData.repositoryConnection.closeConnection(dbc);
    } else
      lastUser = null;
  }

  public boolean status() {
    return goStatus;
  }
}
