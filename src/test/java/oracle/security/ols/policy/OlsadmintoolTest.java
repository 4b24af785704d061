/*
 * Exercises each family of olsadmintool commands the way a user runs them. Every step goes through
 * Olsadmintool.run, one JVM per command against the shared directory server. entry() then reads
 * the LDAP entries the command wrote, under cn=<policy> below POLICIES. A successful command
 * prints nothing, so most steps assert "". Each test owns a distinct policy name because the
 * server and its entries outlive any single test. createPolicy and createComponents also build the
 * fixtures for CommandErrorsTest.
 */
package oracle.security.ols.policy;

import static oracle.security.ols.policy.Olsadmintool.ALICE;
import static oracle.security.ols.policy.Olsadmintool.BOB;
import static oracle.security.ols.policy.Olsadmintool.POLICIES;
import static oracle.security.ols.policy.Olsadmintool.entry;
import static oracle.security.ols.policy.Olsadmintool.run;
import static oracle.security.ols.policy.Olsadmintool.runIn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.unboundid.ldap.sdk.Entry;

/**
 *  One test a job of olsadmintool, run as its users run it.
 */
class OlsadmintoolTest
{
  /**
   * The column is always name + "_COL", which lets callers predict it (CommandErrorsTest reuses
   * ERRPOL_COL). Asserting silent success makes a broken fixture fail at the point where it
   * breaks.
   */
  static void createPolicy(String name, String options) throws Exception
  {
    assertEquals("", run("createpolicy", "--name", name, "--colname", name + "_COL",
                         "--options", options));
  }

  @Test
  void policies() throws Exception
  {
    createPolicy("JOBPOL", "READ_CONTROL,WRITE_CONTROL");
    // The policy entry itself, dn "", holds the column name and the option list exactly as given.
    assertEquals("JOBPOL_COL", entry("JOBPOL", "").getAttributeValue("orclDBLSColumnName"));
    assertEquals("READ_CONTROL,WRITE_CONTROL",
                 entry("JOBPOL", "").getAttributeValue("orclDBLSPolicyOptions"));
    // Creating a policy also creates its audit option entries, such as cn=Apply here and cn=Set,
    // which is read in auditOptions.
    assertNotNull(entry("JOBPOL", "cn=Apply,cn=AuditOptions"));

    // The options are given in lowercase and stored uppercased. The new list replaces
    // READ_CONTROL,WRITE_CONTROL entirely rather than adding to it.
    assertEquals("", run("alterpolicy", "--name", "JOBPOL", "--options", "hide"));
    assertEquals("HIDE", entry("JOBPOL", "").getAttributeValue("orclDBLSPolicyOptions"));

    assertEquals("", run("droppolicy", "--name", "JOBPOL"));
    // entry returns null once the policy entry is gone.
    assertNull(entry("JOBPOL", ""));
  }

  @Test
  void levels() throws Exception
  {
    createPolicy("JOBLEV", "READ_CONTROL");
    // Levels are stored at cn=<short name>,cn=Levels, with the tag in orclDBLSNumericTag.
    assertEquals("", run("createlevel", "--polname", "JOBLEV", "--tag", "10",
                         "--shortname", "S", "--longname", "SECRET"));
    assertEquals("10", entry("JOBLEV", "cn=S,cn=Levels").getAttributeValue("orclDBLSNumericTag"));

    // alterlevel finds the level by its short name and changes only the long name, stored as
    // orclDBLSFullName.
    assertEquals("", run("alterlevel", "--polname", "JOBLEV", "--shortname", "S",
                         "--longname", "TOP_SECRET"));
    assertEquals("TOP_SECRET",
                 entry("JOBLEV", "cn=S,cn=Levels").getAttributeValue("orclDBLSFullName"));

    // After the drop, the entry keyed by the short name no longer exists.
    assertEquals("", run("droplevel", "--polname", "JOBLEV", "--shortname", "S"));
    assertNull(entry("JOBLEV", "cn=S,cn=Levels"));
  }

