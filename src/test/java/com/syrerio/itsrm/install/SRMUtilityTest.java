package com.syrerio.itsrm.install;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import org.junit.jupiter.api.Test;

/**
 * The installed-version look-ups that the installer's language pack and the utility's main make
 * (the server 4, agent 2 and console 1 codes, the server's location): on a machine where no
 * installation registry is kept they all answer null, which the callers read as "not installed".
 * The utility's main first loads the installer's native library, which is not part of this source.
 */
class SRMUtilityTest {

    @Test
    void nothingInstalledWithoutARegistry() throws Exception {
        assumeFalse(System.getProperty("os.name").startsWith("Win"));
        UnixTSRMRegistry registry = new UnixTSRMRegistry();
        assumeTrue(registry.getServerInstallations() == null && registry.getAgentInstallations() == null
                && registry.getGUIInstallations() == null);
        SRMUtility utility = new SRMUtility();
        assertNull(utility.getVersion((byte) 4));
        assertNull(utility.getVersion((byte) 2));
        assertNull(utility.getVersion((byte) 1));
        assertNull(utility.getInstallLocation());
    }
}
