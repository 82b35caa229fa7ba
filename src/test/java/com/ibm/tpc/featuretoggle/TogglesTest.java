package com.ibm.tpc.featuretoggle;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.jupiter.api.Test;

import com.ibm.srm.utils.runtime.Environment;

/** Toggles read from toggles.properties in the settings folder, and re-read when it changes. */
class TogglesTest {

    /**
     * The file sits in the shared configuration folder, so the test overwrites whatever is there
     * and leaves a file without toggles behind.
     */
    private static final File FILE = new File(Environment.getSecretsAndConfigConfigurationDirectory(), "toggles.properties");

    private static void write(String text) throws IOException {
        try (FileWriter w = new FileWriter(FILE)) {
            w.write(text);
        }
    }

    /** Writes the file until the watcher, which starts in the background, has re-read it. */
    private static boolean writeUntil(String text, Toggles t, boolean on) throws Exception {
        // The file is rewritten every 200 ms, up to 50 times (about 10 seconds), because a write
        // made before the background watcher starts is never seen.
        for (int i = 0; i < 50 && t.isToggleOn() != on; i++) {
            write(text);
            Thread.sleep(200);
        }
        return t.isToggleOn() == on;
    }

    @Test
    void fileIsWatched() throws Exception {
        assertTrue(writeUntil("# no toggles\n", Toggles.CEP, false));
        assertTrue(writeUntil("cep=true\nRunBrocadeEvents=yes\n", Toggles.CEP, true), "toggle switched on in the file");
        // "yes" leaves a toggle off; only "true" turns it on.
        assertFalse(Toggles.RunBrocadeEvents.isToggleOn(), "only true counts in the file");
        assertTrue(Toggles.nameAllOnToggles().contains("cep"));

        assertTrue(writeUntil("cep=false\n", Toggles.CEP, false), "toggle switched off in the file");
        // Not awaited: this only puts back a file without toggles for whatever runs next.
        write("# no toggles\n");
    }

    @Test
    void systemPropertyTurnsOnUnlessFalseOrOff() {
        String name = Toggles.KeepSwitchLogsOnFailure.getSystemPropertyName();
        try {
            System.setProperty(name, "off");
            assertFalse(Toggles.KeepSwitchLogsOnFailure.isToggleOn());
            // Any value other than false or off turns the toggle on, "0" included.
            System.setProperty(name, "0");
            assertTrue(Toggles.KeepSwitchLogsOnFailure.isToggleOn());
        } finally {
            // Cleared in finally so the property cannot leak into other tests in this JVM.
            System.clearProperty(name);
        }
    }
}
