// Stand-in for the file transfer tool (transfers hand on to commons-net).
package com.ibm.de.mainz.ecutrans;

public class TransferData {
}
