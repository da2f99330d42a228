import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 *  Forwards key presses on the owner component to the owner as action events.
 */
public class XArrowKeyEvent implements ActionListener
{
	Object owner;


	/**
	 *  Constructor for the XArrowKeyEvent object; only arrow keys are forwarded.
	 */
	public XArrowKeyEvent( Object own )
	{
		// The owner must be a Component, or this cast throws, and must implement ActionListener,
		// because each forwarded key press is cast to it.
		owner = own;
		( ( Component ) owner ).addKeyListener( new ArrowKeyHandler( this ) );
	}


	/**
	 *  Constructor for the XArrowKeyEvent object; every key press is forwarded.
	 */
	public XArrowKeyEvent( Object own, int allKeyFlag )
	{
		// The value of allKeyFlag is never read; choosing this overload alone installs the all-key
		// handler.
		owner = own;
		( ( Component ) owner ).addKeyListener( new AllKeyHandler( this ) );
	}


	/**
	 * Empty on purpose: the handlers call the owner's actionPerformed directly, never this one.
	 */
	public void actionPerformed( ActionEvent evt ) { }


	static class AllKeyHandler extends KeyAdapter
	{
		private final XArrowKeyEvent outer;

		AllKeyHandler( XArrowKeyEvent outer )
		{
			this.outer = outer;
		}

		/**
		 *  Message sent when a key is pressed down on the computer keyboard.
		 *
		 *@param  e  Key Event Data
		 */
		public void keyPressed( KeyEvent e )
		{
			int key = e.getKeyCode();

			// The ActionEvent id carries the raw key code, and the command "XAllKey" tells these
			// events apart from arrow events.
			if ( outer.owner != null )
			{
				( ( ActionListener ) outer.owner ).actionPerformed
				( new ActionEvent( outer.owner, key, "XAllKey" ) );
			}
		}

		// end AllKeyHandler
	}


	static class ArrowKeyHandler extends KeyAdapter
	{
		private final XArrowKeyEvent outer;

		ArrowKeyHandler( XArrowKeyEvent outer )
		{
			this.outer = outer;
		}

		/**
		 *  Message sent when a key is pressed down on the computer keyboard.
		 *
		 *@param  e  Key Event Data
		 */
		public void keyPressed( KeyEvent e )
		{
			int key = e.getKeyCode();

			switch ( key )
			{
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:

			// Keypad arrows share this branch, but the event keeps their own key codes, so the
			// owner must test both sets.
			case KeyEvent.VK_KP_RIGHT:
			case KeyEvent.VK_KP_LEFT:
			case KeyEvent.VK_KP_UP:
			case KeyEvent.VK_KP_DOWN:
				if ( outer.owner != null )
				{
					( ( ActionListener ) outer.owner ).actionPerformed
					( new ActionEvent( outer.owner, key, "XArrowKey" ) );
				}
				break;
			}
		}
	}
}
