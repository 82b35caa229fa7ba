/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.syrerio.itsrm.server;

class LicenseRegHndlrClosure {}
