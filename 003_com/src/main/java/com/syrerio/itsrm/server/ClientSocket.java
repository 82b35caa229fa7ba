/*
 * Wraps an accepted socket so it can be held in a ListElement-based list.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.common.ListElement;

import java.net.Socket;

class ClientSocket extends ListElement
{
    public static final long serialVersionUID = -2955472510161581680L;


  protected Socket socket;
  
  
  public ClientSocket(Socket socket)
  {
    this.socket = socket;
  }
}
