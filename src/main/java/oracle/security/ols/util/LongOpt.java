package oracle.security.ols.util;

/**
 *  A long option of olsadmintool, such as --polname, for GetOpt.
 */
public class LongOpt extends gnu.getopt.LongOpt
{
  public LongOpt(String name, int hasArg, StringBuffer flag, int val)
  {
    super(name, hasArg, flag, val);
  }
}
