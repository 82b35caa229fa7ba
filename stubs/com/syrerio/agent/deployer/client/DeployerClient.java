// Stand-in for the common-agent runtime's deployer client, which pushes files to a common agent on
// another machine. The agents' connector is a host program not rebuilt here: nothing is delivered.
package com.syrerio.agent.deployer.client;

public class DeployerClient {

    /** @return false: no agent connector takes the file here */
    public static boolean pushAgentFile(String host, int port, String sourcePath, String targetFolder,
            String fileName) {
        return false;
    }
}
