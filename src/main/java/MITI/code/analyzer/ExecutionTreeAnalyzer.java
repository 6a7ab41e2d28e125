/*
 * Walks a parsed syntax tree and builds ExecutionAtom values that approximate what each expression
 * evaluates to, carrying MIRObject attachments that registered transformation handlers derive for
 * the model. Each analyze call lands in one of the analyzeX overrides. Names resolve through the
 * session's variables, then the symbol table, then dynamic loading by the module loaders.
 * Operators and calls go to the CodeInterpreter and then to any handler registered under the
 * operator symbol or the callee's fully qualified name. Calls to functions that kept their
 * definition are analyzed by a copy of this analyzer, with arguments bound as variables and the
 * callee pushed on the call stack. Loaders should be added before initialize, which resets the
 * session and initializes each loader.
 */
package MITI.code.analyzer;

import MITI.MIRException;
import MITI.code.astree.AstreeTraversal;
import MITI.code.astree.Node;
import MITI.code.astree.NodeCompound;
import MITI.code.astree.NodeLiteral;
import MITI.code.astree.NodeLiteralPart;
import MITI.code.astree.NodeLiteralType;
import MITI.code.astree.NodeOperation;
import MITI.code.astree.NodeOperator;
import MITI.code.astree.NodeStatement;
import MITI.code.astree.NodeStatementTypes;
import MITI.messages.MIRCodeLib.CODELIB;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Traversal results are ExecutionAtom values; memberOf in every analyze method is the atom a node
 * is resolved against, or null at top level.
 */
public class ExecutionTreeAnalyzer extends AstreeTraversal<ExecutionAtom> {

	/**
	 * Used both to join import name parts into a module name and as the key of the handler applied
	 * when a chained name reaches a member its type does not declare.
	 */
	public static final String OPERATOR_MEMBER_ACCESS = ".";
	/**
	 * Matches a function's original type of the form $N, meaning the call returns its Nth
	 * argument; see getOperationReturnType.
	 */
	private static Pattern paramPattern = Pattern.compile("^\\$(\\d+)$");
	/**
	 * Keyed by operator symbol or by a callee's fully qualified name; copies made for nested call
	 * analysis share this same map.
	 */
	private Map<String, TransformationHandlerBase> registeredHandlers = new HashMap<>();
	private CodeInterpreter interpreter;	
	/**
	 * Tried in insertion order by loadModule; each is bound to the session's symbol table when
	 * added.
	 */
	List<ModuleLoader> moduleLoaders = new LinkedList<>();
	/**
	 * Holds the variables, symbol table and call stack consulted during analysis; each nested
	 * analyzer gets its own copy.
	 */
	ExecutionSession session = new ExecutionSession();
	private final MIRModel model;
	private final String language;
	private ExecutionTreeNamespaceHandler nmHandler;
	/**
	 * Stamped into every position recorded on produced atoms, and compared with a callee's module
	 * to decide whether a nested analyzer needs that module loaded.
	 */
	private short moduleId;

	/**
	 * The interpreter, loaders, handlers and namespace handler are all supplied afterwards through
	 * the add and set methods.
	 */
	public ExecutionTreeAnalyzer(String language, MIRModel model) {
		this.language = language;
		this.model= model;		
	}

	/**
	 * Builds the analyzer for one nested call. Language, model, handler map and interpreter are
	 * shared, and the session is copied through its own copy constructor. Each loader's copy is
	 * rebound to the new session's symbol table by addModuleLoader. nmHandler is left unset, so
	 * definitions met inside a nested call never reach a namespace handler.
	 */
	protected ExecutionTreeAnalyzer(ExecutionTreeAnalyzer source) {
		this.language = source.language;
		this.model = source.model;
		this.registeredHandlers = source.registeredHandlers;
		this.interpreter = source.interpreter;
		this.session = new ExecutionSession(source.session);
		for (ModuleLoader loader : source.moduleLoaders) {
			 this.addModuleLoader(loader.copy());			
		}
		this.moduleId = source.moduleId;
	}

	/**
	 * Resets the session before letting each loader initialize against this analyzer;
	 * processOperation calls it on a copy whose callee lives in another module.
	 */
	public void initialize() {
		session.reset();
		for (ModuleLoader moduleLoader : moduleLoaders) {
			moduleLoader.initialize(this);			
		}
	}

	/**
	 * The loader receives the symbol table of the session current at this moment.
	 */
	public void addModuleLoader(ModuleLoader moduleLoader) {
		moduleLoader.symbolTable = session.getSymbolTable();
		moduleLoaders.add(moduleLoader);
	}

	public void setNamespaceHandler(ExecutionTreeNamespaceHandler handler) {
		nmHandler = handler;		
	}

	public void setModuleId(short id) {
		moduleId = id;	
	}
	
	/**
	 * A later registration under the same key replaces the earlier handler.
	 */
	public void addOperationHandler(String operatorOrFunctionName, TransformationHandlerBase handler) {
		registeredHandlers.put(operatorOrFunctionName, handler);
	}

	public int getOperationHandlersCount() {
		return registeredHandlers.size();
	}

	/**
	 * Only one interpreter is kept; a later call replaces it.
	 */
	public void addInterpreter(CodeInterpreter interpreter) {
		this.interpreter = interpreter;
	}

	/**
	 * Returns true as soon as one loader accepts the module and skips the rest; with no loaders,
	 * or none accepting, it returns false.
	 */
	private boolean loadModule(String moduleName, String alias, Map<String,String> referencedItems) throws MIRException {
		boolean success = false;
		for (ModuleLoader moduleLoader : moduleLoaders) {
			success = moduleLoader.load(moduleName, alias, referencedItems, this);
			if (success)
				break;
		}   	     
		return success;
	}

