/*
 * A multi-line text area inside a panel with a titled border, wrapped in a scroll pane that is
 * added to the caller's panel. A non-null caller must be an XObject.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Multi-line text input inside a titled, scrollable panel.
 *
 * @see XText
 */

class XTextArea extends JTextArea implements XObject {
    JPanel panel = new JPanel();
    JScrollPane scroll_pane = new JScrollPane(panel);
    JLabel label = null;
    Object owner = null;
    XDimension dim = new XDimension();

    public XTextArea(String text, int x_size, int y_size, Object caller, XDimension dim) {
	// JTextArea takes rows, then columns, so x_size sets rows and y_size sets columns; the area
	// starts with no text.
	super(null, x_size, y_size);

	// layout setup
	panel.setLayout(new GridLayout(1, 1));
	// The text argument becomes the border title, not the area's content.
	panel.setBorder(new TitledBorder(text));
	panel.add(this);

	// data setup
	SetOwner(caller);

	// dimension
	SetDimension(dim);
    }

    public void SetOwner(Object caller) {
	owner = caller;
	if (caller != null) {
	    ((XObject)caller).GetPanel().add(scroll_pane);
	}
    }

    public void actionPerformed(ActionEvent ae) {
	if (owner != null) ((ActionListener)owner).actionPerformed(ae);
    }

    public void SetValue(String text) {
	setText(text);
    }

    public String GetValue() {
	return getText();
    }

    public void SetDimension(int x, int y, int width, int height) {
	// The panel sits at the origin inside the scroll pane, while x and y place the pane within the
	// owner.
	panel.setBounds(0, 0, width, height);
	scroll_pane.setBounds(x, y, width, height);
    }

    public void SetDimension(XDimension d) {
	dim = d;
	if (dim != null) SetDimension(dim.x, dim.y, dim.width, dim.height);
    }

    /**
     * Sets the column count, which sizes the area's preferred width.
     */
    public void SetInputLength(int display_len) {
	setColumns(display_len);
    }

    public void SetEditable(boolean state) {
	setEditable(state);
    }

    public JPanel GetPanel() {
	return panel;
    }
}
