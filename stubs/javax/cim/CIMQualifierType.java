/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

/**
 * The declaration of a qualifier in a namespace. Only its type is used: the stand-in CIMOM
 * declares no qualifier types.
 */
public class CIMQualifierType<E> implements java.io.Serializable {
}
