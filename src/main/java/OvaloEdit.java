/*
 * Editable oval kept in a singly linked list through sig, with position, size, colours, opacity
 * and line width. dibujaReal paints it at the stored opacity, and DibujaContorno draws an XOR
 * selection outline with a centre handle and a right-edge handle. MouseDownSeleccion picks a drag
 * state from the current activity and the handle hit. MouseDrag routes each drag to the matching
 * move, scale or create preview, and MouseUp erases the last preview and returns to pasivo.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.io.Serializable;

public class OvaloEdit extends Frame implements Figuras,Serializable{
    int posx;
    int posy;
    int an;
    /**
     * aan and lla hold the size of the last preview outline, so the next drag can XOR-erase it.
     */
    int aan;
    int la;
    int lla;
    Color ColorFigura;
    Color ColorRelleno;
    float alfa;
    int Actual=pasivo;
    public Object socio;
    /**
     * Top-left corner of the last preview outline.
     */
    int xant;
    int yant;
    int grosorLinea=1;
    public Figuras sig=null;
    boolean delante_plantilla=false;
  
    OvaloEdit(int x1,int y1,int ancho,int largo,Color cf,Color cr,float falfa,int grosorLinea){
         posx=x1;
         posy=y1;
         an=ancho;
         la=largo;
         ColorFigura=cf; 
         ColorRelleno=cr;
         alfa=falfa;
         this.grosorLinea=grosorLinea;
        
    }
    public void RelativoPlantilla(boolean rp){
        delante_plantilla=rp;
    }
    public boolean delantePlantilla(){
        return delante_plantilla;
    }
    public void setSiguiente(Figuras f){
        sig=f;
    }
    public Figuras siguiente(){
        return sig;
    }
    public void dibujaReal(Graphics g){ 
        Graphics2D g2=(Graphics2D)g;
       
        Stroke lapizo=g2.getStroke();
    g2.setStroke(new BasicStroke(grosorLinea,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
    

         Composite compoActual =g2.getComposite();
      // Unlike Ovalo.dibuja, this uses the stored alfa, so 0.5 paints the oval half transparent.
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alfa));
    
      if(ColorRelleno!=null){
         g2.setColor(ColorRelleno);
         int cremarc=0;
         if(grosorLinea!=0) cremarc=grosorLinea/2;
         g2.fillOval(posx+cremarc,posy+cremarc,an-2*cremarc,la-2*cremarc);
      }
      if(ColorFigura!=null&& grosorLinea!=0){
        g2.setColor(ColorFigura);
        g2.drawOval(posx,posy,an,la);
      }
      g2.setComposite(compoActual);
      g2.setStroke(lapizo);
      
      
  }
   public void DibujaContorno(Graphics g){
   // Skipped while the activity is desagrupar. The outline sits one pixel outside the bounds, and
   // the 4-pixel squares mark the handles tested by enArea2 (right edge, mid height) and enArea1
   // (centre).
   if(edan.actividadActual!=desagrupar){    
    g.setXORMode(Color.white);
         g.setColor(Color.black);
    g.drawOval(posx-1,posy-1,an+2,la+2);
    g.fillRect(posx+an-1,posy+la/2-2,4,4);
    g.fillRect(posx+an/2-2,posy+la/2-2,4,4);
   }
    
    
  }
   /**
    * Faded look: a 4-pixel white outline under a blue dashed one with 5-pixel dashes and gaps.
    */
   public void atenua(Graphics g){
       Graphics2D g2=(Graphics2D)g;
        g.setColor(Color.white);     
        Stroke lapizo=g2.getStroke();
   g2.setStroke(new BasicStroke(4.0f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
     g2.drawOval(posx,posy,an,la);
    g.setColor(Color.blue); 
    float dash[]={5f,5f};
    g2.setStroke(new BasicStroke(4f,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER,5f , dash, 0));
    g2.drawOval(posx,posy,an,la);
    
    g2.setStroke(lapizo);
  }
  
      
public String ayuda="Soy un Ovalo";
 public void ayuda(int x,int y){
      
    Graphics2D gr=(Graphics2D)edanim.img.getGraphics();
  FontMetrics fm= gr.getFontMetrics(gr.getFont());
  int lam=fm.stringWidth(ayuda)+10;
  int alt=fm.getHeight()*2;
  gr.setPaint(new Color(1f,1f,0.8f,0.8f));
 // Keeps the box inside the image: it moves down if it would pass the top, and sideways if half
 // its width would cross an edge; e.g. text 90 wide gives lam 100, so an x below 50 becomes 50.
 if ((y-alt-10)<0)  y=alt+10;
 if ((x-lam/2)<0)  x=lam/2;
 if ((x+lam/2)>edanim.img.getWidth())  x=edanim.img.getWidth()-lam/2;
 
   gr.fill3DRect(x-lam/2,y-alt-10,lam,alt,true);
   gr.setColor(Color.black);
   gr.drawString(ayuda,x+4 -lam/2,y+20 -alt-10);
   gr.drawRect(x-2-lam/2,y-alt-2-10,lam+2,alt+2);
   gr.dispose();
 
}
  
  /**
   * Centre handle hit test, a 5 by 5 pixel square around the centre with inclusive bounds.
   */
  boolean enArea1(int tx,int ty){
     if(tx >= posx+an/2-2 && ty >= posy+la/2-2 && tx <=posx+an/2+2 && ty <=posy+la/2+2 ) return true;
   
     return false;
    }
  boolean enArea2(int tx,int ty){
     if(tx >= posx+an-1 && ty >= posy+la/2-2 && tx <=posx+an+3 && ty <=posy+la/2+2 ) return true;
   
     return false;
    }
  /**
   * Returns true only if a drag was in progress, after erasing the last preview with the current
   * an and la.
   */
  public boolean MouseUp(int x, int y,Graphics g){
    boolean arrastraba=false;
       
    switch(Actual){
     case moviendo1:
     case moviendo2: Actual=pasivo;arrastraba=true;ContornoFin(x,y,g);break;
     case escalando1:
     case escalando2: Actual=pasivo;arrastraba=true;ContornoFin(x,y,g);break;
     case creando: Actual=pasivo;arrastraba=true;ContornoFin(x,y,g);break;
     }
     return arrastraba;
  }
  public void MouseDrag(int x,int y,Graphics g){
       if(edan.actividadActual==mover || edan.actividadActual==escalar  || edan.actividadActual==crear){
       switch(Actual){
       case moviendo1: ContornoMueve1(x,y,g);
                break;
       case moviendo2: ContornoMueve2(x,y,g);
                break; 
       case escalando1: ContornoEscala1(x,y,g);
                break;
       case escalando2: ContornoEscala2(x,y,g);
                break; 
       case creando: Crear(x,y,g);
                break;
       }
     }
  }
   
  public boolean MouseDownSeleccion(int x,int y){
     switch(edan.actividadActual){
            // Under mover and escalar, the centre handle gives state 1 and the right handle gives
            // state 2, with the centre checked first.
            case mover: if(enArea1(x,y)){ Actual=moviendo1; 
                                      return true; }  
                    else if(enArea2(x,y)){ Actual=moviendo2; 
                                      return true; }
                    break;
              case escalar: if(enArea1(x,y)){ Actual=escalando1; 
                                      return true; }  
                    else if(enArea2(x,y)){ Actual=escalando2; 
                                      return true; }
                    break; 
              // Under crear, only the right handle starts creating. A miss falls through to the
              // plain hit test below, so a centre hit still returns true without changing Actual.
              case crear: if(enArea2(x,y)){ Actual=creando; 
                                      return true; }
              case borrarfig:
              case profundidad:
              case copiar:
              case actualizar:    
                    if(enArea1(x,y)) return true;
                    else if(enArea2(x,y)) return true; 
                    break;
       }
       return false;
    }
   public boolean keyDown(int keyCode,Graphics g){
     return true;
    }
              
  void Crear(int x,int y,Graphics g){
    Graphics2D g2=(Graphics2D)g;      
    g.setColor(ColorFigura);
    Stroke lapizo=g2.getStroke();
   g2.setStroke(new BasicStroke(grosorLinea,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
            
    // The size follows the pointer from the fixed top-left corner, so x-an equals posx; e.g. posx
    // 10 and pointer 60 give an 50 and an outline starting at 10.
    an=x-posx;
    la=y-posy;
    g.setXORMode(Color.white);
    g.drawOval(xant,yant,aan,lla);
    g.drawOval(x-an,y-la,an,la);
    xant=x-an;
    yant=y-la;
    aan=an;
    lla=la; 
     g2.setStroke(lapizo);
      
  }
  void ContornoMueve1(int x,int y,Graphics g){
    
    // The centre handle follows the pointer, so the top-left corner is the pointer minus half the
    // size; e.g. pointer 100 with an 40 puts posx at 80.
    posx=x-an/2;
    posy=y-la/2;
    g.setXORMode(Color.white);
    g.setColor(Color.black);
    g.drawOval(xant,yant,an,la);
    g.drawOval(x-an/2,y-la/2,an,la);
    xant=x-an/2;
    yant=y-la/2;
  }
  void ContornoMueve2(int x,int y,Graphics g){
    // The right-edge handle follows the pointer, so posx is the pointer minus the full width.
    posx=x-an;
    posy=y-la/2;
    g.setXORMode(Color.white);
    g.setColor(Color.black);
    g.drawOval(xant,yant,an,la);
    g.drawOval(x-an,y-la/2,an,la);
    xant=x-an;
    yant=y-la/2;
  }
  void ContornoFin(int x,int y,Graphics g){
         
         g.setXORMode(Color.white);
         g.setColor(Color.black);
         g.drawOval(xant,yant,an,la);
     
  }
  void ContornoEscala1(int x,int y,Graphics g){
    // Size becomes twice the pointer's distance from posx and posy, which stay fixed; e.g. posx 20
    // and pointer 70 give an 100.
    an=2*(x-posx);
    la=2*(y-posy);
    g.setXORMode(Color.white);
    g.setColor(Color.black);
    g.drawOval(xant,yant,aan,lla);
    g.drawOval(xant,yant,an,la);
    aan=an;
    lla=la;
     
      
  }
  void ContornoEscala2(int x,int y,Graphics g){
     // delta is how far the pointer lies past the right edge. The oval grows by delta on every
     // side, so the right edge lands on the pointer; e.g. posx 10, an 40 and pointer 55 give delta
     // 5, posx 5 and an 50.
     int delta=x-posx-an;
     posy=posy-delta;
     posx=posx-delta;
     an=an+2*delta;
     la=la+2*delta;
    g.setXORMode(Color.white);
    g.setColor(Color.black);
    g.drawOval(xant,yant,aan,lla);
    g.drawOval(x-an,posy,an,la);
    xant=x-an;
    yant=posy;
    aan=an;
    lla=la;
  }
 public void ContornoEscalaFin(int x,int y,Graphics g){
  
         
         g.setXORMode(Color.white);
         g.setColor(Color.black);
         g.drawOval(xant,yant,an,la);
  }  
  /**
   * Copies carry only geometry, colours, opacity and line width; the link, drag state, template
   * flag and help text take their defaults.
   */
  public Object clone(){
    return new OvaloEdit(posx,posy,an,la,ColorFigura,ColorRelleno,alfa,grosorLinea);
   }
    public Figuras copiaFig(){
    return new OvaloEdit(posx,posy,an,la,ColorFigura,ColorRelleno,alfa,grosorLinea);
   } 
  public void actualiza(){
  ColorFigura=edan.ColorActivo;
  ColorRelleno=edan.ColorRelleno;
  grosorLinea=edan.grosorLinea;
  
  alfa=edan.alfa;
  }
  /**
   * True when the top-left and bottom-right corners both lie inside r.
   */
  public boolean esContenido(Rectangle r){
    if(r.contains(posx,posy) && r.contains(posx+an,posy+la))
                return true;
         return false;
    }
    public void cambiaPosicion(int dx,int dy){
    posx+=dx;
    posy+=dy;
   }
  public int valx(){   
         return posx;
    }
    public int valy(){   
         return posy;
    }
    public int delx(){   
         return an;
    }
     public int dely(){   
         return la;
    }
    public Rectangle contenedor(){
      return new Rectangle(posx,posy,an,la);
    }
    /**
     * Trivial unless both width and height are positive.
     */
    public boolean esTrivial(){
    if(posx<posx+an&&posy<posy+la) 
        return false;
    else 
        return true;
    }
    public boolean enArea(int tx,int ty){
   Rectangle r=new Rectangle(posx,posy,an,la);
    if(r.contains(tx,ty)) return true;
    else return false;
   }  
   public String dameAyuda(){
    return ayuda;
  }
  public void tomaAyuda(String ayu){
    ayuda=ayu;
  }
    
       
}
