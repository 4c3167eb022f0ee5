/*
 * Lets the user drag out a filled oval. A press fixes the top-left corner, each drag grows the
 * size and redraws an XOR outline preview on the image's graphics, and a release adds a fill-only
 * OvaloEdit to the animation.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class OvaloCrea implements MouseListener, MouseMotionListener{
  Ovalo r,ra;
  int xa,ya;
  /**
   * Fetched once at construction, so edanim.img must already exist; XOR with white means drawing
   * the same outline twice erases it.
   */
  Graphics2D g=(Graphics2D)edanim.img.getGraphics();
  
  
  OvaloCrea(){
      
     g.setXORMode(Color.white);
  }
  
  public void mousePressed(MouseEvent mme){
    int x=mme.getX();
    int y=mme.getY();
     r=new Ovalo(x,y,0,0,null,edan.ColorActivo,0,edan.alfa);
     ra=new Ovalo(x,y,0,0,null,edan.ColorActivo,0,edan.alfa);
    r.x=x;r.y=y;r.width=0;r.height=0;
    ra.x=x;ra.y=y;ra.width=0;ra.height=0;
    
    xa=x;ya=y;
    
    
  }
  public void mouseReleased(MouseEvent mme){
     int x=mme.getX();
     int y=mme.getY();
     // Only a release to the right of and below the start point creates a figure.
     if(x>r.x && y>r.y) edanim.img.anim.insertarFigura( new OvaloEdit(r.x,r.y,r.width,r.height,null,edan.ColorActivo,edan.alfa,0));
     edanim.img.repaint();
  }
  public void mouseClicked(MouseEvent mme){}
  public void mouseEntered(MouseEvent mme){}
  public void mouseExited(MouseEvent mme){}
  public void mouseDragged(MouseEvent mme){
      
      
      int x=mme.getX();
      int y=mme.getY();
      ra.dibujaContorno(g);
      r.width+=(x-xa);
      r.height+=(y-ya);
      r.dibujaContorno(g);
      xa=x;ya=y;
      ra.width=r.width+(x-xa);
      ra.height=r.height+(y-ya);
      
      
  }
  public void mouseMoved(MouseEvent mme){}
      
}
