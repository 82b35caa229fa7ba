/*
 * Maps uninstall wizard step numbers to processes that gather configuration, check the repository,
 * confirm, stop and remove the agent and server, remove the repository and software, uninstall the
 * endpoint and finish.
 */
package com.syrerio.itsrm.install;

public class ServerUninstall extends InstallController {
    private int delta;

    public ServerUninstall() {
        Installation installation = InstallData.installation;
        installation.queryJARs();
        // When bit value 2 of installedComponents is clear, delta is 2, so steps from 8 skip the
        // two agent cases: step 8 gives StopServer, step 14 gives UninstallComplete, and steps 15
        // and 16 give null.
        if ((InstallData.installedComponents & 2) != 0) {
            delta = 0;
        } else {
            delta = 2;
        }
    }

    InstallProcess getClass(int step) {
        if (step >= 8) {
            step += delta;
        }
        switch (step) {
            case 4:
                return (new GetConfigInfo());
            case 5:
                return (new RepositoryUninstallCheck());
            case 6:
                return (new UninstallConfirmation());
            case 7:
                return (new UninstallWait());
            case 8:
                if (InstallData.preTPCAgent) {
                    return (new StopPreTPCAgent((byte) 3));
                }
                return (new StopAgent((byte) 3));
            case 9:
                return(new RemoveServerOrAgent(true));
            case 10:
                return (new StopServer((byte) 3));
            case 11:
            	return(new RemoveServerOrAgent(false));
            case 12:
            	return (new CloudscapeUninstall());
            case 13:
            	return (new RepositoryUninstall());
            case 14:
            	return(new RemoveSoftware());
            case 15:
                return (new EndpointUninstall());
            case 16:
                return (new UninstallComplete());
        }
        return (null);
    }
}
