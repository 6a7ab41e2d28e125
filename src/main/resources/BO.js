// Detects the BusinessObjects client installation of this machine and writes what it found to the
// XML file named by the first argument, as the BusinessObjects bridges read it (BoConfiguration):
//   <configuration><suite/><commonFiles/><bindir/><connectionServerDir/><businessDesignerVersion/></configuration>
// Run by: cscript.exe //E:jscript //Nologo BO.js OUTPUT.xml
// The 64-bit and the 32-bit script hosts see their own view of the registry; the bridges run both.

var shell = WScript.CreateObject("WScript.Shell");
var fso = WScript.CreateObject("Scripting.FileSystemObject");

function regRead(key) {
	try {
		return shell.RegRead(key);
	} catch (e) {
		return null;
	}
}

function folder(path) {
	return path != null && fso.FolderExists(path) ? path : null;
}

function escape(text) {
	return text == null ? "" : String(text).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;");
}

// The suites, newest first: their registry key, and the folders of their common files and of their
// programs in the installation directory.
var suites = [
	["SAP BusinessObjects\\Suite XI 4.0", "SAP BusinessObjects Enterprise XI 4.0\\",
		["SAP BusinessObjects Enterprise XI 4.0\\win64_x64\\", "SAP BusinessObjects Enterprise XI 4.0\\win32_x86\\"]],
	["Business Objects\\Suite 12.0", "common\\4.0\\", ["BusinessObjects Enterprise 12.0\\win32_x86\\"]],
	["Business Objects\\Suite 11.5", "common\\3.5\\", ["BusinessObjects Enterprise 11.5\\win32_x86\\"]]
];

var found = {};
for (var i = 0; i < suites.length && found.suite == null; i++) {
	var installDir = regRead("HKLM\\SOFTWARE\\" + suites[i][0] + "\\Installer\\InstallDir");
	if (installDir == null) {
		continue;
	}
	if (installDir.charAt(installDir.length - 1) != "\\") {
		installDir += "\\";
	}
	var commonFiles = folder(installDir + suites[i][1]);
	if (commonFiles == null) {
		continue;
	}
	found.suite = suites[i][0];
	found.commonFiles = commonFiles;
	for (var j = 0; j < suites[i][2].length && found.bindir == null; j++) {
		found.bindir = folder(installDir + suites[i][2][j]);
	}
	found.connectionServerDir = folder(commonFiles + "dataAccess\\connectionServer");
	if (found.bindir != null && fso.FileExists(found.bindir + "designer.exe")) {
		found.businessDesignerVersion = fso.GetFileVersion(found.bindir + "designer.exe");
	}
}

var names = ["suite", "commonFiles", "bindir", "connectionServerDir", "businessDesignerVersion"];
var xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<configuration>\r\n";
for (var k = 0; k < names.length; k++) {
	xml += "\t<" + names[k] + ">" + escape(found[names[k]]) + "</" + names[k] + ">\r\n";
}
xml += "</configuration>\r\n";

var output = fso.CreateTextFile(WScript.Arguments(0), true, false);
output.Write(xml);
output.Close();
// An installation not found is told by the empty values, not by the exit code.
WScript.Quit(0);
