package com.ibm.tpc.authorization.data;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/** The mapping that main prints: optimization and advanced provisioning for TPCAE alone. */
class LicenseToFunctionGroupTest {

    @Test
    void mainPrintsBothEditions() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush, so everything main prints is already in the buffer when it returns; the
        // finally restores System.out even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            LicenseToFunctionGroup.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Text before the Advance Edition heading is the base edition, text after it the Advance
        // Edition; without the heading editions[1] throws ArrayIndexOutOfBoundsException.
        String[] editions = printed.toString().split("TPC Advance Edition Functions");
        assertTrue(editions[0].contains("PROVISIONING_BASIC") && !editions[0].contains("OPTIMIZATION_ANALYSIS")
                && !editions[0].contains("PROVISIONING_ADVANCED"), editions[0]);
        assertTrue(editions[1].contains("OPTIMIZATION_ANALYSIS") && editions[1].contains("OPTIMIZATION_EXECUTION")
                && editions[1].contains("PROVISIONING_ADVANCED"), editions[1]);
    }
}
