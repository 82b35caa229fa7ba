package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AlertHistoryNode;

/**
 * An alert history node for switch alerts.
 *
 */
public class SwitchAlertHistoryNode extends AlertHistoryNode {

    /**
     * Constructs an alert history node for a switch alert.
     *
     */
    public SwitchAlertHistoryNode()
    {
        // The second argument, 121, matches the value the panel passes to SwitchAlertSelector.
        super((short) 0,
              (short) 121);
    }
}
