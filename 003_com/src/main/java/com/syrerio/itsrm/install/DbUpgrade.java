/*
 * Collects DBA credentials for a repository upgrade and checks them by opening a connection.
 * shouldBeDisplayed uses the repository type and installation data to decide whether the panel
 * appears, and getDisplay builds the form once. validateEntries reads the form, or the silent-mode
 * properties, and copies the credentials into InstallData. For a pair not tried before, it starts
 * a LongRunningProcess with this object as its LongRunner. go() then opens a connection through
 * DbmsSelection and stores the outcome that status() returns, while lastUser and lastPasswd hold
 * the pair last tried.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.sql.Connection;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class DbUpgrade extends InstallPanel
  implements LongRunner
{
  private JPanel panel;
  private TTextField dbHostTextField;
  private TTextField dbNameTextField;
  private TTextField dbaUser;
  private JPasswordField password;
  private Properties connectProperties;
  private String lastUser;
  private String lastPasswd;
  private String dbName;
  private String dbaName;
  /**
   * Static, so it is shared by every instance: udbSchema is copied from trellisoftUser only while
   * this is 0, which is before the first type 5 validation overwrites trellisoftUser with the
   * entered user.
   */
  private static int schemaSetCtr = 0;
  /**
   * Offsets where getDbAndHostName starts scanning the URL; that method uses the literals 9 and 18
   * rather than these constants.
   */
  private static final int UDB_URL_PREFIX_LEN = 9;
  private static final int ORC_URL_PREFIX_LEN = 18;

  /**
   * Read in order by getDisplay: a header that includes the database name, the host label, the
   * user label and the password label; entry 1 is only shown for type 1.
   */
  private static final String[] UDB_MSG_STRINGS = { "INS2230L", "INS2018T", "INS2211L", "INS2032L" };

  private static final String[] ORC_MSG_STRINGS = { "INS2230L", "INS2096L", "INS2031L", "INS2032L" };
  private boolean goStatus;

  public DbUpgrade()
  {
    connectProperties = new Properties();
  }

  boolean shouldBeDisplayed()
  {
    // Type 5 always shows the panel, type 1 only when component is 1 and the server vendor is 1
    // with a release below 3, and every other type skips it.
    if (SQLUtil.repositoryType == 5) {
      return true;
    }
    if (SQLUtil.repositoryType == 1) {
      Installation in = InstallData.installation;
      if ((InstallData.component == 1) && (in.tiServer.svVendor == 1) && (in.tiServer.svRelease < 3))
      {
        return true;
      }

      return false;
    }

    return false;
  }

  JComponent getDisplay()
  {
    // Built on the first call and reused afterwards, so later changes to repositoryURL or the type
    // don't reach the form.
    if (panel == null) {
      StringBuffer hostName = new StringBuffer();
      StringBuffer dbName = new StringBuffer();
      getDbAndHostName(InstallData.repositoryURL, SQLUtil.repositoryType, hostName, dbName);

      panel = new BackGroundPanel(true);
      GridBagConstraints gbc = new GridBagConstraints();
      // gridwidth 0 is GridBagConstraints.REMAINDER and anchor 17 is WEST, so each component added
      // with these values ends its row and sits on the left.
      gbc.gridwidth = 0;
      gbc.anchor = 17;
      gbc.weightx = 1.0D;
      String[] msgs = null;
      int msgIndex = 0;
      if (SQLUtil.repositoryType == 5)
        msgs = UDB_MSG_STRINGS;
      else {
        msgs = ORC_MSG_STRINGS;
      }
      panel.add(new BlackLabel(MessageLog.getMessageNoID(msgs[(msgIndex++)], dbName.toString())), gbc);

      gbc.insets.top = 10;
      gbc.insets.left = 10;
      gbc.insets.right = 4;
      gbc.gridwidth = 1;

      JLabel label = null;

      gbc.insets.top = 0;
      gbc.gridwidth = 0;

      // Only type 1 gets a host field, prefilled from the URL, and a default DBA name of system;
      // other types skip message 1 so that messages 2 and 3 still label user and password.
      if (SQLUtil.repositoryType == 1) {
        label = new BlackLabel(MessageLog.getMessageNoID(msgs[(msgIndex++)]));
        panel.add(label, gbc);
        this.dbHostTextField = TTextField.newTTextField(hostName.toString(), 10, 30, false);

        panel.add(this.dbHostTextField, gbc);

        this.dbaName = "system";
      } else {
        msgIndex++;
        this.dbaName = null;
      }

      gbc.gridwidth = 1;
      label = new BlackLabel(MessageLog.getMessageNoID(msgs[(msgIndex++)]));
      panel.add(label, gbc);
      gbc.insets.top = 0;
      gbc.gridwidth = 0;
      this.dbaUser = TTextField.newTTextField(this.dbaName, 10, 30, false);

      panel.add(this.dbaUser, gbc);
      gbc.gridwidth = 1;
      label = new BlackLabel(MessageLog.getMessageNoID(msgs[(msgIndex++)]));
      panel.add(label, gbc);
      gbc.gridwidth = 0;
      this.password = new JPasswordField(10);
      panel.add(this.password, gbc);
      grabFocus(this.dbaUser);

      GuiUtil.completePanel(panel);
    }
    return panel;
  }

  boolean validateEntries()
  {
    String user;
    String passwd;
    // In silent mode the credentials come from InstallData.connectProperties and no field is
    // checked; interactively an empty user or password refocuses that field, logs an error and
    // fails.
    if (InstallData.silent) {
      user = (String)InstallData.connectProperties.get("user");
      passwd = (String)InstallData.connectProperties.get("password");
    } else {
      user = TextUtil.getTrimmedText(this.dbaUser);
      if (TextUtil.isNull(user)) {
        this.dbaUser.requestFocus();
        MessageLog.logMessage("INS2043E");
        return false;
      }

      char[] pArray = this.password.getPassword();
      if ((pArray == null) || (pArray.length == 0)) {
        this.password.requestFocus();
        MessageLog.logMessage("INS2044E");
        return false;
      }
      passwd = String.valueOf(pArray);
    }

    if (SQLUtil.repositoryType == 5) {
      // Runs on every call, repeats included, so the native library and the instance environment
      // are in place before any connection attempt.
      System.loadLibrary("TSRMinsudb");
      InstallData.udbInstance = InstallData.installation.tiDB2Instance;

      if (InstallData.udbInstance != null) {
        UdbUtil.setDb2InstanceEnv(InstallData.udbInstance);
      }
    }

    // A pair equal to the last one tried passes at once without reconnecting.
    if ((com.syrerio.itsrm.common.Util.stringsEqual(user, this.lastUser)) && (com.syrerio.itsrm.common.Util.stringsEqual(passwd, this.lastPasswd)))
    {
      return true;
    }
    this.connectProperties = new Properties();
    if (SQLUtil.repositoryType == 5) {
      if (schemaSetCtr == 0) {
        InstallData.udbSchema = InstallData.trellisoftUser;
        schemaSetCtr++;
      }
      this.connectProperties.put("user", user);
      this.connectProperties.put("password", passwd);
      // For type 5 the entered pair also becomes trellisoftUser and trellisoftPasswd, for type 1
      // it becomes the DBA user and password, and any other type leaves the new properties empty.
      InstallData.trellisoftUser = user;
      InstallData.trellisoftPasswd = passwd;
    } else if (SQLUtil.repositoryType == 1) {
      this.connectProperties.put("user", user);
      this.connectProperties.put("password", passwd);
      InstallData.orcDBAUser = user;
      InstallData.orcDBAPswd = passwd;
    }

    InstallData.connectProperties = this.connectProperties;

    this.lastUser = user;
    this.lastPasswd = passwd;
    if (InstallData.silent == false) {
      new LongRunningProcess(this, this);
    }
    // A changed pair always returns false here; the connection test's outcome is kept in goStatus.
    return false;
  }

  public void go()
  {
    this.goStatus = false;
    // The connection only serves as a probe and is closed at once on success; on failure lastUser
    // is cleared so that the next validateEntries tests even the same pair again.
    Connection dbc = DbmsSelection.setRepositoryConnection();
    if (dbc != null) {
      this.goStatus = true;
      InstallData.repositoryConnection.closeConnection(dbc);
    }
    else {
      this.lastUser = null;
    }
  }

  public boolean status()
  {
    return this.goStatus;
  }

  // Splits the repository URL at ':' (58) to find host and database name.
  private void getDbAndHostName(String url, byte repositoryType, StringBuffer hostName, StringBuffer dbName)
  {
    String host = null; String databaseName = null;
    int i;
    // Type 1: host is the text from offset 18 up to the next ':', database the text after the last
    // ':'; for 18 prefix characters followed by h:p:db this gives host h and database db.
    if (SQLUtil.repositoryType == 1)
    {
      i = url.indexOf(58, 18);
      if (i > 0) {
        host = url.substring(18, i);
      }

      i = url.lastIndexOf(58);
      if (i > 0)
        databaseName = url.substring(i + 1);
      else {
        host = null;
      }
    }
    else if ((SQLUtil.repositoryType == 5) && 
      (url.length() > 9))
    {
      i = url.indexOf(58, 9);
      if (i < 0)
        i = url.length();
      databaseName = url.substring(9, i);
      host = databaseName;
    }

    // StringBuffer.append(null) appends the text null, so a part that was not found appears as
    // that word in the form.
    hostName.append(host);
    dbName.append(databaseName);
  }
}
