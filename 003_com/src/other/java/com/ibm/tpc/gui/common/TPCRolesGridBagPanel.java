package com.ibm.tpc.gui.common;

import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.sanmgmt.middleware.data.TPCRoleChecker;
import com.syrerio.sanmgmt.middleware.data.TPCRoleData;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * A TPCRolesGridBagPanel shows one row per role with the group that
 * role is mapped to and the type of that group. The panel knows how
 * to create itself from the model it was given as a constructor and
 * knows how to return the edited model after all is said and done.
 *
 * @see com.syrerio.itsrm.gui.GridBagPanel
 *
 */
public class TPCRolesGridBagPanel extends GridBagPanel {
    /**
     * Widgets and data for one role row; allowDelete records whether the user may change this row
     * at all.
     */
    private static class TPCRoleRow {
        TPCRoleData   groupMap;
        JTextField    groupNameTextField;
        JComboBox     groupTypeComboBox;
        JButton       deleteButton;
        boolean       allowDelete;
    }
    /**
     * Keep a local copy of the model when we go to redraw the panel
     * so we can remember the values that hte user already selected.
     *
     */
    // todo get rid of this ?
    HashMap model = new HashMap();

    private String NO_MAPPING = GuiUtil.getString("ROLES_CFG_NO_MAPPING");
    private DirtyListenerInterface  dirtyListener;

    /**
     * Shared lookup between display names and group type IDs, built once for all panels.
     */
    private static HashMap name2Type = new HashMap();
    private static HashMap type2Name = new HashMap();
    private static String[] typeNames;
    static {
        name2Type.put("Local", new Integer(TPCRoleData.LOCAL_GROUP));
        name2Type.put("Domain", new Integer(TPCRoleData.DOMAIN_GROUP));
        name2Type.put("Active Directory", new Integer(TPCRoleData.ACTIVE_DIR_GROUP));
        name2Type.put("LDAP", new Integer(TPCRoleData.LDAP_GROUP));
        // Sorted so the combo box order is stable and binarySearch in type2Position works on it.
        typeNames = (String[]) name2Type.keySet().toArray(new String[0]);
        Arrays.sort(typeNames);
        Iterator i=name2Type.keySet().iterator();
        while (i.hasNext()) {
            Object key = i.next();
            type2Name.put(name2Type.get(key), key);
        }
    }


    /**
     * Returns the combo index for a type ID. A type with no known name gives a null key, and the
     * search then fails.
     */
    private int  type2Position(int typeID) {
        return Arrays.binarySearch(typeNames, (String) type2Name.get(new Integer(typeID)));
    }

    public TPCRolesGridBagPanel( HashMap model ) {
        setTitle(GuiUtil.getString("ROLES_CFG_MAIN_TITLE"));
        buildPanel(model);
    }

    private void buildPanel( HashMap model) {
        // Reverse sort the role names, then move superuser and admin to the front.
        ArrayList roleNames = new ArrayList(model.keySet());
        Collections.sort(roleNames);
        Collections.reverse(roleNames);
        if (roleNames.contains(TPCRoleChecker.TPC_ADMINISTRATOR)) {
          roleNames.remove(TPCRoleChecker.TPC_ADMINISTRATOR);
          roleNames.add(0, TPCRoleChecker.TPC_ADMINISTRATOR);
        }
        if (roleNames.contains(TPCRoleChecker.TPC_SUPERUSER)) {
          roleNames.remove(TPCRoleChecker.TPC_SUPERUSER);
          roleNames.add(0, TPCRoleChecker.TPC_SUPERUSER);
        }
        Iterator iterator = roleNames.iterator();
        while (iterator.hasNext()) {
            buildRow((TPCRoleData) model.get((String)iterator.next()));
        }
        createStretchBox();
    }

