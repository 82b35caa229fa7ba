package com.ibm.tpc.ats;

import junit.framework.TestCase;

public class TestMethods extends TestCase {

    /**
     * JUnit 3 makes a new test instance per test method, so this collector is created fresh before
     * each setUp.
     */
    ATSCollector collector = new ATSCollector();
    ATSExtractThread extract;
    ATSComponent Comp;

    protected void setUp() throws Exception {
        super.setUp();
        extract = new ATSExtractThread(collector);
        Comp = new ATSComponent((short) 1, "Subsystem", (short) 4, null, null, 0L);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public final void testMethods() {
        try {
            extract.checkVersion("3.3.1.81");
        } catch (Exception e) {
            assertFalse(true);
            e.printStackTrace();
        }

        try {
            extract.checkVersion("3.1.3.60");
        } catch (Exception e) {
            assertFalse(true);
            e.printStackTrace();
        }

        try {
            extract.checkVersion("3.3.0.0");
        } catch (Exception e) {
            assertFalse(true);
            e.printStackTrace();
        }

        try {
            extract.checkVersion("4.0.0.0");
        } catch (Exception e) {
            assertFalse(true);
            e.printStackTrace();
        }

        try {
            extract.checkVersion("3.1.3.37");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starting from null asks nextTabularKey for the first key; each returned key is passed
        // back to get the next one, until null ends the loop.
        String key = null;
        while ((key = Comp.nextTabularKey(key)) != null) {
            System.out.println(key);
        }
    }
}
