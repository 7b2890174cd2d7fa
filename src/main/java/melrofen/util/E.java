/*
 * Runs a line editor over standard input and output for the file named by the first argument. run
 * loads the file into a two-channel fileVect, starts the reader thread L, then polls the shared
 * pending Vector every 200 ms and prints queued messages until running turns false. L gathers
 * input bytes into lines and either runs a dot command or feeds the line to the mode the last
 * command set; it writes most replies to the shared out stream itself. Channel 0 of fileVect holds
 * each line's text and channel 1 its line ending, so every change touches both channels at the
 * same index.
 */
package melrofen.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Vector;

public class E {

	Util util = new Util();
	Txt text = new Txt();
	Array array = new Array();
	Io io = new Io();
	FileVect fileVect = new FileVect();
	BufferedReader in = null;
	BufferedOutputStream out = null;
	/**
	 * Path of the edited file, set from args[0] and used again by the .s and .x commands.
	 */
	String file = "";
	/**
	 * Cleared by L on end of input, .q or .x; both loops test it and end.
	 */
	boolean running = true;
	/**
	 * Messages queued by L for run to print, each followed by CR LF; Vector's methods are
	 * synchronized, so both threads may use it.
	 */
	Vector pending = new Vector();
	public static void main(String[] args) { new E().run(args); }
	
	/**
	 * Returns at once with no argument; a missing file is first created through io.touch so the
	 * read below has something to load.
	 */
	public void run(String[] args)
	{
		// args
		if (args.length < 1) return;
		file = args[0];
		if (!new File(file).isFile()) io.touch(file);
		// When a _tmp_idx0 file exists, it and the other three _tmp_ files are deleted before
		// fileVect opens the same base name with 2 channels.
		File FIL_tmp_idx0 = new File(file+"_tmp_idx0");
		if (FIL_tmp_idx0.isFile()) {
			util.rmFile(FIL_tmp_idx0);
			util.rmFile(new File(file+"_tmp_idx1"));
			util.rmFile(new File(file+"_tmp_vct0"));
			util.rmFile(new File(file+"_tmp_vct1"));
		}
		this.fileVect.open(file+"_tmp", 2);
		// read text file
		this.io.readFile(file, this.fileVect, 0, 0);
		// process input
		try {
			this.in = new BufferedReader(new InputStreamReader(System.in));
			this.out = new BufferedOutputStream(System.out);
			new Thread(new L(this)).start();
			byte[] crLf = "\r\n".getBytes();
			// Each pass prints at most one queued message, so messages drain at about five per
			// second while L keeps writing its own replies.
			while (this.running) {
				Thread.sleep(200);
				if (this.pending.size() > 0) {
					// show queued message
					String line0 = (String)this.pending.elementAt(0);
					this.pending.removeElementAt(0);
					byte[] line0a = line0.getBytes();
					this.out.write(line0a, 0, line0a.length);
					this.out.write(crLf, 0, crLf.length);
					this.out.flush();
				}
			}
		}
		catch (Exception e) { this.text.text("E.run "+e.toString(), true, null); }
		try { this.in.close(); } catch (Exception e) {}
		try { this.out.close(); } catch (Exception e) {}
		// Runs after both streams are closed, once the loop has ended or failed.
		this.fileVect.clear();
	}
		
