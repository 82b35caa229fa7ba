/*
 * Callback through which GuiClient hands a finished request's status and response back.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.request.Response;

public interface GuiRequestor
{
   public void handleResponse(short status, Response resp);
}
