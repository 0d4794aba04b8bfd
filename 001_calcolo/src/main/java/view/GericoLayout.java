package view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.util.Arrays;

import javax.swing.JComponent;

/**
 * Classe che implementa l'interfaccia LayoutManager2 per inserire lo spostamento relativo.
 * Se il contenitore viene ridimensionato, i componenti GericoViewLayout vengono riposizionati in proporzione
 * e, se richiesto, espansi in larghezza.
 */
public class GericoLayout  implements LayoutManager2{
	/**
	 * Dichiarazione delle variabili di classe (fields)
	 */
	private int numeroComponenti = 0;
	/**
	 * Reference size of the design. All coefficients are fractions of these two values.
	 */
	private int larghezza = 0;
	private int altezza = 0;
	private Component componente=null;
	/**
	 * Indexed by the component's position in the container. Each entry is filled on the first
	 * layout of that component and reused afterwards.
	 */
	private CoefficentiPosizioni[] coefficentiPosizioni=null;	//coefficenti per determinare la posizione dei componenti
	private CoefficentiDimensioni[] coefficentiDimensioni=null;	//coefficenti per determinare le dimensioni dei componenti
	private Point[] posizioniComponenti=null;
	private Component[] componentiRegistrati=null;	//componenti a cui si riferiscono i coefficenti

	/**
	 * riallinea i coefficenti ai componenti attuali del contenitore, conservando quelli gia' calcolati
	 */
	private void allineaCoefficenti(Container container){
		Component[] attuali=container.getComponents();
		if(Arrays.equals(attuali,componentiRegistrati))
			return;
		CoefficentiPosizioni[] nuoviPosizioni=new CoefficentiPosizioni[attuali.length];
		CoefficentiDimensioni[] nuoviDimensioni=new CoefficentiDimensioni[attuali.length];
		for(int i=0;i<attuali.length;i++){
			for(int j=0;componentiRegistrati!=null&&j<componentiRegistrati.length;j++){
				if(componentiRegistrati[j]==attuali[i]){
					nuoviPosizioni[i]=coefficentiPosizioni[j];
					nuoviDimensioni[i]=coefficentiDimensioni[j];
				}
			}
		}
		coefficentiPosizioni=nuoviPosizioni;
		coefficentiDimensioni=nuoviDimensioni;
		componentiRegistrati=attuali;
	}

	/**
	 * classi private che gestiscono i coefficenti di ridimensionamento e riposizionamento
	 */
	private class CoefficentiPosizioni{
		private float cx=0;
		private float cy=0;

		public CoefficentiPosizioni(float cx,float cy){
			this.cx=cx;
			this.cy=cy;
		}
		
		public float getCoefficenteX(){
			return cx;
		}

		public float getCoefficenteY(){
			return cy;
		}
	}

	private class CoefficentiDimensioni{
		private float cw=0;//coefficente larghezza
		private float ch=0;//coefficente altezza

		public CoefficentiDimensioni(float cw,float ch){
			this.cw=cw;
			this.ch=ch;
		}
		
		public float getCoefficenteWidth(){
			return cw;
		}

		public float getCoefficenteHeight(){
			return ch;
		}
	}

	/**
	 * Costruttore della classe GericoLayout
	 */
	public GericoLayout(int inWidth, int inHeight){//costruttore per definire le coordinate del frame che vengono settate un'unica volta nel costruttore
		super();
		this.larghezza=inWidth;
		this.altezza=inHeight;
	}

	/**
	 * Costruttore della classe GericoLayout
	 */
	public GericoLayout(javax.swing.JComponent inComponent){//costruttore per includere come coordinate lo stesso componente(di solito un frame )
		super();
		this.larghezza=inComponent.getSize().width;
		this.altezza=inComponent.getSize().height;
	}
	
