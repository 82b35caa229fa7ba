/*
 * Declares a package-private class that has no fields, constructors or methods.
 */
package com.syrerio.itsrm.server;

class SraMigrationThreadClosure {
}
