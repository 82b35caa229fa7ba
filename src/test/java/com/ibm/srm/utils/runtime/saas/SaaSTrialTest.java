package com.ibm.srm.utils.runtime.saas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The 30-day trial of a SaaS subscription, read from and written to SIF.properties. */
class SaaSTrialTest {

    @TempDir
    Path dir;

    @AfterEach
    void forget() {
        // The helper is held statically; clearing it after each test keeps one test's files from
        // being seen by the next.
        SaaSPropertiesHelper.setInstance(null);
    }

    private SaaSPropertiesBean load(String sif) throws IOException {
        try (FileWriter w = new FileWriter(dir.resolve("InstallVariable.properties").toFile())) {
            w.write("saas.subscriptionId=sub-1\nisHarmony=true\n");
        }
        try (FileWriter w = new FileWriter(dir.resolve("SIF.properties").toFile())) {
            w.write(sif);
        }
        // Both folders are the temporary one, which holds InstallVariable.properties and
        // SIF.properties; refresh reads them before the bean is taken.
        SaaSPropertiesHelper helper = new SaaSPropertiesHelper(dir.toString(), dir.toString());
        helper.refresh();
        SaaSPropertiesHelper.setInstance(helper);
        return helper.getSaaSPropertyBean();
    }

    @Test
    void trialStartsOnceAndRunsItsDays() throws IOException {
        SaaSPropertiesBean bean = load("company_name=ACME\n");
        assertTrue(bean.isTrialAvailable());
        assertTrue(bean.isHarmony());

        // A trial starts only once: this call gives true and the one below gives false.
        assertTrue(bean.startTrial());
        assertEquals(30, bean.getTrialDuration());
        assertFalse(bean.isHarmony(), "a running trial is not reported as the plain subscription");
        assertFalse(bean.isTrialAvailable());
        assertFalse(bean.startTrial(), "a second trial");

        Properties written = new Properties();
        try (FileInputStream in = new FileInputStream(dir.resolve("SIF.properties").toFile())) {
            written.load(in);
        }
        // trial_end is today plus 30 days in ISO form, and the keys already in the file, such as
        // company_name, are written back.
        assertEquals(LocalDate.now().plusDays(30).toString(), written.getProperty("trial_end"));
        assertEquals("ACME", written.getProperty("company_name"));
    }

    @Test
    void trialEndsAfterItsLastDay() throws IOException {
        LocalDate today = LocalDate.now();
        // On the day trial_end names, the duration is 0 and the trial still runs, so the plain
        // subscription is not reported.
        SaaSPropertiesBean lastDay = load("trial_start=" + today.minusDays(30) + "\ntrial_end=" + today + "\n");
        assertEquals(0, lastDay.getTrialDuration());
        assertFalse(lastDay.isHarmony());

        // One day past trial_end the duration is -1, the plain subscription is reported again, and
        // no new trial is offered.
        SaaSPropertiesBean ended = load("trial_start=" + today.minusDays(31) + "\ntrial_end=" + today.minusDays(1) + "\n");
        assertEquals(-1, ended.getTrialDuration());
        assertTrue(ended.isHarmony());
        assertFalse(ended.isTrialAvailable());
    }
}
