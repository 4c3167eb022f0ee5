/*
 * Tests saving an animation to files in the server's animaciones folder and reading it back
 * through edanim.lector, which also checks which classes a stream may hold. guarda and carga press
 * the save and load buttons on the Swing event thread, leaving the test thread free to answer the
 * dialogs that those presses open. borra deletes every file the tests may write, so no test sees
 * another's files.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Saving an animation on the server and loading it back, and the class check. */
public class GuardarTest {

	/**
	 * Folder under Anfitrion.WEB where the tests look for the saved files, and where they also
	 * write a file of their own.
	 */
	static final File CARPETA = new File(Anfitrion.WEB, "animaciones");

	@After
	public void borra() {
		// delete does nothing for a missing file, so cleanup works whichever of the three files a
		// test made.
		for (String n : new String[] {"prueba-a", "prueba b", "prueba-mala"})
			new File(CARPETA, n).delete();
	}

	static void guarda(edan e, String nombre) throws Exception {
		// invokeLater does not wait, so the next line can run on this thread while the save opens
		// its name dialog.
		SwingUtilities.invokeLater(() -> e.control.guardar.doClick(0));
		Anfitrion.escribe(nombre);
	}

	static Animacion lee(String nombre) throws Exception {
		// Reading through edanim.lector means the saved file must also pass the class check.
		return (Animacion) edanim.lector(new FileInputStream(new File(CARPETA, nombre))).readObject();
	}

	@Test
	public void guardaConElNombreEscrito() throws Exception {
		edan e = Anfitrion.abre();
		e.ed.anim.Cuadro[1][0].add(new RectanguloEdit(10, 10, 20, 20, null, Color.red, 1, 0));
		e.ed.anim.Cuadro[2][1].add(new TextoEdit(50, 60, 0, 0, Color.blue, "Hola", 14, edan.fuente));
		guarda(e, "prueba-a");
		Animacion leida = lee("prueba-a");
		// The read rectangle must give the same contenedor() as the one that was drawn.
		assertEquals(((Figuras) e.ed.anim.Cuadro[1][0].get(0)).contenedor(),
				((Figuras) leida.Cuadro[1][0].get(0)).contenedor());
		assertEquals("Hola", ((TextoEdit) leida.Cuadro[2][1].get(0)).str_actual);
		// The control keeps the last name it saved under.
		assertEquals("prueba-a", e.control.archivo);

		// an empty name, accepted or with the dialog closed, stores nothing
		String[] antes = CARPETA.list();
		// The second click opens the dialog again, so the test can check that it starts with an
		// empty field and then close it. The folder listing must be the same before and after.
		guarda(e, "");
		SwingUtilities.invokeLater(() -> e.control.guardar.doClick(0));
		dial1 d = Anfitrion.ventana(dial1.class);
		assertEquals("", d.campo.getText());
		Anfitrion.enEdt(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		assertEquals(Arrays.asList(antes), Arrays.asList(CARPETA.list()));
	}

	static void carga(edan e, String nombre) throws Exception {
		Anfitrion.pulsa(e.control.cargar);
		cargarAnimacion v = Anfitrion.ventana(cargarAnimacion.class);
		// The list shows the space in the file name as %20. That means this helper only works once
		// both files have been saved.
		assertTrue(Arrays.asList(v.lista.getItems()).containsAll(Arrays.asList("prueba-a", "prueba%20b")));
		Anfitrion.elige(v, nombre);
		dial1 d = Anfitrion.ventana(dial1.class);
		assertEquals(nombre, d.campo.getText());
		Anfitrion.escribe(nombre);
		// Waits at most 50 × 100 ms = 5 s for the load window to close.
		for (int i = 0; i < 50 && v.isDisplayable(); i++)
			Anfitrion.duerme(100);
	}

	@Test
	public void cargaLaElegida() throws Exception {
		edan e = Anfitrion.abre();
		e.ed.anim.Cuadro[1][0].add(new RectanguloEdit(10, 10, 20, 20, null, Color.red, 1, 0));
		guarda(e, "prueba-a");
		e.ed.anim = new Animacion();
		e.ed.anim.Cuadro[1][0].add(new OvaloEdit(100, 100, 40, 40, null, Color.blue, 1, 0));
		guarda(e, "prueba b"); // the server lists it as prueba%20b
		e.ed.anim = new Animacion();
		// A frame other than 1, so the check below shows that loading resets the frame.
		edan.numCuadro = 7;

		carga(e, "prueba-a");
		assertEquals(1, edan.numCuadro);
		assertTrue(e.ed.anim.Cuadro[1][0].get(0) instanceof RectanguloEdit);
		// (20,20) lies inside the rectangle at 10..30, so red means the loaded figure was painted.
		// (120,120) lies inside the oval at 100..140.
		assertEquals(0xff0000, Anfitrion.pixel(e, 20, 20));
		carga(e, "prueba%20b");
		assertTrue(e.ed.anim.Cuadro[1][0].get(0) instanceof OvaloEdit);
		assertEquals(0x0000ff, Anfitrion.pixel(e, 120, 120));

		// a file holding a class that the check refuses loads nothing
		Animacion actual = e.ed.anim;
		try (ObjectOutputStream o = new ObjectOutputStream(new FileOutputStream(new File(CARPETA, "prueba-mala")))) {
			// Written directly, bypassing the application, with a serializable class that the
			// check refuses.
			o.writeObject(new javax.naming.NamingException());
		}
		carga(e, "prueba-mala");
		// A refused load leaves the same Animacion object in place.
		assertSame(actual, e.ed.anim);
	}

	/** The check names arrays by their element class; primitive arrays pass. */
	@Test
	public void controlDeClases() throws Exception {
		assertArrayEquals(new int[] {1, 2}, (int[]) lector(new int[] {1, 2}).readObject());
		// A Vector[2][1] is judged by its Vector elements and passes. A NamingException[1] must
		// raise InvalidClassException.
		assertEquals(2, ((Object[][]) lector(new java.util.Vector[2][1]).readObject()).length);
		try {
			lector(new javax.naming.NamingException[1]).readObject();
			fail();
		} catch (InvalidClassException esperado) {
		}
	}

	/**
	 * Serializes the object in memory and reopens it through the check, so the class rules can be
	 * tested without files.
	 */
	static java.io.ObjectInputStream lector(Object o) throws Exception {
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		new ObjectOutputStream(b).writeObject(o);
		return edanim.lector(new java.io.ByteArrayInputStream(b.toByteArray()));
	}
}
