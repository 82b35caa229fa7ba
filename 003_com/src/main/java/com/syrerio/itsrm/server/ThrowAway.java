package com.syrerio.itsrm.server;

/**
 * Identifies classes whose instances should not be retained after use.
 * 
 */

public interface ThrowAway {
}
