package oracle.security.ols.policy;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *  An OracleOLS policy contains a unique name, policy option, column name,
 *  audit options, and labels, compartments, and group sets which make up the
 *  policy.
 *<p>
 */
public abstract class policy
{
  private ResourceBundle m_msgBundle = null;
  private String m_policyName = null;
  private String m_columnName;
  private String m_packageName = null;
  private String m_policyOptions;
  private String m_auditOptions = null;
  private String m_auditOptionTypes;
  private String m_auditSuccessTypes;
  private static String []m_validOptions = {"LABEL_DEFAULT", "LABEL_UPDATE",
              "CHECK_CONTROL", "READ_CONTROL", "WRITE_CONTROL",
              "INSERT_CONTROL", "DELETE_CONTROL", "UPDATE_CONTROL",
              "ALL_CONTROL", "NO_CONTROL", "INVERSE_GROUP", "HIDE"};
  private static String []m_validPrivs = {"READ",  "FULL",  "COMPACCESS",
                                          "PROFILE_ACCESS", "WRITEUP",
                                          "WRITEDOWN", "WRITEACROSS"};
  /**
   * These tables are static, so every policy instance shares them, and constructing any policy
   * empties them for all instances.
   */
  private  static Hashtable m_levels;
  private  static Hashtable m_comps;
  private  static Hashtable m_groups;
  private static String [] m_validAuditOptions = {"APPLY", "SET", "PRIVILEGES",
                                                  "REMOVE"};
  private static String [] m_validAuditOptionTypes = {"SESSION", "ACCESS"};
  private static String [] m_validAuditSuccessTypes = {"SUCCESSFUL",
                                                "NOT SUCCESSFUL", "BOTH"};
  public static String LABEL = "LABEL";
  public static String LABELCOMPONENT = "LABELCOMPONENT";

/**
 *  This is the constructor for the policy class.  It must be called with the
 *  predefined constructors in all subclasses.  The policy class cannot be
 *  instantiated.  The shared level, compartment and group tables are reset.
 */
public policy()
{
  // Resetting here means components saved through an earlier instance are lost once a new policy
  // is built.
  m_levels = new Hashtable();
  m_comps = new Hashtable();
  m_groups = new Hashtable();
  m_msgBundle = ResourceBundle.getBundle("oracle.security.ols.resources.LbacMsg", Locale.getDefault());
}


  /**
   *  This constructor constructs a policy object for a given client's locale.
   *  The shared level, compartment and group tables are reset.
   *
   *  @param    locale A Locale object for the client's locale.
   *
   */
public policy(Locale locale)
{
  m_levels = new Hashtable();
  m_comps = new Hashtable();
  m_groups = new Hashtable();
  m_msgBundle = ResourceBundle.getBundle("oracle.security.ols.resources.LbacMsg", locale);
}


  /***************************************************************************/
  /********************** Getters And Setters ********************************/
  /***************************************************************************/
  /**
   *  This sets the name of the policy to the provided string.
   *  <p>
   *
   *  @param    policyName The name of the OracleOLS policy.
   *
   */
  public void setPolicyName(String policyName)
  {
    m_policyName = policyName;
  }


  /**
   *  This retuns the name of the policy.
   *  <p>
   *
   *  @return    The OracleOLS policy name.
   *
   */
  public String getPolicyName()
  {
    return m_policyName;
  }


  /**
   *  This checks whether or not the provided string is a valid
   *  identifier.  A valid identifier must start with a letter followed by
   *  letters or digits, or any of the following symbols '_', '#', and '$'.
   *  <p>
   *
   *  @param    validString The string which is tested for validity.
   *
   */
  public boolean isValidIdentifier(String validString)
  {
    // Character.isLetter accepts any Unicode letter, not only ASCII letters.
    char identifier[] = validString.toCharArray();

     // An empty string is never an identifier.
     if (identifier.length == 0 || !Character.isLetter(identifier[0])) return false;
     for (int i = 1; i < validString.length(); i++)
        if (!Character.isLetterOrDigit(identifier[i]) &&
            identifier[i] != '_' && identifier[i] != '#' &&
            identifier[i] != '$') return false;

     return true;
  }


  /**
   *  This checks whether or not the provided string is a valid policy name.
   *  Valid policy names must be less than 31 characters.  Valid policy names
   *  must be valid identifiers.  A valid identifier must start with a letter
   *  followed by letters or digits, or any of the following symbols '_',
   *  '#', and '$'.
   *  <p>
   *
   *  @param    validPolicyName The name of the policyobject to test.
   *
   */
  public void isValidPolicyName(String validPolicyName) throws LbacException
  {
     // The limit is at most 30 characters, and it is checked before the identifier rule.
     if (validPolicyName == null || validPolicyName.length() > 30)
       throw new LbacException(m_msgBundle.getString("INVALID_POLICY_NAME"));

     if (!isValidIdentifier(validPolicyName))
       throw new LbacException(m_msgBundle.getString("INVALID_POLICY_NAME"));
  }


  /**
   *  This sets the column name which holds the OracleOLS labels.  This
   *  method will not check the column name.
   *  <p>
   *
   *  @param    columnName The name of the label column.
   *
   */
  public void setColumnName(String columnName)
  {
     m_columnName = columnName;
  }


  /**
   *  This retuns the column name which holds the OracleOLS labels.
   *  <p>
   *
   *  @return    The column name which holds the OracleOLS labels.
   *
   */
  public String getColumnName()
  {
     return m_columnName;
  }


