/*
 * Draws a free-form polygon. Each left press adds a vertex, dragging adds a point at every move,
 * and moving shows a rubber line from the last vertex. A middle press adds a last point and, with
 * two or more points, inserts a PoligonoEdit; a right press discards the polygon.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class PoligonoCrea implements MouseListener, MouseMotionListener{
  Poligono p;
  int xa,ya,xu,yu;
  Graphics2D g=(Graphics2D)edanim.img.getGraphics();
  PoligonoCrea(){}
  
  public void mousePressed(MouseEvent mme){
    int x=mme.getX();
    int y=mme.getY();

    // The masks are tested in the order left, middle, right, and only the first match acts.
    int select=mme.getModifiers();
    if((select & InputEvent.BUTTON1_MASK)==InputEvent.BUTTON1_MASK){
       if(p==null) p=new Poligono();
       p.addPoint(x,y);
       xa=x;xu=x;
       ya=y;yu=y;
        
       
     }
     else if((select & InputEvent.BUTTON2_MASK)==InputEvent.BUTTON2_MASK){ 
            if(p!=null)   {p.addPoint(x,y);
                          // npoints counts the point just added, so one earlier left press is
                          // enough.
                          if(p.npoints>1){
                          
                          
                          PoligonoEdit pe=new PoligonoEdit(x,y,null,edan.ColorActivo,edan.alfa,edan.relPlant,edan.grosorLinea);
                          pe.p=new Polygon(p.xpoints,p.ypoints,p.npoints);
                          edanim.img.anim.insertarFigura(pe);
                              
                              
                              }
            }
            p=null;edanim.img.repaint();
   }
   else if((select & InputEvent.BUTTON3_MASK)==InputEvent.BUTTON3_MASK){ 
            p=null;edanim.img.repaint();
   }
      
  }
  
  
  public void mouseReleased(MouseEvent mme){
       
  }
  public void mouseClicked(MouseEvent mme){}
  public void mouseEntered(MouseEvent mme){}
  public void mouseExited(MouseEvent mme){}
  public void mouseDragged(MouseEvent mme){
     int x=mme.getX();
     int y=mme.getY();
          
      if(p!=null){
          p.addPoint(x,y);  
          xa=x;xu=x;
          ya=y;yu=y;
          g=(Graphics2D)edanim.img.getGraphics();
          p.dibujaContorno(edanim.img.getGraphics());
      }
  }
  public void mouseMoved(MouseEvent mme){
     int x=mme.getX();
     int y=mme.getY();
      
      if(p!=null){
          g=(Graphics2D)edanim.img.getGraphics();
          p.dibujaContorno(edanim.img.getGraphics());
          // In XOR mode, the first line erases the rubber line to the previous pointer position
          // and the second draws it to the current one, both from the last vertex xu,yu.
          g.setColor(edan.ColorActivo);
          g.setXORMode(Color.white);
          g.drawLine(xu,yu,xa,ya);
          g.drawLine(xu,yu,x,y);
          xa=x;ya=y;
          
      }
  }
 
  
}
