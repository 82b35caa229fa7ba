package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;

/**
* Wraps up manager connection and response message.
*/
public class SendResult {
   /**
    * The response together with the transceiver it must be sent on.
    */
   public Response zrResponse;
   public SocketTransceiver zrTransceiver;

}
// End of class SendResult
