import java.util.zip.Adler32;

//-------------------------------------------------------------------------------
//
// Utilities
//

public class Util
{
    // Utility members
    protected int lines = 0;
    protected int csum = 0;
    protected int last_hlen = 0;
    protected int last_csum = 0;
    protected Adler32 adler = null;
    private String last_high = "00000000";
    private String last_low = "FFFFFFFF";
	
    // Adler Object
    public Adler32 Adler()
        {
            return adler = new Adler32();
        }
	
    // Hex to int
    public static int htoi(char p)
        {
            if (p >= 0x30 && p <= 0x39)
                {
                    return p - 0x30;
                }
            if (p >= 0x61 && p <= 0x66)
                {
                    return p - 0x61 + 10;
                }
            if (p >= 0x41 && p <= 0x46)
                {
                    return p - 0x41 + 10;
                }
            return -1;
        }
	
	
    //----------------------------------------
    // Motorola S Record routines
    //----------------------------------------
    public void SRecReset()
        {
            lines = 0;
            csum = 0;
            last_high = "00000000";
            last_low = "FFFFFFFF";
        }
	
    public String SRecLineClosing()
        {
            StringBuffer sb = new StringBuffer(24);
            String _lines = Integer.toHexString(lines);
            String _csum = Integer.toHexString(csum);
		
		
            sb.append("S909");
            for (int i=0; i < (7 - _lines.length()); i++) sb.append("0");
            sb.append(_lines + "0");
            for (int i=0; i < (8 - _csum.length()); i++) sb.append("0");
            sb.append(_csum + "00");
            return sb.toString();
        }
	
    public String SRecClosing()
        {
            StringBuffer sb = new StringBuffer(24);
            String _lines = Integer.toHexString(lines);
            String _csum = Integer.toHexString(csum);
            int f = 0, g = 0;
            int e = 0;
            char[] h = last_high.toCharArray();
            char[] l = last_low.toCharArray();
            f = htoi(h[0]) << 28;
            f += htoi(h[1]) << 24;
            f += htoi(h[2]) << 20;
            f += htoi(h[3]) << 16;
            f += htoi(h[4]) << 12;
            f += htoi(h[5]) << 8;
            f += htoi(h[6]) << 4;
            f += htoi(h[7]);
            g = htoi(l[0]) << 28;
            g += htoi(l[1]) << 24;
            g += htoi(l[2]) << 20;
            g += htoi(l[3]) << 16;
            g += htoi(l[4]) << 12;
            g += htoi(l[5]) << 8;
            g += htoi(l[6]) << 4;
            g += htoi(l[7]);
            if (f < 0x04000000)
                {
                    if ((last_csum & 0xff) == 0) e = last_hlen - 5;
                }
            e += (f - g);
		
            sb.append("S909");
            _lines = Integer.toHexString(e);
            for (int i=0; i < (8 - _lines.length()); i++) sb.append("0");
            sb.append(_lines);
            for (int i=0; i < (8 - _csum.length()); i++) sb.append("0");
            sb.append(_csum + "00");            
            return sb.toString();
        }
    
    public boolean SRecSum(String s)
        {
            int i = 0;
            char[] c = s.toCharArray();
            String type = s.substring(0,2);
		
            if (!type.equals("S3") && !type.equals("S2") && !type.equals("S1"))
                return false;
            int end = 4 + 2 * (c[1] - '0' + 1);
            String d = ("00000000" + s.substring(4,end)).substring(end - 4);
		
            if (d.compareTo(last_high) >= 0)
                {
                    last_high = d;
                    last_hlen = (htoi(c[2]) << 4) + htoi(c[3]);
                }
		
            if (d.compareTo(last_low) <= 0) last_low = d;
		
            for (i=end; i<c.length-2; i++)
                {
                    last_csum = ((htoi(c[i]) << 4) + htoi(c[i+1]));
                    csum += last_csum;
                    i++;
                }
            lines++;
            return true;
        }
}
