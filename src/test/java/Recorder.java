/*
 * Test owner panel that stores every action event it receives instead of forwarding it, so tests
 * can check what widgets, timers and downloads fired.
 */
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class Recorder extends XPanel
{
	/**
	 * Events can arrive from timer and download threads while the test thread reads the list,
	 * which is why the list is copy-on-write.
	 */
	final List<ActionEvent> events = new CopyOnWriteArrayList<ActionEvent>();

	public void actionPerformed( ActionEvent evt )
	{
		events.add( evt );
	}

	ActionEvent last()
	{
		return events.get( events.size() - 1 );
	}

	/**
	 * Polls up to 300 times at 10 ms, about 3 seconds, and reports whether at least count events
	 * arrived.
	 */
	boolean await( int count ) throws InterruptedException
	{
		for( int i = 0; i < 300 && events.size() < count; i++ )
			Thread.sleep( 10 );
		return events.size() >= count;
	}
}
