// Stand-in for the XSLT runtime's hash table: a java.util.Hashtable.
package com.ibm.xtq.xslt.runtime;

public class Hashtable extends java.util.Hashtable {
}
