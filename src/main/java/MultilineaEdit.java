/*
 * Editable polyline figure that stores its points in a Polygon with its own colour, opacity and
 * line width. Its handles are the first and last points. MouseDownSeleccion tests them and,
 * through enArea1 and enArea2, records the pointer in xant and yant. MouseDrag then translates the
 * whole polygon by the pointer's movement, or, while creating, appends points. Scaling methods do
 * nothing. clone and copiaFig rebuild the figure through the constructor, which copies the points
 * into a new Polygon.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.io.Serializable;

public class MultilineaEdit extends Frame implements Figuras, Serializable {
  /**
   * posx and posy are set only by the constructor; moving the polygon does not update them.
   */
  int posx;
  
  int posy;
  
  int an;
  
  int aan;
  
  int la;
  
  int lla;
  
  Color ColorFigura;
  
  float alfa;
  
  int Actual = pasivo;
  
  public Object socio;
  
  /**
   * Last pointer position; the movement between drag events is measured from it.
   */
  int xant;
  
  int yant;
  
  boolean positivo = false;
  
  int grosorlinea = 1;
  
  public Figuras sig = null;
  
  boolean delante_plantilla = false;
  
  public Polygon p;
  
  /**
   * When ply is given, its points are copied and the method returns, leaving xant and yant unset.
   * Otherwise the line starts as a single point at x, y.
   */
  MultilineaEdit(int x, int y, Polygon ply, Color c, float alfa1, boolean rel, int grosor1) {
    this.posx = x;
    this.posy = y;
    this.ColorFigura = c;
    this.alfa = alfa1;
    this.grosorlinea = grosor1;
    this.delante_plantilla = rel;
    this.p = new Polygon();
    if (ply != null) {
      for (int i = 0; i < ply.npoints; i++)
        this.p.addPoint(ply.xpoints[i], ply.ypoints[i]); 
      return;
    } 
    this.xant = x;
    this.yant = y;
    this.p.addPoint(x, y);
  }
  
  public void RelativoPlantilla(boolean boo) {
    this.delante_plantilla = boo;
  }
  
  public boolean delantePlantilla() {
    return this.delante_plantilla;
  }
  
  public void setSiguiente(Figuras s) {
    this.sig = s;
  }
  
  public Figuras siguiente() {
    return this.sig;
  }
  
  public void dibujaReal(Graphics b) {
    Graphics2D b2 = (Graphics2D)b;
    b2.setColor(this.ColorFigura);
    Stroke str = b2.getStroke();
    b2.setStroke(new BasicStroke(this.grosorlinea, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    Composite cptmp = b2.getComposite();
    b2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.alfa));
    // Saves and restores the caller's stroke and composite around the drawing.
    b2.drawPolyline(this.p.xpoints, this.p.ypoints, this.p.npoints);
    b2.setComposite(cptmp);
    b2.setStroke(str);
  }
  
  public void DibujaContorno(Graphics b) {
    // No outline is drawn while the ungroup tool is active.
    if (edan.actividadActual != desagrupar) {
      b.setXORMode(Color.white);
      b.setColor(Color.black);
      b.fillRect(this.p.xpoints[0] - 2, this.p.ypoints[0] - 2, 4, 4);
      b.drawPolyline(this.p.xpoints, this.p.ypoints, this.p.npoints);
      b.fillRect(this.p.xpoints[this.p.npoints - 1] - 2, this.p.ypoints[this.p.npoints - 1] - 2, 4, 4);
    } 
  }
  
  public void atenua(Graphics b2) {
    Graphics2D c = (Graphics2D)b2;
    c.setColor(Color.white);
    Stroke str = c.getStroke();
    c.setStroke(new BasicStroke(4.0F, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));
    c.drawPolyline(this.p.xpoints, this.p.ypoints, this.p.npoints);
    c.setColor(Color.blue);
    // A solid white 4-pixel line sits under a blue dashed line (5 on, 5 off), which gives a
    // highlighted look.
    c.setStroke(new BasicStroke(4.0F, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 5.0F, new float[] { 5.0F, 5.0F }, 0.0F));
    c.drawPolyline(this.p.xpoints, this.p.ypoints, this.p.npoints);
    c.setStroke(str);
  }
  
  public String ayuda = "Soy una multilinea";
  
  /**
   * Draws a help box above the given point. The box is the text width plus 10 wide and two font
   * lines high, and the anchor is clamped so the box stays on the image. For example, with
   * ancho=80 and x=20, x becomes 40 and the box starts at 0.
   */
  public void ayuda(int x, int y) {
    Graphics2D b = (Graphics2D)edanim.img.getGraphics();
    FontMetrics fm = b.getFontMetrics(b.getFont());
    int ancho = fm.stringWidth(this.ayuda) + 10;
    int alto = fm.getHeight() * 2;
    b.setPaint(new Color(1.0F, 1.0F, 0.8F, 0.8F));
    if (y - alto - 10 < 0)
      y = alto + 10; 
    if (x - ancho / 2 < 0)
      x = ancho / 2; 
    if (x + ancho / 2 > edanim.img.getWidth())
      x = edanim.img.getWidth() - ancho / 2; 
    b.fill3DRect(x - ancho / 2, y - alto - 10, ancho, alto, true);
    b.setColor(Color.black);
    b.drawString(this.ayuda, x + 4 - ancho / 2, y + 20 - alto - 10);
    b.drawRect(x - 2 - ancho / 2, y - alto - 2 - 10, ancho + 2, alto + 2);
    // The Graphics was obtained here, so it is disposed here.
    b.dispose();
  }
  
  /**
   * Recording the pointer is a side effect that later sets the anchor for a move drag.
   */
  boolean enArea1(int x, int y) {
    this.xant = x;
    this.yant = y;
    if (x >= this.p.xpoints[0] - 2 && y >= this.p.ypoints[0] - 2 && x <= this.p.xpoints[0] + 2 && y <= this.p.ypoints[0] + 2)
      return true; 
    return false;
  }
  
  /**
   * Tests the 5x5 box around the last point.
   */
  boolean enArea2(int x, int y) {
    this.xant = x;
    this.yant = y;
    if (x >= this.p.xpoints[this.p.npoints - 1] - 2 && y >= this.p.ypoints[this.p.npoints - 1] - 2 && x <= this.p.xpoints[this.p.npoints - 1] + 2 && y <= this.p.ypoints[this.p.npoints - 1] + 2)
      return true; 
    return false;
  }
  
  void ContornoMueve1(int x, int y, Graphics b) {
    b.setXORMode(Color.white);
    b.setColor(Color.black);
    b.drawPolyline(this.p.xpoints, this.p.ypoints, this.p.npoints);
    // The old line is drawn again in XOR mode to erase it, then shifted by the pointer's movement
    // and redrawn. For example, with xant=100 and x=105, every point moves 5 to the right.
    this.p.translate(x - this.xant, y - this.yant);
    b.drawPolyline(this.p.xpoints, this.p.ypoints, this.p.npoints);
    this.positivo = true;
    this.xant = x;
    this.yant = y;
  }
  
  void ContornoMueve2(int x, int y, Graphics b) {
    b.setXORMode(Color.white);
    b.setColor(Color.black);
    b.drawPolyline(this.p.xpoints, this.p.ypoints, this.p.npoints);
    this.p.translate(x - this.xant, y - this.yant);
    b.drawPolyline(this.p.xpoints, this.p.ypoints, this.p.npoints);
    this.positivo = true;
    this.xant = x;
    this.yant = y;
  }
  
  void ContornoFin(int x, int y, Graphics b) {
    if (this.positivo) {
      b.setXORMode(Color.black);
      b.setColor(Color.white);
      b.drawLine(this.xant, this.yant, this.xant + this.an, this.yant + this.la);
      this.positivo = false;
    } 
  }
  
  public boolean MouseUp(int x, int y, Graphics b) {
    switch (this.Actual) {
      case moviendo1:
      case moviendo2:
        this.Actual = pasivo;
        ContornoFin(x, y, b);
        return true;
      case escalando1:
      case escalando2:
        this.Actual = pasivo;
        ContornoFin(x, y, b);
        return true;
      case creando:
        this.Actual = pasivo;
        ContornoFin(x, y, b);
        return true;
    } 
    return false;
  }
  
  public void MouseDrag(int x, int y, Graphics b) {
    if (edan.actividadActual == mover || edan.actividadActual == escalar || edan.actividadActual == crear)
      switch (this.Actual) {
        case moviendo1:
          ContornoMueve1(x, y, b);
          break;
        case moviendo2:
          ContornoMueve2(x, y, b);
          break;
        case escalando1:
          ContornoEscala1(x, y, b);
          break;
        case escalando2:
          ContornoEscala2(x, y, b);
          break;
        case creando:
          Crear(x, y, b);
          break;
      }  
  }
  
  public boolean MouseDownSeleccion(int x, int y) {
    switch (edan.actividadActual) {
      case mover:
        if (enArea1(x, y)) {
          this.Actual = moviendo1;
          return true;
        } 
        if (enArea2(x, y)) {
          this.Actual = moviendo2;
          return true;
        } 
        return false;
      case escalar:
        if (enArea1(x, y)) {
          this.Actual = escalando1;
          return true;
        } 
        if (enArea2(x, y)) {
          this.Actual = escalando2;
          return true;
        } 
        return false;
      case crear:
        // When the create tool misses the last point, control falls into the endpoint checks below
        // without setting Actual.
        if (enArea2(x, y)) {
          this.Actual = creando;
          return true;
        } 
      case borrarfig:
      case profundidad:
      case copiar:
      case actualizar:
        if (enArea1(x, y))
          return true; 
        if (enArea2(x, y))
          return true; 
        return false;
    } 
    return false;
  }
  
  public boolean keyDown(int k, Graphics b) {
    return true;
  }
  
  /**
   * Draws the current line and then appends the pointer as a new point, so each drag extends the
   * polyline.
   */
  void Crear(int x, int y, Graphics b2) {
    Graphics2D c = (Graphics2D)b2;
    c.setColor(this.ColorFigura);
    Stroke str = c.getStroke();
    c.setStroke(new BasicStroke(this.grosorlinea, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    c.drawPolyline(this.p.xpoints, this.p.ypoints, this.p.npoints);
    c.setStroke(str);
    this.p.addPoint(x, y);
    this.xant = x;
    this.yant = y;
  }
  
  void ContornoEscala1(int x, int y, Graphics b) {}
  
  void ContornoEscala2(int x, int y, Graphics b) {}
  
  public void ContornoEscalaFin(int x, int y, Graphics b) {}
  
  public Object clone() {
    return new MultilineaEdit(this.posx, this.posy, this.p, this.ColorFigura, this.alfa, this.delante_plantilla, this.grosorlinea);
  }
  
  /**
   * Same result as clone, returned as a Figuras.
   */
  public Figuras copiaFig() {
    return new MultilineaEdit(this.posx, this.posy, this.p, this.ColorFigura, this.alfa, this.delante_plantilla, this.grosorlinea);
  }
  
  public void actualiza() {
    // Replaces all style values with the current global settings.
    this.ColorFigura = edan.ColorActivo;
    this.grosorlinea = edan.grosorLinea;
    this.alfa = edan.alfa;
    this.delante_plantilla = edan.relPlant;
  }
  
  public boolean esContenido(Rectangle r) {
    // Contained when the polygon's bounding box lies inside r.
    if (r.contains(this.p.getBounds()))
      return true; 
    return false;
  }
  
  public void cambiaPosicion(int dx, int dy) {
    // Only the points move; posx and posy keep their values.
    this.p.translate(dx, dy);
  }
  
  public int valx() {
    return this.posx;
  }
  
  public int valy() {
    return this.posy;
  }
  
  public int delx() {
    return this.an;
  }
  
  public int dely() {
    return this.la;
  }
  
  public Rectangle contenedor() {
    return this.p.getBounds();
  }
  
  public boolean esTrivial() {
    // A line with fewer than two points counts as trivial.
    if (this.p.npoints > 1)
      return false; 
    return true;
  }
  
  public boolean enArea(int x, int y) {
    return false;
  }
  
  public String dameAyuda() {
    return this.ayuda;
  }
  
  public void tomaAyuda(String text) {
    this.ayuda = text;
  }
}
