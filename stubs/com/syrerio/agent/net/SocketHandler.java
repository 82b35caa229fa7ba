// Stand-in for the common-agent runtime: a service that takes the sockets the agent's connector
// hands it.
package com.syrerio.agent.net;

import java.net.Socket;

public interface SocketHandler {

    void handleSocket(Socket socket);
}
