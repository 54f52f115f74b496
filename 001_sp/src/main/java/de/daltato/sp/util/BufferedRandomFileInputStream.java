package de.daltato.sp.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Random;
import java.util.Vector;

/** An InputStream on a file that supports seeking and buffers blocks of the file,
 keeping the most recently used blocks in memory.
 */
public class BufferedRandomFileInputStream
  extends InputStream
{
  /**
   * A cached block: startPosition is a multiple of blocksize, and length is at most blocksize,
   * shorter for the last block of the file.
   */
  private class BufferEntry {
    long startPosition;
    int length;
    byte[] buffer;
  };

  /**
   * -1 means nothing has been read or sought yet; every read method seeks to 0 first in that case.
   */
  private long currentReadPosition = 0; // reset by seek() if needed

  private RandomAccessFile below = null;
  private long fileLength = 0;
  private int blocksize = 8*1024;
  private int maxblocks = 20;

  private Vector buffervector = null;
  private BufferEntry current = null;

  /** opens the given file for reading with the default settings. */
  public BufferedRandomFileInputStream(File file) throws IOException {
    this(file.getPath());
  }
  public BufferedRandomFileInputStream(File file,int numblocks) throws IOException {
    this(file);
    // Set after the main constructor runs; nothing is loaded until the first read or seek, so the
    // new value still applies.
    maxblocks = numblocks;
  }
  public BufferedRandomFileInputStream(File file,int numblocks,int blocklen) throws IOException {
    this(file);
    maxblocks = numblocks;
    // The block size must not change once blocks are loaded, since cached start positions depend
    // on it.
    blocksize = blocklen;
  }

  /** opens the named file for reading with the settings given as constructor parameters or the defaults
 */
  public BufferedRandomFileInputStream(String name)
    throws IOException
  {
    below = new RandomAccessFile(name,"r");
    fileLength = below.length();
    // -1 marks that no block has been loaded yet
    currentReadPosition = -1;
    buffervector = new Vector();
  }
  public BufferedRandomFileInputStream(String name,int numblocks)
    throws IOException
  {
    this(name); // default settings
    maxblocks = numblocks; // overwrite defaults
  }
  public BufferedRandomFileInputStream(String name,int numblocks,int blocklen)
    throws IOException
  {
    this(name); // default settings
    blocksize = blocklen; // overwrite defaults
    maxblocks = numblocks;
  }

  public int available() {
    if (currentReadPosition == -1) return 0;
    if (currentReadPosition >= fileLength) return 0;
    // Counts only the bytes left in the block holding the read position, not in the whole file;
    // skip() moves the position without loading that block.
    return (int)Math.min(blocksize - currentReadPosition % blocksize, fileLength - currentReadPosition);
  }

  public void close() throws IOException {
    below.close();
    below = null;
    buffervector = null;
  }

  public long getFilePointer() {
    if (currentReadPosition == -1) return 0;
    return currentReadPosition;
  }

  public long length() {
    return fileLength;
  }

  public static void main (String[] argv) {

    Random r = new Random();
    String filename = "scratchfile.for.test";

    try {
      System.out.println("Creating testfile "+filename+".");
      BufferedOutputStream of = new BufferedOutputStream(new FileOutputStream(filename));

      for (int i=0;i<4096*100;i++) {
	of.write(i & 0xff);
      }
      of.close();

      System.out.println("Starting random access.");

      BufferedRandomFileInputStream raf = new BufferedRandomFileInputStream(filename);
      long fileLength = raf.length();
      System.out.println("Opened file "+filename+", size is "+fileLength);

      int n;
      int count = 0;

      for (int i=0;i<200;i++) {
	// Takes a random position inside the test file, which holds i & 0xff at offset i.
	long pos = (long)(r.nextFloat()*fileLength);
	raf.seek(pos);
	n = raf.read();
	if ((pos&0xff)!=n) {
	  System.out.println("Bad match at "+pos+", got "+n+"/"+(pos&0xff));
	} else {
	  count++;
	}
      }
      System.out.println("Seeking worked at "+count+" positions.");

      byte[] buf = new byte[1234];
      count = 0;
      raf.seek(0);
      of = new BufferedOutputStream(new FileOutputStream(filename+".copy"));
      // Each read stops at a block end, so there are at least as many chunks as fileLength / buf.length.
      while ((n=raf.read(buf)) > 0) {
	of.write(buf,0,n);
	count++;
      }
      of.close();

      System.out.println("Copied file in "+count+" chunks ("+(fileLength/buf.length)+")");

    } catch (IOException e) {
      System.out.println("Oops, exception "+e);
    }
  }

  public int read()
    throws IOException
  {
    if (currentReadPosition == -1) { seek(0); }
    if (currentReadPosition >= fileLength) return -1;

    // A read position equal to the block end moves on to the next block.
    if (currentReadPosition >= current.startPosition + current.length) {
      // past the end of the current block: load the block holding the read position
      seek(currentReadPosition);
    }
    int data = current.buffer[(int)(currentReadPosition - current.startPosition)];
    currentReadPosition++;
    // Masking turns signed bytes into 0 to 255, so byte 0xff is not mistaken for the -1 end
    // marker.
    return data & 0xff; // must do this
  }

  /** Reads at most up to the end of the current buffer block. */
  public int read(byte[] b, int off, int len)
    throws IOException
  {
    // Returns fewer than len bytes at a block boundary; callers must loop to get more.
    int returncode = -1;

    if (currentReadPosition == -1) { seek(0); }
    if (currentReadPosition >= fileLength) return -1;

    if (currentReadPosition >= current.startPosition + current.length) {
      // past the end of the current block: load the block holding the read position
      seek(currentReadPosition);
    }

    // len is just the maximum, how much can we really read?
    // First: This iterator shall stop at the (current) end position of the current buffer
    int toread = (int)(current.length - (currentReadPosition-current.startPosition));
    // Second: Do not read more than len bytes, the max tht was requested
    if (len < toread) { toread = len; }
    // Third: Do not read more bytes as the output array can hold
    if (off+b.length  < toread) { toread = b.length - off; }

    System.arraycopy(current.buffer,(int)(currentReadPosition-current.startPosition),b,off,toread);

    currentReadPosition += toread;
    return toread;
  }

  public void seek (long pos)
    throws IOException
  {
    // divides available buffers into blocks of blocksize and keeps them sorted lru at this vector's head

    // cut down seek position to nearest boundary
    long startPosition = pos / blocksize;
    // Rounds down to a block boundary, e.g. pos 20000 with 8192-byte blocks gives 16384.
    startPosition *= blocksize;

    // if no buffer exists containing the seek position, load the one that contains the startPosition
    boolean notfound = true;
    if (pos < 0) {
      throw new IOException("invalid position "+pos+" for seek");
    }
    // Moves a cache hit to the head, so the tail always holds the least recently used block.
    for (int i=0;i<buffervector.size();i++) {
      if (((BufferEntry)buffervector.elementAt(i)).startPosition != startPosition) { continue; }
      // else: found buffer
      current = (BufferEntry)buffervector.elementAt(i);
      buffervector.removeElementAt(i);
      buffervector.insertElementAt(current,0); // this is slow - so what?
      notfound = false;
      break;
    }
    if (notfound) {
      // if all blocks are in use, reuse the least recently used one
      if (buffervector.size() >= maxblocks) {
	// The reused block keeps its array, which is blocksize long from when it was created.
	current = (BufferEntry)buffervector.elementAt(buffervector.size()-1);
	buffervector.removeElementAt(buffervector.size()-1);
      } else {
	current = new BufferEntry();
	// or: create it, if needed
	current.buffer = new byte [blocksize];
      }
      current.startPosition = startPosition;
      below.seek(startPosition);
      int readlength = blocksize;
      // Shortens the final block, e.g. a 10000-byte file with 8192-byte blocks reads 1808 bytes at
      // 8192; a block wholly past the end reads none.
      if (startPosition+readlength > fileLength) readlength = (int)Math.max(0, fileLength-startPosition);
      current.length = readlength;
      below.readFully(current.buffer,0,readlength);

      buffervector.insertElementAt(current,0); // this is slow - so what?
    }

    // Any pos at or beyond the file length is accepted; the read methods then return -1.
    currentReadPosition = pos;
  } // seek(long)

  public long skip(long n)
    throws IOException
  {
    if (n<0) return 0;

    if (currentReadPosition == -1) { seek(0); }
    // The skip is lazy: only the position moves, and the next read loads the block.
    currentReadPosition += n;
    if (currentReadPosition > fileLength) {
      // Limits the skip at end of file, e.g. skipping 100 at 950 of 1000 returns 50.
      n -= (currentReadPosition - fileLength);
      currentReadPosition = fileLength;
    }
    return n;
  }

}
