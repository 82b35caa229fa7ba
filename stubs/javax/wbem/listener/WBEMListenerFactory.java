/*
 * Stand-in for the JSR-48 WBEM client API (javax.wbem.listener), which no public registry serves.
 * The listeners it hands out take the indications that the stand-in CIMOM sends.
 */
package javax.wbem.listener;

import java.io.IOException;

import org.sblim.cimclient.StandInCIMOM;

/** Hands out indication listeners by protocol; "CIM-XML" is the one there is. */
public class WBEMListenerFactory {

	public static WBEMListener getListener(String pProtocol) {
		if (!"CIM-XML".equalsIgnoreCase(pProtocol))
			throw new IllegalArgumentException("protocol not supported: " + pProtocol);
		return new WBEMListener() {
			public int addListener(IndicationListener pListener, int pPort, String pTransport)
					throws IOException {
				if (!"http".equalsIgnoreCase(pTransport) && !"https".equalsIgnoreCase(pTransport))
					throw new IllegalArgumentException("transport not supported: " + pTransport);
				// Opens no socket, unlike the real listener; only StandInCIMOM delivers here.
				return StandInCIMOM.listen(pPort, pListener);
			}

			public void removeListener(int pPort) {
				StandInCIMOM.unlisten(pPort);
			}
		};
	}
}
