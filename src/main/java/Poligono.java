/*
 * Polygon figure on the inherited point arrays that takes the active colour, opacity and line
 * width from edan when it is created.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;

public class Poligono extends Polygon implements Figura{
  public Color pc=edan.ColorActivo;
  public float alfa=edan.alfa;
  public int grosorLinea=edan.grosorLinea;
    
  Poligono(){}
  
  public void dibuja(Graphics2D g){
    
    g.setColor(pc);

    Stroke lapizo=g.getStroke();
    g.setStroke(new BasicStroke(grosorLinea,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
   Composite compoActual =g.getComposite();
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alfa));
    // The shape is filled in pc at the stored opacity.
    g.fillPolygon(xpoints,ypoints,npoints);
    g.setComposite(compoActual);
    g.setStroke(lapizo);  
  }
  /**
   * Open polyline with no closing edge, used as the preview while points are added.
   */
  public void dibujaContorno(Graphics g){
    g.setColor(pc);
    g.drawPolyline(xpoints,ypoints,npoints);
  }
}
