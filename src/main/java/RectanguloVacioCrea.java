/*
 * Mouse handler for dragging out an outline-only rectangle, with the pen in the active colour and
 * thickness and no fill. The press records the start corner. Each drag erases the previous XOR
 * outline through ra and draws the new one through r. A release to the lower right inserts a
 * RectanguloEdit into the animation, and the image is asked to repaint.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * La acción rectángulo, resultado de pulsar el botón del ratón y moverlo.
 */
public class RectanguloVacioCrea implements MouseListener, MouseMotionListener {
    
    Rectangulo r;
    Rectangulo ra;
    int xa, ya;
    /**
     * Graphics fetched once when the handler is built; XOR with white makes a second drawing of
     * the same outline undo the first.
     */
    Graphics2D g = (Graphics2D)edanim.img.getGraphics();
    
    /** Creates a new instance of RectanguloVacioCrea */
    RectanguloVacioCrea() {
        g.setXORMode(Color.white);
    }
    
    public void mousePressed(MouseEvent e) {
        xa = e.getX();
        ya = e.getY();
        
        r = new Rectangulo(xa, ya, 0, 0, edan.ColorActivo,
                           null, edan.grosorLinea, edan.alfa);
        ra = new Rectangulo(xa, ya, 0, 0, edan.ColorActivo,
                            null, edan.grosorLinea, edan.alfa);
        r.x = xa; r.y = ya; r.width = 0; r.height = 0;
        ra.x = xa; ra.y = ya; ra.width = 0; ra.height = 0;
    }
    
    public void mouseClicked(MouseEvent e) {}
    
    public void mouseEntered(MouseEvent e) {}
    
    public void mouseExited(MouseEvent e) {}
    
    public void mouseReleased(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        // A release at or above or left of the press point, such as a drag up or leftwards, adds
        // nothing.
        if(x > r.x && y > r.y)
            edanim.img.anim.insertarFigura(new RectanguloEdit(r.x, r.y,
                                                              r.width, r.height,
                                                              edan.ColorActivo,
                                                              null,
                                                              edan.alfa,
                                                              edan.grosorLinea));
        edanim.img.repaint();
    }
    
    public void mouseDragged(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        
        // Erase first, then grow: width always equals cursor minus press point, e.g. press at x 10
        // and drags to 18 then 14 give 8 then 4.
        ra.dibujaContorno(g);
        r.width += (x - xa);
        r.height += (y - ya);
        r.dibujaContorno(g);
        xa = x; ya = y;
        // xa was just set to x, so ra ends up the same size as r, ready to erase it on the next
        // event.
        ra.width = r.width + (x - xa);
	ra.height = r.height + (y - ya);
    }
    
    public void mouseMoved(MouseEvent e){}
    
}
