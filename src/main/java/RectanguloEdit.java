/*
 * Editable rectangle figure that paints itself with optional fill and outline at a given alpha and
 * thickness, and reacts to the editor's mouse protocol. MouseDownSeleccion chooses a state in
 * Actual from edan's current activity and the corner handle hit. MouseDrag then moves, scales or
 * sizes the rectangle with XOR rubber-band outlines, and MouseUp erases the last outline and
 * returns to pasivo. xant, yant, aan and lla record that outline so each step can erase it.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.io.Serializable;

public class RectanguloEdit extends Frame implements Figuras,
                                                     Serializable {
    
    /**
     * posx, posy is the top-left corner, an and la the width and height; aan and lla hold the
     * outline size last drawn.
     */
    int posx, posy, an, la, aan, lla;
    int Actual = pasivo;
    public Object socio;
    int xant, yant;
    Color ColorFigura, ColorRelleno;
    int grosorLinea = 1;
    public Figuras sig = null;
    float alfa;   
    boolean delante_plantilla = false;
    
    RectanguloEdit(int x, int y, int a, int l, Color cFigura, Color cRelleno,
		   float alf, int gl) {
        posx = x;
        posy = y;
        an = a;
        la = l;
        ColorFigura = cFigura;
        ColorRelleno = cRelleno;
	alfa = alf;
        grosorLinea = gl;
    }
    
    public void RelativoPlantilla(boolean m){
        delante_plantilla = m;}
    
    public boolean delantePlantilla(){
        return delante_plantilla;
    }
    
    public void setSiguiente(Figuras lf) {
        sig = lf;
    }
    
    public Figuras siguiente() {
        return sig;
    }
    
    /**
     * Fills inset by half the thickness, then strokes the edge, both blended at alfa; thickness 0
     * keeps the full fill and skips the outline. Stroke and composite are restored afterwards.
     */
    public void dibujaReal(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        
        Stroke ostroke= g2d.getStroke() ;
        
        g2d.setStroke(new BasicStroke(grosorLinea, BasicStroke.CAP_SQUARE,
                                      BasicStroke.JOIN_MITER)) ;
        Composite comp = g2d.getComposite();
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                                                    alfa));
        if(ColorRelleno != null) {
            g2d.setColor(ColorRelleno);
            int desp = 0;
            if (grosorLinea!=0)
                desp = grosorLinea / 2;
            g2d.fillRect(posx + desp, posy + desp, an - 2 * desp,
                       la - 2 * desp);
        }
        if(ColorFigura != null && grosorLinea!=0) {
            g2d.setColor(ColorFigura);
            g2d.drawRect(posx, posy, an, la);
        }
        
        g2d.setComposite(comp);
        g2d.setStroke(ostroke);
    }
    
    /**
     * XOR selection marker: an outline one pixel outside plus 4×4 handles on the top-left and
     * bottom-right corners, so a second call erases it. Nothing is drawn while ungrouping.
     */
    public void DibujaContorno(Graphics g) {
        if(edan.actividadActual != desagrupar) {
            g.setXORMode(Color.white);
            g.setColor(Color.black);
            g.drawRect(posx - 1, posy - 1, an + 1, la + 1);
            g.fillRect(posx - 2, posy - 2, 4, 4);
            g.fillRect(posx - 2 + an, posy - 2 + la, 4, 4);
        }
    }
    
    /**
     * Blue dashes (5 on, 5 off) over a white 4-pixel edge give an alternating highlight; only the
     * stroke is restored.
     */
    public void atenua(Graphics g){
        Graphics2D g2 = (Graphics2D)g;
        g2.setColor(Color.white);
        Stroke gs = g2.getStroke();
        g2.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
        g2.drawRect(posx, posy, an, la);
        g2.setColor(Color.blue);
        g2.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_SQUARE,
                                     BasicStroke.JOIN_MITER,
                                     5.0f, new float []{5.0f, 5.0f}, 0.0f));
        g2.drawRect(posx, posy, an, la);
        g2.setStroke(gs);
    }
 
    public String ayuda = "Sin ayuda";

    public void ayuda(int x, int y){
	System.out.println("ayudaRect");
        Graphics2D gg = (Graphics2D)edanim.img.getGraphics();
        FontMetrics fm = gg.getFontMetrics(gg.getFont());
        int aa = fm.stringWidth(ayuda) + 10;
        int al = 2 * fm.getHeight();
        gg.setPaint(new Color(1.0f,1.0f,0.8f,
                              0.8f));
        
        // Keeps the tooltip inside the image: with text width 90, aa is 100, so x 30 becomes 50
        // and the box starts at the left edge; a y too close to the top is pushed down.
        if (y - al - 10 < 0) y = al + 10;
        if (x - aa/2 < 0)
            x = aa / 2;
        if (x + aa / 2 > edanim.img.getWidth())
            x = edanim.img.getWidth() - aa / 2;
        gg.fill3DRect(x - aa/2, y - al - 10, aa, al, true);
        gg.setColor(Color.black);
        gg.drawString(ayuda, x + 4 - aa/2, y + 20 - al - 10);
        gg.drawRect(x - 2 - aa/2, y - al - 2 - 10, aa + 2, al + 2);
        gg.dispose();
    }
    
    /**
     * True within 2 pixels of the top-left corner in each direction, a 5×5 inclusive box.
     */
    boolean enArea1(int x, int y) {
        if ((x >= posx - 2) && (y >= posy - 2) &&
            (x <= posx + 2) && (y <= posy + 2))
            return true;
        return false;
    }
    
    boolean enArea2(int x, int y) {
        if ((x >= posx + an - 2) && (y >= posy + la - 2)
            && (x <= posx + an + 2) && (y <= posy + la + 2))
            return true;
        return false;
    }
    
    /**
     * Moves without resizing, top-left at the cursor: the old outline at xant, yant is drawn again
     * to erase it, then the new one is drawn and remembered.
     */
    void ContornoMueve1(int x, int y, Graphics g) {
        posx = x;
        posy = y;
        g.setXORMode(Color.white);
        g.setColor(Color.black);
        g.drawRect(xant, yant, an, la);
        g.drawRect(x, y, an, la);
        xant = x;
        yant = y;
    }
    
    /**
     * As above, but the bottom-right corner follows the cursor.
     */
    void ContornoMueve2(int x, int y, Graphics g) {
        posx = x - an;
        posy = y - la;
        g.setXORMode(Color.white);
        g.setColor(Color.black);
        g.drawRect(xant, yant, an, la);
        g.drawRect(x - an, y - la, an, la);
        xant = x - an;
        yant = y - la;
    }
    
    void ContornoFin(int x, int y, Graphics g) {
        g.setXORMode(Color.white);
        g.setColor(Color.black);
        g.drawRect(xant, yant, an, la);
    }
    
    /**
     * Ends a move, scale or create drag by erasing its outline; true means this figure handled the
     * release, false that no drag was in progress.
     */
    public boolean MouseUp(int x, int y, Graphics g) {
        switch(Actual) {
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
        if((edan.actividadActual == mover)
           || (edan.actividadActual == escalar)
           || (edan.actividadActual == crear)) {
            switch(Actual) {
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
            default:
                break;
            }
        }
    }
    
    /**
     * Mover and escalar choose mode 1 for the top-left handle and mode 2 for the bottom-right.
     * Crear starts creando only from the bottom-right, and a miss falls through to the checks
     * below. The remaining listed activities return true on either handle without changing Actual;
     * any other activity returns false.
     */
    public boolean MouseDownSeleccion(int x, int y) {
        switch(edan.actividadActual) {
        case mover:
            if (enArea1(x, y)) {
                Actual = moviendo1;
                return true;
            }
            if (enArea2(x, y)) {
                Actual = moviendo2;
                return true;
            }
            break;
        case escalar:
            if (enArea1(x, y)) {
                Actual = escalando1;
                return true;
            }
            if (enArea2(x, y)) {
                Actual = escalando2;
                return true;
            }
            break;

        case crear:
            if (enArea2(x, y)) {
                Actual = creando;
                return true;
            }
        case borrarfig:

        case profundidad:

        case copiar:
        case actualizar:
            if (enArea1(x, y)) {
                return true;
            }
            if (enArea2(x, y)) {
                return true;
            }
        }
        return false;
    }
    
    public boolean keyDown(int k, Graphics g) { return true; }

    /**
     * Bottom-right follows the cursor while top-left stays: posx 10 and x 40 give an 30, drawn
     * from 10 again. aan and lla keep this size so the next call erases exactly this outline.
     */
    void Crear(int x, int y, Graphics g) {
        an = x - posx;
        la = y - posy;
        g.setXORMode(Color.white);
        g.setColor(Color.black);
        g.drawRect(xant, yant, aan, lla);
        g.drawRect(x - an, y - la, an, la);
        xant = x - an;
        yant = y - la;
        aan = an; lla = la;
    }
    
    /**
     * Top-left follows the cursor while bottom-right stays: posx 10, an 30 and x 15 give an 25 and
     * posx 15, the right edge staying at 40. Passing the opposite corner makes the size negative.
     */
    void ContornoEscala1(int x, int y, Graphics g) {
        an = posx + an - x;
        la = posy + la - y;
        posx = x;
        posy = y;
        g.setXORMode(Color.white);
        g.setColor(Color.black);
        g.drawRect(xant, yant, aan, lla);
        g.drawRect(x, y, an, la);
        xant = x;
        yant = y;
        aan = an; lla = la;
    }
    
    void ContornoEscala2(int x, int y, Graphics g) {
        an = x - posx;
        la = y - posy;
        g.setXORMode(Color.white);
        g.setColor(Color.black);
        g.drawRect(xant, yant, aan, lla);
        g.drawRect(x - an, y - la, an, la);
        xant = x - an;
        yant = y - la;
        aan = an; lla = la;
    }

    public void ContornoEscalaFin(int x, int y, Graphics g) {
        g.setXORMode(Color.white);
        g.setColor(Color.black);
        g.drawRect(xant, yant, an, la);
    }

    /**
     * Copies position, size, colours, alfa and thickness only; help text, template flag, sig and
     * socio are not carried over.
     */
    public Figuras copiaFig(){
	return new RectanguloEdit(posx, posy, an, la, ColorFigura,
                                  ColorRelleno, alfa, grosorLinea);
    }

    public Object clone(){
	return new RectanguloEdit(posx, posy, an, la, ColorFigura,
                                  ColorRelleno, alfa, grosorLinea);
    }

    /**
     * Only the outline colour and template flag change; the fill stays as it was.
     */
    public void actualiza(){
        ColorFigura = edan.ColorActivo;
        System.out.println("actualizaRect: " + edan.ColorActivo);
   	delante_plantilla = edan.relPlant;
    }

    /**
     * Both corners must lie in rg; Rectangle.contains excludes right and bottom edges, so in a
     * 100×100 region at the origin a corner at (100,100) fails.
     */
    public boolean esContenido(Rectangle rg){
	// para la seleccion
        if(rg.contains(posx, posy) &&
           rg.contains(posx + an, posy + la))
            return true;
        return false;
    }

    public void cambiaPosicion(int x, int y) {
	//para la seleccion
        posx += x;
        posy += y;
    }

    public int valx(){
	return posx;
    }

    public int valy(){
	return posy;
    }

    public int delx(){
	return an;
    }

    public int dely(){
	return la;
    }

    public Rectangle contenedor(){
        return new Rectangle(posx, posy, an, la);
    }

    /**
     * Trivial unless width and height are both positive, e.g. an of 0 or a negative la left by
     * scaling.
     */
    public boolean esTrivial(){
	if((posx < (posx + an)) && (posy < (posy + la)))
	    return false;
	return true;
    }

    public boolean enArea(int x, int y){
        if(new Rectangle(posx, posy, an, la).contains(x, y))
            return true;
        return false;
    }

    public String dameAyuda(){
	return ayuda;
    }

    public void tomaAyuda(String s){
	ayuda = s;
    }
}