	/**
	 * Input loop run on its own thread; it reaches the shared state only through owner.
	 */
	static public class L extends Thread
	{
		E owner;
		public L(E editor) { super(); this.owner = editor; }
		public void run()
		{
			int chr = 0;
			int chLine = 0;
			// Bytes of the current line; chLine is its length, and the buffer doubles when full,
			// e.g. 8000 to 16000.
			byte[] chBuf = new byte[8000];
			byte[] CMD_display = ".d".getBytes();
			byte[] CMD_add = ".a".getBytes();
			byte[] CMD_edit = ".e".getBytes();
			byte[] CMD_insert = ".i".getBytes();
			byte[] CMD_remove = ".r".getBytes();
			byte[] CMD_quit = ".q".getBytes();
			byte[] CMD_save = ".s".getBytes();
			byte[] CMD_savequit = ".x".getBytes();
			byte[] CMD_find = ".f".getBytes();
			byte[] CMD_help = ".h".getBytes();
			byte CPT_dot = ".".getBytes()[0];
			byte ABC_space = " ".getBytes()[0];
			byte ABC_comma = ",".getBytes()[0];
			byte[] CPT_dot_pat = new byte[1];
			CPT_dot_pat[0] = CPT_dot;
			byte[] ABC_space_pat = new byte[1];
			ABC_space_pat[0] = ABC_space;
			byte[] CRLF = "\r\n".getBytes();
			byte[] RESP_colon = ":".getBytes();
			byte[] RESP_add = "a:".getBytes();
			byte[] RESP_edit = "e:".getBytes();
			byte[] RESP_remove = "r:".getBytes();
			byte[] RESP_insert = "i:".getBytes();
			byte[] RESP_done = "done\r\n".getBytes();
			byte[] RESP_empty = "empty\r\n".getBytes();
			byte[] MSG_remove = "remove ?".getBytes();
			byte[] YES = "yes".getBytes();
			byte[] Y = "y".getBytes();
			byte[] LF = new byte[1];
			LF[0] = 0xa;
			byte[] CRLF0 = new byte[2];
			CRLF0[0] = 0xd;
			CRLF0[1] = 0xa;
			// Stored line endings are LF alone when the path separator is '/', otherwise CR LF;
			// replies to the user always end in CR LF.
			if (File.separator.equals("/")) CRLF0 = LF;
			// At most one mode is 1 at a time: every command clears all four, then may set one,
			// and the next plain line consumes it.
			int addMode = 0;
			int editMode = 0;
			int insertMode = 0;
			int removeMode = 0;
			// Zero-based index of the line that the pending edit, insert or remove targets.
			int line = 0;
			String help0 = "E editor, (c) Acme Tools 2017-2018"+"\r\n";
			help0 += ".d [start,end] = display lines"+"\r\n";
			help0 += ".a             = add"+"\r\n";
			help0 += ".e lineno      = edit"+"\r\n";
			help0 += ".i lineno      = insert"+"\r\n";
			help0 += ".r lineno      = remove"+"\r\n";
			help0 += ".q             = quit"+"\r\n";
			help0 += ".s             = save"+"\r\n";
			help0 += ".x             = save and quit"+"\r\n";
			help0 += ".f lineno text = find"+"\r\n";
			help0 += ".h             = help"+"\r\n";
			// The help text and the starting line count are shown through run's queue rather than
			// written directly.
			this.owner.pending.addElement(help0);
			this.owner.pending.addElement("lines: "+Integer.toString(this.owner.fileVect.size(0)));
			while (this.owner.running) {
				try {
					chr = System.in.read();
					// End of input stops the editor the same way .q does, without saving.
					if (chr == -1) {
						this.owner.running = false;
						continue;
					}
					// CR bytes are dropped, so CR LF and LF input end lines alike.
					if (chr == 0xd) {
						continue;
					}
					if (chr == 0xa) {
						byte[] xin = new Copy().arrayCopy(chBuf, 0, chLine);
						byte[] cmd = new byte[0];
						// A line counts as a command only as exactly two bytes starting with '.',
						// or longer with '.' first and a space third; '.d' and '.d 2,4' qualify,
						// while '.dx' is plain text.
						if (chLine == 2 && chBuf[0] == CPT_dot) cmd = new Copy().arrayCopy(xin);
						if (chLine > 2 && chBuf[0] == CPT_dot && chBuf[2] == ABC_space) cmd = new Copy().arrayCopy(xin);
						chLine = 0;
						// Only the bare two-byte .q quits; '.q x' matches no command and does
						// nothing.
						if (this.owner.array.isEqual(cmd, CMD_quit)) {
							this.owner.running = false;
							continue;
						}
						if (cmd.length > 0) {
							// text command ?
							addMode = 0;
							editMode = 0;
							insertMode = 0;
							removeMode = 0;
							String[] CPT_params = new String[0];
							byte[] CPT_param = new byte[0];
							byte[] CPT_cmd = this.owner.array.trim(cmd);
							// A space at index 2 separates the command from its parameter text, so
							// for '.d 3,5' CPT_cmd becomes '.d' and CPT_param '3,5'; the
							// comma-separated parts go through arrayToArrays into CPT_params.
							int poz_space = this.owner.array.indexOf(CPT_cmd, ABC_space_pat);
							if (poz_space == 2) {
								if (CPT_cmd.length > 3) {
									CPT_param = this.owner.array.subarray(CPT_cmd, 3, CPT_cmd.length);
									byte[][] CPT_params0 = this.owner.array.arrayToArrays(CPT_param, ABC_comma, 0, true);
									CPT_params = this.owner.array.getStrings(CPT_params0);
									CPT_param = new Copy().arrayCopy(CPT_param);
								}
								CPT_cmd = new Copy().arrayCopy(CPT_cmd, 0, 2);
							}
							
							// add
							if (this.owner.array.isEqual(CPT_cmd, CMD_add)) {
								addMode = 1;
								int lines = this.owner.fileVect.size(0);
								if (lines > 0) {
									// send last line to STDOUT as a hint
									byte[] lastline = this.owner.fileVect.read(lines-1, 0);
									byte[] outx = this.owner.array.append(RESP_add, Integer.toString(lines).getBytes(), RESP_colon, lastline, CRLF);
									this.owner.out.write(outx, 0, outx.length);
									this.owner.out.flush();
								}
								else {
									byte[] outx = this.owner.array.append(RESP_add, Integer.toString(lines).getBytes(), RESP_colon, CRLF);
									this.owner.out.write(outx, 0, outx.length);
									this.owner.out.flush();
								}
							}
							// display
							if (this.owner.array.isEqual(CPT_cmd, CMD_display)) {
								int lines = this.owner.fileVect.size(0);
								if (lines > 0) {
									// send requested lines to STDOUT
									int param0 = 1;
									if (CPT_params.length > 0) param0 = this.owner.util.getInt(CPT_params[0]);
									int param1 = lines;
									if (CPT_params.length > 1) param1 = this.owner.util.getInt(CPT_params[1]);
									else if (CPT_params.length > 0) param1 = param0;
									if (param0 < 1) param0 = 1;
									if (param1 > lines) param1 = lines;
									for (int p = (param0-1); p<param1; p++) {
										byte[] lastline = this.owner.fileVect.read(p, 0);
										byte[] outx = this.owner.array.append(Integer.toString(p+1).getBytes(), RESP_colon, lastline, CRLF);
										this.owner.out.write(outx, 0, outx.length);
										this.owner.out.flush();
									}
								}
								else {
									this.owner.out.write(RESP_empty, 0, RESP_empty.length);
									this.owner.out.flush();
								}
							}
							// edit
							if (this.owner.array.isEqual(CPT_cmd, CMD_edit)) {
								int lines = this.owner.fileVect.size(0);
								int param = -1;
								if (CPT_params.length > 0) param = this.owner.util.getInt(CPT_params[0]);
								// Only 1 to lines is accepted; a missing number leaves param at
								// -1, so nothing is shown and no mode is set.
								if (param > 0 && param < (lines+1)) {
									line = param-1;
									editMode = 1;
									// send current line to STDOUT as a hint
									byte[] xline = this.owner.fileVect.read(param-1, 0);
									byte[] outx = this.owner.array.append(RESP_edit, Integer.toString(param).getBytes(), RESP_colon, xline, CRLF);
									this.owner.out.write(outx, 0, outx.length);
									this.owner.out.flush();
								}
							}
							// find
							if (this.owner.array.isEqual(CPT_cmd, CMD_find)) {
								int lines = this.owner.fileVect.size(0);
								int poz2 = this.owner.array.indexOf(CPT_param, ABC_space_pat);
								// Needs a space inside the parameter, which separates the start
								// number from the search text; both the text and each line pass
								// through textToUpper before indexOf.
								if (poz2 > 0) {
									String paramstr = new String(CPT_param);
									int poz_1 = this.owner.util.getInt(paramstr);
									boolean list0 = false;
									if (poz_1 == 0) {
										list0 = true;
										poz_1 = 1;
									}
									else if (poz_1 > lines) poz_1 = 1;
									String text0 = paramstr.substring(poz2+1, paramstr.length());
									text0 = this.owner.util.textToUpper(text0);
									boolean continue0 = true;
									for (int p = (poz_1 - 1); (p < lines)&&continue0; p++) {
										byte[] lastline = this.owner.fileVect.read(p, 0);
										if (this.owner.util.textToUpper(new String(lastline)).indexOf(text0) > -1) {
											byte[] outx;
											if (list0) outx = this.owner.array.append(Integer.toString(p+1).getBytes(), RESP_colon, lastline, CRLF, CRLF);
											else {
												continue0 = false;
												outx = this.owner.array.append(Integer.toString(p+1).getBytes(), RESP_colon, lastline, CRLF);
											}
											this.owner.out.write(outx, 0, outx.length);
											this.owner.out.flush();
										}
									}
								}
							}
							// insert
							if (this.owner.array.isEqual(CPT_cmd, CMD_insert)) {
								int lines = this.owner.fileVect.size(0);
								int param = -1;
								if (CPT_params.length > 0) param = this.owner.util.getInt(CPT_params[0]);
								if (param > 0 && param < (lines+1)) {
									line = param-1;
									insertMode = 1;
									// send line above to STDOUT as a hint
									byte[] xline = new byte[0];
									if (param > 1) xline = this.owner.fileVect.read(param-2, 0);
									byte[] outx = this.owner.array.append(RESP_insert, Integer.toString(param).getBytes(), RESP_colon, xline, CRLF);
									this.owner.out.write(outx, 0, outx.length);
									this.owner.out.flush();
								}
							}
							// remove
							if (this.owner.array.isEqual(CPT_cmd, CMD_remove)) {
								int lines = this.owner.fileVect.size(0);
								int param = -1;
								if (CPT_params.length > 0) param = this.owner.util.getInt(CPT_params[0]);
								if (param > 0 && param < (lines+1)) {
									line = param-1;
									removeMode = 1;
									// send line to remove to STDOUT with a confirmation prompt
									byte[] xline = this.owner.fileVect.read(param-1, 0);
									byte[] outx = this.owner.array.append(RESP_colon, MSG_remove);
									// Reply looks like 'r2:' then the line, then ':remove ?', and
									// waits for the answer line.
									outx = this.owner.array.append(RESP_remove, Integer.toString(param).getBytes(), RESP_colon, xline, outx, CRLF);
									this.owner.out.write(outx, 0, outx.length);
									this.owner.out.flush();
								}
							}
							if (this.owner.array.isEqual(CPT_cmd, CMD_save)) this.owner.io.writeFile(this.owner.file, this.owner.fileVect);
							if (this.owner.array.isEqual(CPT_cmd, CMD_save)) {
								this.owner.out.write(RESP_done, 0, RESP_done.length);
								this.owner.out.flush();
							}
							if (this.owner.array.isEqual(CPT_cmd, CMD_savequit)) this.owner.io.writeFile(this.owner.file, this.owner.fileVect);
							if (this.owner.array.isEqual(CPT_cmd, CMD_savequit)) {
								this.owner.out.write(RESP_done, 0, RESP_done.length);
								this.owner.out.flush();
							}
							// .x stops the loop only after the file is written and 'done' is sent.
							if (this.owner.array.isEqual(CPT_cmd, CMD_savequit)) this.owner.running = false;
							if (this.owner.array.isEqual(CPT_cmd, CMD_help)) this.owner.pending.addElement(help0);
						}
						else {
							// A plain line with no mode pending is discarded.
							if (editMode == 1) {
								editMode = 0;
								byte[] line0 = new Copy().arrayCopy(xin);
								// Edit replaces both channels at the same index, deleting the old
								// text and ending before inserting the new ones there.
								this.owner.fileVect.delete(line, 0);
								this.owner.fileVect.delete(line, 1);
								this.owner.fileVect.insert(line0, 0, line0.length, 0, line);
								this.owner.fileVect.insert(CRLF0, 0, CRLF0.length, 1, line);
							}
							else if (insertMode == 1) {
								insertMode = 0;
								byte[] line0 = new Copy().arrayCopy(xin);
								this.owner.fileVect.insert(line0, 0, line0.length, 0, line);
								this.owner.fileVect.insert(CRLF0, 0, CRLF0.length, 1, line);
							}
							else if (addMode == 1) {
								addMode = 0;
								byte[] line0 = new Copy().arrayCopy(xin);
								// Add appends to the end of both channels rather than at line.
								this.owner.fileVect.write(line0, 0, line0.length, 0);
								this.owner.fileVect.write(CRLF0, 0, CRLF0.length, 1);
							}
							else if (removeMode == 1) {
								removeMode = 0;
								// Only an exact 'yes' or 'y' deletes; any other answer cancels,
								// since removeMode is already cleared.
								if (this.owner.array.isEqual(xin, YES) || this.owner.array.isEqual(xin, Y)) {
									this.owner.fileVect.delete(line, 0);
									this.owner.fileVect.delete(line, 1);
									this.owner.out.write(RESP_done, 0, RESP_done.length);
									this.owner.out.flush();
								}
							}
						}
						continue;
					}
					// concat chBuf
					if (chLine == chBuf.length) chBuf = java.util.Arrays.copyOf(chBuf, chLine * 2);
					chBuf[chLine++] = (byte)(chr & 0xff);
				}
				catch (Exception eread) { this.owner.text.text("E.L "+eread.toString(), true, null); }
			}
		}
	}
	
}