  @Test
  void compartments() throws Exception
  {
    createPolicy("JOBCOMP", "READ_CONTROL");
    // Compartments follow the same layout as levels, under cn=Compartments.
    assertEquals("", run("createcompartment", "--polname", "JOBCOMP", "--tag", "100",
                         "--shortname", "FIN", "--longname", "FINANCE"));
    assertEquals("100",
      entry("JOBCOMP", "cn=FIN,cn=Compartments").getAttributeValue("orclDBLSNumericTag"));

    assertEquals("", run("altercompartment", "--polname", "JOBCOMP", "--shortname", "FIN",
                         "--longname", "FINANCIAL"));
    assertEquals("FINANCIAL",
      entry("JOBCOMP", "cn=FIN,cn=Compartments").getAttributeValue("orclDBLSFullName"));

    assertEquals("", run("dropcompartment", "--polname", "JOBCOMP", "--shortname", "FIN"));
    assertNull(entry("JOBCOMP", "cn=FIN,cn=Compartments"));
  }

  @Test
  void groups() throws Exception
  {
    createPolicy("JOBGRP", "READ_CONTROL");
    assertEquals("", run("creategroup", "--polname", "JOBGRP", "--tag", "1000",
                         "--shortname", "WR", "--longname", "WESTERN"));
    // The parent is given by its short name and stored as that short name in orclDBLSGroupParent
    // on the child's entry.
    assertEquals("", run("creategroup", "--polname", "JOBGRP", "--tag", "1100",
                         "--shortname", "CA", "--longname", "CALIFORNIA", "--parentname", "WR"));
    assertEquals("WR", entry("JOBGRP", "cn=CA,cn=Groups").getAttributeValue("orclDBLSGroupParent"));

    assertEquals("", run("altergroup", "--polname", "JOBGRP", "--shortname", "WR",
                         "--longname", "WEST"));
    assertEquals("WEST", entry("JOBGRP", "cn=WR,cn=Groups").getAttributeValue("orclDBLSFullName"));

    // --clearparent removes the attribute entirely; it does not leave it empty.
    assertEquals("", run("altergroupparent", "--polname", "JOBGRP", "--shortname", "CA",
                         "--clearparent"));
    assertFalse(entry("JOBGRP", "cn=CA,cn=Groups").hasAttribute("orclDBLSGroupParent"));
    // Setting the parent again restores the attribute, so that the drop below has a parent link to
    // clear.
    assertEquals("", run("altergroupparent", "--polname", "JOBGRP", "--shortname", "CA",
                         "--parentname", "WR"));
    assertEquals("WR", entry("JOBGRP", "cn=CA,cn=Groups").getAttributeValue("orclDBLSGroupParent"));

    // dropping the parent leaves the child without one
    assertEquals("", run("dropgroup", "--polname", "JOBGRP", "--shortname", "WR"));
    assertNull(entry("JOBGRP", "cn=WR,cn=Groups"));
    assertFalse(entry("JOBGRP", "cn=CA,cn=Groups").hasAttribute("orclDBLSGroupParent"));
  }

  /**
   *  A policy with the levels C and S, the compartments FIN and HR and the
   *  groups WR and its child CA.
   */
  static void createComponents(String policy, String options) throws Exception
  {
    createPolicy(policy, options);
    // The rows are created in descending tag order (S 20 before C 10, HR 200 before FIN 100). So
    // the tag order that the labels test checks comes from the tags, not from the order of
    // creation.
    String[][] components = {
      {"createlevel", "20", "S", "SECRET"},
      {"createlevel", "10", "C", "CONFIDENTIAL"},
      {"createcompartment", "200", "HR", "HUMAN_RESOURCES"},
      {"createcompartment", "100", "FIN", "FINANCE"},
      {"creategroup", "1000", "WR", "WESTERN"}};
    for (String[] c : components)
      assertEquals("", run(c[0], "--polname", policy, "--tag", c[1],
                           "--shortname", c[2], "--longname", c[3]));
    // Under INVERSE_GROUP the child CA is skipped, because parent groups are refused there (see
    // CommandErrorsTest.parentGroups).
    if (!options.contains("INVERSE_GROUP"))
      assertEquals("", run("creategroup", "--polname", policy, "--tag", "1100",
                           "--shortname", "CA", "--longname", "CALIFORNIA",
                           "--parentname", "WR"));
  }

