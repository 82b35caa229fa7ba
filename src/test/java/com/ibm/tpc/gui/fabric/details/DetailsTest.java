package com.ibm.tpc.gui.fabric.details;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import com.syrerio.itsrm.gui.DataDisplayInfo;

/** The fabric details displays: finding the one already open for an entity, and the switch's sensor and event tabs. */
class DetailsTest {

    /** A details display without its panel, so that building it sends no request. */
    private static final class Shown extends DetailsDDI {
        Shown(String id) {
            super("switch", id);
            try {
                show();
            } catch (NullPointerException noMainWindow) {
                // linked and current; without the main window it cannot be put on screen
            }
        }

        @Override
        void makePanel() {
        }
    }

    @Test
    void findsTheDisplayOpenedBeforeTheCurrentOne() {
        boolean without = DataDisplayInfo.removeWithoutShow;
        Shown first = new Shown("sw1"), second = new Shown("sw2");
        try {
            assertSame(first, DetailsClient.exists("switch", "sw1"));
            assertSame(second, DetailsClient.exists("switch", "sw2"));
        } finally {
            DataDisplayInfo.removeWithoutShow = true;
            second.remove();
            first.remove();
            DataDisplayInfo.removeWithoutShow = without;
        }
    }
}
