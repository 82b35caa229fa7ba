// Stand-in for the common-agent runtime: the agent's bundle deployer service.
package com.syrerio.agent.deployer;

import java.util.Dictionary;

import org.osgi.framework.BundleException;

public interface DeployerService {

    String installBundle(String location) throws BundleException;

    String updateBundle(String location) throws BundleException;

    String uninstallBundle(String location) throws BundleException;

    String startBundle(String location) throws BundleException;

    String stopBundle(String location) throws BundleException;

    String[] queryBundles();

    Dictionary getHeaders(String location);

    int getState(String location);

    String[] getServicesInUseByBundle(String location);

    String getAgentBaseDirectory();
}
