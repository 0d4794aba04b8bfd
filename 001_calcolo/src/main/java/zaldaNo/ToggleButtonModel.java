package zaldaNo;

/**
 * Two-state button model whose default is unselected.
 */
public class ToggleButtonModel extends ButtonModel {
    protected boolean defaultValue = false;
    
    public ToggleButtonModel(String codice, String descrizione) {
        super(codice, descrizione);
        
        setDefaultValue();
    }
    
    /**
     * Restituisce TRUE se il valore del modello corrisponde al valore di default definito.
     *
     * @return TRUE se il valore del modello corrisponde al valore di default
     */
    public boolean isDefaultValue() {
        // Compares the selected state with defaultValue (false), so an unselected button counts as
        // default.
        return isSelected() == defaultValue;
    }
    
    /**
     * Imposta il valore del modello al valore di default definito.
     */
    public void setDefaultValue() {
        setSelected(defaultValue);
    }
    
}
