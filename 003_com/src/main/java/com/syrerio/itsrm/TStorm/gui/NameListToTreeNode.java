package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;

/**
 * Used to translate nameList objects to TreeNode objects.
 */
public interface NameListToTreeNode {
    /**
     * make a tree node for the list
     * @param data name list
     * @return tree node
     */
    BaseTreeNode makeChild(NameList data);

    /**
     * Gets the key for the data.
     * @param data name list
     * @return key
     */
    int getKey(NameList data);
}
