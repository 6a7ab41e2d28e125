package MITI.code.analyzer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Maps top-level names to atoms. Several atoms may share a name, and lookups pass the list and
 * call arguments to ExecutionAtom.match.
 */
public class SymbolTable {
    Map<String, List<ExecutionAtom>> index = new HashMap<>();

    SymbolTable() {}

    SymbolTable(SymbolTable symbolTable) {
        // The lists are new, but the atoms in them are shared.
        for(Map.Entry<String, List<ExecutionAtom>> entry : symbolTable.index.entrySet())
            index.put(entry.getKey(), new LinkedList<ExecutionAtom>(entry.getValue()));
    }

    /**
     * Returns an object matching qualifiedName, null if no matching object found.
     *
     * @param qualifiedName : use of "." is used to browse through modules, classes, etc...
     */
    ExecutionAtom getNamespaceItem(String qualifiedName, Pair... params) {
        if(qualifiedName == null)
            return null;

        ExecutionAtom namespaceItem = null;
        String [] splittedPath = qualifiedName.split("\\.");
        ExecutionAtom currCompositeAtom = null;

        // The first part is looked up in the index and later parts as members of the previous one.
        // Any missing part yields null.
        for (String callRef : splittedPath) {
            if (currCompositeAtom == null) {
                namespaceItem = ExecutionAtom.match(index.get(callRef), params);
            } else {
                namespaceItem = currCompositeAtom.getMember(callRef, params);
            }

            if (namespaceItem == null) {
                return null;
            }

            currCompositeAtom = namespaceItem;
        }

        return CodeLibUtil.copyFrom(namespaceItem);
    }

    /**
     * Register object as class member.
     *
     * @param classFullName : class fully qualified name
     * @param item class member
     */
    ExecutionAtom registerClassMember(String classFullName, ExecutionAtom item) {

        // A name with no dot, or with a dot only at the start, is registered at the top level.
        int dotIndex = classFullName.lastIndexOf(".");
        if (dotIndex > 0) {
            ExecutionAtom newClass = registerClass(classFullName.substring(0, dotIndex), ExecutionAtomType.COMPLEX);
            newClass.addMember(item);
        }
        else
            registerMember(classFullName, item);

        return item;
    }

    /**
     * Register object as class.
     *
     * @param className : class fully qualified name
     * @param classType : class type, see {@link ExecutionAtomType} enumeration
     */
    ExecutionAtom registerClass(String className, ExecutionAtomType classType)
    {
        ExecutionAtom classAtom = null;

        if (className != null && classType != null) {
            String tokens[] = className.split("\\.");
            // The atom takes the last token as its name and original type, e.g. "m.C" gives "C".
            classAtom = new ExecutionAtom(tokens[tokens.length - 1]);
            classAtom.setOriginalType(classAtom.getName());
            classAtom.setType(classType);

            classAtom = registerMember(className, classAtom);
        }
        return classAtom;
    }

    /**
     * Register objects as member of another object.
     *
     * @param qualifiedName : use of "." is used to browse through modules, classes, etc...
     * @param item          target object, can be null.
     */
    ExecutionAtom registerMember(String qualifiedName, ExecutionAtom item)
    {
        if(item == null)
            return item;

        String [] splittedPath = qualifiedName.split("\\.");
        ExecutionAtom parentAtom=null;
        ExecutionAtom childAtom;

        // Walks all but the last part, reusing the first top-level atom or member found. Missing
        // parts become NAMESPACE atoms, so "a.b.f" creates a and a.b if needed.
        for (int i = 0; i < splittedPath.length-1; i++) {
            childAtom = null;
            // qualifiedName is reused here. Only a single-part name reaches the top-level branch,
            // where it still holds the original name.
            qualifiedName = splittedPath[i];
            if (parentAtom == null) {
                List<ExecutionAtom> atoms = index.get(qualifiedName);
                if (atoms != null && !atoms.isEmpty())
                    childAtom = atoms.get(0);
            } else
                childAtom = parentAtom.getMember(qualifiedName);

            if (childAtom == null) {
                //create a new namespace atom
                childAtom = new ExecutionAtom(qualifiedName);
                childAtom.setOriginalType(qualifiedName);
                childAtom.setType(ExecutionAtomType.NAMESPACE);

                if (parentAtom == null) {
                    List<ExecutionAtom> files = new LinkedList<>();
                    files.add(childAtom);
                    index.put(qualifiedName, files);
                } else {
                    parentAtom.addMember(childAtom);
                }
            }
            parentAtom = childAtom;
        }

        if (parentAtom != null)
        {
            return parentAtom.addMember(item);
        }
        else
        {
            // At the top level the item is keyed by the given name, which may differ from the
            // item's own name.
            return CodeLibUtil.addMember(index, item, qualifiedName);
        }
    }

    public void registerMember(ExecutionAtom currClass, ExecutionAtom classMember) {
        // A null class stores the member at the top level under its own name.
        if (currClass == null) {
            registerMember(classMember.getName(), classMember);
        }
        else
            currClass.addMember(classMember);
    }

    /**
     * Reset symbol table
     */
    void clear() {
        index.clear();
    }

}
