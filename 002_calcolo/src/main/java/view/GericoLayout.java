/*
 * Lays out a container's children proportionally to the container's size. The first time a child
 * is laid out, its current bounds are turned into fractions of a fixed reference size (larghezza
 * by altezza, given to the constructor). Every later layout multiplies those fractions by the
 * container's actual size. Only children implementing GericoViewLayout are moved: their horizontal
 * alignment code decides whether the stored X fraction anchors the left edge, the centre or the
 * right edge, while Y always anchors the vertical centre. Coefficients are cached per child in
 * parallel arrays, which allineaCoefficenti realigns with the container's children before each
 * pass.
 */
package view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.util.Arrays;

import javax.swing.JComponent;

/**
 * Layout Manager.
 *
 */

public class GericoLayout implements LayoutManager2
{
	/**
	 * Child count read at the start of the latest layout pass; the placement loop in
	 * layoutContainer runs up to this value.
	 */
	private int numeroComponenti   = 0;
	/**
	 * Reference width and height: every coefficient is a pixel value divided by these, so a
	 * child's first-layout bounds are read as if the container had this size. A zero value gives
	 * infinite or NaN coefficients, because float division does not throw.
	 */
	private int larghezza          = 0;
	private int altezza            = 0;
	/**
	 * Child being placed in the current iteration of layoutContainer; it has meaning only inside
	 * that loop.
	 */
	private Component componente   = null;
	/**
	 * Indexed by component position in the container and filled lazily; once created they are
	 * never recomputed, and they are realigned with the children whenever these are added,
	 * removed or reordered.
	 */
	private CoefficentiPosizioni[] coefficentiPosizioni   = null;
	/**
	 * Width and height of each child as fractions of the reference size, indexed and realigned
	 * exactly like coefficentiPosizioni.
	 */
	private CoefficentiDimensioni[] coefficentiDimensioni = null;
	private Point[] posizioniComponenti = null;
	/**
	 * Children array as of the last realignment; it is compared with the container's current array
	 * to detect changes, and searched by identity to carry coefficients across.
	 */
	private Component[] componentiRegistrati = null;

	/**
	 * Rebuilds both coefficient arrays so that index i again refers to the i-th child. Each
	 * current child is looked up by identity (==) in the previous snapshot and keeps its cached
	 * coefficients; a new child gets null slots, which layoutContainer fills when it first sees
	 * that child. Example: children [A,B,C] become [A,C]; C's coefficients move from slot 2 to
	 * slot 1, and B's are dropped.
	 */
	private void allineaCoefficenti(Container pContainer)
	{
      Component[] attuali = pContainer.getComponents();
      // Arrays.equals returns false when the snapshot is still null, so the first call always
      // builds the arrays; an unchanged child list returns early and keeps them.
      if(Arrays.equals(attuali, componentiRegistrati))
        return;
      CoefficentiPosizioni[] nuoviPosizioni = new CoefficentiPosizioni[attuali.length];
      CoefficentiDimensioni[] nuoviDimensioni = new CoefficentiDimensioni[attuali.length];
      for(int i=0; i<attuali.length; i++)
        for(int j=0; componentiRegistrati != null && j<componentiRegistrati.length; j++)
          if(componentiRegistrati[j] == attuali[i])
          {
            nuoviPosizioni[i] = coefficentiPosizioni[j];
            nuoviDimensioni[i] = coefficentiDimensioni[j];
          }
      // The snapshot is replaced only after the copy, because the lookup above needs the old
      // order.
      coefficentiPosizioni = nuoviPosizioni;
      coefficentiDimensioni = nuoviDimensioni;
      componentiRegistrati = attuali;
	}// allineaCoefficenti

	/**
	 * Immutable anchor point: cx is a fraction of the reference width and cy a fraction of the
	 * reference height. Which horizontal point cx marks depends on the child's alignment code.
	 */
	private class CoefficentiPosizioni
	{
		private float cx = 0;
		private float cy = 0;

		public CoefficentiPosizioni(float pCx, float pCy)
		{
          cx = pCx;
		  cy = pCy;
		}// CoefficentiPosizioni

		public float getCoefficenteX()
		{
          return cx;
				
		}// getCoefficenteX

		public float getCoefficenteY()
		{
          return cy;	
		}// getCoefficenteY

	}// CoefficentiPosizioni

