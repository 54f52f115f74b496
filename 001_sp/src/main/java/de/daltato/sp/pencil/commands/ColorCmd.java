package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFReal;
import de.daltato.sp.pencil.PageCommand;

import java.io.IOException;
import java.io.Writer;

/**
 * The abstract class for the four originally defined colour operators
 * (with name, without pattern), stores the colour components C1, C2, C3
 * and C4 (of which at most C4 is always missing). The following commands
 * are represented by objects of this class:
 * <ul>
 *   <li><code>SC</code></li>
 *   <li><code>SCN</code></li>
 *   <li><code>sc</code></li>
 *   <li><code>scn</code></li>
 * </ul>
 */
public abstract class ColorCmd 
extends PageCommand 
{
    
    /**
     * Missing components are marked with NaN; writers skip NaN values.
     */
    float c1;

    float c2;
    
    float c3;
    
    float c4;

//  KONSTRUKTOREN

    public ColorCmd(float c1, float c2, float c3, float c4){
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
        this.c4 = c4;
    }
	//METHODEN
	
	
	/**
	 * @return The colour component C1.
	 */
	public float getC1() {
		return c1;
	}
	
	/**
	 * @return The colour component C2.
	 */
	public float getC2() { 
		if(Float.isNaN(c2))
			throw new UnsupportedOperationException(
				"c2 has no value");
		return c2;
	}
	
	/**
	 * @return The colour component C3.
	 */
	public float getC3() {
		if(Float.isNaN(c3))
			throw new UnsupportedOperationException(
				"c3 has no value");
		
		return c3;
	}
	
	/**
	 * @return The colour component C4.
	 */
	public float getC4() {
		if(Float.isNaN(c4))
			throw new UnsupportedOperationException(
				"c4 has no value");
		
		return c4;
	}
	
	//-------------------

	void writeNonNaN(Writer wr, float val)
			throws IOException {

		// NaN marks an absent component, so nothing is written for it, not even a space.
		if (!Float.isNaN(val)) {
			new PDFReal(val).write(wr);
			wr.write(" ");
		}

	}

}
