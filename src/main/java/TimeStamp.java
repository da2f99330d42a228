/*
 * Helpers for the current time and millisecond tick values: formatted strings from
 * SimpleDateFormat patterns, java.sql.Timestamp conversions, a strict after test and month
 * lengths. Each format call builds a new formatter, and GetValue(String) keeps its last result in
 * datebuf.
 */
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeStamp
{
    private SimpleDateFormat fmt = new SimpleDateFormat(PARSER, Locale.getDefault());
    private String datebuf;

    static final String PARSER12HR = "EEE MMM dd hh:mm:ss yyyy";
    static final String PARSER = "EEE MMM dd HH:mm:ss yyyy";	
    
    public String Date()
        {
            return GetValue(PARSER);
        }
    
    public String GetValue(String param)
        {
            SimpleDateFormat f = new SimpleDateFormat(param, Locale.getDefault());
            datebuf = f.format(new Date());
            return datebuf;
        }
    
    public long GetTicks()
    	{
    		return Ticks();
    	}
    
    public static long Ticks()
    	{
    		Date date = new Date();
    		
    		return date.getTime();
    	}
    
    public String GetValue()
        {
            Timestamp ts = new Timestamp(GetTicks());
            return ts.toString();
        }
    
    public static long GetTicks(int year, int month, int day, int hour, int minute, int second)
    	{
    		Calendar c = Calendar.getInstance();
    		
    		// Calendar months start at 0, so month is taken 1-based here; the millisecond field
    		// keeps its value from the current time, so the result is not a whole second.
    		c.set(year, month-1, day, hour, minute, second);
    		Date date = c.getTime();		
    		
    		return date.getTime();
    	}
    
    public static Timestamp GetTimestamp(long ticks)
    	{
    		return new Timestamp(ticks);
    	}
    
    public static boolean After(Timestamp old, Timestamp latest)
    	{
    		if (latest.equals(old))
    			return false;
    		return latest.after(old);
    	}
    
    public static int GetDays(int month, int year)
    	{
    		Calendar c = Calendar.getInstance();
    		
    		// Here month goes straight to Calendar and so is 0-based, e.g. 1 gives February with
    		// 28 or 29 days.
    		c.set(year, month, 1);
    		return c.getActualMaximum(Calendar.DAY_OF_MONTH); 
    	}
}