  @Test
  void labels() throws Exception
  {
    createComponents("JOBLAB", "READ_CONTROL");
    // compartments are stored in the order of their tags
    assertEquals("", run("createlabel", "--polname", "JOBLAB", "--tag", "10000",
                         "--value", "s:hr,fin:wr"));
    // The label is stored at cn=<tag>,cn=Labels. The lowercase input comes back uppercased, with
    // FIN (tag 100) ahead of HR (tag 200).
    assertEquals("S:FIN,HR:WR",
      entry("JOBLAB", "cn=10000,cn=Labels").getAttributeValue("orclDBLSFullName"));

    // alterlabel keeps the tag and replaces the whole value, here swapping HR and WR for FIN and
    // CA.
    assertEquals("", run("alterlabel", "--polname", "JOBLAB", "--tag", "10000",
                         "--value", "S:FIN:CA"));
    assertEquals("S:FIN:CA",
      entry("JOBLAB", "cn=10000,cn=Labels").getAttributeValue("orclDBLSFullName"));

    // droplabel finds the label by its value, not by its tag; the entry at cn=10000 is still
    // removed.
    assertEquals("", run("droplabel", "--polname", "JOBLAB", "--value", "S:FIN:CA"));
    assertNull(entry("JOBLAB", "cn=10000,cn=Labels"));
  }

  @Test
  void profiles() throws Exception
  {
    createComponents("JOBPROF", "READ_CONTROL");
    // Only the maximum read label and one privilege are given.
    assertEquals("", run("createprofile", "--polname", "JOBPROF", "--profname", "ANALYST",
                         "--maxreadlabel", "S:FIN:WR", "--privileges", "READ"));
    // listprofile prints each profile name on its own line.
    assertEquals("ANALYST\n", run("listprofile", "--polname", "JOBPROF"));
    // the other labels and the minimum write level get their defaults
    assertEquals("Maximum read label: S:FIN:WR\n" +
                 "Maximum write label: S:FIN:WR\n" +
                 "Minimum write label: C::\n" +
                 "Default read label: S:FIN:WR\n" +
                 "Default row label: S:FIN:WR\n" +
                 "Privileges: READ\n",
                 run("describeprofile", "--polname", "JOBPROF", "--profname", "ANALYST"));

    // After the drop, listprofile prints nothing at all for this policy.
    assertEquals("", run("dropprofile", "--polname", "JOBPROF", "--profname", "ANALYST"));
    assertEquals("", run("listprofile", "--polname", "JOBPROF"));
  }

  @Test
  void profileUsers() throws Exception
  {
    createComponents("JOBUSER", "READ_CONTROL");
    assertEquals("", run("createprofile", "--polname", "JOBUSER", "--profname", "CLERK",
                         "--maxreadlabel", "C"));
    // The DN is added to the CLERK profile's entry as a uniqueMember value.
    assertEquals("", run("adduser", "--polname", "JOBUSER", "--profname", "CLERK",
                         "--userdn", ALICE));
    // describeprofile prints the profile's members after its labels and privileges, so this DN is
    // the last line.
    assertTrue(run("describeprofile", "--polname", "JOBUSER", "--profname", "CLERK")
               .endsWith("uniqueMember: " + ALICE + "\n"));

    assertEquals("", run("dropuser", "--polname", "JOBUSER", "--profname", "CLERK",
                         "--userdn", ALICE));
    // The dropped DN was the only member, so the uniqueMember attribute disappears altogether.
    assertFalse(entry("JOBUSER", "cn=CLERK,cn=Profiles").hasAttribute("uniqueMember"));
  }

