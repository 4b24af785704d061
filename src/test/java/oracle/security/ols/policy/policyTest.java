/*
 * Checks the rules of policy directly on a policyLDAP object in this JVM. Each test calls one
 * family of its methods: options, profile labels, tags, names, audit settings and privileges, and
 * label parsing. assertRefused compares a thrown LbacException's message with the LbacMsg bundle
 * text for the default locale. components() rebuilds the object before every test, with two
 * components of each kind saved under small numeric tags. The label tests depend on those tags for
 * ordering and dominance.
 */
package oracle.security.ols.policy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 *  The label, option and tag rules of policy.java, on a policyLDAP.
 */
class policyTest
{
  /**
   * Replaced before each test, so options set by one test never reach another.
   */
  private policyLDAP m_policy;

  /**
   *  The levels C(10) and S(20), the compartments A(1) and B(2), and the
   *  groups G1(1) and G2(2).
   */
  @BeforeEach
  void components()
  {
    // Each pair is saved higher tag first. The tag order that reconstructLabel checks therefore
    // cannot come from the order of saving.
    m_policy = new policyLDAP();
    m_policy.saveLabelComponent(20, "S", "Levels");
    m_policy.saveLabelComponent(10, "C", "Levels");
    m_policy.saveLabelComponent(2, "B", "Compartments");
    m_policy.saveLabelComponent(1, "A", "Compartments");
    m_policy.saveLabelComponent(2, "G2", "Groups");
    m_policy.saveLabelComponent(1, "G1", "Groups");
  }

  /**
   * Looks up the bundle for Locale.getDefault() rather than fixing English, so the comparison
   * holds under whatever locale this JVM runs.
   */
  private static void assertRefused(String key, Executable rule)
  {
    LbacException e = assertThrows(LbacException.class, rule);
    assertEquals(ResourceBundle.getBundle("oracle.security.ols.resources.LbacMsg",
                                          Locale.getDefault()).getString(key),
                 e.getMessage());
  }

  @Test
  void alterOptions() throws Exception
  {
    // READ is not an option name, so the whole list is refused.
    assertRefused("INVALID_OPTIONS", () -> m_policy.alterOptions("READ_CONTROL,READ", false));
    // A repeated option gives a message that ends with the repeated name. The check looks at that
    // suffix rather than at a bundle text.
    LbacException repeated = assertThrows(LbacException.class,
      () -> m_policy.alterOptions("HIDE,READ_CONTROL,HIDE", false));
    assertTrue(repeated.getMessage().endsWith("HIDE"));

    // ALL_CONTROL and NO_CONTROL stand alone among the first ten options
    assertRefused("INVALID_OPTIONS", () -> m_policy.alterOptions("ALL_CONTROL,WRITE_CONTROL", false));
    assertRefused("INVALID_OPTIONS", () -> m_policy.alterOptions("LABEL_DEFAULT,NO_CONTROL", false));
    // ALL_CONTROL combined with INVERSE_GROUP and HIDE is accepted, and the inverse-group flag
    // follows the list.
    m_policy.alterOptions("ALL_CONTROL,INVERSE_GROUP,HIDE", false);
    assertTrue(m_policy.inverseGroupEnabled());

    // With the second argument true, a list that adds INVERSE_GROUP is refused. NO_CONTROL is
    // accepted and clears the flag set above.
    assertRefused("INVALID_OPTIONS", () -> m_policy.alterOptions("READ_CONTROL,INVERSE_GROUP", true));
    m_policy.alterOptions("NO_CONTROL", true);
    assertFalse(m_policy.inverseGroupEnabled());
  }

