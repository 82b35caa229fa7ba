/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.ibm.tpc.policy.data.profile;

public class CommonProfile {

}
