/*
 * Abstract base for model types that keeps the two-way links between a type and the elements that
 * refer to it: alias types, arguments, array derived types, expression nodes, features, operations
 * and one owning model. Each multi-valued link is a MIRObjectCollection fetched lazily on this
 * side plus a single back-reference field on the other element; each add method validates, then
 * writes both sides, and each remove method clears the back-reference and drops the collection
 * once it empties, so a null field stands for no links. The model link is the reverse shape, with
 * one field here and the model's types collection on the other side, and getParent, getParentCount
 * and _rename consult it. staticGetMetaClass builds one shared MIRMetaClass describing these
 * links, while data type, length, bounds and type values are left to subclasses.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** A model type is a named element that is used to either specify the type for
 * some other named element (for example, a variable or a parameter) or to define 
 * other types (for example, a derived type or an array type).
 */
public abstract class MIRType extends MIRNamespaceElement {
    /**
     * Returns the same MIRElementType.TYPE constant that staticGetMetaClass passes when it builds
     * the meta class, so the element kind reported here and the one recorded in the metadata
     * agree.
     */
    @Override
    public short getElementType() { return MIRElementType.TYPE; }

    /** A Type can be linked to both a Namespace and a Model.
    * Thus this method may either return the Namespace
    * (when hasModel==null) or the Model (when hasModel!=null).
    * If both are needed, invoke super.getParent() as well.
    */
    @Override
    public MIRObject getParent() {
        // The model takes precedence over the namespace: a type linked to both reports only its
        // model here, while getParentCount below counts both.
        return (hasModel != null)
                ? hasModel
                : super.getParent();
    }
    
    @Override
    public int getParentCount() {
        // Adds one to the inherited count when a model is set; for example, a type whose namespace
        // parent super counts as 1 and that also has a model yields 1 + 1 = 2.
        return ((hasModel != null)?1:0) + super.getParentCount();
    }
  
  
    /** Returns the data type of this type. */
    public abstract String getDataType();

    /** Returns the length of this type. */
    public abstract int getLength();

    /** Returns the scale (number of digits after the decimal point) of this type. 
    */
    public abstract int getScale();

    /** Returns the initial value of this type. */
    public abstract String getInitialValue();

    /** Returns the lower bound of this type. */
    public abstract String getLowerBound();

    /** Returns the upper bound of this type. */
    public abstract String getUpperBound();

    /** Returns true if this type is a user-defined type. */
    public abstract boolean getUserDefined();

    /** Returns the native data type of this type. */
    public abstract String getNativeDataType();

    /** Returns the user data type flag of this type. */
    public abstract boolean getUserDataType();

    /** Returns the native logical data type of this type. */
    public abstract String getNativeLogicalDataType();