	/**
	 * Costruttore della classe GericoLayout
	 */
	public GericoLayout(Dimension inDimension){//costruttore per dichiarare una dimensione specifica per il layout
		super();
		this.larghezza=inDimension.width;
		this.altezza=inDimension.height;
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.LayoutManager2#addLayoutComponent(java.awt.Component,java.lang.Object)
	 */
	public void addLayoutComponent(java.awt.Component arg0, Object arg1) {
		return;
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.LayoutManager#addLayoutComponent(java.lang.String,java.awt.Component)
	 */
	public void addLayoutComponent(String arg0, Component arg1) {
		return;
	}

	/**
	 * calcola le dimensioni relative in percentuale del componente passato come parametro
	 */
	private CoefficentiDimensioni createCoefficenteDimensioni(Component pcComponente){
		// A label whose preferred width exceeds its current width is first widened to its
		// preferred width. Its x is moved so the chosen anchor stays fixed: the left edge is kept,
		// the centre is shifted by half the growth, or the right edge is shifted by the full
		// growth.
		if(pcComponente instanceof GericoLabel&&pcComponente.getPreferredSize().width>pcComponente.getSize().width){
			switch (((GericoViewLayout) pcComponente).getAllineamentoOrizzontaleComponente()){
				case 0://sinistra
					pcComponente.setBounds(pcComponente.getBounds().x,pcComponente.getBounds().y, pcComponente.getPreferredSize().width,pcComponente.getBounds().height);					
					break;
				case 1://centro
					int lunPiuLunAttuale=(pcComponente.getPreferredSize().width-pcComponente.getSize().width)/2;
					pcComponente.setBounds(pcComponente.getBounds().x-lunPiuLunAttuale,pcComponente.getBounds().y, pcComponente.getPreferredSize().width,pcComponente.getBounds().height);					
					break;
				case 2://destra
					int lunPiuLunAttuale2=pcComponente.getPreferredSize().width-pcComponente.getSize().width;
					pcComponente.setBounds(pcComponente.getBounds().x-lunPiuLunAttuale2,pcComponente.getBounds().y, pcComponente.getPreferredSize().width,pcComponente.getBounds().height);					
					break;
			}
		}
		// Size as a fraction of the reference size. For example, width 140 with reference width
		// 700 gives 0.2.
		float cw=(float)pcComponente.getSize().width/larghezza;//riferimento da calcolare l'allargamento in %
		float ch=(float)pcComponente.getSize().height/altezza;//riferimento da calcolare l'allargamento in %
		return new CoefficentiDimensioni(cw,ch);
	}

	/**
	 * calcola la x della posizione relativa del componente con coefficente Left passato come parametro( posizione relativa nell'angolo in alto a sinistra)
	 */
	private CoefficentiPosizioni createCoefficentePosizioneLeft(Component pcComponente,int inLarghezzaComponenteRiferimento){
		int x=pcComponente.getLocation().x;
		if(inLarghezzaComponenteRiferimento>0){//riconduco la x al centro dell'elemento
			// With a reference width, x becomes the left edge of a box of that width centred in
			// the component. For example, x 100, width 200 and reference 120 give x 140, and with
			// reference width 700 that gives cx 0.2.
			x=pcComponente.getLocation().x+(pcComponente.getSize().width-inLarghezzaComponenteRiferimento)/2;
		}
		float cx=(float)x/larghezza;//riferimento da calcolare il riposizionamento in x
		// The vertical anchor is always the component's vertical centre.
		float cy=(float)(pcComponente.getLocation().y+pcComponente.getSize().height/2f)/altezza;//riferimento da calcolare il riposizionamento in y
		return new CoefficentiPosizioni(cx,cy);
	}

	/**
	 * calcola la x della posizione relativa del componente con coefficente Right passato come parametro( posizione relativa nell'angolo in alto a destra)
	 */
	private CoefficentiPosizioni createCoefficentePosizioneRight(Component pcComponente,int inLarghezzaComponenteRiferimento){
		int x=pcComponente.getLocation().x+pcComponente.getSize().width;
		if(inLarghezzaComponenteRiferimento>0){//riconduco la x al centro dell'elemento
			// The right anchor is moved inward by the same half-difference. For example, x 100,
			// width 200 and reference 120 give 260 instead of 300.
			x=pcComponente.getLocation().x+pcComponente.getSize().width-(pcComponente.getSize().width-inLarghezzaComponenteRiferimento)/2;
		}
		float cx=(float)x/larghezza;//riferimento da calcolare il riposizionamento in x
		float cy=(float)(pcComponente.getLocation().y+pcComponente.getSize().height/2f)/altezza;//riferimento da calcolare il riposizionamento in y
		return new CoefficentiPosizioni(cx,cy);
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.LayoutManager2#getLayoutAlignmentX(java.awt.Container)
	 */
	public float getLayoutAlignmentX(Container arg0) {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.LayoutManager2#getLayoutAlignmentY(java.awt.Container)
	 */
	public float getLayoutAlignmentY(Container arg0) {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.LayoutManager2#invalidateLayout(java.awt.Container)
	 */
	public void invalidateLayout(Container arg0) {
		return;
	}

	/**
	 * Riposiziona (ed eventualmente espande) i componenti GericoViewLayout in proporzione alla dimensione attuale del contenitore.
	 * I coefficenti vengono calcolati alla prima disposizione di ogni componente.
	 */
	public void layoutContainer(Container container){
		// Holds the AWT tree lock, as layout managers do, while reading and moving the components.
		synchronized (container.getTreeLock ()){
			numeroComponenti=container.getComponentCount();
			
			// The arrays are first sized on the first layout, and are realigned with the
			// container's components whenever these change.
			allineaCoefficenti(container);
			for(int i=0;i<numeroComponenti;i++){
				componente=container.getComponent(i);
				// Components that are not GericoViewLayout are never moved or resized.
				if(componente instanceof GericoViewLayout){//se e' un componente della gerico lo trattiamo altrimenti no
					// Dimension coefficients must exist before the size-based steps below. They
					// are captured once, using the size from the first layout.
					if(coefficentiDimensioni[i]==null){//se non esiste
						coefficentiDimensioni[i]=createCoefficenteDimensioni(componente);
					}

					int inWidthRiferimento=0;
					if(componente instanceof GericoLabel){
						GericoLabel ltemp=(GericoLabel) componente;
						inWidthRiferimento=ltemp.getLarghezzaComponenteRiferimento();
					}	
					int correzioneAllineamento=0;
					switch (((GericoViewLayout) componente).getAllineamentoOrizzontaleComponente()){
						case 1://centro
							// The centre anchor is the component's centre point as a fraction of
							// the reference size. For example, x 300 and width 100 with reference
							// 700 give cx 0.5.
							if(coefficentiPosizioni[i]==null)//se non esiste e' il primo caricamento 
								coefficentiPosizioni[i]=new CoefficentiPosizioni((float)(componente.getLocation().x+componente.getSize().width/2f)/larghezza,(float)(componente.getLocation().y+componente.getSize().height/2f)/altezza);
							if (((GericoViewLayout)componente).getEspansioneOrizzontale()){
								// Expansion changes only the width. The height is kept.
								componente.setSize(Math.round(coefficentiDimensioni[i].getCoefficenteWidth()*container.getSize().width),componente.getSize().height);
							}										
							// Resizing happens before placement, so centring uses the new width.
							componente.setLocation(Math.round(coefficentiPosizioni[i].getCoefficenteX()*((container.getSize().width))-componente.getSize().width/2f),Math.round(coefficentiPosizioni[i].getCoefficenteY()*((container.getSize().height))-componente.getSize().height/2f));
						break;								
						case 2://destra
							if(coefficentiPosizioni[i]==null){//se non esiste e' il primo caricamento 
								coefficentiPosizioni[i]=createCoefficentePosizioneRight(componente,inWidthRiferimento);
							}
							if (((GericoViewLayout)componente).getEspansioneOrizzontale()){
								componente.setSize(Math.round(coefficentiDimensioni[i].getCoefficenteWidth()*container.getSize().width),componente.getSize().height);
							}										
							// By default the stored x is the right edge, so the full width is
							// subtracted. With a reference width, x is offset back to the
							// component's left edge instead.
							int correzioneAllinementoRiposizione=componente.getSize().width;
							if (inWidthRiferimento>0){
								correzioneAllinementoRiposizione=(componente.getSize().width-inWidthRiferimento)/2+inWidthRiferimento;
							}
							componente.setLocation(Math.round(coefficentiPosizioni[i].getCoefficenteX()*((container.getSize().width))-correzioneAllinementoRiposizione),Math.round(coefficentiPosizioni[i].getCoefficenteY()*((container.getSize().height))-componente.getSize().height/2f));
						break;								
						case 0://sinistra
							if(coefficentiPosizioni[i]==null){//se non esiste e' il primo caricamento 
								coefficentiPosizioni[i]=createCoefficentePosizioneLeft(componente,inWidthRiferimento);
							}
							if(((GericoViewLayout)componente).getEspansioneOrizzontale()){
								componente.setSize(Math.round(coefficentiDimensioni[i].getCoefficenteWidth()*container.getSize().width),componente.getSize().height);
							}										
							if(inWidthRiferimento>0){//correzione con componente diverso in larghezza
								// Undoes the centring applied in createCoefficentePosizioneLeft,
								// so the reference box, not the component edge, follows the scaled
								// x.
								correzioneAllineamento=(componente.getSize().width-inWidthRiferimento)/2;
							}
							componente.setLocation(Math.round(coefficentiPosizioni[i].getCoefficenteX()*((container.getSize().width)))-correzioneAllineamento,Math.round(coefficentiPosizioni[i].getCoefficenteY()*((container.getSize().height))-componente.getSize().height/2f));
						break;
					}
				}					
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.LayoutManager2#maximumLayoutSize(java.awt.Container)
	 */
	public Dimension maximumLayoutSize(Container target) {
		// The maximum and preferred sizes are always the fixed reference size, whatever the
		// components are.
		return new Dimension(larghezza,altezza);
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.LayoutManager#minimumLayoutSize(java.awt.Container)
	 */
	public Dimension minimumLayoutSize(Container arg0) {
		return new Dimension(0,0);
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
	 */
	public Dimension preferredLayoutSize(Container arg0) {
		return new Dimension(larghezza,altezza);
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component)
	 */
	public void removeLayoutComponent(Component arg0) {
		return;
	}
}
