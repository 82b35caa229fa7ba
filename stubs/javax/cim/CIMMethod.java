/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

/** A method declared by a CIM class. Only its type is used, as a parameter of CIMClass. */
public class CIMMethod<E> implements java.io.Serializable {
}