  /**
   *  This checks whether or not the provided string is a valid column name.
   *  Valid column names must be less than 31 characters.  Valid column names
   *  must be valid identifiers.  A valid identifier must start with a letter
   *  followed by letters or digits, or any of the following symbols '_',
   *  '#', and '$'.
   *  <p>
   *
   *  @param    validColumnName The column name to test.
   *
   */
  public void isValidColumnName(String validColumnName) throws LbacException
  {
     if (validColumnName == null || validColumnName.length() > 30)
       throw new LbacException(m_msgBundle.getString("INVALID_COLUMN_NAME"));
   
     if (!isValidIdentifier(validColumnName))
       throw new LbacException(m_msgBundle.getString("INVALID_COLUMN_NAME"));
  }


  /**
   *  This sets the options in the OracleOLS policy.  The value must be a list
   *  of valid policy options.  In addition it will also do several type
   *  checks.  These type checks include the following:<br>
   *  Check For No Controls - ALL_CONTROL and NO_CONTROL cannot be combined
   *                          with the other control options.<br>
   *  Check For Repeats - No options repeat.<br>
   *  Check For Valid Options - All options have to be valid.<br>
   *  <p>
   *
   *  @param policyOptions The comma separated list of policy options.
   *  @param isEnabled     If set, INVERSE_GROUP is not allowed in the list.
   *
   */
  public void alterOptions(String policyOptions, boolean isEnabled) throws LbacException
  {
     //INVERSE_GROUP is rejected when isEnabled is set
     if(isEnabled)
     {
       // This is a plain substring test made before any parsing. It rejects INVERSE_GROUP anywhere
       // in the text while isEnabled is set.
       if(policyOptions.indexOf("INVERSE_GROUP")!=-1)
          throw new LbacException(m_msgBundle.getString("INVALID_OPTIONS"));
     }

     // Validation runs before assignment, so a rejected list leaves the previous options in place.
     parseOptions(policyOptions);
     m_policyOptions = policyOptions;
  }


  /**
   *  This retuns the options for the OracleOLS policy.
   *  <p>
   *
   *  @return    The OracleOLS policy options.
   *
   */
  public String getOptions()
  {
     return m_policyOptions;
  }


  /**
   *  This retuns TRUE if the INVERSE_GROUP option is set, or FALSE if the
   *  INVERSE_GROUP option is not set.
   *  <p>
   *
   *  @return    TRUE if the INVERSE_GROUP option is set, FALSE if not
   *
   */
  public boolean inverseGroupEnabled()
  {
     // This reads the stored options string, so alterOptions must have succeeded at least once
     // before it is called. The test is a substring test.
     if (getOptions().indexOf("INVERSE_GROUP") != -1)
       return true;
     else
       return false;
  }


  /**
   *  This sets the package name for the OracleOLS policy.
   *  <p>
   *
   *  @param    packageName The package name for the OracleOLS policy.
   *
   */
  public void setPackageName(String packageName)
  {
     m_packageName = packageName;
  }


  /**
   *  This retuns the package name for the OracleOLS policy.
   *  <p>
   *
   *  @return    The package name for the OracleOLS policy.
   *
   */
  public String getPackageName()
  {
     return m_packageName;
  }


  /**
   *  This sets the Audit options for the OracleOLS policy.
   *  <p>
   *
   *  @param    auditOptions A list of OracleOLS policy audit settings.  This
   *              may include the words APPLY, SET, PRIVILEGES, and REMOVE.
   *
   */
  public void alterAuditOptions(String auditOptions) throws LbacException
  {
     // Validation upper-cases the input, but the original text is stored, so getAuditOptions
     // returns it in the case it was given.
     parseAuditOptions(auditOptions);

     m_auditOptions = auditOptions;
  }


  /**
   *  This retuns the OracleOLS policy Audit options set by the method,
   *  alterAuditOptions().  The options are returned in an array of strings.
   *  <p>
   *
   *  @return    A list of OracleOLS policy audit settings.  This may include
   *             the words APPLY, SET, PRIVILEGES, and REMOVE.
   *
   */
  public String []getAuditOptions()
  {
     // Requires alterAuditOptions to have succeeded first. The text is split on commas, so
     // "APPLY,SET" gives {"APPLY", "SET"}.
     int commaIndex = 0;
     String optionTemp = m_auditOptions;
     String []options = null;
     Vector optionVector = new Vector();

     while (commaIndex != -1)
     {
        String str = null;

        commaIndex = optionTemp.indexOf(",");

        if (commaIndex == -1)
          str = optionTemp;
        else
        {
          str = optionTemp.substring(0, commaIndex);
          optionTemp = optionTemp.substring(commaIndex + 1);
        }

        optionVector.addElement(str);
     }

     options = new String[optionVector.size()];
     optionVector.copyInto(options);

     return options;
  }


  /**
   *  This sets the OracleOLS policy Audit types(s).
   *  <p>
   *
   *  @param    auditOptionTypes The Audit options type to set.  Valid types
   *            include SESSION or ACCESS.
   *
   */
  public void alterAuditOptionTypes(String auditOptionTypes) throws LbacException
  {
     parseAuditOptionTypes(auditOptionTypes);

     m_auditOptionTypes = auditOptionTypes;
  }


