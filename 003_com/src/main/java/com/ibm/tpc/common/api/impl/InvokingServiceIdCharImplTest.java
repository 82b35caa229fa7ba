/*
 * Runs the invoking-service-ID class through its constructors and setter from a main method and
 * prints the results to standard output. Each invalid call sits in its own try block that prints
 * the caught exception, so one failure does not stop the later checks.
 */
package com.ibm.tpc.common.api.impl;

import java.util.HashSet;
import java.util.Set;

/**
 * 
 * Test Class for InvokingServiceIdCharImpl.java
 * 
 */


public class InvokingServiceIdCharImplTest {

  /**
   * 
   * Main Method
   * 
   */

  public static void main(String[] args) {

    // Base Constructor
    InvokingServiceIdCharImpl id1 = new InvokingServiceIdCharImpl();
    // The no-argument constructor keeps the unknown ID, so this prints '?'.
    System.out.println( "Invoking Service ID = " + id1.getInvokingServiceId().toString() );

    // Valid Constructor character
    InvokingServiceIdCharImpl id2 = new InvokingServiceIdCharImpl( 'c' );
    System.out.println( "Invoking Service ID = " + id2.getInvokingServiceId().toString() );

    // Test Exceptions
    try{
      // A null ID is rejected with a NullPointerException before any lookup in the valid set.
      id2.setInvokingServiceId(null);
    } catch (Exception e ){
      System.out.println( "Exception = "+ e.toString() );
    }
    try{
      // '_' is not in the valid set, so this throws IllegalArgumentException.
      id2.setInvokingServiceId( Character.valueOf( '_') );
    } catch (Exception e ){
      System.out.println( "Exception = "+ e.toString() );
    }
    try{
      new InvokingServiceIdCharImpl( (Character) null );
    } catch (Exception e ){
      System.out.println( "Exception = "+ e.toString() );
    }
    try{
      new InvokingServiceIdCharImpl( '+' );
    } catch (Exception e ){
      System.out.println( "Exception = "+ e.toString() );
    }
    try{
      Character cc = Character.valueOf( '+' );
      new InvokingServiceIdCharImpl( cc );
    } catch (Exception e ){
      System.out.println( "Exception = "+ e.toString() );
    }

    // Valid Constructor characterImplementation
    InvokingServiceIdCharImpl id3 = new InvokingServiceIdCharImpl( Character.valueOf( 'c' ) );
    System.out.println( "Invoking Service ID = " + id3.getInvokingServiceId().toString() );

    // Get list of valid invoking service IDs
    Set<Character> mySet = new HashSet<Character>();
    // Replaces the empty set made above with a copy; HashSet order is unspecified, so the printed
    // order may differ between runs.
    mySet = id3.getValidInvokingServiceIds();
    System.out.println( "All known valid invoking service IDs: ");
    Object [] validIds = mySet.toArray();
    for ( Object id : validIds ){
      System.out.println( "-> " + ( (Character) id ).toString() );
    }

    // Success
    System.out.println("END OF TEST");

  }

}
