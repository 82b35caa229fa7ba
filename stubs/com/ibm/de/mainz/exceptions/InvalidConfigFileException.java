// Stand-in for the support file transfer tool (uploads hand on to commons-net's FTP client): a settings file that cannot be read.
package com.ibm.de.mainz.exceptions;

public class InvalidConfigFileException extends Exception {

    public InvalidConfigFileException(String message) {
        super(message);
    }
}
