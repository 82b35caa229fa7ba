/*
 * Checks ATSExtractThread.getGB's formatting against fixed inputs.
 */
package com.ibm.tpc.ats;

import junit.framework.TestCase;

public class ATSReporterTests extends TestCase {

    public static void testgetGB() {
        // The expected strings treat the input as 512-byte units scaled by 1024 per unit step:
        // 4294967296 × 512 is 2^41 bytes, shown as 2.0TB.
        assertEquals("512.0B",ATSExtractThread.getGB(new Long(1)));
        assertEquals("512.0kB",ATSExtractThread.getGB(new Long(1024)));
        assertEquals("512.0MB",ATSExtractThread.getGB(new Long(1024*1024)));
        assertEquals("1.3TB",ATSExtractThread.getGB(new Long(2716566814L)));
        assertEquals("2.0TB",ATSExtractThread.getGB(new Long(4294967296L)));
        assertEquals("512.0TB",ATSExtractThread.getGB(new Long(1099511627776L)));
        assertEquals("2.0PB",ATSExtractThread.getGB(new Long(4398046511104L)));
    }
}
