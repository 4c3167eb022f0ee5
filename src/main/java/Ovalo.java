/*
 * An oval held in its inherited Rectangle bounds, with outline colour, fill colour, opacity and
 * line width. dibuja paints the fill, then the outline, on a Graphics2D and restores the caller's
 * stroke and composite; dibujaContorno draws only the outline, for drag previews.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

public class Ovalo extends Rectangle implements Figura{
  public Color pc;
  public Color fc;
  public float alfa;
  public int grosorLinea;
    
  Ovalo(int x, int y, int an, int la, Color pc, Color fc, int grosorLinea,float falfa){
    this.x=x;
    this.y=y;
    this.width=an;
    this.height=la;
    this.pc=pc;
    this.fc=fc;
    this.grosorLinea=grosorLinea;
    this.alfa=falfa;
    System.out.println(""+this.pc+"  "+this.fc+"   "+grosorLinea);
  }
  
  public void dibuja(Graphics2D g){
      
    
    Stroke lapizo=g.getStroke();
    g.setStroke(new BasicStroke(grosorLinea,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
   Composite compoActual =g.getComposite();
      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
      int cremarc=0;
      // The fill is inset by half the line width because the outline is centred on the bounds;
      // e.g. width 100 with grosorLinea 6 gives an inset of 3 and a fill 94 wide.
      if(grosorLinea!=0) cremarc=grosorLinea/2;
      if(fc!=null) {
         g.setColor(fc);
         g.fillOval(x+cremarc,y+cremarc,width-2*cremarc,height-2*cremarc);
      }
      if(pc!=null&& grosorLinea!=0){
        g.setColor(pc);
        g.drawOval(x,y,width,height);
      }
 
      g.setComposite(compoActual);
      g.setStroke(lapizo);
  }
  public void dibujaContorno(Graphics g){
    g.setColor(pc);
    g.drawOval(x,y,width,height);
  }
}