  /**
   *  This retuns the OracleOLS policy Audit type(s) set by the method,
   *  alterAuditOptionTypes().
   *  <p>
   *
   *  @return    The Audit options type(s) set.  Valid types include SESSION
   *             or ACCESS.
   *
   */
  public String getAuditOptionTypes()
  {
     return m_auditOptionTypes;
  }


  /**
   *  This sets the OracleOLS policy Audit success types(s).
   *  <p>
   *
   *  @param    auditSuccessTypes The Audit success type to set.  Valid types
   *            include SUCCESSFUL, NOT SUCCESSFUL, or BOTH.
   *
   */
  public void alterAuditSuccessTypes(String auditSuccessTypes) throws LbacException
  {
     parseAuditSuccessTypes(auditSuccessTypes);

     m_auditSuccessTypes = auditSuccessTypes;
  }


  /**
   *  This retuns the OracleOLS policy Audit success type(s) set by the
   *  method, alterAuditSuccessTypes(). 
   *  <p>
   *
   *  @return    The Audit success type(s) set.  The valid types include
   *             SUCCESSFUL, NOT SUCCESSFUL, or BOTH.
   *
   */
  public String getAuditSuccessTypes()
  {
     return m_auditSuccessTypes;
  }


  /**
   *  This checks whether or not the provided string is a valid label or
   *  compartment short name.  Valid short names must be less than 31
   *  characters long.  Valid short names must be valid identifiers.  A
   *  valid identifier must start with a letter followed by letters or
   *  digits, or any of the following symbols '_', '#', and '$'.
   *  Spaces will be translated into underscores.
   *  <p>
   *
   *  @param    validShortName The short name of the label or compartment
   *            to check.
   *
   */
  public void isValidShortName(String validShortName) throws LbacException
  {
     String tempString = validShortName;

     // The length is measured before trimming, so leading and trailing spaces count toward the 30
     // characters.
     if (tempString == null || tempString.length() > 30)
       throw new LbacException(m_msgBundle.getString("INVALID_SHORT_NAME"));

     // Trimming and replacing spaces affect only this check. The caller's string is not changed,
     // so "TOP SECRET" passes as "TOP_SECRET".
     tempString = tempString.trim();
     tempString = tempString.replace(' ', '_');

     if (!isValidIdentifier(tempString))
       throw new LbacException(m_msgBundle.getString("INVALID_SHORT_NAME"));
  }


  /**
   *  This checks whether or not the provided string is a valid label or
   *  compartment long name.  Valid long names must be less than 81
   *  characters long.  Valid long names must be valid identifiers.  A
   *  valid identifier must start with a letter followed by letters or
   *  digits, or any of the following symbols '_', '#', and '$'.  Spaces
   *  will be translated into underscores.
   *  <p>
   *
   *  @param    validLongName The long name of the label or compartment
   *            to check.
   *
   */
  public void isValidLongName(String validLongName) throws LbacException
  {
     String tempString = validLongName;

     // The length is measured before trimming, so leading and trailing spaces count toward the 80
     // characters.
     if (tempString == null || tempString.length() > 80)
       throw new LbacException(m_msgBundle.getString("INVALID_LONG_NAME"));

     tempString = tempString.trim();
     tempString = tempString.replace(' ', '_');

     if (!isValidIdentifier(tempString))
       throw new LbacException(m_msgBundle.getString("INVALID_LONG_NAME"));
  }


  /**
   *  This method checks that the level, compartments and groups of the
   *  given label have been defined.  A null label is ignored.
   *  <p>
   *
   *  @param    label The Label to verify.
   *
   */
  public void saveLabel(String label)
                               throws LbacException
  {
     Vector levels = new Vector();
     Vector comps = new Vector();
     Vector groups = new Vector();


     // A null label passes without any check.
     if(label == null) return;

     levels = parseLabel("level", label);
     comps = parseLabel("compartment", label);
     groups = parseLabel("group", label);

     // Hashtable.contains checks values, which are the stored short names, and not the tags. Names
     // are upper-cased before the lookup, so stored short names must be upper case to match.
     if((levels.size() > 0) && !m_levels.contains(((String)levels.elementAt(0)).toUpperCase()))
        throw new LbacException(m_msgBundle.getString("NO_LEVEL_DEFINED"));

     for(int i=0; i < comps.size(); ++i)
     {
        if(!m_comps.contains(((String)comps.elementAt(i)).toUpperCase()))
          throw new LbacException(m_msgBundle.getString("LABCOMPS_NOTFOUND"));
     }


     for(int i=0; i < groups.size(); ++i)
     {
        if(!m_groups.contains(((String)groups.elementAt(i)).toUpperCase()))
          throw new LbacException(m_msgBundle.getString("LABCOMPS_NOTFOUND"));
     }
  }

 
  /**
   *  This method stores a level, compartment or group short name under its
   *  tag.  A null short name is ignored.
   *  <p>
   *
   *  @param    tag       The tag of the component.
   *  @param    shortName The short name of the component.
   *  @param    type      "Levels", "Compartments" or "Groups".
   *
   */
  public void saveLabelComponent(Integer tag, String shortName, String type)
  {
     if (shortName == null)
       return;

     // The type names here are capitalised plurals ("Levels"). Elsewhere the lowercase singulars
     // ("level") are used. Any other type is ignored, and a repeated tag replaces the earlier
     // name.
     if (type.equals("Levels"))
         m_levels.put(tag, shortName);
     else if (type.equals("Compartments"))
         m_comps.put(tag, shortName);
     else if (type.equals("Groups"))
         m_groups.put(tag, shortName);
  }


