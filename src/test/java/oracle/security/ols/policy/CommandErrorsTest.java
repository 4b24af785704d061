/*
 * Drives olsadmintool through run, which starts one JVM per command against the directory server
 * that Olsadmintool starts. It compares what each process printed with error(key), the single line
 * main prints for an LbacException carrying that key's English text. Each test builds its own
 * policy with createPolicy or createComponents under a name no other test uses, because the server
 * and its entries stay alive for the whole JVM. A command that succeeds prints nothing, so the
 * setup steps inside a test assert "".
 */
package oracle.security.ols.policy;

import static oracle.security.ols.policy.Olsadmintool.ALICE;
import static oracle.security.ols.policy.Olsadmintool.error;
import static oracle.security.ols.policy.Olsadmintool.run;
import static oracle.security.ols.policy.OlsadmintoolTest.createComponents;
import static oracle.security.ols.policy.OlsadmintoolTest.createPolicy;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 *  The refusals of olsadmintool's commands, as main prints them.
 */
class CommandErrorsTest
{
  @Test
  void duplicatePolicy() throws Exception
  {
    // createPolicy stores the column as ERRPOL_COL. The two commands below each clash on exactly
    // one of name and column, so each refusal shows which check fired.
    createPolicy("ERRPOL", "READ_CONTROL");
    // The same policy name with an unused column must give POLICY_ALREADY_EXISTS. The next command
    // uses a new name with the taken column and must give DUPLICATE_COLUMN.
    assertEquals(error("POLICY_ALREADY_EXISTS"), run("createpolicy", "--name", "ERRPOL",
                 "--colname", "OTHER_COL", "--options", "READ_CONTROL"));
    assertEquals(error("DUPLICATE_COLUMN"), run("createpolicy", "--name", "ERRPOL2",
                 "--colname", "ERRPOL_COL", "--options", "READ_CONTROL"));
  }

  @Test
  void duplicateComponents() throws Exception
  {
    // createComponents gives ERRDUP level C (tag 10), compartment FIN (tag 100) and group WR (tag
    // 1000). Each row of kinds holds a command, a key prefix, the tag-clash key, and a short name,
    // long name and tag already taken by that kind.
    createComponents("ERRDUP", "READ_CONTROL");
    String[][] kinds = {
      {"createlevel", "LEVEL", "LEVEL_TAG_IN_USE", "C", "CONFIDENTIAL", "10"},
      {"createcompartment", "COMPARTMENT", "COMP_TAG_IN_USE", "FIN", "FINANCE", "100"},
      {"creategroup", "GROUP", "GROUP_TAG_IN_USE", "WR", "WESTERN", "1000"}};
    // Tag 77 and the name NEW are free, so each of the three attempts clashes on exactly one
    // field. For the level row the expected keys are LEVEL_SHORTNAME_IN_USE, then
    // LEVEL_LONGNAME_IN_USE, then LEVEL_TAG_IN_USE.
    for (String[] kind : kinds)
    {
      assertEquals(error(kind[1] + "_SHORTNAME_IN_USE"), run(kind[0], "--polname", "ERRDUP",
                   "--tag", "77", "--shortname", kind[3], "--longname", "NEW"));
      assertEquals(error(kind[1] + "_LONGNAME_IN_USE"), run(kind[0], "--polname", "ERRDUP",
                   "--tag", "77", "--shortname", "NEW", "--longname", kind[4]));
      assertEquals(error(kind[2]), run(kind[0], "--polname", "ERRDUP",
                   "--tag", kind[5], "--shortname", "NEW", "--longname", "NEW"));
    }
    // Tag 10000 is one past the 9999 that policyTest.checkTag accepts for a label component.
    assertEquals(error("INVALID_TAG"), run("createlevel", "--polname", "ERRDUP",
                 "--tag", "10000", "--shortname", "NEW", "--longname", "NEW"));
    // Leaving out --longname must be refused as MISSING_ARGUMENT rather than creating a level
    // without one.
    assertEquals(error("MISSING_ARGUMENT"), run("createlevel", "--polname", "ERRDUP",
                 "--tag", "77", "--shortname", "NEW"));
  }

