/*
 * A panel holding one labelled XText per caption, each created with this box as its caller.
 */
import java.awt.event.ActionListener;

public class XTextBox extends XPanel implements ActionListener, XObject {
    protected XText box[];
    protected int nbox;

    public XTextBox(String caption[], Object caller) {
	SetOwner(caller);

	// A null caption array yields no boxes.
	nbox = caption != null ? caption.length: 0;
	box = new XText[nbox];
	for (int i = 0; i < nbox; i++) {
	    box[i] = new XText(caption[i], this, new XDimension(0, 0, 50, 30));
	    add(box[i].GetPanel());
	}
    }

    public XText GetComponent(int index) {
	if (index >= nbox || index < 0) return null;

	return box[index];
    }
}
