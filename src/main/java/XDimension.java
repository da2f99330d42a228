import java.awt.Rectangle;

public class XDimension extends Rectangle
{
	/**
	 *  Constructor for the XDimension object
	 */
	public XDimension()
	{
	}


	/**
	 *  Constructor for the XDimension object
	 */
	public XDimension( int x, int y, int width, int height )
	{
		super( x, y, width, height );
	}
}
