/*
 * Turns mouse input into a new hollow polygon figure. The left button starts a path or adds a
 * vertex, each drag event adds a vertex, and moving the mouse draws a rubber-band line from the
 * last vertex to the pointer. The middle button adds a final vertex and, when at least two
 * vertices exist, inserts a PoligonoVacioEdit into edanim.img.anim. The right button discards the
 * path. Both the middle and right buttons end by clearing p and repainting.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class PoligonoVacioCrea implements MouseListener, MouseMotionListener {

    PoligonoVacio p;
    /**
     * xu,yu is the last vertex; xa,ya is the end of the rubber-band line currently on screen.
     */
    int xa, ya, xu, yu;
    Graphics2D g = (Graphics2D) edanim.img.getGraphics();

    PoligonoVacioCrea() {
    }

    public void mousePressed(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        // The button is read from the modifier mask. BUTTON1 is tested first, so a press with
        // several buttons down counts as the left button.
        int button = e.getModifiers();
        if ((button & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK) {
            if (p == null) {
                p = new PoligonoVacio();
            }
            p.addPoint(x, y);
            xa = x;
            xu = x;
            ya = y;
            yu = y;

        } else if ((button & MouseEvent.BUTTON2_MASK) == MouseEvent.BUTTON2_MASK) {
            if (p != null) {
                p.addPoint(x, y);
                // now save the polygon
                if (p.npoints > 1) {
                    PoligonoVacioEdit p1 = new PoligonoVacioEdit(x, y,
                            null, edan.ColorActivo, edan.alfa, edan.relPlant,
                            edan.grosorLinea);
                    // Replaces the single starting point that the constructor added with the
                    // traced path.
                    p1.p = new Polygon(p.xpoints, p.ypoints, p.npoints);
                    edanim.img.anim.insertarFigura(p1);
                }
            }
            p = null;
            edanim.img.repaint();
        } else if ((button & MouseEvent.BUTTON3_MASK) == MouseEvent.BUTTON3_MASK) {
            p = null;
            edanim.img.repaint();
        }
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    //Al arrastrar se añaden puntos y se dibuja el contorno
    public void mouseDragged(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        if (p != null) {
            p.addPoint(x, y);
            xa = x;
            xu = x;
            ya = y;
            yu = y;
            g = (Graphics2D) edanim.img.getGraphics();
            p.dibujaContorno(edanim.img.getGraphics());
        }
    }

    //Dibuja contorno temporal y la linea hasta el raton
    public void mouseMoved(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        if (p != null) {
            g = (Graphics2D) edanim.img.getGraphics();
            p.dibujaContorno(edanim.img.getGraphics());
            g.setColor(edan.ColorActivo);
            // In XOR mode, redrawing the previous line erases it before the line to the new
            // pointer position is drawn.
            g.setXORMode(Color.white);
            g.drawLine(xu, yu, xa, ya);
            g.drawLine(xu, yu, x, y);
            xa = x;
            ya = y;
        }
    }
}
