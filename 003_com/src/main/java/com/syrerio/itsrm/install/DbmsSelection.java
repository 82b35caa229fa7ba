/*
 * Hands the database-selection step to a panel chosen by SQLUtil.repositoryType and opens the
 * repository connection that other panels, such as DbUpgrade.go(), use to test their settings. The
 * constructor stores itself in the static dbmsSelection.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

import javax.swing.JComponent;

public class DbmsSelection extends InstallPanel
{
  static DbmsSelection dbmsSelection;
  private InstallPanel selectionPanel;
  private byte lastDbmsType;

  DbmsSelection()
  {
    dbmsSelection = this;
  }

  boolean shouldBeDisplayed() {
    return SQLUtil.repositoryType != 6;
  }

  JComponent getDisplay()
  {
    // The delegate is rebuilt only when the type differs from the one it was built for; types
    // other than 1, 2, 4 and 5 keep the previous delegate.
    if ((this.selectionPanel == null) || (this.lastDbmsType != SQLUtil.repositoryType))
    {
      this.lastDbmsType = SQLUtil.repositoryType;
      switch (SQLUtil.repositoryType) {
      case 1:
        this.selectionPanel = new OracleSelection();
        break;
      case 4:
        this.selectionPanel = new SybaseSelection();
        break;
      case 2:
        this.selectionPanel = new MSSQLSelection();
        break;
      case 5:
        this.selectionPanel = new UdbSelection();
        break;
      }
    }

    return this.selectionPanel.getDisplay();
  }

  boolean validateEntries()
  {
    return this.selectionPanel.validateEntries();
  }

  static Connection setRepositoryConnection(boolean autoCommit) {
    Connection dbc = null;
    // Every call replaces InstallData.repositoryConnection, but a Connection is opened only when
    // autoCommit is false; with true, or after a GeneralException, null is returned.
    String s = SQLUtil.isCloudscape() ? ";create=true" : "";
    try
    {
      InstallData.repositoryConnection = new RepositoryConnection(InstallData.jdbcDrivers, InstallData.repositoryDriver, InstallData.repositoryURL + s, InstallData.connectProperties);
      if (autoCommit == false) {
        dbc = InstallData.repositoryConnection.getConnection(autoCommit);

        MessageLog.logMessage("INS2047I");
      }
    }
    catch (GeneralException e) {
      e.print();
    }

    return dbc;
  }

  static Connection setRepositoryConnection() {
    MessageLog.logMessage("INS2046I");
    return setRepositoryConnection(false);
  }
}