    /** (AliasTypes) the set of the type's aliases. */
    transient protected MIRObjectCollection<MIRAliasType> aliasTypes=null;
    /**
     * Passes the current field to MIRObjectCollections.get and stores the result back, so later
     * calls reuse that collection; addAliasType relies on this to have a collection to add into.
     */
    protected MIRObjectCollection<MIRAliasType> getAliasTypeCollection() {
                        aliasTypes=MIRObjectCollections.get(aliasTypes, MIRSdkCollection.Type.OBJECT); return aliasTypes; }
    /**
     * Hands the field to MIRObjectCollections.sortedSet even when it is null, so the no-alias case
     * is left to that helper.
     */
    public SortedSet<MIRAliasType> getAliasTypes() 
                                { return MIRObjectCollections.sortedSet(
                                        aliasTypes); }
    /**
     * Checks run in a fixed order: null, self, already linked, duplicate. Because a successful add
     * sets the alias's hasAliasOfType to this type, adding the same alias a second time stops at
     * the already-linked check, not the duplicate one.
     */
    public final void addAliasType(MIRAliasType aliasType) 
            { if (aliasType==null) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
                                                    new Object[]{"Type", "AliasType"}));
               if (aliasType._equals(this)) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
                                                    new Object[]{"Type", "AliasType"}));
               // An alias can belong to only one type; this refuses any alias whose back-reference
               // is set, even when it already points at this type.
               if (aliasType.hasAliasOfType!=null) 
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                                    new Object[]{"AliasType", "AliasOfType"}));
               // Reached only when the set holds the alias while its back-reference is null, for
               // example after that field was cleared outside these methods.
               if (aliasTypes!=null && aliasTypes.contains(aliasType)) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                                                    new Object[]{"Type", "AliasType"}));
               // Both sides are written only after every check has passed, so a rejected add
               // leaves the set and the alias unchanged.
               getAliasTypeCollection().add(aliasType);
               aliasType.hasAliasOfType=this;
               }
    /**
     * A null field counts as zero links; removeAliasType and removeAliasTypes keep that meaning by
     * dropping the collection when it empties.
     */
    public final int getAliasTypeCount() 
             { return (aliasTypes!=null)?aliasTypes.size():0; }
    public final boolean containsAliasType(MIRAliasType aliasType) 
             { return (aliasType!=null && aliasTypes!=null)?aliasTypes.contains(
                    aliasType):false; }
    /**
     * Looks the alias up in the collection by the given string; with no collection yet the answer
     * is null rather than an exception.
     */
    public final MIRAliasType getAliasType(String alias) { return (
                    aliasTypes!=null)?aliasTypes.get(alias):null; }
    /**
     * With no links this returns an iterator over an empty set, so callers never need their own
     * null check.
     */
    public final Iterator<MIRAliasType> getAliasTypeIterator() 
                    { return (aliasTypes!=null)
                            ?aliasTypes.iterator()
                            : MIRObjectCollections.<MIRAliasType> emptySet().iterator(); }
    /**
     * Returns false and changes nothing for a null argument, a missing collection or an alias not
     * in the set; only a confirmed removal goes on to clear the back-reference.
     */
    public final boolean removeAliasType(MIRAliasType aliasType) 
            { if (aliasType==null || aliasTypes==null || !aliasTypes.remove(
                                                        aliasType))
                return false;
                aliasType.hasAliasOfType=null;
                // Dropping the emptied collection sends the count, contains, get and iterator
                // methods back to their null-field path.
                if (aliasTypes.isEmpty())
                    aliasTypes=null;
                return true;
                }
    /**
     * Clears each alias's back-reference before discarding the collection, so none of them still
     * names this type and each can then be added to another type.
     */
    public final void removeAliasTypes() 
              { if (aliasTypes!=null) {
                for(MIRAliasType aliasType:aliasTypes)
                    aliasType.hasAliasOfType=null; 
                aliasTypes=null;
                } }


    /** (Arguments) the set of arguments typed by this type. */
    transient protected MIRObjectCollection<MIRArgument> arguments=null;
    /**
     * Same lazy fetch as for aliases; arguments point back to this type through their hasType
     * field.
     */
    protected MIRObjectCollection<MIRArgument> getArgumentCollection() {
                        arguments=MIRObjectCollections.get(arguments, MIRSdkCollection.Type.OBJECT); return arguments; }
    public SortedSet<MIRArgument> getArguments() 
                                { return MIRObjectCollections.sortedSet(
                                        arguments); }
    /**
     * Same order of checks as addAliasType; an argument whose hasType is already set, to this type
     * or another, is refused with the already-linked message.
     */
    public final void addArgument(MIRArgument argument) 
            { if (argument==null) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
                                                    new Object[]{"Type", "Argument"}));
               if (argument._equals(this)) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
                                                    new Object[]{"Type", "Argument"}));
               if (argument.hasType!=null) 
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                                    new Object[]{"Argument", "Type"}));
               if (arguments!=null && arguments.contains(argument)) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                                                    new Object[]{"Type", "Argument"}));
               getArgumentCollection().add(argument);
               // Setting hasType keeps the argument and this set in step; removeArgument and
               // removeArguments are the methods shown that reset it to null.
               argument.hasType=this;
               }
    public final int getArgumentCount() 
             { return (arguments!=null)?arguments.size():0; }
    public final boolean containsArgument(MIRArgument argument) 
             { return (argument!=null && arguments!=null)?arguments.contains(
                    argument):false; }
    public final MIRArgument getArgument(String name) { return (
                    arguments!=null)?arguments.get(name):null; }
    public final Iterator<MIRArgument> getArgumentIterator() 
                    { return (arguments!=null)
                            ?arguments.iterator()
                            : MIRObjectCollections.<MIRArgument> emptySet().iterator(); }
    /**
     * For example, removing the only argument returns true, sets its hasType to null and sets
     * arguments to null, after which getArgumentCount returns 0 and getArgument returns null.
     */
    public final boolean removeArgument(MIRArgument argument) 
            { if (argument==null || arguments==null || !arguments.remove(
                                                        argument))
                return false;
                argument.hasType=null;
                if (arguments.isEmpty())
                    arguments=null;
                return true;
                }
    /**
     * Only the back-references are reset; the collection itself is dropped rather than emptied
     * element by element.
     */
    public final void removeArguments() {
              if (arguments!=null) {
                for(MIRArgument argument:arguments)
                    argument.hasType=null; 
                arguments=null;
                } }


    /** (ArrayTypeOfDerivedTypes) the set of derived types that are arrays of this type. */
    transient protected MIRObjectCollection<MIRDerivedType> arrayTypeOfDerivedTypes=null;
    /**
     * Holds the derived types whose hasArrayOfType points at this type, fetched lazily like the
     * other sets.
     */
    protected MIRObjectCollection<MIRDerivedType> getArrayTypeOfDerivedTypeCollection() {
                        arrayTypeOfDerivedTypes=MIRObjectCollections.get(arrayTypeOfDerivedTypes, MIRSdkCollection.Type.OBJECT); return arrayTypeOfDerivedTypes; }
    public SortedSet<MIRDerivedType> getArrayTypeOfDerivedTypes() 
                                { return MIRObjectCollections.sortedSet(
                                        arrayTypeOfDerivedTypes); }
    /**
     * Links a derived type as an array of this type; the back-reference checked and set here is
     * hasArrayOfType, and the already-linked message names DerivedType and ArrayOfType.
     */
    public final void addArrayTypeOfDerivedType(MIRDerivedType arrayTypeOfDerivedType) 
            { if (arrayTypeOfDerivedType==null) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
                                                    new Object[]{"Type", "ArrayTypeOfDerivedType"}));
               if (arrayTypeOfDerivedType._equals(this)) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
                                                    new Object[]{"Type", "ArrayTypeOfDerivedType"}));
               if (arrayTypeOfDerivedType.hasArrayOfType!=null) 
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                                    new Object[]{"DerivedType", "ArrayOfType"}));
               // As for the other sets, only reachable when the derived type is in the set while
               // its hasArrayOfType is null.
               if (arrayTypeOfDerivedTypes!=null && arrayTypeOfDerivedTypes.contains(arrayTypeOfDerivedType)) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                                                    new Object[]{"Type", "ArrayTypeOfDerivedType"}));
               getArrayTypeOfDerivedTypeCollection().add(arrayTypeOfDerivedType);
               arrayTypeOfDerivedType.hasArrayOfType=this;
               }
    public final int getArrayTypeOfDerivedTypeCount() 
             { return (arrayTypeOfDerivedTypes!=null)?arrayTypeOfDerivedTypes.size():0; }
    public final boolean containsArrayTypeOfDerivedType(MIRDerivedType arrayTypeOfDerivedType) 
             { return (arrayTypeOfDerivedType!=null && arrayTypeOfDerivedTypes!=null)?arrayTypeOfDerivedTypes.contains(
                    arrayTypeOfDerivedType):false; }
    public final MIRDerivedType getArrayTypeOfDerivedType(String name) { return (
                    arrayTypeOfDerivedTypes!=null)?arrayTypeOfDerivedTypes.get(name):null; }
    public final Iterator<MIRDerivedType> getArrayTypeOfDerivedTypeIterator() 
                    { return (arrayTypeOfDerivedTypes!=null)
                            ?arrayTypeOfDerivedTypes.iterator()
                            : MIRObjectCollections.<MIRDerivedType> emptySet().iterator(); }
    /**
     * hasArrayOfType is reset only after the collection confirms the removal, so a derived type
     * linked to some other type is left untouched.
     */
    public final boolean removeArrayTypeOfDerivedType(MIRDerivedType arrayTypeOfDerivedType) 
            { if (arrayTypeOfDerivedType==null || arrayTypeOfDerivedTypes==null || !arrayTypeOfDerivedTypes.remove(
                                                        arrayTypeOfDerivedType))
                return false;
                arrayTypeOfDerivedType.hasArrayOfType=null;
                if (arrayTypeOfDerivedTypes.isEmpty())
                    arrayTypeOfDerivedTypes=null;
                return true;
                }
    /**
     * Each derived type stops pointing here before the set is discarded, leaving it free to be
     * linked as an array of another type.
     */
    public final void removeArrayTypeOfDerivedTypes() 
              { if (arrayTypeOfDerivedTypes!=null) {
                for(MIRDerivedType derivedType:arrayTypeOfDerivedTypes)
                    derivedType.hasArrayOfType=null; 
                arrayTypeOfDerivedTypes=null;
                } }


    /** (ExpressionNodes) the set of the type's expression nodes. */
    transient protected MIRObjectCollection<MIRExpressionNode> expressionNodes=null;
    /**
     * Expression nodes point back through their own hasType field, separate from the fields of the
     * same name on arguments and features.
     */
    protected MIRObjectCollection<MIRExpressionNode> getExpressionNodeCollection() {
                        expressionNodes=MIRObjectCollections.get(expressionNodes, MIRSdkCollection.Type.OBJECT); return expressionNodes; }
    public SortedSet<MIRExpressionNode> getExpressionNodes() 
                                { return MIRObjectCollections.sortedSet(
                                        expressionNodes); }
    /**
     * Same checks and two-sided write as the other sets; an expression node typed by another type
     * must first be removed there, or this throws the already-linked message.
     */
    public final void addExpressionNode(MIRExpressionNode expressionNode) 
            { if (expressionNode==null) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
                                                    new Object[]{"Type", "ExpressionNode"}));
               if (expressionNode._equals(this)) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
                                                    new Object[]{"Type", "ExpressionNode"}));
               if (expressionNode.hasType!=null) 
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                                    new Object[]{"ExpressionNode", "Type"}));
               if (expressionNodes!=null && expressionNodes.contains(expressionNode)) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                                                    new Object[]{"Type", "ExpressionNode"}));
               getExpressionNodeCollection().add(expressionNode);
               expressionNode.hasType=this;
               }
    public final int getExpressionNodeCount() 
             { return (expressionNodes!=null)?expressionNodes.size():0; }
    public final boolean containsExpressionNode(MIRExpressionNode expressionNode) 
             { return (expressionNode!=null && expressionNodes!=null)?expressionNodes.contains(
                    expressionNode):false; }
    public final MIRExpressionNode getExpressionNode(String name) { return (
                    expressionNodes!=null)?expressionNodes.get(name):null; }
    public final Iterator<MIRExpressionNode> getExpressionNodeIterator() 
                    { return (expressionNodes!=null)
                            ?expressionNodes.iterator()
                            : MIRObjectCollections.<MIRExpressionNode> emptySet().iterator(); }
    /**
     * Returns true only when the node was in this set; the set is dropped when that node was the
     * last one.
     */
    public final boolean removeExpressionNode(MIRExpressionNode expressionNode) 
            { if (expressionNode==null || expressionNodes==null || !expressionNodes.remove(
                                                        expressionNode))
                return false;
                expressionNode.hasType=null;
                if (expressionNodes.isEmpty())
                    expressionNodes=null;
                return true;
                }
    /**
     * Leaves every former expression node with a null hasType, the state addExpressionNode
     * requires before it accepts them again.
     */
    public final void removeExpressionNodes() 
              { if (expressionNodes!=null) {
                for(MIRExpressionNode expressionNode:expressionNodes)
                    expressionNode.hasType=null; 
                expressionNodes=null;
                } }


    /** (Features) the set of features typed by this type. */
    transient protected MIRObjectCollection<MIRFeature> features=null;
    /**
     * Features also point back through a hasType field; the collection is fetched lazily like the
     * others.
     */
    protected MIRObjectCollection<MIRFeature> getFeatureCollection() {
                        features=MIRObjectCollections.get(features, MIRSdkCollection.Type.OBJECT); return features; }
    public SortedSet<MIRFeature> getFeatures() 
                                { return MIRObjectCollections.sortedSet(
                                        features); }
    /**
     * Same validation order as the other add methods, so a feature added twice fails with the
     * already-linked message because its hasType already names this type.
     */
    public final void addFeature(MIRFeature feature) 
            { if (feature==null) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
                                                    new Object[]{"Type", "Feature"}));
               if (feature._equals(this)) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
                                                    new Object[]{"Type", "Feature"}));
               if (feature.hasType!=null) 
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                                    new Object[]{"Feature", "Type"}));
               if (features!=null && features.contains(feature)) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                                                    new Object[]{"Type", "Feature"}));
               getFeatureCollection().add(feature);
               feature.hasType=this;
               }
    public final int getFeatureCount() 
             { return (features!=null)?features.size():0; }
    public final boolean containsFeature(MIRFeature feature) 
             { return (feature!=null && features!=null)?features.contains(
                    feature):false; }
    public final MIRFeature getFeature(String name) { return (
                    features!=null)?features.get(name):null; }
    public final Iterator<MIRFeature> getFeatureIterator() 
                    { return (features!=null)
                            ?features.iterator()
                            : MIRObjectCollections.<MIRFeature> emptySet().iterator(); }
    /**
     * Mirrors the other remove methods: false for null, no set or a feature not held; otherwise
     * its hasType is cleared and an emptied set is dropped.
     */
    public final boolean removeFeature(MIRFeature feature) 
            { if (feature==null || features==null || !features.remove(
                                                        feature))
                return false;
                feature.hasType=null;
                if (features.isEmpty())
                    features=null;
                return true;
                }
    /**
     * Resets hasType on every feature in the set, then discards the set so getFeatureCount reports
     * 0.
     */
    public final void removeFeatures() 
              { if (features!=null) {
                for(MIRFeature feature:features)
                    feature.hasType=null; 
                features=null;
                } }


    /** (Model) the model that contains this type. */
    transient protected MIRModel hasModel=null;
    /**
     * Unlike the sets above, this side holds at most one model: when one is set, the same model
     * again gets the duplicate message and any other model gets the already-linked message.
     */
    public final void addModel(MIRModel model) 
                    { if (model==null) 
                        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
                                                            new Object[]{"Type", "Model"}));
                        if (model._equals(this)) 
                        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
                                                            new Object[]{"Type", "Model"}));
                        if (hasModel!=null) { 
                            if (hasModel._equals(model)) 
                                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                                                    new Object[]{"Type", "Model"}));
                            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                                new Object[]{"Type", "Model"}));
                            }
                        // This side is written first, then this type is added to the collection
                        // the model returns from getTypeCollection, so the model can list its
                        // types.
                        hasModel=model;
                        model.getTypeCollection().add(this); 
                        }
    public final MIRModel getModel() { return hasModel; }
    /**
     * Undoes addModel from the model's side as well: removes this type from the model's types set
     * and drops that set once it empties, the same null-means-empty rule the sets here keep;
     * returns false only when no model is set.
     */
    public final boolean removeModel() 
                { if (hasModel!=null) {
                    hasModel.types.remove(this); 
                    if (hasModel.types.isEmpty())
                        hasModel.types=null;
                    // Clearing hasModel makes getParent fall back to the namespace parent and
                    // lowers getParentCount by one.
                    hasModel=null;
                    return true;
                    }
                    return false;
                    }

    /** (Operations) the set of operations that return this type. */
    transient protected MIRObjectCollection<MIROperation> operations=null;
    /**
     * Holds the operations whose hasReturnType points at this type, fetched lazily like the other
     * sets.
     */
    protected MIRObjectCollection<MIROperation> getOperationCollection() {
                        operations=MIRObjectCollections.get(operations, MIRSdkCollection.Type.OBJECT); return operations; }
    public SortedSet<MIROperation> getOperations() 
                                { return MIRObjectCollections.sortedSet(
                                        operations); }
    /**
     * Same checks as the other add methods, but the back-reference examined and set is the
     * operation's hasReturnType.
     */
    public final void addOperation(MIROperation operation) 
            { if (operation==null) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
                                                    new Object[]{"Type", "Operation"}));
               if (operation._equals(this)) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
                                                    new Object[]{"Type", "Operation"}));
               if (operation.hasReturnType!=null) 
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                                    new Object[]{"Operation", "ReturnType"}));
               if (operations!=null && operations.contains(operation)) 
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                                                    new Object[]{"Type", "Operation"}));
               getOperationCollection().add(operation);
               operation.hasReturnType=this;
               }
    public final int getOperationCount() 
             { return (operations!=null)?operations.size():0; }
    public final boolean containsOperation(MIROperation operation) 
             { return (operation!=null && operations!=null)?operations.contains(
                    operation):false; }
    public final MIROperation getOperation(String name) { return (
                    operations!=null)?operations.get(name):null; }
    public final Iterator<MIROperation> getOperationIterator() 
                    { return (operations!=null)
                            ?operations.iterator()
                            : MIRObjectCollections.<MIROperation> emptySet().iterator(); }
    /**
     * An operation is released only when the set confirms it was held; its hasReturnType is then
     * cleared so it can take another return type.
     */
    public final boolean removeOperation(MIROperation operation) 
            { if (operation==null || operations==null || !operations.remove(
                                                        operation))
                return false;
                operation.hasReturnType=null;
                if (operations.isEmpty())
                    operations=null;
                return true;
                }
    /**
     * Clears hasReturnType on each operation before the set is discarded.
     */
    public final void removeOperations() 
              { if (operations!=null) {
                for(MIROperation operation:operations)
                    operation.hasReturnType=null; 
                operations=null;
                } }


    /** Returns the set of values that this type contains. */
    public abstract SortedSet<MIRTypeValue> getTypeValues();

    /** Returns the number of this type's values. */
    public abstract int getTypeValueCount();

    /** Returns true if this type contains the given value. */
    public abstract boolean containsTypeValue(MIRTypeValue typeValue);

    /** Returns the MIRTypeValue that this type contains by name. */
    public abstract MIRTypeValue getTypeValue(String name);

    /** Returns an Iterator over the MIRTypeValues in this type. */
    public abstract Iterator<MIRTypeValue> getTypeValueIterator();

    /** Returns a List of the MIRTypeValues of this type ordered by position. */
    public abstract List<MIRTypeValue> getTypeValueByPosition();
    
    /**
     * The base implementation returns the type itself; the method is not final, so subclasses may
     * return another type.
     */
    public MIRType getActualType() { return this; }
    
    
    /**
     * Initialised when the class loads: the field is still null at that moment, so
     * staticGetMetaClass builds the meta class, and later calls return that same instance.
     */
    private static MIRMetaClass metaClass=staticGetMetaClass();
    public static MIRMetaClass staticGetMetaClass() { 
        if (metaClass==null) {
            // The new meta class takes MIRNamespaceElement's meta class as its parent, matching
            // the class hierarchy, and uses the same TYPE constant that getElementType returns.
            metaClass=new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), 
                    MIRElementType.TYPE, "Type", true);
            // Registers seven links on the meta class, one for each association this class
            // manages, named as in the add methods; the numeric arguments are passed through as
            // given.
            new MIRMetaLink(metaClass, (short)250, "AliasType", false, (byte)0, 
                    (short)6, (short)2 );
            new MIRMetaLink(metaClass, (short)248, "Argument", false, (byte)1, 
                    (short)24, (short)4 );
            new MIRMetaLink(metaClass, (short)1119, "ArrayTypeOfDerivedType", false, (byte)0, 
                    (short)5, (short)1118 );
            new MIRMetaLink(metaClass, (short)280, "ExpressionNode", false, (byte)0, 
                    (short)113, (short)289 );
            new MIRMetaLink(metaClass, (short)252, "Feature", false, (byte)1, 
                    (short)77, (short)114 );
            new MIRMetaLink(metaClass, (short)251, "Model", true, (byte)2, 
                    (short)218, (short)171 );
            new MIRMetaLink(metaClass, (short)249, "Operation", false, (byte)1, 
                    (short)23, (short)193 );
            }
        return metaClass; 
        }
    /**
     * This implementation returns the shared static meta class, so each instance that does not
     * override it reports the same object.
     */
    @Override
    public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
    
    
    /**
     * When a model is set, its types collection is told the new name through rename before the
     * inherited rename applies it, so the model's lookup of this type by name follows the change.
     */
    @Override
    protected void _rename(String name) {
        if (hasModel!=null)
            hasModel.types.rename(this, name);
        super._rename(name);
        }
    
    
}
