/*
 * Names the four REST request methods as a nested enum.
 */
package com.ibm.srm.utils.api;

public class ServiceConstants {

  public enum RestRequest {
    GET, PUT, POST, DELETE
  }
}
