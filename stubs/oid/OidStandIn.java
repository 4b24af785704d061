/*
 * A stand-in for Oracle Internet Directory (OID), which can't be had here.
 * It starts the UnboundID in-memory LDAP server on 127.0.0.1, which does the
 * real adds, modifies, deletes and searches, with no schema checking, loads
 * the OID layout of oid.ldif, accepts a simple bind of BIND_DN/BIND_PASSWORD,
 * and returns attribute names in lower case, as OID does.
 */
package oid;

import java.net.InetAddress;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchEntry;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldif.LDIFReader;

public class OidStandIn
{
  public static final String BIND_DN = "cn=orcladmin";
  public static final String BIND_PASSWORD = "welcome1";

  /**
   *  Starts the stand-in on the given port of 127.0.0.1.
   */
  public static InMemoryDirectoryServer start(int port) throws Exception
  {
    InMemoryDirectoryServerConfig config =
      new InMemoryDirectoryServerConfig("cn=OracleContext", "dc=example,dc=com");
    config.setSchema(null);
    config.addAdditionalBindCredentials(BIND_DN, BIND_PASSWORD);
    config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
      InetAddress.getByName("127.0.0.1"), port, null));
    config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor()
    {
      public void processSearchEntry(InMemoryInterceptedSearchEntry result)
      {
        Entry entry = new Entry(result.getSearchEntry().getDN());
        for (Attribute attribute : result.getSearchEntry().getAttributes())
          entry.addAttribute(attribute.getName().toLowerCase(), attribute.getValues());
        result.setSearchEntry(entry);
      }
    });

    InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
    server.importFromLDIF(true,
      new LDIFReader(OidStandIn.class.getResourceAsStream("oid.ldif")));
    server.startListening();
    return server;
  }

  /**
   *  olsadmintool's OID for trying it by hand: the port is the argument.
   */
  public static void main(String[] args) throws Exception
  {
    start(Integer.parseInt(args[0]));
    System.out.println("OID stand-in on 127.0.0.1:" + args[0] + ", bind DN " +
                       BIND_DN + ", password " + BIND_PASSWORD);
  }
}
