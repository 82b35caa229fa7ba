/*
 * Represents one leaf of the settings tree, labelled by its type, and lazily creates the
 * SettingsDDI for that type when the leaf is selected.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;

/**
 * Tree node for a settings panel.
 */
public class SettingsNode extends BaseTreeNode
{
    /**
     * These values index names here and the arrays in SettingsDDI, so their order must stay in
     * step.
     */
    public static final int SETTINGS_EMAIL = 0;
    public static final int SETTINGS_HIST = 1;
    public static final int SETTINGS_REMOVED = 2;
    public static final int SETTINGS_DB_HIST = 3;
    public static final int SETTINGS_DB_REMOVED = 4;

    private static final String[] names = {"STG3242L",
                                           "STG3240L",
                                           "STG3241L",
                                           "RES_HIST_RETENT_FOR_DB",
                                           "REM_RES_RETENT_FOR_DB"};
    private int type;

    public SettingsNode(int type)
    {
        this.type = type;
        String s = GuiUtil.getString(names[type]);
        this.setUserObject(s);
        setAllowsChildren(false);
    }

    public void select(TreeSelectionEvent event)
    {
        DataDisplayInfo localDDI;

        // An existing ddi is reused, so its loaded data and saved state survive reselection;
        // otherwise a new one is created and linked back to this node.
        if (ddi != null)  // do we already have a ddi?
        {
            localDDI = ddi;  // use it
        } else {

            // create a new ddi for this node
            localDDI = new SettingsDDI(type);
            localDDI.treeNode = this;
        }
        // For a new ddi this sends the first load request, because its settings are still null.
        localDDI.reDisplay();
    }
}
