/*
 * Adapts an ExecutionAtom from script analysis to the ArgumentValue view. A Pair supplies name and
 * value from its left and right sides, and a Sequence is exposed as a list of children. Each child
 * is wrapped on demand in a new ScriptArgumentValue, so nothing is cached between calls.
 */
package MITI.bridges.glue.Import.function.parameter.script;

import MITI.bridges.glue.Import.function.parameter.ArgumentValue;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.ExecutionAtomType;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScriptArgumentValue extends ArgumentValue {
	
	private ExecutionAtom atom;
	
	public ScriptArgumentValue (ExecutionAtom atom) {
		this.atom=atom;
	}

	@Override
	public String getName() {
		if(atom instanceof Pair) {
			return ((Pair)atom).getLeft().getValue();
		}
		return atom.getName(); 
	}

	@Override
	public String getValue() {
		if(atom instanceof Pair) {
			return ((Pair)atom).getRight().getValue();
		}
		// A Sequence yields the value of its first element, recursively; an empty sequence falls
		// back to the atom's own value.
		if(atom instanceof Sequence) {
			Iterator<ExecutionAtom> ieAtom=((Sequence) atom).getValues().iterator();
			if(ieAtom.hasNext()) {
				return new ScriptArgumentValue(ieAtom.next()).getValue();
			}
		}
		return atom.getValue(); 
	}

	@Override
	public List<ArgumentValue> getValueList() {
		// A fresh list is built on each call: a Pair is first unwrapped to its right side, then a
		// sequence adds one entry per element and any other atom adds a single entry.
		List<ArgumentValue> lst =new ArrayList<>();	
		ExecutionAtom eAtom=atom;
		if(atom instanceof Pair) {
			eAtom=((Pair)atom).getRight();
		}
		if(eAtom.getType() == ExecutionAtomType.SEQUENCE) {
			((Sequence)eAtom).getValues().forEach( v -> lst.add(new ScriptArgumentValue(v)));
		} else if(eAtom != null) {
			lst.add(new ScriptArgumentValue(eAtom));
		}
		return lst;
	}

}
