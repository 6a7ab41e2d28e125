/*
 * Models a Scala Column operator called as a method. The list form of handle gathers the columns
 * attached to the owner and to every argument, taking a Pair's right side when it has one, and
 * skips repeats. The atom form starts from the superclass result and sets its operation text to
 * "left operator right", built from the owner and the first argument by text.
 */
package MITI.org.apache.spark.sql;

import MITI.MIRException;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.ExecutionAtomType;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the operators of Scala's Column (col("a") * 2, a === b, ...), which Scala calls as
 * methods: the result holds the columns of both operands and the expression's text.
 */
public class Column_operator extends TransformationHandlerBase {
	private final String operator;

	public Column_operator(String operator) {
		this.operator = operator;
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner, MIRModel model) {
		List<MIRObject> columns = new ArrayList<>();
		// Owner columns are added as they are; a column from an argument is skipped if already
		// present, so col("a") + col("a") yields column a once.
		if (owner != null)
			columns.addAll(owner.getAttachments());
		for (ExecutionAtom argument : arguments) {
			// For a Pair with a non-null right side, such as a named argument, its right side
			// holds the operand; otherwise the argument itself is the operand.
			ExecutionAtom value = argument instanceof Pair && ((Pair) argument).getRight() != null ? ((Pair) argument).getRight() : argument;
			if (value != null)
				for (MIRObject attachment : value.getAttachments())
					if (!columns.contains(attachment))
						columns.add(attachment);
		}
		return columns;
	}

	@Override
	protected ExecutionAtom handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner, MIRModel model, ExecutionAtom atom) throws MIRException {
		ExecutionAtom result = super.handle(arguments, owner, model, atom);
		// Only the first argument goes into the text; any further arguments are not shown in it.
		ExecutionAtom other = arguments.isEmpty() ? null : arguments.get(0);
		if (other instanceof Pair && ((Pair) other).getRight() != null)
			other = ((Pair) other).getRight();
		// Example: an owner with a single column price, the operator "*" and an integer operand 2
		// give "price * 2"; a null owner gives " * 2".
		result.setOperation(text(owner) + " " + operator + " " + text(other));
		return result;
	}

	/**
	 * The code text of an operand: its expression, its single column, a quoted string or its value.
	 */
	private static String text(ExecutionAtom atom) {
		if (atom == null)
			return "";
		// An operand that already has an expression keeps it, so (price * 2) + tax becomes "price
		// * 2 + tax", with no parentheses added.
		if (atom.getOperation() != null && !atom.getOperation().isEmpty())
			return atom.getOperation();
		if (atom.getAttachments().size() == 1 && atom.getAttachments().get(0) instanceof MIRFeature)
			return ((MIRFeature) atom.getAttachments().get(0)).getName();
		// String literals are quoted: the value abc becomes "abc" with its quotes.
		if (atom.getType() == ExecutionAtomType.STRING && atom.getValue() != null)
			return "\"" + atom.getValue() + "\"";
		// The last fallback is the raw value, then the name; String.valueOf turns a null name into
		// "null".
		return atom.getValue() != null ? atom.getValue() : String.valueOf(atom.getName());
	}
}
