package MITI.expression.analyzer;

import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;

import java.util.List;

/**
 * What an expression analyzer looks for when it resolves a name: the name (the last part of a
 * qualified name), whether it was quoted, its position (the column position for a positional
 * reference or an output column) and the parse node it comes from.
 */
public class LookupOptions {

	private final MIRElementNode node;
	private final String name;
	private final boolean quoted;
	private final int position;
	private final boolean positionBased;

	/**
	 * The lookup of the element a parse node names.
	 *
	 * @param positionBased whether the element is looked up by its position rather than its name
	 */
	public LookupOptions(MIRElementNode node, boolean positionBased) {
		this.node = node;
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		MIRElementNamePart last = parts.isEmpty() ? null : parts.get(parts.size() - 1);
		this.name = last == null ? "" : last.getName();
		this.quoted = last != null && last.getQuoted();
		this.position = node.getPosition();
		this.positionBased = positionBased;
	}

	/**
	 * The lookup of an element by name and position, with no parse node.
	 */
	public LookupOptions(String name, boolean quoted, int position, boolean positionBased) {
		this.node = null;
		this.name = name;
		this.quoted = quoted;
		this.position = position;
		this.positionBased = positionBased;
	}

	public MIRElementNode getNode() {
		return node;
	}

	public String getName() {
		return name;
	}

	public boolean isQuoted() {
		return quoted;
	}

	public int getPosition() {
		return position;
	}

	public boolean isPositionBased() {
		return positionBased;
	}

	/**
	 * Whether the name is the wildcard "*" (all the columns).
	 */
	public boolean hasStar() {
		return "*".equals(name) && !quoted;
	}
}
