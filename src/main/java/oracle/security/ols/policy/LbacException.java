package oracle.security.ols.policy;

/**
 *  The exception thrown when an OracleOLS policy rule or an olsadmintool
 *  command fails.  Its message comes from the LbacMsg resource bundle.
 */
public class LbacException extends Exception
{
  public LbacException(String message)
  {
    super(message);
  }
}
