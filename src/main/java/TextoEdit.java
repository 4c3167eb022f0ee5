import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.Serializable;

/**
*Esta clase es la encargada de dibujar Objetos Texto.
*
*@see Controles
*/
public class TextoEdit extends Frame  implements Figuras,Serializable
{

  /**
  *La coordenada x del punto en el que se coloca el texto.
  */
    public int posx;
  /**
  *La coordenada y del punto en el que se coloca el texto.
  */
   public int posy;
    /***
    *Ancho del Texto.
    */
    int an;
    /**
    * Alto del Texto.
    */
    int la;
    /**
    *Alto anterior
    */
    int lla;
    /**
    *Ancho Anterior
    */
    int aan;
    /**
    *Tamaño de la fuente.
    */
    int tam_font=14;
    /**
    *Fuente del Texto.
    */
    Font tx;
    /**
    *Color de Texto
    */
    Color ColorTexto;
     /**
     *Estado de la interacción en curso con el texto (mover, escalar, escribir).
     */
    int Actual=pasivo;
    /** variable String que almacena</br>
    *la cadena para llenar tipo de dato <i>Texto</i>
    */
    public String str_actual="";
     /**
     *Variable usada para escribir el texto
     */
    public String cursor="^";
    /**
    * Posición x anterior
    */
    int xant;
    /**
    *Posición y anterior
    */
    int yant;
    /**
    * indica si ya se ha dibujado un contorno previo
    */
    boolean positivo=false;

    /**
     * Link to the next figure, read through siguiente() and set through setSiguiente(); copies
     * start with null.
     */
    public Figuras sig=null;

    boolean delante_plantilla=true;
    /** socio es un objeto asociado al Texto */
    public Object socio;


    /**
     * The color argument becomes the text color and the font is kept as given. tam_font is stored
     * separately and only drives later size changes.
     */
    TextoEdit(int posx,int posy,int an,int la,Color colorfondo,String texto,int tam_font,Font f) {
     this.tam_font=tam_font;
     tx=f;
     this.posx=posx;
     this.posy=posy;
     ColorTexto=colorfondo;
     this.an=an;
     this.la=la;
     str_actual=texto;
    }

    public  void RelativoPlantilla(boolean p) {
       } // no hace nada

    public boolean delantePlantilla() {return delante_plantilla;}

    /**
     * A key changes the text only while writing (Actual 31). Backspace removes the last character and
     * does nothing on an empty string; any other code is appended as a char. The whole string is
     * redrawn at the baseline without clearing, and the result is always true.
     */
    public boolean keyDown(int k,Graphics g) {
      String stcarac=String.valueOf((char)k);

    	 if (Actual==31) {
          g.setColor(ColorTexto);
          g.setFont(tx);
          if (k!=KeyEvent.VK_BACK_SPACE) str_actual+=stcarac;
    	   else { // borrando
            if (str_actual.length()>0) str_actual=str_actual.substring(0,str_actual.length()-1);
           }
          g.drawString(str_actual,posx,posy);
          } else return true;
     return true;
    }


     public void setSiguiente(Figuras f) {sig=f;}

     public Figuras siguiente() {return sig;}

     public void dibujaReal(Graphics g) {
     g.setColor(ColorTexto);
     g.setFont(tx);
     if (str_actual.length()!=0) g.drawString(str_actual,posx,posy);
    }

    /**
     * Under XOR mode a second identical call erases the marks. One 4x4 square marks the top of the
     * text, one font height above the baseline, and the other marks the baseline point. Nothing is
     * drawn while actividadActual is 500.
     */
    public void DibujaContorno(Graphics g) {
     FontMetrics fm=getFontMetrics(tx);
     if(edan.actividadActual!=desagrupar) {
       g.setXORMode(Color.white);
       g.setColor(Color.black);
       g.fillRect(posx-2,posy-fm.getHeight(),4,4);
       g.fillRect(posx-2,posy-2,4,4);
        }
    }

    public void atenua(Graphics g) {
       }

    public String ayuda="Soy un Texto";

