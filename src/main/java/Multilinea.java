/*
 * A java.awt.Polygon used as an open polyline that takes the active colour, opacity and line width
 * from edan when it is constructed. dibuja paints it with a round stroke and alpha blending, then
 * restores the caller's stroke and composite. dibujaContorno draws the points in the figure's
 * colour only.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;

public class Multilinea extends Polygon implements Figura {
  public Color pc = edan.ColorActivo;
  
  public float alfa = edan.alfa;
  
  public int grosorLinea = edan.grosorLinea;
  
  Multilinea() {}
  
  public void dibuja(Graphics2D b) {
    b.setColor(this.pc);
    Stroke str = b.getStroke();
    b.setStroke(new BasicStroke(this.grosorLinea, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    Composite cptmp = b.getComposite();
    b.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.alfa));
    b.drawPolyline(this.xpoints, this.ypoints, this.npoints);
    b.setComposite(cptmp);
    b.setStroke(str);
  }
  
  public void dibujaContorno(Graphics b) {
    b.setColor(this.pc);
    b.drawPolyline(this.xpoints, this.ypoints, this.npoints);
  }
}
