// Stand-in for the common-agent runtime: the agent's bundle deployer service.
package com.syrerio.agent.deployer;

public interface DeployerService {
}
