/*
 * Supplies a resource bundle with one entry, mapping the key Discovery_frontEndProcessor to the
 * display text Front End.
 */
package com.ibm.tpc.discovery.resources;

import java.util.ListResourceBundle;

public class JobMessages extends ListResourceBundle
{
   public JobMessages()
    {
       super();
    }

   public Object[][] getContents()
    {
        return contents_;
    }


    private static final Object[][] contents_ =
    {
        { "Discovery_frontEndProcessor", "Front End" }
    };
}
