/*
 * Turns a command-line argument array into a Hashtable of settings for one label-security
 * operation. The first argument names the operation. It is upper-cased, stored under OP_NAME, and
 * used to pick the fixed list of parameter names that operation accepts. Each later argument must
 * be a NAME=VALUE pair whose name is in that list. The value is stored under the list's own
 * spelling of the name. After all pairs are read, validateParams insists on the three connection
 * parameters. Any failure ends the parse with an LbacToolException, whose text comes from the
 * message bundle loaded once when the class is initialised.
 */
package oracle.security.olsdb.util;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.security.olsdb.policy.LbacToolException;

/**
 * Holds no per-call state: every member is static, and the only mutable static is the message
 * bundle, set once in the static initialiser and then only read. Each *_LIST array below is the
 * whitelist of parameter names for one operation. Every list starts with DBUSER, DBUSER_PASSWORD
 * and DBCONNECT_STRING, which validateParams later requires. To add an operation, add a list here
 * and a matching branch in processArguments.
 */
public class parse
{
    // Command lexical definitions

    private static final char PARAM_NAME_VALUE_DELIM = '=';

    // Command Name definitions

    private static final String[] CREATEPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "COLUMN_NAME", "POLICY_OPTIONS" };

    /**
     * Same as the CREATEPOLICY list minus COLUMN_NAME, so passing COLUMN_NAME to ALTERPOLICY fails
     * with INVALID_PARAMETER_NAME.
     */
    private static final String[] ALTERPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "POLICY_OPTIONS" };

    /**
     * The DROPPOLICY, DISABLEPOLICY and ENABLEPOLICY lists hold the same four names, but they are
     * separate arrays, so changing one does not change the others.
     */
    private static final String[] DROPPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME" };

    private static final String[] DISABLEPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME" };

    private static final String[] ENABLEPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME" };

    /**
     * The only list without POLICY_NAME, so LISTPOLICIES rejects a POLICY_NAME argument as an
     * invalid name.
     */
    private static final String[] LISTPOLICIES_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING" };

    private static final String[] LISTPOLICYINFO_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME" };

    private static final String[] CREATELEVEL_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "LEVEL_NUM", "SHORT_NAME", "LONG_NAME" };

    /**
     * Unlike CREATELEVEL, the names here carry a NEW_ prefix, so SHORT_NAME or LONG_NAME given to
     * ALTERLEVEL is rejected; the same pattern holds for the compartment, group and label alter
     * lists.
     */
    private static final String[] ALTERLEVEL_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "LEVEL_NUM", "NEW_SHORT_NAME", "NEW_LONG_NAME" };

    /**
     * DROPLEVEL accepts SHORT_NAME but not LEVEL_NUM, so a level can be named for dropping only by
     * its short name.
     */
    private static final String[] DROPLEVEL_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SHORT_NAME" };

    private static final String[] LISTLEVELS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME" };

    private static final String[] CREATECOMPARTMENT_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "COMPARTMENT_NUM", "SHORT_NAME", "LONG_NAME" };

    private static final String[] ALTERCOMPARTMENT_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "COMPARTMENT_NUM", "NEW_SHORT_NAME", "NEW_LONG_NAME" };

    private static final String[] DROPCOMPARTMENT_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SHORT_NAME" };

    private static final String[] LISTCOMPARTMENTS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME" };

    private static final String[] CREATEGROUP_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "GROUP_NUM", "SHORT_NAME", "LONG_NAME", "PARENT_NAME" };

    private static final String[] ALTERGROUP_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "GROUP_NUM", "NEW_SHORT_NAME", "NEW_LONG_NAME",
                    "NEW_PARENT_NAME" };

    private static final String[] DROPGROUP_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SHORT_NAME" };

    /**
     * Unlike LISTLEVELS and LISTCOMPARTMENTS, LISTGROUPS also accepts SHORT_NAME.
     */
    private static final String[] LISTGROUPS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SHORT_NAME" };

    private static final String[] CREATELABEL_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "LABEL_TAG", "LABEL_VALUE" };

    private static final String[] ALTERLABEL_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "LABEL_TAG", "NEW_LABEL_VALUE" };

    private static final String[] DROPLABEL_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "LABEL_VALUE" };

    private static final String[] LISTDATALABELS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME" };

    /**
     * The level, compartment and group setters share the same first five names and differ only in
     * their four trailing names.
     */
    private static final String[] SETUSERLEVELS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME", "MAX_LEVEL", "MIN_LEVEL",
                    "DEF_LEVEL", "ROW_LEVEL" };

    private static final String[] SETUSERCOMPARTMENTS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME", "MAX_COMPS", "WRITE_COMPS",
                    "DEF_COMPS", "ROW_COMPS" };

    private static final String[] SETUSERGROUPS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME", "MAX_GROUPS", "WRITE_GROUPS",
                    "DEF_GROUPS", "ROW_GROUPS" };

    private static final String[] SETDEFAULTLABEL_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME", "DEF_LABEL" };

    private static final String[] SETROWLABEL_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME", "ROW_LABEL" };

    /**
     * With ten names this is the longest list, which bounds the inner name scan in
     * processArguments at ten comparisons per argument.
     */
    private static final String[] SETUSERLABELS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME", "MAX_READ_LABEL", "MAX_WRITE_LABEL",
                    "DEF_LABEL", "ROW_LABEL", "MIN_WRITE_LABEL" };

    private static final String[] SETUSERPRIVS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME", "PRIVILEGES" };

    private static final String[] DROPALLUSERCOMPARTMENTS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME" };

    private static final String[] DROPALLUSERGROUPS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME" };

    private static final String[] DROPUSERACCESS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME" };

    /**
     * Holds the same names as SETPROGPRIVS_LIST, so the SETPROGRAMPRIVS and SETPROGPRIVS operation
     * names accept identical arguments.
     */
    private static final String[] SETPROGRAMPRIVS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME", "PROGRAM_UNIT_NAME", "PRIVILEGES" };

    private static final String[] LISTUSERLABELS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME" };

    private static final String[] LISTUSERLEVELS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME" };

    private static final String[] LISTUSERCOMPARTMENTS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME" };

    private static final String[] LISTUSERGROUPS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME" };

    private static final String[] LISTUSERPRIVS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME" };

    private static final String[] LISTUSERSINPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME" };

    private static final String[] APPLYTABLEPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME", "TABLE_NAME", "TABLE_OPTIONS",
                    "LABEL_FUNCTION", "PREDICATE" };

    private static final String[] REMOVETABLEPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME", "TABLE_NAME", "DROP_COLUMN" };

    private static final String[] ENABLETABLEPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME", "TABLE_NAME" };

    private static final String[] DISABLETABLEPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME", "TABLE_NAME" };

    private static final String[] LISTTABLESWITHPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME" };

    private static final String[] LISTTABLEPOLICYINFO_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME", "TABLE_NAME" };

    private static final String[] LISTSCHEMAWITHTABLEPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME" };

    private static final String[] APPLYSCHEMAPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME", "SCHEMA_OPTIONS" };

    private static final String[] REMOVESCHEMAPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME" };

    private static final String[] ENABLESCHEMAPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME" };

    private static final String[] DISABLESCHEMAPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME" };

    private static final String[] ALTERSCHEMAPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME", "SCHEMA_OPTIONS" };

    private static final String[] LISTSCHEMAWITHPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME" };

    private static final String[] LISTSCHEMAPOLICYINFO_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME", "TABLE_NAME" };

    private static final String[] SETPROGPRIVS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME", "PROGRAM_UNIT_NAME", "PRIVILEGES" };

    private static final String[] LISTSCHEMAWITHPGUNITPOLICY_LIST = {
                    "DBUSER", "DBUSER_PASSWORD", "DBCONNECT_STRING",
                    "POLICY_NAME" };

    private static final String[] LISTPGUNITSWITHPOLICY_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME" };

    private static final String[] LISTPGUNITPRIVS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "SCHEMA_NAME", "PROGRAM_UNIT_NAME" };

    /**
     * AUDIT accepts TYPE and SUCCESS in addition to the NOAUDIT names; passing either of them to
     * NOAUDIT is rejected.
     */
    private static final String[] AUDIT_LIST = { "DBUSER", "DBUSER_PASSWORD",
                    "DBCONNECT_STRING", "POLICY_NAME", "USERS", "OPTIONS",
                    "TYPE", "SUCCESS" };

    private static final String[] NOAUDIT_LIST = { "DBUSER", "DBUSER_PASSWORD",
                    "DBCONNECT_STRING", "POLICY_NAME", "USERS", "OPTIONS" };

    private static final String[] AUDITLABEL_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME" };

    private static final String[] NOAUDITLABEL_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME" };

    private static final String[] LISTUSERAUDITSTATUS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME",
                    "USER_NAME" };

    private static final String[] LISTPOLICYAUDITSTATUS_LIST = { "DBUSER",
                    "DBUSER_PASSWORD", "DBCONNECT_STRING", "POLICY_NAME" };

    // Resource bundle variables

    private static ResourceBundle m_msgBundle;
    static { m_msgBundle = ResourceBundle.getBundle(
               "oracle.security.olsdb.resources.LbacMsg", Locale.getDefault()); 
    }

    /**
     * Requires at least one element in args: an empty array throws ArrayIndexOutOfBoundsException
     * at args[0], before any bundle message is used. The returned table always contains OP_NAME.
     * For a recognised operation other than HELP, it also holds one entry per accepted pair, and
     * the three connection keys are guaranteed present.
     */
    public static Hashtable processArguments( String[] args )
                 throws LbacToolException
    {
        // Assigned in every branch that continues past the dispatch chain. The HELP and unknown
        // branches return first, which is what makes the later loop's use of list compile.
        String[] list;  // List of valid param names
        // Counts the operation name too, which is why the parsing loop starts at index 1.
        int numOfParams = args.length;  // No of command line parameters

        // Hashtable to store the name-value pairs

        Hashtable hashTable = new Hashtable();


        // Store the operation name in the Hashtable

        String opName = new String( args[ 0 ].toUpperCase( Locale.ENGLISH ) );
        hashTable.put( "OP_NAME", opName );

        // Exact, case-sensitive string comparisons on the upper-cased name. The names are all
        // distinct, so the order of branches changes nothing but how many comparisons run.
        if ( opName.equals( "CREATEPOLICY" ) )
        {
            // Each branch only selects the whitelist; the parameters themselves are checked in the
            // loop below.
            list = CREATEPOLICY_LIST;
        }
        else if ( opName.equals( "DROPPOLICY" ) )
        {
            list = DROPPOLICY_LIST;
        }
        else if ( opName.equals( "ALTERPOLICY" ) )
        {
            list = ALTERPOLICY_LIST;
        }
        else if ( opName.equals( "ENABLEPOLICY" ) )
        {
            list = ENABLEPOLICY_LIST;
        }
        else if ( opName.equals( "DISABLEPOLICY" ) )
        {
            list = DISABLEPOLICY_LIST;
        }
        else if ( opName.equals( "LISTPOLICYINFO" ) )
        {
            list = LISTPOLICYINFO_LIST;
        }
        else if ( opName.equals( "LISTPOLICIES" ) )
        {
            list = LISTPOLICIES_LIST;
        }
        else if ( opName.equals( "CREATELEVEL" ) )
        {
            list = CREATELEVEL_LIST;
        }
        else if ( opName.equals( "ALTERLEVEL" ) )
        {
            list = ALTERLEVEL_LIST;
        }
        else if ( opName.equals( "DROPLEVEL" ) )
        {
            list = DROPLEVEL_LIST;
        }
        else if ( opName.equals( "LISTLEVELS" ) )
        {
            list = LISTLEVELS_LIST;
        }
        else if ( opName.equals( "CREATECOMPARTMENT" ) )
        {
            list = CREATECOMPARTMENT_LIST;
        }
        else if ( opName.equals( "ALTERCOMPARTMENT" ) )
        {
            list = ALTERCOMPARTMENT_LIST;
        }
        else if ( opName.equals( "DROPCOMPARTMENT" ) )
        {
            list = DROPCOMPARTMENT_LIST;
        }
        else if ( opName.equals( "LISTCOMPARTMENTS" ) )
        {
            list = LISTCOMPARTMENTS_LIST;
        }
        else if ( opName.equals( "CREATEGROUP" ) )
        {
            list = CREATEGROUP_LIST;
        }
        else if ( opName.equals( "ALTERGROUP" ) )
        {
            list = ALTERGROUP_LIST;
        }
        else if ( opName.equals( "DROPGROUP" ) )
        {
            list = DROPGROUP_LIST;
        }
        else if ( opName.equals( "LISTGROUPS" ) )
        {
            list = LISTGROUPS_LIST;
        }
        else if ( opName.equals( "CREATELABEL" ) )
        {
            list = CREATELABEL_LIST;
        }
        else if ( opName.equals( "ALTERLABEL" ) )
        {
            list = ALTERLABEL_LIST;
        }
        else if ( opName.equals( "DROPLABEL" ) )
        {
            list = DROPLABEL_LIST;
        }
        else if ( opName.equals( "LISTDATALABELS" ) )
        {
            list = LISTDATALABELS_LIST;
        }
        else if ( opName.equals( "SETUSERLEVELS" ) )
        {
            // The three user-level setters each have their own branch even though their lists
            // differ only in the last four names.
            list = SETUSERLEVELS_LIST;
        }
        else if ( opName.equals( "SETUSERCOMPARTMENTS" ) )
        {
            list = SETUSERCOMPARTMENTS_LIST;
        }
        else if ( opName.equals( "SETUSERGROUPS" ) )
        {
            list = SETUSERGROUPS_LIST;
        }
        else if ( opName.equals( "SETDEFAULTLABEL" ) )
        {
            list = SETDEFAULTLABEL_LIST;
        }
        else if ( opName.equals( "SETROWLABEL" ) )
        {
            list = SETROWLABEL_LIST;
        }
        else if ( opName.equals( "SETUSERLABELS" ) )
        {
            list = SETUSERLABELS_LIST;
        }
        else if ( opName.equals( "DROPALLUSERCOMPARTMENTS" ) )
        {
            list = DROPALLUSERCOMPARTMENTS_LIST;
        }
        else if ( opName.equals( "DROPALLUSERGROUPS" ) )
        {
            list = DROPALLUSERGROUPS_LIST;
        }
        else if ( opName.equals( "DROPUSERACCESS" ) )
        {
            list = DROPUSERACCESS_LIST;
        }
        else if ( opName.equals( "SETUSERPRIVS" ) )
        {
            list = SETUSERPRIVS_LIST;
        }
        else if ( opName.equals( "SETPROGRAMPRIVS" ) )
        {
            list = SETPROGRAMPRIVS_LIST;
        }
        else if ( opName.equals( "LISTUSERLABELS" ) )
        {
            list = LISTUSERLABELS_LIST;
        }
        else if ( opName.equals( "LISTUSERLEVELS" ) )
        {
            list = LISTUSERLEVELS_LIST;
        }
        else if ( opName.equals( "LISTUSERCOMPARTMENTS" ) )
        {
            list = LISTUSERCOMPARTMENTS_LIST;
        }
        else if ( opName.equals( "LISTUSERGROUPS" ) )
        {
            list = LISTUSERGROUPS_LIST;
        }
        else if ( opName.equals( "LISTUSERPRIVS" ) )
        {
            list = LISTUSERPRIVS_LIST;
        }
        else if ( opName.equals( "LISTUSERSINPOLICY" ) )
        {
            list = LISTUSERSINPOLICY_LIST;
        }
        else if ( opName.equals( "APPLYTABLEPOLICY" ) )
        {
            // APPLYTABLEPOLICY has one of the two nine-name lists, alongside the user level,
            // compartment and group setters.
            list = APPLYTABLEPOLICY_LIST;
        }
        else if ( opName.equals( "REMOVETABLEPOLICY" ) )
        {
            list = REMOVETABLEPOLICY_LIST;
        }
        else if ( opName.equals( "ENABLETABLEPOLICY" ) )
        {
            list = ENABLETABLEPOLICY_LIST;
        }
        else if ( opName.equals( "DISABLETABLEPOLICY" ) )
        {
            list = DISABLETABLEPOLICY_LIST;
        }
        else if ( opName.equals( "LISTTABLESWITHPOLICY" ) )
        {
            list = LISTTABLESWITHPOLICY_LIST;
        }
        else if ( opName.equals( "LISTTABLEPOLICYINFO" ) )
        {
            list = LISTTABLEPOLICYINFO_LIST;
        }
        else if ( opName.equals( "LISTSCHEMAWITHTABLEPOLICY" ) )
        {
            list = LISTSCHEMAWITHTABLEPOLICY_LIST;
        }
        else if ( opName.equals( "APPLYSCHEMAPOLICY" ) )
        {
            list = APPLYSCHEMAPOLICY_LIST;
        }
        else if ( opName.equals( "REMOVESCHEMAPOLICY" ) )
        {
            list = REMOVESCHEMAPOLICY_LIST;
        }
        else if ( opName.equals( "ENABLESCHEMAPOLICY" ) )
        {
            list = ENABLESCHEMAPOLICY_LIST;
        }
        else if ( opName.equals( "DISABLESCHEMAPOLICY" ) )
        {
            list = DISABLESCHEMAPOLICY_LIST;
        }
        else if ( opName.equals( "ALTERSCHEMAPOLICY" ) )
        {
            list = ALTERSCHEMAPOLICY_LIST;
        }
        else if ( opName.equals( "LISTSCHEMAWITHPOLICY" ) )
        {
            list = LISTSCHEMAWITHPOLICY_LIST;
        }
        else if ( opName.equals( "LISTSCHEMAPOLICYINFO" ) )
        {
            list = LISTSCHEMAPOLICYINFO_LIST;
        }
        else if ( opName.equals( "SETPROGPRIVS" ) )
        {
            // A second spelling of the program-privileges operation, mapped to its own list with
            // the same contents as SETPROGRAMPRIVS.
            list = SETPROGPRIVS_LIST;
        }
        else if ( opName.equals( "LISTSCHEMAWITHPGUNITPOLICY" ) )
        {
            list = LISTSCHEMAWITHPGUNITPOLICY_LIST;
        }
        else if ( opName.equals( "LISTPGUNITSWITHPOLICY" ) )
        {
            list = LISTPGUNITSWITHPOLICY_LIST;
        }
        else if ( opName.equals( "LISTPGUNITPRIVS" ) )
        {
            list = LISTPGUNITPRIVS_LIST;
        }
        else if ( opName.equals( "AUDIT" ) )
        {
            list = AUDIT_LIST;
        }
        else if ( opName.equals( "NOAUDIT" ) )
        {
            list = NOAUDIT_LIST;
        }
        else if ( opName.equals( "AUDITLABEL" ) )
        {
            list = AUDITLABEL_LIST;
        }
        else if ( opName.equals( "NOAUDITLABEL" ) )
        {
            list = NOAUDITLABEL_LIST;
        }
        else if ( opName.equals( "LISTUSERAUDITSTATUS" ) )
        {
            list = LISTUSERAUDITSTATUS_LIST;
        }
        else if ( opName.equals( "LISTPOLICYAUDITSTATUS" ) )
        {
            // The last recognised operation; anything after this other than HELP falls to the
            // default branch.
            list = LISTPOLICYAUDITSTATUS_LIST;
        }
        else if ( opName.equals( "HELP" ) )
        {
            // No further processing required for help option
            return hashTable;
        }
        else
        {
            // Default operation i.e. print the usage for commands

            hashTable.put( "OP_NAME", "HELP" );
            // An unrecognised operation overwrites OP_NAME with HELP, so the caller cannot see
            // what was typed. The remaining arguments are never examined, so no exception is
            // raised and validateParams is not called. For example, args {"FOO", "x"} yields a
            // table holding only OP_NAME=HELP.
            return hashTable;
        }

        // Iterate through command line arguments

        for ( int i = 1; i < numOfParams; ++i )
        {
            // Find the delimiter string PARAM_NAME_VALUE_DELIM
            // in the argument string

            int index = args[ i ].indexOf( PARAM_NAME_VALUE_DELIM );

            // indexOf finds the first '=', so "PREDICATE=a=b" splits into name PREDICATE and value
            // "a=b". A bare "POLICY_NAME" with no '=' fails here with the same message as an empty
            // value.
            if ( index == -1 )
            {
                // Raise error -  PARAM_NAME_VALUE_DELIM not present in
                // the argument string

                throw new LbacToolException( m_msgBundle.getString( "PARAMETER_VALUE_NOT_SPECIFIED" ) );
            }

            // Extract the parameter name substring

            String paramStr = args[ i ].substring( 0, index );
            // Trimming tolerates spaces around the name, so " policy_name =x" yields the name
            // "policy_name".
            String paramName = paramStr.trim();

            // Reached when the argument starts with '=' (index 0), or has only whitespace before
            // it, for example "=SALES" or "  =SALES".
            if ( paramName.equals( "" ) )
            {
                throw new LbacToolException(m_msgBundle.getString( "PARAMETER_NAME_NOT_SPECIFIED" ) );
            }

            // Extract the parameter value subtring

            String paramValStr = args[ i ].substring( index + 1 );
            // Only the ends are trimmed. Inner spaces and any further '=' characters stay in the
            // value, for example " a = b " becomes "a = b".
            String paramValue = paramValStr.trim();

            // Rejects both "POLICY_NAME=" and "POLICY_NAME=   ". It also guarantees that no empty
            // value is ever stored, which validateParams depends on.
            if ( paramValue.equals( "" ) )
            {
                throw new LbacToolException( m_msgBundle.getString( "PARAMETER_VALUE_NOT_SPECIFIED" ) );
            }

            // Validate the parameter name

            boolean validParam = false;

            // A linear scan of the selected list. A name outside the list is rejected even when
            // another operation would accept it.
            for ( int j = 0; j < list.length; j++ )
            {
                // Check whether the parameter name is valid

                if ( paramName.equalsIgnoreCase( list[ j ] ) )
                {
                    // The match ignores case, so "policy_name", "Policy_Name" and "POLICY_NAME"
                    // are all accepted.
                    validParam = true;

                    // The key is the list's upper-case spelling rather than what the user typed,
                    // so callers and validateParams can look values up by the canonical name. A
                    // repeated parameter silently replaces the earlier value: "POLICY_NAME=a"
                    // followed by "POLICY_NAME=b" leaves b.
                    hashTable.put( list[ j ], paramValue );

                    // Names within one list are distinct, so breaking early only saves comparisons
                    // and never skips a second match.
                    break;
                }
            }

            // A single unknown name aborts the whole call. Pairs already stored are lost with the
            // table, since it is never returned.
            if ( validParam == false )
            {
                // Raise error - invalid parameter name

                throw new LbacToolException( m_msgBundle.getString( "INVALID_PARAMETER_NAME" ) );
            }
        }

        // Validate the set of parameters passed in the command
        validateParams( hashTable );
        
        // Only reached for a recognised, non-HELP operation whose pairs all parsed and whose
        // connection parameters are present.
        return hashTable;
    }

                                                                                
    /**
     * Checks only that the three connection keys are present; operation-specific names such as
     * POLICY_NAME are not required here. Keys are looked up by their exact upper-case spelling, so
     * a table built other than by processArguments must use those spellings. Because it is public,
     * it can be called on such a table directly.
     */
    public static void validateParams( Hashtable hashTable )
    throws LbacToolException
    {
        // A null from get means the key is absent, because processArguments never stores empty
        // values and Hashtable holds no null values.
        if( hashTable.get ("DBUSER") == null ||
            hashTable.get ("DBUSER_PASSWORD") == null ||
            hashTable.get ("DBCONNECT_STRING") == null ) 
        {
            // The same message is raised whichever of the three keys is missing, and only the
            // first missing key stops the check.
            throw new LbacToolException( m_msgBundle.getString( "MANDATORY_PARAMETER_MISSING" ) );
        }
    }



}