  @Test
  void checkLabels() throws Exception
  {
    m_policy.alterOptions("READ_CONTROL", false);
    // The arguments are, in order, the maximum read, maximum write, minimum write, default read
    // and default row labels, as the refusal keys below show. Here write S:A:G1 lies within read
    // S:A,B:G1, and the defaults C:A:G1 lie within both.
    m_policy.checkLabels("S:A,B:G1", "S:A:G1", "C", "C:A:G1", "C:A:G1");
    // a label with groups dominates one with none
    m_policy.checkLabels("S:A:G1", "S:A", "C", "S:A:G1", "S:A");

    // An empty maximum read label is refused before the other labels are checked.
    assertRefused("INVALID_MAXREAD_LABEL",
      () -> m_policy.checkLabels("", "S", "C", "S", "S"));
    // The write level S is above the read level C.
    assertRefused("INVALID_MAXWRITE_LABEL",
      () -> m_policy.checkLabels("C:A:G1", "S:A:G1", "C", "C", "C"));
    // The write label adds compartment B, which the read label S:A:G1 lacks.
    assertRefused("INVALID_MAXWRITE_LABEL",
      () -> m_policy.checkLabels("S:A:G1", "S:A,B:G1", "C", "C", "C"));
    // C:A carries a compartment; the minimum write label is accepted only as a bare level such as
    // C.
    assertRefused("INVALID_MINWRITE_LABEL",
      () -> m_policy.checkLabels("S:A:G1", "S:A:G1", "C:A", "S:A:G1", "S:A:G1"));
    // The default read group G2 is not among the maximum read label's groups, which hold only G1.
    assertRefused("INVALID_DEFREAD_LABEL",
      () -> m_policy.checkLabels("S:A:G1", "S:A:G1", "C", "S::G2", "S::G2"));
    // the default row label is bounded by the read label and the write label
    assertRefused("INVALID_DEFROW_LABEL",
      () -> m_policy.checkLabels("S:A,B:G1", "S:A:G1", "C", "C:A:G1", "C:A,B:G1"));
  }

  @Test
  void checkLabelsUnderInverseGroup() throws Exception
  {
    m_policy.alterOptions("READ_CONTROL", false);
    // Without INVERSE_GROUP, a default read label naming G1 and G2 is accepted against read and
    // write labels that name only G1.
    m_policy.checkLabels("S::G1", "S::G1", "C", "S::G1,G2", "S::G1");

    // with INVERSE_GROUP the default read groups must lie within the write groups
    m_policy.alterOptions("READ_CONTROL,INVERSE_GROUP", false);
    // The same five labels are refused once INVERSE_GROUP is set.
    assertRefused("INVALID_DEFREAD_LABEL",
      () -> m_policy.checkLabels("S::G1", "S::G1", "C", "S::G1,G2", "S::G1"));
    // Under INVERSE_GROUP, a default row label with groups beyond the write label's G1 is refused.
    assertRefused("INVALID_DEFROW_LABEL",
      () -> m_policy.checkLabels("S::G1", "S::G1", "C", "S::G1", "S::G1,G2"));
  }

  @Test
  void checkTag() throws Exception
  {
    // Label components accept tags up to 9999, and labels accept tags up to 99999999.
    m_policy.checkTag("9999", policy.LABELCOMPONENT);
    m_policy.checkTag("99999999", policy.LABEL);
    assertRefused("INVALID_TAG", () -> m_policy.checkTag("10000", policy.LABELCOMPONENT));
    assertRefused("INVALID_TAG", () -> m_policy.checkTag("100000000", policy.LABEL));
    // Tags must be all digits; a letter fails.
    assertRefused("INVALID_TAG", () -> m_policy.checkTag("12a", policy.LABEL));
    // A negative tag is refused too.
    assertRefused("INVALID_TAG", () -> m_policy.checkTag("-1", policy.LABEL));
    // 99999999999 exceeds the int range of 2147483647. It still gives INVALID_TAG rather than an
    // unhandled number-format error.
    assertRefused("INVALID_TAG", () -> m_policy.checkTag("99999999999", policy.LABEL));
  }

