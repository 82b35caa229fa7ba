// Stand-in for the support file transfer tool (uploads hand on to commons-net's FTP client): its version.
package com.ibm.de.mainz.ecutrans;

public class Version {

    public static float getVersion() {
        return 1.0f;
    }
}
