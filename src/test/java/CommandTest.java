/*
 * Runs the command entry point with standard output captured and checks the exact fixed-width line
 * it prints, then checks that StringFormat returns null for an input string it cannot format.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CommandTest
{
	@Test
	public void testPrintsFixedWidthRecord()
	{
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Standard output is swapped for an in-memory stream, and the finally block puts the saved
		// stream back even if main throws, so later tests still print normally.
		System.setOut( new PrintStream( out ) );
		try
		{
			test.main( new String[] { "0" } );
		}
		finally
		{
			System.setOut( saved );
		}
		assertEquals( "Output:1    Hello World                   Man            Shit " + System.lineSeparator(), out.toString() );
		assertNull( new StringFormat( "5,5", ",\n" ).Format( "only" ) );
	}
}
