/*
 * Builds the toolbar of the animation editor: icon buttons for choosing a template, loading,
 * saving, help, frame navigation and playback, plus a Choice that picks the drawing layer. Every
 * control reports to this one object, and actionPerformed dispatches by event source, mostly by
 * changing the shared static frame index edan.numCuadro and repainting. Hovering over some
 * controls draws a tooltip straight onto edan.img.g over the off-screen image, and leaving a
 * control redraws that image to erase it. Playback runs on a separate hebra thread that the run
 * button starts and stops.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;

public class Controles extends Panel implements ActionListener, ItemListener,
		MouseListener, MouseMotionListener {

	public static edanim img;

	public JButton tema, cargar, guardar, correr, bAyuda, primero, avanza,
			retrocede, ultimo;

	JToggleButton Plantilla;

	ButtonGroup figuras;

	Choice nivel;

	/**
	 * Playback thread; null, or a thread whose stop flag is set, means the run button will start a
	 * new one.
	 */
	hebra heb;

	/**
	 * Last file name returned by the save/load dialog, passed to the next dialog that opens.
	 */
	String archivo = "";

    ImageIcon Itema, Icargar, Iguardar, ItemaR, IcargarR, IguardarR, Iayuda, IayudaR, Icorrer,
				IcorrerR, Icorrer2, Icorrer2R, Iavanza, IavanzaR, Iretrocede, IretrocedeR,
				Iprimero, IprimeroR, Iultimo, IultimoR;

    /**
     * Tooltip texts, indexed in mouseEntered: 0 template, 1 load, 2 save, 3 layer choice, 4 help.
     */
    String funcion[] = {
      "Elige y carga plantilla de un tema desde el servidor",
      "Elige y carga una animación desde el servidor",
      "Guarda una animación en el servidor",
      "Nivel de profundidad de cuadros respecto de la plantilla",
      "Despliega la ayuda del nivel expresivo"};

	Controles(edanim img) {
		Controles.img = img;
		// All icons load in one try block from the ICONOS folder under the applet code base; the
		// first failure skips the remaining icons, leaving them null, and construction goes on
		// with those buttons built without an image.
		try {
			Itema = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/tema.gif"));
			ItemaR = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/temaR.gif"));
			Icargar = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/cargar.gif"));
			IcargarR = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/cargarR.gif"));
			Iguardar = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/guardar.gif"));
			IguardarR = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/guardarR.gif"));
			Iayuda = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/ayuda.gif"));
			IayudaR = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/ayudaR.gif"));
			Icorrer = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/correr.gif"));
			IcorrerR = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/correrR.gif"));
			Icorrer2 = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/correr2.gif"));
			Icorrer2R = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/correr2R.gif"));
			Iavanza = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/avanza.gif"));
			IavanzaR = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/avanzaR.gif"));
			Iretrocede = new ImageIcon(new URL(edan.img.getCodeBase()
					.toString()
					+ "ICONOS/retrocede.gif"));
			IretrocedeR = new ImageIcon(new URL(edan.img.getCodeBase()
					.toString()
					+ "ICONOS/retrocedeR.gif"));
			Iprimero = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/inicio.gif"));
			IprimeroR = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/inicioR.gif"));
			Iultimo = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/final.gif"));
			IultimoR = new ImageIcon(new URL(edan.img.getCodeBase().toString()
					+ "ICONOS/finalR.gif"));
		} catch (Exception eek) {
			System.out.println("no Icono");
		}

		// The indexes 0 to 3 of these four entries become edan.profCuadro, the layer slot of
		// Animacion.Cuadro that inserts, deletes and depth changes act on; index 0 is labelled
		// level -1.
		nivel = new Choice();
		nivel.add("nivel  -1");
		nivel.add("nivel +1");
		nivel.add("nivel +2");
		nivel.add("nivel +3");

		tema = new JButton(Itema);
		cargar = new JButton(Icargar);
		guardar = new JButton(Iguardar);
		primero = new JButton(Iprimero);
		primero.setBorderPainted(false);
		primero.setRolloverEnabled(true);
		primero.setRolloverIcon(IprimeroR);
		ultimo = new JButton(Iultimo);
		ultimo.setBorderPainted(false);
		ultimo.setRolloverEnabled(true);
		ultimo.setRolloverIcon(IultimoR);
		avanza = new JButton(Iavanza);
		avanza.setBorderPainted(false);
		avanza.setRolloverEnabled(true);
		avanza.setRolloverIcon(IavanzaR);
		retrocede = new JButton(Iretrocede);
		retrocede.setBorderPainted(false);
		retrocede.setRolloverEnabled(true);
		retrocede.setRolloverIcon(IretrocedeR);
		correr = new JButton(Icorrer);
		correr.setBorderPainted(false);
		correr.setRolloverEnabled(true);
		correr.setRolloverIcon(IcorrerR);
		bAyuda = new JButton(Iayuda);
		bAyuda.setBorderPainted(false);
		bAyuda.setRolloverEnabled(true);
		bAyuda.setRolloverIcon(IayudaR);
		// With the row count fixed at one, GridLayout ignores the column count and splits the
		// width into ten equal cells for the ten components added below.
		setLayout(new GridLayout(1, 12));
		add(tema);
		add(cargar);
		add(guardar);
		add(nivel);
		add(bAyuda);
		add(primero);
		add(correr);
		add(ultimo);
		add(retrocede);
		add(avanza);

		// Only the template, load, save, help and layer controls get mouse listeners, so only they
		// show hover tooltips; the navigation buttons use rollover icons instead.
		tema.addActionListener(this);
		tema.addMouseListener(this);
		tema.addMouseMotionListener(this);

		cargar.addActionListener(this);
		cargar.addMouseListener(this);
		cargar.addMouseMotionListener(this);
		guardar.addActionListener(this);
		guardar.addMouseListener(this);
		guardar.addMouseMotionListener(this);

		correr.addActionListener(this);

		primero.addActionListener(this);
		ultimo.addActionListener(this);
		bAyuda.addActionListener(this);
		bAyuda.addMouseListener(this);
		bAyuda.addMouseMotionListener(this);
		avanza.addActionListener(this);
		retrocede.addActionListener(this);
		nivel.addItemListener(this);
		nivel.addMouseListener(this);
		nivel.addMouseMotionListener(this);

		bAyuda.addMouseListener(this);

	}

	/**
	 * Opens the file dialog with the last name, remembers the name chosen, then sends the current
	 * animation object through the dialog's handler.
	 */
	public void graba () {
		dial1 ldial = new dial1(archivo);
		archivo = ldial.f.nombreArchivo();
		ldial.f.llevarObjeto(edanim.img.anim);
	}

	/**
	 * On a successful read the loaded animation replaces the shown one and the view jumps to frame
	 * 1; on a null result the current animation stays as it was.
	 */
	public void leegraba() {
		dial1 ldial = new dial1(archivo);
		archivo = ldial.f.nombreArchivo();
		Animacion objetoLeido = ldial.f.traerObjeto();
		if (objetoLeido != null) {
			edanim.img.anim = objetoLeido;
			edanim.img.repaint();
			edan.numCuadro = 1;
		}
	}

	public void itemStateChanged(ItemEvent e) {
		Component comp = (Component) e.getSource();
		if (comp == nivel) {
			System.out.println("nivel: " + nivel.getSelectedIndex());
			// The selected index maps directly onto layer slot 0 to 3.
			edan.profCuadro = nivel.getSelectedIndex();
			return;
		}

	}

	public void actionPerformed(ActionEvent evt) {
		Component comp = (Component) evt.getSource();
		if (comp == tema) {
			try {
				new elegirPlantilla(
						edan.img.fra.getLocationOnScreen().x + tema.getX(),
						edan.img.ed.getLocationOnScreen().y);
			}
			catch (Exception eek) {
			}
			return;
		}
		if (comp == cargar) {
			try {
				new cargarAnimacion(edan.img.fra
						.getLocationOnScreen().x
						+ cargar.getX(), edan.img.ed.getLocationOnScreen().y);

			} catch (Exception eek) {
				System.out.println(eek);
			}
			return;
		}
		if (comp == guardar) {
			graba();
			return;
		}
		if (comp == correr) {
			// Toggle: start playback when no thread exists or the previous one has its stop flag
			// set, otherwise set the flag and drop the reference so the next click starts a fresh
			// thread.
			if (heb == null || heb.stop) {
				edanim.img.Objetivo = null;
				int l;
				// busca el último cuadro con contenido
				for (l = edan.img.ed.anim.MaxCuadro - 1; edan.img.ed.anim.Cuadro[l][0].size() == 0
						&& edan.img.ed.anim.Cuadro[l][1].size() == 0
						&& edan.img.ed.anim.Cuadro[l][2].size() == 0
						&& edan.img.ed.anim.Cuadro[l][3].size() == 0 && l > 1; l--) {
				}
				// The search stops at the highest frame with content in any of its four layers but
				// never goes below 1; for example, content in frames 1 to 5 gives l = 5. Playback
				// starts only if some frame above 1 holds content, so an animation with only frame
				// 1 does not play.
				if (l>1) {
					heb = new hebra(correr, Icorrer, Icorrer2, IcorrerR,
							Icorrer2R);
					heb.start();
				}
			} else {
				heb.stop = true;
				heb = null;
			}
			return;
		}
		// Help acts on hover through mouseEntered; a click does nothing.
		if (comp == bAyuda) {
			return;
		}
		if (comp == primero) {
			edanim.img.Objetivo = null;
			// Navigation never reaches frame 0; the first frame shown is 1.
			edan.numCuadro = 1;
			edanim.img.repaint();
			return;
		}
		if (comp == ultimo) {
			edanim.img.Objetivo = null;
			int l;
			// Same backward search as in the run branch; with no content above frame 1 it lands on
			// 1.
			for (l = edan.img.ed.anim.MaxCuadro - 1; edan.img.ed.anim.Cuadro[l][0].size() == 0
					&& edan.img.ed.anim.Cuadro[l][1].size() == 0
					&& edan.img.ed.anim.Cuadro[l][2].size() == 0
					&& edan.img.ed.anim.Cuadro[l][3].size() == 0 && l > 1; l--) {
			}
			edan.numCuadro = l;
			edanim.img.repaint();
			return;
		}
		if (comp == avanza) {
			edanim.img.Objetivo = null;
			// Upper bound is MaxCuadro - 1, frame 299 with Animacion's 300 frames; on the last
			// frame the click only repaints.
			if (edan.numCuadro < edan.img.ed.anim.MaxCuadro - 1)
				edan.numCuadro++;
			edanim.img.repaint();
			return;
		}
		if (comp == retrocede) {
			edanim.img.Objetivo = null;
			// Stops at frame 1, and repaints only when the frame actually changed.
			if (edan.numCuadro > 1) {
				edan.numCuadro--;
				edanim.img.repaint();
			}
			return;
		}

	}

	public void mousePressed(MouseEvent e) {
		edan.img.ed.repaint();
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
		// Tooltips are placed at the control's x and its y inside this panel; the layer and help
		// entries use y 0.
		Component c = (Component) e.getSource();
		if (c == tema)
			ayuda(funcion[0], tema.getX(), c.getY());
		if (c == cargar)
			ayuda(funcion[1], cargar.getX(), c.getY());
		if (c == guardar)
			ayuda(funcion[2], guardar.getX(), c.getY());
		if (c == nivel)
			ayuda(funcion[3], nivel.getX(), 0);
		if (c == bAyuda)
			ayuda(funcion[4], nivel.getX(), 0);
		// nivelAyuda then redraws the base image and overlays the figures of layer 1 of the
		// current frame.
		if (c == bAyuda)
			nivelAyuda();

	}

	public void mouseExited(MouseEvent e) {
		// Redrawing the off-screen image over the applet graphics erases a tooltip or layer
		// overlay drawn by ayuda or nivelAyuda.
		edan.img.g.drawImage(edan.img.ed.offImage, 0, 0, edan.img);

	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}

	/**
	 * Redraws the off-screen image first so the previous tooltip disappears, then draws a raised
	 * pale yellow box 30 pixels high and as wide as the text plus 10; for example, text 120 pixels
	 * wide gives a 130-pixel box, with the text at x + 4 on baseline y + 20.
	 */
	public void ayuda(String f, int x, int y) {
		Graphics2D g = (Graphics2D) edan.img.g;
		g.drawImage(edan.img.ed.offImage, 0, 0, edan.img);
		int ancho = g.getFontMetrics(g.getFont()).stringWidth(f) + 10;
		g.setPaint(new Color(1f, 1f, .8f, 1.f));
		g.fill3DRect(x, y, ancho, 30, true);
		g.setColor(Color.black);
		g.drawString(f, x + 4, y + 20);
	}
	/**
	 * Shows layer 1 of the current frame over the clean base image, drawing each non-null figure
	 * with dibujaReal.
	 */
	public void nivelAyuda() {
		Graphics2D g = (Graphics2D) edan.img.g;
		g.drawImage(edan.img.ed.offImage, 0, 0, edan.img);
		for (int k = 0; k < edan.img.ed.anim.Cuadro[edan.numCuadro][1].size(); k++) {
			Figuras q = (Figuras) edan.img.ed.anim.Cuadro[edan.numCuadro][1]
					.elementAt(k);
			if (q != null)
				q.dibujaReal(g);
		}

	}
}
