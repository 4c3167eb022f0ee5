/*
 * A Canvas that edits the frames of an animation held in anim, where each frame has several
 * numbered layers of figures. Key presses change the current frame and layer through
 * edan.numCuadro and edan.profCuadro, and mouse gestures act on the figure held in Objetivo,
 * depending on edan.actividadActual. A finished figure is added to the frame through anim. Every
 * repaint is built off screen: layers of the current frame and of frame 0, an optional template
 * image, outlines, and a timeline bar. The static img points at the most recently built editor so
 * that other windows and the playback thread can reach it.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Vector;

public class edanim extends Canvas 
				implements MouseListener, MouseMotionListener, KeyListener  {

  /**
   * Mode codes compared against edan.actividadActual in the mouse handlers, mouseMoved and
   * Contornos.
   */
  public 	static	final int pasivo    = 0;
  public 	static	final int mover     = 1;
	public 	static	final int moverEste = 10;
	public 	static	final int moviendo1 = 11;
	public 	static	final int moviendo2 = 12;
  public 	static	final int escalar     = 2;
	public 	static	final int escalarEste = 20;
	public 	static	final int escalando1  = 21;
	public 	static	final int escalando2  = 22;
  public 	static	final int crear       = 3;
	public 	static	final int creando   = 31;
  public 	static	final int borrarfig   = 4;
	public 	static	final int borrartodo  = 41;
  public	static  final int profundidad = 5;
	public 	static	final int escribir    = 200;
	public 	static	final int copiar      = 300;
	public 	static	final int pegar       = 301;
	public 	static	final int copiar_todo = 302;
  public	static  final int actualizar 	= 400;
  public 	static	final int desagrupar	= 500;

  /**
   * Upper bound for edan.numCuadro when moving with the arrow keys or cloning into the next frame.
   * VK_END scans down from the last frame.
   */
  final int MaxCuadro = 300;
  /**
   * When true, the template image in images[1] is drawn between layer 0 and layer 1.
   */
  boolean plantilla=true;
  /**
   * When true, update draws a 10-pixel grid under the figures.
   */
  boolean grilla=false;
  boolean titulo=true;

  int   ancho_frame;
  int   largo_frame;

  edan  mama;
  /**
   * Set by the constructor, so it holds the last editor created; elegirPlantilla and the playback
   * thread reach the canvas through it.
   */
  public static edanim img;

  /**
   * Figure that the current mouse or keyboard gesture is applied to; cleared whenever the frame
   * changes.
   */
  public Figuras Objetivo;
  public Figuras inicioCuadro;
  /**
   * Scratch slot that the drawing, hover and text-counting loops overwrite, so it holds nothing
   * between calls.
   */
  public Figuras estaFigura;
  public Figuras auxiliar;
	/**
	 * When not null, its atenua draws over the finished off-screen image just before it is copied
	 * to the screen.
	 */
	public Figuras notoria;


  public Animacion anim = new Animacion();
  /**
   * Clipboard of figures. It exists only after CopiaCuadro has run, and until then EncadenaFigura
   * adds nothing.
   */
  Vector FiguraCopiada;

  Dimension offDimension;
  public Image offImage;
  Graphics2D offGraphics;
  
  /**
   * Slot 1 holds the template image chosen in elegirPlantilla.
   */
  Image images[];
	
	public static Font fnum = new Font("TimesRoman", Font.PLAIN, 11);
	public static Font ftxh = new Font("TimesRoman", Font.PLAIN, 12);
	Font fcom = new Font("TimesRoman", Font.BOLD, 20);


	public static MouseListener ml;
	public static MouseMotionListener mml;


  /**
   * Only key events are registered here. The mouse listeners have to be added by the caller for
   * the mouse handlers to fire.
   */
  edanim(edan mama) {
    
		this.mama=mama;
		img=this;
    
    ancho_frame = 130;
    largo_frame = 485;
    
    images = new Image[50];
    
    setBackground(Color.white);
		
	 	addKeyListener(this);

    }



   /**
    * HOME is the only key that reaches frame 0. LEFT stops at frame 1, and RIGHT and END stay
    * below MaxCuadro.
    */
   public void keyPressed(KeyEvent e) 
		 	{

			int keyCode = e.getKeyCode(); System.out.println(keyCode);
	 		switch (keyCode) 
		 	{
  			case KeyEvent.VK_HOME : 
      							edan.numCuadro=0;
      							Objetivo=null;
      							repaint();
           					break;
  			// Scans down from frame 299 while the current layer is empty, stopping at frame 1 at
  			// the lowest, even when every frame is empty.
  			case KeyEvent.VK_END :
  										{ int i;
  										  // busca el ultimo cuadro con figuras
  										  for(i=MaxCuadro-1;anim.Cuadro[i][edan.profCuadro].size()==0&&i>1;i--)
 				 						    ;
      							  edan.numCuadro=i;
      							  Objetivo=null;
      							  repaint();
  										}
            					break;

        	case KeyEvent.VK_LEFT:
												if(edan.numCuadro>1)
             				{edan.numCuadro--; 
											  Objetivo=null;
           	  				repaint();    
												}    			               
                    	
		        				break;
        	// UP and DOWN keep profCuadro within 0 and 1, and they repaint even when the layer
        	// does not change.
        	case KeyEvent.VK_UP:
												if(edan.profCuadro<1)
	 				      { edan.profCuadro++;
            	    }
    	    						repaint();    
		        				break;
        	case KeyEvent.VK_RIGHT:
												if(edan.numCuadro<MaxCuadro-1)
	           		{ edan.numCuadro++;
											  Objetivo=null;
     				 	  				repaint();    
												}
    	      						break;
        	case KeyEvent.VK_DOWN:
    						        if(edan.profCuadro>0)
    	        				 { edan.profCuadro--;
    			            }
	 					      		repaint();    
				      	      break;
    		// On frames past 0 the whole frame is handed to anim.eliminaCuadro. On frame 0 only
    		// the current layer is emptied, by replacing its list.
    		case KeyEvent.VK_DELETE: 
            					Objetivo=null;
						    			if(edan.numCuadro>0)
            					anim.eliminaCuadro();

        						else 
								anim.Cuadro[edan.numCuadro][edan.profCuadro]=new Vector();

            					repaint();
												break;
    			// Insert adds a frame only when the current frame is past 0.
    			case KeyEvent.VK_INSERT: 
         	  		    Objetivo=null;
						       	if(edan.numCuadro>0)
            				   anim.insertaCuadro();

						        	repaint();
            	      break;
		    }
		}


   public void keyReleased(KeyEvent e) {}

   public void keyTyped(KeyEvent e) 
		 {  int posx,posy;

        char keyChar = e.getKeyChar();
      	Graphics g=getGraphics();

        // Typing applies only while the text tool (figure code 6) is creating and a figure is
        // targeted. Other characters are passed to that figure.
        if(edan.FiguraActiva==6&&edan.actividadActual==crear&&Objetivo!=null)
  		   {
  		    if (e.getKeyChar()!='\n')
      		   Objetivo.keyDown(keyChar,g);
	 					else
   					  { posx=Objetivo.valx();posy=Objetivo.valy();
  		         	  estaFigura=creaFigura(posx,posy+edan.tamanoFuente+5,edan.FiguraActiva);//creo una nueva!
    				      if(estaFigura.MouseDownSeleccion(posx,posy+edan.tamanoFuente+5)) 
		         	          Objetivo=estaFigura;
      	      	  anim.insertarFigura(Objetivo);
      		      }
              
                repaint();
	 	    }

       }


  /**
   * The figure is looked up at the press point. What happens next depends on the mode and on which
   * mouse button is held.
   */
  public void mousePressed(MouseEvent e)
		  { int x = e.getX();
        int y = e.getY();

				int modif=e.getModifiers();

        switch(edan.actividadActual)
       { 
    	case mover:
        case escalar: 
  						 Objetivo=anim.seleccionaFigura(x,y);
	               break;
    	case crear    :
                 	 // Figures are created only with the left button.
                 	 if((modif & InputEvent.BUTTON1_MASK)==InputEvent.BUTTON1_MASK)
		               {
					            // creaFigura returns null for figure codes other than 6 and 7. The
					            // new figure becomes the target only when its MouseDownSeleccion
					            // accepts the point.
					            estaFigura=creaFigura(x,y,edan.FiguraActiva);
   			   	              if(estaFigura!=null)
												  {				
			   	        	    if(estaFigura.MouseDownSeleccion(x,y))    
               			         Objetivo=estaFigura;
												}
										}
		      		   break;
        case borrarfig: 
                    Objetivo=anim.seleccionaFigura(x,y);
				   		 		     anim.eliminarFigura(Objetivo);
  		            		   repaint(); break;
        case profundidad:
                   Objetivo=anim.seleccionaFigura(x,y);
										// Right pushes the figure deeper and left brings it
										// forward.
										if((modif & InputEvent.BUTTON3_MASK)==InputEvent.BUTTON3_MASK)
 									 	  {anim.masProfundo(Objetivo);
    	      		    repaint(); break;
								   }	else if((modif & InputEvent.BUTTON1_MASK)==InputEvent.BUTTON1_MASK)
                   {anim.menosProfundo(Objetivo);
                    repaint(); break;
								   }
								   break;
    	// The left button chains a clone into the clipboard. The right button alone, with no other
    	// modifier, advances one frame and inserts the same figure object, not a clone.
    	case copiar:
    										Objetivo=anim.seleccionaFigura(x,y);
												if(Objetivo!=null)
														{if((modif & InputEvent.BUTTON1_MASK)==InputEvent.BUTTON1_MASK)
																{EncadenaFigura((Figuras) Objetivo.clone());
																 mama.showStatus(" *****************  Copiada!! ***************");
																}
														else if((modif==InputEvent.BUTTON3_MASK)&&(edan.numCuadro<MaxCuadro-1))
																{edan.numCuadro++;
																 anim.insertarFigura(Objetivo);
	               								 repaint();
                									 mama.showStatus(" *****************  Clonada!! ***************");
                   	            }
												}
																						break;
			// Ungrouping hands the group's member list to anim.deshacerGrupo and then removes the
			// group figure itself.
			case desagrupar:
												 Objetivo=anim.seleccionaFigura(x,y); 
												 GrupoEdit grupo=(GrupoEdit)Objetivo;
												 if (Objetivo!=null)
												 { Vector unadeshecha=grupo.entregaGrupo();
												   anim.deshacerGrupo(unadeshecha);
  	  	  	  		 anim.eliminarFigura(grupo);
												 }	
	              repaint();
                break;
									}
			}



  /**
   * The status line is overwritten twice to blank it.
   */
  public void mouseReleased(MouseEvent e) 
	{
        int x = e.getX();
        int y = e.getY();

        Graphics g=getGraphics(); 

        mama.showStatus("******************************************************");
        mama.showStatus("                                                      ");
        // A figure that reports its gesture finished is added to the frame only in crear mode.
        // In other modes it was already in the frame.
        if(Objetivo!=null)
           if(Objetivo.MouseUp(x,y,g))  
        		{if(edan.actividadActual==crear)
	      	   anim.insertarFigura(Objetivo);
					     repaint();

   					}

      // With the text tool active, the target is kept after release, so that keyTyped can keep
      // writing into it.
      if(edan.FiguraActiva!=6) Objetivo=null;

   }


   /**
    * Only in actualizar mode. A right click on a text figure opens the di dialog with its current
    * string, and a double left click calls actualiza on any figure.
    */
   public void mouseClicked(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        int modif=e.getModifiers();
        int clicks=e.getClickCount();
        Figuras aEditar;
 
        if(edan.actividadActual==actualizar)
        {	aEditar=anim.seleccionaFigura(x,y);
          if(aEditar!=null){
            if((modif & InputEvent.BUTTON3_MASK)==InputEvent.BUTTON3_MASK)                 //right click = atributes
              {
								 if(aEditar instanceof TextoEdit)
								  {TextoEdit txEdit=(TextoEdit) aEditar;
                   new di(txEdit.str_actual,txEdit);
							     repaint();
                  }
              }
             else if((modif & InputEvent.BUTTON1_MASK)==InputEvent.BUTTON1_MASK)
                    if(clicks==2)   //doble left click = Update
                      aEditar.actualiza();

           repaint();
       }}

    }

