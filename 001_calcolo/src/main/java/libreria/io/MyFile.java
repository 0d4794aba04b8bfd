package libreria.io;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Hashtable;

import libreria.util.MyString;
import libreria.util.MyVector;

/**
 * Classe File migliorata in alcuni metodi
 *
 */
public class MyFile extends File
{
  /**
   * Selectors for list and listFiles; any other value makes them return null.
   */
  public static final int ONLY_FILES = 0;
  public static final int ONLY_DIRECTORIES = 1;

  /**
   * Separatore di linea nel SO corrente
   */
  public final static String lineSeparator =
      System.getProperty("line.separator");

  private MyFile trovato = null;

  static Class myFileClass;


  /**
   * Costruttore con percorso vuoto
   */
  public MyFile()
  {
    super("");
  }

  public MyFile(File file)
  {
    super(file.getPath());
  }

  public MyFile(File parent, String child)
  {
    super(parent, child);
  }

  public MyFile(String pathname)
  {
    super(pathname);
  }

  public MyFile(String parent, String child)
  {
    super(parent, child);
  }

  /**
   * Controlla che un file con nome uguale al corrente, ma scritto in maniera
   * diversa esista nella stessa cartella
   * @return boolean
   */
  public boolean existsIgnoreCase()
  {
    // Relies on the overridden listFiles returning a MyFile array. Throws if there is no parent or
    // it cannot be listed.
    MyFile[] files = (MyFile[]) ( (MyFile) getParentFile()).listFiles();

    for (int i = 0; i < files.length; i++)
      if (files[i].getName().equalsIgnoreCase(this.getName()))
      {
        // The match is kept for getTrovato and reset to null when none is found.
        trovato = files[i];
        return true;
      }
    trovato = null;
    return false;
  }

  public File getAbsoluteFile()
  {
    return new MyFile(this.getAbsolutePath());
  }

  /**
   * Elenco di tutti i files e directories nel computer partendo da ogni
   * root
   * @return Hashtable
   */
  public Hashtable getAll()
  {
    // Walks every root recursively; can be very slow and deep on large disks.
    Hashtable hash = new Hashtable();
    File[] roots = File.listRoots();

    for (int i = 0; i < roots.length; i++)
    {
      MyFile root = new MyFile(roots[i]);
      hash.put(root, getAll(root));
    }

    return hash;
  }

  /**
   * Ricerca di tutti i files e directories di parendo da file
   * @param file MyFile
   * @return Hashtable
   */
  public Hashtable getAll(MyFile file)
  {
    MyFile[] files;
    Hashtable hash = new Hashtable();
    files = (MyFile[]) file.listFiles();
    if (files != null)
    {
      for (int i = 0; i < files.length; i++)
      {
        // Directories map to a nested table, files to an empty string, keyed by name, so only the
        // name is kept.
        if (files[i].isDirectory())
          hash.put(files[i].getName(), getAll(files[i]));
        else
          hash.put(files[i].getName(), "");
      }
      return hash;
    }
    else
    {
      return hash;
    }
  }

  /**
   * Restituisce il file canonico come MyFile
   * @throws IOException
   * @return File
   */
  public File getCanonicalFile() throws IOException
  {
    return new MyFile(this.getCanonicalPath());
  }

  /**
   * Restituisce l'extension al file
   * @param f File
   * @return String
   */
  public static String getExtension(File f)
  {
    String fileName;
    if (f != null && f.isFile())
    {
      fileName = f.getName();
      int i = fileName.lastIndexOf('.');
      if (i != -1)
      {
        return fileName.substring(i + 1);
      }
    }
    return null;
  }

  /**
   * Restituisce il nome della directory o del file contenuta nel path
   * @return String
   */
  public String getName()
  {
    // A trailing separator would make the base name empty, so the name is taken from the parent
    // path instead; a bare root is trimmed of separators.
    if (this.getPath().endsWith(File.separator))
    {
      String parent = super.getParent();
      if (parent != null)
      {
        return new File(parent).getName();
      }
      else
      {
        return new MyString(this.getPath()).trim(File.separator);
      }
    }
    else
    {
      return super.getName();
    }
  }

  /**
   * Ritorna il nome del file senza l'extension del file
   * @param f File
   * @return String
   */
  public static String getNameLessExtension(File f)
  {
    String fileName;
    if (f != null && f.isFile())
    {
      fileName = f.getName();
      int i = fileName.lastIndexOf('.');
      if (i != -1)
      {
        return fileName.substring(0, i);
      }
      else
      {
        return fileName;
      }
    }
    return null;
  }

