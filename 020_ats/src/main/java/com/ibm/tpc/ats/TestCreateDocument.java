/*
 * Smoke test that builds Report.pdf from Report.xml through ATSCreateDocument.createPdf and fails
 * if any exception is thrown.
 */
package com.ibm.tpc.ats;

import java.io.File;

import junit.framework.TestCase;

public class TestCreateDocument extends TestCase {

    public final void testMain() {
        try {
            ATSCreateDocument.createPdf(new File("Report.pdf"), "Report.xml", false);
            assertTrue(true);
        } catch (Exception e) {
            assertTrue(false);
            e.printStackTrace();
        }
    }
}
