// ERwinApi.js: asks the API of erwin Data Modeler (its SCAPI COM server) for its version, as the
// erwin bridges do to find the installation a script host reaches:
//   cscript.exe //E:jscript //Nologo ERwinApi.js -version 9 -GetVersion
// Prints the version and exits with 0 when the API of that version answers, else exits with 1.
var args = WScript.Arguments;
var version = "9";
var getVersion = false;
for (var i = 0; i < args.length; i++) {
	if (args.Item(i) == "-version" && i + 1 < args.length) {
		version = args.Item(++i);
	} else if (args.Item(i) == "-GetVersion") {
		getVersion = true;
	}
}
try {
	var api = new ActiveXObject("erwin" + version + ".SCAPI");
	if (getVersion) {
		WScript.Echo(api.Version);
	}
	WScript.Quit(0);
} catch (e) {
	WScript.StdErr.WriteLine("The API of erwin Data Modeler " + version + " is not available: " + e.message);
	WScript.Quit(1);
}