	/**
	 * Receives the fully qualified name and atom of each named function, class or package
	 * definition found by analyzeStatement; lambdas are not passed to registerMember.
	 */
	public interface ExecutionTreeNamespaceHandler {
		void registerPackage(String fullName, ExecutionAtom package_);
		void registerClass(String fullName, ExecutionAtom class_);
		void registerMember(String fullName, ExecutionAtom atom);
	}

	@Override
	public void analyze(Node astree) throws MIRException {
		super.analyze(astree);
	}
	
	/**
	 * Builds a Sequence for a block, analyzing children with no owner. Inside a conditional block
	 * every child's non-null result is kept; otherwise only nested compounds and return statements
	 * contribute, and other children are analyzed just for their effects on the session. An
	 * unconditional block yielding exactly one value returns that value directly, without the
	 * block position.
	 */
	@Override
	protected ExecutionAtom analyzeCompound(NodeCompound statement, ExecutionAtom memberOf) throws MIRException {
		Sequence statementResult = new Sequence(CodeLibUtil.getFullyQualifiedType(statement.getName(), memberOf));
		// The condition is analyzed in condition mode, which keeps an '=' inside it from being
		// handled as an assignment.
		statementResult.setCondition(this.analyze(statement.getCondition(), null, true));
		for (Node node : statement.getChildren()) {
			if (statement.getCondition() != null || 
					(node instanceof NodeCompound || (node instanceof NodeStatement && ((NodeStatement)node).getType() == NodeStatementTypes.RETURN))) {
				ExecutionAtom nodeResult = analyze(node, null);
				if (nodeResult != null) {
					statementResult.addValue(nodeResult);
				}
			} else {
				analyze(node, null); 
			}
		}
		if (statement.getCondition() == null && statementResult.getValueCount() == 1) {
			return statementResult.getValues().get(0);
		}
		statementResult.addPosition(statement.getStartIndex(),statement.getStopIndex(), moduleId);
		return statementResult;
	}

	@Override
	protected ExecutionAtom analyzeLiteral(NodeLiteral literal, ExecutionAtom memberOf) throws MIRException {
		ExecutionAtom result = null;
		for (Node node : literal.getChildren()) {
			ExecutionAtom childResult = this.analyze(node, result);
			// Attachments only flow forward: when the previous part carries attachments and the
			// new part carries none, the new part may be rebuilt by the '.' handler and then
			// inherits the previous part's attachments.
			if (result != null && !result.getAttachments().isEmpty() && 
					childResult != null && childResult.getAttachments().isEmpty()) {
				if (node instanceof NodeLiteralPart) {
					ExecutionAtom obj = getNamespaceItem(result.getOriginalType());
					// The '.' handler runs only when the owner's type is known in the namespace
					// but does not declare this member.
					if (obj != null && obj.getMember(childResult.getName()) == null) {
						TransformationHandlerBase minerHandler = registeredHandlers.get(OPERATOR_MEMBER_ACCESS);
						if (minerHandler != null) {
							childResult = minerHandler.handle(Arrays.asList(childResult), result, this.model, childResult);
							// The handler may change the part's type, so the namespace item for
							// that type is merged in to supply its members.
							ExecutionAtom temp = getNamespaceItem(childResult.getOriginalType());
							if (temp != null)
								childResult = ExecutionAtom.merge(childResult, temp);
						}
					}
				}
				if (childResult.getAttachments().isEmpty()) {
					for (MIRObject mir : result.getAttachments()) {
						childResult.addAttachment(mir);
					}					
				}
			}
			result = childResult; 
		}
		return result;
	}

	@Override
	protected ExecutionAtom analyzeLiteralPart(NodeLiteralPart linkedNode, ExecutionAtom memberOf) throws MIRException {
		ExecutionAtom result = null;
		NodeLiteralType nodeLiteralType = linkedNode.getType();
		if (nodeLiteralType == NodeLiteralType.IDENTIFIER) {
			ExecutionAtom var = null;			
			if (memberOf != null) {
				// getOperationId returns the name unchanged, so this is a plain member lookup by
				// text.
				var = memberOf.getMember(getOperationId(linkedNode.getText(),  null));
			}
			if (var != null) {				
				// A member that is a Function is handled as a call with no arguments.
				if (var instanceof Function) {
					LinkedList<Pair> params = new LinkedList<>();
					result = processOperation(linkedNode, params, memberOf);
				} else {					
					// A plain member is enriched with the namespace entry for its type and with
					// any session variable stored under its owner-qualified name.
					result = ExecutionAtom.merge(var, getNamespaceItem(var.getOriginalType()));
					result = ExecutionAtom.merge(result, this.getVariable(CodeLibUtil.getFullyQualifiedType(linkedNode.getText(), memberOf)));		
				}
			} else {
				final String name = linkedNode.getText();
				if (memberOf != null) { 
					// try direct member					
					ExecutionAtom literalPartAtom = memberOf.getMember(name);
					if (literalPartAtom == null) { 								
						// try fully qualified name, variable
						literalPartAtom = getVariable(CodeLibUtil.getFullyQualifiedName(name, memberOf));
						if (literalPartAtom == null) { 
							// An unknown name under an owner is created and added to it, so a
							// later lookup of that name on the same owner finds this atom.
							literalPartAtom = new ExecutionAtom(name);							
							memberOf.addMember(literalPartAtom);
						} 
					}
					result = literalPartAtom;
				} else {					
					// try as variable 
					result = this.getVariable(name);
					if (result == null) {
						// Falls back to the namespace, which may trigger dynamic loading; a
						// Function found there is replaced by the namespace item of its return
						// type.
						result = getNamespaceItem(linkedNode);
						if (result instanceof Function) {
							result = getNamespaceItem(result.getOriginalType());
						}
						if (result == null) {
							result = new ExecutionAtom(name);
						}
					}
				}
			}
		} else if (nodeLiteralType == NodeLiteralType.STRING || 
				nodeLiteralType == NodeLiteralType.BOOLEAN || 
				nodeLiteralType == NodeLiteralType.NUMBER || 
				nodeLiteralType == NodeLiteralType.UNKNOWN) {
			// Constants take the interpreter's name for their builtin type; with no interpreter
			// the type is empty, the namespace lookup returns null and a fresh untyped atom is
			// used.
			final String type = interpreter != null ? interpreter.inerpretBuiltinType(ExecutionAtomType.valueFromNodeLiteralType(nodeLiteralType)) : "";
			result = getNamespaceItem(type);
			if (result == null) {				
				result = new ExecutionAtom((String)null);
				result.setOriginalType(type);
			}
			result.setType(ExecutionAtomType.valueFromNodeLiteralType(nodeLiteralType));
			// The source text is kept as the atom's value, which addOperationCall and default
			// parameter values later read.
			result.setValue(linkedNode.getText());
		}
		result.addPosition(linkedNode.getStartIndex(), linkedNode.getStopIndex(), this.moduleId);
		return result;
	}

