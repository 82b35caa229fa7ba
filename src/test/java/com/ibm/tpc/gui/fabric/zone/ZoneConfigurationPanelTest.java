package com.ibm.tpc.gui.fabric.zone;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ZoneConfigurationPanelTest {

    @Test
    void refreshWhileShownLaysOutTheNewTrees() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the panel needs a display (Xvfb)");
        ZoneConfigurationPanel[] panel = new ZoneConfigurationPanel[1];
        JFrame frame = new JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                panel[0] = new ZoneConfigurationPanel(new ZoneCNS(null, "san", "wwn"), null);
                frame.add(panel[0]);
                frame.pack();
                frame.setVisible(true);
            });
            SwingUtilities.invokeAndWait(panel[0]::refreshZoneConfigTab);
            SwingUtilities.invokeAndWait(() -> { }); // lets a queued layout run
            assertTrue(panel[0].returnPanel.getWidth() > 0, "new center panel has no size");
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
