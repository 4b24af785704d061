package oracle.security.ols.policy;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.NoSuchAttributeException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import oracle.security.ols.util.GetOpt;
import oracle.security.ols.util.LongOpt;

/**
 * The policy name, column name, options and audit settings read through getPolicyName,
 * getColumnName, getOptions and the getAudit methods are held by the inherited policy state.
 * Everything parsed from the command line here lives in static fields, so every instance of this
 * class sees and changes the same values.
 */
public class policyLDAP extends policy {

  // locals
  private ResourceBundle m_msgBundle = null;
  /**
   * Set by either constructor together with the message bundle above. The bundle supplies the text
   * of every LbacException thrown here, looked up by keys such as POLICY_NOT_FOUND, and the labels
   * printed by describeProfileLDAP.
   */
  private Locale m_locale = null;

  // the processed command and passed parameters
  private static String      m_command = "dummy";
  /**
   * The command name above stays "dummy" until processCommand matches args[0] to a known command.
   * The port starts at the standard LDAP port 389, and -p replaces it only when the parser hands
   * back a non-null argument, so the field is never null when initOIDContext reads it.
   */
  private static String      m_ldapPort = "389";

  /**
   * Written into orclDBLSPackageName of every policy entry that createPolicyLDAP creates, after
   * being passed through setPackageName.
   */
  private static String      m_packageName = "lbac$sa";
  /**
   * Filled by -h; initOIDContext refuses to build a context while this is null.
   */
  private static String      m_ldapHost = null;
  /**
   * Filled by -D and used as the JNDI security principal for the bind.
   */
  private static String      m_bindDN = null;
  /**
   * Filled by -w and used as the JNDI credentials for the bind.
   */
  private static String      m_bindPassword = null;

  /**
   * New or existing long name for a level, compartment or group; the create and alter commands
   * store it as orclDBLSFullName.
   */
  private static String      m_longName = null;
  /**
   * Short name of a level, compartment or group, used as the cn of its entry. The label commands
   * reuse this field for the --value option, so createLabelLDAP, alterLabelLDAP and dropLabelLDAP
   * read the label text from here.
   */
  private static String      m_shortName = null;
  /**
   * Numeric tag given with --tag, kept as the raw string; it becomes orclDBLSNumericTag and, for
   * labels, the cn of the label entry.
   */
  private static String      m_numericTag = null;
  /**
   * Short name of the parent group; stays null unless --parentname is given, and
   * alterGroupParentLDAP treats null together with --clearparent as removing the parent.
   */
  private static String      m_parentName = null;
  /**
   * Profile cn used by the profile and user commands.
   */
  private static String      m_profileName = null;
  /**
   * The five profile labels are stored as given and only normalised later through saveLabel and
   * reconstructLabel in createProfileLDAP; any left null there may be filled with defaults derived
   * from the max read label.
   */
  private static String      m_maxReadLabel = null;
  private static String      m_maxWriteLabel = null;
  private static String      m_minWriteLabel = null;
  private static String      m_defReadLabel = null;
  private static String      m_defRowLabel = null;
  /**
   * Comma-separated privilege list from --privileges, written unchanged into orclDBLSPrivs after
   * savePrivileges has seen it.
   */
  private static String      m_privileges = null;
  /**
   * DN of a user; the --admindn option of addadmin and dropadmin is stored here as well, so all
   * membership commands add or remove this value as uniqueMember.
   */
  private static String      m_userDN = null;
  private static String      m_domain = null;
  /**
   * An empty string, not null, means no -b was given: every command method tests for "" and then
   * asks getDefaultSubscriber for the base under which all policy searches run.
   */
  private static String      m_adminContext = "";

  /**
   * Label strings collected by getLabels and getProfiles and then handed to componentInUse.
   * Nothing in this class removes elements from it, and main runs one command per process, so a
   * run starts with it empty.
   */
  private static Vector      m_listOfLabels = new Vector();
  /**
   * Group names gathered by expandGroup: the group being dropped plus every descendant through
   * orclDBLSGroupParent. It doubles as the visited set that stops the recursion from handling a
   * group twice.
   */
  private static Vector      m_expandedGroups = new Vector();

  /**
   * Text of --success; processCommand appends any leftover command-line words to it for the audit
   * command before passing it to alterAuditSuccessTypes.
   */
  private static String      m_auditSuccessType = null;
  /**
   * Set only by --clearparent (long option value 200) of altergroupparent.
   */
  private static boolean     m_clearParent = false;

  /**
   * Each setter in this group assigns through this, but the target is a static field, so the value
   * becomes visible to every instance and to the static methods such as initOIDContext.
   */
  public void setAdminContext(String m_adminContext) {
    this.m_adminContext = m_adminContext;
  }

  public void setLongName(String m_longName) {
    this.m_longName = m_longName;
  }

  public void setShortName(String m_shortName) {
    this.m_shortName = m_shortName;
  }

  public void setTag(String m_numericTag) {
    this.m_numericTag = m_numericTag;
  }

  public void setParentName(String m_parentName) {
    this.m_parentName = m_parentName;
  }

  public void setProfileName(String m_profileName) {
    this.m_profileName = m_profileName;
  }

  public void setMaxReadLabel(String m_maxReadLabel) {
    this.m_maxReadLabel = m_maxReadLabel;
  }

  public void setMaxWriteLabel(String m_maxWriteLabel) {
    this.m_maxWriteLabel = m_maxWriteLabel;
  }

  public void setMinWriteLabel(String m_minWriteLabel) {
    this.m_minWriteLabel = m_minWriteLabel;
  }

  public void setDefReadLabel(String m_defReadLabel) {
    this.m_defReadLabel = m_defReadLabel;
  }

  public void setDefRowLabel(String m_defRowLabel) {
    this.m_defRowLabel = m_defRowLabel;
  }

  /**
   * The string is stored unchanged; createProfileLDAP writes it as orclDBLSPrivs and also decides
   * with it whether a profile without labels may be created.
   */
  public void setPrivs(String m_privileges) {
    this.m_privileges = m_privileges;
  }

  /**
   * Also the field that addAdminLDAP, dropAdminLDAP and the policy-creator commands read, so
   * setting it affects those commands as well.
   */
  public void setUserDN(String m_userDN) {
    this.m_userDN = m_userDN;
  }

//--------------------------------------------

  public void setClearParent(boolean m_clearParent) {
    // Read only by alterGroupParentLDAP, where exactly one of this flag and a parent name must be
    // present.
    this.m_clearParent = m_clearParent;
  }

//--------------------------------------------

  public static void main(String[] args) {
    // The instance is needed because the command methods use the message bundle; the connection
    // and option state it acts on is static.
    policyLDAP policyAdmin = new policyLDAP();
    // Stays null when parsing stops early, so the close at the end of main is skipped in that
    // case.
    DirContext oidCtx = null;

    // showHelp ends the process, so with no arguments nothing below runs and processCommand never
    // reads args[0] of an empty array.
    if (args.length == 0) {
      showHelp("dummy");
    }

    // Every exception from parsing, binding or a command lands in the single catch below,
    // including the LbacException raised by the validation checks.
    try {
      // The context is opened only after parsing has stored the host, port and bind credentials
      // that initOIDContext needs.
      if (policyAdmin.processCommand(args)) {
        // -----------------------------------------------------
        // pass this initial context to the command methods.
        // -----------------------------------------------------

        oidCtx = initOIDContext();

        // Dispatch is by exact, case-sensitive match against the names processCommand stores. An
        // unknown first argument leaves m_command at "dummy" and sets none of the connection
        // fields, so initOIDContext already prints the general usage and ends the process before
        // this chain is reached.
        if (m_command.equals("createpolicy"))
          policyAdmin.createPolicyLDAP(oidCtx);
        else if (m_command.equals("alterpolicy"))
          policyAdmin.alterPolicyLDAP(oidCtx);
        else if (m_command.equals("droppolicy"))
          policyAdmin.dropPolicyLDAP(oidCtx);
        else if (m_command.equals("createlevel"))
          policyAdmin.createLevelLDAP(oidCtx);
        else if (m_command.equals("alterlevel"))
          policyAdmin.alterLevelLDAP(oidCtx);
        else if (m_command.equals("droplevel"))
          policyAdmin.dropLevelLDAP(oidCtx);
        else if (m_command.equals("createcompartment"))
          policyAdmin.createCompartmentLDAP(oidCtx);
        else if (m_command.equals("altercompartment"))
          policyAdmin.alterCompartmentLDAP(oidCtx);
        else if (m_command.equals("dropcompartment"))
          policyAdmin.dropCompartmentLDAP(oidCtx);
        else if (m_command.equals("creategroup"))
          policyAdmin.createGroupLDAP(oidCtx);
        else if (m_command.equals("altergroup"))
          policyAdmin.alterGroupLDAP(oidCtx);
        else if (m_command.equals("altergroupparent"))
          policyAdmin.alterGroupParentLDAP(oidCtx);
        else if (m_command.equals("dropgroup"))
          policyAdmin.dropGroupLDAP(oidCtx);
        else if (m_command.equals("createlabel"))
          policyAdmin.createLabelLDAP(oidCtx);
        else if (m_command.equals("alterlabel"))
          policyAdmin.alterLabelLDAP(oidCtx);
        else if (m_command.equals("droplabel"))
          policyAdmin.dropLabelLDAP(oidCtx);
        else if (m_command.equals("createprofile"))
          policyAdmin.createProfileLDAP(oidCtx);
        else if (m_command.equals("listprofile"))
          policyAdmin.listProfileLDAP(oidCtx);
        else if (m_command.equals("describeprofile"))
          policyAdmin.describeProfileLDAP(oidCtx);
        else if (m_command.equals("adduser"))
          policyAdmin.addUserLDAP(oidCtx);
        else if (m_command.equals("dropuser"))
          policyAdmin.dropUserLDAP(oidCtx);
        else if (m_command.equals("dropprofile"))
          policyAdmin.dropProfileLDAP(oidCtx);
        else if (m_command.equals("audit"))
          policyAdmin.auditLDAP(oidCtx);
        else if (m_command.equals("noaudit"))
          policyAdmin.noAuditLDAP(oidCtx);
        else if (m_command.equals("addadmin"))
          policyAdmin.addAdminLDAP(oidCtx);
        else if (m_command.equals("dropadmin"))
          policyAdmin.dropAdminLDAP(oidCtx);
        else if (m_command.equals("addpolcreator"))
          policyAdmin.addPolCreatorLDAP(oidCtx);
        else if (m_command.equals("droppolcreator"))
          policyAdmin.dropPolCreatorLDAP(oidCtx);
        else {
          // Reached only when m_command holds a value that no branch above handles; prints the
          // list of all commands and exits.
          showHelp("dummy");
        }
      }

      // initOIDContext returns null when the bind fails, and every command method checks for a
      // null context and then does nothing, so closing here is guarded in the same way.
      if (oidCtx != null)
        oidCtx.close();
    } catch (Exception  e) {
      // Errors, including the localised LbacException messages, are written to standard error and
      // main then returns normally instead of calling System.exit with a failure status.
      System.err.println(e);
    }
  }

// ---------------------------------------------------------------------------------------