	public ExecutionAtom getVariable(final String id) {
		return session.getVariable(id);
	}

	@Override
	protected ExecutionAtom analyzeStatement(NodeStatement statement, ExecutionAtom memberOf) throws MIRException {
		ExecutionAtom result = null; 
		if (statement.getType() == NodeStatementTypes.IMPORT){
			// TODO: import statements can apear with else conditions (in that case they MUST be conditionally processed
			NodeCompound statementCompound = (NodeCompound)statement.getChild(0);
			// Maps each imported item's name to the label it is bound under: 'x as y' maps x to y,
			// a bare x maps x to itself.
			Map<String,String> referencedItemsLabels = new HashMap<String,String>();
			for(Node parameter: statementCompound.getParameters()){
				if(parameter instanceof NodeOperator) {
					List<Node> operands = parameter.getChildren();
					NodeLiteralPart original = (NodeLiteralPart)((NodeLiteral)operands.get(0)).getChild(0);
					NodeLiteralPart label = (NodeLiteralPart)((NodeLiteral)operands.get(1)).getChild(0);
					referencedItemsLabels.put(original.getText(), label.getText());					
				} else {
					String itemLabel = ((NodeLiteralPart)parameter.getChild(0)).getText();
					referencedItemsLabels.put(itemLabel,itemLabel);
				}
			}
			Node moduleNode = statementCompound.getChild(0);
			String moduleNameAlias = null;
			// An aliased module name arrives as an operator node whose first child holds the name
			// parts and whose second holds the alias.
			if(moduleNode instanceof NodeOperator) {				
				if (moduleNode.getChildCount() > 1) {
					NodeLiteralPart alias = (NodeLiteralPart) ((NodeLiteral) moduleNode.getChild(1)).getChild(0);
					moduleNameAlias = alias.getText();
				}
				moduleNode = moduleNode.getChild(0);
			}
			List<String> moduleNameParts = new LinkedList<String>();
			for(Node moduleNamePartNode : moduleNode.getChildren()){
				moduleNameParts.add(((NodeLiteralPart)moduleNamePartNode).getText());
			}
			// The name parts are joined with '.', so parts a, b, c give the module name a.b.c.
			String moduleName = StringUtil.join(moduleNameParts, OPERATOR_MEMBER_ACCESS);
			// STRATEGY: first approach, let the module loaders load the imported module by its name
			if(!loadModule(moduleName, moduleNameAlias, referencedItemsLabels)) {								
				// STRATEGY: second approach, assume import statement is an import relative to a variable in symbol table 
				String loadableItemName = moduleNameParts.remove(0);
				// The first name part is looked up as a session variable; a Function there is
				// replaced by the namespace item of its return type.
				ExecutionAtom loadableElement = getVariable(loadableItemName);
				if(loadableElement instanceof Function) {
					loadableElement = getNamespaceItem(loadableElement.getOriginalType());					
				}
				if(loadableElement != null) {
					// Walks the remaining parts as members: for a.b.c this visits member b of a
					// and then member c of b, stopping early if a member is missing. The final
					// element's return type (for a Function) or full type is then loaded as a
					// module.
					while(!moduleNameParts.isEmpty() && loadableElement != null) {
						loadableItemName = moduleNameParts.remove(0);
						loadableElement = loadableElement.getMember(loadableItemName);
					}
					if(loadableElement instanceof Function) {
						loadModule(loadableElement.getOriginalType(), null, referencedItemsLabels);						
					} else if (loadableElement != null) {
						loadModule(loadableElement.getFullType(), null, referencedItemsLabels);
					}
				}
			}
		} else if (statement.getType() == NodeStatementTypes.FUNCTION_DEF || statement.getType() == NodeStatementTypes.LAMBDA) {
			//resolves function definitions and lambda definitions
			// TODO handle assigned lambdas
			NodeCompound statementCompound = (NodeCompound)statement.getChild(0);
			// The definition node is kept so each call can analyze the body with its arguments
			// bound; the Function is stamped with this analyzer's module.
			Function func = new Function(statementCompound.getName(), this.moduleId);
			func.setDefinition(statementCompound);
			for(Node parameter: statementCompound.getParameters()){								
				// A bare name has no type or default; name=value takes the default's type and
				// value; *name and **name keep the star in the parameter name; a declaration takes
				// the declared type from analyzeOperator.
				if (parameter instanceof NodeLiteral) {						
					func.addParameter(((NodeLiteralPart)parameter.getChild(0)).getText(), "", null);
				} else if (parameter instanceof NodeOperator) {		
					NodeOperator op = (NodeOperator)parameter;
					if ("=".equals(op.getOperator())) {
						ExecutionAtom paramName = analyze(parameter.getChild(0), null);
						ExecutionAtom paramValue = analyze(parameter.getChild(1), null);
						func.addParameter(paramName.getName(), paramValue.getOriginalType(), paramValue.getValue());
					} else if ("**".equals(op.getOperator()) || "*".equals(op.getOperator())) {
						ExecutionAtom paramName = analyze(parameter.getChild(0), null);						
						func.addParameter(op.getOperator() + paramName.getName(), paramName.getOriginalType(), paramName.getValue());
					} else if (NodeOperator.DECLARE.equals(op.getOperator())){
						ExecutionAtom fnParam = analyze(op, null);
						if (fnParam!=null) {
							func.addParameter(fnParam.getName(), fnParam.getOriginalType(), fnParam.getValue());
						}
					}
				}
			}
			// Registered under the name qualified by memberOf, and the symbol table's return value
			// becomes the statement result.
			result = this.session.getSymbolTable().registerClassMember(CodeLibUtil.getFullyQualifiedType(getOperationId(func.getName(), func.getParameters()), memberOf), func);
			// Lambdas stay only in the symbol table; only named function definitions reach the
			// namespace handler.
			if (nmHandler != null && statement.getType() == NodeStatementTypes.FUNCTION_DEF) {
				nmHandler.registerMember(CodeLibUtil.getFullyQualifiedType(getOperationId(func.getName(), func.getParameters()), memberOf), func);
			}
		} else if (statement.getType() == NodeStatementTypes.COMPOUND) {
			ExecutionAtom compoundResult = null;
			NodeCompound compound = (NodeCompound)statement.getChild(0);
			// For a for loop the header is analyzed first and its atom registered as a variable
			// under its own name, so the body can resolve the iteration variable.
			if (compound != null && "for".equals(compound.getName())) {
				// TODO: simple for iterator - handle other cases !
				ExecutionAtom fn = analyze((NodeOperator)compound.getCondition(), memberOf);
				if (fn != null) {
					registerVariable(fn.getName(), fn);
				}
			}
			// Only results of nested compound children count, and the last non-null one wins.
			for(Node node: statement.getChildren()){
				ExecutionAtom nodeResult = analyze(node, memberOf);
				if (node instanceof NodeCompound && nodeResult != null)
					compoundResult = nodeResult;
			}
			result=compoundResult;            
		} else if(statement.getType() == NodeStatementTypes.RETURN) {
			// One expression yields its atom and a bare return yields null; several expressions
			// are gathered into a SEQUENCE, which '=' can later unpack across several assignees.
			if (statement.getChildCount() <= 1) {
				for (Node chood : statement.getChildren()) {
					result = this.analyze(chood, memberOf); 
				}
			} else {
				Sequence sresult = new Sequence("");
				sresult.setType(ExecutionAtomType.SEQUENCE);
				for (Node chood : statement.getChildren()) {
					ExecutionAtom nodeResult = this.analyze(chood, memberOf); 
					sresult.addValue(nodeResult);
				}
				result = sresult;
			}
		} else if(statement.getType() == NodeStatementTypes.CLASS_DEF || statement.getType() == NodeStatementTypes.PACKAGE_DEF) {
			//resolves class definitions in the namespace
			if (statement.getChildCount() > 0) {
				NodeCompound statementCompound = (NodeCompound)statement.getChild(0);
				String elementName = CodeLibUtil.getFullyQualifiedType(statementCompound.getName(), memberOf);
				// TODO: register these in namspace !
				result = this.session.getSymbolTable().registerClass(elementName, ExecutionAtomType.COMPLEX);				
				if ( statementCompound.getParameters().size() > 0) {
					// makes the constructor for the class (__init__)					
					Function constructor = new Function(elementName, this.moduleId);
					constructor.setOriginalType(constructor.getName());
					result = constructor;
					for(Node parameter: statementCompound.getParameters()){
						Pair p;
						// 'name AS type' parameters become named pairs; any other parameter
						// becomes an unnamed pair holding its analyzed atom.
						if(parameter instanceof NodeOperator && "AS".equals(((NodeOperator)parameter).getOperator()) && parameter.getChildCount() == 2) {
							ExecutionAtom paramName = analyze(parameter.getChild(0),null);
							ExecutionAtom paramType = analyze(parameter.getChild(1),null);
							p = new Pair(paramName.getName(), paramName, paramType);
						} else {
							p = new Pair(null, null, analyze(parameter, null));
						}
						constructor.addParameter(p);
					}							
				}
				// The body is analyzed with the class or constructor atom as owner, so names
				// defined in it are qualified by, or added to, that atom.
				for(Node node: statementCompound.getChildren()){
					analyze(node, result);
				}			
				if (nmHandler != null) {
					if(statement.getType() == NodeStatementTypes.CLASS_DEF) {
						nmHandler.registerClass(elementName, result);
					} else {
						nmHandler.registerPackage(elementName, result);
					}
				}				
			}
		} else {
			// Analyzed in the current owner purely for effects; result stays null.
			for(Node node: statement.getChildren()){
				analyze(node, memberOf);
			}
		}
		return result;
	}