  /**
   * Returns the tag whose stored short name equals the upper-cased name. Any type other than
   * "level" or "compartment" searches the groups.
   */
  public int getTag(String shortName, String type)
  {
     Integer key = null;

     if (type.equals("level"))
     {
       Enumeration levelKeys = m_levels.keys();
       while (levelKeys.hasMoreElements())
       {
         key = (Integer) levelKeys.nextElement();
         if (shortName.toUpperCase().equals(m_levels.get(key)))
           break;
       }
     }
     else if (type.equals("compartment"))
     {
       Enumeration compKeys = m_comps.keys();
       while (compKeys.hasMoreElements())
       {
         key = (Integer) compKeys.nextElement();
         if (shortName.toUpperCase().equals(m_comps.get(key)))
           break;
       }
     }
     else
     {
       Enumeration groupKeys = m_groups.keys();
       while (groupKeys.hasMoreElements())
       {
         key = (Integer) groupKeys.nextElement();
         if (shortName.toUpperCase().equals(m_groups.get(key)))
           break;
       }
     }

     return key.intValue();
  }


  /**
   * Rebuilds a label from stored short names with compartments and groups sorted by tag. For
   * example, with tags C1=10 and C2=20, "s:C2,C1:" becomes "S:C1,C2:". A null label is returned
   * unchanged.
   */
  public String reconstructLabel(String tempLab)
  {
     String result = tempLab;

     String comp = "";
     String group = "";

     if (tempLab == null)
         return result;

     Vector labLevel = parseLabel("level", tempLab);
     Vector labComps = parseLabel("compartment", tempLab);
     Vector labGroups = parseLabel("group", tempLab);

     int[] intComps = new int[labComps.size()];
     int[] intGroups = new int[labGroups.size()];

     for (int i = 0; i < labComps.size(); i++)
       intComps[i] = getTag((String) labComps.elementAt(i), "compartment");

     for (int i = 0; i < labGroups.size(); i++)
       intGroups[i] = getTag((String) labGroups.elementAt(i), "group");

     java.util.Arrays.sort(intComps);

     for (int i = 0; i < labComps.size(); i++)
     {
        if (i == 0)
          comp = (String) m_comps.get(new Integer(intComps[i]));
        else
          comp = comp + "," + m_comps.get(new Integer(intComps[i]));
     }

     java.util.Arrays.sort(intGroups);

     for (int i = 0; i < labGroups.size(); i++)
     {
        if (i == 0)
          group = (String) m_groups.get(new Integer(intGroups[i]));
        else
          group = group + "," + m_groups.get(new Integer(intGroups[i]));
     }

     // The level is upper-cased from the input and not looked up. A label with no level yields a
     // single space here.
     result = ((String)labLevel.elementAt(0)).toUpperCase() + ":" + comp + ":" + group;

     return result;
  }


  /**
   * This only validates the list and stores nothing.
   */
  public void savePrivileges(String privs) throws LbacException
  {
     parsePrivs(privs);
  }


  /***************************************************************************/
  /***************************************************************************/
  /********************************    Private Methods    ********************/
  /***************************************************************************/
  /***************************************************************************/


  /**
   *  Given a label as a string and a label component (level, compartment,
   *  or group), this method will return a vector of the names of the
   *  requested component, in the order they appear in the label.  For the
   *  level, the vector holds one element, which is " " if no level is given.
   *  <p>
   *
   *  @param    strComponent The label component (level, compartment,
   *            or group) to return.
   *  @param    strLabel The string representing a
   *            OracleOLS Label.
   *
   */
  private Vector parseLabel(String strComponent, String strLabel)
  {
     int commaIndex = 0;
     int colonIndex = 0;
     String labelStr = strLabel;
     String remLabel = null;
     String comps = null;
     String groups = null;

     // Pads the label so it always has two colons. For example "S" becomes "S::", "S:C1" becomes
     // "S:C1:" and "S:" becomes "S::". The substrings below depend on both colons being present.
     if (labelStr.indexOf(":") == -1)
       labelStr = labelStr + "::";

     if ((labelStr.indexOf(":") + 1 ==  labelStr.length()) ||
             labelStr.substring(labelStr.indexOf(":") + 1 ).indexOf(":") == -1)
     {
        labelStr = labelStr + ":";
     }

     commaIndex = labelStr.indexOf(":");

     //get level
     String level = labelStr.substring(0, commaIndex);     //get everything before the colon

     //get comps and groups
     remLabel = labelStr.substring(commaIndex + 1);

     colonIndex = remLabel.indexOf(":");     //get the next index of the string

     //get comps
     comps = remLabel.substring(0, colonIndex);     //get everything before the next colon

     //get group
     groups = remLabel.substring(colonIndex + 1);

     //check Level
     if (strComponent.equals("level"))
     {
       Vector labelLevel = new Vector();

       // A label that starts with a colon has no level. It is reported as a single space, so
       // callers can always read element 0.
       if (commaIndex > 0)
         labelLevel.addElement(level);
       else
         labelLevel.addElement(" ");   //report NULL level value

       return labelLevel;
     }
     else if (strComponent.equals("compartment"))
     {
       Vector labelComps = new Vector();

       //check compartments
       String compStr = new String(comps);
       commaIndex = 0;
  
       if (!compStr.equals(""))
       {

         String str = null; 

         // Splits on commas and keeps empty entries. For example "C1,C2" gives [C1, C2], "C1,"
         // gives [C1, ""] and "" gives an empty vector.
         while (commaIndex != -1)
         {

           commaIndex = compStr.indexOf(",");

           if (commaIndex == -1)
             str = compStr;
           else
           {
             str = compStr.substring(0, commaIndex);
             compStr = compStr.substring(commaIndex + 1);
           }

           labelComps.addElement(str);
         }
       }

       return labelComps;
     }
     else if (strComponent.equals("group"))
     {
       Vector groupComps = new Vector();

       //check groups
       String groupStr = new String(groups);
       commaIndex = 0;

       if (!groupStr.equals("")) {
         String str = null; 

         while (commaIndex != -1) {

           commaIndex = groupStr.indexOf(",");

           if (commaIndex == -1)
             str = groupStr;
           else {
             str = groupStr.substring(0, commaIndex);
             groupStr = groupStr.substring(commaIndex + 1);
           }

           groupComps.addElement(str);
         }
       }

       return groupComps;
     }

     return new Vector();   //unknown component: empty vector
  }


