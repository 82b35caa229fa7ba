// Stand-in for the common-agent runtime: a service that answers the agent's command line.
package com.syrerio.agent.utils;

import java.rmi.RemoteException;

public interface CLIProvider {

    String[] handleCLICommand(String command, String[] args, String locale) throws RemoteException;

    String[] handleCLIHelp(String locale) throws RemoteException;
}
