/*
 * Edits the list of SNMP community names, reading them from a NameList linked chain and writing
 * them back as one. getComponent loads the initial names into the list and lays the list out under
 * a label; getData builds a fresh chain from whatever the list holds.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.EditableList;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Editor used for SNMP community name list.
 */
class SnmpCommunitiesEditor extends EditableList
{
    private JComponent panel;
    private NameList communities;

    public SnmpCommunitiesEditor(NameList pCommunities)
    {
        super(" ", null, 5);

        communities = pCommunities;
    }

    // builds the GUI components
    public JComponent getComponent()
    {
        // Walks the chain by advancing the field itself, so the field is null afterwards and a
        // second call adds no names.
        while (communities != null)
        {
            addObject(communities.nlName);
            communities = communities.nlNext;
        }

        panel = new JPanel(new GridBagLayout());
        String s = MessageLog.getMessageNoID("STG6078L");
        panel.setBorder(GuiUtil.getBorder(s));

        GridBagConstraints c = new GridBagConstraints();

        // label
        s = MessageLog.getMessageNoID("STG6077L");
        JLabel label = new JLabel(s);
        c.insets.top = 10;
        c.insets.left = 10;
        c.insets.bottom = 6;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        panel.add(label, c);

        c.insets.top = 0;
        c.insets.left = 0;
        c.insets.bottom = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        // The strut ends the label's row and takes the spare width, keeping the row at least 100
        // pixels wide.
        panel.add(Box.createHorizontalStrut(100), c);

        // follow the label with the editable list
        c.insets.left = 10;
        // The list fills the remaining rows and, with weighty 1, takes the extra height.
        c.gridheight = GridBagConstraints.REMAINDER;
        c.weightx = 0.0;
        c.weighty = 1.0;
        panel.add(this, c);

        return panel;
    }

    public void addObject(Object o)
    {
        // Names are trimmed and then compared exactly, case included; for example, with public
        // already listed, adding " public " is dropped.
        String s = o.toString().trim();   // no white space
        int n = listModel.size();
        boolean going = true;

        // Scans from the last entry backwards and stops at the first match.
        while (going && (n > 0))
        {
            --n;
            String p = listModel.get(n).toString();
            if (p.equals(s))
            {
                going = false;  // duplicate found
            }
        }
        if (going)  // not a duplicate
        {
            super.addObject(s);
        }
    }

    private static NameList makeNameList(Object o)
    {
        NameList result = new NameList();
        result.nlName = o.toString();
        return result;
    }

    public NameList getData()
    {
        NameList head = null;

        Object[] array = getElements();
        // An empty list returns null, not an empty NameList.
        if (array != null && array.length > 0)
        {
            head = makeNameList(array[0]);
            NameList last = head;

            // Links the nodes in display order; last tracks the tail so each append takes constant
            // time.
            for(int i = 1; i < array.length; ++i)
            {
                NameList element = makeNameList(array[i]);
                last.nlNext = element;
                last = element;
            }
        }
        return head;
    }
}
