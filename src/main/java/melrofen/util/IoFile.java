/*
 * Opens a named file for reading as a DataInputStream over buffered and file streams, and closes
 * all three layers. open returns false and leaves the fields untouched when the path is not a
 * regular file, and closes any layer it built if construction fails.
 */
package melrofen.util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public class IoFile {

	// context
	FileInputStream stream = null;
	BufferedInputStream buffered = null;
	public DataInputStream di = null;
	
	public void close()
	{
		// Each layer is closed under its own catch, so one failure does not stop the others; null
		// fields are skipped.
		try { if (this.di != null) this.di.close(); } catch (Exception e) {}
		try { if (this.buffered != null) this.buffered.close(); } catch (Exception e) {}
		try { if (this.stream != null) this.stream.close(); } catch (Exception e) {}
	}
	
	public DataInputStream getDi() { return this.di; }

	public boolean open(String filename)
	{
		boolean result = false;
		File f = new File(filename);
        if (f.isFile())
        {
        	try {
		        this.stream = new FileInputStream(filename);
		    	this.buffered = new BufferedInputStream(this.stream);
		    	this.di = new DataInputStream(this.buffered);
		    	result = true;
        	}
       		catch(Exception e) {}
	    	if (!result)
	    	{
	    		try { if (this.stream != null) this.stream.close(); } catch (Exception e) {}
	    		try { if (this.buffered != null) this.buffered.close(); } catch (Exception e) {}
	    		try { if (this.di != null) this.di.close(); } catch (Exception e) {}
	    	}
        }
		return result;
	}
	
}
