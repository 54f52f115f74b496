/*
 * Base for operand-free commands: write adds nothing itself, so subclasses only set name.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.PageCommand;

import java.io.IOException;
import java.io.Writer;

public abstract class NoArgCmd 
extends PageCommand 
{

    //METHODEN

	/**
	 * @inheritDoc
	 */
    public void write(Writer wr)
	throws IOException 
    {
        super.write ( wr );
    }
}
