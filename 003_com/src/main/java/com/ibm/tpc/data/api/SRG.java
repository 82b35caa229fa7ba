/*
 * Serializable record of a group whose numeric id is fixed at construction and read through
 * getAutoId. All other fields are public and set directly by callers.
 */
package com.ibm.tpc.data.api;

import com.ibm.tpc.infrastructure.database.DBConstants;

import java.io.Serializable;

    public class SRG implements Serializable
    {
        private static final long serialVersionUID = 1L;
        private int autoid;
        public String name;
        public String description;
        public String udp1;
        public String udp2;
        public String udp3;
        public int propagatedStatus;
        public DBConstants.SRG_TYPE type;
        public String groupLabel;
        public String subLabel;
        public int flag;
        public String uri;
        public String hierarchy;

        /**
         * Constructor for Class SRG
         * @param pSRGId - The SRG id.
         */
        public SRG(int pSRGId)
        {
           super();
           this.autoid = pSRGId;
        }

        /**
         * Return SRG Name. 
         * @return String - String format.
         */
        @Override
        public String toString()
        {
            // Returns name unchanged, which is null until a caller assigns it.
            return name;
        }

        /**
         * Returns SRG id.
         * @return int
         */
        public int getAutoId()
        {
      		return autoid;
        }

    }
