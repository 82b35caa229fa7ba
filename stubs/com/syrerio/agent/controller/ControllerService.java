// Stand-in for the common-agent runtime: the agent's controller service.
package com.syrerio.agent.controller;

public interface ControllerService {

    void restartEndpoint();
}
