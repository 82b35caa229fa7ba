package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.EditableList;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

//-------------------------------------------------------------------------------------------------
// The user may configure the NAS filer support. 
//-------------------------------------------------------------------------------------------------
public class NasConfiguration extends InstallPanel {

    private JPanel panel;
    private TTextField nasUser;
    private JPasswordField nasPassword;
    private EditableList snmpCommunityList;
    /**
     * Index into InstallData.licenseKeys; the slot at this index being non-empty means NAS support
     * is being installed.
     */
    private static final int NAS_KEY = 0;

    //-----------------------------------------------------------------------------------------------
    // This panel is only displayed when NAS support is supposed to be installed.  
    //-----------------------------------------------------------------------------------------------
    boolean shouldBeDisplayed() {
        // The panel is skipped when the NAS key is null or empty.
        return !TextUtil.isNull(InstallData.licenseKeys[NAS_KEY]);
    }

    //-----------------------------------------------------------------------------------------------
    // Returns the panel, creating it if it hasn't yet been created.
    //-----------------------------------------------------------------------------------------------
    JComponent getDisplay() {

        if (panel == null) {
            // Create the NAS user name and password fields.
            nasUser = TTextField.newTTextField(10, 30, false);
            nasPassword = new JPasswordField(10);

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets.left = 20;
             
            // Create a panel using a background image.
            String title = MessageLog.getMessageNoID("INS0100L");
            panel = new BackGroundPanel(false);
            panel.setBorder(GuiUtil.getBorder(title));
            panel.setLayout(new GridBagLayout());

            JLabel label = new JLabel(MessageLog.getMessageNoID("INS0095L"));
            label.setOpaque(false);
            panel.add(label, gbc);

            label = new BlackLabel(MessageLog.getMessageNoID("INS0096L"));
            label.setOpaque(false);
            gbc.gridwidth = 1;
            gbc.insets.top = 8;
            gbc.insets.left = 30;
            panel.add(label, gbc);

            // Provide a text field for the NAS administrator's user name.
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets.left = 8;
            panel.add(nasUser, gbc);

            label = new BlackLabel(MessageLog.getMessageNoID("INS0097L"));
            label.setOpaque(false);
            gbc.gridwidth = 1;
            gbc.insets.left = 30;
            panel.add(label, gbc);

            // Provide a password field for the NAS administrator's password.
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets.left = 8;
            panel.add(nasPassword, gbc);

            label = new JLabel(MessageLog.getMessageNoID("INS0101L"));
            label.setOpaque(false);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 1.0;
            gbc.insets.top = 20;
            gbc.insets.left = 20;
            panel.add(label, gbc);

            // Allow the user to provide SNMP communities that are valid for the NAS filers.
            // This list will be used to determine which NAS filers can be discovered.
            gbc.weightx = 0.0;
            label = new BlackLabel(MessageLog.getMessageNoID("INS0102L"));
            snmpCommunityList = new EditableList(label, null, 5);
            snmpCommunityList.setOpaque(false);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets.top = 8;
            gbc.insets.left = 30;
            panel.add(snmpCommunityList, gbc);
        }

        return panel;
    }

    //-----------------------------------------------------------------------------------------------
    // Ensures that the user name and password fields have been entered, or that they have both been
    // left empty.
    //-----------------------------------------------------------------------------------------------
    boolean validateEntries() {
    // The same license test as shouldBeDisplayed, so nothing is stored when the panel was skipped.
    if (!TextUtil.isNull(InstallData.licenseKeys[NAS_KEY])) {
        String user = TextUtil.getTrimmedText(nasUser);

        char[] pArray = nasPassword.getPassword();
        String password = null;
        // An empty password array leaves the password null, so it counts the same as an absent
        // password in the pairing checks.
        if (pArray != null && pArray.length > 0) {
        password = String.valueOf(pArray);
        }
        // The user name and password must both be given or both be left empty; whichever one is
        // missing gets the focus.
        if (TextUtil.isNull(user)) {
        if (!TextUtil.isNull(password)) {
            nasUser.requestFocus();
            MessageLog.logMessage("INS0098E");
            return false;
        }
        } else {
        if (TextUtil.isNull(password)) {
            nasPassword.requestFocus();
            MessageLog.logMessage("INS0099E");
            return false;
        }
        }
        InstallData.nasUserName = user;
        InstallData.nasPassword = password;

            // The list is rebuilt from scratch on every validation. Each new node is put in front
            // of the previous ones, so the linked list comes out in reverse order from the
            // editable list.
            InstallData.snmpCommunities = null;
            Object[] communities = snmpCommunityList.getElements();
            for (int i = 0; i < communities.length; i++) {
		        NameList community = new NameList();
		        community.nlName = (String)communities[i];
                community.nlNext = InstallData.snmpCommunities;
                InstallData.snmpCommunities = community;
            }
        }
        return true;
    }
}