    /**
     * Draws the help box straight on the canvas image. The box is twice the font height tall and
     * 10 pixels wider than the text, centered on x and above y.
     */
    public void ayuda(int x,int y) {
    Graphics2D g=(Graphics2D)edanim.img.getGraphics();

    FontMetrics fm=g.getFontMetrics(g.getFont());
    int ar=fm.stringWidth(ayuda)+10;
    int al=fm.getHeight();
     al*=2;

   g.setPaint(new Color(1.f,1.f,0.8f,0.8f));
   // Clamps keep the box inside the image. With al 30 and y 20, y becomes 40 and the box top lands
   // at 0; with ar 100 and x 30, x becomes 50 and the box starts at 0.
   if (y-al-10<0) y=al+10;
   if (x-ar/2<0) x=ar/2;
   if (x+ar/2>edanim.img.getWidth()) x=edanim.img.getWidth()-ar/2;

   g.fill3DRect(x-ar/2,y-al-10,ar,al,true);
   g.setColor(Color.black);
    g.drawString(ayuda,x+4-ar/2,y+20-al-10);
   g.drawRect(x-2-ar/2,y-al-2-10,ar+2,al+2);
   g.dispose();
    }

    /**
     * Baseline handle: a 5x5 pixel square centered on (posx, posy), edges included.
     */
    boolean enArea2(int x,int y) {
    if (x>=posx-2&&y>=posy-2&&x<=posx+2&&y<=posy+2) return true;
    else return false;
    }


    /**
     * Second handle: 5 pixels wide around posx+an and 5 pixels tall from the top of the text. It
     * uses the stored width an, not the measured string width.
     */
    boolean enArea1(int x,int y) {
     FontMetrics fm=getFontMetrics(tx);
     if (x>=posx+an-2&&y>=posy-fm.getHeight()&&x<=posx+an+2&&
                   y<=posy-fm.getHeight()+4) return true;
    else return false;
    }

     //  Controles sobre el Texto;

    void ContornoMueve1(int x,int y,Graphics g) {
     // The pointer sets the top of the text, so the baseline goes one font height lower. Under XOR
     // the old preview at xant, yant is erased first and then the new one is drawn. xant and yant
     // must hold exactly the last drawn spot so the next erase matches.
     FontMetrics fm=getFontMetrics(tx);
     posx=x;
     posy=y+fm.getHeight();
     g.setFont(tx);
     g.setXORMode(Color.white);
     g.setColor(Color.black);
     g.drawString(str_actual,xant,yant);
     g.drawString(str_actual,x,y+fm.getHeight());
     xant=x;yant=y+fm.getHeight();

    }

    /**
     * Drags by the other handle: the pointer keeps the offset (an, la) from the baseline point.
     */
    void ContornoMueve2(int x,int y,Graphics g) {
      posx=x-an;
      posy=y-la;
      g.setFont(tx);
      g.setXORMode(Color.white);
      g.setColor(Color.black);
      g.drawString(str_actual,xant,yant);
     g.drawString(str_actual,x-an,y-la);
      xant=x-an;yant=y-la;
   }


    /**
     * Erases only the last XOR preview; the final text is drawn by dibujaReal.
     */
    void ContornoFin(int x,int y,Graphics g) {
    g.setFont(tx);
    g.setXORMode(Color.white);
    g.setColor(Color.black);
        g.drawString(str_actual,xant,yant);
    }
   /**
    * The tens digit of Actual is the activity and the units digit the handle hit (1 for enArea1, 2
    * for enArea2). States 11 and 12 end a move. States 21 and 22 change the font size once per
    * release, only under activity 2. State 31 stays set so typing keeps going.
    */
   public boolean MouseUp(int x,int y,Graphics g) {
    switch(Actual) {

     case moviendo1: Actual=pasivo;ContornoFin(x,y,g);return true;

     case moviendo2:
       ContornoFin(x,y,g);Actual=pasivo;return true;

     default : return false;
    case escalando1:
      if (edan.actividadActual==escalar) {
           ContornoEscala1(x,y,g);} Actual=pasivo;return true;
     case escalando2:
      if (edan.actividadActual==escalar) {
    	ContornoEscala2(x,y,g);} Actual=pasivo;return true;
     case creando: return true;

    }
   }

    /**
     * Move previews happen only under activity 1.
     */
    public  void MouseDrag(int x,int y,Graphics g) { // después del click

    if (edan.actividadActual==mover) {
      switch(Actual) {
   	 				   case moviendo1: ContornoMueve1(x,y,g);break;
   	 				   case moviendo2: ContornoMueve2(x,y,g);break;
                   }
   			   }
   }


