// Stand-in for the installer framework (plain stand-in).
package com.installshield.wizard.service;

public class ServiceException extends Exception {
}
