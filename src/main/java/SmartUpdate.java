/*
 * Background thread that watches a queue of string values filled by SetValue and, while it is
 * non-empty, posts ActionEvents to the owner on the Swing event thread. The owner is expected to
 * drain values with GetValue; with an empty queue the thread sleeps sleep_duration milliseconds
 * between checks, and Terminate stops the loop.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class SmartUpdate extends Thread implements ActionListener
{
	private Object owner;
	private int sleep_duration = 10;
	private String inval = null;
	private String val = null;
	private Object clientdata = null;
	private Vector v = new Vector();
	private boolean terminate = false;
    
	public SmartUpdate(Object owner, int sleep_milliseconds)
		{
			this.owner = owner;
			sleep_duration = sleep_milliseconds;
		}

	@Override	
	public synchronized void run()
        {
            while (this.isAlive() && !terminate)
                {
                	if (v.size() != 0)
                		Updater();
                	else try
                		{
                			Thread.sleep(sleep_duration);
                		} 
                	catch (Exception e) {}
                }
		}
    
	@Override
	public void actionPerformed(ActionEvent ev) {}
	
	public void Terminate()
		{
			v.clear();
			v = null;
			terminate = true;
		}
    
	public void SetClientData(Object data)
		{
			clientdata = data;
		}

	public Object GetClientData()
		{
			return clientdata;
		}
	
	public String GetValue()
		{
			if (v.size() == 0) return null;
						
			return (String) v.remove(0);
		}

	public void SetValue(String strval)
		{
			v.addElement(new String(strval));
		}
				
	/**
	 * Keeps posting while values remain, so it returns only after the owner removes them;
	 * invokeAndWait on the empty validator makes each pass wait for the event thread to work
	 * through what is already queued, so posted updates do not pile up.
	 */
	public void Updater()
		{
            Runnable validator = new Runnable()
                {
                    public void run()
                        {
                        }
                };
            
            Runnable updater = new Runnable()
                {
                    public void run()
                        {
                            // Inside the anonymous Runnable, this and hashCode() belong to that
                            // Runnable, so it is the event's source and its hash is the event id.
                            if (owner != null)
                            	((ActionListener) owner).actionPerformed(new ActionEvent(this, hashCode(), "SmartUpdate"));
                        }
                };            
                            
            while (v.size() != 0)
            	{
            		try 
            			{
            				SwingUtilities.invokeAndWait(validator);
            				SwingUtilities.invokeLater(updater);
            			} 
            		catch (Exception e) {}            				
            	}}
}
