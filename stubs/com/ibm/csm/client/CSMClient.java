// Stand-in for CSMClient of the copy services client library, the client of a copy-services server (one that commands storage systems).
package com.ibm.csm.client;

public class CSMClient {
}