	@Override
	protected ExecutionAtom analyzeOperator(NodeOperator operator, ExecutionAtom memberOf, boolean isCondition) throws MIRException {
		ExecutionAtom result = null;
		LinkedList<ExecutionAtom> opRaw = new LinkedList<>();
		List<Node> operands = operator.getChildren();		
		if (NodeOperator.DECLARE.equals(operator.getOperator())) {
			ExecutionAtom symbolType = null;
			for (Node node:  operator.getChildren()) {
				// The first child names the type; every later child is a declared name that takes
				// that type, and the last one becomes the result.
				if (symbolType == null) {
					if (node instanceof NodeCompound) {
						NodeCompound c = (NodeCompound) node;
						StringBuilder template = new StringBuilder();						
						// A generic type List with options int and str becomes List[int,str],
						// prefixed by the namespace full type when the base name is known there.
						for (Node o : c.getOptions()) {
							if (template.length() > 0)
								template.append(",");
							template.append(CodeLibUtil.toString(o));														
						}						
						if (template.length() > 0) {
							template.insert(0, "[");
							template.append("]");
						}
						ExecutionAtom namespaceType = getNamespaceItem(c.getName());					
						if (namespaceType != null) {					
							symbolType = new ExecutionAtom(namespaceType.getFullType() + template.toString());
						} else {					
							symbolType = new ExecutionAtom(c.getName() + template.toString());					
						}						
					} else {
						symbolType = analyze(node, null);
					}					
				} else {					
					result = analyze(node, null);
					result.setOriginalType(symbolType.getName());								
				}
			}
		} else if ("=".equals(operator.getOperator()) && !isCondition) {
			ExecutionAtom rightValue = null;
			// All operands but the last are assignees and the last is the assigned value; with a
			// single operand nothing is assigned here.
			if (operands.size() > 1) {
				List<ExecutionAtom> assingees = new LinkedList<>();
				for (Iterator<Node> iterator = operands.iterator(); iterator.hasNext();) {
					Node node = iterator.next();
					ExecutionAtom nodeRes = this.analyze(node, null, isCondition);					
					if (iterator.hasNext()) {
						assingees.add(nodeRes);
					}
					rightValue = nodeRes;
				}
				List<ExecutionAtom> assignedValues = null;
				// A Sequence value is unpacked only when there are several assignees; otherwise
				// the whole value goes to the first assignee.
				if (rightValue instanceof Sequence && assingees.size() > 1) {
					assignedValues = ((Sequence)rightValue).getValues();
				} else {
					assignedValues = new LinkedList<>();
					assignedValues.add(rightValue);	
				}

				Iterator<ExecutionAtom> assingeesIterator = assingees.iterator();
				Iterator<ExecutionAtom> assignedValuesIterator = assignedValues.iterator();
				// Assignees and values advance together, so surplus assignees or values stay
				// unassigned; assignees x, y with a two-item Sequence bind x to the first item and
				// y to the second.
				while (assingeesIterator.hasNext() && assignedValuesIterator.hasNext()) {
					ExecutionAtom assignee = assingeesIterator.next();					
					if (assignee != null) {
						//TODO: maintain chained transformations
						assignee.clearAttachments();
						// Old attachments and operation text are cleared before the merge so the
						// variable reflects only the assigned value.
						assignee.setOperation("");
						ExecutionAtom assigned = ExecutionAtom.merge(assignee, assignedValuesIterator.next());
						result = this.registerVariable(assignee.getFullName(), assigned);						
					}
				}			
				// Returns before the attachment step below, so no operator handler runs for an
				// assignment.
				return result;
			}
		} else if ("AS".equals(operator.getOperator())) {
			if (operands.size() == 2) {
				// Both sides are merged; listing them in opRaw lets their attachments flow to the
				// result below.
				ExecutionAtom leftTemp = analyze(operands.get(0), null);
				ExecutionAtom rightTemp = analyze(operands.get(1), null);
				result = ExecutionAtom.merge(leftTemp, rightTemp);
				opRaw.addAll(Arrays.asList(leftTemp,rightTemp));				
			}			
		} else if (interpreter != null) {
			// Condition mode is inherited from the caller or set when the interpreter reports the
			// operator as a condition, and it is passed to every operand.
			isCondition = isCondition || interpreter.isCondition(operator.getOperator(), memberOf);
			for (Node operand: operands) {				
				ExecutionAtom exeTreeNode = this.analyze(operand, null, isCondition);
				opRaw.add(exeTreeNode);
			}			
			result = interpreter.interpretOperator(operator.getOperator(), memberOf, opRaw);			
			if (result != null) {
				// The namespace item for the result type supplies its members, so member access on
				// the result can resolve.
				ExecutionAtom obj = getNamespaceItem(result.getOriginalType());							
				result.setMembersFrom(obj);
				result.addPosition(operator.getStartIndex(), operator.getStopIndex(), this.moduleId);
			}
			
		}		
		if (result != null) {
			boolean attach = false;				
			// Every operand's attachments, except those of the result itself, are copied onto the
			// result.
			for (ExecutionAtom expr :opRaw) {
				if (expr != null && !expr.getAttachments().isEmpty() && result != expr) {
					attach = true;
					for (MIRObject mir : expr.getAttachments()) {
						result.addAttachment(mir);
					}		
				}
			}
			// apply attached transform
			if (attach || (memberOf != null && !memberOf.getAttachments().isEmpty())) {
				// Reached only when some operand or the owner carries attachments; a non-empty
				// handler output replaces the copied attachments, while a null or empty output
				// keeps them.
				TransformationHandlerBase minerHandler = registeredHandlers.get(operator.getOperator());
				if (minerHandler != null) {
					List<MIRObject> modelInteractions = minerHandler.handle(opRaw, memberOf, model);
					if (modelInteractions != null && !modelInteractions.isEmpty()) {
						result.clearAttachments();
						for (MIRObject mir : modelInteractions)
							result.addAttachment(mir);						
					}
				}						
			}						
		}
		return result;
	}