  @Test
  void labels() throws Exception
  {
    createComponents("ERRLAB", "READ_CONTROL");
    // Creates the label S:FIN,HR under tag 20000; the checks below all collide with it.
    assertEquals("", run("createlabel", "--polname", "ERRLAB", "--tag", "20000",
                         "--value", "S:FIN,HR"));
    // S:HR,FIN names the same compartments in another order, and the refusal shows that label
    // values are compared regardless of compartment order.
    assertEquals(error("DUPLICATE_LABEL"), run("createlabel", "--polname", "ERRLAB",
                 "--tag", "20001", "--value", "S:HR,FIN"));
    // The value C is new, but tag 20000 is taken, so the tag check alone refuses it.
    assertEquals(error("TAG_ALREADY_IN_USE"), run("createlabel", "--polname", "ERRLAB",
                 "--tag", "20000", "--value", "C"));
    // Altering tag 20000 to a value equal to its own current value is still refused as
    // DUPLICATE_LABEL; it is not taken as a no-op.
    assertEquals(error("DUPLICATE_LABEL"), run("alterlabel", "--polname", "ERRLAB",
                 "--tag", "20000", "--value", "S:HR,FIN"));
    // No label has tag 20002, so the alteration is refused on the tag.
    assertEquals(error("INVALID_TAG"), run("alterlabel", "--polname", "ERRLAB",
                 "--tag", "20002", "--value", "C"));
    // C:: is the written form of level C alone (see policyTest.reconstructLabel), and ERRLAB has
    // no label with that value.
    assertEquals(error("INVALID_LABEL_VALUE"), run("droplabel", "--polname", "ERRLAB",
                 "--value", "C::"));
  }

  @Test
  void componentsInUse() throws Exception
  {
    createComponents("ERRUSE", "READ_CONTROL");
    // This label makes level C, compartment FIN and group CA in use.
    assertEquals("", run("createlabel", "--polname", "ERRUSE", "--tag", "30000",
                         "--value", "C:FIN:CA"));
    // Per the defaults shown in OlsadmintoolTest.profiles, the profile's other labels become S:HR
    // and its minimum write level becomes C, so HR, S and C are referenced by the profile.
    assertEquals("", run("createprofile", "--polname", "ERRUSE", "--profname", "CHIEF",
                         "--maxreadlabel", "S:HR"));
    // Tag 15 places M between C (10) and S (20); no label or profile names M directly.
    assertEquals("", run("createlevel", "--polname", "ERRUSE", "--tag", "15",
                         "--shortname", "M", "--longname", "MEDIUM"));

    // C is referenced both by the label and by the profile's minimum write level.
    assertEquals(error("LEVEL_IN_USE"), run("droplevel", "--polname", "ERRUSE",
                 "--shortname", "C"));
    // M lies between the profile's minimum write level C and its maximum read level S
    assertEquals(error("LEVEL_IN_USE"), run("droplevel", "--polname", "ERRUSE",
                 "--shortname", "M"));
    // FIN is used only by the label at tag 30000.
    assertEquals(error("COMP_IN_USE"), run("dropcompartment", "--polname", "ERRUSE",
                 "--shortname", "FIN"));
    // HR is used only through the profile CHIEF.
    assertEquals(error("COMP_IN_USE"), run("dropcompartment", "--polname", "ERRUSE",
                 "--shortname", "HR"));
    // WR's subgroup CA is in use
    assertEquals(error("GROUP_IN_USE"), run("dropgroup", "--polname", "ERRUSE",
                 "--shortname", "WR"));
  }

  @Test
  void minimumWriteLabelGivenAsLevel() throws Exception
  {
    createComponents("ERRMIN", "READ_CONTROL");
    assertEquals("", run("createlevel", "--polname", "ERRMIN", "--tag", "15",
                         "--shortname", "M", "--longname", "MEDIUM"));
    // The minimum write label is given as a bare lowercase level. It must still be read as level
    // C, so that M lies between C and S and the drop below is refused.
    assertEquals("", run("createprofile", "--polname", "ERRMIN", "--profname", "CHIEF",
                         "--maxreadlabel", "S", "--minwritelabel", "c"));
    assertEquals(error("LEVEL_IN_USE"), run("droplevel", "--polname", "ERRMIN",
                 "--shortname", "M"));
  }