    /**
     * Functional code abstracted out from buildPanel.
     *
     * @param groupMap the group mapping data for a role
     */
    private void buildRow(TPCRoleData groupMap) {
        TPCRoleRow roleRow = new TPCRoleRow();

        roleRow.groupMap = groupMap;
        String roleName = groupMap.getRoleName();
        String globalizedRoleName = getGlobalizedRoleName(roleName);

        add(new JLabel(globalizedRoleName));

        roleRow.groupNameTextField = new JTextField();
        roleRow.groupNameTextField.setEditable(false);
        add(roleRow.groupNameTextField, GridBagConstraints.LINE_START,GridBagConstraints.HORIZONTAL);

        roleRow.groupTypeComboBox = new JComboBox(typeNames);
        // The action command carries the role name so the shared listener knows which row changed.
        roleRow.groupTypeComboBox.setSelectedIndex(type2Position(groupMap.getGroupType()));
        roleRow.groupTypeComboBox.setActionCommand(groupMap.getRoleName());
        roleRow.groupTypeComboBox.addActionListener(
            new ActionListener() {
                public void actionPerformed (ActionEvent ae) {
                    editTypeField(ae.getActionCommand());
                }
            }
        );

        // The row must be in the model before setGroup and setType, which look it up by role name.
        model.put(groupMap.getRoleName(),roleRow);

        setGroup(groupMap.getRoleName(), groupMap.getGroupName());
        setType (groupMap.getRoleName(), groupMap.getGroupType());

        JButton editButton = new JButton( GuiUtil.getString("ROLES_CFG_EDIT") );
        editButton.setActionCommand(roleName);
        
        boolean editable = true;

        int id = TPCRoleChecker.getRoleID( roleName );
        // Only a superuser may edit or delete the superuser mapping; every other role stays
        // editable.
        if ( id == TPCRoleChecker.SUPERUSER && !GuiMain.capabilities.isSuperuser() ) {
            editable = false;
        }

        if (editable)
        {
            editButton.setEnabled(true);
            editButton.addActionListener( new ActionListener() {
                    public void actionPerformed (ActionEvent ae) {
                        editTextField(ae.getActionCommand());
                    }
                }
            );
        }
        else
        {
            editButton.setEnabled(false);
        }
        add(editButton, GridBagConstraints.LINE_START,GridBagConstraints.NONE);

        JButton deleteButton = new JButton( GuiUtil.getString("ROLES_CFG_DELETE") );
        if (editable)
        {
            deleteButton.setEnabled(true);
            deleteButton.setActionCommand(groupMap.getRoleName());
            deleteButton.addActionListener(
                new ActionListener() {
                    public void actionPerformed (ActionEvent ae) {
                        deleteTextField(ae.getActionCommand());
                    }
                }
            );
        }
        else
        {
            deleteButton.setEnabled(false);
        }
        add(deleteButton, GridBagConstraints.LINE_START,GridBagConstraints.NONE);

        roleRow.allowDelete = editable;
        roleRow.deleteButton = deleteButton;
        // Delete is also off while the row shows the no-mapping text, since there is nothing to
        // remove.
        deleteButton.setEnabled(editable && !getGroup(groupMap.getRoleName()).equals(NO_MAPPING));

        newRow();
    }


    /**
     * Given the name of the role, return the translated name for GUI display.
     * @param roleName  the role name
     * @return The globalized name for the role
     */
    private String getGlobalizedRoleName( String roleName )
    {
        // Returns null for any role name not listed here, which then gives an empty label.
        String globalizedName = null;
        if ( roleName.equals(TPCRoleChecker.TPC_SUPERUSER) )
            globalizedName = GuiUtil.getString("ROLE_SUPERUSER");
        else if ( roleName.equals(TPCRoleChecker.TPC_ADMINISTRATOR) )
            globalizedName = GuiUtil.getString("ROLE_ADMIN");
        else if ( roleName.equals(TPCRoleChecker.DISK_ADMINISTRATOR) )
            globalizedName = GuiUtil.getString("ROLE_DISK_AD");
        else if ( roleName.equals(TPCRoleChecker.DISK_OPERATOR) )
            globalizedName = GuiUtil.getString("ROLE_DISK_OP");
        else if ( roleName.equals(TPCRoleChecker.FABRIC_ADMINISTRATOR) )
            globalizedName = GuiUtil.getString("ROLE_FABRIC_AD");
        else if  ( roleName.equals(TPCRoleChecker.FABRIC_OPERATOR) )
            globalizedName = GuiUtil.getString("ROLE_FABRIC_OP");
        else if ( roleName.equals(TPCRoleChecker.DATA_ADMINISTRATOR) )
            globalizedName = GuiUtil.getString("ROLE_DATA_AD");
        else if  ( roleName.equals(TPCRoleChecker.DATA_OPERATOR) )
            globalizedName = GuiUtil.getString("ROLE_DATA_OP");
        else if ( roleName.equals(TPCRoleChecker.TAPE_ADMINISTRATOR) )
            globalizedName = GuiUtil.getString("ROLE_TAPE_AD");
        else if  ( roleName.equals(TPCRoleChecker.TAPE_OPERATOR) )
            globalizedName = GuiUtil.getString("ROLE_TAPE_OP");
        return globalizedName;
    }

