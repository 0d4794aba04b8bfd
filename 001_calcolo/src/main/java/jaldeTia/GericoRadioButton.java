/*
 * Radio button that paints its own 18-pixel icon, can switch to an error look, carries two layout
 * properties and can copy its state into a report text element. The inner icon class reads the
 * enclosing button's model, focus, parent background and error flag on every paint, so showErrors
 * and hideErrors only flip the flag and repaint. Each constructor passes its arguments to
 * JRadioButton and then installs the icon through initialize.
 */
package jaldeTia;

import controlli.GericoControllo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JToggleButton;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;

public class GericoRadioButton extends javax.swing.JRadioButton implements GericoView, GericoViewLayout, RptComponenteStampabile {

/**
 * Controllers registered through add; remove drops only the first equal entry and does nothing
 * when the listener is absent.
 */
private java.util.Vector listaAscoltatori = new java.util.Vector();
private int fieldAllineamentoOrizzontaleComponente = 0;
private boolean fieldEspansioneOrizzontale = false;
/**
 * Read by the icon on each paint to switch the inner ring and the dot to red shades.
 */
private boolean statoErrore = false;


public GericoRadioButton(){
  super();
  this.initialize();
}


public GericoRadioButton(Icon Icon) {
  super(Icon);
  this.initialize();
}


public GericoRadioButton(Icon Icon, boolean selected) {
  super(Icon, selected);
  this.initialize();
}


public GericoRadioButton(String text) {
  super(text);
  this.initialize();
}


public GericoRadioButton(String text, Icon Icon) {
  super(text, Icon);
  this.initialize();
}


public GericoRadioButton(String text, Icon Icon, boolean selected) {
  super(text, Icon, selected);
  this.initialize();
}


public GericoRadioButton(String text, boolean selected) {
  super(text, selected);
  this.initialize();
}


@Override
public void add(GericoControllo listener) {
  listaAscoltatori.addElement(listener);
}


public int getAllineamentoOrizzontaleComponente() {
  return fieldAllineamentoOrizzontaleComponente;
}


public boolean getEspansioneOrizzontale() {
  return fieldEspansioneOrizzontale;
}


public void hideErrors() {
  statoErrore = false;
  this.repaint();
}


private void initialize() {
  // Runs after the super call, so it replaces any icon given to the Icon constructors.
  setIcon(new GericoRadioButtonIcon());
}


@Override
public void remove(GericoControllo listener) {
  int index = listaAscoltatori.indexOf(listener);
  if (index != -1)
    listaAscoltatori.removeElementAt(index);
}


@Override
public void removeAllListeners() {
  listaAscoltatori.removeAllElements();
}

public void setAllineamentoOrizzontaleComponente(int allineamento) {
  this.fieldAllineamentoOrizzontaleComponente = allineamento;
}


public void setEspansioneOrizzontale(boolean espansioneOrizzontale) {
  this.fieldEspansioneOrizzontale = espansioneOrizzontale;
}


public void setGericoModel(zaldaNo.GericoModel gericoModel){
  // Throws ClassCastException unless the model is a zaldaNo.ButtonModel.
  setModel((zaldaNo.ButtonModel)gericoModel);
}


public void showErrors() {
  statoErrore = true;
  this.repaint();
}


/**
 * Fills only a report text element and refuses any other object with false. The text is the
 * model's print value when the model is a GericoModel, otherwise "true" or "false" from
 * isSelected; the font and on-screen location are copied as they are.
 */
public boolean stampa(Object stampa){
  viewReport.RptTesto rptTesto;
  if (!(stampa instanceof viewReport.RptTesto))
    return false;
  else
    rptTesto = null;
  String tmp;
  javax.swing.ButtonModel buttonModel = this.getModel();
  if (buttonModel instanceof zaldaNo.GericoModel) {
    tmp = ((zaldaNo.GericoModel)buttonModel).getPrintValue();
  } else {
    tmp = String.valueOf(this.isSelected());
  }
  rptTesto = (viewReport.RptTesto)stampa;
  rptTesto.setTesto(tmp);
  rptTesto.setFont(this.getFont());
  rptTesto.setPosizione(this.getLocation());
  return true;
}

/**
 * Icon with a fixed 18 by 18 size; as an inner class it reads the outer button's state, and as a
 * UIResource it is marked as supplied by the look and feel.
 */
public class GericoRadioButtonIcon implements javax.swing.Icon,javax.swing.plaf.UIResource {
  
  private JToggleButton.ToggleButtonModel model=null;
  private Color coloreCerchioInterno=null;
  private Color coloreSfondoInterno=null;
  private Color coloreErrore=null;
  
  private Color colCerIntAltSin=null;
  private Color colCerIntBasDes=null;
  private Color colCerEstAltSin=null;
  
  public int getIconHeight() { return 18;}
  
