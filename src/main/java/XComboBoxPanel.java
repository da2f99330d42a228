/*
 * Lays out an optional label and a combo box, forwards the combo box's actions to the owner, and
 * latches a flag for polling.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;

public class XComboBoxPanel extends XPanel implements ActionListener {
	public final static int LEFT_RIGHT = 0;
	public final static int TOP_DOWN   = 1;
	public int	eventFlag	= 0;
	protected XLabel		label_ptr	= null;
	protected XComboBox		combo_ptr	= null;

	public XComboBoxPanel( String label, Object as, XDimension dimensions, int type ) {
		// Any type other than LEFT_RIGHT stacks vertically, not only TOP_DOWN.
		if ( type == LEFT_RIGHT )
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		else
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		SetOwner(as);
		SetDimension(dimensions);

		if( label != null ) {
			label_ptr = new XLabel( label, this, null );
		}

		// The panel is the combo box's owner, so the combo box's actions arrive in actionPerformed
		// below.
		combo_ptr = new XComboBox(this, null);
	}

	public void actionPerformed(ActionEvent evt) {
		if( owner != null )
			( ( ActionListener ) owner ).actionPerformed( evt );
		// Set after forwarding; two events followed by one poll still yield just 1.
		eventFlag = 1;
	}

	// Returns whether an event arrived since the last call, and resets the flag
	public int getEventFlag() {
		int flag = eventFlag;
		eventFlag = 0;
		return flag;
	}

	public XLabel GetLabel() {
		return label_ptr;
	}

	public XComboBox GetComboBox(){
		return combo_ptr;
	}
}