    /**
     * Put the group name into our panel and the datamodel (our user
     * maintained copy) if the group name is valid. The group name
     * is valid under the following requirements: - it is not null -
     * it is not all blanks - it is not NO_MAPPING
     *
     * @param role the role string
     * @param group the group string
     */
    private void setGroup( String role, String group ) {
        if ( group != null ) {
            group = group.trim();
        }
        // Null, blank or any case of the no-mapping text all collapse to the exact no-mapping
        // text, so later equality checks need only one form.
        if ( group == null || group.length() == 0 || group.equalsIgnoreCase(NO_MAPPING) ) {
            group = NO_MAPPING;
        }
        TPCRoleRow row = (TPCRoleRow) model.get( role );
        row.groupNameTextField.setText( group );
        // The text field and the backing data are updated together so they stay in step.
        row.groupMap.setGroupName( group );
    }

    private void setType( String role, int type ) {
        ((TPCRoleRow) model.get( role )).groupMap.setGroupType( type );
    }

    private TPCRoleRow getRow( String role ) {
        return (TPCRoleRow) model.get( role );
    }

    private String getType(String role) {
        return (String) getRow(role).groupTypeComboBox.getSelectedItem();
    }

    private String getGroup(String role) {
        String rez = getRow(role).groupNameTextField.getText();
        return(rez != null ? rez.trim() : null);
    }

    protected void editTypeField( String role ) {
        // The type is stored as soon as the combo selection changes, and the change is always
        // reported dirty.
        setType( role, mapType( getType( role) ) );
        talkDirty( role ); // this is a user change
    }

    // maps a group type name to its type id
    private int     mapType(String type) {
        return (int) (((Integer)  name2Type.get(type)).intValue());
    }

    protected void editTextField( String role ) {
        String group = getGroup( role );
        String oldGroup = group;
        String globalizedRoleName = getGlobalizedRoleName(role);
        group = (String)JOptionPane.showInputDialog(
            GuiMain.pGuiMain, GuiUtil.getString("GUI8001I", globalizedRoleName),
            GuiUtil.getString("ROLES_CFG_EDIT_DIALOG"), JOptionPane.QUESTION_MESSAGE, null, null, group
        );
        // A null result means the dialog was cancelled, so nothing changes.
        if ( group != null ) {
            group = group.trim();
            // Clearing the superuser mapping through the edit dialog needs the same warning as
            // deleting it; declining leaves the old group untouched.
            if ( role.equals(TPCRoleChecker.TPC_SUPERUSER) &&
                 !oldGroup.equals(NO_MAPPING) &&
                 ( group.trim().length() == 0 ||
                   group.equalsIgnoreCase(NO_MAPPING)
                 )
               )
            {
                if ( !askConfirmDeleteSuperuser(role, oldGroup) ) {
                    return;
                }
            }
            setGroup(role, group);
            getRow(role).deleteButton.setEnabled(
                 getRow(role).allowDelete && !getGroup(role).equals(NO_MAPPING));
            // Only a real change marks the row dirty; for example, re-entering the same name with
            // extra spaces gives the same trimmed text.
            if ( !oldGroup.equals(getGroup(role)) ) {
                talkDirty(role); // this is a user change
            }
        }
    }

