/*
 * A PlainDocument that accepts an insertion only when the resulting length stays within len.
 * Depending on type, it also drops characters that are not digits, or not letters or digits, and
 * beeps once for each one dropped.
 */
import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class XTextProperty extends PlainDocument {
    static final int TEXT = 1;
    static final int DIGIT = 2;
    static final int TEXT_AND_DIGIT = 3;

    static final Toolkit toolkit = Toolkit.getDefaultToolkit();
    private int len = 0;
    private int type = TEXT;

    XTextProperty(int t, int l) {
	type = t;
	len = l;
    }

    protected int validateDigit(int offs, String str, AttributeSet a)
	throws BadLocationException {

	char[] insert = str.toCharArray();
	char[] digit_insert = new char[insert.length];
	int spos = 0;
	int i;
	for (i = 0; i < digit_insert.length; i++) {
	    if (Character.isDigit(insert[i])) {
		digit_insert[spos++] = insert[i];
	    } else {
		toolkit.beep();
	    }
	}

	// The length test counts the unfiltered string, so with len 4 and two characters present,
	// "1a2" is refused whole even though the filtered "12" would fit.
	if ((getLength() + str.length()) <= len) super.insertString(offs, new String(digit_insert, 0, spos), a);
	// Returns how many characters were dropped; insertString does not use the result.
	return i - spos;
    }

    protected int validateText(int offs, String str, AttributeSet a)
	throws BadLocationException {

	int tl = getLength() + str.length();
	if (tl <= len) super.insertString(offs, str, a);
	// Returns the room left, negative when the insertion is refused: len 5, length 3 and "abc"
	// give -1.
	return len - tl;
    }

    protected int validateTextDigit(int offs, String str, AttributeSet a)
	throws BadLocationException {

	char[] insert = str.toCharArray();
	char[] text_digit_insert = new char[insert.length];
	int spos = 0;
	int i;
	for (i = 0; i < text_digit_insert.length; i++) {
	    if (Character.isLetterOrDigit(insert[i])) {
		text_digit_insert[spos++] = insert[i];
	    } else {
		toolkit.beep();
	    }
	}

	if ((getLength() + str.length()) <= len) super.insertString(offs, new String(text_digit_insert, 0, spos), a);
	return i - spos;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

	// Null insertions are ignored.
	if (str == null) {
	    return;
	} else {
	    switch(type) {
	    case DIGIT:
		validateDigit(offs, str, a);
		break;
	    case TEXT_AND_DIGIT:
		validateTextDigit(offs, str, a);
		break;
	    case TEXT:
	    // Unknown type values fall back to plain text.
	    default:
		validateText(offs, str, a);
		break;
	    }
	}
    }
}