  @Test
  void auditOptions() throws Exception
  {
    createPolicy("JOBAUD", "READ_CONTROL");
    // --option takes a comma list, and each listed option gets its own entry updated. NOT and
    // SUCCESSFUL are separate arguments that end up stored as one value.
    assertEquals("", run("audit", "--polname", "JOBAUD", "--option", "APPLY,REMOVE",
                         "--type", "SESSION", "--success", "NOT", "SUCCESSFUL"));
    for (String option : new String[] {"cn=Apply", "cn=Remove"})
    {
      Entry audit = entry("JOBAUD", option + ",cn=AuditOptions");
      assertEquals("TRUE", audit.getAttributeValue("orclDBLSAuditEnable"));
      assertEquals("SESSION", audit.getAttributeValue("orclDBLSAuditOptionType"));
      assertEquals("NOT SUCCESSFUL", audit.getAttributeValue("orclDBLSAuditOptionSuccess"));
    }
    // Set was not listed, so its entry still exists with auditing FALSE.
    assertEquals("FALSE", entry("JOBAUD", "cn=Set,cn=AuditOptions")
                          .getAttributeValue("orclDBLSAuditEnable"));

    // noaudit changes only the options it names.
    assertEquals("", run("noaudit", "--polname", "JOBAUD", "--option", "REMOVE"));
    assertEquals("FALSE", entry("JOBAUD", "cn=Remove,cn=AuditOptions")
                          .getAttributeValue("orclDBLSAuditEnable"));
    assertEquals("TRUE", entry("JOBAUD", "cn=Apply,cn=AuditOptions")
                         .getAttributeValue("orclDBLSAuditEnable"));
  }

  @Test
  void policyAdmins() throws Exception
  {
    createPolicy("JOBADM", "READ_CONTROL");
    // Admins live in one cn=Admins entry per policy, as uniqueMember values.
    assertEquals("", run("addadmin", "--polname", "JOBADM", "--admindn", BOB));
    assertTrue(entry("JOBADM", "cn=Admins").hasAttributeValue("uniqueMember", BOB));
    // A second add of the same DN prints the USER_ALREADY_ADMIN error instead of succeeding
    // silently.
    assertEquals(Olsadmintool.error("USER_ALREADY_ADMIN"),
                 (run("addadmin", "--polname", "JOBADM", "--admindn", BOB)));

    assertEquals("", run("dropadmin", "--polname", "JOBADM", "--admindn", BOB));
    assertFalse(entry("JOBADM", "cn=Admins").hasAttribute("uniqueMember"));
  }

  @Test
  void policyCreators() throws Exception
  {
    // Policy creators are kept in a single entry directly under POLICIES, so these commands take
    // no --polname.
    String creators = "cn=PolicyCreators," + POLICIES;
    assertEquals("", run("addpolcreator", "--userdn", ALICE));
    assertTrue(entry(creators).hasAttributeValue("uniqueMember", ALICE));
    assertEquals(Olsadmintool.error("USER_ALREADY_POLCREATOR"),
                 (run("addpolcreator", "--userdn", ALICE)));

    assertEquals("", run("droppolcreator", "--userdn", ALICE));
    // Only this DN's value is checked, not the whole attribute, since the shared entry may hold
    // other members.
    assertFalse(entry(creators).hasAttributeValue("uniqueMember", ALICE));
  }

  @Test
  void help() throws Exception
  {
    // With no arguments, runIn adds no connection options, and the tool prints its overall usage
    // listing every command.
    String usage = run();
    assertTrue(usage.startsWith("olsadmintool: olsadmintool createpolicy |\n"));
    assertTrue(usage.contains("                           droppolcreator\n"));

    // runIn also omits the connection options when --help appears. The per-command usage lists
    // that command's options one per line.
    assertTrue(run("createlevel", "--help").startsWith(
      "olsadmintool: olsadmintool createlevel\n" +
      "              --polname <policy name>\n" +
      "              --tag <tag number>\n"));
  }

  @Test
  void messages() throws Exception
  {
    // runIn sets user.language and user.country for the child JVM, and sets file.encoding to UTF-8
    // so the accented text decodes as expected.
    String[] args = {"droppolicy", "--name", "NOSUCHPOL"};
    // Under de_DE the expected message is the English text, while fr_FR and pt_BR expect their own
    // translations. Every expected line keeps a space before the newline.
    assertEquals("oracle.security.ols.policy.LbacException: The policy does not exist \n",
                 runIn("de", "DE", args));
    assertEquals("oracle.security.ols.policy.LbacException: La strat\u00e9gie n'existe pas \n",
                 runIn("fr", "FR", args));
    assertEquals("oracle.security.ols.policy.LbacException: Pol\u00edtica n\u00e3o existe \n",
                 runIn("pt", "BR", args));
  }
}