  /**
   * Gestisce le directory il cui percorso termina con il separatore
   * @return String
   */
  public String getParent()
  {
    // Mirrors getName: with a trailing separator, one more level is stripped so the parent is of
    // the directory, not of itself.
    if (this.getPath().endsWith(File.separator))
    {
      String parent = super.getParent();
      if (parent != null)
        return new File(parent).getParent();
      else
        return parent;
    }
    else
    {
      return super.getParent();
    }
  }

  public File getParentFile()
  {
    String parent = getParent();
    if (parent != null)
      return new MyFile(parent);
    else
      return null;
  }

  public MyFile getTrovato()
  {
    return trovato;
  }

  /**
   * Listato di files e directories
   * @param fileType int
   * @return String[]
   */
  public String[] list(int fileType)
  {
    switch (fileType)
    {
      // Anything that is not a directory counts as a file, including paths that do not exist.
      case (ONLY_FILES):
      {
        return list(new FilenameFilter()
        {
          public boolean accept(File dir, String name)
          {
            return ! (new MyFile(dir, name).isDirectory());
          }
        });
      }

      case (ONLY_DIRECTORIES):
      {
        return list(new FilenameFilter()
        {
          public boolean accept(File dir, String name)
          {
            return (new MyFile(dir, name).isDirectory());
          }
        });
      }

      default:
      {
        return null;
      }
    }
  }

  /**
   * Ricerca di files su un File per estensione
   * Se il nome di una directory termina con l'estensione
   * anche la directory viene accettata.
   * @param fileExtension String
   * @return String[]
   */
  public String[] list(final String fileExtension)
  {
    return super.list(new FilenameFilter()
    {
      public boolean accept(File dir, String name)
      {
        // Plain suffix match, case-sensitive; with no dot, "txt" also matches "mytxt".
        return name.endsWith(fileExtension);
      }
    });
  }

  /**
   * Listato delle sole directories
   * @return String[]
   */
  public String[] listDirectories()
  {
    return list(ONLY_DIRECTORIES);
  }

  /**
   * Restituisce l'elenco di tutte le directories del file
   *
   * @return File[]
   */
  public File[] listFileDirectories()
  {
    return listFiles(ONLY_DIRECTORIES);
  }

  /**
   * Overridden so elements are MyFile, letting callers cast the array to MyFile[].
   */
  public File[] listFiles()
  {
    String[] ss = list();
    if (ss == null)
    {
      return null;
    }
    int n = ss.length;
    MyFile[] fs = new MyFile[n];
    for (int i = 0; i < n; i++)
    {
      fs[i] = new MyFile(this.getPath(), ss[i]);
    }
    return fs;
  }

  /**
   * Restituisce un elenco di files e/o Directories
   *
   * @param fileType
   *
   * @return File[]
   */
  public File[] listFiles(int fileType)
  {
    switch (fileType)
    {
          case (ONLY_FILES):
      {
        return listFiles(new FilenameFilter()
        {
          public boolean accept(File dir, String name)
          {
            return ! (new MyFile(dir, name).isDirectory());
          }
        });
      }

      case (ONLY_DIRECTORIES):
      {
        return listFiles(new FilenameFilter()
        {
          public boolean accept(File dir, String name)
          {
            return (new MyFile(dir, name).isDirectory());
          }
        });
      }

      default:
      {
        return null;
      }
    }
  }

  public File[] listFiles(FilenameFilter filter)
  {
    String ss[] = list();
    if (ss == null)
    {
      return null;
    }
    MyVector v = new MyVector();
    for (int i = 0; i < ss.length; i++)
    {
      if ( (filter == null) || filter.accept(this, ss[i]))
      {
        v.addElement(new MyFile(this.getPath(), ss[i]));
      }
    }
    // The class is looked up once and cached in myFileClass so the result array is typed MyFile[].
    return (MyFile[]) v.toArray( (myFileClass == null) ? (myFileClass =
        classForName("libreria.io.MyFile")) : myFileClass);
  }

  /**
   * Ricerca di files su un File per estensione
   * Se il nome di una directory termina con l'estensione
   * anche la directory viene accettata.
   *
   * @param fileExtension String
   * @return File[]
   */
  public File[] listFiles(final String fileExtension)
  {
    return listFiles(new FilenameFilter()
    {
      public boolean accept(File dir, String name)
      {
        return name.endsWith(fileExtension);
      }
    });
  }

  static class WindowsFloppy extends MyFile
  {
    private final MyFile owner;

    public WindowsFloppy(MyFile parent)
    {
      // Always points at the A drive root and claims to be a directory without checking the disk.
      super("A:\\");
      this.owner = parent;
    }

    public boolean isDirectory()
    {
      return true;
    }
  }

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe)
    {
      // Rethrown as an error since the class named is always on the classpath when this code runs.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