	/**
	 * Helper method for detecting if the operation / operator may cause that some branch expression or another set of UTILITY operations should not be evaluated
	 * @param operator
	 * @param operandIndexOrName
	 */
	protected boolean isConditional(String operator, String operandIndexOrName) {
		// This implementation returns false, so analyzeOperation analyzes every argument outside
		// condition mode.
		return false;
	}

	@Override
	protected ExecutionAtom analyzeOperation(NodeOperation operation, ExecutionAtom memberOf) throws MIRException {
		// The callee text built from the operation's children is also the operator key passed to
		// isConditional.
		String operationId = CodeLibUtil.toString(operation.getChildren().toArray(new Node[operation.getChildCount()]));
		List<Pair> normalizedParams = new ArrayList<>(operation.getArguments().size());
		for (int nodeIndex = 0; nodeIndex < operation.getArguments().size(); nodeIndex++) {
			Node node = operation.getArguments().get(nodeIndex);
			Pair p;
			// 'name AS value' arguments become keyword pairs whose right side is the value;
			// positional arguments become unnamed pairs, and their index is what isConditional
			// receives.
			if(node instanceof NodeOperator && "AS".equals(((NodeOperator)node).getOperator()) && node.getChildCount() == 2) {
				ExecutionAtom paramName = analyze(node.getChild(0), null);
				ExecutionAtom paramType = analyze(node.getChild(1), null, isConditional(operationId, paramName.getName()));
				p = new Pair(paramName.getName(), paramName, paramType);
			} else {
				p = new Pair(null, null, analyze(node, null, isConditional(operationId, String.valueOf(nodeIndex))));
			}			
			normalizedParams.add(p);
		}
		return processOperation(operation, normalizedParams, memberOf);		
	}

