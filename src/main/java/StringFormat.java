/*
 * Lays out separated text as fixed-width columns: the constructor reads a list of widths split on
 * a separator, and Format splits input on the same separator and left-justifies each field with
 * trailing spaces to its width. Example: widths "3,4" with "," turn "a,bc" into "a  bc  ".
 */
import java.util.StringTokenizer;

// ----------------------------- StringFormat -----------------------------                           


/**
 * Fixed Field Width buffer
 *  
 */
class StringFormat
{    
    String token;
    String[] field_buf;
    int[] field_len;
    int token_count,buf_len=0;
    
    /*
     * Constructor
     */
    public StringFormat(String field_param_buf, String _token)
        {
            StringTokenizer st = new StringTokenizer(field_param_buf,
                                                     _token, false);
            int i = 0;
            
            token = _token;
            token_count = st.countTokens();
            field_len = new int[token_count];
            field_buf = new String[token_count];
            while (st.hasMoreTokens())
                {
                    field_buf[i] = new String(st.nextToken());
                    // A non-numeric width makes the constructor throw NumberFormatException.
                    field_len[i] = Integer.parseInt(field_buf[i]);
                    buf_len += field_len[i];
                    i++;
                }
        }
    
    /**
     * A zero or negative length gives an empty string, so a field longer than its width is kept
     * whole and pushes later columns right.
     */
    public String Pad(int padlen)
        {
            String pad = new String();
            
            for (int i=0; i<padlen; i++)  pad = pad + " ";
            return pad;
        }
    
    /*
     * Format a string according to the parameters
     * passed to the constructor of this object
     * instance.
     */
    public String Format(String buf)
        {
            String buftok = null;
            StringTokenizer st = new StringTokenizer(buf, token);
            StringBuffer sb = new StringBuffer(buf_len);
            
            // can't Format if there token do not match
            if (st.countTokens() < token_count) return null; 
            
            // Fewer fields than widths returns null above; fields beyond the widths are dropped.
            for (int i=0; i<token_count; i++)
                {
                    buftok = st.nextToken();
                    sb.append(buftok)
                        .append(Pad(field_len[i] - buftok.length()));
                }
            
            return sb.toString();
        }
}
