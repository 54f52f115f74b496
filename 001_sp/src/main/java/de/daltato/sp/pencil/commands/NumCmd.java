package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.paul.PDFReal;
import de.daltato.sp.pencil.PageCommand;

import java.io.IOException;
import java.io.Writer;

/**
 * Die abstrakte Klasse für Befehle mit einem PDFZahl-Wert als
 * Argument. Es sind Objekte folgender Befehle:
 * <ul>
 *   <li><code>G</code></li>
 *   <li><code>J</code></li>
 *   <li><code>M</code></li>
 * </ul>
 */

public abstract class NumCmd 
extends PageCommand 
{

    
    /**
     * Only null when null is passed to the PDFNumber constructor; write then throws.
     */
    PDFNumber argument;
    
//  KONSTRUKTOREN

    public NumCmd(float value) {
        argument = new PDFReal(value);
    }
    public NumCmd(PDFNumber value) {
        argument = value;
    }
    
	//METHODEN
	
	/**
     * @inheritDoc
	 */
    public boolean equals(Object obj){
		if(obj == null)
		    return false;

		if(!(obj instanceof NumCmd))
            return false;

		NumCmd other = (NumCmd)obj;

        if(this == other)
            return true;

        // The subclasses share this equals, so the operator name tells G, J and M apart.
        if(!name.equals(other.name))
            return false;
		
		// only one may have null
 		if((argument == null && other.argument!=null)
		   || argument != null && other.argument == null)
			return false;
		else if(argument == null && other.argument == null)
			return true;
		
		// The values are compared exactly as numbers, whatever the PDFNumber subtype.
		return argument.value() == other.argument.value();
	}
	
	/**
	 * @return Das Argument dieses Befehls.
	 */
	public float getArgument() {
		return (float)argument.value();
	}
	
	/**
     * @inheritDoc
	 */
	public int hashCode() {

		int result = name.hashCode();
		// Keeps 15 bits of the name hash before shifting it up; overflow only mixes bits.
		result &= 0x7fff;//0111 1111 1111 1111
 		result *= 65636; // make some space to add the argument
		// A null argument adds nothing, which agrees with equals treating two null arguments as
		// equal.
		if(argument!=null)
			result += argument.hashCode();

		return result;
	}

	/**
     * @inheritDoc
	 */
    public void write(Writer wr)
	throws IOException 
    {
        argument.write(wr);
        wr.write(" ");
        super.write(wr);
    }


}
