// CaErwin9Mart.js: browses an erwin Mart and saves its models through the API of erwin Data
// Modeler 9 (its SCAPI COM server), for the erwin Mart imports:
//   cscript.exe //E:jscript //Nologo CaErwin9Mart.js browse PARAMETERS OUTPUT LOG
//   cscript.exe //E:jscript //Nologo CaErwin9Mart.js download PARAMETERS OUTPUT LOG LOCATOR
// PARAMETERS is an XML file whose MartParameters element gives the connection (serverName,
// serverPort, useIIS, useSSL, applicationName, authentication, user, password). browse writes the
// Mart to OUTPUT as <mart name> holding <directory> elements (libraries, nested) and
// <directoryUnit> elements (models), each with its name, description, locator, creationDate,
// lastModification (yyyy-MM-dd HH:mm:ss, UTC), createdBy and updatedBy; download saves the model
// of the locator (mart://Mart/Library/Model) to OUTPUT. Errors go to LOG and the exit code is 1.
var args = WScript.Arguments;
var fso = new ActiveXObject("Scripting.FileSystemObject");
var log = fso.CreateTextFile(args.Item(3), true);

function parameters(file) {
	var document = new ActiveXObject("MSXML2.DOMDocument.6.0");
	document.async = false;
	document.load(file);
	var p = document.documentElement;
	var text = "TRC=NO;SRV=" + p.getAttribute("serverName") + ";ASR=" + p.getAttribute("applicationName")
		+ ";SSL=" + (p.getAttribute("useSSL") == "True" ? "YES" : "NO");
	if (p.getAttribute("useIIS") != "True") {
		text += ";PRT=" + p.getAttribute("serverPort");
	}
	if (p.getAttribute("authentication") == "Windows") {
		text += ";AUT=WINDOWS";
	} else {
		text += ";UID=" + p.getAttribute("user") + ";PSW=" + p.getAttribute("password");
	}
	return text;
}

function two(n) {
	return (n < 10 ? "0" : "") + n;
}

function date(value) {
	if (value == null || value == "") {
		return "";
	}
	var d = new Date(value);
	return d.getUTCFullYear() + "-" + two(d.getUTCMonth() + 1) + "-" + two(d.getUTCDate()) + " " + two(d.getUTCHours()) + ":"
		+ two(d.getUTCMinutes()) + ":" + two(d.getUTCSeconds());
}

function property(unit, name) {
	try {
		return unit.PropertyBag().Value(name);
	} catch (e) {
		return "";
	}
}

// a library (directory) or a model (directory unit) of the Mart, with what a library holds
function browse(document, parent, directory) {
	for (var units = new Enumerator(directory.DirectoryUnits()); !units.atEnd(); units.moveNext()) {
		var unit = units.item();
		var library = unit.Type == 1;
		var element = document.createElement(library ? "directory" : "directoryUnit");
		element.setAttribute("name", unit.Name);
		element.setAttribute("description", property(unit, "Description"));
		element.setAttribute("locator", unit.Locator);
		element.setAttribute("creationDate", date(property(unit, "Created")));
		element.setAttribute("lastModification", date(property(unit, "Modified")));
		element.setAttribute("createdBy", property(unit, "Created By"));
		element.setAttribute("updatedBy", property(unit, "Modified By"));
		parent.appendChild(element);
		if (library) {
			browse(document, element, unit.Directory());
		}
	}
}

try {
	var api = new ActiveXObject("erwin9.SCAPI");
	var connection = parameters(args.Item(1));
	if (args.Item(0) == "browse") {
		var mart = api.ModelDirectories.Add("mart://Mart?" + connection, "");
		var document = new ActiveXObject("MSXML2.DOMDocument.6.0");
		var root = document.createElement("mart");
		root.setAttribute("name", mart.Name);
		document.appendChild(root);
		browse(document, root, mart);
		document.save(args.Item(2));
	} else if (args.Item(0) == "download") {
		var model = api.PersistenceUnits.Add(args.Item(4) + "?" + connection, "RDO=Yes");
		model.Save(args.Item(2), "OVF=Yes");
		api.PersistenceUnits.Clear();
	} else {
		throw new Error("Unknown command " + args.Item(0));
	}
	log.Close();
	WScript.Quit(0);
} catch (e) {
	log.WriteLine(e.message);
	log.Close();
	WScript.StdErr.WriteLine(e.message);
	WScript.Quit(1);
}
