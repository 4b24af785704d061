/*
 * Supplies the English texts for malformed olsdb command lines, looked up by key through
 * getContents like any ListResourceBundle.
 */
package oracle.security.olsdb.resources;

import java.util.ListResourceBundle;

/** Default (English) resource bundle of the olsdb tool.
 * 
 */
public class LbacMsg extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * The MANDATORY_PARAMETER_MISSING text names DBUSER, DBUSER_PASSWORD and DBCONNECT_STRING
     * itself, so it must change if the required set does.
     */
    static final Object[][] contents = 
    {
        {"PARAMETER_VALUE_NOT_SPECIFIED", "A parameter value is not specified: give each parameter as NAME=value."},
        {"PARAMETER_NAME_NOT_SPECIFIED", "A parameter name is not specified."},
        {"INVALID_PARAMETER_NAME", "The parameter name is not valid for this command."},
        {"MANDATORY_PARAMETER_MISSING", "A mandatory parameter is missing: DBUSER, DBUSER_PASSWORD and DBCONNECT_STRING are required."}
    };
}
