package oracle.security.olsdb.policy;

/**
 *  The exception thrown when the olsdb tool's command line is malformed.
 *  Its message comes from the olsdb LbacMsg resource bundle.
 */
public class LbacToolException extends Exception
{
    public LbacToolException( String message )
    {
        super( message );
    }
}