  @Test
  void parentGroups() throws Exception
  {
    createComponents("ERRPAR", "READ_CONTROL");
    // EU is not a group of ERRPAR, so it cannot be a parent.
    assertEquals(error("INVALID_PARENT_GROUP"), run("creategroup", "--polname", "ERRPAR",
                 "--tag", "77", "--shortname", "NV", "--longname", "NEVADA", "--parentname", "EU"));
    // A group named as its own parent is refused.
    assertEquals(error("INVALID_PARENT_GROUP"), run("altergroupparent", "--polname", "ERRPAR",
                 "--shortname", "WR", "--parentname", "WR"));
    // Neither --parentname nor --clearparent is given; with both given below the key is the same,
    // so exactly one of them is required.
    assertEquals(error("SPECIFY_PARENT"), run("altergroupparent", "--polname", "ERRPAR",
                 "--shortname", "CA"));
    assertEquals(error("SPECIFY_PARENT"), run("altergroupparent", "--polname", "ERRPAR",
                 "--shortname", "CA", "--parentname", "WR", "--clearparent"));

    // With INVERSE_GROUP, createComponents skips creating CA, and the refusal below shows that
    // parent groups are not allowed at all.
    createComponents("ERRINV", "READ_CONTROL,INVERSE_GROUP");
    assertEquals(error("NO_PARENT_GROUP_SUPPORT"), run("creategroup", "--polname", "ERRINV",
                 "--tag", "77", "--shortname", "NV", "--longname", "NEVADA", "--parentname", "WR"));
  }

  @Test
  void profilesAndUsers() throws Exception
  {
    createComponents("ERRPRO", "READ_CONTROL");
    // A profile given no label at all is refused as a whole, before any single label is checked.
    assertEquals(error("INVALID_PROFILE"), run("createprofile", "--polname", "ERRPRO",
                 "--profname", "EMPTY"));
    assertEquals("", run("createprofile", "--polname", "ERRPRO", "--profname", "CLERK",
                         "--maxreadlabel", "C"));
    assertEquals(error("PROFILE_ALREADY_EXISTS"), run("createprofile", "--polname", "ERRPRO",
                 "--profname", "CLERK", "--maxreadlabel", "S"));
    // The maximum write level S lies above the maximum read level C.
    assertEquals(error("INVALID_MAXWRITE_LABEL"), run("createprofile", "--polname", "ERRPRO",
                 "--profname", "BAD", "--maxreadlabel", "C", "--maxwritelabel", "S"));

    // The profile is looked up before the user, so an unknown profile gives PROFILE_NOT_FOUND.
    assertEquals(error("PROFILE_NOT_FOUND"), run("adduser", "--polname", "ERRPRO",
                 "--profname", "NOSUCH", "--userdn", ALICE));
    // This DN has no entry in the directory.
    assertEquals(error("USER_NOT_FOUND"), run("adduser", "--polname", "ERRPRO",
                 "--profname", "CLERK", "--userdn", "cn=carol,cn=Users,dc=example,dc=com"));
    // an entry that is not a user
    assertEquals(error("USER_NOT_FOUND"), run("adduser", "--polname", "ERRPRO",
                 "--profname", "CLERK", "--userdn", "cn=Users,dc=example,dc=com"));
    // Dropping a user who exists but is not in the profile gives the same key as an unknown DN.
    assertEquals(error("USER_NOT_FOUND"), run("dropuser", "--polname", "ERRPRO",
                 "--profname", "CLERK", "--userdn", ALICE));
    assertEquals("", run("adduser", "--polname", "ERRPRO", "--profname", "CLERK",
                         "--userdn", ALICE));
    // Adding the same DN a second time is refused rather than stored twice.
    assertEquals(error("USER_ALREADY_EXISTS"), run("adduser", "--polname", "ERRPRO",
                 "--profname", "CLERK", "--userdn", ALICE));
  }

  @Test
  void audit() throws Exception
  {
    createPolicy("ERRAUD", "READ_CONTROL");
    // No --success is given, and the command is refused for that.
    assertEquals(error("INVALID_AUDIT_SUCCESSTYPES"), run("audit", "--polname", "ERRAUD",
                 "--option", "APPLY", "--type", "ACCESS"));
    // OlsadmintoolTest.auditOptions stores the two words NOT SUCCESSFUL as one value, so words
    // after --success are read together; NOT ALWAYS is not an accepted success type.
    assertEquals(error("INVALID_AUDIT_SUCCESSTYPES"), run("audit", "--polname", "ERRAUD",
                 "--option", "APPLY", "--type", "ACCESS", "--success", "NOT", "ALWAYS"));
  }
}