  /**
   *  This method will parse the options for this policy.  Every option must
   *  be valid and may appear only once.  ALL_CONTROL and NO_CONTROL cannot
   *  be combined with any of the first ten options.
   */
    private void parseOptions(String optionsIn) throws LbacException
    {
        String remOptions = optionsIn;

	String str             = null;
	int commaIndex         = 0;
	boolean optionFound    = false;
	int []optionCount      = new int [m_validOptions.length];

	Arrays.fill(optionCount, 0);

	while(commaIndex != -1)
	{
	    optionFound = false;

	    // get the position of the first comma
	    commaIndex = remOptions.indexOf(",");

	    if (commaIndex == -1)
		// this occurs when there are no options other than the first one
		str = remOptions;
	    else
	    {
		// get the string up to the comma
		str = remOptions.substring(0,commaIndex);

		// remove the first option from provided options list
		remOptions = remOptions.substring(commaIndex+1);
	    }

	    // compare the provided option to the list of legal options
	    for (int legalOpts = 0; legalOpts < m_validOptions.length; legalOpts++)
	    {
		// Options are matched case-sensitively and are not trimmed, so "label_default" or " HIDE"
		// is rejected. An empty entry, such as one produced by a trailing comma, is also rejected.
		if (str.equals(m_validOptions[legalOpts]))
		{
		    optionFound = true;
		    optionCount[legalOpts]++;
		    // Each option is counted per call. The second occurrence of an option throws, and the
		    // message names that option.
		    if (optionCount[legalOpts] > 1)
		    {
			throw(new LbacException(m_msgBundle.getString("REPEATED_OPTION") +
					       m_validOptions[legalOpts]));
		    }
		}
	    }

	    if (optionFound == false)
		throw ( new LbacException(m_msgBundle.getString("INVALID_OPTIONS") ) );
	}

	//    Set rules for labelset options.
	for (int chkOpts = 0; chkOpts < 10; chkOpts++)
	{
	    //if ALL_CONTROL is set then no other control option is allowed
	    if (chkOpts != 8 && optionCount[8] > 0 && optionCount[chkOpts] > 0)
		throw (new LbacException(m_msgBundle.getString("INVALID_OPTIONS") ));

	    //if NO_CONTROL is set then no other control option is allowed
	    if (chkOpts != 9 && optionCount[9] > 0 && optionCount[chkOpts] > 0)
		throw (new LbacException(m_msgBundle.getString("INVALID_OPTIONS") ));
	}
    }


  private void parsePrivs(String privsIn) throws LbacException
  {
     String str = null;
     String remPrivs = "";
     int commaIndex = 0; 
     boolean privFound = false;

     // A null list becomes the empty string, which matches no privilege, so it is rejected.
     if (privsIn != null)
       remPrivs = privsIn.toUpperCase(); // ignore all of the case

     while (commaIndex != -1)
     {
        privFound = false;

        // get the position of the first comma
        commaIndex = remPrivs.indexOf(",");

        if (commaIndex == -1)
          // this occurs when there are no options other than the first one
          str = remPrivs;
        else
        {
          // get the string up to the comma
          str = remPrivs.substring(0, commaIndex);

          // remove the first option from provided options list
          remPrivs = remPrivs.substring(commaIndex + 1);
        }

        // compare the provided option to the list of legal options
        for (int legalOpts = 0; legalOpts < m_validPrivs.length; legalOpts++)
          if (str.equals(m_validPrivs[legalOpts]))
            privFound = true;

        if (privFound == false)
          throw ( new LbacException(m_msgBundle.getString("INVALID_PRIVILEGES") ) );
     }
  }


  private void parseAuditOptions(String auditIn) throws LbacException
  {
     int commaIndex = 0;
     String str = null;
     String remOptions = "";
     boolean auditFound = false;

     // Null input becomes the empty string and is rejected as an invalid option.
     if(auditIn != null)
       remOptions = auditIn.toUpperCase();

     while(commaIndex != -1)
     {
        auditFound = false;

        // get the position of the first comma
        commaIndex = remOptions.indexOf(",");

        if (commaIndex == -1)
          // this occurs when there are no options other than the first one
          str = remOptions;
        else
        {
          // get the string up to the comma
          str = remOptions.substring(0, commaIndex);
          remOptions = remOptions.substring(commaIndex + 1);
        }

        // compare the provided option to the list of legal options
        for (int legalOpts = 0; legalOpts < m_validAuditOptions.length; legalOpts++)
          if (str.equals(m_validAuditOptions[legalOpts]))
            auditFound = true;

        if (auditFound == false)
          throw ( new LbacException(m_msgBundle.getString("INVALID_AUDIT_OPTIONS") ) );
     }
  }