	/**
	 * Immutable size of a child as fractions of the reference size; layoutContainer reads only the
	 * width fraction, and only when horizontal expansion is on.
	 */
	private class CoefficentiDimensioni
	{
		private float cw = 0;
		private float ch = 0;

		public CoefficentiDimensioni(float pCw, float pCh)
		{
          cw = pCw;
		  ch = pCh;	
		}// CoefficentiDimensioni

		public float getCoefficenteWidth()
		{
          return cw;	
		}// getCoefficenteWidth

		public float getCoefficenteHeight()
		{
          return ch;	
		}// getCoefficenteHeight
	}// CoefficentiDimensioni

	/**
	 * The reference size should be the size the children's initial bounds were designed for,
	 * because those bounds are divided by it.
	 */
	public GericoLayout(int pLarghezza, int pAltezza)
	{
      larghezza = pLarghezza;
      altezza   = pAltezza;
	}// GericoLayout

	public GericoLayout(Dimension pDimension)
	{
      larghezza = pDimension.width;
      altezza   = pDimension.height;
	}// GericoLayout

	/**
	 * The component's size is read once, here; resizing it later does not change the reference.
	 */
	public GericoLayout(JComponent pComponente)
	{
      larghezza = pComponente.getSize().width;
      altezza   = pComponente.getSize().height;
	}// GericoLayout

	/**
	 * Constraints and names are ignored: children are taken from the container at each layout, and
	 * their coefficients come from their bounds.
	 */
	public void addLayoutComponent(Component pComponente, Object pConstraints)
	{
	}// addLayoutComponent

	public void addLayoutComponent(String pName, Component pComponente)
	{
	}// addLayoutComponent

	/**
	 * For a GericoLabel narrower than its preferred width, it first widens the label to the
	 * preferred width while keeping fixed the edge its alignment names: left keeps x, centre
	 * shifts left by half the growth, right shifts left by the full growth. It then returns the
	 * size divided by the reference size. Example: reference 800x600, centre-aligned label at
	 * x=100, width 60, preferred 80: the label moves to x=90 with width 80, giving a width
	 * coefficient of 0.1.
	 */
	private CoefficentiDimensioni createCoefficenteDimensioni(Component pComponente)
	{
	  //Si tratta di un etichetta e la cui larghezza preferenziale e' maggiore
	  //della larghezza attuale.
	  //Bisogna ricalcolare il bounds di tale etichetta in maniera da ottenere
	  //un allineamento corretto.
	  if(pComponente instanceof GericoLabel && (pComponente.getPreferredSize().width > pComponente.getSize().width))
	  {
        switch(((GericoViewLayout)pComponente).getAllineamentoOrizzontaleComponente())
	    {
		  case 0 : pComponente.setBounds(pComponente.getBounds().x, pComponente.getBounds().y, pComponente.getPreferredSize().width, pComponente.getBounds().height);
					                   break;
		  // Integer division: a growth of 21 pixels moves the label left by 10.
		  case 1 : int spostamentoCenter = (pComponente.getPreferredSize().width - pComponente.getSize().width) / 2;
								       pComponente.setBounds(pComponente.getBounds().x - spostamentoCenter, pComponente.getBounds().y, pComponente.getPreferredSize().width, pComponente.getBounds().height);
					                   break;
		  case 2 : int spostamentoRight = pComponente.getPreferredSize().width - pComponente.getSize().width;
								       pComponente.setBounds(pComponente.getBounds().x - spostamentoRight, pComponente.getBounds().y, pComponente.getPreferredSize().width, pComponente.getBounds().height);
					                   break;
	    }// switch
	  }// if(pComponente instanceof GericoLabel && (pComponente.getPreferredSize().width > pComponente.getSize().width))

      // Computed after any widening, so the width fraction reflects the new width. The moved
      // location is also what the position coefficients read later in layoutContainer.
      return new CoefficentiDimensioni((float)pComponente.getSize().width / (float)larghezza, (float)pComponente.getSize().height / (float)altezza);
	}// createCoefficenteDimensioni

