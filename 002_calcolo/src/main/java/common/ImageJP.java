package common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Panel that stretches one image over its whole current size and is transparent where no image is
 * loaded.
 */
public class ImageJP extends JPanel
{
	public Image immagine=null;
	public String indImmagine="";

		
	public ImageJP() 
	{
		super();
		initialize();		
	}
    /**
     * These constructors skip initialize(), so no image is loaded and paint draws nothing until
     * immagine is assigned.
     */
    public ImageJP (LayoutManager layout)
    {
        super(layout);
    }
    public ImageJP (boolean isDoubleBuffered)
    {
        super(isDoubleBuffered);
    }
    public ImageJP (LayoutManager layout, boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);
    }
	
    public ImageJP(String strUrlImmagine)
    {
        super();

        indImmagine=strUrlImmagine;
		initialize();
        
    }

	    private void handleException (java.lang.Throwable exception)
	    {

	         MetodiUtili.logEccezioni(exception);
	    }
	    private void initialize()
	    {
			try
			{
				this.setName("ImageJP");
				this.setOpaque(false);
	
				this.setPreferredSize(new Dimension(200, 200));
	
	
				this.setLayout(null);
	
				this.setSize(176, 133);
			}
	
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
			
			try
			{
				// Returns early when no path is given, leaving immagine null. An image assigned
				// before this point is kept instead of being reloaded.
				if (immagine==null)
				{
	                        
					if (indImmagine.equals(""))
					{
						return; 
					}
	
					// Toolkit.getImage loads asynchronously and does not fail on a bad path; the
					// image never becomes ready, and checkImage reports the error instead.
					immagine=Toolkit.getDefaultToolkit().getImage(indImmagine);
				}
	
				// wait until the image is fully prepared for rendering, or its loading has failed
				while (!prepareImage(immagine, ImageJP.this) && (checkImage(immagine, ImageJP.this) & (ERROR | ABORT)) == 0);
			}
	
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}		
	    }

		public static void main (String [] args)
		{
		        try
		        {
		            JFrame testFrame    = new JFrame();

		            Component aComponent = new  ImageJP(IConst.IMMAGINE_SFONDO);
		            testFrame.getContentPane().add("Center", aComponent);

		            testFrame.setSize(aComponent.getSize());

		            testFrame.setVisible(true);

		        }
		        catch (Throwable exception)
		        {
		            System.err.println("Exception occurred in main() of javax.swing.JPanel");
		            exception.printStackTrace(System.out);
		        }
		}

	    /**
	     * The image is scaled to the current panel size on every repaint. Errors are only logged,
	     * so a failed draw leaves the area blank. The border and the child components are drawn
	     * over the image.
	     */
	    public void paint(Graphics g)
	    {
	    	
	    	try
	    	{
				if (immagine!=null)
	            g.drawImage(immagine,0,0,this.getSize().width,this.getSize().height,this);
			}
	    	
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
	    	paintBorder(g);
	    	paintChildren(g);
	    }

}