  /**
   * Accepts exactly one type and not a list. Null input or empty input is rejected.
   */
  private void parseAuditOptionTypes(String sessionOrAccess) throws LbacException
  {
    String str = "";
    boolean auditTypeFound = false;

    if(sessionOrAccess != null)
      str = sessionOrAccess.toUpperCase();

    // compare the provided option to the list of legal options
    for (int legalOpts = 0; legalOpts < m_validAuditOptionTypes.length; legalOpts++)
      if (str.equals(m_validAuditOptionTypes[legalOpts]))
        auditTypeFound = true;

    if (auditTypeFound == false)
      throw new LbacException(m_msgBundle.getString("INVALID_AUDIT_OPTIONTYPES"));
  }


  /**
   * Accepts exactly one value. "NOT SUCCESSFUL" keeps its inner space and is matched after
   * upper-casing.
   */
  private void parseAuditSuccessTypes(String success) throws LbacException
  {
    String str = "";
    boolean auditTypeFound = false;

    if (success != null)
      str = success.toUpperCase();

    // compare the provided option to the list of legal options
    for (int legalOpts = 0; legalOpts < m_validAuditSuccessTypes.length; legalOpts++)
      if(str.equals(m_validAuditSuccessTypes[legalOpts]))
        auditTypeFound = true;

    if (auditTypeFound == false)
      throw ( new LbacException(m_msgBundle.getString("INVALID_AUDIT_SUCCESSTYPES") ) );
  }


  /**
   * Label A dominates B when its level tag is at least B's, its compartments include all of B's,
   * and its groups meet the group rule below. The higher level tag is the higher level.
   */
  private boolean dominates(String labelA, String labelB)
  {
     int labALevel = 0;
     int labBLevel = 0;
     boolean labALevelFound = false;
     boolean labBLevelFound = false;
     Integer key = null;
     boolean levelDoms = false;
     boolean compDoms = false;
     boolean groupDoms = false;

     //calclulate result for level
     Vector labALevels = parseLabel("level", labelA);
     Vector labBLevels = parseLabel("level", labelB);

     Enumeration levelKeys = m_levels.keys();

     while (levelKeys.hasMoreElements()) {
       labALevelFound = false;
       labBLevelFound = false;

       key = (Integer) levelKeys.nextElement();

       String levelId = (String) m_levels.get(key);

       // Level names are compared case-insensitively. A level not found in the table keeps the
       // value 0.
       if(((String)labALevels.elementAt(0)).toUpperCase().equals(levelId.toUpperCase())) {
         labALevel = key.intValue();
         labALevelFound = true;
       }

       if(((String)labBLevels.elementAt(0)).toUpperCase().equals(levelId.toUpperCase())) {
         labBLevel = key.intValue();
         labBLevelFound = true;
       }

       if (labALevelFound == true && labBLevelFound == true)
         break;
     }

     // The levels are compared by tag number. For example, A at tag 30 and B at tag 20 gives
     // levelDoms true.
     if(labALevel >= labBLevel)
       levelDoms = true;

     //calculate result for compartments
     Vector labAComps = parseLabel("compartment", labelA);
     Vector labBComps = parseLabel("compartment", labelB);

     String compA = null;
     String compB = null;

     Vector compMatch = new Vector();

     //find if compA contains compB; e.g. compA contains A,B and compB contains
     //A,B.  Thi means that compA contains compB.

     //if this is labCompB
     for(int j=0; j < labBComps.size(); ++j)
     {
        compB = ((String)labBComps.elementAt(j)).toUpperCase();

        for(int i=0; i<labAComps.size(); ++i) {
          compA = ((String)labAComps.elementAt(i)).toUpperCase();

          if (compA.equals(compB)) {
            compMatch.addElement(new Boolean(true));

            break;
          }
        }
     }

     // Every compartment of B must appear in A, ignoring case. For example, A "C1,C2" covers B
     // "C2", but A "C1" does not cover B "C1,C2".
     if(compMatch.size() != labBComps.size())
       compDoms = false;
     else
       compDoms = true;

     //calculate result for groups
     Vector labAGroups = parseLabel("group", labelA);
     Vector labBGroups = parseLabel("group", labelB);
     String groupA = null;
     String groupB = null;

     // Without INVERSE_GROUP, A meets the group rule when B has no groups or the two share at
     // least one group. For example, A "G1" and B "G1,G2" succeeds.
     if(!inverseGroupEnabled())
     {
       //groups dominate only if both group sets contain one common group
       boolean contains = false;

       // for each group in B group set
       for(int j = 0; j< labBGroups.size(); ++j)
       {
         // for each group in A group set
         for(int i = 0; i< labAGroups.size(); ++i)
         {
           groupA = ((String)labAGroups.elementAt(i)).toUpperCase();
           groupB = ((String)labBGroups.elementAt(j)).toUpperCase();

           //if a group contained in B is contained in A, then the groups
           //dominate
           if(groupA.equals(groupB))
           {
             contains = true;
             break;
           }
         }

         //if one set of groups is found, then
         //there is no reason to search both group sets
         //for each element B as long as the first match is found.
         if(contains == true)
           break;
       }

       //this is the special case where no groups are defined in labelB:
       //whatever groups A has, A contains the empty group set of B, therefore
       //the check is still valid.
       if(labBGroups.size() == 0)
         contains = true;

       //if at least one group in B is found in A then setting "contains"
       //to true.
       if(contains == true)
         groupDoms = true;
       else
         groupDoms = false;
     }
     else
     {
       // With INVERSE_GROUP the direction reverses: every group of A must appear in B. Here the
       // comparison is case-sensitive.
       Vector groupMatch = new Vector();
       //for each A element
       for(int i = 0; i< labAGroups.size(); ++i)
       {
         //for each B element
         for(int j = 0; j< labBGroups.size(); ++j)
         {
           groupA = ((String)labAGroups.elementAt(i));
           groupB = ((String)labBGroups.elementAt(j));

           //if this elelemnt of labelA dominates this elememt of labelB
           //then put in the same place and move onto the next elemnt of labelA
           if(groupA.equals(groupB))
           {
             groupMatch.addElement(new Boolean(true));
             break;
           }
         }
       }
       //if the size of the number of elememnts in groupMatch matches the
       //size of groups in labelA then groupA dominates groupB.

       if(groupMatch.size() == labAGroups.size() )
         groupDoms = true;
       else
         groupDoms = false;
     }

     if(levelDoms && compDoms && groupDoms)
       return true;
     else
       return false;
  }


