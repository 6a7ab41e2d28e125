/*
 * Reads a UTF-8 text file line by line and returns each line as its tab-separated columns. Call
 * open before iterating. hasNext reads one line ahead into _nextValues, and the following next
 * hands that row back instead of reading again. close releases the stream.
 */
package MITI.bridges.SapJCo;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ObjectFileIterator implements ObjectIterator, Closeable {
	private File _file;
	private String[] _nextValues = null;
	private String[] _currValues = null;
	private BufferedReader _stream = null;

	public ObjectFileIterator(File file) {
		_file = file;
	}

	public boolean check() {
		return _file.exists() && _file.isFile() && _file.canRead();
	}

	/**
	 * If the file cannot be opened and throwOnError is false, _stream stays null and next returns
	 * null, so iteration ends at once.
	 */
	public void open(boolean throwOnError) throws MIRException {
		FileInputStream inFile = null;
		try {
			inFile = new FileInputStream(_file);
		} catch (IOException e) {
			if (throwOnError)
				throw new MIRException(e.getMessage());
		}
		
		if (inFile != null) {
			DataInputStream in = new DataInputStream(inFile);
			try {
				_stream = new BufferedReader( new InputStreamReader(in, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				BLIB.DBG_DEBUG.log(e, e.getMessage());
			}
		}
	}

	@Override
	public void close() {
		if (_stream != null) {
			try {
				_stream.close();
			} catch (IOException e) {
				BLIB.DBG_DEBUG.log(e, e.getMessage());
			}
			_stream = null;
		}
	}

	/**
	 * This also sets _currValues to the row read ahead, so current() after hasNext already shows
	 * the row that next will return.
	 */
	public boolean hasNext() {
		_nextValues = next();
		return _nextValues != null;
	}

	public String[] next() {
		String readLine;
		if (_nextValues != null) {
			_currValues = _nextValues;
			_nextValues = null;
		} else {
			try {
				if (_stream != null && (readLine = _stream.readLine()) != null) {
					// The -1 limit keeps trailing empty columns, so "a\tb\t" gives three values
					// and the last one is empty.
					_currValues = readLine.split("\t", -1);
				} else {
						_currValues = null;
				}
			} catch (IOException e) {
				BLIB.DBG_DEBUG.log(e, e.getMessage());
				_currValues = null;
			}
		}
		return _currValues;
	}

	public void remove() {
		throw new RuntimeException("not implemented yet!");
	}

	public String[] current() {
		return _currValues;
	}
}
