/*
 * Tests the correr button. It starts a hebra whose animatorThread moves the shared static
 * edan.numCuadro from the current frame to the last filled one, showing Icorrer2 while it runs. A
 * second press stops it and sets control.heb to null. Because numCuadro is static, each test sets
 * the frame it needs.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

/** Playing the animation with the correr button. */
public class ReproduccionTest {

	/**
	 * Puts one rectangle in each of frames 1..hasta, on layer i % 3. For hasta = 3 that is frame 1
	 * layer 1, frame 2 layer 2 and frame 3 layer 0.
	 */
	static edan conCuadros(int hasta) throws Exception {
		edan e = Anfitrion.abre();
		for (int i = 1; i <= hasta; i++)
			e.ed.anim.Cuadro[i][i % 3].add(new RectanguloEdit(10 * i, 10, 20, 20, null, Color.red, 1, 0));
		return e;
	}

	@Test
	public void reproduceDesdeElCuadroActualHastaElUltimo() throws Exception {
		edan e = conCuadros(3);
		edan.numCuadro = 2;
		Anfitrion.pulsa(e.control.correr);
		hebra h = e.control.heb;
		Set<Integer> vistos = new TreeSet<>();
		boolean corriendo = false;
		// Samples every 50 ms, at most 100 times. Starting at 2 with 3 as the last frame, only {2,
		// 3} should be seen.
		for (int i = 0; i < 100 && h.animatorThread.isAlive(); i++) {
			vistos.add(edan.numCuadro);
			corriendo |= e.control.correr.getIcon() == e.control.Icorrer2;
			Anfitrion.duerme(50);
		}
		assertFalse(h.animatorThread.isAlive());
		assertTrue(corriendo);
		assertEquals(Set.of(2, 3), vistos);
		assertEquals(3, edan.numCuadro);
		// The idle icons are checked only after a short wait following the thread's end.
		Anfitrion.duerme(100);
		assertSame(e.control.Icorrer, e.control.correr.getIcon());
		assertSame(e.control.IcorrerR, e.control.correr.getRolloverIcon());
	}

	@Test
	public void unaSegundaPulsacionPara() throws Exception {
		edan e = conCuadros(5);
		Anfitrion.pulsa(e.control.correr);
		hebra h = e.control.heb;
		// Waits until frame 2 is reached, at most 40 × 50 ms = 2 s.
		for (int i = 0; i < 40 && edan.numCuadro < 2; i++)
			Anfitrion.duerme(50);
		Anfitrion.pulsa(e.control.correr);
		// heb is cleared as soon as the button is pressed. The thread then ends within 3 s, still
		// on frame 2.
		assertNull(e.control.heb);
		h.animatorThread.join(3000);
		assertFalse(h.animatorThread.isAlive());
		assertEquals(2, edan.numCuadro);
		Anfitrion.duerme(100);
		assertSame(e.control.Icorrer, e.control.correr.getIcon());
	}

	@Test
	public void trasAcabarSolaVuelveAReproducir() throws Exception {
		edan e = conCuadros(2);
		Anfitrion.pulsa(e.control.correr);
		e.control.heb.animatorThread.join(5000);
		// A run that ended by itself must not prevent a new one from starting after going back to
		// the first frame.
		Anfitrion.pulsa(e.control.primero);
		Anfitrion.pulsa(e.control.correr);
		hebra h = e.control.heb;
		assertNotNull(h);
		h.animatorThread.join(5000);
		assertEquals(2, edan.numCuadro);
	}

	@Test
	public void acabaEnElUltimoCuadro() throws Exception {
		edan e = Anfitrion.abre();
		e.ed.anim.Cuadro[299][0].add(new RectanguloEdit(10, 10, 20, 20, null, Color.red, 1, 0));
		edan.numCuadro = 299;
		Anfitrion.pulsa(e.control.correr);
		hebra h = e.control.heb;
		h.animatorThread.join(5000);
		assertEquals(299, edan.numCuadro);
		// Ending on frame 299 sets the thread's stop flag.
		assertTrue(h.stop);
	}

	/** On layer 1 a frame is held 1 s, plus 1 s a text, plus 1 s per 15 characters. */
	@Test
	public void tiempoDeLectura() throws Exception {
		edan e = conCuadros(3);
		e.ed.anim.Cuadro[1][1].add(new TextoEdit(0, 0, 0, 0, Color.black, "x".repeat(20), 14, edan.fuente));
		e.ed.anim.Cuadro[1][1].add(new TextoEdit(0, 0, 0, 0, Color.black, "x".repeat(10), 14, edan.fuente));
		// Frame 1 is on layer 1. It gets 1 s, plus 2 for the two texts, plus 2 for their 30
		// characters at 15 each, which makes 5. Frame 2 has no text, so it gets 1.
		assertEquals(5, e.ed.hayTexto());
		edan.numCuadro = 2;
		assertEquals(1, e.ed.hayTexto());
	}

	@Test
	public void soloElCuadro1NoReproduce() throws Exception {
		edan e = conCuadros(1);
		Anfitrion.pulsa(e.control.correr);
		// With only frame 1 filled, pressing correr creates no hebra.
		assertNull(e.control.heb);
	}
}
