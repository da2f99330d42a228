/*
 * Tests the helper classes: text expansion, time and date helpers, hex and S-record checks, the
 * synchronised queue, wait and notify, delivery on the event thread, a UDP server, a shell runner,
 * URL downloads and a timer. Threaded cases either poll with bounded loops or rely on JUnit
 * timeouts, so they end instead of hanging.
 */
import static org.junit.Assert.*;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.Adler32;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilityTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The timeout makes the test fail rather than hang if an expansion does not finish on bad
	 * input.
	 */
	@Test( timeout = 5000 )
	public void parserExpandsForAndRange()
	{
		Parser p = new Parser();
		// $for(start,end,step) repeats the surrounding text for each value, and the step defaults
		// to 1.
		assertArrayEquals( new String[] { "f1.txt", "f2.txt", "f3.txt" }, p.Parse( "f$for(1,3,1).txt" ) );
		assertArrayEquals( new String[] { "f1", "f2" }, p.Parse( "f$for(1,2)" ) );
		// A negative step counts down, 5 then 3 then 1.
		assertArrayEquals( new String[] { "f5", "f3", "f1" }, p.Parse( "f$for(5,1,-2)" ) );
		// $range takes a comma-separated list in which a-b is a span, so 1,3-5 gives 1, 3, 4 and
		// 5.
		assertArrayEquals( new String[] { "n1.log", "n3.log", "n4.log", "n5.log" }, p.Parse( "n$range(1,3-5).log" ) );
		// Text without a token, or with numbers that cannot be parsed, gives null.
		assertNull( p.Parse( "plain" ) );
		assertNull( p.Parse( "$for(a,2,1)" ) );
		assertNull( p.Parse( "$range(x)" ) );
	}

	@Test
	public void timeStampTicksDaysAndAfter() throws Exception
	{
		long ticks = TimeStamp.GetTicks( 2024, 2, 29, 13, 5, 0 );
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis( ticks );
		// GetTicks takes a 1-based month, so 2 comes back as Calendar.FEBRUARY. The ticks are read
		// in the default time zone.
		assertEquals( Calendar.FEBRUARY, c.get( Calendar.MONTH ) );
		assertEquals( 29, c.get( Calendar.DAY_OF_MONTH ) );
		assertEquals( 13, c.get( Calendar.HOUR_OF_DAY ) );

		// GetDays is given the Calendar month constant, and the leap year 2024 yields 29 days.
		assertEquals( 29, TimeStamp.GetDays( Calendar.FEBRUARY, 2024 ) );
		assertEquals( 28, TimeStamp.GetDays( Calendar.FEBRUARY, 2023 ) );

		Timestamp old = TimeStamp.GetTimestamp( ticks );
		// After is true only when the second timestamp is strictly later than the first, so equal
		// stamps give false.
		assertTrue( TimeStamp.After( old, TimeStamp.GetTimestamp( ticks + 1000 ) ) );
		assertFalse( TimeStamp.After( old, TimeStamp.GetTimestamp( ticks - 1000 ) ) );
		assertFalse( TimeStamp.After( old, TimeStamp.GetTimestamp( ticks ) ) );

		String text = new TimeStamp().Date();
		// The text from Date is parsed with the public PARSER pattern and must come within 5
		// seconds of the current ticks.
		long parsed = new SimpleDateFormat( TimeStamp.PARSER, Locale.getDefault() ).parse( text ).getTime();
		assertTrue( Math.abs( TimeStamp.Ticks() - parsed ) < 5000 );
	}

	@Test
	public void utilHexDigits()
	{
		assertEquals( 9, Util.htoi( '9' ) );
		assertEquals( 10, Util.htoi( 'a' ) );
		assertEquals( 15, Util.htoi( 'F' ) );
		// htoi accepts digits in either case and returns -1 for a character that is not hex.
		assertEquals( -1, Util.htoi( 'g' ) );
	}

	@Test
	public void utilSRecordSumsAndClosings()
	{
		Util u = new Util();
		assertTrue( u.SRecSum( "S30900000010010203F0" ) );
		assertTrue( u.SRecSum( "S30900000100040500F0" ) );
		// Records of type S0 and S9 report false, even with the checksums shown here.
		assertFalse( u.SRecSum( "S0030000FC" ) );
		assertFalse( u.SRecSum( "S9030000FC" ) );
		// The expected closing lines differ between this instance and the one below, so each Util
		// builds its closings from the records it has checked.
		assertEquals( "S909000000200000000f00", u.SRecLineClosing() );
		assertEquals( "S909000000f40000000f00", u.SRecClosing() );

		Util shorter = new Util();
		assertTrue( shorter.SRecSum( "S1050010AABB85" ) );
		assertTrue( shorter.SRecSum( "S2060000200102D6" ) );
		assertEquals( "S909000000100000016800", shorter.SRecClosing() );

		Adler32 adler = u.Adler();
		adler.update( "Wikipedia".getBytes() );
		// Adler returns a java.util.zip.Adler32, checked here against the standard Adler-32 result
		// for this word.
		assertEquals( 0x11E60398L, adler.getValue() );
	}

	@Test
	public void queueIsSynchronisedFifo() throws Exception
	{
		Queue q = new Queue();
		q.put( "a" );
		q.add( "b" );
		// Inserting at index 0 puts z at the head, ahead of a and b.
		q.add( 0, "z" );
		// get takes the head off the queue. remove then yields a, and an empty queue returns null.
		assertEquals( "z", q.get() );
		assertEquals( "b", q.get( 1 ) );
		assertEquals( "a", q.remove() );
		q.removeAll();
		assertNull( q.get() );

		Thread t = new Thread( () -> { for( int i = 0; i < 10000; i++ ) q.add( i ); } );
		t.start();
		for( int i = 0; i < 10000; i++ )
			q.add( i );
		t.join();
		// Two threads each add 10000 items, and the total shows that no add was lost.
		assertEquals( 20000, q.size() );
	}

	static class Waiter implements WaitNotify
	{
		/**
		 * -2 stays until waitNotify is called. The field is volatile because the notifying thread
		 * writes it and the test thread reads it.
		 */
		volatile int id = -2;

		public void waitNotify( int i )
		{
			id = i;
		}
	}

	@Test
	public void notifyEndsWaitEarlyOrByTimeOut() throws Exception
	{
		Waiter w = new Waiter();
		Notify n = new Notify( w, 2, 7 );
		long start = System.currentTimeMillis();
		Thread t = new Thread( () -> n.wait( 1, 5000 ) );
		t.start();
		// notify is sent again every 20 ms because the first one can arrive before the other
		// thread starts waiting.
		for( int i = 0; i < 100 && t.isAlive(); i++ )
		{
			n.notify( 1 );
			t.join( 20 );
		}
		assertTrue( System.currentTimeMillis() - start < 3000 );
		// The callback receives 7, the last constructor argument.
		assertEquals( 7, w.id );

		Notify m = new Notify( w, 1 );
		start = System.currentTimeMillis();
		// With no notify, the wait ends after its 200 ms timeout and the callback receives 0. The
		// 190 ms bound allows for timer granularity.
		m.wait( 0, 200 );
		assertTrue( System.currentTimeMillis() - start >= 190 );
		assertEquals( 0, w.id );
	}

	@Test
	public void smartUpdateHandsValuesOnEventThread() throws Exception
	{
		List<String> got = new CopyOnWriteArrayList<String>();
		SmartUpdate[] su = new SmartUpdate[1];
		// The listener keeps a value only when it is non-null and it runs on the event thread. The
		// holder array lets the lambda refer to the object it is passed to.
		su[0] = new SmartUpdate( ( ActionListener ) e -> {
			String v = su[0].GetValue();
			if( v != null && SwingUtilities.isEventDispatchThread() )
				got.add( v );
		}, 5 );
		// The thread is a daemon so that it cannot keep the JVM alive after the test.
		su[0].setDaemon( true );
		su[0].start();
		su[0].SetValue( "a" );
		su[0].SetValue( "b" );
		for( int i = 0; i < 300 && got.size() < 2; i++ )
			Thread.sleep( 10 );
		assertEquals( Arrays.asList( "a", "b" ), got );
	}

	@Test( timeout = 10000 )
	public void serverHandsOnPacket() throws Exception
	{
		List<String> got = new CopyOnWriteArrayList<String>();
		Server s = new Server( 0 )
		{
			public void PacketReceived( byte[] p, int len )
			{
				got.add( new String( p, 0, len ) + " from " + GetRemoteIp() );
			}
		};
		// GetPort reports the new value, but the packet below is sent to getLocalPort, the port
		// the socket is actually bound to.
		s.SetPort( 9000 );
		assertEquals( 9000, s.GetPort() );
		s.Start();
		try( DatagramSocket c = new DatagramSocket() )
		{
			byte[] b = "hello".getBytes();
			c.send( new DatagramPacket( b, b.length, InetAddress.getByName( "127.0.0.1" ), s.getLocalPort() ) );
		}
		// This wait has no bound of its own, and the test timeout stops it.
		while( got.isEmpty() )
			Thread.sleep( 10 );
		assertEquals( "hello from 127.0.0.1", got.get( 0 ) );
		s.Close();
		// After Close the receive thread ends, and a later Terminate is still allowed.
		s.thread.join( 2000 );
		assertFalse( s.IsRunning() );
		s.Terminate();
		assertFalse( s.IsRunning() );
	}

	@Test( timeout = 10000 )
	public void shellHandsOnOutputLines() throws Exception
	{
		List<String> out = new ArrayList<String>();
		Shell sh = new Shell()
		{
			public void ShellOutput( String data )
			{
				out.add( data );
			}
		};
		// Each output line of the command goes to ShellOutput. The call returns false when the
		// command cannot run, and these commands need a Unix shell with seq.
		assertTrue( sh.ShellInput( "seq 1 3" ) );
		assertEquals( Arrays.asList( "1", "2", "3" ), out );
		assertFalse( sh.ShellInput( "no-such-command-here" ) );

		File script = tmp.newFile( "err.sh" );
		try( FileOutputStream o = new FileOutputStream( script ) )
		{
			// The script writes 40000 lines to standard error before its last output line, and
			// done must still arrive, so heavy error output does not stall the call.
			o.write( "seq 1 40000 >&2; echo done\n".getBytes() );
		}
		assertTrue( sh.ShellInput( "sh " + script.getPath() ) );
		assertEquals( "done", out.get( out.size() - 1 ) );
	}

	/**
	 * Starts each download as a daemon thread so that a stuck download cannot keep the JVM alive.
	 */
	private URLDownload download( Object owner, String url )
	{
		URLDownload d = new URLDownload( owner, url );
		d.setDaemon( true );
		d.start();
		return d;
	}

	@Test
	public void urlDownloadLinesThenErrorCode() throws Exception
	{
		File f = tmp.newFile( "d.txt" );
		try( FileOutputStream out = new FileOutputStream( f ) )
		{
			out.write( "one\ntwo\n".getBytes() );
		}
		String url = f.toURI().toURL().toString();

		Recorder owner = new Recorder();
		URLDownload d = download( owner, url );
		// Three events are expected: one per line with the line as its command, then a final event
		// with a null command and NO_ERR as its ID.
		assertTrue( owner.await( 3 ) );
		assertEquals( "one", owner.events.get( 0 ).getActionCommand() );
		assertEquals( "two", owner.events.get( 1 ).getActionCommand() );
		assertNull( owner.last().getActionCommand() );
		assertEquals( URLDownload.NO_ERR, owner.last().getID() );
		assertEquals( 2, d.Lines() );
		// 6 is the characters of one and two without their newlines, although the file holds 8
		// bytes.
		assertEquals( 6, d.FileSize() );

		URLDownload stored = download( null, url );
		// With a null owner the lines are kept for GetData, and GetURL turning null marks the end
		// of the download.
		for( int i = 0; i < 300 && stored.GetURL() != null; i++ )
			Thread.sleep( 10 );
		assertEquals( Arrays.asList( "one", "two" ), stored.GetData() );
		stored.Terminate();
		stored.join( 2000 );
		assertFalse( stored.isAlive() );

		Recorder bad = new Recorder();
		download( bad, "no-protocol" );
		assertTrue( bad.await( 1 ) );
		// A URL with no protocol reports MALFORMED_URL, and a file that does not exist reports
		// IO_EXCEPTION.
		assertEquals( URLDownload.MALFORMED_URL, bad.last().getID() );

		Recorder missing = new Recorder();
		download( missing, new File( tmp.getRoot(), "none" ).toURI().toURL().toString() );
		assertTrue( missing.await( 1 ) );
		assertEquals( URLDownload.IO_EXCEPTION, missing.last().getID() );
	}

	@Test
	public void timerAfterTicksAndOneShot() throws Exception
	{
		Recorder owner = new Recorder();
		// The timer fires after 3 ticks of 20 ms, at least 55 ms allowing for slack, then stops
		// running.
		XTimer t = new XTimer( owner, 20, 3 );
		long start = System.currentTimeMillis();
		t.Start();
		assertTrue( owner.await( 1 ) );
		assertTrue( System.currentTimeMillis() - start >= 55 );
		assertFalse( t.IsRunning() );

		XTimer once = new XTimer( owner, 20 );
		assertTrue( once.IsOneshot() );
		once.SetDelay( 30 );
		assertEquals( 30, once.GetDelay() );
		once.Start();
		assertTrue( owner.await( 2 ) );
		Thread.sleep( 100 );
		// The shared owner holds one event from each timer, and after 100 ms the one-shot timer
		// has still fired only once.
		assertEquals( 2, owner.events.size() );
	}
}