	/**
	 * The X anchor is the left edge. When a reference width is given, it is instead the left edge
	 * of a box of that width centred in the component. Y is the vertical centre. Example with
	 * reference 800x600: x=100, width 120, reference width 80 gives 100+(120-80)/2=120, so
	 * cx=0.15; y=50 and height 20 give cy=60/600=0.1.
	 */
	private CoefficentiPosizioni createCoefficentePosizioneLeft(Component pComponente, int pLarghezzaComponenteRiferimento)
	{
      int larghezzaFinale = pComponente.getLocation().x;
      if(pLarghezzaComponenteRiferimento > 0)
        larghezzaFinale = pComponente.getLocation().x + (pComponente.getSize().width - pLarghezzaComponenteRiferimento) / 2;

	  return new CoefficentiPosizioni(((float)(larghezzaFinale)/ (float)larghezza), ((float)(pComponente.getLocation().y + (float)pComponente.getSize().height / 2) / (float)altezza));
	}// createCoefficentePosizioneLeft

	/**
	 * Mirror of the left case: the X anchor is the right edge, or the right edge of the centred
	 * reference-width box. Example: x=100, width 120, reference width 80 gives 220-20=200, so
	 * cx=0.25 for a reference width of 800.
	 */
	private CoefficentiPosizioni createCoefficentePosizioneRight(Component pComponente, int pLarghezzaComponenteRiferimento)
	{
	  int larghezzaFinale = pComponente.getLocation().x + pComponente.getSize().width;
      if(pLarghezzaComponenteRiferimento > 0)
        larghezzaFinale = (pComponente.getLocation().x + pComponente.getSize().width) - ((pComponente.getSize().width - pLarghezzaComponenteRiferimento) / 2);

      return new CoefficentiPosizioni(((float)(larghezzaFinale)/ (float)larghezza), ((float)(pComponente.getLocation().y + (float)pComponente.getSize().height / 2) / (float)altezza));
	}// createCoefficentePosizioneRight

	public float getLayoutAlignmentX(Container pContainer)
	{
	  return 0;
	}// getLayoutAlignmentX

	public float getLayoutAlignmentY(Container pContainer)
	{
	  return 0;
	}// getLayoutAlignmentY

	/**
	 * Nothing to discard: coefficients persist across invalidation and change only through
	 * allineaCoefficenti.
	 */
	public void invalidateLayout(Container pContainer)
	{
	}// invalidateLayout

