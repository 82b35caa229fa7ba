// Stand-in for the application server's security SPI (plain stand-in).
package com.ibm.wsspi.security.registry;

public class RegistryHelper {
}
