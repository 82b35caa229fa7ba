/*
 * Walks the containers of one tree through an NDSContext and builds a linked list of NasFiler
 * records, each with a Computer. Pending containers are kept as a linked list of TreeNode entries.
 * Each entry stores its own name and the buffer length of its parent context, so the full dotted
 * context can be rebuilt when the entry is processed. The results are read from head after go()
 * returns.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.backend.BackwardsStringBuffer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * Drill down an LDAP tree, discovering NetWare servers.
 *
 */
public class DiscoverFilers
  {
  /**
   * Separates a context from the tree name in the generated domain and filer names.
   */
  public static final char TREE_DELIMITER = ':';

  private NDSContext  ctxObj;
  private LdapTree    tree;
  private StringBuffer workBuf;

  public DiscoverFilers( NDSContext pCtxObj, LdapTree pTree )
    {
    ctxObj = pCtxObj;
    tree = pTree;
    workBuf = new StringBuffer( 100 );
    head = null;
    }

  private static class TreeNode
    {
    /**
     * Records the buffer length, including any trailing separator, that the parent context
     * occupied, so setLength can restore it later.
     */
    TreeNode next;
    String   name;
    int      pos;
    }

  /**
   * Filers are pushed onto the front, so the list runs in reverse order of discovery.
   */
  public NasFiler head;

  /**
   * Returns 0 when every container was walked without trouble and 4 when any of them failed. A
   * failure does not stop the walk; the loop moves on to the next pending container.
   */
  public int go()
    {  // walks the tree iteratively using a list of pending containers
    if (TraceLogger.enableTrace)
      TraceLogger.entry( DiscoverFilers.class.getName(),
        "go", "" );

    int result = 0;
    TreeNodeWalker walker = new TreeNodeWalker();
    BackwardsStringBuffer buf = new BackwardsStringBuffer();

    // The root entry has an empty name and position 0, so the first context walked is the empty
    // string.
    TreeNode current = new TreeNode();
    current.pos = 0;
    current.next = null;
    current.name = "";
    while (current != null)
      {
      buf.setLength( current.pos );
      buf.prepend( current.name );

      int pos = buf.length();      

      String nwContext;
      int rc;
      try
        {
        Domain domain = null;
        nwContext = buf.toString();

        if (!walker.start( ctxObj, nwContext ))
          {
          rc = -1;
          }
        else
          {
          // For a non-root context a dot is added, and pos is advanced past it so child entries
          // store a length that includes the separator. At the root nothing is added, so children
          // of the root get no dot.
          if (pos > 0)
            {
            buf.prepend( "." );
            ++pos;
            }

          while ((rc = walker.next()) > 0)
            {
            switch (rc)
              {
              case 2:
                result = 4;
                break;

              case 3:  // We found a node.
                // One Domain is created lazily for each container, the first time a node is found
                // in it, and every filer found there shares it. Its name is the context, then ':',
                // then the tree name.
                if (domain == null)
                  {
                  domain = new Domain();
                  workBuf.setLength( 0 );
                  workBuf.append( nwContext );
                  workBuf.append( TREE_DELIMITER );
                  workBuf.append( tree.getLtName() );

                  domain.domName = workBuf.toString();
                  domain.domTree = tree;
                  domain.domTreeID = tree.ltTreeID;
                  }
                NasFiler filer = new NasFiler();
                workBuf.setLength( 0 );
                workBuf.append( walker.child );
                // At the root the network name is the bare child name. Deeper down it is the
                // child, a dot, and the parent context, and nfName adds ':' and the tree name.
                if (pos > 0)
                  {
                  workBuf.append( '.' );
                  workBuf.append( nwContext );
                  }
                filer.nfNetworkName = workBuf.toString();
                workBuf.append( TREE_DELIMITER );
                workBuf.append( tree.getLtName() );
                filer.nfName = workBuf.toString();
                filer.nfIPAddress = "0.0.0.0";
                filer.nfManufacturer = "NOVELL";
                filer.nfOSType = 8;
                filer.nfLdapTree = tree;
                // add the filer to the list
                filer.nfNext = head;
                head = filer;
                // also create a corresponding Computer object
                Computer computer = new Computer();
                filer.nfComputer = computer;
                computer.cmpDomain = domain;
                computer.cmpManufacturer = filer.nfManufacturer;
                computer.cmpOSType = 8;
                break;

              case 4: // We found a container.
                // Queue the container right after the current node.
                TreeNode child = new TreeNode();
                // The new entry is linked in right after the current one. The most recently found
                // child container is therefore walked next, before its siblings and before entries
                // that were already pending.
                child.next = current.next;
                current.next = child;
                child.pos = pos;
                child.name = walker.child;
                break;
              }  // switch
            }  // while
          }  // else

        // When start fails, or next() returns -1, the login is re-established for the containers
        // that follow. The container that failed is not walked again.
        if (rc == -1)
          {
          ctxObj.establish();
          result = 4;
          }
        }  // try

      catch (LocalizableException e)
        {
        if (TraceLogger.enableTrace) TraceLogger.exception(
          DiscoverFilers.class.getName(), "go", e );
        e.print();
        result = 4;
        }

      current = current.next;
      }  // while current

    if (TraceLogger.enableTrace)
      TraceLogger.exit( DiscoverFilers.class.getName(),
        "go", result );

    return result;
    }  // go
  }  // class DiscoverFilers