	/**
	 * Resolves the callee and evaluates the call: by analyzing the callee's body in a nested
	 * analyzer, by a $N return rule, or from the namespace item of its return type. It then
	 * applies a handler registered under the callee's qualified name, copies attachments for calls
	 * without a body, and lets the interpreter adjust the result.
	 */
	private ExecutionAtom processOperation(Node operation, List<Pair> parameters, ExecutionAtom memberOf) throws MIRException {
		String operationId = operation instanceof NodeOperation ? 
				CodeLibUtil.toString(operation.getChildren().toArray(new Node[operation.getChildCount()])) : 
					CodeLibUtil.toString(operation);
				
			ExecutionAtom result = null;
			final String shortName = getOperationId(operationId, parameters);
			ExecutionAtom function = null;
			boolean isLocalVariable = false;
			// Without an owner that has members, a session variable holding a callable wins and
			// marks the call as made through a local variable; otherwise the symbol table matches
			// by name and argument pairs.
			if (memberOf == null  || memberOf.getMembers().isEmpty()) {
				function = getVariable(operationId);
				if (function == null) {
					function = session.getSymbolTable().getNamespaceItem(shortName, parameters.toArray(new Pair[parameters.size()]));
				} else {
					isLocalVariable = true;
				}
			} else {
				// Owner members are matched by name and arguments and copied; a non-Function match
				// is replaced by its own member of the same name.
				function = CodeLibUtil.copyFrom(memberOf.getMember(shortName, parameters.toArray(new Pair[parameters.size()])));
				if (function != null && !(function instanceof Function)) {
					function = function.getMember(shortName);
				}
			}
			// The qualified name keys handlers and the call stack: a local variable uses its
			// original type, a resolved callee is qualified by its own owner, and an unresolved
			// one by the current owner.
			final String fqn = (function != null ? (isLocalVariable ? function.getOriginalType() : CodeLibUtil.getFullyQualifiedType(function.getName(), function.getMemberOf())) :  CodeLibUtil.getFullyQualifiedType(operationId, memberOf));
			List<ExecutionAtom> normalizedParams = new ArrayList<>();
			boolean resolved = true;
			if (function instanceof Function) {				
				resolved = getNormalizedArguments((Function)function, parameters, normalizedParams);
				NodeCompound functionDefinition = ((Function)function).getDefinition();
				// A callee already on the call stack is not analyzed again; getOperationReturnType
				// supplies its result instead.
				if (functionDefinition != null && !recursiveCall(fqn)) {
					if (resolved){						
						// The body's variable bindings go into this copy's own session object,
						// which is discarded after the call.
						ExecutionTreeAnalyzer analyzer = new ExecutionTreeAnalyzer(this);
						analyzer.setModuleId(((Function)function).getModuleId());	
						// copy imported elements logic
						if (moduleId != analyzer.moduleId) {							
							analyzer.initialize();
							for (ModuleLoader loader : analyzer.moduleLoaders) {
								if (loader instanceof BootstrapModuleLoader) {
									((BootstrapModuleLoader)loader).loadModule(analyzer.moduleId, analyzer);
									break;
								}
							}
							
							for (Map.Entry<String, ExecutionAtom> var : getSession().getVariables().entrySet()) {
								if (getSession().getSymbolTable().getNamespaceItem(var.getKey()) != null) {
									analyzer.registerVariable(var.getKey(), var.getValue());
								}
							}									
						}
						// Arguments become variables under their parameter names, and the owner's
						// members are registered so the body can resolve them.
						for (ExecutionAtom param : normalizedParams) {
							analyzer.registerVariable(param.getName(), param);
						}
						if (function.memberOf != null) {
							for (List<ExecutionAtom> members : function.memberOf.getMembers()) {
								for (ExecutionAtom member : members) {
									analyzer.session.getSymbolTable().registerMember(member.getName(), member);
								}
							}
						}
						// Pushing the callee before analysis lets recursiveCall in the copy detect
						// a call back into the same function.
						analyzer.session.getCallStack().push(fqn);
						result = analyzer.analyze(functionDefinition, function.memberOf);						
					} else {
						CODELIB.DBG_FUNCTION_UNRESOLVED_PARAMETER.log(function.getName());									
					}										
				} else {
					result = this.getOperationReturnType(function, normalizedParams);					
				}				
			}		
			// When no parameter matched, the raw argument pairs are used as the arguments for
			// handlers and the interpreter.
			if (normalizedParams.isEmpty()) {
				normalizedParams.addAll(parameters);
			}
			if (function != null) {				
				if (result == null) {					
					// Without a body result the namespace item of the callee's return type is
					// used; if that is unknown too, a fresh atom copies the callee's type
					// information and the gap is logged.
					result = getNamespaceItem(CodeLibUtil.getTypeName(function.getOriginalType()));
					
				}
				if (result == null) {
					CODELIB.DBG_FUNCTION_NOTDOCUMENTED.log(fqn, "");
					result = new ExecutionAtom(operationId);
					result.setType(function.getType());
					result.setOriginalType(function.getOriginalType());
				}	
				
				String resultType = result instanceof Function ? result.getOriginalType() : result.getFullType(); 
				// A method whose result type is its owner's own type returns a copy of the owner,
				// preferring the caller's atom when it has that type, with attachments cleared and
				// the call recorded on it by addOperationCall.
				if (resultType != null && function.memberOf != null && resultType.equals(function.memberOf.getFullType())) {
					ExecutionAtom source = memberOf != null && resultType.equals(memberOf.getFullType()) ? memberOf : function.memberOf; 
					result = CodeLibUtil.copyFrom(source);
					
					result.clearAttachments();					
					addOperationCall(result, operationId , normalizedParams);
				}
			} else {
				if (result == null) {
					CODELIB.DBG_FUNCTION_NOTDOCUMENTED.log(fqn, "");
					result = new ExecutionAtom(operationId);
				} 
			}				
			result.addPosition(operation.getStartIndex(), operation.getStopIndex(), this.moduleId);
			// Apply function transformations
			TransformationHandlerBase minerHandler = registeredHandlers.get(fqn);			
			// A handler registered for the qualified name produces the result; if it changes the
			// type, the namespace item for the new type is merged in for its members. Calls
			// through a local variable pass the callee atom as owner.
			if (minerHandler != null ) { 
				if (memberOf == null && isLocalVariable) {
					memberOf = function;	 
				}
				ExecutionAtom resultObject = minerHandler.handle(normalizedParams, memberOf, this.model, result);
				String resultType = resultObject.getFullType();
				if (!resultType.equals(result.getFullType())) {
					result = ExecutionAtom.merge(getNamespaceItem(resultType), resultObject);
				} else {
					result = resultObject;
				}														
			} else {
				// Without a handler, calls not analyzed from a body inherit the owner's and each
				// argument value's attachments and record their source text as operation.
				if (!(function instanceof Function) || ((Function)function).getDefinition() == null) {					
					if (memberOf != null && memberOf != result) {
						for (MIRObject mir : memberOf.getAttachments()) {
							result.addAttachment(mir);
						}
					}
					if (parameters != null) {
						for (Pair opParam : parameters) {
							if (opParam != null && opParam.right != null) {
								for (MIRObject mir : opParam.right.getAttachments()) {
									result.addAttachment(mir);
								}						
							}
						}
					}
					result.setOperation(CodeLibUtil.toString(operation));
				}
			}			
			// Calls through a local variable reach the interpreter with an empty operation id and
			// the callee as owner.
			if (interpreter != null) {
				if (memberOf == null && isLocalVariable) {					
					memberOf = function;			
					result = interpreter.interpretOperation("", normalizedParams, memberOf, result);
				} else {
					result = interpreter.interpretOperation(operationId, normalizedParams, memberOf, result);
				}
			}

			// post processing operations 				
			if(result.getAttachments().isEmpty() &&  (result.getOperation() == null || result.getOperation().isEmpty())){
				// A result with neither attachments nor operation gets a textual call of the form
				// owner.id(args), built from the owner's toString and the joined argument pairs.
				String object =null;
				if(memberOf != null){
					object = memberOf.toString();
				}
				result.setOperation( (object!=null ? object + "." : "")  + operationId + "(" + StringUtil.join(parameters, ",") + ")" );
			}
			return result;
	}

