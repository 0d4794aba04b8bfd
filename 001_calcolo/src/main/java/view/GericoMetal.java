/*
 * Metal theme that returns the same plain 12-point Arial FONT from the six text-font getters it
 * overrides, so all those UI texts share one face and size.
 */
package view;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class GericoMetal extends DefaultMetalTheme{
    
    /**
     * Being a FontUIResource, look-and-feel changes may replace it.
     */
    public static final FontUIResource FONT=new FontUIResource("Arial",Font.PLAIN,12);
    
    
    public FontUIResource getControlTextFont(){
        return FONT;
    }
    
    public FontUIResource getMenuTextFont(){
        return FONT;
    }    
    
    public FontUIResource getSubTextFont(){
        return FONT;
    }    
        
    public FontUIResource getSystemTextFont(){
        return FONT;
    }    
    
    public FontUIResource getUserTextFont(){
        return FONT;
    }    
        
    public FontUIResource getWindowTitleFont(){
        return FONT;
    }    
    
}
