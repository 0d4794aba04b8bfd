/*
 * Loads a document's annotation model from line-based text tables and hands it to callers as
 * Vectors of String arrays. Each table line has the form key*value; sections opened by "[" lines,
 * bean types opened by "(" lines and skip markers opened by "-" lines decide the third column and
 * whether a line lands in the model, in the controls or, after the "[pannelli" line, in the view.
 * Every loader except leggiLabelParagrafo reports an IOException as an "E" plus message pair in
 * errori and returns null. The model loaders may expand rows: M rows are copied by the NQ count,
 * and R and Z rows are copied once per quadro N count set by the caller.
 */
package modelEntity;

import common.IConst;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class ModelloAnnotazioneSet
{
    /**
     * Folder prefixes relative to the working directory; the readers prepend the absolute path of
     * " " trimmed, which is the working directory followed by a separator.
     */
    private String DATI = "dati" + System.getProperty("file.separator");
    private String ANNOSEPA = "dati" + System.getProperty("file.separator") + "annosepa" + System.getProperty("file.separator");
    /**
     * Model rows as {key, value, section letter or bean type}; caricaModelQuadriN may swap in a
     * new Vector, so callers should take it from the getter after each load.
     */
    private Vector model = new Vector();
    /**
     * View rows as {key, value}, read only from the lines after "[pannelli".
     */
    private Vector view = new Vector();
    /**
     * Control rows as {raw line, section description, bean type or empty}, gathered from the lines
     * after a "-" marker.
     */
    private Vector controlli = new Vector();
    private Vector testa = new Vector();
    /**
     * Scratch rows; each is replaced by a fresh array right after being added, otherwise every
     * stored row would be the same array holding the last values.
     */
    private String key[] = new String[2];
    private String keymc[] = new String[3];
    /**
     * Filled in pairs: the severity "E" then the message.
     */
    private Vector errori = new Vector();
    private Vector vettoreMultipli = new Vector();
    /**
     * How many times R and Z rows are repeated; 0 turns the repetition off.
     */
    private int numeroQuadriN=0;
    public static int CODICI_ATTIVITA=0;
    public static int CODICI_STUDI=1;
    private String nomeDocumento = new String();
    public ModelloAnnotazioneSet() {}

    /**
     * Builds a new model where non-R/Z rows are kept once, only while no R or Z row has yet been
     * met, and every R or Z row is repeated for i = 1..numeroQuadriN with i prefixed to its value.
     */
    private void caricaModelQuadriN()
    {
        String riga[] = new String[3];
        boolean trovato = false;
        Vector informativa = new Vector();
        // trovato is never reset, so from the second pass on only R and Z rows are added.
        for (int i = 1; i < numeroQuadriN + 1; i++) /*Duplica le righe R e Z per ogni quadro N*/
        {
            for (int j = 0; j < model.size(); j++)
            {
                if (((String[]) model.elementAt(j))[2].equals("R") || ((String[]) model.elementAt(j))[2].equals("Z"))
                {
                    trovato = true;
                    riga[0] = ((String[]) model.elementAt(j))[0];
                    // For example value "V00101*A" on pass 2 becomes "2V00101*A".
                    riga[1] = String.valueOf(i) + ((String[]) model.elementAt(j))[1];
                    riga[2] = ((String[]) model.elementAt(j))[2];
                    informativa.addElement(riga);
                    // A fresh array per copy keeps the copies from sharing one row.
                    riga = new String[3];
                }
                else if (trovato == false)
                {
                    informativa.addElement(((String[]) model.elementAt(j)));
                }
            }
        }
        model.removeAllElements();
        model = informativa;
    }

    /**
     * Parses the named table up to "[pannelli" into model, keeping section rows, NQ rows and M
     * rows expanded by creaBeanMultipli, and returns model, or null after an IOException.
     */
    private Vector caricaModelTrasferimento(String tabellaAssociata)
    {
        vettoreMultipli.removeAllElements();
        model.removeAllElements();
        try
        {
            String NQ = null;
            boolean saltare = false;
            String tipoBean = null;
            // Resolves to the working directory, then dati/annosepa/, then the lower-cased table
            // name with ".txt".
            FileReader fr = new FileReader(new File(" ").getAbsolutePath().trim() + ANNOSEPA + tabellaAssociata.toLowerCase() + ".txt");
            LineNumberReader lnr = new LineNumberReader(fr);
            String riga = lnr.readLine();
            StringTokenizer st = null;
            String key = null;
            String value = null;
            String quadro = null;
            // The panel part of the file is not part of the transfer model.
            while (riga != null && riga.startsWith("[pannelli") == false)
            {
                if (riga.startsWith("["))
                {
                    // The letter after "[" names the section; the header line itself is consumed.
                    quadro = riga.substring(1, 2);
                    String quadroDescrizione = riga.substring(3, riga.length() - 1);
                    riga = lnr.readLine();
                    tipoBean = null;
                    saltare = false;
                }
                // Handles a second header line directly following the first.
                if (riga.startsWith("[") && riga.startsWith("[pannelli") == false)
                {
                    st = new StringTokenizer(riga, "*");
                    quadro = riga.substring(1, 2);
                    String quadroDescrizione = st.nextToken();
                    riga = lnr.readLine();
                    saltare = false;
                    tipoBean = null;
                }
                if (riga.startsWith("("))
                {
                    tipoBean = riga.substring(1, riga.length() - 1);
                    riga = lnr.readLine();
                    if (tipoBean.equals("NQ"))
                    {
                        // The count is the last two characters, or the last one when the one
                        // before it is "*": "X*12" gives "12", "X*5" gives "5".
                        if (riga.substring(riga.length() - 2).startsWith("*") == false)
                        {
                            NQ = riga.substring(riga.length() - 2);
                        }
                        else
                        {
                            NQ = riga.substring(riga.length() - 1);
                        }
                    }
                    // An "(F)" block is read as ordinary section rows.
                    if (tipoBean.equals("F"))
                    {
                        tipoBean = null;
                        saltare = false;
                    }
                    if (tipoBean != null && tipoBean.equals("M"))
                    {
                        saltare = false;
                    }
                }
                // The "-" line itself is dropped and the rows after it are ignored until a new
                // header or an "(F)" or "(M)" line.
                if (riga.startsWith("-"))
                {
                    saltare = true;
                    riga = lnr.readLine();
                }
                st = new StringTokenizer(riga, "*");
                if (saltare == false && tipoBean == null)
                {
                    key = st.nextToken();
                    // The value is everything after the first "*": "A1*V00101*X" gives key "A1"
                    // and value "V00101*X".
                    value = riga.substring(key.length() + 1);
                    keymc[0] = key;
                    keymc[1] = value;
                    keymc[2] = quadro;
                    model.addElement(keymc);
                }
                if (saltare == false && tipoBean != null)
                {
                    if (tipoBean.equals("NQ"))
                    {
                        key = st.nextToken();
                        value = riga.substring(key.length() + 1);
                        keymc[0] = key;
                        keymc[1] = value;
                        keymc[2] = tipoBean;
                        model.addElement(keymc);
                    }
                    if (tipoBean.equals("M"))
                    {
                        Vector multipli = new Vector();
                        // Gathers every consecutive M row until the next header, marker or end of
                        // file, leaving that stopping line in riga for the next pass.
                        while (riga != null && riga.startsWith("(") == false && riga.startsWith("-") == false && riga.startsWith("[") == false)
                        {
                            st = new StringTokenizer(riga, "*");
                            keymc = new String[3];
                            key = st.nextToken();
                            value = riga.substring(key.length() + 1);
                            keymc[0] = key;
                            keymc[1] = value;
                            keymc[2] = tipoBean;
                            multipli.addElement(keymc);
                            riga = lnr.readLine();
                        }
                        // NQ must have been set by an earlier "(NQ)" block, otherwise parseInt
                        // fails on null.
                        vettoreMultipli = creaBeanMultipli(multipli, Integer.parseInt(NQ), tipoBean);
                        for (int i = 0; i < vettoreMultipli.size(); i++)
                            model.addElement(vettoreMultipli.elementAt(i));
                        tipoBean = null;
                    }
                }
                // Starts a new row array so the next add does not overwrite the stored one.
                keymc = new String[3];
                // Header and marker lines are not skipped here, so the next pass can handle them.
                if (riga != null && riga.startsWith("(") == false && riga.startsWith("-") == false && riga.startsWith("[") == false)
                    riga = lnr.readLine();
            }
            lnr.close();
        }
        catch (IOException e)
        {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata");
            return null;
        }
        // Runs after the file is closed, on the finished model.
        if (numeroQuadriN > 0) caricaModelQuadriN();
        return model;
    }

    /**
     * Appends (q - 1) copies of each row with increasing bean codes, so the vector ends with q
     * times its original size; e.g. 2 rows with q = 3 gives 4 copies and 6 rows. A q of 0 or 1
     * adds nothing.
     */
    private Vector creaBeanMultipli(Vector multipli, int q, String tipoBean)
    {
        String nuova[] = new String[3];
        int totali = q * multipli.size() - multipli.size();
        String codiceBean = null;
        String nuovoId = null;
        for (int i = 0; i < totali; i++)
        {
            // As i passes the original size it reads copies made earlier, so each copy takes the
            // code of the row one block before it plus one; the first six characters of the value
            // are the bean code.
            codiceBean = creaCodiceBean(((String[]) multipli.elementAt(i))[1].substring(0, 6));
            nuovoId = codiceBean + ((String[]) multipli.elementAt(i))[1].substring(6);
            nuova[0] = ((String[]) multipli.elementAt(i))[0];
            nuova[1] = nuovoId;
            nuova[2] = tipoBean;
            multipli.addElement(nuova); /*Aggiunge una copia con il codice bean successivo*/
            nuova = new String[3];
        }
        return multipli;
    } /*Fine creaBeanMultipli */

    /**
     * Increments the three digits after the first character and restores leading zeros: "V00101"
     * gives 1 + 1 = 2, "V201", padded to "V00201"; "V01001" gives "V1101", padded to "V01101".
     */
    private String creaCodiceBean(String beanCodice)
    {
        int numero = Integer.parseInt(beanCodice.substring(1, 4));
        numero++;
        String creo = beanCodice.substring(0, 1) + numero + beanCodice.substring(4);
        if (creo.length() < 6)
        {
            switch (creo.length())
            {
                case 4:
                    creo = creo.substring(0, 1) + "00" + creo.substring(1);
                    break;
                case 5:
                    creo = creo.substring(0, 1) + "0" + creo.substring(1);
                    break;
            }
        }
        return creo;
    }

    public ModelloAnnotazioneSet(String nomePaginaDocumenti)
    {
        nomeDocumento = nomePaginaDocumenti;
    }

    public Vector getControlli()
    {
        return controlli;
    } /*Fine getControlli */

    public Vector getMessaggioErrore()
    {
        return errori;
    } /*Fine getMessaggioErrore */

    /**
     * Loads the model of the document named in the constructor, repeating R and Z rows n times;
     * returns null if the file cannot be read.
     */
    public Vector getModel(int n)
    {
        numeroQuadriN = n;
        if (leggiTabella(nomeDocumento, true) == false) return null;
        return model;
    } /*Fine getModel */

    /**
     * Loads any table by name with no R and Z repetition.
     */
    public Vector getModel(String nomeTabella)
    {
        numeroQuadriN = 0;
        if (leggiTabella(nomeTabella, true) == false) return null;
        return model;
    } /*Fine getModel di nomeTabella */

    /**
     * Always reads the table named "annosepa".
     */
    public Vector getModelTrasferimento(int n)
    {
        numeroQuadriN = n;
        return caricaModelTrasferimento("annosepa");
    } /*Fine getModelTrasferimento*/

    /**
     * Reads the header table testaas.txt from the dati folder.
     */
    public Vector getTesta()
    {
        if (leggiTesta() == false) return null;
        return testa;
    } /*Fine getTesta */

    public Vector getTesta(String nomeTesta)
    {
        if (leggiTesta(nomeTesta) == false) return null;
        return testa;
    } /*Fine getTesta di nomeTesta */

    /**
     * Returns what ServizioPosizioneSet reads from the beans file under the dati folder, or null
     * with an error recorded.
     */
    public Hashtable getTipoRecord()
    {
        ServizioPosizioneSet ldt = new ServizioPosizioneSet();
        try
        {
            return ldt.leggi(DATI + "beans");
        }
        catch (IOException e)
        {
            errori.addElement("E");
            errori.addElement("Impossibile creare il file " + DATI + "beans");
            return null;
        }
    } /*Fine getTipoRecord */

    public Vector getVectorMultipli()
    {
        return vettoreMultipli;
    }

    /**
     * Reads only the panel part of the document table.
     */
    public Vector getView()
    {
        if (leggiTabella(nomeDocumento, false) == false) return null;
        return view;
    } /*Fine getView */

    /**
     * Loads copiaIncolla.txt as properties and copies each key and value into a Hashtable.
     */
    public Hashtable leggiLabelParagrafo()
    {
        FileInputStream in = null;
        Properties properties = new Properties();
        try
        {
            in = new FileInputStream(new File(" ").getAbsolutePath().trim() + IConst.GERICO_DATI + "copiaIncolla" + ".txt");
            properties.load(in);
            in.close();
        }
        catch (IOException e)
        {
            // On failure the error is only printed and the returned table is empty, or holds what
            // was loaded before the failure.
            e.printStackTrace();
        }
        Hashtable hash = new Hashtable(properties.size());
        String property;
        for (Enumeration e = properties.keys(); e.hasMoreElements();)
        {
            property = (String) e.nextElement();
            hash.put(property, properties.getProperty(property));

        }
        return hash;
    } /*Fine leggiLabelParagrafo */

    /**
     * Clears all four vectors, then reads the table: with modello true, lines before "[pannelli"
     * go to model and controlli and the read stops at "[pannelli"; with modello false only the
     * lines after "[pannelli" are read, into view.
     */
    private boolean leggiTabella(String nomeTabella, boolean modello)
    {
        vettoreMultipli.removeAllElements();
        model.removeAllElements();
        controlli.removeAllElements();
        view.removeAllElements();
        StringTokenizer st = null;
        String key = null;
        String value = null;
        String descrizione = null;
        boolean saltare = false;
        String tipoBean = null;
        String quadro = null;
        int NQ = 0;
        String tipoMultipli = null;
        try
        {
            // This path puts one more separator between the folder and the file name than
            // caricaModelTrasferimento does.
            FileReader fr = new FileReader(new File(" ").getAbsolutePath().trim() + ANNOSEPA + System.getProperty("file.separator") + nomeTabella.toLowerCase() + ".txt");
            LineNumberReader lnr = new LineNumberReader(fr);
            String riga = lnr.readLine();
            while (riga != null)
            {
                if (riga.startsWith("[pannelli") == false && modello == true)
                {
                    // A "[Q*Coda]" header adds this fixed row with type "X" ahead of the section's
                    // own rows.
                    if(riga.trim().equalsIgnoreCase("[Q*Coda]"))
                    {
                        model.addElement(new String[]{"AMML", "V00101*V01*1797", "X"});
                    }
                    if (riga.startsWith("["))
                    {
                        st = new StringTokenizer(riga, "*");
                        quadro = riga.substring(1, 2);
                        descrizione = riga.substring(3, riga.length() - 1);
                        riga = lnr.readLine();
                        saltare = false;
                        tipoBean = null;
                    }
                    if (riga.startsWith("("))
                    {
                        tipoBean = riga.substring(1, riga.length() - 1);
                        riga = lnr.readLine();
                        if (tipoBean.equals("NQ"))
                        {
                            // Same count rule as in caricaModelTrasferimento, parsed to int at
                            // once.
                            if (riga.substring(riga.length() - 2).startsWith("*") == false)
                                NQ = Integer.parseInt(riga.substring(riga.length() - 2));
                            else
                                NQ = Integer.parseInt(riga.substring(riga.length() - 1));
                        }
                        if (tipoBean.equals("F"))
                        {
                            tipoBean = null;
                            saltare = false;
                        }
                        if (tipoBean != null && tipoBean.equals("M"))
                        {
                            saltare = false;
                        }
                    }
                    if (riga.startsWith("-") == true)
                    {
                        saltare = true;
                        riga = lnr.readLine();
                    }
                    st = new StringTokenizer(riga, "*");
                    if (saltare == false && tipoBean == null)
                    {
                        key = st.nextToken();
                        value = riga.substring(key.length() + 1);
                        keymc[0] = key;
                        keymc[1] = value;
                        keymc[2] = quadro;
                        model.addElement(keymc);
                    }
                    else if (saltare == true && tipoBean == null)
                    {
                        // Rows after a "-" marker become controls that keep the whole line and the
                        // section description.
                        keymc[0] = riga;
                        keymc[1] = descrizione;
                        keymc[2] = "";
                        controlli.addElement(keymc);
                    }
                    if (saltare == false && tipoBean != null)
                    {
                        key = st.nextToken();
                        value = riga.substring(key.length() + 1);
                        keymc[0] = key;
                        keymc[1] = value;
                        keymc[2] = tipoBean;
                        model.addElement(keymc);
                        // M rows also go to vettoreMultipli as the same arrays held in model.
                        if (tipoBean.equals("M"))
                        {
                            tipoMultipli = tipoBean;
                            vettoreMultipli.addElement(keymc);
                        }
                    }
                    else if (saltare == true && tipoBean != null)
                    {
                        keymc[0] = riga;
                        keymc[1] = descrizione;
                        keymc[2] = tipoBean;
                        controlli.addElement(keymc);
                    }
                }
                else
                {
                    // In model mode the panel part ends the read.
                    if (modello == true) break;
                    if (riga.startsWith("[pannelli") && modello == false)
                    {
                        // The "[pannelli" line itself is skipped, then every remaining line is
                        // read as a view row.
                        if (riga.startsWith("[pannelli")) riga = lnr.readLine();
                        while (riga != null)
                        {
                            st = new StringTokenizer(riga, "*");
                            key = st.nextToken();
                            this.key[0] = key;
                            this.key[1] = riga.substring(key.length() + 1, riga.length());
                            view.addElement(this.key);
                            this.key = new String[2];
                            riga = lnr.readLine();
                        }
                    }
                }
                // Only model mode uses keymc; view mode replaces this.key itself.
                if (modello == true) keymc = new String[3];
                riga = lnr.readLine();
            } /* Fine while leggi documento */
            lnr.close();
        }
        catch (IOException e)
        {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata");
            return false;
        }
        if (vettoreMultipli.size() > 0);
        // Appends the NQ-based copies to vettoreMultipli only; model keeps just the original M
        // rows, and the copies reach callers through getVectorMultipli.
        creaBeanMultipli(vettoreMultipli, NQ, tipoMultipli);
        // Runs after the file is closed, on the finished model.
        if (numeroQuadriN > 0) caricaModelQuadriN();
        return true;
    } /*Fine leggiTabella */

    /**
     * Splits every line at its first "*" into a {key, value} row; an empty line makes nextToken
     * throw NoSuchElementException, which is not caught here.
     */
    private boolean leggiTesta()
    {
        testa.removeAllElements();
        try
        {
            FileReader fr = new FileReader(new File(" ").getAbsolutePath().trim() + DATI + "testaas.txt");
            BufferedReader br = new BufferedReader(fr);
            StringTokenizer st = null;
            String key = null;
            String value = null;
            String riga = br.readLine();
            while (riga != null)
            {
                st = new StringTokenizer(riga, "*");
                key = st.nextToken();
                value = riga.substring(key.length() + 1);
                this.key[0] = key;
                this.key[1] = value;
                testa.addElement(this.key);
                this.key = new String[2];
                riga = br.readLine();
            }
            br.close();
        }
        catch (IOException e)
        {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata");
            return false;
        }
        return true;
    } /*Fine leggiTesta */

    /**
     * Same as leggiTesta but for a file named by the caller inside the dati folder.
     */
    private boolean leggiTesta(String testa2)
    {
        testa.removeAllElements();
        try
        {
            FileReader fr = new FileReader(new File(" ").getAbsolutePath().trim() + DATI + testa2);
            BufferedReader br = new BufferedReader(fr);
            StringTokenizer st = null;
            String key = null;
            String value = null;
            String riga = br.readLine();
            while (riga != null)
            {
                st = new StringTokenizer(riga, "*");
                key = st.nextToken();
                value = riga.substring(key.length() + 1);
                this.key[0] = key;
                this.key[1] = value;
                testa.addElement(this.key);
                this.key = new String[2];
                riga = br.readLine();
            }
            br.close();
        }
        catch (IOException e)
        {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata");
            return false;
        }
        return true;
    } /*Fine leggiTesta di testa2 */
} /*Fine ModelloAnnotazioneSet */
