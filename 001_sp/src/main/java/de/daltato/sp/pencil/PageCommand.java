package de.daltato.sp.pencil;

import java.io.IOException;
import java.io.Writer;

/**
 *
 * Base class for all commands. Only defines name and abstract methods
 * to be used in every command: 'accept' to call visitors, and 'write'
 * to write a commands to, well, anywhere.
**/
public abstract class PageCommand
{
	protected String name;

	public abstract void accept(Visitor vis);
	
	/**
	 * Writes only the name and a newline; a command with operands has to override this to emit
	 * them.
	 */
	public void write(Writer wr) throws IOException
	{
		wr.write(name);
		wr.write("\n");
	}
}