	/**
	 * Linear scan of the session's call stack for the qualified name; a null name never counts as
	 * recursive.
	 */
	private boolean recursiveCall(String fqn) {
		if (fqn == null)
			return false;
		for (String fn : session.getCallStack()) {
			if (fqn.equals(fn)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Lets ParameterMatcher pair parameters with arguments, building one atom per parameter, then
	 * passes each through interpreter.interpretFunctionParameter, so an interpreter must be added
	 * first. Returns the matcher's verdict.
	 */
	private boolean getNormalizedArguments(Function function, List<Pair> parameters, List<ExecutionAtom> result) {
		List<ExecutionAtom> normalizedParams = new LinkedList<>();
		boolean valid = ParameterMatcher.match(function,  parameters, (paramVar, argObject) -> {
			// An argument with no parameter to bind to fails the match.
			if (paramVar == null) {
				return false;
			}			
			boolean isValid = true;
			// A missing argument is valid only when the parameter has a default value; the
			// parameter itself is then copied as the argument, except a Sequence parameter, which
			// stays empty.
			if (argObject == null) {
				isValid = paramVar.getValue() != null; 
				if (!(paramVar instanceof Sequence)) {
					argObject = CodeLibUtil.copyFrom(paramVar);			
				} 
			}
			if (argObject != null) {
				// An argument lacking an original type or with an UNKNOWN type takes the
				// parameter's declared ones.
				if (argObject.getOriginalType() == null || argObject.getOriginalType().isEmpty()) {
					argObject.setOriginalType(paramVar.getOriginalType());
				}
				if (argObject.getType() == null || argObject.getType() == ExecutionAtomType.UNKNOWN) {
					argObject.setType(paramVar.getType());
				} 
			}
			// Consecutive arguments for the same Sequence parameter are appended to one copy of
			// it: the last collected atom is reused when it is a Sequence with that parameter's
			// name.
			if (paramVar instanceof Sequence) {
				Sequence list = null;
				
				if (!normalizedParams.isEmpty()) {
					ExecutionAtom a = normalizedParams.get(normalizedParams.size()-1);
					if (a instanceof Sequence && a.getName().equals(paramVar.getName())) {
						list = (Sequence)a;
					}
				}
				if (list == null) {
					list = (Sequence) CodeLibUtil.copyFrom(paramVar);
					normalizedParams.add(list);
				}
				if (argObject != null) { 
					list.addValue(argObject);
				}
			} else {				
				normalizedParams.add(ExecutionAtom.merge(paramVar, argObject));
			}
			return isValid;
		});		
		for (ExecutionAtom param : normalizedParams) {
			result.add(interpreter.interpretFunctionParameter(param));
		}		
		return valid;
	}

	/**
	 * Uses the interpreter's name for a builtin type and, when an item is found, sets the given
	 * type on it.
	 */
	ExecutionAtom getNamespaceItem(ExecutionAtomType type) throws MIRException {
		ExecutionAtom obj = getNamespaceItem(interpreter.inerpretBuiltinType(type));
		if (obj != null) {
			obj.setType(type);				
		} 
		return obj;
	}

	/**
	 * Looks a name up by its literal text, asking the loaders to load it dynamically when the
	 * symbol table lacks it.
	 */
	private ExecutionAtom getNamespaceItem(NodeLiteralPart namespaceItemName) throws MIRException{
		if (namespaceItemName == null)
			return null;
		ExecutionAtom item = session.getSymbolTable().getNamespaceItem(namespaceItemName.getText());
		if (item == null) {
			Node literal = namespaceItemName.getParent();
			Node parenParent;				
			// HACK: no dynamic loading for variables TODO: what about parameter processing ?
			if ((literal instanceof NodeLiteral) && literal.getChildCount() == 1 && (parenParent = literal.getParent()) instanceof NodeOperator && "=".equals(((NodeOperator)parenParent).getOperator())) {
				// A single-part name that is a direct operand of '=' is not dynamically loaded, so
				// assignment targets and plain values never trigger module loading.
				return null;
			}
			// Every loader is asked, even after one has loaded the name, and the symbol table is
			// then queried again.
			for (ModuleLoader i : moduleLoaders) {
				i.dynamicLoad(namespaceItemName.getText(), this);
			}
			item = session.getSymbolTable().getNamespaceItem(namespaceItemName.getText());
		}
		return item;
	}

	private ExecutionAtom getNamespaceItem(String namespaceId) throws MIRException {
		// Null or empty ids return null without touching the loaders.
		if (namespaceId == null || namespaceId.isEmpty()) {
			return null;			
		}
		
		ExecutionAtom item = session.getSymbolTable().getNamespaceItem(namespaceId);
		if (item == null) {
			for (ModuleLoader i : moduleLoaders) {
				i.dynamicLoad(namespaceId, this);
			}
			item = session.getSymbolTable().getNamespaceItem(namespaceId);
		}
		return item;
	}

	/**
	 * Reads a return type such as $2: the second declared parameter's name is looked up among the
	 * normalized arguments and that argument is returned. Only Function callees qualify; $0, an N
	 * beyond the parameter count, an unmatched name or any other type gives null.
	 */
	private ExecutionAtom getOperationReturnType(ExecutionAtom function, List<ExecutionAtom> normalizedParams) {
		String original = function.getOriginalType();
		if (function instanceof Function && original != null && !original.isEmpty()) {
			int paramsCount = 0;
			final Matcher matcher = paramPattern.matcher(original);
			// The pattern is anchored, so at most one match is found.
			while (matcher.find()) {
				paramsCount = Integer.valueOf(matcher.group(1));
			}
			if (paramsCount > 0) {
				List<ExecutionAtom> params = ((Function)function).getParameters();
				if (paramsCount < 1 || paramsCount > params.size()) {
					return null; 
				}
				String varName = params.get(paramsCount-1).getName();
				for (ExecutionAtom p : normalizedParams) {
					if (varName.equals(p.getName())) {
						return p;
					}
				}							
			}
		}		
		return null;
	}

	/**
	 * Records a call as a member of the result: a Function named $ plus the operation name,
	 * holding the non-null arguments, stored under an id appending $i and the value for each
	 * non-null argument, where i also counts nulls; set with values x, null, 5 gives set$1x$35.
	 */
	private void addOperationCall(ExecutionAtom result, String operationName, List<ExecutionAtom> normalizedParams) {
		if (result == null || operationName == null || normalizedParams == null)
			return;
		Function fc = new Function("$" + operationName, moduleId);
		int i = 0;
		for (ExecutionAtom p : normalizedParams) {
			i++;
			if (p != null) {				
				fc.addParameter(p);
			}
		}
		StringBuilder id = new StringBuilder();
		id.append(operationName); 
		i = 0;
		for (ExecutionAtom p : normalizedParams) {
			i++;
			if (p != null)
				id.append("$" + String.valueOf(i) + p.getValue());			
		}		
		result.addMember(id.toString(), fc);
	}

	/**
	 * Ignores the parameters and returns the name unchanged, so lookups through it are by plain
	 * name.
	 */
	private String getOperationId(String operationName, List<? extends ExecutionAtom> parameters) {		
		return operationName;	
	}


	/**
	 * Returns whatever the session stores for the name, which '=' then uses as its result.
	 */
	public ExecutionAtom registerVariable(String name, ExecutionAtom data) {
		return session.addVariable(name, data);
	}

	ExecutionSession getSession() {
		return session;
	}

	/**
	 * Loaders added earlier keep the symbol table they received in addModuleLoader.
	 */
	void setSession(ExecutionSession session) {
		this.session = session;
	}

	/**
	 * Binds a variable name to the namespace item for a type, loading it dynamically when needed.
	 */
	public void makeVariableAvailable(String type, String name) throws MIRException {
		ExecutionAtom ns = getNamespaceItem(type);		
		registerVariable(name, ExecutionAtom.merge(new ExecutionAtom(name), ns));		
	}
}
