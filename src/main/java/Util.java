/*
 * Motorola S-record helpers plus hex and Adler32 utilities. SRecSum is fed each data record in
 * turn; it keeps the highest and lowest addresses as 8-digit hex strings, adds the record's data
 * bytes into csum and counts lines. SRecLineClosing and SRecClosing then build an "S909" trailer
 * from those totals, and SRecReset clears them before a new file.
 */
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
            // Each call replaces adler with a new checksum object in its initial state.
            return adler = new Adler32();
        }
	
    // Hex to int
    public static int htoi(char p)
        {
            // Gives 0 to 15 for a hex digit of either case and -1 for any other char.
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
            // The count is padded to 7 digits with a "0" appended, so it reads as lines times 16;
            // e.g. 3 lines become "00000030".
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
            int high_addr = 0, low_addr = 0;
            int size = 0;
            char[] high = last_high.toCharArray();
            char[] low = last_low.toCharArray();
            high_addr = htoi(high[0]) << 28;
            high_addr += htoi(high[1]) << 24;
            high_addr += htoi(high[2]) << 20;
            high_addr += htoi(high[3]) << 16;
            high_addr += htoi(high[4]) << 12;
            high_addr += htoi(high[5]) << 8;
            high_addr += htoi(high[6]) << 4;
            high_addr += htoi(high[7]);
            low_addr = htoi(low[0]) << 28;
            low_addr += htoi(low[1]) << 24;
            low_addr += htoi(low[2]) << 20;
            low_addr += htoi(low[3]) << 16;
            low_addr += htoi(low[4]) << 12;
            low_addr += htoi(low[5]) << 8;
            low_addr += htoi(low[6]) << 4;
            low_addr += htoi(low[7]);
            if (high_addr < 0x04000000)
                {
                    // Adds last_hlen - 5 only when the last data byte of the most recent record is
                    // zero; 5 is the 4-byte address plus the checksum byte of an S3 record.
                    if ((last_csum & 0xff) == 0) size = last_hlen - 5;
                }
            // Example: high 0x100, low 0 and a nonzero last byte give size 0x100, written as
            // "00000100".
            size += (high_addr - low_addr);
		
            sb.append("S909");
            _lines = Integer.toHexString(size);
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
            // c[1] - '0' is 1, 2 or 3 for S1, S2, S3, meaning 2, 3 or 4 address bytes, so end is
            // 8, 10 or 12; the address is left-padded to 8 hex digits so string comparison follows
            // numeric order for same-case digits.
            int end = 4 + 2 * (c[1] - '0' + 1);
            String address = ("00000000" + s.substring(4,end)).substring(end - 4);
		
            if (address.compareTo(last_high) >= 0)
                {
                    last_high = address;
                    last_hlen = (htoi(c[2]) << 4) + htoi(c[3]);
                }
		
            if (address.compareTo(last_low) <= 0) last_low = address;
		
            // Sums byte pairs after the address up to but not including the final pair, the record
            // checksum; e.g. "S1050010AABB9A" adds 0xAA and 0xBB, 357 in all, and leaves last_csum
            // at 0xBB.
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
