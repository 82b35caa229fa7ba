// Stand-in for the licence metric toolkit: a granted licence. The stand-in toolkit grants none.
package com.ibm.it.rome.xslm;

public interface ITLMApplicationLicense {

    int getStatus();

    void release();
}