	protected void deleteTextField( String role ) {
        String group = getGroup( role );
        String globalizedRoleName = getGlobalizedRoleName(role);

		// A row already showing no mapping has nothing to delete, so no dialog is shown.
		if ( !group.equals(NO_MAPPING) ) {
    		// ask user if it's ok
            boolean confirmed = true;
            if ( role.equals(TPCRoleChecker.TPC_SUPERUSER)) {
                confirmed = askConfirmDeleteSuperuser(role, group);
            } else {
                int choice = JOptionPane.showConfirmDialog(
                    GuiMain.pGuiMain, GuiUtil.getString("GUI8000I", group, globalizedRoleName),
                    GuiUtil.getString("ROLES_CFG_DELETE_DIALOG"), JOptionPane.YES_NO_OPTION );
                confirmed = (choice == JOptionPane.YES_OPTION);
            }

            // otherwise delete text field
            if ( confirmed ) {
                setGroup( role, null );
                getRow(role).deleteButton.setEnabled(false);
                talkDirty(role); // this is a user change
            }
		}
	}

    /**
     * Return the user maintained copy of the backing model, if you
     * want to know what is really out on the panel here is where you
     * come.
     *
     * @return the customer viewable/maintained model if
     */
    public HashMap getModel() {
        // The map is copied, but the TPCRoleData objects in it are shared with this panel, so the
        // edits below change the panel's own data.
        HashMap newModel = new HashMap( model );
        Iterator keyIterator = newModel.keySet().iterator();
        while ( keyIterator.hasNext() ) {
            String key = (String) keyIterator.next();
            TPCRoleRow row = getRow(key);
            TPCRoleData map = row.groupMap;
            // The no-mapping display text is turned back into a null group name so that text is
            // never saved as a group.
            if ( row.groupNameTextField.getText().compareTo(NO_MAPPING) == 0) {
                map.setGroupName(null);
            } else {
                map.setGroupName( row.groupNameTextField.getText() );
            }
        	// Type is read from the combo box again, so the saved type always matches what is on
        	// screen.
        	map.setGroupType( ((Integer)name2Type.get( row.groupTypeComboBox.getSelectedItem() )).intValue()  );
            newModel.put(key,map);
        }
        return( newModel );
    }

    /**
     * If the person setting the JGridBagPanel is proactive and wants
     * to see an event get this call back will tell them about it.
     * Called when the user changes a role's group name or group type.
     *
     * @see #addDirtyListener
     * @see #removeDirtyListener
     *
     * @param label the name of the role whose row changed
     */
    private void talkDirty(String label) {
        // Edits made before a listener is attached are not reported.
        if ( dirtyListener != null ) {
            dirtyListener.dirtyTalk(this, label);
        }
    }

    /**
     * Activate the dirty notification to the parent for this
     * Editable checkable panel. Less than perfect design but it has
     * no features of a general purpose sofware component anyway.
     *
     * @see #removeDirtyListener
     * @see #talkDirty
     *
     * @param dirtyListener the class that is most interested in the
     *        panel as it becomes dirty (usually the DDI class)
     */
    public void addDirtyListener( DirtyListenerInterface dirtyListener ) {
        this.dirtyListener = dirtyListener;
    }

    /**
     * Remove the Observer since all hope is gone.
     *
     * @see #addDirtyListener
     * @see #talkDirty
     *
     * @param dirtyListener the class that is most interested in the
     *        panel as it becomes dirty (usually the DDI class)
     */
    public void removeDirtyListener( DirtyListenerInterface dirtyListener ) {
        // Only the listener currently attached is removed; passing any other listener has no
        // effect.
        if ( this.dirtyListener == dirtyListener ) {
            this.dirtyListener = null;
        }
    }

    // Pops up a warning dialog to ask for confirmation to delete the superuser mapping. 
    // Returns false if the user does not confirm.
    private boolean askConfirmDeleteSuperuser(String role, String group) {
        String globalizedRoleName = getGlobalizedRoleName(role);
        int choice = JOptionPane.showConfirmDialog(
            GuiMain.pGuiMain, GuiUtil.getString("GUI8218W", group, globalizedRoleName),
            GuiUtil.getString("ROLES_CFG_MAIN_TITLE"),
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (choice == JOptionPane.YES_OPTION)
        {
          return true;
        }
        return false;
    }

    public boolean validatePanel(Hashtable dirtyRows) {
        boolean rez = true;
        return rez;
    }
   
}
