/*
 * Welcome panel that shows a single background image, choosing between two images and their
 * BorderLayout position according to IConst.SCREEN_WIDTH; main shows it in a frame on its own.
 */
package viewWin;

import common.IConst;

import java.awt.BorderLayout;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class FrmBenvenuto extends javax.swing.JPanel
{
    /**
     * Only this constructor calls initialize; the other three give an empty panel with no image.
     */
    public FrmBenvenuto()
    {
        super();
        initialize();
    }

    public FrmBenvenuto(java.awt.LayoutManager layout)
    {
        super(layout);
    }

    public FrmBenvenuto(java.awt.LayoutManager layout, boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);
    }

    public FrmBenvenuto(boolean isDoubleBuffered)
    {
        super(isDoubleBuffered);
    }

    private void handleException(Throwable exception)
    {
    }

    private void initialize()
    {
        try
        {
            setName("PannelloBenvenuto");
            setLayout(new BorderLayout());
            // A width above 800 uses the large image placed NORTH, and any other width uses the
            // standard image placed CENTER.
            if (IConst.SCREEN_WIDTH > 800)
            {
                add(new JLabel(new ImageIcon(IConst.IMMAGINE_SFONDO_1024)),
                    BorderLayout.NORTH);
            }
            else
            {
                add(new JLabel(new ImageIcon(IConst.IMMAGINE_SFONDO)),
                    BorderLayout.CENTER);
            }
        }
        catch (Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    /**
     * The frame is first sized to the panel and then grown by its insets, so the content area
     * matches the panel's size.
     */
    public static void main(String[] args)
    {
        try
        {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            FrmBenvenuto aFrmBenvenuto;
            aFrmBenvenuto = new FrmBenvenuto();
            frame.setContentPane(aFrmBenvenuto);
            frame.setSize(aFrmBenvenuto.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                };
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();

            frame.setSize(frame.getWidth() + insets.left + insets.right,
                          frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Eccezione verificatasi in main() di javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Left empty, so the panel paints no background of its own; the image label is still drawn,
     * because child painting is a separate step from paintComponent.
     */
    public void paintComponent(Graphics g)
    {
    }
}