  /**
   * Builds the intersection of the compartments and groups of both labels, kept in the order of
   * the first label, with the level of the first label. For example, "S:A,B:G1" and "TS:B,C:G1,G2"
   * give "S:B:G1". The matches are case-sensitive.
   */
  protected String generateWriteLabel(String labWriteDown, String labRead)
  {
     Vector labInVector = null;
     Vector compsInVector = null;
     Vector groupsInVector = null;
     Vector compsRdVector = null;
     Vector groupsRdVector = null;
     String compWrite = null;
     Vector commonComps = new Vector();
     Vector commonGroups = new Vector();
     String groupWrite = null;

     labInVector = parseLabel("level", labWriteDown);
     compsInVector = parseLabel("compartment", labWriteDown);
     groupsInVector = parseLabel("group", labWriteDown);
     compsRdVector = parseLabel("compartment", labRead);
     groupsRdVector = parseLabel("group", labRead);

     for(int i=0; i <  compsInVector.size(); ++i)
     {
        for(int j=0; j < compsRdVector.size(); ++j)
        {
          if(compsInVector.elementAt(i).equals(compsRdVector.elementAt(j)))
          {
	    //if both compons being compared are equal then add the string
	    //value to the compartment vector
            commonComps.addElement(compsInVector.elementAt(i));
            break;
          }
        }
     }

     for(int i=0; i <  groupsInVector.size(); ++i)
     {
        for(int j=0; j < groupsRdVector.size(); ++j)
        {
          if(groupsInVector.elementAt(i).equals(groupsRdVector.elementAt(j)))
          {
            commonGroups.addElement(groupsInVector.elementAt(i));
            break;
          }
        }
     }

     compWrite = "";
     groupWrite = "";
     for(int i=0; i <  commonComps.size(); ++i)
     {
       if((commonComps.size() - i) != 1)
         compWrite = compWrite + commonComps.elementAt(i) + ",";
       else
         compWrite = compWrite + commonComps.elementAt(i);
     }

     for(int i=0; i <  commonGroups.size(); ++i)
     {
       if((commonGroups.size() - i) != 1)
         groupWrite = groupWrite + commonGroups.elementAt(i) + ",";
       else
         groupWrite = groupWrite + commonGroups.elementAt(i);
     }

     // When the first label has no level, the result starts with a single space.
     return labInVector.elementAt(0) + ":" + compWrite + ":" + groupWrite;
  }


