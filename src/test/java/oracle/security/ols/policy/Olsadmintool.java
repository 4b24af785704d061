package oracle.security.ols.policy;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;

import oid.OidStandIn;
import oracle.security.ols.resources.LbacMsg;

/**
 *  Runs olsadmintool as its users do, one JVM a command, against the OID
 *  stand-in started in this JVM on a free port, and reads the directory.
 */
final class Olsadmintool
{
  /**
   * Every policy entry sits below this container; entry(policy, dn) builds DNs under it.
   */
  static final String POLICIES =
    "cn=Policies,cn=LabelSecurity,cn=Products,cn=OracleContext,dc=example,dc=com";
  static final String ALICE = "cn=alice,cn=Users,dc=example,dc=com";
  static final String BOB = "cn=bob,cn=Users,dc=example,dc=com";

  /**
   * Started by the first run and shared by all tests until the JVM exits.
   */
  private static InMemoryDirectoryServer m_server;

  private Olsadmintool()
  {
  }

  /**
   *  Runs one command in English against the stand-in: what it printed.
   */
  static String run(String... args) throws Exception
  {
    return runIn("en", "US", args);
  }

  /**
   * Synchronized so that concurrent tests start one server and run one command at a time.
   */
  static synchronized String runIn(String language, String country,
                                   String... args) throws Exception
  {
    // Port 0 leaves the choice of port to start; getListenPort reads it back.
    if (m_server == null)
      m_server = OidStandIn.start(0);

    // The child uses this JVM's java and class path, and UTF-8 to match the decoding below.
    List<String> command = new ArrayList<String>(Arrays.asList(
      System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
      "-Dfile.encoding=UTF-8",
      "-Duser.language=" + language, "-Duser.country=" + country,
      "-cp", System.getProperty("java.class.path"),
      "oracle.security.ols.policy.policyLDAP"));
    command.addAll(Arrays.asList(args));
    // Usage is printed without a connection, so bare runs and --help get no connection options.
    if (args.length > 0 && !Arrays.asList(args).contains("--help"))
      command.addAll(Arrays.asList("-h", "localhost",
        "-p", String.valueOf(m_server.getListenPort()),
        "-D", OidStandIn.BIND_DN, "-w", OidStandIn.BIND_PASSWORD));

    // stderr is merged in, so the exception main prints is captured.
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    String output = new String(process.getInputStream().readAllBytes(),
                               StandardCharsets.UTF_8);
    // The output is read before waiting, so a full pipe cannot stall the child.
    process.waitFor();
    return output;
  }

  /**
   *  What main prints of an LbacException with this key's English text.
   */
  static String error(String key)
  {
    // Takes the base LbacMsg text, so it matches only runs in English.
    return "oracle.security.ols.policy.LbacException: " +
      new LbacMsg().getString(key) + "\n";
  }

  /**
   *  The entry at dn below the policy's entry (dn "" is the policy itself),
   *  or null.
   */
  static Entry entry(String policy, String dn) throws Exception
  {
    // For example, entry("P", "cn=S,cn=Levels") reads cn=S,cn=Levels,cn=P,cn=Policies,... below
    // POLICIES.
    return m_server.getEntry((dn.isEmpty() ? "" : dn + ",") + "cn=" + policy + "," + POLICIES);
  }

  static Entry entry(String dn) throws Exception
  {
    return m_server.getEntry(dn);
  }
}
