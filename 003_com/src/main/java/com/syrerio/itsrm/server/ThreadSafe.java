package com.syrerio.itsrm.server;

/**
 * Identifies classes whose methods can be called from multiple threads simultaneously.
 * 
 */

public interface ThreadSafe {
}