  /**
   * The checks run in a fixed order and the first failure decides the message. Read checks run
   * before write checks because the write label is derived from rowRead and maxWrite.
   */
  public void checkLabels(String maxRead, String maxWrite,
                          String writeDown, String rowRead,
                          String rowWrite) throws LbacException
  {
     if(maxRead == null || maxRead.equals("")) {
       throw new LbacException(m_msgBundle.getString("INVALID_MAXREAD_LABEL"));
     }

     // maxRead must dominate maxWrite.
     if(maxWrite == null || maxWrite.equals("") || dominates(maxRead, maxWrite) == false)
       throw new LbacException(m_msgBundle.getString("INVALID_MAXWRITE_LABEL"));

     // The write-down label may hold only a level.
     if(writeDown == null || writeDown.equals("") || isValidMinWriteLabel(writeDown) == false)
       throw new LbacException(m_msgBundle.getString("INVALID_MINWRITE_LABEL"));

     if(rowRead == null || rowRead.equals("") || dominates(maxRead, rowRead) == false)
       throw new LbacException(m_msgBundle.getString("INVALID_DEFREAD_LABEL"));

     // Under INVERSE_GROUP, every group of the default read label must also appear in maxWrite.
     // The comparison is case-sensitive.
     if(inverseGroupEnabled())
     {
        Vector groupMatch = new Vector();
        Vector dRead = parseLabel("group", rowRead);
        Vector mWrite = parseLabel("group", maxWrite);

        for (int i=0; i < dRead.size(); i++) {
           for (int j=0; j < mWrite.size(); j++) {
              if (dRead.elementAt(i).equals(mWrite.elementAt(j)) ) {
                 groupMatch.addElement(new Boolean(true));
                 break;
              }
           }
        }

	if(groupMatch.size() != dRead.size())
	throw new LbacException(m_msgBundle.getString("INVALID_DEFREAD_LABEL"));
     }

     // The default write label must be dominated by the common part of rowRead and maxWrite.
     String writeLabel = generateWriteLabel(rowRead, maxWrite);

     if(rowWrite == null || rowWrite.equals("") || dominates(writeLabel, rowWrite) == false)
       throw new LbacException(m_msgBundle.getString("INVALID_DEFROW_LABEL"));

     // The same group-subset rule as for the read label applies, checked against maxWrite.
     if(inverseGroupEnabled())
     {
        Vector groupMatch = new Vector();
        Vector dWrite = parseLabel("group", rowWrite);
        Vector mWrite = parseLabel("group", maxWrite);

        for (int i=0; i < dWrite.size(); i++) {
           for (int j=0; j < mWrite.size(); j++) {
              if (dWrite.elementAt(i).equals(mWrite.elementAt(j)) ) {
                 groupMatch.addElement(new Boolean(true));
                 break;
              }
           }
        }

	if(groupMatch.size() != dWrite.size())
	throw new LbacException(m_msgBundle.getString("INVALID_DEFROW_LABEL"));
     }
  }


  /**
   * The tag must be all digits and lie in 0 to 9999, or in 0 to 99999999 when type is LABEL.
   * Leading zeros are accepted, so "0007" is read as 7.
   */
  public void checkTag(String tag, String type) throws LbacException
  {
     int maxTag = 9999;

     int input = 0;

     if(type.equals(LABEL))
       maxTag = 99999999;

     char[] inTag = tag.toCharArray();

     for(int i=0; i < inTag.length; ++i) {
          if(!Character.isDigit(inTag[i])) {
             throw new LbacException(m_msgBundle.getString("INVALID_TAG"));
        }
     }

     // An empty tag passes the digit loop, but parsing fails and it is reported as INVALID_TAG. A
     // digit string too long for an int, such as "99999999999", is reported the same way.
     try {
       input = Integer.valueOf(tag).intValue();
     } catch (NumberFormatException e) {
       throw new LbacException(m_msgBundle.getString("INVALID_TAG"));
     }

     if(!((input >= 0) && (input <= maxTag))) {
       throw new LbacException(m_msgBundle.getString("INVALID_TAG"));
     }
  }


  /**
   * Reports whether any label uses the component, ignoring case. For levels and compartments only
   * element 0 of componentObjects is compared. For groups every element is compared.
   */
  public boolean componentInUse(Vector totalLabels, Vector componentObjects, String type)
  {
     boolean result = false;

     for(int i=0; i < totalLabels.size(); ++i)
     {
        // For levels the loop continues through the remaining labels after a match is found, while
        // the other branches return at once.
        if(type.equals("level")) {
          String lab = ((String)parseLabel(type, (String)totalLabels.elementAt(i)).elementAt(0)).toUpperCase();
          String comp = ((String)componentObjects.elementAt(0)).toUpperCase();

          if(lab.equals(comp)) {
            result = true;
            break;
          }
        }
        else if (type.equals("compartment")) {
          Vector labCompObjects = parseLabel(type, (String)totalLabels.elementAt(i));

          for(int j=0; j < labCompObjects.size(); ++j) {
          String lab = ((String)labCompObjects.elementAt(j)).toUpperCase();
          String comp = ((String)componentObjects.elementAt(0)).toUpperCase();

             if(lab.equals(comp)) {
               result = true;
               return result;
            }
          }
        }
        else if(type.equals("group")) {
          Vector labGroupObjects = parseLabel(type, (String)totalLabels.elementAt(i));

          for(int j=0; j < componentObjects.size(); ++j) {
             for(int k=0; k < labGroupObjects.size(); ++k) {

               String lab = ((String)labGroupObjects.elementAt(k)).toUpperCase();
               String comp = ((String)componentObjects.elementAt(j)).toUpperCase();

               if(lab.equals(comp)) {
                 result = true;
                 return result;
               }
             }
          }
        }
     }

     return result;

  }


  /**
   * Only null is rejected. An empty string is accepted.
   */
  public void validateParams(String oneElement) throws LbacException
  {
     if (oneElement == null)
       throw new LbacException(m_msgBundle.getString("MISSING_ARGUMENT"));

  }


  public void validateParams(String [] oneArray) throws LbacException
  {
     if (oneArray == null)
       throw new LbacException(m_msgBundle.getString("MISSING_ARGUMENT"));

  }


  /**
   * A minimum write label is valid only with no compartments and no groups. For example "L1" and
   * "L1::" pass, and "L1:C1" fails.
   */
  private boolean isValidMinWriteLabel(String labMinWrite)
  {
     Vector compsInVector = null;
     Vector groupsInVector = null;

     compsInVector = parseLabel("compartment", labMinWrite);
     groupsInVector = parseLabel("group", labMinWrite);

     if(compsInVector.size() > 0 || groupsInVector.size() > 0)
       return false;

     return true;
  }
}
