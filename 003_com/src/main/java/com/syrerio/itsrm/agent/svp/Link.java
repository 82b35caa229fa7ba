package com.syrerio.itsrm.agent.svp;

/**
 * Structure of a link in a ListOfLinks chain.
 */

public class Link {

  /* The previous link in the chain. */

  public Link previous;

  /* The next link in the chain. */

  public Link next;

  /* Whatever the client wants to put here. */

  public Object datum;

}