  @Test
  void names() throws Exception
  {
    // Exactly 30 characters: P followed by 29 digits.
    String thirty = "P23456789012345678901234567890";
    // Thirty characters pass, and one more character fails.
    m_policy.isValidPolicyName(thirty);
    // Underscore, # and $ are allowed after a leading letter.
    m_policy.isValidPolicyName("P_1#$");
    assertRefused("INVALID_POLICY_NAME", () -> m_policy.isValidPolicyName(thirty + "1"));
    // A name must start with a letter; a leading digit fails.
    assertRefused("INVALID_POLICY_NAME", () -> m_policy.isValidPolicyName("1P"));
    // A hyphen is not an allowed character.
    assertRefused("INVALID_POLICY_NAME", () -> m_policy.isValidPolicyName("P-1"));
    // The empty name is refused.
    assertRefused("INVALID_POLICY_NAME", () -> m_policy.isValidPolicyName(""));

    // Column names have the same 30-character limit as policy names.
    m_policy.isValidColumnName(thirty);
    assertRefused("INVALID_COLUMN_NAME", () -> m_policy.isValidColumnName(thirty + "1"));
    // A leading underscore fails just as a leading digit does for policy names.
    assertRefused("INVALID_COLUMN_NAME", () -> m_policy.isValidColumnName("_COL"));

    // spaces in short and long names stand for underscores
    m_policy.isValidShortName("TOP SECRET");
    assertRefused("INVALID_SHORT_NAME", () -> m_policy.isValidShortName(thirty + "1"));
    assertRefused("INVALID_SHORT_NAME", () -> m_policy.isValidShortName("9S"));
    // A name of only spaces is refused even though spaces stand for underscores.
    assertRefused("INVALID_SHORT_NAME", () -> m_policy.isValidShortName("  "));

    // 30 + 30 + 20 = 80 characters, the longest accepted long name.
    String eighty = thirty + thirty + thirty.substring(10);
    m_policy.isValidLongName(eighty);
    m_policy.isValidLongName("TOP SECRET");
    assertRefused("INVALID_LONG_NAME", () -> m_policy.isValidLongName(eighty + "1"));
    // A leading # is refused in a long name.
    assertRefused("INVALID_LONG_NAME", () -> m_policy.isValidLongName("#SECRET"));
  }

  @Test
  void auditOptionsAndPrivileges() throws Exception
  {
    // Option names are matched without regard to case, and all four are kept.
    m_policy.alterAuditOptions("apply,Set,PRIVILEGES,REMOVE");
    assertEquals(4, m_policy.getAuditOptions().length);
    // DROP is not an audit option, so the whole list fails.
    assertRefused("INVALID_AUDIT_OPTIONS", () -> m_policy.alterAuditOptions("APPLY,DROP"));
    m_policy.alterAuditOptionTypes("session");
    // Only one option type may be given; SESSION alone passes.
    assertRefused("INVALID_AUDIT_OPTIONTYPES", () -> m_policy.alterAuditOptionTypes("SESSION,ACCESS"));
    m_policy.alterAuditSuccessTypes("not successful");
    // NOT alone is incomplete; the two-word NOT SUCCESSFUL is accepted in lowercase.
    assertRefused("INVALID_AUDIT_SUCCESSTYPES", () -> m_policy.alterAuditSuccessTypes("NOT"));

    // All seven privilege names pass in mixed case, and ALL is not one of them.
    m_policy.savePrivileges("read,Full,COMPACCESS,PROFILE_ACCESS,WRITEUP,WRITEDOWN,WRITEACROSS");
    assertRefused("INVALID_PRIVILEGES", () -> m_policy.savePrivileges("READ,ALL"));
  }

  @Test
  void saveLabel() throws Exception
  {
    // Lowercase, with compartments and groups out of tag order, is accepted.
    m_policy.saveLabel("s:b,a:g2,g1");
    // U names no defined level, so the label fails on its level first.
    assertRefused("NO_LEVEL_DEFINED", () -> m_policy.saveLabel("U:A:G1"));
    // An unknown compartment and an unknown group both give LABCOMPS_NOTFOUND.
    assertRefused("LABCOMPS_NOTFOUND", () -> m_policy.saveLabel("S:X:G1"));
    assertRefused("LABCOMPS_NOTFOUND", () -> m_policy.saveLabel("S:A:X"));
  }

  @Test
  void reconstructLabel()
  {
    // compartments and groups in the order of their tags
    assertEquals("S:A,B:G1,G2", m_policy.reconstructLabel("s:b,a:g2,g1"));
    // A bare level gains two empty fields, for compartments and groups.
    assertEquals("C::", m_policy.reconstructLabel("c"));
  }
}
