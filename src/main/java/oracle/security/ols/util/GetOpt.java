package oracle.security.ols.util;

/**
 *  The command-line option parser of olsadmintool.  It is the GNU getopt
 *  parser: a long option with a flag makes getopt() return 0 and
 *  getLongind() give its index, non-options are moved to the end of the
 *  arguments, and an unknown option returns '?'.
 */
public class GetOpt extends gnu.getopt.Getopt
{
  public GetOpt(String progname, String[] argv, String optstring,
                LongOpt[] longOptions)
  {
    super(progname, argv, optstring, longOptions);
  }
}
