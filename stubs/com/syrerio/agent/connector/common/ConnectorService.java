// Stand-in for the common-agent runtime: the agent's connector service (remote proxies of it come
// from OSGIServiceProxyFactory).
package com.syrerio.agent.connector.common;

public interface ConnectorService {

    boolean isAlive();
}
