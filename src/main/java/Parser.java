/*
 * Expands one template of the form prefix$cmd(args)suffix into an array of strings, one per
 * generated integer, each made of the prefix, the number, and the text after the first ')' that
 * follows the '$'. Parse finds the first '$', tokenizes everything from there on "(,)", and
 * switches on the first token: "$for" gives an arithmetic sequence, while "$range" gives single
 * values and inclusive spans. Null comes back when there is no '$' or ')', when the command is
 * neither of these, or when no values result.
 */
import java.util.ArrayList;
import java.util.StringTokenizer;

//
// $String$ substitution engine
//
public class Parser
{
    /**
     * Example: "file$for(1,5,2).txt" gives p=4, and the ')' is 10 characters past p, so the suffix
     * starts at p+q+1=15 and is ".txt"; the result is "file1.txt", "file3.txt", "file5.txt". Only
     * the first '$' is expanded; any later one is copied as plain suffix text.
     */
    public String[] Parse(String buf)
        {
            int p = buf.indexOf('$');
            int len = buf.length();
            // q is the offset of ')' relative to p
            int q = p >= 0 ? buf.substring(p,len).indexOf(')') : -1;
            StringTokenizer ts = null;            
            String[] rc = null;
                      
            // invalid format
            if (p < 0 || q == -1) return null;

            // tokenize substitutable portion of the stream
            ts = new StringTokenizer(buf.substring(p,len),"(,)");
         
            // no such tokens, return null
            if (!ts.hasMoreTokens())
              {
                  ts = null;
                  return null;
              }

            int i = 0;      // general purpose counter
            String cmd = ts.nextToken();            
            if (cmd.equals("$for"))
              {
                  // Missing arguments stay 0, so "$for(3)" means start 3, end 0 and step 1, and
                  // gives an empty array rather than null.
                  int[] val = new int[3];
                  
                  // get values
                  try
                    {
                        // At most three integers are read, but suffix tokens are in the same
                        // stream, so with fewer than three arguments the next suffix token is
                        // parsed as a number and, if it is not one, the whole call returns null.
                        while (ts.hasMoreTokens() && i <= 2)
                          {
                              val[i] = (new Integer(ts.nextToken().trim())).intValue();
                              i++;
                          }
                    }
                  catch (Exception e) 
                    {
                        ts = null;
                        rc = null;
                        return null;
                    }
                  
                  // generate...
                  i = 0;
                  // A zero step would never end the loops below.
                  if (val[2] == 0) val[2] = 1;
                  // A negative step counts down while c >= end, e.g. (5,1,-2) gives 5, 3, 1; each
                  // branch counts the values first to size the array, then fills it in a second
                  // identical pass.
                  if (val[2] < 0)
                    {
                        for (int c = val[0]; c >= val[1]; c+=val[2]) 
                          {
                              i++;
                          }
                        rc = new String[i];
                        i = 0;
                        for (int c = val[0]; c >= val[1]; c+=val[2])
                          {
                              rc[i++] = new String(buf.substring(0,p) + c + buf.substring(p+q+1,len));
                          }
                    }
                  else
                    {
                        for (int c = val[0]; c <= val[1]; c+=val[2])
                          {
                              i++;
                          }
                        rc = new String[i];
                        i = 0;
                        for (int c = val[0]; c <= val[1]; c+=val[2])
                          {
                              rc[i++] = new String(buf.substring(0,p) + c + buf.substring(p+q+1,len));
                          }
                  }
        
                  ts = null;
              }
            
            else if (cmd.equals("$range"))
              {
                  // parse though arguments
                  String v = null;
                  ArrayList ar = new ArrayList();
                  // Each token is either one integer or a "first-last" span; tokens that are
                  // neither, including suffix text such as ".txt", are dropped. Example:
                  // "x$range(1,3-5).txt" gives "x1.txt", "x3.txt", "x4.txt", "x5.txt".
                  while (ts.hasMoreTokens())
                    {
                        try
                          {
                              v = ts.nextToken();
                              ar.add(new Integer(v.trim()));
                          }
                        catch (Exception e)  
                          {
                              try 
                                {
                                    StringTokenizer rt = new StringTokenizer(v, "-");
                                    int first = 0;
                                    int last = 0;
        
                                    if (rt != null)
                                      {
                                          if (rt.hasMoreTokens()) 
                                            first = (new Integer(rt.nextToken().trim())).intValue();
                                          // With no second number, as in "4-", last stays 0, and a
                                          // reversed span such as "5-2" also adds nothing to the
                                          // list.
                                          if (rt.hasMoreTokens()) 
                                            last = (new Integer(rt.nextToken().trim())).intValue();                            
                                      }
                              
                                    // this should be a pair of range values                          
                                    for (int c = first; c <= last; c++) ar.add(new Integer(c));
                                } catch (Exception e2) {}
                          }
                    }
                  
                  // build string array
                  if (ar.size() > 0) 
                    rc = new String[ar.size()];
                  
                  // When no value was collected rc stays null and this loop does not run, so Parse
                  // returns null.
                  for (i=0; i<ar.size(); i++)
                    {
                        rc[i] = new String(buf.substring(0,p) + ((Integer) ar.get(i)).toString() + buf.substring(p+q+1,len));
                    }
        
                  ar.clear();
                  ar = null;
              }
            
            // return the expanded strings
            ts = null;
            return rc;
        }
}
