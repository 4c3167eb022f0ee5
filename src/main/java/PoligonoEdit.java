/*
 * Represents a filled polygon figure that the editor can draw, highlight, select and move. Its
 * vertices live in p, which the constructor fills from the given polygon or starts with one point.
 * MouseDownSeleccion tests the first and last vertex handles, records the press point in xant/yant
 * and sets Actual. MouseDrag then moves or extends the shape according to Actual, and MouseUp
 * returns Actual to pasivo. Figures are chained through sig, and actualiza pulls the current
 * drawing settings from edan.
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

public class PoligonoEdit extends Frame implements Figuras, Serializable {

    /**
     * Position given at construction; valx and valy return it unchanged, even after cambiaPosicion
     * or a drag has moved the points.
     */
    int posx, posy;
    int an, aan, la, lla;
    Color ColorFigura;
    float alfa;
    /**
     * Per-figure drag state, one of the shared mode constants; MouseDownSeleccion sets it,
     * MouseDrag reads it and MouseUp resets it to pasivo.
     */
    int Actual = pasivo;
    public Object socio;
    /**
     * Last pointer position. Each move step translates by the offset from here, so it must be set
     * at press time, before the first drag.
     */
    int xant, yant;
    /**
     * Becomes true once a move step has drawn an XOR outline, so ContornoFin only acts after an
     * actual drag.
     */
    boolean positivo = false;
    int grosorlinea = 1;
    /**
     * Next figure in a singly linked chain; null marks the end.
     */
    public Figuras sig = null;
    boolean delante_plantilla = false;
    /**
     * Vertex list; its first and last vertices act as grab handles.
     */
    public Polygon p;

    //constructor: dada la posicion, el poligono, color, alfa, plantilla y grosor
    PoligonoEdit(int x, int y, Polygon pup, Color co, float f, boolean pl,
            int gl) {
        posx = x;
        posy = y;
        ColorFigura = co;
        alfa = f;
        grosorlinea = gl;
        delante_plantilla = pl;
        p = new Polygon();
        // Points are added one by one into a new Polygon, so later translations of this figure do
        // not alter pup.
        if (pup != null) {
            for (int i = 0; i < pup.npoints; i++) {
                p.addPoint(pup.xpoints[i], pup.ypoints[i]);
            }
        } else {
            // Without a source polygon the figure starts as a single vertex at (x,y), which
            // esTrivial reports as trivial; the press point is also recorded for the first drag
            // step.
            xant = x;
            yant = y;
            p.addPoint(x, y);
        }

    }
    //Plantilla relativa

    public void RelativoPlantilla(boolean b) {
        delante_plantilla = b;
    }

    public boolean delantePlantilla() {
        return delante_plantilla;
    }

    //forma futuras listas
    public void setSiguiente(Figuras f) {
        sig = f;
    }

    public Figuras siguiente() {
        return sig;
    }

    public void dibujaReal(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(ColorFigura);
        // The previous stroke and composite are saved and restored, so this figure's width and
        // transparency do not affect later drawing on the same Graphics.
        Stroke strk = g2.getStroke();
        g2.setStroke(new BasicStroke(grosorlinea, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND));
        Composite co = g2.getComposite();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                alfa));
        // Filled, so the figure appears as a solid area; for example, alfa 0.5 blends half of
        // ColorFigura over what lies beneath.
        g2.fillPolygon(p.xpoints, p.ypoints, p.npoints);
        g2.setComposite(co);
        g2.setStroke(strk);
    }

    public void DibujaContorno(Graphics g) {
        // Skipped while ungrouping. In XOR mode a second identical call erases the outline again.
        if (edan.actividadActual != desagrupar) {
            g.setXORMode(Color.white);
            g.setColor(Color.black);
            // 4x4 squares mark the first and last vertices, matching the handle boxes tested by
            // enArea1 and enArea2; p needs at least one point here.
            g.fillRect(p.xpoints[0] - 2, p.ypoints[0] - 2, 4, 4);
            g.drawPolyline(p.xpoints, p.ypoints, p.npoints);
            g.fillRect(p.xpoints[p.npoints - 1] - 2,
                    p.ypoints[p.npoints - 1] - 2, 4, 4);
        }
    }

    public void atenua(Graphics g) {
        Graphics2D gb = (Graphics2D) g;
        gb.setColor(Color.white);
        Stroke strk = gb.getStroke();
        // A solid white 4-pixel outline is drawn first and a blue dashed one (5 on, 5 off) on top,
        // which gives an alternating white and blue highlight.
        gb.setStroke(new BasicStroke(4, BasicStroke.CAP_SQUARE,
                BasicStroke.JOIN_MITER));
        gb.drawPolygon(p.xpoints, p.ypoints, p.npoints);
        gb.setColor(Color.blue);
        float dash[] = {5, 5};
        gb.setStroke(new BasicStroke(4, BasicStroke.CAP_SQUARE,
                BasicStroke.JOIN_MITER,
                5, dash, 0));
        gb.drawPolygon(p.xpoints, p.ypoints, p.npoints);
        gb.setStroke(strk);
    }

    //Algun texto de ayuda
    public String ayuda = "Soy un pol\ufffdgono";

    /**
     * Draws the help text into edanim.img's graphics, inside a translucent light yellow box
     * centered horizontally on XX and ending marg pixels above YY.
     */
    public void ayuda(int XX, int YY) {
        int marg = 10, nl = 2;
        Graphics2D g = (Graphics2D) edanim.img.getGraphics();
        FontMetrics fm = g.getFontMetrics(g.getFont());
        // The box is the text width plus marg wide and two font lines high.
        int xx = fm.stringWidth(ayuda) + marg;
        int yy = fm.getHeight() * nl;
        g.setPaint(new Color(1.0f, 1.0f, 0.8f, 0.8f));
        // Clamps the box inside the image. For example, text 90 pixels wide gives xx=100, so XX=30
        // becomes 50 and the box spans 0 to 100.
        if (YY - yy - marg < 0) {
            YY = yy + marg;
        }
        if (XX - xx / 2 < 0) {
            XX = xx / 2;
        }
        if (XX + xx / 2 > edanim.img.getWidth()) {
            XX = edanim.img.getWidth() - xx / 2;
        }
        g.fill3DRect(XX - xx / 2, YY - yy - marg, xx, yy, true);
        g.setColor(Color.black);
        g.drawString(ayuda, XX + 4 - xx / 2, YY + 20 - yy - marg);
        g.drawRect(XX - 2 - xx / 2, YY - yy - 2 - marg, xx + 2, yy + 2);
        // The Graphics came from getGraphics, so it is disposed here.
        g.dispose();
    }

    /**
     * Also stores the point in xant/yant, which the move handlers use as the drag origin. The
     * handle is an inclusive 5x5 box: a first vertex at (100,50) is hit for x from 98 to 102 and y
     * from 48 to 52.
     */
    boolean enArea1(int x, int y) {
        xant = x;
        yant = y;
        if ((x >= p.xpoints[0] - 2) && (y >= p.ypoints[0] - 2) && (x <= p.xpoints[0] + 2) && (y <= p.ypoints[0] + 2)) {
            return true;
        }
        return false;
    }

    /**
     * Same box test around the last vertex; p.npoints-1 requires a non-empty polygon.
     */
    boolean enArea2(int x, int y) {
        xant = x;
        yant = y;
        if ((x >= p.xpoints[p.npoints - 1] - 2) && (y >= p.ypoints[p.npoints - 1] - 2) && (x <= p.xpoints[p.npoints - 1] + 2) && (y <= p.ypoints[p.npoints - 1] + 2)) {
            return true;
        }
        return false;
    }

    /**
     * Drags the whole polygon, not a single vertex. The old outline is erased by XORing it again,
     * the points are shifted by the pointer offset, and the new outline is XORed in. Moving from
     * (100,50) to (104,47) translates by (4,-3).
     */
    void ContornoMueve1(int x, int y, Graphics g) {
        g.setXORMode(Color.white);
        g.setColor(Color.black);
        g.drawPolyline(p.xpoints, p.ypoints, p.npoints);
        p.translate(x - xant, y - yant);
        g.drawPolyline(p.xpoints, p.ypoints, p.npoints);
        positivo = true;
        xant = x;
        yant = y;
    }

    /**
     * Identical to ContornoMueve1, so grabbing either end handle moves the whole shape.
     */
    void ContornoMueve2(int x, int y, Graphics g) {
        g.setXORMode(Color.white);
        g.setColor(Color.black);
        g.drawPolyline(p.xpoints, p.ypoints, p.npoints);
        p.translate(x - xant, y - yant);
        g.drawPolyline(p.xpoints, p.ypoints, p.npoints);
        positivo = true;
        xant = x;
        yant = y;
    }

    void ContornoEscala1(int x, int y, Graphics g) {
    }

    void ContornoEscala2(int x, int y, Graphics g) {
    }

    void ContornoFin(int x1, int y1, Graphics g) {
        if (positivo == true) {
            g.setXORMode(Color.black);
            g.setColor(Color.white);
            g.drawLine(xant, yant, xant + an, yant + la);
            positivo = false;
        }
    }

    public void ContornoEscalaFin(int x, int y, Graphics g) {
    }

    /**
     * Returns true only when a drag operation was active; every active state ends back in pasivo.
     */
    public boolean MouseUp(int x, int y, Graphics g) {
        switch (Actual) {
            case pasivo:
                return false;
            case moviendo1:
            case moviendo2:
                Actual = pasivo;
                ContornoFin(x, y, g);
                return true;

            case escalando1:
            case escalando2:
                Actual = pasivo;
                ContornoFin(x, y, g);
                return true;
            case creando:
                Actual = pasivo;
                ContornoFin(x, y, g);
                return true;
            default:
                return false;
        }
    }

    public void MouseDrag(int x, int y, Graphics g) {
        // Does nothing unless the global activity is move, scale or create, and also nothing when
        // this figure was not grabbed (Actual is pasivo).
        if ((edan.actividadActual == mover) || (edan.actividadActual == escalar) || (edan.actividadActual == crear)) {
            switch (Actual) {
                case pasivo:
                    return;
                case moviendo1:
                    ContornoMueve1(x, y, g);
                    break;
                case moviendo2:
                    ContornoMueve2(x, y, g);
                    break;
                case escalando1:
                    ContornoEscala1(x, y, g);
                    break;
                case escalando2:
                    ContornoEscala2(x, y, g);
                    break;
                case creando:
                    Crear(x, y, g);
                    break;
            }
        }
    }

    /**
     * Decides whether a press at (x,y) grabs this figure under the current global activity.
     * enArea1 is tested before enArea2, so when both handles overlap, the first vertex wins.
     */
    public boolean MouseDownSeleccion(int x, int y) {
        switch (edan.actividadActual) {
            case pasivo:
                return false;

            case mover:
                if (enArea1(x, y)) {
                    Actual = moviendo1;
                    return true;
                } else if (enArea2(x, y)) {
                    Actual = moviendo2;
                    return true;
                } else {
                    return false;
                }
            case escalar:
                if (enArea1(x, y)) {
                    Actual = escalando1;
                    return true;
                } else if (enArea2(x, y)) {
                    Actual = escalando2;
                    return true;
                } else {
                    return false;
                }
            case crear:
                // In create mode only the last vertex can be extended; a hit on the first vertex
                // merely selects the figure through the fall-through.
                if (enArea2(x, y)) {
                    Actual = creando;
                    return true;
                }
                // sigue como en los casos de solo seleccion
            case borrarfig:
            case profundidad:
            case copiar:
            case actualizar:
                if (enArea1(x, y)) {
                    return true;
                } else if (enArea2(x, y)) {
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * Keys are accepted and otherwise ignored.
     */
    public boolean keyDown(int k, Graphics g) {
        return true;
    }

    /**
     * Draws the path so far with the figure's color and width, then appends the pointer position,
     * so the newest segment appears on the next drag step.
     */
    void Crear(int x, int y, Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(ColorFigura);
        Stroke strk = g2.getStroke();
        g2.setStroke(new BasicStroke(grosorlinea, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2.drawPolyline(p.xpoints, p.ypoints, p.npoints);
        g2.setStroke(strk);
        p.addPoint(x, y);
        xant = x;
        yant = y;
    }

    //Clonacion, conviene dar una copia de figura
    public Object clone() {
        // Both copy methods build a new figure through the constructor, so the copy gets its own
        // points; Actual, sig and ayuda start from their defaults.
        return new PoligonoEdit(posx, posy, p, ColorFigura, alfa, delante_plantilla, grosorlinea);
    }

    public Figuras copiaFig() {
        return new PoligonoEdit(posx, posy, p, ColorFigura, alfa, delante_plantilla, grosorlinea);
    }

    /**
     * Adopts the editor's current color, line width, alpha and template setting.
     */
    public void actualiza() {
        ColorFigura = edan.ColorActivo;
        grosorlinea = edan.grosorLinea;
        alfa = edan.alfa;
        delante_plantilla = edan.relPlant;
    }

    /**
     * True only when the whole bounding box lies inside r.
     */
    public boolean esContenido(Rectangle r) {
        if (r.contains(p.getBounds())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shifts the points by (x,y) as an offset, not to an absolute position; posx and posy stay as
     * they were.
     */
    public void cambiaPosicion(int x, int y) {
        p.translate(x, y);
    }

    public int valx() {
        return posx;
    }

    public int valy() {
        return posy;
    }

    public int delx() {
        return an;
    }

    public int dely() {
        return la;
    }

    public Rectangle contenedor() {
        return p.getBounds();
    }

    /**
     * A figure with zero or one vertex is trivial.
     */
    public boolean esTrivial() {
        if (p.npoints > 1) {
            return false;
        }
        return true;
    }

    /**
     * Tests the polygon interior, not the handle boxes.
     */
    public boolean enArea(int x, int y) {
        if (p.contains(x, y)) {
            return true;
        }
        return false;
    }

    public String dameAyuda() {
        return ayuda;
    }

    public void tomaAyuda(String s) {
        ayuda = s;
    }
}