//  Eventos sin oyentes pero obligatorios

  public void mouseEntered(MouseEvent e) 
    {  requestFocus();}

  public void mouseExited(MouseEvent e)  {}

//oyentes de mouse motion

	public void mouseDragged(MouseEvent e) 
	{	int x = e.getX();
    int y = e.getY();

    Graphics g=getGraphics();
    if(Objetivo!=null)    
          				  Objetivo.MouseDrag(x,y,g);    
   
	}

	
	/**
	 * In the selection modes the cursor becomes a hand over any figure found at the pointer. In
	 * other modes the cursor is left as it was.
	 */
	public void mouseMoved(MouseEvent e) {
				int x = e.getX();
				int y = e.getY();
        mama.showStatus("                                 ");
						switch(edan.actividadActual)
      {
		 case mover:
     case escalar :
     case desagrupar :
     case borrarfig:
     case profundidad:
   	 case actualizar:
     case copiar:estaFigura=anim.seleccionaFigura(x,y);   
			 				 if (estaFigura!=null)  
       	 	  	 	 {setCursor(new Cursor(Cursor.HAND_CURSOR));
               	 mama.showStatus("**********  figura a seleccionar ***********");}   
      else  setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }		
		  
	}

	 	 
   public void ayuda(String frase, int x, int y)
   { 
   }


  /**
   * Code 6 gives an empty text figure in the active colour, font and size. Code 7 gives an empty
   * group. Any other code returns null.
   */
  public Figuras creaFigura(int x, int y,int fig) {
    		Figuras estaFigura=null; 
   	 		switch(fig) { 
   	 		case 6:
									{estaFigura=new TextoEdit(x,y,0,0,edan.ColorActivo,"",edan.tamanoFuente,edan.fuente);
 										}
									   break;
          	case 7:   estaFigura = new GrupoEdit(x,y,0,0,null);
										break; 
								}
          return(estaFigura);
		}




	/**
	 * A null figure is ignored, and nothing is added while the clipboard has not been created.
	 */
	public void EncadenaFigura(Figuras Objetivo)
		{ 
			if(Objetivo!=null)
				 if(FiguraCopiada!=null) FiguraCopiada.add(Objetivo);

		}

	/**
	 * Each stored figure is cloned again before insertion, so the same clipboard can be pasted
	 * more than once. It expects FiguraCopiada to have been set by CopiaCuadro.
	 */
	public void PegaFig()
		{ 
				for(int k=0;k<FiguraCopiada.size();k++)
 				  { estaFigura=(Figuras) FiguraCopiada.get(k);
						estaFigura=(Figuras)estaFigura.clone();                             
				    anim.insertarFigura(estaFigura);
	 				}

		}

	/**
	 * Starts a fresh clipboard and fills it with the copiaFig copies of every figure in the
	 * current frame and layer.
	 */
	public void CopiaCuadro()
		{
         FiguraCopiada=new Vector();
  			 for(int k=0;k<anim.Cuadro[edan.numCuadro][edan.profCuadro].size();k++)
		         EncadenaFigura((((Figuras)(anim.Cuadro[edan.numCuadro][edan.profCuadro].get(k)))).copiaFig());

      }

    /**
     * Draws one layer of the current frame in list order, so later figures cover earlier ones.
     */
    void dibujaCuadro(int profun) 
		{
         for(int k=0;k<anim.Cuadro[edan.numCuadro][profun].size();k++)
         {  estaFigura=(Figuras) anim.Cuadro[edan.numCuadro][profun].elementAt(k);
			   	   if(estaFigura!=null) estaFigura.dibujaReal(offGraphics);
         }
    }

    /**
     * Same as dibujaCuadro, but for frame 0. Its figures are drawn under or over every frame, as
     * ordered in update.
     */
    void dibujaCuadro0(int profun) 
		{
         for(int k=0;k<anim.Cuadro[0][profun].size();k++)
         {  estaFigura=(Figuras) anim.Cuadro[0][profun].elementAt(k);
					  
					if(estaFigura!=null) estaFigura.dibujaReal(offGraphics);
         }
    }


		/**
		 * Returns 1, plus one per text figure in layer 1 of the current frame, plus the total
		 * character count divided by 15 with integer division. For example, texts of 20 and 25
		 * characters give 1+2+45/15 = 6.
		 */
		public int hayTexto()
		{	int secEspera=1;
			int cuantos=0;
			for(int k=0;k<anim.Cuadro[edan.numCuadro][1].size();k++) 
				{ estaFigura=(Figuras) anim.Cuadro[edan.numCuadro][1].elementAt(k);
     			 if(estaFigura!=null)
					 	 if (estaFigura instanceof TextoEdit)
						 {secEspera++;
							cuantos+=((TextoEdit)estaFigura).str_actual.length();
						 }
  			}
 				System.out.println(secEspera+(cuantos/15));
		return secEspera+(cuantos/15);
		}

		 /**
		  * In the selection modes, outlines every figure of layers 0 to 2 of the current frame.
		  */
		 void Contornos()
		{  
       switch(edan.actividadActual)
      {
     	 case mover :
     	 case escalar :
   	 case actualizar: 
     	 case borrarfig :
			 case copiar :
     	 case desagrupar :
     	 case profundidad:
  						   for (int arriba=0;arriba<3;arriba++) 
  								{
                   for(int k=0;k<anim.Cuadro[edan.numCuadro][arriba].size();k++) 
									{estaFigura=(Figuras) anim.Cuadro[edan.numCuadro][arriba].elementAt(k);
                    estaFigura.DibujaContorno(offGraphics);}
									 }
							  break;									
       }
   }


		void Grilla()
		{  Dimension d =getSize();
				int	i=0,j=0;
				 offGraphics.setColor(Color.lightGray);
				while(i<d.width) 
					 {offGraphics.drawLine(i,0,i,d.height);i+=10;}
				while(j<d.height) 
					{offGraphics.drawLine(0,j,d.width,j);j+=10;}

		}

			public void paint(Graphics g) 
	  {	update(g); }
			
			
     /**
      * Double buffering: the off-screen image is built only on the first call or when the canvas
      * size changes, and then cleared to the background colour.
      */
     public void update(Graphics g) {
                   
       Dimension d = getSize();
       if ((offGraphics == null)
           || (d.width != offDimension.width)
           || (d.height != offDimension.height)) {
           offDimension = d;
           offImage = createImage(d.width, d.height);
           offGraphics = (Graphics2D) offImage.getGraphics();
           }
             
       offGraphics.setColor(getBackground());
       offGraphics.fillRect(0, 0, d.width, d.height);
							  
			 if(grilla) Grilla();
   	   // Stacking order, from bottom to top: current layer 0, frame 0 layer 0, template, frame 0
   	   // layer 1, current layer 1, frame 0 layer 2, current layer 2.
   	   dibujaCuadro(0);
 			 dibujaCuadro0(0);
	 		 if(plantilla&&(images[1]!=null))offGraphics.drawImage(images[1], 0, 0,this);//dibuja el cuadro
 			 dibujaCuadro0(1);	
       dibujaCuadro(1);
  	   dibujaCuadro0(2);	
       dibujaCuadro(2);  
       Contornos();
  	   offGraphics=(Graphics2D)offImage.getGraphics();
			 offGraphics.setColor(Color.gray);
  	   offGraphics.fill3DRect(5, d.height-20,30,15,false);
       offGraphics.setColor(Color.lightGray);
			 // Timeline bar along the bottom edge. The frame number is written at the left.
			 offGraphics.fill3DRect(0		,d.height-22, d.width-1, 18,true);
 			 offGraphics.setColor(Color.blue);
  		 offGraphics.drawString(Integer.toString(edan.numCuadro), 5,d.height-8);
  		 // One 3-pixel mark per frame from 185 down to 1, at x = 32+frame*4. A mark is grey when
  		 // layers 0 to 3 are all empty and blue otherwise.
  		 for(int aleph=185;aleph>0;aleph--)	 
  		   {if((anim.Cuadro[aleph][0].size()==0)
  		      &&(anim.Cuadro[aleph][1].size()==0)
						&&(anim.Cuadro[aleph][2].size()==0)
						&&(anim.Cuadro[aleph][3].size()==0))
            offGraphics.setColor(Color.gray);
           else 
             offGraphics.setColor(Color.blue);
           offGraphics.fillRect(32+aleph*4, d.height-18,3,11);
 				 }
 			 offGraphics.setColor(Color.green);
  		 // The current frame is boxed in green and white at the same spacing. For example, frame
  		 // 10 gives a green box at x = 70.
  		 offGraphics.drawRect(30+edan.numCuadro*4, d.height-20,6,14);   ;
			 offGraphics.setColor(Color.white);
  		 offGraphics.drawRect(31+edan.numCuadro*4, d.height-18,4,11);   ;
  		 	offGraphics.setColor(Color.black);
  		 offGraphics.draw3DRect(		0,0,d.width-1, d.height-1,true);

				dibujaCursor(g);
			
       if(notoria!=null)
   	   				 {notoria.atenua(offGraphics);
                           }
       
       // The image is copied through a new graphics context of the canvas, not through the g
       // parameter.
       getGraphics().drawImage(offImage, 0, 0,this);
  	   offGraphics=(Graphics2D)offImage.getGraphics();
   			  
			}
    
  
 /**
  * Draws an 8-pixel-wide caret after the current text, measured with the figure's font, and as
  * high as one line. It assumes the target is a TextoEdit whenever the text tool is active.
  */
 public void dibujaCursor(Graphics g)
		{

	    if(edan.FiguraActiva==6&&edan.actividadActual==crear&&Objetivo!=null) 
	        {TextoEdit aux=(TextoEdit) Objetivo;
	  				FontMetrics aux2=g.getFontMetrics(aux.tx);
						int valx=aux2.stringWidth(aux.str_actual);
					  int altura=aux2.getHeight();
	  				offGraphics.setColor(edan.ColorActivo);
						offGraphics.draw3DRect(Objetivo.valx()+valx,Objetivo.valy()-altura,8,altura,true);
	       }
   
		}


	/**
	 * Writes the whole anim object graph with Java serialization. Any failure is only printed, and
	 * the file may be left incomplete.
	 */
	public void graba(String pname) 
		{	try
			 	{
       		FileOutputStream fileOut  = new FileOutputStream(pname);
       		ObjectOutputStream objOut = new ObjectOutputStream(fileOut);
       		objOut.writeObject(anim);
       		objOut.close();
	      }catch(Exception e) 
					{System.err.println ("Caught exception " + e.toString ()); }
  	 }


  /**
   * Replaces anim with the object read through lector and repaints. On failure the previous anim
   * stays and the error is printed.
   */
  public void leegraba(String pname) 
  { try
    {
        FileInputStream fileIn  = new FileInputStream(pname);
        ObjectInputStream objIn = lector(fileIn);
        anim = (Animacion) objIn.readObject();
           repaint();
			 	objIn.close();  
					
	   
		}catch(Exception e) 
			{System.err.println ("Caught exception " + e.toString ()); }
 	 }

  /**
   * Reader for a saved animation: each class named in the stream is checked by claseAdmitida
   * before it is resolved.
   */
  static ObjectInputStream lector(InputStream in) throws IOException
  { return new ObjectInputStream(in) {
            // Runs for each class descriptor in the stream before the class is loaded. A rejected
            // name aborts the read with InvalidClassException.
            protected Class resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                if (!claseAdmitida(desc.getName()))
                    throw new InvalidClassException(desc.getName(), "clase no admitida");
                return super.resolveClass(desc);
            }
        };
  }

  // clases propias de la aplicacion (paquete sin nombre) y de la plataforma java.* y javax.swing.*
  private static boolean claseAdmitida(String nombre)
  { int i = 0;
    while (i < nombre.length() && nombre.charAt(i) == '[') i++;
    // Leading '[' marks array dimensions. A primitive element type is accepted outright, and
    // otherwise the L prefix and ; suffix are stripped, so "[[Ljava.lang.String;" is checked as
    // "java.lang.String".
    if (i > 0)
    { if (i >= nombre.length() || nombre.charAt(i) != 'L') return true;
      nombre = nombre.substring(i + 1, nombre.length() - 1);
    }
    // Accepted names have no package (the application's own classes) or start with "java." or
    // "javax.swing.": every figure is a Frame, which is saved with Swing's focus traversal policy.
    return nombre.indexOf('.') < 0 || nombre.startsWith("java.") || nombre.startsWith("javax.swing.");
  }

}
