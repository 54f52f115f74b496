package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.pencil.PageCommand;

import java.io.IOException;
import java.io.Writer;

/**
 * This abstract class stores a {@link PDFName} as first argument and
 * has objects of the following commands as instances:
 * <ul>
 *   <li><code>BMC</code></li>
 *   <li><code>CS</code></li>
 *   <li><code>cs</code></li>
 *   <li><code>Do</code></li>
 *   <li><code>gs</code></li>
 *   <li><code>MP</code></li>
 *   <li><code>Tf</code></li>
 * </ul>
 */
public abstract class NameCmd
    extends PageCommand
{

    /** The name, that is this command's first argument. */
    PDFName argument;

    //KONSTRUKTOREN
    /**
     * Constructor. Initialisiert das Objekt mit dem PDFName
     * <code>value</code>.
     * @param value The new first argument.
     */
    public NameCmd(PDFName value) {
        // Stored as given; a null value makes write throw NullPointerException.
        this.argument = value;
    }

    /**
     * Constructor. Initialisiert das Objekt mit dem String
     * <code>value</code>.
     * @param value The new first argument.
     */
    public NameCmd(String value) {
        argument = PDFName.forString(value);
    }

    //METHODEN

    /**
     * @return The name, that is this command's first argument. 
     */
    public PDFName getArgument() {
        return argument;
    }

	/**
	 * @inheritDoc
	 */
    public void write(Writer wr) throws IOException {

        // The name comes first and is followed by a space, then the operator; for example "/F1
        // Tf".
        argument.write(wr);
        wr.write(" ");
        super.write(wr);
    }

    //-------------------

}
