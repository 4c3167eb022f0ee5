/*
 * Drives help for figures under the pointer: mouseMoved finds the figure under the pointer in the
 * current frame and, when it changes, hides the help component, hands its text back to the figure
 * that showed it and marks the new figure as notoria. A press over a figure opens its help.
 */
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class Detecta implements MouseListener, MouseMotionListener {
	Figuras q, qa, qay;

	boolean ayudado = false;

	Graphics g = edanim .img.getGraphics();

	Detecta() {
	}

	public void mousePressed(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		g = edanim .img.getGraphics();
		if (q != null && !edan.img.ayuda.isVisible()) {
				edan.img.ayuda.setText(q.dameAyuda());
				edan.img.ayuda.setSize(edan.img.ayuda.getPreferredSize());
				int ax = 0;
				// The help is centred horizontally on the pointer but clamped at x 0, and sits 20
				// pixels above it.
				if (x-edan.img.ayuda.getWidth()/2 < 0) ax=0; 
				else ax = x-edan.img.ayuda.getWidth()/2 ;
				edan.img.ayuda.setLocation(ax,y-20);
				edan.img.ayuda.setVisible(true);
				qay = q;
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

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		q = edanim.img.anim.figuraQueContiene(x, y);
		if (q == null)
			edanim.img.notoria = null;
		if (qa != q) {
				edan.img.ayuda.setVisible(false);
				if (qay != null) {
					qay.tomaAyuda(edan.img.ayuda.getText());
					qay = null;
				}
				if (q != null)
					edanim.img.notoria = q;
				edanim .img.update(g);
		}
		qa = q;
	}
}