  private LongOpt[] buildLongOpts(String command) {

    // ---------------------------------------------------------
    // Build the long option list for each command.
    // --help (100) and --clearparent (200) take no value.
    // ---------------------------------------------------------

    if (command.equals("createpolicy")) {
      // Every command starts its table with --help mapped to the value 100, which processCommand
      // answers with showHelp. The other options share one StringBuffer flag and carry values 1,
      // 2, 3 and so on equal to their array index, because processCommand identifies them by
      // return value 0 and getLongind; the position in this array and the case label there must
      // stay equal.
      LongOpt[] longopts = new LongOpt[4];
      StringBuffer sb = new StringBuffer();

      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("name",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("colname",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      longopts[3] = new LongOpt("options",LongOpt.REQUIRED_ARGUMENT,sb,3);   
      
      return(longopts);
    }
    
    else if (command.equals("alterpolicy")) {
      // Unlike createpolicy there is no --colname here, so the column name of an existing policy
      // cannot be changed through this tool.
      LongOpt[] longopts = new LongOpt[3];
      StringBuffer sb = new StringBuffer();

      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("name",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("options",LongOpt.REQUIRED_ARGUMENT,sb,2);   
      
      return(longopts);
    }
    else if (command.equals("droppolicy")) {
      // Only the policy name is needed; dropPolicyLDAP removes the whole subtree below it.
      LongOpt[] longopts = new LongOpt[2];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("name",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      
      return(longopts);
    }
    else if (command.equals("createlevel")) {
      // Creating a level needs all of tag, short name and long name; createLevelLDAP validates
      // each of them before any directory change.
      LongOpt[] longopts = new LongOpt[5];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("tag",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      longopts[3] = new LongOpt("shortname",LongOpt.REQUIRED_ARGUMENT,sb,3);   
      longopts[4] = new LongOpt("longname",LongOpt.REQUIRED_ARGUMENT,sb,4);   
      
      return(longopts);
    }
    else if (command.equals("alterlevel")) {
      // Without --tag, because alterLevelLDAP changes only the long name of an existing level
      // found by its short name.
      LongOpt[] longopts = new LongOpt[4];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("shortname",LongOpt.REQUIRED_ARGUMENT,sb,2);   
      longopts[3] = new LongOpt("longname",LongOpt.REQUIRED_ARGUMENT,sb,3);   
      
      return(longopts);
    }
    else if (command.equals("droplevel")) {
      LongOpt[] longopts = new LongOpt[3];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("shortname",LongOpt.REQUIRED_ARGUMENT,sb,2);   
      
      return(longopts);
    }
    else if (command.equals("createcompartment")) {
      LongOpt[] longopts = new LongOpt[5];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("tag",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      longopts[3] = new LongOpt("shortname",LongOpt.REQUIRED_ARGUMENT,sb,3);   
      longopts[4] = new LongOpt("longname",LongOpt.REQUIRED_ARGUMENT,sb,4);   
      
      return(longopts);
    }
    else if (command.equals("altercompartment")) {
      LongOpt[] longopts = new LongOpt[4];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("shortname",LongOpt.REQUIRED_ARGUMENT,sb,2);   
      longopts[3] = new LongOpt("longname",LongOpt.REQUIRED_ARGUMENT,sb,3);   
      
      return(longopts);
    }
    else if (command.equals("dropcompartment")) {
      LongOpt[] longopts = new LongOpt[3];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("shortname",LongOpt.REQUIRED_ARGUMENT,sb,2);   
      
      return(longopts);
    }
    else if (command.equals("creategroup")) {
      // The fifth entry, --parentname, is optional: when absent m_parentName stays null and
      // createGroupLDAP creates a group without a parent.
      LongOpt[] longopts = new LongOpt[6];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("tag",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      longopts[3] = new LongOpt("shortname",LongOpt.REQUIRED_ARGUMENT,sb,3);   
      longopts[4] = new LongOpt("longname",LongOpt.REQUIRED_ARGUMENT,sb,4);   
      longopts[5] = new LongOpt("parentname",LongOpt.REQUIRED_ARGUMENT,sb,5);   
      
      return(longopts);
    }
    else if (command.equals("altergroup")) {
      LongOpt[] longopts = new LongOpt[4];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("shortname",LongOpt.REQUIRED_ARGUMENT,sb,2);   
      longopts[3] = new LongOpt("longname",LongOpt.REQUIRED_ARGUMENT,sb,3);   
      
      return(longopts);
    }

    else if (command.equals("altergroupparent")) {
      // --clearparent takes no argument and, like --help, has no flag buffer, so the parser
      // reports it by its value 200 instead of 0, which is why processCommand has a separate case
      // 200 for it.
      LongOpt[] longopts = new LongOpt[5];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("shortname",LongOpt.REQUIRED_ARGUMENT,sb,2);   
      longopts[3] = new LongOpt("parentname",LongOpt.REQUIRED_ARGUMENT,sb,3);   
      longopts[4] = new LongOpt("clearparent",LongOpt.NO_ARGUMENT,null,200);   
      
      return(longopts);
    }
    else if (command.equals("dropgroup")) {
      LongOpt[] longopts = new LongOpt[3];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("shortname",LongOpt.REQUIRED_ARGUMENT,sb,2);   
      
      return(longopts);
    }
    else if (command.equals("createlabel")) {
      // --value carries the label text, which processCommand stores in m_shortName, and --tag the
      // label's numeric tag.
      LongOpt[] longopts = new LongOpt[4];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("tag",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      longopts[3] = new LongOpt("value",LongOpt.REQUIRED_ARGUMENT,sb,3);   
      
      return(longopts);
    }
    else if (command.equals("alterlabel")) {
      // Same layout as createlabel: the label is found by --tag and given the new text from
      // --value.
      LongOpt[] longopts = new LongOpt[4];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("tag",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      longopts[3] = new LongOpt("value",LongOpt.REQUIRED_ARGUMENT,sb,3);   
      
      return(longopts);
    }
    else if (command.equals("droplabel")) {
      // A label is dropped by its text, so no tag option is offered here.
      LongOpt[] longopts = new LongOpt[3];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("value",LongOpt.REQUIRED_ARGUMENT,sb,2);   
      
      return(longopts);
    }
    else if (command.equals("createprofile")) {
      // Eight value options at indices 1 to 8 matching cases 1 to 8 in processCommand; all label
      // options may be left out, in which case createProfileLDAP needs --privileges instead.
      LongOpt[] longopts = new LongOpt[9];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("profname",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      longopts[3] = new LongOpt("maxreadlabel",LongOpt.REQUIRED_ARGUMENT,sb,3);  
      longopts[4] = new LongOpt("maxwritelabel",LongOpt.REQUIRED_ARGUMENT,sb,4);  
      longopts[5] = new LongOpt("minwritelabel",LongOpt.REQUIRED_ARGUMENT,sb,5);  
      longopts[6] = new LongOpt("defreadlabel",LongOpt.REQUIRED_ARGUMENT,sb,6);  
      longopts[7] = new LongOpt("defrowlabel",LongOpt.REQUIRED_ARGUMENT,sb,7);  
      longopts[8] = new LongOpt("privileges",LongOpt.REQUIRED_ARGUMENT,sb,8);  
      
      return(longopts);
    }
    else if (command.equals("listprofile")) {
      LongOpt[] longopts = new LongOpt[2];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      
      return(longopts);
    }
    else if (command.equals("describeprofile")) {
      LongOpt[] longopts = new LongOpt[3];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("profname",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      
      return(longopts);
    }
    else if (command.equals("adduser")) {
      LongOpt[] longopts = new LongOpt[4];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("profname",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      longopts[3] = new LongOpt("userdn",LongOpt.REQUIRED_ARGUMENT,sb,3);  
      
      return(longopts);
    }
    else if (command.equals("dropuser")) {
      LongOpt[] longopts = new LongOpt[4];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("profname",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      longopts[3] = new LongOpt("userdn",LongOpt.REQUIRED_ARGUMENT,sb,3);  
      
      return(longopts);
    }

    else if (command.equals("dropprofile")) {
      LongOpt[] longopts = new LongOpt[3];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("profname",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      
      return(longopts);
    }
    else if (command.equals("audit")) {
      // --option and --type go to alterAuditOptions and alterAuditOptionTypes, while --success is
      // held back until all arguments are read so trailing words can be appended to it.
      LongOpt[] longopts = new LongOpt[5];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("option",LongOpt.REQUIRED_ARGUMENT,sb,2);
      longopts[3] = new LongOpt("type",LongOpt.REQUIRED_ARGUMENT,sb,3);  
      longopts[4] = new LongOpt("success",LongOpt.REQUIRED_ARGUMENT,sb,4);  
      
      return(longopts);
    }

    else if (command.equals("noaudit")) {
      LongOpt[] longopts = new LongOpt[3];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("option",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      
      return(longopts);
    }
    else if (command.equals("addadmin")) {
      // The admin DN is stored in m_userDN by processCommand, the same field used for user DNs.
      LongOpt[] longopts = new LongOpt[3];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("admindn",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      
      return(longopts);
    }
    else if (command.equals("dropadmin")) {
      LongOpt[] longopts = new LongOpt[3];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("polname",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      longopts[2] = new LongOpt("admindn",LongOpt.REQUIRED_ARGUMENT,sb,2);  
      
      return(longopts);
    }
    else if (command.equals("addpolcreator")) {
      // The policy-creator commands work on the shared PolicyCreators group, so no policy name is
      // taken.
      LongOpt[] longopts = new LongOpt[2];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("userdn",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      
      return(longopts);
    }
    else if (command.equals("droppolcreator")) {
      LongOpt[] longopts = new LongOpt[2];
      StringBuffer sb = new StringBuffer();
      
      longopts[0] = new LongOpt("help",LongOpt.NO_ARGUMENT,null,100);
      longopts[1] = new LongOpt("userdn",LongOpt.REQUIRED_ARGUMENT,sb,1);  
      
      return(longopts);
    }
    
    // Reached only for a command name with no table above; processCommand calls this method only
    // with names it has just matched, so it does not receive null in those calls.
    return(null);
 
  }

// ---------------------------------------------------------------------------------------

  private boolean processCommand(String[] args) throws LbacException {
    // Assigned inside whichever command branch matches; when args[0] matches none of them the
    // method returns true without having parsed anything.
    GetOpt getopt = null;
    // Becomes false only on --help; the caller then skips opening a connection.
    boolean ret = true;

    // ---------------------------------------------------
    // For each command processed, match with the options
    // defined in buildLongOpts.
    // ---------------------------------------------------
    
    if (args[0].equals("createpolicy")) {
      // Each branch records the command for main's dispatch and then builds a parser over the full
      // argument array with the same short options: -b, -h, -p, -D and -w, each followed by a
      // value as the colons in the option string require.
      m_command = "createpolicy";

      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("createpolicy"));

      // The parser's own error reporting is turned off; an unrecognised option comes back as '?'
      // and is answered below with this command's usage.
      getopt.setOpterr(false);
      int c;
      // The loop runs until the parser signals the end of the options with -1, so later options
      // overwrite earlier ones of the same kind.
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          // The --help option; showHelp ends the process, so the assignment after it does not get
          // a chance to matter in this flow.
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            // A missing argument leaves the default port in place rather than storing null.
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          // All long options with a value arrive here; getLongind gives the index of the matched
          // option in the table from buildLongOpts, and an option whose argument is null is
          // ignored.
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  // The name and the column are checked here at parse time, so a bad value stops
                  // the run before any connection is made.
                  isValidPolicyName(optionb);
                  setPolicyName(optionb);
                break;
                case 2:
                  isValidColumnName(optionb);
                  setColumnName(optionb);
                break;
                case 3:
                  // The options text is upper-cased before it reaches alterOptions, with false as
                  // the second argument; alterpolicy passes true for the same call.
                  alterOptions(optionb.toUpperCase(), false);
                break;
              }
            }
          // Ends case 0 of the outer switch; the breaks inside the inner switch only leave that
          // inner switch.
          break;
          // Usage for this command is printed and the process ends.
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("alterpolicy")) {
      m_command = "alterpolicy";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("alterpolicy"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  // Unlike createpolicy, the name is not checked at parse time here;
                  // alterPolicyLDAP simply reports POLICY_NOT_FOUND when no policy with this cn
                  // exists.
                  setPolicyName(optionb);
                break;
                case 2:
                  // Passing true here is the only difference from the createpolicy call; the
                  // parsed options replace orclDBLSPolicyOptions in alterPolicyLDAP.
                  alterOptions(optionb.toUpperCase(), true);
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }

    else if (args[0].equals("droppolicy")) {
      m_command = "droppolicy";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("droppolicy"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  // Only the policy name is collected; the connection options come from the short
                  // options above.
                  setPolicyName(optionb);
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }

    else if (args[0].equals("createlevel")) {
      m_command = "createlevel";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("createlevel"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // The tag is kept as a raw string here; createLevelLDAP validates it and passes
                  // it to checkTag before searching for duplicates.
                  m_numericTag = optionb;
                break;
                case 3:
                  // Short and long names of a new level are checked as soon as they are parsed.
                  isValidShortName(optionb);
                  m_shortName = optionb;
                break;
                case 4:
                  isValidLongName(optionb);
                  m_longName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("alterlevel")) {
      m_command = "alterlevel";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("alterlevel"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // The short name only selects an existing level, so it is not checked by
                  // isValidShortName; the new long name is.
                  m_shortName = optionb;
                break;
                case 3:
                  isValidLongName(optionb);
                  m_longName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("droplevel")) {
      m_command = "droplevel";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("droplevel"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // The short name selects the level to delete; dropLevelLDAP fails with
                  // INVALID_SHORT_NAME if no such level exists.
                  m_shortName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }

    else if (args[0].equals("createcompartment")) {
      m_command = "createcompartment";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("createcompartment"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // As for levels, the compartment tag is checked later by validateParams and
                  // checkTag inside createCompartmentLDAP.
                  m_numericTag = optionb;
                break;
                case 3:
                  isValidShortName(optionb);
                  m_shortName = optionb;
                break;
                case 4:
                  isValidLongName(optionb);
                  m_longName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("altercompartment")) {
      m_command = "altercompartment";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("altercompartment"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // Selects the compartment whose long name is replaced; only the new long name is
                  // validated here.
                  m_shortName = optionb;
                break;
                case 3:
                  isValidLongName(optionb);
                  m_longName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("dropcompartment")) {
      m_command = "dropcompartment";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("dropcompartment"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // Selects the compartment to delete; dropCompartmentLDAP first checks that no
                  // label or profile still uses it.
                  m_shortName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }

    else if (args[0].equals("creategroup")) {
      m_command = "creategroup";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("creategroup"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // The group tag is checked later by createGroupLDAP, like the tags of levels and
                  // compartments.
                  m_numericTag = optionb;
                break;
                case 3:
                  isValidShortName(optionb);
                  m_shortName = optionb;
                break;
                case 4:
                  isValidLongName(optionb);
                  m_longName = optionb;
                break;
                case 5:
                  // Stored unchecked; createGroupLDAP verifies that the parent exists, differs
                  // from the new group and is allowed by the policy options.
                  m_parentName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("altergroup")) {
      m_command = "altergroup";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("altergroup"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // Selects the group to rename; the new long name below is validated.
                  m_shortName = optionb;
                break;
                case 3:
                  isValidLongName(optionb);
                  m_longName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }

    else if (args[0].equals("altergroupparent")) {
      m_command = "altergroupparent";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("altergroupparent"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  m_shortName = optionb;
                break;
                case 3:
                  // The new parent is checked against the directory by alterGroupParentLDAP, not
                  // here.
                  m_parentName = optionb;
                break;
              }
            }
          break;
          // The flag-only --clearparent option, reported by its value 200 because it has no flag
          // buffer in the option table.
          case 200:
            m_clearParent = true;
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("dropgroup")) {
      m_command = "dropgroup";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("dropgroup"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // Selects the group to drop; dropGroupLDAP checks it and every descendant group
                  // for use.
                  m_shortName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }

    else if (args[0].equals("createlabel")) {
      m_command = "createlabel";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("createlabel"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                  break;
                case 2:
                  // The label tag is stored as text; createLabelLDAP checks it with checkTag using
                  // the LABEL kind and tests all policies for the same tag.
                  m_numericTag = optionb;
                break;
                case 3:
                  // The --value option is the label text, kept in m_shortName because the label
                  // commands have no separate field for it.
                  m_shortName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }

    else if (args[0].equals("alterlabel")) {
      m_command = "alterlabel";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("alterlabel"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // The tag selects the existing label entry, whose cn is that tag.
                  m_numericTag = optionb;
                break;
                case 3:
                  m_shortName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("droplabel")) {
      m_command = "droplabel";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("droplabel"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // The label text given with --value is matched exactly against orclDBLSFullName
                  // by dropLabelLDAP.
                  m_shortName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }

    else if (args[0].equals("createprofile")) {
      m_command = "createprofile";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("createprofile"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // The profile options are stored raw; createProfileLDAP normalises the labels,
                  // fills missing ones from defaults and checks them together.
                  m_profileName = optionb;
                break;
                case 3:
                  m_maxReadLabel = optionb;
                break;
                case 4:
                  m_maxWriteLabel = optionb;
                break;
                case 5:
                  m_minWriteLabel = optionb;
                break;
                case 6:
                  m_defReadLabel = optionb;
                break;
                case 7:
                  m_defRowLabel = optionb;
                break;
                case 8:
                  m_privileges = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("listprofile")) {
      m_command = "listprofile";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("listprofile"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("describeprofile")) {
      m_command = "describeprofile";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("describeprofile"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // The profile whose labels, privileges and members describeProfileLDAP prints.
                  m_profileName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("adduser")) {
      m_command = "adduser";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("adduser"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  m_profileName = optionb;
                break;
                case 3:
                  // The DN added as uniqueMember of the profile; addUserLDAP first checks that an
                  // orcluser entry exists under it.
                  m_userDN = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("dropuser")) {
      m_command = "dropuser";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("dropuser"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  m_profileName = optionb;
                break;
                case 3:
                  // The DN removed from the profile's uniqueMember values.
                  m_userDN = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }

    else if (args[0].equals("dropprofile")) {
      m_command = "dropprofile";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("dropprofile"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // The profile removed together with all its members by dropProfileLDAP.
                  m_profileName = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("audit")) {
      m_command = "audit";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("audit"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // The audit option names; auditLDAP later addresses each one as cn=<name> under
                  // the policy's AuditOptions container.
                  alterAuditOptions(optionb);
                break;
                case 3:
                  // The audit option type, which auditLDAP writes to orclDBLSAuditOptionType of
                  // each named option.
                  alterAuditOptionTypes(optionb);
                break;
                case 4:
                  // Only stored for now, because the words after the option list still have to be
                  // appended before the value is handed on.
                  m_auditSuccessType = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }

      // --------------------------------------------------------------------
      // Remaining arguments are appended to the audit success type
      // --------------------------------------------------------------------
      for (int i=getopt.getOptind();i<args.length;i++) {
        // Words left after the last option are appended with a space, so a value of several words
        // can follow --success without quotes. The command word itself is skipped because args[0]
        // is handed to the parser together with the other arguments.
        if (!args[i].equals("audit"))
          m_auditSuccessType += " "+args[i];
      }

      // Called once, after parsing and appending are complete, so the inherited audit state
      // receives the whole success text.
      alterAuditSuccessTypes(m_auditSuccessType);

    }

    else if (args[0].equals("noaudit")) {
      m_command = "noaudit";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("noaudit"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // Only the option names are needed; noAuditLDAP sets orclDBLSAuditEnable to
                  // FALSE on each and leaves type and success unchanged.
                  alterAuditOptions(optionb);
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("addadmin")) {
      m_command = "addadmin";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("addadmin"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // The --admindn value is kept in m_userDN, which addAdminLDAP adds to the
                  // policy's Admins group.
                  m_userDN = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("dropadmin")) {
      m_command = "dropadmin";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("dropadmin"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  setPolicyName(optionb);
                break;
                case 2:
                  // The --admindn value removed from the Admins group by dropAdminLDAP.
                  m_userDN = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("addpolcreator")) {
      m_command = "addpolcreator";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("addpolcreator"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  // The DN added to the PolicyCreators group; this command takes no policy name.
                  m_userDN = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    else if (args[0].equals("droppolcreator")) {
      m_command = "droppolcreator";
      getopt = new GetOpt("olsadmintool",args,
         "b:h:p:D:w:",
         buildLongOpts("droppolcreator"));

      getopt.setOpterr(false);
      int c;
      while ((c = getopt.getopt()) != -1) {
        switch(c) {
          case 100:
            showHelp(args[0]);
            ret = false;
            break;
          case 'b':
            m_adminContext = getopt.getOptarg();
            break;
          case 'h':
            m_ldapHost = getopt.getOptarg();
            break;
          case 'p':
            String ldapPort = getopt.getOptarg();
            if (ldapPort != null)
              m_ldapPort = ldapPort;
            break;
          case 'D':
            m_bindDN = getopt.getOptarg();
            break;
          case 'w':
            m_bindPassword = getopt.getOptarg();
            break;
          case 0:
            String optionb = getopt.getOptarg();
            if (optionb != null) {
              switch (getopt.getLongind()) {
                case 1:
                  // The DN removed from the PolicyCreators group.
                  m_userDN = optionb;
                break;
              }
            }
          break;
          case '?':
            showHelp(args[0]);
          break;
        }
      }
    }
    
    // True for every path except --help, including a first argument that matched no command.
    return(ret);
  }

// ---------------------------------------------------------------------------------------

  private static void showHelp(String command) {

    // Each command's usage goes to standard error with optional options in brackets; a command
    // name that matches none of the branches prints the list of all commands instead. Every path
    // ends with System.exit, so a caller never continues after calling this method.
    if (command.equals("createpolicy")) {
      System.err.println("olsadmintool: olsadmintool createpolicy");
      System.err.println("              --name <policy name>");
      System.err.println("              --colname <colname>");
      System.err.println("              --options <options separated by commas>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }
    
    else if (command.equals("alterpolicy")) {
      System.err.println("olsadmintool: olsadmintool alterpolicy");
      System.err.println("              --name <policy name>");
      System.err.println("              --options <options separated by commas>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("droppolicy")) {
      System.err.println("olsadmintool: olsadmintool droppolicy");
      System.err.println("              --name <policy name>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("createlevel")) {
      System.err.println("olsadmintool: olsadmintool createlevel");
      System.err.println("              --polname <policy name>");
      System.err.println("              --tag <tag number>");
      System.err.println("              --shortname <short level name>");
      System.err.println("              --longname <long level name>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }
    
    else if (command.equals("alterlevel")) {
      System.err.println("olsadmintool: olsadmintool alterlevel");
      System.err.println("              --polname <policy name>");
      System.err.println("              --shortname <short level name>");
      System.err.println("              --longname <new long level name>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("droplevel")) {
      System.err.println("olsadmintool: olsadmintool droplevel");
      System.err.println("              --polname <policy name>");
      System.err.println("              --shortname <short level name>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("createcompartment")) {
      System.err.println("olsadmintool: olsadmintool createcompartment");
      System.err.println("              --polname <policy name>");
      System.err.println("              --tag <tag number>");
      System.err.println("              --shortname <short compartment name>");
      System.err.println("              --longname <long compartment name>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }
    
    else if (command.equals("altercompartment")) {
      System.err.println("olsadmintool: olsadmintool altercompartment");
      System.err.println("              --polname <policy name>");
      System.err.println("              --shortname <short compartment name>");
      System.err.println("              --longname <new long compartment name>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("dropcompartment")) {
      System.err.println("olsadmintool: olsadmintool dropcompartment");
      System.err.println("              --polname <policy name>");
      System.err.println("              --shortname <short compartment name>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("creategroup")) {
      System.err.println("olsadmintool: olsadmintool creategroup");
      System.err.println("              --polname <policy name>");
      System.err.println("              --tag <tag number>");
      System.err.println("              --shortname <short group name>");
      System.err.println("              --longname <long group name>");
      System.err.println("              [--parentname <parent group name>]");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("altergroup")) {
      System.err.println("olsadmintool: olsadmintool altergroup");
      System.err.println("              --polname <policy name>");
      System.err.println("              --shortname <short group name>");
      System.err.println("              --longname <new long group name>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }
    
    else if (command.equals("altergroupparent")) {
      System.err.println("olsadmintool: olsadmintool altergroupparent");
      System.err.println("              --polname <policy name>");
      System.err.println("              --shortname <short group name>");
      System.err.println("              [--parentname <new parent group name>]");
      System.err.println("              [--clearparent]");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }
    
    else if (command.equals("dropgroup")) {
      System.err.println("olsadmintool: olsadmintool dropgroup");
      System.err.println("              --polname <policy name>");
      System.err.println("              --shortname <short group name>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("createlabel")) {
      System.err.println("olsadmintool: olsadmintool createlabel");
      System.err.println("              --polname <policy name>");
      System.err.println("              --tag <tag number>");
      System.err.println("              --value <label value>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("alterlabel")) {
      System.err.println("olsadmintool: olsadmintool alterlabel");
      System.err.println("              --polname <policy name>");
      System.err.println("              --tag <tag number>");
      System.err.println("              --value <new label value>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("droplabel")) {
      System.err.println("olsadmintool: olsadmintool droplabel");
      System.err.println("              --polname <policy name>");
      System.err.println("              --value <label value>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("createprofile")) {
      System.err.println("olsadmintool: olsadmintool createprofile");
      System.err.println("              --polname <policy name>");
      System.err.println("              --profname <profile name>");
      System.err.println("              --maxreadlabel <max read label>");
      System.err.println("              --maxwritelabel <max write label>");
      System.err.println("              --minwritelabel <min write label>");
      System.err.println("              --defreadlabel <default read label>");
      System.err.println("              --defrowlabel <default row label>");
      System.err.println("              --privileges <privileges separated by comma>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }
    
    else if (command.equals("listprofile")) {
      System.err.println("olsadmintool: olsadmintool listprofile");
      System.err.println("              --polname <policy name>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("describeprofile")) {
      System.err.println("olsadmintool: olsadmintool describeprofile");
      System.err.println("              --polname <policy name>");
      System.err.println("              --profname <profile name>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("adduser")) {
      System.err.println("olsadmintool: olsadmintool adduser");
      System.err.println("              --polname <policy name>");
      System.err.println("              --profname <profile name>");
      System.err.println("              --userdn <user DN>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }
    
    else if (command.equals("dropuser")) {
      System.err.println("olsadmintool: olsadmintool dropuser");
      System.err.println("              --polname <policy name>");
      System.err.println("              --profname <profile name>");
      System.err.println("              --userdn <user DN>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }
    
    else if (command.equals("dropprofile")) {
      System.err.println("olsadmintool: olsadmintool dropprofile");
      System.err.println("              --polname <policy name>");
      System.err.println("              --profname <profile name>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("audit")) {
      System.err.println("olsadmintool: olsadmintool audit");
      System.err.println("              --polname <policy name>");
      System.err.println("              --option <audit option name>");
      System.err.println("              --type <audit option type>");
      System.err.println("              --success <audit success type>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("noaudit")) {
      System.err.println("olsadmintool: olsadmintool noaudit");
      System.err.println("              --polname <policy name>");
      System.err.println("              --option <audit option name>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("addadmin")) {
      System.err.println("olsadmintool: olsadmintool addadmin");
      System.err.println("              --polname <policy name>");
      System.err.println("              --admindn <admin DN>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("dropadmin")) {
      System.err.println("olsadmintool: olsadmintool dropadmin");
      System.err.println("              --polname <policy name>");
      System.err.println("              --admindn <admin DN>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("addpolcreator")) {
      System.err.println("olsadmintool: olsadmintool addpolcreator");
      System.err.println("              --userdn <user DN>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("droppolcreator")) {
      System.err.println("olsadmintool: olsadmintool droppolcreator");
      System.err.println("              --userdn <user DN>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("setdefreadlabel")) {
      // Usage text is kept for setdefreadlabel and setdefrowlabel as well, although processCommand
      // and main have no branch for either name.
      System.err.println("olsadmintool: olsadmintool setdefreadlabel");
      System.err.println("              --polname <policy name>");
      System.err.println("              --label <read label string>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else if (command.equals("setdefrowlabel")) {
      System.err.println("olsadmintool: olsadmintool setdefrowlabel");
      System.err.println("              --polname <policy name>");
      System.err.println("              --label <row label string>");
      System.err.println("              [-b <admin context>]");
      System.err.println("              -h <OID host>");
      System.err.println("              [-p <port>]");
      System.err.println("              -D <bind DN>");
      System.err.println("              -w <bind password>");
    }

    else {
      // The general usage printed for "dummy", for an empty argument list and for any name without
      // its own branch.
      System.err.println("olsadmintool: olsadmintool createpolicy |");
      System.err.println("                           alterpolicy |");
      System.err.println("                           droppolicy |");
      System.err.println("                           createlevel |");
      System.err.println("                           alterlevel |");
      System.err.println("                           droplevel |");
      System.err.println("                           createcompartment |");
      System.err.println("                           altercompartment |");
      System.err.println("                           dropcompartment |");
      System.err.println("                           creategroup |");
      System.err.println("                           altergroup |");
      System.err.println("                           altergroupparent |");
      System.err.println("                           dropgroup |");
      System.err.println("                           createlabel |");
      System.err.println("                           alterlabel |");
      System.err.println("                           droplabel |");
      System.err.println("                           createprofile |");
      System.err.println("                           listprofile |");
      System.err.println("                           describeprofile |");
      System.err.println("                           adduser |");
      System.err.println("                           dropuser |");
      System.err.println("                           dropprofile |");
      System.err.println("                           audit |");
      System.err.println("                           noaudit |");
      System.err.println("                           addadmin |");
      System.err.println("                           dropadmin |");
      System.err.println("                           addpolcreator |");
      System.err.println("                           droppolcreator");

      System.err.println("              olsadmintool createpolicy --help <show help for createpolicy>");
      }

    // Exits with status 0 whichever text was printed, including when initOIDContext calls this for
    // missing connection options.
    System.exit(0);
  }

// ---------------------------------------------------------------------------------------

  public policyLDAP() {
    // The message bundle follows the JVM's default locale; ResourceBundle.getBundle throws
    // MissingResourceException when no bundle of that base name can be found.
    m_locale = Locale.getDefault();
    m_msgBundle = ResourceBundle.getBundle("oracle.security.ols.resources.LbacMsg", 
                                   Locale.getDefault());

  }

  /**
   * Same as the no-argument constructor but with an explicit locale for the messages; main itself
   * uses the default constructor.
   */
  public policyLDAP(Locale locale) {
    m_locale = locale;
    m_msgBundle = ResourceBundle.getBundle("oracle.security.ols.resources.LbacMsg", locale);
  }

// ---------------------------------------------------------------------------------------

  private static DirContext initOIDContext() {

    // Stays null when the bind fails, and that null is what the command methods then guard
    // against.
    InitialDirContext ctx = null;

    // Only the four standard JNDI properties set below are passed to the context factory.
    Hashtable<String, Object> env = new Hashtable<String, Object>();

    // if one parameter is not present ...
    if (m_ldapHost == null || m_ldapPort == null ||
        m_bindDN == null || m_bindPassword == null) {
      // Missing host, port, bind DN or password prints the usage of the current command; showHelp
      // exits with status 0 before the exit call with -1 is reached.
      showHelp(m_command);
      System.exit(-1);
    }

    // otherwise, initialize.
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, "ldap://" + m_ldapHost + ":" + m_ldapPort);
    // With a principal and credentials present the JNDI LDAP provider performs a simple bind as
    // this DN when the context is created.
    env.put(Context.SECURITY_PRINCIPAL, m_bindDN);
    env.put(Context.SECURITY_CREDENTIALS, m_bindPassword);

    try {
      // A failed bind is printed and null returned; main then calls the command method with null,
      // which does nothing.
      ctx = new InitialDirContext(env);
    } catch (NamingException ne) {
      System.err.println(ne);
    }
    return ctx;
  }

// ---------------------------------------------------------------------------------------

  private String getDefaultSubscriber(DirContext oidCtx) {
    // Returns null when the fixed entry is missing or the search fails, leaving m_adminContext
    // null for the command that asked.
    String subscriber = null;
    NamingEnumeration searchEnum;

    Attributes attrs = null;
    SearchControls ctls = new SearchControls();
    // Only the default-subscriber attribute is requested, so the returned Attributes holds nothing
    // else.
    ctls.setReturningAttributes(new String[] { "orcldefaultsubscriber"});
    // Object scope tests the filter against the named base entry alone, not its children.
    ctls.setSearchScope(SearchControls.OBJECT_SCOPE);
    try { 
      // The first, and with object scope the only possible, result supplies the value; the
      // attribute's first value is cast to a String.
      searchEnum = oidCtx.search("cn=Common,cn=Products,cn=OracleContext","(cn=common)",ctls);
      if (searchEnum.hasMore()) {
        SearchResult entry = (SearchResult)searchEnum.next();
        attrs = entry.getAttributes();
        subscriber = (String)attrs.get("orcldefaultsubscriber").get();
      }
    } catch (NamingException ne) {
      System.err.println(ne);
    }

    return subscriber;
  }
        

// ---------------------------------------------------------------------------------------

  // createPolicyLDAP
  
  public void createPolicyLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Builds the complete tree of a new policy: the policy entry, its Admins group, the Levels,
    // Compartments, Groups, Labels and Profiles containers, the AuditOptions container with four
    // default option entries, and the access-control values on them. The access values for a
    // container are added after its children exist, and those of the policy entry last of all.
    NamingEnumeration searchEnum;
    BasicAttributes attr = null;
    SearchResult entry = null;
    String policiesDN = null;
    String oracleContext = null;

    SearchControls ctls = new SearchControls();
    // Subtree scope is used for the LabelSecurity lookup and for both duplicate checks below.
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      // An empty admin context is replaced by the default subscriber, and later commands in the
      // same process see the replaced value because the field is static.
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      // -------------------------------------------------------------------------------
      // Locate the LabelSecurity container below the administrative context.
      // -------------------------------------------------------------------------------
      searchEnum = oidCtx.search(m_adminContext,"(cn=LabelSecurity)",ctls);

      // When no LabelSecurity entry is found below the admin context the method returns without
      // creating anything and without an error.
      if (searchEnum.hasMore()) {
        entry = (SearchResult)searchEnum.next();
        // Search result names are relative to the search base, so the admin context is appended to
        // get a full DN. A result named cn=LabelSecurity,cn=P under base dc=ex gives
        // cn=Policies,cn=LabelSecurity,cn=P,dc=ex.
        policiesDN = "cn=Policies,"+entry.getName()+","+m_adminContext;
        // Kept under a second name because the PolicyCreators group referenced by the
        // access-control values below lives directly in this Policies container.
        oracleContext = policiesDN;

        // Both values are validated before the directory is searched with them.
        validateParams(getPolicyName());
        validateParams(getColumnName());

        // check duplicates
        searchEnum = oidCtx.search(policiesDN,
               "(&"+
                 "(cn="+getPolicyName()+")"+
                 "(objectClass=orclDBLSPolicy)"+
               ")", ctls);
        // A policy with the same cn anywhere under Policies stops creation before any entry is
        // written.
        if (searchEnum.hasMore()) {
          throw new LbacException(m_msgBundle.getString("POLICY_ALREADY_EXISTS"));
        }
        
        // The column name must also be unique across every entry below Policies, not only policies
        // of the same name.
        searchEnum = oidCtx.search(policiesDN,
               "(orclDBLSColumnName="+getColumnName()+")", ctls);
        if (searchEnum.hasMore()) {
          throw new LbacException(m_msgBundle.getString("DUPLICATE_COLUMN"));
        }

        // create the policy container
        attr = new BasicAttributes(/*case-ignore*/true);
        // The attribute set was created with case-insensitive IDs, so later reads of these values
        // do not depend on the case of the attribute names.
        Attribute objectclass = new BasicAttribute("objectclass");
        objectclass.add("orclDBLSPolicy");
        objectclass.add("orclACPgroup");
        attr.put(objectclass);
        attr.put("orclDBLSColumnName",getColumnName());
        // Policy options are written only when some were parsed; without them the entry has no
        // orclDBLSPolicyOptions attribute, and createGroupLDAP then finds no options to read.
        if (getOptions() != null)
          attr.put("orclDBLSPolicyOptions",getOptions());
        setPackageName(m_packageName);
        attr.put("orclDBLSPackageName",getPackageName());
        String policyDN = "cn="+getPolicyName()+","+policiesDN;
        // createSubcontext adds the entry and returns a context for it; only the entry is needed,
        // so that context is closed at once.
        Context result = oidCtx.createSubcontext(policyDN,attr);
        result.close();

        // create the policy admins container
        attr = new BasicAttributes(/*case-ignore*/true);
        // The Admins entry is a groupOfUniqueNames whose uniqueMember values addAdminLDAP and
        // dropAdminLDAP maintain; the access-control values of the containers below name this
        // group.
        Attribute objectclass1 = new BasicAttribute("objectclass");
        objectclass1.add("groupOfUniqueNames");
        objectclass1.add("orclACPgroup");
        attr.put(objectclass1);
        attr.put("cn","Admins");
        // The Admins group is a child of the policy entry, so the policy entry must be created
        // first.
        String adminDN = "cn=Admins,"+policyDN;
        result = oidCtx.createSubcontext(adminDN,attr);
        result.close();

        // access to the admins container for the policy creators
        Attribute aci = new BasicAttribute("orclaci",
          "access to entry by group=\"cn=PolicyCreators,"+oracleContext+"\""+
              " (noadd, delete, browse) by * (none)");

        // A second value for the same orclaci attribute, so both rules are added in one
        // modification.
        aci.add("access to attr=(*) by group=\"cn=PolicyCreators,"+oracleContext+"\""+
        " (read, write, search, compare) by * (none)");

        // The rules are added with a separate modification after the Admins entry has been
        // created.
        ModificationItem[] mods = new ModificationItem[1];
        mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE,aci);
        oidCtx.modifyAttributes(adminDN,mods);

        // create the levels container
        attr = new BasicAttributes(/*case-ignore*/true);
        // Each of the Levels, Compartments and Groups containers carries the same rule: the
        // policy's admins may add and delete entries below it as long as each new entry has the
        // orclDBLSLabelComponent object class, which is the class the create commands for these
        // components use.
        Attribute objectclass2 = new BasicAttribute("objectclass");
        objectclass2.add("orclContainer");
        attr.put(objectclass2);
        attr.put("cn","Levels");
        attr.put(new BasicAttribute("orclaci",
          "access to entry by group=\"cn=Admins,"+policyDN+"\""+
            " added_object_constraint=(objectclass= "+
            "orclDBLSLabelComponent) (add, delete, browse)"+
            " by group=\"cn=PolicyCreators,"+oracleContext+"\""+
            " (noadd, delete, browse) by * (none)"));
              

        // Created directly under the policy entry; createLevelLDAP later adds one child per level
        // here.
        result = oidCtx.createSubcontext("cn=Levels,"+policyDN,attr);
        result.close();

        // create the compartments container
        attr = new BasicAttributes(/*case-ignore*/true);
        Attribute objectclass3 = new BasicAttribute("objectclass");
        objectclass3.add("orclContainer");
        attr.put(objectclass3);
        attr.put("cn","Compartments");
        attr.put(new BasicAttribute("orclaci",
          "access to entry by group=\"cn=Admins,"+policyDN+"\""+
            " added_object_constraint=(objectclass= "+
            "orclDBLSLabelComponent) (add, delete, browse)"+
            " by group=\"cn=PolicyCreators,"+oracleContext+"\""+
            " (noadd, delete, browse) by * (none)"));
              
        // The container that createCompartmentLDAP fills and dropCompartmentLDAP empties.
        result = oidCtx.createSubcontext("cn=Compartments,"+policyDN,attr);
        result.close();

        // create the groups container
        attr = new BasicAttributes(/*case-ignore*/true);
        Attribute objectclass4 = new BasicAttribute("objectclass");
        objectclass4.add("orclContainer");
        attr.put(objectclass4);
        attr.put("cn","Groups");
        attr.put(new BasicAttribute("orclaci",
          "access to entry by group=\"cn=Admins,"+policyDN+"\""+
            " added_object_constraint=(objectclass= "+
            "orclDBLSLabelComponent) (add, delete, browse)"+
            " by group=\"cn=PolicyCreators,"+oracleContext+"\""+
            " (noadd, delete, browse) by * (none)"));
              
        // The container that holds groups; group parent links are stored on the children by short
        // name, not as directory nesting.
        result = oidCtx.createSubcontext("cn=Groups,"+policyDN,attr);
        result.close();

        // ------------------------------------------------------------------------------------  
        // create the labels container
        // the numeric tag is searchable by everyone
        // ------------------------------------------------------------------------------------  
        attr = new BasicAttributes(/*case-ignore*/true);
        Attribute objectclass5 = new BasicAttribute("objectclass");
        objectclass5.add("orclContainer");
        attr.put(objectclass5);
        attr.put("cn","Labels");
        Attribute aci1 = new BasicAttribute("orclaci",
          "access to entry by group=\"cn=Admins,"+policyDN+"\""+
            " added_object_constraint=(objectclass= "+
            "orclDBLSLabelComponent) (add, delete, browse)"+
            " by group=\"cn=PolicyCreators,"+oracleContext+"\""+
            " (noadd, delete, browse) by * (noadd, nodelete, browse)");

        // Everyone may search on the numeric tag but not read it. The admins may read and write
        // it, and policy creators may read and search it without write access.
        aci1.add(
          "access to attr=(orclDBLSNumericTag) by group=\"cn=Admins,"+policyDN+"\""+
            " (read, write, search, compare) "+
            " by group=\"cn=PolicyCreators,"+oracleContext+
            "\" (read, nowrite, search, nocompare)"+
            "  by * (noread, nowrite, search, nocompare)");

        // All other label attributes are hidden from anyone outside the admins and the policy
        // creators.
        aci1.add(
          "access to attr=(*) by group=\"cn=Admins,"+policyDN+"\""+
            " (read, write, search, compare) "+
            " by group=\"cn=PolicyCreators,"+oracleContext+
            "\" (read, nowrite, search, nocompare)"+
            "  by * (none)");

        attr.put(aci1);

              
        result = oidCtx.createSubcontext("cn=Labels,"+policyDN,attr);
        result.close();

        // create the profiles container
        attr = new BasicAttributes(/*case-ignore*/true);
        Attribute objectclass6 = new BasicAttribute("objectclass");
        objectclass6.add("orclContainer");
        attr.put(objectclass6);
        attr.put("cn","Profiles");
        // The Profiles container restricts additions to entries of class orclDBLSProfile, the
        // class createProfileLDAP writes.
        Attribute aci2 = new BasicAttribute("orclaci",
          "access to entry by group=\"cn=Admins,"+policyDN+"\""+
            " added_object_constraint=(objectclass= "+
            "orclDBLSProfile) (add, delete, browse)"+
            " by group=\"cn=PolicyCreators,"+oracleContext+"\""+
            " (noadd, delete, browse) by * (none)");

           aci2.add("access to attr=(*) by group=\"cn=Admins,"+policyDN+"\""+" " +
             "(read, write, search, compare) "+
             " by group=\"cn=PolicyCreators,"+oracleContext+"\" (read, nowrite, search, nocompare)"+
             " by * (none)");
        attr.put(aci2);
        result = oidCtx.createSubcontext("cn=Profiles,"+policyDN,attr);
        result.close();

        // ------------------------------------------------------------------------------------
        // create the auditoptions container
        // ------------------------------------------------------------------------------------
        attr = new BasicAttributes(/*case-ignore*/true);
        // Holds one entry per audit option; auditLDAP and noAuditLDAP modify those entries by the
        // option name given on the command line.
        Attribute objectClass7 = new BasicAttribute("objectclass");
        objectClass7.add("orclContainer");
        attr.put(objectClass7);
        attr.put("cn","AuditOptions");
        result = oidCtx.createSubcontext("cn=AuditOptions,"+policyDN,attr);
        result.close();

        // create the apply entry and set the default values
        attr = new BasicAttributes(/*case-ignore*/true);
        // Every option entry starts disabled with type ACCESS and success SUCCESSFUL until
        // auditLDAP replaces those three values.
        Attribute objectClass8 = new BasicAttribute("objectclass");
        objectClass8.add("orclDBLSAuditOption");
        attr.put(objectClass8);
        attr.put("cn","APPLY");
        attr.put("orclDBLSAuditEnable","FALSE");
        attr.put("orclDBLSAuditOptionType","ACCESS");
        attr.put("orclDBLSAuditOptionSuccess","SUCCESSFUL");

        // The DN uses cn=Apply while the cn attribute value is APPLY; the cn matching rule ignores
        // case, so both refer to the same entry.
        result = oidCtx.createSubcontext("cn=Apply,cn=AuditOptions,"+policyDN,attr);
        result.close();

        // create the set entry and set the default values
        attr = new BasicAttributes(/*case-ignore*/true);
        Attribute objectClass9 = new BasicAttribute("objectclass");
        objectClass9.add("orclDBLSAuditOption");
        attr.put(objectClass9);
        attr.put("cn","SET");
        attr.put("orclDBLSAuditEnable","FALSE");
        attr.put("orclDBLSAuditOptionType","ACCESS");
        attr.put("orclDBLSAuditOptionSuccess","SUCCESSFUL");
        // Same defaults as the APPLY entry.
        result = oidCtx.createSubcontext("cn=Set,cn=AuditOptions,"+policyDN,attr);
        result.close();

        // create the privileges entry and set the default values
        attr = new BasicAttributes(/*case-ignore*/true);
        Attribute objectClass10 = new BasicAttribute("objectclass");
        objectClass10.add("orclDBLSAuditOption");
        attr.put(objectClass10);
        attr.put("cn","PRIVILEGES");
        attr.put("orclDBLSAuditEnable","FALSE");
        attr.put("orclDBLSAuditOptionType","ACCESS");
        attr.put("orclDBLSAuditOptionSuccess","SUCCESSFUL");
        // Same defaults as the APPLY entry.
        result = oidCtx.createSubcontext("cn=Privileges,cn=AuditOptions,"+policyDN,attr);
        result.close();

        // create the remove entry and set the default values
        attr = new BasicAttributes(/*case-ignore*/true);
        Attribute objectClass11 = new BasicAttribute("objectclass");
        objectClass11.add("orclDBLSAuditOption");
        attr.put(objectClass11);
        attr.put("cn","REMOVE");
        attr.put("orclDBLSAuditEnable","FALSE");
        attr.put("orclDBLSAuditOptionType","ACCESS");
        attr.put("orclDBLSAuditOptionSuccess","SUCCESSFUL");
        // Same defaults; with this entry all four option names allowed by the rule below exist.
        result = oidCtx.createSubcontext("cn=Remove,cn=AuditOptions,"+policyDN,attr);
        result.close();

        // access to the audit options container
        Attribute aci3 = new BasicAttribute("orclaci",
          "access to entry by group=\"cn=PolicyCreators,"+oracleContext+"\""+
          " added_object_constraint= (&(|(cn=APPLY)(cn=SET)(cn=REMOVE)"+
          " (cn=PRIVILEGES))"+
          " (objectclass=orclDBLSAuditOption)) "+
          " (add, delete, browse) "+
          "by * (none)");

        // Added after the four option entries exist; the rule limits what policy creators may add
        // under AuditOptions to entries named APPLY, SET, REMOVE or PRIVILEGES with the
        // orclDBLSAuditOption class.
        ModificationItem[] mods1 = new ModificationItem[1];
        mods1[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, aci3);
        oidCtx.modifyAttributes("cn=AuditOptions,"+policyDN,mods1);

        // access to the policy entry itself
        Attribute aci4 = new BasicAttribute("orclaci",
          "access to entry by group=\"cn=PolicyCreators,"+oracleContext+"\""+
          " added_object_constraint= "+
          "(&(|(cn=Levels)(cn=Compartments)(cn=Groups)"+
          "(cn=Labels)(cn=Profiles)(cn=AuditOptions))"+
          "(objectclass=orclContainer)) "+
          "(add, delete, browse) "+ 
          "by group=\"cn=Admins,"+policyDN+"\" "+
          "(noadd, nodelete, browse) "+
          "by * (none)");

        // The DBServers group sits one level above Policies: dropping the first RDN of
        // cn=Policies,cn=LabelSecurity,cn=P,dc=ex leaves cn=LabelSecurity,cn=P,dc=ex. Members of
        // that group may write and compare uniqueMember on the policy entry but not read or search
        // it.
        aci4.add("access to attr=(uniquemember) by "+
               " group=\"cn=DBServers,"+oracleContext.substring(oracleContext.indexOf(",")+1)+"\""+
          " (noread, write, nosearch, compare) "+
          "by * (none)");

        aci4.add(
          "access to attr=(*) by group=\"cn=Admins,"+policyDN+
          "\" (read, write, search, compare) "+
          "by group=\"cn=PolicyCreators,"+
          oracleContext+"\" "+
          "(read, nowrite, search, nocompare) "+ 
          " by * (none)");

        // The filter makes this rule apply only to entries of class orclDBLSPolicy, giving policy
        // creators write access there while admins may read but not write.
        aci4.add("access to attr=(*) filter= "+
               "(objectclass=orclDBLSPolicy) by "+
               "group=\"cn=PolicyCreators,"+oracleContext+"\" (read, write, search, compare) "+
               "by group=\"cn=Admins,"+policyDN+"\" "+
               " (read, nowrite, search, compare) by * (none)");

        // The policy entry's own access-control values are the final modification, made after
        // every child entry and container rule is in place.
        ModificationItem[] mods4 = new ModificationItem[1];
        mods4[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, aci4);
        oidCtx.modifyAttributes(policyDN,mods4);

      }
    }
  }

 // -------------------------------------------
  
  // alterPolicyLDAP
  
  public void alterPolicyLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Replaces the options stored on an existing policy with the options parsed on the command
    // line.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);


      // The policy is found by cn and object class anywhere below the admin context, and the first
      // match is used.
      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      // The relative result name plus the admin context gives the policy's full DN.
      String policyDN = entry.getName()+","+m_adminContext;

      // REPLACE discards any previous options and stores the new value in their place.
      ModificationItem[] mods = new ModificationItem[1];
      mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, 
         new BasicAttribute("orclDBLSPolicyOptions",getOptions()));
      oidCtx.modifyAttributes(policyDN,mods);
    }
  }

 // -------------------------------------------

  // dropPolicyLDAP
  
  public void dropPolicyLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Deletes a policy and everything below it, leaf entries first, because an LDAP delete removes
    // a single entry and the directory refuses to delete an entry that still has children.
    NamingEnumeration searchEnum;
    SearchResult entry = null;
    String name = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);


      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      String policyDN = entry.getName()+","+m_adminContext;

      // the policy entry must not have any members
      SearchControls ctls1 = new SearchControls();
      // Object scope tests only the policy entry itself, not the members of profiles or groups
      // below it.
      ctls1.setSearchScope(SearchControls.OBJECT_SCOPE);
      // Any uniqueMember value on the policy entry counts as use and stops the drop before
      // anything is deleted.
      searchEnum = oidCtx.search(policyDN,"(uniqueMember=*)",ctls1);
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_IN_USE"));

      // remove profiles
      searchEnum = oidCtx.search(policyDN,"(objectClass=orclDBLSProfile)",ctls);
      // Result names are relative to the policy DN, so each is completed with it; the Profiles
      // container is removed once all its children are gone.
      while (searchEnum.hasMore()) {
        entry = (SearchResult)searchEnum.next();
        name = entry.getName()+","+policyDN;
        oidCtx.destroySubcontext(name);
      }
      oidCtx.destroySubcontext("cn=Profiles,"+policyDN);
    
      // remove labels
      searchEnum = oidCtx.search("cn=Labels,"+policyDN,
        "(objectClass=orclDBLSLabelComponent)",ctls);
      // This search started at cn=Labels, so its relative names need that container name added
      // back before the policy DN.
      while (searchEnum.hasMore()) {
        entry = (SearchResult)searchEnum.next();
        name = entry.getName()+","+"cn=Labels"+","+policyDN;
        oidCtx.destroySubcontext(name);
      }
      oidCtx.destroySubcontext("cn=Labels,"+policyDN);
    
      // remove the remaining label components
      searchEnum = oidCtx.search(policyDN,
        "(objectClass=orclDBLSLabelComponent)",ctls);
      // Labels are already gone, so this subtree search finds the levels, compartments and groups
      // still present below the policy and removes each one before their containers.
      while (searchEnum.hasMore()) {
        entry = (SearchResult)searchEnum.next();
        name = entry.getName()+","+policyDN;
        oidCtx.destroySubcontext(name);
      }
      oidCtx.destroySubcontext("cn=Levels,"+policyDN);

      // remove compartments and groups
      oidCtx.destroySubcontext("cn=Compartments,"+policyDN);
      oidCtx.destroySubcontext("cn=Groups,"+policyDN);

      // remove audit options
      searchEnum = oidCtx.search(policyDN,
       "(objectClass=orclDBLSAuditOption)",ctls);
      // Removes the four option entries created with the policy before their container.
      while (searchEnum.hasMore()) {
        entry = (SearchResult)searchEnum.next();
        name = entry.getName()+","+policyDN;
        oidCtx.destroySubcontext(name);
      }
      oidCtx.destroySubcontext("cn=AuditOptions,"+policyDN);

      // finally, remove admins
      searchEnum = oidCtx.search(policyDN,
       "(&(cn=Admins)(objectClass=groupOfUniqueNames))",ctls);
      // Deletes the Admins group, after which the policy entry has no children left and can itself
      // be deleted.
      while (searchEnum.hasMore()) {
        entry = (SearchResult)searchEnum.next();
        name = entry.getName()+","+policyDN;
        oidCtx.destroySubcontext(name);
      }
      oidCtx.destroySubcontext(policyDN);

    }
  }
  
 // -------------------------------------------
  
  // createLevelLDAP

  public void createLevelLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Adds one level entry under the policy's Levels container after checking that its short name,
    // long name and tag are free within that container.
    NamingEnumeration searchEnum;
    BasicAttributes attr = null;
    SearchResult entry = null;
    
    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      String policyDN = entry.getName()+","+m_adminContext;
      // All duplicate checks below run against this container only, so other policies may reuse
      // the same names and tags.
      String levelContext = "cn=Levels,"+policyDN;

      // The three values are checked before they are placed into search filters.
      validateParams(m_shortName);
      validateParams(m_longName);
      validateParams(m_numericTag);

      // check duplicates
      searchEnum = oidCtx.search(levelContext,
             "(&"+
               "(cn="+m_shortName+")"+
               "(objectClass=orclDBLSLabelComponent)"+
             ")", ctls);
      // A level entry with this cn anywhere under Levels blocks the new one.
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("LEVEL_SHORTNAME_IN_USE"));

      searchEnum = oidCtx.search(levelContext,
             "(orclDBLSFullName="+m_longName+")", ctls);
      // Long names must also be unique among the policy's levels.
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("LEVEL_LONGNAME_IN_USE"));

      // The tag text is validated for the label-component kind before it is used in the tag search
      // below.
      checkTag(m_numericTag, LABELCOMPONENT);

      searchEnum = oidCtx.search(levelContext,
             "(orclDBLSNumericTag="+m_numericTag+")", ctls);
      // No two levels of a policy may share a numeric tag.
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("LEVEL_TAG_IN_USE"));

      // create the level
      attr = new BasicAttributes(/*case-ignore*/true);
      Attribute objectclass = new BasicAttribute("objectclass");
      objectclass.add("orclDBLSLabelComponent");
      attr.put(objectclass);
      attr.put("orclDBLSFullName",m_longName);
      attr.put("orclDBLSNumericTag",m_numericTag);
      // The short name becomes the RDN, so the later alter and drop commands find the level by cn.
      String levelDN = "cn="+m_shortName+","+levelContext;
      Context result = oidCtx.createSubcontext(levelDN,attr);
      result.close();

    }

  }
 // -------------------------------------------
  
  // alterLevelLDAP
  
  public void alterLevelLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Changes the long name of an existing level, found by its short name.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      String policyDN = entry.getName()+","+m_adminContext;
      String levelContext = "cn=Levels,"+policyDN;

      validateParams(m_shortName);
      validateParams(m_longName);

      // level must already exist
      searchEnum = oidCtx.search(levelContext,
        "(&(cn="+m_shortName+")(objectClass=orclDBLSLabelComponent))", ctls);
      // The level must exist; the first match supplies the DN to modify.
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("INVALID_SHORT_NAME"));
        
      entry = (SearchResult)searchEnum.next();
      String levelDN = entry.getName()+","+levelContext;

      // check duplicate
      searchEnum = oidCtx.search(levelContext,
             "(orclDBLSFullName="+m_longName+")", ctls);
      // The search also matches the level being altered, so giving the long name it already has
      // fails with LEVEL_LONGNAME_IN_USE.
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("LEVEL_LONGNAME_IN_USE"));


      ModificationItem[] mods = new ModificationItem[1];
      mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, 
             new BasicAttribute("orclDBLSFullName",m_longName));
      // Only orclDBLSFullName is replaced; the short name and tag stay as they were.
      oidCtx.modifyAttributes(levelDN,mods);
    }
  }

 // -------------------------------------------
  
  // dropLevelLDAP
  
  public void dropLevelLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Deletes a level only after checking that no profile range and no stored label still uses it.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      // Here the DN is kept relative to the admin context, because getProfiles and getLabels
      // append the admin context themselves.
      String policyDN = entry.getName();

      // -----------------------------------------------------------------
      // first get list of labels and profiles
      // -----------------------------------------------------------------

      getProfiles(oidCtx,policyDN, true);
      // Adds the full names of all existing labels to m_listOfLabels, next to the profile labels
      // gathered just before.
      getLabels(oidCtx,policyDN);

      // -----------------------------------------------------------------
      // the level being deleted must not be in use
      // -----------------------------------------------------------------
      Vector componentList = new Vector();
      componentList.addElement(m_shortName);
      // A one-element list holding the level's short name is tested against every label collected
      // above.
      if (componentInUse(m_listOfLabels,componentList,"level"))
        throw new LbacException(m_msgBundle.getString("LEVEL_IN_USE"));


      // Only now is the full DN of the Levels container built, from the relative policy name and
      // the admin context.
      policyDN = "cn=Levels,"+policyDN+","+m_adminContext;
      // level must already exist
      searchEnum = oidCtx.search(policyDN,
        "(&(cn="+m_shortName+")(objectClass=orclDBLSLabelComponent))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("INVALID_SHORT_NAME"));
        
      entry = (SearchResult)searchEnum.next();
      // The level's relative name under Levels plus the container DN gives the entry that is
      // deleted.
      policyDN = entry.getName()+","+policyDN;
      oidCtx.destroySubcontext(policyDN);
    }
  }
  
 // -------------------------------------------
  
  // createCompartmentLDAP
  
  public void createCompartmentLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Adds one compartment under the policy's Compartments container, with the same checks as
    // createLevelLDAP.
    NamingEnumeration searchEnum;
    BasicAttributes attr = null;
    SearchResult entry = null;
    
    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      String policyDN = entry.getName()+","+m_adminContext;
      String compartmentContext = "cn=Compartments,"+policyDN;

      validateParams(m_shortName);
      validateParams(m_longName);
      validateParams(m_numericTag);
      // check duplicates
      searchEnum = oidCtx.search(compartmentContext,
             "(&"+
               "(cn="+m_shortName+")"+
               "(objectClass=orclDBLSLabelComponent)"+
             ")", ctls);
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("COMPARTMENT_SHORTNAME_IN_USE"));

      searchEnum = oidCtx.search(compartmentContext,
             "(orclDBLSFullName="+m_longName+")", ctls);
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("COMPARTMENT_LONGNAME_IN_USE"));

      // The same tag check as for levels; tags need only be unique among the compartments of this
      // policy.
      checkTag(m_numericTag, LABELCOMPONENT);


      searchEnum = oidCtx.search(compartmentContext,
             "(orclDBLSNumericTag="+m_numericTag+")", ctls);
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("COMP_TAG_IN_USE"));


      attr = new BasicAttributes(/*case-ignore*/true);
      Attribute objectclass = new BasicAttribute("objectclass");
      objectclass.add("orclDBLSLabelComponent");
      attr.put(objectclass);
      attr.put("orclDBLSFullName",m_longName);
      attr.put("orclDBLSNumericTag",m_numericTag);
      // The compartment's short name becomes the RDN of its entry.
      String compartmentDN = "cn="+m_shortName+","+compartmentContext;
      Context result = oidCtx.createSubcontext(compartmentDN,attr);
      result.close();

    }

  }
 // -------------------------------------------
  
  // alterCompartmentLDAP
  
  public void alterCompartmentLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Changes the long name of an existing compartment, found by its short name.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      String policyDN = entry.getName()+","+m_adminContext;
      String compartmentContext = "cn=Compartments,"+policyDN;

      validateParams(m_shortName);
      validateParams(m_longName);

      // compartment must already exist
      searchEnum = oidCtx.search(compartmentContext,
        "(&(cn="+m_shortName+")(objectClass=orclDBLSLabelComponent))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("INVALID_SHORT_NAME"));

      entry = (SearchResult)searchEnum.next();
      String compartmentDN = entry.getName()+","+compartmentContext;

      // check duplicate
      searchEnum = oidCtx.search(compartmentContext,
             "(orclDBLSFullName="+m_longName+")", ctls);
      // As with levels, re-using the compartment's current long name is reported as a duplicate
      // because the search finds the compartment itself.
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("COMPARTMENT_LONGNAME_IN_USE"));


      ModificationItem[] mods = new ModificationItem[1];
      mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, 
             new BasicAttribute("orclDBLSFullName",m_longName));
      oidCtx.modifyAttributes(compartmentDN,mods);
    }
  }

 // -------------------------------------------
  
  // dropCompartmentLDAP
  
  public void dropCompartmentLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Deletes a compartment once no stored label or profile label refers to it.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      // Relative DN, because getProfiles and getLabels append the admin context themselves.
      String policyDN = entry.getName();


      // -----------------------------------------------------------------
      // first get list of labels and profiles
      // -----------------------------------------------------------------

      getProfiles(oidCtx, policyDN, false);
      getLabels(oidCtx,policyDN);

      // -----------------------------------------------------------------
      // the compartment being deleted must not be in use
      // -----------------------------------------------------------------
      Vector componentList = new Vector();
      componentList.addElement(m_shortName);
      // The "compartment" kind tells componentInUse which part of each label to compare with the
      // short name.
      if (componentInUse(m_listOfLabels,componentList,"compartment"))
        throw new LbacException(m_msgBundle.getString("COMP_IN_USE"));

      // The full container DN is built only after the in-use checks.
      policyDN = "cn=Compartments,"+policyDN+","+m_adminContext;

      // compartment must already exist
      searchEnum = oidCtx.search(policyDN,
        "(&(cn="+m_shortName+")(objectClass=orclDBLSLabelComponent))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("INVALID_SHORT_NAME"));

      entry = (SearchResult)searchEnum.next();
      policyDN = entry.getName()+","+policyDN;
      oidCtx.destroySubcontext(policyDN);
    }
  }

 // -------------------------------------------
  
  // createGroupLDAP
  
  public void createGroupLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Adds one group under the policy's Groups container, optionally linked to an existing parent
    // group by short name.
    NamingEnumeration searchEnum;
    BasicAttributes attr = null;
    SearchResult entry = null;
    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
    // Only the policy options are requested; the same controls are reused for the group searches
    // below, which need no other attributes.
    ctls.setReturningAttributes(new String[]{"orclDBLSPolicyOptions"});
    String policyOptions = null;
    
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      // The Groups container of the matched policy, as a full DN.
      String groupContext = "cn=Groups,"+entry.getName()+","+m_adminContext;

      validateParams(m_shortName);
      validateParams(m_longName);
      validateParams(m_numericTag);
      // check duplicates
      searchEnum = oidCtx.search(groupContext,
             "(&"+
               "(cn="+m_shortName+")"+
               "(objectClass=orclDBLSLabelComponent)"+
             ")", ctls);
      // A group with the same cn anywhere below Groups blocks the new one.
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("GROUP_SHORTNAME_IN_USE"));


      // a parent group needs policy options that allow it and must exist
      if (m_parentName != null) {
        // Only orclDBLSPolicyOptions was requested, so the loop leaves that value in
        // policyOptions; a policy without options leaves it null.
        NamingEnumeration ne = entry.getAttributes().getAll();
        while (ne.hasMore()) {
          Attribute attribute = (Attribute)ne.next();
          policyOptions = (String)attribute.get();
        }
        // The stored options are loaded into the inherited state so inverseGroupEnabled below
        // reflects this policy.
        alterOptions(policyOptions,false);
        // A policy whose options report inverse groups does not accept a parent group.
        if (inverseGroupEnabled()) {
          throw new LbacException(m_msgBundle.getString("NO_PARENT_GROUP_SUPPORT"));
        }
        else {
          // The parent must exist below Groups and must not be the group being created.
          searchEnum = oidCtx.search(groupContext,"(cn="+m_parentName+")",ctls);
          if (!searchEnum.hasMore() || m_shortName.equals(m_parentName))
            throw new LbacException(m_msgBundle.getString("INVALID_PARENT_GROUP"));
        }
      }

      searchEnum = oidCtx.search(groupContext,
             "(orclDBLSFullName="+m_longName+")", ctls);
      // Long names must be unique among the policy's groups.
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("GROUP_LONGNAME_IN_USE"));

      checkTag(m_numericTag, LABELCOMPONENT);

      searchEnum = oidCtx.search(groupContext,
             "(orclDBLSNumericTag="+m_numericTag+")", ctls);
      // Group tags must be unique among the policy's groups.
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("GROUP_TAG_IN_USE"));

      attr = new BasicAttributes(/*case-ignore*/true);
      Attribute objectclass = new BasicAttribute("objectclass");
      objectclass.add("orclDBLSLabelComponent");
      attr.put(objectclass);
      attr.put("orclDBLSFullName",m_longName);
      attr.put("orclDBLSNumericTag",m_numericTag);
      if (m_parentName != null) {
        // The parent is recorded by its short name; dropGroupLDAP and expandGroup follow these
        // names to find descendants.
        attr.put("orclDBLSGroupParent",m_parentName);
      }
      String groupDN = "cn="+m_shortName+","+groupContext;
      Context result = oidCtx.createSubcontext(groupDN,attr);
      result.close();

    }

  }
 // -------------------------------------------
  
  // alterGroupLDAP
  
  public void alterGroupLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Changes the long name of an existing group, found by its short name.
    NamingEnumeration searchEnum;
    SearchResult entry = null;
    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
    // These controls return only the policy options and serve the policy and duplicate searches;
    // the second set returns every attribute for the group lookup.
    ctls.setReturningAttributes(new String[]{"orclDBLSPolicyOptions"});
    
    SearchControls ctls1 = new SearchControls();
    ctls1.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      String groupContext = "cn=Groups,"+entry.getName()+","+m_adminContext;

      validateParams(m_shortName);
      validateParams(m_longName);

      // group must already exist
      searchEnum = oidCtx.search(groupContext,
        "(&(cn="+m_shortName+")(objectClass=orclDBLSLabelComponent))", ctls1);
      // The group must exist; the first match provides the DN that is modified.
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("INVALID_SHORT_NAME"));
        
      entry = (SearchResult)searchEnum.next();
      String groupDN = entry.getName()+","+groupContext;

      // check duplicate
      searchEnum = oidCtx.search(groupContext,
             "(orclDBLSFullName="+m_longName+")", ctls);
      // As with levels, re-using the group's current long name is reported as
      // GROUP_LONGNAME_IN_USE because the search finds the group itself.
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("GROUP_LONGNAME_IN_USE"));


      ModificationItem[] mods = new ModificationItem[1];
      mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, 
             new BasicAttribute("orclDBLSFullName",m_longName));
      // Only orclDBLSFullName changes; the parent link and tag stay as they were.
      oidCtx.modifyAttributes(groupDN,mods);
    }
  }

 // -------------------------------------------
  
  // alterGroupParentLDAP
  
  public void alterGroupParentLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Sets or clears the parent link of an existing group, under the same rules as createGroupLDAP
    // for a new parent.
    NamingEnumeration searchEnum;
    SearchResult entry = null;
    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
    ctls.setReturningAttributes(new String[]{"orclDBLSPolicyOptions"});
    String policyOptions = null;
    
    SearchControls ctls1 = new SearchControls();
    ctls1.setSearchScope(SearchControls.SUBTREE_SCOPE);
    
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      String groupContext = "cn=Groups,"+entry.getName()+","+m_adminContext;

      validateParams(m_shortName);
      // group must already exist
      NamingEnumeration groupEnum = oidCtx.search(groupContext,
        "(&(cn="+m_shortName+")(objectClass=orclDBLSLabelComponent))", ctls1);
      // The group's search result is kept in its own enumeration and read only after every check
      // has passed.
      if (!groupEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("INVALID_SHORT_NAME"));

      // With neither a parent name nor --clearparent there is nothing to change.
      if (m_parentName == null && !m_clearParent) 
        throw new LbacException(m_msgBundle.getString("SPECIFY_PARENT"));

      if (m_parentName != null) {
        // A parent name together with --clearparent is rejected with the same message, so exactly
        // one of them must be given.
        if (m_clearParent)
          throw new LbacException(m_msgBundle.getString("SPECIFY_PARENT"));

        // Reads the policy options from the policy search result, as createGroupLDAP does, so the
        // inverse-group check sees this policy's setting.
        NamingEnumeration ne = entry.getAttributes().getAll();
        while (ne.hasMore()) {
          Attribute attribute = (Attribute)ne.next();
          policyOptions = (String)attribute.get();
        }
        alterOptions(policyOptions,false);
        if (inverseGroupEnabled()) {
          throw new LbacException(m_msgBundle.getString("NO_PARENT_GROUP_SUPPORT"));
        }
        else {
          searchEnum = oidCtx.search(groupContext,"(cn="+m_parentName+")",ctls);
          // The new parent must exist below Groups and must differ from the group itself.
          if (!searchEnum.hasMore() || m_shortName.equals(m_parentName))
            throw new LbacException(m_msgBundle.getString("INVALID_PARENT_GROUP"));
        }
      }
        
      // The group found before the checks supplies the DN to modify.
      entry = (SearchResult)groupEnum.next();
      String groupDN = entry.getName()+","+groupContext;


      // REPLACE overwrites any previous parent; with --clearparent m_parentName is null and that
      // null is what the replacement carries.
      ModificationItem[] mods = new ModificationItem[1];
      mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, 
             new BasicAttribute("orclDBLSGroupParent",m_parentName));
      oidCtx.modifyAttributes(groupDN,mods);
    }
  }

 // -------------------------------------------
  
  // dropGroupLDAP
  
  public void dropGroupLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Deletes a group when neither it nor any descendant is used by a label or profile, then
    // unlinks the deleted group's direct children.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      // Relative DN, because getProfiles and getLabels append the admin context themselves.
      String policyDN = entry.getName();

      // -----------------------------------------------------------------
      // first get list of labels and profiles
      // -----------------------------------------------------------------

      getProfiles(oidCtx, policyDN, false);
      getLabels(oidCtx,policyDN);

      // Full DN of the Groups container, used both as search base and as the base for expandGroup.
      String groupDN = "cn=Groups,"+policyDN+","+m_adminContext;
      if (groupDN != null) {
        // group must already exist
        searchEnum = oidCtx.search(groupDN,
          "(&(cn="+m_shortName+")(objectClass=orclDBLSLabelComponent))", ctls);
        // The group to drop must exist; its relative name is completed with the container DN.
        if (!searchEnum.hasMore())
          throw new LbacException(m_msgBundle.getString("INVALID_SHORT_NAME"));
        entry = (SearchResult)searchEnum.next();
        policyDN = entry.getName()+","+groupDN;

        // the group can be deleted only if neither it nor any of its
        // subgroups is in use
        expandGroup(oidCtx,groupDN,m_shortName);

        // Tested with the whole expanded list, so a label that uses only a child group still
        // blocks the drop of its parent. For example, dropping A where B has parent A fails if any
        // label contains B.
        if (componentInUse(m_listOfLabels,m_expandedGroups,"group"))
          throw new LbacException(m_msgBundle.getString("GROUP_IN_USE"));


        // The group entry is deleted before its children are unlinked; the search below finds them
        // by the stored parent name, not by the deleted entry.
        oidCtx.destroySubcontext(policyDN);

        // remove the parent reference from the child groups
        searchEnum = oidCtx.search(groupDN,
          "(&(orclDBLSGroupParent="+m_shortName+")(objectClass=orclDBLSLabelComponent))", ctls);
        // Each direct child loses the parent value that named the dropped group; grandchildren
        // keep their own parent links to those children.
        while(searchEnum.hasMore()) {
          entry = (SearchResult)searchEnum.next();
          policyDN = entry.getName()+","+groupDN;
          ModificationItem[] mods = new ModificationItem[1];
          // REMOVE_ATTRIBUTE with a value removes only that value of orclDBLSGroupParent.
          mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, 
            new BasicAttribute("orclDBLSGroupParent",m_shortName));
          oidCtx.modifyAttributes(policyDN,mods);
        }

      }
    }
  }
  
 // -------------------------------------------
  
  // createLabelLDAP
  
  public void createLabelLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Creates one label entry whose cn is the numeric tag and whose orclDBLSFullName is the
    // normalised label text built from the policy's current levels, compartments and groups.
    NamingEnumeration searchEnum;
    BasicAttributes attr = null;
    SearchResult entry = null;
    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
    // m_shortName holds the label text from --value; this copy is replaced with the normalised
    // form before it is stored.
    String label = m_shortName;
    
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      validateParams(m_shortName);
      validateParams(m_numericTag);

      entry = (SearchResult)searchEnum.next();
      // Relative policy name, as required by tagInUse and getLabelComponents, which add the admin
      // context themselves.
      String policyName = entry.getName();

      // Label tags are checked as the LABEL kind, unlike the LABELCOMPONENT kind used for levels,
      // compartments and groups.
      checkTag(m_numericTag, LABEL);

      // -----------------------------------------------------------------
      // the tag must not already be used by another label
      // -----------------------------------------------------------------

      tagInUse(oidCtx,policyName);
        
      // -----------------------------------------------------------------
      // build label list of levels, compartments and groups by tag number 
      // -----------------------------------------------------------------
      getLabelComponents(oidCtx,policyName);

      // saveLabel works on the components gathered by getLabelComponents, so that call must come
      // first; reconstructLabel then yields the text that is stored and compared.
      saveLabel(m_shortName);
      label = reconstructLabel(m_shortName);

      // check if the label exists
      String labelContext = "cn=Labels,"+entry.getName()+","+m_adminContext;
      // The duplicate check uses the normalised text, so two spellings that normalise to the same
      // label are treated as one.
      searchEnum = oidCtx.search(labelContext,
             "(orclDBLSFullName="+label+")", ctls);
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("DUPLICATE_LABEL"));

      // create the label
      attr = new BasicAttributes(/*case-ignore*/true);
      Attribute objectclass = new BasicAttribute("objectclass");
      objectclass.add("orclDBLSLabelComponent");
      attr.put(objectclass);
      attr.put("orclDBLSFullName",label);
      attr.put("orclDBLSNumericTag",m_numericTag);
      // The numeric tag is the RDN of the label entry, which is how alterLabelLDAP finds the label
      // again.
      String labelDN = "cn="+m_numericTag+","+labelContext;
      Context result = oidCtx.createSubcontext(labelDN,attr);
      result.close();

    }

  }
 // -------------------------------------------
  
  // alterLabelLDAP
  
  public void alterLabelLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Replaces the text of an existing label, found by its numeric tag, with the normalised form
    // of the new value.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
    String label = m_shortName;
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      validateParams(m_shortName);
      validateParams(m_numericTag);

      entry = (SearchResult)searchEnum.next();
      // Relative policy name for getLabelComponents, which appends the admin context itself.
      String policyName = entry.getName();


      // -----------------------------------------------------------------
      // build label list of levels, compartments and groups by tag number 
      // -----------------------------------------------------------------
      getLabelComponents(oidCtx,policyName);

      // The components must be loaded before the new value is saved and later rebuilt by
      // reconstructLabel.
      saveLabel(m_shortName);

      // the label with this tag must exist
      String policyDN = entry.getName()+","+m_adminContext;
      // The search runs across the whole policy subtree for a label-component entry whose cn is
      // the tag.
      searchEnum = oidCtx.search(policyDN,
        "(&(cn="+m_numericTag+")(objectClass=orclDBLSLabelComponent))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("INVALID_TAG"));
        
      entry = (SearchResult)searchEnum.next();
      String labelDN = entry.getName()+","+policyDN;

      // The normalised text both checks for duplicates and becomes the new orclDBLSFullName.
      label = reconstructLabel(m_shortName);

      String labelContext = "cn=Labels,"+policyDN;
      // check duplicate
      searchEnum = oidCtx.search(labelContext,
             "(orclDBLSFullName="+label+")", ctls);
      // Any label in the policy that already has this normalised text blocks the change.
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("DUPLICATE_LABEL"));

      ModificationItem[] mods = new ModificationItem[1];
      mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, 
             new BasicAttribute("orclDBLSFullName",label));
      oidCtx.modifyAttributes(labelDN,mods);
    }
  }

 // -------------------------------------------
  
  // dropLabelLDAP
  
  public void dropLabelLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Deletes the label whose stored text equals the --value given.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      String policyDN = entry.getName()+","+m_adminContext;


      // check if the label exists
      searchEnum = oidCtx.search(policyDN,
        "(&(orclDBLSFullName="+m_shortName+")(objectClass=orclDBLSLabelComponent))", ctls);
      // The value is compared as typed, without the normalisation applied when labels are created
      // or altered.
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("INVALID_LABEL_VALUE"));
        
      entry = (SearchResult)searchEnum.next();
      String labelDN = entry.getName()+","+policyDN;

      // The label's DN comes from its relative name under the policy DN.
      oidCtx.destroySubcontext(labelDN);
    }
  }  
 // -------------------------------------------
  
  // createProfileLDAP
  
  public void createProfileLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Creates a profile holding five labels, privileges or both, filling missing labels from
    // defaults when a max read label is given.
    NamingEnumeration searchEnum;
    BasicAttributes attr = null;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    String maxReadLabel = null;
    String maxWriteLabel = null;
    String minWriteLabel = null;
    String defReadLabel = null;
    String defRowLabel = null;
    // Only the policy options are returned by these controls, which also serve the duplicate
    // check; they are switched to tag and cn later for the level search.
    ctls.setReturningAttributes(new String[]{"orclDBLSPolicyOptions"});
    String policyOptions = null;

    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      // -----------------------------------------------------------------
      // first check if this is a valid policy name
      // -----------------------------------------------------------------
      searchEnum = oidCtx.search(m_adminContext, 
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      // -----------------------------------------------------------------
      // next, build label list of levels, compartments and groups by tag number 
      // -----------------------------------------------------------------
      entry = (SearchResult)searchEnum.next();
      // Relative policy name, used for getLabelComponents and to build the container DNs below.
      String policyName = entry.getName();

      // The components must be loaded before saveLabel can check the five labels.
      getLabelComponents(oidCtx,policyName);

      saveLabel(m_maxReadLabel);
      saveLabel(m_maxWriteLabel);
      saveLabel(m_minWriteLabel);
      saveLabel(m_defReadLabel);
      saveLabel(m_defRowLabel);

      // Privileges are passed on only when given; a profile may have privileges and no labels.
      if (m_privileges != null)
        savePrivileges(m_privileges);

      String profileContext = "cn=Profiles,"+policyName+","+m_adminContext;

      // Only orclDBLSPolicyOptions was requested, so the loop leaves that value, or null if the
      // policy has none.
      NamingEnumeration ne = entry.getAttributes().getAll();
      while (ne.hasMore()) {
        Attribute attribute = (Attribute)ne.next();
        policyOptions = (String)attribute.get();
      }

      alterOptions(policyOptions,false);

      // check duplicates
      searchEnum = oidCtx.search(profileContext,
             "(&"+
               "(cn="+m_profileName+")"+
               "(objectClass=orclDBLSProfile)"+
             ")", ctls);
      // A profile with the same cn under Profiles blocks creation.
      if (searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("PROFILE_ALREADY_EXISTS"));


      // Defaults and the combined label check apply only when a max read label was given; without
      // one the label attributes are left out of the profile.
      if (m_maxReadLabel != null) {
        // set up label defaults

          if (m_maxWriteLabel == null)
            m_maxWriteLabel = m_maxReadLabel;

          // With no minimum write label, the level with the lowest numeric tag is used instead.
          if (m_minWriteLabel == null) {
            // use the level with the lowest tag as minimum write label
            Attributes resultAttrs = null;
            String levelContext = "cn=Levels,"+policyName+","+m_adminContext;
            // The controls now return only the tag and cn of each level.
            ctls.setReturningAttributes(new String[]{"orclDBLSNumericTag","cn"});
            searchEnum = oidCtx.search(levelContext,"(objectClass=orclDBLSLabelComponent)",ctls);

            String tempTag = null;
            String tempLevel = null;
            // Maps each level's tag text to its short name, one pair per level.
            Hashtable<String, String> hTable = new Hashtable<String, String>();
            while (searchEnum.hasMore()) {
              resultAttrs = ((SearchResult)searchEnum.next()).getAttributes();
              tempTag = null;
              tempLevel = null;
              NamingEnumeration ne1 = resultAttrs.getAll();
              while (ne1.hasMore()) {
                Attribute attribute = (Attribute)ne1.next();
                // Attribute IDs are compared with equals against the all-lower-case spelling, so
                // this relies on the directory returning the names in lower case.
                if (attribute.getID().equals("orcldblsnumerictag")) {
                  tempTag = (String)attribute.get();
                }
                else if (attribute.getID().equals("cn"))
                  tempLevel = (String)attribute.get();

                // A pair is stored as soon as both the tag and the cn of the current level have
                // been seen.
                if (tempTag != null && tempLevel != null)
                  hTable.put(tempTag, tempLevel);
              }
            }

            // now sort tags
            Integer tags[] = new Integer[hTable.size()];
            // Fills the array with the tags parsed as integers so they sort numerically.
            int i = 0;
            Enumeration<String> keys = hTable.keys();
            while (keys.hasMoreElements()) {
              // Parsing matters for the order: the tags "10", "100" and "20" sort as 10, 20, 100,
              // whereas as strings "100" would come before "20".
              tags[i] = Integer.valueOf(keys.nextElement());
              i++;
            }

            Arrays.sort(tags);

            // The level with the smallest tag becomes a label with no compartments or groups; a
            // level L with the lowest tag 10 gives "L::".
            m_minWriteLabel = hTable.get(tags[0].toString())+"::";
          }

          // The default read label falls back to the maximum read label.
          if (m_defReadLabel == null)
            m_defReadLabel = m_maxReadLabel;

          // The default row label is derived from the default read and maximum write labels
          // through generateWriteLabel.
          if (m_defRowLabel == null)
            m_defRowLabel = generateWriteLabel(m_defReadLabel, m_maxWriteLabel);

        // All five labels, including the defaults just filled in, are checked together before
        // anything is written.
        checkLabels(m_maxReadLabel,
                    m_maxWriteLabel,
                    m_minWriteLabel,
                    m_defReadLabel,
                    m_defRowLabel);
      }

      // -----------------------------------------------------------------
      // format labels
      // -----------------------------------------------------------------
      maxReadLabel = reconstructLabel(m_maxReadLabel);
      // Each label is rebuilt into the normalised text that is written to the profile.
      maxWriteLabel = reconstructLabel(m_maxWriteLabel);
      minWriteLabel = reconstructLabel(m_minWriteLabel);
      defReadLabel = reconstructLabel(m_defReadLabel);
      defRowLabel = reconstructLabel(m_defRowLabel);

      // -----------------------------------------------------------------
      // all valid, now create the profile
      // -----------------------------------------------------------------
      attr = new BasicAttributes(/*case-ignore*/true);
      Attribute objectclass = new BasicAttribute("objectclass");
      objectclass.add("orclDBLSProfile");
      attr.put(objectclass);

      // At least labels or privileges must be present; a profile with neither is rejected with
      // INVALID_PROFILE.
      if (maxReadLabel != null || m_privileges != null) {
        if (maxReadLabel != null) {
          // The five label attributes are written together, which is why describeProfileLDAP tests
          // only orclDBLSMaxRead before printing all five.
          attr.put("orclDBLSMaxRead",maxReadLabel);
          attr.put("orclDBLSMaxWrite",maxWriteLabel);
          attr.put("orclDBLSMinWrite",minWriteLabel);
          attr.put("orclDBLSDefRead",defReadLabel);
          attr.put("orclDBLSDefRow",defRowLabel);
        }

        if (m_privileges != null)
          attr.put("orclDBLSPrivs",m_privileges);

        // The profile is placed under cn=Profiles with its name as cn.
        Context result = oidCtx.createSubcontext("cn="+m_profileName+","+profileContext,attr);
        result.close();
      }
      else
        throw new LbacException(m_msgBundle.getString("INVALID_PROFILE"));
    }

  }

 // -------------------------------------------
  
  // listProfileLDAP
  
  public void listProfileLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Prints the name of every profile of a policy, one per line.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      // Despite the name, this is the policy DN; the subtree search below reaches the profiles
      // inside its Profiles container.
      String profileContext = entry.getName()+","+m_adminContext;
      // now list profile names

      searchEnum = oidCtx.search(profileContext,"(objectClass=orclDBLSProfile)",ctls);
      String name = null;
      while(searchEnum.hasMore()) {
        entry = (SearchResult)searchEnum.next();
        name = entry.getName();
        // The profile's name is cut from its relative DN between the first '=' and the first
        // comma, so cn=P1,cn=Profiles gives P1.
        name = name.substring(name.indexOf("=")+1,name.indexOf(","));
        System.out.println(name);
      }
    }
  }

 // -------------------------------------------
  
  // describeProfileLDAP
  
  public void describeProfileLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Prints the labels, privileges and member DNs of one profile.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      String profileContext = entry.getName()+","+m_adminContext;

      searchEnum = oidCtx.search(profileContext,"(&(cn="+m_profileName+")(objectClass=orclDBLSProfile))"
                                         ,ctls);
      if (!searchEnum.hasMore()) {
        throw new LbacException(m_msgBundle.getString("PROFILE_NOT_FOUND"));
      }

      SearchResult profileEntry = (SearchResult)searchEnum.next();

      Attributes attrs = profileEntry.getAttributes();
      // The max read label is present only when createProfileLDAP wrote all five label attributes,
      // so its presence decides whether the five label lines are printed.
      Attribute maxReadLabel = attrs.get("orcldblsmaxread");

      // print labels here
      if (maxReadLabel != null) {
        System.out.println(m_msgBundle.getString("MAXREAD_LABEL")+maxReadLabel.get());
        Attribute maxWriteLabel = attrs.get("orcldblsmaxwrite");
        System.out.println(m_msgBundle.getString("MAXWRITE_LABEL")+maxWriteLabel.get());
        Attribute minWriteLabel = attrs.get("orcldblsminwrite");
        System.out.println(m_msgBundle.getString("MINWRITE_LABEL")+minWriteLabel.get());
        Attribute defReadLabel = attrs.get("orcldblsdefread");
        System.out.println(m_msgBundle.getString("DEFREAD_LABEL")+defReadLabel.get());
        Attribute defRowLabel = attrs.get("orcldblsdefrow");
        System.out.println(m_msgBundle.getString("DEFROW_LABEL")+defRowLabel.get());
      }

      // print privileges here
      Attribute privs = attrs.get("orcldblsprivs");
      // Privileges are printed only when the profile has them.
      if (privs != null) 
        System.out.println(m_msgBundle.getString("PRIVILEGES")+privs.get());

      // print users here
      Attribute uniqueMember = attrs.get("uniquemember");
      NamingEnumeration nu;
      // Each uniqueMember value is printed on its own line; a profile without members prints no
      // such lines.
      if (uniqueMember != null) {
        nu = uniqueMember.getAll();
        String value = null;
        while (nu.hasMore()) {
          value = (String)nu.next();
          System.out.println(m_msgBundle.getString("UNIQUEMEMBER")+value);
        }
      }
    }
  }

 // -------------------------------------------
  
  // addUserLDAP
  
  public void addUserLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Adds a user DN as a uniqueMember of a profile after checking that the user entry exists.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      // The policy DN, used as the base for finding the profile below.
      String profileContext = entry.getName()+","+m_adminContext;

      // The DN is validated before it is used as a search base and attribute value.
      validateParams(m_userDN);

      // check if profile exists
      searchEnum = oidCtx.search(profileContext,"(&(cn="+m_profileName+")(objectClass=orclDBLSProfile))",ctls);
      // The profile must exist inside the policy.
      if (!searchEnum.hasMore()) {
        throw new LbacException(m_msgBundle.getString("PROFILE_NOT_FOUND"));
      }

      SearchResult profileEntry = (SearchResult)searchEnum.next();
      // The profile's relative name plus the policy DN gives the entry to modify.
      profileContext = profileEntry.getName()+","+profileContext;

      //-----------------------------------------------
      // the user entry must exist
      //-----------------------------------------------
      ctls.setSearchScope(SearchControls.OBJECT_SCOPE);
      // Object scope tests the user's own entry. A DN that does not exist raises
      // NameNotFoundException, and an entry without the orcluser class gives an empty result; both
      // are reported as USER_NOT_FOUND.
      try {
        searchEnum = oidCtx.search(m_userDN,"(objectClass=orcluser)",ctls);
        if (!searchEnum.hasMore()) {
          throw new LbacException(m_msgBundle.getString("USER_NOT_FOUND"));
        }
      } catch(NameNotFoundException nme) {
        throw new LbacException(m_msgBundle.getString("USER_NOT_FOUND"));
      }

      // add the user to the profile
      try {
        // ADD_ATTRIBUTE adds one value and leaves existing members in place.
        ModificationItem[] mods = new ModificationItem[1];
        mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, 
               new BasicAttribute("uniqueMember", m_userDN));
        oidCtx.modifyAttributes(profileContext,mods);
      } catch (AttributeInUseException aie) {
        throw new LbacException(m_msgBundle.getString("USER_ALREADY_EXISTS"));
      }
    }
  }

 // -------------------------------------------
  
  // dropUserLDAP
  
  public void dropUserLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Removes a user DN from the uniqueMember values of a profile.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);


      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      // The policy DN, used as the base for finding the profile below.
      String profileContext = entry.getName()+","+m_adminContext;

      validateParams(m_userDN);
      // check if profile exists
      searchEnum = oidCtx.search(profileContext,"(&(cn="+m_profileName+")(objectClass=orclDBLSProfile))",ctls);
      if (!searchEnum.hasMore()) {
        throw new LbacException(m_msgBundle.getString("PROFILE_NOT_FOUND"));
      }

      SearchResult profileEntry = (SearchResult)searchEnum.next();
      profileContext = profileEntry.getName()+","+profileContext;

      // No check is made that the user entry exists; only the membership value is removed.
      try {
        ModificationItem[] mods = new ModificationItem[1];
        mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, 
               new BasicAttribute("uniqueMember", m_userDN));
        oidCtx.modifyAttributes(profileContext,mods);
      } catch (NoSuchAttributeException se) {
        throw new LbacException(m_msgBundle.getString("USER_NOT_FOUND"));
      }
    }
  }


 // -------------------------------------------
  
  // dropProfileLDAP
  
  public void dropProfileLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Deletes a profile after first removing every uniqueMember value from it.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    // Need two different SearchControls here
    SearchControls ctls = new SearchControls();
    // The subtree controls find the policy and the profile; the object-scope controls read the
    // members of the profile entry alone.
    SearchControls ctls1 = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
    ctls1.setSearchScope(SearchControls.OBJECT_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);


      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      // The policy DN, used as the base for finding the profile below.
      String profileContext = entry.getName()+","+m_adminContext;

      // check if profile exists
      searchEnum = oidCtx.search(profileContext,"(&(cn="+m_profileName+")(objectClass=orclDBLSProfile))",ctls);
      if (!searchEnum.hasMore()) {
        throw new LbacException(m_msgBundle.getString("PROFILE_NOT_FOUND"));
      }

      SearchResult profileEntry = (SearchResult)searchEnum.next();
      profileContext = profileEntry.getName()+","+profileContext;

      // remove all members of the profile first
      ctls1.setReturningAttributes(new String[]{"uniqueMember"});
      // The filter matches only when the profile has at least one member, so a profile without
      // members skips straight to deletion.
      searchEnum = oidCtx.search(profileContext,"(uniqueMember=*)",ctls1);
      
      if (searchEnum.hasMore()) {
        SearchResult pEntry = (SearchResult)searchEnum.next();
        Attributes attrs = pEntry.getAttributes();

        Attribute uniqueMember1 = attrs.get("uniqueMember");
        NamingEnumeration ne = uniqueMember1.getAll();
        // Each member is removed with its own modification, one value at a time.
        while (ne.hasMore()) {
          String member = (String)ne.next();
          ModificationItem[] mods = new ModificationItem[1];
          mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, 
             new BasicAttribute("uniqueMember", member));
          oidCtx.modifyAttributes(profileContext,mods);
        }
      }
      // The profile entry is deleted after its members are gone.
      oidCtx.destroySubcontext(profileContext);
    }
  }



 // -------------------------------------------
  
  // auditLDAP
  
  public void auditLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Enables auditing on each named option of the policy and sets its type and success values.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);


      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      // The AuditOptions container of the matched policy, as a full DN.
      String auditContext = "cn=AuditOptions,"+entry.getName()+","+m_adminContext;

      // The options, types and success text are all checked before any entry is modified.
      validateParams(getAuditOptions());
      validateParams(getAuditOptionTypes());
      validateParams(getAuditSuccessTypes());
      String[] options = getAuditOptions();

      // Each option name selects its entry directly: the option SET gives
      // cn=SET,cn=AuditOptions,<policy DN>, one of the four entries created with the policy.
      for (int i =0 ; i< options.length ; i++) {
        String optionName = options[i];
        String auditOptionDN= "cn="+optionName+","+auditContext;

        // The enable flag, type and success values are replaced in one modification, which the
        // directory applies to the entry as a whole.
        ModificationItem[] mods = new ModificationItem[3];
        mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, 
          new BasicAttribute("orclDBLSAuditEnable","TRUE"));
        mods[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, 
          new BasicAttribute("orclDBLSAuditOptionType",getAuditOptionTypes()));
        mods[2] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, 
          new BasicAttribute("orclDBLSAuditOptionSuccess",getAuditSuccessTypes()));
        oidCtx.modifyAttributes(auditOptionDN,mods);
      }
    }
  }
      
 // -------------------------------------------
  
  // noAuditLDAP
  
  public void noAuditLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Disables auditing on each named option of the policy.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);


      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));
        
      entry = (SearchResult)searchEnum.next();
      String auditContext = "cn=AuditOptions,"+entry.getName()+","+m_adminContext;

      // The option names are checked before they are used in DNs.
      validateParams(getAuditOptions());
      String[] options = getAuditOptions();

      for (int i =0 ; i< options.length ; i++) {
        String optionName = options[i];
        String auditOptionDN= "cn="+optionName+","+auditContext;

        // Only orclDBLSAuditEnable is replaced; type and success keep their last values, so a
        // later audit sets them again.
        ModificationItem[] mods = new ModificationItem[1];
        mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, 
          new BasicAttribute("orclDBLSAuditEnable","FALSE"));
        oidCtx.modifyAttributes(auditOptionDN,mods);
      }
    }

  }

 // -------------------------------------------
  
  // addAdminLDAP
  
  public void addAdminLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Adds a DN to the policy's Admins group after checking that an orcluser entry exists for it.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      // The Admins group created with the policy.
      String adminsDN = "cn=Admins,"+entry.getName()+","+m_adminContext;

      validateParams(m_userDN);
      // the user must exist as an entry

      ctls.setSearchScope(SearchControls.OBJECT_SCOPE);
      // As in addUserLDAP, a missing entry and an entry without the orcluser class are both
      // reported as USER_NOT_FOUND.
      try {
        searchEnum = oidCtx.search(m_userDN,"(objectClass=orcluser)",ctls);
        if (!searchEnum.hasMore()) {
          throw new LbacException(m_msgBundle.getString("USER_NOT_FOUND"));
        }
      } catch(NameNotFoundException nme) {
        throw new LbacException(m_msgBundle.getString("USER_NOT_FOUND"));
      }


      try {
        ModificationItem[] mods = new ModificationItem[1];
        mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, 
               new BasicAttribute("uniqueMember", m_userDN));
        oidCtx.modifyAttributes(adminsDN,mods);
      } catch (AttributeInUseException aie) {
        throw new LbacException(m_msgBundle.getString("USER_ALREADY_ADMIN"));
      }
    }
  }

 // -------------------------------------------
  
  // dropAdminLDAP
  
  public void dropAdminLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Removes a DN from the policy's Admins group.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      searchEnum = oidCtx.search(m_adminContext,
        "(&(cn="+getPolicyName()+")(objectClass=orclDBLSPolicy))", ctls);
      if (!searchEnum.hasMore())
        throw new LbacException(m_msgBundle.getString("POLICY_NOT_FOUND"));

      entry = (SearchResult)searchEnum.next();
      String adminsDN = "cn=Admins,"+entry.getName()+","+m_adminContext;

      validateParams(m_userDN);

      // Removing a DN that is not a member raises NoSuchAttributeException, reported as
      // USER_NOT_FOUND.
      try {
        ModificationItem[] mods = new ModificationItem[1];
        mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, 
               new BasicAttribute("uniqueMember", m_userDN));
        oidCtx.modifyAttributes(adminsDN,mods);
      } catch (NoSuchAttributeException se) {
        throw new LbacException(m_msgBundle.getString("USER_NOT_FOUND"));
      }
    }
  }

  // -------------------------------------------
  
  // addPolCreatorLDAP
  
  public void addPolCreatorLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Adds a user DN to the PolicyCreators group below the LabelSecurity container; no policy is
    // involved.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      
    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      // When no LabelSecurity entry is found the method returns without a change or an error.
      searchEnum = oidCtx.search(m_adminContext,"cn=LabelSecurity",ctls);
      if (searchEnum.hasMore()) {
        entry = (SearchResult)searchEnum.next();
        // The PolicyCreators group is addressed directly under cn=Policies of the LabelSecurity
        // entry found.
        String policyCreatorsDN = "cn=PolicyCreators,cn=Policies,"+entry.getName()+","+m_adminContext;
        
        validateParams(m_userDN);
        // the user must exist as an entry

        ctls.setSearchScope(SearchControls.OBJECT_SCOPE);
        try {
          // As in addUserLDAP, the user must exist as an orcluser entry.
          searchEnum = oidCtx.search(m_userDN,"(objectClass=orcluser)",ctls);
          if (!searchEnum.hasMore()) {
            throw new LbacException(m_msgBundle.getString("USER_NOT_FOUND"));
          }
        } catch(NameNotFoundException nme) {
          throw new LbacException(m_msgBundle.getString("USER_NOT_FOUND"));
        }


        try {
          ModificationItem[] mods = new ModificationItem[1];
          mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, 
                 new BasicAttribute("uniqueMember", m_userDN));
          oidCtx.modifyAttributes(policyCreatorsDN,mods);
        } catch (AttributeInUseException aie) {
          throw new LbacException(m_msgBundle.getString("USER_ALREADY_POLCREATOR"));
        }
      }
    }
  }

 // -------------------------------------------
  
  // dropPolCreatorLDAP
  
  public void dropPolCreatorLDAP(DirContext oidCtx) throws LbacException, NamingException {

    // Removes a user DN from the PolicyCreators group.
    NamingEnumeration searchEnum;
    SearchResult entry = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);

    if (oidCtx != null) {
      if (m_adminContext.equals(""))
        m_adminContext = getDefaultSubscriber(oidCtx);

      // When no LabelSecurity entry is found the method returns without a change or an error.
      searchEnum = oidCtx.search(m_adminContext,"cn=LabelSecurity",ctls);
      if (searchEnum.hasMore()) {
        entry = (SearchResult)searchEnum.next();
        String policyCreatorsDN = "cn=PolicyCreators,cn=Policies,"+entry.getName()+","+m_adminContext;

        validateParams(m_userDN);

        try {
          ModificationItem[] mods = new ModificationItem[1];
          mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, 
                 new BasicAttribute("uniqueMember", m_userDN));
          // Removing a DN that is not a member raises NoSuchAttributeException, reported as
          // USER_NOT_FOUND.
          oidCtx.modifyAttributes(policyCreatorsDN,mods);
        } catch (NoSuchAttributeException se) {
          throw new LbacException(m_msgBundle.getString("USER_NOT_FOUND"));
        }
      }

    }
  }

 //---------------------------
  /*
   * Make certain that no other label uses the same tag
   */
 
  private void tagInUse(DirContext oidCtx, String policyName) 
  throws LbacException, NamingException {

    NamingEnumeration searchEnum = null;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);

    // Dropping the first RDN of the relative policy name moves the base up to the Policies
    // container, so every policy's labels are searched; cn=P1,cn=Policies,cn=LabelSecurity,...
    // becomes cn=Policies,cn=LabelSecurity,... plus the admin context.
    String searchBase = policyName.substring(policyName.indexOf(",")+1)+","+m_adminContext;
    searchEnum = oidCtx.search(searchBase, 
      "(orclDBLSNumericTag="+m_numericTag+")",ctls);
    // Levels, compartments and groups may share the tag; only a match inside some policy's Labels
    // container counts.
    while (searchEnum.hasMore()) {
      SearchResult entry = (SearchResult)searchEnum.next();
      String foundName = entry.getName();
      // Result names are relative to the Policies container, so a label appears as
      // cn=15,cn=Labels,cn=P2 and matches, while a level cn=L,cn=Levels,cn=P2 does not.
      if (foundName.indexOf("cn=Labels,cn=")>=0) 
        throw new LbacException(m_msgBundle.getString("TAG_ALREADY_IN_USE"));
    }
  }

 //---------------------------


  private void getLabels(DirContext oidCtx, String policyName) throws LbacException, NamingException {


    NamingEnumeration searchEnum = null;
    Attribute attribute;
    Attributes resultAttrs;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);

    // Expects the policy name relative to the admin context, which is added here.
    String searchBase = "cn=Labels,"+policyName+","+m_adminContext;
    // Only the full name of each label is requested, so every attribute in the results is an
    // orclDBLSFullName.
    ctls.setReturningAttributes(new String[]{"orclDBLSFullName"});
    searchEnum = oidCtx.search(searchBase, "(objectClass=orclDBLSLabelComponent)",ctls);
    while (searchEnum.hasMore()) {

      resultAttrs = ((SearchResult)searchEnum.next()).getAttributes();
      NamingEnumeration ne1 = resultAttrs.getAll();
      while (ne1.hasMore()) {
        attribute = (Attribute)ne1.next();
        // The first value of the attribute is appended; nothing in the vector is replaced or
        // removed.
        m_listOfLabels.addElement(attribute.get());
      } 
    } 
  }

 //---------------------------


  private void getProfiles(DirContext oidCtx, String policyName, boolean levelDelete) throws LbacException, NamingException {


    NamingEnumeration searchEnum = null;
    Attribute attribute;
    Attributes resultAttrs;

    SearchControls ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);

    // The range bounds start at 0 and are declared outside the loop, so a profile without a max
    // read or min write label keeps the bounds from the profile before it.
    int maxReadTag = 0;
    int minWriteTag = 0;
    int levelTag = 0;
    // Expects the policy name relative to the admin context, which is added here.
    String searchBase = "cn=Profiles,"+policyName+","+m_adminContext;
    // Only the five label attributes of each profile are requested.
    ctls.setReturningAttributes(new String[]{"orclDBLSMaxRead", 
                                             "orclDBLSMaxWrite",
                                             "orclDBLSMinWrite",
                                             "orclDBLSDefRead",
                                             "orclDBLSDefRow"});
    // The search is issued before searchBase and the returned attributes are changed in the loop,
    // so later changes do not affect the profile results.
    searchEnum = oidCtx.search(searchBase, "(objectClass=orclDBLSProfile)",ctls);
    while (searchEnum.hasMore()) {

      resultAttrs = ((SearchResult)searchEnum.next()).getAttributes();
      NamingEnumeration ne1 = resultAttrs.getAll();
      while (ne1.hasMore()) {
        attribute = (Attribute)ne1.next();
        // Every label value of every profile is collected, whether or not a level is being
        // dropped.
        m_listOfLabels.addElement(attribute.get());
        // During a level drop, the max read and min write labels give the top and bottom of each
        // profile's level range.
        if (levelDelete && 
            (attribute.getID().equals("orcldblsmaxread")  ||
             attribute.getID().equals("orcldblsminwrite"))) {

          // the level is the part of the label before the first colon
          int colonIndex = ((String)(attribute.get())).indexOf(":");
          // The level is the text before the first colon: "L2:C1:G1" gives "L2".
          String levelName = ((String)(attribute.get())).substring(0,colonIndex);

          // From here on searchBase points at the Levels container, which the per-profile check
          // below also uses.
          searchBase = "cn=Levels,"+policyName+","+m_adminContext;
          ctls.setReturningAttributes(new String[]{"orclDBLSNumericTag"});

          // Only orclDBLSNumericTag is returned, so the first attribute of the first match is that
          // tag.
          NamingEnumeration ne2 = oidCtx.search(searchBase, "(cn="+levelName+")",ctls);
          if (ne2.hasMore()) {
            // The tag text is parsed into an int for the numeric range comparison.
            levelTag = Integer.valueOf((String)((Attribute)
              (((SearchResult)ne2.next()).getAttributes().getAll().next())).get()).intValue();
          }
          // The tag becomes the top of the range for the max read label and the bottom for the min
          // write label.
          if (attribute.getID().equals("orcldblsmaxread"))
            maxReadTag = levelTag;
          else
            minWriteTag = levelTag;
        }
      } 
      // After all attributes of one profile, the tag of the level being dropped is looked up for
      // the range test.
      if (levelDelete) {
        NamingEnumeration ne2 = oidCtx.search(searchBase, "(cn="+m_shortName+")",ctls);
        if (ne2.hasMore()) {
          levelTag = Integer.valueOf((String)((Attribute)
            (((SearchResult)ne2.next()).getAttributes().getAll().next())).get()).intValue();
        }

        // the level lies within the range of a profile
        if (levelTag <= maxReadTag && levelTag >=minWriteTag) {
          // A level strictly inside or on the edge of a profile's range is in use: with max read
          // tag 30 and min write tag 10, a level with tag 20 fails since 20 <= 30 and 20 >= 10,
          // while tag 40 passes this check.
          throw new LbacException(m_msgBundle.getString("LEVEL_IN_USE"));
        }
      }
    } 
  }

 //---------------------------

 private void getLabelComponents(DirContext oidCtx, String policyName) 
 throws LbacException, NamingException {
   // Holds the tag and name of the current entry; they are set while scanning its attributes and
   // handed on once per entry.
   String tempName = null;
   Integer tempTag = null;
   String searchBase = null;

   NamingEnumeration searchEnum = null;
   Attribute attribute;
   Attributes resultAttrs;

   SearchControls ctls = new SearchControls();
   ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);

   // The three component containers, searched in this order; each container name is passed along
   // so saveLabelComponent knows the kind of every entry.
   String containers[] = {"Levels",
                          "Compartments",
                          "Groups"};

   for (int j=0;j<containers.length;j++) {
   
     // Expects the policy name relative to the admin context, which is added here.
     searchBase = "cn="+containers[j]+","+policyName+","+m_adminContext;
     // One-level scope limits each search to the direct children of the container.
     ctls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
     ctls.setReturningAttributes(new String[]{"cn","orclDBLSNumericTag"});

     searchEnum = oidCtx.search(searchBase, "(objectClass=orclDBLSLabelComponent)",ctls);

     while (searchEnum.hasMore()) {
       resultAttrs = ((SearchResult)searchEnum.next()).getAttributes();
       NamingEnumeration ne1 = resultAttrs.getAll();
       while (ne1.hasMore()) {
         attribute = (Attribute)ne1.next();
         // IDs are compared against the all-lower-case spelling; the tag text is turned into an
         // Integer.
         if (attribute.getID().equals("orcldblsnumerictag"))
           tempTag = new Integer((String)attribute.get());
         // Names are upper-cased, so components are stored in one case whatever case they were
         // created in.
         if (attribute.getID().equals("cn"))
           tempName = new String(((String)attribute.get()).toUpperCase());
       }
       // One call per component entry with its tag, upper-cased short name and container name.
       saveLabelComponent(tempTag, tempName, containers[j]);
     }
   }
 }

 //---------------------------

 private void expandGroup(DirContext oidCtx, String groupContext, String groupName) 
 throws LbacException, NamingException {

   // Depth-first walk over orclDBLSGroupParent links that adds the named group and all its
   // descendants to m_expandedGroups.
   NamingEnumeration ne = null;
   SearchControls   ctls = new SearchControls();
    
   ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);

   // A group already in the list is skipped, which keeps a parent cycle from recursing forever and
   // avoids handling a group twice.
   if (m_expandedGroups.contains(groupName))
     return;
   // The group is recorded before its children are searched, so a child naming it again is stopped
   // by the check above.
   m_expandedGroups.addElement(groupName);
   String searchBase = groupContext;

   // Only the cn of each child is needed for the recursive call.
   ctls.setReturningAttributes(new String[]{"cn"});

   // collect the child groups recursively
   ne = oidCtx.search(searchBase, "(orclDBLSGroupParent="+groupName+")",ctls);

     // Each child's cn is expanded in turn: with A the parent of B and B the parent of C,
     // expanding A leaves A, B and C in the list, in that order.
     while (ne.hasMore()) {
       NamingEnumeration ne1 = ((SearchResult)ne.next()).getAttributes().getAll();
       while (ne1.hasMore()) {
         expandGroup(oidCtx,groupContext,(String)((Attribute)ne1.next()).get());
       }
     }
 }

}
