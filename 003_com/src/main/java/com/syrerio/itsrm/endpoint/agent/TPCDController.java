package com.syrerio.itsrm.endpoint.agent;

import com.syrerio.agent.net.SocketHandler;
import com.syrerio.agent.utils.CLIProvider;

/**
 * Interface used by UAS/CLI to control an Agent.
 */
public interface TPCDController extends CLIProvider, SocketHandler
{
}
