/*
 * Rectangle-based figure with a pen colour, a fill colour, a line thickness and an alpha value. It
 * can be drawn fully and opaquely, fill first and then outline, or as a bare pen-coloured outline
 * in whatever mode the graphics already uses.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

public class Rectangulo extends Rectangle implements Figura {

    public Color pc;
    public Color fc;
    public float alfa ;
    public int grosorLinea;
    
    Rectangulo(int _x, int _y, int _w, int _h, Color c_p, Color c_f,
               int grosorLinea, float alfa) {
        x = _x; y = _y; width = _w; height = _h;
        pc = c_p; fc = c_f;
	this.grosorLinea = grosorLinea;
	this.alfa = alfa;
    }
    
    public void dibuja(Graphics2D d) {
	Stroke ostroke= d.getStroke() ;

	d.setStroke(new BasicStroke(grosorLinea, BasicStroke.CAP_SQUARE,
				    BasicStroke.JOIN_MITER)) ;
	Composite comp = d.getComposite();
	d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
	
	// Half the thickness shrinks the fill on every side so the stroke covers its border, e.g. 3
	// gives 1. With thickness 0 the fill keeps its full size and no outline is drawn.
	int desp = 0;
	if (grosorLinea!=0)
	    desp = grosorLinea / 2;
	if(fc != null){
            d.setColor(fc);
            d.fillRect(x + desp, y + desp, width - 2 * desp, height - 2 * desp);
        }
	if((pc != null) && grosorLinea!=0){
	    d.setColor(pc);
	    d.drawRect(x, y, width, height);
	}
	
	d.setComposite(comp);
	d.setStroke(ostroke) ;
    }
    
    public void dibujaContorno(Graphics g) {
        g.setColor(pc);
        g.drawRect(x, y, width, height);
    }
}
