/*
 * Holds a file path and reads that file's whole contents into one byte array sized to the file
 * length.
 */
package modelEntity;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ModelloFornituraSet
{

    private String path=null;

    /*Constructor*/
    public ModelloFornituraSet(String path)
    {
        this.path=path;
    }

    /*Metodi*/

    public byte[] leggiFornitura() throws IOException
    {
        RandomAccessFile file = new RandomAccessFile(path,"r");
        byte[] array = new byte[(int)file.length()];
        file.readFully(array);
        file.close();
        return array;
    }

}
