package MITI.tools.config.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 * A document filter used to validate whatever is entered into a textbox.
 * Only integer digits are accepted.
 */
public class Filter extends DocumentFilter {

	private int min;
	private int max;
	private boolean validateEmpty;

	/**
	 * Without validateEmpty, deleting all the text is allowed.
	 */
	Filter(int min, int max) {
		this.min = min;
		this.max = max;
		validateEmpty = false;
	}

	Filter(int min, int max, boolean validateEmpty) {
		this.min = min;
		this.max = max;
		this.validateEmpty = validateEmpty;
	}

	/**
	 * Substitutes some text for some textbox content.
	 * Only digits are allowed; in case any non numbers are entered into the textbox,
	 * no substitution is done.
	 */
	@Override
	public void replace(FilterBypass fp, int offset, int length, String string, AttributeSet attr) throws BadLocationException {
		Document doc = fp.getDocument();
		// Builds the text as it would look after the edit. For example, "543" with offset 1,
		// length 1 and "9" gives "593".
		String currentText = doc.getText(0, offset) + string + doc.getText(offset + length, doc.getLength() - offset - length);
		try {
			int newValue = Integer.parseInt(currentText);
			// The digit check is needed because parseInt also accepts a leading '+' or '-'. Only
			// digit text whose resulting value lies in [min, max] is applied.
			if (string.matches("[0-9]+") && min <= newValue && newValue <= max)
				super.replace(fp, offset, length, string, attr);
			else
				Toolkit.getDefaultToolkit().beep();
		} catch (NumberFormatException e) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	@Override
	public void insertString(FilterBypass fp, int offset, String string, AttributeSet attr) throws BadLocationException {
		Document doc = fp.getDocument();
		String currentText = doc.getText(0, offset) + string + doc.getText(offset, doc.getLength() - offset);
		try {
			int newValue = Integer.parseInt(currentText);
			if (string.matches("[0-9]+") && min <= newValue && newValue <= max)
				super.insertString(fp, offset, string, attr);
			else
				Toolkit.getDefaultToolkit().beep();
		} catch (NumberFormatException e) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	@Override
	public void remove(FilterBypass fp, int offset, int length) throws BadLocationException {
		// Deleting the entire content is blocked when validateEmpty is set. Partial deletions are
		// range-checked, so removing the '1' from "10" is refused when 0 is out of range.
		if (validateEmpty && fp.getDocument().getLength() == length)
			Toolkit.getDefaultToolkit().beep();
		else if (fp.getDocument().getLength() != length && !inRangeAfterRemove(fp.getDocument(), offset, length))
			Toolkit.getDefaultToolkit().beep();
		else
			super.remove(fp, offset, length);
	}

	private boolean inRangeAfterRemove(Document doc, int offset, int length) throws BadLocationException {
		String text = doc.getText(0, offset) + doc.getText(offset + length, doc.getLength() - offset - length);
		try {
			int value = Integer.parseInt(text);
			return min <= value && value <= max;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
