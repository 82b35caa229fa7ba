package com.syrerio.sanmgmt.middleware.interfaces;

/**
 * <p>
 * This interface represents a private marker, i.e. classes implementing it are considered private.
 * This interface has no constants or methods.
 * </p>
 */
public interface IPrivate {

}
