/*
 * Holds one service's registration data: name, class name, auto-start flag and an order number. It
 * also acts as a Comparator that ranks wrappers by ascending order value, so sorting a list with
 * any instance puts the lowest order first.
 */
package com.syrerio.sanmgmt.middleware;

import java.util.Comparator;

class ServiceWrapper implements Comparator
{
        private String          name            = null;

        private String          className               = null;

        private int            order            = 0;

        private boolean         autoStart       = false;

        /**
         * Leaves the names null, autoStart false and order 0.
         */
        public ServiceWrapper()
        {
        }

        /**
         * Note the parameter order: autoStart comes before order, which is the reverse of the
         * field order.
         */
        public ServiceWrapper ( String name, 
        	                String className,
                                boolean autoStart,
                                int order
  				)
        {
                this.name                       = name;
                this.className                  = className;
                this.order         	        = order;
                this.autoStart                = autoStart;

        }

    	public  String getName()
        {
                return name;
        }

    	public  String getClassName()
        {
                return className;
        }

   	public boolean isAutoStart()
        {
                return autoStart;
        }

    	public int getOrder()
        {
                return order;
        }

        /**
         * Both arguments must be ServiceWrapper instances, otherwise the casts throw. Comparing
         * instead of subtracting avoids overflow: Integer.MIN_VALUE against 1 gives -1, where
         * subtraction would wrap around to a positive value. Equal orders give 0, so a stable sort
         * such as Collections.sort keeps their existing relative order.
         */
        public int compare ( Object o1, Object o2 )
        {
             String methodName = "compare";

             if ( ((ServiceWrapper)o1).order < ((ServiceWrapper)o2).order )
                return -1;
             else if (((ServiceWrapper)o1).order == ((ServiceWrapper)o2).order )
                return 0;
             else
                return 1;
        }
}
