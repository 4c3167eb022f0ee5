/*
 * Mouse listener that builds a polyline point by point on the image held by edanim.img. A button-1
 * press starts or extends the line, and dragging adds every pointer position. Moving the mouse
 * draws an XOR rubber-band segment from the last fixed point. A button-2 press adds a final point
 * and, if there are at least two points, inserts a MultilineaEdit into edanim.img.anim. Button 3
 * discards the line.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MultilineaCrea implements MouseListener, MouseMotionListener {
  Multilinea p;
  
  /**
   * xa and ya are the pointer position of the last rubber-band segment; xu and yu are the last
   * point added to the line.
   */
  int xa;
  
  int ya;
  
  int xu;
  
  int yu;
  
  /**
   * Drawing context for the rubber band; it is fetched again before each redraw.
   */
  Graphics2D g = (Graphics2D)edanim.img.getGraphics();
  
  MultilineaCrea() {}
  
  public void mousePressed(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();
    int click = e.getModifiers();
    // The masks are tested in order, so a press with several buttons down is handled by the first
    // one that matches.
    if ((click & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
      if (this.p == null)
        this.p = new Multilinea(); 
      this.p.addPoint(x, y);
      this.xa = x;
      this.xu = x;
      this.ya = y;
      this.yu = y;
    } else if ((click & InputEvent.BUTTON2_MASK) == InputEvent.BUTTON2_MASK) {
      if (this.p != null) {
        this.p.addPoint(x, y);
        if (this.p.npoints > 1) {
          // The new figure gets its own Polygon built from the collected points; the working line
          // is cleared afterwards in every case.
          MultilineaEdit pe = new MultilineaEdit(x, y, null, edan.ColorActivo, edan.alfa, edan.relPlant, edan.grosorLinea);
          pe.p = new Polygon(this.p.xpoints, this.p.ypoints, this.p.npoints);
          edanim.img.anim.insertarFigura(pe);
        } 
      } 
      this.p = null;
      edanim.img.repaint();
    } else if ((click & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
      this.p = null;
      edanim.img.repaint();
    } 
  }
  
  public void mouseReleased(MouseEvent e) {}
  
  public void mouseClicked(MouseEvent e) {}
  
  public void mouseEntered(MouseEvent e) {}
  
  public void mouseExited(MouseEvent e) {}
  
  public void mouseDragged(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();
    // Each drag event becomes a vertex, and the rubber band is reset to start and end at the new
    // point.
    if (this.p != null) {
      this.p.addPoint(x, y);
      this.xa = x;
      this.xu = x;
      this.ya = y;
      this.yu = y;
      this.g = (Graphics2D)edanim.img.getGraphics();
      this.p.dibuja((Graphics2D)edanim.img.getGraphics());
    } 
  }
  
  public void mouseMoved(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();
    if (this.p != null) {
      this.g = (Graphics2D)edanim.img.getGraphics();
      this.p.dibuja((Graphics2D)edanim.img.getGraphics());
      this.g.setColor(edan.ColorActivo);
      Stroke str = this.g.getStroke();
      this.g.setStroke(new BasicStroke(edan.grosorLinea, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
      Composite cptmp = this.g.getComposite();
      this.g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, edan.alfa));
      this.g.setXORMode(Color.white);
      // In XOR mode the first line erases the previous rubber band and the second draws the new
      // one to the pointer.
      this.g.drawLine(this.xu, this.yu, this.xa, this.ya);
      this.g.drawLine(this.xu, this.yu, x, y);
      this.g.setComposite(cptmp);
      this.g.setStroke(str);
      this.xa = x;
      this.ya = y;
    } 
  }
}