  public int getIconWidth() {return 18; }
  
  public void paintIcon(Component component, Graphics graphics, int param, int param2) {
    
    // The model must be a JToggleButton.ToggleButtonModel or this cast throws ClassCastException;
    // the colour fields are set again on every call, so nothing carries over between paints.
    model=(JToggleButton.ToggleButtonModel) getModel();
    
    colCerIntAltSin=Color.black;
    colCerIntBasDes=new Color(206,206,206);
    colCerEstAltSin=new Color(132,132,132);
    // All coordinates below are relative to the icon's corner; the matching translate at the end
    // restores the origin for the rest of the button's painting.
    graphics.translate(param, param2);
    if(model.isEnabled()){ //abilitato
      coloreSfondoInterno=new Color(254,254,254);
      coloreCerchioInterno=Color.black;
      
      // Focus marker: for cnt from 0 to 5, each edge gets a 2-pixel dash starting every 3 pixels,
      // so cnt 5 draws pixels 15 and 16, inside the 18-pixel box.
      if(hasFocus()){
        graphics.setColor(Color.black);
        //significa che sono nel componente...devo far vedere il bordino
        for (int cnt=0; cnt<6; cnt++){
          graphics.drawLine(3*cnt,0,3*cnt+1,0);
          graphics.drawLine(17,3*cnt,17,3*cnt+1);
          graphics.drawLine(3*cnt,17,3*cnt+1,17);
          graphics.drawLine(0,3*cnt,0,3*cnt+1);
      }
    }}
    else { // non abilitato
      // When disabled, the disc takes the parent's background and the dot uses the outer arc's
      // colour.
      coloreSfondoInterno=getParent().getBackground();
      coloreCerchioInterno=colCerEstAltSin;
    }
    
    // The error state overrides both the enabled and the disabled colours and also recolours the
    // inner ring.
    if(statoErrore){
      coloreCerchioInterno=new Color(206,0,0);
      colCerIntAltSin=coloreCerchioInterno;
      colCerIntBasDes=Color.red;
    }
    
    // sfondo dell'icona
    graphics.setColor(coloreSfondoInterno);
    graphics.fillRect(3,3,12,12);

    graphics.setColor(colCerEstAltSin);
    // linee esterne scure altsin
    graphics.drawLine(6,1,11,1);
    graphics.drawLine(12,2,13,2);
    graphics.drawLine(13,3,14,3);
    graphics.drawLine(4,2,5,2);
    graphics.drawLine(3,3,3,3);
    graphics.drawLine(2,4,2,5);
    graphics.drawLine(1,6,1,11);
    graphics.drawLine(2,12,2,13);
    graphics.drawLine(3,13,3,14);
    // linee esterne chiare basdes
    graphics.setColor(new Color(254,254,254));
    graphics.drawLine(4,14,4,14); 
    graphics.drawLine(4,15,5,15);
    graphics.drawLine(6,16,11,16);
    graphics.drawLine(12,15,12,15);
    graphics.drawLine(13,14,14,14);
    graphics.drawLine(14,13,14,13);
    graphics.drawLine(15,12,15,11);
    graphics.drawLine(16,11,16,6);
    graphics.drawLine(15,6,15,5);
    graphics.drawLine(14,4,14,4);
    
    //linee interne altsin
    graphics.setColor(colCerIntAltSin);
    graphics.drawLine(3,12,3,12);
    graphics.drawLine(2,11,2,6);
    graphics.drawLine(3,5,3,4);
    graphics.drawLine(4,4,4,3);
    graphics.drawLine(5,3,5,3);
    graphics.drawLine(6,2,11,2);
    graphics.drawLine(12,3,12,3);
    graphics.drawLine(13,4,13,4);
    
    //linee interne basdes
    graphics.setColor(colCerIntBasDes);
    graphics.drawLine(14,5,14,6);
    graphics.drawLine(15,7,15,10);
    graphics.drawLine(14,11,14,12);
    graphics.drawLine(13,13,13,13);
    graphics.drawLine(12,14,12,14);
    graphics.drawLine(11,15,6,15);
    graphics.drawLine(5,14,5,14);
    graphics.drawLine(4,13,4,13);

    
    // The dot is a 6 by 6 square covering pixels 6 to 11, plus 2-pixel lines at 5 and 12 on each
    // side to round it.
    if (model.isSelected()) {
      graphics.setColor(coloreCerchioInterno);
      // creo il cerchio...fill del quadrato e poi aggiungo i lati
      graphics.fillRect(6,6,6,6);
      graphics.drawLine(8,5,9,5);
      graphics.drawLine(5,8,5,9);
      graphics.drawLine(8,12,9,12);
      graphics.drawLine(12,8,12,9);
    } 

    graphics.translate(-param, -param2);
    
  }

}

}
