import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.List;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Test helper: the applet host's part (code base, getImage, showStatus) and the nginx of
 * web/nginx.conf, started when it isn't running, so that the tests run the real edan as
 * IcedTea-Web does.
 */
public class Anfitrion implements AppletStub, AppletContext {

	static final String BASE = "http://127.0.0.1:8642/";
	static final File WEB = new File("web").getAbsoluteFile();

	static String estado = "";

	static final String[] NGINX = {"nginx", "-p", WEB + "/", "-c", "nginx.conf", "-e", "/tmp/edanim-nginx.log"};

	static {
		if (!sirve()) {
			ejecuta(NGINX);
			Runtime.getRuntime().addShutdownHook(new Thread(() -> {
				String[] parar = Arrays.copyOf(NGINX, NGINX.length + 2);
				parar[NGINX.length] = "-s";
				parar[NGINX.length + 1] = "stop";
				ejecuta(parar);
			}));
			for (int i = 0; i < 50 && !sirve(); i++)
				duerme(100);
		}
	}

	static boolean sirve() {
		try (Socket s = new Socket("127.0.0.1", 8642)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	static void ejecuta(String... orden) {
		try {
			new ProcessBuilder(orden).inheritIO().start().waitFor();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A new editor as the host starts it (init, then start), with the shared drawing state back at
	 * its starting values.
	 */
	static edan abre() throws Exception {
		for (Window w : Window.getWindows())
			enEdt(w::dispose);
		edan.numCuadro = 1;
		edan.profCuadro = 0;
		edan.actividadActual = -1;
		edan.FiguraActiva = 0;
		edan.ColorActivo = Color.black;
		edan.alfa = 1;
		edan.grosorLinea = 1;
		edan.relPlant = false;
		edan e = new edan();
		e.setStub(new Anfitrion());
		enEdt(() -> {
			e.init();
			e.start();
		});
		for (int i = 0; i < 50 && e.ed.getWidth() != 780; i++)
			duerme(100);
		pinta(e);
		return e;
	}

	static void enEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void duerme(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	/** Paints the canvas now, so that an exception while painting fails the test. */
	static void pinta(edan e) throws Exception {
		enEdt(() -> e.ed.update(e.ed.getGraphics()));
	}

	/**
	 * A copy of the canvas' buffer, painted and copied on the event thread, where no queued repaint
	 * can be halfway through it.
	 */
	static BufferedImage imagen(edan e) throws Exception {
		BufferedImage[] copia = new BufferedImage[1];
		enEdt(() -> {
			e.ed.update(e.ed.getGraphics());
			BufferedImage b = (BufferedImage) e.ed.offImage;
			copia[0] = new BufferedImage(b.getColorModel(), b.copyData(null), b.isAlphaPremultiplied(), null);
		});
		return copia[0];
	}

	static int pixel(edan e, int x, int y) throws Exception {
		return imagen(e).getRGB(x, y) & 0xffffff;
	}

	static void pulsa(AbstractButton b) throws Exception {
		enEdt(() -> b.doClick(0));
	}

	static void raton(Component c, int id, int x, int y, int mods, int clics) throws Exception {
		enEdt(() -> c.dispatchEvent(evento(c, id, x, y, mods, clics)));
	}

	static MouseEvent evento(Component c, int id, int x, int y, int mods, int clics) {
		return new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, clics, false);
	}

	/** Left press at (x0, y0), a drag in two steps to (x1, y1) and the release there. */
	static void arrastra(Component c, int x0, int y0, int x1, int y1) throws Exception {
		raton(c, MouseEvent.MOUSE_PRESSED, x0, y0, MouseEvent.BUTTON1_MASK, 1);
		raton(c, MouseEvent.MOUSE_DRAGGED, (x0 + x1) / 2, (y0 + y1) / 2, MouseEvent.BUTTON1_MASK, 0);
		raton(c, MouseEvent.MOUSE_DRAGGED, x1, y1, MouseEvent.BUTTON1_MASK, 0);
		raton(c, MouseEvent.MOUSE_RELEASED, x1, y1, MouseEvent.BUTTON1_MASK, 1);
	}

	static void clic(Component c, int x, int y, int mods) throws Exception {
		raton(c, MouseEvent.MOUSE_PRESSED, x, y, mods, 1);
		raton(c, MouseEvent.MOUSE_RELEASED, x, y, mods, 1);
		raton(c, MouseEvent.MOUSE_CLICKED, x, y, mods, 1);
	}

	/** The window of that class that the program has open, once it shows. */
	static <T extends Window> T ventana(Class<T> clase) {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (clase.isInstance(w) && w.isShowing())
					return clase.cast(w);
			duerme(100);
		}
		throw new AssertionError("no " + clase.getName() + " opened");
	}

	/** Chooses nombre in a listing window; what it opens may be modal, so this doesn't wait. */
	static void elige(elegirPlantilla v, String nombre) {
		List l = v.lista;
		SwingUtilities.invokeLater(() -> {
			l.select(Arrays.asList(l.getItems()).indexOf(nombre));
			l.dispatchEvent(new ActionEvent(l, ActionEvent.ACTION_PERFORMED, nombre));
		});
	}

	/** Chooses entry i of a choice, as a user's choosing tells its listeners. */
	static void elige(Choice c, int i) throws Exception {
		enEdt(() -> {
			c.select(i);
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getItem(i), ItemEvent.SELECTED));
		});
	}

	/** Types texto into the open dial1 or di, accepts it with Enter and waits for what follows. */
	static void escribe(String texto) throws Exception {
		dial1 d = ventana(dial1.class);
		enEdt(() -> {
			d.campo.setText(texto);
			d.campo.dispatchEvent(new ActionEvent(d.campo, ActionEvent.ACTION_PERFORMED, texto));
		});
		for (int i = 0; i < 50 && d.isShowing(); i++)
			duerme(100);
		enEdt(() -> {}); // what the program does once the dialog is closed
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return getCodeBase();
	}

	public URL getCodeBase() {
		try {
			return new URL(BASE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public String getParameter(String name) {
		return null;
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
	}

	public AudioClip getAudioClip(URL url) {
		return null;
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().createImage(url);
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.emptyEnumeration();
	}

	public void showDocument(URL url) {
	}

	public void showDocument(URL url, String target) {
	}

	public void showStatus(String status) {
		estado = status;
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return Collections.emptyIterator();
	}
}