    public boolean MouseDownSeleccion(int x,int y) {
    switch(edan.actividadActual) {
         case mover:  if (enArea1(x,y)) {
           Actual=moviendo1;return true;
     	      } else if (enArea2(x,y)) {
     	       Actual=moviendo2;
               return true;
           }break;
         case escalar:  if (enArea1(x,y)) {
           Actual=escalando1;return true;
     	      } else if (enArea2(x,y)) {
    	       Actual=escalando2;
               return true;
           }break;
         // Clicking the baseline handle in writing mode clears the text before typing starts.
         case crear: if (enArea2(x,y)) {str_actual="";
                                    Actual=creando;
                                    return true;
                 }
        case borrarfig: case profundidad: case copiar: case actualizar: if (enArea1(x,y)) {
                          return true;
                     } else if (enArea2(x,y)) {
 	                   return true;
         }break;

     }
      return false;
   }

    /**
     * Rubber-band rectangle from the anchor (posx, posy) to the pointer, which also sets an and la
     * from the drag. positivo tells whether a previous rectangle exists to erase, so the first
     * call only draws.
     */
    void Crear(int x,int y,Graphics g) {
      an=x-posx;
      la=y-posy;
      if (positivo) {
      g.setXORMode(Color.black);
      g.setColor(Color.white);
   g.drawRect(xant,yant,aan,lla);
   }
     g.setXORMode(Color.white);
     g.setColor(Color.black);
    g.drawRect(x-an,y-la,an,la);
    positivo=true;
    xant=x-an;yant=y-la;aan=an;lla=la;
     }

     // Reescalar Texto

   void ContornoEscala1(int x,int y,Graphics g) {
   // Each release on the grow handle adds 2 points and rebuilds the font from the new size.
   tam_font+=2;
   tx=tx.deriveFont((float)tam_font);
    }


   void ContornoEscala2(int x,int y,Graphics g) {

    // Each release on the shrink handle takes away 2 points, down to 2.
    if (tam_font>2) tam_font-=2;
   tx=tx.deriveFont((float)tam_font);
      }

    public void ContornoEscalaFin(int x,int y,Graphics g) {
     }


    /**
     * The copy shares the same immutable Font. It starts with sig null, Actual 0, no socio and the
     * default help text.
     */
    public Object clone() {
       return 	new TextoEdit(posx,posy,an,la,ColorTexto,str_actual,tam_font,tx);
    }
      public Figuras copiaFig() {
     return new TextoEdit(posx,posy,an,la,ColorTexto,str_actual,tam_font,tx);
    }

    public void actualiza() {
        ColorTexto=edan.ColorActivo;
     }
/*El método esContenido es el que se encarga de informar si un texto está o no dentro del rectángulo de selección.*/

    public boolean esContenido(Rectangle r) {
     // Contained only when both corners lie inside r: the top-left of the text box, one font
     // height above the baseline, and the baseline end of the measured string. An empty string has
     // width 0, so only posx matters horizontally.
     FontMetrics fm=edan.img.g.getFontMetrics(tx);
     int ancho=fm.stringWidth(str_actual);
     int altura=fm.getHeight();
     if(r.contains(posx,posy-altura)&r.contains(posx+ancho,posy)) return true;
     else return false;
    }


    /**
     * Shifts by the given offsets; the arguments are not absolute coordinates.
     */
    public void cambiaPosicion(int pos_x,int pos_y) {
     posx+=pos_x;posy+=pos_y;
    }

    public int valx() {return posx;}
    public int valy() {return posy;}

	public int delx() {return an;}
	 public int dely() {return la;}

    /**
     * Box from one font height above the baseline down to the baseline, as wide as the current
     * string.
     */
    public Rectangle  contenedor() {
    FontMetrics fm=edan.img.g.getFontMetrics(tx);
    int ancho=fm.stringWidth(str_actual);
    int altura=fm.getHeight();
    return new Rectangle(posx,posy-altura,ancho,altura);
    }
public boolean esTrivial() {
 if (str_actual.length()>0) return false; else return false;
}
public boolean enArea(int x,int y) {
 return false;
}
/**
 *Devuelve el texto de ayuda.
 */
public String dameAyuda() {return ayuda;}

/**
 *Asigna el texto de ayuda.
 */
public void tomaAyuda(String ayuda) {this.ayuda=ayuda;}
}
