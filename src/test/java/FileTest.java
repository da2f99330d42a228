/*
 * Tests the file chooser wrapper, the file read and write helper and the folder listing helper
 * against a JUnit temporary folder that is rebuilt for each test. A Recorder serves as the owner
 * and collects the action events that the chooser fires when it is approved or cancelled.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * JUnit makes a new test object for each test method, so every test starts with an empty
	 * Recorder.
	 */
	Recorder owner = new Recorder();

	@Test
	public void chooserFilterFromConstructorOrFileMask()
	{
		XFile f = new XFile( null, "Pick", owner, new String[] { "txt", "md" }, "Text files" );
		assertSame( owner, f.getParent() );
		assertEquals( "Pick", f.GetTitle() );
		// The extensions and description given to the constructor become the chooser's file
		// filter.
		assertTrue( f.getFileFilter().accept( new File( "a.txt" ) ) );
		assertTrue( f.getFileFilter().accept( new File( "c.md" ) ) );
		assertFalse( f.getFileFilter().accept( new File( "b.png" ) ) );
		assertEquals( "Text files", f.getFileFilter().getDescription() );

		XFile g = new XFile( owner );
		// The single-argument constructor already accepts .txt files, and InitFileMask replaces
		// that filter, so a.txt is rejected afterwards.
		assertTrue( g.getFileFilter().accept( new File( "a.txt" ) ) );
		g.InitFileMask( "png", "Images" );
		assertTrue( g.getFileFilter().accept( new File( "b.png" ) ) );
		assertFalse( g.getFileFilter().accept( new File( "a.txt" ) ) );
	}

	/**
	 * Open and Save show a modal dialog, and the timeout ends the test if the timer in answer
	 * never closes it.
	 */
	@Test( timeout = 10000 )
	public void openAndSaveDialogs() throws Exception
	{
		File chosen = tmp.newFile( "a.txt" );
		XFile f = new XFile( tmp.getRoot().getPath(), owner );
		f.setSelectedFile( chosen );
		assertEquals( JFileChooser.APPROVE_OPTION, answer( f, true ) );
		assertEquals( "a.txt", f.GetFilename() );
		assertEquals( chosen.getAbsolutePath(), f.GetValue() );
		// Both sides are made canonical because the same temporary folder can be written in more
		// than one path form.
		assertEquals( tmp.getRoot().getCanonicalFile(), f.GetDir().getCanonicalFile() );
		assertEquals( JFileChooser.APPROVE_SELECTION, owner.last().getActionCommand() );

		assertEquals( JFileChooser.CANCEL_OPTION, answer( f, false ) );
		assertEquals( JFileChooser.CANCEL_SELECTION, owner.last().getActionCommand() );
	}

	/**
	 * Shows the dialog on the event thread and closes it from a Swing timer: the modal dialog
	 * keeps pumping events, so every 50 ms the timer checks whether the chooser is showing, then
	 * stops itself and approves or cancels it.
	 */
	private int answer( XFile f, boolean open ) throws Exception
	{
		Timer t = new Timer( 50, e -> {
			if( !f.isShowing() )
				return;
			( ( Timer ) e.getSource() ).stop();
			if( open )
				f.approveSelection();
			else
				f.cancelSelection();
		} );
		t.start();
		// The one-element array carries the return value out of the lambda.
		int[] result = new int[1];
		SwingUtilities.invokeAndWait( () -> result[0] = open ? f.Open() : f.Save() );
		return result[0];
	}

	@Test
	public void fileOpWriteAppendRead() throws Exception
	{
		String path = new File( tmp.getRoot(), "op.txt" ).getPath();
		XFileOp w = new XFileOp( path, XFileOp.WRITE );
		assertTrue( w.IsFileFound() );
		assertEquals( 6, w.Write( "line1\n".getBytes() ) );
		w.Close();

		XFileOp a = new XFileOp( path, XFileOp.APPEND );
		assertTrue( a.IsFileFound() );
		assertEquals( 6, a.Write( "line2\n".getBytes(), 0, 6 ) );
		a.Close();

		XFileOp r = new XFileOp( path, XFileOp.READ );
		// 12 is the two 6-byte lines written by the WRITE and APPEND handles.
		assertEquals( 12, r.FileSize() );
		assertEquals( "line1", r.ReadLine() );
		assertEquals( "line2", r.ReadLine() );
		assertNull( r.ReadLine() );
		// Reopen starts reading from the beginning again, so the 5-byte read returns the first
		// line without its newline.
		r.Reopen();
		byte[] buf = new byte[5];
		assertEquals( 5, r.Read( buf ) );
		assertEquals( "line1", new String( buf ) );
		r.Close();

		XFileOp rw = new XFileOp( path, XFileOp.READWRITE );
		assertEquals( "line1", rw.ReadLine() );
		// The rereads below expect abc after line2, so in READWRITE mode this write adds to the
		// end of the file and does not overwrite line2.
		assertEquals( 4, rw.Write( "abc\n".getBytes() ) );
		rw.Close();
		r.Reopen();
		assertEquals( "line1", r.ReadLine() );
		assertEquals( "line2", r.ReadLine() );
		assertEquals( "abc", r.ReadLine() );
		r.Close();

		// A missing file opened for READ is not found, not ready, and returns -1 from Read.
		XFileOp missing = new XFileOp( new File( tmp.getRoot(), "none.txt" ).getPath(), XFileOp.READ );
		assertFalse( missing.IsFileFound() );
		assertFalse( missing.IsReady() );
		assertEquals( -1, missing.Read( buf ) );
	}

	@Test
	public void fileInfoListsFolder() throws Exception
	{
		// File a gets 3 bytes so that its size can be checked, and file b stays empty.
		try( FileOutputStream out = new FileOutputStream( tmp.newFile( "a" ) ) )
		{
			out.write( "abc".getBytes() );
		}
		tmp.newFile( "b" );
		XFileInfo info = new XFileInfo( tmp.getRoot().getPath() );
		assertEquals( 2, info.Files() );
		String[] names = info.GetFilenames();
		// The names are sorted so the check does not depend on the order of the listing.
		java.util.Arrays.sort( names );
		assertArrayEquals( new String[] { "a", "b" }, names );
		assertEquals( 3, info.FileSize( new File( tmp.getRoot(), "a" ) ) );

		XFileInfo missing = new XFileInfo( new File( tmp.getRoot(), "none" ).getPath() );
		// A folder that does not exist gives -1 as its file count and null as its name list.
		assertEquals( -1, missing.Files() );
		assertNull( missing.GetFilenames() );
	}
}
