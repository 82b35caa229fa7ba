/*
 * Installer panel that asks whether to migrate an existing UDB repository. shouldBeDisplayed
 * decides at run time whether the panel appears, getDisplay lazily builds the yes/no radio
 * buttons, and validateEntries records the choice in InstallData. InstallData holds two sets of
 * connection settings side by side, one for the repository in use and one for the migration
 * source. swapMigInfo exchanges the two sets, and InstallData.migActive records which set
 * currently sits in the normal fields. Every path through this panel that ends without migration
 * swaps back to the normal set.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Provides a panel for UDB to UDB migration.
 *
 */

public class UdbMigrate extends InstallPanel {
    private JPanel panel;
    private JRadioButton migrateRB, noMigrateRB;

    // Indicates whether this panel should be displayed.  Must be done at
    // run time because it depends on the results of querying the node or
    // the way the install was invoked.
    boolean shouldBeDisplayed() {
        // Reaching this with migration already chosen means the panel is being shown again, so the
        // choice is cleared and the normal connection set restored before the user is asked anew.
        if (InstallData.udbMigrate) {
            // Switch back to the normal repository information first
            InstallData.udbMigrate = false;
            swapMigInfo(false);
            return true;
        }
        else if (SQLUtil.repositoryType == 5) {
            // Repository type 5 hides the panel; it is also the type that validateEntries records
            // for a migration source.
            return false;
        }
        else {
            // Displayed only if a UDB path is known
            String udbPath = System.getProperty("TivoliTSRM.udb.path");
            if (udbPath == null) {
                return false;
            }
            else {
                return true;
            }
        }
    }

    JComponent getDisplay() {
        // Built once and reused, so the selection survives when the user returns to the panel.
        if (panel == null) {
            panel = new BackGroundPanel(true);

            String label = MessageLog.getMessageNoID("INS0501L");
            migrateRB = new JRadioButton(label);
            migrateRB.setOpaque(false);
            label = MessageLog.getMessageNoID("INS0502L");
            noMigrateRB = new JRadioButton(label);
            noMigrateRB.setOpaque(false);

            // With repository type 4, No is disabled and Yes is preselected, so migration cannot
            // be declined from this panel.
            if (SQLUtil.repositoryType == 4) {
                noMigrateRB.setEnabled(false);
                migrateRB.setSelected(true);
                // Let user know why No is greyed out
                MessageLog.logMessage("INS2231W");
            }
            else {
                noMigrateRB.setSelected(true);  // default
            }

            ButtonGroup bg = new ButtonGroup();
            bg.add(migrateRB);
            bg.add(noMigrateRB);

            GridBagConstraints gbc = new GridBagConstraints();
            // REMAINDER puts the heading and each radio button on its own row, and the left inset
            // of 10 set below indents the buttons under the heading.
            gbc.gridwidth = GridBagConstraints.REMAINDER;  // last in row
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1;
            panel.add(new BlackLabel(MessageLog.getMessageNoID("INS0500L")), gbc);
            gbc.insets.left = 10;
            panel.add(migrateRB, gbc);
            panel.add(noMigrateRB, gbc);
            GuiUtil.completePanel(panel);
        }
        return panel;
    }

    boolean validateEntries() {
        boolean result = true;

        // Yes takes effect only if RepositoryOption.checkUDB passes; otherwise the panel reverts
        // to No, restores the normal set and returns false.
        if (migrateRB.isSelected()) {
            if (RepositoryOption.checkUDB()) {
                MessageLog.logMessage("INS0503I");
                InstallData.udbMigrate = true;
                InstallData.migRepoType = 5;
            }
            else {
                // Problem with the repository to migrate
                InstallData.udbMigrate = false;
                swapMigInfo(false);
                migrateRB.setSelected(false);
                noMigrateRB.setSelected(true);
                // Redraw
                migrateRB.getParent().invalidate();
                result = false;
            }
        }
        else {
            InstallData.udbMigrate = false;
            swapMigInfo(false);
        }

        return result;
    }

    // swapMigInfo takes the current migration information and makes it the
    // "normal" info and vice-versa.
    public static void swapMigInfo(boolean migActive) {
        // Returns early when the requested state is already in effect, so a repeated call with the
        // same argument does not swap the sets back again.
        if (migActive && InstallData.migActive) {
            // Already done
            return;
        }
        else if (!migActive && !InstallData.migActive) {
            // Already done
            return;
        }
        // Else there is some work to be done

        String repositoryURL = InstallData.repositoryURL;
        // Each normal value is saved in a local before it is overwritten, so it can then be moved
        // into the mig fields; without this step both sets would end up identical.
        String[] jdbcDrivers = InstallData.jdbcDrivers;
        String repositoryDriver = InstallData.repositoryDriver;
        String user = InstallData.trellisoftUser;
        String passwd = InstallData.trellisoftPasswd;
        String dbTS = InstallData.databaseTablespace;
        Properties connectProperties = InstallData.connectProperties;
        byte repoType = SQLUtil.repositoryType;
        RepositoryConnection repoConn = InstallData.repositoryConnection;

        InstallData.repositoryURL = InstallData.migRepositoryURL;
        InstallData.repositoryDriver = InstallData.migRepositoryDriver;
        InstallData.jdbcDrivers = InstallData.migJdbcDrivers;
        InstallData.trellisoftUser = InstallData.migUser;
        InstallData.trellisoftPasswd = InstallData.migPasswd;
        InstallData.databaseTablespace = InstallData.migDatabaseTablespace;
        InstallData.connectProperties = InstallData.migConnectProperties;
        InstallData.repositoryConnection = InstallData.migRepoConnection;
        // The repository type moves as well, so SQLUtil.repositoryType always follows whichever
        // set is active.
        SQLUtil.repositoryType = InstallData.migRepoType;

        InstallData.migRepositoryURL = repositoryURL;
        InstallData.migRepositoryDriver = repositoryDriver;
        InstallData.migJdbcDrivers = jdbcDrivers;
        InstallData.migUser = user;
        InstallData.migPasswd = passwd;
        InstallData.migDatabaseTablespace = dbTS;
        InstallData.migConnectProperties = connectProperties;
        InstallData.migRepoConnection = repoConn;
        InstallData.migRepoType = repoType;

        InstallData.migActive = migActive;
    }
}
