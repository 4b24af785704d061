/*
 * Checks parse.processArguments on olsdb-style arguments: a command word followed by NAME=VALUE
 * pairs. It checks either the Hashtable of uppercased names to values that comes back, or the
 * LbacToolException key that is thrown. command() appends the three connection parameters that
 * every real command needs. assertRefused compares the thrown message with the olsdb LbacMsg text.
 */
package oracle.security.olsdb.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

import oracle.security.olsdb.policy.LbacToolException;
import oracle.security.olsdb.resources.LbacMsg;

/**
 *  The olsdb command-line parser.
 */
class parseTest
{
  private static final String[] CONNECT = {"DBUSER=lbacsys", "DBUSER_PASSWORD=secret",
                                           "DBCONNECT_STRING=orcl"};

  /**
   * The command's own arguments come first and the connection pairs last, so the command word
   * stays at index 0.
   */
  private static String[] command(String... args)
  {
    String[] all = new String[args.length + CONNECT.length];
    System.arraycopy(args, 0, all, 0, args.length);
    System.arraycopy(CONNECT, 0, all, args.length, CONNECT.length);
    return all;
  }

  private static void assertRefused(String key, String... args)
  {
    LbacToolException e = assertThrows(LbacToolException.class,
                                       () -> parse.processArguments(args));
    assertEquals(new LbacMsg().getString(key), e.getMessage());
  }

  @Test
  void processArguments() throws Exception
  {
    // parameter names are matched without regard to case
    Hashtable params = parse.processArguments(
      command("createlevel", "policy_name=MYPOL", " Level_Num = 10 ", "SHORT_NAME=S"));
    // The command word is stored uppercased under OP_NAME.
    assertEquals("CREATELEVEL", params.get("OP_NAME"));
    assertEquals("MYPOL", params.get("POLICY_NAME"));
    // Spaces around both the name and the value of " Level_Num = 10 " are trimmed.
    assertEquals("10", params.get("LEVEL_NUM"));
    assertEquals("S", params.get("SHORT_NAME"));
    assertEquals("lbacsys", params.get("DBUSER"));
    // Seven entries: OP_NAME, the three command parameters and the three connection parameters.
    assertEquals(7, params.size());
  }

  @Test
  void unknownCommandGivesHelp() throws Exception
  {
    // An unknown command becomes HELP alone. Its extra argument is ignored, and no connection
    // parameters are demanded.
    Hashtable params = parse.processArguments(new String[] {"frobnicate", "X"});
    assertEquals("HELP", params.get("OP_NAME"));
    assertEquals(1, params.size());
  }

  @Test
  void malformedParameters()
  {
    // The pair has no = at all, so the value is missing.
    assertRefused("PARAMETER_VALUE_NOT_SPECIFIED", command("droppolicy", "POLICY_NAME"));
    // A blank name before = is refused.
    assertRefused("PARAMETER_NAME_NOT_SPECIFIED", command("droppolicy", " =MYPOL"));
    // A value of only spaces counts as missing.
    assertRefused("PARAMETER_VALUE_NOT_SPECIFIED", command("droppolicy", "POLICY_NAME= "));
    // a name of another command is not one of this command's
    assertRefused("INVALID_PARAMETER_NAME", command("droppolicy", "COLUMN_NAME=MYCOL"));
  }

  @Test
  void connectionParametersAreMandatory()
  {
    // Each call leaves out a different one of the three connection parameters, and each must be
    // refused.
    assertRefused("MANDATORY_PARAMETER_MISSING", "listpolicies",
                  "DBUSER_PASSWORD=secret", "DBCONNECT_STRING=orcl");
    assertRefused("MANDATORY_PARAMETER_MISSING", "listpolicies",
                  "DBUSER=lbacsys", "DBCONNECT_STRING=orcl");
    assertRefused("MANDATORY_PARAMETER_MISSING", "listpolicies",
                  "DBUSER=lbacsys", "DBUSER_PASSWORD=secret");
  }
}
