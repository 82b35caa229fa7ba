package com.ibm.tpc.discovery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.syrerio.sanmgmt.logging.LogManagerFactory;

import com.ibm.tpc.fabric.FabricProbeCandidateAgent;
import com.ibm.tpc.fabric.FabricProbeCapabilityGrid;

/** Subsets that hold both agents and nested subsets. */
class CandidateAgentsSubsetTest {

    @TempDir
    static Path conf;

    private static String environment;

    /** The loggers of the Device server, from the logging settings it ships. */
    @BeforeAll
    static void deviceServerLogging() throws Exception {
        environment = System.setProperty("tpc.environment", "Device_Server");
        Path store = conf.resolve("DataStore.properties");
        Files.copy(Paths.get(CandidateAgentsSubsetTest.class.getResource("/device/conf/DataStore.properties").toURI()), store);
        LogManagerFactory.setLoggingConfigFilePath(store.toString());
    }

    @AfterAll
    static void environmentBack() {
        if (environment == null)
            System.clearProperty("tpc.environment");
        else
            System.setProperty("tpc.environment", environment);
    }

    private static FabricProbeCandidateAgent agent(int id) {
        FabricProbeCapabilityGrid grid = new FabricProbeCapabilityGrid(1, 1, new String[] {"FAB1"}, new String[] {"Topology"});
        grid.setCapability("FAB1", "Topology");
        return new FabricProbeCandidateAgent(id, "agent" + id, "SMIS" + id, FabricProbeCandidateAgent.SMISAgentType, grid, "1", "host", "5989");
    }

    @Test
    void subsetAddedBesideAgent() {
        CandidateAgentsSubset subset = new CandidateAgentsSubset(agent(1));
        subset.add(new CandidateAgentsSubset(agent(2)));
        assertEquals(2, subset.size());
    }

    @Test
    void agentAddedBesideSubset() {
        CandidateAgentsSubset subset = new CandidateAgentsSubset(new CandidateAgentsSubset(agent(1)));
        subset.add(agent(2));
        assertEquals(2, subset.size());
    }

    @Test
    void subsetIsNotEqualToAgent() {
        FabricProbeCandidateAgent agent = agent(1);
        assertFalse(new CandidateAgentsSubset(agent).equals(agent));
        assertFalse(agent.equals(new CandidateAgentsSubset(agent)));
    }
}
