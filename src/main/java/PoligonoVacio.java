/*
 * Holds an unfilled polygon while it is being traced, capturing edan's current color, alpha and
 * line width when it is created. dibuja strokes the closed outline with those settings, and
 * dibujaContorno draws the open path in whatever mode the graphics is in, for live feedback.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;

public class PoligonoVacio extends Polygon implements Figura {

    /**
     * These are read at construction, so later changes in edan do not affect this instance.
     */
    public Color pc = edan.ColorActivo;
    public float alfa = edan.alfa;
    public int grosorLinea = edan.grosorLinea;

    PoligonoVacio() {
    }

    public void dibuja(Graphics2D g2) {
        g2.setColor(pc);
        Stroke strk = g2.getStroke();
        g2.setStroke(new BasicStroke(grosorLinea, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND));
        Composite co = g2.getComposite();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                alfa));
        g2.drawPolygon(xpoints, ypoints, npoints);
        g2.setComposite(co);
        g2.setStroke(strk);
    }

    public void dibujaContorno(Graphics g) {
        g.setColor(pc);
        g.drawPolyline(xpoints, ypoints, npoints);
    }
}
