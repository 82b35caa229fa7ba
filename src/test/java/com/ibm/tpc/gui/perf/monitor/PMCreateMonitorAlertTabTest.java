package com.ibm.tpc.gui.perf.monitor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.syrerio.itsrm.gui.GuiMain;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class PMCreateMonitorAlertTabTest
{
    private static Object field(Object o, String name) throws Exception
    {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Save stays off for a bad count when another control changes, and 65536 does not pass as 0. */
    @Test
    void invalidCountKeepsSaveOff() throws Exception
    {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the error dialog needs a display (Xvfb)");
        GuiMain.SaveJButton saved = GuiMain.saveButton;
        boolean[] save = { true };
        GuiMain.saveButton = new GuiMain.SaveJButton() {
            public void setEnabled(boolean state) { save[0] = state; }
        };
        Timer closer = new Timer(100, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) w.dispose();
        });
        try
        {
            PMCreateMonitorAlertTab tab = new PMCreateMonitorAlertTab((short) 1);
            tab.buildConditionPanel();
            JTextField count = (JTextField) field(tab, "numOfFailure4ContinueMonitoring");
            closer.start();
            count.setText("x");
            // a control that the base editor handles, such as the OS log box
            SwingUtilities.invokeAndWait(() -> tab.actionPerformed(new ActionEvent(new JCheckBox(), 0, null)));
            assertFalse(save[0]);
            count.setText("65536");
            SwingUtilities.invokeAndWait(count::postActionEvent);
            assertFalse(save[0]);
        }
        finally
        {
            closer.stop();
            GuiMain.saveButton = saved;
        }
    }
}
