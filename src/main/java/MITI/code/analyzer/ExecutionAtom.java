package MITI.code.analyzer;

import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A value met while analyzing code: a variable, a literal, a class, a namespace or a function,
 * with its type, its members, the source positions it comes from and the model objects (data sets,
 * columns) attached to it.
 */
public class ExecutionAtom {
    private String name;
    private ExecutionAtomType type = ExecutionAtomType.UNKNOWN;
    private String originalType;
    private String value;
    private String operation;
    /**
     * The atom this one is a member of (its class or namespace), or null.
     */
    ExecutionAtom memberOf;
    private Map<String, List<ExecutionAtom>> members = new LinkedHashMap<>();
    private List<MIRObject> attachments = new ArrayList<>();
    private List<Position> positions = new ArrayList<>();
    private Set<String> generalizationLinks = new LinkedHashSet<>();

    public ExecutionAtom(String name) {
        this.name = name;
    }

    /**
     * Copy: members, attachments and positions are new lists holding the same items.
     */
    public ExecutionAtom(ExecutionAtom atom) {
        this.name = atom.name;
        this.type = atom.type;
        this.originalType = atom.originalType;
        this.value = atom.value;
        this.operation = atom.operation;
        this.memberOf = atom.memberOf;
        for (Map.Entry<String, List<ExecutionAtom>> entry : atom.members.entrySet())
            this.members.put(entry.getKey(), new LinkedList<>(entry.getValue()));
        this.attachments.addAll(atom.attachments);
        this.positions.addAll(atom.positions);
        this.generalizationLinks.addAll(atom.generalizationLinks);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ExecutionAtomType getType() {
        return type;
    }

    public void setType(ExecutionAtomType type) {
        this.type = type;
    }

    public String getOriginalType() {
        return originalType;
    }

    public void setOriginalType(String originalType) {
        this.originalType = originalType;
    }

    /**
     * The qualified type: a class or namespace is named within the atom it is a member of; any
     * other atom holds its qualified type as its original type.
     */
    public String getFullType() {
        if (originalType == null || originalType.isEmpty())
            return originalType;
        if (memberOf != null && (type == ExecutionAtomType.COMPLEX || type == ExecutionAtomType.NAMESPACE)) {
            String parentType = memberOf.getFullType();
            if (parentType != null && !parentType.isEmpty())
                return parentType + "." + originalType;
        }
        return originalType;
    }

    /**
     * The name qualified by the names of the atoms it is a member of.
     */
    public String getFullName() {
        if (memberOf != null && memberOf.getName() != null && !memberOf.getName().isEmpty())
            return memberOf.getFullName() + "." + name;
        return name;
    }

    public ExecutionAtom getMemberOf() {
        return memberOf;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The value of the member (element) named key, or null.
     */
    public String getValue(String key) {
        ExecutionAtom member = key != null ? getMember(key) : null;
        return member != null ? member.getValue() : null;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public List<MIRObject> getAttachments() {
        return attachments;
    }

    public int getAttachmentsCount() {
        return attachments.size();
    }

    /**
     * Adds a model object; one already attached is not added twice.
     */
    public void addAttachment(MIRObject object) {
        if (object != null && !attachments.contains(object))
            attachments.add(object);
    }

    public void clearAttachments() {
        attachments.clear();
    }

    public List<Position> getPositions() {
        return positions;
    }

    public void setPositions(List<Position> positions) {
        this.positions = new ArrayList<>(positions);
    }

    public void addPosition(int startIndex, int stopIndex, short moduleId) {
        positions.add(new Position(startIndex, stopIndex, moduleId));
    }

    public void addGeneralizationLink(String superClass) {
        generalizationLinks.add(superClass);
    }

    public Set<String> getGeneralizationLinks() {
        return Collections.unmodifiableSet(generalizationLinks);
    }

    /**
     * The member lists, one per member name (overloads share a list).
     */
    public Collection<List<ExecutionAtom>> getMembers() {
        return Collections.unmodifiableCollection(members.values());
    }

    public ExecutionAtom getMember(String name) {
        return getMember(name, new Pair[0]);
    }

    /**
     * The member of that name that best matches the call arguments, or null.
     */
    public ExecutionAtom getMember(String name, Pair... params) {
        if (name == null)
            return null;
        return match(members.get(name), params);
    }

    /**
     * Adds a member under its own name; see {@link #addMember(String, ExecutionAtom)}.
     */
    public ExecutionAtom addMember(ExecutionAtom item) {
        return addMember(item.getName(), item);
    }

    /**
     * Adds a member under an id. A class or namespace already there under that id is kept and
     * returned; functions add overloads; anything else replaces what was there. An item that is not
     * yet a member of anything becomes a member of this atom.
     */
    public ExecutionAtom addMember(String id, ExecutionAtom item) {
        if (item == null)
            return null;
        ExecutionAtom added = CodeLibUtil.addMember(members, item, id);
        if (added == item && item.memberOf == null && item != this)
            item.memberOf = this;
        return added;
    }

    /**
     * Adds the members of another atom that this one lacks.
     */
    public void setMembersFrom(ExecutionAtom atom) {
        if (atom == null || atom == this)
            return;
        for (Map.Entry<String, List<ExecutionAtom>> entry : atom.members.entrySet())
            if (!members.containsKey(entry.getKey()))
                members.put(entry.getKey(), new LinkedList<>(entry.getValue()));
    }

    /**
     * The atom of a list that fits the call arguments best: a function whose parameters take that
     * many arguments, else the first one.
     */
    public static ExecutionAtom match(List<ExecutionAtom> atoms, Pair... params) {
        if (atoms == null || atoms.isEmpty())
            return null;
        if (atoms.size() == 1 || params == null)
            return atoms.get(0);
        for (ExecutionAtom atom : atoms) {
            if (atom instanceof Function) {
                List<ExecutionAtom> parameters = ((Function) atom).getParameters();
                int required = 0;
                boolean variable = false;
                for (ExecutionAtom parameter : parameters) {
                    if (parameter.getName() != null && parameter.getName().startsWith("*")
                            || parameter instanceof Sequence)
                        variable = true;
                    else if (parameter.getValue() == null)
                        required++;
                }
                if (params.length >= required && (variable || params.length <= parameters.size()))
                    return atom;
            }
        }
        return atoms.get(0);
    }

    /**
     * Combines an atom (its name, its place) with the value of another (type, value, members,
     * operation): the result is a copy of b named as a, holding the attachments and positions of
     * both. Either may be null.
     */
    public static ExecutionAtom merge(ExecutionAtom a, ExecutionAtom b) {
        if (a == null)
            return b;
        if (b == null)
            return a;
        boolean keepA = b.getClass() == ExecutionAtom.class && a.getClass() != ExecutionAtom.class;
        ExecutionAtom base = keepA ? a : b;
        ExecutionAtom other = keepA ? b : a;
        ExecutionAtom result = CodeLibUtil.copyFrom(base);
        result.name = a.name != null ? a.name : b.name;
        result.memberOf = a.memberOf != null ? a.memberOf : b.memberOf;
        String bType = b.getFullType();
        result.originalType = bType != null && !bType.isEmpty() ? bType : a.getFullType();
        if (result.type == ExecutionAtomType.UNKNOWN)
            result.type = other.type;
        if (b.type == ExecutionAtomType.COMPLEX || b.type == ExecutionAtomType.NAMESPACE)
            result.type = b.type == ExecutionAtomType.NAMESPACE ? ExecutionAtomType.NAMESPACE : ExecutionAtomType.COMPLEX;
        if (result.memberOf != null && result.originalType != null
                && (result.type == ExecutionAtomType.COMPLEX || result.type == ExecutionAtomType.NAMESPACE)) {
            String parentType = result.memberOf.getFullType();
            if (parentType != null && !parentType.isEmpty() && result.originalType.startsWith(parentType + "."))
                result.originalType = result.originalType.substring(parentType.length() + 1);
        }
        if (result.value == null)
            result.value = other.value;
        if (result.operation == null || result.operation.isEmpty())
            result.operation = other.operation;
        result.setMembersFrom(other);
        List<MIRObject> objects = new ArrayList<>(a.attachments);
        for (MIRObject object : b.attachments)
            if (!objects.contains(object))
                objects.add(object);
        result.attachments = objects;
        List<Position> all = new ArrayList<>(a.positions);
        all.addAll(b.positions);
        result.positions = all;
        result.generalizationLinks.addAll(other.generalizationLinks);
        return result;
    }

    @Override
    public String toString() {
        if (operation != null && !operation.isEmpty())
            return operation;
        if (value != null)
            return value;
        return name != null ? name : "";
    }
}
