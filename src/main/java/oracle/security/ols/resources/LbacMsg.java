/*
 * Supplies the English message texts for OLS policy and olsadmintool errors and prompts as a
 * ListResourceBundle: a lookup such as getString("POLICY_NOT_FOUND") on a bundle loaded under this
 * class's base name finds the text through getContents. Having no locale suffix, it is the bundle
 * ResourceBundle.getBundle falls back to when no bundle for the requested locale exists. The table
 * is read into the bundle's lookup map on the first key lookup, not on construction.
 */
package oracle.security.ols.resources;

import java.util.ListResourceBundle;

/** Default (English) language resource bundle.
 * 
 */
public class LbacMsg extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this itself when it builds its lookup map; each row becomes one
     * key-to-text entry, and a row with a null key or null text makes that load throw
     * NullPointerException.
     */
    public Object[][] getContents()
    {
        // Hands back the static table itself, so every instance of this bundle reads one shared
        // array rather than a copy.
        return contents;
    }

    /**
     * Each row is {key, text}; getString with a key that is missing here and in any parent bundle
     * throws MissingResourceException. Texts ending in ": ", such as "Maximum read label: ", read
     * as labels for a value written after them. Several others end in a space, as "The policy does
     * not exist ", and that space is part of the string a caller gets back. Component keys are
     * spelled unevenly, as COMP_TAG_IN_USE beside COMPARTMENT_LONGNAME_IN_USE, so a caller must
     * use the exact key.
     */
    static final Object[][] contents = 
    {
        {"TAG_ALREADY_IN_USE", "The numeric tag is already in use."},
        {"LEVEL_TAG_IN_USE", "The numeric tag for the level is already in use for this policy."},
        {"COMP_TAG_IN_USE", "The numeric tag for the compartment is already in use for this policy."},
        {"GROUP_TAG_IN_USE", "The numeric tag for the group is already in use for this policy."},
        {"LEVEL_LONGNAME_IN_USE", "The long name for the level is already in use for this policy."},
        {"COMPARTMENT_LONGNAME_IN_USE", "The long name for the compartment is already in use for this policy."},
        {"GROUP_LONGNAME_IN_USE", "The long name for the group is already in use for this policy."},
        {"LEVEL_SHORTNAME_IN_USE", "The short name for the level is already in use for this policy."},
        {"COMPARTMENT_SHORTNAME_IN_USE", "The short name for the compartment is already in use for this policy."},
        {"GROUP_SHORTNAME_IN_USE", "The short name for the group is already in use for this policy."},
        {"INVALID_OPTIONS", "One or more of the specified options are not valid."},
        {"INVALID_PRIVILEGES", "One or more of the specified privileges are not valid."},
        {"LABCOMPS_NOTFOUND", "One or more of the specified label components are not valid."},
        {"NO_LEVEL_DEFINED", "No level is defined."},
        {"INVALID_AUDIT_OPTIONS", "One or more of the specified audit options are not valid."},
        {"INVALID_AUDIT_OPTIONTYPES", "One or more of the specified audit option types are not valid."},
        {"INVALID_AUDIT_SUCCESSTYPES", "One or more of the specified audit success types are not valid."},
        {"INVALID_POLICY_NAME", "The policy name is not valid."},
        {"INVALID_COLUMN_NAME", "The policy column name is not valid."},
        {"INVALID_SHORT_NAME", "The short name of the label component is not valid."},
        {"INVALID_LONG_NAME", "The long name of the label component is not valid."},
        {"INVALID_MAXREAD_LABEL", "The maximum read label is not valid. "},
        {"INVALID_MAXWRITE_LABEL", "The maximum write label is not valid. "},
        {"INVALID_MINWRITE_LABEL", "The minimum write label is not valid. "},
        {"INVALID_DEFREAD_LABEL", "The default read label is not valid. "},
        {"INVALID_DEFROW_LABEL", "The default row label is not valid. "},
        {"LEVEL_IN_USE", "The level is in use. "},
        {"COMP_IN_USE", "The compartment is in use. "},
        {"GROUP_IN_USE", "The group is in use. "},
        {"MAXREAD_LABEL", "Maximum read label: "},
        {"MAXWRITE_LABEL", "Maximum write label: "},
        {"MINWRITE_LABEL", "Minimum write label: "},
        {"DEFREAD_LABEL", "Default read label: "},
        {"DEFROW_LABEL", "Default row label: "},
        {"PRIVILEGES", "Privileges: "},
        {"UNIQUEMEMBER", "uniqueMember: "},
        {"INVALID_PARENT_GROUP", "The parent group is not valid."},
        {"SPECIFY_PARENT", "Specify either the parent name or the clear parent option."},
        {"DUPLICATE_LABEL", "The label string already exists."},
        {"INVALID_TAG", "The numeric tag is not valid."},
        {"REPEATED_OPTION", "Repeated policy option "},
        {"DUPLICATE_COLUMN", "The column is used in another policy."},
        {"POLICY_NOT_FOUND", "The policy does not exist "},
        {"PROFILE_NOT_FOUND", "The profile does not exist "},
        {"INVALID_LABEL_VALUE", "Invalid label value "},
        {"MISSING_ARGUMENT", "Missing argument "},
        {"POLICY_IN_USE", "The policy is in use"},
        {"POLICY_ALREADY_EXISTS", "The policy already exists "},
        {"PROFILE_ALREADY_EXISTS", "The profile already exists"},
        {"USER_ALREADY_EXISTS", "The user already exists in the profile"},
        {"USER_ALREADY_ADMIN", "The user is already an administrator of this policy "},
        {"USER_ALREADY_POLCREATOR", "The user is already a policy creator"},
        {"USER_NOT_FOUND", "The user does not exist "},
        {"NO_PARENT_GROUP_SUPPORT", "Parent groups are not supported with the INVERSE_GROUP policy option"},
        {"INVALID_PROFILE", "Invalid profile "}
    };
}
