package com.syrerio.itsrm.install;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

/**
 * Keeps the focus on the glass pane while the glass pane is visible.
 * <p>
 * This operates on the dispatch thread.
 */
class RemoteComputerSelectionClosure extends FocusAdapter
{
    RemoteComputerSelectionClosure(RemoteComputerSelection selection)
    {
        this.outer = selection;
    }

    public void focusLost(FocusEvent e)
    {
        // The focus is handed back only while the glass pane is visible.
        if(outer.glassPane.isVisible())
        {
            // need to force the focus back to glass pane later
            SwingUtilities.invokeLater(new RemoteComputerSelection$2(this));
        }
    }

    final RemoteComputerSelection outer;
}
