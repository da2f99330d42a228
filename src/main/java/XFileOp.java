import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class XFileOp extends File
{
	static final int READ		= 1;
	static final int WRITE		= 2;
	static final int READWRITE	= 3;
	static final int APPEND     = 4;

	private String filename = null;

	protected InputStreamReader		isr			= null;
	protected BufferedReader		r			= null;
	protected FileInputStream		inp			= null;
	protected FileOutputStream		outp		= null;
	public boolean                  file_notfound= true;
	private int op				= 0;


	/**
	 *  Constructor for the XFileOp object
	 *
	 *@param  path  File path
	 *@param  oper  READ, WRITE, READWRITE or APPEND
	 */
	public XFileOp( String path, int oper )
	{
		super(path);
		filename = new String(path);
		op = oper;
		// A missing file does not throw; callers must check IsFileFound.
		Open(path, op);
	}


	public void Terminate()
	{
		Close();
		inp = null;
		outp = null;
	}


	/**
	 *  Gets the Filename attribute of the XFileOp object
	 *
	 *@return    The Filename value
	 */
	public String Filename()
	{
		return filename;
	}


	private void Open( String path, int _meth )
	{
		// An unknown mode opens nothing, and file_notfound keeps its initial true.
		switch (  _meth )
		{
			case READ:
				FileOp(READ);
				break;
			case WRITE:
				FileOp(WRITE);
				break;
			// file_notfound reflects only the append step, which creates a missing file, so a
			// missing file reports found while inp stays null.
			case READWRITE:
				FileOp(READ);
				FileOp(APPEND);
				break;
			case APPEND:
				FileOp(APPEND);
				break;
		}
	}

	/**
	 *  Closes the streams and opens them again in the original mode
	 */
	public void Reopen()
	{
		Close();
		// Reading restarts from the first byte, and WRITE mode truncates the file again.
		Open(filename, op);
	}


	private void FileOp( int _meth )
	{
		if ( _meth == READ )
		{
			try
			{
				inp = new FileInputStream( this );
				isr = new InputStreamReader(inp);
				r = new BufferedReader(isr);
				file_notfound = false;
			}
			catch( java.io.FileNotFoundException fnfe )
			{
				file_notfound = true;
			}
		}
		else
			if ( _meth == WRITE )
			{
				// Open the file
				try
				{
					// Truncates existing content; APPEND keeps it.
					outp = new FileOutputStream( this );
					file_notfound = false;
				}
				catch( java.io.IOException e ) {
					file_notfound = true;
				}
			}
			else
			if ( _meth == APPEND )
			{
				// Open the file
				try
				{
					outp = new FileOutputStream( filename, true );
					file_notfound = false;
				} catch( java.io.IOException e ) {
					file_notfound = true;
				}
			}
			else
          file_notfound = true;
		}
	
		public boolean IsFileFound()
		{			
      return !file_notfound;
		}
		
	public int Read(byte[] buf)
	{
		// Read the bytes
		try
		{
			if ( inp != null )
			{
				// -1 means end of stream or no input open; any error closes both streams.
				return inp.read( buf );
			}
			else
				return -1;
		}
		catch (Exception e)
		{
			// Close the file on error
			Close();
			return -1;
		}
	}


	public int Read ( char[] buf, int offset, int en_offset) throws java.io.IOException
	{
		// Reads through the decoding reader with the platform charset. It reads ahead of inp, so
		// mixing it with Read(byte[]) or ReadLine can skip data.
		return isr.read ( buf, offset, en_offset );
	}


	public boolean IsReady()
	{
		// Only shows that a reader was created; it stays true after Close.
		return ( r != null );
	}

	public String ReadLine()
	{
		try
		{
			// Null both at end of file and on a read error. In a mode without input, r is null and
			// this throws.
			return r.readLine();
		}
		catch ( java.io.IOException e )
		{
			return null;
		}
	}

	/**
	 *@return         Number of bytes written, or -1 on error
	 */
	public int Write( byte[] buf, int offset, int len )
	{
		// Write the bytes
		try
		{
			if ( outp == null )
				return -1;
				outp.write( buf, offset, len );
				// Reports len as requested; a short write cannot happen without an exception.
				return len;
		}
		catch( Exception e )
		{
			// Close the file on error
			Close();
			return -1;
		}
	}


	/**
	 *@return     Number of bytes written, or -1 on error
	 */
	public int Write( byte[] buf )
	{
		// Write the bytes
		try
		{
			if ( outp == null )
				return -1;
			{
				outp.write(buf);
				return buf.length;
			}
		}
		catch( Exception e )
		{
			// Close the file on error
			Close();
			return -1;
		}
	}


	public void Close()
	{
		try
		{
			// Streams are closed but the fields are kept; Terminate clears inp and outp.
			if ( inp != null )
				inp.close();

			if ( outp != null )
				outp.close();
		}
		catch ( java.io.IOException e )
		{
		}
	}


	public long FileSize()
	{
		return length();
	}


	/**
	 *  Skips bytes of the input stream
	 *
	 *@param  offset  Number of bytes to skip
	 *@return         Number of bytes skipped
	 */
	public long Jump(long offset) throws java.io.IOException
	{
		// Needs an input stream, so it only works after a READ or READWRITE open.
		return inp.skip(offset);
	}


	/**
	 *  Appends the first bytes of a string to a file
	 *
	 *@param  filename   File to append to
	 *@param  str        Text to write
	 *@param  length     Number of bytes to write
	 */
	public void Append(String filename, String str, int length) throws java.io.IOException
	{
		FileOutputStream out;

		// Opens its own stream, independent of this object's streams.
		out = new FileOutputStream(filename, true);
		// length counts bytes in the platform charset, not characters; with a UTF-8 default, "é"
		// takes 2 bytes.
		out.write(str.getBytes(), 0, length);
		out.close();
		out = null;
	}

};