	/**
	 * Each pass realigns the cache, creates any missing coefficients from a child's current
	 * bounds, then places the child from coefficients times the container's current size. A
	 * child's bounds before its first layout therefore set where it stays proportionally. Its
	 * location is recomputed on every pass, and its size only when expansion is on.
	 */
	public void layoutContainer(Container pContainer)
	{
	  // The AWT tree lock is held, as layout managers do, so the child list stays consistent with
	  // the count read below.
	  synchronized (pContainer.getTreeLock())
      {
        numeroComponenti = pContainer.getComponentCount();

        // Arrays are sized by the component count at the first layout, and realigned with the
        // children when these change.
        allineaCoefficenti(pContainer);

        for(int i=0; i< numeroComponenti; i++)
        {
          //Vengono disposti solo i componenti che implementano GericoViewLayout.
          componente = pContainer.getComponent(i);
          if(componente instanceof GericoViewLayout)
          {
            // Size coefficients are created first, because creating them may widen a label and
            // move it; the position coefficients below must read the moved bounds.
            if(coefficentiDimensioni[i] == null)
              coefficentiDimensioni[i] = createCoefficenteDimensioni(componente);

            // Only a GericoLabel supplies a reference width; 0 means none, which makes the offsets
            // below zero.
            int larghezzaComponenteRiferimento = 0;
            if(componente instanceof GericoLabel)
              larghezzaComponenteRiferimento = ((GericoLabel)componente).getLarghezzaComponenteRiferimento();

            int scostamento = 0;
            // Only codes 0, 1 and 2 are handled; a child with any other code keeps its bounds,
            // although its size coefficients are still created.
            switch(((GericoViewLayout)componente).getAllineamentoOrizzontaleComponente())
	        {
			  // Left alignment: with expansion on, the width becomes the width fraction times the
			  // container width. The left edge goes to cx times the container width, moved left by
			  // half the width in excess of the reference width, and the vertical centre goes to
			  // cy times the container height. Example: cx=0.15, container 1000 wide, width 120,
			  // reference width 80: x=150-20=130.
			  case 0 : if(coefficentiPosizioni[i] == null)
                                             coefficentiPosizioni[i] = createCoefficentePosizioneLeft(componente, larghezzaComponenteRiferimento);

						                   if(((GericoViewLayout)componente).getEspansioneOrizzontale())
                                             componente.setSize(Math.round(coefficentiDimensioni[i].getCoefficenteWidth() * pContainer.getSize().width), componente.getSize().height);

                                            // Computed after any resize, so the offset uses the
                                            // current width, matching how the left coefficient was
                                            // derived.
                                            if(larghezzaComponenteRiferimento > 0)
                                              scostamento = ((componente.getSize().width) - larghezzaComponenteRiferimento) / 2;

                                           componente.setLocation(Math.round(coefficentiPosizioni[i].getCoefficenteX() * pContainer.getSize().width) - scostamento,
                                                                  Math.round((coefficentiPosizioni[i].getCoefficenteY()  *
                                                                  pContainer.getSize().height) - ((float)componente.getSize().height / 2)));
                                           break;

			  // Centre alignment: the coefficient is the component's centre, and the reference
			  // width plays no part. Example: x=100, width 60, reference width 800 gives
			  // cx=130/800=0.1625; in a 1200-wide container the centre is 195, so x=165.
			  case 1 : if(coefficentiPosizioni[i] == null)
										     coefficentiPosizioni[i] = new CoefficentiPosizioni(((float)(componente.getLocation().x + (float)componente.getSize().width / 2) / (float)larghezza),
                                                                                                ((float)(componente.getLocation().y + (float)componente.getSize().height / 2) / (float)altezza));

							               if(((GericoViewLayout)componente).getEspansioneOrizzontale())
							                 componente.setSize(Math.round(coefficentiDimensioni[i].getCoefficenteWidth() * pContainer.getSize().width), componente.getSize().height);

                                           componente.setLocation(Math.round((coefficentiPosizioni[i].getCoefficenteX()  *
                                                                  pContainer.getSize().width) - ((float)componente.getSize().width / 2)),
                                                                  Math.round((coefficentiPosizioni[i].getCoefficenteY()  *
                                                                 pContainer.getSize().height) - ((float)componente.getSize().height / 2)));
                                           break;

			  // Right alignment: the anchor is cx times the container width, and
			  // scostamentoSinistra is the distance from the left edge to the anchored right edge
			  // (the full width, or the right edge of the centred reference box). Example:
			  // cx=0.25, container 1000, width 120, reference width 80: offset 80+20=100, so
			  // x=150.
			  case 2 : if(coefficentiPosizioni[i] == null)
		                                     coefficentiPosizioni[i] = createCoefficentePosizioneRight(componente, larghezzaComponenteRiferimento);

						                   if(((GericoViewLayout)componente).getEspansioneOrizzontale())
                                             componente.setSize(Math.round(coefficentiDimensioni[i].getCoefficenteWidth() * pContainer.getSize().width), componente.getSize().height);

                                           int scostamentoSinistra = componente.getSize().width;
                                           if(larghezzaComponenteRiferimento > 0)
                                             scostamentoSinistra = larghezzaComponenteRiferimento + ((componente.getSize().width - larghezzaComponenteRiferimento) / 2);

						                   componente.setLocation(Math.round(coefficentiPosizioni[i].getCoefficenteX() * pContainer.getSize().width - scostamentoSinistra),
                                                                  Math.round(coefficentiPosizioni[i].getCoefficenteY()  *
                                                                  pContainer.getSize().height - ((float)componente.getSize().height / 2)));
                                           break;
	        }// switch
          }
        }// for
      }// synchronized
	}// layoutContainer

	/**
	 * Maximum and preferred size are both the reference size, whatever the children.
	 */
	public Dimension maximumLayoutSize(Container pContainer)
	{
      return new Dimension(larghezza, altezza);
	}// maximumLayoutSize

	public Dimension minimumLayoutSize(Container pContainer)
	{
      // No minimum size is imposed.
      return new Dimension(0, 0);
	}// minimumLayoutSize

	public Dimension preferredLayoutSize(Container pContainer)
	{
      return new Dimension(larghezza, altezza);
	}// preferredLayoutSize

	/**
	 * Removal needs no action here: the next layoutContainer call sees the changed child array and
	 * drops that component's coefficients.
	 */
	public void removeLayoutComponent(Component pComponente)
	{
	}// removeLayoutComponent

}// class GericoLayout
